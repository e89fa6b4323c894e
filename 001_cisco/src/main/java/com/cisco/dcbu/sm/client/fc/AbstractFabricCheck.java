/*
 * Compares configuration read from switches over SNMP with reference data held in an XML policy
 * file. Reference data is fetched from a switch with getRefData or getScalarRefData, written into
 * the policy document by addToFile, and read back into a VarBindList by
 * readCategoryFromPolicyFile, which subclasses can adjust through the buidPolicyFileVarBind and
 * addNewPolicyFileVarBind hooks. Asynchronous responses from the field switches arrive at
 * callback, which screens failures, lets modifyForVersion adjust the PDU, builds rows and hands
 * them to the subclass's compare. Every outcome is appended to _data as a six-slot row by addData,
 * and _data is also the monitor notified once _numReqs outstanding requests have all answered.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOpaque;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This abstract class performs generic Fabric Check status check operations,
 * which are extended further for performing specific Fabric Check status
 * checks.
 */
abstract class AbstractFabricCheck implements SnmpCallbackIf {

    static final int TIMEOUT         = 6000;
    /**
     * Name of the XML attribute that holds a varbind's value; addToFile writes it and
     * readCategoryFromPolicyFile reads it, so both must use the same name.
     */
    static final String _VALUE       = "value";

    /**
     * Peers still being checked; handleErrorCallBack removes a peer on its first timeout or error
     * so that only one failure row is recorded for it.
     */
    Array _peers;
    Array _attr;
    /**
     * Passed to modifyForVersion and returned by getAttributeLength, which sets the length used
     * when rows are built from a response.
     */
    int _attrLen;

    String _attrName;
    /**
     * Count of outstanding asynchronous requests; callback decrements it and wakes the waiter on
     * _data when it reaches zero or below.
     */
    int _numReqs;
    /**
     * Enum tables for each requested attribute, indexed like the attribute array; rebuilt by every
     * call to buildRequest or buildScalarRequest.
     */
    MibEnum[][] _enums;
    /**
     * Result rows added by addData; the same object is the monitor that callback notifies.
     */
    Array _data;

    boolean _checkMismatch = true;
    boolean _checkMissing  = true;
    boolean _checkExtra    = true;
    SnmpOID _rowAddRm      = null;

    // the offset where the index begins in the oid
    int _indexOffset;

    // call back method
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        // The count drops before any error handling, so timed-out or failed responses also count
        // toward completion and cannot leave the waiter blocked.
        _numReqs--;

        // The peer is found from the PDU's source address through the controller's switch list,
        // not from the session.
        SnmpPeer peer =
            ClientController.findFabricSwitchByIpAddress(pdu.getAddress()).getPeer();
        // Only successful responses are parsed and compared, because a failed response has already
        // produced its failure row.
        if(handleErrorCallBack(peer, pdu, timedOut))
            this.handleCallBack(peer, pdu);

        // Using <= rather than == means any extra callbacks after completion still notify.
        if (_numReqs <= 0) {
            try {
                // notify must run while holding the monitor of _data, otherwise Java throws
                // IllegalMonitorStateException, which is caught and logged here.
                synchronized (_data) {
                    _data.notify();
                }
            } catch (Exception ex) {
                DefaultLogger._DefLogger.error("callback notify failed: " + ex);
            }
        }
    }

    void handleCallBack(SnmpPeer peer, SnmpPDU pdu)
    {
        // Runs before the rows are built so that a subclass can rewrite types or values in the
        // PDU; the default does nothing.
        modifyForVersion(peer, _attrLen, pdu);
        ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        Array rows= buildRows(pdu.getVariables(), getAttributeLength(), sw );

        // Reference data in _attr is compared with the rows just built from this switch's
        // response.
        compare(peer, _attrName, _attr, rows);
    }

    boolean handleErrorCallBack(SnmpPeer peer, SnmpPDU pdu, boolean timedOut)
    {
        if (peer == null) {
            DefaultLogger._DefLogger.error("Can't find peer " +
                                      pdu.getAddress());
            return false;
        }

        if (timedOut) {
            // The membership check ensures that only the first failure from a peer records a row;
            // later responses from a removed peer return false silently.
            if (_peers.findEquals(peer) != -1) {
                _peers.removeElement(peer);
                addData(peer, false,
                        _attrName, "Timeout; no further checking", null);
            }
            return false;
        }

        // A non-zero PDU error status is turned into a text message by SnmpException.toError and
        // stops further checking of that peer.
        if (pdu.getError() != 0) {
            if (_peers.findEquals(peer) != -1) {
                _peers.removeElement(peer);
                addData(peer, false,
                        _attrName,
                        SnmpException.toError(pdu.getError()) +
                        "; no further checking", null);
            }
            return false;
        }
        return true;
    }

    // abstract methods
    protected abstract void doIt(SnmpPeer peer, Array attSnm, String atr,
                                CheckData an, Array fd, String what,
                                Node policyNd) throws SnmpException;
    protected abstract Array buildRows(VarBindList vbl, int length,Switch sw);
    protected abstract void compare(SnmpPeer peer, String desc, Array data1,
                                    Array data2);

    /**
     * Builds a "name=value" string for display. With an enum table, an integer or unsigned value
     * is shown as its label, for example value 1 appears as name=label-of-1. Any other type keeps
     * value 0 and shows the label for 0.
     */
    protected String getVarName(SnmpVarBind vb, MibEnum[] en)
    {
        SnmpVar theVar = vb.getVar();
        if (en != null) {
            int value=0;
            if (theVar instanceof SnmpInt) {
                value = ((SnmpInt) vb.getVar()).getValue();
            } else if (theVar instanceof SnmpUnsignedInt) {
                value = (int)((SnmpUnsignedInt) vb.getVar()).getValue();
            }
            return getMibOidName(vb) + "=" + MibEnum.getLabel(en,value);

        }
        MibNode mbNd = MibNode.lookupOid(vb.getOid().getValue());
        // Values whose textual convention is InetAddress are shown as IP text when they are octet
        // strings; for any other type the text becomes "name=null".
        if ((mbNd.getTCLabel() != null) && mbNd.getTCLabel().equals("InetAddress")) {
            String addVal = null;
            if (theVar.getType() == SnmpVar.STRING)
                addVal = SnmpIpAddress.toString(((SnmpString) theVar).getValue());
            return getMibOidName(vb) + "=" + addVal;

        }

        return getMibOidName(vb) + "=" + vb.getVar();
    }

    String getMibOidName(SnmpVarBind vb)
    {
            return MibNode.oidToName(vb.getOid().getValue());
    }

    /**
     * Compares two values by SNMP type tag: 2 INTEGER, 66 unsigned, 4 OCTET STRING and 64
     * IpAddress by their contents, and 6 OBJECT IDENTIFIER through MibNode. Any other type, or a
     * null on either side, counts as unequal, so two missing values never match.
     */
    protected boolean equals(SnmpVar v1, SnmpVar v2)
    {
        if (v1 == null || v2 == null)
            return false;

        if (v1.getType() != v2.getType())
            return false;

        switch (v1.getType())
            {
            case 2:
                return ((SnmpInt) v1).getValue() == ((SnmpInt) v2).getValue();
            case 66:
                return ((SnmpUnsignedInt) v1).getValue() ==
                    ((SnmpUnsignedInt) v2).getValue();
            case 4:
            case 64:
                return ((SnmpString) v1).equals((SnmpString)v2);
            case 6:
                return MibNode.equals(((SnmpOID) v1).getValue(),
                                      ((SnmpOID) v2).getValue()) == 0;
            default:
                return false;
            }
    }

    /**
     * Row layout: slot 0 holds the peer, 1 the resolvable marker, 2 the type, 3 the description
     * and 4 the ResolveData; slot 5 is left null here.
     */
    protected void addData(SnmpPeer peer, boolean resolvable,
                        String type, String description, ResolveData rd)
    {
        Object[] row = new Object[6];
        row[0] = peer;
        row[2] = type;
        row[3] = description;
        row[4] = rd;
        // Boolean.FALSE marks a resolvable row and null marks one that cannot be resolved.
        row[1] = resolvable ? Boolean.FALSE : null;

        // Scans every Array in rd._varBinds and skips null entries; a single NULL-typed value
        // anywhere clears the marker.
        if (resolvable && rd != null && rd._varBinds != null) {
            Object[] varBnds = rd._varBinds;
            for (int i=0; i<varBnds.length; i++) {
                Array dataArray = (Array) varBnds[i];
                if (dataArray != null) {
                    for(int k = 0; k < dataArray.size(); k++) {
                        SnmpVarBind theVar = (SnmpVarBind) dataArray.elementAt(k);
                        // an SNMP NULL value makes the row unresolvable
                        if (theVar.getVar().getType() == SnmpVar.NULL) {
                            row[1] = null;
                        }
                    }
                }
            }
        }
        _data.addElement(row);
    }

    /**
     * Requests the bare column OID of each attribute with no instance suffix, so that getBulk
     * walks the table's rows. _indexOffset is set only while it is zero, from the first attribute.
     * For example, a column OID of 12 components means the row index starts at position 12 of each
     * returned OID.
     */
    public VarBindList buildRequest(String[] attr)
    {
        VarBindList request= new VarBindList();
        _enums = new MibEnum[attr.length][];

        for (int i=0; i < attr.length; i++) {
            MibNode node = MibNode.get(attr[i]);
            _enums[i] = node.getEnums();
            int[] oid = node.getOid();
            if (_indexOffset == 0) {
                _indexOffset = oid.length;
            }
            request.add(new SnmpVarBind(new SnmpOID(oid)));
        }
        return request;
    }


    /**
     * Any fetch failure is rethrown with _attrName prefixed to the message, so the error names the
     * check that failed.
     */
    protected VarBindList getRefData(String[] attr, SnmpPeer peer) throws SnmpException
    {


        try {
        VarBindList request = buildRequest(attr);
        VarBindList response = SnmpFetch.getBulk(peer, request).getVariables();

        return response;
        } catch (SnmpException ex) {
             throw new SnmpException(_attrName +":"+ ex.getMessage());
        }
    }

    /**
     * Same as buildRequest, but each OID gets the scalar instance suffix .0, so that a plain get
     * returns exactly one value for each attribute.
     */
    public VarBindList buildScalarRequest(String[] attr)
    {
        VarBindList request= new VarBindList();
        _enums = new MibEnum[attr.length][];

        for (int i=0; i < attr.length; i++) {
            MibNode node = MibNode.get(attr[i]);
            _enums[i] = node.getEnums();
            int[] oid = node.getOid();
            if (_indexOffset == 0) {
                _indexOffset = oid.length;
            }
            request.add(new SnmpVarBind(new SnmpOID(oid,0)));
        }
        return request;
    }

    protected VarBindList getScalarRefData(String[] attr, SnmpPeer peer) throws SnmpException
    {
        VarBindList request = buildScalarRequest(attr);
        VarBindList response = SnmpFetch.get(peer, request).getVariables();

        return response;
    }

    /**
     * Copies the varbinds into an Array in response order.
     */
    public Array varBindLstToArray(VarBindList response){

        Array res= new Array();
        int maxi=response.size();
        for(int i=0;i<maxi;i++)
        {
            res.addElement(response.get(i));

        }

        return res;
    }

    /**
     * Writes one varbind element for each fetched value under a new element named after category.
     * Each element stores the MIB name as oid, the numeric type tag and the value. Values of SNMP
     * NULL type are only logged.
     */
    public void addToFile(SnmpPeer peer, String category, CheckData chkAttrs, Node elNd) throws SnmpException
    {
        String[] attrs = chkAttrs._attrs;
        VarBindList response = getRefData(attrs, peer);

        Document xmlDoc = elNd.getOwnerDocument();
        Node attName = xmlDoc.createElement(category);
        elNd.appendChild(attName);

        int MAX = response.size();
        for (int j = 0; j < MAX; j++) {

            SnmpVarBind vb = response.getVb(j);
            int[] oid = vb.getOid().getValue();

            SnmpVar vr = vb.getVar();

            // Do not write SNMP NULL objects to file
            if(vr.getType() != SnmpVar.NULL)
            {
                String varnm = MibNode.oidToName(oid);


                // Every type that is not a string is printed with toString; a string counts as
                // printable only if its textual convention is DisplayString or SnmpAdminString.
                boolean isPrintable = vr.getType() != SnmpVar.STRING;

                if(vr.getType() == SnmpVar.STRING)
                {
                   MibNode node1 = MibNode.oidToNode(oid);

                   if (node1 != null && (node1.getTCLabel() != null)) {
                       String tc = node1.getTCLabel();
                       isPrintable = tc != null && (tc.equals("DisplayString")
                            || tc.equals("SnmpAdminString"));
                   }
                }

                Element prop = xmlDoc.createElement("varbind");

                attName.appendChild(prop);

                prop.setAttribute("oid", varnm);
                prop.setAttribute("type", Integer.toString(vr.getType()));

                if(isPrintable)
                {
                    prop.setAttribute(_VALUE, vr.toString());
                } // if

                else if(vr.getType() == SnmpVar.STRING)
                {
                    // Octet strings that are not printable are stored as hex; an empty or null
                    // byte array is stored as an empty value.
                    byte[] stringVal = ((SnmpString)vr).getValue();
                    String valToStore = "";

                if(stringVal != null && stringVal.length > 0)
                    valToStore = SnmpString.toHexString(stringVal);

                    prop.setAttribute(_VALUE, valToStore);
                 } // else if
            } // if
            else
            {
                DefaultLogger._DefLogger.debug("SNMP NULL :" + MibNode.oidToName(oid) +
                                    "  TYPE:" + vr.getType());
            }
        } // for

    } // addToFile()


    /**
     * This method converts XML elements to SnmpVarBinds.
     */
    protected VarBindList readCategoryFromPolicyFile(Node rootNd,
                                                   String category)
        throws SnmpException
    {

        // Reverses addToFile. Only the first element with the category tag is read, and it is
        // found by a search of the whole document rather than only under rootNd. Each stored type
        // tag selects the SnmpVar constructor.
        VarBindList response = new VarBindList();
        String refVersion    = getSwVersionFromFile(rootNd);

        Document xmlDoc = rootNd.getOwnerDocument();

        NodeList ndLst = xmlDoc.getElementsByTagName(category);

        if (ndLst == null)
            return response;

        Node nd = ndLst.item(0);

        if (nd == null)
            return response;

        NodeList ndCh = ((Element)nd).getElementsByTagName("varbind");
        int MAXCH = ndCh.getLength();


        for (int iCh = 0; iCh<MAXCH; iCh++)
        {
            Element ch = (Element)ndCh.item(iCh);
            int[] theOid;
            String oid = ch.getAttribute("oid");
            String strVal = ch.getAttribute(_VALUE);
            String strType = null;
            int type = -1;
            long val = -1;

            // reading the type from XML
            try{
                strType = ch.getAttribute("type");
                type = Integer.parseInt(strType);
                // Counter (65), TimeTicks (67) and Counter64 (70) take a parsed long. Other types
                // parse their own strings. A bad type or long raises SnmpException naming the type
                // text.
                if(type == 65 ||
                        type == 70 ||
                        type == 67)
                    val = Long.parseLong(strVal);
            }
            catch(NumberFormatException exx){
                throw new SnmpException("Error in File at type "+strType+".");
            }

            // initializing the value
            SnmpVar theVar = null;

            // creating the SnmpVarbind; types without a stored value are skipped
            switch (type)
                {
                // These tags, which include the SNMPv2 exception values noSuchObject,
                // noSuchInstance and endOfMibView as well as NULL, add no varbind; continue also
                // skips the version hook below.
                case -128:
                case -127:
                case -126:
                case 5:
                case 69:
                    continue;
                case 2:
                    theVar = new SnmpInt(strVal);
                    break;
                case 3:
                    theVar = new SnmpBitmap(strVal);
                    break;
                case 4:
                    theVar = new SnmpString(strVal);
                    break;
                case 6:
                    theVar = new SnmpOID(strVal);
                    break;
                case 64:
                      theVar = new SnmpIpAddress(strVal);
                      break;
                case 65:
                    theVar = new SnmpCounter(val);
                    break;
                case 66:
                    theVar = new SnmpUnsignedInt(strVal);
                    break;
                case 67:
                    theVar = new SnmpTimeticks(val);
                    break;
                case 68 :
                    theVar = new SnmpOpaque(strVal);
                    break;
                case 70:
                    theVar = new SnmpCounter64(val);
                    break;
                // An unknown tag leaves theVar null, and it is still passed on to the varbind
                // hooks.
                default:
                    break;
                }

            // The oid attribute holds the MIB name written by addToFile, and parseName turns it
            // back into numeric form.
            theOid = MibNode.parseName(oid);

            SnmpVarBind vbnd = buidPolicyFileVarBind(rootNd, theOid, theVar);

            if(null != vbnd)
            {
                response.add(vbnd);
            } // if

            // compareTo is lexicographic: "1.1" and "1.0.5" are below "1.2", but "2.0" is not, so
            // only the first two would get the extra varbinds from the hook.
            if(refVersion.compareTo("1.2") < 0)
            {
                addNewPolicyFileVarBind(rootNd, theOid, theVar, response);
            } // if

        }

        return response;
    }


    /**
     * This method is responsible for retrieving the switch version
     * from the XML policy file.
     *
     * This information is used for making sure type incompatibility
     * does not occur while comparing field device data with policy
     * data.
     *
     * @param rootNd - Root node
     *
     * @return String - version of the switch from which policy was
     *                  exported.
     */
    String getSwVersionFromFile(Node rootNd)
    {
        String refVersion;
        Document xmlDoc = rootNd.getOwnerDocument();
        // The document's first child is taken as the top element, and its swver attribute gives
        // the exporting switch's version.
        Node elm = xmlDoc.getFirstChild(); // top XML node

        refVersion = ((Element)elm).getAttribute("swver");
        return (refVersion);
    }


    /**
     * This method may be overridden by subclasses. By default it
     * generates the SnmpVarBind used for comparing with field device
     * values.
     *
     * @param rootNd - root XML node.
     * @param oid - OID of attribute whose values are being queried.
     * @param theVar - Actual value of attribute in SnmpVar format.
     *
     */
    protected SnmpVarBind buidPolicyFileVarBind(Node rootNd, int[] oid, SnmpVar theVar)
    {
        // The default pairs the numeric OID with the parsed value unchanged; returning null from
        // an override drops the entry.
        return new SnmpVarBind(new SnmpOID(oid), theVar);
    } // buildPolicyVarBind()


    /**
     * This method is extended by subclasses to handle the check by
     * the modification of return datatypes and values of received
     * SNMP messages.
     *
     * @param peer - Peer whose packet has been received.
     * @param attLen - Length of attribute for which check is
     *                 being performed.
     * @param response - received SNMP packet.
     *
     */
    protected void  modifyForVersion(SnmpPeer peer, int attLen, SnmpPDU response)
    {

    } // modifyForVersion()


    /**
     * Returns the attribute length used when building rows from a
     * received SNMP packet.
     */
    protected int getAttributeLength()
    {
        // Subclasses can override this to build rows with a length other than _attrLen.
        return this._attrLen;
    } // getAttributeLength()


    /**
     * This method is extended by subclasses to handle the check by
     * generation of dynamic XML nodes that store extra attributes
     * used for versionHandling.
     *
     */
    protected void addNewPolicyFileVarBind(Node rootNd, int[] oid, SnmpVar theVar,
                                           VarBindList response)
    {

    } // addNewPolicyFileVarBind()
}
