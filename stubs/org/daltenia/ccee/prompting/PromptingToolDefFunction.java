// Stand-in for the framework's definition of one tool function.
package org.daltenia.ccee.prompting;

import java.util.ArrayList;
import java.util.List;

public class PromptingToolDefFunction
{
    String m_name;
    String m_description;
    List<PromptingToolDefFunctionProperty> m_properties = new ArrayList<>();

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    public List<PromptingToolDefFunctionProperty> getProperties()
    {
        return m_properties;
    }
}
