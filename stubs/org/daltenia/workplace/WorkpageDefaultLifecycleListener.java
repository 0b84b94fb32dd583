// Plain stand-in for the workplace host's default lifecycle listener: allows closing, does nothing on forced close.
package org.daltenia.workplace;

public class WorkpageDefaultLifecycleListener implements IWorkpageLifecycleListener
{
    public boolean close()
    {
        return true;
    }

    public void closeForced()
    {
    }
}
