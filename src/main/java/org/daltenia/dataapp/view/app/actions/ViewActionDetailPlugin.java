/*
 * Detail plugin action run against a page bean and a bean; the base execute does nothing.
 */
package org.daltenia.dataapp.view.app.actions;

import org.daltenia.jsfserver.pagebean.IPageBean;

public class ViewActionDetailPlugin
             extends ViewActionBase
             
{
  
  public void execute( IPageBean pageBean, Object bean )
  {
    
  }
  

}
