/*
 * Runs the generator command on a copy of the test metadata in a temp project directory and checks
 * the produced files and SQL. The first test then compiles every generated Java source with the
 * system compiler against the test classpath. The second test removes a data type and checks that
 * generation stops with the innermost cause "Value must be set".
 */
package org.daltenia.dataapp.logic.beancreation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Generation of the shared test app (src/test/resources/ccda_metadata.xml, id "testapp") into a
 * project directory, as the generator command does it.
 */
class BCIGeneratorALLTest
{
    /**
     * New directory per test, used as the project root passed to the generator.
     */
    @TempDir
    Path m_dir;

    @Test
    void generatesTheAppAndTheSourcesCompile() throws Exception
    {
        // Inserts an auto-increment number property `visits` in front of each `name` property, to
        // check how an auto-increment column appears in the SQL.
        writeMetaData(readTestMetaData().replace("<property id=\"name\"",
                "<property id=\"visits\" text=\"Visits\" dataType=\"number\" autoIncrement=\"true\" sequence=\"3\"/><property id=\"name\""));

        // Arguments are the metadata id and the project directory.
        BCIGeneratorALLCaller.main(new String[] { "testapp", m_dir.toString() });

        for (String f : new String[] {
                "src/main/resources/bcigen/testapp/sql/ccee_dbcreatetables.sql",
                "src/main/resources/ccdispatcherinfo.xml",
                "src/main/resources/testapp/view/dialogs/OrderDetail.xml",
                "src/main/java/testapp/view/dialogs/generated/OrderDetail_GENERATED.java",
                "src/main/java/testapp/data/datacontexts/generated/DCOrder_GENERATED.java",
                "src/main/java/testapp/logic/authority/AROrderAccess.java" })
            assertTrue(Files.isRegularFile(m_dir.resolve(f)), f);
        assertTrue(Files.readString(m_dir.resolve("src/main/resources/bcigen/testapp/sql/ccee_dbcreatetables.sql"))
                .contains("CREATE TABLE TABOrderLine"));
        // an auto increment column is added as serial; serial is no type to change a column to
        String sql = Files.readString(m_dir.resolve("src/main/resources/bcigen/testapp/sql/ccee_dbcreatetables.sql"));
        assertTrue(sql.contains("ADD COLUMN visits serial;") && !sql.contains("TYPE serial"), sql);
        // entities that are not marked transient keep their persistent code
        assertTrue(Files.readString(m_dir.resolve("src/main/java/testapp/view/dialogs/generated/OrderLineBeanGrid_GENERATED.java"))
                .contains("\n    public OrderLineListController getListController()"));

        // `-proc:none` turns off annotation processing, and the test's own classpath provides the
        // framework classes the generated code refers to. The classes go to a separate directory
        // inside the temp project.
        List<String> args = new ArrayList<>(List.of("-proc:none", "-nowarn", "-d", m_dir.resolve("classes").toString(),
                "-cp", System.getProperty("java.class.path")));
        try (Stream<Path> s = Files.walk(m_dir.resolve("src/main/java")))
        {
            args.addAll(s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // The null streams mean the standard in, out and err streams; a result of 0 means every
        // file compiled.
        assertEquals(0, javac.run(null, null, null, args.toArray(new String[0])));
    }

    @Test
    void propertyWithoutDataTypeStopsWithValueMustBeSet() throws Exception
    {
        // Removes every `dataType="date"` attribute, so `orderDate` of `order` is left without a
        // data type.
        writeMetaData(readTestMetaData().replace(" dataType=\"date\"", ""));

        Error e = assertThrows(Error.class, () -> BCIGeneratorALLCaller.main(new String[] { "testapp", m_dir.toString() }));
        Throwable cause = e;
        // The Error wraps the real cause, so the loop walks the cause chain down to the innermost
        // exception, whose message is checked.
        while (cause.getCause() != null)
            cause = cause.getCause();
        assertTrue(cause.getMessage().startsWith("Value must be set: order"), cause.getMessage());
    }

    String readTestMetaData() throws Exception
    {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("ccda_metadata.xml"))
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    void writeMetaData(String xml) throws Exception
    {
        // Written where a project keeps its metadata, since the generator reads it from there.
        Path file = m_dir.resolve("src/main/resources/ccda_metadata.xml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, xml);
    }
}
