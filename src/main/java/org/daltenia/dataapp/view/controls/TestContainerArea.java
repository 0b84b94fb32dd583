/*
 * Test page bean that stores a tab index, opens an OK popup when its button action fires, and
 * simulates per-area statuses through IAreaStatus for tab rendering.
 */
package org.daltenia.dataapp.view.controls;

import java.io.Serializable;

import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.IAreaStatus;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.defaultscreens.OKPopup;
import org.daltenia.jsfserver.pagebean.PageBean;

@CCGenClass(expressionBase="#{d.TestContainerArea}")
public class TestContainerArea 
	extends PageBean 
	implements	Serializable,
				IAreaStatus {

	public interface IListener extends Serializable {
		
	}
	
	/**
	 * Plain int, so the tab value starts at 0 and can never be null.
	 */
	int m_tabValue;
	
	public int getTabValue () {
		return m_tabValue;
	}
	
	public void setTabValue (int value) {
		m_tabValue = value;
	}
	
	public String getPageName () {
		return "/zztest/testcontainerarea.xml";
	}
	
	public String getRootExpressionUsedInPage() {
		return "#{d.TestContainerArea}";
	 }
	
	private IListener m_listener;
	
	public void prepare (IListener listener) {
		m_listener = listener;
	}

	public void onButtonAction (ActionEvent ae) {
		OKPopup.createInstance("", "onButtonAction");
	}
	
	// tab simulation
	
	public ENUMEditorStatus findAreaStatus (String areaId) {
		// Area ids "HARRY" and "HARRY1" report ERROR, and every other id reports OK. Calling
		// equals on the literal lets a null id fall through to OK.
		if ("HARRY".equals (areaId)) {
			return ENUMEditorStatus.ERROR;
		}
		if ("HARRY1".equals (areaId)) {
			return ENUMEditorStatus.ERROR;
		}
		return ENUMEditorStatus.OK;
	}
	
}
