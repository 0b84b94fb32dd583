/*
 * JAXB-bound configuration root whose bean entries appear as "beans" elements through getBeans.
 * getBeans returns the live list, which LayoutBase appends to, and setTabs replaces the whole
 * list.
 */
package org.daltenia.dataapp.view.layout;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "configuration")
public class MultiBaseConfiguration {
    List<ConfigurationBeanInstance> m_beans = new ArrayList<>();

    @XmlElement(name = "beans")
    public List<ConfigurationBeanInstance> getBeans() {
        return m_beans;
    }

    public void setTabs(List<ConfigurationBeanInstance> beans) {
        this.m_beans = beans;
    }


}
