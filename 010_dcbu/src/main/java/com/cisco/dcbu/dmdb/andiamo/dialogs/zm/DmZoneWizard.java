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

@SuppressWarnings("unchecked")
public class DmZoneWizard extends JWizard implements StatusIf
{

	private VersionPeer verPeer;

	private SelectPortPanel selectPortPanel;
	private ConfirmationPanel confirmationPanel;

	static ImageIcon _ImageFcip = Util.loadIcon("icons/zoneconfig.gif");

	/**
	 * Class Constructor. This method does basic wizard initialization and population.
	 *
	 *
	 * @param parent the JFrame from which this wizard was launched.
	 * @param peer the SnmpPeer for this zone wizard.
	 * @param ports ifIndexes of the switch ports to check for a license.
	 * @param swVer the switch version.
	 * @exception SnmpException when execution cannot continue due to a code or SNMP error.
	 */
	public DmZoneWizard(JFrame parent, SnmpPeer peer, ArrayList ports,
			SwitchVersion swVer) throws SnmpException
	{
		super(parent);
		
		setTitle(Discover.getDeviceName() + " - Quick Config Wizard");
		setSize(800, 680);

		verPeer = new VersionPeer(peer, swVer, Discover.getRoot(), peer.toString(), true);
		// Discover the licensed switch ports to be shown in the select port panel.
		ArrayList licensedPorts = DmZoneAction.discoverLicensedSwitchPorts(
				ports, verPeer);

		// Throwing here stops construction, so no wizard is shown without licensed ports.
		if (licensedPorts.size() == 0) {
			throw new SnmpException("WARNING: No licensed switch ports are available.");
		}
		// Build and add panels only when no ISL ports are present

		selectPortPanel = new SelectPortPanel(this, verPeer, licensedPorts, swVer);

		// Panels are added only when the E-port list is non-null and empty. Otherwise no panels
		// are added and confirmationPanel stays null.
		if (selectPortPanel.getEPorts() != null && selectPortPanel.getEPorts().size() <= 0)
		{
			addPanel("select zone ports", selectPortPanel);

			confirmationPanel = new ConfirmationPanel(this, verPeer);
			addPanel("Confirm configuration", confirmationPanel);

			first();
			setLocationRelativeTo(getParent());
		}
	}

	public boolean validateEportsPresent(){
		ArrayList ePorts = selectPortPanel.getEPorts();
		if(ePorts != null && ePorts.size()>0){
			StringBuffer indices = new StringBuffer();
			for (int i = 0; i < ePorts.size(); i++) {
				// Builds a comma-separated list of port names, then shows it with the error.
				indices.append(getShortenedIfIndex2Name(Discover.getRoot(), ((Integer)ePorts.get(i)).intValue()));
				if (i < ePorts.size() - 1) {
					indices.append(", ");
				}
			}
			indices.insert(0, "This wizard only supports a single switch fabric.  The following ISL \nport(s) must be disabled.\nPort(s): ");
			Util.errorMessage(this, indices.toString());

			return false;
		}
		return true;
	}


	/**
	 * Asks for confirmation when changes are pending, then cleans up the panels.
	 */
	public void dispose()
	{
		// Asks only while the wizard is visible, Next is enabled (startActions disables it) and
		// there are changes. Any answer other than Yes keeps the wizard open.
		if (isVisible() == true
				&& getNavigator().getNextBtn().isEnabled() == true
				&& selectPortPanel.isChanged() == true
				&& JOptionPane.showConfirmDialog(this,
						"There are pending changes.  Exit configuration? ",
						Discover.getDeviceName() + " - Pending Changes",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		// Polling is stopped before the window is disposed.
		selectPortPanel.cleanup();
		if (confirmationPanel != null) {
			confirmationPanel.cleanup();
		}
		super.dispose();
	}

	/**
	 * Invoked, when error occurs.
	 */
	public void handleError(Exception[] e){
		confirmationPanel.handleError(e);
	}

	/**
	 * Displays updated status of wizard.
	 */
	public void setStatus(String status){
		confirmationPanel.setStatus(status);
		// The status is appended to the confirmation text and also set as the wizard status.
		super.setStatus(status);
	}


	/**
	 * Invoked, when Action completed successfully.
	 */
	public void actionFinished(){
		confirmationPanel.actionFinished();
		// Relabels Cancel as Close after every finished action.
		_nav.getCancel().setText("Close");
	}

	/**
	 * Returns shortened ifIndex to Port name.
	 *
	 * @param ifindexIf JNM connection reference for the accessing the ifIndex/AddrIf table.
	 * @param ifIndex Interface index of the address to return.
	 */
	static String getShortenedIfIndex2Name(IfIndexIf ifindexIf, int ifIndex) {
		// The port naming style depends on the device family matched from sysObjectID.
		boolean isChesterOrInagua = (DmId.isChester(Discover.getSysObjectID()) || DmId.isCassino(Discover.getSysObjectID()) || DmId.isInagua(Discover.getSysObjectID()));
		return IfIndexCellRenderer.getShortenedIfIndex2PortName(ifindexIf, ifIndex, isChesterOrInagua);
	}

	static String getIfIndex2Card(IfIndexIf ifindexIf, int ifIndex) {
		boolean isChesterOrInagua = (DmId.isChester(Discover.getSysObjectID()) || DmId.isCassino(Discover.getSysObjectID()) || DmId.isInagua(Discover.getSysObjectID()));
		// Adds 1 to the value from ifIndex2Card, so 0 gives "1".
		return Integer.toString((ifindexIf.ifIndex2Card(ifIndex)+1));
	}
}
