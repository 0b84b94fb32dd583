// Plain stand-in for the UI renderer's t:menuitem node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.util.valuemgmt.IActionListenerDelegation;
import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class MENUITEMNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public MENUITEMNode()
    {
        super("t:menuitem");
    }

    public MENUITEMNode setText(String value)
    {
        put("text", value);
        return this;
    }

    public MENUITEMNode bindText(IValueDelegation<String> value)
    {
        put("text", value);
        return this;
    }

    public MENUITEMNode bindImage(IValueDelegation<String> value)
    {
        put("image", value);
        return this;
    }

    public MENUITEMNode bindActionListener(IActionListenerDelegation value)
    {
        put("actionlistener", value);
        return this;
    }
}
