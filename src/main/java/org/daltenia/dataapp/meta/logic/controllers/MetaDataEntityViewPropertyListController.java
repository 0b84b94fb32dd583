/*
 * Entity-view property list controller that only forwards edit mode, data context and embedded id
 * to its generated superclass constructor. It implements ICCEEConstants and adds no methods or
 * state of its own.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEntityViewPropertyListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class MetaDataEntityViewPropertyListController extends MetaDataEntityViewPropertyListController_GENERATED
        implements ICCEEConstants {

    public MetaDataEntityViewPropertyListController(ENUMEditMode editMode, DCDataContext<?> dataContext,
            String embeddedId) {
        super(editMode, dataContext, embeddedId);

    }

}
