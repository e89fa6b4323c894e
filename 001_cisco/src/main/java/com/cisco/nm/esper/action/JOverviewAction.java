package com.cisco.nm.esper.action;

import com.cisco.nm.esper.overview.JOverviewDialog;

import java.awt.Dialog;

import javax.swing.AbstractButton;

/**
 * A swing version of the <code>AbstractOverviewAction</code>.
 *
 * @see com.cisco.nm.esper.overview.OverviewCanvas OverviewCanvas
 * @see AbstractOverviewAction AbstractOverviewAction
 * @see JOverviewDialog JOverviewDialog
 */
public class JOverviewAction extends AbstractOverviewAction {
  private AbstractButton button;

  /** Sets the trigger button for this action.  The trigger button
   * is used to reset the button state when the dialog is closed.
   * Without this, the button would remain selected after the
   * dialog is closed.
   * @param button the trigger button
   */
  public void setTrigger(AbstractButton button) {
    this.button = button;
  }

  public AbstractButton getTrigger() {
    return button;
  }

  protected Dialog newOverviewDialog() {
    // A new dialog is built each time after the previous one was closed, titled from
    // getOverviewTitle.
    return new JOverviewDialog(getGraphComponent(), getOverviewTitle());
  }

  /**
   * Deselects the trigger so a toggle button matches the closed overview. With no trigger set,
   * only the dialog reference is dropped.
   */
  protected void cleanup() {
    super.cleanup();
    if (button!=null) button.setSelected(false);
  }
}
