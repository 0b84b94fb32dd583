/*
 * Caches, per data class, which properties have lowercase or uppercase validation and which carry
 * a restrict-to-keys value, all taken from DataAppRepository.getValidationInfo. Every getter calls
 * touchClass, which builds the three entries for a class once under SYNCHER and then marks the
 * class touched. Loading this class runs DataApp startup and registers a listener that empties all
 * four static collections whenever the class loader is replaced, so the entries are rebuilt
 * afterwards.
 */
package org.daltenia.dataapp.logic.meta;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.daltenia.dataapp.DataApp;
import org.daltenia.jsfserver.managedbean.DefaultHotDeployListener;
import org.daltenia.jsfserver.managedbean.HotDeployNotifier;
import org.daltenia.util.valuemgmt.ValueManager;

public class DataAppRepositoryBuffer {

    /**
     * Serializes building and clearing; lookups in the concurrent collections do not take it.
     */
    private static final Object SYNCHER = new Object();

    public static Set<Class> s_touchedClasses = Collections.newSetFromMap(new ConcurrentHashMap<Class, Boolean>());
    public static Map<Class, Set<String>> s_propertiesLowercase = new ConcurrentHashMap<Class, Set<String>>();
    public static Map<Class, Set<String>> s_propertiesUppercase = new ConcurrentHashMap<Class, Set<String>>();
    public static Map<Class, Map<String, String>> s_propertiesRestrictToKeys = new ConcurrentHashMap<Class, Map<String, String>>();

    static {
        new DataApp().startUp();

        // Hotdeploy Notifier to ensure that any relevant buffer info is refreshed on a
        // hotdeploy
        HotDeployNotifier.addListener(new DefaultHotDeployListener() {
            @Override
            public void onClassLoaderUpdate(ClassLoader newClassLoader) {
                // Holding SYNCHER keeps this clear from interleaving with a build in touchClass.
                synchronized (SYNCHER) {
                    s_touchedClasses.clear();
                    s_propertiesLowercase.clear();
                    s_propertiesUppercase.clear();
                    s_propertiesRestrictToKeys.clear();
                }
            }
        });
    }

    /**
     * Returns set of properties with lowercase validation.
     */
    public static Set<String> getPropertiesLowercase(Class c) {
        // Repeats because a hot-deploy clear can empty the map between touchClass and the lookup;
        // the next pass then finds the class unmarked and rebuilds it. The other two getters loop
        // the same way.
        Set<String> s;
        do {
            touchClass(c);
        } while ((s = s_propertiesLowercase.get(c)) == null);
        return s;
    }

    /**
     * Returns set of properties with uppercase validation.
     */
    public static Set<String> getPropertiesUppercase(Class c) {
        Set<String> s;
        do {
            touchClass(c);
        } while ((s = s_propertiesUppercase.get(c)) == null);
        return s;
    }

    /**
     * Returns map of properties to their restrict to keys value.
     */
    public static Map<String, String> getPropertiesRestrictToKeys(Class c) {
        Map<String, String> m;
        do {
            touchClass(c);
        } while ((m = s_propertiesRestrictToKeys.get(c)) == null);
        return m;
    }

    private static void touchClass(Class c) {

        if (s_touchedClasses.contains(c)) {
            return;
        }

        synchronized (SYNCHER) {

            // second touched classes check for synchronization reasons
            if (s_touchedClasses.contains(c)) {
                return;
            }

            // If this throws, the class stays unmarked and the exception reaches the getter's
            // caller, so the next call tries again.
            bufferValidationInfos(c);

            // The class is marked only after all three entries are stored, so a fast-path reader
            // never sees a marked class whose entries are still being built.
            s_touchedClasses.add(c);

        }

    }

    /**
     * Builds fresh collections from one getValidationInfo lookup. Callers later receive these same
     * instances, so a change made by one caller is seen by every other.
     */
    private static void bufferValidationInfos(Class c) {

        Map<String, DataAppValidationInfo> m = DataAppRepository.getValidationInfo(c);

        // prepare collection for properties of interest
        Set<String> propertiesLowercase = new HashSet<String>();
        Set<String> propertiesUppercase = new HashSet<String>();
        Map<String, String> propertiesRestrictToKeys = new HashMap<String, String>();

        // extract needed infos
        for (String key : m.keySet()) {

            DataAppValidationInfo vi = m.get(key);

            // properties without info are ignored
            if (vi == null) {
                continue;
            }

            if (vi.isLowercase()) {
                propertiesLowercase.add(key);
            }

            if (vi.isUppercase()) {
                propertiesUppercase.add(key);
            }

            if (!ValueManager.isEmpty(vi.getRestrictToKeys())) {
                propertiesRestrictToKeys.put(key, vi.getRestrictToKeys());
            }

        }

        // store collection of interesting properties
        s_propertiesLowercase.put(c, propertiesLowercase);
        s_propertiesUppercase.put(c, propertiesUppercase);
        s_propertiesRestrictToKeys.put(c, propertiesRestrictToKeys);

    }
}
