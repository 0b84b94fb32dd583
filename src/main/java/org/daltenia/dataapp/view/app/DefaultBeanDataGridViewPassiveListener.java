/*
 * Empty bodies for every passive callback, for subclasses that override only the notifications
 * they need.
 */
package org.daltenia.dataapp.view.app;

public class DefaultBeanDataGridViewPassiveListener<BEANCLASS> implements IBeanDataGridViewPassiveListener<BEANCLASS>
{

	@Override
	public void reactOnCreationInvoked(BEANCLASS object)
	{
	}

	@Override
	public void reactOnSelection(BEANCLASS object)
	{
	}

	@Override
	public void reactOnSelectionForOpeningDetail(BEANCLASS object)
	{
	}

	/**
	 * Receives the editor's own bean after a save, not the clone placed in the grid.
	 */
	@Override
	public void reactOnSave(BEANCLASS bean)
	{
	}

	@Override
	public void reactOnCancel()
	{
	}

	@Override
	public void reactOnContentRefreshed()
	{
	}

}
