/*
 * Loads beans of one DOFW-mapped class for a data grid by splitting the grid's conditions into
 * column conditions and order-by terms and running a DOFW query. The key properties provide a
 * default sort that is merged with any requested order, and the bean definition is the entity's
 * table name, prefixed by its schema unless the entity is a view.
 */
package org.daltenia.dataapp.controller.app;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumn;
import org.daltenia.ccaddons.pbc.datagridview2.IDGVColumnFilter;
import org.daltenia.ccaddons.pbc.datagridview2.PropertyFormatData;
import org.daltenia.ccee.db.dofw.DOFWEntity;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.util.log.CLog;
import org.daltenia.util.log.CLogConstants;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * DataGridViewController for search of data with DOFW.
 */
public class BeanInstanceDataGridControllerDOFW<BEANCLASS> extends BeanInstanceDataGridControllerBase<BEANCLASS> implements IBeanDataGridController<BEANCLASS> {

  /**
   * Holds the same class as the base class's field of the same name, which it hides; the
   * constructor sets both.
   */
  Class<BEANCLASS> m_beanClass;

  public BeanInstanceDataGridControllerDOFW(Class<BEANCLASS> beanClass) {
    super(beanClass);
    m_beanClass = beanClass;
  }

  @Override
  public BEANCLASS createBean() {
    try {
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
    return null;
  }

  @Override
  public List<BEANCLASS> readBeans(Object[] conditions) {
    try {
      // we will split up the query cols so that a filter for list of values is
      // correctly set up
      DOFWUtils.SplitUpColVals split = DOFWUtils.splitUpQueryColVals(conditions);
      // Requested order-by terms and the key-property sort are merged by DOFWUtils; findSort may
      // give null.
      Object[] sort = DOFWUtils.mergeOrderBys(split.getOrderBy(), findSort());
      return DOFWSql.query(m_beanClass, split.getColVals(), sort);
    } catch (Throwable t) {
      CLog.L.log(CLogConstants.LL_INF, "Problem loading persistent objects: " + m_beanClass.getSimpleName(), t);
      String sts = ValueManager.getStackstraceString(t);
      Statusbar.outputError("Problem loading persistent objects: " + m_beanClass.getSimpleName(),
          sts);
    }
    // Failures yield an empty list, never null, after logging and a status bar message.
    return new ArrayList<BEANCLASS>();
  }

  protected Object[] findSort() {
    // Key property names in repository order, so keys a and b give {a, b}; any failure gives null.
    try {
      List<DOFWProperty> kps = DOFWRepository.getKeyProperties(m_beanClass);
      Object result[] = new Object[kps.size()];
      int counter = 0;
      for (DOFWProperty kp : kps) {
        result[counter] = kp.getName();
        counter++;
      }
      return result;
    } catch (Throwable t) {
      return null;
    }
  }

  @Override
  public String getBeanDefinition() {
    DOFWEntity entity = DOFWRepository.getEntity(m_beanClass);
    if (entity != null) {
      if (entity.isView())
        return entity.getTable();
      // Example: schema APP and table ORDERS give APP.ORDERS; entities unknown to DOFWRepository
      // fall back to the class's simple name.
      return entity.getSchema() + "." + entity.getTable();
    } else
      return super.getBeanDefinition();
  }

}
