/*
 * Describes one display column of a property reference, as a serializable bean with a key property
 * and three formatting values, each in a package-private field behind a getter and setter. The
 * class annotation maps it to the table TABMetaDataPropertyReferenceColumn with tenant column
 * "tenant", and names its controller, data context and dialogs as strings.
 * DOMetaDataPropertyReference refers to this class by name under the embedded key "columns". The
 * setters store values unchecked; the getter annotations carry the validation rules.
 */
package org.daltenia.dataapp.meta.data.entities;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

@doentity(
    table ="TABMetaDataPropertyReferenceColumn",
    tenantColumn="tenant",
    isTransient=true)
@doclassmapping(
    metaDataId="daltenia_dataapp",
    entityId="metaDataPropertyReferenceColumn",
    controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceColumnController",
    dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReferenceColumn",
    listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceColumnListController",
    detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceColumnDetail",
    beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceColumnBeanGrid"
)
@XmlRootElement
public class DOMetaDataPropertyReferenceColumn
implements Serializable
    {
        
    /**
     * Property is the only key of this bean; its pattern allows letters, digits and underscores
     * but no dots.
     */
    public static final String P_property = "property";
    String m_property;
    @doproperty(key=true)
    @XmlAttribute
    @dovalidationinfo(regex="[a-zA-Z0-9_]+", convertEmptyToNull=true, charMaxLength=100)
    public String getProperty()
        {
        return m_property;
        }
    public void setProperty( String value )
        {
        m_property = value;
        }
    
    // ------------------------------------------------

    public static final String P_format = "format";
    /**
     * Format and formatMask are free text of at most 100 characters.
     */
    String m_format;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(charMaxLength=100)
    public String getFormat()
        {
        return m_format;
        }
    public void setFormat( String value )
        {
        m_format = value;
        }
    
    // ------------------------------------------------

    public static final String P_formatMask = "formatMask";
    String m_formatMask;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(charMaxLength=100)
    public String getFormatMask()
        {
        return m_formatMask;
        }
    public void setFormatMask( String value )
        {
        m_formatMask = value;
        }
    
    // ------------------------------------------------

    public static final String P_width = "width";
    /**
     * Width is held as a String rather than a number, so callers needing a numeric width must
     * parse it themselves; the only limit is 100 characters.
     */
    String m_width;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(charMaxLength=100)
    public String getWidth()
        {
        return m_width;
        }
    public void setWidth( String value )
        {
        m_width = value;
        }

    
    }
