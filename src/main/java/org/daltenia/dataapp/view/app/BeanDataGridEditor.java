/*
 * Page bean that edits a list of beans of one class in a data grid surrounded by a list-editor
 * frame. prepare wires everything together: it resolves a list controller from edit mode, data
 * context and property name, builds the grid through an overridable factory, routes grid and frame
 * events back to this object or the caller's listener, and loads the rows. Page bean init data and
 * config items then shape the grid configuration. Saving validates through the controller and
 * either saves the data context or pushes the errors into the grid; validation messages from the
 * dialog message bus are shown the same way.
 */
package org.daltenia.dataapp.view.app;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.daltenia.ccaddons.pbc.datagridview2.CCDataGridView2;
import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumn;
import org.daltenia.ccaddons.pbc.datagridview2.IDGVColumnFilter;
import org.daltenia.ccaddons.pbc.datagridview2.PropertyFormatData;
import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.controller.app.IBeanDataGridListController;
import org.daltenia.dataapp.controller.app.IBeanListController;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.view.app.util.ConfigurationColumnEditor;
import org.daltenia.dataapp.view.app.util.DataGridEditor;
import org.daltenia.dataapp.view.messages.impl.MessageDataContextValidation;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.messages.DialogMessageBus;
import org.daltenia.jsfserver.messages.IDialogMessageBusListener;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.valuemgmt.PojoManager;

/**
 * Class allowing to define the grid editor as a page bean, so easy access via
 * JSP file.
 * 
 */
@CCGenClass (expressionBase="#{d.BeanDataGridEditor}")
@Deprecated
public class BeanDataGridEditor<BEANCLASS> 
  extends PageBeanComponent 
  implements Serializable 
{
  private static final long serialVersionUID = -892246716332409210L;
  
  ENUMEditMode m_editMode;
  
  // Result of the last validation. resetResult sets it to OK, and transferResult replaces it with
  // the grid's outcome.
  ENUMEditorStatus m_status;

  Class<BEANCLASS> m_beanClass;

  IBeanListController<BEANCLASS> m_listController;

  DataContext<?, ?> m_dataContext;

  DataGridEditor<BEANCLASS> m_grid;

  FrameListEditor m_frame = new FrameListEditor();

  private IListener m_listener;

  // Delete permission flag; isDeleteEnabled additionally requires a selected grid row.
  private boolean m_enabledDelete = true;
  
  // Filled from page bean init data and config items, then handed to the grid in
  // initializePageBeanConfigItems.
  BeanDataGridEditorConfiguration m_gridConfiguration = new BeanDataGridEditorConfiguration();

  /**
   * Constructor
   */
  public BeanDataGridEditor() {
    // Every message is accepted here; processMessage does the actual filtering, so only data
    // context validation messages change this editor.
    DialogMessageBus.instance().addListener(new IDialogMessageBusListener() {

      public void reactOnMessage(Object message) {
        processMessage(message);
      }

      @Override
      public boolean checkIfMessageIsRelevant(Object message) {
        return true;
      }
    });
  }

  public String getRootExpressionUsedInPage() {
    return "#{d.BeanDataGridEditor}";
  }

  /**
   * Prepare the bean for editing beans of indicated type.
   * 
   * @param dataContext
   *          a data context
   * @param beanClass
   *          class of the beans
   * @param listener
   *          a listener
   */
  public void prepare(ENUMEditMode editMode, DataContext<?,?> dataContext, Class<BEANCLASS> beanClass, String dataContextPropertyName, IListener listener) {
    m_editMode = editMode;
    m_beanClass = beanClass;
    m_dataContext = dataContext;
    m_listener = listener;
    // The controller supplies both the rows and the validation. The data context is cast to
    // DCDataContext, so other DataContext types fail at this point.
    m_listController = ControllerResolver.getBeanListController(m_editMode,(DCDataContext)m_dataContext, m_beanClass, dataContextPropertyName);
    // Goes through the overridable factory so that subclasses can supply their own DataGridEditor.
    m_grid = createBeanDataGridEditor(m_beanClass);
    m_grid.prepare((IBeanDataGridListController) m_listController, this,
        new CCDataGridView2.DefaultListener<BEANCLASS>() {

          public CCDataGridView2.GridItem createGridItem(BEANCLASS object) {
            return m_grid.createGridItem(object);
          }

          public void reactOnGridSelect(BEANCLASS object) {
            if (m_listener != null) {
              m_listener.itemSelected(object);
            }
          }
          
          // Column filters come from the caller's listener when one was given, and from the
          // default listener otherwise.
          public IDGVColumnFilter createColumnFilter(ConfigurationColumn cc, PropertyFormatData format) {
            if (m_listener != null) {
              return m_listener.createColumnFilter(cc, format);
            }
            return super.createColumnFilter(cc, format);
          }

        
        });
    m_grid.setShowDeleteInRow(true);

    // The frame forwards new, delete and selection queries back to this editor and the grid.
    m_frame.prepare(m_grid.getGrid(), new FrameListEditor.IListener() {

      public void reactOnNew() {
        createNewItem();
      }

      public void reactOnEditColumns() {

      }

      public void reactOnOpenExports() {
        
      }

      public boolean isDeleteEnabled() {
        return BeanDataGridEditor.this.isDeleteEnabled();
      }

      public void reactOnDelete() {
        deleteSelectedItems();
      }

      public boolean checkIfItemIsSelected() {
        return m_grid.getSelectedObject() != null;
      }

      public ENUMEditorStatus getListStatus() {
        return null;
      }

    }, editMode );
    m_frame.setVisibleDelete(true);
    
    // Rows are read last, once the controller and the grid both exist.
    updateGridData();
  }

  public void initializePageBean(Map<String, String> initData) {
    super.initializePageBean(initData);
    // Without init data the configuration and the frame keep their defaults.
    if (initData != null) {
      PojoManager.transferStringMapDataIntoPojo(initData, m_gridConfiguration, false);
      m_frame.initializePageBean(initData);
    }
  }

  // Matching columns are appended to those already configured, not replaced. m_grid is only set in
  // prepare, so prepare must run before this method.
  public void initializePageBeanConfigItems(List<PageBeanConfigItem> configItems) {
    super.initializePageBeanConfigItems(configItems);
    for (PageBeanConfigItem ci : configItems) {
      if (ConfigurationColumn.class.getSimpleName().equals(ci.getType()) == true) {
        ConfigurationColumnEditor cc = (ConfigurationColumnEditor) PojoManager 
            .createPojoFromStringMapData(ConfigurationColumnEditor.class, ci.getParams(), false);
        m_gridConfiguration.getColumns().add(cc);
      }
    }
    m_grid.refreshConfiguration(m_gridConfiguration);
  }
  
  public void onBeforeRendering() {
  }

  // Like disableDelete, this needs the grid created by prepare.
  public void enableDelete() {
    m_enabledDelete = true;
    m_grid.setEnabledDelete(m_enabledDelete);
  }

  public void disableDelete() {
    m_enabledDelete = false;
    m_grid.setEnabledDelete(m_enabledDelete);
  }

  // For example, with deletion enabled but no row selected, this returns false.
  public boolean isDeleteEnabled() {
    return m_enabledDelete && m_grid.getGrid().isItemSelected();
  }

  public void deleteSelectedItems() {
    m_grid.deleteSelectedItems();
  }

  public DataGridEditor<BEANCLASS> getGrid() {
    return m_grid;
  }

  /**
   * Frame generation.
   * 
   * @return frame object
   */
  public FrameListEditor getFrame() {
    return m_frame;
  }

  public IBeanListController<BEANCLASS> getListController() {
    return m_listController;
  }

  public DataGridEditor<BEANCLASS> createBeanDataGridEditor(Class<BEANCLASS> beanClass) {
    return new DataGridEditor<BEANCLASS>(beanClass);
  }

  public void onSave(ActionEvent e) {
    save(true);
  }

  public void updateGridData() {
    m_grid.refreshData(m_listController.readBeans());
  }

  // Earlier errors are cleared first. When validation fails, the data context is not saved and the
  // errors go into the grid; skipping validation always saves.
  public void save(boolean executeValidation) {
    resetResult();
    if (executeValidation) {
      ValidationResult result = new ValidationResult();
      m_listController.validate(result);
      if (result.isValid()) {
        m_dataContext.save();
      } else {
        m_status = m_grid.transferResult(result);
      }
    } else {
      m_dataContext.save();
    }
  }

  protected DataContext<?, ?> getDataContext() {
    return m_dataContext;
  }

  protected void resetResult() {
    m_status = ENUMEditorStatus.OK;
    m_grid.resetResult();
  }

  protected void transferResult(ValidationResult result) {
    m_status = m_grid.transferResult(result);
  }

 
  // Only validation messages whose data context
  // DataAppUtil.checkIfDataContextIsContainedInDataContext matches against this editor's context
  // are shown, replacing earlier results.
  private void processMessage(Object o) {
    if (o instanceof MessageDataContextValidation) {
      DataContext<?, ?> dc = ((MessageDataContextValidation) o).getDataContext();
      ValidationResult result = ((MessageDataContextValidation) o).getValidationResult();
      if (DataAppUtil.checkIfDataContextIsContainedInDataContext(m_dataContext, dc) 
          ) {
        resetResult();
        transferResult(result);
      }
    }
  }

  private void createNewItem() {
    m_grid.createNewItem();
  }

  /**
   * Interface to listen to relevant events from this object
   * 
   */
  public interface IListener<BEANCLASS> extends Serializable {

    /**
     * The user has chosen another item in table
     * 
     * @param bean
     *          chosen item
     */
    public void itemSelected(BEANCLASS bean);
    
    
    /**
     * Lets the listener supply the filter for each configured column.
     */
    public IDGVColumnFilter createColumnFilter(ConfigurationColumn cc, PropertyFormatData format);

  }
}
