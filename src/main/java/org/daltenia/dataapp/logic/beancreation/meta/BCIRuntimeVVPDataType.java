/*
 * Supplies the choices for a data type selection field: each data type known to the runtime
 * becomes one entry, with its id as value and its text as label, sorted by value.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import java.util.Collection;

import org.daltenia.dataapp.logic.validvalues.IValidValuesProvider;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * VVP to provide all data types
 */
public class BCIRuntimeVVPDataType implements IValidValuesProvider {

    @Override
    public ValidValuesBinding getValidValues() {

        // Retrieve all data type definitions
        Collection<BCIDataType> dataTypes = BCIRuntime.instance().getAllDataTypes();

        // Fill up ValidValuesBinding
        ValidValuesBinding vvb = new ValidValuesBinding();
        for (BCIDataType dataType : dataTypes) {
            String id = dataType.getId();
            String text = dataType.getText();
            vvb.addValidValue(id, text);
        }

        vvb.sortByValue();

        return vvb;
    }

}
