package org.daltenia.dataapp.logic.validation;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Query for specific validation - used for optimization
 */
public class ValidationQuery {

    /**
     * Keyed by the bean itself, so lookups follow the bean's equals and hashCode.
     */
    Map<Object, ValidationBeanQuery> m_beanQueries = new HashMap<Object, ValidationBeanQuery>();

    Map<String, Object> m_resultBuffer = new HashMap<String, Object>();
    Set<Class> m_classQueries = new HashSet<Class>();

    /**
     * Result ids count up from zero, so -1 matches none and nothing buffered is returned at first.
     */
    long m_lastValidationResultUniqueId = -1;

    public ValidationQuery() {
    }

    /**
     * Clears all bean entries in query
     */
    public void clear() {
        // Only bean queries are removed; class queries and the result buffer stay.
        m_beanQueries.clear();
    }

    // adding queries
    
    public void addBean(Object bean) {
        if (!m_beanQueries.containsKey(bean))
            m_beanQueries.put(bean, new ValidationBeanQuery(bean));
    }

    public void addBeans(Collection beans) {
        for (Object bean : beans)
            addBean(bean);
    }

    /**
     * Switches the bean to property level even if it was added with addBean before; only infos
     * naming a collected property then match.
     */
    public void addBeanProperty(Object bean, String property) {
        ValidationBeanQuery q = m_beanQueries.get(bean);
        if (q == null) {
            q = new ValidationBeanQuery(bean);
            m_beanQueries.put(bean, q);
        }
        q.addProperty(property);
    }

    public void addBeanProperties(Object bean, Collection<String> properties) {
        ValidationBeanQuery q = m_beanQueries.get(bean);
        if (q == null) {
            q = new ValidationBeanQuery(bean);
            m_beanQueries.put(bean, q);
        }
        q.addAllProperties(properties);
    }

    public void addBeanClass(Class clazz) {
        m_classQueries.add(clazz);
    }

    public Collection<ValidationBeanQuery> getBeanQueries() {
        return m_beanQueries.values();
    }

    public Set<Class> getClassQueries() {
        return m_classQueries;
    }

    // maintaining the result buffer - buffered results are only returned for
    // the validation result they were stored for

    public void clearResultBuffer() {
        m_resultBuffer.clear();
    }

    /**
     * Only the id of the latest result is kept; entries stored for an earlier result are dropped
     * when the id switches.
     */
    public void putResultBuffer(ValidationResult validationResult, String name, boolean result) {
        if (m_lastValidationResultUniqueId != validationResult.getUniqueId())
            m_resultBuffer.clear();
        m_lastValidationResultUniqueId = validationResult.getUniqueId();
        m_resultBuffer.put(name, result);
    }

    /**
     * Returns null both for an unknown name and for another result.
     */
    public Object getResultBuffer(ValidationResult validationResult, String name) {
        if (m_lastValidationResultUniqueId == validationResult.getUniqueId()) {
            return m_resultBuffer.get(name);
        }
        return null;
    }

}
