package org.daltenia.dataapp.view.validation;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.util.HttpSessionAccess;

public class ValidationResultOutput
{
    /**
     * Consulted in list order until one converter returns non-null. The default converter is added
     * first and each later one is inserted before it, so the default stays last.
     */
    static final List<IConvertToDisplayText> s_converters = new ArrayList<IConvertToDisplayText>();
    
    static
    {
        s_converters.add( new DefaultConvertToDisplayText() );

    }
    
    /**
     * Use this interface to implement a converter (if non-default behavior is necessary) which can 
     * convert entity objects, problem id's and properties into displayable names.
     */
    public interface IConvertToDisplayText
    {
        
        /**
         * Here you can provide specific name display for the instance. Return null if 
         * converter should deal with it.
         */
        public String getTextForValidatedObject( ValidationResult.ValidationInfo vi );
        
        /**
         * Here you can provide a specific name display of the problem-id. Return null if 
         * converter should do the conversion.
         */
        public String getTextForProblemId( ValidationResult.ValidationInfo vi );
        
        /**
         * Here you can provide a specific name display of the property. Return null if 
         * converter should do the conversion.
         */
        public String getTextForProperty( ValidationResult.ValidationInfo vi, String property );
    }
    
    public synchronized static void initializeAddConvertToDisplayText( IConvertToDisplayText converter )
    {
        // Inserting the same converter twice makes it appear twice in the list.
        s_converters.add( 0, converter ); // add as first (so the most specialized conversion will be taken first)
    }
    
    public synchronized static void initializeRemoveConvertToDisplayText( IConvertToDisplayText converter )
    {
        s_converters.remove( converter );
    }
    
    static final String SESSION_KEY = ValidationResultOutput.class.getName();
    public static void outputValidationResultErrorsToStatusbar( ValidationResult vr, String lastMessage )
    {
        // An empty result shows nothing and leaves the stored session result unchanged.
        if ( !vr.checkIfContainsInfo() )
        {
            return;
        }
        // avoid double display of the same exception
        if ( checkIfSameThanLastValidationResult( vr ))
        {
            return;
        }
        // output the infos
        for ( ValidationResult.ValidationInfo info: vr.getInfos() )
        {
            String s = buildStringFromInfo( info );
            
            // Every type other than WARNING is shown as an error.
            switch ( info.getType() )
            {
                case WARNING:
                    Statusbar.outputWarning( s );
                    break;
                default:
                    Statusbar.outputError( s );
                    
            }
        }
        // The closing message is added only when more than one info was listed.
        if ( lastMessage != null && vr.getInfos().size() > 1 )
        {
            Statusbar.outputError( lastMessage );
        }
        if ( vr.getInfos().size() > 0 )
        {
            Statusbar.setImmediatelyShowAllMessages( true );
        }
    }
    
    /**
     * Exposes the private formatter to unit tests.
     */
    public static String junit_buildStringFromInfo( ValidationResult.ValidationInfo info )
    {
        return buildStringFromInfo( info );
    }
    
    /**
     * Builds "<problem text>, <objects label>: <object text>, <properties label>: a, b"; the
     * object and property parts are omitted when there is nothing to show.
     */
    private static String buildStringFromInfo( ValidationResult.ValidationInfo info )
    {
        StringBuffer sb = new StringBuffer();
        sb.append( getTextForProblemId( info ));
        // add name info of instance
        if ( info.getValidatedObject() != null )
        {
            sb.append( ", " + SelfI18N.instance().lit( "msgValidationInfoPartObjects" ) + ": " + getTextForValidatedObject( info ));
        }
        // add properties
        if ( info.getProperties() != null && info.getProperties().size() > 0 )
        {
            sb.append( ", " + SelfI18N.instance().lit( "msgValidationInfoPartProperties" ) + ": " );
            // The counter starts at -1 so the first non-null property gets no leading separator.
            // Null entries are skipped without adding one.
            int counter = -1;
            for ( String property: info.getProperties() )
            {
                if ( property == null )
                {
                    continue;
                }
                if ( ++counter != 0 )
                {
                    sb.append( ", " );
                }
                sb.append( getTextForProperty( info, property ));
            }
        }
        return sb.toString();
    }

    /**
     * Compares by identity with the result stored in the dialog session. The same instance passed
     * twice in a row is shown once, while an equal but new instance is shown again and replaces
     * the stored one.
     */
    private static boolean checkIfSameThanLastValidationResult( ValidationResult vr )
    {
        // check with old version
        ValidationResult vrOld = (ValidationResult) HttpSessionAccess.getCurrentDialogSession().getAttribute( SESSION_KEY );
        // equal instance -> return true
        if ( vrOld != null )
        {
            if ( vrOld == vr )
            {
                return true;
            }
        }
        // set new instance in session
        HttpSessionAccess.getCurrentDialogSession().setAttribute( SESSION_KEY, vr );
        return false;
    }
    
    /**
     * The first non-null converter answer wins, and the object's toString is used if every
     * converter returns null.
     */
    private static String getTextForValidatedObject( ValidationResult.ValidationInfo vi )
    {
        if ( vi.getValidatedObject() == null )
        {
            return null;
        }
        for ( IConvertToDisplayText cdt: s_converters )
        {
            String result = cdt.getTextForValidatedObject( vi );
            if ( result != null )
            {
                return result;
            }
        }
        return vi.getValidatedObject().toString();
    }
    
    private static String getTextForProblemId( ValidationResult.ValidationInfo vi )
    {
        // A null problem id is returned as null and appended by the caller as the text "null".
        if ( vi.getProblemId() == null )
        {
            return vi.getProblemId();
        }
        for ( IConvertToDisplayText cdt: s_converters )
        {
            String result = cdt.getTextForProblemId( vi );
            if ( result != null )
            {
                return result;
            }
        }
        return vi.getProblemId();
    }
    
    private static String getTextForProperty( ValidationResult.ValidationInfo vi, String property )
    {
        if ( property == null )
        {
            return property;
        }
        for ( IConvertToDisplayText cdt: s_converters )
        {
            String result = cdt.getTextForProperty( vi, property );
            if ( result != null )
            {
                return result;
            }
        }
        return property;
    }
}
