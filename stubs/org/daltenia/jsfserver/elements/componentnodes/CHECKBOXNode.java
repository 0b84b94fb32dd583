// Plain stand-in for the UI renderer's t:checkbox node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class CHECKBOXNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public CHECKBOXNode()
    {
        super("t:checkbox");
    }

    public CHECKBOXNode setAdapterbinding(String value)
    {
        put("adapterbinding", value);
        return this;
    }

    public CHECKBOXNode setEnabled(boolean value)
    {
        put("enabled", value);
        return this;
    }

    public CHECKBOXNode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }

    public CHECKBOXNode setAlign(String value)
    {
        put("align", value);
        return this;
    }

    public CHECKBOXNode setFlush(boolean value)
    {
        put("flush", value);
        return this;
    }
}
