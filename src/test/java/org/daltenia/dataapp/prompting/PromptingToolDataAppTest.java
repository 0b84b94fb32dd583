/*
 * Calls the data tool functions the way a model would: a function name plus map arguments, passed
 * through the tool's `processToolCalls`. `startUp` starts the test application, binds tenant
 * "toolTest" and stores three customers and two orders with lines. `call` wraps one function call,
 * collects the outputs through a callback and returns the only one. The test checks listing entity
 * types, text search, selection by several values, grouped sums and the JSON calculator.
 */
package org.daltenia.dataapp.prompting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.prompting.IPromptingTool;
import org.daltenia.ccee.prompting.IPromptingWithTools;
import org.daltenia.ccee.prompting.PromptingMessage;
import org.daltenia.ccee.prompting.PromptingToolCall;
import org.daltenia.ccee.prompting.PromptingToolCalls;
import org.daltenia.ccee.prompting.PromptingToolOutputs;
import org.daltenia.dataapp.DataApp;
import org.daltenia.jsfserver.util.useraccess.DefaultTenantAccess;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testapp.data.datacontexts.DCCustomer;
import testapp.data.datacontexts.DCOrder;
import testapp.data.entities.DOCustomer;
import testapp.data.entities.DOOrder;
import testapp.data.entities.DOOrderLine;

/**
 * The data tool functions called as a model calls them: function name and JSON-like arguments,
 * through the tools' dispatch, on the test application's customers and orders in PostgreSQL.
 */
class PromptingToolDataAppTest
{
    @BeforeAll
    static void startUp()
    {
        System.setProperty("dataapp_metadataid", "testapp");
        new DataApp().startUp();
        DefaultTenantAccess.associateTenantWithCurrentThread("toolTest");
        // The names make "mill" match C1 (Miller) and C3 (Millbrook) but not C2 (Smith), as the
        // text search assertion expects.
        for (String[] c : new String[][] { { "C1", "Miller" }, { "C2", "Smith" }, { "C3", "Millbrook" } })
        {
            DOCustomer customer = new DOCustomer();
            customer.setId(c[0]);
            customer.setName(c[1]);
            new DCCustomer(customer).save();
        }
        // The lines of O1 sum to 10.00 + 5.50 = 15.50, and O2 has one line of 7.25; the grouped
        // sum below checks both.
        order("O1", "C1", "10.00", "5.50");
        order("O2", "C2", "7.25");
    }

    static void order(String id, String customerId, String... prices)
    {
        DOOrder order = new DOOrder();
        order.setId(id);
        order.setOrderDate(LocalDate.of(2026, 12, 1));
        order.setCustomerId(customerId);
        DCOrder dc = new DCOrder(order);
        for (int i = 0; i < prices.length; i++)
        {
            DOOrderLine line = new DOOrderLine();
            // Line numbers start at 1 and follow the order of the given prices.
            line.setLineNo(i + 1);
            line.setArticle("Article " + i);
            line.setPrice(new BigDecimal(prices[i]));
            dc.addLines(line);
        }
        dc.save();
    }

    static String call(IPromptingTool tool, String function, Map<String, Object> arguments)
    {
        PromptingToolCall call = new PromptingToolCall();
        call.setCallId("call-1");
        call.setFunction(function);
        call.setArguments(arguments);
        PromptingToolCalls calls = new PromptingToolCalls();
        calls.getCalls().add(call);
        List<String> outputs = new ArrayList<>();
        // The callback ignores messages and gathers the text of every tool output.
        tool.processToolCalls(new IPromptingWithTools()
        {
            @Override
            public void addMessage(PromptingMessage message)
            {
            }

            @Override
            public void processToolOutput(PromptingToolOutputs outs)
            {
                outs.getOutputs().forEach(o -> outputs.add(o.getOutput()));
            }
        }, calls);
        // One call must produce exactly one output.
        assertEquals(1, outputs.size());
        return outputs.get(0);
    }

    @Test
    void toolCallsOnTheTestApplicationsData()
    {
        IPromptingTool tool = PromptingToolDataApp.instance().buildPromptingTool();
        String types = call(tool, "QueryEntityTypes", Map.of());
        assertTrue(types.contains("\"entity\":\"testapp.order\"") && types.contains("\"embeddedEntity\":\"testapp.orderLine\""), types);
        String byText = call(tool, "QueryEntityInstancesBySearchText", Map.of("entity", "testapp.customer", "searchText", "mill"));
        assertTrue(byText.contains("\"C1\"") && byText.contains("\"C3\"") && !byText.contains("\"C2\""), byText);
        String byQuery = call(tool, "QueryEntityInstancesByQuery", Map.of("entity", "testapp.order",
                "selections", List.of(Map.of("propertyName", "customerId", "propertyValue", "C1;C2"))));
        assertTrue(byQuery.contains("\"O1\"") && byQuery.contains("\"O2\""), byQuery);
        String sums = call(tool, "QueryCalculate", Map.of("entity", "testapp.orderLine", "function", "SUM", "valueProperty", "price",
                "groupingProperties", List.of(Map.of("propertyName", "orderId"))));
        // The sum keeps scale 2, so O1 shows as 15.50 rather than 15.5.
        assertTrue(sums.contains("{\"orderId\":\"O1\",\"price\":15.50}") && sums.contains("{\"orderId\":\"O2\",\"price\":7.25}"), sums);
        IPromptingTool calculator = DataAppPromptingTool.instance().buildPromptingTool();
        // Average of 10 and 15: 25 / 2 = 12.5.
        assertEquals("12.5", call(calculator, "JSONCalculator",
                Map.of("jsonString", "[{\"price\":10},{\"price\":15}]", "calculationType", "average", "propertyName", "price")));
        // entries without the value add nothing, do not start the minimum and do not count for the average
        String missing = "[{\"title\":\"x\"},{\"price\":2.5},{\"price\":null},{\"price\":4.25}]";
        // Only 2.5 and 4.25 carry a price: the sum is 6.75, the minimum is 2.5, and the average is
        // 6.75 / 2 = 3.375, because the entry without a price and the null price are not counted.
        assertEquals("6.75", call(calculator, "JSONCalculator", Map.of("jsonString", missing, "calculationType", "sum", "propertyName", "price")));
        assertEquals("2.5", call(calculator, "JSONCalculator", Map.of("jsonString", missing, "calculationType", "min", "propertyName", "price")));
        assertEquals("3.375", call(calculator, "JSONCalculator", Map.of("jsonString", missing, "calculationType", "average", "propertyName", "price")));
    }
}
