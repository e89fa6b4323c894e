package com.cisco.dcbu.lib.map.common;

import java.util.EventListener;

/**
 * Listener for changes to the name, status or tooltip of an object.
 */
public interface PropertyChangeListenerIf extends EventListener {

  /**
   * Receives the changed object together with its new status or text.
   */
  public void statusChanged( Object obj, int newStatus );
  public void nameChanged( Object obj, String message );
  public void tooltipChanged( Object obj, String message );
}
