/*
 * Provides the shared Swing dialog for copying IVR or zoning data between switches. It holds an
 * Active/Full radio panel, labelled components supplied by a subclass, a status label and
 * Copy/Close buttons. Subclasses override buildUI to create their components first and then call
 * this buildUI, and they build the work in copyAction. actionPerformed calls copyAction on the
 * event thread and starts the CopyThread it returns, which runs the copy off the UI thread and
 * then an optional commit poller. Progress and errors come back through the StatusIf and
 * PollerCallbackIf callbacks, which write into the status label.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * This is a base class for the copy IVR Zone, Topology, and full zoning config dialogs.
 */
public abstract class CopyDialogBase extends JDialog implements ActionListener, StatusIf, PollerCallbackIf {

  /**
   * Radio labels; their indexes match COPY_ACTIVE and COPY_FULL, which subclasses compare with
   * _select.getSelected().
   */
  static final String[] _Selector = new String[] { "Active", "Full" };
  final static int COPY_ACTIVE = 0;
  final static int COPY_FULL = 1;
  protected JLabel _status;
  /**
   * Worker for the copy in progress, or null; dropped after an 'S' command or when the dialog is
   * hidden.
   */
  protected CopyThread _thread;
  protected RadioButtonPanel _select;
  private JButton _buttons[];
  /**
   * Cleared at the start of each copy and set by the poller's failed callback, so success reports
   * a commit only when no switch failed during it.
   */
  protected boolean _failed;

  /**
   * @param parent
   *          frame
   * @throws SnmpException
   */
  public CopyDialogBase(JFrame parent, Vsan vsan) throws SnmpException {
    super(parent);
    // buildUI is overridable and runs during construction, before subclass field initializers;
    // subclasses assign their combo boxes inside their override, so those fields must not get
    // initializers or they would be reset to null afterwards.
    buildUI(parent, vsan);
  }

  /**
   * @param parent
   *          dialog
   * @throws SnmpException
   */
  public CopyDialogBase(JDialog parent, Vsan vsan) throws SnmpException {
    super(parent);
    // Requires the parent dialog's window ancestor to be a JFrame, or the cast throws
    // ClassCastException.
    buildUI((JFrame) SwingUtilities.windowForComponent(parent), vsan);
  }

  /**
   * @param parent
   * @param vsan
   * @throws SnmpException
   */
  void buildUI(JFrame parent, Vsan vsan) throws SnmpException {
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    // Radio buttons send 'A' and 'F' so that actionPerformed refreshes the subclass controls;
    // Active is selected by default.
    _select = new RadioButtonPanel(_Selector);
    _select.getButton(0).addActionListener(this);
    _select.getButton(0).setActionCommand("A");
    _select.getButton(1).addActionListener(this);
    _select.getButton(1).setActionCommand("F");
    _select.setSelected(0);

    _status = new JLabel(" ");
    String btnLbl[] = new String[] { "Copy", "Close" };
    _buttons = DialogUtil.buildButtons(btnLbl, this);
    // Copy sends 'O'; actionPerformed dispatches on the first character of the command.
    _buttons[0].setActionCommand("O");

    JPanel lowerPnl = DialogUtil.buildStatusPanel(_buttons, _status);
    JPanel mainPnl = new JPanel(new BorderLayout());

    // getNames and getNameComps are read here, so subclass components must already exist; the two
    // arrays pair up by index.
    mainPnl.add("Center", DialogUtil.buildPanel(getNames(), getNameComps()));
    DialogUtil.buildDialog(this, parent, mainPnl, lowerPnl);

    // Applies the initial Active state to the subclass controls once they are laid out.
    setDestinationControls();

    setResizable(true);
    pack();
    // Adds 15 pixels to the packed height.
    setSize(new Dimension(getWidth(), getHeight() + 15));
  }

  /**
   * @return The labels shown next to the components of the dialog
   */
  abstract JLabel[] getNames();

  /**
   * @return The components used in the source and destination panels
   */
  abstract JComponent[] getNameComps();

  /**
   * Selects the copy action (COPY_ACTIVE or COPY_FULL) and refreshes the controls
   */
  void upDateAction(int action) {
    // Values other than 0 or 1 are ignored.
    if (action >= 0 && action <= 1) {
      _select.setSelected(action);
      setDestinationControls();
    }
  }

  /**
   * @return Creates a copy thread
   * @throws SnmpException
   */
  abstract CopyThread copyAction() throws SnmpException;

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    try {
      char cmd = e.getActionCommand().charAt(0);
      if (cmd == 'O') {
        _status.setText(" ");
        _failed = false;
        // use the thread to avoid blocking UI
        _thread = copyAction();
        if (_thread != null) {
          // Copy stays disabled until the worker's run ends and re-enables it.
          _buttons[0].setEnabled(false);
          _thread.start();
        }
      }
      else if (cmd == 'S') {
        // 'S' stops the running copy and its commit poller and forgets the worker.
        _thread.stopAction();
        _thread = null;
      }
      else if (cmd == 'A' || cmd == 'F') {
        setDestinationControls();
      }
      else if (cmd == 'C') {
        dispose();
      }
    }
    catch (Exception ex) {
      // Any exception from copyAction ends as "Failed" plus an error dialog; the stack trace is
      // logged only when SNMP tracing is on.
      _status.setText("Failed");
      if (SnmpSession.isTrace()) {
        DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
      }
      Util.errorMessage(this, ex.getMessage());
    }
  }

  /**
   * Updates the source and destination controls for the selected copy action
   */
  abstract void setDestinationControls();

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.Window#setVisible(boolean)
   */
  public void setVisible(boolean v) {
    // Hiding the dialog stops any running copy and commit poller before the window goes away.
    if (!v && _thread != null) {
      _thread.stopAction();
      _thread = null;
    }
    super.setVisible(v);
  }

  /**
   * Thread to assist in copying.
   */
  class CopyThread extends Thread {

    /**
     * Status sink for progress and errors; the copy action and commit poller below may each be
     * null, and run skips whichever is absent.
     */
    private StatusIf _statusIf;
    private AbstractMdsAction _copyaction;
    private PollerManager _commit;

    CopyThread(StatusIf statusIf, AbstractMdsAction action) {
      _statusIf = statusIf;
      _copyaction = action;
    }

    /**
     * @param commit
     */
    void setCommitAction(PollerManager commit) {
      _commit = commit;
    }

    /**
     * Stops both parts and drops them, so a second call does nothing.
     */
    void stopAction() {
      if (_copyaction != null) {
        _copyaction.stopAction();
        _copyaction = null;
      }
      if (_commit != null) {
        _commit.stop();
        _commit = null;
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Thread#run()
     */
    public void run() {
      try {
        if (_copyaction != null) {
          _statusIf.setStatus("Copying...");
          // startAction blocks this worker until the copy finishes or throws.
          _copyaction.startAction();
          _statusIf.setStatus("Copy Successful");
        }
        if (_commit != null) {
          // The commit starts only after a copy that did not throw; an SnmpException skips it and
          // goes to handleError.
          _commit.start();
        }
      } catch (SnmpException ex) {
        _statusIf.handleError(new Exception[] { ex });
      }

      // Runs on the worker thread whatever the outcome, so Copy can be pressed again.
      _buttons[0].setEnabled(true);
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.cisco.dcbu.lib.mds.zm.StatusIf#setStatus(java.lang.String)
   */
  public void setStatus(String status) {
    _status.setText(status);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.cisco.dcbu.lib.mds.zm.StatusIf#handleError(java.lang.Exception[])
   */
  public void handleError(Exception[] ex) {
    // Shows the combined message of all exceptions, resets the Copy label, then marks the status
    // Failed.
    Util.errorMessage(this, SmZoneUtil
        .buildErrorMessage(ex).toString());
    actionFinished();
    _status.setText("Failed");
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.cisco.dcbu.lib.mds.zm.StatusIf#actionFinished()
   */
  public void actionFinished() {
    _buttons[0].setText("Copy");
  }

  /**
   * @param vsan
   * @param peer
   * @return
   * @throws SnmpException
   */
  public ZoneMode getOperationMode(Vsan vsan, SnmpPeer peer) throws SnmpException {
    // Resolves the switch from the peer's address, then asks a command handler chosen by its IVR
    // capability for the zone mode; subclasses pass a null vsan.
    Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
    VersionPeer verPeer = SmZoneUtil
        .buildVersionnPeer(sw);
    CommandHandler handler = SmZoneUtil.getCommandHandler(verPeer.getIvrCapability(), vsan, verPeer, this);
    ZoneMode destMode = handler.getZoneMode();
    return destMode;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.cisco.dcbu.lib.mds.zm.PollerCallbackIf#pollStatus(com.cisco.dcbu.
   * lib.mds.zm.PollerManager, com.cisco.dcbu.lib.snmp.VarBindList,
   * java.lang.StringBuffer)
   */
  public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status) {
    // Prefixes each poll status with the switch peer; always returns 0.
    setStatus(manager.getSwitchPeer() + ":" + status.toString());
    return 0;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.cisco.dcbu.lib.mds.zm.PollerCallbackIf#failed(com.cisco.dcbu.lib.
   * mds.zm.PollerManager, com.cisco.dcbu.lib.snmp.SnmpException)
   */
  public void failed(PollerManager manager, SnmpException ex) {
    _failed = true;
    setStatus(manager.getSwitchPeer() + ":" + ex.getMessage());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.cisco.dcbu.lib.mds.zm.PollerCallbackIf#success(com.cisco.dcbu.lib
   * .mds.zm.PollerManager, java.lang.StringBuffer)
   */
  public void success(PollerManager manager, StringBuffer status) {
    // A commit that reported any failure keeps the failure text in the status label.
    if (!_failed) {
      setStatus("Commit Successful");
    }
  }

}
