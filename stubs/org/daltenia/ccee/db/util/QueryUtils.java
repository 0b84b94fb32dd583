// Stand-in for the persistence layer's query/sort string conversion (real work).
package org.daltenia.ccee.db.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Query texts are token arrays: "property", "operator", "value" triples joined by "AND"/"OR",
 * with "(" and ")" as tokens of their own. Values are converted to the property's Java type;
 * "IN" takes a comma separated list, "BETWEEN" two values (an "AND" between them is optional),
 * the value text "NULL" with "IS", "IS NOT", "=", "<>" or "!=" means null. Values of "LIKE" and
 * "ILIKE" and ${...} placeholders stay texts. Operators and connectors are returned upper case.
 */
public class QueryUtils {

    public static Object[] transferQueryStringIntoQueryObjects(String className, String[] query,
            ValueClassProviderByReflection vcp) {
        if (query == null)
            return null;
        List<Object> result = new ArrayList<Object>();
        boolean expectTerm = true;
        int i = 0;
        while (i < query.length) {
            String t = query[i];
            if (expectTerm) {
                if ("(".equals(t)) {
                    result.add("(");
                    i++;
                    continue;
                }
                if (i + 2 >= query.length)
                    throw new Error("Incomplete condition at token " + i + ": " + String.join(" ", query));
                String op = query[i + 1].trim().toUpperCase();
                Class<?> type = vcp.findValueClass(className, t);
                result.add(t);
                result.add(op);
                String value = query[i + 2];
                i += 3;
                if (op.equals("IN")) {
                    List<Object> values = new ArrayList<Object>();
                    for (String v : value.split(","))
                        values.add(ValueClassProviderByReflection.convertValue(v.trim(), type));
                    result.add(values);
                } else if (op.equals("BETWEEN")) {
                    result.add(ValueClassProviderByReflection.convertValue(value, type));
                    if (i + 1 < query.length && "AND".equalsIgnoreCase(query[i]))
                        i++;
                    result.add(ValueClassProviderByReflection.convertValue(query[i], type));
                    i++;
                } else if (op.equals("LIKE") || op.equals("ILIKE")) {
                    result.add(value);
                } else if ("NULL".equalsIgnoreCase(value) && Arrays.asList("IS", "IS NOT", "=", "<>", "!=").contains(op)) {
                    result.add(null);
                } else {
                    result.add(ValueClassProviderByReflection.convertValue(value, type));
                }
                expectTerm = false;
            } else {
                String u = t.trim().toUpperCase();
                if (u.equals(")")) {
                    result.add(")");
                } else if (u.equals("AND") || u.equals("OR")) {
                    result.add(u);
                    expectTerm = true;
                } else {
                    throw new Error("Expected AND, OR or ) at token " + i + ": " + String.join(" ", query));
                }
                i++;
            }
        }
        return result.toArray();
    }

    /** Each entry may hold several names, separated by blanks or commas, each optionally followed by ASC or DESC. */
    public static Object[] transferSortStringIntoQueryObjects(String[] sort) {
        if (sort == null)
            return null;
        List<Object> result = new ArrayList<Object>();
        for (String s : sort) {
            if (s == null)
                continue;
            for (String t : s.trim().split("[\\s,]+")) {
                if (t.isEmpty())
                    continue;
                if (t.equalsIgnoreCase("ASC") || t.equalsIgnoreCase("DESC"))
                    result.add(t.toUpperCase());
                else
                    result.add(t);
            }
        }
        return result.toArray();
    }
}
