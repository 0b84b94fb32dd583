/*
 * Holds one bean, the action recorded for it and the time the item was created.
 */
package org.daltenia.dataapp.view.chronology;

import java.util.Date;

public class ChronologyItem {
	
	Object m_bean;
	ENUMChronologyAction m_action;
	Date m_stamp;

	public ChronologyItem(Object p_bean, ENUMChronologyAction p_action) {
		m_bean = p_bean;
		m_action = p_action;
		// The stamp is the construction time, and no method here changes it later.
		m_stamp = new Date();
	}

	public Object getBean() {
		return m_bean;
	}

	public ENUMChronologyAction getAction() {
		return m_action;
	}

	public Date getStamp() {
		return m_stamp;
	}

	
}
