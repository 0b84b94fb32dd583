/*
 * Gives the preview's OrderLineBeanGrid a DCDataContextDummy around a new plain Object, and passes
 * "dummy" and null as the last two prepare arguments; previewInstanceName is ignored.
 */
package testapp.view.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import testapp.data.entities.DOOrderLine;
import testapp.view.dialogs.OrderLineBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

/**
 * Prepares OrderLineBeanGrid for the preview in EDIT mode over DOOrderLine.
 */
public class OrderLineBeanGrid_PREV implements IPreviewInstanceConfigurator<OrderLineBeanGrid> {

    @Override
    public void configureForPreview(String previewInstanceName, OrderLineBeanGrid previewInstance)
    {
        // A fresh Object on each call, so two previews never share the context's object.
        DCDataContextDummy dc = new DCDataContextDummy(new Object());
        previewInstance.prepare(ENUMEditMode.EDIT, dc, DOOrderLine.class, "dummy", null);
    }

}
