/*
 * Controller for the top-level MetaData record. The constructor registers the id, five package
 * names and six base class names as mandatory. validate runs the base validation and then checks
 * that no package name still contains the "undefined." placeholder, and save chains validation,
 * the saving of related beans and the actual write. It also passes through the data context's
 * check for outside file changes.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.util.valuemgmt.PojoManager;

/**
 * Transaction logic for data context: MetaData
 */

public class MetaDataController extends MetaDataController_GENERATED
{

    public MetaDataController(ENUMEditMode editMode, DCMetaData dataContext, DOMetaData bean)
    {
        super(editMode, dataContext, bean);
        addMandatoryProperty("id");
        addMandatoryProperty("entityClassPackage");
        addMandatoryProperty("dataContextClassPackage");
        addMandatoryProperty("controllerClassPackage");
        addMandatoryProperty("viewClassPackage");
        addMandatoryProperty("authorityRequestClassPackage");
        addMandatoryProperty("beanGridUIBaseClassName");
        addMandatoryProperty("controllerBaseClassName");
        addMandatoryProperty("dataContextBaseClassName");
        addMandatoryProperty("detailUIBaseClassName");
        addMandatoryProperty("listUIBaseClassName");
        addMandatoryProperty("listControllerBaseClassName");
    }

    /**
     * Validates first and saves related beans whatever the outcome, then writes this bean only if
     * the result is valid; ignoreWarnings goes both to saveRelatedBeans and to isValid. After the
     * first successful save of a NEW record the mode is switched to EDIT, so later saves run in
     * EDIT mode.
     */
    @Override
    public void save(ValidationResult result, boolean ignoreWarnings)
    {
        validate(result);
        saveRelatedBeans(result, ignoreWarnings);
        if (result.isValid(ignoreWarnings))
        {
            saveExecute();
            if (getEditMode() == ENUMEditMode.NEW)
            {
                setEditMode(ENUMEditMode.EDIT);
            }
        }
    }

    @Override
    public void validate(ValidationResult result)
    {
        super.validate(result);
        validatePackageNames(result);
    }

    /**
     * Only the five package properties are checked; the base class name properties are not.
     */
    private void validatePackageNames(ValidationResult result)
    {
        validatePackageName(result, "entityClassPackage");
        validatePackageName(result, "dataContextClassPackage");
        validatePackageName(result, "controllerClassPackage");
        validatePackageName(result, "viewClassPackage");
        validatePackageName(result, "authorityRequestClassPackage");
    }

    /**
     * Reads the property by name through PojoManager and adds an error on that bean property when
     * the text contains "undefined.". For example "undefined.entities" is flagged, while a null
     * value passes. Any exception while reading or casting is swallowed, so an unreadable property
     * produces no message at all.
     */
    private void validatePackageName(ValidationResult result, String packageProperty)
    {
        try
        {
            String value = (String) PojoManager.getPropertyValue(getBean(), packageProperty);
            if (value != null)
            {
                if (value.contains("undefined."))
                {
                    result.add(
                            "Please define proper package name: undefined... is the default which should be replaces by some meaningful package name",
                            getBean(), packageProperty);
                }
            }
        }
        catch (Throwable t)
        {
        }
    }

    /**
     * Delegates to the data context and returns its long result unchanged.
     */
    public long checkIfFileWasChangedFromOutside()
    {
        return getDataContext().checkIfFileWasChangedFromOutside();
    }

}
