/*
 * Starts code generation for the metadata entity being edited, in a modal popup. onStartGenerator
 * reads the entity's data context and the metadata context it belongs to, and converts that
 * context into generation input. It then prepares a generation starter UI with that input, the
 * entity bean's id and the output directory, and opens it. Any failure along this path is reported
 * instead of being thrown.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntity;
import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityDetail_GENERATED;
import org.daltenia.dataapp.view.beancreation.BCIGenerattionStarter;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.elements.util.DefaultModalPopupListener;
import org.daltenia.util.valuemgmt.ValueManager;

public class MetaDataEntityDetail extends MetaDataEntityDetail_GENERATED
{
    public void onStartGenerator(ActionEvent event)
    {
    	try
    	{
    		// convert meta data of the entity's data context into generation input
        	DCMetaDataEntity dataContext = getDataContext();
        	DCMetaData metaDataContext = dataContext.getMetaDataDataContext();
        	BCIMetaData metaData = metaDataContext.toBCIMetaData(true);
    		// create and start generation ui
    		final BCIGenerattionStarter ui = new BCIGenerattionStarter();
    		// ui is final so the anonymous cancel listener can use it; on cancel, that listener
    		// closes the same popup instance that was opened below.
    		ui.prepare(
    				metaData,
    				metaData.getId(),
    				this.getBean().getId(),
    				metaDataContext.getGenerationOutputDir(),
    				new BCIGenerattionStarter.IListener() {
            			@Override
            			public void reactOnCancel() {
            				closePopup(ui);
            			}
    				});
    		// The popup is opened only after prepare has run, so the generator UI is already set
    		// up when it is shown; 500 and 800 are the popup size arguments.
    		openModalPopup(ui, "Generation", 500, 800, new DefaultModalPopupListener(this, ui));
    		
    	} catch (Throwable t)
    	{
            // Catching Throwable covers conversion, preparation and popup errors alike: each is
            // logged at info level and shown as a status bar alert with its full stack trace.
            AppLog.L.log(AppLog.LL_INF, "Problem during generation", t);
            Statusbar.outputAlert(t.toString(), ValueManager.getStackstraceString(t));
        	
    	}
    }
}
