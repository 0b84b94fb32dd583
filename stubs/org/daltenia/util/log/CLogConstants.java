// Stand-in for the framework's util log levels (java.util.logging levels).
package org.daltenia.util.log;

import java.util.logging.Level;

public interface CLogConstants
{
    Level LL_DBG = Level.FINE;
    Level LL_INF = Level.INFO;
    Level LL_WAR = Level.WARNING;
    Level LL_ERR = Level.SEVERE;
}
