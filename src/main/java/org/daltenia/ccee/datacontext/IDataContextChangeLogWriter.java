package org.daltenia.ccee.datacontext;

/**
 * Writes changes within the data context to an external target (e.g. logging etc.).
 */
public interface IDataContextChangeLogWriter
{
    /**
     * Writes the changes according the given change log.
     */
    public void writeChangeLog( DataContext dc, DataContextChangeLog changeLog );
}
