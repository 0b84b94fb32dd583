package testapp.view.dialogs.generated;

import testapp.data.entities.DOOrderLine;
import testapp.view.dialogs.OrderLineDetail;
import testapp.logic.controllers.OrderLineListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * Generated base of the bean grid of DOOrderLine beans.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderLineBeanGrid (which
 * extends this) for your changes.
 */
@CCGenClass(expressionBase="#{d.OrderLineBeanGrid}")
abstract public class OrderLineBeanGrid_GENERATED
    extends EditorBeanGridFrameListEditor<DOOrderLine>
{

    public String getPageName()
    {
        return "/testapp/view/dialogs/OrderLineBeanGrid.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.OrderLineBeanGrid}";
    }

    protected IPageBean createDetailUIForSelectedBean(DOOrderLine pSelectedBean)
    {
        OrderLineDetail result;

        // ---replace-start---
        result = new OrderLineDetail();
        // ---replace-end---

        return result;
    }

    public OrderLineListController getListController()
    {
        return (OrderLineListController) super.getListController();
    }

}
