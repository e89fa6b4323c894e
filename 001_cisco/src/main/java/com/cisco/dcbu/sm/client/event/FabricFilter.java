package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.sm.common.event.DiscoveryEvent;
import com.cisco.dcbu.sm.common.event.EventBase;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.ModelEvent;
import com.cisco.dcbu.sm.common.event.ModelEventType;
import com.cisco.dcbu.sm.common.event.ServerEvent;
import com.cisco.dcbu.sm.common.type.FabricPK;

/**
 * This filter is attached to the client channel to filter on Objects
 * being broadcasted from the server.
 */
public class FabricFilter implements ChannelFilterIf {

	protected FabricPK _fabricPK;
	protected String _userName;
	protected String _authPassword;
	protected String _privPassword;
	protected boolean _useV3;
	protected int _authProtocol;
	protected int _privProtocol;

	/**
	 * Constructor
	 */
	public FabricFilter(FabricPK fpk, String userName, String authPassword,
			String privPassword, boolean useV3, int authProtocol,
			int privProtocol) {
		_fabricPK = fpk;
		_userName = userName;
		_authPassword = authPassword;
		_useV3 = useV3;
		_privPassword = privPassword;
		_authProtocol = authProtocol;
		_privProtocol = privProtocol;
	}

	/**
	 * Accepts or rejects the object, returns false if we should not receive the
	 * alerts.
	 * 
	 * @param obj the object received from the channel.
	 * @return false only if obj should NOT be allowed to be received.
	 */
	@Override
	public boolean accept(Object obj) {
		if (obj == null) {
			return true;
		}

		if (obj != null) {
			return true;
		}

		if (obj instanceof EventBase) {
			try {

				if (_fabricPK != null
						&& _fabricPK.equals(((ModelEvent) obj).getFabricPK())) { //this should get all the fabric specific events
					return true;
				}

				if (obj instanceof DiscoveryEvent) {
					return true;
				}

				if (obj instanceof LogEvent) {
					if (((LogEvent) obj).getType().equals(LogEventType.FABRIC)
						|| ((LogEvent) obj).getType().equals(LogEventType.FABRIC) ) {
						return true;
					}
					return false;
				}
				
				if (obj instanceof ModelEvent) {
					if (((ModelEvent) obj).getType().equals(ModelEventType.FABRIC_CLOSED)
						|| ((ModelEvent) obj).getType().equals(ModelEventType.FABRIC_OPENED)) {
						return true;
					}
				}

				return false;
			} catch (Exception ex) {
			return false;
			}
		}

		if (obj instanceof ServerEvent) {
			return true;
		}

		return true;
	}
}
