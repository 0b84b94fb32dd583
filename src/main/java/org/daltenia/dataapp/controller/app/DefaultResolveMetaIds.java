/*
 * Turns a bean class, or its name, into the meta data id and entity id used to look up its
 * metadata and texts. Each lookup asks DataAppRepository for the class mapping first. Only when
 * that gives no value does it fall back to a legacy rule: a package-to-id table filled through
 * addEntityPackageInfo, or the simple class name. The String overloads resolve the class through
 * CCClassResolver and then reuse the Class overloads. When both routes fail an Error is thrown, so
 * callers never receive null.
 */
package org.daltenia.dataapp.controller.app;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.meta.DataAppClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.resolve.IResolveMetaIds;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

public class DefaultResolveMetaIds implements IResolveMetaIds
{
    /**
     * Shared static table keyed by exact package name. Registering the same package again replaces
     * its id, and classes in subpackages are not matched.
     */
    static final Map<String, String> s_packageToMetaDataId = new HashMap<String, String>();

    public static void addEntityPackageInfo(String packageName, String metaDataId)
    {
        s_packageToMetaDataId.put(packageName, metaDataId);
    }

    @Override
    public String resolveMetaDataId(String beanClassName)
    {
        // Any failure, including the Error the Class overload throws when nothing is found, is
        // rewrapped in a new Error naming the class.
        try
        {
            Class resolvedClass = CCClassResolver.resolveClass(beanClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            return resolveMetaDataId(resolvedClass);
        }
        catch (Throwable t)
        {
            throw new Error("Error resolving metaDataId for: " + beanClassName, t);
        }
    }

    @Override
    public String resolveEntityId(String beanClassName)
    {
        try
        {
            Class resolvedClass = CCClassResolver.resolveClass(beanClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            return resolveEntityId(resolvedClass);
        }
        catch (Throwable t)
        {
            throw new Error("Error resolving metaDataId for: " + beanClassName, t);
        }
    }

    @Override
    public String resolveMetaDataId(Class beanClass)
    {
        DataAppClassMapping mapping = DataAppRepository.getClassMapping(beanClass);
        if (mapping != null && mapping.getMetaDataId() != null)
        {
            return mapping.getMetaDataId();
        }

        // try to resolve using package!
        String result = resolveMetaDataIdLegacy(beanClass);
        if (result != null)
        {
            return result;
        }

        throw new Error("Could not find metaDataId for class: " + beanClass.getName());
    }

    @Override
    public String resolveEntityId(Class beanClass)
    {
        // preferred sequence for resolving:
        // 1. from DataAppRepository
        // 2. from beanclass name
        DataAppClassMapping mapping = DataAppRepository.getClassMapping(beanClass);
        if (mapping != null && mapping.getEntityId() != null)
        {
            return mapping.getEntityId();
        }

        // before we throw the error we try the old legacy way
        String result = resolveEntityIdLegacy(beanClass);
        if (result != null)
        {
            return result;
        }

        throw new Error("Could not resolve entityId for class: " + beanClass.getName());
    }

    private String resolveEntityIdLegacy(Class beanClass)
    {
        String result = beanClass.getSimpleName();
        // This check runs before the prefix rule, so a name already in toUpperCaseId form is kept
        // whole even if it starts with DO.
        if (result.equals(ValueManager.toUpperCaseId(result)))
        {
            // class name is already in id form - use it as it is
            return result;
        }
        else if (result.startsWith("DO"))
        {
            // cut the "DO" prefix of the javabean class name
            result = result.substring(2);

            // Example: DOCustomer leaves Customer after the cut, and lowerCaseFirst turns that
            // into the returned id. A name matching neither rule gives null, so the caller throws.
            return DataAppUtil.lowerCaseFirst(result);
        }

        return null;
    }

    private String resolveMetaDataIdLegacy(Class beanClass)
    {
        String packageName = beanClass.getPackage().getName();
        String result = s_packageToMetaDataId.get(packageName);
        return result;
    }

}
