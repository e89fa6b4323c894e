/*
 * Configures an IP filter profile on several switches over SNMP, with the whole sequence run by
 * the constructor: read checks on every peer, profile creation, filter row creation, then binding
 * the profile to each peer's interface. Each phase is one SnmpAggregrate request across all peers,
 * and a phase runs only if the one before it succeeded on every peer. The check phase throws
 * before anything is written. Once the profile exists, a failed phase sends the destroy list to
 * all peers before throwing. Profile rows are indexed by the encoded name, filter rows by that
 * index plus a rule number, and the interface binding by ifIndex and direction.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;

/**
 * IP filter config helper utility.
 */
public class IpFilterAction {
        private static final int TIMEOUT = 11000;
        /**
         * Second index of the interface profile table, paired with ifIndex; it is static and is
         * reassigned from addrType by every constructor call before use.
         */
        private static int INBOUND = 1;
        /**
         * Protocol value written for the "All IP" choice; no port columns are sent with it.
         */
        private static final int ALL = -1;
        /**
         * IP protocol numbers for TCP and UDP as assigned by IANA.
         */
        private static final int TCP = 6;
        private static final int UDP = 17;
        /**
         * Profile type written for IPv6 profiles; it is the same value as the extendedIPv6 entry
         * in IpFilterWizard.TypeEnums.
         */
        private static final int EXTENDED_IPV6 = 3;

        /**
          * Apply ip filter settings to switches.
          * @param peers2If Map of SnmpPeer and Interface Index of the interface associated with the ip profile
          * @param rules rules (array of array)
          * obj[] = [0] src IP, [1] src Mask, [2] protocol [3] mode
          */
        public IpFilterAction(HashMap peers2If, String name, int addrType, Array rules) throws SnmpException {
                SnmpAggregrate setter = new SnmpAggregrate();

                // This array fixes the peer order used for the check lists, the profile and filter
                // sets, and the nOk comparisons.
                SnmpPeer[] peers = (SnmpPeer[])peers2If.keySet().toArray(new SnmpPeer[peers2If.size()]);

                // address type 2 is IPv6
                INBOUND = (addrType == 2) ? 3 : 1;

                // create IP profile and check for duplicate
                int[] profileIndex = new int[name.length() + 1];
                // Encodes the name as a length-prefixed SNMP string index, so "ab" becomes {2, 97,
                // 98}.
                profileIndex[0] = name.length();
                for (int i=1; i < profileIndex.length; i++)
                        profileIndex[i] = name.charAt(i-1);

                int[] cippfIfIpProfileName = MibNode.get("cippfIfIpProfileName").getOid();
                int[] cippfIpProfileStatus = MibNode.get("cippfIpProfileStatus").getOid();
                int[] cippfIpProfileType = MibNode.get("cippfIpProfileType").getOid();

                // Each peer gets its own check list because its ifIndex differs, while the profile
                // index is the same on every peer.
                VarBindList [] vbls = new VarBindList[peers.length];
                for (int i=0; i < peers.length; i++) {
                        int ifIndex = (Integer) peers2If.get(peers[i]);
                        int[] indices = { ifIndex, INBOUND };
                        VarBindList checkVbl = new VarBindList(); // use get opt for check if the name exists
                        checkVbl.add(cippfIpProfileStatus, profileIndex);
                        checkVbl.add(cippfIfIpProfileName, indices);
                        vbls[i] = checkVbl;
                }
                // Responses are read by position: variable 0 answers the profile status lookup and
                // variable 1 the name bound to the interface in this direction.
                SnmpPDU[] responses = setter.get(peers, vbls);
                StringBuffer errors = new StringBuffer();
                // All problems are gathered across peers so that one exception reports them
                // together, before anything has been written.
                for (int i=0; i < responses.length; i++) {
                        SnmpPDU resp = responses[i];
                        // type 4 is an octet string value
                        if (resp.getVariables() == null) {
                                // A response with no variable list is reported as a timeout for
                                // that peer.
                                errors.append(resp.getHostAddress() + ": timed out \n");
                        }
                        else if (resp.getVar(0).getType() == SnmpVar.STRING && !((SnmpString)resp.getVar(0)).isNull()) {
                                // A string value in variable 0 that is not null is reported as a
                                // duplicate filter name.
                                errors.append(resp.getHostAddress() + ": duplicate filter \n");
                        }
                        else if (resp.getVar(1).getType() == SnmpVar.STRING && !((SnmpString)resp.getVar(1)).isNull()) {
                                // A string in variable 1 means the interface already has a profile
                                // bound in this direction.
                                errors.append(resp.getHostAddress() + ": filter enabled \n");
                        }
                }
                if (errors.length() > 0)
                        throw new SnmpException(errors.toString());

                // vbl creates the profile, and rollbackVbl destroys that same row; the rollback
                // list is reused after every later failure.
                VarBindList vbl = new VarBindList();
                VarBindList rollbackVbl = new VarBindList();
                // row status 4 = createAndGo, 6 = destroy
                vbl.add(cippfIpProfileStatus, profileIndex, new SnmpInt(4));
                rollbackVbl.add(cippfIpProfileStatus, profileIndex, new SnmpInt(6));
                // set profile type IPv6 if needed
                if (addrType == 2) {
                        vbl.add(cippfIpProfileType, profileIndex, new SnmpInt(EXTENDED_IPV6));
                }

                int nOk = setter.set(peers, vbl);
                // The profile must exist on all peers before any filter rows are added under it.
                // If creation fails on any peer, the profile is destroyed everywhere first.
                if (nOk != peers.length) {
                        // The errors are read before the rollback set is issued, so the message
                        // thrown comes from the failed request and not from the destroy.
                        String error = setter.getErrors();
                        setter.set(peers, rollbackVbl);
                        throw new SnmpException(error);
                }

                int[] cippfIpFilterAction = MibNode.get("cippfIpFilterAction").getOid();
                int[] cippfIpFilterAddressType = MibNode.get("cippfIpFilterAddressType").getOid();
                int[] cippfIpFilterSrcAddress = MibNode.get("cippfIpFilterSrcAddress").getOid();
                int[] cippfIpFilterSrcMask = MibNode.get("cippfIpFilterSrcMask").getOid();
                int[] cippfIpFilterProtocol = MibNode.get("cippfIpFilterProtocol").getOid();
                int[] cippfIpFilterDestPortLow = MibNode.get("cippfIpFilterDestPortLow").getOid();
                int[] cippfIpFilterDestPortHigh = MibNode.get("cippfIpFilterDestPortHigh").getOid();
                int[] cippfIpFilterStatus = MibNode.get("cippfIpFilterStatus").getOid();

                // create filters
                vbl.clear();
                // The profile list is cleared and refilled so that every rule's filter row goes
                // out in one set. Rows are indexed by the profile index plus a 1-based rule
                // number, so rule 0 of profile "ab" gets {2, 97, 98, 1}.
                int[] filterIndex = new int[1 + profileIndex.length];
                System.arraycopy(profileIndex, 0, filterIndex, 0, profileIndex.length);
                for (int i=0; i < rules.size(); i++) {
                        filterIndex[filterIndex.length-1] = i+1;
                        // Each row is created in the same request that sets its columns.
                        vbl.add(cippfIpFilterStatus, filterIndex, new SnmpInt(4));

                        Object[] row = (Object[])rules.elementAt(i);
                        // row[3] must be a MibEnum, and its value is written as the filter action.
                        MibEnum action = (MibEnum)row[3];
                        vbl.add(cippfIpFilterAction, filterIndex, new SnmpInt(action.getValue()));
                        vbl.add(cippfIpFilterAddressType, filterIndex, new SnmpInt(addrType));

                        String ipAddr = "";
                        byte[] ip;
                        try {
                                ipAddr = row[0].toString();
                                ip = SnmpIpAddress.parse(ipAddr.replaceAll("\\*", (addrType == 2) ? "0000" : "0"));
                        }
                        catch (Exception ex) {
                                throw new SnmpException("bad Source IP " + ipAddr);
                        }
                        vbl.add(cippfIpFilterSrcAddress, filterIndex, new SnmpString(ip));

                        try {
                                ipAddr = row[1].toString();
                                ip = SnmpIpAddress.parse(ipAddr.replaceAll("\\*", (addrType == 2) ? "ffff" : "255"));
                        }
                        catch (Exception ex) {
                                throw new SnmpException("bad Source mask " + ipAddr);
                        }
                        vbl.add(cippfIpFilterSrcMask, filterIndex, new SnmpString(ip));

                        // "All IP" writes only ALL. Other labels starting with "All" mean port 0.
                        // Otherwise the text after the last space is the port, so "... TCP 22"
                        // gives TCP with port 22, and a non-numeric tail throws
                        // NumberFormatException out of the constructor.
                        String app = row[2].toString();
                        if (app.equals("All IP")) {
                                vbl.add(cippfIpFilterProtocol, filterIndex, new SnmpInt(ALL));
                        }
                        else {
                                int port;
                                if (app.startsWith("All"))
                                        port = 0;
                                else
                                        port = Integer.parseInt(app.substring(app.lastIndexOf(' ') + 1));
                                // Any label containing "TCP" selects TCP, and every other label is
                                // sent as UDP.
                                boolean isTCP = app.indexOf("TCP") != -1;
                                vbl.add(cippfIpFilterProtocol, filterIndex, new SnmpInt(isTCP ? TCP : UDP));
                                vbl.add(cippfIpFilterDestPortLow, filterIndex, new SnmpUnsignedInt(port));
                                // A specific port is written as both the low and the high bound;
                                // for port 0 only the low bound is sent.
                                if (port != 0)
                                        vbl.add(cippfIpFilterDestPortHigh, filterIndex, new SnmpUnsignedInt(port));
                        }
                }
                nOk = setter.set(peers, vbl);
                // The same destroy-everywhere rollback used for profile creation applies when
                // filter rows fail on any peer.
                if (nOk < peers.length) {
                        String error = setter.getErrors();
                        setter.set(peers, rollbackVbl);
                        throw new SnmpException(error);
                }

                // activate at interface
                int[] cippfIfIpProfileStatus = MibNode.get("cippfIfIpProfileStatus").getOid();

                // Activation needs one PDU per peer because each one carries that peer's own
                // ifIndex, and each PDU is addressed to its own peer.
                HashMap pdus = new HashMap();
                for (int i=0; i < peers.length; i++) {
                        int ifIndex = (Integer) peers2If.get(peers[i]);
                        int[] indices = { ifIndex, INBOUND };
                        VarBindList vblIfProfile = new VarBindList();
                        vblIfProfile.add(cippfIfIpProfileStatus, indices, new SnmpInt(4));
                        // The interface row names the profile by the plain string, whereas profile
                        // rows are indexed by its encoded form.
                        vblIfProfile.add(cippfIfIpProfileName, indices, new SnmpString(name));

                        // -93 (0xA3) is the set request PDU type
                        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vblIfProfile);
                        pdu.setAddress(peers[i].getAddress());
                        pdus.put(peers[i], pdu);
                }
                // Both iterators walk the same HashMap, so the keys and values come out in
                // matching order.
                nOk = setter.set(pdus.keySet().iterator(), pdus.values().iterator());
                if (nOk != peers.length) {
                        String error = setter.getErrors();
                        setter.set(peers, rollbackVbl);
                        throw new SnmpException(error);
                }
        }
}
