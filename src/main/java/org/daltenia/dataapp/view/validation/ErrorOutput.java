/*
 * Sends exceptions to the Statusbar as a headline plus a detail text. The headline is the
 * localized message of the first IValidationException in the cause chain, or else the top
 * exception's own message. The detail lists each message in the chain, one per line, followed by
 * the stack trace. The shared instance can be replaced through initialize.
 */
package org.daltenia.dataapp.view.validation;

import org.daltenia.dataapp.logic.validation.IValidationException;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Output of errors to Statusbar plus some fine characteristics of the
 * error in Exception layers
 */
public class ErrorOutput 
{
    private static ErrorOutput s_instance = new ErrorOutput();
    
    public static ErrorOutput instance()
    {
        return s_instance;
    }
    
    public static void initialize( ErrorOutput instance )
    {
        s_instance = instance;
    }
    
    public void outputErrorToStatusbar( Throwable t )
    {
        String message = findApplicationMessage( t );
        if ( message == null )
        {
            message = t.getLocalizedMessage();
        }
        StringBuffer sb = new StringBuffer();
        calculateMessageSummary( t, sb );
        // A blank line separates the message summary from the stack trace.
        sb.append( "\n\n" + ValueManager.getStackstraceString( t ));
        
        Statusbar.outputError( message, sb.toString() );
    }
    
    /**
     * The caller supplies the headline here, so the cause chain is not searched for a validation
     * message.
     */
    public void outputErrorToStatusbar( String message, Throwable t )
    {
        Statusbar.outputError( message, calculateMessageSummary( t ) + "\n\n" + ValueManager.getStackstraceString( t ) );
    }
    
    public String calculateMessageSummary( Throwable t )
    {
        StringBuffer sb = new StringBuffer();
        calculateMessageSummary( t, sb );
        
        return sb.toString();
    }
    
    /**
     * Walks the cause chain from t downward and returns the first IValidationException, or null if
     * the chain holds none.
     */
    public Throwable findValidationException( Throwable t )
    {
        if ( t instanceof IValidationException )
        {
            return t;
        }
        if ( t.getCause() == null )
        {
            return null;
        }
        return findValidationException( t.getCause() );
    }
    
    /**
     * Adds a newline before every message except the first. For example, "Save failed" caused by
     * "Duplicate key" gives "Save failed\nDuplicate key". A null message is appended as the text
     * "null".
     */
    private void calculateMessageSummary( Throwable t, StringBuffer sb )
    {
        if ( sb.length() > 0 )
        {
            sb.append( "\n" );
        }
        sb.append( t.getLocalizedMessage() );
        if ( t.getCause() != null )
        {
            calculateMessageSummary( t.getCause(), sb );
        }
    }
    
    /**
     * Performs the same walk as findValidationException but returns the message. A null result
     * tells the caller to fall back to the top exception's message.
     */
    private String findApplicationMessage( Throwable t )
    {
        if ( t instanceof IValidationException )
        {
            return t.getLocalizedMessage();
        }
        if ( t.getCause() == null )
        {
            return null;
        }
        return findApplicationMessage( t.getCause() );
    }
}
