package org.daltenia.dataapp.view.app.adapters;

import org.daltenia.dataapp.logic.meta.DataAppClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.resolve.IAdapterFactoryNaming;
import org.daltenia.dataapp.util.DataAppUtil;

/**
 * Implementation of default naming for factories
 */
public class DefaultAdapterFactoryNaming implements IAdapterFactoryNaming {

	/**
	 * Static, so one call to intializeViewPackageName applies to every instance. It is consulted
	 * only for entity classes without a class mapping.
	 */
	static String s_viewPackageName;
	static String s_entityPackageEnding = "entities";

	public static void intializeViewPackageName(String viewPackageName) {
		s_viewPackageName = viewPackageName;
	}

	/**
	 * tries to derive package name for views out of entity class. If possible
	 * then 'view' is added to entity package (in case of .entities package is
	 * taken)
	 */
	public String calculateViewPackageNameForEntityClass(Class entityClass) {
		// Precedence: repository class mapping, then the configured view package, then derivation
		// from the entity package name.
		entityClass = DataAppUtil.findEntityClass(entityClass);
		DataAppClassMapping mapping = DataAppRepository.getClassMapping(entityClass);
		if (mapping != null)
		{
			String viewClassName = mapping.getDetailUIClassName();
			// The view package is the package of the mapped detail UI class.
			return DataAppUtil.derivePackageName(viewClassName);
		}
		if (s_viewPackageName != null) {
			return s_viewPackageName;
		}
		String className = entityClass.getName();
		return calculateViewPackageNameForEntityClassName(className);
	}
	
	/**
	 * tries to derive package name for views out of entity class. If possible
	 * then 'view' is added to entity package (in case of .entities package is
	 * taken)
	 */
	public String calculateViewPackageNameForEntityClassName(String className) {
		String result = DataAppUtil.derivePackageName(className);
		// Example: a.b.entities.Customer gives a.b.entities, which becomes a.b.view. The test is
		// textual, so any package ending in "entities" qualifies.
		if (result.endsWith(s_entityPackageEnding)) {
			result = result.substring(0, result.length()	- s_entityPackageEnding.length());
			result = result + "view";
			return result;
		}
		// This is an Error, so callers catching Exception do not intercept it.
		throw new Error("Could not resolved view package name for entity class name: " + className);
	}

}
