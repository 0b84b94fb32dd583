package org.daltenia.dataapp.view.app;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceBeanGridPageBean;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceDetailPageBean;
import org.daltenia.jsfserver.pagebean.IPageBean;

public interface IFactoryEditorBeanInstance
               extends ICreateInstanceDetailPageBean,
                       ICreateInstanceBeanGridPageBean
{
  
  /**
   * Creates the page bean of the class editorPageBeanClassName, set up with the given edit mode,
   * data context and bean instance.
   */
  public <BEANCLASS> IPageBean createEditorBeanInstance( String editorPageBeanClassName, ENUMEditMode editmode, DCDataContext<?> datacontext, BEANCLASS beanInstance);

}
