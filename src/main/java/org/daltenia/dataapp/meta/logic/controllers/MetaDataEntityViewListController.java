/*
 * Entity-view list controller with no logic of its own. Its constructor forwards edit mode, data
 * context and embedded id to the generated superclass, and the class also implements
 * ICCEEConstants.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEntityViewListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class MetaDataEntityViewListController extends MetaDataEntityViewListController_GENERATED implements
        ICCEEConstants {

    public MetaDataEntityViewListController(ENUMEditMode editMode, DCDataContext<?> dataContext, String embeddedId) {
        super(editMode, dataContext, embeddedId);

    }

}
