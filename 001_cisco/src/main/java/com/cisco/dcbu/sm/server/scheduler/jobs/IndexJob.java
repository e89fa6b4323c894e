/*
 * Rebuilds Lucene full-text search indexes from the management database, deleting and recreating
 * each one from scratch: an inventory index under db/index/inv and a performance index under
 * db/index/pm. A Quartz trigger (execute), a background call (buildIndex) or main all reach
 * createIndex, which takes a class-wide lock. It builds the inventory index first because that
 * step opens the shared JDBC connection the performance step reuses, and it always closes the
 * writers and JDBC handles at the end. Each build method runs SQL queries whose columns are read
 * by position and turns each row into an IndexerBase whose type number is the query's position in
 * its array. formatDoc then maps each IndexerBase to a Lucene document.
 */
package com.cisco.dcbu.sm.server.scheduler.jobs;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.IndexUtil;
import com.cisco.dcbu.sm.common.model.IndexerBase;
import com.cisco.dcbu.sm.common.model.ZoneMemUnit;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.smis.provider.helper.MappingUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.LockObtainFailedException;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

/**
 * As a StatefulJob this is never run concurrently by Quartz for the same job; the static lock
 * below also serializes createIndex against buildIndex and main callers.
 */
public class IndexJob implements StatefulJob, Serializable {

	private static final long serialVersionUID = 1L;
    /**
     * Switch rows: columns 3 and 4 both carry the switch WWN and columns 6 and 7 both carry its
     * IP, so buildInventoryIdx finds each pair equal and stores a single value rather than an
     * "a<->b" pair; column 8 is the fabric fid and column 9 the serial number.
     */
    static final String SwitchQuerySql      = "select switch.id " +
	"\t\t, sys_name\t, wwn, wwn,null, ip_address, ip_address, fabric.fid, serial_number, null"
	+ " from switch,fabric where switch.fabric_id = fabric.id";
    /**
     * End-port rows use the same ten-column layout, but the port alias lands in the name slot and
     * end_port.name in the alias slot; both IP columns are null, so the indexed ipaddr is an empty
     * string.
     */
    static final String EndPortQuerySql     = "select end_port.id " +
	"\t\t,alias\t, wwn, wwn,end_port.name, null,null, fabric.fid, null, null"
	+ " from end_port,fabric where fabric.id = end_port.fabric_id";
    /**
     * VSAN rows index the VSAN name with the WWN and IP of its principal switch, each selected
     * twice for the same single-value effect.
     */
    static final String VsanQuerySql        = "select vsan.id " +
	"\t, vsan.name\t\t, principal_swwn, principal_swwn,null,ip_address,ip_address,fabric.fid, null, null"+
	" \tfrom vsan,fabric,switch"+
	" where vsan.fabric_id = fabric.id"+
	" and principal_sw_id=switch.id"+
	" and switch.fabric_id = fabric.id";
    /**
     * Four-way union of enclosures, hosts, virtual-host NICs and LAN hosts whose MAC is not
     * already in phynic; at position 5 this is the only inventory query whose IP columns are read
     * as strings, and column 10 supplies the MAC. Column 8 holds enc_type or a literal and is
     * indexed as the identity id.
     */
    static final String EnclQuerySql        = "(select id, name, null, null, null," +
	"null, null, enc_type, null, null from enclosure where enc_type=0)" +
	" union " +
	"(select host.id, host.name, null, null, null, ip_address, " +
	"ip_address, 47, null, mac from host left join vhost on host.vhost_id=vhost.id) " +
	" union " +
	"(select host.id, host.name, null, null, null, null, " +
	"null, -9, null, ph.mac from vhost, phynic ph, host where vhost.id=ph.vhost_id and vhost.id=host.vhost_id)" +
	" union " +
	"(select host_map.host_id, name, null, null, null, null, " +
	"null, -9, null, mac from lan_host, host_map where lan_host.id=host_map.lanhost_id and (mac not in (select distinct mac from phynic)))";

    /**
     * One row per VM NIC, so a VM with two vNICs yields two documents that differ only in MAC;
     * column 8 carries the VM's vhost id.
     */
    static final String VmQuerySql 		    = "select vm.id, vm.name, null, null, null," +
	"vm.ip_address, null, vm.vhost_id, null, vnic.mac from vm, vnic where vm.id=vnic.vm_id";
    
    /**
     * Read by the separate LAN-switch block rather than the positional loop: id, name, IP bytes,
     * LAN id, serial number.
     */
    static final String LanSwitchQuerySql      = "select ethswitch.id" +
    ", sys_name\t, ip_address, lanswitch_map.lan_id, serial_number"
    + " from ethswitch,lanswitch_map where ethswitch.id = lanswitch_map.id";
    
    /**
     * Column 6 is a literal scope marker: 0 for rows joined through fabric switches, 1 for rows
     * joined through Ethernet switches. It becomes the document's scopeType, and column 4 is
     * correspondingly a fabric fid or a LAN id.
     */
    static final String ModuleSerialNumberSql = "(select HW_COMPONENT.switch_id, HW_COMPONENT.name, SWITCH.ip_address, fabric.fid, HW_COMPONENT.serial_number, 0"+
                    " from HW_COMPONENT, SWITCH, FABRIC"+ 
                    " where (HW_COMPONENT.SWITCH_ID = SWITCH.ID) AND (FABRIC.ID = SWITCH.FABRIC_ID))"+
                    "UNION"+
                    "(select HW_COMPONENT.switch_id, HW_COMPONENT.name, ETHSWITCH.ip_address, lanswitch_map.lan_id, HW_COMPONENT.serial_number, 1"+
                    " from HW_COMPONENT, ETHSWITCH, LAN, LANSWITCH_MAP"+ 
                    " where (HW_COMPONENT.SWITCH_ID = ETHSWITCH.ID) AND (ETHSWITCH.ID = LANSWITCH_MAP.ID) AND (LAN.ID = LANSWITCH_MAP.LAN_ID) )";
    
    /**
     * SMIS queries share a five-column layout: id, owning storage-system id (indexed as
     * identityId), name, an address column and a serial number; the storage system selects its id
     * twice, so its identityId is its own id.
     */
    static final String SmisStorageSystemSql = "select id, id, system_name, null, serial_number from smis_storage_system";
            
    static final String SmisStoragePortSql = "select id, system_db_id, port_name, perm_address, null from smis_storage_port";
   
    static final String SmisPoolSql = "select id, system_db_id, pool_name, null, null from smis_pool";
     
    static final String SmisLunSql = "select id, system_db_id, lun_name, wwn, null from smis_storage_lun";
    
    /**
     * Column 4 is the host node WWN and column 5 the port WWN, which buildInventoryIdx moves into
     * a second WWN at position 16; a host with several ports produces one document per port.
     */
    static final String SmisHostPort = "select host.id, host.system_db_id, host.host_name, host_nwwn, host_pwwn from smis_host host, smis_host_port port where port.host_db_id=host.id";
             
    /**
     * Column 4 is an IP address here, not a WWN; position 17 in the SMIS loop moves it to ipaddr.
     */
    static final String SmisStorageProcessor = "select id, system_db_id, processor_name, ip_address, serial_number from smis_storage_processor";

    /**
     * Source and destination statistic ids, the port WWN twice (so one WWN is indexed), alias, two
     * null IP columns and the fabric fid; only statistics of type 3 or 4 on fabrics with
     * license_id above 1 are included.
     */
    static final String PmEndDeviceQuerySql = "SELECT STAT.SRC_ID,STAT.DEST_ID,END_PORT.NAME,END_PORT.WWN, END_PORT.WWN, END_PORT.ALIAS,null,null,FABRIC.FID " + 
    	                   "FROM STATISTICS STAT,END_PORT,ENCLOSURE,SWITCH_PORT SP,FABRIC, SWITCH " +
                           "WHERE ( END_PORT.SWITCH_PORT_ID = SP.ID ) AND SP.SWITCH_ID=SWITCH.ID AND ( END_PORT.ENCLOSURE_ID = ENCLOSURE.ID ) AND (STAT.SRC_ID=END_PORT.ID) " + 
           				   "AND (( STAT.TYPE=3)OR (STAT.TYPE=4)) " +
                           "AND (END_PORT.FABRIC_ID = FABRIC.ID) AND (FABRIC.LICENSE_ID > 1 )";
    /**
     * Flow rows pair two end ports that share a VSAN and fabric; column 3 joins both aliases with
     * "<->", which buildPerfIdx patches with a WWN when one side is empty.
     */
    static final String PmFlowQuerySql = " SELECT STAT.SRC_ID,STAT.DEST_ID,EP1.ALIAS ||'<->'||EP2.ALIAS, EP1.WWN,EP2.WWN, EP1.ALIAS ||'<->'||EP2.ALIAS,null,null,FABRIC.FID " + 
                            "FROM STATISTICS STAT, END_PORT EP1, END_PORT EP2, VSAN_ENDPORT_INFO VINFO1, VSAN_ENDPORT_INFO VINFO2,VSAN,FABRIC "+
                            "WHERE (STAT.SRC_ID=EP1.ID AND STAT.DEST_ID=EP2.ID) " + 
                            " AND (TYPE=2) AND (EP1.ID = VINFO1.ENDPORT_ID) AND ( EP2.ID=VINFO2.ENDPORT_ID) AND ( VINFO1.VSAN_ID = VSAN.ID) AND ( VINFO2.VSAN_ID = VSAN.ID) " +
                            "AND (EP1.FABRIC_ID = FABRIC.ID) AND(EP2.FABRIC_ID = FABRIC.ID) AND (FABRIC.LICENSE_ID > 1 ) ";


    /**
     * Event queries return id, source name and description, the three columns buildEvtIdx reads.
     */
    static final String EvtQuerySql         = "select eventid, source,descr from events, switch, fabric where switchid = switch.id and switch.fabric_id = fabric.id ";
    static final String EvtEnclosureQuerySql= "select eventid, encl.name, events.descr from events, enclosure encl where enclosure_id > 0 and enclosure_id = encl.id";



    /**
     * Resolved once when the class loads; the inventory, performance and event writers use its
     * inv, pm and evt subdirectories.
     */
    static final String INDEX_DIR = ClientCache.getInstallLocation()+File.separator +"db"+File.separator+ "index";
    
    Logger _Log = Logger.getLogger("fms");
    /**
     * Static, so every IndexJob instance shares it; createIndex holds it for the whole rebuild so
     * two rebuilds never write the same directories at once.
     */
    private static Lock lock = new ReentrantLock();

    /**
     * JDBC handles are fields rather than locals so createIndex's finally block can close whatever
     * a build method left open when it threw; each build step overwrites pstmt and rs per query
     * and closes them itself when the query completes.
     */
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    /** Fields like conn, so that createIndex closes (commits) a writer whose build failed part way. */
    IndexWriter invIdxWriter, pmIdxWriter, evtIdxWriter;

    /**
     * Skips the rebuild entirely while ClientCache reports no DCM directory.
     */
    public void execute(JobExecutionContext context) throws JobExecutionException {
	if (ClientCache.getDcmDir() == null)
	    return;
	
	_Log.info("Index will be stored in this location: " + INDEX_DIR);
	createIndex();
    }
    
    /**
     * Runs createIndex on a new single-thread executor and returns at once without waiting;
     * shutdown still lets the submitted task finish, after which the worker thread ends.
     */
    public void buildIndex(){
        ExecutorService pool = Executors.newSingleThreadExecutor();
        CreateIndexCallable call = new CreateIndexCallable();
        pool.submit(call);
        pool.shutdown();
    }
    
    /**
     * Adapter so createIndex can run as an executor task; the returned 1 carries no information
     * and buildIndex discards the Future.
     */
    public class CreateIndexCallable implements Callable<Integer>{
        
        @Override
        public Integer call(){
            createIndex();
            return new Integer(1);
        }
        
    }
    
    /**
     * SQL arrays are built before the lock is taken. Inventory must precede performance because
     * buildInventoryIdx opens conn and buildPerfIdx uses it; if the inventory step throws, the
     * performance index is not rebuilt in this run.
     */
    private void createIndex(){
        _Log.info("Start to create Index at :"+INDEX_DIR);        
        String[] inventorySqls = this.formInvSqls();
        String[] performanceSqls = this.formPerfSqls();
        lock.lock();
        try {
            invIdxWriter = this.buildInventoryIdx(inventorySqls);
            pmIdxWriter = this.buildPerfIdx(performanceSqls);
        } catch (Exception ex) {
        	// Exceptions are logged, not rethrown, so execute finishes normally even when the
        	// rebuild failed.
        	_Log.warn("Error in index creation.", ex);
        } finally {
            // A writer that was never created stays null and is skipped; an exception from one
            // close skips the remaining closes but not the JDBC cleanup and unlock below.
            try {
            	if (pmIdxWriter != null) pmIdxWriter.close();
            	if (invIdxWriter != null) invIdxWriter.close();
            	if (evtIdxWriter != null) evtIdxWriter.close();
            } catch (Exception ex) {
            	_Log.warn(ex.getMessage(), ex);
            }
            DbUtil.close(rs);
        	DbUtil.close(pstmt);
        	DbUtil.close(conn);
		// Unlocking in finally keeps a failed run from blocking every later rebuild.
		lock.unlock();
        }
        
        _Log.info("Create Index Done.");
    }

    /**
     * Builds the performance index, category 1, over the connection buildInventoryIdx opened. The
     * writer is opened with create=true, discarding any existing pm index. Query positions give
     * the document type: 1 end devices, 2 flows, 3 ISLs.
     */
    private IndexWriter buildPerfIdx(String[] performanceSqls)
            throws CorruptIndexException,
            LockObtainFailedException,
            IOException,
            SQLException
    {
        /* perf index */
        pmIdxWriter = new IndexWriter(INDEX_DIR+File.separator+"pm", new StandardAnalyzer(), true, IndexWriter.MaxFieldLength.LIMITED);

        int idx = 1;
        for(String sql:performanceSqls){
        	// prepareStatement and executeQuery sit outside the try, so a failing query throws
        	// SQLException out of the method; a failure while reading rows is only logged and ends
        	// that query early.
        	pstmt = conn.prepareStatement(sql);
        	rs = pstmt.executeQuery();
        	IndexerBase iBase = null;
        	try{
	        	while (rs.next()) {
	        		long id = rs.getLong(1);
	        		long dstId = rs.getLong(2);
	        		String name = rs.getString(3);
	        		byte[] wwn1 = rs.getBytes(4);
	        		byte[] wwn2 = rs.getBytes(5);
	        		String alias    = rs.getString(6);
	        		byte[] sw_ip1   = rs.getBytes(7);
	        		byte[] sw_ip2   = rs.getBytes(8);
	        		long fid        = rs.getLong(9);

					// Null WWNs become empty strings so the equality test that merges the two WWN
					// columns never sees null.
					String wwn1Str = SnmpString
							.toHexString(wwn1);
					wwn1Str = wwn1Str == null ? "" : wwn1Str;

					String wwn2Str = SnmpString
							.toHexString(wwn2);
					wwn2Str = wwn2Str == null ? "" : wwn2Str;

		        	String sw_ip1Str = "";
	            	String sw_ip2Str = "";
	            	// IPs arrive as raw address bytes; getByAddress throws on a byte array of
	            	// invalid length, which is logged and leaves both IP strings empty for that
	            	// row.
	            	try{
	            		sw_ip1Str = sw_ip1 == null ? "" : InetAddress.getByAddress(sw_ip1).getHostAddress();
	            		sw_ip1Str = sw_ip1Str == null ? "" : sw_ip1Str;
	            		sw_ip2Str = sw_ip2 == null ? "" : InetAddress.getByAddress(sw_ip2).getHostAddress();
	            		sw_ip2Str = sw_ip2Str == null ? "" : sw_ip2Str;
	            	}catch (Exception ex){
	            		_Log.warn(ex.getMessage(), ex);
	            	}
	            	String idxName = name == null? "": name;
	            	// flow names are "alias<->alias"; fill in the WWN of a missing alias
	            	if(idx==2 && name != null){
		            	if(name.indexOf('<')==0){
		            		idxName = DisplayUtil.getWwn(wwn1).toString() + name;
		            	}
		            	if(name.indexOf('>')==name.length()-1){
		            		idxName += DisplayUtil.getWwn(wwn2).toString();
		            	}
	            	}
	        		// Equal WWN strings are stored once, different ones as "A<->B"; IPs are merged
	        		// the same way, and for end devices both WWN columns match, so one WWN is
	        		// stored.
	        		iBase = new IndexerBase(id, dstId, idxName, 1, idx, 
	        				wwn1Str.equals(wwn2Str) ? wwn1Str: wwn1Str+"<->"+wwn2Str, 
	        				alias == null? "": alias, 
	        				sw_ip1Str.equals(sw_ip2Str) ? sw_ip1Str: sw_ip1Str+"<->"+sw_ip2Str);
	        		iBase.setIdentityId(fid);
	        		pmIdxWriter.addDocument(formatDoc(iBase));
	        	}
        	}catch (Exception ex){
        		_Log.warn(ex.getMessage(), ex);
        	}
        	// idx advances even when a query stopped early, keeping type numbers tied to
        	// formPerfSqls positions.
        	idx++;
	    	DbUtil.close(rs);
        	DbUtil.close(pstmt);
        }
        
        // Merges segments before returning; the writer stays open and createIndex closes it.
        pmIdxWriter.optimize();
	return pmIdxWriter;
    }

	/**
	 * Builds an event index, category 3, with only id, source name and description per row, over
	 * an already open conn. Unlike the other builders it rethrows SQLException after closing the
	 * statement and result set.
	 */
	private IndexWriter buildEvtIdx(String[] eventSqls)
            throws CorruptIndexException,
            LockObtainFailedException,
            IOException,
            SQLException
    {
    	evtIdxWriter = new IndexWriter(INDEX_DIR+File.separator+"evt", new StandardAnalyzer(), true, IndexWriter.MaxFieldLength.LIMITED);

        int idx = 1;
        for(String sql:eventSqls){
        	try{
	        	pstmt = conn.prepareStatement(sql);
	        	rs = pstmt.executeQuery();
	        	IndexerBase iBase = null;
	        	while (rs.next()) {
	                long id = rs.getLong(1);
	                String name = rs.getString(2);
	                String dscr = rs.getString(3);
	                String idxName = name == null? "": name;
	                iBase = new IndexerBase(id,idxName, 3,  dscr);
	                
	                evtIdxWriter.addDocument(formatDoc(iBase));
	            }
	        }catch (SQLException e) {
	        	throw e;
	        } finally {
	            // closing the result set and statement
	            DbUtil.close(rs);
	            DbUtil.close(pstmt);
	        }
        	
        	idx++;
        	DbUtil.close(rs);
        	DbUtil.close(pstmt);
        }
        evtIdxWriter.optimize();
        return evtIdxWriter;
    }

    /**
     * Builds the inventory index, category 2, and opens the shared connection. Types by section:
     * queries 1-6 (switch, end port, VSAN, ISL, enclosure/host, VM), zone members 8 or 9, LAN
     * switches 10, modules 11, SMIS objects 12-17.
     */
    private IndexWriter buildInventoryIdx(String[] inventorySqls)
            throws CorruptIndexException,
            LockObtainFailedException,
            IOException,
            SQLException
    {
        /* inventory index */
        invIdxWriter = new IndexWriter(INDEX_DIR+File.separator+"inv", new StandardAnalyzer(), true, IndexWriter.MaxFieldLength.LIMITED);

        // Opened after the writer, so if the writer fails no connection is opened; on success it
        // stays open for buildPerfIdx, and createIndex closes it.
        conn = ConnectionManager.getConnection();

        /* Switch, end port, VSAN, ISL, enclosure/host and VM index */
        int idx = 1;
        for(String sql:inventorySqls){

        	pstmt = conn.prepareStatement(sql);
        	rs = pstmt.executeQuery();
        	IndexerBase iBase = null;
        	boolean isIpStr = false;
        	// Only position 5, the enclosure/host query, has its IP columns read as strings; other
        	// queries return address bytes that are converted below.
        	if(idx==5) isIpStr = true;
        	try{
	        	while (rs.next()) {
	        		long id = rs.getLong(1);
	        		String name = rs.getString(2);
	        		byte[] wwn1 = rs.getBytes(3);
	        		byte[] wwn2 = rs.getBytes(4);
	        		String alias    = rs.getString(5);
	        		byte[] sw_ip1   = null;
	        		byte[] sw_ip2   = null;
        			String sw_ip1Str = "";
        			String sw_ip2Str = "";
	        		if(!isIpStr){
	            		sw_ip1   = rs.getBytes(6);
	            		sw_ip2   = rs.getBytes(7);
	        		}else{
	        			sw_ip1Str = rs.getString(6);
	        			sw_ip2Str = rs.getString(7);
	        		}
	        		
	        		long fDbid      = rs.getLong(8);
	        		String serialNo = rs.getString(9);
	        		String mac      = rs.getString(10);
	        		// Serial and MAC default to empty strings so IndexerBase never receives null
	        		// for them.
	        		if(serialNo==null) serialNo="";
	        		if(mac==null) mac="";
	        		String idxName = name == null? "": name;

					String wwn1Str = SnmpString
							.toHexString(wwn1);
					wwn1Str = wwn1Str == null ? "" : wwn1Str;

					String wwn2Str = SnmpString
							.toHexString(wwn2);
					wwn2Str = wwn2Str == null ? "" : wwn2Str;
	            	
	        		if(!isIpStr){
		            	try{
		            		sw_ip1Str = sw_ip1 == null ? "" : InetAddress.getByAddress(sw_ip1).getHostAddress();
		            		sw_ip1Str = sw_ip1Str == null ? "" : sw_ip1Str;
		            	}catch (Exception ex){
		            		_Log.warn(ex.getMessage(), ex);
		            	}
		            	
		            	try{
		            		sw_ip2Str = sw_ip2 == null ? "" : InetAddress.getByAddress(sw_ip2).getHostAddress();
		            		sw_ip2Str = sw_ip2Str == null ? "" : sw_ip2Str;
		            	}catch (Exception ex){
		            		_Log.warn(ex.getMessage(), ex);
		            	}
	        		}else{
	        			sw_ip1Str = sw_ip1Str == null ? "" : sw_ip1Str;
	        			sw_ip2Str = sw_ip2Str == null ? "" : sw_ip2Str;
	        		}
	        		// Column 8 is passed as the identity id alongside serial and MAC; WWN and IP
	        		// pairs merge as in the performance index.
	        		iBase = new IndexerBase(id, idxName, 2, idx, 
	        				wwn1Str.equals(wwn2Str) ? wwn1Str: wwn1Str+"<->"+wwn2Str, 
	        						alias == null? "": alias, 
	        								sw_ip1Str.equals(sw_ip2Str) ? sw_ip1Str: sw_ip1Str+"<->"+sw_ip2Str,
            				fDbid, serialNo, mac);
	        		invIdxWriter.addDocument(formatDoc(iBase));
	        	}
        	}catch (Exception ex){
        		_Log.warn(ex.getMessage(), ex);
        	}
        	idx++;
        	DbUtil.close(rs);
        	DbUtil.close(pstmt);
        }
        
        /* Zone member index */
        List<ZoneMemUnit> zoneMemList = IndexUtil.getInstance().getAllZoneMemInfo();
        // Zone members come from IndexUtil, not SQL: IVR members get type 9 and identity 1, others
        // type 8 and identity -1, and the parent id is stored as destId.
        for(int i=0;i<zoneMemList.size();i++){
            ZoneMemUnit zoneMem = zoneMemList.get(i);
            IndexerBase iBase = new IndexerBase(zoneMem.getZoneMemDbId(), zoneMem.getZoneMemName(), 2, zoneMem.isIvr()? 9 : 8, zoneMem.getZoneMemWwn(), zoneMem.getZoneName(),
                    "",zoneMem.isIvr() ? 1L : -1L,"","");
            iBase.setDestId(zoneMem.getParentId());
            invIdxWriter.addDocument(formatDoc(iBase));
        }
        
        /* Lan Switch Index */
    	pstmt = conn.prepareStatement(LanSwitchQuerySql);
    	// LAN switches get type 10, scopeType 1 and the LAN id as identityId; a null serial number
    	// is simply not set.
    	rs = pstmt.executeQuery();
    	IndexerBase iBase = null;
    	try{
        	while (rs.next()) {
        		long id = rs.getLong(1);
        		String name = rs.getString(2);
        		byte[] sw_ip = rs.getBytes(3);
        		long lanDbid = rs.getLong(4);
        		String serialNo = rs.getString(5);
        		
	    		String idxName = name == null? "": name;

	    		String sw_ipStr = "";
	    		try{
	    			sw_ipStr = sw_ip == null ? "" : InetAddress.getByAddress(sw_ip).getHostAddress();
	    			sw_ipStr = sw_ipStr == null ? "" : sw_ipStr;
	    		}catch (Exception ex){
	    			_Log.warn(ex.getMessage(), ex);
	    		}
	    		iBase = new IndexerBase(id,   idxName, 2, 10);
	    		iBase.setScopeType(1);
	    		iBase.setIdentityId(lanDbid);
	    		iBase.setIpaddr(sw_ipStr);
	    		
	    		if(serialNo != null){
	    		    iBase.setSerialNumber(serialNo);
	    		}
	    		
	    		invIdxWriter.addDocument(formatDoc(iBase));
        	}
    	}catch (Exception ex){
    		_Log.warn(ex.getMessage(), ex);
    	}
    	DbUtil.close(rs);
    	DbUtil.close(pstmt);
    	
    	/* Module serial number */
    	pstmt = conn.prepareStatement(ModuleSerialNumberSql);
        // Module rows get type 11, with scopeType and identityId from columns 6 and 4:
        // fabric-switch modules carry 0 and a fid, Ethernet-switch modules 1 and a LAN id.
        rs = pstmt.executeQuery();
        iBase = null;
        try{
        	while (rs.next()) {
                	long id = rs.getLong(1);
                	String name = rs.getString(2);
                	byte[] sw_ip = rs.getBytes(3);
                	long lanOrFabDbid = rs.getLong(4);
                	String serialNo = rs.getString(5);
                	int scopeType = rs.getInt(6);
                	String idxName = name == null? "": name;

                	String sw_ipStr = "";
                	try{
                			sw_ipStr = sw_ip == null ? "" : InetAddress.getByAddress(sw_ip).getHostAddress();
                			sw_ipStr = sw_ipStr == null ? "" : sw_ipStr;
                	}catch (Exception ex){
                			_Log.warn(ex.getMessage(), ex);
                	}
                	iBase = new IndexerBase(id,   idxName, 2, 11);
                	iBase.setScopeType(scopeType);
                	iBase.setIdentityId(lanOrFabDbid);
                	
                	if(serialNo != null){
                		iBase.setSerialNumber(serialNo);
                	}
                	invIdxWriter.addDocument(formatDoc(iBase));
            }
        }catch (Exception ex){
            _Log.warn(ex.getMessage(), ex);
        }
        DbUtil.close(rs);
        DbUtil.close(pstmt);
        
        /* SMIS ETC */
        String[] inventorySmisSqls = this.formInvSmisSqls();
        // SMIS types continue from 12 in formInvSmisSqls order: 12 systems, 13 ports, 14 pools, 15
        // LUNs, 16 host ports, 17 storage processors.
        idx = 12;
        for(String sql:inventorySmisSqls){
        	pstmt = conn.prepareStatement(sql);
        	rs = pstmt.executeQuery();
        	IndexerBase inBase = null;
        	try{
	        	while (rs.next()) {
	        		long id = rs.getLong(1);
	        		long id2 = rs.getLong(2);
	        		String name = rs.getString(3);
	        		String wwn1 = rs.getString(4);
	        		String sn = rs.getString(5);
				String wwn2 = null;
				String mac = null;
	        		String wwn1Str = null;
				String ip = null;
	        		//Extended part for SmisHostPort
	        		if(idx==16){
				    wwn2 = sn;
				    sn = null;
				    name = name + "(" + MappingUtil.fmWwnFormat(wwn2) + ")";
				}
	        		//Extended part for SmisStorageProcessor
				if(idx==17){
				    ip = wwn1;
				    wwn1 = null;
				}
				// Since iscsi ports are saved as perm_address col, so as wwn1
		        	if(wwn1!=null && wwn1.length()>0 && wwn1.length()<16){
				    mac = wwn1;
				    wwn1 = null;
			        }
	        		String idxName = name == null? "": name;
	        		
	        		if(wwn1!=null && wwn1.length()>0)
				wwn1Str = MappingUtil.fmWwnFormat(wwn1);
	        		wwn1Str = wwn1Str == null ? "" : wwn1Str;
	        		// With both WWNs present the stored wwn is "node:port" in formatted form; an
	        		// empty node WWN gives ":port".
	        		if(wwn2!=null && wwn2.length()>0){
				String wwn2Str = MappingUtil.fmWwnFormat(wwn2);
				wwn1Str = wwn1Str + ":" + wwn2Str;
			}
	        		
	        		inBase = new IndexerBase(id, idxName, 2, idx, wwn1Str);
	        		inBase.setIdentityId(id2);
	        		if(mac!=null && mac.length()>0){
				String macStr = MappingUtil.fmWwnFormat(mac);
				inBase.setMacAddr(macStr);
			}
	        		if(sn!=null)
				inBase.setSerialNumber(sn);
				if(ip!=null && ip.length()>0){
				    inBase.setIpaddr(ip);
			}
	        		invIdxWriter.addDocument(formatDoc(inBase));
	        	}
        	}catch (Exception ex){
        		_Log.warn(ex.getMessage(), ex);
        	}
        	idx++;
        	DbUtil.close(rs);
        	DbUtil.close(pstmt);
        }
        
        
        
        invIdxWriter.optimize();
		return invIdxWriter;
    }

    /**
     * Array position fixes the inventory type number; the ISL query supplied by PersistentHelper
     * must return the same ten-column layout, since columns are read by position.
     */
    private String[] formInvSqls() {
        String islInvQuerySql = PersistentHelper.getHelper().getInvISLIdxQuery();
    	return new String[]{SwitchQuerySql, EndPortQuerySql, VsanQuerySql, islInvQuerySql, EnclQuerySql, VmQuerySql};        
    }

    /**
     * Order fixes SMIS types 12-17, and positions 16 and 17 get special column handling, so
     * inserting a query shifts both.
     */
    private String[] formInvSmisSqls(){
    	return new String[]{SmisStorageSystemSql,SmisStoragePortSql,SmisPoolSql,SmisLunSql,SmisHostPort,SmisStorageProcessor}; 
    }
    
    /**
     * Order fixes performance types 1-3; position 2 triggers the flow-name patch, and the helper's
     * ISL query must match the nine-column layout.
     */
    private String[] formPerfSqls() {
    	String islPerfQuerySql = PersistentHelper.getHelper().getPerfIslIdxQuery();
        return new String[]{PmEndDeviceQuerySql, PmFlowQuerySql, islPerfQuerySql};        
    }
    
    /**
     * Returns the two event queries in the three-column layout buildEvtIdx reads.
     */
    private String[] formEvtSqls() {
    	return new String[]{EvtQuerySql, EvtEnclosureQuerySql};        
    }
    
    

    /**
     * Maps one IndexerBase to a document of 14 stored, analyzed fields; free-text values pass
     * through idxEscape, numeric ids and codes are written as decimal strings, and link is added
     * unescaped.
     */
    private Document formatDoc(IndexerBase base) {
		Document doc = new Document();
        doc.add(new Field("id", String.valueOf(base.getId()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("dstId", String.valueOf(base.getDstId()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("name", IndexUtil.getInstance().idxEscape(base.getName()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("category", String.valueOf(base.getCategory()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("type", String.valueOf(base.getType()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("link", base.getLink(), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("wwn", IndexUtil.getInstance().idxEscape(base.getWwn()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("alias", IndexUtil.getInstance().idxEscape(base.getAlias()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("ipaddr", IndexUtil.getInstance().idxEscape(base.getIpaddr()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("dscr", IndexUtil.getInstance().idxEscape(base.getDscrpt()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("identityId", String.valueOf(base.getIdentityId()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("serialNumber", IndexUtil.getInstance().idxEscape(base.getSerialNumber()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("scopeType", String.valueOf(base.getScopeType()), Field.Store.YES, Field.Index.ANALYZED));
        doc.add(new Field("macAddr", IndexUtil.getInstance().idxEscape(base.getMacAddr()), Field.Store.YES, Field.Index.ANALYZED));
		return doc;
    }

    /**
     * Opens a searcher on INDEX_DIR, parses the query with "title" as the default field and prints
     * every stored field of up to 10 top hits to standard output.
     */
    private void search(String queryString) throws ParseException, IOException {
    	Searcher searcher = new IndexSearcher(INDEX_DIR);
    	QueryParser parser = 
    	  new QueryParser("title", new StandardAnalyzer());
    	Query query = parser.parse( queryString );
    	
    	TopDocs topDocs = searcher.search(query, 10);
    	
    	int hitCount = topDocs.scoreDocs.length;
    	if (hitCount == 0) {
    	  System.out.println( "No matches were found for \"" +
    	                       queryString + "\"" );
    	} else {
    	  System.out.println( "Hits for \"" +
                queryString +
    	        "\" were found in quotes by:");
    	  int resultIdx = 0;
    	  for (int i = 0; i < hitCount; i++) {
	    resultIdx++;
  	    ScoreDoc scoreDoc = topDocs.scoreDocs[i];
    	    Document doc = searcher.doc(scoreDoc.doc);
    	    System.out.println("Result " + resultIdx);
    	    List fList = doc.getFields();
    	    for(int j=0; j<fList.size(); j++) {
    	      Field field = (Field)fList.get(j);
    	      System.out.println("   " + field.name());
    	      System.out.println("           " + field.stringValue());
    	    }
    	  }
    	}
    	System.out.println();
    }
    
    /**
     * Rebuilds synchronously, without the DCM-directory check that execute applies.
     */
    public static void main(String[] args) {
    	IndexJob job = new IndexJob();
    	job.createIndex();
    }
}
