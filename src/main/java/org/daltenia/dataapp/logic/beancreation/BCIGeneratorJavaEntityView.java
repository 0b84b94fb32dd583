/*
 * Produces the Java source of an entity view bean from the EntityViewBean.java.template resource.
 * generateSource collects every placeholder value in one map: the inherited defaults, a @doentity
 * class annotation and a block of generated properties. It then hands the map and the template to
 * the inherited executeReplacements. The annotation's table parameter carries the view SQL from
 * BCIUtilViewSql, and the properties come from the view property lists BCIUtil reports.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtilViewSql;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

/**
 * Generates the Java source for the entity view.
 * 
 *
 */
public class BCIGeneratorJavaEntityView extends BCIGeneratorBase {

	/**
	 * Shared instance returned by instance(); initialize swaps it, so later callers get the
	 * replacement.
	 */
	static BCIGeneratorJavaEntityView s_instance = new BCIGeneratorJavaEntityView();

	public static BCIGeneratorJavaEntityView instance() {
		return s_instance;
	}

	public static void initialize(BCIGeneratorJavaEntityView instance) {
		s_instance = instance;
	}

	@Override
	protected boolean isJavaSourceGeneration() {
		return true;
	}

	@Override
	protected boolean isAllowedToOverwriteExistingFile(String fileName) {
		// Returns true for every file name, so a regenerated view class may replace any existing
		// file.
		return true;
	}

	@Override
	protected boolean checkIfToExecuteGenerationForTransientEntities() {
		return false;
	}

	@Override
	protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
		String classTemplate = readClassTemplate(entity);
		Map<String, String> replacements = new HashMap<String, String>();
		addDefaultReplacements(metaData, entity.getId(), replacements);
		String classAnnotation = createClassAnnotation(metaData, entity);
		replacements.put("@classAnnotation@", classAnnotation);
		String properties = createProperties(metaData, entity);
		replacements.put("@properties@", properties);
		String classSource = executeReplacements(replacements, classTemplate);
		return classSource;
	}

	private String createProperties(BCIMetaData metaData, BCIEntity entity) {
		StringBuffer sb = new StringBuffer();
		// add the "add on" properties which belong to the references of the view
		List<String> addOnPropertyNames = BCIUtil.instance().readViewPropertyNamesForReferences(metaData, entity);
		// Each name yields a String field m_<name>, a @doproperty marker, and a getter and setter
		// with the first letter upper-cased. For example, city gives m_city, getCity and setCity.
		// Lines end in CRLF.
		for (String propName : addOnPropertyNames) {
			String propNameUC = DataAppUtil.upperCaseFirst(propName);
			sb.append("    String m_" + propName + ";\r\n");
			sb.append("    @doproperty\r\n");
			sb.append("    public String get" + propNameUC + "() { return m_" + propName + "; }\r\n");
			sb.append("    public void set" + propNameUC + "(String value) { m_" + propName + " = value; }\r\n");
			sb.append("\r\n");
		}

		// add special properties from the embedded entities
		List<BCIUtil.PropertyNameWithDataType> pnwcs = BCIUtil.instance().readViewPropertyNamesForEmbeddedEntities(metaData, entity);
		// Same pattern as above, but typed with the data type's class name. For example, an
		// embedded property total whose type reports java.math.BigDecimal gives a getTotal
		// returning java.math.BigDecimal. An empty list from either BCIUtil call adds nothing.
		for (BCIUtil.PropertyNameWithDataType pnwc : pnwcs) {
			String className = pnwc.getDataType().getClassName();
			String propName = pnwc.getPropertyName();
			String propNameUC = DataAppUtil.upperCaseFirst(pnwc.getPropertyName());
			sb.append("    " + className + " m_" + propName + ";\r\n");
			sb.append("    @doproperty\r\n");
			sb.append("    public " + className + " get" + propNameUC + "() { return m_" + propName + "; }\r\n");
			sb.append("    public void set" + propNameUC + "(" + className + " value) { m_" + propName + " = value; }\r\n");
			sb.append("\r\n");
		}
		return sb.toString();
	}

	private String createClassAnnotation(BCIMetaData metaData, BCIEntity entity) {
		Map<String, String> params = BCIUtil.instance().createEntityClassAnnotationParameters(metaData, entity.getId());
		String viewTable = createViewTableSQL(metaData, entity);
		// Put after the BCIUtil parameters, so it replaces any table value those already contain;
		// quotesAround is applied before the SQL enters the annotation.
		params.put("table", DataAppUtil.quotesAround(viewTable));
		return DataAppUtil.createAnnotationString("@doentity", params);
	}

	private String createViewTableSQL(BCIMetaData metaData, BCIEntity entity) {
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		sb.append(BCIUtilViewSql.instance().createViewTableSQL(metaData, entity));
		// Wraps the SQL as a derived table aliased t; for example, SQL S becomes (S) as t.
		sb.append(") as t");
		return sb.toString();
	}

	@Override
	protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
		// For example, class name com.x.CustomerView gives the relative path
		// com/x/CustomerView.java.
		return BCIUtil.instance().calculateEntityViewClassName(metaData, entity.getId()).replace(".", "/") + ".java";
	}

	@Override
	protected String readClassTemplate(BCIEntity entity) {
		// getClass() is the runtime class, so a subclass installed through initialize in another
		// package looks for the template in its own package.
		String path = getClass().getPackage().getName().replace('.', '/') + "/EntityViewBean.java.template";
		return new ClassloaderReader(true).readUTF8File(path, true);

	}
}
