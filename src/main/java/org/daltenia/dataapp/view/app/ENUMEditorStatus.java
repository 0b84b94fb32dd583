/*
 * Three severity levels, from OK through WARNING to ERROR.
 */
package org.daltenia.dataapp.view.app;

public enum ENUMEditorStatus
{

    OK,
    WARNING,
    ERROR

}
