// Stand-in for the framework's util log (real work: java.util.logging).
package org.daltenia.util.log;

import java.util.logging.Logger;

public class CLog implements CLogConstants
{
    public static final Logger L = Logger.getLogger("org.daltenia.util");
}
