/*
 * Extends the grid's discrete-value plugin so that properties with valid values defined in the
 * data app repository get a value list read from the database. Both methods first ask the
 * repository for a definition for the bean class and property. If one exists, it wins; otherwise
 * the base plugin decides. The list pairs each referenced row's id column with its text column.
 */
package org.daltenia.dataapp.override;

import java.util.List;

import org.daltenia.ccaddons.pbc.datagridview2.plugins.DefaultPluginDiscreteValues;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.util.QueryUtils;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByDataGridViewDOFW;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

@SuppressWarnings("rawtypes")
public class DataGridView2_PluginDiscreteValues extends DefaultPluginDiscreteValues{

    /**
     * Valid values may also be defined in a dynamic way via the data app repository.
     */
    @Override
    public boolean checkIfPropertyProvidesDiscreteValues(Class beanClass, String property)
    {
        DataAppValidValuesByDataGridViewDOFW vv = DataAppRepository.getValidValuesByDataGridDOFW(beanClass, property);
        if (vv != null)
            return true;
        return super.checkIfPropertyProvidesDiscreteValues(beanClass, property);
    }

    /**
     * Valid values may also be defined in a dynamic way via the data app repository.
     */
    @Override
    public ValidValuesBinding findDiscreteValuesForProperty(Class beanClass, String property) {
        DataAppValidValuesByDataGridViewDOFW vv = DataAppRepository.getValidValuesByDataGridDOFW(beanClass, property);
        if (vv != null) {
            try {
                ValidValuesBinding result = new ValidValuesBinding();
                // Reads at most 200 rows of the referenced class, sorted by the definition's
                // order-by string, so rows beyond the first 200 are never offered.
                List os = DOFWSql.queryTop(vv.getRefClass(), 200, null,
                        QueryUtils.transferSortStringIntoQueryObjects(vv.getOrderBy()));
                for (Object o : os) {
                    Object id = PojoManager.getPropertyValue(o, vv.getRefIdColumn());
                    // The id is stored in its value-string form. The text is joined to an empty
                    // string, so a null text shows as the word null instead of throwing.
                    String idString = ValueManager.convertObject2ValueString(id);
                    String text = "" + PojoManager.getPropertyValue(o, vv.getRefTextColumn());
                    result.addValidValue(idString, text);
                }
                return result;
            } catch (Throwable t) {
                AppLog.L.log(AppLog.LL_ERR, "Problem finding discrete values for: " + beanClass.getName() + ", "
                        + property, t);
            }
        }

        return super.findDiscreteValuesForProperty(beanClass, property);
    }
}
