/*
 * Seeds one or two fabrics by SNMPv3 and optionally starts performance collection, then has the
 * local web server render SAN health reports. Each report page is encrypted to disk, and the pages
 * are zipped with a topology Visio map and performance chart images in the DCM directory. perform
 * drives this flow: doSeed for each seed, a sleep, then generateReport(int, boolean). That method
 * fetches each template through generateReport(String...) and then calls generateVisio and zipIt.
 * The reverse path, main to unZip to getFile, unpacks such a zip into the current directory,
 * decrypting .enc pages into HTML. encrypt and decrypt share the one DES key constant, so the two
 * paths must agree on it.
 */
package com.cisco.dcbu.sm.server.sht;

import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.TopologyManager;
import com.cisco.dcbu.sm.common.security.RoleType;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.ServerRefFactory;
import com.cisco.dcbu.sm.server.ServerRefIf;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.pm.PM;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SanHealthTool {
	
	private static final String HTTP = "http";
	private static final String DEFAULT_FM_PASSWORD = "password";
	private static final String DEFAULT_FM_USER = "admin";
	private static final String SAN_HEALTH_SUMMARY = "SAN_Health_Summary";
	private static final String SAN_HEALTH_FABRIC = "SAN_Health_Fabric";
	private static final String SAN_HEALTH_SWITCH = "SAN_Health_Switch";
	private static final String SAN_HEALTH_PERF = "SAN_Health_Performance";	
	private static final int REPORT_WAIT_TIME = 60000;
    private static final String ENCRYPTION_KEY = "ENCRYPTION_KEY_PLACEHOLDER_00000";

	/**
	 * Lazily created by getInstance. There is no synchronization, so two threads calling it at the
	 * same time could each build an instance.
	 */
	private static SanHealthTool _singlton = null;

    public static Logger _Logger = LogManager.getLogger("fms.sht");
	
	private SanHealthTool() {
	}
	
	public static SanHealthTool getInstance() {
		if(_singlton == null)
		{
			_singlton = new SanHealthTool();
		}
		return _singlton;
	}
    
	/**
	 * Caches the web port once it has been read, so later calls skip loading the Tomcat
	 * configuration.
	 */
	private String webPortStr = null;
	
    /**
     * Reads the port from the web configuration under the DCM directory. A load failure is
     * rethrown as RemoteException, and nothing is cached, so the next call tries again. A
     * successful read is cached in webPortStr.
     */
    public String getWebServerPort() throws RemoteException {	
    	if (webPortStr != null) return webPortStr;
    	PortConfigurator pc = new PortConfigurator(ClientCache.getDcmDir(), "fm");
        String propFile = ClientCache.getDcmDir() + pc.WEB;
    	try {
    		pc.load(propFile);
    		pc.getWebPortsFromTomcat();
    	} catch (Exception e) {
    		PM._Logger.error("getWebServerPort failed:"+propFile +" ", e);
    		throw new RemoteException(e.getMessage());
    	}
    	PM._Logger.info("Server.xml is loaded: scheme -- "
    			+ pc.isHTTPS() + " ::" + "port -- "
    			+ pc.getWebPort());
    	String ret = String.valueOf(pc.getWebPort());
        if (ret != null) {
            webPortStr = ret;
        } 
        return webPortStr;
    }

    
    /**
     * Builds an admin-role SNMP user from the plain credentials and protocol name, then seeds the
     * fabrics. Reports are generated only for the fabric of the first seed, because only its
     * FabricPK is kept. Any Throwable is logged and swallowed, so callers never see a failure.
     */
    public void perform(InetAddress seedip, InetAddress seedip2, String username, String passwd, String encp, long reportWaitTime, boolean collectPM) {
    	_Logger.info("start san health tool with:" + seedip + ":" + username + ":reportwaittime:" + reportWaitTime);
		SnmpUserOpt userOpt = new SnmpUserOpt(username, passwd, null,
				SnmpUserOpt.convertSnmpV3Security(encp), true);
		SnmpUser user = SessionImpl.convertSnmpUser(userOpt);
		user.setRoleName(RoleType.ROLE_ADMIN.value());

    	try {
    		FabricPK pk = doSeed(seedip, collectPM, user);
    		if (seedip2 != null) {
        		doSeed(seedip2, collectPM, user);
    		}
    		// Waits longer than 20 minutes are shortened by 20 minutes. For example, 1,500,000 ms
    		// becomes 300,000 ms, while the default of 60,000 ms is used unchanged.
    		if (reportWaitTime > 20 * 60 * 1000) {
    			reportWaitTime -= 20 * 60 * 1000; // subtract 20 minutes
    		}
    		_Logger.info("waiting for report generation:" + reportWaitTime );
    		Thread.sleep(reportWaitTime);
    		generateReport(pk._fid, collectPM);
    	} catch(Throwable ex) {
    		_Logger.error("San HealthTool Failed :" + seedip, ex);
    		return;
    	}
    }

	/**
	 * Opens the fabric, then polls once a minute until GlobalFabricManager knows a FabricPK for
	 * the seed. There is no timeout, so an undiscovered seed blocks the caller indefinitely.
	 */
	private FabricPK doSeed(InetAddress seedip, boolean collectPM,
			SnmpUser user) throws Exception, SQLException,
			InterruptedException, RemoteException {
		SanManager.getInstance().openFabric(seedip, user, null, null);
		
		while(true) {
			if(GlobalFabricManager.getInstance().findFabricPK(seedip) == null)
			{
				Thread.currentThread().sleep(60000);
				continue;	
			}
			else break;
		}
		
		FabricPK pk = GlobalFabricManager.getInstance().findFabricPK(
				seedip);
		long dbid = FabricImpl.findDbIdByFPK(pk._fid);
		// When collectPM is set, a PM policy is built for the fabric's database id and applied
		// before the PM engine is started. Collection is therefore running during perform's wait.
		if (collectPM) {
			PmPolicyBase ppb = new PmPolicyBase(dbid, "0",
					true, true, true, true, true, true, false, false);
			PMImpl.getInstance().updatePmPolicy(ppb);
			PMImpl.getInstance().start();
		}
		return pk;
	}


    
    /**
     * Report URLs take the fabric's database id, not the fabric id, so fid is mapped first. Each
     * finished file is added to the list that zipIt packs and then deletes.
     */
    public void generateReport(int fid, boolean collectPM) throws RemoteException, Exception, IOException {
    	long dbid = FabricImpl.findDbIdByFPK(fid);
        // Targets the report generator on localhost at the configured web port. vsanId=-1 is
        // passed as is, and the template starts as the switch report.
        String reportURL = HTTP + "://localhost:"+ getWebServerPort() + "/s616.do?command=Generate&filter.fabricId=" + dbid;
        reportURL = reportURL + "&filter.vsanId=-1&selectedTemplate=" + SAN_HEALTH_SWITCH + "&overrideFilter=false&reportName=2009-07-23_16-37-36";

        // Logs in with the built-in default account, encrypting the password with DESede before
        // login. The session's SSO token is appended to every report URL.
        String encryptPass = StringEncrypter.DESedeEncrypt(DEFAULT_FM_PASSWORD);
        String sessionId = FMServerImpl.getInstance().login(DEFAULT_FM_USER, encryptPass); 
    	SessionRif session = FMServerImpl.getInstance().findSession(Integer.parseInt(sessionId));
    	List<String> files = new ArrayList<String>();
		String token =session.getSSOToken();
    	// A null result means the fetch failed or returned an empty body. One retry is made with a
    	// token fetched again from the session.
    	String healthstr = generateReport("switch.enc", reportURL, token, HTTP);
    	if (healthstr == null ){
    		token =session.getSSOToken();
    		healthstr = generateReport("switch.enc", reportURL,token, HTTP);
    	}
    	if (healthstr != null) { 
    		files.add(ClientCache.getDcmDir() + "switch.enc");
    		_Logger.info("done with switch health report");
    	}
  
    	// Each later template is reached by swapping the previous template name inside the same
    	// URL: switch, then fabric, then summary, then performance. Reordering these steps would
    	// leave a name that the next replaceAll cannot find.
    	reportURL = reportURL.replaceAll(SAN_HEALTH_SWITCH, SAN_HEALTH_FABRIC);
		token =session.getSSOToken();
    	healthstr = generateReport("fabric.enc", reportURL, token, HTTP);
    	if (healthstr == null ){
    		token =session.getSSOToken();
    		healthstr = generateReport("fabric.enc", reportURL,token, HTTP);
    	}
    	if (healthstr != null) {
    		files.add(ClientCache.getDcmDir() + "fabric.enc");
    		_Logger.info("done with fabric  health report");
    	}
    	
        reportURL = reportURL.replaceAll(SAN_HEALTH_FABRIC, SAN_HEALTH_SUMMARY);
		token =session.getSSOToken();
    	healthstr = generateReport("summary.enc", reportURL, token, HTTP);
    	if (healthstr == null ){
    		token =session.getSSOToken();
    		healthstr = generateReport("summary.enc", reportURL,token, HTTP);
    	}
    	if (healthstr != null) {
    		files.add(ClientCache.getDcmDir() + "summary.enc");
    		_Logger.info("done with fabric summary report");
    	}
    	 
    	// The performance report is fetched only when collection was enabled, and it gets a single
    	// attempt.
    	if (collectPM) {
            reportURL = reportURL.replaceAll(SAN_HEALTH_SUMMARY, SAN_HEALTH_PERF);
    		token =session.getSSOToken();
    		healthstr = generateReport("perf.enc", reportURL, token, HTTP);
    		if (healthstr != null) {
    			files.add(ClientCache.getDcmDir() + "perf.enc");
    		}
    	}
    	// The topology server writes the Visio map under fm/reports. The map is then moved into
    	// the DCM directory so that it sits with the other files being zipped.
    	String visiofile = ClientCache.getDcmDir() + "fm" + File.separator + "reports" + File.separator + "fabircA.vsd";
    	
    	generateVisio(visiofile, fid);
    	
    	File visFile = new File(visiofile);
    	
    	visiofile = ClientCache.getDcmDir() + "fabircA.vsd";
    	
    	visFile.renameTo(new File(visiofile));
    	
    	files.add(visiofile);
    	
    	File pngDir = new File(ClientCache.getDcmDir() + "fm" + File.separator + "reports" + File.separator + "admin" + File.separator + "custom" + File.separator + SAN_HEALTH_PERF);
    	
    	// File.list returns null when the directory is missing or unreadable, and the loop is then
    	// skipped. Only names ending in "png" are moved into the DCM directory and queued for the
    	// zip.
    	String[] pngNames = pngDir.list();
    	if (pngDir != null && pngNames != null) {
    		for (int i=0; i < pngNames.length; i++) {
    			String srcFileName = pngNames[i];
    			
    			if (srcFileName.endsWith("png")) {
    				File srcFile = new File(pngDir.getAbsoluteFile() + File.separator + srcFileName);
    				
    				String destFile = ClientCache.getDcmDir() + srcFileName;
    				
    				srcFile.renameTo(new File(destFile));
    				
    				files.add(destFile);
    			}
    		}
    	}
    	zipIt(files);
		_Logger.info("done with fabric performance report");
    }

    /**
     * Fails with RemoteException when no topology server is reachable. Otherwise the map is
     * created as user "admin" for the given fabric id.
     */
    public void generateVisio(String fileName, int fid) throws Exception {
    
        ServerRefIf factory = ServerRefFactory.getInstance();
        TopologyManager topologyMgrRif = factory.getTopologyServer();
    	if(topologyMgrRif == null)
    	{
			_Logger.error("Can not connect to topology bean!");
			throw new RemoteException("Can not connect to topology bean!");
    	}
    	topologyMgrRif.createVisioMap(fileName, "admin", fid, true, false, false);
    }
    
    /**
     * The fourth parameter is unused, and the third is appended as the token query parameter. The
     * method returns the path of the written file, or null on any fetch error or an empty
     * response.
     */
    public String generateReport(String reportName, String reportUrl, String username, String scheme) throws Exception {
        URL u = null;
        InputStream is = null;
        StringBuffer sb = new StringBuffer( );
        try {
            String fullUrl = reportUrl +  "&token="+username;
            u = new URL(fullUrl);	
            _Logger.info("Report URL:" + reportUrl);

        	HttpURLConnection conn = (HttpURLConnection)u.openConnection();
        
            is = conn.getInputStream();
             BufferedReader br = new BufferedReader(new InputStreamReader(is));
             String line = null;
                // Waits 10 seconds after the connection opens and before the body is read.
                Thread.currentThread().sleep(10000); 
    		 line = br.readLine();
             while (line != null) {
            	sb.append(line);
            	line = br.readLine();
             }
        } 
        catch (MalformedURLException mue) {
        	_Logger.warn(mue.getMessage( ), mue);
        	return null;
         } 
         catch (IOException ioe) {
        	 _Logger.warn(ioe.getMessage( ), ioe);
        	 return null;
         }
        catch (Exception e) {
        	_Logger.warn(e.getMessage( ), e);
        	return null;
         }
        
        finally {
            try {
                if(is != null) is.close();
            } 
            catch (IOException ioe) {
            	_Logger.warn("Failed to close report stream");
            }
        }
   
        // The output file is created and truncated even when the body is empty, but null is still
        // returned in that case.
        String fileName = ClientCache.getDcmDir() + reportName;
         
		FileWriter outFile = new FileWriter(fileName);
		
		PrintWriter out = new PrintWriter(outFile);
		
		boolean gotIt = true;
		if (sb != null && sb.length() != 0) {
			// The whole response is collapsed into one line before encryption, because readLine
			// drops the line breaks.
			out.println(encrypt(sb.toString())); 
		}
		else {
			gotIt = false;
		}
        
		out.close();
		if (!gotIt) {
			return null;
		}
		return fileName;
    }

    /**
     * Strips the absolute localhost prefixes of the performance image links, with and without the
     * port. The links then name the PNG files directly, matching how those images are placed flat
     * in the zip. An EncryptionException yields an empty string rather than an exception.
     */
    String encrypt(String in) throws Exception {
    	String ret = "";
		try {
			
	        String toBeReplaced = HTTP + "://localhost:" +getWebServerPort()+ "/reports/admin/custom/SAN_Health_Performance/";

	        in = in.replaceAll(toBeReplaced, "");

	         toBeReplaced = HTTP + "://localhost/reports/admin/custom/SAN_Health_Performance/";
	        in = in.replaceAll(toBeReplaced, "");
	       
			StringEncrypter strEncrypter = new StringEncrypter("DES", ENCRYPTION_KEY);

			ret = strEncrypter.encrypt(in);
		} catch (StringEncrypter.EncryptionException ex) {
			_Logger.error("can not encrypt", ex);
		}
		return ret;
	}

	/**
	 * The reverse of encrypt, using the same algorithm and key. A failure returns an empty string.
	 */
	private String decrypt(String in) {
    	String ret = "";
		try {
			StringEncrypter strEncrypter = new StringEncrypter("DES", ENCRYPTION_KEY);

			ret = strEncrypter.decrypt(in);
		} catch (StringEncrypter.EncryptionException ex) {
			_Logger.error("can not encrypt", ex);
		}
		return ret;
    }

    /**
     * Writes SanHealthTool.zip into the DCM directory, with each entry named by the full source
     * path. The source files are deleted only after the zip completes. An IOException returns
     * early and leaves them in place.
     */
    private void zipIt(List<String> filenames) {
    	byte[] buf = new byte[1024];
    	ZipOutputStream out = null;
    	try {
    		String outFilename = ClientCache.getDcmDir() + "SanHealthTool.zip";
    		out = new ZipOutputStream(new FileOutputStream(outFilename));
    		for (String fn : filenames) {
    			FileInputStream in = new FileInputStream(fn);

    			// Add ZIP entry to output stream.
    			out.putNextEntry(new ZipEntry(fn));

    			// Transfer bytes from the file to the ZIP file
    			int len;
    			while ((len = in.read(buf)) > 0) {
    				out.write(buf, 0, len);
    			}

    			// Complete the entry
    			out.closeEntry();
    			in.close();
    		}

    		// Complete the ZIP file
    		out.close();
    		// Clearing out after a successful close keeps the finally block from closing the
    		// stream a second time.
    		out = null;
    	} catch (IOException e) {
    		_Logger.error("can not zip it", e);
    		return;
    	}finally {
    		try{
    			if (out != null) {
    				out.close();
    				
    			}
    		}catch(Exception ex){
    			
    		}
    	}
    	for (String fn : filenames) {
    		File file = new File(fn);
    	    file.delete();
    	}

    }

    /**
     * Extracts every entry into the current working directory through getFile. It then writes
     * index.html, which links the decrypted pages, the Visio map and nothing else. An IOException
     * is logged and stops the extraction.
     */
    public void unZip(String fileName) {

        try {
            ZipFile zippy = new ZipFile(fileName);
            Enumeration all = zippy.entries();
            while(all.hasMoreElements()) {
                getFile(zippy, (ZipEntry)all.nextElement());
            }
            FileOutputStream os = new FileOutputStream("index.html");
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
            bw.write(indexStr);
            bw.close();
            System.out.println("Please view index.html for result");
        }
        catch (IOException err) {
        	_Logger.error("IO Error: " + err, err);
        }
    }
    
    /**
     * Keeps only the part of the entry name after the last platform separator. .enc entries are
     * decrypted and written as .html with the image URL prefixes removed, and this includes a
     * fixed 8080 port variant. Every other entry is copied byte for byte.
     */
    protected void getFile(ZipFile zippy, ZipEntry e) throws IOException {
        String zipName = e.getName();
        zipName = zipName.substring(zipName.lastIndexOf(File.separatorChar) + 1);
        if (zipName.endsWith(".enc")) {

            // The pattern ".enc" is a regex in which the dot matches any character. Replacing the
            // extension this way relies on the name having no other match.
            zipName = zipName.replaceAll(".enc", ".html");
            FileOutputStream os = new FileOutputStream(zipName);

            InputStream is = zippy.getInputStream(e);
            int n = 0;
            StringBuffer str = new StringBuffer();

            byte[] b = new byte[8196];

            while ((n = is.read(b)) > 0) {
                str.append(new String(b, 0, n));
            }

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
            String originalStr = decrypt(str.toString());
            String toBeReplaced = HTTP + "://localhost:8080/reports/admin/custom/SAN_Health_Performance/";
            originalStr = originalStr.replaceAll(toBeReplaced, "");
            toBeReplaced = HTTP + "://localhost/reports/admin/custom/SAN_Health_Performance/";
            originalStr = originalStr.replaceAll(toBeReplaced, "");

            bw.write(originalStr);
            bw.flush();
            is.close();
            os.close();
        }
        else { 

            FileOutputStream os = new FileOutputStream(zipName);
            InputStream is = zippy.getInputStream(e);
            DataOutputStream wr = new DataOutputStream(os);

            int n = 0;

            byte[] b = new byte[8196];

            while ((n = is.read(b)) > 0) {
                wr.write(b, 0, n);
            }

            is.close();
            os.close();
        }
    }

    /**
     * The link targets match the names getFile produces from switch.enc, fabric.enc, summary.enc
     * and perf.enc, plus the Visio file name used in generateReport.
     */
    private static final String indexStr = 
        "<html> <body>"+
        "<h2><a href=\"summary.html\">Summary</a> </h2>" +
        "<h2> <a href=\"fabric.html\">Fabric Report</a></h2>"+
        "<h2><a href=\"switch.html\">Switch Report</a></h2>"+
        "<h2><a href=\"perf.html\">Performance</a></h2>"+
        "<h2><a href=\"fabircA.vsd\">Topology</a></h2>"+
        "</body><html>";
    
    /**
     * Needs a zip path and a passcode. Extraction runs only when the second argument equals the
     * fixed passcode literal.
     */
    public static void main(String[] argv) throws Exception
    {
        if(argv.length < 2)
        {
            System.err.println("Usage: java com.cisco.dcbu.sm.server.sht.SanHealthTool file_name passcode");
            return;
        }
        
        if(!argv[1].equals("PASSCODE"))
        {
            System.err.println("passcode is incorrect!");
            return;
        }
        
        getInstance().unZip(argv[0]);
    }

}
