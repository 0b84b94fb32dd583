package org.daltenia.dataapp.numberrange;

import org.daltenia.ccee.config.Config;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

public class NumberRange {
    static INumberRange s_instance;
    public static INumberRange instance()
    {
        initialize();
        return s_instance;
    }
    protected static void initialize()
    {
        if (s_instance == null)
        {
            try
            {
                String className = Config.getConfigValue("dataapp_numberrangeclassname");
                if (ValueManager.isEmpty(className))
                    s_instance = new NumberRangeImplRandom();
                else
                {
                    // The class must have a public no-arg constructor and implement INumberRange.
                    // Otherwise the cast or the construction fails and the Error below is thrown.
                    Class nrc = CCClassResolver.resolveClass(className, ENUMCallerType.APPLICATIONFRAMEWORK);
                    s_instance = (INumberRange) nrc.getConstructor().newInstance();
                }
            }
            catch (Throwable t)
            {
                // Wrapped as an Error so callers need not handle a checked exception. s_instance
                // stays null, so the next call to instance() tries again.
                throw new Error("Error when creating INumberRange instance", t);
            }
        }
    }
}
