/*
 * Lists a schema's tables, optionally excluding views, and one table's columns as DBColumn
 * objects.
 */
package org.daltenia.dataapp.logic.meta;

import java.util.List;
import java.util.Map;

public interface IMetaDataProvider {

    public Map<String, String> getTables(String schema, boolean noViews) throws Exception;

    public List<DBColumn> getColumns(String schema, String tablename) throws Exception;

}
