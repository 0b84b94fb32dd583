/*
 * Page-bean control for one tab of a tabbed area that holds height, text, row distance and inner
 * style variant, plus a computed background-paint addon. passComponent records the rendered
 * component weakly. getBgpaintaddon later cuts that component's id down to its last dash-separated
 * segment. It then asks the including page bean, if that bean implements IAreaStatus, for that
 * area's status, and maps ERROR and WARNING to paint expressions. Until passComponent has run, the
 * addon is always null.
 */
package org.daltenia.dataapp.view.controls;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.IAreaStatus;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.elements.BaseComponent;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.componentascontrol.IPageBeanComponentAsControlImplicitlyCreateInstance;
import org.daltenia.jsfserver.pagebean.componentascontrol.PageBeanComponentAsControlWithAction;
import org.daltenia.jsfserver.pagebean.componentascontrol.attributeReference;
import org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt.AttributeReferenceInteger;
import org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt.AttributeReferenceString;

@CCGenClass(expressionBase="#{d.TabbedAreaItem}")
public class TabbedAreaItem 
	extends PageBeanComponentAsControlWithAction
	implements	Serializable,
				IPageBeanComponentAsControlImplicitlyCreateInstance {

	public String getRootExpressionUsedInPage() {
		return "#{d.TabbedAreaItem}";
	 }
	
	@attributeReference AttributeReferenceString m_heightRef = new AttributeReferenceString(); 
	@attributeReference AttributeReferenceString m_textRef = new AttributeReferenceString("Tab text"); 
	@attributeReference AttributeReferenceInteger m_rowdistanceRef = new AttributeReferenceInteger(); 
	@attributeReference AttributeReferenceString m_innerStylevariantRef = new AttributeReferenceString(); 

	/**
	 * Held weakly so this bean does not keep the component reachable; the field stays null until
	 * passComponent is called.
	 */
	WeakReference<BaseComponent> m_myWRComponent = null;
	
	//<editor-fold defaultstate="collapsed" desc="generated code: attribute getters and setters">
	public String getHeight () {
		return (String) m_heightRef.getValue();
	}
	
	public String getText () {
		return (String) m_textRef.getValue();
	}
	
	public Integer getRowdistance () {
		return (Integer) m_rowdistanceRef.getValue();
	}
	
	public String getInnerStylevariant () {
		return (String) m_innerStylevariantRef.getValue();
	}
	// </editor-fold>
	
	public String getBgpaintaddon () {
		return findBgpaint ();
	}

	@Override
	public void passComponent(BaseComponent component) {
		super.passComponent(component);
		// Runs after the superclass has received the component, and replaces any reference stored
		// earlier.
		m_myWRComponent = new WeakReference<BaseComponent> (component);
	}
	
	private String findBgpaint () {
		if (m_myWRComponent==null) {
			return null;
		}
		// A referent that has been garbage-collected yields null, handled the same way as a
		// component that was never passed.
		BaseComponent myComponent = m_myWRComponent.get();
		if (myComponent == null) {
			return null;
		}
		// deriveId keeps only the text after the last "-": for example, "form-tabs-HARRY" becomes
		// "HARRY". An id without a dash is used whole, and a null id stays null.
		String myComponentId = deriveId (myComponent.getId());
		IPageBean ipb = findIncludingPageBean();
		// Without an including page bean, or when that bean does not implement IAreaStatus, no
		// status is looked up and the result is null.
		if (ipb != null 
		  &&
			ipb instanceof IAreaStatus) {
				ENUMEditorStatus areaStatus = ((IAreaStatus)ipb).findAreaStatus(myComponentId);
				// Any other status, including OK or a null status, falls through to the final
				// null.
				if (areaStatus == ENUMEditorStatus.ERROR) {
					return "error()";
				}
				if (areaStatus == ENUMEditorStatus.WARNING) {
					return "warning()";
				}
		}
		return null;
	}
	
	private String deriveId (String id) {
		if (id == null) {
			return null;
		}
		int index = id.lastIndexOf("-");
		if (index >= 0) {
			return id.substring (index+1);
		}
		return id;
	}
}
