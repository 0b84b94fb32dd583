package org.daltenia.dataapp.controller.textresolving;

import org.daltenia.dataapp.controller.app.ProviderFactoryResolveMetaDataId;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.jsfserver.resources.ResourceManager;

/**
 * Looks up label texts through ResourceManager.findLiteral, using the bean class's meta data id as
 * the bundle. The key is built by DataAppUtil from the entity id, plus the property name for
 * property labels. Both ids come from whichever IResolveMetaIds ProviderFactoryResolveMetaDataId
 * currently holds, and descriptions reuse the label lookup.
 */
public class BeanTextResolverByResource extends DummyBeanTextResolver
{
    @Override
    public String resolveText(Class beanClass, String property)
    {
        // find metadataId
        String metaDataId = findMetaDataId(beanClass);
        // The parent's name-derived text is used only when the resolver returns null; the default
        // resolver throws an Error instead, which propagates.
        if (metaDataId != null)
        {
            String entityId = findEntityId(beanClass);

            String key = DataAppUtil.calculateResourcePropertyKey(entityId, property);
            return ResourceManager.findLiteral(metaDataId, key);
        }
        else
        {
            return super.resolveText(beanClass, property);
        }
    }

    @Override
    public String resolveDescription(Class beanClass, String property)
    {
        // by default the description is the same as the label
        return resolveText(beanClass, property);
    }

    @Override
    public String resolveText(Class beanClass)
    {
        // find metadataId
        String metaDataId = findMetaDataId(beanClass);
        if (metaDataId != null)
        {
            String entityId = findEntityId(beanClass);

            String key = DataAppUtil.calculateResourceEntityKey(entityId);
            return ResourceManager.findLiteral(metaDataId, key);
        }
        else
        {
            return super.resolveText(beanClass);
        }
    }

    /**
     * Protected hooks for subclasses; each call asks the provider's current instance anew.
     */
    protected String findMetaDataId(Class beanClass)
    {
        return ProviderFactoryResolveMetaDataId.instance().resolveMetaDataId(beanClass);
    }

    protected String findEntityId(Class beanClass)
    {
        return ProviderFactoryResolveMetaDataId.instance().resolveEntityId(beanClass);
    }
}
