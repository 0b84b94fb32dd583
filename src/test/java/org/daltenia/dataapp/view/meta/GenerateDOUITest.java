/*
 * Drives the GenerateDO page from start to end against a freshly made product table. A
 * generatedoinfo.xml that names a package and a source directory is put on the context class
 * loader, and the page is opened as a layout-editor preview. The page is then walked in a user's
 * order: choose the schema, choose the table, load the columns, generate, save. The saved sources
 * are compiled into a temporary class folder, loaded, and used to store a row and read it back.
 * Last, the base directory is pointed at a file, so the next save fails.
 */
package org.daltenia.dataapp.view.meta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.daltenia.ccee.db.DBAction;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.dataapp.logic.meta.TableColumn;
import org.daltenia.jsfserver.defaultscreens.OKPopup;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeItem;
import org.daltenia.jsfserver.managedbean.DefaultDispatcher;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The GenerateDO page in the layout editor's preview on table product: the project's class path
 * holds generatedoinfo.xml; the generated DO and DC are saved, compiled and write a row.
 */
class GenerateDOUITest
{
    /**
     * JUnit makes a new directory for the test and removes it afterwards; the XML, the generated
     * sources and the compiled classes all live below it.
     */
    @TempDir
    Path m_dir;

    @Test
    void generatesSavesAndCompilesDOAndDCOfATable() throws Exception
    {
        new DBAction()
        {
            @Override
            protected void run() throws Exception
            {
                // Dropping first lets the test run again against a database that still holds the
                // table from a previous run.
                createStatement("DROP TABLE IF EXISTS public.product").execute();
                createStatement("CREATE TABLE public.product(id varchar(10) primary key, title varchar(50), price numeric(8,2))").execute();
            }
        };
        Path res = Files.createDirectories(m_dir.resolve("res"));
        Files.writeString(res.resolve("generatedoinfo.xml"), "<generatedoinfo><packageName>shop.products</packageName><javaBaseDirectory>"
                + m_dir.resolve("src") + "</javaBaseDirectory></generatedoinfo>");
        // A loader over res makes generatedoinfo.xml a class-path resource; its parent is the
        // test's own loader, so every other class still resolves.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { res.toUri().toURL() }, getClass().getClassLoader()));
        // The dialog session and the preview flag are set before the page bean is fetched, because
        // the bean is looked up through that session.
        HttpSessionAccess.setCurrentDialogSession(new HttpSessionAccess.SimpleSession("generatedo"));
        HttpSessionAccess.setInLayoutEditorPreview(true);

        GenerateDOUI ui = (GenerateDOUI) DefaultDispatcher.getDialogSessionInstance().getPageBean("GenerateDOUI");
        assertNotNull(ui.getSchemasVVB().getValidValueByValue("public"));
        ui.setSelectedSchema("public");
        // The entry for table product shows its schema, "public", as text, not the table name.
        assertEquals("public", ui.getTablesVVB().getValidValueByValue("product").getText());
        ui.setSelectedTable("product");
        ui.onTableSelected(null);
        List<String> columns = new ArrayList<>();
        for (FIXGRIDTreeItem item : ui.getTableColumns().getRootNode().getChildNodes())
        {
            TableColumn c = ((GenerateDOUI.TableColumnNode) item).getTableColumn();
            // Key columns get a trailing "*", so the primary key id becomes "id*" and the list
            // checked below also fixes the column order.
            columns.add(c.getName() + (c.isKey() ? "*" : ""));
        }
        assertEquals(List.of("id*", "title", "price"), columns);

        // Generating only fills the two source strings; nothing is written to disk until onSave.
        ui.onGenerateDO(null);
        assertTrue(ui.getGeneratedBeanFile().contains("public class DOProduct"), ui.getGeneratedBeanFile());
        assertTrue(ui.getGeneratedContextFile().contains("public class DCProduct extends DCDataContext<DOProduct>"), ui.getGeneratedContextFile());
        ui.setSaveContext(true);
        ui.onSave(null);
        // An empty popup list means the save went through; the final check also relies on it,
        // because it reads popup 0 as the save error.
        assertTrue(OKPopup.findOpenPopups().isEmpty());

        // Package shop.products becomes the folders shop/products below the javaBaseDirectory
        // given in the XML.
        Path src = m_dir.resolve("src/shop/products");
        // A return of 0 means both files compiled; the test's own class path lets the generated
        // code resolve the framework types, and -proc:none skips annotation processing.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-proc:none", "-nowarn", "-d", m_dir.resolve("classes").toString(),
                "-cp", System.getProperty("java.class.path"), src.resolve("DOProduct.java").toString(), src.resolve("DCProduct.java").toString()));
        try (URLClassLoader cl = new URLClassLoader(new URL[] { m_dir.resolve("classes").toUri().toURL() }, getClass().getClassLoader()))
        {
            Class<?> doClass = cl.loadClass("shop.products.DOProduct");
            Object product = doClass.getConstructor().newInstance();
            doClass.getMethod("setId", String.class).invoke(product, "P1");
            doClass.getMethod("setTitle", String.class).invoke(product, "Teapot");
            doClass.getMethod("setPrice", BigDecimal.class).invoke(product, new BigDecimal("19.90"));
            // The data context is built around the filled bean through the constructor that takes
            // the bean class.
            Object dc = cl.loadClass("shop.products.DCProduct").getConstructor(doClass).newInstance(product);
            dc.getClass().getMethod("save").invoke(dc);
            // The row is read back through the framework with the condition id = P1, so the title
            // proves that save wrote to the table.
            Object read = DOFWSql.queryOne(doClass, new Object[] { "id", "=", "P1" });
            assertEquals("Teapot", doClass.getMethod("getTitle").invoke(read));
        }

        // a package folder that can't be made: the page shows the problem in a popup
        ui.setJavaBaseDirectory(src.resolve("DOProduct.java").toString());
        // src/shop/products/DOProduct.java is a regular file, so no package folders can be created
        // below it.
        ui.onSave(null);
        assertEquals("Error save file", OKPopup.findOpenPopups().get(0).getModalPopup().getTitle());
    }
}
