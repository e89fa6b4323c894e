/*
 * Last IVR wizard panel: it shows a progress table of the actions to run, and on Finish it asks
 * whether to save the zone configuration and then runs those actions. Ivr1Results or Ivr2Results,
 * chosen by the wizard model's IVR_OPER_MODE, builds the table and does the work. Both write to an
 * OutputTextArea that is shared with the wizard and with a log dialog created on demand. refresh
 * clears the output and asks the actions to reload, moving back one panel when that fails, while
 * stop and setProgressBar pass straight through to the actions object.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.zm.common.OutputTextArea;
import com.cisco.dcbu.sm.client.zm.common.SaveZoneConfigDialog;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Last panel which shows the result of the IVR actions. 
 */
public class IvrResultsPanel extends WizardPanel implements ActionListener {

  static final String Description = "Press 'Finish' to create and activate IVR configuration. The Progress column will monitor each step. "
                                    +"'Show More Details' will show more information on the tasks performed.\n"
                                    +"NOTE: Attempting to stop the operation may leave zone configuration in unknown state."; 

  /**
   * A single text area that the wizard and the actions object write to and that the log dialog
   * displays.
   */
  private OutputTextArea _output;
  /**
   * Created on the first "Show More Details..." click and reused after that.
   */
  private LogDialog _log;
  private IvrResultsPanelActionsTable _ivrActions;
  
  
  public IvrResultsPanel(JWizard wiz) {
    super("", Description, wiz, IvrZoneWizardController.IMAGE_ZONE); 
    setTitle(((ZoneMemWizard)getWizard()).getStepTitle(6)+"Review Actions");
    
    _output = new OutputTextArea();
    ((ZoneMemWizard)getWizard()).setOutput(_output); 
    // Set the output area on the wizard
    
    Object ob = getModelValue("IVR_OPER_MODE");
    // This is a reference comparison with the IVR_1_MODE constant; any other value, including
    // null, selects Ivr2Results.
    if (ob == IvrZoneWizardController.IVR_1_MODE) {
      _ivrActions = new Ivr1Results(this,_output);
    } else {
      _ivrActions = new Ivr2Results(this,_output); 
    } 
    add(new JScrollPane(_ivrActions.buildProgreesTable()), BorderLayout.CENTER); 
    JPanel pnl = new JPanel(new BorderLayout());
    String [] strs = {"Show More Details..."};
    JButton [] showLog = DialogUtil.buildButtons(strs,this); 
    showLog[0].setHorizontalAlignment(SwingConstants.RIGHT);
    showLog[0].setVerticalAlignment(SwingConstants.CENTER);
    pnl.setBorder(new EmptyBorder(new Insets(4,0,0,0))); 
    pnl.add(showLog[0], BorderLayout.EAST);
    
    // add showLog
    
    add(pnl, BorderLayout.SOUTH); 
  }  
  
  /**
   * Writes the save choices to the output, then has the actions table add matching steps; a null
   * or empty file name adds no file line.
   */
  private void buildSaveDialogReport(boolean saveConfig, String configFile) {
    WizardZoneAction zoneAction = (WizardZoneAction) getModelValue("ZONE_DATA");
    
    if (saveConfig) {
      _output.getTextArea().append("Save current zone configuration on all IVR enabled switches.\n");
    }
    if (configFile != null && configFile.length() > 0) {
      _output.getTextArea().append("Save current zone configuration from " + zoneAction.getSwitch()
          + " \nto " + configFile +".\n");
    }
    _ivrActions.insertSaveConfigActions(saveConfig, configFile);
  }
  
  /**
   * Cancelling the save dialog leaves the wizard as it was. Otherwise the navigation is locked
   * before the actions run, so Back and Next stay disabled for the rest of the run. Any exception
   * is written to the output and shown in a dialog, and it is logged only when SNMP tracing is on.
   */
  public void doFinish() {
    WizardZoneAction zoneAction = (WizardZoneAction) getModelValue("ZONE_DATA");
    
    SaveZoneConfigDialog saveDlg = new SaveZoneConfigDialog(
        Util.getFrameAncestor(getWizard()), zoneAction.getSwitch(), false,
        (zoneAction.getVsan() == null), null);
    saveDlg.setVisible(true);
    if (saveDlg.isCancelled())
        return;
    
    buildSaveDialogReport(saveDlg.saveRunningToStartUp(), saveDlg.getZoneConfigName());
    // Next and Back are disabled, Cancel becomes Close
    getWizard().getNavigator().getCancel().setText("Close");
    getWizard().getNavigator().getNextBtn().setEnabled(false);
    getWizard().getNavigator().getBackBtn().setEnabled(false);
    try {
      _ivrActions.doFinish(saveDlg.saveRunningToStartUp(), saveDlg.getZoneConfigName());
    } catch (Exception ex) {
      _output.getTextArea().append(ex.getMessage()+"\n");
      Util.errorMessage(getWizard(), ex);
      if (SnmpSession.isTrace()) {
        DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
      }
    }
  }
  
  /**
   * Clears the output and refreshes the actions table;
   * goes back to the previous panel if that fails.
   */
  public boolean refresh() {
    _output.getTextArea().setText("");
    if (!_ivrActions.refreshForIVR()) {
      doPrevious();
      return false;
    }
    return true;
  }
  /**
   * Listens to Show details and shows a log dialog 
   * with the output of the performed tasks
   */
  public void actionPerformed(ActionEvent e) {
    
    // Only the first character of the command is checked, and the one button built here starts
    // with 'S'.
    if (e.getActionCommand().charAt(0) == 'S') {
      if (_log == null) {
        _log = new LogDialog((JFrame)SwingUtilities.windowForComponent(getWizard()),_output);
      }
      _log.setVisible(true);
    } 
  }
  
  void disposeLog() {
    if (_log != null) {
      _log.dispose();
    }
  }
  
  // dialog which shows all steps that have been 
  // performed or failed. Cleans output log
  class LogDialog extends JDialog implements ActionListener {
    LogDialog(JFrame parent, OutputTextArea output) {
      super(parent);
      // HIDE_ON_CLOSE set at the end of this constructor replaces this value, so the window's
      // close box hides the dialog.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      setTitle("IVR Log"+ClientController.getInstance().getDialogFabricTitlePostfix());
    
      DialogUtil.buildDialog(this, parent, new JScrollPane(output.getTextArea()),
                             DialogUtil.buildButtons(new String [] {"Clear","Close"}, this)
                   );
      setResizable(true);
      setSize(500,450);
      setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    }
    public void actionPerformed(ActionEvent e) {
      // The third letter tells the buttons apart: 'e' for "Clear" and 'o' for "Close". Close
      // disposes the dialog, but the panel keeps the reference, so the next details click shows
      // the same dialog again.
      char cmd = e.getActionCommand().charAt(2);
      if (cmd == 'e') {
        _output.getTextArea().setText("");
      } else {
        dispose();
      }
    }
  }

  /**
   * Disposes the actions object so that it stops its work; the panel itself stays.
   */
  void stop() {
    if (_ivrActions != null) {
      _ivrActions.dispose();
    }
  }

  void setProgressBar() {
    if (_ivrActions != null) {
      _ivrActions.setProgressBar();
    }
  }
}
