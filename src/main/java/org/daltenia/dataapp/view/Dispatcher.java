/*
 * The application's WorkpageDispatcher subclass. Its constructors pass straight through,
 * getStaticDispatcherInfo describes it by Dispatcher.class, and getDialogSessionInstance casts the
 * session's workpage dispatcher to this type.
 */
package org.daltenia.dataapp.view;

import org.daltenia.jsfserver.managedbean.DefaultDispatcher;
import org.daltenia.workplace.IWorkpageContainer;
import org.daltenia.workplace.WorkpageDispatcher;

public class Dispatcher extends WorkpageDispatcher {
  public Dispatcher() {

  }

  public Dispatcher(IWorkpageContainer workpageContainer) {
    super(workpageContainer);
  }

  public static DefaultDispatcher.DispatcherInfo getStaticDispatcherInfo() {
    return new DefaultDispatcher.DispatcherInfo(Dispatcher.class);
  }

  /**
   * Throws ClassCastException if the session's dispatcher is not a Dispatcher.
   */
  public static Dispatcher getDialogSessionInstance() {
    return (Dispatcher) WorkpageDispatcher.getDialogSessionInstance();
  }
}
