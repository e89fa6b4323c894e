/*
 * Serves the vPC inconsistency views. It reads vPC rows from the database, merges the rows of a
 * vPC's two peer devices into one VpcDO, and then sorts, filters and pages the result for tables,
 * counts and Jasper exports. A detail report fills a VpcInconsistencyDO for one device pair from
 * further queries. Resolve requests call the vPC web service on pool threads. Each request
 * registers VpcInconsistencyState entries in one of three id-keyed tables, and later calls read
 * those tables to refuse overlapping work and to report progress and outcome.
 */
package com.cisco.dcbu.sm.server.web.vpc;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.dcm.common.util.IntegerRange;
import com.cisco.dcbu.dcm.model.enumkind.NetworkElementManagementState;
import com.cisco.dcbu.dcm.model.enumkind.NetworkInterfaceFlowControlMethod;
import com.cisco.dcbu.dcm.model.enumkind.NetworkInterfaceSpeedMode;
import com.cisco.dcbu.dcm.model.enumkind.StpGuardState;
import com.cisco.dcbu.dcm.model.enumkind.StpInterfacePortType;
import com.cisco.dcbu.dcm.model.enumkind.StpPortType;
import com.cisco.dcbu.dcm.model.enumkind.StpProtocol;
import com.cisco.dcbu.dcm.model.enumkind.SwitchedNetworkInterfaceMode;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.handler.SecurityHandler;
import com.cisco.dcbu.jaxws.lan.ep.util.LanReferenceFactory;
import com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcDO;
import com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcStatusDO;
import com.cisco.dcbu.jaxws.lan.wo.vpc.VpcDO;
import com.cisco.dcbu.jaxws.lan.wo.vpc.VpcInconsistencyDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lan.webservice.client.generated.vpc.LanServiceException;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.log4j.Logger;

/**
 * Callers reach this class through getInstance because the constructor is private. The one
 * instance owns the sort-suffix map, the three resolve-tracking tables and the shared thread pool,
 * so every request sees the same in-flight state.
 */
public class VpcHandler {
	/**
	 * Created lazily by getInstance on its first call and then returned to every later caller.
	 */
	private static VpcHandler _Instance = null;
	private Logger _Log = Logger.getLogger("fms");
	/**
	 * Maps a UI sort-field name to an "order by" fragment for the vPC query. The list methods
	 * below sort in memory with VpcComparator and pass an empty suffix to getAllVpcs.
	 */
	private Map<String, String> _Name2SqlHash;

	/**
	 * Singleton instantiation
	 * 
	 * @return the shared instance
	 */
	public static VpcHandler getInstance() {
		if (_Instance == null)
			_Instance = new VpcHandler();

		return _Instance;
	}

	/**
	 * base constructor
	 */
	private VpcHandler() {
		_Name2SqlHash = new HashMap<String, String>();
		// The map must be filled before any lookup, so the constructor does it.
		initSqlSortSuffix();
	}

	/**
	 * The keys are the column names the UI sends. Each value starts and ends with a space so that
	 * it can be appended directly to the query text.
	 */
	private void initSqlSortSuffix() {
		_Name2SqlHash.put("vpcId", " order by cvpc.vpcId ");
		_Name2SqlHash.put("domainId", " order by ep_domain_Id ");
		_Name2SqlHash.put("accessPoCh", " order by access_poch.name ");
		_Name2SqlHash.put("accessAne", " order by access_ane ");
	}

	/**
	 * Returns the row count that the paged table shows in total. It runs the same load and the
	 * same column filters as getInconsistentVpcList, so the count and the pages agree. allVpc is
	 * passed as getAllVpcs' inconsistent flag: true keeps every paired vPC, while false drops
	 * those whose two flags both read true. No sorting is done because it does not change the
	 * count.
	 */
	public int getVpcDataLength(DbFilterDO dbFilter,boolean allVpc) {
		List<VpcDO> vpcs=getAllVpcs(dbFilter,"", allVpc, "", 0);
		List<NameValue> nvs=getColFilterNameValue(dbFilter.getColFilterStr());
		for(NameValue n:nvs){
			// Each filter removes in place the VpcDOs whose named field does not contain the
			// value, so several pairs combine as AND.
			CollectionUtils.filter(vpcs, new VpcFilter(n.key,n.vlu));
		}	
		return vpcs.size();
	}

	/**
	 * Loads every paired vPC, sorts it in memory by the filter's sort field and type, applies the
	 * column filters, then cuts out one page. The status argument plays no part in the result.
	 */
	public VpcDO[] getInconsistentVpcList(DbFilterDO dbFilter, String status, int startIdx, int recordSize,boolean allVpc) throws SanServiceException {
		String sortSqlSuffix = _Name2SqlHash.get("vpcId");
		
		List<VpcDO> vpcs=getAllVpcs(dbFilter,"", allVpc, "", 0);
		// VpcComparator reads the field by reflection. An empty or null sort field falls back to
		// "vpcid".
		Comparator<VpcDO> comparator=new VpcComparator(dbFilter.getSortField(),dbFilter.getSortType());
		Collections.sort(vpcs, comparator);
		
		// Filtering after sorting keeps the sort order, because CollectionUtils.filter removes
		// elements without reordering the rest.
		List<NameValue> nvs=getColFilterNameValue(dbFilter.getColFilterStr());
		for(NameValue n:nvs){
			CollectionUtils.filter(vpcs, new VpcFilter(n.key,n.vlu));
		}
		
		// endIndex is capped at the list size so the last page can be short. For example, with 25
		// matches, startIdx 20 and recordSize 10, endIndex is 25 and the page holds five entries.
		int endIndex=(startIdx+recordSize)>vpcs.size()?vpcs.size():startIdx+recordSize;
		// subList is a view over vpcs. The loop below copies it into a fresh array, so the caller
		// does not hold that view.
		List<VpcDO> _vpcs=vpcs.subList(startIdx, endIndex);
		// The array length is the smaller of the page size and recordSize. Since the sublist never
		// exceeds recordSize, this equals the sublist size.
		VpcDO[] vpcdos=new VpcDO[_vpcs.size()<recordSize?_vpcs.size():recordSize];
		int index=0;
		for(VpcDO vpcDO:_vpcs){
			vpcdos[index++]=vpcDO;
		}
		
		return vpcdos;
	}
	
	/**
	 * Parses a filter string of the form "key:value;key:value" into name/value pairs. For example,
	 * "vpcid:12;domainId:All" yields a single pair, vpcid/12, because "All" means no filtering.
	 * Null or empty input gives an empty list.
	 */
	private List<NameValue> getColFilterNameValue(String colFilterStr){
		String filterSql = "";
		List<NameValue> nvs=new ArrayList<NameValue>();
		if (colFilterStr != null && colFilterStr.length() > 0) {
			// Pairs are split on ";" first, and each pair is then split on its ":".
			String[] pairs = colFilterStr.split(";");
			for (int i = 0; i < pairs.length; i++) {
				String item = pairs[i];
				// An item with no ":" (for example "vpcid") splits into one part and is skipped.
				// Only the text between the first and second colon becomes the value.
				if (item.split(":")[0] == null || item.split(":").length < 2) {
					continue;
				}
				String key = item.split(":")[0];
				String vlu = item.split(":")[1];
				if (!"All".equals(vlu)) {
					nvs.add(new NameValue(key, vlu));
				}
			}
		}
		return nvs;
	}
	
	/**
	 * Builds one VpcDO per vPC instance by merging the rows the query returns for it, one per peer
	 * device, keyed on ep_VPC_ID. With inconsistent false, a vPC is dropped when both merged
	 * consistency flags read true; with true every vPC is kept. sortSqlSuffix and then sqlSuffix
	 * are appended to the query text; startIdx skips that many leading rows.
	 */
	private ArrayList <VpcDO> getAllVpcs(DbFilterDO dbFilter, String sortSqlSuffix,boolean inconsistent,String sqlSuffix,int startIdx) {
		ArrayList<VpcDO> resultList = new ArrayList<VpcDO>();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		
		// The LinkedHashMap is keyed on ep_VPC_ID, so the second peer's row finds the VpcDO that
		// the first row created. It also keeps first-seen order for the result list.
		LinkedHashMap<String, VpcDO> inconsitencyTuplesMap=new LinkedHashMap<String, VpcDO>();
		try {
			con = ConnectionManager.getConnection();
			sql =  Constants.vpcinconsistentquery+sortSqlSuffix;
			// The statement is opened scroll-insensitive because rs.absolute below needs a
			// scrollable result set. A forward-only set would not allow the jump.
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			 
			// absolute(n) places the cursor on row n, so the first next() reads row n+1. Zero
			// leaves the cursor before the first row.
			if(startIdx!=0){
				rs.absolute(startIdx);
			}
			
			// Tells whether the current row fills the master fields or the slave fields of the
			// merged VpcDO. It is reset for every row before the role is decided.
			boolean isMaster=false;
			while (rs.next()){
				try{				
					String vpcId=rs.getString("ep_vpcId");	
					//For getting vPC which have license installed
					boolean licensestate=PersistentHelper.getHelper().getBooleanFromStringField(rs, "ep_licensedstate");
					// Rows of devices without the license are skipped before any parsing.
					if(!licensestate){
						continue;
					}
					//Only vPCs on managed devices
					int mgmtstate = Integer.valueOf(rs.getString("ep_mgmtstate"));
					NetworkElementManagementState elementManagementState = NetworkElementManagementState.getInstance(mgmtstate);
					if(NetworkElementManagementState.MANAGED!=elementManagementState){
						continue;
					}
					
					// Without an instance id the row cannot be paired, so it is dropped.
					String vpcinstanceId=rs.getString("ep_VPC_ID");	
					if(vpcinstanceId==null){
						continue;
					}
					String vpcinstanceName=rs.getString("vpc_instancename");	
					
					String epinstanceId=rs.getString("ep_instanceClassId");
					// A null here means this is the first row seen for the vPC. alreadyExisted
					// then drives the access-device merge further down.
					VpcDO inconsitencyTuple=inconsitencyTuplesMap.get(vpcinstanceId);
					isMaster=false;
					boolean alreadyExisted=true;
					if(inconsitencyTuple==null){
						alreadyExisted=false;
						inconsitencyTuple=new VpcDO();
					}
					
					/*
						vPC role handling:
						0 Primary
						1 Secondary
						2 skipped
						3 Primary, Operational Secondary
						4 Secondary, Operational Primary
					 */
					
					if(rs.getString("ep_vpc_role").equals("2")){
						// A row with role 2 is dropped before it touches the tuple. A tuple that
						// was just created for it is never stored, because the put at the end of
						// the loop is not reached.
						continue;
					}else if(rs.getString("ep_vpc_role").equals("0")){
						isMaster=true;
						inconsitencyTuple.masterOperational="Primary";
					}else if(rs.getString("ep_vpc_role").equals("1")){
						isMaster=false;
						inconsitencyTuple.slaveOperational="Secondary";
					}else if(rs.getString("ep_vpc_role").equals("3")){
						// For role 3, the side is chosen from which IPs the tuple already holds,
						// so the two peers land on different sides. If it is the first row, the
						// device becomes master. If a master is already set, it becomes slave. If
						// only a slave is set, it becomes master.
						String vPCRole="Primary, Operational Secondary";
						if(inconsitencyTuple.masterdeviceIP == null && inconsitencyTuple.slavedeviceIP == null){
							// first time process this vpc so set as master.
							isMaster=true;
							inconsitencyTuple.masterOperational=vPCRole;
						}else if(inconsitencyTuple.masterdeviceIP != null){
							isMaster = false; //set as slave to avoid overwrite
							inconsitencyTuple.slaveOperational=vPCRole;
						}else if(inconsitencyTuple.slavedeviceIP != null){
							isMaster = true; //set as master to avoid overwrite
							inconsitencyTuple.masterOperational=vPCRole;
						}
					}else if(rs.getString("ep_vpc_role").equals("4")){
						// Role 4 mirrors role 3, except that a first-seen device becomes the
						// slave. For example, if two role-4 rows arrive, the first fills the slave
						// side and the second finds only slavedeviceIP set and fills the master
						// side.
						String vPCRole="Secondary, Operational Primary";
						if(inconsitencyTuple.masterdeviceIP == null && inconsitencyTuple.slavedeviceIP == null){
							// first time process this vpc so set as slave.
							isMaster=false;
							inconsitencyTuple.slaveOperational=vPCRole;
						}else if(inconsitencyTuple.masterdeviceIP != null){
							isMaster = false; //set as slave again 
							inconsitencyTuple.slaveOperational=vPCRole;
						}else if(inconsitencyTuple.slavedeviceIP != null){
							isMaster = true; //set as master to avoid overwrite
							inconsitencyTuple.masterOperational=vPCRole;
						}
					}
					
					// Both rows of a vPC write these shared fields, so the later row's values are
					// the ones kept.
					inconsitencyTuple.vpcid=Integer.parseInt(vpcId);
					inconsitencyTuple.domainId=Integer.parseInt(rs.getString("ep_domain_Id"));
					
					Boolean firstPointinconsitent=null;
					Boolean secondPointinconsitent=null;
					
					Boolean firstPointpeerinconsitent=null;
					Boolean secondPointpeerinconsitent=null;
					
					if(isMaster){
						inconsitencyTuple.masterdevice=rs.getString("ep_hostName");
						inconsitencyTuple.masterdeviceIP=rs.getString("ep_ipaddress");
						// Port-channel names are parsed by stripping the "Port-channel" prefix.
						// For example, "Port-channel10" gives 10. A name in another form fails
						// parsing and the whole row is skipped by the catch.
						inconsitencyTuple.masterpeerPO=Integer.parseInt(rs.getString("vpc_pl_poch").substring("Port-channel".length()));
						inconsitencyTuple.masterNeId=Integer.parseInt(rs.getString("ep_ABSTRACTNETWORKELEMENT_ID"));
						inconsitencyTuple.vpcInstanceClassId=Integer.parseInt(vpcinstanceId);
						inconsitencyTuple.vpcInstanceName=vpcinstanceName;
						inconsitencyTuple.masterPO=Integer.parseInt(rs.getString("vpc_poch").substring("Port-channel".length()));
						inconsitencyTuple.masterPoinstanceClassId=Integer.parseInt(epinstanceId);
						// A null column counts as false. Otherwise the helper reads the column as
						// a boolean.
						firstPointinconsitent= rs.getString("vpc_isconsistent") !=null? PersistentHelper.getHelper().getBooleanFromStringField(rs, "vpc_isconsistent"):false;
						firstPointpeerinconsitent= rs.getString("vpc_pl_isconsistent")!=null?PersistentHelper.getHelper().getBooleanFromStringField(rs, "vpc_pl_isconsistent"):false;
						
						// This is the master-side mirror of the merge on the slave side. If no
						// slave has been seen yet, the master's own reading is stored. If a slave
						// has been seen, the stored value is ANDed with it. For example, if the
						// slave wrote true and the master reads false, the result is false.
						inconsitencyTuple.vpcInconsistent=(firstPointinconsitent!=null && (inconsitencyTuple.slavedevice==null || inconsitencyTuple.vpcInconsistent))?(firstPointinconsitent?true:false):false;
						inconsitencyTuple.globalInconsistent=(firstPointpeerinconsitent!=null && (inconsitencyTuple.slavedevice==null || inconsitencyTuple.globalInconsistent))?(firstPointpeerinconsitent?true:false):false;
					}	else{
						inconsitencyTuple.slavedevice=rs.getString("ep_hostName");
						inconsitencyTuple.slavedeviceIP=rs.getString("ep_ipaddress");
						inconsitencyTuple.slavePO=Integer.parseInt(rs.getString("vpc_poch").substring("Port-channel".length()));
						inconsitencyTuple.slavepeerPO=Integer.parseInt(rs.getString("vpc_pl_poch").substring("Port-channel".length()));
						inconsitencyTuple.vpcInstanceClassId=Integer.parseInt(vpcinstanceId);
						inconsitencyTuple.vpcInstanceName=vpcinstanceName;
						inconsitencyTuple.slaveNeId=Integer.parseInt(rs.getString("ep_ABSTRACTNETWORKELEMENT_ID"));
						inconsitencyTuple.slavePoinstanceClassId=Integer.parseInt(epinstanceId);
						secondPointinconsitent=rs.getString("vpc_isconsistent") !=null? PersistentHelper.getHelper().getBooleanFromStringField(rs, "vpc_isconsistent"):false;
						secondPointpeerinconsitent=rs.getString("vpc_pl_isconsistent") !=null?PersistentHelper.getHelper().getBooleanFromStringField(rs, "vpc_pl_isconsistent"):false;
						// The second of the two rows ANDs its own reading into the value already
						// stored, so the flag is true only when both devices report true.
						inconsitencyTuple.vpcInconsistent=(secondPointinconsitent!=null&& (inconsitencyTuple.masterdevice==null || inconsitencyTuple.vpcInconsistent))?(secondPointinconsitent?true:false):false;
						inconsitencyTuple.globalInconsistent=(secondPointpeerinconsitent!=null && (inconsitencyTuple.masterdevice==null || inconsitencyTuple.globalInconsistent))?(secondPointpeerinconsitent?true:false):false;
					}
					
					// The access device and port channel come from the first row. On the second
					// row they are reset to "n/a" only when both the device name and the channel
					// number differ from what is stored. For example, stored A/20 and a new row
					// B/30 give n/a, but A/30 keeps A/20. A row with no access port channel sets
					// "n/a" at once.
					if(rs.getString("access_po_name")!=null){
						if(alreadyExisted){
							// The "n/a" checks keep a value that has already been cleared from
							// being compared again.
							if(!inconsitencyTuple.accessdevice.equals("n/a") && !inconsitencyTuple.accessPoTip.equals("n/a")){
								if(!inconsitencyTuple.accessdevice.trim().equals(rs.getString("access_ane").trim())
										&& !inconsitencyTuple.accessPoTip.trim().equals(rs.getString("access_po_name").substring("Port-channel".length()).trim())){
									inconsitencyTuple.accessPO=0;
									inconsitencyTuple.accessPoTip="n/a";
									inconsitencyTuple.accessdevice="n/a";
								}
							}
						}else{
							// accessPO holds the channel as a number, while accessPoTip keeps the
							// same suffix as text. Exports use the text form through
							// fixColumnheader.
							inconsitencyTuple.accessPO=Integer.parseInt(rs.getString("access_po_name").substring("Port-channel".length()));
							inconsitencyTuple.accessPoTip=rs.getString("access_po_name").substring("Port-channel".length());
							inconsitencyTuple.accessdevice=rs.getString("access_ane");
						}
					}else{
						inconsitencyTuple.accessPO=0;
						inconsitencyTuple.accessPoTip="n/a";
						inconsitencyTuple.accessdevice="n/a";
					}
					// The put happens only after the whole row parses. If a row fails after an
					// existing tuple has already been changed, those changes stay in the map.
					inconsitencyTuplesMap.put(vpcinstanceId, inconsitencyTuple);
				}catch(Exception ex){
					// A failure on one row is logged, and the loop moves on to the next row
					// instead of abandoning the whole query.
					_Log.error(ex.getMessage(), ex);
				}
			}
		}catch(Exception ex){
			// A failure of the query itself is only logged. The VpcDOs merged so far still go
			// through the filter below.
			_Log.warn(ex.getMessage(), ex);
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		
		//Add to Result List
		for(VpcDO inconsistentVpcVO:inconsitencyTuplesMap.values()){
			// A vPC seen on only one device never gets both sides filled and is left out of the
			// result.
			if(inconsistentVpcVO.masterdevice==null || inconsistentVpcVO.slavedevice==null){
				continue;
			}
			// When inconsistent is false, only vPCs with at least one flag reading false are kept.
			// Callers that pass true, such as the resolve and export paths, get every paired vPC.
			if(!inconsistent && inconsistentVpcVO.vpcInconsistent && inconsistentVpcVO.globalInconsistent){
				continue;
			}
			resultList.add(inconsistentVpcVO);
		}
		
		return resultList;
}
	
	/**
	 * Builds the detail report for one vPC pair. Each row of the report query is classified as
	 * primary or secondary by comparing its instanceClassId with masterInstanceNameId, and
	 * populate then fills that side's fields. Any exception makes the method return null instead
	 * of a partly filled object.
	 */
	public VpcInconsistencyDO getVpcInconsistency(int masterInstanceNameId,int slaveInstanceNameId,boolean forPeerlink, String sqlSuffix) throws SanServiceException {
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		VpcInconsistencyDO vpcInconsistencyDO=new VpcInconsistencyDO();
		try {
			con = ConnectionManager.getConnection();
			sql = Constants.vpcinconsistentreport;
			// The ids are turned into strings before formatting. MessageFormat would print an
			// Integer argument with grouping separators, so 1234 would appear as "1,234" in the
			// SQL.
			sql=MessageFormat.format(sql, masterInstanceNameId+"",slaveInstanceNameId+"");
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			boolean isMaster=true;
			while (rs.next()){
				// A row whose instanceClassId differs from masterInstanceNameId is treated as the
				// secondary side, even if it matches neither id.
				isMaster=masterInstanceNameId==Integer.parseInt(rs.getString("instanceClassId"));
				populate(vpcInconsistencyDO,rs,isMaster);
			}
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return null;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return vpcInconsistencyDO;
	}
	
	/**
	 * Turns a stored duplex code into a label: 0 gives Half, 1 gives Full and 2 gives Auto. Any
	 * other number, a null value or non-numeric text gives the empty string.
	 */
	public String getDuplexMode(String number){
		
	try{
		switch (Integer.valueOf(number)) {

		case 0:	return "Half";

		case 1:	return "Full";

		case 2:	return "Auto";

		}
		
	}
	catch(Exception e){
		return "";
	}
	return "";
	}
	
	/**
	 * The port of the access device at the far end of the given port channel of a vPC switch,
	 * found through the links on that port channel; null when none is known.
	 */
	public EthPortImpl getAccessDevicePort(EthSwitchImpl sw, int poId) {
		// Finds the links carried by the given port channel. For each link, it looks up the
		// neighbour switch and the neighbour's interface index, and returns the first port that is
		// found.
		Set<EthIslImpl> isls = DCManager.getInstance().findEthIslsByChannelNum(sw.getLan(), sw, poId);
		if (isls == null)
			return null;
		for (EthIslImpl isl : isls) {
			// Both getNbrSwitch and getNbrIfIndex take this switch's key, so they report the far
			// side of the link relative to sw.
			EthSwitchImpl nbr = isl.getNbrSwitch(sw.getPK());
			if (nbr != null) {
				EthPortImpl port = nbr.findEthPort(isl.getNbrIfIndex(sw.getPK()));
				if (port != null)
					return port;
			}
		}
		return null;
	}

	/**
	 * The port-channel number at the end of an interface name such as "port-channel10"; -1 when
	 * the name does not end in a number.
	 */
	public int parsePoId(String ifName) {
		if (ifName == null)
			return -1;
		// Walks back from the end of the name while the characters are digits. For
		// "port-channel10" (14 characters), i stops at 12, and substring(12) gives "10", which is
		// returned as 10.
		int i = ifName.length();
		while (i > 0 && Character.isDigit(ifName.charAt(i - 1)))
			i--;
		// If i never moved, the name has no trailing digits. A run of digits too large for an int
		// makes parseInt throw.
		return i == ifName.length() ? -1 : Integer.parseInt(ifName.substring(i));
	}

	/**
	 * Turns a stored port-channel protocol code into a label: 0 gives lacp, 1 gives pagp and 2
	 * gives none. Other values, null and non-numeric text all give the empty string.
	 */
	public String getPortChannelProtocol(String number){
		
	try{
		switch (Integer.valueOf(number)) {

		case 0:	return "lacp";

		case 1:	return "pagp";

		case 2:	return "none";

		}
		
	}
	catch(Exception e){
		return "";
	}
	
	return "";
	
}
	
	/**
	 * Fills the MST region name, revision and simulate-PVST setting for one side of the report
	 * from the device's global MST row. If several rows come back, each overwrites the previous
	 * one, so the last row wins. Errors are logged and leave the fields as they were.
	 */
	private void populateMstGlobal(VpcInconsistencyDO inconsistencyVO,String aneId,boolean isMaster){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		String vlans="";
		try {
			con = ConnectionManager.getConnection();
			sql = Constants.MSTGLOBALPROPERTIES;
			sql=MessageFormat.format(Constants.MSTGLOBALPROPERTIES, aneId);
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + "", ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				
				// A null simulatepvst column reads as Disabled, the same as a false value.
				if(isMaster){
					inconsistencyVO.primary_mst_gsimulatepvst= rs.getString("simulatepvst")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "simulatepvst")?"Enabled":"Disabled";
					inconsistencyVO.primary_mst_reg_name=rs.getString("name");
					inconsistencyVO.primary_mst_reg_rev=rs.getString("revision");
				}else{
					inconsistencyVO.secondary_mst_gsimulatepvst=rs.getString("simulatepvst")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "simulatepvst")?"Enabled":"Disabled";
					inconsistencyVO.secondary_mst_reg_name=rs.getString("name");
					inconsistencyVO.secondary_mst_reg_rev=rs.getString("revision");
				}
			}		
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Copies one report row into the primary or the secondary fields. The MST global settings are
	 * fetched first, through their own connection. Because everything sits in one try block, a
	 * parse failure on any enum code stops the rest of that side's fields from being filled.
	 */
	private void populate(VpcInconsistencyDO inconsistencyVO, ResultSet rs,
			boolean isMaster){
		try {

			// This runs before the row fields are read, so the MST values are present even if a
			// later field fails to parse.
			populateMstGlobal(inconsistencyVO,rs.getString("ane_instanceclassid"),isMaster);
			
			if(isMaster){
				
				inconsistencyVO.primary_channel_id= rs.getString("vpc_poch");			
				inconsistencyVO.primary_description=rs.getString("vpc_poch_desc");
				// The stored mode, flow-control, STP port type and guard codes are numeric text
				// that is mapped to enum names. A null or non-numeric value throws and ends
				// population of this side.
				inconsistencyVO.primary_portMode=SwitchedNetworkInterfaceMode.getInstance(Integer.parseInt(rs.getString("vpc_poch_Mode"))).getName();
				inconsistencyVO.primary_protocol=getPortChannelProtocol(rs.getString("vpc_poch_protocol"));
				inconsistencyVO.primary_bandwidth=rs.getString("vpc_poch_bandwidth");
				inconsistencyVO.primary_delay=rs.getString("vpc_poch_delay");
				
				// Speed is optional: a null column leaves primary_speed null instead of failing.
				String pri_speed=null;
				if(rs.getString("vpc_poch_speedConfigured")!=null)
				pri_speed=NetworkInterfaceSpeedMode.getInstance(Integer.valueOf(rs.getString("vpc_poch_speedConfigured"))).getKeyword();
				inconsistencyVO.primary_speed=pri_speed;
				
				inconsistencyVO.primary_duplex=getDuplexMode(rs.getString("vpc_poch_duplexconfigured"));
				inconsistencyVO.primary_simulatepvst=rs.getString("simulatepvst");
				inconsistencyVO.primary_mtu=rs.getString("vpc_poch_mtu");
				inconsistencyVO.primary_flowctrlRecv=NetworkInterfaceFlowControlMethod.getInstance(Integer.parseInt(rs.getString("vpc_poch_rxFlCntlCfg"))).getName();
				inconsistencyVO.primary_flowctrlSend=NetworkInterfaceFlowControlMethod.getInstance(Integer.parseInt(rs.getString("vpc_poch_txFlCntlCfg"))).getName();
				
				inconsistencyVO.primary_allowedVlan=rs.getString("vpc_poch_allowed_vlans");
				inconsistencyVO.primary_stpPortType=StpInterfacePortType.getInstance(Integer.parseInt(rs.getString("stp_porttype"))).getName();
				inconsistencyVO.primary_stpPortGuard=StpGuardState.getInstance(Integer.parseInt(rs.getString("stp_guardenabled"))).getName();
				
				inconsistencyVO.primary_accessVlan=rs.getString("vlan_access_id");
				inconsistencyVO.primary_nativeVlan=rs.getString("vlan_native_id");
				inconsistencyVO.primary_stp_protocol=StpProtocol.getInstance(Integer.parseInt(rs.getString("stp_global_protocol"))).getName();
				inconsistencyVO.primary_port_type=StpPortType.getInstance(Integer.parseInt(rs.getString("stp_global_porttype"))).getName();
				inconsistencyVO.primary_bpdu_guard=rs.getString("stp_global_bpduGuardEnabled")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "stp_global_bpduGuardEnabled")?"true":"false";
				inconsistencyVO.primary_bpdu_filter=rs.getString("stp_global_bpduFilterEnabled")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "stp_global_bpduFilterEnabled")?"true":"false";
				inconsistencyVO.primary_bridge_assurance=rs.getString("stp_bridgeAssuranceEnabled")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "stp_bridgeAssuranceEnabled")?"true":"false";
				inconsistencyVO.primary_loop_guard=rs.getString("stp_global_loopGuardEnabled")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "stp_global_loopGuardEnabled")?"true":"false";
				// STP enabled VLANs are listed only when the device does not support the PVST consistency check
				boolean flag=false;
				// If the web-service call throws, flag stays false, and the STP-enabled VLAN list
				// is then filled as if the check were unsupported.
				try {
					flag=LanReferenceFactory.getInstance().getVpcWS(SecurityHandler.getToken()).isPvstConsistenccySupported(Integer.valueOf(rs.getString("ane_instanceclassid")));
				} catch (RuntimeException _e) {
					_Log.error(_e.getMessage(),_e);
				}
				if(!flag){
					inconsistencyVO.primary_stp_enabled_vlans=populateStpEnabledVlans(rs.getString("ane_instanceclassid"));
				}
				// The MST VLAN mapping is filled for both sides regardless of the PVST support
				// check.
				inconsistencyVO.primary_mst_vlans=populateMstVlans(rs.getString("ane_instanceclassid"));
				inconsistencyVO.primary_domainId=rs.getString("vpc_domainId");
				inconsistencyVO.primary_systemMacAddress=rs.getString("domain_mac_address");
				inconsistencyVO.primary_systemPriority=rs.getString("domain_systempriority");
				inconsistencyVO.primary_excludeInterfaceVlan=rs.getString("domain_excludeinterfacevlans");
				inconsistencyVO.primary_udpPort=rs.getString("domain_udpport");;
				inconsistencyVO.primary_interval=rs.getString("domain_vpcdomaininterval");
				inconsistencyVO.primary_timeout=rs.getString("domain_vpctimeout");;
				
			}else{
				inconsistencyVO.secondary_domainId=rs.getString("vpc_domainId");
				inconsistencyVO.secondary_systemMacAddress=rs.getString("domain_mac_address");
				inconsistencyVO.secondary_systemPriority=rs.getString("domain_systempriority");
				inconsistencyVO.secondary_excludeInterfaceVlan=rs.getString("domain_excludeinterfacevlans");
				inconsistencyVO.secondary_udpPort=rs.getString("domain_udpport");;
				inconsistencyVO.secondary_interval=rs.getString("domain_vpcdomaininterval");
				inconsistencyVO.secondary_timeout=rs.getString("domain_vpctimeout");;
				
				inconsistencyVO.secondary_simulatepvst=rs.getString("simulatepvst");
				
				inconsistencyVO.secondary_stp_protocol=StpProtocol.getInstance(Integer.parseInt(rs.getString("stp_global_protocol"))).getName();
				inconsistencyVO.secondary_port_type=StpPortType.getInstance(Integer.parseInt(rs.getString("stp_global_porttype"))).getName();
				inconsistencyVO.secondary_bpdu_guard=rs.getString("stp_global_bpduGuardEnabled")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "stp_global_bpduGuardEnabled")?"true":"false";
				inconsistencyVO.secondary_bpdu_filter=rs.getString("stp_global_bpduFilterEnabled")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "stp_global_bpduFilterEnabled")?"true":"false";
				inconsistencyVO.secondary_bridge_assurance=rs.getString("stp_bridgeAssuranceEnabled")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "stp_bridgeAssuranceEnabled")?"true":"false";
				inconsistencyVO.secondary_loop_guard=rs.getString("stp_global_loopGuardEnabled")!=null && PersistentHelper.getHelper().getBooleanFromStringField(rs, "stp_global_loopGuardEnabled")?"true":"false";
				// STP enabled VLANs are listed only when the device does not support the PVST consistency check
				boolean flag=false;
				try {
					flag=LanReferenceFactory.getInstance().getVpcWS(SecurityHandler.getToken()).isPvstConsistenccySupported(Integer.valueOf(rs.getString("ane_instanceclassid")));
				} catch (RuntimeException _e) {
					_Log.error(_e.getMessage(),_e);
				}
				if(!flag){
					inconsistencyVO.secondary_stp_enabled_vlans=populateStpEnabledVlans(rs.getString("ane_instanceclassid"));
				}
				inconsistencyVO.secondary_mst_vlans=populateMstVlans(rs.getString("ane_instanceclassid"));
				
				inconsistencyVO.secondary_channel_id=rs.getString("vpc_poch");			
				inconsistencyVO.secondary_description=rs.getString("vpc_poch_desc");			
				inconsistencyVO.secondary_portMode=SwitchedNetworkInterfaceMode.getInstance(Integer.parseInt(rs.getString("vpc_poch_Mode"))).getName();
				inconsistencyVO.secondary_protocol=getPortChannelProtocol(rs.getString("vpc_poch_protocol"));
				inconsistencyVO.secondary_bandwidth=rs.getString("vpc_poch_bandwidth");
				inconsistencyVO.secondary_delay=rs.getString("vpc_poch_delay");
				
				inconsistencyVO.secondary_duplex=getDuplexMode(rs.getString("vpc_poch_duplexconfigured"));
				
				String sec_speed=null;
				if(rs.getString("vpc_poch_speedConfigured")!=null)
				sec_speed=NetworkInterfaceSpeedMode.getInstance(Integer.valueOf(rs.getString("vpc_poch_speedConfigured"))).getKeyword();
				inconsistencyVO.secondary_speed=sec_speed;
				
				inconsistencyVO.secondary_mtu=rs.getString("vpc_poch_mtu");
				inconsistencyVO.secondary_flowctrlRecv=NetworkInterfaceFlowControlMethod.getInstance(Integer.parseInt(rs.getString("vpc_poch_rxFlCntlCfg"))).getName();
				inconsistencyVO.secondary_flowctrlSend=NetworkInterfaceFlowControlMethod.getInstance(Integer.parseInt(rs.getString("vpc_poch_txFlCntlCfg"))).getName();
				inconsistencyVO.secondary_allowedVlan=rs.getString("vpc_poch_allowed_vlans");
				inconsistencyVO.secondary_stpPortType=StpInterfacePortType.getInstance(Integer.parseInt(rs.getString("stp_porttype"))).getName();
				inconsistencyVO.secondary_stpPortGuard=StpGuardState.getInstance(Integer.parseInt(rs.getString("stp_guardenabled"))).getName();
				inconsistencyVO.secondary_accessVlan=rs.getString("vlan_access_id");
				inconsistencyVO.secondary_nativeVlan=rs.getString("vlan_native_id");
			}
		}catch (Exception e) {

			// The error is only logged. The report object is still returned, with whatever fields
			// were set before the failure.
			_Log.error(e.getMessage(), e);

		}
	}
	
	/**
	 * Builds a text list of MST mappings, with column 2 and column 3 of each row joined by " -> "
	 * and the entries separated by " , ". With no rows, the trimming step throws, and the catch
	 * hands back the empty string.
	 */
	private String populateMstVlans(String aneId){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		String vlans="";
		try {
			con = ConnectionManager.getConnection();
			sql = Constants.MSTVLANS;
			sql=MessageFormat.format(Constants.MSTVLANS, aneId);
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + "", ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				vlans+=rs.getString(2)+" -> "+rs.getString(3)+" , ";
			}
			// Only the final character of the trailing " , " is cut off, so the text still ends in
			// " ,".
			vlans=vlans.substring(0,vlans.length()-1);
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
			return vlans;
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return vlans;
	}
	
	/**
	 * Collects the STP-enabled VLAN ids from the first column and joins them with commas. The
	 * joined text is passed to IntegerRange, which formats it.
	 */
	private String populateStpEnabledVlans(String aneId){
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		String vlans="";
		try {
			con = ConnectionManager.getConnection();
			sql = Constants.STPENABLEDVLANS;
			sql=MessageFormat.format(Constants.STPENABLEDVLANS, aneId);
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + "", ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			rs = SQLLoader.execute(stmt);
			while(rs.next()){
				vlans+=rs.getString(1)+",";
			}
			// With no rows, this substring throws. The catch only logs, so vlans stays empty and
			// the return gives "".
			vlans=vlans.substring(0,vlans.length()-1);
		}catch(Exception ex){
			_Log.warn(ex.getMessage(), ex);
		}finally{
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		// IntegerRange is only built from a non-empty list. For example, rows 1, 2, 3 and 10 give
		// the input "1,2,3,10".
		return vlans.length()==0?"":new IntegerRange(vlans).toString();
	}
	
	/**
	 * Holds one key and value from the column filter string.
	 */
	class NameValue{
		public NameValue(String key, String vlu) {
			super();
			this.key = key;
			this.vlu = vlu;
		}
		public String key=null;
		public String vlu=null;
	}
	
	/**
	 * Keeps a VpcDO when the public field named by the key exists and its toString contains the
	 * filter value. A null field value, an unknown field name or an access failure rejects the
	 * object.
	 */
	class VpcFilter implements Predicate{
		String field=null;
		String value=null;
		public VpcFilter(String sortField,String value){
			// The constructor argument is the field to match on. An empty name falls back to
			// "vpcid".
			if(sortField==null || sortField.length()==0){
				sortField="vpcid";
			}
			this.field=sortField;
			this.value=value;
		}
		@Override
		public boolean evaluate(Object object) {
			if(object==null || !(object instanceof VpcDO)){
				return false;
			}
			
			try {
				// getField finds only public fields, so the filter keys must match VpcDO's public
				// field names exactly, including case.
				Field f=VpcDO.class.getField(field);
				VpcDO o1=(VpcDO)object;
				
				Object obj1=f.get(o1);
				// The match is a substring test. For example, filter value "1" keeps vpcid 1, 10
				// and 21.
				if(obj1==null || !obj1.toString().contains(value)){
					return false;
				}
				return true;
			} catch (SecurityException e) {
					return false;
			} catch (NoSuchFieldException e) {
				return false;
			} catch (IllegalArgumentException e) {
				return false;
			} catch (IllegalAccessException e) {
				return false;
			}
		}
	}
	
	/**
	 * Orders VpcDOs by the public field named in the sort field. When both values are Integers
	 * they are compared numerically. Otherwise both are compared as strings, with null read as "".
	 * "DESC" reverses the order, and any other sort type sorts ascending.
	 */
	class VpcComparator implements Comparator<VpcDO> {
		String sortField=null;
		String sortType=null;
		
		public VpcComparator(String sortField,String sortType){
			if(sortField==null || sortField.length()==0){
				sortField="vpcid";
			}
			
			this.sortField=sortField;
			this.sortType=sortType;
		}
		
		@Override
		public int compare(VpcDO o1, VpcDO o2) {
			try {
				// Reflection errors are printed, and compare then returns 0, which leaves the pair
				// treated as equal.
				Field f=VpcDO.class.getField(sortField);				
				Object obj1=f.get(o1);
				Object obj2=f.get(o2);
				if(sortType.equals("DESC")){
					// Numeric comparison needs both values to be Integers. For example, vpcid 9
					// and 10 compare as numbers, but if either is null both are compared as
					// strings, and "10" then sorts before "9".
					if(obj1==null || obj2==null|| !(obj1 instanceof Integer)|| !(obj2 instanceof Integer)){
						obj1=obj1==null?"":obj1;
						obj2=obj2==null?"":obj2;
						return obj2.toString().compareTo(obj1.toString());
					}else{
						// The signs are reversed here to give descending order.
						if(((Integer)obj1)<((Integer)obj2)){
							return 1;
						}else if(((Integer)obj1)>((Integer)obj2)){
							return -1;
						}
						return 0;
					}
				}else{
					if(obj1==null || obj2==null|| !(obj1 instanceof Integer)|| !(obj2 instanceof Integer)){
						obj1=obj1==null?"":obj1;
						obj2=obj2==null?"":obj2;
						return obj1.toString().compareTo(obj2.toString());
					}else{
						if(((Integer)obj1)>((Integer)obj2)){
							return 1;
						}else if(((Integer)obj1)<((Integer)obj2)){
							return -1;
						}
						return 0;
					}					
				}								
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			return 0;
		}
	}
	
	/**
	 * Tracks resolve-all runs, keyed by the ResolveVpcDO id returned to the caller. Each entry
	 * holds both the global and the per-vPC state maps for that run.
	 */
	private Hashtable<String,VpcInconsistentMaps> inconsistentMap=new Hashtable<String,VpcInconsistentMaps>();
	/**
	 * Tracks single-vPC resolve runs by returned id. Only the vpcInconsistentMap of each entry is
	 * filled.
	 */
	private Hashtable<String,VpcInconsistentMaps> vpcinconsistentMap=new Hashtable<String,VpcInconsistentMaps>();
	/**
	 * Tracks global-settings resolve runs for one device pair by returned id. Only the
	 * globalInconsistentMap of each entry is filled.
	 */
	private Hashtable<String,VpcInconsistentMaps> gvpcinconsistentMap=new Hashtable<String,VpcInconsistentMaps>();
	
	/**
	 * Shared by the single-pair and single-vPC resolve calls. Resolve-all creates its own pool
	 * instead.
	 */
	ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(10);
	
	/**
	 * Reads the user name from the current security token. When there is no token, it logs an
	 * error and returns "admin".
	 */
	private String getCurrentUsername() {
        //get the username
        String token = SecurityHandler.getToken();
        if(token != null) {
            return IdentityManager.getInstance().extractToken(token).getUsername();
        }
        //default Admin when no token is available
        _Log.error("Unable to get logged in Username, returning default username Admin!!!!");
        return "admin";             
    }
	
	/**
	 * Calls the vPC web service, with the current thread's token, to synchronize global settings
	 * between the two devices. Exceptions reach the caller unchanged, and the worker threads turn
	 * them into failure reasons.
	 */
	public void _synchronizeGlobalSettingsForPrimaryAndSecondary(int primaryNeId,int secondaryNeId)
			throws LanServiceException, RemoteException, Exception {
		LanReferenceFactory.getInstance()
			.getVpcWS(SecurityHandler.getToken())
				.synchronizeGlobalSettingsForPrimaryAndSecondary(primaryNeId, secondaryNeId);
			
	}
	
	/**
	 * Calls the vPC web service, with the current thread's token, to synchronize one vPC instance.
	 * The worker threads catch the exceptions it raises.
	 */
	public void _synchronizePrimaryAndSecondary(int primaryNeId,String vpcInstanceName,int vpcInstanceClassId)
			throws LanServiceException, RemoteException, Exception {
		LanReferenceFactory.getInstance()
				.getVpcWS(SecurityHandler.getToken())
					.synchronizePrimaryAndSecondary(primaryNeId, vpcInstanceName, vpcInstanceClassId);	
	}
	
	/**
	 * Starts an asynchronous global-settings sync for one device pair and returns an id at once.
	 * The caller polls getResolveInconsistencyStatus or checkIfResolveInconsistencyInProgress with
	 * that id. The pool thread sets the state to Failed or RESOLVED when the call ends.
	 */
	public ResolveVpcDO synchronizeGlobalSettingsForPrimaryAndSecondary(final int primaryNeId, final int secondaryNeId)
			throws LanServiceException, RemoteException, Exception {
            // The in-progress checks and the registration of the new state happen under one lock,
            // so two concurrent requests cannot both pass the check for the same pair.
            synchronized(this){
			// Passing false checks only the resolve-all runs. The check for the same device pair
			// follows.
			if (!checkIfCallFinishedForAllTheVpcs(false)) {
				throw new SanServiceException("Operation to resolve all vPC Inconsistencies is already in progress. Please try after some time.");
			}
			// The token is read on the request thread. The runnable sets it again on the pool
			// thread before calling the web service.
			final String token = SecurityHandler.getToken();
			VpcInconsistencyState vpcInconsistencyState = new VpcInconsistencyState(primaryNeId, secondaryNeId, null);
			// The pair match is order-independent, so a run for secondary:primary also blocks a
			// run for primary:secondary.
			if(!checkIfCallFinishedForGlobalVpcs(vpcInconsistencyState)){
				throw new SanServiceException("Operation to resolve vPC Global Inconsistencies is already in progress. Please try after some time.");
			}
			// The state is registered under "primary:secondary" before the task is submitted, so a
			// status poll that arrives at once already finds it.
			VpcInconsistentMaps inconsistentMaps = new VpcInconsistentMaps();
			Map<String, VpcInconsistencyState> globalInconsistentMap = inconsistentMaps.globalInconsistentMap;
			globalInconsistentMap.put(primaryNeId + ":" + secondaryNeId, vpcInconsistencyState);
		ResolveVpcDO resolveVpcDo = new  ResolveVpcDO();
			// The id is the current date text, which has a resolution of one second.
			resolveVpcDo.id = new Date().toString();
			gvpcinconsistentMap.put(resolveVpcDo.id, inconsistentMaps);
			// The worker makes the sync call, reloads all vPCs to find the IPs for the audit
			// message, and then records the outcome on the registered state.
			Runnable  runnable = new Runnable() {
				@Override
				public void run() {
					SecurityHandler.setToken(token);
					String failureReason = null;
					try {
						_synchronizeGlobalSettingsForPrimaryAndSecondary(primaryNeId, secondaryNeId);
					} catch (Exception e) {
						if (e instanceof LanServiceException) {
							LanServiceException _e = (LanServiceException) e;
							failureReason = _e.getDetail();
						}
						if (failureReason == null) {
							failureReason = e.toString();
						}
					}
					VpcDO vpcDO = null;
					// Passing null for the filter is possible because getAllVpcs does not read it.
					// Passing true keeps every paired vPC, whatever its flags.
					ArrayList<VpcDO> vpcdos = getAllVpcs(null, "", true, "", 0);
					for(VpcDO vpcDO2 : vpcdos) {
						if((vpcDO2.slaveNeId == secondaryNeId && vpcDO2.masterNeId == primaryNeId) || (vpcDO2.slaveNeId == primaryNeId && vpcDO2.masterNeId == secondaryNeId)) {
							vpcDO = vpcDO2;
							break;
						}
					}
					// The lookup tries both key orders, because the vPC may list the devices the
					// other way round.
					VpcInconsistencyState inconsistencyState = globalInconsistentMap.get(primaryNeId + ":" + secondaryNeId);
					if(inconsistencyState == null) {
						inconsistencyState = globalInconsistentMap.get(secondaryNeId + ":" + primaryNeId);
					}
					if(inconsistencyState != null) {
						// A LanServiceException contributes its detail text as the reason. Any
						// other exception contributes its toString.
						if(failureReason != null) {
							inconsistencyState.setFailureReason(failureReason);
							inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.Failed);
						} else {
							// When the pair is not found among the reloaded vPCs, the message
							// falls back to the raw device ids.
							String description = "vPC global configuration synched on secondary device " + (vpcDO != null ? vpcDO.slavedeviceIP : String.valueOf(secondaryNeId)) + 
							" from master device " + (vpcDO != null ? vpcDO.masterdeviceIP : String.valueOf(primaryNeId));
							InetAddress address = null;
							try {
								if(vpcDO != null) {
									address = InetAddress.getByName(vpcDO.slavedeviceIP);
								}
							} catch(UnknownHostException e) {
								
							}
							// A failure to publish the accounting entry is logged and does not
							// change the outcome, which is still marked RESOLVED below.
							try {
							((EventControllerService) ServiceConfig.findService("Event Controller Service"))
							.publishAccounting(new SyslogEntry(com.cisco.dcbu.sm.server.model.DCManager.getInstance().getLan().getPK(),
																		IdentityManager.getInstance().getClientAddress(), 
																		com.cisco.dcbu.sm.server.model.DCManager.getInstance().getLan().getDBID(), 
																		"DCNM-LAN", 
																		LogEventType.LAN.toString(), 
																		IdentityManager.getInstance().getCurrentUsername(), 
																		description, 
																		Severity.INFO.getValue(), 1));
							} catch (Exception ex) {
								_Log.error("Exception while publishing accounting \n" + ex.getMessage(), ex);
							}
								
							inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.RESOLVED);
							
							inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.RESOLVED);
						}
					}
				}
			};
			// The submitted Future is not kept. Progress is reported only through the registered
			// state.
			newFixedThreadPool.submit(runnable);
			return resolveVpcDo;
                }
	}
	
	/**
	 * Starts an asynchronous sync of one vPC instance and returns the id for status polling. The
	 * same lock-check-register pattern as the global call is used, keyed by the vPC instance class
	 * id.
	 */
	public ResolveVpcDO synchronizePrimaryAndSecondary(final int primaryNeId,final String vpcInstanceName,final int vpcInstanceClassId)
			throws LanServiceException, RemoteException, Exception {
            synchronized (this){
			if (!checkIfCallFinishedForAllTheVpcs(false)) {
				throw new SanServiceException("Operation to resolve all vPC Inconsistencies is already in progress. Please try after some time.");
			}
			// A state built without a VpcDO makes the status report place the result under the
			// fixed key "id".
			VpcInconsistencyState vpcInconsistencyState = new VpcInconsistencyState(vpcInstanceClassId, null);
			if(!checkIfCallFinishedForVpc(vpcInconsistencyState)) {
				throw new SanServiceException("Operation to resolve vPC Inconsistencies is already in progress. Please try after some time.");
			}
			VpcInconsistentMaps inconsistentMaps = new VpcInconsistentMaps();
			Map<String, VpcInconsistencyState> vpcInconsistentMap = inconsistentMaps.vpcInconsistentMap;
			// The key is the instance class id as text. The worker looks the state up again by the
			// same key.
			vpcInconsistentMap.put(vpcInstanceClassId + "", vpcInconsistencyState);
			ResolveVpcDO resolveVpcDo = new  ResolveVpcDO();
			resolveVpcDo.id = new Date().toString();
			vpcinconsistentMap.put(resolveVpcDo.id, inconsistentMaps);
			final String token = SecurityHandler.getToken();
			Runnable  runnable = new Runnable() {
				@Override
				public void run() {
					String failureReason = null;
					try {
						// The token is set inside the try, on the pool thread, right before the
						// web-service call.
						SecurityHandler.setToken(token);
						_synchronizePrimaryAndSecondary(primaryNeId,vpcInstanceName,vpcInstanceClassId);
					} catch (Exception e) {
						if (e instanceof LanServiceException) {
							LanServiceException _e = (LanServiceException) e;
							failureReason = _e.getDetail();
							System.out.println(_e.getDetail());
						}
						if (failureReason == null) {
							failureReason = e.toString();
						}
					}
					VpcDO vpcDO = null;
					ArrayList<VpcDO> vpcdos = getAllVpcs(null, "", true, "", 0);
					for(VpcDO vpcDO2 : vpcdos) {
						// The reloaded vPC is matched by instance name, and the match is used only
						// for the audit description.
						if(vpcInstanceName != null && vpcInstanceName.equals(vpcDO2.vpcInstanceName)) {
							vpcDO = vpcDO2;
							break;
						}
					}
					VpcInconsistencyState inconsistencyState = vpcInconsistentMap.get(vpcInstanceClassId + "");
					if(inconsistencyState != null) {
						if(failureReason != null) {
							inconsistencyState.setFailureReason(failureReason);
							inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.Failed);
						} else {
							String description = "For vPC Id " + (vpcDO != null ? vpcDO.vpcid + "" : vpcInstanceName) + 
							" vPC configuration synched on secondary device " + (vpcDO != null ? vpcDO.slavedeviceIP : "n/a") + 
							" from master device " + (vpcDO != null ? vpcDO.masterdeviceIP : String.valueOf(primaryNeId));
							InetAddress address = null;
							try {
								if(vpcDO != null) {
									address = InetAddress.getByName(vpcDO.slavedeviceIP);
								}
							} catch(UnknownHostException e) {}
							try {
							((EventControllerService) ServiceConfig.findService("Event Controller Service"))
							.publishAccounting(new SyslogEntry(  com.cisco.dcbu.sm.server.model.DCManager.getInstance().getLan().getPK(),
								IdentityManager.getInstance().getClientAddress(), 
								com.cisco.dcbu.sm.server.model.DCManager.getInstance().getLan().getDBID(),"DCNM-LAN", 
								LogEventType.LAN.toString(), 
								IdentityManager.getInstance().getCurrentUsername(), 
								description, 
								Severity.INFO.getValue(), 1));
							} catch (Exception ex) {
								_Log.error("Exception while publishing accounting \n" + ex.getMessage(), ex);
							}
							inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.RESOLVED);
						}
					}
				}
			};
			newFixedThreadPool.submit(runnable);
			return resolveVpcDo;
            }	
	}
	
	/**
	 * Checks all vPCs and queues a sync for each one that has a flag reading false. A false
	 * globalInconsistent flag queues a global-settings sync for the pair. A false vpcInconsistent
	 * flag queues a sync for the vPC. It refuses to start if any resolve is already running, and
	 * returns the id for polling.
	 */
	public ResolveVpcDO resolveAllVpcInconsistency() throws Exception{
            synchronized(this){
			// Passing true also scans the single-pair and single-vPC tables, so any running
			// resolve blocks this one.
			if (!checkIfCallFinishedForAllTheVpcs(true)) {
				throw new SanServiceException("Operation to resolve vPC Inconsistencies is already in progress. Please try after some time.");
			}
			VpcInconsistentMaps inconsistentMaps = new VpcInconsistentMaps();
			Map<String, VpcInconsistencyState> globalInconsistentMap = inconsistentMaps.globalInconsistentMap;
			Map<String, VpcInconsistencyState> vpcInconsistentMap = inconsistentMaps.vpcInconsistentMap;
			// This loads every paired vPC. The two flags of each decide what is queued.
			ArrayList<VpcDO> vpcdos = getAllVpcs(null, "", true, "", 0);
			if(vpcdos == null || vpcdos.size() == 0) {
				throw new SanServiceException("There are no vPCs for the discovered license devices.");
			}
		ResolveVpcDO resolveVpcDo = new  ResolveVpcDO();
			int count = 0;
			resolveVpcDo.id = new Date().toString();
			inconsistentMap.put(resolveVpcDo.id, inconsistentMaps);
			// A vPC with both flags true needs no work and gets no state.
			for(VpcDO vpcDO : vpcdos) {
				if(vpcDO.globalInconsistent && vpcDO.vpcInconsistent) {
					continue;
				}
				// Two vPCs on the same device pair share one global key, so the later put replaces
				// the earlier state for that pair.
				if(!vpcDO.globalInconsistent) {
					globalInconsistentMap.put(vpcDO.masterNeId + ":" + vpcDO.slaveNeId, new VpcInconsistencyState(vpcDO.masterNeId, vpcDO.slaveNeId, vpcDO));
				}
				if(!vpcDO.vpcInconsistent) {
					vpcInconsistentMap.put(vpcDO.vpcInstanceClassId + "", new VpcInconsistencyState(vpcDO.vpcInstanceClassId, vpcDO));
				}
				count++;
			}
			// If nothing was queued, the run's registration is removed before the exception, so it
			// does not count as pending.
			if((globalInconsistentMap.values() == null || globalInconsistentMap.values().size() == 0) &&
					(vpcInconsistentMap.values() == null || vpcInconsistentMap.values().size() == 0)) {
				inconsistentMap.remove(resolveVpcDo.id);
				throw new SanServiceException("All the vPCs for the discovered licensed devices in DCNM are consistent.");
			}
			// This local pool of ten threads is separate from the shared field and serves only
			// this run.
			ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(10);
			final String token = SecurityHandler.getToken();
			for(VpcDO _vpcDO : vpcdos) {
				if(_vpcDO.globalInconsistent && _vpcDO.vpcInconsistent) {
					continue;
				}
				// Each runnable captures its own VpcDO, and the two flags decide which of the two
				// syncs it performs, in order: global first, then the vPC itself.
				final VpcDO vpcDO = _vpcDO;
				Runnable  runnable = new Runnable() {
					@Override
					public void run() {
						try{
							if(!vpcDO.globalInconsistent) {
								String failureReason = null;
								try {
									SecurityHandler.setToken(token);
									_synchronizeGlobalSettingsForPrimaryAndSecondary(vpcDO.masterNeId, vpcDO.slaveNeId);
								} catch (Exception e) {
									if (e instanceof LanServiceException) {
										LanServiceException _e = (LanServiceException) e;
										failureReason = _e.getDetail();
									}
									if (failureReason == null) {
										failureReason = e.toString();
									}
								}
								// The lookup tries both key orders so that the state registered
								// above is found.
								VpcInconsistencyState inconsistencyState = globalInconsistentMap.get(vpcDO.masterNeId + ":" + vpcDO.slaveNeId);
								if(inconsistencyState == null) {
									inconsistencyState = globalInconsistentMap.get(vpcDO.slaveNeId + ":" + vpcDO.masterNeId);
								}
								if(inconsistencyState != null) {
									if(failureReason != null) {
										inconsistencyState.setFailureReason(failureReason);
										inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.Failed);
									} else {
										String description = "vPC global configuration synched on secondary device " + vpcDO.slavedeviceIP + 
										" from master device " + vpcDO.masterdeviceIP;
										InetAddress address = null;
										try {
											address = InetAddress.getByName(vpcDO.slavedeviceIP);
										} catch(UnknownHostException e) {}
										try {
										((EventControllerService) ServiceConfig.findService("Event Controller Service"))
										.publishAccounting(new SyslogEntry(com.cisco.dcbu.sm.server.model.DCManager.getInstance().getLan().getPK(),
											IdentityManager.getInstance().getClientAddress(), 
											com.cisco.dcbu.sm.server.model.DCManager.getInstance().getLan().getDBID(),
											"DCNM-LAN", 
											LogEventType.LAN.toString(), 
											IdentityManager.getInstance().getCurrentUsername(), 
											description, 
											Severity.INFO.getValue(), 1));
										} catch (Exception ex) {
											_Log.error("Exception while publishing accounting \n" + ex.getMessage(), ex);
										}
										inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.RESOLVED);
									}
								}
							}
							// The vPC sync runs after the global sync has finished in the same
							// task, whatever the global result was.
							if(!vpcDO.vpcInconsistent) {
								String failureReason = null;
								try {
									SecurityHandler.setToken(token);
									_synchronizePrimaryAndSecondary(vpcDO.masterNeId,vpcDO.vpcInstanceName,vpcDO.vpcInstanceClassId);
								} catch (Exception e) {
									if (e instanceof LanServiceException) {
										LanServiceException _e = (LanServiceException) e;
										failureReason = _e.getDetail();
									}
									if (failureReason == null) {
										failureReason = e.toString();
									}
								}
								VpcInconsistencyState inconsistencyState = vpcInconsistentMap.get(vpcDO.vpcInstanceClassId + "");
								if(inconsistencyState != null) {
									if(failureReason != null) {
										inconsistencyState.setFailureReason(failureReason);
										inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.Failed);
									} else {
										String description = "For vPC Id " + vpcDO.vpcid + 
										" vPC configuration synched on secondary device " + vpcDO.slavedeviceIP + 
										" from master device " + vpcDO.masterdeviceIP;
										InetAddress address = null;
										try {
											address = InetAddress.getByName(vpcDO.slavedeviceIP);
										} catch(UnknownHostException e) {}
										try {
										((EventControllerService) ServiceConfig.findService("Event Controller Service"))
										.publishAccounting(new SyslogEntry(com.cisco.dcbu.sm.server.model.DCManager.getInstance().getLan().getPK(), address, 
											com.cisco.dcbu.sm.server.model.DCManager.getInstance().getLan().getDBID(), "DCNM-LAN", 
											LogEventType.LAN.toString(),
											IdentityManager.getInstance().getCurrentUsername(), 
											description, 
											Severity.INFO.getValue(), 1));
										} catch (Exception ex) {
											_Log.error("Exception while publishing accounting \n" + ex.getMessage(), ex);
										}
										inconsistencyState.setInconsistencyStatus(VpcInconsistencyStatus.RESOLVED);
									}
								}
							}
						}catch(Throwable e){
							throw e;
						}
					}
				};
				newFixedThreadPool.submit(runnable);
			}
			// shutdown stops new submissions, but the queued tasks still run to completion. The
			// method returns before they finish.
			newFixedThreadPool.shutdown();
			return resolveVpcDo;
            }
	}
	
	/**
	 * With a null argument, returns false if any single-vPC run still has an INCONSISTENT state.
	 * With a state, it returns false only when a run for the same instance class id is still
	 * INCONSISTENT. Otherwise it returns true.
	 */
	private boolean checkIfCallFinishedForVpc(VpcInconsistencyState inconsistencyState) {
		if(inconsistencyState == null) {
			Collection<VpcInconsistentMaps> values = vpcinconsistentMap.values();
			for(VpcInconsistentMaps vpcInconsistentMap : values) {
				Map<String, VpcInconsistencyState> vpcMap =  vpcInconsistentMap.vpcInconsistentMap;
				Collection<VpcInconsistencyState> vPCvalues = vpcMap.values();
				for(VpcInconsistencyState vpcInconsistencyState : vPCvalues) {
					if(vpcInconsistencyState.getInconsistencyStatus() == VpcInconsistencyStatus.INCONSISTENT) {
						return false;
					}
				}
			}
		} else {
			Collection<VpcInconsistentMaps> values = vpcinconsistentMap.values();
			for(VpcInconsistentMaps vpcInconsistentMap : values) {
				Map<String, VpcInconsistencyState> vpcMap =  vpcInconsistentMap.vpcInconsistentMap;
				Collection<VpcInconsistencyState> vPCvalues = vpcMap.values();
				for(VpcInconsistencyState vpcInconsistencyState : vPCvalues) {
					if(vpcInconsistencyState.getVpcInstanceClassId() == inconsistencyState.getVpcInstanceClassId() &&
							vpcInconsistencyState.getInconsistencyStatus() == VpcInconsistencyStatus.INCONSISTENT) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Works like the single-vPC check on the global table. A pair matches in either order, so 5:7
	 * and 7:5 block each other.
	 */
	private boolean checkIfCallFinishedForGlobalVpcs(VpcInconsistencyState inconsistencyState) {
		if(inconsistencyState == null) {
			Collection<VpcInconsistentMaps> values = gvpcinconsistentMap.values();
			for(VpcInconsistentMaps vpcInconsistentMap : values) {
				Map<String, VpcInconsistencyState> globalMap =  vpcInconsistentMap.globalInconsistentMap;
				Collection<VpcInconsistencyState> globalValues = globalMap.values();
				for(VpcInconsistencyState vpcInconsistencyState : globalValues) {
					if(vpcInconsistencyState.getInconsistencyStatus() == VpcInconsistencyStatus.INCONSISTENT) {
						return false;
					}
				}
			}
		} else {
			Collection<VpcInconsistentMaps> values = gvpcinconsistentMap.values();
			for(VpcInconsistentMaps vpcInconsistentMap : values) {
				Map<String, VpcInconsistencyState> globalMap =  vpcInconsistentMap.globalInconsistentMap;
				Collection<VpcInconsistencyState> globalValues = globalMap.values();
				for(VpcInconsistencyState vpcInconsistencyState : globalValues) {
					if(((vpcInconsistencyState.getPrimaryNeId() == inconsistencyState.getPrimaryNeId() && 
							vpcInconsistencyState.getSecondaryNeId() == inconsistencyState.getSecondaryNeId())
							|| (vpcInconsistencyState.getPrimaryNeId() == inconsistencyState.getSecondaryNeId() && 
							vpcInconsistencyState.getSecondaryNeId() == inconsistencyState.getPrimaryNeId())) &&
							vpcInconsistencyState.getInconsistencyStatus() == VpcInconsistencyStatus.INCONSISTENT) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns false while any resolve-all run still has an INCONSISTENT state in either of its
	 * maps. When all is true, the single-pair and single-vPC tables are also checked with no
	 * filter.
	 */
	private boolean checkIfCallFinishedForAllTheVpcs(boolean all) {
		Collection<VpcInconsistentMaps> values = inconsistentMap.values();
		for(VpcInconsistentMaps vpcInconsistentMap : values) {
			Map<String, VpcInconsistencyState> globalMap =  vpcInconsistentMap.globalInconsistentMap;
			Map<String, VpcInconsistencyState> vpcMap =  vpcInconsistentMap.vpcInconsistentMap;
			Collection<VpcInconsistencyState> globalValues = globalMap.values();
			Collection<VpcInconsistencyState> vPCvalues = vpcMap.values();
			for(VpcInconsistencyState vpcInconsistencyState : vPCvalues) {
				if(vpcInconsistencyState.getInconsistencyStatus() == VpcInconsistencyStatus.INCONSISTENT) {
					return false;
				}
			}
			for(VpcInconsistencyState vpcInconsistencyState : globalValues) {
				if(vpcInconsistencyState.getInconsistencyStatus() == VpcInconsistencyStatus.INCONSISTENT) {
					return false;
				}
			}
		}
		
		if(all) {
			if(!checkIfCallFinishedForGlobalVpcs(null)) {
				return false;
			}
		}
		
		if(all) {
			if(!checkIfCallFinishedForVpc(null)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Finds the tracking entry for the id by searching the resolve-all, global and per-vPC tables
	 * in that order. It builds one status object per vPC, keyed by instance class id, or under the
	 * fixed key "id" for states that carry no VpcDO. An id that is not found throws.
	 */
	public ResolveVpcStatusDO[] getResolveInconsistencyStatus(String id) throws Exception {
		VpcInconsistentMaps vpcInconsistentMap = inconsistentMap.get(id);
		if(vpcInconsistentMap == null) {
			vpcInconsistentMap = gvpcinconsistentMap.get(id);
		}
		if(vpcInconsistentMap == null) {
			vpcInconsistentMap = vpcinconsistentMap.get(id);
		}
		
		if(vpcInconsistentMap == null) {
			throw new SanServiceException("Operation is already finished or never executed");
		}
		Map<String,ResolveVpcStatusDO> resolveVpcStatusDoMap = new HashMap<String, ResolveVpcStatusDO>();
		Map<String, VpcInconsistencyState> globalMap =  vpcInconsistentMap.globalInconsistentMap;
		Map<String, VpcInconsistencyState> vpcMap =  vpcInconsistentMap.vpcInconsistentMap;
		if(vpcMap != null) {
			// Per-vPC states are handled first, so the global pass below can attach its results to
			// the same entries.
			Iterator<VpcInconsistencyState> gIterator = vpcMap.values().iterator();
			while (gIterator.hasNext()) {
				VpcInconsistencyState vpcInconsistencyState = gIterator.next();
				VpcDO vpcDo = vpcInconsistencyState.getVpcDO();
				if(vpcDo != null) {
					ResolveVpcStatusDO resolveVpcStatusDO = resolveVpcStatusDoMap.get(vpcDo.vpcInstanceClassId + "");
					if(resolveVpcStatusDO == null) {
						resolveVpcStatusDO = new ResolveVpcStatusDO();
					}
					resolveVpcStatusDO.vpcDO = vpcDo;
					resolveVpcStatusDO.vpcFailedReason = vpcInconsistencyState.getFailureReason();
					// gAlreadyResolved starts as true here. The global pass sets it to false when
					// it finds a global state for a device of this vPC.
					resolveVpcStatusDO.gAlreadyResolved = true;
					resolveVpcStatusDoMap.put(vpcDo.vpcInstanceClassId + "", resolveVpcStatusDO);
				} else {
					ResolveVpcStatusDO resolveVpcStatusDO = new ResolveVpcStatusDO();
					if(vpcInconsistencyState.getFailureReason() == null) {
						resolveVpcStatusDO.vpcFailedReason = "Successfully resolved the vPC Inconsistency.";
						resolveVpcStatusDO.vpcStatus= true;
					} else {
						resolveVpcStatusDO.vpcFailedReason = vpcInconsistencyState.getFailureReason();
					}
					// Single-vPC runs have no VpcDO, so their single result is stored under "id".
					// A global result without a VpcDO uses the same key and replaces it.
					resolveVpcStatusDoMap.put("id", resolveVpcStatusDO);
				}
			}
		}
		if(globalMap != null) {
			Iterator<VpcInconsistencyState> gIterator = globalMap.values().iterator();
			while (gIterator.hasNext()) {
				VpcInconsistencyState vpcInconsistencyState = gIterator.next();
				VpcDO vpcDo = vpcInconsistencyState.getVpcDO();
				if(vpcDo != null) {
					boolean flag = false;
					Iterator<ResolveVpcStatusDO> itr = resolveVpcStatusDoMap.values().iterator();
					while (itr.hasNext()) {
						ResolveVpcStatusDO resolveVpcStatusDO = itr.next();
						// An entry is skipped only when none of its master and slave ids equals
						// the global state's master or slave id, comparing in both directions.
						// Sharing any one device links the global result to that vPC.
						if(resolveVpcStatusDO.vpcDO.masterNeId != vpcDo.masterNeId && resolveVpcStatusDO.vpcDO.slaveNeId != vpcDo.slaveNeId
								&& resolveVpcStatusDO.vpcDO.slaveNeId != vpcDo.masterNeId && resolveVpcStatusDO.vpcDO.masterNeId != vpcDo.slaveNeId) {
							continue;
						}
						resolveVpcStatusDO.gVpcFailedReason = vpcInconsistencyState.getFailureReason();
						resolveVpcStatusDO.gAlreadyResolved = false;
						flag = true;
					}
					// If no per-vPC entry shares a device, the global result gets its own entry,
					// marked as needing no vPC sync.
					if(!flag) {
						ResolveVpcStatusDO resolveVpcStatusDO = new ResolveVpcStatusDO();
						resolveVpcStatusDO.vpcDO = vpcDo ;
						if(vpcInconsistencyState.getFailureReason() == null) {
							resolveVpcStatusDO.gVpcFailedReason = "Successfully resolved the vPC Inconsistency.";
							resolveVpcStatusDO.globalStatus = true;
						} else {
							resolveVpcStatusDO.gVpcFailedReason = vpcInconsistencyState.getFailureReason();
						}
						resolveVpcStatusDO.vpcAlreadyResolved = true;
						resolveVpcStatusDoMap.put(vpcDo.vpcInstanceClassId + "", resolveVpcStatusDO);
					}
				} else {
					ResolveVpcStatusDO resolveVpcStatusDO = new ResolveVpcStatusDO();
					if(vpcInconsistencyState.getFailureReason() == null) {
						resolveVpcStatusDO.gVpcFailedReason = "Successfully resolved the vPC Inconsistency.";
						resolveVpcStatusDO.globalStatus = true;
					} else {
						resolveVpcStatusDO.gVpcFailedReason = vpcInconsistencyState.getFailureReason();
					}
					resolveVpcStatusDO.vpcAlreadyResolved = true;
					resolveVpcStatusDoMap.put("id", resolveVpcStatusDO);
				}
			}
		}
		// The array order follows HashMap iteration, not the order of vPC ids.
		ResolveVpcStatusDO[] resolveVpcStatusArray = new ResolveVpcStatusDO[resolveVpcStatusDoMap.values().size()];
		Iterator<ResolveVpcStatusDO> itr = resolveVpcStatusDoMap.values().iterator();
		int count = 0;
		while (itr.hasNext()) {
			ResolveVpcStatusDO resolveVpcStatusDO = itr.next();
			resolveVpcStatusArray[count++] = resolveVpcStatusDO;
		}
		return resolveVpcStatusArray;
	}
	
	/**
	 * Returns true while any state under the id, in any of the three tables, still has the status
	 * INCONSISTENT. An unknown id gives false.
	 */
	public boolean checkIfResolveInconsistencyInProgress(String id) {
		VpcInconsistentMaps vpcInconsistentMap = inconsistentMap.get(id);
		boolean flag = false;
		if(vpcInconsistentMap != null) {
			Map<String, VpcInconsistencyState> globalMap =  null;
			Map<String, VpcInconsistencyState> vpcMap =  null;
			globalMap = vpcInconsistentMap.globalInconsistentMap;
			vpcMap = vpcInconsistentMap.vpcInconsistentMap;
			Iterator<VpcInconsistencyState> gIterator = globalMap.values().iterator();
			while (gIterator.hasNext()) {
				VpcInconsistencyState vpcInconsistencyState = gIterator.next();
				if(vpcInconsistencyState.getInconsistencyStatus() != null && 
						vpcInconsistencyState.getInconsistencyStatus().equals(VpcInconsistencyStatus.INCONSISTENT)) {
					flag = true;
					break;
				}
			}
			if(!flag) {
				Iterator<VpcInconsistencyState> vIterator = vpcMap.values().iterator();
				while (vIterator.hasNext()) {
					VpcInconsistencyState vpcInconsistencyState = vIterator.next();
					if(vpcInconsistencyState.getInconsistencyStatus() != null && 
							vpcInconsistencyState.getInconsistencyStatus().equals(VpcInconsistencyStatus.INCONSISTENT)) {
						flag = true;
						break;
					}
				}
			}
		}
		// The later tables are consulted only when no pending state has been found yet.
		vpcInconsistentMap = gvpcinconsistentMap.get(id);
		if(!flag && vpcInconsistentMap != null) {
			Map<String, VpcInconsistencyState> globalMap =  null;
			globalMap = vpcInconsistentMap.globalInconsistentMap;
			Iterator<VpcInconsistencyState> gIterator = globalMap.values().iterator();
			while (gIterator.hasNext()) {
				VpcInconsistencyState vpcInconsistencyState = gIterator.next();
				if(vpcInconsistencyState.getInconsistencyStatus() != null && 
						vpcInconsistencyState.getInconsistencyStatus().equals(VpcInconsistencyStatus.INCONSISTENT)) {
					flag = true;
					break;
				}
			}
		}
		vpcInconsistentMap = vpcinconsistentMap.get(id);
		if(!flag && vpcInconsistentMap != null) {
			Map<String, VpcInconsistencyState> vpcMap =  null;
			vpcMap = vpcInconsistentMap.vpcInconsistentMap;
			Iterator<VpcInconsistencyState> gIterator = vpcMap.values().iterator();
			while (gIterator.hasNext()) {
				VpcInconsistencyState vpcInconsistencyState = gIterator.next();
				if(vpcInconsistencyState.getInconsistencyStatus() != null && 
						vpcInconsistencyState.getInconsistencyStatus().equals(VpcInconsistencyStatus.INCONSISTENT)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	/**
	 * The keys are display headers. The numeric columns are right-aligned, and the "Port" headers
	 * only match after fixColumnheader has renamed them.
	 */
	private HashMap<String,HorizontalAlign> getColumnAlignment(){
		HashMap<String,HorizontalAlign> columnAlignment = new HashMap<String,HorizontalAlign>();
		
		columnAlignment.put("vPC ID", HorizontalAlign.RIGHT);
		columnAlignment.put("Domain ID", HorizontalAlign.RIGHT);
		columnAlignment.put("Port Channel", HorizontalAlign.RIGHT);
		columnAlignment.put("Peer Port Channel", HorizontalAlign.RIGHT);
	
		return columnAlignment;
	}
	
	/**
	 * Exports one page of all paired vPCs, with no filtering on the flags, as an Excel report. It
	 * returns null if loading the list throws a SanServiceException.
	 */
	public String exportVpcInconTable (DbFilterDO dbFilter,int startIdx, int recordSize,
			String[] columnHeader) {
		_Log.info("Inside vPC Inconsistency exportVpcInconTable");
		_Log.info("startIdx: "+startIdx);
		_Log.info("recordSize: "+recordSize);
		_Log.info("columnHeader.length: "+columnHeader.length);
		// This rewrites the caller's array in place before it is passed to the report generator.
		fixColumnheader(columnHeader);
		VpcDO[] vpcs;
		try {
			// Passing true makes the list include vPCs whose two flags both read true.
			vpcs = getInstance().getInconsistentVpcList(dbFilter,"All",startIdx, recordSize,true);
			List<VpcDO> rstList = Arrays.asList(vpcs);
			return JasperPrintGenerator.getInstance().generateExcelReport("vPC Inconsistency",columnHeader, getColumnAlignment(),rstList);
		} catch (SanServiceException e) {
			_Log.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Maps field headers to their display-text counterparts: the two flag fields become their
	 * "Str" forms, and accessPO becomes accessPoTip. It also turns the labels "Port" and "Peer
	 * Port" into the names used in getColumnAlignment. Only exact matches are renamed in the
	 * second step.
	 */
	private void fixColumnheader(String[] columnHeader){
		for ( int count = 0; count < columnHeader.length; count++ ) {
			if(columnHeader[count].contains("globalInconsistent")){
				columnHeader[count] = columnHeader[count].replace("globalInconsistent", "globalInconsistentStr");
			}else if(columnHeader[count].contains("vpcInconsistent")){
				columnHeader[count] = columnHeader[count].replace("vpcInconsistent","vpcInconsistentStr");
			}else if(columnHeader[count].contains("accessPO")){
				columnHeader[count] = columnHeader[count].replace("accessPO", "accessPoTip");
			}
			// The second check runs independently of the first chain, so one header can be changed
			// by both steps.
			if(columnHeader[count].equals("Port")){
				columnHeader[count] = columnHeader[count].replace("Port", "Port Channel");
			}else if(columnHeader[count].equals("Peer Port")){
				columnHeader[count] = columnHeader[count].replace("Peer Port", "Peer Port Channel");
			}
		}
	}
	
	/**
	 * Renders the same page as the export into a print report. It also renames the caller's
	 * headers in place and returns null on a SanServiceException.
	 */
	public String printVpcInconTable(DbFilterDO dbFilter,int startIdx, int recordSize, String[] columnHeader) {
		try {
			fixColumnheader(columnHeader);
			VpcDO[] vpcs=getInstance().getInconsistentVpcList(dbFilter,"All", startIdx, recordSize,true);
			List<VpcDO> rstList = Arrays.asList(vpcs);
			return JasperPrintGenerator.getInstance().generatePrintReport("vPC Inconsistency",columnHeader,getColumnAlignment(),rstList);
		} catch (SanServiceException e) {
			_Log.error(e.getMessage(), e);
			return null;
		}
	}
}
