/*
 * Dialog that pushes new R_A_TOV, D_S_TOV and E_D_TOV values to every SNMP peer in the SAN. The
 * constructor builds one field per timer MIB object, seeded from the given values, below a note
 * and a separator. Apply validates the fields, sends a bulk read of vsanOperState to each peer and
 * waits, with a time bound. Meanwhile callback clears _vsanOperStateDown on any VSAN not down and
 * records peers that timed out. Only when all VSANs are down does Apply send one SET per answering
 * peer through SnmpAggregrate, then update the E_D_TOV backup and refresh the data view.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.San;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class TimerDialog 
    extends JDialog 
    implements SnmpCallbackIf, ActionListener
{
    /**
     * Buttons are dispatched by the first letter of these labels, so each label must start with a
     * different letter, A and C here.
     */
    static final String _BtnLabels[] = { "Apply", "Close" };

    /**
     * _values and _labels share row numbers: rows 0 and 1 hold the note and separator with no
     * label, and rows 2 to 4 hold the timer fields named by the *_DLG constants.
     */
    JComponent _values[];
    String     _labels[];
    JButton    _buttons[];
    JLabel     _status;
    String     _vars[];
    /**
     * _vars and _mibNodes line up with the rows: entry i is shown in row i+2.
     */
    protected MibNode _mibNodes[];
    SnmpPeer   _peers[];
    /**
     * Peers that timed out during the VSAN state query; they get no SET. Cleared on each Apply.
     */
    HashMap    _timedoutPeers;
    
    /**
     * Reset to true for each Apply and cleared by callback when any peer reports a VSAN that is
     * not down.
     */
    boolean _vsanOperStateDown = true;
    final String _vsanState[] = {"vsanOperState"};

    static final int R_A_TOV_DLG = 2;
    static final int D_S_TOV_DLG = 3;
    static final int E_D_TOV_DLG = 4;
    
    /**
     * E_D_TOV value last known on the switches, first taken from timeoutValues[2] and then from
     * each successful Apply; it decides the order of the D_S_TOV and E_D_TOV varbinds.
     */
    long _edtovSW;

    /**
     * Count of unanswered VSAN state requests; applyAction waits on it and callback notifies it at
     * zero.
     */
    protected final SyncedInt _numOutstanding=new SyncedInt(0);

    /**
     * Change timer dialog
     */
    public TimerDialog(
        JFrame parent,
        long   timeoutValues[])
    {
        // timeoutValues must hold at least three entries, in the same order as _vars.
        super(parent, "Change Timeouts");

        // Get references to the snmp peers
        _peers = San.getInstance().getSnmpPeers();

        // Create map to track which peers have timed out so
        // we can ignore subsequent peer requests to the peer
        _timedoutPeers = new HashMap();
        
        // Build mib nodes
        _vars = new String[3];
        _vars[0] = "fcTimerRatov";
        _vars[1] = "fcTimerDstov";
        _vars[2] = "fcTimerEdtov";
        _mibNodes = new MibNode[3];

        // Build labels
        _labels = new String[5];
        _labels[2] = "R_A_TOV";
        _labels[3] = "D_S_TOV";
        _labels[4] = "E_D_TOV";
        
        //Backup  E_D_TOV value for SW 
        _edtovSW = timeoutValues[2];

        // Add seperator and text      
        _values = new JComponent[ _labels.length ];
        _values[0]=new JLabel("<html>Timeout Values need to be sync'ed <br>across all switches within the fabric</html>");
        _values[1]=new DialogSeparator();
        
        // Build components
        for (int i = 0; i < _vars.length; i++)
        {
            _mibNodes[i] = MibNode.get(_vars[i]);
            _values[i+2] = buildComponent(_vars[i], _mibNodes[i]);
            ((FieldPanel)_values[i+2]).setText(Long.toString(timeoutValues[i]));
        }

        // Build panel
        Container fields = DialogUtil.buildPanel(
                               DialogUtil.buildLabels(_labels), 
                               _values);

        // Add status + fields
        JPanel p = new JPanel(new BorderLayout());
        p.add("Center", fields);
        _status = new JLabel(" ");
        p.add("South", _status);
                               
        // Build buttons
        _buttons = DialogUtil.buildButtons(_BtnLabels, this);

        // Build dialog
        DialogUtil.buildDialog(this, parent, p, _buttons);
        
        setResizable(true);
    }
            
    /**
     * Build component for value
     */
    JComponent buildComponent(String mibVar, MibNode mibNode)
    {
        // A node with a nonzero upper bound gets an editable field limited to its lo..hi range;
        // one with hi 0 gets a read-only field showing only the units label.
        int width = mibNode.getMaxWidth();

        // User editable field
        if (mibNode.getHi() != 0)
            return new FieldPanel(
                width, 
                mibNode.getLo(), 
                mibNode.getHi(), 
                (String) SnmpTableModel._Units.get(mibVar));
        
        // Read only
        String units = (String) SnmpTableModel._Units.get(mibVar);
        return new FieldPanel(width, new JLabel(" "+units));
    }
    
    /**
     * Handle actions for timer dialog
     */
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // A failed Apply returns early so the dialog stays open with the user's values; Close
            // and a successful Apply fall through to dispose. Any exception is shown to the user
            // and also leaves the dialog open.
            switch (((AbstractButton) e.getSource()).getText().charAt(0))
            {
                // Apply action
                case 'A':
                    if (!applyAction())
                        return;
                    break;
                
                // Close
                case 'C':
                    break;

                default:
                    return;
            }
            dispose();
        }
        catch (Exception ex) 
        { 
            Util.errorMessage(this, ex); 
            if (SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }
    
    /**
     * Apply action.  Returns true if OK; false otherwise.
     */
    boolean applyAction()
        throws Exception
    {
        //Validate the E_D_TOV value range
        checkComponentValue();

        //clear the timedout peers for each apply action
        _timedoutPeers.clear();

        //Query all switches to see if all vsans are down
        _vsanOperStateDown = true;
        // Requests are counted while holding the counter's lock. The wait is bounded by one full
        // timeout per try plus 5 seconds: with _Timeout 5000 and _Retries 1 that is 5000*2+5000 =
        // 15000 ms, so a missing reply cannot hang the dialog.
        _status.setText("Querying Vsan State Info...");
        _numOutstanding.set(0);
        synchronized(_numOutstanding.getLock())
        {
            for (int i = 0; i < _peers.length; i++)
            {
                SnmpFetch f = new SnmpFetch();
                f.getBulk(_peers[i], _vsanState, this );
                _numOutstanding.increment();
            }
        }

        if (_numOutstanding.get() > 0)
        {
            synchronized(_numOutstanding)
            {
                //Don't wait forever for the timeout
                _numOutstanding.wait(
                        SnmpPeer._Timeout*(SnmpPeer._Retries+1)+5000); 
            }
        }
        // If any peer reports a VSAN that is not down, nothing is sent and Apply returns false,
        // keeping the dialog open.
        if (!_vsanOperStateDown)
        {
            JOptionPane.showMessageDialog(
                    null, 
                    "<html>Not all VSANs are down for all switches in the Fabric.<br>"+
                    " Please bring down all VSANs before change the timeout values.</html>", 
                    "Error", 
                    JOptionPane.ERROR_MESSAGE);
            _status.setText(" ");
            return false;

        }

        //Save timeout values for SW
        _status.setText("Sending new timeout values...");
        HashMap pdus = new HashMap();
        // D_S_TOV is read through the field's integer parser and E_D_TOV from its text; both have
        // already passed checkComponentValue.
        long dstov = ((FieldPanel)_values[D_S_TOV_DLG]).getInt();
        int edtov = Integer.parseInt(  
            ((FieldPanel)_values[E_D_TOV_DLG]).getText());
        

        for (int i = 0; i < _peers.length; i++)
        {
            SnmpPeer peer=_peers[i];
            // Timed-out peers are skipped; peers that answered with an error still get a SET.
            if (_timedoutPeers.get(peer) == null)
            {
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.setAddress(peer.getAddress());
                pdus.put(peer, pdu);	
                pdu.addVar(new SnmpOID(_mibNodes[0].getOid(), 0), 
                                       new SnmpGauge(((FieldPanel)_values[R_A_TOV_DLG]).getInt()));
                // R_A_TOV goes first, then the D_S_TOV and E_D_TOV varbinds in an order set by the
                // new D_S_TOV against the E_D_TOV backup: with backup 2000 and new D_S_TOV 1500,
                // E_D_TOV comes first; with new D_S_TOV 2500, D_S_TOV comes first.
                if (dstov < _edtovSW)
                {
                    pdu.addVar(new SnmpOID(_mibNodes[2].getOid(), 0), 
                                           new SnmpGauge(edtov));
                    pdu.addVar(new SnmpOID(_mibNodes[1].getOid(), 0), 
                                           new SnmpGauge(dstov));
                }
                else        
                {
                    pdu.addVar(new SnmpOID(_mibNodes[1].getOid(), 0), 
                                           new SnmpGauge(dstov));  
                    pdu.addVar(new SnmpOID(_mibNodes[2].getOid(), 0), 
                                           new SnmpGauge(edtov)); 
                }
            }
        }

        // Update aggregrate
        SnmpAggregrate aggregrate = new SnmpAggregrate();
        int successfulSets=aggregrate.set(
                                   pdus.keySet().iterator(), 
                                   pdus.values().iterator(), 
                                   null);
        // On partial success the status shows, for example, "Succeeded on 2 of 3 device(s)". The
        // collected errors are then thrown, so actionPerformed reports them and _edtovSW keeps its
        // old value.
        if (successfulSets < pdus.size())
        {
            String strErr = "Succeeded on " + successfulSets + " of " + 
                            pdus.size() + " device(s).  See log for details."; 
            _status.setText(strErr);
            throw new SnmpException(aggregrate.getErrors());
        }
        else
        {
            _status.setText(" ");
        }
        //Reset backup value for E_D_TOV 
        _edtovSW = edtov;
        BrowserFrame.getDataView().refresh();
        return true;
    }

    
    //Validate dstov value and edtov range
    void  checkComponentValue() throws Exception
    {
        long value;
        // The loop stops before the last row, so only R_A_TOV and D_S_TOV are parsed here; a
        // NumberFormatException without a message is ignored, and any other is rethrown prefixed
        // with the field label.
        for (int i = R_A_TOV_DLG; i < _values.length-1; i++)
        {
            try
            {
                value = ((FieldPanel)_values[i]).getInt();
            }
            catch (NumberFormatException ex)
            {
                String var = _labels[i];
                if (ex.getMessage()==null || ex.getMessage().length() <= 0)
                    continue;
                throw new Exception(var + ": " + ex.getMessage());
            }
        }
        // E_D_TOV range: from the mib minimum to D_S_TOV
        int edtov = Integer.parseInt( 
             ((FieldPanel)_values[E_D_TOV_DLG]).getText());
        int dstov = Integer.parseInt( 
             ((FieldPanel)_values[D_S_TOV_DLG]).getText());
        
        // E_D_TOV must lie between the MIB lower bound and the D_S_TOV entered; for example,
        // D_S_TOV 5000 with E_D_TOV 6000 fails. Non-numeric text makes Integer.parseInt throw
        // before this check.
        if (edtov <_mibNodes[2].getLo() || edtov > dstov)
             throw new NumberFormatException(_vars[2]+' '+"not in range");        
    }
    public void callback(
        SnmpSession session, 
        int reqid, 
        SnmpPDU pdu, 
        boolean timedOut)
    {
        // Once any VSAN is found not down, later replies are not examined but are still counted.
        // An error reply that did not time out neither clears the flag nor marks the peer, so that
        // peer still gets a SET.
        if (_vsanOperStateDown)
        {
            SnmpPeer node=SnmpPeer.findPeer(pdu.getAddress());
            if (!timedOut && pdu.getError() == 0)
            {
                VarBindList vbl = pdu.getVariables();
                for (int i=0; i < vbl.size(); i++)
                {
                    int vsanOperState = vbl.intValue(i);
                    if (vsanOperState != 2 /*down*/)
                    {
                        _vsanOperStateDown = false;
                        break;
                    }
                }
            }
            else if (timedOut)
                 _timedoutPeers.put(node,node);
        }
        // Each reply lowers the count whatever its outcome; at zero, the thread waiting in
        // applyAction is woken.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0)
        {
            try
            {
                synchronized(_numOutstanding)
                { 
                    _numOutstanding.notifyAll();
                }
            }
            catch (IllegalMonitorStateException ex)
            {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }
}
