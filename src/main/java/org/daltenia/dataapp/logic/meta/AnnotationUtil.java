/*
 * Holds one shared, empty doembeddedclassmapping array for use as a default.
 */
package org.daltenia.dataapp.logic.meta;

public class AnnotationUtil {

    public static final doembeddedclassmapping[] DEFAULT_EMBEDDEDMAPPING = new doembeddedclassmapping[] {};
}
