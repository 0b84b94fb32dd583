/*
 * Generates Java source fragments for data-object classes from database column metadata and fills
 * them into class-path templates. createTableColumn turns DBColumn entries into TableColumn rows,
 * marking excluded columns as unselected and camel-casing member names. The create* and add*
 * methods then build text blocks (imports, annotations, constants, constructors, fields with
 * accessors, where clauses) from those rows. generateContent reads a template and swaps each
 * placeholder key for its block. The methods keep no state between calls, so they can be called in
 * any order.
 */
package org.daltenia.dataapp.tools;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.daltenia.dataapp.logic.meta.DBColumn;
import org.daltenia.dataapp.logic.meta.TableColumn;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.valuemgmt.ValueManager;

public class DOBuilderGenerator implements IDOBuilderConstants {

	public static final String upperFirstCharacter(String text) {
		// Only the first character is changed; an empty string makes substring(0, 1) throw.
		return ValueManager.toUpperCaseId(text.substring(0, 1)) + text.substring(1);
	}

	public final String lowerFirstCharacter(String text) {
		return BeanIntrospector.buildBeanPropertyNameFromPartialMethodName(text);
	}

	/**
	 * 
	 * @param excludeColumnsPattern, default delimiter can be a ";" or "," or empty (no delimiter)
	 */
	public String[] getExcludePatterns(String excludeColumnsPattern) {
		if (excludeColumnsPattern == null) {
			return new String[0];
		}
		excludeColumnsPattern = excludeColumnsPattern.replaceAll(" ", "");
		if (excludeColumnsPattern.length() == 0) {
			return new String[0];
		}
		if (excludeColumnsPattern.contains(";")) {
			return ValueManager.decodeCSV(excludeColumnsPattern, ";");
		} else if (excludeColumnsPattern.contains(",")) {
			return ValueManager.decodeCSV(excludeColumnsPattern, ",");
		} else {
			return new String[] { excludeColumnsPattern };
		}
	}

	/**
	 * Returns false as soon as the column name contains any pattern as a case-sensitive substring,
	 * so the pattern "_TS" excludes "CREATED_TS". An empty pattern array keeps every column.
	 */
	public boolean checkExcludePatterns(DBColumn column, String[] excludePatterns) {
		for (String excludePattern : excludePatterns) {
			if (column.getName().contains(excludePattern)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A column stays selected only when no exclude pattern matches it; excluded columns are still
	 * returned, just unselected.
	 */
	public List<TableColumn> createTableColumn(List<DBColumn> columns, String excludeColumnsPattern) {
		String[] excludePatterns = getExcludePatterns(excludeColumnsPattern);
		List<TableColumn> result = new ArrayList<TableColumn>();
		for (DBColumn column : columns) {
			TableColumn tc = new TableColumn(column);
			tc.setSelected(checkExcludePatterns(column, excludePatterns));
			tc.setMemberName(transformMembername(tc.getMemberName()));
			result.add(tc);
		}
		return result;
	}
	
	public String transformMembername(String memberName) {
		// The first character is handled before the underscores are removed.
		String result = lowerFirstCharacter(memberName);
		result = underscore2Camelcase(result);
		return result;
	}

	/**
	 * Converting underscore and the following character to camel case
	 */
	public String underscore2Camelcase(String memberName) {
		StringBuffer result = new StringBuffer();
		StringCharacterIterator ci = new StringCharacterIterator(memberName);
		while (true) {
			if (ci.current() == UNDERSCORE) {
				// Skips every underscore in a run, leaving the iterator on the first other
				// character or on DONE.
				while (ci.next() == UNDERSCORE)
					;
				if (ci.current() == CharacterIterator.DONE) {
					break;
				}
				result.append(Character.toUpperCase(ci.current()));
			} else {
				result.append(ci.current());
			}
			if (ci.next() == CharacterIterator.DONE) {
				break;
			}
		}
		return result.toString();
	}

	/**
	 * Keys go to String.replaceAll, so they are read as regular expressions, and a '$' or '\' in a
	 * value is read as a group reference or escape.
	 */
	public String generateContent(String templateFileName, Map<String, String> replacements) {
		String template = readTemplateFile(templateFileName);
		for (Map.Entry<String, String> entry : replacements.entrySet()) {
			template = template.replaceAll(entry.getKey(), entry.getValue());
		}
		return template;
	}

	/**
	 * For keys id and name with doName DOUser, this gives "DOUser.P_id, IS, home.getId(), AND,"
	 * and then a line with "DOUser.P_name, IS, home.getName()". An empty list gives "".
	 */
	public String createWhereForHomeObject(String doName, List<TableColumn> keyColumns) {
		StringBuffer sb = new StringBuffer();
		String conditionPrefix = TAB+TAB+TAB+TAB+TAB + doName + ".P_";
		for (TableColumn tableColumn : keyColumns) {
			// Compares by reference to the first element, so the separator goes before every key
			// but the first.
			if (tableColumn != keyColumns.get(0)) {
        		sb.append(", AND,\r\n");
        	}
			String memberName = tableColumn.getMemberName();
			sb.append(conditionPrefix).append(memberName).append(", IS, home.get")
					.append(upperFirstCharacter(memberName)).append("()");
		}
		return sb.toString();
	}
	
	/**
	 * Each constant's name and value are both the member name, e.g. P_userId = "userId".
	 */
	public String createPropertyConstants(List<TableColumn> columns) {
		StringBuffer sb = new StringBuffer();
		for (TableColumn tableColumn : columns) {
			String name = tableColumn.getMemberName();
			sb.append(TAB).append("public static final String P_").append(name).append(" = \"")
					.append(name).append("\";");
			sb.append("\r\n");
		}
		return sb.toString();
	}

	public String createImports(List<TableColumn> columns) {
		StringBuffer sb = new StringBuffer();
		// A TreeSet removes duplicate types and sorts the imports alphabetically.
		Set<String> imports = new TreeSet<String>();
		for (TableColumn column : columns) {
			// Types in java.lang need no import, so they are left out.
			if (!column.getClassName().startsWith("java.lang")) {
				imports.add(column.getClassName());
			}
		}
		if (!imports.isEmpty()) {
			for (String imp : imports) {
				sb.append("import ").append(imp).append(";\r\n");
			}
		}
		return sb.toString();
	}
	
	public String createDoentity(String schema, String tableName, String className) {
		StringBuffer sb = new StringBuffer();
    	// The table attribute is written only when the table name differs from the class name,
    	// ignoring case; the schema attribute is added only when it is non-empty.
    	if (tableName.equalsIgnoreCase(className)) {
        	if (schema != null && !schema.isEmpty()) {
        		sb.append("@doentity(schema=\"").append(schema).append("\")\r\n");
        	} else {
        		sb.append("@doentity\r\n");
        	}
        } else {
        	if (schema != null && !schema.isEmpty()) {
        		sb.append("@doentity(table=\"").append(tableName).append("\", schema=\"").append(schema).append("\")\r\n");
        	} else {
        		sb.append("@doentity(table=\"").append(tableName).append("\")\r\n");
        	}
        }
		return sb.toString();
	}

	/**
	 * Parameters use the simple type name and member name of each key column, and each one is
	 * assigned to the matching m_ field in key order.
	 */
	public String createConstructorWithFields(String dcKeyName, List<TableColumn> keyColumns) {
		StringBuffer sb = new StringBuffer();
		sb.append(TAB).append("public ").append(dcKeyName).append("(");
		for (TableColumn tableColumn : keyColumns) {
			if (tableColumn != keyColumns.get(0)) {
        		sb.append(", ");
        	}
			String className = getClassName(tableColumn.getColumn());
			String memberName = tableColumn.getMemberName();
			sb.append(className).append(" ").append(memberName);
		}
		sb.append(")").append("\r\n").append(TAB).append("{").append("\r\n");
		for (TableColumn tableColumn : keyColumns) {
			String memberName = tableColumn.getMemberName();
    		sb.append(TAB).append(TAB)
			  .append("m_")
			  .append(memberName)
			  .append(" = ")
			  .append(memberName)
			  .append(";\r\n");
    	}
		sb.append(TAB).append("}").append("\r\n");
		return sb.toString();
	}
	
	/**
	 * Copies each key value from the bean through its generated getter, e.g. m_userId =
	 * bean.getUserId().
	 */
	public String createConstructorWithBean(String dcKeyName, String doName, List<TableColumn> keyColumns) {
		StringBuffer sb = new StringBuffer();
		sb.append(TAB).append("public ").append(dcKeyName).append("(");
		sb.append(doName).append(" bean");
		sb.append(")").append("\r\n").append(TAB).append("{").append("\r\n");
		for (TableColumn tableColumn : keyColumns) {
			String memberName = tableColumn.getMemberName();
    		sb.append(TAB).append(TAB)
			  .append("m_")
			  .append(memberName)
			  .append(" = bean.get").append(upperFirstCharacter(memberName)).append("()")
			  .append(";\r\n");
    	}
		sb.append(TAB).append("}").append("\r\n");
		return sb.toString();
	}

	public String createGetterSetterWithAnnotation(List<TableColumn> columns) {
		StringBuffer sb = new StringBuffer();
		for (TableColumn tableColumn : columns) {
			addGetterSetterWithAnnotation(sb, tableColumn.getColumn(), tableColumn.getMemberName());
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param memberName falls back to the column name when empty
	 */
	public void addGetterSetter(StringBuffer sb, DBColumn column, String memberName) {
		sb.append("\r\n");
		String columnName = column.getName();
		if (memberName == null || memberName.length() == 0) {
			memberName = columnName;
		}
		String className = getClassName(column);
		String methodName = upperFirstCharacter(memberName);
		memberName = lowerFirstCharacter(memberName);

		sb.append(TAB).append(className).append(" m_").append(memberName)
				.append(checkCreateNotNull(column)).append(";\r\n");
		sb.append(TAB).append("public ").append(className).append(" get").append(methodName)
				.append("()").append(" { return ").append("m_").append(memberName).append("; }")
				.append("\r\n");
		sb.append(TAB).append("public void").append(" set").append(methodName).append("(")
				.append(className).append(" ").append(memberName).append(") { m_")
				.append(memberName).append(" = ").append(memberName).append("; }").append("\r\n");
	}

	public void addGetterSetterWithAnnotation(StringBuffer sb, DBColumn column, String memberName) {
		sb.append("\r\n");
		String columnName = column.getName();
		if (memberName == null || memberName.length() == 0) {
			memberName = columnName;
		}
		String className = getClassName(column);
		String methodName = upperFirstCharacter(memberName);
		memberName = lowerFirstCharacter(memberName);
		
		appendDoValidationInfoAnnotation(sb, column);

		sb.append(TAB).append(className).append(" m_").append(memberName)
				.append(checkCreateNotNull(column)).append(";\r\n");

		appendDoPropertyAnnotation(sb, column, memberName);

		sb.append(TAB).append("public ").append(className).append(" get").append(methodName)
				.append("()").append(" { return ").append("m_").append(memberName).append("; }")
				.append("\r\n");
		sb.append(TAB).append("public void").append(" set").append(methodName).append("(")
				.append(className).append(" ").append(memberName).append(") { m_")
				.append(memberName).append(" = ").append(memberName).append("; }").append("\r\n");
	}

	public void appendDoPropertyAnnotation(StringBuffer sb, DBColumn column, String memberName) {
		String columnName = column.getName();
		StringBuffer doPropertyParameter = new StringBuffer();
		if (column.isKey()) {
			doPropertyParameter.append("key = true");
		}
		if (!columnName.equalsIgnoreCase(memberName)) {
			if (doPropertyParameter.length() > 0) {
				doPropertyParameter.append(" , ");
			}
			doPropertyParameter.append("column = \"").append(columnName).append("\"");
		}
		if (doPropertyParameter.length() > 0) {
			sb.append(TAB).append("@doproperty(").append(doPropertyParameter).append(")\r\n");
		} else {
			sb.append(TAB).append("@doproperty").append("\r\n");
		}
	}

	/**
	 * notNull is the inverse of the column's nullable flag.
	 */
	public void appendDoValidationInfoAnnotation(StringBuffer sb, DBColumn column) {
		StringBuffer doValidationInfoParameter = new StringBuffer();
		doValidationInfoParameter.append("charMaxLength = ").append(column.getCharMaxLength())
				.append(" , ");
		doValidationInfoParameter.append("numericPrecision = ").append(column.getNumericPrecision())
				.append(" , ");
		doValidationInfoParameter.append("numericScale = ").append(column.getNumericScale())
				.append(" , ");
		doValidationInfoParameter.append("notNull = ").append(!column.isNullable()).append("");

		sb.append(TAB).append("@dovalidationinfo(").append(doValidationInfoParameter).append(")\r\n");
	}

	/**
	 * Keeps the text after the last dot, so "java.math.BigDecimal" gives "BigDecimal"; a name with
	 * no dot is returned unchanged.
	 */
	public String getClassName(DBColumn column) {
		String columnClassName = column.getClassName();
		int i = columnClassName.lastIndexOf(".");
		return columnClassName.substring(i + 1);
	}

	/**
	 * Gives a field initializer only to non-nullable, non-key columns of the five listed types;
	 * any other case gets none.
	 */
	public String checkCreateNotNull(DBColumn column) {
		if (column.isNullable() || column.isKey()) {
			return "";
		}

		switch (getClassName(column)) {
		case "String":
			return " = \"\"";
		case "Integer":
			return " = Integer.valueOf(0)";
		case "Long":
			return " = Long.valueOf(0)";
		case "Boolean":
			return " = Boolean.FALSE";
		case "BigDecimal":
			return " = BigDecimal.valueOf(0.0)";
		default:
			return "";
		}
	}

	
	public String readTemplateFile(String templateFileName) {
		// Resolves to "org/daltenia/dataapp/tools/templates/" plus the file name on the class path.
		String fileName = DOBuilderGenerator.class.getPackage().getName().replace(".", "/") + "/templates/" + templateFileName;
		return new ClassloaderReader(true).readUTF8File(fileName, false);
	}
}
