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
    public String exportXSD( String reportingTag );

    /**
     * Exports entity data as XML.
     */
    public String exportXML( String userId, String password, String reportingTag );

    /**
     * Performs a query and returns the data of the query result.
     */
    public String exportQUERY( String queryParams, String reportingTag, String resultUsage, int maxResults );

    /**
     * Performs a view based query and returns the data of the query result.
     */
    public String exportQUERYView( String viewId, String queryParams, String reportingTag, int maxResults );

    /**
     * Performs a query by text and returns the data of the query result.
     */
    public String exportQUERYByText( String searchText, String queryParams, String reportingTag, int maxResults );

    /**
     * Removes an entity and returns a text result.
     */
    public String removeEntity( String userId, String password, String entityKey, String reportingTag );

    /**
     * Imports XML data and returns a text result.
     */
    public String importXML( String xml, String userId, String password );

    /**
     * Checks user id and password.
     */
    public boolean checkUserPassword( String userId, String password, String applicationId );

}
