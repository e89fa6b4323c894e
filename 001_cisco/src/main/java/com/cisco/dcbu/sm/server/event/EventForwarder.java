/*
 * Turns server-side model, discovery, inventory and session callbacks into messages on a JMS
 * topic. getInstance builds one shared forwarder, or a SimpleEventForwarder when the fm.standalone
 * system property is "true". It opens the publisher through setupPubSub and registers the instance
 * with the SAN, DC, inventory and discovery managers, while the constructor registers with
 * FMServerImpl. Each callback wraps its arguments in an event object and hands it to queue, which
 * tags an ObjectMessage with properties describing the event and sends it. The connection,
 * session, topic and producer fields are shared state: queue and onException rebuild them after a
 * failure, and stop closes them.
 */
package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.DiscoveryEvent;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.ModelEvent;
import com.cisco.dcbu.sm.common.event.ModelEventType;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.event.ServerEvent;
import com.cisco.dcbu.sm.common.event.SessionEvent;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.discovery.DiscoveryEventListenerIf;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.FMSessionManager;
import com.cisco.dcbu.sm.server.facade.SessionEventListenerIf;
import com.cisco.dcbu.sm.server.inventory.InventoryEventListenerIf;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.ModelEventListenerIf;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.net.SocketException;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This class will forward all events without bundling and coalescing.
 */
public class EventForwarder implements ModelEventListenerIf, SessionEventListenerIf, DiscoveryEventListenerIf,
	InventoryEventListenerIf, ExceptionListener {
    private static final String FABRIC_MANAGER_STAND_ALONE_EVENT_CHANNEL =
	"FabricManagerStandAloneEventChannel";
    /**
     * JNDI name of the destination topic looked up in setupPubSub; the connection factory is
     * looked up separately under the fixed name "/ConnectionFactory".
     */
    private static final String TOPIC_FM = "topic/fmsTopic";

    /**
     * System property read in getInstance; only the value true, in any letter case, selects the
     * standalone forwarder.
     */
    private static final String FM_STANDALONE = "fm.standalone";
    /**
     * volatile so that threads skipping the lock in getInstance's double-checked locking see a
     * fully constructed instance.
     */
    private static volatile EventForwarder _Instance;
    /**
     * Set to true only in the standalone branch of getInstance.
     */
    private static boolean _standAloneNoJMS = false;
    /**
     * Besides logging, this logger is the monitor getInstance locks on while creating the
     * singleton.
     */
    static Logger _Logger = LogManager.getLogger("fms.event");
    static Logger _SELogger = LogManager.getLogger("fms.event.server");
    static Logger _MELogger = LogManager.getLogger("fms.event.model");
    static Logger _DELogger = LogManager.getLogger("fms.event.disc");
    static Logger _LELogger = LogManager.getLogger("fms.event.log");
    /**
     * Snapshot of FMSessionManager's session list, refreshed on every session open and close.
     */
    private List _sessionListCopy;
    /**
     * _conn, _session, _topic and _sender are created together by setupPubSub and cleared by
     * disconnect; assertSession treats a null _session as no connection.
     */
    private Connection _conn = null;
    private Session _session = null;
    private Topic _topic = null;
    private MessageProducer _sender = null;
    /**
     * Once stop sets this, onException returns at once, so failures caused by the shutdown do not
     * start a reconnect.
     */
    private boolean _isShuttingDown = false;

    /**
     * Registration with FMServerImpl happens before setupPubSub runs. Any queue call in that
     * window finds _session null, and assertSession then tries to connect on demand.
     */
    EventForwarder() {
	_isShuttingDown = false;
	FMServerImpl.getInstance().addListener(this);
    }

    /**
     * Get the singleton instance of the Event Forwarder.
     */
    public static EventForwarder getInstance() {
	// The unlocked read skips locking once the instance exists. The second check under the lock
	// stops two racing threads from each building a forwarder.
	if (_Instance == null) {
	    synchronized (_Logger) {
		if (_Instance == null) {
		    // An unset property, or any value other than true (case-insensitive), takes the JMS
		    // branch.
		    if (System.getProperty(FM_STANDALONE) != null && "true".
			    equalsIgnoreCase(System.
			    getProperty(FM_STANDALONE))) {
			_standAloneNoJMS = true;
			_Instance = new SimpleEventForwarder();
		    } else {
			_Instance = new EventForwarder();
			// Connection failures are only logged. The instance is still returned and registered,
			// and queue retries the connection for each message through assertSession.
			try {
			    _Instance.setupPubSub();
			} catch (JMSException jex) {
			    _Logger.log(Level.ERROR,
				    "JMSEventForwarder setupPubSub", jex);
			} catch (NamingException ex) {
			    _Logger.log(Level.ERROR,
				    "JMSEventForwarder.setupPubSub ", ex);
			}
		    }
		    // Runs for both branches, so every manager is handed the same single instance.
		    SanManager.addListener(_Instance);
		    DCManager.getInstance().addListener(_Instance);
		    InventoryManager.getInstance().addEventListener(_Instance);
		    DiscoveryManager.getInstance().addListener(_Instance);
		}
	    }
	}
	return _Instance;
    }

    @Override
    public void onException(JMSException ex) {
	if (_isShuttingDown) {
	    return;
	}
	/*
	 * if this is a premature EOF or Socket reset, let's establish a new
	 * publisher.
	 */
	_Logger.error(
		"onException(): EventForward receive JMS Exception", ex);
	// Only an IllegalStateException, or a cause that is an IOException (SocketException and
	// EOFException are subclasses), leads to a reconnect; other JMS errors are just logged.
	if (ex instanceof javax.jms.IllegalStateException ||
		ex.getCause() instanceof
		SocketException || ex.getCause() instanceof
		IOException ||
		ex.getCause() instanceof
		EOFException) {
	    // Same monitor as queue and setupPubSub, so no send runs against fields that are being
	    // torn down and rebuilt.
	    synchronized (this) {
		// The old session and connection are closed first. If setupPubSub then throws, _session
		// stays null and the next queue call tries again.
		disconnect();
		try {
		    setupPubSub();
		} catch (Exception jex) {
		    _Logger.error("EventForward Re-establish connection", jex);
		}

	    }
	}
    }

    /**
     * The flag is set before closing because the connection's exception listener may fire during
     * the close and must not reconnect.
     */
    public void stop() {
	_isShuttingDown = true;
	disconnect();
    }

    /**
     * Each close has its own try, so a failure closing the session still lets the connection
     * close. The finally clears the references in every case, and assertSession later relies on
     * that.
     */
    protected void disconnect() {
	try {
	    if (_session != null) {
		_session.close();
	    }
	} catch (Throwable t) {
	    _Logger.debug(t.getMessage());
	}
	try {
	    if (_conn != null) {
		_conn.close();
	    }
	} catch (Throwable t) {
	    _Logger.debug(t.getMessage());
	} finally {

	    _topic = null;
	    _session = null;
	    _conn = null;
	}

    }

    /**
     * Order matters: JNDI lookups, connection, session, start, producer, then the exception
     * listener. A NamingException is logged after disconnect and leaves _session null. A
     * JMSException propagates to the caller, leaving whichever fields were assigned before it.
     */
    public synchronized void setupPubSub() throws JMSException, NamingException {
	try {
	    InitialContext iniCtx = new InitialContext();

	    Object tmp = iniCtx.lookup("/ConnectionFactory");
	    ConnectionFactory tcf = (ConnectionFactory) tmp;
	    _conn = tcf.createConnection();
	    _topic = (Topic) iniCtx.lookup(TOPIC_FM);
	    // Non-transacted, auto-acknowledge session: each send stands alone with no commit step.
	    _session = _conn.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
	    _conn.start();

	    _sender = _session.createProducer(_topic);
	    // Registering this forwarder is what routes later connection failures into onException.
	    _conn.setExceptionListener(this);
	} catch (javax.naming.NamingException ex) {
	    disconnect();
	    _Logger.error("(jms/topic/fmsTopic)can not get initial context :"
		    + ex.
		    getMessage());
	}
    }

    @Override
    public String toString() {
	return "EventForwarder";
    }

    /**
     * re-establish the session if it's down
     * @return true if a session is available
     **/
    private boolean assertSession() {
	if (_session == null) {
	    try {
		setupPubSub();
	    } catch (Exception ex) {
		_Logger.
			error(
			"can not re-establish topic connection: ");

	    }
	}
	return _session != null;
    }

    /**
     * publish the event to the JMS topic.
     **/
    public synchronized void queue(Object evtObj) {
	if (!assertSession()) {
	    _Logger.
		    error(
		    "EventForwader.queue(): cannot send message, topic session is down");
	    return;
	}

	try {
	    // Checked after assertSession, so a null event can still trigger a connection attempt but
	    // never sends anything.
	    if (evtObj == null) {
		return;
	    }
	    ObjectMessage obj = _session.createObjectMessage();
	    // The event object must be Serializable to pass this cast.
	    obj.setObject((Serializable) evtObj);
	    if (evtObj instanceof DiscoveryEvent) {
		obj.setIntProperty("type", 1);
		obj.setIntProperty("discoveryType", ((DiscoveryEvent) evtObj).getType().value());
		if (_Logger.isDebugEnabled()) {
		    _Logger.debug("Forward DiscoveryEvent:"
			    + (DiscoveryEvent) evtObj);
		}

	    } else if (evtObj instanceof ModelEvent) {
		// LAN model events carry only the type property; modelType and fabric are set only for SAN
		// model events.
		if(((ModelEvent) evtObj).getType().isLanEvent()){
		    obj.setIntProperty("type", 10);
		} else {
		    obj.setIntProperty("type", 2);
		    obj.setIntProperty("modelType",((ModelEvent) evtObj).getType().value());
		    // A SAN model event without a fabric key is sent without a fabric property.
		    if( ((ModelEvent) evtObj).getFabricPK() != null){
			obj.setLongProperty("fabric", ((ModelEvent) evtObj).getFabricPK().get_fid());
		    }
		    if (_Logger.isDebugEnabled()) {
			_Logger.debug("Forward ModelEvent:"+toString((ModelEvent) evtObj));
		    }
		}			
	    } else if (evtObj instanceof LogEvent) {
		obj.setIntProperty("type", 3);
		// The log event's source is cast to FabricPK, and its fid becomes the fabric property.
		obj.setLongProperty("fabric", ((FabricPK)((LogEvent) evtObj).getSource()).get_fid());
		if (_Logger.isDebugEnabled()) {
		    _Logger.debug("Forward LogEvent:"+ (LogEvent) evtObj);
		}
	    } else if (evtObj instanceof InventoryChangeEvent) {
		obj.setIntProperty("type", 4);
		InventoryComponent comp = ((InventoryChangeEvent) evtObj).getEntity();                
		if (_Logger.isDebugEnabled()) {
		    _Logger.debug("Forward InventoryEvent:"+ (InventoryChangeEvent) evtObj);
		}
		// Events with no entity, or with an entity that is not a hardware component, return here
		// without sending.
		if(comp == null){
		    return;
		}
		if( comp instanceof HwInventoryComponent ==false){
		    return;
		}
		PKIf swPK = ((HwInventoryComponent) comp).getSwitchPK();
		// A WWN-keyed switch is searched for in every fabric from getFabricPKs. Each fabric that
		// matches overwrites the fabric property, so the last match in that order is the one sent.
		if(swPK instanceof WwnKey){
		    FabricPK[] pks = SanManager.getInstance().getFabricPKs();
		    FabricImpl fabric = null;
		    Boolean found = false;
		    for (FabricPK fKey : pks) {
			fabric = SanManager.getInstance().findFabricBySwitchPK(
				(WwnKey) swPK, fKey);
			if (fabric != null) {
			    obj.setLongProperty("fabric", fabric.getPK().get_fid());
			    found = true;
			}
		    }
		    if(found==false){
			// can't find fabric, not forward
			return;
		    }
		} else if(swPK instanceof SerialNumKey){
		    LanImpl lan = DCManager.getInstance().getLan();
		    if(lan == null){
			return;
		    }
		    obj.setLongProperty("lan",lan.getPK().getId());
		}
	    } else if( evtObj instanceof ServerEvent){
		obj.setIntProperty("type", 5);
		obj.setIntProperty("serverType", ((ServerEvent) evtObj).getType());
		if(_Logger.isDebugEnabled()){
		    _Logger.debug("Forward serverEvent:"+(ServerEvent)evtObj);
		}
	    } else if( evtObj instanceof SessionEvent){
		obj.setIntProperty("type", 6);
		obj.setStringProperty("sessionId", ((SessionEvent) evtObj).getSessionID());
		obj.setIntProperty("sessionType", ((SessionEvent) evtObj).getType());
		if(_Logger.isDebugEnabled()){
		    _Logger.warn("Forward sessionEvent:"+(SessionEvent)evtObj);
		}
	    } else {		
		if(_Logger.isDebugEnabled()){
		    _Logger.warn("Forward unknow Event:"+evtObj);
		}
	    }
	    // The single send point for every branch that did not return early.
	    _sender.send(obj);
	} catch (JMSException ex) {
	    _Logger.
		    error(
		    "EventForwader.queue(): cannot send message. " + ex.getMessage());
	    // Runs while this lock is held; onException's synchronized(this) re-enters it, so any
	    // reconnect finishes before queue returns.
	    onException(ex);
	}
    }

    /**
     * callback fabricDiscovered
     * @param fabric
     **/
    @Override
    public void fabricDiscovered(FabricImpl fabric) {					
    }

    /**
     * callback fabricOpened
     * @param fImpl
     **/
    @Override
    public void fabricOpened(FabricImpl fImpl) {
	// Open and close events carry only the fabric key and no key array.
	queue(new ModelEvent(fImpl.getPK(), ModelEventType.FABRIC_OPENED, null));
    }

    @Override
    public void fabricRemoved(FabricImpl f) {
    }

    /**
     * callback fabricClosed
     * @param fImpl
     **/
    @Override
    public void fabricClosed(FabricImpl fImpl) {
	queue(new ModelEvent(fImpl.getPK(), ModelEventType.FABRIC_CLOSED, null));
    }

    /**
     * callback fabricClosed
     * @param fpk
     **/
    @Override
    public void fabricClosed(FabricPK fpk) {
	queue(new ModelEvent(fpk, ModelEventType.FABRIC_CLOSED, null));
    }

    /**
     * callback fabricMerged
     * @param fImpl
     * @param mfpk
     **/
    @Override
    public void fabricMerged(FabricImpl fImpl, FabricPK mfpk) {
	// Two messages, one under each fabric's key, both carrying the same pair with the surviving
	// fabric first.
	FabricPK[] pkeys = {fImpl.getPK(), mfpk};
	queue(new ModelEvent(fImpl.getPK(), ModelEventType.FABRIC_MERGED, pkeys));
	queue(new ModelEvent(mfpk, ModelEventType.FABRIC_MERGED, pkeys));
    }

    /**
     * callback fabricSplit
     * @param orig
     * @param newFabric
     **/
    @Override
    public void fabricSplit(FabricImpl orig, FabricImpl newFabric) {
	// One message under the original fabric's key, with keys ordered original then new.
	queue(new ModelEvent(orig.getPK(), ModelEventType.FABRIC_SPLIT,
		new FabricPK[]{orig.getPK(), newFabric.getPK()}));
    }

    /**
     * callback fabricRediscovered
     * @param fabric
     **/		
    @Override
    public void fabricRediscovered(FabricImpl fabric) {

    }

    /**
     * callback fabricEmptied
     * @param fabric
     **/
    @Override
    public void fabricEmptied(FabricImpl fabric) {
	queue(new ModelEvent(fabric.getPK(), ModelEventType.FABRIC_EMPTIED, null));
    }

    /**
     * callback membersAdded
     * @param fImpl
     * @param mos
     **/
    @Override
    public void membersAdded(FabricImpl fImpl, AbstractModelObjectImpl[] mos) {
	_Logger.trace("queuing member added event");
	// Implementation objects are reduced to their base objects before being wrapped in the add
	// event.
	BaseModelObject[] bmos = new BaseModelObject[mos.length];
	for (int i = 0; i < mos.length; i++) {
	    bmos[i] = mos[i].getBaseObject();
	}
	queue(ModelEvent.createAddEvent(fImpl.getPK(), bmos));
    }

    /**
     * callback membersRemoved
     * @param fImpl
     * @param o
     **/
    @Override
    public void membersRemoved(FabricImpl fImpl, PKIf[] o) {
	_Logger.trace("queuing member removed " + "event");
	queue(ModelEvent.createRemoveEvent(fImpl.getPK(), o));
    }

    /**
     * callback membersChanged
     * @param fImpl
     * @param o
     **/
    @Override
    public void membersChanged(FabricImpl fImpl, ChangedModelObject[] o) {
	_Logger.trace("queuing member changed event");
	queue(ModelEvent.createChangeEvent(fImpl.getPK(), o));
    }

    /**
     * callback membersMoved
     * @param fImpl
     * @param o
     **/
    @Override
    public void membersMoved(FabricImpl fImpl, MovedModelObject[] o) {
	_Logger.trace("queuing member moved event");
	queue(ModelEvent.createMoveEvent(fImpl.getPK(), o));
    }

    /**
     * callback memberPurged
     * @param fImpl
     * @param o
     **/

    @Override
    public void memberPurged(FabricImpl fImpl, PKIf[] o) {
	_Logger.trace("queuing member purged event");
	queue(ModelEvent.createPurgedEvent(fImpl.getPK(), o));
    }

    @Override
    public void modelObjectCreated(AbstractModelObjectImpl mo) {
    }

    @Override
    public void modelObjectRemoved(AbstractModelObjectImpl mo) {
    }

    @Override
    public void dbObjectPurged(long dbid) {
    }

    @Override
    public void cdpSeedAdded(CdpSeedImpl cdpSeed) {
	// A null seed is ignored. The event is keyed by the seed's LAN, not by the seed itself.
	if(cdpSeed == null){
	    return;
	}
	if (_Logger.isTraceEnabled()) {
	    _Logger.trace(
		    cdpSeed.getPK() + " queuing CDP seed added event");
	}
	queue(new ModelEvent(cdpSeed.getLan().getPK(),ModelEventType.CDP_SEED_ADDED, null));
    }
            
    @Override
    public void cdpSeedRemoved(CdpSeedImpl cdpSeed) {        
	// Also returns when the seed has no LAN, because the event key comes from getLan().
	if(cdpSeed== null || cdpSeed.getLan() == null){
	    return;
	}
	
	if (_Logger.isTraceEnabled()) {
	    _Logger.trace(
		    cdpSeed.getPK() + " queuing CDP seed removed event");
	}
	queue(new ModelEvent(cdpSeed.getLan().getPK(),ModelEventType.CDP_SEED_REMOVED, null));
      
    }
                    
    @Override
    public void lanOpened(LanImpl lan) {
	if(lan== null){
	    return;
	}
	if (_Logger.isTraceEnabled()) {
	    _Logger.trace(
		    lan.getPK() + " queuing lan opened event");
	}
	queue(new ModelEvent(lan.getPK(),ModelEventType.LAN_OPENED, null));
    }
                    
    @Override
    public void lanClosed(LanImpl lan) {
	if(lan== null){
	    return;
	}
	if (_Logger.isTraceEnabled()) {
	    _Logger.trace(
		    lan.getPK() + " queuing lan closed event");
	}
	queue(new ModelEvent(lan.getPK(),ModelEventType.LAN_CLOSED, null));
    }
            
    @Override
    public void lanRemoved(CdpSeedImpl cdpSeed,LanImpl lan) {
	if(lan== null){
	    return;
	}
	if (_Logger.isTraceEnabled()) {
	    _Logger.trace(
		    lan.getPK() + " queuing lan removed event");
	}
	queue(new ModelEvent(lan.getPK(),ModelEventType.LAN_REMOVED, null));
    }
                    
    @Override
    public void lanDiscovered(LanImpl lan) {
    }
                    
    @Override
    public void lanRediscovered(LanImpl lan) {
    }
    
    /**
    * callback members Added
    * @param lan LanImpl
    * @param mos AbstractModelObjectImpl[]
    **/
    @Override
    public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mos){
	// The trace guard avoids building the Arrays.toString text when tracing is off.
	if (_Logger.isTraceEnabled()) {
	    _Logger.
		    trace(
		    lan.getPK() + " queuing lan member added " +"event for "+java.util.Arrays.toString(mos));
	}
	BaseModelObject[] bmos = new BaseModelObject[mos.length];
	for (int i = 0; i < mos.length; i++){
	    bmos[i]=mos[i].getBaseObject();
	}
	queue(ModelEvent.createLanAddEvent(lan.getPK(), bmos));
    }
       
       /**
    * callback members Removed
    * @param lan LanImpl
    * @param pks PKIf[]
    **/
    @Override
    public void membersRemoved(LanImpl lan, PKIf[] pks){
	if (_Logger.isTraceEnabled()) {
	    _Logger.
		    trace(
		    lan.getPK() + " queuing lan member removed " +"event for "+java.util.Arrays.toString(pks));
	}
	queue(ModelEvent.createLanRemoveEvent(lan.getPK(), pks));
    }
    
    
      /**
    * callback members Changed
    * @param lan LanImpl
    * @param mos ChangedModelObject[]
    **/
    @Override
    public void membersChanged(LanImpl lan, ChangedModelObject[] mos){
	if (_Logger.isTraceEnabled()) {
		   _Logger.
			   trace(
			   lan.getPK() + " queuing lan member changed " +"event for "+java.util.Arrays.toString(mos));
	}
	queue(ModelEvent.createLanChangeEvent(lan.getPK(), mos));
    }
      /**
    * callback members Moved
    * @param lan LanImpl
    * @param mos MovedModelObject[]
    **/
    @Override
    public void membersMoved(LanImpl lan, MovedModelObject[] mos){
    }
    
     /**
    * callback member Purged
    * @param lan LanImpl
    * @param pks PKIf[]
    **/
    @Override
    public void memberPurged(LanImpl lan, PKIf[] pks){
	if (_Logger.isTraceEnabled()) {
	    _Logger.
		    trace(
		    lan.getPK() + " queuing lan member purged " +"event for "+java.util.Arrays.toString(pks));
	}
	queue(ModelEvent.createLanPurgedEvent(lan.getPK(), pks));
    }
    
    @Override
    public void discoveryEventReceived(DiscoveryEvent event) {
	queue(event);
    }

    @Override
    public void sessionOpened(String sessionId) {
	// Only refreshes the cached session list; opening a session publishes nothing.
	_sessionListCopy = FMSessionManager.getInstance().getSessions();
    }

    @Override
    public void sessionClosed(String sessionId) {
	_sessionListCopy = FMSessionManager.getInstance().getSessions();
	// The constant 2 is what queue later copies into the sessionType property.
	queue(new SessionEvent(sessionId, 2, "Session Closed"));
    }    

@Override
    public void inventoryEntityChanged(InventoryChangeEvent event) {
	queue(event);
    }
    /**
     * print out the model event.
     */
    static String toString(ModelEvent event) {
	StringBuffer sb = new StringBuffer();
	if (event != null && event.getFabricPK() != null) {
	    sb.append(event.getFabricPK().toString()).append(", ").append(event.getType());
	}
	if (event.getType() == ModelEventType.ADDED) {
	    BaseModelObject[] o = event.getAddedObjects();
	    if (o != null) {
		for (int i = 0; i < o.length; i++) {
		    sb.append("\n\t").append(o[i]);
		}
	    }
	} else if (event.getType() == ModelEventType.PURGED || event.getType()
		== ModelEventType.REMOVED) {
	    PKIf[] o = event.getRemovedObjects();
	    if (o != null) {
		for (int i = 0; i < o.length; i++) {
		    sb.append("\n\t");
		    // Removed keys are labelled by key class; any other key class gets no label, only its
		    // own text.
		    if (o[i] instanceof NameKey) {
			sb.append("enclosure");
		    } else if (o[i] instanceof WwnKey) {
			sb.append("NxPort/switch");
		    } else if (o[i] instanceof IslPK) {
			sb.append("ISL");
		    } else if (o[i] instanceof VsanPK) {
			sb.append("VSAN");
		    }
		    sb.append(" ").append(o[i]);
		}
	    }
	} else if (event.getType() == ModelEventType.CHANGED) {
	    ChangedModelObject o[] = event.getChangedObjects();
	    if (o != null) {
		for (int i = 0; i < o.length; i++) {
		    sb.append("\n\t");
		    PKIf pkey = o[i].getPK();
		    int propId = o[i]._propId;
		    String[] attrNames = null;

		    /* the upper byte of propId selects the object type */
		    switch (propId & 0xff00) {
			// Example: propId 0x0403 has upper byte 0x0400 = 1024, which selects Switch and
			// SwitchBase._Attrs.
			case 512: {
			    sb.append("Fabric ");
			    attrNames = FabricBase._Attrs;
			    break;
			}
			case 768: {
			    sb.append("VSAN ");
			    attrNames = VsanBase._Attrs;
			    break;
			}
			case 1024: {
			    sb.append("Switch ");
			    attrNames = SwitchBase._Attrs;
			    break;
			}
			case 3072: {
			    sb.append("NpvLink ");
			    attrNames = NpvLinkBase._Attrs;
			    break;
			}
			case 1280: {
			    sb.append("ISL ");
			    attrNames = IslBase._Attrs;
			    break;
			}
			case 1536: {
			    sb.append("NxPort ");
			    attrNames = EndPortBase._Attrs;
			    break;
			}
			case 2048: {
			    sb.append("Port ");
			    attrNames = FcPortBase._Attrs;
			    break;
			}
			case 1792: {
			    sb.append("Enclosure ");
			    attrNames = EnclosureBase._Attrs;
			    break;
			}
		    }
		    sb.append(pkey).append(" ");
		    /* the lower byte of propId is the 1-based attribute index */
		    if (attrNames != null) {
			// Example: propId 1284 is 0x0504, so the type is ISL and the lower byte 4 picks
			// IslBase._Attrs[3].
			sb.append(attrNames[(o[i]._propId & 0xff) - 1]);
		    } else {
			// Reached when the upper byte matches none of the cases above, which leaves attrNames
			// null.
			sb.append("unknown attribute ").append(o[i]._propId);
		    }
		    // Old value then new value, printed as ": old ==> new"; a null side prints as none.
		    Object[] values = {o[i].getOldValue(), o[i].getNewValue()};
		    for (int j = 0; j < 2; j++) {
			sb.append(j == 0 ? ": " : " ==> ");
			if (values[j] == null) {
			    sb.append("none");
			} else {
			    // The full propId, not just its type byte, chooses the value format. The 1284 and
			    // 3076 cases print short lists as a range string, 1287 lists its children, 1539
			    // prints a byte array as hex, and 1544 and 1555 print key arrays. Everything else
			    // uses toString.
			    switch (propId) {
				case 1284:
				case 3076: {
				    java.util.List<java.lang.Short> vids = (java.util.List<java.lang.Short>)values[j];
				    sb.append(StringUtil.getRangeString(vids));
				    break;
				}
				case 1287: {
				    java.util.List children = (java.util.List)values[j];
				    for (int k = 0; k < children.size(); k++) {
					sb.append(" ").append(children.get(k));
				    }
				    break;
				}
				case 1539: {
				    byte[] wwn = (byte[])values[j];
				    sb.append(SnmpString.toHexString(wwn));
				    break;
				}
				case 1544:
				{
				    if (values[j] != null) {
					VsanFcIdKey[] vfkeys = (VsanFcIdKey[])values[j];
					for (int k = 0; k < vfkeys.length; k++) {
					    sb.append(" ").append(vfkeys[k]);
					}
				    } else {
					sb.append("null");
				    }
				    break;
				}
				case 1555:
				{
				    if (values[j] != null) {
					VsanFportKey[] vfports = (VsanFportKey[])values[j];
					for (int k = 0; k < vfports.length; k++) {
					    sb.append(" ").append(vfports[k]);
					}
				    } else {
					sb.append("null");
				    }
				    break;
				}
				default:
				    sb.append(values[j].toString());
			    }
			}
		    }
		}
	    }
	}
	return sb.toString();
    }
}
