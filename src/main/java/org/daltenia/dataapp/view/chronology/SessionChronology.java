/*
 * Keeps a list of chronology items for each dialog session, newest first, stored as a session
 * attribute under a key derived from the class name. addChronologyItem removes older items whose
 * bean has the same class and the same hash, then puts the new item at the front, so each bean
 * appears at most once. calculateHashForPojo builds that hash from the bean's key properties when
 * its class has a registered entity. Otherwise it falls back to a hash of the whole pojo. All
 * callers reach the chronology through one static instance, which can be replaced with any
 * non-null instance.
 */
package org.daltenia.dataapp.view.chronology;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.db.dofw.DOFWEntity;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.ISessionAbstraction;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class SessionChronology implements ICCEEConstants {
	
	/**
	 * The fully qualified class name keeps this attribute apart from other session attributes.
	 */
	static final String SESSION_KEY = SessionChronology.class.getName();
	
	static SessionChronology s_instance = new SessionChronology();
	public static SessionChronology instance() {
		return s_instance;
	}
	public static void initializeInstance(SessionChronology p_newInstance) {
		if (p_newInstance == null)
			throw new Error ("instance passed must not be null");
		s_instance = p_newInstance;
	}

	/**
	 * Synchronized on the shared instance, so two requests cannot interleave their removals and
	 * inserts on a list.
	 */
	public synchronized void addChronologyItem(ChronologyItem p_newItem) {
		try {
			if (p_newItem == null)
				return;
			List<ChronologyItem> items = getItemsFromSession ();
			String hash1 = null;
			// Walking backwards keeps the indexes of items not yet visited valid while items are
			// removed.
			for (int i=items.size()-1; i >= 0; i--) {
				ChronologyItem item = items.get(i);
				if (item.getBean().getClass() == p_newItem.getBean().getClass()) {
					// The new bean's hash is computed lazily, and only once, when the first item
					// with the same class is found.
					if (hash1 == null)
						hash1 = calculateHashForPojo(p_newItem.getBean());
					String hash2 = calculateHashForPojo(item.getBean());
					if (ValueManager.checkIfStringsAreEqual(hash1, hash2)) {
						items.remove(i);
					}
				}
			}
			// Fetches the session list again and inserts at index 0, so the newest item comes
			// first.
			getItemsFromSession ().add(0, p_newItem);
		} catch (Throwable t) {
			// A failure is only logged, and the list stays as far as the loop got.
			AppLog.L.log(LL_INF, "Chronology item could not be added: " + p_newItem.getBean() + ", " + p_newItem.getAction(), t);
		}
	}

	public List<ChronologyItem> getChronologyItems () {
		return getItemsFromSession ();
	}
	
	/**
	 * Matches the exact class only, so beans of a subclass of p_beanClass are not returned.
	 */
	public List<ChronologyItem> getChronologyItems (Class p_beanClass) {
		List<ChronologyItem> result = new ArrayList<ChronologyItem>();
		for (ChronologyItem item : getChronologyItems()) {
			if (item.getBean().getClass() == p_beanClass)
				result.add(item);
		}
		return result;
	}
	
	public void clearChronologyItems () {
		getItemsFromSession ().clear();
	}

	/**
	 * Creates and stores an empty list on first access, so callers never receive null.
	 */
	private List<ChronologyItem> getItemsFromSession () {
		ISessionAbstraction session = HttpSessionAccess.getCurrentDialogSession();
		List<ChronologyItem> items = (List<ChronologyItem>) session.getAttribute(SESSION_KEY);
		if (items == null) {
			items = new ArrayList<ChronologyItem>();
			session.setAttribute(SESSION_KEY, items);
		}
		return items;
	}
	
	/**
	 * Example: key properties with the values 17 and "A" give the string "17/A/". The decimal text
	 * of that string's hashCode is the result.
	 */
	protected String calculateHashForPojo (Object p_bean) {
		try {
			DOFWEntity entity = DOFWRepository.getEntity(p_bean.getClass());
			if (entity != null) {
				List<DOFWProperty> keyProperties = DOFWRepository.getKeyProperties(p_bean.getClass());
				if (keyProperties.size() > 0) {
					StringBuffer sb = new StringBuffer();
					for (DOFWProperty property : keyProperties) {
						sb.append (PojoManager.getPropertyValue(p_bean, property.getName()));
						sb.append ("/");
					}
					return "" + sb.toString().hashCode();
				}
			}
		} catch (Throwable t) {
		}
		// Reached when the class has no entity, has no key properties, or the key lookup threw.
		return PojoManager.calculateHashForPojo(p_bean);
	}

}
