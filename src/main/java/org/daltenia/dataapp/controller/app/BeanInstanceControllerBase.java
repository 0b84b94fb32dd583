/*
 * Manages one bean inside a data context by gathering per-property rules when it is constructed.
 * Rules for mandatory, valid values, empty-to-null, auto default, number range, lower/upper case
 * and restricted characters come from the repository, the BCI runtime and the repository buffer,
 * and are held in sets and maps. synchronize rewrites the bean's values according to those sets.
 * validate checks mandatory fields, valid values and each validation info's length, precision,
 * sign and regex limits, adding messages to a ValidationResult. Both passes recurse into loaded
 * sub-content through controllers resolved per content key, and save writes only after validation
 * passes.
 */
package org.daltenia.dataapp.controller.app;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccaddons.pbc.datagridview2.PropertyFormatData;
import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.IDataAppConstants;
import org.daltenia.dataapp.controller.textresolving.DummyBeanTextResolver;
import org.daltenia.dataapp.controller.textresolving.IBeanTextResolver;
import org.daltenia.dataapp.controller.textresolving.ProviderFactoryBeanTextResolver;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppRepositoryBuffer;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByResource;
import org.daltenia.dataapp.logic.meta.DataAppValidationInfo;
import org.daltenia.dataapp.logic.meta.ENUMNumericValueRange;
import org.daltenia.dataapp.logic.navigation.NavigatorLogic;
import org.daltenia.dataapp.logic.referenceresolution.ReferenceResolver;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.logic.validvalues.IdWithText;
import org.daltenia.dataapp.logic.validvalues.ValidValuesByResourceReader;
import org.daltenia.dataapp.logic.validvalues.ValidValuesByStringArrayFinder;
import org.daltenia.dataapp.numberrange.INumberRange;
import org.daltenia.dataapp.numberrange.NumberRange;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding.ValidValue;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.jsfserver.util.BeanIntrospector.PropertyIntrospectionInfo;
import org.daltenia.util.log.CLog;
import org.daltenia.util.log.CLogConstants;
import org.daltenia.util.valuemgmt.DecimalFormatManager;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * BEANCLASS is the type of the bean held by the data context; the property sets below are per
 * instance, filled by the constructor and mutable afterwards.
 */
public abstract class BeanInstanceControllerBase<BEANCLASS> extends BeanInstanceDefaultController<BEANCLASS> {
    /**
     * Assigned as the last constructor step; getLabelText and getDescription depend on it being
     * non-null.
     */
    IBeanTextResolver m_textResolver;

    // needed properties information
    Set<String> m_keyProperties = new HashSet<String>();
    /**
     * Filled from validation infos flagged mandatory, then changeable through
     * add/removeMandatoryProperty; read only through getMandatoryProperties so subclasses can
     * substitute another set.
     */
    Set<String> m_mandatoryProperties = new HashSet<String>();
    /**
     * Holds properties whose current value must appear in getValidValues; filled from BCI property
     * definitions and from resources flagged relevant for validation.
     */
    Set<String> m_validValuesProperties = new HashSet<String>();
    /**
     * Properties whose value is set to null when its value string is empty, applied first in
     * synchronizeBean.
     */
    Set<String> m_convertEmptyToNullProperties = new HashSet<String>();
    /**
     * Holds BCI property ids used directly as property names; a null value here is replaced by a
     * type default during synchronize.
     */
    Set<String> m_autoDefaultProperties = new HashSet<String>();
    /**
     * Holds introspection infos rather than names because initNumberRangeProperties calls the
     * getter and setter directly.
     */
    Set<PropertyIntrospectionInfo> m_numberRangeProperties = new HashSet<PropertyIntrospectionInfo>();
    Map<String, PropertyFormatData> m_bufferedPropertyFormatData = new HashMap<String, PropertyFormatData>();
    /**
     * Null until initLowercaseUppercaseProperties runs in the constructor; isLowercase and
     * synchronizeLowercase assume it is set.
     */
    Set<String> m_lowercaseProperties;
    Set<String> m_uppercaseProperties;
    /**
     * Maps a property name to the string of characters it may contain; null until
     * initRestrictToKeysProperties runs.
     */
    Map<String, String> m_restrictToKeysProperties;

    /**
     * Constructor for new bean instances
     * 
     * @param dataContext
     */
    public BeanInstanceControllerBase(DataContext<BEANCLASS, DCKey> dataContext, ENUMEditMode editMode) {
        // Any overrides of these protected init hooks run during this constructor, before a
        // subclass's own field initializers have executed.
        super(dataContext, editMode);
        // Must precede initNumberRangeProperties, which iterates the m_numberRangeProperties set
        // that this scan fills.
        scanValidationInfos();
        readValidValuesProperties();
        initNumberRangeProperties();
        initAutoDefaultProperties();
        initLowercaseUppercaseProperties();
        initRestrictToKeysProperties();

        m_textResolver = findTextResolver(); // after scanning infos!
    }

    /**
     * Constructor for existing bean instances
     * 
     * @param dataContext
     * @param bean
     */
    public BeanInstanceControllerBase(DataContext<BEANCLASS, DCKey> dataContext, BEANCLASS bean, ENUMEditMode editMode) {
        // Same initialization order as the new-bean constructor; for an existing bean,
        // number-range properties still get a number if their current value is null, empty or "0".
        super(dataContext, bean, editMode);
        scanValidationInfos();
        readValidValuesProperties();
        initNumberRangeProperties();
        initAutoDefaultProperties();
        initLowercaseUppercaseProperties();
        initRestrictToKeysProperties();
        m_textResolver = findTextResolver(); // after scanning infos!
    }

    /**
     * adds a mandatory property manually
     */
	public void addMandatoryProperty(String propertyName) {
		// Changes only this instance; entries added here are checked by validateMandatories only
		// if the bean class exposes a readable property of that name.
		m_mandatoryProperties.add(propertyName);
	}

    /**
     * removes a mandatory property manually
     */
	public void removeMandatoryProperty(String propertyName) {
		// Removing a property that the repository marked mandatory turns the check off for this
		// instance only.
		m_mandatoryProperties.remove(propertyName);
	}

    /**
     * adds a valid values property manually
     */
	public void addValidValuesProperty(String propertyName) {
		// Also used by the constructor's valid-values readers; duplicates are absorbed by the set.
		m_validValuesProperties.add(propertyName);
	}

    /**
     * removes a valid values property manually
     */
	public void removeValidValuesProperty(String propertyName) {
		// After removal, validateValidValues no longer checks the property, although
		// getValidValues still serves its list.
		m_validValuesProperties.remove(propertyName);
	}

    /**
     * Goes through getMandatoryProperties so a subclass override of that set also affects
     * validateMandatories.
     */
    @Override
    public boolean isMandatory(String propertyName) {
        return getMandatoryProperties().contains(propertyName);
    }

    @Override
    public boolean isKey(String propertyName) {
        return m_keyProperties.contains(propertyName);
    }

    /**
     * Runs the parent's checks first, registers the result on the data context, then checks this
     * bean, then recurses into loaded sub-content with the same result object.
     */
    @Override
    public void validate(ValidationResult result) {
        super.validate(result);
        getDataContext().getAttachedDataContextInfoValidationResult().setActiveResult(result);
        validateBean(getBean(), result);
        validateSubContent(result);
    }

    /**
     * Normalizes this bean's own values before sub-content, so child controllers see the parent
     * already converted.
     */
    @Override
    public void synchronize(ValidationResult result) {
        super.synchronize(result);
        getDataContext().getAttachedDataContextInfoValidationResult().setActiveResult(result);
        synchronizeBean(getBean(), result);
        synchronizeSubContent(result);
    }

    /**
     * Sources are tried in priority order: a resource path from the repository, then the bean's
     * hook methods, then a BCI reference lookup, then the parent default. The first source that
     * yields something wins.
     */
    @Override
    public ValidValuesBinding getValidValues(String propertyName) {
        // try first the logic which finds the values by property type (aka.
        // resource)
        DataAppValidValuesByResource vvr = DataAppRepository.getValidValuesByResource(getBeanClass(), propertyName);
        if (vvr != null)
            return ValidValuesByResourceReader.instance().readValidValues(vvr.getResourcePath());
        // try now the logic which finds the values by checking the bean hook
        // methods
        List<IdWithText> iwts = ValidValuesByStringArrayFinder.instance().getValidValues(getBean(), propertyName);
        // A non-null list is converted entry by entry into a binding, even if it is empty, so an
        // empty list still prevents the later fallbacks.
        if (iwts != null) {
            ValidValuesBinding vvb = new ValidValuesBinding();
            for (IdWithText iwt : iwts)
                vvb.addValidValue(iwt.getId(), iwt.getText());
            return vvb;
        }
        // try once more - this time with the check if it is a reference type
        try {
            // An unknown entity or property leads to an exception here, which the catch below
            // absorbs so the parent default is used instead.
            BCIEntity entity = BCIRuntime.instance().getEntityByClassName(getBean().getClass().getName());
            BCIProperty property = BCIRuntime.instance().getProperty(entity.getId(), propertyName);
            // Only properties declared as references in the BCI model get their values from the
            // reference resolver.
            if (property.getPropertyReferenceId() != null)
                return ReferenceResolver.instance().findValidValuesForReference(getBean(),
                        property.getPropertyReferenceId());
        } catch (Throwable t) {
            // ignored - falls back to the default below
        }
        // and if still nothing is defined - return the default
        return super.getValidValues(propertyName);
    }

    /**
     * Returns the repository regex when one is set. Otherwise, for number-typed getters with a
     * non-zero precision, it generates one from the digit counts: precision 10 and scale 2 pass 8
     * and 2. The final flag is true only when the value range is ALL. Every other case falls back
     * to the parent.
     */
    @Override
    public String getRegularExpression(String propertyName) {
        // check parameters
        PropertyIntrospectionInfo pii = BeanIntrospector.readProperty(getBeanClass(), propertyName);
        // An unreadable property yields null without consulting the parent.
        if (pii == null)
            return null;
        DataAppValidationInfo validationInfo = DataAppRepository.getValidationInfo(getBeanClass(), propertyName);
        // Without validation info the parent default is also skipped and null is returned.
        if (validationInfo == null)
            return null;

        // get the info from the repository in first priority
        if (!ValueManager.isEmpty(validationInfo.getRegex()))
            return validationInfo.getRegex();

        // try to calculate a regular expression if numerical values are
        // involved
        if (ValueManager.checkIfClassIsNumber(pii.getGetter().getReturnType()))
            if (validationInfo != null)
                if (validationInfo.getNumericPrecision() != 0)
                    return DecimalFormatManager
                            .instance()
                            .generateRegularExpression(
                                    validationInfo.getNumericPrecision() - validationInfo.getNumericScale(),
                                    validationInfo.getNumericScale(),
                                    null,
                                    null,
                                    validationInfo.getNumericValueRange() == ENUMNumericValueRange.ALL);
        // return the default
        return super.getRegularExpression(propertyName);
    }

    /**
     * Only an explicit repository regex gets the localized "msgRegex" text; a regex generated for
     * numeric precision falls back to the parent's explanation.
     */
    @Override
    public String getRegularExpressionExplanation(String propertyName) {
        // check parameters
        PropertyIntrospectionInfo pii = BeanIntrospector.readProperty(getBeanClass(), propertyName);
        if (pii == null)
            return null;
        DataAppValidationInfo validationInfo = DataAppRepository.getValidationInfo(getBeanClass(), propertyName);
        if (validationInfo == null)
            return null;

        // get the info from the repository, first priority
        if (!ValueManager.isEmpty(validationInfo.getRegex()))
            return SelfI18N.instance().lit("msgRegex", validationInfo.getRegex());

        // return the default
        return super.getRegularExpressionExplanation(propertyName);
    }

    @Override
    public boolean checkIfValidValuesEditorIsAvailable(String property) {
        return NavigatorLogic.instance().checkIfValidValuesEditorIsAvailable(getBeanClass(), property);
    }

    /**
     * Relies on the constructor having initialized m_uppercaseProperties.
     */
    @Override
    public boolean isUppercase(String propertyName) {
        return m_uppercaseProperties.contains(propertyName);
    }

    @Override
    public boolean isLowercase(String propertyName) {
        return m_lowercaseProperties.contains(propertyName);
    }

    /**
     * Returns the allowed characters for the property, or null when it is unrestricted.
     */
    @Override
    public String getRestrictToKeys(String property) {
        return m_restrictToKeysProperties.get(property);
    }

    /**
     * could be used to auto-assign values to properties
     */
    protected void synchronizeAutoAssign(ValidationResult result) {
        // Only null values are replaced; when no default exists for the getter's return type the
        // property stays null. A failure on one property is logged at info level and the loop
        // moves on to the next.
        for (String property : m_autoDefaultProperties) {
            try {
                Object value = PojoManager.getPropertyValue(getBean(), property);
                if (value == null) {
                    PropertyIntrospectionInfo pii = BeanIntrospector.readProperty(getBeanClass(), property);
                    Object defaultValue = DataAppUtil.createDefaultValueForDataType(pii.getGetter().getReturnType());
                    if (defaultValue != null)
                        PojoManager.setPropertyValue(getBean(), property, defaultValue, false);
                }
            } catch (Throwable t) {
                CLog.L.log(CLogConstants.LL_INF, "Problem during synchronizeAutoAssign for property: " + property, t);
            }
        }
    }

    /**
     * could be used to convert empty entries to null
     */
    protected void synchronizeConvertEmptyToNull(ValidationResult result) {
        // A value whose value string has length zero becomes null. An exception here is not caught
        // and leaves synchronizeBean before the later steps.
        for (String property : m_convertEmptyToNullProperties) {
            Object value = PojoManager.getPropertyValue(getBean(), property);
            if (value != null)
                if (ValueManager.convertObject2ValueString(value).length() == 0)
                    PojoManager.setPropertyValue(getBean(), property, null, false);
        }
    }

    /**
     * could be used to convert into lowercase
     */
    protected void synchronizeLowercase(ValidationResult result) {
        // Non-String values are left untouched; strings are rewritten through toLowerCaseId.
        for (String property : m_lowercaseProperties) {
            Object value = PojoManager.getPropertyValue(getBean(), property);
            if (value != null)
                if (value instanceof String)
                    PojoManager.setPropertyValue(getBean(), property, ValueManager.toLowerCaseId((String) value),
                            false);
        }
    }

    /**
     * could be used to remove entries of a restricted set of keys
     */
    protected void synchronizeRestrictToKeys(ValidationResult result) {
        // Each restricted String value is filtered character by character against its allowed set.
        // With allowed "0123456789", "12-34" becomes "1234".
        for (String property : m_restrictToKeysProperties.keySet()) {
            Object value = PojoManager.getPropertyValue(getBean(), property);
            if (value != null)
                if (value instanceof String) {
                    String valueString = value.toString();
                    String restrictToKeys = m_restrictToKeysProperties.get(property);
                    // Tracks whether any character was dropped, so unchanged values are not
                    // written back.
                    boolean changeDone = false;
                    for (int i = valueString.length() - 1; i >= 0; i--)
                        // the loop is in reverse order because for removal the
                        // order implies that we have to start from the end so
                        // that positions are not moved
                        {
                            char c = valueString.charAt(i);
                            if (restrictToKeys.indexOf(c) < 0) {
                                // Because scanning runs from the end, removing index i never
                                // shifts the characters still to be examined.
                                valueString = valueString.substring(0, i) + valueString.substring(i + 1);
                                changeDone = true;
                            }
                        }
                    if (changeDone)
                        PojoManager.setPropertyValue(getBean(), property, valueString, false);
                }
        }
    }

    /**
     * could be used to convert into uppercase
     */
    protected void synchronizeUppercase(ValidationResult result) {
        // Mirrors synchronizeLowercase using toUpperCaseId; a property present in both sets ends
        // up uppercase, since uppercasing runs second.
        for (String property : m_uppercaseProperties) {
            Object value = PojoManager.getPropertyValue(getBean(), property);
            if (value != null)
                if (value instanceof String)
                    PojoManager.setPropertyValue(getBean(), property, ValueManager.toUpperCaseId((String) value),
                            false);
        }
    }

    protected void synchronizeSubContent(ValidationResult result) {
        // A null array means no sub-content, and the loop is skipped.
        DCKey[] contentTypes = m_dataContext.getAllContainedContentTypes();
        if (contentTypes != null)
            for (DCKey contentType : contentTypes) {
                // Only content the hook approves, by default already-loaded content, is visited.
                if (checkIfToSynchronizeSubBean(contentType)) {
                    Object o = m_dataContext.getContent(contentType);
                    // A List content gets a list controller; any other object gets an instance
                    // controller on its own child data context.
                    if (o instanceof List)
                        synchronizeSubContentList(contentType, (List) o, result);
                    else
                        synchronizeSubContentObject(contentType, o, result);
                }
            }
    }

    /**
     * Same traversal as synchronizeSubContent but calling validation; unloaded content is not
     * validated by default.
     */
    protected void validateSubContent(ValidationResult result) {
        DCKey[] contentTypes = m_dataContext.getAllContainedContentTypes();
        if (contentTypes != null)
            for (DCKey contentType : contentTypes) {
                if (checkIfToValidateSubBean(contentType)) {
                    Object o = m_dataContext.getContent(contentType);
                    if (o instanceof List)
                        validateSubContentList(contentType, (List) o, result);
                    else
                        validateSubContentObject(contentType, o, result);
                }
            }
    }

    /**
     * Called by validateSubContent for lists. But it can also be used to
     * directly validate the list (entries) without having created a DCKey on the
     * parent level of the list. Finds the correct controller and calls it
     * validaiton functionality.
     * 
     * The findings are added to the result object.
     * 
     * @param subContentList
     * @param result
     */
    protected void validateSubContentList(DCKey contentType, List subContentList, ValidationResult result) {
        // If the controller cannot be resolved, the failure is only logged and nothing enters the
        // result. If validate itself throws, a message naming this controller is added to the
        // result.
        if (subContentList != null) {
            IBeanListController<?> listController = null;
            try {
                listController = ControllerResolver.getBeanListController(getEditMode(),
                        (DCDataContext) m_dataContext, contentType);
                listController.validate(result);
            } catch (Throwable t) {
                if (listController == null)
                    AppLog.L.log(AppLog.LL_ERR,
                            "Problem during list validation: the list controller could not be created. Bean class: "
                                    + getClass()
                                    + ", "
                                    + contentType, t);
                else {
                    AppLog.L.log(AppLog.LL_INF, "Problem during list validation", t);
                    result.add("Problem during list validation, exception was thrown: " + t.toString(), this);
                }
            }
        }
    }

    /**
     * Every failure, whether in resolution or in synchronize, is only logged; nothing is added to
     * the result.
     */
    private void synchronizeSubContentList(DCKey contentType, List subContentList, ValidationResult result) {
        if (subContentList != null)
            try {
                IBeanListController<?> listController = ControllerResolver.getBeanListController(getEditMode(),
                        (DCDataContext) m_dataContext, contentType);
                listController.synchronize(result);
            } catch (Throwable t) {
                AppLog.L.log(AppLog.LL_ERR, "Problem during list validation", t);
            }
    }

    /**
     * Distinguishes three failure points by which of the two locals is still null. Only an
     * exception from the sub-controller's validate adds a message to the result, tied to the
     * sub-content object.
     */
    protected void validateSubContentObject(DCKey contentType, Object subContent, ValidationResult result) {
        if (subContent != null) {
            DataContext<?, ?> subContentDataContext = null;
            IBeanInstanceController<?> controller = null;
            try {
                subContentDataContext = m_dataContext.getCreateChildDataContext(subContent);
                controller = ControllerResolver
                        .getBeanInstanceController(getEditMode(), (DCDataContext) subContentDataContext);
                controller.validate(result);
            } catch (Throwable t) {
                if (subContentDataContext == null)
                    AppLog.L
                            .log(AppLog.LL_ERR,
                                    "Problem during list validation: the subContentDataContext could not be created. Bean class: "
                                            + getClass()
                                            + ", "
                                            + contentType, t);
                else if (controller == null)
                    AppLog.L
                            .log(AppLog.LL_ERR,
                                    "Problem during list validation: the controller could not be created. Bean class: "
                                            + getClass()
                                            + ", "
                                            + contentType, t);
                else {
                    AppLog.L.log(AppLog.LL_INF, "Problem during bean validation", t);
                    result.add("Problem during bean validation, exception was thrown: " + t.toString(), subContent);
                }
            }
        }
    }

    /**
     * No exception handling here, so a failure propagates out of synchronizeSubContent and
     * synchronize.
     */
    protected void synchronizeSubContentObject(DCKey contentType, Object subContent, ValidationResult result) {
        if (subContent != null) {
            DataContext<?, ?> subContentDataContext = m_dataContext.getCreateChildDataContext(subContent);
            IBeanInstanceController<?> controller = ControllerResolver.getBeanInstanceController(getEditMode(),
                    (DCDataContext) subContentDataContext);
            controller.synchronize(result);
        }
    }

    /**
     * leaves as a hook to be overwritten by descendants to prevent the (often
     * expensive) exploration of sub-content that has not been loaded before
     */
    protected boolean checkIfToValidateSubBean(DCKey contentType) {
        // The default returns true only for content already loaded into the data context.
        return m_dataContext.checkIfLoaded(contentType);
    }

    /**
     * leaves as a hook to be overwritten by descendants to prevent the (often
     * expensive) exploration of sub-content that has not been loaded before
     */
    protected boolean checkIfToSynchronizeSubBean(DCKey contentType) {
        return m_dataContext.checkIfLoaded(contentType);
    }

    /**
     * Checks run in this fixed order: mandatory values, valid values, then repository limits.
     * validateValueByValidationInfo skips nulls and leaves them to the mandatory check.
     */
    protected void validateBean(BEANCLASS bean, ValidationResult result) {
        validateMandatories(getBean(), result);
        validateValidValues(getBean(), result);
        validateValuesByValidationInfo(result);
    }

    /**
     * The order matters. Empty strings become null before auto-assign fills defaults into them.
     * Case conversion runs before the character restriction, so with allowed "ABC" and uppercase
     * set, "abc" becomes "ABC" and is kept.
     */
    protected void synchronizeBean(BEANCLASS bean, ValidationResult result) {
        synchronizeConvertEmptyToNull(result);
        synchronizeLowercase(result);
        synchronizeUppercase(result);
        synchronizeRestrictToKeys(result);
        synchronizeAutoAssign(result);
    }

    /**
     * validates the bean, saves the related beans and - if the result is
     * valid - executes the save of this bean.
     */
    @Override
    public final void save(ValidationResult result) {
        // Final, so this overload never ignores warnings; subclasses customize the two-argument
        // version.
        save(result, false);
    }

    @Override
    public void save(ValidationResult result, boolean ignoreWarnings) {
        // Related beans are saved even when validation fails, and their findings are added to the
        // same result before the validity check.
        validate(result);
        saveRelatedBeans(result, ignoreWarnings);
        if (result.isValid(ignoreWarnings)) {
            saveExecute();
            // After a first successful save the controller switches to EDIT, so later saves treat
            // the bean as existing.
            if (getEditMode() == ENUMEditMode.NEW) {
                setEditMode(ENUMEditMode.EDIT);
            }
        }
    }

    @Override
    public String getLabelText(String propertyName) {
        // Uses the resolver chosen at construction, so a dummy resolver stays in place for this
        // instance's lifetime.
        return m_textResolver.resolveText(getBeanClass(), propertyName);
    }

    @Override
    public String getDescription(String propertyName) {
        return m_textResolver.resolveDescription(getBeanClass(), propertyName);
    }

    @Override
    public boolean isEnabled(String propertyName) {
        // Can only narrow the parent's answer: an output-only property is disabled, and the
        // parent's false is never turned into true.
        boolean result = super.isEnabled(propertyName);
        if (result) {
            if (checkIfOutputOnly(propertyName))
                return false;
        }
        return result;
    }

    /**
     * Empty hook called by save between validate and the validity check.
     */
    protected void saveRelatedBeans(ValidationResult result, boolean ignoreWarnings) {
    }

    /**
     * Override point for isMandatory; the add/remove methods change only the field, not an
     * overriding set.
     */
    protected Set<String> getMandatoryProperties() {
        return m_mandatoryProperties;
    }

    protected void saveExecute() {
        // Reached only from save when the result is valid, so a subclass that can be saved must
        // override it.
        throw new Error("Not implemented.");
    }

    protected IBeanTextResolver findTextResolver() {
        // check if available through a ProviderFactory
        IBeanTextResolver resolver = ProviderFactoryBeanTextResolver.instance().getTextResolver(getBeanClass());
        if (resolver != null)
            return resolver;

        // returned a dummy resolver if not specific resolver can be found
        return new DummyBeanTextResolver();
    }

    protected void validateValidValues(BEANCLASS object, ValidationResult result) {
        // Each property is checked independently, so one failure does not stop the others.
        for (String property : m_validValuesProperties) {
            try {
                // A property that cannot be read or checked is logged and reported in the
                // result.
                Object value = PojoManager.getPropertyValue(object, property);
                validateValidValues(object, property, value, result);
            } catch (Throwable e) {
                AppLog.L.log(AppLog.LL_INF, "Problem during valid values validation for property: " + property, e);
                result.add("Problem during valid values validation, exception was thrown: " + e.toString(), object,
                        property);
            }
        }
    }

    protected void validateValuesByValidationInfo(ValidationResult result) {
        // Covers every validation info registered for the bean class; any property that fails to
        // read or check is skipped without a message.
        Collection<DataAppValidationInfo> vos = DataAppRepository.getValidationInfo(getBeanClass()).values();
        for (DataAppValidationInfo vo : vos) {
            try {
                Object value = PojoManager.getPropertyValue(getBean(), vo.getName());
                validateValueByValidationInfo(vo, value, result);
            } catch (Throwable t) {

            }
        }
    }

    protected void validateValueByValidationInfo(DataAppValidationInfo vo, Object value, ValidationResult result) {
        // Returns before the three value checks whenever the value is null.
        if (value == null)
            return; // mandatory! is checked by the validateMandatories method
        validateMaxLengthForStrings(vo, value, result);
        validateNumericPrecisionForNumbers(vo, value, result);
        validateRegularExpression(vo, value, result);
    }

    protected void validateMaxLengthForStrings(DataAppValidationInfo vo, Object value, ValidationResult result) {
        // Matches only an exact String class. A max length of zero or less, or one at or above
        // CLOB_MAXLENGTH, disables the check; with a max length of 5, "abcdef" (6) gets a message.
        if (value.getClass() == String.class)
            if (vo.getCharMaxLength() > 0)
                if (vo.getCharMaxLength() < IDataAppConstants.CLOB_MAXLENGTH) {
                    String valueStr = (String) value;
                    if (valueStr.length() > vo.getCharMaxLength())
                        result.add(SelfI18N.instance().lit("msgValueExceedsMaxLength", value,
                                vo.getCharMaxLength()), getBean(), vo.getName());
                }
    }

    protected void validateRegularExpression(DataAppValidationInfo vo, Object value, ValidationResult result) {
        // Runs only for String values that have a non-empty repository regex.
        if (value.getClass() == String.class)
            if (!ValueManager.isEmpty(vo.getRegex())) {
                String valueStr = (String) value;
                if (!ValueManager.checkIfStringMatchesRegularExpression(valueStr, vo.getRegex()))
                    result.add(SelfI18N.instance()
                            .lit("msgValueDoesNotMatchRegex", value, vo.getRegex()), getBean(), vo.getName());
            }
    }

    /**
     * Applies to boxed number values and reports too many integer digits and, for POSITIVE ranges,
     * a leading minus.
     */
    protected void validateNumericPrecisionForNumbers(DataAppValidationInfo vo, Object value, ValidationResult result) {
        if (value.getClass() == BigDecimal.class
                || value.getClass() == BigInteger.class
                || value.getClass() == Float.class
                || value.getClass() == Double.class
                || value.getClass() == Integer.class
                || value.getClass() == Short.class
                || value.getClass() == Long.class
                || value.getClass() == float.class
                || value.getClass() == double.class
                || value.getClass() == int.class
                || value.getClass() == short.class || value.getClass() == long.class) {
            int numericPrecision = vo.getNumericPrecision();
            int numericScale = vo.getNumericScale();
            // With no precision, a positive char max length is used as precision with scale 0, so
            // a limit of 4 rejects 12345 (5 integer digits).
            if (numericPrecision == 0)
                if (vo.getCharMaxLength() > 0) // apply this for numbers only if
                                               // explicitely decided this way in
                                               // the designer
                {
                    numericPrecision = vo.getCharMaxLength();
                    numericScale = 0;
                }
            if (numericPrecision > 0) {
                String s = ValueManager.convertObject2ValueString(value);
                // Without a decimal point the whole value string counts as the integer part.
                int dotIndex = s.indexOf('.');
                if (dotIndex < 0)
                    dotIndex = s.length();
                // Precision 5 with scale 2 gives 3 integer positions: "1234.5" has its dot at
                // index 4, which exceeds 3, so a message is added.
                int maxIndex = numericPrecision - numericScale;
                if (dotIndex > maxIndex)
                    result.add(SelfI18N.instance().lit("msgValueExceedsNumberRange", value, maxIndex), getBean(),
                            vo.getName());
            }
            // Sign is checked on the value string alone, independent of the precision check above.
            if (vo.getNumericValueRange() == ENUMNumericValueRange.POSITIVE) {
                String s = ValueManager.convertObject2ValueString(value);
                if (s.startsWith("-"))
                    result.add(SelfI18N.instance().lit("msgValueMustBePositive", value), getBean(),
                            vo.getName());
            }
        }
    }

    protected void validateValidValues(BEANCLASS object, String property, Object value, ValidationResult result) {
        if (value != null) {
            // Non-Comparable values are not checked; enum values are compared by their toString
            // text.
            if (value instanceof Comparable) {
                if (value.getClass().isEnum())
                    value = value.toString();
                Comparable<?> s = (Comparable<?>) value;
                // Values are resolved again for each call, through the same priority chain as
                // getValidValues.
                ValidValuesBinding vvb = getValidValues(property);
                ValidValue vv = vvb.getValidValueByValue(s);
                if (vv == null)
                    result.add(SelfI18N.instance().lit("msgValueNotContainedInListOfValidValues", s), object, property);
            }
        }
    }

    protected void validateMandatories(BEANCLASS object, ValidationResult result) {
        // Iterates the introspected properties rather than the mandatory set, so only readable
        // properties are checked. A value is missing when it is null or its string concatenation
        // is empty; a read failure is silently skipped.
        Map<String, PropertyIntrospectionInfo> properties = BeanIntrospector.readProperties(getBeanClass());
        for (String property : properties.keySet()) {
            try {
                if (isMandatory(property)) {
                    Object o = PojoManager.getPropertyValue(object, property);
                    if (o == null || (o + "").length() == 0) {
                        result.add(SelfI18N.instance().lit("msgMandatoryPropertyNotDefined"), object,
                                property);
                    }
                }
            } catch (Throwable e) {

            }
        }
    }

    private boolean checkIfOutputOnly(String propertyName) {
        // Looks up the info by the bean's runtime class; a property without info is never
        // output-only.
        DataAppValidationInfo vi = DataAppRepository.getValidationInfo(getBean().getClass(), propertyName);
        if (vi != null)
            return vi.isOutputOnly();
        return false;
    }

    private void scanValidationInfos() {
        // Only properties with validation info contribute, and one info can put a property into
        // several of the three sets.
        List<PropertyIntrospectionInfo> piis = BeanIntrospector.readPropertiesAsList(getBeanClass());
        for (PropertyIntrospectionInfo pii : piis) {
            DataAppValidationInfo vi = DataAppRepository.getValidationInfo(getBeanClass(), pii.getPropertyName());
            if (vi == null)
                continue;
            if (vi.isMandatory())
                m_mandatoryProperties.add(pii.getPropertyName());
            if (vi.getConvertEmptyToNull())
                m_convertEmptyToNullProperties.add(pii.getPropertyName());
            // The introspection info is stored because initNumberRangeProperties needs its getter
            // and setter.
            if (vi.getAutoIncrementByNumberRange())
                m_numberRangeProperties.add(pii);
        }
    }

    /**
     * Properties whose value string is null, empty or "0" get the next number from the range keyed
     * by the bean class name. The number is converted through its string form into the getter's
     * return type. A single try surrounds the loop, so the first failure stops the remaining
     * properties.
     */
    protected void initNumberRangeProperties() {
        try {
            for (PropertyIntrospectionInfo pii : m_numberRangeProperties) {
                Object value = pii.getGetter().invoke(getBean());
                String valueString = ValueManager.convertObject2ValueString(value);
                if (valueString == null || "0".equals(valueString) || valueString.length() == 0) {
                    INumberRange numberRange = NumberRange.instance();
                    BigInteger number = numberRange.next(getBeanClass().getName());
                    String numberString = ValueManager.convertObject2ValueString(number);
                    Object numberObject = ValueManager.convertStringIntoObject(
                            numberString,
                            pii.getGetter().getReturnType()
                            );
                    pii.getSetter().invoke(getBean(), numberObject);
                }
            }
        } catch (Throwable t) {
            CLog.L.log(CLogConstants.LL_INF, "Problem initKeyPropertiesAsMandatory", t);
        }
    }

    protected void initRestrictToKeysProperties() {
        // The copy lets per-instance changes to the map leave the buffered repository data
        // untouched.
        m_restrictToKeysProperties = new HashMap<String, String>(
                DataAppRepositoryBuffer.getPropertiesRestrictToKeys(getBeanClass()));
    }

    protected void initLowercaseUppercaseProperties() {
        // Both sets are copied from the buffer so this instance owns its own sets.
        m_lowercaseProperties = new HashSet<String>(DataAppRepositoryBuffer.getPropertiesLowercase(getBeanClass()));
        m_uppercaseProperties = new HashSet<String>(DataAppRepositoryBuffer.getPropertiesUppercase(getBeanClass()));
    }

    protected void initAutoDefaultProperties() {
        // A null collection leaves m_autoDefaultProperties empty, and no defaults are assigned.
        Collection<BCIProperty> props = BCIRuntime.instance().getPropertiesWithAutoDefaultByClassName(
                getBeanClass().getName());
        if (props != null)
            for (BCIProperty prop : props)
                m_autoDefaultProperties.add(prop.getId());
    }

    /**
     * Both sources add to the same set, so a property named by both is checked once.
     */
    private void readValidValuesProperties() {
        // get the information that has been defined using the entity designer
        readValidValuesPropertiesFromPropertyDefinitions();
        // get also the information from the resource definitions of the
        // repository
        readValidValuesPropertiesForResourceReferences();
    }

    /**
     * retrieves information from the entity design file
     */
    private void readValidValuesPropertiesFromPropertyDefinitions() {
        // A bean class unknown to the BCI runtime yields no entity id and contributes no
        // properties.
        String entityId = BCIRuntime.instance().getEntityIdByClass(getBeanClass());
        if (entityId != null) {
            Collection<BCIProperty> props = BCIRuntime.instance().getPropertiesWithValidValuesValidation(entityId);
            if (props != null)
                for (BCIProperty prop : props)
                    addValidValuesProperty(prop.getId());
        }
    }

    /**
     * retrieves information about resources and their assignment to class
     * properties
     *
     */
    private void readValidValuesPropertiesForResourceReferences() {
        // Resources not flagged relevant for validation still supply values through getValidValues
        // but are not enforced by validateValidValues.
        Map<String, DataAppValidValuesByResource> infos = DataAppRepository.getValidValuesByResource(getBeanClass());
        if (infos != null)
            for (String key : infos.keySet()) {
                DataAppValidValuesByResource info = infos.get(key);
                if (info.isRelevantForValidation())
                    addValidValuesProperty(key);
            }
    }

}
