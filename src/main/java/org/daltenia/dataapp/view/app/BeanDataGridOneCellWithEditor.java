/*
 * A BeanDataGridWithEditor variant whose grid wrapper is a
 * CCDataGridView2OneCellDOFWWrapperStraight. It shares the parent's literal resources and rebuilds
 * its column list from page bean config items, turning on cross-column filtering only when more
 * than one column is configured.
 */
package org.daltenia.dataapp.view.app;

import java.util.List;

import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumn;
import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumnOneCell;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2OneCellDOFWWrapperStraight;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.util.valuemgmt.PojoManager;

/**
 * The underlying data grid is a one cell way presenting the data.
 * 
 * 
 */
public class BeanDataGridOneCellWithEditor<BEANCLASS> extends BeanDataGridWithEditor<BEANCLASS> {
  
  public BeanDataGridOneCellWithEditor() {
    
  }
  
  public BeanDataGridOneCellWithEditor(Class beanClass) {
    super(beanClass);
  }
  
  public BeanDataGridOneCellWithEditor(Class beanClass, IDataGridWrapper<BEANCLASS> gridWrapper) {
    super(beanClass, gridWrapper);
  }

  public String getRootExpressionUsedInPage() {
    return "#{d.BeanDataGridOneCellWithEditor}";
  }

  /**
   * Returns the parent's class name, so texts are looked up under BeanDataGridWithEditor and not
   * under this class.
   */
  protected String findLiteralResourceName() {
    return BeanDataGridWithEditor.class.getName();
  }
  
  
  protected IDataGridWrapper<BEANCLASS> createDataGridViewWrapper(Class beanClass) {
    return new CCDataGridView2OneCellDOFWWrapperStraight<BEANCLASS>(beanClass);
  }
  
  /**
   * Replaces the grid's columns by the ConfigurationColumn items of the page
   * bean configuration. The cross column filter is switched on only if more
   * than one column is configured.
   * 
   * @param configItems
   */
  public void initializePageBeanConfigItems(List<PageBeanConfigItem> configItems) {
    // Clearing first means that repeated calls replace the columns instead of adding to them.
    getGridConfiguration().getColumns().clear();
    int numberOfColumnsAdded = 0;
    for (PageBeanConfigItem ci : configItems)
    {
        if (ConfigurationColumn.class.getSimpleName().equals(ci.getType()))
        {
            // Items of type ConfigurationColumn are built as ConfigurationColumnOneCell from their
            // parameters; items of any other type are ignored.
            ConfigurationColumnOneCell cc = (ConfigurationColumnOneCell) PojoManager.createPojoFromStringMapData(
                    ConfigurationColumnOneCell.class, ci.getParams(), false);
            getGridConfiguration().getColumns().add(cc);
            numberOfColumnsAdded++;
        }
    }
    // automated configuration
    if (numberOfColumnsAdded <= 1)
    {
        // For example, zero or one configured column leaves filtering off, while three columns
        // turn it on.
        getGridConfiguration().setWithCrossColumnFilter(false);
    }
    else
    {
        getGridConfiguration().setWithCrossColumnFilter(true);
    }
    getGridWrapper().refreshConfiguration(getGridConfiguration());
  }
}
