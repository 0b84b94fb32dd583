/*
 * Creates one new DOOrder and wraps it in a DCOrder data context, then prepares the detail with
 * that context and the same bean, so both refer to one object; previewInstanceName is ignored.
 */
package testapp.view.dialogs.preview;

import testapp.data.datacontexts.DCOrder;
import testapp.data.entities.DOOrder;
import testapp.view.dialogs.OrderDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

/**
 * Prepares OrderDetail for the preview with a new DOOrder bean.
 */
public class OrderDetail_PREV implements IPreviewInstanceConfigurator<OrderDetail> {

    @Override
    public void configureForPreview(String previewInstanceName, OrderDetail previewInstance)
    {
        DOOrder bean = new DOOrder();
        DCOrder dc = new DCOrder(bean);
        previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
    }

}
