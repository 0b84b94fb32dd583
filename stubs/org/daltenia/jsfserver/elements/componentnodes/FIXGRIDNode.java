// Plain stand-in for the UI renderer's t:fixgrid node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class FIXGRIDNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public FIXGRIDNode()
    {
        super("t:fixgrid");
    }
}
