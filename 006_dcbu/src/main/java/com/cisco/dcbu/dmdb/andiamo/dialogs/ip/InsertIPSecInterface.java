/*
 * Builds the insert form that pairs an interface with a set name. The interface field is a port
 * chooser filtered to a few port types, and the set name field is a text field whose menu button
 * offers names read from the peer. Before the insert, a blank set name is rejected and the row
 * index is rotated so that its first part moves to the end. The offered names come from a single
 * bulk fetch on the cipsStaticCryptomapSetSize column, and each name is read from the tail of a
 * returned OID.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class InsertIPSecInterface extends InsertForm {
    private static final int INTERFACE=0;
    private static final int SETNAME=1;
    static final int[] _cipsStaticCryptomapSetSizeOid = MibNode.get("cipsStaticCryptomapSetSize").getOid();
    static final int _oidLength = _cipsStaticCryptomapSetSizeOid.length;
    MdsPortChooser _ports;

    public InsertIPSecInterface(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
         if (index == INTERFACE) {
             _ports = new MdsPortChooser(Discover.getDeviceName(), 3,
             							 true, Discover.getRoot(), DmSystem.getCardAttributes(),
                                         new PortEditorFilter(new int[]{22,
                                         							27,
                                         							39,
                                         							41,
                                         							68},
                                                              new int[]{2}), getPeer(), 11);
             _ports.addUnits("(e.g. gigE1/15, gigE2/16.1)");
             return _ports;
         }
         if (index == SETNAME) {
            FieldPanel textField = new FieldPanel(20, new SetNameMenuButton(null, getPeer()));
            return textField;
         }
         return super.buildComponent(mibVar, mibNode, index);
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == INTERFACE)
            return new JLabel("Interface");
        return super.createFormLabel(mibVar, index);
    }

    /**
     * The port chooser exists only if the interface component was built, so it is dismissed only
     * when it is present, and before the form itself is disposed.
     */
    public void dispose() {
        if (_ports != null)
            _ports.dismiss();
        super.dispose();
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index==SETNAME) {
        	// A blank set name throws here, so the insert stops with this message before the value
        	// is read.
        	if(((FieldPanel)_values[index]).getText().equals("")) {
        		throw new Exception("cannot be blank");
        	}
        }
       return super.getComponentValue(index);
    }

    /**
     * Moves the first index part to the end, so an index of {a, b, c} becomes {b, c, a}.
     */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int[] index = super.getInsertIndex(values);
        int[] newIndex = new int[index.length];
        System.arraycopy(index, 1, newIndex, 0, index.length-1);
        newIndex[newIndex.length-1] = index[0];
        return newIndex;
    }
    
    /**
     * Returns null when the bulk fetch returns no bindings. Otherwise each name is built by
     * SnmpString.toString from the OID parts that follow the column OID plus one more
     * sub-identifier.
     */
    static public String[] getProfiles(SnmpPeer peer) throws SnmpException {
       VarBindList vbl = new VarBindList();
       vbl.add(new SnmpVarBind(new SnmpOID(_cipsStaticCryptomapSetSizeOid)));
       vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();
       if (vbl.size() == 0)
           return null;
       Array profileList = new Array();
       for (int i=0; i<vbl.size(); i++) {
           int[] oid = vbl.get(i).getOid().getValue();
           profileList.addElement(SnmpString.toString(oid, _oidLength+1, oid.length));
       }
       if (profileList.size() == 0)
           return null;
       String[] names = new String[profileList.size()];
       for (int i=0; i<names.length; i++)
           names[i] = (String)profileList.elementAt(i);
       return names;
    }


    static class SetNameMenuButton extends MenuButton {
        SnmpPeer _peer;
        EditForm _parent;

        public SetNameMenuButton(JMenu menu, SnmpPeer peer) {
            super(menu);
            _peer = peer;
            _parent = null;
        }

        public void setParent(EditForm parent) {
            _parent = parent;
        }

        /**
         * The menu is built only on the first click. If no names come back, the button is
         * disabled. If an SnmpException occurs, an empty menu is left in place, and it is not
         * rebuilt later because _menu is already set.
         */
        public void actionPerformed(ActionEvent e) {
            if (_menu==null) {
                _menu = new JMenu();
                try {
                    String names[] = getProfiles(_peer);
                    if (names==null ||names.length==0) {
                        setEnabled(false);
                        return;
                    }
                    buildMenu(names);
                } catch (SnmpException ex) {}
            }
            super.actionPerformed(e);
            // Picking a menu item marks the enclosing FieldPanel as changed, but only after
            // setParent has supplied a form, since the constructor leaves it null.
            if (e.getSource() instanceof JMenuItem && _parent != null) {
                _parent.setChanged((FieldPanel)getParent());
            }
        }
    }
}
