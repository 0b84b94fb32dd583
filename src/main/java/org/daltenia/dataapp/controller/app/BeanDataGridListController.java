/*
 * Controller for an editable list of beans held in a DCListDataContext. Reading and removing beans
 * go to the context, and validation runs a per-bean instance controller before the base class's
 * own check. It also resolves reference properties: getRefEntity and getRefText return the
 * referenced row or its display text and cache each result under the property name plus the
 * trimmed property value. When DataAppRepository has grid-view valid-values metadata for the
 * property, the referenced class is queried by its id column. Otherwise getRefText falls back to
 * the bean controller's valid values.
 */
package org.daltenia.dataapp.controller.app;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.dataapp.logic.entities.datacontext.DCListDataContext;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByDataGridViewDOFW;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.util.valuemgmt.PojoManager;

public abstract class BeanDataGridListController<BEANCLASS> extends BeanListControllerBaseDOFW<BEANCLASS, DCListDataContext<BEANCLASS>>
    implements IBeanDataGridListController<BEANCLASS> {

    /**
     * Cache of referenced entities keyed by buildRefKey; nothing in this class removes entries.
     */
    protected Map<String, Object> m_refEntityMap = new TreeMap<String, Object>();

    /**
     * Cache of reference display texts, keyed the same way as the entity cache.
     */
    protected Map<String, String> m_refTextMap = new TreeMap<>();

    public BeanDataGridListController(ENUMEditMode editMode, DCListDataContext<BEANCLASS> dataContext, Class<BEANCLASS> beanClass,
        String embeddedId) {
        super(editMode, dataContext, beanClass, embeddedId);
    }

    @Override
    public List<BEANCLASS> readBeans() {
        return getContext().getBeans();
    }

    @Override
    public void removeBean(BEANCLASS bean) {
        getContext().removeBean(bean);
    }

    @Override
    public void validate(ValidationResult result) {
        List<BEANCLASS> beans = getContext().getBeans();
        for (BEANCLASS bean : beans) {
            IBeanInstanceController<BEANCLASS> vvc = createBeanController(bean);
            vvc.validate(result);
        }
        // All per-bean results are added to the shared ValidationResult before the list-level
        // validation of the superclass.
        super.validate(result);
    }

    @Override
    public Object getRefEntity(BEANCLASS bean, String propertyName) {
        String key = buildRefKey(bean, propertyName);
        // Null results are not cached, so an unresolved reference is looked up again on each call.
        // A found entity is reused for any bean with the same property value.
        if (!m_refEntityMap.containsKey(key)) {
            Object entity = readRefEntity(bean, propertyName);
            if (entity != null)
                m_refEntityMap.put(key, entity);
        }
        return m_refEntityMap.get(key);
    }

    protected Object readRefEntity(BEANCLASS bean, String propertyName) {
        //
        // if metadata tells us that this property holds reference to a dataGridView then we can
        // determine the references
        //
        DataAppValidValuesByDataGridViewDOFW davvbdgv = DataAppRepository.getValidValuesByDataGridDOFW(m_beanClass, propertyName);
        if (davvbdgv != null) {
            Object value = PojoManager.getPropertyValue(bean, propertyName);
            value = trimIfString(value);
            // The query has a single condition, idColumn = value, and queryOne yields one matching
            // row of the reference class.
            return DOFWSql.queryOne(davvbdgv.getRefClass(), new Object[] { davvbdgv.getRefIdColumn(), "=", value });
        }
        //
        // otherwise: no entity can be read
        //
        return null;
    }

    @Override
    public String getRefText(BEANCLASS bean, String propertyName) {
        String key = buildRefKey(bean, propertyName);
        if (!m_refTextMap.containsKey(key)) {
            String text = readRefText(bean, propertyName);
            if (text != null)
                m_refTextMap.put(key, text);
        }
        return m_refTextMap.get(key);
    }

    protected String readRefText(BEANCLASS bean, String propertyName) {
        //
        // if metadata tells us that this property holds reference to a dataGridView then we can
        // determine the reference
        //
        DataAppValidValuesByDataGridViewDOFW davvbdgv = DataAppRepository.getValidValuesByDataGridDOFW(m_beanClass, propertyName);
        if (davvbdgv != null) {
            Object value = PojoManager.getPropertyValue(bean, propertyName);
            value = trimIfString(value);
            Object refBean = DOFWSql.queryOne(davvbdgv.getRefClass(), new Object[] { davvbdgv.getRefIdColumn(), "=", value });
            // The text is read from the text column named by the metadata on the referenced row.
            Object refTextValue = PojoManager.getPropertyValue(refBean, davvbdgv.getRefTextColumn());
            return refTextValue != null ? refTextValue.toString() : null;
        }
        //
        // otherwise: determine the text from the valid values of the bean controller
        //
        IBeanInstanceController<BEANCLASS> instanceController = createBeanController(bean);
        ValidValuesBinding vvb = instanceController.getValidValues(propertyName);
        Object value = PojoManager.getPropertyValue(bean, propertyName);
        value = trimIfString(value);
        ValidValuesBinding.ValidValue vv;
        // Comparable values such as strings or numbers are matched by value; other non-null
        // objects are matched by name via toString, and null yields no valid value.
        if (value instanceof Comparable)
            vv = vvb.getValidValueByValue((Comparable) value);
        else
            vv = value != null ? vvb.getValidValueByName(value.toString()) : null;
        if (vv != null) {
            return vv.getText();
        }

        //
        // otherwise: no text can be read
        //
        return null;
    }

    protected String buildRefKey(BEANCLASS bean, String propertyName) {
        Object value = PojoManager.getPropertyValue(bean, propertyName);
        value = trimIfString(value);
        // Example: property "customerId" with value " 42 " gives key "customerId-42", and a null
        // value gives "customerId-v".
        return buildRefKey(propertyName, value != null ? value.toString() : null);
    }

    protected String buildRefKey(String propertyName, String value) {
        // A null property name or value is replaced by the placeholder "p" or "v".
        return (propertyName != null ? propertyName : "p") + "-" + (value != null ? value : "v");
    }

    protected Object trimIfString(Object value) {
        // Trimming lets values that differ only in surrounding whitespace share a cache key and
        // match the same reference row.
        return (value instanceof String) ? ((String) value).trim() : value;
    }
}
