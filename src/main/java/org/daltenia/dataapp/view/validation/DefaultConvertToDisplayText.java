/*
 * Builds the display text for a validated object from its localized entity name, followed by its
 * non-null key property values in parentheses, and passes problem ids and property names through
 * unchanged. The entity name comes from a resource bundle whose id and key are derived from the
 * class's metadata id and entity id, and it falls back to the simple class name on any failure.
 */
package org.daltenia.dataapp.view.validation;

import java.util.List;

import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.controller.app.ProviderFactoryResolveMetaDataId;
import org.daltenia.dataapp.i18n.LiteralsBase;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class DefaultConvertToDisplayText implements ValidationResultOutput.IConvertToDisplayText
{

    /**
     * The result takes the form "<entity text> (<keys>)". For example, entity text "Order" with
     * key values 42 and "A" gives "Order (42,A)".
     */
    public String getTextForValidatedObject(ValidationResult.ValidationInfo vi)
    {
        StringBuffer result = new StringBuffer();
        
        // find entity text
        Class cl = vi.getValidatedObject().getClass();
        String instanceTxt = findEntityText( cl );
        result.append( instanceTxt );
        
        // build reference text with key properties
        String keyText = calculateKeyReferenceText( vi );
        // The parentheses are left out when no key property has a non-null value, so the result is
        // then just the entity text.
        if ( !ValueManager.isEmpty( keyText ))
        {
            result.append( " (" );
            result.append( keyText );
            result.append( ")" );
        }
        
        return result.toString();
    }
    
    /**
     * Joins the display strings of the key property values in the order the repository sorts them,
     * using commas with no spaces. On any Throwable it returns whatever it had gathered up to that
     * point.
     */
    private String calculateKeyReferenceText( ValidationResult.ValidationInfo vi )
    {
        StringBuffer result = new StringBuffer();
        
        try
        {
            int keyCounter = 0;
            List<DOFWProperty> props = DOFWRepository.getKeyPropertiesSorted( vi.getValidatedObject().getClass() );
            for ( DOFWProperty prop: props )
            {
                Object v = PojoManager.getPropertyValue( vi.getValidatedObject(), prop.getName() );
                // Null key values are skipped entirely, so no empty slot or doubled comma appears.
                if ( v != null )
                {
                    String s = ValueManager.convertObject2DisplayString( v );
                    // keyCounter counts only the values already appended, so a comma comes before
                    // the second and each later value.
                    if ( keyCounter != 0 )
                    {
                        result.append( "," );
                    }
                    result.append( s );
                    keyCounter++;
                }
            }
        }
        catch ( Throwable t )
        {
            
        }
    
        return result.toString();
    }

    /**
     * Returns the raw id, which is non-null whenever the id is, so this converter ends the lookup
     * when converters registered ahead of it return null.
     */
    public String getTextForProblemId(ValidationResult.ValidationInfo vi)
    {
        return vi.getProblemId();
    }

    /**
     * Passes the property name through unchanged, for the same reason as the problem id above.
     */
    public String getTextForProperty(ValidationResult.ValidationInfo vi, String property)
    {
        return property;
    }

    /**
     * Protected so that a subclass can supply its own entity naming.
     */
    protected String findEntityText( Class cl )
    {
        try
        {
            String entityId = ProviderFactoryResolveMetaDataId.instance().resolveEntityId( cl );
            if ( ValueManager.isEmpty( entityId ))
            {
                throw new Exception( "Entityid is empty for class: " + cl );
            }
            String metaDataId = ProviderFactoryResolveMetaDataId.instance().resolveMetaDataId( cl );
            if ( ValueManager.isEmpty( metaDataId ))
            {
                throw new Exception( "Metadataid is empty for class: " + cl );
            }
            // For example, metaDataId "crm" and entityId "Customer" give the bundle
            // "bcigen.crm.i18n.crm" and the key "ENTITY.Customer".
            String resourceBundleId = "bcigen." + metaDataId + ".i18n." + metaDataId;
            String entityKey = "ENTITY." + entityId;
                
            return (new LiteralsBase( resourceBundleId ) ).lit( entityKey );
        }
        catch ( Throwable t )
        {
            // Any failure, including the empty-id exceptions thrown above, is logged at info level
            // and falls back to the simple class name.
            AppLog.L.log( AppLog.LL_INF, "Problem when accessing i18n for class, returning simple name of class instead" + cl );
            return cl.getSimpleName();
        }
    }
}
