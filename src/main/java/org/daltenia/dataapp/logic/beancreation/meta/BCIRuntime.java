/*
 * Caches the metadata read from every "ccda_metadata.xml" visible to a class loader, with one
 * runtime per loader, and answers lookups from hash maps filled once when the runtime is built.
 * The first instance() call for a loader creates the runtime under a lock. Its constructor runs
 * readMetaData, which loads the metadata objects and flattens entities, properties, embedded
 * entities, authorization types and aspects, references, public page beans and data types into
 * maps keyed by id or by "owner/child" ids. Generated class and table names are computed by
 * BCIUtil from the owning metadata, which is found through the metadata id split off an entity id.
 * refresh() drops the cached runtimes so that the next instance() call rebuilds them.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccee.config.Config;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.util.classloaderaccess.ClassLoaderAccess;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Read-only buffer for meta data available in classloader of current component set. Can be used
 * conveniently for getting all details for all entities defined in the meta data. Please make sure 
 * to perform refresh after recreating the beans.
 */
public class BCIRuntime implements IBCIConstants {
    
    /**
     * Lock object that serializes creation of new runtimes in instance().
     */
    static Object                                      SYNC                       = new Object();

    /**
     * One runtime per class loader. The synchronized wrapper keeps the unlocked first lookup in
     * instance() consistent with puts made under SYNC.
     */
    static Map<ClassLoader, BCIRuntime>                s_instancesByClassLoader   = Collections.synchronizedMap(new HashMap<ClassLoader, BCIRuntime>());

    /**
     * Root metadata id given to the call that created this runtime. When it is null,
     * findMetaDataRootId falls back to the runtime id taken from config or the context path.
     */
    String                                             m_metaDataRootId                  = null;

    /**
     * Metadata objects keyed by their id. If two loaded files share an id, the one read later
     * replaces the earlier one.
     */
    Map<String, BCIMetaData>                           m_bufMetaData              = new HashMap<>();

    Map<String, BCIAuthorizationType>                  m_bufAuthorizationTypes    = new HashMap<String, BCIAuthorizationType>();

    /**
     * Keyed by "authorizationTypeId/aspectId", which matches the key built in
     * getAuthorizationAspect.
     */
    Map<String, BCIAuthorizationAspect>                m_bufAuthorizationAspects  = new HashMap<String, BCIAuthorizationAspect>();

    Map<String, BCIPropertyReference>                  m_bufReferences            = new HashMap<String, BCIPropertyReference>();

    /**
     * Keyed by "entityId/propertyId", which matches the key built in getProperty.
     */
    Map<String, BCIProperty>                           m_bufProperties            = new HashMap<String, BCIProperty>();

    Map<String, BCIPublicPageBean>                     m_bufPublicPageBeans       = new HashMap<String, BCIPublicPageBean>();

    Map<String, BCIEntity>                             m_bufEntities              = new HashMap<String, BCIEntity>();

    /**
     * Keyed by the entity class name that BCIUtil calculates from the owning metadata and the
     * entity id.
     */
    Map<String, BCIEntity>                             m_bufEntitiesByClassName   = new HashMap<String, BCIEntity>();

    /**
     * Maps each entity id to the metadata that declared it. getAllPublicEntityListPageBeanClasses
     * uses it to find an entity's metadata without splitting the id.
     */
    Map<String, BCIMetaData>                           m_bufMetaDataByEntityId    = new HashMap<String, BCIMetaData>();

    Map<String, BCIDataType>                           m_bufDataTypes             = new HashMap<>();
    
    /**
     * Keyed by "owningEntityId/embeddedEntityId". findExclusivelyEmbeddingEntity reads the owner
     * back from the first token of this key.
     */
    Map<String, BCIEmbeddedEntity>                   m_bufEmbeddedEntities = new HashMap<>(); 

    /**
     * Package-private, so runtimes are normally obtained through instance(), which caches them per
     * loader.
     */
    BCIRuntime(
                    ClassLoader cl)
    {
        readMetaData(cl);
    }

    /**
     * Uses the current class loader and passes no root metadata id, so findMetaDataRootId will
     * fall back to findRuntimeMetaDataId.
     */
    public static BCIRuntime instance(
    )
    {
        return instance(
                        ClassLoaderAccess.currentClassLoader(),
                        null
        );
    }

    /**
     * The root id is applied only when this call creates the runtime. If a runtime for the loader
     * already exists, it is returned unchanged and metaDataRootId is ignored.
     */
    public static BCIRuntime instance(
                    ClassLoader cl,
                    String metaDataRootId
    )
    {
        // Fast path: an existing runtime is returned without taking the lock.
        BCIRuntime result = s_instancesByClassLoader.get(cl);
        if (result == null) {
            synchronized (SYNC) {
                // Checks again under the lock, so two threads that both missed the fast path do
                // not both read the metadata.
                result = s_instancesByClassLoader.get(cl);
                if (result == null) {
                    try {
                        result = new BCIRuntime(
                                        cl
                        );
                        // Set before the put, so other threads only see the runtime after its root
                        // id is in place.
                        result.m_metaDataRootId = metaDataRootId;
                        s_instancesByClassLoader.put(
                                        cl,
                                        result
                        );
                    } catch (Throwable t) {
                        // Nothing is cached on failure, so a later call for the same loader tries
                        // to read again. The caller gets an Error that wraps the cause.
                        AppLog.L.log(
                                        AppLog.LL_ERR,
                                        "BCIRuntime: error initializing runtime meta data",
                                        t
                        );
                        throw new Error(
                                        "Error initializing runtime meta data",
                                        t
                        );
                    }
                }
            }
        }
        return result;
    }

    /**
     * metaDataId of current runtime id
     */
    public static String findRuntimeMetaDataId()
    {
        // A configured "dataapp_metadataid" takes precedence over the servlet context.
        String result = Config.getConfigValue("dataapp_metadataid");
        if (result != null) {
            return result;
        }
        // Falls back to the web context path with every slash removed; for example "/shop" becomes
        // "shop".
        String contextPath = HttpSessionAccess.getServletContext().getContextPath();
        contextPath = contextPath.replace(
                        "/",
                        ""
        );
        return contextPath;
    }

    /**
     * Returns null for an unknown reference id, as the other plain map lookups below also do.
     */
    public BCIPropertyReference getReference(
                    String propertyReferenceId
    )
    {
        return m_bufReferences.get(propertyReferenceId);
    }

    public BCIEntity getEntity(
                    String entityId
    )
    {
        return m_bufEntities.get(entityId);
    }

    /**
     * Finds the metadata from the id prefix that BCIUtil splits off the entity id, and returns
     * null when that metadata was not loaded.
     */
    public String getTableForEntity(
                    String entityId
    )
    {
        String metaDataId = BCIUtil.instance().splitMetaDataId(
                        entityId
        );
        BCIMetaData metaData = m_bufMetaData.get(metaDataId);
        if (metaData == null)
            return null;
        return BCIUtil.instance().calculateEntityTableName(
                        metaData,
                        entityId
        );
    }

    public BCIEntity getEntityByClassName(
                    String entityClassName
    )
    {
        return getEntityByClassName(
                        entityClassName,
                        false
        );
    }

    /**
     * When withError is true, an unknown class name raises an Error instead of returning null.
     */
    public BCIEntity getEntityByClassName(
                    String entityClassName,
                    boolean withError
    )
    {
        BCIEntity result = m_bufEntitiesByClassName.get(entityClassName);
        if (result == null && withError == true) {
            throw new Error(
                            "Could not find entity meta data for entity class: " + entityClassName
            );
        }
        return result;
    }

    /**
     * Looks the entity up by the class's fully qualified name, so the class must be the one whose
     * name BCIUtil calculated during readMetaData.
     */
    public String getEntityIdByClass(
                    Class beanClass
    )
    {
        return getEntityIdByClassName(beanClass.getName());
    }

    public String getEntityIdByClassName(
                    String beanClassName
    )
    {
        BCIEntity entity = getEntityByClassName(beanClassName);
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    /**
     * Returns the live values view of the entity map rather than a copy.
     */
    public Collection<BCIEntity> getAllEntities()
    {
        return m_bufEntities.values();
    }

    /**
     * Builds a new list on each call. Only an isTransient value of TRUE excludes an entity, so an
     * entity with a null flag counts as persistent.
     */
    public Collection<BCIEntity> getAllPersistentEntities()
    {
        List<BCIEntity> result = new ArrayList<BCIEntity>();
        for (BCIEntity entity : getAllEntities()) {
            if (Boolean.TRUE.equals(entity.getIsTransient()))
                continue;
            result.add(entity);
        }
        return result;
    }

    public Collection<BCIEntity> getAllPublicPersistentEntities()
    {
        List<BCIEntity> result = new ArrayList<BCIEntity>();
        for (BCIEntity entity : getAllEntities()) {
            if (Boolean.TRUE.equals(entity.getIsTransient()))
                continue;
            // Besides transient entities, this also skips entities whose public flag is false.
            if (entity.getIsPublic() == false)
                continue;
            result.add(entity);
        }
        return result;
    }

    public Collection<BCIPublicPageBean> getAllPublicPageBeans()
    {
        return m_bufPublicPageBeans.values();
    }

    public Collection<BCIPropertyReference> getAllReferences()
    {
        return m_bufReferences.values();
    }

    public Collection<BCIDataType> getAllDataTypes()
    {
        return m_bufDataTypes.values();
    }
    
    public Collection<BCIMetaData> getAllMetaData()
    {
        return m_bufMetaData.values();
    }

    /**
     * Return meta data by id
     */
    public BCIMetaData getMetaData(
                    String metaDataId
    )
    {
        return m_bufMetaData.get(metaDataId);
    }

    /**
     * Return meta data of current runtime
     */
    public BCIMetaData getMetaDataOfCurrentRuntime()
    {
        // The id is resolved again on each call, so a change in config or context affects the
        // result.
        return m_bufMetaData.get(findRuntimeMetaDataId());
    }

    public BCIDataType getDataType(
                    String dataTypeId
    )
    {
        return m_bufDataTypes.get(dataTypeId);
    }

    //
    // authorization related functions
    //

    public BCIAuthorizationType getAuthorizationType(
                    String authorizationTypeId
    )
    {
        return m_bufAuthorizationTypes.get(authorizationTypeId);
    }

    public BCIAuthorizationAspect getAuthorizationAspect(
                    String authorizationTypeId,
                    String authorizationAspectId
    )
    {
        // Joins both ids with "/" to match the key written by readMetaData.
        return m_bufAuthorizationAspects.get(authorizationTypeId + "/" + authorizationAspectId);
    }
    
    /**
     * The key joins the owning entity id and the embedded entity id with "/", as readMetaData
     * does.
     */
    public BCIEmbeddedEntity getEmbeddedEntity(
                    String entityId,
                    String embeddedEntityId
            )
        {
            return m_bufEmbeddedEntities.get(entityId+"/" + embeddedEntityId);
        }

    /**
     * Get all properties for entity
     */
    public Collection<BCIProperty> getProperties(
                    String entityId
    )
    {
        // Returns the entity's own property list, sorted by sequence in place by BCIEntity, or
        // null when the entity is unknown.
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            return entity.getProperties();
        }
        return null;
    }

    /**
     * get all properties that should be validated by valid values
     */
    public Collection<BCIProperty> getPropertiesWithValidValuesValidation(
                    String entityId
    )
    {
        // An unknown entity gives null, while a known entity with no matching property gives an
        // empty list. Only a validateByValidValues value of TRUE selects a property.
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            List<BCIProperty> result = new ArrayList<BCIProperty>();
            for (BCIProperty prop : entity.getProperties()) {
                if (Boolean.TRUE.equals(prop.getValidateByValidValues())) {
                    result.add(prop);
                }
            }
            return result;
        }
        return null;
    }
    
    /**
     * get all properties that have auto default
     */
    public Collection<BCIProperty> getPropertiesWithAutoDefaultByClassName(
                    String entityClassName
    )
    {
        // Resolves the class name to an entity id and delegates. An unknown class gives null.
        BCIEntity entity = getEntityByClassName(entityClassName);
        if (entity != null) {
            return getPropertiesWithAutoDefault(entity.getId());
        }
        return null;
    }

    /**
     * get all properties that have auto default
     */
    public Collection<BCIProperty> getPropertiesWithAutoDefault(
                    String entityId
    )
    {
        // Collects, in sequence order, only the properties whose autoDefault is TRUE, into a new
        // list.
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            List<BCIProperty> result = new ArrayList<BCIProperty>();
            for (BCIProperty prop : entity.getProperties()) {
                if (Boolean.TRUE.equals(prop.getAutoDefault())) {
                    result.add(prop);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * get all properties that have auto sequence
     */
    public Collection<BCIProperty> getPropertiesWithAutoSequenceByClassName(
                    String entityClassName
    )
    {
        // Resolves the class name to an entity id and delegates to getPropertiesWithAutoSequence.
        BCIEntity entity = getEntityByClassName(entityClassName);
        if (entity != null) {
            return getPropertiesWithAutoSequence(entity.getId());
        }
        return null;
    }

    /**
     * get all properties that have auto sequence
     */
    public Collection<BCIProperty> getPropertiesWithAutoSequence(
                    String entityId
    )
    {
        // Collects, in sequence order, only the properties whose autoSequence is TRUE, into a new
        // list. An unknown entity gives null.
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            List<BCIProperty> result = new ArrayList<BCIProperty>();
            for (BCIProperty prop : entity.getProperties()) {
                if (Boolean.TRUE.equals(prop.getAutoSequence())) {
                    result.add(prop);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Refreshes read-only buffer
     */
    public void refresh()
    {
        // Clears the static cache for every class loader, not only this runtime's. This object
        // keeps its buffers, so callers must call instance() again to get freshly read metadata.
        s_instancesByClassLoader.clear();
    }

    /**
     * Produces valid values for all available authorization types
     */
    public ValidValuesBinding getAllAuthorizationTypesAsValidValues()
    {
        // Pairs each authorization type's id with its text and sorts the entries by name.
        ValidValuesBinding result = new ValidValuesBinding();
        for (BCIAuthorizationType at : m_bufAuthorizationTypes.values()) {
            result.addValidValue(
                            at.getId(),
                            at.getText()
            );
        }
        result.sortByName();
        return result;
    }

    public List<BCIAuthorizationAspect> getAuthorizationAspects(
                    String authorizationTypeId
    )
    {
        BCIAuthorizationType at = getAuthorizationType(authorizationTypeId);
        if (at != null) {
            // Returns the type's own aspect list, or null when the type id is unknown.
            return at.getAspects();
        }
        return null;
    }

    /**
     * An unknown type id gives null here, while the overload below gives an empty binding for a
     * null type.
     */
    public ValidValuesBinding getAuthorizationAspectsAsValidValues(
                    String authorizationTypeId
    )
    {
        BCIAuthorizationType at = getAuthorizationType(authorizationTypeId);
        if (at != null) {
            return getAuthorizationAspectsAsValidValues(at);
        }
        return null;
    }

    public ValidValuesBinding getAuthorizationAspectsAsValidValues(
                    BCIAuthorizationType authorizationType
    )
    {
        ValidValuesBinding result = new ValidValuesBinding();
        // A null type yields an empty, unsorted binding.
        if (authorizationType != null) {
            for (BCIAuthorizationAspect aa : authorizationType.getAspects()) {
                result.addValidValue(
                                aa.getId(),
                                aa.getText()
                );
            }
            result.sortByName();
        }
        return result;
    }

    /**
     * get all property references as valid values
     */
    public ValidValuesBinding getAllPropertyReferencesAsValidValues()
    {
        // Lists every loaded property reference as an id/text pair, sorted by name.
        ValidValuesBinding result = new ValidValuesBinding();
        for (BCIPropertyReference pr : m_bufReferences.values()) {
            result.addValidValue(
                            pr.getId(),
                            pr.getText()
            );
        }
        result.sortByName();
        return result;
    }

    /**
     * Uses the page bean id as the value and the page bean's text as its label, sorted by name.
     */
    public ValidValuesBinding getAllPublicPageBeansAsValidValues()
    {
        ValidValuesBinding result = new ValidValuesBinding();
        for (BCIPublicPageBean ppb : m_bufPublicPageBeans.values()) {
            result.addValidValue(
                            ppb.getPageBeanId(),
                            ppb.getText()
            );
        }
        result.sortByName();
        return result;
    }

    /**
     * Adds two entries for each entity, a list class and a mobile one-cell list class, and does
     * not sort the binding. Non-public entities are included only when they belong to the root
     * metadata returned by findMetaDataRootId.
     */
    public ValidValuesBinding getAllPublicEntityListPageBeanClasses()
    {
        String myMetaDataId = findMetaDataRootId();
        ValidValuesBinding result = new ValidValuesBinding();
        for (BCIEntity entity : m_bufEntities.values()) {
            BCIMetaData md = m_bufMetaDataByEntityId.get(entity.getId());
            // Public entities of any metadata pass. A non-public entity is skipped unless its
            // metadata id equals the root id.
            if (entity.getIsPublic() == false) {
                if (ValueManager.checkIfStringsAreEqual(
                                myMetaDataId,
                                md.getId()
                ) == false) {
                    continue;
                }
            }

            // Both class names are computed from the entity's declaring metadata, so entities from
            // different metadata get class names derived from different metadata.
            String listClassName = BCIUtil.instance().calculateListUIClassName(
                            md,
                            entity.getId()
            );
            result.addValidValue(
                            listClassName,
                            entity.getText() + " - List"
            );

            String oneCellListClassName = BCIUtil.instance().calculateListOneCellUIClassName(
                            md,
                            entity.getId()
            );
            result.addValidValue(
                            oneCellListClassName,
                            entity.getText() + " - Mobile list"
            );
        }
        return result;
    }

    public BCIProperty getProperty(
                    String entityId,
                    String propertyId
    )
    {
        // Builds the same "entityId/propertyId" key used by readMetaData.
        return m_bufProperties.get(entityId + "/" + propertyId);
    }

    /**
     * This and the next three getters share one pattern: they return null unless the entity is
     * loaded and the metadata named by its id prefix is buffered, and otherwise let BCIUtil
     * calculate the class name.
     */
    public String getDataContextClassName(
                    String entityId
    )
    {
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            String metaDataId = BCIUtil.instance().splitMetaDataId(
                            entityId
            );
            BCIMetaData metaData = m_bufMetaData.get(metaDataId);
            if (metaData == null)
                return null;
            return BCIUtil.instance().calculateDataContextClassName(
                            metaData,
                            entityId
            );
        }
        return null;
    }

    public String getListDialogPageBeanClassName(
                    String entityId
    )
    {
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            String metaDataId = BCIUtil.instance().splitMetaDataId(
                            entityId
            );
            BCIMetaData metaData = m_bufMetaData.get(metaDataId);
            if (metaData == null)
                return null;
            return BCIUtil.instance().calculateListUIClassName(
                            metaData,
                            entityId
            );
        }
        return null;
    }

    public String getDetailDialogPageBeanClassName(
                    String entityId
    )
    {
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            String metaDataId = BCIUtil.instance().splitMetaDataId(
                            entityId
            );
            BCIMetaData metaData = m_bufMetaData.get(metaDataId);
            if (metaData == null)
                return null;
            return BCIUtil.instance().calculateDetailUIClassName(
                            metaData,
                            entityId
            );
        }
        return null;
    }

    public String getEntityClassName(
                    String entityId
    )
    {
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            String metaDataId = BCIUtil.instance().splitMetaDataId(
                            entityId
            );
            BCIMetaData metaData = m_bufMetaData.get(metaDataId);
            if (metaData == null)
                return null;
            return BCIUtil.instance().calculateEntityClassName(
                            metaData,
                            entityId
            );
        }
        return null;
    }

    public String getEntityViewClassName(
                    String entityId
    )
    {
        BCIEntity entity = getEntity(entityId);
        if (entity != null) {
            String metaDataId = BCIUtil.instance().splitMetaDataId(
                            entityId
            );
            BCIMetaData metaData = m_bufMetaData.get(metaDataId);
            if (metaData == null)
                return null;
            return BCIUtil.instance().calculateEntityViewClassName(
                            metaData,
                            entityId
            );
        }
        return null;
    }

    public boolean checkIfUUIDPropertyIsAutoAssigned(
                    String entityId,
                    String propertyId
    )
    {
        // Returns true only when the property is loaded and has a non-empty property reference id;
        // every other case gives false.
        BCIProperty prop = getProperty(
                        entityId,
                        propertyId
        );
        if (prop == null)
            return false; // not yet available
        if (ValueManager.isEmpty(prop.getPropertyReferenceId()))
            return false;
        return true;
    }

    public String getReferencedEntity(
                    Class baseBeanClass,
                    String property
    )
    {
        // The entity and the property are looked up in the runtime of the current class loader,
        // but the reference is resolved through this runtime's buffer.
        BCIRuntime bcirt = BCIRuntime.instance();
        BCIEntity entity = bcirt.getEntityByClassName(baseBeanClass.getName());
        if (entity == null)
            return null;
        BCIProperty prop = bcirt.getProperty(
                        entity.getId(),
                        property
        );
        if (prop == null)
            return null;
        // Returns the referenced entity's id, or null if there is no property, no reference or no
        // referenced entity.
        if (prop.getPropertyReferenceId() != null) {
            BCIPropertyReference ref = getReference(prop.getPropertyReferenceId());
            if (ref != null && ref.getRefEntity() != null) {
                return ref.getRefEntity();
            }
        }
        return null;
    }

    public boolean checkIfEntityIsEmbeddedInOtherEntity(
                    String entityId
    )
    {
        // Scans every embedded entity definition for one that points at entityId. Any exception
        // during the scan gives false.
        try {
            if (entityId == null) return false;
            for (BCIEmbeddedEntity ee: m_bufEmbeddedEntities.values())
            {
                if (ValueManager.checkIfStringsAreEqual(entityId, ee.getEntity()))
                {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    public String findExclusivelyEmbeddingEntity(
                    String entityId
    )
    {
        try {
            if (entityId == null) return null;
            // Collects the distinct owners that embed entityId, reading each owner from the first
            // token of the "owner/embedded" key.
            Set<String> foundOwningEntityIds = new HashSet<String>();
            for (String eeKey: m_bufEmbeddedEntities.keySet())
            {
                BCIEmbeddedEntity ee = m_bufEmbeddedEntities.get(eeKey);
                if (ValueManager.checkIfStringsAreEqual(entityId, ee.getEntity()))
                {
                    String[] eeKeyParts = ValueManager.tokenize(eeKey, "/");
                    // An exclusive embedding wins at once. If several owners embed the entity
                    // exclusively, the HashMap iteration order decides which one is returned.
                    if (ee.getExclusive())
                    {
                        return eeKeyParts[0];
                    }
                    foundOwningEntityIds.add(eeKeyParts[0]);
                }
            }
            // Without an exclusive owner, a result is given only when exactly one distinct owner
            // exists. For example, owners A and B give null, while two embeddings both inside A
            // give A. Any exception also gives null.
            if (foundOwningEntityIds.size() == 1)
            {
                return foundOwningEntityIds.iterator().next();
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }   
    
    /**
     * Delegates to BCIUtil, which derives the metadata id from an entity or other metadata id.
     */
    public String splitMetaDataIdFromId(
                    String id            
            )
    {
        return BCIUtil.instance().splitMetaDataId(id);
    }

    public String findEditorPageBeanClassNameForBeanProperty(
                    Class baseBeanClass,
                    String property
    )
    {
        // Resolves the property's referenced entity first. With no reference the result is null.
        String referencedEntityId = getReferencedEntity(
                        baseBeanClass,
                        property
        );
        if (referencedEntityId != null) {
            
            // if composite data structure, the editor page bean cannot be derived from 
            // the entityId, but from the embedding entity ID:
            if (checkIfEntityIsEmbeddedInOtherEntity(referencedEntityId))
            {
                // When the referenced entity is embedded elsewhere, the page bean comes from the
                // owning entity instead. If no single owner can be determined, the result is null.
                String owningEntityId = findExclusivelyEmbeddingEntity(referencedEntityId);
                if (owningEntityId == null) 
                {
                    return null;
                }
                referencedEntityId = owningEntityId;
            }
            // The list UI class is calculated from the metadata named by the id prefix of the
            // chosen entity. If that metadata is not buffered, the result is null.
            String metaDataId = BCIUtil.instance().splitMetaDataId(referencedEntityId);
            BCIMetaData metaData = m_bufMetaData.get(metaDataId);
            if (metaData != null) {
                return BCIUtil.instance().calculateListUIClassName(
                                metaData,
                                referencedEntityId
                );
            }
        }
        return null;
    }
    
    public String findBundleNameForMetaData(String metaDataId)
    {
        // Builds the bundle name from the metadata id, which appears twice; for example "abc"
        // gives "bcigen.abc.i18n.abc".
        return "bcigen." + metaDataId + ".i18n." + metaDataId;
    }

    //
    // helper methods
    //

    /**
     * gets the meta data rootID
     */
    protected String findMetaDataRootId()
    {
        // The root id given when the runtime was created takes precedence over the id derived from
        // config or the context path.
        if (m_metaDataRootId != null)
            return m_metaDataRootId;
        return findRuntimeMetaDataId();
    }

    //
    // read functions
    //

    /**
     * Re-read metadata.
     */
    protected void readMetaData(
                    ClassLoader cl
    )
    {

        // clear buffer
        //
        clearBuffer();

        // read meta data
        //
        Collection<BCIMetaData> metaDatas = BCIUtil.instance().readAllMetaDataAvailableInClassLoader(
                        cl,
                        "ccda_metadata.xml",
                        true
        );

        // The metadata map has to be filled before the loops below, because each of them iterates
        // over its values.
        for (BCIMetaData includedMetaData : metaDatas) {
            m_bufMetaData.put(
                            includedMetaData.getId(),
                            includedMetaData
            );
        }

        //
        // fill the buffers
        //

        for (BCIMetaData metaData : m_bufMetaData.values()) {
            // Each entity is indexed three ways: by id, by calculated class name and by id to its
            // declaring metadata. A later entity with the same id or class name overwrites the
            // earlier one.
            for (BCIEntity entity : metaData.getEntities()) {
                m_bufEntities.put(
                                entity.getId(),
                                entity
                );
                // The class name key comes from the same BCIUtil calculation that
                // getEntityClassName uses, so both lookups agree.
                m_bufEntitiesByClassName.put(
                                BCIUtil.instance().calculateEntityClassName(
                                                metaData,
                                                entity.getId()
                                ),
                                entity
                );
                m_bufMetaDataByEntityId.put(
                                entity.getId(),
                                metaData
                );

                // Property and embedded entity keys are prefixed with the owning entity id, so
                // equal child ids in different entities do not collide.
                for (BCIProperty prop : entity.getProperties()) {
                    m_bufProperties.put(
                                    entity.getId() + "/" + prop.getId(),
                                    prop
                    );
                }
                for (BCIEmbeddedEntity embeddedEntity: entity.getEmbeddedEntities())
                {
                    m_bufEmbeddedEntities.put(entity.getId()+"/" +embeddedEntity.getId(), embeddedEntity);
                }
            }
        }

        // Authorization types are keyed by their own id, and their aspects by "typeId/aspectId",
        // across all loaded metadata.
        for (BCIMetaData metaData : m_bufMetaData.values()) {
            for (BCIAuthorizationType authType : metaData.getAuthorizationTypes()) {
                m_bufAuthorizationTypes.put(
                                authType.getId(),
                                authType
                );
                for (BCIAuthorizationAspect authAspect : authType.getAspects()) {
                    m_bufAuthorizationAspects.put(
                                    authType.getId() + "/" + authAspect.getId(),
                                    authAspect
                    );
                }
            }
        }

        // References, page beans and data types are merged from all metadata into flat maps. When
        // ids are duplicated, the entry read last wins.
        for (BCIMetaData metaData : m_bufMetaData.values()) {
            for (BCIPropertyReference propRef : metaData.getReferences()) {
                m_bufReferences.put(
                                propRef.getId(),
                                propRef
                );
            }
        }

        // Public page beans are keyed by their page bean id, the same value used in
        // getAllPublicPageBeansAsValidValues.
        for (BCIMetaData metaData : m_bufMetaData.values()) {
            for (BCIPublicPageBean ppb : metaData.getPageBeans()) {
                m_bufPublicPageBeans.put(
                                ppb.getPageBeanId(),
                                ppb
                );
            }
        }

        for (BCIMetaData metaData : m_bufMetaData.values()) {
            for (BCIDataType dt : metaData.getDataTypes()) {
                m_bufDataTypes.put(
                                dt.getId(),
                                dt
                );
            }
        }
    }

    /**
     * Empties the lookup maps named here so that readMetaData starts from empty maps for them.
     */
    protected void clearBuffer()
    {
        m_bufMetaData.clear();
        m_bufAuthorizationTypes.clear();
        m_bufAuthorizationAspects.clear();
        m_bufReferences.clear();
        m_bufProperties.clear();
        m_bufEmbeddedEntities.clear();
        m_bufPublicPageBeans.clear();
        m_bufEntities.clear();
        m_bufEntitiesByClassName.clear();
        m_bufDataTypes.clear();
    }

}
