/*
 * Copies a file to the switch's flash over SNMP, or between flash locations through a
 * FlashFileDialog when the extra "flashToFlash" protocol choice is selected. build() sets up the
 * protocol radio buttons and the default server address. set() creates a copy row under a random
 * index, writes the enabled field values and the copy command, then activates the row. A 3-second
 * Swing Timer, whose listener is this form, sends each tick to doIt, which calls pollSwitch until
 * the status leaves RUNNING; the row is then destroyed. _index, _ccStatusPDU, _statusTimer and
 * _elapsedPollTime are shared across these steps.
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
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.Timer;

public class EditCopyImageForm extends EditForm implements ItemListener
{
    /**
     * Component positions used with getComponentAt and setComponentText; buildComponent and
     * getComponentValue also test PROTOCOL and SERVER by their literal values 0 and 1.
     */
    static final int  PROTOCOL = 0;
    static final int  SERVER = 1;
    static final int  USER = 2;
    static final int  PASS = 3;
    public static final int  SRC = 4;
    static final int  DEST = 5;

    /**
     * RUNNING and SUCCESSFUL are compared with the ciscoFlashCopyStatus value; FLASHTOFLASH is the
     * protocol selection that bypasses SNMP.
     */
    public static final int  RUNNING = 1;
    public static final int  SUCCESSFUL = 2;
  public static final int FLASHTOFLASH = 4;

  static final String SRVERLABEL =  "Server Source File:";
    static final String SWITCHLABEL =  "Switch Source File:";

    protected FlashFileDialog _fileDialog;
    SnmpPDU _ccStatusPDU;

    /**
     * Set through setSource and copied into the source field whenever the flash-to-flash choice is
     * selected.
     */
    String _sourceFile=null;
    String _destDevice=null;
    /**
     * Single-element row index, shared by the create, activate, status and destroy requests of one
     * copy.
     */
    int[] _index;

    protected Timer _statusTimer;
    /**
     * Advanced by 3 on each timer tick in doIt, so it counts seconds.
     */
    int _elapsedPollTime;
    
    /**
     * Captured in createFormLabel so that itemStateChanged can swap its text between the server
     * and switch labels.
     */
    JLabel _sourceFileLabel;
  
    public EditCopyImageForm(String[] vars)
    {
      super(vars);
   }
    
    @Override
    protected void build()
    {
      super.build();

      RadioButtonPanel rbp = (RadioButtonPanel)getComponentAt(PROTOCOL);
      rbp.setSelected(0);
      rbp.addChangeListener(this);
      rbp.setFont(ChangedCellRenderer.getNormalFont());

      try {
          Discover.getInstance();
          String localAddr = NetUtil.detectSourceAddress(Discover.getPeer().getAddress()).getHostAddress();
          setComponentText(SERVER, localAddr);
      }
      catch (Exception ex) {
          setComponentText(SERVER, "");
      }
      getButton('R').setVisible(false);
      getButton('A').setEnabled(true);
      setEnabled(USER, false);
      setEnabled(PASS, false);

    }
    
    public void setFlashFile(FlashFileDialog dialog)
    {
      _fileDialog = dialog;
    }

    public FlashFileDialog getFlashFile()
    {
      return _fileDialog;
    }
    
    /**
     * When the source field loses focus, fills in a default destination derived from the typed
     * path.
     */
    class SourceAdrListener extends FocusAdapter
    {
      @Override
    public void focusLost(FocusEvent e) 
      {
        String addr = getComponentText(SRC);
        setDefaultDest(addr);
      }
    }
    
    /**
     * Takes the text after the last '/' or, failing that, the last '\'. For example,
     * "/tftp/img.bin" gives "bootflash:/img.bin", and "C:\img\a.bin" gives "bootflash:/a.bin". A
     * name with no separator leaves the destination unchanged.
     */
    void setDefaultDest(String addr)
    {
        int splash = addr.lastIndexOf('/');
        if (splash == -1)
            splash = addr.lastIndexOf('\\');

        if (splash != -1) {
        	String fileName = addr.substring(splash + 1, addr.length());
        	setComponentText(EditCopyImageForm.DEST, "bootflash:/" + fileName);
        }
    }
    
    
    public void itemStateChanged(ItemEvent e)
    {
      if (e.getStateChange() != ItemEvent.SELECTED)
          return;  // Ignore "deselect" phase.
          
      int proto = ((RadioButtonPanel) getComponentAt(PROTOCOL)).getSelected();
      // Selections 1 to 3 allow user and password; 0 and FLASHTOFLASH disable them.
      boolean canEdit = proto > 0 && proto < 4;
      setEnabled(SERVER, true);
      setEnabled(USER, canEdit);
      setEnabled(PASS, canEdit);
      
      // Flash-to-flash disables the server and source fields, so the source can only come from
      // _sourceFile. Any other choice clears the source and makes it editable again.
      if(proto == FLASHTOFLASH) {
        setEnabled(SERVER, false);
        if (_sourceFile != null)
          setComponentText(SRC, _sourceFile);
        FieldPanel srcField = (FieldPanel) getComponentAt(SRC);
        srcField.getComponent().setEnabled(false);
        
        _sourceFileLabel.setText(SWITCHLABEL);
       
      }
      else {
        setComponentText(SRC, "");
        FieldPanel srcField = (FieldPanel) getComponentAt(SRC);
        srcField.getComponent().setEnabled(true);
        _sourceFileLabel.setText(SRVERLABEL);
      }
      
    }
    
    /**
     * Before build, this only sets the value that buildComponent uses to prefill the destination;
     * afterwards it also writes the field.
     */
    public void setDestinationDevice(String device)
    {
      _destDevice = device;
      setComponentText(EditCopyImageForm.DEST, _destDevice);
    }
    
    @Override
    protected JLabel createFormLabel(String mibVar, int index)
    {
        if (mibVar.equals("ciscoFlashCopySourceName")) {
          _sourceFileLabel = super.createFormLabel(mibVar, index);
            return _sourceFileLabel;
        }
        else
            return super.createFormLabel(mibVar, index);
    }

    
    @Override
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == SRC) {  // Source
            JButton browse = new JButton("...");
            browse.addActionListener(this);
            browse .setMargin(DialogUtil.getInsets());
            FieldPanel fp = new FieldPanel(20, browse);
            fp.getField().addFocusListener(new SourceAdrListener());
            return fp;
        }
        else if (index == DEST) {  // Destination
            JLabel eg = new JLabel("[device:][//partition][path]");
            FieldPanel fp = new FieldPanel(20, eg);
           
            fp.setText((_destDevice != null && _destDevice.length() != 0) ? _destDevice : "bootflash:/");
            return fp;
        }
        else if (index == PASS) {
            return new JPasswordField();
        }
        else if(index ==0) {
          MibEnum[] enums = mibNode.getEnums();
          Object[] finalArr = new Object[enums.length + 1];
          System.arraycopy(enums, 0, finalArr, 0, enums.length);
          finalArr[finalArr.length - 1] = "flashToFlash";
          
          int grid = getEnumGrid(index);
          // Caps the grid at the entry count when there are fewer than two grids' worth. For
          // example, grid 3 with 5 entries gives 5 < 6, so the grid becomes 5, while 6 entries
          // keep 3.
          if (finalArr.length < (grid * 2))
              grid = finalArr.length;
          return new RadioButtonPanel(finalArr, grid);
        }
        else
            return super.buildComponent(mibVar, mibNode, index);
    }

    
    @Override
    protected void get()
    {
    }
    
    @Override
    protected void addChangeListener(int index)
    {
    }

    @Override
    protected void set() throws Exception
    {
        _index = new int[1];
        // Picks a random row index from 1 to 214748364, so each copy uses a fresh row.
        _index[0] = (int) (Math.random() * 2.14748364E08) + 1;
        _ccStatusPDU = null;
    
        // Create row...

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,  // SetRequest
                                  new VarBindList());

        // The row is first created with createAndWait (5), so values can be set before it runs.
        pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyEntryStatus").getOid(), 
                               _index), 
                   new SnmpInt(5));  // createAndWait

        // Set values...
        
        for (int i = 0; i < _mibNodes.length; i++) {
            // Skips fields that are disabled, for example user and password under protocol 0, or
            // the server under flash-to-flash.
            if (_mibNodes[i] == null || !_mibNodes[i].isEditable() || !getComponentAt(i).isEnabled())
                continue;

            pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), _index), getComponentValue(i));
        }
        
        // Copy command...
        
        pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyCommand").getOid(), _index), new SnmpInt(1));
        
        pdu.setIgnoreSetCount(true);
        // Marks the position four from the end. For example, with 6 variables the mask is {2}.
        pdu.setVarBindMask(new int[] { pdu.getVariables().size() - 4 });
    
        sendPdu(pdu);
    
        // Execute...
        
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        
        // Activation (1) goes in its own request, after the row's values and command have been
        // sent.
        pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyEntryStatus").getOid(), _index), 
                   new SnmpInt(1));  // active
        
        pdu.setIgnoreSetCount(true);
        sendPdu(pdu);

        // Periodically poll copy status...

        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Built once and reused on every poll.
        _ccStatusPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());  // GetRequest
        _ccStatusPDU.addNull(new SnmpOID(MibNode.get("ciscoFlashCopyStatus").getOid(), _index));

        _elapsedPollTime = 0;
        // The timer's listener is this form, so ticks arrive in doIt with _statusTimer as their
        // source. 'A' stays disabled until stopPolling.
        _statusTimer = new Timer(3000, this);
        _statusTimer.start();
        enableButton('A', false);
    }
    
    
    void pollSwitch() throws Exception
    {
        if (_parent == null) {  // Dialog closed.
            return;
        }

        // Poll status...
        SnmpPDU resp = getPeer().send(_ccStatusPDU);   
        if (resp.getVar(0).getType() == SnmpVar.NULL) {  // Copy failed.
            throw new Exception("Copy Config failed: unknown");
        }
        
        int state = ((SnmpInt) resp.getVar(0)).getValue();
        if (state == RUNNING) {
            setStatus(_elapsedPollTime + " secs");
            return;
        }

        // Copy complete...

        stopPolling();

        // Delete row...

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpOID(MibNode.get("ciscoFlashCopyEntryStatus").getOid(), _index), 
                   new SnmpInt(6));  // destroy
        pdu.setIgnoreSetCount(true);

        getPeer().set(pdu);
    
        if (state == SUCCESSFUL) {  // Success!
            setStatus("File transfer successful [" + _elapsedPollTime + " secs]");
            return;
        }
        
        setStatus(" ");
        throw new Exception("Failed: " + MibEnum.getLabel(MibNode.get("ciscoFlashCopyStatus").getEnums(), state));
    }
    
    
    /**
     * Called both when the copy completes and when any poll throws, restoring the cursor and the
     * 'A' button.
     */
    void stopPolling()
    {
        _statusTimer.stop();

        _parent.setCursor(Cursor.getDefaultCursor());
        enableButton('A', true);
    }
  
    
    @Override
    protected void doIt(char ch, ActionEvent e) throws Exception
    {
        if (e.getSource() == _statusTimer) {
            try {
                // The 3 matches the timer's 3000 ms delay. Any exception stops polling before it
                // is rethrown, so a failed poll does not keep firing.
                _elapsedPollTime += 3;
                pollSwitch();
            }
            catch (Exception ex) {
                stopPolling();
                throw ex;
            }
        }
        else if (ch == '.') { 
            // A chosen local file becomes the source and also sets the default destination.
            String fName = Util.getFileName(DeviceManager.getInstance(), "*.*", 0, true);
            if (fName != null) {
                setComponentText(SRC, fName);
                setDefaultDest(fName);
            }
        }
        else if(ch == 'A') {
          // The flash-to-flash choice copies directly through _fileDialog. Element 0 of the result
          // is a Boolean error flag and element 1 is the message. Without a dialog, or with
          // another protocol, the event goes to super.doIt.
          if (_fileDialog != null) {
            
            int proto = ((RadioButtonPanel) getComponentAt(PROTOCOL)).getSelected();
            if(proto == FLASHTOFLASH) {
              
              String source = getComponentText(SRC);
            String dest =  getComponentText(DEST);

              ArrayList result = _fileDialog.copy(source, dest);
            
              String resultString =  result.get(1).toString();
              boolean isError =   (Boolean) result.get(0);
              if(isError == false)
                setStatus("Success");
              else {
                setStatus("");
                Util.errorMessage(_parent,resultString); 
              }   
              return;       
            }
          }
          super.doIt(ch, e);
        }
        else
            super.doIt(ch, e);
    }
    
    
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        try {
            if (index == EditCopyImageForm.SRC && ((FieldPanel) _values[index]).getText().equals("")) // Source Name
                throw new Exception("Please provide Source Name.");

            return super.getComponentValue(index);
        }
        catch (Exception ex) {
            if (index == 1) {  // Resolve name
                String server = ((JTextField) _values[index]).getText();
                try {
                    InetAddress addr = InetAddress.getByName(server);
                    return new SnmpIpAddress(addr.getHostAddress());
                }
                catch (Exception nex) {
                    throw ex;
                }
            }
            else if(index == 0) {
              int selected = ((RadioButtonPanel) _values[index]).getSelected();
              if (selected == FLASHTOFLASH)
                return new SnmpInt(1);
              
              throw ex;
            }
            else
                throw ex;
        }
    }


  public void setSource(String text)
  {
    _sourceFile = text;    
  }
    
}
