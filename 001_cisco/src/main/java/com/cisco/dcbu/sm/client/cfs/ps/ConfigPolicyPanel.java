/*
 * Loads a VSAN's active port-security database from the master switch through a remote proxy and
 * shows it as a table. It lets the user insert and delete device-to-interface bindings, and on
 * Finish pushes those changes to the switch and activates and commits the database. refresh fills
 * the table through updateData; each row array keeps a KRowEl in a hidden slot with the entry's
 * SNMP index and binding. Edits are held in addedElements and removedElements rather than sent at
 * once. doFinish sends removals, then additions, then activation and commit, and starts the
 * wizard's status timer, which timerAction polls until success or error. Server-side report ids
 * are allocated by constructServerSideObject and released by clearServerSideObjects.
 */
package com.cisco.dcbu.sm.client.cfs.ps;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.CfsClientActionCommiter;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;
import com.cisco.dcbu.sm.client.cfs.SearchTable;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ConfigPolicyPanel
	extends WizardPanel
	implements ActionListener, ListSelectionListener
{

	/**
	 * Slot indices into each row array; slot 0 holds the Type label and WWN_COL, NAME_COL and
	 * BOUND_TO_COL line up with header positions 1 to 3.
	 */
	static int BOUND_TO_COL=3, WWN_COL=1,NAME_COL=2,SW_INT_COL=4, SW_COL=5;

	/**
	 * Login device type codes, compared with the first int of a database entry's type array and
	 * with KRowEl.loginDevType.
	 */
	static final int NODE_WWN_TYPE_PS_ENTRY = 2;
	static final int WWN_TYPE_PS_ENTRY = 3;
	static final int SWITCH_WWN_TYPE_PS_ENTRY = 4;
	static final int DEV_ALIAS_TYPE_PS_ENTRY = 6;
	
	private boolean _applyInProgress;

    /**
     * Report ids returned by the proxy's getNewInstance; -1 means none is allocated, which
     * constructServerSideObject checks before allocating.
     */
    private int reportIdPS=-1; 
    private int reportIdAutoLearn=-1;

    
	static final String[] HEADERS = {"Type","Device WWN","Name","Bound To Interface/WWN"};

	/**
	 * Evaluates to 4 + 1 = 5; row arrays have HEADERS.length + 3 = 7 slots, so slot 5 fits and
	 * holds the row's KRowEl.
	 */
	static final int PS_CONFIG_COLUMN_INDEX = HEADERS.length + 1;

	/**
	 * Label tables read once when the class loads; MibEnum.getLabel turns a device type code into
	 * the Type column text.
	 */
	static final MibEnum[] DEV_TYPE_ENUM =
	MibNode.get("cpsmPortBindLoginDevType").getEnums();

	static final MibEnum[] LOGIN_POINT_TYPE_ENUM =
	MibNode.get("cpsmPortBindLoginPointType").getEnums();


	private SearchTable portsTable;
	private KTableModel portsTableModel;
	private JButton[] buttons;

    private SnmpPeer  masterPeer;

    private ArrayList swList =new ArrayList();

    private CfsClientActionCommiter _cfsCommitter;
    /**
     * Pending edits not yet sent: rows inserted in this session and existing rows deleted; refresh
     * clears both and doFinish sends them.
     */
    private ArrayList addedElements =new ArrayList();
    private ArrayList removedElements =new ArrayList();
    /**
     * Set by updateData from the proxy's comparison of the active and local databases; refresh
     * shows a warning from it and doFinish asks for confirmation.
     */
    private boolean activeLocalDBDiffer;
	/**
	 *
	 * @param wizard  The wizard
	 */
	public ConfigPolicyPanel(JWizard wizard)
	{	
		super("2 of 2: Edit and Activate Configuration",
	      "Press Finish to activate Port Security when you have finished editing the port configuration.",
	      wizard, CfsConfigWizard._Image);

        portsTableModel = new KTableModel();
        portsTableModel.setHeaders(HEADERS);
        portsTableModel.setData(new Array());
        // All four visible columns are read-only, so rows change only through Insert and Delete.
        portsTableModel.setEditable(new boolean[] {false,false,false,false});
								                          
        portsTable = new  SearchTable(portsTableModel,getWizard());
        portsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        portsTable.getSelectionModel().addListSelectionListener(this);
		JPanel mainPnl = new JPanel(new BorderLayout());
		mainPnl.add(new JScrollPane(portsTable), BorderLayout.CENTER);

		// actionPerformed dispatches on the first letter of the command, 'I' or 'D'; buttons[1] is
		// Delete, and it is enabled and disabled elsewhere.
		buttons = DialogUtil.buildButtons(new String[] {"Insert...", "Delete"}, this);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
		for (int i=0; i < buttons.length; ++i)
		    buttonPanel.add(buttons[i]);
		mainPnl.add(buttonPanel, BorderLayout.SOUTH);	    
		add(mainPnl, BorderLayout.CENTER);
		portsTable.setDefaultEditor(Integer.class,portsTable.getDefaultCellEditor());
		portsTable.setChangeListener(getWizard().getNavigator().getNextBtn());
		portsTable.getTableHeader().addMouseListener(new HeaderListener());
		portsTable.setSortable(true);       
	}

 /**
  * Runs each time the page is shown: resets pending edits, releases old report ids, and reloads
  * rows from the master switch. On SnmpException it reports the message, steps the wizard back and
  * returns false without calling super.refresh.
  */
 public boolean refresh()
  {
      activeLocalDBDiffer=false;
      masterPeer = (SnmpPeer)getModelValue("CFS_MASTER_SWITCH");
      setDescription("Press Finish to activate Port Security on "+masterPeer+" when you have finished editing the port configuration");
      addedElements.clear();
      removedElements.clear();
      swList.clear();
      swList.add(masterPeer);
      
      try
      { 
          // Releasing first leaves both ids at -1, so updateData allocates fresh report instances.
          clearServerSideObjects();        
          portsTableModel.setData(updateData());
          portsTable.calcPreferredSize();
          portsTableModel.fireTableDataChanged();
          // Delete stays disabled until valueChanged sees a selection.
          buttons[1].setEnabled(false);

      }catch (SnmpException ex){
          ((PortSecurityWizard)getWizard()).setCursor(false);
          getWizard().setStatus(ex.getMessage());
          Util.errorMessage(getWizard(),ex.getMessage()!=null?ex.getMessage():"Null pointer");
          doPrevious();
          return false;
      }

      // Only a warning; editing remains allowed.
      if(activeLocalDBDiffer)
          JOptionPane.showMessageDialog(getWizard(),"Active & Local Port Security Databases differ.  \nEditing may lead to error.","PSM DB Difference",JOptionPane.WARNING_MESSAGE);


      getWizard().setStatus(portsTableModel.getRowCount()+" entries");
      getWizard().getNavigator().getCancel().setText("Close");
      
      return super.refresh();
  }

    public void setVisible(boolean b)
    {
        if(b)
        {

            Boolean isAuto=(Boolean)getModelValue("AUTO_LEARNT");
            // Back is hidden only when the AUTO_LEARNT model value is TRUE; a null or false value
            // keeps it visible.
            getWizard().getNavigator().getBackBtn().setVisible(isAuto==null||!isAuto.booleanValue());


        }
        super.setVisible(b);
    }

    /**
     * finish button was clicked.
     */
    public void doFinish()
    {
        try
        {
            // The confirmation is asked only when there are pending edits and the databases
            // differ; any answer other than Yes returns before the navigation buttons are touched.
            if((removedElements.size()>0||addedElements.size()>0)&&activeLocalDBDiffer)
            {

                if(JOptionPane.showConfirmDialog(getWizard(),"Active & Local Port Security Databases differ.  \nEditing may lead to error. Continue?","PSM DB Difference",JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)!=JOptionPane.YES_OPTION)
                    return;


            }

            // disable the next button
            getWizard().getNavigator().getNextBtn().setEnabled(false);

            // disable the back button
            getWizard().getNavigator().getBackBtn().setEnabled(false);

            

            PortSecurityRif psProxy=ClientController.getInstance().assertPortSecurity();
            // Report ids are allocated before the no-change check; with no pending edits the
            // wizard closes through doCancel without sending anything to the switch.
            constructServerSideObject();
            portsTable.getDefaultCellEditor().stopCellEditing();
            
            if(removedElements.size()<=0&&addedElements.size()<=0)
            {
                super.doCancel();
                return;
            }

            String masterSw=masterPeer.getAddress().getHostAddress();
            SnmpUserOpt userOpt=ClientController.getInstance().getFabric().getSnmpUserOpt();
            
            Object ctxt = ((PortSecurityWizard)getWizard()).getContext();
            // VSAN id is -1 when the wizard context is not a Vsan; it is passed inside the index
            // arrays of the activate and commit calls.
            int vsanId = (ctxt!=null && ctxt instanceof Vsan)?((int)((Vsan)ctxt).getId()):-1;

            // Resets the edit report's stop state before new actions are queued on it.
            psProxy.resetStopAction(10,reportIdPS);

           
           
            // Removals go before additions; each is identified by its snmpIndex array, e.g. {1,
            // vsanId, n} for rows inserted here.
            if(removedElements.size()>0)
            {

                Object[] ob=new Object[removedElements.size()];
                for(int i=0;i<removedElements.size();i++)
                    ob[i]=((KRowEl)removedElements.get(i)).snmpIndex;
                
                psProxy.removePSDevicesPS(masterSw,userOpt,ob,reportIdPS);
            }

            if(addedElements.size()>0)
            {
                Object[] ob=new Object[addedElements.size()];
                for(int i=0;i<addedElements.size();i++)
                {
                    // Each added entry is packed as five slots in this order: index, device type,
                    // device WWN bytes, bind port type, bind port WWN bytes.
                    Object[] obI=new Object[5];
                    ob[i]=obI;
                    KRowEl el=(KRowEl)addedElements.get(i);
                    obI[0]=el.snmpIndex;
                    obI[1]=new int[]{el.loginDevType};
                    obI[2]=el.loginDevWwn.getValue();
                    obI[3]=new int[]{el.bindPortType};
                    obI[4]=el.bindPortWwn.getValue();
                }

                
                psProxy.addPSDevicesPS(masterSw,userOpt,ob,reportIdPS);
            }

            // Activation is queued under the auto-learn report id and the commit under the edit
            // report id; timerAction shows the status of the first and checks success or error on
            // the second.
            psProxy.activatePortSecurityDb(masterSw,0,new int[]{1,vsanId},userOpt,false,reportIdAutoLearn);
            psProxy.startCommitPS(masterSw,userOpt,0,new int[]{2,vsanId},"Activate database",4,reportIdPS);


            ((PortSecurityWizard)getWizard()).startTimer(this);
            ((PortSecurityWizard)getWizard()).setCursor(true);
        }catch (Exception ex)
        {
            // Errors from any proxy call above land here; the message is shown, the busy cursor is
            // cleared and the status line shows the message.
            Util.errorMessage(getWizard(),ex);
            ((PortSecurityWizard)getWizard()).setCursor(false);
            getWizard().setStatus(ex.getMessage());
        }
    }

    /**
     * Releases both report instances and resets their ids to -1; exceptions from the proxy are
     * swallowed, so callers such as refresh and dispose go on regardless.
     */
    public void clearServerSideObjects()
    {
        try
        {
            
            PortSecurityRif psProxy=ClientController.getInstance().assertPortSecurity();
            psProxy.cleanUp(reportIdAutoLearn);
            reportIdAutoLearn = -1;
            psProxy.cleanUp(reportIdPS);
            reportIdPS = -1;

        }catch (Exception ex){
        }

    }
	/**
	 * A button was clicked
	 *
	 * @param e Event info
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
            // Ticks of the wizard's status timer share this listener; they are sent to timerAction
            // while the wizard's isStopped flag is false.
            if(e.getSource()==((PortSecurityWizard)getWizard()).statusTimer&&!((PortSecurityWizard)getWizard()).isStopped)
            {
                timerAction();
                return;
            }

			// Commits any open cell edit before the table rows change.
			portsTable.getDefaultCellEditor().stopCellEditing();
		    switch (e.getActionCommand().charAt(0))
		    {
				case 'I':
		    		addElement();
		    		break;

		    	case 'D':
					removeSelectedRows();
					break;
            }
		}catch (Exception ex)
		{
            // Any exception, including one thrown by timerAction, stops and drops the timer, so
            // polling ends before the error is shown.
            if(((PortSecurityWizard)getWizard()).statusTimer!=null)
            {
                ((PortSecurityWizard)getWizard()).statusTimer.stop();
                ((PortSecurityWizard)getWizard()).statusTimer=null;
            }
			Util.errorMessage(getWizard(), ex);
		}
	}


    /**
    * If we are about to add an element that is the same as one in the table,
    * then return <true>.  Otherwise, return false
    */
    private boolean containsEntry(KRowEl el)
    {

        // Scans each row's KRowEl: WWN entries match on device WWN alone, and switch-WWN entries
        // on device WWN plus bound interface WWN.
        KTableModel model = (KTableModel)portsTable.getModel();
        for (int k=0; k < model.getRowCount(); ++k)
        {
            KRowEl elR = (KRowEl)model.getValueAt(k, PS_CONFIG_COLUMN_INDEX);

            // For alias entries, the name comparison with the current row is returned directly.
            if(el.loginDevType==DEV_ALIAS_TYPE_PS_ENTRY)
            {
                return (el.name!=null&&elR.name!=null&&el.name.equals(elR.name));

            }else
                if(el.loginDevType==WWN_TYPE_PS_ENTRY)
                {
                    if (el.loginDevWwn.equals(elR.loginDevWwn))
                        return true;

                }else
                    if(el.loginDevType==SWITCH_WWN_TYPE_PS_ENTRY)
                    {
                        if (el.loginDevWwn.equals(elR.loginDevWwn)&&el.bindPortWwn.equals(elR.bindPortWwn))
                            return true;

                    }
        }

        return false;
    }

	/**
	 * Shows the insert dialog and reads its selections after setVisible returns. From them it
	 * builds a KRowEl bound to an interface WWN (bind type 1) with index {1, vsanId, next free
	 * index}. It rejects duplicates, records the element in addedElements and appends a display
	 * row.
	 */
	private void addElement()
	{
        Object ctxt = ((PortSecurityWizard)getWizard()).getContext();
        Vsan vsanOb=(ctxt!=null && ctxt instanceof Vsan)?(Vsan)ctxt:null;
        SmInsertPortSecurityDlg insertPs = new SmInsertPortSecurityDlg(getWizard(),vsanOb);
        insertPs.setVisible(true);
        // Without a Vsan context no index can be built, so nothing is added.
        if(vsanOb==null){
            Util.errorMessage(getWizard(), "VSAN information not available");
            return;
        }
		if (insertPs.getSelectedInterface()==null||insertPs.getWWN()==null)
		    return;

        KRowEl el = new KRowEl();
		el.loginDevWwn = insertPs.getWWN();
		// Device type is 3 when a WWN login device was chosen in the dialog, otherwise 4.
		el.loginDevType = insertPs.isWWNLoginDevSelected()?WWN_TYPE_PS_ENTRY:SWITCH_WWN_TYPE_PS_ENTRY;
		el.bindPortType = 1;
		el.bindPortWwn = insertPs.getSelectedInterface();
		el.name = null;
		el.snmpIndex =new int[]{1,vsanOb.getId(),getNextAvailableIndex()};

		KTableModel model = (KTableModel)portsTable.getModel();
        if (containsEntry(el)) {
            Util.errorMessage(getWizard(), "The selected device/interface "+el.loginDevWwn+",  "+el.bindPortWwn+" is already configured.");
            return;
        }
        // contains relies on KRowEl.equals, so an identical pending insert is ignored without a
        // message.
        if(addedElements.contains(el))
            return;

        addedElements.add(el);

        // Seven slots as in updateData; slots 4 and 6 stay null and slot 5 holds the KRowEl.
        Object[] ob = new Object[HEADERS.length+3];
        ob[0] = MibEnum.getLabel(DEV_TYPE_ENUM, el.loginDevType);
		ob[WWN_COL] = el.loginDevWwn;
        switch(el.loginDevType)
        {
            case WWN_TYPE_PS_ENTRY:
            {
                EndPort ep=ClientController.getInstance().findFabricEndPortByWwn(el.loginDevWwn,true);
        		ob[NAME_COL] = (ep!=null)?ep.getName():null;
                break;
            }
            case SWITCH_WWN_TYPE_PS_ENTRY:
            {
                Switch swImpl=ClientController.getInstance().findFabricSwitchByWwn(el.loginDevWwn);
        		ob[NAME_COL] = (swImpl!=null)?swImpl.getName():null;
                break;
            }

            case DEV_ALIAS_TYPE_PS_ENTRY:
            {
                DeviceAlias da=ClientController.getInstance().getFabric().findDeviceAliasByWwn(el.loginDevWwn);
        		ob[NAME_COL] = (da!=null)?da.toString():null;
                break;
            }
        }

        Switch sww=null;

        // The switch WWN is derived from the interface WWN. If that switch is in the fabric, its
        // own mapping gives the ifIndex; otherwise IfIndexUtil computes it from the WWN bytes.
        byte[] swWwn = IfIndexUtil.ifWwn2SwWwn(el.bindPortWwn.getValue());
        sww=ClientController.getInstance().findFabricSwitchByWwn(new Wwn(swWwn));
        int ifIndex;

        if(sww!=null)
            ifIndex=sww.ifWwn2IfIndex(el.bindPortWwn.getValue(),IfIndexIf.FwwnInfo.Config);
        else // switch not in fabric yet ...
            ifIndex=IfIndexUtil.fmFwwn2IfIndex(el.bindPortWwn.getValue());


		// Text is the switch name (empty if unknown), then the interface name only when ifIndex is
		// non-zero and the switch WWN passes the dictionary check, then the interface WWN in hex
		// in parentheses.
		ob[BOUND_TO_COL] = (sww!=null?sww.toString():"")+" "+
                           (ifIndex!=0 && WwnDictionary.isMDSWwn(swWwn)?
                                (sww!=null?sww.ifIndexToName(ifIndex):IfIndexUtil.ifIndexToName(ifIndex)
                            ):"")
                           +" ("+SnmpString.toHexString(el.bindPortWwn.getValue())+")" ;
        ob[PS_CONFIG_COLUMN_INDEX] = el;
		model.getData().addElement(ob);
		model.fireTableDataChanged();
		portsTable.calcPreferredSize();

	}

	/**
	 * Remove the selected interfaces row from the list
	 */
	private void removeSelectedRows() throws SnmpException
	{
		int[] rows = portsTable.getSelectedRows();
		if (rows != null)
		{
		    KTableModel model = (KTableModel)portsTable.getModel();
		    Object[] removedObjects = new  Object[rows.length];
            for(int i=0;i<rows.length;i++)
                removedObjects[i]=model.getData().elementAt(rows[i]);

            for(int i=0;i<rows.length;i++)
            {
                
                Object[] rowObj=(Object[])removedObjects[i];
		        KRowEl el = (KRowEl)rowObj[PS_CONFIG_COLUMN_INDEX];

                if(addedElements.contains(el))
                    addedElements.remove(el);
                else
                    if(!removedElements.contains(el))// skip elements already marked for removal
                        removedElements.add(el);

		        // Object arrays compare by identity, so exactly this row array is removed.
		        model.getData().removeElement(removedObjects[i]);
            }
		    model.fireTableDataChanged();
            portsTable.calcPreferredSize();
		}
	}


    /**
     * Allocates report instances only while an id is -1, so repeated calls reuse existing ids;
     * type 11 is passed for the auto-learn report and 10 for the edit report.
     */
    private void constructServerSideObject() throws Exception
    {

        PortSecurityRif psProxy=ClientController.getInstance().assertPortSecurity();
        if(reportIdAutoLearn==-1)
            reportIdAutoLearn=psProxy.getNewInstance(11);// auto-learn action
        if(reportIdPS==-1)
            reportIdPS=psProxy.getNewInstance(10);// edit action
    }
    
    /**
     * Reads the active database for the context VSAN. Each entry is used as: [0] int[] device
     * type, [1] device id bytes, [2] int[] bind port type, [3] bind port bytes, [4] bound switch
     * WWN bytes, [5] int[] SNMP index. Any exception is rethrown as SnmpException carrying only
     * its message.
     */
    private Array updateData() throws SnmpException
    {
        Array data=new Array();
        try
        {

         SnmpUserOpt userOpt=ClientController.getInstance().getFabric().getSnmpUserOpt();
         PortSecurityRif psProxy=ClientController.getInstance().assertPortSecurity();
         constructServerSideObject();

         Object ctxt = ((PortSecurityWizard)getWizard()).getContext();
         int vsanId = (ctxt!=null && ctxt instanceof Vsan)?((int)((Vsan)ctxt).getId()):-1;
         Object[] actDB=psProxy.getActivePSDBPS(masterPeer.getAddress().getHostAddress(),userOpt,vsanId,reportIdPS);

         activeLocalDBDiffer=psProxy.isActivePSDBDiffsLocalDB(masterPeer.getAddress().getHostAddress(),userOpt,vsanId,reportIdPS);


         // A null result yields an empty table, and entries whose bind port bytes are null produce
         // no row.
         if(actDB!=null)
         for(int i=0;i<actDB.length;i++)
         {

             Object[] ob=new Object[HEADERS.length+3];
             Object[] activeDBEntry=(Object[])actDB[i];

             ob[0]=MibEnum.getLabel(DEV_TYPE_ENUM,((int[])activeDBEntry[0])[0]);

             Object[] info=getDeviceInfo((byte[])activeDBEntry[1],((int[])activeDBEntry[0])[0]);

             ob[WWN_COL]=info[0];
             ob[NAME_COL]=info[1];


             Wwn loginPointWwn = new Wwn((byte[])activeDBEntry[3]);
             String wwnStr="";
             byte[] bindToPort=(byte[])activeDBEntry[3];
             byte[] boundSwWWN=(byte[])activeDBEntry[4];

             Switch  sww=null;
                if(bindToPort!=null)
                {
                    int ifIndex=0;

                    // Eight bytes are an interface WWN; the switch WWN comes from slot 4 when it
                    // is eight bytes, otherwise it is derived from the interface WWN.
                    if(bindToPort.length==8)
                    {
                        byte[] swWwn = (boundSwWWN!=null&&boundSwWWN.length==8)?boundSwWWN:IfIndexUtil.ifWwn2SwWwn(bindToPort);
                        sww=ClientController.getInstance().findFabricSwitchByWwn(new Wwn(swWwn));

                        if(sww!=null)
                            ifIndex=sww.ifWwn2IfIndex(bindToPort,IfIndexIf.FwwnInfo.Config);
                        else // switch not in fabric yet ...
                            ifIndex=IfIndexUtil.fmFwwn2IfIndex(bindToPort);

                        wwnStr=SnmpString.toHexString(loginPointWwn.getValue());


                    }else if(bindToPort.length==4)
                    {
                        ifIndex = SnmpIntList.valueOf(bindToPort)[0];
                        sww=ClientController.getInstance().findFabricSwitchByIpAddress(masterPeer.getAddress());

                        if(sww!=null)
                            wwnStr=SnmpString.toHexString(sww.ifIndex2wwn(ifIndex,sww.getWwn().getValue()));
                            
                    }
                    
                    
                    String wwnStringStr=loginPointWwn.toString();

                    {
                        KRowEl ell = new KRowEl();
                        ell.bindPortType = ((int[])activeDBEntry[2])[0];
                        ell.bindPortWwn = loginPointWwn;
                        ell.loginDevType = ((int[])activeDBEntry[0])[0];
                        // Can be null for alias entries whose alias has no cached end port.
                        ell.loginDevWwn = (Wwn)ob[WWN_COL];
                        ell.snmpIndex = (int[])activeDBEntry[5];
                        ell.name = (String)ob[NAME_COL];
                        
                        // Bind port type 3 is shown as "any". Otherwise the text is the switch
                        // name, the interface name when ifIndex is non-zero, and the hex WWN in
                        // parentheses when one was found.
                        ob[BOUND_TO_COL]=(ell.bindPortType==3)?"any":
                                              (sww!=null?sww.toString():"")+
                                              " "+(
                                                (ifIndex!=0)?
                                                        (sww!=null?sww.ifIndexToName(ifIndex):IfIndexUtil.ifIndexToName(ifIndex)):
                                                        "")+(wwnStr.length()>0?(" ("+wwnStr+")"):"");

                        ob[PS_CONFIG_COLUMN_INDEX] = ell;
		                data.addElement(ob);

                    }
                }
             }

        }catch (Exception ex)
        {
            throw new SnmpException(ex.getMessage());
        }

        return data;
    }

    /**
     * Returns {device Wwn or null, name or null} for an entry's id bytes according to its type.
     * Wwn-based types need exactly eight bytes, and an alias id is the alias name in bytes.
     */
    private Object[] getDeviceInfo(byte[] id,int type)
    {
        Wwn devWwn=null;
        String devName=null;

        Switch swE;

        switch(type)
        {

            // Looks up the switch name, then falls through to the node case, which sets the same
            // Wwn again.
            case SWITCH_WWN_TYPE_PS_ENTRY:
                if(id!=null&& id.length==8)
                {
                    devWwn=new Wwn(id);
                    swE=ClientController.getInstance().getFabric().findSwitchByWwn(devWwn);
                    devName=(swE!=null)?swE.getName():null;
                }
                // falls through
            case NODE_WWN_TYPE_PS_ENTRY:
                if(id!=null&&id.length==8)
                    devWwn=new Wwn(id);
                
                break;
            case WWN_TYPE_PS_ENTRY:
                if(id!=null&& id.length==8)
                {
                    devWwn=new Wwn(id);
                    EndPort ep=ClientController.getInstance().findFabricEndPortByWwn(devWwn,true);
                    devName=(ep!=null)?ep.getName():null;

 
                }
                break;
            case DEV_ALIAS_TYPE_PS_ENTRY:
                if(id!=null&&id.length>0)
                {
                    // Decodes with the platform default charset; the device WWN comes from the
                    // alias's cached end port when there is one.
                    devName=new String(id);
                    DeviceAlias da=ClientController.getInstance().getFabric().findDeviceAliasByName(devName);
                    EndPort ep=(da!=null)?da.getEndPortFromCache():null;
                    devWwn=(ep!=null)?ep.getPortWwn():null;


                }
                break;

        }

        // When nothing resolved, for example an unknown type code, the raw id bytes become the
        // name.
        if(devWwn==null&&devName==null&&id!=null&&id.length>0)
            devName=new String(id);


        return new Object[]{devWwn,devName};
    }

    /**
	 * Enables the delete button while rows are selected.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
    // Intermediate selection events are skipped; Delete is enabled only with a selection and while
    // _applyInProgress is false.
    if (e.getValueIsAdjusting())
        return;


    buttons[1].setEnabled(portsTable.getSelectedRowCount() > 0 &&
                          !_applyInProgress);
    portsTable.setEnabled(!_applyInProgress);

	}




	private void setOperationFinished()
	{
            Array data=portsTableModel.getData();
            for(int i=0;i<data.size();i++)
            {
                Object[] ob=(Object[])data.elementAt(i);
            }

	}



    /**
     * Runs once per timer tick. It shows the auto-learn report's status, then checks the edit
     * report. On error it stops the timer and throws the first reported exception or a generic
     * "Failed", which actionPerformed shows. On success it stops the timer, shows "Finished" and
     * closes the wizard if visible. Otherwise polling continues.
     */
    public void timerAction() throws Exception
    {
        if(((PortSecurityWizard)getWizard()).statusTimer==null)
            return;
            PortSecurityRif psProxy=ClientController.getInstance().assertPortSecurity();

            getWizard().setStatus(psProxy.getStatus(11,reportIdAutoLearn));
            ((PortSecurityWizard)getWizard()).elapsedSecs+=3000;

            String masterSw=masterPeer.getAddress().getHostAddress();
            SnmpUserOpt userOpt=ClientController.getInstance().getFabric().getSnmpUserOpt();

            Object ctxt = ((PortSecurityWizard)getWizard()).getContext();
            int vsanId = (ctxt!=null && ctxt instanceof Vsan)?((int)((Vsan)ctxt).getId()):-1;
    
            if(psProxy.isError(10,reportIdPS))
            {
                ((PortSecurityWizard)getWizard()).statusTimer.stop();
                ((PortSecurityWizard)getWizard()).statusTimer=null;
                Exception[] ex=psProxy.getErrorException(10,reportIdPS);
                if(ex!=null&&ex.length>0)
                    throw ex[0];
                else
                    throw new Exception("Failed");
            }else if(psProxy.isLastActionSuccess(10,reportIdPS))
            {
                ((PortSecurityWizard)getWizard()).stopTimer();
                
                getWizard().setStatus("Finished");
                ((PortSecurityWizard)getWizard()).setCursor(false);

                if(getWizard().isVisible())
                    super.doCancel(); 
                
            }
    }

	/**
	 * Perform any cleanup.
	 */
	public void dispose()
	{
		// Stops any committer polling and releases the report ids before the parent is disposed.
		if (_cfsCommitter != null) _cfsCommitter.stopPolling();
        clearServerSideObjects();
		super.dispose();
	}

    /**
	* @return the next available index for a new element, taken from the first gap
    * in the indices of the table rows and the removed elements.
	*/
    private int getNextAvailableIndex()
    {
        // Gathers the last index component of every row and of each removed element, so indices
        // queued for removal are not reused before Finish.
        ArrayList indices=new ArrayList();
	    for (int i=0; i < portsTableModel.getRowCount(); ++i)
        {
            KRowEl ob = (KRowEl)portsTableModel.getValueAt(i, PS_CONFIG_COLUMN_INDEX);
            if(ob!=null)
                indices.add(new Integer(ob.snmpIndex[ob.snmpIndex.length-1]));
        }

        for(int s=0;s<removedElements.size();s++)
        {
            KRowEl ob = (KRowEl)removedElements.get(s);
            if(ob!=null&&ob.snmpIndex!=null&&ob.snmpIndex.length>0)
                indices.add(new Integer(ob.snmpIndex[ob.snmpIndex.length-1]));
        }
	    // Sorts the raw list of Integer in natural ascending order.
	    Collections.sort(indices);

        // Walks upward from 0 and stops at the first gap of more than one. {1,2,4}: after 2, 4-2=2
        // stops and returns 3. {2,3}: 2-0=2 returns 1. {} returns 1. Duplicates such as {1,1,2}
        // give 3.
        int nextIndex=0;
        for(int i=0;i<indices.size();i++)
        {
            int val = ((Integer)indices.get(i)).intValue();
            if(val-nextIndex>1)
                break;
            nextIndex=val;
        }

        return nextIndex+1;
    }


/**
 * Row element used for duplicate checks and pending edit lists. equals compares login type, bind
 * type and bind WWN plus either device WWN or, for aliases, the name; ordering is by device WWN
 * only.
 */
class KRowEl implements Comparator, Comparable
{
    int loginDevType;
    Wwn loginDevWwn;
    int bindPortType;
    Wwn bindPortWwn;
    String name;
    int[] snmpIndex;


    public int compare(Object o1, Object o2)
    {
        // Same reference short-circuits before the casts; a non-KRowEl argument raises
        // ClassCastException.
        if(o1==o2)
            return 0;

        KRowEl z1 = (KRowEl)o1;
        KRowEl z2 = (KRowEl)o2;
        return z1.loginDevWwn.compareTo(z2.loginDevWwn);

    }
    
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if(this==obj)
            return true;
            
        KRowEl ele = (KRowEl) obj;

        // Alias entries match only when both names are non-null and equal, whatever their device
        // WWNs.
        if(loginDevType==DEV_ALIAS_TYPE_PS_ENTRY)
        {
            return (name!=null&&ele.name!=null&&name.equals(ele.name))&&
             (loginDevType==ele.loginDevType)&& (bindPortType==ele.bindPortType)&& (bindPortWwn.equals(ele.bindPortWwn));
        
        }else
        {
            return (loginDevWwn.equals(ele.loginDevWwn))&& (loginDevType==ele.loginDevType)&& (bindPortType==ele.bindPortType)&& (bindPortWwn.equals(ele.bindPortWwn));
        }

     }
     /**
      * Natural ordering delegates to compare, so it too orders by device WWN.
      */
     public int compareTo(Object o)
     {return this.compare(this,o);}
}
}
