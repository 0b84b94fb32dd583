/*
 * Supplies valid values for a metadata id choice by asking the shared BCIRuntime instance for
 * every property reference as one binding.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import org.daltenia.dataapp.logic.validvalues.IValidValuesProvider;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * Generates valid values for all property references
 */
public class BCIRuntimeVVPMetaDataId implements IValidValuesProvider {

    @Override
    public ValidValuesBinding getValidValues() {
        ValidValuesBinding result = BCIRuntime.instance().getAllPropertyReferencesAsValidValues();
        return result;
    }

}
