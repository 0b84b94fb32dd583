// Plain stand-in for the layout editor's "project refreshed" bus message: carries the project info.
package org.daltenia.editor.tools;

import java.io.Serializable;

public class DMSGProjectRefreshed implements Serializable
{
    ProjectInfo m_projectInfo;

    public DMSGProjectRefreshed(ProjectInfo projectInfo)
    {
        m_projectInfo = projectInfo;
    }

    public ProjectInfo getProjectInfo()
    {
        return m_projectInfo;
    }
}
