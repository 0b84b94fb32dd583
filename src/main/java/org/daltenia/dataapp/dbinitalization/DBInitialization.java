/*
 * Imports a selected database initialization from zip files on the classpath into the Data App and
 * reads the metadata that lists those initializations. readInitializationInfo* turns the
 * dbinitialization.xml resource into an MDDBInitialization, and callers pick an
 * MDDBInitializationItem from it and pass it to importInitialization. That method unzips each file
 * of the item into its own temp folder and hands every extracted XML to BackupRestore. The temp
 * root is removed and SystemEventDBInitializationPerformed is published whether the import
 * succeeds or fails.
 */
package org.daltenia.dataapp.dbinitalization;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.xml.JAXBUtil;
import org.daltenia.dataapp.exportimport.BackupRestore;
import org.daltenia.dataapp.logic.authority.ARCCConfigurationImport;
import org.daltenia.dataapp.logic.authorization.AuthorizationManager;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.file.ZipUtil;
import org.daltenia.util.protocol.IProtocolOutput;
import org.daltenia.util.protocol.ProtocolOutputNoOutput;
import org.daltenia.util.systemevents.SystemEventBus;
import org.daltenia.util.valuemgmt.UniqueIdCreator;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * The Data App may provide preconfigured initializations of the database.
 * 
 * These are defined in "dbinitialization.xml" below the resource path bcigen/${dataAppId}/dbinitialization/.
 * Within this dbinitialization.xml one or more "initialization items" are defined. Each item
 * defines one or more zip files which shall be imported. These zip files contain XMLs in the Data
 * App export format.
 * 
 * Logic: the zip files are unzipped. Out of this the XMLs are identified. These XMLs then are
 * imported using BackupRestore.
 */
public class DBInitialization {

    static final String DEFAULT_RESOURCE_PATH = "bcigen/${dataAppId}/dbinitialization/dbinitialization.xml";

    /**
     * Shared instance used by instance(); initialize swaps it, so every caller after the swap gets
     * the replacement.
     */
    private static DBInitialization s_instance = new DBInitialization();

    public static DBInitialization instance() {
        return s_instance;
    }

    public static void initialize(DBInitialization instance) {
        s_instance = instance;
    }

    public void importInitialization(IProtocolOutput output, MDDBInitializationItem item) {
        IProtocolOutput protocolOutput = output;
        // The import-configuration authorization is checked before the output is defaulted and
        // before any file is touched.
        ARCCConfigurationImport configurationImport = new ARCCConfigurationImport().setGranted("true");
        AuthorizationManager.instance().expectThatUserIsAuthorized(configurationImport);

        if (protocolOutput == null) {
            protocolOutput = new ProtocolOutputNoOutput();
        }

        // The UUID gives each call its own root folder, so concurrent imports do not share
        // extracted files.
        String tempDir = ValueManager.encodeIntoValidDirectoryName(
                FileManager.getTempFileDirectory() + "/cc/dataapp/" + UniqueIdCreator.createUUID() + "/");

        try {
            AppLog.L.log(AppLog.LL_INF, "importInitialization: begin");

            int counter = 0;
            for (MDDBInitializationFile file : item.getFiles()) {
                // per-file directories below tempDir, so that they are removed in the finally block
                String tempPerFileDir = tempDir + counter + "/";
                unzipFile(protocolOutput, file.getPath(), tempPerFileDir);
                importXmls(protocolOutput, tempPerFileDir);
                ++counter;
            }

            AppLog.L.log(AppLog.LL_INF, "importInitialization: end");
            protocolOutput.println("Import was processed successfully");
        } catch (Throwable t) {
            protocolOutput.println("Problem during import: " + t.getMessage());
            protocolOutput.println(ValueManager.getStackstraceString(t));
            AppLog.L.log(AppLog.LL_INF, "importInitialization: error - " + t.toString(), t);
            // The cause is kept, and the item id is added so the failing initialization can be
            // identified.
            throw new Error("Error during importInitialization: " + item.getId(), t);
        } finally {
            // Runs on success and on failure, so the temp root is removed and the event is
            // published in both cases.
            FileManager.deleteDirectory(tempDir);
            SystemEventDBInitializationPerformed event = new SystemEventDBInitializationPerformed();
            SystemEventBus.instance().publishSystemEvent(event);
        }

    }

    /**
     * The Data App id replaces the placeholder, for example id "abc" gives
     * "bcigen/abc/dbinitialization/dbinitialization.xml"; any failure, including a missing
     * resource, returns an empty initialization with no items.
     */
    public MDDBInitialization readInitializationInfoForCurrentDataApp() {
        try {
            String id = BCIRuntime.findRuntimeMetaDataId();
            String path = DEFAULT_RESOURCE_PATH.replace("${dataAppId}", id);
            return readInitializationInfoForResourcePath(path);
        } catch (Throwable t) {
            return new MDDBInitialization();
        }

    }

    /**
     * Unmarshal failures are swallowed too, so callers cannot tell a broken file from an absent
     * one.
     */
    public MDDBInitialization readInitializationInfoForResourcePath(String resourcePath) {
        try {
            String xml = new ClassloaderReader(true).readUTF8File(resourcePath, true);
            MDDBInitialization result = (MDDBInitialization) JAXBUtil.unmarshalSimpleObject(xml, MDDBInitialization.class);
            return result;
        } catch (Throwable t) {
            return new MDDBInitialization();
        }
    }

    /**
     * Only names ending in ".xml" (case-sensitive) are restored, which also skips the copied
     * "zipFile.zip"; files are restored in the order the directory listing returns them.
     */
    private void importXmls(IProtocolOutput output, String tempDir) {
        List<File> files = FileManager.getFilesOfDirectory(tempDir);
        for (File file : files) {
            if (file.getName().endsWith(".xml")) {
                output.println("Importing: " + file.getName());
                String xml = FileManager.readUTF8File(file.getAbsolutePath(), true);
                BackupRestore.instance().restoreBackupXML(xml);
            }
        }
    }

    private void unzipFile(IProtocolOutput output, String filePath, String dir) {
        output.println("Unzipping: " + filePath);
        // Callers pass a directory ending in "/", which the later concatenation with "zipFile.zip"
        // relies on.
        dir = ValueManager.encodeIntoValidDirectoryName(dir);
        FileManager.ensureDirectoryExists(dir);
        byte content[] = new ClassloaderReader(true).readFile(filePath, true);
        FileManager.writeFile(dir + "zipFile.zip", content, true);
        // Drops the reference to the zip bytes before unzipping, so the array can be garbage
        // collected.
        content = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(dir + "zipFile.zip");
            new ZipUtil().unZipIt(fis, dir, null);
            fis.close();
        } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_INF, "Problem when unzipping: " + t, t);
            // Any read or extraction failure becomes an Error, which stops the remaining files of
            // the item.
            throw new Error("Problem when unzipping: " + filePath, t);
        } finally {
            try {
                fis.close();
            } catch (Throwable t2) {
            }
        }
    }

}
