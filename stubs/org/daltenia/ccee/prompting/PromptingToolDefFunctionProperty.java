// Stand-in for the framework's definition of one parameter of a tool function.
package org.daltenia.ccee.prompting;

import java.util.LinkedHashMap;
import java.util.Map;

public class PromptingToolDefFunctionProperty
{
    String m_name;
    String m_description;
    boolean m_required;
    /** JSON schema of the parameter; a plain string when not set otherwise. */
    Map<String, Object> m_schema = new LinkedHashMap<>(Map.of("type", "string"));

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

    public boolean getRequired()
    {
        return m_required;
    }

    public void setRequired(boolean required)
    {
        m_required = required;
    }

    public Map<String, Object> getSchema()
    {
        return m_schema;
    }

    public void setSchema(Map<String, Object> schema)
    {
        m_schema = schema;
    }
}
