/*
 * Converts a data context tree to XML and imports XML back into stored entities, and can also
 * delete entities. Export walks the home object of each context and, recursively, every contained
 * content through child data contexts, nesting one element per object. Import parses the XML into
 * an entity bean and uses its key path to find the stored instance, falling back to the parsed
 * bean when none is found. It wraps that instance in a data context, replays the embedded
 * sub-elements into it, and saves it through a bean instance controller. A stateful instance tags
 * each exported object with a generated UUID, kept in two mirrored maps so the object can be
 * looked up later.
 */
package org.daltenia.dataapp.exportimport;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.simplexml.SimpleXML;
import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.ccee.xml.XMLPojoUtil;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.UniqueIdCreator;

public class ExportImportDataContext {
    public static final String ATTRIBUTE_NAME_UUID = "ccUuid";
    public static final String ATTRIBUTE_NAME_ENTITYID = "ccEntityId";
    
    /**
     * Fixed at construction. When true, exported elements carry UUID and entity id attributes, and
     * getEntityInState may be called.
     */
    boolean m_withState = false;
    /**
     * Reverse of m_object2uuid. Both maps are filled together, only while exporting in stateful
     * mode, and they last as long as this instance.
     */
    Map<String,Object> m_uuid2Object = new HashMap<String,Object>();
    /**
     * A HashMap, so objects are matched by equals/hashCode rather than identity. Equal beans
     * therefore share one UUID.
     */
    Map<Object,String> m_object2uuid = new HashMap<Object,String>();
    
    private ExportImportDataContext(boolean withState) {
        m_withState = withState;
    }
    
    /**
     * Stateless variant: exported XML has no UUID or entity id attributes.
     */
    public static ExportImportDataContext instance() {
        return new ExportImportDataContext(false);
    }
    public static ExportImportDataContext instanceWithState() {
        return new ExportImportDataContext(true);
    }
    
    /**
     * Returns null only for a null context, because crawl returns an element for any non-null one.
     */
    public String toXML(DataContext dataContext) {
        SimpleXMLElement e = crawl(dataContext, null, 0);
        if (e == null) return null;
        return SimpleXML.createXML(e);
    }

    /**
     * Edit mode follows isNew on the built context. Validation problems land in the returned
     * result, while any thrown failure is logged and rethrown as an Error.
     */
    public ValidationResult importXML(String entityId, String xml) {
        try {
            DCDataContext dataContext = createUpdatedDataContext(entityId, xml);
            ENUMEditMode editMode = dataContext.isNew() ? ENUMEditMode.NEW : ENUMEditMode.EDIT;
            IBeanInstanceController controller = ControllerResolver.getBeanInstanceController(editMode, dataContext);
            ValidationResult result = new ValidationResult();
            try {
                controller.save(result);
            } finally {
                controller.destroy();
            }
            return result;
        } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_WAR, "Problem when importing: " + entityId, t);
            throw new Error("Problem when importing: " + entityId, t);
         }
    }

    /**
     * The key path is turned into query column values for the entity class. A missing row raises
     * an Error, which the catch below wraps a second time.
     */
    public ValidationResult removeEntity(String entityId, String keyPath) {
        try {
            BCIRuntime brt = BCIRuntime.instance();
            Class dataContextClazz = CCClassResolver.resolveClass(brt.getDataContextClassName(entityId), ENUMCallerType.APPLICATIONFRAMEWORK);
            Class entityClazz = CCClassResolver.resolveClass(brt.getEntityClassName(entityId), ENUMCallerType.APPLICATIONFRAMEWORK);
            Object beanHome = DOFWSql.queryOne(entityClazz, DOFWUtils.transferKeyPathIntoQuery(keyPath, entityClazz));
            if (beanHome == null) {
                throw new Error("Could not find entity: " + entityId + ", " + keyPath);
            }
            // The data context class must have a public constructor taking exactly the entity
            // class.
            DCDataContext dataContext = (DCDataContext) dataContextClazz.getConstructor(entityClazz).newInstance(beanHome);
            IBeanInstanceController controller = ControllerResolver.getBeanInstanceController(ENUMEditMode.EDIT, dataContext);
            ValidationResult result = new ValidationResult();
            try {
                controller.delete(result);
            } finally {
                controller.destroy();
            }
            return result;
        } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_WAR, "Problem when removing: " + entityId, t);
            throw new Error("Problem when removing: " + entityId, t);
        }
    }

    /**
     * Returns null for a UUID not produced by an export on this same instance.
     */
    public Object getEntityInState(String idUuid ) {
        if (m_withState == false) {
            throw new Error ("This method only is available with stateful export/import!");
        }
        return m_uuid2Object.get(idUuid);
    }
    
    protected DCDataContext createUpdatedDataContext(String entityId, String xml) throws Exception {
        SimpleXMLElement root = SimpleXML.parseXML(xml);
        BCIRuntime brt = BCIRuntime.instance();
        Class dataContextClazz = CCClassResolver.resolveClass(brt.getDataContextClassName(entityId), ENUMCallerType.APPLICATIONFRAMEWORK);
        Class entityClazz = CCClassResolver.resolveClass(brt.getEntityClassName(entityId), ENUMCallerType.APPLICATIONFRAMEWORK);
        // This parsed bean only supplies the key path, and it becomes the home object when no
        // stored row matches.
        Object bean = XMLPojoUtil.instance().createPojoSDTFromSXMLElement(entityClazz, root);
        
        String keyPath = DOFWUtils.resolveKeyPathForBean(bean);
        Object [] keyPathColVals = DOFWUtils.transferKeyPathIntoQuery(keyPath, entityClazz);
        Object beanHome = DOFWSql.queryOne(entityClazz, keyPathColVals);
        if (beanHome == null) {
            beanHome = bean;
        }
        DCDataContext dataContext = (DCDataContext) dataContextClazz.getConstructor(entityClazz).newInstance(beanHome);
        
        dataContext.clearAllContent(); // make sure to clean the data context
        
        // Runs after the context is cleared, so the XML's values overwrite those of the stored
        // home object. Embedded content is then rebuilt from the sub-elements.
        XMLPojoUtil.instance().updatePojoSDTFromSXMLElement(dataContext.getHomeObject(), root);
        processObjectImportIntoDataContext(dataContext, entityId, root);
        
        return dataContext;
    }
    
    /**
     * Each sub-element's tag must be an embedded id of entityId, or an Error is thrown. Recursion
     * passes the embedded entity's id, so nested tags are resolved against the child entity.
     */
    protected void processObjectImportIntoDataContext(DCDataContext dataContext, String entityId, SimpleXMLElement root) {
        for (SimpleXMLElement child : root.getSubElements()) {
            String embeddedId = child.getName();
            BCIEmbeddedEntity embeddedEntity = BCIRuntime.instance().getEmbeddedEntity(entityId, embeddedId);
            if (embeddedEntity == null) {
                throw new Error ("Could not find embedded entity for: " + entityId + ", " + embeddedId);
            }
            String embeddedEntityId = embeddedEntity.getEntity();
            try {
                // create bean instance for embedded entity
                Class embeddedEntityClazz = CCClassResolver.resolveClass(BCIRuntime.instance().getEntityClassName(embeddedEntityId), ENUMCallerType.APPLICATIONFRAMEWORK);
                Object embeddedBean = XMLPojoUtil.instance().createPojoSDTFromSXMLElement(embeddedEntityClazz, child);
                // add bean instance to the correct collection
                if (embeddedEntity.getType() == ENUMEmbeddedType.OBJECT) {
                    PojoManager.setPropertyValue(dataContext, embeddedId, embeddedBean);
                } else {
                    // A collection embedding named "address" needs a method "addAddress" on the
                    // data context.
                    String addMethodName = "add" + DataAppUtil.upperCaseFirst(embeddedId);
                    // getMethod finds only a public method whose parameter type is exactly the
                    // embedded entity class. A supertype parameter is not matched.
                    Method addMethod = dataContext.getClass().getMethod(addMethodName, embeddedEntityClazz);
                    addMethod.invoke(dataContext, embeddedBean);
                }
                
                // Only children that have their own sub-elements get a child data context and
                // recursion.
                if (child.getSubElements().size() > 0) {
                    DCDataContext childDc = dataContext.getCreateChildDataContext(embeddedBean);
                    processObjectImportIntoDataContext(childDc, embeddedEntityId, child);
                }
            } catch (Throwable t) {
                // Nested failures are wrapped again at each level, so the cause chain grows with
                // the depth.
                throw new Error ("Problem occurred when processing XML import " + embeddedEntityId, t);
            }
        }
    }

    /**
     * The root tag is the entity id of the home object's class, while nested tags are the content
     * type that the parent context uses for them. level is only increased and passed down.
     */
    protected SimpleXMLElement crawl(DataContext dataContext, SimpleXMLElement parentElement, int level) {

        if (dataContext == null) return null;
        
        Object parentContentType = dataContext.getParentContextContentType();
        String myTagName;
        if (parentContentType != null) {
            myTagName = parentContentType.toString();
        } else {
            myTagName = DataAppUtil.findEntityIdForEntityBeanClass(dataContext.getHomeObject().getClass(), true);
        }
        
        SimpleXMLElement xmlElement = createSimpleXMLElementFromObject(dataContext.getHomeObject(), myTagName);
        
        if (parentElement != null) {
            parentElement.addSubElement(xmlElement);
        }
        
        Object[] contentTypes = dataContext.getAllContainedContentTypes();
        if (contentTypes != null) {
            for (Object contentType : contentTypes) {
                Object content = dataContext.getContent(contentType);
                // Skips the home object itself, which would otherwise be exported again as its own
                // child.
                if (content == dataContext.getHomeObject()) continue;
                if (content instanceof List) {
                    List contentList = (List) content;
                    for (Object contentObject : contentList) {
                        try {
                            DataContext childDc = dataContext.getCreateChildDataContext(contentObject);
                            crawl(childDc, xmlElement, level+1);
                        } catch (Throwable t) {
                            // A failure inside a list aborts the whole export.
                            AppLog.L.log(AppLog.LL_WAR, "Problem when exporting: " + contentType + ", " + t.toString());
                            throw new Error("Problem when exporting: " + contentType, t);
                        }
                    }
                } else {
                    try {
                        DataContext childDc = dataContext.getCreateChildDataContext(content);
                        crawl(childDc, xmlElement, level+1);
                    } catch (Throwable t) {
                        // A failure for single-object content is only logged, so that content is
                        // left out of the XML and the export goes on.
                        AppLog.L.log(AppLog.LL_WAR, "Problem when exporting: " + contentType + ", " + t.toString());
                    }
                }
            }
        }
        
        return xmlElement;
    }
    
    /**
     * Encodes the object's values under tagName. In stateful mode an object seen before gets its
     * earlier UUID again, so repeated objects share one id.
     */
    private SimpleXMLElement createSimpleXMLElementFromObject(Object object, String tagName) {
        SimpleXMLElement result = XMLPojoUtil.instance().encodePojoSDTToSXMLElement(object, tagName);
        if (m_withState) {
            String uuid = m_object2uuid.get(object);
            if (uuid == null) {
                uuid = UniqueIdCreator.createUUID();
                m_object2uuid.put(object, uuid);
                m_uuid2Object.put(uuid, object);
            }
            result.setValue(ATTRIBUTE_NAME_UUID, uuid);
            // The entity id attribute is written only when the runtime knows the object's class.
            BCIEntity entity = BCIRuntime.instance().getEntityByClassName(object.getClass().getName(), false);
            if (entity != null) {
                result.setValue(ATTRIBUTE_NAME_ENTITYID, entity.getId());
            }
        }
        return result;
    }
    
    /**
     * Four spaces per level, so level 2 yields eight spaces.
     */
    protected String spaces(int level) {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<level; i++) {
            sb.append("    ");
        }
        return sb.toString();
    }
}
