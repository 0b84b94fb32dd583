/*
 * Page bean for an editor that reports its status three ways (own, overall, of the actual content)
 * and whether its content is dirty.
 */
package org.daltenia.dataapp.view.app;

import org.daltenia.jsfserver.pagebean.IPageBean;

public interface IEditorPageBean
               extends IPageBean
{
  
  public abstract ENUMEditorStatus getStatus();
  
  public abstract ENUMEditorStatus getStatusOverall();
  
  public abstract ENUMEditorStatus getStatusOfActualContent();
  
  public abstract boolean checkIfContentIsDirty();

}
