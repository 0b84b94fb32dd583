/*
 * Extends the generated embedded-entity detail dialog with two string properties and the value
 * lists they choose from. Both accessor pairs read and write through BeanPropertyAdapter entries
 * looked up by key in getAdapters(). The four VVS getters take their ValidValuesBinding lists from
 * the typed controller.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEmbeddedEntityDetail_GENERATED;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEmbeddedEntityController;
import org.daltenia.dataapp.view.app.adapters.BeanPropertyAdapter;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public class MetaDataEmbeddedEntityDetail extends MetaDataEmbeddedEntityDetail_GENERATED
{
    /**
     * Needs an adapter stored under homeEntityMapping that is a BeanPropertyAdapter holding a
     * String; otherwise the lookup or one of the casts fails.
     */
    public String getHomeEntityMapping()
    {
        return (String) ((BeanPropertyAdapter) getAdapters().get("homeEntityMapping")).getPropertyValue();
    }

    public void setHomeEntityMapping(String value)
    {
        ((BeanPropertyAdapter) getAdapters().get("homeEntityMapping")).setPropertyValue(value);
    }
  
    /**
     * Follows the same adapter pattern as the home mapping, keyed by dbViewMapping, and the setter
     * writes back through that adapter.
     */
    public String getDbViewMapping()
    {
        return (String) ((BeanPropertyAdapter) getAdapters().get("dbViewMapping")).getPropertyValue();
    }

    public void setDbViewMapping(String value)
    {
        ((BeanPropertyAdapter) getAdapters().get("dbViewMapping")).setPropertyValue(value);
    }
 
    /**
     * Both From getters return the same controller list of embedded-entity properties; only the To
     * sides differ.
     */
    public ValidValuesBinding getDbViewMappingVVSFrom()
    {
        return getController().getValidValuesEmbeddedEntityProperties();
    }
    
    public ValidValuesBinding getDbViewMappingVVSTo()
    {
        return getController().getValidValuesDbViewMappingTo();
    }
    
    public ValidValuesBinding getHomeEntityMappingVVSTo()
    {
        return getController().getValidValuesEntityHomeMappingTo();
    }
    
    public ValidValuesBinding getHomeEntityMappingVVSFrom()
    {
        return getController().getValidValuesEmbeddedEntityProperties();
    }
    
    
    /**
     * Delegates unchanged to the base; the VVS getters call it because its
     * MetaDataEmbeddedEntityController type provides the valid-values methods.
     */
    @Override
    public MetaDataEmbeddedEntityController getController()
    {
        return super.getController();
    }

}
