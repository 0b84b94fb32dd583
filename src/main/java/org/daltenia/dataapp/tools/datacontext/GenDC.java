/*
 * Maps a JAXB root element named dcgeneration onto a bean: the entity class name, base class name
 * and interface flag come from XML attributes declared on the getters, and each nested dccontent
 * element becomes one GenDCContent in the contents list.
 */
package org.daltenia.dataapp.tools.datacontext;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "dcgeneration")
public class GenDC {

    String m_entityClassName;
    String m_dataContextBaseClassName;

    /**
     * Stays false when the withInterface attribute is missing, because JAXB then does not call the
     * setter.
     */
    boolean withInterface = false;

    /**
     * Begins empty, so a document with no dccontent children gives an empty list rather than null.
     */
    List<GenDCContent> m_contents = new ArrayList<GenDCContent>();

    @XmlAttribute
    public String getEntityClassName() {
        return m_entityClassName;
    }

    public void setEntityClassName(String entityClassName) {
        this.m_entityClassName = entityClassName;
    }

    @XmlAttribute
    public boolean getWithInterface() {
        return withInterface;
    }

    public void setWithInterface(boolean withInterface) {
        this.withInterface = withInterface;
    }

    @XmlAttribute
    public String getDataContextBaseClassName() {
        return m_dataContextBaseClassName;
    }

    public void setDataContextBaseClassName(String dataContextBaseClassName) {
        this.m_dataContextBaseClassName = dataContextBaseClassName;
    }

    @XmlElement(name = "dccontent")
    public List<GenDCContent> getContents() {
        return m_contents;
    }

    public void setContents(List<GenDCContent> contents) {
        this.m_contents = contents;
    }

}
