// Stand-in for the database data grid that shows each row in one cell (with an avatar).
package org.daltenia.ccaddons.pbc.datagridview2dofw;

public class CCDataGridView2OneCellDOFW<T> extends CCDataGridView2DOFW<T>
{
    public interface IOneCellListener<T> extends CCDataGridView2DOFW.IListener<T>
    {
        public String findAvatarIconText(T itemObject);

        public String findAvatarIconImage(T itemObject);
    }

    public CCDataGridView2OneCellDOFW(Class<T> dataClass)
    {
        super(dataClass);
    }
}
