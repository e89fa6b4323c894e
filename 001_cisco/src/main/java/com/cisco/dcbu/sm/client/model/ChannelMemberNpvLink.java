package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.type.NpvSwitchIntKey;

/**
 * One member link of an NPV port channel: the F port of the parent's core switch given by the
 * first interface; the NP port is set by the parent. It lives in the same domains as its parent.
 */
public class ChannelMemberNpvLink extends NpvLink {
    private final NpvLink _parent;

    public ChannelMemberNpvLink(int ifIndex1, int ifIndex2, NpvLink parent) {
        super(new NpvLinkBase(new NpvSwitchIntKey(parent.getCoreSwitchPK(), ifIndex1)), parent.getFabric());
        _parent = parent;
        _dataCenter = parent.getDataCenter();
        _san = parent.getSan();
    }

    /** The port channel link this link is a member of. */
    public NpvLink getParent() {
        return _parent;
    }
}
