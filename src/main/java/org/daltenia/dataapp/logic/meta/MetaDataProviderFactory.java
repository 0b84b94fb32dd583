/*
 * Picks the provider for the SQL dialect found for CCEE_DEFAULTCONTEXT. Postgres and mssql are
 * handled, any other dialect yields null, and a null dialect throws.
 */
package org.daltenia.dataapp.logic.meta;

import org.daltenia.ccee.db.dofw.DOFWDialect;

public class MetaDataProviderFactory {

    public static final IMetaDataProvider getMetaDataProvider() {

        String dialect = DOFWDialect.findSqlDialect("CCEE_DEFAULTCONTEXT");

        switch (dialect) {
            case "postgres":
                return new MetaDataProviderPostgre();
            case "mssql":
                return new MetaDataProviderSQLServer();
            default:
                return null;
        }
    }

}
