package org.daltenia.ccee.datacontext.dofw;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.ccee.db.DBAction;
import org.daltenia.ccee.db.dofw.DOFWEntity;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.util.ObjectHolder;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Extension of generic DataContext usable for DOFW persistency frameworks
 * 
 * CCEE_DEFAULTCONTEXT
 * 
 */
public abstract class DataContextDOFW<HOMEOBJECTCLASS, CONTENTTYPECLASS> extends
    DataContext<HOMEOBJECTCLASS, CONTENTTYPECLASS> {

  /**
   * Objects collected across the whole save; only the root context's sets are filled and executed.
   * Being a set, an object registered twice is processed once.
   */
  Set<Object> m_phase2SaveObjects = new HashSet();

  Set<Object> m_phase2DeleteObjects = new HashSet();

  /**
   * Child contexts whose dbDeleteAssociatedObjects must run in phase 2, after the collected
   * deletes.
   */
  Set<DataContextDOFW> m_phase2DeleteDataContextsByHomeObject = new HashSet();

  /**
   * Same default as the one-argument constructor uses.
   */
  String m_dbContextName = "CCEE_DEFAULTCONTEXT";

  public DataContextDOFW(HOMEOBJECTCLASS homeObject) {
    this("CCEE_DEFAULTCONTEXT", homeObject);
  }

  /**
   * Main constructor
   */
  public DataContextDOFW(String dbContextName, HOMEOBJECTCLASS homeObject) {
    m_dbContextName = dbContextName;
    registerHomeObject(homeObject, null);
  }

  /**
   * Calls original method based on DBAction template
   */
  @Override
  public DataContextChangeLog save() {
    // Keys are brought up to date before the transaction so saved objects carry the current home
    // key.
    updateKeys();
    ObjectHolder<DataContextChangeLog> changeLogHolder = new ObjectHolder();
    // Cleared so objects collected by an earlier run are not deleted or saved again.
    m_phase2SaveObjects.clear();
    m_phase2DeleteObjects.clear();
    m_phase2DeleteDataContextsByHomeObject.clear();
    new DBAction() {

      @Override
      protected void run() throws Exception {
        DataContextChangeLog cl = DataContextDOFW.super.save();
        // The anonymous run method cannot assign a local variable, so the change log is passed out
        // through the holder.
        changeLogHolder.setInstance(cl);
      }

    };
    return changeLogHolder.getInstance();
  }

  /**
   * Calls original methods based on DBAction template
   */
  @Override
  public void dbDeleteAll() {
    new DBAction() {

      @Override
      protected void run() throws Exception {
        // Order matters: associated objects, then the home object, register their deletes; only
        // then does the root execute them.
        dbDeleteAssociatedObjects();
        dbDeleteHomeObject();
        performPhase2DeleteInRootDataContext();
      }

    };
  }

  /**
   * Verifies if object exists in database
   */
  @Override
  public boolean checkIfObjectExistsInDB() {
    DOFWEntity entity = DOFWRepository.getEntity(getHomeObject().getClass());
    // Transient entities are never stored, so there is nothing to look up.
    if (entity.isTransient())
      return false;
    // A read clone exists only for an object read from the database.
    Object readVersion = getClonedReadObject(getHomeObject());
    if (readVersion != null)
      return true;
    HOMEOBJECTCLASS dbBean = (HOMEOBJECTCLASS) DOFWSql.querySameObject(getHomeObject());
    if (dbBean != null) {
      String dbBeanHash = PojoManager.calculateHashForPojo(dbBean);
      String homeHash = PojoManager.calculateHashForPojo(getHomeObject());
      // If the database content differs, the stored hash and read clone are replaced by the
      // database state so later change detection compares against it.
      if (!ValueManager.checkIfStringsAreEqual(dbBeanHash, homeHash)) {
        fwSetObjectHashcode(getHomeObject(), dbBeanHash);
        fwSetClonedReadObject(getHomeObject(), dbBean);
      }
    }
    return dbBean != null;
  }

  /**
   * Checks if there are objects of different data context types that are loaded
   * 
   * if yes, then the keys are explicitly (re-)set, because the database id might have changed
   * 
   */
  public void updateKeys() {
    // Nothing loaded, or only the home content type loaded, means no contained objects whose keys
    // could depend on the home key.
    if (getLoadedContentTypes().size() == 0)
      return;
    if (getLoadedContentTypes().size() == 1
        && getLoadedContentTypes().contains(getHomeObjectContentType()))
      return;
    // update keys of owned objects
    updateKeysOfContainedObjects();
    // update keys of child data contexts
    updateKeysOfContainedDataContexts();
  }

  /**
   * Method needs to be implemented in derived classes (if required) and needs to set the key data
   * of objects that belong to the data context
   */
  public void updateKeysOfContainedObjects() {

  }

  /**
   * Returns the home object of the data context that can be used for a drill down step. The method
   * will return the home version if read version and home version have the same key. If they have
   * different keys then the read version will be used
   * 
   * @return the home object for drill down reasons
   */
  public HOMEOBJECTCLASS getHomeReferenceForDrillDown() {
    HOMEOBJECTCLASS result = getHomeObject();
    HOMEOBJECTCLASS readVersion = (HOMEOBJECTCLASS) getClonedReadObject(result);
    if (readVersion != null)
      if (DOFWUtils.checkIfKeyOfObjectsIsSame(result, readVersion))
        return result;
      else
        return readVersion;
    return result;
  }

  /**
   * Returns the database context name (corresponding to the command context names in dataapp)
   */
  public String getDbContextName() {
    return m_dbContextName;
  }

  public void setDbContextName(String contextName) {
    m_dbContextName = contextName;
  }

  /**
   * Updates the keys of child data contexts. Objects whose key differs from their read version get
   * a child data context that is read completely before its keys are updated
   */
  public void updateKeysOfContainedDataContexts() {
    executeFunctionOnAllRegisteredObjects(new IExecuteOnObject() {

      @Override
      public void execute(Object o) {
        // The home object is this context's own object, not a child.
        if (o == getHomeObject())
          return;
        DataContextDOFW childDC = (DataContextDOFW) getChildDataContext(o);
        if (childDC != null) {
          childDC.updateKeys();
          return;
        }
        Object readObject = getClonedReadObject(o);
        // Key changed since reading: the child context is read completely first so all of its
        // content gets the new key.
        if (!DOFWUtils.checkIfKeyOfObjectsIsSame(o, readObject)) {
          childDC = (DataContextDOFW) getCreateChildDataContext(o);
          if (childDC != null) {
            childDC.readAllContent();
            childDC.updateKeys();
            return;
          }
        }
      }

    });
  }

  /**
   * Returns either the clone of the home object read OR the home object reference (as fall back)
   */
  protected HOMEOBJECTCLASS getHomeObjectReadContentReference() {
    HOMEOBJECTCLASS result = getHomeObject();
    HOMEOBJECTCLASS readVersion = (HOMEOBJECTCLASS) getClonedReadObject(result);
    if (readVersion != null)
      return readVersion;
    return result;
  }

  /**
   * Rereading the home object
   */
  @Override
  protected HOMEOBJECTCLASS rereadHomeObject(HOMEOBJECTCLASS homeObject) {
    DOFWSql.rereadObject(homeObject);
    return homeObject;
  }

  /**
   * Calls implementation of ancestor class and then additionally calls the phase two process of
   * saving in the root data context
   */
  @Override
  protected void saveLoadedObjects() {
    // Sets are reset, filled by the ancestor's save, then executed; the execution only happens in
    // the root.
    m_phase2DeleteObjects.clear();
    m_phase2SaveObjects.clear();
    m_phase2DeleteDataContextsByHomeObject.clear();
    super.saveLoadedObjects();
    performPhase2SaveInRootDataContext();
  }

  /**
   * Calls the implementation of the ancestor class and triggers the update of the keys if a new home
   * object is saved in save process
   */
  @Override
  protected void saveLoadedObjects(CONTENTTYPECLASS key) {
    boolean isHomeObjectAndIsNew = false;
    // Captured before the ancestor save, which may change the new state. Content types are
    // compared by reference; with the default null content type a null key matches.
    if ((key == getHomeObjectContentType()) && isNew())
      isHomeObjectAndIsNew = true;
    super.saveLoadedObjects(key);
    // A newly saved home object may have received its database key, which contained objects must
    // take over.
    if (isHomeObjectAndIsNew)
      updateKeys();
  }

  /**
   * Embedding it into DBAction
   */
  @Override
  protected void executeInTransaction(Runnable r) {
    new DBAction() {

      @Override
      protected void run() throws Exception {
        r.run();
      }

    };
  }

  /**
   * Returns null by default
   */
  @Override
  protected CONTENTTYPECLASS getHomeObjectContentType() {
    // Null also controls the checks in updateKeys and saveLoadedObjects(key).
    return null;
  }

  /**
   * Executes the resolving of the keys for contained objects (if they have changed).
   */
  @Override
  protected void postProcessSetObject() {
    super.postProcessSetObject();
    updateKeys();
  }

  /**
   * Executes the resolving of the keys for contained objects (if they have changed).
   */
  @Override
  protected void postProcessAddListObject() {
    super.postProcessAddListObject();
    updateKeys();
  }

  /**
   * Deletes the home object of the data context
   */
  @Override
  protected void dbDeleteHomeObject() {
    // Uses the read version if the key changed, so the row stored under the old key is deleted.
    dbRemoveObject(getHomeReferenceForDrillDown());
  }

  /**
   * Place holder method without instructions. Needs to be implemented in derived classes
   */
  protected void dbDeleteAssociatedObjects() {
  }

  /**
   * Registers the object for deletion in the root data context - or its cloned read version if the
   * key has changed since reading
   */
  @Override
  protected void dbRemoveObject(Object o) {
    Object readObject = getClonedReadObject(o);
    DataContextDOFW rootContext = (DataContextDOFW) getRootDataContext();
    // Same key or never read: delete the object itself. Key changed: delete the read clone, which
    // still holds the old key. Either way the child context is registered for its associated
    // deletes.
    if ((readObject == null) || (readObject != null)
        && DOFWUtils.checkIfKeyOfObjectsIsSame(o, readObject)) {
      rootContext.m_phase2DeleteObjects.add(o);
      DataContext oDc = getCreateChildDataContext(o);
      if (oDc != null)
        rootContext.m_phase2DeleteDataContextsByHomeObject.add(oDc);
    } else {
      rootContext.m_phase2DeleteObjects.add(readObject);
      DataContext oDc = getCreateChildDataContext(o);
      if (oDc != null)
        rootContext.m_phase2DeleteDataContextsByHomeObject.add(oDc);
    }
  }

  /**
   * Does the explicit save and verifies if the read object with a different key needs to be deleted
   * first
   */
  @Override
  protected void dbSaveObject(Object o) {
    Object readObject = getClonedReadObject(o);
    DataContextDOFW rootContext = (DataContextDOFW) getRootDataContext();
    if (readObject == null) {
      // Only the root context's home object without a read version is saved immediately;
      // everything else waits for phase 2.
      if ((getParentDataContext() == null) && (o == getHomeObject()))
        DOFWSql.saveObject(m_dbContextName, o);
      else
        rootContext.m_phase2SaveObjects.add(o);
    } else {
      boolean sameKey = DOFWUtils.checkIfKeyOfObjectsIsSame(o, readObject);
      if (sameKey)
        rootContext.m_phase2SaveObjects.add(o);
      else {
        // Key changed: the old row is removed and the object saved under its new key.
        rootContext.m_phase2DeleteObjects.add(readObject);
        rootContext.m_phase2SaveObjects.add(o);
      }
    }
  }

  /**
   * Executes the delete and save objects that are collected in the phase 2 data structures of the
   * root context
   */
  protected void performPhase2SaveInRootDataContext() {
    // Child contexts register into the root's sets; only the root executes them.
    if (getParentDataContext() != null)
      return;
    // Deletes run before saves, so the row under an old key is removed before the object is saved
    // under its new one.
    performPhase2Deletes();
    for (Object o : m_phase2SaveObjects) {
      AppLog.L
          .log(AppLog.LL_INF, "DataContextDOFW: SAVING: " + o.getClass().getSimpleName() + ","
              + DOFWUtils.resolveKeyPathForBean(o));
      DOFWSql.saveObject(m_dbContextName, o);
    }
  }

  /**
   * Executes the delete of objects that are collected in the phase 2 data structures of the root
   * context
   */
  protected void performPhase2DeleteInRootDataContext() {
    if (getParentDataContext() != null)
      return;
    performPhase2Deletes();
  }

  /**
   * Deletes the collected objects, then runs the associated deletes of the collected child
   * contexts, repeating until nothing new was registered
   */
  private void performPhase2Deletes() {
    Set<Object> deleted = new HashSet<Object>();
    Set<DataContextDOFW> processed = new HashSet<DataContextDOFW>();
    while (deleted.size() < m_phase2DeleteObjects.size()
        || processed.size() < m_phase2DeleteDataContextsByHomeObject.size()) {
      for (Object o : new HashSet<Object>(m_phase2DeleteObjects)) {
        if (!deleted.add(o))
          continue;
        AppLog.L.log(AppLog.LL_INF, "DataContextDOFW: REMOVING: " + o.getClass().getSimpleName()
            + "," + DOFWUtils.resolveKeyPathForBean(o));
        // The root's context name is used for every collected object.
        DOFWSql.deleteObject(m_dbContextName, o);
      }
      for (DataContextDOFW dc : new HashSet<DataContextDOFW>(m_phase2DeleteDataContextsByHomeObject)) {
        if (processed.add(dc))
          dc.dbDeleteAssociatedObjects();
      }
    }
  }

  /**
   * Creates a child data context that takes over the database context name (to identify the
   * connection key in data app)
   */
  @Override
  protected <OBJTYPE extends DataContext<?, ?>> OBJTYPE createNewDataContextInstance(Object bean,
      Class<OBJTYPE> dcClass) throws Exception {
    try {
      Class entityClass = DataAppUtil.findEntityClass(bean.getClass());
      // Looks for a (String, entity class) constructor so the child uses the same database context
      // name.
      Constructor<OBJTYPE> con = dcClass.getConstructor(String.class, entityClass);
      OBJTYPE result = con.newInstance(m_dbContextName, bean);
      return result;
    } catch (NoSuchMethodException nsme) {
      // no constructor with context name: fall back to default creation
    } catch (InvocationTargetException ite) {
      // the constructor itself failed: its error reaches the caller
      throw ite;
    } catch (Throwable t) {
      // Any other failure is logged and falls back to default creation.
      AppLog.L.log(AppLog.LL_INF, "Problem during search for constructor for data context: "
          + dcClass, t);
    }
    return super.createNewDataContextInstance(bean, dcClass);
  }

}
