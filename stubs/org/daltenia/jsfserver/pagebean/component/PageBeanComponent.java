// Plain stand-in for the UI host's embeddable page bean component: keeps its init parameters and config items.
package org.daltenia.jsfserver.pagebean.component;

import java.util.List;
import java.util.Map;

import org.daltenia.jsfserver.pagebean.PageBean;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;

public class PageBeanComponent extends PageBean
{
    Map<String, String> m_initData;
    List<PageBeanConfigItem> m_configItems;

    public void initializePageBean(Map<String, String> initData)
    {
        m_initData = initData;
    }

    public void initializePageBeanConfigItems(List<PageBeanConfigItem> configItems)
    {
        m_configItems = configItems;
    }

    public void initializePageBeanFinished()
    {
    }
}
