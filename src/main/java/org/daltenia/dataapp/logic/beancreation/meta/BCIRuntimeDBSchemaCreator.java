/*
 * Brings the database schema up to date from SQL table-creation resources, one per meta data
 * entry. generateDB decodes the version map saved by an earlier run and hashes each entry's SQL
 * resource text. It reruns table creation only where that hash differs from the saved one. The
 * returned GenerationResult holds an overall success flag and the new version map, which the
 * caller can encode and store for the next call. One replaceable instance serves all callers
 * through instance() and initialize().
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.db.DBCreateTables;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Main controller class for triggering DB schema update based on BCI runtime statements
 */
public class BCIRuntimeDBSchemaCreator {

	static public class GenerationResult {
		
		/**
		 * Starts true and is only ever cleared, so a single failed entry marks the whole run as
		 * failed.
		 */
		boolean i_success = true;
		
		public boolean getSuccess() {
			return i_success;
		}
		
		/**
		 * Maps a meta data id to the hash string of its SQL; a failed entry gets no record here,
		 * so the next run sees no match and tries it again.
		 */
		Map<String, String> i_versionInfos = new HashMap<>();
		
		public String getVersionInfosAsString() {
			return ValueManager.encodeComplexValue(i_versionInfos);
		}
		
	}
	
	private static BCIRuntimeDBSchemaCreator s_instance = new BCIRuntimeDBSchemaCreator();
	
	public static BCIRuntimeDBSchemaCreator instance() {
		return s_instance;
	}
	
	public static void initialize(BCIRuntimeDBSchemaCreator instance) {
		s_instance = instance;
	}
	
	public GenerationResult generateDB(BCIMetaData md, String metaDataId, String lastVersionInfosAsString) {

		Map<String, String> lastVersions = ValueManager.decodeComplexValue(lastVersionInfosAsString);

		GenerationResult result = new GenerationResult();

		List<BCIMetaData> amds = BCIUtil.instance().getAllMetaData(md);

		for (BCIMetaData amd : amds) {

			String sql = readSchemaSQLForMetaData(amd);
			
			// The string hash of the SQL text serves as its version, so an unchanged resource
			// yields the same number and its entry is skipped.
			String sqlVersionInfo = sql.hashCode() + "";

			String lastVersionInfo = lastVersions.get(amd.getId());

			if (!ValueManager.checkIfStringsAreEqual(sqlVersionInfo, lastVersionInfo)) {

				boolean success = generateDBForMetaData(amd);

				if (!success) {

					result.i_success = false;

				} else {

					result.i_versionInfos.put(amd.getId(), sqlVersionInfo);

				}
			} else {

				result.i_versionInfos.put(amd.getId(), sqlVersionInfo);

			}
		}

		return result;
	}
	
	public String readSchemaSQLForMetaData(BCIMetaData md) {
		
		String resourcePath = BCIUtil.instance().calculateDBCcreateTablesSqlResourcePath(md);
		
		ClassloaderReader clr = new ClassloaderReader(true);
		
		String sql = clr.readUTF8File(resourcePath, false);
		// A resource that cannot be read becomes empty text, so the caller can always hash the
		// result.
		if (sql == null) {
			sql = "";
		}
		
		return sql;
	}
	
	public boolean generateDBForMetaData(BCIMetaData md) {

		String resourcePath = BCIUtil.instance().calculateDBCcreateTablesSqlResourcePath(md);

		ClassloaderReader clr = new ClassloaderReader(true);

		if (clr.checkIfFileExists(resourcePath)) {

			AppLog.L.log(AppLog.LL_INF, "Creating tables for database for: " + resourcePath);

			return new DBCreateTables().createTablesByExplicitResourceFile(resourcePath);

		} else {

			AppLog.L.log(AppLog.LL_INF, "No resource found for table creation: " + resourcePath);

			// Having no SQL resource counts as success, so such entries are still recorded with a
			// version.
			return true;

		}

	}

}
