/*
 * One zip entry of an item; its path attribute is read as a classpath resource.
 */
package org.daltenia.dataapp.dbinitalization;

import jakarta.xml.bind.annotation.XmlAttribute;

public class MDDBInitializationFile {

    String m_path;

    @XmlAttribute
    public String getPath() {
        return m_path;
    }

    public void setPath(String path) {
        m_path = path;
    }

}
