/*
 * First step of the AAA wizard. A radio group picks TACACS, RADIUS or LDAP, and an AAATable lists
 * the switches known to the AAAManager singleton, each with a checkbox. Changing the protocol
 * pushes it into both the manager and the table model, which rebuilds its rows. On Next, the panel
 * stores the protocol and the checked switches in the manager and asks the user before wiping an
 * existing configuration. It then deletes the old server group and the primary and secondary
 * servers, and enables feature control. It moves on only when none of these steps reports an
 * error.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** This is the first step in configuring AAA wizard: 
 * allows to pick the protocol and lists all of the switches to pick (switches with CFS enabled for the protocol can not be picked) */
public class AAASwitchPanel extends WizardPanel implements javax.swing.event.TableModelListener, java.awt.event.ItemListener 
{
    /**
     * Radio index i maps to AAAManager.PROTOCOL.values()[i + 1], so this order must line up with
     * the enum constants from index 1 on, and with the button-to-protocol mapping in
     * itemStateChanged.
     */
    public static String[] ProtocolType = new String[] { 
            "TACACS", "RADIUS", "LDAP"
        };
        private RadioButtonPanel protocol  = new RadioButtonPanel(ProtocolType);
        /**
         * Built in createTablePanel and shared with the table, so refresh and setProtocol calls
         * here change what the table shows.
         */
        private AAATableModel model;
        private AAATable table;

       /*
        * Builds the protocol panel and the table.
        */
        public AAASwitchPanel() {
            super("1 of 3: Select Protocol and Devices", 
                    "Select all the switches that you would like to configure AAA on.  " +
                    "Switches that have this feature CFS enabled can not be configured. Please " +
                    "exit the wizard and disable CFS if you would like to include them.\n" +
                    "Note: LDAP configuration is only supported on switches running version 5.2 or higher.",
                    AAAWizard.AAA_ICON);
        	// Selecting before this panel is registered as listener keeps any resulting event out
        	// of itemStateChanged while model is still null; the model is only built by
        	// createTablePanel below.
        	protocol.setSelected(0);
            protocol.addChangeListener(this);
            protocol.setBorder(new javax.swing.border.EmptyBorder(5, 1, 1, 1));
            
            JScrollPane tablePane = createTablePanel();
            
            JPanel protoPanel = new JPanel();
            protoPanel.add(new JLabel("Protocol : "));
            protoPanel.add(protocol);
            
            //set up layout
            JPanel tablePanel = new JPanel(new java.awt.BorderLayout());
            tablePanel.add(protoPanel,"North");
            tablePanel.add(tablePane,"Center");
            add(tablePanel);
    }
       
    /**
     * Create the JTable and the model and renderers for it.
     */
    private JScrollPane createTablePanel() {
        // The +1 offset turns radio index into enum index; with index 0 selected the model starts
        // on PROTOCOL.values()[1].
        model = new AAATableModel(AAAManager.PROTOCOL.values()[protocol.getSelected() + 1]);
        table = new AAATable(model);
        
        JScrollPane scrollPane = new JScrollPane(table);
        return scrollPane;
    }
    
    public void doNext()
    {
        //get the selected protocol to see if it is enabled
        //on any of those switches
        
        AAAManager.getInstance().setProtocol(AAAManager.PROTOCOL.values()[protocol.getSelected()+1]);
        
        // An empty selection shows an error and returns without calling super.doNext, so the
        // wizard stays on this step.
        List<Switch> swList = this.model.getSelectedSwitches();
        if (swList.size() == 0) {
            Util.errorMessage(getWizard(), "Please select at least one switch to configure.");
            return;
        }
        AAAManager.getInstance().setSwitches(swList);
        // False only when the user answered No to a removal prompt; the model is then reset and
        // the table reloaded, and the step is not left.
        boolean existing = removeExistingConfig(swList); 
        
        if( ! existing) {
        AAAManager.getInstance().resetModel();
        refresh();  
        return;
        }
        
        // Collects one message per failed deletion across all switches, so a single dialog reports
        // them all.
        StringBuffer removeConfigError = new StringBuffer();
        boolean configChanged = false;
        for(Switch sw: swList) {
        	
        	AAAModel model = AAAManager.getInstance().getAAAModel(sw.getPeer());
        	// Here existing is always true, because a false result returned above, so every
        	// selected switch goes through the deletions below.
        	if ( (AAAManager.getInstance().isTACACS() && model.config.tacacs) ||
        		(AAAManager.getInstance().isRADIUS() && model.config.radius) ||
	        	 (AAAManager.getInstance().isLDAP() && model.config.ldap) 
	        	 || existing) { //CALL REMOVE
	        	
	        	//delete the existing server group
	        	String groupErr = AAAManager.getInstance().deleteServerGroup(sw.getPeer(), 
	                                        AAAManager.getInstance().getProtocol());
	        	// Success is judged by asking the switch again whether the group still exists;
	        	// groupErr is used only as the text of the message.
	        	if(AAAManager.getInstance().serverGroupExists(sw,AAAManager.getInstance().getProtocol())>0)
	                removeConfigError.append("Could not delete Server Group: \n\t" + groupErr + "\n");	             
	             
	        	//Delete the primary server if it exists
	             String priServerErr = AAAManager.getInstance().deleteServer(sw.getPeer(), 
	                                                AAAManager.getInstance().getProtocol(),true);
	             if (AAAManager.getInstance().serverExists(sw, 
	                 AAAManager.getInstance().getProtocol(),true))
	                                    removeConfigError.append("Could not delete Primary Server: \n\t" + priServerErr + "\n");
	             
	             //Delete the secondary server if it exists
	             String secServerErr = AAAManager.getInstance().deleteServer(sw.getPeer(), 
	                                                AAAManager.getInstance().getProtocol(),false);
	             if(AAAManager.getInstance().serverExists(sw, 
		                     AAAManager.getInstance().getProtocol(),false))
	                                    removeConfigError.append("Could not delete Secondary Server: \n\t" + secServerErr + "\n");
	             // Set even when a deletion failed, so the model is still reloaded to show what
	             // actually remains on the switches.
	             configChanged  = true;
	        	}    
	        }

        if(configChanged) {
        	AAAManager.getInstance().resetModel();
        	refresh();        	
        }        
        // Errors are shown after the refresh, and the wizard stays on this step without enabling
        // feature control.
        if(removeConfigError.length()>0) {
        	Util.errorMessage(getWizard(), removeConfigError.toString());
        	return;        	
        }        
        
        AAAManager.getInstance().setSwitches(swList);
        
        // if everything is correct until now, enable the feature-control
        setDataValid(false);
        Map<SnmpPeer, SnmpException> errors = new HashMap<SnmpPeer, SnmpException>();
        try {
            // Returns one SnmpException per peer that failed; a thrown exception means the whole
            // call failed.
            errors = AAAManager.getInstance().enableFeatureControl(swList);        
        } catch (SnmpException e) {
            Util.errorMessage(getWizard(), 
                    "Could not enable feature: " + e.getMessage());
            return;
        }

        // Only the first failure in the map is shown; any failure keeps the wizard on this step.
        Iterator errorIterator = errors.values().iterator();
        if(errorIterator.hasNext()) {
            SnmpException ex = (SnmpException)errorIterator.next();
            Util.errorMessage(getWizard(), ex);
            return;
        }      
        super.doNext();
    }
    
    //Return true if the user agreed to remove an old configuration
    //or if a new one can be configured
    private boolean removeExistingConfig(List<Switch> swList) {
    	// Returns on the first switch that has either a configuration or a server group, so one
    	// answer covers all switches; later switches are not checked here, and the deletion loop
    	// in doNext handles them.
    	for (Switch sw: swList) {
    		
    		AAAModel model = AAAManager.getInstance().getAAAModel(sw.getPeer());
    		boolean configExists = 
    		(AAAManager.getInstance().isLDAP() && model.config.ldap) ||
    		(AAAManager.getInstance().isRADIUS() && model.config.radius) ||
           	(AAAManager.getInstance().isTACACS() && model.config.tacacs);
    		
    		if(configExists) {
    			int opt = JOptionPane.showConfirmDialog(getWizard(), 
    					                        "If the selected protocol is already configured on any of the selected switches, " +
    					                        "\nthose configurations will be removed in order to proceed with the new configuration. " +
    					                        "\nDo you wish to continue?", getTitle(),
    					                        JOptionPane.YES_NO_OPTION);
    			return (opt == JOptionPane.YES_OPTION);
    		}
    		
    		boolean serverGroupExists = 
    		AAAManager.getInstance().serverGroupExists(sw,
               AAAManager.getInstance().getProtocol()) >0;
    		if(serverGroupExists) {
    		int opt = JOptionPane.showConfirmDialog(getWizard(), 
    					"A server group already exists with the reserved index(" +
                  AAAManager.SERVERGROUP_INDEX[AAAManager.getInstance().getProtocol().ordinal()-1] +
                  ") for selected protocol on " + sw + ".\n" +
    				"The old configuration will be removed in order to proceed with the new configuration. \n" +
    				"Do you wish to continue?", getTitle(),
    				JOptionPane.YES_NO_OPTION);
    		return (opt == JOptionPane.YES_OPTION);		
    		}    		
    	}
    	// No switch had anything to remove, which doNext treats like a Yes.
    	return true;
    }

     public boolean refresh() { 
             // Rebuilds every row from AAAManager, so checkbox changes the user made are replaced
             // by the defaults.
             model.refresh();       
               return true;
     }
     
     public void itemStateChanged(java.awt.event.ItemEvent e) {
    	 // TACACS is the fallback if the event comes from none of the three buttons.
    	 AAAManager.PROTOCOL p = AAAManager.PROTOCOL.TACACS;
        if(e.getSource()==protocol.getButton(0)) { 
        	p = AAAManager.PROTOCOL.TACACS;
         
       } else if (e.getSource() == protocol.getButton(1)) {
    	   p = AAAManager.PROTOCOL.RADIUS;
       } else if (e.getSource() == protocol.getButton(2)) {
    	   p = AAAManager.PROTOCOL.LDAP;
       }
        
        AAAManager.getInstance().setProtocol(p);
        // setProtocol rebuilds the rows, so the default checkbox of each row is worked out again
        // for the new protocol.
        model.setProtocol(p);
    }
     
     /**
      * Only logs the event; nothing else depends on it.
      */
     public void tableChanged(javax.swing.event.TableModelEvent e) {
         System.out.println("AAASwitchPanel: Table changed : " + e);
     }

	
}
