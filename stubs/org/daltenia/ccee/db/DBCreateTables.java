// Stand-in for the persistence layer's table creation from a class-path SQL script (real work).
package org.daltenia.ccee.db;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs a ";"-separated script statement by statement in one transaction, each statement under
 * its own savepoint. A statement that fails because the table, column or other object already
 * exists is skipped silently; any other failing statement is logged and skipped, and the result
 * becomes false. A missing resource gives false.
 */
public class DBCreateTables {

    static final Logger s_log = Logger.getLogger(DBCreateTables.class.getName());

    public boolean createTablesByExplicitResourceFile(String resourcePath) {
        String script = readResource(resourcePath);
        if (script == null) {
            s_log.log(Level.WARNING, "SQL script not found on class path: " + resourcePath);
            return false;
        }
        final boolean[] success = { true };
        new DBAction() {
            @Override
            protected void run() throws Exception {
                try (Statement st = getConnection().createStatement()) {
                    for (String sql : script.split(";")) {
                        if (sql.trim().length() == 0)
                            continue;
                        Savepoint sp = getConnection().setSavepoint();
                        try {
                            st.execute(sql);
                            getConnection().releaseSavepoint(sp);
                        } catch (SQLException e) {
                            getConnection().rollback(sp);
                            if (!isAlreadyExists(e)) {
                                success[0] = false;
                                s_log.log(Level.WARNING, "Statement failed: " + sql.trim() + ": " + e.getMessage());
                            }
                        }
                    }
                }
            }
        };
        return success[0];
    }

    /** SQL states 42P07 (table), 42701 (column), 42P06 (schema), 42710 (other object) already exist. */
    static boolean isAlreadyExists(SQLException e) {
        String state = e.getSQLState();
        return "42P07".equals(state) || "42701".equals(state) || "42P06".equals(state) || "42710".equals(state);
    }

    static String readResource(String resourcePath) {
        String path = resourcePath.startsWith("/") ? resourcePath.substring(1) : resourcePath;
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null)
            cl = DBCreateTables.class.getClassLoader();
        try (InputStream in = cl.getResourceAsStream(path)) {
            if (in == null)
                return null;
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Error("Cannot read resource: " + resourcePath, e);
        }
    }
}
