/*
 * Static helpers for the data application: string case and class-name handling used when building
 * generated source text, resource key building, lookup of the @doentity class in a class
 * hierarchy, SQL reserved word checks, style lookups and default values per data type. Entity
 * class lookups are cached in a static map; a hot-deploy listener registered when the class loads
 * clears it whenever the class loader is replaced, so Class objects from an earlier loader are not
 * handed out.
 */
package org.daltenia.dataapp.util;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.meta.DataAppClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.jsfserver.managedbean.DefaultHotDeployListener;
import org.daltenia.jsfserver.managedbean.HotDeployNotifier;
import org.daltenia.jsfserver.util.StyleManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class DataAppUtil {
	
	// buffered entity classes are cleared when hot deployment updates the class loader
	static {
		HotDeployNotifier.addListener(new DefaultHotDeployListener() {
			public void onClassLoaderUpdate(ClassLoader newClassLoader) {
				clearBuffers();
			}
		});
	}

	public static String upperCaseFirst(String s) {
		return upperCaseFirst(s, false);
	}

	/**
	 * With withUppercaseConversion, a string that toUpperCaseId leaves unchanged is first
	 * converted whole by toLowerCaseId; then only the first character goes through toUpperCaseId.
	 * A non-null s must have at least one character, since substring(0, 1) throws on an empty
	 * string.
	 */
	public static String upperCaseFirst(String s, boolean withUppercaseConversion) {
		if (s == null)
			return null;
		if (withUppercaseConversion)
			s = updateStringIfUpperCase(s);
		return ValueManager.toUpperCaseId(s.substring(0, 1)) + s.substring(1);
	}

	/**
	 * Strings that toUpperCaseId leaves unchanged come back as they are, as do strings longer than
	 * two characters that start with CC; otherwise the first character goes through toLowerCaseId.
	 */
	public static String lowerCaseFirst(String s) {
		String sUpperCase = ValueManager.toUpperCaseId(s);
		if (ValueManager.checkIfStringsAreEqual(s, sUpperCase)) {
			return s;
		}
		// no lowercase conversion for CC-projects
		if (    s.length() > 2
				&&
				s.startsWith("CC")) {
			return s;
		}
		s = updateStringIfUpperCase(s);
		return ValueManager.toLowerCaseId(s.substring(0, 1)) + s.substring(1);
	}

	/**
	 * Returns everything before the last dot, e.g. a.b.C gives a.b; a name without a dot, or whose
	 * only dot is its first character, throws an Error.
	 */
	public static String derivePackageName(String className) {
		int index = className.lastIndexOf('.');
		if (index > 0 && index < className.length()) {
			return className.substring(0, index);
		} else
			throw new Error("wrong class definition: " + className);
	}

	/**
	 * Names containing .ENUM come back unchanged; otherwise the part after the last dot is
	 * returned, and a name without a dot comes back whole because lastIndexOf gives -1.
	 */
	public static String deriveSimpleClassName(String className) {
		if (className.contains(".ENUM"))
			return className;
		int index = className.lastIndexOf('.');
		return className.substring(index + 1);
	}

	/**
	 * Produces text such as name(key1=v1,key2=v2) in the map's iteration order; values are
	 * appended as given, so string values need their quotes added beforehand, e.g. with
	 * quotesAround, and an empty map yields only the annotation.
	 */
	public static String createAnnotationString(String annotation, Map<String, String> params) {
		StringBuffer sb = new StringBuffer();
		sb.append(annotation);
		if (params.size() > 0) {
			sb.append("(");
			int counter = -1;
			for (String key : params.keySet()) {
				counter++;
				if (counter > 0)
					sb.append(",");
				sb.append(key);
				sb.append("=");
				sb.append(params.get(key));
			}
			sb.append(")");
		}
		return sb.toString();
	}

	public static String quotesAround(String s) {
		if (s == null)
			return null;
		return "\"" + s + "\"";
	}

	private static String updateStringIfUpperCase(String s) {
		if (s == null)
			return null;
		if (ValueManager.toUpperCaseId(s).equals(s)) {
			return ValueManager.toLowerCaseId(s);
		} else
			return s;
	}

	public static String createImportPackagesCode(List<String> packageNames) {
		StringBuffer sb = new StringBuffer();
		for (String packageName : packageNames) {
			sb.append("import " + packageName + ".*;\n");
		}
		return sb.toString();
	}
	
	static Map<Class,Class> s_bufferedBeanClassPerClass = new Hashtable<Class,Class>();
	
	public static Class findEntityClass(Class c) {
		return findEntityClass(c, true);
	}
	
	public static Class findEntityClass(Class c, boolean withError) {
		Class result = s_bufferedBeanClassPerClass.get(c);
		if (result == null) {
			if (c.isAnnotationPresent(doentity.class) == false) {
				if (withError) {
				throw new Error("Class does not represent entity: annotation @doentity is not applied"); }
				else return c;
			}
			Class currentClass = c;
			while (true) {
				Annotation a = currentClass.getDeclaredAnnotation(doentity.class);
				if (a != null) {
					result = currentClass;
					s_bufferedBeanClassPerClass.put(c, result);
					return result;
				}
				currentClass = currentClass.getSuperclass();
			}
		}
		return result;
	}
	
	/**
	 * As with the entity and action keys below, the id first passes through
	 * BCIUtil.instance().splitId and the key then reads PROP.<id>.<propertyId>.
	 */
	public static String calculateResourcePropertyKey(String entityId, String propertyId) {
		entityId = BCIUtil.instance().splitId(entityId);
		return "PROP." + entityId + "." + propertyId;
	}
	
	public static String calculateResourceEntityKey(String entityId) {
		entityId = BCIUtil.instance().splitId(entityId);
		return "ENTITY." + entityId;
	}
	
	public static String calculateResourceActionKey(String entityId, String actionId) {
		entityId = BCIUtil.instance().splitId(entityId);
		return "ACTION." + entityId + "." + actionId;
	}
	
	public static String calculateViewPageBeanKey(String pageBeanName) {
		return "VIEW." + pageBeanName;
	}
	
	public static String getErrorColor() {
		return StyleManager.getStyleValue("@ccdataapp_statuscolor_error@");
	}
	
	public static String getWarningColor() {
		return StyleManager.getStyleValue("@ccdataapp_statuscolor_warning@");
	}

	public static String getErrorImage() {
		return StyleManager.getStyleValue("@ccdataapp_statusimage_error@");
	}
	
	public static String getWarningImage() {
		return StyleManager.getStyleValue("@ccdataapp_statusimage_warning@");
	}
	
	/**
	 * Walks the parent chain starting at dataContext itself and compares by identity, so a context
	 * counts as contained in itself and a null potentialParent gives false.
	 */
	public static boolean checkIfDataContextIsContainedInDataContext(DataContext<?,?> dataContext, DataContext<?,?> potentialParent) {
		DataContext<?,?> current = dataContext;
		while (current != null) {
			if (current == potentialParent)
				return true;
		    current = current.getParentDataContext();
		}
		return false;
	}

	public static String findEntityIdForEntityBeanClass(Class entityBeanClass) {
		return findEntityIdForEntityBeanClass(entityBeanClass, false);
	}

	/**
	 * True when the name (case ignored) is a reserved word of SQL, which can't be a column name.
	 */
	public static boolean checkIfPropertyNameOffendsReservedSQLWord(String name) {
		return RESERVED_SQL_WORDS.contains(name.toUpperCase());
	}

	/**
	 * The check upper-cases the name before the lookup, so entries here must be upper case to
	 * match.
	 */
	static final java.util.Set<String> RESERVED_SQL_WORDS = java.util.Set.of("ALL", "ANALYSE", "ANALYZE", "AND", "ANY",
			"ARRAY", "AS", "ASC", "ASYMMETRIC", "BOTH", "CASE", "CAST", "CHECK", "COLLATE", "COLUMN", "CONSTRAINT",
			"CREATE", "CURRENT_CATALOG", "CURRENT_DATE", "CURRENT_ROLE", "CURRENT_TIME", "CURRENT_TIMESTAMP",
			"CURRENT_USER", "DEFAULT", "DEFERRABLE", "DESC", "DISTINCT", "DO", "ELSE", "END", "EXCEPT", "FALSE",
			"FETCH", "FOR", "FOREIGN", "FROM", "GRANT", "GROUP", "HAVING", "IN", "INITIALLY", "INTERSECT", "INTO",
			"LATERAL", "LEADING", "LIMIT", "LOCALTIME", "LOCALTIMESTAMP", "NOT", "NULL", "OFFSET", "ON", "ONLY", "OR",
			"ORDER", "PLACING", "PRIMARY", "REFERENCES", "RETURNING", "SELECT", "SESSION_USER", "SOME", "SYMMETRIC",
			"TABLE", "THEN", "TO", "TRAILING", "TRUE", "UNION", "UNIQUE", "USER", "USING", "VARIADIC", "WHEN", "WHERE",
			"WINDOW", "WITH");

	public static String findEntityIdForEntityBeanClass(Class entityBeanClass,
			                                            boolean withMetaDataIdPrefix) {
		try {
			entityBeanClass = DataAppUtil.findEntityClass(entityBeanClass);
			DataAppClassMapping mapping = DataAppRepository.getClassMapping(entityBeanClass);
			if (withMetaDataIdPrefix == false)
				return mapping.getEntityId();
			return mapping.getMetaDataId() + "." + mapping.getEntityId();
		} catch (Throwable t) {
            String result = entityBeanClass.getSimpleName();
            if (result.startsWith("DO")) {
            	result = result.substring(2);
            	result = DataAppUtil.lowerCaseFirst(result);
            }
            return result;
		}
    }
	
	/**
	 * Numeric types give zero, booleans false and String an empty string, while UUID and the date
	 * and time types give a fresh random or current value, so two calls can differ. java.sql.Date
	 * subclasses match through isAssignableFrom, and any other type throws an Error.
	 */
	public static Object createDefaultValueForDataType(final Class c) {
		   if (c == java.util.UUID.class) {
		    	return UUID.randomUUID();
		    }	
			   
			if (c == String.class) {
			   return new String();
			}
			if (c == Integer.class || c == int.class) {
			   return 0;
			}
			if (c == Long.class || c == long.class) {
			   return 0l;
			}
			if (c == Short.class || c == short.class) {
			   return (short)0;
			}
			if (c == Float.class || c == float.class) {
			   return (float)0.0;
			}
			if (c == Double.class || c == double.class) {
			   return 0.0;
			}
			if (c == Boolean.class || c == boolean.class) {
			   return false;
			}
		    if (c == BigDecimal.class) {
		    	return new BigDecimal(0);
		    }
		    if (c == BigInteger.class) {
		    	return BigInteger.ZERO;
		    }
		    if (Date.class.isAssignableFrom(c)) {
		    	return new Date(System.currentTimeMillis());
		    }
		    if (c == LocalDate.class) {
		    	return LocalDate.now();
		    }
		    if (c == LocalDateTime.class) {
		    	return LocalDateTime.now();
		    }
		    if (c == LocalTime.class) {
		    	return LocalTime.now();
		    }
		    throw new Error("Could not create default value for data type: " + c.getName()); 
	}
	
	private static void clearBuffers() {
		s_bufferedBeanClassPerClass.clear();
	}
}
