package com.cisco.nm.esper.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * An action that aborts the operation provided by the active tool when the
 * abort key is pressed.  If the abort key is pressed, this action performs
 * itself with the abort command.  Therefore, to abort the current tool
 * operation, any component can send an ActionEvent with the abort action
 * command to the abort action, instead of sending a KeyEvent with the abort
 * key code.
 *
 * @see Tool
 */
public class AbortAction extends GraphComponentAction implements KeyListener {
  public static final String ABORT_ACTION = "abort";

  private int keyCode;

  public AbortAction() {
    // Escape is the default abort key; setAbortKey can change it later.
    setAbortKey(KeyEvent.VK_ESCAPE);
  }

  /**
   * Only the abort command is acted on. Any other command goes to cannotHandle, which throws, and
   * actionPerformed reports that to exception listeners.
   */
  protected void execute(ActionEvent event) {
    if (ABORT_ACTION.equals(event.getActionCommand())) {
      getGraphComponent().getActiveTool().abort();
    } else {
      cannotHandle(event);
    }
  }

  public boolean isAbleToHandle(ActionEvent event) {
    return event != null && ABORT_ACTION.equals(event.getActionCommand());
  }

  public void keyTyped(KeyEvent event) {
    // nop
  }

  public void keyPressed(KeyEvent event) {
    // The key code is read on each press, so a later setAbortKey takes effect without registering
    // the listener again.
    if (event.getKeyCode() == getAbortKey()) {
      // Going through actionPerformed rather than execute keeps the wait cursor and exception
      // reporting. The key's modifiers are carried over.
      actionPerformed(new ActionEvent(event.getSource(), ActionEvent.ACTION_FIRST,
          ABORT_ACTION, event.getModifiers()));
    }
  }

  public void keyReleased(KeyEvent event) {
    // nop
  }

  /** Sets the abort key code.
   * @param keyCode the int code for the key that will abort tool operations
   */
  public void setAbortKey(int keyCode) {
    this.keyCode = keyCode;
  }

  /** Gets the abort key code.
   * @return the int code for the key that will abort tool operations
   */
  public int getAbortKey() {
    return keyCode;
  }
}
