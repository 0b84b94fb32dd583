// Plain stand-in for the layout editor's project description: keeps names, directories and design-time class loaders.
package org.daltenia.editor.tools;

import java.io.Serializable;

public class ProjectInfo implements Serializable
{
    String m_name;
    String m_projectdirectory;
    String m_javasourcedirectory;
    String m_propertyfilesdirectory;
    transient ClassLoader m_currentDesignTimeClassLoader;
    transient ClassLoader m_currentDesignTimeIndependentClassLoader;

    public String getName()
    {
        return m_name;
    }

    public void setName(String value)
    {
        m_name = value;
    }

    public String getProjectdirectory()
    {
        return m_projectdirectory;
    }

    public void setProjectdirectory(String value)
    {
        m_projectdirectory = value;
    }

    public String getJavasourcedirectory()
    {
        return m_javasourcedirectory;
    }

    public void setJavasourcedirectory(String value)
    {
        m_javasourcedirectory = value;
    }

    public String getPropertyfilesdirectory()
    {
        return m_propertyfilesdirectory;
    }

    public void setPropertyfilesdirectory(String value)
    {
        m_propertyfilesdirectory = value;
    }

    public ClassLoader getCurrentDesignTimeClassLoader()
    {
        return m_currentDesignTimeClassLoader;
    }

    public ClassLoader getCurrentDesignTimeIndependentClassLoader()
    {
        return m_currentDesignTimeIndependentClassLoader;
    }

    public void updateCurrentDesignTimeClassLoaders(ClassLoader designTimeClassLoader, ClassLoader designTimeIndependentClassLoader)
    {
        m_currentDesignTimeClassLoader = designTimeClassLoader;
        m_currentDesignTimeIndependentClassLoader = designTimeIndependentClassLoader;
    }
}
