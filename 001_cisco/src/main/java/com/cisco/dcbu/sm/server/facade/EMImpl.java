/*
 * Remote facade for the event manager service and the alert notifier, usable only from the local
 * host. The single enum constant looks up the service by name and takes the AlertNotifier instance
 * once, when the enum is initialized. Every remote method first calls checkLocal, which rejects
 * callers whose RMI client host is not local, and then delegates to _em or _ef. Service failures
 * come back as RemoteException: the delegating methods keep the message and cause, while the event
 * forward methods replace them with a fixed text. The shorter addEventForward overloads chain into
 * longer ones and fill in default values.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.lib.rmi.ChannelConsumerRif;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.PortLogEventType;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.server.em.AlertNotifier;
import com.cisco.dcbu.sm.server.em.EventManagerService;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;

public enum EMImpl implements EMRif {
	/**
	 * The enum constant is the singleton; the JVM builds it once, thread-safely, during class
	 * initialization.
	 */
	INSTANCE;

	/**
	 * Looked up by service name. If the lookup returns null, each delegating call fails inside its
	 * try and surfaces as a RemoteException.
	 */
	private EventManagerService _em;

	/**
	 * Target of addEventForward and removeEventForward.
	 */
	private AlertNotifier _ef;

	private static EMImpl _instance = null;

	public static EMImpl getInstance() {
		return INSTANCE;
	}

	private EMImpl() {
		_em = (EventManagerService) ServiceConfig
				.findService("Event Manager Service");

		_ef = AlertNotifier.getInstance();
	}

	/**
	 * checkLocal runs before the try, so a non-local caller's RemoteException is thrown as is and
	 * the service is never reached. Service errors are wrapped with their message and cause.
	 */
	@Override
	public void start(int type) throws RemoteException {
		checkLocal();
		try {
			_em.start(type);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	@Override
	public void stop(int type) throws RemoteException {
		checkLocal();
		try {
			_em.stop(type);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns event manager service status.
	 */
	@Override
	public boolean isRunning(int type) throws RemoteException {
		checkLocal();
		try {
			return _em.isRunning(type);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns substatus of the event manager service.
	 */
	@Override
	public String getSubStatus(int type) throws RemoteException {
		checkLocal();
		try {
			return _em.getSubStatus(type);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns the status of the event manager service.
	 */
	@Override
	public String getStatus() throws RemoteException {
		checkLocal();
		try {
			return _em.getStatus();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns html status of the event manager service.
	 */
	@Override
	public String getHtmlStatus() throws RemoteException {
		checkLocal();
		try {
			return _em.getHtmlStatus();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * The statistics text comes straight from the service; the same local check and wrapping apply
	 * as in the other delegates.
	 */
	@Override
	public String getTrapStatistics() throws RemoteException {
		checkLocal();
		try {
			return _em.getTrapStatistics();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	@Override
	public String getSyslogStatistics() throws RemoteException {
		checkLocal();
		try {
			return _em.getSyslogStatistics();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Adds a trap source.
	 * 
	 * @param ipAddr
	 *            the source address.
	 */
	@Override
	public boolean addSource(InetAddress ipAddr) throws RemoteException {
		checkLocal();
		try {
			// The boolean result is the service's own answer, passed back unchanged.
			return _em.addSource(ipAddr);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Deletes a trap source.
	 * 
	 * @param ipAddr
	 *            the source address.
	 */
	@Override
	public void deleteSource(InetAddress ipAddr) throws RemoteException {
		checkLocal();
		try {
			_em.deleteSource(ipAddr);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Adds an event consumer.
	 */
	@Override
	public void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter,
			int eventType) throws RemoteException {
		checkLocal();
		try {
			// Registers by event type; the overload below registers by trap OIDs instead.
			_em.addConsumer(consumer, filter, eventType);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Adds a trap consumer.
	 * 
	 * @param lowLevelTrapOids
	 *            The trap OIDs.
	 */
	@Override
	public void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter,
			byte[][] lowLevelTrapOids) throws RemoteException {
		checkLocal();
		try {
			// Same registration, keyed by the given trap OIDs rather than an event type.
			_em.addConsumer(consumer, filter, lowLevelTrapOids);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Deletes an event consumer.
	 */
	@Override
	public void deleteConsumer(ChannelConsumerRif consumer, int eventType)
			throws RemoteException {
		checkLocal();
		try {
			// Removal is keyed by consumer and event type; the filter given on add is not needed.
			_em.deleteConsumer(consumer, eventType);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns true if the trap listener is running.
	 */
	@Override
	public boolean isTrapListening() throws RemoteException {
		checkLocal();
		try {
			return _em.isTrapListening();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns trap destination address.
	 */
	@Override
	public InetAddress getTrapRegAddress() throws RemoteException {
		checkLocal();
		try {
			return _em.getTrapRegAddress();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns trap port number.
	 */
	@Override
	public int getTrapPort() throws RemoteException {
		checkLocal();
		try {
			return _em.getTrapPort();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns syslog receiver address.
	 */
	@Override
	public InetAddress getSyslogAddress() throws RemoteException {
		checkLocal();
		try {
			return _em.getSyslogAddress();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns syslog port number.
	 */
	@Override
	public int getSyslogPort() throws RemoteException {
		checkLocal();
		try {
			return _em.getSyslogPort();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns true if trap tracing is enabled.
	 */
	@Override
	public boolean isSnmpTrapTraceEnabled() throws RemoteException {
		checkLocal();
		try {
			return _em.isSnmpTrapTraceEnabled();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Turn on/off trap tracing.
	 */
	@Override
	public void enableSnmpTrapTrace(boolean b) throws RemoteException {
		checkLocal();
		try {
			// The flag is passed straight to the service; tracing state is held there, not in this
			// facade.
			_em.enableSnmpTrapTrace(b);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Send an event to the event manager service.
	 */
	@Override
	public void sendEvent(LogEvent ev) throws RemoteException {
		checkLocal();
		try {
			// In-process callers get through checkLocal by way of getClientHost's "localhost"
			// fallback, provided NetUtil accepts that name.
			_em.sendEvent(ev);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Get trap listener source connectivity state.
	 */
	@Override
	public Object[][] getSourceState() throws RemoteException {
		checkLocal();
		try {
			// Returns the service's table as is; its rows and columns are defined by the service.
			return _em.getSourceState();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Get trap listener source connectivity state.
	 * 
	 * @param switchIp -
	 *            trap source address
	 */
	@Override
	public Object[][] getSourceState(String switchIp) throws RemoteException {
		checkLocal();
		try {
			// Narrows the state to one trap source, given as an address string.
			return _em.getSourceState(switchIp);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage(), ex);
		}
	}

	/**
	 * Only allows access from the local host.
	 */
	void checkLocal() throws RemoteException {
		// Starts false, so any failure in the lookup leaves access denied.
		boolean isLocal = false;
		try {
			// Exceptions from the host lookup or from NetUtil are swallowed here and count as
			// non-local.
			isLocal = NetUtil.isLocalHost(getClientHost());
		} catch (Exception ex) {
			// don't care
		}

		if (!isLocal) {
			throw new RemoteException("Only local access allowed");
		}
	}	
	
	@Override
	public boolean addEventForward(int type, String address,
			LogEventType eventType, int subEventType, long fid,
			String vsanScope, int severity, long gid, int dctype, String facility, String sysType, String desRegx, int portGroupId)
			throws RemoteException {

		checkLocal();
		boolean added = false;
		try {
			// Passes every field through as given. A failure loses its message and cause and
			// becomes a fixed text.
			added = _ef.addEventForward(type, address, eventType, subEventType, fid, vsanScope, severity, gid,dctype,facility,sysType, desRegx, portGroupId);
		} catch (Exception ex) {
			added = false;
			throw new RemoteException("Unable to add event forward.");
		}
		return added;
	}

	@Override
	public boolean addEventForward(int type, String address,
			LogEventType eventType, long fid, String vsanScope, int severity)
			throws RemoteException {

		// Fills the port subtype with PortLogEventType.ALL and defers to the overload below, which
		// does the locality check.
		return addEventForward(type, address, eventType, PortLogEventType.ALL, fid, vsanScope, severity);

	}

	@Override
	public boolean addEventForward(int type, String address,
			LogEventType eventType, PortLogEventType eventSubType, long fid, String vsanScope,
			int severity) throws RemoteException {

		checkLocal();
		boolean added = false;
		try {
			// Fills the fields this overload lacks with fixed values: -1L, 0, three empty strings
			// and -1. It also turns the subtype enum into its int value.
			added = _ef.addEventForward(type, address, eventType, eventSubType.value(), fid, vsanScope, severity, -1L,0, "", "", "", -1);
		} catch (Exception ex) {
			added = false;
			throw new RemoteException("Unable to add event forward.");
		}
		return added;

	}

	@Override
	public boolean addEventForward(int type, String address, long fid,
			String vsanScope, int severity) throws RemoteException {

		// Chains through the two overloads above, first with LogEventType.ALL and then with
		// PortLogEventType.ALL, so checkLocal runs once, in the last one.
		return addEventForward(type, address, LogEventType.ALL, fid, vsanScope,
				severity);
	}

	@Override
	public boolean removeEventForward(long eid) throws RemoteException {
		checkLocal();
		boolean removed = false;
		try {
			// The result is the notifier's answer for that id; failures surface with a fixed text.
			removed = _ef.removeEventForward(eid);
		} catch (Exception ex) {
			removed = false;
			throw new RemoteException("Unable to remove event forward.");
		}
		return removed;
	}

	/**
	 * Returns client host
	 * 
	 * @return The client host
	 */
	public String getClientHost() {
		try {
			// Throws ServerNotActiveException when the current thread is not serving a remote
			// call.
			return RemoteServer.getClientHost();
		} catch (ServerNotActiveException ex) {
			// not invoked through RMI, the caller runs in this process
			return "localhost";
		}
	}
}
