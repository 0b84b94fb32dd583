/*
 * Serves HTTP GET requests that export entity data as UTF-8 XML. Each request reads the tenant,
 * entity, query, text and top parameters and creates a new bridge object by reflection. It then
 * calls the bridge with either the named query or, when text is non-empty, the query text. The
 * returned string is written as the response body. Any failure is rethrown as an Error.
 */
package org.daltenia.dataappwac.comm;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.daltenia.jsfserver.util.CCServletBase;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

public class ExportQueryServlet extends CCServletBase {

	final static String PARAM_TENANT = "tenant";
	final static String PARAM_ENTITY = "entity";
	final static String PARAM_QUERY = "query";
	final static String PARAM_TEXT = "text";
	final static String PARAM_TOP = "top";
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try
		{
			// Must come before the getParameter calls to affect how parameters are decoded.
			req.setCharacterEncoding("UTF-8");
			resp.setCharacterEncoding("UTF-8");
			resp.setContentType("application/xml");
			
			String tenant = req.getParameter(PARAM_TENANT);
			// Since tenant gets this default, the null check below can only fail on a missing
			// entity.
			if (tenant == null)
				tenant = "undefined";

			String entity = req.getParameter(PARAM_ENTITY);
			String query = req.getParameter(PARAM_QUERY);
			String queryText = req.getParameter(PARAM_TEXT);
			// The -1 default is passed to decodeInt for when top is not given.
			int top = ValueManager.decodeInt(req.getParameter(PARAM_TOP), -1);
			if (tenant == null || entity == null)
				throw new Error("Missing parameters (tenant, entity)");
			IExportImportServletBridge bridge = findBridge();
			if (ValueManager.isEmpty(queryText))
			{
				String xml = bridge.exportQUERY(tenant, entity, query, top);
				resp.getWriter().write(xml);
			}
			else
			{
				String xml = bridge.exportQUERYByText(tenant, entity, queryText, top);
				resp.getWriter().write(xml);
			}
		}
		catch(Throwable t)
		{
			// Wrapping in Error lets checked and unchecked failures leave doGet the same way.
			throw new Error(t);
		}
	}
	
	// The bridge implementation is resolved by name at runtime and instantiated reflectively.
	private IExportImportServletBridge findBridge() {
		try {
			Class c = CCClassResolver.resolveClass("org.daltenia.dataapp.exportimport.ExportImportServletBridge", ENUMCallerType.APPLICATIONFRAMEWORK);
			IExportImportServletBridge result = (IExportImportServletBridge) c.getConstructor().newInstance();
			return result;
		}
		catch(Throwable t)
		{
			throw new Error("Could not create instance of bridge");
		}
	}

}
