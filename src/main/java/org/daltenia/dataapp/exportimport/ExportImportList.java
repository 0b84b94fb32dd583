/*
 * Writes a list of objects as XML: a root element named by className, with each object inside an
 * element called "instance".
 */
package org.daltenia.dataapp.exportimport;

import java.util.List;

import org.daltenia.ccee.xml.XMLPojoUtil;

public class ExportImportList {

	static private ExportImportList s_instance = new ExportImportList();

	static public ExportImportList instance() {
		return s_instance;
	}
	
	static public void initialize(ExportImportList instance) {
		s_instance = instance;
	}

	public String toXML(String className, List instances) {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + className + ">\n");
		// An empty list yields only the root's opening and closing tags.
		for (Object o : instances) {
			// Each object gets one line: its opening fragment followed directly by its closing
			// fragment.
			sb.append(XMLPojoUtil.instance().encodePojoSDTToXMLBegin(o, "instance"));
			sb.append(XMLPojoUtil.instance().encodePojoSDTToXMLEnd(o, "instance"));
			sb.append("\n");
		}
		sb.append("</" + className + ">\n");
		return sb.toString();
	}

}
