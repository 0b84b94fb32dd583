package testapp.view.dialogs;

import testapp.view.dialogs.generated.OrderLineBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Bean grid of DOOrderLine beans. Put your own logic here; this class is generated
 * only once.
 */
@CCGenClass (expressionBase="#{d.OrderLineBeanGrid}")
public class OrderLineBeanGrid extends OrderLineBeanGrid_GENERATED
{

}
