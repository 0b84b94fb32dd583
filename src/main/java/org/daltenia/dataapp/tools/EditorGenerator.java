/*
 * Generates editor source and resource files (controllers, UI classes, XML layouts and a data
 * context class) for a bean class by filling text templates with placeholder values. Construction
 * does all preparation: it derives package and class-name defaults from the bean class, applies
 * the decoded parameter map, builds slash paths, fills the placeholder map, and optionally builds
 * XML field and column content from the bean's DOFW properties. generate() then reads each enabled
 * template, replaces the placeholders and writes the result below the output directory, skipping
 * existing files unless override mode is set. Outcomes go to an in-memory protocol that callers
 * read afterwards. main and two static helpers wrap this construct-then-generate sequence.
 */
package org.daltenia.dataapp.tools;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.jsfserver.elements.ICCComponentProperties;
import org.daltenia.jsfserver.elements.componentnodes.CALENDARFIELDNode;
import org.daltenia.jsfserver.elements.componentnodes.CHECKBOXNode;
import org.daltenia.jsfserver.elements.componentnodes.COMBOBOXNode;
import org.daltenia.jsfserver.elements.componentnodes.COMBOFIELDNode;
import org.daltenia.jsfserver.elements.componentnodes.FIELDNode;
import org.daltenia.jsfserver.elements.componentnodes.FORMATTEDFIELDNode;
import org.daltenia.jsfserver.elements.componentnodes.PAGEBEANCONFIGNode;
import org.daltenia.jsfserver.elements.componentnodes.ROWNode;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;
import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class EditorGenerator implements ICCEEConstants {

    /**
     * Holds one protocol entry: a log level, a message and an optional throwable, which is null
     * when recorded through the two-argument protocol method.
     */
    static public class ProtocolItem {
        Level i_level;
        String i_message;
        Throwable i_exception;

        public ProtocolItem(Level level, String message, Throwable exception) {
            i_level = level;
            i_message = message;
            i_exception = exception;
        }

        public Level getLevel() {
            return i_level;
        }

        public String getMessage() {
            return i_message;
        }

        public Throwable getException() {
            return i_exception;
        }

    }

    /**
     * Built-in classpath resource folder that readTemplateFile falls back to when the override
     * folder yields no template.
     */
    static final String DEFAULT_TEMPLATEPATH = "org/daltenia/dataapp/tools/templates";

    public static final String PH_BEANCLASS = "@beanClass@";

    public static final String PH_BEANPACKAGE = "@beanPackage@";

    public static final String PH_DETAILEDITORCONTENT = "@detailEditorContent@";

    public static final String PH_LISTEDITORCONTENT = "@listEditorContent@";

    public static final String PH_BEANCLASSWITHOUTDO = "@beanClassWithoutDO@";

    public final static String PH_PACKAGEBASE = "@packageBase@";

    public final static String PH_PACKAGEBASEWITHSLASH = "@packageBaseWithSlash@";

    public final static String PH_PACKAGEBASEVIEW = "@packageBaseView@";

    public final static String PH_PACKAGEBASEVIEWWITHSLASH = "@packageBaseViewWithSlash@";

    public final static String PH_PACKAGEBASECONTROLLER = "@packageBaseController@";

    public final static String PH_PACKAGEBASECONTROLLERWITHSLASH = "@packageBaseControllerWithSlash@";

    public final static String PH_DATACONTEXTCLASS = "@dataContextClass@";

    public final static String PH_DETAILCLASS = "@detailClass@";

    public final static String PH_FRAMEOFDETAILCLASS = "@frameOfDetailClass@";

    public static final String PH_IN_DATACONTEXT = "@inDataContextClassName@";

    public static final String PH_IN_DATACONTEXTBEANCLASSNAME = "@inDataContextBeanClassName@";

    public static final String PH_PROPERTYNAME_IN_DATACONTEXT = "@inDataContextPropertyName@";

    /**
     * Keys of the parameter map that switch a generation aspect on or off when given the value
     * true or false; generate() looks them up with exact case.
     */
    public static final String PGEN_CONTROLLER_KEY = "genController";

    public static final String PGEN_LIST_CONTROLLER_KEY = "genListController";

    public static final String PGEN_DETAIL_EDITOR_UI_KEY = "genDetailEditorUI";

    public static final String PGEN_LIST_EDITOR_UI_KEY = "genListEditorUI";

    public static final String PGEN_DETAIL_PART_EDITOR_UI_KEY = "genDetailPartEditorUI";

    public static final String PGEN_DETAIL_EDITOR_XML_KEY = "genDetailEditorXML";

    public static final String PGEN_LIST_EDITOR_XML_KEY = "genListEditorXML";

    public static final String PGEN_DETAIL_PART_EDITOR_XML_KEY = "genDetailPartEditorXML";

    public final static String PGEN_DATACONTEXT = "genDataContext";

    /**
     * Keys of the parameter map that carry values rather than flags;
     * takeOverValuesFromContentToGenerate matches these ignoring case.
     */
    public final static String PGEN_PARAM_NAMEOFDETAILPART = "paramNameOfDetailPart";

    public final static String PGEN_PARAM_FRAMEOFDETAILPART = "paramFrameOfDetailPart";

    public final static String PGEN_PARAM_IN_DATACONTEXT = "paramInDataContext";

    public static final String PGEN_PARAM_PROPERTYNAME_IN_DATACONTEXT = "paramPropertyNameInDataContext";

    public final static String PGEN_PARAM_PACKAGE_BASE = "paramPackageBase";

    public final static String PGEN_PARAM_PACKAGE_BASE_VIEW = "paramPackageBaseView";

    public final static String PGEN_PARAM_PACKAGE_BASE_CONTROLLER = "paramPackageBaseController";

    /**
     * Parameter names that make takeOverValuesFromContentToGenerate throw an Error; they are
     * compared ignoring case.
     */
    private final static String[] PGEN_OLDPARAMNAMES = new String[] { "genNameOfDetailPart", "genFrameOfDetailPart", "genInDataContext",
            "genPropertyNameInDataContext" };

    /**
     * Flag keys accepted by the last branch of takeOverValuesFromContentToGenerate; a key that is
     * neither listed here nor a param key raises an exception.
     */
    private final static String[] PGEN_GENERATIONASPECTS = new String[] { PGEN_CONTROLLER_KEY, PGEN_LIST_CONTROLLER_KEY,
            PGEN_DETAIL_EDITOR_UI_KEY, PGEN_LIST_EDITOR_UI_KEY, PGEN_DETAIL_PART_EDITOR_UI_KEY, PGEN_DETAIL_EDITOR_XML_KEY, PGEN_LIST_EDITOR_XML_KEY,
            PGEN_DETAIL_PART_EDITOR_XML_KEY, PGEN_DATACONTEXT };

    /**
     * Bean class prefix stripped when naming the data context class and the bean-without-prefix
     * placeholder, so DOCustomer gives DCCustomer and Customer.
     */
    public static String PREFIX_BEAN = "DO";

    public static String PREFIX_CONTEXT = "DC";

    /**
     * Suffix for the default detail class name and for the d.<bean>DetailUI adapter bindings in
     * generated field XML.
     */
    public static String DETAILUI = "DetailUI";

    /**
     * Output root encoded in the constructor; the generate methods append "src/main/..." to it
     * directly, with no separator in between.
     */
    String m_outputDir;

    String m_detailClassName = "";

    /**
     * Aspect flags from the parameter map. Any key whose value is true or false lands here, and
     * getValueOfContentMap treats an absent key as false.
     */
    Map<String, Boolean> m_mapForContent = new HashMap<String, Boolean>();

    Class<?> m_beanClass;

    Class<?> m_inDataContextClass;

    String m_dataContextClassName;

    String m_packageBase;

    String m_packageBaseView;

    String m_packageBaseController;

    String m_packageBaseWithSlashes;

    String m_packageBaseViewWithSlashes;

    String m_packageBaseControllerWithSlashes;

    /**
     * Maps each placeholder to its replacement value; it is filled by createReplacements and
     * generateContent before any file is generated.
     */
    protected Map<String, String> m_replacements = new HashMap();

    /**
     * Frame type for the detail class placeholder; paramFrameOfDetailPart replaces it only with
     * one of three accepted names, otherwise this default stays.
     */
    String m_frameType = "EditorBeanInstanceBase";

    String m_templatePath = DEFAULT_TEMPLATEPATH;

    /**
     * Resource folder tried first for templates; the constructor replaces it only when a non-null
     * override is passed.
     */
    String m_templatePathOverride = "templates";

    String m_inDataContextClassName = null;

    String m_inDataContextBeanClassName = null;

    String m_propertyNameInDataContext = null;

    /**
     * Messages collected during construction and generation, in call order; main prints only the
     * LL_ERR entries.
     */
    List<ProtocolItem> m_protocol = new ArrayList<ProtocolItem>();

    /**
     * When false, generateFile leaves existing files untouched and records an error; it must be
     * set before generate() to overwrite.
     */
    boolean m_modeOverride = false;

    /**
     * Command-line entry: the args are bean class name, output directory, encoded parameter map
     * and an optional template resource path. An Error from the path check is not caught by the
     * Exception handler and ends the program, while other failures are printed; the protocol is
     * printed only when construction succeeds.
     */
    public static void main(String[] args) {
        try {
            if (args.length < 3) {
                throw new Exception("Wrong number of parameters passed. Minimum number is 3.");
            }
            String className = args[0];
            String outputDir = args[1];
            String contentToGenerate = args[2];
            String templatePathOverride = null;
            if (args.length >= 4) {
                templatePathOverride = args[3];
                // A path starting with the drive letter c: or containing a double quote is treated
                // as a file-system directory and rejected, because templates are looked up as
                // classpath resources.
                if (templatePathOverride.startsWith("c:") 
                 || templatePathOverride.startsWith("C:")
                 || templatePathOverride.contains("\"")) {
                    throw new Error("Parameter templatePath is wrong: it must not point to a directory anymore, but it must point to"
                                    +" a resource path.\n"+
                                    "Example: \"tempates\", \"xxx/yyy/templates\"\n"+
                                    "The default is: \"org/daltenia/dataapp/tools/templates\"");
                }
            }
            // createDefaultPropertyContent is true here, so the detail and list XML content is
            // built from the bean's properties.
            EditorGenerator eg = new EditorGenerator(className, outputDir, true, contentToGenerate, templatePathOverride);
            eg.generate();
            // Only error entries are shown, such as files skipped because they already exist.
            for (ProtocolItem pi : eg.getProtocol()) {
                if (pi.getLevel() == LL_ERR) {
                    System.out.println(pi.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the class name through CCClassResolver with the hot-deploy class loader, then
     * delegates to the Class-based constructor.
     */
    public EditorGenerator(String className, String outputDir, boolean createDefaultPropertyContent, String contentToGenerate, String templatePathOverride) throws Exception {
        this(CCClassResolver.resolveClass(className, HotDeployManager.currentClassLoader(), ENUMCallerType.APPLICATIONFRAMEWORK), outputDir, createDefaultPropertyContent, contentToGenerate, templatePathOverride);
    }

    /**
     * Parameters can override the defaults from defineDefaults because they are applied after it,
     * and the data context fallbacks run after the parameters so given values win.
     * createReplacements then captures every field, so placeholder values are fixed once
     * construction ends. No file is written until generate() is called.
     */
    public EditorGenerator(Class beanClass, String outputDir, boolean createDefaultPropertyContent, String contentToGenerate, String templatePathOverride) throws Exception {
        // init
        m_beanClass = beanClass;
        protocol(LL_INF, "Generator called: " + beanClass.getName() + ", " + outputDir + ", " + createDefaultPropertyContent + ", " + contentToGenerate + ", " + templatePathOverride);

        // default for package paths
        defineDefaults(beanClass);

        // Getting parameters
        takeOverValuesFromContentToGenerate(contentToGenerate);
        deriveValues();
        if (templatePathOverride != null) {
            m_templatePathOverride = templatePathOverride;
        }

        // output dir is a directory path, encoded into a valid file name
        m_outputDir = ValueManager.encodeIntoValidFileName(outputDir, true);

        // set reference for entities
        if (m_inDataContextClassName == null) {
            // Fallback used when paramInDataContext is absent, so templates still receive a value
            // for @inDataContextClassName@.
            m_inDataContextClassName = "DCXxxxx";
            AppLog.L.log(LL_INF, "Parameter paramInDataContext not set, setting default: DCXxxxx");
        }
        if (m_propertyNameInDataContext == null) {
            // Default property name: the lower-cased simple name, e.g. DOCustomer gives
            // docustomer, which is then passed through DOBuilderGenerator.upperFirstCharacter.
            m_propertyNameInDataContext = m_beanClass.getSimpleName().toLowerCase();
            m_propertyNameInDataContext = DOBuilderGenerator.upperFirstCharacter(m_propertyNameInDataContext);
            AppLog.L.log(LL_INF, "Parameter paramPropertyNameInDataContext not set, setting default: Entity class");
        }

        // Used for replacements
        createReplacements();

        generateContent(createDefaultPropertyContent);
    }

    /**
     * convience method that generates all artifacts that are needed to make an entity list editing with detail editing part possible
     * 
     * @param doClass
     * @param outputDirectory
     * @param additionalParameters
     */
    public static void generateArtifactsEntityListDetailEditing(Class doClass, String outputDirectory, Map<String, String> additionalParameters, String templatePathOverride) {
        try {
            // Enables the data context, the controller, the detail editor UI and XML, and the list
            // editor UI and XML. additionalParameters are merged afterwards, so they can add
            // parameter values or switch any of these aspects to false.
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put(PGEN_DATACONTEXT, "true");
            parameters.put(PGEN_CONTROLLER_KEY, "true");
            parameters.put(PGEN_DETAIL_EDITOR_UI_KEY, "true");
            parameters.put(PGEN_DETAIL_EDITOR_XML_KEY, "true");
            parameters.put(PGEN_LIST_EDITOR_UI_KEY, "true");
            parameters.put(PGEN_LIST_EDITOR_XML_KEY, "true");
            if (additionalParameters != null) {
                parameters.putAll(additionalParameters);
            }
            // The map is encoded into the single string that the constructor decodes with
            // ValueManager.decodeComplexValue.
            String paramString = ValueManager.encodeComplexValue(parameters);
            EditorGenerator eg = new EditorGenerator(doClass.getName(), outputDirectory, true, paramString, templatePathOverride);
            eg.generate();
        } catch (Throwable t) {
            t.printStackTrace();
            // Unlike the relation variant, this rethrows any failure as an Error after printing
            // it.
            throw new Error("Problem creating artifacts: " + doClass + ", " + outputDirectory, t);
        }
    }

    /**
     * convience method that generates all artifacts that are needed to make an entity-relation list editing with detail editing part possible, using the
     * grid
     * 
     * @param dcClass
     * @param listProperty
     * @param outputDirectory
     * @param additionalParameters
     */
    public static void generateArtifactsRelationListEditor(Class dcClass, String listProperty, String outputDirectory, Map<String, String> additionalParameters, String templatePathOverride) {
        try {
            Class doClass;
            // Looks up the list property on the data context class; a missing property or a getter
            // that does not return a List stops the run before anything is generated.
            BeanIntrospector.PropertyIntrospectionInfo pii = BeanIntrospector.readProperty(dcClass, listProperty);
            if (pii == null) {
                throw new Exception("Property does not exist: " + dcClass + ", " + listProperty);
            }
            if (!List.class.isAssignableFrom(pii.getGetter().getReturnType())) {
                throw new Exception("Property is not a java.util.List: " + dcClass + ", " + listProperty);
            }
            // The bean class is the first type argument of the getter's generic return type, e.g.
            // List<DOOrder> gives DOOrder. A raw List return type makes this cast throw, and the
            // throwable is printed.
            ParameterizedType pt = (ParameterizedType) pii.getGetter().getGenericReturnType();
            doClass = ((Class) pt.getActualTypeArguments()[0]);
            Map<String, String> parameters = new HashMap<String, String>();
            // Only the list controller aspect is enabled, which also produces the bean grid UI,
            // its preview and the grid XML. The data context class and property name are passed as
            // parameters so the templates can refer to the owning list.
            parameters.put(PGEN_LIST_CONTROLLER_KEY, "true");
            parameters.put(PGEN_PARAM_IN_DATACONTEXT, dcClass.getName());
            parameters.put(PGEN_PARAM_PROPERTYNAME_IN_DATACONTEXT, listProperty);
            if (additionalParameters != null) {
                parameters.putAll(additionalParameters);
            }
            String paramString = ValueManager.encodeComplexValue(parameters);
            // A null template override keeps the default "templates" resource folder.
            EditorGenerator eg = new EditorGenerator(doClass.getName(), outputDirectory, true, paramString, null);
            eg.generate();
            System.out.println("Created artifacts for: "+doClass.getName());
        } catch (Throwable t) {
            // Failures are printed and swallowed, so the caller receives no exception.
            t.printStackTrace();
        }
    }

    /**
     * Runs each enabled aspect in a fixed order; the list controller aspect alone writes four
     * files. A throwable from any step stops the remaining aspects and is only printed, while an
     * existing-file conflict is recorded in the protocol and does not stop the run.
     */
    public void generate() {
        try {
            if (getValueOfContentMap(PGEN_CONTROLLER_KEY)) {
                generateController();
            }
            if (getValueOfContentMap(PGEN_LIST_CONTROLLER_KEY)) {
                generateListController();
                generateBeanGridUI();
                generateBeanGridUI_PREV();
                generateBeanGridXML();
            }
            if (getValueOfContentMap(PGEN_DETAIL_EDITOR_UI_KEY)) {
                generateDetailEditorUI();
                generateDetailEditorUI_PREV();
            }
            if (getValueOfContentMap(PGEN_LIST_EDITOR_UI_KEY)) {
                generateListEditorUI();
            }
            if (getValueOfContentMap(PGEN_DETAIL_PART_EDITOR_UI_KEY)) {
                generateDetailPartEditorUI();
            }
            if (getValueOfContentMap(PGEN_DETAIL_EDITOR_XML_KEY)) {
                generateDetailEditorXML();
            }
            if (getValueOfContentMap(PGEN_LIST_EDITOR_XML_KEY)) {
                generateListEditorXML();
            }
            if (getValueOfContentMap(PGEN_DETAIL_PART_EDITOR_XML_KEY)) {
                generateDetailPartEditorXML();
            }
            if (getValueOfContentMap(PGEN_DATACONTEXT)) {
                generateDataContextClass();
            }
            System.out.println("Finished!");

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public boolean getModeOverride() {
        return m_modeOverride;
    }

    public void setModeOverride(boolean modeOverride) {
        m_modeOverride = modeOverride;
    }

    public List<ProtocolItem> getProtocol() {
        return m_protocol;
    }

    /**
     * derives the default base package from the package of the bean class
     */
    public static String findDDefaultBasePackageForClass(Class beanClass) {
        // Keeps the part before the first ".logic." segment, otherwise drops the last segment:
        // com.acme.app.logic.entities gives com.acme.app, com.acme.app.beans gives com.acme.app,
        // and a single-segment package stays as it is. A package ending in .logic has no trailing
        // dot, so com.acme.logic gives com.acme.
        String result = beanClass.getPackage().getName();
        int logicIndex = result.indexOf(".logic.");
        if (logicIndex >= 0) {
            result = result.substring(0, logicIndex);
        } else {
            // use simply upper package
            int dotIndex = result.lastIndexOf(".");
            if (dotIndex >= 0) {
                result = result.substring(0, dotIndex);
            }
        }
        return result;
    }

    protected Class getBeanClass() {
        return m_beanClass;
    }

    protected String getClassName() {
        return m_beanClass.getName();
    }

    protected String getOutputDir() {
        return m_outputDir;
    }

    protected String getPackageBaseWithSlashes() {
        return m_packageBaseWithSlashes;
    }

    protected String getPackageBaseViewWithSlashes() {
        return m_packageBaseViewWithSlashes;
    }

    protected String getPackageBaseControllerWithSlashes() {
        return m_packageBaseControllerWithSlashes;
    }

    /**
     * Writes to the controller package path, which defaults to the base package plus
     * logic/controller.
     */
    protected void generateController() {
        generateFile("Controller.java.template", m_outputDir + "src/main/java/" + m_packageBaseControllerWithSlashes + "/" + m_beanClass.getSimpleName() + "Controller.java");
    }

    /**
     * Requires both data context parameters. The file goes to the base package's logic/controller
     * folder, not to the controller package path.
     */
    protected void generateListController() {
        if (m_inDataContextClassName == null) {
            throw new Error("Parameter must be defined: " + PGEN_PARAM_IN_DATACONTEXT);
        }
        if (m_propertyNameInDataContext == null) {
            throw new Error("Parameter must be defined: " + PGEN_PARAM_PROPERTYNAME_IN_DATACONTEXT);
        }
        generateFile("ListController.java.template",
                    m_outputDir + "src/main/java/" + m_packageBaseWithSlashes + "/logic/controller/" + m_beanClass.getSimpleName() + "ListController.java");
    }

    protected void generateBeanGridUI() {
        generateFile("BeanGridUI.java.template", m_outputDir + "src/main/java/" + m_packageBaseViewWithSlashes + "/view/" + m_beanClass.getSimpleName()
                                                 + "BeanGridUI.java");
    }

    /**
     * Preview variants go into a preview subfolder next to the regular UI class.
     */
    protected void generateBeanGridUI_PREV() {
        generateFile("BeanGridUI_PREV.java.template", m_outputDir + "src/main/java/" + m_packageBaseViewWithSlashes + "/view/preview/"
                                                      + m_beanClass.getSimpleName() + "BeanGridUI_PREV.java");
    }

    protected void generateBeanGridXML() {
        generateFile("BeanGrid.xml.template", m_outputDir + "src/main/resources/" + m_packageBaseViewWithSlashes + "/view/" + m_beanClass.getSimpleName()
                                              + "BeanGrid.xml");
    }

    protected void generateDetailEditorUI() {
        generateFile("DetailEditorUI.java.template", m_outputDir + "src/main/java/" + m_packageBaseViewWithSlashes + "/view/" + m_beanClass.getSimpleName()
                                                     + "DetailUI.java");
    }

    protected void generateDetailEditorUI_PREV() {
        generateFile("DetailEditorUI_PREV.java.template", m_outputDir + "src/main/java/" + m_packageBaseViewWithSlashes + "/view/preview/"
                                                          + m_beanClass.getSimpleName() + "DetailUI_PREV.java");
    }

    protected void generateListEditorUI() {
        generateFile("ListEditorUI.java.template", m_outputDir + "src/main/java/" + m_packageBaseViewWithSlashes + "/view/" + m_beanClass.getSimpleName()
                                                   + "ListUI.java");
    }

    /**
     * The file name joins the bean name and the detail class name; with defaults, DOCustomer gives
     * DOCustomerDOCustomerDetailUIUI.java unless paramNameOfDetailPart is set.
     */
    protected void generateDetailPartEditorUI() {
        generateFile("DetailPartEditorUI.java.template", m_outputDir + "src/main/java/" + m_packageBaseViewWithSlashes + "/view/" + m_beanClass.getSimpleName()
                                                         + m_detailClassName + "UI.java");
    }

    protected void generateDetailEditorXML() {
        generateFile("DetailEditor.xml.template", m_outputDir + "src/main/resources/" + m_packageBaseViewWithSlashes + "/view/" + m_beanClass.getSimpleName()
                                                  + "Detail.xml");
    }

    protected void generateListEditorXML() {
        generateFile("ListEditor.xml.template", m_outputDir + "src/main/resources/" + m_packageBaseViewWithSlashes + "/view/" + m_beanClass.getSimpleName()
                                                + "List.xml");
    }

    protected void generateDetailPartEditorXML() {
        generateFile("DetailPartEditor.xml.template", m_outputDir + "src/main/resources/" + m_packageBaseViewWithSlashes + "/view/" + m_beanClass.getSimpleName()
                                                      + m_detailClassName + ".xml");
    }

    /**
     * The data context class name comes from defineDefaults, e.g. DOCustomer gives DCCustomer.java
     * under logic/entities.
     */
    protected void generateDataContextClass() {
        generateFile("DCDataContext.java.template", m_outputDir + "src/main/java/" + m_packageBaseWithSlashes + "/logic/entities/" + m_dataContextClassName
                                                    + ".java");
    }

    /**
     * The template is read and filled before the existence check, so a missing template fails even
     * when the target exists and would be skipped.
     */
    protected void generateFile(String templateFileName, String outputFileName) {
        String content = generateFileContent(templateFileName);
        if (FileManager.checkIfFileExists(outputFileName)) {
            // Do not overwrite existing files unless override mode is set
            if (!m_modeOverride) {
                protocol(LL_ERR, "File already exists: " + outputFileName);
                return;
            } else {
                protocol(LL_INF, "File already exists and will be overwritten: " + outputFileName);
            }
        } else {
            protocol(LL_INF, "File is written: " + outputFileName);
        }
        // Creates missing parent directories, then writes the content as UTF-8.
        FileManager.ensureDirectoryForFileExists(outputFileName);
        FileManager.writeUTF8File(outputFileName, content, true);
        System.out.println("Generated " + outputFileName + ".");
    }

    /**
     * Replaces every literal occurrence of each placeholder key using String.replace, with no
     * regex; placeholders without an entry in the map stay in the output unchanged.
     */
    protected String generateFileContent(String templateFileName) {
        String template = readTemplateFile(templateFileName);
        for (String key : m_replacements.keySet()) {
            String value = m_replacements.get(key);
            template = template.replace(key, value);
        }
        return template;
    }

    /**
     * Two-step classpath lookup: first the override folder, e.g.
     * templates/Controller.java.template, and when that result is empty, the built-in folder
     * org/daltenia/dataapp/tools/templates. The second reader call passes true where the first
     * passes false.
     */
    protected String readTemplateFile(String templateFileName) {
        String result = null;
        // try to read from from override path
        if (m_templatePathOverride != null) {
            String filePath = m_templatePathOverride + "/" + templateFileName;
            result = new ClassloaderReader(true).readUTF8File(filePath, false);
        }
        // if not exists take file from generator
        if (ValueManager.isEmpty(result)) {
            String filePath = m_templatePath + "/" + templateFileName;
            result = new ClassloaderReader(true).readUTF8File(filePath, true);
        }
        return result;
    }

    protected void defineDefaults(Class beanClass) {
        m_packageBase = findDDefaultBasePackageForClass(beanClass);
        // A simple name left unchanged by ValueManager.toUpperCaseId is rebuilt as its first
        // character plus the lower-cased rest, so a name like ORDER that passes this check gives
        // DCOrder. A DO-prefixed name drops the prefix, so DOCustomer gives DCCustomer, and any
        // other name just gets the prefix, so Customer gives DCCustomer.
        if (m_beanClass.getSimpleName().equals(ValueManager.toUpperCaseId(m_beanClass.getSimpleName()))) {
            m_dataContextClassName = PREFIX_CONTEXT + m_beanClass.getSimpleName().charAt(0) + m_beanClass.getSimpleName().substring(1).toLowerCase();
        } else if (m_beanClass.getSimpleName().startsWith(PREFIX_BEAN)) {
            // substring(2) assumes PREFIX_BEAN is two characters long. PREFIX_BEAN is public and
            // non-final, so changing it to another length breaks this and createReplacements.
            m_dataContextClassName = PREFIX_CONTEXT + m_beanClass.getSimpleName().substring(2);
        } else {
            m_dataContextClassName = PREFIX_CONTEXT + m_beanClass.getSimpleName();
        }
        // Default detail class name, e.g. DOCustomerDetailUI; paramNameOfDetailPart can replace it
        // later in the constructor.
        m_detailClassName = m_beanClass.getSimpleName() + DETAILUI;

    }

    protected void takeOverValuesFromContentToGenerate(String contentToGenerate) throws Exception {
        // Decodes the parameter string into a map and applies each entry; entries with a null
        // value are skipped.
        Map<String, String> tempMap = ValueManager.decodeComplexValue(contentToGenerate);

        for (String key : tempMap.keySet()) {
            key = key.trim();
            String tempMapValue = tempMap.get(key);
            if (tempMapValue == null) {
                continue;
            }

            tempMapValue = tempMapValue.trim();

            // Old gen-prefixed parameter names abort the run with an Error instead of being
            // ignored.
            for (String oldKey : PGEN_OLDPARAMNAMES) {
                if (oldKey.equalsIgnoreCase(key)) {
                    throw new Error("Old parameter name was used, starting with \"gen\". Use new one starting with \"param\"!");
                }
            }

            // Any key, parameter or aspect, whose value reads true or false ignoring case is
            // stored as a flag; generate() reads only the aspect keys from this map.
            if ("true".equalsIgnoreCase(tempMapValue)) {
                m_mapForContent.put(key, true);
            } else if ("false".equalsIgnoreCase(tempMapValue)) {
                m_mapForContent.put(key, false);
            }

            if (key.equalsIgnoreCase(PGEN_PARAM_IN_DATACONTEXT)) {
                // Resolves the raw map value through the bean's class loader. The simple name
                // feeds the placeholder, and the bean class name is derived by replacing DC with
                // DO, e.g. DCOrder gives DOOrder.
                m_inDataContextClass = CCClassResolver.resolveClass(tempMap.get(key), m_beanClass.getClassLoader(), ENUMCallerType.APPLICATIONFRAMEWORK);
                m_inDataContextClassName = m_inDataContextClass.getSimpleName();
                m_inDataContextBeanClassName = findBeanClassNameForDataContext(m_inDataContextClassName);
            } else if (key.equalsIgnoreCase(PGEN_PARAM_PROPERTYNAME_IN_DATACONTEXT)) {
                m_propertyNameInDataContext = tempMapValue;
                m_propertyNameInDataContext = DOBuilderGenerator.upperFirstCharacter(m_propertyNameInDataContext);
            } else if (key.equalsIgnoreCase(PGEN_PARAM_NAMEOFDETAILPART)) {
                m_detailClassName = tempMapValue;
            } else if (key.equalsIgnoreCase(PGEN_PARAM_FRAMEOFDETAILPART)) {
                // Any other value is ignored without a message, so the current frame type stays.
                if ("EditorBeanInstanceBase".equalsIgnoreCase(tempMapValue) || "EditorBeanInstanceFrameAreaEditor".equalsIgnoreCase(tempMapValue)
                    || "EditorBeanInstanceFrameOutestEditor".equalsIgnoreCase(tempMapValue)) {
                    m_frameType = tempMapValue;
                }
            } else if (key.equalsIgnoreCase(PGEN_PARAM_PACKAGE_BASE)) {
                m_packageBase = tempMapValue;
            } else if (key.equalsIgnoreCase(PGEN_PARAM_PACKAGE_BASE_VIEW)) {
                m_packageBaseView = tempMapValue;
            } else if (key.equalsIgnoreCase(PGEN_PARAM_PACKAGE_BASE_CONTROLLER)) {
                m_packageBaseController = tempMapValue;
            } else {
                // Aspect keys match case-sensitively here, unlike the parameter keys above, so
                // genController is accepted while GenController throws.
                boolean foundAspect = false;
                for (String genAspect : PGEN_GENERATIONASPECTS) {
                    if (genAspect.equals(key)) {
                        foundAspect = true;
                        break;
                    }
                }
                if (!foundAspect) {
                    throw new Exception("Unknwon parameter: " + key);
                }
            }
        }
    }

    protected void deriveValues() {
        // Must run after the parameters are taken over, or overridden packages would keep the
        // default slash paths. View and controller packages not given follow the base package.
        if (m_packageBaseView == null) {
            m_packageBaseView = m_packageBase;
        }
        if (m_packageBaseController == null) {
            m_packageBaseController = m_packageBase + ".logic.controller";
        }
        // Example: base com.acme.app with no other package parameters gives the view package
        // com.acme.app and the controller package com.acme.app.logic.controller, with slash forms
        // com/acme/app and com/acme/app/logic/controller.
        m_packageBaseWithSlashes = m_packageBase.replace(".", "/");
        m_packageBaseViewWithSlashes = m_packageBaseView.replace(".", "/");
        m_packageBaseControllerWithSlashes = m_packageBaseController.replace(".", "/");
    }

    protected void createReplacements() throws Exception {
        String simpleClassName = m_beanClass.getSimpleName();
        m_replacements.put(PH_BEANCLASS, simpleClassName);
        m_replacements.put(PH_BEANPACKAGE, m_beanClass.getPackage().getName());
        // Strips the two-character prefix for the without-DO placeholder: DOCustomer gives
        // Customer, while Customer stays as it is.
        if (simpleClassName.startsWith(PREFIX_BEAN)) {
            simpleClassName = simpleClassName.substring(2);
        }
        m_replacements.put(PH_BEANCLASSWITHOUTDO, simpleClassName);
        m_replacements.put(PH_PACKAGEBASE, m_packageBase);
        m_replacements.put(PH_PACKAGEBASEVIEW, m_packageBaseView);
        m_replacements.put(PH_PACKAGEBASECONTROLLER, m_packageBaseController);
        m_replacements.put(PH_PACKAGEBASEWITHSLASH, m_packageBaseWithSlashes);
        m_replacements.put(PH_PACKAGEBASEVIEWWITHSLASH, m_packageBaseViewWithSlashes);
        m_replacements.put(PH_PACKAGEBASECONTROLLERWITHSLASH, m_packageBaseControllerWithSlashes);
        m_replacements.put(PH_DATACONTEXTCLASS, m_dataContextClassName);
        m_replacements.put(PH_DETAILCLASS, m_detailClassName);
        m_replacements.put(PH_FRAMEOFDETAILCLASS, m_frameType);
        m_replacements.put(PH_IN_DATACONTEXT, m_inDataContextClassName);
        // The bean class name passes through findBeanClassNameForDataContext twice, once in
        // takeOverValuesFromContentToGenerate and once here. Without paramInDataContext the field
        // is null, so this stores "XxxxDataContextBeanClassName". With it, a second DC-to-DO
        // replace finds nothing more to change.
        m_replacements.put(PH_IN_DATACONTEXTBEANCLASSNAME, findBeanClassNameForDataContext(m_inDataContextBeanClassName));
        m_replacements.put(PH_PROPERTYNAME_IN_DATACONTEXT, m_propertyNameInDataContext);

    }

    protected void generateListContent() {
        StringBuffer content = new StringBuffer();
        // Builds one column configuration per DOFW property of the bean, in repository order; a
        // property named city yields configparams propertyName:city;title:city. The concatenated
        // XML replaces @listEditorContent@.
        for (DOFWProperty prop : DOFWRepository.getProperties(m_beanClass)) {
            PAGEBEANCONFIGNode node = new PAGEBEANCONFIGNode();
            node.addAttribute("configparams", "propertyName:" + prop.getName() + ";title:" + prop.getName());
            node.addAttribute("configtype", "ConfigurationColumn");
            content.append(node.toXML());
        }
        m_replacements.put(PH_LISTEDITORCONTENT, content.toString());
    }

    protected void generateEditorContent() {
        // for all key fields, then all value fields
        StringBuffer content = new StringBuffer();
        for (DOFWProperty prop : DOFWRepository.getKeyProperties(m_beanClass)) {
            createFieldAndAddtoContent(content, prop);
        }

        for (DOFWProperty prop : DOFWRepository.getValueProperties(m_beanClass)) {
            createFieldAndAddtoContent(content, prop);
        }

        // The combined rows replace @detailEditorContent@; a bean without properties gives an
        // empty string.
        m_replacements.put(PH_DETAILEDITORCONTENT, content.toString());
    }

    /**
     * Strips a leading m_ from a reflected field name, e.g. m_city gives city; other names pass
     * through unchanged.
     */
    protected String getFieldName(Field field) {
        String fieldName = field.getName();
        if (fieldName.startsWith("m_")) {
            fieldName = fieldName.substring(2);
        }
        return fieldName;
    }

    protected void createFieldAndAddtoContent(StringBuffer content, DOFWProperty prop) {
        // Binds into the detail UI's adapters, e.g. bean DOCustomer and property city give
        // #{d.DOCustomerDetailUI.adapters.city}.
        String adapterBinding = "#{d." + m_beanClass.getSimpleName() + DETAILUI + ".adapters." + prop.getName() + "}";
        Class<?> propClass = prop.getType();
        ROWNode row = new ROWNode();
        row.setColdistance("#{ccstylevalue.defaultrowdistance}");
        ROWDYNAMICCONTENTBinding.ComponentNode cn = null;
        // The order of checks decides the component. Data-grid valid values give a combo field,
        // and select info or a string array of valid values give a combo box in value mode. Date
        // and time types give a calendar, the exact numeric types listed, boxed or primitive, give
        // a formatted field, Boolean gives a checkbox, and everything else a plain field. Date
        // here is java.sql.Date, per the import.
        if (checkForComboField(prop)) {
            cn = new COMBOFIELDNode();
        } else if (checkForComboBox(prop)) {
            cn = new COMBOBOXNode();
            ((COMBOBOXNode) cn).setValuetextmode("VALUE");
        } else if (Date.class.isAssignableFrom(propClass) || LocalDate.class.isAssignableFrom(propClass) || LocalTime.class.isAssignableFrom(propClass)
                   || LocalDateTime.class.isAssignableFrom(propClass)) {
            cn = new CALENDARFIELDNode();
        } else if (propClass == Integer.class || propClass == Integer.TYPE || propClass == Long.class || propClass == Long.TYPE || propClass == Float.class
                   || propClass == Float.TYPE || propClass == Double.class || propClass == Double.TYPE || propClass == BigDecimal.class
                   || propClass == BigInteger.class) {
            cn = new FORMATTEDFIELDNode();
        } else if (Boolean.class.isAssignableFrom(propClass)) {
            cn = new CHECKBOXNode();
        } else {
            cn = new FIELDNode();
        }
        // Each component fills its row's width and carries the adapter binding; each property
        // becomes one ROW node appended as XML.
        cn.addAttribute(ICCComponentProperties.ATT_width, "100%");

        cn.addAttribute(ICCComponentProperties.ATT_ADAPTERBINDING, adapterBinding);
        row.addSubNode(cn);
        content.append(row.toXML());
    }

    /**
     * When content generation is off, both content placeholders are still mapped to empty strings,
     * so templates do not keep the raw @...@ text.
     */
    protected void generateContent(boolean generateContent) {
        if (generateContent) {
            generateEditorContent();
            generateListContent();
        } else {
            m_replacements.put(PH_DETAILEDITORCONTENT, "");
            m_replacements.put(PH_LISTEDITORCONTENT, "");
        }
    }

    /**
     * A property counts as a combo box when DataAppRepository returns valid values for its column
     * by select info or by string array.
     */
    protected boolean checkForComboBox(DOFWProperty prop) {
        return DataAppRepository.getValidValuesBySelectInfo(m_beanClass, prop.getColumn()) != null
               || DataAppRepository.getValidValuesByStringArray(m_beanClass, prop.getColumn()) != null;
    }

    /**
     * A property counts as a combo field when DataAppRepository returns data-grid valid values for
     * its column; createFieldAndAddtoContent checks this before the combo box test.
     */
    protected boolean checkForComboField(DOFWProperty prop) {
        return DataAppRepository.getValidValuesByDataGridDOFW(m_beanClass, prop.getColumn()) != null;
    }

    /**
     * An absent key counts as false; the null check avoids unboxing a missing value.
     */
    private boolean getValueOfContentMap(String key) {
        if (m_mapForContent.get(key) == null) {
            return false;
        }
        return m_mapForContent.get(key);
    }

    private void protocol(Level level, String message) {
        protocol(level, message, null);
    }

    /**
     * Appends to the in-memory protocol only; nothing is written to the application log here.
     */
    private void protocol(Level level, String message, Throwable t) {
        m_protocol.add(new ProtocolItem(level, message, t));
    }

    /**
     * Replaces every DC in the name with DO, e.g. DCCustomer gives DOCustomer. A null name throws
     * inside the try, the throwable is swallowed, and the fallback name is returned.
     */
    private String findBeanClassNameForDataContext(String dataContextClassName) {
        try {
            return dataContextClassName.replace("DC", "DO");
        } catch (Throwable t) {

        }
        return "XxxxDataContextBeanClassName";

    }
}
