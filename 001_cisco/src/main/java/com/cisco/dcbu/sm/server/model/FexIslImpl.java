/*
 * Models one inter-switch link between two Ethernet switches, one of them a FEX, on top of the
 * behaviour inherited from EthIslImpl. The constructor builds the link key, stores a FexIslBase as
 * _base and orders the two switch ends to match that key. Every later accessor reads through
 * _base. The role lookups find the fabric port, uplink port, Nexus switch or FEX by comparing the
 * keys of the held objects with keys recorded in the base, not by position. setPresent keeps the
 * base in step and fires a property change, and dump and print render the same state as text.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.FexIslBase;
import com.cisco.dcbu.sm.common.type.EthIslPK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Level;

/**
 * The FexIslImpl class represents the BI (behavior implementation) of FexIsl. This class extends EthIslImpl.
 *
 */
public class FexIslImpl extends EthIslImpl {
    /**
     * Constructor
     */
    public FexIslImpl(EthSwitchImpl sw1, EthSwitchImpl sw2, int ifIndex1, int ifIndex2) {
        // _base must be assigned here, before any getter runs, since every accessor below reads
        // keys and attributes from it.
        EthIslPK pkey = new EthIslPK(sw1.getSwitchPK(), sw2.getSwitchPK(), ifIndex1, ifIndex2);
        _base = new FexIslBase(pkey);
        // keep _sw1/_sw2 in the order chosen by the primary key
        if (pkey.getSwitch1Key().equals(sw1.getSwitchPK())) {
            _sw1 = sw1;
            _sw2 = sw2;
        } else {
            _sw1 = sw2;
            _sw2 = sw1;
        }
    }

    /**
     * Gets the base object corresponding to this class.
     * 
     * @return the base object corresponding to this class.
     */
    @Override
    public FexIslBase getBase() {
        // The cast holds because the constructor stores a FexIslBase; any code that replaces _base
        // with another base type would make this throw ClassCastException.
        return (FexIslBase) _base;
    }

    /**
     * Gets the fabric port of this ISL.
     * 
     * @return the fabric port, or null if not found
     */
    public EthPortImpl getFabricPort() {
        // Either end port may hold the fabric role, so both are tested against the key in the
        // base; null results when ports are not attached yet or neither key matches.
        if (_port1 != null && _port1.getPK().equals(getBase().getFabricPortPK()))
            return _port1;
        if (_port2 != null && _port2.getPK().equals(getBase().getFabricPortPK()))
            return _port2;

        return null;
    }

    /**
     * Gets the uplink port of this ISL.
     * 
     * @return the uplink port, or null if not found
     */
    public EthPortImpl getUplinkPort() {
        // Same lookup as getFabricPort, but matched against the uplink key recorded in the base.
        if (_port1 != null && _port1.getPK().equals(getBase().getUplinkPortPK()))
            return _port1;
        if (_port2 != null && _port2.getPK().equals(getBase().getUplinkPortPK()))
            return _port2;

        return null;
    }

    /**
     * Gets the Eth Nexus switch.
     * 
     * @return the Eth Nexus switch
     */
    public EthSwitchImpl getSwitch() {
        // The switch role is found by key, not by end; _sw1 is not assumed to be the Nexus switch.
        if (_sw1 != null && _sw1.getPK().equals(getBase().getSwitchPK()))
            return _sw1;
        if (_sw2 != null && _sw2.getPK().equals(getBase().getSwitchPK()))
            return _sw2;

        return null;
    }

    /**
     * Gets the Fex.
     * 
     * @return the Fex
     */
    public FexImpl getFex() {
        // The cast assumes the end whose key matches the FEX key is a FexImpl instance; any other
        // type would throw ClassCastException.
        if (_sw1 != null && _sw1.getPK().equals(getBase().getFexPK()))
            return (FexImpl) _sw1;
        if (_sw2 != null && _sw2.getPK().equals(getBase().getFexPK()))
            return (FexImpl) _sw2;

        return null;
    }

    /**
     * Sets the IsPresent attribute. If current value and input value are different, a PropChg event will be fired.
     * 
     * @return the previous value.
     */
    @Override
    public boolean setPresent(boolean isPresent) {
        // A call with an unchanged value leaves the base untouched, fires no event and simply
        // returns the current value.
        boolean wasPresent = _base.isPresent();
        if (wasPresent != isPresent) {
            // update ISL base
            _base.setPresent(isPresent);
            propertyChanged((short) 1281, wasPresent, isPresent);
            // The Exception is created only to capture the caller's stack trace for the log and is
            // never thrown; the guard avoids building it and the print string when debug is off.
            if (_Tracer.isDebuggable())
                _Tracer.log(Level.DEBUG, "FexIslImpl trace setPresent:old=" + wasPresent + "-->new=" + isPresent
                        + " for " + print(false, true), new Exception("TraceLogger"));
        }
        return wasPresent;
    }

    /**
     * Gets the operation mode.
     * 
     * @return the operation mode
     */
    @Override
    public int getOperMode() {
        return _base.getOperMode();
    }

    /**
     * Indents the dump string corresponding to a specific level.
     * 
     * @param level
     * 
     * @return the indentation string.
     */
    @Override
    public String indent(int level) {
        return _base.indent(level);
    }

    /**
     * Example: ifindex 26 gives "26-0x1a", or "(26-0x1a)" with braces; negative values show their
     * two's-complement hex, so -1 gives "-1-0xffffffff".
     */
    @Override
    public String dumpIfindexNum(int ifindex, boolean withBrace) {
        if (withBrace)
            return "(" + ifindex + "-0x" + Integer.toHexString(ifindex) + ")";
        return ifindex + "-0x" + Integer.toHexString(ifindex);
    }

    /**
     * Dumps the state of this Fex ISL.
     * 
     * @param inDetail
     * @param level
     * 
     * @return the state in dump string.
     */
    @Override
    public String dump(boolean inDetail, int level) {
        StringBuilder sb = new StringBuilder();

        // Any exception, for instance from a null switch end, is logged at debug level, and the
        // partly built text is still returned.
        try {
            sb.append(indent(level)).append("Fex ISL: ").append(_sw1.getName()).append(',')
                    .append(_sw1.ifIndexToName(getIfIndex1())).append(dumpIfindexNum(getIfIndex1(), true))
                    .append(" <-> ").append(_sw2.getName()).append(',').append(_sw2.ifIndexToName(getIfIndex2()))
                    .append(dumpIfindexNum(getIfIndex2(), true));
            // getLastScanTime() is read as milliseconds since the epoch by the Date constructor.
            sb.append(indent(level + 1)).append("Status: ").append(isPresent() ? "up" : "down")
                    .append(", LastScanTime: " + new Date(getLastScanTime())).append(indent(level + 1))
                    .append("Active Vlans: ").append(_base.getVlanIdsAsString());
            if (inDetail) {
                sb.append(indent(level + 1)).append("OperMode: ").append(getOperMode()).append(indent(level + 1))
                        .append("Speed: ").append(getSpeed()).append(" bps").append(indent(level + 1))
                        .append("IsChannel: ").append(isPortChannel());
                if (isPortChannel() && getChildCount() > 0) {
                    sb.append(indent(level + 1)).append("Children: ");
                    // Each pair holds a child's ifindex on end 1 at [0] and on end 2 at [1];
                    // splitting them lets each list be named against its own switch.
                    List<int[]> chList = getChildren();
                    List<Integer> ch1List = new ArrayList<Integer>(chList.size());
                    List<Integer> ch2List = new ArrayList<Integer>(chList.size());
                    for (int[] pair : chList) {
                        ch1List.add(pair[0]);
                        ch2List.add(pair[1]);
                    }

                    for (int i = 0; i < ch1List.size(); i++) {
                        sb.append(_sw1.ifIndexToName((int) ch1List.get(i))).append(",");
                    }
                    // Removes only the trailing separator, e.g. "Eth1/1,Eth1/2," becomes
                    // "Eth1/1,Eth1/2"; if the child list is empty, the last character is the
                    // label's space and nothing is removed.
                    if (sb.charAt(sb.length() - 1) == ',')
                        sb.deleteCharAt(sb.length() - 1);
                    sb.append("<->");
                    for (int i = 0; i < ch2List.size(); i++) {
                        sb.append(_sw2.ifIndexToName((int) ch2List.get(i))).append(",");
                    }
                    if (sb.charAt(sb.length() - 1) == ',')
                        sb.deleteCharAt(sb.length() - 1);
                }
                // The warning line appears only when the base reports a non-empty match status.
                if (_base.getMatchStatus() != null && _base.getMatchStatus().length() > 0)
                    sb.append(indent(level + 1)).append("Warning:").append(_base.getMatchStatus());
            }
        } catch (Exception e) {
            _Tracer.log(Level.DEBUG, "EthIsl cannot get dump string", e);
        }

        return sb.toString();
    }

    /**
     * Prints the Fex ISL.
     */
    @Override
    public String print(boolean inDetail, boolean withDecor) {
        StringBuilder sb = new StringBuilder();

        try {
            // The decorated form opens with "FexIsl-" and a '[' that is closed at the end, while
            // the plain form ends its header with ':'.
            if (withDecor) {
                sb.append("FexIsl-").append(_sw1.getName()).append(",").append(_sw1.ifIndexToName(getIfIndex1()))
                        .append('(').append(getIfIndex1()).append(')').append("<->").append(_sw2.getName())
                        .append(",").append(_sw2.ifIndexToName(getIfIndex2())).append('(').append(getIfIndex2())
                        .append(')').append("[");
            } else {
                sb.append(_sw1.getName()).append(",").append(_sw1.ifIndexToName(getIfIndex1())).append('(')
                        .append(getIfIndex1()).append(')').append("<->").append(_sw2.getName()).append(",")
                        .append(_sw2.ifIndexToName(getIfIndex2())).append('(').append(getIfIndex2()).append(')')
                        .append(':');
            }
            // Children are listed only for port channels that report at least one child, in the
            // same two-sided layout that dump uses.
            if (isPortChannel() && getChildCount() > 0) {
                List<int[]> chList = getChildren();
                List<Integer> ch1List = new ArrayList<Integer>(chList.size());
                List<Integer> ch2List = new ArrayList<Integer>(chList.size());
                for (int[] pair : chList) {
                    ch1List.add(pair[0]);
                    ch2List.add(pair[1]);
                }

                sb.append(getIfIndex1()).append("Children: ");
                for (int i = 0; i < ch1List.size(); i++) {
                    sb.append(_sw1.ifIndexToName((int) ch1List.get(i))).append(",");
                }
                if (sb.charAt(sb.length() - 1) == ',')
                    sb.deleteCharAt(sb.length() - 1);
                sb.append("<->");
                for (int i = 0; i < ch2List.size(); i++) {
                    sb.append(_sw2.ifIndexToName((int) ch2List.get(i))).append(",");
                }
                if (sb.charAt(sb.length() - 1) == ',')
                    sb.deleteCharAt(sb.length() - 1);
            }
            // Detail fields follow the children list, so a decorated string reads header,
            // children, details, then ']'.
            if (inDetail) {
                sb.append(", Status=").append(isPresent() ? "up" : "down")
                        .append(", LastScanTime=" + new Date(getLastScanTime()))
                        .append(", OperMode=").append(getOperMode()).append(", Speed=").append(getSpeed())
                        .append(" bps").append(", IsChannel=").append(isPortChannel());
            }
            // If an exception cuts the build short, the closing bracket is not appended and the
            // partial string is returned as is.
            if (withDecor)
                sb.append("]");
        } catch (Exception e) {
            _Tracer.log(Level.DEBUG, "FexIsl cannot get print string", e);
        }

        return sb.toString();
    }

    /** Returns a print string. */
    @Override
    public String toString() {
        // Uses the plain, non-detailed form, e.g. "name,ifname(index)<->name,ifname(index):"
        // followed by any children.
        return print(false, false);
    }

}
