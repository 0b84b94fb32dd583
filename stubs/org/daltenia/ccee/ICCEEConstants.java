// Stand-in for the framework's common constants (log levels of java.util.logging).
package org.daltenia.ccee;

import java.util.logging.Level;

public interface ICCEEConstants
{
    Level LL_DBG = Level.FINE;
    Level LL_INF = Level.INFO;
    Level LL_WAR = Level.WARNING;
    Level LL_ERR = Level.SEVERE;

    // words of the query and sort arrays that generated data contexts hand to DOFWSql
    String IS = "IS";
    String AND = "AND";
    String ASC = "ASC";
    String DESC = "DESC";
}
