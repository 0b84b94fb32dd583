/*
 * Binds the generic instance controller to DOMetaDataAction beans and narrows its data context to
 * DCMetaDataAction. Edit mode, context and bean go straight to the base class unchanged.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAction;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataActionController_GENERATED
        extends
            BeanInstanceControllerDOFW<DOMetaDataAction> implements ICCEEConstants {

    public MetaDataActionController_GENERATED(ENUMEditMode editMode, DCMetaDataAction dataContext,
            DOMetaDataAction bean) {
        super(editMode, dataContext, bean);
    }

    @Override
    public DCMetaDataAction getDataContext() {
        // The constructor only accepts a DCMetaDataAction, so this cast fails only if the base
        // class returns a context other than the one it was given.
        return (DCMetaDataAction) super.getDataContext();
    }

}
