/*
 * Drives the generated order and customer screens the way the UI host does, then checks both the
 * screens and the stored rows. startUp boots the data app once, seeds three customers and deletes
 * orders SO-1 to SO-3 so each test that creates one starts without it. newSession gives every test
 * its own dialog session, and with it fresh page beans. The helpers fetch page beans by name, find
 * an order row by id, get the list's open detail editor, answer the single yes/no popup and open a
 * field's value help. Each test then works only through these calls and the page beans they
 * return.
 */
package testapp.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.daltenia.ccaddons.pbc.datagridview2.CCDataGridView2;
import org.daltenia.ccaddons.pbc.valueselection.CCValueSelection;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.dataapp.DataApp;
import org.daltenia.dataapp.controller.textresolving.ProviderFactoryBeanTextResolver;
import org.daltenia.dataapp.lock.LockManager;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.adapters.BeanPropertyAdapter;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.dataapp.view.chronology.ChronologyItem;
import org.daltenia.dataapp.view.chronology.SessionChronology;
import org.daltenia.dataapp.view.validvalues.ValidValuesByDGV2DOFWUI;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.defaultscreens.YESNOPopup;
import org.daltenia.jsfserver.elements.BaseComponent;
import org.daltenia.jsfserver.elements.events.BaseActionEventFlush;
import org.daltenia.jsfserver.elements.events.BaseActionEventValueHelp;
import org.daltenia.jsfserver.managedbean.DefaultDispatcher;
import org.daltenia.jsfserver.pagebean.PageBean;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.useraccess.DefaultTenantAccess;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testapp.data.datacontexts.DCCustomer;
import testapp.data.datacontexts.DCOrder;
import testapp.data.entities.DOCustomer;
import testapp.data.entities.DOOrder;
import testapp.data.entities.DOOrderLine;

/**
 * The generated list and detail screens of the test application driven as the UI host does: a dialog
 * session, page beans by name, the calls of the user's clicks.
 */
class OrderScreensTest
{
    /**
     * Runs once for the class, so seeded data is shared by all tests and their order is not relied
     * on.
     */
    @BeforeAll
    static void startUp()
    {
        // The metadata id is set before DataApp starts, so the startup that follows already has
        // it.
        System.setProperty("dataapp_metadataid", "testapp");
        new DataApp().startUp();
        // Names chosen for the value help test: typing "mill" must match Miller and Hammill but
        // not Smith.
        for (String[] c : new String[][] { { "SC-1", "Miller" }, { "SC-2", "Smith" }, { "SC-3", "Hammill" } })
        {
            DOCustomer customer = new DOCustomer();
            customer.setId(c[0]);
            customer.setName(c[1]);
            // Saved only when no customer with that id exists, so repeated runs against the same
            // database keep one row per id.
            if (read(DOCustomer.class, c[0]) == null)
                new DCCustomer(customer).save();
        }
        // Leftover orders from earlier runs are deleted; read is called again to get the bean
        // handed to delete.
        for (String id : new String[] { "SO-1", "SO-2", "SO-3" })
            if (read(DOOrder.class, id) != null)
                new DCOrder(read(DOOrder.class, id)).delete();
    }

    @BeforeEach
    void newSession()
    {
        // The nanoTime suffix gives each test a distinct session name, so page beans from one test
        // never leak into the next.
        HttpSessionAccess.setCurrentDialogSession(new HttpSessionAccess.SimpleSession("s" + System.nanoTime()));
    }

    static <T> T read(Class<T> c, String key)
    {
        // Builds a query from the key path of the class; the tests treat a null result as "no such
        // row".
        return DOFWSql.queryOne(c, DOFWUtils.transferKeyPathIntoQuery(key, c));
    }

    @SuppressWarnings("unchecked")
    static <T> T page(String name)
    {
        // Unchecked: the caller's target type decides the cast, so a wrong type fails only where
        // the result is assigned.
        return (T) DefaultDispatcher.getDialogSessionInstance().getPageBean(name);
    }

    @SuppressWarnings("unchecked")
    static <T> CCDataGridView2<T>.GridItem row(BeanDataGridWithEditor<?> list, String id)
    {
        CCDataGridView2<T> grid = (CCDataGridView2<T>) list.getGridWrapper().getPageBean();
        // Each row object is cast to DOOrder, so this works only for order lists; null when no row
        // has the id, which the remove test checks.
        return grid.getGrid().getItems().stream().filter(i -> id.equals(((DOOrder) i.getObject()).getId()))
                .findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    static <T> EditorBeanInstanceFrameOutestEditor<T> detail(BeanDataGridWithEditor<T> list)
    {
        // Null while no detail is open, as after a cancel that closes the editor.
        return (EditorBeanInstanceFrameOutestEditor<T>) list.getDetailUI();
    }

    static void answer(boolean yes)
    {
        List<YESNOPopup> open = YESNOPopup.findOpenPopups();
        // Exactly one popup must be open; a popup left over from an earlier step fails here.
        assertEquals(1, open.size());
        if (yes)
            open.get(0).answerYes();
        else
            open.get(0).answerNo();
    }

    /** The user's value help on the field, rendered as the given component (typed text: by the input timer). */
    static Object valueHelp(PageBean owner, BeanPropertyAdapter<?> field, String tag, String typed)
    {
        // The tag decides which value help opens: "t:combofield" gives a data grid popup,
        // "t:combobox" a value selection list.
        BaseComponent component = new BaseComponent();
        component.setTagNameWithPrefix(tag);
        field.initComponent(component);
        // Typed text is written to the field first, then a flush event stands in for the input
        // timer; without text the explicit value help event is sent.
        if (typed != null)
            field.setPropertyValue(typed);
        field.onAction(typed != null ? new BaseActionEventFlush(component, 200, true) : new BaseActionEventValueHelp(component, 200));
        // The help must open exactly one popup on the owner; its key is the popup object the
        // caller casts.
        assertEquals(1, owner.getPopups().size());
        return owner.getPopups().keySet().iterator().next();
    }

    @Test
    void listShowsOrdersDoubleClickOpensDetailEditSavesRemoveAsks()
    {
        DOOrder order = new DOOrder();
        order.setId("SO-1");
        order.setCustomerId("SC-2");
        DefaultTenantAccess.associateTenantWithCurrentThread("other");
        new DCOrder(order).save(); // the same key under another tenant: not in this session's list
        // Tenant cleared before the second save, so this copy belongs to the session's own tenant.
        DefaultTenantAccess.clearTenantWithCurrentThread();
        new DCOrder(order).save();
        BeanDataGridWithEditor<DOOrder> list = ((testapp.view.dialogs.OrderList) page("OrderList")).getGridWithEditor();
        // Exactly one SO-1 row: the copy under the other tenant is filtered out of the list.
        assertEquals(1, ((CCDataGridView2<?>) list.getGridWrapper().getPageBean()).getGrid().getItems().stream()
                .filter(i -> "SO-1".equals(((DOOrder) i.getObject()).getId())).count());

        // A row execute, the double click, opens the detail editor for that order.
        row(list, "SO-1").onRowExecute();
        assertEquals("SO-1", detail(list).getBean().getId());
        detail(list).getAdapters().get("orderDate").setPropertyValue(LocalDate.of(2026, 12, 24));
        detail(list).getFrame().onSaveAction(null);
        // Read back from the database, so the date must have been stored, not only set on the
        // bean.
        assertEquals(LocalDate.of(2026, 12, 24), read(DOOrder.class, "SO-1").getOrderDate());
        // Cancel right after the save closes without asking, since nothing changed since.
        detail(list).getFrame().onCancelAction(null);
        assertNull(detail(list));

        row(list, "SO-1").onRowSelect();
        list.onRemoveAction(null);
        // Declining keeps the order in the database; the second remove then confirms.
        answer(false);
        assertNotNull(read(DOOrder.class, "SO-1"));
        list.onRemoveAction(null);
        answer(true);
        assertNull(read(DOOrder.class, "SO-1"));
        assertNull(row(list, "SO-1"));
        // After removal the order is no longer locked when checked for another owner.
        assertFalse(LockManager.instance().checkIfLocked(DOOrder.class.getName(), "SO-1", "other"), "the removed order's lock is released");
    }

    @Test
    void newOrderIsSavedWithItsLinesOnlyWithCustomer()
    {
        BeanDataGridWithEditor<DOOrder> list = ((testapp.view.dialogs.OrderList) page("OrderList")).getGridWithEditor();
        list.onCreateAction(null);
        EditorBeanInstanceFrameOutestEditor<DOOrder> d = detail(list);
        d.getAdapters().get("id").setPropertyValue("SO-2");
        // The order's lines are edited in an embedded grid inside the detail editor.
        EditorBeanGridFrameListEditor<?> lines = (EditorBeanGridFrameListEditor<?>) d.getBeanGrids().get("lines");
        for (int i = 1; i <= 2; i++)
        {
            // Each new line becomes the selected item, which is how the next statement reaches it.
            lines.getFrame().onNewAction(null);
            EditorBeanGridFrameListEditor<?>.GridItem line = lines.getGrid().getSelectedItem();
            line.getAdapters().get("lineNo").setPropertyValue(i);
            line.getAdapters().get("article").setPropertyValue("Tea " + i);
            line.getAdapters().get("price").setPropertyValue(new BigDecimal("2.50"));
        }
        d.getFrame().onSaveAction(null);
        // Saving without a customer fails: the status bar names the missing property and nothing
        // is stored.
        assertEquals("Value must be set., Object: Order (SO-2), Properties: customerId", Statusbar.getLastMessage());
        assertNull(read(DOOrder.class, "SO-2"));
        assertEquals("Customer", d.getAdapters().get("customerId").getComponentLabeltext());

        d.getAdapters().get("customerId").setPropertyValue("SC-1");
        d.getFrame().onSaveAction(null);
        assertEquals("Data saved.", Statusbar.getLastMessage());
        // Lines are loaded through a data context of the re-read order, so this checks the stored
        // lines in their order.
        List<DOOrderLine> saved = new DCOrder(read(DOOrder.class, "SO-2")).getLines();
        assertEquals("Tea 1,Tea 2", saved.stream().map(DOOrderLine::getArticle).collect(Collectors.joining(",")));
        // The new order also shows up in the list after the save.
        assertNotNull(row(list, "SO-2"));
    }

    @Test
    void cancelOfChangedDetailAsksYesClosesAndNewGoesOn()
    {
        BeanDataGridWithEditor<DOOrder> list = ((testapp.view.dialogs.OrderList) page("OrderList")).getGridWithEditor();
        list.onCreateAction(null);
        EditorBeanInstanceFrameOutestEditor<DOOrder> changed = detail(list);
        changed.getAdapters().get("id").setPropertyValue("SO-3");
        // The id was changed, so cancel asks; answering no keeps the same editor open.
        changed.getFrame().onCancelAction(null);
        answer(false);
        assertSame(changed, detail(list));
        changed.getFrame().onCancelAction(null);
        answer(true);
        assertNull(detail(list));

        // After the confirmed cancel a new create opens a different editor and leaves no popup
        // behind.
        list.onCreateAction(null);
        assertNotNull(detail(list));
        assertNotSame(changed, detail(list));
        assertTrue(YESNOPopup.findOpenPopups().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    void valueHelpFiltersCustomersAndRowClickPicksOneComboboxPicksALine()
    {
        // The detail page is fetched by name directly, without going through the list.
        EditorBeanInstanceFrameOutestEditor<DOOrder> d = page("OrderDetail");
        BeanPropertyAdapter<DOOrder> customer = d.getAdapters().get("customerId");
        ValidValuesByDGV2DOFWUI help = (ValidValuesByDGV2DOFWUI) valueHelp(d, customer, "t:combofield", "mill");
        CCDataGridView2<Object> grid = help.getDataGrid();
        assertEquals("Customer no.", grid.getConfiguration().getColumns().get(0).getTitle());
        List<String> names = grid.getGrid().getItems().stream().map(i -> ((DOCustomer) i.getObject()).getName()).collect(Collectors.toList());
        assertTrue(names.contains("Miller") && names.contains("Hammill") && !names.contains("Smith"), names.toString());
        // Picking the SC-3 row writes its id to the bean and closes the popup.
        grid.getGrid().getItems().stream().filter(i -> "SC-3".equals(((DOCustomer) i.getObject()).getId())).findFirst().get().onRowSelect();
        assertEquals("SC-3", d.getBean().getCustomerId());
        assertTrue(d.getPopups().isEmpty());

        CCValueSelection<String> combo = (CCValueSelection<String>) valueHelp(d, customer, "t:combobox", null);
        // The combobox path chooses by value, here SC-2, and likewise closes its popup.
        combo.selectLine(combo.getLines().getItems().stream().filter(l -> "SC-2".equals(l.getValue())).findFirst().get());
        assertEquals("SC-2", d.getBean().getCustomerId());
        assertTrue(d.getPopups().isEmpty());
        // The label for the joined text column customerId_text resolves to the same text as the
        // customerId field.
        assertEquals("Customer", ProviderFactoryBeanTextResolver.instance().getTextResolver(DOOrder.class).resolveText(DOOrder.class, "customerId_text"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void chronologyListsSavedAndViewedNewestFirstWithoutEmptyRow()
    {
        page("CustomerDetail");
        BeanDataGridWithEditor<DOCustomer> list = ((testapp.view.dialogs.CustomerList) page("CustomerList")).getGridWithEditor();
        // Cast through Object because the grid page bean's declared type is not convertible to
        // this generic type directly.
        CCDataGridView2<DOCustomer> grid = (CCDataGridView2<DOCustomer>) (Object) list.getGridWrapper().getPageBean();
        for (String id : new String[] { "SC-2", "SC-3" })
        {
            grid.getGrid().getItems().stream().filter(i -> id.equals(i.getObject().getId())).findFirst().get().onRowExecute();
            // SC-2 is viewed and saved, then SC-3 is only viewed, so SC-3 is the newest entry.
            if (id.equals("SC-2"))
                detail(list).getFrame().onSaveAction(null);
        }
        List<ChronologyItem> items = SessionChronology.instance().getChronologyItems(DOCustomer.class);
        assertEquals("SC-3 VIEWED, SC-2 SAVED", items.stream().map(i -> ((DOCustomer) i.getBean()).getId() + " " + i.getAction())
                .collect(Collectors.joining(", ")));

        EditorBeanInstanceFrameOutestEditor<DOOrder> d = page("OrderDetail");
        ValidValuesByDGV2DOFWUI help = (ValidValuesByDGV2DOFWUI) valueHelp(d, d.getAdapters().get("customerId"), "t:combofield", null);
        CCDataGridView2<Object> grid2 = help.getDataGrid();
        // A value help opened without typed text starts with the newest chronology customer, SC-3,
        // with no empty row before it.
        assertEquals("SC-3", ((DOCustomer) grid2.getGrid().getItems().get(0).getObject()).getId());
    }
}
