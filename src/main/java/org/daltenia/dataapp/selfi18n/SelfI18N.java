/*
 * Holds a replaceable process-wide LiteralsBase instance bound to the selfi18n literal bundle
 * name; initialize swaps the instance that instance() returns from then on.
 */
package org.daltenia.dataapp.selfi18n;

import org.daltenia.dataapp.i18n.LiteralsBase;

public class SelfI18N extends LiteralsBase
{
    private static SelfI18N s_instance = new SelfI18N();

    public static SelfI18N instance()
    {
        return s_instance;
    }

    public static void initialize(SelfI18N instance)
    {
        s_instance = instance;
    }
    
    public SelfI18N()
    {
        super("org.daltenia.dataapp.selfi18n.selfi18n");
    }
    
}
