/*
 * Base data grid controller for one bean class: it creates new beans by reflection, offers no
 * column filters and names the bean definition after the class's simple name.
 */
package org.daltenia.dataapp.controller.app;

import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumn;
import org.daltenia.ccaddons.pbc.datagridview2.IDGVColumnFilter;
import org.daltenia.ccaddons.pbc.datagridview2.PropertyFormatData;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.util.log.CLog;
import org.daltenia.util.log.CLogConstants;
import org.daltenia.util.valuemgmt.ValueManager;

public abstract class BeanInstanceDataGridControllerBase<BEANCLASS> implements IBeanDataGridController<BEANCLASS> {

  Class<BEANCLASS> m_beanClass;

  public BeanInstanceDataGridControllerBase(Class<BEANCLASS> beanClass) {
    m_beanClass = beanClass;
  }

  @Override
  public BEANCLASS createBean() {
    try {
      // Needs an accessible no-argument constructor; on any failure the error is logged and shown
      // in the status bar, and null is returned.
      return m_beanClass.newInstance();
    } catch (Throwable t) {
      CLog.L.log(CLogConstants.LL_INF, "Problem create new instanceof: " + m_beanClass.getSimpleName(), t);
      String sts = ValueManager.getStackstraceString(t);
      Statusbar.outputError("Problem create new instanceof: " + m_beanClass.getSimpleName(),
          sts);
    }
    return null;
  }

  @Override
  public IDGVColumnFilter createColumnFilter(ConfigurationColumn cc, PropertyFormatData format) {
    // Null means no custom filter for the column.
    return null;
  }

  @Override
  public String getBeanDefinition() {
    return m_beanClass.getSimpleName();
  }

}
