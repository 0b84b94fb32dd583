/*
 * Moves view objects between an unassigned grid and an assigned grid. prepare fills both grids
 * from two lists and names the properties that give each row its id and name text; a second
 * prepare sets the listener that each move reports to. Assign and unassign actions move the
 * selected rows, the all-variants move every row, and each move updates both grid lists before
 * calling the listener.
 */
package org.daltenia.dataapp.view.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.util.PojoUtil;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.impl.FIXGRIDItem;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;

/**
 * The MultiSelection component manages the grid contents for the MultiSelectionUI grid
 * 
 */
@CCGenClass(expressionBase = "#{d.MultiSelectionUI}")
public class MultiSelection 
              extends PageBeanComponent
              implements Serializable
{
  
  /**
   * Told of each object moved into the assigned grid (addObject) or out of it (removeObject).
   */
  public interface IListener
                   extends Serializable
  {
    public abstract void addObject(Object viewObject);
    public abstract void removeObject(Object viewObject);
  }
  
  /**
   * Grid row wrapping one view object; as an inner class, its getters read the outer property
   * names at call time.
   */
  public class ViewObjectGridItem
                 extends FIXGRIDItem
                 implements Serializable
  {
    Object i_viewObject;
    public ViewObjectGridItem(Object viewObject)
    {
      i_viewObject = viewObject;
    }
    public Object getViewObject()
    {
      return i_viewObject;
    }
    public String getUd()
    {
      // The property value must be non-null, since toString is called on it.
      return PojoUtil.getPropertyValue(i_viewObject, m_propertyUd).toString();
    }
    public String getName()
    {
      return PojoUtil.getPropertyValue(i_viewObject, m_propertyName).toString();
    }
  }
  
  FIXGRIDListBinding<ViewObjectGridItem> m_assignedGrid = new  FIXGRIDListBinding<ViewObjectGridItem>();
  
  FIXGRIDListBinding<ViewObjectGridItem> m_unassignedGrid = new  FIXGRIDListBinding<ViewObjectGridItem>();
  
  /**
   * Must be set with prepare(IListener) before any assign or unassign action, because those
   * actions call it without a null check.
   */
  private IListener m_listener;
  String m_propertyUd;
  String m_propertyName;
 
  public String getRootExpressionUsedInPage()
  {
    return "#{d.MultiSelection}";
  }
  
  @Override
  public void initializePageBean( Map<String, String> initData )
  {
    super.initializePageBean(initData);
    
  }
  
  @Override
  public void initializePageBeanConfigItems( List<PageBeanConfigItem> configItems )
  {
    super.initializePageBeanConfigItems(configItems);
    
  }
  
  @Override
  public void onBeforeRendering()
  {
    
  }
  
  /**
   * Rebuilds both grids from scratch, and a null list leaves its grid empty; for example, two
   * assigned and three unassigned objects give two rows and three rows.
   */
  public void prepare( List<Object> assignedObjects
                     , List<Object> unassignedObjects
                     , String propertyUd
                     , String propertyName
                     )
  {
    m_propertyUd = propertyUd;
    m_propertyName = propertyName;
    m_assignedGrid.getItems().clear();
    if( assignedObjects != null )
    {
      for( Object assignedObject: assignedObjects )
      {
        m_assignedGrid.getItems().add(new ViewObjectGridItem(assignedObject));
      }
    }
    m_unassignedGrid.getItems().clear();
    if( unassignedObjects != null )
    {
      for( Object unassignedObject: unassignedObjects )
      {
        m_unassignedGrid.getItems().add(new ViewObjectGridItem(unassignedObject));
      }
    }
  }
  
  public void prepare( IListener listener )
  {
    m_listener = listener;
  }
  
  public FIXGRIDListBinding<ViewObjectGridItem> getAssignedGrid()
  {
    return m_assignedGrid;
  }

  public FIXGRIDListBinding<ViewObjectGridItem> getUnassignedGrid()
  {
    return m_unassignedGrid;
  }


  /**
   * Each selected unassigned row moves over and is focused in the assigned grid.
   */
  public void onAssignAction( ActionEvent event )
  {
    for( ViewObjectGridItem item: m_unassignedGrid.getSelectedItems() )
    {
      assignItem( item, true );
    }  
  }
  /**
   * Enabled only while a row is selected in the unassigned grid.
   */
  public boolean isAssignEnabled()
  {
    return m_unassignedGrid.isItemSelected();
  }

  public void onUnassignAction( ActionEvent event )
  {
    for( ViewObjectGridItem item: m_assignedGrid.getSelectedItems() )
    {
      unassignItem( item, true );
    }  
  }
  /**
   * Enabled only while a row is selected in the assigned grid.
   */
  public boolean isUnassignEnabled()
  {
    return m_assignedGrid.isItemSelected();
  }

  public void onAssignAllAction( ActionEvent event )
  {
    // iterate over a copy: assignItem removes from the unassigned list
    for( ViewObjectGridItem item: new ArrayList<ViewObjectGridItem>(m_unassignedGrid.getItems()) )
    {
      // No focus is requested, so selectAndFocusItem is not called during bulk moves.
      assignItem( item, false );
    }
  }

  public void onUnassignAllAction( ActionEvent event )
  {
    // iterate over a copy: unassignItem removes from the assigned list
    for( ViewObjectGridItem item: new ArrayList<ViewObjectGridItem>(m_assignedGrid.getItems()) )
    {
      unassignItem( item, false );
    }
  }
  
  /**
   * When focus is set, the moved row becomes the selected and focused row of the assigned grid.
   */
  private void assignItem( ViewObjectGridItem item, boolean focus )
  {
    m_unassignedGrid.getItems().remove(item);
    m_assignedGrid.getItems().add(item);
    m_listener.addObject(item.getViewObject());
    if( focus )
      m_assignedGrid.selectAndFocusItem(item);
  }
  
  private void unassignItem( ViewObjectGridItem item, boolean focus)
  {
    m_unassignedGrid.getItems().add(item);
    m_assignedGrid.getItems().remove(item);
    m_listener.removeObject(item.getViewObject());
    if( focus )
      m_unassignedGrid.selectAndFocusItem(item);
  }
  
}
