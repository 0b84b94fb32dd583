/*
 * Builds a draggable diagram of the entities in a set of meta data, with one paint-area item per
 * entity and small property items stacked beneath it for key, reference and embedded properties.
 * Reference and embedded items are joined to their target entity by line items. Every element
 * registers itself in the shared layout model m_anyArea and in the shared node list m_nodes;
 * render rebuilds both from scratch and hands the nodes to the dynamic content. Entity positions
 * come from persistent data and are written back when the client moves an entity. Each bounds
 * change from the client bumps m_changeCounter, and the next onBeforeRendering then re-arranges
 * the lines.
 */
package org.daltenia.dataapp.view.beancreation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

import org.daltenia.ccaddons.pbc.palayout.logic.any.AnyArea;
import org.daltenia.ccaddons.pbc.palayout.logic.any.AnyElement;
import org.daltenia.ccaddons.pbc.palayout.logic.any.AnyLink;
import org.daltenia.ccaddons.pbc.palayout.logic.any.Range;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReference;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.view.beancreation.util.EntityDiagramUtil;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.elements.adapter.ComponentAdapterByAnnotation;
import org.daltenia.jsfserver.elements.adapter.ComponentAttribute;
import org.daltenia.jsfserver.elements.componentnodes.PAINTAREAITEMNode;
import org.daltenia.jsfserver.elements.componentnodes.PAINTAREALINEITEMNode;
import org.daltenia.jsfserver.elements.componentnodes.PANENode;
import org.daltenia.jsfserver.elements.componentnodes.ROWNode;
import org.daltenia.jsfserver.elements.componentnodes.TEXTPANENode;
import org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem;
import org.daltenia.jsfserver.elements.impl.DYNAMICCONTENTBinding;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * The entity diagram shows the entities of a meta data while allowing to move them with mouse.
 */
@CCGenClass (expressionBase="#{d.BCIEntityDiagram}")
public class BCIEntityDiagram
    extends PageBeanComponent
    implements Serializable
{
    // Fixed size of an entity box before property items are stacked under it; renderEntityElement
    // resets the height to this value on every render.
    final static int ENTITYELEMENT_WIDTH = 150;
    final static int ENTITYELEMENT_HEIGHT = 100;

    final static int ENTITYELEMENT_RANGETOPBOTTOM_START = 25;
    // End of the span used for the top and bottom edges: 25 + 150 - 2 * 25 = 125, which leaves a
    // margin of 25 at both ends of the 150 wide box.
    final static int ENTITYELEMENT_RANGETOPBOTTOM_END = ENTITYELEMENT_RANGETOPBOTTOM_START + ENTITYELEMENT_WIDTH - 2 * ENTITYELEMENT_RANGETOPBOTTOM_START;

    final static int ENTITYELEMENT_RANGELEFTTOP_START = 20;
    // End of the span used for the left and right edges: 20 + 100 - 2 * 20 = 80, so the span
    // covers 20..80 of the 100 high box.
    final static int ENTITYELEMENT_RANGELEFTTOP_END = ENTITYELEMENT_RANGELEFTTOP_START + ENTITYELEMENT_HEIGHT - 2 * ENTITYELEMENT_RANGELEFTTOP_START;

    final static int PROPERTYELEMENT_WIDTH = 150;
    final static int PROPERTYELEMENT_HEIGHT = 25;

    final static int PROPERTYELEMENT_RANGELEFTTOP_START = 5;
    // 5 + 25 - 2 * 5 = 20, so the side span of a property item covers 5..20 of its 25 pixel slot.
    final static int PROPERTYELEMENT_RANGELEFTTOP_END = PROPERTYELEMENT_RANGELEFTTOP_START + PROPERTYELEMENT_HEIGHT - 2 * PROPERTYELEMENT_RANGELEFTTOP_START;

    // ensureDistanceToTopAndLeft moves the smallest x and y of all elements to exactly this value,
    // shifting in either direction.
    final static int MINIMUM_DISTANCE_TO_SIDE = 100;

    //<editor-fold defaultstate="collapsed" desc="member variables">
    private IEntityActionsListener m_listener;

    /**
     * Meta data currently shown
     */
    private BCIMetaData m_metaData;

    /**
     * ID of metadata
     */
    private String m_metaDataId;

    /**
     * Base class of the items placed into the paint area, each backed by an
     * element of the layout model.
     */
    public class BaseElement
        extends ComponentAdapterByAnnotation
    {
        /**
         * Layout-model counterpart of this item; its uuid doubles as the item id sent to the
         * client.
         */
        AnyElement i_anyElement = new AnyElement();

        /**
         * Entities keep 100 and PropertyElement raises this to 200.
         */
        int i_zIndex = 100;

        /**
         * Only EntityElement switches this on, so property items are not movable on their own.
         */
        boolean i_movingEnabled = false;

        /**
         * Filled by PropertyElement.renderPropertyElement with the property items stacked under an
         * entity.
         */
        Set<AnyElement> i_connectedAnyElements = new HashSet<>();

        /**
         * Links that start at one of this entity's property items; added to the owner entity, not
         * to the property item.
         */
        Set<AnyLink> i_linksStarting = new HashSet<>();

        /**
         * Links whose target is this entity.
         */
        Set<AnyLink> i_linksEnding = new HashSet<>();

        public BaseElement()
        {
            // The element joins whatever area m_anyArea holds at construction time, so render must
            // replace the area before any element is created, or new elements land in the old
            // area.
            m_anyArea.getElements().add(i_anyElement);
        }

        @ComponentAttribute
        public String getBounds()
        {
            // Sends x, y, width and height as one integer CSV string in that order.
            return ValueManager.encodeStraightIntCSV(new int[]
            {
                i_anyElement.getX(),
                i_anyElement.getY(),
                i_anyElement.getWidth(),
                i_anyElement.getHeight()
            });
        }

        /**
         * Expects the same four-value order that getBounds produces; the new geometry replaces the
         * model values directly.
         */
        public void setBounds(String value)
        {
            int[] values = ValueManager.decodeStraightIntCSV(value);
            i_anyElement.setX(values[0]);
            i_anyElement.setY(values[1]);
            i_anyElement.setWidth(values[2]);
            i_anyElement.setHeight(values[3]);

            // Marks the layout as changed so the next onBeforeRendering re-arranges the lines.
            m_changeCounter++;
        }

        @ComponentAttribute
        public boolean getMovingenabled()
        {
            return i_movingEnabled;
        }

        @ComponentAttribute
        public String getItemid()
        {
            return i_anyElement.getUuid();
        }

        @ComponentAttribute
        public String getConnecteditemids()
        {
            // No connected items is reported as null rather than an empty string; otherwise the
            // uuids are joined as CSV.
            if (i_connectedAnyElements.size() == 0)
                return null;
            List<String> l = new ArrayList<>();
            for (AnyElement ae : i_connectedAnyElements)
            {
                l.add(ae.getUuid());
            }
            return ValueManager.encodeCSV(l);
        }

        @ComponentAttribute
        public String getLineidsstarting()
        {
            // Same encoding as getConnecteditemids, applied to the ids of outgoing links.
            if (i_linksStarting.size() == 0)
                return null;
            List<String> l = new ArrayList<>();
            for (AnyLink al : i_linksStarting)
            {
                l.add(al.getUuid());
            }
            return ValueManager.encodeCSV(l);
        }

        @ComponentAttribute
        public String getLineidsending()
        {
            // Same encoding for the ids of incoming links.
            if (i_linksEnding.size() == 0)
                return null;
            List<String> l = new ArrayList<>();
            for (AnyLink al : i_linksEnding)
            {
                l.add(al.getUuid());
            }
            return ValueManager.encodeCSV(l);
        }

        @ComponentAttribute
        public boolean getFlush()
        {
            return true;
        }

        @ComponentAttribute
        public boolean getMovingwithcrosshair()
        {
            return true;
        }

        @Override
        public void onAction(ActionEvent event)
        {
        }
    }

    public class EntityElement
        extends BaseElement
    {
        BCIEntity i_entity;

        List<PropertyReferenceElement> i_propertyReferenceElements = new ArrayList<PropertyReferenceElement>();

        List<PropertyKeyElement> i_propertyKeyElements = new ArrayList<PropertyKeyElement>();

        /**
         * Registers itself in both entity maps right away, so PropertyElement.renderLinkElement
         * can find this entity as a link target. A second element for an equal entity replaces the
         * first in the maps.
         */
        public EntityElement(BCIEntity entity)
        {
            i_entity = entity;
            i_movingEnabled = true;
            m_entityElements.put(i_entity, this);
            m_entityAnyElements.put(i_entity, i_anyElement);
        }

        /**
         * After the model is updated, only x and y go to the persistent data; width and height
         * grow from the stacked properties and are not stored.
         */
        @Override
        public void setBounds(String value)
        {
            super.setBounds(value);
            EntityDiagramUtil.EntityPosition position = new EntityDiagramUtil.EntityPosition();
            position.setX(i_anyElement.getX());
            position.setY(i_anyElement.getY());
            m_util.updateEntityPosition(m_metaDataId, m_persistentData, i_entity.getId(), position);
        }

        /**
         * Must run only after every EntityElement exists, because the reference and embedded items
         * built here draw links to other entities. Key properties come first, then reference
         * properties, then embedded entities, and that order sets their vertical stacking.
         */
        private void renderEntityElement()
        {
            // Position comes from the persistent data that render synchronized with the current
            // entities beforehand.
            EntityDiagramUtil.EntityPosition position = m_util.findEntityPosition(m_persistentData, i_entity.getId());
            i_anyElement.setX(position.getX());
            i_anyElement.setY(position.getY());
            // The height is reset here and then grows by PROPERTYELEMENT_HEIGHT for each property
            // item constructed below.
            i_anyElement.setWidth(ENTITYELEMENT_WIDTH);
            i_anyElement.setHeight(ENTITYELEMENT_HEIGHT);
            i_anyElement.setRangeTop(new Range(ENTITYELEMENT_RANGETOPBOTTOM_START, ENTITYELEMENT_RANGETOPBOTTOM_END));
            i_anyElement.setRangeBottom(new Range(ENTITYELEMENT_RANGETOPBOTTOM_START, ENTITYELEMENT_RANGETOPBOTTOM_END));
            i_anyElement.setRangeLeft(new Range(ENTITYELEMENT_RANGELEFTTOP_START, ENTITYELEMENT_RANGELEFTTOP_END));
            i_anyElement.setRangeRight(new Range(ENTITYELEMENT_RANGELEFTTOP_START, ENTITYELEMENT_RANGELEFTTOP_END));
            List<BCIProperty> keyProperties = BCIUtil.instance().findKeyPropertiesForEntity(m_metaData, i_entity);
            for (BCIProperty keyProperty : keyProperties)
            {
                // The constructor places the item directly under the box's current bottom edge and
                // enlarges the box.
                PropertyKeyElement prKeyElement = new PropertyKeyElement(this, i_entity, keyProperty);
                i_propertyKeyElements.add(prKeyElement);
                PAINTAREAITEMNode pin = new PAINTAREAITEMNode()
                    .bindAdapterbinding(prKeyElement)
                    .setStylevariant("ccdataapp_entitydiagram_key");
                TEXTPANENode l = new TEXTPANENode()
                    .setText(keyProperty.getId())
                    .setWordwrap(true)
                    .setWidth("100%")
                    .setHeight("100%")
                    .setStylevariant("ccdataapp_entitydiagram_key");
                pin.addSubNode(l);
                m_nodes.add(pin);
            }
            for (BCIProperty pr : i_entity.getProperties())
            {
                // Only properties that carry a reference id get an item; plain properties are not
                // drawn.
                if (pr.getPropertyReferenceId() != null)
                {
                    BCIPropertyReference prRef = BCIUtil.instance().readPropertyReference(m_metaData, pr.getPropertyReferenceId(), false);
                    // References that cannot be read, or that name no target entity, are skipped,
                    // so they get neither an item nor a link.
                    if (prRef == null || prRef.getRefEntity() == null)
                        continue;
                    PropertyReferenceElement prRefElement = new PropertyReferenceElement(this, i_entity, pr, prRef);
                    i_propertyReferenceElements.add(prRefElement);
                    PAINTAREAITEMNode pin = new PAINTAREAITEMNode()
                        .bindAdapterbinding(prRefElement)
                        .setStylevariant("ccdataapp_entitydiagram_reference");
                    TEXTPANENode l = new TEXTPANENode()
                        .setText(pr.getId())
                        .setWordwrap(true)
                        .setWidth("100%")
                        .setHeight("100%")
                        .setStylevariant("ccdataapp_entitydiagram_reference");
                    pin.addSubNode(l);
                    m_nodes.add(pin);
                }
            }
            for (BCIEmbeddedEntity embeddedEntity : i_entity.getEmbeddedEntities())
            {
                // Embeddings without from-property names get no item.
                List<String> fromPropNames = BCIUtil.instance().findFromPropertyNamesForEmbeddedEntity(embeddedEntity);
                if (fromPropNames == null || fromPropNames.size() == 0)
                    continue;
                // Joins the names with ", ", e.g. ["a", "b"] becomes "a, b" as the item text.
                String name = "";
                for (String fromPropName : fromPropNames)
                {
                    if (name.length() > 0)
                        name += ", ";
                    name += fromPropName;
                }
                // No single property backs an embedding, so null is passed as the property.
                PropertyEmbeddedElement prEmbElement = new PropertyEmbeddedElement(this, i_entity, null, embeddedEntity);
                PAINTAREAITEMNode pin = new PAINTAREAITEMNode()
                    .bindAdapterbinding(prEmbElement)
                    .setStylevariant("ccdataapp_entitydiagram_embedded");
                TEXTPANENode l = new TEXTPANENode()
                    .setText(name)
                    .setWordwrap(true)
                    .setWidth("100%")
                    .setHeight("100%")
                    .setStylevariant("ccdataapp_entitydiagram_embedded");
                pin.addSubNode(l);
                m_nodes.add(pin);
            }
        }

        @Override
        public void onAction(ActionEvent event)
        {
            super.onAction(event);
            // Only popup-menu selections are handled; they are forwarded with this entity's id.
            if (event instanceof BaseActionEventPopupMenuItem)
            {
                BaseActionEventPopupMenuItem e = (BaseActionEventPopupMenuItem) event;
                processPopupMenuItem(e, i_entity.getId());
            }
        }
    }

    public abstract class PropertyElement
        extends BaseElement
    {
        BCIEntity i_entity;

        BCIProperty i_property;

        /**
         * Entity box under which this item is stacked and whose height and connected-item set it
         * changes.
         */
        EntityElement i_owner;

        /**
         * Stays null for key items, which never create a link.
         */
        AnyLink i_anyLink;

        public PropertyElement(EntityElement owner, BCIEntity entity, BCIProperty property)
        {
            i_owner = owner;
            i_entity = entity;
            i_property = property;
            i_zIndex = 200;
        }

        /**
         * Uses the owner's current height as the y offset, so each call stacks below the last.
         * Example: owner at (200, 50) with height 100 puts the first item at (205, 150), sized 140
         * x 23, and the owner grows to 125; the next item goes to (205, 175).
         */
        protected void renderPropertyElement()
        {
            i_anyElement.setX(i_owner.i_anyElement.getX() + PROPERTYELEMENT_RANGELEFTTOP_START);
            i_anyElement.setY(i_owner.i_anyElement.getY() + i_owner.i_anyElement.getHeight());
            i_anyElement.setWidth(PROPERTYELEMENT_WIDTH - 10);
            i_anyElement.setHeight(PROPERTYELEMENT_HEIGHT - 2);
            i_anyElement.setRangeLeft(new Range(PROPERTYELEMENT_RANGELEFTTOP_START, PROPERTYELEMENT_RANGELEFTTOP_END));
            // Only left and right spans are set, so a link attaches at a side of a property item.
            i_anyElement.setRangeRight(new Range(PROPERTYELEMENT_RANGELEFTTOP_START, PROPERTYELEMENT_RANGELEFTTOP_END));

            i_owner.i_anyElement.setHeight(i_owner.i_anyElement.getHeight() + PROPERTYELEMENT_HEIGHT);
            i_owner.i_connectedAnyElements.add(i_anyElement);

        }

        /**
         * Draws a line from this property item to the box of the entity returned by findToEntity.
         */
        protected void renderLinkElement()
        {
            i_anyLink = new AnyLink();
            i_anyLink.setFromElement(i_anyElement);
            BCIEntity toEntity = findToEntity();
            EntityElement toEntityElement = m_entityElements.get(toEntity);
            // Without a box for the target (no target entity, or one not shown), the link is never
            // added to the area or the nodes.
            if (toEntityElement == null)
                return;
            i_anyLink.setToElement(toEntityElement.i_anyElement);
            // Link ids are recorded on the owner entity and on the target entity, so both ends can
            // report the line.
            m_anyArea.getLinks().add(i_anyLink);

            PAINTAREALINEITEMNode pili = new PAINTAREALINEITEMNode().bindAdapterbinding(new LinkElement(i_anyLink));
            formatLine(pili);
            m_nodes.add(pili);

            i_owner.i_linksStarting.add(i_anyLink);
            toEntityElement.i_linksEnding.add(i_anyLink);

        }

        /**
         * The entity the link should point to; null means no link.
         */
        protected abstract BCIEntity findToEntity();

        /**
         * Hook for subclasses to style the line; the base version leaves it unstyled.
         */
        protected void formatLine(PAINTAREALINEITEMNode pili)
        {
        }

    }

    public class PropertyKeyElement
        extends PropertyElement
    {
        /**
         * Key items only stack under the entity; no link is created.
         */
        public PropertyKeyElement(EntityElement owner, BCIEntity entity, BCIProperty property)
        {
            super(owner, entity, property);
            renderPropertyElement();
        }

        @Override
        protected BCIEntity findToEntity()
        {
            return null;
        }
    }

    public class PropertyEmbeddedElement
        extends PropertyElement
    {
        BCIEmbeddedEntity i_embeddedEntity;

        public PropertyEmbeddedElement(EntityElement owner, BCIEntity entity, BCIProperty property, BCIEmbeddedEntity embeddedEntity)
        {
            super(owner, entity, property);
            i_embeddedEntity = embeddedEntity;
            renderPropertyElement();
            renderLinkElement();
        }

        @Override
        protected BCIEntity findToEntity()
        {
            // Any failure while resolving the embedded entity yields null, so renderLinkElement
            // draws no line for it.
            try
            {
                String entityId = i_embeddedEntity.getEntity();
                return BCIUtil.instance().readEntityFromMetaData(m_metaData, entityId, true);
            }
            catch (Throwable t)
            {
                return null;
            }
        }

        @Override
        protected void formatLine(PAINTAREALINEITEMNode pili)
        {
            int arrowType = 23;
            // List embeddings get a different arrow at the source end than other embedding types.
            if (i_embeddedEntity.getType() == ENUMEmbeddedType.LIST)
                arrowType = 24;
            pili.setArrowfrom(arrowType);
            pili.setStylevariant("ccdataapp_entitydiagram_embedded");
        }
    }

    public class PropertyReferenceElement
        extends PropertyElement
    {
        BCIPropertyReference i_propertyReference;

        public PropertyReferenceElement(EntityElement owner, BCIEntity entity, BCIProperty property, BCIPropertyReference reference)
        {
            super(owner, entity, property);
            i_propertyReference = reference;
            renderPropertyElement();
            renderLinkElement();
        }

        @Override
        protected BCIEntity findToEntity()
        {
            return BCIUtil.instance().readEntityFromMetaData(m_metaData, i_propertyReference.getRefEntity(), true);
        }

        @Override
        protected void formatLine(PAINTAREALINEITEMNode pili)
        {
            // Reference lines carry their arrow at the target end, unlike embedded lines, which
            // mark the source end.
            pili.setArrowto(3);
            pili.setStylevariant("ccdataapp_entitydiagram_link");
        }

    }

    public class LinkElement
        extends ComponentAdapterByAnnotation
    {
        /**
         * Shared with the PropertyElement that created it; the area moves its end points when
         * lines are arranged.
         */
        AnyLink i_anyLink;

        public LinkElement(AnyLink anyLink)
        {
            i_anyLink = anyLink;
        }

        @ComponentAttribute
        public String getBounds()
        {
            // Width and height are the from-to deltas and can be negative. Example: from (300,
            // 200) to (100, 250) encodes as "300,200,-200,50".
            return ValueManager.encodeStraightIntCSV(new int[]
            {
                i_anyLink.getFromX(),
                i_anyLink.getFromY(),
                i_anyLink.getToX() - i_anyLink.getFromX(),
                i_anyLink.getToY() - i_anyLink.getFromY()
            });
        }

        /**
         * The sent value is ignored; the geometry comes from the layout model, and the call only
         * forces a line re-arrangement.
         */
        public void setBounds(String value)
        {
            m_changeCounter++;
        }

        @ComponentAttribute
        public String getLineid()
        {
            return i_anyLink.getUuid();
        }
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Calculated Attributes">
    /**
     * Model of the layout
     */
    private AnyArea m_anyArea = new AnyArea();

    /**
     * Layout element of each entity
     */
    Map<BCIEntity, AnyElement> m_entityAnyElements = new HashMap<>();

    /**
     * Diagram element of each entity
     */
    Map<BCIEntity, EntityElement> m_entityElements = new HashMap<>();

    /**
     * List of nodes to be rendered for the entity diagram
     */
    List<ROWDYNAMICCONTENTBinding.ComponentNode> m_nodes = new ArrayList<>();

    /**
     * Content - to be bound to page
     */
    DYNAMICCONTENTBinding m_dynContent = new DYNAMICCONTENTBinding();

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Bean attributes">
    /**
     * Flag changes in bound client area
     */
    int m_changeCounter = 0;

    /**
     * At difference to change counter we take note of last arrange lines occurance
     */
    int m_lastChangeCounterArrangeLines = -1;

    /**
     * Helper object for reading and saving the persistent layout data
     */
    EntityDiagramUtil m_util = EntityDiagramUtil.instance();

    /**
     * Current entity positions as saved in persistent data.
     */
    EntityDiagramUtil.PersistentData m_persistentData;

    /**
     * Current scale of the rendering
     */
    double m_scale = 1.0;

    /**
     * Application meta information
     */
    ProjectInfo m_projectInfo;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="STATIC level (prepare and rendering)">
    /**
     * Part of page bean component interface
     */
    public String getRootExpressionUsedInPage()
    {
        // Must match the expressionBase of the class annotation.
        return "#{d.BCIEntityDiagram}";
    }

    /**
     * Initializes entity diagram for project
     */
    public void prepare(ProjectInfo projectInfo, IEntityActionsListener listener)
    {
        // Kept, together with the listener, so onRefreshAction can repeat this preparation.
        m_projectInfo = projectInfo;

        m_listener = listener;
        m_metaData = BCIUtil.instance().readMetaDataWithSubMetaDataDesignTime(projectInfo);
        // The project name is the key used to read and save the persistent layout data.
        m_metaDataId = projectInfo.getName();

        m_persistentData = m_util.readPersistentData(m_metaDataId);

        render();
        // Lines are arranged once after render; later arrangements wait for client changes,
        // through onBeforeRendering.
        m_anyArea.arrangeLines();
    }

    /**
     * Initializes entity diagram for passed meta data
     */
    public void preparePREVONLY(BCIMetaData metaData, String metaDataId, IEntityActionsListener listener)
    {
        // Same steps as prepare, but with meta data and id passed in directly instead of read for
        // a project.
        m_listener = listener;
        m_metaData = metaData;
        m_metaDataId = metaDataId;

        m_persistentData = m_util.readPersistentData(m_metaDataId);

        render();
        m_anyArea.arrangeLines();
    }

    /**
     * Public access to scale
     */
    public double getScale()
    {
        // Only stored and returned here; none of the shown code reads it for layout.
        return m_scale;
    }

    /**
     * Public access to scale
     */
    public void setScale(double value)
    {
        m_scale = value;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="CONTENT level">
    public DYNAMICCONTENTBinding getDynContent()
    {
        return m_dynContent;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="ACTION handling">
    public void onRenderBeginAction(ActionEvent event)
    {
        // Lets a client render-begin event trigger the same line check as a normal render.
        onBeforeRendering();
    }

    /**
     * Re-arranges the lines if the client reported changes since the last arrangement.
     */
    @Override
    public void onBeforeRendering()
    {
        // m_lastChangeCounterArrangeLines starts at -1 and the counter at 0, so the first call
        // always arranges; after that, only bounds changes trigger it.
        if (m_lastChangeCounterArrangeLines != m_changeCounter)
        {
            // Shifts elements before arranging, so the lines are computed from the final
            // positions.
            ensureDistanceToTopAndLeft();
            m_anyArea.arrangeLines();
            m_lastChangeCounterArrangeLines = m_changeCounter;
        }
    }

    public void onRefreshAction(ActionEvent event)
    {
        // Rereads meta data and persistent layout and rebuilds the whole diagram.
        prepare(m_projectInfo, m_listener);
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="INTERACTION">
    public void processPopupMenuItem(BaseActionEventPopupMenuItem event, String entityId)
    {
        // Without a listener, menu commands are dropped.
        if (m_listener != null)
        {
            m_listener.executeMenuCommand(event.getCommand(), entityId);
        }
    }

    // True only when a listener was passed to prepare or preparePREVONLY.
    public boolean getBoundToEditor()
    {
        return m_listener != null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="helper methods">

    /**
     * Make sure that the graphic objects have some minimum distance to the drawing area
     */
    private void ensureDistanceToTopAndLeft()
    {
        List<AnyElement> aes = m_anyArea.getElements();
        // Start values so that the first element always lowers them.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        for (AnyElement ae : aes)
        {
            minX = Math.min(minX, ae.getX());
            minY = Math.min(minY, ae.getY());
        }

        // Positive when elements sit too close to the edge, negative when they sit farther away.
        // Example: minX 40 gives diffX 60; minX 300 gives -200.
        int diffX = MINIMUM_DISTANCE_TO_SIDE - minX;
        int diffY = MINIMUM_DISTANCE_TO_SIDE - minY;

        // Already exactly at the distance on both axes: nothing is moved or saved.
        if (diffX == 0 && diffY == 0)
            return;

        for (AnyElement ae : aes)
        {
            ae.setX(ae.getX() + diffX);
            ae.setY(ae.getY() + diffY);
        }

        // Property items moved along with their entity above; only entity positions are written
        // back.
        for (EntityElement ee : m_entityElements.values())
        {
            // Entities without a stored position are skipped rather than added.
            final EntityDiagramUtil.EntityPosition p = m_persistentData.getPositions().get(ee.i_entity.getId());
            if (p == null)
                continue;
            p.setX(ee.i_anyElement.getX());
            p.setY(ee.i_anyElement.getY());
        }

        // Saved after every shift, so the stored layout matches what the client gets.
        m_util.savePersistenData(m_metaDataId, m_persistentData);
    }

    private void render()
    {
        // The layout area and the node list are rebuilt from scratch; the nodes are handed to the
        // dynamic content at the end of render.
        m_anyArea = new AnyArea();
        // The maps are cleared together with the area, because the link lookup in
        // renderLinkElement must not find elements from a previous render.
        m_entityAnyElements.clear();
        m_entityElements.clear();
        m_nodes.clear();

        List<BCIEntity> entities = BCIUtil.instance().collectAllEntitiesInUse(m_metaData);

        // Runs before any element is created, so the positions read in renderEntityElement match
        // the current entity set.
        synchronizeEntitiesWithPersistentData(entities);

        // entity objects
        for (BCIEntity entity : entities)
        {
            // First pass: creates every entity box, so the second pass can link to any entity.
            EntityElement ee = new EntityElement(entity);

            PAINTAREAITEMNode pin = new PAINTAREAITEMNode()
                .bindAdapterbinding(ee)
                .setStylevariant("ccdataapp_entitydiagram")
                .setPopupmenu("ENTITY");
            PANENode p = new PANENode().setWidth("100%").setBackground("#00000000");
            pin.addSubNode(p);
            ROWNode r = new ROWNode();
            p.addSubNode(r);
            TEXTPANENode l = new TEXTPANENode()
                .setText(entity.getId())
                .setWordwrap(true)
                .setWidth("100%")
                .setHeight(ENTITYELEMENT_HEIGHT)
                .setStylevariant("ccdataapp_entitydiagram");
            r.addSubNode(l);
            m_nodes.add(pin);
        }

        // Second pass: property items and links are appended to m_nodes after all entity nodes, in
        // map iteration order.
        for (EntityElement ee : m_entityElements.values())
        {
            ee.renderEntityElement();
        }

        // The same list is handed over after both passes, so it includes the property and line
        // nodes.
        m_dynContent.setContentNodes(m_nodes);
    }

    /**
     * Synchronizes the persistent layout data with the entities currently in use.
     */
    private void synchronizeEntitiesWithPersistentData(List<BCIEntity> entities)
    {
        // A set, so entities with the same id count once.
        Set<String> entityIds = new HashSet<>();
        for (BCIEntity entity : entities)
        {
            entityIds.add(entity.getId());
        }

        // The entity size is passed along with the ids of the entities in use.
        m_util.syncPersistentDataWithActualEntities(m_persistentData, entityIds, ENTITYELEMENT_WIDTH, ENTITYELEMENT_HEIGHT);
    }
    //</editor-fold>

}
