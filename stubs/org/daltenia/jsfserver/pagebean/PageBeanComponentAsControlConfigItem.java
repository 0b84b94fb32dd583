// Plain stand-in for the UI host's configuration item of a control page bean: keeps type and parameters.
package org.daltenia.jsfserver.pagebean;

import java.util.Map;

public class PageBeanComponentAsControlConfigItem extends PageBeanConfigItem
{
    public PageBeanComponentAsControlConfigItem(String type, Map<String, String> params)
    {
        super(type, params);
    }
}
