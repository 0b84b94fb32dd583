/*
 * Binds one bean instance to a page bean and lazily builds, per key, property adapters, action
 * adapters and embedded grid and detail page beans for it. prepare must be called first: it drops
 * the adapters and embedded page beans of any earlier bean and takes the data context and
 * controller. Status values, with their images, colors and bgpaint expressions, are derived from
 * the active validation result attached to that data context. The constructor registers on the
 * DialogMessageBus so that validation messages for a data context inside this one are shown.
 * destroy undoes that registration and destroys embedded page beans. Registered listeners are told
 * about property updates and selections coming from property adapters.
 */
package org.daltenia.dataapp.view.app.adapters;

import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceBeanGridPageBean;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceDetailPageBean;
import org.daltenia.dataapp.logic.validation.ENUMValidationInfoType;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.view.app.BeanViewFactory;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.IRefreshData;
import org.daltenia.dataapp.view.app.ProviderFactoryEditorBeanInstance;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.dataapp.view.app.util.IRunningInEmbeddedMode;
import org.daltenia.dataapp.view.messages.impl.MessageDataContextValidation;
import org.daltenia.dataapp.view.validation.ValidationResultOutput;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.adapter.IBeanAccess;
import org.daltenia.jsfserver.messages.DialogMessageBus;
import org.daltenia.jsfserver.messages.IDialogMessageBusListener;
import org.daltenia.jsfserver.pagebean.IDestroyable;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.jsfserver.util.IPropertyResolverAware2;
import org.daltenia.util.map.LazyLoadingMap;
import org.daltenia.util.valuemgmt.ValueManager;

public class BeanInstanceAdapter<BEANCLASS> implements IBeanAccess<BEANCLASS>, IPropertyResolverAware2, IDestroyable,
        IRefreshData {
    /**
     * Listener to class.
     */
    public static interface IListener {
        /**
         * Receives the property name of the adapter passed to processPropertyAdapterSelection.
         */
        public void reactOnSelectedWhenRunningInSelectionMode(String prop);

        /**
         * Receives the property name whenever a property adapter reports a grid selection or an
         * update of its value.
         */
        public void reactOnPropertyUpdateByUI(String prop);
    }

    /**
     * Default listener implementation so that only those methods have to be implemented which are really needed
     */
    public static class DefaultListener implements IListener {
        public void reactOnSelectedWhenRunningInSelectionMode(String prop) {
        };

        public void reactOnPropertyUpdateByUI(String prop) {
        };
    }

    /**
     * Both creators come from ProviderFactoryEditorBeanInstance.instance() and are used by
     * createBeanDetail and createBeanGrid.
     */
    ICreateInstanceDetailPageBean m_createInstanceDetailPageBean = ProviderFactoryEditorBeanInstance.instance();

    ICreateInstanceBeanGridPageBean m_createInstanceBeanGridPageBean = ProviderFactoryEditorBeanInstance.instance();

    DCDataContext<BEANCLASS> m_beanDataContext;

    BEANCLASS m_bean;

    IBeanInstanceController<BEANCLASS> m_controller;

    /**
     * Keyed by property name; an entry is created on first lookup by the loader set in the
     * constructor.
     */
    LazyLoadingMap<BeanPropertyAdapter<BEANCLASS>> m_adapters = new LazyLoadingMap<BeanPropertyAdapter<BEANCLASS>>();

    LazyLoadingMap<BeanActionAdapter<BEANCLASS>> m_actions = new LazyLoadingMap<BeanActionAdapter<BEANCLASS>>();

    /**
     * Keyed by data context key; each entry is an embedded grid page bean.
     */
    LazyLoadingMap<IPageBean> m_beanGrids = new LazyLoadingMap<IPageBean>();

    /**
     * Unlike the lazy maps, this map checks on every get whether the keyed content still exists.
     */
    MyBeanDetailMap m_beanDetails = new MyBeanDetailMap();

    Set<IListener> m_listeners = new HashSet<IListener>();

    boolean m_usedInGridLine = false;

    IPageBean m_owner;

    boolean m_runningInSelectionMode = false;

    private IDialogMessageBusListener m_messageBusListener;

    public BeanInstanceAdapter() {
        m_adapters.setLoader(new LazyLoadingMap.ILazyLoader<BeanPropertyAdapter<BEANCLASS>>() {
            @Override
            public BeanPropertyAdapter<BEANCLASS> lazyLoad(String key) {
                // New property adapters take the selection-mode and grid-line flags current at
                // creation; later changes are pushed by the setters.
                BeanPropertyAdapter<BEANCLASS> result = createPropertyAdapter(key);
                result.setRunningInSelectionMode(m_runningInSelectionMode);
                result.setUsedInGridLine(m_usedInGridLine);
                return result;
            }
        });
        m_actions.setLoader(new LazyLoadingMap.ILazyLoader<BeanActionAdapter<BEANCLASS>>() {
            @Override
            public BeanActionAdapter<BEANCLASS> lazyLoad(String key) {
                // Action adapters get only the grid-line flag, not the selection-mode flag.
                BeanActionAdapter<BEANCLASS> result = createActionAdapter(key);
                result.setUsedInGridLine(m_usedInGridLine);
                return result;
            }
        });
        m_beanGrids.setLoader(new LazyLoadingMap.ILazyLoader<IPageBean>() {
            @Override
            public IPageBean lazyLoad(String key) {
                IPageBean result = createBeanGrid(key);
                return result;
            }
        });

        // react on messages from message broker
        m_messageBusListener = new IDialogMessageBusListener() {
            @Override
            public void reactOnMessage(Object o) {
                // Every message is passed on; processMessage does the filtering.
                processMessage(o);
            }

            @Override
            public boolean checkIfMessageIsRelevant(Object o) {
                // we check this on our own in processMessage
                return true;
            }
        };
        // Registered for the whole life of the instance; destroy removes it.
        DialogMessageBus.instance().addListener(m_messageBusListener);

    }

    // *****************************************************************************************************
    // ************ INTERFACE *************************************************************************
    // *****************************************************************************************************

    /**
     * This method has to be called before using this instance, it prepares some internal references.
     */
    public void prepare(IPageBean owner, BEANCLASS bean, IBeanInstanceController<BEANCLASS> controller, IListener listener) {
        // Clearing first keeps adapters bound to a previous bean from being reused for the new
        // one.
        clear();

        m_owner = owner;
        m_bean = bean;
        // The controller must supply a data context here; all status and validation reads go
        // through it.
        m_beanDataContext = controller.getDataContext();
        if (listener != null) {
            addListener(listener);
        }

        m_controller = controller;

        // The result is not used; this line throws if the data context has no attached validation
        // info.
        getDataContext().getAttachedDataContextInfoValidationResult().getActiveResult();
    }

    public void addListener(IListener listener) {
        m_listeners.add(listener);
    }

    public void removeListener(IListener listener) {
        m_listeners.remove(listener);
    }

    public ValidationResult getCurrentValidationResult() {
        return getDataContext().getAttachedDataContextInfoValidationResult().getActiveResult();
    }

    public boolean getRunningInSelectionMode() {
        return m_runningInSelectionMode;
    }

    public void setRunningInSelectionMode(boolean value) {
        m_runningInSelectionMode = value;
        // Only adapters created so far are updated; later ones take the flag from the loader.
        for (BeanPropertyAdapter<?> pad : m_adapters.values()) {
            pad.setRunningInSelectionMode(value);
        }
    }

    public boolean getUsedInGridLine() {
        return m_usedInGridLine;
    }

    public void setUsedInGridLine(boolean usedInGridLine) {
        m_usedInGridLine = usedInGridLine;
        // Property and action adapters created so far get the new flag. Later ones take it from
        // the loader.
        for (BeanPropertyAdapter<?> pad : m_adapters.values()) {
            pad.setUsedInGridLine(usedInGridLine);
        }
        for (BeanActionAdapter<?> aad : m_actions.values()) {
            aad.setUsedInGridLine(usedInGridLine);
        }
    }

    @Override
    public BEANCLASS getBean() {
        return m_bean;
    }

    public void setBean(BEANCLASS bean) {
        m_bean = bean;
    }

    public DCDataContext<BEANCLASS> getDataContext() {
        return m_beanDataContext;
    }

    public IPageBean getOwner() {
        return m_owner;
    }

    public ENUMEditMode getEditMode() {
        return m_controller.getEditMode();
    }

    public LazyLoadingMap<BeanPropertyAdapter<BEANCLASS>> getAdapters() {
        return m_adapters;
    }

    public LazyLoadingMap<BeanActionAdapter<BEANCLASS>> getActions() {
        return m_actions;
    }

    public LazyLoadingMap<IPageBean> getBeanGrids() {
        return m_beanGrids;
    }

    public MyBeanDetailMap getBeanDetails() {
        return m_beanDetails;
    }

    public void onCheckBeanAction(ActionEvent event) {
        // Runs a fresh validation through the controller and shows it only if it is invalid.
        resetResult();
        ValidationResult result = checkBean();
        transferResult(result);
    }

    // *****************************************************************************************************
    // ************ OVERRIDABLE METHODS*************************************************************************
    // *****************************************************************************************************

    public IBeanInstanceController<BEANCLASS> getController() {
        return m_controller;
    }

    /**
     * Empty hook called before each transferResult, for subclasses that keep earlier output.
     */
    public void resetResult() {

    }

    public boolean checkIfErrorInContainedAdapters() {
        // Only adapters already created are checked; it stops at the first one with an error.
        for (BeanPropertyAdapter<BEANCLASS> adapter : m_adapters.values()) {
            if (adapter.hasError()) {
                return true;
            }
        }
        return false;
    }

    public void transferResult(ValidationResult result) {
        // Null and valid results produce no output.
        if (result == null) {
            return;
        }
        if (result.isInvalid()) {
            outputValidadtionResult(result);
        }
    }

    public ENUMEditorStatus getStatus() {
        return calculateStatus();
    }

    public ENUMEditorStatus getStatusOverall() {
        return calculateStatusOverall();
    }

    public String getStatusOverallBgpaint() {
        return findBgpaint(getStatusOverall());
    }

    public String getStatusBgpaint() {
        return findBgpaint(getStatus());
    }

    public String getStatusOverallColor() {
        return findColor(getStatusOverall());
    }

    public String getStatusColor() {
        return findColor(getStatus());
    }

    public String getStatusOverallImage() {
        return findImage(getStatusOverall());
    }

    public String getStatusImage() {
        return findImage(getStatus());
    }

    public boolean checkForErrorInProperty(String property) {
        return checkForValidationInfosInProperty(property, ENUMValidationInfoType.ERROR);
    }

    public boolean checkForWarningInProperty(String property) {
        return checkForValidationInfosInProperty(property, ENUMValidationInfoType.WARNING);
    }

    public String retrieveErrorText(String property) {
        // Returns the problem id of the first info for the property, or null when the result is
        // missing, valid or has no info for it.
        if ((getCurrentValidationResult() != null) && getCurrentValidationResult().isInvalid()) {
            List<ValidationResult.ValidationInfo> vis = getCurrentValidationResult().getInfosForObjectProperty(getBean(), property, null);

            if ((vis != null) && (vis.size() > 0)) {
                return vis.get(0).getProblemId();
            }
        }
        return null;
    }

    public void hightlightPropertyAdapter(String highlightProperty) {
        // Walks existing keys only, so no adapter is created; at most the adapters whose name
        // equals highlightProperty end up highlighted.
        for (String property : m_adapters.keySet()) {
            BeanPropertyAdapter<BEANCLASS> adapter = m_adapters.get(property);
            if (ValueManager.checkIfStringsAreEqual(property, highlightProperty)) {
                adapter.setHighlighted(true);
            } else {
                adapter.setHighlighted(false);
            }
        }
    }

    public void destroy() {
        // Unregistering first stops messages from reaching an instance that is being torn down.
        DialogMessageBus.instance().removeListener(m_messageBusListener);
        m_messageBusListener = null;

        destroyEmbeddedPageBeans();
    }

    private void destroyEmbeddedPageBeans() {
        // values() does not go through the overridden get, so no detail is created or removed
        // while destroying.
        for (IPageBean pageBean : m_beanDetails.values()) {
            if (pageBean instanceof IDestroyable) {
                ((IDestroyable) pageBean).destroy();
            }
        }
        for (IPageBean pageBean : m_beanGrids.values()) {
            if (pageBean instanceof IDestroyable) {
                ((IDestroyable) pageBean).destroy();
            }
        }
    }

    public void refreshData() {
        // Grids are refreshed before details; page beans without IRefreshData are skipped.
        for (Object o : m_beanGrids.values()) {
            if (o instanceof IRefreshData) {
                ((IRefreshData) o).refreshData();
            }
        }
        for (Object o : m_beanDetails.values()) {
            if (o instanceof IRefreshData) {
                ((IRefreshData) o).refreshData();
            }
        }
    }

    // *****************************************************************************************************
    // ************ PROPERTY RESOLVER *************************************************************************
    // *****************************************************************************************************

    @Override
    public void reactOnSetValue(String completeExpression, String propertyName, Object value) {
        // ignored here, we do nothing here with new values directly
    }

    @Override
    public void reactOnSetValue(String completeExpression, int index, Object value) {
        // ignored here, we do nothing here with new values directly
    }

    @Override
    public void reactOnSetValueInSubObject(String completeExpression, Object value) {
        // ignored here, we do nothing here with new values directly
    }

    // *****************************************************************************************************
    // ************ INTERNAL ************************************************************************
    // *****************************************************************************************************

    protected void clear() {
        m_adapters.clear();
        m_actions.clear();
        // Embedded page beans are destroyed before their maps are cleared, since afterwards they
        // could no longer be reached.
        destroyEmbeddedPageBeans();
        m_beanDetails.clear();
        m_beanGrids.clear();
    }

    protected String findImage(ENUMEditorStatus status) {
        switch (status) {
        case ERROR:
            return DataAppUtil.getErrorImage();
        case WARNING:
            return DataAppUtil.getWarningImage();
        default:
            return null;
        }
    }

    protected String findColor(ENUMEditorStatus status) {
        switch (status) {
        case ERROR:
            return DataAppUtil.getErrorColor();
        case WARNING:
            return DataAppUtil.getWarningColor();
        default:
            return null;
        }
    }

    protected String findBgpaint(ENUMEditorStatus status) {
        switch (status) {
        case ERROR:
            // Bgpaint is given as an expression name, "error()" or "warning()"; OK gives null.
            return "error()";
        case WARNING:
            return "warning()";
        default:
            return null;
        }
    }

    /**
     * Returns information if there is a problem for the bean instance itself or any of its properties
     */
    protected ENUMEditorStatus calculateStatusOverall() {
        // Differs from calculateStatus only in passing true to getInfosForObject; the highest info
        // type found decides the status.
        if ((getCurrentValidationResult() != null) && getCurrentValidationResult().isInvalid()) {

            List<ValidationResult.ValidationInfo> vis = getCurrentValidationResult().getInfosForObject(getBean(), true);

            ENUMValidationInfoType highestType = getCurrentValidationResult().findHighestValidationInfoType(vis);

            return transferValidationInfoTypeIntoEditorStatus(highestType);

        }
        return ENUMEditorStatus.OK;
    }

    /**
     * Returns information if there is a problem for the bean instance itself but not for its properties
     */
    protected ENUMEditorStatus calculateStatus() {
        if ((getCurrentValidationResult() != null) && getCurrentValidationResult().isInvalid()) {

            List<ValidationResult.ValidationInfo> vis = getCurrentValidationResult().getInfosForObject(getBean(), false);

            ENUMValidationInfoType highestType = getCurrentValidationResult().findHighestValidationInfoType(vis);

            return transferValidationInfoTypeIntoEditorStatus(highestType);

        }
        return ENUMEditorStatus.OK;
    }

    protected void outputValidadtionResult(ValidationResult result) {
        // The status bar output is headed by the localized "msgValidationError" text.
        ValidationResultOutput.outputValidationResultErrorsToStatusbar(result,
                SelfI18N.instance().lit("msgValidationError"));
    }

    void processPropertyAdapterSelection(BeanPropertyAdapter<BEANCLASS> propertyAdapter) {
        // Highlighting happens before listeners are told, so they see the selected adapter already
        // marked.
        hightlightPropertyAdapter(propertyAdapter.getProperty());
        for (IListener listener : m_listeners) {
            listener.reactOnSelectedWhenRunningInSelectionMode(propertyAdapter.getProperty());
        }
    }

    protected ValidationResult checkBean() {
        ValidationResult result = new ValidationResult();
        // The controller fills the new result; nothing is reused from the active result attached
        // to the data context.
        m_controller.validate(result);
        return result;
    }

    protected BeanPropertyAdapter<BEANCLASS> createPropertyAdapter(String property) {
        // Reached from the map loader, so asking for an adapter before prepare throws this Error
        // out of the map lookup.
        if ((m_bean == null) || (m_controller == null)) {
            throw new Error("BeanInstanceAdapter was not yet prepared! Cannot create property adatpers. " + m_bean
                    + ", " + property);
        }
        final BeanPropertyAdapter<BEANCLASS> adapter = createPropertyAdapterInstance(this, m_owner, this, m_controller,
                property);
        // Both callbacks report the change to every listener as a UI update of this adapter's
        // property.
        adapter.addListener(new BeanPropertyAdapter.DefaultListener() {
            public void reactOnValidValueSelectionByDataGrid(Object selectedObjectKey, Object selectedEntity) {
                for (IListener listener : m_listeners) {
                    listener.reactOnPropertyUpdateByUI(adapter.getProperty());
                }
            }

            public void reactOnPropertyUpdateByAdapter(Object from, Object to) {
                for (IListener listener : m_listeners) {
                    listener.reactOnPropertyUpdateByUI(adapter.getProperty());
                }
            }
        });
        return adapter;
    }

    protected BeanPropertyAdapter<BEANCLASS> createPropertyAdapterInstance(BeanInstanceAdapter<BEANCLASS> instanceAdapter, IPageBean owner, BeanInstanceAdapter<BEANCLASS> beanAccessAdapter, IBeanInstanceController<BEANCLASS> controller, String property) {
        // A subclass may override this to supply another adapter type; this version builds it
        // through BeanViewFactory.
        return BeanViewFactory.createBeanPropertyAdapter(this, m_owner, this, m_controller, property);
    }

    protected BeanActionAdapter<BEANCLASS> createActionAdapter(String key) {
        if ((m_bean == null) || (m_controller == null)) {
            throw new Error("BeanInstanceAdapter was not yet prepared! Cannot create property adatpers. " + m_bean
                    + ", " + key);
        }
        // This adapter is passed as the instance adapter and as the bean access, so the action
        // reads the bean at execution time.
        BeanActionAdapter<BEANCLASS> adapter = BeanViewFactory.createBeanActionAdapter(m_owner, this, this, m_controller, key);
        return adapter;
    }

    @SuppressWarnings("hiding")
    public class MyBeanDetailMap extends HashMap<String, IPageBean> {
        @Override
        public IPageBean get(Object key) {
            // Keys are turned into strings, so key "lines" is looked up as DCKey "lines".
            DCKey dataContextKey = new DCKey(key + "");
            Object instanceBean = getDataContext().getContent(dataContextKey);
            if (instanceBean == null) {
                // When the content is gone, the cached detail page bean is removed and destroyed,
                // and null is returned; so get has side effects.
                IPageBean removed = super.remove(key);
                if (removed instanceof IDestroyable) {
                    ((IDestroyable) removed).destroy();
                }
                return null;
            }
            IPageBean result = super.get(key);
            if (result == null) {
                result = createBeanDetail(key + "");
                // The new detail is cached, so later gets return the same page bean while the
                // content exists.
                put(key + "", result);
            }
            return result;
        }
    };

    public IPageBean getBeanDetail(String embeddedId) {
        // Goes through the checking get, so it may create, return or drop a detail page bean.
        return getBeanDetails().get(embeddedId);
    }

    public IPageBean getBeanGrid(String embeddedId) {
        return getBeanGrids().get(embeddedId);
    }

    /**
     * The content is read again from the data context, and the detail page bean works on a child
     * data context created for it. A failure is logged at info level with its cause and gives null.
     */
    protected IPageBean createBeanDetail(String key) {
        try {
            DCKey dataContextKey = new DCKey(key);
            Object instanceBean = getDataContext().getContent(dataContextKey);
            // The detail page bean receives a child data context for the content object, not the
            // object itself.
            IPageBean result = m_createInstanceDetailPageBean.createDetailPageBean(m_owner, getEditMode(),
                    getDataContext().getCreateChildDataContext(instanceBean));
            if (result instanceof IRunningInEmbeddedMode) {
                ((IRunningInEmbeddedMode) result).prepareRunningInEmbeddedMode();
            }
            return result;
        } catch (Throwable t) {
            // After logging, null is returned instead of throwing.
            AppLog.L.log(AppLog.LL_INF, "Problem accessing bean detail instance: " + key + ", bean: " + m_bean, t);
        }
        return null;
    }

    protected IPageBean createBeanGrid(String key) {
        try {
            DCKey dataContextKey = new DCKey(key);
            IPageBean result = m_createInstanceBeanGridPageBean.createBeanGridPageBean(m_owner, getEditMode(),
                    m_beanDataContext, dataContextKey);
            if (result instanceof EditorBeanGridFrameListEditor) {
                // The data context property named by key must have a parameterized getter type;
                // its first type argument becomes the list bean class, e.g. List<OrderLine> gives
                // OrderLine.
                ParameterizedType pt = (ParameterizedType) BeanIntrospector.readProperty(m_beanDataContext.getClass(), key).getGetter().getGenericReturnType();
                Class listBeanClass = (Class) pt.getActualTypeArguments()[0];
                ((EditorBeanGridFrameListEditor) result).prepare(getEditMode(), m_beanDataContext, listBeanClass, key, null);
            }
            if (result instanceof IRunningInEmbeddedMode) {
                ((IRunningInEmbeddedMode) result).prepareRunningInEmbeddedMode();
            }
            return result;
        } catch (Throwable t) {
            // A failure in any step, including a getter type that is not parameterized, is logged
            // and gives null.
            AppLog.L.log(AppLog.LL_INF, "Problem accessing bean grid instance: " + key + ", bean: " + m_bean, t);
        }
        return null;
    }

    private ENUMEditorStatus transferValidationInfoTypeIntoEditorStatus(ENUMValidationInfoType highestType) {
        // A null type, as when no infos are found, means OK; types other than ERROR and WARNING
        // also map to OK.
        if (highestType == null) {
            return ENUMEditorStatus.OK;
        }
        switch (highestType) {
        case ERROR:
            return ENUMEditorStatus.ERROR;
        case WARNING:
            return ENUMEditorStatus.WARNING;
        default:
            return ENUMEditorStatus.OK;
        }
    }

    private String convertToBgpaint(String color) {
        if (color == null) {
            return null;
        } else {
            // Example: "red" gives "bgbackground(red)".
            return "bgbackground(" + color + ")";
        }
    }

    /**
     * Returns information if there is a problem for a given property
     */
    protected boolean checkForValidationInfosInProperty(String property, ENUMValidationInfoType type) {
        if ((getCurrentValidationResult() != null) && getCurrentValidationResult().isInvalid()) {

            // Infos are filtered by the given type, so an error check ignores warnings and the
            // other way round.
            List<ValidationResult.ValidationInfo> vis = getCurrentValidationResult().getInfosForObjectProperty(getBean(), property,
                    type);

            if ((vis != null) && (vis.size() > 0)) {
                return true;
            }

        }
        return false;
    }

    protected void processMessage(Object o) {
        // Other message types are ignored.
        if (o instanceof MessageDataContextValidation) {
            DataContext<?, ?> dc = ((MessageDataContextValidation) o).getDataContext();
            ValidationResult result = ((MessageDataContextValidation) o).getValidationResult();
            // Only results for this data context or one contained in it are shown; they go through
            // the same reset and transfer steps as onCheckBeanAction.
            if (DataAppUtil.checkIfDataContextIsContainedInDataContext(getDataContext(), dc)) {
                resetResult();
                transferResult(result);
            }
        }
    }

}
