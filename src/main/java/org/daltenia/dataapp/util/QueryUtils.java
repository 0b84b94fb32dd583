/*
 * Runs an SQL query in an anonymous DBAction and maps each result row onto an instance of the
 * given class through DOFWSql, optionally with a column selection. The list is filled inside
 * run(), so it holds rows only if creating the DBAction runs run() before the method returns.
 */
package org.daltenia.dataapp.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.db.DBAction;
import org.daltenia.ccee.db.dofw.DOFWSql;

public class QueryUtils {
	
	public static <OBJTYPE> List<OBJTYPE> query(final Class<OBJTYPE> clazz, final String view_sql) {
		final List<OBJTYPE> result = new ArrayList<OBJTYPE>();
		new DBAction() {

			@Override
			protected void run() throws Exception {
				// The SQL text is executed as given, with no bound parameters.
				PreparedStatement ps = createStatement(view_sql);
				ResultSet rs = ps.executeQuery();
				DOFWSql.mapResultSetList(rs, clazz, result);
			}

		};
		return result;
	}

	public static <OBJTYPE> List<OBJTYPE> query(final Class<OBJTYPE> clazz, final Object[] colselection, final String view_sql) {
		final List<OBJTYPE> result = new ArrayList<OBJTYPE>();
		new DBAction() {

			@Override
			protected void run() throws Exception {
				PreparedStatement ps = createStatement(view_sql);
				ResultSet rs = ps.executeQuery();
				DOFWSql.mapResultSetList(rs, clazz, colselection, result);
			}

		};
		return result;
	}
}
