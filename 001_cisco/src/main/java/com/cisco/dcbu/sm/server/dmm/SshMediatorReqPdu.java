/*
 * A request PDU that also carries a settable DmmPduHdr header.
 */
package com.cisco.dcbu.sm.server.dmm;

import com.cisco.dcbu.sm.server.dmm.pdu.DmmPduHdr;

public interface SshMediatorReqPdu extends SshMediatorPdu {
    
    public void setPduHdr(DmmPduHdr hdr);
    
    public DmmPduHdr getPduHdr();
  
}
