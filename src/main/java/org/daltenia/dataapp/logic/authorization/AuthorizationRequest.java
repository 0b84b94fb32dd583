/*
 * Describes one authorization check as a type id plus named aspects whose values are held as
 * strings. Subclasses fix the type and add typed setters that store their aspects through
 * addAspectValue. Managers read the type and the aspect map to decide whether a request is
 * granted.
 */
package org.daltenia.dataapp.logic.authorization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.util.valuemgmt.ValueManager;

public class AuthorizationRequest {
	
	String m_authorizationType;	
	
	/**
	 * Aspect name to value string. Adding the same aspect twice keeps only the last value.
	 */
	Map<String, String> m_values = new HashMap<String, String>();

	public AuthorizationRequest(String authorizationType) {
		m_authorizationType = authorizationType;
	}
	
	/**
	 * Converts the value with the value manager before storing it, so managers only ever see
	 * strings. Returns this so setters can chain.
	 */
	public AuthorizationRequest addAspectValue(String aspect, Object value) {
		String valueString = ValueManager.convertObject2ValueString(value);
		m_values.put(aspect, valueString);
		return this;
	}

	/**
	 * Returns the live map, so changes made by the caller alter this request.
	 */
	public Map<String, String> getValues() {
		return m_values;
	}

	public String getAuthorizationType() {
		return m_authorizationType;
	}

	public void setAuthorizationType(String authorizationType) {
		m_authorizationType = authorizationType;
	}
	
	/**
	 * Keys are sorted so the text is stable. For example, aspects b=2 and a=1 on class X give "X:
	 * { a:1, b:2 }". With no aspects the result is "X: {  }".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(this.getClass().getName());
		sb.append(": { ");
		List<String> keys = new ArrayList<String>(m_values.keySet());
		Collections.sort(keys);
		int counter = 0;
		for (String key : keys) {
			if (counter > 0) {
				sb.append(", ");
			}
			sb.append(key);
			sb.append(":");
			sb.append(m_values.get(key));
			counter++;
		}
		sb.append(" }");
		return sb.toString();
	}
	
}
