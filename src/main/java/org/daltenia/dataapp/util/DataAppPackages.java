/*
 * Locates and instantiates the ValidValuesByDGV2DOFWUI class to use for one entity property,
 * trying specially named classes in configured packages before falling back to the base class. A
 * replaceable singleton holds the instance, so callers go through instance() and another
 * implementation can be installed with initializeInstance.
 */
package org.daltenia.dataapp.util;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.config.Config;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.meta.DataAppClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.view.validvalues.ValidValuesByDGV2DOFWUI;

public class DataAppPackages {

    public static final String CONFIG_dataapp_package_view_validvalues = "dataapp_package_view_validvalues";
    public static final String CONFIG_dataapp_package_view = "dataapp_package_view";

    /**
     * Calls to instance() return this default until initializeInstance replaces it.
     */
    static DataAppPackages s_instance = new DataAppPackages();

    public static DataAppPackages instance() {
        return s_instance;
    }

    public static void initializeInstance(DataAppPackages instance) {
        s_instance = instance;
    }

    /**
     * Each candidate name ends in _<entity simple name>_<property>; for entity Order and property
     * status the first one tried is <configured validvalues
     * package>.ValidValuesByDGV2DOFWUI_Order_status. Candidates are tried in the order added, so
     * the configured package wins over the view package, which wins over the detail screen's
     * package.
     */
    public ValidValuesByDGV2DOFWUI findValidValuesByDGV2DOFWUIInstance(
            Class entityClass, String propertyName) {
        try {
            List<String> candidates = new ArrayList<String>();
            // check for an overruling pre-defined package to search
            String pack = Config.getConfigValue(CONFIG_dataapp_package_view_validvalues);
            candidates.add(pack + "."
                    + ValidValuesByDGV2DOFWUI.class.getSimpleName() + "_"
                    + entityClass.getSimpleName() + "_" + propertyName);

            // check default view package
            String pack1 = Config.getConfigValue(CONFIG_dataapp_package_view);
            candidates.add(pack1
                    + ".validvalues.ValidValuesByDGV2DOFWUI" + "_"
                    + entityClass.getSimpleName() + "_" + propertyName);

            // check same package structure as detail screen
            DataAppClassMapping mapping = DataAppRepository
                    .getClassMapping(entityClass);
            if (mapping != null) {
                String viewPackage = DataAppUtil
                        .derivePackageName(mapping.getDetailUIClassName());
                candidates.add(viewPackage
                        + ".validvalues.ValidValuesByDGV2DOFWUI"
                        + "_" + entityClass.getSimpleName() + "_"
                        + propertyName);
            }

            // The base class goes last, so it is the one used when none of the specific names
            // resolves.
            candidates.add(ValidValuesByDGV2DOFWUI.class.getName());

            Class c = ObjectCreationUtil.findFirstAvailableClass(candidates);
            ValidValuesByDGV2DOFWUI result = (ValidValuesByDGV2DOFWUI) c.getConstructor().newInstance();

            return result;
        } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_ERR, "Problem finding/creating ValidValuesByDGV2DOFWUI instance", t);
            throw new Error(t);
        }
    }

}
