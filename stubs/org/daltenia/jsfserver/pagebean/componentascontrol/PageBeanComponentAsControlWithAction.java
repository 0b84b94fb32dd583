// Plain stand-in for the UI host's page bean that acts as a control: keeps parameters, config items and the including page bean.
package org.daltenia.jsfserver.pagebean.componentascontrol;

import java.util.List;
import java.util.Map;

import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.PageBean;
import org.daltenia.jsfserver.pagebean.PageBeanComponentAsControlConfigItem;
import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;

public class PageBeanComponentAsControlWithAction extends PageBean
{
    Map<String, String> m_fixParams;
    Map<String, IValueDelegation<?>> m_dynParams;
    List<PageBeanComponentAsControlConfigItem> m_configItems;
    IPageBean m_includingPageBean;

    public void initializePageBean(Map<String, String> fixParams, Map<String, IValueDelegation<?>> dynParams)
    {
        m_fixParams = fixParams;
        m_dynParams = dynParams;
    }

    public void initializePageBeanConfigItems(List<PageBeanComponentAsControlConfigItem> configItems)
    {
        m_configItems = configItems;
    }

    /** The page bean whose page contains this control; set by the host. */
    public IPageBean findIncludingPageBean()
    {
        return m_includingPageBean;
    }

    public void setIncludingPageBean(IPageBean includingPageBean)
    {
        m_includingPageBean = includingPageBean;
    }
}
