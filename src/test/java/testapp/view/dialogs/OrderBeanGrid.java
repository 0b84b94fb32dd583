package testapp.view.dialogs;

import testapp.view.dialogs.generated.OrderBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Bean grid of DOOrder beans. Put your own logic here; this class is generated
 * only once.
 */
@CCGenClass (expressionBase="#{d.OrderBeanGrid}")
public class OrderBeanGrid extends OrderBeanGrid_GENERATED
{

}
