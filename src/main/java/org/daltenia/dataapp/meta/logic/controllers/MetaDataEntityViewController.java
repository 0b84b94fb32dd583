/*
 * Supplies the choice list for an entity view's entityId field: it casts the root data context to
 * DCMetaData, converts it with toBCIMetaData, and passes the result to BCIUtil's
 * readAllEntitiesAsValidValuesBinding. Every other property defers to the generated superclass.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityView;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEntityViewController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public class MetaDataEntityViewController extends MetaDataEntityViewController_GENERATED {

    public MetaDataEntityViewController(ENUMEditMode editMode, DCMetaDataEntityView dataContext,
            DOMetaDataEntityView bean) {
        super(editMode, dataContext, bean);

    }

    /**
     * For entityId, the root context must be a DCMetaData or the cast fails. The metadata is
     * converted again and the list rebuilt on every call.
     */
    @Override
    public ValidValuesBinding getValidValues(String propertyName) {
        if ("entityId".equals(propertyName)) {
            DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
            BCIMetaData md = c.toBCIMetaData(true);
            return BCIUtil.instance().readAllEntitiesAsValidValuesBinding(md);
        } else {
            return super.getValidValues(propertyName);
        }
    }

}
