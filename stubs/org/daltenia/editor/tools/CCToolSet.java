// Plain stand-in for the layout editor that hosts the plug-ins: its tool set hands itself and the project info to a plug-in, opens the plug-ins' dialogs as workpages of its content area, opens pages, refreshes the project, reloads the project's class loader and names the tool-set folder with the build-tool script X_maven.sh.
package org.daltenia.editor.tools;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.jsfserver.messages.DialogMessageBus;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.util.ENUMFileMode;
import org.daltenia.workplace.DefaultWorkpageStarter;
import org.daltenia.workplace.IWorkpageContainer;
import org.daltenia.workplace.Workpage;
import org.daltenia.workplace.WorkpageContainer;
import org.daltenia.workplace.WorkpageDispatcher;
import org.daltenia.workplace.WorkpageStartInfo;

public class CCToolSet implements ICCToolSet, Serializable
{
    ProjectInfo m_projectInfo;
    String m_toolsetDirectory;
    String m_currentPage;
    List<IToolUI2> m_plugins = new ArrayList<>();
    IWorkpageContainer m_contentArea = new WorkpageContainer();

    /** The editor on a project; toolsetDirectory is the folder with the build-tool script. */
    public CCToolSet(ProjectInfo projectInfo, String toolsetDirectory)
    {
        m_projectInfo = projectInfo;
        m_toolsetDirectory = toolsetDirectory;
    }

    /** Loads a plug-in: hands in the tool set, then the project info. */
    public <T extends IToolUI2> T loadPlugin(T plugin)
    {
        plugin.prepare(this);
        plugin.prepare(m_projectInfo);
        m_plugins.add(plugin);
        return plugin;
    }

    /** The workpages of the content area: the dialogs the plug-ins opened. */
    public IWorkpageContainer getContentArea()
    {
        return m_contentArea;
    }

    @Override
    public String getCurrentPage()
    {
        return m_currentPage;
    }

    @Override
    public void openPage(ENUMFileMode fileMode, String pageName)
    {
        m_currentPage = pageName;
    }

    @Override
    public void openDialogInContentArea(WorkpageStartInfo startInfo, IPageBean pageBean)
    {
        new DefaultWorkpageStarter().startWorkpage(new WorkpageDispatcher(m_contentArea), m_contentArea, startInfo,
            (name, dispatcher) -> pageBean);
    }

    /** The workpage of the content area whose id is given, null if none is open. */
    public Workpage findWorkpage(String id)
    {
        for (Workpage workpage : m_contentArea.getWorkpages())
            if (id.equals(workpage.getId()))
                return workpage;
        return null;
    }

    @Override
    public void refreshProject()
    {
        refreshProject(true);
    }

    /** Hands the project to the plug-ins again and tells them of the update; with notification the dialogs hear of it on the message bus too. */
    @Override
    public void refreshProject(boolean withNotification)
    {
        for (IToolUI2 plugin : m_plugins)
            plugin.prepare(m_projectInfo);
        for (IToolUI2 plugin : m_plugins)
            if (plugin instanceof IToolNotifyUpdateProject)
                ((IToolNotifyUpdateProject) plugin).notifyUpdate(m_projectInfo);
        if (withNotification)
            DialogMessageBus.instance().publishMessage(new DMSGProjectRefreshed(m_projectInfo));
    }

    /** A new design-time class loader over the project's compiled classes. */
    @Override
    public void reloadProjectClassLoader(String reason)
    {
        try
        {
            URL classes = new File(m_projectInfo.getProjectdirectory(), "target/classes").toURI().toURL();
            ClassLoader loader = new URLClassLoader(new URL[] { classes }, CCToolSet.class.getClassLoader());
            m_projectInfo.updateCurrentDesignTimeClassLoaders(loader, loader);
        }
        catch (Exception e)
        {
            throw new Error("Problem reloading the project class loader: " + reason, e);
        }
    }

    /** No web application is deployed from the editor here. */
    @Override
    public void redeployAndReloadWebapp()
    {
    }

    @Override
    public String findToolsetDirectory() throws ExceptionMavenDirectoryNotFound
    {
        if (m_toolsetDirectory == null || !new File(m_toolsetDirectory).isDirectory())
            throw new ExceptionMavenDirectoryNotFound("Tool set directory not found: " + m_toolsetDirectory);
        return new File(m_toolsetDirectory).getAbsolutePath();
    }
}
