// Plain stand-in for the UI renderer's t:combobox node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class COMBOBOXNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public COMBOBOXNode()
    {
        super("t:combobox");
    }

    public COMBOBOXNode setAdapterbinding(String value)
    {
        put("adapterbinding", value);
        return this;
    }

    public COMBOBOXNode setWidth(String value)
    {
        put("width", value);
        return this;
    }

    public COMBOBOXNode setEnabled(boolean value)
    {
        put("enabled", value);
        return this;
    }

    public COMBOBOXNode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }

    public COMBOBOXNode setAlign(String value)
    {
        put("align", value);
        return this;
    }

    public COMBOBOXNode setValuetextmode(String value)
    {
        put("valuetextmode", value);
        return this;
    }
}
