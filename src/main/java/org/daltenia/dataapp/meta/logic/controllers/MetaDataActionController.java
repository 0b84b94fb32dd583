/*
 * Controller for a single MetaDataAction that adds nothing to its generated base class; the
 * constructor hands the edit mode, the DCMetaDataAction context and the bean straight to it, so
 * its behaviour is that of MetaDataActionController_GENERATED.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAction;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataActionController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Transaction logic for data context: MetaDataAction
 */

public class MetaDataActionController extends MetaDataActionController_GENERATED
{

    public MetaDataActionController(ENUMEditMode editMode, DCMetaDataAction dataContext, DOMetaDataAction bean)
    {
        super(editMode, dataContext, bean);
    }

}
