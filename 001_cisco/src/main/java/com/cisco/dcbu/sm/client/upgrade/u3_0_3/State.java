/*
 * Drives one switch through a software install over SNMP, one step per call to tick(). The images
 * are copied to bootflash first. After that the run either stops (copy-image-only mode) or, once
 * the user confirms, goes on to write the boot variables, save running to startup config and
 * reboot. Each step sends a request through the switch's SnmpPeer with this object as the
 * callback. Responses come back through callback(), which checks them with snmpRequestOk(), routes
 * them by OID prefix in handleCb() and lets the next tick() move the state on. The _obj1/_obj2
 * slots carry data between steps, and their meaning changes with the current phase.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.Timer;

import org.apache.log4j.Logger;

/**
 * Per-switch install state machine. It is built with its Switch and owning Upgrade. Outside code
 * then calls tick() repeatedly, while SNMP responses arrive asynchronously through callback().
 * _state, _status and the pending counter are shared between those two paths.
 */
class State implements SnmpCallbackIf {
    /* hotStandby switch i.e. dual supervisor message */
    static final String DUALSUP_MSG =
        "This dual supervisor switch is running an older software\n version. Hitless install through SNMP is not supported on\n the switch software. Please do a software install on this box\n via CLI.";
    /* normal switch disruptive install message */
    static final String SUP_MSG =
        "This switch running an older software  version. Hitless\n install through SNMP is not supported on  the switch\n software. It is RECOMMENDED to do software install on this box  via\n CLI. If you still want to do a disruptive install of\n the active supervisor please click on yes.";

    /* names of various states */
    static final String INIT_ACTION = "Initializing";
    static final String COPY_CONFIG_ACTION = "Copying running to startup config";
    static final String BACKUP_CONFIG_ACTION = "Downloading startup config to local file";
    static final String FLASH_COPY_ACTION = "Downloading images onto bootflash";
    static final String READ_BOOT_VARS_ACTION = "Reading boot variables";
    static final String WRITE_BOOT_VARS_ACTION = "Writing boot variables";
    static final String START_UPGRADE_ACTION = "Ready to start upgrade";
    static final String REBOOT_SWITCH_ACTION = "Rebooting switch";
    static final String DONE_REMOTE_COPY_IMAGE = "Done remote image Copy";

    /* name of some common status */
    static final String INIT_STATUS = "";
    static final String POLL_STATUS = "InProgress Polling ";
    static final String CANCEL_STATUS ="Cancelled ";
    static final String TIMEOUT_STATUS ="Timeout ";
    static final String INPROGRESS_STATUS ="InProgress ";
    static final String SUCCESS_STATUS ="Success ";
    static final String ERR_STATUS ="Failure ";
     static final String POLLERR_STATUS ="InProgress poll error ";
     static final String DIGERR_STATUS ="InProgress digest error ";
     static final String FETCH_GENERR = "fetching genError description";

    /* abort states */
    static final int INITIATE_ABORT        = 1;
    static final int INPROGRESS_ABORT      =  2;
    static final int DONE_ABORT            = 3;

    /* upgrade states */
    static final int INIT_STATE        = 0;
    /**
     * The codes only need to be distinct. tick() switches on them and isCommonState() compares
     * against START_UPGRADE_STATE, so every phase before the user prompt must stay below 8.
     */
    static final int CC_FIRE_STATE     = 1;
	static final int CC_POLL_STATE     = 2;
    static final int BC_FIRE_STATE     = 3;
	static final int BC_POLL_STATE     = 4;
    static final int IMG_FIRE_STATE    = 5;
    static final int IMG_NEXT_STATE    = 6;
	static final int IMG_POLL_STATE    = 7;
	static final int START_UPGRADE_STATE = 8;
	static final int BOOT_READ_STATE   = 10;
	static final int BOOT_WRITE_STATE  = 11;
	static final int CC2_FIRE_STATE     = 12;
	static final int CC2_POLL_STATE     = 13;
	static final int RELOAD_FIRE_STATE = 14;
    static final int RELOAD_POLL_STATE = 15;
    /**
     * isUp() treats DONE_STATE and ERR_STATE as finished, so tick() stops acting on them.
     * FETCH_ERR_STATE is not finished: tick() first lets genErrOccurred() send the
     * error-description request.
     */
    static final int DONE_STATE        = 100;
    static final int ERR_STATE         = 101;
    static final int FETCH_ERR_STATE   = 102;

    /**
     * Set to true just before a flash copy SET is sent. It is cleared on INIT_STATE, in
     * setInitState/setResumeState, and when a response with the flash row-status prefix arrives.
     */
    boolean _NOOP = false;

    /* config file types */
    static final int NETWORK_CFG      = 1;
    static final int STARTUP_CFG      = 3;
    static final int RUN_CFG          = 4;

    /* rfStatus[3] mibObject to get active unit ID */
    static final int  RF_UNIT_UNKNOWN = 0;
    /* rfStatus[4] mibObject to get active state */
    static final int RF_ACTIVE = 14;

    /**
     * Instance index for scalar objects, used by the reboot SET and the cseSysAutoSync varbind.
     */
    static final int[] ZEROINDEX = {0};

    /**
     * Status text for error code 5. getGenErrorCb() falls back to it when the switch returns no
     * description.
     */
    static final String GENERR;

    /* oids for different mibObjects */
    static int[] _ccRowStatusOid;
    static int[] _ccStateOid;
    static int[] _flashRowStatusOid;
    static int[] _flashStatusOid;
    static int[] _bootVarOid;
    static int[] _rebootOid;
    static int[] _rfOid;
    static int[] _genErrOid;
    static {
        // OID prefixes resolved once from the MIB tree. handleCb() matches the first varbind of
        // each response against them to pick its handler.
        _ccRowStatusOid = getOids("ccCopyEntryRowStatus");
        _ccStateOid = getOids("ccCopyState");
        _flashRowStatusOid = getOids("ciscoFlashCopyEntryStatus");
        _flashStatusOid = getOids("ciscoFlashCopyStatus");
        _bootVarOid = getOids("ceExtSysBootImageList");
    	_rebootOid = getOids("cRFCfgAdminAction");
        _rfOid = getOids("cRFStatusUnitId");
        _genErrOid = getOids("cseSnmpErrorDescription");
        GENERR = SnmpException.toError(5);
    }

    /* dummy Callback */
    static final SnmpCallbackIf DUMMY_CB = new SnmpCallbackIf() {
        // Callback that ignores every response.
        public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut){};
    };

    Switch  _sw;
    String _swName;
    PKIf _swPK;
    /**
     * Current step, one of the *_STATE codes, advanced by tick(), the callbacks and
     * err()/genErr().
     */
    int    _state;
    /**
     * Moves from INITIATE_ABORT, set by abort(), to DONE_ABORT, set by abortOccurred() on the next
     * tick. isUp() is false from then on.
     */
    int    _abortState;
    String _action;
    String  _status;
    Logger _logger;
    int    _snmpPending; //how many snmp msg are still pending
    boolean _pollMode; //is snmp reqest a polling ?

    /**
     * Phase-dependent slots. During flash copy, _obj1 is the index of the image being copied and
     * _obj2 its status poll PDU. During copy-config and reboot, _obj1 is the poll PDU. During boot
     * variables, they hold the old system and kickstart lists. In FETCH_ERR_STATE they hold the
     * session and the failed PDU.
     */
    private Object _obj1;
    private Object _obj2;
    Upgrade          _up;
	 boolean            _showStatus = true;
    int             _snmpTimeouts; // how many consecutive times snmp timeout happened
    /**
     * Time of the first timeout in the current run. It is reset to 0 by any non-timeout response
     * and by initCounters().
     */
    long     _snmpTimeoutStamp;

    /**
     * Reset by pollFlashCopyCb() and initCounters().
     */
    int		   _snmpTimeoutsFlashCopy;
    /**
     * Time the first error-26 response was seen. It is cleared by any other response and by
     * initCounters().
     */
    long     _snmpUnknownUserTimeStamp;

    boolean  _hotStandby; //has dual supervisors
    boolean             _bootable = true;
    boolean             _abortable = true;
    /**
     * Preserved across resume() so that a switch which had passed the version check returns
     * directly to START_UPGRADE_STATE.
     */
    protected boolean   _isDoneVersionCheck = false;

    public Object getObj1() {
		return _obj1;
	}

	public void setObj1(Object obj1) {
		this._obj1 = obj1;
	}

	public Object getObj2() {
		return _obj2;
	}

	public void setObj2(Object obj2) {
		this._obj2 = obj2;
	}

    String getAction() {
       return _action;
     }
     void setAction(String sAction) {
       _action = sAction;
     }

    void setShowStatus(boolean bShowStatus){
 	   _showStatus = bShowStatus;
 	}

    void setLogger(Logger logger){
    	_logger = logger;
    }

    /**
     * Falls back to the Upgrade's shared logger until setLogger() gives a switch-specific one.
     */
    Logger getLogger(){
    	if(_logger == null) {
    		/* default to upgrade logger when there is no switch specific logger */
    		return _up._upgradeLogger;
    	}
    	return _logger;
    }

    String getStatus(){
    	getLogger().debug(getSwName() + ": getStatus= " + _status);
    	return _status;
    }

    /**
     * The status is only replaced while _showStatus is true. getGenErrorCb() forces it back on so
     * the error text is always shown.
     */
    void setStatus(String sStatus){
	    getLogger().debug(getSwName() + ", setStatus _showStatus "+ _showStatus + "   (" + sStatus + ")");
		if (_showStatus){
			_status = sStatus;
	   	}
	}

	Array getMoreStatus() {
        return null;
    }

	void buildMiscInfoAllData() { }

	void buildIncompatInfoAllData() { }

  	boolean isSnmpPending() {return (_snmpPending > 0);}
   	/**
   	 * Marks whether the outstanding request is a poll, which changes how snmpRequestOk() reports
   	 * errors.
   	 */
   	void sentSnmpReq(boolean poll) {
   		_pollMode = poll;
   		sentSnmpReq();
   	}
   	void sentSnmpReq() {
   		_snmpPending++;
   		getLogger().debug(getSwName() + ": _snmpPending++ = " + _snmpPending);
   	}
   	/**
   	 * Never drops below zero, so an extra response cannot make the count negative. Poll mode ends
   	 * only when no request is outstanding.
   	 */
   	void gotSnmpResp() {
   		if (_snmpPending > 0)
   			_snmpPending--;
   		if (_snmpPending == 0)
   			_pollMode = false;
   		getLogger().debug(getSwName() + ": _snmpPending-- = " + _snmpPending);
   	}
   	void resetSnmpPending() {
   		_snmpPending = 0;
   		_pollMode = false;
   		getLogger().debug(getSwName() + ", _snmpPending reset");
   	}
   	boolean isPollMode() {return _pollMode;}
	/**
	 * True for INIT through IMG_POLL, the image-download phases that run before the user is asked
	 * to start the upgrade.
	 */
	boolean isCommonState() {return _state < START_UPGRADE_STATE;}
   	boolean isInStartUpgradeState() {
   		   getLogger().debug(getSwName() + ": setStatus isInStartUpgradeState(), _state = " + _state);
     	return _state == START_UPGRADE_STATE;
     }

    boolean isUp() {
       getLogger().debug(getSwName() + ": State isUp(), _state = " + _state);
    	// A consumed abort (DONE_ABORT) also counts as stopped, even when _state itself is still
    	// mid-run.
    	return (_state != DONE_STATE && _state != ERR_STATE && _abortState != DONE_ABORT);
    }

    boolean isAbortable() { return _abortable; }

    boolean isDoneVersionCheck() { return _isDoneVersionCheck; }

    /**
     * Only a switch that finished (DONE_STATE) is reset. The flag is read before setResumeState()
     * clears it. setResumeState() puts the state at DONE or START_UPGRADE depending on
     * copy-image-only mode, and a previously passed version check then forces START_UPGRADE_STATE.
     */
    void resume(){
    	getLogger().debug(getSwName() + ": State resume(), old _state = " + _state);
		if( !(isUp()) && _state == DONE_STATE){
		   boolean isDoneVersionCheck = _isDoneVersionCheck;
	 	   setResumeState();
	 	   if(isDoneVersionCheck)
	 	   		_state = START_UPGRADE_STATE;
	 	    getLogger().debug(getSwName() + ": resume to START_UPGRADE_STATE, State resume(), new _state = " + _state);
	 	}
	}

    /**
     * True only for the three copy-config states, which tick() in this class never enters.
     */
    boolean isAbort() {return _state == CC_FIRE_STATE || _state == CC_POLL_STATE || _state == BC_FIRE_STATE;}

    /**
     * Sends the error-description request once. The stored session and PDU are cleared before
     * sending, so later ticks return false until the reply moves the state to ERR_STATE.
     */
    boolean genErrOccurred() {
    	getLogger().debug(getSwName() + ": State genErrOccured()...");
    	if (_state == FETCH_ERR_STATE && _obj1 != null && _obj2 != null) {
    		SnmpSession session = (SnmpSession)_obj1; SnmpPDU pdu = (SnmpPDU)_obj2;
    		setObj1(null); setObj2(null);
            getGenError(session, pdu);
            getLogger().debug(getSwName() + ": State genErrOccured() TRUE");
    		return true;
    	}
    	   getLogger().debug(getSwName() + ": State genErrOccured() FALSE");
        return false;
    }
    /**
     * Only flags the request. The next tick() consumes it through abortOccurred().
     */
    void abort() {_abortState = State.INITIATE_ABORT;}
    /**
     * Ends the run. tick() ignores the switch from then on because isUp() becomes false.
     */
    void err(String sError) {setStatus("Failure " + sError); _state = State.ERR_STATE;}
    /**
     * Defers the failure so the next tick() can fetch the switch's own description of the error
     * before ERR_STATE is set.
     */
    void genErr(SnmpSession session, SnmpPDU pdu) {
       _state = State.FETCH_ERR_STATE;
    	setObj1(session); setObj2(pdu);
    	setStatus(ERR_STATUS + FETCH_GENERR);
    	
    }
    /**
     * In copy-image-only mode the run ends here with "Success". Otherwise the switch waits in
     * START_UPGRADE_STATE for the user prompt on the next tick.
     */
    void readyForUpgrade() {
    	   getLogger().debug(getSwName() + ", readyForUpgrade for sw,  copyImageOnly ? " + _up.getCopyImageOnly());
       setAction(_up.getCopyImageOnly() ? DONE_REMOTE_COPY_IMAGE : START_UPGRADE_ACTION);
       setStatus(_up.getCopyImageOnly() ? SUCCESS_STATUS : INIT_STATUS);
       _state = _up.getCopyImageOnly() ? DONE_STATE : START_UPGRADE_STATE;
       	   getLogger().debug(getSwName() + ", readyForUpgrade for sw,  _state " + _state );
    }

    /**
     * One-shot: the first call after abort() returns true and moves the flag to DONE_ABORT. Later
     * calls return false.
     */
    boolean abortOccurred() {
    	if (_abortState == INITIATE_ABORT) {
    		_abortState = DONE_ABORT;
    		return true;
    	}
    	return false;
    }

    /**
     * Scans the image spec's variable names for "system" and "kickstart" and returns their
     * bootflash URIs in that order. An entry that is not present stays null.
     */
    String[] getSysAndKick() {
        ImageSpec image = _up.getImage(_sw, getSwitch());
        String[] vars = image.getVars();
        String sys = null; String kick = null;
        for (int i = 0; i < vars.length; i++) {
            if (vars[i].equals("system")) {
                sys = image.getFlashUri(getSwitch(), i, _up.skipDownload());
            } else if (vars[i].equals("kickstart")) {
                kick = image.getFlashUri(getSwitch(), i, _up.skipDownload());
            }
        }
        return new String[] {sys, kick};
    }


    /**
     * Inverse of the +21 offset used by getActiveSupIndex(). Module 26 gives slot 5. A result
     * above 24 is divided by 1000000, so 21000021 - 21 = 21000000 gives 21. Zero is returned
     * unchanged.
     */
    static int moduleToSlot(int mod) {
        if (mod != 0) {
            int slot = mod - 21;
            if (slot > 24) slot /= 1000000;
            return slot;
        } else return mod;
    }

    /**
     * Maps an integer MIB value to its enum label, used to turn failure codes into status text.
     */
    static String getEnum(String mibNodeName, int value) {
       MibNode mn = MibNode.get(mibNodeName);
        return MibEnum.getLabel(mn.getEnums(), value);
    }

    static int[] getOids(String mibNodeName) {return MibNode.get(mibNodeName).getOid();}
    static SnmpOID getOid(String name) {return new SnmpOID(getOids(name));}

    /**
     * Builds a GET for the error description indexed by this manager's source address and the
     * failed request id. A VPN address, when set, replaces the source address. Any exception is
     * swallowed, leaving the state in FETCH_ERR_STATE.
     */
    void getGenError(SnmpSession session, SnmpPDU pdu) {
        try {
            SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
            // Fixed 20-element OID whose last five positions are overwritten below.
            int[] oid = {1, 3, 6, 1, 4, 1, 9, 9, 305, 1, 2, 1, 1, 5, 1, 0, 0, 0, 0, 0};
                  byte[] b = peer.getSession().getSnmpSourceAddress().getAddress();
                // prefer the local VPN address as the source when one is set
                String vpnAddr = peer.getSession().getLocalVPNAddress();
                if(vpnAddr != null && vpnAddr.length() != 0){
                    try{
                        b = InetAddress.getByName(vpnAddr).getAddress();
                    }
                    catch(UnknownHostException uhe){}
                }
                // A four-byte address fills positions 15 to 18 (20-5+0 through 20-5+3). Position
                // 19 then takes the request id.
                for (int i = 0; i < b.length; i++) {
                    oid[oid.length - (5 - i)] = (b[i] & 0xff);
                }
                oid[oid.length - 1] = pdu.getReqid();
                SnmpPDU errPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
                errPdu.setLogger(getLogger());
                errPdu.addNull(new SnmpOID(oid));
                peer.send(errPdu, this);
                    getLogger().debug(getSwName() + ": getGenError   _snmpPending++" );
                // Counted as pending so tick() waits for the reply.
                sentSnmpReq();
            } catch (Exception ex) { }
        }

    /**
     * Reply to the getGenError() request. A non-null description becomes the status, otherwise the
     * generic error-5 label is used.
     */
    void getGenErrorCb(VarBindList vbl) {
        getLogger().debug(getSwName() + ": State getGenErrorCb setShowStatus true");
        setShowStatus(true);
    	_state = State.ERR_STATE;
        if (!vbl.isNull(0)) {
            setStatus(ERR_STATUS + vbl.stringValue(0));
        } else {
             setStatus(ERR_STATUS + GENERR);
        }
    }

    /**
     * Random row index from 1 to Integer.MAX_VALUE/10. The +1 keeps it from being 0.
     */
    static int random() {
    	return (int)(Math.random() * (Integer.MAX_VALUE / 10)) + 1;
    }


    /**
     * Entity index of a supervisor is its slot + 21, so slot 5 gives 26.
     */
    static int getActiveSupIndex(Switch sw) {
    	return sw.getActiveSupSlot() + 21;
    }
    static int getStandbySupIndex(Switch sw) {
    	return sw.getStandBySupSlot() + 21;
    }

    /**
     * The name and PK are cached so that getSwName() and getSwitch() still work once the Switch
     * object is destroyed.
     */
    State(Switch sw, Upgrade up) {
        _sw = sw;
    	  _swName = sw.toString();
        _swPK = sw.getPK();
        _hotStandby = _sw.isHotStandby();
        _up = up;
        setInitState();
    }

    void setInitState(){
       _state = INIT_STATE;
       _action = INIT_ACTION;
       _status = INIT_STATUS;
       _showStatus = true;
       _bootable = true;
       _abortable = true;
       _NOOP = false;
       _isDoneVersionCheck = false;
       initCounters();
   }

   /**
    * Like setInitState(), but the state comes from readyForUpgrade() instead of INIT_STATE, so the
    * download is not repeated.
    */
   void setResumeState(){
       readyForUpgrade();
       _showStatus = true;
       _bootable = true;
       _abortable = true;
       _NOOP = false;
       _isDoneVersionCheck = false;

      initCounters();
   }

    /**
     * Clears all timeout and error stamps and the pending count, so a restart does not wait on
     * replies that will never be counted.
     */
    void initCounters() {
    	    getLogger().debug(getSwName() + ": initCounters");
       _snmpTimeouts = 0;
       _snmpTimeoutStamp = 0L;
       _snmpUnknownUserTimeStamp = 0L;
       _snmpTimeoutsFlashCopy = 0;
       resetSnmpPending();
    }


    /**
     * Advances at most one request per call. Fire states send a request and move to the matching
     * poll state. Poll states resend their poll until the callback clears the slot they test.
     * Exceptions are logged and the state stays unchanged.
     */
    void tick() {
    	 try{
    		 getLogger().debug(getSwName() + ": State tick() _state : " + _state + "    _NOOP = " + _NOOP);
          // The guard is skipped after a timeout (_snmpTimeouts > 0), so the current step is sent
          // again even while a request is counted pending. Its order matters: genErrOccurred() is
          // only reached when nothing is pending, and abortOccurred() only when no error fetch was
          // started.
          if (_snmpTimeouts == 0) {
              if (isSnmpPending() || genErrOccurred() || abortOccurred() || !isUp()) {
		          	// abortOccurred() in this message is a second call. Any INITIATE_ABORT has
		          	// already been consumed, so it logs false.
		          	getLogger().debug(getSwName() + ": State tick() return : _snmpTimeouts="+ _snmpTimeouts + " isSnmpPending=" + isSnmpPending() + " abortOccurred=" + abortOccurred());
		            return;
		         }
		     }
		     switch (_state) {
	          // INIT falls through to IMG_FIRE and then to IMG_NEXT, so the first tick already
	          // sends the first flash copy.
	          case INIT_STATE:
		         _NOOP = false;
              case IMG_FIRE_STATE: //first time, start with startFlashCopy
                 _state  = IMG_FIRE_STATE;
    	           // With downloads skipped, the copy phase is bypassed entirely.
    	           if (_up.skipDownload())  {
                	  readyForUpgrade();
                    return;
                 }
                 _state = IMG_NEXT_STATE;
                 // fall thru
              case IMG_NEXT_STATE: //whenever moreFlashCopy
              	getLogger().debug(getSwName() + ", State  IMG_NEXT_STATE startFlashCopy..." );

                  try {
                      startFlashCopy();
                  } catch (Exception ex) {
                     err(ex.getMessage());
                     return;
                  }
                  getLogger().debug(getSwName() + ", State IMG_NEXT_STATE if moreFlashCopy");
                  // startFlashCopy() leaves _obj1 null when no image remained to copy, so the run
                  // finishes without a poll phase.
                  if (!moreFlashCopy()) {
                  	  getLogger().debug(getSwName() + ", State IMG_NEXT_STATE no moreFlashCopy readyForUpgrade");
                      readyForUpgrade();
                      return;
                  }
                  _state = IMG_POLL_STATE;
                  return;
              case IMG_POLL_STATE:
              	getLogger().debug(getSwName() + ", State  IMG_POLL_STATE check if doneFlashCopy..." );
                  // _obj2 is cleared by pollFlashCopyCb() on success. Until then each tick sends
                  // one more status poll.
                  if (!doneFlashCopy()) {
                  	getLogger().debug(getSwName() + ", State IMG_POLL_STATE not doneFlashCopy, pollFlashCopy..." );
                      pollFlashCopy();
                      return;
                  }

                  getLogger().debug(getSwName() + ", State IMG_POLL_STATE check if moreFlashCopy" );
                  // The recursive tick() sends the next image's copy within the same call instead
                  // of waiting one tick.
                  if (moreFlashCopy()) {
                  	getLogger().debug(getSwName() + ", State IMG_POLL_STATE  moreFlashCopy tick()" );
                      _state = IMG_NEXT_STATE;
                      tick(); //go back right away to submit next request
                      return;
                  }

                  getLogger().debug(getSwName() + ", State IMG_POLL_STATE not moreFlashCopy readyForUpgrade()" );
                  readyForUpgrade();
                  return;

	          case START_UPGRADE_STATE: //upgrade
	              // A dual-supervisor switch is never upgraded here. The user is told so and the
	              // run ends as cancelled.
	              if (_hotStandby) {
	                  _up.showUser(DUALSUP_MSG, getSwName());
	                  _state = DONE_STATE;
	                  setStatus(CANCEL_STATUS);
	                  return;
	              }
	              // Declining the disruptive-install question ends the run as cancelled without
	              // touching the switch.
	              if (!_up.askUser(SUP_MSG, getSwName())) {
	                  _state = DONE_STATE;
	                  setStatus(CANCEL_STATUS);
	                  return;
	              }
	              _state = BOOT_READ_STATE;
	              // fall thru
	          case BOOT_READ_STATE: //upgrade
	              // The read stores the current boot lists in _obj1/_obj2, so the write on the
	              // next tick can keep them after the new image.
	              readBootVars();
	              _state = BOOT_WRITE_STATE;
	              return;
	          case BOOT_WRITE_STATE: //upgrade
	              writeBootVars();
	              _state = CC2_FIRE_STATE;
	              return;
	          // Running config is saved to startup before the reload so it survives the reboot.
	          case CC2_FIRE_STATE: //upgrade, writeMem first before reboot
	              startCopyConfig(RUN_CFG, STARTUP_CFG);
	              _state = CC2_POLL_STATE;
	              return;
	          case CC2_POLL_STATE:
	        	  // doneCopyConfig() becomes true once pollCopyConfigCb() sees copy state 3.
	        	  if (!doneCopyConfig()) {
	                  pollCopyConfig();
		          	 return;
		          }

	             _state = RELOAD_FIRE_STATE;
	              // fall through
	          case RELOAD_FIRE_STATE:
	              // startRebootSwitch() puts the version poll PDU in _obj1. genericSwitchCb()
	              // clears it once the switch reports an active supervisor.
	              startRebootSwitch();
	              _state = RELOAD_POLL_STATE;
	              return;
	          case RELOAD_POLL_STATE:
	              if (!doneRebootSwitch()) {
	                  // Assigns _status directly, bypassing the _showStatus check in setStatus().
	                  _status = POLL_STATUS;
	                  pollRebootSwitch();
	                  return;
	              }
	             // Falls into DONE_STATE, which does nothing.
	             _state = DONE_STATE;
	          case DONE_STATE:
	          default:
	      }
    	}catch(Exception ex){
    	   		   getLogger().error("State tick(), Exception ", ex);
    		}
   }

    /**
     * Asks the peer to check its connection and returns the timeout status text.
     */
    String snmpRequestTimedOut(SnmpPeer peer, int reqid, SnmpPDU pdu) {
    	peer.checkSnmpConnection();
    	return TIMEOUT_STATUS ;
    }

    String snmpRequestOtherErr(SnmpPeer peer, int reqid, SnmpPDU pdu, String sError){
    	return sError;
    }

   /**
    * Decides whether a response may be handled and records the outcome. Counters are updated
    * first, then error 26, then success, then timeout, then the remaining codes. Any false return
    * means handleCb() is skipped.
    */
   synchronized boolean snmpRequestOk(SnmpSession session, int reqid, SnmpPDU pdu, boolean timeout) {
   	  SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
      // Consecutive timeouts are counted, and their first time is stamped once. Any non-timeout
      // response clears both.
      if (timeout) {
      	   _snmpTimeouts++;
          if (_snmpTimeoutStamp == 0L) {
          	  _snmpTimeoutStamp = System.currentTimeMillis();
          	  getLogger().debug(getSwName() + ": " + reqid + " timeout set timestamp " +  _snmpTimeoutStamp + " / _snmpTimeouts " +  _snmpTimeouts);
          }
       } else {
          _snmpTimeouts = 0;
          _snmpTimeoutStamp = 0L;
          getLogger().debug(getSwName() + ": " + reqid + " reset timeoutStamp");
       }

       String sError = SnmpException.toError(pdu.getError());
        getLogger().debug(getSwName() + ": " + reqid + "snmpRequestOk?  pdu.getError/timedOut/errMsg " + pdu.getError()  + "/" +  timeout + "/" + sError);

       // Error 26 is returned early. The status is left unchanged and the stamp records when it
       // first appeared.
       if (pdu.getError() == 26) {
            if (_snmpUnknownUserTimeStamp == 0L) {
                _snmpUnknownUserTimeStamp = System.currentTimeMillis();
          	  	getLogger().debug(getSwName() + ": " + reqid + " unknownUser set timestamp " +  _snmpUnknownUserTimeStamp);
            }
            snmpRequestOtherErr(peer, reqid, pdu, sError);
            return false;
       }

       // Any other outcome clears the error-26 stamp.
       _snmpUnknownUserTimeStamp = 0L;
       getLogger().debug(getSwName() + ": " + reqid + " reset unknownUserTimeStamp" );

       // Only a non-timeout response with error 0 is handled.
       if (!timeout && pdu.getError() == 0) return true;
       if (timeout){
       	   sError = snmpRequestTimedOut(peer, reqid, pdu);
           // If the request that timed out was the error-description fetch, the switch is failed
           // directly instead of retried.
           if (_state == State.FETCH_ERR_STATE){
       	       getLogger().debug(getSwName() + ": " + reqid + " fetch genErr timeout, dismiss this switch.");
           	   _state = ERR_STATE;
          }
          return false;
       }

       snmpRequestOtherErr(peer, reqid, pdu, sError);
       // Error 28 on an SNMPv3 peer opens a modal prompt for a new auth password.
       if (pdu.getError() == 28 && peer.isV3()) {
            setStatus(DIGERR_STATUS + sError);
            WrongDigest wd = new WrongDigest(peer);
           	getLogger().debug(getSwName() + ": " + reqid + " wrong digest, prompt for new password...");
            wd.show();
            if (wd.timedOut() || wd.cancelled()) {
           	    getLogger().debug(getSwName() + ": " + reqid + " user input new password timedout or cancelled, post WrongDigest error");
                // An error is only raised if the status still shows the digest error. A status
                // changed while the dialog was open is left as it is.
                if(getStatus().indexOf(DIGERR_STATUS) != -1){
                   err(sError);
                   return false;
                }
                else
                    return false;
            }
            getLogger().debug(getSwName() + ": " + reqid + " user input new password");
            // The new auth password replaces the old one, the privacy password is cleared and the
            // localized key is recalculated. The code then still reaches the common tail below.
            peer.setAuthPassword(wd.getPassword());
            peer.setPrivPassword(null);
            peer.calcLocalizedKey();
        } else if (pdu.getError() == 5 && !isPollMode()){
      	  genErr(session, pdu);
      	  return false;
        }else if (pdu.getError() == 24 && isPollMode()){
            // ignored while polling, status is left unchanged
      	    return false;
        }else{
            // Any other code keeps its SnmpException text.
            sError = SnmpException.toError(pdu.getError());
        }
        
        // A poll error only updates the status and the run keeps polling. A non-poll error ends
        // the run through err().
        if(isPollMode())
             setStatus(POLLERR_STATUS + sError);
        else
           err(sError);
        return false;
    }

   /**
    * Entry point for every response. The pending count is decremented whether or not the response
    * was accepted, so tick() is never blocked on a failed request.
    */
   public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timeout) {
	   getLogger().debug(getSwName() + ": State callback  timeout " +  timeout + "   error " + pdu.getError() );
	   getLogger().debug(getSwName() + ": State callback process pdu/vblNum " +  pdu.getReqid() + "/" + pdu.getVariables().size());

       if (snmpRequestOk(session, reqid, pdu, timeout)) handleCb(pdu.getVariables());
       // Called after handling, so poll mode and the pending count still reflect this request
       // while the handlers run.
       gotSnmpResp();
   }

    /**
     * Routes a good response by the OID prefix of its first varbind. A response matching none of
     * the prefixes is ignored.
     */
    synchronized void handleCb(VarBindList vbl) {
      	getLogger().debug(getSwName() + ", State handlCb " + " --------- pollMode = " + _pollMode);

       int[] firstOid = vbl.getVb(0).getOid().getValue();

       if (SnmpOID.startsWith(firstOid, _ccRowStatusOid)) {
              startCopyConfigCb(vbl);
       } else if (SnmpOID.startsWith(firstOid, _ccStateOid)) {
              pollCopyConfigCb(vbl);
       } else if (SnmpOID.startsWith(firstOid, _flashRowStatusOid)) {
       	      // A flash copy SET was acknowledged, so _NOOP is cleared.
       	      _NOOP = false;
	       	  getLogger().debug(getSwName() + ", startFlashCopyCb reset _NOOP = " + _NOOP );
	          startFlashCopyCb(vbl);
       } else if (SnmpOID.startsWith(firstOid, _flashStatusOid)) {
              pollFlashCopyCb(vbl);
       } else if (SnmpOID.startsWith(firstOid, _bootVarOid)) {
              bootVarsCb(vbl);
       } else if (SnmpOID.startsWith(firstOid, _rebootOid)) {
                 startRebootSwitchCb(vbl);
       } else if (SnmpOID.startsWith(firstOid, _rfOid)) {
              genericSwitchCb(vbl,0);
       } else if (SnmpOID.startsWith(firstOid, _genErrOid)) {
           getGenErrorCb(vbl);
       }
    }


    void startCopyConfig(int srcCfg, int destCfg) {
        startCopyConfig(srcCfg, destCfg, null, null);
   }
   void startCopyConfig(int srcCfg, String dir, String file) {
        startCopyConfig(srcCfg, NETWORK_CFG, dir, file);
    }


   /**
    * Sends a config-copy SET on a fresh random row and keeps a matching GET for copy state and
    * fail cause in _obj1 for polling. dir == null means a switch-local copy. Otherwise the file is
    * registered with the local TFTP server and the destination becomes the network server. A send
    * failure is swallowed, and nothing is then counted pending.
    */
   void startCopyConfig(int srcCfg, int destCfg, String dir, String file) {
      int[] index = new int[] {random()};
      // The poll PDU uses the same row index as the SET, so it reads the status of this copy.
      SnmpPDU pollPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
      pollPdu.setLogger(getLogger());
      pollPdu.addVar(new SnmpOID(_ccStateOid, index));
      pollPdu.addVar(new SnmpOID(getOids("ccCopyFailCause"), index));
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
      pdu.setLogger(getLogger());
      pdu.setIgnoreSetCount(true);
         pdu.addVar(new SnmpOID(_ccRowStatusOid, index), new SnmpInt(4));
         pdu.addVar(new SnmpOID(getOids("ccCopySourceFileType"), index), new SnmpInt(srcCfg));
      pdu.addVar(new SnmpOID(getOids("ccCopyDestFileType"), index), new SnmpInt(destCfg));
         if (dir != null) {
               _up.getTftp().addFileMapping(file, dir + File.separator + file);
                                      //DCNM TFTP
                 pdu.addVar(new SnmpOID(getOids("ccCopyServerAddress"), index), new SnmpIpAddress(_up.getTftp().getServerAddress().getAddress()));
            pdu.addVar(new SnmpOID(getOids("ccCopyFileName"), index), new SnmpString(file));
            pdu.addVar(new SnmpOID(getOids("ccCopyProtocol"), index), new SnmpInt(1));
         }
         try {
            if (dir == null)
                  setAction(COPY_CONFIG_ACTION);
               else
                  setAction(BACKUP_CONFIG_ACTION);
	        setStatus(INIT_STATUS);
            // The poll PDU must be stored before sending, because doneCopyConfig() tests _obj1.
            setObj1(pollPdu);
              getSwitch().getPeer().send(pdu, this);
                 getLogger().debug(getSwName() + ": startCopyConfig   _snmpPending++" );
              sentSnmpReq();
         } catch (SnmpException ex) {}
    }

    /**
     * True once pollCopyConfigCb() has seen success and cleared _obj1.
     */
    boolean doneCopyConfig() { return _obj1 == null;}

   void startCopyConfigCb(VarBindList vbl) {
      setStatus(INPROGRESS_STATUS);
   }

    /**
     * Resends the stored poll PDU as a poll request, so an error while polling only updates the
     * status.
     */
    void pollCopyConfig() {
        try {
            setStatus(POLL_STATUS);
              getSwitch().getPeer().send((SnmpPDU)_obj1, this);
                 getLogger().debug(getSwName() + ": pollCopyConfig   _snmpPending++" );
              sentSnmpReq(true);
        } catch (SnmpException ex) {}
    }

    /**
     * Copy state 1 or 2 means still in progress, and 3 clears _obj1 so CC2_POLL moves on. Any
     * other state fails the run with the label of the fail cause read in the same response.
     */
    void pollCopyConfigCb(VarBindList vbl) {
        int state = vbl.intValue(0); int reason = vbl.intValue(1);
        switch (state) {
            case 1: case 2: setStatus(INPROGRESS_STATUS); break;
            case 3: setStatus(SUCCESS_STATUS); setObj1(null); break;
            default: err(getEnum("ccCopyFailCause", reason));
        }
    }

    /**
     * Starts the next non-empty image copy after the index kept in _obj1 (starting at 0 when it is
     * null) and stores the new index and a status poll PDU. With images at indexes 0 and 2 and an
     * empty value at 1, the first call copies 0 and the second copies 2. A third call sets _obj1
     * to null.
     */
    void startFlashCopy() throws Exception {
    		  getLogger().debug(getSwName() + ", startFlashCopy..." );
          ImageSpec image = _up.getImage(_sw, getSwitch());

         String[] vars = image.getVars();
         String[] vals = image.getVals();

         int imageIndex = 0;
       if (_obj1 != null){
          	imageIndex = ((Integer)_obj1).intValue() + 1;
       }

         // The search skips entries whose value is null or empty.
         int i = imageIndex;
         // locate next image
         while (i < vars.length && (vals[i] == null || vals[i].length() == 0))
         	{ ++i;	}

         // No image is left to copy. A null _obj1 makes moreFlashCopy() false.
         if (i >= vars.length){
            setObj1(null);
            getLogger().debug(getSwName() + ", startFlashCopy  _obj1 null, no moreFlashCopy");
            return;
          }
          setObj1(new Integer(i));
        getLogger().debug(getSwName() + ", startFlashCopy  _obj1=" + _obj1  );

         String src = vals[i];

         String dest = image.getFlashUri(getSwitch(), i, _up.skipDownload());

         // A local image is served from this client's TFTP server under its base name. Failure to
         // register it is rethrown, and tick() turns it into err().
         if (image.isLocal()) {
                try {
                    src = ImageSpec.baseName(vals[i]);
                    _up.getTftp().addFileMapping(src, vals[i]);
                } catch (Exception ex) {
                	 getLogger().error("Exception caught in State::startFlashCopy()", ex);
                	 throw new Exception("flash copy failed - Local DCNM-SAN TFTP not available");
                }
            }


            SwitchVersion asmVer = new SwitchVersion("2.1(0)");
            SwitchVersion swVer = new SwitchVersion(getSwitch().getVersion());

              // An "ssi" entry on a switch version above 2.1(0) is skipped, and no request is sent
              // for it.
              if (vars[i].equals("ssi") && !swVer.lessThanEqual(asmVer)) {
                 return;
              }

         // One random row index is used for the SET and for its poll PDU.
         int[] index = new int[] {random()};
         SnmpPDU pollPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
         pollPdu.setLogger(getLogger());
         pollPdu.addVar(new SnmpOID(_flashStatusOid, index));
         SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
         pdu.setLogger(getLogger());
         pdu.setIgnoreSetCount(true);
         pdu.addVar(new SnmpOID(_flashRowStatusOid, index), new SnmpInt(4));
              pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyServerAddress"), index), new SnmpIpAddress(image.getServer().getAddress()));
              pdu.addVar(new SnmpOID(getOids("ciscoFlashCopySourceName"), index), new SnmpString(src));
         pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyDestinationName"), index), new SnmpString(dest));
         pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyCommand"), index), new SnmpInt(1));
              // A protocol of -1 is sent as protocol 1.
              if (image.getProtocol() == -1) {
            pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyProtocol"), index), new SnmpInt(1));
              } else
                 pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyProtocol"), index), new SnmpInt(image.getProtocol()));
              // A user name and password are only added when the protocol is neither 1 nor -1.
              if (image.getProtocol() != 1 && image.getProtocol() != -1) {
            pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyRemoteUserName"), index), new SnmpString(image.getUsername()));

                // Switches at 6.2(0) or later take the password on its named MIB object. Older
                // ones use the fixed OID at the end of the class.
                if(_sw.isVersionGreaterThanEqual("6.2(0)")){
                    pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyRemotePassword"), index), new SnmpString(image.getPassword()));
                
                }else{
                    pdu.addVar(new SnmpOID(ciscoFlashCopyRemotePasswordOid_pre_6_2_1, index), new SnmpString(image.getPassword()));

                }
            // Passes the index of the last varbind, the password, to setVarBindMask.
            pdu.setVarBindMask(new int[]{pdu.getVariables().size() - 1});
         }

       try {
           	    setAction(FLASH_COPY_ACTION + "(" +  dest + ")");
           	    setStatus(INIT_STATUS);
	           // The poll PDU goes into _obj2 before sending, because doneFlashCopy() tests it.
	           setObj2(pollPdu);
	           //if any new request sent here, before it confirm none from other callbacks
	           // also pay attention, incase of wrongDigest/retry
	           _NOOP = true;
	                getLogger().debug(getSwName() + ": startFlashCopy()  setVarBindMask at " + (pdu.getVariables().size() - 1));

	                // A send failure is swallowed, so no request is counted pending and the next
	                // tick moves to polling.
	                getSwitch().getPeer().send(pdu, this);
	               getLogger().debug(getSwName() + ": startFlashCopy   _snmpPending++" );
	                sentSnmpReq();
           } catch (SnmpException ex) {}
    }


    /**
     * True while an image index is held, that is, another copy may follow.
     */
    boolean moreFlashCopy() { return _obj1 != null;}

    /**
     * True once pollFlashCopyCb() has seen success for the current image.
     */
    boolean doneFlashCopy() { return _obj2 == null;}

   /**
    * The same poll PDU is resent each time, with its request id and retry count set back to 0
    * first.
    */
   void pollFlashCopy() {
       try {
       	  setStatus(POLL_STATUS);
            ((SnmpPDU)_obj2).setReqid(0);
            ((SnmpPDU)_obj2).setRetries(0);
             getSwitch().getPeer().send((SnmpPDU)_obj2, this);
             getLogger().debug(getSwName() + ": pollFlashCopy   _snmpPending++" );
            sentSnmpReq(true);
        } catch (SnmpException ex) {}
    }

    void startFlashCopyCb(VarBindList vbl) {
         setStatus(INPROGRESS_STATUS);
    }

    /**
     * Flash copy state 1 means in progress. State 2 means done: _obj2 is cleared and the pending
     * count reset. Any other value fails the run with that state's enum label.
     */
    void pollFlashCopyCb(VarBindList vbl) {
       _snmpTimeoutsFlashCopy = 0;
       int state = vbl.intValue(0);
       if (state == 1) {
       	  getLogger().debug(getSwName() + ": pollFlashCopyCb for sw " + this.getSwName() + ": state 1 set status " + INPROGRESS_STATUS );
       	  setStatus(INPROGRESS_STATUS);
       } else if (state == 2) {
       	  getLogger().debug(getSwName() + ": pollFlashCopyCb for sw " + this.getSwName() + ": state 2 set status " + SUCCESS_STATUS);
          String actMsg = getAction();
            // While the action reads START_UPGRADE_ACTION the status is left unchanged.
            if(actMsg.indexOf(START_UPGRADE_ACTION) == -1)
              setStatus(SUCCESS_STATUS);
         setObj2(null);
          // Clears any requests still counted for this copy so the next tick is not held back.
          resetSnmpPending();
      } else {
      	  getLogger().debug(getSwName() + ": pollFlashCopyCb for sw : copy error, state = " + state);
         err(getEnum("ciscoFlashCopyStatus", state));
      }
    }


    /**
     * Reads the active supervisor's system and kickstart boot lists. bootVarsCb() stores them
     * because _obj1 is still null.
     */
    void readBootVars() {
       int[] index = new int[] {getActiveSupIndex(getSwitch())};
       SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
       pdu.setLogger(getLogger());
       pdu.addVar(new SnmpOID(_bootVarOid, index));
       pdu.addVar(new SnmpOID(getOids("ceExtKickstartImageList"), index));
        try {
            setAction(READ_BOOT_VARS_ACTION);
            setStatus(INIT_STATUS);
            getSwitch().getPeer().send(pdu, this);
             getLogger().debug(getSwName() + ": readbootVar   _snmpPending++" );
              sentSnmpReq();
        } catch (SnmpException ex) {}
   }

   /**
    * Prepends the new image URIs to the lists read earlier. A new value "X" with an old list "Y"
    * is written as "X;Y". A null or empty URI leaves that list out of the SET.
    */
   void writeBootVars() {
   	   String oldSys = "";
   	   String oldKick = "";
   	   if(_obj1 != null)
   	   	 oldSys = (String)_obj1;
   	   if(_obj2 != null)
   	   	 oldKick = (String)_obj2;
       String[] vars = getSysAndKick();
       String sys = vars[0];
       String kick = vars[1];
       int[] index = new int[] {getActiveSupIndex(getSwitch())};
       SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
       pdu.setLogger(getLogger());
       pdu.setIgnoreSetCount(true);
       if(sys != null)  {
       	  if(sys.length() != 0)
              pdu.addVar(new SnmpOID(_bootVarOid, index), new SnmpString(sys + ";" + oldSys));
           }
       if(kick != null) {
           if(kick.length() != 0)
              pdu.addVar(new SnmpOID(getOids("ceExtKickstartImageList"), index), new SnmpString(kick + ";" + oldKick));
       }
       // On a dual-supervisor switch the SET also sets cseSysAutoSync to 1.
       if (_hotStandby)
           pdu.addVar(new SnmpOID(getOids("cseSysAutoSync"), ZEROINDEX), new SnmpInt(1));
       try {
            setAction(WRITE_BOOT_VARS_ACTION);
            setStatus(INIT_STATUS);
            getSwitch().getPeer().send(pdu, this);
             getLogger().debug(getSwName() + ": writeBootVar   _snmpPending++" );
              sentSnmpReq();

        } catch (SnmpException ex) {}
   }

   /**
    * Shared by the read and the write. The first response (with _obj1 null) saves the lists, and
    * the write's response clears them.
    */
   void bootVarsCb(VarBindList vbl) {
        if(_obj1 == null ){
   	   	    setObj1(vbl.stringValue(0));
   	   	    setObj2(vbl.stringValue(1));
        }else{
        	setObj1(null);
        	setObj2(null);
        }
        setStatus(SUCCESS_STATUS);
   }


   /**
    * Sends the reload SET and stores a version-poll GET in _obj1. RELOAD_POLL keeps sending that
    * GET until the switch answers with an active supervisor.
    */
   void startRebootSwitch() {
      int[] index = ZEROINDEX;
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setLogger(getLogger());
      pdu.addVar(new SnmpOID(_rebootOid, index), new SnmpInt(2));
        pdu.setIgnoreSetCount(true);
        SnmpPDU pollPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pollPdu.setLogger(getLogger());
        buildGenericSwitch(pollPdu);
        try {
          setAction(REBOOT_SWITCH_ACTION);
           setStatus(INIT_STATUS);
           setObj1(pollPdu);
            getSwitch().getPeer().send(pdu, this);
             getLogger().debug(getSwName() + ": startRebootSwitch   _snmpPending++" );
            sentSnmpReq();
        } catch (SnmpException ex) {}
    }

    /**
     * True once genericSwitchCb() has read a version from an active supervisor.
     */
    boolean doneRebootSwitch() { return _obj1 == null;}

   void pollRebootSwitch() {
      try {
          setAction(REBOOT_SWITCH_ACTION);
          setStatus(INIT_STATUS);
           getSwitch().getPeer().send((SnmpPDU)_obj1, this);
             getLogger().debug(getSwName() + ": pollRebootSwitch   _snmpPending++" );
            sentSnmpReq(true);
        } catch (SnmpException ex) {}
   }

   void startRebootSwitchCb(VarBindList vbl) {
       setStatus(INPROGRESS_STATUS);
   }

    /**
     * Adds the four redundancy varbinds at index 0, then the software revision of the active
     * supervisor and, on a dual-supervisor switch, of the standby. genericSwitchCb() relies on
     * this order. Retries are set to 0, so each poll is sent once.
     */
    void buildGenericSwitch(SnmpPDU pdu) {
        int[] ix = {0};
        pdu.addVar(new SnmpOID(_rfOid, ix)); // active unit
        pdu.addVar(new SnmpOID(getOids("cRFStatusUnitState"), ix)); // active state
        pdu.addVar(new SnmpOID(getOids("cRFStatusPeerUnitId"), ix)); // standby unit
        pdu.addVar(new SnmpOID(getOids("cRFStatusPeerUnitState"), ix)); // standby state
        ix[0] = getActiveSupIndex(getSwitch());
        pdu.addVar(new SnmpOID(getOids("entPhysicalSoftwareRev"), ix));
        if (getSwitch().hasDualSupervisors()) {
            ix[0] = getStandbySupIndex(getSwitch());
            pdu.addVar(new SnmpOID(getOids("entPhysicalSoftwareRev"), ix));
        }
        pdu.setRetries(0);
    }

    /**
     * Reads redundancy unit and state from offset start. Only a known active unit in state
     * RF_ACTIVE counts as a successful reload. The status then shows the active version, with the
     * standby version in brackets, and _obj1 is cleared so polling stops.
     */
    void genericSwitchCb(VarBindList vbl, int start) {
        int activeUnit = vbl.intValue(start);
   int activeState = vbl.intValue(start + 1);
        int peerUnit = vbl.intValue(start + 2);
        if (activeUnit != RF_UNIT_UNKNOWN && activeState == RF_ACTIVE) {
            String activeVer = "", standbyVer = "";
            // Revision varbinds start at offset 4, after the four redundancy values.
            for (int i = 4; i < vbl.size() - start; i++) {
                SnmpVarBind vb = vbl.getVb(start + i);
                int[] oids = vb.getOid().getValue();
                    // The last index element of each revision varbind is compared with the active
                    // unit id to tell the active version from the standby version.
                    if (oids[oids.length - 1] == activeUnit)
                        activeVer = vbl.stringValue(start + i);
                    else if (peerUnit != RF_UNIT_UNKNOWN)
                        standbyVer = vbl.stringValue(start + i);
            }
            String verStr = activeVer;
            if (standbyVer != null && standbyVer.length() != 0)
                verStr += " [standby " + standbyVer + "]";
            setStatus(SUCCESS_STATUS + verStr);
            setObj1(null);
        } else {
            setStatus(getStatus() + " version unknown");
            getLogger().error(getSwName() + ": Install can't obtain version, activeUnit " + activeUnit + " state " + activeState);
        }
    }

    /**
     * Falls back to the name cached at construction if the Switch object can no longer produce
     * one.
     */
    String getSwName(){
       try{
    	return getSwitch().toString();
       }catch(Exception ex){
    	   getLogger().error("State getSwName, sw.toString() not available ", ex);
           return _swName;
       }
    }

    /**
     * A destroyed Switch is looked up again in the fabric by PK. If the replacement is also
     * destroyed, it is still returned and only an error is logged.
     */
    Switch getSwitch(){
    	if(_sw.isDestoryed()){
    		getLogger().warn("State getSwitch, sw destoyed, rebuild sw object");
    		_sw = ClientController.getInstance().getFabric().findSwitchByPK(_swPK);
    		if(_sw.isDestoryed()){
    			getLogger().error("State getSwName, rebuild sw object still not useable !!");
    		}
    	}
    	return _sw;
    }

     /**
      * Modal password prompt for a wrong-digest error that closes itself after a fixed time.
      * show() blocks until the dialog is closed, and the three getters report the outcome.
      */
     class WrongDigest implements ActionListener {
        Timer _Timer;
        int     _timeLeft;
        JOptionPane _pane;
        JDialog _dlg;
        JPasswordField _pfield = new JPasswordField("");
        String _password;
        boolean _timedOut;
        boolean _cancelled;

        WrongDigest(SnmpPeer peer) {
            _pane = new JOptionPane(_pfield, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
            _dlg = _pane.createDialog(_up._parent, peer.toString() + " Wrong Password, Enter New?");
            _dlg.setModal(true);
        }
        
        /**
         * The timer fires every 5000 ms and removes 5 from 250 each time, so the dialog is
         * disposed after 50 firings, about 250 seconds. A timed-out dialog sets neither the
         * password nor the cancelled flag.
         */
        void show() {
            _timeLeft = 250; //must be divisible by timer delay period below (5000ms)
      		 _Timer = new Timer(5000, this);
      		 _Timer.start();
                 _dlg.setVisible(true);
              if(_timedOut) return;
              else{
                 // Anything other than the OK option, including closing the window, counts as
                 // cancelled.
                 Object answer = _pane.getValue();
                 if (answer == null || !(answer instanceof Integer) || ((Integer)answer).intValue() != JOptionPane.OK_OPTION)
                  _cancelled = true;
        	  else _password  = new String(_pfield.getPassword());
              }
        }

        String getPassword() { return _password;}
        boolean timedOut() { return _timedOut;}
        boolean cancelled() { return _cancelled;}

       /**
        * Timer tick. When the remaining time reaches zero the dialog is disposed, which lets
        * show() return with _timedOut set.
        */
       public void actionPerformed(ActionEvent e) {
        _timeLeft -= 5;
        if (_timeLeft <= 0) {
           _dlg.dispose();
           _timedOut = true;
        }
    }
    }

    /**
     * Password OID used by startFlashCopy() for switches below version 6.2(0).
     */
    static final int[] ciscoFlashCopyRemotePasswordOid_pre_6_2_1 =  new int[]{1, 3, 6, 1, 4, 1, 9, 9, 10, 1, 2, 1, 1, 12};


}
