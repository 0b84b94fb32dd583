// Plain stand-in for the UI renderer's t:calendarfield node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class CALENDARFIELDNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public CALENDARFIELDNode()
    {
        super("t:calendarfield");
    }

    public CALENDARFIELDNode setAdapterbinding(String value)
    {
        put("adapterbinding", value);
        return this;
    }

    public CALENDARFIELDNode setWidth(String value)
    {
        put("width", value);
        return this;
    }

    public CALENDARFIELDNode setEnabled(boolean value)
    {
        put("enabled", value);
        return this;
    }

    public CALENDARFIELDNode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }

    public CALENDARFIELDNode setAlign(String value)
    {
        put("align", value);
        return this;
    }

    public CALENDARFIELDNode setTimezone(String value)
    {
        put("timezone", value);
        return this;
    }
}
