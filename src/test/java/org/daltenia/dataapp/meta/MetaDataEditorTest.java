/*
 * Drives the metadata editor in-process, as a user would. `open` copies the test metadata into a
 * temp project as "shop", builds a `ProjectInfo` and tool set, starts the editor through the
 * plug-in and returns the page bean. The helpers select the customer entity and add a property
 * through the grid's actions. UI results are read from `Statusbar.getLastMessage` and
 * `YESNOPopup.findOpenPopups`. The tests cover validation, saving, reloading after an outside file
 * change, rejected input, closing with unsaved changes, and closed editors ignoring project
 * refreshes.
 */
package org.daltenia.dataapp.meta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.daltenia.dataapp.meta.dialogs.MetaDataDetail;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityBeanGrid;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityDetail;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyBeanGrid;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyDetail;
import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.beancreation.BCIPluginMetaDataBrowser;
import org.daltenia.dataapp.view.validation.ValidationResultOutput;
import org.daltenia.editor.tools.CCToolSet;
import org.daltenia.editor.tools.DMSGProjectRefreshed;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.defaultscreens.YESNOPopup;
import org.daltenia.jsfserver.messages.DialogMessageBus;
import org.daltenia.jsfserver.polling.LongPollingMgr;
import org.daltenia.jsfserver.polling.websocket.DefaultLongPollingWebSocket;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.workplace.Workpage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The metadata editor on a project "shop" (the test application's metadata), opened through the plug-in as the layout
 * editor does it; the driver clicks as the user.
 */
class MetaDataEditorTest
{
    /**
     * Project root, new for each test.
     */
    @TempDir
    Path m_dir;

    /**
     * The metadata file that `open` writes and that the tests compare against what the editor
     * saves.
     */
    Path m_file;

    CCToolSet m_toolSet;

    MetaDataDetail open() throws Exception
    {
        // Sets a dialog session for the current thread before any editor code runs.
        HttpSessionAccess.setCurrentDialogSession(new HttpSessionAccess.SimpleSession("meta"));
        m_file = m_dir.resolve("src/main/resources/ccda_metadata.xml");
        Files.createDirectories(m_file.getParent());
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("ccda_metadata.xml"))
        {
            // The id "testapp" becomes "shop" to match the project name, and every `type="LIST"`
            // element gets `partOfDbView="false"`.
            Files.writeString(m_file, new String(in.readAllBytes()).replace("\"testapp\"", "\"shop\"")
                    .replace("type=\"LIST\"", "type=\"LIST\" partOfDbView=\"false\""));
        }
        ProjectInfo projectInfo = new ProjectInfo();
        projectInfo.setName("shop");
        projectInfo.setProjectdirectory(m_dir.toString());
        projectInfo.setPropertyfilesdirectory(m_file.getParent().toString());
        projectInfo.setJavasourcedirectory(m_dir.resolve("src/main/java").toString());
        // `target/classes` does not exist in the temp project, and the platform loader as parent
        // sees none of the test's classpath, so the design-time loaders find no project classes.
        ClassLoader cl = new URLClassLoader(new URL[] { m_dir.resolve("target/classes").toUri().toURL() },
                ClassLoader.getPlatformClassLoader());
        projectInfo.updateCurrentDesignTimeClassLoaders(cl, cl);
        m_toolSet = new CCToolSet(projectInfo, "stubs/toolset");
        m_toolSet.loadPlugin(new BCIPluginMetaDataBrowser()).onStartMetaDataEditor(null);
        // The editor's workpage is registered under "MetaDataDetail/" plus the project name.
        return (MetaDataDetail) m_toolSet.findWorkpage("MetaDataDetail/shop").getPageBean();
    }

    static MetaDataPropertyBeanGrid customerProperties(MetaDataDetail mdd)
    {
        MetaDataEntityBeanGrid entities = (MetaDataEntityBeanGrid) mdd.getBeanGrids().get("entities");
        // Selecting the customer row makes its detail the selected bean detail; `get()` throws if
        // no row has the id "customer".
        entities.getGrid().getItems().stream().filter(i -> "customer".equals(i.getBean().getId())).findFirst().get().onRowSelect();
        return (MetaDataPropertyBeanGrid) ((MetaDataEntityDetail) entities.getSelectedBeanDetailUI()).getBeanGrids().get("properties");
    }

    static MetaDataPropertyDetail newProperty(MetaDataDetail mdd, String id)
    {
        MetaDataPropertyBeanGrid properties = customerProperties(mdd);
        properties.getFrame().onNewAction(null);
        // The new action appends a row, so the last row is the new property and is selected to
        // reach its detail.
        properties.getGrid().getItems().get(properties.getGrid().getItems().size() - 1).onRowSelect();
        MetaDataPropertyDetail detail = (MetaDataPropertyDetail) properties.getSelectedBeanDetailUI();
        detail.getAdapters().get("id").setPropertyValue(id);
        detail.getAdapters().get("text").setPropertyValue("Text of " + id);
        detail.getAdapters().get("dataType").setPropertyValue("name");
        return detail;
    }

    static List<String> ids(MetaDataPropertyBeanGrid grid)
    {
        // Sorted so the comparison does not depend on row order.
        return grid.getGrid().getItems().stream().map(i -> i.getBean().getId()).sorted().collect(Collectors.toList());
    }

    static long count(String s, String part)
    {
        // `part` is a regular expression, and the limit -1 keeps trailing empty pieces. Example:
        // "a<x>b<x>" split on "<x>" gives ["a", "b", ""], so 3 - 1 = 2 matches.
        return s.split(part, -1).length - 1;
    }

    @Test
    void openValidateSaveAndReloadAfterOutsideChange() throws Exception
    {
        MetaDataDetail mdd = open();
        assertTrue(mdd.isEditModeEdit(), "an existing metadata is edited");
        mdd.getFrame().onValidateAction(null);
        assertEquals("Data validated, no errors found.", Statusbar.getLastMessage());
        assertEquals("Id", mdd.getAdapters().get("id").getComponentLabeltext());

        MetaDataPropertyDetail email = newProperty(mdd, "email");
        assertEquals("Data type", email.getAdapters().get("dataType").getComponentLabeltext());
        mdd.getFrame().onSaveAction(null);
        assertEquals("Data saved.", Statusbar.getLastMessage());
        String saved = Files.readString(m_file);
        // The saved file holds exactly one `email` property, and the element counts show how the
        // editor writes the metadata.
        assertEquals(1, count(saved, "id=\"email\""));
        assertEquals(5, count(saved, "<dataType "));
        assertEquals(3, count(saved, "<entity "));
        assertEquals(10, count(saved, "<property "));
        // After saving, the editor reports no unsaved changes.
        assertFalse(mdd.getDataContext().checkIfContentWasChanged());

        // changed outside: the observer wakes the client, which calls the page's observer action; "yes" reloads
        Thread.sleep(20);
        Files.writeString(m_file, saved.replace("id=\"email\"", "id=\"phone\""));
        DefaultLongPollingWebSocket observer = LongPollingMgr.findConnection(mdd.getObserverURL());
        // Waits up to 50 × 100 ms, about five seconds, for the file observer to wake its
        // long-polling connection.
        for (int i = 0; i < 50 && !observer.checkIfWokenUp(); i++)
            Thread.sleep(100);
        assertTrue(observer.checkIfWokenUp(), "the outside change is noticed");
        // Calls the action the woken client would call, which asks whether to reload.
        mdd.onObserverAction(null);
        YESNOPopup question = YESNOPopup.findOpenPopups().get(0);
        assertTrue(question.getText().startsWith("File was updated outside"));
        question.answerYes();
        assertEquals("Reload was performed.", Statusbar.getLastMessage());
        // After the reload the customer shows the renamed `phone` property instead of `email`.
        assertEquals(List.of("id", "name", "phone"), ids(customerProperties(mdd)));
        assertFalse(Files.exists(m_dir.resolve("src/main/java")), "opening and reloading generate nothing");
        // Closes the workpage so the editor does not stay open after the test.
        m_toolSet.getContentArea().closeWorkpage(m_toolSet.findWorkpage("MetaDataDetail/shop"));
    }

    @Test
    void invalidInputIsNotSavedAndCloseWithChangesAsks() throws Exception
    {
        MetaDataDetail mdd = open();
        String before = Files.readString(m_file);

        // "select" is a reserved SQL word, so saving stops with a validation info naming the
        // property and its `id` field.
        MetaDataPropertyDetail select = newProperty(mdd, "select");
        mdd.getFrame().onSaveAction(null);
        assertEquals("This name is not allowed because it is a reserved SQL word., Object: Property (select), Properties: id",
                ValidationResultOutput.junit_buildStringFromInfo(mdd.getCurrentValidationResult().getInfos().get(0)));
        assertTrue(select.getAdapters().get("id").getComponentTooltip().contains("reserved SQL word"));
        select.getAdapters().get("id").setPropertyValue("Email");
        mdd.getFrame().onSaveAction(null);
        assertTrue(select.getAdapters().get("id").getComponentTooltip().startsWith("Value Email does not match the pattern"));
        // Neither rejected id was written: the file is byte for byte as before.
        assertEquals(before, Files.readString(m_file));

        // An empty metadata id marks the general tab as having errors, while the data types tab
        // stays OK.
        mdd.getAdapters().get("id").setPropertyValue("");
        mdd.getFrame().onValidateAction(null);
        assertTrue(mdd.getAdapters().get("id").getComponentTooltip().startsWith("Value must be set"));
        // the tabs' error state is read from the page: the id field is on the general tab
        assertEquals(ENUMEditorStatus.ERROR, mdd.findAreaStatus("TAB_GENERAL"));
        assertEquals(ENUMEditorStatus.OK, mdd.findAreaStatus("TAB_DATATYPES"));

        Workpage workpage = m_toolSet.findWorkpage("MetaDataDetail/shop");
        // With unsaved changes `closeWorkpage` returns false and opens a yes/no popup. "No" keeps
        // the editor open, and "yes" closes it without saving.
        assertFalse(m_toolSet.getContentArea().closeWorkpage(workpage));
        YESNOPopup.findOpenPopups().get(0).answerNo();
        assertNotNull(m_toolSet.findWorkpage("MetaDataDetail/shop"));
        m_toolSet.getContentArea().closeWorkpage(workpage);
        YESNOPopup.findOpenPopups().get(0).answerYes();
        assertNull(m_toolSet.findWorkpage("MetaDataDetail/shop"));
        assertEquals(before, Files.readString(m_file));

        // the closed editors no longer react to a refresh of their project
        List<String> asked = new ArrayList<>();
        // Records the project name each time an editor asks it for a class loader; an open editor
        // of "shop" reacting to the refresh would add an entry.
        ProjectInfo refreshed = new ProjectInfo()
        {
            @Override
            public ClassLoader getCurrentDesignTimeIndependentClassLoader()
            {
                asked.add(getName());
                return null;
            }
        };
        refreshed.setName("shop");
        DialogMessageBus.instance().publishMessage(new DMSGProjectRefreshed(refreshed));
        // The list is empty, so no closed editor reacted to the refresh.
        assertEquals(List.of(), asked);
    }
}
