/*
 * Holds the generator settings as a JAXB root element named "generatedoinfo": target package, Java
 * base directory, exclude-column pattern and class-name format. Each setting is a plain field with
 * a getter and setter, and the two BUILDER_ constants are string identifiers.
 */
package org.daltenia.dataapp.tools;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "generatedoinfo")
public class GenerateDOInfo {
	public static final String BUILDER_NOMURA = "nomura";
	public static final String BUILDER_JKARAT = "jkarat";
	
	String m_packageName;
	String m_javaBaseDirectory;
	String m_excludeColumnsPattern;
	String m_classNameFormat;

	public GenerateDOInfo() {
		super();
		// Defaults to "DO%s", a format with one %s placeholder.
		m_classNameFormat = "DO%s";
	}

	public String getPackageName() {
		return m_packageName;
	}

	public void setPackageName(String m_packageName) {
		this.m_packageName = m_packageName;
	}

	public String getJavaBaseDirectory() {
		return m_javaBaseDirectory;
	}

	public void setJavaBaseDirectory(String m_javaBaseDirectory) {
		this.m_javaBaseDirectory = m_javaBaseDirectory;
	}

	public String getExcludeColumnsPattern() {
		return m_excludeColumnsPattern;
	}

	public void setExcludeColumnsPattern(String m_excludeColumnsPattern) {
		this.m_excludeColumnsPattern = m_excludeColumnsPattern;
	}

	public String getClassNameFormat() {
		return m_classNameFormat;
	}

	public void setClassNameFormat(String m_classNameFormat) {
		this.m_classNameFormat = m_classNameFormat;
	}

}
