/*
 * Generates Java source for the parent class of a data context, and optionally a matching
 * interface, from an XML descriptor unmarshalled into a GenDC. The descriptor arrives in one of
 * two ways. It is read from a hand-written source file, where the XML sits between GEN_START and
 * GEN_END and the class and package names are scraped from the source text. Or it is passed in
 * with fully qualified names and BCIMetaData. generateCode loads a template through the
 * classloader and replaces each @...@ placeholder with a section built by iterating the
 * GenDCContent entries in order. updateBCIMetaData works in the other direction and rewrites the
 * embedded entities of a metadata model from those contents.
 */
package org.daltenia.dataapp.tools.datacontext;

import java.util.List;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.xml.JAXBUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.tools.DOBuilderGenerator;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class DCParentClassGenerator
{
  /**
   * The XML descriptor lives inside a Java block comment opened and closed by these markers;
   * isolateXML returns only the text strictly between them.
   */
  static final String GEN_START = "/* DATACONTEXTDESCRIPTOR begin";
  static final String GEN_END = "DATACONTEXTDESCRIPTOR end */";

  static final String DIRECT_STRING = "String(";

  /**
   * Path of the hand-written data context source; the second constructor leaves it null, which
   * changes where saveInterfaceCode writes and makes error messages show null.
   */
  String m_dcSourceFileName;

  String m_outputDirName;

  String m_templateDirPath;

  /**
   * Parsed descriptor; every section builder walks its contents list in order, so generated
   * members appear in the order the contents are declared.
   */
  GenDC m_genDC;

  String m_entitySimpleClassName;

  String m_entityPackageName;

  /**
   * Fully qualified base class for the generated class; findEntityMetaData defaults it to
   * DCDataContext when the descriptor names none.
   */
  String m_dataContextBaseClassName;

  String m_dcSimpleClassName;

  String m_dcPackageName;

  /**
   * Simple name of the generated parent class, also used as the file name in saveCode.
   */
  String m_gdcSimpleClassName;

  String m_gdcPackageName;

  /**
   * Set only by the second constructor; the file-based constructor leaves it null, and
   * generateCode then leaves the import placeholders unreplaced.
   */
  BCIMetaData m_metaData;

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  public DCParentClassGenerator(String dcSourceFileName, String outputDirName, String templateDirPath)
  {
    //===========================================================================
    // read source file (java file) and analyze DATACONTEXTDESCRIPTOR section ...
    //===========================================================================
    m_dcSourceFileName = dcSourceFileName;
    m_outputDirName = outputDirName;
    m_templateDirPath = templateDirPath;
    // Fills the descriptor and all derived name fields from the source file; any failure there is
    // rethrown as an Error naming the file.
    readMetaDataFromSourceCode();
  }

  //***********************************************************************
  //                         work on working class generation
  //***********************************************************************
  public DCParentClassGenerator(GenDC generationInfo, String generationClassName,
      String dataContextClassName, String outputDirName, String templateDirPath, BCIMetaData metaData)
  {
    m_genDC = generationInfo;
    m_metaData = metaData;
    // Splits at the last dot, e.g. "a.b.Order" gives package "a.b" and simple name "Order"; a name
    // without a dot makes substring(0, -1) throw StringIndexOutOfBoundsException before the checks
    // in findEntityMetaData run.
    int index = m_genDC.getEntityClassName().lastIndexOf('.');
    m_entityPackageName = m_genDC.getEntityClassName().substring(0, index);
    m_entitySimpleClassName = m_genDC.getEntityClassName().substring(index + 1);

    int index1 = generationClassName.lastIndexOf('.');
    m_gdcPackageName = generationClassName.substring(0, index1);
    m_gdcSimpleClassName = generationClassName.substring(index1 + 1);

    int index2 = dataContextClassName.lastIndexOf('.');
    m_dcPackageName = dataContextClassName.substring(0, index2);
    m_dcSimpleClassName = dataContextClassName.substring(index2 + 1);

    m_outputDirName = outputDirName;
    m_templateDirPath = templateDirPath;

    // Repeats the entity name split with validation and sets the base class name, which
    // generateCode needs for its placeholder.
    findEntityMetaData();
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  public GenDC getMetaData()
  {
    // Returns the parsed descriptor, not the BCIMetaData held in m_metaData.
    return m_genDC;
  }

  //***********************************************************************
  // replaces the embedded entities of the entity in the given meta data
  // with the contents defined in the generation info
  //***********************************************************************
  public void updateBCIMetaData(BCIMetaData bciMetaData)
  {
    // A missing entity is fatal, because the embedded entity list to be replaced belongs to it.
    BCIEntity entity = BCIUtil.instance().findEntityForEntityClassName(bciMetaData, m_genDC.getEntityClassName() );
    if (entity == null) throw new Error ( "Could not find entity in BCIMetaData: " +  m_genDC.getEntityClassName() );
    new BCIEntity ();
    // An empty contents list leaves the entity's existing embedded entities untouched; otherwise
    // they are cleared and rebuilt from scratch.
    if ( m_genDC.getContents().size() > 0 )
    {
      entity.getEmbeddedEntities().clear();
      for ( GenDCContent content: m_genDC.getContents() )
      {
        BCIEmbeddedEntity ee = new BCIEmbeddedEntity ();
        // Copies matching properties from the content into the new embedded entity; the id and
        // entity reference are then overwritten explicitly.
        PojoManager.transferPojoIntoPojo(content, ee, false);
        ee.setId( content.getPropertyName() );
        BCIEntity embedded = BCIUtil.instance().findEntityForEntityClassName(bciMetaData, content.getEntityClassName() );
        if ( embedded == null ) throw new Error ("Could not find entity if BCIMetaData: " +  content.getEntityClassName() );
        // The embedded entity refers to the other entity by its metadata id, not by its class
        // name, so each content's entity must also exist in the metadata.
        ee.setEntity( embedded.getId() );
        // Each content becomes either a LIST or an OBJECT embedding, mirroring the list and
        // single-object code paths in the generated class.
        if ( content.getIsList() ) ee.setType( ENUMEmbeddedType.LIST ); else ee.setType( ENUMEmbeddedType.OBJECT );
        entity.getEmbeddedEntities().add( ee);
      }

    }
  }
  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  public void generateParentClass()
  {
    try
    {
      // The class file is always written; the interface is generated and written only when the
      // descriptor requests it.
      String code = generateCode();
      saveCode(code);
      if (m_genDC.getWithInterface())
      {
        String interfaceCode = generateInterfaceCode();
        saveInterfaceCode(interfaceCode);
      }
    }
    catch (Throwable t)
    {
      // Wraps every failure, including IO and template errors, in an Error that names the source
      // file (null when built from a GenDC).
      throw new Error("Problem during code generation for " + m_dcSourceFileName, t);
    }
  }

  //***********************************************************************
  // generates the code and only logs it, without writing any file
  //***********************************************************************
  public void generateParentClassNoSave()
  {
    try
    {
      // Re-reads the descriptor from the source file before generating, so edits made since
      // construction are picked up; this depends on m_dcSourceFileName being set.
      readMetaDataFromSourceCode();
      String code = generateCode();
      AppLog.L.log(AppLog.LL_INF, code);
    }
    catch (Throwable t)
    {
      throw new Error("Problem during code generation for " + m_dcSourceFileName, t);
    }
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private void readMetaDataFromSourceCode()
  {
    try
    {
      String javaSource = FileManager.readUTF8File(m_dcSourceFileName, true);
      String xml = isolateXML(javaSource);
      // JAXB maps the isolated XML onto GenDC; malformed XML ends up in the Error thrown below.
      m_genDC = (GenDC) JAXBUtil.unmarshalSimpleObject(xml, GenDC.class);

      // determine package and name of working DC (extending this one)
      m_dcSimpleClassName = findDataContextClassName(javaSource);
      m_dcPackageName = findDataContextPackageName(javaSource);

      // The generated parent lives in the same package as the data context and takes its name plus
      // "_GENERATED", e.g. "OrderDC" gives "OrderDC_GENERATED".
      m_gdcSimpleClassName = m_dcSimpleClassName + "_GENERATED";
      m_gdcPackageName = m_dcPackageName;

      findEntityMetaData();
    }
    catch (Throwable t)
    {
      throw new Error("Problem reading meta data from " + m_dcSourceFileName, t);
    }
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private void saveCode(String code)
  {
    AppLog.L.log(AppLog.LL_DBG, "++++++++++++++++++++++++++++++");
    AppLog.L.log(AppLog.LL_DBG, code);
    AppLog.L.log(AppLog.LL_DBG, "++++++++++++++++++++++++++++++");

    // Builds the path from the package, e.g. output "out", package "a.b" and class
    // "OrderDC_GENERATED" give "out/a/b/OrderDC_GENERATED.java".
    String fileName = m_outputDirName + "/" + m_gdcPackageName.replace(".", "/") + "/"
        + m_gdcSimpleClassName + ".java";
    fileName = ValueManager.encodeIntoValidFileName(fileName, false);
    fileName = ValueManager.encodeIntoValidFileName(fileName, false);

    // Creates the directory first so the write does not fail on a fresh output tree.
    FileManager.ensureDirectoryForFileExists(fileName);
    FileManager.writeUTF8FileIfContentChanged(fileName, code, true);
  }

  private void saveInterfaceCode(String code)
  {
    AppLog.L.log(AppLog.LL_DBG, "++++++++++++++++++++++++++++++");
    AppLog.L.log(AppLog.LL_DBG, code);
    AppLog.L.log(AppLog.LL_DBG, "++++++++++++++++++++++++++++++");

    // The interface file is written next to the source file, or into the output directory under
    // the data context package when there is no source file. For
    // example, "src/a/OrderDC.java" becomes "src/a/IOrderDC_GENERATED.java".
    String fileName = m_dcSourceFileName != null
        ? m_dcSourceFileName.replace(".java", "_GENERATED.java")
        : m_outputDirName + "/" + m_dcPackageName.replace(".", "/") + "/" + m_dcSimpleClassName
            + "_GENERATED.java";
    // Sanitises the file name before the "I" prefix is inserted below.
    fileName = ValueManager.encodeIntoValidFileName(fileName, false);
    // Adds the interface prefix only where the class name directly follows a "/", so a path with
    // no directory part or with other separators keeps the plain name.
    fileName = fileName.replace("/" + m_dcSimpleClassName + "_GENERATED.",
        "/I" + m_dcSimpleClassName + "_GENERATED.");
    FileManager.ensureDirectoryForFileExists(fileName);
    FileManager.writeUTF8FileIfContentChanged(fileName, code, true);
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String generateCode()
  {
    // String.replace substitutes every occurrence, so a placeholder may appear any number of times
    // in the template; @beanPackage@ and @entityPackage@ both receive the entity package.
    String code = readTemplate();
    code = code.replace("@gdcPackage@", m_gdcPackageName);
    code = code.replace("@gdcSimpleClassName@", m_gdcSimpleClassName);
    code = code.replace("@beanPackage@", m_entityPackageName);
    code = code.replace("@beanSimpleClassName@", m_entitySimpleClassName);
    code = code.replace("@dcPackage@", m_dcPackageName);
    code = code.replace("@dcSimpleClassName@", m_dcSimpleClassName);
    code = code.replace("@entityPackage@", m_entityPackageName);
    code = code.replace("@dataContextBaseClassName@", m_dataContextBaseClassName);

    // With an interface the class additionally names "IOrderDC_GENERATED, " (for data context
    // "OrderDC"); without one the placeholder disappears.
    String dataContextInterfaceClassWithComma = findDataContextInterfaceClassWithComma();
    code = code.replace("@dataContextInterfaceClassWithComma@", dataContextInterfaceClassWithComma);

    // Each section below is generated from the same contents list, and the sections reference each
    // other by name: DCKEY_ constants, updateKeys, readContent and deleteContent methods must line
    // up.
    String keySection = createKeySection();
    code = code.replace("@KEYSECTION@", keySection);

    String constantsSection = createConstantsSection();
    code = code.replace("@CONSTANTSSECTION@", constantsSection);

    String setGetSection = createSetGetSection();
    code = code.replace("@SETGETSECTION@", setGetSection);

    String containedObjectTypes = createContainedObjectTypes();
    code = code.replace("@CONTAINEDCONTENTTYPES@", containedObjectTypes);

    String transferKeysSection = createTransferKeysSection();
    code = code.replace("@TRANSFERKEYSSECTION@", transferKeysSection);

    String readContentSection = createReadContentSection();
    code = code.replace("@READCONTENTSECTION@", readContentSection);

    String checkIfLoadedContentSection = createCheckIfLoadedContentSection();
    code = code.replace("@CHECKIFLOADEDCONTENTSECTION@", checkIfLoadedContentSection);

    String updateKeysInNewObjectSection = createUpdateKeyInNewObjectSection();
    code = code.replace("@UPDATEKEYSINNEWOBJECTSECTION@", updateKeysInNewObjectSection);

    String saveSection = createSaveSection();
    code = code.replace("@SAVESECTION@", saveSection);

    String parentAccessSection = createParentAccessSection();
    code = code.replace("@PARENTACCESSIFEXCLUSIVELYEMBEDDED@", parentAccessSection);
    
    // The import placeholders are filled only when metadata is available; with the file-based
    // constructor they stay in the output as literal text.
    if (m_metaData != null)
    {
      code = code.replace("@allEntityPackages@",
          DataAppUtil.createImportPackagesCode(BCIUtil.instance().findAllEntityPackages(m_metaData)));
      code = code.replace("@allDataContextPackages@",
          DataAppUtil.createImportPackagesCode(BCIUtil.instance().findAllDataContextPackages(m_metaData)));
    }
    return code;
  }

  private String generateInterfaceCode()
  {
    // Uses the interface template, where @dataContextClass@ stands for the hand-written data
    // context's simple name.
    String code = readTemplateInterface();

    code = code.replace("@dcPackage@", m_dcPackageName);
    code = code.replace("@beanPackage@", m_entityPackageName);
    code = code.replace("@dataContextClass@", m_dcSimpleClassName);
    code = code.replace("@beanClass@", m_entitySimpleClassName);
    code = code.replace("@entityPackage@", m_entityPackageName);
    code = code.replace("@dataContextBaseClassName@", m_dataContextBaseClassName);

    // Reuses the setter/getter builder in interface mode, which emits only optional getter
    // declarations.
    String interfaceGetSection = createInterfaceGetSection();
    code = code.replace("@INTERFACEGETSECTION@", interfaceGetSection);

    return code;
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String findDataContextInterfaceClassWithComma()
  {
    // The trailing comma and space let the result be pasted straight in front of another type
    // name, and the empty string removes the entry entirely.
    if (m_genDC.getWithInterface())
      return "I" + m_dcSimpleClassName + "_GENERATED, ";
    else
      return "";
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createCheckIfLoadedContentSection()
  {
    StringBuffer sb = new StringBuffer();
    for (GenDCContent dcc : m_genDC.getContents())
    {
      // Example: property "orders" with key "Order" gives "public boolean checkIfOrdersLoaded() {
      // return checkIfLoaded(DCKEY_Order); }".
      String line = "    public boolean checkIf@prop@Loaded() { return checkIfLoaded(DCKEY_@dckeyName@); }\r\n";
      String name = getNameFromClassName(dcc.getEntityClassName());
      String dckeyName = calculateDckeyName(dcc);
      String propertyName = DOBuilderGenerator.upperFirstCharacter(dcc.getPropertyName());
      line = line.replace("@prop@", propertyName);
      line = line.replace("@name@", name);
      line = line.replace("@dckeyName@", dckeyName);
      sb.append(line);
    }
    return sb.toString();
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createUpdateKeyInNewObjectSection()
  {
    // Generated override that pushes the home object's keys into all contained objects; the
    // per-content blocks are spliced in at @UPDATE@.
    String code = "    @Override\r\n" + "    public void updateKeysOfContainedObjects()\r\n"
        + "    {\r\n" + "@UPDATE@" + "    }";

    StringBuffer sb = new StringBuffer();
    for (GenDCContent dcc : m_genDC.getContents())
    {
      String line = null;

      // List contents are fetched with getObjects(key,false,true) and every element gets its keys;
      // a single object is fetched with getObject(key,true), and the generated updateKeys method
      // skips a null bean.
      if (dcc.getIsList())
      {
        line = "        {\r\n"
            + "            List<@classname@> os =(List<@classname@>)getObjects(DCKEY_@dckeyName@,false,true);\r\n"
            + "            if (os != null)\r\n" + "                for (@classname@ o: os)\r\n"
            + "                    updateKeys@name@(o);\r\n" + "        }\r\n";
      }
      else
      {
        line = "        {\r\n"
            + "            @classname@ o =(@classname@)getObject(DCKEY_@dckeyName@,true);\r\n"
            + "            updateKeys@name@(o);\r\n" + "        }\r\n";
      }

      String classname = getNameFromClassName(dcc.getEntityClassName());
      String dckeyName = calculateDckeyName(dcc);
      // The called method name must equal the one declared by createTransferKeysSection, which
      // derives it with the same DataAppUtil.upperCaseFirst call.
      String name = DataAppUtil.upperCaseFirst(dcc.getPropertyName());

      line = line.replace("@classname@", classname);
      line = line.replace("@name@", name);
      line = line.replace("@dckeyName@", dckeyName);
      sb.append(line);
    }
    code = code.replace("@UPDATE@", sb.toString());
    return code;
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createContainedObjectTypes()
  {
    String codeBegin = "    @Override\r\n" + "    public DCKey[] getAllContainedContentTypes()\r\n"
        + "    {\r\n";
    String codeEnd = "    }\r\n";

    StringBuffer sb = new StringBuffer();
    sb.append(codeBegin);
    {
      // The counter omits the comma after the last key, e.g. three contents give commas after the
      // first two; no contents give an empty array.
      int counter = 0;
      sb.append("        return new DCKey[]\r\n");
      sb.append("        {\r\n");
      for (GenDCContent dcc : m_genDC.getContents())
      {
        String entityClassName = dcc.getEntityClassName();
        DataAppUtil.deriveSimpleClassName(entityClassName);

        String keyName = calculateDckeyName(dcc);
        sb.append("            DCKEY_" + keyName);

        if (counter != m_genDC.getContents().size() - 1)
        {
          sb.append(",\r\n");
        }
        else
        {
          sb.append("\r\n");
        }
        counter++;
      }
      sb.append("        };\r\n");
    }
    sb.append(codeEnd);
    return sb.toString();
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createReadContentSection()
  {
    // Combines the central dispatcher and delete method with the per-property read and delete
    // methods.
    String s1 = createReadContentSectionAll();
    String s2 = createReadContentSectionByProperty();
    return s1 + "\r\n" + s2;
  }

  private String createReadContentSectionAll()
  {
    // The generated readContent answers the home object key first, then the generated dispatcher,
    // and falls back to readContentImpl only when the NOTCOVERED_BYGENERATION sentinel comes back;
    // the default readContentImpl throws, so keys outside the descriptor need a hand-written
    // override.
    String code = "    @Override\r\n"
        + "    protected final Object readContent(DCKey contentType)\r\n" + "    {\r\n"
        + "        if (getHomeObjectContentType().equals(contentType))\r\n"
        + "            return getHomeObject();\r\n"
        + "        Object result = readContentGenerated(contentType);\r\n"
        + "        if (result == NOTCOVERED_BYGENERATION)\r\n"
        + "            result = readContentImpl(contentType);\r\n" + "        return result;\r\n"
        + "    }\r\n"
        + "    protected Object readContentImpl(DCKey contentType) { throw new Error(\"Missing implementation of method readContentImpl in data context implementation.\"); }\r\n"
        + "\r\n" + "    private Object readContentGenerated(DCKey contentType)\r\n" + "    {\r\n"
        + "@IFTHENELSE@" + "        return NOTCOVERED_BYGENERATION;\r\n" + "    }\r\n" + "\r\n"
        + "    @Override\r\n" + "    public void dbDeleteAssociatedObjects()\r\n" + "    {\r\n"
        + "@DELETE@" + "    }\r\n";

    StringBuffer sbIfThenElse = new StringBuffer();
    StringBuffer sbDelete = new StringBuffer();
    for (GenDCContent dcc : m_genDC.getContents())
    {
      String name = DataAppUtil.upperCaseFirst(dcc.getPropertyName());
      String dckeyName = calculateDckeyName(dcc);

      // The chain of ifs compares keys with equals and returns on the first match, so a key shared
      // by two contents always dispatches to the first.
      String line = "        if (DCKEY_@dckeyName@.equals(contentType)) return readContent@name@();\r\n";
      line = line.replace("@name@", name);
      line = line.replace("@dckeyName@", dckeyName);

      sbIfThenElse.append(line);

      // dbDeleteAssociatedObjects calls the delete method of every content in declaration order,
      // including the no-op ones for abstract reads.
      String line1 = "        deleteContent@name@();\r\n";
      line1 = line1.replace("@name@", name);
      line1 = line1.replace("@dckeyName@", dckeyName);
      sbDelete.append(line1);

    }
    code = code.replace("@IFTHENELSE@", sbIfThenElse.toString());
    code = code.replace("@DELETE@", sbDelete.toString());

    return code;
  }

  private String createReadContentSectionByProperty()
  {
    StringBuffer sb = new StringBuffer();
    for (GenDCContent dcc : m_genDC.getContents())
    {
      // Abstract-read contents are never queried from the database; see checkIfAbstractRead.
      boolean abstractRead = checkIfAbstractRead(dcc);

      String line = null;

      if (dcc.getIsList())
      {
        if (!abstractRead)
        {
          // Lists are queried only when the home object already exists in the database; otherwise
          // the content starts as an empty list.
          line = "    protected List<@classname@> readContent@name@()\r\n" + "    {\r\n"
              + "        if (checkIfObjectExistsInDB() == true)\r\n"
              + "            return DOFWSql.query(getDbContextName(),@classname@.class,new Object[] {@QUERYOBJECTS@}, new Object[] {@SORTOBJECTS@});\r\n"
              + "        else\r\n" + "            return new ArrayList<@classname@>();\r\n"
              + "    }\r\n";
        }
        else
        {
          // An abstract-read list is not declared abstract; it yields an empty list that the
          // context fills later, unlike the single-object case below.
          line = "    protected List<@classname@> readContent@name@() { return new ArrayList<@classname@>(); }\r\n";
        }
      }
      else
      {
        if (!abstractRead)
        {
          // Without createIfNotExists a new home object yields null, and an existing one yields at
          // most one queried row.
          if (dcc.getCreateIfNotExists() == false)
          { line = "    protected @classname@ readContent@name@()\r\n"
            + "    {\r\n"
            + "        if (isNew() == false)\r\n"
            + "            return DOFWSql.queryOne(getDbContextName(),@classname@.class,new Object[] {@QUERYOBJECTS@});\r\n"
            + "        else\r\n" + "            return null;"
            + "    }\r\n"; }
          else
          { line = "    protected @classname@ readContent@name@()\r\n"
              + "    {\r\n"
              + "        @classname@ result = null;\r\n"
              + "        if (isNew() == false)\r\n"
              + "            result = DOFWSql.queryOne(getDbContextName(),@classname@.class,new Object[] {@QUERYOBJECTS@});\r\n"
              + "        if (result == null)\r\n"
              + "        {\r\n"
              + "            result = new @classname@();\r\n"
              + "            updateKeys@name@(result);\r\n"
              + "            setObject(DCKEY_@propertyName@,result,true);\r\n"
              + "        }\r\n"
              + "        return result;\r\n"
              + "    }\r\n"; 
          }
        }
        else if (abstractRead)
        {
          // A single abstract-read object becomes an abstract method that the hand-written
          // subclass has to implement.
          line = "    protected abstract @classname@ readContent@name@();\r\n";
        }
      }

      // generate delete section
      if (!abstractRead)
      {
        // Deletion uses the same criteria as the read query, so it removes exactly the rows the
        // content would load.
        line = line
            + "    protected void deleteContent@name@() { DOFWSql.delete(getDbContextName(),@classname@.class,new Object[] {@QUERYOBJECTS@}); }\r\n";
      }
      else if (abstractRead)
      {
        line = line + "    protected void deleteContent@name@() {}\r\n";
      }

      String classname = getNameFromClassName(dcc.getEntityClassName());
      line = line.replace("@classname@", classname);
      line = line.replace("@propertyName@", calculateDckeyName(dcc));
      String name = DataAppUtil.upperCaseFirst(dcc.getPropertyName());
      line = line.replace("@name@", name);

      // resolve references back to the home object
      StringBuffer queryObjects = new StringBuffer();
      // Each mapping pair becomes a "\"field\",IS,value" triple joined by ",AND,", e.g.
      // orderId->id and kind->String(X) give
      // "\"orderId\",IS,getHomeObjectReadContentReference().getId(),AND,\"kind\",IS,\"X\"".
      List<ValueManager.NameValue> nvs = ValueManager.decodeComplexValueIntoList(dcc.getHomeEntityMapping());
      for (ValueManager.NameValue nv : nvs)
      {
        if (queryObjects.length() != 0)
          queryObjects.append(",AND,");
        String tLine = "\"@p1@\",IS,@p2@";
        tLine = tLine.replace("@p1@", nv.name);
        // Values written as String(...) are literals and are inlined in quotes; any other value
        // names a getter on the home object's read reference.
        if (nv.value.startsWith("String("))
        {
          tLine = tLine.replace("@p2@", "\"" + parseDirectValue(nv.value) + "\"");
        }
        else
        {
          tLine = tLine.replace("@p2@", "getHomeObjectReadContentReference().get"
              + DOBuilderGenerator.upperFirstCharacter(nv.value) + "()");
        }
        queryObjects.append(tLine);
      }

      // resolve sorting objects
      StringBuffer sortObjects = new StringBuffer();
      // Sorting is a CSV list where DESC and ASC stay bare tokens and everything else is quoted as
      // a field name, e.g. "date,DESC" gives "\"date\",DESC"; no sorting gives an empty array.
      if (dcc.getEntitySorting() != null)
      {
        String[] vals = ValueManager.decodeCSV(dcc.getEntitySorting());
        for (String val : vals)
        {
          if (sortObjects.length() > 0)
            sortObjects.append(",");
          if ("DESC".equals(val))
          {
            sortObjects.append("DESC");
          }
          else if ("ASC".equals(val))
          {
            sortObjects.append("ASC");
          }
          else
          {
            sortObjects.append("\"" + val + "\"");
          }
        }
      }

      // Both buffers are inserted as they stand; the list branch is the only one whose template
      // uses @SORTOBJECTS@.
      line = line.replace("@QUERYOBJECTS@", queryObjects);
      line = line.replace("@SORTOBJECTS@", sortObjects);

      sb.append(line);
    }
    return sb.toString();
  }

  /**
   * The content is read abstractly (not from the database) if the content definition
   * requests it or if the content's entity is transient.
   */
  protected boolean checkIfAbstractRead(GenDCContent dcc)
  {
    boolean result = false;
    try
    {
      if(dcc.getAbstractRead() ) result = true;
      
      // A transient entity forces an abstract read even when the content flag is false; an entity
      // missing from the metadata leaves the flag alone.
      BCIEntity entity = BCIUtil.instance().findEntityForEntityClassName(m_metaData, dcc.getEntityClassName() );
      if ( entity != null )
      {
        if (Boolean.TRUE.equals( entity.getIsTransient() ) ) result = true;
      }
    }
    catch (Throwable t)
    {
     // A failure is only logged, and the result computed so far is kept, e.g. true if the content
     // flag was already set before the lookup failed.
     AppLog.L.log( AppLog.LL_WAR, "Problem when checking if abstract read: " + dcc.getDataContextClassName() + ", " + dcc.getEntityClassName(), t );
    }
    return result;
  }
  
  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createTransferKeysSection()
  {
    StringBuffer sb = new StringBuffer();
    for (GenDCContent dcc : m_genDC.getContents())
    {
      // Uses the same mapping as the read query, but here each mapped field is copied onto the
      // bean with its setter.
      List<ValueManager.NameValue> nvs = ValueManager.decodeComplexValueIntoList(dcc.getHomeEntityMapping());
      String line = "    protected void updateKeys@name@(@classname@ bean)\r\n" + "    {\r\n"
          + "@TRANSFER@\r\n" + "    }\r\n";

      String classname = getNameFromClassName(dcc.getEntityClassName());
      String name = DataAppUtil.upperCaseFirst(dcc.getPropertyName());

      line = line.replace("@classname@", classname);
      line = line.replace("@name@", name);
      StringBuffer transfers = new StringBuffer();
      for (ValueManager.NameValue nv : nvs)
      {
        if (transfers.length() != 0)
          transfers.append("\r\n");
        // Example: orderId->id gives "bean.setOrderId(getHomeObject().getId());" behind a null
        // check; this reads from getHomeObject, while the query reads from
        // getHomeObjectReadContentReference.
        String tLine = "        if (bean != null)\r\n            bean.set@name@(@value@);";
        tLine = tLine.replace("@name@", DOBuilderGenerator.upperFirstCharacter(nv.name));
        if (nv.value.startsWith("String("))
        {
          tLine = tLine.replace("@value@", "\"" + parseDirectValue(nv.value) + "\"");
        }
        else
        {
          tLine = tLine.replace("@value@", "getHomeObject().get"
              + DOBuilderGenerator.upperFirstCharacter(nv.value) + "()");
        }
        transfers.append(tLine);
      }

      // With no mapping pairs the generated updateKeys method has an empty body.
      line = line.replace("@TRANSFER@", transfers);
      sb.append(line);
    }
    return sb.toString();
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createInterfaceGetSection()
  {
    return createSetGetForClassOrInterface(false);
  }

  private String createSetGetSection()
  {
    return createSetGetForClassOrInterface(true);
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createSetGetForClassOrInterface(boolean forClass)
  {
    StringBuffer sb = new StringBuffer();
    for (GenDCContent dcc : m_genDC.getContents())
    {
      String name = getNameFromClassName(dcc.getEntityClassName());
      String dckeyName = calculateDckeyName(dcc);

      // The separator is added for every content after the first, even when the interface mode
      // emits nothing for it.
      if (sb.length() != 0)
        sb.append("\r\n");
      // A property name is mandatory, because all accessor and helper method names are built from
      // it.
      if (dcc.getPropertyName() == null)
      {
        throw new Error("Missing propertyName in definition for class: " + dcc.getEntityClassName());
      }
      String propertyNameSetGet = DOBuilderGenerator.upperFirstCharacter(dcc.getPropertyName());

      String line = null;
      if (dcc.getIsList())
      {
        if (forClass)
        {
          // add and set call updateKeys before storing, so a bean always carries the home object's
          // keys when it joins the context.
          line = "    public List<@name@> get@propertyNameSetGet@() { return (List<@name@>)getObjects(DCKEY_@dckeyName@); }\r\n"
              + "    public void add@propertyNameSetGet@(@name@ bean)\r\n"
              + "    {\r\n"
              + "        updateKeys@propertyNameSetGet@(bean);\r\n"
              + "        addListObject(DCKEY_@dckeyName@,bean);\r\n"
              + "    }\r\n"
              + "    public void remove@propertyNameSetGet@(@name@ bean) { removeListObject(DCKEY_@dckeyName@,bean); }\r\n";
        }
        else if (forClass == false && dcc.getWithInterfaceGetMethod())
        {
          // The interface gets only the getter, and only for contents that request it; line stays
          // null otherwise and nothing is appended.
          line = "    public List<@name@> get@propertyNameSetGet@();\r\n";
        }
      }
      else
      {
        if (forClass)
        {
          line = "    public @name@ get@propertyNameSetGet@() { return (@name@)getObject(DCKEY_@dckeyName@); }\r\n"
              + "    public void set@propertyNameSetGet@(@name@ bean)\r\n"
              + "    {\r\n"
              + "        updateKeys@propertyNameSetGet@(bean);\r\n"
              + "        setObject(DCKEY_@dckeyName@,bean);\r\n" + "    }\r\n";
        }
        else if (forClass == false && dcc.getWithInterfaceGetMethod())
        {
          line = "    public @name@ get@propertyNameSetGet@();\r\n";
        }
      }
      if (line != null)
      {
        line = line.replace("@name@", name);
        line = line.replace("@dckeyName@", dckeyName);
        line = line.replace("@propertyNameSetGet@", propertyNameSetGet);

        sb.append(line);
      }
    }
    return sb.toString();
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createConstantsSection()
  {
    StringBuffer sb = new StringBuffer();
    for (GenDCContent dcc : m_genDC.getContents())
    {
      String dckeyName = calculateDckeyName(dcc);

      if (sb.length() != 0)
        sb.append("\r\n");
      // Example: key "Order" gives "public static final String EMB_Order = \"Order\";".
      String line = "    public static final String EMB_@dckeyName@ = \"@dckeyName@\";";
      line = line.replace("@dckeyName@", dckeyName);
      sb.append(line);
    }
    return sb.toString();
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String createKeySection()
  {
    StringBuffer sb = new StringBuffer();
    for (GenDCContent dcc : m_genDC.getContents())
    {
      String dckeyName = calculateDckeyName(dcc);
      if (sb.length() != 0)
        sb.append("\r\n");
      // Example: key "Order" gives DCKEY_Order = new DCKey("Order"); key names must be valid
      // identifiers and unique per descriptor, or these field declarations collide.
      String line = "    public static final DCKey DCKEY_@dckeyName@ = new DCKey(\"@dckeyName@\");";
      line = line.replace("@dckeyName@", dckeyName);
      sb.append(line);
    }
    return sb.toString();
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
    private String createParentAccessSection()
    {
      String result = "";
      BCIEntity entity = findBCIEntity( m_genDC.getEntityClassName() );
      // Only when another entity embeds this one exclusively does the class get a
      // getParentDataContext override that casts to that embedder's data context class.
      BCIEntity exclusiveEmbedder = BCIUtil.instance().findExclusivelyEmbeddingEntity(m_metaData, entity);
      if ( exclusiveEmbedder == null ) return "";
      else
      {
        String dataContextClassName = BCIUtil.instance().calculateDataContextClassName(m_metaData, exclusiveEmbedder.getId() );
        // This section uses "\n" line endings, while the other sections use "\r\n".
        result = "    public " + dataContextClassName + " getParentDataContext()\n"
               + "    {\n"
               + "        return (" + dataContextClassName + ")super.getParentDataContext();\n"
               + "    }";
        return result;
      }
    }
  
  private String createSaveSection()
  {
    BCIEntity entity = findBCIEntity( m_genDC.getEntityClassName() );
    // Transient entities get a save that does nothing but return an empty change log; for others
    // the placeholder is removed.
    if ( Boolean.TRUE.equals( entity.getIsTransient() ) )
    {
      return "    /** The save() is not implemented for transient entities. */\n" +
             "    public DataContextChangeLog save() { return new DataContextChangeLog(); }";
    }
    else return "";
  }
  
  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String readTemplate()
  {
    // The default template dir is derived from this class's package, for example
    // "org/daltenia/dataapp/tools/datacontext/templates", and is loaded through the classloader. The
    // default is stored in the field for later calls.
    if (m_templateDirPath == null)
      m_templateDirPath = getClass().getPackage().getName().replace(".", "/") + "/templates";
    String templatePath = m_templateDirPath + "/DCDataContext_PARENT.java.template";
    // The path is resolved by the classloader, so a custom template dir must be a resource path,
    // not a file system path.
    String result = new ClassloaderReader(true).readUTF8File(templatePath, true);
    return result;
  }

  private String readTemplateInterface()
  {
    // Same default as readTemplate; whichever of the two runs first stores it in the field.
    if (m_templateDirPath == null)
      m_templateDirPath = getClass().getPackage().getName().replace(".", "/") + "/templates";
    String templatePath = m_templateDirPath + "/IDCDataContext_PARENT.java.template";
    String result = new ClassloaderReader(true).readUTF8File(templatePath, true);
    return result;
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private void findEntityMetaData()
  {
    // Checks the entity name: index <= 0 rejects "Order" (no dot) and ".Order" (empty package),
    // and the length check below rejects "a.b." (empty simple name).
    if (m_genDC.getEntityClassName() == null)
      throw new Error("<dcgeneration ...> is missing attribute entityClassName");
    int index = m_genDC.getEntityClassName().lastIndexOf('.');
    if (index <= 0)
      throw new Error("<dcgeneration entityClassName=...> is missing package definition");
    m_entityPackageName = m_genDC.getEntityClassName().substring(0, index);
    m_entitySimpleClassName = m_genDC.getEntityClassName().substring(index + 1);
    if (m_entitySimpleClassName.length() == 0)
      throw new Error("<dcgeneration entityClassName=...> is missing proper className definition");
    m_dataContextBaseClassName = m_genDC.getDataContextBaseClassName();
    if (m_dataContextBaseClassName == null)
      m_dataContextBaseClassName = DCDataContext.class.getName();
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String findDataContextPackageName(String javaSource)
  {
    // Takes the first "package " anywhere in the text, even one inside a leading comment, up to
    // the next ";"; spaces and line breaks are stripped, so "package a.b ;" gives "a.b".
    int index1 = javaSource.indexOf("package ");
    int index2 = javaSource.indexOf(";", index1);
    if (index1 >= 0 && index2 >= 0)
    {
      String result = javaSource.substring(index1 + "package ".length(), index2);
      result = result.replace(" ", "");
      result = result.replace("\n", "");
      result = result.replace("\r", "");
      return result;
    }
    else
    {
      throw new Error("Could not find package name in source. Looking for \"package\" and \";\"");
    }
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String findDataContextClassName(String javaSource)
  {
    // The class name is the text between the first "public class" and the following "extends",
    // e.g. "public class OrderDC extends X" gives "OrderDC"; the class must therefore extend
    // something.
    int index1 = javaSource.indexOf("public class");
    int index2 = javaSource.indexOf("extends", index1);
    if (index1 >= 0 && index2 >= 0)
    {
      String result = javaSource.substring(index1 + "public class".length(), index2);
      result = result.replace(" ", "");
      result = result.replace("\n", "");
      result = result.replace("\r", "");
      return result;
    }
    else
    {
      throw new Error("Could not find class name in source. Looking for \"public class\" and \"extends\"");
    }
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String isolateXML(String javaSource)
  {
    int index1 = javaSource.indexOf(GEN_START);
    // The end marker is searched after the start marker; a missing start makes index1 negative and
    // falls into the Error branch.
    int index2 = javaSource.indexOf(GEN_END, index1);
    if (index1 >= 0 && index2 >= 0)
    {
      return javaSource.substring(index1 + GEN_START.length(), index2);
    }
    else
    {
      throw new Error(
          "Could not find XML in source file. Looking for " + GEN_START + " and " + GEN_END);
    }
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String getNameFromClassName(String className)
  {
    int index = className.lastIndexOf('.');
    // Same rule as findEntityMetaData: a name without a package is rejected, e.g. "a.b.Order"
    // gives "Order".
    if (index <= 0)
      throw new Error("Invalid className: " + className);
    return className.substring(index + 1);
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private static String parseDirectValue(String value)
  {
    // Strips everything up to the first "(" and the final character, e.g. "String(abc)" gives
    // "abc"; a value without "(" throws.
    if (value == null)
      return null;
    int index = value.indexOf("(");
    if (index < 0)
      throw new Error("Could not parse: " + value);
    return value.substring(index + 1, value.length() - 1);
  }

  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private String calculateDckeyName(GenDCContent dcc)
  {
    // An explicit key name wins; otherwise the simple class name is used, so two contents of the
    // same entity class without explicit names share one key.
    if (dcc.getDckeyName() != null)
      return dcc.getDckeyName();
    else
      return getNameFromClassName(dcc.getEntityClassName());
  }
  
  //***********************************************************************
  //***********************************************************************
  //***********************************************************************
  private BCIEntity findBCIEntity ( String entityClassName )
  {
    try
    {
      // Any exception from the lookup is rethrown as an Error that carries the class name.
      BCIEntity entity = BCIUtil.instance().findEntityForEntityClassName(m_metaData, entityClassName );
      return entity;
    }
    catch ( Throwable t )
    {
      throw new Error ( "Problems to find DOFWEntity for: " + entityClassName, t );
    }
  }

}
