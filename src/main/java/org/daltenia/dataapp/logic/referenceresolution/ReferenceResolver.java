/*
 * Resolves a reference id from the BCIRuntime metadata into a ValidValuesBinding of id and text
 * pairs for the given bean. One public entry point chooses among three sources and delegates to
 * the matching valid-values reader. The protected methods let a subclass installed through
 * initialize change how entity and resource lookups are done.
 */
package org.daltenia.dataapp.logic.referenceresolution;

import java.util.List;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIPropertyReference;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.validvalues.IdWithText;
import org.daltenia.dataapp.logic.validvalues.ValidValuesByDataGridViewDOFW;
import org.daltenia.dataapp.logic.validvalues.ValidValuesByResourceReader;
import org.daltenia.dataapp.logic.validvalues.ValidValuesByValidValuesProvider;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public class ReferenceResolver
{

    private static ReferenceResolver s_instance = new ReferenceResolver();

    static public ReferenceResolver instance()
    {
        return s_instance;
    }

    static public void initialize( ReferenceResolver instance )
    {
        s_instance = instance;
    }

    /**
     * The first populated field wins, in the order resource path, referenced entity, provider
     * class. For example, a reference that carries both a resource path and a ref entity is read
     * from the resource and never touches the bean.
     */
    public ValidValuesBinding findValidValuesForReference( Object bean, String referenceId )
    {
        BCIRuntime runtime = BCIRuntime.instance();
        BCIPropertyReference ref = runtime.getReference( referenceId );
        try
        {
            // Missing metadata is thrown rather than returned, so it ends in the same
            // log-and-fallback path as any failure from the readers.
            if ( ref == null )
            {
                throw new Exception( "Reference not found in runtime meta data: " + referenceId );
            }
            if ( ref.getVvResourcePath() != null )
            {
                return findValidValuesByResourcePath( ref.getVvResourcePath() );
            }
            if ( ref.getRefEntity() != null )
            {
                return findValidValuesByRefEntity( bean, ref );
            }
            if ( ref.getVvProviderClass() != null )
            {
                return findValidValuesByProviderClassName( ref.getVvProviderClass() );
            }
            throw new Exception( "Could not find information to resolve reference: " + referenceId );
        }
        catch ( Throwable t )
        {
            // Throwable is caught, so errors as well as exceptions from any source are logged at
            // info level and turned into an empty binding instead of reaching the caller.
            AppLog.L.log( AppLog.LL_INF, "Problem during finding valid values for reference: " + referenceId, t );
            return new ValidValuesBinding();
        }
    }

    protected ValidValuesBinding findValidValuesByRefEntity( Object bean, BCIPropertyReference ref )
    {
        List<IdWithText> iwts = ValidValuesByDataGridViewDOFW.instance().getValidValues( bean, ref );
        return createValidValuesBinding( iwts );
    }

    protected ValidValuesBinding findValidValuesByResourcePath( String vvResourcePath )
    {
        return ValidValuesByResourceReader.instance().readValidValues( vvResourcePath, true );
    }

    private ValidValuesBinding createValidValuesBinding( List<IdWithText> iwts )
    {
        // A null list yields null, not an empty binding, so the entity path can hand null to the
        // caller while every caught failure gives an empty binding.
        if ( iwts != null )
        {
            ValidValuesBinding vvb = new ValidValuesBinding();
            for ( IdWithText iwt : iwts )
            {
                vvb.addValidValue( iwt.getId(), iwt.getText() );
            }
            return vvb;
        }
        return null;
    }

    private ValidValuesBinding findValidValuesByProviderClassName( String vvProviderClassName )
    {
        return ValidValuesByValidValuesProvider.instance().getValidValues( vvProviderClassName );
    }

}
