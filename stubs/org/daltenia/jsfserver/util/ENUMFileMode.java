// Plain stand-in for the layout editor's file mode (which file set a page is opened from).
package org.daltenia.jsfserver.util;

public enum ENUMFileMode
{
    SOURCES
}
