// Plain stand-in for the workplace host's workpage start description: keeps what the caller sets.
package org.daltenia.workplace;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WorkpageStartInfo implements Serializable
{
    String m_pageBeanName;
    String m_id;
    String m_text;
    String m_startSubWorkpageContainerId;
    boolean m_closeSupported = true;
    boolean m_openMultipleInstances = true;
    boolean m_decorated = true;
    Map<String, String> m_params = new HashMap<>();

    public String getPageBeanName()
    {
        return m_pageBeanName;
    }

    public void setPageBeanName(String value)
    {
        m_pageBeanName = value;
    }

    public String getId()
    {
        return m_id;
    }

    public void setId(String value)
    {
        m_id = value;
    }

    public String getText()
    {
        return m_text;
    }

    public void setText(String value)
    {
        m_text = value;
    }

    public String getStartSubWorkpageContainerId()
    {
        return m_startSubWorkpageContainerId;
    }

    public void setStartSubWorkpageContainerId(String value)
    {
        m_startSubWorkpageContainerId = value;
    }

    public boolean getCloseSupported()
    {
        return m_closeSupported;
    }

    public void setCloseSupported(boolean value)
    {
        m_closeSupported = value;
    }

    public boolean getOpenMultipleInstances()
    {
        return m_openMultipleInstances;
    }

    public void setOpenMultipleInstances(boolean value)
    {
        m_openMultipleInstances = value;
    }

    public boolean getDecorated()
    {
        return m_decorated;
    }

    public void setDecorated(boolean value)
    {
        m_decorated = value;
    }

    public String getParam(String name)
    {
        return m_params.get(name);
    }

    public void setParam(String name, String value)
    {
        m_params.put(name, value);
    }
}
