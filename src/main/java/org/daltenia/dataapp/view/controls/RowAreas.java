/*
 * Page-bean control that holds the layout attributes of a row area, each kept in an
 * @attributeReference field. Its getters read those attributes back and cast each stored value to
 * its declared type. It declares no setters, and its onBeforeRendering hook is empty.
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

@CCGenClass(expressionBase="#{d.RowAreas}")
public class RowAreas 
	extends PageBeanComponentAsControlWithAction
	implements	Serializable,
				IPageBeanComponentAsControlImplicitlyCreateInstance {

	public String getRootExpressionUsedInPage() {
		return "#{d.RowAreas}";
	 }
	
	/**
	 * Width is passed "100%" to its constructor, while height uses the no-argument constructor.
	 */
	@attributeReference AttributeReferenceString m_widthRef = new AttributeReferenceString ("100%");
	@attributeReference AttributeReferenceString m_heightRef = new AttributeReferenceString (); 
	/**
	 * Column and row distance are both passed 20; matrixwidth below is built without a value.
	 */
	@attributeReference AttributeReferenceInteger m_coldistanceRef = new AttributeReferenceInteger (20);
	@attributeReference AttributeReferenceInteger m_rowdistanceRef = new AttributeReferenceInteger (20);
	@attributeReference AttributeReferenceInteger m_matrixwidthRef = new AttributeReferenceInteger ();
	/**
	 * Both matrix flags, expand and complete rows, are constructed with true.
	 */
	@attributeReference AttributeReferenceBoolean m_matrixwidthexpandRef = new AttributeReferenceBoolean (true);
	@attributeReference AttributeReferenceBoolean m_matrixcompleterowsRef = new AttributeReferenceBoolean (true);

	//<editor-fold defaultstate="collapsed" desc="generated code: attribute getters and setters">
	public Integer getMatrixwidth () {
		// Each getter casts the Object held by its reference, so a stored value of another type
		// raises ClassCastException when the getter is called.
		return (Integer) m_matrixwidthRef.getValue();
	}
	
	public Integer getRowdistance () {
		return (Integer) m_rowdistanceRef.getValue();
	}
	
	public Integer getColdistance () {
		return (Integer) m_coldistanceRef.getValue();
	}
	
	public String getWidth () {
		return (String) m_widthRef.getValue();
	}
	
	public String getHeight () {
		return (String) m_heightRef.getValue();
	}
	
	public Boolean getMatrixwidthexpand() {
		return (Boolean) m_matrixwidthexpandRef.getValue ();
	}

	public Boolean getMatrixcompleterows() {
		return (Boolean) m_matrixcompleterowsRef.getValue ();
	}
	// </editor-fold>
	
	public void onBeforeRendering () {

	}
	
}
