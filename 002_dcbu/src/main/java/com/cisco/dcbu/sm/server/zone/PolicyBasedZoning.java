/*
 * Builds host-to-storage zoning proposals from the management database, turns chosen port groups
 * into switch CLI scripts, and runs those scripts on switches as background jobs. Enclosure and
 * end-port queries feed buildHost2StorageList, which shares VSAN, fabric and switch maps across
 * its helpers. getHost2StoragePortsMapping turns those maps into storage candidates for each host
 * port, with a suggested zone name. generateCLICmds groups the chosen pairs by storage VSAN and
 * emits VSAN-move, zone and activation command blocks, reading zoneset state over SNMP through a
 * remote interface. RunCLIThread jobs are registered in the static idToGenerator map under ids
 * from getNextId, polled by id, and removed by a self-rescheduling timer once they pass the expiry
 * time.
 */
package com.cisco.dcbu.sm.server.zone;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.EnclosurePairDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEndPortDO;
import com.cisco.dcbu.jaxws.san.wo.zone.WebZnEnclosureDO;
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
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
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

/*
 * Class : PolicyBasedZoning
 *  
 *	Provides Policy based zoning functionality
 * 
 */
public class PolicyBasedZoning {

    static Logger _Logger = LogManager.getLogger ( "FM.WebReport" );
    
    /**
     * Merge status value that updateDeviceAliasState treats as success; it reports any other
     * status value as a failure.
     */
    public static final int DEVICE_ALIAS_MERGE_SUCCESS = 1;

    /**
     * Joins each enclosure's end ports with their switch, VSAN and fabric, giving one row per end
     * port per VSAN membership, ordered by enclosure id and then end port id.
     */
    public static final String ENCLOSURE_DATA = "select ec.id, ec.enc_type, ec.is_virtual, " + 
    "ec.ip_address, ec.name," +
    "ec.is_vm_host,  ep.id, ep.is_present, ep.fabric_id, ep.name, ep.wwn, ep.alias," +
    "ep.if_name, sw.sys_name,  sw.ip_address, v.name, v.id, v.vsan_id, f.name " + 
    "  from enclosure ec, end_port ep, switch_port swp, switch sw, vsan_endport_info vinfo, vsan v, fabric f" +
    "  where ep.enclosure_id=ec.id AND swp.id=ep.switch_port_id AND f.id=ep.fabric_id " +
    "  AND swp.switch_id=sw.id AND vinfo.endport_id = ep.id AND v.id=vinfo.vsan_id ORDER BY ec.id, ep.id ASC";
    
    /**
     * Prefix that updateSwHashMap completes with a parenthesised OR list of switch ids.
     */
    public static final String SWITCH_DATA = "select sw.id, sw.ip_address, sw.sys_name from switch sw where ";
    /**
     * Pairs each VSAN with the id and address of its principal switch.
     */
    public static final String VSAN_PRICIPAL_SWITCH = "select sw.id, sw.ip_address, v.id from switch sw, vsan v where sw.id=v.principal_sw_id";
    
    ArrayList<EnclosurePairDO> encPairList; 
    
    /**
     * Writes a configuration script to a fixed local file: one zoneset in VSAN 250 holding 4000
     * zones, each with the same four pwwn members. Any I/O failure is printed and the method
     * returns.
     */
    public static void createLargeZoneDB(){
    	 try {
    		 BufferedWriter ws = new BufferedWriter ( new OutputStreamWriter ( new FileOutputStream ( "c:\\clizonescript" ) ) );
    		 ws.write("conf t") ;
    		 ws.newLine() ;
    		 ws.write("zoneset name LargeZnst vsan 250") ;
    		 ws.newLine() ;
    		 
    		 // Zones are named zone0 to zone3999, so every zone has a distinct name while sharing
    		 // the same members.
    		 for(int i = 0 ; i < 4000 ; i++ ){
    			 ws.write("zone name zone"+ i) ;
    			 ws.newLine() ;
    			 ws.write(" member pwwn 21:00:00:01:05:08:01:02 ") ;
    			 ws.newLine() ;
    			 ws.write(" member pwwn 21:00:00:01:05:08:31:02 ") ;
    			 ws.newLine() ;
    			 ws.write(" member pwwn 21:00:00:01:05:08:50:12 ") ;
    			 ws.newLine() ;
    			 ws.write(" member pwwn 21:00:00:01:05:09:00:11 ") ;
    			 ws.newLine() ;
    		 }
    		 ws.close() ;
    	 }catch(Exception ex){
    		 System.out.println( ex.getMessage() );
    	 }
    	
    }
     
    /**
     * Console harness that walks the wizard flow end to end. It lists unzoned host enclosures and
     * eligible storage enclosures, prints port mappings, reads port pairs and prints the generated
     * CLI for each VSAN. Setting standalone first lets updateZoneSwitchProperties fall back to
     * getPeer for switches unknown to the in-memory model.
     */
    public static void main ( String [ ] arg ) {
    	createLargeZoneDB();
    	try {
    		standalone = true ;	
    		SnmpPeer peer = getPeer("172.20.150.84");
    		// The MIB definitions must be loaded before any MibNode.get lookup in the SNMP
    		// helpers.
    		MibNode.load("com/cisco/dcbu/lib/mds/mib.dat");
    		WebZnEnclosureDO [] encs = getUnzonedHostEnclosures() ;
    	    HashMap enc2Name = new HashMap();
    	    if(encs!=null){
    	    	System.out.println("Unzoned Enclosures");
		    	for(int i = 0 ; i < encs.length ; i++){
		    		System.out.println("DBID:"+encs[i].getDbid()+ "  Name:"+encs[i].getName() );
		    		enc2Name.put(encs[i].getDbid(), encs[i].getName());
		    	}
    	    }
	    	System.out.println("Input Host Encl DBID:");
	    	BufferedReader bufferedReader = new BufferedReader ( new InputStreamReader ( System.in ) ) ;
	    	String usrInput = "" ;
			try {
				usrInput = bufferedReader.readLine();
			} catch (IOException e) { }
			// Typing quit skips the storage-enclosure listing, but the prompts that follow still
			// expect numeric ids and fail to parse anything else.
			if( ! usrInput.equalsIgnoreCase("quit") ){
				long hclDBID = Long.parseLong(usrInput);
				encs = getEligibleStorageEnclosuresForHostEnclosure(hclDBID);
				if(encs!=null){
					System.out.println("Eligible Storage Enclosures");
					for(int i = 0 ; i < encs.length ; i++){
						System.out.println("DBID:"+encs[i].getDbid()+ "  Name:"+encs[i].getName() );
						enc2Name.put(encs[i].getDbid(), encs[i].getName());
					}
				}
			}
	    	System.out.println("Input Host Encl DBID For Paths:");
	    	try {
				usrInput = bufferedReader.readLine();
			} catch (IOException e) {
				System.out.println( e.getMessage() );
			}
			long hclDBID = Long.parseLong(usrInput);
			
	    	System.out.println("Input Storage Encl DBID:");
	    	String usrInput2 = "" ;
			try {
				usrInput2 = bufferedReader.readLine();
			} catch (IOException e) {
				System.out.println( e.getMessage() );
			}
			long stgDBID = Long.parseLong(usrInput2);
			WebZnHstPortStgPortListDO []ob = getHost2StoragePortsMapping(hclDBID, stgDBID);
			// Indexes every printed port, host and storage, by DB id so the pair input below can
			// refer to either kind. A storage port already present as a host port keeps the host
			// entry.
			HashMap hPortDBIDtoHostPort = new HashMap();
			if(ob!=null){
				for(int i = 0; i < ob.length ; i++ ){
					WebZnEndPortDataDO refPrt = ob[i].hstPort;
					hPortDBIDtoHostPort.put(refPrt.DBID,refPrt ) ;
					System.out.println("H:" +refPrt.DBID + "   " + refPrt.da + "   " + refPrt.vsanName+ "   " 
							+" Attached SW:"+refPrt.attSwName +"  "+ " " + refPrt.ifName + "   " + refPrt.numZones + "   "
							+refPrt.avgRx + "  "+ refPrt.avgTx);
					WebZnEndPortDataDO sPorts[] = ob[i].stgPrtList;
					if(sPorts!=null){
						for (int k = 0 ; k < sPorts.length ; k++ ){
							if(hPortDBIDtoHostPort.get(sPorts[k].DBID)==null){
								hPortDBIDtoHostPort.put(sPorts[k].DBID,sPorts[k] ) ;
							}
							System.out.println("   S:" +sPorts[k].DBID + "   " + sPorts[k].da + "   " + sPorts[k].vsanName+ "   " +
									" Principal SW:"+sPorts[k].principalSwName +" "+
									sPorts[k].ifName + "   " + sPorts[k].numZones + "   "
									+sPorts[k].avgRx + "  "+ sPorts[k].avgTx);
						}
					}
				}
			}
			// Each line reads hostPortId,storagePortId[,storagePortId...],z-name. The loop stops
			// at the first token containing z- and uses that whole token, prefix included, as the
			// zone name. For example, 101,205,206,z-db1 names the zone z-db1 and records the pair
			// [port 101, port 205], because only the first storage port is kept.
			System.out.println("Input Host Port DBID,Storag Port DBIDs and zone name with tag z- nad DONE to indicate all added:");
			usrInput = "" ;
			ArrayList hPrt2StgList = new ArrayList();
			WebZnEndPortDataDO [][]hPrtToStgPort = (WebZnEndPortDataDO [][])null;
			while(true){
				usrInput = bufferedReader.readLine() ;
				if(usrInput.equalsIgnoreCase("DONE")){
					// DONE turns the collected pairs into the array form generateCLICmds expects
					// and prints the generated commands for each VSAN DB id, with activation
					// commands prefixed by #.
					hPrtToStgPort = (WebZnEndPortDataDO [][])hPrt2StgList.toArray(new WebZnEndPortDataDO[hPrt2StgList.size()][]);
					ArrayList<WebZnVsancliDO> vsan2SwitchCliList = generateCLICmds(hPrtToStgPort);
					HashMap  vdbid2cli = new HashMap();
					for(int i = 0 ; i <vsan2SwitchCliList.size() ; i++ ){
						WebZnVsancliDO vCli = vsan2SwitchCliList.get(i);
						String cliData = (String) vdbid2cli.get(vCli.vsanDBID);
						if(cliData == null ) cliData = "";
						for(int c = 0 ; c < vCli.cliCmdsDO.length ; c++){
							for(int j = 0 ; j < vCli.cliCmdsDO[c].cliCmds.length ; j++){
								cliData += vCli.cliCmdsDO[c].cliCmds[i].cmd + "\n";
							}
						}
						if(vCli.activationCliCmdsDO!=null){
							for(int c = 0 ; c < vCli.activationCliCmdsDO.length ; c++){
								for(i = 0 ; i < vCli.activationCliCmdsDO[c].cliCmds.length ; i++){
									cliData += "# "+vCli.activationCliCmdsDO[c].cliCmds[i].cmd + "\n";
								}
							}
						}
						vdbid2cli.put(vCli.vsanDBID, cliData);
					}
					Iterator itr = vdbid2cli.entrySet().iterator();
					while (itr.hasNext()) {
						Map.Entry obEntry = (Map.Entry) itr.next();
						Long vsanDBID =  (Long) obEntry.getKey();
						System.out.println( "CLI FOR VSAN:"+vsanDBID +"\n "+ obEntry.getValue() );
					}
					break;
				}
				StringTokenizer token = new StringTokenizer(usrInput,","); 
				long hprtDBID = Long.parseLong(token.nextToken().trim());
				WebZnEndPortDataDO hPortDO = (WebZnEndPortDataDO)hPortDBIDtoHostPort.get(hprtDBID);
				ArrayList<WebZnEndPortDataDO> sprtDBIDList = new ArrayList<WebZnEndPortDataDO>();
				String nxtStr = "";
				WebZnEndPortDataDO sPortDofirst = null;
				// A line without a z- token runs out of tokens and throws NoSuchElementException,
				// which the outer catch prints, ending the harness.
				for(nxtStr = token.nextToken() ; nxtStr.indexOf("z-")==-1 ;nxtStr = token.nextToken() ){
					WebZnEndPortDataDO sPortDO = (WebZnEndPortDataDO)hPortDBIDtoHostPort.get(Long.parseLong(nxtStr.trim()));
					if(sPortDofirst==null) sPortDofirst = sPortDO;
					sprtDBIDList.add(sPortDO);
				}
				hPortDO.newZnName = nxtStr;
				hPrt2StgList.add(new WebZnEndPortDataDO[]{hPortDO,sPortDofirst});
			}			
    	}catch(Exception ex ){
    		System.out.println( ex.getMessage() );
    	}
    }
    
    /**
     * When true, SNMP lookups for switches missing from the SanManager model open their own peer
     * through getPeer; main sets it.
     */
    public static boolean standalone = false ;
    
    /**
     * Reads zone-server state for one VSAN from its principal switch over SNMP and stores it on
     * vDo. It records whether the enforced database equals the local one, whether the operation
     * mode is enhanced, whether a session owner holds a lock, and the enforced zoneset name. Every
     * object is indexed by the VSAN number. If no peer can be found, nothing is fetched and vDo
     * keeps its previous values.
     */
    public static void updateZoneSwitchProperties( 
    		WebZnSwitchDO swdo,WebZnVsanDO vDo)throws SnmpException {
    	VarBindList vbl = new VarBindList();
        vbl.add ( MibNode.get ( "zoneDbEnforcedEqualsLocal" ).getOid (), vDo.vsanIndex );
        vbl.add ( MibNode.get ( "czseOperationMode" ).getOid (), vDo.vsanIndex );
        vbl.add ( MibNode.get ( "czseSessionOwnerType" ).getOid (), vDo.vsanIndex );
        vbl.add ( MibNode.get ( "czseSessionOwner" ).getOid (), vDo.vsanIndex );
        vbl.add ( MibNode.get ( "zoneEnforcedZoneSetName" ).getOid (), vDo.vsanIndex );

    	SwitchImpl swImpl  = null ;
		try {
			 swImpl = SanManager.getInstance().findSwitchByIP ( java.net.InetAddress.getByName(swdo.ipAddress) );
		} catch (UnknownHostException ex) { _Logger.error("PolicyBasedZoning, " + "PolicyBasedZoning, Failed to find Switch " + swdo.ipAddress); }
		
    	// Prefers the peer of the switch known to SanManager and builds a new one only in a
    	// standalone run; otherwise the peer is null and the fetch is skipped.
    	SnmpPeer peer = (swImpl != null && swImpl.getPeer () != null ? swImpl.getPeer () : 
    		standalone ? getPeer(swdo.ipAddress) : null);
    	if ( peer != null ) {
    	   	// Results come back in request order: 0 enforced-equals-local, 1 operation mode, 2
    	   	// owner type, 3 owner, 4 zoneset name.
    	   	VarBindList vbPut = SnmpFetch.get(peer, vbl).getVariables();
	   		SnmpVarBind sVar = vbPut.get ( 0 );
	   		// Value 1 means the enforced and local databases match; a null binding leaves the
	   		// previous flag unchanged.
	   		if( ! sVar.isNull() ) vDo.isActLocalEqualOnPrSw = sVar.intValue() == 1;
	   		// Operation mode 2 marks the VSAN as enhanced, and generateCLICmds then adds a zone
	   		// commit after activation.
	   		vDo.isEnhancedPrSw = ( ( ! vbPut.get(1).isNull() ) && vbPut.intValue(1) == 2);
	   		// A binding of the type compared here gives -1; any other binding gives its owner-type
	   		// value, which sets isLockedPrSw.
	   		int ownerType = vbPut.getVb(2).getVar().getType() != (byte)0x05 ? vbPut.intValue(2) : -1;
	   		vDo.isLockedPrSw = ownerType != -1 ;
	   		// Under the same type check, the active zoneset name becomes an empty string.
	   		// generateCLICmds treats that as no active zoneset and generates a name instead.
	   		vDo.actZnst = vbPut.getVb(4).getVar().getType() != (byte)0x05 ? 
	   				vbPut.stringValue(4) : "" ;
    	}
    }
    
    /**
     * Polls the device-alias merge status on all given switches in one aggregate SNMP get. It
     * returns one "switch:status" entry for each known switch whose status is not
     * DEVICE_ALIAS_MERGE_SUCCESS. An error PDU from any switch aborts with an SnmpException naming
     * that switch's host, and switches not found in SanManager are skipped. An empty list means
     * every known switch merged.
     */
    public static ArrayList updateDeviceAliasState( SnmpPeer []swdo)throws SnmpException {
    	ArrayList mergeFailData = new ArrayList();
    	 // Table index for the device-alias row: the feature name encoded as its length followed
    	 // by its character codes, then a trailing 1.
    	 int[] cfsDeviceAliasIndex =  new int[]{(int)'\f',(int)'d',(int)'e',(int)'v',(int)'i',(int)'c',(int)'e',(int)'-',(int)'a',(int)'l',(int)'i',(int)'a',(int)'s',1};
    	VarBindList vbl = new VarBindList();
        vbl.add ( MibNode.get ( "cfsMergeStatusValue" ).getOid (), cfsDeviceAliasIndex );
        vbl.add ( MibNode.get ( "cfsMergeFailureReason" ).getOid (), cfsDeviceAliasIndex );

    	SwitchImpl swImpl  = null ;
    	SnmpPDU[] pdus = new SnmpAggregrate().get(swdo, vbl);
    	for (int i = 0; i < pdus.length; i++) {
			if (pdus[i].getError() != 0) {
				throw new SnmpException(pdus[i].getAddress().getHostName() + ": " + SnmpException.toError(pdus[i].getError()));
			}
    	
    		// Maps each reply back to its switch by the PDU's source address.
    		swImpl = SanManager.getInstance().findSwitchByIP ( pdus[i].getAddress() );
    		if(swImpl != null){
    			VarBindList vbData =  pdus[i].getVariables();
    		    	int mergeStatus = vbData.intValue(0);
    		    	if(mergeStatus != DEVICE_ALIAS_MERGE_SUCCESS){
    		    			mergeFailData.add(swImpl + ":" + mergeStatus);
    		    	}
    	    		}
    	}
    	return mergeFailData;
    }
    
    /**
     * Builds an SNMPv3 peer for the address with a fixed USM user on a newly opened UDP session.
     * Any failure, such as an unresolvable host, is printed and gives null, which
     * updateZoneSwitchProperties treats as having no peer.
     */
    public static SnmpPeer getPeer(String ipAddress){
    	SnmpUser snmpUser =  new UsmUser ( "admin", 0, "<snmp-auth-password>" ) ;
    	try {
			final SnmpSession ses = SnmpSession.getInstance ();
			ses.open ( "udp", new UdpTransportOptions ( null, 0 ) );
			return SnmpPeer.getSnmpPeer ( InetAddress.getByName(ipAddress), ses, snmpUser );
		}catch(Exception e){ e.printStackTrace(); }
		return null ;
    }
    
    /**
     * Turns host/storage port groups into CLI blocks, one WebZnVsancliDO per storage VSAN. Each
     * group is [host, storage, storage...], and groups shorter than two are ignored. The first
     * pass builds each group's zone commands and an optional VSAN move, bucketed by the first
     * storage port's VSAN DB id. The second pass adds one zoneset header per VSAN, resolves the
     * principal switch and attaches activation commands. Storage ports of one group in different
     * VSANs abort with an Exception, and a VSAN with no reachable switch aborts with a
     * SanServiceException.
     */
    public static ArrayList <WebZnVsancliDO> generateCLICmds(WebZnEndPortDataDO[][] portPairData )throws Exception{
    	
    	HashMap vDBID2Zoning = new HashMap();
    	ArrayList <WebZnVsancliDO> wbvchLst = new ArrayList <WebZnVsancliDO>();
    	if(portPairData!=null){
	    	for(int i = 0 ; i < portPairData.length;i++){
	    		WebZnEndPortDataDO[] pairLst = portPairData[i];
	    		if(pairLst.length>=2){
		    		WebZnEndPortDataDO hPort = pairLst[0];
		    		WebZnEndPortDataDO sPort1 = pairLst[1];
		    		int vsanIndex = -1;
		    		
		    		WebZncliDO vccli = null;
		    		// A host port outside the storage VSAN gets a move block run on the host's
		    		// attached switch. The second argument of the type-4 step is the command that
		    		// returns the port to its original VSAN.
		    		if(hPort.vsanDBID!=sPort1.vsanDBID){
		    			// Host port must be moved into the storage port's VSAN
		    			vccli = new WebZncliDO();
		    			vccli.swDBID = hPort.attSwDBID;
		    			vccli.swIpAddress = hPort.attSwIpAddress;
		    			vccli.isVsanChangeCli = true;
		    			String tmpCmd = " vsan "+sPort1.vsanIndex+" interface "+hPort.ifName;
		    			String notmpCmd = " vsan "+hPort.vsanIndex+" interface "+hPort.ifName;
		    			vccli.cliCmds = new WebZncliDO.cliCmdDO[]{
		    		    		                                new WebZncliDO.cliCmdDO("#Apply to "+vccli.swIpAddress+" Change VSAN Switch Port "+ hPort.ifName + " to " +  sPort1.vsanIndex ,"S",100),
		    		    		                                new WebZncliDO.cliCmdDO("conf t" ,"S",1),
		    		    		                                new WebZncliDO.cliCmdDO("vsan database" ,"S",3),
		    		    		                                new WebZncliDO.cliCmdDO(tmpCmd,notmpCmd ,4),
		    		    		                                new WebZncliDO.cliCmdDO("end" ,"S",2)
		    						};
		    		}
		    		// All zone members must be in the first storage port's VSAN; the loop below
		    		// checks this.
		    		vsanIndex = sPort1.vsanIndex;
		    		ArrayList<WebZnVsancliDO.HostStgZone> znHSZoneNameLst = new ArrayList<WebZnVsancliDO.HostStgZone>(); 
		    		ArrayList<WebZncliDO.cliCmdDO> znCliCmdLst = new ArrayList<WebZncliDO.cliCmdDO>(); 
		    		// Type 6 opens the zone, paired with its matching no command.
		    		String tmpCmd = "zone name "+hPort.newZnName;
		    		znCliCmdLst.add(new WebZncliDO.cliCmdDO(tmpCmd ,"no "+tmpCmd,6) );
		    		// Records host enclosure, storage enclosure and zone name for the summary
		    		// returned to callers.
		    		znHSZoneNameLst.add(new WebZnVsancliDO.HostStgZone(hPort.enclosureName,
		    					sPort1.enclosureName,
		    					hPort.newZnName));
		    		// Members are added by device alias when one is set and non-blank, otherwise
		    		// by pwwn in hex form; the same rule applies to each storage port.
		    		if(hPort.da!=null && hPort.da.trim().length()>0){
		    			znCliCmdLst.add(new WebZncliDO.cliCmdDO(" member device-alias "+hPort.da ,"I",8) );
		    		}else{
		    			znCliCmdLst.add(new WebZncliDO.cliCmdDO(" member pwwn "+SnmpString.toHexString(hPort.wwn) ,"I",8) );
		    		}
		    		// Starts at 1 so the host port is not added twice; every storage port, not
		    		// only the first, becomes a member.
		    		for(int j = 1;j < pairLst.length;j++){
		    			WebZnEndPortDataDO stgPrt = pairLst[j];
		    			if(vsanIndex!=stgPrt.vsanIndex){
		    				throw new Exception ( "Selected storage Ports in different VSAN" );
		    			}
		    			if(stgPrt.da!=null && stgPrt.da.trim().length()>0){
		    				znCliCmdLst.add(new WebZncliDO.cliCmdDO(" member device-alias "+stgPrt.da ,"I",8) );
		    			}else{
		    				znCliCmdLst.add(new WebZncliDO.cliCmdDO(" member pwwn "+SnmpString.toHexString(stgPrt.wwn) ,"I",8) );
		    			}
		    		}
		    		// Keyed by the VSAN DB id as a String. Each entry holds {VSAN move block or
		    		// null, first storage port, zone commands, zone names}.
		    		ArrayList data = (ArrayList)vDBID2Zoning.get(Long.toString(sPort1.vsanDBID));
		    		if(data ==null ){
		    			data = new ArrayList();
		    			vDBID2Zoning.put(Long.toString(sPort1.vsanDBID), data);
		    		}
		    		data.add(new Object[]{vccli,sPort1,znCliCmdLst,znHSZoneNameLst});
	    		}
	    	}
	    	// The iteration order of this HashMap decides the order of VSANs in the returned list.
	    	Iterator itr = vDBID2Zoning.entrySet().iterator();
	    	while(itr.hasNext()){
	    		Map.Entry obEntry = (Map.Entry) itr.next();
	    		long vsanDBID = Long.parseLong((String)obEntry.getKey());
	    		ArrayList znVal = (ArrayList)obEntry.getValue();
	    		if(znVal!=null && znVal.size()>0){
		    		ArrayList<WebZncliDO> vsanChangeCliCmdLst = new ArrayList<WebZncliDO>();
		    		ArrayList<WebZncliDO.cliCmdDO> allZnCliCmdLst = new ArrayList<WebZncliDO.cliCmdDO>();
		    		ArrayList<WebZnVsancliDO.HostStgZone> allZnHSZoneNameLst = new ArrayList<WebZnVsancliDO.HostStgZone>();
		    		WebZnVsancliDO vsancli = null;
		    		WebZnEndPortDataDO sPrt = null;
		    		for(int i = 0; i < znVal.size(); i++){
		    			Object[]dataVal = (Object[])znVal.get(i);
		    			WebZncliDO vcCli = (WebZncliDO)dataVal[0];
		    			sPrt = (WebZnEndPortDataDO)dataVal[1];
		    			ArrayList<WebZncliDO.cliCmdDO> znCliCmdLst = (ArrayList<WebZncliDO.cliCmdDO>)dataVal[2];
		    			ArrayList<WebZnVsancliDO.HostStgZone> znHSZoneNameLst = (ArrayList<WebZnVsancliDO.HostStgZone>)dataVal[3];
		    			if(znCliCmdLst!=null && znCliCmdLst.size()>0){
		    				if(vcCli!=null) vsanChangeCliCmdLst.add(vcCli);
		    				// The first group of a VSAN creates the shared WebZnVsancliDO; later
		    				// groups only append their zone commands and move blocks to the same
		    				// lists.
		    				if(i==0){
		    					vsancli = new WebZnVsancliDO();
					    		vsancli.vsanDBID = sPrt.vsanDBID;
					    		vsancli.vsanName = sPrt.vsanName;
					    		vsancli.fabricDBID = sPrt.fabricDBID;
					    		vsancli.fabricName = sPrt.fabricName;
					    		vsancli.actZnst = ""; 
					    		vsancli.vsanIndex = sPrt.vsanIndex;
					    		// Uses the in-memory principal switch address, or falls back to
					    		// any manageable switch in the VSAN that has an address.
					    		vsancli.principalSwIpAddress = getVsanZoneSwitchIpAddress(sPrt.principalSwDBID,sPrt.vsanDBID );
					    		try{
					    			if( vsancli.principalSwIpAddress == null || vsancli.principalSwIpAddress.trim().length() == 0 ) {
					    				 throw new Exception ( "PolicyBasedZoning, No manageable switch available for VSAN:"+sPrt.vsanName);
					    			}else{
					    				// Zone-server properties are read through the fabric's
					    				// remote interface, which returns the object that replaces
					    				// vsancli.
					    				WebZoneRif rif = WebZoneManagerImpl.getRemoteWebZoneRif ( sPrt.fabricDBID );
							    		vsancli = rif.updateZoneSwitchProperties(vsancli.principalSwIpAddress,vsancli);
							    		
							    		// The header (display line, conf t, zoneset name) is
							    		// emitted once per VSAN, before any zone commands. A blank
							    		// active zoneset gets a generated name: for VSAN 10 and
							    		// address a.b.c.d it is ZS-VSAN-10-a-b-c-d.
							    		if(allZnCliCmdLst.size()==0){
							    			allZnCliCmdLst.add(new WebZncliDO.cliCmdDO("#Apply to "+vsancli.principalSwIpAddress ,"S",100));
							    			allZnCliCmdLst.add(new WebZncliDO.cliCmdDO("conf t" ,"S",1));
							    			String znstName = vsancli.actZnst != null && vsancli.actZnst.trim().length() != 0 ?
							    					vsancli.actZnst : "ZS-VSAN-"+vsancli.vsanIndex+"-"+vsancli.principalSwIpAddress.replace(".", "-");
							    			vsancli.appliedZnstName = znstName;
							    			String tmpCmd = "zoneset name "+znstName+" vsan "+vsancli.vsanIndex;
							    			allZnCliCmdLst.add(new WebZncliDO.cliCmdDO(tmpCmd,"no "+tmpCmd,5));
							    		}
					    			}
					    		}catch(Exception ex){
									// Any failure here, including the missing-switch case, is
									// logged and rethrown as a SanServiceException with the same
									// message, which stops the whole generation.
									_Logger.error("PolicyBasedZoning, " + ex.getMessage());
									throw new SanServiceException ( ex.getMessage() );
								}
					    		// contains relies on the DO's equals, so the same VSAN object is
					    		// not listed twice.
					    		if(!wbvchLst.contains(vsancli))wbvchLst.add(vsancli);
		    				}
		    				allZnCliCmdLst.addAll(znCliCmdLst);
		    				if(znHSZoneNameLst!=null)allZnHSZoneNameLst.addAll(znHSZoneNameLst);
		    			}
		    		}
		    		// Assembles the VSAN's final blocks: move blocks first, then the zoning block.
		    		// Activation is kept separate so runActivationCommitCmds can run it later.
		    		if(vsancli!=null && sPrt!=null){
			    		WebZncliDO znClicmd = new WebZncliDO();
			    		znClicmd.swDBID = sPrt.principalSwDBID;
			    		znClicmd.swIpAddress = sPrt.principalSwIpAddress;
			    		
			    		WebZncliDO znActClicmd = new WebZncliDO();
			    		znActClicmd.swDBID = sPrt.principalSwDBID;
			    		znActClicmd.swIpAddress = sPrt.principalSwIpAddress;
			    		ArrayList<WebZncliDO.cliCmdDO> actZnCliCmdLst = new ArrayList<WebZncliDO.cliCmdDO>();
			    		
			    		// Recomputes the same zoneset name used in the header, so activation
			    		// targets the zoneset just edited.
			    		String znstName = vsancli.actZnst != null && vsancli.actZnst.trim().length() != 0 ?
			    				vsancli.actZnst : "ZS-VSAN-"+vsancli.vsanIndex+"-"+vsancli.principalSwIpAddress.replace(".", "-");
			    		
			    		actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("conf t" ,"S",1));
			    		actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("zoneset activate name "+znstName+" vsan "+vsancli.vsanIndex ,"S",7));
			    		actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("end" ,"S",2));
			    		
			    		// Enhanced-mode VSANs get an extra conf t / zone commit force / end
			    		// sequence after activation.
			    		if(vsancli.isEnhancedPrSw){
			    			actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("conf t" ,"S",1));
			    			actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("zone commit vsan " +vsancli.vsanIndex+" force","S",10));
			    			actZnCliCmdLst.add(new WebZncliDO.cliCmdDO("end" ,"S",2));
			    		}
			    		znActClicmd.cliCmds = actZnCliCmdLst.toArray(new WebZncliDO.cliCmdDO[0]);
			    		znClicmd.cliCmds = allZnCliCmdLst.toArray(new WebZncliDO.cliCmdDO[0]);
			    		// Appended last, so the move blocks collected earlier come before the
			    		// zoning block in cliCmdsDO.
			    		vsanChangeCliCmdLst.add(znClicmd);
			    		vsancli.cliCmdsDO = vsanChangeCliCmdLst.toArray(new WebZncliDO[0]);
			    		vsancli.hostStgZone =  allZnHSZoneNameLst.toArray(new WebZnVsancliDO.HostStgZone[0]);
			    		vsancli.activationCliCmdsDO = new WebZncliDO[]{znActClicmd};
		    		}
	    		}
	    	}
    	}
    	return wbvchLst;
    }
    
    /**
     * Checks that all storage ports in each map entry share one VSAN DB id. The first port sets
     * the reference, and the first mismatch appends a message naming both ids and returns at once,
     * so at most one message is reported. An empty buffer means every list passed, including empty
     * or null lists.
     */
    public StringBuffer validatePortPairForVSAN(HashMap hPrt2StgList){
    	StringBuffer error = new StringBuffer();
    	Iterator itr = hPrt2StgList.entrySet().iterator();
    	while(itr.hasNext()){
    		Map.Entry obEntry = (Map.Entry) itr.next();
    		ArrayList<WebZnEndPortDO> stgPrtLst = (ArrayList<WebZnEndPortDO>)obEntry.getValue();
    		if(stgPrtLst!=null){
    			long vsanDBID = -1 ;
    			for(int i = 0 ; i < stgPrtLst.size() ; i++){
    				WebZnEndPortDO stPrt = stgPrtLst.get(i);
    				if(vsanDBID==-1){
    					vsanDBID = stPrt.vsanDBID ;
    				}else if(vsanDBID != stPrt.vsanDBID){
    					error.append("Selected Storage Ports in 2 VSANs "+vsanDBID+" and "+stPrt.vsanDBID);
    					return error;
    				}
    			}
    		}
    	}
    	return error;
    }
    
    /**
     * Present end ports of one enclosure (the bound parameter) with fabric, switch, port speed and
     * VSAN columns, left-joined to device aliases on WWN and fabric. getEndPortsForEnclosure reads
     * it by position: 1 to 26 from the inner query, 27 to 29 from the alias join. Inserting a
     * column shifts every later index.
     */
    public static final String ENCLOSURE_END_PORT = "select * FROM " + 
    "(select en.id AS enid, en.ip_address AS enipaddress, ep.id AS epid, ep.wwn AS epwwn, ep.name AS epname," +
    " ep.switch_port_id, ep.fc4_features, ep.if_name, ep.is_present, en.is_virtual, ep.fabric_id AS epfdbid," + 
    " f.name AS fname, f.seed_switch_id, sw.sys_name, swp.if_index, sw.ip_address, v.id, v.name vname," + 
    " sw.id AS swid, v.vsan_id AS vsaid, v.principal_sw_id AS vpswid, v.is_disjoint, " +
    " sw.is_mds AS swmds, sw.is_managable AS swmanagable, sw.type AS swtype,  "+
    " swp.if_speed AS swifspeed from ENCLOSURE en, FABRIC f, VSAN v, SWITCH_PORT swp, SWITCH sw, VSAN_ENDPORT_INFO vin, End_port ep" +
    " where  ep.enclosure_id=en.id AND ep.is_present='1' AND ep.fabric_id=f.id AND swp.id=ep.switch_port_id AND swp.switch_id=sw.id AND en.id=? "+
    " AND vin.endport_id=ep.id AND v.id=vin.vsan_id ) fepp" +
    " LEFT JOIN (select wwn AS dawwn, alias, fabric_id AS dafabricid FROM DEVICE_ALIAS) damod " +
    " ON fepp.epwwn=damod.dawwn  AND damod.dafabricid=fepp.epfdbid";

    
    /**
     * End ports present in one VSAN DB id, with enclosure, fabric and switch columns; the append
     * constants below narrow it to storage or host ports.
     */
    public static final String VSANDBID_END_PORT = "select en.id, en.ip_address, ep.id, ep.wwn, "+
    "ep.name, ep.switch_port_id, ep.fc4_features, ep.if_name, ep.is_present, en.is_virtual, " +
    "ep.fabric_id, f.name, f.seed_switch_id, sw.sys_name, swp.if_index, "+
    "sw.ip_address, v.id, v.name, en.name from ENCLOSURE en, " +
    "END_PORT ep, FABRIC f, VSAN v, SWITCH_PORT swp, SWITCH sw, VSAN_ENDPORT_INFO vin " +
    "where  ep.enclosure_id=en.id AND ep.is_present=1 AND ep.fabric_id=f.id AND " +
    "swp.id=ep.switch_port_id AND swp.switch_id=sw.id AND vin.endport_id=ep.id " +
    "AND v.id=vin.vsan_id  AND v.id= ? ";
    
    /**
     * fc4_features=1 marks a storage end port, matching the filter in the eligible-storage
     * queries.
     */
    public static final String STORAGE_EP_QUERY_APPEND=" AND ep.fc4_features=1";
    public static final String HOST_EP_QUERY_APPEND=" AND ep.fc4_features!=1";
    /**
     * Selects members that resolve to an end port and have type 1 or 10, in zones whose parent is
     * the bound id. Rows are ordered by zone so getActiveZones can group consecutive rows.
     */
    public static final String VSAN_ACTIVE_ZONES = "select zn.id, zn.name, zm.id, zm.member_id, zm.endport_id, zm.name, zm.type "+
    " from zone_member zm, zone zn where zm.endport_id!=-1 AND (zm.TYPE=1 OR zm.TYPE=10) AND zm.zone_id=zn.id AND zn.parent_id=? "+
    " ORDER BY zn.id ASC";
    /**
     * Counts zone memberships for each end port of one enclosure, counting only member types 1 and
     * 10.
     */
    public static final String ENCL_EPORT_ACTIVE_ZONES_COUNT = "select zm.endport_id, count(zm.zone_id) FROM " + 
    " END_PORT ep, zone_member zm where ep.id=zm.endport_id AND ep.enclosure_id=? " + 
    "  AND (zm.TYPE=1 OR zm.TYPE=10) GROUP BY zm.endport_id "+
    " ORDER BY zm.endport_id ASC";
    
    /**
     * Sums the max receive and transmit statistics for each end port of one enclosure.
     */
    public static final String ENCL_EPORT_RXTX = "select s.src_id, SUM(s.max_rx), SUM(s.max_tx) FROM " + 
    " END_PORT ep, STATISTICS s where ep.id=s.src_id AND ep.enclosure_id=? GROUP BY s.src_id "+
    " ORDER BY s.src_id ASC";
    
    /**
     * Storage enclosures whose ports sit in any VSAN configured on the switches where the host
     * enclosure has VSAN 1 ports. The count is the number of matching storage port rows.
     */
    public static final String STRG_ENC_FOR_ENCID_WITH_VSAN1_PORT = "select DISTINCT ec.id, ec.name,ec.ip_address, count(ec.id) from enclosure ec," +
    " end_port ecp, vsan_endport_info eve,"+
    "(select DISTINCT vd.vsan_id AS mvid from vsan_domain_info vd, "+
    "(select DISTINCT  sw.sys_name, sw.id, v.vsan_id, ec.name from enclosure ec, end_port ecp, SWITCH_PORT swp, SWITCH sw, vsan_endport_info vinfo, VSAN v "+
    " where ecp.enclosure_id=ec.id AND swp.id=ecp.switch_port_id AND swp.switch_id=sw.id "+
    " and EC.ID=? AND vinfo.endport_id = ecp.id AND v.id=vinfo.vsan_id AND v.vsan_id=1 ORDER BY sw.id ASC  ) modsw "+
    " where modsw.id=vd.switch_id) modvsan  "+  
    " where eve.endport_id=ecp.id AND modvsan.mvid=eve.vsan_id AND ecp.enclosure_id=ec.id  "+
    "  AND ecp.fc4_features=1"+
    "   group by  ec.id, ec.name,ec.ip_address ORDER BY ec.name ASC ";
    
    /**
     * Storage enclosures with at least one storage port in a VSAN shared with any port of the host
     * enclosure, together with the number of such port memberships.
     */
    public static final String STRG_ENC_FOR_ENCID = "select DISTINCT ec.id, ec.name,ec.ip_address, count(ec.id) " + 
    " from enclosure ec, end_port ecp, vsan_endport_info eve, " +
    " (select distinct ve.vsan_id AS mvid from end_port ep, vsan_endport_info ve where ve.endport_id=ep.id "+
    " AND ep.enclosure_id=?) modvsan "+
    " where eve.endport_id=ecp.id AND modvsan.mvid=eve.vsan_id AND ecp.enclosure_id=ec.id "+
    " AND ecp.fc4_features=1 "+
    " group by  ec.id, ec.name,ec.ip_address ORDER BY ec.name ASC ";
    

    /**
     * getEligibleVsansForHostEnclosure completes this with an OR list of switch ids.
     */
    public static final String SWITCH_VSANS = "select DISTINCT vd.switch_id, vd.vsan_id from vsan_domain_info vd where ";
    /**
     * Finds any manageable switch with an address in a VSAN. The two variants differ only in how
     * the boolean column is compared and are chosen by database driver.
     */
    public static final String NONNULL_MANAGEABLE_SWITCH_FOR_VSANDBID_ORCL = 
    	"select DISTINCT sw.ip_address from switch sw, vsan_domain_info vd where vd.vsan_id=? AND vd.switch_id=sw.id AND sw.is_managable=1 " +
    	"AND sw.ip_address IS NOT null ";
  
    public static final String NONNULL_MANAGEABLE_SWITCH_FOR_VSANDBID_PGSQL = 
        	"select DISTINCT sw.ip_address from switch sw, vsan_domain_info vd where vd.vsan_id=? AND vd.switch_id=sw.id AND sw.is_managable=true " +
        	"AND sw.ip_address IS NOT null ";    
    /**
     * Enclosures with no end port in any zone member, together with their end port counts.
     */
    public static final String UNZONED_HOST_ENCLOSURE_SQL = "select eid , enm, eip, eos, etp, count(eid) from " + 
    "(select DISTINCT ecc.id as eid, ecc.name as enm, ecc.ip_address as eip, ecc.os_info as eos, ecc.enc_type as etp FROM enclosure ecc" +
	" where ecc.id NOT IN "+
	"(select DISTINCT ec.id from  "+
	" zone_member zm,end_port ep, enclosure ec where ep.enclosure_id=ec.id AND zm.endport_id=ep.id ) ORDER BY ecc.name) ecls"+
	", end_port epp"+
	" where epp.enclosure_id=ecls.eid group by eid , enm, eip, eos, etp";
    
    /**
     * Every enclosure that has end ports, with its port count, ordered by name.
     */
    public static final String ALL_HOST_ENCLOSURE_SQL =	"select  ecc.id as eid, ecc.name as enm, ecc.ip_address as eip, ecc.os_info as eos, ecc.enc_type as etp, count(ecc.id) FROM enclosure ecc, end_port ep" +
	" where ep.ENCLOSURE_ID=ecc.id group by ecc.id , ecc.name, ecc.ip_address, ecc.os_info, ecc.enc_type  ORDER BY ecc.name ";
   
    
    /**
     * Distinct enclosures with at least one end port used as a zone member.
     */
    public static final String ZONED_HOST_ENCLOSURE_SQL = "(select DISTINCT ec.id, ec.name from  "+
	" zone_member zm,end_port ep, enclosure ec where ep.enclosure_id=ec.id AND zm.endport_id=ep.id ) ORDER BY ec.id";
    
    
	/**
	 * Returns unzoned enclosures of type 47 only, because any other type sets isStorage and is
	 * skipped. A null address becomes an empty string. SQL errors are logged and rethrown, and
	 * resources are closed on every path.
	 */
	public static WebZnEnclosureDO[] getUnzonedHostEnclosures() throws SQLException {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEnclosureDO> encDoLst = new ArrayList<WebZnEnclosureDO>();
		try {
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(UNZONED_HOST_ENCLOSURE_SQL);
		    	rs = stat.executeQuery();		
			while (rs.next()) {
				WebZnEnclosureDO encDo = new WebZnEnclosureDO();
				encDo.setDbid( rs.getLong(1) );
				encDo.setName( rs.getString(2) );
				byte[] ipAdd = rs.getBytes(3);
				encDo.setIpaddress( ipAdd != null ?  new SnmpIpAddress(ipAdd).toString() : "" );
				encDo.setOs( rs.getString(4) == null ? "" : rs.getString(4) );
				encDo.isStorage = (rs.getInt(5) != 47); //Server
				encDo.setNumPorts(rs.getInt(6));
				if ( encDo.isStorage() ) continue;
				encDoLst.add(encDo);
			}
		}
		catch(SQLException e) {
			_Logger.warn ( "PolicyBasedZoning, getUnzonedEnclosures: caught exception", e );
			throw e;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con );
		}
		
		return encDoLst.toArray(new WebZnEnclosureDO[encDoLst.size()]);
	}
	
	/**
	 * Returns host enclosures with unzoned ones first, then zoned ones marked isZoned, each group
	 * in the name order of getAllHostEnclosures. Each host is matched against the zoned list by DB
	 * id in a nested loop. If nothing is zoned, the full list is returned unmarked.
	 */
	public static WebZnEnclosureDO[] buildHostEnclosuresSortedByUnzonedAndZoned( ) throws SQLException {
		ArrayList<WebZnEnclosureDO> zonedEnc  = new ArrayList<WebZnEnclosureDO>();
		ArrayList<WebZnEnclosureDO> unZonedEnc  = new ArrayList<WebZnEnclosureDO>();
		ArrayList<WebZnEnclosureDO> allEncLst = getAllHostEnclosures();
		ArrayList zonedList = getAllZonedEnclosures();
		if( zonedList.size() == 0){
			return allEncLst.toArray(new WebZnEnclosureDO[allEncLst.size()]);
		}
		for(int i = 0 ; i < allEncLst.size() ; i++ ){
			WebZnEnclosureDO edo = allEncLst.get(i);
			boolean isZoned = false;
			for(int j = 0 ; j < zonedList.size() ; j++){
				Object []znData = (Object [])zonedList.get(j);
				if( ((Long)znData[0]).longValue() == edo.dbid){
					edo.isZoned = true;
					zonedEnc.add(edo);
					isZoned = true;
					break;
				}
			}
			if(! isZoned) unZonedEnc.add(edo);
		}
		unZonedEnc.addAll(zonedEnc);
		return unZonedEnc.toArray(new WebZnEnclosureDO[unZonedEnc.size()]);
	}
	
	/**
	 * Uses the same row mapping and type filter as getUnzonedHostEnclosures, over all enclosures
	 * with ports, and returns a list.
	 */
	public static ArrayList<WebZnEnclosureDO> getAllHostEnclosures() throws SQLException {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEnclosureDO> encDoLst = new ArrayList<WebZnEnclosureDO>();
		try {
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(ALL_HOST_ENCLOSURE_SQL);
		    	rs = stat.executeQuery();		
			while (rs.next()) {
				WebZnEnclosureDO encDo = new WebZnEnclosureDO();
				encDo.setDbid( rs.getLong(1) );
				encDo.setName( rs.getString(2) );
				byte[] ipAdd = rs.getBytes(3);
				encDo.setIpaddress( ipAdd != null ?  new SnmpIpAddress(ipAdd).toString() : "" );
				encDo.setOs( rs.getString(4) == null ? "" : rs.getString(4) );
				encDo.isStorage = (rs.getInt(5) != 47);
				encDo.setNumPorts(rs.getInt(6));
				if ( encDo.isStorage() ) continue;
				encDoLst.add(encDo);
			}
		}
		catch(SQLException e) {
			_Logger.warn ( "PolicyBasedZoning, getAllHostEnclosures: caught exception", e );
			throw e;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con );
		}
		
		return encDoLst;
	}
	
	/**
	 * Returns {Long id, name} pairs for enclosures with any zoned end port; unlike the host
	 * queries, it does not filter by enclosure type.
	 */
	public static ArrayList getAllZonedEnclosures() throws SQLException {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList zonedEncLst = new ArrayList();
		try {
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(ZONED_HOST_ENCLOSURE_SQL);
		    	rs = stat.executeQuery();		
			while (rs.next()) {
				long encDbID = rs.getLong(1);
				String encName =  rs.getString(2);
				zonedEncLst.add(new Object[]{Long.valueOf(encDbID),encName});
			}
		}
		catch(SQLException e) {
			_Logger.warn ( "PolicyBasedZoning, getAllZonedEnclosures: caught exception", e );
			throw e;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con );
		}
		return zonedEncLst;
	}
	
	/**
	 * Lists the storage enclosures a host enclosure can be zoned with, using two queries: shared
	 * VSANs first, then VSANs reachable from the switches holding its VSAN 1 ports. An enclosure
	 * found by both is merged through indexOf, which depends on the DO's equals, and its port
	 * count becomes the sum. SQL errors are logged and whatever was collected is returned.
	 */
	public static WebZnEnclosureDO [] getEligibleStorageEnclosuresForHostEnclosure(long hostEncDBID) {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEnclosureDO> encDoLst = new ArrayList<WebZnEnclosureDO>();
		try {
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(STRG_ENC_FOR_ENCID);
		    	stat.setLong(1, hostEncDBID);
		    	rs = stat.executeQuery();
			while (rs.next()) {
				WebZnEnclosureDO encDo = new WebZnEnclosureDO();
				encDo.setDbid( rs.getLong(1) );
				encDo.setName( rs.getString(2) );
				byte[] ipAdd = rs.getBytes(3);
				encDo.setIpaddress( ipAdd != null ?  new SnmpIpAddress(ipAdd).toString() : "" );
				encDo.setNumPorts(rs.getInt(4));
				encDoLst.add(encDo);
			}
			
			// The first statement and connection are closed before the second query reuses the
			// same variables; the finally block closes only the second set.
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con );
			
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(STRG_ENC_FOR_ENCID_WITH_VSAN1_PORT);
		    	stat.setLong(1, hostEncDBID);
		    	rs = stat.executeQuery();	
			while (rs.next()) {
				WebZnEnclosureDO encDo = new WebZnEnclosureDO();
				encDo.setDbid( rs.getLong(1) );
				encDo.setName( rs.getString(2) );
				byte[] ipAdd = rs.getBytes(3);
				encDo.setNumPorts( rs.getInt(4) );
				encDo.setIpaddress( ipAdd != null ?  new SnmpIpAddress(ipAdd).toString() : "" );
				int obIndex = encDoLst.indexOf(encDo);
				if(obIndex == -1) {
					encDoLst.add(encDo);
				}else {
					WebZnEnclosureDO enDoEx = encDoLst.get(obIndex);
					enDoEx.setNumPorts( enDoEx.getNumPorts()+rs.getInt(4));
				}
			}
		}
		catch(SQLException e) {
			_Logger.warn ( "PolicyBasedZoning, getEndPortsForVSAN: caught exception", e );
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con );
		}
		return encDoLst.toArray(new WebZnEnclosureDO[encDoLst.size()]);
	}
	
	/**
	 * Sets eligibleVsanDBIDList on each host port. A port in VSAN 1 with no zones, attached to a
	 * manageable, non-NPV switch flagged isMds, may move to any VSAN defined on that switch; every
	 * other port is limited to its own VSAN. Returns {host port id to switch id, switch id to VSAN
	 * id list, a third map this method leaves empty}. The check reads numZones, so
	 * populateZoneCount must run first.
	 */
	public static Object[] getEligibleVsansForHostEnclosure(long henclId, WebZnEndPortDO[] enPrt,HashMap swDBID2SWDO) {
		HashMap swDBIDtoVsanDBIDListMap = new HashMap();
		HashMap hpDBIDtoSwitchDBIDMap = new HashMap();
		HashMap hpDBIDtoEligibleVSANDBIDListMap = new HashMap();
		StringBuffer swQuery = new StringBuffer ( );
		ArrayList<Long> swLst = new ArrayList<Long> ( );
		
		if ( enPrt != null ) {
			for ( int i = 0; i < enPrt.length; i++ ) {
				if(enPrt[i].vsanIndex == 1 && enPrt[i].numZones <= 0){
					WebZnSwitchDO attSwdo = (WebZnSwitchDO) swDBID2SWDO.get(enPrt[i].attSwDBID);
					if(attSwdo != null && !attSwdo.isNPV && attSwdo.isManagable && attSwdo.isMds ) {
						hpDBIDtoSwitchDBIDMap.put(enPrt[i].DBID,enPrt[i].attSwDBID);
						if ( ! swLst.contains ( enPrt[i].attSwDBID ) ) {
							swLst.add(enPrt[i].attSwDBID);
						}
					} else { 
						_Logger.info ("PolicyBasedZoning, Only VSAN 1 is allowed for Port " + enPrt[i].name+ 
								" isMDS:"+attSwdo.isMds + " isManagable:" + attSwdo.isManagable +" isNPV:" + attSwdo.isNPV);
						enPrt[i].eligibleVsanDBIDList = new long[]{enPrt[i].vsanDBID};
					}
	    		}else{
	    			enPrt[i].eligibleVsanDBIDList  = new long[]{enPrt[i].vsanDBID};
	    		}
			}
			
			// Builds ( vd.switch_id=1 OR vd.switch_id=2 ) from the distinct candidate switches;
			// with no candidates the query is skipped.
			if ( swLst.size () > 0 ) { 
				swQuery.append ( "( " );
			}
	        for ( int i = 0; i < swLst.size (); i++ ) {
	        	Long swdoDBID = swLst.get(i);
		        if ( i > 0 ) { 
		        	swQuery.append ( " OR " );
		        }
		        swQuery.append ( "vd.switch_id=" + swdoDBID );
	        } 
	        if ( swLst.size () > 0 ) {
	        	swQuery.append ( " )" );
	        }
		}
		
		if(swQuery.length()>0){
			Connection con = null;
			ResultSet rs = null;
			PreparedStatement stat = null;
			ArrayList<WebZnEnclosureDO> encDoLst = new ArrayList<WebZnEnclosureDO>();
			try {
				con = ConnectionManager.getConnection();
			    	stat = con.prepareStatement(SWITCH_VSANS+swQuery +" ORDER BY vd.switch_id ASC " );
			    	rs = stat.executeQuery();
				while (rs.next()) {
					long swDBID = rs.getLong(1);
					long vsanDBID = rs.getLong(2);
					// VSAN ids are deduplicated for each switch.
					ArrayList<Long> vsanLst = (ArrayList<Long>)swDBIDtoVsanDBIDListMap.get(swDBID);
					if(vsanLst == null ){
						vsanLst = new ArrayList<Long>();
						swDBIDtoVsanDBIDListMap.put(swDBID,vsanLst);
					}
					if(!vsanLst.contains(vsanDBID)){
						vsanLst.add(vsanDBID);
					}
				}
				if ( enPrt != null ) {
					for (int i = 0; i < enPrt.length;i++  ) {
						// Only ports mapped to an eligible switch above get the switch's VSAN list
						if(enPrt[i].vsanIndex == 1 && hpDBIDtoSwitchDBIDMap.get(enPrt[i].DBID) != null){
							long swDbid = ((Long)hpDBIDtoSwitchDBIDMap.get(enPrt[i].DBID)).longValue();
							ArrayList<Long>vLst = (ArrayList<Long>)swDBIDtoVsanDBIDListMap.get(swDbid);
							// Copies the boxed list into the primitive array the DO holds.
							Long[]vLLong = vLst.toArray(new Long[vLst.size()]);
							long vLs[] = new long[0];
							if(vLLong!=null){
								vLs = new long[vLLong.length];
								for(int j = 0 ; j < vLLong.length;j++){
									vLs[j] = vLLong[j];
								}
							}
							enPrt[i].eligibleVsanDBIDList = vLs; 
						}
					}
				}
			}
			catch(SQLException e) {
				_Logger.warn ( "PolicyBasedZoning, getEligibleVsansForHostEnclosure: caught exception", e );
			}
			finally {
				DbUtil.close(rs);
				DbUtil.close(stat);
				DbUtil.close(con );
			}
		}
		return new Object[]{hpDBIDtoSwitchDBIDMap , swDBIDtoVsanDBIDListMap,hpDBIDtoEligibleVSANDBIDListMap};
	}

	/**
	 * Sets numZones on each port from the per-port counts for the enclosure; ports without a count
	 * get 0. If the query returns no rows at all, the ports are left unchanged.
	 */
	public static void populateZoneCount(long enclID, WebZnEndPortDO [] enPrt){
		HashMap epDBIDToZnCount = new HashMap();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEnclosureDO> encDoLst = new ArrayList<WebZnEnclosureDO>();
		try {
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(ENCL_EPORT_ACTIVE_ZONES_COUNT);
		    	stat.setLong(1, enclID );
		    	rs = stat.executeQuery();
			while (rs.next()) {
				WebZnEnclosureDO encDo = new WebZnEnclosureDO();
				epDBIDToZnCount.put(rs.getLong(1), rs.getInt(2));
			}
			if(enPrt!=null && epDBIDToZnCount.size()>0 ){
				for (int i = 0; i < enPrt.length;i++  ) {
					Integer numZones = (Integer)epDBIDToZnCount.get(enPrt[i].DBID); 
					enPrt[i].numZones = numZones != null ?numZones.intValue() : 0;
				}
			}
		}
		catch(SQLException e) {
			_Logger.warn ( "PolicyBasedZoning, getEndPortsForVSAN: caught exception", e );
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con );
		}
	}
	
	/**
	 * Copies summed receive and transmit figures onto each port as formatted strings, showing NaN
	 * as N/A. Ports without statistics rows keep their existing values, which
	 * getEndPortsForEnclosure sets to "0".
	 */
	public static void populateTrafficForEnclosure(long enclID, WebZnEndPortDO [] enPrt){
		HashMap epDBIDToZnCount = new HashMap();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<WebZnEnclosureDO> encDoLst = new ArrayList<WebZnEnclosureDO>();
		try {
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(ENCL_EPORT_RXTX);
		    	stat.setLong(1, enclID );
		    	rs = stat.executeQuery();
			while (rs.next()) {
				WebZnEnclosureDO encDo = new WebZnEnclosureDO();
				epDBIDToZnCount.put(rs.getLong(1), new Object[]{rs.getDouble(2),rs.getDouble(3)});
			}
			if(enPrt!=null && epDBIDToZnCount.size()>0 ){
				for (int i = 0; i < enPrt.length;i++  ) {
					Object [] rxTx = (Object[])epDBIDToZnCount.get(enPrt[i].DBID); 
					if(rxTx == null) continue;
					enPrt[i].avgRx = Double.isNaN(((Double)rxTx[0]).doubleValue()) ? "N/A" :
								 DefaultSnmpNumberRenderer.formatFloat(((Double)rxTx[0]).doubleValue());
					enPrt[i].avgTx = Double.isNaN(((Double)rxTx[1]).doubleValue()) ? "N/A" :
						DefaultSnmpNumberRenderer.formatFloat(((Double)rxTx[1]).doubleValue());
				}
			}
		}
		catch(SQLException e) {
			_Logger.warn ( "PolicyBasedZoning, getEndPortsForVSAN: caught exception", e );
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}
	
	/**
	 * Flattens a port and its switch, VSAN and fabric objects into the web DO; fDo must be
	 * non-null. A missing attached switch gives id -1 and an empty name and address. The VSAN
	 * display name may get a parenthesised index suffix, and a segmented VSAN shows (Seg@principal
	 * name) instead. It also writes the principal switch name onto the shared VSAN object.
	 */
	private static WebZnEndPortDataDO buildDoforWeb(WebZnEndPortDO refPrt,WebZnSwitchDO swrefdo,WebZnVsanDO vDo,
			WebZnFabricDO fDo,WebZnSwitchDO swPrinsdo){
		WebZnEndPortDataDO epH = new WebZnEndPortDataDO();
		epH.attSwDBID = swrefdo != null ? swrefdo.DBID :-1;
		epH.attSwName = swrefdo != null ? swrefdo.sys_name:"";
		epH.attSwIpAddress = swrefdo != null ? swrefdo.ipAddress :"";
		epH.avgRx = refPrt.avgRx;
		epH.avgTx = refPrt.avgTx;
		epH.DBID = refPrt.DBID;
		epH.fabricName = fDo.name;
		epH.fabricDBID = fDo.DBID;
		String appendStr = "";
		vDo.prinswName = swPrinsdo != null ? swPrinsdo.sys_name :"";
		if(vDo.name.indexOf(vDo.vsanIndex)==-1){
			appendStr = "("+vDo.vsanIndex+")";
		}
		if(vDo.isSegmented){
			appendStr = "(Seg@"+vDo.prinswName+")";
		}
		epH.vsanName = vDo.name+appendStr;
		epH.ifName = refPrt.ifName;
		epH.name = refPrt.name;
		epH.numZones = refPrt.numZones;
		epH.principalSwDBID = vDo.principalSwDBID;
		epH.principalSwName = vDo.prinswName;
		epH.vsanDBID = vDo.DBID;
		epH.vsanIndex = vDo.vsanIndex;
		epH.wwn = refPrt.wwn;
		epH.da = refPrt.da;
		epH.ifSpeed = refPrt.ifSpeed;
		epH.isSegmentedVSAN = vDo.isSegmented;
		return epH;
	}
	/**
	 * Convenience overload that passes the two enclosures' DB ids.
	 */
	public static Object[] buildHost2StorageList(WebZnEnclosureDO hsEncdo,WebZnEnclosureDO stgEncdo){
		return buildHost2StorageList(hsEncdo.getDbid(),stgEncdo.getDbid());
	}
	
	
	
	/**
	 * For each host port, collects the storage ports whose VSAN is in the host port's eligible
	 * list, wraps both with buildDoforWeb and suggests a zone name. Host ports with no eligible
	 * storage port are printed and left out of the result. Storage lists are sorted in reverse
	 * natural order and the result in natural order, both defined by the DOs' compareTo. A null
	 * host port array gives an empty result.
	 */
	public static WebZnHstPortStgPortListDO [] getHost2StoragePortsMapping(long hclDBID, long stgDBID) {
		Object[] ob = PolicyBasedZoning.buildHost2StorageList(hclDBID, stgDBID);
		WebZnEndPortDO []hPorts = (WebZnEndPortDO[])ob[0];
		WebZnEndPortDO []sPorts = (WebZnEndPortDO[])ob[1];
		Object[] elVsanData = (Object[])ob[2];
			HashMap elVsanMap = (HashMap)elVsanData[2];
		HashMap vDBID2VDO =   (HashMap)ob[3];
		HashMap faDBID2faDO =   (HashMap)ob[4];
		HashMap swDBID2SWDO =   (HashMap)ob[5];
		HashMap hPortDBIDtoHostPort = new HashMap();
		WebZnEndPortDO refPrt = null ;
		if(hPorts != null ){
			ArrayList<WebZnHstPortStgPortListDO> h2StgList = new ArrayList<WebZnHstPortStgPortListDO>();
			for(int i = 0; i < hPorts.length ; i++ ){
				refPrt = hPorts[i];
				WebZnHstPortStgPortListDO  refPrtDO = new WebZnHstPortStgPortListDO();
				WebZnSwitchDO swrefdo =  (WebZnSwitchDO) swDBID2SWDO.get( refPrt.attSwDBID);
				WebZnVsanDO vDo = (WebZnVsanDO) vDBID2VDO.get(refPrt.vsanDBID);
				WebZnSwitchDO swPrnco =  (WebZnSwitchDO) swDBID2SWDO.get( vDo.principalSwDBID);
				WebZnFabricDO fDo = (WebZnFabricDO) faDBID2faDO.get( vDo.fabDBID);
				refPrtDO.hstPort = buildDoforWeb(refPrt,swrefdo,vDo,fDo,swPrnco);
				System.out.println("H:" +refPrt.DBID + "   " + refPrt.da + "   " + vDo.name+ "   " 
						+(swrefdo != null ? swrefdo.sys_name : "Unknown") + " " + refPrt.ifName + "   " + refPrt.numZones + "   "
						+refPrt.avgRx + "  "+ refPrt.avgTx);
				hPortDBIDtoHostPort.put(refPrt.DBID,refPrt ) ;
				if(sPorts!=null){
					long []vLst = hPorts[i].eligibleVsanDBIDList;
					if(vLst == null ){
						System.out.println("     No eligible Storage Ports.");
					}else{
						int sportsDetected = 0;
						ArrayList<WebZnEndPortDataDO> stgPrtList = new ArrayList<WebZnEndPortDataDO>();
						// Loops over eligible VSANs and then storage ports, so a storage port is
						// listed once for each eligible entry equal to its VSAN id.
						for(int k = 0 ; k < vLst.length; k++){
							long vDBID = vLst[k];
							for (int j = 0 ; j < sPorts.length ; j++ ){
								refPrt = sPorts[j];
								if(hPortDBIDtoHostPort.get(refPrt.DBID)==null){
									hPortDBIDtoHostPort.put(refPrt.DBID,refPrt ) ;
								}
								vDo = (WebZnVsanDO) vDBID2VDO.get(refPrt.vsanDBID);
								WebZnSwitchDO swsrefdo =  (WebZnSwitchDO) swDBID2SWDO.get( refPrt.attSwDBID);
								WebZnSwitchDO swsPrnco =  (WebZnSwitchDO) swDBID2SWDO.get( vDo. principalSwDBID);
								if(vDBID == vDo.DBID){
									sportsDetected++;
									stgPrtList.add( buildDoforWeb(refPrt,swsrefdo,vDo,(WebZnFabricDO) faDBID2faDO.get( vDo.fabDBID),swsPrnco) );
									System.out.println("   S:" +refPrt.DBID + "   " + refPrt.da + "   " + vDo.name+ "   " 
											+(swsrefdo != null ?swsrefdo.sys_name:"Unknown") + " " + refPrt.ifName + "   " + 
											refPrt.numZones + "   " + vDo.name+ "   " +refPrt.avgRx + "  "+ refPrt.avgTx);
								}
							}
						} 
						if(sportsDetected == 0  ){
							System.out.println("     No eligible Storage Ports.");
						}else{
							// The VSAN index comes from the last storage port examined. Characters
							// other than letters, digits, -, ^, _ and $ become -, so for VSAN 5
							// and host port name host a:1 the suggestion is Z-VSAN-5-host-a-1.
							char []sugZnName = ("Z-VSAN-"+vDo.vsanIndex+"-"+hPorts[i].name).toCharArray();
							char []chZn = new char[sugZnName.length];
							for(int j = 0 ; j < sugZnName.length ; j++){
								if(	( sugZnName[j] >= 'a' && sugZnName[j] <= 'z') || 
									(sugZnName[j] >= 'A' && sugZnName[j] <= 'Z') || 
									(sugZnName[j] >= '0' && sugZnName[j] <= '9') ||
									sugZnName[j] == '-' || sugZnName[j] == '^' || sugZnName[j] == '_' || sugZnName[j] == '$'){
									chZn[j] = sugZnName[j];
								}else {
									chZn[j] = '-' ; 
								}	
							}
							hPorts[i].newZnName = String.valueOf(chZn) ;
							refPrtDO.hstPort.newZnName = hPorts[i].newZnName.replace(' ','-');
							refPrtDO.stgPrtList =  stgPrtList.toArray(new WebZnEndPortDataDO[0]);
							if( refPrtDO.stgPrtList!= null)Arrays.sort( refPrtDO.stgPrtList, Collections.reverseOrder());
							h2StgList.add(refPrtDO);
						}
					}
				}
			}
			WebZnHstPortStgPortListDO[] outData =  h2StgList.toArray(new WebZnHstPortStgPortListDO[0]);
			if(outData!=null)Arrays.sort(outData);
			return outData;
		}else{
			return new WebZnHstPortStgPortListDO[0];
		}
	}
	
	/**
	 * Returns the accumulated output of a CLI job. A job that failed with a stored exception
	 * rethrows it, and an unknown id throws. The output is not cleared, so repeated calls return
	 * the growing text.
	 */
	public static String getCLIResultForZoning(int id, long fabricDBID ) throws Exception {
		String out = "";
		RunCLIThread runcli = getRunCLIThread(id);
		if(runcli != null ){
			if(runcli.isError() && runcli.errException != null){
				throw runcli.errException;
			}
			return runcli.getOutput().toString();
		}
		throw new Exception("Unable to find cli generator with id:"+id+" for fabric " + fabricDBID );
	}	

	/**
	 * Polling check for a job started by createRunCLIForZoning or runActivationCommitCmds; a
	 * stored error is thrown instead of being reported as finished.
	 */
	public static boolean isCliCmdFinished(int id, long fabricDBID )  throws Exception {
		RunCLIThread runcli = getRunCLIThread(id);
		if(runcli != null ){
			if(runcli.isError() && runcli.errException != null){
				throw runcli.errException;
			}
			return runcli.isFinished();
		}
		throw new Exception("Unable to find cli generator with id:"+id+" for fabric " + fabricDBID );
	}

	/**
	 * Runs the zone status command synchronously on the job's principal switch session, then
	 * returns the output and clears it, so each call shows only that query's text.
	 */
	public static String getZoneActDeact(int id, long fabricDBID )  throws Exception {
		RunCLIThread runcli = getRunCLIThread(id);
		if(runcli != null ){
			runcli.getActivationStatus();
			if(runcli.isError() && runcli.errException != null){
				throw runcli.errException;
			}
			String out = runcli.getOutput().toString();
			runcli.getOutput().setLength(0);
			return out;
		}
		throw new Exception("Unable to find cli generator with id:"+id+" for fabric " + fabricDBID );
	}

	/**
	 * Starts the configuration run for one VSAN on a new thread and returns the job id at once.
	 * The constructor has already registered the job, so callers can poll it immediately.
	 */
	public static int createRunCLIForZoning(WebZnVsancliDO cliData) throws Exception {
		RunCLIThread runcli = new RunCLIThread(cliData,false);
		Thread th = new Thread(runcli);
		th.start();
		return runcli.getId();
	}
	
	/**
	 * Same as createRunCLIForZoning, but the job runs only the activation blocks.
	 */
	public static int runActivationCommitCmds(WebZnVsancliDO cliData) throws Exception {
		RunCLIThread runcli = new RunCLIThread(cliData,true);
		Thread th = new Thread(runcli);
		th.start();
		return runcli.getId();
	}
	
	/**
	 * Opens a CLI session to a switch known to SanManager, logging in with its SNMP peer's user
	 * name and auth password, over SSH when ExternalTools._UseSSH is set. Returns null when the
	 * switch or its peer is unknown or the session fails. Failure text is appended to output for
	 * the user.
	 */
	private static VshBase getVshConnection( String swIpAddress,StringBuffer output ) {
        VshBase vsh = null ;
		try {
			SwitchImpl swImpl = null;
			swImpl =  SanManager.getInstance().findSwitchByIP ( java.net.InetAddress.getByName(swIpAddress) );
	    	SnmpPeer prr = (swImpl != null && swImpl.getPeer () != null ? swImpl.getPeer () : null);
			if ( prr != null ) {
				vsh  = VshBase.getNew ( null, prr.getAddress ().getHostAddress (), prr.getUserName (), 
                        prr.getAuthPassword (), ExternalTools._UseSSH, null );
				if(vsh == null) {
					_Logger.error("PolicyBasedZoning, " + "Unable to open connection to Switch " + prr);
			    		output.append("Unable to open connection to Switch " + prr + "\n");
				}
			}
		}catch(Exception ex){
			_Logger.error("PolicyBasedZoning, " + ex.getMessage());
			if(ex instanceof IOException) 
				_Logger.error("PolicyBasedZoning, " + "FMS may have lost network connectivity");
    		    output.append(ex.getMessage() + "\n");   
		}
		return vsh;
	}
	
	/**
	 * Loads both enclosures' ports into shared VSAN, fabric and switch maps, then fills zone
	 * counts, storage-side traffic and host eligibility. Eligibility reads numZones, so it runs
	 * after populateZoneCount. Returns {host ports, storage ports, eligibility result, VSAN map,
	 * fabric map, switch map} in that order, which getHost2StoragePortsMapping reads by index.
	 */
	public static Object[] buildHost2StorageList(long hsEncdo,long stgEncdo){
		
		HashMap vDBID2VDO =   new HashMap();
		HashMap faDBID2faDO =   new HashMap();
		HashMap swDBID2SWDO =   new HashMap();
		
		Object[]hostPortsOb = getEndPortsForEnclosure(hsEncdo,vDBID2VDO,faDBID2faDO,swDBID2SWDO);
		WebZnEndPortDO []hostPorts = (WebZnEndPortDO[])hostPortsOb[0];
		
		Object[]stgPortsOb = getEndPortsForEnclosure(stgEncdo,vDBID2VDO,faDBID2faDO,swDBID2SWDO);
		WebZnEndPortDO []stgPorts = (WebZnEndPortDO[])stgPortsOb[0];
		
		populateZoneCount(stgEncdo, stgPorts);
		populateZoneCount(hsEncdo, hostPorts);
		
		populateTrafficForEnclosure(stgEncdo, stgPorts);
		
		Object[]obv = getEligibleVsansForHostEnclosure(hsEncdo,hostPorts,swDBID2SWDO);
		
		return new Object[]{hostPorts,stgPorts,obv,vDBID2VDO,faDBID2faDO,swDBID2SWDO};
	}
	
	/**
	 * Returns the principal switch address from GlobalFabricManager, falling back to the first
	 * manageable switch in the VSAN that has a stored address. The ORCL query variant is used when
	 * the driver name starts with oracle. May return null or an empty string, which
	 * generateCLICmds rejects.
	 */
	private static String getVsanZoneSwitchIpAddress(long principalSwDBID, long vsanDBID) {
		
		String principalSwIpAddress = GlobalFabricManager.getInstance().getIpAddressOfSwitch(principalSwDBID);
		if ( principalSwIpAddress == null || principalSwIpAddress.trim().length() == 0 ) {
			_Logger.info("PolicyBasedZoning, " + "Null principal ip address for switch DBID: " + principalSwDBID);
			Connection con = null;
			ResultSet rs = null;
			PreparedStatement stat = null;
			try {
				con = ConnectionManager.getConnection();
				String stStmt = NONNULL_MANAGEABLE_SWITCH_FOR_VSANDBID_PGSQL;
				if ( ConnectionManager.getDbDriver().startsWith ( "oracle" ) ) {
					stStmt = NONNULL_MANAGEABLE_SWITCH_FOR_VSANDBID_ORCL;
				}
				stat = con.prepareStatement(stStmt);
				stat.setLong(1, vsanDBID);
				rs = stat.executeQuery();
				if ( rs.next () ) {
					byte[] ipAdd = rs.getBytes(1);
					principalSwIpAddress = ipAdd != null ?  new SnmpIpAddress( ipAdd ).toString() : "";
				}
			}
			catch ( SQLException e ) {
				_Logger.warn ( "PolicyBasedZoning, getVsanZoneSwitchData: caught exception", e );
			}
			finally {
				DbUtil.close(rs);
				DbUtil.close(stat);
				DbUtil.close(con);
			}
		}
		return principalSwIpAddress;
	}
	
	/**
	 * Refreshes the zone-server properties of every VSAN in the map from its principal switch.
	 * SNMP errors are collected one per line and returned; an empty buffer means every read
	 * succeeded.
	 */
	public static StringBuffer updateZoneSwitchProperties ( HashMap vDBID2VDO, HashMap swDBID2SWDO ) {
		StringBuffer errMsg = new StringBuffer();
		Iterator itr = vDBID2VDO.entrySet().iterator();
		while(itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry) itr.next();
			Long vDBid = (Long) obEntry.getKey();
			WebZnVsanDO hvDo = (WebZnVsanDO) vDBID2VDO.get(vDBid);
			WebZnSwitchDO swdo =  (WebZnSwitchDO) swDBID2SWDO.get(hvDo.principalSwDBID );
			try {
				updateZoneSwitchProperties(swdo,hvDo);
			}catch(SnmpException ex){ errMsg.append(ex.getMessage()+"\n"); }
		}
		return errMsg;
	}
	
	/**
	 * Reads an enclosure's present end ports with their attached switch, VSAN and fabric,
	 * registering the first object seen for each id in the shared maps. Principal switches missing
	 * from the switch map are then loaded by updateSwHashMap. SQL errors are logged and the ports
	 * read so far are returned.
	 */
	public static Object[] getEndPortsForEnclosure(long enclosureDBID,HashMap vDBID2VDO,HashMap faDBID2faDO,HashMap swDBID2SWDO) {
		ArrayList<WebZnEndPortDO> wbepLst = new ArrayList<WebZnEndPortDO>();
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		ArrayList<Long> pSwDBIDLst = new ArrayList<Long>();
		try {
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(ENCLOSURE_END_PORT );
		    	stat.setLong(1, enclosureDBID);
		    	rs = stat.executeQuery();
			while (rs.next()) {
				WebZnEndPortDO epzn = new WebZnEndPortDO();
				epzn.DBID = rs.getLong(3);
				epzn.wwn = rs.getBytes(4);
				epzn.name = rs.getString(5);
				WebZnSwitchDO attSw = new WebZnSwitchDO();
				epzn.attSwDBID = rs.getLong(19);
				attSw.sys_name = rs.getString(14);
				attSw.DBID = epzn.attSwDBID;
				attSw.isManagable =  rs.getBoolean(24);
				// Converts the stored speed to whole units of 10^9 by integer division: 8000000000
				// gives 8 and 4250000000 gives 4.
				epzn.ifSpeed =  rs.getLong(26)/1000000000;
				attSw.isMds = rs.getBoolean(23);
				// Attached switches are set to non-NPV here, so the NPV check in
				// getEligibleVsansForHostEnclosure does not exclude them.
				attSw.isNPV = false ;
				byte[] ipAdd = rs.getBytes(16);
				attSw.ipAddress = ipAdd != null ?  new SnmpIpAddress( ipAdd ).toString() : "";
				attSw.type  = -1;
				epzn.zonesDBID = null ;
				epzn.ifName = rs.getString(8);
				WebZnVsanDO vDo = new WebZnVsanDO();
				vDo.actZnst = null ;
				vDo.DBID = rs.getLong(17);
				vDo.name = rs.getString(18);
				vDo.vsanIndex = rs.getInt(20);
				epzn.vsanDBID = vDo.DBID;
				epzn.vsanIndex  = vDo.vsanIndex;
				WebZnFabricDO fabDO = new WebZnFabricDO();
				fabDO.DBID = rs.getLong(11);
				fabDO.name  = rs.getString(12);
				fabDO.serverIP = null;
				fabDO.crd = null ;
				vDo.principalSwDBID = rs.getLong(21);
				vDo.fabDBID = fabDO.DBID;
				if(vDo.vsanIndex == 6){
					int nnn = 1;
				}
				// is_disjoint drives the segmented flag, shown as (Seg@...) in display names.
				vDo.isSegmented = rs.getBoolean(22);
				epzn.newVsanDBID = epzn.vsanDBID;
				// Traffic defaults; populateTrafficForEnclosure overwrites them when statistics
				// exist.
				epzn.avgRx = "0";
				epzn.avgTx = "0";
				// Device alias applies only when defined in the port's own fabric
				if(vDo.fabDBID==rs.getLong(29)){
					epzn.da =  rs.getString(28);
				}
	            
				// The first object for each id wins, so later rows for the same VSAN, fabric or
				// switch do not replace it.
				if(vDBID2VDO.get(vDo.DBID)==null)vDBID2VDO.put(vDo.DBID,vDo);
				if(faDBID2faDO.get(fabDO.DBID)==null)faDBID2faDO.put(fabDO.DBID,fabDO);
				if(swDBID2SWDO.get( epzn.attSwDBID) == null )swDBID2SWDO.put(epzn.attSwDBID,attSw);
				// A principal switch may be queued more than once; updateSwHashMap then repeats
				// that id in its OR list.
				if(swDBID2SWDO.get( vDo.principalSwDBID) == null )pSwDBIDLst.add(Long.valueOf(vDo.principalSwDBID));
				wbepLst.add(epzn);
			}
		}
		catch(SQLException e) {
			_Logger.warn ( "PolicyBasedZoning, getEndPortsForEnclosure(): caught exception", e );
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con );
		}
		updateSwHashMap(swDBID2SWDO, pSwDBIDLst);
		WebZnEndPortDO[] eps = wbepLst.toArray(new WebZnEndPortDO[wbepLst.size()]);
		return new Object[] {eps,vDBID2VDO,faDBID2faDO,swDBID2SWDO};
	}
	
	/**
	 * Loads id, address and name for the listed switch ids in one query and puts them in the map,
	 * replacing any entry with the same id. For example, ids 4 and 9 give (id=4 or id=9). Does
	 * nothing for a null or empty list.
	 */
	public static void updateSwHashMap(HashMap swDBID2SWDO, ArrayList<Long> pSwDBIDLst){
		String buf = "";
		if(pSwDBIDLst!=null && pSwDBIDLst.size() > 0 ){
			for(int i = 0 ; i < pSwDBIDLst.size() ; i++ ){
				if(i == 0) buf += "(" ;
				if(i>0) buf += " or " ;
				buf += "id="+pSwDBIDLst.get(i).longValue();
			}
			buf += ")" ;
			Connection con = null;
			ResultSet rs = null;
			PreparedStatement stat = null;
			try {
				con = ConnectionManager.getConnection();
			    	stat = con.prepareStatement(SWITCH_DATA +buf);
			    	rs = stat.executeQuery();
				while (rs.next()) {
					WebZnSwitchDO swdo = new WebZnSwitchDO();
					swdo.DBID = rs.getLong( 1) ;
					byte[] ipAdd = rs.getBytes(2);
					swdo.ipAddress = ipAdd != null ?  new SnmpIpAddress( ipAdd ).toString() : "";
					swdo.sys_name =  rs.getString( 3);
					swDBID2SWDO.put( swdo.DBID, swdo);
				}
			}
			catch(SQLException e) {
				_Logger.warn("PolicyBasedZoning, " + "updateSwHashMap: caught exception", e );
			}
			finally {
				DbUtil.close ( rs );
				DbUtil.close ( stat );
				DbUtil.close ( con );
			}
		}
	}
	
	/**
	 * Maps each end port id to the zones it belongs to under the given parent id. Rows arrive
	 * ordered by zone id, so a new WebZnZoneDO starts only when the id changes and consecutive
	 * rows share it; each zone collects its member DB ids. A port listed twice in one zone gets
	 * that zone twice. On an SQL error the partial map is returned.
	 */
	public static HashMap getActiveZones(WebZnVsanDO vsando) {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		HashMap epId2Zonesmap = new HashMap();
		HashMap zoneDBID2ZoneDO = new HashMap();
		HashMap zmDBID2ZoneMemDO = new HashMap();
		try {
			con = ConnectionManager.getConnection();
		    	stat = con.prepareStatement(VSAN_ACTIVE_ZONES );
		    	stat.setLong(1, vsando.DBID);
		    	rs = stat.executeQuery();
		    	WebZnZoneDO prevZnId = null ;
			while (rs.next()) {
				if(prevZnId == null || rs.getLong(1) != prevZnId.DBID){
					WebZnZoneDO zn = new WebZnZoneDO();
					zn.DBID = rs.getLong(1);
					zn.name = rs.getString(2);
					prevZnId = zn;
					prevZnId.mems = new ArrayList<Long>();
				}
				WebZnZoneMemberDO zmem = new WebZnZoneMemberDO();
				zmem.DBID = rs.getLong(3);
				zmem.id = rs.getBytes(4);
				zmem.endportid = rs.getLong(5);
				zmem.name = rs.getString(6);
				zmem.type = rs.getInt(7);
				prevZnId.mems.add(Long.valueOf(zmem.DBID));
				if(zmDBID2ZoneMemDO.get(zmem.DBID)==null)zmDBID2ZoneMemDO.put(zmem.DBID,zmem);
				ArrayList<WebZnZoneDO> znlst = (ArrayList<WebZnZoneDO>)epId2Zonesmap.get(zmem.endportid);
				if(znlst==null) {
					znlst = new ArrayList<WebZnZoneDO>();
					epId2Zonesmap.put(zmem.endportid, znlst);
				}
				znlst.add(prevZnId);
			}
		}
		catch(SQLException e) {
			_Logger.warn ( "PolicyBasedZoning, getEndPortsForVSAN: caught exception", e );
			return epId2Zonesmap;
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con );
		}
		return epId2Zonesmap;
	}
	
	/**
	 * Fills zonesDBID on each given port with the ids of all zones that contain it, with no
	 * member-type or parent filter, using one query with an OR term per port. Ports with no rows
	 * keep their previous value; a null or empty array does nothing.
	 */
	public static void updateActiveZones(WebZnEndPortDO [] eps ) {
		if(eps != null && eps.length > 0 ){
			HashMap ePort2ZoneList = new HashMap();
			StringBuffer appBuf = new StringBuffer();
			appBuf.append("select zm.endport_id, zn.id, zn.name from zone zn, zone_member zm where zm.zone_id=zn.id AND (");
			for(int i = 0 ; i < eps.length ; i++){
				if(i>0) appBuf.append("  OR  ");
				appBuf.append("zm.endport_id="+eps[i].DBID);
			}
			appBuf.append(")");
			appBuf.append("  ORDER BY zm.endport_id ASC ");
			
			Connection con = null;
			ResultSet rs = null;
			PreparedStatement stat = null;
			new ArrayList ();
			try {
				con = ConnectionManager.getConnection();
			    	stat = con.prepareStatement(appBuf.toString());
			    	rs = stat.executeQuery();
				while (rs.next()) {
					long ePortDBID = rs.getLong(1);
					long zoneDBID = rs.getLong(2);
					ArrayList<Long> znLst = (ArrayList<Long>)ePort2ZoneList.get(ePortDBID);
					if(znLst == null) {
						znLst = new ArrayList<Long>();
						ePort2ZoneList.put(ePortDBID, znLst);
					}
					znLst.add(zoneDBID);
				}
				for(int i = 0 ; i < eps.length ;i++){
					ArrayList < Long > vLst = (ArrayList < Long > )ePort2ZoneList.get(eps[i].DBID);
					if(vLst != null) eps[i].zonesDBID = ArrayUtils.toPrimitive( vLst.toArray(new Long[vLst.size()]) );
				}
			}
			catch(SQLException e) {
				_Logger.warn ( "PolicyBasedZoning, getEndPortsForVSAN: caught exception", e );
			}
			finally {
				DbUtil.close(rs);
				DbUtil.close(stat);
				DbUtil.close(con );
			}
		}
		
	}
	
	/**
	 * Live CLI jobs keyed by Integer id. The RunCLIThread constructor adds to it, and
	 * cleanupCliRunID and clearExpiredObjects remove from it.
	 */
	static HashMap idToGenerator = new HashMap();
    static  private Timer _Timer = null;
	/**
	 * Fallback expiry in minutes: a non-numeric system property leaves this at 30, while an absent
	 * property gives 360.
	 */
	private static int exIntMin = 30;
    /**
     * Job ids start above this value; see getNextId.
     */
    public static final int minZoneDBKey = 20;
    public static final int EXPIRY_TIME_MIN;
    static {
    		String exTime = System.getProperty ( "WEB_ZONE_WIZARD_OBJECT_EXPIRY_TIME", "360" );
    		try {
    			exIntMin = Integer.parseInt(exTime);
    		}catch(Exception ex) {}
    		EXPIRY_TIME_MIN = exIntMin;
    }
	/**
	 * Removes jobs older than EXPIRY_TIME_MIN whole minutes and closes their principal-switch
	 * sessions. Minutes are truncated, so with 360 a job 360.9 minutes old stays and one 361
	 * minutes old goes. Removal goes through the iterator, so the map can shrink while it is being
	 * walked.
	 */
	public static void clearExpiredObjects(){
		Iterator itr = idToGenerator.entrySet().iterator();
		while(itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry) itr.next();
			int key =  (Integer) obEntry.getKey();
			RunCLIThread data = (RunCLIThread) obEntry.getValue();
			if ( data != null )  {
				long curTime = System.currentTimeMillis ();
				if ( ( curTime - data.getCreationTime () ) / 1000 / 60 > PolicyBasedZoning.EXPIRY_TIME_MIN ) {
					data.cleanUpVSH();
					itr.remove ();
					_Logger.info ( "********Removed Web Zone cached object id : " + key );
				}
			}
		}
    }
	
	/**
	 * Lists cached job ids as a comma-terminated string such as 21,22, in map order; the string is
	 * empty when no job exists.
	 */
	public static String getWebZoneWizardCachedObjects () {
		String cacheIds = "";
		if ( idToGenerator != null ) {
			Iterator itr = idToGenerator.entrySet ().iterator ();
			while ( itr.hasNext () ) {
				Map.Entry obEntry = ( Map.Entry ) itr.next ();
				int key = ( Integer ) obEntry.getKey ();
				cacheIds = cacheIds + key + ",";
			}
		}
		return cacheIds;
	}
    
    /**
     * Replaces any existing timer with a new one that runs ZoneDataSyncTask once after
     * EXPIRY_TIME_MIN minutes; the task reschedules itself while jobs remain. Failures are only
     * logged.
     */
    protected static void startTimer(){
    	try {
    		if ( _Timer != null ) {
    			_Timer.cancel ();
    			_Timer = null ;
    		}
    		_Timer = new Timer();
    		ZoneDataSyncTask _SyncTask = new ZoneDataSyncTask();
    		_Timer.schedule ( _SyncTask, 60*1000*EXPIRY_TIME_MIN );
    	}catch ( Exception ex ) {
    		if ( _Logger != null ) {
    			_Logger.info ( "PolicyBasedZoning, Timer failed. " + ex );
    		}
    	}
    }
    
    /**
     * Returns null for an unknown or expired id, which callers turn into an error.
     */
    public static RunCLIThread getRunCLIThread(int id){
    	return (RunCLIThread)idToGenerator.get(id);
    }
    
    /**
     * Closes a job's principal session and drops the job from the cache; returns false when the id
     * is not cached.
     */
    public static boolean cleanupCliRunID(int idc) {
    	RunCLIThread clTh  = (RunCLIThread)idToGenerator.get(idc);
    	if(clTh!=null){
    		clTh.cleanUpVSH();
    		idToGenerator.remove(idc);
    		_Logger.info("********Removed Web Zone cached object id : "+idc);
    		return true ;
    	}
    	return false;
    }
    
    /**
     * Returns the smallest id above minZoneDBKey that is not in use. Keys are sorted and scanned
     * while they match the candidate: with keys 21, 22 and 24 the candidate moves from 21 to 23,
     * 24 no longer matches, and the result is 23. With no keys the result is 21.
     */
    public static int getNextId(){
		int nextZoneDBKey = minZoneDBKey+1;
		ArrayList reportNums = new ArrayList();
		Iterator itr = idToGenerator.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry) itr.next();
			int key = (Integer) obEntry.getKey();
			reportNums.add(new Integer(key));
		}
		Collections.sort(reportNums);
		for (int i = 0; i < reportNums.size(); i++) {
			int key = (Integer) reportNums.get(i);
			if (key == nextZoneDBKey) {
				nextZoneDBKey++;
			}
		}
		return nextZoneDBKey;
    }
    
    /**
     * One-shot task: it expires old jobs, then stops the timer when the cache is empty or
     * schedules the next check. A later RunCLIThread on an empty cache restarts the timer.
     */
    static class ZoneDataSyncTask extends TimerTask {
    	public ZoneDataSyncTask(){
    	}
    	public void run() {
    		clearExpiredObjects();
    		if(idToGenerator.size()==0) {
    			_Timer.cancel();
    			_Timer = null ;
    		} else 
    			startTimer();
    	}
    }

    /**
     * Background job that sends one VSAN's generated commands to switches and collects their
     * output. Pollers in other threads read finished and isError and share output, which is
     * cleared at the start of run and by getActivationStatus. The principal-switch session vshPri
     * stays open across calls until cleanUpVSH closes it.
     */
    public static class RunCLIThread implements Runnable{
    	
    	boolean finished, isError;
    	Exception errException;
    	StringBuffer output = new StringBuffer();
    	int id ;
    	WebZnVsancliDO cliData;
    	/**
    	 * Set at construction; clearExpiredObjects measures the job's age from this time.
    	 */
    	long creationTime = -1;
    	VshBase vshPri = null ;
    	boolean activationCmd;
    	
    	/**
    	 * Registers the job under a fresh id. When the cache was empty it also starts the expiry
    	 * timer, because the task cancels the timer once no jobs remain.
    	 */
    	public RunCLIThread(WebZnVsancliDO cli,boolean activationCmd){
    		cliData = cli;
    		id = PolicyBasedZoning.getNextId();
    		this.activationCmd =activationCmd;
    		creationTime = System.currentTimeMillis ();
    		if(PolicyBasedZoning.idToGenerator.size()==0){
    			PolicyBasedZoning.startTimer();	
    		}
    		PolicyBasedZoning.idToGenerator.put(id, this);
    		_Logger.info("********Created and added Web Zone wizard cached object id : "+id);
    	}
    	
    	/**
    	 * Reconnects to the principal switch when needed, sends the zone status query filtered to
    	 * Status lines and waits for the prompt. A failed connection leaves vshPri null, so the
    	 * send throws and the error is recorded. Sets finished on success.
    	 */
    	public StringBuffer getActivationStatus () {
    		try {
				output.setLength ( 0 );
				if ( vshPri  == null || ! vshPri.ping ()  ) {
					vshPri  = getVshConnection ( cliData.principalSwIpAddress, output );
				}
				vshPri.send ( "show zone status " + " vsan " + cliData.vsanIndex + " | inc Status \n" );
				vshPri.expect ( vshPri.getPrompt (), output );
				_Logger.info ( "PolicyBasedZoning, "+output.toString () );
				finished = true;
			} catch ( Exception ex ){
				_Logger.error("PolicyBasedZoning, " + ex.getMessage ());
				errException = new SanServiceException ( ex.getMessage () );
				isError = true;
			}
			return output;
    	}

    	
    	/**
    	 * Sends every non-move command of the activation blocks over the principal-switch session
    	 * and appends each reply to output. The first failing command stops the rest and stores a
    	 * SanServiceException.
    	 */
    	public void runActivationCommitCmds(){
    		
        	VshBase vshChange = null;
    	    try {
				if(vshPri == null || !vshPri.ping()){
					vshPri  = getVshConnection(cliData.principalSwIpAddress,output);
				}
				if(cliData.activationCliCmdsDO!=null){
					for(int i = 0 ; i < cliData.activationCliCmdsDO.length; i++){
						if(!cliData.activationCliCmdsDO[i].isVsanChangeCli){
							if( cliData.activationCliCmdsDO[i].cliCmds != null &&
									cliData.activationCliCmdsDO[i].cliCmds.length>0){
									for(int j = 0 ; j < cliData.activationCliCmdsDO[i].cliCmds.length ; j++ ){
										output.append( handleCLICommand(cliData.activationCliCmdsDO[i].cliCmds[j],vshPri));
								}
							}
						}
					}
				}
				
			} catch (Exception ex){
				_Logger.error("PolicyBasedZoning, " + output);
				_Logger.error("PolicyBasedZoning, " + ex.getMessage ());
				errException = new SanServiceException ( ex.getMessage () );
				isError = true;
			}finally {
				if ( vshChange != null ) {
					vshChange.disconnect ();
					vshChange = null;
				}
			}
    		
    	}
    	
    	/**
    	 * Runs VSAN move blocks first, grouped by the switch address each targets, with one
    	 * session per switch closed after its block. Display-only type 100 steps are echoed into
    	 * output instead of sent. Then it sends the zoning blocks on the principal-switch session.
    	 * A switch that cannot be reached stops the run, and any error is stored in errException
    	 * and isError instead of being thrown.
    	 */
    	private void runCLICommands() throws Exception{
    		
    		VshBase vshChange = null;
    		HashMap vMap = new HashMap();
	    	try {
	    		for(int i = 0 ; i < cliData.cliCmdsDO.length ; i++ ){
	    			if(cliData.cliCmdsDO[i].isVsanChangeCli){
	    				ArrayList vCmdLst = (ArrayList)vMap.get(cliData.cliCmdsDO[i].swIpAddress);
	    				if(vCmdLst==null){
	    					vCmdLst = new ArrayList();
	    					vMap.put(cliData.cliCmdsDO[i].swIpAddress,vCmdLst);
	    				}
	    				vCmdLst.add(cliData.cliCmdsDO[i]);
	    			}
	    		}
	    		Iterator itr = vMap.entrySet().iterator();
	    		while (itr.hasNext()) {
	    			Map.Entry obEntry = (Map.Entry) itr.next();
	    			String swIpAddress = (String)obEntry.getKey();
	    			ArrayList vCmdLst = (ArrayList) obEntry.getValue();
	    			if(vCmdLst!=null && vCmdLst.size() > 0 ){
	    				vshChange  = getVshConnection ( swIpAddress, output );
	    				if(vshChange != null){
	    					for(int i  = 0 ; i < vCmdLst.size() ; i++){
	    						 WebZncliDO clido = (WebZncliDO)vCmdLst.get(i);
	    						 if(clido.cliCmds!=null && clido.cliCmds.length > 0 ){
	    							 for(int j = 0 ; j < clido.cliCmds.length ; j++){
	    								 if(clido.cliCmds[j].cmdType == 100){
	    									 output.append(clido.cliCmds[j].cmd);
	    								 }else {
	    									 output.append( handleCLICommand(clido.cliCmds[j],vshChange));
	    								 }
	    							 }
	    						 }
	    					}
	    					vshChange.disconnect ();
	    					vshChange = null;
	    				} else{
	    					throw new Exception( "Unable to open telnet/ssh connection to Switch " + swIpAddress );
	    				}
	    			}
	    		}
	    		// Reuses an existing principal session without pinging it, unlike the activation
	    		// path.
	    		if ( vshPri  == null ) {
					vshPri  = getVshConnection ( cliData.principalSwIpAddress, output );
				}
	    		for(int i = 0 ; i < cliData.cliCmdsDO.length ; i++){
	    			if( ! cliData.cliCmdsDO[i].isVsanChangeCli && cliData.cliCmdsDO[i].cliCmds != null &&
	    					cliData.cliCmdsDO[i].cliCmds.length>0){
	    				for(int j = 0 ; j < cliData.cliCmdsDO[i].cliCmds.length ; j++ ){
							output.append( handleCLICommand(cliData.cliCmdsDO[i].cliCmds[j],vshPri));
	    				}
	    			}
	    		}
    		}catch(Exception ex ){
    				_Logger.error("PolicyBasedZoning, " + output);
    				_Logger.error("PolicyBasedZoning, " + ex.getMessage ());
    				errException = new SanServiceException ( ex.getMessage () );
    				isError = true;
    		}finally {
    				if ( vshChange != null ) {
    					vshChange.disconnect ();
    					vshChange = null;
    				}
    			}
    	}
		@Override
		public void run() {
			// Resets state so pollers see the job as running; the finally block sets finished even
			// after a failure, so isCliCmdFinished eventually returns true.
			finished = false;
			this.output.setLength(0);
			VshBase vshChange = null;
			StringBuffer output = new StringBuffer();
	    	try {
	    		if(activationCmd){
	    			runActivationCommitCmds();
	    		}else{
	    			runCLICommands();
	    		}
	    		
    		}catch(Exception ex ){
    				_Logger.error("PolicyBasedZoning, " + output);
    				_Logger.error("PolicyBasedZoning, " + ex.getMessage ());
    				errException = new SanServiceException ( ex.getMessage () );
    				isError = true;
    		}finally {
    				if ( vshChange != null ) {
    					vshChange.disconnect ();
    					vshChange = null;
    				}
    				finished = true;
    			}
			
			
		}
		
		/**
		 * Sends one command and waits for any prompt its type can leave the session at. The prompt
		 * without its last character forms the mode prompts: a prompt sw1# gives sw1(config)#,
		 * sw1(config-zone)# and so on. Type 4 also waits for a (y/n question and answers y. Output
		 * is normalized to newline-separated lines, and any case-sensitive occurrence of invalid,
		 * error or fail throws with the output as the message.
		 */
		private StringBuffer handleCLICommand(WebZncliDO.cliCmdDO cmdDo,VshBase vsh)  throws Exception{
			StringBuffer lcloutput = new StringBuffer();
			ArrayList<String> pmtLst = new ArrayList<String>();
			String prompt = vsh.getPrompt();
			pmtLst.add(prompt);
			boolean confirmneeded = false;
			// A one-character prompt is kept whole, since removing its last character would leave
			// nothing.
			String promptLessHash = prompt.substring(0, prompt.length()> 1 ? prompt.length()-1 : prompt.length() );
			pmtLst.add(promptLessHash+"(config)#");
			switch(cmdDo.cmdType){
				case 6 :
					//zone name
					pmtLst.add(promptLessHash+"(config-zoneset)#");
					pmtLst.add(promptLessHash+"(config-zoneset-zone)#");
					pmtLst.add(promptLessHash+"(config-zone)#");
					break;
				case 5: 
					//zoneset name
					pmtLst.add(promptLessHash+"(config)#");
					pmtLst.add(promptLessHash+"(config-zoneset)#");
					break;
				case 3: 
					//vsan database 
					pmtLst.add(promptLessHash+"(config-vsan-db)#");
					break;
				case 4: 
					//vsan <index> interface <port>, asks for confirmation
					pmtLst.add(promptLessHash+"(config-vsan-db)#");
					pmtLst.add("(y/n");
					confirmneeded = true;
					break;
				case 7: 
					//zoneset activate
					break;
				case 8: 
					//member device-alias / member pwwn
					pmtLst.add(promptLessHash+"(config-zoneset-zone)#");
					pmtLst.add(promptLessHash+"(config-zone)#");
					break;
				case 10: 
					//zone commit (enhanced mode)
					break;
			}
			_Logger.info("PolicyBasedZoning, "+"Sending Command to switch"+vsh.getHost()+":"+cmdDo.cmd+"\n");
			
			vsh.send(cmdDo.cmd+"\n"); 
			
			String[] possiblePrmts = pmtLst.toArray(new String[0]);
			vsh.expect(possiblePrmts, lcloutput);
			
			if(confirmneeded && lcloutput.indexOf("(y/n")!=-1){
				_Logger.info("PolicyBasedZoning, "+"Sending Command:"+"y \n");
				vsh.send("y"+"\n");
				vsh.expect(possiblePrmts, lcloutput);
			}
			_Logger.info("PolicyBasedZoning, "+lcloutput.toString());
			// Carriage returns become newlines, then runs of three and two newlines are each
			// collapsed in a single pass.
			String outStr = lcloutput.toString().replaceAll("\r","\n");
			outStr = outStr.toString().replaceAll("\n\n\n","\n");
			outStr = outStr.toString().replaceAll("\n\n","\n");
			lcloutput = new StringBuffer(outStr);
			
			if(lcloutput.indexOf("invalid") !=  -1 || lcloutput.indexOf("error") !=  -1 || 
					lcloutput.indexOf("fail") !=  -1){
        			throw new Exception( lcloutput + " Please see logs." );
        		}
			return lcloutput;
		}
		
		/**
		 * Closes the kept principal session; later calls reconnect through getVshConnection.
		 */
		public void cleanUpVSH(){
			if(vshPri!=null){
				vshPri.disconnect();
				vshPri = null;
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
		/**
		 * Returns the live buffer, not a copy; getZoneActDeact clears it through this reference.
		 */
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
