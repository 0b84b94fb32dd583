package org.daltenia.dataapp.logic.meta;

/**
 * Structure that defines Valid Values Restriction that requires the obtaining of the valid values
 * via a resource
 */
public class DataAppValidValuesByResource {

    String m_resourcePath;
    boolean m_relevantForValidation;

    /**
     * The only constructor, so relevantForValidation has no default. The resource path is kept
     * exactly as given.
     */
    public DataAppValidValuesByResource(String resourcePath, boolean relevantForValidation) {
        m_resourcePath = resourcePath;
        m_relevantForValidation = relevantForValidation;
    }

    public String getResourcePath() {
        return m_resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        m_resourcePath = resourcePath;
    }

    public boolean isRelevantForValidation() {
        return m_relevantForValidation;
    }

    public void setRelevantForValidation(boolean relevantForValidation) {
        m_relevantForValidation = relevantForValidation;
    }

}
