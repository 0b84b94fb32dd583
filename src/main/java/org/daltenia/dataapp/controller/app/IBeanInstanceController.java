/*
 * Declares what a view needs from the controller of a single bean: the bean and its DCDataContext,
 * an edit mode, per-property metadata queried by property name, and named actions. It also
 * declares the synchronize, validate, save and delete steps, each of which takes a
 * ValidationResult.
 */
package org.daltenia.dataapp.controller.app;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * Basic controller serving a single data object and the metadata of its
 * properties.
 */
public interface IBeanInstanceController<BEANCLASS>
{
    public BEANCLASS getBean();

    public DCDataContext<BEANCLASS> getDataContext();

    public void setEditMode(ENUMEditMode editMode);

    public ENUMEditMode getEditMode();

    public boolean isMandatory(String property);

    public boolean isKey(String property);

    public String getLabelText(String property);

    public String getDescription(String property);

    public boolean isEnabled(String property);

    public boolean isRendered(String property);

    public ValidValuesBinding getValidValues(String property);

    public boolean checkIfValidValuesBindingCanBeBuffered(String property);

    public boolean checkIfValidValuesEditorIsAvailable(String property);

    public String getFormat(String property);

    public String getFormatmask(String property);

    public String getTimeZone(String property);

    public String getAlign(String property);

    public String getEncryption(String property);

    public boolean getFlush(String property);

    public int getFlushtimer(String property);

    /**
     * Boxed Integer rather than int, so implementations may return null, unlike getFlushtimer.
     */
    public Integer getMaxlength(String property);

    public Object getSortValue(String property);

    public String getRegularExpression(String property);

    public String getRegularExpressionExplanation(String property);

    public boolean isUppercase(String property);

    public boolean isLowercase(String property);

    public String getRestrictToKeys(String property);

    /**
     * Text of the entity referenced by this property.
     */
    public String getRefText(String property);

    /**
     * Object counterpart of getRefText for the same property.
     */
    public Object getRefEntity(String property);

    public boolean isActionEnabled(String property);

    public boolean executeAction(String action);

    /**
     * These lifecycle calls return nothing and receive a ValidationResult instead, so any outcome
     * reaches the caller only through that object or an exception.
     */
    public void synchronize(ValidationResult validationResult);

    public void validate(ValidationResult validationResult);

    public void save(ValidationResult validationResult);

    /**
     * Overload with an explicit commit flag; the one-argument save leaves that choice to the
     * implementation.
     */
    public void save(ValidationResult validationResult, boolean commit);

    public void delete(ValidationResult validationResult);

    public void destroy();



}
