// Plain stand-in for the UI renderer's t:pagebeanconfig node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class PAGEBEANCONFIGNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public PAGEBEANCONFIGNode()
    {
        super("t:pagebeanconfig");
    }
}
