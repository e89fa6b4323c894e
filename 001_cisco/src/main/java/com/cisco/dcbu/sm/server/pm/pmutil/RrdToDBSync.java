/*
 * Rebuilds the performance-data index tables from the RRD files on disk, as a standalone program
 * that does nothing while an FM server answers. main checks for the server, and then
 * startSyncAction gathers every datasource from the .rrd files under the PM db directory. It
 * empties PM_DATAINDEX and PM_INDEXBOOKMARK, writes one index row per datasource whose name ends
 * in ".0" and that has a logical file name, and finally writes one bookmark per file type. File
 * type and physical file index are parsed from each RRD file's path, and logical names come from
 * PmFileStoreManager.
 */
package com.cisco.dcbu.sm.server.pm.pmutil;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.model.PmDataIndexBase;
import com.cisco.dcbu.sm.common.model.PmIndexBookMarkBase;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.model.PmDataIndexImpl;
import com.cisco.dcbu.sm.server.model.PmIndexBookMarkImpl;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.pm.PmFileStoreManager;
import com.cisco.dcbu.sm.server.web.WebReferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.jrobin.core.Datasource;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdException;

/**
 * Lazily created singleton; the instance holds no state of its own, and the logger lives in the
 * static _log field that the constructor sets.
 */
public class RrdToDBSync {
	static final String SEPARATOR = System.getProperty("file.separator");
	static final String CleanPmDataIndex = "delete from PM_DATAINDEX";
	static final String CleanPmIndexBookmark = "delete from PM_INDEXBOOKMARK";
	static final String LOCAL_HOST = "127.0.0.1";
	static RrdToDBSync _instance = null;
	static Logger _log = null;

	/**
	 * PM file types that get an index bookmark.
	 */
	static int[] types = new int[] {10, 15, 1, 2, 3, 4, 5, 6, 8, 9, 11};

	/**
	 * Creates the instance on the first call and returns the same one afterwards; constructing it
	 * also sets the shared logger.
	 */
	public static RrdToDBSync getInstance() {
		if (_instance == null) {
			_instance = new RrdToDBSync();
		}

		return _instance;
	}

	private RrdToDBSync() {
		_log = Logger.getLogger("PM");
	}

	/**
	 * Runs the whole sync: collect datasources, empty both tables, write index rows, then write
	 * bookmarks. A failure on a single datasource or bookmark is reported and skipped, so a run
	 * can finish with a partial index. Errors while reading the PM directory propagate to the
	 * caller.
	 */
	public void startSyncAction() throws IOException, RrdException, SQLException {
		ArrayList<Datasource> dataSources = getDataSource();
		
		// Nothing is deleted when no datasource is found, so an empty directory, or one with no
		// readable .rrd datasource, leaves the existing tables untouched.
		if (dataSources == null || dataSources.size() == 0) {
			System.out.println("No data source found!");
			return;
		}
		System.out.println("data source to sync:" + dataSources.size());

		/*
		 * Should clean db index table firstly!!!!!!!
		 */
		// The served JRobin file keeps no datasource comment: the logical names are read from the
		// index table, so it is loaded before it is emptied.
		PmFileStoreManager.getInstance();
		Connection con = null;
		PreparedStatement stat = null;
		try {
			// Both deletes run on one connection. An SQLException is only printed, so the sync
			// goes on and any rows that were not deleted stay in place.
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(CleanPmDataIndex);
			stat.execute();
			stat = con.prepareStatement(CleanPmIndexBookmark);
			stat.execute();
		} catch (SQLException ex) {
			System.err.println("SQL exception:" + ex.getMessage());
		} finally {
			if (stat != null) {
				try {
					stat.close();
				} catch (Exception ex) {
					_log.warn("Exception:", ex);
				}
			}
			// The connection is handed back even when the deletes failed; con is still null here
			// if getConnection threw.
			try {
				ConnectionManager.returnConnection(con);
			} catch (Exception ex) {
				System.err.println("exception:" + ex.getMessage());
			}
		}

		/*
		 * Start to add datasource and one by one
		 */
		for (int i = 0; i < dataSources.size(); i++) {
			Datasource ds = dataSources.get(i);
			// Only datasources named like "<index>.0" are indexed, and only when
			// PmFileStoreManager maps them to a non-empty logical name; for example "12.0" with a
			// logical name is kept and "12.1" is skipped.
			if (!ds.getDsName().endsWith(".0") || PmFileStoreManager.getInstance().getLogicalFileName(ds).equals("")) {
				continue;
			}
			try {
				// Prints a progress line at list positions 8, 17, 26 and so on. These positions
				// count all datasources, including skipped ones, so a skipped datasource at such a
				// position prints no line.
				if (i%9 == 8) {
					System.out.println("process :" + PmFileStoreManager.getInstance().getLogicalFileName(ds));
				}
				// Any exception from one datasource is printed and the loop moves on to the next.
				persistDataSource(ds);
			} catch (Exception ex) {
				System.err.println("Exception on data source persist" + ex.getMessage());
			}
		}

		// Bookmarks are written after all index rows, so getMaxForType sees the rebuilt table for
		// each type.
		for (int i = 0; i < types.length; i++) {
			int count = PmDataIndexImpl.getMaxForType(types[i]) + 10;
			// Starting number of the bookmark: the highest stored index for the type plus 10, plus
			// 10 again, times 100, plus the server id. For example, max 50 on server 1 gives 60,
			// then (60 + 10) * 100 + 1 = 7001.
			count = (count + 10) * 10 * 10 + ClusterSequence.getSequence().getServerId();

			PmIndexBookMarkBase bookMark = new PmIndexBookMarkBase(types[i], 0, count,
					ClusterSequence.getSequence().getServerId());
			// A failed bookmark insert is only logged, so the remaining types are still written.
			PmIndexBookMarkImpl imple = new PmIndexBookMarkImpl(bookMark);
			try {
				InventoryPersistentManager.getInstance().persistDBObject(imple);
			}
			catch (Exception ex) {
				_log.warn("Exception on pm bookmark persist:" + ex);
			}
		}

		_log.info("Sync action is finished");
		return;
	}


	/**
	 * Builds one PM_DATAINDEX row from a datasource. The number before the last '.' in its name is
	 * the index, and the part of the path between the last separator and the last '-' is the
	 * physical file index. For ".../37-isl.rrd" with datasource "12.0" this gives index 12,
	 * physical file 37 and type 1. A path without '-' makes substring throw, which startSyncAction
	 * catches.
	 */
	private void persistDataSource(Datasource ds) throws DBException, SQLException, IOException {
		String fileName = ds.getRrdBackend().getPath().toString();		
		int fileType = getFileType(fileName);
		String dataIdxStr = ds.getDsName().toString();
		int endPos = dataIdxStr.lastIndexOf('.');
		int dataIdx = Integer.parseInt(dataIdxStr.substring(0, endPos));
		int physicalFileIdx = Integer.parseInt(fileName.substring(
				fileName.lastIndexOf(File.separator)+1,
				fileName.lastIndexOf('-')));
		String logicalFileName = PmFileStoreManager.getInstance().getLogicalFileName(ds).trim();
		// Paths with and without "_err" produce the same kind of row with the same fields.
		if (fileName.indexOf("_err") < 0) {
			PmDataIndexBase errIdx = new PmDataIndexBase();
			// The (short) cast keeps only the low 16 bits, so an index above 32767 is stored
			// wrapped.
			errIdx.setIndex((short)dataIdx);
			errIdx.setLogicalFileName(logicalFileName);
			errIdx.setPhysicalFileIndex(physicalFileIdx);
			errIdx.setType((short)fileType);
			InventoryPersistentManager.getInstance().persistDBObject(new PmDataIndexImpl(errIdx));
		}
		else {
			PmDataIndexBase ret = new PmDataIndexBase();
			ret.setIndex((short)dataIdx);
			ret.setLogicalFileName(logicalFileName);
			ret.setPhysicalFileIndex(physicalFileIdx);
			ret.setType((short)fileType);
			InventoryPersistentManager.getInstance().persistDBObject(new PmDataIndexImpl(ret));
		}
	}

	/**
	 * Maps an RRD path to a PM file type by the first marker that matches, tested in this order.
	 * For example "5-flow.rrd" gives 2, and a path matching none of the markers gives 5. Every
	 * value returned here is also listed in types, so each one gets a bookmark.
	 */
	private int getFileType(String fileName) {
		if (fileName.indexOf("-flow") != -1) {
			return 2;
		} else if (fileName.indexOf("-target") != -1) {
			return 4;
		} else if (fileName.indexOf("-isl") != -1) {
			return 1;
		} else if (fileName.indexOf("-ethisl") != -1) {
			return 10;
		} else if (fileName.indexOf("-ethother") != -1) {
			return 15;
		} else if (fileName.indexOf("-ethintf") != -1) {
			return 11;
		} else if (fileName.indexOf("-channel") != -1) {
			return 9;
		} else if (fileName.indexOf("-init") != -1) {
			return 3;
		} else if (fileName.indexOf("-gige") != -1) {
			return 6;
		} else if (fileName.indexOf("-npv") != -1) {
			return 8;
		}
		else {
			return 5;
		}
	}

	/**
	 * Opens every .rrd file in <PM dir>/db and returns all of their datasources in
	 * directory-listing order. A missing directory throws IOException, an empty one returns null,
	 * and a file JRobin cannot open is reported and skipped.
	 */
	private ArrayList<Datasource> getDataSource() throws IOException, RrdException {
		String filePath = PmCollect.getPmDir() + SEPARATOR + "db";
		File pmDir = new File(filePath);
		if (!pmDir.exists() || !pmDir.isDirectory()) {
			System.out.println("Can not find Performance database directory in " + filePath);
			throw new IOException("Can not find Performance database directory in " + filePath);
		}

		File[] files = pmDir.listFiles();
		if (files == null || files.length == 0) {
			return null;
		}

		System.out.println("There are " + files.length + " rrd files needed to be synced to db");
		ArrayList<Datasource> dataSources = new ArrayList<Datasource>();
		for (int i = 0; i < files.length; ++i) {
			// skip non-rrd files
			if (!files[i].getName().endsWith(".rrd")) {
				continue;
			}

			try {
				RrdDb db = new RrdDb(files[i].getPath());
				for (int j = 0; j < db.getHeader().getDsCount(); ++j) {
					dataSources.add(db.getDatasource(j));
				}
			} catch (Exception ex) {
				System.out.println("problem to read RRD:" + files[i] + " skip it");
			}
		}
		return dataSources;
	}

	/**
	 * Entry point of the standalone sync. It returns without touching the tables when
	 * isFMServerRunning reports a running server, and any exception, including a bad port value,
	 * ends up in the catch below.
	 */
	public static void main(String[] args) {
		try {
			if (isFMServerRunning()) {
				System.out.println("WARN: Script failed. Please stop FM Server, and run the script again.");
				return;
			}
			// This construction sets _log; getInstance still creates its own instance, because the
			// constructor does not assign _instance.
			new RrdToDBSync();
			getInstance().startSyncAction();
		} catch (Exception ex) {
			// _log is still null when the failure happened before any construction, for example
			// inside isFMServerRunning, so the message then goes to standard output.
			if (_log == null)
				System.out.println( "Exception on RrdToDBSync main:" + ex.toString());
			else
				_log.warn("Exception on RrdToDBSync main:" + ex);
		}
	}
	
	/**
	 * Decides whether an FM server is up by loading server.properties from the client config
	 * directory and asking the local reference for the FM server object. A missing or unreadable
	 * properties file, a failed lookup or a null reference all count as not running, so the sync
	 * proceeds in those cases.
	 */
	private static boolean isFMServerRunning() {
		FMServerRif _ServerRif = null;
		Properties serverProperties = new Properties();
		
		String confDir = ClientCache.getConfDir();
		FileInputStream in = null;
		try {
			in = new FileInputStream(confDir + File.separator + "server.properties");
			serverProperties.load(in);    		
		}
		catch (FileNotFoundException e) {
			System.out.println("Can not find the property file.");
			return false;
		}
		catch (IOException e) {
			System.out.println("Can not open the property file.");
			return false;
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (IOException e) {
					System.out.println("Can not close the property file.");
				}
			}
		}
		
		// All server properties are copied into the system properties before the lookup and stay
		// set for the rest of the run.
		System.getProperties().putAll(serverProperties);	
		String defaultRmiPort = serverProperties.getProperty("server.port", "4447"); 
		
		// A non-numeric server.port throws NumberFormatException here; it reaches main's catch and
		// stops the sync before any table is touched.
		Integer.parseInt(defaultRmiPort);
		
		try
		{				
			System.out.println("Testing FM server connection ....");
			EjbRegistryIf rif = WebReferenceManager.getInstance().getLocalRef();
			if (rif != null)
				_ServerRif = rif.getFMServer();
		}
		catch (RemoteException e)
		{
			System.out.println("Remote connection is not up.");
		}
		catch (NotBoundException ue) {
			System.out.println("Server is not running.");
		}
		catch (Exception ue) {
			System.out.println(ue.getMessage());
		}

		// True only when getFMServer returned a non-null object.
		if (_ServerRif == null) {
			return false;
		}
		else {
			return true;
		}
	}
}
