/*
 * Collects validation errors and warnings and indexes each one by validated bean, by the chain of
 * parent context beans registered through withContext, and by the classes of those beans. The add
 * overloads all go through addWIT and addInfoExecute, which drops duplicates and fills the lists
 * and maps together, so they stay consistent. Context links must be registered before the infos
 * that depend on them, because the chain is followed only at add time. After finish no more infos
 * can be added. checkIfContainsInfo answers a ValidationQuery against these indexes and caches the
 * answer in the query under this result's unique id.
 */
package org.daltenia.dataapp.logic.validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The result of validation
 * 
 * Uniquely indexes all entries for bean handling
 */
public class ValidationResult {

    /**
     * Key under which infos with a null validated object are indexed and looked up; its class,
     * Object, is what the class index records for them.
     */
    static final Object NULLBEAN = new Object();

    /**
     * Shared by results and infos, so successive result ids increase but are not consecutive.
     */
    static long s_counter = 0L;

    /**
     * ValidationQuery compares this id to tie its buffered answers to this result.
     */
    long m_uniqueId = s_counter++;

    /**
     * Maps a bean to its parent context bean. Infos that are added for a bean
     * are also indexed under all of its parent context beans.
     */
    Map<Object, Object> m_beanContextMap = new HashMap<Object, Object>();

    List<ValidationInfo> m_infos = new ArrayList<ValidationInfo>();

    /**
     * Filled at add time with the validated bean and every bean above it in the context chain, so
     * a parent lists the infos of all its embedded beans.
     */
    Map<Object, List<ValidationInfo>> m_infosByBeanIncludingEmbedded = new HashMap<Object, List<ValidationInfo>>();

    /**
     * Holds only the infos whose validated object is the key itself.
     */
    Map<Object, List<ValidationInfo>> m_infosByBean = new HashMap<Object, List<ValidationInfo>>();

    /**
     * Keyed by the class of the validated bean and of each parent context bean.
     */
    Map<Class, List<ValidationInfo>> m_infosByBeanClass = new HashMap<Class, List<ValidationInfo>>();

    /**
     * Comparison hashes of accepted infos; a new info with a hash already seen is dropped when an
     * equal info is already stored.
     */
    Set<Long> m_infoHashCodes = new HashSet<Long>();

    /**
     * Set by finish; ensureNotFinished then rejects every further add.
     */
    boolean m_isFinished = false;

    public ValidationResult() {
    }

    public long getUniqueId() {
        return m_uniqueId;
    }

    /**
     * A later call for the same bean replaces its parent. Infos added earlier are not re-indexed,
     * so the link must exist before the bean's infos are added. Returns this for chaining.
     */
    public ValidationResult withContext(Object parentContextBean, Object bean) {
        if (parentContextBean != null && bean != null)
            m_beanContextMap.put(bean, parentContextBean);
        return this;
    }

    public List<ValidationInfo> getInfos() {
        return m_infos;
    }

    /**
     * This is a shortcut to have easy access to all the infos that either directly
     * refer to the bean itself or that refer to infos below the bean
     */
    public List<ValidationInfo> getInfosForObject(Object p_object, boolean p_includeEmbeddedObjects) {
        Object key = p_object;
        if (key == null)
            key = NULLBEAN;
        // Returns the live index list, or null when nothing was recorded for the key; never an
        // empty list.
        if (p_includeEmbeddedObjects)
            return m_infosByBeanIncludingEmbedded.get(key);
        else
            return m_infosByBean.get(key);
    }

    /**
     * Starts from the list that includes embedded beans and keeps only infos about the object
     * itself that name the property, optionally restricted to one type.
     */
    public List<ValidationInfo> getInfosForObjectProperty(Object p_object, String p_propertyName, ENUMValidationInfoType p_infoTypeOrNullInCaseOfAll) {
        Object key = p_object;
        if (key == null)
            key = NULLBEAN;
        List<ValidationInfo> objectInfos = m_infosByBeanIncludingEmbedded.get(key);
        if (objectInfos == null || objectInfos.size() == 0)
            return null;
        List<ValidationInfo> result = new ArrayList<ValidationInfo>();
        for (ValidationInfo info : objectInfos) {
            // Identity comparison filters out infos of embedded beans that the list also holds; a
            // null object matches infos whose validated object is null.
            if (info.getValidatedObject() == p_object && (p_infoTypeOrNullInCaseOfAll == null || p_infoTypeOrNullInCaseOfAll == info.getType())
                    && info.getProperties().contains(p_propertyName))
                result.add(info);

        }
        // Null when the object has no infos at all, but an empty list when it has infos and none
        // match.
        return result;
    }

    /**
     * Looking for a message that is not related to properties but directly with the
     * bean
     */
    public String getLastObjectMessageWithoutProperties(Object object) {
        List<ValidationInfo> infos = getInfos();
        // Walks backwards so the newest matching info wins, and returns its problem id; the object
        // is compared by identity.
        for (int i = infos.size() - 1; i >= 0; i--) {
            ValidationInfo info = infos.get(i);
            if (info.getValidatedObject() == object && info.getProperties().size() == 0)
                return info.getProblemId();
        }
        return null;
    }

    /**
     * All add and addWarning overloads differ only in type, ERROR or WARNING, and in how
     * properties and parameters are passed.
     */
    public ValidationResult add(String problem, Object validatedObject) {
        return addWIT(ENUMValidationInfoType.ERROR, problem, validatedObject);
    }

    public ValidationResult addWarning(String problem, Object validatedObject) {
        return addWIT(ENUMValidationInfoType.WARNING, problem, validatedObject);
    }

    public ValidationResult add(String problem, Object validatedObject, String... properties) {
        return addWIT(ENUMValidationInfoType.ERROR, problem, validatedObject, properties);
    }

    public ValidationResult addWarning(String problem, Object validatedObject, String... properties) {
        return addWIT(ENUMValidationInfoType.WARNING, problem, validatedObject, properties);
    }

    /**
     * A null property yields an info with no properties.
     */
    public ValidationResult add(String problem, Object validatedObject, String property, String[] parameters) {
        return addWIT(ENUMValidationInfoType.ERROR, problem, validatedObject, property, parameters);
    }

    public ValidationResult addWarning(String problem, Object validatedObject, String property, String[] parameters) {
        return addWIT(ENUMValidationInfoType.WARNING, problem, validatedObject, property, parameters);
    }

    public ValidationResult add(String problem, Object validatedObject, String[] properties, String[] parameters) {
        return addWIT(ENUMValidationInfoType.ERROR, problem, validatedObject, properties, parameters);
    }

    public ValidationResult addWarning(String problem, Object validatedObject, String[] properties, String[] parameters) {
        return addWIT(ENUMValidationInfoType.WARNING, problem, validatedObject, properties, parameters);
    }

    /**
     * Adds all infos from other result to this result
     */
    public ValidationResult add(ValidationResult vr) {
        // Merging a result into itself adds nothing, since every info would be found equal and
        // dropped.
        if (vr == this)
            return this;
        if (vr == null)
            return this;
        // The other result's info objects are added as they are, not copied; duplicates are
        // dropped, indexing uses this result's context links, and a finished result throws here.
        for (ValidationInfo vi : vr.m_infos) {
            addInfoExecute(vi);
        }
        return this;
    }

    public String getMessage() {
        // Format: a header, then for each info a line with its type and a line with the problem id
        // immediately followed by the object's string, then one "...." line per property.
        StringBuffer sb = new StringBuffer();
        sb.append("Validation error: ");
        for (ValidationInfo info : m_infos) {
            sb.append("\n" + info.getType());
            sb.append("\n" + info.getProblemId());
            sb.append("" + info.getValidatedObject());
            for (String property : info.getProperties()) {
                sb.append("\n...." + property);
            }
        }
        return sb.toString();
    }

    public boolean isValid() {
        return isValid(false);
    }

    public boolean isValid(boolean ignoreWarnings) {
        if (getInfos().size() == 0)
            return true;
        // Without ignoring warnings any info makes the result invalid; since the empty case
        // already returned, this is always false here. Example: one warning gives isValid() false
        // but isValid(true) true.
        if (ignoreWarnings == false)
            return getInfos().size() == 0;
        // With warnings ignored only an ERROR info makes it invalid.
        for (ValidationInfo info : m_infos)
            if (info.getType() == ENUMValidationInfoType.ERROR)
                return false;
        return true;

    }

    public boolean isInvalid() {
        return !isValid();
    }

    public boolean isInvalid(boolean ignoreWarnings) {
        return !isValid(ignoreWarnings);
    }

    public boolean checkIfContainsInfo() {
        return getInfos().size() > 0;
    }

    /**
     * True only if at least one WARNING info exists; errors alone give false.
     */
    public boolean checkIfContainsWaning() {
        if (getInfos().size() == 0)
            return false;
        else {
            for (ValidationInfo info : m_infos)
                if (info.getType() == ENUMValidationInfoType.WARNING)
                    return true;
            return false;
        }
    }

    public boolean checkIfContainsInfo(ValidationQuery vq) {
        // An empty result answers false at once without touching the query's buffer.
        if (isValid())
            return false;
        // A buffered answer stored for this result's id is returned for any later call, even if
        // beans or classes were added to the query in between.
        Boolean bufferedResult = (Boolean) vq.getResultBuffer(this, "checkIfContainsInfo");
        if (bufferedResult != null)
            return bufferedResult;

        // The class index also holds infos of embedded beans under their parents' classes, so
        // querying a parent class matches them too.
        for (Class cl : vq.getClassQueries()) {
            List<ValidationInfo> vis = m_infosByBeanClass.get(cl);
            if (vis != null && vis.size() > 0) {
                vq.putResultBuffer(this, "checkIfContainsInfo", true);
                return true;
            }
        }

        for (ValidationBeanQuery bq : vq.getBeanQueries()) {
            List<ValidationInfo> vis = getInfosForObject(bq.getBean(), true);
            if (vis != null && vis.size() != 0) {
                // Without property-level narrowing any info on the bean or its embedded beans
                // counts.
                if (bq.isPropertyLevelUsed() == false) {
                    vq.putResultBuffer(this, "checkIfContainsInfo", true);
                    return true;
                } else {
                    for (ValidationInfo vi : vis) {
                        // With narrowing only infos about the bean itself count, and one shared
                        // property is enough; embedded infos are skipped.
                        if (vi.getValidatedObject() == bq.getBean()) {
                            for (String vip : vi.getProperties()) {
                                if (bq.getProperties().contains(vip)) {
                                    vq.putResultBuffer(this, "checkIfContainsInfo", true);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Negative answers are buffered as well, so the scan runs once per result and query.
        vq.putResultBuffer(this, "checkIfContainsInfo", false);
        return false;
    }

    /**
     * Returns null for a null or empty list, ERROR if any info is an error, otherwise WARNING.
     */
    public ENUMValidationInfoType findHighestValidationInfoType(List<ValidationInfo> vis) {
        if (vis == null || vis.size() == 0)
            return null;
        for (ValidationInfo vi : vis) {
            if (vi.i_type == ENUMValidationInfoType.ERROR)
                return ENUMValidationInfoType.ERROR;
        }
        return ENUMValidationInfoType.WARNING;
    }

    /**
     * The context links are dropped because no more infos can be indexed; any add after this
     * throws ErrorValidationAlreadyFinished.
     */
    public void finish() {
        m_beanContextMap.clear();
        m_isFinished = true;
    }

    /**
     * Single entry of the result; addWIT sets its fields directly and the getters return the live
     * collections.
     */
    public class ValidationInfo {

        /**
         * Taken from the same static counter as result ids.
         */
        long i_sequenceCounter = s_counter++;
        Object i_validatedObject;
        /**
         * Captured when the info is created, nearest parent first.
         */
        List<Object> i_parentContextBeans;
        Set<String> i_properties = new HashSet<String>();
        String i_problemId;
        List<String> i_parameters = new ArrayList<>();
        ENUMValidationInfoType i_type = ENUMValidationInfoType.ERROR;

        public Object getValidatedObject() {
            return i_validatedObject;
        }

        public Set<String> getProperties() {
            return i_properties;
        }

        public String getProblemId() {
            return i_problemId;
        }

        public List<String> getParameters() {
            return i_parameters;
        }

        public List<Object> getParentContextBeans() {
            return i_parentContextBeans;
        }

        public ENUMValidationInfoType getType() {
            return i_type;
        }

        /**
         * Concatenates the decimal hash codes of object, properties, problem id and parameters
         * plus the type name, then hashes that string. Property order follows the HashSet's
         * iteration order.
         */
        public long calculateComparisonHash() {
            StringBuffer sb = new StringBuffer();
            if (i_validatedObject != null)
                sb.append(i_validatedObject.hashCode());
            for (String property : i_properties) {
                sb.append(property.hashCode());
            }
            if (i_problemId != null)
                sb.append(i_problemId.hashCode());
            for (String parameter : i_parameters)
                sb.append(parameter != null ? parameter.hashCode() : 0);
            sb.append(i_type);
            // Only int range is used, so different infos can collide; addInfoExecute therefore
            // confirms a hit with containsEqualInfo.
            return sb.toString().hashCode();
        }
    }

    /**
     * Thrown by ensureNotFinished.
     */
    public class ErrorValidationAlreadyFinished extends RuntimeException {

    }

    /**
     * Follows the context map upwards from the bean. Example: withContext(order, line) and
     * withContext(customer, order) give [order, customer] for line; a bean without a parent or a
     * null bean gives an empty list.
     */
    private List<Object> getParentContextBeans(Object bean) {
        List<Object> result = new ArrayList<Object>();
        if (bean != null) {
            Object currentBean = bean;
            while (true) {
                Object parentContextBean = m_beanContextMap.get(currentBean);
                if (parentContextBean == null)
                    break;
                result.add(parentContextBean);
                currentBean = parentContextBean;
            }
        }
        return result;
    }

    /**
     * Array variant that the single-property overloads end in; null arrays mean no properties or
     * parameters.
     */
    private ValidationResult addWIT(ENUMValidationInfoType type, String problem, Object validatedObject, String[] properties, String[] parameters) {
        ValidationInfo vi = new ValidationInfo();
        vi.i_type = type;
        vi.i_problemId = problem;
        vi.i_validatedObject = validatedObject;
        // Parent chain as registered at this moment; later withContext calls do not change it.
        vi.i_parentContextBeans = getParentContextBeans(validatedObject);
        if (properties != null) {
            for (String property : properties) {
                vi.i_properties.add(property);
            }
        }
        if (parameters != null) {
            for (String parameter : parameters)
                vi.getParameters().add(parameter);
        }

        addInfoExecute(vi);
        return this;
    }

    private ValidationResult addWIT(ENUMValidationInfoType type, String problem, Object validatedObject, String property, String[] parameters) {
        String[] properties = null;
        if (property != null)
            properties = new String[] { property };
        return addWIT(type, problem, validatedObject, properties, parameters);
    }

    private ValidationResult addWIT(ENUMValidationInfoType type, String problem, Object validatedObject) {
        ValidationInfo vi = new ValidationInfo();
        vi.i_type = type;
        vi.i_problemId = problem;
        vi.i_validatedObject = validatedObject;
        vi.i_parentContextBeans = getParentContextBeans(validatedObject);
        addInfoExecute(vi);
        return this;
    }

    /**
     * Varargs variant; duplicate property names collapse in the set.
     */
    private ValidationResult addWIT(ENUMValidationInfoType type, String problem, Object validatedObject, String... properties) {
        ValidationInfo vi = new ValidationInfo();
        vi.i_type = type;
        vi.i_problemId = problem;
        vi.i_validatedObject = validatedObject;
        vi.i_parentContextBeans = getParentContextBeans(validatedObject);
        if (properties != null)
            for (String property : properties) {
                vi.i_properties.add(property);
            }
        addInfoExecute(vi);
        return this;
    }

    private void addInfoExecute(ValidationInfo vi) {
        ensureNotFinished();
        long vih = vi.calculateComparisonHash();
        // The hash set is a cheap filter; the linear scan of every info runs only when the hash
        // was seen before.
        if (m_infoHashCodes.contains(vih) && containsEqualInfo(vi))
            return;
        // The list and all indexes are filled together, keeping getInfos and the lookup maps
        // consistent.
        m_infoHashCodes.add(vih);
        m_infos.add(vi);
        addInfoToInfosByBean(vi);
    }

    private boolean containsEqualInfo(ValidationInfo vi) {
        for (ValidationInfo other : m_infos) {
            // Field by field, using equals for the validated object and collection equality for
            // properties and parameters.
            if (other.i_type == vi.i_type && Objects.equals(other.i_validatedObject, vi.i_validatedObject)
                    && Objects.equals(other.i_problemId, vi.i_problemId) && other.i_properties.equals(vi.i_properties)
                    && other.i_parameters.equals(vi.i_parameters))
                return true;
        }
        return false;
    }

    private void addInfoToInfosByBean(ValidationInfo vi) {
        Object bean = vi.getValidatedObject();
        // HashMap keys cannot distinguish a null bean lookup path elsewhere, so null objects share
        // the sentinel key used by the getters.
        if (bean == null)
            bean = NULLBEAN;

        List<ValidationInfo> listByBean = m_infosByBean.get(bean);
        if (listByBean == null) {
            listByBean = new ArrayList<ValidationInfo>();
            m_infosByBean.put(bean, listByBean);

        }
        listByBean.add(vi);

        // The do-while indexes the validated bean first, then each parent in turn.
        do {
            List<ValidationInfo> listByBean1 = m_infosByBeanIncludingEmbedded.get(bean);
            if (listByBean1 == null) {
                listByBean1 = new ArrayList<ValidationInfo>();
                m_infosByBeanIncludingEmbedded.put(bean, listByBean1);
            }
            listByBean1.add(vi);

            // For the sentinel key this is Object.class.
            List<ValidationInfo> listByClass = m_infosByBeanClass.get(bean.getClass());
            if (listByClass == null) {
                listByClass = new ArrayList<ValidationInfo>();
                m_infosByBeanClass.put(bean.getClass(), listByClass);
            }
            listByClass.add(vi);

            // The loop ends at the first bean without a registered parent.
            bean = m_beanContextMap.get(bean);
        } while (bean != null);
    }

    /**
     * Called at the start of addInfoExecute, so every add path, including merging another result,
     * is checked.
     */
    private void ensureNotFinished() {
        if (m_isFinished)
            throw new ErrorValidationAlreadyFinished();
    }

}
