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

/**
 * The Event Manager Service receives events and hands them to its sub
 * modules. Three separate event transports are supported:
 * 
 * <ul>
 * <li>SNMP traps, see class SnmpTrapReceiver.
 * <li>Syslog messages, see class SyslogReceiver.
 * <li>NMS events, see class NmsEventReceiver.
 * </ul>
 * 
 * The configuration is read from the server.properties file.
 */
public class EventManagerService
    extends AbstractService {
  static final String TRAP_REGADDR       = "trap.registaddress";
  static final String TRAP_PORT          = "trap.port";
  static final String TRAP_LISTEN        = "trap.listen";
  static final String SYSLOG_PROMISCUOUS = "syslog.promiscuous";
  static final String SYSLOG_DISABLE     = "syslog.disable";
  public static final String _NAME             = "EventMgr";
  
  final static String[]  TITLES          = {"SNMP Trap Receiver",
      "Syslog Listener",
      "Events Listener"};
  static Logger          _Logger         = LogManager.getLogger("fms.em");
  // store the current config used by the sub modules
  private Properties     _props          = new Properties();
  // service sub status
  String[]               _status         = new String[3];
  // store events /syslog or not
  // trap, syslog and NMSevent
  boolean[]              _store          = new boolean[]{false, true, true};
  private HashSet<InetAddress> _srcIps     = new HashSet<InetAddress>();
  private SnmpTrapReceiver     _trap;
  private SyslogReceiver       _syslog;
  private NmsEventReceiver     _event;
  // current consumers added through this class
  private Consumer[]     _consumers;
  
  public EventManagerService() {
    super("Event Manager Service");
  }
  
  /**
   * initialize the service, it is called before start()
   */
  @Override
  protected void initImpl(Object[] args) throws Exception {
    // load the set of registered source ip addresses
    File f = new File(ClientCache.getInstallLocation() + File.separator +
        _NAME + ".dat");
    if(f.exists()) {
      FileInputStream fin = null;
      ObjectInputStream ois = null;
      try {
        // read the saved source ip addresses
        fin = new FileInputStream(f);
        ois = new ObjectInputStream(fin);
        // On any read or cast failure the set keeps its initial empty value and startup goes on
        // with no sources.
        _srcIps = (HashSet<InetAddress>)ois.readObject();
      } catch(Exception ex) {
        _Logger.log(Level.WARN, "Could not read " + _NAME + ".dat", ex);
      } finally {
        if(ois != null) {
          try {
            ois.close();
          } catch(IOException e) {
            // nothing to do
          }
        }
        if(fin != null) {
          try {
            fin.close();
          } catch(IOException e) {
            // nothing to do
          }
        }
      }
    }
    
    f = new File(ClientCache.getConfDir() + "server.properties");
    if(f.exists()) {
      FileInputStream fis = null;
      try {
        // read server.properties
        fis = new FileInputStream(f);
        // A load error is ignored and startup goes on with whatever properties were read.
        _props.load(fis);
      } catch(IOException ex) {}
      finally {
        if(fis != null) {
          try {
            fis.close();
          } catch(IOException e) {
            // nothing to do
          }
        }
      }
    }
  }
  
  /**
   * save ip address registered into a config file
   */
  void saveConfig() {
    File f = new File(ClientCache.getInstallLocation() + File.separator +
        _NAME + ".dat");
    FileOutputStream fout = null;
    ObjectOutputStream oos = null;
    try {
      // The whole source set is written each time and replaces the previous file.
      fout = new FileOutputStream(f);
      oos = new ObjectOutputStream(fout);
      oos.writeObject(_srcIps);
    } catch(Exception e) {
      _Logger.log(Level.WARN, "Could not write " + _NAME + ".dat", e);
    } finally {
      if(oos != null) {
        try {
          oos.close();
        } catch(IOException e) {
          // nothing to do
        }
      }
      if(fout != null) {
        try {
          fout.close();
        } catch(IOException e) {
          // nothing to do
        }
      }
    }
  }
  
  /**
   * start the service
   */
  @Override
  protected void startImpl() throws Exception {
    start(1 | 2 | 4);
  }
  
  /**
   * stop the service
   */
  @Override
  protected void stopImpl() {
    stop(1 | 2 | 4);
  }
  
  /**
   * reload the config of the running modules
   * 
   * @param type or value for trap, syslog and nms event, 1,2,4
   */
  void reload(int type) {
    if(((type & 1) != 0) && (_trap != null)) {
      _trap.reload();
    }
    if(((type & 2) != 0) && (_syslog != null)) {
      _syslog.reload();
    }
    if(((type & 4) != 0) && (_event != null)) {
      _event.reload();
    }
  }
  
  /**
   * return the current properties loaded
   * 
   * @return Properties
   */
  Properties getProperties() {
    return _props;
  }
  
  /**
   * return the registration address for snmp trap receiver server
   * 
   * @return InetAddress
   */
  public InetAddress getRegisterAddress() {
    // Null when trap.registaddress is missing, blank or cannot be resolved to a local address.
    InetAddress regAddr = null;
    String value = _props.getProperty(TRAP_REGADDR);
    if((value != null) && (value.trim().length() > 0)) {
      try {
        regAddr = NetUtil.getLocalAddressByName(value.trim());
      } catch(Exception ex) {
        _Logger.warn("Invalid " + TRAP_REGADDR + " value in server configuration file");
      }
    }
    return regAddr;
  }
  
  /**
   * return a list of ip address which send events
   * 
   * @return InetAddress[]
   */
  InetAddress[] getSources() {
    // Returns null rather than an empty array when no sources are registered.
    return _srcIps.size() != 0 ? _srcIps.toArray(new InetAddress[_srcIps.size()]) : null;
  }
  
  /**
   * add a consumer who is interested in receiving low level trap oids
   * 
   * @param consumer the channel consumer who will receive the low level traps
   * @param filter the channel filter of the consumer
   * @param type
   * @param lowLevelTrapOids trap oids a client is interested
   */
  public synchronized void addConsumer(ChannelConsumerRif consumer,
      ChannelFilterIf filter,
      int type,
      byte[][] lowLevelTrapOids) {
    Consumer c = new Consumer(consumer, filter, type);
    c.setExtra(lowLevelTrapOids);
    if(_consumers == null) {
      _consumers = new Consumer[]{c};
    } else {
      // The list is copied on every change and never edited in place, so an array handed out
      // earlier is not altered by a later add or delete.
      Consumer[] newCs = new Consumer[_consumers.length + 1];
      for(int i = 0; i < _consumers.length; i++) {
        // Match is by reference and type; a duplicate add is ignored and keeps the first entry's
        // filter and trap oids.
        if((_consumers[i].getConsumer() == consumer) && (_consumers[i].getType() == type)) {
          return;
        }
        newCs[i] = _consumers[i];
      }
      newCs[_consumers.length] = c;
      _consumers = newCs;
    }
  }
  
  /**
   * delete a consumer from current consumer list
   * 
   * @param consumer
   */
  synchronized void delConsumer(ChannelConsumerRif consumer, int type) {
    if(_consumers != null) {
      // A consumer that is not found leaves _consumers unchanged; newCs is then discarded.
      Consumer[] newCs = new Consumer[_consumers.length - 1];
      for(int i = 0; i < _consumers.length; i++) {
        if((_consumers[i].getConsumer() == consumer) && (_consumers[i].getType() == type)) {
          // shift the remaining consumers down by one
          while(i < newCs.length) {
            // The array index is evaluated before i is incremented, so this copies _consumers[i +
            // 1] into newCs[i] and closes the gap left by the removed entry.
            newCs[i++] = _consumers[i];
          }
          if(newCs.length == 0) {
            // An empty list is kept as null, not as a zero length array, matching the state before
            // the first addConsumer.
            _consumers = null;
          } else {
            _consumers = newCs;
          }
          return;
        }
        if(i < newCs.length) {
          newCs[i] = _consumers[i];
        }
      }
    }
  }
  
  /**
   * return a list of consumers who matches the type
   * 
   * @param type
   * @return Consumer[]
   */
  synchronized Consumer[] getConsumers(int type) {
    if(_consumers != null) {
      Consumer[] retCs = new Consumer[_consumers.length];
      int j = 0;
      for(int i = 0; i < _consumers.length; i++) {
        // look for consumers who match type
        if(_consumers[i].getType() == type) {
          retCs[j++] = _consumers[i];
        }
      }
      // Returns an empty array when consumers exist but none match the type, and null when no
      // consumer has been added at all.
      Consumer[] finalCs = new Consumer[j];
      System.arraycopy(retCs, 0, finalCs, 0, j);
      return finalCs;
    } else {
      return null;
    }
  }
  
  /**
   * store events/syslog or not
   * 
   * @param type
   * @param b
   */
  void store(int type, boolean b) {
    // Every set bit is applied, e.g. type 3 sets the flag for trap and syslog, then those modules
    // reload to pick it up.
    for(int i = 0; i < 3; i++)
      if((type & (1 << i)) != 0) {
        _store[i] = b;
      }
    reload(type);
  }
  
  /**
   * check current event should be stored or not
   * 
   * @param type 1, 2, 4
   * @return boolean true = store
   */
  boolean store(int type) {
    // Only the lowest set bit is used, e.g. type 6 returns the syslog flag and ignores the NMS
    // event flag.
    for(int i = 0; i < 3; i++)
      if((type & (1 << i)) != 0) {
        return _store[i];
      }
    return false;
  }
  
  /**
   * Start the event transport sub modules given by type. Syslog is not
   * started if the syslog.disable system property is set.
   * 
   * @param type bit mask of modules, 1 = trap, 2 = syslog and 4 = nms event
   */
  public synchronized void start(int type) {
    stop(type);
    if(((type) & 1) != 0) {
      // Each selected receiver is stopped and rebuilt here, so calling start on a running module
      // restarts it with a fresh instance and the current config.
      try {
        _trap = new SnmpTrapReceiver(this);
        _trap.reload(this);
        _trap.start();
        _status[0] = null;
      } catch(Exception ex) {
        _Logger.log(Level.WARN, TITLES[0] + " startup failed: " + ex.getMessage());
        _status[0] = ex.getMessage();
      }
    }
    boolean sysLogDisable = Boolean.getBoolean(SYSLOG_DISABLE);
    if(sysLogDisable) {
      // Bit 2 is cleared only after stop(type) has run, so with syslog.disable set a running
      // syslog receiver is stopped and not restarted. Boolean.getBoolean reads a JVM system
      // property, not server.properties, and is true only for the text "true" in any case.
      type &= (~2);
    }
    if(((type & 2)) != 0) {
      try {
        _syslog = new SyslogReceiver(this);
        _syslog.reload(this);
        _syslog.start();
        _status[1] = null;
      } catch(Exception ex) {
        _Logger.log(Level.WARN, TITLES[1] + " startup failed: " + ex.getMessage());
        _status[1] = ex.getMessage();
      }
    }
    if((type & 4) != 0) {
      try {
        _event = new NmsEventReceiver();
        _event.reload(this);
        _event.start();
        _status[2] = null;
      } catch(Exception ex) {
        _Logger.log(Level.WARN, TITLES[2] + " startup failed: " + ex.getMessage());
        _status[2] = ex.getMessage();
      }
    }
  }
  
  /**
   * Stop the SNMP trap receiver, syslog receiver and event receiver given by
   * type.
   */
  public synchronized void stop(int type) {
    if((type & 1) != 0 && (_trap != null)) {
      _trap.stop();
      _trap = null;
      _status[0] = null;
    }
    if((type & 2) != 0 && (_syslog != null)) {
      _syslog.stop();
      _syslog = null;
      _status[1] = null;
    }
    if((type & 4) != 0 && (_event != null)) {
      _event.stop();
      _event = null;
      _status[2] = null;
    }
  }
  
  /**
   * check services listed are running or not
   * 
   * @param type bit mask of modules, 1 = trap, 2 = syslog and 4 = nms event
   * @return boolean return true if all are running
   * @throws Exception
   */
  public boolean isRunning(int type) throws Exception {
    // Type 0 selects nothing and returns true. A module counts as running when its receiver object
    // exists, even if it is not enabled.
    boolean isRunning = true;
    if(((type & 1)) != 0) {
      isRunning = isRunning && (_trap != null);
    }
    if(((type & 2)) != 0) {
      isRunning = isRunning && (_syslog != null);
    }
    if((type & 4) != 0) {
      isRunning = isRunning && (_event != null);
    }
    return isRunning;
  }
  
  /**
   * check status of each service
   * 
   * @param type type for the service, 1 = trap, 2 = syslog and 4 = nms event
   * @return String return
   */
  public String getSubStatus(int type) {
    // Only the lowest set bit is reported, e.g. type 3 returns the trap status.
    if((type & 1) != 0) {
      return _status[0];
    } else if((type & 2) != 0) {
      return _status[1];
    } else if((type & 4) != 0) {
      return _status[2];
    }
    return null;
  }
  
  /**
   * return all subservices status in text
   * 
   * @return String status
   */
  public String getStatus() {
    return toString();
  }
  
  /**
   * return all subservices status in html
   * 
   * @return String status
   */
  public String getHtmlStatus() {
    return toHtml();
  }
  
  /**
   * Add an IP to the Event Sources list.
   * 
   * @param ipAddr java.net.InetAddress
   * @return boolean true if added, false if it already exists.
   */
  public synchronized boolean addSource(InetAddress ipAddr) {
    if(_srcIps.add(ipAddr)) {
      // 3 reloads the trap and syslog receivers, which use the source list; the NMS event receiver
      // is left alone.
      reload(3);
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Delete an IP from the Event Source list.
   * 
   * @param ipAddr java.net.InetAddress
   */
  public synchronized void deleteSource(InetAddress ipAddr) {
    if(_srcIps.remove(ipAddr)) {
      reload(3);
    }
  }
  
  /**
   * Pass in a ChannelConsumerRif that will receive the events of the given
   * type.
   * 
   * @param consumer RMI server instance to the remote service
   */
  public synchronized void addConsumer(ChannelConsumerRif consumer,
      ChannelFilterIf filter,
      int type) {
    // The four-argument overload does not reload, so the modules for this type are reloaded here
    // to pick up the new consumer.
    addConsumer(consumer, filter, type, (byte[][])null);
    reload(type);
  }
  
  /**
   * Pass in a ChannelConsumerRif that will receive 
   * trap oids. 
   * 
   * @param consumer RMI server instance to the remote service
   * @param lowLevelTrapOids an array of trap oids
   */
  public synchronized void addConsumer(ChannelConsumerRif consumer,
      ChannelFilterIf filter,
      byte[][] lowLevelTrapOids) {
    // Trap oid consumers are always registered as type 1.
    addConsumer(consumer, filter, 1, lowLevelTrapOids);
    reload(1);
  }
  
  public synchronized void deleteConsumer(ChannelConsumerRif consumer, int type) {
    delConsumer(consumer, type);
    reload(type);
  }
  
  /**
   * isTrapListening
   * 
   * @return boolean true if the trap is listening.
   */
  public boolean isTrapListening() {
    return (_trap != null) ? _trap._isEnabled : false;
  }
  
  /**
   * Returns the trap registration address of the event controller, or the
   * local address if there is none
   * 
   * @return java.net.InetAddress The address of the server
   */
  public InetAddress getTrapRegAddress() {
    InetAddress trapRegAddr = ((EventControllerService)ServiceConfig.findService("Event Controller Service")).getTrapRefAddress();
    if(trapRegAddr == null) {
      try {
        // Null is returned if neither the event controller nor the local lookup supplies an
        // address.
        trapRegAddr = NetUtil.getLocalAddr(null);
      } catch(Exception e) {}
    }
    return trapRegAddr;
  }
  
  /**
   * Returns the Port number the trap manager is listening, 2162 if the trap
   * receiver is not running
   * 
   * @return int The port
   */
  public int getTrapPort() {
    // 2162 is the port reported whenever the trap receiver is not running.
    return (_trap != null) ? _trap._localPort : 2162;
  }
  
  /**
   * return the registered inetaddress of syslog
   * 
   * @return InetAddress
   */
  public InetAddress getSyslogAddress() {
    return _syslog != null ? _syslog._regAddr : null;
  }
  
  /**
   * return the current udp port number used by syslog
   * 
   * @return int
   */
  public int getSyslogPort() {
    return SyslogReceiver._SyslogPort;
  }
  
  public boolean isSnmpTrapTraceEnabled() {
    return store(1);
  }
  
  public synchronized void enableSnmpTrapTrace(boolean b) {
    // store(1, b) already reloads the trap receiver with the new flag.
    store(1, b);
    reload(1);
  }
  
  public void sendEvent(LogEvent ev) {
    if(_event != null) {
      _event.send(ev);
    }
  }
  
  public void sentAccounting(SyslogEntry se) {
    if(_syslog != null)
    {
      _syslog.send(se);
    }
  }
  
  public Object[][] getSourceState() {
    return getSourceState(null);
  }
  
  public Object[][] getSourceState(String switchIp) {
    // Null when no sources are registered or the event controller lookup fails or returns nothing.
    if(_srcIps.size() == 0) {
      return (Object[][])null;
    }
    HashMap<InetAddress, List<Object>> results = null;
    try {
      if(switchIp != null) {
        results = ((EventControllerService)ServiceConfig.findService("Event Controller Service")).getEventSrcs(switchIp);
      } else {
        results = ((EventControllerService)ServiceConfig.findService("Event Controller Service")).getEventSrcs();
      }
    } catch(Exception ex) {
      _Logger.log(Level.WARN, "Error looking up logon service", ex);
    }
    if(results == null) {
      return (Object[][])null;
    }
    Object[][] states = new Object[results.keySet().size()][];
    int swCt = 0;
    for(Iterator it = results.keySet().iterator(); it.hasNext();) {
      InetAddress addr = (InetAddress)it.next();
      List<Object> srcList = results.get(addr);
      Object[] os;
      // Each row holds: [0] switch address, [1] value for type 1, [2] value for type 2, [3] switch
      // name, [4] delay link flag as Boolean, [5] value for any other type.
      Object[] resultObjs = new Object[6];
      states[swCt] = resultObjs;
      resultObjs[0] = addr;
      resultObjs[1] = null;
      resultObjs[2] = null;
      resultObjs[5] = null;
      // get switch info
      try {
        // If the switch is not found or a lookup throws, [3] and [4] stay null; if the name lookup
        // throws, [4] is not set either.
        resultObjs[3] = SanManager.getInstance()
            .findSwitchByIP(addr)
            .getSysName();
        resultObjs[4] = SanManager.getInstance()
            .findSwitchByIP(addr)
            .isDelayLinkEnabled() ? Boolean.TRUE : Boolean.FALSE;
      } catch(Exception e) {}
      // add maps to each switch
      for(int i = 0; i < srcList.size(); i++) {
        os = (Object[])srcList.get(i);
        // An entry needs an address and a type; os[2] is the value stored for that type, and a
        // later entry of the same type overwrites an earlier one.
        if((os == null) || (os[0] == null) || (os[1] == null)) {
          // skip incomplete entries
        } else {
          Integer itype = (Integer)os[1];
          if(itype.intValue() == 1) {
            resultObjs[1] = os[2];
          } else if(itype.intValue() == 2) {
            resultObjs[2] = os[2];
          } else
          {
            resultObjs[5] = os[2];
          }
        }
      }
      swCt++;
    }
    return states;
  }
  
  public String getTrapStatistics() {
    StringBuffer buff = new StringBuffer();
    buff.append((_trap != null) ? _trap.htmlStatistics() : "n/a");
    return buff.toString();
  }
  
  public String getSyslogStatistics() {
    StringBuffer buff = new StringBuffer();
    buff.append((_syslog != null) ? _syslog.htmlStatistics() : "n/a");
    return buff.toString();
  }
  
  public String toHtml() {
    StringBuffer buff = new StringBuffer();
    AbstractReceiver objs[] = new AbstractReceiver[]{_trap,
        _syslog,
        _event};
    buff.append("<p>");
    for(int i = 0; i < 3; i++) {
      buff.append("<b>");
      buff.append(TITLES[i]);
      buff.append("</b><br>");
      // A recorded startup error takes precedence over the running state. _status, TITLES and the
      // receiver array share one index, where index i stands for bit 1 << i.
      if(_status[i] != null) {
        buff.append("Startup failed, error: ").append(_status[i]).append("<br>");
      } else if(objs[i] != null) {
        buff.append(objs[i].toHtml()).append("<br>");
      } else {
        buff.append("Not running.<br>");
      }
      buff.append("<br>");
    }
    if((_srcIps == null) || (_srcIps.size() == 0)) { /* no sources to list */
    } else {
      buff.append("<b>Event Sources</b><br>");
      int i = 0;
      for(Iterator<InetAddress> it = _srcIps.iterator(); it.hasNext();) {
        buff.append(it.next().getHostAddress());
        // A comma follows every address except the last.
        if(i != _srcIps.size() - 1) {
          buff.append(",");
        }
        buff.append(" ");
        // four addresses per line
        if((i != 0) && (((i + 1) % 4) == 0)) {
          buff.append("<br>");
        }
        i++;
      }
      buff.append("<br></p>");
    }
    return buff.toString();
  }
  
  @Override
  public String toString() {
    StringBuffer buff = new StringBuffer();
    Object objs[] = new Object[]{_trap,
        _syslog,
        _event};
    for(int i = 0; i < 3; i++) {
      buff.append(TITLES[i]);
      if(_status[i] != null) {
        buff.append(" startup failed.\n").append(_status[i]).append("\n");
      } else if(objs[i] != null) {
        buff.append("\n").append(objs[i].toString());
      } else {
        buff.append(" not running.\n");
      }
      buff.append("\n");
    }
    buff.append("Event Sources: ");
    if((_srcIps == null) || (_srcIps.size() == 0)) {
      buff.append("none");
    } else {
      for(Iterator<InetAddress> it = _srcIps.iterator(); it.hasNext();) {
        buff.append(it.next().getHostAddress()).append(" ");
      }
    }
    buff.append("\n").append("\n");
    return buff.toString();
  }
  
  public static void main(String[] args) {
    EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
    try {
      em.sendEvent(new LogEvent(LogEventType.OTHER, Severity.WARNING,
          "stresstest", "This is a test: ",
          System.currentTimeMillis(), InetAddress.getLocalHost(), 0));
      System.out.println("Sent one event");
    } catch(UnknownHostException e) {
      e.printStackTrace();
    }
  }
  
  
}
