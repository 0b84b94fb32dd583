// Plain stand-in for the server file selector popup: keeps roots, current file, mode and listener.
package org.daltenia.ccaddons.pbc;

import java.io.File;
import java.io.Serializable;

import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;

public class CCServerFileSelector extends PageBeanComponent
{
    public interface IListener extends Serializable
    {
        public void reactOnFileSelection(File file);
    }

    File[] m_rootDirectories;
    File m_currentFile;
    boolean m_directoriesOnly;
    IListener m_listener;

    public void prepare(File[] rootDirectories, File currentFile, boolean directoriesOnly, IListener listener)
    {
        m_rootDirectories = rootDirectories;
        m_currentFile = currentFile;
        m_directoriesOnly = directoriesOnly;
        m_listener = listener;
    }
}
