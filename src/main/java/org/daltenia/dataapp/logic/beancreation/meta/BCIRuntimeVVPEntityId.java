/*
 * Supplies the choices for an entity selection field: each entity known to the runtime becomes one
 * entry, with its id as value and its text as label, sorted by value.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import java.util.Collection;

import org.daltenia.dataapp.logic.validvalues.IValidValuesProvider;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * VVP to provide all defined entity IDs
 */
public class BCIRuntimeVVPEntityId implements IValidValuesProvider {

    @Override
    public ValidValuesBinding getValidValues() {

        // Retrieve all entity definitions
        Collection<BCIEntity> entities = BCIRuntime.instance().getAllEntities();

        // Fill up ValidValuesBinding
        ValidValuesBinding vvb = new ValidValuesBinding();
        for (BCIEntity entity : entities) {
            String id = entity.getId();
            String text = entity.getText();
            vvb.addValidValue(id, text);
        }

        vvb.sortByValue();

        return vvb;
    }

}
