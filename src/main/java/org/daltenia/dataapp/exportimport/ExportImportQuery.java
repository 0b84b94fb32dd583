/*
 * Turns lists of entity objects into XML text and runs string queries against entity classes
 * through the DOFW layer, capping the number of rows returned. The bridge calls executeStringQuery
 * to fetch rows and then toXML to wrap them under a list tag. One shared instance is reached
 * through instance() and can be swapped with initialize().
 */
package org.daltenia.dataapp.exportimport;

import java.util.List;

import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.ccee.xml.XMLPojoUtil;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;

public class ExportImportQuery

{

    /**
     * Every caller of instance() gets this object, and after initialize() they get the
     * replacement.
     */
    private static ExportImportQuery s_instance = new ExportImportQuery();

    public static ExportImportQuery instance() {
        return s_instance;
    }

    public static void initialize(ExportImportQuery instance) {
        s_instance = instance;
    }

    /**
     * Returns XML for a list of entities.
     */
    public String toXML(String tagName, List instances) {
        // Each object is encoded as a begin part and an end part, both tagged with tagName, and
        // each entry goes on its own line. For example, tagName "Order" with two objects gives
        // "<Order.list>", two entries and "</Order.list>". An empty list gives only the two list
        // tags.
        StringBuffer sb = new StringBuffer();
        sb.append("<" + tagName + ".list>\n");
        for (Object o : instances) {
            sb.append(XMLPojoUtil.instance().encodePojoSDTToXMLBegin(o, tagName));
            sb.append(XMLPojoUtil.instance().encodePojoSDTToXMLEnd(o, tagName));
            sb.append("\n");
        }

        sb.append("</" + tagName + ".list>\n");
        return sb.toString();

    }

    /** Executes string based query and returns at most top rows (throws a runtime exception on failure) */
    public List executeStringQuery(String entityClassName, String query, int top) {
        try {
            // The class is resolved first, and the query text is then converted for the same class
            // name. Any failure, Errors included, comes back as a RuntimeException that names the
            // class.
            Class c = CCClassResolver.resolveClass(entityClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            Object[] queryParams = DOFWUtils.transferQueryStringIntoDOFWQueryObjects(entityClassName, query);
            return DOFWSql.queryTop(c, top, queryParams, null);
        } catch (Throwable t) {
            throw new RuntimeException("Query on " + entityClassName + " failed", t);
        }

    }

}
