package org.daltenia.dataapp.view.app.util;

/**
 * Component that can be prepared for running in embedded mode.
 */
public interface IRunningInEmbeddedMode {
	
	/**
	 * Switches to the embedded layout; the outest editor hides all headers here.
	 */
	public void prepareRunningInEmbeddedMode();

}
