/*
 * Callback for objects that can reload their data on request.
 */
package org.daltenia.dataapp.view.app;

public interface IRefreshData
{
    public void refreshData();
}
