/*
 * Builds the list of page bean ids offered as valid values. A BCIRuntime is taken either for the
 * project's class loader and name or, without project info, as the default instance. The runtime's
 * public page beans and public entity list page bean classes are merged into one new binding,
 * which is then sorted by name. Any failure is logged and gives an empty binding.
 */
package org.daltenia.dataapp.view.beancreation;

import java.util.Iterator;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.editor.tools.IResolvePageBeanIds;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * Resolver providing the valid values for the DataApp - Pagebeans...
 * 
 */
public class BCIResolverPageBeanIds implements IResolvePageBeanIds {
	/**
	 * Stays null when the no-argument constructor is used, which selects the default runtime
	 * below.
	 */
	ProjectInfo m_projectInfo;

	public BCIResolverPageBeanIds() {

	}

	public BCIResolverPageBeanIds(ProjectInfo projectInfo) {
		m_projectInfo = projectInfo;
	}

	public ValidValuesBinding resolvePageBeanIds() {
		try {
			BCIRuntime bciRT;
			if (m_projectInfo != null) {
				bciRT = BCIRuntime.instance(m_projectInfo.getCurrentDesignTimeIndependentClassLoader(), m_projectInfo.getName());
			} else {
				bciRT = BCIRuntime.instance();
			}
			ValidValuesBinding result1 = bciRT.getAllPublicPageBeansAsValidValues();
			ValidValuesBinding result2 = bciRT.getAllPublicEntityListPageBeanClasses();
			// A fresh binding receives both sources, so the two bindings read from the runtime are
			// never written here.
			ValidValuesBinding result = new ValidValuesBinding();
			addValidValuesToValidValues(result1, result);
			addValidValuesToValidValues(result2, result);
			result.sortByName();
			return result;
		} catch (Throwable t) {
			AppLog.L.log(AppLog.LL_INF, "Problem when resolvbing page beans ids", t);
			// Callers always get a binding, never an exception, so an empty list is the only sign
			// that resolving failed.
			return new ValidValuesBinding();
		}
	}

	/**
	 * Copies each value and text pair in iteration order; duplicates between the two sources are
	 * not filtered.
	 */
	private void addValidValuesToValidValues(ValidValuesBinding from, ValidValuesBinding to) {
		Iterator<ValidValuesBinding.ValidValue> iter = from.getValidValues();
		while (iter.hasNext()) {
			ValidValuesBinding.ValidValue vv = iter.next();
			to.addValidValue(vv.getValue(), vv.getText());
		}
	}
}
