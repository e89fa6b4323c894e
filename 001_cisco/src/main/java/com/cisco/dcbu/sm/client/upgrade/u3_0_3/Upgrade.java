/*
 * Drives a software upgrade of several switches at once. Wizard panels set the switches, images
 * and options, and then each tick() advances the work. The first tick builds one State per switch,
 * picking State12, State or State11 by version. It may also start the local TFTP server and let
 * each switch's address use it. Later ticks either advance every live State together (parallel) or
 * wait until all live States reach the start-upgrade state and then upgrade one switch at a time,
 * tracked by _swIndex. setParallelInstall must come before setSwitches, because the per-switch
 * loggers that init uses are created only there.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.Log4jUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.model.Switch;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

class Upgrade {
    /**
     * _sws, _swNames, _loggers and _states are all indexed by the same switch position.
     */
    Switch[] _sws;
    String[] _swNames;
    ImageSpec[] _images;       // new version
    ImageSpec[] _bootVars;     // running image
    boolean _ignoreVersion;    //bypass version check
    boolean _ignoreInstall;    //bypass installation
    boolean _copyImageOnly;
    boolean _parallelInstall;

    JFrame _parent;
    /**
     * Defaults to true; only read and written through isLocal and setLocal.
     */
    boolean _local = true;

    Array _vercheckAllData = new Array();
    Array _incompatAllData = new Array();
    Array _miscInfoAllData = new Array();
    Logger _upgradeLogger =
        LogManager.getLogger("com.cisco.dcbu.sm.client.upgrade.u3_0_3");

    Logger[] _loggers;

    final String NOLONGER_ABORT = "no longer be aborted";
    /**
     * One State per switch, null until the first tick; isFirstTime and the null-checking queries
     * rely on that.
     */
    State[] _states;
    TFTP _tftp;

    //=========================================================================
    //  Generic Upgrade methods
    //=========================================================================

    boolean isLocal() {
        return _local;
    }

    void setLocal(boolean local) {
        _local = local;
    }

    /**
     * Caches each switch's name so getSwName has a fallback if toString fails later. In parallel
     * mode each switch also gets its own log, named fm_upgrade_<name>.log, in the logs directory
     * under the client cache location.
     */
    void setSwitches(Switch[] sws) {
        _sws = sws;
        _swNames = new String[sws.length];
        _upgradeLogger.debug("Upgrade.setSwitches Paralle? " +getParallelInstall());
        _upgradeLogger.debug("Upgrade.setSwitches sws.length " +sws.length);
        if (getParallelInstall()) {
            _loggers = new Logger[sws.length];
        }
        for (int i=0; i<_swNames.length; i++) {
            _swNames[i] = getSwNameInit(i);
            _upgradeLogger.debug("sw " + i + " " + _swNames[i]);
            if (getParallelInstall()) {
                StringBuffer name = new StringBuffer();
                name.append(ClientCache.getLocation() + "logs" + File.separator);
                name.append("fm_upgrade_");
                name.append(getSwName(i));  
                name.append(".log");
                _upgradeLogger.debug("creating log: sw/log=" + getSwName(i) + '/' + name.toString() + ".....");  
               _loggers[i] = Log4jUtil.createNewLog(getSwName(i), name.toString(), "ALL", "15M", 20);
            }
        }
    }

    /**
     * Used while _swNames is still being filled, so the fallback is the synthetic name "swNull"
     * plus the index, e.g. "swNull2", instead of a cached name.
     */
    String getSwNameInit(int index) {
        try {
            return _sws[index].toString();
        } catch (Exception ex) {
        	_upgradeLogger.error("(init)Upgrade getSwName, sw.toString() "+index+" not available ", ex);
            return "swNull" + index;
        }
    }

    /**
     * Falls back to the name cached by setSwitches when the switch object can no longer produce
     * one.
     */
    String getSwName(int index) {
        try {
            return _sws[index].toString();
        } catch (Exception ex) {
        	_upgradeLogger.error("Upgrade getSwName, sw.toString() "+index+" not available ", ex);
             return  _swNames[index];
        }
    }

    void setImages(ImageSpec[] specs) {
        _images = specs;
    }

    void setBootVars(ImageSpec[] specs) {
        _bootVars = specs;
    }

    void setIgnoreVersion(boolean b) {
        _ignoreVersion = b;
    }
    
    void setIgnoreInstall(boolean b) {
        _ignoreInstall = b;
    }

    void setCopyImageOnly(boolean b) {
        _copyImageOnly = b;
    }

    void setParallelInstall(boolean b) {
        _parallelInstall = b;
    }

    TFTP getTftp() {
        return _tftp;
    }

    Switch[] getSwitches() {
        return _sws;
    }

    ImageSpec[] getImages() {
        return _images;
    }

    ImageSpec[] getBootVars() {
        return _bootVars;
    }

    boolean getIgnoreVersion() {
        return _ignoreVersion;
    }
    
    boolean getIgnoreInstall() {
        return _ignoreInstall;
    }

    boolean getCopyImageOnly() {
        return _copyImageOnly;
    }

    boolean getParallelInstall() {
        return _parallelInstall;
    }

    /**
     * Without new images the running images in _bootVars are used instead; see getImage and the
     * TFTP start in init.
     */
    boolean skipDownload() {
        return _images == null;
    }

    Upgrade(JFrame parent) {
        _parent = parent;
        // The upgrade logger passes its events to parent appenders only when SNMP tracing is on.
        _upgradeLogger.setAdditivity(SnmpSession.isTrace());
    }

    /**
     * -1 means the serial upgrade has not started; otherwise it is the position of the switch
     * being upgraded in serial mode.
     */
    int _swIndex;
    final void tick() {
        _upgradeLogger.debug("Upgrade tick _swIndex =" + _swIndex);
        // The first call builds the States, which also ticks each live State once, and then falls
        // through to the normal tick logic.
        if (isFirstTime()) {
            init();
        }
        _upgradeLogger.debug("Upgrade tick _swIndex =" + _swIndex 
                                        +"  initial if _swIndex == -1,  parallel upgrade ? "+getParallelInstall());

        if (!getParallelInstall()) {
           // Serial start gate: with 3 switches of which 2 are up and both are in the
           // start-upgrade state, countUp=2 equals readyUpgrade=2 and _swIndex becomes 0. If no
           // switch is up, countUp stays 0 and nothing starts.
           if (_swIndex == -1) {
               int countUp=0;
               int readyUpgrade=0;
               for (int i = 0; i < _sws.length; ++i) {
                   _upgradeLogger.debug("serialized Upgrade tick countUp(switch " + getSwName(i) +") "
                                            +", checking if _states.isUp() ="+ _states[i].isUp());
                   if (_states[i].isUp()) {
                       _upgradeLogger.debug("serialized Upgrade (switch"+i+" "+getSwName(i) +") "
                                                +", isUp TRUE");
                       ++countUp;
                       _upgradeLogger.debug("serialized Upgrade tick countReadyUpgrade (switch " + getSwName(i) +") "
                               +", checking if _states.isInStartUpgradeState() ="+_states[i].isInStartUpgradeState());
                       if (_states[i].isInStartUpgradeState()) {
                    	   _upgradeLogger.debug("serialized Upgrade (switch"+i+" "+getSwName(i) +") "
                                   +", isInStartUpgradeState TRUE");
                           ++readyUpgrade;
                       }
                   }
               }
               _upgradeLogger.debug("serialized Upgrade tick countUp/readyUpgrade = " + countUp + "/"+ readyUpgrade);
               if (countUp == readyUpgrade && countUp > 0) {
                   _swIndex = 0;
               }
           }

           _upgradeLogger.debug("serialized Upgrade tick _swIndex =" + _swIndex +"  checking if in the upgrade cycle");
           if (_swIndex != -1) {
               // Since _swIndex rises whenever a switch is skipped, i == _swIndex holds on every
               // pass. Switches that are not up are stepped over, and the first live one is ticked
               // once before returning. If none is live, _swIndex ends at _sws.length and control
               // falls to the loop below.
               for (int i = _swIndex; i < _sws.length; ++i) {
                   if (i == _swIndex) {
                       _upgradeLogger.debug("serialized Upgrade tick (switch " + getSwName(i) +") "
                                                +", checking if _states.isUp() ="+ _states[i].isUp());
                       if (_states[i].isUp()) {
                           _upgradeLogger.debug(
                                       "serialized Upgrade tick calling (switch"+i+
                                                                    ""+getSwName(i) +") "
                                                +"_states.tick()     initCounters() first ?"
                                                );
                           if (_states[i].isInStartUpgradeState()) {
                        	   _upgradeLogger.debug(
                                   "serialized Upgrade tick calling (switch"+i+
                                                                ""+getSwName(i) +") "
                            +"_states.tick(),begin to upgrade, initCounters() first");
                        	   // Counters are reset only when this switch is about to leave the
                        	   // start-upgrade state, so it begins its upgrade with fresh
                        	   // counters.
                        	   _states[i].initCounters();
                           }
                           _states[i].tick(); 
                           return;
                       }
                       ++_swIndex;
                   } 
               }
           }
        }
        _upgradeLogger.debug("Upgrade tick _swIndex =" + _swIndex +"  ,checking which switch to tick");
        // In parallel mode every live State is ticked. In serial mode this runs only before the
        // gate opens or after the last switch, and it ticks only live States not yet in the
        // start-upgrade state, so waiting switches hold until their turn.
        for (int i = 0; i < _sws.length; ++i) {
        	_upgradeLogger.debug("Upgrade tick sw"+i+"="+getSwName(i)+"  ,checking if isUp(),"
        			+"  parallel ? "+getParallelInstall());
            if (_states[i].isUp()) {        	            	
                if (getParallelInstall()) {
                    _upgradeLogger.debug("Parallel Upgrade tick calling (switch"+i+" "+getSwName(i) +") "
                                             +"_states.tick()");
                    _states[i].tick();
                }
                else {
                	if (!_states[i].isInStartUpgradeState()) {
                		_upgradeLogger.debug("serialized Upgrade tick calling (switch"+i+" "+getSwName(i) +") "
                            +"_states.tick()");
                		_states[i].tick();
                	}
                }
            } 
        }
    }

    boolean isFirstTime() {
    	_upgradeLogger.debug("Upgrade, isFirstTime _states==null "+_states);
        return (_states == null);
    }

    /**
     * Picks the State class by switch version: not older than 1.2 gets State12, a null, empty or
     * "1.0..." version gets State, and anything else gets State11.
     */
    void init() {
        _swIndex = -1;
        _states = new State[_sws.length];
        for (int i = 0; i < _sws.length; ++i) {
            Switch sw = _sws[i];
            if (!UpgradePanel.isOlderThan12(sw)) {
                _states[i] = new State12(sw, this);
            } else if (sw.getVersion() == null || sw.getVersion().length() == 0 || sw.getVersion().startsWith("1.0")) {
                _states[i] = new State(sw, this);
            } else {
                _states[i] = new State11(sw, this);
            }
            _states[i].setLogger((getParallelInstall()? _loggers[i]: _upgradeLogger));
        }

        try {
            _tftp = TFTP.getInstance();
            // The server is started only if it can start, new images were chosen, and the first
            // image spec is local; later specs are not checked.
            boolean startTftpServer = TFTP.canStartServer() && !skipDownload();
            if (startTftpServer) {
                ImageSpec[] ispecs = getImages();
                startTftpServer = (ispecs[0].isLocal());
            }
            if (startTftpServer) {
                // One connection slot per switch, and each switch's IP address is given access
                // with three "true" flags.
                _tftp.setMaxConns(_sws.length);
                for (int i = 0; i < _sws.length; i++) {
                    _tftp.addIpAccess(_sws[i].getPeer().getAddress().getHostAddress(), "true", "true", "true");
                }
                _tftp.startServer(SnmpSession.isTrace());
            }
        } catch (Exception ex) {}

        for (int i = 0; i < _sws.length; i++) {
            if (isUp(i)) {
                _states[i].tick();
            }
        }
    }

    /**
     * _tftp is set whenever getInstance succeeded, so stopServer and access removal run even if
     * the server was never started. A failure for one switch is logged and the loop continues with
     * the next.
     */
    void dispose() {
        _swIndex = -1;
        if (_tftp != null) {
            _tftp.stopServer();
            for (int i = 0; i < _sws.length; i++) {
                try {
                    _tftp.delIpAccess(_states[i].getSwitch().getPeer().getAddress().getHostAddress());
                } catch (Exception ex) {
                    _upgradeLogger.debug("Upgrade dispose .....  ex= " +ex);
                }
            }
        }
    }

    static final String MSG = 
        "Upgrade has not completed. We recommend aborting each action before cancelling this wizard.\n" +
        "Do you still want to cancel?";
    static final String TITLE = "Warning";
    /**
     * Returns true at once when no switch is still up. Otherwise the user decides, and if a serial
     * upgrade is in progress that switch's State is forced to state 315 and ticked once before the
     * wizard closes.
     */
    boolean doCancel() {
        _upgradeLogger.debug("Upgrade doCancel .....");
        if (!isFinished()) {
            boolean answer = askUser(MSG, TITLE);
            if (answer && _swIndex != -1) {  // cancel wizard
                _states[_swIndex]._state = 315;
                _states[_swIndex].tick();
                _upgradeLogger.debug("User cancel wizard, set to 315 state");
            }
            return answer;
        } else {
            return true;
        }
    }

    //=========================================================================
    //  Accesses to State objects
    //=========================================================================

    void abort(int index) {
        if (_states != null) {
            _states[index].abort();
        }
    }

    boolean isUp(int index) {
        // These index queries return false before init instead of failing on the null array.
        return _states != null && _states[index] != null && _states[index].isUp();
    }

    boolean isAbortable(int index) {
        return _states != null && _states[index] != null && _states[index].isAbortable();
    }

    boolean isAbort(int index) {
        return _states != null && _states[index] != null && _states[index].isAbort();
    }

    /**
     * Matches by object identity, not by switch equality.
     */
    boolean isUp(Switch sw) {
        if (_states != null) {
            for (int i = 0; i < _states.length; i++) {
                if (_states[i]._sw == sw) {
                    return _states[i].isUp();
                }
            }
        }
        return false;
    }


    /**
     * Unlike isUp, these accessors assume init has run and index is in range.
     */
    String getAction(int index) {
        return _states[index].getAction();
    }

    String getStatus(int index) {
        return _states[index].getStatus();
    }

    Array getMoreStatus(int index) {
        return _states[index].getMoreStatus();
    }

    /**
     * Counts as finished before the first tick, when any check throws, or once no State is up; one
     * live State makes it false.
     */
    boolean isFinished() {
        _upgradeLogger.debug("Upgrade isFinished()...");
        try {
            if (isFirstTime()) {
                _upgradeLogger.debug("Upgrade is Finished()...  isFirstTime true");
                return true;
            }
            for (int i = 0; i < _sws.length; ++i) {
                if (_states[i].isUp()) {
                    _upgradeLogger.debug("Upgrade is Finished()... false, "
                                                        + _states[i].getSwName() + " is up");
                    return false;
                }
            }
        } catch (Exception ex) {
            _upgradeLogger.debug("Upgrade is Finished() ex - ",ex);
            return true;
        }
        _upgradeLogger.debug("Upgrade is Finished()... true");
        return true;
    }

    boolean isDoneVersionCheck(int index) {
        return _states[index].isDoneVersionCheck();
    }

    /**
     * True as soon as any single switch has finished its version check, not all of them.
     */
    boolean isDoneVersionCheck() {
        _upgradeLogger.debug("Upgrade isVersionCheckDone()...");
        for (int i = 0; i < _sws.length; ++i) {
            _upgradeLogger.debug("Upgrade isVersionCheckDone " + _states[i].getSwName() +
                 ".... " + _states[i].isDoneVersionCheck());
            if (_states[i].isDoneVersionCheck()) {
                return true;
            }
        }
        return false;
    }

    void buildMiscInfoAllData() {
        _upgradeLogger.debug("Upgrade buildMiscInfoAllData()...");
        for (int i = 0; i < _sws.length; ++i) {
                 _states[i].buildMiscInfoAllData();
            }

        }

    void buildIncompatInfoAllData() {
        _upgradeLogger.debug("Upgrade buildIncompatInfoAllData()...");
       for (int i = 0; i < _sws.length; ++i) {
          _states[i].buildIncompatInfoAllData();
       }

    }

    /**
     * Serial mode restarts from the first switch; only States whose version check is done are
     * resumed.
     */
    void resume() {
        _upgradeLogger.debug("Upgrade resume()...");
        if (!getParallelInstall()) {
            _swIndex = 0;
        }
        for (int i = 0; i < _sws.length; ++i) {
            _upgradeLogger.debug("Upgrade resume " + _states[i].getSwName() + "....");
            if (_states[i].isDoneVersionCheck()) {
                _states[i].resume();
            }
        }
    }

    /**
     * Modal; returns true only for Yes, so closing the dialog counts as No.
     */
    boolean askUser(Object obj, String title) {
    
        int opt = JOptionPane.showConfirmDialog(_parent,
            obj,
            title,
            JOptionPane.YES_NO_OPTION);
        _upgradeLogger.debug("Upgrade askUser " + title + "  user input " + opt);
        return opt == JOptionPane.YES_OPTION;
    }
    
    void showUser(Object obj, String title) {
           JOptionPane.showMessageDialog(_parent,obj,title,JOptionPane.ERROR_MESSAGE );
    }

    /**
     * A destroyed switch object is replaced by swByPk before lookup. When downloads are skipped,
     * the boot-var spec whose switch is that same object is returned. Otherwise it is the first
     * image whose model matches the switch's bare model under sameImage. Returns null if nothing
     * matches.
     */
    ImageSpec getImage(Switch sw, Switch swByPk) {
        if (sw.isDestoryed()) {
            sw = swByPk;
            _upgradeLogger.warn("Upgrade getImage, sw destoyed, rebuild sw object");
        }
        if (skipDownload()) {
            ImageSpec[] specs = getBootVars();
            for (int i = 0; i < specs.length; i++) {
                if (specs[i].getSwitch() == sw) {
                    return specs[i];
                }
            }
        } else {
            String model = UpgradePanel.getBareModel(sw);
            ImageSpec[] specs = getImages();
            for (int i = 0; i < specs.length; i++) {
                if (UpgradePanel.sameImage(model, specs[i].getModel())) {
                    return specs[i];
                }
            }
        }
        return null;
    }
    
    /**
     * Replaces the matching switch's State with a fresh State12 set to state 311, stamped with the
     * current time and primed with a poll PDU in obj1.
     */
    void changeSwitchState12(Switch sw, String action, String status) {
        for (int i = 0; i < _sws.length; ++i) {
            if (_sws[i] == sw) {
                State12 st = new State12(sw, this);
                _states[i] = st;
                st._state = 311;
                st._responseTime = System.currentTimeMillis();
                st.setAction(action);
                st.setStatus(status);
                st.setObj1(st.buildPollPdu());
            }
        }
    }
    
    /**
     * Same replacement with a State11 set to state 201. The poll PDU is built from the given index
     * array, and obj2 is cleared.
     */
    void changeSwitchState11(Switch sw, String action, String status, int[] index) {
        for (int i = 0; i < _sws.length; ++i) {
            if (_sws[i] == sw) {
                State11 st = new State11(sw, this);
                _states[i] = st;
                st._state = 201;
                st.setAction(action);
                st.setStatus(status);
                st.setObj1(st.buildPollPdu(index));
                st.setObj2(null);
            }
        }
    }
}
