package com.cisco.nm.esper;

/**
 * Represents any object that is notified when the view of a GraphComponent changes.
 */
public interface GraphComponentOwner {
  /**
   * Receives the component whose view has just changed.
   */
  public abstract void viewChanged(GraphComponent comp);
}
