// Plain stand-in for the layout editor's project update callback for plug-ins.
package org.daltenia.editor.tools;

public interface IToolNotifyUpdateProject
{
    void notifyUpdate(ProjectInfo projectInfo);
}
