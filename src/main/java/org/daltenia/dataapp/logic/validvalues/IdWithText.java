/*
 * Holds one valid-value entry that pairs a comparable id with its display text; the no-argument
 * constructor and setters allow filling it property by property.
 */
package org.daltenia.dataapp.logic.validvalues;

/**
 * Valid value entry
 *
 */
public class IdWithText {

	Comparable<?> m_id;
	String m_text;

	public IdWithText() {
	}

	public IdWithText(Comparable<?> id, String text) {
		m_id = id;
		m_text = text;
	}

	public Comparable<?> getId() {
		return m_id;
	}

	public void setId(Comparable<?> id) {
		m_id = id;
	}

	public String getText() {
		return m_text;
	}

	public void setText(String text) {
		m_text = text;
	}

}
