/*
 * Two-page wizard: the user selects licensed switch ports, then confirms and applies the resulting
 * zone changes. The constructor checks port licensing over SNMP and builds the pages only when the
 * port page reports an empty E-port list. As the StatusIf sink for zone actions, it forwards
 * status, errors and completion to the confirmation page. dispose asks before dropping pending
 * changes and stops polling on the pages that were built.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.zm.IfIndexCellRenderer;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DmZoneWizard extends JWizard implements StatusIf
{
    private VersionPeer verPeer;
    private SelectPortPanel selectPortPanel;
    private ConfirmationPanel confirmationPanel;
    /**
     * Loaded once and also used by ConfirmationPanel as its page image.
     */
    static ImageIcon _ImageFcip = Util.loadIcon("icons/zoneconfig.gif");

    public DmZoneWizard (JFrame parent, SnmpPeer peer, ArrayList ports, SwitchVersion swVer ) throws SnmpException
    {
        super(parent);
        setTitle(Discover.getDeviceName() + " - Quick Config Wizard");
        setSize(800,680);
        verPeer = new VersionPeer(peer,
                              swVer, Discover.getRoot(), peer.toString(), true);

        ArrayList licensedPorts = DmZoneAction.discoverLicensedSwitchPorts(ports, verPeer);

        // Throwing here stops the wizard from being built at all when no port passes the licence
        // check.
        if (licensedPorts.size()==0)
            throw new SnmpException("WARNING: No licensed switch ports are available.");

        selectPortPanel = new SelectPortPanel(this, verPeer, licensedPorts, swVer );
        // If the E-port list is null or non-empty, no pages are added and confirmationPanel stays
        // null.
        if (selectPortPanel.getEPorts()!=null && selectPortPanel.getEPorts().size()<=0)
        {
            addPanel("select zone ports", selectPortPanel);
            confirmationPanel = new ConfirmationPanel(this, verPeer);
            addPanel("Confirm configuration", confirmationPanel);
            first();
            setLocationRelativeTo(getParent());
        }
    }// end of constructor DmZoneWizard(JFrame, SnmpPeer, ArrayList, SwitchVersion)

    public boolean validateEportsPresent ()
    {
        ArrayList ePorts = selectPortPanel.getEPorts();

        if (ePorts!=null && ePorts.size()>0)
        {
            StringBuffer indices = new StringBuffer();
            for (int i = 0; i<ePorts.size(); i++)
            {
                // Port names are joined with commas, for example "name1, name2" for two ports; the
                // explanation is then put in front.
                indices.append(getShortenedIfIndex2Name(Discover.getRoot(), ((Integer)ePorts.get(i)).intValue()));
                if (i<ePorts.size()-1)
                    indices.append(", ");
            }
            indices.insert(0, "This wizard only supports a single switch fabric.  The following ISL \nport(s) must be disabled.\nPort(s): ");
            Util.errorMessage(this, indices.toString());
            return false;
        }

        return true;
    }// end of validateEportsPresent

    public void dispose ()
    {
        // Asks only while Next is still enabled, which startActions turns off on Finish, and only
        // if the port page has changes.
        if (isVisible() && getNavigator().getNextBtn().isEnabled() && selectPortPanel.isChanged())
        {
            if (JOptionPane.showConfirmDialog(this,
                      "There are pending changes.  Exit configuration? ",
                      Discover.getDeviceName() + " - Pending Changes",
                      JOptionPane.YES_NO_OPTION,
                      JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
                return;
        }

        // Each panel that was built stops its polling before the window is disposed.
        selectPortPanel.cleanup();
        if (confirmationPanel != null)
            confirmationPanel.cleanup();
        super.dispose();
    }// end of dispose method

    public void handleError (Exception[] ex)
    {
        // Errors are collected and reported by the confirmation page.
        confirmationPanel.handleError(ex);
    }// end of handleError (Exception[])

    public void setStatus (String status)
    {
        confirmationPanel.setStatus(status);
        // Status text goes both to the confirmation text area and to the wizard's own status line.
        super.setStatus(status);
    }// end of setStatus method

    public void actionFinished ()
    {
        confirmationPanel.actionFinished();
        // Cancel is relabelled Close after each completion report, since the changes have already
        // been sent.
        _nav.getCancel().setText("Close");
    }// end of actionFinished method

    static String getShortenedIfIndex2Name(IfIndexIf ifindexIf, int ifIndex)
    {
        // The discovered device's sysObjectID selects the shortened port naming used for these two
        // platforms.
        boolean isChesterOrInagua = DmId.isChester(Discover.getSysObjectID()) ||
                DmId.isInagua(Discover.getSysObjectID());
        return IfIndexCellRenderer.getShortenedIfIndex2PortName(ifindexIf, ifIndex, isChesterOrInagua);
    }

    static String getIfIndex2Card(IfIndexIf ifindexIf, int ifIndex)
    {
        boolean isChesterOrInagua = DmId.isChester(Discover.getSysObjectID()) ||
                DmId.isInagua(Discover.getSysObjectID());

        // The card number from ifIndex2Card is shifted by one for display, so 0 becomes "1".
        return Integer.toString(ifindexIf.ifIndex2Card(ifIndex) + 1);
    }// end if getIfIndex2Card(IfIndexIf, int)

}// end of DmZoneWizard class
