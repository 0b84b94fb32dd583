package testapp.view.dialogs.generated;

import testapp.logic.controllers.OrderController;
import testapp.data.datacontexts.DCOrder;
import testapp.data.entities.DOOrder;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Generated base of the detail view of one DOOrder bean.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderDetail (which
 * extends this) for your changes.
 */
@CCGenClass(expressionBase = "#{d.OrderDetail}")

public abstract class OrderDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOOrder>
{

    public OrderDetail_GENERATED()
    {
        prepareWithNewBean();
    }

    public String getPageName()
    {
        return "/testapp/view/dialogs/OrderDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.OrderDetail}";
    }

    @Override
    public DCOrder getDataContext()
    {
        return (DCOrder) super.getDataContext();
    }

    @Override
    public OrderController getController()
    {
        return (OrderController) super.getController();
    }

    protected void prepareWithNewBean()
    {
        DOOrder bean = new DOOrder();
        DCOrder dc = new DCOrder(bean);
        prepare(ENUMEditMode.NEW, dc, bean);
    }

}
