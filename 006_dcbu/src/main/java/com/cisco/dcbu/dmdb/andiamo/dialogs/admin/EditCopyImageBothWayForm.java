/*
 * Builds an SNMP dialog that copies a file between a server and the switch, or between two switch
 * files. `build` fills in defaults, and protocol selections drive `itemStateChanged`, which
 * changes which fields, labels and direction buttons are usable. On Apply, `set` creates a
 * copy-table row under a random index, fills it from the enabled fields and starts it. A 3-second
 * Swing timer then calls `pollSwitch` through `doIt` until the status leaves the running state,
 * and the row is then removed. For the flashToFlash protocol, `doIt` hands source and destination
 * to the `FlashFileDialog` instead and never touches the table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.mds.flash.FlashFileDialog;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.NetUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class EditCopyImageBothWayForm extends EditForm implements ItemListener {
    /**
     * Positions of the form's rows, used as indexes into `_values`, `_mibNodes` and
     * `getComponentAt`; the numbering must match the order of the `vars` passed to the
     * constructor.
     */
    static final int DIRECTION=0;
    static final int SEPARATOR=1;
    static final int PROTOCOL=2;
    static final int SERVER=3;
    static final int USER=4;
    static final int PASS=5;
    public static final int SRC=6;
    static final int DEST=7;
    
    /**
     * Copy-status values compared against the polled status, except FLASHTOFLASH, which is
     * compared with the selected protocol position.
     */
    public static final int RUNNING=1;
    public static final int SUCCESSFUL=2;
    public static final int FLASHTOFLASH=4;
    static final String SRVER_LABEL ="Server File:";
    static final String SWITCH_LABEL="Switch File:";
    static final String SWITCH_SRC_LABEL="Switch Source File:";
    static final String SWITCH_DEST_LABEL="Switch Destination File:";
    
    /**
     * Used for flash-to-flash copies; while it is null, Apply always goes through the SNMP path.
     */
    protected FlashFileDialog _fileDialog;
    /**
     * GET request for the copy status of the current row; `set` rebuilds it for each new index
     * before the timer starts.
     */
    SnmpPDU _ccStatusPDU;
    String   _sourceFile=null;
    String _destDevice = null;
    /**
     * One-element row index shared by `set` and `pollSwitch`; the same value is used to create,
     * poll and remove the row.
     */
    int[] _index;
    protected javax.swing.Timer _statusTimer;
    /**
     * Seconds shown to the user, counted as 3 per timer tick rather than measured.
     */
    int _elapsedPollTime;
    JLabel _sourceFileLabel;
    JLabel _destFileLabel;
    /**
     * Evaluated once at construction; it picks which password OID `set` uses.
     */
    boolean _is6dot2_1 = Discover.isSysVersionGreaterThanEqual("6.2(0)");
    
    static final int[] ciscoFlashCopyRemotePasswordOid_pre_6_2_1 = {1,3,6,1,4,1,9,9,10,1,2,1,1,12};
    
    public EditCopyImageBothWayForm(String[] vars) {
        super(vars);
    }
    
    /**
     * The protocol is set to the first entry before this form is registered as listener, so that
     * initial choice does not pass through `itemStateChanged`. Any exception while detecting the
     * local address toward the discovered peer leaves the server field empty.
     */
    protected void build() {
        super.build();
        
        RadioButtonPanel rbp = (RadioButtonPanel)getComponentAt(PROTOCOL);
        rbp.setSelected(0);
        rbp.addChangeListener(this);
        rbp.setFont(ChangedCellRenderer.getNormalFont());
        
        try {
            //detect local address anyway
            Discover.getInstance();
            String localAddr = NetUtil.detectSourceAddress(Discover.getPeer().getAddress()).getHostAddress();
            setComponentText(SERVER, localAddr);
        } catch (Exception ex) {
            setComponentText(SERVER,"");
        }
        
        // Only Apply is offered, and it starts enabled.
        getButton('R').setVisible(false); 
        getButton('A').setEnabled(true);
                
        //disable stuff until appropriate
        //protocol is set
        setEnabled(USER,false);
        // User and password stay disabled until a server protocol (positions 1 to 3) is chosen.
        setEnabled(PASS,false);
               
        //reset direction
        ((RadioButtonPanel)getComponentAt(0)).setSelected(0);
        
    }
    
    /**
     * Must be called before Apply for the flashToFlash choice to copy through the dialog.
     */
    public void setFlashFile(FlashFileDialog dlg) {
        _fileDialog = dlg;
    }
    
    public FlashFileDialog getFlashFile() {
        return _fileDialog;
    }
    
    class SourceAdrListener extends FocusAdapter {
        public void focusLost(FocusEvent e) {
            getComponentText(SRC);
        }
    } 
    
    /**
     * Uses whichever comes last of '/' or, failing that, '\\'. For example, "C:\\img\\a.bin" gives
     * "bootflash:/a.bin", while a bare name with no separator leaves DEST unchanged.
     */
    void setDefaultDest(String addr) {
        int splash = addr.lastIndexOf('/');
        if (splash == -1) 
            splash=addr.lastIndexOf('\\');
        
        if (splash == -1) return; //oh well - no auto set

        String fileName = addr.substring(splash+1,addr.length());
        setComponentText(DEST,"bootflash:/" + fileName);
    }
    
    /**
     * Deselect events are ignored, so each change is handled once, for the newly selected
     * protocol.
     */
    public void itemStateChanged(ItemEvent e) {        

        //only care about selected
        if (e.getStateChange() != ItemEvent.SELECTED) return;
        
        // Positions 1 to 3 count as server protocols and enable user and password; position 0 and
        // FLASHTOFLASH disable them.
        int proto = ((RadioButtonPanel)getComponentAt(PROTOCOL)).getSelected();
        boolean serverProto = proto > 0 && proto < 4;
        
        setEnabled(SERVER,true);
        setEnabled(USER, serverProto);
        setEnabled(PASS, serverProto);
      
        if (proto == FLASHTOFLASH) {
            //disable server
            setEnabled(SERVER,false);
            
            //set source and disable its field
            if (_sourceFile != null)
              setComponentText(SRC,_sourceFile);
            // Disables the components inside the source field's panel (the browse button and
            // hint), so the preset source cannot be browsed away.
            FieldPanel srcField = (FieldPanel)getComponentAt(SRC);
            JPanel panel = (JPanel)srcField.getComponent();
            Component[] comps = panel.getComponents();
            for (int i=0; i < comps.length; i++) {
                comps[i].setEnabled(false);
            }
            //relabel src/dest
            _sourceFileLabel.setText(SWITCH_SRC_LABEL);
            _destFileLabel.setText(SWITCH_DEST_LABEL);
            //disable direction
            RadioButtonPanel rbdirection = (RadioButtonPanel)getComponentAt(DIRECTION);
            rbdirection.getComponent(0).setEnabled(false);
            rbdirection.getComponent(1).setEnabled(false);
            
        } else {
            // Any other protocol clears the source, even one set from `_sourceFile`, and restores
            // the server labels and both direction buttons.
            setComponentText(SRC,"");
            FieldPanel srcField = (FieldPanel)getComponentAt(SRC);
            JPanel panel = (JPanel)srcField.getComponent();
            Component[] comps = panel.getComponents();
            for (int i=0; i < comps.length; i++) {
                comps[i].setEnabled(true);
            }
            _sourceFileLabel.setText(SRVER_LABEL);
            _destFileLabel.setText(SWITCH_LABEL);
            
            //enable direction
            RadioButtonPanel rbdirection = (RadioButtonPanel)getComponentAt(DIRECTION);
            rbdirection.getComponent(0).setEnabled(true);
            rbdirection.getComponent(1).setEnabled(true);
            
        }    
    }
    
    /**
     * Overrides the bootflash default that `buildComponent` puts in DEST.
     */
    public void setDestinationDevice(String device) {
        _destDevice = device;
        setComponentText(DEST,_destDevice);
    }
    
    /**
     * Keeps the source and destination labels, because `itemStateChanged` relabels them later;
     * that relies on this running during build, before any protocol event.
     */
    protected JLabel createFormLabel(String mibVar, int i) {
        
        if (mibVar.equals("ciscoFlashCopySourceName")) {
            _sourceFileLabel = super.createFormLabel(mibVar,i);
            return _sourceFileLabel;
        } else {
            if (mibVar.equals("ciscoFlashCopyDestinationName")) {
                _destFileLabel = super.createFormLabel(mibVar,i);
                return _destFileLabel;
            }
        }
        
        if (i == DIRECTION) {
            return new JLabel("Direction:",SwingConstants.RIGHT);
        }
        
        return super.createFormLabel(mibVar,i);   
    }        
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int i) {
        
        // Offers only enum entries 0 and 2, relabelled as the two directions, so the panel's
        // selected index is 0 or 1 and `getComponentValue` maps it back.
        if (i == DIRECTION) {
            MibEnum[] enums = mibNode.getEnums();
            Object[] finalArr = new Object[2];
            enums[0].setLabel("Server -> Switch");
            enums[2].setLabel("Switch -> Server");
            finalArr[0] = enums[0];
            finalArr[1] = enums[2];
            
            // The grid shrinks to the entry count when there are fewer than twice as many entries.
            // For example, 2 entries with a grid of 3 gives 2 < 6, so the grid becomes 2.
            int grid = getEnumGrid(i);
            if (finalArr.length < grid*2)  {
                grid = finalArr.length;
            }
            return new RadioButtonPanel(finalArr,grid);
        }
        
        // The browse button reports to this form, and `doIt`'s '.' branch fills SRC from a file
        // chooser.
        if (i == SRC) {
            JButton browse = new JButton("...");
            browse.addActionListener(this);
            browse.setMargin(DialogUtil.getInsets());
            JPanel pp = new JPanel();
            pp.add(browse);
            pp.add(new JLabel("(Path may need to be relative to xFTP root)"));
            
            FieldPanel fp = new FieldPanel(20,pp);
            fp.getField().addFocusListener(new SourceAdrListener());
            return fp;
        }
        
        //dest should be different too
        if (i==DEST) {
            // An empty or unset destination device falls back to "bootflash:/".
            JLabel eg = new JLabel("[device:][//partition][path]");
            FieldPanel fp = new FieldPanel(20,eg);
            fp.setText( (_destDevice==null || _destDevice.length()==0) ? "bootflash:/" : _destDevice);
            return fp;
        }
        
        if (i == PASS) {
            return new JPasswordField();
        }
        
        // Adds "flashToFlash" after the MIB enums as an extra choice that has no MIB value of its
        // own.
        if (i==this.PROTOCOL) {
            MibEnum[] enums = mibNode.getEnums();
            Object[] finalArr = new Object[enums.length+1];
            System.arraycopy(enums,0,finalArr,0,enums.length);
            finalArr[finalArr.length-1] = "flashToFlash";
            
            int grid = getEnumGrid(i);
            if (finalArr.length < grid*2)
                grid = finalArr.length;
            
            return new RadioButtonPanel(finalArr,grid);
        }
        
        return super.buildComponent(mibVar,mibNode,i);
    }        
    
    /**
     * No-op: the form never reads current values from the device.
     */
    protected void get() {
        //nothing
    }
    
    /**
     * No-op: no per-field change listeners are attached.
     */
    protected void addChangeListener(int i) {
        //none
    }
    
    protected void set() throws Exception {
        
        _index = new int[1];
        // Math.random() is below 1, so the index runs from 1 to 214748364, and a new one is drawn
        // for each Apply.
        _index[0] = (int)(Math.random() * 2.14748364E08) + 1;
        
        _ccStatusPDU = null;
        
        //send set request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());   
        
        // The first request sets the entry status to 5 together with the field values; a second
        // request then sets it to 1. The two steps are kept separate, so the values are in place
        // before the status changes.
        pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyEntryStatus").getOid(),_index),new SnmpInt(5));
        
        // Reads the direction panel's selected index.
        int selected = ((RadioButtonPanel)_values[0]).getSelected();
        
	for (int i=0; i < _mibNodes.length; i++) {
            if (_mibNodes[i] == null) continue;
            if (_mibNodes[i].isEditable() && getComponentAt(i).isEnabled()) {
                
                // When Switch -> Server is selected, the source and destination columns swap
                // contents. The switch file typed in DEST is sent as the source name, and the
                // server file from SRC as the destination.
                if (selected == 1 && i==SRC) {
                    pdu.addVar(new SnmpOID(_mibNodes[i].getOid(),_index), getComponentValue(DEST));
                } else if (selected == 1 && i==DEST){
                    pdu.addVar(new SnmpOID(_mibNodes[i].getOid(),_index), getComponentValue(SRC));
                } else if (i == PASS) {
                    // Switches older than 6.2(0) take the password under a fixed OID. The bind
                    // mask records the password's position, which is the last var added so far.
                    pdu.addVar(new SnmpOID(_is6dot2_1 ? _mibNodes[i].getOid() : ciscoFlashCopyRemotePasswordOid_pre_6_2_1,_index), getComponentValue(i));
                    pdu.setVarBindMask(new int[]{pdu.getVariables().size()-1});
                } else {
                    pdu.addVar(new SnmpOID(_mibNodes[i].getOid(),_index), getComponentValue(i));
                }
            }
        }

        pdu.setIgnoreSetCount(true);
        sendPdu(pdu);
        
        //set entry create / go
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());        
        // Nothing beyond this status change is sent, so every field value has to travel in the
        // first request.
        pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyEntryStatus").getOid(),_index),new SnmpInt(1));

        pdu.setIgnoreSetCount(true);
        sendPdu(pdu);
        
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        //send status pdu next
        _ccStatusPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());   
        // Polling starts from 0 seconds, and Apply stays disabled until `stopPolling` turns it
        // back on.
        _ccStatusPDU.addNull(new SnmpOID(MibNode.get("ciscoFlashCopyStatus").getOid(),_index));
        _elapsedPollTime = 0;
        _statusTimer = new javax.swing.Timer(3000,this);
        _statusTimer.start();
        enableButton('A',false);
    }
    
    /**
     * Returns early when there is no parent window. A NULL status or any status other than RUNNING
     * ends polling; the row is then removed by setting status 6, and only SUCCESSFUL avoids an
     * exception.
     */
    void pollSwitch() throws Exception {
        if (_parent == null) return;
        
        SnmpPDU resp = getPeer().send(_ccStatusPDU);
        
        if (resp.getVar(0).getType() == SnmpVar.NULL)
            throw new Exception("Copy Config failed: unknown"); //will stop polling in stopPolling()
        
        int state = ((SnmpInt)resp.getVar(0)).getValue();
        
        // While the copy runs, the elapsed count is shown; after four ticks it reads "12 secs".
        if (state == RUNNING) {
            setStatus(_elapsedPollTime + " secs");
            return;
        }
        
        //no more
        stopPolling();
        
        //remove old 
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());   
        pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyEntryStatus").getOid(),_index), new SnmpInt(6));
        pdu.setIgnoreSetCount(true);
        getPeer().set(pdu);
        
        if (state==SUCCESSFUL) {
          //copy done!  
          setStatus("File transfer successful [" + _elapsedPollTime + " secs]");
        }else {
          setStatus(" ");
          // The failure text comes from the label of the status enum, looked up by the returned
          // value.
          throw new Exception("Failed: " + MibEnum.getLabel(MibNode.get("ciscoFlashCopyStatus").getEnums(),state));
        }
        
        
    }
    
    /**
     * Restores the cursor and Apply that `set` changed.
     */
    void stopPolling() {
        //stop
        _statusTimer.stop();
        //clock
        _parent.setCursor(Cursor.getDefaultCursor());
        //re-enable apply
        enableButton('A',true);
    }
    
    /**
     * Timer ticks come through here. Any polling exception stops the timer before it is rethrown,
     * so a failed poll does not keep firing every 3 seconds.
     */
    protected void doIt(char ch, ActionEvent e) throws Exception {
        if (e.getSource() == _statusTimer) {
            
            try {
                _elapsedPollTime += 3;
                pollSwitch();
            } catch (Exception ex) {
                stopPolling();
                throw ex;
            }
            
            return;
        }   
        
        // '.' comes from the browse button; a cancelled chooser (null) leaves SRC as it is.
        if (ch == '.') {
            String fName = Util.getFileName(DeviceManager.getInstance(), "*.*", 0, true);
            if (fName != null) setComponentText(SRC,fName);
        } else if (ch == 'A') {
            //first check to see if its flashtoflash
            //if it is send off source and dest to flash file dialog
            //return directly thereafter
            if (_fileDialog != null) {
                // Only a flashToFlash selection with a dialog set bypasses the superclass; every
                // other Apply goes to `super.doIt`.
                int proto = ((RadioButtonPanel)getComponentAt(PROTOCOL)).getSelected();
                if (proto == FLASHTOFLASH){
                    //copy now
                    //Collect src
                    String source = getComponentText(SRC);
                    //dest
                    String dest = getComponentText(DEST);
                    //copy
                    ArrayList result = _fileDialog.copy(source,dest);
                    // The result holds a Boolean at 0 and a message at 1. A false first element is
                    // shown as "Success"; otherwise the message, or "File copy failed." when it is
                    // blank, appears in an error dialog.
                    String resultString = result.get(1).toString();
                    if (resultString != null && resultString.trim().length() == 0) {
                        resultString = "File copy failed.";
                    }
                    if (!((Boolean)result.get(0)).booleanValue())
                    {
                        //success - display status
                        setStatus("Success");
                    } else {
                        //fail
                        setStatus("");
                        //pop error dialog
                        Util.errorMessage(_parent, resultString);
                    }
                    return;
                }
            }
            super.doIt(ch,e);
        } else {
        	super.doIt(ch,e);
        }
    }    
    
    /**
     * Supplies SNMP values where the form's widgets differ from the MIB.
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        //handle the direction case first
	try {
            // Direction index 0 sends 1 and index 1 sends 3.
            if (index == DIRECTION) {
              int selected = ((RadioButtonPanel)_values[index]).getSelected();
              if (selected == 0)
                return new SnmpInt(RUNNING);
              else
                return new SnmpInt(3); //upload
            }
            // An empty source raises an error before any request goes out; it passes through the
            // catch below unchanged.
            if (index == SRC && ((FieldPanel)_values[index]).getText().equals(""))
              throw new Exception("Please provide Source Name.");

            return super.getComponentValue(index);
        } catch (Exception ex) {
            // When the default conversion fails for the server field, the text is resolved as a
            // host name into an IP address. If that also fails, the original exception is
            // rethrown.
            if (index==SERVER) {
                String server = ((JTextField)_values[index]).getText();
                try {
                    InetAddress addr = InetAddress.getByName(server);
                    return new SnmpIpAddress(addr.getHostAddress());
                } catch (Exception ex2) {
                    //default
                    throw ex;
                }
            } else {
                // flashToFlash has no MIB value, so the protocol field sends RUNNING (1) in its
                // place.
                if (index==PROTOCOL) {
                    int selected = ((RadioButtonPanel)_values[index]).getSelected();
                    if (selected == FLASHTOFLASH) {
                        //return running
                        return new SnmpInt(RUNNING);
                    } else {
                        throw ex;
                    }
                } else {
                    throw ex;
                }
            }
        }
    }
    
    /**
     * Stored value that `itemStateChanged` copies into SRC when flashToFlash is chosen; it has no
     * effect on other protocols.
     */
    public void setSource(String text) {
        _sourceFile = text;
    }
}
