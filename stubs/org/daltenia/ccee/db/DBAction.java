// Stand-in for the persistence layer's transaction template over JDBC (real work).
package org.daltenia.ccee.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.config.Config;

/**
 * The constructor runs run() in a transaction on the connection of the DB context. The outermost
 * action on a thread opens the connection, commits (or rolls back on failure) and closes it;
 * nested actions for the same context join it. A failure inside a nested action makes the whole
 * transaction roll back.
 */
public abstract class DBAction {

    static final String DEFAULT_CONTEXT = "CCEE_DEFAULTCONTEXT";

    static class Tx {
        Connection m_connection;
        int m_depth;
        boolean m_failed;
        List<Statement> m_statements = new ArrayList<Statement>();
    }

    static final ThreadLocal<Map<String, Tx>> s_txs = ThreadLocal.withInitial(HashMap::new);

    Tx m_tx;

    public DBAction() {
        this(DEFAULT_CONTEXT);
    }

    protected DBAction(String dbContextName) {
        if (dbContextName == null)
            dbContextName = DEFAULT_CONTEXT;
        Map<String, Tx> txs = s_txs.get();
        m_tx = txs.get(dbContextName);
        boolean outer = m_tx == null;
        if (outer) {
            m_tx = new Tx();
            m_tx.m_connection = openConnection(dbContextName);
            txs.put(dbContextName, m_tx);
        }
        m_tx.m_depth++;
        boolean ok = false;
        try {
            run();
            ok = true;
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("DBAction failed: " + e, e);
        } finally {
            if (!ok)
                m_tx.m_failed = true;
            m_tx.m_depth--;
            if (outer)
                finish(dbContextName, txs);
        }
    }

    private void finish(String dbContextName, Map<String, Tx> txs) {
        txs.remove(dbContextName);
        Connection con = m_tx.m_connection;
        try {
            for (Statement s : m_tx.m_statements)
                s.close();
            if (m_tx.m_failed)
                con.rollback();
            else
                con.commit();
        } catch (SQLException e) {
            throw new RuntimeException("Problem finishing transaction: " + e, e);
        } finally {
            try {
                con.close();
            } catch (SQLException e) {
                // nothing more to do with a connection that does not close
            }
        }
    }

    static Connection openConnection(String dbContextName) {
        String url = Config.getConfigValue("db_" + dbContextName + "_url");
        if (url == null)
            throw new Error("No JDBC URL configured: db_" + dbContextName + "_url");
        try {
            Connection con = DriverManager.getConnection(url, Config.getConfigValue("db_" + dbContextName + "_user"),
                    Config.getConfigValue("db_" + dbContextName + "_password"));
            con.setAutoCommit(false);
            return con;
        } catch (SQLException e) {
            throw new Error("Cannot connect to database context " + dbContextName + ": " + e, e);
        }
    }

    protected abstract void run() throws Exception;

    /** Connection of the running transaction. */
    protected Connection getConnection() {
        return m_tx.m_connection;
    }

    /** Prepared statement on the transaction's connection; closed when the transaction ends. */
    protected PreparedStatement createStatement(String sql) throws SQLException {
        PreparedStatement ps = m_tx.m_connection.prepareStatement(sql);
        m_tx.m_statements.add(ps);
        return ps;
    }
}
