/*
 * Sets up a BCIAssist for preview with fixed project data. A ProjectInfo gets a name plus Java
 * source and property file directories. It is used to read design-time metadata with its sub
 * metadata. The assist is prepared with both, and null as the third argument, then set to entity
 * "pizOrder".
 */
package org.daltenia.dataapp.view.beancreation.preview;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.view.beancreation.BCIAssist;
import org.daltenia.editor.tools.ProjectInfo;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class BCIAssist_PREV implements IPreviewInstanceConfigurator<BCIAssist> {

	@Override
	public void configureForPreview(String beanName, BCIAssist instance) {

		ProjectInfo pi = new ProjectInfo();
		pi.setName("pizza");
		pi.setJavasourcedirectory("C:/acm25/projects/pizza/src/main/java/");
		pi.setPropertyfilesdirectory("C:/acm25/projects/pizza/src/main/resources/");
		BCIMetaData md = BCIUtil.instance().readMetaDataWithSubMetaDataDesignTime(pi);
		instance.prepare(pi, md, null);
		instance.prepareForEntity("pizOrder");

	}

}
