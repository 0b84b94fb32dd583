/*
 * Describes one embedded-entity link as a serializable bean that JAXB writes with every property
 * as an XML attribute. It holds the target entity name and an embedding type, mapping strings for
 * the home entity and a database view, a sort specification, a property name, a key name, and
 * several on/off flags. Accessors only read or assign their field. Patterns, length limits and
 * mandatory markers are declared as annotations on the getters, and the bean enforces none of them
 * itself.
 */
package org.daltenia.dataapp.meta.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;
import org.daltenia.dataapp.logic.meta.dovalidvaluesbyresource;

/**
 * As in the other metadata beans, the entity id and the companion class names are string literals,
 * so the compiler does not catch renames of those classes.
 */
@XmlRootElement
@doentity(table="TABMetaDataEmbeddedEntity", tenantColumn="tenant", isTransient=true)
@doclassmapping(
  metaDataId="daltenia_dataapp",
  entityId="metaDataEmbeddedEntity",
  dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEmbeddedEntity",
  controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataEmbeddedEntityController",
  detailUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataEmbeddedEntityDetail",
  listControllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataEmbeddedEntityListController",
  beanGridUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataEmbeddedEntityBeanGrid"
)
public class DOMetaDataEmbeddedEntity implements Serializable
{
  /**
   * The constants match the bean property names derived from the getters, for example getDckeyName
   * gives "dckeyName".
   */
  public static final String P_id = "id";
  String m_id;
  
  public static final String P_entity = "entity";
  String m_entity;
  
  public static final String P_type = "type";
  ENUMEmbeddedType m_type;
  
  public static final String P_homeEntityMapping = "homeEntityMapping";
  String m_homeEntityMapping;
  
  public static final String P_entitySorting = "entitySorting";
  String m_entitySorting;
  
  public static final String P_propertyName = "propertyName";
  String m_propertyName;
  
  public static final String P_abstractRead = "abstractRead";
  /**
   * All of the flags in this class are primitive booleans, so they default to false and can never
   * be null, unlike the Boolean flags in the data-type bean.
   */
  boolean m_abstractRead;
  
  public static final String P_abstractDelete = "abstractDelete";
  boolean m_abstractDelete;
  
  public static final String P_createIfNotExists = "createIfNotExists";
  boolean m_createIfNotExists;
  
  public static final String P_withInterfaceGetMethod = "withInterfaceGetMethod";
  boolean m_withInterfaceGetMethod;
  
  public static final String P_dckeyName = "dckeyName";
  String m_dckeyName;
  
  public static final String P_partOfDbView = "partOfDbView";
  boolean m_partOfDbView;
  
  public static final String P_dbViewMapping = "dbViewMapping";
  String m_dbViewMapping;
  
  public static final String P_exclusive = "exclusive";
  boolean m_exclusive;
  
  
  /**
   * The first character must be a lowercase ASCII letter, followed by letters, digits or
   * underscore: "orderLines" passes, while "OrderLines" and "2nd" fail. The {1} quantifier is
   * equivalent to a single [a-z].
   */
  @doproperty(key=true)
  @dovalidationinfo(charMaxLength=100, regex="[a-z]{1}[a-zA-Z0-9_]*", convertEmptyToNull=true)
  @XmlAttribute
  public String getId() { return m_id; }
  public void setId(String value) { m_id = value; }

  
  /**
   * Dots are allowed, so a qualified name such as "sales.Order" passes, but brackets and hyphens
   * are not.
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.]+", mandatory=true, convertEmptyToNull=true)
  public String getEntity() { return m_entity; }
  public void setEntity(String value) { m_entity = value; }

  
  /**
   * This is the only property in this class marked mandatory without a pattern, because its value
   * is an enum constant rather than free text.
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(mandatory=true)
  @dovalidvaluesbyresource(resourcePath="org/daltenia/dataapp/meta/logic/controllers/embeddedTypes.properties")
  public ENUMEmbeddedType getType() { return m_type; }
  public void setType(ENUMEmbeddedType value) { m_type = value; }

  
  /**
   * Mapping strings get a 500-character allowance, five times the 100 used by the name-like
   * properties.
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=500)
  public String getHomeEntityMapping() { return m_homeEntityMapping; }
  public void setHomeEntityMapping(String value) { m_homeEntityMapping = value; }

  
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=100)
  public String getEntitySorting() { return m_entitySorting; }
  public void setEntitySorting(String value) { m_entitySorting = value; }

  
  /**
   * Uses the same lowercase-first pattern as id, so a value valid here would also be a valid id.
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=100, regex="[a-z]{1}[a-zA-Z0-9_]*", convertEmptyToNull=true)
  public String getPropertyName() { return m_propertyName; }
  public void setPropertyName(String value) { m_propertyName = value; }

  
  @doproperty
  @XmlAttribute
  public boolean getAbstractRead() { return m_abstractRead; }
  public void setAbstractRead(boolean value) { m_abstractRead = value; }

  
  @doproperty
  @XmlAttribute
  public boolean getAbstractDelete() { return m_abstractDelete; }
  public void setAbstractDelete(boolean value) { m_abstractDelete = value; }

  
  @doproperty
  @XmlAttribute
  public boolean getCreateIfNotExists() { return m_createIfNotExists; }
  public void setCreateIfNotExists(boolean value) { m_createIfNotExists = value; }

  
  @doproperty
  @XmlAttribute
  public boolean getWithInterfaceGetMethod() { return m_withInterfaceGetMethod; }
  public void setWithInterfaceGetMethod(boolean value) { m_withInterfaceGetMethod = value; }

  
  /**
   * This looser pattern allows a leading digit or uppercase letter, so "2Key" passes here but
   * would fail for id or propertyName.
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true)
  public String getDckeyName() { return m_dckeyName; }
  public void setDckeyName(String value) { m_dckeyName = value; }

  
  @doproperty
  @XmlAttribute
  public boolean getPartOfDbView() { return m_partOfDbView; }
  public void setPartOfDbView(boolean value) { m_partOfDbView = value; }

  
  /**
   * Like homeEntityMapping, this has a 500-character cap and no pattern, so its contents are not
   * checked for format.
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=500)
  public String getDbViewMapping() { return m_dbViewMapping; }
  public void setDbViewMapping(String value) { m_dbViewMapping = value; }

  
  @doproperty
  @XmlAttribute
  public boolean getExclusive() { return m_exclusive; }
  /**
   * A plain assignment with no dependency on partOfDbView or any other property.
   */
  public void setExclusive(boolean value) { m_exclusive = value; }

}
