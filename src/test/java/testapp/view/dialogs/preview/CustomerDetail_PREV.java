/*
 * Creates one new DOCustomer and wraps it in a DCCustomer data context, then prepares the detail
 * with that context and the same bean, so both refer to one object; previewInstanceName is
 * ignored.
 */
package testapp.view.dialogs.preview;

import testapp.data.datacontexts.DCCustomer;
import testapp.data.entities.DOCustomer;
import testapp.view.dialogs.CustomerDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

/**
 * Prepares CustomerDetail for the preview with a new DOCustomer bean.
 */
public class CustomerDetail_PREV implements IPreviewInstanceConfigurator<CustomerDetail> {

    @Override
    public void configureForPreview(String previewInstanceName, CustomerDetail previewInstance)
    {
        DOCustomer bean = new DOCustomer();
        DCCustomer dc = new DCCustomer(bean);
        previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
    }

}
