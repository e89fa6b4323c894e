/*
 * Builds the software install wizard dialog. It creates one Upgrade shared by seven pages and
 * registers each page under a name constant, which UpgradePanel.show uses to switch pages. The
 * local VPN address is taken from the first peer's session when it is non-empty. Closing the
 * window first asks the Upgrade to cancel, and dispose releases every page before the dialog
 * itself.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Upgrade wizard main dialog.
 */
public class UpgradeWizard extends JWizard {
    /**
     * Each name pairs with one addPanel call below and is what UpgradePanel's show methods pass to
     * the wizard.
     */
    static final String SWITCH_PANEL     = "switchPanel";
    static final String IMAGE_PANEL      = "imagePanel";
    static final String BOOT_VAR_PANEL   = "bootVarPanel";
    static final String FLASH_FILE_PANEL = "flashFilePanel";
    static final String FINAL_PANEL      = "finalPanel";
    static final String ATTR_PANEL = "attrPanel";
    static final String QUAIL_PANEL = "quailPanel";

    Upgrade _upgrade;
    UpgradePanel[] _panels;
    int _panelTotal;
    
    String _vpnAddr; // VPN address of the SM
    
    public UpgradeWizard(JFrame parent, SnmpPeer[] peers) {
        super(parent);

        // With no peers, or a null or empty address, _vpnAddr stays null; a null peers array
        // throws here.
        if (peers.length > 0) {
            SnmpSession sess = peers[0].getSession();
            String addr = sess.getLocalVPNAddress();
            if (addr != null && addr.length() > 0)
            	_vpnAddr = addr;
        }

        String title = "Software Install Wizard" + ClientController.getInstance().getDialogMgmtDomainFullTitlePostfix();
        setTitle(title);
        setSize(750, 650);

        _upgrade = new Upgrade(parent);
        // Array order matters: the addPanel calls below bind names by index 0 to 6.
        _panels = new UpgradePanel[] {
            new SwitchPanel(parent, this, peers, _upgrade),
            new ImagePanel(parent, this, _upgrade),
            new BootVarPanel(parent, this, _upgrade),
            new FlashFilePanel(parent, this, _upgrade),
            new FinalPanel(parent, this, _upgrade),
            new AttrPanel(parent, this, _upgrade),
            new QuailPanel(parent, this, _upgrade),
        };
        addPanel(SWITCH_PANEL, _panels[0]);
        addPanel(IMAGE_PANEL, _panels[1]);
        addPanel(BOOT_VAR_PANEL, _panels[2]);
        addPanel(FLASH_FILE_PANEL, _panels[3]);
        addPanel(FINAL_PANEL, _panels[4]);
        addPanel(ATTR_PANEL, _panels[5]);
        addPanel(QUAIL_PANEL, _panels[6]);
        _panelTotal = _panels.length;
        first();
        
        setLocationRelativeTo(getParent());
    }

    ///CLOVER:OFF

    /**
     * Overridden to be notified when the window is closing.
     */
    protected void processWindowEvent(WindowEvent e) {
        // Every event other than a closing request goes straight to the superclass.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {

            // Keep the window open if the cancel is refused
            if (!_upgrade.doCancel())
                return;
        }
        super.processWindowEvent(e);
    }

    ///CLOVER:ON
    
    public void dispose() {
        if (_panels != null) {
            // Each page is disposed and its slot cleared, so a second dispose call skips them;
            // _upgrade is cleared only after the pages.
            for (int i = 0; i < _panels.length; i++) {
                if (_panels[i] != null) {
                    _panels[i].dispose();
                    _panels[i] = null;
                }
            }
        }
        _upgrade = null;
        super.dispose();
    }

	public int getPanelTotal() {
		return _panelTotal;
	}
	
	String getVpnAddress() {
		return _vpnAddr;
	}

}
