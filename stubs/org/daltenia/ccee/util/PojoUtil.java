// Stand-in for the framework's pojo access helper (real work: reads a bean property).
package org.daltenia.ccee.util;

import org.daltenia.util.valuemgmt.PojoManager;

public class PojoUtil
{
    public static Object getPropertyValue(Object o, String propertyName)
    {
        return PojoManager.getPropertyValue(o, propertyName);
    }
}
