/*
 * Holds one data-type definition as a plain serializable bean that JAXB can marshal, with each
 * property written as an XML attribute. The properties fall into four groups: an identifier and
 * display text, the Java class name, numeric settings (precision, scale, numeric-id flag, value
 * range), and string handling (trim mode, maximum length, casing, empty-to-null, regex, key
 * restriction). Every getter returns its field and every setter overwrites it without any check.
 * Length limits, patterns and mandatory flags exist only as annotation metadata on the getters.
 */
package org.daltenia.dataapp.meta.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.ENUMTrim;
import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.ENUMNumericValueRange;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;
import org.daltenia.dataapp.logic.meta.dovalidvaluesbyresource;

/**
 * The entity id and the five companion classes are given as string literals, so renaming one of
 * those classes is not caught by the compiler and these strings must be edited by hand.
 */
@XmlRootElement
@doentity(table="TABMetaDataDataType", tenantColumn="tenant", isTransient=true)
@doclassmapping(
  metaDataId="daltenia_dataapp",
  entityId="metaDataDataType",
  dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataDataType",
  controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataDataTypeController",
  detailUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataDataTypeDetail",
  listControllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataDataTypeListController",
  beanGridUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataDataTypeBeanGrid"
)
public class DOMetaDataDataType implements Serializable
{
  /**
   * Each P_ constant equals the JavaBeans property name derived from its getter, for example
   * getNumericScale gives "numericScale". Rename the constant and the accessor pair together.
   */
  public static final String P_id = "id";
  String m_id;
  
  public static final String P_isPublic = "isPublic";
  /**
   * This is a primitive, so it is never null and defaults to false, unlike the nullable Boolean
   * flags further down.
   */
  boolean m_isPublic;
  
  public static final String P_text = "text";
  String m_text;
  
  public static final String P_className = "className";
  String m_className;
  
  public static final String P_trim = "trim";
  ENUMTrim m_trim;
  
  public static final String P_numericPrecision = "numericPrecision";
  /**
   * Integer rather than int, so null can mean "not set" as distinct from 0.
   */
  Integer m_numericPrecision;
  
  public static final String P_numericScale = "numericScale";
  Integer m_numericScale;
  
  public static final String P_isNumericId = "isNumericId";
  /**
   * Null is a possible value here. Assigning getIsNumericId() to a primitive boolean auto-unboxes
   * and throws NullPointerException when the field is unset.
   */
  Boolean m_isNumericId;
  
  public static final String P_numericValueRange = "numericValueRange";
  ENUMNumericValueRange m_numericValueRange;
  
  public static final String P_charMaxLength = "charMaxLength";
  Integer m_charMaxLength;
  
  public static final String P_string2bytes64 = "string2bytes64";
  Boolean m_string2bytes64;
  
  public static final String P_regex = "regex";
  String m_regex;
  
  public static final String P_convertEmptyToNull = "convertEmptyToNull";
  Boolean m_convertEmptyToNull;
  
  public static final String P_uppercase = "uppercase";
  Boolean m_uppercase;
  
  public static final String P_lowercase = "lowercase";
  Boolean m_lowercase;
  
  public static final String P_restrictToKeys = "restrictToKeys";
  String m_restrictToKeys;
  
  
  /**
   * The key pattern accepts only ASCII letters, digits and underscore: "amount_2" passes, while
   * "my-type" and "a.b" fail.
   */
  @doproperty(key=true)
  @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true)
  @XmlAttribute
  public String getId() { return m_id; }
  public void setId(String value) { m_id = value; }

  
  /**
   * The "get" prefix (not "is") makes the bean property name "isPublic", which matches P_isPublic.
   */
  @doproperty
  @XmlAttribute
  public boolean getIsPublic() { return m_isPublic; }
  public void setIsPublic(boolean value) { m_isPublic = value; }

  
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=100, mandatory=true)
  public String getText() { return m_text; }
  public void setText(String value) { m_text = value; }

  
  /**
   * Unlike the id pattern, this one also allows dots and square brackets, so "java.lang.String"
   * and "byte[]" both match. The doubled backslashes are Java string escapes for \[ and \].
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", mandatory=true, convertEmptyToNull=true)
  @dovalidvaluesbyresource(resourcePath="org/daltenia/dataapp/meta/logic/controllers/classNames.properties")
  public String getClassName() { return m_className; }
  public void setClassName(String value) { m_className = value; }

  
  @doproperty
  @XmlAttribute
  public ENUMTrim getTrim() { return m_trim; }
  public void setTrim(ENUMTrim value) { m_trim = value; }

  
  @doproperty
  @XmlAttribute
  public Integer getNumericPrecision() { return m_numericPrecision; }
  public void setNumericPrecision(Integer value) { m_numericPrecision = value; }

  
  @doproperty
  @XmlAttribute
  public Integer getNumericScale() { return m_numericScale; }
  public void setNumericScale(Integer value) { m_numericScale = value; }

  
  @doproperty
  @XmlAttribute
  public Boolean getIsNumericId() { return m_isNumericId; }
  public void setIsNumericId(Boolean value) { m_isNumericId = value; }

  
  @doproperty
  @XmlAttribute
  public ENUMNumericValueRange getNumericValueRange() { return m_numericValueRange; }
  public void setNumericValueRange(ENUMNumericValueRange value) { m_numericValueRange = value; }

  
  @doproperty
  @XmlAttribute
  public Integer getCharMaxLength() { return m_charMaxLength; }
  public void setCharMaxLength(Integer value) { m_charMaxLength = value; }

  
  @doproperty
  @XmlAttribute
  public Boolean getString2bytes64() { return m_string2bytes64; }
  public void setString2bytes64(Boolean value) { m_string2bytes64 = value; }

  
  /**
   * The 100-character cap is declared only on the annotation; setRegex itself stores a string of
   * any length.
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=100)
  public String getRegex() { return m_regex; }
  public void setRegex(String value) { m_regex = value; }

  
  @doproperty
  @XmlAttribute
  public Boolean getConvertEmptyToNull() { return m_convertEmptyToNull; }
  public void setConvertEmptyToNull(Boolean value) { m_convertEmptyToNull = value; }

  
  @doproperty
  @XmlAttribute
  public Boolean getUppercase() { return m_uppercase; }
  public void setUppercase(Boolean value) { m_uppercase = value; }

  
  @doproperty
  @XmlAttribute
  public Boolean getLowercase() { return m_lowercase; }
  public void setLowercase(Boolean value) { m_lowercase = value; }

  
  /**
   * As with regex, the length cap is metadata only and no pattern is declared, so any characters
   * are accepted here.
   */
  @doproperty
  @XmlAttribute
  @dovalidationinfo(charMaxLength=100)
  public String getRestrictToKeys() { return m_restrictToKeys; }
  /**
   * A plain assignment: null or an empty string is stored as given.
   */
  public void setRestrictToKeys(String value) { m_restrictToKeys = value; }

}
