/*
 * Wraps a DBColumn with a selection flag that starts as true and a member name that starts as the
 * column name and can be renamed separately. Key, name, class name and nullability are read from
 * and written to the wrapped column, so any other holder of that DBColumn sees the changes.
 */
package org.daltenia.dataapp.logic.meta;

public class TableColumn {

	boolean m_selected = true;
	DBColumn m_column;
	String m_memberName;

	public TableColumn(DBColumn column) {
		this.m_column = column;
		this.m_memberName = this.m_column.getName();
	}

	/***********************************************/
	/*
	 * Bean Attributes
	 */
	/***********************************************/

	public boolean isSelected() {
		return m_selected;
	}

	public void setSelected(boolean selected) {
		this.m_selected = selected;
	}

	public String getMemberName() {
		return m_memberName;
	}

	public void setMemberName(String memberName) {
		this.m_memberName = memberName;
	}

	public DBColumn getColumn() {
		return m_column;
	}

	/**
	 * Replacing the column leaves the member name unchanged.
	 */
	public void setColumn(DBColumn column) {
		this.m_column = column;
	}

	public boolean isKey() {
		return m_column.isKey();
	}

	public void setKey(boolean key) {
		this.m_column.setKey(key);
	}

	public String getName() {
		return m_column.getName();
	}

	public String getClassName() {
		return m_column.getClassName();
	}
	
	public void setClassName(String classname) {
		m_column.setClassName(classname);
	}

	public boolean isNullable() {
		return m_column.isNullable();
	}
}
