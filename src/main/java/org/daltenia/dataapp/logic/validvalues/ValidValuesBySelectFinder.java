/*
 * Builds id/text valid values for a bean's named property. It looks up select metadata for the
 * bean's class, queries the referenced class with an empty condition array, and reads the
 * configured id and text properties through introspected getters. Missing metadata gives null, and
 * metadata lacking either column name throws an Error.
 */
package org.daltenia.dataapp.logic.validvalues;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesBySelectInfo;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Finder of valid values for definition stored in databaseapp MetaData
 * entities
 * 
 *
 */
public class ValidValuesBySelectFinder {

	private static ValidValuesBySelectFinder s_instance = new ValidValuesBySelectFinder();

	public static ValidValuesBySelectFinder instance() {
		return s_instance;
	}

	public List<IdWithText> getValidValues(Object bean, String name) {
		DataAppValidValuesBySelectInfo info = DataAppRepository.getValidValuesBySelectInfo(bean.getClass(), name);
		if (info == null) {
			return null;
		}
		if (info.getRefIdColumn() == null) {
			throw new Error("info for valid values selection: refIdColumn is not defined");
		}
		if (info.getRefTextColumn() == null) {
			throw new Error("info for valid values selection: refIdText is not defined");
		}
		List<IdWithText> iwts = new ArrayList<IdWithText>();
		List<?> entities = DOFWSql.query(info.getRefClass(), new Object[] {});

		// Each getter is resolved once for the class and then reused for every entity in the loop
		// below.
		BeanIntrospector.PropertyIntrospectionInfo piiId = BeanIntrospector.readProperty(info.getRefClass(),
				info.getRefIdColumn());
		BeanIntrospector.PropertyIntrospectionInfo piiText = BeanIntrospector.readProperty(info.getRefClass(),
				info.getRefTextColumn());

		for (Object entity : entities) {
			try
			{
				Object id = piiId.getGetter().invoke(entity);
				Object text = piiText.getGetter().invoke(entity);
				// Entities whose id is not Comparable are skipped without logging; for example, a
				// null id adds no entry.
				if (id instanceof Comparable) {
					Comparable<?> idc = (Comparable<?>) id;
					String textText = ValueManager.convertObject2ValueString(text);
					IdWithText iwt = new IdWithText(idc, textText);
					iwts.add(iwt);
				}
			} catch (Throwable t)
			{
				// A failing getter is only logged at info level and that entity is skipped, so the
				// result can be shorter than the query result.
				AppLog.L.log(AppLog.LL_INF, "Problem reading id+text from entity: " + entity, t);
			}
		}
		return iwts;
	}

}
