/*
 * Response PDU that exposes the header parsed from the reply.
 */
package com.cisco.dcbu.sm.server.se;

import com.cisco.dcbu.sm.server.se.pdu.SePduHdr;

public interface SESshMediatorRespPdu extends SESshMediatorPdu
{
	public SePduHdr getPduHdr();
}
