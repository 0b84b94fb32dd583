/*
 * Builds choice lists for two fields of an entity-view mapping from the entity chosen on the
 * enclosing view. For propertyId the view is the home object one data context up, and for
 * reference it is two contexts up. Either way, the view's entityId is looked up in the BCIMetaData
 * of the root DCMetaData context, and that entity's properties become the choices. In every other
 * case, including a missing entity id or entity, the generated superclass answers.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import java.util.Iterator;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEntityViewMappingController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public class MetaDataEntityViewMappingController extends MetaDataEntityViewMappingController_GENERATED {

    public MetaDataEntityViewMappingController(ENUMEditMode editMode, DCMetaDataEntityViewMapping dataContext,
            DOMetaDataEntityViewMapping bean) {
        super(editMode, dataContext, bean);

    }

    @Override
    public ValidValuesBinding getValidValues(String propertyName) {
        // If the view has no entityId or no entity matches it, control falls past the reference
        // check to the superclass.
        if ("propertyId".equals(propertyName)) {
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
        if ("reference".equals(propertyName)) {
            try {
                // Unlike propertyId, the view here comes from the grandparent context's home
                // object.
                DOMetaDataEntityView v = (DOMetaDataEntityView) getDataContext().getParentDataContext()
                        .getParentDataContext().getHomeObject();
                if (v.getEntityId() != null) {
                    DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
                    BCIMetaData md = c.toBCIMetaData(true);
                    BCIEntity bciEntity = BCIUtil.instance().readEntityFromMetaData(md, v.getEntityId(), false);
                    if (bciEntity != null) {
                        ValidValuesBinding vvb = BCIUtil.instance().readEntityPropertiesAsValidValuesBinding(bciEntity);
                        ValidValuesBinding result = new ValidValuesBinding();
                        Iterator<ValidValuesBinding.ValidValue> vvs = vvb.getValidValues();
                        while (vvs.hasNext()) {
                            ValidValuesBinding.ValidValue vv = vvs.next();
                            // Each entity property becomes a value qualified by the view id, used
                            // as both value and label. For example, view id V1 and property name
                            // give V1.name.
                            String ref = v.getId() + "." + vv.getValue();
                            result.addValidValue(ref, ref);
                        }
                        // The entries of MetaDataEmbeddedEntityController.s_dbViewMappingTo are
                        // appended after the properties and keep their own value and text.
                        Iterator<ValidValuesBinding.ValidValue> spec = MetaDataEmbeddedEntityController.s_dbViewMappingTo
                                .getValidValues();
                        while (spec.hasNext()) {
                            ValidValuesBinding.ValidValue vv = spec.next();
                            result.addValidValue(vv.getValue(), vv.getText());
                        }
                        return result;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return super.getValidValues(propertyName);
    }

}
