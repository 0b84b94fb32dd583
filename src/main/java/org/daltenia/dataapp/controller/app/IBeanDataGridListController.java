package org.daltenia.dataapp.controller.app;

/**
 * Extends IBeanListController with access to referenced entities and their texts
 */
public interface IBeanDataGridListController<BEANCLASS> extends IBeanListController<BEANCLASS>
{
    /**
     * Entity referenced by the given column of a grid bean.
     */
    public Object getRefEntity(BEANCLASS dgbean, String column);

    /**
     * Display text of the entity referenced by that column.
     */
    public String getRefText(BEANCLASS dgbean, String column);
}
