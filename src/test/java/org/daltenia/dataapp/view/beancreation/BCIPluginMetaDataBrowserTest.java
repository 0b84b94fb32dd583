/*
 * Loads the metadata browser plug-in on a temporary project whose
 * src/main/resources/ccda_metadata.xml holds the shop metadata, and drives it as the layout editor
 * would. Before each test the metadata is written, a ProjectInfo with an empty project class
 * loader is built and the plug-in is loaded; after each test every open workpage is force-closed.
 * The tests cover generation of the whole application with its build console, the drag payloads of
 * tree nodes for detail and bean-grid pages, the entity diagram's layout and remembered box
 * positions, and per-entity generation through the generation starter popup. Static helpers find
 * tree children by text, index diagram boxes by text and read a box's x coordinate.
 */
package org.daltenia.dataapp.view.beancreation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.daltenia.ccaddons.pbc.text.CCShowText;
import org.daltenia.dataapp.logic.beancreation.BCIGeneratorALL;
import org.daltenia.dataapp.meta.dialogs.MetaDataDetail;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityBeanGrid;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityDetail;
import org.daltenia.editor.tools.CCToolSet;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem;
import org.daltenia.jsfserver.elements.impl.FIXGRIDTreeItem;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding.ComponentNode;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.util.valuemgmt.ValueManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The metadata browser plug-in as the layout editor drives it, on a project folder of the application shop.
 */
class BCIPluginMetaDataBrowserTest
{
    /**
     * Three entities: order references customer through customerId and embeds a list of orderLine
     * joined orderId to id; the customer reference shows name for id, and every package lies under
     * shop.
     */
    static final String SHOP = "<metaData id=\"shop\" text=\"Shop\" entityClassPackage=\"shop.data\" dataContextClassPackage=\"shop.data\""
        + " controllerClassPackage=\"shop.logic\" viewClassPackage=\"shop.view\">"
        + "<dataType id=\"id\" text=\"id\" className=\"String\" charMaxLength=\"20\"/><dataType id=\"number\" text=\"number\" className=\"int\"/>"
        + "<entity id=\"customer\" text=\"customer\"><property id=\"id\" text=\"id\" dataType=\"id\" key=\"true\"/><property id=\"name\" text=\"name\" dataType=\"id\"/></entity>"
        + "<entity id=\"order\" text=\"order\"><property id=\"id\" text=\"id\" dataType=\"id\" key=\"true\"/>"
        + "<property id=\"customerId\" text=\"customerId\" dataType=\"id\" propertyReferenceId=\"customer\"/>"
        + "<embeddedEntity id=\"lines\" entity=\"orderLine\" type=\"LIST\" homeEntityMapping=\"orderId,id\" partOfDbView=\"false\"/></entity>"
        + "<entity id=\"orderLine\" text=\"orderLine\"><property id=\"orderId\" text=\"orderId\" dataType=\"id\" key=\"true\"/>"
        + "<property id=\"lineNo\" text=\"lineNo\" dataType=\"number\" key=\"true\"/></entity>"
        + "<reference id=\"customer\" text=\"customer\" refEntity=\"customer\" refIdColumn=\"id\" refTextColumn=\"name\"/></metaData>";

    @TempDir
    Path m_dir;
    CCToolSet m_toolSet;
    BCIPluginMetaDataBrowser m_browser;

    @BeforeEach
    void loadPluginOnProject() throws Exception
    {
        HttpSessionAccess.setCurrentDialogSession(new HttpSessionAccess.SimpleSession("9b"));
        Files.createDirectories(m_dir.resolve("src/main/resources"));
        Files.writeString(m_dir.resolve("src/main/resources/ccda_metadata.xml"), SHOP);
        ProjectInfo projectInfo = new ProjectInfo();
        projectInfo.setName("shop");
        projectInfo.setProjectdirectory(m_dir.toString());
        projectInfo.setPropertyfilesdirectory(m_dir + "/src/main/resources");
        projectInfo.setJavasourcedirectory(m_dir + "/src/main/java");
        // An empty URL loader over the platform loader gives the project no compiled classes of
        // its own, so only the metadata XML describes the application.
        ClassLoader projectClasses = new URLClassLoader(new URL[0], ClassLoader.getPlatformClassLoader());
        projectInfo.updateCurrentDesignTimeClassLoaders(projectClasses, projectClasses);
        m_toolSet = new CCToolSet(projectInfo, "stubs/toolset");
        m_browser = m_toolSet.loadPlugin(new BCIPluginMetaDataBrowser());
    }

    @AfterEach
    void closeWorkpages()
    {
        // The list is copied first because closing a workpage removes it from the live list.
        new ArrayList<>(m_toolSet.getContentArea().getWorkpages()).forEach(m_toolSet.getContentArea()::closeWorkpageForced);
    }

    @Test
    void editorsGenerateWritesTheApplicationAndRunsTheBuildWithTheToolSetsScript() throws Exception
    {
        // The minimal pom's artifact shop with version 1 is what makes the build console print
        // Building shop 1.
        Files.writeString(m_dir.resolve("pom.xml"), "<project><modelVersion>4.0.0</modelVersion><groupId>shop</groupId>"
            + "<artifactId>shop</artifactId><version>1</version><packaging>pom</packaging></project>");
        // Opening the metadata editor adds a workpage whose id is MetaDataDetail plus the project
        // name.
        m_browser.onStartMetaDataEditor(null);
        MetaDataDetail editor = (MetaDataDetail) m_toolSet.findWorkpage("MetaDataDetail/shop").getPageBean();

        editor.onGenerateAction(null);
        // The status message is the failure text, so a failed generation shows its reason.
        assertEquals("SUCCESS", Statusbar.getLastType(), Statusbar.getLastMessage());
        assertTrue(Files.isRegularFile(m_dir.resolve("src/main/java/shop/view/OrderDetail.java")));
        // The reduce keeps the last popup key in iteration order, which the test takes to be the
        // build console.
        String console = ((CCShowText) editor.getPopups().keySet().stream().reduce((a, b) -> b).get()).getText();
        assertTrue(console.contains("Building shop 1") && console.contains("BUILD SUCCESS"), console);
        assertTrue(Files.isRegularFile(m_dir.resolve(".ccEclipseSynch")));
    }

    @Test
    void treeDragsAFieldForADetailPageAndAGridColumnForABeanGridPage()
    {
        FIXGRIDTreeItem customer = child(m_browser.getTreeContent().getTree().getRootNode(), "customer");
        BCIPluginMetaDataTree.TreeNode name = (BCIPluginMetaDataTree.TreeNode) child(customer, "name");

        // Switching the page type and rendering again recomputes each node's drag payload; for a
        // detail page the name property drags a t:field.
        customer.processTREENDOEAction(new BaseActionEventPopupMenuItem(customer, "DETAIL"));
        m_browser.onBeforeRendering();
        assertEquals("t:field", ValueManager.decodeComplexValue(name.getDragsend()).get("cceditor_control"));

        // For a bean-grid page the same node drags a t:gridcol whose content binds adapters.name.
        customer.processTREENDOEAction(new BaseActionEventPopupMenuItem(customer, "BEANGRID"));
        m_browser.onBeforeRendering();
        Map<String, String> drag = ValueManager.decodeComplexValue(name.getDragsend());
        assertEquals("t:gridcol", drag.get("cceditor_control"));
        assertTrue(drag.get("cceditor_control.content").contains("adapters.name"), drag.toString());
    }

    @Test
    void diagramShowsTheEntitiesWithTheirLinksKeepsAMovedBoxAndRefreshShowsEachBoxOnce()
    {
        m_browser.onDiagramAction(null);
        BCIEntityDiagram diagram = (BCIEntityDiagram) m_toolSet.findWorkpage("BCIEntityDiagram/shop").getPageBean();
        diagram.onBeforeRendering();
        assertEquals(List.of("customer", "order", "orderLine"), List.copyOf(boxes(diagram).keySet()));
        // Two line items join the three boxes, the links between them.
        assertEquals(2, diagram.getDynContent().getContentNodes().stream().filter(n -> n.toXML().startsWith("<t:paintarealineitem")).count());

        diagram.onRefreshAction(null);
        // Refreshing keeps three boxes; boxes fails if any text shows up twice.
        assertEquals(3, boxes(diagram).size());
        // the leftmost box is moved far right: the layout keeps the other boxes at the minimum distance to the side
        BCIEntityDiagram.BaseElement leftmost = boxes(diagram).values().stream().min((a, b) -> x(a) - x(b)).get();
        // Commas on both sides make contains match whole ids only: with ",12,", the id 2 would
        // need ",2," and does not match.
        String connected = "," + leftmost.getConnecteditemids() + ",";
        for (ComponentNode n : diagram.getDynContent().getContentNodes())
            if (n.getAttribute("adapterbinding") instanceof BCIEntityDiagram.BaseElement e && (e == leftmost || connected.contains("," + e.getItemid() + ",")))
            {
                // The first bounds value is x; only x moves by 1000, so y, width and height stay.
                int[] b = ValueManager.decodeStraightIntCSV(e.getBounds());
                e.setBounds(ValueManager.encodeStraightIntCSV(new int[] { b[0] + 1000, b[1], b[2], b[3] }));
            }
        diagram.onBeforeRendering();
        // After rendering, the smallest x across the boxes must again be 100.
        assertEquals(100, boxes(diagram).values().stream().mapToInt(e -> x(e)).min().getAsInt());
        // Bounds are read after layout, so they hold the position the diagram settled on.
        String moved = leftmost.getBounds();

        // A force-closed and reopened diagram is a new page bean, so the matching bounds must have
        // been remembered outside it.
        m_toolSet.getContentArea().closeWorkpageForced(m_toolSet.findWorkpage("BCIEntityDiagram/shop"));
        m_browser.onDiagramAction(null);
        diagram = (BCIEntityDiagram) m_toolSet.findWorkpage("BCIEntityDiagram/shop").getPageBean();
        diagram.onBeforeRendering();
        assertTrue(boxes(diagram).values().stream().anyMatch(e -> e.getBounds().equals(moved)), moved);
    }

    @Test
    void perEntityGenerationWithAllGeneratorsWritesTheEntitysFilesAndLabelsNameTheirGenerators()
    {
        m_browser.onStartMetaDataEditor(null);
        MetaDataDetail editor = (MetaDataDetail) m_toolSet.findWorkpage("MetaDataDetail/shop").getPageBean();
        MetaDataEntityBeanGrid entities = (MetaDataEntityBeanGrid) editor.getBeanGrids().get("entities");
        // Selecting the order row makes its entity detail the grid's selected detail UI.
        entities.getGrid().getItems().stream().filter(i -> "order".equals(i.getBean().getId())).findFirst().get().onRowSelect();
        MetaDataEntityDetail order = (MetaDataEntityDetail) entities.getSelectedBeanDetailUI();
        order.onStartGenerator(null);
        // The generation starter is the only popup of the order detail.
        BCIGenerattionStarter starter = (BCIGenerattionStarter) order.getPopups().keySet().iterator().next();

        starter.onSelectAll(null);
        starter.onGenerate(null);
        assertEquals("SUCCESS", Statusbar.getLastType(), Statusbar.getLastMessage());
        assertTrue(Files.isRegularFile(m_dir.resolve("src/main/java/shop/view/OrderDetail.java")));
        assertTrue(Files.isRegularFile(m_dir.resolve("src/main/resources/shop/view/OrderDetail.xml")));
        // Generation is per entity: order's files exist, customer's detail does not.
        assertFalse(Files.exists(m_dir.resolve("src/main/java/shop/view/CustomerDetail.java")));

        List<String> labels = starter.getGrid().getItems().stream().map(BCIGenerattionStarter.GridItem::getName).collect(Collectors.toList());
        // Each generator class must yield its own distinct label, and no label may start with ???.
        assertEquals(BCIGeneratorALL.getGeneratorClasses().length, new HashSet<>(labels).size(), labels.toString());
        assertTrue(labels.stream().noneMatch(l -> l.startsWith("???")), labels.toString());
    }

    static FIXGRIDTreeItem child(FIXGRIDTreeItem node, String text)
    {
        // get throws when no child has that text, failing the test at the lookup.
        return node.getChildNodes().stream().filter(n -> text.equals(n.getText())).findFirst().get();
    }

    /** The entity boxes of the diagram by their text, as the paint area renders them. */
    static Map<String, BCIEntityDiagram.BaseElement> boxes(BCIEntityDiagram diagram)
    {
        // A TreeMap keeps the texts sorted, giving the alphabetical key order the diagram test
        // compares against.
        Map<String, BCIEntityDiagram.BaseElement> result = new TreeMap<>();
        for (ComponentNode n : diagram.getDynContent().getContentNodes())
            if ("ENTITY".equals(n.getAttribute("popupmenu")))
                assertEquals(null, result.put(n.toXML().replaceAll(".*text=\"([^\"]*)\".*", "$1"), (BCIEntityDiagram.BaseElement) n.getAttribute("adapterbinding")));
        return result;
    }

    static int x(BCIEntityDiagram.BaseElement e)
    {
        // Bounds are a CSV of ints whose first value is the x coordinate.
        return ValueManager.decodeStraightIntCSV(e.getBounds())[0];
    }
}
