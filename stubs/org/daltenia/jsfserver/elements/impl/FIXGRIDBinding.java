// Plain stand-in for the UI renderer's grid binding: keeps the selection; grid actions do nothing.
package org.daltenia.jsfserver.elements.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public abstract class FIXGRIDBinding<T extends FIXGRIDItem> implements Serializable
{
    Set<T> m_selectedItems = new LinkedHashSet<>();

    public T getSelectedItem()
    {
        Set<T> selected = getSelectedItems();
        return selected.isEmpty() ? null : selected.iterator().next();
    }

    public Set<T> getSelectedItems()
    {
        return new LinkedHashSet<>(m_selectedItems);
    }

    public List<T> getSelectedItemsAsSequence()
    {
        return new ArrayList<>(getSelectedItems());
    }

    public boolean isItemSelected()
    {
        return !getSelectedItems().isEmpty();
    }

    public void selectItem(T item)
    {
        m_selectedItems.add(item);
        item.m_selected = true;
    }

    public void selectAndFocusItem(T item)
    {
        selectItem(item);
    }

    public void deselectCurrentSelection()
    {
        for (T item : m_selectedItems)
            item.m_selected = false;
        m_selectedItems.clear();
    }

    public void ensureItemToBeDisplayed(T item)
    {
    }

    public void onGridAction(ActionEvent event)
    {
    }

    public void onEditColumnDetails(ActionEvent event)
    {
    }

    public void onOpenGridExportFunctions(ActionEvent event)
    {
    }
}
