/*
 * Holds one action of a metadata entity as a plain serializable bean with id, sequence, text and
 * description, each exposed as an XML attribute through JAXB. The annotations describe it to the
 * persistence and metadata layers: the entity is marked transient with table TABMetaDataAction and
 * tenant column tenant, and doclassmapping names the data context, controller and dialog classes
 * tied to entityId metaDataAction.
 */
package org.daltenia.dataapp.meta.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

@XmlRootElement
@doentity(isTransient = true, table = "TABMetaDataAction", tenantColumn = "tenant")
@doclassmapping(
        metaDataId = "daltenia_dataapp", // for all Dataapp metadata
        entityId = "metaDataAction", // unified id not dependent from technical classnames
        dataContextClassName = "org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAction",
        controllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataActionController",
        detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataActionDetail",
        listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataActionListController",
        beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataActionBeanGrid"
        )
public class DOMetaDataAction implements Serializable {

    public static final String P_id = "id";
    String m_id;

    /**
     * The id is the key; its pattern needs one lowercase letter first, then letters, digits or
     * underscores, so doSave passes while DoSave or 1save fail, up to 100 characters.
     */
    @doproperty(key = true)
    @dovalidationinfo(charMaxLength = 100, regex = "[a-z]{1}[a-zA-Z0-9_]*", 
                      convertEmptyToNull = true)
    @XmlAttribute
    public String getId() {
        return m_id;
    }

    public void setId(String value) {
        m_id = value;
    }

    public static final String P_sequence = "sequence";
    /**
     * Starts at -1, which stays until setSequence is called.
     */
    int m_sequence = -1;

    @doproperty
    @XmlAttribute
    public int getSequence() {
        return m_sequence;
    }

    public void setSequence(int value) {
        m_sequence = value;
    }

    public static final String P_text = "text";
    String m_text;

    @doproperty()
    @dovalidationinfo(charMaxLength = 100, mandatory = true)
    @XmlAttribute
    public String getText() {
        return m_text;
    }

    public void setText(String value) {
        m_text = value;
    }

    public static final String P_description = "description";
    String m_description;

    @doproperty()
    @dovalidationinfo(charMaxLength = 500)
    @XmlAttribute
    public String getDescription() {
        return m_description;
    }

    public void setDescription(String value) {
        m_description = value;
    }

}
