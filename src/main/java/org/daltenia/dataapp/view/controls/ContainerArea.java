/*
 * Page bean that wraps its children in a generated content node. Attribute references supply the
 * text, spacing, size, padding and style values. Before rendering, onBeforeRendering compares the
 * current text with the text used in the last build. When it has changed, it builds a foldable
 * pane with a header if there is text, or a plain box if there is none. Either node ends in a
 * parent exit named allChildren. Node values are bound through lambdas, so they are read when the
 * node renders. The background paint reflects the error or warning status that the including page
 * bean reports for this area's derived component id.
 */
package org.daltenia.dataapp.view.controls;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.IAreaStatus;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.elements.BaseComponent;
import org.daltenia.jsfserver.elements.componentnodes.BOXNode;
import org.daltenia.jsfserver.elements.componentnodes.FOLDABLEPANENode;
import org.daltenia.jsfserver.elements.componentnodes.PARENTEXITNode;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.PageBeanComponentAsControlConfigItem;
import org.daltenia.jsfserver.pagebean.componentascontrol.IPageBeanComponentAsControlImplicitlyCreateInstance;
import org.daltenia.jsfserver.pagebean.componentascontrol.PageBeanComponentAsControlWithAction;
import org.daltenia.jsfserver.pagebean.componentascontrol.attributeReference;
import org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt.AttributeReferenceBoolean;
import org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt.AttributeReferenceInteger;
import org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt.AttributeReferenceString;
import org.daltenia.jsfserver.util.StyleManager;
import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;
import org.daltenia.jsfserver.util.valuemgmt.impl.IntegerDelegationLambda;
import org.daltenia.jsfserver.util.valuemgmt.impl.StringDelegationLambda;
import org.daltenia.util.valuemgmt.ValueManager;

@CCGenClass (expressionBase="#{d.ContainerArea}")
public class ContainerArea extends PageBeanComponentAsControlWithAction implements Serializable, IPageBeanComponentAsControlImplicitlyCreateInstance {
		
	// Shared by all instances, and incremented only through the synchronized nextCounter.
	static int s_counter = 0;

	private static synchronized int nextCounter() {
		return s_counter++;
	}

	// Holds the generated content node, which is replaced whenever the text summary changes.
	ROWDYNAMICCONTENTBinding m_dynContent = new ROWDYNAMICCONTENTBinding();
	
	// The text from the last node build, with a slash appended. It stays null until the first
	// build.
	String m_lastSummary = null;
	
	// Each instance takes the next counter value: the first area gets CAID_0, the next CAID_1, and
	// so on. The value becomes the id of the generated node.
	String m_id = "CAID_" + nextCounter();
	
	// The last hyphen-separated segment of the passed component's id. It is used to ask the
	// including page bean for this area's status.
	String m_componentId;
	
	@attributeReference
	AttributeReferenceString m_textRef = new AttributeReferenceString ();
	@attributeReference
	AttributeReferenceInteger m_rowdistanceRef = new AttributeReferenceInteger ( ValueManager.decodeInt(StyleManager.getStyleValue("@defaultrowdistance@"), 0 ) );
	@attributeReference
	AttributeReferenceString m_heightRef = new AttributeReferenceString ();
	@attributeReference
	AttributeReferenceString m_widthRef = new AttributeReferenceString ("100%");
	// Exposed defaults to true, so an area with no inner style variant renders with ccexposed.
	@attributeReference
	AttributeReferenceBoolean m_exposedRef = new AttributeReferenceBoolean ( true );
	@attributeReference
	AttributeReferenceString m_paddingRef = new AttributeReferenceString ();
	@attributeReference
	AttributeReferenceInteger m_colspanRef = new AttributeReferenceInteger( 1 );
	@attributeReference
	AttributeReferenceString m_innerStylevariantRef = new AttributeReferenceString ();
	
		
	public String getRootExpressionUsedInPage() {
		return "#{d.ContainerArea}";
	}

	
	public String getText() {
		return (String) m_textRef.getValue();
	}
	
	public Integer getRowdistance () {
		return (Integer) m_rowdistanceRef.getValue();
	}
	
	public String getHeight() {
		return (String) m_heightRef.getValue();
	}
	
	public String getWidth() {
		return (String) m_widthRef.getValue();
	}

	public String getPadding () {
		return (String) m_paddingRef.getValue();
	}
	
	public Integer getColspan () {
		return (Integer) m_colspanRef.getValue();
	}

	// An explicit, non-empty inner style variant wins. Otherwise an exposed area gets ccexposed
	// and any other area gets null.
	public String getInnerStylevariant () {
		if (!ValueManager.isEmpty ((String) m_innerStylevariantRef.getValue ()))
			return (String) m_innerStylevariantRef.getValue ();
		if (Boolean.TRUE.equals(m_exposedRef.getValue()))
			return "ccexposed";
		return null;
	}
	
	// always top alignment
	public String getRowalignmenty () {
		return "top";
	}
	
	public void initializePageBean(Map<String, String> fixParams, Map<String, IValueDelegation<?>> dynParams) {
		super.initializePageBean(fixParams, dynParams);
	}

	
	public void initializePageBeanConfigItems(List<PageBeanComponentAsControlConfigItem> configItems) {
		super.initializePageBeanConfigItems(configItems);
	}

	
	
	public ContainerArea () {
		System.out.println ("Test");
	}
	
	public ROWDYNAMICCONTENTBinding getDynContent () {
		return m_dynContent;
	}
	
	@Override
	public void passComponent(BaseComponent p_component) {
		super.passComponent (p_component);
		// Runs after the base class has taken the component. For example, the id "form-area1"
		// yields "area1".
		m_componentId = deriveId (p_component.getId()); 
	}

	public void onBeforeRendering () {
		// Only the text goes into the summary, so a change to padding, size or status does not
		// trigger a rebuild. Those values reach the node through the bound lambdas instead.
		String nowSummary = (String) m_textRef.getValue() + "/";
		// When the text is unchanged, the existing content node is kept.
		if (ValueManager.checkIfStringsAreEqual(nowSummary, m_lastSummary))
			return;
		m_lastSummary = nowSummary;
		
		// Non-empty text selects a foldable pane with a header, while empty or null text selects a
		// box with no header.
		if (!ValueManager.isEmpty(getText())) {
			FOLDABLEPANENode f = (FOLDABLEPANENode) new FOLDABLEPANENode ()
					.setId( m_id)
					.bindPadding(new StringDelegationLambda ( ()-> { return getPadding(); } )) 
					.bindText( new StringDelegationLambda (() -> { return getText(); })) 
					.bindHeaderbgpaint( new StringDelegationLambda (() -> { return findBgpaint(); }) )
					.setWidth( "100%")
					.setHeight( "100%")
					.bindStylevariant( new StringDelegationLambda (() -> { return getInnerStylevariant(); }))
					.bindRowdistance( new IntegerDelegationLambda (() -> { 
						return getRowdistance(); }));
			// Both branches add the same allChildren parent exit under the node they build.
			f.addSubNode( new PARENTEXITNode().setExitid( "allChildren" ));
			// Each rebuild replaces the previous content node in the binding.
			m_dynContent.setContentNode( f);
		} else {
			BOXNode f = (BOXNode) new BOXNode ()
					.setId( m_id)
					.bindPadding(new StringDelegationLambda ( ()-> { return getPadding(); } )) 
					.bindBgpaint( new StringDelegationLambda (() -> { return findBgpaint(); }) )
					.setWidth( "100%")
					.setHeight( "100%")
					.bindStylevariant( new StringDelegationLambda (() -> { return getInnerStylevariant(); }))
					.bindRowdistance( new IntegerDelegationLambda (() -> { 
						return getRowdistance(); }));
			f.addSubNode( new PARENTEXITNode().setExitid( "allChildren" ));
			m_dynContent.setContentNode( f);
		}
	}
	
	// Returns error() or warning() only when the including page bean implements IAreaStatus and
	// reports that status for this area. Any other status, or no such bean, yields null.
	private String findBgpaint () {
		IPageBean ipb = findIncludingPageBean ();
		if (ipb != null && ipb instanceof IAreaStatus) {
			ENUMEditorStatus areaStatus = ((IAreaStatus) ipb).findAreaStatus(m_componentId);
			if (areaStatus == ENUMEditorStatus.ERROR)
				return "error()";
			if (areaStatus == ENUMEditorStatus.WARNING)
				return "warning()";
		}
		return null;
	}

	// Keeps the text after the last hyphen: "a-b-c" gives "c" and "abc-" gives an empty string. An
	// id without a hyphen is returned whole, and null stays null.
	private String deriveId (String id) {
		if (id == null)
			return null;
		int index = id.lastIndexOf("-");
		if (index >= 0)
			return id.substring(index+1);
		return id;
	}
	
}
