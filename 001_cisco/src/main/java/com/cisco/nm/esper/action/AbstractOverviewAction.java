package com.cisco.nm.esper.action;

import com.cisco.nm.esper.overview.OverviewCanvas;
import com.cisco.nm.lib.winkit.BasicContainer;
import com.cisco.nm.lib.winkit.Border;
import com.cisco.nm.lib.winkit.RichColor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * An action that shows a window that displays an overview of the graph
 * contained in the graph component.  Classes extending this action
 * should provide an overview dialog by overriding
 * <code>newOverviewDialog()</code>.
 *
 * @see com.cisco.nm.esper.overview.OverviewCanvas OverviewCanvas
 * @see JOverviewAction JOverviewAction
 * @see JOverviewDialog JOverviewDialog
 */
public abstract class AbstractOverviewAction extends GraphComponentAction {
  public static final String OVERVIEW_ACTION = "overview";

  public static final int DIALOG_WIDTH  = 200;
  public static final int DIALOG_HEIGHT = 300;

  private Dialog dialog;
  private String title;
  private DialogWatch watch;
  private BasicContainer holder;
  private Border border;
  private boolean detached;

  public AbstractOverviewAction() {
    setOverviewTitle("Overview");
    Border.Solid b = new Border.Solid(2);
    b.setLineColor(RichColor.steelblue);
    setBorder(b);
  }

  public boolean isAbleToHandle(ActionEvent event) {
    return event != null && OVERVIEW_ACTION.equals(event.getActionCommand());
  }

  protected void execute(ActionEvent event) {
    if (OVERVIEW_ACTION.equals(event.getActionCommand())) {
      if (isDetached()) {
        if (getOverviewDialog()==null) {
          dialog = newOverviewDialog();
          Point p = getGraphComponent().asContainer().getLocationOnScreen();
          // Puts the dialog in the component's bottom-right corner, 16 pixels in from each edge.
          // For example, a component at (100,50) sized 800x600 gives bounds (684,334,200,300).
          // getLocationOnScreen throws if the component is not showing.
          dialog.setBounds(
              p.x + getGraphComponent().getWidth()-DIALOG_WIDTH-16,
              p.y + getGraphComponent().getHeight()-DIALOG_HEIGHT-16,
              DIALOG_WIDTH, DIALOG_HEIGHT);
          dialog.addWindowListener(getDialogWatch());
          // The dialog is created hidden, so the toggle below shows it the first time.
          dialog.setVisible(false);
        }
        // Each command toggles visibility, so the same action both opens and hides the overview.
        getOverviewDialog().setVisible(!getOverviewDialog().isVisible());
      } else {
        if (holder==null) {
          holder = new BasicContainer(getBorder());
          holder.setLayout(new BorderLayout());
          holder.add(new OverviewCanvas(getGraphComponent()), BorderLayout.CENTER);
          // The holder is added only once, at index 0 with constraint "ov", and is only shown or
          // hidden after that. doLayout lets the parent hand its space over or take it back.
          getGraphComponent().asContainer().getParent().add(holder, "ov", 0);
          holder.setVisible(false);
        }
        holder.setVisible(!holder.isVisible());
        getGraphComponent().asContainer().getParent().doLayout();
      }
    } else {
      cannotHandle(event);
    }
  }

  /** Gets the dialog for the overview.
   * @return the overview dialog, or <code>null</code> if none is open
   */
  public Dialog getOverviewDialog() {
    return dialog;
  }

  /** Gets the overview dialog title.
   * @return the title of the overview dialog
   */
  public String getOverviewTitle() {
    return title;
  }

  /** Sets the overview dialog title.
   * @param title the title for the overview dialog
   */
  public void setOverviewTitle(String title) {
    this.title = title;
    if (getOverviewDialog()!=null) {
      getOverviewDialog().setTitle(title);
    }
  }

  public void setDetached(boolean flag) {
    detached = flag;
  }

  public boolean isDetached() {
    return detached;
  }

  public void setBorder(Border border) {
    this.border = border;
  }

  public Border getBorder() {
    return border;
  }

  /** Creates a new overview dialog.  Subclasses decide the dialog type
   * and its attributes.
   * @return the new dialog
   */
  protected abstract Dialog newOverviewDialog();

  private DialogWatch getDialogWatch() {
    if (watch==null) watch = new DialogWatch(this);
    return watch;
  }

  /**
   * Dropping the dialog reference means the next command builds a new dialog. Overrides should
   * call super.
   */
  protected void cleanup() {
    if (dialog!=null) {
      dialog.removeWindowListener(getDialogWatch());
      dialog = null;
    }
  }

  private static class DialogWatch extends WindowAdapter {
    private final AbstractOverviewAction owner;

    private DialogWatch(AbstractOverviewAction owner) {
      this.owner = owner;
    }

    public void windowClosing(WindowEvent event) {
      // Only the dialog this action currently holds triggers cleanup.
      if (event.getWindow()==owner.dialog) {
        owner.cleanup();
      }
    }
  }
}
