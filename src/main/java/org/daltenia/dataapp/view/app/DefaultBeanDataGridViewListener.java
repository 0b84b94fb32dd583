/*
 * Listener whose callbacks all do nothing, to extend when only some matter.
 */
package org.daltenia.dataapp.view.app;

import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;

public class DefaultBeanDataGridViewListener<BEANCLASS> implements IBeanDataGridViewListener<BEANCLASS>
{

	@Override
	public void reactOnSelection(BEANCLASS object)
	{
	}

	@Override
	public void reactOnGridDataRefreshed()
	{
	}
	
	@Override
	public EditorBeanInstanceFrameOutestEditor<BEANCLASS> createDetailUI(ENUMEditMode editMode, BEANCLASS object)
	{
		// With this null, showDetail in BeanDataGridWithEditorBase cannot set up an editor and
		// reports an error, so subclasses that open details must override it.
		return null;
	}

	@Override
	public ValidationResult deleteObject(BEANCLASS object)
	{
		return null;
	}
}
