/*
 * Shows bean-creation metadata as a tree and turns the selected nodes into drag-send strings for
 * the page being edited. prepare stores the metadata, class loader and listener and rebuilds the
 * tree: each entity becomes a top node whose children are its properties, actions and embedded
 * entities, and each embedded entity holds the properties of the entity it refers to.
 * setCurrentPageName looks up the entity that belongs to the page, stores its id and scrolls to
 * and selects its node. The node classes compare their owning entity's id with that stored id to
 * choose bold font, control images and whether they can be dragged at all. Image clicks gather the
 * drag info of all selected nodes, and popup menu commands go to the listener.
 */
package org.daltenia.dataapp.view.beancreation;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIAction;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.editor.reposlink.api.ReposControlInfo;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeBinding;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * The expression base is the same string that getRootExpressionUsedInPage returns.
 */
@CCGenClass (expressionBase="#{d.BCIPluginMetaDataTree}")
public class BCIPluginMetaDataTree 
	extends PageBeanComponent
	implements Serializable
{	

	//===============================================================================
	// Variables
	//===============================================================================
	FIXGRIDTreeBinding<TreeNode> m_tree = new FIXGRIDTreeBinding();
	// Page name as given to setCurrentPageName, without the leading slash. The node classes check
	// its suffix, such as "List.xml" or "BeanGrid.xml", to pick control images.
	String m_currentPageName;
	// Id of the entity found for the current page. It is null before any page is set or when the
	// lookup finds nothing. Nodes whose entity id differs from it get no bold font, no drag info
	// and no control image.
	String m_currentEntityId;
	BCIMetaData m_metaData;
	String m_metaDataId;
	// Maps an entity id to its top-level node. renderMetaData fills it and positionOnEntity reads
	// it. If two entities share an id, the later one replaces the earlier one in the map.
	Map<String, TreeNodeEntity> m_entityTreeNodes = new HashMap<String, TreeNodeEntity>();
	ClassLoader m_classLoader;
	// Starts as the "nothing" drag string and is replaced only when an image action recalculates
	// it from the selection.
	String m_totalDragsend = "cceditor_control:nothing";
	String m_totalDragsendWithRow = "cceditor_control:nothing";
	// Set by prepare. Entity and embedded-entity nodes call it directly from popup menu handling,
	// so prepare must run before any menu item is used.
	private IEntityActionsListener m_listener;
    
    private static final String POPUPMENU_ENTITY = "ENTITY";
    private static final String POPUPMENU_TRANSIENTENTITY = "TRANSIENTENTITY";
    private static final String POPUPMENU_EMBEDDEDENTITYBEANGRID = "EMBEDDEDENTITYBEANGRID";
    private static final String POPUPMENU_EMBEDDEDENTITYBEANDETAIL = "EMBEDDEDENTITYBEANDETAIL";
    private static final String POPUPMENU_EMBEDDEDENTITYPROPERTY = "EMBEDDEDENTITYPROPERTY";

    //===============================================================================
	// Handling of component itself
	//===============================================================================
	public BCIPluginMetaDataTree()
	{
	}
	
	// Matches the expressionBase of the class annotation.
	public String getRootExpressionUsedInPage()
	{
		return "#{d.BCIPluginMetaDataTree}";
	}
	
	//===============================================================================
	// Preparation
	//===============================================================================
	public void prepare(
		BCIMetaData metaData, 
		String metaDataId, 
		ClassLoader classLoader,
		IEntityActionsListener listener)
	{
		// All fields are assigned before renderMetaData, because rendering reads m_metaData,
		// m_metaDataId and m_classLoader.
		m_listener = listener;
		m_metaData = metaData;
		m_metaDataId = metaDataId;
		m_classLoader = classLoader;
		renderMetaData();
	}
	
	//===============================================================================
	// Partner methods
	//===============================================================================
	public String getTotalDragsend()
	{
		return m_totalDragsend;
	}
	
	public String getTotalDragsendWithRow()
	{
		return m_totalDragsendWithRow;
	}
	
	public String getCurrentPageName()
	{
		return m_currentPageName;
	}

	public void setCurrentPageName(String currentPageName)
	{
		m_currentPageName = currentPageName;
		// The page name gets a "/" prefix for the lookup, so "CustomerDetail.xml" is looked up as
		// "/CustomerDetail.xml". m_metaData comes from prepare, so prepare must be called first.
		m_currentEntityId = BCIUtil.instance().findToolEntityIdForPageName(m_metaData, "/" + m_currentPageName);
		positionOnEntity(m_currentEntityId);
	}

	public FIXGRIDTreeBinding<TreeNode> getTree()
	{
		return m_tree;
	}
	
	//===============================================================================
	// Rendering the meta data into the tree
	//===============================================================================
	private void renderMetaData()
	{
    	// The map is emptied so that positionOnEntity cannot find nodes from an earlier build.
    	m_entityTreeNodes.clear();

		// Every node is linked to the tree by passing its parent to the constructor. No explicit
		// add call is made here.
		TreeNode root = new TreeNode(null);
    	m_tree.setRootNode(root);
    	for (BCIEntity entity : BCIUtil.instance().readAllEntities(m_metaData, m_metaDataId))
    	{
        	TreeNodeEntity entityNode = new TreeNodeEntity(root, entity);
        	m_entityTreeNodes.put(entity.getId(), entityNode);
        	// Entity and embedded-entity nodes get status 1 and leaf nodes get status 2.
        	// positionOnEntity later sets the current entity's node to 0.
        	entityNode.setStatus(1);
        	// Runs once per entity, with the class loader from prepare, and before
        	// entity.getProperties() is read below.
        	BCIUtil.instance().enrichMetaDataByBeanProperties(m_classLoader, m_metaData, entity.getId());
        	for (BCIProperty property : entity.getProperties())
        	{
            	TreeNodeProperty propertyNode = new TreeNodeProperty(entityNode, entity, property);
            	propertyNode.setStatus(2);
        	}
        	for (BCIAction action : entity.getActions())
        	{
            	TreeNodeAction actionNode = new TreeNodeAction(entityNode, entity, action);
            	actionNode.setStatus(2);
        	}
        	for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities())
        	{
        		TreeNodeEmbeddedEntity embeddedEntityNode = new TreeNodeEmbeddedEntity(entityNode, entity, embeddedEntity);
        		embeddedEntityNode.setStatus(1);
            	// The embedded entity names another entity by id. That entity is read from the
            	// metadata, and its properties become the grandchildren under this node.
            	BCIEntity embeddedEntityEntity = BCIUtil.instance().readEntityFromMetaData(m_metaData, embeddedEntity.getEntity(), true);
            	for (BCIProperty eeProperty : embeddedEntityEntity.getProperties())
            	{
                	TreeNodeEmbeddedEntityProperty eepNode = new TreeNodeEmbeddedEntityProperty(embeddedEntityNode, entity, embeddedEntity, embeddedEntityEntity, eeProperty);
            		eepNode.setStatus(2);
            	}
        	}
    	}
	}
	
	private void positionOnEntity(String entityId)
	{
		try
		{
			// No entity was found for the page, so the tree and its selection stay as they are.
			if (entityId == null)
			{
				return;
			}
			
			// Any failure in this block, including an id that is not in the map, is swallowed by
			// the empty catch. Positioning is therefore best effort.
			TreeNodeEntity entityTreeNode = m_entityTreeNodes.get(entityId);
			m_tree.ensureItemToBeDisplayed(entityTreeNode);
			TreeNode selNode = m_tree.getSelectedItem();
			// The current selection is kept when it is the entity's own node or one of its
			// property nodes. Action and embedded-entity nodes of the same entity do not count, so
			// selecting one of them moves the selection back to the entity node.
			if (selNode != null)
			{
				// The status changes to 0 only when some node is already selected.
				entityTreeNode.setStatus(0);
				if (selNode instanceof TreeNodeEntity && ((TreeNodeEntity)selNode).i_entity.getId().equals(entityId))
				{
					return;
				}
				if (selNode instanceof TreeNodeProperty && ((TreeNodeProperty)selNode).i_entity.getId().equals(entityId))
				{
					return;
				}
			}
			// The old selection is cleared first, so only the entity node ends up selected.
			m_tree.deselectCurrentSelection();
			m_tree.selectItem(entityTreeNode);
		}
		catch (Throwable e)
		{
		}
	}
	
	
	// Builds one drag string for the whole selection. Each selected node adds its getRCIDragsend
	// result, in selection order, as a child of a "t:dummy" root, and null results are skipped.
	// For example, selecting two properties of the current entity plus one property of another
	// entity gives a root with two children. An empty selection gives a root with no children.
	private void totalCalculateTotalDragDrop()
	{
		Collection<TreeNode> nodes = m_tree.getSelectedItemsAsSequence();
		ReposControlInfo rciRoot = new ReposControlInfo();
		rciRoot.setTagName("t:dummy");
		for (TreeNode node : nodes)
		{
			ReposControlInfo rci = node.getRCIDragsend();
			if (rci != null)
			{
				rciRoot.getChildControls().add(rci);
			}
		}
		m_totalDragsend = BCIPluginLogic.instance().transferReposControlInfoIntoDragsendString(rciRoot);
	}	
	
	// Same as totalCalculateTotalDragDrop, but each node adds its with-row variant from
	// getRCIDragsendWithRow.
	private void totalCalculateTotalDragDropWithRow()
	{
		Collection<TreeNode> nodes = m_tree.getSelectedItemsAsSequence();
		ReposControlInfo rciRoot = new ReposControlInfo();
		rciRoot.setTagName("t:dummy");
		for (TreeNode node : nodes)
		{
			ReposControlInfo rci = node.getRCIDragsendWithRow();
			if (rci != null)
			{
				rciRoot.getChildControls().add(rci);
			}
		}
		m_totalDragsendWithRow = BCIPluginLogic.instance().transferReposControlInfoIntoDragsendString(rciRoot);
	}	
	
	//===============================================================================
	// The tree nodes
	//===============================================================================
	public class TreeNode
		extends FIXGRIDTreeItem
		implements Serializable
	{
    	/**
    	 * Base node. Every drag and image hook here returns null, so a subclass overrides only
    	 * what it supports.
    	 */
    	public TreeNode(FIXGRIDTreeItem parentNode)
    	{
			super(parentNode);
    	}
    	
    	public void onRowSelect()
    	{
    	}
    	public void onRowExecute()
    	{
    	}
    	
    	/**
    	 * The string is recomputed from getRCIDragsend on each call. Subclasses change the result
    	 * by overriding getRCIDragsend, since this method is final.
    	 */
    	public final String getDragsend()
    	{
    		return BCIPluginLogic.instance().transferReposControlInfoIntoDragsendString(getRCIDragsend());
    	}

    	public final String getDragsendWithRow()
    	{
    		return BCIPluginLogic.instance().transferReposControlInfoIntoDragsendString(getRCIDragsendWithRow());
    	}
    	
    	public ReposControlInfo getRCIDragsend()
    	{
    		return null;
    	}
    	
    	public ReposControlInfo getRCIDragsendWithRow()
    	{
    		return null;
    	}
    	
    	public void onToggle()
    	{
    		
    	}
    	
    	public String getFont()
    	{
    		return null;
    	}
    	
    	public String getPopupmenu()
    	{
    		return null;
    	}
    	
    	public String getControlImage()
    	{
    		return null;
    	}

    	public String getControlImageWithRow()
    	{
    		return null;
    	}

		public boolean getImageWithRowRendered()
		{
			// The with-row image shows only when the plain and with-row drag strings differ. For a
			// node outside the current entity, both RCI methods return null, so both strings come
			// from the same input.
			if (ValueManager.checkIfStringsAreEqual(getDragsend(), getDragsendWithRow()))
			{
				return false;
			}
			return true;
		}
		
	    public void processTREENDOEAction(ActionEvent event)
	    {
	    	super.processTREENDOEAction(event);
	    	// Popup menu item events go on to onRowPopupMenuItem after base processing. Other
	    	// action events get only the base processing.
	    	if (event instanceof org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem)
	    	{
	    		onRowPopupMenuItem((org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem)event);
	    	}
	    }

    	public void onImageAction (ActionEvent event)
    	{
    		// The clicked node itself is not used. The total is built from the whole current
    		// selection.
    		totalCalculateTotalDragDrop();
    	}
    	    	
    	public void onImageWithRowAction (ActionEvent event)
    	{
    		totalCalculateTotalDragDropWithRow();
    	}

	}
	
	//===============================================================================
	// Tree node for entity
	//===============================================================================
	public class TreeNodeEntity
		extends TreeNode
	{
		/**
		 * The entity this node shows. Its id is also this node's key in m_entityTreeNodes.
		 */
		BCIEntity i_entity;
		
    	public TreeNodeEntity(FIXGRIDTreeItem parentNode, BCIEntity entity)
    	{
			super(parentNode);
			i_entity = entity;
    	}

		public String getImage()
    	{
    		return "/org.daltenia.dataapp.view.images.circle_16x16.#2e75b5.12x12.ccsvg";
    	}
    	
    	public BCIEntity getEntity()
    	{
    		return i_entity;
    	}
    	
    	public String getText()
    	{
    		return i_entity.getId();
    	}
    	
    	public String getFont()
    	{
    		// The node is bold only when it is the current page's entity.
    		if (ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return "weight:bold";
    		}
    		return null;
    	}
    	
    	public String getPopupmenu()
    	{
    		// getIsTransient returning null or false both give the ENTITY menu. Only Boolean.TRUE
    		// gives the TRANSIENTENTITY menu.
    		if (!Boolean.TRUE.equals(i_entity.getIsTransient()))
    		{
        		return POPUPMENU_ENTITY;
    		}
    		return POPUPMENU_TRANSIENTENTITY;
    	}
    	
    	public void onRowPopupMenuItem(org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem event)
    	{
    		super.onRowPopupMenuItem(event);
    		// Every command from this node's menu is passed on together with the entity id.
    		m_listener.executeMenuCommand(event.getCommand(), i_entity.getId());
    	}
    	
	}
	
	//===============================================================================
	// Tree node for property
	//===============================================================================
	public class TreeNodeProperty
		extends TreeNode
	{
		BCIEntity i_entity;
		BCIProperty i_property;
		
    	public TreeNodeProperty(FIXGRIDTreeItem parentNode, BCIEntity entity, BCIProperty property)
    	{
			super(parentNode);
			i_entity = entity;
			i_property = property;
    	}

		public String getImage()
    	{
    		return "/org.daltenia.dataapp.view.images.circle_16x16.#538135.12x12.ccsvg";
    	}
    	
    	public BCIEntity getEntity()
    	{
    		return i_entity;
    	}
    	
    	public BCIProperty getProperty()
    	{
    		return i_property;
    	}
    	
    	public String getText()
    	{
    		return i_property.getId();
    	}
    	
    	public ReposControlInfo getRCIDragsend()
    	{
    		// Only properties of the current entity are draggable. Others return null, so
    		// totalCalculateTotalDragDrop skips them.
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		return BCIPluginLogic.instance().calculateDragsend(m_currentPageName, m_metaData, i_entity, i_property, false);
    	}
    	
    	public ReposControlInfo getRCIDragsendWithRow()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		// The last argument selects the with-row variant of the same calculation.
    		return BCIPluginLogic.instance().calculateDragsend(m_currentPageName, m_metaData, i_entity, i_property, true);
    	}
    	
    	public String getFont()
    	{
    		if (ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return "weight:bold";
    		}
    		return null;
    	}
    	
    	public String getControlImage()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		// The page suffix is checked first. For example, "OrderList.xml" or
    		// "OrderBeanGrid.xml" gives the grid-column image. "ListOneCell.xml" is listed
    		// separately because it does not end with "List.xml".
    		if (m_currentPageName != null &&
    			(m_currentPageName.endsWith("List.xml") ||
    		     m_currentPageName.endsWith("ListOneCell.xml") ||
    		     m_currentPageName.endsWith("BeanGrid.xml")))
    		{
    			return "/org/daltenia/dataapp/view/images/t_gridcol.gif";
    		}
    		// On other pages the image follows the tag inside the drag string. getDragsend
    		// recomputes the string for each of these two checks.
    		if (getDragsend().contains("t:combofield"))
    		{
    			return "/org/daltenia/dataapp/view/images/t_combofield.gif";
    		}
    		if (getDragsend().contains("t:calendarfield"))
    		{
    			return "/org/daltenia/dataapp/view/images/t_calendarfield.gif";
    		}
    		return "/org/daltenia/dataapp/view/images/t_field.gif";
    	}    	

    	public String getControlImageWithRow()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		// Unlike getControlImage, this check has no "ListOneCell.xml" case, so such pages fall
    		// through to the row image.
    		if (m_currentPageName != null &&
        			(m_currentPageName.endsWith("List.xml") ||
        		     m_currentPageName.endsWith("BeanGrid.xml")))
    		{
        		return "/org/daltenia/dataapp/view/images/t_gridcol_text.gif";
    		}
    		return "/org/daltenia/dataapp/view/images/t_row.gif";
    	}    	

    	
	}

	//===============================================================================
	// Tree node for action
	//===============================================================================
	public class TreeNodeAction
		extends TreeNode
	{
		BCIEntity i_entity;
		BCIAction i_action;
		
    	public TreeNodeAction(FIXGRIDTreeItem parentNode, BCIEntity entity, BCIAction action)
    	{
			super(parentNode);
			i_entity = entity;
			i_action = action;
    	}

		public String getImage()
    	{
    		return "/org.daltenia.dataapp.view.images.circle_16x16.#815335.12x12.ccsvg";
    	}
    	
    	public BCIEntity getEntity()
    	{
    		return i_entity;
    	}
    	
    	public BCIAction getAction()
    	{
    		return i_action;
    	}
    	
    	public String getText()
    	{
    		return i_action.getId();
    	}
    	
    	public ReposControlInfo getRCIDragsend()
    	{
    		// Like properties, actions can be dragged only when they belong to the current entity.
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		return BCIPluginLogic.instance().calculateDragsend(m_currentPageName, m_metaData, i_entity, i_action, false);
    	}
    	
    	public ReposControlInfo getRCIDragsendWithRow()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		return BCIPluginLogic.instance().calculateDragsend(m_currentPageName, m_metaData, i_entity, i_action, true);
    	}
    	
    	public String getFont()
    	{
    		if (ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return "weight:bold";
    		}
    		return null;
    	}
    	
    	public String getControlImage()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		// For the current entity: a page ending in "List.xml" shows no image, "BeanGrid.xml"
    		// shows a grid column, and any other page shows a button. For example,
    		// "CustomerDetail.xml" gives t_button.gif.
    		if (m_currentPageName != null &&
        		(m_currentPageName.endsWith("List.xml")))
    		{
    			return null;
    		}
    		if (m_currentPageName != null &&
    		    m_currentPageName.endsWith("BeanGrid.xml"))
    		{
    			return "/org/daltenia/dataapp/view/images/t_gridcol.gif";
    		}
    		return "/org/daltenia/dataapp/view/images/t_button.gif";
    	}    	

    	public String getControlImageWithRow()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		// List and BeanGrid pages get no with-row image. All other pages get the row image.
    		if (m_currentPageName != null &&
    				(m_currentPageName.endsWith("List.xml") ||
        		     m_currentPageName.endsWith("BeanGrid.xml")))
    		{
        		return null;
    		}
	   		return "/org/daltenia/dataapp/view/images/t_row.gif";
    	}    	

    	
	}

	//===============================================================================
	// Tree node for embedded entity
	//===============================================================================
	public class TreeNodeEmbeddedEntity
		extends TreeNode
	{
		BCIEntity i_entity;
		BCIEmbeddedEntity i_embeddedEntity;
		
    	public TreeNodeEmbeddedEntity(FIXGRIDTreeItem parentNode, BCIEntity entity, BCIEmbeddedEntity embeddedEntity)
    	{
			super(parentNode);
			i_entity = entity;
			i_embeddedEntity = embeddedEntity;
    	}

		public String getImage()
    	{
    		// LIST embedded entities get one icon colour, and every other embedded type gets
    		// another.
    		if (i_embeddedEntity.getType() == ENUMEmbeddedType.LIST)
    		{
    			return "/org.daltenia.dataapp.view.images.circle_16x16.#ffc000.12x12.ccsvg";
    		}
    		return "/org.daltenia.dataapp.view.images.circle_16x16.#f4b183.12x12.ccsvg";
    	}
    	
    	public BCIEntity getEntity()
    	{
    		return i_entity;
    	}
    	
    	public BCIEmbeddedEntity getEmbeddedEntity()
    	{
    		return i_embeddedEntity;
    	}
    	
    	public String getText()
    	{
    		return i_embeddedEntity.getId();
    	}
    	
    	public ReposControlInfo getRCIDragsend()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		// Embedded entities use the bean-grid drag calculation instead of the plain
    		// property/action one.
    		return BCIPluginLogic.instance().calculateDragsendForBeanGrid(m_currentPageName, m_metaData, i_entity, i_embeddedEntity, false);
    	}
    	
    	public ReposControlInfo getRCIDragsendWithRow()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		return BCIPluginLogic.instance().calculateDragsendForBeanGrid(m_currentPageName, m_metaData, i_entity, i_embeddedEntity, true);
    	}
    	
    	public String getFont()
    	{
    		if (ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return "weight:bold";
    		}
    		return null;
    	}
    	
    	public String getPopupmenu()
    	{
    		// The popup menu follows the embedded type, just as the icon does: a bean-grid menu
    		// for LIST and a bean-detail menu otherwise.
    		if (i_embeddedEntity.getType() == ENUMEmbeddedType.LIST)
    		{
        		return POPUPMENU_EMBEDDEDENTITYBEANGRID;
    		}
    		return POPUPMENU_EMBEDDEDENTITYBEANDETAIL;
    	}
    	
    	public String getControlImage()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		// Even for the current entity, the image appears only when BCIPluginLogic reports the
    		// page as a detail page.
    		if (!BCIPluginLogic.instance().checkIfCurrentPageNameIsDetail(m_currentPageName))
    		{
    			return null;
    		}
    		return "/org/daltenia/dataapp/view/images/t_pagebeancomponent.gif";
    	}    	

    	public String getControlImageWithRow()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		return "/org/daltenia/dataapp/view/images/t_row.gif";
    	}    	
    	
    	public void onRowPopupMenuItem(org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem event)
    	{
    		super.onRowPopupMenuItem(event);
    		// Only the "BEANDETAIL" command reaches the listener, and it gets the id of the
    		// referenced entity, not the owning entity's id. Other commands receive only the base
    		// handling.
    		if ("BEANDETAIL".equals(event.getCommand()))
    		{
    			m_listener.reactOnShowDetail(i_embeddedEntity.getEntity());
    		}
    	}
    	
	}

	//===============================================================================
	// Tree node for embedded entity property
	//===============================================================================
	public class TreeNodeEmbeddedEntityProperty
		extends TreeNode
	{
		BCIEntity i_entity;
		BCIEmbeddedEntity i_embeddedEntity;
		BCIEntity i_embeddedEntityEntity;
		BCIProperty i_embeddedEntityProperty;
		
    	public TreeNodeEmbeddedEntityProperty(FIXGRIDTreeItem parentNode, BCIEntity entity, BCIEmbeddedEntity embeddedEntity, BCIEntity embeddedEntityEntity, BCIProperty embeddedEntityProperty)
    	{
			super(parentNode);
			i_entity = entity;
			i_embeddedEntity = embeddedEntity;
			i_embeddedEntityEntity = embeddedEntityEntity;
			i_embeddedEntityProperty = embeddedEntityProperty;
    	}

		public String getImage()
    	{
    		return "/org.daltenia.dataapp.view.images.circle_16x16.#a8d08d.12x12.ccsvg";
    	}
    	
    	public BCIEntity getEntity()
    	{
    		return i_entity;
    	}
    	
    	public BCIEmbeddedEntity getEmbeddedEntity()
    	{
    		return i_embeddedEntity;
    	}
    	
    	public BCIEntity getEmbeddedEntityEntity()
    	{
    		return i_embeddedEntityEntity;
    	}
    	
    	public BCIProperty getEmbeddedEntityProperty()
    	{
    		return i_embeddedEntityProperty;
    	}
    	
    	public String getText()
    	{
    		return i_embeddedEntityProperty.getId();
    	}
    	
    	/**
    	 * Drag info exists only for the current entity on a page that BCIPluginLogic reports as a
    	 * list page. The with-row variant is always null for this node type.
    	 */
    	public ReposControlInfo getRCIDragsend()
    	{
    		if (!ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return null;
    		}
    		if (BCIPluginLogic.instance().checkIfCurrentPageNameIsList(m_currentPageName))
    		{
        		return BCIPluginLogic.instance().calculateDragsend(m_currentPageName, m_metaData, i_entity, i_embeddedEntity, i_embeddedEntityEntity, i_embeddedEntityProperty);
    		}

    		return null;
    	}
    	
    	public ReposControlInfo getRCIDragsendWithRow()
    	{
    		return null;
    	}
    	
    	public String getFont()
    	{
    		if (ValueManager.checkIfStringsAreEqual(i_entity.getId(), m_currentEntityId))
    		{
    			return "weight:bold";
    		}
    		return null;
    	}
    	
    	public String getPopupmenu()
    	{
    		return POPUPMENU_EMBEDDEDENTITYPROPERTY;
    	}
    	
    	public String getControlImage()
    	{
    		// "cceditor_control:nothing" is the same value used to initialise the total drag
    		// fields. The grid-column image shows only when a real drag string exists, which means
    		// a list page of the current entity.
    		if (getDragsend() == null || "cceditor_control:nothing".equals(getDragsend()))
    		{
    			return null;
    		}
    		return "/org/daltenia/dataapp/view/images/t_gridcol.gif";
    	}    	

    	public String getControlImageWithRow()
    	{
    		return null;
    	}    	
    	
    	public void onRowPopupMenuItem(org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem event)
    	{
    		// Only the base handling runs. The listener is never called from this node type.
    		super.onRowPopupMenuItem(event);
    	}
    	
	}

	
}
