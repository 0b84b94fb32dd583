/*
 * Shows the entity locks that the lock manager currently holds in a data grid, and lets an admin
 * release the selected ones. The grid is loaded in the constructor and reloaded after every unlock
 * or refresh action. The unlock action reads the grid's selection, calls the lock manager once for
 * each selected record, then reloads.
 */
package org.daltenia.dataapp.view.lock;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccaddons.pbc.datagridview2.CCDataGridView2;
import org.daltenia.dataapp.lock.LockManager;
import org.daltenia.dataapp.lock.memory.LockRecord;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;

/**
 * Admin for entity locks
 */
@CCGenClass(expressionBase = "#{d.LockAdmin}")

public class LockAdmin 
    extends PageBeanComponent
    implements Serializable
{
    
    public interface IListener
        extends Serializable
    {
        
    }

    private IListener m_listener;
        
    /**
     * Returns the same expression as the class annotation's expressionBase, so the two have to
     * change together.
     */
    public String getRootExpressionUsedInPage()
    {
        return "#{d.LockAdmin}";
    } 

    /**
     * Field initializers run before this body, so the grid already exists when it is first filled
     * here.
     */
    public LockAdmin( )
    {
        // pass initial data
        refreshData();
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
    
    CCDataGridView2<LockRecord> m_dataGrid = new CCDataGridView2<LockRecord>(LockRecord.class);
    public CCDataGridView2 getDataGrid()
    {
        return m_dataGrid;
    }
    
    public void onUnlockAction( ActionEvent a_event )
    {
        // An empty selection makes no unlock calls, but the grid is still reloaded below.
        Set<LockRecord> lrs = m_dataGrid.getSelectedObjects();
        for ( LockRecord lr : lrs )
        {
            LockManager.instance().unlock(lr.getObjectType(), lr.getObjectId());
        }
        // Reloading afterwards makes the grid show the lock manager's state after the unlocks.
        refreshData();
    }
    
    public void onRefreshAction( ActionEvent a_event )
    {
        refreshData();
    }
    
    public boolean getAvailableUnlock()
    {
        // Enables unlocking as soon as any row is selected.
        return m_dataGrid.getSelectedObject() != null;
    }
    
    private void refreshData()
    {
        List<LockRecord> l = LockManager.instance().queryLockRecords();
        // Each call replaces the grid content with a fresh query. The anonymous listener overrides
        // nothing, so the grid keeps the default listener behaviour.
        m_dataGrid.prepare(l, new CCDataGridView2.DefaultListener<LockRecord>(){

            
        });
    }
    
}
