package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.common.model.IslBase;

/**
 * One member link of a port channel ISL: the parent's end switches, joined by the member's own
 * pair of interfaces. It lives in the same domains as its parent.
 */
public class ChannelMemberIsl extends Isl {
    private final Isl _parent;

    public ChannelMemberIsl(int ifIndex1, int ifIndex2, Isl parent) {
        super(new IslBase(parent.getSwitch1PK(), parent.getSwitch2PK(), ifIndex1, ifIndex2), parent.getFabric());
        _parent = parent;
        _dataCenter = parent.getDataCenter();
        _san = parent.getSan();
    }

    /** The port channel ISL this link is a member of. */
    public Isl getParent() {
        return _parent;
    }
}
