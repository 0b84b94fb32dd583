/*
 * Page-bean control for a tabbed area that holds its size, an integer value, colspan, padding and
 * style attributes in @attributeReference fields. Most getters cast the reference's value straight
 * through. getInnerStylevariant instead derives its result from two fields. Value is the only
 * attribute with a setter.
 */
package org.daltenia.dataapp.view.controls;

import java.io.Serializable;

import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.componentascontrol.IPageBeanComponentAsControlImplicitlyCreateInstance;
import org.daltenia.jsfserver.pagebean.componentascontrol.PageBeanComponentAsControlWithAction;
import org.daltenia.jsfserver.pagebean.componentascontrol.attributeReference;
import org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt.AttributeReferenceBoolean;
import org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt.AttributeReferenceInteger;
import org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt.AttributeReferenceString;
import org.daltenia.util.valuemgmt.ValueManager;

@CCGenClass(expressionBase="#{d.TabbedArea}")
public class TabbedArea 
	extends PageBeanComponentAsControlWithAction
	implements	Serializable,
				IPageBeanComponentAsControlImplicitlyCreateInstance {

	public String getRootExpressionUsedInPage() {
		return "#{d.TabbedArea}";
	 }
	
	@attributeReference AttributeReferenceString m_heightRef = new AttributeReferenceString();
	/**
	 * Width is passed "100%" and colspan is passed 1; height, value, padding and inner style
	 * variant use the no-argument constructor.
	 */
	@attributeReference AttributeReferenceString m_widthRef = new AttributeReferenceString("100%"); 
	@attributeReference AttributeReferenceInteger m_valueRef = new AttributeReferenceInteger();
	/**
	 * The exposed flag has no getter of its own; it is read only by getInnerStylevariant.
	 */
	@attributeReference AttributeReferenceBoolean m_exposedRef = new AttributeReferenceBoolean (true);
	@attributeReference AttributeReferenceInteger m_colspanRef = new AttributeReferenceInteger (1);
	@attributeReference AttributeReferenceString m_innerStylevariantRef = new AttributeReferenceString ();
	@attributeReference AttributeReferenceString m_paddingRef = new AttributeReferenceString ();

	//<editor-fold defaultstate="collapsed" desc="generated code: attribute getters and setters">
	public String getHeight () {
		return (String) m_heightRef.getValue();
	}
	
	public String getWidth () {
		return (String) m_widthRef.getValue();
	}
	
	public Integer getColspan () {
		return (Integer) m_colspanRef.getValue();
	}
	
	public String getPadding () {
		return (String) m_paddingRef.getValue();
	}


	public String getInnerStylevariant () {
		// An explicit inner style variant wins: any value that ValueManager.isEmpty does not
		// report as empty is returned unchanged.
		if (ValueManager.isEmpty ((String) m_innerStylevariantRef.getValue ())==false) {
			return (String) m_innerStylevariantRef.getValue ();
		}
		// Otherwise the exposed flag decides. Boolean.TRUE.equals treats a null flag like false.
		// For example, an empty variant with exposed true gives "ccexposed", and with exposed null
		// or false it gives null.
		if (Boolean.TRUE.equals (m_exposedRef.getValue ())) {
			return "ccexposed";
		}
		return null;
	}


	/**
	 * Getter and setter share one reference, so the page reads back what it wrote.
	 */
	public Integer getValue () {
		return (Integer) m_valueRef.getValue();
	}
	
	public void setValue (Integer value) {
		m_valueRef.setValue (value);
	}
	
	// </editor-fold>
}
