// Plain stand-in for the UI renderer's t:combofield node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class COMBOFIELDNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public COMBOFIELDNode()
    {
        super("t:combofield");
    }

    public COMBOFIELDNode setAdapterbinding(String value)
    {
        put("adapterbinding", value);
        return this;
    }

    public COMBOFIELDNode setWidth(String value)
    {
        put("width", value);
        return this;
    }

    public COMBOFIELDNode setEnabled(boolean value)
    {
        put("enabled", value);
        return this;
    }

    public COMBOFIELDNode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }

    public COMBOFIELDNode setAlign(String value)
    {
        put("align", value);
        return this;
    }
}
