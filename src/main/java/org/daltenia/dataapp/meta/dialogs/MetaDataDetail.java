package org.daltenia.dataapp.meta.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccaddons.pbc.text.CCShowText;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.BCIGeneratorALL;
import org.daltenia.dataapp.logic.beancreation.meta.BCIDataType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReference;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.validation.ValidationQuery;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.dialogs.generated.MetaDataDetail_GENERATED;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.util.PageParseForPropertiesUtil;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.beancreation.BCIPluginLogic;
import org.daltenia.editor.tools.DMSGProjectRefreshed;
import org.daltenia.editor.tools.ICCToolSet;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.defaultscreens.BlockerInfo;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.defaultscreens.YESNOPopup;
import org.daltenia.jsfserver.elements.ApplicationErrorInfo;
import org.daltenia.jsfserver.elements.ApplicationErrorInfoDuringSet;
import org.daltenia.jsfserver.elements.componentnodes.MENUITEMNode;
import org.daltenia.jsfserver.elements.impl.DYNAMICCONTENTBinding;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;
import org.daltenia.jsfserver.messages.DialogMessageBus;
import org.daltenia.jsfserver.messages.IDialogMessageBusListener;
import org.daltenia.jsfserver.polling.LongPollingMgr;
import org.daltenia.jsfserver.polling.websocket.DefaultLongPollingWebSocket;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.IErrorAware;
import org.daltenia.jsfserver.util.valuemgmt.IActionListenerDelegation;
import org.daltenia.util.valuemgmt.ValueManager;
import org.daltenia.workplace.IWorkpageAwarePageBean;
import org.daltenia.workplace.IWorkpageDispatcher;
import org.daltenia.workplace.WorkpageDefaultLifecycleListener;
import org.daltenia.workplace.WorkpageStartInfo;

/**
 * Workpage bean for editing meta data. It keeps one validation query per tab for the error icons.
 * A background thread watches for outside file changes, and the bean follows toolset refreshes of
 * the same project.
 */
public class MetaDataDetail
  extends MetaDataDetail_GENERATED
  implements IErrorAware, IWorkpageAwarePageBean
{

  // referenced objects
  IWorkpageDispatcher                  m_dispatcher;
  ICCToolSet                           m_toolSet;
  ProjectInfo                          m_projectInfo;

  // validation queries
  ValidationQuery                      m_vqGeneral                 = new ValidationQuery();
  ValidationQuery                      m_vqEntities                = new ValidationQuery();
  ValidationQuery                      m_vqReferences              = new ValidationQuery();
  ValidationQuery                      m_vqDataTypes               = new ValidationQuery();

  // imported meta data versions
  Map<String, BCIMetaData>             m_importedMetaData          = new HashMap();
  DYNAMICCONTENTBinding                m_menuImportedMetaDataContent = new DYNAMICCONTENTBinding();

  // observer thread variables
  FileObserverThread                   m_fileObserverThread;
  /**
   * Last change timestamp already reported, so one outside change wakes the client only once.
   */
  long                                 m_lastFileObserverTimeStamp = 0;
  DefaultLongPollingWebSocket          m_observerLongPolling;
  IDialogMessageBusListener            m_messageBusListener;
  /**
   * Set while the reload popup is open, so further observer triggers are dropped instead of
   * stacking popups.
   */
  boolean                              m_rereadProcessingActive    = false;

  /**
   * Polls every 2 s until i_stopped is set. A positive timestamp that differs from the last
   * reported one wakes the observer connection.
   */
  class FileObserverThread
    extends Thread
  {
    volatile boolean i_stopped = false;

    @Override
    public void run()
    {
      while (!i_stopped)
      {
        try
        {
          // Interruption is ignored; only i_stopped ends the loop.
          Thread.sleep(2000);
        }
        catch (Throwable e)
        {

        }
        // Checked again after sleeping, so a stop during the sleep causes no wakeup.
        if (i_stopped)
          return;
        long lastFileObserverTimeStamp = checkIfFileWasChangedFromOutside();
        // A timestamp of 0 or less counts as no change.
        if (checkIfFileWasChangedFromOutside() > 0 && m_lastFileObserverTimeStamp != lastFileObserverTimeStamp)
        {
          m_lastFileObserverTimeStamp = lastFileObserverTimeStamp;
          AppLog.L.log(AppLog.LL_INF, "File observer: detected change from outside");
          // Notifies the client listening on the observer URL.
          DefaultLongPollingWebSocket observerLongPolling = m_observerLongPolling;
          if (observerLongPolling != null)
            observerLongPolling.wakeup(true);
        }
      }
    }
  }

  public MetaDataDetail()
  {
    // This dialog offers no cancel action.
    getFrame().setWithCancel(false);

    //if we have a refresh from toolset, we check if we can update our renderings

    DialogMessageBus.instance().addListener(m_messageBusListener = new IDialogMessageBusListener()
    {

      public void reactOnMessage(
          Object o)
      {
        // The bus delivers all messages, so only project refreshes for this bean's project are
        // handled.
        if (o instanceof DMSGProjectRefreshed)
        {
          if (checkIfMessageIsRelevant(o))
          {
            //the toolset tells us that a relevant refresh should be done, so we can perform this action here
            reactOnRefreshFromToolset(((DMSGProjectRefreshed) o).getProjectInfo());
          }
        }
      }

      public boolean checkIfMessageIsRelevant(
          Object o)
      {
        if (o instanceof DMSGProjectRefreshed)
        {
          DMSGProjectRefreshed m = (DMSGProjectRefreshed) o;
          // Until prepareProjectInfo has run, no refresh is treated as relevant.
          if (m.getProjectInfo() == null || m_projectInfo == null)
            return false;
          if (ValueManager.checkIfStringsAreEqual(m.getProjectInfo().getName(), m_projectInfo.getName()))
            return true;
        }
        return false;
      }

    });
  }

  /**
   * The message bus outlives the dialog, so the dialog leaves it when destroyed.
   */
  @Override
  public void destroy()
  {
    super.destroy();
    DialogMessageBus.instance().removeListener(m_messageBusListener);
  }

  /**
   * We store the workpage dispatcher here to be able to close the workpage.
   */
  @Override
  public void setWorkpageDispatcher(
      IWorkpageDispatcher dispatcher)
  {
    m_dispatcher = dispatcher;
    m_dispatcher.getWorkpage().addLifecycleListener(new WorkpageDefaultLifecycleListener()
    {
      @Override
      public boolean close()
      {
        // Unsaved changes veto the close. Only Yes closes the workpage, through the forced path
        // that skips this check.
        if (getDataContext().checkIfContentWasChanged())
        {
          YESNOPopup.createInstance("", "The meta data was changed - and not yet saved. Do you really want to close the current dialog?",
              new YESNOPopup.IYesNoListener()
              {

                @Override
                public void reactOnYes()
                {
                  m_dispatcher.getWorkpageContainer().closeWorkpageForced(m_dispatcher.getWorkpage());
                }

                @Override
                public void reactOnNo()
                {

                }
              });
          return false;
        }
        else
          return true;
      }

      public void closeForced()
      {
        super.closeForced();
        // Ends the polling thread and unregisters the connection; otherwise both outlive the
        // closed workpage.
        stopFileObserverThread();
      }

    });
  }

  /**
   * We get the project info from the toolset to have it available for code generation
   */
  public void prepareProjectInfo(
      ProjectInfo projectInfo)
  {
    m_projectInfo = projectInfo;
  }

  /**
   * We get the toolset to refresh the project after code generation
   */
  public void prepareToolSet(
      ICCToolSet toolSet)
  {
    m_toolSet = toolSet;
  }

  /**
   * We start the file observer thread
   */
  @Override
  protected void prepareWithNewBean()
  {
    // Safe to call repeatedly; an already running observer is kept.
    startFileObserverThread();
  }

  @Override
  public void prepare(
      ENUMEditMode editMode,
      DCDataContext<?> dataContext,
      DOMetaData bean)
  {
    // Each tab's error icon shows only issues matched by its query. Both the design-time classes
    // and the data-object classes are registered for each tab.
    super.prepare(editMode, dataContext, bean);

    // create validation queries
    Set<String> generalProperties = PageParseForPropertiesUtil.instance().parsePageForAdapters(getPageName(), "TAB_GENERAL");
    m_vqGeneral.addBeanProperties(bean, generalProperties);
    m_vqEntities.addBeanClass(BCIMetaData.class);
    m_vqDataTypes.addBeanClass(BCIDataType.class);
    m_vqReferences.addBeanClass(BCIPropertyReference.class);
    m_vqEntities.addBeanClass(DOMetaDataEntity.class);
    m_vqDataTypes.addBeanClass(DOMetaDataDataType.class);
    m_vqReferences.addBeanClass(DOMetaDataPropertyReference.class);

    //check imported meta data versions - as long as project info is not available, this will not work...
    renderImportedMetaDataMenu();

    //generate fresh project (if in new and without sub meta data)
    generateFreshProject();

    // Also reached when reloading; the null check prevents a second thread.
    startFileObserverThread();
  }

  /**
   * We offer the option to re-generate the code
   */
  public void onGenerateAction(
      ActionEvent event)
  {
    // If validation fails, generation is skipped, but the project refresh and class loader reload
    // below still run.
    generate();
    m_toolSet.refreshProject();
    m_toolSet.reloadProjectClassLoader("MetaDataDetail.onGenerateAction");
  }

  /**
   * We deploy only (without compiling) and reload the webapp
   */
  public void onDeployAction(
      ActionEvent event)
  {
    m_toolSet.refreshProject();
    m_toolSet.reloadProjectClassLoader("MetaDataDetail.onDeployAction");
    m_toolSet.redeployAndReloadWebapp();
  }

  /**
   * We generate all artifacts, run a clean install build and sync the IDE
   */
  public void onDeliverAction(
      ActionEvent event)
  {
    DCMetaData dc = getDataContext();
    // Unlike generate(), this path neither saves nor validates before writing artifacts.
    BCIMetaData md = dc.toBCIMetaData(true);

    // we generate all artifacts

    BlockerInfo.sendProgressToClient("Generating artifacts...", -1, "Generating artifacts...");
    BCIGeneratorALL.instance().generateAll(md, md.getId(), m_projectInfo.getProjectdirectory());

    // then we compile as maven build with clean and install

    BlockerInfo.sendProgressToClient("Building...", -1, "Building...");
    // Full clean install, whereas generate() only runs package.
    runMavenBuild(new String[]
    { "clean", "install" });

    // finally we sync the IDE

    BCIGeneratorALL.instance().syncIDE(m_projectInfo.getProjectdirectory());
  }

  /**
   * We start the diagrammer
   */
  public void onStartDiagram(
      ActionEvent event)
  {
    //transfer data first
    DCMetaData dc = getDataContext();
    dc.toBCIMetaData(true);

    //run diagram
    BCIPluginLogic.instance().startMetaDataDiagram(m_projectInfo, m_toolSet, null);
  }

  /**
   * We report the problem
   */
  public void onApplicationError(
      ApplicationErrorInfo aei)
  {
    Statusbar.outputError("Problem: " + aei.getException());
  }

  /**
   * Generic handling of set problem
   */
  public void onApplicationErrorDuringSet(
      ApplicationErrorInfoDuringSet aeids)
  {
    Statusbar.outputError("Problem: " + aeids.getException());
  }

  public String getErrorImageGeneralConfiguration()
  {
    ValidationResult vr = getCurrentValidationResult();
    // A null result or no matching info hides the tab's error icon.
    if (vr != null && vr.checkIfContainsInfo(m_vqGeneral))
    {
      return DataAppUtil.getErrorImage();
    }
    else
    {
      return null;
    }
  }

  public String getErrorImageEntities()
  {
    ValidationResult vr = getCurrentValidationResult();
    if (vr != null && vr.checkIfContainsInfo(m_vqEntities))
    {
      return DataAppUtil.getErrorImage();
    }
    else
    {
      return null;
    }
  }

  public String getErrorImageReferences()
  {
    ValidationResult vr = getCurrentValidationResult();
    if (vr != null && vr.checkIfContainsInfo(m_vqReferences))
    {
      return DataAppUtil.getErrorImage();
    }
    else
    {
      return null;
    }
  }

  public String getErrorImageDataTypes()
  {
    ValidationResult vr = getCurrentValidationResult();
    if (vr != null && vr.checkIfContainsInfo(m_vqDataTypes))
    {
      return DataAppUtil.getErrorImage();
    }
    else
    {
      return null;
    }
  }

  public DYNAMICCONTENTBinding getMenuImportedMetaDataContent()
  {
    return m_menuImportedMetaDataContent;
  }

  //
  // File observer functionality
  //
  public long checkIfFileWasChangedFromOutside()
  {
    // Returns the change timestamp; values of 0 or less mean unchanged.
    return getController().checkIfFileWasChangedFromOutside();
  }

  /**
   * File observer REST / websocket URL
   */
  public String getObserverURL()
  {
    // The connection exists only while the observer is running; it is null before start and after
    // stop.
    return m_observerLongPolling.getURL();
  }

  /**
   * We react on a trigger that the file was changed from outside of this toolset
   */
  public void onObserverAction(
      ActionEvent event)
  {
    // The flag is cleared in both answers, so the next trigger can show the popup again.
    if (m_rereadProcessingActive)
      return;
    m_rereadProcessingActive = true;
    YESNOPopup.createInstance("", "File was updated outside of this toolset. Do you want to reload the content?", new YESNOPopup.IYesNoListener()
    {

      public void reactOnYes()
      {
        m_rereadProcessingActive = false;
        reloadCurrentContent();
        Statusbar.outputSuccess("Reload was performed.");
      }

      public void reactOnNo()
      {
        m_rereadProcessingActive = false;
      }
    });
  }

  /**
   * We re-read the current content
   */
  private void reloadCurrentContent()
  {
    // For example, project directory /p gives /p/.ccEclipseSynch.
    String refreshTriggerFileName = m_projectInfo.getProjectdirectory() + "/" + "." + "ccEclipseSynch";

    //we re-load the meta data with its sub meta data

    BCIMetaData md = BCIUtil.instance().readMetaDataWithSubMetaDataDesignTime(m_projectInfo);

    String fileName = m_projectInfo.getPropertyfilesdirectory() + "/" + "ccda_metadata.xml";
    fileName = ValueManager.encodeIntoValidFileName(fileName, false);

    // The content is rebuilt from files, so unsaved edits in the dialog are replaced.
    DCMetaData dc = new DCMetaData(md, fileName, refreshTriggerFileName);

    //we prepare the dialog again - the old controller first releases its lock on the meta data
    getController().destroy();
    prepare(ENUMEditMode.EDIT, dc, dc.getHomeObject());
  }

  /**
   * We render the menu for the imported meta data
   */
  private void renderImportedMetaDataMenu()
  {
    try
    {
      // Cleared first so ids from an earlier render never remain. With no project info, the map
      // stays empty and the menu nodes are left as they were.
      m_importedMetaData.clear();

      //we might not be filled - so we exit early
      if (m_projectInfo == null)
        return;

      // we read the data - maybe there are some changes from the java libraries

      List<BCIMetaData> childMDs = findChildMetaDataFromClassLoader();

      // we render the nodes and register them in a map

      List<ROWDYNAMICCONTENTBinding.ComponentNode> nodes = new ArrayList();
      for (BCIMetaData md : childMDs)
      {
        // Copied into a local so the listener can capture it; the meta data is looked up by id
        // when clicked.
        String mdId = md.getId();
        // With duplicate ids, the later entry wins, and every item with that id opens it.
        m_importedMetaData.put(md.getId(), md);
        MENUITEMNode menuItem = new MENUITEMNode().setText(md.getId()).bindActionListener(new IActionListenerDelegation()
        {
          public void onAction(
              ActionEvent event)
          {
            openImportedMetaData(mdId);
          }
        });
        nodes.add(menuItem);
      }

      // we set the content nodes

      m_menuImportedMetaDataContent.setContentNodes(nodes);
    }
    catch (Throwable t)
    {
      // Only logged; the menu keeps its previous nodes.
      AppLog.L.log(AppLog.LL_INF, "Problem reading imported meta data versions", t);
    }
  }

  /**
   * We open a selected imported meta data - as read from the class loader
   */
  private void openImportedMetaData(
      String mdId)
  {
    BCIMetaData md = m_importedMetaData.get(mdId);

    //we open a meta data detail window for the meta data read dynamically

    MetaDataDetail mdd = new MetaDataDetail();

    //we provide the project info and the toolset
    mdd.prepareProjectInfo(m_projectInfo);
    mdd.prepareToolSet(m_toolSet);

    //we put the meta data, prepare for display

    DCMetaData mdDataContext = new DCMetaData(md);
    // Read-only view. Preparing the new bean starts its own observer thread.
    mdd.prepare(ENUMEditMode.DISPLAY, mdDataContext, md);

    //we open it in a workpage in the content area

    WorkpageStartInfo wpsi = new WorkpageStartInfo();
    wpsi.setPageBeanName("MetaDataDetail");
    wpsi.setText("Meta data - " + md.getId());
    // One workpage id per meta data id, e.g. id orders gives MetaDataDetail_orders.
    wpsi.setId("MetaDataDetail_" + md.getId());

    //marks that the meta data was read from the class loader
    wpsi.setParam("METADATAID_BYCLASSLOADER", mdId);

    m_toolSet.openDialogInContentArea(wpsi, mdd);
  }

  /**
   * We run a maven build with the given goals
   */
  private void runMavenBuild(
      String[] goals)
  {
    // Returns the console output; success is recognised only by Maven's BUILD SUCCESS line.
    String consoleResult = BCIPluginLogic.instance().buildProject(m_toolSet, m_projectInfo, goals, true, true,
        HttpSessionAccess.getCurrentDialogSession());

    // we check the result
    if (consoleResult.contains("BUILD SUCCESS"))
    {
      Statusbar.outputSuccess("Generation was executed successfully.");
      // The project is refreshed only after a successful build.
      m_toolSet.refreshProject(false);
    }
    else
    {
      Statusbar.outputError("Problem occurrred during generation. Please check log.");
    }
    // Console output is shown whether the build succeeded or failed.
    CCShowText.openPopupInstance(this, "Console output", consoleResult, true);
  }

  /**
   * We react on a project refresh from the toolset: sub meta data and the imported meta data menu are
   * updated
   */
  private void reactOnRefreshFromToolset(
      ProjectInfo projectInfo)
  {
    // Runs after the new project info is stored, so sub meta data is read through the current
    // project's class loader.
    prepareProjectInfo(projectInfo);
    refreshSubMetaData();
    renderImportedMetaDataMenu();
  }

  private void refreshSubMetaData()
  {
    try
    {
      // we read the data - maybe there are some changes from the java libraries

      List<BCIMetaData> childMDs = findChildMetaDataFromClassLoader();
      DCMetaData dc = getDataContext();
      dc.refreshChildDataContexts(childMDs);
    }
    catch (Throwable t)
    {
      AppLog.L.log(AppLog.LL_INF, "Problem refreshing sub meta data", t);
    }

  }

  private List<BCIMetaData> findChildMetaDataFromClassLoader()
  {
    // Children are looked up by the current bean's id.
    return BCIUtil.instance().findChildMeta(m_projectInfo.getCurrentDesignTimeIndependentClassLoader(), getBean().getId());
  }

  /**
   * We do code generation
   */
  private void generate()
  {
    // Saves first; any validation info aborts before artifacts are written.
    ValidationResult r = save(true);
    if (r.checkIfContainsInfo())
      return;
    DCMetaData dc = getDataContext();
    BCIMetaData md = dc.toBCIMetaData(true);

    BlockerInfo.sendProgressToClient("Generating artifacts...");
    BCIGeneratorALL.instance().generateAll(md, md.getId(), m_projectInfo.getProjectdirectory());

    BlockerInfo.sendProgressToClient("Building project...");
    runMavenBuild(new String[]
    { "package" });

    //sync
    BCIGeneratorALL.instance().syncIDE(m_projectInfo.getProjectdirectory());
  }

  /**
   * If the project was newly created and has no sub meta data, we generate code.
   */
  private void generateFreshProject()
  {
    try
    {
      DCMetaData dc = getDataContext();
      BCIMetaData md = (BCIMetaData) dc.getHomeObject();
      // Failures here are logged and shown but do not interrupt prepare.
      if (getEditMode() == ENUMEditMode.NEW && md.getSubMetaData().size() == 0)
        generate();
    }
    catch (Throwable t)
    {
      AppLog.L.log(AppLog.LL_INF, "Problem generating fresh project", t);
      Statusbar.outputError("Problem generating fresh project: " + t.getMessage(), ValueManager.getStackstraceString(t));
    }
  }

  /**
   * We start the file system observer thread
   */
  private void startFileObserverThread()
  {
    // The null check keeps this idempotent.
    if (m_fileObserverThread == null)
    {
      m_fileObserverThread = new FileObserverThread();
      m_fileObserverThread.start();
      m_observerLongPolling = new DefaultLongPollingWebSocket();
      LongPollingMgr.add(m_observerLongPolling);
    }
  }

  /**
   * We stop the file system observer thread
   */
  private void stopFileObserverThread()
  {
    if (m_fileObserverThread != null)
    {
      // The thread sees the flag within one 2 s sleep and exits; it is not joined.
      m_fileObserverThread.i_stopped = true;
      LongPollingMgr.remove(m_observerLongPolling);
      // Clearing both fields lets startFileObserverThread start a fresh observer later.
      m_fileObserverThread = null;
      m_observerLongPolling = null;
    }
  }

}
