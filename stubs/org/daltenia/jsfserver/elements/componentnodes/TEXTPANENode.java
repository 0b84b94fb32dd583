// Plain stand-in for the UI renderer's t:textpane node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class TEXTPANENode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public TEXTPANENode()
    {
        super("t:textpane");
    }

    public TEXTPANENode setText(String value)
    {
        put("text", value);
        return this;
    }

    public TEXTPANENode setWordwrap(boolean value)
    {
        put("wordwrap", value);
        return this;
    }

    public TEXTPANENode setWidth(String value)
    {
        put("width", value);
        return this;
    }

    public TEXTPANENode setHeight(String value)
    {
        put("height", value);
        return this;
    }

    public TEXTPANENode setHeight(int value)
    {
        put("height", value);
        return this;
    }

    public TEXTPANENode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }
}
