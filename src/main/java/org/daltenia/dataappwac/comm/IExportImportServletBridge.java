package org.daltenia.dataappwac.comm;

/**
 * Describes the functions for exporting and importing data of a
 * dataapp-based application via servlet.
 */
public interface IExportImportServletBridge
{

    /**
     * Exports the XML Schema.
     */
    public String exportXSD( String entity );

    /**
     * Exports entity data as XML.
     */
    public String exportXML( String tenant, String entity, String keyPath );

    /**
     * Performs a query and returns the data of the query result.
     */
    public String exportQUERY( String tenant, String entityId, String query, int top );

    /**
     * Performs a view based query and returns the data of the query result.
     */
    public String exportQUERYView( String tenant, String view, String query, int top );

    /**
     * Performs a query by text and returns the data of the query result.
     */
    public String exportQUERYByText( String tenant, String entityId, String queryText, int top );

    /**
     * Removes an entity and returns a text result.
     */
    public String removeEntity( String user, String tenant, String entityId, String keyPath );

    /**
     * Imports XML data and returns a text result.
     */
    public String importXML( String user, String tenant, String xml );

    /**
     * Checks user id and password.
     */
    public boolean checkUserPassword( String tenant, String user, String password );

}
