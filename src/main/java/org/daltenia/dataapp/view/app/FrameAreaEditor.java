/*
 * Page bean component that frames an area with an optional header label, a width and height, and
 * an error flag. The host passes an IListener to prepare(), and isError() asks that listener on
 * each call. The header's visibility defaults to true and can be switched off through the
 * "showHeader" init data entry or its setter.
 */
package org.daltenia.dataapp.view.app;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * The expression base here names the same expression that getRootExpressionUsedInPage() returns.
 */
@CCGenClass(expressionBase="#{d.FrameAreaEditor}")
public class FrameAreaEditor extends PageBeanComponent 
	implements Serializable
{

	// listener to host component ______________________________________________
	//
	
	private IListener m_listener;
    
	public String getRootExpressionUsedInPage()
	{
        return "#{d."+"FrameAreaEditor"+"}";
    }
	
	/**
	 * Until this is called there is no listener, and isError() reports false.
	 */
	public void prepare (
						 IListener listener)
	{
		m_listener = listener;
		
	}
	
	// public elements of the component ________________________________________
	//
	
	private String m_headerLabel = null;
	
	/**
	 * Width and height are kept as strings, defaulting to "100%".
	 */
	String m_height = "100%";

	String m_width = "100%";
	
	public void initComponentFrame (String headerLabel)
	{
		m_headerLabel = headerLabel;
	}

	public String getHeight()
	{
		return m_height;
	}

	public void setHeight(String value)
	{
		m_height = value;
	}

	public String getWidth()
	{
		return m_width;
	}

	public void setWidth(String value)
	{
		m_width = value;
	}

	public String getHeaderLabel()
	{
		return m_headerLabel;
	}
	
	/**
	 * The error state is not stored here; it is asked from the listener on every call.
	 */
	public boolean isError ()
	{
		if (m_listener != null)
			return m_listener.hasError();
		return false;
	}
	
	private boolean m_showHeader = true;
	
	public boolean isShowHeader()
	{
		return m_showHeader;
	}

	public void setShowHeader(boolean showHeader)
	{
		m_showHeader = showHeader;
	}

	// standard methods _________________________________________________________
	//
    
    @Override
    public void initializePageBean (Map<String, String> initData)
    {
    	super.initializePageBean(initData);
    	
		// Only an explicit "showHeader" entry changes the flag; true is passed to decodeBoolean as
		// the fallback value.
		if (   initData != null
			&& initData.containsKey("showHeader"))
		{
			m_showHeader = ValueManager.decodeBoolean(initData.get("showHeader"), true);
		}

    }


    
    @Override
    public void initializePageBeanConfigItems (List<PageBeanConfigItem> configItems)
    {
        super.initializePageBeanConfigItems(configItems);
    }
    
    @Override
    public void onBeforeRendering() {}
    
    // listener to the host component ___________________________________________
    //
    
    public interface IListener
    	extends Serializable
    {
    	public boolean hasError();
    }
}
