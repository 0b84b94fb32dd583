/*
 * Resolves a provider class by name, creates it through its no-argument constructor and returns
 * the binding it supplies. Callers use a replaceable static instance.
 */
package org.daltenia.dataapp.logic.validvalues;

import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;

/**
 * Implementation to instantiate valid values provider and read valid values
 * from it
 * 
 *
 */
public class ValidValuesByValidValuesProvider {

	private static ValidValuesByValidValuesProvider s_instance = new ValidValuesByValidValuesProvider();

	public static ValidValuesByValidValuesProvider instance() {
		return s_instance;
	}

	public static void initialize(ValidValuesByValidValuesProvider instance) {
		s_instance = instance;
	}

	public ValidValuesBinding getValidValues(String className) {
		try
		{
			Class<?> cls = CCClassResolver.resolveClass(className, ENUMCallerType.APPLICATIONFRAMEWORK);
			// A new provider is created on every call. A missing constructor, a failed
			// instantiation, a class that does not implement IValidValuesProvider, or an exception
			// from the provider all become an Error carrying the class name.
			IValidValuesProvider provider = (IValidValuesProvider) cls.getDeclaredConstructor().newInstance();
			return provider.getValidValues();
		} catch (Exception e)
		{
			throw new Error("Could not instantiate valid values provider: " + className, e);
		}
	}

}
