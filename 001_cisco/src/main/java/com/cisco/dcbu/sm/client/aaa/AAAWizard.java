/*
 * Dialog that runs the AAA wizard through three panels in a fixed order: switch selection,
 * configuration and status. updateNavBtn sets up the navigation buttons for each card by its name.
 * dispose releases the current panel and the AAAManager singleton.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class AAAWizard extends JWizard {
	public final static ImageIcon AAA_ICON = Util.loadIcon("icons/aaa.png");

    /**
     * These names are the keys passed to addPanel and matched in updateNavBtn.
     */
    static final String SWITCH_PANEL  = "SwitchPanel";
    static final String CONFIG_PANEL  = "ConfigPanel";
    static final String STATUS_PANEL  = "StatusPanel";
    
    /**
     * The constructor
     */
     public AAAWizard(JFrame parent) throws SnmpException {
         super(parent);
         // initialize the AAA manager
         AAAManager.getInstance();

         setTitle("AAA Wizard" + 
                 ClientController.getInstance()
                     .getDialogFabricTitlePostfix());
                 
         setSize(560, 500);

         // AAAManager was created above, before these panels, because AAASwitchPanel's table model
         // loads its rows from the manager in its constructor; the order of the addPanel calls is
         // the order of the steps.
         addPanel(SWITCH_PANEL, new AAASwitchPanel());
         addPanel(CONFIG_PANEL, new AAAConfigPanel());
         addPanel(STATUS_PANEL,     new AAAStatusPanel());
         

         // set the start panel
         first();
         // set location
         setLocationRelativeTo(getParent());
     }

     // Sets the navigation buttons for the current panel
        public void updateNavBtn(){
            // Each card entry is an Object[] whose first element is the panel name given to
            // addPanel.
            Object[] o = (Object[]) _cards.elementAt(_currentCardIndex);
            if (o == null || o[0] == null)
              return;
            if (o[0].equals(SWITCH_PANEL)) {
                _nav.setButtonAttr(false, false);
                _nav.setNextButton("Next");
                }
            else if (o[0].equals(CONFIG_PANEL)){
                    _nav.setButtonAttr(true, false);
                    // The config step is the last step with input, so Next reads Finish.
                    _nav.setNextButton("Finish");
                }
            else if (o[0].equals(STATUS_PANEL)){
                    _nav.setButtonAttr(true, true);
                    // On the status card only a Close button is left; Next and Back are hidden, so
                    // the user cannot step back.
                    _nav.getCancel().setText("Close");
                    _nav.getNextBtn().setVisible(false);
                    _nav.getBackBtn().setVisible(false);
            }
            else
                _nav.setButtonAttr(false, (_currentCardIndex == (_cards.size() - 1)));
        }

    public void dispose() {
        // The manager is disposed only when a current panel exists.
        if (getCurrent() != null) {
            getCurrent().dispose();
            AAAManager.getInstance().dispose();
        }

        super.dispose();
    }
}
