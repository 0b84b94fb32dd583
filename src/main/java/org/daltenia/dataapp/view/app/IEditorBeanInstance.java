package org.daltenia.dataapp.view.app;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;

/**
 * Editor that is prepared with edit mode, data context and bean instance.
 * 
 */
public interface IEditorBeanInstance<BEANCLASS>
{
  
  
  /**
   * Supplies the edit mode, data context and bean the editor works on.
   */
  public abstract void prepare(ENUMEditMode editmode, DCDataContext<?> dataContext, BEANCLASS beanInstance);
  
  public abstract BEANCLASS getBean();

}
