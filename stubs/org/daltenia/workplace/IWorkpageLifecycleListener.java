// Plain stand-in for the workplace host's workpage lifecycle callbacks.
package org.daltenia.workplace;

import java.io.Serializable;

public interface IWorkpageLifecycleListener extends Serializable
{
    boolean close();

    void closeForced();
}
