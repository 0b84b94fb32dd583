/*
 * Exercises the runtime's navigator, locking and workplace screens with users logged on to their
 * own dialog sessions. A one-time setup starts the runtime with the test application's metadata
 * and makes sure customer NAV-C and order NAV-O exist. Static helpers log a user on, fetch page
 * beans of the current session, read lock records from the lock manager and select grid rows like
 * a user's click. The tests check that opening an entity for editing locks it for the current
 * user, that save, cancel, closing the popup, the lock admin's unlock and the end of a session
 * each free the lock, and that a second user gets display mode meanwhile. The current dialog
 * session is a shared static that each test resets afterwards.
 */
package org.daltenia.dataapp.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.daltenia.ccaddons.pbc.datagridview2.CCDataGridView2;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.dataapp.DataApp;
import org.daltenia.dataapp.lock.LockManager;
import org.daltenia.dataapp.lock.memory.LockRecord;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.dataapp.view.beancreation.BCIRuntimeStarter;
import org.daltenia.dataapp.view.lock.LockAdmin;
import org.daltenia.dataapp.view.navigation.INavigator.ResultModalPopup;
import org.daltenia.dataapp.view.navigation.Navigator;
import org.daltenia.dataapp.view.wrappers.BeanDetailWrapper;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.defaultscreens.YESNOPopup;
import org.daltenia.jsfserver.elements.impl.FIXGRIDItem;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.managedbean.DefaultDispatcher;
import org.daltenia.jsfserver.pagebean.PageBean;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.ISessionAbstraction;
import org.daltenia.jsfserver.util.useraccess.DefaultUserAccess;
import org.daltenia.workplace.Workpage;
import org.daltenia.workplace.WorkpageDispatcher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testapp.data.datacontexts.DCCustomer;
import testapp.data.datacontexts.DCOrder;
import testapp.data.entities.DOCustomer;
import testapp.data.entities.DOOrder;
import testapp.view.dialogs.OrderList;

/**
 * The runtime's own screens through the stand-in host: navigator popups and workpages of detail
 * wrappers, locks of two users with the lock admin, the runtime workplace.
 */
class NavigatorLockWorkplaceTest
{
    /**
     * Runs once for the whole class; the setup works whether or not the records already exist, so
     * reruns against the same database insert nothing twice.
     */
    @BeforeAll
    static void startUp()
    {
        System.setProperty("dataapp_metadataid", "testapp");
        new DataApp().startUp();
        // A null result means the customer is not there yet and a new one with key NAV-C is
        // created.
        DOCustomer c = read(DOCustomer.class, "NAV-C");
        if (c == null)
        {
            c = new DOCustomer();
            c.setId("NAV-C");
        }
        // The name is reset to Navi on every run, because the first test saves a different name.
        c.setName("Navi");
        new DCCustomer(c).save();
        // The order is only created when missing and points at customer NAV-C through its customer
        // id.
        if (read(DOOrder.class, "NAV-O") == null)
        {
            DOOrder o = new DOOrder();
            o.setId("NAV-O");
            o.setOrderDate(LocalDate.of(2026, 12, 17));
            o.setCustomerId("NAV-C");
            new DCOrder(o).save();
        }
    }

    static <T> T read(Class<T> c, String key)
    {
        // The key string is turned into a query for the class's key properties; callers treat a
        // null result as not found.
        return DOFWSql.queryOne(c, DOFWUtils.transferKeyPathIntoQuery(key, c));
    }

    static ISessionAbstraction logOn(String user)
    {
        // The nanoTime suffix gives every logon a fresh session, even for the same user; the
        // session is made current first because the user is then associated with the current
        // session.
        ISessionAbstraction session = new HttpSessionAccess.SimpleSession(user + "-" + System.nanoTime());
        HttpSessionAccess.setCurrentDialogSession(session);
        DefaultUserAccess.associateUserWithCurrentSession(user);
        return session;
    }

    static Object page(String name)
    {
        // Page beans belong to a dialog session, so the same name gives each logged-on user their
        // own instance.
        return DefaultDispatcher.getDialogSessionInstance().getPageBean(name);
    }

    static LockRecord lockOf(Class<?> c, String id)
    {
        // Locks are keyed by the entity's class name and the object's id; the tests read a null
        // record as unlocked.
        return LockManager.instance().getLockRecord(c.getName(), id);
    }

    /** The user's row click on the row whose object passes. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static void select(FIXGRIDListBinding grid, Predicate<Object> which)
    {
        // Every row whose wrapped object passes is selected, not just the first one.
        for (Object item : grid.getItems())
            if (which.test(((CCDataGridView2.GridItem) item).getObject()))
                grid.selectItem((FIXGRIDItem) item);
    }

    @AfterEach
    void leave()
    {
        // Clearing the static current session keeps one test's user out of the next test.
        HttpSessionAccess.setCurrentDialogSession(null);
    }

    @Test
    void navigatorOpensCustomerInPopupAndWorkplace()
    {
        logOn("nav");
        PageBean caller = (PageBean) page("OrderList");
        DOCustomer customer = read(DOCustomer.class, "NAV-C");
        List<String> told = new ArrayList<>();
        // The listener records each callback in order, so the test can tell save from cancel and
        // see that each fires once.
        EditorBeanInstanceFrameOutestEditor.IListener listener = new EditorBeanInstanceFrameOutestEditor.IListener()
        {
            public void reactOnSave()
            {
                told.add("save");
            }

            public void reactOnCancel()
            {
                told.add("cancel");
            }
        };

        // The popup is registered in the caller's popups under its detail wrapper, and opening it
        // locks the customer for user nav.
        ResultModalPopup r = Navigator.instance().openEntityInstanceInModalPopup(caller, customer, true, null, 600, 400, listener);
        assertTrue(caller.getPopups().containsKey(r.getWrapper()));
        assertEquals("nav", lockOf(DOCustomer.class, "NAV-C").getUserId());
        ((DOCustomer) r.getWrapper().getBean()).setName("Navigated");
        // Saving through the detail's frame tells the listener, closes the popup, frees the lock
        // and stores the changed name.
        r.getWrapper().getDetailUI().getFrame().onSaveAction(null);
        assertEquals(List.of("save"), told);
        assertTrue(caller.getPopups().isEmpty(), "save closes the popup");
        assertNull(lockOf(DOCustomer.class, "NAV-C"));
        assertEquals("Navigated", read(DOCustomer.class, "NAV-C").getName());

        r = Navigator.instance().openEntityInstanceInModalPopup(caller, customer, true, "C", 600, 400, listener);
        r.getWrapper().getDetailUI().getFrame().onCancelAction(null);
        assertEquals(List.of("save", "cancel"), told);
        assertTrue(caller.getPopups().isEmpty(), "cancel closes the popup");
        assertNull(lockOf(DOCustomer.class, "NAV-C"));

        r = Navigator.instance().openEntityInstanceInModalPopup(caller, customer, true, "C", 600, 400, listener);
        // This closes the popup the way the user's close button does, without save or cancel in
        // the frame.
        r.getPopup().getListener().reactOnPopupClosedByUser();
        assertTrue(caller.getPopups().isEmpty());
        assertNull(lockOf(DOCustomer.class, "NAV-C"), "closing the popup frees the lock");

        // The list is read before the workpage opens and read again afterwards, so it reflects
        // pages added and removed later.
        List<Workpage> pages = WorkpageDispatcher.getDialogSessionInstance().getWorkpageContainer().getWorkpages();
        Navigator.instance().openEntityInstanceInWorkplace(customer, true);
        Workpage wp = pages.get(pages.size() - 1);
        // The workpage id is built from the application id, the entity id and the object's key.
        assertEquals("testapp.customer/NAV-C", wp.getId());
        assertNotNull(lockOf(DOCustomer.class, "NAV-C"));
        ((DOCustomer) ((BeanDetailWrapper<?>) wp.getPageBean()).getBean()).setName("Unsaved");
        // A changed bean makes closeWorkpage return false and open a yes/no question; answering no
        // keeps the page.
        assertFalse(WorkpageDispatcher.getDialogSessionInstance().getWorkpageContainer().closeWorkpage(wp));
        YESNOPopup.findOpenPopups().get(0).answerNo();
        assertTrue(pages.contains(wp), "a changed workpage stays open when the user answers no");
        ((BeanDetailWrapper<?>) wp.getPageBean()).getDetailUI().getFrame().onCancelAction(null);
        assertFalse(pages.contains(wp), "cancel closes the workpage");
        assertNull(lockOf(DOCustomer.class, "NAV-C"));
    }

    @Test
    void secondUserGetsDisplayModeLockAdminUnlocksSessionEndFrees()
    {
        // The first session is kept so the test can switch back to anna later.
        ISessionAbstraction first = logOn("anna");
        BeanDataGridWithEditor<DOOrder> grid1 = ((OrderList) page("OrderList")).getGridWithEditor();
        select(grid1.getGridWrapper().getGrid(), o -> "NAV-O".equals(((DOOrder) o).getId()));
        grid1.onEditAction(null);
        assertEquals("anna", lockOf(DOOrder.class, "NAV-O").getUserId());

        // Bert logs on in a new session and gets his own OrderList page.
        logOn("bert");
        BeanDataGridWithEditor<DOOrder> grid2 = ((OrderList) page("OrderList")).getGridWithEditor();
        select(grid2.getGridWrapper().getGrid(), o -> "NAV-O".equals(((DOOrder) o).getId()));
        grid2.onEditAction(null);
        // The status message names the entity class, the key and the user holding the lock, and
        // bert's detail falls back to display mode.
        assertEquals("The object testapp.data.entities.DOOrder (NAV-O) is being edited by anna.", Statusbar.getLastMessage());
        assertEquals(ENUMEditMode.DISPLAY, ((EditorBeanInstanceFrameOutestEditor<?>) grid2.getDetailUI()).getEditMode());

        // The lock admin, opened in bert's session, still lists anna's lock.
        LockAdmin admin = (LockAdmin) page("LockAdmin");
        FIXGRIDListBinding grid = admin.getDataGrid().getGrid();
        select(grid, o -> "NAV-O".equals(((LockRecord) o).getObjectId()));
        assertNotNull(grid.getSelectedItem(), "the lock admin lists the lock");
        admin.onUnlockAction(null);
        assertNull(lockOf(DOOrder.class, "NAV-O"));

        // Making anna's session current again lets her edit and take the lock anew after the
        // unlock.
        HttpSessionAccess.setCurrentDialogSession(first);
        grid1.onEditAction(null);
        assertNotNull(lockOf(DOOrder.class, "NAV-O"));
        // Closing a dialog session releases every lock its user took in it.
        HttpSessionAccess.closeDialogSession(first);
        assertNull(lockOf(DOOrder.class, "NAV-O"), "the ended session's locks are gone");
    }

    @Test
    void runtimeWorkplaceStartsEntityList()
    {
        logOn("wp");
        // The page bean is requested only for its effect; afterwards the starter is the first
        // workpage of the session's container.
        page("BCIRuntimeWorkplace");
        List<Workpage> pages = WorkpageDispatcher.getDialogSessionInstance().getWorkpageContainer().getWorkpages();
        BCIRuntimeStarter starter = (BCIRuntimeStarter) pages.get(0).getPageBean();
        List<String> texts = new ArrayList<>();
        BCIRuntimeStarter.TreeNodeEntity order = null;
        // The entity nodes are the children of the root's first child, in metadata order.
        for (Object n : starter.getTree().getRootNode().getChildNodes().get(0).getChildNodes())
        {
            texts.add(((BCIRuntimeStarter.TreeNode) n).getText());
            if ("Order".equals(((BCIRuntimeStarter.TreeNode) n).getText()))
                order = (BCIRuntimeStarter.TreeNodeEntity) n;
        }
        assertEquals(List.of("Customer", "Order", "Order line"), texts);
        // order is set because the assertion above has already proved an Order node exists;
        // executing it opens OrderList as the newest workpage.
        order.onRowExecute();
        assertTrue(pages.get(pages.size() - 1).getPageBean() instanceof OrderList);
    }
}
