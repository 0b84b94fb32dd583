package org.daltenia.dataapp.view.navigation;

import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.dataapp.view.wrappers.BeanDetailWrapper;
import org.daltenia.jsfserver.defaultscreens.ModalPopup;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * Entry points for opening entity editors, single entity instances and entity lists, either in the
 * workplace or in a modal popup.
 */
public interface INavigator 
{
	//{BEGINCGENSECTION (do not change this line) -- CCDOCGENINTERFACE
	public void openEntityEditorInWorkplace (Class refEntityClass, String property);
	public ResultModalPopup openEntityInstanceInModalPopup (IPageBean callingPageBean, Object entityInstance, boolean forEdit, String title, int width, int height,
			EditorBeanInstanceFrameOutestEditor.IListener listener);
	public void openEntityInstanceInWorkplace (Object entityInstance, boolean forEdit) ;
	public void openEntityListInWorkplace (String entityId);
	//}ENDSECTION (do not change this line) -- CCDOCGENINTERFACE
	
	//{BEGINCGENSECTION (do not change this line) -- CCDOCSTRUCT
	public static class ResultModalPopup
	{
		/**
		 * Holds the opened popup together with the wrapper it shows, so that callers can still
		 * reach the wrapper after opening.
		 */
		ModalPopup i_popup;
		
		BeanDetailWrapper i_wrapper;
		
		public ResultModalPopup (ModalPopup popup, BeanDetailWrapper wrapper)
		{
			i_popup = popup;
			i_wrapper = wrapper;
		}

		public ModalPopup getPopup ()
		{
			return i_popup;
		}

		public BeanDetailWrapper getWrapper ()
		{
			return i_wrapper;
		}
		
		
	}
	//}ENDSECTION (do not change this line) -- CCDOCSTRUCT

}
