/*
 * Removes one entity, chosen by entity name and key path, on GET and writes the bridge's XML
 * result. doGet needs basic-authentication credentials that the bridge accepts for the tenant
 * before it calls removeEntity with the user name. Unlike the export and import servlets, a
 * failure is not rethrown: the catch block turns the Throwable into XML through ExportImportUtil,
 * so errors are reported in the response body.
 */
package org.daltenia.dataappwac.comm;

import java.io.IOException;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.daltenia.ccee.http.HttpDataTransfer;
import org.daltenia.dataapp.exportimport.ExportImportUtil;
import org.daltenia.jsfserver.util.CCServletBase;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;

/**
 * This servlet is used to remove the data of an entity for given key
 */
public class RemoveEntityServlet extends CCServletBase {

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
			IExportImportServletBridge bridge = findBridge();
			String tenant = req.getParameter( PARAM_TENANT );
			// Defaults to "undefined" when absent, as in the import servlet.
			if ( tenant == null ){
				tenant = "undefined";
			}
			String[] usernamePassword = HttpDataTransfer.instance().readUserPasswordFromBasicAuthentication( req );
			if ( usernamePassword == null ){
				throw new Error("Not authorized. User name and password need to be passed using basic authentication.");
			}

			String entity = req.getParameter( PARAM_ENTITY );
			String keyPath = req.getParameter( PARAM_KEYPATH );

			if ( tenant == null || entity == null || keyPath == null ){
				throw new Error("Missing parameters (tenant, entity, keypath)");
			}
			
			// Credentials are checked only after all parameters are present, so a request missing
			// one gets the parameter error even with wrong credentials.
			if ( !bridge.checkUserPassword(tenant, usernamePassword[0], usernamePassword[1]) ){
				throw new Error("User name and/or password are not correct.");
			}
			
			String resultXml = bridge.removeEntity( usernamePassword[0], tenant, entity, keyPath );
			
			resp.getWriter().write( resultXml );		
		} catch ( Throwable t ) { 
			// The content type is set before anything can fail here, so the error XML goes out as
			// application/xml unless that setup step itself failed.
			resp.getWriter().write( ExportImportUtil.instance().convertThrowableResultToXML( t ) );
		}
	}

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
