// Plain stand-in for the UI renderer's t:paintareaitem node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class PAINTAREAITEMNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public PAINTAREAITEMNode()
    {
        super("t:paintareaitem");
    }

    public PAINTAREAITEMNode bindAdapterbinding(Object value)
    {
        put("adapterbinding", value);
        return this;
    }

    public PAINTAREAITEMNode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }

    public PAINTAREAITEMNode setPopupmenu(String value)
    {
        put("popupmenu", value);
        return this;
    }
}
