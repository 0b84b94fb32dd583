// Stand-in for the framework's action listener delegation: the action is forwarded to the implementation.
package org.daltenia.jsfserver.util.valuemgmt;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public interface IActionListenerDelegation
{
    public void onAction(ActionEvent event);
}
