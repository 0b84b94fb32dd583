package org.daltenia.dataapp.view.app.util;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.datacontext.util.DataContextChangeDetector;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.FrameOutestEditor;
import org.daltenia.dataapp.view.app.actions.IViewAction;
import org.daltenia.dataapp.view.app.actions.ViewActionDetailPlugin;
import org.daltenia.dataapp.view.app.actions.ViewActionManager;
import org.daltenia.dataapp.view.chronology.ChronologyItem;
import org.daltenia.dataapp.view.chronology.ENUMChronologyAction;
import org.daltenia.dataapp.view.chronology.SessionChronology;
import org.daltenia.dataapp.view.validation.ErrorOutput;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.defaultscreens.YESNOPopup;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Base class for all editors inside the viewpage that contain all the 
 * standard functionality   
 */
public abstract class EditorBeanInstanceFrameOutestEditor<BEANCLASS> extends EditorBeanInstanceBase<BEANCLASS> implements IRunningInEmbeddedMode
{
    // ARCHITECTURAL CONSTRAINT:
    //  - the content of this editor shows an FrameOutestEditor
    
    // embedded mode
    // ------------------------------------------------------------------------
    // In this mode the content of the frame is shown inside the page
    // of another page bean.
    // In this mode also following changes are done compared to default mode:
    //  - frame headers are hidden
    
    public static class DefaultListener implements IListener 
    {
        /**
         * Grid that opened this editor; cancel closes its detail area and save refreshes it.
         */
        BeanDataGridWithEditor<?> i_gridWithEditor;
        
        public DefaultListener (BeanDataGridWithEditor<?> gridWithEditor)
        {
            i_gridWithEditor = gridWithEditor;
        }

        @Override
        public void reactOnCancel() {
            i_gridWithEditor.closeDetailContent(false, null);
        }

        @Override
        public void reactOnSave() {
            i_gridWithEditor.onRefreshAction(null);
        }
        
    }
    
    public static interface IListener
    {
        public void reactOnCancel ();
        
        public void reactOnSave ();
    }

    private IListener m_listener;
    
    FrameOutestEditor m_frame;

    // request ids of the last validate, save and synchronize
    String m_validateRequestId = null;
    String m_saveRequestId = null;
    String m_synchronizeRequestId = null;
    DataContextChangeDetector m_dataContextChangeDetector;
    
    //********************************************************************************************************
    // check if the bean content is dirty may change after onSave is executed - then check this here
    //********************************************************************************************************
    String m_updateStatusAfterPostPrepare; 
    
    /**
     * standard constructor
     */
    public EditorBeanInstanceFrameOutestEditor ()
    {
        // createFrame is called from the constructor, so an override runs before the subclass's
        // own field initializers.
        m_frame = createFrame();
        m_frame.prepare(new FrameOutestEditor.DefaultListener ()
        {
            @Override
            public void reactOnValidate ()
            {
                validate ();
            }
            
            @Override
            public void reactOnSave ()
            {
                save ();
            }

            @Override
            public void reactOnSynchronize ()
            {
                synchronize ();
            }
            
            @Override
            public void reactOnCancel ()
            {
                cancel (); 
            }
            
            @Override
            public boolean checkIfContentIsDirty ()
            {
                // The frame is always told the content is dirty; the editor's own
                // checkIfContentIsDirty below is a separate check.
                return true;
            }
            
            @Override
            public ENUMEditMode getEditMode ()
            {
                return EditorBeanInstanceFrameOutestEditor.this.getEditMode ();
            }
            
            @Override
            public void reactOnViewActionInvoked(IViewAction viewAction)
            {
                executeViewAction (viewAction);
            }
            
        });
    }
    
    protected FrameOutestEditor createFrame ()
    {
        return new FrameOutestEditor ();
    }
    
    /**
     * standard prepare
     */
    public void prepare (ENUMEditMode editMode, DCDataContext<?> dataContext, BEANCLASS bean)
    {
        // synchronize reads the detector, so it is set before super.prepare in case preparation
        // leads to synchronize.
        m_dataContextChangeDetector = new DataContextChangeDetector (dataContext);
        super.prepare(editMode, dataContext, bean); 
        addViewActions ();
        // Every prepare of an existing bean adds a VIEWED item, including the switch from NEW to
        // EDIT after a save and a reload; a new, not yet saved bean is not recorded.
        if (editMode != ENUMEditMode.NEW)
            SessionChronology.instance().addChronologyItem(new ChronologyItem (getBean(), ENUMChronologyAction.VIEWED));
    }
    
    /**
     * allows prepare a listener 
     */
    public void prepareListener (IListener listener)
    {
        m_listener = listener;
    }
    
    /**
     * prepare editor to be used embedded in another page (hides the headers of the frame)
     */
    public void prepareRunningInEmbeddedMode ()
    {
        // Headers are hidden before the frame switches to embedded mode.
        m_frame.setHideAllHeaders(true);
        m_frame.prepareRunningInEmbeddedMode();
    }
    
    /**
     * save is always collecting validation messages of all types - in case that there are any message
     * of type warnings then it is asked for the user if the data shall be saved nevertheless
     */
    protected void save ()
    {
        // The user is asked only when the result passes with warnings ignored and holds a warning.
        // Yes runs the whole save again with warnings ignored; No does nothing.
        ValidationResult result = save (false);
        if (result.isValid(true))
        {
            if (result.checkIfContainsWaning())
            {
                YESNOPopup.createInstance("", SelfI18N.instance().lit("msgWarningsSavingData"), new YESNOPopup.IYesNoListener ()
                {
                    @Override
                    public void reactOnYes ()
                    {
                        save (true);
                    }

                    @Override
                    public void reactOnNo ()
                    {
                    }

                });
            }
        }
    }
    
    /**
     * a boolean is given to control if saving shall
     * occur despite of warnings
     */
    protected ValidationResult save (boolean ignoreWarnings)
    {
        // Stored first so that a synchronize in this same request is skipped by
        // checkIfToExecuteSynchronize.
        m_saveRequestId = HttpSessionAccess.getCurrentRequestId();
        
        ValidationResult result = new ValidationResult ();
        try
        {
            saveExecute (result, ignoreWarnings);
            // publish this validation result
            ValidationResultMessaging.instance().publishValidationPerformed (m_dataContext, result);
            
            // Follow-up steps run only for a valid result. With ignoreWarnings false, a warning
            // can block them.
            if (result.isValid(ignoreWarnings))
            {
                if (getEditMode() == ENUMEditMode.NEW)
                {
                    // A new bean becomes an edited one. Re-preparing renews the change detector
                    // and view actions, and adds a VIEWED item ahead of the SAVED item.
                    prepare (ENUMEditMode.EDIT, m_dataContext, getBean());
                }
                
                if (m_listener != null)
                    m_listener.reactOnSave();
                
                SessionChronology.instance().addChronologyItem(new ChronologyItem (getBean(), ENUMChronologyAction.SAVED));
                ValidationResultMessaging.instance().publishSavePerformed(m_dataContext);
                
                // success message
                Statusbar.outputSuccess (SelfI18N.instance().lit("msgDataSaved")); 
                
                // reset the post-prepare state of the data context
                m_updateStatusAfterPostPrepare = null;
            }
        }
        catch (Throwable t)
        {            
            // publish this validation result
            ValidationResultMessaging.instance().publishValidationPerformed (m_dataContext, result);

            // The result is still published and returned on failure, holding whatever messages
            // were collected before the throw.
            ErrorOutput.instance().outputErrorToStatusbar (SelfI18N.instance().lit("msgErrorSavingData"), t);
        }
        return result;
    }
    
    protected void saveExecute (ValidationResult result, boolean ignoreWarnings)
    {
        getController().save(result, ignoreWarnings);
    }

    @Override
    public boolean checkIfContentIsDirty ()
    {
        // Plain change flag; used as is when no snapshot was taken after post-prepare.
        boolean result = m_dataContext.checkIfContentWasChanged();
        if (m_updateStatusAfterPostPrepare != null)
        {
            String currentUpdateStatus = m_dataContext.calculateObjectUpdateStatus();
            // Content whose update status still equals the snapshot counts as clean, even if the
            // data context reports changes, such as those made by synchronize during post-prepare.
            if (ValueManager.checkIfStringsAreEqual(currentUpdateStatus, m_updateStatusAfterPostPrepare))
                return false;
        }
        return result;
    }

    /**
     * use listener if prepared
     */
    protected void cancel ()
    {
        if (m_listener != null)
            m_listener.reactOnCancel();
    }
    
    protected void validate ()
    {
        // Stored so that a synchronize in this same request is skipped.
        m_validateRequestId = HttpSessionAccess.getCurrentRequestId();

        HttpSessionAccess.getCurrentRequestId();
        
        ValidationResult result = new ValidationResult ();
        getController().validate(result);
        // The active result is set before publishing, so receivers see the new result as active.
        getDataContext().getAttachedDataContextInfoValidationResult().setActiveResult(result);

        // publish this validation result
        ValidationResultMessaging.instance().publishValidationPerformed (m_dataContext, result);

        // success message only if the data are also valid 
        if (result.isValid(false))
        {
            Statusbar.outputSuccess(SelfI18N.instance().lit("msgDataValidated"));
        }
    }

    protected void synchronize ()
    {
        // Stored before the check, because the check compares it with the save and validate ids of
        // this request.
        m_synchronizeRequestId = HttpSessionAccess.getCurrentRequestId();
        
        // When skipped, the previous active validation result stays in place.
        if (!checkIfToExecuteSynchronize ())
            return;
        
        ValidationResult result = new ValidationResult ();
        
        getController().synchronize(result);

        getDataContext().getAttachedDataContextInfoValidationResult().setActiveResult(result);

        // publish this validation result
        ValidationResultMessaging.instance().publishSynchronizationPerformed (m_dataContext, result);
    }
    
    /**
     * in case of the frame editor the active content is mainly represented via the frame
     */
    public FrameOutestEditor getFrame ()
    {
        return m_frame;
    }
    
    /**
     * empty the controller and the data context and prepare the content again
     */
    public void reloadContent (ENUMEditMode editMode)
    {
        try
        {
            // Order matters: controller is destroyed, data reloaded, then prepared again on the
            // reloaded home object. A failure part way is only reported to the status bar.
            m_controller.destroy();
            m_dataContext.reloadContent();
            prepare(editMode, m_dataContext, (BEANCLASS)m_dataContext.getHomeObject());
        }
        catch (Throwable t)
        {
            ErrorOutput.instance().outputErrorToStatusbar(t);
        }
    }
    
    //*************************************************************************************
    // implementation of abstract methods 
    //*************************************************************************************
    
    /**
     * synchronize after prepare and remember the update status of the data context
     */
    @Override
    protected void processPostPrepare()
    {
        // call synchronize for each editor
        synchronize ();
        
        // and determine current update status 
        m_updateStatusAfterPostPrepare = getDataContext().calculateObjectUpdateStatus();
    }
    
    /**
     * check if a standard logic is necessary to execute synchronize
     */
    protected boolean checkIfToExecuteSynchronize ()
    {
        // prevent synchronization after save 
        if (ValueManager.checkIfStringsAreEqual(m_synchronizeRequestId, m_saveRequestId))
            return false;
        // prevent synchronization after validate
        if (ValueManager.checkIfStringsAreEqual(m_synchronizeRequestId, m_validateRequestId))
            return false;
        // synchronize is only supported on top level editors
        if (getDataContext().getParentDataContext() != null)
            return false;
        // only synchronize when changes had been made to the data context
        if (!m_dataContextChangeDetector.checkIfChanged(m_synchronizeRequestId))
            return false;
        
        // All checks passed: same request saw no save or validate, editor is top level, and the
        // data context changed.
        return true; 
    }

    /**
     * execute a view action
     */
    protected void executeViewAction (IViewAction viewAction)
    {
        // Only detail plugin actions are executed; any other action type is ignored.
        if (viewAction instanceof ViewActionDetailPlugin)
        {
            ((ViewActionDetailPlugin)viewAction).execute(this, getBean());
        }
    }
    
    /**
     * collect and add view action via action manager: collects all actions of type detail plugin 
     */
    protected void addViewActions ()
    {
        List<ViewActionDetailPlugin> actionDetailPlugins = ViewActionManager.instance().findViewActionDetailPlugins(getBean());
        // Copied because a List of ViewActionDetailPlugin cannot be assigned to a List of
        // IViewAction. Each prepare replaces the frame's actions.
        List<IViewAction> viewActions = new ArrayList<> (); 
        for (ViewActionDetailPlugin actionDetailPlugin : actionDetailPlugins)
        {
            viewActions.add(actionDetailPlugin);
        }
        m_frame.setPluginViewActions (viewActions);
    }

}
