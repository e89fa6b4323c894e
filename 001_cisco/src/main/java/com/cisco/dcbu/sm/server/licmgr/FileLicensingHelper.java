package com.cisco.dcbu.sm.server.licmgr;

import com.cisco.dcbu.lan.webservice.client.LanWSDelegator;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.dto.LicenseFileUsage;
import com.cisco.dcbu.sm.common.dto.LicenseInfoFlex;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.event.EventLoggerService;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FileLicensingHelper
{
	/**
	 * SIGN is the column that switch rows point at through their own sign column. DETAILS holds
	 * whatever LicenseInfoFlex.getBlobForDB produced, and new LicenseInfoFlex(sign, details)
	 * parses it back.
	 */
	static final String GETALL_STMT = "SELECT l.SIGN, l.DETAILS from file_lic l";
	static final String GET_FILE_STMT = "SELECT l.SIGN, l.DETAILS from file_lic l where l.SIGN=?";
	/**
	 * When this insert throws an SQLException, synchDBwithLicenseFiles deletes any row with the
	 * same SIGN and inserts again. It relies on the database rejecting the first insert.
	 */
	static final String INSERT_STMT = "INSERT INTO file_lic( SIGN, DETAILS) VALUES(?, ?)";
	static final String UPDATE_STMT = "UPDATE file_lic set DETAILS=? where SIGN=?";
	static final String DELETE_STMT = "DELETE FROM file_lic WHERE SIGN = ?";
	/**
	 * The SAN usage is the number of switch rows carrying the signature. The LAN usage counts
	 * distinct serial numbers, so several ethSwitch rows that share one chassis serial use up only
	 * one count of a license.
	 */
	static final String GET_SAN_LIC_USAGE_COUNT_STMT = "Select count (*) from switch where sign = ?";
	static final String GET_LAN_LIC_USAGE_COUNT_STMT = "Select count (Distinct serial_number) from ethswitch where sign = ?";
	/**
	 * These whole-table counts are added together by getSwitchCount. They take no parameters,
	 * unlike the two usage queries above.
	 */
	static final String COUNT_SAN_SWITCHES_STMT = "Select count (*) from switch";
	static final String COUNT_LAN_SWITCHES_STMT = "Select count (*) from ethswitch";
	/**
	 * The readers fetch columns by position: 1 id, 2 sys_name, 3 WWN bytes, 4 fabric row id, 5 IP
	 * address bytes, 6 type, 7 model, 8 sign, 9 lic_details, 10 fabric is_manageable, 11 fabric
	 * name, 12 fid, 13 is_vdc. Reordering the select list breaks every reader of this query.
	 */
	static final String GETALL_SAN_SWITCHES_LIC_STMT = "Select s.id, s.sys_name, s.wwn, s.fabric_id, s.ip_address, s.type, s.non_mds_model, s.sign, s.lic_details, f.is_manageable, f.name, f.fid, s.is_vdc from switch s, Fabric f where s.fabric_id = f.id";
	static final String GET_SAN_SWITCH_LIC_STMT = "Select s.id, s.sys_name, s.wwn, s.fabric_id, s.ip_address, s.type, s.non_mds_model, s.sign, s.lic_details, f.is_manageable, f.name, f.fid, s.is_vdc from switch s, Fabric f where s.id=? AND s.fabric_id = f.id";
	/**
	 * Parameter order is sign, lic_details, l_report, id. It matches the setters in the static
	 * updateSwitchLicDBFields. The LAN statement below uses the same order.
	 */
	static final String ASSIGN_SAN_SWITCH_LIC_STMT = "UPDATE Switch set sign=?, lic_details=?, l_report=? where id=?";

	/**
	 * The LAN list query has 14 columns. Column 3 is the serial number used as the license key,
	 * column 4 is the lan row id, column 10 is the switch's own is_manageable and column 12 is
	 * lan_id. FEX rows are excluded. Because of the inner joins, a switch without a nav group
	 * membership row does not appear.
	 */
	static final String GETALL_LAN_SWITCHES_LIC_STMT = "Select s.id, s.sys_name, s.serial_number, l.id, s.ip_address, s.type, s.model_name, s.sign, s.lic_details, s.is_manageable, navg.name, l.lan_id, s.is_vdc, s.is_fex from "
			+ "ethSwitch s, "
			+ "lan l, "
			+ "lanswitch_map lsm, "
			+ "nav_group_member navm, "
			+ "nav_groups navg "
			+ "where "
			+ "s.id = lsm.id AND "
			+ "s.is_fex = FALSE AND "
			+ "l.id = lsm.lan_id AND (s.id = navm.mem_dbid) AND (navm.group_id=navg.id)";
	/**
	 * Appended to the LAN list query by getAllLanSwitchesWithSameChassis. It adds one parameter,
	 * the chassis serial number.
	 */
	static final String ADDITION_WHERE_FOR_VDC_CHASSIS = " AND s.serial_number = ?";
	/**
	 * Single-switch form of the LAN query, selected by switch id. It has no is_fex filter, so FEX
	 * switches can still be looked up and are reported with their isFex flag.
	 */
	static final String GET_LAN_SWITCH_LIC_STMT = "Select s.id, s.sys_name, s.serial_number, l.id, s.ip_address, s.type, s.model_name, s.sign, s.lic_details, s.is_manageable, navg.name, l.lan_id, s.is_vdc, s.is_fex from "
			+ "ethSwitch s, "
			+ "lan l, "
			+ "lanswitch_map lsm, "
			+ "nav_group_member navm, "
			+ "nav_groups navg "
			+ "where "
			+ "s.id = lsm.id AND "
			+ "l.id = lsm.lan_id AND s.id=? AND (s.id = navm.mem_dbid) AND (navm.group_id=navg.id)";
	static final String ASSIGN_LAN_SWITCH_LIC_STMT = "UPDATE ethSwitch set sign=?, lic_details=?, l_report=? where id=?";

	/**
	 * Thrown by the managed-status checks while the parent fabric or LAN is mid-transition. The
	 * DB-only assignment path also throws the first one when the row's manageable flag is set.
	 */
	String beingManagedStr = "The fabric or LAN this switch belongs to is in the process of being managed.\n"
			+ "Until this process is complete license state can not be modified";
	String beingUnManagedStr = "Your fabric or LAN this switch belongs to is in the process of being unmanaged.\n"
			+ "Until this process is complete license state can not be modified";
	/**
	 * Created lazily by getInstance. Creating it runs the constructor's DB sync and schedules the
	 * worker, so the first call can be slow.
	 */
	private static FileLicensingHelper _Instance = null;
	/**
	 * Set in the constructor and recomputed on every sync from ClientCache.getDcmDir(). A change
	 * of that directory is picked up on the next reload.
	 */
	private String _LicenseDir = null;
	static Logger _Logger = LogManager.getLogger("fms.license");
	/**
	 * Static, but assigned in the constructor. Because the constructor runs once through
	 * getInstance, one worker is scheduled.
	 */
	private static LicenseEventWorker eventWorker;

	/**
	 * Holds the array from the last directory read, or an empty array if that read failed. Only
	 * test() reads it.
	 */
	private static LicenseInfoFlex[] _LastLoadeddetailedLicense = null;
	/**
	 * 30 * 24 * 60 * 60 = 2,592,000. It is compared with timeLeft(), which this class treats as
	 * seconds: elsewhere the code multiplies timeLeft() by 1000 to get milliseconds.
	 */
	private static final int _30DaysInSec = (30 * 24 * 60 * 60);

	public static List<Integer> getProductTypes(String featureNameStr) {
		return LicenseValidatorFlexnet.getProductTypes(featureNameStr);
	}

	/**
	 * The unlocked check returns an instance that already exists. The second check inside the
	 * class lock makes sure that two first callers build only one instance.
	 */
	public static FileLicensingHelper getInstance()
	{
		if (_Instance != null)
		{
			return _Instance;
		}
		synchronized (FileLicensingHelper.class)
		{
			if (_Instance == null)
			{
				_Instance = new FileLicensingHelper();
			}
			return _Instance;
		}
	}

	public String getLicenseDir()
	{
		return _LicenseDir;
	}

	private FileLicensingHelper()
	{
		// The directory is the client cache directory with "licenses" appended directly. It needs
		// a trailing separator from getDcmDir to form a proper subdirectory.
		_LicenseDir = ClientCache.getDcmDir() + "licenses";
		int currentServerId = -1;

		try {
			// Only the server with id 0 copies license files into the shared table. Other servers
			// read the rows it wrote. A failure here is logged and not thrown, so the instance is
			// still created and the worker is still scheduled.
			currentServerId = Sequence.getSequence().getServerId();
			if (currentServerId == 0) {
				synchDBwithLicenseFiles();
			} else {
				_Logger.info("This Server is not the first server in the Federation, so skipping call to load license files for this server.");
			}
		} catch (Exception e) {
			_Logger.error(e);
		}

		// Schedule a task that checks for in-use eval licenses that are close to expiring and generates a
		// LogEvent if the license is less than 30 days from expiring.
		eventWorker = new LicenseEventWorker(this);
		// The worker is added after the sync so that its first run, 10 seconds later, sees the
		// synced table.
		SchedulerSingleton.getInstance().addTask(eventWorker);
	}

	/**
	 * The MAC retry comes before the sync, presumably so that host-id checks during validation can
	 * see the addresses. The list returned names the files that failed validation. Errors from
	 * reading the directory are thrown only after the DB has been brought in line.
	 */
	public synchronized List<String> reloadLicenseFiles() throws Exception
	{
		List<String> macs = HostIdGenerator.getInstance().getHostMacs();
		// If we have no MAC addresses, retry
		if (macs == null || macs.size() == 0)
		{
			HostIdGenerator.getInstance().retryMacQuery();
		}
		List<String> errFileNames = synchDBwithLicenseFiles();
		return errFileNames;
	}

	/**
	 * Only writes the file. The file_lic table picks it up on the next synchDBwithLicenseFiles,
	 * for example through reloadLicenseFiles. The name must resolve inside the license directory
	 * and must not already exist there.
	 */
	public void saveLicenseFileToServer(String fileContent, String fileName) throws Exception
	{
		if (fileName == null) {
			throw new Exception("Filename should not be null.");
		}

		File licDirFile = new File(_LicenseDir);
		if (!licDirFile.exists()) {
			// mkdir creates only the last level, so the parent cache directory must already exist.
			if (!licDirFile.mkdir()) {
				throw new Exception("License directory '" + _LicenseDir
					+ "' doesn't exist. Unable to create directory.");
			}
		}

		File licFile = new File(_LicenseDir + File.separator + fileName);
		// The separator is added so that the prefix test compares whole directory names. For
		// example, "../licenses2/a.lic" resolves to ".../licenses2/a.lic", which does not start
		// with ".../licenses/" and is rejected.
		String licDirPath = licDirFile.getCanonicalPath();
		if (!licDirPath.endsWith(File.separator)) {
			licDirPath = licDirPath + File.separator;
		}
		if (!licFile.getCanonicalPath().startsWith(licDirPath)) {
			throw new Exception("Invalid license file name: " + fileName);
		}
		if (licFile.exists()) {
			throw new Exception("A file with name " + fileName
				+ " already exists in the license directory on the Server.");
		}

		// createNewFile returns false rather than throwing when the file exists, so the following
		// exists and canWrite checks decide whether writing goes ahead.
		licFile.createNewFile();
		if (!licFile.exists()) {
			throw new Exception("Unable to create file on server: " + licFile);
		}
		if (!licFile.canWrite()) {
			throw new Exception("File cannot be written to server: " + licFile);
		}

		_Logger.info("Writing to file named " + fileName);
		// OutputStreamWriter without a charset uses the platform default encoding. The finally
		// block closes the stream even if write throws.
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(licFile));
		try {
			out.write(fileContent);
		} finally {
			out.close();
		}
	}

	/**
	 * Three passes run in order. Read and validate the files; insert or update each valid license
	 * in file_lic; delete DB rows whose license no longer appears among the files. Membership on
	 * both sides uses LicenseInfoFlex.equals, so a record whose signature stays the same but whose
	 * content changed is not "contained" and goes down the insert path.
	 */
	private synchronized List<String> synchDBwithLicenseFiles() throws Exception
	{
		List<String> errFileNames = new ArrayList<String>();

		_LicenseDir = ClientCache.getDcmDir() + "licenses";
		_Logger.info("Checking for Licenses under Folder " + _LicenseDir);

		LicenseInfoFlex[] detailedLicense = null;

		Exception licenseDirException = null;
		try
		{
			// Invalid files are not thrown. Their names are added to errFileNames, which is
			// returned to reloadLicenseFiles callers.
			File[] contents = LicenseValidatorFlexnet.validateAndRetrieveFileFromLicDir(_LicenseDir);
			detailedLicense = LicenseValidatorFlexnet.getDetailedLicenseInfo(contents, errFileNames);
		}
		catch (Exception e) // catch exception, so that we still process any
							// licenses in the DB (so we keep assigned license to
							// switch)
		{
			_Logger.error(e);
			detailedLicense = new LicenseInfoFlex[0]; // cause all licenses in DB
													// to be deleted.
			licenseDirException = e;
		}

		// getLicDataFromDB skips rows that fail to parse. Such rows never enter dbLicData, so the
		// delete pass below never removes them.
		List<LicenseInfoFlex> dbLicData = getLicDataFromDB();
		if (_Logger.isDebugEnabled())
		{
			StringBuilder strBulder = new StringBuilder("LicenseDataInDB - ");
			for (LicenseInfoFlex nextLic : dbLicData)
			{
				strBulder.append(" Licnense entry - ").append(nextLic);
			}
			_Logger.debug(strBulder.toString());
		}
		List<LicenseInfoFlex> detailedLicenseList = new ArrayList<LicenseInfoFlex>();
		for (LicenseInfoFlex nextLic : detailedLicense)
		{
			if (_Logger.isDebugEnabled())
			{
				_Logger.debug("License - " + nextLic);
			}
			detailedLicenseList.add(nextLic);
			// Equality here decides between update and insert. The update is keyed by SIGN, so it
			// rewrites DETAILS for a row that already exists.
			if (dbLicData.contains(nextLic))
			{
				if (_Logger.isDebugEnabled())
				{
					_Logger.debug("License already found in DB, so updating db entry to - " + nextLic);
				}
				updateLicDataInDB(nextLic);
			}
			else // New Licnese file data
			{
				try
				{
					if (_Logger.isDebugEnabled())
					{
						_Logger.debug("Valid License not found in DB, so inserting license - " + nextLic);
					}
					insertLicDataToDB(nextLic);
				}
				catch (SQLException e)
				{
					if (_Logger.isDebugEnabled())
					{
						_Logger.debug("Insert license failed so will delete any license from db with same signature incase there is an invalid license - "
								+ nextLic);
					}
					// License already exists for this signature but it doesn't
					// match so we need to delete it before inserting it.
					deleteLicDataFromDB(nextLic.getSignature());
					// If this second insert also fails, the exception leaves the method. The
					// remaining files, the delete pass and the cache update are then all skipped.
					insertLicDataToDB(nextLic);
				}
			}
		}

		// Any row left over from the DB read that the file read did not produce is removed. When
		// the directory read failed, detailedLicenseList is empty, so every parsable row is
		// deleted.
		for (LicenseInfoFlex nextLic : dbLicData)
		{
			if (detailedLicenseList.contains(nextLic) == false)
			{
				deleteLicDataFromDB(nextLic.getSignature());
			}
		}
		// set cache
		_LastLoadeddetailedLicense = detailedLicense;

		// The directory error is rethrown only after the DB has been brought in line with the
		// empty result. Callers therefore see the failure even though the table changed.
		if (licenseDirException != null)
		{
			throw licenseDirException;
		}
		else
		{
			return errFileNames;
		}
	}

	/*
	 * Used to check whether there are any file based in use licenses close to expiring and send log event if they are.
	 */
	public void checkAndSendFileLicneseExpireEvent()
	{
		// Each switch holding a matching license gets its own event. A license shared by N
		// switches therefore produces N warnings per daily run. An error on one switch is logged
		// and the loop moves on.
		try
		{
			// The service is looked up by its registered name. A failure here lands in the outer
			// catch and skips both loops.
			EventLoggerService evtLogSrv = (EventLoggerService) ServiceConfig.findService("Event Logger Service");
			List<SwitchAssignedLicenseInfo> switchSanAssignLicInfo = getSanLicenseInfoSwitchAssignment();
			for (SwitchAssignedLicenseInfo nextLic : switchSanAssignLicInfo)
			{
				try
				{
					// A file-type eval license with fewer than 2,592,000 seconds left qualifies.
					// An already expired one, with timeLeft zero or negative, also passes this
					// test.
					if (nextLic.isLicenseFileType() && nextLic.isEval() && nextLic.timeLeft() < _30DaysInSec)
					{
						// only do this if switch known
						FabricPK fabPk = FabricImpl.findFPKByDbId(nextLic.getFabOrLanDbId());
						// The SAN switch key is the hex WWN string built by the list reader. It is
						// turned back into a Wwn so the in-memory switch can be found. Switches
						// not loaded in SanManager get no event.
						SwitchImpl sw = SanManager.getInstance().findSwitch(new Wwn(nextLic.getSwitchKey()), fabPk);
						if (sw != null)
						{
							evtLogSrv.logEvent(new LogEvent(fabPk, LogEventType.LICENSE, Severity.WARNING,
									"License Manager", "DCNM-SAN file license expires in less than 30 days.",
									nextLic.getFabOrLanDbId(), nextLic.getDbID(), sw.getSwitchPK()));
						}
					}
				}
				catch (Exception ex)
				{
					_Logger.error("Exception", ex);
				}
			}
			List<SwitchAssignedLicenseInfo> switchLanAssignLicInfo = getLanLicenseInfoSwitchAssignment();
			for (SwitchAssignedLicenseInfo nextLic : switchLanAssignLicInfo)
			{
				try
				{
					if (nextLic.isLicenseFileType() && nextLic.isEval() && nextLic.timeLeft() < _30DaysInSec)
					{
						InetAddress addr = null;
						// The LAN event is addressed by IP address. A string that cannot be
						// resolved throws UnknownHostException, and the inner catch logs it.
						addr = InetAddress.getByName(nextLic.getIpAddress());
						if (addr != null)
						{
							evtLogSrv.logEvent(new LogEvent(LogEventType.LICENSE, Severity.WARNING, "License Manager",
									"DCNM-LAN file license expires in less than 30 days.",
									System.currentTimeMillis(), addr, 1));
						}
					}
				}
				catch (Exception ex)
				{
					_Logger.error("Exception", ex);
				}
			}

		}
		catch (Exception ex)
		{
			_Logger.error("Exception", ex);
		}
	}

	/**
	 * Rewrites DETAILS for an existing SIGN. If no row matches, the update changes nothing and no
	 * error is raised.
	 */
	private synchronized void updateLicDataInDB(LicenseInfoFlex licFlex) throws Exception
	{
		Connection con = null;

		PreparedStatement stat = null;
		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(UPDATE_STMT);
			stat.setString(1, licFlex.getBlobForDB());
			stat.setString(2, licFlex.getSignature());

			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch (Exception e1)
		{
			_Logger.warn(e1.getMessage());
			throw e1;
		}
		finally
		{
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Fails with an SQLException when the database rejects the row, which the sync loop handles
	 * with delete-then-insert. Other exceptions are logged and rethrown as they are.
	 */
	private synchronized void insertLicDataToDB(LicenseInfoFlex licFlex) throws Exception
	{
		Connection con = null;

		PreparedStatement stat = null;
		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(INSERT_STMT);
			stat.setString(1, licFlex.getSignature());
			stat.setString(2, licFlex.getBlobForDB());

			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch (Exception e1)
		{
			_Logger.warn(e1.getMessage());
			throw e1;
		}
		finally
		{
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Removes the license record only. Switch rows that still carry this sign are left untouched.
	 */
	private synchronized void deleteLicDataFromDB(String signature) throws SQLException
	{
		Connection con = null;

		PreparedStatement stat = null;
		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(DELETE_STMT);
			stat.setString(1, signature);

			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch (SQLException e1)
		{
			_Logger.warn(e1.getMessage());
			throw e1;
		}
		finally
		{
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/*
	 * This method calls into each fabric to see if there is a valid license assigned to each persisted fabric
	 */
	public boolean areAllFabricsLicensed()
	{
		// An empty fabric array gives true. Unlicensed fabrics that are not persisted do not count
		// against the result.
		FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
		FabricImpl next;

		for (int ii = 0; ii < fabrics.length; ii++)
		{
			next = fabrics[ii];
			boolean licensed = next.isLicensed();
			if (licensed == false && next.isPersisted())
			{
				return false;
			}
		}
		return true;
	} // areAllFabricsLicensed()

	/**
	 * Only parsable rows whose isValid() is true count. Any Throwable, including a DB failure
	 * surfacing from the reader, is logged and reported as false.
	 */
	public boolean hasAtLeastOneLicenseFileInstalled()
	{
		try
		{
			List<LicenseInfoFlex> licenseFiles = getLicDataFromDB();
			LicenseInfoFlex nextLic;

			for (Iterator<LicenseInfoFlex> iter = licenseFiles.iterator(); iter.hasNext();)
			{
				nextLic = iter.next();
				if (nextLic.isValid())
				{
					return true;
				}
			}
		}
		catch (Throwable e)
		{
			_Logger.warn("FileLicenseHelper caught exception in hasAtLeastOneLicenseFileInstalled():", e);
		}
		return false;
	}

	public boolean isSwitchTypeLicenseable(int switchType, int licenseType)
	{
		return LicenseValidatorFlexnet.isSwitchTypeLicenseable(switchType, licenseType);
	}

	/**
	 * SAN rows come first, then LAN rows. Each half returns whatever it read before a DB error, so
	 * the combined list can be partial without an exception.
	 */
	public synchronized List<SwitchAssignedLicenseInfo> getLicenseInfoSwitchAssignment()
	{

		List<SwitchAssignedLicenseInfo> sanAndLanSwitches = new ArrayList<SwitchAssignedLicenseInfo>();

		// Add San Licensed Switches
		sanAndLanSwitches.addAll(getSanLicenseInfoSwitchAssignment());
		// Add LAN Licensed Switches
		sanAndLanSwitches.addAll(getLanLicenseInfoSwitchAssignment());

		return sanAndLanSwitches;
	}

	// product type 1 = SAN, 2 = LAN
	public synchronized int getUnlicensedSwitchCount(int productType)
	{
		// Any product type other than 1 or 2 returns -1.
		if (productType == 1)
		{
			return getUnlicensedSanSwitchCount();
		}
		else if (productType == 2)
		{
			return getUnlicensedLanSwitchCount();
		}

		return -1; // This should not happen!
	}

	/**
	 * A row counts as unlicensed when its decoded details do not make
	 * SwitchLicenseDetails.isLicensed() true. Undecodable details, or a key that does not match,
	 * become license id -1. On an SQL error the count so far is returned.
	 */
	private synchronized int getUnlicensedLanSwitchCount()
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		int unlicensedCount = 0;

		try
		{
			con = ConnectionManager.getConnection();
			// The LAN queries pass through PersistentHelper's getQueryString before being
			// prepared. The SAN queries are prepared directly.
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(GETALL_LAN_SWITCHES_LIC_STMT));

			rs = stat.executeQuery();

			while (rs.next())
			{
				String key = rs.getString(3);
				String sign = rs.getString(8);
				String licDetailContents = rs.getString(9);

				int licenseId;
				Calendar expDate = null;

				try
				{
					// The serial number is the key that must match the "<k>" value stored in the
					// details. The expiry is parsed only when the id is a valid license state,
					// otherwise it stays null.
					licenseId = FileLicensingHelper.parseLicenseIdFromDBLicDetailValue(key, licDetailContents);
					if (SwitchLicenseDetails.isValidLicenseState(licenseId))
					{
						expDate = FileLicensingHelper.parseCalFromDbLicDetailValue(key, licDetailContents);
					}
				}
				catch (Exception e)
				{ // invalid data
					licenseId = -1;
				}
				SwitchLicenseDetails licDet = new SwitchLicenseDetails(licenseId, sign, expDate);
				boolean licensed = licDet.isLicensed();

				if (licensed != true)
				{
					unlicensedCount++;
				}
			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return unlicensedCount;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return unlicensedCount;
	}

	/**
	 * The result includes the switch whose serial was passed in, if its row is non-FEX and joined.
	 * A result of size 1 therefore means no other switch shares the chassis. On an SQL error the
	 * rows read so far are returned.
	 */
	public synchronized List<SwitchAssignedLicenseInfo> getAllLanSwitchesWithSameChassis(String chassisSerialNumber)
	{
		List<SwitchAssignedLicenseInfo> ret = new ArrayList<SwitchAssignedLicenseInfo>();

		Connection con = null;

		PreparedStatement stat = null;
		ResultSet rs = null;

		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
					GETALL_LAN_SWITCHES_LIC_STMT + ADDITION_WHERE_FOR_VDC_CHASSIS));
			stat.setString(1, chassisSerialNumber);
			rs = stat.executeQuery();

			while (rs.next())
			{
				long swDbId = rs.getLong(1);
				String sysName = rs.getString(2);
				String key = rs.getString(3);
				long lanDbId = rs.getLong(4);
				String ipAddress = null;
				try
				{
					// IP addresses are stored as raw bytes. getByAddress accepts only 4 or 16
					// bytes, and other lengths throw UnknownHostException, which leaves ipAddress
					// null.
					byte[] b = rs.getBytes(5);
					if (b != null)
					{
						InetAddress ip = InetAddress.getByAddress(b);
						ipAddress = ip.getHostAddress();
					}
				}
				catch (UnknownHostException ex)
				{
					ex.printStackTrace();
				}
				int switchType = rs.getInt(6);
				String switchModelStr = rs.getString(7);

				String sign = rs.getString(8);
				String licDetailContents = rs.getString(9); // id and expDate info
				boolean managed = rs.getBoolean(10);
				String lanName = rs.getString(11);
				// Column 12 becomes the LanPK number, and column 4, the lan row id, goes into
				// _dbid. Column 11 supplies the name.
				LanPK lpk = new LanPK((int) rs.getLong(12));
				boolean isVDC = rs.getBoolean(13);
				boolean isFex = rs.getBoolean(14);
				lpk.setName(lanName);
				lpk._dbid = lanDbId;
				int licenseId;
				Calendar expDate = null;

				try
				{
					licenseId = FileLicensingHelper.parseLicenseIdFromDBLicDetailValue(key, licDetailContents);
					if (SwitchLicenseDetails.isValidLicenseState(licenseId))
					{
						expDate = FileLicensingHelper.parseCalFromDbLicDetailValue(key, licDetailContents);
					}
				}
				catch (Exception e)
				{ // invalid data
					licenseId = -1;
				}
				// Product type 2 marks a LAN entry. Whether the model can take a LAN license is
				// decided per row from the switch type.
				ret.add(new SwitchAssignedLicenseInfo(2, swDbId, sysName, key, lpk, ipAddress,
						switchType, switchModelStr, licenseId, sign, expDate, managed, isVDC, isFex,
						isSwitchTypeLicenseable(switchType, 2)));

			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return ret;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}

	/**
	 * Same row decoding as getAllLanSwitchesWithSameChassis, without the serial filter. It is also
	 * used by the expiry worker and by getLicenseInfoSwitchAssignment().
	 */
	public synchronized List<SwitchAssignedLicenseInfo> getLanLicenseInfoSwitchAssignment()
	{
		List<SwitchAssignedLicenseInfo> ret = new ArrayList<SwitchAssignedLicenseInfo>();

		Connection con = null;

		PreparedStatement stat = null;
		ResultSet rs = null;

		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(GETALL_LAN_SWITCHES_LIC_STMT));

			rs = stat.executeQuery();

			while (rs.next())
			{
				long swDbId = rs.getLong(1);
				String sysName = rs.getString(2);
				String key = rs.getString(3);
				long lanDbId = rs.getLong(4);
				String ipAddress = null;
				try
				{
					byte[] b = rs.getBytes(5);
					if (b != null)
					{
						InetAddress ip = InetAddress.getByAddress(b);
						ipAddress = ip.getHostAddress();
					}
				}
				catch (UnknownHostException ex)
				{
					ex.printStackTrace();
				}
				int switchType = rs.getInt(6);
				String switchModelStr = rs.getString(7);

				String sign = rs.getString(8);
				String licDetailContents = rs.getString(9); // id and expDate info
				boolean managed = rs.getBoolean(10);
				String lanName = rs.getString(11);
				LanPK lpk = new LanPK((int) rs.getLong(12));
				boolean isVDC = rs.getBoolean(13);
				boolean isFex = rs.getBoolean(14);
				lpk.setName(lanName);
				lpk._dbid = lanDbId;
				int licenseId;
				Calendar expDate = null;

				try
				{
					licenseId = FileLicensingHelper.parseLicenseIdFromDBLicDetailValue(key, licDetailContents);
					if (SwitchLicenseDetails.isValidLicenseState(licenseId))
					{
						expDate = FileLicensingHelper.parseCalFromDbLicDetailValue(key, licDetailContents);
					}
				}
				catch (Exception e)
				{ // invalid data
					licenseId = -1;
				}

				ret.add(new SwitchAssignedLicenseInfo(2, swDbId, sysName, key, lpk, ipAddress,
						switchType, switchModelStr, licenseId, sign, expDate, managed, isVDC, isFex,
						isSwitchTypeLicenseable(switchType, 2)));

			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return ret;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}

	/**
	 * SAN counterpart of getUnlicensedLanSwitchCount. It uses the WWN hex string as the key and
	 * returns the partial count on an SQL error.
	 */
	private synchronized int getUnlicensedSanSwitchCount()
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		int unlicensedCount = 0;

		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(GETALL_SAN_SWITCHES_LIC_STMT);

			rs = stat.executeQuery();

			while (rs.next())
			{
				// Column 3 holds the WWN bytes. They are turned into the same hex string that
				// updateSwitchLicDBFields(SwitchImpl) stores as "<k>", so the key check compares
				// like with like.
				Wwn wwn = new Wwn(rs.getBytes(3));
				String sign = rs.getString(8);
				String licDetailContents = rs.getString(9);

				String wwnStr = SnmpString.toHexString(wwn.getValue());
				int licenseId;
				Calendar expDate = null;

				try
				{
					licenseId = FileLicensingHelper.parseLicenseIdFromDBLicDetailValue(wwnStr, licDetailContents);
					if (SwitchLicenseDetails.isValidLicenseState(licenseId))
					{
						expDate = FileLicensingHelper.parseCalFromDbLicDetailValue(wwnStr, licDetailContents);
					}
				}
				catch (Exception e)
				{ // invalid data
					licenseId = -1;
				}

				SwitchLicenseDetails licDet = new SwitchLicenseDetails(licenseId, sign, expDate);
				boolean licensed = licDet.isLicensed();

				if (licensed != true)
				{
					unlicensedCount++;
				}
			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return unlicensedCount;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return unlicensedCount;
	}

	/**
	 * One entry per switch row joined to its fabric. The FEX flag is always false and the entry is
	 * marked as product type 1. The fabric's is_manageable value becomes the managed flag.
	 */
	public synchronized List<SwitchAssignedLicenseInfo> getSanLicenseInfoSwitchAssignment()
	{
		List<SwitchAssignedLicenseInfo> ret = new ArrayList<SwitchAssignedLicenseInfo>();

		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(GETALL_SAN_SWITCHES_LIC_STMT);

			rs = stat.executeQuery();

			while (rs.next())
			{
				long swDbId = rs.getLong(1);
				String sysName = rs.getString(2);
				Wwn wwn = new Wwn(rs.getBytes(3));
				long fabDbId = rs.getLong(4);
				String ipAddress = null;
				try
				{
					byte[] b = rs.getBytes(5);
					if (b != null)
					{
						InetAddress ip = InetAddress.getByAddress(b);
						ipAddress = ip.getHostAddress();
					}
				}
				catch (UnknownHostException ex)
				{
					ex.printStackTrace();
				}
				int switchType = rs.getInt(6);
				String switchModelStr = rs.getString(7);

				String sign = rs.getString(8);
				String licDetailContents = rs.getString(9);
				boolean managedFabric = rs.getBoolean(10);
				String fabricName = rs.getString(11);
				// Column 12, the fid, becomes the FabricPK number. The fabric row id from column 4
				// is then put into its id field.
				FabricPK fpk = new FabricPK((int) rs.getLong(12));
				boolean isVDC = rs.getBoolean(13);
				fpk.setName(fabricName);
				fpk.id = fabDbId;
				String wwnStr = SnmpString.toHexString(wwn.getValue());
				int licenseId;
				Calendar expDate = null;

				try
				{
					licenseId = FileLicensingHelper.parseLicenseIdFromDBLicDetailValue(wwnStr, licDetailContents);
					if (SwitchLicenseDetails.isValidLicenseState(licenseId))
					{
						expDate = FileLicensingHelper.parseCalFromDbLicDetailValue(wwnStr, licDetailContents);
					}
				}
				catch (Exception e)
				{ // invalid data
					licenseId = -1;
				}

				ret.add(new SwitchAssignedLicenseInfo(1, swDbId, sysName, wwnStr, fpk, ipAddress,
						switchType, switchModelStr, licenseId, sign, expDate, managedFabric, isVDC, false,
						isSwitchTypeLicenseable(switchType, 1)));
			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return ret;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}

	public synchronized SwitchAssignedLicenseInfo getSanLicenseInfoSwitchAssignment(long swDbId)
	{
		// Product type 1 selects the SAN single-row query. The LAN method below passes 2.
		return getLicenseInfoSwitchAssignment(swDbId, 1);
	}

	public synchronized SwitchAssignedLicenseInfo getLanLicenseInfoSwitchAssignment(long swDbId)
	{
		return getLicenseInfoSwitchAssignment(swDbId, 2);
	}

	/**
	 * Returns null when the switch id has no row, or on an SQL error. The callers that assign and
	 * unassign by id turn a null into an exception or a "Switch" type check.
	 */
	private synchronized SwitchAssignedLicenseInfo getLicenseInfoSwitchAssignment(long swDbId, int licenseType)
	{
		SwitchAssignedLicenseInfo ret = null;

		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try
		{
			String sign = null;
			String key = null;
			con = ConnectionManager.getConnection();

			// Any licenseType other than 1 is handled as LAN, both for the query and for the
			// decoding below.
			if (licenseType == 1)
			{
				stat = con.prepareStatement(GET_SAN_SWITCH_LIC_STMT);
			}
			else
			{
				stat = con.prepareStatement(GET_LAN_SWITCH_LIC_STMT);
			}
			stat.setLong(1, swDbId);
			rs = stat.executeQuery();

			if (rs.next())
			{
				String sysName = rs.getString(2);

				long fabOrLanDbId = rs.getLong(4);
				String ipAddress = null;
				try
				{
					byte[] b = rs.getBytes(5);
					if (b != null)
					{
						InetAddress ip = InetAddress.getByAddress(b);
						ipAddress = ip.getHostAddress();
					}
				}
				catch (UnknownHostException ex)
				{
					ex.printStackTrace();
				}
				int switchType = rs.getInt(6);
				String switchModelStr = rs.getString(7);

				sign = rs.getString(8);
				String licDetailContents = rs.getString(9);
				boolean managed = rs.getBoolean(10);
				String fabricOrLanName = rs.getString(11);
				FabricPK fpk;
				if (licenseType == 1)
				{
					fpk = new FabricPK((int) rs.getLong(12));
				}
				else
				// LAN
				{
					// A LanPK is stored in the FabricPK variable, so LanPK is a subtype. Callers
					// casting the returned key back to LanPK depend on this branch.
					fpk = new LanPK((int) rs.getLong(12));
				}
				boolean isVDC = rs.getBoolean(13);
				boolean isFex;
				if (licenseType == 1)
				{
					isFex = false;
				}
				else
				// LAN
				{
					// Only the LAN query has a 14th column. Reading it for SAN would fail.
					isFex = rs.getBoolean(14);
				}
				fpk.setName(fabricOrLanName);
				fpk.id = fabOrLanDbId;
				int licenseId;
				Calendar expDate = null;

				// The key must have the same form that was used when the details were written: WWN
				// hex for SAN, serial number for LAN.
				if (licenseType == 1)
				{
					Wwn wwn = new Wwn(rs.getBytes(3));
					key = SnmpString.toHexString(wwn.getValue());
				}
				else
				{ // LAN
					key = rs.getString(3);
				}

				try
				{
					licenseId = FileLicensingHelper.parseLicenseIdFromDBLicDetailValue(key, licDetailContents);
					if (SwitchLicenseDetails.isValidLicenseState(licenseId))
					{
						expDate = FileLicensingHelper.parseCalFromDbLicDetailValue(key, licDetailContents);
					}
				}
				catch (Exception e)
				{ // invalid data
					licenseId = -1;
				}
				ret = new SwitchAssignedLicenseInfo(licenseType, swDbId, sysName, key, fpk, ipAddress, switchType,
						switchModelStr, licenseId, sign, expDate, managed, isVDC, isFex,
						isSwitchTypeLicenseable(switchType, licenseType));
			}
			else
			{
				_Logger.error("Error query for switch license details from switch table returns no data fro switch id - "
						+ swDbId);
			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return ret;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return ret;
	}

	public synchronized LicenseInfoFlex getLicDataFromDB(String sign)
	{
		// If several rows matched, the last parsable one would win. Returns null when nothing
		// matches, the row cannot be parsed, or the query fails.
		LicenseInfoFlex ret = null;
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(GET_FILE_STMT);
			stat.setString(1, sign);

			rs = stat.executeQuery();

			while (rs.next())
			{
				String licDetails = rs.getString(2);

				try
				{
					ret = new LicenseInfoFlex(sign, licDetails);
				}
				catch (Exception e)
				{
					_Logger.error("skipped file_lic, sign = " + sign + " format invalid", e);
				}
			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return ret;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return ret;
	}

	/*
	 * We force eval licenses to the bottom of the list so that they will only be used for assignment to switches if a non-eval is not available
	 */
	public synchronized List<LicenseInfoFlex> getLicDataFromDB()
	{
		// Within each group, rows keep the order the database returns. The query has no ORDER BY,
		// so the order among permanent licenses is not fixed. Unparsable rows are logged and
		// dropped.
		List<LicenseInfoFlex> ret = new ArrayList<LicenseInfoFlex>();
		List<LicenseInfoFlex> evalLicList = new ArrayList<LicenseInfoFlex>();

		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;

		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(GETALL_STMT);

			rs = stat.executeQuery();

			while (rs.next())
			{
				String sign = rs.getString(1);
				String licDetails = rs.getString(2);

				try
				{
					LicenseInfoFlex nextLic = new LicenseInfoFlex(sign, licDetails);
					// Everything that is not permanent goes to the eval group. That group is
					// appended after the permanent licenses, so first-fit assignment prefers
					// permanent ones.
					if (nextLic.isPermanent())
					{
						ret.add(nextLic);
					}
					else
					{
						evalLicList.add(nextLic);
					}
				}
				catch (Exception e)
				{
					_Logger.error("skipped file_lic, sign = " + sign + " format invalid", e);
				}
			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		// add the eval licenses to the end of the licenses list
		ret.addAll(evalLicList);
		// On an SQL error the rows read so far are still returned, evals last, rather than an
		// exception.
		return ret;
	}

	/**
	 * Runs three queries per license: the details plus SAN and LAN usage. The map is keyed by
	 * signature, so a duplicate signature keeps the usage of the last one.
	 */
	public synchronized Map<String, LicenseFileUsage> getLicUsageDataFromDB()
	{
		List<LicenseInfoFlex> licenseInfo = getLicDataFromDB();
		Map<String, LicenseFileUsage> map = new HashMap<String, LicenseFileUsage>();

		for (LicenseInfoFlex nextLic : licenseInfo)
		{
			LicenseFileUsage nextLicUsage = getLicUsageDataFromDB(nextLic.getSignature());
			map.put(nextLic.getSignature(), nextLicUsage);
		}
		return map;
	}

	public int getSwitchCount()
	{
		int sanCount = getSwitchCountPerStmt(COUNT_SAN_SWITCHES_STMT);
		int lanCount = getSwitchCountPerStmt(COUNT_LAN_SWITCHES_STMT);

		// Each part is the row count of its table, or -1 on a DB error or an empty result. The two
		// values are added as they are.
		return sanCount + lanCount;
	}

	private int getSwitchCountPerStmt(String stmt)
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		boolean licExists = false;
		int cnt = 0;

		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(stmt);

			rs = stat.executeQuery();

			// A count query yields one row, so only the first row is read and the loop breaks
			// after it.
			while (rs.next())
			{
				cnt = rs.getInt(1);
				licExists = true;
				break;
			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return -1;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		if (licExists)
		{
			return cnt;
		}
		else
		{
			_Logger.error("Error - empty result set for switch count query");
			return -1;
		}
	}

	/**
	 * The second argument to LicenseFileUsage is always 0 here. The SAN and LAN counts are -1 when
	 * their query failed. The product types come from the feature name of the stored record.
	 */
	public synchronized LicenseFileUsage getLicUsageDataFromDB(String signature)
	{
		LicenseInfoFlex licDetails = getLicDataFromDB(signature);
		int usageSanCount = getSpecifiedLicUsageDataFromDB(signature, GET_SAN_LIC_USAGE_COUNT_STMT);
		int usageLanCount = getSpecifiedLicUsageDataFromDB(signature, GET_LAN_LIC_USAGE_COUNT_STMT);
		List<Integer> productTypes = LicenseValidatorFlexnet.getProductTypes(licDetails.getFeatureName());

		return new LicenseFileUsage(signature, 0, usageSanCount, usageLanCount, productTypes);
	}

	/*
	 * Methods to fetch the license HostIDs of this machine
	 */
	public String getLicenseHostID()
	{
		List<String> hostMacs = HostIdGenerator.getInstance().getHostMacs();
		// The first MAC in the generator's list serves as the host id.
		return hostMacs.get(0);
	}

	public List<String> getAllPossibleLicenseHostIDs()
	{
		return HostIdGenerator.getInstance().getHostMacs();
	}

	/**
	 * Runs one of the two usage-count statements with the signature as its only parameter. It
	 * returns -1 both on an SQL error and on an empty result.
	 */
	private synchronized int getSpecifiedLicUsageDataFromDB(String signature, String licQuery)
	{
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		boolean licUsageExists = false;
		int cnt = 0;

		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(licQuery);

			stat.setString(1, signature);

			rs = stat.executeQuery();

			while (rs.next())
			{
				cnt = rs.getInt(1);
				licUsageExists = true;
				break;
			}
		}
		catch (SQLException ex)
		{
			_Logger.error("DB error", ex);
			return -1;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		if (licUsageExists)
		{
			return cnt;
		}
		else
		{
			_Logger.error("Error - empty result set for license usage query");
			return -1;
		}
	}

	/**
	 * Reads the switch's current assignment from the DB row, not from the in-memory object. A
	 * license whose type is "Switch" cannot be removed here. Such a license, or a missing row,
	 * throws only when the flag asks for errors.
	 */
	public synchronized void unassignLicenseFromSwitch(SwitchImpl swImpl, boolean throwErrorForNotAlreadyLicensed) throws Exception
	{
		// Find the details for this sw;
		SwitchAssignedLicenseInfo switchCurrentLicAssign = getSanLicenseInfoSwitchAssignment(swImpl.getDBID());

		// Dont allow unassignment if this switch is not fixed with a physical license file, but a sysg name
		if ((switchCurrentLicAssign != null) && (switchCurrentLicAssign.getLicenseType().equals("Switch")==false))
		{
			//		If License Details has no signature then it is already unlicensed
			if (switchCurrentLicAssign.getSign() == null)
			{
				if (throwErrorForNotAlreadyLicensed)
				{
					throw new Exception("This switch doesn't have an assigned license, unassign license not allowed");
				}
				else
				{
					return;
				}
			}

			if (_Logger.isDebugEnabled())
			{
				_Logger.debug("UnAssigning license from switch:" + swImpl + " will free up one count for lic sign:"
						+ switchCurrentLicAssign.getSign());
			}
			// The in-memory object is updated first, and updateSwitchLicDBFields then copies it to
			// the row. Id 0 with no sign means unlicensed, which drops this switch from the SAN
			// usage count of its former license.
			swImpl.setLicenseDetails(new SwitchLicenseDetails(0, null, null));
			updateSwitchLicDBFields(swImpl);
		}
		else
		{
			if (throwErrorForNotAlreadyLicensed)
			{
				throw new Exception("This switch has a switch bound license that can not be unassigned, only file based license can be unassigned");
			}
		}
	}

	/**
	 * Reads all licenses and their usage, then takes the first one that is permanent-first in
	 * order, has spare count, has time left and fits the model. For example, with license A (count
	 * 10, 10 SAN switches used) and license B (count 5, 2 used), A is skipped and B is assigned.
	 * Only SAN usage is compared against the device count here.
	 */
	public synchronized boolean assignAvailableLicenseToSwitch(SwitchImpl swImpl, boolean throwErrorForAlreadyLicensed, boolean allowOverwriteSwitchEvalLicense) throws Exception
	{
		List<LicenseInfoFlex> licDetails = getLicDataFromDB();
		Map<String, LicenseFileUsage> licUsage = getLicUsageDataFromDB();
		// Find the details for this sw;
		SwitchLicenseDetails switchCurrentLicDetails = swImpl.getLicenseDetails();

		// Assignment goes ahead when there are no details, when the switch is unlicensed, or when
		// it has a non-file eval license and the caller allows overwriting it.
		if ((switchCurrentLicDetails == null) || (switchCurrentLicDetails.isLicensed() == false)
				|| (switchCurrentLicDetails.isLicenseFileType() == false &&
						(switchCurrentLicDetails.isEval() == true && allowOverwriteSwitchEvalLicense == true)))
		{
			// Assign license
			int licId = 0;
			String sign = null;
			for (LicenseInfoFlex nextLic : licDetails)
			{
				LicenseFileUsage usage = licUsage.get(nextLic.getSignature());
				// Licenses with no time left or the wrong product type are skipped as well as full
				// ones.
				if (usage.getUsedSanCount() >= nextLic.getDeviceCount() || nextLic.timeLeft() <= 0
						|| LicenseValidatorFlexnet.isLicenseForType(nextLic, swImpl.getModelType(), 1) == false)
				{
					continue;
				}
				if (nextLic.isPermanent())
				{
					licId = 2; // permanent license
				}
				else
				{
					licId = 5; // time limited license
				}
				sign = nextLic.getSignature();
				swImpl.setLicenseDetails(new SwitchLicenseDetails(licId, sign, nextLic.getExpDate()));
				if (_Logger.isDebugEnabled())
				{
					_Logger.debug("Assigning license switch:" + swImpl + " lic sign:" + sign);
				}
				// Only the first match is written. A license that fails to write throws out of the
				// method, and no other license is tried.
				updateSwitchLicDBFields(swImpl);
				break;
			}
			// licId stays 0 when no license matched, which the manual assign path turns into an
			// exception.
			return (licId != 0);
		}
		else if (switchCurrentLicDetails != null && switchCurrentLicDetails.isLicensed() == true)
		{
			// Reached when the switch is licensed and not eligible for overwrite. It returns false
			// unless the caller asked for an exception.
			if (_Logger.isDebugEnabled())
			{
				_Logger.debug("No license assigned to switch, as switch is already licensed:" + swImpl);
			}
			if (throwErrorForAlreadyLicensed)
			{
				throw new Exception("Switch is already licensed");
			}
		}
		return false;
	}

	/**
	 * Unlike the SAN version, this does not check the "Switch" license type. Any assignment with a
	 * signature is cleared.
	 */
	public synchronized void unassignLicenseFromSwitch(EthSwitchImpl ethSwImpl, boolean throwErrorForNotAlreadyLicensed) throws Exception
	{
		SwitchAssignedLicenseInfo switchCurrentLicAssign = getLanLicenseInfoSwitchAssignment(ethSwImpl.getDBID());
		//		If License Details has no signature then it is already unlicensed
		if ((switchCurrentLicAssign == null) || (switchCurrentLicAssign.getSign() == null))
		{
			if (throwErrorForNotAlreadyLicensed)
			{
				throw new Exception("No license assigned to switch, unassign license not allowed");
			}
			else
			{
				return;
			}
		}

		if (_Logger.isDebugEnabled())
		{
			_Logger.debug("UnAssigning license from eth switch:" + ethSwImpl + " will free up one count for lic sign:"
					+ switchCurrentLicAssign.getSign());
		}
		ethSwImpl.setLicenseDetails(new SwitchLicenseDetails(0, null, null));
		updateSwitchLicDBFields(ethSwImpl);
	}

	/**
	 * FEX switches are never given a license and the method returns false for them. For a VDC, a
	 * license already held by another switch on the same chassis is reused without checking its
	 * remaining count, time or type. This fits the LAN usage query, which counts each serial
	 * number once.
	 */
	public synchronized boolean assignAvailableLicenseToSwitch(EthSwitchImpl swImpl, boolean throwErrorForAlreadyLicensed) throws Exception
	{
		List<LicenseInfoFlex> licDetails = getLicDataFromDB();
		// Find the details for this sw;
		SwitchLicenseDetails switchCurrentLicDetails = swImpl.getLicenseDetails();

		if ((switchCurrentLicDetails == null) || (switchCurrentLicDetails.isLicensed() == false))
		{

			// Assign license
			int licId = 0;
			String sign = null;

			if (swImpl.getBase().isFex() == false)
			{
				LicenseInfoFlex licToAssign = null;
				// If the switch is a VDC then check if this chassis (SerialNum)
				// is already licensed, if it is treat it as licensed.
				List<SwitchAssignedLicenseInfo> allVDCsInChassis = null;
				// The chassis key's string form is matched against the serial_number column.
				allVDCsInChassis = getAllLanSwitchesWithSameChassis(swImpl.getChassisKey().toString());
				// The list includes this switch if its row exists, so a size above 1 means other
				// VDCs share the chassis.
				if (allVDCsInChassis.size() > 1) // only need to check if this
				// is a VDC
				{
					for (Iterator<SwitchAssignedLicenseInfo> iter = allVDCsInChassis.iterator(); iter.hasNext();)
					{
						SwitchAssignedLicenseInfo nextLic = iter.next();
						if (nextLic.isLicensed())
						{
							// If the shared signature no longer has a parsable file_lic row, this
							// returns null and the normal search below runs instead.
							licToAssign = getLicDataFromDB(nextLic.getSign());
							break;
						}
					}
				}
				else if (_Logger.isDebugEnabled())
				{
					_Logger.debug("licensing did not find more than one switch in the db with chassis key"
							+ swImpl.getChassisKey().toString());
				}
				if (_Logger.isDebugEnabled() && licToAssign == null)
				{
					_Logger.debug("licensing did not find that switch:" + swImpl + " had other licensed VDCs in the DB");
				}
				if (licToAssign == null)
				{
					Map<String, LicenseFileUsage> licUsage = getLicUsageDataFromDB();
					// Check the number of devices licensed on the switch chassis
					for (LicenseInfoFlex nextLic : licDetails)
					{
						LicenseFileUsage usage = licUsage.get(nextLic.getSignature());
						// The LAN usage count, in distinct serials, must be below the device
						// count, and the license must have time left and fit the LAN model type.
						if ((usage.getUsedLanCount() < nextLic.getDeviceCount() && nextLic.timeLeft() > 0)
								&& LicenseValidatorFlexnet.isLicenseForType(nextLic, swImpl.getBase().getModelType(), 2))
						{
							licToAssign = nextLic;
							break;
						}
					}
				}
				if (licToAssign != null)
				{
					if (licToAssign.isPermanent())
					{
						licId = 2; // permanent license
					}
					else
					{
						licId = 5; // time limited license
					}
					sign = licToAssign.getSignature();
					swImpl.setLicenseDetails(new SwitchLicenseDetails(licId, sign, licToAssign.getExpDate()));
					if (_Logger.isDebugEnabled())
					{
						_Logger.debug("Assigning license switch:" + swImpl + " lic sign:" + sign);
					}
					updateSwitchLicDBFields(swImpl);
				}
			}
			// True only when a license was written, which happens through either the
			// shared-chassis path or the first-fit path.
			return (licId != 0);

		}
		else if (switchCurrentLicDetails != null && switchCurrentLicDetails.isLicensed() == true)
		{
			if (_Logger.isDebugEnabled())
			{
				_Logger.debug("No license assigned to switch, as switch is already licensed:" + swImpl);
			}
			if (throwErrorForAlreadyLicensed)
			{
				throw new Exception("Switch is already licensed");
			}
		}
		return false;
	}

	private synchronized void updateSwitchLicDBFields(SwitchImpl sw) throws SQLException
	{
		SwitchLicenseDetails switchCurrentLicDetails = sw.getLicenseDetails();
		long swDbId = sw.getDBID();
		// The SAN key is the WWN hex string, matching the decoding in the SAN readers.
		String key = SnmpString.toHexString(sw.getWwn().getValue());
		updateSwitchLicDBFields(switchCurrentLicDetails, swDbId, key, 1);
	}

	private synchronized void updateSwitchLicDBFields(EthSwitchImpl sw) throws SQLException
	{
		SwitchLicenseDetails switchCurrentLicDetails = sw.getLicenseDetails();
		long swDbId = sw.getDBID();
		// The LAN key is the chassis key string, matching the serial_number column that the LAN
		// readers use as the key.
		String key = sw.getChassisKey().toString();
		updateSwitchLicDBFields(switchCurrentLicDetails, swDbId, key, 2);
	}

	/**
	 * Call this method if license details has been set on the object, to sync that over to the DB
	 * @param switchCurrentLicDetails
	 * @param swDbId
	 * @param key
	 * @param licenseType
	 *
	 */
	private synchronized void updateSwitchLicDBFields(SwitchLicenseDetails switchCurrentLicDetails, long swDbId, String key, int licenseType)
			throws SQLException
	{

		// With null details, the switch is written as id 0 with no sign, no expiry and l_report
		// false.
		int licId = 0;
		String sign = null;
		Calendar expDate = null;
		// because we calculate the licensed boolean at time of object creation
		// we need to pass in the real boolean based on the current license details object
		// to avoid both having to delete the property and reset the license details
		// with the new license state
		boolean licenseBoolean = false;
		if (switchCurrentLicDetails != null)
		{
			licId = switchCurrentLicDetails.getLicenseId();
			sign = switchCurrentLicDetails.getSign();
			expDate = switchCurrentLicDetails.getExpireDate();
			// The l_report column receives the licensed state of the current details, as the
			// existing comment explains. It is not recomputed from the id.
			licenseBoolean = switchCurrentLicDetails.isLicensed();

		}
		String licTypeString = (licenseType == 1) ? "SAN" : "LAN";
		if (_Logger.isDebugEnabled())
		{
			_Logger.debug("Updating switch license values: " + licTypeString + " switch " + swDbId + " sign: " + sign);
		}
		// The sign column and the encrypted details are written together, so usage counts, which
		// read sign, and license state, which reads details, move in step unless encryption fails.
		String licDetailsString = "";
		try
		{
			licDetailsString = constructLicDetailStringForDB(key, licId, sign, expDate);
		}
		catch (Exception e)
		{
			_Logger.error("Unable to encrypt " + licTypeString + " switch license details for DB, switch will show as unlicesed - "
					+ swDbId, e);
			// Fallback to complete unlicesed
			sign = ""; // clear sign to avoid double counting for which ever license has this sign
		}
		// Encryption failure leaves an empty details string together with an empty sign. The row
		// then points at no license record.
		updateSwitchLicDBFields(sign, licDetailsString, swDbId, licenseBoolean, licenseType);

	}

	public boolean postDiscoveryLicenseProcessing(EthSwitchImpl sw)
	{

		// A switch whose model type is -1 is never auto-licensed.
		if (sw.getBase().getModelType() == -1) // if switch categorized as one THIS code can not license
		{
			return false;
		}

		// Auto-assignment is tried once per switch object. The flag is set even when assignment
		// threw, so a failed attempt is not retried until a new object is created.
		if (sw.isAssignedLicenseTried() == false)
		{
			boolean licenseAssignSuccess = false;
			try
			{
				licenseAssignSuccess = assignAvailableLicenseToSwitch(sw, false);
			}
			catch (Exception e)
			{
				_Logger.error("Error while attempting to automatically assign license to sw:" + sw, e);
			}
			sw.setAssignedLicenseTried(true);
			return licenseAssignSuccess;
		}
		return false;
	}

	/**
	 * The server package license decides the branch. If it is permanent, file licenses are
	 * released and id 3 is set. If it is a valid eval or temp license, id 4 is set unless a file
	 * license is already held. Otherwise non-file ids are cleared and, once per object, a file
	 * license is auto-assigned.
	 */
	public boolean postDiscoveryLicenseProcessing(SwitchImpl sw)
	{

		if (sw.getBase().getModelType() == -1) // if switch categorized as one THIS code can not license
		{
			return false;
		}

		// Check if License Manager / or general DCNM is properly licensing, if permanent then delete any other type of license
		LicenseInfo lic = sw.getFmServerPkgLicenseInfo();
		// A file license is released before id 3 is written, so its count goes back to the pool
		// for other switches.
		if (lic != null && lic.isPermanent())
		{
			SwitchLicenseDetails currentLicDetails = sw.getLicenseDetails();
			if (currentLicDetails != null && currentLicDetails.isLicenseFileType())
			{
				try
				{
					// The false flag makes the call return quietly when nothing is assigned or the
					// license is "Switch" bound.
					unassignLicenseFromSwitch(sw, false);
				}
				catch (Exception e)
				{
					_Logger.error("Error while attempting to automatically unassign license from sw:" + sw, e);
				}
			}
			// 3 = licensed by the server package license
			if (currentLicDetails == null
				|| currentLicDetails.getLicenseId() != 3)
			{
				// Id 3 is written only when it is not already set, which avoids a DB write on
				// every discovery.
				sw.setLicenseDetails(new SwitchLicenseDetails(
						3, null, null));

				try
				{
					updateSwitchLicDBFields(sw);
				}
				catch (Exception e)
				{
					_Logger.error("switch license db update error", e);
				}
			}
			return true;
		}
		// if installed other LMS license is time limited and still valid then update switch details
		else if (lic != null && (lic.isEval() && lic.isCheckedout() || lic.isTemp()) && lic.timeLeft() > 0)
		{
			// Java precedence groups the condition above as ((eval and checked out) or temp) and
			// time left > 0. A temp license therefore needs no checkout.
			SwitchLicenseDetails currentLicDetails = sw.getLicenseDetails();
			if (currentLicDetails != null && currentLicDetails.isLicenseFileType())
			{
				return true;
			}
			// 4 = temporarily licensed by the server package license
			else if (currentLicDetails == null
				|| currentLicDetails.getLicenseId() != 4)
			{
				// Without an expiry date, one is derived from timeLeft in seconds. For example,
				// 86,400 seconds left gives now + 86,400,000 ms, one day ahead.
				Calendar expDate = lic.getExpDate();
				if (expDate == null)
				{
					long timeleft = lic.timeLeft();
					if (timeleft > 0)
					{
						long expDateMil = Calendar.getInstance().getTimeInMillis() + timeleft * 1000l;
						expDate = Calendar.getInstance();
						expDate.setTimeInMillis(expDateMil);
					}
				}
				sw.setLicenseDetails(new SwitchLicenseDetails(
						4, null, expDate));

				try
				{
					updateSwitchLicDBFields(sw);
				}
				catch (Exception e)
				{
					_Logger.error("switch license db update error", e);
				}
			}
			return true;
		}
		else
		{ // there is no other license in play so its safe to delete a sysg assigned license
			// This clears any details that are not file type, which includes switches already at
			// id 0. Those are rewritten to the same value.
			SwitchLicenseDetails currentLicDetails = sw.getLicenseDetails();
			if (currentLicDetails != null && currentLicDetails.isLicenseFileType() == false)
			{
				sw.setLicenseDetails(new SwitchLicenseDetails(0, null, null));
				try
				{
					updateSwitchLicDBFields(sw);
				}
				catch (Exception e)
				{
					_Logger.error("switch license db update error", e);
				}
			}
		}

		if (sw.isAssignedLicenseTried() == false)
		{
			boolean licenseAssignSuccess = false;
			try
			{
				// Passing false for overwrite means a non-file eval license is never replaced
				// during discovery.
				licenseAssignSuccess = assignAvailableLicenseToSwitch(sw, false, false);
			}
			catch (Exception e)
			{
				_Logger.error("Error while attempting to automatically assign license to sw:" + sw, e);
			}
			sw.setAssignedLicenseTried(true);
			return licenseAssignSuccess;
		}
		return false;
	}

	/**
	 * For a manageable fabric or LAN, the in-memory switch is changed and the DB follows. For
	 * status 6 only the DB row is changed. Transition states throw. The new state is then read
	 * back from the DB, and for LAN it is pushed to the LAN service, where a failure is only
	 * logged.
	 */
	public synchronized SwitchAssignedLicenseInfo manuallyUnassignLicenseFromSwitch(long swDbId, FabricPK fPK, int licenseType)
			throws Exception
	{
		if (licenseType == 1)
		{
			FabricImpl fabImpl = SanManager.getInstance().findFabric(fPK);
			if (checkFabricManagedStatus(fabImpl))
			{
				SwitchImpl swImpl = fabImpl.findSwitchByDbId(swDbId);
				// The true flag turns "nothing to unassign" and "switch bound" into exceptions
				// that reach the caller.
				unassignLicenseFromSwitch(swImpl, true);
			}
			else
			{
				unassignLicenseFromSwitch(swDbId, licenseType);
			}
		}
		else
		{ // licenseType == LAN
			LanImpl lan = DCManager.getInstance().findLan((LanPK) fPK);
			if (checkLanManagedStatus(lan))
			{

				// The LAN is looked up a second time rather than reusing lan. Both lookups use the
				// same key.
				EthSwitchImpl swImpl = DCManager.getInstance().findLan((LanPK) fPK).findEthSwitchByDBID(swDbId);
				unassignLicenseFromSwitch(swImpl, true);
			}
			else
			{
				unassignLicenseFromSwitch(swDbId, licenseType);
			}
		}
		// The returned state comes from the DB, so it reflects whichever path ran above.
		SwitchAssignedLicenseInfo newState = getLicenseInfoSwitchAssignment(swDbId, licenseType);
		if (licenseType == 2)
		{
			try
			{
				LanWSDelegator.getInstance().modifyLanLicensedState(newState.getSwitchKey(), newState.isLicensed());
			}
			catch (Exception e)
			{
				_Logger.error("Call to DCNM LAN Server for license state change threw an exception", e);
			}
		}
		return newState;
	}

	/**
	 * Mirrors the manual unassign routing. Here, returning false from any assignment path becomes
	 * an exception. On a manageable SAN fabric, a non-file eval license may be overwritten.
	 */
	public synchronized SwitchAssignedLicenseInfo manuallyAssignAvailableLicenseToSwitch(long swDbId, FabricPK fPK, int licenseType)
			throws Exception
	{
		if (licenseType == 1)
		{
			FabricImpl fabImpl = SanManager.getInstance().findFabric(fPK);

			if (checkFabricManagedStatus(fabImpl))
			{
				SwitchImpl swImpl = SanManager.getInstance().findFabric(fPK).findSwitchByDbId(swDbId);
				if (assignAvailableLicenseToSwitch(swImpl, true, true) == false)
				{
					throw new Exception("No valid or unused licenses available for this switch type.");
				}
			}
			else
			{
				if (assignAvailableLicenseToSwitch(swDbId, licenseType) == false)
				{
					throw new Exception("No valid or unused licenses available for this switch type.");
				}
			}
		}
		else
		{ // licenseType == LAN
			LanImpl lan = DCManager.getInstance().findLan((LanPK) fPK);
			if (checkLanManagedStatus(lan))
			{
				EthSwitchImpl swImpl = lan.findEthSwitchByDBID(swDbId);
				if (assignAvailableLicenseToSwitch(swImpl, true) == false)
				{
					throw new Exception("No valid or unused licenses available for this switch type.");
				}
			}
			else
			{
				if (assignAvailableLicenseToSwitch(swDbId, licenseType) == false)
				{
					throw new Exception("No valid or unused licenses available for this switch type.");
				}
			}
		}
		// Read back after the write so that the caller and the LAN service both see the stored
		// state.
		SwitchAssignedLicenseInfo newState = getLicenseInfoSwitchAssignment(swDbId, licenseType);

		// UPdate the DCNM for LAN status if this is a LAN switch
		if (licenseType == 2)
		{
			try
			{
				LanWSDelegator.getInstance().modifyLanLicensedState(newState.getSwitchKey(), newState.isLicensed());
			}
			catch (Exception e)
			{
				_Logger.error("Call to DCNM LAN Server for license state change threw an exception", e);
			}
		}
		return newState;
	}

	/**
	 * DB-only unassign, used when the parent is not managed. Unlike the object version it always
	 * throws: for a missing row, for a "Switch" license and for a switch that is already
	 * unlicensed.
	 */
	public synchronized void unassignLicenseFromSwitch(long swDbId, int licenseType) throws Exception
	{
		// Find the details for this sw;
		SwitchAssignedLicenseInfo switchCurrentLicAssign = getLicenseInfoSwitchAssignment(swDbId, licenseType);

		// Dont allow unassignment if this switch is not fixed with a physical license file, but a sysg name
		if ((switchCurrentLicAssign != null) && (switchCurrentLicAssign.getLicenseType().equals("Switch")==false))
		{
			// If License Details has no signature then it is already unlicensed
			if (switchCurrentLicAssign.getSign() == null)
			{
				throw new Exception("This switch doesn't have an assigned license, unassign license not allowed");
			}

			if (_Logger.isDebugEnabled())
			{
				_Logger.debug("UnAssigning license from switch:" + swDbId + " will free up one count for lic sign:"
						+ switchCurrentLicAssign.getSign());
			}

			SwitchLicenseDetails licDetails = new SwitchLicenseDetails(0, null, null);
			// The key comes from the row that was just read, so the new details string carries the
			// same "<k>" the readers expect.
			updateSwitchLicDBFields(licDetails, swDbId, switchCurrentLicAssign.getSwitchKey(), licenseType);
		}
		else
		{
			throw new Exception("This switch has a switch bound license that can not be unassigned, only file based license can be unassigned");
		}
	}

	/**
	 * DB-only assign. It throws when the row is missing, when the switch already holds a file
	 * license or a non-eval license, or when the row's manageable flag is set. A licensed non-file
	 * eval switch can therefore be given a file license here.
	 */
	public synchronized boolean assignAvailableLicenseToSwitch(long swDbId, int licenseType) throws Exception
	{
		List<LicenseInfoFlex> licDetails = getLicDataFromDB();
		// Find the details for this sw;
		SwitchAssignedLicenseInfo switchCurrentLicAssign = getLicenseInfoSwitchAssignment(swDbId, licenseType);

		if (switchCurrentLicAssign == null)
		{
			throw new Exception("Unable to retrieve switch details for license assignment");
		}

		if (switchCurrentLicAssign.isLicensed() == true
				&& (switchCurrentLicAssign.isLicenseFileType() == true || switchCurrentLicAssign.isEval() == false))
		{
			throw new Exception("Switch is already licensed");
		}

		// isManaged reflects column 10: the fabric's is_manageable for SAN, the switch's own flag
		// for LAN.
		if (switchCurrentLicAssign.isManaged())
		{
			throw new Exception(beingManagedStr);
		}

		int licId = 0;
		String sign = null;
		if (switchCurrentLicAssign.isFex() == false)
		{
			LicenseInfoFlex licToAssign = null;
			// If the switch is a VDC then check if this chassis (SerialNum)
			// is already licensed, if it is treat it as licensed.
			List<SwitchAssignedLicenseInfo> allVDCsInChassis = null;
			// Unlike the object path, the chassis check runs only for LAN rows flagged as VDC.
			if (licenseType == 2 && switchCurrentLicAssign.isVDC())
			{

				allVDCsInChassis = getAllLanSwitchesWithSameChassis(switchCurrentLicAssign.getSwitchKey());
				if (allVDCsInChassis.size() > 1) // only need to check if this
				// is a VDC
				{
					for (Iterator<SwitchAssignedLicenseInfo> iter = allVDCsInChassis.iterator(); iter.hasNext();)
					{
						SwitchAssignedLicenseInfo nextLic = iter.next();
						if (nextLic.isLicensed())
						{
							licToAssign = getLicDataFromDB(nextLic.getSign());
							break;
						}
					}
				}
			}

			if (licToAssign == null)
			{
				Map<String, LicenseFileUsage> licUsage = getLicUsageDataFromDB();
				// Check the number of devices licensed on the switch chassis
				for (LicenseInfoFlex nextLic : licDetails)
				{
					LicenseFileUsage usage = licUsage.get(nextLic.getSignature());
					// The usage count that limits the license depends on the product type being
					// assigned.
					int usedCount = (licenseType == 1) ? usage.getUsedSanCount() : usage.getUsedLanCount();
					if (usedCount < nextLic.getDeviceCount() && nextLic.timeLeft() > 0
							&& LicenseValidatorFlexnet.isLicenseForType(nextLic, switchCurrentLicAssign.getSwitchType(),
									licenseType))
					{ // the license must also be valid for this switch type
						licToAssign = nextLic;
						break;
					}
				}
			}
			if (licToAssign != null)
			{
				if (licToAssign.isPermanent())
				{
					licId = 2; // permanent license
				}
				else
				{
					licId = 5; // time limited license
				}
				sign = licToAssign.getSignature();

				SwitchLicenseDetails licDetailsString = new SwitchLicenseDetails(licId, sign, licToAssign.getExpDate());
				if (_Logger.isDebugEnabled())
				{
					_Logger.debug("updating license switch in db:" + swDbId + " lic sign:" + sign);
				}
				updateSwitchLicDBFields(licDetailsString, swDbId, switchCurrentLicAssign.getSwitchKey(), licenseType);
			}
		}

		return (licId != 0);
	}

	// Status 2/4: manageable now, 6: not managed, 1/3: being managed, 5: being unmanaged
	private boolean checkFabricManagedStatus(FabricImpl fabImpl) throws Exception
	{
		// Returns true when the in-memory object should be changed and false when only the DB
		// should be changed. Transition states, unknown states and a missing fabric all throw,
		// which aborts the manual operation.
		if (fabImpl != null)
		{
			int fabStatus = fabImpl.getStatus();
			if (fabStatus == 4 || fabStatus == 2)
			{
				return true;
			}
			else if (fabStatus == 6)
			{
				return false;
			}
			if (fabStatus == 3
					|| fabStatus == 1)
			{
				throw new Exception(beingManagedStr);
			}
			else if (fabStatus == 5)
			{
				throw new Exception(beingUnManagedStr);
			}
			else
			{
				throw new Exception("Unknown Fabric status");
			}
		}
		throw new Exception(
				"Unable to find the Fabric object that this switch belongs to");
	}

	// Status 2/4: manageable now, 6: not managed, 1/3: being managed, 5: being unmanaged
	private boolean checkLanManagedStatus(LanImpl lan) throws Exception
	{
		// Same status mapping as the fabric check, using the LAN's status.
		if (lan != null)
		{
			int lanStatus = lan.getLanStatus();
			if (lanStatus == 4 || lanStatus == 2)
			{
				return true;
			}
			else if (lanStatus == 6)
			{
				return false;
			}
			else if (lanStatus == 3
					|| lanStatus == 1)
			{
				throw new Exception(beingManagedStr);
			}
			else if (lanStatus == 5)
			{
				throw new Exception(beingUnManagedStr);
			}
			else
			{
				throw new Exception("Unknown LAN status");
			}
		}
		throw new Exception(
				"Unable to find the LAN object that this switch belongs to");
	}

	/**
	 * Every switch license write ends here. Being static synchronized, it locks the class object,
	 * not the instance that the other methods lock. The sign may be null (unlicensed) or empty
	 * (after an encryption failure).
	 */
	private static synchronized void updateSwitchLicDBFields(String sign, String licDetailsString, long swDbId, boolean lreport, int licenseType)
			throws SQLException
	{
		Connection con = null;
		PreparedStatement stat = null;
		try
		{
			con = ConnectionManager.getConnection();
			if (licenseType == 1)
			{
				stat = con.prepareStatement(ASSIGN_SAN_SWITCH_LIC_STMT);
			}
			else
			{ // LAN
				stat = con.prepareStatement(ASSIGN_LAN_SWITCH_LIC_STMT);
			}
			stat.setString(1, sign);
			stat.setString(2, licDetailsString);
			stat.setBoolean(3, lreport);
			stat.setLong(4, swDbId);
			stat.executeUpdate();
			stat.close();
			stat = null;
		}
		catch (SQLException e1)
		{
			_Logger.warn(e1.getMessage());
			throw e1;
		}
		finally
		{
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	/**
	 * Returns the trimmed text after startStr up to the next endStr, the rest of the string when
	 * no endStr follows, or null when startStr is absent. For example, with blob " <id>2 <k>K1
	 * <s>n <ed>n" and start "<k>", the text runs to the "<" of " <s>", giving "K1".
	 */
	private static String getValue(String blobStr, String startStr, String endStr)
	{
		String str = null;
		int idx, lastIdx;
		if ((idx = blobStr.indexOf(startStr)) != -1)
		{
			idx += startStr.length();
			if ((lastIdx = blobStr.indexOf(endStr, idx)) != -1)
			{
				str = blobStr.substring(idx, lastIdx).trim();
			}
			else
			{
				// The last tag, "<ed>", has no following "<", so its value runs to the end of the
				// string, for example "n".
				str = blobStr.substring(idx).trim();
			}
		}
		return str;
	}

	/**
	 * Call this method with base switch object to set license details on the object using the DB values passed in, to sync that from the
	 * switch table to the active switch object
	 * 
	 * @param base
	 * @param sign
	 * @param switchDbLicDetailsValue
	 *
	 */
	public static void handleLicenseDecodingFromDBValue(AbstractSwitchBase base, String sign, String switchDbLicDetailsValue)
	{
		// Null or blank details leave license id 0 with a null expiry. The sign is passed through
		// unchanged. Unlike the table readers, this decodes the expiry whatever the id is, and any
		// decode failure, including a key mismatch, sets id -1.
		Calendar expDate = null;
		int licenseId = 0;
		if (switchDbLicDetailsValue != null && switchDbLicDetailsValue.trim().length() > 0)
		{
			try
			{
				String key = null;
				// Any base that is not a SwitchBase is cast to EthSwitchBase. Another subtype
				// would fail the cast, be caught and be marked invalid.
				if (base instanceof SwitchBase)
				{
					key = SnmpString.toHexString(((SwitchBase) base).getWwn().getValue());
				}
				else
				{ // instance EthSwitchBase
					key = ((EthSwitchBase) base).getChassisKey().toString();
				}
				licenseId = FileLicensingHelper.parseLicenseIdFromDBLicDetailValue(key, switchDbLicDetailsValue);
				expDate = FileLicensingHelper.parseCalFromDbLicDetailValue(key, switchDbLicDetailsValue);

			}
			catch (Exception e)
			{
				_Logger.error(
						"Database value for license details for switch is invalid, " + "setting license id to invalid for switch - "
								+ base);
				// Set license Id to invalid, in switch details
				licenseId = -1;
			}
		}
		base.setLicenseDetails(new SwitchLicenseDetails(licenseId, sign, expDate));
	}

	/**
	 * Returns an empty string when the base has no details, otherwise the encrypted string for its
	 * id, key, sign and expiry. The key is chosen by switch kind as in
	 * handleLicenseDecodingFromDBValue.
	 */
	public static String processLicDetailStringForDB(AbstractSwitchBase base) throws Exception
	{
		if (base.getLicenseDetails() == null)
		{
			return "";
		}
		long licenseId = base.getLicenseDetails().getLicenseId();
		String key;
		if (base instanceof SwitchBase)
		{
			key = SnmpString.toHexString(((SwitchBase) base).getWwn().getValue());
		}
		else
		{
			key = base.getChassisKey().toString();
		}
		Calendar expDate = base.getLicenseDetails().getExpireDate();
		String sign = base.getLicenseDetails().getSign();
		return constructLicDetailStringForDB(key, licenseId, sign, expDate);
	}

	/**
	 *
	 * Code to encrypt the license details of a switch into a string
	 *
	 * @param key 		wwn for FC switch or serial number for LAN switch
	 * @param licenseId
	 * @param sign
	 * @param expValue 	expiration time in milliseconds
	 *
	 *          ints aren't big enough to hold license expiration time in milliseconds, use long
	 */
	public static String constructLicDetailStringForDB(String key, long licenseId, String sign, long expValue) throws Exception
	{
		// Builds a tagged plain string, encrypts it with StringEncrypter using "DES", and marks
		// the result with a leading "#". For key "K1", id 2, no sign and no expiry, the plain text
		// is " <id>2 <k>K1 <s>n <ed>n". The parsers below rely on these tags and on "n" meaning
		// absent.
		StringBuilder str = new StringBuilder("");
		str.append(" <id>").append(licenseId);
		str.append(" <k>").append(key);
		str.append(" <s>").append(sign == null ? "n" : sign);
		str.append(" <ed>").append(expValue <= 0 ? "n" : expValue);
		String encryptedStr = StringEncrypter.encryptString("DES", str.toString());
		String dbData = "#" + encryptedStr;
		return dbData;
	}

	/**
	 *
	 * Code to encrypt the license details of a switch into a string
	 *
	 * @param key 		wwn for FC switch or serial number for LAN switch
	 * @param licenseId
	 * @param sign
	 * @param date 	expiration time in a calendar object
	 */
	public static String constructLicDetailStringForDB(String key, long licenseId, String sign, Calendar date) throws Exception
	{
		// A null date becomes 0, which the method above writes as "n" for no expiry.
		return constructLicDetailStringForDB(key, licenseId, sign, (date == null ? 0 : date.getTimeInMillis()));
	}

	/**
	 * Returns 0 for null or blank details. Details starting with "#" are decrypted first, and any
	 * other text is read as plain. The "<k>" value must equal the caller's key, or the method
	 * throws. A missing "<id>" throws, and a non-numeric one throws NumberFormatException from the
	 * Integer constructor.
	 */
	public static int parseLicenseIdFromDBLicDetailValue(String key, String switchDbLicenseDetailValueEncrypted) throws Exception
	{

		String switchDbLicDetailValue;
		if (switchDbLicenseDetailValueEncrypted == null)
		{
			return 0; // unlicensed
		}
		if (switchDbLicenseDetailValueEncrypted.startsWith("#"))
		{ // check to make sure this is encrypted data
			// vs. old DB data
			switchDbLicDetailValue = StringEncrypter.decryptString("DES", switchDbLicenseDetailValueEncrypted.substring(1));
		}
		else
		{
			switchDbLicDetailValue = switchDbLicenseDetailValueEncrypted;
		}
		if (switchDbLicDetailValue == null || switchDbLicDetailValue.trim().length() == 0)
		{
			return 0; // unlicensed
		}

		int licenseId = 0;
		// get WWN key
		String endStr = "<";
		String blobKey = getValue(switchDbLicDetailValue, "<k>", endStr);
		// A missing "<k>" tag gives null, which never equals the key, so it is reported as a
		// mismatch.
		if (!key.equals(blobKey))
		{
			throw new Exception("switch database license Details doesn't match license assigned to the switch");
		}

		String idStr = getValue(switchDbLicDetailValue, "<id>", endStr);

		if (idStr != null)
		{
			licenseId = new Integer(idStr);
		}
		else
		{
			throw new Exception("switch database license Details format is invalid");
		}
		return licenseId;

	}

	/**
	 * Uses the same decryption and key check as the id parser. An "<ed>" value of "n" yields null,
	 * and any other value is read as epoch milliseconds. For example, "<ed>86400000" becomes one
	 * day after the epoch.
	 */
	public static Calendar parseCalFromDbLicDetailValue(String key, String switchDbLicenseDetailValueEncrypted) throws Exception
	{
		String switchDbLicenseDetailValue;
		if (switchDbLicenseDetailValueEncrypted.startsWith("#"))
		{ // check to make sure this is
			// encrypted data vs. old DB data
			switchDbLicenseDetailValue = StringEncrypter.decryptString("DES", switchDbLicenseDetailValueEncrypted.substring(1));
		}
		else
		{
			switchDbLicenseDetailValue = switchDbLicenseDetailValueEncrypted;
		}
		Calendar expDate = null;
		// get WWN key
		String endStr = "<";
		String blobKey = getValue(switchDbLicenseDetailValue, "<k>", endStr);
		if (!key.equals(blobKey))
		{
			throw new Exception("switch database license details doesn't match license assigned to the switch");
		}

		String dateStrInMillis = getValue(switchDbLicenseDetailValue, "<ed>", endStr);
		if (dateStrInMillis != null)
		{
			if (dateStrInMillis.equals("n"))
			{
				expDate = null;
			}
			else
			{
				long timeMillis = new Long(dateStrInMillis);
				expDate = Calendar.getInstance();
				expDate.setTimeInMillis(timeMillis);
			}
		}
		else
		{
			throw new Exception("switch database license details format is invalid");
		}
		return expDate;
	}

	/**
	 * Command-line aid. getInstance runs the constructor's sync first, on server 0, which fills
	 * the cache. The method then prints the DB, upserts the cached file data and prints again.
	 * Unlike the sync, it has no delete pass.
	 */
	public static void test()
	{
		try
		{
			FileLicensingHelper flh = FileLicensingHelper.getInstance();
			List<LicenseInfoFlex> dbLicData = flh.getLicDataFromDB();
			System.out.println("****** Contents of DB before modification");
			for (LicenseInfoFlex nextLic : dbLicData)
			{
				System.out.println("DB License Data - " + nextLic);
			}
			System.out.println("****** License Data from file");
			for (LicenseInfoFlex nextLic : _LastLoadeddetailedLicense)
			{
				System.out.println("License - " + nextLic);
				if (dbLicData.contains(nextLic))
				{
					flh.updateLicDataInDB(nextLic);
				}
				else
				{
					try
					{
						flh.insertLicDataToDB(nextLic);
					}
					catch (SQLException e)
					{
						// License already exists for this signature but it doesn't match so we need to delete it before
						// inserting it.
						flh.deleteLicDataFromDB(nextLic.getSignature());
						flh.insertLicDataToDB(nextLic);
					}
				}
			}
			System.out.println("****** Contents of DB after sych to file data");
			dbLicData = flh.getLicDataFromDB();
			for (LicenseInfoFlex nextLic : dbLicData)
			{
				System.out.println("DB License Data - " + nextLic);
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception" + e);
			e.printStackTrace();
		}
	}

	public static void main(String[] args)
	throws Exception
	{
		test();
	}

	/*
	 * Scheduled task to check if any file based licenses are close to expiring and generate a LogEvent - LicenseWarning.
	 */
	class LicenseEventWorker extends ScheduledTask
	{
		/**
		 * The helper whose expiry check runs on each tick. It is passed in explicitly even though
		 * the inner class also holds its outer instance.
		 */
		FileLicensingHelper _flh;

		public LicenseEventWorker(FileLicensingHelper flh)
		{
			// First check 10 seconds after start up, and run daily after that
			super("LicenseEventWorker-", new Schedule(10000, (24 * 60 * 60 * 1000), false));
			_flh = flh;
		}

		@Override
		public void run()
		{
			// All errors are caught inside the check, so a failing run does not throw into the
			// scheduler.
			_flh.checkAndSendFileLicneseExpireEvent();
		}
	}

} // class FileLicensingHelper
