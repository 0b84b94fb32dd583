// Stand-in for the persistence layer's SQL access: query, save, delete over JDBC (real work).
package org.daltenia.ccee.db.dofw;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.daltenia.ccee.db.DBAction;
import org.daltenia.ccee.db.dofw.annotations.ENUMTrim;
import org.daltenia.ccee.db.util.ValueClassProviderByReflection;
import org.daltenia.jsfserver.util.useraccess.TenantAccessMgr;

/**
 * Query arrays are flat: property, operator, value, joined by "AND"/"OR", with "(" and ")" as
 * elements of their own; null or empty means all rows. Operators: =, IS (null value gives IS
 * NULL), <>, !=, IS NOT, <, <=, >, >=, LIKE, ILIKE, NOT LIKE, IN, NOT IN (collection, array or
 * comma separated text), BETWEEN (two values, optional AND between). Sort arrays are property
 * names each optionally followed by ASC or DESC. The tenant column of @doentity is filled from
 * the current tenant on save and filtered by it on read; a table that is a sub-select is used as
 * such, its ${ccee.tenant} placeholders bound as parameters (its rows filtered by the tenant too).
 * Every call runs in a DBAction (joining a running one of the thread).
 */
public class DOFWSql {

    static final Logger s_log = Logger.getLogger(DOFWSql.class.getName());

    static final String DEFAULT_CONTEXT = "CCEE_DEFAULTCONTEXT";
    static final String FUNCTIONRESULT = "CCEE_FUNCTIONRESULT";
    static final Pattern TENANT_PLACEHOLDER = Pattern.compile("'\\$\\{ccee\\.tenant\\}'|\\$\\{ccee\\.tenant\\}");

    // ------------------------------------------------------------------ queries

    public static <T> List<T> query(Class<T> c) {
        return query(DEFAULT_CONTEXT, c, null, null);
    }

    public static <T> List<T> query(Class<T> c, Object[] colVals) {
        return query(DEFAULT_CONTEXT, c, colVals, null);
    }

    public static <T> List<T> query(Class<T> c, Object[] colVals, Object[] orderBy) {
        return query(DEFAULT_CONTEXT, c, colVals, orderBy);
    }

    public static <T> List<T> query(String dbContextName, Class<T> c, Object[] colVals, Object[] orderBy) {
        return select(dbContextName, c, colVals, orderBy, -1, null);
    }

    /** First row found, null if none. */
    public static <T> T queryOne(Class<T> c, Object[] colVals) {
        return queryOne(DEFAULT_CONTEXT, c, colVals);
    }

    public static <T> T queryOne(String dbContextName, Class<T> c, Object[] colVals) {
        List<T> l = select(dbContextName, c, colVals, null, 1, null);
        return l.isEmpty() ? null : l.get(0);
    }

    public static <T> List<T> queryTop(Class<T> c, int top, Object[] colVals, Object[] orderBy) {
        return select(DEFAULT_CONTEXT, c, colVals, orderBy, top, null);
    }

    /** Distinct values of the given properties; each row is a new bean with only these set. */
    public static <T> List<T> queryColumnDataDistinct(Class<T> c, Object[] columns, Object[] colVals, Object[] orderBy) {
        DOFWEntity e = entity(c);
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder("SELECT DISTINCT ");
        for (int i = 0; i < columns.length; i++)
            sb.append(i > 0 ? ", " : "").append(property(c, (String) columns[i]).getColumn());
        sb.append(" FROM ").append(from(e, params));
        sb.append(where(e, c, colVals, params, null));
        sb.append(orderBy(c, orderBy));
        String sql = sb.toString();
        return inTx(DEFAULT_CONTEXT, con -> {
            List<T> result = new ArrayList<T>();
            try (PreparedStatement ps = prepare(con, sql, params)) {
                mapResultSetList(ps.executeQuery(), c, columns, result);
            }
            return result;
        });
    }

    /**
     * Rows of [function result, grouping values...]. Function is COUNT, SUM, AVG, MIN or MAX; a
     * null or "*" value property counts rows. The order may name CCEE_FUNCTIONRESULT.
     */
    public static List<Object[]> queryFunctionGrouped(Class<?> c, String function, String valueProperty,
            String[] groupingProperties, Object[] colVals, Object[] orderBy) {
        String f = function == null ? "" : function.trim().toUpperCase();
        if (!Arrays.asList("COUNT", "SUM", "AVG", "MIN", "MAX").contains(f))
            throw new Error("Unsupported function: " + function);
        DOFWEntity e = entity(c);
        List<DOFWProperty> groups = new ArrayList<DOFWProperty>();
        if (groupingProperties != null)
            for (String g : groupingProperties)
                groups.add(property(c, g));
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder("SELECT ").append(f).append("(");
        sb.append(valueProperty == null || valueProperty.equals("*") ? "*" : property(c, valueProperty).getColumn());
        sb.append(") AS ").append(FUNCTIONRESULT);
        for (DOFWProperty g : groups)
            sb.append(", ").append(g.getColumn());
        sb.append(" FROM ").append(from(e, params));
        sb.append(where(e, c, colVals, params, null));
        for (int i = 0; i < groups.size(); i++)
            sb.append(i == 0 ? " GROUP BY " : ", ").append(groups.get(i).getColumn());
        sb.append(orderBy(c, orderBy));
        String sql = sb.toString();
        return inTx(DEFAULT_CONTEXT, con -> {
            List<Object[]> result = new ArrayList<Object[]>();
            try (PreparedStatement ps = prepare(con, sql, params); ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Object[] row = new Object[groups.size() + 1];
                    row[0] = rs.getObject(1);
                    for (int i = 0; i < groups.size(); i++)
                        row[i + 1] = readValue(rs, i + 2, groups.get(i).getType(), groups.get(i).getTrim());
                    result.add(row);
                }
            }
            return result;
        });
    }

    /** A new instance read by the key of o, null if there is no such row. */
    @SuppressWarnings("unchecked")
    public static <T> T querySameObject(T o) {
        return (T) queryOne(DEFAULT_CONTEXT, o.getClass(), keyQuery(o));
    }

    /** Reads the row with the key of o into o; o stays unchanged if there is none. */
    public static void rereadObject(Object o) {
        rereadObject(DEFAULT_CONTEXT, o, null);
    }

    public static void rereadObject(String dbContextName, Object o) {
        rereadObject(dbContextName, o, null);
    }

    /** dynSqlAddon, if not empty, is an SQL condition AND-ed to the key condition as given. */
    public static void rereadObject(String dbContextName, Object o, String dynSqlAddon) {
        List<?> l = select(dbContextName, o.getClass(), keyQuery(o), null, 1, dynSqlAddon);
        if (l.isEmpty())
            return;
        Object read = l.get(0);
        for (DOFWProperty p : DOFWRepository.getProperties(o.getClass()))
            p.setValue(o, p.getValue(read));
    }

    // ------------------------------------------------------------------ save / delete

    public static void saveObject(Object o) {
        saveObject(DEFAULT_CONTEXT, o);
    }

    /**
     * Updates the row with the key of o, or inserts it if there is none. Auto-increment
     * properties that are null or 0 are left to the database on insert and read back; that also
     * makes a save with such a key an insert.
     */
    public static void saveObject(String dbContextName, Object o) {
        Class<?> c = o.getClass();
        DOFWEntity e = entity(c);
        String table = table(e);
        List<DOFWProperty> keys = DOFWRepository.getKeyProperties(c);
        boolean generatedKey = false;
        for (DOFWProperty k : keys)
            if (k.getAutoIncrement() && isEmpty(k.getValue(o)))
                generatedKey = true;
        boolean insert = generatedKey || keys.isEmpty();
        inTx(dbContextName, con -> {
            if (!insert && updateExisting(con, e, c, o, table))
                return null;
            insertRow(con, e, c, o, table);
            return null;
        });
    }

    /** Updates the row if there is one (or checks it exists when there is nothing to set). */
    static boolean updateExisting(Connection con, DOFWEntity e, Class<?> c, Object o, String table)
            throws SQLException {
        List<Object> params = new ArrayList<Object>();
        StringBuilder set = new StringBuilder();
        for (DOFWProperty p : DOFWRepository.getValueProperties(c)) {
            if (p.getAutoIncrementExcludeFromUpdate())
                continue;
            set.append(set.length() > 0 ? ", " : "").append(p.getColumn()).append(" = ?");
            params.add(writeValue(p, p.getValue(o)));
        }
        String where = where(e, c, keyQuery(o), params, null);
        String sql = set.length() > 0 ? "UPDATE " + table + " SET " + set + where : "SELECT 1 FROM " + table + where;
        try (PreparedStatement ps = prepare(con, sql, params)) {
            if (set.length() > 0)
                return ps.executeUpdate() > 0;
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next();
            }
        }
    }

    static void insertRow(Connection con, DOFWEntity e, Class<?> c, Object o, String table) throws SQLException {
        List<Object> params = new ArrayList<Object>();
        List<String> cols = new ArrayList<String>();
        List<DOFWProperty> generated = new ArrayList<DOFWProperty>();
        if (e.getTenantColumn() != null) {
            cols.add(e.getTenantColumn());
            params.add(tenant(e));
        }
        for (DOFWProperty p : DOFWRepository.getProperties(c)) {
            Object v = p.getValue(o);
            if (p.getAutoIncrement() && isEmpty(v)) {
                generated.add(p);
                continue;
            }
            cols.add(p.getColumn());
            params.add(writeValue(p, v));
        }
        StringBuilder sb = new StringBuilder("INSERT INTO ").append(table);
        if (cols.isEmpty()) {
            sb.append(" DEFAULT VALUES");
        } else {
            sb.append(" (").append(String.join(", ", cols)).append(") VALUES (");
            for (int i = 0; i < cols.size(); i++)
                sb.append(i > 0 ? ", ?" : "?");
            sb.append(")");
        }
        if (generated.isEmpty()) {
            try (PreparedStatement ps = prepare(con, sb.toString(), params)) {
                ps.executeUpdate();
            }
            return;
        }
        sb.append(" RETURNING ");
        for (int i = 0; i < generated.size(); i++)
            sb.append(i > 0 ? ", " : "").append(generated.get(i).getColumn());
        try (PreparedStatement ps = prepare(con, sb.toString(), params); ResultSet rs = ps.executeQuery()) {
            rs.next();
            for (int i = 0; i < generated.size(); i++) {
                DOFWProperty p = generated.get(i);
                p.setValue(o, readValue(rs, i + 1, p.getType(), p.getTrim()));
            }
        }
    }

    /** Deletes the row with the key of o. */
    public static void deleteObject(String dbContextName, Object o) {
        delete(dbContextName, o.getClass(), keyQuery(o));
    }

    /** Deletes the rows of the current tenant matching colVals (all of them for null or empty). */
    public static int delete(String dbContextName, Class<?> c, Object[] colVals) {
        DOFWEntity e = entity(c);
        List<Object> params = new ArrayList<Object>();
        String sql = "DELETE FROM " + table(e) + where(e, c, colVals, params, null);
        return inTx(dbContextName, con -> {
            try (PreparedStatement ps = prepare(con, sql, params)) {
                return ps.executeUpdate();
            }
        });
    }

    // ------------------------------------------------------------------ result set mapping

    /** Maps every row to a new instance of c; columns are matched to properties by name (ignoring case). */
    public static <T> void mapResultSetList(ResultSet rs, Class<T> c, List<T> result) throws SQLException {
        mapResultSetList(rs, c, null, result);
    }

    /** With a colselection, column i of the result set goes to the property named at colselection[i]. */
    public static <T> void mapResultSetList(ResultSet rs, Class<T> c, Object[] colselection, List<T> result)
            throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        Map<String, Target> targets = targets(c);
        Target[] byColumn = new Target[meta.getColumnCount() + 1];
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            String name = colselection != null ? (i <= colselection.length ? (String) colselection[i - 1] : null)
                    : meta.getColumnLabel(i);
            byColumn[i] = name == null ? null : targets.get(name.toLowerCase());
        }
        Constructor<T> con;
        try {
            con = c.getDeclaredConstructor();
            con.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new Error("No no-argument constructor: " + c.getName(), e);
        }
        while (rs.next()) {
            T bean;
            try {
                bean = con.newInstance();
            } catch (Exception e) {
                throw new Error("Cannot create instance of " + c.getName(), e);
            }
            for (int i = 1; i < byColumn.length; i++) {
                Target t = byColumn[i];
                if (t == null)
                    continue;
                Object v = readValue(rs, i, t.m_type, t.m_trim);
                if (v == null && t.m_type.isPrimitive())
                    continue;
                try {
                    t.m_setter.invoke(bean, v);
                } catch (Exception e) {
                    throw new Error("Cannot set " + t.m_setter.getName() + " on " + c.getName(), e);
                }
            }
            result.add(bean);
        }
    }

    static class Target {
        Method m_setter;
        Class<?> m_type;
        ENUMTrim m_trim;

        Target(Method setter, ENUMTrim trim) {
            m_setter = setter;
            m_type = setter.getParameterTypes()[0];
            m_trim = trim;
        }
    }

    static final Map<Class<?>, Map<String, Target>> s_targets = new java.util.concurrent.ConcurrentHashMap<>();

    /** Lower-case column and property names to setters: public setters first, annotated properties win. */
    static Map<String, Target> targets(Class<?> c) {
        return s_targets.computeIfAbsent(c, k -> {
            Map<String, Target> result = new HashMap<String, Target>();
            for (Method m : k.getMethods())
                if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                        && !Modifier.isStatic(m.getModifiers()))
                    result.putIfAbsent(m.getName().substring(3).toLowerCase(), new Target(m, ENUMTrim.NONE));
            for (DOFWProperty p : DOFWRepository.getProperties(k)) {
                if (p.getSetter() == null)
                    continue;
                result.put(p.getName().toLowerCase(), new Target(p.getSetter(), p.getTrim()));
                result.put(p.getColumn().toLowerCase(), new Target(p.getSetter(), p.getTrim()));
            }
            return result;
        });
    }

    // ------------------------------------------------------------------ SQL building

    static <T> List<T> select(String dbContextName, Class<T> c, Object[] colVals, Object[] orderBy, int top,
            String addon) {
        DOFWEntity e = entity(c);
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder("SELECT * FROM ").append(from(e, params));
        sb.append(where(e, c, colVals, params, addon));
        sb.append(orderBy(c, orderBy));
        if (top >= 0) {
            sb.append(" LIMIT ?");
            params.add(top);
        }
        String sql = sb.toString();
        return inTx(dbContextName, con -> {
            List<T> result = new ArrayList<T>();
            try (PreparedStatement ps = prepare(con, sql, params)) {
                mapResultSetList(ps.executeQuery(), c, result);
            }
            return result;
        });
    }

    static DOFWEntity entity(Class<?> c) {
        DOFWEntity e = DOFWRepository.getEntity(c);
        if (e == null)
            throw new Error("Class is no entity (no @doentity): " + c.getName());
        return e;
    }

    static DOFWProperty property(Class<?> c, String name) {
        DOFWProperty p = DOFWRepository.getProperty(c, name);
        if (p == null)
            throw new Error("Unknown property " + name + " of " + c.getName());
        return p;
    }

    /** Table name, qualified by the schema of the annotation if it names one. */
    static String table(DOFWEntity e) {
        return e.getSchema() != null ? e.getSchema() + "." + e.getTable() : e.getTable();
    }

    /** FROM part: the table, or the sub-select with its tenant placeholders as parameters. */
    static String from(DOFWEntity e, List<Object> params) {
        if (!e.isSubSelect())
            return table(e);
        Matcher m = TENANT_PLACEHOLDER.matcher(e.getTable());
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            params.add(m.group().startsWith("'") ? TenantAccessMgr.getCurrentTenant() : tenant(e));
            m.appendReplacement(sb, "?");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static Object tenant(DOFWEntity e) {
        String t = TenantAccessMgr.getCurrentTenant();
        if (t != null && e.isTenantNumeric())
            return Long.valueOf(t.trim());
        return t;
    }

    static String where(DOFWEntity e, Class<?> c, Object[] colVals, List<Object> params, String addon) {
        List<String> parts = new ArrayList<String>();
        if (e.getTenantColumn() != null) {
            parts.add(e.getTenantColumn() + " = ?");
            params.add(tenant(e));
        }
        if (colVals != null && colVals.length > 0)
            parts.add("(" + conditions(c, colVals, params) + ")");
        if (addon != null && addon.trim().length() > 0)
            parts.add("(" + addon + ")");
        return parts.isEmpty() ? "" : " WHERE " + String.join(" AND ", parts);
    }

    static String conditions(Class<?> c, Object[] q, List<Object> params) {
        StringBuilder sb = new StringBuilder();
        boolean expectTerm = true;
        int i = 0;
        while (i < q.length) {
            Object t = q[i];
            String u = t instanceof String ? ((String) t).trim().toUpperCase() : null;
            if (expectTerm) {
                if ("(".equals(u)) {
                    sb.append("(");
                    i++;
                    continue;
                }
                if (u == null || i + 1 >= q.length || !(q[i + 1] instanceof String))
                    throw new Error("Malformed query at element " + i + ": " + Arrays.toString(q));
                DOFWProperty p = property(c, (String) t);
                String col = p.getColumn();
                String op = ((String) q[i + 1]).trim().toUpperCase();
                Object v = i + 2 < q.length ? q[i + 2] : null;
                i += 3;
                switch (op) {
                case "=":
                case "IS":
                    sb.append(v == null ? col + " IS NULL" : col + " = ?");
                    break;
                case "<>":
                case "!=":
                case "IS NOT":
                    sb.append(v == null ? col + " IS NOT NULL" : col + " <> ?");
                    break;
                case "<":
                case "<=":
                case ">":
                case ">=":
                    sb.append(col).append(" ").append(op).append(" ?");
                    params.add(writeValue(p, ValueClassProviderByReflection.convertValue(v, p.getType())));
                    v = null;
                    break;
                case "LIKE":
                case "ILIKE":
                case "NOT LIKE":
                    sb.append(p.getType() == String.class ? col : "CAST(" + col + " AS VARCHAR)");
                    sb.append(" ").append(op).append(" ?");
                    params.add(v == null ? null : v.toString());
                    v = null;
                    break;
                case "IN":
                case "NOT IN":
                    List<Object> values = new ArrayList<Object>();
                    if (v instanceof Collection)
                        values.addAll((Collection<?>) v);
                    else if (v instanceof Object[])
                        values.addAll(Arrays.asList((Object[]) v));
                    else if (v instanceof String)
                        for (String s : ((String) v).split(","))
                            values.add(s.trim());
                    else if (v != null)
                        values.add(v);
                    if (values.isEmpty()) {
                        sb.append(op.equals("IN") ? "1 = 0" : "1 = 1");
                    } else {
                        sb.append(col).append(" ").append(op).append(" (");
                        for (int k = 0; k < values.size(); k++) {
                            sb.append(k > 0 ? ", ?" : "?");
                            params.add(writeValue(p, ValueClassProviderByReflection.convertValue(values.get(k), p.getType())));
                        }
                        sb.append(")");
                    }
                    v = null;
                    break;
                case "BETWEEN":
                    if (i < q.length && "AND".equals(q[i] instanceof String ? ((String) q[i]).trim().toUpperCase() : null)
                            && i + 1 < q.length)
                        i++;
                    sb.append(col).append(" BETWEEN ? AND ?");
                    params.add(writeValue(p, ValueClassProviderByReflection.convertValue(v, p.getType())));
                    v = i < q.length ? q[i] : null;
                    i++;
                    break;
                default:
                    throw new Error("Unknown operator " + op + " in query: " + Arrays.toString(q));
                }
                if (v != null)
                    params.add(writeValue(p, ValueClassProviderByReflection.convertValue(v, p.getType())));
                expectTerm = false;
            } else {
                if (")".equals(u))
                    sb.append(")");
                else if ("AND".equals(u) || "OR".equals(u))
                    sb.append(" ").append(u).append(" ");
                else
                    throw new Error("Expected AND, OR or ) at element " + i + ": " + Arrays.toString(q));
                expectTerm = !")".equals(u);
                i++;
            }
        }
        return sb.toString();
    }

    static String orderBy(Class<?> c, Object[] orderBy) {
        if (orderBy == null || orderBy.length == 0)
            return "";
        StringBuilder sb = new StringBuilder();
        for (Object o : orderBy) {
            String s = ((String) o).trim();
            if (s.equalsIgnoreCase("ASC") || s.equalsIgnoreCase("DESC")) {
                sb.append(" ").append(s.toUpperCase());
                continue;
            }
            sb.append(sb.length() == 0 ? " ORDER BY " : ", ");
            sb.append(s.equalsIgnoreCase(FUNCTIONRESULT) ? FUNCTIONRESULT : property(c, s).getColumn());
        }
        return sb.toString();
    }

    /** property, "=", value, "AND", ... for the key properties of o. */
    static Object[] keyQuery(Object o) {
        List<DOFWProperty> keys = DOFWRepository.getKeyProperties(o.getClass());
        if (keys.isEmpty())
            throw new Error("Entity has no key properties: " + o.getClass().getName());
        List<Object> q = new ArrayList<Object>();
        for (DOFWProperty k : keys) {
            if (!q.isEmpty())
                q.add("AND");
            q.add(k.getName());
            q.add("=");
            q.add(k.getValue(o));
        }
        return q.toArray();
    }

    static boolean isEmpty(Object v) {
        return v == null || (v instanceof Number && ((Number) v).longValue() == 0);
    }

    // ------------------------------------------------------------------ JDBC values

    interface Work<R> {
        R run(Connection con) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static <R> R inTx(String dbContextName, Work<R> work) {
        Object[] result = new Object[1];
        new DBAction(dbContextName) {
            @Override
            protected void run() throws Exception {
                result[0] = work.run(getConnection());
            }
        };
        return (R) result[0];
    }

    static PreparedStatement prepare(Connection con, String sql, List<Object> params) throws SQLException {
        if (s_log.isLoggable(Level.FINE))
            s_log.fine(sql + " " + params);
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++)
            bind(ps, i + 1, params.get(i));
        return ps;
    }

    /** Value of a property as written: strings trimmed per the annotation. */
    static Object writeValue(DOFWProperty p, Object v) {
        if (v instanceof String)
            return trim((String) v, p.getTrim());
        return v;
    }

    static void bind(PreparedStatement ps, int i, Object v) throws SQLException {
        if (v == null)
            ps.setNull(i, Types.NULL);
        else if (v instanceof java.sql.Timestamp || v instanceof java.sql.Date || v instanceof java.sql.Time)
            ps.setObject(i, v);
        else if (v instanceof java.util.Date)
            ps.setTimestamp(i, new java.sql.Timestamp(((java.util.Date) v).getTime()));
        else if (v instanceof BigInteger)
            ps.setBigDecimal(i, new BigDecimal((BigInteger) v));
        else if (v instanceof Enum)
            ps.setString(i, ((Enum<?>) v).name());
        else if (v instanceof UUID || v instanceof Character)
            ps.setString(i, v.toString());
        else if (v instanceof byte[])
            ps.setBytes(i, (byte[]) v);
        else
            ps.setObject(i, v);
    }

    static Object readValue(ResultSet rs, int i, Class<?> type, ENUMTrim trim) throws SQLException {
        Object v;
        if (type == String.class)
            return trim(rs.getString(i), trim);
        else if (type == int.class || type == Integer.class)
            v = rs.getInt(i);
        else if (type == long.class || type == Long.class)
            v = rs.getLong(i);
        else if (type == short.class || type == Short.class)
            v = rs.getShort(i);
        else if (type == double.class || type == Double.class)
            v = rs.getDouble(i);
        else if (type == float.class || type == Float.class)
            v = rs.getFloat(i);
        else if (type == boolean.class || type == Boolean.class)
            v = rs.getBoolean(i);
        else if (type == BigDecimal.class)
            v = rs.getBigDecimal(i);
        else if (type == BigInteger.class) {
            BigDecimal d = rs.getBigDecimal(i);
            v = d == null ? null : d.toBigInteger();
        } else if (type == LocalDate.class || type == LocalTime.class || type == LocalDateTime.class)
            v = rs.getObject(i, type);
        else if (type == java.sql.Timestamp.class)
            v = rs.getTimestamp(i);
        else if (type == java.sql.Date.class)
            v = rs.getDate(i);
        else if (type == java.sql.Time.class)
            v = rs.getTime(i);
        else if (type == java.util.Date.class) {
            java.sql.Timestamp ts = rs.getTimestamp(i);
            v = ts == null ? null : new java.util.Date(ts.getTime());
        } else if (type == byte[].class)
            v = rs.getBytes(i);
        else if (type == UUID.class || type == Character.class || type == char.class || type.isEnum()) {
            String s = rs.getString(i);
            v = s == null ? null : ValueClassProviderByReflection.convertValue(s.trim(), type);
        } else
            v = rs.getObject(i);
        return rs.wasNull() ? null : v;
    }

    static String trim(String s, ENUMTrim trim) {
        if (s == null || trim == null)
            return s;
        switch (trim) {
        case LEFT:
            return s.replaceAll("^\\s+", "");
        case RIGHT:
            return s.replaceAll("\\s+$", "");
        case BOTH:
            return s.trim();
        default:
            return s;
        }
    }
}
