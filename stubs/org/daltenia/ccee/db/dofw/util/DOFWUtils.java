// Stand-in for the persistence layer's key path and query array utilities (real work).
package org.daltenia.ccee.db.dofw.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.db.util.QueryUtils;
import org.daltenia.ccee.db.util.ValueClassProviderByReflection;

/**
 * A key path is the values of the key properties (DOFWRepository.getKeyProperties order) joined
 * by "/"; null gives an empty part. The last key value may itself contain "/".
 */
public class DOFWUtils {

    /** Query part and order part of a condition array split at an "ORDER BY" element. */
    public static class SplitUpColVals {
        Object[] m_colVals;
        Object[] m_orderBy;

        public Object[] getColVals() {
            return m_colVals;
        }

        public Object[] getOrderBy() {
            return m_orderBy;
        }
    }

    /** See QueryUtils.transferQueryStringIntoQueryObjects. */
    public static Object[] transferQueryStringIntoDOFWQueryObjects(String className, String[] query) {
        return QueryUtils.transferQueryStringIntoQueryObjects(className, query, new ValueClassProviderByReflection());
    }

    /**
     * The query as one text: tokens separated by blanks, "(" and ")" tokens of their own, '...'
     * or "..." quote a token containing blanks. Example: name = 'A B' AND (n > 3 OR n IS NULL).
     */
    public static Object[] transferQueryStringIntoDOFWQueryObjects(String className, String query) {
        if (query == null)
            return null;
        List<String> tokens = new ArrayList<String>();
        StringBuilder sb = null;
        char quote = 0;
        for (char ch : query.toCharArray()) {
            if (quote != 0) {
                if (ch == quote) {
                    tokens.add(sb.toString());
                    sb = null;
                    quote = 0;
                } else {
                    sb.append(ch);
                }
            } else if (ch == '\'' || ch == '"') {
                if (sb != null)
                    tokens.add(sb.toString());
                sb = new StringBuilder();
                quote = ch;
            } else if (Character.isWhitespace(ch) || ch == '(' || ch == ')') {
                if (sb != null)
                    tokens.add(sb.toString());
                sb = null;
                if (ch == '(' || ch == ')')
                    tokens.add(String.valueOf(ch));
            } else {
                if (sb == null)
                    sb = new StringBuilder();
                sb.append(ch);
            }
        }
        if (sb != null)
            tokens.add(sb.toString());
        List<String> merged = new ArrayList<String>();
        for (int i = 0; i < tokens.size(); i++) {
            String t = tokens.get(i);
            // two-word operators
            String pair = i + 1 < tokens.size() ? (t + " " + tokens.get(i + 1)).toUpperCase() : "";
            if (pair.equals("IS NOT") || pair.equals("NOT LIKE") || pair.equals("NOT IN")) {
                merged.add(t + " " + tokens.get(++i));
            } else {
                merged.add(t);
            }
        }
        return transferQueryStringIntoDOFWQueryObjects(className, merged.toArray(new String[0]));
    }

    /** See QueryUtils.transferSortStringIntoQueryObjects. */
    public static Object[] transferSortStringIntoDOFWQueryObjects(String[] sort) {
        return QueryUtils.transferSortStringIntoQueryObjects(sort);
    }

    /** key1, "=", value1, "AND", key2, "=", value2 ... with values converted to the key types. */
    public static Object[] transferKeyPathIntoQuery(String keyPath, Class<?> c) {
        List<DOFWProperty> keys = DOFWRepository.getKeyProperties(c);
        String[] parts = keyPath.split("/", keys.size());
        if (parts.length != keys.size())
            throw new Error("Key path " + keyPath + " does not match the " + keys.size() + " keys of " + c.getName());
        List<Object> result = new ArrayList<Object>();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0)
                result.add("AND");
            result.add(keys.get(i).getName());
            result.add("=");
            result.add(parts[i].isEmpty() && keys.get(i).getType() != String.class ? null
                    : ValueClassProviderByReflection.convertValue(parts[i], keys.get(i).getType()));
        }
        return result.toArray();
    }

    public static String resolveKeyPathForBean(Object bean) {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        for (DOFWProperty k : DOFWRepository.getKeyProperties(bean.getClass())) {
            if (counter++ > 0)
                sb.append("/");
            Object v = k.getValue(bean);
            if (v instanceof java.util.Date && !(v instanceof java.sql.Date) && !(v instanceof java.sql.Time))
                v = new java.sql.Timestamp(((java.util.Date) v).getTime());
            if (v instanceof byte[])
                v = java.util.Base64.getEncoder().encodeToString((byte[]) v);
            if (v instanceof Enum)
                v = ((Enum<?>) v).name();
            sb.append(v == null ? "" : v.toString());
        }
        return sb.toString();
    }

    /** True if both are not null and all key values of the first one's class are equal. */
    public static boolean checkIfKeyOfObjectsIsSame(Object o1, Object o2) {
        if (o1 == null || o2 == null)
            return false;
        for (DOFWProperty k : DOFWRepository.getKeyProperties(o1.getClass())) {
            DOFWProperty k2 = DOFWRepository.getProperty(o2.getClass(), k.getName());
            if (k2 == null)
                return false;
            Object v1 = k.getValue(o1);
            Object v2 = k2.getValue(o2);
            if (v1 instanceof BigDecimal && v2 instanceof BigDecimal) {
                if (((BigDecimal) v1).compareTo((BigDecimal) v2) != 0)
                    return false;
            } else if (v1 instanceof byte[] && v2 instanceof byte[]) {
                if (!Arrays.equals((byte[]) v1, (byte[]) v2))
                    return false;
            } else if (v1 == null ? v2 != null : !v1.equals(v2)) {
                return false;
            }
        }
        return true;
    }

    /** Splits at an element "ORDER BY" (or "ORDERBY"); null parts if absent or empty. */
    public static SplitUpColVals splitUpQueryColVals(Object[] conditions) {
        SplitUpColVals result = new SplitUpColVals();
        if (conditions == null)
            return result;
        int split = conditions.length;
        for (int i = 0; i < conditions.length; i++) {
            if (conditions[i] instanceof String) {
                String s = ((String) conditions[i]).trim().replaceAll("\\s+", " ");
                if (s.equalsIgnoreCase("ORDER BY") || s.equalsIgnoreCase("ORDERBY")) {
                    split = i;
                    break;
                }
            }
        }
        if (split > 0)
            result.m_colVals = Arrays.copyOfRange(conditions, 0, split);
        if (split + 1 < conditions.length)
            result.m_orderBy = Arrays.copyOfRange(conditions, split + 1, conditions.length);
        return result;
    }

    /**
     * The first order, then the entries of the second whose property the first does not sort by
     * (with their ASC/DESC). Null if both are null.
     */
    public static Object[] mergeOrderBys(Object[] orderBy1, Object[] orderBy2) {
        if (orderBy1 == null && orderBy2 == null)
            return null;
        List<Object> result = new ArrayList<Object>();
        List<String> names = new ArrayList<String>();
        if (orderBy1 != null) {
            for (Object o : orderBy1) {
                result.add(o);
                names.add(String.valueOf(o));
            }
        }
        if (orderBy2 != null) {
            boolean skip = false;
            for (Object o : orderBy2) {
                String s = String.valueOf(o);
                if (s.equalsIgnoreCase("ASC") || s.equalsIgnoreCase("DESC")) {
                    if (!skip)
                        result.add(o);
                    continue;
                }
                skip = names.contains(s);
                if (!skip)
                    result.add(o);
            }
        }
        return result.toArray();
    }
}
