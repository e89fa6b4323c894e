/*
 * Pushes Fibre Channel security associations to switches over SNMP and reports per-switch progress
 * through the inherited sender. run walks the switch map; for each switch it sends an in-progress
 * response, calls setFcspSA, then sends a success response. setFcspSA turns failures inside its
 * try block into a RemoteException so run catches a single type. After the first failure no
 * further switch is contacted.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseBaseModelObject;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SASetRunnable extends BaseRunnable {
	static Logger _logger = LogManager.getLogger("fms.esp");
	protected Map<SwitchBase, List<SecurityAssociationDto>> _swSa;

	public SASetRunnable(long requestId, FMUser user, Map<SwitchBase, List<SecurityAssociationDto>> swSa, CommunicationObjectSender sender)
	{
		super(requestId, user, sender);
		_swSa = swSa;
	}
	
	@Override
	public void run() {
		QueueResponseBaseModelObject result;
		
		Set<SwitchBase> switches = _swSa.keySet();
		// Set by the first failed switch and never reset, so every later switch in the loop is
		// skipped rather than configured.
		boolean errored = false;
		for (SwitchBase nextSw:switches) {
			try {
				if(!errored) {
					result = new QueueResponseBaseModelObject(_requestId, nextSw, nextSw, 3, "In Progress", null);
					_sender.send(result);
					
					this.setFcspSA(nextSw, _swSa.get(nextSw));
					result = new QueueResponseBaseModelObject(_requestId, nextSw, nextSw, 1, "Successful", null);
					_sender.send(result);
				} else {
					// For example, with three switches where the second fails, the first is
					// reported successful, the second failed, and the third gets this abort
					// message untouched.
					result = new QueueResponseBaseModelObject(_requestId, nextSw, nextSw, 4, null, new Exception("This action was aborted because the setting of SA on another switch failed."));
					_sender.send(result);
				}
			}catch(RemoteException re) {
				if(_logger.isDebugEnabled()) {
					_logger.debug("Unable to set SA config for switch:"+nextSw.toString()+" received error: "+re.getMessage());
				}

				result = new QueueResponseBaseModelObject(_requestId, nextSw, nextSw, 4, null, re);
				_sender.send(result);
				errored = true;
			}
		}
	}
	
	private void setFcspSA(SwitchBase sw, List<SecurityAssociationDto> sa) throws RemoteException{
		SanManager sanMan = SanManager.getInstance();
		// Outside the try block, so an exception from the lookup is not wrapped and reaches run
		// unchanged.
		SwitchImpl swImpl = sanMan.findSwitch(sw.getWwn(), sw.getFabricPK());

		SnmpPeer peer;
		try {
			peer = this.getPeer(swImpl);

			// All rows for the switch go into one SET request with no retries; an empty list still
			// builds and sends a request with no variables.
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			pdu.setIgnoreSetCount(true);
			pdu.setRetries(0);
				
			int spi;
			for(SecurityAssociationDto nextDto:sa) {
				/* 
				 *  The rows are indexed with spi, so the spi is
				 *  appended to each oid.
			 	 */
				spi = nextDto.getSpi();

				// Each row adds three variables, so two rows with spi 256 and 257 give six.
				pdu.addVar(new SnmpOID(_CfcspSARowStatusOid, spi),CREATE_AND_GO);
				pdu.addVar(new SnmpOID(_CfcspSaltOid, spi),new SnmpUnsignedInt(nextDto.getSalt().longValue()));
				
				String key = nextDto.getKey();
				// The key arrives as a hex string and is converted to raw bytes before sending.
				byte[] keyBytes = SnmpString.fromHexString(key, false);
				pdu.addVar(new SnmpOID(_CfcspKeyOid, spi),new SnmpString(keyBytes));
			}

			peer.set(pdu);
		} catch (Exception ex) {

			RemoteException exc = new RemoteException("Unable to set Security Associations "
					+ "for switch " + sw + ": received error (" + ex.getMessage() + ") ");
			// Copies the original stack trace so logs point at the call that failed rather than at
			// this line.
			exc.setStackTrace(ex.getStackTrace());
			throw exc;
		}
	}
}
