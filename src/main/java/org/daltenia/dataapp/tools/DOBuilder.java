/*
 * Generates Java source for a data object class and its context class from a database table's
 * column metadata. Package, exclude pattern, base directory and class-name format come from a
 * GenerateDOInfo or from generatedoinfo.xml resources, and the schema comes from the config value
 * "db_schema". A caller sets the table and base name and derives the class names with
 * updateClassName and updateContextClassName. The caller then reads and filters the columns,
 * builds a placeholder map with createReplacements and fills the templates through
 * DOBuilderGenerator. Finally it writes the results to the paths from getBeanFileName and
 * getContextFileName.
 */
package org.daltenia.dataapp.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.daltenia.ccee.config.Config;
import org.daltenia.dataapp.logic.meta.DBColumn;
import org.daltenia.dataapp.logic.meta.MetaDataProviderFactory;
import org.daltenia.dataapp.logic.meta.TableColumn;
import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.JAXBManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class DOBuilder implements IDOBuilderConstants
{

    String m_className;
    String m_packageName;
    String m_javaBaseDirectory;
    String m_contextClassName;

    /**
     * The converted base name replaces %s, so "DO%s" puts DO in front of it.
     */
    String m_classNameFormat = "DO%s";
    /**
     * Regular expression to exclude table columns
     */
    String m_excludeColumnsPattern;
    String m_table;
    String m_baseName;
    String m_schema;
    String m_contextClassNameFormat = "DC%s";
    Map<String, String> m_replacements = new HashMap<>();

    /**
     * The generator is protected and created in initGenerator, so a subclass can supply a
     * different one; the constructor calls initGenerator before any other use.
     */
    protected DOBuilderGenerator m_generator;

    public static String TAB = "    ";
    public static char UNDERSCORE = '_';

    public DOBuilder()
    {
        initGenerator();
    }

    protected void initGenerator()
    {
        m_generator = new DOBuilderGenerator();

    }

    /**
     * Copies the four settings from a non-null config and ignores null. The class-name format is
     * assigned to the field directly, so className is not recomputed; call updateClassName
     * afterwards.
     */
    public void loadConfiguration(GenerateDOInfo config)
    {
        if (config != null)
        {
            m_packageName = config.getPackageName();
            m_excludeColumnsPattern = config.getExcludeColumnsPattern();
            m_javaBaseDirectory = config.getJavaBaseDirectory();
            m_classNameFormat = config.getClassNameFormat();
        }
    }

    public void loadConfigurationFromRessourceFile()
    {
        // Every generatedoinfo.xml visible to the current class loader is read in order. Each
        // parsed file overwrites all four settings, so the last readable one wins, and a resource
        // that fails to read or parse is skipped without notice.
        List<URL> paths = new ClassloaderReader(HotDeployManager.currentClassLoader()).readResourcePaths("generatedoinfo.xml", false);
        for (URL path : paths)
        {
            try
            {
                String xml = new ClassloaderReader(HotDeployManager.currentClassLoader()).readURLContentAsUTF8(path, false);
                GenerateDOInfo info = (GenerateDOInfo) JAXBManager.unmarshal(xml, GenerateDOInfo.class);
                if (info != null)
                {
                    m_packageName = info.getPackageName();
                    m_excludeColumnsPattern = info.getExcludeColumnsPattern();
                    m_javaBaseDirectory = info.getJavaBaseDirectory();
                    m_classNameFormat = info.getClassNameFormat();
                }
            }
            catch (Exception e)
            {
            }
        }
        // The schema is taken from configuration even when no resource was found.
        m_schema = Config.getConfigValue("db_schema");
    }

    public List<DBColumn> getColumns() throws Exception
    {

        // Schema and table must be set first; the factory chooses the metadata provider on each
        // call.
        return MetaDataProviderFactory.getMetaDataProvider().getColumns(getSchema(), getTable());

    }

    public String getContextClassName()
    {
        return m_contextClassName;
    }

    public void setContextClassName(String contextClassName)
    {
        this.m_contextClassName = contextClassName;
    }

    /**
     * The base name must be set. Its first character is upper-cased and the result is converted by
     * underscore2Camelcase before it is inserted into the context format, which defaults to
     * "DC%s".
     */
    public void updateContextClassName()
    {
        String contextClassNameFormat = getContextClassNameFormat();
        setContextClassName(String.format(contextClassNameFormat,
                m_generator.underscore2Camelcase(DOBuilderGenerator.upperFirstCharacter(getBaseName()))));
    }

    public String getClassName()
    {
        return m_className;
    }

    public void setClassName(String className)
    {
        this.m_className = className;
    }

    public void updateClassName()
    {
        String classNameFormat = getClassNameFormat();
        setClassName(
                String.format(classNameFormat, m_generator.underscore2Camelcase(DOBuilderGenerator.upperFirstCharacter(getBaseName()))));
    }

    public String getPackageName()
    {
        return m_packageName;
    }

    public void setPackageName(String packageName)
    {
        this.m_packageName = packageName;
    }

    public String getJavaBaseDirectory()
    {
        return m_javaBaseDirectory;
    }

    public void setJavaBaseDirectory(String javaBaseDirectory)
    {
        this.m_javaBaseDirectory = javaBaseDirectory;
    }

    public String getExcludeColumnsPattern()
    {
        return m_excludeColumnsPattern;
    }

    public void setExcludeColumnsPattern(String excludeColumnsPattern)
    {
        this.m_excludeColumnsPattern = excludeColumnsPattern;
    }

    public String getClassNameFormat()
    {
        return m_classNameFormat;
    }

    /**
     * Setting the format recomputes the class name at once, so the base name should be set before
     * this call.
     */
    public void setClassNameFormat(String classNameFormat)
    {
        this.m_classNameFormat = classNameFormat;
        updateClassName();
    }

    public String getTable()
    {
        return m_table;
    }

    public void setTable(String table)
    {
        this.m_table = table;
    }

    public String getBaseName()
    {
        return m_baseName;
    }

    public void setBaseName(String baseName)
    {
        this.m_baseName = baseName;
    }

    public String getSchema()
    {
        return m_schema;
    }

    public void setSchema(String schema)
    {
        this.m_schema = schema;
    }

    public String getContextClassNameFormat()
    {
        return m_contextClassNameFormat;
    }

    /**
     * As with the class-name format, changing the context format recomputes the context class name
     * from the current base name.
     */
    public void setContextClassNameFormat(String contextClassNameFormat)
    {
        this.m_contextClassNameFormat = contextClassNameFormat;
        updateContextClassName();
    }

    // create table column wrapper
    public List<TableColumn> createTableColumn(List<DBColumn> columns)
    {
        // The generator splits the exclude setting into patterns. Each column's selected flag is
        // whatever checkExcludePatterns returns for it, and its member name is rewritten through
        // transformMembername.
        String[] excludePatterns = m_generator.getExcludePatterns(m_excludeColumnsPattern);
        List<TableColumn> result = new ArrayList<>();
        for (DBColumn column : columns)
        {
            TableColumn tc = new TableColumn(column);
            tc.setSelected(m_generator.checkExcludePatterns(column, excludePatterns));
            tc.setMemberName(m_generator.transformMembername(tc.getMemberName()));
            result.add(tc);
        }
        return result;
    }

    public List<TableColumn> getTableColumns() throws Exception
    {
        return createTableColumn(getColumns());
    }

    public List<TableColumn> findSelectedTableColumns(List<TableColumn> columns) throws Exception
    {
        List<TableColumn> selectedTableColumns = new ArrayList<TableColumn>();
        for (TableColumn tableColumn : columns)
        {
            if (tableColumn.isSelected())
            {
                selectedTableColumns.add(tableColumn);
            }
        }
        return selectedTableColumns;
    }

    public List<TableColumn> findKeyTableColumns(List<TableColumn> columns) throws Exception
    {
        List<TableColumn> keyColumns = new ArrayList<TableColumn>();
        for (TableColumn tableColumn : columns)
        {
            // A key column counts only if it is also selected, so deselecting a key column drops
            // it from the home-object where clause built from this list.
            if (tableColumn.isSelected() && tableColumn.isKey())
            {
                keyColumns.add(tableColumn);
            }
        }
        return keyColumns;
    }

    public Map<String, String> createReplacements(List<TableColumn> columns, List<TableColumn> keyColumns)
    {
        // The TreeMap keeps placeholders sorted by key. @className@ and @doName@ both carry the
        // class name. All values are read from current state, so the class and context names must
        // be derived first.
        Map<String, String> replacements = new TreeMap<String, String>();
        replacements.put("@packageName@", getPackageName());
        replacements.put("@className@", getClassName());
        replacements.put("@baseName@", DOBuilderGenerator.upperFirstCharacter(getBaseName()));
        replacements.put("@imports@", m_generator.createImports(columns));
        replacements.put("@doentity@", m_generator.createDoentity(getSchema(), getTable(), getClassName()));
        
        replacements.put("@constants@", m_generator.createPropertyConstants(columns));
        
        replacements.put("@definitionsGetterSetter@", m_generator.createGetterSetterWithAnnotation(columns));
        replacements.put("@dcName@", getContextClassName());
        replacements.put("@doName@", getClassName());
        replacements.put("@tableName@", getTable());
        replacements.put("@whereForHomeObject@", m_generator.createWhereForHomeObject(getClassName(), keyColumns));
        return replacements;
    }

    public String generateBean(Map<String, String> replacements)
    {
        return generateBean("DOObject.java.template", replacements);
    }

    /**
     * The protected overloads let subclasses use other template names; the public ones fix the
     * default templates.
     */
    protected String generateBean(String templateFileName, Map<String, String> replacements)
    {
        return m_generator.generateContent(templateFileName, replacements);
    }

    public String generateContext(Map<String, String> replacements)
    {
        return generateContext("DCDataContextDOBuilder.java.template", replacements);
    }

    protected String generateContext(String templateFileName, Map<String, String> replacements)
    {
        return m_generator.generateContent(templateFileName, replacements);
    }

    public String getBeanFileName()
    {
        // Dots in the whole qualified name become slashes. Example: base directory "/src", package
        // "a.b" and class "DOX" give "/src/a/b/DOX.java".
        return m_javaBaseDirectory + "/" + (m_packageName + "." + m_className).replace('.', '/') + ".java";
    }

    public String getContextFileName()
    {
        return m_javaBaseDirectory + "/" + (m_packageName + "." + m_contextClassName).replace('.', '/') + ".java";
    }

    /**
     * Creates missing parent directories and writes the content as UTF8. It never throws: it
     * returns null on success, and otherwise the file name, a newline and the stack trace.
     */
    public String saveFile(String fileName, String fileContent)
    {
        try
        {
            FileManager.ensureDirectoryForFileExists(fileName);
            FileManager.writeTextFile(fileName, fileContent, "UTF8", true);

            return null;
        }
        catch (Throwable e)
        {
            return (String.format("%s\n%s", fileName, ValueManager.getStackstraceString(e)));
        }
    }

}
