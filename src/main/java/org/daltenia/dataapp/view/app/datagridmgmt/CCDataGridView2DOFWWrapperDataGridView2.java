/*
 * Adapts an existing CCDataGridView2 to IDataGridWrapper, and is abstract so it is used through a
 * subclass. The constructor prepares the grid with an empty list and an inner ListenerWrapper.
 * That listener forwards grid events and display and discrete-value queries to the
 * IDataGridListenerWrapper stored by prepare, and uses the base DefaultListener answers while none
 * is set. The remaining methods delegate to the wrapped grid.
 */
package org.daltenia.dataapp.view.app.datagridmgmt;

import java.util.ArrayList;
import java.util.Set;

import org.daltenia.ccaddons.pbc.datagridview2.CCDataGridView2;
import org.daltenia.dataapp.DataApp;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditorConfiguration;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.extractapply.IExtractApply;

public abstract class CCDataGridView2DOFWWrapperDataGridView2<BEANCLASS> implements IDataGridWrapper<BEANCLASS> {

	/**
	 * Runs DataApp startUp once, when this class is first initialized and before any instance is
	 * built.
	 */
	static
	{
		new DataApp().startUp();
	}
	
	IDataGridListenerWrapper<BEANCLASS> m_listener;

	CCDataGridView2<BEANCLASS> m_dataGrid;
	
	public class ListenerWrapper extends CCDataGridView2.DefaultListener<BEANCLASS> {
		
		/**
		 * A grid execute on a row is reported as a bean to be shown. With no listener set, the
		 * event is dropped.
		 */
		public void reactOnGridExecute(BEANCLASS object) {
			if (m_listener != null)
				m_listener.reactOnBeanToBeShown(object);
		}

		public void reactOnGridSelect(BEANCLASS object) {
			if (m_listener != null)
				m_listener.reactOnBeanSelected(object);
		}
		
		/**
		 * Refresh events are also dropped without a listener; there is no super call here.
		 */
		public void reactOnGridDataRefreshed() {
			if (m_listener != null)
				m_listener.reactOnGridDataRefreshed();
		}

		/**
		 * Each query method prefers the listener and otherwise returns the base listener's result,
		 * so the grid still gets an answer before prepare is called.
		 */
		@Override
		public String calculateDisplayText(BEANCLASS object, String propertyName, Object propertyValue) {
			if (m_listener != null)
				return m_listener.calculateDisplayText(object, propertyName, propertyValue);
			else
				return super.calculateDisplayText(object, propertyName, propertyValue);
		}

		@Override
		public boolean checkIfPropertyProvidesDiscreteValues(String property) {
			if (m_listener != null)
				return m_listener.checkIfPropertyProvidesDiscreteValues(property);
			else
				return super.checkIfPropertyProvidesDiscreteValues(property);
		}

		@Override
		public ValidValuesBinding findDiscreteValuesForProperty(String property) {
			if (m_listener != null)
				return m_listener.findDiscreteValuesForProperty(property);
			else
				return super.findDiscreteValuesForProperty(property);
		}

		@Override
		public boolean checkIfPropertyProvidesDisplayTextConversion(String property) {
			if (m_listener != null)
				return m_listener.checkIfPropertyProvidesDisplayTextConversion(property);
			else
				return super.checkIfPropertyProvidesDisplayTextConversion(property);
		}
	}
	
	/**
	 * This is an inner class, so it reads m_listener from the enclosing wrapper on every call.
	 * That lets prepare change the target after the grid already holds this listener.
	 */
	ListenerWrapper m_dataGridView2Listener = new ListenerWrapper();
	
	public CCDataGridView2DOFWWrapperDataGridView2(CCDataGridView2<BEANCLASS> dataGrid)
	{
		m_dataGrid = dataGrid;
		m_dataGridView2Listener = new ListenerWrapper();
		// The grid starts with a fresh empty item list and this wrapper's listener.
		dataGrid.prepare(
				new ArrayList<BEANCLASS>(),
				m_dataGridView2Listener);

	}
	
	public IPageBean getPageBean() {
		return m_dataGrid;
	}
	
	/**
	 * Only stores the target and can be called at any time. Passing null sends queries back to the
	 * default answers.
	 */
	public void prepare(IDataGridListenerWrapper<BEANCLASS> listener) {
		m_listener = listener;
	}

	public void refreshConfiguration(BeanDataGridWithEditorConfiguration gridConfiguration) {
		m_dataGrid.refreshConfiguration(gridConfiguration);
	}
	
	public BEANCLASS getSelectedObject() {
		return (BEANCLASS)m_dataGrid.getSelectedObject();
	}

	public Set<BEANCLASS> getSelectedObjects() {
		return m_dataGrid.getSelectedObjects();
	}

	public FIXGRIDListBinding getGrid() {
		return m_dataGrid.getGrid();
	}

	public void updateExisitingItem(BEANCLASS originalObject,
			BEANCLASS bean) {
		m_dataGrid.updateExisitingItem(originalObject, bean);
	}

	public void removeItem(BEANCLASS object) {
		m_dataGrid.removeItem(object);
	}

	/**
	 * True when the grid binding has a selected item. It checks the binding directly rather than
	 * getSelectedObject.
	 */
	public boolean checkIfItemIsSelected() {
		return m_dataGrid.getGrid().getSelectedItem() != null;
	}
	
	public IExtractApply getExtractApply() {
		return m_dataGrid.getExtractApplyServiceBridge();
	}

	public CCDataGridView2<BEANCLASS> getDataGrid() {
		return m_dataGrid;
	}

	public ListenerWrapper getDataGridView2Listener() {
		return m_dataGridView2Listener;
	}

}
