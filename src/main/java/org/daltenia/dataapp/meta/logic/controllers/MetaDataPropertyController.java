/*
 * Controller for one property of a MetaData entity that supplies the choice lists for its dataType
 * and propertyReferenceId fields and rejects ids that are reserved SQL words. Both choice lists
 * are computed from the root data context, which is cast to DCMetaData and converted afresh to a
 * BCIMetaData on each request. The root must therefore be a DCMetaData for these calls to work.
 * Setting a property reference narrows the data type list to that reference's type.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import java.util.List;

import org.daltenia.dataapp.logic.beancreation.meta.BCIDataType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataProperty;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataPropertyController_GENERATED;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Transaction logic for data context: MetaDataProperty
 */

public class MetaDataPropertyController extends MetaDataPropertyController_GENERATED
{

    public MetaDataPropertyController(ENUMEditMode editMode, DCMetaDataProperty dataContext, DOMetaDataProperty bean)
    {
        super(editMode, dataContext, bean);
        addMandatoryProperty("id");
        addMandatoryProperty("dataType");
        // Both fields get their choices from getValidValues below rather than from a fixed list.
        addValidValuesProperty("dataType");
        addValidValuesProperty("propertyReferenceId");
    }

    /**
     * For dataType this offers all data types unless a property reference is set, in which case it
     * offers only the referenced type. For propertyReferenceId it offers every property reference
     * found in the whole model, with id as value and text as label. Any other name goes to the
     * base class.
     */
    @Override
    public ValidValuesBinding getValidValues(String propertyName)
    {
        if ("dataType".equals(propertyName))
        {
            if (ValueManager.isEmpty(getBean().getPropertyReferenceId()))
                return getValidValuesAllDataTypes();
            else
                return getValidValuesDataTypeForPropertyReference();
        }
        if ("propertyReferenceId".equals(propertyName))
        {
            DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
            BCIMetaData md = c.toBCIMetaData(true);
            List<BCIUtil.IdText> idts = BCIUtil.instance().findAllPropertyReferences(md);
            ValidValuesBinding result = new ValidValuesBinding();
            for (BCIUtil.IdText idt : idts)
            {
                result.addValidValue(idt.id, idt.text);
            }
            return result;
        }
        return super.getValidValues(propertyName);
    }

    /**
     * Falls back to the full data type list when the reference cannot be resolved to a data type,
     * instead of returning an empty binding.
     */
    private ValidValuesBinding getValidValuesDataTypeForPropertyReference()
    {
        DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
        BCIMetaData md = c.toBCIMetaData(true);
        BCIDataType dt = BCIUtil.instance().findDataTypeForPropertyReference(md, getBean().getPropertyReferenceId());
        if (dt != null)
        {
            ValidValuesBinding result = new ValidValuesBinding();
            result.addValidValue(dt.getId(), dt.getText());
            return result;
        }
        return getValidValuesAllDataTypes();
    }

    /**
     * Lists every data type of the model as id and text pairs, in the order findAllDataTypes
     * returns them.
     */
    protected ValidValuesBinding getValidValuesAllDataTypes()
    {
        DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
        BCIMetaData md = c.toBCIMetaData(true);
        List<BCIUtil.IdText> idts = BCIUtil.instance().findAllDataTypes(md);
        ValidValuesBinding result = new ValidValuesBinding();
        for (BCIUtil.IdText idt : idts)
        {
            result.addValidValue(idt.id, idt.text);
        }
        return result;
    }

    @Override
    public void validate(ValidationResult result)
    {
        super.validate(result);
        checkNoOffendingOfSqlWords(result);
    }

    /**
     * A null id is skipped here. Otherwise DataAppUtil decides whether the name is reserved, and
     * the error is attached to the id field.
     */
    private void checkNoOffendingOfSqlWords(ValidationResult result)
    {
        if (getBean().getId() != null)
        {
            if (DataAppUtil.checkIfPropertyNameOffendsReservedSQLWord(getBean().getId()))
            {
                result.add("This name is not allowed because it is a reserved SQL word.", getBean(), "id");
            }
        }
    }

}
