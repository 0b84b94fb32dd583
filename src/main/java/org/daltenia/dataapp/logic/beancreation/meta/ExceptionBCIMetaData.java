/*
 * Reports problems with the bean creation meta data as an Error, so it is unchecked, needs no
 * throws clause, and passes through handlers that catch only Exception; each constructor just
 * forwards to Error.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

/**
 * Error related to the bean creation meta data
 */
public class ExceptionBCIMetaData extends Error {

    public ExceptionBCIMetaData() {
        super();
    }

    public ExceptionBCIMetaData(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public ExceptionBCIMetaData(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionBCIMetaData(String message) {
        super(message);
    }

    public ExceptionBCIMetaData(Throwable cause) {
        super(cause);
    }

}
