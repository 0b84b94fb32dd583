// Stand-in for the layout editor's control marshalling (real work): writes a control tree as layout XML.
package org.daltenia.editor.reposlink.api;

public class ReposUtils
{
    public static String marshalReposControlInfo(ReposControlInfo rci)
    {
        StringBuilder sb = new StringBuilder();
        append(sb, rci, "");
        return sb.toString();
    }

    static void append(StringBuilder sb, ReposControlInfo rci, String indent)
    {
        sb.append(indent).append('<').append(rci.getTagName());
        for (ReposControlAttributeInfo rai : rci.getAttributes())
            sb.append(' ').append(rai.getName()).append("=\"").append(escape(rai.getValue())).append('"');
        if (rci.getChildControls().isEmpty())
        {
            sb.append("/>\n");
            return;
        }
        sb.append(">\n");
        for (ReposControlInfo child : rci.getChildControls())
            append(sb, child, indent + "  ");
        sb.append(indent).append("</").append(rci.getTagName()).append(">\n");
    }

    static String escape(String value)
    {
        if (value == null)
            return "";
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
