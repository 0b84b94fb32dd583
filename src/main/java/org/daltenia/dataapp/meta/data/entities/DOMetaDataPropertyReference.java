/*
 * Describes a reference that a meta-data property can point to, as a serializable bean with one
 * key property and one getter and setter pair per value. Class annotations map it to the table
 * TABMetaDataPropertyReference with tenant column "tenant", and name its controller, data context
 * and dialogs as strings. An extra mapping attaches DOMetaDataPropertyReferenceColumn beans under
 * the key "columns". Getter annotations carry the validation rules, and JAXB writes each property
 * as an XML attribute.
 */
package org.daltenia.dataapp.meta.data.entities;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

/**
 * The embedded mapping names the column bean class as a string, so moving or renaming
 * DOMetaDataPropertyReferenceColumn requires updating beanClassName as well.
 */
@doentity(
    table ="TABMetaDataPropertyReference",
    tenantColumn="tenant",
    isTransient=true)
@doclassmapping(
    metaDataId="daltenia_dataapp",
    entityId="metaDataPropertyReference",
    controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceController",
    dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReference",
    listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceListController",
    detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceDetail",
    beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceBeanGrid"
)
@doembeddedclassmapping(key="columns", beanClassName="org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn", homeEntityMapping="")
@XmlRootElement
public class DOMetaDataPropertyReference
implements Serializable
    {
        
    /**
     * This id pattern is looser than the one on DOMetaDataProperty: "Customer_1" and "1abc" fit,
     * but dots do not.
     */
    public static final String P_id = "id";
    String m_id;
    @doproperty(key=true)
    @XmlAttribute
    @dovalidationinfo(regex="[a-zA-Z0-9_]+", convertEmptyToNull=true, charMaxLength=100)
    public String getId()
        {
        return m_id;
        }
    public void setId( String value )
        {
        m_id = value;
        }

    // ------------------------------------------------

    public static final String P_isPublic = "isPublic";
    /**
     * isPublic and refByView are primitive booleans, so they default to false and are always
     * written to XML.
     */
    boolean m_isPublic;
    @doproperty()
    @XmlAttribute
    public boolean getIsPublic()
        {
        return m_isPublic;
        }
    public void setIsPublic( boolean value )
        {
        m_isPublic = value;
        }

    // ------------------------------------------------

    public static final String P_text = "text";
    String m_text;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(mandatory=true, charMaxLength=100)
    public String getText()
        {
        return m_text;
        }
    public void setText( String value )
        {
        m_text = value;
        }
    
    // ------------------------------------------------

    public static final String P_refEntity = "refEntity";
    /**
     * Dots are allowed so a qualified entity name fits; an empty value is marked for conversion to
     * null.
     */
    String m_refEntity;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(convertEmptyToNull=true, regex="[a-zA-Z0-9_.]+", charMaxLength=100)
    public String getRefEntity()
        {
        return m_refEntity;
        }
    public void setRefEntity( String value )
        {
        m_refEntity = value;
        }
    
    // ------------------------------------------------

    public static final String P_refByView = "refByView";
    boolean m_refByView;
    @doproperty()
    @XmlAttribute
    public boolean getRefByView()
        {
        return m_refByView;
        }
    public void setRefByView( boolean value )
        {
        m_refByView = value;
        }
    
    // ------------------------------------------------

    public static final String P_refIdColumn = "refIdColumn";
    /**
     * refIdColumn and refTextColumn share one pattern: letters, digits and underscores, with no
     * dots, so a column name qualified by its table, as in "t.col", does not fit.
     */
    String m_refIdColumn;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(regex="[a-zA-Z0-9_]+", convertEmptyToNull=true, charMaxLength=100)
    public String getRefIdColumn()
        {
        return m_refIdColumn;
        }
    public void setRefIdColumn( String value )
        {
        m_refIdColumn = value;
        }
    
    // ------------------------------------------------

    public static final String P_refTextColumn = "refTextColumn";
    String m_refTextColumn;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(regex="[a-zA-Z0-9_]+", convertEmptyToNull=true, charMaxLength=100)
    public String getRefTextColumn()
        {
        return m_refTextColumn;
        }
    public void setRefTextColumn( String value )
        {
        m_refTextColumn = value;
        }
    
    // ------------------------------------------------

    public static final String P_colVals = "colVals";
    /**
     * colVals and orderBy are limited only by length, 100 characters, with no pattern.
     */
    String m_colVals;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(charMaxLength=100)
    public String getColVals()
        {
        return m_colVals;
        }
    public void setColVals( String value )
        {
        m_colVals = value;
        }
    
    // ------------------------------------------------

    public static final String P_orderBy = "orderBy";
    String m_orderBy;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(charMaxLength=100)
    public String getOrderBy()
        {
        return m_orderBy;
        }
    public void setOrderBy( String value )
        {
        m_orderBy = value;
        }
    
    // ------------------------------------------------

    public static final String P_popupWidth = "popupWidth";
    /**
     * popupWidth and popupHeight are Integer wrappers, so they stay null until set and are left
     * out of the XML while null.
     */
    Integer m_popupWidth;
    @doproperty()
    @XmlAttribute
    public Integer getPopupWidth()
        {
        return m_popupWidth;
        }
    public void setPopupWidth( Integer value )
        {
        m_popupWidth = value;
        }
    
    // ------------------------------------------------

    public static final String P_popupHeight = "popupHeight";
    Integer m_popupHeight;
    @doproperty()
    @XmlAttribute
    public Integer getPopupHeight()
        {
        return m_popupHeight;
        }
    public void setPopupHeight( Integer value )
        {
        m_popupHeight = value;
        }
    
    // ------------------------------------------------

    public static final String P_vvResourcePath = "vvResourcePath";
    String m_vvResourcePath;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(charMaxLength=100)
    public String getVvResourcePath()
        {
        return m_vvResourcePath;
        }
    public void setVvResourcePath( String value )
        {
        m_vvResourcePath = value;
        }
    
    // ------------------------------------------------

    public static final String P_vvProviderClass = "vvProviderClass";
    /**
     * The character class adds square brackets to letters, digits, underscores and dots, so a
     * value such as "a.B[x]" fits it.
     */
    String m_vvProviderClass;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(regex="[a-zA-Z0-9_.\\[\\]]+", convertEmptyToNull=true, charMaxLength=100)
    public String getVvProviderClass()
        {
        return m_vvProviderClass;
        }
    public void setVvProviderClass( String value )
        {
        m_vvProviderClass = value;
        }
    
    
    }
