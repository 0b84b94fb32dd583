// Plain stand-in for the UI renderer's t:field node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class FIELDNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public FIELDNode()
    {
        super("t:field");
    }
}
