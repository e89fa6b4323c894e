/*
 * Swing panel where a user picks Ethernet interfaces in a table and confirms, after which it
 * creates, binds and enables a vFC interface for each over SNMP and then checks the Ethernet side.
 * The constructor lays out a check-box strip, the table and a status label. startConfiguration
 * runs configureDevice on a new thread; configureDevice loads the used vFC ids from the switch,
 * walks the checked rows, calls createFCoE and checkDeviceConfiguration for each, and writes a
 * coded status into the row through setStatusInTable. The id set and the list of interfaces the
 * user may not configure are state shared across these calls, and only refresh empties the list.
 */
package com.cisco.dcbu.lib.ui.fcoe;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.lib.util.fcoe.StatusMsg;
import com.cisco.dcbu.lib.util.fcoe.UnAuthorizedUserException;
import com.cisco.dcbu.lib.util.vsif.VSifObj;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;

/**
 * The panel is its own ActionListener for the refresh button and both check boxes, and
 * actionPerformed dispatches on the event source.
 */
public class FCoEConfigurationPanel extends JPanel implements ActionListener
{
      private static final long  serialVersionUID    = 4771629821229512875L;

      private FCoEConfigurationTableModel tableModel;
      protected FCoEConfigurationTable configEthTable;

      private JButton			refreshButton;
      private JCheckBox         showAllCheckBox;
      protected JCheckBox         autoVFCCheckBox;

      private SwitchAttrIf      selectedSwitch;
      private SnmpPeer 			peer;
      protected JFrame          frame;
      /**
       * The constructor forces this to false when the switch does not support VE, which also keeps
       * the port mode column hidden.
       */
      private boolean			allowVFCPortModeSelection= false;
      private boolean 			isNPVEnabled= false;
      private FCoEConfigCommandsIf	fcoeCmdObj;

      private JLabel            resultMsg;

      /**
       * Sorted ids of vFC interfaces already on the switch. Each configureDevice run reloads it,
       * and it grows as ids are used so later rows in the same run do not reuse them.
       */
      private TreeSet<Integer>  mViglessVFCIdsSet;

      /**
       * Interfaces whose Ethernet check raised UnAuthorizedUserException. configureDevice lists
       * them in one error dialog at the end of a run, and only refresh empties the list, so
       * entries carry over between runs until then.
       */
      private ArrayList<String>    failedEthernetConfigs = new ArrayList<String>();

      public FCoEConfigurationPanel(TreeMap<Integer,Integer> activeVlanVsans, TreeMap<Integer,Integer> selectedVlanVsan, SwitchAttrIf selectedSwitch, JFrame frame, SnmpPeer peer, boolean addRefreshButton, boolean allowVFCPortModeSelection, FCoEConfigCommandsIf cmdObj, boolean isNPVEnabled)
      {
    	  this.selectedSwitch= selectedSwitch;
    	  this.frame= frame;
    	  this.peer= peer;
    	  this.fcoeCmdObj= cmdObj;
    	  this.isNPVEnabled= isNPVEnabled;
    	  // Port mode selection is offered only when isVeSupported is true for the switch,
    	  // whatever value the caller passed.
    	  this.allowVFCPortModeSelection= FCoEConfigurationHelper.isVeSupported(selectedSwitch)? allowVFCPortModeSelection:false;
  
          setLayout(new GridBagLayout());
          GridBagConstraints gbc = new GridBagConstraints();

          // Row 0 holds the check-box strip, rows 1 and 2 the table, which takes all spare space,
          // and row 3 the button panel.
          gbc.gridx = 0;                 
          gbc.gridy = 0;
          gbc.anchor = GridBagConstraints.WEST;
          add(createUpperPanel(), gbc);
          
          gbc.gridy = 1;                 
          gbc.gridheight = 2;
          gbc.gridwidth = 2;
          gbc.weightx = 2.0;
          gbc.weighty = 2.0;
          gbc.fill = GridBagConstraints.BOTH;
          
          JScrollPane panel = createTablePanel(activeVlanVsans, selectedVlanVsan, selectedSwitch, peer, cmdObj);
          add(panel, gbc);

          // gridwidth is still 2 here, so the button panel spans the same width as the table.
          gbc.gridy = 3;                 
          gbc.weightx = 0.0;
          gbc.weighty = 0.0;
          gbc.gridheight = 1;
          gbc.fill = GridBagConstraints.HORIZONTAL;
          JPanel buttonPanel = createButtonsPanel(addRefreshButton);
          add(buttonPanel, gbc);
      }
      
      private JScrollPane createTablePanel(TreeMap<Integer, Integer> activeVlanVsans,
							      		   TreeMap<Integer, Integer> selectedVlanVsan, SwitchAttrIf selectedSwitch, SnmpPeer peer, FCoEConfigCommandsIf cmdObj)
      {
          // The model is kept in a field because status updates, row data and filtering all go
          // through it rather than through the table.
          tableModel = new FCoEConfigurationTableModel(activeVlanVsans, selectedVlanVsan, selectedSwitch, frame, peer, cmdObj);
          configEthTable = new FCoEConfigurationTable(tableModel);
          // Column 4 holds the vFC port mode.
          if(!allowVFCPortModeSelection)
        	  configEthTable.hideColumn(4);

          JScrollPane scrollPane = new JScrollPane(configEthTable);

          return scrollPane;
      }

      private JPanel createUpperPanel()
      {
          JPanel upperPanel = new JPanel();

          // Toggling this box swaps the model data between getAllData and getFilteredData in
          // actionPerformed; refresh sets it back to checked.
          showAllCheckBox = new JCheckBox();
          showAllCheckBox.setSelected(true);
          upperPanel.add(showAllCheckBox);
          showAllCheckBox.addActionListener(this);

          JLabel showAll = new JLabel("Show All Interfaces");
          upperPanel.add(showAll);
          
          autoVFCCheckBox = new JCheckBox();
          // When checked, createFCoE derives or picks the vFC id itself; when unchecked, column 2
          // is shown so the user can type an id.
          autoVFCCheckBox.setSelected(true);
          upperPanel.add(autoVFCCheckBox);
          autoVFCCheckBox.addActionListener(this);

          JLabel autoVFCLbl = new JLabel("Auto Assign vFC Id");
          upperPanel.add(autoVFCLbl);
          
          return upperPanel;
      }
      
      public FCoEConfigurationTable getTable() {
    	  return this.configEthTable;
      }

      private JPanel createButtonsPanel(boolean addRefreshButton)
      {
          JPanel buttonsPanel = new JPanel(new GridBagLayout());
          GridBagConstraints gbc = new GridBagConstraints();

          gbc.gridy = 0;
          gbc.gridx = 0;
          gbc.anchor = GridBagConstraints.CENTER;

          if (addRefreshButton)
          {
              refreshButton = new JButton("Refresh");
              refreshButton.addActionListener(this);
              buttonsPanel.add(refreshButton, gbc);
          }

          gbc.gridy ++;
          gbc.fill = GridBagConstraints.HORIZONTAL;
          gbc.weightx = 2.0;
          gbc.anchor = GridBagConstraints.LINE_START;

          resultMsg = new JLabel();
          Font font = resultMsg.getFont().deriveFont(Font.BOLD);
          resultMsg.setFont(font);
          buttonsPanel.add(resultMsg, gbc);

          return buttonsPanel;
      }

      private void updateResultMsg(int attemptCount, int successCount)
      {
          // With 3 checked rows of which 2 ended in status 1, this shows "2/3 vFCs enabled."; rows
          // that got status 3 count as attempted only.
          resultMsg.setText(successCount + "/" + attemptCount + " vFCs enabled.");
      }

      /**
       * Writes a StatusMsg built from the code and text into the status column and unchecks the
       * row, so a later run skips the row unless it is checked again. Codes used in this class: 1
       * done, 2 failed, 3 done but Ethernet setup missing, 4 in progress, 5 run aborted by an
       * exception.
       */
      protected void setStatusInTable(int pRow, int status, String pMsgPrefix, String pStatusMsg)
      {
      	
	      if ( DefaultLogger._DefLogger.isDebugEnabled() )
	    	  DefaultLogger._DefLogger.debug("FCoEConfigurationPanel : setStatusInTable() " +
		                                  "Setting the configuration status for row " + pRow + ".");

                  
		  StringBuilder statusStr = new StringBuilder();

		  // Status 2 is a failure; the reason is appended to the message.
		  if ( status == 2 )
		  {
		  	statusStr.append(pMsgPrefix);
		  	statusStr.append(" Reason : ");
		  	statusStr.append(pStatusMsg);
	      }
		  else if ( pMsgPrefix != null )
	   	  {
		  	statusStr.append(pMsgPrefix);
		  }

		  // Column 5 is the status column, column 0 the selection check box.
		  StatusMsg statusObj = new StatusMsg( status, "<html>" + statusStr.toString() + "</html>");
		  tableModel.setValueAt(statusObj, pRow, 5);

		  tableModel.setValueAt(new Boolean(false), pRow, 0);

		  // The event covers only this row, so only its status cell is repainted.
		  tableModel.fireTableChanged(new TableModelEvent(tableModel, pRow, pRow, 5));
      }

	// Creates, binds and enables a vFC interface for each selected Ethernet interface
	// and checks the Ethernet configuration needed to bring the vFC interface up.
      private void configureDevice()
      {
          // The panel stays busy for the whole run; busy is cleared only after the finally block
          // has disconnected and updated the result label.
          Util.setBusy(true, this);

					// Declared outside the try so the catch block can mark the row that was being
					// processed when the run aborted.
					int row = 0;
					int attemptedVFCCount= 0;
					int success = 0;

          try
          {
              // Get the set of existing vfc ids.
              buildExistingViglessVifIdsSet();

              try
              {
            	  // A CLI connection is opened before the loop only for switches where isN5K is
            	  // true. A connect failure is rethrown with the switch name and ends the run
            	  // before any row is configured, though row 0 still gets status 5.
            	  if(selectedSwitch.isN5K())
            		  fcoeCmdObj.connect();
              }
              catch(Exception ex)
              {
                 throw new Exception("Failed to get CLI connection to the switch " + selectedSwitch.getName() + ".\nReason : " + ex.getMessage());
              }

              // Only rows with column 0 checked are processed. Each one gets status 4, and
              // selecting its status cell scrolls it into view before work starts.
              for (row = 0; row < tableModel.getData().size(); row ++)
              {
            	  Boolean vfcColVal= (Boolean)tableModel.getValueAt(row, 0);
            	  if(vfcColVal)
            	  {
                      attemptedVFCCount++;
                      setStatusInTable(row, 4, "In progres ...", null);
                      configEthTable.changeSelection(row, 5, false, false);

                      List<String> vlanNo= tableModel.getVlanValueAt(row);
                      List<String> vsanNo= tableModel.getVsanValueAt(row);
                      String interfaceName = tableModel.getInterfaceValueAt(row);

                      if ( DefaultLogger._DefLogger.isDebugEnabled() )
                          DefaultLogger._DefLogger.debug("FCoEConfigurationPanel : configureDevice() " +
                                                         "Configuring FCoE for port " + interfaceName + ".");
                      
                      // A null name means createFCoE already wrote a status 2 for an SNMP failure,
                      // so the row is left as it is. An invalid or duplicate typed id throws
                      // instead and ends the whole loop in the outer catch.
                      String vfcName= createFCoE(row, interfaceName, vsanNo);
                      if(vfcName != null)
                      {
                          try {
                        	  // A false result and an exception both leave the vFC in place and
                        	  // give status 3; only true counts as a success.
                        	  boolean ethernetConfig= checkDeviceConfiguration(fcoeCmdObj, interfaceName, vlanNo);
                        	  if(ethernetConfig)
                        	  {
		                          success++;
		                          setStatusInTable(row, 1, vfcName + " created, bound and enabled.", null);
                        	  }
                        	  else
		                          setStatusInTable(row, 3, vfcName + " created, bound and enabled.  Missing ethernet configuration.", null);	                                                      	  
                          }
                          catch(Exception e)
                          {
                        	  setStatusInTable(row, 3, vfcName + " created, bound and enabled.  Missing ethernet configuration, Error:" + e.getMessage(), null);
                          }
                      }
            	  }
              }
          }
          catch(Exception ex)
          {
              // row still holds the index reached, so the failing row, or row 0 if the failure
              // came before the loop, gets status 5 with empty text. The error is then shown and
              // the whole table repaints.
              setStatusInTable(row, 5, "", null);
              Util.errorMessage(frame, ex);
              tableModel.fireTableChanged(new TableModelEvent(tableModel));

              if ( DefaultLogger._DefLogger.isDebugEnabled() )
                  DefaultLogger._DefLogger.debug("Caught Exception in FCoEConfigurationPanel : configureDevice()", ex);
          }
          finally
          {
              // disconnect runs whenever a command object exists, including for switches where
              // connect was not called, and the result label is updated even after an abort.
              if(fcoeCmdObj != null)
                  fcoeCmdObj.disconnect();
          
              updateResultMsg(attemptedVFCCount, success);
          }

          Util.setBusy(false, this);

          // Shown once after the run. It lists every interface in failedEthernetConfigs, which can
          // include interfaces from earlier runs because only refresh clears the list.
          if(failedEthernetConfigs.size() > 0) {
        	  StringBuilder errorMsg= new StringBuilder("Virtual FC Interfaces bound to the following Ethernet interfaces will not come up because the Ethernet interfaces are either in the \ufffddown\ufffd state or not configured properly. \n" +
        			   									"Since you do not have rights to configure the Ethernet interfaces, please have your LAN Admin appropriately configure for enabling FCoE and bring up the Ethernet interfaces \n" +
        			   									"before the corresponding virtual FC interfaces can be brought up: \n");
    		  for (String interfaceName : failedEthernetConfigs) 
    		  	 errorMsg.append(interfaceName + "\n");
        	  JOptionPane.showMessageDialog(this, errorMsg.toString(), "FCoEConfigurationWizard", JOptionPane.ERROR_MESSAGE);
          }
      }

  	  // This function creates the viglessVFC Ids Set (Sorted Set).
  	  private void buildExistingViglessVifIdsSet() throws SnmpException
  	  {
  		  // The returned object's vFC id set replaces the previous one. An SnmpException here
  		  // aborts configureDevice before any row is processed.
  		  VSifObj lVSifObj = VSifObj.get(peer, selectedSwitch, (byte) 6 );

  		  mViglessVFCIdsSet = lVSifObj.getVFCIdsSet();
  	  }

	// This function returns the last Id before the first gap in the set of Ids. 
	// For a set like 1,2,3,4,6 the function returns the Id as '4'.
  	  private  int getLastId(TreeSet<Integer> idsSet) 
  	  {
  		  // The TreeSet iterates in ascending order, so counting up from 1 stops at the first id
  		  // that skips a value. For 1,2,3,4,6 nextIndex reaches 5, then 6 > 5 breaks and 4 is
  		  // returned. A null or empty set returns 0, so the caller's +1 gives 1.
  		  int nextIndex = 1;
  		  if(idsSet != null) 
  		  {
  			  for(int id: idsSet) 
  			  {
  				  if(id > nextIndex)
  					  break;
  				  nextIndex++;
  			  }
  		  }

  		  return nextIndex-1;
  	  }

      /**
       * Picks the vFC name, ifIndex and id for a row, creates and binds the vFC over SNMP, then
       * sets its admin state. Returns the vFC name, or returns null after writing status 2 when
       * either SNMP call fails. Errors in a typed id are thrown rather than written to the row.
       */
      private String createFCoE(int pRow, String interfaceName, List<String> vsans) throws Exception
      {
		    int 	pVsifId = -1;
			boolean isImplicitBinding = false;
			int		vfcIfIndex= -1;
		    String vfcNameStr;

		    // Handle auto VFC case now.
	    	if(autoVFCCheckBox.isSelected()) 
	    	{
				// With implicit binding the vFC name is derived from the Ethernet interface name
				// and the id is computed back from its ifIndex, so the id set plays no part in the
				// choice.
				isImplicitBinding= FCoEConfigurationHelper.isVfcImplicitBindingSupported(selectedSwitch);
				if(isImplicitBinding)
				{
			        vfcNameStr = IfIndexUtil.generateVFCNameFromInterfaceName(interfaceName);
			        vfcIfIndex= IfIndexUtil.nameToIfIndex(vfcNameStr);
			        pVsifId = IfIndexUtil.ifindexToVfcIndex(vfcIfIndex);
				}
				else
				{
            		// Get the lowest free VSIF id.
           	    	pVsifId= getLastId(mViglessVFCIdsSet) + 1;
           	    	// Example: with used ids 1,2,3,5 getLastId gives 3, so this row gets vfc4.
           	    	// Once 4 is added to the set below, the set holds 1 to 5, so the next row gets
           	    	// vfc6.
           	    	vfcNameStr= "vfc" + pVsifId;
           	    	vfcIfIndex= IfIndexUtil.nameToIfIndex(vfcNameStr);
				}
	    	}
	    	else
	    	{
		    	// Check whether the entered vSifId is already used or not. If so throw an error.
		    	// Column 2 holds the entered vFC id.
		    	String rowContents = (String)tableModel.getValueAt(pRow, 2);
		    	try{
		    		// A blank or non-numeric cell and a value of 0 or less give the same error. An
		    		// id already in the set is refused before any SNMP call.
		    		pVsifId= Integer.parseInt(rowContents);
		    	}
		    	catch(Exception ex)
		    	{
		    		throw new Exception("Pleae enter a valid VFC ID.");
		    	}

		    	if(pVsifId <= 0)
		    		throw new Exception("Pleae enter a valid VFC ID.");

		    	vfcNameStr= "vfc" + pVsifId;
		    	if(mViglessVFCIdsSet.contains(pVsifId))
		    		throw new Exception("VFC ID " + pVsifId + " is already used.  Please enter a valid VFC ID.");

		    	vfcIfIndex= IfIndexUtil.nameToIfIndex(vfcNameStr);
	    	}

            if ( DefaultLogger._DefLogger.isDebugEnabled() )
	    	  DefaultLogger._DefLogger.debug("FCoEConfigurationPanel : createFCoE() " +
	                "Creating a vfc interface " + vfcNameStr + " to bind to etherner interface " + interfaceName + ".");
	    
            try
            {
            	// Only SnmpException is turned into a row status here; any other exception
            	// propagates and aborts configureDevice.
            	FCoEConfigurationHelper.cretaeFCoE(selectedSwitch, peer, interfaceName, vsans, vfcNameStr, vfcIfIndex, isImplicitBinding);
            }
            catch(SnmpException e)
            {
    	        if ( DefaultLogger._DefLogger.isDebugEnabled() )
            		DefaultLogger._DefLogger.debug("FCoEConfigurationPanel : createFCoE()," +
                        	" Failed to create the vfc interface.", e);

      			String errMsg= e.getMessage() + ".";
            	setStatusInTable(pRow, 2, "vfc creation/binding failed.", errMsg);
                return null;
            }

      		// The id is recorded only after creation succeeds, so a failed row's id stays free for
      		// the next row. It stays recorded even if enabling fails below, since the vFC now
      		// exists.
      		mViglessVFCIdsSet.add(pVsifId);

      		// The mode cell is read even when column 4 is hidden, and only the row's first VSAN is
      		// passed with it, so the VSAN list must not be empty.
      		int mode= (Integer)tableModel.getValueAt(pRow, 4);
            try
            {
      			FCoEConfigurationHelper.sendSetAdminStatePdu(selectedSwitch, peer, mode, vfcNameStr, vfcIfIndex, vsans.get(0));
            }
            catch(SnmpException e)
            {
    	        if ( DefaultLogger._DefLogger.isDebugEnabled() )
            		DefaultLogger._DefLogger.debug("FCoEConfigurationPanel : createFCoE()," +
                        	" Failed to change the admin state of vfc port.", e);

      			String errMsg= e.getMessage() + ".";
      			setStatusInTable(pRow, 2, vfcNameStr + " created and bound, vfc failed to enable. ", errMsg);
                return null;
            }
    	       
            return vfcNameStr;
      }

      public boolean startConfiguration()
      {
    	  // When the model has no changes, the user is asked to select interfaces and nothing
    	  // runs.
    	  if(tableModel.isChanged())
    	  {
    		  // Stopping the editor commits a value still being typed, such as a vFC id, before
    		  // the background run reads the model.
    		  if(configEthTable.isEditing())
    			  configEthTable.getCellEditor().stopCellEditing();
    		  String confirmationMsg= new String("You are about to create new virtual FC interfaces, \n"+
    		  									 "bind them to corresponding ethernet interfaces/channels and enable them. \n"+
    		  									 "Do you want to continue?");
    	      Object[] options = {"Yes", "No"};

    	      // No is the default button, and closing the dialog also leaves the method returning
    	      // false.
    	      int response = JOptionPane.showOptionDialog(this, confirmationMsg,
                                                          "FCoE Configuration Confirmation",
                                                          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                                          null, options, options[1]);
    	      if(response == JOptionPane.YES_OPTION) {
    	    	  // The run happens on a separate thread, so this returns true as soon as the
    	    	  // thread starts, not when configuration is finished.
    	    	  Thread t = createBackgroundThreadForConfiguration();
    	    	  t.start();
    	    	  return true;
    	      }
    	  }
    	  else
    		  JOptionPane.showMessageDialog(this, "Please select ethernet interface[s] to bind.");
    	  return false;
      } 

      private Thread createBackgroundThreadForConfiguration()
      {
          Runnable runnable = new Runnable()
          {
              @Override
              public void run()
              {
            	  // isChanged is checked again when the thread actually runs.
            	  if(tableModel.isChanged())
                      configureDevice();
              }
          };
          return new Thread(runnable);
      }

      /**
       * Checks whether the ethernet interface is configured for fcoe traffic.
       *
       * @return true if configured, false otherwise
       */
        private boolean checkDeviceConfiguration(FCoEConfigCommandsIf fcoeCmdObj, String interfaceName, List<String> vlans) throws Exception
        {
            // Passes the panel's switch, peer and NPV flag on to the helper. An
            // UnAuthorizedUserException records the interface for the end-of-run dialog and an
            // IOException is dropped; both give false, while other exceptions reach the caller.
            if ( DefaultLogger._DefLogger.isDebugEnabled() )
                DefaultLogger._DefLogger.debug("FCoEConfigurationPanel : checkDeviceConfiguration() " +
                                               "Checking the ethernet configuration on port " + interfaceName + ".");

			try {
                return FCoEConfigurationHelper.checkDeviceConfiguration(selectedSwitch, peer, fcoeCmdObj, interfaceName, vlans, isNPVEnabled, null);
            } catch (UnAuthorizedUserException ex) {
                 failedEthernetConfigs.add(interfaceName);
            } catch (IOException ex) {
            }
			return false;
        }

      /**
       * Updates the table with new VLAN-VSAN mappings.
       *
       * @param activeVlanVsans active VLAN-VSAN mappings on the switch
       * @param selectedVlanVsan selected VLAN-VSAN mapping
       */
      public void refreshVlanVsanData(TreeMap<Integer,Integer> activeVlanVsans, TreeMap<Integer,Integer> selectedVlanVsan)
      {
          tableModel.setActiveVlanVsans(activeVlanVsans);
          configEthTable.setVlanColumnEditor();
          tableModel.setSelectedVlanVsan(selectedVlanVsan);
      }
      
      public void refresh()
      {
          Util.setBusy(true, this);

          // Cancelling rather than stopping the editor discards a half-typed value, since the
          // model is about to reload.
          if (configEthTable.isEditing())
              configEthTable.getCellEditor().cancelCellEditing();

          tableModel.refresh();
          configEthTable.resetHeaderValues();
          // setSelected fires no action event, so resetting the box does not make actionPerformed
          // swap the reloaded data for the full or filtered list.
          showAllCheckBox.setSelected(true);
          tableModel.fireTableDataChanged();

          // This is the only place the list of unauthorized interfaces is emptied.
          failedEthernetConfigs.clear();

          Util.setBusy(false, this);
      }

      @Override
	public void actionPerformed(ActionEvent e)
      {
          Object source = e.getSource();

          // refreshButton is null when the panel was built without it, so this branch is then
          // never taken.
          if (source == refreshButton)
          {
              refresh();
          }
          else if (source == showAllCheckBox)
          {
              // When unchecked the model shows getFilteredData, when checked getAllData; either
              // way the whole table is redrawn.
              boolean showAll = showAllCheckBox.isSelected();
              if (!showAll)
              {
                  Util.setBusy(true, this);
                  tableModel.setData(tableModel.getFilteredData());
                  tableModel.fireTableDataChanged();
                  Util.setBusy(false, this);
              }
              else
              {
                  Util.setBusy(true, this);
                  tableModel.setData(tableModel.getAllData());
                  tableModel.fireTableDataChanged();
                  Util.setBusy(false, this);
              }
          }
          else if (source == autoVFCCheckBox)
          {
        	  // Column 2 holds the vFC id, editable only without auto assignment.
        	  if(autoVFCCheckBox.isSelected())
        		  this.configEthTable.hideColumn(2);
        	  else
        		  this.configEthTable.showColumn(2);
          }
      }
}
