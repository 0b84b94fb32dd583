/*
 * Turns a properties-style resource into a ValidValuesBinding, adding each read property as id and
 * its value as text. Callers use a replaceable static instance, and initialize swaps it out.
 */
package org.daltenia.dataapp.logic.validvalues;

import java.util.List;

import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.util.file.PropertiesFileManager;

/**
 * Reader for valid values from resource files
 * 
 *
 */
public class ValidValuesByResourceReader {

	static ValidValuesByResourceReader s_instance = new ValidValuesByResourceReader();

	public static void initialize(ValidValuesByResourceReader instance) {
		s_instance = instance;
	}

	public static ValidValuesByResourceReader instance() {
		return s_instance;
	}

	public ValidValuesBinding readValidValues(String resourcePath) {
		return readValidValues(resourcePath, false);
	}

	public ValidValuesBinding readValidValues(String resourcePath, boolean withError) {
		List<PropertiesFileManager.PropertyValue> values = PropertiesFileManager.readPropertiesFromResource(resourcePath,
				true, false);
		// Both a missing resource and an empty one give an empty list. Only the two-argument call
		// with withError true turns that into an Error; otherwise an empty binding is returned.
		if (values.size() == 0 && withError) {
			throw new Error(
					"Could not read valid values from resource, resource either does not exist or does not contain any data: "
							+ resourcePath);
		}
		ValidValuesBinding result = new ValidValuesBinding();
		for (PropertiesFileManager.PropertyValue value : values) {
			result.addValidValue(value.getProperty(), value.getValue());
		}
		return result;
	}

}
