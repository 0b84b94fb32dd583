/*
 * Offers the two fixed choices "true" and "false" for a selection field, building them once and
 * handing the same binding object to every caller.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import org.daltenia.dataapp.logic.validvalues.IValidValuesProvider;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * Offering true/false values
 */
public class BCIRuntimeVVPBoolean implements IValidValuesProvider {

    static ValidValuesBinding s_buffered = null;

    @Override
    public ValidValuesBinding getValidValues() {

        // Locking on the class lets the lazy build happen at most once across threads.
        synchronized (BCIRuntimeVVPBoolean.class) {
            if (s_buffered == null) {
                s_buffered = new ValidValuesBinding();
                s_buffered.addValidValue("true", "true");
                s_buffered.addValidValue("false", "false");
            }
            return s_buffered;
        }
    }

}
