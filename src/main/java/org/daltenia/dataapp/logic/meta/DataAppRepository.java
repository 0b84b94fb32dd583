/*
 * Caches metadata read from annotations on data-object classes: validation rules, valid-value
 * sources, unique indexes, doinherit links, class mappings and embedded mappings. Each kind sits
 * in its own Hashtable keyed by Class. Every public getter first calls the matching analyse
 * method. On the first access for a class, that method reflects over the class-level annotations
 * or the annotated public methods (and, for validation, the declared fields), builds a map or list
 * and stores it; later calls only read the cache. Each analysis checks the cache, locks SYNCHER
 * and checks again, so concurrent first calls build an entry once. A per-property lookup that
 * misses follows a doinherit link and repeats the lookup on the source class and property, while
 * the static initializer starts DataApp and empties every cache when hot deploy installs a new
 * class loader.
 */
package org.daltenia.dataapp.logic.meta;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.dataapp.DataApp;
import org.daltenia.jsfserver.managedbean.DefaultHotDeployListener;
import org.daltenia.jsfserver.managedbean.HotDeployNotifier;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Holds only static state and methods. Initializing this class runs the static block, which calls
 * DataApp.startUp and registers the hot-deploy listener before any cache is first filled.
 */
public class DataAppRepository {

    //
    // buffer information read from DOs:
    // key = do-class; value=list of unique index
    //

    static Map<Class<?>, List<DataAppUniqueIndexInfo>> s_uniqueIndexPerClass = new Hashtable();

    //
    // key = do-class - value = map with key = property and value = info for validation
    //

    static Map<Class<?>, Map<String, DataAppValidationInfo>> s_validationInfosPerClass = new Hashtable();

    //
    // key = do-class - value = map with key = property and value = info for valid values
    //

    static Map<Class<?>, Map<String, DataAppValidValuesBySelectInfo>> s_validValuesBySelectInfoPerClass = new Hashtable();

    //
    // key = do-class - value = map with key = property and value = info for valid values given by DO grid view
    //

    static Map<Class<?>, Map<String, DataAppValidValuesByDataGridViewDOFW>> s_validValuesByDataGridViewDOFW = new Hashtable();

    //
    // key = do-class - value = map with key = property and value = info for valid values given by string array
    //

    static Map<Class<?>, Map<String, DataAppValidValuesByStringArray>> s_validValuesByStringArray = new Hashtable();

    //
    // key = do-class - value = info with mapping to meta data and controller
    //

    static Map<Class<?>, DataAppClassMapping> s_classMapping = new Hashtable();

    //
    // key = do-class - value = Map, which is key = embedded key and value = instance of DataAppEmbeddedClassMapping
    //

    static Map<Class<?>, Map<String, DataAppEmbeddedClassMapping>> s_embeddedClassMappings = new Hashtable();

    //
    // key = do-class - value = map with key = property and value = info for inherit
    //

    static Map<Class<?>, Map<String, DataAppInheritInfo>> s_inheritInfosPerClass = new Hashtable();

    //
    // key = do-class - value = map with key = property and value = valid values info by resource
    //

    static Map<Class<?>, Map<String, DataAppValidValuesByResource>> s_validValuesByResource = new Hashtable();

    //
    // key = class - value = set of UUID properties of buffer classes
    //

    static Map<Class<?>, Set<String>> s_bufferClassUUIDProperties = new Hashtable();

    //
    // synchronization object
    //

    static final Object SYNCHER = new Object();

    //
    // for null-mapping
    //

    final static DataAppClassMapping NULL_dataAppControllerMapping = new DataAppClassMapping(null, null, null, null, null,
            null, null);

    static {
        //
        // initialize
        //
        new DataApp().startUp();
        //
        // register itself as listener for hot deploy
        //
        HotDeployNotifier.addListener(new DefaultHotDeployListener() {
            // The caches are keyed by Class objects from the previous loader, so they are emptied
            // here and each class is analysed again on its next lookup.
            public void onClassLoaderUpdate(ClassLoader newClassLoader) {
                DataAppRepository.clearBuffers();
            }
        });
    }

    /**
     * Empties every cache without taking SYNCHER; each map is cleared on its own. Any entry is
     * rebuilt lazily by the analyse method its getter calls, so changes made through updateInfo
     * are dropped and only annotation data comes back.
     */
    public static void clearBuffers() {
        s_uniqueIndexPerClass.clear();
        s_validationInfosPerClass.clear();
        s_validValuesBySelectInfoPerClass.clear();
        s_validValuesByDataGridViewDOFW.clear();
        s_validValuesByStringArray.clear();
        s_classMapping.clear();
        s_embeddedClassMappings.clear();
        s_inheritInfosPerClass.clear();
        s_validValuesByResource.clear();
        s_bufferClassUUIDProperties.clear();
    }

    /**
     * Hashtable rejects null values, so a class without doclassmapping is cached as the
     * NULL_dataAppControllerMapping sentinel. The identity check turns that sentinel back into
     * null, so callers get null for an unmapped class while the absence stays cached and the class
     * is not reflected again.
     */
    public static DataAppClassMapping getClassMapping(Class<?> doClass) {
        analyseClassForClassMapping(doClass);
        DataAppClassMapping result = s_classMapping.get(doClass);
        if (result == NULL_dataAppControllerMapping)
            return null;
        return result;
    }

    /**
     * Returns the cached per-property map itself, so a change made through it (as updateInfo does)
     * is seen by every later lookup for this class. The analysis fills it only from annotations on
     * this class's public methods and declared fields; doinherit links are followed only by the
     * two-argument overload.
     */
    public static Map<String, DataAppValidationInfo> getValidationInfo(Class<?> doClass) {
        analyseClass(doClass);
        return s_validationInfosPerClass.get(doClass);
    }

    /**
     * find names of properties whose validation info is flagged as auto count
     */
    public static List<String> findValidationInfoAutoCountProperties(Class<?> doClass) {
        // Walks the properties in the order BeanIntrospector returns them and uses the
        // two-argument getValidationInfo, so an autoCount flag reached through a doinherit link
        // also counts. A class with no such property yields an empty list, never null.
        List<String> result = new ArrayList();
        List<BeanIntrospector.PropertyIntrospectionInfo> piis = BeanIntrospector.readPropertiesAsList(doClass);
        for (BeanIntrospector.PropertyIntrospectionInfo pii : piis) {
            DataAppValidationInfo vi = getValidationInfo(doClass, pii.getPropertyName());
            if (vi != null)
                if (vi.getAutoCount()) {
                    result.add(pii.getPropertyName());
                }
        }
        return result;
    }

    /**
     * Adds or replaces the entry under info.getName() in the cached map; getValidationInfo has
     * already forced the analysis, so the map exists before the put.
     */
    public static void updateInfo(Class<?> doClass, DataAppValidationInfo info) {
        Map<String, DataAppValidationInfo> m = getValidationInfo(doClass);
        m.put(info.getName(), info);
    }

    /**
     * Forces the grid-view analysis first so that the map for the class is present; an existing
     * entry for the same property name is replaced.
     */
    public static void updateInfo(Class<?> doClass, DataAppValidValuesByDataGridViewDOFW info) {
        analyseClassForValidValuesByDataGridViewDOFW(doClass);
        Map<String, DataAppValidValuesByDataGridViewDOFW> l = s_validValuesByDataGridViewDOFW.get(doClass);
        l.put(info.getPropertyName(), info);
    }

    /**
     * Appends to the cached list without looking for an equal entry, so two calls with the same
     * info leave two entries in the list.
     */
    public static void updateInfo(Class<?> doClass, DataAppUniqueIndexInfo info) {
        analyseClassForUniqueIndex(doClass);
        List<DataAppUniqueIndexInfo> l = s_uniqueIndexPerClass.get(doClass);
        l.add(info);
    }

    /**
     * Returns the shared cached list, which is empty rather than null when the class has neither
     * douniqueindexinfo nor douniqueindexinfos.
     */
    public static List<DataAppUniqueIndexInfo> getUniqueIndexInfo(Class<?> doClass) {
        analyseClassForUniqueIndex(doClass);
        return s_uniqueIndexPerClass.get(doClass);
    }

    /**
     * The maps returned by this getter and the next three are built only from annotated public
     * methods of the class, inherited public ones included. A property without its own annotation
     * is simply absent here, because doinherit links are not followed.
     */
    public static Map<String, DataAppValidValuesBySelectInfo> getValidValuesBySelectInfo(Class<?> doClass) {
        analyseClassForValidValues(doClass);
        return s_validValuesBySelectInfoPerClass.get(doClass);
    }

    public static Map<String, DataAppValidValuesByStringArray> getValidValuesByStringArray(Class<?> doClass) {
        analyseClassForValidValuesByStringArray(doClass);
        return s_validValuesByStringArray.get(doClass);
    }

    public static Map<String, DataAppValidValuesByResource> getValidValuesByResource(Class<?> doClass) {
        analyseClassForValidValuesByResource(doClass);
        return s_validValuesByResource.get(doClass);
    }

    public static Map<String, DataAppValidValuesByDataGridViewDOFW> getValidValuesByDataGridDOFWInfo(Class<?> doClass) {
        analyseClassForValidValuesByDataGridViewDOFW(doClass);
        return s_validValuesByDataGridViewDOFW.get(doClass);
    }

    /**
     * The analyse call is repeated inside the one-argument getter and does nothing more once the
     * class is cached.
     */
    public static DataAppValidValuesBySelectInfo getValidValuesBySelectInfo(Class<?> beanClass, String propertyName) {

        analyseClassForValidValues(beanClass);

        Map<String, DataAppValidValuesBySelectInfo> ps = getValidValuesBySelectInfo(beanClass);
        DataAppValidValuesBySelectInfo result = ps.get(propertyName);

        //
        // if the value is not found the class may inherit the info from another class: get it
        //

        if (result == null) {
            // Example: if property p of class A has no select info but carries doinherit(fromClass
            // = B, fromProperty = q), the lookup recurses into B and q and returns whatever is
            // found there, which may itself come through a further doinherit link.
            DataAppInheritInfo inheritInfo = getInheritInfo(beanClass, propertyName);
            if (inheritInfo != null)
                result = getValidValuesBySelectInfo(inheritInfo.getFromClass(), inheritInfo.getFromProperty());
        }

        return result;

    }

    /**
     * Same order as the select-info overload: the class's own annotation first, then the doinherit
     * source, recursing until an entry is found or no link remains.
     */
    public static DataAppValidValuesByStringArray getValidValuesByStringArray(Class<?> beanClass, String propertyName) {

        analyseClassForValidValuesByStringArray(beanClass);

        Map<String, DataAppValidValuesByStringArray> ps = getValidValuesByStringArray(beanClass);
        DataAppValidValuesByStringArray result = ps.get(propertyName);

        //
        // if the value is not found the class may inherit the info from another class: get it
        //

        if (result == null) {
            DataAppInheritInfo inheritInfo = getInheritInfo(beanClass, propertyName);
            if (inheritInfo != null)
                result = getValidValuesByStringArray(inheritInfo.getFromClass(), inheritInfo.getFromProperty());
        }

        return result;

    }

    /**
     * The resource-based lookup follows the same chain; it returns null when neither the class nor
     * any linked source declares the property.
     */
    public static DataAppValidValuesByResource getValidValuesByResource(Class<?> beanClass, String propertyName) {

        analyseClassForValidValuesByResource(beanClass);

        Map<String, DataAppValidValuesByResource> ps = getValidValuesByResource(beanClass);
        DataAppValidValuesByResource result = ps.get(propertyName);

        //
        // if the value is not found the class may inherit the info from another class: get it
        //

        if (result == null) {
            DataAppInheritInfo inheritInfo = getInheritInfo(beanClass, propertyName);
            if (inheritInfo != null)
                result = getValidValuesByResource(inheritInfo.getFromClass(), inheritInfo.getFromProperty());
        }

        return result;

    }

    /**
     * With withError true, a missing entry is a hard failure even after the doinherit chain has
     * been followed. It raises an Error naming the class and property, which a catch of Exception
     * does not intercept.
     */
    public static DataAppValidationInfo getValidationInfo(Class<?> beanClass, String propertyName, boolean withError) {
        DataAppValidationInfo result = getValidationInfo(beanClass, propertyName);
        if (result == null && withError) {
            throw new Error("Could not find validation information for property: " + beanClass.getName() + "/" + propertyName);
        }
        return result;
    }

    /**
     * Direct entries win over inheritance, including entries added through updateInfo: the
     * doinherit link is consulted only when the class's own map has no entry for the property.
     */
    public static DataAppValidationInfo getValidationInfo(Class<?> beanClass, String propertyName) {

        analyseClass(beanClass);

        Map<String, DataAppValidationInfo> ps = getValidationInfo(beanClass);
        DataAppValidationInfo result = ps.get(propertyName);

        //
        // if the value is not found the class may inherit validation info from another class: get it
        //

        if (result == null) {
            DataAppInheritInfo inheritInfo = getInheritInfo(beanClass, propertyName);
            if (inheritInfo != null)
                result = getValidationInfo(inheritInfo.getFromClass(), inheritInfo.getFromProperty());
        }

        return result;
    }

    /**
     * Grid-view variant of the same chain; it reads through getValidValuesByDataGridDOFWInfo, so
     * the returned entries are the shared cached objects.
     */
    public static DataAppValidValuesByDataGridViewDOFW getValidValuesByDataGridDOFW(Class<?> beanClass, String propertyName) {

        analyseClassForValidValuesByDataGridViewDOFW(beanClass);

        Map<String, DataAppValidValuesByDataGridViewDOFW> ps = getValidValuesByDataGridDOFWInfo(beanClass);
        DataAppValidValuesByDataGridViewDOFW result = ps.get(propertyName);

        //
        // if the value is not found the class may inherit the info from another class: get it
        //

        if (result == null) {
            DataAppInheritInfo inheritInfo = getInheritInfo(beanClass, propertyName);
            if (inheritInfo != null)
                result = getValidValuesByDataGridDOFW(inheritInfo.getFromClass(), inheritInfo.getFromProperty());
        }

        return result;

    }

    /**
     * The analysis always stores a map, possibly empty, for the class. So this returns null only
     * when the property has no doinherit annotation, and an unknown property does not throw.
     */
    public static DataAppInheritInfo getInheritInfo(Class<?> beanClass, String propertyName) {
        analyseClassForInheritInfo(beanClass);
        Map<String, DataAppInheritInfo> resultMap = s_inheritInfosPerClass.get(beanClass);
        return resultMap.get(propertyName);
    }

    public static DataAppEmbeddedClassMapping getEmbeddedClassMapping(Class<?> beanClass, String key) {
        analyseClassForEmbeddedClassMappings(beanClass);
        //
        // the analysis always stores a (possibly empty) map for the class,
        // so an unknown key results in null
        //
        return s_embeddedClassMappings.get(beanClass).get(key);
    }

    /**
     * Maps the property name derived from each public method carrying doinherit to its fromClass
     * and fromProperty pair. Methods whose names yield no property name are ignored.
     */
    private static void analyseClassForInheritInfo(Class<?> beanClass) {

        // Fast path without the lock; each Hashtable call is synchronized on its own, so the
        // single containsKey is consistent.
        if (s_inheritInfosPerClass.containsKey(beanClass))
            return;

        //
        // synchronize
        //

        synchronized (SYNCHER) {

            // Checks again under SYNCHER, because another thread may have finished the analysis
            // while this one waited. Building a second time would replace a map that callers may
            // already hold.
            if (s_inheritInfosPerClass.containsKey(beanClass))
                return;

            //
            // find methods with annotations
            //

            try {
                Map<String, DataAppInheritInfo> result = new HashMap();
                Method[] ms = beanClass.getMethods();
                for (Method m : ms) {
                    if (m.isAnnotationPresent(doinherit.class)) {
                        doinherit dop = m.getAnnotation(doinherit.class);
                        String propertyName = BeanIntrospector.buildBeanPropertyNameFromMethodName(m.getName());
                        if (propertyName != null) {
                            DataAppInheritInfo p = new DataAppInheritInfo(dop.fromClass(), dop.fromProperty());
                            result.put(propertyName, p);
                        }
                    }
                }
                // The map is stored only once it is complete, so a reader on the unlocked fast
                // path never sees it partly filled. If reflection fails, nothing is stored and the
                // next call tries again.
                s_inheritInfosPerClass.put(beanClass, result);

            } catch (Throwable t) {
                // Any failure, checked or not, is rethrown as an Error that names the class.
                throw new Error("Problem when registering class for inherit info: " + beanClass, t);
            }
        }
    }

    private static void analyseClassForClassMapping(Class<?> doClass) {

        if (s_classMapping.containsKey(doClass))
            return;

        //
        // synchronize
        //

        synchronized (SYNCHER) {

            if (s_classMapping.containsKey(doClass))
                return;

            //
            // find class annotations
            //

            try {
                // Starts from the sentinel so that a class without the annotation still gets a
                // cache entry, which Hashtable could not hold as null.
                DataAppClassMapping result = NULL_dataAppControllerMapping;
                if (doClass.isAnnotationPresent(doclassmapping.class)) {
                    doclassmapping doc = doClass.getAnnotation(doclassmapping.class);
                    result = new DataAppClassMapping(doc.metaDataId(), doc.entityId(), doc.dataContextClassName(),
                            doc.controllerClassName(), doc.detailUIClassName(), doc.listControllerClassName(),
                            doc.beanGridUIClassName());
                }
                s_classMapping.put(doClass, result);

            } catch (Throwable t) {
                throw new Error("Problem when registering controller mapping: " + doClass.getName(), t);
            }
        }
    }

    /**
     * Builds the key-to-mapping table from a single doembeddedclassmapping and from the
     * doembeddedclassmappings container; both may be present on one class.
     */
    private static void analyseClassForEmbeddedClassMappings(Class<?> doClass) {

        if (s_embeddedClassMappings.containsKey(doClass))
            return;

        //
        // synchronize
        //

        synchronized (SYNCHER) {

            if (s_embeddedClassMappings.containsKey(doClass))
                return;

            //
            // find class annotations
            //

            try {
                Map<String, DataAppEmbeddedClassMapping> presult = new HashMap();

                if (doClass.isAnnotationPresent(doembeddedclassmapping.class)) {
                    doembeddedclassmapping mapping = doClass.getAnnotation(doembeddedclassmapping.class);
                    DataAppEmbeddedClassMapping daecm = new DataAppEmbeddedClassMapping(mapping.key(), mapping.beanClassName(),
                            mapping.homeEntityMapping());
                    presult.put(mapping.key(), daecm);
                }

                if (doClass.isAnnotationPresent(doembeddedclassmappings.class)) {
                    doembeddedclassmapping[] mappings = doClass.getAnnotation(doembeddedclassmappings.class).value();
                    for (doembeddedclassmapping mapping : mappings) {
                        DataAppEmbeddedClassMapping daecm = new DataAppEmbeddedClassMapping(mapping.key(), mapping.beanClassName(),
                                mapping.homeEntityMapping());
                        // Container entries are put after the single annotation, so a duplicate
                        // key is won by the container. For example, a single key x followed by
                        // container keys x and y leaves two entries, both taken from the
                        // container.
                        presult.put(mapping.key(), daecm);
                    }
                }

                // Stored even when empty, which lets getEmbeddedClassMapping call get(key) on the
                // cached map directly.
                s_embeddedClassMappings.put(doClass, presult);

            } catch (Throwable t) {
                throw new Error("Problem when registering controller mapping: " + doClass.getName(), t);
            }
        }
    }

    /**
     * Unlike the method-based analyses, unique indexes come from class-level annotations only.
     */
    private static void analyseClassForUniqueIndex(Class<?> doClass) {
        if (s_uniqueIndexPerClass.containsKey(doClass))
            return;
        //
        // synchronize
        //
        synchronized (SYNCHER) {
            if (s_uniqueIndexPerClass.containsKey(doClass))
                return;

            //
            // find class annotations
            //

            try {
                List<DataAppUniqueIndexInfo> result = new ArrayList();
                if (doClass.isAnnotationPresent(douniqueindexinfo.class)) {
                    douniqueindexinfo dop = doClass.getAnnotation(douniqueindexinfo.class);
                    // The single annotation is added before the container's entries, so it comes
                    // first in the list when both are present.
                    result.add(createDataAppUniqueIndexInfo(dop));
                }
                if (doClass.isAnnotationPresent(douniqueindexinfos.class)) {
                    douniqueindexinfos dops = doClass.getAnnotation(douniqueindexinfos.class);
                    if (dops.value() != null) {
                        for (douniqueindexinfo dop : dops.value()) {
                            result.add(createDataAppUniqueIndexInfo(dop));
                        }
                    }

                }
                s_uniqueIndexPerClass.put(doClass, result);

            } catch (Throwable t) {
                // The Error wraps the cause without a message of its own, so the class is
                // identified only through the cause's trace.
                throw new Error(t);
            }
        }

    }

    /**
     * Same scheme as the inherit analysis, for dovalidvaluesbyselect, with each entry built by
     * createDataAppValidValuesBySelectInfo.
     */
    private static void analyseClassForValidValues(Class<?> doClass) {

        if (s_validValuesBySelectInfoPerClass.containsKey(doClass))
            return;

        //
        // synchronize
        //

        synchronized (SYNCHER) {

            if (s_validValuesBySelectInfoPerClass.containsKey(doClass))
                return;

            //
            // find methods with annotations
            //

            try {
                //
                // search on methods
                //
                Map<String, DataAppValidValuesBySelectInfo> result = new HashMap();
                // getMethods returns public methods, including inherited ones, so annotations on a
                // superclass's public getters are picked up. If two methods give the same property
                // name, the one iterated last wins, and getMethods promises no order.
                Method[] ms = doClass.getMethods();
                for (Method m : ms) {
                    if (m.isAnnotationPresent(dovalidvaluesbyselect.class)) {
                        dovalidvaluesbyselect dop = m.getAnnotation(dovalidvaluesbyselect.class);
                        String propertyName = BeanIntrospector.buildBeanPropertyNameFromMethodName(m.getName());
                        if (propertyName != null) {
                            DataAppValidValuesBySelectInfo p = createDataAppValidValuesBySelectInfo(propertyName, dop);
                            result.put(propertyName, p);
                        }
                    }
                }
                s_validValuesBySelectInfoPerClass.put(doClass, result);

            } catch (Throwable t) {
                throw new Error(t);
            }
        }
    }

    /**
     * Collects dovalidvaluesbydatagridviewdofw entries from public methods; the stored map is the
     * one that updateInfo later writes into.
     */
    private static void analyseClassForValidValuesByDataGridViewDOFW(Class<?> doClass) {

        if (s_validValuesByDataGridViewDOFW.containsKey(doClass))
            return;

        //
        // synchronize
        //

        synchronized (SYNCHER) {

            if (s_validValuesByDataGridViewDOFW.containsKey(doClass))
                return;

            //
            // find methods with annotations
            //

            try {
                //
                // search on methods
                //
                Map<String, DataAppValidValuesByDataGridViewDOFW> result = new HashMap();
                Method[] ms = doClass.getMethods();
                for (Method m : ms) {
                    if (m.isAnnotationPresent(dovalidvaluesbydatagridviewdofw.class)) {
                        dovalidvaluesbydatagridviewdofw dop = m.getAnnotation(dovalidvaluesbydatagridviewdofw.class);
                        String propertyName = BeanIntrospector.buildBeanPropertyNameFromMethodName(m.getName());
                        if (propertyName != null) {
                            DataAppValidValuesByDataGridViewDOFW p = createDataAppValidValuesByDataGridViewDOFW(propertyName, dop);
                            result.put(propertyName, p);
                        }
                    }
                }
                s_validValuesByDataGridViewDOFW.put(doClass, result);

            } catch (Throwable t) {
                throw new Error(t);
            }
        }
    }

    /**
     * Collects dovalidvaluesbystringarray entries; a class without any gets an empty map, so the
     * per-property getter finds its map present.
     */
    private static void analyseClassForValidValuesByStringArray(Class<?> doClass) {

        if (s_validValuesByStringArray.containsKey(doClass))
            return;

        //
        // synchronize
        //

        synchronized (SYNCHER) {

            if (s_validValuesByStringArray.containsKey(doClass))
                return;

            //
            // find methods with annotations
            //

            try {
                //
                // search on methods
                //
                Map<String, DataAppValidValuesByStringArray> result = new HashMap();
                Method[] ms = doClass.getMethods();
                for (Method m : ms) {
                    if (m.isAnnotationPresent(dovalidvaluesbystringarray.class)) {
                        dovalidvaluesbystringarray dop = m.getAnnotation(dovalidvaluesbystringarray.class);
                        String propertyName = BeanIntrospector.buildBeanPropertyNameFromMethodName(m.getName());
                        if (propertyName != null) {
                            DataAppValidValuesByStringArray p = createDataAppValidValuesByStringArray(propertyName, dop);
                            result.put(propertyName, p);
                        }
                    }
                }
                s_validValuesByStringArray.put(doClass, result);

            } catch (Throwable t) {
                throw new Error(t);
            }
        }
    }

    /**
     * Collects dovalidvaluesbyresource entries by the same check, lock and check again pattern.
     */
    private static void analyseClassForValidValuesByResource(Class<?> doClass) {

        if (s_validValuesByResource.containsKey(doClass))
            return;

        //
        // synchronize
        //

        synchronized (SYNCHER) {

            if (s_validValuesByResource.containsKey(doClass))
                return;

            //
            // find methods with annotations
            //

            try {
                //
                // search on methods
                //
                Map<String, DataAppValidValuesByResource> result = new HashMap();
                Method[] ms = doClass.getMethods();
                for (Method m : ms) {
                    if (m.isAnnotationPresent(dovalidvaluesbyresource.class)) {
                        dovalidvaluesbyresource dop = m.getAnnotation(dovalidvaluesbyresource.class);
                        String propertyName = BeanIntrospector.buildBeanPropertyNameFromMethodName(m.getName());
                        if (propertyName != null) {
                            DataAppValidValuesByResource p = createDataAppValidValuesByResource(propertyName, dop);
                            result.put(propertyName, p);
                        }
                    }
                }
                s_validValuesByResource.put(doClass, result);

            } catch (Throwable t) {
                throw new Error(t);
            }
        }
    }

    /**
     * Validation info comes from two sources: annotated public methods, and annotated fields
     * declared on the class itself, because getDeclaredFields skips superclass fields. Field
     * entries are put after method entries, so a field annotation replaces a method annotation
     * with the same property name.
     */
    private static void analyseClass(Class<?> doClass) {

        if (s_validationInfosPerClass.containsKey(doClass))
            return;

        //
        // synchronize
        //

        synchronized (SYNCHER) {

            if (s_validationInfosPerClass.containsKey(doClass))
                return;

            //
            // find methods / fields with annotations
            //

            try {
                //
                // search on methods
                //
                Map<String, DataAppValidationInfo> result = new HashMap();
                Method[] ms = doClass.getMethods();
                for (Method m : ms) {
                    if (m.isAnnotationPresent(dovalidationinfo.class)) {
                        dovalidationinfo dop = m.getAnnotation(dovalidationinfo.class);
                        // findSetter runs before the property-name check, so an annotated method
                        // whose name starts with neither get nor is, or whose matching setter is
                        // missing, fails the whole analysis with an Error.
                        Method setter = findSetter(doClass, m);
                        String propertyName = BeanIntrospector.buildBeanPropertyNameFromMethodName(m.getName());
                        if (propertyName != null) {
                            DataAppValidationInfo p = createDataAppValidationInfo(propertyName, m, setter, dop);
                            result.put(propertyName, p);
                        }
                    }
                }
                //
                // search on fields
                //
                Field[] fs = doClass.getDeclaredFields();
                for (Field f : fs) {
                    if (f.isAnnotationPresent(dovalidationinfo.class)) {
                        String fieldName = f.getName();
                        // Strips an m_ prefix so that the field maps to its property: field
                        // m_price becomes price, and findGetter then searches for a get or is
                        // method built from that name.
                        if (fieldName.startsWith("m_")) {
                            fieldName = fieldName.substring(2);
                        }
                        dovalidationinfo dop = f.getAnnotation(dovalidationinfo.class);
                        Method getter = findGetter(doClass, fieldName);
                        Method setter = findSetter(doClass, getter);
                        DataAppValidationInfo p = createDataAppValidationInfo(fieldName, getter, setter, dop);
                        // Keyed by the stripped field name as it stands, not through
                        // buildBeanPropertyNameFromMethodName.
                        result.put(fieldName, p);
                    }
                }
                // Stored only after methods and fields have both been scanned, so a failed getter
                // or setter lookup leaves the class uncached.
                s_validationInfosPerClass.put(doClass, result);

            } catch (Throwable t) {
                throw new Error(t);
            }
        }
    }

    private static DataAppValidValuesByDataGridViewDOFW createDataAppValidValuesByDataGridViewDOFW(String propertyName,
            dovalidvaluesbydatagridviewdofw dop) {

        //
        // replace colVals entries that equal one of the known constants by the constant itself
        //
        String[] constants = { "AND", "ASC", "AVG", "BETWEEN", ")", "(", "COUNT", "CCEE_DEFAULTCONTEXT", "DESC",
                "CCEE_FUNCTIONRESULT", ">", ">=", "IN", "=", "<>", "LIKE", "<", "<=", "MAX", "MIN", "OR", "SUM" };
        for (int i = 0; i < dop.colVals().length; i++) {
            for (int j = 0; j < constants.length; j++) {
                if (dop.colVals()[i].equals(constants[j])) {
                    dop.colVals()[i] = constants[j];
                }
            }
        }

        // Hands every annotation attribute to the constructor together with the property name
        // taken from the annotated getter.
        return new DataAppValidValuesByDataGridViewDOFW(dop.refClass(), dop.refIdColumn(), dop.refTextColumn(), dop.columns(),
                dop.columnFormats(), dop.columnFormatMasks(), propertyName, dop.colVals(), dop.orderBy(), dop.columnWidths(),
                dop.popupWidth(), dop.popupHeight(), dop.relevantForValidation(), dop.presetFilterValues());
    }

    private static DataAppValidValuesByStringArray createDataAppValidValuesByStringArray(String propertyName,
            dovalidvaluesbystringarray dop) {
        // Pairs the annotation's fixed list of valid values with the property name.
        return new DataAppValidValuesByStringArray(dop.validValues(), propertyName);
    }

    private static DataAppValidValuesByResource createDataAppValidValuesByResource(String propertyName,
            dovalidvaluesbyresource dop) {
        return new DataAppValidValuesByResource(dop.resourcePath(), dop.relevantForValidation());
    }

    private static DataAppValidValuesBySelectInfo createDataAppValidValuesBySelectInfo(String name,
            dovalidvaluesbyselect dop) {
        return new DataAppValidValuesBySelectInfo(dop.refClass(), dop.refIdColumn(), dop.refTextColumn(), name);

    }

    /**
     * One info per annotation, holding only its column list.
     */
    private static DataAppUniqueIndexInfo createDataAppUniqueIndexInfo(douniqueindexinfo dop) {
        return new DataAppUniqueIndexInfo(dop.columns());
    }

    private static DataAppValidationInfo createDataAppValidationInfo(String name, Method getter, Method setter,
            dovalidationinfo dop) {

        // Bundles the annotation's attributes with the getter and setter Method objects found for
        // the property.
        DataAppValidationInfo p = new DataAppValidationInfo(name, getter, setter, dop.numericPrecision(), dop.numericScale(),
                dop.charMaxLength(), dop.notNull(), dop.outputOnly(), dop.numericValueRange(), dop.autoCount(), dop.isNumericId(),
                dop.mandatory(), dop.regex(), dop.convertEmptyToNull(), dop.autoIncrementByNumberRange(), dop.uppercase(),
                dop.lowercase(), dop.restrictToKeys());
        return p;
    }

    /**
     * Builds the accessor name from the property name with its first character passed through
     * ValueManager.toUpperCaseId. It tries the public no-argument get method and then the is
     * method; passing null as parameter types means no parameters.
     */
    private static Method findGetter(Class<?> doClass, String name) throws Exception {
        try {
            name = ValueManager.toUpperCaseId(name.substring(0, 1)) + name.substring(1);
            String nameGet = "get" + name;
            Method m = doClass.getMethod(nameGet, (Class[]) null);
            return m;
        } catch (NoSuchMethodException | SecurityException nse) {
            //
            // try for "is"
            //
            try {
                // If neither method exists, the first NoSuchMethodException is rethrown from this
                // catch block. It is not caught by the outer catch of the same try, so it leaves
                // the method unwrapped and analyseClass wraps it in an Error.
                String nameIs = "is" + name;
                Method m = doClass.getMethod(nameIs, (Class[]) null);
                return m;
            } catch (NoSuchMethodException | SecurityException nse2) {
                //
                // if name could not be found with "get" or "is" then throw
                //
                throw nse;
            } catch (Throwable t2) {
                throw new Error("Problem when resolving the getter-method: " + doClass.getName() + ", " + name, t2);
            }
        } catch (Throwable t) {
            throw new Error("Problem when resolving the getter-method: " + doClass.getName() + ", " + name, t);
        }
    }

    /**
     * Derives the setter name by replacing get or is with set, so getPrice becomes setPrice and
     * isActive becomes setActive. It looks the setter up with exactly the getter's return type as
     * its one parameter, so a setter taking a wider or boxed type is not found.
     */
    private static Method findSetter(Class<?> doClass, Method getter) {
        String getterName = getter.getName();
        try {
            String setterName = null;
            if (getterName.startsWith("get")) {
                setterName = "set" + getterName.substring(3);
            } else if (getterName.startsWith("is")) {
                setterName = "set" + getterName.substring(2);
            } else {
                // This Error is raised inside the try, so the catch below wraps it a second time.
                throw new Error("Can not find setter for getter: " + getterName);
            }
            //
            // find the setter taking the getter's return type as parameter
            //
            Method result = doClass.getMethod(setterName, getter.getReturnType());
            return result;
        } catch (Throwable t) {
            throw new Error("Problem when resolving the setter-method: " + doClass.getName() + ", " + getter.getName(), t);
        }
    }

    private static DataAppValidValuesByDataGridViewDOFW findInList(List<DataAppValidValuesByDataGridViewDOFW> ps,
            String propertyName) {
        for (DataAppValidValuesByDataGridViewDOFW p : ps) {
            if (propertyName.equals(p.getPropertyName()))
                return p;
        }
        return null;
    }
}
