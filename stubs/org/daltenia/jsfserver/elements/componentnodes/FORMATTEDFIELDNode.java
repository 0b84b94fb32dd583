// Plain stand-in for the UI renderer's t:formattedfield node: keeps attributes and sub nodes.
package org.daltenia.jsfserver.elements.componentnodes;

import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;

public class FORMATTEDFIELDNode extends ROWDYNAMICCONTENTBinding.ComponentNode
{
    public FORMATTEDFIELDNode()
    {
        super("t:formattedfield");
    }

    public FORMATTEDFIELDNode setAdapterbinding(String value)
    {
        put("adapterbinding", value);
        return this;
    }

    public FORMATTEDFIELDNode setWidth(String value)
    {
        put("width", value);
        return this;
    }

    public FORMATTEDFIELDNode setEnabled(boolean value)
    {
        put("enabled", value);
        return this;
    }

    public FORMATTEDFIELDNode setStylevariant(String value)
    {
        put("stylevariant", value);
        return this;
    }

    public FORMATTEDFIELDNode setAlign(String value)
    {
        put("align", value);
        return this;
    }

    public FORMATTEDFIELDNode setFlush(boolean value)
    {
        put("flush", value);
        return this;
    }

    public FORMATTEDFIELDNode setFormat(String value)
    {
        put("format", value);
        return this;
    }

    public FORMATTEDFIELDNode setFormatmask(String value)
    {
        put("formatmask", value);
        return this;
    }

    public FORMATTEDFIELDNode setFormatmaskduringinput(String value)
    {
        put("formatmaskduringinput", value);
        return this;
    }
}
