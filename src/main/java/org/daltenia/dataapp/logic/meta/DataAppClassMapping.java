/*
 * Records, for one metadata id and entity id, the class names kept for its data context,
 * controllers and UI views. The constructor replaces the marker "undefined" with null in each
 * class name, so consumers can test for null. The two ids, and anything passed through the
 * setters, are stored unchanged.
 */
package org.daltenia.dataapp.logic.meta;

import org.daltenia.util.valuemgmt.ValueManager;

public class DataAppClassMapping {

    String m_metaDataId;
    String m_entityId;
    String m_dataContextClassName;
    String m_controllerClassName;
    String m_detailUIClassName;
    String m_listControllerClassName;
    String m_beanGridUIClassName;

    public DataAppClassMapping(String metaDataId, String entityId, String dataContextClassName, String controllerClassName, String detailUIClassName, String listControllerClassName,
            String beanGridUIClassName) {
        m_metaDataId = metaDataId;
        m_entityId = entityId;
        // Only the five class-name arguments pass through annValue.
        m_dataContextClassName = annValue(dataContextClassName);
        m_controllerClassName = annValue(controllerClassName);
        m_detailUIClassName = annValue(detailUIClassName);
        m_listControllerClassName = annValue(listControllerClassName);
        m_beanGridUIClassName = annValue(beanGridUIClassName);

    }

    public String getMetaDataId() {
        return m_metaDataId;
    }

    public void setMetaDataId(String metaDataId) {
        m_metaDataId = metaDataId;
    }

    public String getEntityId() {
        return m_entityId;
    }

    public void setEntityId(String entityId) {
        m_entityId = entityId;
    }

    public String getControllerClassName() {
        return m_controllerClassName;
    }

    /**
     * Setters skip annValue, so a value of "undefined" set here is kept as text rather than turned
     * into null.
     */
    public void setControllerClassName(String controllerClass) {
        m_controllerClassName = controllerClass;
    }

    public String getDataContextClassName() {
        return m_dataContextClassName;
    }

    public void setDataContextClassName(String dataContextClassName) {
        m_dataContextClassName = dataContextClassName;
    }

    public String getDetailUIClassName() {
        return m_detailUIClassName;
    }

    public void setDetailUIClassName(String detailClassName) {
        m_detailUIClassName = detailClassName;
    }

    public String getBeanGridUIClassName() {
        return m_beanGridUIClassName;
    }

    public void setBeanGridUIClassName(String beanGridUIClassName) {
        m_beanGridUIClassName = beanGridUIClassName;
    }

    public String getListControllerClassName() {
        return m_listControllerClassName;
    }

    public void setListControllerClassName(String listControllerClassName) {
        m_listControllerClassName = listControllerClassName;
    }

    /**
     * Returns null when the argument equals "undefined" according to
     * ValueManager.checkIfStringsAreEqual, and returns the argument itself otherwise; e.g.
     * "undefined" gives null, while any real class name comes back unchanged.
     */
    private String annValue(String original) {
        if (ValueManager.checkIfStringsAreEqual(original, "undefined"))
            return null;
        return original;
    }

}
