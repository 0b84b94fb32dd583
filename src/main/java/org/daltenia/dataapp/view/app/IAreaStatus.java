/*
 * Looks up the ENUMEditorStatus of an area by its string id.
 */
package org.daltenia.dataapp.view.app;

public interface IAreaStatus
{

    public ENUMEditorStatus findAreaStatus (String areaId);
    
}
