// Stand-in for the framework's application log (real work: java.util.logging).
package org.daltenia.ccee.log;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.daltenia.ccee.ICCEEConstants;

public class AppLog implements ICCEEConstants
{
    public static final Logger L = Logger.getLogger("org.daltenia.ccee");

    /** Writes this log to the console (once), without the parent handlers. */
    public static synchronized void initLog2Console()
    {
        for (Handler h : L.getHandlers())
            if (h instanceof ConsoleHandler)
                return;
        ConsoleHandler ch = new ConsoleHandler();
        ch.setLevel(Level.ALL);
        L.addHandler(ch);
        L.setUseParentHandlers(false);
    }
}
