// Plain stand-in for the UI renderer's t:gridheader node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class GRIDHEADERNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public GRIDHEADERNode()
    {
        super("t:gridheader");
    }
}
