/*
 * Describes a link between two switches: for each end it gives the switch, the interface index,
 * the interface name and a switch-interface key. It also looks up the switch and the index on the
 * side matching a given switch WWN, and carries child entries, port-channel and trunk state,
 * presence and the owning fabric.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.List;

public interface FcLinkIf
{
    public abstract SwitchImpl getSwitch1();

    public abstract SwitchImpl getSwitch2();

    public abstract int getIfIndex1();

    public abstract int getIfIndex2();

    public abstract String getIfIndex1Name();

    public abstract String getIfIndex2Name();

    public abstract SwitchIntKey getSwitch1IntKey();

    public abstract SwitchIntKey getSwitch2IntKey();

    public abstract SwitchImpl getNbrSwitch(WwnKey switchWwn);

    public abstract int getNbrIfIndex(WwnKey switchWwn);

    /**
     * Each child is an int array; the setChildren contract requires the caller to hold this
     * object's lock.
     */
    public List<int[]> getChildren();

    public void setPortChannelAutoCreated(boolean value);

    public boolean isPortChannel();

    public boolean isPresent();
    /**
     * Caller must be in sync block of this.
     */
    public void setChildren(List<int[]> children);

    /**
     * Caller must be in sync block of this.
     */
    public void setConfigChildCount(short configChildCount);

    public FabricImpl getFabric();

    public boolean isTrunk();

}
