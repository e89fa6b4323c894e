/*
 * Builds storage systems from the TEST_* tables and merges them into the in-memory cache of
 * systems that discover receives. The static query methods each run one prepared statement on a
 * shared connection and map every row to a model object, with its TEST row id set as DBID and its
 * PRESENT flag set. For each system, discover matches components and disks, pools, processors and
 * their ports, LUNs, hosts and their LUN mappings, and then all ports against the cache by name.
 * Cached entries are updated in place; new entries are added with DBID reset to 0. Each child
 * query runs before the DBID of its parent is reset.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.Disk;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.HostLunMapping;
import com.cisco.dcbu.storage.model.Lun;
import com.cisco.dcbu.storage.model.Pool;
import com.cisco.dcbu.storage.model.StoragePort;
import com.cisco.dcbu.storage.model.StorageProcessor;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

import javax.cim.CIMObjectPath;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class TESTDiscoveryHandler extends StorageDiscoveryHandler {
	/**
	 * Shared by every method here; the merge writes its progress and skipped rows to this logger
	 * at error level.
	 */
	static  Logger _Logger = LogManager.getLogger("fms.smis");
	/**
	 * STORAGE_TYPE and the later HOST_NWWN are read as bracketed, comma-separated lists and split
	 * in Java, not in SQL.
	 */
	private final static String storageSystemListSql =	"SELECT ID, SYSTEM_NAME, STORAGE_TYPE, VENDOR, VERSION, MODEL, SERIAL_NUMBER, PART_NUMBER FROM TEST_STORAGE_SYSTEM";
	private final static String getComponentListSql = "SELECT ID, SYSTEM_COMPONENT_NAME FROM TEST_SYSTEM_COMPONENT WHERE SYSTEM_DB_ID=?";
	/**
	 * Filters by the component's TEST row id, not the system's, and returns disks in name order.
	 */
	private final static String diskListSql = "SELECT TEST_DISK.ID, TEST_DISK.DISK_NAME, TEST_DISK.DRIVE_TYPE, TEST_DISK.RAW_CAPACITY,"
			+ "TEST_DISK.USER_CAPACITY, TEST_DISK.USER_SECTORS, TEST_DISK.STATE, TEST_DISK.RAID_TYPE, TEST_DISK.STORAGE_POOL,"
			+ "TEST_DISK.STATUS, TEST_DISK.MANUFACTURER, TEST_DISK.MODEL, TEST_DISK.SERIAL_NUMBER, TEST_DISK.PART_NUMBER, "
			+ "TEST_DISK.FIRMWARE_REV, TEST_DISK.CURRENT_SPEED, TEST_DISK.MAX_SPEED, TEST_DISK.PRESENT "
			+ "FROM TEST_DISK WHERE TEST_DISK.SYSTEM_COMPONENT_DB_ID=? ORDER BY DISK_NAME ASC";
	private final static String poolListSql = "SELECT ID, POOL_NAME, RAW_CAPACITY, TOTAL_MANAGED,"
			+ "REMAINING_MANAGED, REMAINING_RAW_CAPACITY, SUBSCRIBED_CAPACITY, PERCENT_SUBSCRIBED, STATUS,"
			+ "RAID_TYPE, DISK_TYPE, PRESENT FROM TEST_POOL WHERE SYSTEM_DB_ID=? ORDER BY POOL_NAME ASC";
	private final static String getHostListSql = "SELECT ID, HOST_NWWN, HOST_NAME, PRESENT FROM TEST_HOST WHERE SYSTEM_DB_ID=? ORDER BY HOST_NAME ASC";
	private final static String lunListSql = "SELECT ID, LUN_NAME, LUN_ID, WWN, POOL_NAME, TOTAL_MANAGED_SPACE,"
			+ " REMAINING_MANAGED_SPACE, CONSUMED_CAPACITY, STATUS, RAID_TYPE, DISK_TYPE, CURRENT_OWNER, DEFAULT_OWNER,"
			+ " LAST_UPDATED, PRESENT FROM TEST_STORAGE_LUN WHERE SYSTEM_DB_ID=? ORDER BY LUN_NAME ASC";
	/**
	 * Joins each mapping through TEST_HOST_PORT to its host, so the host WWN column is the host
	 * port's PWWN; rows are limited to one system and one LUN row id.
	 */
	private final static String getListByLUNSql = "SELECT TEST_HOST_LUN_MAP.ID, TEST_HOST.HOST_NAME, "
			+ "TEST_HOST_LUN_MAP.READABLE_HOST_NAME, TEST_HOST_PORT.HOST_PWWN, TEST_HOST_LUN_MAP.TARGET_PWWN, "
			+ "TEST_HOST_LUN_MAP.LUN_ID, TEST_HOST_LUN_MAP.HOST_LUN_ID, "
			+ "TEST_HOST_LUN_MAP.LUN_ACCESS, TEST_HOST_LUN_MAP.ACCESS_PRIV_GRANTED, TEST_HOST_LUN_MAP.ADAPTER_NAME, "
			+ "TEST_HOST_LUN_MAP.LAST_UPDATED, TEST_HOST_LUN_MAP.PRESENT FROM TEST_HOST, TEST_HOST_PORT, TEST_HOST_LUN_MAP "
			+ "WHERE TEST_HOST_LUN_MAP.SYSTEM_DB_ID=? AND TEST_HOST_LUN_MAP.LUN_DB_ID=? "
			+ "AND TEST_HOST_LUN_MAP.HOST_PORT_DB_ID=TEST_HOST_PORT.ID AND TEST_HOST_PORT.HOST_DB_ID=TEST_HOST.ID  ORDER BY TEST_HOST.HOST_NAME ASC";
	/**
	 * Same columns and join as getListByLUNSql, but filtered on the host row id held by the host
	 * port instead of a LUN id.
	 */
	private final static String getListByHostSql = "SELECT TEST_HOST_LUN_MAP.ID, TEST_HOST.HOST_NAME, "
			+ "TEST_HOST_LUN_MAP.READABLE_HOST_NAME, TEST_HOST_PORT.HOST_PWWN, TEST_HOST_LUN_MAP.TARGET_PWWN, "
			+ "TEST_HOST_LUN_MAP.LUN_ID, TEST_HOST_LUN_MAP.HOST_LUN_ID, "
			+ "TEST_HOST_LUN_MAP.LUN_ACCESS, TEST_HOST_LUN_MAP.ACCESS_PRIV_GRANTED, TEST_HOST_LUN_MAP.ADAPTER_NAME, "
			+ "TEST_HOST_LUN_MAP.LAST_UPDATED, TEST_HOST_LUN_MAP.PRESENT FROM TEST_HOST, TEST_HOST_PORT, TEST_HOST_LUN_MAP "
			+ "WHERE TEST_HOST_LUN_MAP.SYSTEM_DB_ID=? AND TEST_HOST_PORT.HOST_DB_ID=? "
			+ "AND TEST_HOST_LUN_MAP.HOST_PORT_DB_ID=TEST_HOST_PORT.ID AND TEST_HOST_PORT.HOST_DB_ID=TEST_HOST.ID ORDER BY TEST_HOST.HOST_NAME ASC";
	private final static String processorListSql = "SELECT ID, PROCESSOR_NAME, PROCESSOR_NUMBER, NUM_PORTS, MEM_SIZE, SERIAL_NUMBER,"
			+ " SLOT_NUMBER, READ_CACHE, WRITE_CACHE, STATUS, IP_ADDRESS,"
			+ "FRONT_END_ADAPTER, BACK_END_ADAPTER, SRDF_ADAPTER, LAST_UPDATED, PRESENT FROM TEST_STORAGE_PROCESSOR WHERE SYSTEM_DB_ID=? ORDER BY PROCESSOR_NAME ASC";
	private final static String portListSql = "SELECT ID, PORT_NAME, PORT_NUMBER, PORT_TYPE, NETWORK_ADDRESS,"
			+ " PORT_DESCRIPTION, SPEED, PORT_USAGE, STATUS, LAST_UPDATED, PRESENT FROM TEST_STORAGE_PORT WHERE SYSTEM_DB_ID=? ORDER BY PORT_NAME ASC";
	/**
	 * Same columns as portListSql, further limited to the ports of one processor row.
	 */
	private final static String getListByProcessorSql = "SELECT ID, PORT_NAME, PORT_NUMBER, PORT_TYPE, NETWORK_ADDRESS,"
			+ " PORT_DESCRIPTION, SPEED, PORT_USAGE, STATUS, LAST_UPDATED, PRESENT FROM TEST_STORAGE_PORT WHERE SYSTEM_DB_ID=? "
			+ "AND PROCESSOR_DB_ID=? ORDER BY PORT_NAME ASC";
	

	/**
	 * Reads the test storage systems with their components, disks, pools,
	 * processors, LUNs, hosts and ports from the TEST tables and merges them
	 * into the given cache.
	 * 
	 * @param strgSystems cached storage systems; known ones are updated, new ones are added
	 */
	@Override
	public void discover(ArrayList<StorageSystem> strgSystems) {
		// One connection is opened here and passed to every query method; those methods close only
		// their own statement and result set, and the finally block closes the connection.
		Connection con = null;
		try {
			con = ConnectionManager.getConnection();
			ArrayList<StorageSystem> systemList = getSystemList(con);
			for(StorageSystem strgSystem: systemList){
				if(strgSystem != null){
					long testSystemDbId=strgSystem.getDBID();
					// The match relies on StorageSystem.equals; a fresh system equal to a cached
					// one gives that cached object's index.
					int index=strgSystems.indexOf(strgSystem);
					if(index >= 0){
						StorageSystem oldStrgSystem= strgSystems.get(index);
						_Logger.error("Before discovery");
						// Logs each cached port's modified and present flags before the merge, to
						// compare with the dump after it.
						Iterator<StoragePort> wtf = oldStrgSystem.get_ports().iterator();
						while(wtf.hasNext()){
							StoragePort wtfPort = wtf.next();
							_Logger.error(oldStrgSystem.get_pKey()._name + " Port: " + wtfPort.get_pKey()._name + " modified: " +
									wtfPort.isModified() + "  present: " + wtfPort.isPresent() );
						}
						// The cached system takes the fresh row's attributes, and its children are
						// then merged one by one below.
						oldStrgSystem.update(strgSystem.get_nwwns(), strgSystem.get_storageType() , 
								strgSystem.get_vendor(), strgSystem.get_version(), strgSystem.get_model(), 
								strgSystem.get_partNumber(), strgSystem.get_serialNumber());
						// From here on every add and update goes to the cached object, so the
						// fresh copy is only a source of values.
						strgSystem=oldStrgSystem;
						
					}else{		//First time
						// A new system gets this handler's provider before it enters the cache.
						strgSystem.set_provider(_provider);
						strgSystems.add(strgSystem);
					}
					// Clears the TEST row id on newly added systems; cached ones keep their id. The
					// queries below must use testSystemDbId instead.
					if(index < 0){
						strgSystem.setDBID(0);
					}
					ArrayList<ComponentSystem> componentList = getComponentList(con, testSystemDbId);
					for(ComponentSystem comp : componentList){
						// Components are matched by name only, since the fresh component's DBID is
						// a TEST row id.
						ComponentSystem cacheComp = strgSystem.get_comp(comp.get_pKey()._name);
						//get disks for this component.
						ArrayList<Disk> diskList=	getDiskList(con,comp.getDBID());
						if(cacheComp==null){
							comp.setDBID(0);
							strgSystem.add_comp(comp);
							// A new component becomes the merge target so that its own disks are
							// attached to it.
							cacheComp=comp;
						}
						for(Disk d: diskList){
							// A disk that is not present is skipped before the lookup, so a cached
							// disk with the same name keeps its old values and stays in the cache.
							if (!d.isPresent()) {
								_Logger.error("Skipping !present disk "+d.get_pKey()._name);
								continue;
							}
							Disk old = cacheComp.get_disk(d.get_pKey()._name);
							if ( old != null ) {
								old.update(d.get_driveType(), d.get_rawCapacity(), d.get_userCapacity(), d.get_userSectors(), d.get_state(), d.get_raidType(), d.get_pools(), 
										d.get_status(), d.get_luns(), d.get_manufacturer(), d.get_model(), d.get_serialNumber(),d.get_partNumber(), 
										 d.get_firmwareRev(), d.get_currSpeed(), d.get_maxSpeed());
							} else {
								// A new disk is added with DBID 0; a cached disk keeps its own
								// DBID and only its values change.
								d.setDBID(0);
								cacheComp.add_disk(d);
							}
	
						}
					}
						
					//POOL
					ArrayList<Pool> poolList=	getPoolList(con,testSystemDbId);
					//merge each pool of this system into the cache
					for(Pool p: poolList){
						// A pool that is not present is skipped, so a cached pool of that name is
						// neither updated nor removed.
						if (!p.isPresent()) {
							_Logger.error("Skipping !present pool "+p.get_pKey()._name);
							continue;
						}
						Pool cachePool = strgSystem.get_pool(p.get_pKey()._name);
						if ( cachePool != null ) {
							// The values come from getPoolList, which passes an empty status array
							// and an empty disk-type array to the Pool constructor, whatever the
							// table holds.
							cachePool.update(p.get_rawCapacity(), p.get_totalManagedSpace(), p.get_remainingManagedSpace(), p.get_remainingRawCapacity(), p.get_subscribedCapacity(), p.get_percentSubscribed(), p.get_status(), p.get_raidType(), p.get_diskType());
						} else {
							p.setDBID(0);
							strgSystem.add_pool(p);
						}

					}
					//Processor
					ArrayList<StorageProcessor> processorList=	getProcessorList(con,testSystemDbId);
					for(StorageProcessor p: processorList){
						if (!p.isPresent()) {
							_Logger.error("Skipping !present processor "+p.get_pKey()._name);
							continue;
						}
						// The port query uses the processor's TEST row id, so it must run before
						// that id is cleared for a new processor.
						ArrayList<StoragePort> portList = getPortListByProcessor(con, testSystemDbId, p.getDBID());

						StorageProcessor processorCache = strgSystem.get_strgproc(p.get_pKey()._name);
						if( processorCache != null ){
							_Logger.error("processor in cache " + p.get_pKey()._name);
							processorCache.update(p.get_adapterNumber(), p.get_numPorts(), p.get_memsize(), p.get_serialNumber(), p.get_slotNumber(), p.get_readCache(), 
									p.get_writeCache(), p.get_status(), p.get_ipaddress(), p.get_roles());
						} else {
							_Logger.error("processor not in cache " + p.get_pKey()._name);
							p.setDBID(0);
							strgSystem.add_strgproc(p);
							// From here processorCache is the object the ports are attached to,
							// whether it came from the cache or was just added.
							processorCache=p;
						}

						for(StoragePort sp : portList ) {
							if (!sp.isPresent()) {
								_Logger.error("Skipping !present port "+sp.get_pKey()._name);
								continue;
							}
							// A port with no same-named port in the system gets DBID 0; add_port
							// is called for every present port, whether or not it was found.
							if( strgSystem.get_port(sp.get_pKey()._name) == null ) {
								sp.setDBID(0);	
							}
							strgSystem.add_port(sp);
							// Each present port is attached to both the system and its processor.
							processorCache.add_port(sp);
						}
					}
					
					//Luns
					ArrayList<Lun> lunList=	getLunList(con,testSystemDbId);
					for(Lun l: lunList){
						if (!l.isPresent()) {
							_Logger.error("Skipping !present lun "+l.get_pKey().get_lunName());
							continue;
						}
						// LUNs are matched on both LUN id and LUN name.
						Lun lunCache = strgSystem.get_lun(l.get_pKey().get_lunId(),l.get_pKey().get_lunName());
						if ( lunCache != null ) {
							lunCache.update(l.get_wwn(), l.get_storagePoolName(), l.get_totalManagedSpace(), l.get_remainingManagedSpace(), 
									l.get_consumedCapacity(), l.get_status(), l.get_raidType(), l.get_diskType(), 
									l.get_currentOwner(), l.get_defaultOwner());
						} else {
							l.setDBID(0);
							strgSystem.add_lun(l);
							lunCache = l;
						}
					}
					
					//host
					ArrayList<Host> hostList=	getHostList(con, testSystemDbId);
					for(Host h: hostList){
						if (!h.isPresent()) {
							_Logger.error("Skipping !present host "+h.get_pKey()._name);
							continue;
						}
						// Mappings are fetched with the host's TEST row id before a new host's
						// DBID is reset.
						ArrayList<HostLunMapping> hlmList=	getListByHost(con, testSystemDbId, h.getDBID());
						Host hostCache = strgSystem.get_host(h.get_pKey()._name);
						if(hostCache != null) {
							// A cached host is refreshed with no values from the fresh row; only
							// its mappings below are merged.
							hostCache.update();
						} else {
							h.setDBID(0);
							strgSystem.add_host(h);
							hostCache = h;
						}
						for(HostLunMapping hlm:hlmList){
							if (!hlm.isPresent()) {
								continue;
							}
							// Mappings are matched on the cached host by host WWN; an unmatched
							// one is added with DBID 0.
							if ( hostCache.get_hostLunMap(hlm.get_hostWwn()) == null ) {
								hlm.setDBID(0);
							}
							hostCache.add_hostLunMap(hlm);	
						}
					}
					
					// This query returns every port of the system, including those already
					// attached through processors in the loop above, and each present one goes
					// through add_port again.
					ArrayList<StoragePort> portList = getPortList(con, testSystemDbId);
					for (StoragePort sp : portList) {
						if (!sp.isPresent()) {
							_Logger.error("Skipping !present port "+sp.get_pKey()._name);
							continue;
						}
						if( strgSystem.get_port(sp.get_pKey()._name) == null ) {
							sp.setDBID(0);	
						}
						strgSystem.add_port(sp);
					}
					_Logger.error("After discovery");
					// Dumps the cached system's port flags again after the merge, for comparison
					// with the dump before it.
					Iterator<StoragePort> wtf = strgSystem.get_ports().iterator();
					while(wtf.hasNext()){
						StoragePort wtfPort = wtf.next();
						_Logger.error(strgSystem.get_pKey()._name + " Port: " + wtfPort.get_pKey()._name + " modified: " +
								wtfPort.isModified() + "  present: " + wtfPort.isPresent() );
					}
				}
			}
		}
		catch (SQLException e)
		{
			// Each query method catches its own SQLException, so this handler covers only errors
			// raised outside them, such as opening the connection; the systems merged so far stay
			// in the cache.
			e.printStackTrace();
		}finally{
			DbUtil.close(con);
		}
	}

	@Override
	public void perfCollection(StorageSystem strgSystem) {
		
	}

	public void run() {
		
	}
	
	/**
	 * Returns one system per TEST_STORAGE_SYSTEM row; on a SQLException it prints the trace and
	 * returns the rows read so far, possibly none.
	 */
	public static ArrayList<StorageSystem> getSystemList(Connection con) 
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<StorageSystem> 	ssl = new ArrayList<StorageSystem>();
		
		try
		{
			getStat = con.prepareStatement(storageSystemListSql);
			rs = SQLLoader.execute(getStat);
			
			while (rs.next())
			{				
				StorageSystem ssd;
				long dbId            = rs.getLong(1);
				String Name          = rs.getString(2);
				String StorageType   = rs.getString(3);
				String Vendor        = rs.getString(4);
				String Version       = rs.getString(5);
				String Model         = rs.getString(6);
				String SerialNumber  = rs.getString(7);
				String PartNumber    = rs.getString(8);				
				long[] nwwns 		 = {0,1}; // dummy			
				String[] storageType = new String[0];
				// A value such as "[A, B]" (length 6) loses its first and last characters and
				// splits on ", " to {"A", "B"}; a value of 3 or fewer characters, such as "[]",
				// gives an empty array, and a null value throws before this test.
				if(StorageType.length()>3){
					StorageType=StorageType.substring(1, StorageType.length()-1);
					storageType = StorageType.split(", ");
				}
				// The constructor takes the part number before the serial number, the reverse of
				// the column order.
				ssd = new StorageSystem(Name, nwwns,storageType, Vendor, Version, Model, PartNumber, SerialNumber);
				// DBID holds the TEST row id that discover passes to the child queries.
				ssd.setDBID(dbId);					
				ssl.add(ssd);
			}			
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}

	/**
	 * Lists the components of one system, building each from its name and setting its TEST row id
	 * as DBID.
	 */
	public static ArrayList<ComponentSystem> getComponentList(Connection con, long systemDbId) 
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<ComponentSystem> 	ssl = new ArrayList<ComponentSystem>();
		
		try
		{
			getStat = con.prepareStatement(getComponentListSql);
			getStat.setLong(1, systemDbId);
			rs = SQLLoader.execute(getStat);
			
			while (rs.next())
			{				
				ComponentSystem  obj = new ComponentSystem(rs.getString(2));
				long dbId            = rs.getLong(1);
				obj.setDBID(dbId);					
				ssl.add(obj);
			}			
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}
	
	/**
	 * Maps disk rows for one component; a SQLException prints its trace and returns whatever was
	 * read.
	 */
	public static ArrayList<Disk> getDiskList(Connection con, long dbid){
			PreparedStatement	getStat	= null;
			ResultSet			rs 		= null;

			ArrayList<Disk> 	ssl = new ArrayList<Disk>();
			
			try
			{
				getStat = con.prepareStatement(diskListSql);
				getStat.setLong(1, dbid);
				rs = SQLLoader.execute(getStat);
				
				while (rs.next())
				{
					// The counter walks the 18 selected columns in order, so adding a column to
					// diskListSql requires a matching step here.
					int i=1;
					long DbId			= rs.getLong(i++);
					String DiskName		= rs.getString(i++);
					String DriveType	= rs.getString(i++);
					long RawCapacity	= rs.getLong(i++);
					long UserCapacity	= rs.getLong(i++);
					long UserSectors	= rs.getLong(i++);
					// The STATE column is skipped without reading it; the constant passed to the
					// constructor below replaces it.
					i++; //State
					String RaidType 	= rs.getString(i++);
					// Pools and status are read and dropped; the constructor receives null pools,
					// an empty status array and null LUNs.
					rs.getString(i++); //Pools
					rs.getString(i++); //Status
					String Manufacturer	= rs.getString(i++);
					String Model		= rs.getString(i++);
					String SerialNumber	= rs.getString(i++);
					String PartNumber	= rs.getString(i++);
					String FirmwareRev	= rs.getString(i++);
					long CurrSpeed		= rs.getLong(i++);
					long MaxSpeed		= rs.getLong(i++);
					boolean present     = rs.getBoolean(i++);
					
					int diskEnum = 5;
					long status[] = new long[0];
					Disk  obj = new Disk(DiskName,
							DriveType, RawCapacity,UserCapacity, UserSectors,
							diskEnum, RaidType, null, status, null, Manufacturer, Model, 
							SerialNumber, PartNumber, FirmwareRev, CurrSpeed, MaxSpeed);
					obj.setDBID(DbId);	
					obj.setPresent(present);
					
					ssl.add(obj);
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
			finally
			{
				DbUtil.close(rs);
				DbUtil.close(getStat);
			}
			
			return ssl;
		}	
		

	/**
	 * Lists one system's pools; status and disk type are read and dropped, and empty arrays go to
	 * the constructor instead.
	 */
	public static ArrayList<Pool> getPoolList(Connection con, long systemDbId) 
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<Pool> 	ssl = new ArrayList<Pool>();

		try
		{
			getStat = con.prepareStatement(poolListSql);
			getStat.setLong(1, systemDbId);
			rs = SQLLoader.execute(getStat);

			while (rs.next())
			{	
				int i=1;
				long DbId			= rs.getLong(i++);
				String Name			= rs.getString(i++);
				long RawCapacity	= rs.getLong(i++);
				long TotalManagedSpace	= rs.getLong(i++);
				long RemainingManagedSpace	= rs.getLong(i++);
				long RemainingRawCapacity			= rs.getLong(i++);
				long SubscribedCapacity			= rs.getLong(i++);
				// PERCENT_SUBSCRIBED is read as an int, while the capacity columns before it are
				// read as long.
				int PercentSubscribed		= rs.getInt(i++);
				rs.getString(i++); //Status
				String RaidType		= rs.getString(i++);
				rs.getString(i++); //DiskType
				boolean present     = rs.getBoolean(i++);
				
				long _status[] = new long[0];
				String _diskType[] = new String[0];
				
				Pool obj = new Pool(Name, RawCapacity, TotalManagedSpace, RemainingManagedSpace, RemainingRawCapacity, 
						SubscribedCapacity, PercentSubscribed, _status, RaidType, _diskType);
				obj.setDBID(DbId);
				obj.setPresent(present);

				ssl.add(obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}
	
	/**
	 * Instance method, unlike the other query methods; maps each host row to a host carrying its
	 * WWNs and TEST row id.
	 */
	ArrayList<Host> getHostList(Connection con, long dbid)
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<Host> 	ssl = new ArrayList<Host>();

		try
		{
			getStat = con.prepareStatement(getHostListSql);
			getStat.setLong(1, dbid);
			rs = SQLLoader.execute(getStat);

			while (rs.next())
			{
				long DbId			= rs.getLong(1);
				String hwwns = rs.getString(2);
				String[] hwwnList = new String[0];
				// HOST_NWWN follows the same bracketed format as STORAGE_TYPE: "[A, B]" gives two
				// WWNs, and a value of 3 or fewer characters gives none.
				if(hwwns.length()>3){
					hwwns=hwwns.substring(1, hwwns.length()-1);
					hwwnList = hwwns.split(", ");
				}
				
				// Each parsed WWN is registered on the host with a CIMObjectPath built from the
				// same fixed namespace string.
				Host  obj = new Host(rs.getString(3));
				for(String hwwn: hwwnList)
					obj.add_strgHwid(hwwn, new CIMObjectPath("tESt"));   //TODO generate namespace name
				
				boolean present     = rs.getBoolean(4);
				obj.setDBID(DbId);	
				obj.setPresent(present);
				
				ssl.add(obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}

	/**
	 * The parameter is bound to SYSTEM_DB_ID, and discover passes the system's TEST row id to it.
	 */
	public static ArrayList<Lun> getLunList(Connection con, long poolDbId)
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<Lun> 	ssl = new ArrayList<Lun>();

		try
		{
			getStat = con.prepareStatement(lunListSql);
			getStat.setLong(1, poolDbId);
			rs = SQLLoader.execute(getStat);

			while (rs.next())
			{			
				int i=1;
				long DbId			= rs.getLong(i++);
				String LunName			= rs.getString(i++);
				String LunId		= rs.getString(i++);
				String Wwn			= rs.getString(i++);
				String StoragePoolName			= rs.getString(i++);
				long TotalManagedSpace			= rs.getLong(i++);
				long RemainingManagedSpace		= rs.getLong(i++);
				long ConsumedCapacity			= rs.getLong(i++);
				rs.getString(i++); //Status
				String RaidType		= rs.getString(i++); 
				rs.getString(i++); //DiskType
				String CurrentOwner			= rs.getString(i++);
				String DefaultOwner			= rs.getString(i++);
				// The timestamp is read and dropped. A null LAST_UPDATED is read as null and
				// ignored.
				rs.getTimestamp(i++); //LastSeen
				boolean present     = rs.getBoolean(i++);

				long _status[] = new long[0];
				String _diskType[] = new String[0];
				
				// Status and disk type reach the constructor as empty arrays, whatever the table
				// holds.
				Lun 	    obj = new Lun(LunName, LunId, Wwn, StoragePoolName, TotalManagedSpace, RemainingManagedSpace, ConsumedCapacity, 
						_status, RaidType, _diskType, CurrentOwner, DefaultOwner);
				obj.setDBID(DbId);	
				obj.setPresent(present);
				
				ssl.add(obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}
	
	/**
	 * Lists the mappings of one LUN row within one system, in host-name order.
	 */
	public static ArrayList<HostLunMapping> getListByLun(Connection con, long systemDbId, long lunDbId)
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<HostLunMapping> 	ssl = new ArrayList<HostLunMapping>();

		try
		{
			getStat = con.prepareStatement(getListByLUNSql);
			getStat.setLong(1, systemDbId);
			getStat.setLong(2, lunDbId);
			rs = SQLLoader.execute(getStat);

			while (rs.next())
			{			
				int i=1;
				long DbId					= rs.getLong(i++);
				String HostName				= rs.getString(i++);
				String ReadableHost			= rs.getString(i++);
				String HostWwn				= rs.getString(i++);
				String TargetWwn			= rs.getString(i++);
				String LunId				= rs.getString(i++);
				String HostLunId			= rs.getString(i++);
				int LunAccess				= rs.getInt(i++);
				boolean AccessPrivGranted	= rs.getBoolean(i++);
				String AdapterName			= rs.getString(i++);
				rs.getTimestamp(i++); //LastSeen
				boolean present     = rs.getBoolean(i++);
						
				//1. Host_Lun_Map table.
				HostLunMapping 	    obj = new HostLunMapping(HostWwn, HostName, ReadableHost, 
						TargetWwn, AdapterName, LunId, HostLunId, LunAccess, AccessPrivGranted);
				obj.setDBID(DbId);	
				obj.setPresent(present);
				
				ssl.add(obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}

	/**
	 * Lists the mappings for one host row, which discover passes in as the host's TEST row id.
	 */
	public static ArrayList<HostLunMapping> getListByHost(Connection con, long systemDbId, long hostDbId) 
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<HostLunMapping> 	ssl = new ArrayList<HostLunMapping>();

		try
		{
			getStat = con.prepareStatement(getListByHostSql);
			getStat.setLong(1, systemDbId);
			getStat.setLong(2, hostDbId);
			rs = SQLLoader.execute(getStat);

			while (rs.next())
			{			
				int i=1;
				long DbId					= rs.getLong(i++);
				String HostName				= rs.getString(i++);
				String ReadableHost			= rs.getString(i++);
				String HostWwn				= rs.getString(i++);
				String TargetWwn			= rs.getString(i++);
				String LunId				= rs.getString(i++);
				String HostLunId			= rs.getString(i++);
				int LunAccess				= rs.getInt(i++);
				boolean AccessPrivGranted	= rs.getBoolean(i++);
				String AdapterName			= rs.getString(i++);
				rs.getTimestamp(i++); //LastSeen
				boolean present     = rs.getBoolean(i++);
				
				//1. Host_Lun_Map table.
				HostLunMapping 	    obj = new HostLunMapping(HostWwn, HostName, ReadableHost, 
						TargetWwn, AdapterName, LunId, HostLunId, LunAccess, AccessPrivGranted);
				obj.setDBID(DbId);	
				obj.setPresent(present);

				ssl.add(obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}
	
	/**
	 * Lists one system's processors, and sets the three adapter flags through setters after
	 * construction.
	 */
	public static ArrayList<StorageProcessor> getProcessorList(Connection con, long dbid)
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<StorageProcessor> ssl = new ArrayList<StorageProcessor>();

		try
		{
			getStat = con.prepareStatement(processorListSql);
			getStat.setLong(1, dbid);
			rs = SQLLoader.execute(getStat);

			while (rs.next())
			{	
				int i=1;
				long DbId			= rs.getLong(i++);
				String Name			= rs.getString(i++);
				long AdapterNumber	= rs.getLong(i++);
				long NumPorts		= rs.getLong(i++);
				long Memsize		= rs.getLong(i++);
				String SerialNumber	= rs.getString(i++);
				long SlotNumber		= rs.getLong(i++);
				// The read and write cache sizes are long values passed to the constructor
				// unchanged.
				long ReadCache		= rs.getLong(i++); 
				long WriteCache		= rs.getLong(i++); 
				rs.getString(i++); //Status
				String Ipaddress	= rs.getString(i++);
				boolean FrontEndAdapter	= rs.getBoolean(i++);
				boolean BackendEndAdapter = rs.getBoolean(i++);
				boolean SrdfAdapter	= rs.getBoolean(i++);
				Timestamp t = rs.getTimestamp(i++); //LastSeen
				boolean present     = rs.getBoolean(i++);
				String LastSeen = "";
				if( t != null ){
					LastSeen = t.toString(); 
				}

				long _status[] = new long[0];
				// Processors are built with an empty roles array, which discover then passes to
				// update for cached processors.
				String roles[] = new String[0];
				
				StorageProcessor obj = new StorageProcessor(Name, AdapterNumber, 
						NumPorts, Memsize, SerialNumber, SlotNumber, ReadCache, 
						WriteCache, _status, Ipaddress, roles);
				obj.setDBID(DbId);
				obj.set_backendEndAdapter(BackendEndAdapter);
				obj.set_frontEndAdapter(FrontEndAdapter);
				obj.set_srdfAdapter(SrdfAdapter);
				obj.setPresent(present);

				ssl.add(obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}
	
	/**
	 * Maps every port row of one system; the description and status columns (6 and 9) are read and
	 * dropped.
	 */
	public static ArrayList<StoragePort> getPortList(Connection con, long dbid) 
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<StoragePort> 	ssl = new ArrayList<StoragePort>();

		try
		{
			getStat = con.prepareStatement(portListSql);
			getStat.setLong(1, dbid);
			rs = SQLLoader.execute(getStat);
			while (rs.next())
			{			
				long DbId			= rs.getLong(1);
				String Name			= rs.getString(2);
				int PortNumber		= rs.getInt(3);
				int PortType		= rs.getInt(4);
				String NetworkAddress	= rs.getString(5);
				rs.getString(6);
				long Speed		= rs.getLong(7); 
				long Usage		= rs.getLong(8); 
				rs.getString(9);
				rs.getTimestamp(10); //LastSeen
				boolean present     = rs.getBoolean(11);
				
				String _portDesc[] = new String[0];
				long _status[] = new long[0];
				// The interface argument is always the empty string, and usage is cast from long
				// to int, which keeps only its low 32 bits.
				StoragePort obj = new StoragePort(new NameKey(Name), PortNumber, PortType,  NetworkAddress, "",
						_portDesc, Speed, (int)Usage, _status);
				obj.setDBID(DbId);
				obj.setPresent(present);

				ssl.add(obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}
	
	/**
	 * Same column mapping as getPortList, with the second parameter limiting rows to one
	 * processor's TEST row id.
	 */
	public static ArrayList<StoragePort> getPortListByProcessor(Connection con, long dbid, long processorDbId) 
	{
		PreparedStatement	getStat	= null;
		ResultSet			rs 		= null;

		ArrayList<StoragePort> 	ssl = new ArrayList<StoragePort>();

		try
		{
			getStat = con.prepareStatement(getListByProcessorSql);
			getStat.setLong(1, dbid);
			getStat.setLong(2, processorDbId);			
			rs = SQLLoader.execute(getStat);
			while (rs.next())
			{			
				long DbId			= rs.getLong(1);
				String Name			= rs.getString(2);
				int PortNumber		= rs.getInt(3);
				int PortType		= rs.getInt(4);
				String NetworkAddress	= rs.getString(5);
				rs.getString(6);
				long Speed		= rs.getLong(7); 
				long Usage		= rs.getLong(8); 
				rs.getString(9);
				rs.getTimestamp(10); //LastSeen
				boolean present     = rs.getBoolean(11);
				

				String _portDesc[] = new String[0];
				long _status[] = new long[0];
				StoragePort obj = new StoragePort(new NameKey(Name), PortNumber, PortType,  NetworkAddress, "",
						_portDesc, Speed, (int)Usage, _status);
				obj.setDBID(DbId);
				obj.setPresent(present);

				ssl.add(obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return ssl;
	}
}
