/*
 * Names one bean to look for in a validation result, optionally narrowed to some of its
 * properties. ValidationResult.checkIfContainsInfo reads the bean, the property set and the
 * property-level flag to decide whether an info matches.
 */
package org.daltenia.dataapp.logic.validation;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A specific validation for a given bean and its properties
 */
public class ValidationBeanQuery {

    Object m_bean;
    Set<String> m_properties = new HashSet<String>();
    boolean m_propertyLevelIsUsed = false;

    /**
     * Properties given here do not set the property-level flag, so checkIfContainsInfo still
     * matches any info on the bean; only addProperty or addAllProperties narrow the match.
     */
    public ValidationBeanQuery(Object p_bean, String... properties) {
        m_bean = p_bean;
        if (properties != null) {
            for (String property : properties) {
                m_properties.add(property);
            }
        }
    }

    public void addProperty(String p_property) {
        m_properties.add(p_property);
        m_propertyLevelIsUsed =  true;
    }

    public void addAllProperties(Collection<String> p_properties) {
        m_properties.addAll(p_properties);
        m_propertyLevelIsUsed =  true;
    }

    public Object getBean() {
        return m_bean;
    }

    public Set<String> getProperties() {
        return m_properties;
    }

    public boolean isPropertyLevelUsed() {
        return m_propertyLevelIsUsed;
    }
    
}
