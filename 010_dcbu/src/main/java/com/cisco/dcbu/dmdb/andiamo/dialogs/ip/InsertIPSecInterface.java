/*
 * Insert form that binds an interface to a crypto map set name. The interface comes from a port
 * chooser, and the set name comes from a text field with a menu button whose items come from
 * getProfiles. getProfiles bulk-fetches rows under cipsStaticCryptomapSetSize and decodes each set
 * name from the tail of the returned OID. On insert, a blank set name is rejected and
 * getInsertIndex moves the first index entry to the end. dispose dismisses the port chooser before
 * the base form is disposed.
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
    private static final int INTERFACE      = 0;
    private static final int SETNAME        = 1;

    /**
     * Resolved once when the class loads; getProfiles uses _oidLength to find where the name
     * starts inside each returned OID.
     */
    static final int[] _cipsStaticCryptomapSetSizeOid =
               MibNode.get("cipsStaticCryptomapSetSize").getOid();
    static final int _oidLength = _cipsStaticCryptomapSetSizeOid.length;

    MdsPortChooser _ports;

    public InsertIPSecInterface(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == INTERFACE) {
            // Kept in a field so dispose can dismiss the chooser; it stays null if the interface
            // component was never built.
            _ports = new MdsPortChooser(Discover.getDeviceName(), 
                3, true, Discover.getRoot(), 
                DmSystem.getCardAttributes(),
                new PortEditorFilter(new int[] { 22, 27, 39, 41, 68 },
                                     new int[] { 2 }),
                getPeer(), 11);
            _ports.addUnits("(e.g. gigE1/15, gigE2/16.1)");
            return _ports;
        } else if (index == SETNAME) {
                // The button's _parent stays null here, so a menu selection marks the form changed
                // only if setParent is called on it.
                SetNameMenuButton menu = new SetNameMenuButton(null,
                                                                getPeer());
                FieldPanel f = new FieldPanel(20, menu);
                return f;
        } else {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == INTERFACE) {
            return new JLabel("Interface");
        } else {
            return super.createFormLabel(mibVar, index);
        }
    }

    public void dispose() {
        if (_ports != null) {
            _ports.dismiss();
        }
        super.dispose();
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == SETNAME){
            // Only the exact empty string is rejected, so whitespace-only text reaches the base
            // conversion.
            if(((FieldPanel)_values[index]).getText().equals("")) throw new Exception("cannot be blank");
        }
        return super.getComponentValue(index);
    }

    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int[] index = super.getInsertIndex(values);
        // The base index is rotated left by one. Example: [7, 3, 97, 98] becomes [3, 97, 98, 7].
        int[] newIndex = new int[index.length];
        System.arraycopy(index, 1, newIndex, 0, index.length - 1);
        newIndex[newIndex.length - 1] = index[0];
        return newIndex;
    }

    public static String[] getProfiles(SnmpPeer peer) throws SnmpException {
        // get available crypto map set names
        VarBindList vbl = new VarBindList();
        // One bulk request is made starting at the set-size column, and only the rows it returns
        // are read.
        vbl.add(new SnmpVarBind(new SnmpOID(_cipsStaticCryptomapSetSizeOid)));
        vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();

        // Returns null rather than an empty array when nothing comes back; SetNameMenuButton
        // treats null and empty the same way.
        if (vbl.size() == 0) {
            return null;
        }
        Array<String> profileList = new Array<String>();

        for (int i = 0; i < vbl.size(); i++) {
            int[] oid = vbl.get(i).getOid().getValue();
            // The name is decoded from the OID elements after position _oidLength, skipping the
            // element at _oidLength itself.
            profileList.addElement(SnmpString.toString(oid, _oidLength + 1,
                oid.length));
        }

        if (profileList.size() == 0) {
            return null;
        }

        String[] names = new String[profileList.size()];

        for (int i = 0; i < names.length; i++) {
            names[i] = profileList.elementAt(i);
        }

        return names;
    }

    /**
     * Builds its menu lazily on the first action. If no names come back, it disables itself and
     * does not pass the click on. On an SnmpException, the empty menu is kept and the fetch is not
     * retried.
     */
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

        public void actionPerformed(ActionEvent e) {
            if (_menu == null) {
                _menu = new JMenu();

                try {
                    String[] names = getProfiles(_peer);

                    if ((names == null) || (names.length == 0)) {
                        setEnabled(false);

                        return;
                    }

                    buildMenu(names);
                } catch (SnmpException ex) {
                }
            }

            super.actionPerformed(e);

            // Only picks from a menu item mark the form changed. getParent() must be a FieldPanel,
            // as it is when buildComponent wraps the button.
            if (e.getSource() instanceof JMenuItem) {
                if (_parent != null) {
                    _parent.setChanged(((FieldPanel)getParent()));
                }
            }
        }
    }

}
