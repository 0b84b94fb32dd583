/*
 * Builds id/text valid values from a flat string array held in the metadata of the bean's class
 * for the named property. It returns null when no metadata exists and throws an Error when the
 * array is null or empty.
 */
package org.daltenia.dataapp.logic.validvalues;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByStringArray;

/**
 * Finder of valid values defined as string array of id/text pairs in
 * databaseapp MetaData entities
 * 
 *
 */
public class ValidValuesByStringArrayFinder {

	private static ValidValuesByStringArrayFinder s_instance = new ValidValuesByStringArrayFinder();

	public static ValidValuesByStringArrayFinder instance() {
		return s_instance;
	}

	public List<IdWithText> getValidValues(Object bean, String name) {
		DataAppValidValuesByStringArray info = DataAppRepository.getValidValuesByStringArray(bean.getClass(), name);
		if (info == null) {
			return null;
		}
		if (info.getValidValues() == null || info.getValidValues().length == 0) {
			throw new Error("info for valid values selection: refIdText is not defined");
		}

		List<IdWithText> iwts = new ArrayList<IdWithText>();
		String[] vvbValues = info.getValidValues();
		// Entries alternate id and text, so {"A","Alpha","B","Beta"} gives A/Alpha and B/Beta. The
		// array needs an even length, because an odd length makes i + 1 throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < vvbValues.length; i += 2) {
			IdWithText iwt = new IdWithText(vvbValues[i], vvbValues[i + 1]);
			iwts.add(iwt);
		}

		return iwts;
	}

}
