/*
 * Worker thread that asks a switch's SSM card, through a DMM mediator, for its VI list and turns
 * each returned attribute set into a DDMDppVi. It finds the switch's fabric, takes the SNMP
 * credentials the parent's user holds for that fabric, has the parent resolve the SSM card's
 * address, then sends a show-VI-list request. run never throws: any failure is stored for
 * getException. A caller should therefore join the thread and check getException before trusting
 * getVIs.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DMMException;
import com.cisco.dcbu.sm.server.dmm.DMMHelper;
import com.cisco.dcbu.sm.server.dmm.Mediator;
import com.cisco.dcbu.sm.server.dmm.MediatorFactory;
import com.cisco.dcbu.sm.server.dmm.SshMediator;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmShowViListReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmShowViListResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmViAttr;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.util.ArrayList;
import java.util.List;

class ViQueryThread extends Thread {

	private DDMSwitch _switch;

	private DDMServerImpl _parent;

	/**
	 * Created empty in the constructor, so getVIs returns a list, not null, even after a failure.
	 */
	private List<DDMDppVi> _vi = null;
	
	private List<Integer> _vsanId=null;
	
	private Exception _exception = null;

	public ViQueryThread(DDMSwitch ddmSwitch, DDMServerImpl parent, List<Integer> vsanId) {
		this._switch = ddmSwitch;
		this._parent = parent;
		this._vi = new ArrayList<DDMDppVi>();
		this._vsanId=vsanId;
	}

	@SuppressWarnings("unchecked")
	public void run() {
		// Get the VI info from the SSM card thru DMM:
		// get the IP address of the SSM card, send a show VI list request
		// to it and build DDMDppVi objects from the VI attributes returned.
		String ipAddress = _switch.getSwitch().getIpAddress();
		
		try {

			if (_switch.getSsmCard() == null) {
				throw new DMMException("No SSM card found on switch: "
						+ _switch);
			}

			FabricImpl fabricImpl = SanManager.getInstance().findFabric(
					_switch.getSwitch().getFabricPK());

			// When the fabric cannot be found, null is passed as the fabric key to getSnmpUser.
			SnmpUser snmpUser = _parent.getUser().getSnmpUser(
					fabricImpl == null ? null : fabricImpl.getPK());

			if (snmpUser == null) {
				throw new DMMException("No SNMP user credentials found for switch: "
						+ _switch);
			}


			String ssmIpAddress = _parent.getSsmIpAddress(ipAddress, _switch
					.getSsmCard(), snmpUser);

			// Both a null and an empty address count as no SSM address.
			if (ssmIpAddress == null || ssmIpAddress.equals("")) {
				throw new DMMException("No IP Address found for SSM:" + _switch);
			}

			// Security model 3 is SNMPv3 USM; otherwise a community user
			Mediator mediator = MediatorFactory
					.getMediator(
							(short) 1,
							ipAddress,
							(snmpUser.getSecurityModel()==3) ? ((UsmUser) snmpUser)
									.getUserName()
									: ((CommunityUser) snmpUser)
											.getCommunity(),
							(snmpUser.getSecurityModel()==3) ? ((UsmUser) snmpUser).getAuthPassword()
									: null);

			// The mediator is connected to the switch and the SSM address before any request is
			// sent.
			mediator.setUp(ipAddress, ssmIpAddress, false);

			// 55 is the show VI list request
			DmmShowViListReq req = new DmmShowViListReq();
			// The header code and the sendRecv code must match; both are the show-VI-list request.
			req.setPduHdr(SshMediator.getHeader(
					(byte) 55, req));

			DmmShowViListResp resp = (DmmShowViListResp) mediator.sendRecv(
					(short) 55, req);

			// Reads getNumDpps entries from the VI list, so the list must hold at least that many.
			for (int k = 0; k < resp.getNumDpps(); k++) {
				// Set DDMDppVi objects.
				DmmViAttr dmmViAttr = (DmmViAttr) resp.getViList().get(k);
				
					DDMDppVi vi = DMMHelper.getInstance().toDDMDppVi(dmmViAttr);
					_vi.add(vi);
				}
			
			// An empty VI list is treated as a failure and stored like any other exception.
			if (_vi.isEmpty() == true) {
				throw new DMMException("No DPPVI's returned from switch:"
						+ _switch);
			}

			

		} catch (Exception t) {
			// Entries added to _vi before a failure stay there and are still returned by getVIs.
			_exception = t;
		}

	}

	public List<DDMDppVi> getVIs() {

		return _vi;
	}

	public Exception getException() {

		return this._exception;
	}

	public DDMSwitch getSwitch() {
		return _switch;
	}
}
