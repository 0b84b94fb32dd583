// Plain stand-in for the UI host's page bean configuration item: keeps type and parameters.
package org.daltenia.jsfserver.pagebean;

import java.io.Serializable;
import java.util.Map;

public class PageBeanConfigItem implements Serializable
{
    String m_type;
    Map<String, String> m_params;

    public PageBeanConfigItem(String type, Map<String, String> params)
    {
        m_type = type;
        m_params = params;
    }

    public String getType()
    {
        return m_type;
    }

    public Map<String, String> getParams()
    {
        return m_params;
    }
}
