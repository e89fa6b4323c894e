/*
 * A wizard step that shows and edits the IPv4/IPv6 address and prefix length of one Ethernet port
 * on each of two switches, with an optional static route per switch. refresh() reads the SNMP
 * peers and the two EtherPort entries from the wizard model, fills the address fields and builds
 * the layout on its first call. The "Add IP Route" checkboxes enable or disable their route rows
 * through actionPerformed. doNext() parses and checks all input first, asks for confirmation when
 * secured ports change address, then writes each port with setEtherProperties and any routes with
 * addRoute before advancing. refresh() must run before doNext(), because it sets the peers and
 * ports that doNext() uses.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class IPAddressPanel extends WizardPanel implements ActionListener {

    static String[] _LABELS = {
            null,
            "Associated Ether Port IP Address:",
            null,
            null,
            "Associated Ether Port IP Address:",
            null,
    };

    /**
     * Order matches IP_ROUTE_DESTID (0), IP_ROUTE_GATEWAYID (1) and IP_ROUTE_MERICID (2), so
     * labels[i] pairs with iproute[i] when buildIpRoutePanel enables or lays out the rows.
     */
    static String[] ROUTE_LABELS = {
            "Dest/Mask:",
            "Gateway:",
            "Metric",
    };

    static final String Description = "Please supply Ethernet Port IP Address.  " +
    "Specify Route if the Port addresses are in different subnet.\n" +
    "Note: The changes to IP Address and IP Route Addition will be applied on pressing the Next button.";
    // labels/fields
    static final int SW1_DLGSEP = 0;
    /**
     * Each switch uses three consecutive rows: separator, address, route. The same index addresses
     * both _Labels and _fields.
     */
    static final int SW1_IP_ADDRESS = 1;
    static final int SW1_IP_ADDROUTE = 2;
    static final int SW2_DLGSEP = 3;
    static final int SW2_IP_ADDRESS = 4;
    static final int SW2_IP_ADDROUTE = 5;
    /**
     * Indices into the three-field route arrays iproute1/iproute2; gateway is 1 and metric is 2.
     */
    static final int IP_ROUTE_DESTID = 0;
    static final int IP_ROUTE_MERICID = 2;
    static final int IP_ROUTE_GATEWAYID = 1;
    /**
     * Set by the first refresh() so the grid is built and added only once; later refreshes just
     * relabel the separators.
     */
    private boolean _panelCreated;
    private JComponent[] _fields;
    private JComponent[] _Labels;
    /**
     * Serves both as the label of switch 1's route row and as the toggle handled by
     * actionPerformed; doNext() clears it after the route is sent.
     */
    JCheckBox addRoute1 = new JCheckBox("Add IP Route:");
    private FieldPanel[] iproute1 = new FieldPanel[3];
    private JLabel[] route1Label;
    JCheckBox addRoute2 = new JCheckBox("Add IP Route:");
    private FieldPanel[] iproute2 = new FieldPanel[3];
    private JLabel[] route2Label;
    private SnmpPeer _sw1;
    private SnmpPeer _sw2;
    /**
     * Element 0 belongs to _sw1 and element 1 to _sw2; setEtherProperties writes the new address,
     * mask and admin status back into these objects after a successful SET.
     */
    private EtherPort[] _etherPorts;

    private IPAddressPanel () {
        this(null);
    }
    public IPAddressPanel(JWizard wizard) {
        super("3 of 5: Specify IP Address/Route",
                Description,wizard,
                FcipWizard._ImageFcip);
        // Copy the built labels, then overwrite the route slots with the checkboxes so each route
        // row's label is its own enable switch.
        JLabel[] theLbls = DialogUtil.buildLabels(_LABELS);
        _Labels = new JComponent[_LABELS.length];
        for(int i = 0;i < theLbls.length;i++)
            _Labels[i] = theLbls[i];
        _Labels[SW1_IP_ADDROUTE] = addRoute1;
        _Labels[SW2_IP_ADDROUTE] = addRoute2;
        _fields = new JComponent[_Labels.length];

        _fields[SW1_IP_ADDRESS] = new FieldPanel(18 ,
                new JLabel("e.g. 10.1.1.1/24")) ;
        // Add Route
        route1Label = DialogUtil.buildLabels(ROUTE_LABELS);
        // buildIpRoutePanel fills iproute1 in place, so doNext() can read the route fields later
        // through that array.
        _fields[SW1_IP_ADDROUTE] = buildIpRoutePanel(iproute1, route1Label);

        _fields[SW2_IP_ADDRESS] = new FieldPanel(18 ,
                new JLabel("e.g. 10.1.1.1/24")) ;
        // Add Route
        route2Label = DialogUtil.buildLabels(ROUTE_LABELS);
        _fields[SW2_IP_ADDROUTE] = buildIpRoutePanel(iproute2, route2Label);

        addRoute1.addActionListener(this);
        addRoute2.addActionListener(this);
    }
    /**
     * Creates the destination, metric and gateway fields in the caller's array, disables them
     * together with their labels so they stay inactive until the checkbox is ticked, and returns
     * them laid out as one panel.
     */
    private JPanel buildIpRoutePanel(
                    FieldPanel[] iproute,
                    JLabel[] labels) {
        iproute[IP_ROUTE_DESTID] = new FieldPanel(10 ,
                                        new JLabel("e.g. 10.1.0.0/16"));
        iproute[IP_ROUTE_MERICID] = new FieldPanel(10, 0, 0, Short.MAX_VALUE-1);
        iproute[IP_ROUTE_GATEWAYID] = new FieldPanel(10 , new JLabel("e.g. 11.1.1.1"));

        for (int i=0; i<iproute.length; i++) {
            iproute[i].setEnabled(false);
            labels[i].setEnabled(false);
        }
        return DialogUtil.buildPanel(labels, iproute);
    }
    /**
     * Picks the route fields and labels of whichever checkbox fired, merges them into one array
     * and enables or disables them all to match the checkbox; events from any other source leave
     * cmp null and do nothing.
     */
    public void actionPerformed(ActionEvent e) {
        JComponent[] cmp = null;
        JComponent[] cmp1 = null;
        if (e.getSource() == addRoute1) {
            cmp = iproute1;
            cmp1 = route1Label;
        }
        else if (e.getSource() == addRoute2) {
            cmp = iproute2;
            cmp1 = route2Label;
        }
        if (cmp != null) {
            JComponent[] cmp2 = new JComponent[cmp.length + cmp1.length];
            System.arraycopy(cmp, 0, cmp2, 0, cmp.length);
            System.arraycopy(cmp1, 0, cmp2, cmp.length, cmp1.length);
            boolean selected = ((JCheckBox)e.getSource()).isSelected();
            setEnabledAll(selected, cmp2);
        }
    }
    private void setEnabledAll(boolean selected, JComponent[] cmp) {
        if (cmp != null) {
            for (int i=0; i<cmp.length; i++)
                cmp[i].setEnabled(selected);
        }

    }

    /**
     * Needs model entries PEER_A, PEER_B and ETHER_PORTS, with at least two ports; it returns true
     * after filling the fields.
     */
    public boolean refresh() {
        SwitchInfo sw1Info = (SwitchInfo)getModelValue("SWITCH_INFO_A");
        SwitchInfo sw2Info = (SwitchInfo)getModelValue("SWITCH_INFO_B");
        Boolean ficon = (Boolean) getModelValue("FICON_ENABLED");
        _sw1 = (SnmpPeer)getModelValue("PEER_A");
        _sw2 = (SnmpPeer)getModelValue("PEER_B");
        _etherPorts = (EtherPort[]) getModelValue("ETHER_PORTS");
        // show current port addresses
        String address = _etherPorts[0]._address==null?
                "":SnmpIpAddress.toString(_etherPorts[0]._address)+"/"+_etherPorts[0]._mask;
        ((JLabel)_Labels[SW1_IP_ADDRESS]).setText("IP Address/Mask:");
        ((FieldPanel)_fields[SW1_IP_ADDRESS]).setText(address);
        ((FieldPanel)_fields[SW1_IP_ADDRESS]).getField().setEditable(true);

        address = _etherPorts[1]._address==null?
                "":SnmpIpAddress.toString(_etherPorts[1]._address)+"/"+_etherPorts[1]._mask;
        ((JLabel)_Labels[SW2_IP_ADDRESS]).setText("IP Address/Mask:");
        ((FieldPanel)_fields[SW2_IP_ADDRESS]).setText(address);
        ((FieldPanel)_fields[SW2_IP_ADDRESS]).getField().setEditable(true);

        // The separator titles combine the peer's string form with the port's interface name, so
        // they are recomputed on every refresh in case the model changed.
        String sep1 = "Switch "+_sw1+" ("+_etherPorts[0].getIfName()+")";
        String sep2 = "Switch "+_sw2+" ("+_etherPorts[1].getIfName()+")";

        if (!_panelCreated) {
            // create panel
            _fields[SW1_DLGSEP] = new DialogSeparator(sep1);
            _fields[SW2_DLGSEP] = new DialogSeparator(sep2);
            JPanel p = new JPanel(new GridBagLayout());
            DialogUtil.buildPanel(p, _Labels, _fields);
            add(p, BorderLayout.CENTER);
            _panelCreated = true;
        } else {
            ((DialogSeparator) _fields[SW1_DLGSEP]).setLabel(sep1);
            ((DialogSeparator) _fields[SW2_DLGSEP]).setLabel(sep2);
        }
        return true;
    }
    private String getGigiPortAddress(String addressMask) throws SnmpException {
        int ind = addressMask.indexOf('/');
        if (-1 == ind) {
            throw new SnmpException("Bad ip address");
        }
        return addressMask.substring(0,ind);
    }
    /**
     * Addresses with different prefix lengths never match; otherwise both are reduced to their
     * subnet bytes with the shared mask, and those bytes are compared.
     */
    boolean validateEtherAddress(byte add1[], int mask1, byte add2[], int mask2) throws SnmpException {
        if (mask1 != mask2) return false;
        byte[] subnet1 = SnmpIpAddress.getSubNet(add1,mask1);
        byte[] subnet2 = SnmpIpAddress.getSubNet(add2,mask2);
        return SnmpString.equals(subnet1, subnet2);
    }
    public void doNext() {
        // validations
        try {
            // Masks are not checked against host bits here (validateMask is false), and input
            // without "/N" yields prefix length 0.
            Object[] ipAdd1Ob = getAddressMask(((FieldPanel)_fields[SW1_IP_ADDRESS]).getText().trim(),
                    false, "IP Address");
            Object[] ipAdd2Ob = getAddressMask(((FieldPanel)_fields[SW2_IP_ADDRESS]).getText().trim(),
                    false, "IP Address");
            byte[] ipAdd1 = (byte[])ipAdd1Ob[0];
            byte[] ipAdd2 = (byte[])ipAdd2Ob[0];
            int ipMsk1 = ((Integer)ipAdd1Ob[1]).intValue();
            int ipMsk2 = ((Integer)ipAdd2Ob[1]).intValue();

            // Identical addresses are rejected before any SNMP request is sent, leaving the user
            // on this page.
            if (SnmpString.equals(ipAdd1, ipAdd2)) {
                Util.errorMessage(this,"Please specify different IP Address for the Gigi ports.");
                return;
            }

            Object[] ipDest1Ob = null;
            Object[] ipGateway1Ob = null;
            int ipMetric1 = -1;
            // Route input is parsed before anything is written, so a malformed route aborts the
            // step without changing either port's address.
            if (addRoute1.isSelected()) {
                ipDest1Ob = getAddressMask(iproute1[IP_ROUTE_DESTID].getText().trim(),
                        false, "Route Destination subnet");
                ipGateway1Ob = getAddressMask(iproute1[IP_ROUTE_GATEWAYID].getText().trim(),
                        false, "Route Gateway");
                ipMetric1 = iproute1[IP_ROUTE_MERICID].getInt();
            }
            Object[] ipDest2Ob = null;
            Object[] ipGateway2Ob = null;
            int ipMetric2 = -1;
            if (addRoute2.isSelected()) {
                ipDest2Ob = getAddressMask(iproute2[IP_ROUTE_DESTID].getText().trim(),
                        false, "Route Destination subnet");
                ipGateway2Ob = getAddressMask(iproute2[IP_ROUTE_GATEWAYID].getText().trim(),
                        false, "Route Gateway");
                ipMetric2 = iproute2[IP_ROUTE_MERICID].getInt();
            }

            // Check If IP related security is already configured
            if(( _etherPorts[0]._address != null && !SnmpString.equals(ipAdd1, _etherPorts[0]._address)) ||
                    ( _etherPorts[0]._mask != ipMsk1) || ( _etherPorts[1]._address != null &&
                            !SnmpString.equals(ipAdd2, _etherPorts[1]._address)) ||
                            ( _etherPorts[1]._mask != ipMsk2)) {
                // The warning appears only when a security controller is in the model and reports
                // secure; answering anything other than Yes returns before any SET is sent.
                IpSecurityController con = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");
                if (con != null && con.isSecure()) {
                    if(JOptionPane.showConfirmDialog(getWizard(),
                            "The selected gigi port(s)are secured & changing IP Address can"
                            + " make FCIP link unsecure.\nPlease reconfigure security from Tables by selecting" +
                            " Physical Attributes/Switches/Security/IPSEC,\n"
                            +"if the IP address is changed. Continue? ", getTitle(),
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
                            != JOptionPane.YES_OPTION) return;
                }
            }
            // end Check
            Boolean mtu = (Boolean) getModelValue("MTU");
            // Switch 1 is written before switch 2, so an SnmpException raised while writing switch
            // 2 or a route leaves the earlier changes applied on the switches.
            setEtherProperties(_sw1,_etherPorts[0],(byte[])ipAdd1Ob[0],((Integer)ipAdd1Ob[1]).intValue(), mtu);
            setEtherProperties(_sw2,_etherPorts[1],(byte[])ipAdd2Ob[0],((Integer)ipAdd2Ob[1]).intValue(), mtu);
            if (addRoute1.isSelected()) {
                addRoute(_sw1,_etherPorts[0],(byte[])ipDest1Ob[0], ((Integer)ipDest1Ob[1]).intValue(),
                                                    ipMetric1, (byte[])ipGateway1Ob[0]);
                // The checkbox is cleared and the fields disabled so that returning to this page
                // does not resubmit the same route, which addRoute would reject because the row
                // would then exist.
                addRoute1.setSelected(false);
                // disable route fields
                JComponent[] cmp = new JComponent[iproute1.length+route1Label.length];
                System.arraycopy(iproute1, 0, cmp, 0, iproute1.length);
                System.arraycopy(route1Label, 0, cmp, iproute1.length, route1Label.length);
                setEnabledAll(false, cmp);
            }
            if (addRoute2.isSelected()) {
                addRoute(_sw2,_etherPorts[1],(byte[])ipDest2Ob[0], ((Integer)ipDest2Ob[1]).intValue(),
                                                    ipMetric2, (byte[])ipGateway2Ob[0]);
                addRoute2.setSelected(false);
                // disable route fields
                JComponent[] cmp = new JComponent[iproute2.length+route2Label.length];
                System.arraycopy(iproute2, 0, cmp, 0, iproute2.length);
                System.arraycopy(route2Label, 0, cmp, iproute2.length, route2Label.length);
                setEnabledAll(false, cmp);
            }
        } catch (SnmpException ex) {
            // Any parse or SNMP failure shows the error and stays on this page; the wizard
            // advances only after every step succeeds.
            Util.errorMessage(this,ex);
            return;
        }

        setDataValid(false);
        super.doNext();
    }
    // private helpers
    private void addRoute(SnmpPeer peer, EtherPort prt, byte[] destAddress,
            int mask, int metric, byte[] gateway) throws SnmpException {

        // address type: 1 = IPv4, 2 = IPv6
        int ipAddType = destAddress.length==4?
                1 :
                    2;
        int gatewayAddType = gateway.length==4?
                1 :
                    2;

        int indexLen = 1+1+(destAddress.length==4?4:16) + 1+1+(gateway.length==4?4:16);
        // prepare index
        int[] index = new int[indexLen];
        index[0]=0;
        index[1]=ipAddType;
        System.arraycopy(byte2IntArray(destAddress),0,index,2,destAddress.length);
        index[2+destAddress.length] = mask;
        index[2+destAddress.length+1] = gatewayAddType;
        System.arraycopy(byte2IntArray(gateway),0,index,2+destAddress.length+2,
                gateway.length);
        VarBindList vbl = new VarBindList();
        // The GET probes whether a route row already exists at this index: any response that is
        // not NULL raises an exception. The status varbind, still carrying value 4, stays in vbl
        // and is sent again with the SET below.
        vbl.add(MibNode.get("cInetCidrRouteStatus").getOid(),index,new SnmpInt(4));
        VarBindList resp = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)).getVariables();
        if (resp.getVb(0).getVar().getType() != SnmpVar.NULL)
            throw new SnmpException("IP route already for destination "+
                    (new SnmpIpAddress(destAddress)).toString()+" is already configured.");
        // Metric and interface index are appended to the same list, so status, metric and
        // interface index reach the switch in a single SET.
        vbl.add(MibNode.get("cInetCidrRouteMetric1").getOid(),index,new SnmpInt(metric));
        vbl.add(MibNode.get("cInetCidrRouteIfIndex").getOid(), index, new SnmpInt(prt._index));
        if(vbl.size()>0) {
            peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
        }
    }
    /**
     * Converts signed Java bytes to unsigned ints for OID indexes, e.g. byte -64 becomes 192; null
     * gives an empty array.
     */
    private int[] byte2IntArray(byte[] byteData) {
        if (byteData==null) return new int[0];
        int intData[] = new int[byteData.length];
        for (int k=0;k<byteData.length;k++) intData[k]= byteData[k] & 0xFF;
        return intData;
    }
    private void setEtherProperties(SnmpPeer peer, EtherPort prt, byte[] address,
            int mask, Boolean setJumboMtu) throws SnmpException {
        VarBindList vbl = new VarBindList();
        boolean setMtu = false;
        Boolean applySecurity = (Boolean)getModelValue("APPLY_SECURITY");
        // The target MTU is 2300, or 2500 when APPLY_SECURITY is true.
        int jumboMtuSize = (applySecurity == null || !applySecurity.booleanValue())
                ? 2300 : 2500;
        // The current MTU is read only when the jumbo flag is set, and it is raised only if lower;
        // a port at 1500 with security off is set to 2300, while a port already at 2500 is left
        // alone.
        if(setJumboMtu != null && setJumboMtu.booleanValue()) {
            vbl.add(MibNode.get("cieIfMtu").getOid(), prt._index);
            setMtu = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)).
            getVariables().intValue(0)<jumboMtuSize;
        }
        // Clear the GET varbind so it is not repeated in the SET below.
        vbl.clear();
        // update address
        int oid[] = new int[1+1+1+address.length];
        oid[0] = prt._index;
        oid[1] = (address.length==16)?2
        :1;
        oid[2] = address.length;
        for (int i=0;i<address.length;i++) oid[3+i]= address[i] & 0xFF;
        // The status varbind is sent only for a new or changed address, while the prefix length is
        // sent when either the address or the mask changed; a mask-only change therefore sends
        // just the prefix length.
        if (prt._address==null ||
                !SnmpString.equals(address,prt._address)) {
            vbl.add(MibNode.get("ciiIPIfAddressStatus").getOid(),oid,  new SnmpInt(4));
        }
        if (prt._address==null ||
                !SnmpString.equals(address,prt._address) ||
                prt._mask != mask) {
            vbl.add(MibNode.get("ciiIPIfAddressPrefixLength").getOid(),oid,  new SnmpUnsignedInt(mask));
        }
        if (setMtu) {
            vbl.add(MibNode.get("cieIfMtu").getOid(), prt._index, new SnmpInt(jumboMtuSize));
        }
        // Ports not administratively up (status 1) are brought up in the same SET.
        if (prt._adminStatus != 1) {
            vbl.add(MibNode.get("ifAdminStatus").getOid(), prt._index, new SnmpInt(1));
        }
        // The cached port values are updated only after set() returns; if it throws, the EtherPort
        // keeps its old values, so the next comparison still reflects the switch.
        if(vbl.size()>0) {
            peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
            prt._address = address;
            prt._mask = mask;
            prt._adminStatus = 1;
        }
    }

    /**
     * Combines all exceptions into one message with SmZoneUtil.buildErrorMessage and shows it in a
     * single dialog.
     */
    public void handleError(Exception[] ex) {
        Util.errorMessage(this,SmZoneUtil.buildErrorMessage(ex).toString());
    }
    public void setStatus(String status) {
        getWizard().setStatus(status);
    }
    /**
     * Returns {byte[] address, Integer prefix length}. Text without '/' parses as the whole
     * address with prefix 0. A non-numeric prefix or an unparsable address becomes SnmpException
     * "Bad ip address", prefixed with ref when ref is not null.
     */
    Object[] getAddressMask(String addMsk, boolean validateMask, String ref) throws SnmpException {
        Object ob[] = new Object[2];
        int ind = addMsk.indexOf('/');
        String strAdd1 = ind!=-1?addMsk.substring(0,ind):addMsk;
        try {
            ob[1] = ind!=-1?Integer.parseInt(addMsk.substring(ind+1,addMsk.length())):(new Integer(0)).intValue();
            ob[0] = SnmpIpAddress.parse(strAdd1);
            if(validateMask && ((SnmpIntList.bytesToInt((byte[])ob[0], 0)<<((Integer)ob[1]).intValue())!= 0))
                throw new SnmpException((ref!=null?ref+":":"")+"Please provide correct IP/Mask combination.");
        } catch (NumberFormatException ex) {
            throw new SnmpException((ref!=null?ref+":":"")+" Bad ip address "+addMsk);
        } catch (SnmpException exx) {
            throw new SnmpException((ref!=null?ref+":":"")+" "+" Bad ip address "+addMsk);
        }
        return ob;
    }
    public static final String _Fcip_Wiz_Sig = "FCIP";
}
