/*
 * Runs discovery for one line of the input file on its own thread. run splits the line on commas,
 * chooses a SAN, LAN or VCenter call from the first field and the field count, resolves the server
 * address, and calls the shared San stub held by DiscoverAutomation. Each helper maps the returned
 * CallResult status to the shared pass or fail counter, and run increments fail and countFab when
 * parsing or a helper throws. DiscoverAutomation.getServices must have built the stub before start
 * is called.
 */
package com.cisco.dcbu.sm.server.test;

import com.cisco.dcbu.smis.jaxws.ep.CallResult;
import com.cisco.dcbu.smis.jaxws.ep.SnmpCredential;
import com.cisco.dcbu.smis.jaxws.ep.SnmpException;
import com.cisco.dcbu.smis.jaxws.ep.SnmpV3Type;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DiscoverAutomationExt extends Thread {

	public String fabDetails;
	
	public DiscoverAutomationExt(String fabDetails) {
		this.fabDetails=fabDetails;
	}
	
	@Override
	public void run() {
	
		String seedSw = null;
		String version = null;
		String user = null;
		String pwd = null;
		String protocol = null;
		String serverIP = null;
		String community = null;
		String vCenterIp = null;
		
		SnmpCredential userCredential = null;
		SnmpV3Type v3Protocol = null;
		InetAddress inetAdd = null;
		Boolean deepDiscovery = false;
		try {
			String[] values = fabDetails.split(",");

			// A SAN line has 4 fields (SAN,seed,community,server), which give a community
			// credential, or 7 fields (SAN,seed,version,user,password,protocol,server), which give
			// a user credential; any other count matches no branch and changes no counter.
			if(values[0].trim().equals("SAN")) {
				
				if((values.length == 4)){
					seedSw =values[1].trim();
					community=values[2].trim();
					serverIP=values[3].trim();
					// getByName resolves a host name, and getHostAddress then passes the textual
					// IP to the server; an unknown name throws UnknownHostException, which is
					// handled below.
					inetAdd = InetAddress.getByName(serverIP);
					userCredential = new SnmpCredential(null, community, false, null, null);
					discoverFabric(seedSw, userCredential, inetAdd.getHostAddress());
				}
				else if((values.length == 7)){
					seedSw =values[1].trim();
					version=values[2].trim();
					user=values[3].trim();
					pwd=values[4].trim();
					protocol=values[5].trim();
					serverIP=values[6].trim();
					v3Protocol = SnmpV3Type.fromString(protocol);
					inetAdd = InetAddress.getByName(serverIP);
					userCredential = new SnmpCredential(user, null, true,pwd, v3Protocol);
					discoverFabric(seedSw, userCredential, inetAdd.getHostAddress());
				}	
			}
			else if(values[0].trim().equals("LAN")){
					
					// A 4-field LAN line uses fixed values: max hops "1", enable password " ", no
					// group id and no deep discovery.
					if((values.length == 4)){
						
						seedSw =values[1].trim();
						community=values[2].trim();
						serverIP=values[3].trim();
						inetAdd = InetAddress.getByName(serverIP);
						userCredential = new SnmpCredential(null, community, false, null, null);
						discoverLan(seedSw, userCredential, "1"," ",null,false,inetAdd.getHostAddress());
					}
					else if((values.length == 11)){
						
						seedSw =values[1].trim();
						version=values[2].trim();
						user=values[3].trim();
						pwd=values[4].trim();
						//Max hops
						String maxHop=values[5].trim();
						String enablePwd = values[6].trim();
						
						//Group Id
						Long groupDbId = (Long.parseLong(values[7].trim()));
						
						//Snmp pro, IP, Deep 
						protocol=values[8].trim();
						serverIP=values[9].trim();
						v3Protocol = SnmpV3Type.fromString(protocol);
						// The Boolean string constructor yields true only for "true" in any case;
						// any other text means false.
						deepDiscovery = new Boolean(values[10].trim());
						inetAdd = InetAddress.getByName(serverIP);

						userCredential = new SnmpCredential(user, null, true,pwd, v3Protocol);
						discoverLan(seedSw, userCredential,maxHop, enablePwd, groupDbId, deepDiscovery, inetAdd.getHostAddress());
					}
			
			}
			else if(values[0].trim().equals("VCenter")){
				
				// A VCenter line needs at least 5 fields; with fewer, an
				// ArrayIndexOutOfBoundsException is counted as a failure. The server address is
				// passed as written, not resolved.
				vCenterIp = values[1].trim();
				user = values[2].trim();
				pwd= values[3].trim();
				serverIP = values[4].trim();
				addVCenter(vCenterIp,user,pwd,serverIP);
			}
			else{
				// An unknown first field counts as a failure but leaves countFab unchanged.
				System.out.println("Please provide valid information in the file.\nFor SNMP V2 format should be : SeedSwitchIP,CommunityString,ServerIP.\nFor SNMP V3 format should be : SeedSwitchIP,v3,Username,Password,Protocol,ServerIP");
				DiscoverAutomation.fail++;
			}
			System.out.println("\n====================================================================================================\n");
		}
		catch(UnknownHostException e){
			// Both catch blocks count the line as failed and also increment countFab, which only
			// these paths change.
			System.out.println(e.toString() + " is not a valid ip address/hostname ");
			DiscoverAutomation.fail++;
			DiscoverAutomation.countFab++;
			System.out.println("\n====================================================================================================\n");
		}
		catch(Exception e){
			DiscoverAutomation.fail++;
			DiscoverAutomation.countFab++;
			System.out.println("Error in discovering fabric for the seed switch " + seedSw + " " + e.getMessage());
			System.out.println("\n====================================================================================================\n");
		}
	}
	
	private void addVCenter(String vcIP, String username, String passwd, String serverIpaddress) throws Exception{
		try{
			CallResult returnObj = new CallResult();
			System.out.println("Discovering VCenter "+vcIP+"....");
			returnObj = DiscoverAutomation.san.addVirtualCenter(vcIP,username,passwd,serverIpaddress);
			// Status 0 means success; any other status, 1 included, prints the server's message
			// and counts as a failure.
			if(returnObj.getResultStatus()==0) {
				System.out.println("Virtual Center Discovered with vCenter IP : "+vcIP);
				DiscoverAutomation.pass++;
			}
			else if(returnObj.getResultStatus()==1 || returnObj.getResultStatus()!=0){
				System.out.println(returnObj.getResultMessage());
				DiscoverAutomation.fail++;
			}
		}catch(SnmpException se){
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}
	
	private void discoverLan(String seedIp, SnmpCredential userCredential, String maxHop, String enablePwd, Long groupDbId, boolean deepDiscovery, String serverIpaddress ) throws Exception{
		try{
			CallResult returnObj = new CallResult();
			System.out.println("Discovering Lan Fabric for seedSwitch "+seedIp+"....");
			if(enablePwd.equals(null)){
				enablePwd = " ";
			}
			// The second argument to discoverLan is false on every path.
			returnObj = DiscoverAutomation.san.discoverLan(seedIp, false, userCredential, maxHop, enablePwd, groupDbId, deepDiscovery, serverIpaddress );
            if(returnObj.getResultStatus()==0) {
            	System.out.println("Lan Fabric Discovered with SeedSwitch IP : "+seedIp);
				DiscoverAutomation.pass++;
			}
            else if(returnObj.getResultStatus()==1 || returnObj.getResultStatus()!=0){
				System.out.println(returnObj.getResultMessage());
				DiscoverAutomation.fail++;
			}
		}catch(SnmpException se){
			  throw se;
		} catch (Exception e) {
			throw e;
		}
	}	

	private void discoverFabric(String seedSwitch, SnmpCredential userCredential, String serverIP) throws Exception{
		try{
			CallResult returnObj = new CallResult();
			System.out.println("Discovering Fabric for seedSwitch "+seedSwitch+"....");
			// The last argument to discoverFabricWithServer is always the string "true"; only a
			// nonzero status or an exception counts as a failure.
			returnObj = DiscoverAutomation.san.discoverFabricWithServer(seedSwitch, userCredential, serverIP,"true");
            if(returnObj.getResultStatus()==0) {
            	System.out.println("Fabric Discovered with SeedSwitch IP : "+seedSwitch);
				DiscoverAutomation.pass++;
			}
            else if(returnObj.getResultStatus()==1 || returnObj.getResultStatus()!=0){
				System.out.println(seedSwitch + " : " + returnObj.getResultMessage());
				DiscoverAutomation.fail++;
			}
		}catch(SnmpException se){
			  throw se;
		} catch (Exception e) {
			throw e;
		}
	}	
}
