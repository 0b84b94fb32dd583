/*
 * Lets a user pick a schema and table from database metadata, choose columns in a tree, and
 * generate bean and context source text through a DOBuilder, then save it to files. prepare stores
 * the builder and fills the schema and table lists, so it must run before any accessor that
 * delegates to m_builder. Selecting a table copies its schema and a base name into the builder,
 * and onTableSelected rebuilds the column tree and derives the class names. onGenerateDO gathers
 * the checked columns, has the builder produce both sources from one replacement map, and enables
 * saving only when a package name is set. Loading errors are not thrown; their stack trace
 * replaces the generated bean text.
 */
package org.daltenia.dataapp.view.meta;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.daltenia.dataapp.logic.meta.MetaDataProviderFactory;
import org.daltenia.dataapp.logic.meta.TableColumn;
import org.daltenia.dataapp.tools.DOBuilder;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.defaultscreens.OKPopup;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeBinding;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeItem;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.pagebean.PageBean;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.util.valuemgmt.ValueManager;

@CCGenClass (expressionBase = "#{d.GenerateDOUI}")
public class GenerateDOUI extends PageBean implements Serializable
{
	//{BEGINCGENSECTION (do not change this line) -- CCDOCPAGEBEAN
	public static interface IListener extends Serializable 
	{ 
	}
	//}ENDSECTION (do not change this line) -- CCDOCPAGEBEAN

	//{BEGINCGENSECTION (do not change this line) -- CCGENSERIALIZEDID
	private static final long serialVersionUID = 1L;
	//}ENDSECTION (do not change this line) -- CCGENSERIALIZEDID

	private IListener m_listener;
	// Set true only by a successful onGenerateDO with a non-blank package name; fillTree and
	// fillTable reset it to false.
	boolean m_saveEnabled;
	boolean m_setStandardDefaults;
	// Holds the generated bean source, the stack trace of a failed metadata load, or null after a
	// successful reload.
	String m_generatedBeanFile;
	String m_generatedContextFile;
	// One tree row per table column; fillTree keeps no reference to the nodes, so it relies on the
	// super constructor attaching each node under the given parent, where getChildNodes later
	// finds it.
	public class TableColumnNode extends FIXGRIDTreeItem implements Serializable
	{
		//{BEGINCGENSECTION (do not change this line) -- CCGENSERIALIZEDID
		private static final long serialVersionUID = 1L;
		//}ENDSECTION (do not change this line) -- CCGENSERIALIZEDID
		
		TableColumn m_tableColumn = null;
		public TableColumnNode(FIXGRIDTreeItem parentNode, TableColumn tableColumn)
		{
			super(parentNode);
			m_tableColumn = tableColumn;
			setStatus(2);
		}
		
		public void onRowSelect() {}
		public void onRowExecute() {}
		public void onToggle() {}
		public String getText()
		{
			// The tree shows the column name, so m_tableColumn must be non-null whenever the row
			// is rendered.
			return m_tableColumn.getName();
		}
		
		public TableColumn getTableColumn()
		{
			return m_tableColumn;
		}

	};
	// With these defaults onSave writes only the bean file until the context flag is switched on.
	boolean m_saveBean = true;
	boolean m_saveContext = false;
	// Choices for a column's Java type, filled in the constructor with fully qualified class
	// names.
	ValidValuesBinding m_columnClassVVB = new ValidValuesBinding();
	DOBuilder m_builder;
	ValidValuesBinding 						m_tablesVVB = new ValidValuesBinding();
	ValidValuesBinding 						m_schemasVVB = new ValidValuesBinding();
	// fillTree replaces this binding with a new instance, so the page must read it through
	// getTableColumns rather than keep the old object.
	FIXGRIDTreeBinding<TableColumnNode>		m_tableColumns = new FIXGRIDTreeBinding<TableColumnNode>();

	//{BEGINCGENSECTION (do not change this line) -- CCDOCPAGEBEANCONSTR
	public GenerateDOUI () {
		//}ENDSECTION (do not change this line) -- CCDOCPAGEBEANCONSTR
		if ( HttpSessionAccess.checkIfInLayoutEditorPreview() )
		{
			// In Editor-Preview: Only add the model-objects - outer view will directly use them
			// e.g. to assign in the FIX-tables as model data
			DOBuilder doBuilder = new DOBuilder ();
			// The preview has no caller to supply a builder, so one is configured from its
			// resource file and prepare fills the lists with no listener.
			doBuilder.loadConfigurationFromRessourceFile();
			prepare (null, doBuilder);
		}
		// Each entry uses the class name as both value and display text, for example
		// "java.lang.String".
		m_columnClassVVB.addValidValue(String.class.getName(),String.class.getName());
		m_columnClassVVB.addValidValue(Long.class.getName(),Long.class.getName());
		m_columnClassVVB.addValidValue(Integer.class.getName(),Integer.class.getName());
		m_columnClassVVB.addValidValue(BigDecimal.class.getName(),BigDecimal.class.getName());
		m_columnClassVVB.addValidValue(LocalDate.class.getName(),LocalDate.class.getName());
		m_columnClassVVB.addValidValue(LocalTime.class.getName(),LocalTime.class.getName());
		m_columnClassVVB.addValidValue(LocalDateTime.class.getName(),LocalDateTime.class.getName());
		m_columnClassVVB.addValidValue(Boolean.class.getName(),Boolean.class.getName());
	}
	/***************************************************************************/
	/************* Framework *****************************************/
	/***************************************************************************/
	//{BEGINCGENSECTION (do not change this line) -- CCDOCPAGEBEANMETH
	public String getPageName () 
	{ 
		return "/org/daltenia/dataapp/view/meta/GenerateDO.xml"; 
	}

	public String getRootExpressionUsedInPage () 
	{
		return "#{d.GenerateDOUI}"; 
	}
	//}ENDSECTION (do not change this line) -- CCDOCPAGEBEANMETH

	/***************************************************************************/
	/************* Outer usage *****************************************/
	/***************************************************************************/
	//{BEGINCGENSECTION (do not change this line) -- CCDOCPAGEBEANPREP
	public void prepare (IListener listener, DOBuilder builder)
	{
		m_listener = listener;
		m_builder = builder;
		// fillTable reads the selected schema from m_builder, which is why the builder is stored
		// first.
		fillTable ();
	}
	//}ENDSECTION (do not change this line) -- CCDOCPAGEBEANPREP

	public Boolean getSaveEnabled ()
	{
		return m_saveEnabled;
	}
	public void setSaveEnabled (Boolean value)
	{
		m_saveEnabled = value;
	}
	
	public String getGeneratedBeanFile ()
	{
		return m_generatedBeanFile;
	}
	public void setGeneratedBeanFile (String value)
	{
		m_generatedBeanFile = value;
	}

	public String getGeneratedContextFile () 
	{
		return m_generatedContextFile; 
	}
	public void setGeneratedContextFile(String generatedContextFile) 
	{
		m_generatedContextFile = generatedContextFile; 
	}
	
	// Delegates to the builder, so this fails if prepare has not supplied one.
	public String getSelectedTable()
	{
		return m_builder.getTable();
	}
	// The table must be listed in m_tablesVVB, whose entries have the table name as value and the
	// schema as text; the base name is the table name without underscores, e.g. "ORDER_ITEM"
	// becomes "ORDERITEM".
	public void setSelectedTable(String value)
	{
		m_builder.setTable(value);
		m_builder.setSchema(m_tablesVVB.getValidValueByValue(value).getText());
		m_builder.setBaseName(value.replaceAll("_", ""));
	}
	
	public String getSelectedSchema()
	{
		return m_builder.getSchema();
	}
	
	
	// A new schema reloads both lists filtered by it; the column tree is left as it was.
	public void setSelectedSchema(String selectedSchema)
	{
		m_builder.setSchema(selectedSchema);
		fillTable();
	}
	
	public String getBaseName()
	{
		return m_builder.getBaseName();
	}
	
	public void setBaseName(String baseName)
	{
		m_builder.setBaseName(baseName);
	}

	public boolean isSaveBean() 
	{
		return m_saveBean;
	}
	public void setSaveBean(boolean saveBean) 
	{
		this.m_saveBean = saveBean;
	}
	public boolean isSaveContext() 
	{
		return m_saveContext;
	}
	public void setSaveContext(boolean saveContext) 
	{
		this.m_saveContext = saveContext;
	}
	
	public String getExcludeColumnsPattern()
	{
		return m_builder.getExcludeColumnsPattern();
	}
	
	// The tree is rebuilt at once so the new pattern takes effect in the shown columns; generated
	// text is cleared and saving disabled by fillTree.
	public void setExcludeColumnsPattern(String excludeColumnsPattern)
	{
		m_builder.setExcludeColumnsPattern(excludeColumnsPattern);
		fillTree();
	}
	
	public String getClassNameFormat()
	{
		return m_builder.getClassNameFormat();
	}
	
	public void setClassNameFormat(String classNameFormat) 
	{
		m_builder.setClassNameFormat(classNameFormat);
	}

	public String getContextClassNameFormat() 
	{
		return m_builder.getContextClassNameFormat();
	}

	public void setContextClassNameFormat(String contextClassNameFormat) 
	{
		m_builder.setContextClassNameFormat(contextClassNameFormat);
	}
	public String getBuilder()
	{
		// Returns the runtime class name of the builder, not the builder itself.
		return m_builder.getClass().getName();
	}
	public String getClassName()
	{
		return m_builder.getClassName();
	}
	
	public void setClassName(String className)
	{
		m_builder.setClassName(className);
	}
	
	public String getContextClassName()
	{
		return m_builder.getContextClassName();
	}
	
	public void setContextClassName(String contextClassName)
	{
		m_builder.setContextClassName(contextClassName);
	}
	
	public String getJavaBaseDirectory()
	{
		return m_builder.getJavaBaseDirectory();
	}
	
	public void setJavaBaseDirectory(String javaBaseDirectory)
	{
		m_builder.setJavaBaseDirectory(javaBaseDirectory);
	}


	/***************************************************************************/
	/************* Bean methods *****************************************/
	/***************************************************************************/
	//{BEGINCGENSECTION (do not change this line) -- CCDOCBEANMETHODS
	public ValidValuesBinding getColumnClassVVB()
	{
		return m_columnClassVVB;
	}
	public ValidValuesBinding getSchemasVVB ()
	{
		return m_schemasVVB;
	}
	// The tree is rebuilt before the class names are derived from the newly selected table.
	public void onTableSelected(ActionEvent event) {
		fillTree();
		m_builder.updateClassName();
		m_builder.updateContextClassName();
	}
	
	public void onBaseNameChanged(ActionEvent event) {
		m_builder.updateClassName();
		m_builder.updateContextClassName();
	}
	
	public ValidValuesBinding getTablesVVB ()
	{
		return m_tablesVVB;
	}

	public FIXGRIDTreeBinding<TableColumnNode> getTableColumns ()
	{
		return m_tableColumns;
	}

	// Writes according to the save-bean and save-context flags; m_saveEnabled is not checked here.
	public void onSave(ActionEvent event) {
		writeSourceFile();
	}

	public void onGenerateDO(ActionEvent event) {
		try {
			List<TableColumn> selectedColumns = new ArrayList<TableColumn>();
			List<TableColumn> keyColumns = new ArrayList<TableColumn>();
			// Only direct children of the root are examined; each is cast to TableColumnNode
			// because fillTree adds only that type.
			for ( FIXGRIDTreeItem item : m_tableColumns.getRootNode().getChildNodes() )
			{
				// Key columns are collected only among selected columns, so an unchecked key
				// column is left out of both lists.
				if (((TableColumnNode)item).getTableColumn().isSelected())
				{
					selectedColumns.add(((TableColumnNode)item).getTableColumn());
					if (((TableColumnNode)item).getTableColumn().isKey()) {
						keyColumns.add(((TableColumnNode)item).getTableColumn());
					}
				}
			}
			
			// One replacement map feeds both generators so the bean and context agree on names and
			// columns.
			Map<String, String> replacements = m_builder.createReplacements(selectedColumns, keyColumns);
			m_generatedBeanFile = m_builder.generateBean(replacements);
			m_generatedContextFile = m_builder.generateContext(replacements);
			// A null or blank package name keeps saving disabled, e.g. "  " trims to length 0.
			m_saveEnabled = m_builder.getPackageName() != null && m_builder.getPackageName().trim().length() > 0;
		} catch (Exception e) {
			// A failure shows the stack trace in a popup; fields assigned before the failing step
			// keep their new values, later ones keep their old ones.
			OKPopup popup = OKPopup.createInstance("Error generate file", ValueManager.getStackstraceString(e));
			popup.getModalPopup().setCloseonclickoutside(true);
			popup.getModalPopup().setLeftTopReferenceCentered();
		}
		
	}
	// Sets the flag on each column object; onGenerateDO reads these flags.
	public void onSelectAll(ActionEvent event) {
		for ( FIXGRIDTreeItem item : m_tableColumns.getRootNode().getChildNodes() )
		{
			((TableColumnNode)item).getTableColumn().setSelected(true);
		}
	}
	public void onClearAll(ActionEvent event) {
		for ( FIXGRIDTreeItem item : m_tableColumns.getRootNode().getChildNodes() )
		{
			((TableColumnNode)item).getTableColumn().setSelected(false);
		}
	}
	
	public String getBeanFileName() {
		return m_builder.getBeanFileName();
	}
	
	public String getContextFileName() {
		return m_builder.getContextFileName();
	}
	
	//}ENDSECTION (do not change this line) -- CCDOCBEANMETHODS

	/***************************************************************************/
	/************* Local implementation *****************************************/
	/***************************************************************************/
	
	protected void fillTree ()
	{
		// With no table selected nothing changes, including the current tree and generated text.
		if (getSelectedTable() != null) 
		{
			m_tableColumns = new FIXGRIDTreeBinding<TableColumnNode> ();
			try
			{
				for ( TableColumn column : m_builder.getTableColumns() )
				{
					new TableColumnNode (m_tableColumns.getRootNode(), column);
				}
				// A successful load clears the previous bean text, and saving stays off until the
				// next generation.
				m_generatedBeanFile = null;
				m_saveEnabled = false;
			}
			catch (Exception e)
			{
				// On failure the tree keeps whatever nodes were added before the exception, and
				// expandAll still runs.
				m_generatedBeanFile = ValueManager.getStackstraceString (e);
				m_saveEnabled = false;
			}
			m_tableColumns.expandAll();
		}
	}
	
	protected void fillTable ()
	{
		try
		{
			// Both lists are cleared first so a reload never mixes old and new entries.
			m_schemasVVB.clear();
			m_tablesVVB.clear();

			// The map has the table name as key and its schema as value; a null schema is passed
			// on as is.
			Map<String, String> tables = MetaDataProviderFactory.getMetaDataProvider ().getTables(getSelectedSchema(), false);
			
			for ( Map.Entry<String, String> entry : tables.entrySet() )
			{
				// A table is listed when no schema is chosen or its schema matches, while every
				// schema in the map goes into the schema list.
				if (getSelectedSchema() == null || getSelectedSchema().equals(entry.getValue()) )
				{
					m_tablesVVB.addValidValue(entry.getKey(), entry.getValue());
				}
				// The lookup prevents duplicate schema entries when several tables share one
				// schema.
				if ( m_schemasVVB.getValidValueByValue(entry.getValue()) == null)
				{
					m_schemasVVB.addValidValue(entry.getValue(), entry.getValue());
				}
			}
			
			m_generatedBeanFile = null;
			m_saveEnabled = false;
			m_schemasVVB.sortByValue();
			m_tablesVVB.sortByValue();
		}
		catch (Exception e)
		{
			m_generatedBeanFile = ValueManager.getStackstraceString (e);
			m_saveEnabled = false;
		}
	}
	
	protected void writeSourceFile ()
	{
		// The two flags are independent, so both, one or neither file may be written.
		if (isSaveBean())
		{
			writeFile (getBeanFileName(), m_generatedBeanFile);
		}
		if (isSaveContext())
		{
			writeFile (getContextFileName(), m_generatedContextFile);
		}
	}
	protected void writeFile (String fileName, String content)
	{
		// saveFile returns null on success; any other result is shown as the error message.
		String message = m_builder.saveFile(fileName, content);
		if (message != null)
		{
			OKPopup popup = OKPopup.createInstance("Error save file", message);
			popup.getModalPopup().setCloseonclickoutside(true);
			popup.getModalPopup().setLeftTopReferenceCentered();
		}
	}
}
