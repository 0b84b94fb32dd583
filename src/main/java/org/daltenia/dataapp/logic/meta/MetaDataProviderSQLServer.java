/*
 * Reads table and column metadata from a SQL Server database through the bracket-quoted
 * information_schema views and JDBC result set metadata. Each method fills a caller-owned
 * collection inside the run method of an anonymous DBAction and returns it right after
 * constructing the action. getColumns first builds the DBColumn list from a one-row sample, then
 * marks primary keys, then adds type, default and size details, and the later steps only touch
 * columns found by the first.
 */
package org.daltenia.dataapp.logic.meta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.daltenia.ccee.db.DBAction;

public class MetaDataProviderSQLServer extends AbstractMetaDataProvider {

	/**
	 * Keys are table names in sorted order and values are schemas. A name present in several
	 * schemas keeps the schema of the last row read, and a null schema lists all schemas.
	 */
	@Override
	public Map<String, String> getTables(final String schema, final boolean noViews) throws Exception {
		final Map<String, String> result = new TreeMap<String, String>();
		new DBAction() {
			@Override
			protected void run() throws Exception {
				if (schema != null) {
					String sql = "Select table_name from [information_schema].[tables] where table_schema = ? ";
					if (noViews) {
						sql += " AND table_type = 'BASE TABLE'";
					}
					PreparedStatement ps = createStatement(sql);
					ps.setObject(1, schema);
					ResultSet rs = ps.executeQuery();
					while (rs.next()) {
						result.put(rs.getString(1), schema);
					}
				} else {
					String sql = "Select table_name, table_schema from [information_schema].[tables]";
					// The unfiltered query has no WHERE clause, so the view filter starts one
					// rather than appending AND.
					if (noViews) {
						sql += " WHERE table_type = 'BASE TABLE'";
					}
					PreparedStatement ps = createStatement(sql);
					ResultSet rs = ps.executeQuery();
					while (rs.next()) {
						result.put(rs.getString(1), rs.getString(2));
					}
				}
			};
		};
		return result;
	}

	@Override
	public List<DBColumn> getColumns(final String schema, final String table) throws Exception {
		List<DBColumn> result = new ArrayList<DBColumn>();
		new DBAction() {
			@Override
			protected void run() throws Exception {
				// read one row only to obtain the column meta data
				PreparedStatement ps = schema != null
						? createStatement("SELECT TOP 1 * FROM [" + schema + "].[" + table + "]")
						: createStatement("SELECT TOP 1 * FROM [dbo].[" + table + "]");
				// Only the metadata of this sample is used, so an empty table still yields its
				// columns. A null schema means dbo here and in both later queries.
				ResultSet rs = ps.executeQuery();
				ResultSetMetaData meta = ps.getMetaData();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					DBColumn column = new DBColumn();
					column.setName(meta.getColumnName(i));
					// 1 equals ResultSetMetaData.columnNullable; unknown nullability is treated as
					// not nullable.
					column.setNullable(meta.isNullable(i) == 1);
					result.add(column);
				}
				ps.close();

				// Sets the key flag on each primary key column, so a composite key flags several
				// columns.
				ps = createStatement(
						"Select A.column_name from [information_schema].[constraint_column_usage] A join [information_schema].[table_constraints] B ON A.table_name = B.table_name AND A.table_catalog = B.constraint_catalog and A.table_schema = B.constraint_schema AND A.constraint_name = B.constraint_name where A.table_name = ? AND A.table_schema = ? AND B.constraint_type = 'PRIMARY KEY'");
				ps.setObject(1, table);
				ps.setObject(2, schema != null ? schema : "dbo");
				rs = ps.executeQuery();
				while (rs.next()) {
					String columnName = rs.getString(1);
					for (DBColumn column : result) {
						if (column.getName().equals(columnName)) {
							column.setKey(true);
						}
					}
				}

				ps = createStatement(
						"Select data_type, column_name, column_default, character_maximum_length, numeric_precision, numeric_scale from [information_schema].[columns] where table_name = ? AND table_schema = ?");
				ps.setObject(1, table);
				ps.setObject(2, schema != null ? schema : "dbo");
				rs = ps.executeQuery();
				while (rs.next()) {
					String dataType = rs.getString(1);
					String columnName = rs.getString(2);
					String columnDefault = rs.getString(3);
					// A NULL size column reads as 0 through getInt; for example, a varchar column
					// gets numeric precision 0.
					int cMaxLength = rs.getInt(4);
					int nPrecision = rs.getInt(5);
					int nScale = rs.getInt(6);
					// Columns are matched by exact name, and unmatched columns keep their
					// defaults.
					for (DBColumn column : result) {
						if (column.getName().equals(columnName)) {
							column.setDataType(dataType);
							column.setClassName(convertDataType2ClassName(dataType, nPrecision, nScale));
							column.setColumnDefault(columnDefault);
							column.setCharMaxLength(cMaxLength);
							column.setNumericPrecision(nPrecision);
							column.setNumericScale(nScale);
						}
					}
				}
			};
		};
		return result;
	}
}
