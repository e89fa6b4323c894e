/*
 * Turns SNMP traps from managed switches into call-home messages that are written as XML files and
 * mailed, then recorded as local log events. trapReceived checks that call-home is enabled, that
 * the trap comes from a known switch that supports it, and that the trap OID matches one of the
 * watched prefixes. processTrap then pulls fields out of the varbinds and hands them to a per-trap
 * handler. Each handler maps trap values to symptom, category, severity and status strings, which
 * system properties can override. The handlers work through shared instance fields: fillEvent must
 * rebuild _identity, _connection and _switchevent before the handler sets the description and
 * status and calls sendCallHome. Setup in init is guarded by a semaphore and an AtomicBoolean so
 * that it completes once, and reinit clears that flag so the next init reloads everything.
 */
package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.lib.emccall.EmcCallHome;
import com.cisco.dcbu.lib.emccall.EmcConnection;
import com.cisco.dcbu.lib.emccall.EmcIdentity;
import com.cisco.dcbu.lib.emccall.EmcSwitchEvent;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpTrapSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SnmpTrapEntry;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Single-instance handler. Creating the INSTANCE constant calls init, so property-driven setup
 * runs when the enum class is first initialized, before any of the static fields declared below it
 * have been assigned.
 */
public enum EmcCallHomeHandler {
    INSTANCE;

    /**
     * Enum constants are initialized before the other statics, so this is still null while the
     * constructor's init runs. init never uses it, but fillEventObj uses it for every event's
     * first and last time stamps.
     */
    static SimpleDateFormat _TimeFormat = new SimpleDateFormat();

    // 0 - connUnitStatusChange
    // 1 - cefcModuleStatusChange
    // 2 - cefcPowerStatusChange
    // 3 - cefcFRURemoved
    // 4 - cefcFanTrayStatusChange
    // 5 - linkDown
    // 6 - cefcFRUInserted
    // 7 - entSensorThresholdNotification
    // 8 - cieDelayedLinkUpDownNotif
    // 9 - cefcPowerSupplyOutputChange
    static final int[][] _AffectCallHomeTrapOids = { MibNode.get("connUnitStatusChange").getOid(),
        MibNode.get("cefcModuleStatusChange").getOid(), MibNode.get("cefcPowerStatusChange").getOid(),
        MibNode.get("cefcFRURemoved").getOid(), MibNode.get("cefcFanTrayStatusChange").getOid(),
        MibNode.get("linkDown").getOid(), MibNode.get("cefcFRUInserted").getOid(),
        MibNode.get("entSensorThresholdNotification").getOid(), MibNode.get("cieDelayedLinkUpDownNotif").getOid(),
        MibNode.get("cefcPowerSupplyOutputChange").getOid() };

    // Define indices to be used internally within this class; matches order
    // above
    static final byte CONN_UNIT_STS_CHG = 0;
    /**
     * trapReceived passes the matching position in _AffectCallHomeTrapOids to processTrap as
     * trapNo, and processTrap switches on these bytes. Reordering the OID array without
     * renumbering these sends traps to the wrong handler.
     */
    static final byte MODULE_STATUS = 1;
    static final byte POWER_STATUS = 2;
    static final byte FRU_REMOVED = 3;
    static final byte FAN_STATUS = 4;
    static final byte LINK_DOWN = 5;
    static final byte FRU_INSERTED = 6;
    static final byte ENT_SENSOR_THR = 7;
    static final byte DELAYED_LINK_DOWN = 8;
    static final byte POWER_SUPPLY_CHANGE = 9;

    /**
     * fillIdentity checks with contains, not startsWith, and needs this prefix plus one of the
     * four model strings below before it prefers the chassis's secondary serial number.
     */
    public static final String MDS_MODEL_9100_PREFIX = "91"; // 9100
                                                             // prefix
    public static final String MDS_MODEL_9120 = "9120";
    public static final String MDS_MODEL_9140 = "9140";
    public static final String MDS_MODEL_9124 = "9124";
    public static final String MDS_MODEL_9134 = "9134";

    // default global constants: using system properties to allow re-config using
    // out-band method when necessary

    static final String SYMPTOM_UNKNOWN = System.getProperty("emc.callhome.SYMPTOM_UNKNOWN", "0x00000001");
    /**
     * These static finals are evaluated only after INSTANCE has been built. A value that the first
     * init loaded from emccallhome.properties into the system properties is therefore picked up
     * here, but values loaded by later reinit calls are not.
     */
    static final String SYMPTOM_SWITCH_FAILURE = System.getProperty("emc.callhome.SYMPTOM_SWITCH_FAILURE",
                                                                    "0x00000003");
    static final String SYMPTOM_DIAGNOSTIC_FAILURE = System.getProperty("emc.callhome.SYMPTOM_DIAGNOSTIC_FAILURE",
                                                                        "0x00000004");
    static final String SYMPTOM_POWER_SUPPLY_FAILURE = System.getProperty("emc.callhome.SYMPTOM_POWER_SUPPLY_FAILURE",
                                                                          "0x00000005");
    static final String SYMPTOM_AC_SOURCE_FAILURE = System.getProperty("emc.callhome.SYMPTOM_AC_SOURCE_FAILURE",
                                                                       "0x00000006");
    static final String SYMPTOM_REMOVED_POWER_SUPPLY = System.getProperty("emc.callhome.SYMPTOM_REMOVED_POWER_SUPPLY",
                                                                          "0x00000007");
    static final String SYMPTOM_FAN_REMOVED = System.getProperty("emc.callhome.SYMPTOM_FAN_REMOVED", "0x00000008");
    static final String SYMPTOM_OVER_TEMPERATURE = System.getProperty("emc.callhome.SYMPTOM_OVER_TEMPERATURE",
                                                                      "0x00000009");
    static final String SYMPTOM_FAN_FAILURE = System.getProperty("emc.callhome.SYMPTOM_FAN_FAILURE", "0x0000000A");
    static final String SYMPTOM_PORT_FAILURE = System.getProperty("emc.callhome.SYMPTOM_PORT_FAILURE", "0x0000000B");
    static final String SYMPTOM_PORT_BLADE_FAILURE = System.getProperty("emc.callhome.SYMPTOM_PORT_BLADE_FAILURE",
                                                                        "0x0000000C");
    static final String SYMPTOM_SUP_FAILURE = System.getProperty("emc.callhome.SYMPTOM_SUP_FAILURE", "0x0000000D");
    static final String SYMPTOM_CROSS_BAR_FAILURE = System.getProperty("emc.callhome.SYMPTOM_CROSS_BAR_FAILURE",
                                                                       "0x0000000E");
    static final String SYMPTOM_PORT_CARD_INSERTED = System.getProperty("emc.callhome.SYMPTOM_PORT_CARD_INSERTED",
                                                                        "0x0000000F");
    static final String SYMPTOM_SUP_CARD_INSERTED = System.getProperty("emc.callhome.SYMPTOM_SUP_CARD_INSERTED",
                                                                       "0x00000010");
    static final String SYMPTOM_POWER_SUPPLY_INSERTED = System.getProperty("emc.callhome.SYMPTOM_POWER_SUPPLY_INSERTED",
                                                                           "0x00000011");
    static final String SYMPTOM_FAN_INSERTED = System.getProperty("emc.callhome.SYMPTOM_FAN_INSERTED", "0x00000012");
    static final String SYMPTOM_TEMPERATURE_THRESHOLD_REACHED =
        System.getProperty("emc.callhome.SYMPTOM_TEMPERATURE_THRESHOLD_REACHED", "0x00000013");
    static final String SYMPTOM_MODULE_INSERTED = System.getProperty("emc.callhome.SYMPTOM_MODULE_INSERTED",
                                                                     "0x00000014");
    static final String SYMPTOM_POWER_SUPPLY_CHANGE = System.getProperty("emc.callhome.SYMPTOM_POWER_SUPPLY_CHANGE",
                                                                         "0x00000014");
    /**
     * Category strings are passed, together with the symptom code and the severity, to the
     * EmcSwitchEvent constructor in fillEventObj.
     */
    static final String CATEGORY_UNKNOWN = System.getProperty("emc.callhome.CATEGORY_UNKNOWN", "Unknown");
    static final String CATEGORY_SWITCH_FAILURE = System.getProperty("emc.callhome.CATEGORY_SWITCH_FAILURE", "Status");
    static final String CATEGORY_DIAGNOSTIC_FAILURE = System.getProperty("emc.callhome.CATEGORY_DIAGNOSTIC_FAILURE",
                                                                         "Configuration");
    static final String CATEGORY_POWER_SUPPLY_FAILURE = System.getProperty("emc.callhome.CATEGORY_POWER_SUPPLY_FAILURE",
                                                                           "Configuration");
    static final String CATEGORY_AC_SOURCE_FAILURE = System.getProperty("emc.callhome.CATEGORY_AC_SOURCE_FAILURE",
                                                                        "Status");
    static final String CATEGORY_REMOVED_POWER_SUPPLY =
        System.getProperty("emc.callhome.CATEGORY_REMOVED_POWER_SUPPLY", "Status");
    static final String CATEGORY_FAN_REMOVED = System.getProperty("emc.callhome.CATEGORY_FAN_REMOVED",
                                                                  "Configuration");
    static final String CATEGORY_OVER_TEMPERATURE = System.getProperty("emc.callhome.CATEGORY_OVER_TEMPERATURE",
                                                                       "Status");
    static final String CATEGORY_FAN_FAILURE = System.getProperty("emc.callhome.CATEGORY_FAN_FAILURE", "Status");
    static final String CATEGORY_PORT_FAILURE = System.getProperty("emc.callhome.CATEGORY_PORT_FAILURE", "Status");
    static final String CATEGORY_PORT_BLADE_FAILURE =
        System.getProperty("emc.callhome.CATEGORY_PORT_BLADE_FAILURE", "Status");
    static final String CATEGORY_SUP_FAILURE = System.getProperty("emc.callhome.CATEGORY_SUP_FAILURE", "Status");
    static final String CATEGORY_CROSS_BAR_FAILURE = System.getProperty("emc.callhome.CATEGORY_CROSS_BAR_FAILURE",
                                                                        "Status");
    static final String CATEGORY_PORT_CARD_INSERTED =
        System.getProperty("emc.callhome.CATEGORY_PORT_CARD_INSERTED", "Configuration");
    static final String CATEGORY_SUP_CARD_INSERTED =
        System.getProperty("emc.callhome.CATEGORY_SUP_CARD_INSERTED", "Configuration");
    static final String CATEGORY_POWER_SUPPLY_INSERTED =
        System.getProperty("emc.callhome.CATEGORY_POWER_SUPPLY_INSERTED", "Configuration");
    static final String CATEGORY_FAN_INSERTED = System.getProperty("emc.callhome.CATEGORY_FAN_INSERTED",
                                                                   "Configuration");
    static final String CATEGORY_TEMPERATURE_THRESHOLD_REACHED =
        System.getProperty("emc.callhome.CATEGORY_TEMPERATURE_THRESHOLD_REACHED", "Status");
    static final String CATEGORY_MODULE_INSERTED = System.getProperty("emc.callhome.CATEGORY_MODULE_INSERTED",
                                                                     "Configuration");
    static final String CATEGORY_POWER_SUPPLY_CHANGE = System.getProperty("emc.callhome.CATEGORY_POWER_SUPPLY_CHANGE",
                                                                          "Status");
    /**
     * Each handler selects one severity per event. It becomes the third argument of the
     * EmcSwitchEvent that fillEventObj creates.
     */
    static final String SEVERITY_UNKNOWN = System.getProperty("emc.callhome.SEVERITY_UNKNOWN", "Unknown");
    static final String SEVERITY_SWITCH_FAILURE = System.getProperty("emc.callhome.SEVERITY_SWITCH_FAILURE",
                                                                     "Critical");
    static final String SEVERITY_DIAGNOSTIC_FAILURE = System.getProperty("emc.callhome.SEVERITY_DIAGNOSTIC_FAILURE",
                                                                         "Warning");
    static final String SEVERITY_POWER_SUPPLY_FAILURE = System.getProperty("emc.callhome.SEVERITY_POWER_SUPPLY_FAILURE",
                                                                           "Error");
    static final String SEVERITY_AC_SOURCE_FAILURE = System.getProperty("emc.callhome.SEVERITY_AC_SOURCE_FAILURE",
                                                                        "Error");
    static final String SEVERITY_REMOVED_POWER_SUPPLY =
        System.getProperty("emc.callhome.SEVERITY_REMOVED_POWER_SUPPLY", "Error");
    static final String SEVERITY_FAN_REMOVED = System.getProperty("emc.callhome.SEVERITY_FAN_REMOVED", "Error");
    static final String SEVERITY_OVER_TEMPERATURE = System.getProperty("emc.callhome.SEVERITY_OVER_TEMPERATURE",
                                                                       "Warning");
    static final String SEVERITY_FAN_FAILURE = System.getProperty("emc.callhome.SEVERITY_FAN_FAILURE", "Error");
    static final String SEVERITY_PORT_FAILURE = System.getProperty("emc.callhome.SEVERITY_PORT_FAILURE", "Warning");
    static final String SEVERITY_PORT_BLADE_FAILURE = System.getProperty("emc.callhome.SEVERITY_PORT_BLADE_FAILURE",
                                                                         "Error");
    static final String SEVERITY_SUP_FAILURE = System.getProperty("emc.callhome.SEVERITY_SUP_FAILURE", "Error");
    static final String SEVERITY_CROSS_BAR_FAILURE = System.getProperty("emc.callhome.SEVERITY_CROSS_BAR_FAILURE",
                                                                        "Emergency");
    static final String SEVERITY_PORT_CARD_INSERTED = System.getProperty("emc.callhome.SEVERITY_PORT_CARD_INSERTED",
                                                                         "Info");
    static final String SEVERITY_SUP_CARD_INSERTED = System.getProperty("emc.callhome.SEVERITY_SUP_CARD_INSERTED",
                                                                        "Info");
    static final String SEVERITY_POWER_SUPPLY_INSERTED =
        System.getProperty("emc.callhome.SEVERITY_POWER_SUPPLY_INSERTED", "Info");
    static final String SEVERITY_FAN_INSERTED = System.getProperty("emc.callhome.SEVERITY_FAN_INSERTED", "Info");
    static final String SEVERITY_TEMPERATURE_THRESHOLD_REACHED =
        System.getProperty("emc.callhome.SEVERITY_TEMPERATURE_THRESHOLD_REACHED", "Warning");
    static final String SEVERITY_MODULE_INSERTED = System.getProperty("emc.callhome.SEVERITY_MODULE_INSERTED", "Info");
    static final String SEVERITY_POWER_SUPPLY_CHANGE =
        System.getProperty("emc.callhome.SEVERITY_POWER_SUPPLY_CHANGE", "Warning");
    /**
     * Status strings are set on the event with setStatus, and the same value is passed as the
     * second argument of sendCallHome.
     */
    static final String STATUS_UNKNOWN = System.getProperty("emc.callhome.STATUS_UNKNOWN", "Unknown");
    static final String STATUS_SWITCH_FAILURE = System.getProperty("emc.callhome.STATUS_SWITCH_FAILURE", "Failed");
    static final String STATUS_DIAGNOSTIC_FAILURE =
        System.getProperty("emc.callhome.STATUS_DIAGNOSTIC_FAILURE", "Warning");
    static final String STATUS_POWER_SUPPLY_FAILURE =
        System.getProperty("emc.callhome.STATUS_POWER_SUPPLY_FAILURE", "Warning");
    static final String STATUS_AC_SOURCE_FAILURE = System.getProperty("emc.callhome.STATUS_AC_SOURCE_FAILURE",
                                                                      "Failed");
    static final String STATUS_REMOVED_POWER_SUPPLY =
        System.getProperty("emc.callhome.STATUS_REMOVED_POWER_SUPPLY", "Warning");
    static final String STATUS_FAN_REMOVED = System.getProperty("emc.callhome.STATUS_FAN_REMOVED", "Warning");
    static final String STATUS_OVER_TEMPERATURE = System.getProperty("emc.callhome.STATUS_OVER_TEMPERATURE", "Warning");
    static final String STATUS_FAN_FAILURE = System.getProperty("emc.callhome.STATUS_FAN_FAILURE", "Failed");
    static final String STATUS_PORT_FAILURE = System.getProperty("emc.callhome.STATUS_PORT_FAILURE", "Failed");
    static final String STATUS_PORT_BLADE_FAILURE = System.getProperty("emc.callhome.STATUS_PORT_BLADE_FAILURE",
                                                                       "Failed");
    static final String STATUS_SUP_FAILURE = System.getProperty("emc.callhome.STATUS_SUP_FAILURE", "Failed");
    static final String STATUS_CROSS_BAR_FAILURE = System.getProperty("emc.callhome.STATUS_CROSS_BAR_FAILURE",
                                                                      "Failed");
    static final String STATUS_PORT_CARD_INSERTED = System.getProperty("emc.callhome.STATUS_PORT_CARD_INSERTED",
                                                                       "Warning");
    static final String STATUS_SUP_CARD_INSERTED = System.getProperty("emc.callhome.STATUS_SUP_CARD_INSERTED",
                                                                      "Warning");
    static final String STATUS_POWER_SUPPLY_INSERTED =
        System.getProperty("emc.callhome.STATUS_POWER_SUPPLY_INSERTED", "Warning");
    static final String STATUS_FAN_INSERTED = System.getProperty("emc.callhome.STATUS_FAN_INSERTED", "Warning");
    static final String STATUS_TEMPERATURE_THRESHOLD_REACHED =
        System.getProperty("emc.callhome.STATUS_TEMPERATURE_THRESHOLD_REACHED", "Failed");
    static final String STATUS_MODULE_INSERTED = System.getProperty("emc.callhome.STATUS_MODULE_INSERTED", "Warning");
    static final String STATUS_POWER_SUPPLY_CHANGE =
        System.getProperty("emc.callhome.STATUS_POWER_SUPPLY_CHANGE", "Warning");
    /**
     * Names the property holding a comma-separated list of cause codes and ranges, for example
     * "3,5-7". initCauseMap parses it, and onLinkDownTrap only sends for causes found in the
     * resulting set.
     */
    static final String LIST_PORTDOWN_REASONS = "server.callhome.portDownReasons";
    /**
     * Read through Boolean.getBoolean, so only the text "true", in any case, enables call-home. An
     * unset or other value disables it.
     */
    static final String PROP_CALL_HOME_ENABLE = "server.callhome.enable"; // enable/disable
                                                                          // callhome
    static final String PROP_LOCATION = "server.callhome.location";
    /**
     * Read at each send in sendCallHome rather than cached, so a changed sender address takes
     * effect on the next message.
     */
    static final String PROP_FROMEMAIL = "server.callhome.fromEmail";
    static final String PROP_TOEMAIL = "server.callhome.recipientEmail";
    /**
     * Cached in init for the startup log line, but sendCallHome reads the system property again
     * for every message.
     */
    static final String PROP_SMTPHOST = "server.callhome.smtphost";
    /**
     * Directory relative to the install location where EmcCallHome writes its XML files. init
     * defaults it to "logs".
     */
    static final String PROP_XMLDIR = "server.callhome.xmlDir";
    static final String PROP_TRAPDELAYED = "server.callhome.delayedtrap.enable";
    static final String PROP_PORTFAILSONLY = "server.callhome.portFailsOnly";

    /**
     * init assigns this again, and most uses check it for null before logging.
     */
    private Logger _Logger = LogManager.getLogger("fms.em"); // use the
                                                             // existing
                                                             // 'fms.em'
                                                             // logger
    private Logger _optionalLogger = null;

    /**
     * Raw text of the port-down reason list. init refreshes it after the properties file has been
     * merged in.
     */
    private volatile String _listOfPortDownReasons;
    /**
     * Gate checked first in trapReceived. It starts false and becomes true only when init runs
     * with the enable property set to true.
     */
    private volatile boolean _callhomeEnable;
    private String _toEmail;
    private String _smtpHost;
    private String _xmlDir;
    /**
     * Set of accepted link-down cause codes. While it is null, which is the case when the reason
     * property is unset or right after reinit, onLinkDownTrap sends nothing.
     */
    private volatile HashSet<Integer> _portDownReasons;

    /**
     * Per-event scratch object, replaced by fillIdentity on each event and read by sendCallHome.
     * If building a new one fails, the previous event's object is still used.
     */
    private EmcIdentity _identity;
    /**
     * Rebuilt by fillConnection for each event from the switch's IP address and name.
     */
    private EmcConnection _connection;
    /**
     * Replaced by fillEventObj for each event. Handlers add the description, status and
     * sub-component only after fillEvent, because calling fillEvent later would discard those
     * settings.
     */
    private EmcSwitchEvent _switchevent;
    private InventoryManager _im;
    /**
     * Copied onto every event in fillEventObj through setEventData.
     */
    private String _eventData;
    /**
     * Built in init as install location plus separator plus _xmlDir, and passed to every
     * EmcCallHome as the XML output location.
     */
    private String _xmlFilePath;
    private EventLoggerService _eventLogger;
    /**
     * Marks a finished init. It is set only as the last step, so a failed init leaves it false and
     * the next call retries.
     */
    private AtomicBoolean _inited = new AtomicBoolean();
    /**
     * Single permit that guards the body of init and the reset in reinit.
     */
    private Semaphore _sema = new Semaphore(1);

    /**
     * Runs during enum class initialization, when the static fields are still unassigned; init
     * reads only compile-time constant property names and instance fields.
     */
    EmcCallHomeHandler() {
        init();
    }

    void init() {
        // A quick check without the semaphore. When the enable property is false nothing is set up
        // and _callhomeEnable is set to false, so trapReceived ignores every trap.
        if (Boolean.getBoolean(PROP_CALL_HOME_ENABLE) == false) {
            _callhomeEnable = false;
            return;
        }
        // Quick exit once setup has finished, without touching the semaphore.
        if (_inited.get() == true)
            return;

        // Uses tryAcquire rather than acquire, so a caller that loses the race returns at once,
        // possibly before the winner has finished loading.
        if (_sema.tryAcquire() == false)
            return;

        try {
            // Checked again while holding the permit, because another caller may have finished
            // setup between the first check and tryAcquire.
            if (_inited.get() == true)
                return;

            _Logger = LogManager.getLogger("fms.em");
            _eventLogger =
                (EventLoggerService) ServiceConfig.findService("Event Logger Service");
            // The quick check already saw the enable property as true, so this sets the flag that
            // trapReceived tests.
            _callhomeEnable = Boolean.getBoolean(PROP_CALL_HOME_ENABLE);
            _toEmail = System.getProperty(PROP_TOEMAIL);
            _smtpHost = System.getProperty(PROP_SMTPHOST);
            _xmlDir = System.getProperty(PROP_XMLDIR, "logs");

            _im = InventoryManager.getInstance();
            // For example, an install location of /opt/app and the default directory give /opt/app
            // followed by the separator and "logs".
            _xmlFilePath = ClientCache.getInstallLocation() + File.separator + _xmlDir;

            if (_Logger != null)
                _Logger.log(Level.INFO, "EMC Call Home is running; To:" + _toEmail + " SMTP: " + _smtpHost);

            // _xmlDir is read before loadEmcConfiguration runs, so a value supplied only by
            // emccallhome.properties applies from the next reinit. The recipient and SMTP host
            // are read again on every send.
            loadEmcConfiguration();
            // Read after loadEmcConfiguration so that a reason list defined only in
            // emccallhome.properties is still picked up.
            _listOfPortDownReasons = System.getProperty(LIST_PORTDOWN_REASONS);

            // Must follow the read above; with a null list it leaves _portDownReasons unchanged.
            initCauseMap();

            // Set only after every step has succeeded. If an exception escapes, finally still
            // releases the permit and the flag stays false.
            _inited.set(true);
        } finally {
            // Released on every path, including the early return when another caller had already
            // finished.
            _sema.release();
        }
    }

    /**
     * Forces a reload of the properties file and the reason list on the next init.
     */
    public void reinit() {
        // Resets state only when setup has finished and the permit is free. If another init holds
        // the permit, the reset is skipped and the init below returns early.
        if (_inited.get() == true && _sema.tryAcquire()) {
            _portDownReasons = null;

            _inited.set(false);
            _sema.release();
        }

        // Always runs. When the enable property is now false, it only clears _callhomeEnable, so
        // trapReceived stops sending.
        init();
    }

    /**
     * Parses the comma-separated reason list into _portDownReasons. For example, "3, 5-7, x"
     * yields {3, 5, 6, 7} plus one warning for "x".
     */
    private void initCauseMap() {
        // With no list configured, the set keeps its previous value, which is null after reinit.
        if (_listOfPortDownReasons == null)
            return;

        // A fresh set replaces the old one, so codes removed from the property disappear.
        _portDownReasons = new HashSet<>();
        StringTokenizer st = new StringTokenizer(_listOfPortDownReasons, ",");
        StringTokenizer stNums = null;
        String numStr = "";
        int from = 0, to = 0, num = 0, i = 0;

        while (st.hasMoreElements()) {
            numStr = st.nextToken().trim();

            stNums = new StringTokenizer(numStr, "-");

            try {
                // A token containing '-' counts as a range, and only its first two numbers are
                // used: "5-6-7" adds 5 and 6. A reversed range such as "7-5" adds nothing, because
                // the loop never runs.
                if (stNums.countTokens() > 1) {
                    from = Integer.parseInt(stNums.nextToken().trim());
                    to = Integer.parseInt(stNums.nextToken().trim());

                    for (i = from; i <= to; i++)
                        _portDownReasons.add(Integer.valueOf(i));
                } else {
                    // Single tokens are parsed whole. "-3" splits into just one '-'-delimited
                    // token, so it lands here and adds -3.
                    num = Integer.parseInt(numStr);
                    _portDownReasons.add(Integer.valueOf(num));
                }
            } catch (NumberFormatException ne) {
                if (_Logger != null)
                    _Logger.warn("Port down reason list parsing error: " + ne.getMessage());
            }
        }
    }

    /**
     * Returns the enum's only instance; calling it also triggers enum initialization and so init.
     */
    public static EmcCallHomeHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Entry point for each received trap; every rejection path returns without sending anything.
     */
    public void trapReceived(SnmpTrapEntry trapEntry) {
        if (_callhomeEnable == false)
            return;

        InetAddress trapSrc = trapEntry.getAddr();
        SwitchImpl sw = SanManager.getInstance().findSwitchByIP(trapSrc);
        VarBindList vbl = trapEntry.getVarBindList();
        // The source must map to a switch known to SanManager, and the trap must have a nonzero
        // length and a varbind list. Otherwise a warning is logged and the trap is dropped.
        if (sw == null || trapEntry.getLength() == 0 || vbl == null) {
            if (_Logger != null)
                _Logger.log(Level.WARN, "EMC CH: bad trap " + trapEntry);
            return;
        }

        try {
            // Per-switch database lookup. A SQLException is only logged, and processing continues
            // as if the switch supported call-home.
            if (!SwitchImpl.isSwitchIsECHSupported(sw.getDBID()))// switch that does not
                                                                 // support EMC
                                                                 // callhome
            {
                if (_Logger != null)
                    _Logger.trace("EMC CH: EMC call home is not supported for switch: " + sw.getName());
                return;
            }
        } catch (SQLException e) {
            _Logger.warn("EMC CH: ", e);
        }

        // Variable 1 of the trap entry is taken as the trap OID, and each watched OID is tested as
        // a prefix of it.
        SnmpOID trapOid = (SnmpOID) trapEntry.getVar(1);
        for (int i = 0; i < _AffectCallHomeTrapOids.length; i++)
            if (trapOid.startsWith(_AffectCallHomeTrapOids[i])) {
                if (_Logger != null)
                    _Logger.log(Level.DEBUG, "EMC CH: Received " + trapEntry);

                try {
                    processTrap(sw, i, vbl);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
    }

    /**
     * The size checks ensure that the varbind indexes used in each case exist. Varbinds from index
     * 2 on carry the trap's data, and a trap that is too short is ignored silently.
     */
    private void processTrap(SwitchImpl sw, int trapNo, VarBindList vbl) {
        switch (trapNo) {
            case CONN_UNIT_STS_CHG:
                // Requires at least three varbinds. Varbind 2's integer value is the status that
                // onConnUnitStatusChange compares.
                if (vbl.size() > 2)
                    onConnUnitStatusChange(sw, vbl.intValue(2));
                break;

            case MODULE_STATUS:
                // The physical index is the last sub-identifier of varbind 2's OID. The value of
                // varbind 2 supplies the status number and text, and varbind 3 supplies the change
                // timestamp.
                if (vbl.size() > 3)
                    onModuleStatusChangeTrap(sw, vbl.getVb(2).getOid().getIndexFromEnd(0), vbl.intValue(2),
                                             vbl.enumValue(2), vbl.longValue(3));
                break;

            case POWER_STATUS:
                if (vbl.size() > 3)
                    onPowerStatusChangeTrap(sw, vbl.getVb(2).getOid().getIndexFromEnd(0), vbl.intValue(2),
                                            vbl.enumValue(2), vbl.enumValue(3));
                break;

            case FAN_STATUS:
                // Same layout as the module case, without a timestamp: the index comes from
                // varbind 2's OID and the status from its value.
                if (vbl.size() > 2)
                    onFanStatusChangeTrap(sw, vbl.getVb(2).getOid().getIndexFromEnd(0), vbl.intValue(2),
                                          vbl.enumValue(2));
                break;

            case FRU_REMOVED:
            case FRU_INSERTED:
                // Removal and insertion share this path. Varbinds 3 and 4 carry the description
                // and the name, and the trap number decides the isInserted flag.
                if (vbl.size() > 4)
                    onFRUChange(sw, vbl.getVb(2).getOid().getIndexFromEnd(0), vbl.stringValue(3),
                                vbl.stringValue(4), (trapNo == FRU_INSERTED));
                break;

            case LINK_DOWN:
                // Fields are found by OID prefix rather than by position, so the varbinds may
                // arrive in any order. A field that is missing leaves ifIndex or cause at 0 and
                // the reason empty.
                if (vbl.size() > 5) {
                    int ifIndex = 0, cause = 0;
                    String reason = "";

                    for (int i = 2; i < vbl.size(); i += 1) {
                        SnmpOID oid = vbl.getVb(i).getOid();

                        if (oid.startsWith(MibNode.get("ifIndex").getOid()))
                            ifIndex = vbl.intValue(i);

                        if (oid.startsWith(MibNode.get("fcIfOperStatusCause").getOid())) {
                            cause = vbl.intValue(i);
                            reason = vbl.enumValue(i);
                        }
                    }

                    onLinkDownTrap(sw, ifIndex, cause, reason);
                }
                break;

            case ENT_SENSOR_THR:
                if (vbl.size() > 3)
                    onEntThresholdNotice(sw, vbl.intValue(2), vbl.intValue(3));
                break;

            case DELAYED_LINK_DOWN:
                // Needs seven or more varbinds. Here the interface index is the last
                // sub-identifier of the ifAdminStatus varbind's OID, not a varbind value.
                if (vbl.size() > 6) {
                    int ifIndex = 0, cause = 0;
                    String reason = "";

                    for (int i = 2; i < vbl.size(); i += 1) {
                        SnmpOID oid = vbl.getVb(i).getOid();

                        if (oid.startsWith(MibNode.get("ifAdminStatus").getOid()))
                            ifIndex = vbl.getOid(i).getIndexFromEnd(0);

                        if (oid.startsWith(MibNode.get("cieIfOperStatusCause").getOid())) {
                            cause = vbl.intValue(i);
                            reason = vbl.enumValue(i);
                        }
                    }

                    onDelayedLinkDownTrap(sw, ifIndex, cause, reason);
                }
                break;

            // This trap still matches in trapReceived, which then returns, but no message is built
            // for it here.
            case POWER_SUPPLY_CHANGE:
                break;

            default:
                break;
        }
    }

    /**
     * Sends only when value >= threshold. With threshold 60, a value of 60 sends a message and 59
     * sends nothing.
     */
    private void onEntThresholdNotice(SwitchImpl sw, int threshold, int value) {
        String descr = "";
        String devStatus = "";

        if (value >= threshold) {
            String sev = SEVERITY_TEMPERATURE_THRESHOLD_REACHED;
            String symtomCode = SYMPTOM_TEMPERATURE_THRESHOLD_REACHED;
            String category = CATEGORY_TEMPERATURE_THRESHOLD_REACHED;

            descr = " Temperature on switch " + sw.getName() + " = " + String.valueOf(value) +
                    " Celsius, has reached/exceeded Threshold value of : " + String.valueOf(threshold);

            // Must come before the description and status are set, because fillEvent replaces
            // _switchevent.
            fillEvent(sw, sev, symtomCode, category);

            _switchevent.setDescription(descr);
            devStatus = STATUS_TEMPERATURE_THRESHOLD_REACHED;
            _switchevent.setStatus(devStatus);

            // A LogEvent is dispatched only when sendCallHome reports that the mail went out.
            if (sendCallHome("Online", devStatus))
                logEvent(sw);
        }
    }

    /**
     * Only status 5 produces a message; every other status is ignored.
     */
    private void onConnUnitStatusChange(SwitchImpl sw, int status) {

        if (status == 5)// failed
        {
            String sev = SEVERITY_SWITCH_FAILURE;
            String symtomCode = SYMPTOM_SWITCH_FAILURE;
            String category = CATEGORY_SWITCH_FAILURE;
            String descr = " Switch '" + sw.getName() + "' has Failed ";

            fillEvent(sw, sev, symtomCode, category);

            _switchevent.setDescription(descr);
            _switchevent.setStatus(STATUS_SWITCH_FAILURE);

            if (sendCallHome("Online", STATUS_SWITCH_FAILURE))
                logEvent(sw);
        }
    }

    /**
     * Builds and sends the port-failure message shared by normal and delayed link-down traps.
     */
    private void sendCallHomeonLinkDown(SwitchImpl sw, int ifIndex, int cause, String reason) {
        String sev = SEVERITY_PORT_FAILURE;
        String symtomCode = SYMPTOM_PORT_FAILURE;
        String category = CATEGORY_PORT_FAILURE;
        fillEvent(sw, sev, symtomCode, category);

        // Default text when no card is found for the slot: the interface name and the reason.
        String descr = sw.ifIndexToName(ifIndex) + " " + reason;

        // The slot comes from the ifIndex through IfIndexUtil.getIfIndexCard. A found card also
        // fills in the sub-component name and serial number.
        Card mycard = _im.findCard(sw.getSwitchPK(), IfIndexUtil.getIfIndexCard(ifIndex));

        if (mycard != null) {
            _switchevent.setSubComponent(mycard.getName());
            _switchevent.setSubComponentID(mycard.getSerialNumber());

            descr = "Port " + sw.ifIndexToName(ifIndex) + " in '" + mycard.getName() + "' in Slot " + mycard.getSlotId() +
                    " failed: " + reason;
        }

        _switchevent.setStatus(STATUS_PORT_FAILURE);
        _switchevent.setDescription(descr);

        if (sendCallHome("Online", STATUS_PORT_FAILURE))
            logEvent(sw);
    }

    /**
     * Sends every delayed link-down trap, without the cause filter that onLinkDownTrap applies.
     */
    private void onDelayedLinkDownTrap(SwitchImpl sw, int ifIndex, int cause, String reason) {
        // send callhome for this and link down traps independent, so...
        if (reason.indexOf('.') != -1)
            reason = "reason not available";

        // Runs before the end-device lookup below, so the message contents do not depend on that
        // lookup.
        sendCallHomeonLinkDown(sw, ifIndex, cause, reason);

        // do more...
        String endDevices = "";
        // End devices are collected only when no ISL exists on the port; ports that are not
        // present add nothing to the list.
        IslImpl isl = sw.getFabric().findIsl(sw, ifIndex);

        if (isl == null) {
            List list = sw.getFabric().findEndPortsBySwitchIfIndex(sw, ifIndex);
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    EndPortImpl ep = (EndPortImpl) list.get(i);
                    endDevices += (ep.isPresent() == false) ? "" : (" " + ep.getName());
                }
            }
        }

        String descr = sw.ifIndexToName(ifIndex) + " " + cause;

        // Looks up the card in the same way as sendCallHomeonLinkDown, through the inventory
        // singleton.
        Card mycard = InventoryManager.getInstance().findCard(sw.getSwitchPK(),
                                                              IfIndexUtil.getIfIndexCard(ifIndex));

        if (mycard != null) {
            descr = "EMC callhome delayed linked down event: Port " + sw.ifIndexToName(ifIndex);
            descr += (endDevices.length() == 0) ? "" : ("(with end device:" + endDevices + ") ");
            descr += " in '" + mycard.getName() + "' in Slot " + mycard.getSlotId() +
                     " failed: " + reason;
        }
    }

    /**
     * Decides whether a plain linkDown trap produces a message or is left to the delayed trap.
     */
    private void onLinkDownTrap(SwitchImpl sw, int ifIndex, int cause, String reason) {

        FcPortBase fcPort = sw.findPort(ifIndex);

        // When delay link-down is enabled and the port's operating mode is 2, 3 or 6, the trap is
        // dropped without even the "dropped" log line. For example, an enabled switch with a
        // mode-1 port continues on to the cause filter.
        boolean delayLinkDownEnabled = sw.isDelayLinkEnabled();

        if (!delayLinkDownEnabled ||
            fcPort == null ||
            (fcPort.getIfOperMode() != 2 &&
             fcPort.getIfOperMode() != 3 &&
             fcPort.getIfOperMode() != 6)) {

            // send callhome for linkdown trap only when
            // delay link down not supported or
            // the port is not eth port

            if (reason.indexOf('.') != -1)
                reason = "reason not available";

            // The cause must be in the configured set. With cause 5 and a list of "3,5-7" a
            // message is sent; with a null set nothing ever is.
            if (_portDownReasons != null && _portDownReasons.contains(Integer.valueOf(cause)))
                sendCallHomeonLinkDown(sw, ifIndex, cause, reason);
            else {
                if (_Logger != null)
                    _Logger.info("linkDown trap notif for fcIfOperStatusCause code: '" + cause +
                                 "' and failed resaon: '" + reason + "' is dropped.");
            }
        }
    }

    /**
     * Sends on insertion or removal of a field-replaceable unit, choosing the strings from the
     * hardware type.
     */
    private void onFRUChange(SwitchImpl sw, int phyIndex, String entPhysicalDescr,
                             String entPhysicalName, boolean isInserted) {
        // Defaults used when the type stays unknown or matches no branch below.
        String sev = SEVERITY_MODULE_INSERTED;
        String symtomCode = SYMPTOM_MODULE_INSERTED;
        String category = CATEGORY_MODULE_INSERTED;
        String devStatus = STATUS_MODULE_INSERTED;

        HwInventoryType ht = null;
        // The inventory entry for this physical index is preferred. Without one, the type is
        // guessed from the lower-cased description and then from the name.
        HwInventoryComponent c = _im.findHardwareComponent(sw.getSwitchPK(), phyIndex);

        if (c == null) {
            ht = getFRUType(entPhysicalDescr.toLowerCase());

            if (ht == null)
                // fall back to the entity name
                ht = getFRUType(entPhysicalName.toLowerCase());
        } else
            ht = c.getHardwareType();

        if (ht != null) {
            if (ht == HwInventoryType.POWERSUPPLY) { // a power supply module
                                                     // inserted or removed
                if (isInserted) {
                    sev = SEVERITY_POWER_SUPPLY_INSERTED;
                    symtomCode = SYMPTOM_POWER_SUPPLY_INSERTED;
                    category = CATEGORY_POWER_SUPPLY_INSERTED;
                    devStatus = STATUS_POWER_SUPPLY_INSERTED;
                } else {
                    sev = SEVERITY_REMOVED_POWER_SUPPLY;
                    symtomCode = SYMPTOM_REMOVED_POWER_SUPPLY;
                    category = CATEGORY_REMOVED_POWER_SUPPLY;
                    devStatus = STATUS_REMOVED_POWER_SUPPLY;
                }
            }

            else if (ht == HwInventoryType.FAN) { // a fan module inserted or removed

                if (isInserted) {
                    sev = SEVERITY_FAN_INSERTED;
                    symtomCode = SYMPTOM_FAN_INSERTED;
                    category = CATEGORY_FAN_INSERTED;
                    devStatus = STATUS_FAN_INSERTED;
                } else {
                    sev = SEVERITY_FAN_REMOVED;
                    symtomCode = SYMPTOM_FAN_REMOVED;
                    category = CATEGORY_FAN_REMOVED;
                    devStatus = STATUS_FAN_REMOVED;
                }
            }

            else if (ht == HwInventoryType.MODULE) { // a module
                                                     // inserted or removed
                boolean isSupervisor = false;

                // c can be null when the component is not in the inventory
                if (c != null) {
                    // With an inventory entry, a supervisor is detected from the card in the
                    // component's slot. Without one, a description starting with "supervisor"
                    // counts as a supervisor.
                    Card d = _im.findCard(sw.getSwitchPK(), c.getSlotId());

                    if (d != null)
                        isSupervisor = d.hasSup();
                } else {
                    isSupervisor = entPhysicalDescr.toLowerCase().startsWith("supervisor");
                }

                if (isInserted) {
                    if (isSupervisor) {
                        sev = SEVERITY_SUP_CARD_INSERTED;
                        symtomCode = SYMPTOM_SUP_CARD_INSERTED;
                        category = CATEGORY_SUP_CARD_INSERTED;
                    } else {
                        sev = SEVERITY_MODULE_INSERTED;
                        symtomCode = SYMPTOM_MODULE_INSERTED;
                        category = CATEGORY_MODULE_INSERTED;
                        devStatus = STATUS_MODULE_INSERTED;
                    }
                }
            }

            else if (_Logger != null)
                _Logger.log(Level.WARN, "EMC CH: unknown h/w: " + ht);
        }

        // The description starts with the entity's own text, for example "X inserted into slot 3
        // on switch S".
        StringBuffer descr = new StringBuffer(entPhysicalDescr);

        descr.append(isInserted ? " inserted into " : " removed from ");

        if (ht != null && ht == HwInventoryType.MODULE) {
            // Without an inventory entry the slot is phyIndex minus the switch's module offset; an
            // offset of 21 and phyIndex 24 give slot 3. A slot outside 1..24 is left out of the
            // text.
            int slot = (c == null ? (phyIndex - sw.getModuleIndexOffset()) : c.getSlotId());

            if (slot > 0 && slot <= 24)
                descr.append("slot " + slot + " on ");
        }

        descr.append("switch " + sw.getName());

        fillEvent(sw, sev, symtomCode, category);

        // The serial number is known only when the component is in the inventory; the
        // sub-component name always comes from the trap's description.
        if (c != null)
            _switchevent.setSubComponentID(c.getSerialNumber());

        _switchevent.setSubComponent(entPhysicalDescr);
        _switchevent.setDescription(descr.toString());
        _switchevent.setStatus(devStatus);

        if (sendCallHome("Online", devStatus))
            logEvent(sw);
    }

    /**
     * Sends for module status values other than 1..3, 5, 6, 16 and 21. Status 4 is a diagnostic
     * failure, and 7 or more is a port blade failure.
     */
    void onModuleStatusChangeTrap(SwitchImpl sw, int phyIndex, int status, String statusString,
                                  long timeStamp) {
        // only alert for bad status
        if (status <= 3 || status == 5 || status == 6 || status == 16 || status == 21)
            return;

        String descr = "";
        String devStatus = "";
        String sev = "";
        String symtomCode = "";
        String category = "";

        // The slot is phyIndex minus the switch's module index offset. A result outside 1..24
        // falls back to the raw phyIndex.
        int slot = (phyIndex - sw.getModuleIndexOffset());
        // For example, an offset of 21 with phyIndex 25 gives slot 4, while phyIndex 10 gives -11
        // and so falls back to 10.
        if (slot < 1 || slot > 24)
            slot = phyIndex;

        if (status == 4) // diag failure
        {
            sev = SEVERITY_DIAGNOSTIC_FAILURE;
            symtomCode = SYMPTOM_DIAGNOSTIC_FAILURE;
            category = CATEGORY_DIAGNOSTIC_FAILURE;
            devStatus = STATUS_DIAGNOSTIC_FAILURE;
        } else if (status >= 7) // port blade failure
        {
            sev = SEVERITY_PORT_BLADE_FAILURE;
            symtomCode = SYMPTOM_PORT_BLADE_FAILURE;
            category = CATEGORY_PORT_BLADE_FAILURE;
            devStatus = STATUS_PORT_BLADE_FAILURE;
        }

        fillEvent(sw, sev, symtomCode, category);

        // The last change time is the switch's sysUpTime minus the trap's timestamp varbind,
        // formatted by SnmpTimeticks.
        descr = "Module in slot " + slot + ", status " + statusString + ", lastChangeTime: " +
                SnmpTimeticks.formatTimeAsDate(sw.getSysUpTime() - timeStamp);

        // When the inventory has the component, its name and serial number fill in the
        // sub-component and the description names both the module and the switch.
        HwInventoryComponent hic = _im.findHardwareComponent(sw.getSwitchPK(), phyIndex);

        if (hic != null) {
            _switchevent.setSubComponent(hic.getName());
            _switchevent.setSubComponentID(hic.getSerialNumber());

            descr = "Module '" + hic.getName() + "' in slot " + slot + " on Switch '" + sw.getName() +
                    "' status changed to " + statusString + ", lastChangeTime: " +
                    SnmpTimeticks.formatTimeAsDate(sw.getSysUpTime() - timeStamp);
        }

        _switchevent.setDescription(descr);
        _switchevent.setStatus(devStatus);

        if (sendCallHome("Online", devStatus))
            logEvent(sw);
    }

    /**
     * Sends only for power status values 4 through 8: 4 maps to the AC source strings and 5 to 8
     * to the power supply strings.
     */
    void onPowerStatusChangeTrap(SwitchImpl sw, int phyIndex, int status, String statusString,
                                 String adminString) {
        // only alert for bad status
        if ((status < 4) || (status > 8))
            return;

        String descr = "";
        String devStatus = "";
        String sev = "";
        String symtomCode = "";
        String category = "";

        // A fixed offset of 21 is the first guess at the slot, and an inventory slot replaces it.
        // With phyIndex 23 and no inventory entry, the slot is 2.
        int slot = (phyIndex - 21);
        HwInventoryComponent hic = _im.findHardwareComponent(sw.getSwitchPK(), phyIndex);

        if (hic != null)
            slot = hic.getSlotId();

        // A slot outside 1..24 falls back to the raw phyIndex, as in the module handler.
        if (slot < 1 || slot > 24)
            slot = phyIndex;

        if (status == 4) {
            sev = SEVERITY_AC_SOURCE_FAILURE;
            symtomCode = SYMPTOM_AC_SOURCE_FAILURE;
            category = CATEGORY_AC_SOURCE_FAILURE;
            devStatus = STATUS_AC_SOURCE_FAILURE;
        } else if ((status == 5) || (status == 6) || (status == 7) || (status == 8)) {
            sev = SEVERITY_POWER_SUPPLY_FAILURE;
            symtomCode = SYMPTOM_POWER_SUPPLY_FAILURE;
            category = CATEGORY_POWER_SUPPLY_FAILURE;
            devStatus = STATUS_POWER_SUPPLY_FAILURE;
        }

        fillEvent(sw, sev, symtomCode, category);

        descr = "Module in slot " + slot + ", powerStatus " + statusString + ", adminStatus " +
                adminString;

        if (hic != null) {
            _switchevent.setSubComponent(hic.getName());
            _switchevent.setSubComponentID(hic.getSerialNumber());

            descr = "'" + hic.getName() + "' in Slot " + slot + " on switch '" + sw.getName() +
                    "' status changed to " + statusString + ", adminStatus " + adminString;
        }

        _switchevent.setStatus(devStatus);
        _switchevent.setDescription(descr);

        if (sendCallHome("Online", devStatus))
            logEvent(sw);
    }

    /**
     * Builds a power-supply output message from varbinds 2, 3 and 4. Unlike the other handlers, it
     * dispatches no LogEvent even when the mail succeeds.
     */
    void onPowerSupplyChange(SwitchImpl sw, VarBindList vbl) {
        String descr = "";
        String devStatus = "";
        String sev = "";
        String symtomCode = "";
        String category = "";

        sev = SEVERITY_POWER_SUPPLY_CHANGE;
        symtomCode = SYMPTOM_POWER_SUPPLY_CHANGE;
        category = CATEGORY_POWER_SUPPLY_CHANGE;
        devStatus = STATUS_POWER_SUPPLY_CHANGE;

        fillEvent(sw, sev, symtomCode, category);

        descr = "The power supply output capacity of '" + vbl.stringValue(2) + " " +
                vbl.stringValue(3) + "on switch '" + sw.getName() + "' has changed to " +
                vbl.longValue(4) + " A";

        _switchevent.setStatus(devStatus);
        _switchevent.setDescription(descr);

        sendCallHome("Online", devStatus);
    }

    /**
     * Status 2 is treated as a fan insertion, and every other status as a fan failure.
     */
    void onFanStatusChangeTrap(SwitchImpl sw, int phyIndex, int status, String statusDescr) {
        boolean isInserted = (status == 2);

        // Without an inventory slot, phyIndex 535 gives slot 1. Only 1..3 is accepted, and
        // anything else falls back to phyIndex.
        int slot = (phyIndex - 534);

        HwInventoryComponent hic = _im.findHardwareComponent(sw.getSwitchPK(), phyIndex);

        if (hic != null)
            slot = hic.getSlotId();

        if ((slot < 1) || (slot > 3))
            slot = phyIndex;

        String sev = (isInserted ? SEVERITY_FAN_INSERTED : SEVERITY_FAN_FAILURE);

        String symtomCode = (isInserted ? SYMPTOM_FAN_INSERTED : SYMPTOM_FAN_FAILURE);

        String category = (isInserted ? CATEGORY_FAN_INSERTED : CATEGORY_FAN_FAILURE);

        fillEvent(sw, sev, symtomCode, category);

        String descr = "Fan tray " + slot + ", status: " + statusDescr;

        if (hic != null) {
            _switchevent.setSubComponent(hic.getName());
            _switchevent.setSubComponentID(hic.getSerialNumber());

            descr = "'" + hic.getName() + "' in slot " + slot + " on switch '" + sw.getName() +
                    "' has status " + statusDescr;
        }

        _switchevent.setDescription(descr);
        _switchevent.setStatus(isInserted ? STATUS_FAN_INSERTED : STATUS_FAN_FAILURE);

        // The status is read back from the event, so it matches the insertion or failure choice
        // made above.
        if (sendCallHome("Online", _switchevent.getStatus()))
            logEvent(sw);
    }

    // hw: module, powersupply, fan
    private HwInventoryType getFRUType(String entPhysicalDescr) {
        // The caller passes lower-cased text, and the checks run in order. "powersupply module"
        // becomes POWERSUPPLY because its prefix matches first, while "power supply module"
        // becomes MODULE.
        if (entPhysicalDescr.startsWith("fan"))
            return HwInventoryType.FAN;

        if (entPhysicalDescr.startsWith("powersupply"))
            return HwInventoryType.POWERSUPPLY;

        if (entPhysicalDescr.startsWith("supervisor"))
            return HwInventoryType.MODULE;

        if (entPhysicalDescr.indexOf("module") != -1)
            return HwInventoryType.MODULE;

        if (entPhysicalDescr.indexOf("linecard") != -1)
            return HwInventoryType.MODULE;

        // A null result makes onFRUChange fall back to the entity name, and then to its default
        // strings.
        return null;
    }

    // assume identity, connection have info for single MDS switch
    // if information unavailable, emc call home server has specific default
    // templates like
    // n/a, UNKNOWN, Warning, Critical, etc.
    private void fillIdentity(SwitchImpl sw) {
        // Builds _identity for the switch. The sysDescr from the switch's base object serves as
        // both the platform and the OS.
        SwitchBase sb = (SwitchBase) sw.getBaseObject();
        String secSerialNum = "";

        String serialNum = sb.getSerialNumber();

        HwInventoryComponent chassis = _im.findChassis(sw.getSwitchPK());

        try {
            // 91xx & others?
            if (chassis != null && chassis.getModelName() != null
                    && (chassis.getModelName().contains(MDS_MODEL_9100_PREFIX))
                    && (chassis.getModelName().contains(MDS_MODEL_9120)
                    || chassis.getModelName().contains(MDS_MODEL_9140)
                    || chassis.getModelName().contains(MDS_MODEL_9124)
                    || chassis.getModelName().contains(MDS_MODEL_9134))) {

                secSerialNum = chassis.getSecSerialNumber();
                // For a chassis model such as "MDS 9124", which contains both "91" and "9124", a
                // secondary serial number replaces the base one unless it is empty or "n/a".
                serialNum = (secSerialNum == null || secSerialNum.length() == 0
                        || secSerialNum.equals("n/a")) ? serialNum : secSerialNum;
            }

            // Guarantees a non-empty identifier: an empty, null or "n/a" serial number becomes
            // "noserialnum".
            if (serialNum == null || serialNum.length() == 0 || serialNum.equals("n/a"))
                serialNum = "noserialnum";

            // The serial number is used for both the first and the third argument. A missing WWN
            // becomes an empty string.
            _identity =
                new EmcIdentity(serialNum, ((sb.getWwn() == null) ? "" : sb.getWwn().toString()),
                                serialNum);
            _identity.setSiteName(System.getProperty(PROP_LOCATION));
            _identity.setDeviceType("Cisco Switch");
            if (chassis != null)
                _identity.setModel(chassis.getModelName());
            _identity.setPlatform(sb.getSysDescr());
            if (chassis != null)
                _identity.setOsVer(chassis.getSoftwareRevision());

        }

        catch (Exception e) {
        }

        // Any exception above is swallowed. These two setters then act on whatever _identity
        // already held from the previous event.
        _identity.setComment("EMC CallHome message");
        _identity.setOs(sb.getSysDescr());
    }

    private void fillConnection(SwitchImpl sw) {
        // A new connection object for every event, so nothing carries over between switches.
        _connection = new EmcConnection(sw.getIpAddress(), sw.getName());
    }

    /**
     * Creates a fresh event object from the symptom code, category and severity, with the chassis
     * as the component when the inventory has one.
     */
    private void fillEventObj(SwitchImpl sw, String sev, String symtomCode, String category) {
        _switchevent = new EmcSwitchEvent(symtomCode, category, sev);

        // we set the component to chassis
        HwInventoryComponent chassis = _im.findChassis(sw.getSwitchPK());

        if (chassis != null) {
            try {
                _switchevent.setComponent(chassis.getName());
                _switchevent.setComponentID(chassis.getSerialNumber());
            } catch (Exception e) {
            }

        }

        // The first and last times both come from the current clock, and the count is always "1",
        // so each trap is reported as a single new occurrence.
        _switchevent.setFirstTime(_TimeFormat.format(new Date(System.currentTimeMillis())));
        _switchevent.setLastTime(_TimeFormat.format(new Date(System.currentTimeMillis())));
        _switchevent.setCount("1");
        _switchevent.setEventData(_eventData);
    }

    /**
     * Order matters only in that all three objects must be rebuilt before a handler adds its
     * description and status. sendCallHome then reads all three.
     */
    void fillEvent(SwitchImpl sw, String sev, String symtomCode, String category) {
        fillIdentity(sw);
        fillConnection(sw);
        fillEventObj(sw, sev, symtomCode, category);
    }

    /**
     * Returns false without writing XML or sending mail when no recipient is configured. Otherwise
     * the result comes from sendMail and decides whether the caller logs an event.
     */
    private boolean sendCallHome(String st1, String st2) {
        // Read fresh on every send, so a recipient set at runtime, or loaded from the properties
        // file, applies immediately.
        _toEmail = System.getProperty(PROP_TOEMAIL);
        if (_toEmail == null || _toEmail.trim().length() == 0) {
            if (_Logger != null)
                _Logger.log(Level.INFO, "EMC CH: No recipient address is set, email won't send out for " +
                            _switchevent.getDescription());

            return false;
        }

        if (_Logger != null) {
            _Logger.log(Level.INFO, "EMC CH: send " + _switchevent.getDescription());
            // Serializes the connection and the event only for TRACE output; the EmcCallHome call
            // below builds its own message.
            _Logger.log(Level.TRACE, "EMC CH: Connection " + _connection.toXML());
            _Logger.log(Level.TRACE, "EMC CH: SwitchEvent " + _switchevent.toXML());
        }

        // The two leading strings are passed through unchanged; every caller passes "Online" and
        // the device status. The sender and SMTP host are also read at send time.
        EmcCallHome message =
            new EmcCallHome(st1, st2, _identity, _connection, _switchevent,
                            System.getProperty(PROP_FROMEMAIL), _toEmail, System.getProperty(PROP_SMTPHOST),
                            _xmlFilePath);

        // The XML file is written before the mail attempt, so a file exists even when sending
        // fails.
        message.createXMLFile();

        return message.sendMail(_optionalLogger);
    }

    /*
     * Loads emccallhome.properties into the system properties
     */
    private void loadEmcConfiguration() {
        // When the path property is unset, the prefix is empty and the name becomes the separator
        // followed by "emccallhome.properties". If that file does not exist, the configuration
        // directory is used instead.
        String emcfile =
            System.getProperty("server.callhome.path.properties", "") + File.separator +
            "emccallhome.properties";
        // Checked again here so that the file is never read while call-home is disabled.
        boolean callhomeEnable = Boolean.getBoolean(PROP_CALL_HOME_ENABLE);

        if (callhomeEnable == true) {
            Properties prop = new Properties();

            try {
                File file = new File(emcfile);

                if (!file.exists()) {
                    emcfile = ClientCache.getConfDir() + "emccallhome.properties";
                }

                GenUtil.loadConfiguration(emcfile, prop);
                // File entries overwrite existing system properties of the same name, so, for
                // example, a recipient address in the file wins over one set at startup.
                System.getProperties().putAll(prop);

                if (_Logger != null)
                    _Logger.info("EMC callhome properties file loaded " + emcfile);
            } catch (IOException ex) {
                if (_Logger != null)
                    _Logger.warn("EMC callhome properties file loading error " + ex);
            }
        }
    }

    /**
     * Passed to every sendMail call. It stays null until this setter is used.
     */
    public void setOptionalLogger(Logger log) {
        _optionalLogger = log;
    }

    /**
     * Records that a message was sent, as an INFO LogEvent for the switch's fabric and switch IDs,
     * through the service that init looked up.
     */
    void logEvent(SwitchImpl sw) {

        String descr = "EMC Call Home Message Sent; check log for details";

        LogEvent e =
            new LogEvent(sw.getFabric().getPK(), LogEventType.OTHER, Severity.INFO, "Trap " +
                                                                                   sw.getName(), descr, sw.getFabric().getDBID(),
                         sw.getDBID(), sw.getSwitchPK());

        // send the event
        _eventLogger.dispatchEvent(e);

        // Prints the event to standard output as well when SNMP trap tracing is on.
        if (SnmpTrapSession.isTrace())
            System.out.println("TrapHandler : " + e);
        return;
    }

    /**
     * Only touches the instance, which initializes the enum and so runs init under the current
     * system properties.
     */
    public static void main(String[] strArgs) {
        getInstance();
        return;
    }
}
