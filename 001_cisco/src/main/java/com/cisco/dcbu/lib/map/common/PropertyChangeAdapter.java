/*
 * Supplies empty implementations of the three PropertyChangeListenerIf callbacks, so a listener
 * can extend this class and override only the status, name or tooltip notifications it needs; any
 * callback not overridden does nothing.
 */
package com.cisco.dcbu.lib.map.common;

public class PropertyChangeAdapter implements PropertyChangeListenerIf {

  /* (non-Javadoc)
   * @see com.cisco.dcbu.lib.map.common.PropertyChangeListenerIf#statusChanged(java.lang.Object, int)
   */
  public void statusChanged( Object obj, int newStatus ) {
  }

  /* (non-Javadoc)
   * @see com.cisco.dcbu.lib.map.common.PropertyChangeListenerIf#nameChanged(java.lang.Object, java.lang.String)
   */
  public void nameChanged( Object obj, String message ) {
  }

  /* (non-Javadoc)
   * @see com.cisco.dcbu.lib.map.common.PropertyChangeListenerIf#tooltipChanged(java.lang.Object, java.lang.String)
   */
  public void tooltipChanged( Object obj, String message ) {
  }

}
