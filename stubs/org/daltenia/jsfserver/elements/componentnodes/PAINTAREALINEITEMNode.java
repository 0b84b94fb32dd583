// Plain stand-in for the UI renderer's t:paintarealineitem node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class PAINTAREALINEITEMNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public PAINTAREALINEITEMNode()
    {
        super("t:paintarealineitem");
    }

    public PAINTAREALINEITEMNode bindAdapterbinding(Object value)
    {
        put("adapterbinding", value);
        return this;
    }

    public PAINTAREALINEITEMNode setArrowfrom(int value)
    {
        put("arrowfrom", value);
        return this;
    }

    public PAINTAREALINEITEMNode setArrowto(int value)
    {
        put("arrowto", value);
        return this;
    }

    public PAINTAREALINEITEMNode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }
}
