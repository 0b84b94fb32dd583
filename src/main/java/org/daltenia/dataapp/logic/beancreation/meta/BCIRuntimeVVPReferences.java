/*
 * Supplies valid values by asking the shared BCIRuntime instance for all authorization types; the
 * binding is fetched anew on every call, with no caching.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import org.daltenia.dataapp.logic.validvalues.IValidValuesProvider;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * Retrieves valid values for authorization types
 */
public class BCIRuntimeVVPReferences implements IValidValuesProvider {

    @Override
    public ValidValuesBinding getValidValues() {
        ValidValuesBinding result = BCIRuntime.instance().getAllAuthorizationTypesAsValidValues();
        return result;
    }

}
