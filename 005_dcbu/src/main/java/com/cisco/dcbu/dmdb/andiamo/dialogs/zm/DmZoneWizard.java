/*
 * Builds a two-step zone configuration wizard for one switch. The constructor wraps the SNMP peer
 * in a VersionPeer and keeps only licensed ports. It then adds a port-selection step and a
 * confirmation step, but only when the selection panel finds no E-ports. StatusIf callbacks from
 * running actions are forwarded to the confirmation panel. dispose asks before throwing away
 * pending changes. The static helpers turn ifIndex values into display names and card numbers for
 * other classes in this package.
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

/**
 * Zone configuration wizard.
 */
public class DmZoneWizard extends JWizard implements StatusIf
{
	/**
	 * Version-aware wrapper around the constructor's peer; the same instance feeds the
	 * licensed-port discovery and both panels.
	 */
	private VersionPeer verPeer;
	private SelectPortPanel selectPortPanel;
	/**
	 * Stays null when the constructor returns early, which is why dispose checks it before
	 * cleanup.
	 */
	private ConfirmationPanel confirmationPanel;
	/**
	 * Loaded once when the class is initialised and shared by every wizard instance.
	 */
	static ImageIcon _ImageFcip = Util.loadIcon("icons/zoneconfig.gif");
	
	/**
	 * 
	 * @param parent
	 * @param peer
	 * @param ports a list of candidate ports
	 * @param swVer switch version
	 * @param modelName
	 * @throws SnmpException
	 */
	public DmZoneWizard(JFrame parent, SnmpPeer peer, ArrayList ports, 
			SwitchVersion swVer, String modelName) throws SnmpException 
	{
		super(parent);
		setTitle(Discover.getDeviceName() + " - Quick Config Wizard");
		setSize(800, 680);
		verPeer = new VersionPeer(peer, swVer, Discover.getRoot(), peer.toString(), true, "");
		ArrayList licensedPorts = DmZoneAction.discoverLicensedSwitchPorts(ports, verPeer);
		// An empty licensed list aborts construction with an SnmpException, so the caller never
		// receives a wizard object.
		if ( licensedPorts.size() == 0) {
			throw new SnmpException("WARNING: No licensed switch ports are available.");
		}
		selectPortPanel = new SelectPortPanel(this, verPeer, licensedPorts, swVer);
		// A null or non-empty getEPorts list returns before any panel is added; only an empty list
		// goes on to build both steps.
		if (selectPortPanel.getEPorts() == null || selectPortPanel.getEPorts().size() > 0)
        {
			return; //Multiple switch. Invalid operation. 
		}
		addPanel("select zone ports", selectPortPanel);
		confirmationPanel = new ConfirmationPanel(this, verPeer);
		addPanel("Confirm configuration", confirmationPanel);
		first();
		setLocationRelativeTo(getParent());
	}
    
    /**
     * Returns false and shows an error listing every E-port by its shortened name; returns true
     * when the list is null or empty.
     */
    public boolean validateEportsPresent() 
    {
        ArrayList ePorts = selectPortPanel.getEPorts();
        if (ePorts != null && ePorts.size() > 0)
        {
            StringBuffer indices = new StringBuffer();
            for (int i=0;i<ePorts.size();i++) 
            {
                indices.append(DmZoneWizard.getShortenedIfIndex2Name(Discover.getRoot(), 
                        ((Integer)ePorts.get(i)).intValue()));
                // The separator goes between names only, so two ports give "name1, name2" with no
                // trailing comma.
                if (i < ePorts.size()-1) {
                    indices.append(", ");
                }
            }
            // The prefix is inserted at position 0 after the loop, so the message reads the
            // explanation first and then the joined names.
            indices.insert(0, "This wizard only supports a single switch fabric.  " +
                    "The following ISL \nport(s) must be disabled.\nPort(s): ");
			Util.errorMessage(this, indices.toString());
            return false;
        }    
        return true;
    }
    
    public void dispose()
    {
        // The prompt appears only when the window is visible, Next is enabled and the selection
        // panel reports changes; any answer but Yes, including closing the prompt, keeps the
        // wizard open.
        if(isVisible() && getNavigator().getNextBtn().isEnabled() &&
        		selectPortPanel.isChanged() && 
                JOptionPane.showConfirmDialog(this, 
                "There are pending changes.  Exit configuration? ", 
                Discover.getDeviceName() + " - Pending Changes", JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
            return;
        }
    	// The panels that were created are cleaned up before super.dispose() releases the window.
    	selectPortPanel.cleanup();
    	if (confirmationPanel != null) {
    		confirmationPanel.cleanup();
    	}
    	super.dispose();
    }
    
    public void handleError(Exception[] ex)
    {
		confirmationPanel.handleError(ex);
    }
    
    /**
     * The status text goes to the confirmation panel first and then to the wizard itself.
     */
    public void setStatus( String status)
    {
		confirmationPanel.setStatus(status);
    	super.setStatus(status);
    }
    
    public void actionFinished()
    {
    	confirmationPanel.actionFinished();
    	// _nav is the navigator inherited from JWizard; its Cancel button is relabelled once the
    	// action has finished.
    	_nav.getCancel().setText("Close");
    }
    
    static String getShortenedIfIndex2Name(IfIndexIf ifindexIf, int ifIndex)
    {
        // True when the discovered sysObjectID matches any of DmId.isChester, isCassino or
        // isInagua, and the renderer shortens names according to this flag.
        boolean isChesterOrInagua = 
            (DmId.isChester(Discover.getSysObjectID())  || 
            DmId.isCassino(Discover.getSysObjectID())  ||
            DmId.isInagua(Discover.getSysObjectID()));

        return IfIndexCellRenderer.getShortenedIfIndex2PortName(ifindexIf, ifIndex, isChesterOrInagua);
    }
    
    static String getIfIndex2Card(IfIndexIf ifindexIf, int ifIndex)
    {
        boolean isChesterOrInagua =
            (DmId.isChester(Discover.getSysObjectID())	||
            DmId.isCassino(Discover.getSysObjectID())	||
            DmId.isInagua(Discover.getSysObjectID()));
				
		// ifIndex2Card is zero-based, so adding 1 gives the shown card number: 0 becomes "1".
		return Integer.toString(ifindexIf.ifIndex2Card(ifIndex) + 1);
    }
}
