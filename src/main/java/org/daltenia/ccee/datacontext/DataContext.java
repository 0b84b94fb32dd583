package org.daltenia.ccee.datacontext;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.daltenia.ccee.config.Config;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.util.CloneUtil;
import org.daltenia.ccee.util.ObjectHolder;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.UniqueIdCreator;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Base class for data context handling. A data context is a "context" of
 * objects belonging together, determined by a home object plus the content
 * that is read for it, which is regarded as a unity for reading, changing and
 * saving data.
 * 
 * The data context tracks changes of loaded objects (by hashcodes and clones
 * of the read objects) as well as the creation and removal of objects. Objects
 * that are home objects of sub data contexts are handled by child data
 * contexts, which are saved and deleted together with their parent.
 * 
 * TRANSACTION: The implementer must implement the method
 * "executeInTransaction(Runnable)" to execute the passed code atomically
 * (e.g. in a database transaction). It is used by save() and delete().
 * 
 * @param <HOMEOBJECTCLASS>
 *            - class of the home object
 * @param <CONTENTTYPECLASS>
 *            - type identifying the content of the data context
 */
public abstract class DataContext<HOMEOBJECTCLASS, CONTENTTYPECLASS> {

    /**
     * No-op implementation, so subclasses override only the reactions they need.
     */
    public static class DefaultListener<CONTENTTYPECLASS> implements IListener<CONTENTTYPECLASS> {

        @Override
        public void reactOnObjectUpdate(CONTENTTYPECLASS contentType, Object object) {
        }

        @Override
        public void reactOnListUpdate(CONTENTTYPECLASS contentType, List<?> objects) {
        }

        @Override
        public void reactOnSave() {
        }
    }

    /**
     * Listener interface
     */
    public interface IListener<CONTENTTYPECLASS> {
        /**
         * Called only when setObject stores a new non-null object as a new object.
         */
        public void reactOnObjectUpdate(CONTENTTYPECLASS contentType, Object object);

        /**
         * Called after list additions and removals; clearList sends it once more at the end.
         */
        public void reactOnListUpdate(CONTENTTYPECLASS contentType, List<?> objects);

        public void reactOnSave();
    }

    /**
     * Function that can be executed on all registered objects
     */
    public interface IExecuteOnObject {
        /**
         * Receives every loaded single object and every list element, as given by
         * executeFunctionOnAllRegisteredObjects.
         */
        public void execute(Object o);
    }

    //************************************************************************************************          
    // fields
    //************************************************************************************************          

    /**
     * uuid uniquely refers to this data context instance
     */
    String m_uuid = UniqueIdCreator.createUUID();

    /**
     * Listeners of this data context: they react on updates in structures of
     * the data context
     */
    Set<IListener<CONTENTTYPECLASS>> m_listeners = new HashSet<>();

    /**
     * Home object of this data context
     */
    HOMEOBJECTCLASS m_homeObject;

    /**
     * True if the home object exists in the database
     */
    boolean m_homeObjectExistsInDB;

    /**
     * Internal hashmap with the loaded content, per content type
     */
    Map<CONTENTTYPECLASS, Object> m_content = new HashMap<>();

    /**
     * Hashcodes of all loaded objects. This way changed detection works
     */
    Map<Object, String> m_objectHashcodes = new HashMap<>();

    /**
     * Objects that were removed from loaded content
     */
    Set<Object> m_removedObjects = new HashSet<>();

    /**
     * Objects that were created
     */
    Set<Object> m_newObjects = new HashSet<>();

    /**
     * Clones of the objects as they were read
     */
    Map<Object, Object> m_clonedReadObjects = new HashMap<>();

    /**
     * Temp save log - is set while the data context is saved. Child contexts
     * add their change log info to the temp save log of the parent context
     */
    DataContextChangeLog m_tempSaveLog = null;

    /**
     * Parent data context - null for the root data context
     */
    DataContext<?, ?> m_parentContext = null;

    /**
     * Within the parent context this is the content type
     */
    Object m_parentContextContentType = null;

    /**
     * Childs data context
     */
    Map<Object, DataContext<?, ?>> m_childContexts = new HashMap<>();

    /**
     * Attached info class instances - held by the root data context and
     * shared by all its descendant data contexts
     */
    Map<Class, IAttachedDataContextInfo> m_attachedDataContextInfos;

    //************************************************************************************************          
    // constructors
    //************************************************************************************************          
    protected DataContext() {
    }

    /**
     * Constructor
     * 
     * @param homeObject
     *            - data context home object
     */
    public DataContext(HOMEOBJECTCLASS homeObject) {
        // This runs from the base constructor, so the abstract methods it reaches
        // (checkIfObjectExistsInDB, getHomeObjectContentType) run before subclass fields are
        // initialized and must not depend on them. The context also has no parent yet at this
        // point.
        registerHomeObject(homeObject, null);
    }

    /**
     * Sets an object's hash code if none is registered for it yet
     * 
     * @param o
     *            - object
     * @param hashcode
     *            - hashcode
     */
    protected void fwSetObjectHashcode(Object o, String hashcode) {
        if (m_objectHashcodes.containsKey(o) == false) {
            m_objectHashcodes.put(o, hashcode);
        }
    }

    /**
     * Replaces the clone of a read object if one is registered for the object
     * 
     * @param o
     *            - object
     * @param clonedReadObject
     *            - clone of the read object
     */
    protected void fwSetClonedReadObject(Object o, Object clonedReadObject) {
        if (m_clonedReadObjects.containsKey(o)) {
            m_clonedReadObjects.put(o, clonedReadObject);
        }
    }

    /**
     * Adds a listener that reacts on context-changes
     * 
     * @param listener
     */
    public void addListener(IListener<CONTENTTYPECLASS> listener) {
        m_listeners.add(listener);
    }

    /**
     * Removes a listener that reacts on context-changes
     * 
     * @param listener
     */
    public void removeListener(IListener<CONTENTTYPECLASS> listener) {
        m_listeners.remove(listener);
    }

    /**
     * Clears entire context - removes all loaded content and subordinated data
     * context instances. After first call of "getContent(...)" the context will
     * start to rebuild (by calling "readContent(...)")
     */
    public void clear() {
        m_content.clear();
        m_childContexts.clear();
        // This runs after the content is emptied, so nothing is re-registered as a baseline.
        resetChangeInfos();
        if (m_attachedDataContextInfos != null) {
            m_attachedDataContextInfos.clear();
        }
        m_objectHashcodes.clear();
    }

    /**
     * Returns the uuid of this data context
     * 
     * @return the uuid
     */
    public String getUuid() {
        return m_uuid;
    }

    /**
     * Saves all new, changed and removed objects (including the child data
     * contexts) within one transaction, writes the change log and notifies the
     * listeners.
     * 
     * @return the change log of this save - it contains all modified objects
     *         including the added and removed ones, also those of the child
     *         data contexts
     */
    public DataContextChangeLog save() {
        ObjectHolder<DataContextChangeLog> result = new ObjectHolder<DataContextChangeLog>();
        // The log is created before saving so that child contexts, whose save() and delete() run
        // inside this runnable, can merge their change logs into it through
        // addChangeLogInfoToParentContext. executeInTransaction is entered again for each child
        // save and delete while the parent's transaction is running, so implementations have to
        // allow nesting.
        executeInTransaction(new Runnable() {
            public void run() {
                m_tempSaveLog = new DataContextChangeLog();
                saveLoadedObjects();
                // The log is captured here because resetChangeInfos() on the next line sets
                // m_tempSaveLog back to null.
                result.setInstance(m_tempSaveLog);
                // Re-registers hashcodes and clones of all content, including the objects inserted
                // just now, so the saved state becomes the new baseline for change detection.
                resetChangeInfos();
                m_homeObjectExistsInDB = true;
                // For a child context this merges the log into the parent's running save; for the
                // root it goes to the configured log writer.
                writeChangeLog(result.getInstance());
                notifySave();
            }
        });
        return result.getInstance();
    }

    /**
     * Deletes all the loaded information
     */
    public final void delete() {
        executeInTransaction(new Runnable() {
            public void run() {

                // the home object is only deleted by the root data context
                if (m_homeObjectExistsInDB && (m_parentContext == null)) {
                    dbDeleteHomeObject();
                }

                dbDeleteAll();

                DataContextChangeLog cl = new DataContextChangeLog();
                cl.m_objectsRemoved.add(m_homeObject);
                writeChangeLog(cl);
            }
        });
        clear();
        // Re-registration asks checkIfObjectExistsInDB again. If the home object is gone, it is
        // registered as a new object and a later save() inserts it.
        registerHomeObject(m_homeObject, null);
    }

    /**
     * Calculates a status key over all new, removed and changed objects of the
     * data context (including child data contexts). If the objects have the
     * same states as during a previous call, the result will be the same.
     * 
     * @return the overall status key for all currently loaded data
     */
    public String calculateObjectUpdateStatus() {
        StringBuffer sb = new StringBuffer();
        appendObjectChangeStatus(sb);
        // The status key is the decimal form of String.hashCode, e.g. "-1523749802", so equal keys
        // are likely but not guaranteed to mean equal states.
        return ("" + sb.toString().hashCode());
    }

    /**
     * Sorted list of all loaded content types
     */
    private List<CONTENTTYPECLASS> getSortedLoadedContentTypes() {
        List<CONTENTTYPECLASS> l = new ArrayList<CONTENTTYPECLASS>();
        l.addAll(m_content.keySet());
        // Sorting by string form keeps the order of loaded content stable across calls; null keys
        // sort as "null".
        Collections.sort(l, new Comparator<CONTENTTYPECLASS>() {
            public int compare(CONTENTTYPECLASS o1, CONTENTTYPECLASS o2) {
                String s1 = o1 + "";
                String s2 = o2 + "";
                return s1.compareTo(s2);
            }
        });
        return l;
    }

    /**
     * Appends all changed states of all objects relevant for
     * calculateObjectUpdateStatus
     */
    private void appendObjectChangeStatus(StringBuffer sb) {
        // append all new objects
        for (Object o : m_newObjects) {
            sb.append(">NEW:" + PojoManager.calculateHashForPojo(o, false));
        }

        // append all removed objects
        for (Object o : m_removedObjects) {
            sb.append(">REMOVED:" + PojoManager.calculateHashForPojo(o, false));
        }

        // append loaded objects (including child datacontexts)
        for (CONTENTTYPECLASS key : getSortedLoadedContentTypes()) {
            // Passing false means computing the status never triggers a read.
            Object o = getContent(key, false);
            if (o != null) {
                if (o instanceof List) {
                    List l = (List) o;
                    for (Object ol : l) {
                        if (checkIfSingleObjectWasChanged(ol)) {
                            sb.append(">CHANGED:" + PojoManager.calculateHashForPojo(ol, false));
                        }
                        // Child contexts are appended right after their bean, so the key also
                        // changes when only the child content changed. A null list element makes
                        // getChildDataContext throw an Error.
                        DataContext<?, ?> childDataContext = getChildDataContext(ol);
                        if (childDataContext != null) {
                            childDataContext.appendObjectChangeStatus(sb);
                        }
                    }
                } else {
                    if (checkIfSingleObjectWasChanged(o)) {
                        sb.append(">CHANGED:" + PojoManager.calculateHashForPojo(o, false));
                    }
                    DataContext<?, ?> childDataContext = getChildDataContext(o);
                    if (childDataContext != null) {
                        childDataContext.appendObjectChangeStatus(sb);
                    }
                }
            }
        }
    }

    /**
     * Checks if the currently loaded objects were changed (added/removed
     * elements to list as well as changes of objects)
     * 
     * @return true - if any of the record checks (i.e. INSERT, REMOVED or
     *         UPDATED) detects something
     */
    public boolean checkIfContentWasChanged() {
        // The home object must not be null here, or getClass() throws NullPointerException.
        AppLog.L.log(AppLog.LL_INF, "DC.checkIfContentWasChanged: " + getHomeObject().getClass());
        if (m_newObjects.isEmpty() == false) {
            AppLog.L.log(AppLog.LL_INF, "DC.checkIfContentWasChanged: found new sub objects, " + m_newObjects.size());
            for (Object newObject : m_newObjects) {
                AppLog.L.log(AppLog.LL_INF, "DC.checkIfContentWasChanged: ....." + newObject.getClass());
            }
            return true;
        }
        if (m_removedObjects.isEmpty() == false) {
            AppLog.L.log(AppLog.LL_INF,
                    "DC.checkIfContentWasChanged: found removed sub objects, " + m_removedObjects.size());
            for (Object removedObject : m_removedObjects) {
                AppLog.L.log(AppLog.LL_INF, "DC.checkIfContentWasChanged: ....." + removedObject.getClass());
            }

            return true;
        }

        // check loaded objects (including child datacontexts)
        for (CONTENTTYPECLASS key : m_content.keySet()) {
            Object o = getContent(key, false);
            if (o != null) {
                if (o instanceof List) {
                    List l = (List) o;
                    for (Object ol : l) {
                        // This check also descends into the element's child context.
                        if (checkIfObjectWasChanged(ol)) {
                            AppLog.L.log(AppLog.LL_INF,
                                    "DC.checkIfContentWasChanged: found changed sub object in list: " + ol.getClass());
                            return true;
                        }
                    }
                } else {
                    if (checkIfObjectWasChanged(o)) {
                        AppLog.L.log(AppLog.LL_INF,
                                "DC.checkIfContentWasChanged: found changed sub object: " + o.getClass());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return true if the home object does not exist in the database yet
     */
    public boolean isNew() {
        // This only reflects the home object; isNew() is false after any successful save().
        return !m_homeObjectExistsInDB;
    }

    /**
     * Gets the existing child data context that handles the passed bean
     * (structure) or if it does not exist, it determines the data context
     * class dynamically and creates one
     * 
     * @param bean
     *            - bean (structure)
     * @return related data context (is null if no data context class is
     *         defined for the bean)
     */
    public DataContext<?, ?> getCreateChildDataContext(Object bean) {
        DataContext<?, ?> result = getChildDataContext(bean);
        if (result == null) {
            Class c = getClassForChildDataContext(bean);
            if (c == null) {
                return null;
            }
            return getCreateChildDataContext(bean, c);
        }
        return result;
    }

    /**
     * Gets the existing child data context that handles the passed bean
     * (structure) or if it does not exist, creates one of the passed class
     * 
     * @param bean
     *            - bean (structure)
     * @param dcClass
     *            - class of data context
     * @return related data context
     */
    public <OBJTYPE extends DataContext<?, ?>> OBJTYPE getCreateChildDataContext(
        Object bean,
        Class<OBJTYPE> dcClass) {
        if (bean == null) {
            throw new Error("Bean passed as null");
        }
        if (dcClass == null) {
            throw new Error("dcClass passed as null. Beanc class is: " + bean.getClass() + ", this class: " + getClass());
        }
        try {
            // Child lookup goes through the bean's equals and hashCode, unlike
            // findContentTypeForBean, which matches by identity.
            OBJTYPE result = (OBJTYPE) m_childContexts.get(bean);
            if (result == null) {
                result = createNewDataContextInstance(bean, dcClass);
                // The parent is set only after the constructor has run, so registering the home
                // object during construction happened as if this were a root context.
                result.m_parentContext = this;

                // get the content type of the bean and set in the new child data context
                result.m_parentContextContentType = findContentTypeForBean(bean);

                // add data context to lookup table
                m_childContexts.put(bean, result);

                // get the related read bean and check if it exists
                HOMEOBJECTCLASS readBean = (HOMEOBJECTCLASS) getClonedReadObject(bean);
                if (readBean != null) {
                    // Marks the child's home object as existing and uses the parent's clone as its
                    // before-image.
                    result.updateHomeObjectRegistrationByReadBean(readBean);
                }
            }
            return result;
        } catch (Throwable t) {
            // Any failure here, including the null checks' Errors from called code, is rethrown as
            // this Error naming both classes and carrying the cause.
            throw new Error("Could not create child data context: " + dcClass.getName() + ", "
                    + bean.getClass().getName(), t);
        }
    }

    /**
     * @return the parent data context
     */
    public DataContext<?, ?> getParentDataContext() {
        return m_parentContext;
    }

    /**
     * @return the within the parent context the related content type
     */
    public Object getParentContextContentType() {
        return m_parentContextContentType;
    }

    /**
     * @return root data context
     */
    public DataContext<?, ?> getRootDataContext() {
        if (m_parentContext == null) {
            return this;
        }
        return m_parentContext.getRootDataContext();
    }

    /**
     * Returns the home object
     * 
     * @return - home object
     */
    public final HOMEOBJECTCLASS getHomeObject() {
        return m_homeObject;
    }

    /**
     * @return the home object of this data context and of all data contexts
     *         hierarchically above this
     */
    public List getAllHomeObjectsCascadingUp() {
        List result = new ArrayList();
        addAllHomeObjectsCascadingUp(result);
        return result;
    }

    //************************************************************************************************          
    // required overwritten methods for reading and saving object (and 
    // transaction management for saving it)
    //************************************************************************************************          

    /**
     * @return array of all content types that are loadable in terms of
     *         getContent(). It is used when reading or clearing all content.
     * 
     *         The return value is null by default
     */
    public CONTENTTYPECLASS[] getAllContainedContentTypes() {
        return null;
    }

    /**
     * @param contentType
     * @return true - if the content type is already in use - this is the result
     *         of getContent without immediately triggering to read from DB
     */
    public final boolean checkIfLoaded(CONTENTTYPECLASS contentType) {
        return m_content.containsKey(contentType);
    }

    /**
     * @param contentType
     *            - type of content
     * @return content - null if the content does not exist
     */
    public final Object getContent(CONTENTTYPECLASS contentType) {
        return getContent(contentType, true);
    }

    /**
     * @param contentType
     *            - type of content
     * @param readIfNotAvailable
     *            - true: content is read if not yet loaded, otherwise null is
     *            returned for content that is not loaded
     * @return content - null if the content does not exist
     */
    public final Object getContent(CONTENTTYPECLASS contentType, boolean readIfNotAvailable) {
        Object result = m_content.get(contentType);
        // A null read result is also stored under its key, so checkIfLoaded is true afterwards and
        // readContent is not called again for that type.
        if ((result == null) && readIfNotAvailable) {
            if (checkIfLoaded(contentType) == false) {
                result = readContent(contentType);
                // Registration comes before storing, so the read state is the baseline for later
                // change checks.
                registerObjectHashcodeAndObjectClones(result);
                m_content.put(contentType, result);
            }
        }
        return result;
    }

    /**
     * Clears the data context, rereads the home object and registers it again
     */
    public void reloadContent() {
        clear();
        HOMEOBJECTCLASS homeObject = rereadHomeObject(getHomeObject());
        // The context is emptied before the reread home object is registered, so it starts without
        // stale content or change information.
        registerHomeObject(homeObject, null);
    }

    /**
     * Abstract to let someone reread the home object (to be then able to
     * reload the actual home object content)
     */
    protected abstract HOMEOBJECTCLASS rereadHomeObject(HOMEOBJECTCLASS homeObject);

    /**
     * Abstract method. Implementer must use Transaction management for executing
     * the passed codes in a common transaction
     * 
     * @param r
     *            - runnable
     */
    protected abstract void executeInTransaction(Runnable r);

    /**
     * Abstract. Deletes the home object from the database - called on delete()
     * of a root data context whose home object exists in the database
     */
    protected abstract void dbDeleteHomeObject();

    private CONTENTTYPECLASS findContentTypeForBean(Object bean) {
        for (CONTENTTYPECLASS key : m_content.keySet()) {
            Object o = getContent(key, false);
            if (o instanceof List) {
                List l = (List) o;
                for (Object ol : l) {
                    // Matching is by identity, not equals. A bean not found in the loaded content
                    // gives the child a null parent content type.
                    if (ol == bean) {
                        return key;
                    }
                }
            } else {
                if (o == bean) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * Gets called from create child data context if there is no child data
     * context yet for the passed bean. This implementation takes the entity
     * bean class from the data app functions and calls the data context
     * class's constructor with this class as parameter type
     * 
     * @param bean
     *            - related bean
     * @param dcClass
     *            - data context class
     * @return instance of data context
     */
    protected <OBJTYPE extends DataContext<?, ?>> OBJTYPE createNewDataContextInstance(
        Object bean,
        Class<OBJTYPE> dcClass) throws Exception {
        Class entityClass = DataAppUtil.findEntityClass(bean.getClass());
        // getConstructor needs a public constructor whose parameter type is exactly the entity
        // class; a constructor taking a supertype is not found.
        Constructor<OBJTYPE> con = dcClass.getConstructor(entityClass);
        OBJTYPE result = (OBJTYPE) con.newInstance(bean);
        return result;
    }

    /**
     * Gets the class for a child of this data context. By default null is
     * returned if not overwritten - then no child data context is created
     * by getCreateChildDataContext(Object)
     */
    protected Class getClassForChildDataContext(Object bean) {
        return null;
    }

    protected void readAllContent() {
        CONTENTTYPECLASS[] contentTypes = getAllContainedContentTypes();
        if (contentTypes != null) {
            for (CONTENTTYPECLASS contentType : contentTypes) {
                // A null array from getAllContainedContentTypes means nothing is read.
                getContent(contentType, true);
            }
        }
    }

    /**
     * Same as getCreateChildDataContext - but does not create
     * 
     * @param bean
     *            - base
     * @return related data context (is null if there is no child data context
     *         for the bean)
     */
    protected DataContext<?, ?> getChildDataContext(Object bean) {
        if (bean == null) {
            throw new Error("Bean passed as null");
        }
        // A bean without a child context gives null; nothing is created here.
        DataContext<?, ?> result = m_childContexts.get(bean);
        return result;
    }

    /**
     * This method declares its own type variable, which hides the class's HOMEOBJECTCLASS, so the
     * argument is not checked against the home object type.
     */
    protected <HOMEOBJECTCLASS> void updateHomeObjectRegistrationByReadBean(HOMEOBJECTCLASS readBean) {
        if (readBean == null) {
            return;
        }
        m_homeObjectExistsInDB = true;
        // the read bean is used as the cloned read object of the home object
        m_clonedReadObjects.put(getHomeObject(), readBean);
    }

    /**
     * Registers the home object.
     * 
     * @param homeObject
     *            - home object
     */
    protected final void registerHomeObject(HOMEOBJECTCLASS homeObject, HOMEOBJECTCLASS readBeanHomeObject) {
        m_homeObject = homeObject;
        registerHomeObjectInContent(homeObject, readBeanHomeObject);
    }

    /**
     * Registers the home object in the content - as loaded object if it exists
     * in the database, otherwise as new object
     * 
     * @param homeObject
     */
    protected final void registerHomeObjectInContent(HOMEOBJECTCLASS homeObject, HOMEOBJECTCLASS readBeanHomeObject) {
        // A given read bean skips the database check; every call shown passes null, so
        // checkIfObjectExistsInDB decides.
        boolean exists = (readBeanHomeObject != null);
        if (!exists) {
            exists = checkIfObjectExistsInDB();
        }
        if (exists) {
            m_homeObjectExistsInDB = true;
            // If the same home object is already stored under this type, setObject returns early
            // and nothing is registered.
            setObject(getHomeObjectContentType(), homeObject, false);
        } else {
            m_homeObjectExistsInDB = false;
            // This two-argument form registers the home object as new, marks any object previously
            // stored under this type as removed, and calls postProcessSetObject.
            setObject(getHomeObjectContentType(), homeObject);
        }

        // Runs for both the existing and the new branch, after the home object is stored.
        loadEmbeddedObjectsAfterRegisterHomeObject();
    }

    /**
     * Gets called after a registration of a home object.
     */
    protected void loadEmbeddedObjectsAfterRegisterHomeObject() {
    }

    /**
     * @return true if the object exists in the database, false otherwise
     */
    protected abstract boolean checkIfObjectExistsInDB();

    /**
     * Sets a single object as new object. After setting, postProcessSetObject
     * is called
     * 
     * @param contentType
     *            - type of content to register
     * @param o
     *            - content
     */
    protected final void setObject(CONTENTTYPECLASS contentType, Object o) {
        if (o instanceof List) {
            throw new Error("The object type is a List but should be a single object. " + contentType);
        }
        setObject(contentType, o, true);
        postProcessSetObject();
    }

    /**
     * Sets object either as new object or as loaded object (i.e. with
     * registering its hashcode to detect changes)
     * 
     * @param contentType
     *            - type of content to register
     * @param o
     *            - content
     * @param asNewObject
     *            - true if the object is a newly registered one
     */
    protected final void setObject(CONTENTTYPECLASS contentType, Object o, boolean asNewObject) {
        Object oldObject = m_content.get(contentType);
        // Setting the same instance again is a no-op with no registration or notification.
        if (oldObject == o) {
            return;
        }
        m_content.put(contentType, o);
        if (asNewObject) {
            if (oldObject != null) {
                registerRemovedObject(oldObject);
            }
            // Replacing with null only registers the old object as removed and sends no object
            // update.
            if (o != null) {
                registerNewObject(o);
                notifyObjectUpdate(contentType, o);
            }
        } else {
            // Loaded registration neither marks the replaced object as removed nor notifies
            // listeners.
            registerObjectHashcodeAndObjectClones(o);
        }
    }

    /**
     * @param contentType
     *            - type of content
     * @param o
     *            - object to be added into list
     */
    public final void addListObject(CONTENTTYPECLASS contentType, Object o) {

        // The original list is used so the addition lands in the content; an unread list is read
        // first.
        List l = getObjects(contentType, true, true);
        l.add(o);
        registerNewObject(o);
        notifyListUpdate(contentType, l);
    }

    /**
     * @param contentType
     *            - type of content
     * @param index
     *            - desired position
     * @param o
     *            - object to be added into list
     */
    public final void addListObject(CONTENTTYPECLASS contentType, int index, Object o) {
        List l = getObjects(contentType, true, true);
        // An out-of-range index throws IndexOutOfBoundsException from List.add before anything is
        // registered. Only this overload calls postProcessAddListObject.
        l.add(index, o);
        registerNewObject(o);
        notifyListUpdate(contentType, l);
        postProcessAddListObject();
    }

    /**
     * @param contentType
     *            - type of content
     * @param o
     *            - object to be removed from list
     */
    public final void removeListObject(CONTENTTYPECLASS contentType, Object o) {
        List l = getObjects(contentType, true, true);
        if (l.contains(o)) {
            // This may create a child context only to clear its content, so that save() removes
            // the child's records.
            DataContext childDC = getCreateChildDataContext(o);
            if (childDC != null) {
                childDC.clearAllContent();
            }
        }
        l.remove(o);
        // The object is registered as removed whether or not the list contained it.
        registerRemovedObject(o);
        notifyListUpdate(contentType, l);
    }

    /**
     * Clears the content of all contained content types. The result of this
     * operation will be written with the save()-operation.
     */
    public void clearAllContent() {
        // getAllContainedContentTypes() must not return null here; iterating a null array throws
        // NullPointerException.
        for (CONTENTTYPECLASS contentType : getAllContainedContentTypes()) {
            clearContent(contentType);
        }
    }

    /**
     * Removes all content in data context for a particular type. In case of a
     * single object the object is set to null, in case of an object list all
     * objects are removed from the list
     * 
     * @param contentType
     *            - type of content
     */
    public final void clearContent(CONTENTTYPECLASS contentType) {
        Object content = getContent(contentType);
        if (content == null) {
            return;
        }
        if (content instanceof List) {
            clearList(contentType);
        } else {
            setObject(contentType, null);
        }
    }

    /**
     * Clears a list object type in the data context
     * 
     * @param contentType
     *            - type of content
     */
    public final void clearList(CONTENTTYPECLASS contentType) {
        // A copy is iterated because removeListObject removes each element from the original list,
        // which would fail the loop with ConcurrentModificationException. The final notification
        // passes this copy, which still holds the removed elements.
        List l = getObjects(contentType, true, false);
        for (Object o : l) {
            removeListObject(contentType, o);
        }
        notifyListUpdate(contentType, l);
    }

    /**
     * @return all loaded content types of this data context
     */
    protected Set<CONTENTTYPECLASS> getLoadedContentTypes() {
        // This is the live key view of the content map; it follows later changes to the content.
        return m_content.keySet();
    }

    /**
     * Gets a single object with the helper method in the getContent(...) - a
     * safety check is done if there is a List-instance behind, and if yes, an
     * error is thrown
     * 
     * @param contentType
     *            - the content type for which the object shall be loaded
     * @return object itself
     */
    public final Object getObject(CONTENTTYPECLASS contentType) {
        return getObject(contentType, true);
    }

    /**
     * Gets a single object with the helper method in the getContent(...) - a
     * safety check is done if there is a List-instance behind, and if yes, an
     * error is thrown
     * 
     * @param contentType
     *            - the content type for which the object shall be loaded
     * @param readIfNotAvailable
     *            - true: read content if not available otherwise accept null
     * @return object itself
     */
    public final Object getObject(CONTENTTYPECLASS contentType, boolean readIfNotAvailable) {
        Object result = getContent(contentType, readIfNotAvailable);

        // The same check runs for content read just now, so a list type read through getObject
        // fails after it is loaded.
        if (result instanceof List) {
            throw new Error("The result type is a List but should be a single object.");
        }

        return result;

    }

    /**
     * Gets a copy of a list of objects with the helper method in the
     * getContent(...) - a safety check is done if there is a non List-instance
     * behind, and if yes, an error is thrown
     * 
     * @param contentType
     *            - the content type for which the objects shall be loaded
     * @return list of objects (never null, but it might be an empty list)
     */
    public final List<?> getObjects(CONTENTTYPECLASS contentType) {
        return getObjects(contentType, true, false);
    }

    /**
     * Gets the attached data context info that is held by the root data
     * context.
     * 
     * If the attached data context info is not attached yet, it is
     * instantiated and attached
     * 
     * @param attachedDataContextInfoClass
     *            - class of the attached info
     * @return attached info built by the constructor without parameters
     */
    public <OBJTYPE extends IAttachedDataContextInfo> OBJTYPE getAttachedDataContextInfo(
        Class<OBJTYPE> attachedDataContextInfoClass) {
        return getAttachedDataContextInfo(attachedDataContextInfoClass, null);
    }

    /**
     * Gets the attached data context info that is held by the root data
     * context.
     * 
     * If the attached data context info is not attached yet, it is instantiated and attached
     * 
     * @param attachedDataContextInfoClass
     *            - class of the attached info
     * @param creator
     *            - callback interface to create the instance - if null, the
     *            constructor without parameters is used
     * @param <OBJTYPE>
     *            - qualified type of attach data context info
     * @return the attached info
     */
    public <OBJTYPE extends IAttachedDataContextInfo> OBJTYPE getAttachedDataContextInfo(
        Class<OBJTYPE> attachedDataContextInfoClass,
        IAttachedDataContextInfoCreator<OBJTYPE> creator) {
        try {
            DataContext<?, ?> root = getRootDataContext();
            // Infos live only in the root, so every context of one tree shares one instance per
            // class. clear() on a child clears nothing here, because its own map stays null.
            if (root.m_attachedDataContextInfos == null) {
                root.m_attachedDataContextInfos = new HashMap<>();
            }
            OBJTYPE result = (OBJTYPE) root.m_attachedDataContextInfos.get(attachedDataContextInfoClass);
            if (result == null) {
                if (creator != null) {
                    result = creator.createInstance();
                    if (result == null) {
                        throw new Error(
                                "The creator did not create an instance of the class: " + attachedDataContextInfoClass);
                    }
                } else {
                    result = attachedDataContextInfoClass.getConstructor().newInstance();
                }
                // Whatever the creator returns is cached, so the creator is called at most once
                // per class and root.
                root.m_attachedDataContextInfos.put(attachedDataContextInfoClass, result);
            }
            return result;
        } catch (Throwable t) {
            // Creation failures, including the null-creator Error above, surface as this Error.
            throw new Error("Could not get/create attachedDataContextInfo: " + attachedDataContextInfoClass);
        }
    }

    /**
     * Gets a list of objects with the helper method in the getContent(...) - a
     * safety check is done if there is a non List-instance behind, and if yes,
     * an error is thrown
     * 
     * @param contentType
     *            - the content type for which the object shall be loaded
     * @param readIfNotAvailable
     *            - true - read content if not yet loaded, otherwise don't read
     * @param originalList
     *            - true - return the list held in the content, otherwise a copy
     * @return the list
     */
    protected List<?> getObjects(
        CONTENTTYPECLASS contentType,
        boolean readIfNotAvailable,
        boolean originalList) {
        Object list = getContent(contentType, readIfNotAvailable);

        if (list == null) {
            if (readIfNotAvailable == true) {
                // readContent must return an empty list rather than null for list types; a null is
                // only accepted when reading is not requested.
                throw new Error("The result of reading a list of objects must no be null - but an empty list!");
            }
            return null;
        }

        if ((list instanceof List) == false) {
            throw new Error("The result type is a single object but should be a list.");
        }
        List<?> result = null;
        if (originalList == true) {
            result = (List) list;
        } else {
            // This is a shallow copy: elements are shared, but adding or removing elements does
            // not affect the content.
            result = new ArrayList<>((List) list);
        }
        return result;

    }

    /**
     * Save-operation for all the loaded objects.
     * <ul>
     * <li>Removed objects are removed - and their child data contexts are
     * deleted.
     * <li>New objects are inserted.
     * <li>Loaded objects that were changed are saved (updated).
     * </ul>
     * 
     * Child data contexts of the objects are saved as well. The content of the
     * home object type is saved first.
     */
    protected void saveLoadedObjects() {

        // delete all removed objects
        for (Object o : m_removedObjects) {
            m_tempSaveLog.m_objectsRemoved.add(o);
            dbRemoveObject(o);
            DataContext<?, ?> childDataContext = getChildDataContext(o);
            if (childDataContext != null) {
                // Inside the child's delete() its home object is skipped because the child has a
                // parent; dbRemoveObject above removes it. The child's log is merged into this
                // save's log.
                childDataContext.delete();
            }
        }

        // save everything new and loaded
        List<CONTENTTYPECLASS> sortedKeys = getKeySequenceForUpdate();
        for (CONTENTTYPECLASS key : sortedKeys) {
            saveLoadedObjects(key);
        }
    }

    /**
     * Saves the loaded objects of one content type - single object or all
     * objects of a list
     */
    protected void saveLoadedObjects(CONTENTTYPECLASS key) {
        Object o = getContent(key, false);
        if (o instanceof List) {
            List l = (List) o;
            for (Object ol : l) {
                saveLoadedObject(ol);
            }
        } else {
            saveLoadedObject(o);
        }
    }

    /**
     * Key sequence for update: all loaded content types, with the content type
     * of the home object first.
     */
    protected List<CONTENTTYPECLASS> getKeySequenceForUpdate() {
        List<CONTENTTYPECLASS> result = new ArrayList<>();
        for (CONTENTTYPECLASS key : m_content.keySet()) {
            // Keys are compared by identity, so getHomeObjectContentType must return the same
            // instance that is used as the content key, as constants and enums do. The remaining
            // keys follow the map's iteration order.
            if (key == getHomeObjectContentType()) {
                // The home object type goes first so that its record is written before the
                // dependent content.
                result.add(0, key);
            } else {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Saves a single loaded object
     * 
     * @param o
     *            - object
     * @return true if object was inserted or updated (not only registered)
     */
    private boolean saveLoadedObject(Object o) {
        if (o == null) {
            return false;
        }

        // skip home object of child datacontext (it is saved by the parent context)
        if ((m_parentContext != null) && (o == getHomeObject())) {
            // A child's home object is one of the parent's content objects, so the parent inserts,
            // updates or removes it; saving it here would write it twice.
            return false;
        }

        DataContext<?, ?> childDataContext = getChildDataContext(o);

        // take the new objects
        if (m_newObjects.contains(o)) {
            m_tempSaveLog.m_objectsInserted.add(o);
            dbSaveObject(o);
            // The child is saved after its home object is inserted, so the home object's record
            // exists before dependent records are written.
            if (childDataContext != null) {
                childDataContext.save();
            }
            return true;
        }
        // the child data context is saved even if the object itself is unchanged
        if (childDataContext != null) {
            childDataContext.save();
        }

        // take the rest that was loaded before
        if (checkIfObjectWasChanged(o) == false) {
            return false;
        }
        m_tempSaveLog.m_objectsChanged.add(o);
        // The before-image is null if no clone was registered for the object.
        m_tempSaveLog.m_objectsChangedBefore.add(m_clonedReadObjects.get(o));
        dbSaveObject(o);
        return true;
    }

    /**
     * Gets called from getContent, if a content type is asked that is not yet
     * loaded.
     * 
     * @param contentType
     */
    protected abstract Object readContent(CONTENTTYPECLASS contentType);

    /**
     * Force implementor to implement a saving method that takes any object
     * 
     * @param o
     *            - object to be saved
     */
    protected abstract void dbSaveObject(Object o);

    /**
     * Removes the object
     */
    protected abstract void dbRemoveObject(Object o);

    /**
     * Deletes all the records that the dc represents - the home object is not
     * included, it is deleted by dbDeleteHomeObject()
     */
    protected abstract void dbDeleteAll();

    /**
     * Gets the "content type" of the home object
     */
    protected abstract CONTENTTYPECLASS getHomeObjectContentType();

    /**
     * True only until the next save(), which clears the set of new objects.
     */
    protected boolean checkIfContainedObjectIsNew(Object o) {
        return m_newObjects.contains(o);
    }

    /**
     * Gets called after each setObject(contentType, object) call.
     */
    protected void postProcessSetObject() {

    }

    /**
     * Gets called after adding an object at a given index of a list.
     */
    protected void postProcessAddListObject() {

    }

    /**
     * Resets all "changed" information of the datacontext
     */
    private void resetChangeInfos() {
        m_tempSaveLog = null;
        m_removedObjects.clear();
        m_newObjects.clear();
        // The new-object set is cleared before re-registration. Otherwise
        // registerObjectHashcodeAndObjectClones would still skip the formerly new objects.
        m_clonedReadObjects.clear();
        m_objectHashcodes.clear();
        for (Object o : m_content.values()) {
            registerObjectHashcodeAndObjectClones(o);
        }
    }

    /**
     * Executes a function on all registered objects
     */
    protected void executeFunctionOnAllRegisteredObjects(IExecuteOnObject exoo) {
        for (CONTENTTYPECLASS key : m_content.keySet()) {
            Object o = getContent(key, false);
            if (o instanceof List) {
                List l = (List) o;
                for (Object ol : l) {
                    // List elements are passed without a null check; only single null objects are
                    // skipped.
                    exoo.execute(ol);
                }
            } else {
                if (o != null) {
                    exoo.execute(o);
                }
            }
        }
    }

    /**
     * Registers hash code and clone of object. Works for both cases - single
     * object as well as for list objects.
     * 
     * @param o
     *            - object
     */
    private void registerObjectHashcodeAndObjectClones(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof List) {
            List<?> beanList = (List) o;
            // The list itself gets a hash over its elements, and each element is then registered
            // on its own.
            String listHashcode = PojoManager.calculateHashForListOfPojos(beanList);
            m_objectHashcodes.put(beanList, listHashcode);
            for (Object bean : beanList) {
                registerObjectHashcodeAndObjectClones(bean);
            }
        } else {
            String hashcode = PojoManager.calculateHashForPojo(o);
            // New objects get no baseline hash or clone, so they count as changed until the next
            // save makes them loaded objects.
            if (!m_newObjects.contains(o)) {
                // Existing entries are kept, so re-registering an object never moves its baseline
                // to the current state.
                if (!m_objectHashcodes.containsKey(o)) {
                    m_objectHashcodes.put(o, hashcode);
                }
                if (!m_clonedReadObjects.containsKey(o)) {
                    // Every loaded object must be Serializable; otherwise this cast throws
                    // ClassCastException.
                    m_clonedReadObjects.put(o, CloneUtil.createClone((Serializable) o));
                }
            }

        }
    }

    /**
     * Adds an object in the list of non-used instances
     * 
     * @param o
     *            - removed object
     */
    private void registerRemovedObject(Object o) {
        if (o == null) {
            return;
        }
        // An object that was added and then removed again simply disappears, so save neither
        // inserts nor removes it.
        if (m_newObjects.contains(o)) {
            // objects that are added before being removed simply disappear,
            // so that they are neither inserted nor removed on save
            m_newObjects.remove(o);
        } else {
            m_removedObjects.add(o);
        }
        // The baseline hash is dropped; the clone stays registered.
        m_objectHashcodes.remove(o);
    }

    /**
     * Registers an object as new one
     * 
     * @param o
     *            - object
     */
    private void registerNewObject(Object o) {
        if (o == null) {
            return;
        }
        m_newObjects.add(o);
    }

    /**
     * @param o
     * @return true if the object or the content of its child data context was
     *         changed
     */
    private boolean checkIfObjectWasChanged(Object o) {
        if (checkIfSingleObjectWasChanged(o)) {
            return true;
        }
        DataContext<?, ?> childDataContext = getChildDataContext(o);
        if (childDataContext == null) {
            return false;
        }
        // A child counts as changed if it has new, removed or changed objects of its own.
        return childDataContext.checkIfContentWasChanged();
    }

    /**
     * @param o
     *            - object
     * @return true - if object was changed (w.r.t. the registered hashcode)
     */
    private boolean checkIfSingleObjectWasChanged(Object o) {
        String hashcodeBefore = m_objectHashcodes.get(o);
        // Objects.hashCode(null) is 0, so the baseline becomes "0". Any object without a
        // registered hash counts as changed unless its pojo hash is "0".
        if (hashcodeBefore == null) {
            // no hashcode registered: compare against the hash of null
            hashcodeBefore = "" + Objects.hashCode(null);
        }
        String hashcodeNow = PojoManager.calculateHashForPojo(o);
        if (ValueManager.checkIfStringsAreEqual(hashcodeBefore, hashcodeNow)) {
            return false;
        }
        return true;
    }

    /**
     * Called inside the transaction runnable of save(), after the change log was written.
     */
    private void notifySave() {
        for (IListener listener : m_listeners) {
            listener.reactOnSave();
        }
    }

    private void notifyListUpdate(CONTENTTYPECLASS contentType, List l) {
        for (IListener listener : m_listeners) {
            listener.reactOnListUpdate(contentType, l);
        }
    }

    private void notifyObjectUpdate(CONTENTTYPECLASS contentType, Object o) {
        for (IListener listener : m_listeners) {
            listener.reactOnObjectUpdate(contentType, o);
        }
    }

    /**
     * Gets called at the end of save and delete. The root data context writes
     * the change log, child data contexts add it to their parent context
     * 
     * @param changeLog
     *            - changelog to be written
     */
    protected void writeChangeLog(DataContextChangeLog changeLog) {
        if (getParentDataContext() == null) {
            writeChangeLogToLogWriter(changeLog);
        } else {
            getParentDataContext().addChangeLogInfoToParentContext(changeLog);
        }
    }

    /**
     * Adds the change log to the temp save log of this context (if a save is
     * running)
     * 
     * @param changeLog
     *            - passed change log
     */
    protected void addChangeLogInfoToParentContext(DataContextChangeLog changeLog) {
        // Logs arriving while no save is running are dropped. For example, delete() called
        // directly on a child outside a parent's save leaves no change log entry.
        if (m_tempSaveLog != null) {
            m_tempSaveLog.m_objectsChanged.addAll(changeLog.m_objectsChanged);
            m_tempSaveLog.m_objectsChangedBefore.addAll(changeLog.m_objectsChangedBefore);
            m_tempSaveLog.m_objectsInserted.addAll(changeLog.m_objectsInserted);
            m_tempSaveLog.m_objectsRemoved.addAll(changeLog.m_objectsRemoved);
        }
    }

    /**
     * Writes a non-empty change log with the change log writer class that is
     * configured as "dataapp_changelogwriterclassname" (if configured)
     * 
     * @param changeLog
     *            - change log to write
     */
    protected void writeChangeLogToLogWriter(DataContextChangeLog changeLog) {
        try {

            // Only inserted, changed or removed objects trigger writing; before-images alone do
            // not.
            if ((changeLog.m_objectsChanged.size() > 0)
                    || (changeLog.m_objectsInserted.size() > 0)
                    || (changeLog.m_objectsRemoved.size() > 0)) {
                String changeLogWriterClassName = Config.getConfigValue("dataapp_changelogwriterclassname");
                if (changeLogWriterClassName != null) {
                    Class c =
                            CCClassResolver.resolveClass(changeLogWriterClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
                    // A new writer instance is created for each written log, using its public
                    // no-argument constructor.
                    IDataContextChangeLogWriter clw = (IDataContextChangeLogWriter) c.getConstructor().newInstance();
                    clw.writeChangeLog(this, changeLog);
                }
            }
        } catch (Throwable t) {
            // This runs inside the transaction runnable of save() and delete(), so the Error
            // leaves executeInTransaction.
            throw new Error("Error when writing change log", t);
        }
    }

    /**
     * @param o
     * @return the cloned read object
     */
    protected Object getClonedReadObject(Object o) {
        return m_clonedReadObjects.get(o);
    }

    protected void updateHomeObjectExistsInDB(boolean value) {
        m_homeObjectExistsInDB = value;
    }

    private void addAllHomeObjectsCascadingUp(List result) {
        // Order is this context's home object first, then upward to the root.
        result.add(getHomeObject());
        if (m_parentContext != null) {
            m_parentContext.addAllHomeObjectsCascadingUp(result);
        }
    }

}
