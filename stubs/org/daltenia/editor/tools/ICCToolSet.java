// Plain stand-in for the layout editor's tool set as seen by its plug-ins.
package org.daltenia.editor.tools;

import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.util.ENUMFileMode;
import org.daltenia.workplace.WorkpageStartInfo;

public interface ICCToolSet
{
    public static class ExceptionMavenDirectoryNotFound extends Exception
    {
        public ExceptionMavenDirectoryNotFound(String message)
        {
            super(message);
        }
    }

    String getCurrentPage();

    void openPage(ENUMFileMode fileMode, String pageName);

    void openDialogInContentArea(WorkpageStartInfo startInfo, IPageBean pageBean);

    void refreshProject();

    void refreshProject(boolean withNotification);

    void reloadProjectClassLoader(String reason);

    void redeployAndReloadWebapp();

    String findToolsetDirectory() throws ExceptionMavenDirectoryNotFound;
}
