// Plain stand-in for the UI renderer's list grid binding: keeps the items and the selection.
package org.daltenia.jsfserver.elements.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FIXGRIDListBinding<T extends FIXGRIDItem> extends FIXGRIDBinding<T>
{
    List<T> m_items = new ArrayList<>();

    public List<T> getItems()
    {
        return m_items;
    }

    /** Selected items that are still in the list, in list order. */
    @Override
    public Set<T> getSelectedItems()
    {
        Set<T> result = new LinkedHashSet<>();
        for (T item : m_items)
            if (m_selectedItems.contains(item))
                result.add(item);
        return result;
    }

    protected void processMultipleSort()
    {
    }
}
