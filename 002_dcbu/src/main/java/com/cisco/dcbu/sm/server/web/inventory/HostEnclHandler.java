/*
 * Serves inventory screens with host and storage enclosure lists, virtual host and VM rows, event
 * pages, traffic breakdowns and performance chart data, all read from the database through JDBC.
 * One lazily created instance is shared. Most public methods take their own connection from
 * ConnectionManager and look up a named statement through SQLLoader. List methods append a
 * generated filter and ORDER BY suffix, then page through a scrollable result set by startIdx and
 * recordSize. Helpers such as processVm and processUsageCount refill caller-supplied maps on the
 * caller's connection before the main query reads them. Chart methods resolve "file;id" strings,
 * read series through a PMRif or ViManager and wrap the rows in StatDO objects inside a
 * CallResultDO, setting ERR_STATUS and a message when they fail.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.EnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.StatDO;
import com.cisco.dcbu.jaxws.san.wo.TopoTrafficDO;
import com.cisco.dcbu.jaxws.san.wo.TopoTrafficItemDO;
import com.cisco.dcbu.jaxws.san.wo.VmDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.model.HostImpl;
import com.cisco.dcbu.sm.server.model.HostManager;
import com.cisco.dcbu.sm.server.model.PhyNicImpl;
import com.cisco.dcbu.sm.server.model.VHostImpl;
import com.cisco.dcbu.sm.server.pm.PmChart;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.vi.model.ViManager;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class HostEnclHandler {
	private static HostEnclHandler _Instance=null;
	private static final String NOT_APPLICABLE = "NA";
	/**
	 * Result status written into a CallResultDO whenever a chart method fails or finds no data;
	 * the exception or "No chart data found" message is set alongside it.
	 */
	private static final int ERR_STATUS = -1;
	/**
	 * Values of traffic_direction for getHostTrafficUtilizationAtOtherEnd. With TRAFFIC_FOR_TX,
	 * members whose rounded average transmit is zero are skipped and the tx share drives the
	 * ranking; TRAFFIC_FOR_RX does the same for receive.
	 */
	public static final int TRAFFIC_FOR_TX = 0;
	public static final int TRAFFIC_FOR_RX = 1;
	
	private Logger _Log = Logger.getLogger("fms");

	/**
	 * Maps a sort-field name to an ORDER BY suffix. It is filled once by initSqlSortSuffix and
	 * read only by getVmHostData; the two enclosure list methods build their own local maps
	 * instead.
	 */
	private Map<String, String> _Name2SqlHash;

	/**
	 * Counts attached switch ports per enclosure by joining END_PORT to ENCLOSURE and SWITCH_PORT.
	 * The two statements differ only in ENC_TYPE being equal to or different from 47, so together
	 * they split enclosures into two disjoint sets; countPort picks one by its flag.
	 */
	private String _CountPortSqlHost = "SELECT  ENC.ID ,COUNT(SP.ID) FROM END_PORT EP,ENCLOSURE ENC,SWITCH_PORT SP "+
	"WHERE  ( EP.SWITCH_PORT_ID = SP.ID )  AND ( EP.ENCLOSURE_ID = ENC.ID ) AND ( ENC.ENC_TYPE=47) group by (ENC.ID)";
	private String _CountPortSqlStorage = "SELECT  ENC.ID ,COUNT(SP.ID) FROM END_PORT EP,ENCLOSURE ENC,SWITCH_PORT SP "+
	"WHERE  ( EP.SWITCH_PORT_ID = SP.ID )  AND ( EP.ENCLOSURE_ID = ENC.ID ) AND ( ENC.ENC_TYPE!=47) group by (ENC.ID)";
	public static final int LAN_ENCLOSURE = 15;
	
	/**
	 * Creates the handler on the first call and hands the same object to every later call, so the
	 * sort map is built only once.
	 */
	public static HostEnclHandler getInstance(){
        if( _Instance == null )
            _Instance = new HostEnclHandler();
		
		return _Instance;
	}
	
	private HostEnclHandler(){
		_Name2SqlHash = new HashMap<String, String>();
		// Must run here, before any getVmHostData call reads _Name2SqlHash.
		initSqlSortSuffix();
	}
	
	/**
	 * Fills _CountMap with enclosure id mapped to the port count as a string; a row (1001, 4)
	 * stores "4" under 1001, replacing any earlier value. The connection belongs to the caller and
	 * stays open. A SQL failure is logged and keeps the rows already added.
	 */
	private void countPort(Connection con, boolean isHost ,Map<Long,String> _CountMap){
		PreparedStatement stmt = null;
		ResultSet rs=null;
		
		try{
			stmt = con.prepareStatement(isHost?_CountPortSqlHost:_CountPortSqlStorage);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				
				long hostEnclId = rs.getLong(1);
				int fcportCnt = rs.getInt(2);
				
				_CountMap.put(hostEnclId, fcportCnt+"");
			}
			
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
	}
	
	/**
	 * Builds a storage enclosure page when isHost is false; true delegates to the three-argument
	 * overload for hosts. The SELECT is the named statement StorageEnclHandler.DATA_LIST_STMT,
	 * followed by the getFilterSql clause and an optional ORDER BY.
	 */
	public ArrayList<EnclosureDO> getHostEnclList(DbFilterDO dbFilter,int startIdx,int recordSize,boolean isHost){
		if (isHost) return getHostEnclList(dbFilter,startIdx,recordSize);
		
		String sqlSt="StorageEnclHandler.DATA_LIST_STMT";
		
		ArrayList<EnclosureDO> resultList=new ArrayList<EnclosureDO>();
		String sortSql = null;
	
		// Only these sort fields order the result; any other field yields no ORDER BY.
		// "storage_system_id" sorts on the expression STORAGE_SYSTEM_ID > 0, so entries with and
		// without a storage system id are grouped.
		Map<String, String> _Storage2SqlHash = new HashMap<String, String>();
		_Storage2SqlHash.put("name", " ORDER BY S_ENC.NAME ");
		_Storage2SqlHash.put("Name", " ORDER BY S_ENC.NAME ");
		_Storage2SqlHash.put("storage_system_id", " ORDER BY S_ENC.STORAGE_SYSTEM_ID > 0 ");
		
		sortSql=_Storage2SqlHash.get(dbFilter.getSortField());
		String sortSqlSuffix="";
		if (sortSql!=null){
			// The direction from toSqlSortOrder is appended straight after the column. Field
			// "name" with sort type "desc" gives " ORDER BY S_ENC.NAME desc".
			sortSqlSuffix=_Storage2SqlHash.get(dbFilter.getSortField())+toSqlSortOrder(dbFilter.getSortType());
		}
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		
		String filterSql=getFilterSql(dbFilter.getFilterStr());
		
		try{
			con=ConnectionManager.getConnection();
			long start=System.currentTimeMillis();
			sql=SQLLoader.getSqlStmt(sqlSt,false);
			// A scroll-insensitive cursor is needed so rs.absolute can jump to the page start
			// below.
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql+filterSql+sortSqlSuffix,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			long end=System.currentTimeMillis();
			start=System.currentTimeMillis();
			rs=SQLLoader.execute(stmt);
			end=System.currentTimeMillis();
			timer(start, end, "Sql Execution");
			start=System.currentTimeMillis();
			// absolute(startIdx) parks the cursor on row startIdx, so the first next() reads row
			// startIdx+1. With startIdx 20 and recordSize 10 the loop returns rows 21 to 30, and
			// setIndex numbers them 21 to 30. A start of 0 leaves the cursor before the first row.
			if(startIdx!=0){				
				rs.absolute(startIdx);
			}
			int curIdx=0;
			while(rs.next()){				
		        long hostEnclId = rs.getLong(1);
		        String hostEncName = rs.getString(2);
		        String ipAddrStr = rs.getString(3);
		        long stor_sys_id = rs.getLong(4);
		        
		        int fcportCnt = 0;
		        
		        EnclosureDO enclDo = new EnclosureDO();
		        enclDo.setEnclId(hostEnclId);
		        enclDo.setName(hostEncName);
		        enclDo.setIpAddress(ipAddrStr);
		        enclDo.setIndex(curIdx+startIdx+1);
		        enclDo.setStorageSystemId(stor_sys_id);

				// fcportCnt counts the distinct WWN strings of the enclosure, and the same list is
				// joined with ", " into the WWN text. An enclosure without end ports gets an empty
				// string and a count of 0.
				List<String> wwnStrings = getWwnForEnclosure(hostEnclId,con);
		        if (wwnStrings != null) {
		        	StringBuffer buf = new StringBuffer();
					for (int i=0; i < wwnStrings.size();i++){
						fcportCnt++;
						buf.append(wwnStrings.get(i));
						if (i < wwnStrings.size() - 1) buf.append(", ");
					}
		        	enclDo.setWwnStr(buf.toString());
		        }
		        enclDo.setFcportCnt(fcportCnt);
		        
		        resultList.add(enclDo);
		        curIdx++;
		        // Stops after recordSize rows. The check follows the add, so a recordSize of 0
		        // still returns one row.
		        if( curIdx >= recordSize )
		            break;
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			// Any exception returns the rows built so far; the finally block still closes the
			// cursor, statement and connection.
			return resultList;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		return resultList;
	}

	/**
	 * Builds a host page. Before the main query it loads every VM grouped by virtual host
	 * (processVm) and the powered/total VM counts per host (processUsageCount) on the same
	 * connection, so each host row is decorated from those maps rather than by further VM queries.
	 * Filtering comes from getFilterSqlForHost and sorting from the local field map below.
	 */
	public ArrayList<EnclosureDO> getHostEnclList(DbFilterDO dbFilter,int startIdx,int recordSize){
		long fStart=System.currentTimeMillis();
		
		Map<Long, String> _vmUsageMap=new HashMap<Long, String>();
		Map<Long, List<VmDO>> _Host2vmHash=new HashMap<Long, List<VmDO>>();
		ArrayList<EnclosureDO> resultList=new ArrayList<EnclosureDO>();
		String sortSql = null;
		
		Map<String, String> _Host2SqlHash = new HashMap<String, String>();

		// "name", "Name" and "vhostName" all order by NAME; an unknown field adds no ORDER BY.
		_Host2SqlHash.put("name", " ORDER BY NAME ");
		_Host2SqlHash.put("Name", " ORDER BY NAME ");
		_Host2SqlHash.put("vhostName", " ORDER BY NAME ");
		_Host2SqlHash.put("vcluster", " ORDER BY VCLUSTER ");
		_Host2SqlHash.put("multipath", " ORDER BY MULTIPATH ");
	
		sortSql=_Host2SqlHash.get(dbFilter.getSortField());
		String sortSqlSuffix="";
		if (sortSql!=null){
			sortSqlSuffix=_Host2SqlHash.get(dbFilter.getSortField())+toSqlSortOrder(dbFilter.getSortType());
		}
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		
		String filterSql=getFilterSqlForHost(dbFilter.getFilterStr());
		
		try{
			con=ConnectionManager.getConnection();
			processVm(con,_Host2vmHash);
			processUsageCount(con, _vmUsageMap);
			long start=System.currentTimeMillis();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.COMBO_DATA_LIST_STMT",false);
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql+filterSql+sortSqlSuffix,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			long end=System.currentTimeMillis();
			start=System.currentTimeMillis();
			rs=SQLLoader.execute(stmt);
			end=System.currentTimeMillis();
			timer(start, end, "Sql Execution");
			start=System.currentTimeMillis();
			if(startIdx!=0){				
				rs.absolute(startIdx);
			}
			int curIdx=0;
			// Column order is fixed by HostEnclHandler.COMBO_DATA_LIST_STMT: id, name, full name,
			// enclosure id, vhost id, MAC list, IP, port WWN list, multipath, OS, NIC count text,
			// cluster.
			while(rs.next()){
				long hostId=rs.getLong(1);
				String hostName=rs.getString(2);
				String vhostFullName = rs.getString(3);
				long enclId=rs.getLong(4);
				long vhostId=rs.getLong(5);
				String myMacStr=rs.getString(6);
				String ipAddrStr=rs.getString(7);
				String myPwwnStr=rs.getString(8);
				String multiPath=rs.getString(9);
				String osInfo=rs.getString(10);
				String enclnicCnt=rs.getString(11);
				String vcluster=rs.getString(12);
				
				EnclosureDO enclDo=new EnclosureDO();
				enclDo.setEnclId(enclId);
				enclDo.setName(hostName);
				enclDo.setHostId(hostId);
				enclDo.setOsInfo(osInfo==null?"":osInfo);

				enclDo.setMultipath(multiPath);
				// Rows with vhostId below 1 get an empty virtual-host name and setVmware(false);
				// any positive vhostId marks the row as virtual.
				enclDo.setVhostName(vhostId<1?"":hostName);
				enclDo.setVhostIp(vhostFullName);
				enclDo.setVcluster(vcluster);
				enclDo.setVhostId(vhostId);
				enclDo.setVmware(vhostId>0);
				
				enclDo.setIpAddress(ipAddrStr==null?"":ipAddrStr);
		        enclDo.setMacAddr(myMacStr==null?"":myMacStr);
		        enclDo.setMacStr(myMacStr==null?"":myMacStr);
		        // NIC and FC port counts are comma-separated item counts: "aa,bb,cc" gives 3, and
		        // a null or empty WWN string gives 0.
		        if(enclDo.getMacAddr().length() > 0 ){
		        	enclDo.setNicCnt(getHbaCount(enclDo.getMacAddr(),","));
		        }

		        enclDo.setWwnStr(myPwwnStr);
		        enclDo.setFcportCnt(getHbaCount(myPwwnStr,","));
		        
		        List<String> wwnStrings=new ArrayList<String>();
		        List<VmDO> vHostVm=new ArrayList<VmDO>();
		        List<String> vHostVmUsage=new ArrayList<String>();
		        // The in-memory HostImpl replaces the row's enclosure and virtual host ids when
		        // its values are non-zero. The VM list and usage lookup below therefore use the
		        // model's vhostId rather than the column value.
		        HostImpl hostImpl=HostManager.getInstance().getHostById(hostId);
		        if((hostImpl!=null)&&(hostImpl != null)){
		        	if(hostImpl.getEnclosureId()!=0){
		        		enclId=hostImpl.getEnclosureId();
		        		if(enclId > 0 ){
			        		wwnStrings.addAll(getWwnForEnclosure(enclId,con));
			        	}
		        	}

		        	if(hostImpl.getVhostId()!=0){
		        		vhostId=hostImpl.getVhostId();
		        		// A virtual host absent from the processVm map gets an empty VM list.
		        		// vHostVmUsage receives exactly one entry, which is null when
		        		// processUsageCount saw no VMs for that host.
		        		List<VmDO> vmList=_Host2vmHash.get(vhostId);
		        		if(vmList==null){
		        			vmList=new ArrayList<VmDO>();
		        		}
		        		vHostVm.addAll(vmList);
		        		vHostVmUsage.add(_vmUsageMap.get(vhostId));
		        	}
				}
				
		        enclDo.setIndex(curIdx+startIdx+1);
		        
		        // Fallback usage is the raw map value for vhostId, or "0" when it is missing or
		        // blank. It is replaced below only when the parsed counts are not both zero.
		        String vmUsage=_vmUsageMap.get(vhostId);
		        if(vmUsage==null||vmUsage.trim().length()==0){
		        	vmUsage="0";
		        }
		        enclDo.setUsageCnt(vmUsage);
		        if(vhostId > 0){
		        	int used=0;
		        	int total=0;
		        	// Each entry is "used/total" or, when processUsageCount stopped after its
		        	// first query, a bare "used"; both forms are summed. "2/5" gives 2/5 and "3"
		        	// gives 3/0. A non-numeric part makes parseInt throw, which ends the whole
		        	// loop through the outer catch. If used and total both stay 0, the fallback
		        	// text is kept.
		        	if(vHostVmUsage!=null&&vHostVmUsage.size()>0){
			        	for(int i=0;i<vHostVmUsage.size();i++){
			        		String usage=vHostVmUsage.get(i);
			        		String s[] = null;
			        		if(usage != null ){	
			        			s=usage.split("/");
			        		}
			        		
			            	if(s!=null && s.length > 0){
			    				switch (s.length){
			    				case 1: 
			    					used = used + Integer.parseInt(s[0]);
			    					break;
			    				default: 
			    					used = used + Integer.parseInt(s[0]);
			    					total = total + Integer.parseInt(s[1]);
			    					break;
			    				}
			        		}
			        	}
			        	if(used > 0 || total > 0)
			        		vmUsage = used + "/" + total;
			        	enclDo.setUsageCnt(vmUsage);
		        	}
		        	
		        	// The VM array comes from the map filled by processVm; non-virtual rows get no
		        	// VM list at all.
		        	enclDo.setVmList(vHostVm.toArray(new VmDO[0]));
		        }
		        
		        resultList.add(enclDo);
		        curIdx++;
		        if( curIdx >= recordSize )
		            break;
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		long fStop=System.currentTimeMillis();
		timer(fStart, fStop, "getHostEnclList()");
		return resultList;
	}
	
	/**
	 * Delegates to HostManager; any exception it raises reaches the caller unchanged.
	 */
	public void renameHost(long id, String name) throws Exception {
		 
		HostManager hostManager = HostManager.getInstance();
		hostManager.renameHost(id, name);
		 
	}
	
	/**
	 * Turns a comma list of HBA entries into a ", "-separated WWN list. An entry without "_" is
	 * kept whole, an entry with one "_" keeps the part after it, and entries with more parts are
	 * dropped. "v1_aa,bb,x_y_z" gives "aa, bb". Null or empty input is returned as given.
	 */
	private String processHbasToWwns(String hbaStr){
		if(hbaStr==null||hbaStr.length()==0){
			return hbaStr;
		}else{
			StringBuffer wwns = new StringBuffer();
			String[] allHbas=hbaStr.split(",");
			for (int i=0;i<allHbas.length;i++){
				String vendorHba = allHbas[i];
				String[] s=vendorHba.split("_");
				if (s.length == 1){
					if (wwns.length() > 0)
						wwns.append(", ");
					wwns.append(s[0]);
				} else if (s.length == 2){
					if (wwns.length() > 0)
						wwns.append(", ");
					wwns.append(s[1]);
				}
			}
			return wwns.toString();
		}
	}
	
	/**
	 * Returns the distinct MAC strings of one VM in result order. The caller owns the connection
	 * and it is left open; a failure returns whatever was collected.
	 */
	private List<String> getMacForVm(long vmID, Connection con){
		List<String> rstList = new HashedArrayList<String>();
		PreparedStatement stmt=null;
		ResultSet rs=null;
		
		try{
			stmt = con.prepareStatement(" SELECT MAC FROM VNIC WHERE VM_ID = ?"); 
			stmt.setLong(1, vmID);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				String mac=rs.getString(1);
				if (!rstList.contains(mac))
					rstList.add(mac);
			}
			
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return rstList;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		
		return rstList;	
	}
	
	
	/**
	 * Same pattern as getMacForVm, but reads the physical NIC MACs of one virtual host.
	 */
	private List<String> getMacForVhost(long vhostID, Connection con){
		List<String> rstList = new HashedArrayList<String>();
		PreparedStatement stmt=null;
		ResultSet rs=null;
		
		try{
			stmt = con.prepareStatement(" SELECT MAC FROM PHYNIC WHERE VHOST_ID = ?"); 
			stmt.setLong(1, vhostID);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				String mac=rs.getString(1);
				if (!rstList.contains(mac))
					rstList.add(mac);
			}
			
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return rstList;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		
		return rstList;	
	}
	
	/**
	 * Returns the distinct WWNs of an enclosure's end ports, each rendered from its raw bytes by
	 * SnmpString.toHexString. Duplicates after rendering are dropped and first-seen order is kept;
	 * an enclosure with no ports gives an empty list.
	 */
	private List<String> getWwnForEnclosure(long enclosureID, Connection con){
		List<String> rstList = new HashedArrayList<String>();
		PreparedStatement stmt=null;
		ResultSet rs=null;
		
		try{
			stmt = con.prepareStatement(" SELECT WWN FROM END_PORT WHERE ENCLOSURE_ID = ?"); 
			stmt.setLong(1, enclosureID);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				byte[] wwn=rs.getBytes(1);
				String wwnAsString = SnmpString.toHexString(wwn);
				if (!rstList.contains(wwnAsString))
					rstList.add(wwnAsString);
			}
			
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return rstList;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		
		return rstList;	
	}
	
	/**
	 * Counts the pieces of a split. String.split drops trailing empty pieces, so "a,b," counts 2,
	 * while ",a" also counts 2 because a leading empty piece is kept. Null or empty input counts
	 * 0.
	 */
	private int getHbaCount(String s,String regex){
		if(s!=null&&s.length()!=0){
			String stringArray[] = s.split(regex);
			return stringArray.length;
		}else{
			return 0;
		}
	}

	// Doubles single quotes so the value can sit inside a quoted SQL literal
	private String escapeSqlLiteral(String value){
		// The input a'b becomes a''b, which the database reads back as a'b inside the surrounding
		// quotes.
		return value.replace("'", "''");
	}

	// Lets only integer literals into numeric SQL comparisons
	private String toSqlNumber(String value){
		// The whole value must be an optional minus followed by digits. "42" and "-7" pass, while
		// "4 2" or "42;" become NULL, and a SQL comparison with "= NULL" matches no rows.
		return value.matches("-?\\d+") ? value : "NULL";
	}

	// Maps the requested sort direction onto ASC or DESC
	private String toSqlSortOrder(String sortType){
		// After trimming, only ASC or DESC in any letter case is passed on, so " desc " becomes
		// "desc". Null or any other text yields an empty string and leaves the database's default
		// order.
		if(sortType==null){
			return "";
		}
		String order=sortType.trim();
		if(order.equalsIgnoreCase("ASC")||order.equalsIgnoreCase("DESC")){
			return order;
		}
		return "";
	}

	/**
	 * Builds the WHERE clause for the storage list and count queries; null or empty input gives
	 * "". Tokens are split on the two characters "/t" as a regex (slash then t, not a tab). Each
	 * recognized token adds one condition. Position 0 opens with WHERE and later ones with AND,
	 * since i counts every token whether recognized or not. "FILTER_SMIS_ONLY/tHOSTNAME=ab" gives
	 * a WHERE on STORAGE_SYSTEM_ID > 0 AND S_ENC.NAME LIKE '%ab%', plus a trailing space.
	 */
	private String getFilterSql(String filterStr){
		if(filterStr==null||filterStr.length()<1){
			return "";
		}
		String newFilterStr="";
		int i=0;
		String st[] = filterStr.split("/t");
		for(String elem:st){
			if(elem.equalsIgnoreCase("FILTER_SAN_ONLY")){
				if(i==0){
	        		newFilterStr+=" WHERE ";
	        	}else{
	        		newFilterStr+=" AND ";
	        	}
        		newFilterStr+="  S_ENC.STORAGE_SYSTEM_ID < 1 ";
			}else if(elem.equalsIgnoreCase("FILTER_SMIS_ONLY")){
				if(i==0){
	        		newFilterStr+=" WHERE ";
	        	}else{
	        		newFilterStr+=" AND ";
	        	}
        		newFilterStr+="  S_ENC.STORAGE_SYSTEM_ID > 0 ";
			}else{
				String pos[] = elem.split("=");
				if(pos.length==2&&pos[0].trim().equalsIgnoreCase("HOSTID")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+="  ENC.ID = "+toSqlNumber(pos[1].trim())+" ";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("HOSTNAME")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+="  S_ENC.NAME LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%'";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("IPADDRESS")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+="  ENC.IP_ADDRESS LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%'";
				}
			}
        	i++;
		}
		newFilterStr+=" ";
		return newFilterStr;
	}

	/**
	 * Host-list equivalent of getFilterSql, with the same token format and WHERE/AND rule, three
	 * flag tokens and more key=value columns. HOSTID, ENCLID and VHOSTID compare numerically
	 * through toSqlNumber; the rest use LIKE with escapeSqlLiteral. FILTER_LAN_ONLY expands to two
	 * conditions. "FILTER_VIRTUAL_ONLY/tOSINFO=lin" yields VHOST_ID > 0 AND ( OS_INFO LIKE
	 * '%lin%'). A value containing "=" splits into three parts and the token is ignored.
	 */
	private String getFilterSqlForHost(String filterStr){
		if(filterStr==null||filterStr.length()<1){
			return "";
		}
		String newFilterStr="";
		int i=0;
		String st[] = filterStr.split("/t");
		for(String elem:st){
			if(elem.equalsIgnoreCase("FILTER_SAN_ONLY")){
				if(i==0){
	        		newFilterStr+=" WHERE ";
	        	}else{
	        		newFilterStr+=" AND ";
	        	}
        		newFilterStr += " ENCLOSURE_ID > 0 ";
			}else if(elem.equalsIgnoreCase("FILTER_LAN_ONLY")){
				if(i==0){
	        		newFilterStr+=" WHERE ";
	        	}else{
	        		newFilterStr+=" AND ";
	        	}
        		newFilterStr += " MAC IS NOT NULL AND VHOST_ID = 0 ";
			}else if(elem.equalsIgnoreCase("FILTER_VIRTUAL_ONLY")){
				if(i==0){
	        		newFilterStr+=" WHERE ";
	        	}else{
	        		newFilterStr+=" AND ";
	        	}
        		newFilterStr += " VHOST_ID > 0 ";
			}else{
				String pos[] = elem.split("=");
				if(pos.length==2&&pos[0].trim().equalsIgnoreCase("HOSTID")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ID = "+toSqlNumber(pos[1].trim())+" ";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("ENCLID")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ENCLOSURE_ID = "+toSqlNumber(pos[1].trim())+" ";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("VHOSTID")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" VHOST_ID = "+toSqlNumber(pos[1].trim())+" ";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("HOSTNAME")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" NAME LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%'";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("IPADDRESS")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ( IP LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%')";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("MACSTR")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ( MAC LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%')";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("WWNSTR")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ( PWWN LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%')";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("VHOSTNAME")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ( FULL_NAME LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%')";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("VCLUSTER")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ( VCLUSTER LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%')";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("MULTIPATH")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ( MULTIPATH LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%')";
				}else if(pos.length==2&&pos[0].trim().equalsIgnoreCase("OSINFO")){
					if(i==0){
		        		newFilterStr+=" WHERE ";
		        	}else{
		        		newFilterStr+=" AND ";
		        	}
	        		newFilterStr+=" ( OS_INFO LIKE '%"+escapeSqlLiteral(pos[1].trim())+"%')";
				}
			}
        	i++;
		}
		newFilterStr+=" ";
		return newFilterStr;
	}
	
	/**
	 * Clears the map and stores powered-on VM counts per vhost. It then rewrites every vhost that
	 * has VMs as "used/total": 2 powered of 5 gives "2/5", and a host with none powered gives
	 * "0/5". If the second query fails, the map keeps bare used counts, which the host list parser
	 * also accepts.
	 */
	private void processUsageCount(Connection con,Map<Long, String> _vmUsageMap){
		PreparedStatement usedStmt=null;
		PreparedStatement totalStmt=null;
		ResultSet usedRs=null;
		ResultSet totalRs=null;
		String usedSql=null;
		String totalSql=null;
		
		_vmUsageMap.clear();
		
		try{
			usedSql="select vhost_id, count(id) from vm where power_state = 1 group by vhost_id";
			totalSql="select vhost_id, count(id) from vm group by vhost_id";
			
			usedStmt=con.prepareStatement(usedSql);
			usedRs=SQLLoader.execute(usedStmt);
			while(usedRs.next()){
				long vhostId=usedRs.getLong(1);
				int usedCnt=usedRs.getInt(2);
				_vmUsageMap.put(vhostId, String.valueOf(usedCnt));
			}
			
			totalStmt=con.prepareStatement(totalSql);
			totalRs=SQLLoader.execute(totalStmt);
			while(totalRs.next()){
				long vhostId=totalRs.getLong(1);
				int totalCnt=totalRs.getInt(2);
				String usedCnt=_vmUsageMap.get(vhostId);
				_vmUsageMap.put(vhostId, (usedCnt==null?"0":usedCnt)+"/"+String.valueOf(totalCnt));
			}
			
		}catch(Exception ex){
			_Log.warn(ex);
			return;
		}finally{
			DbUtil.close(usedRs);
			DbUtil.close(usedStmt);
			DbUtil.close(totalRs);
			DbUtil.close(totalStmt);
		}
		
	}
	/**
	 * Builds a VM-host page. Null maps are replaced with private ones; maps passed in are cleared
	 * and refilled, and the caller can read them after the call. Sorting uses _Name2SqlHash,
	 * except that the field "Name" is skipped and leaves the statement unsorted. No filter clause
	 * is appended. Paging follows the same absolute/next scheme as the other lists.
	 */
	public ArrayList<VmDO> getVmHostData(DbFilterDO dbFilter,int startIdx,int recordSize,boolean isHost,Map<Long, String> _vmUsageMap, Map<Long,List<VmDO>> _Host2vmHash){

		if(_vmUsageMap == null){
			_vmUsageMap=new HashMap<Long, String>();
		}
		if(_Host2vmHash==null){
			_Host2vmHash=new HashMap<Long, List<VmDO>>();
		}
		
		ArrayList<VmDO> rstList = new ArrayList<VmDO>();
		String sortSql=null;
		String sortSqlSuffix="";
		
		if(!dbFilter.getSortField().equals("Name")){
			sortSql=_Name2SqlHash.get(dbFilter.getSortField());
			if(sortSql!=null){
				sortSqlSuffix=_Name2SqlHash.get(dbFilter.getSortField())+toSqlSortOrder(dbFilter.getSortType());
			}
		}
		
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		
		try{
			con=ConnectionManager.getConnection();
			processVm(con,_Host2vmHash);
			processUsageCount(con,_vmUsageMap);
			sql=SQLLoader.getSqlStmt("HostEnclHandler.VM_HOST_DATA_LIST_STMT");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql+sortSqlSuffix,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			rs=SQLLoader.execute(stmt);
			
			if(startIdx!=0){				
				rs.absolute(startIdx);
			}
			int curIdx=0;
			while(rs.next()){
				String name=rs.getString(1);
				String ipStr=rs.getString(2);
				int cpuCnt=rs.getInt(3);
				long memSize = rs.getLong(4);
				String hbas=rs.getString(5);
				String multiPath=rs.getString(6);
				long vhostId=rs.getLong(7);
				String osType=rs.getString(8);
				String clusterName=rs.getString(9);
				String alias = rs.getString(10);
				String macAddr = rs.getString(11);
				String vhostIp = rs.getString(12);
				
				String vmUsage=_vmUsageMap.get(vhostId);
				
				VmDO entity=new VmDO();
				entity.setName(name);
				entity.setMacAddr(macAddr);
				entity.setIpAddress(ipStr);
				entity.setCpuCnt(cpuCnt);
				entity.setVhostIp(vhostIp);
				entity.setMemSize(!Double.isNaN(memSize)?DefaultSnmpNumberRenderer.formatLong(memSize)+"B":"n/a");
				
				// append the aliases to the hbas
				
				if (hbas == null || hbas.length() ==0 || alias == null || alias.length()==0)
					entity.setHbas(hbas);
				else{
					// HBAs and aliases are paired by position; an alias of "NA" adds nothing, and
					// the trailing comma is cut. Hbas "h1,h2" with alias "a1,NA" give "h1(a1),h2".
					String[] hbasArr =hbas.split(",");
					String[]  aliasArr = alias.split(",");
					String hbaStr = "";
					for (int i=0;i<hbasArr.length;i++){
						hbaStr = hbaStr+hbasArr[i]+(aliasArr[i].equals("NA")?"":"("+aliasArr[i]+")")+",";
					}
					entity.setHbas(hbaStr.substring(0,hbaStr.length()-1));
				}
				
				// Usage is the raw map text, either "used/total" or a bare count, or "0" when the
				// virtual host has no VMs.
				if(vmUsage==null||vmUsage.trim().length()==0){
					vmUsage="0";
				}
				entity.setUsageCnt(vmUsage);
				entity.setMultipath(multiPath);
				entity.setOsType(osType);
				entity.setVmware(true);
				entity.setIndex(curIdx+startIdx+1);
				entity.setCluster(clusterName);
				entity.setVhostId(vhostId);
				// The nested VM list comes from the map processVm built on this connection; a host
				// missing from it gets an empty array.
				List<VmDO> vmList=_Host2vmHash.get(vhostId);
				if(vmList==null){
					vmList=new ArrayList<VmDO>();
				}
				entity.setVmList(vmList.toArray(new VmDO[0]));
				
				rstList.add(entity);
				curIdx++;
				if( curIdx >= recordSize )
		            break;
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return rstList;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return rstList;
	}
	
	/**
	 * Clears the map and rebuilds it with one VmDO per result row, grouped under vhost_id. The VM
	 * table is left-joined to datastore info, data stores and end ports, so a VM matching two
	 * datastore rows appears twice in its host's list, each with its own data store text. Any
	 * failure stops the loop and leaves the map holding the rows read so far.
	 */
	private void processVm(Connection con,Map<Long, List<VmDO>> _Host2vmHash){
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;

		_Host2vmHash.clear();
		
		try{
			
			sql="select vhost_id, vm.name, memory_size, cpucount, os_type,ip_address,power_state, ep.alias,ds.name, vm.disk_read_avg, vm.disk_write_avg, vm.id, vm.full_name  from vm left join vm_datastore_info vdi on vm.id =vdi.vm_id left join data_store ds on ds.id = vdi.datastore_id left join end_port ep on ds.port_wwn = ep.wwn";
			stmt=con.prepareStatement(sql);
			rs=SQLLoader.execute(stmt);
			
			while(rs.next()){
				long vhostId=rs.getLong(1);
				String vmName=rs.getString(2);
				long memSize=rs.getLong(3);
				int cpuCnt=rs.getInt(4);
				String osType=rs.getString(5);
				byte[] ipByte = rs.getBytes(6);
				int pwrState = rs.getInt(7);
				String dataStore = rs.getString(8);
				String dsSuffix = rs.getString(9);
				
				double diskRead = rs.getDouble(10);
				double diskWrite = rs.getDouble(11);
				long vmId=rs.getLong(12);
				String vmFullName = rs.getString(13);
				
				VmDO vm=new VmDO();
				vm.setVhostId(vhostId);
				vm.setCpuCnt(cpuCnt);
				vm.setName(vmName);
				vm.setFullName(vmFullName);
				// Memory is multiplied by 1,000,000 and printed without precision. Disk rates are
				// cast to long before the multiplication by 1,000, so 2.7 becomes 2000 rather than
				// 2700.
				vm.setMemSize(!Double.isNaN(memSize)?DefaultSnmpNumberRenderer.formatLongNoPrec(memSize * 1000_000L)+"B":"n/a");
				vm.setDiskRead(!Double.isNaN(diskRead)?DefaultSnmpNumberRenderer.formatLong((long)diskRead * 1_000L)+"B":"n/a");
				vm.setDiskWrite(!Double.isNaN(diskWrite)?DefaultSnmpNumberRenderer.formatLong((long)diskWrite * 1_000L)+"B":"n/a");
				vm.setOsType(osType);
				vm.setStatus((pwrState == 1)?"Active":"Inactive");
				// InetAddress.getByAddress accepts only 4 or 16 bytes; any other length throws and
				// ends the whole scan through the catch below.
				vm.setIpAddress(ipByte ==null ? "":InetAddress.getByAddress(ipByte).getHostAddress());
				// Joins ds.name (column 9), a slash and the end-port alias (column 8): "ds1" and
				// "a1" give "ds1/a1". A null ds.name leaves only the alias text.
				vm.setDataStore((dsSuffix == null ? "":dsSuffix + "/") + dataStore);
				
				List<VmDO> vmList=_Host2vmHash.get(vhostId);
				if(vmList==null){
					vmList=new ArrayList<VmDO>();
				}
				vmList.add(vm);
				_Host2vmHash.put(vhostId, vmList);
				
				//setting macstr
				if(vmId > 0){
					// Runs one VNIC query per row on the shared connection and joins the distinct
					// MACs with ", ".
					List<String> macStrings = getMacForVm(vmId,con);
					if (macStrings != null){
						StringBuffer buf = new StringBuffer();
						for(int i=0;i < macStrings.size();i++){
							buf.append(macStrings.get(i));
							if(i < macStrings.size()-1) buf.append(", ");
						}
						vm.setMacStr(buf.toString());
					}
				}
			}
		}catch(Exception ex){
			_Log.warn(ex);
			return;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
		}
		
	}
	/**
	 * Counts the rows behind a list page. It appends the same filter builder as the matching list
	 * (getFilterSqlForHost or getFilterSql) to the named count statement, so totals agree with the
	 * pages. If several rows come back the last one wins; an error before any row leaves 0.
	 */
	public int getHostEnclDataLength(DbFilterDO dbFilter,boolean isHost){

		int dataLength=0;
		String filterSql=null;
		if (isHost)
			filterSql=getFilterSqlForHost(dbFilter.getFilterStr());
		else filterSql=getFilterSql(dbFilter.getFilterStr());
		
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		
		try{
			con=ConnectionManager.getConnection();
			if (isHost)
				sql=SQLLoader.getSqlStmt("HostEnclHandler.COMBO_DATA_LENGTH_STMT");
			else
				sql=SQLLoader.getSqlStmt("StorageEnclHandler.DATA_LENGTH_STMT");
			stmt=con.prepareStatement(sql+filterSql);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				dataLength=rs.getInt(1);
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return dataLength;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		return dataLength;
	}


	/**
	 * Counts the rows for getVmHostData pages. The isHost flag does not change the statement and
	 * no filter is applied, matching the unfiltered list.
	 */
	public int getVmHostDataLength(boolean isHost){
		int dataLength=0;
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;

		try{
			con=ConnectionManager.getConnection();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.VM_HOST_DATA_LENGTH_STMT");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				dataLength=rs.getInt(1);
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return dataLength;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return dataLength;
	}

	/**
	 * Pairs an rx and a tx item with the number used to rank them. compareTo orders by that
	 * Double, so Collections.reverseOrder puts the largest first; comparing against any other type
	 * fails with a ClassCastException.
	 */
	class CompareRxTx implements Comparable {
		TopoTrafficItemDO item_rx;
		TopoTrafficItemDO item_tx;
		Double compareValue;
		
		CompareRxTx(Double compareValue, TopoTrafficItemDO item_rx, TopoTrafficItemDO item_tx){
			this.compareValue = compareValue;
			this.item_rx = item_rx;
			this.item_tx = item_tx;
		}
		
		Double getCompareValue() {
			return this.compareValue;
		}
		
		TopoTrafficItemDO getRx() {
			return this.item_rx;
		}
		
		TopoTrafficItemDO getTx() {
			return this.item_tx;
		}
		
		@Override
		public int compareTo(Object o) {
			return this.compareValue.compareTo(((CompareRxTx) o).getCompareValue()) ;
		}
	}
	
	/**
	 * Breaks an enclosure's end-port traffic into percentage slices. Each port's averages come
	 * from STATS_FOR_ENDPORT, ports are ranked by total rx+tx, the top 10 are kept and the rest
	 * fold into one "Other (k)" slice. Stats are read on a second connection opened per port while
	 * the port cursor stays open on the first.
	 */
	public TopoTrafficDO getHostTrafficUtilization(int enclosureType, long enclosureId, String enclosureName) {
		TopoTrafficDO topoTrafficDO=new TopoTrafficDO();
		double sumAvgRx=0.0;
		double sumAvgTx=0.0;
		ArrayList<Double> avgRxList = new ArrayList<Double>();
		ArrayList<Double> avgTxList = new ArrayList<Double>();
		ArrayList<Double> totalRxTxList = new ArrayList<Double>();
		ArrayList<String> nameList = new ArrayList<String>();
		ArrayList<Long> idList = new ArrayList<Long>();
		ArrayList<String> ifNameList = new ArrayList<String>();
		ArrayList<String> swNameList = new ArrayList<String>();
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		try{
			con=ConnectionManager.getConnection();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.ENDPORTS_FOR_ENCLOSURE");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			stmt.setLong(1, enclosureId);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				long endPortId = rs.getLong(1);
				String endPortName = rs.getString(2);
				String ifName = rs.getString(3);
				String swName = rs.getString(4);
				
				Connection con2=null;
				PreparedStatement stmt2=null;
				ResultSet rs2=null;
				String sql2=null;
				try{
					con2=ConnectionManager.getConnection();
					sql2=SQLLoader.getSqlStmt("HostEnclHandler.STATS_FOR_ENDPORT");
					stmt2 = PersistentHelper.getHelper().getPreparedStmt(con2, sql2,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					stmt2.setLong(1, endPortId);
					stmt2.setLong(2, enclosureType);
					rs2=SQLLoader.execute(stmt2);
					while(rs2.next()){
						Double avg_rx= PersistentHelper.getHelper().getPmDouble(rs2, 1);
						Double avg_tx= PersistentHelper.getHelper().getPmDouble(rs2, 2);
						Double total_rxtx= PersistentHelper.getHelper().getPmDouble(rs2, 3);
						// NaN readings count as zero. Values above 1 are rounded to whole numbers
						// while values at or below 1 keep their fraction, so 0.4 stays 0.4 and
						// 12.6 becomes 13.
						if (avg_rx.isNaN())  avg_rx = Double.valueOf(0.0);
						if (avg_tx.isNaN())  avg_tx = Double.valueOf(0.0);
						if (total_rxtx.isNaN())  total_rxtx = Double.valueOf(0.0);
						
						double avgRx = avg_rx.doubleValue();
						double avgTx= avg_tx.doubleValue();
						double totalRxTx= total_rxtx.doubleValue();
						
						if(avgRx>1.0) avgRx= (double)Math.round(avgRx);
						if(avgTx>1.0) avgTx= (double)Math.round(avgTx);
						if(totalRxTx>1.0) totalRxTx= (double)Math.round(totalRxTx);
						// Ports with no total traffic are left out entirely; they add nothing to
						// the sums and get no slice.
						if(totalRxTx == 0.0) continue;
						sumAvgRx=sumAvgRx+avgRx;
						sumAvgTx=sumAvgTx+avgTx;
						// The seven parallel lists grow together, so index i always describes the
						// same port.
						avgRxList.add(avgRx);
						avgTxList.add(avgTx);
						totalRxTxList.add(totalRxTx);
						nameList.add(endPortName);
						idList.add(endPortId);
						ifNameList.add(ifName);
						swNameList.add(swName);
					}
				}catch(Exception ex){
					_Log.warn(ex.getMessage(), ex);
				}finally{
					DbUtil.close(rs2);
					DbUtil.close(stmt2);
					DbUtil.close(con2);
				}
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return topoTrafficDO;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}

		ArrayList<TopoTrafficItemDO> avg_rx_list= new HashedArrayList<TopoTrafficItemDO>();
		ArrayList<TopoTrafficItemDO> avg_tx_list= new HashedArrayList<TopoTrafficItemDO>();
		ArrayList<Double> total_rx_tx_list = new HashedArrayList<Double>();
		
		
		int n = nameList.size();
		TopoTrafficItemDO[] avg_rx = new TopoTrafficItemDO[n];
		TopoTrafficItemDO[] avg_tx = new TopoTrafficItemDO[n];
		String name = null;
		String ifName = null;
		String swName = null;
		long id = 0;
		
		double circumference = 100.0;
		// Each average becomes a share of 100. With rx averages 30 and 10 the sum is 40, the
		// multiplier 2.5, and the slices 75 and 25. intValue truncates, so the slices can add up
		// to less than 100.
		double multiplierRx = circumference/sumAvgRx;
		double multiplierTx = circumference/sumAvgTx;
		int rxValue = 0;
		int txValue = 0;
		
		for(int i=0; i<n; i++){
			name = nameList.get(i);
			ifName = ifNameList.get(i);
			swName = swNameList.get(i);
			id = idList.get(i);
			rxValue = new Double(avgRxList.get(i) * multiplierRx).intValue();
			txValue = new Double(avgTxList.get(i) * multiplierTx).intValue();
			// A port whose rx and tx shares both truncate to 0 is dropped, and its total is
			// skipped too, keeping the three lists below aligned.
			if(rxValue == 0 && txValue == 0 )
				 continue;
			
			TopoTrafficItemDO item_rx= new TopoTrafficItemDO();
			item_rx.setName(name);
			item_rx.setId(id);
			item_rx.setValue(rxValue);
			item_rx.setIfName(ifName);
			item_rx.setSwName(swName);
			avg_rx[i]=item_rx;
			avg_rx_list.add(item_rx);
			
			TopoTrafficItemDO item_tx = new TopoTrafficItemDO();
			item_tx.setName(name);
			item_tx.setId(id);
			item_tx.setValue(txValue);
			item_tx.setIfName(ifName);
			item_tx.setSwName(swName);
			avg_tx[i]=item_tx;
			avg_tx_list.add(item_tx);
			
			total_rx_tx_list.add(totalRxTxList.get(i));
		}
		
		// The ranking key is the port's rounded total rx+tx, not either percentage.
		ArrayList<CompareRxTx> data_list = new ArrayList<CompareRxTx>();
		for (int i=0; i< total_rx_tx_list.size(); i++){
			CompareRxTx data = new CompareRxTx(total_rx_tx_list.get(i), avg_rx_list.get(i), avg_tx_list.get(i));
			data_list.add(data);
		}
		
		// Sorting with Collections.reverseOrder orders descending by compareValue, so the ten
		// entries kept below are the ones with the highest values.
		Collections.sort(data_list, Collections.reverseOrder());
		
		avg_rx_list.clear();
		avg_tx_list.clear();
		// At most ten entries keep their own slice, in descending order of total.
		for (int i =0; i < data_list.size() && i < 10; i++){
			avg_rx_list.add(data_list.get(i).getRx());
			avg_tx_list.add(data_list.get(i).getTx());
		}
		
		// With 13 ranked ports the output holds the top 10 plus "Other (3)", whose rx and tx
		// values are the sums of the three remaining shares. Id 0 and empty names mark it as not
		// being a single port.
		if (data_list.size() > 10){
			TopoTrafficItemDO other_rx = new TopoTrafficItemDO();
			other_rx.setName("Other (" + String.valueOf(data_list.size() - 10) + ")");
			other_rx.setId(0);
			other_rx.setIfName("");
			other_rx.setSwName("");
			TopoTrafficItemDO other_tx = new TopoTrafficItemDO();
			other_tx.setName("Other (" + String.valueOf(data_list.size() - 10) + ")");
			other_tx.setId(0);
			other_tx.setIfName("");
			other_tx.setSwName("");
		
			for (int i =10 ; i < data_list.size(); i++){
				other_rx.setValue(other_rx.getValue() + data_list.get(i).getRx().getValue());
				other_tx.setValue(other_tx.getValue()+ data_list.get(i).getTx().getValue());
			}
			avg_rx_list.add(other_rx);
			avg_tx_list.add(other_tx);
		}


		// The arrays sized n above are replaced here by the ranked lists.
		avg_rx=avg_rx_list.toArray(new TopoTrafficItemDO[avg_rx_list.size()]);
		avg_tx=avg_tx_list.toArray(new TopoTrafficItemDO[avg_tx_list.size()]);
		topoTrafficDO.setAvgRx(avg_rx);
		topoTrafficDO.setAvgTx(avg_tx);
		
		return topoTrafficDO;
	}
	
	// Get traffic utilization for switch port and other end of host port of enclosure
	public TopoTrafficDO getHostTrafficUtilizationAtOtherEnd(int enclosureType, 
		long endPortId, String endPortName, int traffic_direction){
		
		// Sets the own-port baseline: maxAvgRx and maxAvgTx keep the last stats row for endPortId,
		// rounded like the members' values. The second parameter is bound only for enclosureType 3
		// or 4.
		double maxAvgRx = 0.0;
		double maxAvgTx = 0.0;
		
		Connection con0=null;
		PreparedStatement stmt0=null;
		ResultSet rs0=null;
		String sql0=null;
		try{
			con0=ConnectionManager.getConnection();
			sql0=SQLLoader.getSqlStmt("HostEnclHandler.STATS_FOR_ENDPORT");
			stmt0 = PersistentHelper.getHelper().getPreparedStmt(con0,sql0,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			stmt0.setLong(1, endPortId);
			if (enclosureType == 3) {
				stmt0.setLong(2, 3L);
			} else if (enclosureType == 4) {
				stmt0.setLong(2, 4L);
			}
			rs0=SQLLoader.execute(stmt0);
			while(rs0.next()){
				Double avg_rx= PersistentHelper.getHelper().getPmDouble(rs0, 1);
				Double avg_tx= PersistentHelper.getHelper().getPmDouble(rs0, 2);
				Double total_rxtx= PersistentHelper.getHelper().getPmDouble(rs0, 3);
				if (avg_rx.isNaN())  avg_rx=Double.valueOf(0.0);
				if (avg_tx.isNaN())  avg_tx=Double.valueOf(0.0);
				if (total_rxtx.isNaN())  total_rxtx=Double.valueOf(0.0);
				double avgRx = avg_rx.doubleValue();
				double avgTx= avg_tx.doubleValue();
				double totalRxTx= total_rxtx.doubleValue();
				_Log.debug("_endPortId="+endPortId + " endPortName="+endPortName+
						" avgRx="+avgRx + " avgTx="+avgTx);
				if(avgRx>1.0) avgRx=(double)Math.round(avgRx);
				if(avgTx>1.0) avgTx=(double)Math.round(avgTx);
				if(totalRxTx>1.0) totalRxTx=(double)Math.round(totalRxTx);
				maxAvgRx = avgRx;
				maxAvgTx = avgTx;
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
		}finally{
			DbUtil.close(rs0);
			DbUtil.close(stmt0);
			DbUtil.close(con0);
		}
		
		TopoTrafficDO topoTrafficDO=new TopoTrafficDO();
		
		double sumAvgRx=0.0;
		double sumAvgTx=0.0;
		double diffAvgRx=0.0;
		double diffAvgTx=0.0;
		ArrayList<Double> avgRxList = new ArrayList<Double>();
		ArrayList<Double> avgTxList = new ArrayList<Double>();
		ArrayList<Double> totalRxTxList = new ArrayList<Double>();
		ArrayList<String> nameList = new ArrayList<String>();
		ArrayList<Long> idList = new ArrayList<Long>();
		ArrayList<String> ifNameList = new ArrayList<String>();
		ArrayList<String> swNameList = new ArrayList<String>();
		Connection con1=null;
		PreparedStatement stmt1=null;
		ResultSet rs1=null;
		String sql1=null;

		try{
			con1=ConnectionManager.getConnection();
			sql1=SQLLoader.getSqlStmt("HostEnclHandler.ZONES_FOR_ENDPORT");
			stmt1 = PersistentHelper.getHelper().getPreparedStmt(con1, sql1,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			stmt1.setLong(1, endPortId);
			rs1=SQLLoader.execute(stmt1);
			// For each zone containing the end port, every member whose endport_type differs from
			// enclosureType is read with the opposite type code (3 becomes 4, 4 becomes 3). Each
			// member is read on its own connection.
			while(rs1.next()){
				long zoneId = rs1.getLong(1);
				
				Connection con2=null;
				PreparedStatement stmt2=null;
				ResultSet rs2=null;
				String sql2=null;
				try{
					con2=ConnectionManager.getConnection();
					sql2=SQLLoader.getSqlStmt("HostEnclHandler.MEMBERS_FOR_ZONE");
					stmt2 = PersistentHelper.getHelper().getPreparedStmt(con2,sql2,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					stmt2.setLong(1, zoneId);
					rs2=SQLLoader.execute(stmt2);
					while(rs2.next()){
						long id = rs2.getLong(1);
						String name= rs2.getString(2);
						int endport_type = rs2.getInt(3);
						String ifName= rs2.getString(4);
						String swName= rs2.getString(5);
						
						if(enclosureType==endport_type){
							continue;
						}
						
						Connection con3=null;
						PreparedStatement stmt3=null;
						ResultSet rs3=null;
						String sql3=null;
						try{
							con3=ConnectionManager.getConnection();
							sql3=SQLLoader.getSqlStmt("HostEnclHandler.STATS_FOR_ENDPORT");
							stmt3 = PersistentHelper.getHelper().getPreparedStmt(con3, sql3,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
							stmt3.setLong(1, id);
							if (enclosureType == 3) {
								stmt3.setLong(2, 4L);
							} else if (enclosureType == 4) {
								stmt3.setLong(2, 3L);
							}
							rs3=SQLLoader.execute(stmt3);
							while(rs3.next()){
								Double avg_rx= PersistentHelper.getHelper().getPmDouble(rs3, 1);
								Double avg_tx= PersistentHelper.getHelper().getPmDouble(rs3, 2);
								Double total_rxtx= PersistentHelper.getHelper().getPmDouble(rs3, 3);
								if (avg_rx.isNaN())  avg_rx=Double.valueOf(0.0);
								if (avg_tx.isNaN())  avg_tx=Double.valueOf(0.0);
								if (total_rxtx.isNaN())  total_rxtx=Double.valueOf(0.0);
								double avgRx = avg_rx.doubleValue();
								double avgTx= avg_tx.doubleValue();
								double totalRxTx= total_rxtx.doubleValue();
								_Log.debug(" endPortId="+id + " endPortName="+name+
										" avgRx="+avgRx + " avgTx="+avgTx);
								if(avgRx>1.0) avgRx=(double)Math.round(avgRx);
								if(avgTx>1.0) avgTx=(double)Math.round(avgTx);
								if(totalRxTx>1.0) totalRxTx=(double)Math.round(totalRxTx);
								// Applies the direction filter: when ranking by tx, members with
								// zero tx are dropped, and likewise for rx.
								if(traffic_direction==TRAFFIC_FOR_TX && avgTx==0.0 ) 
									continue;				
								if(traffic_direction==TRAFFIC_FOR_RX && avgRx==0.0 ) 
									continue;
								sumAvgRx=sumAvgRx+avgRx;
								sumAvgTx=sumAvgTx+avgTx;		
								avgRxList.add(avgRx);
								avgTxList.add(avgTx);
								totalRxTxList.add(totalRxTx);
								nameList.add(name);
								idList.add(id);
								ifNameList.add(ifName);
								swNameList.add(swName);
							}
						}catch(Exception ex){
							_Log.warn(ex.getMessage(), ex);
						}finally{
							DbUtil.close(rs3);
							DbUtil.close(stmt3);
							DbUtil.close(con3);
						}
					}
				}catch(Exception ex){
					_Log.warn(ex.getMessage(), ex);
				}finally{
					// Runs after each zone, even on failure. Whatever of the own port's traffic
					// the members have not yet accounted for is added back as diff, never below
					// zero. Own rx 100 and member rx 60 give diff 40 and a running sum of 100, and
					// an "Other" entry of 40 is added while fewer than 10 entries exist. Later
					// zones then start from a sum that already covers the baseline.
					diffAvgRx=maxAvgRx-sumAvgRx;		
					diffAvgTx=maxAvgTx-sumAvgTx;
					if(diffAvgRx<0.0){
						diffAvgRx=0.0;
					}
					if(diffAvgTx<0.0){
						diffAvgTx=0.0;
					}
					sumAvgRx=sumAvgRx+diffAvgRx;
					sumAvgTx=sumAvgTx+diffAvgTx;
					if(nameList.size()<10&&(diffAvgRx>0.0||diffAvgTx>0.0)){
						avgRxList.add(diffAvgRx);
						avgTxList.add(diffAvgTx);
						totalRxTxList.add(diffAvgRx+diffAvgTx);
						nameList.add("Other");
						idList.add(0L);
						ifNameList.add("");
						swNameList.add("");
					}
					DbUtil.close(rs2);
					DbUtil.close(stmt2);
					DbUtil.close(con2);
				}
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return topoTrafficDO;
		}finally{
			DbUtil.close(rs1);
			DbUtil.close(stmt1);
			DbUtil.close(con1);
		}
	
		ArrayList<TopoTrafficItemDO> avg_rx_list= new HashedArrayList<TopoTrafficItemDO>();
		ArrayList<TopoTrafficItemDO> avg_tx_list= new HashedArrayList<TopoTrafficItemDO>();
		ArrayList<Double> compare_list = new HashedArrayList<Double>();

		int n = nameList.size();
		TopoTrafficItemDO[] avg_rx = new TopoTrafficItemDO[n];
		TopoTrafficItemDO[] avg_tx = new TopoTrafficItemDO[n];
		String name = null;
		String ifName = null;
		String swName = null;
		long id = 0;
		
		double circumference = 100.0;
		// Uses the same 100-based scaling as getHostTrafficUtilization; the sums here include the
		// diff.
		double multiplierRx = circumference/sumAvgRx;
		double multiplierTx = circumference/sumAvgTx;
		int rxValue = 0;
		int txValue = 0;
		
		
		for(int i=0; i<n; i++){
			name = nameList.get(i);
			ifName = ifNameList.get(i);
			swName = swNameList.get(i);
			id = idList.get(i);
			rxValue = new Double(avgRxList.get(i) * multiplierRx).intValue();
			txValue = new Double(avgTxList.get(i) * multiplierTx).intValue();
			if(rxValue == 0 && txValue == 0 )
				 continue;
			
			TopoTrafficItemDO item_rx= new TopoTrafficItemDO();
			item_rx.setName(name);
			item_rx.setId(id);
			item_rx.setValue(rxValue);
			item_rx.setIfName(ifName);
			item_rx.setSwName(swName);
			avg_rx[i]=item_rx;
			
			TopoTrafficItemDO item_tx= new TopoTrafficItemDO();
			item_tx.setName(name);
			item_tx.setId(id);
			item_tx.setValue(txValue);	
			item_tx.setIfName(ifName);
			item_tx.setSwName(swName);
			avg_tx[i]=item_tx;

			// An item already found by contains in avg_rx_list is not added again. compare_list
			// takes the tx or rx share according to traffic_direction.
			if (!avg_rx_list.contains(item_rx)) {
				avg_rx_list.add(item_rx);
				avg_tx_list.add(item_tx);
				if (traffic_direction == TRAFFIC_FOR_TX )
					compare_list.add(Double.valueOf(txValue));
				else if(traffic_direction == TRAFFIC_FOR_RX)
					compare_list.add(Double.valueOf(rxValue));
				
			}
		}
		
		ArrayList<CompareRxTx> data_list = new ArrayList<CompareRxTx>();
		for (int i=0; i< compare_list.size(); i++){
			CompareRxTx data = new CompareRxTx(compare_list.get(i), avg_rx_list.get(i), avg_tx_list.get(i));
			data_list.add(data);
		}
		
		Collections.sort(data_list, Collections.reverseOrder());
		
		avg_rx_list.clear();
		avg_tx_list.clear();
		
		for (int i =0; i < data_list.size() && i < 10; i++){
			avg_rx_list.add(data_list.get(i).getRx());
			avg_tx_list.add(data_list.get(i).getTx());
		}
		
		// With more than 10 ranked entries, the remainder plus the scaled diff of the last
		// processed zone forms "Other (k)".
		if (data_list.size() > 10){
			TopoTrafficItemDO other_rx = new TopoTrafficItemDO();
			other_rx.setName("Other (" + String.valueOf(data_list.size() - 10) + ")");
			other_rx.setId(0);
			other_rx.setIfName("");
			other_rx.setSwName("");
			TopoTrafficItemDO other_tx = new TopoTrafficItemDO();
			other_tx.setName("Other (" + String.valueOf(data_list.size() - 10) + ")");
			other_tx.setId(0);
			other_tx.setIfName("");
			other_tx.setSwName("");
		
			for (int i =10 ; i < data_list.size(); i++){
				other_rx.setValue(other_rx.getValue() + data_list.get(i).getRx().getValue());
				other_tx.setValue(other_tx.getValue()+ data_list.get(i).getTx().getValue());
			}
			other_rx.setValue(other_rx.getValue() + new Double(diffAvgRx * multiplierRx).intValue());
			other_tx.setValue(other_tx.getValue() + new Double(diffAvgTx * multiplierTx).intValue());
			avg_rx_list.add(other_rx);
			avg_tx_list.add(other_tx);
		} else if(data_list.size() == 0){
			TopoTrafficItemDO other_rx = new TopoTrafficItemDO();
			other_rx.setName("Other");
			other_rx.setId(0);
			other_rx.setIfName("");
			other_rx.setSwName("");
			TopoTrafficItemDO other_tx = new TopoTrafficItemDO();
			other_tx.setName("Other");
			other_tx.setId(0);
			other_tx.setIfName("");
			other_tx.setSwName("");
			other_rx.setValue(1 + other_rx.getValue() + new Double(diffAvgRx * multiplierRx).intValue());
			other_tx.setValue(1 + other_tx.getValue() + new Double(diffAvgTx * multiplierTx).intValue());
			avg_rx_list.add(other_rx);
			avg_tx_list.add(other_tx);
		}

		avg_rx = avg_rx_list.toArray(new TopoTrafficItemDO[avg_rx_list.size()]);
		avg_tx = avg_tx_list.toArray(new TopoTrafficItemDO[avg_tx_list.size()]);
		topoTrafficDO.setAvgRx(avg_rx);
		topoTrafficDO.setAvgTx(avg_tx);
		return topoTrafficDO;
	}
	
	
	/**
	 * Returns "file;id" strings for one switch port and LAN id. Callers split on ";" and parse the
	 * second part as an int for a LanPK.
	 */
	public List<String> getLanRrd(long src_id, long lan_id, int pmType){
		
		List<String> rstList=new ArrayList<String>();
		
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		
		try{
			con=ConnectionManager.getConnection();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.GET_LAN_RRD_STMT");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			stmt.setLong(1, src_id);
			stmt.setLong(2, lan_id);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				rstList.add(rs.getString(1)+";"+rs.getLong(2));
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return rstList;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		
		return rstList;
	}
	
	public List<String> getRrd(long dbId, int pmType){
		
		List<String> rstList=new ArrayList<String>();
		
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		
		try{
			con=ConnectionManager.getConnection();
			// pmType 12 or 13 reads the enclosure-level statement and any other type the generic
			// one. Each result is "file;id", the id later wrapped in FabricPK.
			if(pmType==12||pmType==13){
				sql=SQLLoader.getSqlStmt("HostEnclHandler.GET_ENCL_RRD_STMT");
			}else{
				sql=SQLLoader.getSqlStmt("HostEnclHandler.GET_RRD_STMT");
			}
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			stmt.setLong(1, dbId);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				rstList.add(rs.getString(1)+";"+rs.getLong(2));
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return rstList;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		
		return rstList;
	}
	
	public List<String> getFlowRrd(long srcId, long desId){
		List<String> rstList=new ArrayList<String>();
		
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		try{
			con=ConnectionManager.getConnection();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.GET_FLOW_RRD_STMT");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			// The flow statement takes the two ids in both orders (src, des, des, src), four
			// placeholders in all.
			stmt.setLong(1, srcId);
			stmt.setLong(2, desId);
			stmt.setLong(3, desId);
			stmt.setLong(4, srcId);
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				rstList.add(rs.getString(1)+";"+rs.getLong(2));
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return rstList;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		return rstList;
	}
	
	
	/*
	 * Used for enclosure related chart
	 */
	public CallResultDO getEnclChartData(long encId, int pmType, int chartType) throws Exception{
		// Dispatches on pmType. 15, the value of LAN_ENCLOSURE, goes through
		// getDataInLanEnclosure's host lookups and 11 through getDataInEthSwitchPort. 12 and 13
		// sum every file of the enclosure, and anything else reads a single entity.
		if(pmType==15){
			return getDataInLanEnclosure(encId, pmType, chartType);
		}
		else if(pmType==11){
			return getDataInEthSwitchPort(encId, pmType, chartType);
		}else if(pmType==12||pmType==13){
			return getDataInEnclosure(encId, pmType, chartType);
		}else{
			return getDataInEntity(encId, pmType, chartType, 0);
		}
	}
	
	/*
	 * Used for enclosure to enclosure flow chart
	 */
	public CallResultDO getEnclFlowChartData(long srcId, long destId, int charType) throws Exception{
		// pmType 2 sends getDataInEntity down its flow branch, which looks files up by the source
		// and destination pair.
		return getDataInEntity(srcId, 2, charType, destId);
	}
	
	/**
	 * Fetches chart rows for one entity, or with pmType 2 for a flow. Each listed "file;id" is
	 * read through the PMRif for FabricPK(id), and stats is replaced on each pass, so the last
	 * file's rows are returned. No files or empty data throws inside the try and ends as
	 * ERR_STATUS with "No chart data found". Each row needs at least five columns for StatDO.
	 */
	private CallResultDO getDataInEntity(long entityId, int pmType, int chartType, long desId) throws Exception{
		double stats[][]=null;
		long interval[] = null;
		
		CallResultDO rstDo=new CallResultDO();
		
		try{
			interval=PmChart.getInterval(chartType, -1, -1);
			List<String> rrdList=new ArrayList<String>();
			if(pmType!=2){
				rrdList=getInstance().getRrd(entityId, pmType);
			}else{
				rrdList=getInstance().getFlowRrd(entityId, desId);
			}
			for(String rrdFidStr:rrdList){
				String[] rstArr = rrdFidStr.split(";");
				String rrdFile = rstArr[0];
				int fid = Integer.parseInt(rstArr[1]);
				PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new FabricPK(fid));
				stats = pmRif.getPmChartData(rrdFile, pmType, chartType);
			}
			if(stats == null||stats.length==0) throw new Exception("No chart data found");
			
			StatDO statArr[] = new StatDO[stats.length];
			for(int i=0;i<stats.length;i++){
				statArr[i] = new StatDO(stats[i][0],stats[i][1],stats[i][2],stats[i][3],stats[i][4]);
			}
			rstDo.setResultStats(statArr);
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			rstDo.setResultMessage(ex.getMessage());
			rstDo.setResultStatus(ERR_STATUS);
		}
		
		return rstDo;
	}

	public CallResultDO getDataInEnclosure(long encId,int pmType, int chartType) throws Exception{
		double totalStats[][]=null;
		double stats[][]=null;
		long interval[] = null;
		
		CallResultDO rstDo=new CallResultDO();
		
		try{
			interval=PmChart.getInterval(chartType, -1, -1);
			List<String> rrdList=getInstance().getRrd(encId, pmType);
			for(String rrdFidStr:rrdList){
				String[] rstArr = rrdFidStr.split(";");
				String rrdFile = rstArr[0];
				int fid = Integer.parseInt(rstArr[1]);
				PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new FabricPK(fid));
				// pmType 12 maps to chart type 3 and 13 to 4 for PMRif. Columns 0 and 1 are summed
				// across files row by row, while columns 2 to 4 take the latest file's values; two
				// files with row 0 values 3 and 5 give 8. The total array is sized from the first
				// file read.
				stats = pmRif.getPmChartData(rrdFile, pmType==12?3:4, chartType);
				if(totalStats==null){
					totalStats = new double[stats.length][5];
				}
				for(int i=0;i<stats.length;i++){
					totalStats[i][0]=totalStats[i][0]+stats[i][0];
					totalStats[i][1]=totalStats[i][1]+stats[i][1];
					totalStats[i][2]=stats[i][2];
					totalStats[i][3]=stats[i][3];
					totalStats[i][4]=stats[i][4];
				}
			}
			
			// Unlike getDataInEntity, this path returns the error result directly and logs it at
			// debug.
			if(totalStats == null||totalStats.length==0){
				_Log.debug("No chart data found - getDataInEnclosure()");
				rstDo.setResultMessage("No chart data found");
				rstDo.setResultStatus(ERR_STATUS);
				return rstDo;
			}
			
			StatDO statArr[] = new StatDO[totalStats.length];
			
			for(int i=0;i<totalStats.length;i++){
				statArr[i] = new StatDO(totalStats[i][0],totalStats[i][1],totalStats[i][2],totalStats[i][3],totalStats[i][4]);
			}

			rstDo.setResultStats(statArr);
		}catch(Exception ex){
			_Log.warn(ex.getMessage());
			rstDo.setResultMessage(ex.getMessage());
			rstDo.setResultStatus(ERR_STATUS);
		}
		
		return rstDo;
	}
	
	/**
	 * Resolves lanhost_id to a switch id and interface name, then to a switch port id, and the
	 * switch id separately to a LAN id, each on its own connection. A failed or empty lookup
	 * leaves 0 or "", and the next step runs with it. The files found are read through LanPK with
	 * chart type 11 and summed like getDataInEnclosure.
	 */
	public CallResultDO getDataInEthSwitchPort(long lanhost_id,int pmType, int chartType) throws Exception{
		long eth_switch_id = 0;
		String eth_ifname="";
		long ethswitch_port_id = 0;
		long lan_id = 0;
		double totalStats[][]=null;
		double stats[][]=null;
		long interval[] = null;
		
		CallResultDO rstDo=new CallResultDO();
		
		try{
			interval=PmChart.getInterval(chartType, -1, -1);
			Connection connection=null;
			PreparedStatement preparedStatement=null;
			ResultSet resultSet=null;
			String sqlString=null;
			try{	
					Connection con=null;
					PreparedStatement stmt=null;
					ResultSet rs=null;
					String sql=null;
					
					try{
						con=ConnectionManager.getConnection();
						sql=SQLLoader.getSqlStmt("HostEnclHandler.GET_ETH_SWITCH_ID_STMT");
						stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
						stmt.setLong(1, lanhost_id);
						rs=SQLLoader.execute(stmt);
						// When several rows match, the last one wins.
						while(rs.next()){
							eth_switch_id = rs.getLong(1);
							eth_ifname = rs.getString(2);
						}
					
					
					}catch(Exception ex){
						_Log.warn(ex.getMessage(), ex);
					}finally{
						DbUtil.close(rs);
						DbUtil.close(stmt);
						DbUtil.close(con);
					}
					
				
					Connection con1=null;
					PreparedStatement stmt1=null;
					ResultSet rs1=null;
					String sql1=null;
					
					try{
						con1=ConnectionManager.getConnection();
						sql1=SQLLoader.getSqlStmt("HostEnclHandler.GET_ETHSWITCH_PORT_ID_STMT");
						stmt1 = PersistentHelper.getHelper().getPreparedStmt(con1,sql1,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
						stmt1.setLong(1, eth_switch_id);
						stmt1.setString(2, eth_ifname);
						rs1=SQLLoader.execute(stmt1);
						while(rs1.next()){
							ethswitch_port_id = rs1.getLong(1);
						}
					
					
					}catch(Exception ex){
						_Log.warn(ex.getMessage(), ex);
					}finally{
						DbUtil.close(rs1);
						DbUtil.close(stmt1);
						DbUtil.close(con1);
					}
					
					
					Connection con2=null;
					PreparedStatement stmt2=null;
					ResultSet rs2=null;
					String sql2=null;
					
					try{
						con2=ConnectionManager.getConnection();
						sql2=SQLLoader.getSqlStmt("HostEnclHandler.GET_LAN_ID_STMT");
						stmt2 = PersistentHelper.getHelper().getPreparedStmt(con2,sql2,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
						stmt2.setLong(1, eth_switch_id);
						rs2=SQLLoader.execute(stmt2);
						while(rs2.next()){
							lan_id = rs2.getLong(1);
						}
					
					
					}catch(Exception ex){
						_Log.warn(ex.getMessage(), ex);
					}finally{
						DbUtil.close(rs2);
						DbUtil.close(stmt2);
						DbUtil.close(con2);
					}

				
			List<String> rrdList=getInstance().getLanRrd(ethswitch_port_id, lan_id, pmType);
			for(String rrdFidStr:rrdList){
				String[] rstArr = rrdFidStr.split(";");
				String rrdFile = rstArr[0];
				int lanID = Integer.parseInt(rstArr[1]);
				PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(lanID));
				stats = pmRif.getPmChartData(rrdFile, 11, chartType);
				if(totalStats==null){
					totalStats = new double[stats.length][5];
				}
				for(int i=0;i<stats.length;i++){
					totalStats[i][0]=totalStats[i][0]+stats[i][0];
					totalStats[i][1]=totalStats[i][1]+stats[i][1];
					totalStats[i][2]=stats[i][2];
					totalStats[i][3]=stats[i][3];
					totalStats[i][4]=stats[i][4];
				}
			}
			
			
			}catch(Exception ex){
				_Log.warn(ex.getMessage(), ex);
			}finally{
				DbUtil.close(resultSet);
				DbUtil.close(preparedStatement);
				DbUtil.close(connection);
			}
			// No files or no data ends, via the catch below, in ERR_STATUS with "No chart data
			// found".
			if(totalStats == null||totalStats.length==0) throw new Exception("No chart data found");
			
			StatDO statArr[] = new StatDO[totalStats.length];
			for(int i=0;i<totalStats.length;i++){
				statArr[i] = new StatDO(totalStats[i][0],totalStats[i][1],totalStats[i][2],totalStats[i][3],totalStats[i][4]);
			}
			rstDo.setResultStats(statArr);
		}catch(Exception ex){
			_Log.warn(ex.getMessage());
			rstDo.setResultMessage(ex.getMessage());
			rstDo.setResultStatus(ERR_STATUS);
		}
		
		return rstDo;
	}

	/**
	 * hostId first maps to one or more LAN host ids. For each, the same three lookups as
	 * getDataInEthSwitchPort run, and the files found are added into one running total, so several
	 * LAN hosts give one summed series. The outer cursor and connection stay open while the nested
	 * lookups open their own.
	 */
	public CallResultDO getDataInLanEnclosure(long hostId,int pmType, int chartType) throws Exception{
		long lanhost_id = 0;
		long eth_switch_id = 0;
		String eth_ifname="";
		long ethswitch_port_id = 0;
		long lan_id = 0;
		double totalStats[][]=null;
		double stats[][]=null;
		long interval[] = null;
		
		CallResultDO rstDo=new CallResultDO();
		
		try{
			interval=PmChart.getInterval(chartType, -1, -1);
			Connection connection=null;
			PreparedStatement preparedStatement=null;
			ResultSet resultSet=null;
			String sqlString=null;
			try{	
			connection=ConnectionManager.getConnection();
			sqlString=SQLLoader.getSqlStmt("HostEnclHandler.GET_LANHOST_ID_STMT");
			preparedStatement = PersistentHelper.getHelper().getPreparedStmt(connection, sqlString,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setLong(1, hostId);
			resultSet=SQLLoader.execute(preparedStatement);

			
			// Ids resolved for an earlier LAN host carry over when a lookup for the next one finds
			// no row, because the variables are declared outside this loop.
			while(resultSet.next()){
				lanhost_id = resultSet.getLong(1);
				
				Connection con=null;
				PreparedStatement stmt=null;
				ResultSet rs=null;
				String sql=null;
				
				try{
					con=ConnectionManager.getConnection();
					sql=SQLLoader.getSqlStmt("HostEnclHandler.GET_ETH_SWITCH_ID_STMT");
					stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					stmt.setLong(1, lanhost_id);
					rs=SQLLoader.execute(stmt);
					while(rs.next()){
						eth_switch_id = rs.getLong(1);
						eth_ifname = rs.getString(2);
					}
					
					
				}catch(Exception ex){
					_Log.warn(ex.getMessage(), ex);
				}finally{
					DbUtil.close(rs);
					DbUtil.close(stmt);
					DbUtil.close(con);
				}
				
				
				Connection con1=null;
				PreparedStatement stmt1=null;
				ResultSet rs1=null;
				String sql1=null;
				
				try{
					con1=ConnectionManager.getConnection();
					sql1=SQLLoader.getSqlStmt("HostEnclHandler.GET_ETHSWITCH_PORT_ID_STMT");
					stmt1 = PersistentHelper.getHelper().getPreparedStmt(con1,sql1,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					stmt1.setLong(1, eth_switch_id);
					stmt1.setString(2, eth_ifname);
					rs1=SQLLoader.execute(stmt1);
					while(rs1.next()){
						ethswitch_port_id = rs1.getLong(1);
					}
					
					
				}catch(Exception ex){
					_Log.warn(ex.getMessage(), ex);
				}finally{
					DbUtil.close(rs1);
					DbUtil.close(stmt1);
					DbUtil.close(con1);
				}
				
				
				Connection con2=null;
				PreparedStatement stmt2=null;
				ResultSet rs2=null;
				String sql2=null;
				
				try{
					con2=ConnectionManager.getConnection();
					sql2=SQLLoader.getSqlStmt("HostEnclHandler.GET_LAN_ID_STMT");
					stmt2 = PersistentHelper.getHelper().getPreparedStmt(con2,sql2,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
					stmt2.setLong(1, eth_switch_id);
					rs2=SQLLoader.execute(stmt2);
					while(rs2.next()){
						lan_id = rs2.getLong(1);
					}
					
					
				}catch(Exception ex){
					_Log.warn(ex.getMessage(), ex);
				}finally{
					DbUtil.close(rs2);
					DbUtil.close(stmt2);
					DbUtil.close(con2);
				}
				
				
			List<String> rrdList=getInstance().getLanRrd(ethswitch_port_id, lan_id, pmType);
			for(String rrdFidStr:rrdList){
				String[] rstArr = rrdFidStr.split(";");
				String rrdFile = rstArr[0];
				int lanID = Integer.parseInt(rstArr[1]);
				PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(lanID));
				stats = pmRif.getPmChartData(rrdFile, 11, chartType);
				if(totalStats==null){
					totalStats = new double[stats.length][5];
				}
				for(int i=0;i<stats.length;i++){
					totalStats[i][0]=totalStats[i][0]+stats[i][0];
					totalStats[i][1]=totalStats[i][1]+stats[i][1];
					totalStats[i][2]=stats[i][2];
					totalStats[i][3]=stats[i][3];
					totalStats[i][4]=stats[i][4];
				}
			}
			}
			}catch(Exception ex){
				_Log.warn(ex.getMessage(), ex);
			}finally{
				DbUtil.close(resultSet);
				DbUtil.close(preparedStatement);
				DbUtil.close(connection);
			}
			
			if(totalStats == null||totalStats.length==0){
				_Log.debug("No chart data found - getDataInLanEnclosure()");
				rstDo.setResultMessage("No chart data found");
				rstDo.setResultStatus(ERR_STATUS);
				return rstDo;
			}
			
			StatDO statArr[] = new StatDO[totalStats.length];
			for(int i=0;i<totalStats.length;i++){
				statArr[i] = new StatDO(totalStats[i][0],totalStats[i][1],totalStats[i][2],totalStats[i][3],totalStats[i][4]);
			}
			rstDo.setResultStats(statArr);
		}catch(Exception ex){
			_Log.warn(ex.getMessage());
			rstDo.setResultMessage(ex.getMessage());
			rstDo.setResultStatus(ERR_STATUS);
		}
		
		return rstDo;
	}
	
	/**
	 * Builds memory/CPU chart rows. Both series come from ViManager for the VirtualCenterBase of
	 * vhostId, and row i is (memory value, CPU value, CPU column 0). If either series is null the
	 * result holds zero rows with no error status. Messages containing the checked text are logged
	 * at debug only, and every exception sets ERR_STATUS.
	 */
	public CallResultDO getVmChartData(String entityName,String vmType,int chartType, long vhostId) throws Exception{
		CallResultDO rstDo=new CallResultDO();
		double cpuStats[][] = null;
		double memStats[][] = null;

		double data[][] = new double[0][];
		
		try {
			VirtualCenterBase vBase = null;
			vBase = getVCenterBase(vhostId);
			
			cpuStats = ViManager.getInstance().getHistoryPMData(vmType, entityName, vBase, Calendar.getInstance(), chartType, "cpu", "usage");
			memStats = ViManager.getInstance().getHistoryPMData(vmType, entityName, vBase, Calendar.getInstance(), chartType, "mem", "usage");
					
			if(cpuStats != null && memStats != null) {
				data = new double[cpuStats.length][3];
				for(int i = 0; i < data.length; i++) {
					// The row count follows cpuStats, so memStats must have at least as many rows.
					data[i][0] = memStats[i][1];
					data[i][1] = cpuStats[i][1];
					data[i][2] = cpuStats[i][0];
				}
			}
			
			StatDO statArr[] = new StatDO[data.length];
			
			for(int i=0;i<data.length;i++){
				statArr[i] = new StatDO(data[i][0],data[i][1],data[i][2]);
			}

			rstDo.setResultStats(statArr);
			
		} catch (Exception ex) {
			if(ex.getMessage() != null && ex.getMessage().contains("vCenter does not exist")) {
				_Log.debug(ex.getMessage());
			} else {
				_Log.warn(ex.getMessage(),ex);
			}
			rstDo.setResultStatus(ERR_STATUS);
			rstDo.setResultMessage(ex.getMessage());
		}
		
		return rstDo;
	}
	
	public CallResultDO getVmDiskIOData(String entityName,String vmType,int chartType, long vhostId) throws Exception{
		CallResultDO rstDo=new CallResultDO();
		double readStats[][] = null;
		double writeStats[][] = null;
		double data[][] = new double[0][];
		
		try {
			VirtualCenterBase vBase = null;
			vBase = getVCenterBase(vhostId);
			
			readStats = ViManager.getInstance().getHistoryPMData(vmType, entityName, vBase, Calendar.getInstance(), chartType, "disk", "read");
			writeStats = ViManager.getInstance().getHistoryPMData(vmType, entityName, vBase, Calendar.getInstance(), chartType, "disk", "write");

			// Row i is (read value, write value, write column 0). A null series throws here and
			// ends as ERR_STATUS.
			data = new double[readStats.length][3];
			for(int i = 0; i < data.length; i++) {
				data[i][0] = readStats[i][1];
				data[i][1] = writeStats[i][1];
				data[i][2] = writeStats[i][0];
			}
			
			StatDO statArr[] = new StatDO[data.length];
			 
			for(int i=0;i<data.length;i++){
				statArr[i] = new StatDO(data[i][0],data[i][1],data[i][2]);
			}

			rstDo.setResultStats(statArr);
			
		} catch (Exception ex) {
			if(ex.getMessage() != null && ex.getMessage().contains("vCenter does not exist")) {
				_Log.debug(ex.getMessage());
			} else {
				_Log.warn(ex.getMessage(),ex);
			}
			rstDo.setResultStatus(ERR_STATUS);
			rstDo.setResultMessage(ex.getMessage());
		}
		
		return rstDo;
	}
	
	public CallResultDO getVHostNetworkIOData(String entityName,String vmType,int chartType,long vhostId) throws Exception{
		CallResultDO rstDo=new CallResultDO();
		double usageStats[][] = null;
		
		double data[][] = new double[0][];
		
		try {
			VirtualCenterBase vBase = null;
			vBase = getVCenterBase(vhostId);
			
			usageStats = ViManager.getInstance().getHistoryPMData(vmType, entityName, vBase, Calendar.getInstance(), chartType, "net", "usage");

			data = new double[usageStats.length][3];
			for(int i = 0; i < data.length; i++) {
				// Both value columns carry the same usage figure, and column 0 of the series goes
				// third.
				data[i][0] = usageStats[i][1];
				data[i][1] = usageStats[i][1];
				data[i][2] = usageStats[i][0];
			}

			StatDO statArr[] = new StatDO[data.length];
		
			for(int i=0;i<data.length;i++){
				statArr[i] = new StatDO(data[i][0],data[i][1],data[i][2]);
			}

			rstDo.setResultStats(statArr);
			
		} catch (Exception ex) {
			if(ex.getMessage() != null && ex.getMessage().contains("vCenter does not exist")) {
				_Log.debug(ex.getMessage());
			} else {
				_Log.warn(ex.getMessage(),ex);
			}
			rstDo.setResultStatus(ERR_STATUS);
			rstDo.setResultMessage(ex.getMessage());
		}
		
		return rstDo;
	}
	
	public CallResultDO getVHostLatencyData(String entityName,String vmType,int chartType, long vhostId) throws Exception{
		CallResultDO rstDo=new CallResultDO();
		double latStats[][] = new double[0][];
		
		try {
			VirtualCenterBase vBase = getVCenterBase(vhostId);
			
			latStats = ViManager.getInstance().getHistoryPMData(vmType, entityName, vBase, Calendar.getInstance(), chartType, "disk", "maxTotalLatency");

			StatDO statArr[] = new StatDO[latStats.length];
			 
			for(int i=0;i<latStats.length;i++){
				// The latency value is repeated in the first two columns, and column 0 goes third.
				statArr[i] = new StatDO(latStats[i][1],latStats[i][1],latStats[i][0]);
			}

			rstDo.setResultStats(statArr);
			
		} catch (Exception ex) {
			if(ex.getMessage() != null && ex.getMessage().contains("vCenter does not exist")) {
				_Log.debug(ex.getMessage());
			} else {
				_Log.warn(ex.getMessage(),ex);
			}
			rstDo.setResultStatus(ERR_STATUS);
			rstDo.setResultMessage(ex.getMessage());
		}
		
		return rstDo;
	}
	
	/**
	 * Reads the first matching vcenter row for the vhost: IP from raw bytes, user name, and the
	 * stored password passed through StringEncrypter.DESedeDecrypt, all wrapped with
	 * VcenterPK(vc_id). Returns null when no row matches or any step fails, and the chart callers
	 * pass that value on to ViManager.
	 */
	private VirtualCenterBase getVCenterBase(long vhostId) {
		VirtualCenterBase vBase = null;
		String sql = "select vc.ip_address, vc.user_name, vc.password, vc.vc_id from vhost, vcenter vc where vhost.vcenter_id = vc.id and vhost.id=?";
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			con = ConnectionManager.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, vhostId);
			rs = SQLLoader.execute(stmt);
			if(rs.next()) {
				byte[] ipByte = rs.getBytes(1);
				String userName = rs.getString(2);
				String pword = rs.getString(3);
				int vcId = rs.getInt(4);
				vBase = new VirtualCenterBase(new VcenterPK(vcId), 
								InetAddress.getByAddress(ipByte), 
								userName, StringEncrypter.DESedeDecrypt(pword));
			}
		} catch (Exception ex) {
			_Log.warn(ex);
			return vBase;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		return vBase;
	}
	
	/**
	 * With vhostId_in above 0 the detail is read by virtual host id, otherwise by enclId_in. Only
	 * the first row is used, and an empty result returns a blank VmDO.
	 */
	public VmDO getVHostDetail(long enclId_in, long vhostId_in, boolean isHost){
		VmDO entity=new VmDO();
		Connection con=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql=null;
		
		try{
			con=ConnectionManager.getConnection();
			if (vhostId_in > 0) {
				sql=SQLLoader.getSqlStmt("HostEnclHandler.VM_HOST_DETAIL_BY_VHOST_STMT");
				stmt = con.prepareStatement(sql);
				stmt.setLong(1, vhostId_in);
				rs=SQLLoader.execute(stmt);
			}
			else {
				sql=SQLLoader.getSqlStmt("HostEnclHandler.VM_HOST_DETAIL_STMT");
				stmt = con.prepareStatement(sql);
				stmt.setLong(1, enclId_in);
				rs=SQLLoader.execute(stmt);
			}
			if(rs.next()){
				String name=rs.getString(1);
				String ipStr=rs.getString(2);
				int cpuCnt=rs.getInt(3);
				long memSize = rs.getLong(4);
				String hbas=rs.getString(5);
				String multiPath=rs.getString(6);
				long vhostId=rs.getLong(7);
				String osType=rs.getString(8);
				String clusterName=rs.getString(9);
				String alias = rs.getString(10);
				String macAddr = rs.getString(11);
				String fullName = rs.getString(12);
				
				entity.setName(name);
				entity.setFullName(fullName);
				entity.setMacAddr(macAddr);
				entity.setIpAddress(ipStr);
				entity.setCpuCnt(cpuCnt);
				entity.setMemSize(!Double.isNaN(memSize)?DefaultSnmpNumberRenderer.formatLong(memSize)+"B":"n/a");
				
				// append the aliases to the hbas
				
				if (hbas == null || hbas.length() ==0 || alias == null || alias.length()==0)
					entity.setHbas(hbas);
				else{
					// Uses the same position pairing as getVmHostData but joins with "<br>".
					// Cutting "<br>".length() characters drops only the last separator, giving for
					// example "h1(a1)<br>h2".
					String[] hbasArr =hbas.split(",");
					String[]  aliasArr = alias.split(",");
					String hbaStr = "";
					for (int i=0;i<hbasArr.length;i++){
						hbaStr = hbaStr+hbasArr[i]+(aliasArr[i].equals("NA")?"":"("+aliasArr[i]+")")+"<br>";
					}
					entity.setHbas(hbaStr.substring(0,hbaStr.length()-"<br>".length()));
				}
				
				entity.setMultipath(multiPath);
				entity.setOsType(osType);
				entity.setVmware(true);
				entity.setCluster(clusterName);
				entity.setVhostId(vhostId);
				entity.setMacAddr(macAddr);
				entity.setMacStr(macAddr);
				// For virtual rows the host model is looked up by enclId_in. When it has a virtual
				// host, the IP and MAC fields are rebuilt from VHostImpl: its MAC string, then
				// each physical NIC MAC, all "<br>"-separated. If the model host exists but has no
				// virtual host id, IP and MAC become empty strings; if it is missing, the row
				// values stay.
				if(vhostId > 0){
					StringBuffer vHostMac = new StringBuffer();
					StringBuffer vHostIpAddresses = new StringBuffer();
					HostImpl hostImpl=HostManager.getInstance().getHostById(enclId_in);
					if(hostImpl != null){
						if(hostImpl.getVhostId()!=0){
							vhostId=hostImpl.getVhostId();
							VHostImpl vhostImpl=VHostImpl.getVhostById(vhostId);
							if(vhostImpl != null){
								if(vhostImpl.getMacAddressesAsString() != null && vhostImpl.getMacAddressesAsString().length() > 0) {
									if (vHostMac.length() > 0)
										vHostMac.append("<br>");
									vHostMac.append(vhostImpl.getMacAddressesAsString());
								}
								if(vhostImpl.getIpAddressesAsString() != null && vhostImpl.getIpAddressesAsString().length() > 0) {
									if (vHostIpAddresses.length() > 0)
										vHostIpAddresses.append("<br>");
									vHostIpAddresses.append(vhostImpl.getIpAddressesAsString());
								}
								PhyNicImpl[] phyNics = vhostImpl.getPhyNics();
								if(phyNics != null){
									for(int j=0; j< phyNics.length; j++){
										PhyNicImpl phyNic = phyNics[j];
										if(phyNic != null && phyNic.getMac() != null && phyNic.getMac().length() > 0) {
											if (vHostMac.length() > 0)
												vHostMac.append("<br>");
											vHostMac.append(phyNic.getMac());
										}
									}
								}
							}
						}
	
						entity.setIpAddress(vHostIpAddresses.toString());
						entity.setMacAddr(vHostMac.toString());
						entity.setMacStr(vHostMac.toString());
					}
				}
				
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return entity;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		return entity;
	}
	
	/**
	 * Builds the event page for one enclosure. The column set depends only on isHost; rows come
	 * from the event list statement with the usual absolute/next paging, and the Index column
	 * counts from startIdx+1.
	 */
	public DBEntryDO getHostEnclEvts(long encId,int startIdx,int recordSize,boolean isHost){
		DBEntryDO dto=new DBEntryDO();
		if(isHost){
			dto.setColumn(new String[]{"Index","Time","Timestamp","Host Port","Severity","Description","Type","Count","Last-First Seen"});
		}else{
			dto.setColumn(new String[]{"Index","Time","Timestamp","Storage Port","Severity","Description","Type","Count","Last-First Seen"});
		}
		
		Connection con=null;
		PreparedStatement stmt=null;
		PreparedStatement evtStmt=null;
		ResultSet rs=null;
		ResultSet evtRs=null;
		String sql=null;
		
		try{
			String prefix;
			if(isHost)
				prefix="Host: ";
			else
				prefix="Storage: ";
			String postfix=", Port:";
			
			con=ConnectionManager.getConnection();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.EVT_LIST_STMT");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			stmt.setLong(1, encId);						
			rs=SQLLoader.execute(stmt);
			List<DBRowDO>rstList=new ArrayList<DBRowDO>();
			if(startIdx!=0){				
				rs.absolute(startIdx);
			}
			int curIdx=0;
			int idx=startIdx;
			while(rs.next()){
				String epAlias=rs.getString(1);
				Date lastSeenTime=rs.getTimestamp(2);
				Date hostTime=lastSeenTime;
				int severity =rs.getInt(3);
				String descr=rs.getString(4);
				int evtType=rs.getInt(5);
				Date firstSeenTime=rs.getTimestamp(6);
				long count=rs.getLong(7);
				if(epAlias==null||epAlias.length()==0){
					try{
						// A missing port alias is cut from the description between the prefix and
						// ", Port:", so "Host: h1, Port: p1" gives "h1". If ", Port:" is absent,
						// indexOf returns -1, substring throws, and the alias becomes empty.
						epAlias=descr.substring(descr.indexOf(prefix)+prefix.length(),descr.indexOf(postfix));
					}catch(Exception e){
						epAlias="";
					}
				}
				
				String evtTypeStr=LogEventType.toString(evtType);
				String hostTimeStr=SnmpTimeticks.getDateFormat().format(hostTime);
				String lastSeenTimeStr=SnmpTimeticks.getDateFormat().format(lastSeenTime);
				String firstSeenTimeStr=SnmpTimeticks.getDateFormat().format(firstSeenTime);
				// The last column reads "last<->first", both formatted with
				// SnmpTimeticks.getDateFormat(). The Timestamp column carries hostTime as epoch
				// milliseconds.
				lastSeenTimeStr+="<->"+firstSeenTimeStr;
				String severityStr=Severity.valueOf(severity).toString();
				
				DBRowDO dbRow=new DBRowDO();
				dbRow.setEntry(new String[]{String.valueOf(++idx),hostTimeStr,String.valueOf(hostTime.getTime()),epAlias,severityStr,descr,evtTypeStr,String.valueOf(count),lastSeenTimeStr});
				rstList.add(dbRow);
				
				curIdx++;
				if( curIdx >= recordSize )
		            break;
			}
			
			dto.setRow(rstList.toArray(new DBRowDO[0]));
			return dto;
		}catch(Exception ex){
			_Log.warn(ex);
			return dto;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(evtRs);
			DbUtil.close(stmt);
			DbUtil.close(evtStmt);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Returns the event total for the pager; the last row of the count statement wins, and an
	 * error before any row gives 0. isHost does not change the statement.
	 */
	public long getHostEnclEvtsLength(long encId,boolean isHost){
		Connection con=null;
		PreparedStatement stmt=null;
		PreparedStatement evtStmt=null;
		ResultSet rs=null;
		ResultSet evtRs=null;
		String sql=null;
		
		long evtLength=0;
		
		try{
			con=ConnectionManager.getConnection();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.EVT_LENGTH_STMT");
			stmt=con.prepareStatement(sql);
			stmt.setLong(1, encId);						
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				evtLength = rs.getLong(1);
			}
		}catch(Exception ex){
			_Log.warn(ex);
			return evtLength;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(evtRs);
			DbUtil.close(stmt);
			DbUtil.close(evtStmt);
			DbUtil.close(con);
		}
		return evtLength;
	}

	/**
	 * Builds rows the same way as getHostEnclEvts, with the "Host: " prefix fixed and the LAN
	 * event statements keyed by lanHostId.
	 */
	public DBEntryDO getLanEvts(long lanHostId,int startIdx,int recordSize){
		DBEntryDO dto=new DBEntryDO();
		dto.setColumn(new String[]{"Index","Time","Timestamp","Host Port","Severity","Description","Type","Count","Last-First Seen"});
		
		Connection con=null;
		PreparedStatement stmt=null;
		PreparedStatement evtStmt=null;
		ResultSet rs=null;
		ResultSet evtRs=null;
		String sql=null;
		
		try{
			String prefix="Host: ";
			String postfix=", Port:";
			
			con=ConnectionManager.getConnection();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.LAN_EVT_LIST_STMT");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con,sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			stmt.setLong(1, lanHostId);						
			rs=SQLLoader.execute(stmt);
			List<DBRowDO>rstList=new ArrayList<DBRowDO>();
			if(startIdx!=0){				
				rs.absolute(startIdx);
			}
			int curIdx=0;
			int idx=startIdx;
			while(rs.next()){
				String epAlias=rs.getString(1);
				Date lastSeenTime=rs.getTimestamp(2);
				Date hostTime=lastSeenTime;
				int severity =rs.getInt(3);
				String descr=rs.getString(4);
				int evtType=rs.getInt(5);
				Date firstSeenTime=rs.getTimestamp(6);
				long count=rs.getLong(7);
				if(epAlias==null||epAlias.length()==0){
					try{
						epAlias=descr.substring(descr.indexOf(prefix)+prefix.length(),descr.indexOf(postfix));
					}catch(Exception e){
						epAlias="";
					}
				}
				
				String evtTypeStr=LogEventType.toString(evtType);
				String hostTimeStr=SnmpTimeticks.getDateFormat().format(hostTime);
				String lastSeenTimeStr=SnmpTimeticks.getDateFormat().format(lastSeenTime);
				String firstSeenTimeStr=SnmpTimeticks.getDateFormat().format(firstSeenTime);
				lastSeenTimeStr+="<->"+firstSeenTimeStr;
				String severityStr=Severity.valueOf(severity).toString();
				
				DBRowDO dbRow=new DBRowDO();
				dbRow.setEntry(new String[]{String.valueOf(++idx),hostTimeStr,String.valueOf(hostTime.getTime()),epAlias,severityStr,descr,evtTypeStr,String.valueOf(count),lastSeenTimeStr});
				rstList.add(dbRow);
				
				curIdx++;
				if( curIdx >= recordSize )
		            break;
			}
			
			dto.setRow(rstList.toArray(new DBRowDO[0]));
			return dto;
		}catch(Exception ex){
			_Log.warn(ex);
			return dto;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(evtRs);
			DbUtil.close(stmt);
			DbUtil.close(evtStmt);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Count companion to getLanEvts, using the same error and last-row rules as
	 * getHostEnclEvtsLength.
	 */
	public long getLanEvtsLength(long lanHostId){
		Connection con=null;
		PreparedStatement stmt=null;
		PreparedStatement evtStmt=null;
		ResultSet rs=null;
		ResultSet evtRs=null;
		String sql=null;
		
		long evtLength=0;
		
		try{
			con=ConnectionManager.getConnection();
			sql=SQLLoader.getSqlStmt("HostEnclHandler.LAN_EVT_LENGTH_STMT");
			stmt=con.prepareStatement(sql);
			stmt.setLong(1, lanHostId);						
			rs=SQLLoader.execute(stmt);
			while(rs.next()){
				evtLength = rs.getLong(1);
			}
		}catch(Exception ex){
			_Log.warn(ex);
			return evtLength;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(evtRs);
			DbUtil.close(stmt);
			DbUtil.close(evtStmt);
			DbUtil.close(con);
		}
		return evtLength;
	}
	
	/**
	 * Keys are sort-field names as read from DbFilterDO. Each value orders on a table alias such
	 * as ENC, VH, HC or EVT, so it only fits a statement that defines that alias.
	 */
	private void initSqlSortSuffix(){
		_Name2SqlHash.put("name", " ORDER BY ENC.NAME ");
		_Name2SqlHash.put("Name", " ORDER BY ENC.NAME ");
		_Name2SqlHash.put("vhostName", " ORDER BY VH.NAME ");
		_Name2SqlHash.put("hostTime", " ORDER BY EVT.HOST_TIME ");
		_Name2SqlHash.put("vmname", " ORDER BY VHOST.NAME ");
		_Name2SqlHash.put("vmcluster", " ORDER BY HC.NAME ");
		_Name2SqlHash.put("rxtxStr", " ORDER BY STATS.TOTAL_RXTX ");
		_Name2SqlHash.put("vcluster", " ORDER BY HC.NAME ");
		_Name2SqlHash.put("ucsSp", " ORDER BY ENC.SERVICE_PROFILE ");		
		_Name2SqlHash.put("multipath", " ORDER BY VH.MULTIPATH ");		
	}
	
	/**
	 * Logs at debug with the duration left-padded to four characters below 10000 ms: 5 ms prints "
	 * 5 ms Sql Execution" and 250 ms prints " 250 ms Sql Execution".
	 */
	private void timer(long start, long end, String name){
		long duration=(end-start);
		if (duration < 10) {
			_Log.debug("   "+ duration +" ms "+ name);
		} else if (duration < 100) {
			_Log.debug("  "+ duration +" ms "+ name);
		} else if (duration < 1000) {
			_Log.debug(" "+ duration +" ms "+ name);
		} else {
			_Log.debug(duration +" ms "+ name);
		}
	}
	
	/**
	 * Runs one chart fetch and prints the elapsed time. pmType 2 routes it through
	 * getDataInEntity's flow branch with destination 0.
	 */
	public static void main(String[] args) {
		long start=System.currentTimeMillis();
		
		try{
			getInstance().getEnclChartData(2158158990L, 2, 1);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		long end=System.currentTimeMillis();
		System.out.println("Total:"+(end-start));
		start=System.currentTimeMillis();
		
		end=System.currentTimeMillis();
		System.out.println("Length Total:"+(end-start));
	}

}
