// Plain stand-in for the UI renderer's t:box node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class BOXNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public BOXNode()
    {
        super("t:box");
    }

    public BOXNode setId(String value)
    {
        put("id", value);
        return this;
    }

    public BOXNode bindPadding(IValueDelegation<String> value)
    {
        put("padding", value);
        return this;
    }

    public BOXNode bindBgpaint(IValueDelegation<String> value)
    {
        put("bgpaint", value);
        return this;
    }

    public BOXNode setWidth(String value)
    {
        put("width", value);
        return this;
    }

    public BOXNode setHeight(String value)
    {
        put("height", value);
        return this;
    }

    public BOXNode bindStylevariant(IValueDelegation<String> value)
    {
        put("stylevariant", value);
        return this;
    }

    public BOXNode bindRowdistance(IValueDelegation<Integer> value)
    {
        put("rowdistance", value);
        return this;
    }
}
