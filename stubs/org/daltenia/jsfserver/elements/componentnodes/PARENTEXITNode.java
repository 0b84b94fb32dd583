// Plain stand-in for the UI renderer's t:parentexit node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class PARENTEXITNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public PARENTEXITNode()
    {
        super("t:parentexit");
    }

    public PARENTEXITNode setExitid(String value)
    {
        put("exitid", value);
        return this;
    }
}
