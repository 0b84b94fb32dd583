/*
 * Runs the five export and import servlets in an embedded Jetty on a free port, shared by all
 * tests, after starting the testapp data application once. The helpers send requests that carry
 * the Authorization header; each test imports beans through /importentity and then checks them
 * through the database or through the export servlets. Every test uses its own ids (EI-C1, EI-O1
 * and so on), because rows stay in the database across tests and test order is not fixed. Results
 * come back as XML: a validationResult with isValid flags, an entity or list element, or an error
 * element.
 */
package org.daltenia.dataappwac.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.dataapp.DataApp;
import org.daltenia.jsfserver.util.useraccess.DefaultTenantAccess;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testapp.data.entities.DOCustomer;
import testapp.data.entities.DOOrderLine;

/**
 * The five export/import servlets in an embedded Jetty, mapped as in web.xml, on the testapp
 * beans in PostgreSQL. Without a tenant parameter the servlets work under the tenant "undefined".
 */
class ExportImportServletsTest
{
    /**
     * Set once in startUp and used by every test; shutDown stops the server after the last one.
     */
    static Server s_server;
    static String s_base;
    static HttpClient s_client = HttpClient.newHttpClient();
    /**
     * Built once and added by both helpers and by the tenant test's own request.
     */
    static final String AUTH = "Basic " + Base64.getEncoder().encodeToString("api:secret".getBytes(StandardCharsets.UTF_8));

    @BeforeAll
    static void startUp() throws Exception
    {
        // The metadata id is set before DataApp starts, so startup loads the testapp entities.
        System.setProperty("dataapp_metadataid", "testapp");
        new DataApp().startUp();
        // Binds the test thread to the same tenant the servlets fall back to, so the direct
        // DOFWSql checks in the tests see what the servlets stored without a tenant parameter.
        DefaultTenantAccess.associateTenantWithCurrentThread("undefined");
        ServletContextHandler context = new ServletContextHandler("/");
        context.addServlet(ExportXsdServlet.class, "/exportxsd");
        context.addServlet(ExportEntityServlet.class, "/exportentity");
        context.addServlet(ExportQueryServlet.class, "/exportquery");
        context.addServlet(ImportEntityServlet.class, "/importentity");
        context.addServlet(RemoveEntityServlet.class, "/removeentity");
        // Port 0 lets the system choose a free port; the real port is read from the first
        // connector after start.
        s_server = new Server(0);
        s_server.setHandler(context);
        s_server.start();
        s_base = "http://localhost:" + ((ServerConnector) s_server.getConnectors()[0]).getLocalPort();
    }

    @AfterAll
    static void shutDown() throws Exception
    {
        s_server.stop();
    }

    /**
     * Returns the whole response so a test can check the status code as well as the body.
     */
    static HttpResponse<String> get(String pathAndQuery) throws Exception
    {
        HttpRequest r = HttpRequest.newBuilder(URI.create(s_base + pathAndQuery)).header("Authorization", AUTH).build();
        return s_client.send(r, HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Always posts raw XML to /importentity with no tenant parameter and returns only the body.
     */
    static String post(String xml) throws Exception
    {
        HttpRequest r = HttpRequest.newBuilder(URI.create(s_base + "/importentity")).header("Authorization", AUTH)
                .POST(HttpRequest.BodyPublishers.ofString(xml)).build();
        return s_client.send(r, HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Makes query values fit a URL: in name LIKE 'EIQuartz%' the spaces become +, the quotes %27
     * and the percent sign %25.
     */
    static String enc(String s)
    {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /**
     * The exact reply of a passing import or removal; the tests compare it after trimming.
     */
    static final String VALID = "<validationResult isValid=\"true\" isValidIncludingWarnings=\"true\"/>";

    @Test
    void exportXsdDescribesOrderWithItsLines() throws Exception
    {
        String xsd = get("/exportxsd?entity=testapp.order").body();
        assertTrue(xsd.contains("<xs:element name=\"testapp.order\">"), xsd);
        // The embedded lines of an order show up as a repeatable, optional child element of the
        // order.
        assertTrue(xsd.contains("<xs:element name=\"lines\" minOccurs=\"0\" maxOccurs=\"unbounded\">"), xsd);
        assertTrue(xsd.contains("<xs:attribute name=\"price\" type=\"xs:decimal\"/>"), xsd);
    }

    @Test
    void importStoresOrderWithLines() throws Exception
    {
        assertEquals(VALID, post("<testapp.customer id=\"EI-C1\" name=\"Importer\"/>").trim());
        String result = post("<testapp.order id=\"EI-O1\" orderDate=\"2026-12-01\" customerId=\"EI-C1\">"
                + "<lines orderId=\"EI-O1\" lineNo=\"1\" article=\"Hammer\" price=\"12.50\"/>"
                + "<lines orderId=\"EI-O1\" lineNo=\"2\" article=\"Nails\" price=\"3.20\"/></testapp.order>");
        assertEquals(VALID, result.trim());
        List<DOOrderLine> lines = DOFWSql.query(DOOrderLine.class, new Object[] { "orderId", "=", "EI-O1" }, new Object[] { "lineNo" });
        assertEquals(2, lines.size());
        assertEquals("Nails", lines.get(1).getArticle());
    }

    @Test
    void importOfInvalidValueIsRejectedWithItsMessage() throws Exception
    {
        // 101 characters is one more than the 100 allowed for a customer name, so the import fails
        // and no row is stored.
        String result = post("<testapp.customer id=\"EI-C6\" name=\"" + "x".repeat(101) + "\"/>");
        assertTrue(result.contains("isValid=\"false\"") && result.contains("longer than 100 characters"), result);
        assertNull(DOFWSql.queryOne(DOCustomer.class, new Object[] { "id", "=", "EI-C6" }));
    }

    @Test
    void exportEntityGivesOrderWithLines() throws Exception
    {
        post("<testapp.customer id=\"EI-C2\" name=\"Exporter\"/>");
        String result = post("<testapp.order id=\"EI-O2\" orderDate=\"2026-12-02\" customerId=\"EI-C2\">"
                + "<lines orderId=\"EI-O2\" lineNo=\"1\" article=\"Saw\" price=\"20.00\"/></testapp.order>");
        assertEquals(VALID, result.trim());
        String xml = get("/exportentity?entity=testapp.order&keypath=EI-O2").body();
        // The export writes attributes in alphabetical order and indents each embedded line by
        // four spaces.
        assertEquals("<testapp.order customerId=\"EI-C2\" id=\"EI-O2\" orderDate=\"2026-12-02\">\n"
                + "    <lines article=\"Saw\" lineNo=\"1\" orderId=\"EI-O2\" price=\"20.00\"/>\n"
                + "</testapp.order>", xml.trim());
    }

    @Test
    void exportQueryByConditionAndByTextWithTop() throws Exception
    {
        post("<testapp.customer id=\"EI-C3\" name=\"EIQuartz Ltd\"/>");
        post("<testapp.customer id=\"EI-C4\" name=\"EIQuartz Inc\"/>");
        // Both customers match the LIKE pattern, so the list holds both of them.
        String byQuery = get("/exportquery?entity=testapp.customer&query=" + enc("name LIKE 'EIQuartz%'")).body();
        assertEquals("<testapp.customer.list>\n<testapp.customer id=\"EI-C3\" name=\"EIQuartz Ltd\"></testapp.customer>\n"
                + "<testapp.customer id=\"EI-C4\" name=\"EIQuartz Inc\"></testapp.customer>\n</testapp.customer.list>", byQuery.trim());
        String byQueryTop = get("/exportquery?entity=testapp.customer&top=1&query=" + enc("name LIKE 'EIQuartz%'")).body();
        // Splitting on "<testapp.customer " gives one more part than there are matches, and the
        // list tag is not counted because no space follows customer there; one customer gives 2
        // parts, so 1.
        assertEquals(1, byQueryTop.split("<testapp.customer ").length - 1, byQueryTop);
        // The lower-case text eiquartz still finds the customers whose names contain EIQuartz, and
        // top=1 keeps just one of them.
        String byText = get("/exportquery?entity=testapp.customer&text=eiquartz&top=1").body();
        assertEquals(1, byText.split("<testapp.customer ").length - 1, byText);
        // An unknown column makes the query fail, and the servlet answers with an error element
        // instead of a list.
        String failing = get("/exportquery?entity=testapp.customer&query=" + enc("nosuchcolumn = 'x'")).body();
        assertTrue(failing.startsWith("<error>"), failing);
    }

    @Test
    void removeEntityDeletesCustomerEvenAfterAnUpdatingImport() throws Exception
    {
        post("<testapp.customer id=\"EI-C5\" name=\"Gone Soon\"/>");
        // the second import edits the stored customer; its lock must not block the removal
        post("<testapp.customer id=\"EI-C5\" name=\"Gone Soon\"/>");
        // After removal the row is gone, and exporting the same key gives an error element.
        assertEquals(VALID, get("/removeentity?entity=testapp.customer&keypath=EI-C5").body().trim());
        assertNull(DOFWSql.queryOne(DOCustomer.class, new Object[] { "id", "=", "EI-C5" }));
        assertTrue(get("/exportentity?entity=testapp.customer&keypath=EI-C5").body().startsWith("<error>"));
    }

    @Test
    void importStoresUnderTheGivenTenant() throws Exception
    {
        HttpRequest r = HttpRequest.newBuilder(URI.create(s_base + "/importentity?tenant=EI-T2")).header("Authorization", AUTH)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("<testapp.customer id=\"EI-C8\" name=\"Other tenant\"/>")).build();
        assertEquals(VALID, s_client.send(r, HttpResponse.BodyHandlers.ofString()).body().trim());
        // Stored under tenant EI-T2, the customer is not found from this thread's "undefined"
        // tenant, but exporting with tenant=EI-T2 finds it.
        assertNull(DOFWSql.queryOne(DOCustomer.class, new Object[] { "id", "=", "EI-C8" }));
        String xml = get("/exportentity?tenant=EI-T2&entity=testapp.customer&keypath=EI-C8").body();
        assertTrue(xml.contains("name=\"Other tenant\""), xml);
    }

    @Test
    void missingEntityParameterGivesTheServletsError() throws Exception
    {
        // Exportxsd and exportentity report a missing entity with status 500 and their message,
        // while removeentity answers with a failing validationResult.
        HttpResponse<String> xsd = get("/exportxsd");
        assertEquals(500, xsd.statusCode());
        assertTrue(xsd.body().contains("Missing parameter (entity)"), xsd.body());
        HttpResponse<String> entity = get("/exportentity?keypath=EI-C1");
        assertEquals(500, entity.statusCode());
        assertTrue(entity.body().contains("Missing parameters (tenant, entity, keypath)"), entity.body());
        String remove = get("/removeentity?keypath=EI-C1").body();
        assertTrue(remove.startsWith("<validationResult isValid=\"false\"") && remove.contains("Missing parameters"), remove);
    }
}
