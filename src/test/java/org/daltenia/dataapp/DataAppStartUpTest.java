/*
 * Checks how the program brings the database schema up to date at start, on the PostgreSQL
 * database named by the `db_CCEE_DEFAULTCONTEXT_*` system properties. Each helper opens its own
 * JDBC connection. `updateWithScript` writes an extended copy of the create-tables script into a
 * temp directory and runs `BCIUpdateDatabase` while a context class loader that prefers that copy
 * is set. The tests show a script applied once per content, run again when its content changes,
 * and run again after a failure.
 */
package org.daltenia.dataapp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.daltenia.dataapp.logic.beancreation.BCIUpdateDatabase;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's start on the test application "testapp" (src/test/resources): the schema is brought up to date.
 */
class DataAppStartUpTest
{
    /**
     * Classpath path of the generated script; the changed copy is written under the same relative
     * path below "app", so it shadows the original.
     */
    static final String SCRIPT = "bcigen/testapp/sql/ccee_dbcreatetables.sql";

    static Connection connect() throws Exception
    {
        return DriverManager.getConnection(System.getProperty("db_CCEE_DEFAULTCONTEXT_url"),
                System.getProperty("db_CCEE_DEFAULTCONTEXT_user"), System.getProperty("db_CCEE_DEFAULTCONTEXT_password"));
    }

    static boolean columnExists(String table, String column) throws Exception
    {
        // Names are passed in lower case because PostgreSQL folds unquoted identifiers: the
        // script's `TABCustomer` is stored as `tabcustomer`.
        try (Connection c = connect(); ResultSet rs = c.getMetaData().getColumns(null, null, table, column))
        {
            return rs.next();
        }
    }

    static void execute(String sql) throws Exception
    {
        try (Connection c = connect(); Statement s = c.createStatement())
        {
            s.execute(sql);
        }
    }

    /**
     * Runs the schema update with the test application's script plus the given statements.
     */
    static void updateWithScript(Path dir, String addedStatements) throws Exception
    {
        Path changed = dir.resolve("app").resolve(SCRIPT);
        Files.createDirectories(changed.getParent());
        // The original is read through the test's own class loader, not the context loader, so
        // each call extends the unchanged script rather than an earlier copy.
        String sql = new String(DataAppStartUpTest.class.getClassLoader().getResourceAsStream(SCRIPT).readAllBytes());
        Files.writeString(changed, sql + "\n" + addedStatements);
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        // The parent is the previous context loader, so every class and resource outside the temp
        // directory resolves as before.
        try (URLClassLoader app = new URLClassLoader(new URL[] { dir.resolve("app").toUri().toURL() }, before)
        {
            @Override
            public URL getResource(String name)
            {
                // A plain `URLClassLoader` asks its parent first and would return the original
                // script. Looking in the temp directory first makes SCRIPT resolve to the changed
                // copy.
                URL own = findResource(name);
                return own != null ? own : super.getResource(name);
            }
        })
        {
            // The loader is swapped only for this update; the `finally` block restores it, so
            // later tests see the normal classpath.
            Thread.currentThread().setContextClassLoader(app);
            BCIUpdateDatabase.instance().updateDataBase("testapp", true);
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(before);
        }
    }

    @Test
    void failingScriptIsReportedAndTriedAgainNextTime(@TempDir Path dir) throws Exception
    {
        System.setProperty("dataapp_metadataid", "testapp");
        System.setProperty("streamstore_directory", dir.resolve("store").toString());
        // The test starts without the `rating` column, so the added `ADD COLUMN` can succeed.
        execute("ALTER TABLE IF EXISTS tabcustomer DROP COLUMN IF EXISTS rating");

        // The valid `ALTER` runs, but the misspelled `CREATE` makes the update throw an Error.
        assertThrows(Error.class, () -> updateWithScript(dir, "ALTER TABLE TABCustomer ADD COLUMN rating int;\nCREATE TABL broken;\n"));
        assertTrue(columnExists("tabcustomer", "rating"), "the statements beside the failing one ran");
        // The column is dropped, so seeing it again after the second failing run shows that the
        // script was really run a second time.
        execute("ALTER TABLE tabcustomer DROP COLUMN rating");
        assertThrows(Error.class, () -> updateWithScript(dir, "ALTER TABLE TABCustomer ADD COLUMN rating int;\nCREATE TABL broken;\n"));
        assertTrue(columnExists("tabcustomer", "rating"), "no stamp was kept, so the script ran again");
        execute("ALTER TABLE tabcustomer DROP COLUMN rating");
    }

    @Test
    void startUpCreatesTablesOnceAndAddsNewColumns(@TempDir Path dir) throws Exception
    {
        System.setProperty("streamstore_directory", dir.resolve("store").toString());
        // Starts from an empty schema; `tabnotice` is included because the last step of this test
        // creates it.
        execute("DROP TABLE IF EXISTS tabnotice, tabcustomer, taborder, taborderline");

        // a start that fails is tried again by the next start
        System.setProperty("dataapp_metadataid", "nosuchapp");
        // A start with an unknown metadata id creates no tables, as the next assertion shows.
        new DataApp().startUp();
        assertFalse(columnExists("tabcustomer", "name"));
        System.setProperty("dataapp_metadataid", "testapp");
        new DataApp().startUp();
        assertTrue(columnExists("tabcustomer", "name"));
        assertTrue(columnExists("taborder", "orderdate"));
        assertTrue(columnExists("taborderline", "price"));

        // same script again: the stamp says it was applied, so a column dropped by hand stays dropped
        execute("ALTER TABLE tabcustomer DROP COLUMN name");
        // Calls the update directly with the unchanged script, without a full start.
        BCIUpdateDatabase.instance().updateDataBase("testapp", true);
        assertFalse(columnExists("tabcustomer", "name"));

        // a changed script runs again: the existing tables stay, the new column and table come
        updateWithScript(dir, "ALTER TABLE TABCustomer ADD COLUMN rating int;\nCREATE TABLE TABNotice (id varchar(20));\n");
        assertTrue(columnExists("tabcustomer", "rating"));
        assertTrue(columnExists("tabcustomer", "name"));
        assertTrue(columnExists("tabnotice", "id"));
        // Restores the schema so the next run starts from the same state.
        execute("DROP TABLE tabnotice");
        execute("ALTER TABLE tabcustomer DROP COLUMN rating");
    }
}
