// Plain stand-in for the UI renderer's component attribute names.
package org.daltenia.jsfserver.elements;

public interface ICCComponentProperties
{
    public static final String ATT_ID = "id";
    public static final String ATT_ADAPTERBINDING = "adapterbinding";
    public static final String ATT_pagebeanbinding = "pagebeanbinding";
    public static final String ATT_configtype = "configtype";
    public static final String ATT_configparams = "configparams";
    public static final String ATT_text = "text";
    public static final String ATT_width = "width";
    public static final String ATT_coldistance = "coldistance";
    public static final String ATT_rowdistance = "rowdistance";
    public static final String ATT_rowalignmenty = "rowalignmenty";
    public static final String ATT_stylevariant = "stylevariant";
    public static final String ATT_exitid = "exitid";
}
