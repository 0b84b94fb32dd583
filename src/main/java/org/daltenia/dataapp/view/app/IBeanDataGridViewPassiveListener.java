/*
 * Notification-only callbacks for a bean grid, covering creation, selection, selection to open the
 * detail, save, cancel and content refresh; all of them return void.
 */
package org.daltenia.dataapp.view.app;

public interface IBeanDataGridViewPassiveListener<BEANCLASS>
{

  public abstract void reactOnCreationInvoked(BEANCLASS newBeanInstance);
  
  public abstract void reactOnSelection(BEANCLASS selectedBeanInstance );
  
  public abstract void reactOnSelectionForOpeningDetail(BEANCLASS selectedBeanInstance );
  
  public abstract void reactOnSave(BEANCLASS savedBeanInstance);
  
  public abstract void reactOnCancel();
  
  public abstract void reactOnContentRefreshed();

}
