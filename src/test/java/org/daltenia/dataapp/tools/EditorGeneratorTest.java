/*
 * Runs the editor generator end to end on the test application's customer in two ways: through its
 * main command with a comma-separated list of alternating keys and values, and through the
 * layout-editor plug-in's fields and generate actions. The command test checks which files appear
 * under src/main and compiles the generated Java with the system compiler against the test class
 * path. It then loads the detail UI from the compiled classes and reruns the command, which must
 * report every file as already existing. The plug-in test sets each field value followed by a
 * flush event, as the host would, then generates detail and edit-grid artifacts and reads the
 * status bar. Both tests write only below a per-test temporary directory.
 */
package org.daltenia.dataapp.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.daltenia.dataapp.DataApp;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceBase;
import org.daltenia.dataapp.view.meta.EditorPluginBeanFunctions;
import org.daltenia.editor.tools.CCToolSet;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.elements.events.BaseActionEventFlush;
import org.daltenia.jsfserver.util.ENUMFileMode;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * EditorGenerator on the test app's customer: by its command and by its layout-editor plug-in.
 */
class EditorGeneratorTest
{
    /**
     * Fully qualified entity class passed as the command's first argument and as the plug-in's
     * entity class name.
     */
    static final String CUSTOMER = "testapp.data.entities.DOCustomer";

    /**
     * JUnit gives each test its own empty directory, so files from one test never make the other's
     * existence checks pass.
     */
    @TempDir
    Path m_dir;

    @Test
    void commandWritesCompilingEditorsIntoTheGivenPackageAndKeepsExistingFiles() throws Exception
    {
        // Read as key,value pairs: the gen flags pick the artifacts, paramPackageBase shop roots
        // every package at shop, and paramNameOfDetailPart Address yields the extra
        // DOCustomerAddressUI.java and DOCustomerAddress.xml in the list below.
        String content = "genController,true,genListController,true,genDetailEditorUI,true,genDetailEditorXML,true,"
                         + "genListEditorUI,true,genListEditorXML,true,genDataContext,true,paramPackageBase,shop,"
                         + "genDetailPartEditorUI,true,genDetailPartEditorXML,true,paramNameOfDetailPart,Address";
        // The metadata id is set before the runtime starts up, so the runtime comes up with the
        // test application's metadata.
        System.setProperty("dataapp_metadataid", "testapp");
        new DataApp().startUp();
        // Arguments are entity class, project root and the generation content; output lands below
        // the root's src/main.
        EditorGenerator.main(new String[] { CUSTOMER, m_dir.toString(), content });

        String[] files = { "java/shop/logic/controller/DOCustomerController.java", "java/shop/logic/controller/DOCustomerListController.java",
                "java/shop/logic/entities/DCCustomer.java", "java/shop/view/DOCustomerDetailUI.java", "java/shop/view/DOCustomerListUI.java",
                "java/shop/view/DOCustomerBeanGridUI.java", "java/shop/view/preview/DOCustomerBeanGridUI_PREV.java",
                "java/shop/view/preview/DOCustomerDetailUI_PREV.java", "resources/shop/view/DOCustomerDetail.xml",
                "resources/shop/view/DOCustomerList.xml", "resources/shop/view/DOCustomerBeanGrid.xml",
                "java/shop/view/DOCustomerAddressUI.java", "resources/shop/view/DOCustomerAddress.xml" };
        // Each file is checked on its own, with its path as the failure message.
        for (String f : files)
            assertTrue(Files.isRegularFile(m_dir.resolve("src/main/" + f)), f);
        String detail = Files.readString(m_dir.resolve("src/main/resources/shop/view/DOCustomerDetail.xml"));
        // Generated layout and generated UI class must agree on names: the detail XML binds the
        // name field through the adapters of DOCustomerDetailUI.
        assertTrue(detail.contains("adapterbinding=\"#{d.DOCustomerDetailUI.adapters.name}\""), detail);
        assertTrue(Files.readString(m_dir.resolve("src/main/resources/shop/view/DOCustomerList.xml")).contains("propertyName:name;title:name"));

        // -proc:none skips annotation processing, classes go to a separate output folder, and the
        // test's own class path lets the generated code resolve runtime and test application
        // classes.
        List<String> args = new ArrayList<>(List.of("-proc:none", "-nowarn", "-d", m_dir.resolve("classes").toString(), "-cp",
                System.getProperty("java.class.path")));
        // Files.walk keeps directory handles open, so its stream is closed by try-with-resources.
        try (Stream<Path> s = Files.walk(m_dir.resolve("src/main/java")))
        {
            args.addAll(s.map(Path::toString).filter(p -> p.endsWith(".java")).collect(Collectors.toList()));
        }
        // The compiler returns 0 only when every generated source compiles; null streams fall back
        // to the standard console streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        // A dialog session is made current before the generated UI bean is constructed.
        HttpSessionAccess.setCurrentDialogSession(new HttpSessionAccess.SimpleSession("editordetail"));
        // The test class loader is the parent, so the compiled shop classes see the runtime and
        // test application classes; the loader is closed afterwards.
        try (URLClassLoader cl = new URLClassLoader(new URL[] { m_dir.resolve("classes").toUri().toURL() }, getClass().getClassLoader()))
        {
            // the customer has a class mapping: its detail edits it in the mapped data context, as the mapped controller expects
            EditorBeanInstanceBase<?> ui = (EditorBeanInstanceBase<?>) cl.loadClass("shop.view.DOCustomerDetailUI").getConstructor().newInstance();
            // The detail's data context is the test application's mapped DCCustomer, not the
            // shop.logic.entities.DCCustomer generated above.
            assertEquals("testapp.data.datacontexts.DCCustomer", ui.getDataContext().getClass().getName());
        }

        // The original console stream is kept so the finally block can restore it even if the
        // generator throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            EditorGenerator.main(new String[] { CUSTOMER, m_dir.toString(), content });
        }
        finally
        {
            System.setOut(out);
        }
        // On the second run each of the 13 expected files must produce exactly one "File already
        // exists: " line; the full captured output is the failure message.
        assertEquals(files.length, printed.toString().lines().filter(l -> l.startsWith("File already exists: ")).count(), printed.toString());
    }

    @Test
    void pluginGeneratesIntoTheUsersPackagesWithSuccess() throws Exception
    {
        HttpSessionAccess.setCurrentDialogSession(new HttpSessionAccess.SimpleSession("editorplugin"));
        ProjectInfo projectInfo = new ProjectInfo();
        // The nanoTime suffix gives each run a project name not used before in the same JVM.
        projectInfo.setName("shop" + System.nanoTime());
        projectInfo.setProjectdirectory(m_dir.toString());
        projectInfo.setJavasourcedirectory(m_dir.resolve("src/main/java").toString());
        projectInfo.setPropertyfilesdirectory(m_dir.resolve("src/main/resources").toString());
        // Both design-time loaders are the test class loader, so the plug-in can load the test
        // application's entity classes by name.
        projectInfo.updateCurrentDesignTimeClassLoaders(getClass().getClassLoader(), getClass().getClassLoader());
        CCToolSet toolSet = new CCToolSet(projectInfo, "stubs/toolset");
        EditorPluginBeanFunctions plugin = toolSet.loadPlugin(new EditorPluginBeanFunctions());
        toolSet.openPage(ENUMFileMode.SOURCES, "/shop/view/DOCustomerDetail.xml");

        // the user types into the fields: the host sets each value and flushes it
        plugin.setEntityClassName(CUSTOMER);
        // Each setter is followed by its action with a flush event, the order the host keeps when
        // a user edits a field.
        plugin.onEntityClassNameAction(new BaseActionEventFlush(plugin, 0, false));
        plugin.setPackageLogic("shop");
        plugin.onPackageLogicAction(new BaseActionEventFlush(plugin, 0, false));
        plugin.setPackageView("shop.ui");
        plugin.onPackageViewAction(new BaseActionEventFlush(plugin, 0, false));
        // Only two artifacts are requested; the view package shop.ui moves the XML to
        // shop/ui/view, while the controller stays under shop/logic/controller from the logic
        // package.
        plugin.getGenerateInfo().put("genController", "true");
        plugin.getGenerateInfo().put("genDetailEditorXML", "true");
        plugin.onGenerateAction(null);
        assertEquals("Generation was executed.", Statusbar.getLastMessage());
        assertTrue(Files.isRegularFile(m_dir.resolve("src/main/java/shop/logic/controller/DOCustomerController.java")));
        assertTrue(Files.isRegularFile(m_dir.resolve("src/main/resources/shop/ui/view/DOCustomerDetail.xml")));

        // The second generation reuses the package values; the owning data context DCOrder and its
        // property lines describe order lines as a part of an order.
        plugin.setEntityClassName("testapp.data.entities.DOOrderLine");
        plugin.setOwningDataContextClassName("testapp.data.datacontexts.DCOrder");
        plugin.setOwningDataContextPropertyName("lines");
        // The edit-grid generation reads its own flag map, separate from getGenerateInfo.
        plugin.getGenerateEditGridInfo().put("genListController", "true");
        plugin.onGenerateEditGridAction(null);
        assertEquals("Generation was executed.", Statusbar.getLastMessage());
        // The list controller goes to the logic package, the bean grid UI to the view package
        // shop.ui.
        assertTrue(Files.isRegularFile(m_dir.resolve("src/main/java/shop/logic/controller/DOOrderLineListController.java")));
        assertTrue(Files.isRegularFile(m_dir.resolve("src/main/java/shop/ui/view/DOOrderLineBeanGridUI.java")));
    }
}
