/*
 * Request PDU whose header getHeader builds and attaches before serialising.
 */
package com.cisco.dcbu.sm.server.se;

import com.cisco.dcbu.sm.server.se.pdu.SePduHdr;

public interface SESshMediatorReqPdu extends SESshMediatorPdu
{
    public void setPduHdr(SePduHdr hdr);

    public SePduHdr getPduHdr();

}
