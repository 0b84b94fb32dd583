// Stand-in for the persistence layer's SQL dialect lookup (real work).
package org.daltenia.ccee.db.dofw;

import org.daltenia.ccee.config.Config;

public class DOFWDialect {

    /** "mssql" for a SQL Server JDBC URL of the context, otherwise "postgres". */
    public static String findSqlDialect(String dbContextName) {
        String url = Config.getConfigValue("db_" + dbContextName + "_url");
        if (url != null && url.startsWith("jdbc:sqlserver:"))
            return "mssql";
        return "postgres";
    }
}
