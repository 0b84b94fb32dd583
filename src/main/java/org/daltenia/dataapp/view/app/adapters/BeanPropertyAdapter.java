package org.daltenia.dataapp.view.app.adapters;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.daltenia.ccaddons.pbc.valueselection.CCValueSelection;
import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByDataGridViewDOFW;
import org.daltenia.dataapp.logic.validvalues.BeanValueResolver;
import org.daltenia.dataapp.system.RuntimeParameters;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.navigation.Navigator;
import org.daltenia.dataapp.view.validation.ErrorOutput;
import org.daltenia.dataapp.view.validvalues.ValidValuesByDGV2DOFWUI;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.defaultscreens.IdTextSelection;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.elements.IBaseComponent;
import org.daltenia.jsfserver.elements.adapter.ComponentAdapterByAnnotationForBeanProperty;
import org.daltenia.jsfserver.elements.adapter.ComponentAttribute;
import org.daltenia.jsfserver.elements.adapter.IBeanAccess;
import org.daltenia.jsfserver.elements.events.BaseActionEventFlush;
import org.daltenia.jsfserver.elements.events.BaseActionEventInvoke;
import org.daltenia.jsfserver.elements.events.BaseActionEventValidate;
import org.daltenia.jsfserver.elements.events.BaseActionEventValueHelp;
import org.daltenia.jsfserver.elements.phases.PhaseManager;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.StyleManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Adapter that connects beans properties with UI components of editors
 */
public class BeanPropertyAdapter<BEANCLASS> extends ComponentAdapterByAnnotationForBeanProperty<BEANCLASS> {

	/**
	 * Callbacks registered through addListener. The update callback fires only from
	 * callListenersOnValueUpdate, and only when the old and new values differ. The selection
	 * callback fires only when a value is picked in the data grid value help.
	 */
	public static interface IListener {

		void reactOnPropertyUpdateByAdapter(Object from, Object to);

		void reactOnValidValueSelectionByDataGrid(Object selectedObjectKey, Object selectedEntity);
	}

	/**
	 * No-op implementation, so a subclass can override just the one callback it needs.
	 */
	public static class DefaultListener implements IListener {

		@Override
		public void reactOnPropertyUpdateByAdapter(Object from, Object to) {
		}

		@Override
		public void reactOnValidValueSelectionByDataGrid(Object selectedObjectKey, Object selectedEntity) {
		}

	}

	/**
	 * When using autocomplete feature then this timer defines when to interpret
	 * the string input of the user as search string
	 */
	static int s_autoCompleteFlushTimer = 1000;

	/**
	 * When using combo field then autocomplete will look up the possible values
	 */
	static boolean s_autoComplete = true;

	/**
	 * Determines if a combo field with autocomplete keeps the focus while the
	 * user is typing.
	 */
	static boolean s_autoCompleteKeepFocus = true;

	/**
	 * When true, getBgpaint returns the selection-mode background, which takes precedence over the
	 * error, warning and mandatory paints.
	 */
	boolean m_highlighted = false;
	/**
	 * Tag name of component represented by the adapter
	 */
	String m_tagName = null;
	/**
	 * Source of all per-property metadata. Each attribute getter passes getProperty() to it.
	 */
	IBeanInstanceController<BEANCLASS> m_controller;
	/**
	 * Milliseconds from System.currentTimeMillis, set only by markDirty. It stays 0 until the
	 * value first really changes.
	 */
	long m_dirtyTimestamp = 0;
	/**
	 * Inside a grid line the component gets no label text, and getRefEntity returns null.
	 */
	boolean m_usedInGridLine = false;
	/**
	 * In selection mode the invoke event becomes "doubleclick", and invoke actions are handed to
	 * the instance adapter.
	 */
	boolean m_runningInSelectionMode = false;
	protected BeanInstanceAdapter<BEANCLASS> m_instanceAdapter = null;
	protected IPageBean m_owner;
	/**
	 * A set, so adding the same listener twice still calls it once per notification. Iteration
	 * order is not defined.
	 */
	Set<IListener> m_listeners = new HashSet(0);
	/**
	 * Computed once in the constructor. It stays null if the owner or the bean was null at that
	 * time.
	 */
	String m_clientName;
	String m_regex;
	String m_regexhint;
	/**
	 * Cached reference text for the property value in m_refTextValue. The value help callbacks
	 * also write to it.
	 */
	String m_refText = null;
	Object m_refTextValue = null;
	/**
	 * Combo field text that could not be converted to the property type. While non-null it is
	 * returned by getPropertyValue instead of the bean value. It is cleared by a successful
	 * conversion or by a validate event.
	 */
	String m_inputText = null;
	/**
	 * Filled only when the controller allows buffering. Once filled, this class never refreshes
	 * it.
	 */
	ValidValuesBinding m_bufferedValidValuesBindingForComboBoxes;
	/**
	 * Client width reported by the last value help or flush event. It is -1 until then and is
	 * applied only above 300.
	 */
	int m_currentClientComponentWidth = -1;
	/**
	 * Request id of the last listener notification. It keeps callListenersOnValueUpdate to one run
	 * per request.
	 */
	String m_updateRequestId = null;
	/**
	 * Value before the latest setPropertyValue. The deferred notification and the flush handling
	 * in onAction compare against it.
	 */
	Object m_updateValueBefore = null;

	/**
	 * Fields are assigned before calculateClientName runs, because it reads m_owner. The regular
	 * expression and its hint are read once here, so later controller changes are not picked up.
	 */
	public BeanPropertyAdapter(BeanInstanceAdapter instanceAdapter, IPageBean owner, BEANCLASS bean, IBeanInstanceController<BEANCLASS> controller,
			String property) {
		super(bean, property);
		m_instanceAdapter = instanceAdapter;
		m_owner = owner;
		m_controller = controller;
		m_clientName = calculateClientName();
		m_regex = m_controller.getRegularExpression(getProperty());
		m_regexhint = m_controller.getRegularExpressionExplanation(getProperty());
	}

	/**
	 * Same initialization as the other constructor, but reaches the bean through an IBeanAccess.
	 */
	public BeanPropertyAdapter(BeanInstanceAdapter instanceAdapter, IPageBean owner, IBeanAccess<BEANCLASS> beanAccess,
			IBeanInstanceController<BEANCLASS> controller, String property) {
		super(beanAccess, property);
		m_instanceAdapter = instanceAdapter;
		m_owner = owner;
		m_controller = controller;
		m_clientName = calculateClientName();
		m_regex = m_controller.getRegularExpression(getProperty());
		m_regexhint = m_controller.getRegularExpressionExplanation(getProperty());
	}

	/**
	 * Static switch, so it affects every adapter in the JVM, including ones already created.
	 */
	public static void initializeAutoComplete(boolean withAutocomplete) {
		s_autoComplete = withAutocomplete;
	}

	public static void initializeAutoCompleteKeepFocus(boolean autocompleteKeepFocus) {
		s_autoCompleteKeepFocus = autocompleteKeepFocus;
	}

	public IPageBean getOwner() {
		return m_owner;
	}

	public IBeanInstanceController<BEANCLASS> getController() {
		return m_controller;
	}

	public void addListener(IListener listener) {
		m_listeners.add(listener);
	}

	public void removeListener(IListener listener) {
		m_listeners.remove(listener);
	}

	/**
	 * Maps the tag to the component attribute that carries the property value: text-like tags use
	 * "text", typed components use "value", and a checkbox binds "selected". Any other tag throws
	 * an Error, so new component types must be added here.
	 */
	@Override
	public void initComponent(IBaseComponent component) {
		super.initComponent(component);
		m_tagName = component.getTagNameWithPrefix();
		switch (m_tagName) {
		case "t:field":
		case "t:combofield":
		case "t:label":
		case "t:password":
		case "t:textarea":
		case "t:textpane":
		case "t:simplehtmleditor":
		case "t:longtextfield":
			initComponentAttribute("text");
			break;

		case "t:formattedfield":
		case "t:colorfield":
		case "t:spinner":
		case "t:radiobutton":
		case "t:combobox":
		case "t:radiobuttongroup":
		case "t:calendarfield":
		case "tpbc:tileselection":
			initComponentAttribute("value");
			break;

		// special: not mapping-text but selection !!!
		case "t:checkbox":
			initComponentAttribute("selected");
			break;

		default:
			throw new Error("Adapter not prepared to be used for component: " + m_tagName);
		}

	}

	public boolean getUsedInGridLine() {
		return m_usedInGridLine;
	}

	public void setUsedInGridLine(boolean usedInGridLine) {
		m_usedInGridLine = usedInGridLine;
	}

	public ENUMEditMode getEditMode() {
		return m_controller.getEditMode();
	}

	/**
	 * Timestamp indicating last time where property was dirty (getPropertyValue
	 * returns different value than before) (independent from saved or not)
	 */
	public long getDirtyTimestamp() {
		return m_dirtyTimestamp;
	}

	/**
	 * For combo fields the text input of the user is returned as long as it
	 * could not be converted into a value of the property type.
	 */
	public Object getPropertyValue() {
		// While a combo field holds unconverted text, that raw text is what the component
		// displays.
		if ("t:combofield".equals(m_tagName) && m_inputText != null) {
			return m_inputText;
		} else {
			return super.getPropertyValue();
		}
	}

	public void setPropertyValue(Object value) {
		setPropertyValue(value, true);
	}

	/**
	 * The old value is stored in a field before writing. The deferred lambda reads that field when
	 * it runs, not when it is queued. With the flag false, listeners run at once, which is what
	 * the value selection popup uses.
	 */
	public void setPropertyValue(Object value, boolean withCallingUpdateListenersDelayed) {
		m_updateValueBefore = getPropertyValue();
		// update the property value
		if ("t:combofield".equals(m_tagName)) {
			setPropertyValueComboField(value);
		} else {
			setPropertyValueDefault(value);
		}
		// call the listeners for the update
		if (withCallingUpdateListenersDelayed) {
			PhaseManager.runBeforeInvokePhase(() -> {
				callListenersOnValueUpdate(m_updateValueBefore, value);
			});
		} else {
			callListenersOnValueUpdate(m_updateValueBefore, value);
		}
	}

	@Override
	public Class getPropertyType() {
		// A combo field reports String so the component returns raw typed text. The real type
		// stays available through super.getPropertyType, which setPropertyValueComboField uses for
		// conversion.
		if ("t:combofield".equals(m_tagName)) {
			return String.class;
		}
		return super.getPropertyType();
	}

	@ComponentAttribute
	public String getClientname() {
		return m_clientName;
	}

	@ComponentAttribute(attribute = "enabled")
	public boolean getComponentEnabled() {
		return m_controller.isEnabled(getProperty());
	}

	@ComponentAttribute(attribute = "rendered")
	public boolean getComponentRendered() {
		return m_controller.isRendered(getProperty());
	}

	/**
	 * True only for text-like and input tags. For a null tag, meaning before initComponent, it
	 * returns false.
	 */
	@ComponentAttribute
	public boolean getCutwidth() {
		if (m_tagName == null) {
			return false;
		}
		switch (m_tagName) {
		case "t:textarea":
		case "t:textpane":
		case "t:longtextfield":
		case "t:label":
		case "t:combofield":
		case "t:field":
		case "t:password":
		case "t:formattedfield":
		case "t:combobox":
		case "t:colorfield":
		case "t:calendarfield":
			return true;
		default:
			return false;
		}
	}

	/**
	 * Components with their own alignment handling get no align value
	 */
	@ComponentAttribute
	public String getAlign() {
		if (m_tagName != null) {
			switch (m_tagName) {
			case "t:combobox":
			case "t:combofield":
			case "t:calendarfield":
			case "t:colorfield":
				return null;
			}
		}
		return m_controller.getAlign(getProperty());
	}

	/**
	 * Precedence: highlighted, then error, then warning, then mandatory. If none applies it
	 * returns null.
	 */
	@ComponentAttribute
	public String getBgpaint() {
		if (m_highlighted) {
			return "bgbackground(" + StyleManager.getStyleValue("@ccdataapp_selectionmode_selected@") + ")";
		}
		if (checkForError()) {
			return "error()";
		}
		if (checkForWarning()) {
			return "warning()";
		}
		if (m_controller.isMandatory(getProperty())) {
			return "mandatory()";
		} else {
			return null;
		}
	}

	private boolean checkForError() {
		return m_instanceAdapter.checkForErrorInProperty(getProperty());
	}

	private boolean checkForWarning() {
		return m_instanceAdapter.checkForWarningInProperty(getProperty());
	}

	private String retrieveErrorText() {
		return m_instanceAdapter.retrieveErrorText(getProperty());
	}

	@ComponentAttribute(attribute = "tooltip")
	public String getComponentTooltip() {
		if (checkForError()) {
			return retrieveErrorText();
		} else {
			return m_controller.getDescription(getProperty());
		}
	}

	@ComponentAttribute
	public String getFormat() {
		return m_controller.getFormat(getProperty());
	}

	@ComponentAttribute
	public String getFormatmask() {
		return m_controller.getFormatmask(getProperty());
	}

	@ComponentAttribute
	public String getRestricttokeys() {
		if ("t:combofield".equals(m_tagName)) {
			return null;
		}
		String cs = m_controller.getRestrictToKeys(getProperty());
		if (!ValueManager.isEmpty(cs)) {
			return cs;
		}
		// if not defined by specific controller then try to find some commonly used
		// approaches ...
		String format = getFormat();
		String formatMask = getFormatmask();
		return findRestrictToKeysByFormat(format, formatMask);
	}

	@ComponentAttribute
	public String getUnittextmaxwidth() {
		return "0";
	}

	@ComponentAttribute
	public String getTimezone() {
		return m_controller.getTimeZone(getProperty());
	}

	@ComponentAttribute(attribute = "validvaluesbinding")
	public ValidValuesBinding getComponentValidvaluesbinding() {
		// When the controller permits buffering, the first binding is reused for the adapter's
		// lifetime. Otherwise the controller is asked on every render.
		if (m_bufferedValidValuesBindingForComboBoxes != null) {
			return m_bufferedValidValuesBindingForComboBoxes;
		}
		ValidValuesBinding result = m_controller.getValidValues(getProperty());
		if (m_controller.checkIfValidValuesBindingCanBeBuffered(getProperty())) {
			m_bufferedValidValuesBindingForComboBoxes = result;
		} else {
			m_bufferedValidValuesBindingForComboBoxes = null;
		}
		return result;
	}

	@ComponentAttribute(attribute = "labeltext")
	public String getComponentLabeltext() {
		// Falls back to the property name passed through ValueManager.toUpperCaseText when the
		// controller gives null or empty text. With technical names switched on, label "Customer"
		// for property "custId" becomes "Customer (custId)".
		if (!m_usedInGridLine) {
			String result = m_controller.getLabelText(getProperty());
			if (result == null || result.length() == 0) {
				result = ValueManager.toUpperCaseText(getProperty());
			}
			if (RuntimeParameters.getShowTechnicalPropertyNames() == true) {
				return result + " (" + getProperty() + ")";
			} else {
				return result;
			}
		} else {
			return null;
		}
	}

	@ComponentAttribute(attribute = "maxlength")
	public Integer getMaxlength() {
		// Combo boxes only pick from valid values, so they get no maximum length or unit text.
		if ("t:combobox".equals(m_tagName)) {
			return null;
		}
		return m_controller.getMaxlength(getProperty());
	}

	@ComponentAttribute(attribute = "width")
	public String getComponentWidth() {
		return resolveWidth();
	}

	@ComponentAttribute(attribute = "height")
	public String getComponentHeight() {
		return resolveHeight();
	}

	@ComponentAttribute
	public boolean getFlush() {
		// Flushing is forced for combo fields while keep-focus is on, so typed text reaches the
		// server for autocomplete.
		if ("t:combofield".equals(m_tagName) && s_autoCompleteKeepFocus) {
			return true;
		}
		return m_controller.getFlush(getProperty());
	}

	@ComponentAttribute
	public int getFlushtimer() {
		// With autocomplete on, combo fields use the static timer value (1000 unless changed),
		// ignoring the controller.
		if ("t:combofield".equals(m_tagName) && s_autoComplete) {
			return s_autoCompleteFlushTimer;
		}
		return m_controller.getFlushtimer(getProperty());
	}

	@ComponentAttribute
	public String getEncryption() {
		return m_controller.getEncryption(getProperty());
	}

	@ComponentAttribute
	public String getUnittext() {
		if ("t:combobox".equals(m_tagName)) {
			return null;
		}
		return getRefText();
	}

	@ComponentAttribute
	public String getRegex() {
		return m_regex;
	}

	@ComponentAttribute
	public String getRegexhint() {
		return m_regexhint;
	}

	@ComponentAttribute
	public String getRegexmode() {
		// The mode is set only when a regular expression exists; otherwise the attribute is null.
		if (getRegex() == null) {
			return null;
		} else {
			return "10";
		}
	}

	public String getRefText() {
		// Caches by value. A null value clears both text and key. A value equal to the cached one
		// returns the cached text. Any other value asks the controller. For example, rendering
		// value 42 twice queries the controller only once.
		Object refValue = getPropertyValue();
		if (refValue == null) {
			m_refText = null;
		} else {
			if (refValue.equals(m_refTextValue)) {
				return m_refText;
			} else {
				m_refText = m_controller.getRefText(getProperty());
			}
		}
		m_refTextValue = refValue;
		return m_refText;
	}

	public Object getRefEntity() {
		// Only a combo field outside a grid line exposes the controller's referenced entity.
		if (m_usedInGridLine != false) {
			return null;
		}
		if ("t:combofield".equals(m_tagName)) {
			return m_controller.getRefEntity(getProperty());
		}
		return null;
	}

	@ComponentAttribute
	public String getInvokeevent() {
		if (m_runningInSelectionMode) {
			return "doubleclick";
		} else {
			return null;
		}
	}

	/**
	 * Sort order is either originating from controller or as property value itself
	 * ...
	 */
	@ComponentAttribute
	public Object getSortValue() {
		// The controller can supply a separate sort key. Without one, rows sort by the displayed
		// value, which for a combo field may be pending input text.
		Object sortValue = m_controller.getSortValue(getProperty());
		if (sortValue == null) {
			return getPropertyValue();
		} else {
			return sortValue;
		}
	}

	@ComponentAttribute
	public boolean getKeepfocus() {
		if ("t:combofield".equals(m_tagName) && s_autoCompleteKeepFocus) {
			return true;
		}
		return false;
	}

	@ComponentAttribute
	public Boolean getWithvalidationevent() {
		// Combo fields always request validation events, which processAction uses to drop pending
		// input text.
		if ("t:combofield".equals(m_tagName)) {
			return true;
		}
		return null;
	}

	@ComponentAttribute
	public Boolean getUppercase() {
		// Returns null instead of false, so the attribute is left unset unless it applies.
		if (m_controller.isUppercase(getProperty())) {
			return true;
		}
		return null;
	}

	@ComponentAttribute
	public Boolean getLowercase() {
		if (m_controller.isLowercase(getProperty())) {
			return true;
		}
		return null;
	}

	public boolean hasError() {
		return checkForError();
	}

	public void onAction(ActionEvent event) {
		// if we flush then we need to call the update listeners
		if (event instanceof BaseActionEventFlush) {
			callListenersOnValueUpdate(m_updateValueBefore, getPropertyValue());
		}
		processAction(event);
	}

	public void setRunningInSelectionMode(boolean value) {
		m_runningInSelectionMode = value;
	}

	public boolean getRunningInSelectionMode() {
		return m_runningInSelectionMode;
	}

	public void setHighlighted(boolean value) {
		m_highlighted = value;
	}

	public boolean getHighlighted() {
		return m_highlighted;
	}

	protected boolean processAction(ActionEvent event) {
		// Returns true only when processValidValuesAction opened the value selection popup. The
		// data grid path and all other events return false.
		if (event instanceof BaseActionEventValueHelp) {
			// The reported width is stored before the dialog is built, so
			// configureValueSelectionDuringValueHelp can size the popup.
			m_currentClientComponentWidth = ((BaseActionEventValueHelp) event).getComboFieldWidth();
			if ("t:combofield".equals(m_tagName)) {
				return processValidValueForComboField(null);
			} else {
				return processValidValuesAction(null);
			}
		} else if (event instanceof BaseActionEventInvoke && m_runningInSelectionMode) {
			// raise invoke processing of instance controller
			// (in case that we are in selection mode)
			m_instanceAdapter.processPropertyAdapterSelection(this);
		} else if (event instanceof BaseActionEventFlush) {
			m_currentClientComponentWidth = ((BaseActionEventFlush) event).getFlushComponentWidth();
			if ("t:combofield".equals(m_tagName)) {
				// case of timer event for combo field: we process value help (if needed) and will present
				// the possible values which start with the current input of the user
				BaseActionEventFlush e = (BaseActionEventFlush) event;
				// Only a timer-triggered flush with autocomplete on opens value help. A flush
				// caused by leaving the field does not.
				if (s_autoComplete && e.getFlushWasTriggeredByTimer()) {
					String searchString = deriveSearchStringFromCurrentValue();
					return processValidValueForComboField(searchString);
				}
			}
		} else if (event instanceof BaseActionEventValidate) {
			// validation resets the pending input text
			if (m_inputText != null) {
				m_inputText = null;
			}
		}
		return false;
	}

	private String deriveSearchStringFromCurrentValue() {
		// Strings are used as they are, and the listed numeric types are converted by
		// ValueManager. Any other type, such as a date, yields null.
		Object v = getPropertyValue();
		if (v != null) {
			if (v.getClass() == String.class) {
				return (String) v;
			} else if (v.getClass() == Byte.class || v.getClass() == byte.class || v.getClass() == Integer.class || v.getClass() == int.class
					|| v.getClass() == Long.class || v.getClass() == long.class || v.getClass() == Float.class || v.getClass() == float.class
					|| v.getClass() == Double.class || v.getClass() == double.class || v.getClass() == BigInteger.class || v.getClass() == BigDecimal.class) {
				return ValueManager.convertObject2ValueString(v);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Process value help for combo field
	 *
	 * @param searchString
	 */
	protected boolean processValidValueForComboField(String searchString) {
		// first of all: check if valid values is directly set to data app framework
		// correspdoning repository instance - if yes then we will use the repository instance
		// for processing the value help
		DataAppValidValuesByDataGridViewDOFW davvbdgv = findDataAppValidValuesByDataGridViewDOFW();
		// A data grid registered in DataAppRepository for this bean class and property takes
		// priority over the controller's valid values binding.
		if (davvbdgv != null) {
			// yes, we found something: let's use it ...
			processValidValuesActionForDataGrid(searchString, davvbdgv);
			return false;
		} else {
			// revert to default processing on selection binding of controller
			return processValidValuesAction(searchString);
		}
	}

	/**
	 * Find valid values repository object
	 */
	protected DataAppValidValuesByDataGridViewDOFW findDataAppValidValuesByDataGridViewDOFW() {
		// Lookup is by the bean's runtime class and the property name, and yields null when
		// nothing is registered.
		return DataAppRepository.getValidValuesByDataGridDOFW(getBean().getClass(), getProperty());
	}

	/**
	 * Process valid values action and utilize value selection dialog powered by data
	 * grid
	 *
	 * @param searchString
	 * @param davvbdgv
	 */
	protected void processValidValuesActionForDataGrid(String searchString, DataAppValidValuesByDataGridViewDOFW davvbdgv) {
		try {
			// The bean is wrapped in a BeanValueResolver and passed to the dialog. Selection and
			// editor-open requests come back through the anonymous listener.
			ValidValuesByDGV2DOFWUI ui = ValidValuesByDGV2DOFWUI.startValueHelp(m_owner, getBean().getClass(), getProperty(), davvbdgv, //
					searchString, new BeanValueResolver(getBean()), //
					new ValidValuesByDGV2DOFWUI.IListener() {

						@Override
						public void reactOnSelection(Object selectedObjectKey, String selectedObjectText, Object selectedEntity, ValidValuesByDGV2DOFWUI ui) {
							// The value is written directly, without the update listeners, and the
							// reference text is set from the dialog. Listeners then get the
							// selection callback with the selected entity.
							// reactOnPropertyUpdateByAdapter is not called on this path.
							Object oldPropertyValue = getPropertyValue();
							// !!!! DO NOT UPDATE THE LISTENERS IN THIS STEP - WE NEED TO ALSO UPDATE THE TEXT
							if ("t:combofield".equals(m_tagName)) {
								setPropertyValueComboField(selectedObjectKey);
							} else {
								setPropertyValueDefault(selectedObjectKey);
							}
							m_refText = selectedObjectText;
							for (IListener listener : m_listeners) {
								// special method call - the data grid has determined the selected entity
								// so we can provide it as well
								listener.reactOnValidValueSelectionByDataGrid(selectedObjectKey, selectedEntity);
							}
						}

						@Override
						public void reactOnOpenEditor(ValidValuesByDGV2DOFWUI instance) {
							openValidValuesEditor(instance);
						}

					});
			// The editor navigation is shown only when the controller reports an editor for this
			// property.
			boolean withEditorNavigation = checkIfValidValuesEditorIsAvailable();
			ui.setRenderedEditorNavigation(withEditorNavigation);
			// When the combo field does not keep focus, focus moves to the grid's filter field so
			// the user can type there.
			if (s_autoCompleteKeepFocus == false) {
				ui.getDataGrid().focusCrossColumnFilterText();
			}
		} catch (Throwable t) {
			// in case of problem write it to log and to the status bar and do not open the UI
			AppLog.L.log(ICCEEConstants.LL_INF, "Problem when opening/processing value help for: " + getProperty(), t);
			// Any Throwable is logged at info level and reported in the status bar, then
			// swallowed, so the caller still returns false.
			Statusbar.outputError("Problem when opening/processing value help for: " + getProperty(), ErrorOutput.instance().calculateMessageSummary(t));
		}
	}

	protected boolean checkIfValidValuesEditorIsAvailable() {
		return m_controller.checkIfValidValuesEditorIsAvailable(getProperty());
	}

	protected void openValidValuesEditor(ValidValuesByDGV2DOFWUI instance) {
		Navigator.instance().openEntityEditorInWorkplace(getBean().getClass(), getProperty());
	}

	/**
	 * Process valid values action and utilize value selection dialog
	 *
	 * Note that the value selection dialog gets the search string from the
	 * property: this is a text search only over the values/keys of the value
	 * binding
	 *
	 * @param searchString
	 */
	protected boolean processValidValuesAction(String searchString) {
		// The controller is queried afresh rather than using the buffered binding. Without a
		// binding nothing opens and the method returns false.
		ValidValuesBinding vvb = m_controller.getValidValues(getProperty());
		if (vvb != null) {
			CCValueSelection<String> ccvs = CCValueSelection.createInstance(getOwner(), new CCValueSelection.IListener<String>() {

				@Override
				public void reactOnValueSelected(String value) {
					// Listeners are notified at once. The reference text is then taken from the
					// matching valid value, or set to null if the selected value is not in the
					// binding.
					setPropertyValue(value, false);
					ValidValuesBinding.ValidValue vv = vvb.getValidValueByValue(value);
					if (vv != null) {
						m_refText = vv.getText();
					} else {
						m_refText = null;
					}
				}

			});
			// The search string derived from the flush input is preset as the filter.
			ccvs.setFilterText(searchString);
			//
			// create one line per valid value
			//
			Iterator<ValidValuesBinding.ValidValue> iter = vvb.getValidValues();
			while (iter.hasNext()) {
				ValidValuesBinding.ValidValue vv = iter.next();
				ccvs.addLine(vv.getValue(), vv.getText());
			} // loop over valid values to be presented
			configureValueSelectionDuringValueHelp(ccvs);
			return true;
		}
		return false;
	}

	protected void configureValueSelectionDuringValueHelp(CCValueSelection<String> ccvs) {
		// The filter field appears only above ten lines: 11 values show it, 10 do not. Likewise, a
		// width of 320 is applied, while 300 or the initial -1 keeps the default.
		if (ccvs.getLines().getItems().size() > 10) {
			ccvs.setRenderFilterText(true);
		}
		if (m_currentClientComponentWidth > 300) {
			ccvs.setPopupWidth(m_currentClientComponentWidth);
		}
	}

	@Deprecated
	protected void configureIdTextSelectionDuringValueHelp(IdTextSelection idts) {
		idts.setWithHeader(false);
		if (idts.getLines().getItems().size() > 10) {
			idts.setRenderFilterText(true);
		}
		if (m_currentClientComponentWidth > 300) {
			idts.setPopupWidth(m_currentClientComponentWidth);
		}
	}

	protected boolean checkIfValueInValidValuesBinding(Object value) {
		// Null, or a property without a binding, counts as valid. Otherwise toString is compared
		// with each value string, so Integer 5 matches a valid value "5".
		if (value == null) {
			return true;
		}
		ValidValuesBinding vvb = m_controller.getValidValues(getProperty());
		if (vvb == null) {
			return true;
		}
		String valueString = value.toString();
		Iterator<ValidValuesBinding.ValidValue> iter = vvb.getValidValues();
		while (iter.hasNext()) {
			ValidValuesBinding.ValidValue vv = iter.next();
			if (valueString.equals(vv.getValue())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Width on client
	 */
	protected String resolveWidth() {
		// Radio buttons and checkboxes keep their natural width. All other tags fill the available
		// width.
		switch (m_tagName) {
		case "t:radiobutton":
		case "t:checkbox":
			return null;
		default:
			return "100%;100";
		}
	}

	/**
	 * Height on client
	 */
	protected String resolveHeight() {
		// Only text areas get a fixed height. All other components use the default.
		switch (m_tagName) {
		case "t:textarea":
			return "150";
		default:
			return null;
		}
	}

	protected void markDirty() {
		m_dirtyTimestamp = System.currentTimeMillis();
	}

	protected String calculateClientName() {
		if (m_owner == null) {
			return null;
		}
		if (getBean() == null) {
			return null;
		}
		// For example, owner class OrderPage, bean class Order and property "status" give
		// "OrderPage_Order_status".
		String result = m_owner.getClass().getSimpleName() + "_" + getBean().getClass().getSimpleName() + "_" + getProperty();
		return result;
	}

	protected String findRestrictToKeysByFormat(String format, String formatMask) {
		// check text fields
		if ("t:field".equals(m_tagName) || "t:formattedfield".equals(m_tagName) || "t:combofield".equals(m_tagName) || "t:calendarfield".equals(m_tagName)) {
			if (ValueManager.checkIfFormatIsNumericWithDecimals(format)) {
				return "0123456789+-,.'";
			} else if (ValueManager.checkIfFormatIsNumericNoDecimals(format)) {
				return "0123456789+-,.'";
			} else if (ValueManager.checkIfFormatIsDate(format)) {
				return "0123456789-., /'";
			}
		}
		return null;
	}

	protected void setPropertyValueComboField(Object value) {
		// A value of exactly the property's class is stored and clears pending text. Anything else
		// is converted from its toString. When conversion returns null, the text is kept in
		// m_inputText and the bean is left unchanged.
		if (value == null) {
			setPropertyValueDefault(null);
		} else {
			Class valueClass = super.getPropertyType();
			if (value.getClass() == valueClass) {
				setPropertyValueDefault(value);
				m_inputText = null;
			} else {
				String valueString = value.toString();
				Object valueObject = ValueManager.convertStringIntoObject(valueString, valueClass);
				if (valueObject == null) {
					m_inputText = valueString;
				} else {
					setPropertyValueDefault(valueObject);
					m_inputText = null;
				}
			}
		}
	}

	private void resetValueToUndefined() {
		Class valueClass = super.getPropertyType();
		Object value = ValueManager.convertStringIntoObject("", valueClass);
		setPropertyValueDefault(value);
	}

	protected void setPropertyValueDefault(Object value) {
		Object fromValue = getPropertyValue();
		// A reference identical to the current value returns early. An equal but distinct object
		// is still written, but does not mark the property dirty.
		if (fromValue == value) {
			// if from and to are identical - then there is nothing to be done
			return;
		}
		if (ValueManager.checkIfObjectsAreEqual(fromValue, value) == false) {
			markDirty();
		}
		super.setPropertyValue(value);
	}

	private void callListenersOnValueUpdate(Object valueBefore, Object currentValue) {
		// The request id is recorded before comparing values, so even a no-change call uses up the
		// one notification for that request.
		String currentRequestId = HttpSessionAccess.getCurrentRequestId();
		if (ValueManager.checkIfStringsAreEqual(currentRequestId, m_updateRequestId) == true) {
			// we have already done this for the current request ...
			return;
		} else {
			m_updateRequestId = currentRequestId;
		}
		try {
			// A listener that throws is logged at error level, and the remaining listeners in the
			// loop are skipped.
			if (ValueManager.checkIfObjectsAreEqual(valueBefore, currentValue) == false) {
				for (IListener listener : m_listeners) {
					listener.reactOnPropertyUpdateByAdapter(valueBefore, currentValue);
				}
			}
		} catch (Throwable t) {
			AppLog.L.log(ICCEEConstants.LL_ERR, "Problem when calling listeners on property update: " + getProperty(), t);
		}
	}
}
