// Stand-in for the persistence layer's trim mode of a string property (real work).
package org.daltenia.ccee.db.dofw.annotations;

public enum ENUMTrim {
    NONE, LEFT, RIGHT, BOTH
}
