// Stand-in for the framework's lazy loading map (real work: creates a value on first get via the loader).
package org.daltenia.util.map;

import java.util.HashMap;

public class LazyLoadingMap<V> extends HashMap<String, V>
{
    public interface ILazyLoader<V>
    {
        V lazyLoad(String key);
    }

    transient ILazyLoader<V> m_loader;

    public void setLoader(ILazyLoader<V> loader)
    {
        m_loader = loader;
    }

    @Override
    public V get(Object key)
    {
        V result = super.get(key);
        if (result == null && m_loader != null && key instanceof String)
        {
            result = m_loader.lazyLoad((String) key);
            if (result != null)
                put((String) key, result);
        }
        return result;
    }
}
