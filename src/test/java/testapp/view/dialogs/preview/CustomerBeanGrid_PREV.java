/*
 * Gives the preview's CustomerBeanGrid a DCDataContextDummy around a new plain Object, and passes
 * "dummy" and null as the last two prepare arguments; previewInstanceName is ignored.
 */
package testapp.view.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import testapp.data.entities.DOCustomer;
import testapp.view.dialogs.CustomerBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

/**
 * Prepares CustomerBeanGrid for the preview in EDIT mode over DOCustomer.
 */
public class CustomerBeanGrid_PREV implements IPreviewInstanceConfigurator<CustomerBeanGrid> {

    @Override
    public void configureForPreview(String previewInstanceName, CustomerBeanGrid previewInstance)
    {
        // A fresh Object on each call, so two previews never share the context's object.
        DCDataContextDummy dc = new DCDataContextDummy(new Object());
        previewInstance.prepare(ENUMEditMode.EDIT, dc, DOCustomer.class, "dummy", null);
    }

}
