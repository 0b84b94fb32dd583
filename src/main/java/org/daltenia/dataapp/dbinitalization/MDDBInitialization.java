/*
 * JAXB root element "dbInitialization" holding the list of initialization items read from
 * dbinitialization.xml. fromXML unmarshals like
 * DBInitialization.readInitializationInfoForResourcePath but lets failures propagate instead of
 * returning an empty instance.
 */
package org.daltenia.dataapp.dbinitalization;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccee.xml.JAXBUtil;

/**
 * Metadata for database initialization
 */
@XmlRootElement(name = "dbInitialization")
public class MDDBInitialization {

    public static MDDBInitialization fromXML(String xml) {
        return (MDDBInitialization) JAXBUtil.unmarshalSimpleObject(xml, MDDBInitialization.class);
    }

    /**
     * Starts empty, so a document without item elements yields an empty list.
     */
    List<MDDBInitializationItem> m_items = new ArrayList<MDDBInitializationItem>();

    @XmlElement(name = "item")
    public List<MDDBInitializationItem> getItems() {
        return m_items;
    }

    public void setItems(List<MDDBInitializationItem> items) {
        m_items = items;
    }

}
