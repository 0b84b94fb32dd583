/*
 * Mutable holder that pairs a display title with the class name of the page bean to create;
 * LayoutBase fills it from config-item parameters through these setters.
 */
package org.daltenia.dataapp.view.layout;

public class ConfigurationBeanInstance {
    String m_title;

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    String m_beanInstanceClassName;

    public String getBeanInstanceClassName() {
        return m_beanInstanceClassName;
    }

    public void setBeanInstanceClassName(String beanInstanceClassName) {
        m_beanInstanceClassName = beanInstanceClassName;
    }


}
