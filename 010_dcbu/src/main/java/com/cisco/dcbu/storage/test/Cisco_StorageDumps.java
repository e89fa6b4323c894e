/*
 * Runs one discovery pass against a single storage provider whose connection settings are placed
 * in static fields before construction, then writes per-system dumps and a summary to files under
 * a result directory. The constructor builds the Provider and StorageImpl from those statics, so
 * every static must be set before `new` is called. The no-arg discover() creates the output
 * directories and attaches a log file appender. It then fetches the system list and passes it to
 * discover(list), which picks a vendor-specific handler. Finally it writes one file per system
 * owned by this provider, plus one summary file. logDir is set in discover() and shared by the
 * file-writing helpers, so they must run after it.
 */
package com.cisco.dcbu.storage.test;

import com.cisco.dcbu.sm.common.type.ProviderPK;
import com.cisco.dcbu.storage.discovery.EMCDiscoveryHandler;
import com.cisco.dcbu.storage.discovery.HDSDiscoveryHandler;
import com.cisco.dcbu.storage.discovery.NetappDiscoveryHandler;
import com.cisco.dcbu.storage.discovery.OtherDiscoveryHandler;
import com.cisco.dcbu.storage.discovery.StorageDiscoveryHandler;
import com.cisco.dcbu.storage.discovery.StorageImpl;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class Cisco_StorageDumps extends StorageDiscoveryHandler {

	/**
	 * Static connection settings that the command-line worker fills in; they are read once, in
	 * getStorageConfigurationDetails, when an instance is constructed.
	 */
	public static String _storageIp;
	public static String _storageUserName;
	public static String _storagePassword;
	public static String _storageNamespace;
	public static String _storageProtocol;
	public static int _storagePortNumber;
	public static String _storageVendor = "";
	/**
	 * Prepended to logDir with no separator added, so it should end with a path separator; for
	 * example, "out/" yields "out/<vendor>_<url>_<stamp>".
	 */
	public static String _resultDir = "";
	public static StorageImpl _storageImpl;
	private Provider _provider;
	/**
	 * Name of the per-run subdirectory under _resultDir; it stays empty until discover() sets it,
	 * and the write helpers build their paths from it.
	 */
	private String logDir = "";

	static Logger _Logger = Logger.getLogger("fms.smis");
	/**
	 * Captured once per instance at construction, with minute resolution and a 12-hour "hh" field
	 * that has no AM/PM marker.
	 */
	String date =  new SimpleDateFormat("dd-MM-yyyy-hh-mm").format(new Date());
	
	/**
	 * Reads the static settings immediately, so they must be assigned first; _storageProtocol is
	 * read only when the port is not 5989.
	 */
	public Cisco_StorageDumps() {
		getStorageConfigurationDetails();
	}

	@SuppressWarnings("static-access")
	@Override
	public void discover(ArrayList<StorageSystem> strgSystems) {

		_storageImpl.getStorageSystemList();

		// Get the vendor and create the respective vendor object
		if (_provider.getVendor().equalsIgnoreCase("netapp")) {

			// Each branch creates a fresh handler, gives it this instance's provider and forwards
			// the same list the caller passed in.
			NetappDiscoveryHandler netApp_handler = new NetappDiscoveryHandler();
			netApp_handler.setProvider(_provider);

			netApp_handler.discover(strgSystems);

		} else if (_provider.getVendor().equalsIgnoreCase("emc")) {

			EMCDiscoveryHandler emc_handler = new EMCDiscoveryHandler();
			emc_handler.setProvider(_provider);

			emc_handler.discover(strgSystems);
		} else if (_provider.getVendor().equalsIgnoreCase("hds")) {

			HDSDiscoveryHandler hds_handler = new HDSDiscoveryHandler();
			hds_handler.setProvider(_provider);

			hds_handler.discover(strgSystems);
		} else {

			// Reached for any vendor string that matches none of the three names
			// case-insensitively, including the "others" value the worker accepts.
			OtherDiscoveryHandler other_handler = new OtherDiscoveryHandler();
			other_handler.setProvider(_provider);

			other_handler.discover(strgSystems);
		}
	}

	/**
	 * Prepare the configuration and create the object of storageimpl
	 */
	
	public void getStorageConfigurationDetails() {

		boolean secure = false;
		
		// Port 5989 makes the connection secure whatever the protocol says; otherwise "https"
		// decides. For example, port 5988 with "http" gives false.
		if (_storagePortNumber == 5989 || _storageProtocol.equalsIgnoreCase("https")) {
			secure = true;
		}else{
			secure =false;
		}
		// The namespace, the fixed "interop" value and the trimmed password go into one Provider,
		// and that same object is then handed to StorageImpl.
		_provider = new Provider( new ProviderPK(), _storageNamespace, "interop", _storageIp, _storageUserName,
				_storagePassword.toString().trim(), _storagePortNumber, secure, _storageVendor);
		_storageImpl = new StorageImpl(_provider);
	}

	/**
	 * Create the wrapper objects for all the discovered providers and their storage system lits 
	 */
	
	public void discover(){
		// The list is fetched once here; the same object is passed to discover(list) and then
		// filtered below for output.
		ArrayList<StorageSystem> storageSystemList = _storageImpl.getStorageSystemList();

		StringBuffer strgDtls = new StringBuffer();
		
		logDir = _provider.getVendor()+"_"+_provider.getUrl()+"_"+date;
		
		// These three fields are not declared in this class, so they come from the superclass;
		// lower-case logdir is the trace directory, distinct from logDir, the result subdirectory.
		cimtrace = "true";
		logconsole = "0";
		logdir =  _resultDir + logDir + "/"	+ "CIM-XML-logs";
		
		// Create Result dir
		createDir(_resultDir);
		// Order matters: createDir uses mkdir, which makes only one level, so each parent must
		// exist before its child.
		createDir(_resultDir + logDir);
		createDir(logdir);
		
		PatternLayout layout = new PatternLayout(
				"%d{yyyy.MM.dd HH:mm:ss } %-5p [%c{2}] %m%n");
		RollingFileAppender appender = null;
		try {
			// Opened in append mode, so rerunning into the same directory adds to the existing
			// storage.log.
			appender = new RollingFileAppender(layout,_resultDir
					+ logDir + "/SMIS-Logs"
					+ "/storage.log", true);

		} catch (IOException e) {
			_Logger.warn("Exception occured while creating log directory");
		}
		// The appender is added to the shared static logger, so each call to discover() attaches
		// another appender.
		_Logger.addAppender(appender);
		_Logger.setLevel(Level.DEBUG);

		if (_provider == null) {
			this.setProvider(_storageImpl.getProvider());
		}
		try {

			// Elapsed milliseconds are integer-divided by 1000, so for example 2999 ms is reported
			// as 2 seconds.
			Date startdate = new java.util.Date();
			System.out.println("Start discovery for _provider " + _provider.getUrl() + " at "
					+ startdate.toString());
			// discover
			this.discover(storageSystemList);

			Date enddate = new java.util.Date();
			System.out.println("End discovery for _provider " + _provider.getUrl() + " at "
					+ enddate.toString());
			System.out.println("Time Taken "
					+ (enddate.getTime() - startdate.getTime()) / 1000
					+ " seconds");
			strgDtls.append("Time Taken for _provider " + _provider.getUrl() + " : "
					+ (enddate.getTime() - startdate.getTime()) / 1000
					+ " seconds\n");

			// An empty list skips both file writes and leaves lastUpdated unchanged.
			if (!storageSystemList.isEmpty()) {
				// update the provider object
				_provider.setLastUpdated(new Timestamp(System
						.currentTimeMillis()));

				System.out
						.println("discovery done, processing results we have "
								+ storageSystemList.size() + " systems.");
				for (StorageSystem sys : storageSystemList) {
					// only systems belonging to the current _provider are written out
					if (sys.get_provider().equals(_provider)) {
						System.out.println("processing... " + sys.get_model()
								+ " " + sys.get_serialNumber());
						// The console gets dump(false, 1), while the per-system file gets
						// dump(true, 1).
						System.out.println(sys.dump(false,1));
						writeStrorageSystemToFile(sys);
						
						// Appends one fixed-layout block of counts per written system, after the
						// timing line already in the buffer.
						strgDtls.append("==========================================\n")
								.append(sys.getStorageSystemDetails() + "\n")
								.append("Number of Pools              :"
										+ sys.getNumberOfPools() + "\n")
								.append("Number of LUN's              :"
										+ sys.getNumberofLuns() + "\n")
								.append("Number of Filer Volumes      :"
										+ sys.getNumberOfFilerVolumes() + "\n")
								.append("Number of Hosts              :"
										+ sys.getNumberOfHosts() + "\n")
								.append("Number Of Storage Processors :"
										+ sys.getNumberOfStorageProcessor()
										+ "\n")
								.append("Number of Storage Ports      :"
										+ sys.getNumberOfStoragePorts() + "\n")
								.append("Number of Disks              :"
										+ sys.getNumberOfDisks() + "\n")
								.append("==========================================\n");
					}
				}
				//Write both provider and vendor ArrayDetails to file
				writeProviderToFile(_provider, strgDtls);

			} else {
				System.out.println(this + " discovery is finished empty for _provider" + _provider.getUrl());
			}
			
		} catch (Exception e) {
			// Any exception from discovery or file writing ends as this console message and is not
			// rethrown.
			System.out.println("Storage Worker Exception during discovery " + e.getMessage());
		}
	}
	
	
	@Override
	public void perfCollection(StorageSystem strgSystem) {
		

	}

	/**
	 * The summary content is the provider's string form followed by the accumulated details; the
	 * file-name stamp's "SS" field is milliseconds.
	 */
	private void writeProviderToFile(Provider provider, StringBuffer storageDetails){
		
		StringBuffer sb =  new StringBuffer();
		
		sb.append(provider + "\n" + storageDetails);
		
		String time_file = new SimpleDateFormat("dd-MM-yyyy-hh-mm-SS").format(new Date());

		writeOutputTofile(sb, logDir, _provider.getUrl()+"_ArrayDetails"+ time_file + ".txt");
	}
	
	private void writeStrorageSystemToFile( StorageSystem sys){
		
		StringBuffer sb =  new StringBuffer();
		
		sb.append(sys.dump(true, 1));
		
		String time_file = new SimpleDateFormat("dd-MM-yyyy-hh-mm-SS").format(new Date());

		// The key name is split on ':' and each piece gets a trailing '-'; for example, "a:b"
		// gives "a-b-_StorageSystem<stamp>.txt". split returns an empty array only for a name made
		// entirely of colons, in which case the raw name is used.
		String[] storage = sys.get_pKey()._name.split(":");
		StringBuffer storageName = new StringBuffer();
		if(storage.length >0 ){
			for(int i=0;i<storage.length;i++){
				storageName.append(storage[i]+"-");
			}
		}else{
			storageName.append(sys.get_pKey()._name);
		}
	
		writeOutputTofile(sb, logDir, storageName.toString()+"_"+"StorageSystem"+time_file + ".txt");
	}
	
	/**
	 * Creates only the last path element: a missing parent makes mkdir return false and just
	 * prints a message, and an existing directory is left untouched.
	 */
	private void createDir(String directory) {

		File filedir = new File(directory);
		if (!filedir.exists()) {
			if (filedir.mkdir()) {
				System.out.println("Directory is created : " + directory);
			} else {

				System.out.println(" Directory exists or not created : " + directory);
			}
		}
	}

	/**
	 * Generic Method to write out the result to file
	 */
	public synchronized String writeOutputTofile(StringBuffer result, String dirName, String fileName) {
		// Synchronized on the instance, so concurrent writes through the same object run one at a
		// time.
		String directory = "";
		try {
			// This local stamp shadows the field and only goes into the returned string; the file
			// itself is written under _resultDir + logDir, not dirName.
			String date = new SimpleDateFormat("dd-MM-yyyy-hh-mm").format(new Date());
			directory = dirName + date;
			File filedir = new File(_resultDir + logDir);

			if (!filedir.exists()) {
				if (filedir.mkdir()) {
					System.out.println("Directory is created!");
				} else {
					System.out.println("Failed to create directory!");
				}
			}
			File file = new File(_resultDir + logDir + "/" + fileName);
			// if file doesn't exists, then create it
			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(result.toString());
			bw.close();

		} catch (IOException ex) {
			_Logger.error("Could not write result file " + fileName, ex);
			return null;
		}
		// When writing fails the IOException is logged and null is returned instead of a path.
		return _resultDir + directory + "/" + fileName;
	}
}
