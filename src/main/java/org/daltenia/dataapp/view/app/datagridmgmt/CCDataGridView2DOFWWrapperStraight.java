/*
 * Creates and owns a CCDataGridView2DOFW for a given bean class and exposes it through
 * IDataGridWrapper. The constructor builds the grid through the overridable createDataGridDOFW and
 * prepares it with an inner ListenerWrapper. That listener routes grid events, filter-driven reads
 * and display queries to the IDataGridListenerWrapper stored by prepare, and falls back to
 * DelegationListener's own behaviour when none is set. Other methods pass straight through to the
 * grid.
 */
package org.daltenia.dataapp.view.app.datagridmgmt;

import java.util.List;
import java.util.Set;

import org.daltenia.ccaddons.pbc.datagridview2dofw.CCDataGridView2DOFW;
import org.daltenia.dataapp.DataApp;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditorConfiguration;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.extractapply.IExtractApply;

/**
 * Direct wrapper for CCDataGridView2DOFW, delegating its listener calls to
 * the data grid listener wrapper.
 */
public class CCDataGridView2DOFWWrapperStraight<BEANCLASS> implements IDataGridWrapper<BEANCLASS> {

	/**
	 * Runs DataApp startUp once, when this class is first initialized and before any grid is
	 * created.
	 */
	static
	{
		new DataApp().startUp();
	}

	
	Class m_beanClass;
	
	CCDataGridView2DOFW<BEANCLASS> m_dataGridDOFW;
	ListenerWrapper m_dataGridDOFWListener;

	IDataGridListenerWrapper<BEANCLASS> m_listener;

	public class ListenerWrapper extends
			CCDataGridView2DOFW.DelegationListener<BEANCLASS> {
		
		/**
		 * Execute maps to reactOnBeanToBeShown and select maps to reactOnBeanSelected. Both are
		 * silently dropped while no listener is set.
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
		 * When the grid's filter changes, it asks for a new object list for the given condition
		 * values. The listener supplies that list when set; otherwise DelegationListener decides.
		 */
		@Override
		public List<BEANCLASS> readObjectsOnGridFilterUpdated(
				Object[] conditions) {
			if (m_listener != null) {
				return m_listener.readObjectsOnGridFilterUpdated(conditions);
			} else {
				return super.readObjectsOnGridFilterUpdated(conditions);
			}
		}
		
		/**
		 * Unlike execute and select, a refresh without a listener still falls through to the
		 * superclass handling.
		 */
		@Override
		public void reactOnGridDataRefreshed() {
			if (m_listener != null)
				m_listener.reactOnGridDataRefreshed();
			else
				super.reactOnGridDataRefreshed();
		}

		/**
		 * The display text and discrete-value queries follow the same rule: listener first,
		 * superclass answer otherwise.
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
	 * The grid is created inside the constructor, before any subclass field initializers run. An
	 * override of createDataGridDOFW must therefore not depend on the subclass's own instance
	 * fields.
	 */
	public CCDataGridView2DOFWWrapperStraight(Class beanClass) {
		m_beanClass = beanClass;
		m_dataGridDOFW = createDataGridDOFW(beanClass);
		m_dataGridDOFWListener = new ListenerWrapper();
		// The listener is built before the grid is prepared, so the grid never holds a null
		// listener. The data listener can still be attached later through prepare.
		m_dataGridDOFW.prepare(m_dataGridDOFWListener);
	}

	public IPageBean getPageBean() {
		return m_dataGridDOFW;
	}
	
	/**
	 * Only stores the target. Passing null returns every listener method to its fallback.
	 */
	public void prepare(IDataGridListenerWrapper<BEANCLASS> listener) {
		m_listener = listener;
	}

	public void refreshConfiguration(
			BeanDataGridWithEditorConfiguration gridConfiguration) {
		m_dataGridDOFW.refreshConfiguration(gridConfiguration);
	}

	public BEANCLASS getSelectedObject() {
		return (BEANCLASS) m_dataGridDOFW.getSelectedObject();
	}

	public Set<BEANCLASS> getSelectedObjects() {
		return m_dataGridDOFW.getSelectedObjects();
	}

	public FIXGRIDListBinding getGrid() {
		return m_dataGridDOFW.getGrid();
	}

	public void updateExisitingItem(BEANCLASS originalObject, BEANCLASS bean) {
		m_dataGridDOFW.updateExisitingItem(originalObject, bean);
	}

	public void removeItem(BEANCLASS object) {
		m_dataGridDOFW.removeItem(object);
	}
	
	/**
	 * Asks the owned grid to refresh its data. This wrapper offers it in addition to the other
	 * IDataGridWrapper operations.
	 */
	public void refreshGrid() {
		m_dataGridDOFW.refreshGrid();
	}

	/**
	 * True when the grid binding reports a selected item, independent of getSelectedObject.
	 */
	public boolean checkIfItemIsSelected() {
		return m_dataGridDOFW.getGrid().getSelectedItem() != null;
	}

	/**
	 * A subclass hook that lets a derived wrapper supply a differently configured grid for the
	 * bean class.
	 */
	protected CCDataGridView2DOFW<BEANCLASS> createDataGridDOFW(Class beanClass) {

		CCDataGridView2DOFW<BEANCLASS> result = new CCDataGridView2DOFW<BEANCLASS>(beanClass);
		return result;
	}

	public IExtractApply getExtractApply() {
		return m_dataGridDOFW.getExtractApplyServiceBridge();
	}

	public CCDataGridView2DOFW<BEANCLASS> getDataGridDOFW() {
		return m_dataGridDOFW;
	}

	public ListenerWrapper getDataGridDOFWListener() {
		return m_dataGridDOFWListener;
	}

}
