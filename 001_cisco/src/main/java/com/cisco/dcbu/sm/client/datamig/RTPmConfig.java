/*
 * Tracks the traffic rate of one end port by polling two SNMP counters for the port's interface
 * index on the switch that owns it. The constructor resolves the port, the SNMP peer of its switch
 * and the request, and takes a first reading as the baseline. Each later updateStats call reads
 * the counters again and appends the per-second change to the time series.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.type.WwnKey;

import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;

class RTPmConfig {
	private TimeSeries _timeSeries;
	private EndPortBase _endPort;
	private SnmpPeer _peer;
	private VarBindList _vbl;
	private long _last;
	private double _value;
	@SuppressWarnings("unused")
   private boolean _isIsl = false;
	
	public RTPmConfig(WwnKey key, TimeSeries ts) throws Exception {
		_endPort = ClientController.getInstance().assertModelFacade().findEndPortByPK(key);
		_timeSeries = ts;
		_peer = SnmpPeer.findPeer(ClientController.findFabricSwitchByWwn(_endPort.getSwitchPK()._wwn).getInetAddress());
		int ifIndex = _endPort.getIfIndex();
		// Setup the SNMP Request
		_vbl = new VarBindList();
		_vbl.add(new SnmpVarBind(new SnmpOID("1.3.6.1.2.1.31.1.1.1.6." + ifIndex)));
		_vbl.add(new SnmpVarBind(new SnmpOID("1.3.6.1.2.1.31.1.1.1.10." + ifIndex)));
		SnmpPDU resp = SnmpFetch.get(_peer, _vbl);
		// Baseline: reply time in whole seconds and the sum of both counters.
		_last = resp.getTimeReceived() / 1000;
		_value = 0;
		VarBindList list = resp.getVariables();
		for (int i = 0 ; i < list.size(); i++) {
			_value += (double)list.longValue(i);
		}
	
	}
	
	public EndPortBase getEndPort() {
		return _endPort;
	}
	
	public TimeSeries getTimeSeries() {
		return _timeSeries;
	}
	
	public void updateStats() {
		try {
			SnmpPDU resp = SnmpFetch.get(_peer, _vbl);
			VarBindList list = resp.getVariables();
			double newValue = 0;
			for (int i = 0 ; i < list.size(); i++) {
				newValue += (double)list.longValue(i);
			}
			long newTime = resp.getTimeReceived()/1000;
			// Rate per second over the interval; e.g. sums of 1000 and then 4000 read 3 s apart
			// give 1000.
			double diff = (newValue - _value) / (newTime - _last);
			_timeSeries.add(new Second(), diff);
			_value = newValue;
			_last = newTime;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
}
