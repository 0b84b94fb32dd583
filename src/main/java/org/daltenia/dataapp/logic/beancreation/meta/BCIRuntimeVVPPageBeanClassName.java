/*
 * Supplies page bean ids as valid values, resolving them once through BCIResolverPageBeanIds and
 * sharing that one binding across every instance of the class.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import org.daltenia.dataapp.logic.validvalues.IValidValuesProvider;
import org.daltenia.dataapp.view.beancreation.BCIResolverPageBeanIds;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * Valid values for page bean classes
 */
public class BCIRuntimeVVPPageBeanClassName implements IValidValuesProvider {

    static ValidValuesBinding s_buffered = null;

    @Override
    public ValidValuesBinding getValidValues() {
        // A null cache, including a null result from the resolver, triggers resolution again on
        // the next call.
        if (s_buffered == null) {
            // resolved once, then buffered
            s_buffered = new BCIResolverPageBeanIds().resolvePageBeanIds();
        }
        return s_buffered;
    }

}
