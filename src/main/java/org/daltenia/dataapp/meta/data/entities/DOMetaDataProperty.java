/*
 * Describes one property of a meta-data entity as a serializable bean: each value sits in a
 * package-private field, behind a public getter and setter pair with a matching P_ name constant.
 * Annotations on the class tie the bean to the table TABMetaDataProperty with tenant column
 * "tenant", and to its controller, data context, list controller and dialog classes, all named by
 * string. Annotations on the getters mark the key, the persisted properties and the validation
 * rules. The setters store values without checking them, so the rules take effect only where the
 * annotations are read. JAXB writes each getter-backed property as an XML attribute of the root
 * element.
 */
package org.daltenia.dataapp.meta.data.entities;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

/**
 * The mapped class names are plain strings, so the compiler does not check them; renaming or
 * moving a controller, data context or dialog class means editing the matching string here.
 */
@doentity(
    table ="TABMetaDataProperty",
    tenantColumn="tenant",
    isTransient=true)
@doclassmapping(
    metaDataId="daltenia_dataapp",
    entityId="metaDataProperty",
    controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyController",
    dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataProperty",
    listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyListController",
    detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataPropertyDetail",
    beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataPropertyBeanGrid"
)
@XmlRootElement
public class DOMetaDataProperty
implements Serializable
    {
        
    /**
     * Each P_ constant equals the bean property name taken from its getter (getId gives "id"), so
     * a renamed getter needs its constant renamed too, or lookups by name stop matching.
     */
    public static final String P_id = "id";
    String m_id;
    /**
     * Only id carries key=true, so it is the single key of this entity. Read as a whole-value
     * match, the pattern needs one lowercase letter first, then letters, digits or underscores:
     * "orderId" fits, while "OrderId", "1order" and "order.id" do not.
     */
    @doproperty(key=true)
    @XmlAttribute
    @dovalidationinfo(regex="[a-z]{1}[a-zA-Z0-9_]*", convertEmptyToNull=true, charMaxLength=100)
    public String getId()
        {
        return m_id;
        }
    /**
     * The value is stored as given; null, empty or over-long strings are accepted here.
     */
    public void setId( String value )
        {
        m_id = value;
        }
    
    // ------------------------------------------------

    public static final String P_sequence = "sequence";
    /**
     * Starts at -1, so a new instance reports -1 until setSequence is called; as a primitive int
     * it is never null and is always written to XML.
     */
    int m_sequence = -1;
    @doproperty()
    @XmlAttribute
    public int getSequence()
        {
        return m_sequence;
        }
    public void setSequence( int value )
        {
        m_sequence = value;
        }
    
    // ------------------------------------------------

    public static final String P_text = "text";
    String m_text;
    /**
     * Text is mandatory, with no pattern and at most 100 characters.
     */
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

    public static final String P_description = "description";
    String m_description;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(charMaxLength=500)
    public String getDescription()
        {
        return m_description;
        }
    public void setDescription( String value )
        {
        m_description = value;
        }
    
    // ------------------------------------------------

    public static final String P_dataType = "dataType";
    String m_dataType;
    /**
     * Unlike id and columnName, this pattern allows dots and has no first-letter rule, so a
     * qualified type name such as "java.lang.String" fits it.
     */
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(mandatory=true, convertEmptyToNull=true, regex="[a-zA-Z0-9_.]+", charMaxLength=100)
    public String getDataType()
        {
        return m_dataType;
        }
    public void setDataType( String value )
        {
        m_dataType = value;
        }
    
    // ------------------------------------------------

    public static final String P_key = "key";
    /**
     * Boolean wrapper fields, such as this one and the other flags below, start as null, so
     * callers reading them must handle three states: null, true and false. JAXB leaves out an
     * attribute whose value is null when it writes XML.
     */
    Boolean m_key;
    @doproperty()
    @XmlAttribute
    public Boolean getKey()
        {
        return m_key;
        }
    public void setKey( Boolean value )
        {
        m_key = value;
        }
    
    // ------------------------------------------------

    public static final String P_columnName = "columnName";
    /**
     * This uses the same pattern and length limit as id, so any name valid as an id is also valid
     * as a column name.
     */
    String m_columnName;
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(regex="[a-z]{1}[a-zA-Z0-9_]*", convertEmptyToNull=true, charMaxLength=100)
    public String getColumnName()
        {
        return m_columnName;
        }
    public void setColumnName( String value )
        {
        m_columnName = value;
        }
    
    // ------------------------------------------------

    public static final String P_onlyReadWithSingleReadOperations = "onlyReadWithSingleReadOperations";
    Boolean m_onlyReadWithSingleReadOperations;
    @doproperty()
    @XmlAttribute
    public Boolean getOnlyReadWithSingleReadOperations()
        {
        return m_onlyReadWithSingleReadOperations;
        }
    public void setOnlyReadWithSingleReadOperations( Boolean value )
        {
        m_onlyReadWithSingleReadOperations = value;
        }
    
    // ------------------------------------------------

    public static final String P_autoIncrement = "autoIncrement";
    Boolean m_autoIncrement;
    @doproperty()
    @XmlAttribute
    public Boolean getAutoIncrement()
        {
        return m_autoIncrement;
        }
    public void setAutoIncrement( Boolean value )
        {
        m_autoIncrement = value;
        }
    
    // ------------------------------------------------

    public static final String P_autoIncrementByNumberRange = "autoIncrementByNumberRange";
    Boolean m_autoIncrementByNumberRange;
    @doproperty()
    @XmlAttribute
    public Boolean getAutoIncrementByNumberRange()
        {
        return m_autoIncrementByNumberRange;
        }
    public void setAutoIncrementByNumberRange( Boolean value )
        {
        m_autoIncrementByNumberRange = value;
        }
    
    // ------------------------------------------------

    public static final String P_autoCount = "autoCount";
    Boolean m_autoCount;
    @doproperty()
    @XmlAttribute
    public Boolean getAutoCount()
        {
        return m_autoCount;
        }
    public void setAutoCount( Boolean value )
        {
        m_autoCount = value;
        }
    
    // ------------------------------------------------

    public static final String P_autoDefault = "autoDefault";
    Boolean m_autoDefault;
    @doproperty()
    @XmlAttribute
    public Boolean getAutoDefault()
        {
        return m_autoDefault;
        }
    public void setAutoDefault( Boolean value )
        {
        m_autoDefault = value;
        }
    
    // ------------------------------------------------

    public static final String P_autoSequence = "autoSequence";
    Boolean m_autoSequence;
    @doproperty()
    @XmlAttribute
    public Boolean getAutoSequence()
        {
        return m_autoSequence;
        }
    public void setAutoSequence( Boolean value )
        {
        m_autoSequence = value;
        }
    
    // ------------------------------------------------

    public static final String P_notNull = "notNull";
    Boolean m_notNull;
    @doproperty()
    @XmlAttribute
    public Boolean getNotNull()
        {
        return m_notNull;
        }
    public void setNotNull( Boolean value )
        {
        m_notNull = value;
        }
    
    // ------------------------------------------------

    public static final String P_outputOnly = "outputOnly";
    Boolean m_outputOnly;
    @doproperty()
    @XmlAttribute
    public Boolean getOutputOnly()
        {
        return m_outputOnly;
        }
    public void setOutputOnly( Boolean value )
        {
        m_outputOnly = value;
        }
    
    // ------------------------------------------------

    public static final String P_propertyReferenceId = "propertyReferenceId";
    String m_propertyReferenceId;
    /**
     * This takes the dotted pattern used by dataType, so a value with dots passes here even though
     * it would fail the id pattern.
     */
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(regex="[a-zA-Z0-9_.]+", convertEmptyToNull=true, charMaxLength=100)
    public String getPropertyReferenceId()
        {
        return m_propertyReferenceId;
        }
    public void setPropertyReferenceId( String value )
        {
        m_propertyReferenceId = value;
        }
    
    // ------------------------------------------------

    public static final String P_validateByValidValues = "validateByValidValues";
    Boolean m_validateByValidValues;
    @doproperty()
    @XmlAttribute
    public Boolean getValidateByValidValues()
        {
        return m_validateByValidValues;
        }
    public void setValidateByValidValues( Boolean value )
        {
        m_validateByValidValues = value;
        }
    
    // ------------------------------------------------

    public static final String P_mandatory = "mandatory";
    /**
     * Unlike the other flags, this is a primitive boolean: it defaults to false, cannot be null
     * and is always written to XML.
     */
    boolean m_mandatory;
    @doproperty()
    @XmlAttribute
    public boolean getMandatory()
        {
        return m_mandatory;
        }
    public void setMandatory( boolean value )
        {
        m_mandatory = value;
        }
    
    // ------------------------------------------------

    public static final String P_startValue = "startValue";
    String m_startValue;
    /**
     * Only the length is limited, to 500 characters; any characters are allowed.
     */
    @doproperty()
    @XmlAttribute
    @dovalidationinfo(charMaxLength=500)
    public String getStartValue()
        {
        return m_startValue;
        }
    public void setStartValue( String value )
        {
        m_startValue = value;
        }
    
    
    }
