// Plain stand-in for the UI renderer's t:button node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class BUTTONNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public BUTTONNode()
    {
        super("t:button");
    }

    public BUTTONNode setActionListener(String value)
    {
        put("actionlistener", value);
        return this;
    }

    public BUTTONNode setEnabled(String value)
    {
        put("enabled", value);
        return this;
    }

    public BUTTONNode setImage(String value)
    {
        put("image", value);
        return this;
    }
}
