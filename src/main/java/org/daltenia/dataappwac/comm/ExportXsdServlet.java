/*
 * Returns the XSD of one entity on GET: doGet requires the entity parameter, gets a new bridge
 * instance through findBridge and writes the schema text from the bridge's exportXSD as UTF-8 XML.
 * Unlike the data export, no tenant or key path is involved.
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
 * This servlet is used to export the xsd for the given entity
 */
public class ExportXsdServlet extends CCServletBase {

	static final String PARAM_ENTITY = "entity";
	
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
			String entity = req.getParameter( PARAM_ENTITY );
			// Without an entity there is no schema to ask for; the Error is caught below and
			// wrapped again.
			if ( entity == null ){
				throw new Error("Missing parameter (entity)");
			}
			
			IExportImportServletBridge bridge = findBridge();
			String xml = bridge.exportXSD( entity );
			
			resp.getWriter().write( xml );
		} catch ( Throwable t ) {
			// Every failure leaves as an Error wrapping the cause, for the container to handle.
			throw new Error(t);
		}
	}

	/**
	 * Creates a new bridge on each call by resolving the implementation class name and invoking
	 * its no-argument constructor; a failure loses the original exception.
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
