/*
 * Keeps process-wide static settings: a flag for showing technical property names and a set of
 * hidden screen parts. getHiddenScreenPartsTEMPONLY returns the live shared set, so any change a
 * caller makes affects every reader.
 */
package org.daltenia.dataapp.system;

import java.util.HashSet;
import java.util.Set;

public class RuntimeParameters
{
    static Set<String> s_hiddenScreenParts = new HashSet();
    
    static boolean SHOWTECHNICALPROPERTYNAMES = false;
    
    public static boolean getShowTechnicalPropertyNames()
    {
        return SHOWTECHNICALPROPERTYNAMES;
    }
    
    public static void setShowTechnicalPropertyNames(boolean b)
    {
        SHOWTECHNICALPROPERTYNAMES = b;
    }

    public static Set<String> getHiddenScreenPartsTEMPONLY()
    {
        return s_hiddenScreenParts;
    }

    public static String[] getDefaultUserPassword()
    {
        return new String[] { "demo", "demo" };
    }
}
