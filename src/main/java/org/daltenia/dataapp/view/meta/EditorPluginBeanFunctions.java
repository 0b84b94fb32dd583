/*
 * Backs a design-time editor tool that shows the bean properties of a chosen entity class,
 * supplies drag data for them and runs EditorGenerator to produce editor code.
 * prepare(ProjectInfo), also reached through notifyUpdate, stores the project and creates the
 * personalized entity class name. It then calls refreshClass, which resolves the class with the
 * project's design-time class loader, fills the property grid and proposes default packages.
 * Value-help popups let the user pick packages or .java files under the Java source directory and
 * turn the chosen paths into dotted names. The two generate actions check input, encode a
 * parameter map for the generator, report its protocol on the status bar and refresh the project.
 * Most methods read m_projectInfo or m_pvEntityClassName, so prepare must first run with a
 * non-null project.
 */
package org.daltenia.dataapp.view.meta;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.ccaddons.pbc.CCServerFileSelector;
import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.db.dofw.DOFWEntity;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.tools.EditorGenerator;
import org.daltenia.dataapp.view.validation.ErrorOutput;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.editor.reposlink.api.ReposControlAttributeInfo;
import org.daltenia.editor.reposlink.api.ReposControlInfo;
import org.daltenia.editor.reposlink.api.ReposUtils;
import org.daltenia.editor.tools.ICCToolSet;
import org.daltenia.editor.tools.IToolNotifyUpdateProject;
import org.daltenia.editor.tools.IToolUI2;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.defaultscreens.ModelessPopup;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.elements.ICCComponentProperties;
import org.daltenia.jsfserver.elements.events.BaseActionEventFlush;
import org.daltenia.jsfserver.elements.events.BaseActionEventValueHelp;
import org.daltenia.jsfserver.elements.impl.FIXGRIDItem;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.elements.phases.PhaseManager;
import org.daltenia.jsfserver.elements.util.DefaultModelessPopupListener;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.jsfserver.streamstore.personalization.PersonalizedValue;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.jsfserver.util.BeanIntrospector.PropertyIntrospectionInfo;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * getRootExpressionUsedInPage returns this same expression literal.
 */
@CCGenClass(expressionBase = "#{d.EditorPluginBeanFunctions}")
public class EditorPluginBeanFunctions extends PageBeanComponent implements Serializable, IToolUI2,
    IToolNotifyUpdateProject, ICCEEConstants
{

  /**
   * Set by prepare(ICCToolSet) and may stay null: generate checks it before refreshing, while
   * calculateDragsend calls it directly and so returns null through its catch block.
   */
  ICCToolSet m_ccToolSet;

  /**
   * Null until prepare runs with a project; getRenderAll returns false while it is null.
   */
  ProjectInfo m_projectInfo;

  private IListener m_listener;

  public static interface IListener extends Serializable
  {
  }

  public String getRootExpressionUsedInPage()
  {
    return "#{d.EditorPluginBeanFunctions}";
  }

  /**
   * One grid row per bean property of the entity class; refreshClass creates the rows and fills
   * i_dofwProperty when a matching DOFW property exists.
   */
  public class PropertiesItem extends FIXGRIDItem implements Serializable
  {

    String i_dragsend;

    PropertyIntrospectionInfo i_pii;

    DOFWProperty i_dofwProperty;

    public PropertiesItem(PropertyIntrospectionInfo pii)
    {
      i_pii = pii;
    }

    public PropertyIntrospectionInfo getPii()
    {
      return i_pii;
    }

    public void onRowSelect()
    {
    }

    public void onRowExecute()
    {
    }

    /**
     * Returns the simple name of the getter's return type, or an empty string when reading it
     * fails, for example when the getter is null.
     */
    public String getClassDisplayName()
    {
      try
      {
        return i_pii.getGetter().getReturnType().getSimpleName();
      }
      catch (Throwable t)
      {
        return "";
      }
    }

    /**
     * True only when refreshClass found a DOFW property with this property's name on an entity the
     * repository knows.
     */
    public boolean isDbColumn()
    {
      return i_dofwProperty != null;
    }

    /**
     * Recomputed on each call, so the payload follows whichever page the tool set reports as
     * current.
     */
    public String getDragsend()
    {
      return calculateDragsend(i_pii);
    }
  }

  FIXGRIDListBinding<PropertiesItem> m_properties = new FIXGRIDListBinding<PropertiesItem>();

  /**
   * Parameters for generate(); cleared only when prepare first seeds the generation directory, and
   * generate adds both package entries before encoding it.
   */
  Map<String, String> m_generateInfo = new HashMap<String, String>();

  /**
   * Parameters for generateEditGrid(); the data context class, property name and both packages are
   * written into it before each run.
   */
  Map<String, String> m_generateEditGridInfo = new HashMap<String, String>();

  String m_packageView;

  String m_packageLogic;

  String m_directoryGeneration;

  /**
   * Passed to the generator's override mode. The generate actions reset it to false after any run
   * that passes the input checks, including a run that failed, because the generate methods catch
   * their own errors.
   */
  boolean m_flagOverwrite;

  String m_owningDataContextPropertyName;

  String m_owningDataContextClassName;

  /**
   * Once true, proposeDefaultPackages no longer replaces the logic package. A flush event on the
   * field or a selection in the package popup sets it.
   */
  boolean m_packageLogicTouched = false;

  boolean m_packageViewTouched = false;

  /**
   * Keyed by "<this class name>/<project name>", so the entity class name is stored per project.
   * It is null until prepare receives a project.
   */
  PersonalizedValue m_pvEntityClassName;

  public void prepare(ICCToolSet ccToolSet)
  {
    m_ccToolSet = ccToolSet;
  }

  /**
   * The generation directory is seeded only while it is null, so a directory the user has entered
   * survives later project updates. The personalized value is rebuilt on every call and loads the
   * name stored for the new project before refreshClass rebuilds the grid. A null project only
   * clears m_projectInfo and leaves the other state as it was.
   */
  @Override
  public void prepare(ProjectInfo projectInfo)
  {
    m_projectInfo = projectInfo;

    if (projectInfo != null)
    {
      if (m_directoryGeneration == null)
      {
        m_directoryGeneration = projectInfo.getProjectdirectory();
        m_generateInfo.clear();
      }

      m_pvEntityClassName = new PersonalizedValue(getClass().getName() + "/" + m_projectInfo.getName(), null);

      refreshClass();
    }
  }

  /**
   * Needs a prepared project; the reset discards any directory the user has typed.
   */
  public void onResetGenerationDirectory(ActionEvent event)
  {
    m_directoryGeneration = m_projectInfo.getProjectdirectory();
  }

  public boolean getRenderAll()
  {
    return m_projectInfo != null;
  }

  public String getDirectoryGeneration()
  {
    return m_directoryGeneration;
  }

  public void setDirectoryGeneration(String value)
  {
    m_directoryGeneration = value;
  }

  public FIXGRIDListBinding<PropertiesItem> getProperties()
  {
    return m_properties;
  }

  public Map<String, String> getGenerateInfo()
  {
    return m_generateInfo;
  }

  public Map<String, String> getGenerateEditGridInfo()
  {
    return m_generateEditGridInfo;
  }

  public boolean getFlagOverwrite()
  {
    return m_flagOverwrite;
  }

  public void setFlagOverwrite(boolean value)
  {
    m_flagOverwrite = value;
  }

  /**
   * A flush event means the field's value was pushed, so the grid is rebuilt for the new name. A
   * value-help event opens the .java file selector instead.
   */
  public void onEntityClassNameAction(ActionEvent event)
  {
    if (event instanceof BaseActionEventFlush)
    {
      refreshClass();
    }
    else if (event instanceof BaseActionEventValueHelp)
    {
      openEntityClassNameValueHelp("entityClassName");
    }
  }

  public String getEntityClassName()
  {
    return m_pvEntityClassName.getValue();
  }

  public void setEntityClassName(String value)
  {
    m_pvEntityClassName.setValue(value);
  }

  /**
   * checkBasicInput throws an Error whose message describes the first missing input, and the catch
   * block shows it on the status bar.
   */
  public void onGenerateAction(ActionEvent event)
  {
    try
    {
      checkBasicInput();
      generate();
      m_flagOverwrite = false;
    }
    catch (Throwable t)
    {
      ErrorOutput.instance().outputErrorToStatusbar(t);
    }
  }

  public void onGenerateEditGridAction(ActionEvent event)
  {
    try
    {
      // Basic checks run first, so a missing entity or package is reported before any missing
      // data-context field.
      checkBasicInput();
      checkEditGridInput();
      generateEditGrid();
      m_flagOverwrite = false;
    }
    catch (Throwable t)
    {
      ErrorOutput.instance().outputErrorToStatusbar(t);
    }
  }

  public String getPackageLogic()
  {
    return m_packageLogic;
  }

  public void setPackageLogic(String value)
  {
    m_packageLogic = value;
  }

  public String getPackageView()
  {
    return m_packageView;
  }

  public void setPackageView(String value)
  {
    m_packageView = value;
  }

  public void onPackageViewAction(ActionEvent event)
  {
    if (event instanceof BaseActionEventValueHelp)
    {
      openPackageNameValueHelp("packageView");
    }
    else if (event instanceof BaseActionEventFlush)
    {
      m_packageViewTouched = true;
    }
  }

  public void onPackageLogicAction(ActionEvent event)
  {
    if (event instanceof BaseActionEventValueHelp)
    {
      openPackageNameValueHelp("packageLogic");
    }
    else if (event instanceof BaseActionEventFlush)
    {
      m_packageLogicTouched = true;
    }
  }

  /**
   * A project change re-runs prepare, which reloads the stored entity class name and the grid.
   */
  @Override
  public void notifyUpdate(ProjectInfo pi)
  {
    prepare(pi);
  }

  public String getOwningDataContextPropertyName()
  {
    return m_owningDataContextPropertyName;
  }

  public void setOwningDataContextPropertyName(String value)
  {
    m_owningDataContextPropertyName = value;
  }

  public String getOwningDataContextClassName()
  {
    return m_owningDataContextClassName;
  }

  public void setOwningDataContextClassName(String value)
  {
    m_owningDataContextClassName = value;
  }

  /**
   * Every event opens the selector. A selection sets this property and, through
   * setClassNameByFile, also rebuilds the entity grid.
   */
  public void onOwningDataContextClassNameAction(ActionEvent event)
  {
    openEntityClassNameValueHelp("owningDataContextClassName");
  }

  /**
   * Reads the current package through the property named packageProperty and starts the selector
   * in its folder. For example, a source directory "/src" and the package "com.x.ui" give the
   * start folder "/src/com/x/ui". The selector is rooted at the source directory.
   */
  private void openPackageNameValueHelp(final String packageProperty)
  {
    String currentPackage = (String) PojoManager.getPropertyValue(this, packageProperty);
    if (currentPackage == null)
      currentPackage = "";
    String dir = m_projectInfo.getJavasourcedirectory() + "/" + currentPackage.replace(".", "/");
    dir = ValueManager.encodeIntoValidFileName(dir, true);
    CCServerFileSelector ui = new CCServerFileSelector();
    ui.prepare(new File[] { new File(m_projectInfo.getJavasourcedirectory()) }, new File(dir), true,
        new CCServerFileSelector.IListener()
        {

          @Override
          public void reactOnFileSelection(File file)
          {
            // The relative path uses slashes, so "com/x/ui" becomes "com.x.ui". Marking the field
            // as touched keeps later refreshClass calls from overwriting the choice.
            String p = calculateRelativeFileName(file);
            p = p.replace("/", ".");
            PojoManager.setPropertyValue(EditorPluginBeanFunctions.this, packageProperty, p);
            if ("packageView".equals(packageProperty))
              m_packageViewTouched = true;
            else if ("packageLogic".equals(packageProperty))
              m_packageLogicTouched = true;

            closePopup(ui);
          }
        });
    // The popup has no decoration and closes when the user clicks outside it.
    ModelessPopup p = openModelessPopup(ui, "", 400, 600, new DefaultModelessPopupListener(this, ui));
    p.setUndecorated(true);
    p.setCloseonclickoutside(true);
  }

  /**
   * The package entries overwrite any earlier values in the map, so the generator always receives
   * the current fields. Errors are logged and shown on the status bar, not rethrown.
   */
  private void generate()
  {
    try
    {
      Class entityClass = CCClassResolver.resolveClass(getEntityClassName(),
          m_projectInfo.getCurrentDesignTimeClassLoader(), ENUMCallerType.APPLICATIONFRAMEWORK);

      m_generateInfo.put("paramPackageBaseView", m_packageView);
      m_generateInfo.put("paramPackageBase", m_packageLogic);

      String contentToGenerate = ValueManager.encodeComplexValue(m_generateInfo);
      EditorGenerator eg = new EditorGenerator(entityClass, m_directoryGeneration, true, contentToGenerate, null);
      eg.setModeOverride(m_flagOverwrite);
      eg.generate();
      outputProtocol(eg);

      // Asks the tool set to refresh the project after generation; this step is skipped when
      // prepare(ICCToolSet) was never called.
      if (m_ccToolSet != null)
      {
        m_ccToolSet.refreshProject(false);
      }
    }
    catch (Throwable t)
    {
      AppLog.L.log(LL_INF, "Problem occurred: " + t, t);
      Statusbar.outputError("Problem occurred: " + t, ErrorOutput.instance().calculateMessageSummary(t));
    }
  }

  /**
   * Both class names must resolve with the design-time loader; the data context is passed to the
   * generator by its resolved fully qualified name.
   */
  private void generateEditGrid()
  {
    try
    {
      Class dataContextClass = CCClassResolver.resolveClass(getOwningDataContextClassName(),
          m_projectInfo.getCurrentDesignTimeClassLoader(), ENUMCallerType.APPLICATIONFRAMEWORK);
      Class entityClass = CCClassResolver.resolveClass(getEntityClassName(),
          m_projectInfo.getCurrentDesignTimeClassLoader(), ENUMCallerType.APPLICATIONFRAMEWORK);

      m_generateEditGridInfo.put("paramInDataContext", dataContextClass.getName());
      m_generateEditGridInfo.put("paramPropertyNameInDataContext", getOwningDataContextPropertyName());
      m_generateEditGridInfo.put("paramPackageBaseView", m_packageView);
      m_generateEditGridInfo.put("paramPackageBase", m_packageLogic);

      String contentToGenerate = ValueManager.encodeComplexValue(m_generateEditGridInfo);
      EditorGenerator eg = new EditorGenerator(entityClass, m_directoryGeneration, true, contentToGenerate, null);
      eg.setModeOverride(m_flagOverwrite);
      eg.generate();
      outputProtocol(eg);

      if (m_ccToolSet != null)
      {
        m_ccToolSet.refreshProject(false);
      }
    }
    catch (Throwable t)
    {
      AppLog.L.log(LL_INF, "Problem occurred: " + t, t);
      Statusbar.outputError("Problem occurred: " + t, ErrorOutput.instance().calculateMessageSummary(t));
    }
  }

  /**
   * ERR items are shown as errors and INF items as messages, and items at other levels are
   * ignored. A single ERR item is enough to end with the summary error instead of the success
   * message.
   */
  private void outputProtocol(EditorGenerator eg)
  {
    List<EditorGenerator.ProtocolItem> pis = eg.getProtocol();
    boolean withError = false;
    for (EditorGenerator.ProtocolItem pi : pis)
    {
      if (pi.getLevel() == LL_ERR)
      {
        Statusbar.outputError(pi.getMessage(), getStackstraceString(pi.getException()));
        withError = true;
      }
      if (pi.getLevel() == LL_INF)
      {
        Statusbar.outputMessage(pi.getMessage(), getStackstraceString(pi.getException()));
      }
    }
    if (withError)
    {
      Statusbar.outputError("Problems occurred during generation");
    }
    else
    {
      Statusbar.outputSuccess("Generation was executed.");
    }
    // Immediate display is switched on only for this request; the Runnable switches it off after
    // the render response phase.
    Statusbar.setImmediatelyShowAllMessages(true);

    PhaseManager.runAfterRenderResponsePhase(new Runnable()
    {
      @Override
      public void run()
      {
        Statusbar.setImmediatelyShowAllMessages(false);
      }
    });

  }

  /**
   * Lets protocol items without an exception pass null as the detail text.
   */
  private String getStackstraceString(Throwable exception)
  {
    if (exception == null)
      return null;
    return ValueManager.getStackstraceString(exception);
  }

  /**
   * The list is cleared first, so a null name or a failure leaves an empty grid. A failed entity
   * lookup only leaves the DOFW column information out. Properties are sorted before the rows are
   * added, and default packages are proposed only after the class resolved.
   */
  public void refreshClass()
  {
    m_properties.getItems().clear();
    if (getEntityClassName() != null)
    {
      try
      {
        Class c = CCClassResolver.resolveClass(getEntityClassName(),
            m_projectInfo.getCurrentDesignTimeClassLoader(), ENUMCallerType.APPLICATIONFRAMEWORK);
        DOFWEntity entity = null;
        try
        {
          entity = DOFWRepository.getEntity(c);
        }
        catch (Throwable t)
        {
          // ignored: entity stays null
        }

        List<PropertyIntrospectionInfo> piis = BeanIntrospector.readPropertiesAsList(c);
        Collections.sort(piis);
        for (PropertyIntrospectionInfo pii : piis)
        {
          PropertiesItem pi = new PropertiesItem(pii);
          m_properties.getItems().add(pi);
          // Per-property DOFW lookups are made only when the class itself is a known entity.
          if (entity != null)
          {
            DOFWProperty dofwProperty = DOFWRepository.getProperty(c, pii.getPropertyName());
            if (dofwProperty != null)
            {
              pi.i_dofwProperty = dofwProperty;
            }
          }
        }

        proposeDefaultPackages(c);
      }
      catch (Throwable t)
      {
        Statusbar.outputError("Problem occurred: " + t, ErrorOutput.instance().calculateMessageSummary(t));
      }
    }
  }

  /**
   * Both fields get the same proposed base package unless the user has touched them.
   */
  private void proposeDefaultPackages(Class entityClass)
  {
    if (!m_packageLogicTouched)
    {
      m_packageLogic = EditorGenerator.findDDefaultBasePackageForClass(entityClass);
    }
    if (!m_packageViewTouched)
    {
      m_packageView = EditorGenerator.findDDefaultBasePackageForClass(entityClass);
    }
  }

  /**
   * When an entity class is set, the selector opens at its source file, for example "a.b.Customer"
   * gives "<source dir>/a/b/Customer.java". This is done even when propertyName is the owning data
   * context class.
   */
  private void openEntityClassNameValueHelp(final String propertyName)
  {
    try
    {
      File baseDir = new File(m_projectInfo.getJavasourcedirectory());
      File classFile = null;
      if (getEntityClassName() != null)
      {
        String fileName = m_projectInfo.getJavasourcedirectory() + "/"
            + getEntityClassName().replace(".", "/") + ".java";
        fileName = ValueManager.encodeIntoValidFileName(fileName, false);
        classFile = new File(fileName);
      }
      CCServerFileSelector ui = new CCServerFileSelector();
      ui.prepare(new File[] { baseDir }, classFile, false, new CCServerFileSelector.IListener()
      {

        @Override
        public void reactOnFileSelection(File file)
        {
          setClassNameByFile(file, propertyName);
          closePopup(ui);
        }
      });
      ModelessPopup p = openModelessPopup(ui, "", 400, 600, new DefaultModelessPopupListener(this, ui));
      p.setUndecorated(true);
      p.setCloseonclickoutside(true);
    }
    catch (Throwable t)
    {
      Statusbar.outputError("Problem occurred: " + t, ErrorOutput.instance().calculateMessageSummary(t));
    }
  }

  /**
   * Only .java files are accepted. "a/b/Customer.java" becomes "a/b/Customer" and then
   * "a.b.Customer". That name is written to the named property, and the entity grid is rebuilt
   * even when the property is not the entity class name.
   */
  protected void setClassNameByFile(File file, String propertyName)
  {
    if (!file.getName().endsWith(".java"))
    {
      Statusbar.outputError("Please select a .java file.");
      return;
    }

    String part = calculateRelativeFileName(file);
    part = part.substring(0, part.length() - ".java".length());
    part = part.replace("/", ".");

    PojoManager.setPropertyValue(this, propertyName, part);

    refreshClass();

  }

  /**
   * Both paths are encoded the same way before the prefix test. A file outside the source
   * directory raises an Error rather than returning a path.
   */
  private String calculateRelativeFileName(File file)
  {
    String fileNameDir = ValueManager.encodeIntoValidFileName(m_projectInfo.getJavasourcedirectory(), true);
    String fileNameFile = ValueManager.encodeIntoValidFileName(file.getAbsolutePath(), false);
    if (fileNameFile.startsWith(fileNameDir) == false)
    {
      throw new Error("The selected file is not part of the project's source directory.");
    }
    // path of the file relative to the source directory
    return fileNameFile.substring(fileNameDir.length());
  }

  /**
   * The payload is chosen by the suffix of the current page name. Any other page, or any failure
   * such as a missing tool set, yields null.
   */
  private String calculateDragsend(PropertyIntrospectionInfo pii)
  {
    try
    {
      if (m_ccToolSet.getCurrentPage().endsWith("Detail.xml"))
      {
        return calculateDragsendDetail(pii);
      }
      else if (m_ccToolSet.getCurrentPage().endsWith("List.xml"))
      {
        return calculateDragsendList(pii);
      }
      else if (m_ccToolSet.getCurrentPage().endsWith("BeanGrid.xml"))
      {
        return calculateDragsendBeanGrid(pii);
      }
    }
    catch (Throwable e)
    {
      // fail silently
    }
    return null;
  }

  /**
   * For entity class Customer and property name, the binding is
   * "#{d.CustomerDetailUI.adapters.name}", placed on a t:field control. The result encodes
   * key/value pairs: the tag name and the marshalled control.
   */
  private String calculateDragsendDetail(PropertyIntrospectionInfo pii) throws Exception
  {
    Class c = CCClassResolver.resolveClass(getEntityClassName(),
        m_projectInfo.getCurrentDesignTimeClassLoader(), ENUMCallerType.APPLICATIONFRAMEWORK);

    String expression = "#{d."
        + c.getSimpleName() + "DetailUI.adapters." + pii.getPropertyName() + "}";

    ReposControlInfo rci = new ReposControlInfo();
    rci.setTagName("t:field");
    ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
    rai.setName(ICCComponentProperties.ATT_ADAPTERBINDING);
    rai.setValue(expression);
    rci.getAttributes().add(rai);
    return ValueManager.encodeComplexValue(new String[] { "cceditor_control", rci.getTagName(),
        "cceditor_control.content", ReposUtils.marshalReposControlInfo(rci) });
  }

  /**
   * Builds a ConfigurationColumn page bean config. For property name, the parameters are
   * "propertyName:name;title:name".
   */
  private String calculateDragsendList(PropertyIntrospectionInfo pii) throws Exception
  {

    ReposControlInfo rci = new ReposControlInfo();
    rci.setTagName("t:pagebeanconfig");
    ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
    rai.setName(ICCComponentProperties.ATT_configtype);
    rai.setValue("ConfigurationColumn");
    rci.getAttributes().add(rai);
    ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
    rai1.setName(ICCComponentProperties.ATT_configparams);
    rai1.setValue("propertyName:" + pii.getPropertyName() + ";title:" + pii.getPropertyName());
    rci.getAttributes().add(rai1);
    return ValueManager.encodeComplexValue(new String[] { "cceditor_control", rci.getTagName(),
        "cceditor_control.content", ReposUtils.marshalReposControlInfo(rci) });
  }

  /**
   * Builds a t:gridcol titled with the property name. Its child t:field uses the relative binding
   * ".{adapters.name}".
   */
  private String calculateDragsendBeanGrid(PropertyIntrospectionInfo pii) throws Exception
  {

    ReposControlInfo rci = new ReposControlInfo();
    rci.setTagName("t:gridcol");
    ReposControlAttributeInfo rai = new ReposControlAttributeInfo();
    rai.setName(ICCComponentProperties.ATT_text);
    rai.setValue(pii.getPropertyName());
    rci.getAttributes().add(rai);
    ReposControlInfo fieldControl = new ReposControlInfo();
    fieldControl.setTagName("t:field");
    ReposControlAttributeInfo rai1 = new ReposControlAttributeInfo();
    rai1.setName(ICCComponentProperties.ATT_ADAPTERBINDING);
    rai1.setValue(".{adapters." + pii.getPropertyName() + "}");
    fieldControl.getAttributes().add(rai1);
    rci.getChildControls().add(fieldControl);
    return ValueManager.encodeComplexValue(new String[] { "cceditor_control", rci.getTagName(),
        "cceditor_control.content", ReposUtils.marshalReposControlInfo(rci) });
  }

  /**
   * The checks run in a fixed order, and only the first empty value is reported.
   */
  private void checkBasicInput()
  {
    if (ValueManager.isEmpty(getEntityClassName()))
    {
      throw new Error("Entity class not defined.");
    }
    if (ValueManager.isEmpty(m_packageLogic))
    {
      throw new Error("Logic package not defined.");
    }
    if (ValueManager.isEmpty(m_packageView))
    {
      throw new Error("View package not defined.");
    }
    if (ValueManager.isEmpty(m_directoryGeneration))
    {
      throw new Error("Generation directory not defined.");
    }
  }

  /**
   * Needed only by the edit-grid action; both values feed the generator's data-context parameters.
   */
  private void checkEditGridInput()
  {
    if (ValueManager.isEmpty(getOwningDataContextClassName()))
    {
      throw new Error("Owning data context class name not defined.");
    }
    if (ValueManager.isEmpty(m_owningDataContextPropertyName))
    {
      throw new Error("Owning data context property name not defined.");
    }
  }
}
