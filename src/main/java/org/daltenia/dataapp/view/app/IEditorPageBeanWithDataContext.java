/*
 * Editor page bean that also receives the data context it works in, through prepareDataContext.
 */
package org.daltenia.dataapp.view.app;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;

public interface IEditorPageBeanWithDataContext
               extends IEditorPageBean
{
  
  
  public abstract void prepareDataContext(DCDataContext<?> datacontext);

}
