/*
 * Page bean component registered under the expression #{d.EditorPlugin}. The page-bean
 * initialization hooks only delegate to the base class, and rendering preparation does nothing.
 * prepare stores a listener whose interface declares no methods.
 */
package org.daltenia.dataapp.view.meta;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;

@CCGenClass(expressionBase = "#{d.EditorPlugin}")

public class EditorPlugin 
    extends PageBeanComponent
    implements Serializable
{
    
    public interface IListener
        extends Serializable
    {
        
    }

    private IListener m_listener;
        
    /**
     * Must stay equal to the class annotation's expressionBase, since both name the same page
     * expression.
     */
    public String getRootExpressionUsedInPage()
    {
        return "#{d.EditorPlugin}";
    } 

    public EditorPlugin( )
    {
    }
    
    public void prepare( IListener a_listener )
    {
        m_listener = a_listener;
    }

    @Override
    public void initializePageBean( Map<String,String> a_initParameters )
    {
        super.initializePageBean(a_initParameters);
    }
    
    @Override
    public void initializePageBeanConfigItems( List<PageBeanConfigItem> a_configItems )
    {
        super.initializePageBeanConfigItems(a_configItems);
    }
    
    @Override
    public void onBeforeRendering( )
    {
    }
}
