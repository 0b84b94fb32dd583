/*
 * Turns a DataContext tree into indented XML text by walking it recursively. Each context writes
 * its opening fragment, then recurses into a child context for each piece of content it holds,
 * then writes the matching closing fragment, so child elements nest inside their parent's tags.
 * The shared instance can be swapped through initialize, and subclasses can override the protected
 * fragment methods.
 */
package org.daltenia.dataapp.exportimport;

import java.util.List;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.xml.XMLPojoUtil;
import org.daltenia.dataapp.util.DataAppUtil;

/**
 * Export data context into XML representation
 */
public class ExportImport {

	static private ExportImport s_instance = new ExportImport();

	static public ExportImport instance() {
		return s_instance;
	}
	
	/**
	 * Replaces the instance that instance() returns, so later callers use the substitute.
	 */
	static public void initialize(ExportImport instance) {
		s_instance = instance;
	}

	public String toXML(DataContext dataContext) {
		StringBuffer sb = new StringBuffer();
		crawl(dataContext, sb, 0);
		return sb.toString();
	}

	protected void crawl(DataContext dataContext, StringBuffer sb, int level) {
		if (dataContext == null)
			return;

		// A context with a parent content type is tagged with it; one without, such as the root,
		// uses the entity id of its home object's class.
		Object parentContentType = dataContext.getParentContextContentType();
		String myTagName;
		if (parentContentType != null)
			myTagName = parentContentType.toString();
		else
			myTagName = DataAppUtil.findEntityIdForEntityBeanClass(dataContext.getHomeObject().getClass());

		String xmlFragmentBegin = createXmlFragmentBegin(dataContext.getHomeObject(), myTagName);
		sb.append(spaces(level) + xmlFragmentBegin + "\n");

		Object[] contentTypes = dataContext.getAllContainedContentTypes();
		if (contentTypes != null) {
			for (Object contentType : contentTypes) {
				Object content = dataContext.getContent(contentType);
				// Content that is the same object as the home object is skipped, because this
				// context's own fragments already write it.
				if (content != dataContext.getHomeObject()) {
					if (content instanceof List) {
						List contentList = (List) content;
						for (Object contentObject : contentList) {
							try {
								DataContext childDc = dataContext.getCreateChildDataContext(contentObject);
								crawl(childDc, sb, level + 1);
							} catch (Throwable t) {
								AppLog.L.log(AppLog.LL_WAR, "Problem when exporting: " + contentType + ", " + t.toString());
								throw new RuntimeException("Problem when exporting: " + contentType, t);
							}
						}
					} else {
						try {
							DataContext childDc = dataContext.getCreateChildDataContext(content);
							crawl(childDc, sb, level + 1);
						} catch (Throwable t) {
							AppLog.L.log(AppLog.LL_WAR, "Problem when exporting: " + contentType + ", " + t.toString());
						}
					}
				}

			}
		}

		String xmlFragmentEnd = createXmlFragmentEnd(dataContext.getHomeObject(), myTagName);
		sb.append(spaces(level) + xmlFragmentEnd + "\n");

	}

	protected String createXmlFragmentBegin(Object homeObject, String tagName) {
		return XMLPojoUtil.instance().encodePojoSDTToXMLBegin(homeObject, tagName);
	}

	protected String createXmlFragmentEnd(Object homeObject, String tagName) {
		return XMLPojoUtil.instance().encodePojoSDTToXMLEnd(homeObject, tagName);
	}

	/**
	 * Indents four spaces per level; for example, level 2 gives eight spaces.
	 */
	private String spaces(int level) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < level; i++)
			sb.append("    ");
		return sb.toString();
	}
}
