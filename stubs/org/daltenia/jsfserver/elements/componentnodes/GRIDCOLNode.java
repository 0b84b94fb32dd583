// Plain stand-in for the UI renderer's t:gridcol node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class GRIDCOLNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public GRIDCOLNode()
    {
        super("t:gridcol");
    }

    public GRIDCOLNode setText(String value)
    {
        put("text", value);
        return this;
    }

    public GRIDCOLNode setAlign(String value)
    {
        put("align", value);
        return this;
    }

    public GRIDCOLNode setWidth(String value)
    {
        put("width", value);
        return this;
    }
}
