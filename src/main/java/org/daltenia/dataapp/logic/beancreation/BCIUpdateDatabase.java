/*
 * Brings the runtime database schema in line with the meta data. It reads the last applied schema
 * version stamp, loads the meta data for the given id from "ccda_metadata.xml", and lets the
 * schema creator apply the delta. The new stamp is stored only after success. One static flag,
 * shared by all ids, skips the work after a success until a hot deploy or a forced call clears it.
 * Any failure is logged and rethrown as an Error.
 */
package org.daltenia.dataapp.logic.beancreation;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntimeDBSchemaCreator;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.dbstatus.DBStatus;
import org.daltenia.jsfserver.managedbean.DefaultHotDeployListener;
import org.daltenia.jsfserver.managedbean.HotDeployNotifier;

/**
 * This class checks if the database is updated - reads the data from meta data, compares to
 * runtime database and applies the delta to the database.
 * 
 */
public class BCIUpdateDatabase {

	/**
	 * Volatile so the unlocked first check sees a true written by another thread under the lock.
	 */
	static volatile boolean s_updated = false;

	static {
		// A new class loader may bring changed meta data, so the flag is cleared and the next call
		// checks the schema again.
		HotDeployNotifier.addListener(new DefaultHotDeployListener() {
			@Override
			public void onClassLoaderUpdate(ClassLoader newClassLoader) {
				s_updated = false;
			}
		});
	}

	/**
	 * Instance can be replaced by calling initialize().
	 */
	private static BCIUpdateDatabase s_instance = new BCIUpdateDatabase();
	public static BCIUpdateDatabase instance() {
		return s_instance;
	}
	public static void initialize( BCIUpdateDatabase instance ) {
		s_instance = instance;
	}
	
	public BCIUpdateDatabase() {
	}
	
	public void updateDataBase ( String metaDataId ) {
		updateDataBase(metaDataId, false);
	}
	/**
	 * With forced set to true the flag is cleared first, so the check runs even after an earlier
	 * success.
	 */
	public void updateDataBase ( String metaDataId, boolean forced ) {
		if ( forced ) {
			s_updated = false;
		}
		if ( s_updated == false ) {
			// Double-checked locking: a thread that waited on the lock sees the flag set by the
			// winner and does nothing.
			synchronized ( BCIUpdateDatabase.class ) {
				if ( s_updated == false ) {
					try {
						String lastVersionInfoAsString = readLastVersionInfosAsString();
						BCIMetaData md = BCIUtil.instance().readMetaData( "ccda_metadata.xml", metaDataId, true );
						BCIRuntimeDBSchemaCreator.GenerationResult genResult = BCIRuntimeDBSchemaCreator.instance().generateDB(md, metaDataId, lastVersionInfoAsString);
						if ( genResult.getSuccess() == false ) {
							throw new Exception("Problem when updating the database: please check information in log");
						}
						// The flag is set before the stamp is written; if writing the stamp
						// throws, the catch sets it back to false.
						s_updated = true;
						updateLastVersioInfosAsString(genResult.getVersionInfosAsString());
					} catch ( Throwable t ) {
						AppLog.L.log(AppLog.LL_ERR, "Problem when updating the database: " + t.toString(), t);
						// definitively keeps updated false
						s_updated = false;
						// An unchecked Error wrapping the cause, so callers cannot go on with an
						// unchecked schema.
						throw new Error("Problem when updating the database", t );
					}
				}
			}
		}
	}
	
	protected void updateLastVersioInfosAsString ( String versionInfosAsString ) {
		DBStatus.instance().updateLastAppliedSchemaVersionStamp(versionInfosAsString);
	}
	
	protected String readLastVersionInfosAsString () {
		return DBStatus.instance().readLastAppliedSchemaVersionStamp();
	}
}
