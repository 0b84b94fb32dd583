/*
 * Edits one DOFW-persisted bean through its DCDataContext, adding database-driven metadata to the
 * generic controller behavior of BeanInstanceControllerBase. The constructor reads key, not-null
 * and unique-index metadata from DOFWRepository and DataAppRepository and turns it into the key
 * and mandatory property sets that validation uses later. Validation adds a duplicate-key check
 * for new beans, valid-value checks against referenced tables, and unique-index checks that query
 * the bean's own table. Reference texts and entities for a property are read from the referenced
 * table and cached per property and current value. Saving and deleting go through the data
 * context, and a save moves the controller from NEW to EDIT mode.
 */
package org.daltenia.dataapp.controller.app;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.datacontext.attach.ADCICacheSql;
import org.daltenia.ccee.db.cache.CACHESql;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.finder.FinderCACHE;
import org.daltenia.ccee.db.dofw.finder.FinderDOFW;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppUniqueIndexInfo;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByDataGridViewDOFW;
import org.daltenia.dataapp.logic.meta.DataAppValidationInfo;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.logic.validvalues.IdWithText;
import org.daltenia.dataapp.logic.validvalues.ValidValuesByDataGridViewDOFW;
import org.daltenia.dataapp.logic.validvalues.ValidValuesBySelectFinder;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.log.CLog;
import org.daltenia.util.log.CLogConstants;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class BeanInstanceControllerDOFW<BEANCLASS> extends BeanInstanceControllerBase<BEANCLASS> {

  /**
   * Sentinel returned by readRefTextByInfoFromDataGridViewDOFW when the property has no data grid
   * reference info; readRefText compares against this exact instance to tell it apart from a null
   * text.
   */
  private static final String NOT_APPLICABLE = "NOT_APPLICABLE";

  /**
   * Each entry is one unique index given as its column names, checked together by
   * validateUniqueIndex. Arrays hash by identity, so adding the same names twice in two separate
   * arrays gives two entries and two checks.
   */
  Set<String[]> m_uniqueIndexProperties = new HashSet<String[]>();

  /**
   * Cache of referenced entities keyed by buildRefKey, that is property name plus the property's
   * current value, so a changed value misses the cache and is read anew.
   */
  protected Map<String, Object> m_refEntityMap = new TreeMap<String, Object>();

  /**
   * Same key scheme as m_refEntityMap, holding the display texts returned by getRefText.
   */
  protected Map<String, String> m_refTextMap = new TreeMap<String, String>();

  public BeanInstanceControllerDOFW(ENUMEditMode editMode, DCDataContext<BEANCLASS> dataContext, BEANCLASS bean) {
    super(dataContext, bean, editMode);
    m_dataContext = dataContext;
    // After a save the bean exists in the database, so switching to EDIT stops validate from
    // running the NEW-mode duplicate-key check against the bean's own row.
    m_dataContext.addListener(new DataContext.DefaultListener() {
      @Override
      public void reactOnSave() {
        if (getEditMode() == ENUMEditMode.NEW) {
          setEditMode(ENUMEditMode.EDIT);
        }
      }
    });
    // Order matters: key properties must be collected before initKeyPropertiesAsMandatory iterates
    // them, and initUniqueIndex fills the index set that validateUniqueIndex reads.
    initKeyProperties();
    initKeyPropertiesAsMandatory();
    initNotNullPropertiesAsMandatory();
    initUniqueIndex();
    initUniqueIndexAsMandatory();
  }

  /**
   * Instructs to check unique index property combinations.
   */
  public void addUniqueIndexProperty(String[] propertyNames) {
    m_uniqueIndexProperties.add(propertyNames);
  }

  @Override
  public ValidValuesBinding getValidValues(String propertyName) {
    // Sources are tried in a fixed order and the first non-null list wins: select-finder
    // definitions, then data grid view definitions, then the base class's own valid values.
    List<IdWithText> iwts = ValidValuesBySelectFinder.instance().getValidValues(getBean(), propertyName);
    if (iwts != null) {
      return createValidValuesBinding(iwts);
    }
    List<IdWithText> iwts1 = ValidValuesByDataGridViewDOFW.instance().getValidValues(getBean(), propertyName);
    if (iwts1 != null) {
      return createValidValuesBinding(iwts1);
    }
    return super.getValidValues(propertyName);

  }

  public boolean isNotNull(String propertyName) {
    // True only when DataAppRepository has validation info for the property and marks it not null;
    // properties without info count as nullable.
    DataAppValidationInfo validationInfo = DataAppRepository.getValidationInfo(getBeanClass(), propertyName);
    if (validationInfo != null) {
      return validationInfo.isNotNull();
    }
    return false;
  }

  public boolean isNotAutoIncrement(String propertyName) {
    // Unknown properties are logged and treated as not auto-increment, so a not-null property
    // without DOFW metadata still becomes mandatory.
    DOFWProperty p = DOFWRepository.getProperty(getBeanClass(), propertyName);
    if (p != null) {
      return p.getAutoIncrement() == false;
    } else {
      CLog.L.log(CLog.LL_WAR, "Could not find property for: " + getBeanClass() + ", " + propertyName);
    }
    return true;
  }

  @Override
  public boolean isKey(String propertyName) {
    // DOFW key metadata can only add key status; when the property is unknown or not a DOFW key,
    // the base class decides.
    DOFWProperty p = DOFWRepository.getProperty(getBeanClass(), propertyName);
    if (p == null) {
      CLog.L.log(CLog.LL_WAR, "Could not find property for: " + getBeanClass() + ", " + propertyName);
      return super.isKey(propertyName);
    }
    if (p.isKey())
      return true;
    return super.isKey(propertyName);
  }

  @Override
  public Integer getMaxlength(String propertyName) {
    // The validation max length applies only to string and integer-like types and only when
    // non-zero; a String column with char max length 40 yields 40, while a Date property or a
    // length of 0 falls through to the base class. Unknown properties give null.
    DOFWProperty p = DOFWRepository.getProperty(getBeanClass(), propertyName);
    if (p == null) {
      CLog.L.log(CLog.LL_WAR, "Could not find property for: " + getBeanClass() + ", " + propertyName);
      return null;
    }
    if (p.getType() == String.class || p.getType() == Integer.class || p.getType() == Integer.TYPE
        || p.getType() == Long.class || p.getType() == Long.TYPE || p.getType() == BigInteger.class) {
      DataAppValidationInfo validationInfo = DataAppRepository.getValidationInfo(getBeanClass(), propertyName);
      if (validationInfo != null && validationInfo.getCharMaxLength() != 0) {
        return validationInfo.getCharMaxLength();
      }
    }
    return super.getMaxlength(propertyName);
  }

  @Override
  public void delete(final ValidationResult result) {
    // Failures do not propagate; the stack trace is added to the result against the bean so the
    // caller sees the problem as a validation message.
    try {
      m_dataContext.delete();
    } catch (Exception e) {
      result.add("Problem deleteing object: " + ValueManager.getStackstraceString(e), getBean());
    }
  }

  @Override
  public DCDataContext<BEANCLASS> getDataContext() {
    return (DCDataContext<BEANCLASS>) m_dataContext;
  }

  /**
   * Caches the reference texts so that they do not need to be read from DB
   * each time.
   */
  @Override
  public String getRefText(String propertyName) {
    // Only non-null texts are stored, so a property whose text cannot be found is read again on
    // every call. Example: property status with value 3 gives key status-3; once the value changes
    // to 4, key status-4 misses and triggers a new read.
    String key = buildRefKey(propertyName);

    if (!m_refTextMap.containsKey(key)) {
      String text = readRefText(propertyName);
      if (text != null) {
        m_refTextMap.put(key, text);
      }
    }
    return m_refTextMap.get(key);
  }

  public CACHESql CACHESql() {
    // Cache SQL access bound to this controller's data context; FinderCACHE builds its finder on
    // it.
    return ADCICacheSql.CACHESql(getDataContext());
  }

  /**
   * Returns a cache finder based on the current bean. All necessary level
   * conditions will be automatically loaded from the beans bound data context.
   */
  public FinderCACHE FinderCACHE() {
    return new FinderCACHE(CACHESql(), getBean());
  }

  /**
   * Returns a finder based on the current bean which directly reads from DB. All
   * necessary level conditions will be automatically loaded from the beans bound
   * data context.
   */
  public FinderDOFW FinderDOFW() {
    return new FinderDOFW(getBean());
  }

  @Override
  protected String calculateKeyOfObject(BEANCLASS bean) {
    // Identifies the bean by its DOFW key path.
    return DOFWUtils.resolveKeyPathForBean(bean);
  }

  @Override
  protected void saveExecute() {
    m_dataContext.save();
  }

  /**
   * Marks each introspected property that is not null and not auto-increment as mandatory, so
   * database-generated columns need no user input. A failure is logged at info level and keeps the
   * properties added before it.
   */
  protected void initNotNullPropertiesAsMandatory() {
    try {
      if (getBeanClass() != null) {
        List<BeanIntrospector.PropertyIntrospectionInfo> piis = BeanIntrospector.readPropertiesAsList(getBeanClass());
        for (BeanIntrospector.PropertyIntrospectionInfo pii : piis) {
          if (isNotNull(pii.getPropertyName()) && isNotAutoIncrement(pii.getPropertyName())) {
            m_mandatoryProperties.add(pii.getPropertyName());
          }
        }
      }
    } catch (Throwable t) {
      CLog.L.log(CLogConstants.LL_INF, "Problem initKeyPropertiesAsMandatory", t);
    }

  }

  /**
   * Fills m_keyProperties from DOFW key metadata; without a bean class nothing is added, and a
   * failure is only logged, so the set may stay empty or partly filled.
   */
  protected void initKeyProperties() {
    // get key properties of bean class and create a map
    try {
      if (getBeanClass() != null) {
        List<DOFWProperty> keyProps = DOFWRepository.getKeyProperties(getBeanClass());
        for (DOFWProperty keyProp : keyProps) {
          m_keyProperties.add(keyProp.getName());
        }
      }
    } catch (Throwable t) {
      CLog.L.log(CLogConstants.LL_INF, "Problem initKeyPropertiesAsMandatory", t);
    }
  }

  protected void initKeyPropertiesAsMandatory() {
    // Depends on initKeyProperties having filled m_keyProperties; with an empty key set this adds
    // nothing.
    for (String keyProperty : m_keyProperties) {
      // find out if property is autoincrement. is yes, don't make mandatory
      DOFWProperty p = DOFWRepository.getProperty(getBeanClass(), keyProperty);
      if (p.getAutoIncrement())
        continue;
      // find out if parent -> don't need to worry
      if (isParentAssigned(keyProperty))
        continue;
      // default behavior -> mandatory
      m_mandatoryProperties.add(keyProperty);
    }
  }

  protected void initUniqueIndexAsMandatory() {
    // Every column of every unique index becomes mandatory, matching validateUniqueIndex, which
    // reports an unset index column as an error.
    List<DataAppUniqueIndexInfo> uniqueInfos = DataAppRepository.getUniqueIndexInfo(getBeanClass());
    if (uniqueInfos == null || uniqueInfos.isEmpty()) {
      return;
    }
    for (DataAppUniqueIndexInfo uniqueIndexInfo : uniqueInfos) {
      for (String propertyName : uniqueIndexInfo.getColumns()) {
        addMandatoryProperty(propertyName);
      }
    }
  }

  @Override
  public void validate(ValidationResult result) {
    // Keys of contained objects are refreshed first so the existence check uses the bean's current
    // key values. The duplicate-key message is raised only in NEW mode and is attached to all key
    // properties; the base validation runs in either mode.
    getDataContext().updateKeysOfContainedObjects();
    if (ENUMEditMode.NEW == getEditMode() &&
        getDataContext().checkIfObjectExistsInDB()) {
      result.add(
          SelfI18N.instance().lit("msgDuplicateKey"),
          getBean(),
          m_keyProperties.toArray(new String[m_keyProperties.size()]));
    }
    super.validate(result);
  }

  /**
   * This method is called by validate and offers the framework user to do the
   * concrete entity validation in this method.
   */
  @Override
  protected void validateBean(BEANCLASS bean, ValidationResult result) {
    super.validateBean(bean, result);
    validateDataAppValidValuesByDataGridViewDOFW(result);
    validateUniqueIndex(result);
  }

  protected void validateDataAppValidValuesByDataGridViewDOFW(ValidationResult result) {
    // Only infos flagged as relevant for validation are checked. An exception for one property is
    // printed and the loop goes on with the next, so one broken definition does not stop the
    // others.
    Collection<DataAppValidValuesByDataGridViewDOFW> vvInfos = DataAppRepository.getValidValuesByDataGridDOFWInfo(getBeanClass()).values();
    for (DataAppValidValuesByDataGridViewDOFW vvInfo : vvInfos) {
      try {
        if (vvInfo.isRelevantForValidation()) {
          Object value = PojoManager.getPropertyValue(getBean(), vvInfo.getPropertyName());
          validateValidValues(getBean(), vvInfo, value, result);
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }

  protected void validateValidValues(BEANCLASS object, DataAppValidValuesByDataGridViewDOFW vvInfo, Object value, ValidationResult result) {
    // Null and non-Comparable values pass without a check. The message carries the rejected value
    // and is bound to the property.
    if (value != null && value instanceof Comparable) {
      Comparable<?> s = (Comparable<?>) value;
      if (!checkIfValueIsValidValue(vvInfo, s)) {
        result.add(SelfI18N.instance().lit("msgValueNotContainedInListOfValidValues", new Object[] { value }) + ": " + value, getBean(),
            vvInfo.getPropertyName());
      }
    }
  }

  /**
   * Checks the value against the referenced table and, if not found there,
   * against the objects of the home data contexts.
   */
  protected boolean checkIfValueIsValidValue(DataAppValidValuesByDataGridViewDOFW validValuesByDataGridViewDOFW, Comparable<?> value) {
    try {
      Class beanClass = validValuesByDataGridViewDOFW.getRefClass();
      String idColumn = validValuesByDataGridViewDOFW.getRefIdColumn();
      // Exact match on the referenced id column; with id column id and value 7 this queries the
      // referenced class for id = 7.
      Object tableItem = DOFWSql.queryOne(beanClass, new Object[] {
          idColumn,
          "=",
          value });
      if (tableItem != null) {
        return true;
      }
      // let's see, maybe the table is not up to date but one of the candidates is
      // inside the home data context
      List homeObjects = m_dataContext.getAllHomeObjectsCascadingUp();
      for (Object homeObject : homeObjects) {
        // Exact class comparison, so instances of subclasses of the referenced class do not match.
        if (homeObject.getClass() == beanClass) {
          Object homeObjectValue = PojoManager.getPropertyValue(homeObject, validValuesByDataGridViewDOFW.getRefIdColumn());
          if (ValueManager.checkIfObjectsAreEqual(homeObjectValue, value)) {
            return true;
          }
        }
      }
      return false;
    } catch (Throwable t) {
      // Any failure, including a query error, is rethrown as an Error instead of counting as an
      // invalid value.
      throw new Error(t);
    }
  }

  protected ValidValuesBinding getValidValues(DataAppValidValuesByDataGridViewDOFW validValuesByDataGridViewDOFW) {
    // Builds a binding from the distinct values of the referenced id column, each value serving as
    // both key and text via toString. Null or non-Comparable values are skipped, and on a failure
    // the values added so far are returned.
    ValidValuesBinding vvb = new ValidValuesBinding();
    Class beanClass = validValuesByDataGridViewDOFW.getRefClass();
    String idColumn = validValuesByDataGridViewDOFW.getRefIdColumn();
    List<Object> valueList = (List<Object>) DOFWSql.queryColumnDataDistinct(beanClass, new Object[] { idColumn }, null, null);
    try {

      BeanIntrospector.PropertyIntrospectionInfo pii = BeanIntrospector.readProperty(beanClass, idColumn);
      for (Object valueObject : valueList) {
        // The id is read back through the getter, so the query result must hold objects of the
        // referenced class, not raw column values.
        Object o = pii.getGetter().invoke(valueObject);
        if (o != null && o instanceof Comparable) {
          Comparable<?> s = (Comparable<?>) o;
          vvb.addValidValue(s, s.toString());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return vvb;
  }

  protected void validateUniqueIndex(ValidationResult result) {
    // Indexes are checked independently; a missing column in one index skips only that index's
    // query.
    if (m_uniqueIndexProperties.size() > 0) {
      for (String[] indexProperties : m_uniqueIndexProperties) {
        List<Object> conditionList = new ArrayList<Object>();
        boolean allSet = true;
        // Builds "col = value" terms joined by "AND". Example: index {"A","B"} with A=1 and B=null
        // reports B and runs no query. The query runs only when every column is set.
        for (String indexProperty : indexProperties) {
          Object value = PojoManager.getPropertyValue(getBean(), indexProperty);
          if (value == null) {
            allSet = false;
            result.add(SelfI18N.instance().lit("msgUniqueIndexFieldNotSet"), getBean(), indexProperty);
          } else {
            if (conditionList.size() > 0) {
              conditionList.add("AND");
            }
            conditionList.add(indexProperty);
            conditionList.add("=");
            conditionList.add(value);
          }
        }

        if (!allSet) {
          continue;
        }
        // query db whether the combination exists there
        List<BEANCLASS> beans = DOFWSql.query(getBeanClass(), conditionList.toArray());
        if (beans != null && beans.size() > 0) {
          for (BEANCLASS bean : beans) {
            // check for each keyproperty whether value is different
            for (String keyProperty : m_keyProperties) {
              Object homeBeanKeyValue = PojoManager.getPropertyValue(getBean(), keyProperty);
              Object beanKeyValue = PojoManager.getPropertyValue(bean, keyProperty);
              if (!ValueManager.checkIfObjectsAreEqual(homeBeanKeyValue, beanKeyValue)) {
                result.add(SelfI18N.instance().lit("msgUniqueIndexDuplicate"), getBean(), keyProperty);
                break;
              }
            }
          }
        }
      }
    }
  }

  @Override
  public Object getRefEntity(String propertyName) {
    String key = buildRefKey(propertyName);

    // Same caching rule as getRefText: null entities are not stored and are looked up again on the
    // next call.
    if (!m_refEntityMap.containsKey(key)) {
      Object entity = readRefEntity(propertyName);
      if (entity != null) {
        m_refEntityMap.put(key, entity);
      }
    }
    return m_refEntityMap.get(key);
  }

  protected Object readRefEntity(String propertyName) {
    // Loads the referenced row whose id column equals the property's current value; properties
    // without data grid reference info give null.
    DataAppValidValuesByDataGridViewDOFW davvbdgv = DataAppRepository.getValidValuesByDataGridDOFW(getBeanClass(), propertyName);
    if (davvbdgv != null) {
      Object value = PojoManager.getPropertyValue(getBean(), propertyName);
      return DOFWSql.queryOne(davvbdgv.getRefClass(), new Object[] {
          davvbdgv.getRefIdColumn(),
          "=",
          value });
    }
    return null;
  }

  protected String readRefText(String propertyName) {
    // We first use the text column of the ValidValuesByDataGridViewDOFW
    // annotation; if there is none or no text is found, we use the text of the
    // appropriate ValidValues
    String result = readRefTextByInfoFromDataGridViewDOFW(propertyName);
    // Identity comparison works because the sentinel is always the same constant instance; both a
    // missing text and a missing reference info fall back to the valid values.
    if (result == null || result == NOT_APPLICABLE) {
      result = readRefTextByValidValues(propertyName);
    }
    return result;
  }

  protected String readRefTextByValidValues(String propertyName) {
    // Goes through getValidValues(String), so the same select finder, data grid and base order
    // applies. Comparable values are matched by their value string, other values by their toString
    // name; no match gives null.
    ValidValuesBinding vvb = getValidValues(propertyName);
    if (vvb == null) {
      return null;
    }
    Object value = PojoManager.getPropertyValue(getBean(), propertyName);
    if (value == null) {
      return null;
    }
    ValidValuesBinding.ValidValue vvResult = null;
    if (value instanceof Comparable) {
      vvResult = vvb.getValidValueByValueString((Comparable<?>) value);
    } else {
      vvResult = vvb.getValidValueByName(value.toString());
    }
    if (vvResult != null) {
      return vvResult.getText();
    }
    return null;
  }

  private String readRefTextByInfoFromDataGridViewDOFW(String propertyName) {
    // Returns NOT_APPLICABLE when the property has no reference info and null when the referenced
    // row yields no text value.
    DataAppValidValuesByDataGridViewDOFW davvbdgv = DataAppRepository.getValidValuesByDataGridDOFW(getBeanClass(), propertyName);
    if (davvbdgv != null) {
      Object value = PojoManager.getPropertyValue(getBean(), propertyName);
      Object bean = DOFWSql.queryOne(davvbdgv.getRefClass(), new Object[] {
          davvbdgv.getRefIdColumn(),
          "=",
          value });
      Object refTextValue = PojoManager.getPropertyValue(bean, davvbdgv.getRefTextColumn());
      return refTextValue != null ? refTextValue.toString() : null;
    }
    return NOT_APPLICABLE;
  }

  protected String buildRefKey(String propertyName) {
    Object value = PojoManager.getPropertyValue(getBean(), propertyName);
    return buildRefKey(propertyName,
        value != null ? value.toString() : null);
  }

  protected String buildRefKey(String propertyName, String value) {
    // Null parts are replaced by placeholders; property status with a null value gives status-v.
    return (propertyName != null ? propertyName : "p") + "-" + (value != null ? value : "v");
  }

  private void initUniqueIndex() {
    // Registers each unique index from DataAppRepository as one column-name array for
    // validateUniqueIndex.
    List<DataAppUniqueIndexInfo> uniqueInfos = DataAppRepository.getUniqueIndexInfo(getBeanClass());
    if (uniqueInfos == null || uniqueInfos.isEmpty()) {
      return;
    }
    for (DataAppUniqueIndexInfo uniqueIndexInfo : uniqueInfos) {
      addUniqueIndexProperty(uniqueIndexInfo.getColumns());
    }
  }

  private ValidValuesBinding createValidValuesBinding(List<IdWithText> iwts) {
    // Keeps the order of the given list; each id becomes a valid value with its text.
    if (iwts != null) {
      ValidValuesBinding vvb = new ValidValuesBinding();
      for (IdWithText iwt : iwts) {
        vvb.addValidValue(iwt.getId(), iwt.getText());
      }
      return vvb;
    }
    return null;
  }
}
