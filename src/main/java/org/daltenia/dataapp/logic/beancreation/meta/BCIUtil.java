/*
 * Resolves and derives everything that code generation and the editor need from a tree of
 * bean-creation meta data: a root BCIMetaData plus its direct sub meta data, loaded from
 * ccda_metadata.xml resources. Ids are either bare, meaning the root, or qualified as
 * metaDataId.localId; splitId picks the owning meta data, and lookups then compare the full id
 * against the stored ids. Entity ids in sub meta data are rewritten to qualified form by
 * completeContainedIdsOfMetaData when loaded, while root ids stay as written. On top of these
 * lookups sit name builders for generated classes, XML page paths, resource keys and annotation
 * parameters, plus the reverse mapping from a page path back to an entity id.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.xml.JAXBUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.general.IExecuteOnObject;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Stateless helper reached through a replaceable singleton; the only per-call state is the meta
 * data tree passed in, which some methods change in place (id completion, enrichment, pseudo data
 * types).
 */
public class BCIUtil implements IBCIConstants {

    /**
     * Replaceable via initialize; several methods call instance() instead of this, so a subclass
     * installed here also takes over those internal calls.
     */
    static BCIUtil s_instance = new BCIUtil();

    public static BCIUtil instance() {
        return s_instance;
    }

    /**
     * Swaps the shared instance for every later instance() caller; callers that already hold the
     * old instance keep using it.
     */
    public static void initialize(BCIUtil instance) {
        s_instance = instance;
    }

    /**
     * Finds the meta data from the id's prefix, then scans its entities for an exact match on the
     * whole id. For root entities the stored id is bare, so "person" matches; for sub meta data it
     * is completed, so "md.person" matches while "person" would be looked up in the root.
     */
    public BCIEntity readEntityFromMetaData(BCIMetaData metaDataRoot, String entityId, boolean withError) {
        SplitId sEntityId = splitId(metaDataRoot, entityId);
        // withError is false here, so an unknown meta data prefix returns null even when the
        // caller asked for an error; withError only governs a missing entity inside a known meta
        // data.
        BCIMetaData metaData = findMetaDataForMetaDataId(metaDataRoot, sEntityId.metaDataId, false);
        if (metaData == null)
            return null;
        for (BCIEntity e : metaData.getEntities()) {
            if (ValueManager.checkIfStringsAreEqual(entityId, e.getId()))
                return e;
        }
        if (withError)
            throw new ExceptionBCIMetaData("Could not find entity: " + entityId);
        else
            return null;
    }

    /**
     * Lists each property id with a display text of text, data type id and key flag, e.g. "Name,
     * md.STRING40, true".
     */
    public ValidValuesBinding readEntityPropertiesAsValidValuesBinding(BCIEntity entity) {
        ValidValuesBinding result = new ValidValuesBinding();
        for (BCIProperty p : entity.getProperties()) {
            result.addValidValue(p.getId(), p.getText() + ", " + p.getDataType() + ", " + p.getKey());
        }
        return result;
    }

    /**
     * Produces the extra flat columns that a DB view carries for embedded entities: one entry per
     * property of each embedded entity that is part of the view and has a home mapping.
     */
    public List<PropertyNameWithDataType> readViewPropertyNamesForEmbeddedEntities(BCIMetaData metaData, BCIEntity entity) {
        List<PropertyNameWithDataType> result = new ArrayList<PropertyNameWithDataType>();
        for (BCIEmbeddedEntity ee : entity.getEmbeddedEntities()) {
            if (ee.getPartOfDbView() && ee.getHomeEntityMapping() != null) {
                // Fails with an exception if the embedded entity cannot be resolved, because
                // withError is true.
                BCIEntity eee = instance().readEntityFromMetaData(metaData, ee.getEntity(), true);
                for (BCIProperty eeeProp : eee.getProperties()) {
                    String embeddedId = ee.getId();
                    BCIDataType dataType = instance().readDatyType(metaData, eeeProp.getDataType(), true);
                    // Column name is embeddedId underscore propertyId; embedded "address" with
                    // property "city" gives "address_city".
                    result.add(new PropertyNameWithDataType(embeddedId + "_" + eeeProp.getId(), dataType, eee, eeeProp));
                }
            }
        }
        return result;
    }

    /**
     * Linear scan over the entity's properties by exact id; with withError false a missing
     * property yields null.
     */
    public BCIProperty findPropertyInEntity(BCIEntity entity, String propertyName, boolean withError) {
        for (BCIProperty p : entity.getProperties()) {
            if (ValueManager.checkIfStringsAreEqual(propertyName, p.getId()))
                return p;
        }
        if (withError)
            throw new ExceptionBCIMetaData("Could not find property in entity: " + entity.getId() + ", " + propertyName);
        return null;
    }

    /**
     * Decodes the home entity mapping, a name/value complex value, and returns only the values in
     * the map's iteration order; an absent mapping yields an empty list.
     */
    public List<String> findFromPropertyNamesForEmbeddedEntity(BCIEmbeddedEntity embeddedEntity) {
        List<String> result = new ArrayList<String>();
        if (embeddedEntity.getHomeEntityMapping() != null) {
            Map<String, String> nvs = ValueManager.decodeComplexValue(embeddedEntity.getHomeEntityMapping());
            for (String s : nvs.values()) {
                result.add(s);
            }
        }
        return result;
    }

    /**
     * Each property whose reference points at an entity gets a derived "<propertyId>_text" column;
     * references that use a resource path or provider class, or that cannot be resolved, add
     * nothing.
     */
    public List<String> readViewPropertyNamesForReferences(BCIMetaData metaData, BCIEntity entity) {
        List<String> result = new ArrayList<String>();
        for (BCIProperty prop : entity.getProperties()) {
            if (prop.getPropertyReferenceId() != null) {
                BCIPropertyReference pr = readPropertyReference(metaData, prop.getPropertyReferenceId(), false);
                if (pr != null) {
                    if (pr.getRefEntity() != null) {
                        result.add(prop.getId() + "_text");
                    }
                }
            }
        }
        return result;
    }

    /**
     * Combines own properties, reference text columns and embedded view columns in that order;
     * derived entries are marked with a leading ">> " so they can be told apart from real
     * properties.
     */
    public ValidValuesBinding readEntityViewPropertiesAsValidValuesBinding(BCIMetaData metaData, BCIEntity entity) {
        ValidValuesBinding result = readEntityPropertiesAsValidValuesBinding(entity);
        List<String> l = readViewPropertyNamesForReferences(metaData, entity);
        for (String s : l) {
            result.addValidValue(s, ">> " + s + ", String");
        }
        List<PropertyNameWithDataType> pnwcs = readViewPropertyNamesForEmbeddedEntities(metaData, entity);
        for (PropertyNameWithDataType pnwc : pnwcs) {
            // Embedded columns show the Java class name of their data type rather than the data
            // type id.
            result.addValidValue(pnwc.i_propertyName, ">> " + pnwc.i_propertyName + ", " + pnwc.getDataType().getClassName());
        }
        return result;
    }

    /**
     * Resolves the entity and returns its embedded entity with the given id; every failure on the
     * way, including an unknown meta data prefix, ends in the catch block.
     */
    public BCIEmbeddedEntity readEmbeddedEntityFromMetaData(BCIMetaData metaDataRoot, String entityId, String embeddedEntityId,
            boolean withError) {
        SplitId sEntityId = splitId(metaDataRoot, entityId);
        BCIMetaData metaData = findMetaDataForMetaDataId(metaDataRoot, sEntityId.metaDataId);
        try {
            BCIEntity entity = readEntityFromMetaData(metaData, entityId, true);
            for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities()) {
                if (ValueManager.checkIfStringsAreEqual(embeddedEntityId, embeddedEntity.getId()))
                    return embeddedEntity;
            }
            // Thrown only to reach the shared catch block, so a missing embedded id is handled
            // like any other lookup failure.
            throw new Exception("Entity does not hold requested embeddedEntityId");
        } catch (Throwable t) {
            if (withError)
                throw new Error("Cound not find embeddedEntity: " + entityId + ", " + embeddedEntityId);
            else
                return null;
        }
    }

    /**
     * Looks up a reference by its full id in the meta data named by its prefix; an unknown prefix
     * throws from findMetaDataForMetaDataId regardless of withError.
     */
    public BCIPropertyReference readPropertyReference(BCIMetaData metaDataRoot, String propertyReferenceId, boolean withError) {
        SplitId sPropertyReferenceId = splitId(metaDataRoot, propertyReferenceId);
        BCIMetaData metaData = findMetaDataForMetaDataId(metaDataRoot, sPropertyReferenceId.metaDataId);
        for (BCIPropertyReference ref : metaData.getReferences()) {
            if (ValueManager.checkIfStringsAreEqual(propertyReferenceId, ref.getId())) {
                return ref;
            }
        }
        if (withError)
            throw new ExceptionBCIMetaData("Could not find propeprty reference in meta data: " + propertyReferenceId);
        return null;
    }

    /**
     * Follows reference, referenced entity, its id column property, then that property's data
     * type; e.g. reference "md.country" with refEntity "md.country" and refIdColumn "code" yields
     * the data type of property "code". Any broken link returns null.
     */
    public BCIDataType findDataTypeForPropertyReference(BCIMetaData metaDataRoot, String propertyReferenceId) {
        try {
            BCIPropertyReference ref = readPropertyReference(metaDataRoot, propertyReferenceId, true);
            BCIEntity ent = readEntityFromMetaData(metaDataRoot, ref.getRefEntity(), true);
            BCIProperty prop = findPropertyInEntity(ent, ref.getRefIdColumn(), true);
            BCIDataType dt = readDatyType(metaDataRoot, prop.getDataType(), true);
            return dt;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Same lookup pattern as for references: prefix picks the meta data, then exact match on the
     * full data type id.
     */
    public BCIDataType readDatyType(BCIMetaData metaDataRoot, String dataTypeId, boolean withError) {
        SplitId sDataTypeId = splitId(metaDataRoot, dataTypeId);
        BCIMetaData metaData = findMetaDataForMetaDataId(metaDataRoot, sDataTypeId.metaDataId);
        for (BCIDataType dt : metaData.getDataTypes()) {
            if (ValueManager.checkIfStringsAreEqual(dataTypeId, dt.getId()))
                return dt;
        }
        if (withError)
            throw new ExceptionBCIMetaData("Could not find data type in meta data: " + dataTypeId);
        return null;
    }

    /**
     * Only entities of the root itself are scanned, not sub meta data; the first entity that
     * embeds fromEntity with the exclusive flag wins.
     */
    public BCIEntity findExclusivelyEmbeddingEntity(BCIMetaData metaDataRoot, BCIEntity fromEntity) {
        for (BCIEntity entity : metaDataRoot.getEntities()) {
            for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities()) {
                if (embeddedEntity.getExclusive() && ValueManager.checkIfStringsAreEqual(fromEntity.getId(), embeddedEntity.getEntity())) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Package and prefix come from the meta data owning the entity, so an entity of sub meta data
     * gets that sub's package; package "com.acme.entity", prefix "E" and id "md.person" give
     * "com.acme.entity.E" followed by upperCaseFirst of "person".
     */
    public String calculateEntityClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        SplitId sEntityId = splitId(metaDataRoot, entityId);
        return metaData.getEntityClassPackage() + "." + metaData.getEntityClassPrefix() + DataAppUtil.upperCaseFirst(sEntityId.id);
    }

    /**
     * One entry per meta data in getAllMetaData order, root first; equal packages are not merged.
     */
    public List<String> findAllEntityPackages(BCIMetaData metaDataRoot) {
        List<String> result = new ArrayList<>();
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            result.add(metaData.getEntityClassPackage());
        }
        return result;
    }

    public List<String> findAllDataContextPackages(BCIMetaData metaDataRoot) {
        List<String> result = new ArrayList<>();
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            result.add(metaData.getDataContextClassPackage());
        }
        return result;
    }

    public List<String> findAllControllerPackages(BCIMetaData metaDataRoot) {
        List<String> result = new ArrayList<>();
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            result.add(metaData.getControllerClassPackage());
        }
        return result;
    }

    public List<String> findAllViewPackages(BCIMetaData metaDataRoot) {
        List<String> result = new ArrayList<>();
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            result.add(metaData.getViewClassPackage());
        }
        return result;
    }

    /**
     * Same scheme as calculateEntityClassName, but with the view class prefix while staying in the
     * entity class package.
     */
    public String calculateEntityViewClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        SplitId sEntityId = splitId(metaDataRoot, entityId);
        return metaData.getEntityClassPackage() + "."
                + metaData.getEntityViewClassPrefix() + DataAppUtil.upperCaseFirst(sEntityId.id);
    }

    /**
     * Root data types are all listed; those of sub meta data only when flagged public.
     */
    public List<IdText> findAllDataTypes(BCIMetaData metaDataRoot) {
        List<IdText> result = new ArrayList<>();
        crawlAllMetaData(metaDataRoot, (metaData) -> {
            for (BCIDataType dt : metaData.getDataTypes()) {
                if (metaData != metaDataRoot)
                    if (!dt.getIsPublic())
                        continue;
                IdText r = new IdText();
                r.id = dt.getId();
                // Display text is class name, max char length, precision and scale, e.g.
                // "BigDecimal, null, 10, 2" when no char length is set.
                r.text = dt.getClassName()
                         + ", " + dt.getCharMaxLength()
                         + ", " + dt.getNumericPrecision()
                         + ", " + dt.getNumericScale();
                result.add(r);
            }
        });
        sortIdTextList(result);
        return result;
    }

    /**
     * Same visibility rule as findAllDataTypes: sub meta data contribute only public references.
     */
    public List<IdText> findAllPropertyReferences(BCIMetaData metaDataRoot) {
        List<IdText> result = new ArrayList<>();
        crawlAllMetaData(metaDataRoot, (metaData) -> {
            for (BCIPropertyReference pr : metaData.getReferences()) {
                if (metaData != metaDataRoot)
                    if (!pr.getIsPublic())
                        continue;
                IdText r = new IdText();
                r.id = pr.getId();
                r.text = buildTextForPropertyReference(pr);
                result.add(r);
            }
        });
        sortIdTextList(result);
        return result;
    }

    /**
     * Picks the first available description: entity form "refEntity, idColumn, textColumn", then
     * resource path, then provider class, else the bare id.
     */
    public String buildTextForPropertyReference(BCIPropertyReference pr) {
        if (pr.getRefEntity() != null) {
            return pr.getRefEntity() + ", " + pr.getRefIdColumn() + ", " + pr.getRefTextColumn();
        }
        if (pr.getVvResourcePath() != null) {
            return pr.getVvResourcePath();
        }
        if (pr.getVvProviderClass() != null) {
            return pr.getVvProviderClass();
        }
        return pr.getId();
    }

    /**
     * The controller is named after the embedded target entity, not after entityId, and lives in
     * the target entity's own controller package.
     */
    public String calculateListControllerClassName(
            BCIMetaData metaDataRoot,
            String entityId,
            String embeddedEntityId) {
        BCIEmbeddedEntity embeddedEntity = readEmbeddedEntityFromMetaData(metaDataRoot, entityId, embeddedEntityId, true);
        BCIEntity embeddedEntityEntity = readEntityFromMetaData(metaDataRoot, embeddedEntity.getEntity(), true);
        BCIMetaData entityMetaData = findMetaDataForEntity(metaDataRoot, embeddedEntity.getEntity());
        // splitId drops the meta data prefix, so target "md.address" contributes "address" before
        // upperCaseFirst.
        return entityMetaData.getControllerClassPackage() + "." +
                DataAppUtil.upperCaseFirst(splitId(embeddedEntityEntity.getId()))
                + "ListController";
    }

    /**
     * Like the three-argument list controller name, but in the target's view package with
     * "BeanGrid" and that meta data's view class suffix appended.
     */
    public String calculateBeanGridUIClassName(
            BCIMetaData metaDataRoot,
            String entityId,
            String embeddedEntityId) {
        BCIEmbeddedEntity embeddedEntity = readEmbeddedEntityFromMetaData(metaDataRoot, entityId, embeddedEntityId, true);
        BCIEntity embeddedEntityEntity = readEntityFromMetaData(metaDataRoot, embeddedEntity.getEntity(), true);
        BCIMetaData entityMetaData = findMetaDataForEntity(metaDataRoot, embeddedEntity.getEntity());
        return entityMetaData.getViewClassPackage() + "." +
                DataAppUtil.upperCaseFirst(splitId(embeddedEntityEntity.getId()))
                + "BeanGrid"
                + findViewClassSuffix(entityMetaData);
    }

    /**
     * Builds a resource path from the view package; view package "com.acme.view" and id "person"
     * give "/com/acme/view/" followed by upperCaseFirst of "person" and "BeanGrid.xml". Also used
     * as a template with the placeholder id when mapping page names back to entities.
     */
    public String calculateBeanGridXMLPath(
            BCIMetaData metaDataRoot,
            String entityId) {
        BCIMetaData entityMetaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return "/" + entityMetaData.getViewClassPackage().replace(".", "/") + "/" +
                DataAppUtil.upperCaseFirst(entityId) + "BeanGrid.xml";
    }

    /**
     * View class names all follow package.Name + kind + suffix, where the suffix is empty when the
     * meta data defines none.
     */
    public String calculateDetailUIClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return metaData.getViewClassPackage() + "." + DataAppUtil.upperCaseFirst(entityId) + "Detail" + findViewClassSuffix(metaData);
    }

    public String calculateBeanGridUIClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return metaData.getViewClassPackage() + "." + DataAppUtil.upperCaseFirst(entityId) + "BeanGrid" + findViewClassSuffix(metaData);
    }

    public String calculateListUIClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return metaData.getViewClassPackage() + "." + DataAppUtil.upperCaseFirst(entityId) + "List" + findViewClassSuffix(metaData);
    }

    public String calculateListOneCellUIClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return metaData.getViewClassPackage() + "." + DataAppUtil.upperCaseFirst(entityId) + "ListOneCell" + findViewClassSuffix(metaData);
    }

    /**
     * Always uses the root's package and takes the authorization type id as is, without splitting
     * off any prefix.
     */
    public String calculateAuthorizationRequestClassName(BCIMetaData metaDataRoot, String authTypeId) {
        return metaDataRoot.getAuthorityRequestClassPackage() + ".AR" + DataAppUtil.upperCaseFirst(authTypeId);
    }

    /**
     * Detail, List and ListOneCell XML paths share the scheme of calculateBeanGridXMLPath and
     * serve as templates for findToolEntityIdForPageName.
     */
    public String calculateDetailUIXMLPath(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return "/" + metaData.getViewClassPackage().replace(".", "/") + "/" + DataAppUtil.upperCaseFirst(entityId) + "Detail.xml";
    }

    public String calculateListUIXMLPath(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return "/" + metaData.getViewClassPackage().replace(".", "/") + "/" + DataAppUtil.upperCaseFirst(entityId) + "List.xml";
    }

    public String calculateListOneCellUIXMLPath(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return "/" + metaData.getViewClassPackage().replace(".", "/") + "/" + DataAppUtil.upperCaseFirst(entityId) + "ListOneCell.xml";
    }

    public String calculateControllerClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return metaData.getControllerClassPackage() + "." + DataAppUtil.upperCaseFirst(entityId) + "Controller";
    }

    public String calculateListControllerClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return metaData.getControllerClassPackage() + "." + DataAppUtil.upperCaseFirst(entityId) + "ListController";
    }

    /**
     * Generated data contexts go into a "generated" subpackage and carry the meta data's generated
     * suffix, next to the plain class built by calculateDataContextClassName.
     */
    public String calculateDataContextGeneratedClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return metaData.getDataContextClassPackage()
                + ".generated." + metaData.getDataContextClassPrefix()
                + DataAppUtil.upperCaseFirst(entityId, true) + metaData.getDataContextClassGeneratedSuffix();
    }

    public String calculateDataContextClassName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        entityId = splitId(entityId);
        return metaData.getDataContextClassPackage()
                + "." + metaData.getDataContextClassPrefix()
                + DataAppUtil.upperCaseFirst(entityId, true);
    }

    /**
     * Table name is the table prefix plus the capitalised local id; no schema is included here, it
     * is passed separately as an annotation parameter.
     */
    public String calculateEntityTableName(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        SplitId sEntityId = splitId(metaDataRoot, entityId);
        return metaData.getEntityTablePrefix() + DataAppUtil.upperCaseFirst(sEntityId.id);
    }

    /**
     * Resolves entity, property and data type with errors turned off, converting each null into an
     * exception so all failures share the catch block; withError then decides between throwing an
     * Error and returning null.
     */
    public Class getJavaClassForEntityProperty(BCIMetaData metaDataRoot, String entityId, String propertyName, boolean withError) {
        try {
            BCIEntity entity = readEntityFromMetaData(metaDataRoot, entityId, false);
            if (entity == null)
                throw new Exception("Entity not found");
            BCIProperty prop = findPropertyInEntity(entity, propertyName, false);
            if (prop == null)
                throw new Exception("Property not found");
            BCIDataType dataType = readDatyType(metaDataRoot, prop.getDataType(), false);
            if (dataType == null)
                throw new Exception("Coulnd not finde data type: " + prop.getDataType());
            return getJavaClassForDataType(dataType);
        } catch (Throwable t) {
            if (withError)
                throw new Error("Problem resolving Java calss for poperty of entity: " + entityId + ", " + propertyName);
        }
        return null;
    }

    /**
     * Maps the data type's class name to a Java class; any name not listed, e.g. "Long", falls
     * back to String.class.
     */
    public Class getJavaClassForDataType(BCIDataType dataType) {
        switch (dataType.getClassName()) {
        case "String":
            return String.class;
        case "BigDecimal":
            return BigDecimal.class;
        case "int":
            return int.class;
        case "Integer":
            return Integer.class;
        case "boolean":
            return boolean.class;
        case "Boolean":
            return Boolean.class;
        case "float":
            return float.class;
        case "Float":
            return Float.class;
        case "double":
            return double.class;
        case "Double":
            return Double.class;
        case "BigInteger":
            return BigInteger.class;
        case "LocalDate":
            return LocalDate.class;
        case "LocalTime":
            return LocalTime.class;
        case "LocalDateTime":
            return LocalDateTime.class;
        case "Date":
            return Date.class;

        }
        return String.class;
    }

    /**
     * Pairs properties that exist under the same id in both entities; result order follows the
     * owning entity, and both sides of each mapping carry the same name.
     */
    public List<PropertyMapping> findMappedProperties(
            BCIMetaData metaDataRoot,
            String owningEntityId,
            String ownedEntityId) {
        List<PropertyMapping> result = new ArrayList<>();
        BCIEntity e1 = readEntityFromMetaData(metaDataRoot, owningEntityId, true);
        BCIEntity e2 = readEntityFromMetaData(metaDataRoot, ownedEntityId, true);

        for (BCIProperty owningProperty : e1.getProperties()) {
            for (BCIProperty ownedProperty : e2.getProperties()) {
                if (ValueManager.checkIfStringsAreEqual(owningProperty.getId(), ownedProperty.getId())) {
                    PropertyMapping pm = new PropertyMapping(owningProperty.getId(), ownedProperty.getId());
                    result.add(pm);
                    // Stops at the first owned property with that id, so each owning property
                    // yields at most one mapping.
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Encodes the same-named pairs as a name/value complex value, owning property as name and
     * owned property as value.
     */
    public String findMappedPropertiesAsValueString(
            BCIMetaData metaDataRoot,
            String owningEntityId,
            String ownedEntityId) {
        List<PropertyMapping> pms = findMappedProperties(metaDataRoot, owningEntityId, ownedEntityId);
        List<ValueManager.NameValue> nvs = new ArrayList<ValueManager.NameValue>();
        for (PropertyMapping pm : pms) {
            nvs.add(new ValueManager.NameValue(pm.getFromPoperty(), pm.getToProperty()));
        }
        String result = ValueManager.encodeComplexValue(nvs);
        return result;
    }

    /**
     * Search for bean creation page name with x to isolate entity id.
     */
    public String findToolEntityIdForPageName(BCIMetaData metaDataRoot, String pageName) {
        // Strips a variant marker first so that e.g. a "..._a" page maps to the same entity as the
        // plain page; then each meta data is tried with the Detail, List, ListOneCell and BeanGrid
        // templates in that order, first hit wins.
        if (pageName == null)
            return null;
        pageName = removeVariantInformationFromPageName(pageName);
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            String result = null;
            result = findEntityIdForDetailUIPageName(metaData, pageName);
            if (result == null)
                result = findEntityIdForListUIPageName(metaData, pageName);
            if (result == null)
                result = findEntityIdForListOneCellUIPageName(metaData, pageName);
            if (result == null)
                result = findEntityIdForBeanGridUIPageName(metaData, pageName);
            if (result != null)
                return result;
        }
        return null;
    }

    /**
     * Removes page variantion information from page name. If no variation - like
     * Detail_a may have been used for that info, then the original page name is
     * simply returned.
     */
    public String removeVariantInformationFromPageName(String pageName) {
        // Only applies to paths containing both a slash and a dot; "/v/PersonDetail_a.xml" becomes
        // "/v/PersonDetail.xml" by cutting from the trailing underscore of the pattern up to the
        // extension.
        String[] patterns = {"Detail_", "List_", "ListOneCell_"};
        if (pageName == null)
            return null;
        int indexSlash = pageName.lastIndexOf("/");
        int indexExtensionDot = pageName.lastIndexOf(".");
        if (indexSlash < 0 || indexExtensionDot < 0)
            return pageName;
        // Patterns are tried in order; "List_" does not occur inside "ListOneCell_", so
        // ListOneCell variants reach the third pattern.
        for (String pattern : patterns) {
            int indexPattern = pageName.lastIndexOf(pattern);
            if (indexPattern > 0) {
                return pageName.substring(0, indexPattern + pattern.length() - 1) +
                        pageName.substring(indexExtensionDot);
            }
        }
        return pageName;
    }

    /**
     * Uses the project name as meta data id and the project's property files directory for the
     * root file, then collects sub meta data via the design-time class loader.
     */
    public BCIMetaData readMetaDataWithSubMetaDataDesignTime(ProjectInfo projectInfo) {
        String projectMetaDataId = projectInfo.getName();
        String fileName = projectInfo.getPropertyfilesdirectory()
                + "/"
                + "ccda_metadata.xml";
        fileName = ValueManager.encodeIntoValidFileName(fileName);
        BCIMetaData metaData = BCIUtil.instance().readMetaDataFromFileWithSubMetaData(
                projectInfo.getCurrentDesignTimeIndependentClassLoader(), projectMetaDataId, fileName);
        return metaData;
    }

    /**
     * Reads a meta data file and adds submeta data that can be found in the class
     * loader.
     */
    public BCIMetaData readMetaDataFromFileWithSubMetaData(ClassLoader cl, String metaDataId, String fileName) {
        // Root comes from the file and is not id-completed; an empty or missing file gives a fresh
        // root carrying only the given id. Every class loader meta data with a different id
        // becomes sub meta data, so the root's own resource is not added twice.
        BCIMetaData result = null;
        try {
            String content = FileManager.readUTF8File(fileName, false);
            if (!ValueManager.isEmpty(content))
                result = (BCIMetaData) JAXBUtil.unmarshalSimpleObject(content, BCIMetaData.class);
            else {
                result = new BCIMetaData();
                result.setId(metaDataId);
            }
            Collection<BCIMetaData> mds = readAllMetaDataAvailableInClassLoader(cl, "ccda_metadata.xml", true);
            for (BCIMetaData md : mds) {
                if (!ValueManager.checkIfStringsAreEqual(metaDataId, md.getId()))
                    result.getSubMetaData().add(md);
            }
        } catch (Throwable t) {
            throw new Error("Problem loading meta data from file: " + fileName + ", " + metaDataId, t);
        }
        return result;
    }

    /**
     * Convenience overload that reads from the class loader currently provided by
     * HotDeployManager.
     */
    public BCIMetaData readMetaData(
            String resourcePath,
            String rootMetaDataId,
            boolean withError) {
        return readMetaData(HotDeployManager.currentClassLoader(), resourcePath, rootMetaDataId, withError);
    }

    /**
     * Reads every resource at resourcePath; the one whose id equals rootMetaDataId becomes the
     * root, all others are id-completed and attached as sub meta data. Resources that fail to
     * parse are logged as warnings and skipped.
     */
    public BCIMetaData readMetaData(
            ClassLoader cl,
            String resourcePath,
            String rootMetaDataId,
            boolean withError) {
        try {
            BCIMetaData root = null;
            List<BCIMetaData> others = new ArrayList<>();
            List<String> xmls = new ClassloaderReader(cl).readUTF8Files(resourcePath, false);
            for (String xml : xmls) {
                BCIMetaData metaData = null;
                try {
                    metaData = (BCIMetaData) JAXBUtil.unmarshalSimpleObject(xml, BCIMetaData.class);
                    if (metaData == null) {
                        throw new Exception("Unmarshalled metaData result was returned as null");
                    }
                } catch (Throwable t) {
                    AppLog.L.log(AppLog.LL_WAR, "Metadata could not be parsed and will be ignored:\n\n" + xml + "\n\n", t);
                    continue;
                }
                if (ValueManager.checkIfStringsAreEqual(rootMetaDataId, metaData.getId())) {
                    root = metaData;
                } else {
                    completeContainedIdsOfMetaData(metaData);
                    others.add(metaData);
                }
            }
            // A missing root is an error even if other meta data were found; with withError false
            // the caller just gets null.
            if (root == null)
                throw new Error("The root metadata could not be found: " + rootMetaDataId + ", " + resourcePath);
            // Sub meta data are appended to whatever the root's XML already declared; calling this
            // twice on cached objects is not done here since each call unmarshals fresh copies.
            root.getSubMetaData().addAll(others);
            return root;
        } catch (Throwable t) {
            if (withError)
                throw new Error("Problem reading meta data: " + resourcePath, t);
            else
                return null;
        }
    }

    /**
     * Unlike readMetaData no root is chosen; every parsable resource is returned, optionally with
     * completed ids, and parse failures are logged and skipped.
     */
    public Collection<BCIMetaData> readAllMetaDataAvailableInClassLoader(
            ClassLoader cl,
            String resourcePath,
            boolean withCompletion) {
        try {
            List<BCIMetaData> result = new ArrayList<>();
            List<String> xmls = new ClassloaderReader(cl).readUTF8Files(resourcePath, false);
            for (String xml : xmls) {
                BCIMetaData metaData = null;
                try {
                    metaData = (BCIMetaData) JAXBUtil.unmarshalSimpleObject(xml, BCIMetaData.class);
                    if (withCompletion) {
                        completeContainedIdsOfMetaData(metaData);
                    }
                    result.add(metaData);
                } catch (Throwable t) {
                    AppLog.L.log(AppLog.LL_WAR, "Metadata could not be parsed and will be ignored:\n\n" + xml + "\n\n", t);
                }
            }
            return result;
        } catch (Throwable t) {
            throw new Error("Problem reading all meta data", t);
        }
    }

    /**
     * Checks the root and its direct sub meta data, skipping any whose id is "undefined".
     */
    public boolean checkIfMetaDataContainsMetaDataId(BCIMetaData metaDataRoot, String metaDataId) {
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            if (ValueManager.checkIfStringsAreEqual(metaDataId, metaData.getId()))
                return true;
        }
        return false;
    }

    /**
     * readEntityFromMetaData can still return null for an unknown meta data prefix, hence the null
     * check despite withError being true.
     */
    public List<BCIProperty> findKeyPropertiesForEntity(BCIMetaData metaDataRoot, String entityId) {
        BCIEntity entity = readEntityFromMetaData(metaDataRoot, entityId, true);
        if (entity == null)
            return null;
        return findKeyPropertiesForEntity(metaDataRoot, entity);
    }

    /**
     * Boolean.TRUE.equals treats a null key flag as not a key; result order follows the entity's
     * property order.
     */
    public List<BCIProperty> findKeyPropertiesForEntity(BCIMetaData metaDataRoot, BCIEntity entity) {
        List<BCIProperty> result = new ArrayList<>();
        for (BCIProperty p : entity.getProperties()) {
            if (Boolean.TRUE.equals(p.getKey())) {
                result.add(p);
            }
        }
        return result;
    }

    /**
     * Each meta data is passed as root to calculateEntityClassName, so its own bare or completed
     * entity ids resolve back to itself.
     */
    public BCIEntity findEntityForEntityClassName(BCIMetaData metaDataRoot, String entityClassName) {
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            for (BCIEntity entity : metaData.getEntities()) {
                String s = calculateEntityClassName(metaData, entity.getId());
                if (ValueManager.checkIfStringsAreEqual(s, entityClassName))
                    return entity;
            }
        }
        return null;
    }

    /**
     * Builds the parameter map for the generated entity class annotation; string values are
     * wrapped with DataAppUtil.quotesAround while flags are written as plain true or false.
     */
    public Map<String, String> createEntityClassAnnotationParameters(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        BCIEntity entity = readEntityFromMetaData(metaData, entityId, true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", DataAppUtil.quotesAround(calculateEntityTableName(metaData, entityId)));
        // Tenant parameters are emitted unless the entity is explicitly cross-tenant; a null
        // crossTenant counts as tenant-bound.
        if (Boolean.TRUE.equals(entity.getCrossTenant()) == false) {
            String tenantColumn = findTenantColumnForEntity(metaDataRoot, entityId);
            params.put("tenantColumn", DataAppUtil.quotesAround(tenantColumn));
            // Numeric tenant ids come from the entity flag or, failing that, the root's flag; the
            // owning sub meta data's flag is not consulted.
            if (Boolean.TRUE.equals(entity.getTenantIsNumeric())) {
                params.put("tenantIsNumeric", "true");
            } else if (Boolean.TRUE.equals(metaDataRoot.getTenantIsNumeric())) {
                params.put("tenantIsNumeric", "true");
            }
        }
        if (metaData.getEntityTableSchema() != null) {
            params.put("schema", DataAppUtil.quotesAround(metaData.getEntityTableSchema()));
        }
        // Optional flags are only emitted when set, so a null leaves the annotation's own default
        // in force.
        if (entity.getBuffered() != null) {
            params.put("buffered", entity.getBuffered() + "");
        }
        if (entity.getDeletedProperty() != null) {
            params.put("deletedProperty", DataAppUtil.quotesAround(entity.getDeletedProperty()));
        }
        if (entity.getIsView() != null) {
            params.put("isView", entity.getIsView() + "");
        }
        if (entity.getTraceActive() != null) {
            params.put("traceActive", entity.getTraceActive() + "");
        }
        if (entity.getIsTransient() != null) {
            params.put("isTransient", entity.getIsTransient() + "");
        }
        return params;
    }

    /**
     * Entity-level tenant column overrides the owning meta data's column; cross-tenant entities
     * have none and get null.
     */
    public String findTenantColumnForEntity(BCIMetaData metaDataRoot, String entityId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        BCIEntity entity = readEntityFromMetaData(metaData, entityId, true);
        if (Boolean.TRUE.equals(entity.getCrossTenant()) == false) {
            if (entity.getTenantColumn() != null)
                return entity.getTenantColumn();
            return metaData.getTenantColumn();
        }
        return null;
    }

    /**
     * Meta data id "md" gives bundle name "bcigen.md.i18n.md".
     */
    public String calculateI18NBudleName(String metaDataId) {
        return "bcigen." + metaDataId + "." + "i18n" + "." + metaDataId;
    }

    /**
     * Uses the entity text, or the id when no text is set, prefixed with "!-".
     */
    public String calculateResourceEntityValue(BCIEntity entity) {
        String value = entity.getText();
        if (value == null)
            value = entity.getId();
        value = "!-" + value;
        return value;
    }

    public String calculateResourceEntityKey(BCIEntity entity) {
        return DataAppUtil.calculateResourceEntityKey(entity.getId());
    }

    public String calculateViewPageBeanKey(String pageBeanName) {
        return DataAppUtil.calculateViewPageBeanKey(pageBeanName);
    }

    public String calculateResourcePropertyValue(BCIEntity entity, BCIProperty property) {
        return calculateResourcePropertyValue(entity, property.getId(), property.getText());
    }

    /**
     * Same fallback and "!-" prefix as for entities, text first, property id otherwise.
     */
    public String calculateResourcePropertyValue(BCIEntity entity, String propertyId, String propertyText) {
        String value = propertyText;
        if (value == null)
            value = propertyId;
        value = "!-" + value;
        return value;
    }

    public String calculateResourcePropertyKey(BCIEntity entity, BCIProperty property) {
        return calculateResourcePropertyKey(entity, property.getId());
    }

    /**
     * Only the local part of the entity id is used; entity "md.person" and property "name" give
     * "PROP.person.name".
     */
    public String calculateResourcePropertyKey(BCIEntity entity, String propertyName) {
        String id = splitId(entity.getId());
        return "PROP." + id + "." + propertyName;
    }

    public String calculateResourceActionKey(BCIEntity entity, BCIAction action) {
        return calculateResourceActionKey(entity, action.getId());
    }

    /**
     * Entity "md.person" and action "save" give "ACTION.person.save".
     */
    public String calculateResourceActionKey(BCIEntity entity, String actionName) {
        String id = splitId(entity.getId());
        return "ACTION." + id + "." + actionName;
    }

    /**
     * Produces an EL expression into the rr resource map of the owning meta data, e.g.
     * "#{rr.md['<key>']}"; the key is built by DataAppUtil from the full, unsplit entity id.
     */
    public String calculateResourceActionExpression(BCIMetaData metaDataRoot, String entityId, String actionId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        String key = DataAppUtil.calculateResourceActionKey(entityId, actionId);
        return "#{rr." + metaData.getId() + "['" + key + "']}";
    }

    public String calculateResourcePropertyExpression(BCIMetaData metaDataRoot, String entityId, String propertyId) {
        BCIMetaData metaData = findMetaDataForEntity(metaDataRoot, entityId);
        String key = DataAppUtil.calculateResourcePropertyKey(entityId, propertyId);
        return "#{rr." + metaData.getId() + "['" + key + "']}";
    }

    /**
     * Root entities first, then those of each sub meta data, in declaration order and without
     * sorting.
     */
    public BCIEntity[] readAllEntities(BCIMetaData metaDataRoot) {
        List<BCIEntity> result = new ArrayList<>();
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            result.addAll(metaData.getEntities());
        }
        BCIEntity[] resultArray = new BCIEntity[result.size()];
        result.toArray(resultArray);
        return resultArray;
    }

    /**
     * Takes the entities of the first meta data with a matching id and sorts them ascending by id;
     * an unknown id yields an empty array.
     */
    public BCIEntity[] readAllEntities(BCIMetaData metaDataRoot, String metaDataId) {
        List<BCIEntity> result = new ArrayList<>();
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            if (ValueManager.checkIfStringsAreEqual(metaDataId, metaData.getId())) {
                result.addAll(metaData.getEntities());
                break;
            }
        }
        PojoManager.sortPojoList(result, new String[] { "id" }, new boolean[] { true });
        BCIEntity[] resultArray = new BCIEntity[result.size()];
        result.toArray(resultArray);
        return resultArray;
    }

    /**
     * Same visibility rule as data types and references: sub meta data contribute only public
     * entities.
     */
    public ValidValuesBinding readAllEntitiesAsValidValuesBinding(BCIMetaData metaDataRoot) {
        ValidValuesBinding result = new ValidValuesBinding();
        crawlAllMetaData(metaDataRoot, (metaData) -> {
            for (BCIEntity entity : metaData.getEntities()) {
                if (metaData != metaDataRoot)
                    if (!entity.getIsPublic())
                        continue;
                result.addValidValue(entity.getId(), entity.getText());
            }
        });
        return result;
    }

    /**
     * Rewrites ids in place to qualified form: entity ids, property data type and reference ids,
     * embedded target ids, reference ids and target entities, data type ids, authorization type
     * ids and aspect references. Property ids, columns and texts are left as they are.
     */
    public void completeContainedIdsOfMetaData(BCIMetaData metaData) {
        String metaDataId = metaData.getId();
        for (BCIEntity entity : metaData.getEntities()) {
            // Ids already containing a dot are kept, so "person" in "md" becomes "md.person" while
            // "base.STRING" stays, and a second call changes nothing.
            entity.setId(completeId(entity.getId(), metaDataId));
            for (BCIProperty property : entity.getProperties()) {
                property.setDataType(
                        completeId(property.getDataType(), metaDataId));
                property.setPropertyReferenceId(
                        completeId(property.getPropertyReferenceId(), metaDataId));
            }
            for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities()) {
                embeddedEntity.setEntity(
                        completeId(embeddedEntity.getEntity(), metaDataId));
            }
        }
        for (BCIPropertyReference reference : metaData.getReferences()) {
            reference.setId(
                    completeId(reference.getId(), metaDataId));
            reference.setRefEntity(
                    completeId(reference.getRefEntity(), metaDataId));
        }
        for (BCIDataType dataType : metaData.getDataTypes()) {
            dataType.setId(
                    completeId(dataType.getId(), metaDataId));
        }
        for (BCIAuthorizationType at : metaData.getAuthorizationTypes()) {
            at.setId(completeId(at.getId(), metaDataId));
            for (BCIAuthorizationAspect as : at.getAspects()) {
                as.setAspectReferenceId(
                        completeId(as.getAspectReferenceId(), metaDataId));
            }
        }
    }

    /**
     * Returns all class loader meta data except the home one, with completed ids, without
     * attaching them anywhere.
     */
    public List<BCIMetaData> findChildMeta(ClassLoader cl, String homeMetaDataId) {
        // check if there are other meta data xml available in the classloader
        Collection<BCIMetaData> mds = instance().readAllMetaDataAvailableInClassLoader(cl, "ccda_metadata.xml", true);
        List<BCIMetaData> childMDs = new ArrayList<>();
        for (BCIMetaData md : mds) {
            String mdId = md.getId();
            if (ValueManager.checkIfStringsAreEqual(homeMetaDataId, mdId) == false) {
                childMDs.add(md);
            }
        }
        return childMDs;
    }

    /**
     * Flattens only one level: the root and its direct sub meta data, skipping any with id
     * "undefined"; sub meta data of sub meta data are not visited.
     */
    public List<BCIMetaData> getAllMetaData(BCIMetaData metaData) {
        List<BCIMetaData> result = new ArrayList<>();
        if (ValueManager.checkIfStringsAreEqual("undefined", metaData.getId()) == false) {
            result.add(metaData);
        }
        for (BCIMetaData subMetaData : metaData.getSubMetaData()) {
            if (ValueManager.checkIfStringsAreEqual("undefined", subMetaData.getId()) == false) {
                result.add(subMetaData);
            }
        }
        return result;
    }

    /**
     * Starts from the entities declared in the given meta data and repeats expansion passes until
     * one adds nothing, giving the closure over embedded and referenced entities, which may live
     * in sub meta data.
     */
    public List<BCIEntity> collectAllEntitiesInUse(BCIMetaData metaData) {
        List<BCIEntity> result = new ArrayList<BCIEntity>();
        result.addAll(metaData.getEntities());
        while (true) {
            boolean added = addReferencedEntities(metaData, result);
            if (added == false)
                break;
        }
        return result;
    }

    /**
     * Scans only entities present when the pass starts and appends new ones at the end; if A
     * embeds B and B references C, pass one adds B, pass two adds C, pass three adds nothing and
     * the loop ends.
     */
    protected boolean addReferencedEntities(BCIMetaData metaData, List<BCIEntity> entities) {
        int entitiesSizeBefore = entities.size();
        for (int i = 0; i < entitiesSizeBefore; i++) {
            BCIEntity e = entities.get(i);
            List<BCIEmbeddedEntity> embeddedEntities = e.getEmbeddedEntities();
            for (BCIEmbeddedEntity embeddedEntity : embeddedEntities) {
                BCIEntity embeddedEntityEntity = readEntityFromMetaData(metaData, embeddedEntity.getEntity(), false);
                if (embeddedEntityEntity != null) {
                    // List.contains relies on BCIEntity equality; this duplicate check is what
                    // lets the outer loop terminate once the reachable set is exhausted.
                    if (!entities.contains(embeddedEntityEntity))
                        entities.add(embeddedEntityEntity);
                }
            }
            for (BCIProperty property : e.getProperties()) {
                if (property.getPropertyReferenceId() != null) {
                    BCIPropertyReference ref = BCIUtil.instance().readPropertyReference(metaData, property.getPropertyReferenceId(), false);
                    if (ref != null) {
                        if (ref.getRefEntity() != null) {
                            BCIEntity refEntity = BCIUtil.instance().readEntityFromMetaData(metaData, ref.getRefEntity(), false);
                            if (refEntity != null) {
                                if (!entities.contains(refEntity))
                                    entities.add(refEntity);
                            }
                        }
                    }
                }
            }
        }
        // Growth of the list is the only signal that another pass is needed.
        if (entitiesSizeBefore != entities.size())
            return true;
        return false;
    }

    /**
     * Root page beans show their plain text; those from sub meta data are prefixed with their meta
     * data id, e.g. "md: Orders".
     */
    public ValidValuesBinding findAllAvailablePageBeansAsValidValues(BCIMetaData metaData) {
        ValidValuesBinding result = new ValidValuesBinding();
        List<BCIMetaData> mds = getAllMetaData(metaData);
        for (BCIMetaData md : mds) {
            for (BCIPublicPageBean pp : md.getPageBeans()) {
                if (md == metaData)
                    result.addValidValue(pp.getPageBeanId(), pp.getText());
                else
                    result.addValidValue(pp.getPageBeanId(), md.getId() + ": " + pp.getText());
            }
        }
        return result;
    }

    public ValidValuesBinding findAllAvailableAuthorizationTypesAsValidValues(BCIMetaData metaData) {
        ValidValuesBinding result = new ValidValuesBinding();
        List<BCIMetaData> mds = getAllMetaData(metaData);
        for (BCIMetaData md : mds) {
            for (BCIAuthorizationType at : md.getAuthorizationTypes()) {
                if (md == metaData)
                    result.addValidValue(at.getId(), at.getText());
                else
                    result.addValidValue(at.getId(), md.getId() + ": " + at.getText());
            }
        }
        return result;
    }

    /**
     * Returns the aspects of the first authorization type with a matching id across root and sub
     * meta data; when none matches, withError decides between an Error and an empty binding.
     */
    public ValidValuesBinding readAuthorizationAspects(BCIMetaData metaData, String authorizationType, boolean withError) {
        List<BCIMetaData> mds = getAllMetaData(metaData);
        for (BCIMetaData md : mds) {
            for (BCIAuthorizationType at : md.getAuthorizationTypes()) {
                if (ValueManager.checkIfStringsAreEqual(authorizationType, at.getId())) {
                    ValidValuesBinding result = new ValidValuesBinding();
                    for (BCIAuthorizationAspect as : at.getAspects()) {
                        result.addValidValue(as.getId(), as.getText());
                    }
                    return result;
                }
            }
        }
        if (withError)
            throw new Error("Could not find authorization type: " + authorizationType);
        return new ValidValuesBinding();
    }

    /**
     * Qualifies a bare id with the meta data id; null stays null and any id with a dot is treated
     * as already qualified.
     */
    private String completeId(String id, String metaDataId) {
        if (id == null)
            return null;
        if (id.contains("."))
            return id;
        return metaDataId + "." + id;
    }

    /**
     * Cuts the template at the placeholder and extracts what sits between its left and right parts
     * in pageName; template "/com/v/XXXXXXXXXXDetail.xml" and page "/com/v/PersonDetail.xml" yield
     * "Person", which goes through lowerCaseFirst before the entity lookup.
     */
    private String isolateXXXXXXXXXXContent(BCIMetaData metaData, String pageName, String template) {
        if (pageName == null)
            return null;
        int index = template.lastIndexOf("XXXXXXXXXX");
        String left = template.substring(0, index);
        String right = template.substring(index + "XXXXXXXXXX".length());
        int indexLeft = pageName.lastIndexOf(left);
        int indexRight = pageName.lastIndexOf(right);
        if (indexLeft < 0 || indexRight < indexLeft)
            return null;
        String result = pageName.substring(indexLeft + left.length(), indexRight);
        result = DataAppUtil.lowerCaseFirst(result);
        // Tries the extracted id bare first, which matches root entities, then qualified with this
        // meta data's id, which matches completed sub meta data entities.
        BCIEntity entity = readEntityFromMetaData(metaData, result, false);
        if (entity == null)
            entity = readEntityFromMetaData(metaData, completeId(result, metaData.getId()), false);
        if (entity != null)
            return entity.getId();
        return null;
    }

    private String findEntityIdForBeanGridUIPageName(BCIMetaData metaData, String pageName) {
        // The placeholder has no dot, so the template is built in this same meta data.
        String template = calculateBeanGridXMLPath(metaData, "XXXXXXXXXX");
        return isolateXXXXXXXXXXContent(metaData, pageName, template);
    }

    private String findEntityIdForDetailUIPageName(BCIMetaData metaData, String pageName) {
        String template = calculateDetailUIXMLPath(metaData, "XXXXXXXXXX");
        return isolateXXXXXXXXXXContent(metaData, pageName, template);
    }

    private String findEntityIdForListUIPageName(BCIMetaData metaData, String pageName) {
        String template = calculateListUIXMLPath(metaData, "XXXXXXXXXX");
        return isolateXXXXXXXXXXContent(metaData, pageName, template);
    }

    private String findEntityIdForListOneCellUIPageName(BCIMetaData metaData, String pageName) {
        String template = calculateListOneCellUIXMLPath(metaData, "XXXXXXXXXX");
        return isolateXXXXXXXXXXContent(metaData, pageName, template);
    }

    /**
     * A bare id resolves to the root, a qualified one to the meta data named by its prefix; an
     * unknown prefix throws an Error.
     */
    public BCIMetaData findMetaDataForEntity(BCIMetaData metaDataRoot, String entityId) {
        SplitId sEntityId = splitId(metaDataRoot, entityId);
        return findMetaDataForMetaDataId(metaDataRoot, sEntityId.metaDataId);
    }

    /**
     * Collects ids of root entities, their embedded target entities and, once the root has at
     * least one entity, the target entity of every root reference; the metaDataId argument is not
     * used.
     */
    public Set<String> findEntitesWithDependentEntities(BCIMetaData metaDataRoot, String metaDataId) {
        Set<String> result = new HashSet<>();
        for (BCIEntity e : metaDataRoot.getEntities()) {
            result.add(e.getId());
            for (BCIEmbeddedEntity ee : e.getEmbeddedEntities()) {
                result.add(ee.getEntity());
            }
            for (BCIPropertyReference pr : metaDataRoot.getReferences()) {
                if (pr.getRefEntity() != null) {
                    result.add(pr.getRefEntity());
                }
            }
        }
        return result;
    }

    /**
     * Wraps the throwing lookup: with withError errors and runtime exceptions pass through
     * unchanged, others are wrapped in an Error; without it every failure becomes null.
     */
    public BCIMetaData findMetaDataForMetaDataId(BCIMetaData metaDataRoot, String metaDataId, boolean withError) {
        try {
            return findMetaDataForMetaDataId(metaDataRoot, metaDataId);
        } catch (Throwable t) {
            if (withError) {
                if (t instanceof Error)
                    throw (Error) t;
                else if (t instanceof RuntimeException)
                    throw (RuntimeException) t;
                else
                    throw new Error(t);
            } else
                return null;
        }
    }

    /**
     * Throws instead of returning null, so callers without a withError flag always fail on an
     * unknown meta data id.
     */
    public BCIMetaData findMetaDataForMetaDataId(BCIMetaData metaDataRoot, String metaDataId) {
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            if (ValueManager.checkIfStringsAreEqual(metaDataId, metaData.getId()))
                return metaData;
        }
        throw new Error("Could not find metaData with metaDataId: " + metaDataId);
    }

    /**
     * Fills an entity that has no properties from the bean properties of its resolved Java class,
     * sorted by name; entities that already declare properties are left alone. Every failure is
     * logged at info level and swallowed.
     */
    public void enrichMetaDataByBeanProperties(ClassLoader cl, BCIMetaData metaDataRoot, String entityId) {
        try {
            BCIEntity entity = readEntityFromMetaData(metaDataRoot, entityId, true);
            if (entity.getProperties().isEmpty()) { // otherwise we should not enrich
                AppLog.L.log(AppLog.LL_INF, "DATAAPP: Enrichting entity meta data: " + entityId);
                // Pseudo data types must exist before properties refer to them, otherwise
                // readDatyType on those properties would fail later.
                addPseudoDataTypesForEnrich(metaDataRoot);
                String entityClassName = calculateEntityClassName(metaDataRoot, entityId);
                Class entityClass = CCClassResolver.resolveClass(entityClassName, cl, ENUMCallerType.APPLICATIONFRAMEWORK);
                List<BeanIntrospector.PropertyIntrospectionInfo> piis = BeanIntrospector.readPropertiesAsList(entityClass);
                Collections.sort(piis, new Comparator<BeanIntrospector.PropertyIntrospectionInfo>() {
                    @Override
                    public int compare(BeanIntrospector.PropertyIntrospectionInfo o1, BeanIntrospector.PropertyIntrospectionInfo o2) {
                        // Null infos compare as an empty name and thus sort first.
                        String s1 = "";
                        String s2 = "";
                        if (o1 != null)
                            s1 = o1.getPropertyName();
                        if (o2 != null)
                            s2 = o2.getPropertyName();
                        return s1.compareTo(s2);
                    }
                });
                for (BeanIntrospector.PropertyIntrospectionInfo pii : piis) {
                    BCIProperty p = transferPropertyIntrospectionInfoToBCIProperty(entityClass, pii);
                    // Properties unknown to the DOFW repository come back as null and are skipped.
                    if (p != null)
                        entity.getProperties().add(p);
                }
            }
        } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_INF, "Problem enriching meta data", t);
        }
    }

    /**
     * Meta data "md" gives "bcigen/md/sql/ccee_dbcreatetables.sql".
     */
    public String calculateDBCcreateTablesSqlResourcePath(BCIMetaData md) {
        String resourcePath = "bcigen/" + md.getId() + "/sql/ccee_dbcreatetables.sql";
        return resourcePath;
    }

    protected void addPseudoDataTypesForEnrich(BCIMetaData metaDataRoot) {
        // if at last one of the pseudo data types has been added we do not need to add
        // again
        BCIDataType dataType = readDatyType(metaDataRoot, "CCPSEUDO_BOOLEAN", false);
        if (dataType != null)
            return;
        // now add
        BCIDataType dt = new BCIDataType();
        dt.setId("CCPSEUDO_BOOLEAN");
        dt.setClassName("Boolean");
        metaDataRoot.getDataTypes().add(dt);
        BCIDataType dt1 = new BCIDataType();
        dt1.setId("CCPSEUDO_STRING");
        dt1.setClassName("String");
        metaDataRoot.getDataTypes().add(dt1);
        BCIDataType dt2 = new BCIDataType();
        dt2.setId("CCPSEUDO_NUMBER");
        dt2.setClassName("BigDecimal");
        metaDataRoot.getDataTypes().add(dt2);
    }

    /**
     * Maps a bean property to a meta data property with id and text set to the property name and a
     * pseudo data type chosen from the getter's return type; any failure gives null.
     */
    protected BCIProperty transferPropertyIntrospectionInfoToBCIProperty(Class entityClass, BeanIntrospector.PropertyIntrospectionInfo pii) {
        try {
            DOFWProperty dp = DOFWRepository.getProperty(entityClass, pii.getPropertyName());
            if (dp == null)
                return null;
            BCIProperty result = new BCIProperty();
            result.setId(pii.getPropertyName());
            result.setText(pii.getPropertyName());
            Class propertyClass = pii.getGetter().getReturnType();
            if (propertyClass == Boolean.class || propertyClass == boolean.class) {
                result.setDataType("CCPSEUDO_BOOLEAN");
            } else if (ValueManager.checkIfClassIsNumber(propertyClass)) {
                result.setDataType("CCPSEUDO_NUMBER");
            } else {
                result.setDataType("CCPSEUDO_STRING");
            }
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns the part after the first dot, or the whole id when there is none; "md.person" gives
     * "person", "a.b.c" gives "b.c".
     */
    public String splitId(String id) {
        if (id == null)
            return null;
        int pointIndex = id.indexOf('.');
        if (pointIndex < 0)
            return id;
        return id.substring(pointIndex + 1);
    }

    /**
     * Returns the part before the first dot and throws an Error for a bare id, unlike
     * splitId(root, id) which falls back to the root.
     */
    public String splitMetaDataId(String id) {
        if (id == null)
            return null;
        int pointIndex = id.indexOf('.');
        if (pointIndex < 0)
            throw new Error("Id does not contain metaDataId: " + id);
        return id.substring(0, pointIndex);
    }

    /**
     * Splits at the first dot; a bare id is assigned to the root, so "person" under root "app"
     * gives metaDataId "app" and id "person". The id must not be null, since indexOf is called on
     * it directly.
     */
    public SplitId splitId(
            BCIMetaData metaDataRoot,
            String id) {
        SplitId result = new SplitId();
        int pointIndex = id.indexOf('.');
        if (pointIndex < 0) {
            result.metaDataId = metaDataRoot.getId();
            result.id = id;
        } else {
            result.metaDataId = id.substring(0, pointIndex);
            result.id = id.substring(pointIndex + 1);
        }
        return result;
    }

    /* **********************************
     * Private methods
     * **********************************/

    private String findViewClassSuffix(BCIMetaData metaData) {
        // A missing suffix becomes an empty string so class names do not end in "null".
        String result = metaData.getViewClassSuffix();
        if (result == null)
            result = "";
        return result;
    }

    /**
     * Orders case-insensitively via toLowerCaseId, putting bare root ids before qualified ones;
     * "zeta" sorts before "md.alpha" although "m" precedes "z".
     */
    private void sortIdTextList(List<IdText> result) {
        Collections.sort(result, new Comparator<IdText>() {
            @Override
            public int compare(IdText o1, IdText o2) {
                String s1 = o1.id;
                String s2 = o2.id;
                if (s1 == null)
                    s1 = "";
                if (s2 == null)
                    s2 = "";
                s1 = ValueManager.toLowerCaseId(s1);
                s2 = ValueManager.toLowerCaseId(s2);
                boolean s1Dot = s1.contains(".");
                boolean s2Dot = s2.contains(".");
                if (s1Dot == s2Dot)
                    return s1.compareTo(s2);
                else if (s1Dot)
                    return 1;
                return -1;
            }
        });
    }

    /**
     * Runs the callback once per meta data in getAllMetaData order; callbacks compare against the
     * root by identity to apply the public filter.
     */
    private void crawlAllMetaData(BCIMetaData metaDataRoot, IExecuteOnObject<BCIMetaData> exec) {
        for (BCIMetaData metaData : getAllMetaData(metaDataRoot)) {
            exec.execute(metaData);
        }
    }

    /* **********************************
     * Helper classes
     * **********************************/

    public static class IdText {

        /**
         * Id and display text pair returned by the list-building lookups and sorted by
         * sortIdTextList.
         */
        public String id;

        public String text;

        public IdText() {

        }

        public IdText(String id, String text) {
            this.id = id;
            this.text = text;
        }

    }

    public static class SplitId {
        /**
         * Both parts are always set by splitId(root, id): the meta data id falls back to the
         * root's id for bare input.
         */
        public String metaDataId;
        public String id;
    }

    public static class PropertyNameWithDataType {
        /**
         * Derived view column name such as "address_city", paired with the embedded entity and
         * property it comes from.
         */
        private String i_propertyName;
        BCIDataType i_dataType;
        BCIEntity i_originalEntity;
        BCIProperty i_originalProperty;

        public PropertyNameWithDataType(
                String propertyName,
                BCIDataType dataType,
                BCIEntity originalEntity,
                BCIProperty originalProperty) {
            i_propertyName = propertyName;
            i_dataType = dataType;
            i_originalEntity = originalEntity;
            i_originalProperty = originalProperty;
        }

        public String getPropertyName() {
            return i_propertyName;
        }

        public BCIDataType getDataType() {
            return i_dataType;
        }

        public BCIEntity getOriginalEntity() {
            return i_originalEntity;
        }

        public BCIProperty getOriginalProperty() {
            return i_originalProperty;
        }

    }

    public static class PropertyMapping {
        /**
         * From and to property names of a mapping between two entities; findMappedProperties fills
         * both with the same name.
         */
        String i_fromPoperty;
        String i_toProperty;

        public PropertyMapping() {

        }

        public PropertyMapping(
                String fromPoperty,
                String toProperty) {
            i_fromPoperty = fromPoperty;
            i_toProperty = toProperty;
        }

        public String getFromPoperty() {
            return i_fromPoperty;
        }

        public void setFromPoperty(String fromPoperty) {
            i_fromPoperty = fromPoperty;
        }

        public String getToProperty() {
            return i_toProperty;
        }

        public void setToProperty(String toProperty) {
            i_toProperty = toProperty;
        }

    }

}
