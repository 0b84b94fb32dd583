/*
 * Shows the project's bean creation metadata as a tree and routes the tree's menu commands to
 * opening pages, an assistant popup, a metadata editor and a diagram. prepare(ProjectInfo) loads
 * the metadata and rebuilds the tree. prepare(ICCToolSet) supplies the tool set that opens pages
 * and dialogs, so both must have run before the actions work. Before each render, the tool set's
 * current page name is pushed into the tree when it differs from the last one sent; refresh and
 * renderProject clear that remembered name so it is sent again. The workplace actions set a URL
 * and fire a trigger for the page to react to.
 */
package org.daltenia.dataapp.view.beancreation;

import java.io.Serializable;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.IBCIConstants;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.dialogs.MetaDataDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.editor.tools.ICCToolSet;
import org.daltenia.editor.tools.IToolNotifyUpdateProject;
import org.daltenia.editor.tools.IToolUI2;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.defaultscreens.ModalPopup;
import org.daltenia.jsfserver.elements.util.DefaultModalPopupListener;
import org.daltenia.jsfserver.elements.util.Trigger;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.jsfserver.util.ENUMFileMode;
import org.daltenia.util.valuemgmt.ValueManager;
import org.daltenia.workplace.WorkpageStartInfo;

/**
 * Browser for the bean creation meta model
 */
@CCGenClass (expressionBase="#{d.BCIPluginMetaDataBrowser}")
public class BCIPluginMetaDataBrowser
    extends PageBeanComponent
    implements Serializable, IToolUI2, IToolNotifyUpdateProject, IBCIConstants
{

    //<editor-fold defaultstate="collapsed" desc="generated code: getRootExpressionUsedInPage">		
    public String getRootExpressionUsedInPage() {
        return "#{d.BCIPluginMetaDataBrowser}";
    }
    //</editor-fold>
    
    private BCIMetaData m_metaData;
    // Null when no project is set or no metadata was read; this decides whether the tree or the
    // info label is rendered.
    private BCIPluginMetaDataTree m_treeContent;
    private ProjectInfo m_projectInfo;
    private ICCToolSet m_ccToolSet;
    // Last page name pushed to the tree; null forces the next onBeforeRendering to push the
    // current page again.
    private String m_previousCurrentPage;
    
    // Maps menu command strings from the tree to actions using exact, case-sensitive matches.
    // Unknown commands are ignored, and because the strings differ, at most one branch runs per
    // call.
    public class MyEntityActionListener implements IEntityActionsListener {
        
        public void executeMenuCommand (String command, String entityId) {
            if ("DETAIL".equals(command)) {
                reactOnShowDetail (entityId);
            }
            if ("LIST".equals(command)) {
                reactOnShowList (entityId);
            }
            if ("LISTONECELL".equals(command)) {
                reactOnShowListOneCell (entityId);
            }
            if ("BEANGRID".equals(command)) {
                reactOnShowBeanGrid (entityId);
            }
            if ("ASSIST".equals(command)) {
                reactOnAssist (entityId);
            }
        }
        
        private void reactOnAssist (String entityId) {
            showAssistant (entityId);
        }
        
        public void reactOnShowDetail (String entityId) {
            showDetail (entityId);
        }
        
        public void reactOnShowList (String entityId) {
            showList (entityId);
        }
        
        public void reactOnShowBeanGrid (String entityId) {
            showBeanGrid (entityId);
        }
        
        public void reactOnShowListOneCell (String entityId) {
            showListOneCell (entityId);
        }
    }

    // Fired by both workplace actions after m_workplaceURL has been set.
    Trigger m_workplaceTrigger = new Trigger();
    
    // One listener instance is shared by the tree and the diagram, so commands from either come
    // back through executeMenuCommand.
    MyEntityActionListener m_entityActionListener = new MyEntityActionListener();
    
    // Rebuilds the tree immediately from the given project.
    public void prepare (ProjectInfo projectInfo) {
        m_projectInfo = projectInfo;
        renderProject();
    }

        public void notifyUpdate(ProjectInfo project) {
        }

    
    public void prepare (ICCToolSet ccToolSet) {
        m_ccToolSet = ccToolSet;
    }

    @Override
    public void onBeforeRendering() {
        super.onBeforeRendering(); 
        // The tree is only updated when the tool set's current page differs from the last one
        // sent, so repeated renders of the same page do nothing here.
        if (ValueManager.checkIfStringsAreEqual(m_previousCurrentPage, m_ccToolSet.getCurrentPage()) == false)
        {
            if(m_treeContent != null)
              m_treeContent.setCurrentPageName(m_ccToolSet.getCurrentPage());
            // The name is remembered even when there is no tree; renderProject resets it to null
            // when it builds a new tree, so the new tree still gets the page name.
            m_previousCurrentPage = m_ccToolSet.getCurrentPage();
        }                
    }
    
    public BCIPluginMetaDataTree getTreeContent() {
        return m_treeContent;
    }

    public boolean getRenderedTreeContent() {
        return m_treeContent != null;
    }
    
    public boolean getRenderedInfoLabel() {
        // The info label is shown exactly when the tree is not.
        return !getRenderedTreeContent();
    }
    
    String m_workplaceURL;

    public String getWorkplaceURL() {
        return m_workplaceURL;
    }

    public void setWorkplaceURL(String value) {
        m_workplaceURL = value;
    }

    public Trigger getWorkplaceTrigger() {
        return m_workplaceTrigger;
    }

    public void onWorkplaceAction(ActionEvent event) {
        // The address joins a fixed local server prefix, the project name and the workplace page;
        // firing the trigger lets the page react to the new URL.
        m_workplaceURL = "http://localhost:50000/" + m_projectInfo.getName() + "/org.daltenia.ccda_base.view.CCWorkplace.risc";
        m_workplaceTrigger.trigger();
    }
    
    public void onWorkplaceWithLogonAction(ActionEvent event) {
        // Same as the plain workplace action, but it points at the workplace page variant with
        // logon.
        m_workplaceURL = "http://localhost:50000/" + m_projectInfo.getName() + "/org.daltenia.ccda_base.view.CCWorkplaceOutest.risc";
        m_workplaceTrigger.trigger();
    }

    
    public void onRefreshAction (ActionEvent event) {
        refresh();
    }
    
    public void onStartMetaDataEditor (ActionEvent event)
    {
        startMetaDataEditor();
    }

    public void onDiagramAction (ActionEvent event)
    {
        startDiagram();
    }

    //=========================================================================================================
    // Start diagram
    //=========================================================================================================
    private void startDiagram () {
        BCIPluginLogic.instance().startMetaDataDiagram(m_projectInfo, m_ccToolSet, m_entityActionListener);
    }
    
    
    //=========================================================================================================
    // Start metadata editor
    //=========================================================================================================
    private void startMetaDataEditor () {
        // Without a tool set or a project, the editor is not opened and nothing is reported.
        if(m_ccToolSet == null)
            return;
        if(m_projectInfo == null)
            return;
        // Path of a sync trigger file in the project directory; it is passed to DCMetaData
        // alongside the metadata file path.
        String refreshTriggerFileName = m_projectInfo.getProjectdirectory() + "/" + ".ccEclipseSynch";
        refreshTriggerFileName = ValueManager.encodeIntoValidFileName(refreshTriggerFileName, false);    
        String projectMetaDataId = m_projectInfo.getName();
        // Metadata is read again here instead of reusing m_metaData, so the editor works on a
        // fresh read of the project.
        BCIMetaData md = BCIUtil.instance().readMetaDataWithSubMetaDataDesignTime(m_projectInfo);
        String fileName = m_projectInfo.getPropertyfilesdirectory() + "/" + "ccda_metadata.xml";
        fileName = ValueManager.encodeIntoValidFileName(fileName, false);
        DCMetaData dc = new DCMetaData(md, fileName, refreshTriggerFileName);
        MetaDataDetail mdd = new MetaDataDetail();
        mdd.prepareProjectInfo(m_projectInfo);
        mdd.prepareToolSet(m_ccToolSet);
        // Opens the editor in edit mode on the data context's home object.
        mdd.prepare(ENUMEditMode.EDIT, dc, dc.getHomeObject());
        WorkpageStartInfo wpsi = new WorkpageStartInfo();
        wpsi.setPageBeanName("MetaDataDetail");
        // The id includes the project name, so each project gets its own workpage id.
        wpsi.setId("MetaDataDetail/" + m_projectInfo.getName());
        wpsi.setText("Meta data - " + m_projectInfo.getName());
        wpsi.setDecorated(false);
        m_ccToolSet.openDialogInContentArea(wpsi, mdd);
    }
    
    //=========================================================================================================
    // Populate tree
    //=========================================================================================================
    
    private void refresh () {
        if(m_ccToolSet == null)
            return;
        // Clearing the remembered page makes the next render send the current page to the tree
        // again after the refresh.
        m_previousCurrentPage = null;
        m_ccToolSet.refreshProject(); // will cause a refresh of the project
    }
    
    private void renderProject () {
        // All state is cleared first, so a missing project or missing metadata leaves no tree and
        // the info label is shown.
        m_treeContent = null;
        m_metaData = null;
        m_previousCurrentPage = null;      
        if(m_projectInfo == null)
            return;
        String projectMetaDataId = m_projectInfo.getName();
        m_metaData = BCIUtil.instance().readMetaDataWithSubMetaDataDesignTime(m_projectInfo);
        if(m_metaData != null)
        {
            m_treeContent = new BCIPluginMetaDataTree();
            // The tree receives the design-time class loader and the shared action listener, so
            // its menu commands come back to MyEntityActionListener.
            m_treeContent.prepare(m_metaData, projectMetaDataId, m_projectInfo.getCurrentDesignTimeClassLoader(), m_entityActionListener);
        }        
    }
    
    //=========================================================================================================
    // other activities
    //=========================================================================================================
    
    private void showAssistant (String entityId) {
        BCIAssist ui = new BCIAssist();
        ui.prepare(m_projectInfo, m_metaData, null);
        ui.prepareForEntity(entityId);
        // The assistant popup is 800 by 1000 and is centered after it opens.
        ModalPopup popup = openModalPopup(ui, "Assistant", 800, 1000, new DefaultModalPopupListener(this, ui));
        popup.setLeftTopReferenceCentered();
    }
        
    private void showDetail (String entityId) {
        // Each show method asks BCIUtil for an entity's UI file path from the metadata and opens
        // it as a source file in the tool set; they differ only in which path calculation they
        // use.
        String pageName = BCIUtil.instance().calculateDetailUIXMLPath(m_metaData, entityId);
        m_ccToolSet.openPage(ENUMFileMode.SOURCES, pageName);
    }
    
    private void showList (String entityId) {
        String pageName = BCIUtil.instance().calculateListUIXMLPath(m_metaData, entityId);
        m_ccToolSet.openPage(ENUMFileMode.SOURCES, pageName);
    }
    
    private void showListOneCell (String entityId) {
        String pageName = BCIUtil.instance().calculateListOneCellUIXMLPath(m_metaData, entityId);
        m_ccToolSet.openPage(ENUMFileMode.SOURCES, pageName);
    }
    
    private void showBeanGrid (String entityId) {
        String pageName = BCIUtil.instance().calculateBeanGridXMLPath(m_metaData, entityId);
        m_ccToolSet.openPage(ENUMFileMode.SOURCES, pageName);
    }
}

// __LLM__Cma8OjAxMDozODFjNzg4Yy1iMDdmLTExZjAtODY1OS1iMTJkYzBhZTk3OTQ6OjAxMDpkNDEyNTY0Mi1jMmZmLTExZjAtOTljMS1iMDEyZDEyMGVjNDA=
