// Plain stand-in for the layout editor's plug-in UI contract: receives project info and tool set.
package org.daltenia.editor.tools;

public interface IToolUI2
{
    void prepare(ProjectInfo projectInfo);

    void prepare(ICCToolSet toolSet);
}
