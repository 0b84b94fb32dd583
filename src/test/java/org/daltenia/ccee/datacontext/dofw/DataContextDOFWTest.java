/*
 * Saves an order with two embedded lines through its data context on the test application, then
 * reads, updates and deletes it, checking the stored rows after each step. `startUp` must run
 * first: it starts the application on metadata "testapp" and binds tenant "dcTest" to the current
 * thread for all later reads and writes. Reads go through `DOFWSql` with a query built from the
 * order's key.
 */
package org.daltenia.ccee.datacontext.dofw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.dataapp.DataApp;
import org.daltenia.jsfserver.util.useraccess.DefaultTenantAccess;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testapp.data.datacontexts.DCOrder;
import testapp.data.entities.DOOrder;
import testapp.data.entities.DOOrderLine;

/**
 * Round trip of an order with its embedded lines through the data context on PostgreSQL.
 */
class DataContextDOFWTest
{
    @BeforeAll
    static void startUp()
    {
        System.setProperty("dataapp_metadataid", "testapp");
        new DataApp().startUp();
        // All data of this test is read and written under this tenant, which stays bound to the
        // test thread.
        DefaultTenantAccess.associateTenantWithCurrentThread("dcTest");
    }

    /**
     * The price is built from a string, so its scale is exact: "12.00" gives scale 2.
     */
    static DOOrderLine line(int lineNo, String article, String price)
    {
        DOOrderLine l = new DOOrderLine();
        l.setLineNo(lineNo);
        l.setArticle(article);
        l.setPrice(new BigDecimal(price));
        return l;
    }

    static DOOrder read(String keyPath)
    {
        // `queryOne` yields null when no order has the key, which the leftover check and the final
        // delete check rely on.
        return DOFWSql.queryOne(DOOrder.class, DOFWUtils.transferKeyPathIntoQuery(keyPath, DOOrder.class));
    }

    @Test
    void insertReadUpdateDelete()
    {
        // A row left by an earlier failed run is removed first, so inserting "DC-1" again does not
        // clash.
        DOOrder existing = read("DC-1");
        if (existing != null)
            new DCOrder(existing).delete();

        DOOrder order = new DOOrder();
        order.setId("DC-1");
        order.setOrderDate(LocalDate.of(2026, 12, 1));
        order.setCustomerId("C1");
        DCOrder dc = new DCOrder(order);
        // Lines are added with line numbers 2 then 1, so the read below proves that sorting by
        // line number happens on reading.
        dc.addLines(line(2, "Cups", "12.00"));
        dc.addLines(line(1, "Tea", "2.50"));
        dc.save();

        DOOrder readOrder = read("DC-1");
        assertEquals(LocalDate.of(2026, 12, 1), readOrder.getOrderDate());
        DCOrder readDc = new DCOrder(readOrder);
        List<DOOrderLine> lines = readDc.getLines();
        assertEquals(2, lines.size());
        assertEquals("Tea", lines.get(0).getArticle(), "lines come sorted by line number");
        assertEquals("DC-1", lines.get(1).getOrderId(), "the lines got the key of their order");
        // `compareTo` is used because `BigDecimal.equals` also compares scale, so 12.00 and 12.0
        // would count as different.
        assertEquals(0, new BigDecimal("12.00").compareTo(lines.get(1).getPrice()));

        readOrder.setCustomerId("C2");
        // The customer change and the line removal are both persisted by the single `save` that
        // follows.
        readDc.removeLines(lines.get(0));
        readDc.save();
        DCOrder updated = new DCOrder(read("DC-1"));
        assertEquals("C2", updated.getHomeObject().getCustomerId());
        assertEquals(1, updated.getLines().size());
        assertEquals("Cups", updated.getLines().get(0).getArticle());

        updated.delete();
        assertNull(read("DC-1"));
        // Deleting the order must also have removed its line rows from the line table.
        assertTrue(DOFWSql.query(DOOrderLine.class, new Object[] { "orderId", "=", "DC-1" }).isEmpty());
    }
}
