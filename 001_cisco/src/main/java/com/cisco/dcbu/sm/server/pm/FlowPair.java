package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.ArrayList;

/**
 * Holds the counter variable names for one FlowPairKey, split by direction, plus the peer that
 * reports each direction.
 */
class FlowPair {
    FlowPairKey _key;
    SnmpPeer    _rxPeer;
    SnmpPeer    _txPeer;
    ArrayList<String> _rxVars = new ArrayList<String>();
    ArrayList<String> _txVars = new ArrayList<String>();

    FlowPair(FlowPairKey key) {
        _key = key;
    }

    @Override
	public String toString() {
        return _key.toString();
    }

    /**
     * Add a stat to this flow..
     *
     * @param peer      peer providing the stat
     * @param varName   snmp var to query to get stat
     * @param port      switchport that these stats are from
     */
    void addVar(SnmpPeer peer, String varName, FlowPort port) {
        // Only a port equal to the key's dst counts as rx; every other port goes to tx. Each call
        // replaces the side's peer, so the last peer added for that side wins.
        if (port.equals(_key._dst)) {
            _rxPeer = peer;
            _rxVars.add(varName);
        }
        else {
            _txPeer = peer;
            _txVars.add(varName);
        }
    }

    /**
     * Get a string array of src counter variables.  The way this works
     * is that because we allow both directions of a flow to be on
     * the same line, the array might be of length 1 or 2.  If
     * a flow is src->dst on one line but the dst->src appears later,
     * then the values are added together into a single string either as
     *     dstvar1+dstvar2+dstvar3
     * or as
     *     srcvar1+srcvar2+srcvar3
     *
     * You can add an arbitrary number of strings to these arrays and
     * it will result in sums of values being computed.
     */
    ArrayList<String> getSrcVars() {
        ArrayList<String> vars = new ArrayList<String>();
        StringBuffer sb = new StringBuffer();

        // join the rx values into a single sum expression
        for(int i=0;i<_rxVars.size();i++) {
            sb.append(_rxVars.get(i));
            sb.append('+');
        }

        if(sb.length() > 0) {
            // Drops the trailing '+', so ["a","b","c"] becomes "a+b+c"; an empty list yields no
            // entry rather than "".
            sb.setLength(sb.length() - 1);
        }

        if(!sb.toString().equals("")) {
            vars.add(sb.toString());
        }

        // if the rx peer is also the tx peer then see if we have aggregated
        // obeservations in both directions.  If so, then we will sum the
        // values in the direction of flow.
        if(_txPeer == _rxPeer) {
            sb = new StringBuffer();
            for(int i=0;i<_txVars.size();i++) {
                sb.append(_txVars.get(i));
                sb.append('+');
            }
            if(sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            if(!sb.toString().equals("")) {
                vars.add(sb.toString());
            }
        }
        return vars;
    }

    /**
     * Mirror of getSrcVars: tx sum first, then the rx sum only when both sides share one peer.
     */
    ArrayList<String> getDestVars() {
        ArrayList<String> vars = new ArrayList<String>();

        StringBuffer sb = new StringBuffer();
        for(int i=0;i<_txVars.size();i++) {
            sb.append(_txVars.get(i));
            sb.append('+');
        }
        if(sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        if(!sb.toString().equals("")) {
            vars.add(sb.toString());
        }

        if(_txPeer == _rxPeer) {
            sb = new StringBuffer();
            for(int i=0;i<_rxVars.size();i++) {
                sb.append(_rxVars.get(i));
                sb.append('+');
            }
            if(sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            if(!sb.toString().equals("")) {
                vars.add(sb.toString());
            }
        }
        return vars;
    }

    /**
     * Get the names of the counter value to retrieve for this flow which
     * is a concatenation of all stat values that aggregate into a sum.
     */
    ArrayList<String> getVars() {
        // Always rx sum then tx sum, with no peer check; the result has 0, 1 or 2 entries.
        ArrayList<String> vars = new ArrayList<String>();

        StringBuffer sb = new StringBuffer();
        for(int i=0;i<_rxVars.size();i++) {
            sb.append(_rxVars.get(i));
            sb.append('+');
        }
        if(sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        if(!sb.toString().equals("")) {
            vars.add(sb.toString());
        }

        sb = new StringBuffer();
        for(int i=0;i<_txVars.size();i++) {
            sb.append(_txVars.get(i));
            sb.append('+');
        }
        if(sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        if(!sb.toString().equals("")) {
            vars.add(sb.toString());
        }
        return vars;
    }
}
