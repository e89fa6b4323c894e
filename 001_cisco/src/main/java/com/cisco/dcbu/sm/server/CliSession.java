/*
 * Runs an interactive maintenance console for the management server, reading characters from a
 * local console or a client socket and writing replies to a PrintStream. run collects printable
 * characters until a newline, parseInput splits the line on spaces, and rootNode, a NodeCmdHandler
 * over _l1nodes, looks up the first word. The show, set and purge words lead to further
 * NodeCmdHandlers that strip one word per level before a leaf handler gets the rest. Fabric and
 * LAN commands resolve an id through findFabric or findLan and pass a byte action code to
 * fabricAction or lanAction, which call into SanManager, DCManager and DiscoveryManager. Every
 * handler writes to the shared _ps stream, and an exception from a command is logged by run and
 * the line is dropped. main reuses the class without the read loop to run a single plmapping or
 * ipconfig command.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTrapSession;
import com.cisco.dcbu.lib.snmp.security.CommunityUserEntry;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUserEntry;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportProviderIf;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportProvider;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.analysis.ServerObjectCache;
import com.cisco.dcbu.sm.server.cat.FcPingAnalysis;
import com.cisco.dcbu.sm.server.cat.HealthReportAnalysis;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.facade.FMSessionManager;
import com.cisco.dcbu.sm.server.fc.FabricCheckAnalysis;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.pm.PM;
import com.cisco.dcbu.sm.server.scheduler.jobs.IndexJob;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.sm.server.sht.SanHealthTool;
import com.cisco.dcbu.sm.server.zone.EnclosureAnalysis;
import com.cisco.dcbu.sm.server.zone.ZoneAnalysis;
import com.cisco.dcbu.sm.server.zone.ZoneDiscrepancyAnalysis;
import com.cisco.dcbu.sm.server.zone.ZoneRoute;
import com.cisco.dcbu.tools.SimulateCallHomeTraps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Handler;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerRepository;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Process CLI requests.
 */
public final class CliSession implements Runnable {

	/**
	 * Logger for this class.
	 */
	static final Logger _Logger = LogManager.getLogger("fms");

	/**
	 * run sorts each character it reads by these bounds: values from SPACE (32) upward are typed
	 * text, while CTRL_A to CTRL_Y, that is 1 to 25, are treated as control keys.
	 */
	static final byte CTRL_A = 0x01;
	static final byte CTRL_Y = (byte) 'Y' - (byte) 'A' + 1;
	static final byte CTRL_Z = -1;
	static final byte SPACE = (byte) ' ';
	
	// shared actions
	static final byte CLOSE_FABRIC = 1;
	static final byte PERSIST_FABRIC = 2;
	static final byte POLL_FABRIC = 3;
	static final byte REDISC_FABRIC = 4;
	static final byte PURGE_DOWN = 5;
	static final byte PURGE_FABRIC = 6;
	static final byte PURGE_SWITCH = 7;
	static final byte MANAGE_FABRIC = 8;
    static final byte UNMANAGE_FABRIC = 9;

	/**
	 * LAN action codes start at 11, apart from the fabric codes 1 to 9. fabricAction and lanAction
	 * each switch on the byte they are given, and a code with no case there leaves the switch with
	 * no effect.
	 */
	static final byte CLOSE_LAN = 11;
	static final byte PERSIST_LAN = 12;
	static final byte POLL_LAN = 13;
	static final byte REDISC_LAN = 14;
	static final byte PURGE_LANDOWNS = 15;
	static final byte PURGE_LAN = 16;
	static final byte PURGE_ETHSWITCH = 17;
	static final byte MANAGE_LAN = 18;
    static final byte UNMANAGE_LAN = 19;
    static final byte PURGE_CDPSEED = 20;
    static final byte MANAGE_CDPSEED = 21;
    static final byte UNMANAGE_CDPSEED = 22;
    static final byte DISC_CDPSEED = 23;
    static final byte SET_CDPSEED = 24;
    
    /**
     * These codes are passed by host, unhost and failover. failover uses FAILOVER_FABRIC for a
     * fabric id and FAILOVER_LAN otherwise.
     */
    static final byte HOST_CDPSEED = 25;
    static final byte UNHOST_CDPSEED = 26;
    static final byte HOST_LAN = 27;
    static final byte UNHOST_LAN = 28;
    static final byte FAILOVER_FABRIC = 29;
    static final byte FAILOVER_LAN = 30;

	/**
	 * Children of the show word. NodeCmdHandler hands each handler the words after its keyword, or
	 * null when there are none, so handlers such as showFabric treat a null array as the bare
	 * form; handlers that take no arguments ignore args. The constructor sorts this array.
	 */
	final CmdTreeNode[] _showCmdNodes = {
		new CmdTreeNode("analysisreports", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showAnalysisReports(args);
			}
		}),
		new CmdTreeNode("cacheobjects", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showCacheObjects(args);
			}
		}),
		new CmdTreeNode("component", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showComponent(args);
			}
		}),
		new CmdTreeNode("enclosure", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showEnclosure(args);
			}
		}),
		new CmdTreeNode("endport", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showEndPort(args);
			}
		}),
		new CmdTreeNode("fabric", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showFabric(args);
			}
		}),
		new CmdTreeNode("hash", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showHash();
			}
		}),
		new CmdTreeNode("hba", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showHbas();
			}
		}),
		new CmdTreeNode("inventory", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showInventory(args);
			}
		}),
		new CmdTreeNode("logger", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showLogger(args);
			}
		}),
		new CmdTreeNode("lan", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showLan(args);
			}
		}),
		
		new CmdTreeNode("lun0", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showLun0();
			}
		}),
		new CmdTreeNode("peer", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showPeer();
			}
		}),
		new CmdTreeNode("pmconfig", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showPmConfig(args);
			}
		}),
		new CmdTreeNode("port", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showPort(args);
			}
		}),
		new CmdTreeNode("session", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showSession();
			}
		}),
		new CmdTreeNode("dbpool", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showDbPool();
			}
		}),
		new CmdTreeNode("snmp", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showSnmp();
			}
		}),
		new CmdTreeNode("switch", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showSwitch(args);
			}
		}),
		new CmdTreeNode("scheduler", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showScheduler();
			}
		}),		
		new CmdTreeNode("tech-support", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showTech(args);
			}
		}),
		new CmdTreeNode("user", new CmdHandlerIf() {
			public void doCmd(String[] args) throws Exception {
				showUser(args);
			}
		}),
	};

	/**
	 * Children of the set word. Each handler receives the words after its keyword, or null when
	 * there are none.
	 */
	final CmdTreeNode[] _setCmdNodes = {
		new CmdTreeNode("logger", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				setLogger(args);
			}
		}),
		new CmdTreeNode("peer", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				setPeer(args);
			}
		}),
		new CmdTreeNode("prompt", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				setPrompt(args);
			}
		}),
		new CmdTreeNode("search_interval", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				setSearch(args);
			}
		}),
		new CmdTreeNode("cdpseed", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				setPeer(args);
			}
		}),
	};

	/**
	 * Children of the purge word. This array and the other child arrays must be declared above
	 * _l1nodes, because instance fields initialise in textual order and the purge, set and show
	 * entries of _l1nodes capture these arrays while it is being built; a later declaration would
	 * hand NodeCmdHandler a null array. The constructor does not sort this array, so its help
	 * listing follows the order declared here.
	 */
	final CmdTreeNode[] _purgeCmdNodes = {
		new CmdTreeNode("cdpseed", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				purgeCdpSeed(args);
			}
		}),
		new CmdTreeNode("down", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				purgeDown(args);
			}
		}),
		new CmdTreeNode("ethswitch", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				purgeEthSwitch(args);
			}
		}),
		new CmdTreeNode("fabric", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				purgeFabric(args);
			}
		}),
		new CmdTreeNode("lan", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				purgeLan(args);
			}
		}),
		new CmdTreeNode("landowns", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				purgeLanDowns(args);
			}
		}),
		new CmdTreeNode("switch", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				purgeSwitch(args);
			}
		}),
	};

	/*
	 * sub-commands at level-1
	 */
	final CmdTreeNode[] _l1nodes = {
		new CmdTreeNode("close", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				close(args);
			}
		}),
		new CmdTreeNode("ech", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				ech(args);
			}
		}),
		new CmdTreeNode("exit", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				exit();
			}
		}),
		new CmdTreeNode("info", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				info();
			}
		}),
		new CmdTreeNode("buildindex", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				buildIndex();
			}
		}),
		new CmdTreeNode("healthreport", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				healthreprot(args);
			}
		}),
		new CmdTreeNode("intercept", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				intercept(args);
			}
		}),
		new CmdTreeNode("ipconfig", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				ipconfig();
			}
		}),
		new CmdTreeNode("manage", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				manage(args);
			}
		}),
		new CmdTreeNode("mem", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				mem();
			}
		}),
		new CmdTreeNode("notrace", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				notrace(args);
			}
		}),
		new CmdTreeNode("open", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				open(args);
			}
		}),
		new CmdTreeNode("persist", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				persist(args);
			}
		}),
		new CmdTreeNode("ping", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				ping(args);
			}
		}),
		new CmdTreeNode("poll", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				poll(args);
			}
		}),
		new CmdTreeNode("pmdbsync", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				pmdbsync();
			}
		}),
		new CmdTreeNode("purge", new NodeCmdHandler(_purgeCmdNodes)),
		new CmdTreeNode("rediscover", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				rediscover(args);
			}
		}),
		new CmdTreeNode("reload", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				reload(args);
			}
		}),
		new CmdTreeNode("resetdbpool", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				resetDbPool(args);
			}
		}),
		new CmdTreeNode("set", new NodeCmdHandler(_setCmdNodes)),
		new CmdTreeNode("setenv", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				setenv(args);
			}
		}),
		new CmdTreeNode("show", new NodeCmdHandler(_showCmdNodes)),
		new CmdTreeNode("source", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				source(args);
			}
		}),
		new CmdTreeNode("threads", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				threads(args);
			}
		}),
		new CmdTreeNode("trace", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				trace(args);
			}
		}),
		new CmdTreeNode("host", new CmdHandlerIf() {
            @Override
            public void doCmd(String[] args) throws Exception {
                host(args);
            }
        }),
        new CmdTreeNode("unhost", new CmdHandlerIf() {
            @Override
            public void doCmd(String[] args) throws Exception {
                unhost(args);
            }
        }),
        new CmdTreeNode("unmanage", new CmdHandlerIf() {
            @Override
            public void doCmd(String[] args) throws Exception {
                unmanage(args);
            }
        }),
		new CmdTreeNode("view", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				view(args);
			}
		}),
		new CmdTreeNode("snapshot", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				snapshot(args);
			}
		}),
		new CmdTreeNode("plmapping", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				plmapping(args);
			}
		}),
		new CmdTreeNode("stoptcpsession", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				stoptcpsession(args);
			}
		}),
		new CmdTreeNode("resetsnmp", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				resetSnmp(args);
			}
		}),
		new CmdTreeNode("discovercdp", new CmdHandlerIf() {
			@Override
            public void doCmd(String[] args) throws Exception {
				discoverCdpSeed(args);
			}
		}),
		new CmdTreeNode("failover", new CmdHandlerIf() {
            @Override
            public void doCmd(String[] args) throws Exception {
                failover(args);
            }
        }),
	};

	// true:load from db; false:load from switch
	static final String PROP_FABRIC_SNAPSHOT = "fabric.snapshot";

	/**
	 * Parses the snapshot arguments by substring, not exact match, and hands off to the fabric or
	 * LAN variant. The first word chooses LAN when it contains "lan", the third turns on db-only
	 * when it contains "db", and the fourth turns on new when it contains "new"; all other values
	 * mean fabric, full and reuse. For example, "snapshot fabric 3 db-only new" yields isLan
	 * false, dbOnly true and newOne true, while "snapshot lan 5" takes a full snapshot of LAN 5
	 * without reopening it. A missing id makes the variant's params[1] access throw, which its
	 * catch turns into a stack trace plus the usage line.
	 */
	void snapshot(String[] params) throws Exception {
		boolean dbOnly = false;
		boolean newOne = false;
		boolean isLan = false;
		if (params == null || params.length == 0 || params[0].equals("?") || params[0].equals("help")) {
			_ps.println("\t [fabric/lan] [id] [db-only|full] [new]");
			return;
		}

		if (params.length >= 1 && params[0].indexOf("lan") >= 0) {
			isLan = true;
		}
		if (params.length >= 3 && params[2].indexOf("db") >= 0)
			dbOnly = true;
		if (params.length >= 4 && params[3].indexOf("new") >= 0)
			newOne = true;

		if (isLan) {
			snapshotLan(params, dbOnly, newOne);
		} else {
			snapshotFabric(params, dbOnly, newOne);
		}

	}

	/*
	 * snapshot fabric
	 */
	void snapshotFabric(String[] params, boolean dbOnly, boolean newOne) {
		// Temporarily sets the fabric.snapshot system property to match dbOnly; that property
		// decides whether loading reads the database or the switches. The method then gets a
		// fabric into an opened state, saves it through FMServer.saveSnapshot and puts the
		// property back. Boolean.getBoolean reads the old value, so an unset property, or any text
		// other than "true" (case ignored), counts as false.
		try {
			FabricImpl fabImpl = findFabric(params[1]);
			if (fabImpl == null)
				throw new Exception("Cannot find fabric:" + params[1]);
			_Logger.info("Cmd snapshot [fabric/lan] [id] [dbonly|full] [new]: fabric " + fabImpl.getPK() + "," + dbOnly + "," + newOne);

			boolean oldValue = Boolean.getBoolean(PROP_FABRIC_SNAPSHOT);
			if (oldValue != dbOnly) {
				_Logger.info("Cmd snapshot -> set fabric load db-only:" + dbOnly);
				System.setProperty(PROP_FABRIC_SNAPSHOT, (dbOnly ? "true" : "false"));
			}

			// In new mode a second fabric object is opened from the seed switch. The stored seed
			// DB id is used unless it is 0, in which case it is looked up by the fabric key. The
			// seed's management address and the fabric's stored credentials are then
			// authenticated, and a credential without a role aborts the command. From here on,
			// fabImpl refers to the newly opened fabric, which is the one snapshotted and later
			// closed.
			if (newOne) {
				// open a new fabric
				_Logger.info("Cmd snapshot ->loading new fabric:" + fabImpl);
				long seedid = fabImpl.getSeedDBID();
				if (seedid == 0)
					seedid = FabricImpl.findSeedSwitchIdByPk(fabImpl.getPK());

				InetAddress seedIP = SwitchImpl.findSwitchMgmtAddrByPK(seedid);
				if (seedIP == null)
					throw new Exception("Cannot find seed:" + seedid);
				UsmUserEntry.authenticate(fabImpl.getCredentials(), seedIP);

				SnmpUser user = fabImpl.getCredentials();
				if (user.getRoleName() == null)
					throw new Exception("Cannot get user role:" + user);

				_Logger.warn("CMD>>>>>old " + fabImpl + fabImpl.getLastUpdateTime());
				fabImpl = SanManager.getInstance().openFabric(seedIP, user, null, null);
				_Logger.warn("CMD>>>>>new " + fabImpl + fabImpl.getLastUpdateTime());
				_Logger.warn("CMD>>>>>new " + fabImpl + fabImpl.getFarbicStatus());
			} else if (oldValue != dbOnly) {
				// Without new mode but with a changed property, the existing fabric is managed
				// again so that its next load follows the new db-only setting.
				_Logger.info("Cmd snapshot -> re-managing fabric:" + fabImpl);
				SanManager.getInstance().manageFabric(fabImpl.getPK());
				_Logger.warn("CMD>>>>>old " + fabImpl + fabImpl.getFarbicStatus());
			}

			// The loop runs only in new or db-only mode, when a fresh load is expected. It waits
			// on this session's monitor for up to 10 seconds per step, printing a dot each time,
			// until the status is 2 or 4 or 300000 ms have passed. A full snapshot without new
			// skips the wait and saves the fabric as it is in memory.
			long st_time = System.currentTimeMillis();
			// wait up to 5 minutes
			long max_time = 5 * 60 * 1000;
			// status 2 and 4 mean the fabric is opened
			while ((newOne || dbOnly) && fabImpl.getFarbicStatus() != 2
					&& fabImpl.getFarbicStatus() != 4) {
				synchronized (this) {
					wait(10 * 1000);
				}
				_ps.print(".");
				if ((System.currentTimeMillis() - st_time) >= max_time)
					break;
			}
			_ps.println();

			// After a timeout the fabric is reported and no file is written. Otherwise the title
			// records the mode, for example "Snapshot Fabric (db-only)".
			if ((newOne || dbOnly) && fabImpl.getFarbicStatus() != 2
					&& fabImpl.getFarbicStatus() != 4)
				_ps.println("Cannot snapshot fabric:" + fabImpl);
			else {
				String title = "Snapshot Fabric"
						+ (dbOnly ? " (db-only)" : " (full)");
				String fname = FMServer.saveSnapshot(fabImpl, title);
				_ps.println("snapshot saved to " + fname);
			}

			// set it back
			if (oldValue != dbOnly) {
				// The property is restored before the fabric is closed or managed again below, so
				// a re-managed fabric loads with the original setting.
				System.setProperty(PROP_FABRIC_SNAPSHOT, String.valueOf(oldValue));
				_Logger.info("Cmd snapshot -> reset fabric load db-only: " + oldValue);
			}

			// A fabric opened for the snapshot is closed again. In db-only mode without new, the
			// original fabric is managed once more so that it reloads under the restored setting.
			if (newOne) {
				// close the new opened fabric
				SanManager.getInstance().closeFabric(fabImpl);
				_Logger.info("Cmd snapshot ->close new fabric:" + fabImpl);
			} else if (dbOnly) {
				// manage the original fabric now
				SanManager.getInstance().manageFabric(fabImpl.getPK());
				_Logger.info("Cmd snapshot -> re-manage fabric with old value:" + fabImpl);
			}

		} catch (Exception e) {
			e.printStackTrace(_ps);
			_ps.println("snapshot\t [fabric_id] [db-only|full][new]");
		}
	}
	
	/*
	 * snapshot LAN
	 */
	void snapshotLan(String[] params, boolean dbOnly, boolean newOne) {
		// Follows the same switch, wait and restore sequence for the property as snapshotFabric,
		// with the LAN status and DCManager calls in place of the fabric ones.
		try {
			LanImpl lan = findLan(params[1]);
			if (lan == null)
				throw new Exception("Cannot find LAN:" + params[1]);
			_Logger.info("Cmd snapshot [fabric/lan] [id] [dbonly|full] [new]: lan " + lan.getPK() + "," + dbOnly + "," + newOne);

			boolean oldValue = Boolean.getBoolean(PROP_FABRIC_SNAPSHOT);
			if (oldValue != dbOnly) {
				_Logger.info("Cmd snapshot -> set LAN load db-only:" + dbOnly);
				System.setProperty(PROP_FABRIC_SNAPSHOT, (dbOnly ? "true" : "false"));
			}

			// In new mode the same LAN object is rebuilt rather than a second one opened. When the
			// LAN has CDP seeds, it is closed, a discovery task is created from each seed, and an
			// initial LAN discovery is started. A seed with no task is reported on standard error
			// and skipped. A LAN without seeds is left as it is, and unlike the fabric case
			// nothing is closed afterwards.
			if (newOne) {
				// close the old lan
		        _Logger.info("Cmd snapshot ->close old LAN and loading new LAN:" + lan);
		        
		        List<CdpSeedBase> seeds = GlobalDCManager.getInstance().getCdpSeedsByLanPK(lan.getPK());
		        if (seeds != null && seeds.size() > 0) {
		        	lan.close(true);
		        	
		        	// reopen
		        	CdpSeedImpl task = null;
		        	
		        	for(CdpSeedBase base:seeds) {
		        		task = DCManager.getInstance().createTask(base);
		            	if (task == null) {
		            		System.err.println("Cannot discover the LAN because there is no task for " + base.getSeedIp());
		            	} 
		        	}
		        	
		        	DiscoveryManager.getInstance().discoverLan(lan, DiscoveryType.LAN_INITIAL);
		        }
		
				_Logger.warn("CMD>>>>>new " + lan + lan.getLastUpdateTime() + " status: " + lan.getLanStatus());
			} else if (oldValue != dbOnly) {
				// Without new mode but with a changed property, manageLan reloads the LAN under
				// the new setting.
				_Logger.info("Cmd snapshot -> managing LAN:" + lan);
				DCManager.getInstance().manageLan();
				_Logger.warn("CMD>>>>>old " + lan + lan.getLanStatus());
			}

			// This is the same bounded wait as for fabrics: up to 5 minutes, in steps of at most
			// 10 seconds, until the LAN status reaches 2 or 4.
			long st_time = System.currentTimeMillis();
			// wait up to 5 minutes
			long max_time = 5 * 60 * 1000;
			// status 2 and 4 mean the LAN is opened
			while ((newOne || dbOnly) && lan.getLanStatus() != 2
					&& lan.getLanStatus() != 4) {
				synchronized (this) {
					wait(10 * 1000);
				}
				_ps.print(".");
				if ((System.currentTimeMillis() - st_time) >= max_time)
					break;
			}
			_ps.println();

			if ((newOne || dbOnly) && lan.getLanStatus() != 2 
					&& lan.getLanStatus() != 4)
				_ps.println("Cannot snapshot lan:" + lan);
			else {
				String title = "Snapshot LAN"
						+ (dbOnly ? " (db-only)" : " (full)");
				String fname = FMServer.saveSnapshot(lan, title);
				_ps.println("snapshot saved to " + fname);
			}

			// set it back
			if (oldValue != dbOnly) {
				System.setProperty(PROP_FABRIC_SNAPSHOT, String.valueOf(oldValue));
				_Logger.info("Cmd snapshot -> reset LAN load db-only: " + oldValue);
			}

			// In db-only mode the LAN is managed again after the property has been restored, in
			// the new-mode case as well, so it reloads under the original setting.
			if (dbOnly) {
				// manage the original lan now
				DCManager.getInstance().manageLan();
				_Logger.info("Cmd snapshot -> re-manage LAN:" + lan);
			}

		} catch (Exception e) {
			e.printStackTrace(_ps);
			_ps.println("snapshot\t [fabric/lan] [id] [db-only|full][new]");
		}
	}
	
	void plmapping(String[] params) throws Exception {
		ClusterMapping cluster = ClusterMapping.getInstance();
		if (params == null || params.length == 0 || params[0].equals("?")
				|| params[0].equals("help")) {
			_ps.println("\t [-p|-d|-show] \n");
			_ps.println("\t -p            -- Insert/update ip address/server id mapping " + "\n ");
			_ps.println("\t -d            -- Delete a row for ip address/server if mapping based on server id " + "\n ");
			_ps.println("\t -show         -- Show all the entries in ip address/server id mapping table" + "\n ");
			_ps.println("\t -moveserver   -- replace the exsiting server with new server, the new server need to be restarted afterwards" + "\n ");
			return;
		} else {
			if (params[0].indexOf("-p") != -1) {
				if (params.length != 3) {
					_ps.println(" <ip> <serverId> ");
					return;
				}
				InetAddress inetAddress = InetAddress.getByName(params[1]);
				cluster.persitPHYSICAL(inetAddress, Integer.parseInt(params[2]));
			} else if (params[0].indexOf("-d") != -1) {
				if (params.length != 2) {
					_ps.println("<serverId> ");
					return;
				}
				cluster.deletePHYSICAL(Integer.parseInt(params[1]));
			} else if (params[0].indexOf("-show") != -1) {
				List<String> ips = cluster.qALlIPStrings();
				for (String ip : ips) {
					_ps.println("\t" + ip + ", " + cluster.qSIdFromIP(InetAddress.getByName(ip)));
				}
			} else if (params[0].indexOf("-moveserver") != -1) {
				if (params.length != 3) {
					_ps.println(" <oldIP> <newIP>   --  and the new server need to be restarted afterwards ");
					return;
				}
				InetAddress old_addr = InetAddress.getByName(params[1]);
				InetAddress new_addr = InetAddress.getByName(params[2]);
				cluster.replaceServer(old_addr, new_addr);
			} else {
				_ps.println("\t [-p|-d|-show|-moveserver] ");
				return;
			}
		}
	}

	/**
	 * Top of the command tree; run calls it with each parsed line. It must stay declared after
	 * _l1nodes, because field initialisers run in order and an earlier declaration would capture a
	 * null array.
	 */
	private final NodeCmdHandler rootNode = new NodeCmdHandler(_l1nodes);

	/**
	 * Platform line separator, used in output and placed in front of the prompt so that each
	 * prompt starts on a new line.
	 */
	static String LINESEP = System.getProperty("line.separator");
	/**
	 * Printed after every newline that run handles; setPrompt replaces it with LINESEP, the given
	 * word and a space.
	 */
	private String _prompt = LINESEP + "% ";

	private BufferedReader _inbuf;
	private PrintStream _ps;
	/**
	 * Chooses what exit does. For the System.in console (true), exit stops the whole server; for a
	 * socket client (false), it ends only this session.
	 */
	private boolean _isLocal;
	/**
	 * Both intercept with "off" and dispose reset these two fields to null.
	 */
	private PrintStream _snmpTrace;
	private Handler _fmLog;

	/**
	 * Console reading from the given input and writing to the given output.
	 */
	private CliSession(InputStream is, PrintStream ps, boolean isLocal) {
		// InputStreamReader without a charset decodes with the platform default. The three sorts
		// require CmdTreeNode to be Comparable, or Arrays.sort throws ClassCastException, and they
		// set the order in which NodeCmdHandler lists commands for help. The arrays are instance
		// fields, so sorting affects only this session.
		_inbuf = new BufferedReader(new InputStreamReader(is));
		_ps = ps;
		_isLocal = isLocal;
		Arrays.sort(_l1nodes);
		Arrays.sort(_showCmdNodes);
		Arrays.sort(_setCmdNodes);
	}

	/**
	 * local console
	 */
	public static CliSession createLocal() {
		// A local session reads System.in and writes System.out; dispose closes both when the
		// session ends.
		return new CliSession(System.in, System.out, true);
	}

	/**
	 * remote console
	 * 
	 * @param client
	 * @throws IOException
	 */
	public static CliSession createRemote(Socket client) throws IOException {
		// The PrintStream has no auto-flush, so run flushes after each prompt. If the caller sets
		// a read timeout on the socket, it surfaces in run as SocketTimeoutException and ends the
		// session.
		return new CliSession(client.getInputStream(), new PrintStream(client.getOutputStream()), false);
	}

	/**
	 * handling input - blocking read for console, '\n' runs the command
	 */
	public void run() {
		// Reads one character at a time and builds the current line in sb. Characters from SPACE
		// upward are appended, a carriage return is ignored, and a newline runs the line. Any
		// other code from 1 to 25 prints a notice built from the code: 3 gives 3 + 65 - 1 = 67, so
		// "Ctrl-C". Code 0 and codes 26 to 31 are dropped without notice.
		StringBuffer sb = new StringBuffer();
		int ch;
		String[] args;
		boolean cmd = false;

		// print once only
		_ps.print(LINESEP + _prompt);
		_ps.flush();

		// read from input
		while (true) {
			// Thread.interrupted both tests and clears the flag. exit sets the flag on a remote
			// session, and this check, made before the next blocking read, ends the loop after the
			// exit command returns.
			if (Thread.interrupted()) {
				break;
			}
			try {
				if ((ch = _inbuf.read()) == -1)
					break;
			} catch (SocketTimeoutException ste) {
				LogManager.getLogger("fms").info("Remote console timed out");
				break;
			} catch (IOException ioEx) {
				System.err.println(ioEx);
				break;
			}
			try {
				if (ch >= SPACE) {
					sb.append((char) ch);
				} else if (ch >= CTRL_A && ch <= CTRL_Y) {
					switch (ch) {
					case '\r':
						break;
					case '\n':
						// A line of only spaces still reaches parseInput, which returns null, and
						// rootNode then prints the command list. A command that throws skips the
						// prompt below, so the catch clears the line and no prompt appears until
						// the next newline.
						if (sb.length() != 0 || cmd) {
							args = parseInput(sb.toString());
							if (!cmd)
								rootNode.doCmd(args);
							else
								cmd = false;
							sb.setLength(0);
						}
						_ps.print(_prompt);
						_ps.flush();
						break;
					default:
						_ps.println("invalid shortcut Ctrl-" + (char) (ch + (int) 'A' - 1));
					}
				}
			} catch (Exception ex) {
				// Any command failure lands here: the partial line is discarded, the error is
				// logged to the fms logger, and the loop carries on reading.
				sb.setLength(0);
				LogManager.getLogger("fms").log(Level.ERROR, "debug console error.", ex);
			}
		}
		// Reached on interrupt, end of input, read timeout or I/O error.
		dispose();
	}

	/**
	 * Closes the reader and the output stream, then drops the references. For a remote session
	 * these are the socket's streams; for the local one they are System.in and System.out. An
	 * IOException from closing the reader is ignored, and the fields are nulled either way.
	 */
	public void dispose() {
		if (_snmpTrace != null) {
			_snmpTrace = null;
		}
		if (_fmLog != null) {
			_fmLog = null;
		}
		try {
			_inbuf.close();
			_ps.close();
		} catch (IOException ex) {
		} finally {
			_inbuf = null;
			_ps = null;
		}
	}

	/**
	 * Splits on spaces only, and runs of spaces collapse, so "show  fabric 3" gives [show, fabric,
	 * 3]. For a line with no words it returns null rather than an empty array, which
	 * NodeCmdHandler treats as a request for help.
	 */
	String[] parseInput(String cmd) throws Exception {
		StringTokenizer st = new StringTokenizer(cmd, " ");
		String[] tks = null;

		if (st.countTokens() == 0) {
			return null;
		}

		tks = new String[st.countTokens()];
		for (int i = 0; st.hasMoreTokens(); i++) {
			tks[i] = st.nextToken();
		}
		return tks;
	}

	/**
	 * Turns findFabric's not-found exception into null, so that close, persist, poll and
	 * rediscover can fall back to a LAN lookup.
	 */
	private FabricImpl findFabricOrNull(String id) {
		try {
			return findFabric(id);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Tries the id as a fabric first, so a number that names both an open fabric and a LAN closes
	 * the fabric. If neither matches, findLan's exception reaches run and is logged.
	 */
	void close(String[] params) throws Exception {
		if (findFabricOrNull(params[0]) != null)
			fabricAction(params, CLOSE_FABRIC);
		else if(findLan(params[0]) != null)
		    lanAction(params, CLOSE_LAN);
	}

	/**
	 * On the local console the components are shut down and the JVM exits with status 0. A remote
	 * session instead sets the interrupt flag on the current thread, which is the one running run,
	 * so the loop stops on its next pass and dispose closes the socket streams.
	 */
	void exit() throws Exception {
		if (_isLocal) {
			ComponentManager.shutdown("exit from console");
			System.exit(0);
		} else {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Prints the component summary, then the event controller's status when a service is
	 * registered under that name.
	 */
	void info() throws Exception {
		_ps.println(ComponentManager.info());
		EventControllerService ecs = (EventControllerService) ServiceConfig
				.findService("Event Controller Service");
		if (ecs != null) {
			_ps.println("Event Server" + LINESEP + ecs.getStatus());
		}
	}

	/**
	 * The help test uses "help".startsWith on the lower-cased word, so "h" or "he" also prints the
	 * usage. Otherwise the word must parse as a fabric id; a non-number throws
	 * NumberFormatException to run. The id is passed with true to SanHealthTool.generateReport.
	 */
	void healthreprot(String[] params) throws Exception {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t[healthreprot fid]");
			return;
		}

		int fid = Integer.parseInt(params[0]);
		SanHealthTool.getInstance().generateReport(fid, true);
	}

	/**
	 * Keywords are abbreviations tested against the full keyword, so "s" means snmp, "f" fmlog and
	 * "o" off; "h" has already been taken by the help check. The off form resets both interception
	 * fields to null.
	 */
	void intercept(String[] params) throws Exception {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t[snmp|fmlog|off]");
			return;
		}

		if ("snmp".startsWith(params[0].toLowerCase())) {
			if (_snmpTrace != null)
				return;
		} else if ("fmlog".startsWith(params[0].toLowerCase())) {
			if (_fmLog != null)
				return;
		} else if ("off".startsWith(params[0].toLowerCase())) {
			if (_snmpTrace != null) {
				_snmpTrace = null;
			}
			if (_fmLog != null) {
				_fmLog = null;
			}
		}
	}

	/**
	 * Prints the host's interface configuration, indented, followed by the SNMP session's VPN
	 * address when it is set and non-empty.
	 */
	void ipconfig() throws Exception {
		_ps.println(StringUtil.indentLines(NetUtil.getLocalIpConfig()));
		SnmpSession ss = SnmpSession.getInstance();
		if (ss.getLocalVPNAddress() != null && ss.getLocalVPNAddress().length() != 0) {
			_ps.println("\tVPN address: " + ss.getLocalVPNAddress());
		}
	}

	/**
	 * Reports three Runtime figures in bytes: free is the unused part of the current heap, total
	 * is the heap now reserved, and max is the ceiling the JVM will grow to.
	 */
	void mem() throws Exception {
		_ps.println("\t"
				+ Runtime.getRuntime().freeMemory()
				+ "\tbytes of free memory in the JVM"
				+ LINESEP
				+ "\t"
				+ Runtime.getRuntime().maxMemory()
				+ "\tbytes of maximum amount of memory that the JVM will attempt to use."
				+ LINESEP + "\t" + Runtime.getRuntime().totalMemory()
				+ "\tbytes of total amount of memory in the JVM");
	}

	/**
	 * Turns tracing off for the SNMP session or the trap session, chosen by abbreviation as in
	 * trace. An unmatched word does nothing.
	 */
	void notrace(String[] params) throws Exception {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| params[0].equals("help")) 
		{
			_ps.println("\t[snmp|trap]");
			return;
		}

		if ("snmp".startsWith(params[0].toLowerCase())) {
			SnmpSession.getInstance();
			SnmpSession.setTrace(false);
		} else if ("trap".startsWith(params[0].toLowerCase())) {
			SnmpTrapSession.setTrace(false);
		}
	}

	void open(String[] params) throws Exception {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| params[0].equals("help")) 
		{
			_ps.println("\t[deviceName] [userName] [authPassword] <v3> [authProtocl<MD5|SHA>] <privPassword> [privProtocl<DES|AES>] [ignoreCache<true|false>]");
			return;
		}

		if (params.length > 2) {
			InetAddress ipAddr = InetAddress.getByName(params[0]);
			boolean v3 = (params.length <= 3 || params[3].equalsIgnoreCase("v3"));
			SnmpUser user;
			if (v3) {
				// privacy protocol: -1 none, 0 DES, 1 AES
				int privProt = -1;
				String privPassword = null;
				if (params.length > 5) {
					privProt = params[6].equalsIgnoreCase("DES") ? 0 : 1;
					privPassword = params[5];
				}

				// auth protocol: 0 MD5, 1 SHA
				user = UsmUserEntry.authenticate(params[1], params.length <= 4 || params[4].equalsIgnoreCase("MD5") ? 0
						: 1, params[2], privProt, privPassword, ipAddr);
			} else {
				user = CommunityUserEntry.authenticate(params[1], ipAddr);
			}

			SanManager.getInstance().openFabric(ipAddr, user, null, null);

		}
	}

	void manage(String[] params) throws Exception {
        // Chooses between fabric and LAN by whether GlobalFabricManager knows a fabric name for
        // the numeric id, so the id must parse as an integer. The fabric path still goes through
        // findFabric inside fabricAction, which throws if SanManager has no open fabric for the
        // id. For a LAN, a second word is the CDP seed task id to manage, as in "manage 5 1200";
        // without it the LAN itself is managed.
        FabricPK pkey = new FabricPK(Integer.parseInt(params[0]));
        String name = GlobalFabricManager.getInstance().getFabricName(pkey);
       
        if(name != null){
            fabricAction(params, MANAGE_FABRIC);
        }else{
            if(params.length > 1)
                lanAction(params, MANAGE_CDPSEED);
            else
                lanAction(params, MANAGE_LAN);
        }
    }

    void unmanage(String[] params) throws Exception {
        // findFabric throws instead of returning null. The LAN path therefore runs when the id
        // names no open fabric, or when the fabric action itself throws. A second word selects a
        // CDP seed task id, and a LAN lookup failure inside the catch propagates to run.
        try{
           if(findFabric(params[0]) != null)
               fabricAction(params, UNMANAGE_FABRIC);
        }catch(Exception e){
           if(findLan(params[0]) != null){
               if(params.length > 1)
                   lanAction(params, UNMANAGE_CDPSEED);
               else
                   lanAction(params, UNMANAGE_LAN);
           }
        }
    }
    
    void host(String[] params) throws Exception {
        // When findFabric throws, the id is tried as a LAN. With a second word, the CDP seed task
        // with that id is hosted; otherwise the LAN is.
        try{
           if(findFabric(params[0]) != null)
               fabricAction(params, UNMANAGE_FABRIC);
        }catch(Exception e){
           if(findLan(params[0]) != null){
               if(params.length > 1)
                   lanAction(params, HOST_CDPSEED);
               else
                   lanAction(params, HOST_LAN);
           }
        }
    }
    
    void unhost(String[] params) throws Exception {
        // Uses the same lookup order as host. On the LAN side, a second word names the CDP seed
        // task to unhost; otherwise the whole LAN is unhosted.
        try{
           if(findFabric(params[0]) != null)
               fabricAction(params, UNMANAGE_FABRIC);
        }catch(Exception e){
           if(findLan(params[0]) != null){
               if(params.length > 1)
                   lanAction(params, UNHOST_CDPSEED);
               else
                   lanAction(params, UNHOST_LAN);
           }
        }
    }

   void failover(String[] params) throws Exception {
       // A fabric id gets FAILOVER_FABRIC. When findFabric throws, a LAN id gets the LAN failover
       // in lanAction, which re-hosts each of the LAN's CDP seed tasks through DCManager.
       try {
           if( findFabric(params[0]) != null )
               fabricAction(params, FAILOVER_FABRIC);
       } catch(Exception e) {
           if(findLan(params[0]) != null){
               lanAction(params, FAILOVER_LAN);
           }
       }
   }
	/**
	 * Writes an open fabric or LAN to the database. As in close, the fabric lookup comes first.
	 */
	void persist(String[] params) throws Exception {
		if (findFabricOrNull(params[0]) != null)
			fabricAction(params, PERSIST_FABRIC);
		else if(findLan(params[0]) != null)
		    lanAction(params, PERSIST_LAN);
	}

	/**
	 * Checks whether a host, or a host and port, is reachable.
	 * 
	 * @param params
	 * @throws Exception
	 */
	void ping(String[] params) throws Exception {
		if (params.length == 1)
			_ps.println(params[0] + " is "
					+ (InetAddress.getByName(params[0]).isReachable(1000) ? "reachable" : "unreachable"));
		else {
			int timeout = (params.length >= 3 ? Integer.parseInt(params[2]) : 1000);
			_ps.println(params[0] + "/" + params[1] + " is "
					+ (NetUtil.isReachable(InetAddress.getByName(params[0]), 
					        Integer.parseInt(params[1]), timeout) ? "reachable" : "unreachable"));
		}
	}

	/**
	 * Starts a poll discovery of a fabric, or of a LAN when the id is not an open fabric.
	 */
	void poll(String[] params) throws Exception {
		if (findFabricOrNull(params[0]) != null)
			fabricAction(params, POLL_FABRIC);
		else if(findLan(params[0]) != null )
		    lanAction(params, POLL_LAN);
	}

	/**
	 * purge down waits briefly for discovery through acquireFabric, then calls purgeAll on the
	 * fabric.
	 */
	void purgeDown(String[] params) throws Exception {
		fabricAction(params, PURGE_DOWN);
	}

	void purgeFabric(String[] params) throws Exception {
		fabricAction(params, PURGE_FABRIC);
	}

	void purgeSwitch(String[] params) throws Exception {
		fabricAction(params, PURGE_SWITCH);
	}

	void purgeLanDowns(String[] params) throws Exception {
		lanAction(params, PURGE_LANDOWNS);
	}

	void purgeLan(String[] params) throws Exception {
		lanAction(params, PURGE_LAN);
	}

	/**
	 * Expects a LAN id followed by the numeric CDP seed task id to remove.
	 */
	void purgeCdpSeed(String[] params) throws Exception {
		lanAction(params, PURGE_CDPSEED);
	}
	/**
	 * Expects a LAN id followed by the Ethernet switch's IP address, which lanAction looks up
	 * within that LAN.
	 */
	void purgeEthSwitch(String[] params) throws Exception {
		lanAction(params, PURGE_ETHSWITCH);
	}

	/**
	 * Takes a LAN id, a comma-separated list of seed addresses and, optionally, "fwsm". The LAN
	 * must already exist, since findLan throws otherwise.
	 */
	void discoverCdpSeed(String[] params) throws Exception {
	    if(findLan(params[0]) != null)
	        lanAction(params, DISC_CDPSEED); 
	}
	
	/**
	 * Fabric first, then LAN, as in close. fabricAction reads any extra words for a single-VSAN
	 * rediscovery.
	 */
	void rediscover(String[] params) throws Exception {
		if (findFabricOrNull(params[0]) != null)
			fabricAction(params, REDISC_FABRIC);
		else if(findLan(params[0]) != null)
		    lanAction(params, REDISC_LAN);
	}

	/**
	 * Calls ConnectionManager.closeAll; arguments are ignored.
	 */
	void resetDbPool(String[] params) throws Exception {
		ConnectionManager.closeAll();
	}

	void reload(String[] params) throws Exception {
	}

	/**
	 * common case is [env]=[value]
	 */
	void setenv(String[] params) throws Exception {
		// Accepts five forms. No words dumps the environment listing from GenUtil.dumpEnvs.
		// "name=value" and "name = value" set a system property. "name=" and "name =" remove it. A
		// lone "name" prints its value only when that value is non-empty. The split is at the
		// first "=", so "setenv a=b=c" sets a to "b=c". Words after the value are ignored, and a
		// value cannot contain spaces because parseInput has already split the line.
		String propName = null;
		String propValue = null;
		boolean showProp = false;
		boolean setProp = false;

		if (params == null || params.length == 0)
			showProp = true;
		else {
			int pos = params[0].indexOf("=");
			if (pos != -1) {
				// in format of name=value, or name=
				propName = params[0].substring(0, pos);
				setProp = true;
				if (params[0].length() > pos + 1)
					propValue = params[0].substring(pos + 1);
			} else {
				// in format of name, or name =, or name = value
				propName = params[0];
				if (params.length > 1 && params[1].equals("=")) {
					setProp = true;
					if (params.length > 2)
						propValue = params[2];
				} else {
					propValue = System.getProperty(propName);
					if (propValue != null && propValue.length() != 0)
						showProp = true;
				}
			}
		}

		if (setProp) {
			if (propValue != null)
				System.setProperty(propName, propValue);
			else
				// remove the property
				System.getProperties().remove(propName);
		} else if (showProp) {
			if (propName != null)
				_ps.println('\t' + propName + " = " + propValue);
			else
				_ps.println(GenUtil.dumpEnvs());
		}
	}

	/**
	 * Changes a fabric's poll interval through DiscoveryManager, or its rediscover interval on the
	 * fabric, chosen by abbreviation of the second word; it then prints the value read back. It
	 * needs three words, as in "3 poll 300"; a missing value throws to the caller.
	 */
	void setFabric(String[] params) throws Exception {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| params[0].equals("help")) {
			_ps.println("\t[fabric_id] poll [poll_interval]");
			return;
		}

		FabricImpl fabric = findFabric(params[0]);
		if ("poll".startsWith(params[1].toLowerCase())) {
			DiscoveryManager.getInstance().setPollInterval(fabric, Integer.parseInt(params[2]));
			_ps.println("new poll interval: " + fabric.getPollInterval());
		} else if ("rediscover".startsWith(params[1].toLowerCase())) {
			fabric.setRediscoverInterval(Integer.parseInt(params[2]));
			_ps.println("new rediscover interval: " + fabric.getRediscoverInterval());
		}
	}

	/**
	 * set the level of a named logger
	 */
	void setLogger(String[]params) {
		// Only an existing log4j logger is changed, because LoggerRepository.exists returns null
		// for unknown names. Level.toLevel maps an unrecognised level name to DEBUG, so a mistyped
		// level sets DEBUG rather than failing. A single word does nothing.
		LoggerRepository lRep = LogManager.getLoggerRepository();
		if (params == null || params.length < 1 || params[0].equals("?")
				|| params[0].equals("help")) {
			_ps.println("\t [logger_name][ALL|DEBUG|ERROR|FATAL|INFO|OFF|TRACE|TRACE_INT|WARN]");
			return;
		}
		if (params.length < 2)
			return;
		String logger = params[0];
		String levelString = params[1];

		if (lRep.exists(logger) == null) {
			_ps.println("The logger: " + logger + " does not exist!");
			return;
		}

		org.apache.log4j.Logger log = lRep.getLogger(logger);
		log.setLevel(Level.toLevel(levelString));

	}

	/**
	 * set the search interval to search the logs
	 */
	void setSearch(String[] params) {

		// Stores a whole number of hours, at least 1, as the fmsearch.interval system property,
		// keeping the text as typed. "5" is stored, while "0" and "abc" both throw inside the try
		// and print the usage. With more than one word nothing is stored.
		if (params == null || params.length < 1 || params[0].equals("?")
				|| params[0].equals("help")) {
			_ps.println("\t [No of hours (Integer) e.g 5]");
			return;
		}
		if (params.length == 1) {
			String interval = params[0];
			int intervalNum;
			try {
				intervalNum = Integer.parseInt(interval);
				if (intervalNum < 1)
					throw new Exception("Value should be more than 0!");
				System.setProperty("fmsearch.interval", interval);
			} catch (Exception ex) {
				_ps.println("\t [No of hours (Integer) e.g 5]");
				return;
			}

		}
	}

	void setPeer(String[] params) throws Exception {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t[IP_ADDRESS]");
			return;
		}

		InetAddress ip = InetAddress.getByName(params[0]);
		SnmpPeer peer = SnmpPeer.findPeer(ip);

		if (peer != null) {
			if (params.length == 1) {
				_ps.println("\ttimeout\tretries");
			} else if ("timeout".startsWith(params[1].toLowerCase())) {
				if (params.length == 2)
					_ps.println("\t[TIMEOUT]");
				else
					peer.setTimeout(Integer.parseInt(params[2]));
			} else if ("retries".startsWith(params[1].toLowerCase())) {
				if (params.length == 2)
					_ps.println("\t[RETRIES]");
				else
					peer.setRetries(Integer.parseInt(params[2]));
			} else {
				_ps.println("invalid keywork " + params[1]);
			}
		} else {
			_ps.println("peer " + params[0] + " does not exist");
		}
	}

	/**
	 * Only the first word is used, since parseInput splits on spaces. "set prompt dcnm>" makes the
	 * prompt a line break, then dcnm>, then a space.
	 */
	void setPrompt(String[] params) throws Exception {
		if (params.length > 0)
			_prompt = (params[0] == null ? LINESEP + "% " : LINESEP + params[0] + ' ');
	}

	/**
	 * Lists the names of the services registered with ServiceConfig, one per line; arguments are
	 * ignored.
	 */
	void showComponent(String[] params) throws Exception {
		for (Enumeration<String> en = ServiceConfig.serviceNames(); en
				.hasMoreElements();) {
			_ps.println(en.nextElement());
		}
	}

	void showEnclosure(String[] params) throws Exception {
		// Lists SanManager's enclosures, sorted. -host or -storage limits the list to that kind;
		// giving neither, or both, shows both. -d prints each enclosure's dump instead of its
		// short form. A help word prints the options, but the listing still follows, and any other
		// word throws to run. The total counts printed enclosures, and one that is both host and
		// storage is printed and counted once.
		EnclosureImpl[] encls = SanManager.getInstance().getEnclosures();
		if (encls != null)
			Arrays.sort(encls);
		boolean host = false;
		boolean storage = false;
		boolean detail = false;

		if (params != null && params.length != 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i].equalsIgnoreCase("-host")) {
					host = true;
				} else if (params[i].equalsIgnoreCase("-storage")) {
					storage = true;
				} else if (params[i].equals("?")
						|| "help".startsWith(params[i].toLowerCase())) {
					_ps.println("\t<-host> <-storage> <-d>");
				} else if (params[i].equals("-d")) {
					detail = true;
				} else {
					throw new Exception("invalid option \"" + params[0] + "\"");
				}
			}
		}

		if (!host && !storage) {
			storage = true;
			host = true;
		}

		int count = 0;
		for (int i = 0; i < encls.length; i++) {
			if ((encls[i].isStorage() && storage) || (encls[i].isHost() && host)) {
				_ps.println(detail ? encls[i].dump(1) : encls[i].toString());
				count++;
			}
		}

		_ps.println("total: " + count);
	}

	/**
	 * show or clear cached objects in mem
	 * 
	 * @param params
	 * @throws Exception
	 */
	void showCacheObjects(String[] params) throws Exception {
		// "-v" prints everything in ServerObjectCache, and "-c type" clears one kind; the usage
		// names zoneroute, portsecurity or all. Other one- or two-word forms do nothing, and other
		// word counts print the usage.
		String clearType = null;
		if (params != null && (params.length == 1 || params.length == 2)) {
			if (params.length == 2 && params[0].equalsIgnoreCase("-c"))
				clearType = params[1];
			else if (params.length == 1 && params[0].equalsIgnoreCase("-v"))
				_ps.println(ServerObjectCache.getAllCachedObject().toString());
		} else {
			_ps.println("show cacheobjects <-c zoneroute or portsecurity or all><-v>");
		}

		if (clearType != null)
			ServerObjectCache.clearObjects(clearType);
	}

	/**
	 * generate analysis reports
	 * 
	 * @param params
	 * @throws Exception
	 */
	void showAnalysisReports(String[] params) throws Exception {
		// Scans every word, so options may come in any order, and a later report keyword replaces
		// an earlier one. Report keywords set reportType: mpath 1, h2s 2, s2h 3, zone-discrepancy
		// 4, config 5, health 6, fcping 7, zoneroute 8. Each flag consumes the next word when
		// there is one. Without -f the fabric id stays 0, without -v the VSAN filter stays null,
		// and an empty argument list does nothing.
		int reportType = 0;
		int fabric = 0;
		String vsanWWN = null;
		String swIp = null;
		String policyfile = null;
		short vsanIndex = -1;
        short vSrc = -1;
        short vDst = -1;
        String epSrc = null;
        String epDst = null;
        boolean compareZoneRoute = false;

		if (params != null && params.length != 0) {

			for (int i = 0; i < params.length; i++) {
				if (params[i].equals("h2s")) {
					reportType = 2;
				} else if (params[i].equals("s2h")) {
					reportType = 3;
				} else if (params[i].equals("mpath")) {
					reportType = 1;
				} else if (params[i].equals("zone-discrepancy")) {
					reportType = 4;
				} else if (params[i].equals("config")) {
					reportType = 5;
				} else if (params[i].equals("health")) {
					reportType = 6;
				} else if (params[i].equals("fcping")) {
					reportType = 7;
				} else if (params[i].equals("zoneroute")) {
					reportType = 8;
				} else if (params[i].equals("-f")) {
					++i;
					if (params.length > i)
						fabric = Integer.parseInt(params[i]);
				} else if (params[i].equals("-v")) {
					++i;
					if (params.length > i)
						vsanIndex = (short) Integer.parseInt(params[i].trim());

				} else if (params[i].equals("-p")) {
					++i;
					if (params.length > i)
						swIp = params[i];
				} else if (params[i].equals("?")
						|| "help".startsWith(params[i].toLowerCase())) {
					_ps.println("\t{h2s,s2h,mpath,zone-discrepancy,fcping} <-f fabricId> <-v vsanId><-p vsanPrincipalSwitchIP> ");
					_ps.println("\t{config  <-f fabricId> <-policy policyfile>");
					_ps.println("\t{health  <-f fabricId>");
					return;
				} else if (params[i].equals("-policy")) {
					++i;
					if (params.length > i)
						policyfile = params[i];
				} else if (params[i].equals("-epSrc") || params[i].equals("-epDst")) {
                    ++i;
                    if (params.length > i)
                    {
                        if (params[i - 1].equals("-epSrc"))
                            epSrc = params[i];
                        else
                            epDst = params[i];    
                    }
                } else if (params[i].equals("-vSrc") || params[i].equals("-vDst")) {
                    ++i;
                    if (params.length > i)
                    {
                        if (params[i - 1].equals("-vSrc"))
                            vSrc = Short.parseShort(params[i]);
                        else
                            vDst = Short.parseShort(params[i]);
                    }
                } else if (params[i].equals("reversecompare")) {
                    compareZoneRoute = true;
                }
			}

			// The -p switch address is resolved even when no VSAN is given. With a VSAN index, the
			// filter is built as the VSAN id in hex, a colon, and the hex of the principal
			// switch's VSAN WWN, so -v 10 gives the prefix "a:".
			SwitchImpl swImpl = SanManager.getInstance().findSwitch(InetAddress.getByName(swIp), null);
			Wwn wwnVsan = null;
			if (vsanIndex != -1)
			{
				wwnVsan = (swImpl == null) ? null : swImpl.getVsan(vsanIndex).getPrincipalSwitch().getVsanWwn(vsanIndex);
				vsanWWN =  Integer.toHexString(vsanIndex) + ":" + SnmpString.toHexString(wwnVsan.getValue());
			}

			// Each analysis runs synchronously with the fabric id, the optional VSAN filter or an
			// options array, and reportType; a matching printer then formats the rows. config
			// passes the policy file as its first option and health passes two TRUE flags.
			// zoneroute instead runs ZoneRoute with the endpoint and VSAN options, and
			// reversecompare selects the comparison report.
			ArrayList data = null;
			switch (reportType) {
			case 1:
				data = EnclosureAnalysis.getInstance().generateReportSynchronously(fabric, vsanWWN, null,
						reportType, -1L, -1L);
				showEnclosureReport(data);
				return;
			case 2:
			case 3:
				data = ZoneAnalysis.getInstance().generateReportSynchronously(fabric, vsanWWN, null,
						reportType, -1L, -1L);
				showZoneAnalysisReport(data);
				return;
			case 4:
				data = ZoneDiscrepancyAnalysis.getInstance().generateReportSynchronously(fabric, vsanWWN,
						null, reportType, -1L, -1L);
				showZoneDiscrepancyReport(data);
				return;
			case 5:
				data = FabricCheckAnalysis.getInstance().generateReportSynchronously(fabric, null,
						new Object[] { policyfile, null, null }, reportType, -1L, -1L);
				showFabricConfigReport(data);
				return;
			case 6:
				data = HealthReportAnalysis.getInstance().generateReportSynchronously(fabric, null,
						new Object[] { Boolean.TRUE, Boolean.TRUE }, reportType, -1L, -1L);
				showFabricConfigReport(data);
				return;
			case 7:
				data = FcPingAnalysis.getInstance().generateReportSynchronously(fabric, vsanWWN, null,
						reportType, -1L, -1L);
				showFcPingReport(data);
				return;
			case 8:
			    ZoneRoute zrt = ZoneRoute.newInstance();
			    if (!compareZoneRoute)
			    {
			        ZoneRoute.runReport(epSrc, vSrc, epDst, vDst, zrt);
			    }
                else
                {
                    ZoneRoute.runComparisonReport(epSrc, vSrc, epDst, vDst, zrt);  
                }
			    
				return;
			// No report keyword was given. The usage is printed, followed by data, which is still
			// null at this point.
			default:
				_ps.println("\t{h2s,s2h,mpath,zone-discrepancy} <-f fabricId> <-v vsanId><-p vsanPrincipalSwitchIP> ");
				_ps.println("\t{config  <-f fabricId> <-policy policyfile>");
				_ps.println("\t{health  <-f fabricId>");
				_ps.print(data);
				return;
			}
		}
	}

	/**
	 * Each row is an Object array printed on one line, with three spaces after every cell. A null
	 * row prints nothing, and every row is followed by a blank line.
	 */
	private void showFabricConfigReport(ArrayList reportList) {
		Object[] eData;
		for (int i = 0; i < reportList.size(); i++) {
			eData = (Object[]) reportList.get(i);
			if (eData != null) {
				for (int k = 0; k < eData.length; k++) {
					_ps.print(eData[k] + "   ");
				}
				_ps.println();
			}
			_ps.println();
		}
	}

	/**
	 * Prints the first four objects of each row on separate lines, with the second prefixed by a
	 * comma and the third by "to". Every row must hold at least four non-null cells.
	 */
	private void showFcPingReport(ArrayList reportList) {
		for (Iterator itr = reportList.iterator(); itr.hasNext(); ){
			Object[] obb=(Object[])itr.next();			
			_ps.println(obb[0].toString());   
			_ps.println(", "+obb[1].toString());  
			_ps.println(" to " + obb[2].toString() + "\n");
			_ps.println(obb[3].toString());   
		}
	}

	/**
	 * Reads six cells per row: cell 0 is the enclosure, cell 1 appears with cell 2 as its active
	 * paths, cell 3 holds their details, cell 4 the inactive paths and cell 5 their details.
	 */
	private void showEnclosureReport(ArrayList reportList) {
		Object[] eData;
		for (int i = 0; i < reportList.size(); i++) {
			eData = (Object[]) reportList.get(i);
			if (eData != null) {
				_ps.print(eData[0] + " can communicate with:\n");
				_ps.print("\t" + eData[1] + " active paths: " + eData[2]
						+ "\n");
				_ps.print("\t Details:" + eData[3] + " \n");
				_ps.print("\t inactive paths: " + eData[4] + "\n");
				_ps.print("\t Details:" + eData[5] + " \n");
			}
			_ps.println();
		}
	}

	/**
	 * Each row pairs an endpoint with a map from WWN to a map from VSAN name to a list of zone
	 * names. The printer walks these three levels and, for each WWN and VSAN, prints the
	 * accumulated zone names joined by commas.
	 */
	private void showZoneAnalysisReport(ArrayList reportList) {
		Object[] obEntry;
		for (int i = 0; i < reportList.size(); i++) {
			obEntry = (Object[]) reportList.get(i);
			_ps.println(obEntry[0].toString() + " can communicate with ");
			HashMap wwnMap = (HashMap) obEntry[1];
			Iterator itr = wwnMap.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry obEntry1 = (Map.Entry) itr.next();
				String wwn = (String) obEntry1.getKey();
				StringBuffer zoneList = new StringBuffer();
				HashMap vsanZnListMap = (HashMap) obEntry1.getValue();
				_ps.println(" WWN:" + wwn + "  via ");
				Iterator itr1 = vsanZnListMap.entrySet().iterator();
				while (itr1.hasNext()) {
					Map.Entry obEntry2 = (Map.Entry) itr1.next();
					String vsanName = (String) obEntry2.getKey();
					ArrayList znList = (ArrayList) obEntry2.getValue();
					for (int zn = 0; zn < znList.size(); zn++) {
						if (zoneList.length() > 0) {
							zoneList.append(", ");
						}
						zoneList.append(znList.get(zn));
					}
					zoneList.append(", ");
					_ps.println("                for VSAN " + vsanName);
					_ps.println("                via zones:" + zoneList);

				}
			}
		}
	}

	/**
	 * The report list is positional: section i is printed under name[i], so
	 * ZoneDiscrepancyAnalysis must return its sections in this order, and no more than seven of
	 * them. Within a section, each row's cells go on separate tab-indented lines, with a null cell
	 * as an empty line, and rows are separated by a blank line.
	 */
	private void showZoneDiscrepancyReport(ArrayList reportList) {
		String[] name = { "Status", "Empty/Single member Zone", "Unzoned",
				"Only Initiator", "DefaultPermit", "Distribute Flag",
				"PDU Errors" };
		ArrayList data;
		for (int i = 0; i < reportList.size(); i++) {
			data = (ArrayList) reportList.get(i);
			_ps.println(name[i] + ":");
			for (int k = 0; k < data.size(); k++) {
				Object[] rows = (Object[]) data.get(k);
				if (rows != null) {
					for (int j = 0; j < rows.length; j++)
						_ps.print("\t"
								+ (rows[j] != null ? (rows[j].toString() + "\n")
										: "\n"));
					_ps.println();
				}
			}
		}
	}

	/**
	 * list all end ports, "-d" for details
	 * 
	 * @param params
	 * @throws Exception
	 */
	void showEndPort(String[] params) throws Exception {
		// Lists end ports sorted by their natural order. -d anywhere among the words switches from
		// getDetails to the full dump.
		EndPortImpl[] eps = SanManager.getInstance().getEndPorts();
		if (eps != null)
			Arrays.sort(eps);
		boolean detail = false;

		if (params != null && params.length != 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i].equals("-d")) {
					detail = true;
				}
			}
		}

		_ps.println(eps.length + " endports:");
		for (int i = 0; i < eps.length; i++) {
			_ps.println("\t"
					+ (detail ? eps[i].dump(1) : eps[i].getDetails()));
		}
	}

	void showHash() {
		_ps.println(SanManager.getInstance().dumpHashes());
	}

	/**
	 * Prints each HBA's string form on its own line; a null array prints nothing.
	 */
	void showHbas() throws Exception {
		Hba[] hbas = InventoryManager.getInstance().getHbas();
		if (hbas != null) {
			for (int i = 0; i < hbas.length; i++) {
				_ps.println(LINESEP + hbas[i]);
			}
		}
	}

	/**
	 * Keyword table for show inventory. The switch in showInventory relies on these positions, so
	 * index 0, "?", shares the card case.
	 */
	static final String[] _Invts = { "?", "card", "chassis", "fan", "hba",
			"license", "lun0", "powersupply" };

	/**
	 * With no words, the whole inventory dump is printed. Otherwise GenUtil.searchUniqueMatch
	 * matches the word against _Invts and the index picks the listing; for example, index 6 (lun0)
	 * lists SCSI targets. A negative index prints the invalid keyword message.
	 */
	void showInventory(String[] params) throws Exception {
		if (params == null || params.length == 0) {
			_ps.println(InventoryManager.getInstance().dump());
			return;
		}

		int index = GenUtil.searchUniqueMatch(_Invts, params[0]);
		if (index >= 0) {
			switch (index) {
			case 0:
			case 1:
				showCard();
				break;
			case 2:
				showChassis();
				break;
			case 3:
				showFan();
				break;
			case 4:
				showHba();
				break;
			case 5:
				showLicense();
				break;
			case 6:
				showScsiTarget();
				break;
			case 7:
				showPowerSupply();
				break;
			default:
				index = -1;
				break;
			}
		}
		if (index < 0) {
			_ps.println("invalid keyword \"" + params[0] + "\"");
		}
	}

	/**
	 * Walks every switch key known to the inventory. A WwnKey names a SAN switch found through
	 * SanManager; any other key is looked up in DCManager as an Ethernet switch by serial number.
	 * Only switches with a chassis record are printed.
	 */
	void showChassis() {
		StringBuffer sb = new StringBuffer();
		InventoryManager im = InventoryManager.getInstance();
		SanManager sm = SanManager.getInstance();
		DCManager dcm = DCManager.getInstance();
		PKIf[] pks = InventoryManager.getInstance().getSwitchPKs();
		HwInventoryComponent comp;
		SwitchIf sw;

		for (int i = 0; i < pks.length; i++) {
			comp = im.findChassis(pks[i]);
			if (comp != null) {
				sw = (pks[i] instanceof WwnKey ? (SwitchIf) sm.findSwitch((WwnKey) pks[i], null)
						: (SwitchIf) dcm.findEthSwitchBySwPK((SerialNumKey) pks[i]));
				sb.append("\n").append(sw.getName()).append(": chassis").append(GenUtil.dump(comp, "\t")).append("\n");
			}
		}
		_ps.println(sb.toString());
	}

	/**
	 * Uses the same key walk as showChassis. Cards are sorted before printing, and switches with
	 * no cards are skipped.
	 */
	void showCard() {
		StringBuffer sb = new StringBuffer();
		InventoryManager im = InventoryManager.getInstance();
		SanManager sm = SanManager.getInstance();
		DCManager dcm = DCManager.getInstance();
		PKIf[] pks = InventoryManager.getInstance().getSwitchPKs();
		List<Card> cards;
		Iterator it;
		SwitchIf sw;

		for (int i = 0; i < pks.length; i++) {
			cards = im.findCards(pks[i]);
			if (cards.size() != 0) {
				Collections.sort(cards);
				sw = (pks[i] instanceof WwnKey ? (SwitchIf) sm.findSwitch((WwnKey) pks[i], null)
						: (SwitchIf) dcm.findEthSwitchBySwPK(pks[i]));
				sb.append("\n").append(sw.getName()).append(": ").append(cards.size()).append(" cards");
				for (it = cards.iterator(); it.hasNext();)
					sb.append(GenUtil.dump(it.next(), "\t")).append("\n");
			}
		}
		_ps.println(sb.toString());
	}

	/**
	 * Uses the same key walk, printing the fans of each switch that has any.
	 */
	void showFan() {
		StringBuffer sb = new StringBuffer();
		InventoryManager im = InventoryManager.getInstance();
		SanManager sm = SanManager.getInstance();
		DCManager dcm = DCManager.getInstance();
		PKIf[] pks = InventoryManager.getInstance().getSwitchPKs();
		Collection comps;
		Iterator it;
		SwitchIf sw;

		for (int i = 0; i < pks.length; i++) {
			comps = im.findFans(pks[i]);
			if (comps.size() != 0) {
				sw = (pks[i] instanceof WwnKey ? (SwitchIf) sm.findSwitch((WwnKey) pks[i], null)
						: (SwitchIf) dcm.findEthSwitchBySwPK((SerialNumKey) pks[i]));
				sb.append("\n").append(sw.getName()).append(": ").append(comps.size()).append(" fans");
				for (it = comps.iterator(); it.hasNext();)
					sb.append(GenUtil.dump(it.next(), "\t")).append("\n");
			}
		}
		_ps.println(sb.toString());
	}

	/**
	 * Uses the same key walk, printing the power supplies of each switch that has any.
	 */
	void showPowerSupply() {
		StringBuffer sb = new StringBuffer();
		InventoryManager im = InventoryManager.getInstance();
		SanManager sm = SanManager.getInstance();
		DCManager dcm = DCManager.getInstance();
		PKIf[] pks = InventoryManager.getInstance().getSwitchPKs();
		Collection comps;
		Iterator it;
		SwitchIf sw;

		for (int i = 0; i < pks.length; i++) {
			comps = im.findPowerSupplies(pks[i]);
			if (comps.size() != 0) {
				sw = (pks[i] instanceof WwnKey ? (SwitchIf) sm.findSwitch((WwnKey) pks[i], null)
						: (SwitchIf) dcm.findEthSwitchBySwPK((SerialNumKey) pks[i]));
				sb.append("\n").append(sw.getName()).append(": ").append(comps.size()).append(" power supplies");
				for (it = comps.iterator(); it.hasNext();)
					sb.append(GenUtil.dump(it.next(), "\t")).append("\n");
			}
		}
		_ps.println(sb.toString());
	}

	/**
	 * Only WwnKey switches are covered, so Ethernet switches do not appear here. Licences are
	 * sorted, and switches without any are skipped.
	 */
	void showLicense() {
		StringBuffer sb = new StringBuffer();
		InventoryManager im = InventoryManager.getInstance();
		SanManager sm = SanManager.getInstance();
		PKIf[] pks = InventoryManager.getInstance().getSwitchPKs();
		List comps;
		Iterator it;
		WwnKey swPK;
		SwitchImpl sw;

		for (int i = 0; i < pks.length; i++) {
			if (pks[i] instanceof WwnKey) {
				swPK = (WwnKey) pks[i];
				comps = im.findLicenses(swPK);
				Collections.sort(comps);
				if (comps.size() != 0) {
					sw = sm.findSwitch(swPK, null);
					sb.append("\n").append(sw.getName()).append(": ").append(comps.size()).append(" licenses");
					for (it = comps.iterator(); it.hasNext();)
						sb.append(GenUtil.dump(it.next(), "\t")).append("\n");
				}
			}
		}
		_ps.println(sb.toString());
	}

	/**
	 * Dumps each HBA, indented, after a count line; an empty array prints a blank line.
	 */
	void showHba() {
		StringBuffer sb = new StringBuffer();
		Hba[] hbas = InventoryManager.getInstance().getHbas();

		if (hbas.length != 0) {
			sb.append("\n").append(hbas.length).append(" HBAs");
			for (int i = 0; i < hbas.length; i++) {
				sb.append(GenUtil.dump(hbas[i], "\t")).append("\n");
			}
		}
		_ps.println(sb.toString());
	}

	/**
	 * Dumps each SCSI target, indented, after a count line; an empty array prints a blank line.
	 */
	void showScsiTarget() {
		StringBuffer sb = new StringBuffer();
		ScsiTarget[] lun0s = InventoryManager.getInstance().getScsiTargets();

		if (lun0s.length != 0) {
			sb.append("\n").append(lun0s.length).append(" SCSI targets");
			for (int i = 0; i < lun0s.length; i++) {
				sb.append(GenUtil.dump(lun0s[i], "\t")).append("\n");
			}
		}
		_ps.println(sb.toString());
	}

	/**
	 * Keyword table shared by showFabric, showVsan, showSwitch and showLan, whose switch cases use
	 * these positions: alias 1, card 2, hash 7, help 8, isl 10, port 15, seed 17, status 19,
	 * switch 21, vsan 22, zone 23, vlan 24. Inserting or reordering an entry changes the meaning
	 * of every later case number in all four methods.
	 */
	static final String[] _Mos = { "?", "alias", "card", "chassis", "enclosure",
			"fan", "hardware", "hash", "help", "host", "isl", "ivr", "license",
			"npv", "poll", "port", "power", "seed", "software", "status",
			"storage", "switch", "vsan", "zone", "vlan" };

	/**
	 * With no words, it lists every fabric key from SanManager with its managed state. Otherwise
	 * findFabric resolves the first word and throws for an unknown id, and -d as the last word
	 * turns on detail. An id alone, or an id with -d, dumps the whole fabric. A second word picks
	 * a section from _Mos: "show fabric 3 switch -d" reaches case 21 and dumps the switches in
	 * detail. Keywords that have no case here print the invalid keyword message.
	 */
	void showFabric(String[] params) throws Exception {
		if (params == null || params.length == 0) {
			FabricPK[] fabrics = SanManager.getInstance().getFabricPKs();

			for (int i = 0; i < fabrics.length; i++) {
			    boolean isOpend = SanManager.getInstance().isOpened(fabrics[i]);
			    String statString = isOpend ? "managed" : "unmanaged";
				_ps.println("\t" + fabrics[i]._fid + ": " + fabrics[i].toString() + " : " + statString);
			}
			return;
		}
		if (params[0].equals("?") || "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t<Fabric ID|deviceName>");
			return;
		}

		FabricImpl fabric = findFabric(params[0]);
		boolean detail = params[params.length - 1].equals("-d");

		if (params.length == 1 || (params.length == 2 && detail)) {
			_ps.println(fabric.dumpFabric(detail));
			return;
		}

		int index = GenUtil.searchUniqueMatch(_Mos, params[1]);
		if (index >= 0) {
			switch (index) {
			case 0:
			case 8:
				_ps.println("\tenc hash host isl ivr lic poll port seed status storage switch vsan zone");
				break;
			case 1:
				_ps.println(fabric.dumpDeviceAliases(detail, 0));
				break;
			case 4:
				// enclosure type: 1 host, 2 storage, 3 both
				_ps.println(fabric.dumpEnclosures(detail, 0, 3));
				break;
			case 7:
				_ps.println(fabric.dumpHashes());
				break;
			case 9:
				_ps.println(fabric.dumpEnclosures(detail, 0, 1));
				break;
			case 10:
				_ps.println(fabric.dumpIsls(detail, 0));
				break;
			case 11:
				_ps.println(fabric.dumpIvr(0));
				break;
			// Shows the fabric's licence server and, for each switch, its FM_SERVER_PKG licence
			// when one is recorded.
			case 12:
			    {
    			    SwitchImpl sw = fabric.getLicenseServer();
    			    _ps.println("License server: " + (sw != null ? sw.getIpAddress() : "none"));
    
    				SwitchImpl[] sws = fabric.getSwitches();
    				for (int i = 0; i < sws.length; i++) {
    					LicenseInfo lic = InventoryManager.getInstance().findLicense(sws[i].getSwitchPK(), "FM_SERVER_PKG");
    					if (lic != null)
    						_ps.println("\tLicense at " + sws[i].getIpAddress() + " : " + lic.toString());
    				}
    				break;
			    }
			case 13:
				_ps.println(fabric.dumpNpvLinks(detail, 0));
				break;
			case 14:
				_ps.println("poll interval: " + fabric.getPollInterval());
				break;
			case 15:
				_ps.println(fabric.dumpEndPorts(detail, 0));
				break;
			case 17:
				_ps.println("\tfabric seed: " + fabric.getSeed());
				_ps.println("\tIVR seed: " + fabric.getIvrSeed());
				_ps.println("\talias seed: " + fabric.getAliasSeed());
				break;
			// A running fabric discovery, or an inventory discovery still waiting for MDS cards,
			// is reported first, with the worker's status text. Otherwise the status code is read:
			// 1 is discovery, 2 or 4 is opened unless the worker has timed out, 3 is loading, and
			// 5 or 6 is closing; any other value prints nothing.
			case 19:
				if (fabric.isDiscovering() || isDiscoveringInventory(fabric)) {
					_ps.println("fabric " + params[0] + " is in discovery");
					_ps.println(fabric.getWorker().getStatusDescr());
				} else {
					int status = fabric.getFarbicStatus();
					switch (status) {
					case 1:
						_ps.println("fabric " + params[0] + " is in discovery");
						break;
					case 2:
					case 4:
					    if(fabric.getWorker().isTimedOut()){
					        _ps.println("fabric " + params[0] + " is timeout");
					    }else{ 
					        _ps.println("fabric " + params[0] + " is opened");
					    }
						break;
					case 3:
						_ps.println("fabric " + params[0] + " is loading");
						break;
					case 5:
					case 6:
						_ps.println("fabric " + params[0] + " is closing");
						break;
					}
				}
				break;
			case 20:
				_ps.println(fabric.dumpEnclosures(detail, 0, 2));
				break;
			case 21:
				_ps.println(fabric.dumpSwitches(detail, 0));
				break;
			// The words after "vsan" are passed on, so "show fabric 3 vsan 10 port" gives showVsan
			// the array [10, port]; with nothing after the keyword, showVsan receives null.
			case 22:
				String[] nparams = null;
				if (params.length > 2) {
					nparams = new String[params.length - 2];
					System.arraycopy(params, 2, nparams, 0, nparams.length);
				}
				showVsan(fabric, nparams);
				break;
			case 23:
				_ps.println(fabric.dumpZones(detail, 0));
				break;
			default:
				index = -1;
				break;
			}
		}
		if (index < 0) {
			_ps.println("invalid keyword \"" + params[1] + "\"");
		}
	}

	/**
	 * With no words, or only -d, every VSAN of the fabric is dumped. A VSAN id may match several
	 * VsanImpl objects, and each listing covers all of them. A keyword after the id uses the same
	 * _Mos indexes; several keywords are accepted but print nothing, and unmatched ones print the
	 * invalid keyword message.
	 */
	void showVsan(FabricImpl fabric, String[] params) throws Exception {
		if (params == null || params.length == 0) {
			_ps.println(fabric.dumpVsans(false, 0));
			return;
		} else if (params[0].equals("-d")) {
			_ps.println(fabric.dumpVsans(true, 0));
			return;
		} else if (params[0].equals("?")
				|| "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t<VSAN ID");
			return;
		}

		// Integer.parseInt throws for a non-numeric id, and the exception reaches run.
		VsanImpl[] vsans = fabric.findVsan(Integer.parseInt(params[0]));
		if (vsans == null || vsans.length == 0) {
			_ps.println("VSAN " + params[0] + " does not exist.");
			return;
		}
		boolean detail = params[params.length - 1].equals("-d");

		if (params.length == 1 || (params.length == 2 && detail)) {
			for (int i = 0; i < vsans.length; i++) {
				_ps.println(vsans[i].dump(1));
			}
			return;
		}

		int index = GenUtil.searchUniqueMatch(_Mos, params[1]);
		if (index >= 0) {
			switch (index) {
			case 0:
			case 8:
				_ps.println("\tenc hash host isl port seed storage switch zone");
				break;
			case 1:
				for (int i = 0; i < vsans.length; i++) {
					EndPortImpl ep;
					Iterator it = vsans[i].getEndPorts().iterator();
					while (it.hasNext()) {
						ep = (EndPortImpl) it.next();
						if (ep.getAutoAlias() != null)
							_ps.println("\t" + ep.getAutoAlias() + " pwwn " + ep.getPortWwn());
					}
				}
				break;
			case 4:
			case 7:
			case 9:
			case 10:
			case 19:
				break;
			case 15:
				for (int i = 0; i < vsans.length; i++) {
					Iterator it = vsans[i].getEndPorts().iterator();
					while (it.hasNext()) {
						_ps.println(((EndPortImpl) it.next()).dump(1));
					}
				}
				break;
			case 17:
				for (int i = 0; i < vsans.length; i++) {
					_ps.println("\t" + vsans[i].getVsanPK() + " seed: " + vsans[i].getSeed());
				}
				break;
			case 21:
				for (int i = 0; i < vsans.length; i++) {
					Iterator it = vsans[i].getSwitches().iterator();
					while (it.hasNext()) {
						_ps.println(((SwitchImpl) it.next()).dump(1));
					}
				}
				break;
			case 22:
				for (int i = 0; i < vsans.length; i++) {
					_ps.println(vsans[i].dumpZoneset(1));
				}
				break;
			default:
				index = -1;
				break;
			}
		}
		if (index < 0) {
			_ps.println("invalid keyword \"" + params[1] + "\"");
		}
	}

	/**
	 * Prints the root logger, then each current logger with its level; log4j reports null for a
	 * logger that has no level of its own. Names containing org.jboss, org.hibernate, org.apache
	 * or jacorb anywhere are skipped.
	 */
	void showLogger(String[] params) throws Exception {

		LoggerRepository lRep = LogManager.getLoggerRepository();
		Logger root = lRep.getRootLogger();
		_ps.println("\t" + root.getName() + "\t" + root.getLevel());
		Enumeration enu = lRep.getCurrentLoggers();
		while (enu.hasMoreElements()) {
			Logger logger = (Logger) enu.nextElement();
			if(logger.getName().indexOf("org.jboss", 0) != -1 ||
					logger.getName().indexOf("org.hibernate", 0) != -1 ||
					logger.getName().indexOf("org.apache", 0) != -1 ||
					logger.getName().indexOf("jacorb", 0) != -1)
				continue;
			_ps.println("\t" + logger.getName() + "\t" + logger.getLevel());
		}
	}

	/**
	 * Prints the SCSI target held by each enclosure, one per block.
	 */
	void showLun0() throws Exception {
		EnclosureImpl[] encls = SanManager.getInstance().getEnclosures();
		for (int i = 0; i < encls.length; i++) {
			_ps.println(LINESEP + encls[i].getScsiTarget());
		}
	}

	/**
	 * Builds one line per SNMP peer, labelling a peer UDP when its session is the shared
	 * SnmpSession instance and TCP otherwise. Version 3 peers add the user name and the auth and
	 * privacy protocols; other versions print a masked community. The count is inserted at the
	 * front once all peers have been seen, so three peers start the output with "3 peers:".
	 */
	void showPeer() throws Exception {
		StringBuffer sb = new StringBuffer();
		Iterator<Map.Entry<InetAddress, SnmpPeer>> it = SnmpPeer.getPeersIterator();
		SnmpPeer peer;
		int count = 0;

		while (it.hasNext()) {
			peer = it.next().getValue();
			sb	.append("\t")
				.append(peer.getAddress().getHostAddress())
				.append(": ")
				.append(peer.getSession() == SnmpSession.getInstance() ? "UDP" : "TCP")
				.append(", version=").append(peer.getVersion())
				.append(", timeout=").append(peer.getTimeout())
				.append(", retries=").append(peer.getRetries())
				.append(", delay=").append(peer.getAverageRoundTripDelay())
				.append(", numOfSETs=").append(peer.getNumSets());
			// SNMP v3 peers show their USM settings
			if (peer.getVersion() == 3) {
				sb .append(", userName=").append(peer.getUserName())
					.append(", authProt=").append(peer.getAuthProtocol())
					.append(", privProt=").append(peer.getPrivProtocol());
			} else {
				sb .append(", community=******");
			}
			sb.append(LINESEP);
			count++;
		}
		sb.insert(0, " peers:\n").insert(0, count);
		_ps.print(sb.toString());
	}

	/**
	 * Parses the word into a Wwn and prints the matching end port's dump, or a not-found line.
	 */
	void showPort(String[] params) throws Exception {
		if (params == null || params.length == 0) {
			_ps.println("\t[WWN]");
			return;
		}

		Wwn wwn = new Wwn(params[0], true);
		EndPortImpl ep = SanManager.getInstance().findEndPortByWwn(wwn);
		if (ep != null)
			_ps.println(ep.dump(1));
		else
			_ps.println("\tport not found");
	}

	/**
	 * Prints each session known to FMSessionManager through its toString.
	 */
	void showSession() throws Exception {
		List s = FMSessionManager.getInstance().getSessions();
		for (int i = 0; i < s.size(); i++) {
			_ps.println((SessionRif) s.get(i));
		}
	}

	/**
	 * Prints the active and idle connection counts, then ConnectionManager's per-connection
	 * details.
	 */
	void showDbPool() throws Exception {
		_ps.println("active db connection: " + ConnectionManager.getNumActive());
		_ps.println("idl db connection: " + ConnectionManager.getNumIdle());
		_ps.println(ConnectionManager.printConnectionDetails());
	}

	/**
	 * Lets the scheduler write its own state to this session's stream.
	 */
	void showScheduler() throws Exception{
		SchedulerSingleton.getInstance().show(_ps);
	}
	
	/**
	 * PM performs the forced sync and writes its progress to this session's stream.
	 */
	void pmdbsync() throws Exception {
		PM.forceSyncDb(_ps);
	}
	
	void buildIndex() throws Exception {
		new IndexJob().buildIndex();
	}

	/**
	 * The words after pmconfig are passed unchanged to PM.printPmConfig along with the session
	 * stream.
	 */
	void showPmConfig(String[] params) throws Exception {
		PM.printPmConfig(_ps, params);
	}
	
	/**
	 * Prints the UDP session, the event controller's trap port (blank when that service is
	 * absent), both trace flags, and then the statistics of both sessions.
	 */
	void showSnmp() throws Exception {
		SnmpSession ss = SnmpSession.getInstance();
		EventControllerService ecs = (EventControllerService) ServiceConfig.findService("Event Controller Service");
		_ps	.println("\t" + ss + LINESEP
					+ "\tSnmpTrapSession bound to " + (ecs != null ? ecs.getTrapPort() : "") + LINESEP
					+ "\tsnmp trace " + (SnmpSession.isTrace() ? "on" : "off") + LINESEP
					+ "\ttrap trace " + (SnmpTrapSession.isTrace() ? "on" : "off"));
		_ps.println(SnmpSession.getStatsInfo());
		_ps.println(SnmpTrapSession.getStatsInfo());
	}

	/**
	 * Acts only when SnmpSession uses a TcpTransportProvider; otherwise nothing happens. More than
	 * one word prints the usage, and a help word prints the usage and cautions. A user name or IP
	 * stops the matching TCP session, and no word calls the provider's no-argument stopSession.
	 */
	void stoptcpsession(String[] params) throws Exception {
		if (params != null && params.length > 1){
			_ps.println("\tstop snmp [userName | IP]");
			return;
		}
		SnmpSession ss = SnmpSession.getInstance();
		SnmpTransportProviderIf tranportProvider = ss.getTransportProviderObject();
		if (tranportProvider != null && tranportProvider instanceof TcpTransportProvider) {
			TcpTransportProvider tcpTransportProvider = (TcpTransportProvider) tranportProvider;
			if (params != null && params.length != 0) {
				if (!params[0].equals("?") && !"help".startsWith(params[0].toLowerCase())) {
					tcpTransportProvider.stopSession(params[0]);
				} else {
					_ps.println("\t[userName | IP]");
					_ps.println("*****************Importtant*****************");
					_ps.println("\tThis command is designed for using as last source ");
					_ps.println("\tto stop tcp sessions without restarting server,");
					_ps.println("\tMust unmanage fabric first.");
				}
			} else {
				tcpTransportProvider.stopSession();
			}
		}
	}

	/**
	 * Here the argument is tested with startsWith against each keyword, the reverse of the other
	 * commands, so "tcp" or "tcpx" selects tcp but "t" does not. No argument resets both; an
	 * unmatched word prints the usage.
	 */
	void resetSnmp(String[] params) throws Exception {
		if (params != null && params.length != 0) {
			if (params[0].startsWith("tcp")) {
				SnmpSession.resetSession("tcp");
				return;
			} else if (params[0].startsWith("udp")) {
				SnmpSession.resetSession("udp");
				return;
			} else if (params[0].startsWith("both")) {
				SnmpSession.resetSession("both");
				return;
			}
			_ps .println("\t[tcp|udp|both]");
			_ps .println("This command is designed for reset snmp sessions \n" +
							"without restarting DCNMS-SAN server");
		}else{
			SnmpSession.resetSession("both");
		}
	}
	
	void showSwitch(String[] params) throws Exception {
	    SwitchImpl[] sws = null;
		if (params == null || params.length == 0) {
			sws = SanManager.getInstance().getSwitches();
			_ps.println(sws.length + " switches:");
			for (int i = 0; i < sws.length; i++) {
				_ps.println("\t" + sws[i].toString());
			}
			return;
		}
		if (params[0].equals("?") || "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t[Switch ID]");
			return;
		}

		SwitchImpl sw = null;
		try {
			sw = SanManager.getInstance().findSwitch(InetAddress.getByName(params[0]), null);
		} catch (UnknownHostException uhex) {
		}
		if (sw == null) {
			try {
				Wwn swwn = new Wwn(params[0], true);
				sw = SanManager.getInstance().findSwitch(swwn, null);
			} catch (Exception ex) {
				_ps.println("\tInvalid switch ID");
				return;
			}
		}
		if (sw == null) {
			_ps.println("\tswitch " + params[0] + " does not exist.");
			return;
		}
		boolean detail = params[params.length - 1].equals("-d");

		if (params.length == 1) {
			_ps.println(sw.dump(0));
			return;
		}

		int index = GenUtil.searchUniqueMatch(_Mos, params[1]);
		if (index >= 0) {
			switch (index) {
			case 0:
			case 8:
				_ps.println("\tenc hash host isl port seed storage switch zone");
				break;
			case 2:
				Iterator it = InventoryManager.getInstance().findCards(sw.getSwitchPK()).iterator();
				while (it.hasNext())
					_ps.println(GenUtil.dump(it.next(), "\t"));
				break;
			// These keywords are accepted but print nothing for a switch.
			case 4:
			case 6:
			case 7:
			case 9:
			case 10:
			case 18:
			case 20:
			case 22:
			    break;
            case 3:
                _ps.println(GenUtil.dump(InventoryManager.getInstance().findChassis(sw.getSwitchPK()), "\t"));
                break;
			case 5:
				Iterator it1 = InventoryManager.getInstance().findFans(sw.getSwitchPK()).iterator();
				while (it1.hasNext())
					_ps.println(GenUtil.dump(it1.next(), "\t"));
				break;
			case 12:
				Iterator it4 = InventoryManager.getInstance().findLicenses(sw.getSwitchPK()).iterator();
				while (it4.hasNext())
					_ps.println(GenUtil.dump(it4.next(), "\t"));
				break;
			case 15:
				List l = SanManager.getInstance().findAttachedEndPorts(sw);
				if (l != null) {
					Iterator it3 = l.iterator();
					EndPortImpl ep;
					while (it3.hasNext()) {
						ep = (EndPortImpl) it3.next();
						_ps.println("\t" + (detail ? ep.dump(1) : ep.getDetails()));
					}
				} else
					_ps.println("\tno endports attached");
				break;
			case 16:
				Iterator it5 = InventoryManager.getInstance().findPowerSupplies(sw.getSwitchPK()).iterator();
				while (it5.hasNext())
					_ps.println(GenUtil.dump(it5.next(), "\t"));
				break;
			case 21:
				sws = SanManager.getInstance().findAttachedSwitches(sw);
				if (sws != null) {
					for (int i = 0; i < sws.length; i++) {
						_ps.println("\t" + (detail ? sws[i].dump(1) : sws[i].getDetails()));
					}
				} else
					_ps.println("\tno switch connected");
				break;
			default:
				index = -1;
				break;
			}
		}
		if (index < 0) {
			_ps.println("invalid keyword \"" + params[1] + "\"");
		}
	}

	/**
	 * Writes the tech-support dump through FMServer and prints its file name; failures are printed
	 * rather than thrown.
	 */
	void showTech(String[] params) throws Exception {
		try {
			String fname = FMServer.showTechSupport();
			_ps.println("dump written to " + fname);
		} catch (Exception ex) {
			_ps.println("dumping error: " + ex);
		}
	}

	/**
	 * Prints each user known to UserManager through its toString.
	 */
	void showUser(String[] params) throws Exception {
		FMUser[] users = UserManager.getInstance().getUsers();
		for (int i = 0; i < users.length; i++) {
			_ps.println("\t" + users[i].toString());
		}
	}
	
	/**
	 * Prints the local address that NetUtil chooses for reaching the given destination.
	 */
	void source(String[] params) throws Exception {
		InetAddress src = NetUtil.detectSourceAddress(params[0]);
		_ps.println("source address: " + src.getHostAddress());
	}

	/**
	 * "-s" as the first word is passed to GenUtil.dumpAllThreads as true; anything else passes
	 * false.
	 */
	void threads(String[] params) throws Exception {
		_ps.println(GenUtil
				.dumpAllThreads(params != null && params.length > 0 && params[0].equals("-s")));
	}

	/**
	 * Turns tracing on for the SNMP session or the trap session, chosen by abbreviation; an
	 * unmatched word does nothing.
	 */
	void trace(String[] params) throws Exception {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| params[0].equals("help")) {
			_ps.println("\t[snmp|trap]");
			return;
		}

		if ("snmp".startsWith(params[0].toLowerCase())) {
			SnmpSession.getInstance();
			SnmpSession.setTrace(true);
		} else if ("trap".startsWith(params[0].toLowerCase())) {
			SnmpTrapSession.setTrace(true);
		}
	}

	/**
	 * Appends the word to the install location string, adding no separator. The result is
	 * canonicalised, which resolves ".." segments and symbolic links, and isInsideInstallLocation
	 * then rejects anything outside the install tree. Files over 200000 bytes are refused; smaller
	 * ones are copied raw to the session output. Any exception is printed as "loading file
	 * failed", and the finally block closes the stream.
	 */
	void view(String[] params) {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| params[0].equals("help")) {
			_ps.println("\t[filename]");
			return;
		}

		String filepath = ClientCache.getInstallLocation() + params[0];
		FileInputStream fis = null;
		
		try {
			File file = new File(filepath).getCanonicalFile();
			if (!isInsideInstallLocation(file)) {
				_ps.println("cannot read file: " + params[0]);
				return;
			}
			if (!file.exists()) {
				_ps.println("cannot find file: " + params[0]);
			} else if (!file.canRead()) {
				_ps.println("cannot read file: " + params[0]);
			}
			if (file.length() > 200000) {
				_ps.println("file is too large to be viewed: " + file.length());
			} else {
				fis = new FileInputStream(file);
				byte data[] = new byte[fis.available()];
				fis.read(data);
				_ps.write(data);
				_ps.flush();
			}
		} catch (Exception ioe) {
			_ps.println("loading file failed: " + ioe.getMessage());
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (Exception ex) {
				}
		}
	}

	/**
	 * Compares the canonical install path with the given path, which must already be canonical for
	 * the test to hold. The trailing separator in prefix stops sibling names from matching. With
	 * base /opt/dcnm, /opt/dcnm/logs/a.log is inside, but /opt/dcnm2/a.log is not, even though it
	 * starts with the base text.
	 */
	private static boolean isInsideInstallLocation(File file) throws IOException {
		String base = new File(ClientCache.getInstallLocation()).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		String path = file.getPath();
		return path.equals(base) || path.startsWith(prefix);
	}

	/**
	 * Looks up a SAN switch by address and sends it the simulated call-home traps from
	 * SimulateCallHomeTraps. An unresolvable name is reported as a missing switch, and failures
	 * while sending are swallowed.
	 */
	void ech(String[] params) {
		if (params == null || params.length == 0 || params[0].equals("?")
				|| params[0].equals("help")) {
			_ps.println("\t[switch ip]");
			return;
		}

		SwitchImpl sw = null;
		try {
			sw = SanManager.getInstance().findSwitch(InetAddress.getByName(params[0]), null);
		} catch (UnknownHostException uhex) {
		}

		if (sw == null) {
			_ps.println("\tswitch " + params[0] + " does not exist.");
			return;
		}

		try {
			SimulateCallHomeTraps.getInstance().sendAllEmcTraps(sw);
		} catch (Exception e) {
		}
	}

	/**
	 * find target fabric
	 * 
	 * @param id
	 * @throws Exception
	 */
	FabricImpl findFabric(String id) throws Exception {
		FabricImpl fabric = null;

		try {
			FabricPK pkey = new FabricPK(Integer.parseInt(id));
			fabric = SanManager.getInstance().findFabric(pkey);
		} catch (NumberFormatException nfex) {
			try {
				fabric = SanManager.getInstance().findFabric(InetAddress.getByName(id));
			} catch (UnknownHostException uhe) {
			}
		}
		if (fabric == null) {
			throw new Exception("Fabric \"" + id + "\" is an invalid ID or not opened");
		}
		return fabric;
	}

	FabricImpl acquireFabric(FabricImpl fabric) throws Exception {
		// Waits for a fabric or its inventory discovery to settle, with at most 10 sleeps of 500
		// ms (about 5 seconds), printing a dot each time. It then returns the fabric whether or
		// not discovery has finished. An interrupt during a sleep returns at once, and catching
		// InterruptedException leaves the thread's interrupt status cleared.
		if (fabric.isDiscovering() || isDiscoveringInventory(fabric)) {
			_ps.print("\nfabric is in discovery...");
			for (int count = 10; (fabric.isDiscovering() || isDiscoveringInventory(fabric)) && count > 0; count--) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					return fabric;
				}
				_ps.print(".");
			}
		}
		return fabric;
	}

	/**
	 * Returns true when some MDS switch in the fabric has no cards recorded yet while
	 * InventoryManager is still discovering it. Non-MDS switches are not considered, and a null
	 * fabric or one without switches gives false.
	 */
	boolean isDiscoveringInventory(FabricImpl fabric) {
		if (fabric == null)
			return false;
		
		SwitchImpl[] switches = fabric.getSwitches();
		if (switches == null || switches.length == 0)
			return false;
		
		for (int i = 0; i < switches.length; i++) {
			if (!switches[i].isMDS())
				continue;
			List cards = InventoryManager.getInstance().findCards(switches[i].getSwitchPK());
			if ((cards == null || cards.size() == 0) && InventoryManager.getInstance().isDiscovering(switches[i].getSwitchPK()))
				return true;
		}

		return false;
	}

	FabricImpl acquireFabric(String id) throws Exception {
		return acquireFabric(findFabric(id));
	}

	/**
	 * fabric level of actions
	 * 
	 * @param params
	 * @param act
	 * @throws Exception
	 */
	void fabricAction(String[] params, byte act) throws Exception {
		// Shared path for fabric commands: no words or a help word prints the usage. Otherwise
		// findFabric resolves the first word, throwing for an unknown fabric, and the action for
		// act runs.
		if (params == null || params.length == 0 || params[0].equals("?")
				|| "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t [fabric_id]");
			return;
		}

		FabricImpl f = findFabric(params[0]);

		switch (act) {
		case CLOSE_FABRIC:
			SanManager.getInstance().closeFabric(f);
			break;
		case PURGE_FABRIC:
			SanManager.getInstance().purgeFabric(f);
			break;
		case PURGE_SWITCH:
			InetAddress ipAddr = InetAddress.getByName(params[0]);
			SwitchImpl sw = SanManager.getInstance().findSwitch(ipAddr, f.getPK());
			SanManager.getInstance().purgeSwitch(sw);
			break;
        case PERSIST_FABRIC:
            InventoryPersistentManager.getInstance().persistFabric(f);
            break;
		case POLL_FABRIC:
			DiscoveryManager.getInstance().discoverFabric(f, DiscoveryType.FABRIC_POLL);
			break;
		// Two words or fewer start an on-demand rediscovery of the whole fabric. With four or more
		// words, where the third starts with v, the fourth is a VSAN id: every VsanImpl with that
		// id is flagged and rediscovered, and a null result prints "not found". Exactly three
		// words do nothing.
		case REDISC_FABRIC:
			if (params.length <= 2)
				DiscoveryManager.getInstance().discoverFabric(f, DiscoveryType.FABRIC_ONDEMAND);
			else if (params.length > 3 && params[2].startsWith("v")) {
				int vid = Integer.parseInt(params[3]);
				VsanImpl[] vs = f.findVsan(vid);
				if (vs == null) {
					_ps.println("VSAN " + params[3] + " not found");
					break;
				}
				for (int i = 0; i < vs.length; i++) {
					// discover everything in the VSAN
					vs[i].setDiscFlag(65535);
					DiscoveryManager.getInstance().discoverVsan(vs[i]);
				}
			}
			break;
		case PURGE_DOWN:
			acquireFabric(f).purgeAll();
			break;
            case MANAGE_FABRIC:
                SanManager.getInstance().manageFabric(f.getPK());
            break;
            case UNMANAGE_FABRIC:
                SanManager.getInstance().unmanageFabric(f.getPK());
            break;
		}
	}

	/**
	 * Only numeric ids are accepted. A non-number skips the lookup and, like an unknown id,
	 * throws, so findLan never returns null.
	 */
	LanImpl findLan(String id) throws Exception {
		LanImpl lan = null;

		try {
			LanPK pkey = new LanPK(Integer.parseInt(id));
			lan = DCManager.getInstance().findLan(pkey);
		} catch (NumberFormatException nfex) {
		}
		if (lan == null) {
			throw new Exception("LAN \"" + id + "\" is an invalid ID or not opened");
		}
		return lan;
	}

	/**
	 * The same bounded wait as acquireFabric, about 5 seconds, for a LAN or its switches'
	 * inventory discovery.
	 */
	LanImpl acquireLan(LanImpl lan) throws Exception {
		if (lan.isDiscovering() || isDiscoveringInventory(lan)) {
			_ps.print("\nLAN is in discovery...");
			for (int count = 10; (lan.isDiscovering() || isDiscoveringInventory(lan)) && count > 0; count--) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					return lan;
				}
				_ps.print(".");
			}
		}
		return lan;
	}

	/**
	 * Checks every Ethernet switch of the LAN, with no MDS filter, and returns true when one has
	 * no cards yet while InventoryManager is still discovering it.
	 */
	boolean isDiscoveringInventory(LanImpl lan) {
		if (lan == null)
			return false;
		
		List<EthSwitchImpl> switches = lan.getEthSwitches();
		if (switches == null || switches.size() == 0)
			return false;
		
		for(EthSwitchImpl sw:switches) {
			List cards = InventoryManager.getInstance().findCards(sw.getSwitchPK());
			if ((cards != null && cards.size() != 0) || !InventoryManager.getInstance().isDiscovering(sw.getSwitchPK()))
				continue;
			return true;
		}

		return false;
	}

	LanImpl acquireLan(String id) throws Exception {
		return acquireLan(findLan(id));
	}

	/**
	 * LAN level actions
	 * 
	 * @param params
	 * @param act
	 * @throws Exception
	 */
	void lanAction(String[] params, byte act) throws Exception {
		// Shared path for LAN commands: no words or a help word prints the usage. Otherwise
		// findLan resolves the first word, throwing for an unknown id, and the action for act
		// runs. Seed task actions read the numeric task id from the second word, look up the
		// CdpSeedImpl by TaskKey, and act on the key it reports.
		if (params == null || params.length == 0 || params[0].equals("?")
				|| "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t [lan_id]");
			return;
		}

		LanImpl lan = findLan(params[0]);
		if (lan == null) {
			_ps.println("Cannot find LAN instance for " + params[0]);
			return;
		}
		
		switch (act) {
		case CLOSE_LAN:
			// CLOSE_LAN and PURGE_LAN both call removeLan and differ only in its two flags.
			DCManager.getInstance().removeLan(lan.getPK(), false, false);
			break;
		case PURGE_LAN:
			DCManager.getInstance().removeLan(lan.getPK(), true, true);
			break;
		case PURGE_ETHSWITCH:
			// The second word is the switch IP, which is looked up within this LAN.
			InetAddress swIp = InetAddress.getByName(params[1]);
			EthSwitchImpl sw = lan.findEthSwitchByIp(swIp);
			DCManager.getInstance().removeEthSwitch(sw.getSwitchPK(), true);
			break;
        case PURGE_CDPSEED:
            Long taskId = Long.parseLong(params[1]);
            TaskKey taskKey = new TaskKey(taskId);
            CdpSeedImpl seed = DCManager.getInstance().findTaskByTaskKey(taskKey);      
            DCManager.getInstance().removeTask(seed.getTaskKey(), true);
            break;
		case PERSIST_LAN:
			LanPersistentManager.getInstance().persistLan(lan);
			break;
		case POLL_LAN:
			DiscoveryManager.getInstance().discoverLan(lan, DiscoveryType.LAN_POLL);
			break;
		case REDISC_LAN:
		    DiscoveryManager.getInstance().discoverLan(lan, DiscoveryType.LAN_ONDEMAND);
			break;
		case PURGE_LANDOWNS:
		    acquireLan(lan).purgeAllDowns();
		    break;
		case MANAGE_CDPSEED:
            taskId = Long.parseLong(params[1]);
            taskKey = new TaskKey(taskId);
            seed = DCManager.getInstance().findTaskByTaskKey(taskKey);
		    DCManager.getInstance().manageTask(seed.getTaskKey());
		    break;
		case UNMANAGE_CDPSEED:
            taskId = Long.parseLong(params[1]);
            taskKey = new TaskKey(taskId);
            seed = DCManager.getInstance().findTaskByTaskKey(taskKey);
            DCManager.getInstance().unmanageTask(seed.getTaskKey());
            break;
		case MANAGE_LAN:
		    DCManager.getInstance().manageLan();
		    break;
		case UNMANAGE_LAN:
		    DCManager.getInstance().unmanageLan();
		    break;
		case DISC_CDPSEED:
		    // IpUtil splits the second word at commas into seed addresses. When there are exactly
		    // three words, a third word equal to fwsm sets the FWSM flag on the SNMP user. The
		    // discovery is recorded under the current identity's user name.
		    SnmpUserOpt snmpUser = new SnmpUserOpt("admin", "<snmp-auth-password>", null, 0, true);
		    boolean is_fwsm = params.length == 3
                    && (params[2].equals("fwsm"));
		    snmpUser.setFwsm(is_fwsm);
            List<InetAddress> ipList = IpUtil.getIPListFromString(params[1], ",");
            String dcnmUser = IdentityManager.getInstance().getCurrentUsername();
		    DCManager.getInstance().discoverLan(ipList, snmpUser, "<password>", -1L, dcnmUser, false);
		    break;
		case UNHOST_CDPSEED:
            taskId = Long.parseLong(params[1]);
            taskKey = new TaskKey(taskId);
            seed = DCManager.getInstance().findTaskByTaskKey(taskKey);
            DCManager.getInstance().unhostTask(seed.getTaskKey());
            break;
		// Marks the LAN as not manageable, hosts each of its CDP seed tasks under the same LAN key
		// through DCManager, starts the rediscovery used for task moves, and then unhosts the LAN.
		// Any failure is printed to the server's standard output, not to the session, and is not
		// rethrown.
		case FAILOVER_LAN:
		    try {
                LanPK lanpk = new LanPK(Integer.parseInt(params[0]));
                
                GlobalDCManager.getInstance().updateLanManageableByLanPK(false, lanpk);
                
                List<CdpSeedBase> cdpSeeds = GlobalDCManager.getInstance().getCdpSeedsByLanPK(lanpk);
                if (cdpSeeds != null) {
                    for (CdpSeedBase cdpSeed : cdpSeeds) {
                        DCManager.getInstance().hostTask(lanpk, cdpSeed.getTaskKey());
                    }

                    //do re-discovery
                    DCManager.getInstance().rediscoverLanforTaskMove();
                    DCManager.getInstance().unhostLan(lanpk); 
                } else {
                    return;
                }
            } catch (Exception e) {
                System.out.println("Can not move lan: " + e.getMessage());
            }
		}
	}

	/**
	 * With no words, it shows DCManager's LAN, if there is one, with its managed state. Otherwise
	 * it follows the same pattern as showFabric with the LAN keywords from _Mos: hash 7, isl 10,
	 * poll 14, seed 17, status 19, switch 21 and vlan 24. Status codes 1 to 6 map to the same
	 * states as for fabrics.
	 */
	void showLan(String[] params) throws Exception {
		if (params == null || params.length == 0) {
			LanImpl lan = DCManager.getInstance().getLan();
			if ( lan == null ) {
			    _ps.println("There is no lan opened");
			} else {
                boolean isOpend = DCManager.getInstance().isLanOpened(lan.getPK());
                String statString = isOpend ? "managed" : "unmanaged";
                _ps.println("\t" + lan.getPK().getId() + ": " + lan.getPK().toString() + " : " + statString);
			}
			return;
		}
		if (params[0].equals("?") || "help".startsWith(params[0].toLowerCase())) {
			_ps.println("\t<lan_id> [options] [-d]");
			return;
		}

		LanImpl lan = findLan(params[0]);
		if (lan == null) {
			_ps.println("There is no LAN found for " + params[0]);
			return;
		}
		
		boolean detail = params[params.length - 1].equals("-d");

		if (params.length == 1 || (params.length == 2 && detail)) {
			_ps.println(lan.dump(detail));
			return;
		}

		int index = GenUtil.searchUniqueMatch(_Mos, params[1]);
		if (index >= 0) {
			switch (index) {
			case 0:
			case 8:
				_ps.println("\t hash isl poll seed status switch vlan");
				break;
			case 7:
				_ps.println(lan.dumpHashes());
				break;
			case 10:
				_ps.println(lan.dumpEthIsls());
				break;
			case 14:
				_ps.println("poll interval: " + lan.getPollInterval());
				break;
			case 17:
				_ps.println("cdp seed: " + lan.dumpCdpSeeds());
				break;
			case 19:
				if (lan.isDiscovering() || isDiscoveringInventory(lan)) {
					_ps.println("fabric " + params[0] + " is in discovery");
					_ps.println(lan.getWorker().getStatusDescr());
				} else {
					int status = lan.getLanStatus();
					switch (status) {
					case 1:
						_ps.println("LAN " + params[0] + " is in discovery");
						break;
					case 2:
					case 4:
					    if(lan.getWorker().isTimedOut())
					        _ps.println("LAN " + params[0] + " is timeout");
					    else
					        _ps.println("LAN " + params[0] + " is opened");
						break;
					case 3:
						_ps.println("LAN " + params[0] + " is loading");
						break;
					case 5:
					case 6:
						_ps.println("LAN " + params[0] + " is closing");
						break;
					}
				}
				break;
			case 21:
				_ps.println(lan.dumpEthSwitches());
				break;
			case 24:
				_ps.println(lan.dumpVlans());
				break;
			default:
				index = -1;
				break;
			}
		}
		if (index < 0) {
			_ps.println("invalid keyword \"" + params[1] + "\"");
		}
	}

	/**
	 * Runs one console command without the read loop. It loads the server properties, points
	 * log.dir at the logs folder under the install location, and configures log4j from the
	 * org.apache.log4j.file property or from log4j_fms.xml in the conf directory. The first
	 * argument picks the command by substring, plmapping or ipconfig, and the rest become its
	 * parameters, so "plmapping -show" lists the mapping table. Exceptions are printed to standard
	 * error.
	 */
	public static void main(String[] strArgs) {
		String fileName = ClientCache.getConfDir() + "server.properties";
		Properties properties = new Properties();
		CliSession cli = null;

		
		try {
			GenUtil.loadServerProperties(null);
			System.out.println("Server configuration file loaded: " + fileName);
			System.getProperties().putAll(properties);

			// rc file loaded from log4j_fms.xml
			System.setProperty("log.dir", ClientCache.getInstallLocation() + File.separator + "logs");
			fileName = System.getProperty("org.apache.log4j.file");
			if(fileName == null || fileName.length() == 0)
				fileName = ClientCache.getConfDir()	+ "log4j_fms.xml";
			DOMConfigurator.configure(fileName);
			System.out.println("Log4j loaded: " + fileName);

			cli = CliSession.createLocal();
			if (strArgs == null || strArgs.length == 0 || strArgs[0].equals("?")
					|| strArgs[0].equals("help")) {
				System.out.println("\t ipconfig\t\n\t plmapping\t\n");
				return;
			}

			// With only a command name, params is an empty array rather than null, which plmapping
			// treats as a help request.
			String[] params = new String[strArgs.length - 1];
			System.arraycopy(strArgs, 1, params, 0, strArgs.length - 1);
			if (strArgs[0].indexOf("plmapping") != -1) {
				cli.plmapping(params);
			} else if (strArgs[0].indexOf("ipconfig") != -1) {
				cli.ipconfig();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Processing commands that has sub-commands.
	 */
	class NodeCmdHandler implements CmdHandlerIf {
		/**
		 * Child commands for this level: one of the session's own arrays, held by reference.
		 */
		private CmdTreeNode[] _childNodes;

		/**
		 * Construct with children nodes.
		 * 
		 * @param childnodes
		 */
		NodeCmdHandler(CmdTreeNode[] childnodes) {
			_childNodes = childnodes;
		}

		/**
		 * Process command from its children nodes, or display known sub-commands for a given parent
		 * node.
		 */
		public void doCmd(String[] args) throws Exception {
			// Null, empty or a help abbreviation lists the children by name in array order.
			// Otherwise CmdTreeNode.findCmdNode picks the child for the first word, and that child
			// gets the remaining words, or null when there are none; "show fabric 3" thus reaches
			// showFabric with [3]. An unknown word prints an error, and nothing runs.
			if (args == null || args.length == 0 || args[0].equals("?")
					|| "help".startsWith(args[0].toLowerCase())) {
				for (int i = 0; i < _childNodes.length; i++) {
					_ps.println('\t' + _childNodes[i]._name);
				}
				_ps.println("all commands are case insensitive, use \"?\" for arguments");
			} else {
				if (args.length > 0) {
					CmdTreeNode node = CmdTreeNode.findCmdNode(_childNodes, args[0]);
					if (node != null) {
						String[] params = null;
						if (args.length > 1) {
							params = new String[args.length - 1];
							System.arraycopy(args, 1, params, 0, params.length);
						}
						node._func.doCmd(params);
					} else {
						_ps.println("ERROR: invalid keyword \"" + args[0] + "\"");
					}
				} else {
					_ps.println("ERROR: invalid command \"" + args[0] + "\"");
				}
			}
		}
	}
}
