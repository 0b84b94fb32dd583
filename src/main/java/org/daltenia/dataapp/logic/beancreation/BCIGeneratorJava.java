/*
 * Turns the BCI metadata of entities into Java bean source files that carry DataApp, validation,
 * valid-values and JAXB annotations. The public generate methods choose one entity or all of them.
 * For each entity, generateEntity fills a fresh EntityGenerationContext with the class-level
 * annotations and one PropertyGenerationContext per property, substitutes the collected pieces
 * into the placeholders of EntityBean.java.template, and saveEntity writes the result below
 * outputDirSrc. Annotation parameters are gathered as NameObject lists, either read by name from
 * metadata objects through AnnotationReference lists or added directly, and
 * transferNameObjectsIntoString renders them, keeping the first entry of each name. A shared
 * instance is reachable through instance() and can be replaced by initialize().
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.xml.JAXBUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIDataType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReference;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReferenceColumn;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Generates the java source code for the entity beans that are defined
 * in the BCI model.
 * <p>
 * The beans are generated with DataApp annotations (entity, class mapping,
 * property, validation and valid values annotations).
 * <p>
 * Per default this generator generates java sources for all entities.
 * It also provides a function to generate the java code for only one entity.
 */
public class BCIGeneratorJava extends BCIGeneratorBase implements IBCIGenerator {

    //================================================================================
    /**
     * Context object that collects the source parts for the generation of one
     * property: constant, member, javadoc, annotations and setter/getter.
     */
    class PropertyGenerationContext {

        private String i_constant; // constant for the property (public static final String P_<propertyId>)

        private String i_member; // member declaration of the property

        private String i_setterGetter; // public methods (setter/getter)

        /**
         * Holds one entry per annotation builder call; builders that do not apply add null, which
         * generateAnnotationsSourceString then skips.
         */
        private List<String> i_annotations = new ArrayList<>();

        /**
         * Set to an empty string when the property has no text, so createPropertySource appends
         * nothing for it.
         */
        private String i_javaDoc;

        public List<String> getAnnotations() {
            return i_annotations;
        }

        /**
         * Each annotation is indented by tab() and ends with a newline; a builder that returned
         * null leaves no line at all.
         */
        public String generateAnnotationsSourceString() {
            if (i_annotations == null)
                return "";
            StringBuffer result = new StringBuffer();
            for (String annotation : i_annotations) {
                if (annotation == null)
                    continue;
                result.append(tab() + annotation + "\n");
            }
            return result.toString();
        }

        /**
         * The fixed order puts the javadoc and the annotations directly before the setter/getter
         * text, whose first method is the getter, so both attach to the getter and not to the
         * member. generateEntityProperty must run first, because an unset field would be appended
         * as the text null.
         */
        public String createPropertySource() {
            StringBuffer result = new StringBuffer();
            result.append(i_constant);
            result.append(i_member);
            result.append(i_javaDoc);
            result.append(generateAnnotationsSourceString());
            result.append(i_setterGetter);
            return result.toString();
        }

    }

    //================================================================================
    /**
     * Context object that collects information for the generation of one entity:
     * the import statements, the class level annotations and the contexts of all
     * properties that need to be generated.
     */
    class EntityGenerationContext {

        /**
         * Holds import targets without the import keyword or semicolon; generateImportSourceString
         * adds both around each entry.
         */
        private List<String> i_imports = new ArrayList<>();

        private List<String> i_annotations = new ArrayList<>();

        /**
         * Holds one context per property, in the order of entity.getProperties(), which is also
         * the order of the properties in the generated class.
         */
        private List<PropertyGenerationContext> i_propContexts = new ArrayList<>();

        public List<String> getImports() {
            return i_imports;
        }

        public List<String> getAnnotations() {
            return i_annotations;
        }

        public List<PropertyGenerationContext> getPropContexts() {
            return i_propContexts;
        }

        public String generateImportSourceString() {
            if (i_imports == null)
                return "";

            StringBuffer result = new StringBuffer();
            for (String importStr : i_imports) {
                result.append("import " + importStr + ";\n");
            }
            return result.toString();
        }

        /**
         * Class-level annotations are written without indentation because they stand before the
         * class declaration, unlike property annotations, which get tab().
         */
        public String generateAnnotationsSourceString() {
            if (i_annotations == null)
                return "";

            StringBuffer result = new StringBuffer();
            for (String annotation : i_annotations) {
                if (annotation == null)
                    continue;
                result.append(annotation + "\n");
            }
            return result.toString();
        }

    }

    //================================================================================
    /**
     * Used to specify how to transfer a value of generation into an
     * annoation.
     */
    static public enum ENUMAnnotationValueType {
        /**
         * For a String value, renders a quoted literal with backslashes and quotes escaped; any
         * other value is converted by ValueManager.convertObject2ValueString.
         */
        SIMPLEDATYTYPE,
        /**
         * Renders the value followed by .class, for example refClass=a.b.Customer.class.
         */
        CLASS,
        /**
         * Decodes the value as CSV and renders it as an array initializer of quoted strings, for
         * example entries id and text become {"id","text"}.
         */
        CSVSTRING
    }

    //================================================================================
    /**
     * Internal class for collecting the source generation parameter at all.
     */
    static class NameObject {
        /**
         * Parameter name exactly as it is written into the generated annotation.
         */
        String i_name;

        /**
         * A null value makes transferNameObjectsIntoString skip the whole entry, name included.
         */
        Object i_value;

        ENUMAnnotationValueType i_type;

        /**
         * Defaults to SIMPLEDATYTYPE, so strings are quoted and other values are converted to
         * text.
         */
        public NameObject(String name, Object value) {
            i_name = name;
            i_value = value;
            i_type = ENUMAnnotationValueType.SIMPLEDATYTYPE;
        }

        public NameObject(String name, Object value, ENUMAnnotationValueType type) {
            i_name = name;
            i_value = value;
            i_type = type;
        }

        public String getName() {
            return i_name;
        }

        public Object getValue() {
            return i_value;
        }

        public ENUMAnnotationValueType getType() {
            return i_type;
        }
    }

    //================================================================================
    /**
     * Internal class to support automatic reading of source generate parameters from
     * meta data objects.
     */
    static class AnnotationReference {
        /**
         * Bean property name that PojoManager reads from the metadata object.
         */
        String i_name;

        /**
         * Parameter name used in the generated annotation; the one-argument constructor makes it
         * equal to i_name, while validateByValidValues is mapped to relevantForValidation.
         */
        String i_annotationName;

        ENUMAnnotationValueType i_type = ENUMAnnotationValueType.SIMPLEDATYTYPE;

        public AnnotationReference(String name, String annotationName) {
            i_name = name;
            i_annotationName = annotationName;
        }

        public AnnotationReference(String name) {
            i_name = name;
            i_annotationName = name;
        }

        public AnnotationReference(String name, String annotationName, ENUMAnnotationValueType type) {
            i_name = name;
            i_annotationName = annotationName;
            i_type = type;
        }

        public String getName() {
            return i_name;
        }

        public String getAnnotationName() {
            return i_annotationName;
        }

        public ENUMAnnotationValueType getType() {
            return i_type;
        }
    }

    //================================================================================
    // SINGLETON
    //================================================================================
    static BCIGeneratorJava s_instance = new BCIGeneratorJava();

    /**
     * Returns whatever instance initialize installed last, so callers pick up a replacement
     * subclass without any change on their side.
     */
    public static BCIGeneratorJava instance() {
        return s_instance;
    }

    /**
     * Replaces the shared instance for all later instance() calls; references already obtained
     * keep pointing to the old object.
     */
    public static void initialize(BCIGeneratorJava instance) {
        s_instance = instance;
    }

    //================================================================================
    @Override
    public void generate(BCIMetaData metaData, String metaDataId, String outputDirSrc) {
        // Each entity from readAllEntities is generated and saved before the next one, each with
        // its own EntityGenerationContext, so no state carries over between entities.
        for (BCIEntity entity : BCIUtil.instance().readAllEntities(metaData, metaDataId)) {
            generateEntity(metaData, metaDataId, entity, outputDirSrc);
        }
    }

    /** 
     * Generates the java source of only the one entity with the given id.
     */
    @Override
    public void generate(BCIMetaData metaData, String metaDataId, String entityId, String outputDirSrc) {
        // Takes the same generateEntity path as the full run, so a single entity yields the same
        // file it would yield in a full generation.
        BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, entityId, true);
        generateEntity(metaData, metaDataId, entity, outputDirSrc);
    }

    /**
     * This class builds its source through its own generateEntity and saveEntity, so the
     * base-class hooks generateSource and calculateFileName throw an Error if they are reached.
     */
    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
        throw new Error("should never be called");
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
        throw new Error("should never be called");
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return true;
    }

    /** 
     * Generates one entity
     */
    @Override
    protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDirSrc) {
        // A fresh context per entity keeps the annotations and property parts of one class out of
        // the next.
        EntityGenerationContext genContext = new EntityGenerationContext();
        // Generation and saving are separate steps, so saveEntity receives the finished source
        // together with the context used to build it.
        String entitySource = generateEntity(metaData, entity, outputDirSrc, genContext);
        saveEntity(entity, entitySource, metaData, genContext, outputDirSrc);
    }

    /** 
     * Composition of the tabulator
     */
    @Override
    protected String tab() {
        // Used for property annotations, constants, members and setter/getter lines; the property
        // javadoc indentation is written as four literal spaces instead.
        return "    ";
    }

    /** 
     * Here we define how the property members start (default is m_)
     */
    protected String memberPrefix() {
        // Both createMember and createSetterGetter call this, so the field name and the accessor
        // bodies stay in agreement when it is overridden. Example: property id name gives the
        // field m_name.
        return "m_";
    }

    /** 
     * Save the class into its correct folder (filename) out of the class name
     */
    protected void saveEntity(BCIEntity entity, String entitySource, BCIMetaData metaData,
            EntityGenerationContext genContext, String outputDirSrc) {
        String entityClassName = BCIUtil.instance().calculateEntityClassName(metaData, entity.getId());
        // Example: outputDirSrc out and class a.b.Customer give
        // out/src/main/java/a/b/Customer.java.
        String fileName = outputDirSrc + "/src/main/java/" + entityClassName.replace(".", "/") + ".java";
        // The path is encoded before the directory is created, so the created directory and the
        // written file use the same encoded name.
        fileName = ValueManager.encodeIntoValidFileName(fileName, false);
        FileManager.ensureDirectoryForFileExists(fileName);
        FileManager.writeUTF8FileIfContentChanged(fileName, entitySource, true);
        // The full source is logged only at debug level, between info-level marker lines around
        // the file name.
        AppLog.L.log(AppLog.LL_INF, "**************************************************************");
        AppLog.L.log(AppLog.LL_INF, "WROTE FILE: " + fileName);
        AppLog.L.log(AppLog.LL_DBG, "--------------------------------------------------------------");
        AppLog.L.log(AppLog.LL_DBG, entitySource);
        AppLog.L.log(AppLog.LL_INF, "**************************************************************");
    }

    /** 
     * Generate the source code of an entity out of the class template
     */
    protected String generateEntity(BCIMetaData metaData, BCIEntity entity, String outputDirSrc,
            EntityGenerationContext genContext) {
        String entityClassName = BCIUtil.instance().calculateEntityClassName(metaData, entity.getId());
        // The class name must be non-empty and contain a package; each check throws an Error that
        // carries the entity marshalled to XML, so the failing definition shows in the message.
        ensureFilled(entityClassName, "className", JAXBUtil.marshalSimpleObject(entity));
        ensure(entityClassName.contains("."), "className must contain package", JAXBUtil.marshalSimpleObject(entity));
        // Class annotations are added in this order: doentity, doclassmapping, then one
        // doembeddedclassmapping per embedded entity, and they appear above the class in that
        // order.
        genContext.i_annotations.add(createDoentitiyAnnotation(metaData, entity, genContext));
        genContext.i_annotations.add(createDoclassmappingAnnotation(metaData, entity, genContext));
        genContext.i_annotations.addAll(createDoembeddedclassmappingsAnnotation(metaData, entity, genContext));
        // All properties are turned into contexts before the template is read, so an ensureFilled
        // failure on any property stops the entity before anything is written.
        for (BCIProperty property : entity.getProperties()) {
            PropertyGenerationContext propContext = new PropertyGenerationContext();
            generateEntityProperty(metaData, entity, property, genContext, propContext);
            genContext.getPropContexts().add(propContext);
        }
        String classTemplate = readClassTemplate(entity);
        Map<String, String> replacements = new HashMap<String, String>();
        // Default replacements come first and upgradeReplacements may change them; the puts that
        // follow overwrite any same-named keys, so @import@, @classJavaDoc@, @classAnnotations@
        // and @properties@ always hold this generator's values.
        addDefaultReplacements(metaData, entity.getId(), replacements);
        upgradeReplacements(replacements);
        replacements.put("@import@", genContext.generateImportSourceString());
        replacements.put("@classJavaDoc@", generateClassJavaDoc(entity));
        replacements.put("@classAnnotations@", genContext.generateAnnotationsSourceString());
        StringBuffer propertiesSource = new StringBuffer();
        // Each property block is followed by an empty line that separates it from the next one.
        for (PropertyGenerationContext propContext : genContext.i_propContexts) {
            propertiesSource.append(propContext.createPropertySource());
            propertiesSource.append("\n");
        }
        replacements.put("@properties@", propertiesSource.toString());
        // Every occurrence of each placeholder key in the template text is replaced.
        String classSource = executeReplacements(replacements, classTemplate);
        return classSource;
    }

    /** 
     * Generates one creation of one property into an entity.
     */
    protected void generateEntityProperty(
            BCIMetaData metaData,
            BCIEntity entity,
            BCIProperty property,
            EntityGenerationContext genContext,
            PropertyGenerationContext propContext) {
        // The property id must be set because it becomes the constant, field and accessor names;
        // the entity id is passed as reference info, so the Error names the entity.
        ensureFilled(property.getId(),
                entity.getId(),
                "property.id",
                JAXBUtil.marshalSimpleObject(property));
        // The data type id must be set because every builder below resolves it with readDatyType.
        ensureFilled(property.getDataType(),
                entity.getId(),
                "propepty.dataTypeId",
                JAXBUtil.marshalSimpleObject(property));
        propContext.i_member = createMember(metaData, property, genContext);
        propContext.i_constant = createConstant(metaData, property, genContext);
        // The setter/getter text is built here but stored only at the end; createPropertySource
        // needs every field set before it runs.
        String setterGetter = createSetterGetter(metaData, property, genContext);
        // Annotations are added in this order: doproperty, dovalidationinfo, valid values by data
        // grid view, XmlAttribute, then valid values by resource. The validation and both
        // valid-values builders may return null, which adds a null entry that is skipped on
        // output.
        propContext.getAnnotations().add(createDopropertyAnnotation(metaData, entity, property, genContext, propContext));
        propContext.getAnnotations()
                .add(createDovalidationAnnotation(entity, property, metaData, genContext, propContext));
        propContext.getAnnotations().add(
                createDataAppValidValuesByDataGridViewDOFWAnnotation(entity, property, metaData, genContext,
                        propContext));
        propContext.getAnnotations().add(createJaxbAnnotation(metaData, entity, property, genContext, propContext));
        propContext.getAnnotations()
                .add(createVVByResourceAnnotation(metaData, entity, property, genContext, propContext));
        propContext.i_javaDoc = createJavaDocForProperty(metaData, entity, property);
        propContext.i_setterGetter = setterGetter;
    }

    /** 
     * Create the annoation for class wise mapping
     */
    protected String createDoclassmappingAnnotation(BCIMetaData metaData, BCIEntity entity,
            EntityGenerationContext genContext) {
        // All five derived class names are computed by BCIUtil from the metadata and entity id,
        // the same way the other generated classes get their names.
        String dataContextClassName = BCIUtil.instance().calculateDataContextClassName(metaData, entity.getId());
        String controllerClassName = BCIUtil.instance().calculateControllerClassName(metaData, entity.getId());
        String detailUIClassName = BCIUtil.instance().calculateDetailUIClassName(metaData, entity.getId());
        String listControllerClassName = BCIUtil.instance().calculateListControllerClassName(metaData, entity.getId());
        String beanGridUIClassName = BCIUtil.instance().calculateBeanGridUIClassName(metaData, entity.getId());
        List<NameObject> nvs = new ArrayList<>();
        nvs.add(new NameObject("metaDataId", metaData.getId()));
        nvs.add(new NameObject("entityId", entity.getId()));
        nvs.add(new NameObject("dataContextClassName", dataContextClassName));
        nvs.add(new NameObject("controllerClassName", controllerClassName));
        nvs.add(new NameObject("detailUIClassName", detailUIClassName));
        nvs.add(new NameObject("listControllerClassName", listControllerClassName));
        nvs.add(new NameObject("beanGridUIClassName", beanGridUIClassName));
        // Example: metadata m and entity customer give
        // @doclassmapping(metaDataId="m",entityId="customer",...), with every value quoted as a
        // string; a null class name is left out.
        String result = "@doclassmapping(" + transferNameObjectsIntoString(nvs) + ")";
        return result;

    }

    /** 
     * Create the annoation for embedded class wise mapping
     */
    protected List<String> createDoembeddedclassmappingsAnnotation(BCIMetaData metaData, BCIEntity entity,
            EntityGenerationContext genContext) {
        List<String> result = new ArrayList<String>();
        // One annotation is created per embedded entity, so an entity without embedded entities
        // adds nothing to the class annotations.
        for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities()) {
            List<NameObject> nvs = new ArrayList<>();
            nvs.add(new NameObject("key", embeddedEntity.getId()));
            nvs.add(new NameObject("beanClassName",
                    BCIUtil.instance().calculateEntityClassName(metaData, embeddedEntity.getEntity())));
            String homeEntityMapping = embeddedEntity.getHomeEntityMapping();
            // An explicit home entity mapping wins; only when it is null is one derived from the
            // mapped properties between this entity and the embedded one, and if that is null too,
            // the parameter is left out.
            if (homeEntityMapping == null)
                homeEntityMapping = BCIUtil.instance().findMappedPropertiesAsValueString(metaData, entity.getId(),
                        embeddedEntity.getEntity());
            nvs.add(new NameObject("homeEntityMapping", homeEntityMapping));
            String annotation = "@doembeddedclassmapping(" + transferNameObjectsIntoString(nvs) + ")";
            result.add(annotation);
        }
        return result;

    }

    /** 
     * Create the annoation for entity level
     */
    protected String createDoentitiyAnnotation(BCIMetaData metaData, BCIEntity entity,
            EntityGenerationContext genContext) {
        // The parameters arrive as a ready map and go through createAnnotationString, so this
        // annotation does not use the NameObject rendering at all.
        Map<String, String> params = BCIUtil.instance().createEntityClassAnnotationParameters(metaData, entity.getId());
        String result = DataAppUtil.createAnnotationString("@doentity", params);
        return result;
    }

    /** 
     * Create jaxb annotation
     */
    protected String createJaxbAnnotation(BCIMetaData metaData, BCIEntity entity, BCIProperty property,
            EntityGenerationContext genContext, PropertyGenerationContext propContext) {
        List<NameObject> nos = new ArrayList<>();
        // Example: column name CUST_ID gives @XmlAttribute(name="CUST_ID"); a null column name
        // gives @XmlAttribute().
        nos.add(new NameObject("name", property.getColumnName()));
        String result = "@XmlAttribute(" + transferNameObjectsIntoString(nos) + ")";
        BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
        // The full getClassName() value is compared, so only the exact strings LocalDate,
        // LocalTime and LocalDateTime match; these get an adapter named after the type, for
        // example LocalDateAdapter.class.
        if (dataType.getClassName().equals("LocalDate") || dataType.getClassName().equals("LocalTime")
                || dataType.getClassName().equals("LocalDateTime")) {
            result = result + " @XmlJavaTypeAdapter(" + dataType.getClassName() + "Adapter.class)\n";
        }
        return result;
    }

    /** 
     * Create the annoation for valid values by resource
     */
    protected String createVVByResourceAnnotation(BCIMetaData metaData, BCIEntity entity, BCIProperty property,
            EntityGenerationContext genContext, PropertyGenerationContext propContext) {
        // A property without a property reference gets no annotation; the null is returned and
        // skipped on output.
        if (property.getPropertyReferenceId() == null)
            return null;
        BCIPropertyReference ref = BCIUtil.instance().readPropertyReference(metaData,
                property.getPropertyReferenceId(), true);
        // Only a reference with a non-empty valid-values resource path yields the annotation;
        // otherwise null is returned.
        if (!ValueManager.isEmpty(ref.getVvResourcePath())) {

            List<NameObject> nos = new ArrayList<>();
            nos.add(new NameObject("resourcePath", ref.getVvResourcePath()));
            return "@dovalidvaluesbyresource(" + transferNameObjectsIntoString(nos) + ")";
        }
        return null;
    }

    /** 
     * Create dopropertyannotation out of properties
     */
    protected String createDopropertyAnnotation(BCIMetaData metaData, BCIEntity entity, BCIProperty property,
            EntityGenerationContext genContext, PropertyGenerationContext propContext) {
        BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
        List<AnnotationReference> annotationReferences = new ArrayList<>();
        // Each name here is both read from the object and written as the annotation parameter
        // name.
        annotationReferences.add(new AnnotationReference("key"));
        annotationReferences.add(new AnnotationReference("columnName"));
        annotationReferences.add(new AnnotationReference("trim"));
        annotationReferences.add(new AnnotationReference("string2bytes64"));
        annotationReferences.add(new AnnotationReference("autoIncrement"));
        annotationReferences.add(new AnnotationReference("autoIncrementExcludeFromUpdate"));
        annotationReferences.add(new AnnotationReference("onlyReadWithSingleReadOperations"));
        // A negative sequence leaves the parameter out of the annotation altogether.
        if (property.getSequence() >= 0)
            annotationReferences.add(new AnnotationReference("sequence"));
        List<NameObject> nvsDatatype = readAnnotationValues(dataType, annotationReferences);
        List<NameObject> nvsProperty = readAnnotationValues(property, annotationReferences);
        // Data type values are listed first, so when the data type and the property set the same
        // attribute, the data type value is rendered, because transferNameObjectsIntoString keeps
        // the first occurrence of a name.
        List<NameObject> nvs = combineNameObjectLists(nvsDatatype, nvsProperty);
        // UUID-typed properties are flagged with uuid2string=true; the check compares simple class
        // names, so a package-qualified UUID class name matches as well.
        if (UUID.class.getSimpleName().equals(DataAppUtil.deriveSimpleClassName(dataType.getClassName())))
            nvs.add(new NameObject("uuid2string", true));
        String result = "@doproperty(" + transferNameObjectsIntoString(nvs) + ")";
        return result;
    }

    /** 
     * Create dovalidationannotation out of properties
     */
    protected String createDovalidationAnnotation(BCIEntity entity, BCIProperty property, BCIMetaData metaData,
            EntityGenerationContext genContext, PropertyGenerationContext propContext) {
        BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
        List<AnnotationReference> annotationReferences = new ArrayList<>();
        annotationReferences.add(new AnnotationReference("numericPrecision"));
        annotationReferences.add(new AnnotationReference("numericScale"));
        annotationReferences.add(new AnnotationReference("charMaxLength"));
        annotationReferences.add(new AnnotationReference("notNull"));
        annotationReferences.add(new AnnotationReference("outputOnly"));
        annotationReferences.add(new AnnotationReference("autoCount"));
        annotationReferences.add(new AnnotationReference("autoIncrementByNumberRange"));
        annotationReferences.add(new AnnotationReference("isNumericId"));
        annotationReferences.add(new AnnotationReference("uppercase"));
        annotationReferences.add(new AnnotationReference("lowercase"));
        List<NameObject> nvsDatatype = readAnnotationValues(dataType, annotationReferences);
        List<NameObject> nvsProperty = readAnnotationValues(property, annotationReferences);
        List<NameObject> nvs = combineNameObjectLists(nvsDatatype, nvsProperty);
        // This charMaxLength of 36 is appended after the data type and property values, so it is
        // rendered only when neither of them sets charMaxLength.
        if (UUID.class.getSimpleName().equals(DataAppUtil.deriveSimpleClassName(dataType.getClassName())))
            nvs.add(new NameObject("charMaxLength", 36));
        // regex, mandatory, convertEmptyToNull and restrictToKeys are added by direct checks
        // instead of through the reference list; mandatory and convertEmptyToNull are added only
        // when true, never as false.
        if (!ValueManager.isEmpty(dataType.getRegex()))
            nvs.add(new NameObject("regex", dataType.getRegex(), ENUMAnnotationValueType.SIMPLEDATYTYPE));
        if (property.getMandatory())
            nvs.add(new NameObject("mandatory", true));
        if (Boolean.TRUE.equals(dataType.getConvertEmptyToNull()))
            nvs.add(new NameObject("convertEmptyToNull", true));
        if (!ValueManager.isEmpty(dataType.getRestrictToKeys()))
            nvs.add(new NameObject("restrictToKeys", dataType.getRestrictToKeys(),
                    ENUMAnnotationValueType.SIMPLEDATYTYPE));
        // With nothing collected, no @dovalidationinfo is produced, and the returned null is
        // dropped from the property's annotations.
        if (nvs.size() == 0)
            return null;
        String result = "@dovalidationinfo(" + transferNameObjectsIntoString(nvs) + ")";
        return result;
    }

    /** 
     * Create valid values annotation by datagridviewdofw
     */
    protected String createDataAppValidValuesByDataGridViewDOFWAnnotation(BCIEntity entity, BCIProperty property,
            BCIMetaData metaData,
            EntityGenerationContext genContext, PropertyGenerationContext propContext) {
        // The annotation needs both a property reference and a referenced entity; without either,
        // null is returned.
        if (property.getPropertyReferenceId() == null)
            return null;
        BCIPropertyReference propertyReference = BCIUtil.instance().readPropertyReference(metaData,
                property.getPropertyReferenceId(), true);
        if (propertyReference.getRefEntity() == null)
            return null;
        // read the reference attributes from the property reference
        List<AnnotationReference> annotationReferences = new ArrayList<>();
        annotationReferences.add(new AnnotationReference("refIdColumn"));
        annotationReferences.add(new AnnotationReference("refTextColumn"));
        annotationReferences.add(new AnnotationReference("colVals", "colVals", ENUMAnnotationValueType.CSVSTRING));
        annotationReferences.add(new AnnotationReference("orderBy", "orderBy", ENUMAnnotationValueType.CSVSTRING));
        // The reference attribute validateByValidValues is written under the parameter name
        // relevantForValidation.
        annotationReferences.add(new AnnotationReference("validateByValidValues", "relevantForValidation",
                ENUMAnnotationValueType.SIMPLEDATYTYPE));
        // Attributes that are null on the reference are left out. The property-level
        // relevantForValidation=false appended below comes after these entries, so it is rendered
        // only when the reference itself supplies no validateByValidValues value.
        List<NameObject> nvs = readAnnotationValues(propertyReference, annotationReferences);
        // if no refByView is specified, take the entity bean class
        // otherwise use the entity view bean class instead
        String refClassName = BCIUtil.instance().calculateEntityClassName(metaData, propertyReference.getRefEntity());
        // With refByView set, the view bean class replaces the entity bean class as refClass.
        if (propertyReference.getRefByView())
            refClassName = BCIUtil.instance().calculateEntityViewClassName(metaData, propertyReference.getRefEntity());
        // set relevant for validation to false if the property disables validation by valid values
        if (Boolean.FALSE.equals(property.getValidateByValidValues()))
            nvs.add(new NameObject("relevantForValidation", false));
        // add reference class
        nvs.add(new NameObject("refClass", refClassName, ENUMAnnotationValueType.CLASS));
        // add additional columns
        if (propertyReference.getColumns().size() > 0) {
            // Only columns that name a property are collected; if none do, no columns parameter is
            // written.
            List<String> l = new ArrayList<>();
            for (BCIPropertyReferenceColumn col : propertyReference.getColumns()) {
                if (col.getProperty() == null)
                    continue;
                l.add(col.getProperty());
            }
            if (l.size() > 0) {
                // The names are joined as CSV here and split again on output, where they become an
                // array such as columns={"id","text"}.
                String csv = ValueManager.encodeCSV(l);
                nvs.add(new NameObject("columns", csv, ENUMAnnotationValueType.CSVSTRING));
            }
        }
        if (nvs.size() == 0)
            return null;
        String result = "@dovalidvaluesbydatagridviewdofw(" + transferNameObjectsIntoString(nvs) + ")";
        return result;
    }

    /** 
     * Read in the annotation values from a source object into a list of name/object pairs. The annotationReferences
     * define which parameter are to be transferred into the name/object pairs. The annotation reference objects also describe
     * how the value needs to be converted at the end into an annotation string.
     */
    protected List<NameObject> readAnnotationValues(Object o, List<AnnotationReference> annotationReferences) {
        List<NameObject> nvs = new ArrayList<>();
        for (AnnotationReference ref : annotationReferences) {
            // Null values are left out, so the generated annotation lists only the attributes that
            // are set on the object.
            Object value = PojoManager.getPropertyValue(o, ref.getName(), false);
            if (value != null) {
                nvs.add(new NameObject(ref.getAnnotationName(), value, ref.getType()));
            }
        }
        return nvs;
    }

    /**
     * Generate name=value strings for annotation content
     */
    private String transferNameObjectsIntoString(List<NameObject> nvs) {
        StringBuffer sb = new StringBuffer();
        int counter = 0;
        // A null list yields an empty parameter string, which gives, for example, @doproperty().
        if (nvs == null)
            return "";
        // Duplicates are removed from the caller's own list before rendering, so the list passed
        // in is changed.
        removeDoubleOccurrencesOfNames(nvs);
        for (NameObject nv : nvs) {
            // Null values are skipped before the counter moves, so no stray comma appears: for
            // [a=null, b=1] the output holds only the b entry.
            if (nv.getValue() == null)
                continue;
            if (counter > 0)
                sb.append(",");
            sb.append(nv.getName());
            sb.append("=");
            if (nv.getType() == ENUMAnnotationValueType.SIMPLEDATYTYPE) {
                if (nv.getValue() instanceof String) {
                    sb.append("\"");
                    String nvString = (String) nv.getValue();
                    // Backslashes are doubled and double quotes escaped. A value a\b is written as
                    // "a\\b", so the generated literal evaluates back to a\b.
                    nvString = nvString.replace("\\", "\\\\");
                    nvString = nvString.replace("\"", "\\\"");
                    sb.append(nvString);
                    sb.append("\"");
                } else {
                    sb.append(ValueManager.convertObject2ValueString(nv.getValue()));
                }
            } else if (nv.getType() == ENUMAnnotationValueType.CLASS) {
                sb.append(nv.getValue() + ".class");
            } else if (nv.getType() == ENUMAnnotationValueType.CSVSTRING) {
                // The value is made into text with "" + value, decoded as CSV, and each entry is
                // wrapped in quotes as written, without the backslash and quote escaping used for
                // simple strings.
                String[] csvValues = ValueManager.decodeCSV("" + nv.getValue());
                sb.append("{");
                int csvCounter = 0;
                for (String csvValue : csvValues) {
                    if (csvCounter > 0)
                        sb.append(",");
                    sb.append("\"");
                    sb.append(csvValue);
                    sb.append("\"");
                    csvCounter++;
                }
                sb.append("}");
            }
            // Only emitted entries are counted, and the comma logic depends on this.
            counter++;
        }
        return sb.toString();
    }

    /**
     * Removes all duplicate occurances of name objects. Only the first definition of a name
     * is kept - not a smart function that combines all kind of contexts, but at least no duplicates.
     */
    private void removeDoubleOccurrencesOfNames(List<NameObject> nvs) {
        Set<String> usedNames = new HashSet<String>();
        // Iterating over a copy lets entries be removed from nvs without a
        // ConcurrentModificationException.
        List<NameObject> clonedNvs = new ArrayList<NameObject>(nvs);
        for (NameObject no : clonedNvs) {
            // NameObject does not override equals, so remove drops this exact object. The first
            // object with a given name is kept and later ones are removed; for example,
            // charMaxLength=10 followed by charMaxLength=36 leaves only 10.
            if (usedNames.contains(no.getName()))
                nvs.remove(no);
            usedNames.add(no.getName());
        }
    }

    /** 
     * Create member variable including a possibly initialization of the variable
     */
    protected String createMember(BCIMetaData metaData, BCIProperty property, EntityGenerationContext genContext) {
        StringBuffer sb = new StringBuffer();
        BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
        String simpleClassName = DataAppUtil.deriveSimpleClassName(dataType.getClassName());
        String memberName = memberPrefix() + property.getId();
        // A UUID property without a property reference is initialized with a random UUID, which
        // takes precedence over any start value; a referenced UUID falls through to the
        // start-value rules.
        if (UUID.class.getSimpleName().equals(simpleClassName) && property.getPropertyReferenceId() == null) {
            sb.append(tab() + simpleClassName + " " + memberName + " = UUID.randomUUID();\n");
        } else if (property.getStartValue() == null) {
            sb.append(tab() + simpleClassName + " " + memberName + ";\n");
        } else if ("String".equals(simpleClassName)) {
            // A String start value is escaped for a Java literal and then quoted.
            String startValueEscaped = ValueManager.encodeIntoEscapedJavaString(property.getStartValue());
            sb.append(tab() + simpleClassName + " " + memberName + " = \"" + startValueEscaped + "\";\n");
        } else if ("BigDecimal".equals(simpleClassName)) {
            // Example: a BigDecimal property amount with start value 1.5 gives BigDecimal m_amount
            // = new BigDecimal("1.5"); indented by tab().
            sb.append(tab() + simpleClassName + " " + memberName + " = new BigDecimal(\"" + property.getStartValue()
                    + "\");\n");
        } else if ("BigInteger".equals(simpleClassName)) {
            sb.append(tab() + simpleClassName + " " + memberName + " = new BigInteger(\"" + property.getStartValue()
                    + "\");\n");
        } else {
            // Any other type receives the start value text verbatim as its initializer, so the
            // text must already be valid Java for that type.
            sb.append(tab() + simpleClassName + " " + memberName + " = " + property.getStartValue() + ";\n");
        }
        return sb.toString();
    }

    /**
     * Create the constant
     */
    protected String createConstant(BCIMetaData metaData, BCIProperty property, EntityGenerationContext genContext) {
        StringBuffer sb = new StringBuffer();
        // Example: property id name gives public static final String P_name = "name"; and the id
        // is used unchanged in both places.
        sb.append(tab() + "public static final String P_" + property.getId() + " = \"" + property.getId() + "\";\n");
        return sb.toString();
    }

    /**
     * Create the class java doc
     */
    protected String generateClassJavaDoc(BCIEntity entity) {
        String result = "";
        // Without entity text no javadoc is generated, even when a description is set.
        if (ValueManager.isNotEmpty(entity.getText())) {
            String text = entity.getText();
            if (ValueManager.isNotEmpty(entity.getDescription()))
                text = text + "<br><br>" + entity.getDescription();
            text = text.replace("/**", "");
            text = text.replace("/*", "");
            text = text.replace("*/", "");
            text = text.replace("\n", "<br>");
            text = text.replace("\r", "");
            result = "/** " + text + " */\r\n";
        }
        return result;
    }

    /**
     * Create the javadoc for the property (if set on text of property), text as well as 
     * description (if set) is taken into account.
     */
    protected String createJavaDocForProperty(BCIMetaData metaData, BCIEntity entity, BCIProperty property) {
        String result = "";
        if (ValueManager.isNotEmpty(property.getText())) {
            String text = property.getText();
            if (ValueManager.isNotEmpty(property.getDescription()))
                text = text + "<br><br>" + property.getDescription();
            text = text.replace("/**", "");
            text = text.replace("/*", "");
            text = text.replace("*/", "");
            text = text.replace("\n", "<br>");
            text = text.replace("\r", "");
            // Indented with four literal spaces rather than tab(), and ending in CR LF like the
            // class javadoc.
            result = "    /** " + text + " */\r\n";
        }
        return result;
    }

    /**
     * Create the setter/getter
     */
    protected String createSetterGetter(BCIMetaData metaData, BCIProperty property, EntityGenerationContext genContext) {
        StringBuffer sb = new StringBuffer();
        BCIDataType dataType = BCIUtil.instance().readDatyType(metaData, property.getDataType(), true);
        String simpleClassName = DataAppUtil.deriveSimpleClassName(dataType.getClassName());
        String memberName = memberPrefix() + property.getId();
        // BeanIntrospector builds the accessor names from the property id with the set and get
        // prefixes.
        String setterName = BeanIntrospector.buildMethodNameFromPropertyName("set", property.getId());
        String getterName = BeanIntrospector.buildMethodNameFromPropertyName("get", property.getId());
        // The getter is written first, so the property annotations emitted before this text attach
        // to it; it returns the member in one line, and the setter assigns its value parameter to
        // the member.
        sb.append(tab() + "public " + simpleClassName + " " + getterName + "() { return " + memberName + "; }\n");
        sb.append(tab() + "public void " + setterName + "(" + simpleClassName + " value) { " + memberName
                + " = value; }\n");
        return sb.toString();
    }

    /** 
     * Execute the replacements - takes care also of replacements that contain null values
     * for replacement
     */
    @Override
    protected String executeReplacements(Map<String, String> replacements, String classTemplate) {
        // A null or empty map returns the template unchanged.
        if (replacements == null || replacements.size() == 0)
            return classTemplate;
        for (String key : replacements.keySet()) {
            String value = replacements.get(key);
            // A null value removes the placeholder instead of inserting the text null.
            if (value == null)
                value = "";
            classTemplate = classTemplate.replace(key, value);
        }
        return classTemplate;
    }

    /**
     * Reads the class template information
     */
    @Override
    protected String readClassTemplate(BCIEntity entity) {
        // The template is looked up on the classpath under the package path of the runtime class,
        // so a subclass in another package reads the template from its own package path.
        String path = this.getClass().getPackage().getName().replace('.', '/') + "/EntityBean.java.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }

    /** Ensures that the value is set to true */
    protected void ensure(boolean value, String... referenceInfo) {
        // Both checks throw Error rather than Exception, so handlers that catch Exception do not
        // stop generation failures.
        if (!value) {
            throw new Error("Value not correctly defined: " + ValueManager.encodeCSV(referenceInfo));
        }
    }

    /** Ensures that the value is filled */
    protected void ensureFilled(String value, String... referenceInfo) {
        if (ValueManager.isEmpty(value)) {
            // The reference info is joined as CSV into the message, for example the entity id, a
            // field label and the marshalled XML.
            String referenceInfoString = ValueManager.encodeCSV(referenceInfo);
            throw new Error("Value must be set: " + referenceInfoString);
        }
    }

    /** combine several name object lists */
    private List<NameObject> combineNameObjectLists(List<NameObject>... nols) {
        List<NameObject> result = new ArrayList<NameObject>();
        // Null lists are skipped and order is kept, which matters because the first occurrence of
        // a name wins when rendered.
        if (nols != null)
            for (List<NameObject> nol : nols) {
                if (nol != null)
                    result.addAll(nol);
            }
        return result;
    }

}
