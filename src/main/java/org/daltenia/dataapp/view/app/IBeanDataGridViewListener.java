/*
 * Callbacks for a grid of BEANCLASS objects: react to selection and to refreshed data, delete an
 * object with a ValidationResult as outcome, and build the detail editor for an edit mode and
 * bean.
 */
package org.daltenia.dataapp.view.app;

import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;

public interface IBeanDataGridViewListener<BEANCLASS>
{


  public abstract void reactOnSelection(BEANCLASS object);
  
  
  public abstract ValidationResult deleteObject(BEANCLASS object);
  
  public abstract EditorBeanInstanceFrameOutestEditor<BEANCLASS> createDetailUI( ENUMEditMode editmode, BEANCLASS beanInstance);
  
  public abstract void reactOnGridDataRefreshed();


}
