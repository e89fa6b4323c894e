/*
 * Builds host-to-storage zoning plans for a SAN from the management database, turns them into
 * switch CLI command lists, and runs those commands over SSH/telnet sessions in background
 * threads. Database readers fill shared lookup maps of VSAN, fabric and switch objects keyed by
 * DBID while loading end ports. buildHost2StorageList ties these together with zone counts,
 * traffic and eligible VSANs, and getHost2StoragePortsMapping pairs each host port with storage
 * ports in a matching VSAN. generateCLICmds groups the chosen pairs per VSAN into zone, zoneset
 * and VSAN-change commands, reading the principal switch's zoning state over SNMP or through a
 * remote interface. RunCLIThread instances are registered by integer id in a static map, polled by
 * id, and purged by a timer once they pass the expiry age.
 */
package com.cisco.dcbu.sm.server.zone;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.EnclosurePairDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEndPortDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEndPortDataDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnFabricDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnHstPortStgPortListDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnSwitchDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsanDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnVsancliDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnZoneDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZncliDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.sm.common.rif.WebZoneRif;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.facade.WebZoneManagerImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PolicyBasedZoning {
	/**
	 * Lists every enclosure's end ports with the attached switch, VSAN and fabric, ordered by
	 * enclosure then end port so the rows of one enclosure arrive together.
	 */
	public static final String ENCLOSURE_DATA = "select ec.id, ec.enc_type, ec.is_virtual, ec.ip_address, ec.name,ec.is_vm_host,  ep.id, ep.is_present, ep.fabric_id, ep.name, ep.wwn, ep.alias,"
		+ "ep.if_name, sw.sys_name,  sw.ip_address, v.name, v.id, v.vsan_id, f.name "
		+ "  from enclosure ec, end_port ep, switch_port swp, switch sw, vsan_endport_info vinfo, vsan v, fabric f "
		+ " where ep.enclosure_id=ec.id AND swp.id=ep.switch_port_id AND f.id=ep.fabric_id"
		+ "   AND swp.switch_id=sw.id AND vinfo.endport_id = ep.id AND v.id=vinfo.vsan_id ORDER BY ec.id, ep.id ASC";

	/**
	 * Ends with "where " so the caller must append a condition; updateSwHashMap appends a
	 * parenthesised OR of switch ids, e.g. "(id=3 or id=9)".
	 */
	public static final String SWITCH_DATA = "select sw.id, sw.ip_address, sw.sys_name from switch sw where ";

	/**
	 * Joins each VSAN to its principal switch, returning the switch id, its raw IP bytes and the
	 * VSAN id.
	 */
	public static final String VSAN_PRICIPAL_SWITCH = "select sw.id, sw.ip_address, v.id from switch sw, vsan v where sw.id=v.principal_sw_id";

	
	ArrayList<EnclosurePairDO> encPairList;
	static Logger _Logger = LogManager.getLogger("FM.WebReport");

	// Query For finding endport info details for storage and host
	public static final String ENCLOSURE_END_PORT = 
	    "select * FROM ("
	    + "select en.id AS enid, en.ip_address AS enipaddress, ep.id AS epid, ep.wwn AS epwwn, ep.name AS epname, ep.switch_port_id, "
	    + "ep.fc4_features, ep.if_name, ep.is_present, en.is_virtual, "
	    + "ep.fabric_id AS epfdbid, f.name AS fname, f.seed_switch_id, sw.sys_name, swp.if_index, sw.ip_address, "
	    + "v.id, v.name vname, sw.id AS swid, v.vsan_id AS vsaid, v.principal_sw_id AS vpswid, v.is_disjoint "
	    + " from ENCLOSURE en, FABRIC f, VSAN v, SWITCH_PORT swp, SWITCH sw, VSAN_ENDPORT_INFO vin, End_port ep "
	    + "where "
	    + " ep.enclosure_id=en.id AND ep.is_present='1' AND ep.fabric_id=f.id AND swp.id=ep.switch_port_id AND swp.switch_id=sw.id "
	    + "AND en.id=? " 
	    + " AND vin.endport_id=ep.id AND v.id=vin.vsan_id ) fepp " 
	    + "LEFT JOIN (select wwn AS dawwn, alias, fabric_id AS dafabricid FROM DEVICE_ALIAS) damod "
	    + " ON fepp.epwwn=damod.dawwn " 
	    + " AND damod.dafabricid=fepp.epfdbid";

	/**
	 * Present end ports of one VSAN, bound by the VSAN DBID as its single parameter, with
	 * enclosure, fabric, switch and interface details.
	 */
	public static final String VSANDBID_END_PORT = 
		"select en.id, en.ip_address, ep.id, ep.wwn, ep.name, ep.switch_port_id, ep.fc4_features, "
		+ "ep.if_name, ep.is_present, en.is_virtual, "
		+ "ep.fabric_id, f.name, f.seed_switch_id, sw.sys_name, swp.if_index, sw.ip_address, "
		+ "v.id, v.name, en.name from ENCLOSURE en, END_PORT ep, FABRIC f, VSAN v, SWITCH_PORT swp, SWITCH sw, VSAN_ENDPORT_INFO vin where " 
		+ " ep.enclosure_id=en.id AND ep.is_present=1 AND ep.fabric_id=f.id AND swp.id=ep.switch_port_id AND swp.switch_id=sw.id AND vin.endport_id=ep.id AND v.id=vin.vsan_id " 
		+ " AND v.id= ? ";
	
	/**
	 * Appended to an end-port query to keep only ports whose fc4_features value is 1, the same
	 * value the storage enclosure queries here filter on.
	 */
	public static final String STORAGE_EP_QUERY_APPEND = " AND ep.fc4_features=1";

	/**
	 * Complement of STORAGE_EP_QUERY_APPEND: keeps ports whose fc4_features is anything but 1,
	 * which this code treats as host ports.
	 */
	public static final String HOST_EP_QUERY_APPEND = " AND ep.fc4_features!=1";
	

	// Query for finiding active zones	
	public static final String VSAN_ACTIVE_ZONES = "select zn.id, zn.name, zm.id, zm.member_id, zm.endport_id, zm.name, zm.type "
			+ " from zone_member zm, zone zn where zm.endport_id!=-1 AND (zm.TYPE=1 OR zm.TYPE=10) "
			+ "AND zm.zone_id=zn.id AND zn.parent_id=? "
			+ " ORDER BY zn.id ASC";

	// for end port filtering
	public static final String ENCL_EPORT_ACTIVE_ZONES_COUNT = "select zm.endport_id, count(zm.zone_id) FROM "
			+ " END_PORT ep, zone_member zm where ep.id=zm.endport_id AND ep.enclosure_id=? "
			+ "  AND (zm.TYPE=1 OR zm.TYPE=10) GROUP BY zm.endport_id "
			+ " ORDER BY zm.endport_id ASC";

	// for end port filtering
		public static final String ENCL_EPORT_RXTX = "select s.src_id, SUM(s.max_rx), SUM(s.max_tx) FROM "
				+ " END_PORT ep, STATISTICS s where ep.id=s.src_id AND ep.enclosure_id=? GROUP BY s.src_id "
				+ " ORDER BY s.src_id ASC";
		
	// To find out storage enclosures based on host DBID
	public static final String STRG_ENC_FOR_ENCID_WITH_VSAN1_PORT = 
		"select DISTINCT ec.id, ec.name,ec.ip_address, count(ec.id) from enclosure ec, end_port ecp, vsan_endport_info eve,"
		+ "(select DISTINCT vd.vsan_id AS mvid from vsan_domain_info vd, (select DISTINCT " 
		+ " sw.sys_name, sw.id, v.vsan_id, ec.name from enclosure ec, end_port ecp, SWITCH_PORT swp, SWITCH sw, vsan_endport_info vinfo, VSAN v "
		+ " where ecp.enclosure_id=ec.id AND swp.id=ecp.switch_port_id AND swp.switch_id=sw.id " + " and EC.ID=? AND vinfo.endport_id = ecp.id"
		+ " AND v.id=vinfo.vsan_id AND v.vsan_id=1 ORDER BY sw.id ASC " + " ) modsw "
		+ " where modsw.id=vd.switch_id) modvsan  "
		+ " where eve.endport_id=ecp.id AND modvsan.mvid=eve.vsan_id AND ecp.enclosure_id=ec.id "
		+ "   AND ecp.fc4_features=1 "
		+ "  group by  ec.id, ec.name,ec.ip_address ORDER BY ec.name ASC ";
	
	/**
	 * Storage-side enclosures (ports with fc4_features=1) having a port in any VSAN that one of
	 * the given enclosure's ports belongs to; count(ec.id) counts the matching port rows per
	 * enclosure, which getEligibleStorageEnclosuresForHostEnclosure stores as the port count.
	 */
	public static final String STRG_ENC_FOR_ENCID =
		"select DISTINCT ec.id, ec.name,ec.ip_address, count(ec.id) "
			+" from enclosure ec, end_port ecp, vsan_endport_info eve, "
			+" (select distinct ve.vsan_id AS mvid from end_port ep, vsan_endport_info ve where ve.endport_id=ep.id "
			+" AND ep.enclosure_id=?) modvsan " 
			+" where eve.endport_id=ecp.id AND modvsan.mvid=eve.vsan_id AND ecp.enclosure_id=ec.id "
			+" AND ecp.fc4_features=1 "
			+" group by  ec.id, ec.name,ec.ip_address ORDER BY ec.name ASC ";
	
	/**
	 * Open-ended like SWITCH_DATA: getEligibleVsansForHostEnclosure appends an OR list of
	 * vd.switch_id conditions and an ORDER BY clause.
	 */
	public static final String SWITCH_VSANS =
		"select DISTINCT vd.switch_id, vd.vsan_id from vsan_domain_info vd where ";
	
	// Query to find enclosures none of whose end ports are zone members, with their port count
	
	public static final String UNZONED_HOST_ENCLOSURE_SQL=
	"select eid , enm, eip, eos, etp, count(eid) from (select DISTINCT ecc.id as eid, ecc.name as enm, ecc.ip_address as eip, ecc.os_info as eos, ecc.enc_type as etp"
		+" FROM enclosure ecc where ecc.id NOT IN "
		+"(select DISTINCT ec.id from   zone_member zm,end_port ep, enclosure ec "
		+"where ep.enclosure_id=ec.id AND zm.endport_id=ep.id ) "
		+"ORDER BY ecc.name) ecls, end_port epp "
		+"where epp.enclosure_id=ecls.eid group by eid , enm, eip, eos, etp";
	
	/**
	 * Set only by main; lets updateZoneSwitchProperties build its own SNMP peer when the switch is
	 * not known to SanManager.
	 */
	public static boolean standalone=false;
	/**
	 * Writes a configuration script declaring zoneset LargeZnst in VSAN 250 with 4000 zones, zone0
	 * to zone3999, each holding the same four pwwn members: 2 header lines plus 5 lines per zone
	 * gives 20002 lines. Errors are only printed.
	 */
	public static void createLargeZoneDB(){
		
		try{
		BufferedWriter wrtr=new BufferedWriter(new OutputStreamWriter(new FileOutputStream("c:\\clizonescript")));
		wrtr.write("conf t");
		wrtr.newLine();
		
		wrtr.write("zoneset name LargeZnst vsan 250");
		wrtr.newLine();
		for( int i=0; i<4000; i++){
			wrtr.write("zone name zone"+i);
			wrtr.newLine();
			wrtr.write(" member pwwn 21:00:00:01:05:08:01:02 ");
			wrtr.newLine();
			wrtr.write(" member pwwn 21:00:00:01:05:08:31:02 ");
			wrtr.newLine();
			wrtr.write(" member pwwn 21:00:00:01:05:08:50:12 ");
			wrtr.newLine();
			wrtr.write(" member pwwn 21:00:00:01:05:09:00:11 ");
			wrtr.newLine();
			
		}
		wrtr.close();
		}catch(Exception ex){
			System.out.println(ex.getMessage());
		}
	}
	/**
	 * Console driver for the whole flow: writes the large zone script, switches to standalone
	 * mode, loads the MIB, lists unzoned host enclosures and their eligible storage enclosures,
	 * reads host and storage DBIDs from standard input, prints candidate port pairs, reads the
	 * chosen pairs, then prints the generated CLI per VSAN. Any exception, including a non-numeric
	 * DBID, is printed and ends the run.
	 */
	public static void main(String[] arg) {
		createLargeZoneDB();
		try {
			PolicyBasedZoning.standalone=true;
			// Opens the SNMP session used in standalone runs; the returned peer is not kept.
			PolicyBasedZoning.getPeer("172.20.150.84");
			// The MIB definitions must be loaded before MibNode.get is called by
			// updateZoneSwitchProperties.
			MibNode.load("com/cisco/dcbu/lib/mds/mib.dat");
			WebZnEnclosureDO[] encs=getUnzonedHostEnclosures();
			HashMap enc2Name=new HashMap();
			if (encs!=null){
				System.out.println("Unzoned Enclosures");
				for( int i=0; i<encs.length; i++){
					System.out.println("DBID:"+encs[i].getDbid()+"  Name:"+encs[i].getName());
					enc2Name.put(encs[i].getDbid(), encs[i].getName());
				}
				
			}
			System.out.println("Input Host Encl DBID:");
			BufferedReader rd=new BufferedReader(new InputStreamReader(System.in));
			String usrInput="";
			try {
				usrInput=rd.readLine();
			} catch (IOException e1) {
			}
			// Typing quit skips the storage listing, but the path prompts below still run.
			if (!usrInput.equalsIgnoreCase("quit")){
				long hclDBID=Long.parseLong(usrInput);
				encs=PolicyBasedZoning.getEligibleStorageEnclosuresForHostEnclosure(hclDBID);
				if (encs!=null){
					System.out.println("Eligible Storage Enclosures");
					for( int i=0; i<encs.length; i++){
						System.out.println("DBID:"+encs[i].getDbid()+"  Name:"+encs[i].getName());
						enc2Name.put(encs[i].getDbid(), encs[i].getName());
					}
					
				}
			}
			System.out.println("Input Host Encl DBID For Paths:");
			try {
				usrInput=rd.readLine();
			} catch (IOException e1) {
				System.out.println(e1.getMessage());
			}
			long hclDBID=Long.parseLong(usrInput);
			System.out.println("Input Storage Encl DBID:");
			usrInput="";
			try {
				usrInput=rd.readLine();
			} catch (IOException e1) {
				System.out.println(e1.getMessage());
			}
			long stgDBID=Long.parseLong(usrInput);
			
			
			// show data
			Object[] ob=PolicyBasedZoning.buildHost2StorageList(hclDBID, stgDBID);
			WebZnEndPortDO[] hPorts=(WebZnEndPortDO[])ob[0];
			WebZnEndPortDO[] sPorts=(WebZnEndPortDO[])ob[1];
			Object[] elVsanData=(Object[])ob[2];
			HashMap elVsanMap=(HashMap)elVsanData[2];
			HashMap vDBID2VDO=(HashMap)ob[3];
			HashMap faDBID2faDO=(HashMap)ob[4];
			HashMap swDBID2SWDO=(HashMap)ob[5];
			HashMap hPortDBIDtoHostPort=new HashMap();
			WebZnEndPortDO refPrt=null;
			
			if (hPorts!=null){
				for( int i=0; i<hPorts.length; i++){	
					refPrt=hPorts[i];
					// The attached switch may be absent from the map, in which case Unknown is
					// printed.
					WebZnSwitchDO swrefdo=(WebZnSwitchDO)swDBID2SWDO.get(new Long(refPrt.attSwDBID));
					WebZnVsanDO vDo=(WebZnVsanDO)vDBID2VDO.get(new Long(refPrt.vsanDBID));
					System.out.println("H:"+refPrt.DBID+"   " + refPrt.da+"   "+ vDo.name+"   "+ (swrefdo!=null?swrefdo.sys_name:"Unknown")+" "+ refPrt.ifName+"   "+ refPrt.numZones+"   "+refPrt.avgRx+"  "+refPrt.avgTx);
					hPortDBIDtoHostPort.put(new Long(refPrt.DBID), refPrt);
					if (sPorts!=null){
						// A storage port is listed under a host port only when its VSAN DBID
						// appears in that host port's eligible list.
						long[] vLst=hPorts[i].eligibleVsanDBIDList;
						if (vLst==null){
							System.out.println("     No eligible Storage Ports.");
						}else{
							int sportsDetected=0;
							for( int k=0; k<vLst.length; k++){
								long vDBID=vLst[k];	
								for( int j=0; j<sPorts.length; j++){
									refPrt=sPorts[j];
									// Storage ports go into the same DBID lookup as host ports so
									// the input loop below can resolve either kind.
									if (hPortDBIDtoHostPort.get(new Long(refPrt.DBID))==null){
										hPortDBIDtoHostPort.put(new Long(refPrt.DBID), refPrt);
									}
									vDo=(WebZnVsanDO)vDBID2VDO.get(new Long(refPrt.vsanDBID));
									WebZnSwitchDO swsrefdo=(WebZnSwitchDO)swDBID2SWDO.get(new Long(refPrt.attSwDBID));
									if (vDBID==vDo.DBID){
										sportsDetected++;
										System.out.println("   S:"+refPrt.DBID+"   " + refPrt.da+"   "+ vDo.name+"   "+(swsrefdo!=null?swsrefdo.sys_name:"Unknown")+" "+ refPrt.ifName+"   "+ refPrt.numZones+"   "+ vDo.name+"   "+refPrt.avgRx+"  "+refPrt.avgTx);
									}
								}
							}
							if (sportsDetected==0){
								System.out.println("     No eligible Storage Ports.");
							}else{
								// Suggested name VSAN-<index>-<host enclosure name>-<storage
								// enclosure name>-, e.g. VSAN-10-hostA-array1-; the index is taken
								// from the VSAN of the last storage port examined.
								hPorts[i].newZnName="VSAN-"+vDo.vsanIndex+"-"+enc2Name.get(new Long(hclDBID))+"-"+enc2Name.get(new Long(stgDBID))+"-";	
							}	
						}	
					}
				}
				
				// Each line reads hostDBID,storageDBID,...,zone name; tokens are read as storage
				// DBIDs until one contains z-, which becomes the zone name. Example:
				// 101,205,206,z-db1 zones host port 101 with ports 205 and 206 as z-db1. DONE ends
				// input.
				System.out.println("Input Host Port DBID,Storag Port DBIDs and zone name with tag z- nad DONE to indicate all added:");
				usrInput="";
				HashMap hPrt2StgList=new HashMap();
				while(true){
					usrInput=rd.readLine();
					if (usrInput.equalsIgnoreCase("DONE")){
						break;
					}else{
						StringTokenizer token=new StringTokenizer(usrInput,",");
						long hprtDBID=Long.parseLong(token.nextToken().trim());
						WebZnEndPortDO hPortDO=(WebZnEndPortDO)hPortDBIDtoHostPort.get(new Long(hprtDBID));
						ArrayList sprtDBIDList=new ArrayList();
						String nxtStr="";
						nxtStr=token.nextToken();
						while(nxtStr.indexOf("z-")==-1){
							WebZnEndPortDO sPortDO=(WebZnEndPortDO)hPortDBIDtoHostPort.get(new Long(Long.parseLong(nxtStr.trim())));
								sprtDBIDList.add(sPortDO);	
								nxtStr=token.nextToken();
						}
						hPortDO.newZnName=nxtStr;
						hPrt2StgList.put(hPortDO, sprtDBIDList);
					}
				}
				
				// Returns, per storage VSAN DBID, a two-slot array: the VSAN-change entries and
				// the zoning command entry for the principal switch.
				HashMap vsan2SwitchCliMap=PolicyBasedZoning.generateCLICmds(hPrt2StgList,vDBID2VDO);
				
				Iterator itr=vsan2SwitchCliMap.entrySet().iterator();
				Long vsanDBID;
				while(itr.hasNext()){
					Map.Entry obEntry=(Map.Entry)itr.next();
					vsanDBID=(Long)obEntry.getKey();
					WebZnVsanDO vdoo=(WebZnVsanDO)vDBID2VDO.get(vsanDBID);
					System.out.println("CLI FOR VSAN : "+vsanDBID+" "+vdoo.name);
					Object[] obCli=(Object[])obEntry.getValue();
					// Only values in the final two-slot form produced by generateCLICmds are
					// printed.
					if (obCli!=null&&obCli.length==2){
						ArrayList<WebZncliDO> vChLst=(ArrayList<WebZncliDO>)obCli[0];
						if (vChLst!=null&&vChLst.size()>0){
							System.out.println("HOST PORT VSAN CHANGE");
							for( int k=0; k<vChLst.size(); k++){
								WebZncliDO vcCli=vChLst.get(k);
								if (vcCli.cliCmds!=null&&vcCli.cliCmds.length>0){
									WebZnSwitchDO swdo=(WebZnSwitchDO)swDBID2SWDO.get(vcCli.swDBID);
									System.out.println("VSAN Change on Switch : "+(swdo==null?"null":swdo.ipAddress));
									for( int c=0; c<vcCli.cliCmds.length; c++){
										System.out.println(vcCli.cliCmds[c]);	
									}
								}
							
							}
						}
							WebZncliDO znCli=(WebZncliDO)obCli[1];
							if (znCli.cliCmds!=null&&znCli.cliCmds.length>0){
								WebZnSwitchDO swdo=(WebZnSwitchDO)swDBID2SWDO.get(znCli.swDBID);
								System.out.println("Zoning CLI Principal Switch:"+swdo.ipAddress);
								for( int k=0; k<znCli.cliCmds.length; k++){
									System.out.println(znCli.cliCmds[k]);	
								}
								
							}
					}						
				}
				
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		
	}
	
	/**
	 * Reads the zoning state of one VSAN from its principal switch over SNMP and stores it on vDo.
	 * Each object is indexed by the VSAN number, so the five varbinds fetch that VSAN's values in
	 * one get request.
	 */
	public static void updateZoneSwitchProperties(WebZnSwitchDO swdo, WebZnVsanDO vDo ) throws SnmpException{
		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("zoneDbEnforcedEqualsLocal").getOid(), vDo.vsanIndex);
		vbl.add(MibNode.get("czseOperationMode").getOid(),vDo.vsanIndex);
		vbl.add(MibNode.get("czseSessionOwnerType").getOid(),vDo.vsanIndex);
		vbl.add(MibNode.get("czseSessionOwner").getOid(),vDo.vsanIndex);
		vbl.add(MibNode.get("zoneEnforcedZoneSetName").getOid(),vDo.vsanIndex);
		
		SwitchImpl swImpl=null;
		try {
			swImpl = SanManager.getInstance().findSwitchByIP(InetAddress.getByName(swdo.ipAddress));
		} catch (UnknownHostException ex) {
			_Logger.error("Failed to find Switch " + swdo.ipAddress);
		}
		
		// Uses the peer held by SanManager's switch object; only in standalone mode is a new peer
		// built, and otherwise a missing peer leaves vDo unchanged.
		SnmpPeer peer=swImpl != null&& swImpl.getPeer() != null ? swImpl.getPeer()
				: (PolicyBasedZoning.standalone?PolicyBasedZoning.getPeer(swdo.ipAddress):null);
		if (peer!=null){
			VarBindList vbPut=SnmpFetch.get(peer, vbl).getVariables();
			SnmpVarBind sVar=vbPut.get(0);
			
			if(!sVar.isNull()){
				// Value 1 sets isActLocalEqualOnPrSw, any other value clears it; a null varbind
				// keeps the previous value.
				vDo.isActLocalEqualOnPrSw=sVar.intValue()==1?true:false;	
			}
			int ownerType;
			// Operation mode value 2 sets isEnhancedPrSw; a null varbind or any other value clears
			// it.
			vDo.isEnhancedPrSw=vbPut.get(1).isNull()?false:vbPut.intValue(1)==2?true:false;
			// A varbind whose type is 5 is read as no owner (-1), which leaves the VSAN unlocked;
			// any other owner type marks it locked.
			ownerType=vbPut.getVb(2).getVar().getType()!=5?vbPut.intValue(2):-1;
			vDo.isLockedPrSw=(ownerType==-1)?false:true;
			// Active zoneset name, or an empty string when the varbind has type 5.
			vDo.actZnst=vbPut.getVb(4).getVar().getType()!=5?vbPut.stringValue(4):"";
		}
	}
	
	/**
	 * Builds an SNMP peer for an address using a fixed USM user and a UDP transport on the shared
	 * session; any failure is printed and null returned.
	 */
	public static SnmpPeer getPeer(String ipAddress){
		SnmpUser snmpUser = new UsmUser("admin", 0, "<SNMP_AUTH_PASSWORD>");
		try {
			SnmpSession ses=SnmpSession.getInstance();
			ses.open("udp", new UdpTransportOptions(null, 0));
			return SnmpPeer.getSnmpPeer(InetAddress.getByName(ipAddress), ses, snmpUser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * Turns host/storage selections into per-VSAN CLI bundles. Each row holds a host port at index
	 * 0 and one or more storage ports after it; rows shorter than two are ignored. The first pass
	 * builds per-row commands and groups them by the first storage port's VSAN DBID; the second
	 * wraps each group in a WebZnVsancliDO whose zoneset and activation commands target that
	 * VSAN's principal switch. Throws if a row's storage ports are in different VSANs, or
	 * SanServiceException when reading the principal switch's state fails.
	 */
	public static ArrayList<WebZnVsancliDO> generateCLICmds(WebZnEndPortDataDO[][] portPairData) throws Exception{
		HashMap vDBID2Zoning=new HashMap();
		ArrayList<WebZnVsancliDO> wbvchLst=new ArrayList<WebZnVsancliDO>();
		if (portPairData!=null){
			
			for( int i=0; i<portPairData.length; i++){
				WebZnEndPortDataDO[] pairLst=portPairData[i];
				if (pairLst.length<2){
					continue;
				}
				WebZnEndPortDataDO hPort=pairLst[0];
				WebZnEndPortDataDO sPort1=pairLst[1];
				
				
				int vsanIndex=-1;
				WebZncliDO vccli=null;
				// The host port must be moved into the storage VSAN before zoning; the move runs
				// on the host's attached switch, and its reverse command puts the interface back,
				// e.g. " vsan 20 interface fc1/3" with reverse " vsan 10 interface fc1/3".
				if (hPort.vsanDBID!=sPort1.vsanDBID){
					// Host is in different VSAN.. then generate vsan change cli
					 vccli=new WebZncliDO();
					vccli.swDBID=hPort.attSwDBID;
					vccli.swIpAddress=hPort.attSwIpAddress;
					vccli.isVsanChangeCli=true;
					String tmpCmd=" vsan "+sPort1.vsanIndex+" interface "+hPort.ifName;
					String notmpCmd=" vsan "+hPort.vsanIndex+" interface "+hPort.ifName;
					// cmdType codes: 100 is a comment line written to output rather than sent, 1
					// conf t, 3 vsan database, 4 the VSAN move that may ask for y/n confirmation,
					// 2 end; handleCLICommand picks the expected prompts from them.
					vccli.cliCmds=new WebZncliDO.cliCmdDO[]{new WebZncliDO.cliCmdDO("#Apply to "+vccli.swIpAddress,"S",100),
							new WebZncliDO.cliCmdDO("conf t", "S",1),
							new WebZncliDO.cliCmdDO("vsan database","S",3),
							new WebZncliDO.cliCmdDO(tmpCmd,notmpCmd,4),
							new WebZncliDO.cliCmdDO("end", "S",2)
					};
						
				}
				vsanIndex=sPort1.vsanIndex;
				
				ArrayList<WebZnVsancliDO.HostStgZone> znHSZoneNameLst=new ArrayList<WebZnVsancliDO.HostStgZone>();
				ArrayList<WebZncliDO.cliCmdDO> znCliCmdLst=new ArrayList<WebZncliDO.cliCmdDO>();
				String tmpCmd="zone name "+hPort.newZnName+" vsan "+vsanIndex;
				znCliCmdLst.add(new WebZncliDO.cliCmdDO(tmpCmd, "no "+tmpCmd, 6));
				znHSZoneNameLst.add(new WebZnVsancliDO.HostStgZone(hPort.enclosureName, sPort1.enclosureName, hPort.newZnName));
							
			
				// A non-blank device alias is used as the member in preference to the port WWN,
				// which is rendered as hex.
				if (hPort.da!=null&&hPort.da.trim().length()>0){
					znCliCmdLst.add(new WebZncliDO.cliCmdDO(" member device-alias "+hPort.da,"I",8));
				}else{
					znCliCmdLst.add(new WebZncliDO.cliCmdDO(" member pwwn "+SnmpString.toHexString(hPort.wwn),"I",8));
				}
				
				for( int j=1; j<pairLst.length; j++){
					WebZnEndPortDataDO stgPrt=pairLst[j];
					// Compares VSAN numbers, not DBIDs, against the first storage port's VSAN.
					if (vsanIndex!=stgPrt.vsanIndex){
						throw new Exception("Selected storage Ports in different VSAN");
					}
					if (stgPrt.da!=null&&stgPrt.da.trim().length()>0){
						znCliCmdLst.add(new WebZncliDO.cliCmdDO(" member device-alias "+stgPrt.da,"I", 8));	
					}else{
						znCliCmdLst.add(new WebZncliDO.cliCmdDO(" member pwwn "+SnmpString.toHexString(stgPrt.wwn),"I",8));	
					}
					
				}
				
				znCliCmdLst.add(new WebZncliDO.cliCmdDO("end ", "S",2));
				// Groups are keyed by the VSAN DBID as a string and parsed back to long below; two
				// rows on VSAN DBID 7 and one on 9 yield two WebZnVsancliDO objects.
				ArrayList data=(ArrayList)vDBID2Zoning.get(Long.toString(sPort1.vsanDBID));
				if (data==null){
					data=new ArrayList();
					vDBID2Zoning.put(Long.toString(sPort1.vsanDBID), data);
				}
				data.add(new Object[]{vccli,sPort1, znCliCmdLst,znHSZoneNameLst});
			}
			
			Iterator itr=vDBID2Zoning.entrySet().iterator();
			while(itr.hasNext()){
				Map.Entry obEntry=(Map.Entry)itr.next();
				long vsanDBID=Long.parseLong((String)obEntry.getKey());
				ArrayList znVal=(ArrayList)obEntry.getValue();
				if (znVal!=null&&znVal.size()>0){
					ArrayList<WebZncliDO> vsanChangeCliCmdLst=new ArrayList<WebZncliDO>();
					ArrayList<WebZncliDO.cliCmdDO> allZnCliCmdLst=new ArrayList<WebZncliDO.cliCmdDO>();
					ArrayList<WebZnVsancliDO.HostStgZone> allZnHSZoneNameLst=new ArrayList<WebZnVsancliDO.HostStgZone>();
					WebZnVsancliDO vsancli=null;
					WebZnEndPortDataDO sPrt=null;
					for( int i=0; i<znVal.size(); i++){
						Object[] dataVal=(Object[])znVal.get(i);
						WebZncliDO vcCli=(WebZncliDO)dataVal[0];
						sPrt=(WebZnEndPortDataDO)dataVal[1];
						ArrayList<WebZncliDO.cliCmdDO> znCliCmdLst=(ArrayList)dataVal[2];
						ArrayList<WebZnVsancliDO.HostStgZone> znHSZoneNameLst=(ArrayList)dataVal[3];
						if (znCliCmdLst==null||znCliCmdLst.size()==0){
							continue;
						}
						
						if (vcCli!=null){
							vsanChangeCliCmdLst.add(vcCli);
						}
						// Only the first row of a group creates the VSAN object, reads the switch
						// state and adds the header: comment line, conf t, and the zoneset command
						// naming the active zoneset or, when there is none,
						// ZS-VSAN-<index>-<principal switch IP>.
						if (i==0){
							vsancli=new WebZnVsancliDO();
							vsancli.vsanDBID=sPrt.vsanDBID;
							vsancli.vsanName=sPrt.vsanName;
							vsancli.fabricDBID=sPrt.fabricDBID;
							vsancli.fabricName=sPrt.fabricName;
							vsancli.actZnst="";
							vsancli.vsanIndex=sPrt.vsanIndex;
							vsancli.principalSwIpAddress=GlobalFabricManager.getInstance().getIpAddressOfSwitch(sPrt.principalSwDBID);
							try{
								// Zoning state comes through the fabric's remote WebZoneRif, whose
								// returned object replaces vsancli.
								WebZoneRif rif=WebZoneManagerImpl.getRemoteWebZoneRif(sPrt.fabricDBID);
								vsancli=rif.updateZoneSwitchProperties(vsancli.principalSwIpAddress, vsancli);
								
								 if (allZnCliCmdLst.size()==0){
									
									 allZnCliCmdLst.add(new WebZncliDO.cliCmdDO("#Apply to "+vsancli.principalSwIpAddress,"S", 100));									
									 allZnCliCmdLst.add(new WebZncliDO.cliCmdDO("conf t", "S",1));
									 String znstName=vsancli.actZnst!=null&&vsancli.actZnst.trim().length()!=0?vsancli.actZnst:"ZS-VSAN-"+vsancli.vsanIndex+"-"+vsancli.principalSwIpAddress;
									 vsancli.appliedZnstName=znstName;
									 String tmpCmd="zoneset name "+znstName+" vsan "+vsancli.vsanIndex;
									 allZnCliCmdLst.add(new WebZncliDO.cliCmdDO(tmpCmd,"no "+tmpCmd,5));
								 }
							}catch(Exception ex){
								_Logger.error(ex.getMessage());
								throw new SanServiceException(ex.getMessage());
							}
							// contains relies on WebZnVsancliDO equality; each group adds its
							// newly built object.
							if (!wbvchLst.contains(vsancli)){
								wbvchLst.add(vsancli);	
							}
						}
					
						// Every row's zone commands follow the shared zoneset header, so all zones
						// of the VSAN are created inside that one zoneset.
						allZnCliCmdLst.addAll(znCliCmdLst);
						if (znHSZoneNameLst!=null){
							allZnHSZoneNameLst.addAll(znHSZoneNameLst);	
						}
					}
					if (vsancli==null||sPrt==null){
						continue;
					}
					
					WebZncliDO znClicmd=new WebZncliDO();
					znClicmd.swDBID=sPrt.principalSwDBID;
					znClicmd.swIpAddress=sPrt.principalSwIpAddress;
					
					WebZncliDO znActClicmd=new WebZncliDO();
					znActClicmd.swDBID=sPrt.principalSwDBID;
					znActClicmd.swIpAddress=sPrt.principalSwIpAddress;
					
					
					ArrayList<WebZncliDO.cliCmdDO> actZnCliCmdLst=new ArrayList<WebZncliDO.cliCmdDO>();
					// Recomputed with the same rule as the header so activation names the zoneset
					// the zones were put into.
					String znstName=vsancli.actZnst!=null&&vsancli.actZnst.trim().length()!=0?vsancli.actZnst:"ZS-VSAN-"+vsancli.vsanIndex+"-"+vsancli.principalSwIpAddress;
					
					actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("conf t",									
					"S",1));
					actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("zoneset activate name "+znstName+" vsan "+vsancli.vsanIndex,"S",7));
					actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("end", "S",2));
					// Enhanced-mode switches get a forced zone commit after activation, added as
					// its own conf t / commit / end block.
					if (vsancli.isEnhancedPrSw){
						
						actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("conf t",									
						"S",1));
					actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("zone commit vsan "+vsancli.vsanIndex+" force","S",10));
					actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("end", "S",2));	
					}
						
					znActClicmd.cliCmds=actZnCliCmdLst.toArray(new WebZncliDO.cliCmdDO[0]);
					
					
										
					znClicmd.cliCmds=allZnCliCmdLst.toArray(new WebZncliDO.cliCmdDO[0]);
					// The zoning entry is appended after every VSAN-change entry, so cliCmdsDO
					// lists interface moves first.
					vsanChangeCliCmdLst.add(znClicmd);
					vsancli.cliCmdsDO=vsanChangeCliCmdLst.toArray(new WebZncliDO[0]);
					vsancli.hostStgZone=allZnHSZoneNameLst.toArray(new WebZnVsancliDO.HostStgZone[0]);
					// Activation is kept apart from cliCmdsDO so it can be run later through
					// runActivationCommitCmds.
					vsancli.activationCliCmdsDO=new WebZncliDO[]{znActClicmd};

				}
				
			}
			
			
		}
		
		return wbvchLst;
	}

	
	
	
	/**
	 * Console variant used by main: keys are host ports mapped to their chosen storage port lists,
	 * and vDBID2VDO resolves VSAN objects. Per storage VSAN it accumulates a three-slot array
	 * (VSAN-change list, zoning entry for the principal switch, command list), then rewrites each
	 * value to two slots with the command list copied into the zoning entry.
	 */
	public static HashMap generateCLICmds(HashMap hPrt2StgList,HashMap vDBID2VDO){
		HashMap vsan2SwitchCliMap=new HashMap();
		Iterator itr=hPrt2StgList.entrySet().iterator();
		while(itr.hasNext()){
			Map.Entry obEntry=(Map.Entry)itr.next();
			WebZnEndPortDO hPrt=(WebZnEndPortDO)obEntry.getKey();
			WebZnVsanDO hvDo=(WebZnVsanDO)vDBID2VDO.get(new Long(hPrt.vsanDBID));
			boolean vsanChanged=false;
			ArrayList<WebZnEndPortDO> stgPrtLst=(ArrayList<WebZnEndPortDO>)obEntry.getValue();
			if (stgPrtLst!=null&&stgPrtLst.size()>0){
				// The first storage port decides the VSAN used for the zone;
				// validatePortPairForVSAN can check that the others share it.
				WebZnEndPortDO stgprt=stgPrtLst.get(0);
				WebZnVsanDO vDo=(WebZnVsanDO)vDBID2VDO.get(new Long(stgprt.vsanDBID));
				
				int vsanIndex=vDo.vsanIndex;
				
				Object[] obb=(Object[])vsan2SwitchCliMap.get(new Long(vDo.DBID));
				if (obb==null){
					obb=new Object[3];
					ArrayList<WebZncliDO> wbvchLst=new ArrayList<WebZncliDO>();
					obb[0]=wbvchLst;
					obb[1]=new WebZncliDO();
					obb[2]=new ArrayList<WebZncliDO.cliCmdDO>();
					((WebZncliDO)obb[1]).swDBID=vDo.principalSwDBID;
					vsan2SwitchCliMap.put(new Long(vDo.DBID), obb);
				}
				ArrayList<WebZncliDO.cliCmdDO> znCliCmdLst=(ArrayList<WebZncliDO.cliCmdDO>)obb[2];
				// A host port whose VSAN differs from the storage VSAN adds a VSAN-change entry
				// for its attached switch, carrying no commands in this variant.
				if (hvDo.DBID!=vDo.DBID&&!vsanChanged){
					ArrayList<WebZncliDO> wbvchLst=(ArrayList<WebZncliDO>)obb[0];
					// Host is in different VSAN.. then generate vsan change cli
					WebZncliDO vccli=new WebZncliDO();
					vccli.swDBID=hPrt.attSwDBID;
					vccli.isVsanChangeCli=true;
					wbvchLst.add(vccli);
					vsanChanged=true;
				}
				WebZncliDO wbZnCLI=(WebZncliDO)obb[1];
				wbZnCLI.swDBID=vDo.principalSwDBID;
				wbZnCLI.swIpAddress=vDo.prinswName;
				znCliCmdLst.add(0, new WebZncliDO.cliCmdDO("conf t", "S",1));
				String znCmd="zone name "+hPrt.newZnName+" vsan "+vsanIndex;
				znCliCmdLst.add(new WebZncliDO.cliCmdDO(znCmd, "no "+znCmd, 6));
				if (hPrt.da!=null&&hPrt.da.trim().length()>0){
					znCliCmdLst.add(new WebZncliDO.cliCmdDO("member device-alias "+hPrt.da,"I",8));	
				}else{
					znCliCmdLst.add(new WebZncliDO.cliCmdDO("member pwwn "+SnmpString.toHexString(hPrt.wwn),"I",8));
				}
				
				for( int i=0; i<stgPrtLst.size(); i++){
					WebZnEndPortDO stPrt=stgPrtLst.get(i);
					if (stPrt.da!=null&&stPrt.da.trim().length()>0){
						znCliCmdLst.add(new WebZncliDO.cliCmdDO("member device-alias "+stPrt.da,"I",8));
					}else{
						znCliCmdLst.add(new WebZncliDO.cliCmdDO("member pwwn "+SnmpString.toHexString(stPrt.wwn),"I",8));
					}
					
				}
				znCliCmdLst.add(new WebZncliDO.cliCmdDO("end", "S",2));
							
				if (znCliCmdLst.size()>0){		
					znCliCmdLst.add(0, new WebZncliDO.cliCmdDO("conf t", "S",1));
					znCliCmdLst.add(new WebZncliDO.cliCmdDO(" zoneset activate "+vDo.actZnst+" vsan "+vDo.vsanIndex,"S",7));
					znCliCmdLst.add(new WebZncliDO.cliCmdDO("end", "S",2));
				}
			}
		}
		
		// Second pass converts each command list into the array form that main prints.
		itr=vsan2SwitchCliMap.entrySet().iterator();
		while(itr.hasNext()){
			Map.Entry obEntry=(Map.Entry)itr.next();
			Object[] obb=(Object[])obEntry.getValue();
			WebZncliDO wbZnCLI=(WebZncliDO)obb[1];
			ArrayList<WebZncliDO.cliCmdDO> znCliCmdLst=(ArrayList)obb[2];
			wbZnCLI.cliCmds=znCliCmdLst.toArray(new WebZncliDO.cliCmdDO[znCliCmdLst.size()]);
			obEntry.setValue(new Object[]{obb[0],wbZnCLI});
		}
	
		return vsan2SwitchCliMap;
	}
	
	
	/**
	 * Checks each host port's storage list for ports spread across VSANs. Returns an empty buffer
	 * when every list is in one VSAN, otherwise a message naming the first two differing VSAN
	 * DBIDs, stopping at the first mismatch. -1 marks the VSAN as not yet seen.
	 */
	public StringBuffer validatePortPairForVSAN(HashMap hPrt2StgList){
		StringBuffer error=new StringBuffer();
		Iterator itr=hPrt2StgList.entrySet().iterator();
		while(itr.hasNext()){
			Map.Entry obEntry=(Map.Entry)itr.next();
			ArrayList<WebZnEndPortDO> stgPrtLst=(ArrayList<WebZnEndPortDO>)obEntry.getValue();
			if (stgPrtLst!=null){
				long vsanDBID=-1;
				for( int i=0; i<stgPrtLst.size(); i++){
					WebZnEndPortDO stPrt=stgPrtLst.get(i);
					if (vsanDBID==-1){
						vsanDBID=stPrt.vsanDBID;
					}else{
						if (vsanDBID!=stPrt.vsanDBID){
							error.append("Selected Storage Ports in 2 VSANs "+vsanDBID+" and "+stPrt.vsanDBID);
							return error;
						}
					}
				}
			}	
		}
		return error;
	}
	
	

	
	/**
	 * Returns enclosures none of whose end ports are zone members, with their end-port count. IP
	 * bytes become dotted text through SnmpIpAddress, or empty when null, and a missing OS becomes
	 * empty. SQL errors are logged and rethrown after the finally block closes the result set,
	 * statement and connection.
	 */
	public static WebZnEnclosureDO[] getUnzonedHostEnclosures() throws SQLException{
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEnclosureDO> encDoLst=new ArrayList<WebZnEnclosureDO>();
		WebZnEnclosureDO encDo=null;
		try {
			con = ConnectionManager.getConnection();			
			stat = con.prepareStatement(UNZONED_HOST_ENCLOSURE_SQL);
			rs =stat.executeQuery();
				
			while (rs.next()) {
				encDo=new WebZnEnclosureDO();
				encDo.setDbid((rs.getLong(1)));
				encDo.setName(rs.getString(2));
				byte[] ipAdd=rs.getBytes(3);
				encDo.setIpaddress(ipAdd!=null?new SnmpIpAddress(ipAdd).toString():"");
				encDo.setOs(rs.getString(4)==null?"":rs.getString(4));	
				// enc_type 47 is the only value treated as a host enclosure; any other type is
				// marked storage and dropped below.
				encDo.isStorage=rs.getInt(5)==47?false:true;
				encDo.setNumPorts(rs.getInt(6));
				if (!encDo.isStorage()){
					encDoLst.add(encDo);
				}
			}
		} catch (SQLException e) {
			_Logger.warn("getUnzonedEnclosures: caught exception", e);
			throw e;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return (WebZnEnclosureDO[])encDoLst.toArray(new WebZnEnclosureDO[encDoLst.size()]);
			
		
		
	}
	
	
	/**
	 * Collects storage enclosures a host enclosure could be zoned to from two queries: those
	 * sharing any VSAN with the host's ports, and those with ports in VSANs present on the
	 * switches where the host's VSAN 1 ports attach. SQL errors are logged and whatever was
	 * collected so far is returned.
	 */
	public static WebZnEnclosureDO[] getEligibleStorageEnclosuresForHostEnclosure(long hostEncDBID) {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEnclosureDO> encDoLst=new ArrayList<WebZnEnclosureDO>();
		
		WebZnEnclosureDO encDo=null;
		try {
			con = ConnectionManager.getConnection();			
			// Storage enclosures sharing a VSAN with the host enclosure
			stat = con.prepareStatement(STRG_ENC_FOR_ENCID);
			stat.setLong(1, hostEncDBID);
			rs =stat.executeQuery();
				
			while (rs.next()) {
				encDo=new WebZnEnclosureDO();
				encDo.setDbid((rs.getLong(1)));
				encDo.setName(rs.getString(2));
				byte[] ipAdd=rs.getBytes(3);
				encDo.setIpaddress(ipAdd!=null?new SnmpIpAddress(ipAdd).toString():"");
				encDo.setNumPorts(rs.getInt(4));
				encDoLst.add(encDo);
			}
			// The first query's resources are closed before a fresh connection is taken for the
			// second; the finally block closes only the second set.
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
			// VSAN_1 Encl
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(STRG_ENC_FOR_ENCID_WITH_VSAN1_PORT);
			stat.setLong(1, hostEncDBID);
			rs =stat.executeQuery();
				
			while (rs.next()) {
				encDo=new WebZnEnclosureDO();
				encDo.setDbid((rs.getLong(1)));
				encDo.setName(rs.getString(2));
				byte[] ipAdd=rs.getBytes(3);
				encDo.setNumPorts(rs.getInt(4));
				encDo.setIpaddress(ipAdd!=null?new SnmpIpAddress(ipAdd).toString():"");
				// An enclosure found by both queries is merged through indexOf, which uses
				// WebZnEnclosureDO equality, and its port counts are summed: 3 from the first
				// query and 2 from the second give 5.
				int obIndex=encDoLst.indexOf(encDo);
				if (obIndex==-1){
					encDoLst.add(encDo);
				}else{
					// add num of ports
					WebZnEnclosureDO enDoEx=encDoLst.get(obIndex);
					enDoEx.setNumPorts(enDoEx.getNumPorts()+rs.getInt(4));
				}
				
			}
		} catch (SQLException e) {
			_Logger.warn("getEndPortsForVSAN: caught exception", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return (WebZnEnclosureDO[])encDoLst.toArray(new WebZnEnclosureDO[encDoLst.size()]);
	}
	
	
	
	

	/**
	 * Fills eligibleVsanDBIDList on each host port. A port outside VSAN index 1 may only stay in
	 * its own VSAN; a port in VSAN 1 may join any VSAN configured on its attached switch, read
	 * from vsan_domain_info. Returns port DBID to switch DBID, switch DBID to VSAN DBID list, and
	 * a third map that stays empty.
	 */
	public static Object[] getEligibleVsansForHostEnclosure(long henclId, WebZnEndPortDO[] enPrt){
		HashMap swDBIDtoVsanDBIDListMap=new HashMap();
		HashMap hpDBIDtoSwitchDBIDMap=new HashMap();		
		HashMap hpDBIDtoEligibleVSANDBIDListMap=new HashMap();		
		ArrayList<Long> swLst=new ArrayList<Long>();
		
		StringBuffer swQuery=new StringBuffer();
		if (enPrt!=null){
			for( int i=0; i<enPrt.length; i++){
				if (enPrt[i].vsanIndex!=1){
					// for eve_vsan
					enPrt[i].eligibleVsanDBIDList=new long[]{enPrt[i].vsanDBID}; 
					continue;
				}else{
					// Only VSAN 1 ports are mapped to their switch; the later loop reads this map
					// for exactly those ports.
					hpDBIDtoSwitchDBIDMap.put(new Long(enPrt[i].DBID), new Long(enPrt[i].attSwDBID));	
				}
				if (!swLst.contains(new Long(enPrt[i].attSwDBID))){
					swLst.add(new Long(enPrt[i].attSwDBID));
				}
			}
			
			if (swLst.size()>0){
				swQuery.append("( ");	
			}
		
		
			// Builds the switch filter, e.g. switches 3 and 7 give "( vd.switch_id=3 OR
			// vd.switch_id=7 )"; with no VSAN 1 ports it stays empty and the query is skipped.
			for( int i=0; i<swLst.size(); i++){
				Long swdoDBID=(Long)swLst.get(i);
				if (i>0){
					swQuery.append(" OR ");
				}
				swQuery.append("vd.switch_id="+swdoDBID);
			}
			if (swLst.size()>0){
				swQuery.append(" )");	
			}
		}
		
		
		if(swQuery.length()>0){
			Connection con = null;
			ResultSet rs = null;
			PreparedStatement stat = null;
			ArrayList<WebZnEndPortDO> wbepLst=new ArrayList<WebZnEndPortDO>();
			try {
				con = ConnectionManager.getConnection();
			
				stat = con.prepareStatement(SWITCH_VSANS+swQuery+" ORDER BY vd.switch_id ASC ");
				rs =stat.executeQuery();
					
				while (rs.next()) {
					long swDBID=rs.getLong(1);
					long vsanDBID=rs.getLong(2);
					ArrayList<Long> vsanLst=(ArrayList<Long>)swDBIDtoVsanDBIDListMap.get(new Long(swDBID));
					if (vsanLst==null){
						vsanLst=new ArrayList<Long>();
						swDBIDtoVsanDBIDListMap.put(new Long(swDBID), vsanLst);
					}
					
					// DISTINCT in the query and this check keep each VSAN once per switch.
					if (!vsanLst.contains(new Long(vsanDBID))){
						vsanLst.add(new Long(vsanDBID));
					}
				}
				
				if (enPrt!=null){
					for( int i=0; i<enPrt.length; i++){
						if (enPrt[i].vsanIndex==1){
							long swDbid=((Long)hpDBIDtoSwitchDBIDMap.get(new Long(enPrt[i].DBID))).longValue();
							ArrayList<Long> vLst=(ArrayList<Long>)swDBIDtoVsanDBIDListMap.get(new Long(swDbid));
							Long[] vLLong=(Long[])vLst.toArray(new Long[vLst.size()]);
							long[] vLs=new long[0];
							if (vLLong!=null){
								vLs=new long[vLLong.length];
								for( int j=0; j<vLLong.length; j++){
									vLs[j]=vLLong[j];
								}
							}
							enPrt[i].eligibleVsanDBIDList=vLs;
						}
					}
				}
				
				
			} catch (SQLException e) {
				_Logger.warn("getEligibleVsansForHostEnclosure: caught exception", e);
			} finally {
				DbUtil.close(rs);
				DbUtil.close(stat);
				DbUtil.close(con);
			}	
		}
		
		return new Object[]{hpDBIDtoSwitchDBIDMap,swDBIDtoVsanDBIDListMap,hpDBIDtoEligibleVSANDBIDListMap};
	}
	
	
	/**
	 * Sets numZones on each given port to the number of zone_member rows of type 1 or 10 naming
	 * it, or 0 when it has none. When the enclosure has no such rows at all, the ports are left
	 * untouched. SQL errors are only logged.
	 */
	public static void populateZoneCount(long enclID, WebZnEndPortDO[] enPrt){
		
		HashMap epDBIDToZnCount=new HashMap();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEndPortDO> wbepLst=new ArrayList<WebZnEndPortDO>();
		WebZnEnclosureDO encDo=null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(ENCL_EPORT_ACTIVE_ZONES_COUNT);
			stat.setLong(1, enclID);
			rs =stat.executeQuery();
				
			while (rs.next()) {
				encDo=new WebZnEnclosureDO();
				epDBIDToZnCount.put(new Long(rs.getLong(1)),new Integer(rs.getInt(2)));	
				
			}
			if (enPrt!=null&&epDBIDToZnCount.size()>0){
				for( int i=0; i<enPrt.length; i++){
					Integer numZones=(Integer)epDBIDToZnCount.get(new Long(enPrt[i].DBID));
					enPrt[i].numZones=numZones!=null?numZones.intValue():0;
				}
			}	
		} catch (SQLException e) {
			_Logger.warn("getEndPortsForVSAN: caught exception", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
	}
	
	
	
	/**
	 * Sets avgRx and avgTx on each port from the summed max_rx and max_tx of its STATISTICS rows,
	 * formatted by DefaultSnmpNumberRenderer.formatFloat. SQL errors are only logged and the ports
	 * keep their earlier values.
	 */
	public static void populateTrafficForEnclosure(long enclID, WebZnEndPortDO[] enPrt){
		
		HashMap epDBIDToZnCount=new HashMap();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEndPortDO> wbepLst=new ArrayList<WebZnEndPortDO>();
		WebZnEnclosureDO encDo=null;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(ENCL_EPORT_RXTX);
			stat.setLong(1, enclID);
			rs =stat.executeQuery();
				
			while (rs.next()) {
				encDo=new WebZnEnclosureDO();
				epDBIDToZnCount.put(new Long(rs.getLong(1)),new Object[]{new Double(rs.getDouble(2)), new Double(rs.getDouble(3))});	
				
			}
			if (enPrt!=null&&epDBIDToZnCount.size()>0){
				for( int i=0; i<enPrt.length; i++){
					Object[] rxTx=(Object[])epDBIDToZnCount.get(new Long(enPrt[i].DBID));
					// Ports without statistics keep their default traffic values
					if (rxTx==null){
						continue;
					}
					enPrt[i].avgRx=DefaultSnmpNumberRenderer.formatFloat(((Double)rxTx[0]).doubleValue()==Double.NaN?0f:((Double)rxTx[0]).doubleValue());
					enPrt[i].avgTx=DefaultSnmpNumberRenderer.formatFloat(((Double)rxTx[1]).doubleValue()==Double.NaN?0f:((Double)rxTx[1]).doubleValue());
				}
			}	
		} catch (SQLException e) {
			_Logger.warn("getEndPortsForVSAN: caught exception", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
	}
	
	
	
	/**
	 * Copies an end port and its switch, VSAN, fabric and principal switch into the flat DO sent
	 * to the web layer; a missing attached switch gives -1 and empty strings. It also writes the
	 * principal switch name into vDo, which is shared through the VSAN map.
	 */
	private static WebZnEndPortDataDO buildDoforWeb(
			WebZnEndPortDO refPrt,
			WebZnSwitchDO swrefdo,
			WebZnVsanDO vDo,
			WebZnFabricDO fDo,
			WebZnSwitchDO swPrinsdo){
		
		WebZnEndPortDataDO epH=new WebZnEndPortDataDO();
		epH.attSwDBID=swrefdo!=null?swrefdo.DBID:-1;
		epH.attSwName=swrefdo!=null?swrefdo.sys_name:"";
		epH.attSwIpAddress=swrefdo!=null?swrefdo.ipAddress:"";
		epH.avgRx=refPrt.avgRx;
		epH.avgTx=refPrt.avgTx;
		epH.DBID=refPrt.DBID;
		epH.fabricName=fDo.name;
		epH.fabricDBID=fDo.DBID;
		
		String appendStr="";
		
		vDo.prinswName=swPrinsdo!=null?swPrinsdo.sys_name:"";
		// Appends the VSAN number when the name does not contain it: Prod with index 20 becomes
		// Prod(20), while VSAN0020 is left as is. A segmented VSAN instead gets (Seg@<principal
		// switch name>).
		if(vDo.name.indexOf(String.valueOf(vDo.vsanIndex))==-1){
			appendStr="("+vDo.vsanIndex+")";
		}
		if (vDo.isSegmented){
			appendStr="(Seg@"+vDo.prinswName+")";
		}
		epH.vsanName=vDo.name+appendStr;
		epH.ifName=refPrt.ifName;
		epH.name=refPrt.name;
		epH.numZones=refPrt.numZones;
				
		epH.principalSwDBID=vDo.principalSwDBID;
		epH.principalSwName=vDo.prinswName;
		epH.vsanDBID=vDo.DBID;
		epH.vsanIndex=vDo.vsanIndex;
		epH.wwn=refPrt.wwn;
		epH.da=refPrt.da;
		epH.isSegmentedVSAN=vDo.isSegmented;
		return epH;
		
	}
	
	/**
	 * Convenience overload taking enclosure DOs; only their DBIDs are used.
	 */
	public static Object[] buildHost2StorageList(WebZnEnclosureDO hsEncdo,WebZnEnclosureDO stgEncdo){
		return buildHost2StorageList(hsEncdo.getDbid(), stgEncdo.getDbid());
	}
	
	
	/**
	 * Pairs each host port of one enclosure with the storage ports of another that sit in one of
	 * its eligible VSANs, and suggests a zone name. Host ports without matching storage ports are
	 * left out. Returns an empty array when no host data was loaded, otherwise the pairs sorted by
	 * WebZnHstPortStgPortListDO's natural order with each storage list sorted too. Progress is
	 * printed to standard output.
	 */
	public static WebZnHstPortStgPortListDO[] getHost2StoragePortsMapping(long hclDBID,long stgDBID) {
		
		Object[] ob=buildHost2StorageList(hclDBID, stgDBID);
		WebZnEndPortDO[] hPorts=(WebZnEndPortDO[])ob[0];
		WebZnEndPortDO[] sPorts=(WebZnEndPortDO[])ob[1];
		Object[] elVsanData=(Object[])ob[2];
		HashMap elVsanMap=(HashMap)elVsanData[2];
		HashMap vDBID2VDO=(HashMap)ob[3];
		HashMap faDBID2faDO=(HashMap)ob[4];
		HashMap swDBID2SWDO=(HashMap)ob[5];
		HashMap hPortDBIDtoHostPort=new HashMap();
		WebZnEndPortDO refPrt=null;
		
		if (hPorts!=null){	
			ArrayList<WebZnHstPortStgPortListDO> h2StgList=new ArrayList<WebZnHstPortStgPortListDO>();
			for( int i=0; i<hPorts.length; i++){	
				refPrt=hPorts[i];
				WebZnHstPortStgPortListDO refPrtDO=new WebZnHstPortStgPortListDO();
				WebZnSwitchDO swrefdo=(WebZnSwitchDO)swDBID2SWDO.get(new Long(refPrt.attSwDBID));
				WebZnVsanDO vDo=(WebZnVsanDO)vDBID2VDO.get(new Long(refPrt.vsanDBID));
				
				// The host's VSAN supplies the principal switch and fabric used to build the host
				// DO.
				WebZnSwitchDO swPrnco=(WebZnSwitchDO)swDBID2SWDO.get(new Long(vDo.principalSwDBID));
				WebZnFabricDO fDo=(WebZnFabricDO)faDBID2faDO.get(new Long(vDo.fabDBID));

				refPrtDO.hstPort=buildDoforWeb(refPrt,swrefdo,vDo,fDo,swPrnco);
				
				
			
				System.out.println("H:"+refPrt.DBID+"   " + refPrt.da+"   "+ vDo.name+"   "+(swrefdo!=null?swrefdo.sys_name:"Unknown")+" "+refPrt.ifName+"   "+ refPrt.numZones +"   "+refPrt.avgRx+"  "+refPrt.avgTx);
				
				hPortDBIDtoHostPort.put(new Long(refPrt.DBID), refPrt);
				if (sPorts!=null){
					long[] vLst=hPorts[i].eligibleVsanDBIDList;
					if (vLst==null){
						System.out.println("     No eligible Storage Ports.");
					}else{
						int sportsDetected=0;
						ArrayList<WebZnEndPortDataDO> stgPrtList=new ArrayList<WebZnEndPortDataDO>();
						for( int k=0; k<vLst.length; k++){
							long vDBID=vLst[k];	
							for( int j=0; j<sPorts.length; j++){
								refPrt=sPorts[j];
								
								// Storage ports are registered once even though the inner loop
								// repeats for each eligible VSAN.
								if (hPortDBIDtoHostPort.get(new Long(refPrt.DBID))==null){
									hPortDBIDtoHostPort.put(new Long(refPrt.DBID), refPrt);
								}
								vDo=(WebZnVsanDO)vDBID2VDO.get(new Long(refPrt.vsanDBID));
								WebZnSwitchDO swsrefdo=(WebZnSwitchDO)swDBID2SWDO.get(new Long(refPrt.attSwDBID));
								WebZnSwitchDO swsPrnco=(WebZnSwitchDO)swDBID2SWDO.get(new Long(vDo.principalSwDBID));
								// Keeps storage ports whose VSAN DBID equals the eligible VSAN
								// under test.
								if (vDBID==vDo.DBID){
									sportsDetected++;
									stgPrtList.add(buildDoforWeb(refPrt,swsrefdo,vDo,fDo,swsPrnco));
									System.out.println("   S:"+refPrt.DBID+"   " + refPrt.da+"   "+ vDo.name+"   "+(swsrefdo!=null?swsrefdo.sys_name:"Unknown")+" "+refPrt.ifName+"   "+ refPrt.numZones+"   "+ vDo.name+"   "+refPrt.avgRx+"  "+refPrt.avgTx);
								}
							}
						}
						if (sportsDetected==0){
							System.out.println("     No eligible Storage Ports.");
						}else{
							// Suggested name Z-VSAN-<index>-<host port name>, with each character
							// other than letters, digits, -, ^, _ and $ replaced by '-' so the
							// length is kept; host:a 1 in VSAN 5 becomes Z-VSAN-5-host-a-1. The
							// index comes from the VSAN of the last storage port examined.
							char[] sugZnName=("Z-VSAN-"+vDo.vsanIndex+"-"+hPorts[i].name).toCharArray();
							char chZn[]=new char[sugZnName.length];							
							for( int j=0; j<sugZnName.length; j++){
								//No special characters in zone name
								if((sugZnName[j]>='a'&&sugZnName[j]<='z')||
										(sugZnName[j]>='A'&&sugZnName[j]<='Z')||
										(sugZnName[j]>='0'&&sugZnName[j]<='9')||
										sugZnName[j]=='-'||sugZnName[j]=='^'
										||sugZnName[j]=='_'||
										sugZnName[j]=='$'){
									chZn[j]=sugZnName[j];	
								}else{
									chZn[j]='-';
								}
							}
							hPorts[i].newZnName=String.valueOf(chZn);							
							refPrtDO.hstPort.newZnName=(hPorts[i].newZnName).replace(' ', '-');
							refPrtDO.stgPrtList=(WebZnEndPortDataDO[])stgPrtList.toArray(new WebZnEndPortDataDO[0]);
							if (refPrtDO.stgPrtList!=null){
								Arrays.sort(refPrtDO.stgPrtList);
							}
							h2StgList.add(refPrtDO);
						}	
					}	
				}
			}
			
			WebZnHstPortStgPortListDO[] outData=h2StgList.toArray(new WebZnHstPortStgPortListDO[0]);
			if (outData!=null){
				Arrays.sort(outData);
			}
			return 	outData;
			
		}else{
			return new WebZnHstPortStgPortListDO[0]; 
		}
	}

	/**
	 * Returns the accumulated output of the CLI run registered under id, or rethrows the error the
	 * run stored. fabricDBID is only used in the message for an unknown id.
	 */
	public static String getCLIResultForZoning(int id, long fabricDBID) throws Exception{
		String out="";
		RunCLIThread runcli=PolicyBasedZoning.getRunCLIThread(id);
		if (runcli!=null){
			if (runcli.isError()&&runcli.errException!=null){
				throw runcli.errException;
			}
			out=runcli.getOutput().toString();
		}else{
			throw new Exception("Unable to find cli generator with id:"+id+" for fabric "+fabricDBID);
		}
		return out;
	}
	
	
	/**
	 * Poll for completion; finished becomes true in run's finally block, also after a failure, and
	 * a stored error is thrown instead of returning.
	 */
	public static boolean isCliCmdFinished(int id, long fabricDBID) throws Exception{
		boolean out=false;
		RunCLIThread runcli=PolicyBasedZoning.getRunCLIThread(id);
		if (runcli!=null){
			if (runcli.isError()&&runcli.errException!=null){
				throw runcli.errException;
			}
			out=runcli.isFinished();
		}else{
			throw new Exception("Unable to find cli generator with id:"+id+" for fabric "+fabricDBID);
		}
		return out;
	}
	
	/**
	 * Sends a zone status query for the run's VSAN on the principal switch on the calling thread,
	 * then returns that output and clears the buffer so the next poll starts empty.
	 */
	public static String getZoneActDeact(int id, long fabricDBID) throws Exception{
		String out="";
		RunCLIThread runcli=PolicyBasedZoning.getRunCLIThread(id);
		if (runcli!=null){
			runcli.getActivationStatus();
			if (runcli.isError()&&runcli.errException!=null){
				throw runcli.errException;
			}
			
			out=runcli.getOutput().toString();
			runcli.getOutput().setLength(0);
		}else{
			throw new Exception("Unable to find cli generator with id:"+id+" for fabric "+fabricDBID);
		}
		return out;
	}
	/**
	 * Starts the VSAN-change commands of cliData on a new thread and returns the id under which
	 * the constructor registered the run; callers poll with that id.
	 */
	public static int createRunCLIForZoning(WebZnVsancliDO cliData) throws Exception {
		RunCLIThread runcli=new RunCLIThread(cliData,false);
		Thread th=new Thread(runcli);
		th.start();
		return runcli.getId();
	}
	
	/**
	 * Same as createRunCLIForZoning, but the thread runs the activation and commit commands on the
	 * principal switch.
	 */
	public static int runActivationCommitCmds(WebZnVsancliDO cliData) throws Exception {
		RunCLIThread runcli=new RunCLIThread(cliData,true);
		Thread th=new Thread(runcli);
		th.start();
		return runcli.getId();
	}
	/**
	 * Opens a CLI session to a switch known to SanManager, using the credentials of its SNMP peer
	 * and the SSH setting from ExternalTools. Returns null when the switch or peer is unknown or
	 * the session cannot be opened; failures are also appended to output so pollers see them.
	 */
	private static VshBase getVshConnection(String swIpAddress,StringBuffer output) {
		VshBase vsh = null;
		try {
			SwitchImpl swImpl=null;
			swImpl = SanManager.getInstance().findSwitchByIP(
					InetAddress.getByName(swIpAddress));
			SnmpPeer prr=swImpl != null&& swImpl.getPeer() != null ?swImpl.getPeer():null;
				
			if (prr!=null){
				vsh = VshBase.getNew(null, prr.getAddress().getHostAddress(),
						prr.getUserName(), prr.getAuthPassword(),
						ExternalTools._UseSSH, null);
				if (vsh==null){
					_Logger.error("Unable to open connection to Switch "+prr);
					output.append("Unable to open connection to Switch "+prr+"\n");
				}
			}
		} catch (Exception ex) {
			_Logger.error(ex.getMessage());
			if (ex instanceof IOException) {
				_Logger.error("FMS may have lost network connectivity");
			}
			output.append(ex.getMessage() + "\n");
		} 
		return vsh;
		
	}
	/**
	 * Loads everything the pairing needs. Host and storage ports are read into the same three
	 * lookup maps, so VSAN, fabric and switch DOs from both enclosures resolve from one place.
	 * Zone counts and traffic are filled only for storage ports, eligible VSANs only for host
	 * ports. Result order: host ports, storage ports, eligible-VSAN result, then VSAN, fabric and
	 * switch maps.
	 */
	public static Object[] buildHost2StorageList(long hsEncdo,long stgEncdo) {
		
		HashMap vDBID2VDO=new HashMap();
		HashMap faDBID2faDO=new HashMap();
		HashMap swDBID2SWDO=new HashMap();
		Object[] hostPortsOb=getEndPortsForEnclosure(hsEncdo, vDBID2VDO, faDBID2faDO, swDBID2SWDO);
		WebZnEndPortDO[] hostPorts=(WebZnEndPortDO[])hostPortsOb[0];
		
		Object[] stgPortsOb=getEndPortsForEnclosure(stgEncdo, vDBID2VDO, faDBID2faDO, swDBID2SWDO);
		WebZnEndPortDO[] stgPorts=(WebZnEndPortDO[])stgPortsOb[0];
		
		PolicyBasedZoning.populateZoneCount(stgEncdo, stgPorts);
		
		PolicyBasedZoning.populateTrafficForEnclosure(stgEncdo, stgPorts);
		Object[] obv=getEligibleVsansForHostEnclosure(hsEncdo,hostPorts);
		
		return new Object[]{hostPorts,stgPorts,obv,vDBID2VDO,faDBID2faDO,swDBID2SWDO};	
	}
	
	/**
	 * Refreshes SNMP zoning state for every VSAN in the map from its principal switch. SNMP
	 * failures are collected one per line in the returned buffer and the loop carries on; an empty
	 * buffer means none failed.
	 */
	public static StringBuffer updateZoneSwitchProperties(HashMap vDBID2VDO, HashMap swDBID2SWDO){
		StringBuffer errMsg=new StringBuffer();
		Iterator itr=vDBID2VDO.entrySet().iterator();
		while(itr.hasNext()){
			Map.Entry obEntry=(Map.Entry)itr.next();
			Long vDBid=(Long)obEntry.getKey();
			WebZnVsanDO hvDo=(WebZnVsanDO)vDBID2VDO.get(vDBid);	
			WebZnSwitchDO swdo=(WebZnSwitchDO)swDBID2SWDO.get(new Long(hvDo.principalSwDBID));
			try{
				PolicyBasedZoning.updateZoneSwitchProperties(swdo, hvDo);
			}catch(SnmpException ex){
				errMsg.append(ex.getMessage()+"\n");
			}	
		}
		return errMsg;
	}
	/**
	 * Reads the present end ports of one enclosure, one row per end port and VSAN, and adds newly
	 * seen VSAN, fabric and attached-switch DOs to the caller's maps. Principal switches not yet
	 * in the switch map are then loaded by updateSwHashMap. Returns the port array followed by the
	 * three maps; SQL errors are logged and the ports read so far are returned.
	 */
	public static Object[] getEndPortsForEnclosure(long enclosureDBID,
		HashMap vDBID2VDO, HashMap faDBID2faDO, HashMap swDBID2SWDO) {
		
		ArrayList<WebZnEndPortDO> wbepLst = new ArrayList<WebZnEndPortDO>();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		WebZnVsanDO vDo;
		WebZnFabricDO fabDO;
		WebZnEndPortDO epzn;
		byte[] ipAdd;
		ArrayList<Long> pSwDBIDLst=new ArrayList<Long>();
		
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(ENCLOSURE_END_PORT);
			stat.setLong(1, enclosureDBID);
			rs = stat.executeQuery();
			while (rs.next()) {			
				epzn = new WebZnEndPortDO();
				// Column positions follow ENCLOSURE_END_PORT's select list and its device-alias
				// join: 3 port id, 4 WWN, 5 name, 8 interface, 11-12 fabric, 14 and 16 switch name
				// and IP, 17-18 VSAN id and name, 19 switch id, 20 VSAN number, 21 principal
				// switch, 22 is_disjoint, 24 alias, 25 alias fabric.
				epzn.DBID = rs.getLong(3);
				epzn.wwn = rs.getBytes(4);
				epzn.name = rs.getString(5);
	
				WebZnSwitchDO attSw = new WebZnSwitchDO();
				epzn.attSwDBID = rs.getLong(19);
				attSw.sys_name = rs.getString(14);
				attSw.DBID = epzn.attSwDBID;
				ipAdd=rs.getBytes(16);
				attSw.ipAddress = ipAdd!=null?
						new SnmpIpAddress(ipAdd).toString():"";
				attSw.type = -1;
				epzn.zonesDBID = null;
				epzn.ifName = rs.getString(8);
				
				vDo = new WebZnVsanDO();
				vDo.actZnst = null;
				vDo.DBID = rs.getLong(17);
				vDo.name =rs.getString(18);
				vDo.vsanIndex = rs.getInt(20);
				epzn.vsanDBID = vDo.DBID;
				epzn.vsanIndex=vDo.vsanIndex;
				
				fabDO = new WebZnFabricDO();
				fabDO.DBID = rs.getLong(11);
				fabDO.name = rs.getString(12);
				fabDO.serverIP = null;
				fabDO.crd = null;
				vDo.principalSwDBID=rs.getLong(21);
				vDo.fabDBID=fabDO.DBID;
				if (vDo.vsanIndex==6){
					int nnn=1;	
				}
				// is_disjoint is what marks a VSAN as segmented for buildDoforWeb.
				vDo.isSegmented=rs.getBoolean(22);
				epzn.newVsanDBID=epzn.vsanDBID;
				// Traffic defaults to "0" until populateTrafficForEnclosure finds statistics for
				// the port.
				epzn.avgRx="0";
				epzn.avgTx="0";
				// The alias applies only when its DEVICE_ALIAS row belongs to the port's own
				// fabric.
				if (vDo.fabDBID==rs.getLong(25)){
					epzn.da=rs.getString(24);
				}
				// The first DO seen for a key is kept; later rows for the same VSAN, fabric or
				// switch do not replace it, so state other methods set on it survives.
				if (vDBID2VDO.get(vDo.DBID)==null){
					vDBID2VDO.put(vDo.DBID, vDo);
				}
				if (faDBID2faDO.get(fabDO.DBID)==null){
					faDBID2faDO.put(fabDO.DBID, fabDO);
				}
				if (swDBID2SWDO.get(epzn.attSwDBID)==null){
					swDBID2SWDO.put(epzn.attSwDBID, attSw);
				}
				
				// Checked after this row's attached switch is stored, so a principal switch that
				// is the port's own switch is not queued; the same id can be queued again by later
				// rows.
				if (swDBID2SWDO.get(vDo.principalSwDBID)==null){
					pSwDBIDLst.add(new Long(vDo.principalSwDBID));	
				}
				
				wbepLst.add(epzn);
			}
	
		}catch (SQLException e) {
			_Logger.warn("getEndPortsForEnclosure(): caught exception", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		
		updateSwHashMap(swDBID2SWDO, pSwDBIDLst);
		
		return new Object[] {
				wbepLst.toArray(new WebZnEndPortDO[wbepLst.size()]),
				vDBID2VDO, faDBID2faDO, swDBID2SWDO };
	}

	/**
	 * Loads switches by DBID into the map, replacing any entry with the same id. Ids form a filter
	 * such as (id=4 or id=9) appended to SWITCH_DATA; a null or empty list does nothing. SQL
	 * errors are only logged.
	 */
	public static void updateSwHashMap(HashMap swDBID2SWDO, ArrayList<Long> pSwDBIDLst){
		String buf="";
		if (pSwDBIDLst!=null&&pSwDBIDLst.size()>0){
			for( int i=0; i<pSwDBIDLst.size(); i++){
				if ( i==0){
					buf=buf+"(";
				}
				if (i>0){
					buf=buf+" or ";
				}
				
				buf=buf+"id="+((Long)pSwDBIDLst.get(i)).longValue();
			}
			buf=buf+")";
			
			Connection con = null;
			ResultSet rs = null;
			PreparedStatement stat = null;
			WebZnSwitchDO swdo;
			byte[] ipAdd;
			try{
				con=ConnectionManager.getConnection();
				stat = con.prepareStatement(SWITCH_DATA+buf);
				
				rs = stat.executeQuery();	
				while (rs.next()) {	
					swdo=new WebZnSwitchDO();
					swdo.DBID=rs.getLong(1);
					ipAdd=rs.getBytes(2);
					swdo.ipAddress = ipAdd!=null?
							new SnmpIpAddress(ipAdd).toString():"";
					swdo.sys_name=rs.getString(3);
					swDBID2SWDO.put(new Long(swdo.DBID), swdo);
				}
			}catch (SQLException e) {
				_Logger.warn("updateSwHashMap: caught exception", e);
			} finally {
				DbUtil.close(rs);
				DbUtil.close(stat);
				DbUtil.close(con);
			}
		}
	}
	/**
	 * Reads zone members of type 1 or 10 that have an end port, in zones whose parent is the given
	 * VSAN DBID, and maps each member's id bytes to the zones it belongs to. Rows come ordered by
	 * zone id, so consecutive rows of one zone share a single WebZnZoneDO that collects the member
	 * DBIDs.
	 */
	public static HashMap getActiveZones(WebZnVsanDO vsando) {
		
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		HashMap epId2Zonesmap = new HashMap();
		ArrayList<WebZnZoneDO> znlst;
		HashMap zmDBID2ZoneMemDO=new HashMap();
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(VSAN_ACTIVE_ZONES);
			stat.setLong(1, vsando.DBID);
			rs = stat.executeQuery();
			WebZnZoneDO prevZnId = null;
			while (rs.next()) {
				// A new zone DO starts whenever the zone id differs from the previous row's.
				if (prevZnId == null|| rs.getLong(1) != prevZnId.DBID) {
					WebZnZoneDO zn = new WebZnZoneDO();
					zn.DBID = rs.getLong(1);
					zn.name = rs.getString(2);
					prevZnId = zn;
					prevZnId.mems = new ArrayList<Long> ();
				}
				WebZnZoneMemberDO zmem = new WebZnZoneMemberDO();
				zmem.DBID = rs.getLong(3);
				zmem.id=rs.getBytes(4);
				zmem.endportid = rs.getLong(5);
				zmem.name = rs.getString(6);
				zmem.type = rs.getInt(7);
				prevZnId.mems.add(new Long(zmem.DBID));
				
				if (zmDBID2ZoneMemDO.get(zmem.DBID)==null){
					zmDBID2ZoneMemDO.put(zmem.DBID, zmem);
				}	
				znlst=(ArrayList<WebZnZoneDO>)epId2Zonesmap.get(zmem.id);
				if (znlst==null){
					znlst=new ArrayList<WebZnZoneDO>();
					epId2Zonesmap.put(zmem.id, znlst);
				}
				znlst.add(prevZnId);
			}

		} catch (SQLException e) {
			_Logger.warn("getEndPortsForVSAN: caught exception", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}

		return epId2Zonesmap;
	}

	/**
	 * Sets zonesDBID on each port to the DBIDs of the zones it is a member of, of any member type,
	 * giving an empty array when it has none. A null or empty input returns at once, which also
	 * avoids building an empty OR clause.
	 */
	public static void updateActiveZones(WebZnEndPortDO[] eps) {
		
		if (eps == null || eps.length<=0) {
			return ;
		}
		HashMap ePort2ZoneList = new HashMap();
		
		StringBuffer appBuf = new StringBuffer();

		// The port filter is built inline, e.g. ports 5 and 8 give (zm.endport_id=5  OR
		// zm.endport_id=8).
		appBuf.append("select zm.endport_id, zn.id, zn.name from zone zn, zone_member zm where zm.zone_id=zn.id AND (");
		for(int i=0; i<eps.length; i++) {
			if(i>0) {
				appBuf.append("  OR  ");
			}
			appBuf.append("zm.endport_id="+eps[i].DBID);
		}
		appBuf.append(")");
		appBuf.append("  ORDER BY zm.endport_id ASC ");

		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<Long> vLst;
		try {
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(appBuf.toString());
			rs = stat.executeQuery();
		
			while (rs.next()) {
				long ePortDBID=rs.getLong(1);
				long zoneDBID=rs.getLong(2);
				ArrayList<Long> znLst=(ArrayList<Long>)ePort2ZoneList.get(new Long(ePortDBID));
				if (znLst==null){
					znLst=new ArrayList<Long>();
					ePort2ZoneList.put(new Long(ePortDBID), znLst);
				}
				znLst.add(new Long(zoneDBID));
			}
			for( int i=0; i<eps.length; i++){
				vLst=(ArrayList<Long>)ePort2ZoneList.get(new Long(eps[i].DBID));
				if (vLst==null){
					vLst=new ArrayList<Long>();
				}
				eps[i].zonesDBID=ArrayUtils.toPrimitive(vLst.toArray(new Long[vLst.size()]));
			}

		} catch (SQLException e) {
			_Logger.warn("getEndPortsForVSAN: caught exception", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	
	/**
	 * Registry of CLI runs by id, shared by the request methods, the timer task and each
	 * RunCLIThread constructor.
	 */
	static HashMap idToGenerator=new HashMap();
	 /**
	  * One timer at a time; it is created when the first run registers and dropped once the
	  * registry empties.
	  */
	 private static Timer _Timer = null;
	 private static int exIntMin = 30;
	 /**
	  * Run ids are handed out from minZoneDBKey+1, i.e. 21, upward.
	  */
	 public static final int minZoneDBKey=20;
	 public static final int EXPIRY_TIME_MIN ;


	 static {
	    	EXPIRY_TIME_MIN=PolicyBasedZoning.exIntMin;
	    	String exTime = System.getProperty("WEB_ZONE_WIZARD_OBJECT_EXPIRY_TIME", "360");
	    	try {
	    		exIntMin = Integer.parseInt(exTime);
	    	}catch(Exception ex) {
	    	}
	    }

	 
	/**
	 * Removes runs whose age in whole minutes exceeds EXPIRY_TIME_MIN, closing their
	 * principal-switch session first. Age uses integer division, so a run 30 minutes 59 seconds
	 * old counts as 30 and, with a limit of 30, is removed only from 31 minutes on. Removal goes
	 * through the iterator so the map can change while it is walked.
	 */
	public static void clearExpiredObjects() {
		Iterator itr=idToGenerator.entrySet().iterator();
		while(itr.hasNext()){
			Map.Entry obEntry=(Map.Entry)itr.next();
			RunCLIThread data=(RunCLIThread)obEntry.getValue();
			if (data!=null){
				long curTime=System.currentTimeMillis();
				if ((((curTime-data.getCreationTime())/1000)/60)>EXPIRY_TIME_MIN){
					data.cleanUpVSH();
					itr.remove();
				}
			}	
		}
    		
    }

	  /**
	   * Replaces any existing timer with a new one and schedules a single cleanup EXPIRY_TIME_MIN
	   * minutes ahead; the task re-arms itself while runs remain.
	   */
	  protected static void startTimer() {
	        try {
	            if (_Timer != null) {
	                _Timer.cancel();
	                _Timer = null; 
	            }
	            _Timer = new Timer();
	            ZoneDataSyncTask _SyncTask = new ZoneDataSyncTask();
	            _Timer.schedule(_SyncTask, 1000*60*EXPIRY_TIME_MIN);
	        } catch (Exception ex) {
	            if (_Logger != null) {
	                _Logger.info("Timer failed. " + ex);
	            }
	        }
	    }
	  
	  static class ZoneDataSyncTask extends TimerTask {
	        public ZoneDataSyncTask()
	        { }
	        
	        /**
	         * After cleanup an empty registry stops the timer, so the next RunCLIThread
	         * constructor starts a new one; otherwise another cleanup is scheduled.
	         */
	        public void run() {
	           
	            PolicyBasedZoning.clearExpiredObjects();
	            if(idToGenerator.size()==0){
	            	_Timer.cancel();
	            	_Timer=null;
	            }else{
	            	PolicyBasedZoning.startTimer();
	            }
	        	
	        }
	  }
	
	public static RunCLIThread getRunCLIThread(int id) {
		return (RunCLIThread) idToGenerator.get(id);
	}
	
	/**
	 * Disconnects and unregisters a run; returns false when no run has that id.
	 */
	public static boolean  cleanupCliRunID(int id) {
		RunCLIThread clTh=(RunCLIThread)idToGenerator.get(id);
		if (clTh!=null){
			clTh.cleanUpVSH();
			idToGenerator.remove(id);
		}else{
			return false;
		}
		return true;

	}


	/**
	 * Returns the lowest free id above minZoneDBKey by walking the registered ids in ascending
	 * order. Example: ids 21, 22 and 24 raise the candidate to 22 then 23, and 24 does not match,
	 * so 23 is returned. Ids freed by cleanup are reused.
	 */
	public static int getNextId() {
		int nextZoneDBKey=minZoneDBKey+1;
    	ArrayList reportNums=new ArrayList();
		Iterator itr=idToGenerator.entrySet().iterator();
		while(itr.hasNext()){
			Map.Entry obEntry=(Map.Entry)itr.next();
			int key=((Integer)obEntry.getKey()).intValue();
			reportNums.add(new Integer(key));
		}
		Collections.sort(reportNums);
		
		for( int i=0; i<reportNums.size(); i++){
			int key=((Integer)reportNums.get(i)).intValue();
			if (key==nextZoneDBKey){
				nextZoneDBKey++;
			}
		}
		
		return nextZoneDBKey;

	}
	
	
	/**
	 * One CLI run: holds the command bundle, its output buffer, error state and a cached session
	 * to the principal switch. The constructor takes an id and registers the run, so it can be
	 * found by id before its thread starts.
	 */
	public static class RunCLIThread implements Runnable {
		boolean finished;
		boolean isError;
		Exception errException;
		StringBuffer output = new StringBuffer();
		int id;
		WebZnVsancliDO cliData;
		long creationTime=-1;
		/**
		 * Session to the principal switch kept across calls and pinged before reuse; cleanUpVSH
		 * closes it.
		 */
		VshBase vshPri = null;
		/**
		 * Chooses which command set run executes: activation and commit when true, VSAN changes
		 * otherwise.
		 */
		boolean activationCmd;
		
		public RunCLIThread(WebZnVsancliDO cli, boolean activationCmd) {
			this.cliData = cli;
			this.id = PolicyBasedZoning.getNextId();
			this.activationCmd=activationCmd;
			this.creationTime=System.currentTimeMillis();
			// The timer is started only when this is the first registered run; from then on the
			// timer task keeps re-arming while runs remain.
			if (PolicyBasedZoning.idToGenerator.size()==0){
				PolicyBasedZoning.startTimer();
			}
			PolicyBasedZoning.idToGenerator.put(id, this);
		}
		
		/**
		 * Runs the zone status query for the VSAN on the principal switch and returns the output
		 * buffer, cleared first. Any failure is stored as a SanServiceException and flags the run
		 * as failed.
		 */
		public StringBuffer getActivationStatus(){
			try {
				output.setLength(0);
				if (vshPri == null || !vshPri.ping()) {
					vshPri = PolicyBasedZoning.getVshConnection(cliData.principalSwIpAddress,output);
				}
				vshPri.send("do show zone status "+
						" vsan "+cliData.vsanIndex+" | inc Status \n");
				vshPri.expect(vshPri.getPrompt(), output);
				_Logger.info(output.toString());
			} catch (Exception ex) {
				_Logger.error(ex.getMessage());
				this.errException = new SanServiceException(ex.getMessage());
				isError=true;
			}

			return this.output;
		}
		
		
		/**
		 * Sends each command of every activation entry not flagged as a VSAN change over the
		 * principal-switch session, in order. The first failing command aborts the rest and
		 * records the error.
		 */
		public void runActivationCommitCmds(){
			VshBase vshChange = null;
			try {
				if (vshPri == null || !vshPri.ping()) {
					vshPri = PolicyBasedZoning.getVshConnection(cliData.principalSwIpAddress,output);
				}
				if (cliData.activationCliCmdsDO!=null){
					for( int i=0; i<cliData.activationCliCmdsDO.length; i++){
						if (cliData.activationCliCmdsDO[i].isVsanChangeCli
								||cliData.activationCliCmdsDO[i].cliCmds==null
								||cliData.activationCliCmdsDO[i].cliCmds.length<=0){
							continue;
						}
						for( int j=0; j<cliData.activationCliCmdsDO[i].cliCmds.length; j++){
							output.append(handleCLICommand(cliData.activationCliCmdsDO[i].cliCmds[j], vshPri));
						}	
					}
				}
				
			} catch (Exception ex) {
				_Logger.error(output);
				_Logger.error(ex.getMessage());
				this.errException = new SanServiceException(ex.getMessage());
				isError=true;
			}finally {
				if (vshChange!=null){
					vshChange.disconnect();
					vshChange=null;
				}
			}
		}
		
		
		/**
		 * Groups VSAN-change entries by switch address and, switch by switch, opens a session,
		 * sends their commands and disconnects. Entries not flagged as VSAN changes, including the
		 * zoning entry, are not sent here, and type 100 comment lines go only to the output. A
		 * switch without a session, or any failing command, stops the remaining work and records
		 * the error; finally closes a session left open.
		 */
		private void runCLICommands() throws Exception {
			VshBase vshChange = null;
			HashMap vMap=new HashMap();
			try {
				for (int i=0; i<cliData.cliCmdsDO.length; i++){
					if (cliData.cliCmdsDO[i].isVsanChangeCli){
						ArrayList vCmdLst=(ArrayList)vMap.get(cliData.cliCmdsDO[i].swIpAddress);
						if (vCmdLst==null){
							vCmdLst=new ArrayList();
							vMap.put(cliData.cliCmdsDO[i].swIpAddress, vCmdLst);
						}
						vCmdLst.add(cliData.cliCmdsDO[i]);
					}
				}
				Iterator itr=vMap.entrySet().iterator();
				while(itr.hasNext()){
					Map.Entry obEntry=(Map.Entry)itr.next();
					String swIpAddress=(String)obEntry.getKey();
					ArrayList vCmdLst=(ArrayList)obEntry.getValue();
					if (vCmdLst==null||vCmdLst.size()<=0){
						continue;
					}
					vshChange = PolicyBasedZoning.getVshConnection(swIpAddress,output);
					if (vshChange!=null){
						for( int i=0; i<vCmdLst.size(); i++){
							WebZncliDO clido=(WebZncliDO)vCmdLst.get(i);
							if (clido.cliCmds==null||clido.cliCmds.length<=0){
								continue;
							}
							for( int j=0; j<clido.cliCmds.length; j++){
								if (((WebZncliDO.cliCmdDO)clido.cliCmds[j]).cmdType==100){
									output.append(clido.cliCmds[j].cmd);
								}else{
									output.append(handleCLICommand(clido.cliCmds[j], vshChange));	
								}
								
							}	
						}

						vshChange.disconnect();
						vshChange=null;
					}else{
						throw new Exception("Unable to open telnet/ssh connection to Switch "+swIpAddress);
					}
				}
					
			} catch (Exception ex) {
				_Logger.error(output);
				_Logger.error(ex.getMessage());
				this.errException = new SanServiceException(ex.getMessage());
				isError=true;
			}finally {
				if (vshChange!=null){
					vshChange.disconnect();
					vshChange=null;
				}
			}
		}
		
		/**
		 * Thread entry: clears the output, runs the chosen command set and marks the run finished
		 * in the finally block, so pollers stop waiting even when it failed.
		 */
		public void run() {
			
			this.finished = false;
			this.output.setLength(0);
			VshBase vshChange = null;
			StringBuffer output = new StringBuffer();
	        try {
	        	if (this.activationCmd){
	        		runActivationCommitCmds();	
	        	}else{
	        		runCLICommands();
	        	}
	        }catch (Exception ex) {
	        	_Logger.error(output);
	        	_Logger.error(ex.getMessage());
	        	this.errException = new SanServiceException(ex.getMessage());
	        	isError=true;
	        }finally {
				if (vshChange!=null){
					vshChange.disconnect();
					vshChange=null;
        		}
				this.finished = true;
				
		}
		}

	
    	   /**
    	    * Sends one command and waits for any prompt the switch may show afterwards. Prompts
    	    * are derived from the session prompt minus its last character, e.g. sw1# gives
    	    * sw1(config)# and, for a zone member, sw1(config-zoneset-zone)#. A VSAN move (type 4)
    	    * that stops at a (y/n question is answered y. Output containing invalid, error or
    	    * fail, matched case-sensitively, throws; otherwise it is added to the run's buffer and
    	    * returned.
    	    */
    	   private StringBuffer handleCLICommand(WebZncliDO.cliCmdDO cmdDo, VshBase vsh) throws Exception{
    		   StringBuffer lcloutput=new StringBuffer();
	   			ArrayList<String> pmtLst=new ArrayList<String>();
	   			String prompt=vsh.getPrompt();
	   			pmtLst.add(prompt);
	   			boolean confirmneeded=false;
	   			// A one-character prompt is kept whole instead of being cut to an empty string.
	   			String promptLessHash=prompt.substring(0,prompt.length()>1?prompt.length()-1:prompt.length());
	   			pmtLst.add(promptLessHash+"(config)#");
	   			// Determine all possible prompts
	   			
	   			switch (cmdDo.cmdType) {
	   				case 3:
	   					pmtLst.add(promptLessHash+"(config-vsan-db)#");
	   					break;	
	   				case 4:
	   					pmtLst.add(promptLessHash+"(config-vsan-db)#");
	   					pmtLst.add("(y/n");
	   					confirmneeded=true;
	   					break;
	   				case 5: // Zoneset
	   					pmtLst.add(promptLessHash+"(config)#");
	   					pmtLst.add(promptLessHash+"(config-zoneset)#");
	   					break;
	   				case 6:// Zone
	   					pmtLst.add(promptLessHash+"(config-zoneset)#");
	   					pmtLst.add(promptLessHash+"(config-zoneset-zone)#");
	   					break;
	   				case 8:// Zone member
	   					pmtLst.add(promptLessHash+"(config-zoneset-zone)#");
		   				break;
	   			}
	   			_Logger.info("Sending Command to switch"+vsh.getHost()+":"+cmdDo.cmd+"\n");
	   			vsh.send(cmdDo.cmd+"\n");
	   			String[] possiblePrmts=(String[])pmtLst.toArray(new String[0]);
	   			vsh.expect(possiblePrmts, lcloutput);
	   			if (confirmneeded&&lcloutput.indexOf("(y/n")!=-1){
					_Logger.info("Sending Command:"+("y \n"));
	   				vsh.send("y\n");
	   				vsh.expect(possiblePrmts, lcloutput);
	   			}
	   			_Logger.info(lcloutput.toString());
	   			output.append(lcloutput);
	   			if (lcloutput.indexOf("invalid")!=-1||lcloutput.indexOf("error")!=-1||lcloutput.indexOf("fail")!=-1){
	   				throw new Exception(lcloutput+" Please see logs.");
	   			}
	   			return lcloutput;
    	   }
		
    	   /**
    	    * Closes the cached principal-switch session, if any; called when a run expires or is
    	    * cleaned up by id.
    	    */
    	   public void cleanUpVSH(){
    		   if (vshPri!=null){
    			   vshPri.disconnect();
    			   vshPri=null;
    		   }
    	   }
    	
		public boolean isFinished() {
			return finished;
		}


		public void setFinished(boolean finished) {
			this.finished = finished;
		}


		public boolean isError() {
			return isError;
		}


		public void setError(boolean isError) {
			this.isError = isError;
		}





		public Exception getErrException() {
			return errException;
		}





		public void setErrException(Exception errException) {
			this.errException = errException;
		}





		public StringBuffer getOutput() {
			return output;
		}





		public void setOutput(StringBuffer output) {
			this.output = output;
		}





		public int getId() {
			return id;
		}





		public void setId(int id) {
			this.id = id;
		}





		public WebZnVsancliDO getCliData() {
			return cliData;
		}





		public void setCliData(WebZnVsancliDO cliData) {
			this.cliData = cliData;
		}





		public long getCreationTime() {
			return creationTime;
		}





		public void setCreationTime(long creationTime) {
			this.creationTime = creationTime;
		}


		
	}
}
