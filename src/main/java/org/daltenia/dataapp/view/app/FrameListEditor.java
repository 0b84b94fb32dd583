/*
 * Page bean component that frames a grid list with new, delete, columns and export actions, plus
 * an optional detail area and a status background. The host passes the grid, an IListener and the
 * edit mode to prepare(). Actions, delete enablement, detail rendering and list status are all
 * delegated to that listener. The edit mode gates create and delete: DISPLAY disables both. Init
 * data is copied onto the component's properties when the page bean is initialized.
 */
package org.daltenia.dataapp.view.app;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.daltenia.ccaddons.pbc.usagevariants.CCUsageVariantButton;
import org.daltenia.ccee.usagevariants.UsageVariantManager;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.impl.FIXGRIDBinding;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.elements.util.FIXGRIDExtractApply;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

@CCGenClass(expressionBase="#{d.FrameListEditor}")
public class FrameListEditor extends PageBeanComponent 
	implements Serializable
{

	private static final long serialVersionUID = 1L;

	// listener to host component ______________________________________________
	//
	
	private IListener m_listener;
	
	public String getRootExpressionUsedInPage()
	{
        return "#{d."+"FrameListEditor"+"}";
    }
	
	/**
	 * Stores listener and edit mode and prepares the usage-variant button for the given grid.
	 * Until this is called, every action is a no-op and the edit mode is null.
	 */
	public void prepare (FIXGRIDListBinding<?> grid,
						 IListener listener,
						 ENUMEditMode editMode)
	{
		m_listener = listener;
		m_editMode = editMode;
		
		// The usage variants are keyed by the FIXGRIDListBinding and FrameListEditor class names
		// and applied to the grid through FIXGRIDExtractApply.
		UsageVariantManager uvm = new UsageVariantManager (FIXGRIDListBinding.class.getName(),
				 											  FrameListEditor.class.getName(),
				 											  new FIXGRIDExtractApply ((FIXGRIDBinding)grid));
		
		m_uvButton.prepare(uvm, null);
	}
	
	// public methods of component _____________________________________________
	//
		
	boolean m_showInternalAction = true;

    /**
     * Always the inverse of isShowInternalAction().
     */
    public boolean isShowExternalAction ()
    {
    	return isShowInternalAction()==false;
    }
    
    
	ENUMEditMode m_editMode = null;
	
	boolean m_enabledCreate = true;
	
	 public boolean isShowInternalAction ()
	 {
		 return m_showInternalAction;
	 }
	
	public void setShowInternalAction(boolean showInternalAction)
	{
		m_showInternalAction = showInternalAction;
	}

	String m_width = "100%";
	
	String m_height = "100%";

	String m_stylevariantPane = "ccexposed";
	
	boolean m_withDetailArea = true;
	
	public String getWidth()
	{
		return m_width;
	}

	public void setWidth(String width)
	{
		m_width = width;
	}

	public String getHeight()
	{
		return m_height;
	}

	public void setHeight(String height)
	{
		m_height = height;
	}

	public String getStylevariantPane()
	{
		return m_stylevariantPane;
	}

	public void setStylevariantPane(String styleVariantPane)
	{
		m_stylevariantPane = styleVariantPane;
	}

	/**
	 * Only DISPLAY is read-only; NEW, EDIT and a null mode before prepare() all count as editable.
	 */
	public boolean isEditable()
	{
		return m_editMode != ENUMEditMode.DISPLAY;
	}

	public boolean getWithDetailArea()
	{
		return m_withDetailArea;
	}

	public void setWithDetailArea(boolean withDetailArea)
	{
		m_withDetailArea = withDetailArea;
	}

	
	/**
	 * In DISPLAY mode this is false whatever m_enabledCreate holds; otherwise the stored flag,
	 * true by default, decides.
	 */
	public boolean getEnabledCreate()
	{
		if (isEditable()==false)
			return false;
		return m_enabledCreate;
	}

	public void setEnabledCreate(boolean value)
	{
		m_enabledCreate = value;
	}

	public void enableCreate ()
	{
		m_enabledCreate = true;
	}
	
	public void disableCreate ()
	{
		m_enabledCreate = false;
	}
	
	/**
	 * Unlike create, delete needs the listener's approval: without a listener it is false even in
	 * an editable mode.
	 */
	public boolean isEnabledDelete ()
	{
		if (isEditable()==false)
			return false;
		if (m_listener != null)
			return m_listener.isDeleteEnabled();
		return false;
	}
	
	boolean m_visibleDelete = true;
	
	/**
	 * Visibility is independent of the edit mode and of isEnabledDelete().
	 */
	public boolean isVisibleDelete()
	{
		return m_visibleDelete;
	}

	public void setVisibleDelete(boolean deleteVisible)
	{
		m_visibleDelete = deleteVisible;
	}

	
	
	// standard methods _________________________________________________________	
	
    
    @Override
    public void initializePageBean (Map<String, String> initData)
    {
    	super.initializePageBean(initData);

		// Init data is first copied onto this component's properties. The explicit
		// showInternalAction handling below runs afterwards, so its decoded value wins, with true
		// as the decode fallback.
		PojoManager.transferStringMapDataIntoPojoChangesOnly(initData, this, false);

		if (   initData != null
			&& initData.containsKey("showInternalAction"))
		{
			m_showInternalAction = ValueManager.decodeBoolean(initData.get("showInternalAction"), true);
		}
		
    }
   
    @Override
    public void initializePageBeanConfigItems (List<PageBeanConfigItem> configItems)
    {
        super.initializePageBeanConfigItems(configItems);
    }
    
    @Override
    public void onBeforeRendering() {}
    
    // accessible external action methods _______________________________________
    //
    
    public void onNewAction (ActionEvent event)
    {
    	// Each action handler only forwards to the listener and does nothing while no listener is
    	// set.
    	if (m_listener != null)
    		m_listener.reactOnNew();
    }
    
    public void onDeleteAction (ActionEvent event)
    {
    	if (m_listener != null)
    		m_listener.reactOnDelete();
    }
    
    public void onColumnsAction (ActionEvent event)
    {
    	if (m_listener != null)
    		m_listener.reactOnEditColumns();
    }
    
    public void onExportAction (ActionEvent event)
    {
    	if (m_listener != null)
    		m_listener.reactOnOpenExports();
    }
    
    
    // accessible external elements _____________________________________________
    //
    
    CCUsageVariantButton m_uvButton = new CCUsageVariantButton();

    public CCUsageVariantButton getUvButton ()
    {
    	return m_uvButton;
    }
    
    
    String m_styleVariantButtonNew;

    public String getStyleVariantButtonNew()
    {
    	return m_styleVariantButtonNew;
    }
    
	public void setStyleVariantButtonNew(String value)
	{
		m_styleVariantButtonNew = value;
	}
    
	
    /**
     * The detail area renders only when enabled here and the listener reports a selected item;
     * with no listener it stays hidden.
     */
    public boolean getRenderedDetail ()
    {
    	if (m_withDetailArea==false)
    		return false;
    	if (m_listener != null)
    		return m_listener.checkIfItemIsSelected();
    	return false;
    }
    
    public String getStatusBgpaint ()
    {
    	if (m_listener != null)
    	{
    	  ENUMEditorStatus status = m_listener.getListStatus();
    	  // OK, like a missing listener, gives null (no background paint); WARNING maps to
    	  // "warning()" and ERROR to "error()".
    	  switch (status)
    	  {
    	  case OK:
    		  break;
    	  case WARNING:
    		  return "warning()";
    	  case ERROR:
    		  return "error()";
    	  }
    	}
    	
    	return null;
    }

	// listener to the host component ___________________________________________
	//


   public interface IListener
    	extends Serializable
    {
    	public boolean isDeleteEnabled ();
    	public void reactOnNew ();
    	public void reactOnDelete ();
    	public void reactOnEditColumns ();
    	public void reactOnOpenExports ();
    	/**
    	 * Consulted by getRenderedDetail() on every call.
    	 */
    	public boolean checkIfItemIsSelected ();
    	/**
    	 * Its result selects the background paint in getStatusBgpaint().
    	 */
    	public ENUMEditorStatus getListStatus ();
    }
}
