// Plain stand-in for the UI renderer's t:row node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class ROWNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public ROWNode()
    {
        super("t:row");
    }

    public ROWNode setColdistance(String value)
    {
        put("coldistance", value);
        return this;
    }
}
