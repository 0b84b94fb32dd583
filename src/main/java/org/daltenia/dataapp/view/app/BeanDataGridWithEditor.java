/*
 * Builds a master/detail data grid page bean for any bean class. A grid wrapper renders the rows.
 * A controller creates, reads and describes beans, and a listener handles selection, detail
 * editors and deletion. Construction creates the wrapper and installs its page bean. prepare then
 * routes the wrapper's events back into this class, registers usage variants for the data class
 * and refreshes the grid, so it must run before any action that uses the controller or listener.
 * Page setup arrives through initializePageBean and initializePageBeanConfigItems, which fill the
 * shared configuration and push it into the wrapper.
 */
package org.daltenia.dataapp.view.app;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumn;
import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumnExit;
import org.daltenia.ccee.usagevariants.UsageVariantManager;
import org.daltenia.dataapp.controller.app.IBeanDataGridController;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperStraight;
import org.daltenia.dataapp.view.app.datagridmgmt.DefaultDataGridListenerWrapper;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.dataapp.view.validation.ValidationResultOutput;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.defaultscreens.OKPopup;
import org.daltenia.jsfserver.defaultscreens.YESNOPopup;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.util.valuemgmt.PojoManager;

/**
 * The expression base here matches the string returned by getRootExpressionUsedInPage, so the two
 * must change together.
 */
@CCGenClass(expressionBase = "#{d.BeanDataGridWithEditor}")
public class BeanDataGridWithEditor<BEANCLASS> extends BeanDataGridWithEditorBase<BEANCLASS> implements Serializable {

    /**
     * Transfers the ongoing operations (grid events with bean objects) to the provider class
     */
    public static interface IListener<BEANCLASS> extends IBeanDataGridViewListener<BEANCLASS> {

    }

    /**
     * No-op listener: selection and refresh do nothing, and createDetailUI and deleteObject both
     * return null; removeSelectedObjectExecute treats that null delete result as success and
     * removes the row.
     */
    public static class DefaultListener<BEANCLASS> implements IListener<BEANCLASS> {

        @Override
        public void reactOnSelection(BEANCLASS object) {

        }

        @Override
        public EditorBeanInstanceFrameOutestEditor<BEANCLASS> createDetailUI(ENUMEditMode editMode, BEANCLASS object) {
            return null;
        }

        @Override
        public ValidationResult deleteObject(BEANCLASS object) {
            return null;
        }

        @Override
        public void reactOnGridDataRefreshed() {
        }
    }

    /**
     * Page call definition of the grid
     */
    BeanDataGridWithEditorConfiguration m_gridConfiguration = new BeanDataGridWithEditorConfiguration();

    /**
     * Null until prepare runs; onCreateAction and readObjectsOnGridFilterUpdated check for null
     * before use, while getGridBeanDefinition requires it to be set.
     */
    IBeanDataGridController<BEANCLASS> m_controller;

    /**
     * Internal grid view implementation
     */
    IDataGridWrapper<BEANCLASS> m_gridWrapper;

    /**
     * False by default, so the wrapper's filter callback returns null instead of reading beans;
     * set it through prepareReadObjectsViaOwnImplementation.
     */
    boolean m_readObjectsViaOwnImplementation = false;

    public BeanDataGridWithEditor() {
        this(Object.class);
    }

    public BeanDataGridWithEditor(Class beanClass) {
        // Persist id joins the runtime class and bean class names, e.g. the no-arg constructor
        // gives "org.daltenia.dataapp.view.app.BeanDataGridWithEditor_java.lang.Object". Subclasses
        // get their own id.
        getMasterDetailUI().setPersistid(getClass().getName() + "_" + beanClass.getName());
        // createDataGridViewWrapper is overridable and called from the constructor, so an override
        // runs before the subclass's own field initializers have executed.
        m_gridWrapper = createDataGridViewWrapper(beanClass);
        setGridUI(m_gridWrapper.getPageBean());
    }

    /**
     * Takes a caller-supplied wrapper instead of calling createDataGridViewWrapper; the persist id
     * is built the same way as in the other constructor.
     */
    public BeanDataGridWithEditor(Class beanClass, IDataGridWrapper<BEANCLASS> gridWrapper) {
        getMasterDetailUI().setPersistid(getClass().getName() + "_" + beanClass.getName());
        m_gridWrapper = gridWrapper;
        setGridUI(m_gridWrapper.getPageBean());
    }

    public String getRootExpressionUsedInPage() {
        return "#{d.BeanDataGridWithEditor}";
    }

    /**
     * If set, objects are read via readObjectsOnGridFilterUpdated(...) when the grid filter is updated.
     */
    public void prepareReadObjectsViaOwnImplementation(boolean value) {
        m_readObjectsViaOwnImplementation = value;
    }

    /**
     * Triggers the GUI for a data grid with the handlers provided
     */
    public void prepare(Class<BEANCLASS> dataClass, IBeanDataGridController<BEANCLASS> controller, IBeanDataGridViewListener<BEANCLASS> listener) {
        setDataGridViewListener(listener);
        m_controller = controller;
        // The anonymous adapter turns grid events into calls on this instance: showing a bean
        // opens it in EDIT mode, selecting notifies the listeners, and a filter update reads
        // objects only when own-implementation reading is enabled.
        m_gridWrapper.prepare(new DefaultDataGridListenerWrapper<BEANCLASS>() {

            @Override
            public void reactOnBeanToBeShown(BEANCLASS bean) {
                reactOnGridExecute(bean);
            }

            @Override
            public void reactOnBeanSelected(BEANCLASS bean) {
                reactOnGridSelect(bean); // process listener
            }

            @Override
            public List<BEANCLASS> readObjectsOnGridFilterUpdated(Object[] conditions) {
                // The flag is read on each filter update rather than at prepare time, so changing
                // it later affects the next filter change.
                if (!m_readObjectsViaOwnImplementation) {
                    return null;
                } else {
                    // Qualified with BeanDataGridWithEditor.this because the anonymous class
                    // declares a method of the same name; an unqualified call would call itself
                    // endlessly.
                    return BeanDataGridWithEditor.this.readObjectsOnGridFilterUpdated(conditions); // wrapped method
                }
            }
        });

        // The manager is keyed by the fixed name "DataGridEditor" and the data class name, so
        // grids for the same bean class pass the same key.
        UsageVariantManager uvm = new UsageVariantManager("DataGridEditor", dataClass.getName(), m_gridWrapper.getExtractApply());
        uvm.activate(true);
        m_usageVariants.prepare(uvm, null);

        // refresh the grid - now that the prepare has occurred
        refreshGrid();
    }

    /**
     * The configuration is stored and pushed to the wrapper before the main prepare, so the grid
     * refresh at the end of prepare already runs with it.
     */
    public void prepare(BeanDataGridWithEditorConfiguration configuration, Class<BEANCLASS> dataClass, IBeanDataGridController<BEANCLASS> controller,
            IBeanDataGridViewListener<BEANCLASS> listener) {

        // transfer the configuration and refresh configuration
        m_gridConfiguration = configuration;
        m_gridWrapper.refreshConfiguration(m_gridConfiguration);

        // default refreshes running with the input data
        prepare(dataClass, controller, listener);

    }

    public BeanDataGridWithEditorConfiguration getGridConfiguration() {
        return m_gridConfiguration;
    }

    public IDataGridWrapper<BEANCLASS> getGridWrapper() {
        return m_gridWrapper;
    }

    public boolean isShowInternalHeader() {
        return m_gridConfiguration.isShowInternalHeader();
    }

    /**
     * The external header is shown exactly when the internal one is not.
     */
    public boolean isShowExternalHeader() {
        return !isShowInternalHeader();
    }

    @Override
    public void initializePageBean(Map<String, String> initData) {
        super.initializePageBean(initData);
        // Map entries are copied onto the configuration's properties; a null map leaves the
        // configuration as it was.
        if (initData != null) {
            PojoManager.transferStringMapDataIntoPojo(initData, m_gridConfiguration, false);
        }
    }

    @Override
    public void initializePageBeanConfigItems(List<PageBeanConfigItem> configItems) {
        super.initializePageBeanConfigItems(configItems);

        // Columns are rebuilt from scratch on each call, so calling again does not duplicate them;
        // config items of any other type are skipped.
        m_gridConfiguration.getColumns().clear();
        int numberOfColumnsAdded = 0;
        for (PageBeanConfigItem ci : configItems) {
            // ConfigurationColumnExit items are accepted too and are built as ConfigurationColumnExit.
            if (ConfigurationColumn.class.getSimpleName().equals(ci.getType()) || ConfigurationColumnExit.class.getSimpleName().equals(ci.getType())) {
                // The exit type is tested first so such items are created as
                // ConfigurationColumnExit; every other item that passed the filter becomes a plain
                // ConfigurationColumn.
                Class ccClass = ConfigurationColumnExit.class.getSimpleName().equals(ci.getType()) ? ConfigurationColumnExit.class : ConfigurationColumn.class;
                ConfigurationColumn cc = (ConfigurationColumn) PojoManager.createPojoFromStringMapData(ccClass, ci.getParams(), false);
                m_gridConfiguration.getColumns().add(cc);
                numberOfColumnsAdded++;
            }
        }

        // cross column filter only with more than one column
        if (numberOfColumnsAdded <= 1) {
            // For example zero or one configured column sets false, while three columns set true.
            m_gridConfiguration.setWithCrossColumnFilter(false);
        } else {
            m_gridConfiguration.setWithCrossColumnFilter(true);
        }

        // Pushes the rebuilt columns and the cross-column filter flag into the wrapper.
        m_gridWrapper.refreshConfiguration(m_gridConfiguration);
    }

    @Override
    public boolean getAvailableRemove() {
        // Remove is offered only when the base class allows it and the grid reports a selected
        // item.
        if (!super.getAvailableRemove()) {
            return false;
        }
        return m_gridWrapper.checkIfItemIsSelected();
    }

    public void onRefreshAction(ActionEvent event) {
        refreshGrid();
    }

    public void onColumnsAction(ActionEvent event) {
        m_gridWrapper.getGrid().onEditColumnDetails(null);
    }

    public void onExportAction(ActionEvent event) {
        m_gridWrapper.getGrid().onOpenGridExportFunctions(event);
    }

    public void onCreateAction(ActionEvent event) {
        // Without a controller no bean can be created, so a popup naming the localized "btnNew"
        // label is shown instead.
        if (m_controller != null) {
            BEANCLASS object = m_controller.createBean();
            // The new bean is passed to showDetail in NEW mode before the passive listeners are
            // notified of the creation.
            showDetail(object, ENUMEditMode.NEW, true);

            // pass a reaction to the passive listeners
            for (IBeanDataGridViewPassiveListener<BEANCLASS> passiveListener : m_passiveListeners) {
                passiveListener.reactOnCreationInvoked(object);
            }

        } else {
            OKPopup popup = OKPopup.createInstance("No controller available", "Function\n" + readLiteral("btnNew") + "\n can not be executed!");
            popup.getModalPopup().setLeftTopReferenceCentered();
        }
    }

    public void onEditAction(ActionEvent event) {
        BEANCLASS object = m_gridWrapper.getSelectedObject();
        showDetail(object, ENUMEditMode.EDIT, true);
    }

    public void onCopyAction(ActionEvent event) {
        showNotImplementedYetPopup(readLiteral("btnCopy"));
    }

    public void onRemoveAction(ActionEvent event) {
        // Removal runs only after the user confirms with Yes; No does nothing.
        YESNOPopup.createInstance(SelfI18N.instance().lit("msgRemoveObjectTitle"), SelfI18N.instance().lit("msgRemoveObject"), new YESNOPopup.IYesNoListener() {

            @Override
            public void reactOnYes() {
                removeSelectedObjectExecute();
            }

            @Override
            public void reactOnNo() {
            }
        });
    }

    public void onShowBeanDefinition(ActionEvent event) {
        OKPopup.createInstance(SelfI18N.instance().lit("msgBeanDefinitionTitle"), getGridBeanDefinition(), new OKPopup.IOKListener() {

            @Override
            public void reactOnOK() {

            }
        });
    }

    protected String getGridBeanDefinition() {
        // Depends on prepare having set the controller.
        return m_controller.getBeanDefinition();
    }

    @Override
    protected void updateExistingItem(BEANCLASS originalObject, BEANCLASS bean) {
        m_gridWrapper.updateExisitingItem(originalObject, bean);
    }

    @Override
    protected void refreshGrid() {
        m_gridWrapper.refreshGrid();
    }

    /**
     * Actual execution of the remove cycle
     */
    protected void removeSelectedObjectExecute() {
        BEANCLASS selectedObject = m_gridWrapper.getSelectedObject();
        // The main listener decides whether deletion succeeded: a null result or a result that is
        // not invalid both count as success.
        ValidationResult result = getDataGridViewListener().deleteObject(selectedObject);
        // On failure the errors go to the status bar with a localized heading and the row stays in
        // the grid.
        if (result != null && result.isInvalid()) {
            ValidationResultOutput.outputValidationResultErrorsToStatusbar(result, SelfI18N.instance().lit("msgProblemRemovingObject"));
        } else {
            // On success the selected row is removed from the grid and the detail area is cleared.
            m_gridWrapper.removeItem(m_gridWrapper.getSelectedObject());
            clearDetail();
        }

    }

    protected void reactOnGridExecute(BEANCLASS object) {
        // Only Serializable beans are opened for editing, since the error text says they are
        // cloned; anything else throws an Error rather than an exception.
        if (object instanceof Serializable) {
            showDetail(object, ENUMEditMode.EDIT, true);
        } else {
            throw new Error("Class must implement interface Serializable in order to be cloned.");
        }
    }

    protected void reactOnGridSelect(BEANCLASS object) {

        // pass a reaction to the main configured listener
        if (getDataGridViewListener() != null) {
            // The main listener is optional here; passive listeners are notified afterwards
            // whether or not it exists.
            getDataGridViewListener().reactOnSelection(object);
        }

        // pass a reaction to the passive listeners
        for (IBeanDataGridViewPassiveListener<BEANCLASS> passiveListener : m_passiveListeners) {
            passiveListener.reactOnSelection(object);
        }
    }

    /**
     * Reads the objects via the controller when the grid filter is updated - can be overwritten
     */
    protected List<BEANCLASS> readObjectsOnGridFilterUpdated(Object[] conditions) {
        // Returns null when no controller has been prepared; subclasses override this to read
        // beans another way.
        if (m_controller != null) {
            return m_controller.readBeans(conditions);
        }
        return null;
    }

    /**
     * Creates the default grid view implementation - other grid view implementations can be used by overwriting this method.
     */
    protected IDataGridWrapper<BEANCLASS> createDataGridViewWrapper(Class beanClass) {
        // Default wrapper for the bean class; replace it by overriding this factory or by passing
        // a wrapper to the two-argument constructor.
        return new CCDataGridView2DOFWWrapperStraight<>(beanClass);
    }

    private void showNotImplementedYetPopup(String function) {
        // Used by onCopyAction; the title and text are fixed strings apart from the function name,
        // and the popup is placed centered like the no-controller popup.
        OKPopup popup = OKPopup.createInstance("Not implemented yet", "Function\n" + function + "\n not implemented yet");
        popup.getModalPopup().setLeftTopReferenceCentered();
    }

}
