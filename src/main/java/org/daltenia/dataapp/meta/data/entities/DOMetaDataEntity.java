/*
 * Describes one entity of the metadata model as a serializable bean whose flat settings, from id
 * and text to schema, tenant and view flags, are JAXB XML attributes, each with a P_ name
 * constant. The doembeddedclassmappings annotation attaches three child lists, properties, actions
 * and embedded entities, whose keys match the EMB_ names of the entity's data context. Like the
 * action bean it is marked transient, maps to TABMetaDataEntity with tenant column tenant, and
 * names its data context, controller and dialog classes.
 */
package org.daltenia.dataapp.meta.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmappings;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

@XmlRootElement
@doentity(isTransient = true, table="TABMetaDataEntity", tenantColumn = "tenant")
@doclassmapping(
        metaDataId = "daltenia_dataapp", // for all Dataapp metadata
        entityId = "metaDataEntity", // unified id not dependent from technical classnames
        dataContextClassName = "org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntity",
        controllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityController",
        detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataEntityDetail",
        listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityListController",
        beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataEntityBeanGrid"
        )
@doembeddedclassmappings({
    // Each homeEntityMapping is an empty string, and the bean classes are given as full names in
    // strings, so renaming a bean class leaves these values to be changed separately.
    @doembeddedclassmapping(
            key = "properties",
            beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty",
            homeEntityMapping = ""
            ),
    @doembeddedclassmapping(
            key = "actions",
            beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataAction",
            homeEntityMapping = ""
            ),
    @doembeddedclassmapping(
            key = "embeddedEntities",
            beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity",
            homeEntityMapping = ""
            ),
})
public class DOMetaDataEntity implements Serializable
{
    
    public static final String P_id = "id";
    String m_id;
    // The key pattern takes a lowercase first letter or the two capitals CC, then letters, digits
    // or underscores: order and CCorder pass, Order fails.
    @doproperty(key = true) 
    @dovalidationinfo(charMaxLength = 100, regex="(?:[a-z]|CC)[a-zA-Z0-9_]*", convertEmptyToNull = true)
    @XmlAttribute
    public String getId() { return m_id;  }
    public void setId(String value) { m_id = value; }
    
    public static final String P_isPublic = "isPublic";
    // Primitive boolean, so isPublic defaults to false and cannot be unset, unlike the Boolean
    // flags below; getIsPublic still yields the bean property isPublic, matching P_isPublic.
    boolean m_isPublic;
    @doproperty 
    @XmlAttribute
    public boolean getIsPublic() { return m_isPublic;  }
    public void setIsPublic(boolean value) { m_isPublic = value; }
    
    public static final String P_text = "text";
    String m_text;
    @doproperty 
    @dovalidationinfo(charMaxLength = 100, mandatory = true)
    @XmlAttribute
    public String getText() { return m_text;  }
    public void setText(String value) { m_text = value; }
    
    public static final String P_description = "description";
    String m_description;
    @doproperty 
    @dovalidationinfo(charMaxLength = 500)
    @XmlAttribute
    public String getDescription() { return m_description;  }
    public void setDescription(String value) { m_description = value; }
    
    public static final String P_schema = "schema";
    String m_schema;
    // Schema and tenantColumn use a pattern with no rule for the first character, so a leading
    // digit or capital is allowed, but the plus sign needs at least one character.
    @doproperty 
    @dovalidationinfo(charMaxLength = 100, regex="[a-zA-Z0-9_]+", convertEmptyToNull = true)
    @XmlAttribute
    public String getSchema() { return m_schema;  }
    public void setSchema(String value) { m_schema = value; }
    
    public static final String P_crossTenant = "crossTenant";
    // The Boolean wrapper leaves crossTenant null until set, a third state besides true and false;
    // unboxing a null getter result into boolean throws NullPointerException, which holds for
    // every Boolean flag here.
    Boolean m_crossTenant;
    @doproperty 
    @XmlAttribute
    public Boolean getCrossTenant() { return m_crossTenant;  }
    public void setCrossTenant(Boolean value) { m_crossTenant = value; }
    
    public static final String P_buffered = "buffered";
    Boolean m_buffered;
    @doproperty 
    @XmlAttribute
    public Boolean getBuffered() { return m_buffered;  }
    public void setBuffered(Boolean value) { m_buffered = value; }
    
    public static final String P_deletedProperty = "deletedProperty";
    String m_deletedProperty;
    // Same pattern as an action id: one lowercase letter, then letters, digits or underscores, up
    // to 100 characters.
    @doproperty 
    @dovalidationinfo(charMaxLength = 100, regex="[a-z]{1}[a-zA-Z0-9_]*", convertEmptyToNull = true)
    @XmlAttribute
    public String getDeletedProperty() { return m_deletedProperty;  }
    public void setDeletedProperty(String value) { m_deletedProperty = value; }
    
    public static final String P_isView = "isView";
    Boolean m_isView;
    @doproperty 
    @XmlAttribute
    public Boolean getIsView() { return m_isView;  }
    public void setIsView(Boolean value) { m_isView = value; }
    
    public static final String P_traceActive = "traceActive";
    Boolean m_traceActive;
    @doproperty 
    @XmlAttribute
    public Boolean getTraceActive() { return m_traceActive;  }
    public void setTraceActive(Boolean value) { m_traceActive = value; }
    
    public static final String P_tenantColumn = "tenantColumn";
    String m_tenantColumn;
    @doproperty 
    @dovalidationinfo(charMaxLength = 100, regex="[a-zA-Z0-9_]+", convertEmptyToNull = true)
    @XmlAttribute
    public String getTenantColumn() { return m_tenantColumn;  }
    public void setTenantColumn(String value) { m_tenantColumn = value; }
    
    public static final String P_tenantIsNumeric = "tenantIsNumeric";
    Boolean m_tenantIsNumeric;
    @doproperty 
    @XmlAttribute
    public Boolean getTenantIsNumeric() { return m_tenantIsNumeric;  }
    public void setTenantIsNumeric(Boolean value) { m_tenantIsNumeric = value; }
    
    public static final String P_isTransient = "isTransient";
    Boolean m_isTransient;
    @doproperty 
    @XmlAttribute
    public Boolean getIsTransient() { return m_isTransient;  }
    public void setIsTransient(Boolean value) { m_isTransient = value; }
}
