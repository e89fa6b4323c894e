/*
 * Second page of the zone wizard: it shows the pending configuration text, then applies it to the
 * switch when Finish is pressed. doFinish first asks for confirmation if any VSAN's zone
 * configuration will be erased, then startActions sends the prepared SNMP set requests and builds
 * the zone activation/deactivation actions. DmZoneWizard forwards its StatusIf callbacks to
 * actionFinished, handleError and setStatus. Those callbacks share two counters and an error list,
 * so a single summary (collected errors or "Finished") is given once every expected action has
 * reported. A popup menu on the text area appends the CLI or text commands, or clears the area.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ConfirmationPanel extends WizardPanel implements ActionListener
{
    private static String Description = "Please review configuration changes before pressing Finish.";
    private JTextArea cmdInformation;
    private VersionPeer verPeer;
    /**
     * Number of activation/deactivation actions that have reported completion; reset to zero in
     * startActions before the actions are built.
     */
    private int completedActDeactActions;
    /**
     * Expected number of completion reports, taken from the size of the ZONE_ACT_DEACT task list;
     * actionFinished and handleError compare the completed count against it.
     */
    private int actDeactActions;
    /**
     * Formatted error messages added by handleError; cleared at the start of each run and shown
     * together by showError.
     */
    private ArrayList exceptionList = new ArrayList();
    /**
     * Actions built by DmZoneCmdBuilder, kept so that cleanup can stop their polling.
     */
    private ArrayList zoneActDeactActions;
    private JPopupMenu popupMenu;

    public ConfirmationPanel (JWizard wizard, VersionPeer vPeer)
    {
        super("2 of 2: Confirm Changes",  Description, wizard, DmZoneWizard._ImageFcip);
        verPeer = vPeer;
        cmdInformation = new JTextArea();
        cmdInformation.setOpaque(true);
        cmdInformation.setEditable(false);
        JScrollPane pane = new JScrollPane(cmdInformation);
        // Must run after cmdInformation is created, because the mouse listener is attached to it.
        addPopupMenu();

        add(pane, BorderLayout.CENTER);
    }

    private void addPopupMenu ()
    {
        popupMenu = new JPopupMenu();
        popupMenu.add(createMenuItem("CLI Commands", this));
        popupMenu.add(createMenuItem("Information", this));
        popupMenu.add(createMenuItem("Clear", this));

        // Both press and release are checked because which of the two is the popup trigger differs
        // by platform.
        cmdInformation.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent me) {
                checkPopup(me);
            }

            public void mouseReleased(MouseEvent me) {
                checkPopup(me);
            }
        });
    }

    protected void checkPopup (MouseEvent me)
    {
        try
        {
            if (me.isPopupTrigger())
            {
                popupMenu.show(cmdInformation, me.getX(), me.getY());
                me.consume();
            }
        }
        catch (Exception ex) {}
    }

    private JMenuItem createMenuItem (String label, ActionListener actionListener)
    {
        // The label's first letter becomes the mnemonic and the whole label becomes the action
        // command, which actionPerformed later dispatches on.
        JMenuItem mi = new JMenuItem(label, label.charAt(0));
        mi.setActionCommand(label);
        mi.addActionListener(actionListener);
        return mi;
    }

    public boolean refresh ()
    {
         // Readable summary that an earlier page stored in the wizard model; a null or empty
         // buffer leaves the area blank.
         StringBuffer commands = (StringBuffer)getModelValue(DmWizardController.TEXT_COMMANDS);
         cmdInformation.setText(""); // clear the panel;
         if (commands!=null && commands.length()>0)
         {
             cmdInformation.append(commands.toString());
             // Moves the caret to the start so the scroll pane shows the top of the text rather
             // than its end.
             cmdInformation.setCaretPosition(0);
         }
         return true;
    }// end of refresh method

    public void doFinish ()
    {
        HashMap vsanInconsitencyMap = (HashMap)getModelValue(DmWizardController.INCONSISTANCY_MAP);

        if (vsanInconsitencyMap!=null && vsanInconsitencyMap.size()>0)
        {
            int counter = 0;
            StringBuffer vsanInconsistant = new StringBuffer();
            Iterator itr = vsanInconsitencyMap.entrySet().iterator();
            while (itr.hasNext())
            {
                Map.Entry obEntry = (Map.Entry)itr.next();
                vsanInconsistant.append(obEntry.getKey());

                // The counter keeps the separator off the last key, so keys 10 and 20 give "10,
                // 20".
                if (counter<vsanInconsitencyMap.size()-1)
                    vsanInconsistant.append(", ");
                counter++;
            }

            vsanInconsistant.insert(0, "Zone configurations will be erased before applying confirmed configuration changes on :\nVSAN(s): ");
            vsanInconsistant.append("\nContinue?");
            // Any answer other than Yes, including closing the dialog, ends Finish before anything
            // is sent.
            if (JOptionPane.showConfirmDialog((JFrame)SwingUtilities.windowForComponent(getWizard()),
                vsanInconsistant.toString(), getWizard().getTitle(),JOptionPane.YES_NO_OPTION ,JOptionPane.WARNING_MESSAGE)!=
                JOptionPane.YES_OPTION)
                return;
        }

        startActions();
    }// end of doFinish method


    void startActions ()
    {
        exceptionList.clear();
        // Back and Next are disabled so the model cannot change while the requests are being sent.
        getWizard().getNavigator().getBackBtn().setEnabled(false);
        getWizard().getNavigator().getNextBtn().setEnabled(false);

        ArrayList vblPort = (ArrayList)getModelValue(DmWizardController.COMMAND_VBL_PORT);
        ArrayList vblZoneChange = (ArrayList)getModelValue(DmWizardController.COMMANDS_VBL_VSAN);
        ArrayList zoneActDeactTasks = (ArrayList)getModelValue(DmWizardController.ZONE_ACT_DEACT);
        ArrayList zoneCommitTasks = (ArrayList)getModelValue(DmWizardController.ZONE_COMMIT);

        try
        {
            // Only the first port entry is sent. Each entry is an Object[] holding a VarBindList
            // and the text echoed to the panel.
            if (vblPort.size()>0)
            {
                Object[] ob = (Object[])vblPort.get(0);
                // SNMP SetRequest PDU type
                verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, (VarBindList)ob[0]));
                cmdInformation.append(ob[1] + "\n");
            }

            // Zone changes are sent in list order, one set request per entry; the first failure
            // ends the loop and skips activation.
            for (int i = 0; i<vblZoneChange.size(); i++)
            {
                Object[] ob = (Object[])vblZoneChange.get(i);
                verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, (VarBindList)ob[0]));
                cmdInformation.append(ob[1] + "\n");
            }
        }
        catch (SnmpException ex)
        {
            Util.errorMessage(this, ex.getMessage());
            // Returning here means no activation actions are built, so the counters keep their
            // values from the previous run.
            return;
        }

          completedActDeactActions = 0;

          try
          {
              actDeactActions = zoneActDeactTasks.size();
              zoneActDeactActions =  DmZoneCmdBuilder.buildActDeactivationActions((DmZoneWizard)getWizard(), zoneActDeactTasks, verPeer);
          }
          catch (SnmpException ex)
          {
              getWizard().setStatus(ex.getMessage());
              cmdInformation.append(ex.getMessage() + "\n");
              // A failure while building the actions is recorded through the same path as a
              // failure reported by a running action.
              handleError(new Exception[] {ex});
          }
    }// end of startActions method

    /**
     * For each call, the completed count goes up by one; only the call that makes it equal to the
     * task total gives the summary.
     */
    public void actionFinished ()
    {
        completedActDeactActions++;
        if (completedActDeactActions == actDeactActions)
        {
            if (exceptionList.size()>0)
                showError();
            else
                getWizard().setStatus("Finished");
        }
    }// end of actionFinished method

    public void handleError (Exception[] ex)
    {
        // A null or empty array adds no message but still triggers the completion check.
        if (ex!=null && ex.length>0)
            exceptionList.add(ZoneUtil.buildErrorMessage(ex).toString());

        // The summary is given here only if every expected action has already reported; otherwise
        // the last actionFinished call gives it.
        if (completedActDeactActions == actDeactActions)
        {
            if (exceptionList.size()>0)
                showError();
            else
                getWizard().setStatus("Finished");
        }
    }// end of handleError method

    private void showError ()
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i<exceptionList.size(); i++)
            buf.append(exceptionList.get(i) + "\n");

        Util.errorMessage(this, buf.toString());
    }// end of showError method

    /**
     * Appends wizard status text to the panel, one message per line.
     */
    void setStatus (String str)
    {
        cmdInformation.append(str + "\n");
    }

    void cleanup ()
    {
        // Null before the first Finish, or if building the actions failed.
        if (zoneActDeactActions!=null)
        {
            for (int i = 0; i<zoneActDeactActions.size(); i++)
            {
                ZoneAction znAct = (ZoneAction)zoneActDeactActions.get(i);
                if (znAct!=null)
                    znAct.stopPolling();
            }
        }
    }// end of cleanup method

  // implement action listener
    public void actionPerformed (ActionEvent e)
    {
        // The second character tells the three labels apart: "CLI Commands" gives 'L',
        // "Information" gives 'n' and "Clear" gives 'l'. The first character could not do this,
        // because two labels start with 'C'.
        char cmd = e.getActionCommand().charAt(1);
        StringBuffer commands;
        switch (cmd)
        {
        case 'L':
            commands = (StringBuffer)getModelValue(DmWizardController.COMMANDS);
            cmdInformation.append("\nCLI Commands\n\n");
            if (commands!=null && commands.length()>0)
                cmdInformation.append(commands.toString());
            break;
        case 'n':
            // Appended without clearing, so choosing the item again adds a second copy.
            commands = (StringBuffer)getModelValue(DmWizardController.TEXT_COMMANDS);
            if (commands!=null && commands.length()>0)
                cmdInformation.append(commands.toString());
            break;
        case 'l':
            cmdInformation.setText("");
            break;
        }
    }// end of actionPerformed
}
