/*
 * Fetches a buffer-monitor data file from every switch that N3kCollector lists and hands each file
 * to N3kCollector.readStats. collect() calls getRemoteFiles, which picks SFTP or TFTP from the
 * server.sftp.enabled system property, and then calls cleanOldStats. On the TFTP path one shared
 * TFTP server is started, rooted at pm/binary under the install location. For each switch a copy
 * command is sent over a Vsh session through PmSwitchCmdHelper, and the server is stopped once all
 * switches are done. On the SFTP path the copy is driven interactively by getRemoteFileViaSftp,
 * and the file is then moved from the SFTP root into the same per-switch local directory.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import com.cisco.dcbu.sm.common.rif.PmServiceRif;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Pm Service Manager. 
 * Collects buffer monitor data files from N3k switches via TFTP or SFTP. 
 */
public class PmServiceMgr implements PmServiceRif {
	
	/**
	 * Shared instance handed out by getInstance; it is created on the first call.
	 */
	private static PmServiceMgr _Instance = null;
	private static Logger _Log = Logger.getLogger("PM.n3k");

	/**
	 * Source path on the switch flash, used as the first argument of every copy command on both
	 * transfer paths.
	 */
	private String _RemotePath = "bootflash:BufferMonitor-1HourData";

	/**
	 * Constructor
	 */
	protected PmServiceMgr() {
	}
	
	/**
	 * PmService Mgr instance
	 * @return
	 */
	public static PmServiceMgr getInstance(){
		// Later calls return the same object, so the instance keeps no per-collection state in
		// fields.
		if (_Instance == null) {
			_Instance = new PmServiceMgr();
		}
		
		return _Instance;
	}
	
	/**
	 * Does nothing; collection happens only when collect is called.
	 */
	@Override
	public void start() throws Exception {	
	}

	@Override
	public void stop() throws Exception {
	}

	/**
	 * Standalone entry point that starts the TFTP server for two fixed hosts, rooted at the
	 * install location, without any switch lookup or copy command.
	 */
	public static void main(String args[]) {
		try {
    	   	TFTP tftpSrvr = TFTP.getInstance();
			tftpSrvr.addIpAccess("172.28.83.159", "true", "true", "true");
    	   	tftpSrvr.addIpAccess("172.28.83.242", "true", "true", "true");
			tftpSrvr.setRoot(ClientCache.getInstallLocation());
			tftpSrvr.startServer(true);

		}catch (Exception ex) {
			System.err.print(ex.getMessage());
		}
	}

	@Override
	public void collect() throws RemoteException {
		// Files are fetched and read before cleanOldStats runs, so pruning always sees the stats
		// just read.
		getRemoteFiles();
		N3kCollector.getInstance().cleanOldStats();
	}
	
	
	private void getRemoteFiles() throws RemoteException {

		_Log.info("------------------------ Pm Service collecting ---------------------------");
		
		// Boolean.valueOf is true only for "true" in any case, so an absent or misspelled value
		// selects TFTP.
		boolean useSFTP = Boolean.valueOf(System.getProperty("server.sftp.enabled", "false")).booleanValue();
		if(useSFTP){
			getSftpFiles();
		}else{
			getTftpFiles();
		}
	}
	

	/*
	 * retrieves data via TFTP
	 */
	private void getTftpFiles()
			throws RemoteException {

		TFTP tftpSrvr = null;
		String localIp = NetUtil.getLocalServerHostAddress();
		if (localIp == null) {
			_Log.warn("PM Service cannot get local server ip address.");
			throw new RemoteException("PM Service cannot get local server ip address.");
		}
		LanImpl lanIm = DCManager.getInstance().getLan();
		// A missing LAN model ends the collection quietly, with no exception to the caller.
		if (lanIm == null) {
			_Log.warn("Failed to get the Lan Manager.");
			return;
		}
		
		File binaryDir = new File(ClientCache.getInstallLocation() +File.separator+ "pm" +File.separator+ "binary");
		if(!binaryDir.exists()){
			binaryDir.mkdir();
		}
		
		List<String> n3kSwitches = N3kCollector.getInstance().getN3kSwitches();
		
		// An empty switch list returns before the TFTP server is started, so nothing needs
		// stopping.
		if (n3kSwitches.size() < 1) {return;}
		
		// This is binaryDir plus a trailing separator. The URL path ipAddr/fileName is resolved
		// against it, so the file lands at localDir+fileName, which the helper checks.
		String tftpRoot = ClientCache.getInstallLocation() +File.separator+ "pm" +File.separator+ "binary"+File.separator;
		
		File dir = new File(tftpRoot);
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		try{
			tftpSrvr = TFTP.getInstance();
    	   	tftpSrvr.setRoot(tftpRoot);
			tftpSrvr.startServer(SnmpSession.isTrace());
			for (String itm : n3kSwitches) {
				// Each entry has the form "dbId--ip", so "42--<ip>" gives id 42. A bad id or a
				// missing "--" throws outside the per-switch try and outside the IOException
				// catch, which ends the loop after the finally stops the server.
				long swDbId = Long.parseLong(itm.split("--")[0]);
				String ipAddr = itm.split("--")[1];
				try {
					// Access is granted before the switch lookup, so switches skipped below still
					// get an access entry.
					tftpSrvr.addIpAccess(ipAddr,"true","true","true");					
					EthSwitchImpl ethImpl = lanIm.findEthSwitchByDBID(swDbId);
					if (ethImpl == null) {
						_Log.warn("PM N3k tftp file retrieval failed on switchImpl:"+ipAddr);
						continue;
					}
	
					SnmpPeer ethPeer = ethImpl.getPeer();
	
					if (ethPeer == null) {
						_Log.warn("PM N3k tftp file retrieval failed on peer:"+ipAddr);
						continue;
					}
					
					// Uses mkdir, not mkdirs, which relies on binaryDir having been created above.
					String localDir = ClientCache.getInstallLocation() +File.separator+ "pm" +File.separator+ "binary"+File.separator+ipAddr+File.separator;
					File localdirF = new File(localDir);
					if (!localdirF.exists()) {
						localdirF.mkdir();
					}
					
					// The name is the database id plus the current milliseconds, for example
					// "42-<millis>", and is reused for both the URL and the local path.
					String fileName = swDbId+"-"+System.currentTimeMillis();
					// The URL path is relative to the TFTP root, so it must match
					// localDir+fileName passed to the helper.
					String localPath = "tftp://"+localIp+"/"+ipAddr+"/"+fileName;
					
					/* Get target Vsh */
			        Vsh vsh = Vsh.get(null, ethPeer, true);
			        String cmd = "copy "+_RemotePath+" "+localPath+"\n";
			        // execute runs in this thread and returns the Vsh session itself, so each
			        // switch finishes before the next one starts.
			        PmSwitchCmdHelper helper = new PmSwitchCmdHelper(vsh, cmd, tftpSrvr, localDir+fileName);
			        helper.execute();
				} catch(Exception ex) {
					// A failure on one switch is logged, and the loop moves on to the next switch.
					_Log.warn(ex,ex);					
				}
			}
		}catch(IOException e){
			_Log.warn(e,e);
		}
		finally{
			if(tftpSrvr!=null){
				try {
					// The server is stopped only after a five-second pause, and only if
					// TFTP.getInstance returned.
					Thread.sleep(5000);
				} catch (Exception ex) {
					_Log.warn(ex,ex);
				}
				tftpSrvr.stopServer();
			}
		}
	}
	
	
	private void getSftpFiles()
			throws RemoteException {

		String sftpRoot = null;
		String sftpUserName = null;
		String sftpPassword = null;
		// All three settings must be present, or the method falls back to TFTP below.
		sftpRoot = System.getProperty("server.sftp.rootdir", null);
		sftpUserName = System.getProperty("server.sftp.username", null);
		String pass = System.getProperty("server.sftp.password", null);
		if (pass!= null) {
			// A leading "#" marks a value to decrypt without the "#". A decryption failure aborts
			// collection with RemoteException.
			if (pass.startsWith("#")) {
				try {
					sftpPassword = JBoss_4_2Encrypter.decrypt(pass.substring(1));
				} catch (Exception ex) {
					throw new RemoteException("can not decrypt SFTP password:"+pass.substring(1));
				} 
			} else {
				sftpPassword = pass;
			}	
		}
		// If any SFTP setting is missing, the whole round runs over TFTP instead.
		if (sftpRoot == null || sftpUserName == null || sftpPassword == null) {
			//revert to TFTP
			getTftpFiles();
			return;
		}
		
		// Unlike the TFTP path, no warning is logged before this throw.
		String localIp = NetUtil.getLocalServerHostAddress();
		if (localIp == null) {
			throw new RemoteException("PM Service cannot get local server ip address");
		}

		LanImpl lanIm = DCManager.getInstance().getLan();
		if (lanIm == null) {
			return;
		}
		
		File binaryDir = new File(ClientCache.getInstallLocation() +File.separator+ "pm" +File.separator+ "binary");
		if(!binaryDir.exists()){
			binaryDir.mkdir();
		}
		
		List<String> n3kSwithes = N3kCollector.getInstance().getN3kSwitches();
		
		SnmpPeer ethPeer = null;
		for (String itm : n3kSwithes) {
			// Parsing is outside the try, so a malformed entry ends the loop and propagates out of
			// collect.
			long swDbId = Long.parseLong(itm.split("--")[0]);
			String ipAddr = itm.split("--")[1];
			EthSwitchImpl ethImpl = lanIm.findEthSwitchByDBID(swDbId);
			if (ethImpl == null) {
				// A switch not found in the LAN model is skipped, and later switches are still
				// fetched this round.
				continue;
			}

			ethPeer = ethImpl.getPeer();
			
			String localDir = ClientCache.getInstallLocation() +File.separator+ "pm" +File.separator+ "binary"+File.separator+ipAddr+File.separator;
			// The switch writes into sftpRoot/ipAddr/fileName, so this directory must exist before
			// the copy.
			File dir = new File(sftpRoot+"/"+ipAddr);
			if (!dir.exists()) {
				dir.mkdir();
			}
			File localDirF = new File(localDir);
			if (!localDirF.exists()) {
				localDirF.mkdir();
			}
			String ftpStr = "sftp://"+sftpUserName+"@";
			String fileName = swDbId+"-"+System.currentTimeMillis();
			String localPath = ftpStr+localIp+"/"+fileName;
			localPath = ftpStr+localIp+"/"+ipAddr+"/"+fileName;
			
			try {
				// Copy failures are logged inside getRemoteFileViaSftp and not thrown. A file that
				// never arrived surfaces here when the move fails, which skips readStats.
				getRemoteFileViaSftp(ethPeer, ipAddr, _RemotePath, localIp, localPath, sftpPassword);
				String srcFile = sftpRoot+File.separator+ipAddr+File.separator+fileName;
				// The final true creates localDir if it is still missing.
				FileUtils.moveFileToDirectory(new File(srcFile), new File(localDir), true);
				N3kCollector.getInstance().readStats(localDir+fileName);
			} catch(Exception ex) {
				// A failure on one switch is logged, and later switches are still fetched.
				_Log.warn(ex,ex);						
			}
		}
	}
	
	
	@SuppressWarnings("unused")
	private void getRemoteFiles1() throws RemoteException {

		_Log.warn("------------------------ Pm Service collecting ---------------------------");

		TFTP tftpSrvr = null;
		try {
			boolean useSFTP = Boolean.valueOf(System.getProperty("server.sftp.enabled", "false")).booleanValue();
			String sftpRoot = null;
			String sftpUserName = null;
			String sftpPassword = null;
			if (useSFTP) {
				sftpRoot = System.getProperty("server.sftp.rootdir", null);
				sftpUserName = System.getProperty("server.sftp.username", null);
				String pass = System.getProperty("server.sftp.password", null);
				if (pass!= null) {
					if (pass.startsWith("#")) {
						try {
							sftpPassword = JBoss_4_2Encrypter.decrypt(pass.substring(1));
						} catch (Exception ex) {
							throw new Exception("can not decrypt SFTP password:"+pass.substring(1));
						} 
					} else {
						sftpPassword = pass;
					}	
				}
				if (sftpRoot == null || sftpUserName == null || sftpPassword == null) {
					useSFTP = false;
				}
			}
			
			String localIp = NetUtil.getLocalServerHostAddress();
			if (localIp == null) {
				throw new Exception("PM Service cannot get local server ip address");
			}

			LanImpl lanIm = DCManager.getInstance().getLan();
			if (lanIm == null) {
				return;
			}
			
			File binaryDir = new File(ClientCache.getInstallLocation() +File.separator+ "pm" +File.separator+ "binary");
			if(!binaryDir.exists()){
				binaryDir.mkdir();
			}
			
			List<String> n3kSwithes = N3kCollector.getInstance().getN3kSwitches();
			
			SnmpPeer ethPeer = null;
			for (String itm : n3kSwithes) {
				long swDbId = Long.parseLong(itm.split("--")[0]);
				String ipAddr = itm.split("--")[1];
				EthSwitchImpl ethImpl = lanIm.findEthSwitchByDBID(swDbId);
				if (ethImpl == null) {
					return;
				}

				ethPeer = ethImpl.getPeer();
				
				String localDir = ClientCache.getInstallLocation() +File.separator+ "pm" +File.separator+ "binary"+File.separator+ipAddr+File.separator;
				String localRoot = ClientCache.getInstallLocation() +File.separator+ "pm" +File.separator+ "binary"+File.separator;
				String ftpStr;
				if (!useSFTP) {
					tftpSrvr = TFTP.getInstance();
					tftpSrvr.addIpAccess(ipAddr,"true","true","true");
					tftpSrvr.setRoot(localDir);
					tftpSrvr.startServer(SnmpSession.isTrace());									
			
					String tftpRoot = tftpSrvr.getRoot();
			
					File dir = new File(tftpRoot);
					if (!dir.exists()) {
						dir.mkdir();
					}
					dir = new File(localDir);
					if (!dir.exists()) {
						dir.mkdir();
					}
					
					ftpStr = "tftp://";
				} else {
					File dir = new File(sftpRoot+"/"+ipAddr);
					if (!dir.exists()) {
						dir.mkdir();
					}
					
					ftpStr = "sftp://"+sftpUserName+"@";
				}
				
				String remotePath = "bootflash:BufferMonitor-1HourData";
				
				File dir = new File(localDir);
				if (!dir.exists()) {
					dir.mkdir();
				}
				
				if (_Log.isDebugEnabled()) {
					_Log.debug(ftpStr+" "+ localDir+"  "+ remotePath);
				}
				String fileName = swDbId+"-"+System.currentTimeMillis();
				String localPath = ftpStr+localIp+"/"+fileName;
				if (!useSFTP) {
					/* Get target Vsh */
			        Vsh vsh = Vsh.get(null, ethPeer, true);
			        String cmd = "copy "+remotePath+" "+localPath+"\n";
			        PmSwitchCmdHelper helper = new PmSwitchCmdHelper(vsh, cmd, tftpSrvr, localDir+fileName);
			        helper.execute();
		        	
				} else {
					localPath = ftpStr+localIp+"/"+ipAddr+"/"+fileName;
					getRemoteFileViaSftp(ethPeer, ipAddr, remotePath, localIp, localPath, sftpPassword);
					String srcFile = sftpRoot+File.separator+ipAddr+File.separator+fileName;
					FileUtils.moveFileToDirectory(new File(srcFile), new File(localDir), true);
					N3kCollector.getInstance().readStats(localDir+fileName);
				}
			}
			
		} catch(Exception ex) {
			_Log.warn(ex.getMessage(),ex);			
		}
	}


	/**
	 * Tries the copy over the "management" VRF and then the "default" VRF, answering the switch
	 * prompts along the way. Every failure is logged, not thrown, and the session is returned in
	 * the finally block.
	 */
	public void getRemoteFileViaSftp(SnmpPeer peer, String remoteAddr, String remotePath,
			String localAddr, String localPath, String passwd) throws Exception {

		Vsh vsh = null;
		try {
			/* Get target Vsh */
			vsh = Vsh.get(null, peer, true);
			// The prompt is captured once so that each expect can tell when the switch is back at
			// its command line.
			String currentPrompt = vsh.getPrompt();

			String vrfArr[] = { "management", "default" };

			for (String vrfStr : vrfArr) {
				// The VRF name goes on its own line, answering the switch's VRF question after the
				// copy command.
				String cmd = "copy " + remotePath + " " + localPath + "\n" + vrfStr + "\n";
				StringBuffer output = new StringBuffer();
				try {
					if (vsh != null) {
						vsh.send("\n");
						vsh.readPrompt();
						vsh.send(cmd);
						// If the prompt comes back without a password request, the check below
						// treats that attempt as failed.
						vsh.expect(new String[] {"password:", "Password:", "(yes/no)?", currentPrompt}, output);
						if (output.indexOf("(yes/no)?") != -1){
							output.setLength(0);	
							// Accepts an unknown host key, then waits again for the password
							// prompt.
							vsh.send("yes\n");
							vsh.expect(new String[]{"password:","Password:", currentPrompt}, output);							
						}
						// Lowercasing lets this one check cover both "password:" and "Password:".
						if (output.toString().toLowerCase().indexOf("password:") == -1) {
							throw new Exception("Remote copy failed. " + output);	
						}	
						output.setLength(0);
						vsh.send(passwd + "\n");
						vsh.expect(new String[] {"password:", "Password:", currentPrompt}, output);
						// A second password prompt means the password was rejected.
						if (output.toString().toLowerCase().indexOf("password:") != -1) {
							throw new Exception("Incorrect Password");	
						}	
					
						// A transfer is only counted as done when the output contains "100%".
						if (output.indexOf("100%") == -1) {
							throw new Exception("Remote copy failed. " + output);
						}
						output.setLength(0);
					}
				} catch (Exception ex) {
					// A failed attempt on one VRF is only logged, and the next VRF is still tried.
					_Log.warn(ex,ex);
				}
			}
					
		} catch (Exception ex) {
			_Log.warn(ex,ex);
		} finally {
			// The session goes back to the pool even when Vsh.get or the copy failed.
			if (vsh != null)
				Vsh.put(vsh);
		}
	}
	
}
