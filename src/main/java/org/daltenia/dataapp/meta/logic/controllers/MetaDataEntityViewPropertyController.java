/*
 * Offers the properties of the entity chosen on the enclosing entity view as the choices for a
 * view property's id field. It resolves the view's entityId against the BCIMetaData converted from
 * the root DCMetaData context. All other fields use the generated superclass.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityViewProperty;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEntityViewPropertyController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public class MetaDataEntityViewPropertyController extends MetaDataEntityViewPropertyController_GENERATED {

    public MetaDataEntityViewPropertyController(ENUMEditMode editMode, DCMetaDataEntityViewProperty dataContext,
            DOMetaDataEntityViewProperty bean) {
        super(editMode, dataContext, bean);

    }

    @Override
    public ValidValuesBinding getValidValues(String propertyName) {
        // The enclosing view is the parent context's home object. If it has no entityId, or no
        // entity matches it, the superclass list is used instead. The root metadata is converted
        // anew on each call.
        if ("id".equals(propertyName)) {
            DOMetaDataEntityView v = (DOMetaDataEntityView) getDataContext().getParentDataContext().getHomeObject();
            if (v.getEntityId() != null) {
                DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
                BCIMetaData md = c.toBCIMetaData(true);
                BCIEntity bciEntity = BCIUtil.instance().readEntityFromMetaData(md, v.getEntityId(), false);
                if (bciEntity != null) {
                    return BCIUtil.instance().readEntityPropertiesAsValidValuesBinding(bciEntity);
                }
            }
        }
        return super.getValidValues(propertyName);
    }

}
