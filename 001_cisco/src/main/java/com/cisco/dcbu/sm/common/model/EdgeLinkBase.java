package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class defines an Edge Link between a switch F port and the attached
 * N port(s).
 */
public class EdgeLinkBase extends AbstractFcLinkBase<SwitchIntKey> {

    static final long serialVersionUID = 1L;
    // The fport Wwn
    protected Wwn _fwwn;

    // The nport Wwn
    protected List<Wwn> _pwwns;


    /**
     * EdgeLinkBase constructor
     *
     * @param pkey
     *            Primary key object consisting of switch pk and interface
     *            index.
     */

    public EdgeLinkBase(SwitchIntKey pkey, Wwn _fwwn) {
        super(pkey);
        // Replaces the VSAN list with a synchronized list sized for one entry; getVsanId reads the
        // first entry.
        _vsanIds = Collections.synchronizedList(new ArrayList<Short>(1));
        // _pwwns stays null here. getNPortWwn, setNPortWwn and getName need a list set through
        // setNLPortWwns, and setNPortWwn needs that list to already hold an element.
        this._fwwn = _fwwn;
    }

    /**
     * Returns the primary key object.
     *
     * @return the primary key object.
     */
    public SwitchIntKey getFPortPK() {
        return _pkey;
    }

    /**
     * Returns the fport ifIndex.
     *
     * @return the fport ifIndex.
     */
    public int getFPortIfIndex() {
        return _pkey._index;
    }

    /**
     * Returns the fport Wwn.
     *
     * @return the fport Wwn.
     */
    public Wwn getFPortWwn() {
        return _fwwn;
    }

    /**
     * Returns the switch primary key object.
     *
     * @return returns the switch primary key object.
     */
    public WwnKey getSwitchPK() {
        return _pkey._swPK;
    }

    /**
     * Returns the Wwn of the end device.
     *
     * @return returns the Wwn of the end device.
     */
    public Wwn getNPortWwn() {
        return _pwwns.get(0);
    }

    /**
     * Sets the Wwn of the end device.
     *
     */
    public void setNPortWwn(Wwn pwwn) {
        _pwwns.set(0, pwwn);
    }

    public boolean isIsl() {
        return false;
    }

    public boolean isEdgeLink() {
        return true;
    }

    public boolean isTrunk() {
        // A link counts as a trunk for either of these two oper modes, or whenever it carries more
        // than one VSAN.
        return _operMode == 0x11 || _operMode == 0x12 || getNumVsans() > 1;
    }

    public boolean isPortChannel() {
        return false;
    }

    public boolean isNpvLink() {
        return false;
    }

    public List<Wwn> getNLPortWwns() {
        return _pwwns;
    }

    /**
     * Sets the Wwn list of the NPIV end device.
     *
     */
    public void setNLPortWwns(List<Wwn> pwwns) {
        _pwwns = pwwns;
    }

    /**
     * Gets the VSAN Id
     *
     */
    public short getVsanId() {
        // Returns 0 when no VSAN has been recorded.
        return _vsanIds.size() != 0 ? _vsanIds.get(0).shortValue() : 0;
    }

    /**
     * Returns the name of this link.
     *
     * @return the name of this link.
     */
    public String getName() {
        StringBuilder sb = new StringBuilder();
        sb.append(getSwitchPK()).append(',').append(getFPortIfIndex())
                .append(" <-> ");
        for (Wwn pwwn : _pwwns) {
            sb.append(pwwn).append(", ");
        }
        // Cuts the trailing ", " after the last WWN, e.g. "sw,5 <-> a, b, " becomes "sw,5 <-> a,
        // b". With no WWNs the second-to-last character is '>', so "sw,5 <-> " is returned with
        // its trailing space.
        return sb.charAt(sb.length() - 2) == ',' ? sb.substring(0,
                sb.length() - 2) : sb.toString();
    }
}
