/*
 * Creates one new DOOrderLine and wraps it in a DCOrderLine data context, then prepares the detail
 * with that context and the same bean, so both refer to one object; previewInstanceName is
 * ignored.
 */
package testapp.view.dialogs.preview;

import testapp.data.datacontexts.DCOrderLine;
import testapp.data.entities.DOOrderLine;
import testapp.view.dialogs.OrderLineDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

/**
 * Prepares OrderLineDetail for the preview with a new DOOrderLine bean.
 */
public class OrderLineDetail_PREV implements IPreviewInstanceConfigurator<OrderLineDetail> {

    @Override
    public void configureForPreview(String previewInstanceName, OrderLineDetail previewInstance)
    {
        DOOrderLine bean = new DOOrderLine();
        DCOrderLine dc = new DCOrderLine(bean);
        previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
    }

}
