/*
 * Picks the text resolver for a bean class. It prefers a class found by naming convention next to
 * the bean, cached per bean class name, and otherwise uses the shared BeanTextResolverByResource.
 * The no-argument getter always returns that shared default.
 */
package org.daltenia.dataapp.controller.textresolving;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;

public class DefaultFactoryBeanTextResolver implements IFactoryBeanTextResolver
{
    static IBeanTextResolver s_resolver = new BeanTextResolverByResource();
    /**
     * Wrapped with Collections.synchronizedMap so single get and put calls are synchronized;
     * entries are only added, never removed.
     */
    static Map<String, IBeanTextResolver> s_resolverMap = Collections.synchronizedMap(new TreeMap<String, IBeanTextResolver>());

    @Override
    public IBeanTextResolver getTextResolver()
    {
        return s_resolver;
    }

    @Override
    public IBeanTextResolver getTextResolver(Class<?> beanclass)
    {
        if (beanclass != null)
        {
            String beanClassName = beanclass.getName();

            if (s_resolverMap.containsKey(beanClassName))
            {
                return s_resolverMap.get(beanClassName);
            }

            // Only Exceptions are caught, so an Error from resolving or instantiating reaches the
            // caller.
            try
            {
                // get className for resolver
                String textResolverClassName = beanClassName.replace("entities", "controller") + "TextResolver";

                Class<?> resolvedClass = CCClassResolver.resolveClass(textResolverClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
                if (resolvedClass != null && IBeanTextResolver.class.isAssignableFrom(resolvedClass))
                {
                    // Needs an accessible no-argument constructor. Only successes are cached, so a
                    // bean without its own resolver repeats this lookup on every call.
                    IBeanTextResolver resolver = (IBeanTextResolver) resolvedClass.newInstance();
                    if (resolver != null)
                    {
                        s_resolverMap.put(beanClassName, resolver);
                    }
                    return resolver;
                }

            }
            catch (Exception e)
            {
                // no specific resolver available - fall back to the default resolver
            }

        }

        return s_resolver;
    }

}
