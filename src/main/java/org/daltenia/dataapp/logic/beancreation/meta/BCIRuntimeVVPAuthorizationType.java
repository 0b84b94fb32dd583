/*
 * Supplies the choices for a selection field: every meta data id known to the runtime, sorted by
 * value.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import java.util.Collection;

import org.daltenia.dataapp.logic.validvalues.IValidValuesProvider;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * VVP to provide all meta data IDs
 */
public class BCIRuntimeVVPAuthorizationType implements IValidValuesProvider {

    @Override
    public ValidValuesBinding getValidValues() {

        // Retrieve all MetaData definitions
        Collection<BCIMetaData> metaDatas = BCIRuntime.instance().getAllMetaData();

        // Fill up ValidValuesBinding
        ValidValuesBinding vvb = new ValidValuesBinding();
        for (BCIMetaData metaData : metaDatas) {
            String id = metaData.getId();
            // The id serves as its own display text, since no other label is taken from the meta
            // data.
            String text = metaData.getId();
            vvb.addValidValue(id, text);
        }

        vvb.sortByValue();

        return vvb;
    }

}
