package testapp.view.dialogs.generated;

import testapp.data.entities.DOOrder;
import testapp.view.dialogs.OrderDetail;
import testapp.logic.controllers.OrderListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * Generated base of the bean grid of DOOrder beans.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderBeanGrid (which
 * extends this) for your changes.
 */
@CCGenClass(expressionBase="#{d.OrderBeanGrid}")
abstract public class OrderBeanGrid_GENERATED
    extends EditorBeanGridFrameListEditor<DOOrder>
{

    public String getPageName()
    {
        return "/testapp/view/dialogs/OrderBeanGrid.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.OrderBeanGrid}";
    }

    protected IPageBean createDetailUIForSelectedBean(DOOrder pSelectedBean)
    {
        OrderDetail result;

        // ---replace-start---
        result = new OrderDetail();
        // ---replace-end---

        return result;
    }

    public OrderListController getListController()
    {
        return (OrderListController) super.getListController();
    }

}
