/*
 * Reads page XML through PageReader and collects the names that components bind to, either adapter
 * property names from adapter bindings or names from page bean bindings, for a whole page or for
 * the subtree under one component id. Results are cached per page and component in a map that each
 * instance clears when hot deployment replaces the class loader, and the singleton can be swapped
 * through initialize.
 */
package org.daltenia.dataapp.util;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.simplexml.SimpleXML;
import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.jsfserver.elements.ICCComponentProperties;
import org.daltenia.jsfserver.managedbean.DefaultHotDeployListener;
import org.daltenia.jsfserver.managedbean.HotDeployNotifier;
import org.daltenia.jsfserver.util.PageReader;
import org.daltenia.util.valuemgmt.ValueManager;

public class PageParseForPropertiesUtil {

	private static PageParseForPropertiesUtil s_instance = new PageParseForPropertiesUtil();
	
	/**
	 * Keys are the plain page path for parsePage, and the path, component id and an adapters or
	 * pagebeans suffix joined by dashes for the two component lookups.
	 */
	private Map<String,Set<String>> m_bufferedResults = new Hashtable<String,Set<String>>();
	
	public static PageParseForPropertiesUtil instance() {
		return s_instance;
	}
	
	public static void initialize(PageParseForPropertiesUtil instance) {
		s_instance = instance;
	}

	/**
	 * Each instance registers its own hot-deploy listener, so an instance installed through
	 * initialize also gets its cache cleared.
	 */
	public PageParseForPropertiesUtil() {
		HotDeployNotifier.addListener(new DefaultHotDeployListener() {
			public void onClassLoaderUpdate(ClassLoader newClassLoader) {
				m_bufferedResults.clear();
			}
		});

	}
	
	/**
	 * A page that fails to read or parse is logged and cached with whatever names were collected,
	 * so it is not read again until the cache is cleared. The cached set itself is returned, so
	 * changes made by a caller appear in later results.
	 */
	public Set<String> parsePage(String pageResourcePath) {
		Set<String> result = readFromBuffer(pageResourcePath);
		if (result != null)
			return result;
		
		result = new HashSet<String>();
		try {
		   String xml = PageReader.readXMLForAbsolutePageName(pageResourcePath);
		   SimpleXMLElement root = SimpleXML.parseXML(xml);
		   addAllProperties(root, result);
		
		} catch (Throwable t) {
			AppLog.L.log(AppLog.LL_INF, "Problems parsing page: " + pageResourcePath);
		}
		addToBuffer(pageResourcePath, result);
	    return result;
	}
	
	public Set<String> parsePageForAdapters(String pageResourcePath, String componentId) {
		String bufferKey = pageResourcePath + "-" + componentId + "-adapters";
		Set<String> result = readFromBuffer(bufferKey);
		if (result != null)
			return result;
		
		result = new HashSet<String>();
		try {
		   String xml = PageReader.readXMLForAbsolutePageName(pageResourcePath);
		   SimpleXMLElement root = SimpleXML.parseXML(xml);
		   SimpleXMLElement idElement = findElementById(root, componentId);
		   // When no element carries the id, the empty set is returned without being cached, so
		   // the page is read and parsed again on the next call.
		   if (idElement == null)
			   return result;
		   addAllProperties(idElement, result);
		
		} catch (Throwable t) {
			AppLog.L.log(AppLog.LL_INF, "Problems parsing page: " + pageResourcePath);
		}
		addToBuffer(bufferKey, result);
	    return result;
	}
	
	public Set<String> parsePageForPageBeans(String pageResourcePath, String componentId) {
		String bufferKey = pageResourcePath + "-" + componentId + "-pagebeans";
		Set<String> result = readFromBuffer(bufferKey);
		if (result != null)
			return result;
		
		result = new HashSet<String>();
		try {
		   String xml = PageReader.readXMLForAbsolutePageName(pageResourcePath);
		   SimpleXMLElement root = SimpleXML.parseXML(xml);
		   SimpleXMLElement idElement = findElementById(root, componentId);
		   if (idElement == null)
			   return result;
		   addAllPageBeanBindings(idElement, result);
		
		} catch (Throwable t) {
			AppLog.L.log(AppLog.LL_INF, "Problems parsing page: " + pageResourcePath);
		}
		addToBuffer(bufferKey, result);
	    return result;
	}
	
	
	
	protected Set<String> readFromBuffer(String key) {
		Set<String> result = m_bufferedResults.get(key);
		return result;
	}
	protected void addToBuffer(String key, Set<String> result) {
		m_bufferedResults.put(key, result);
	}
	
	/**
	 * Depth-first search returning the element itself or the first matching descendant in document
	 * order, or null when nothing matches.
	 */
	protected SimpleXMLElement findElementById(SimpleXMLElement xe, String id) {
       if (ValueManager.checkIfStringsAreEqual(id, xe.getValue(ICCComponentProperties.ATT_ID)))
    	   return xe;
       for (SimpleXMLElement child:xe.getSubElements()) {
    	   SimpleXMLElement result = findElementById(child, id);
    	   if (result != null)
    		   return result;
       }
       return null;
	}
	
	/**
	 * For a binding of the form #{...} containing .adapters., the text after .adapters. up to the
	 * closing brace is added, e.g. #{bean.adapters.name} gives name; other values are ignored and
	 * every child is still visited.
	 */
	protected void addAllProperties(SimpleXMLElement xe, Set<String> result) {
		String adapterBinding = xe.getValue(ICCComponentProperties.ATT_ADAPTERBINDING);
		if (    adapterBinding != null
			    &&
			    adapterBinding.startsWith("#{")
			    &&
			    adapterBinding.endsWith("}")) {
			int index = adapterBinding.indexOf(".adapters.");
			if (index >= 0) {
				result.add(adapterBinding.substring(index+".adapters.".length(), adapterBinding.length()-1));
			}
				
		}
		for (SimpleXMLElement child:xe.getSubElements())
			addAllProperties(child, result);
	}
	
	/**
	 * Takes the text after the second dot up to the closing brace, e.g. #{a.b.c.d} gives c.d; a
	 * binding with fewer than two dots adds nothing.
	 */
	protected void addAllPageBeanBindings(SimpleXMLElement xe, Set<String> result) {
		String adapterBinding = xe.getValue(ICCComponentProperties.ATT_pagebeanbinding);
		if (    adapterBinding != null
			    &&
			    adapterBinding.startsWith("#{")
			    &&
			    adapterBinding.endsWith("}")) {
			int index1 = adapterBinding.indexOf(".");
			if (index1 >= 0) {
				int index2 = adapterBinding.indexOf(".", index1+1);
				if (index2 >= 0)
				   result.add(adapterBinding.substring(index2+1, adapterBinding.length()-1));
			}
				
		}
		for (SimpleXMLElement child:xe.getSubElements())
			addAllPageBeanBindings(child, result);
	}
}
