/*
 * Writes every stored row of given entities to per-tenant XML files and loads such files back into
 * the database. backupEntities loops over entity ids and calls createBackupXMLForAllEntities,
 * which resolves the entity class, queries all its rows and turns them into XML via
 * ExportImportQuery. restoreBackupXMLsOfDirectory picks backup files by name and hands their text
 * to restoreBackupXML, which maps each child element back to its entity class and saves it inside
 * a DBAction. One shared instance is held statically and can be swapped through initialize.
 */
package org.daltenia.dataapp.exportimport;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.daltenia.ccee.db.DBAction;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.simplexml.SimpleXML;
import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.ccee.xml.XMLPojoUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.jsfserver.util.useraccess.TenantAccessMgr;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.general.IExecuteOnObject;
import org.daltenia.util.valuemgmt.ValueManager;

public class BackupRestore {

    /**
     * Shared instance returned by instance(); initialize replaces it for all later callers.
     */
    static private BackupRestore s_instance = new BackupRestore();

    static public BackupRestore instance() {
        return s_instance;
    }

    static public void initialize(BackupRestore instance) {
        s_instance = instance;
    }

    public void backupEntities(String outputDirectory, IExecuteOnObject<String> messageNotification, String... entityIds) {
        AppLog.L.log(AppLog.LL_INF, "Processing backupEntityies for: " + Arrays.toString(entityIds));

        // Directory is normalised once so the file name built below is a plain string
        // concatenation onto it.
        outputDirectory = ValueManager.encodeIntoValidDirectoryName(outputDirectory);

        int counter = 0;
        for (String entityId : entityIds) {
            counter++;
            // Notification is optional here; a null callback just skips the progress message.
            if (messageNotification != null)
                messageNotification.execute("Entity: " + entityId + " (" + counter + "/" + entityIds.length + ")");

            String xml = createBackupXMLForAllEntities(entityId);

            String tenant = TenantAccessMgr.getCurrentTenant();

            // For tenant "t1" and entity "Order" this yields "backup.t1.Order.xml", the pattern
            // the restore loop accepts.
            String fileName = outputDirectory + "backup." + tenant + "." + entityId + ".xml";
            FileManager.ensureDirectoryForFileExists(fileName);
            FileManager.writeUTF8File(fileName, xml, true);

        }
    }

    public String createBackupXMLForAllEntities(String entityId) {
        try {
            AppLog.L.log(AppLog.LL_INF, "Processing createBackupXMLForAllEntities for: " + entityId);

            String entityClassName = BCIRuntime.instance().getEntityClassName(entityId);

            Class entityClass = CCClassResolver.resolveClass(entityClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            // Loads all rows of the entity class, with no filter, so the backup holds the full
            // table.
            List l = DOFWSql.query(entityClass);
            String xml = ExportImportQuery.instance().toXML(entityId, l);
            return xml;
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown as an Error carrying the entity id.
            throw new Error("Problem occurred for: " + entityId, t);
        }
    }

    public void restoreBackupXMLsOfDirectory(String directory, IExecuteOnObject<String> messageNotification) {
        AppLog.L.log(AppLog.LL_INF, "Processing restoreBackupXMLsOfDirectory for: " + directory);

        directory = ValueManager.encodeIntoValidDirectoryName(directory);

        List<File> files = FileManager.getFilesOfDirectory(directory);
        for (File file : files) {
            try {
                // check for names
                String name = file.getName();
                messageNotification.execute("Processing: " + name);
                if (name.startsWith("backup.") && name.endsWith(".xml")) {
                    // Requires a dot after the "backup." prefix: "backup.xml" gives -1 because
                    // "xml" has no dot, so that file is skipped.
                    int secondDotIndex = name.indexOf(".", "backup.".length());
                    if (secondDotIndex < 0)
                        continue;

                    String xml = FileManager.readUTF8File(file.getAbsolutePath(), true);
                    restoreBackupXML(xml);
                }
            } catch (Throwable t) {
                messageNotification.execute(ValueManager.getStackstraceString(t));
            }
        }
    }

    public void restoreBackupXML(String xml) {
        AppLog.L.log(AppLog.LL_INF, "Processing restoreBackupXML");
        try {
            new DBAction() {
                protected void run() throws Exception {
                    SimpleXMLElement top = SimpleXML.parseXML(xml, true);
                    for (SimpleXMLElement item : top.getSubElements()) {
                        // The element name serves as the entity id, so each child element can be
                        // of a different entity type.
                        String entityId = item.getName();
                        String className = BCIRuntime.instance().getEntityClassName(entityId);
                        Class clazz = CCClassResolver.resolveClass(className, ENUMCallerType.APPLICATIONFRAMEWORK);
                        Object instance = XMLPojoUtil.instance().createPojoSDTFromSXMLElement(clazz, item);
                        DOFWSql.saveObject(instance);
                    }
                }
            };
        } catch (Throwable t) {
            throw new Error("Problem when restoring XML", t);
        }
    }

}
