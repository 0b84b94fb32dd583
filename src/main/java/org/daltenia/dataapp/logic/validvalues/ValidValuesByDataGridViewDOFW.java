package org.daltenia.dataapp.logic.validvalues;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.util.QueryUtils;
import org.daltenia.ccee.db.util.ValueClassProviderByReflection;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReference;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByDataGridViewDOFW;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Finder of valid values, querying the objects of the referenced class for
 * definition stored in databaseapp MetaData entities
 * 
 *
 */
public class ValidValuesByDataGridViewDOFW {

	/**
	 * Replaceable singleton: initialize() may install another instance, for example a subclass
	 * overriding the protected methods.
	 */
	private static ValidValuesByDataGridViewDOFW s_instance = new ValidValuesByDataGridViewDOFW();

	public static ValidValuesByDataGridViewDOFW instance() {
		return s_instance;
	}

	public static void initialize(ValidValuesByDataGridViewDOFW instance) {
		s_instance = instance;
	}

	/**
	 * In the colVals there may be contained placeholders referencing values of
	 * the bean. The values to be referenced are contained in the colVals array
	 * are of type String, containing a expression notation. Like:
	 * ${createUserName}.
	 * 
	 * This method takes these strings, interprets them and replaces them with
	 * the corresponding values from the value resolver
	 * 
	 * @param colVals
	 * @param valueResolver
	 */
	public static void updateBeanReferencesInColValues(Object[] colVals, IValueResolver valueResolver) {
		// The index is tracked so elements can be replaced in place while iterating. Only Strings
		// recognized as property placeholders are replaced; all other values stay. The caller's
		// array is modified.
		int i = 0;
		for (Object colVal : colVals) {
			if (colVal instanceof String) {
				if (DataAppValidValuesByDataGridViewDOFW.checkForPropertyName((String) colVal)) {
					Object value = valueResolver
							.getValue(DataAppValidValuesByDataGridViewDOFW.undecorate((String) colVal));
					// E.g. "${createUserName}" becomes the bean's createUserName value, which may
					// be null.
					colVals[i] = value;
				}
			}
			i++;
		}
	}

	public List<IdWithText> getValidValues(Object bean,
			String name) {
		// Looks up the definition by bean class and name; an unknown definition leads to a null
		// result.
		DataAppValidValuesByDataGridViewDOFW vvInfo = DataAppRepository.getValidValuesByDataGridDOFW(bean.getClass(),
				name);
		return findValidValues(bean, vvInfo);
	}

	public List<IdWithText> getValidValues(Object bean,
			BCIPropertyReference ref) {
		DataAppValidValuesByDataGridViewDOFW vvInfo = convertRefToVVInfo(ref);
		return findValidValues(bean, vvInfo);
	}

	/**
	 * Returns null when the reference has no entity or anything fails; failures are only logged at
	 * info level. Only class, id column and text column come from the reference; the other
	 * settings are null, 0 or false.
	 */
	protected DataAppValidValuesByDataGridViewDOFW convertRefToVVInfo(BCIPropertyReference ref) {
		try
		{
			if (ref.getRefEntity() == null)
				return null;
			String entityClassName = BCIRuntime.instance().getEntityClassName(ref.getRefEntity());
			Class c = CCClassResolver.resolveClass(entityClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
			return new DataAppValidValuesByDataGridViewDOFW(c, ref.getRefIdColumn(), ref.getRefTextColumn(), null,
					null, null, null, null, null, null, 0, 0, false, null);
		} catch (Throwable t)
		{
			AppLog.L.log(AppLog.LL_INF, "Problem during converting reference to valid values info: " + ref.getId(), t);
			return null;
		}
	}

	/**
	 * Actual method to query the relevant objects by query params from bean
	 * props
	 * 
	 * @param bean
	 * @param vvInfo
	 * @return
	 */
	protected List<?> queryObjects(Object bean,
			DataAppValidValuesByDataGridViewDOFW vvInfo) {

		// Both stay null when the definition has none and are passed that way to the query.
		Object[] colVals = null;
		Object[] orderBy = null;
		if (vvInfo.getColVals() != null)
		{
			ValueClassProviderByReflection vcp = new ValueClassProviderByReflection();
			colVals = QueryUtils.transferQueryStringIntoQueryObjects(vvInfo.getRefClass().getName(),
					vvInfo.getColVals(), vcp);
			// Placeholders are resolved only after the query string has been turned into objects,
			// because replacement works on the resulting array.
			updateBeanReferencesInColValues(colVals, new BeanValueResolver(bean));
		}
		if (vvInfo.getOrderBy() != null)
		{
			orderBy = QueryUtils.transferSortStringIntoQueryObjects(vvInfo.getOrderBy());
		}
		return DOFWSql.query(vvInfo.getRefClass(), colVals, orderBy);

	}

	protected List<IdWithText> findValidValues(Object bean,
			DataAppValidValuesByDataGridViewDOFW vvInfo) {

		// A missing definition yields null, not an empty list, so callers can tell the two apart.
		if (vvInfo == null)
			return null;

		List<?> objects = queryObjects(bean, vvInfo);
		List<IdWithText> result = new ArrayList<IdWithText>();
		for (Object object : objects) {
			Comparable id = (Comparable) PojoManager.getPropertyValue(object, vvInfo.getRefIdColumn());
			String text = ValueManager
					.convertObject2ValueString(PojoManager.getPropertyValue(object, vvInfo.getRefTextColumn()));
			result.add(new IdWithText(id, text));
		}
		return result;
	}

}
