// Stand-in for the persistence layer's per-data-context SQL cache: holds no state the project reads.
package org.daltenia.ccee.db.cache;

public class CACHESql {
}
