// Plain stand-in for the UI renderer's t:pane node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class PANENode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public PANENode()
    {
        super("t:pane");
    }

    public PANENode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }

    public PANENode setWidth(String value)
    {
        put("width", value);
        return this;
    }

    public PANENode setBackground(String value)
    {
        put("background", value);
        return this;
    }
}
