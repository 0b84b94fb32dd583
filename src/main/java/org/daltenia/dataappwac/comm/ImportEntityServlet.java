/*
 * Imports entity data from an XML request body on POST, while GET only answers with a usage
 * message. doPost first requires basic-authentication credentials and reads the whole body. It
 * then checks the user against the tenant through the bridge, passes the user, tenant and body
 * text to importXML and writes its XML result. The finally block clears the user and tenant that
 * ExportImportUtil holds for the current thread, whether the import worked or failed.
 */
package org.daltenia.dataappwac.comm;

import java.io.IOException;
import java.io.InputStream;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.daltenia.ccee.http.HttpDataTransfer;
import org.daltenia.dataapp.exportimport.ExportImportUtil;
import org.daltenia.jsfserver.util.CCServletBase;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.file.StreamUtil;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Imports an entity passed in xml file
 */
public class ImportEntityServlet extends CCServletBase {

	static final String PARAM_TENANT = "tenant";
	static final String PARAM_ENTITY = "entity";
	
	@Override
	public void init(ServletConfig config) throws ServletException{
		super.init( config );
	}
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// exception handling is done by framework
		resp.getWriter().write("ImportEntityServlet: use POST method to import data. GET is not supported.");		
	}
	
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			// The bridge is created before the credentials are read, so a missing implementation
			// fails first even for a caller without credentials.
			IExportImportServletBridge bridge = findBridge();
			
			// Null means no usable basic-authentication header; otherwise index 0 is the user name
			// and index 1 the password.
			String[] usernamePassword = HttpDataTransfer.instance().readUserPasswordFromBasicAuthentication( req );
			if ( usernamePassword == null ){
				throw new Error("Not authorized. User name and password need to be passed using basic authentication.");
			}

			//-----------------------------------------------------------
			// by default we use UTF-8 as encoding
			//-----------------------------------------------------------
			req.setCharacterEncoding( "UTF-8");
			resp.setCharacterEncoding( "UTF-8");
			resp.setContentType("application/xml");
			// The body is read before any parameter, so that a body sent as a form is not taken
			// for parameters.
			InputStream is = req.getInputStream();
			byte[] requestBytes = StreamUtil.transferStreamContentIntoBytes(is);
			//-----------------------------------------------------------
			// find the correct object to serialize
			//-----------------------------------------------------------
			String tenant = req.getParameter( PARAM_TENANT );
			String entity = null;
			// Without a tenant parameter the import runs for tenant "undefined".
			if ( tenant == null ){
				tenant = "undefined";
			}
			if ( tenant == null ){
				throw new Error("Missing parameters (tenant, entity)");
			}
			
			if ( !bridge.checkUserPassword(tenant, usernamePassword[0], usernamePassword[1]) ){
				throw new Error("User name and/or password are not correct.");
			}
			
			// The body bytes are decoded as UTF-8 whatever charset the client declared.
			String requestXml = new String( requestBytes, ValueManager.CHARSET_UTF8 );
			String resultXml = bridge.importXML( usernamePassword[0], tenant, requestXml );
			
			resp.getWriter().write( resultXml );
		} catch ( Throwable t ) { 
			// Failures propagate as Errors, not as an XML reply.
			throw new Error(t);
		} finally {
			// Runs on success and on failure alike, so no user or tenant set during the import
			// stays attached to this thread after the request.
			ExportImportUtil.instance().clearUserTenantWithCurrentThread();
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
