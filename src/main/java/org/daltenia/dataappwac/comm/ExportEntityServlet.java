/*
 * Exports one entity's data as XML on GET: doGet reads the tenant, entity and keypath parameters,
 * gets a fresh bridge from findBridge and writes the XML string the bridge returns. The bridge
 * implementation is named only as a string and is loaded at request time. Any failure, a missing
 * parameter included, ends the request with an Error.
 */
package org.daltenia.dataappwac.comm;

import java.io.IOException;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.daltenia.jsfserver.util.CCServletBase;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;

/**
 * This servlet is used to export the data of an entity for given key
 */
public class ExportEntityServlet extends CCServletBase {

	static final String PARAM_TENANT = "tenant";
	static final String PARAM_ENTITY = "entity";
	static final String PARAM_KEYPATH = "keypath";
	
	@Override
	public void init(ServletConfig config) throws ServletException{
		super.init( config );
	}
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			//-----------------------------------------------------------
			// by default we use UTF-8 as encoding
			//-----------------------------------------------------------
			req.setCharacterEncoding( "UTF-8");
			resp.setCharacterEncoding( "UTF-8");
			resp.setContentType("application/xml");
			//-----------------------------------------------------------
			// find the correct object to serialize
			//-----------------------------------------------------------
			String tenant = req.getParameter( PARAM_TENANT );
			// A missing tenant becomes "undefined", so only a missing entity or keypath reaches
			// the error below.
			if ( tenant == null ){
				tenant = "undefined";
			}
			String entity = req.getParameter( PARAM_ENTITY );
			String keyPath = req.getParameter( PARAM_KEYPATH );
		
			if ( tenant == null || entity == null || keyPath == null ){
				throw new Error("Missing parameters (tenant, entity, keypath)");
			}
			
			IExportImportServletBridge bridge = findBridge();
			String xml = bridge.exportXML( tenant, entity, keyPath );
			
			resp.getWriter().write( xml );
		} catch ( Throwable t ) {
			// Wraps every Throwable, the Errors above included, so failures reach the container
			// instead of coming back as an XML reply.
			throw new Error(t);
		}
	}

	/**
	 * Resolves the class with the application-framework caller type and builds it through its
	 * public no-argument constructor; the Error thrown on failure drops the original cause.
	 */
	private IExportImportServletBridge findBridge(){
		
		try {
			Class c = CCClassResolver.resolveClass("org.daltenia.dataapp.exportimport.ExportImportServletBridge", ENUMCallerType.APPLICATIONFRAMEWORK);
			IExportImportServletBridge result = (IExportImportServletBridge)c.getConstructor().newInstance();
			return result;
		} catch ( Throwable t ){
			throw new Error("Could not create instance of bridge");
		}
	}
}
