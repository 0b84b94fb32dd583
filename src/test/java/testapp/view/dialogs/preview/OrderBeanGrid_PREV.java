/*
 * Gives the preview's OrderBeanGrid a DCDataContextDummy around a new plain Object, and passes
 * "dummy" and null as the last two prepare arguments; previewInstanceName is ignored.
 */
package testapp.view.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import testapp.data.entities.DOOrder;
import testapp.view.dialogs.OrderBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

/**
 * Prepares OrderBeanGrid for the preview in EDIT mode over DOOrder.
 */
public class OrderBeanGrid_PREV implements IPreviewInstanceConfigurator<OrderBeanGrid> {

    @Override
    public void configureForPreview(String previewInstanceName, OrderBeanGrid previewInstance)
    {
        // A fresh Object on each call, so two previews never share the context's object.
        DCDataContextDummy dc = new DCDataContextDummy(new Object());
        previewInstance.prepare(ENUMEditMode.EDIT, dc, DOOrder.class, "dummy", null);
    }

}
