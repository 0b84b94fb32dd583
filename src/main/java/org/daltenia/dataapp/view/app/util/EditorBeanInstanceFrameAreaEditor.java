/*
 * Adds a frame to the bean-instance editor; the frame's error state follows the validation status
 * of the properties shown on this page.
 */
package org.daltenia.dataapp.view.app.util;

import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.FrameAreaEditor;

/**
 * Simple editor with the FrameAreaEditor for display of instantiations of
 * object
 *
 * @param <BEANCLASS>
 */
public abstract class EditorBeanInstanceFrameAreaEditor<BEANCLASS> extends EditorBeanInstanceBase<BEANCLASS> {

	FrameAreaEditor m_frameAreaEditor = new FrameAreaEditor();

	public EditorBeanInstanceFrameAreaEditor() {
		// The frame calls hasError when it needs the value, so the answer follows the latest
		// validation result.
		m_frameAreaEditor.prepare(new FrameAreaEditor.IListener() {
			@Override
			public boolean hasError() {
				return getStatusOfActualContent() == ENUMEditorStatus.ERROR;
			}
		});
	}

	/**
	 * activate the frame
	 */
	public void initComponentFrame(String headerLabel) {
		m_frameAreaEditor.initComponentFrame(headerLabel);
	}

	public FrameAreaEditor getFrame() {
		return m_frameAreaEditor;
	}

}
