// Plain stand-in for the UI renderer's t:foldablepane node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class FOLDABLEPANENode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public FOLDABLEPANENode()
    {
        super("t:foldablepane");
    }

    public FOLDABLEPANENode setId(String value)
    {
        put("id", value);
        return this;
    }

    public FOLDABLEPANENode bindPadding(IValueDelegation<String> value)
    {
        put("padding", value);
        return this;
    }

    public FOLDABLEPANENode bindText(IValueDelegation<String> value)
    {
        put("text", value);
        return this;
    }

    public FOLDABLEPANENode bindHeaderbgpaint(IValueDelegation<String> value)
    {
        put("headerbgpaint", value);
        return this;
    }

    public FOLDABLEPANENode setWidth(String value)
    {
        put("width", value);
        return this;
    }

    public FOLDABLEPANENode setHeight(String value)
    {
        put("height", value);
        return this;
    }

    public FOLDABLEPANENode bindStylevariant(IValueDelegation<String> value)
    {
        put("stylevariant", value);
        return this;
    }

    public FOLDABLEPANENode bindRowdistance(IValueDelegation<Integer> value)
    {
        put("rowdistance", value);
        return this;
    }
}
