// Plain stand-in for the UI renderer's interface of page beans that handle application errors themselves.
package org.daltenia.jsfserver.util;

import org.daltenia.jsfserver.elements.ApplicationErrorInfo;
import org.daltenia.jsfserver.elements.ApplicationErrorInfoDuringSet;

public interface IErrorAware
{
    public void onApplicationError(ApplicationErrorInfo aei);

    public void onApplicationErrorDuringSet(ApplicationErrorInfoDuringSet aeids);
}
