/*
 * Runs up to three event receivers (an SNMP trap receiver, a syslog receiver and an NMS event
 * receiver), selected by a bit mask where 1, 2 and 4 pick each one, and holds the state they read
 * back when reloaded. That state is the persisted set of event source addresses, the
 * server.properties values, per-receiver store flags and an array of registered consumers that is
 * replaced rather than edited in place. The lifecycle calls start and stop all receivers with mask
 * 7. Changes to sources, consumers or store flags call reload on the affected receivers. Status
 * text and HTML come from each receiver's own report or its startup error.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.lib.rmi.ChannelConsumerRif;
import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class EventManagerService extends AbstractService {

	static final String TRAP_REGADDR = "trap.registaddress";
	static final String TRAP_PORT = "trap.port";
	static final String TRAP_LISTEN = "trap.listen";
	static final String SYSLOG_PROMISCUOUS = "syslog.promiscuous";
	static final String SYSLOG_DISABLE = "syslog.disable";

	public static final String _NAME = "EventMgr";
	static final String TITLES[] = { "SNMP Trap Receiver", "Syslog Listener", "Events Listener" };
	static Logger _Logger = LogManager.getLogger("fms.em");

	private SnmpTrapReceiver _trap;
	private SyslogReceiver _syslog;
	private NmsEventReceiver _event;
	private Properties _props = new Properties();
	/**
	 * Startup error message per receiver, indexed 0 trap, 1 syslog, 2 events; null means no error
	 * since that receiver was last started or stopped.
	 */
	String _status[] = new String[3];
	/**
	 * Per-receiver store flags with the same indexing; trap starts off while syslog and events
	 * start on. These are held in memory only and are not written to the .dat file.
	 */
	boolean _store[] = { false, true, true };
	/**
	 * Registered event source addresses; the only state saved to and restored from EventMgr.dat.
	 */
	private HashSet<InetAddress> _srcIps = new HashSet<InetAddress>();
	/**
	 * Registered consumers; null when there are none, never an empty array. Writers replace the
	 * whole array while holding the instance lock.
	 */
	private Consumer[] _consumers;
	
	public EventManagerService() {
		super("Event Manager Service");
	}

	/**
	 * Restores the source set by Java deserialization, then loads server.properties from the conf
	 * directory. A missing file keeps the defaults. A failed read of the .dat file is logged and
	 * leaves the empty set, since the assignment happens only after readObject succeeds; a failed
	 * properties load is ignored without logging.
	 */
	protected void initImpl(Object[] params) throws Exception {
		File f = new File(ClientCache.getInstallLocation() + File.separator + _NAME + ".dat");
		if (f.exists()) {
			FileInputStream fin = null;
			ObjectInputStream ois = null;
			try {
				fin = new FileInputStream(f);
				ois = new ObjectInputStream(fin);
				_srcIps = (HashSet<InetAddress>) ois.readObject();
			} catch (Exception ex) {
				_Logger.log(Level.WARN,"Could not read "+_NAME+".dat", ex);
			} finally {
				try {
					if (ois != null) ois.close();
				} catch (IOException ex) {}
				try {
					if (fin != null) fin.close();
				} catch (IOException ex) {}
			}
		}
		String filename = ClientCache.getConfDir() + "server.properties";
		f = new File(filename);
		if (f.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				_props.load(fis);
			} catch (IOException ex) {
			} finally {
				try {
					if (fis != null) fis.close();
				} catch (IOException ex) {}
			}
		}
	}

	/**
	 * Writes the whole source set over EventMgr.dat so initImpl can restore it on the next start;
	 * errors are logged, not thrown.
	 */
	void saveConfig() {
		File f = new File(ClientCache.getInstallLocation() + File.separator + _NAME + ".dat");
		FileOutputStream fout = null;
		ObjectOutputStream oos = null;
		try {
			fout = new FileOutputStream(f);
			oos = new ObjectOutputStream(fout);
			oos.writeObject(_srcIps);
		} catch (Exception ex) {
			_Logger.log(Level.WARN, "Could not write "+_NAME+".dat", ex);
		} finally {
			try {
				if (oos != null) oos.close();
			} catch (IOException ex) {}
			try {
				if (fout != null) fout.close();
			} catch (IOException ex) {}
		}
	}

	/**
	 * Mask 7 sets all three bits, so every receiver is started.
	 */
	protected void startImpl() throws Exception {
		start(7);
	}

	protected void stopImpl() {
		stop(7);
	}

	// type is a bit mask: 1 = trap, 2 = syslog, 4 = events
	void reload(int type) { // Note: not thread-safe!
		if ((type & 1) != 0 && _trap != null) _trap.reload();
		if ((type & 2) != 0 && _syslog != null) _syslog.reload();
		if ((type & 4) != 0 && _event != null) _event.reload();
	}

	Properties getProperties() {
		return _props;
	}

	public InetAddress getRegisterAddress() { // what address should traps report to?
		InetAddress regAddr = null;
		// Returns null when trap.registaddress is missing, blank or not resolvable as a local
		// address; the value is trimmed before the lookup.
		String value = _props.getProperty(TRAP_REGADDR);
		if (value != null && value.trim().length() > 0) {
			try {
				regAddr = NetUtil.getLocalAddressByName(value.trim());
			} catch (Exception ex) {
				_Logger.warn("Invalid "+TRAP_REGADDR+" value in server configuration file");
			}
		}
		return regAddr;
	}

	/**
	 * Returns null rather than an empty array when no source is registered, so callers must check
	 * for null.
	 */
	InetAddress[] getSources() {
		return _srcIps.size() != 0 ?
			_srcIps.toArray(new InetAddress[_srcIps.size()]) : null;
	}

	/**
	 * Package-level add that does not reload receivers; the public overloads reload afterwards. A
	 * consumer already registered under the same type, matched by reference, is left as is, and
	 * its filter and OIDs are not updated. A new array one slot longer is built instead of editing
	 * the old one.
	 */
	public synchronized void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter, int type,
			byte[][] lowLevelTrapOids) {
		Consumer c = new Consumer(consumer, filter, type);
		c.setExtra(lowLevelTrapOids);
		if (_consumers == null) {
			_consumers = new Consumer[] { c };
		} else {
			Consumer[] newCs = new Consumer[_consumers.length + 1];
			for (int i = 0; i < _consumers.length; i++) {
				if (_consumers[i].getConsumer() == consumer && _consumers[i].getType() == type)
					return; // nothing to do
				newCs[i] = _consumers[i];
			}
			newCs[_consumers.length] = c;
			_consumers = newCs;
		}
	}

	/**
	 * Removes the first entry matching both reference and type by copying the rest into an array
	 * one slot shorter. Example: removing B from [A, B, C] copies A, then at the match shifts C
	 * down, giving [A, C]. If nothing matches, the copy is dropped and _consumers is unchanged;
	 * removing the only entry sets it back to null.
	 */
	synchronized void delConsumer(ChannelConsumerRif consumer, int type) {
		if (_consumers != null) {
			Consumer[] newCs = new Consumer[_consumers.length - 1];
			for (int i = 0; i < _consumers.length; i++) {
				if (_consumers[i].getConsumer() == consumer && _consumers[i].getType() == type) {
					// newCs[i++] takes the index before the increment and _consumers[i] the index
					// after it, so each later entry moves down one slot.
					while (i < newCs.length)
						newCs[i++] = _consumers[i];
					if (newCs.length == 0)
						_consumers = null;
					else
						_consumers = newCs;
					break;
				}
				// This guard keeps the last entry from being written past the end of the shorter
				// array while no match has been seen.
				if (i < newCs.length)
					newCs[i] = _consumers[i];
			}
		}
	}

	/**
	 * Returns a fresh array of the consumers of exactly this type, which may be empty, or null
	 * when no consumer is registered at all. The type is compared with ==, so a mask such as 3
	 * matches only consumers registered with 3.
	 */
	synchronized Consumer[] getConsumers(int type) {
		if (_consumers != null) {
			Consumer[] retCs = new Consumer[_consumers.length];
			int j = 0;
			for (int i = 0; i < _consumers.length; i++) {
				if (_consumers[i].getType() == type)
					retCs[j++] = _consumers[i];
			}
			Consumer[] finalCs = new Consumer[j];
			System.arraycopy(retCs, 0, finalCs, 0, j);
			return finalCs;
		}
		return null;
	}

	/**
	 * Sets the flag for every bit in the mask, e.g. 6 sets syslog and events, then reloads those
	 * receivers.
	 */
	void store(int type, boolean b) {
		for (int i = 0; i < 3; i++)
			if ((type & (1 << i)) != 0)
				_store[i] = b;
		reload(type);
	}

	/**
	 * Reads the flag of the lowest set bit only, so 6 returns the syslog flag. A mask with none of
	 * the three bits returns false.
	 */
	boolean store(int type) {
		for (int i = 0; i < 3; i++)
			if ((type & (1 << i)) != 0)
				return _store[i];
		return false;
	}

	/**
	 * Each selected receiver is stopped and replaced by a new one, which gets reload(this) before
	 * start(). A startup exception is logged and its message kept in _status so the status pages
	 * show it; the other selected receivers still start.
	 */
	public synchronized void start(int type) {
		stop(type);
		if ((type & 1) != 0) {
			try {
				_trap = new SnmpTrapReceiver(this);
				_trap.reload(this);
				_trap.start();
				_status[0] = null;
			} catch (Exception ex) {
				_Logger.log(Level.WARN, TITLES[0] + " startup failed: " + ex.getMessage());
				_status[0] = ex.getMessage();
			}
		}
		// Boolean.getBoolean reads a JVM system property, not server.properties. The syslog bit is
		// cleared only after stop(type) has run, so a running syslog receiver is stopped and not
		// restarted.
		boolean sysLogDisable = Boolean.getBoolean(SYSLOG_DISABLE);
		if (sysLogDisable ) {
			type &= ~2;
		}
		if ((type & 2) != 0) {
			try {
				_syslog = new SyslogReceiver(this);
				_syslog.reload(this);
				_syslog.start();
				_status[1] = null;
			} catch (Exception ex) {
				_Logger.log(Level.WARN, TITLES[1] + " startup failed: " + ex.getMessage());
				_status[1] = ex.getMessage();
			}
		}
		if ((type & 4) != 0) {
			try {
				_event = new NmsEventReceiver();
				_event.reload(this);
				_event.start();
				_status[2] = null;
			} catch (Exception ex) {
				_Logger.log(Level.WARN, TITLES[2] + " startup failed: " + ex.getMessage());
				_status[2] = ex.getMessage();
			}
		}
	}

	/**
	 * Stopping clears the receiver field and its status, so isRunning turns false. Receivers that
	 * are already null are skipped, which keeps their startup error visible.
	 */
	public synchronized void stop(int type) {
		if ((type & 1) != 0 && _trap != null) {
			_trap.stop();
			_trap = null;
			_status[0] = null;
		}
		if ((type & 2) != 0 && _syslog != null) {
			_syslog.stop();
			_syslog = null;
			_status[1] = null;
		}
		if ((type & 4) != 0 && _event != null) {
			_event.stop();
			_event = null;
			_status[2] = null;
		}
	}

	/**
	 * True only if every receiver named in the mask exists; a mask of 0 gives true.
	 */
	public boolean isRunning(int type) throws Exception {
		boolean running = true;
		if ((type & 1) != 0)
			running &= (_trap != null);
		if ((type & 2) != 0)
			running &= (_syslog != null);
		if ((type & 4) != 0)
			running &= (_event != null);
		return running;
	}

	/**
	 * Returns the status of the lowest set bit only; null means no startup error or no matching
	 * bit.
	 */
	public String getSubStatus(int type) {
		if ((type & 1) != 0) return _status[0];
		if ((type & 2) != 0) return _status[1];
		if ((type & 4) != 0) return _status[2];
		return null;
	}

	public String getStatus() {
		return toString();
	}

	public String getHtmlStatus() {
		return toHtml();
	}

	/**
	 * Both add and delete reload trap and syslog (mask 3) only when the set actually changes;
	 * duplicates and unknown addresses leave everything as is. Neither call saves the set to disk.
	 */
	public synchronized boolean addSource(InetAddress ipAddr) {
		if (_srcIps.add(ipAddr)) {
			reload(3);
			return true;
		} else
			return false;
	}

	public synchronized void deleteSource(InetAddress ipAddr) {
		if (_srcIps.remove(ipAddr))
			reload(3);
	}

	/**
	 * Overload for a consumer with no trap OIDs; reloads the receivers named in the type mask.
	 */
	public synchronized void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter, int type) {
		addConsumer(consumer, filter, type, (byte[][])null);
		reload(type);
	}
	
	/**
	 * Always registers as a trap consumer (type 1) and reloads the trap receiver.
	 */
	public synchronized void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter, byte[][] lowLevelTrapOids) {
		addConsumer(consumer, filter, 1, lowLevelTrapOids);
		reload(1);
	}

	public synchronized void deleteConsumer(ChannelConsumerRif consumer, int type) {
		delConsumer(consumer, type);
		reload(type);
	}

	/**
	 * False when the trap receiver is not running or its enabled flag is off.
	 */
	public boolean isTrapListening() {
		return (_trap != null && _trap._isEnabled);
	}

	/**
	 * Prefers the address held by the Event Controller Service and falls back to
	 * NetUtil.getLocalAddr(null). An exception from the fallback is swallowed, so the result can
	 * be null.
	 */
	public InetAddress getTrapRegAddress() {
		InetAddress trapRegAddr = ((EventControllerService)ServiceConfig.findService(
									"Event Controller Service")).getTrapRefAddress();
		if (trapRegAddr == null) {
			try {
				trapRegAddr = NetUtil.getLocalAddr(null);
			} catch (Exception e) {}
		}
		return trapRegAddr;
	}

	/**
	 * Reports 2162 when no trap receiver is running, otherwise the port that receiver holds.
	 */
	public int getTrapPort() {
		return (_trap != null ? _trap._localPort : 2162);
	}

	public InetAddress getSyslogAddress() {
		return (_syslog != null ? _syslog._regAddr : null);
	}

	/**
	 * Read from SyslogReceiver's static field, so the value is available whether or not the
	 * receiver runs.
	 */
	public int getSyslogPort() {
		return SyslogReceiver._SyslogPort;
	}

	public boolean isSnmpTrapTraceEnabled() {
		return store(1);
	}

	/**
	 * Sets the trap store flag that isSnmpTrapTraceEnabled reads, and reloads the trap receiver.
	 */
	public synchronized void enableSnmpTrapTrace(boolean b) {
		store(1, b);
		reload(1);
	}

	/**
	 * Events sent while the event receiver is stopped are dropped without notice.
	 */
	public void sendEvent(LogEvent ev) {
		if (_event != null)
			_event.send(ev);
	}

	/**
	 * Like sendEvent but for syslog entries: they are dropped when the syslog receiver is not
	 * running.
	 */
	public void sentAccounting(SyslogEntry se) {
		if (_syslog != null)
			_syslog.send(se);
	}

	public Object[][] getSourceState() {
		return getSourceState(null);
	}

	/**
	 * Builds one row per address returned by the Event Controller Service, with switchIp narrowing
	 * the lookup. Row layout: 0 address, 1 value for source type 1, 2 value for type 2, 3 switch
	 * system name, 4 delay-link flag as a Boolean, 5 value for any other type. Returns null when
	 * no source is registered here or the lookup fails.
	 */
	public Object[][] getSourceState(String switchIp) {
		if (_srcIps.size() == 0)
			return (Object[][]) null;
		HashMap<InetAddress, List<Object>> results = null;
		try {
			if (switchIp != null)
				results = ((EventControllerService) ServiceConfig.findService("Event Controller Service"))
						.getEventSrcs(switchIp);
			else
				results = ((EventControllerService) ServiceConfig.findService("Event Controller Service"))
						.getEventSrcs();
		} catch (Exception ex) {
			_Logger.log(Level.WARN, "Error looking up logon service", ex);
		}
		if (results == null) return (Object[][]) null;
		Object[][] states = new Object[results.keySet().size()][];
		int swCt = 0;
		Iterator it = results.keySet().iterator();
		while (it.hasNext()) {
			InetAddress addr = (InetAddress) it.next();
			List<Object> srcList = results.get(addr);
			Object[] resultObjs = new Object[6];
			states[swCt] = resultObjs;
			resultObjs[0] = addr;
			resultObjs[1] = null;
			resultObjs[2] = null;
			resultObjs[5] = null;
			// A switch that SanManager can't find leaves columns 3 and 4 null instead of dropping
			// the row.
			try{
				resultObjs[3] = SanManager.getInstance().findSwitchByIP(addr).getSysName();
				resultObjs[4] = SanManager.getInstance().findSwitchByIP(addr).isDelayLinkEnabled() ? Boolean.TRUE : Boolean.FALSE;
			} catch (Exception e){} 
			// Each source entry is an Object[] whose index 1 is the Integer type and index 2 the
			// value. Entries with a null element 0 or 1 are skipped, and a later entry of the same
			// type overwrites an earlier one.
			for (int i = 0; i < srcList.size(); i++) {
				Object[] os =(Object[]) srcList.get(i);
				if (os != null && os[0] != null && os[1]!=null) {
					Integer itype = (Integer)os[1];
					if(itype.intValue() == 1) resultObjs[1] = os[2];
					else if (itype.intValue() == 2) resultObjs[2] = os[2];
					else resultObjs[5] = os[2];
				}
			}
			swCt++;
		}
		return states;
	}

	public String getTrapStatistics() {
		StringBuffer buff = new StringBuffer();
		buff.append(_trap != null ? _trap.htmlStatistics() : "n/a");
		return buff.toString();
	}

	public String getSyslogStatistics() {
		StringBuffer buff = new StringBuffer();
		buff.append(_syslog != null ? _syslog.htmlStatistics() : "n/a");
		return buff.toString();
	}

	/**
	 * For each receiver, a startup error is shown in preference to the receiver's own report.
	 */
	public String toHtml() {
		StringBuffer buff = new StringBuffer();
		Object[] objs = { _trap, _syslog, _event };
		buff.append("<p>");
		for (int i = 0; i < 3; i++) {
			buff.append("<b>");
			buff.append(TITLES[i]);
			buff.append("</b><br>");
			if (_status[i] != null) {
				buff.append("Startup failed, error: ");
				buff.append(_status[i]);
				buff.append("<br>");
			} else if (objs[i] != null) {
				buff.append(((AbstractReceiver) objs[i]).toHtml());
				buff.append("<br>");
			} else
				buff.append("Not running.<br>");
			buff.append("<br>");
		}
		if (_srcIps != null && _srcIps.size() != 0) {
			buff.append("<b>Event Sources</b><br>");
			int i = 0;
			// Addresses are comma-separated except after the last, and a line break follows every
			// fourth. For i = 3 and i = 7, (i + 1) % 4 == 0, so breaks come after the 4th and 8th
			// addresses.
			for (Iterator<InetAddress> it = _srcIps.iterator(); it.hasNext(); ++i) {
				buff.append((it.next()).getHostAddress());
				if (i != _srcIps.size() - 1)
					buff.append(",");
				buff.append(" ");
				if (i != 0 && (i + 1) % 4 == 0)
					buff.append("<br>");
			}
			buff.append("<br></p>");
		}
		return buff.toString();
	}

	/**
	 * Plain-text counterpart of toHtml with the same error-first order; addresses are
	 * space-separated, and "none" is shown when the set is empty.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		Object[] objs = { _trap, _syslog, _event };
		for (int i = 0; i < 3; i++) {
			buff.append(TITLES[i]);
			if (_status[i] != null) {
				buff.append(" startup failed.\n");
				buff.append(_status[i]);
				buff.append("\n");
			}
			else if (objs[i] != null) {
				buff.append("\n");
				buff.append(((AbstractReceiver)objs[i]).toString());
			}
			else buff.append(" not running.\n");
			buff.append("\n");
		}
		buff.append("Event Sources: ");
		if (_srcIps == null || _srcIps.size() == 0) buff.append("none");
		else for (Iterator<InetAddress> it = _srcIps.iterator(); it.hasNext();) {
			buff.append((it.next()).getHostAddress());
			buff.append(" ");
		}
		buff.append("\n\n");
		return buff.toString();
	}

	/**
	 * Looks up the registered service and sends one test warning event; nothing is sent if the
	 * event receiver is not running.
	 */
	public static void main(String[] strArgs) {
		EventManagerService em = (EventManagerService) ServiceConfig.findService("Event Manager Service");
		try {
			em.sendEvent(new LogEvent(LogEventType.OTHER, Severity.WARNING, "stresstest", "This is a test: ",
					System.currentTimeMillis(), InetAddress.getLocalHost(), 0));

			System.out.println("Sent one event");
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
}
