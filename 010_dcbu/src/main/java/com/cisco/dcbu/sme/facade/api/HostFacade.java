package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.HostDetailInfo;
import com.cisco.dcbu.sme.common.HostInfo;
import com.cisco.dcbu.sme.common.SMEContext;

import java.util.ArrayList;

/**
 * Host facade
 */
public interface HostFacade {

    /**
     * Get list of hosts
     * 
     * @param ctx invocation context
     * @return List of host information
     */
    public ArrayList<HostInfo> getHostInfoList(SMEContext ctx);

    /**
     * Get host information
     * 
     * @param ctx invocation context
     * @param hostName Name of host
     * @return Host information
     */
    public HostInfo getHostInfo(SMEContext ctx, String hostName);

    /**
     * Returns host detail information
     */
    public HostDetailInfo getHostDetailInfo(SMEContext ctx, String hostName);
}
