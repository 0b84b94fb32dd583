/*
 * Generates one Java source file per entity view in the metadata, after running the base class's
 * own generation. For each view it loads a class template from the classpath and fills in
 * placeholders: the class name, a @doentity annotation whose table is the view's explicit SQL
 * wrapped as a derived table, and a block of fields with accessors. It then saves the result under
 * a path derived from the class name. The per-entity overrides return null, and the view-based
 * overloads take their place.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntityView;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtilViewEntityViewGeneration;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaEntityViewExplicit extends BCIGeneratorBase {

    /**
     * Not final, so initialize can swap in another implementation; instance() returns whichever
     * object was set last.
     */
    static BCIGeneratorJavaEntityViewExplicit s_instance = new BCIGeneratorJavaEntityViewExplicit();

    public static BCIGeneratorJavaEntityViewExplicit instance() {
        return s_instance;
    }

    /**
     * Callers that stored the result of an earlier instance() call keep using the old object.
     */
    public static void initialize(BCIGeneratorJavaEntityViewExplicit instance) {
        s_instance = instance;
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return true;
    }

    @Override
    protected boolean isAllowedToOverwriteExistingFile(String fileName) {
        return true;
    }

    @Override
    protected boolean checkIfToExecuteGenerationForTransientEntities() {
        return false;
    }

    @Override
    public void generate(BCIMetaData metaData, String metaDataId, String outputDirSrc) {
        super.generate(metaData, metaDataId, outputDirSrc);

        for (BCIEntityView entityView : metaData.getEntityViews()) {
            String source = generateSource(metaData, entityView);
            // A view whose source comes back null gets no file.
            if (source != null) {
                saveSource(metaData, calculateFileName(metaData, entityView), source, outputDirSrc);
            }
        }
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
        return null; // we filter entities - we work with entitiyViews instead
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        return null; // we filter entities - we work with entitiyViews instead
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
        return null; // we filter entities - we work with entitiyViews instead
    }

    /**
     * The template's placeholders must match these keys exactly. Default replacements go in first,
     * so a later put with the same key in this HashMap replaces the default value.
     */
    protected String generateSource(BCIMetaData metaData, BCIEntityView entityView) {
        String classTemplate = readClassTemplate(entityView);
        Map<String, String> replacements = new HashMap<String, String>();

        addDefaultReplacements(metaData, replacements);
        replacements.put("@entityViewExplicitClassName@",
                BCIUtil.instance().calculateEntityViewExplicitClassName(metaData, entityView.getId()));

        // 1. annotation
        String classAnnotation = createClassAnnotation(metaData, entityView);
        replacements.put("@classAnnotation@", classAnnotation);

        // 2. properties
        String properties = createProperties(metaData, entityView);
        replacements.put("@properties@", properties);

        String classSource = executeReplacements(replacements, classTemplate);
        return classSource;
    }

    @SuppressWarnings("rawtypes")
    private String createProperties(BCIMetaData metaData, BCIEntityView entityView) {
        // The result can include properties that come from other entity views, not only from this
        // one.
        List<BCIUtil.ResultEntityViewProperty> evps = BCIUtil.instance().findAllPropertiesOfEntityView(metaData, entityView);
        StringBuffer sb = new StringBuffer();
        for (BCIUtil.ResultEntityViewProperty evp : evps) {
            String propName = BCIUtilViewEntityViewGeneration.instance().findViewPropertyName(
                    evp.getEntityViewProperty(), evp.getEntityView(), evp.getEntityView() == entityView);
            String propNameUC = DataAppUtil.upperCaseFirst(propName);
            String entityClassName = BCIUtil.instance().calculateEntityClassName(metaData, evp.getEntity().getId());
            Class propClass = BCIUtil.instance().getJavaClassForEntityProperty(metaData, evp.getEntity().getId(),
                    evp.getEntityProperty().getId(), false);
            // Properties whose Java class cannot be resolved are skipped without an error. For a
            // property named amount of type BigDecimal, this writes the field m_amount, a
            // @doinherit line naming the entity class and the original property id, getAmount and
            // setAmount. Each line ends with CRLF, and types are written by their simple name
            // only.
            if (propClass != null) {
                sb.append("    " + propClass.getSimpleName() + " m_" + propName + ";\r\n");
                sb.append("    @doproperty\r\n");
                sb.append("    @doinherit(fromClass=" + entityClassName + ".class,fromProperty=\""
                        + evp.getEntityProperty().getId() + "\")\r\n");
                sb.append("    public " + propClass.getSimpleName() + " get" + propNameUC + "() { return m_" + propName
                        + "; }\r\n");
                sb.append("    public void set" + propNameUC + "(" + propClass.getSimpleName() + " value) { m_"
                        + propName + " = value; }\r\n");
                sb.append("\r\n");
            }
        }
        return sb.toString();
    }

    private String createClassAnnotation(BCIMetaData metaData, BCIEntityView entityView) {
        java.util.Map<String, String> params = new java.util.HashMap<String, String>();
        String viewTable = createViewTableSQL(metaData, entityView);
        // The SQL is stored as a quoted string value inside the annotation.
        params.put("table", DataAppUtil.quotesAround(viewTable));
        return DataAppUtil.createAnnotationString("@doentity", params);
    }

    private String createViewTableSQL(BCIMetaData metaData, BCIEntityView entityView) {
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        sb.append(BCIUtilViewEntityViewGeneration.instance().createExplicitViewTableSQL(metaData, entityView));
        // The alias t names the parenthesised subquery so that it can stand where a table name is
        // expected.
        sb.append(") as t");
        return sb.toString();
    }

    protected String calculateFileName(BCIMetaData metaData, BCIEntityView entityView) {
        // For example, a class name of a.b.FooView becomes a/b/FooView.java, relative to the
        // source output directory.
        return BCIUtil.instance().calculateEntityViewExplicitClassName(metaData, entityView.getId()).replace(".", "/")
                + ".java";
    }

    protected String readClassTemplate(BCIEntityView entityView) {
        // getClass() is used instead of the declaring class, so a subclass in another package
        // looks for the template under its own package path.
        String path = this.getClass().getPackage().getName().replace('.', '/') + "/EntityViewExplicitBean.java.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }
}
