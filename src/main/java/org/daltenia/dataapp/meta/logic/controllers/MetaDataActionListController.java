/*
 * List controller for MetaDataAction entries that only forwards the edit mode, any DCDataContext
 * and the embedded id to its generated base; implementing ICCEEConstants makes that interface's
 * constants usable here by simple name.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataActionListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * List transaction logic for data context: MetaDataActionList
 */

public class MetaDataActionListController extends MetaDataActionListController_GENERATED implements ICCEEConstants
{

    public MetaDataActionListController(ENUMEditMode editMode, DCDataContext<?> dataContext, String embeddedId)
    {
        super(editMode, dataContext, embeddedId);
    }

}
