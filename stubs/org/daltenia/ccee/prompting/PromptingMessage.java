// Stand-in for the framework's prompting message (role + content).
package org.daltenia.ccee.prompting;

import java.io.Serializable;

public class PromptingMessage implements Serializable
{
    String m_role;
    String m_content;

    public PromptingMessage(String role, String content)
    {
        m_role = role;
        m_content = content;
    }

    public String getRole()
    {
        return m_role;
    }

    public String getContent()
    {
        return m_content;
    }
}
