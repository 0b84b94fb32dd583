package testapp.view.dialogs.generated;

import testapp.logic.controllers.OrderLineController;
import testapp.data.datacontexts.DCOrderLine;
import testapp.data.entities.DOOrderLine;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Generated base of the detail view of one DOOrderLine bean.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderLineDetail (which
 * extends this) for your changes.
 */
@CCGenClass(expressionBase = "#{d.OrderLineDetail}")

public abstract class OrderLineDetail_GENERATED extends EditorBeanInstanceFrameOutestEditor<DOOrderLine>
{

    public OrderLineDetail_GENERATED()
    {
        prepareWithNewBean();
    }

    public String getPageName()
    {
        return "/testapp/view/dialogs/OrderLineDetail.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.OrderLineDetail}";
    }

    @Override
    public DCOrderLine getDataContext()
    {
        return (DCOrderLine) super.getDataContext();
    }

    @Override
    public OrderLineController getController()
    {
        return (OrderLineController) super.getController();
    }

    protected void prepareWithNewBean()
    {
        DOOrderLine bean = new DOOrderLine();
        DCOrderLine dc = new DCOrderLine(bean);
        prepare(ENUMEditMode.NEW, dc, bean);
    }

}
