/*
 * A selectable initialization with id and text attributes and a list of file children.
 * DBInitialization.importInitialization unzips and imports these files in list order and names the
 * id when the import fails.
 */
package org.daltenia.dataapp.dbinitalization;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

public class MDDBInitializationItem {

    String m_id;

    String m_text;

    /**
     * Defaults to an empty list, so an item without file elements imports nothing.
     */
    List<MDDBInitializationFile> m_files = new ArrayList<MDDBInitializationFile>();

    @XmlAttribute
    public String getId() {
        return m_id;
    }

    public void setId(String id) {
        m_id = id;
    }

    @XmlAttribute
    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }

    @XmlElement(name = "file")
    public List<MDDBInitializationFile> getFiles() {
        return m_files;
    }

    public void setFiles(List<MDDBInitializationFile> files) {
        m_files = files;
    }

}
