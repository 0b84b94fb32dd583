/*
 * Marks a page bean that shows a grid of beans of type BEANCLASS.
 */
package org.daltenia.dataapp.view.app;

import org.daltenia.jsfserver.pagebean.IPageBean;

public interface IBeanDataGridView<BEANCLASS>
               extends IPageBean
{
  
  
}
