/*
 * Probes a list of IPv4 addresses with one SNMP GETNEXT each and lists the devices that answer in
 * a sortable table. Search parses the comma-separated address field, builds one six-variable
 * request list, and sends one request per address through the client session, with this dialog as
 * the callback. Replies arrive on another thread in callback, which lowers a shared counter, can
 * filter by sysObjectID, and appends rows to the shared Array under this object's monitor. Table
 * refreshes are posted to the Swing thread through UpdateTable, and each refresh re-enables the
 * Search button.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class SubnetSweep extends JDialog implements ActionListener, SnmpCallbackIf
{
    /**
     * The length of this array also sets the size of each row array, and the *_COL indexes below
     * point into it.
     */
    private static final String[] COL_LABELS = { "Address", "WWN", "Name", "Description" };

    /**
     * Holds the form controls in label order: 0 is the subnet text, 1 the community text, 2 and 3
     * the filter check boxes, and 4 the separator. actionPerformed casts them by these indexes.
     */
    private JComponent[] _values;
    /**
     * Requests still outstanding, plus one extra count that search holds while it is sending. Both
     * counters are changed only under this object's monitor.
     */
    private int _nReqs;
    private int _initialReqs;
    private KTable   _table;
    private KTableModel _model;
    private Array _data;
    private JLabel _status;
    /**
     * Read from the check boxes on each Search and used by callback to decide whether a reply is
     * filtered.
     */
    boolean _andiamoOnly;
    boolean _N5KOnly;
    private JButton[] _buttons;
    private JScrollPane _sp;
    
    /**
     * Each reply's OID is checked against these prefixes in addRow, because GETNEXT can return an
     * object outside the requested subtree.
     */
    static final int[] _fcFeElementNameExpOid = { 1, 3, 6, 1, 3, 42, 2, 1, 1, 2 }; // fcFeElementNameExp
    static final int[] _fcFeElementNameOid = { 1, 3, 6, 1, 2, 1, 75,  1, 1, 2 }; // fcFeElementNameOid
    /**
     * When neither element-name value is usable, the first 8 bytes of this object's value are used
     * as the WWN.
     */
    static final int[] _fcQlogicWwwn = { 1, 3, 6, 1, 3, 94, 1, 6, 1, 1, 16 };

    private static final int IPADDR_COL = 0;
    private static final int WWN_COL = 1;
    private static final int NAME_COL = 2;
    private static final int DESCRP_COL = 3;
    
    public SubnetSweep( JFrame parent )
    {
        super( parent, "Locate Switches - DCNM-SAN" );
        
        String[] labels = { "Comma Separated Subnet(s):", "Community:", null, null, null };

        _values = new JComponent[labels.length];

        _values[0] = new KTextField();

        // Seed the IP range with the seed switch subnet
        try
        {
        	// Any exception here, including a missing fabric or peer, is swallowed and leaves the
        	// subnet field empty.
        	SnmpPeer peer = ClientController.getInstance().getFabric().getSeedPeer();
        	InetAddress addr = peer.getAddress();
            if( addr != null )
            {
                String subnet = addr.getHostAddress();
                ((JTextField)_values[0]).setText( subnet.substring(0, subnet.lastIndexOf('.')) + ".[1-254]" );
            }
        }
        catch( Exception ex ) {}

        _values[1] = new KTextField( "public" );
        _values[2] = new JCheckBox( "Display Cisco MDS Only" );
        _values[3] = new JCheckBox( "Display Cisco Nexus 5000 family Only" );
        _values[4] = new DialogSeparator( "Results" );
        
        Container fields = DialogUtil.buildPanel(DialogUtil.buildLabels(labels), _values);

        JPanel p = new JPanel(new BorderLayout());
        p.add("North", fields);

        // The global table
        _data = new Array();
        _model = new KTableModel();
        _model.setData( _data );
        _model.setHeaders( COL_LABELS );
        _table = new KTable( _model );
        _table.getTableHeader().addMouseListener( new HeaderListener() );
        _table.setSortable(true);
        _table.addPopupMenu();
        _table.setCellSelectionEnabled(true);

        _sp = new JScrollPane( _table );
        _sp.setPreferredSize( new Dimension(500, 200) );
        p.add( "Center", _sp );
        
        // Buttons
        _status = new JLabel( " " );
        String[] bLabels = { "Search", "Close" };
        _buttons = DialogUtil.buildButtons(bLabels, this);
        // Pressing Enter in the dialog runs Search.
        getRootPane().setDefaultButton( _buttons[0] );

        // Standard dialog
        DialogUtil.buildDialog(this,
                               parent,
                               p,
                               DialogUtil.buildStatusPanel(_buttons, _status)); 

        setResizable(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // Dispatches on the first letter of the button's action command, so Search and Close
            // must start with different letters.
            switch( ((JButton)e.getSource()).getActionCommand().charAt(0) )
            {
                case 'C':
                    dispose();
                    break;

                case 'S':
                    // Old results are cleared, and the view is refreshed at once so it shows an
                    // empty table while the new sweep runs.
                    _data.clear();
                    _andiamoOnly = ((JCheckBox)_values[2]).isSelected();
					_N5KOnly = ((JCheckBox)_values[3]).isSelected();
                    // Search stays disabled until an UpdateTable run or the error handler below
                    // turns it back on.
                    _buttons[0].setEnabled(false);
                    _model.fireTableDataChanged();
                    String text = ((JTextField)_values[0]).getText();
                    search( text, ClientController.getSnmpSession(), ((JTextField)_values[1]).getText() );
                    break;
            }
        }
        catch( Exception ex)
        {
        	// Bad input, an unknown host or a malformed range ends here. Requests already sent
        	// still complete through callback.
        	Util.errorMessage(this, ex);
        	_buttons[0].setEnabled(true);
        }
    }

    // Each comma separated token is either a single address or a prefix
    // followed by one range, e.g. "10.0.0.[1-254]".
    private void search( String search, SnmpSession session, String comm ) throws Exception
    {   	
    	if ((search.trim().length() == 0) || (comm.trim().length() == 0))    		
    		throw new Exception("Please supply search string and community");
    	
    	_nReqs = 0;
    	// Commas and spaces both separate tokens, so "a, b" gives two tokens.
    	StringTokenizer st = new StringTokenizer(search,", ");
        // The order is fixed: 0 sysObjectID, 1 sysName, 2 sysDescr, and 3 to 5 the WWN candidates.
        // callback and addRow read replies by these positions, and every PDU shares this list.
        VarBindList vbl = new VarBindList( 6 );
        vbl.add( new SnmpVarBind(new SnmpOID(MibNode.get("sysObjectID").getOid())));
        vbl.add( new SnmpVarBind(new SnmpOID(MibNode.get("sysName").getOid())));
        vbl.add( new SnmpVarBind(new SnmpOID(MibNode.get("sysDescr").getOid())));
        vbl.add( new SnmpVarBind( new SnmpOID(_fcFeElementNameExpOid)));
		vbl.add( new SnmpVarBind( new SnmpOID(_fcFeElementNameOid)));
		vbl.add( new SnmpVarBind( new SnmpOID(_fcQlogicWwwn)));
		
		// One extra count is held until every request is sent, so replies arriving meanwhile
		// cannot bring the counter to 0 early.
		synchronized( this )
		{
			_initialReqs = 0;
			_nReqs = 1;
		}
		try
		{
    	while( st.hasMoreTokens() )
		{
    		String subnet = st.nextToken();
    		int pos = subnet.indexOf('[');
    		if( pos == -1 )
    		{
    			// getByName can resolve a host name. If it fails, the exception stops all
    			// remaining tokens.
    			SnmpPDU pdu = createPdu(vbl, InetAddress.getByName(subnet), comm );
				synchronized( this )
				{
					// The counters rise before send, so a fast reply can never decrement first.
					_nReqs++;
					_initialReqs++;
				}
                session.send( pdu, this );
    		}
    		else
    		{
    			int start;
    			int end;				
    			pos++;
    			int delim = subnet.indexOf('-');
    			// For "10.0.0.[5-20]", pos is just past '[', delim is at '-', start is 5, and end
    			// is 20, because the trailing ']' is cut off by length-1. Non-numeric bounds throw
    			// NumberFormatException.
    			start = Integer.parseInt(subnet.substring(pos,delim));
    			end = Integer.parseInt(subnet.substring(delim + 1, subnet.length()-1));
    			// The last octet must stay within 1 to 254, and start must not be greater than
    			// end.
    			if( start < 1 || end > 254 || start > end )
    				throw new Exception("bad search: " + subnet);
    			// Index pos-1 is the '[', so the prefix becomes "10.0.0." and the loop sends 16
    			// requests for .5 through .20.
    			subnet = subnet.substring(0,pos - 1);
    			for( int i = start; i <= end; i++ )
    			{
    				SnmpPDU pdu = createPdu(vbl, InetAddress.getByName(subnet + i), comm);
    				synchronized( this )
    				{
    					_nReqs++;
    					_initialReqs++;
    				}
    				session.send(pdu,this);
    			}    			
    		}    		 			
		}        	
		}
		finally
		{
			// Releases the extra count; completes the sweep if every reply is already in.
			callback( session, 0, null, true );
		}
	}
    
    /**
     * Creates the GETNEXT request for one address
     */
    private SnmpPDU createPdu( VarBindList vbl, InetAddress addr, String readCommunity )
    {
        // Because this is GETNEXT, each returned varbind names the object after the requested OID.
        // For the scalar system objects that is their instance.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, vbl);
        pdu.setAddress(addr);
        pdu.setPort(161);
        pdu.setVersion(1);

        if ( readCommunity == null)
        {   // use the cached community string
        	pdu.setCommunity( SnmpCommunity.getRead(addr) );
        }
        else
        {   // cached community string can not be used
        	pdu.setCommunity(readCommunity);
        }

        // No retries
        pdu.setRetries(0);
        // With no retries, each address that stays silent costs one timeout and then counts as
        // checked.
        pdu.setTimeout(SnmpPeer._Timeout);        

        return pdu;
    }


    /**
     * Implementation of the snmp callback interface
     */
    public synchronized void callback( SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut )
    {
        // Every request, answered or timed out, decrements once, so the counter reaches 0 after
        // the last reply once search has released its extra count.
        _nReqs--;
        // With 254 sent and 200 pending, the label reads "54/254".
        _status.setText( (_initialReqs-_nReqs) + "/" + _initialReqs + " addresses checked..." );
        // The release call from search passes a null PDU with timedOut set, so it never reaches
        // getError.
        if( !timedOut && pdu.getError() == 0 )
        {
            if( _andiamoOnly == false && _N5KOnly == false)
            	addRow(pdu);
            else
            {
            	// The first varbind holds the device's sysObjectID, which isCandidate classifies.
            	SnmpOID sysObjectId = (SnmpOID)pdu.getVar(0);
                if(isCandidate(sysObjectId))
                {
                	addRow(pdu);
                }
            }
        }
        // Refreshes are posted only when the count is a multiple of 100 or zero. For 254 requests
        // that is at 200, 100 and 0 outstanding, which limits work on the event thread.
        if( (_nReqs % 100) == 0 || _nReqs == 0 )
            SwingUtilities.invokeLater( new UpdateTable() );

        // Once all requests are accounted for, the final count replaces the progress text.
        if( _nReqs == 0 && session != null )
            _status.setText( _data.size() + " device(s) found" );
    }

    /**
     * Runnable to update the table since the receive callback is in a different thread.
     */
    class UpdateTable implements Runnable
    {
        public void run()
        {
            // Locks the dialog so the table is not read while callback is appending to _data.
            synchronized( SubnetSweep.this )
            {
                _table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
                // Auto-resize is off, so the scroll pane is sized from the table's calculated
                // content size.
                _sp.setPreferredSize( _table.calcPreferredSize() );
                _table.getTableHeader().resizeAndRepaint();
                _model.fireTableDataChanged();
                _buttons[0].setEnabled(true);
            }
        }
    }

    /**
     * Add a row to the table.
     */
    private void addRow( SnmpPDU pdu )
    {
        //filter duplicates
        for (int i=0; i<_data.size(); i++)
        {
            try
            {
                // Any exception while reading an existing row is ignored, and the scan goes on to
                // the next row.
                Object obj[] = (Object[])_data.elementAt(i);
                if (obj[0].equals(pdu.getAddress().getHostAddress()))
                    return;
            }
            catch(Exception e) { }
        }

        // Add this row if it does not already exist
        Object[] row = new Object[COL_LABELS.length];
        row[IPADDR_COL] = new SortableInetAddress(pdu.getAddress());
        // Name and Description come from reply positions 1 and 2, the values returned for sysName
        // and sysDescr.
        row[NAME_COL] = pdu.getVar(1);
        row[DESCRP_COL] = pdu.getVar(2);
        
        {
        	//
			// The WWN may come from any of these objects in the PDU.
			// If several exist, take the first available one:
			//
			// fcFeElementNameExp  -- MDS
			// fcFeElementName
			// vnmBrocadeElementFabricWwwn
			//

            SnmpVar wwnExpVar = null;
	    	SnmpVar wwnVar = null;
	    	SnmpVar wwnQlogic = null;
	    	// A candidate is kept only if its returned OID still lies under the requested prefix.
	    	// Otherwise it belongs to some other object.
	    	if( pdu.getVariables().getVb(3).getOid().startsWith(_fcFeElementNameExpOid) )
	    		wwnExpVar = pdu.getVar(3);
	    	if( pdu.getVariables().getVb(4).getOid().startsWith(_fcFeElementNameOid) )
	    		wwnVar = pdu.getVar(4);
	    	if( pdu.getVariables().getVb(5).getOid().startsWith(_fcQlogicWwwn) )
	    		wwnQlogic = pdu.getVar(5);
	    	
	    	SnmpVar genWwnVar = null;
			// The value at position 4 is tried before the one at position 3. A NULL-typed value
			// counts as absent.
			if ((wwnVar != null) && (wwnVar.getType() != SnmpVar.NULL))
			{
				// not noSuchObject
				genWwnVar = wwnVar;
			}
			else if ((wwnExpVar != null) && (wwnExpVar.getType() != SnmpVar.NULL))
			{
				// not noSuchObject
				genWwnVar = wwnExpVar;
			}

			// If no candidate is found, b stays null and the cell reads "n/a".
			byte b[] = null;
			if (genWwnVar != null)
				b = ((SnmpString)genWwnVar).getValue();
			else
			{
				// qlogic, get front of wwwn
				if (wwnQlogic != null)
				{
					try 
					{					
						// Only the first 8 bytes of the longer value form the WWN.
						byte all[] = ((SnmpString)wwnQlogic).getValue();
						b = new byte[8];
						System.arraycopy(all, 0, b, 0, 8);
					} catch (Exception e) {
						;
					}
				}
			}
			if (b != null)
			{
				// If the dictionary knows the WWN's vendor, the cell shows the vendor name, a
				// space, and then the hex string. Otherwise it shows only the hex string.
				String s = WwnDictionary.getVendor(b);
				if( s != null )
				{
					s = s + " " + SnmpString.toHexString(b);
					row[WWN_COL] = s;
				}
				else
					row[WWN_COL] = SnmpString.toHexString(b);
			}
			else
				row[WWN_COL] = "n/a";
        }
        // This runs inside callback's monitor, which UpdateTable also takes before it refreshes
        // the view.
        _data.addElement( row );
    }
    
    /*
     * Filter for "Display Cisco MDS Only" and "Display Cisco Nexus 5000 family Only".
     */
    private boolean isCandidate(SnmpOID sysObjectId) 
    {
    	// Only sysObjectIDs under Switch.MDS_OBJECT_ID can pass. Their last arc is a chassis type,
    	// which FRUConstants.isN5K classifies.
    	boolean flag = sysObjectId.startsWith(Switch.MDS_OBJECT_ID);
    	if (flag)
    	{
        	int[] oid = sysObjectId.getValue();
        	int chassisType = oid[oid.length - 1]; // last index
        	boolean isN5K = false;
        	if (FRUConstants.isN5K(chassisType))
        		isN5K = true;
        	// If both boxes are ticked, every such device passes. If only the MDS box is ticked,
        	// only non-N5K devices pass. If only the N5K box is ticked, only N5K devices pass.
        	flag = (_andiamoOnly && !isN5K) || (_N5KOnly && isN5K); 		
    	}
    	return flag;
    }
}
