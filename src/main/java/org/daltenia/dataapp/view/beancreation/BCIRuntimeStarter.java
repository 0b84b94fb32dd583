/*
 * Page bean that shows the runtime's entities as a tree and opens an entity list workpage when an
 * entity row is executed. The constructor finds the runtime metadata id, reads the metadata from
 * ccda_metadata.xml and builds a root, an "Entities" group and one child per shown entity.
 * Executing an entity row calls startEntityList, which derives the list page bean name from the
 * metadata and starts it through the dispatcher. setWorkpageDispatcher must therefore be called
 * before any row is executed.
 */
package org.daltenia.dataapp.view.beancreation;

import java.io.Serializable;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeBinding;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.workplace.IWorkpageAwarePageBean;
import org.daltenia.workplace.IWorkpageDispatcher;
import org.daltenia.workplace.IWorkpageStarter;
import org.daltenia.workplace.WorkpageStartInfo;
import org.daltenia.workplace.WorkpageStarterFactory;

/**
 * Pagebean used to start the application using the generated model
 * 
 */
@CCGenClass(expressionBase = "#{d.BCIRuntimeStarter}")

public class BCIRuntimeStarter extends PageBeanComponent implements Serializable, IWorkpageAwarePageBean {

	public interface IListener extends Serializable {

	};

	/**
	 * Static, so every instance and every call to prepare overwrite the same id.
	 */
	public static String m_metaDataId;

	private IListener m_listener;

	private BCIMetaData m_metaData;

	/**
	 * Null until setWorkpageDispatcher runs; startEntityList dereferences it.
	 */
	IWorkpageDispatcher m_workpageDispatcher;

	/**
	 * Base node whose handlers do nothing, used for the root and the "Entities" group.
	 */
	public class TreeNode extends FIXGRIDTreeItem implements Serializable {

		public TreeNode(FIXGRIDTreeItem parentNode) {
			super(parentNode);
		}

		public void onRowSelect() {

		}

		public void onRowExecute() {

		}

		public void onToggle() {

		}

	}

	public class TreeNodeEntity extends TreeNode {

		BCIEntity i_entity;

		public TreeNodeEntity(FIXGRIDTreeItem parentNode, BCIEntity entity) {
			super(parentNode);
			i_entity = entity;
			setText(entity.getText());
		}

		@Override
		public void onRowExecute() {
			startEntityList(i_entity);
		}

	}

	public BCIRuntimeStarter() {
		// The id must be set first because renderTree reads the metadata with it.
		m_metaDataId = BCIRuntime.findRuntimeMetaDataId();
		renderTree();
	}

	public String getRootExpressionUsedInPage() {
		return "#{d.BCIRuntimeStarter}";
	}

	public void setWorkpageDispatcher(IWorkpageDispatcher dispatcher) {
		m_workpageDispatcher = dispatcher;
	}

	public void prepare(IListener listener) {
		m_listener = listener;
		// Refreshes the id only; the tree and the metadata loaded at construction are not rebuilt.
		m_metaDataId = BCIRuntime.findRuntimeMetaDataId();
	}

	/**
	 * Field initializers run before the constructor body, so the tree exists when renderTree is
	 * called.
	 */
	FIXGRIDTreeBinding<TreeNode> m_tree = new FIXGRIDTreeBinding();

	public FIXGRIDTreeBinding<TreeNode> getTree() {
		return m_tree;
	}

	private void renderTree() {
		m_tree.setRootNode(new TreeNode(null));
		m_metaData = BCIUtil.instance().readMetaData("ccda_metadata.xml", m_metaDataId, true);
		TreeNode top = new TreeNode(m_tree.getRootNode());
		top.setText("Entities");
		top.setStatus(0);
		for (BCIEntity entity : BCIUtil.instance().readAllEntities(m_metaData)) {
			// entities with a qualified id are only shown when public
			if (entity.getId().contains(".") && entity.getIsPublic() != true) {
				// An id such as "a.b" with isPublic not true is skipped, while an id without a dot
				// is always shown.
				continue;
			}
			TreeNodeEntity en = new TreeNodeEntity(top, entity);
			en.setStatus(2);
		}
	}

	protected void startEntityList(BCIEntity entity) {
		WorkpageStartInfo wpsi = new WorkpageStartInfo();
		// The computed class name is reduced to its simple name, which serves as the page bean
		// name.
		String listKey = BCIUtil.instance().calculateListUIClassName(m_metaData, entity.getId());
		listKey = DataAppUtil.deriveSimpleClassName(listKey);
		wpsi.setPageBeanName(listKey);
		wpsi.setText(entity.getText());
		// The workpage id combines "ENTITYLIST_" with the entity id.
		wpsi.setId("ENTITYLIST_" + entity.getId());
		IWorkpageStarter wps = WorkpageStarterFactory.getWorkpageStarter();
		wps.startWorkpage(m_workpageDispatcher, m_workpageDispatcher.getWorkpageContainer(), wpsi);
	}
	
}
