/*
 * Shares constants between the generator and its templates: @-wrapped placeholder tokens that
 * generateContent replaces, the four-space TAB used to indent generated code, and the underscore
 * that underscore2Camelcase removes.
 */
package org.daltenia.dataapp.tools;

public interface IDOBuilderConstants {

    /**
     * Placeholders are passed to replaceAll as regular expressions, so they must not contain regex
     * metacharacters.
     */
    public static final String PH_PACKAGENAME = "@packageName@";
    public static final String PH_CLASSNAME = "@className@";
    public static final String PH_BASENAME = "@baseName@";
	public static final String PH_IMPORTS = "@imports@";
	public static final String PH_DOENTITY = "@doentity@";
	public static final String PH_CONSTANTS = "@constants@";
	public static final String PH_DEFINITIONSGETTERSETTER = "@definitionsGetterSetter@";

	public static final String PH_DCNAME = "@dcName@";
	public static final String PH_DONAME = "@doName@";
	public static final String PH_TABLENAME = "@tableName@";
	public static final String PH_WHEREFORHOMEOBJECT = "@whereForHomeObject@";

	public static final String TAB = "    ";
	public static final char UNDERSCORE = '_';

}
