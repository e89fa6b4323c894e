package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.lib.rmi.ChannelConsumerRif;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.PortLogEventType;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the event manager.
 */
public interface EMRif extends Remote
{
    /**
     * Lookup path for the event manager; both sides must use this exact string.
     */
    public static final String REG_PATH    = "com/cisco/dcbu/EM";
    /**
     * Service keys for start, stop, isRunning, getSubStatus, addConsumer and deleteConsumer.
     * SNMPTRAP, SYSLOG and EVENT are single bits.
     */
    public static final int    SNMPTRAP    = 0x01;
    public static final int    SYSLOG      = 0x02;
    public static final int    EVENT       = 0x04;
    /**
     * SYSLOGACCT is 5, the same bits as SNMPTRAP plus EVENT. Compare it as a whole value, because
     * a bit test for either of those also matches it.
     */
    public static final int	   SYSLOGACCT  = 0x05;
    
    //Event forward servicity
    public static final int   TRAP_FORWARD = 1;
    /**
     * These are values for the servicity argument of addEventForward, not service keys.
     * TRAP_FORWARD equals SNMPTRAP and EMAIL_FORWARD equals SYSLOG, and both sets are plain ints,
     * so the compiler cannot catch one passed where the other is expected.
     */
    public static final int   EMAIL_FORWARD = 2;

    /**
     * <p>
     *  Start a service manager
     * </p>
     *
     * <p>
     * <b>Param: </b> int service - service key
     * </p>
     *
     * <p>
     * <b>Throws: </b> RemoteException
     * </p>
     */
    public void start(int service) throws RemoteException;

    /**
     * <p>
     *  Stop a service manager
     * </p>
     *
     * <p>
     * <b>Param: </b> int service - service key
     * </p>
     *
     * <p>
     * <b>Throws: </b> RemoteException
     * </p>
     */
    public void stop(int service) throws RemoteException;

    /**
     * <p>
     *  Check if a service manager is running
     * </p>
     *
     * <p>
     * <b>Param: </b> int service - service key
     * </p>
     *
     * <p>
     * <b>Throws: </b> RemoteException
     * </p>
     */
    public boolean isRunning(int service) throws RemoteException;

    /**
     * <p>
     * Return the status of a service
     * </p>
     *
     * <p>
     * <b>Param: </b> int service - service key
     * </p>
     *
     */
    public String getSubStatus(int service) throws RemoteException;

    /**
     * <p>
     * Return the EventManager Status
     * </p>
     */
    public String getStatus() throws RemoteException;

    /**
     * <p>
     * Return the EventManager Status
     * </p>
     */
    public String getHtmlStatus() throws RemoteException;

    /**
     * <p>
     * Return the SnmpTrap Statistics
     * </p>
     */
    public String getTrapStatistics() throws RemoteException;

    /**
     * <p>
     * Return the Syslog Statistics
     * </p>
     */
    public String getSyslogStatistics() throws RemoteException;

    /**
     * Add a source in the EM
     * @param addr Inetaddress of the Source
     * @return boolean
     * @throws RemoteException
     */
    public boolean addSource(InetAddress addr) throws RemoteException;

    /**
     * Delete a source in the EM
     * @param addr Inetaddress of the Source
     * @throws RemoteException
     */
    public void deleteSource(InetAddress addr) throws RemoteException;

    /**
     * Add a consumer in the EM
     * @throws RemoteException
     */
    public void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter, int service) throws RemoteException;

    /**
     * Variant of addConsumer that takes an array of byte arrays in place of the service key.
     * deleteConsumer accepts only a service key.
     */
    public void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter, byte[][] envelope) throws RemoteException;
 
    /**
     * Delete a consumer from the EM
     * @throws RemoteException
     */
    public void deleteConsumer(ChannelConsumerRif consumer, int service) throws RemoteException;

    /**
     * <p>
     * Check to see if the trap manager is running
     * </p>
     */
    public boolean isTrapListening() throws RemoteException;

    /**
     * <p>
     *  Return the SnmpTrap Address
     * </p>
     *
     * <p>
     * <b>Throws: </b> RemoteException
     * </p>
     */
    public InetAddress getTrapRegAddress() throws RemoteException;

    /**
     * <p>
     *  Return the SnmpTrap Port
     * </p>
     *
     * <p>
     * <b>Throws: </b> RemoteException
     * </p>
     */
    public int getTrapPort() throws RemoteException;

    /**
     * <p>
     *  Return the Syslog Address
     * </p>
     *
     * <p>
     * <b>Throws: </b> RemoteException
     * </p>
     */
    public InetAddress getSyslogAddress() throws RemoteException;

    /**
     * <p>
     *  Return the Syslog Port
     * </p>
     *
     * <p>
     * <b>Throws: </b> RemoteException
     * </p>
     */
    public int getSyslogPort() throws RemoteException;
    
    /**
     * Reports the SNMP trap trace setting last set through enableSnmpTrapTrace.
     */
    public boolean isSnmpTrapTraceEnabled() throws RemoteException;
    
    /**
     * Turns SNMP trap tracing on or off on the remote event manager.
     */
    public void enableSnmpTrapTrace(boolean on) throws RemoteException;

    /**
     * <p>
     *  Send the specified event entry
     * </p>
     *
     * <p>
     * <b>Param: </b> LogEvent
     * </p>
     *
     * <p>
     * <b>Throws: </b> RemoteException
     * </p>
     */
    public void sendEvent(LogEvent entry) throws RemoteException;
    
    /**
     * <p> Return the different state of the sources</p>
     */
    public Object[][] getSourceState() throws RemoteException;
    
    /**
     * Like getSourceState(), limited to sources matching filter. Each cell of the rows is an
     * untyped Object, so callers must cast it.
     */
    public Object[][] getSourceState(String filter) throws RemoteException;

    /**
     * <p>
     * Setup a handler for events to be forwarded to a 3rd party
     * </p>
     *
     * @param servicity - TRAP_FORWARD or EMAIL_FORWARD
     *
     * @param name - user defined name
     *
     * @param type - SourceType
     *
     * @param severity - lowest severity to forward
     *
     * @param id - this is a sourceId (SwitchAddress) OR a loginId (if email)
     *
     * @param ip - ipaddress or email address
     *
     * @param port - snmp port, if 0, email will be sent.
     *
     * @param time - optional (snmp) trap timeout
     *
     * @param retries - optional (snmp) retries
     *
     * @param user - 3rd party user Name for auth login
     *
     * @param password - 3rd party password for auth login
     *
     * @param community - 3rd party community name
     *
     * @param snmpVersion - 3rd party snmp version
     */
    public boolean addEventForward(int servicity, String name, LogEventType type, int severity, long id, String ip, int port,
                                   long time, int retries, String user, String password, String community, int snmpVersion) 
                                   throws RemoteException;
    /**
     * <p>
     * Setup a handler for events to be forwarded to a 3rd party
     * </p>
     *
     * @param servicity - TRAP_FORWARD or EMAIL_FORWARD
     *
     * @param name - user defined name
     *
     * @param type - SourceType
     * 
     * @param portType - port log type (currently only supports linkErr)
     *
     * @param id - this is a sourceId (SwitchAddress) OR a loginId (if email)
     *
     * @param ip - ipaddress or email address
     *
     * @param port - snmp port, if 0, email will be sent.
     *
     */
    public boolean addEventForward(int servicity, String name, LogEventType type, PortLogEventType portType, 
    		long id, String ip, int port) throws RemoteException;

    /**
     * <p>
     * Setup a handler for events to be forwarded to a 3rd party
     * </p>
     *
     * @param servicity - TRAP_FORWARD or EMAIL_FORWARD
     *
     * @param name - user defined name
     *
     * @param type - SourceType
     *
     * @param id - this is a sourceId (SwitchAddress) OR a loginId (if email)
     *
     * @param ip - ipaddress or email address
     *
     * @param port - snmp port, if 0, email will be sent.
     */
    public boolean addEventForward(int servicity, String name, LogEventType type, long id, String ip, int port) throws RemoteException;

    /**
     * <p>
     * Setup a handler for events to be forwarded to a 3rd party
     * </p>
     *
     * @param servicity - TRAP_FORWARD or EMAIL_FORWARD
     *
     * @param name - user defined name
     *
     * @param id - this is a sourceId (SwitchAddress) OR a loginId (if email)
     *
     * @param ip - ipaddress or email address
     *
     * @param port - snmp port, if 0, email will be sent.
     */
    public boolean addEventForward(int servicity, String name, long id, String ip, int port) throws RemoteException;

    /**
     * <p>
     * Remove an event forward handler
     * </p>
     *
     * @param id - this is a sourceId (SwitchAddress) OR a loginId (if email)
     */
    public boolean removeEventForward(long id) throws RemoteException;
}
