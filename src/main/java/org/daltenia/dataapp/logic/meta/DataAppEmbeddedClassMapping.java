/*
 * Mutable holder that ties a key to a bean class name and a home entity mapping string.
 */
package org.daltenia.dataapp.logic.meta;

public class DataAppEmbeddedClassMapping {

    String m_key;
    String m_beanClassName;
    String m_homeEntityMapping;

    /**
     * All three values are stored exactly as given, and nothing is checked or converted, so nulls
     * pass through to the getters.
     */
    public DataAppEmbeddedClassMapping(String key, String beanClassName, String homeEntityMapping) {
        m_key = key;
        m_beanClassName = beanClassName;
        m_homeEntityMapping = homeEntityMapping;

    }

    public String getKey() {
        return m_key;
    }

    public void setKey(String key) {
        m_key = key;
    }

    public String getBeanClassName() {
        return m_beanClassName;
    }

    public void setBeanClassName(String beanClassName) {
        m_beanClassName = beanClassName;
    }

    public String getHomeEntityMapping() {
        return m_homeEntityMapping;
    }

    public void setHomeEntityMapping(String homeEntityMapping) {
        m_homeEntityMapping = homeEntityMapping;
    }

}
