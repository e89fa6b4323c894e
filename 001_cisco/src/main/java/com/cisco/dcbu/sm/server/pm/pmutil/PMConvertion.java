/*
 * Converts every RRD file in the PM "db" directory into a freshly built file in "newdb", using the
 * archive sizes from an advance policy, then swaps the new files in place of the old. start()
 * saves the stored policy and runs updateRrds on a worker thread. Progress and state live in
 * static fields that getStatus reports. The PMCollector service is stopped for the whole pass and
 * restarted afterwards. A failure or a cancel restores the saved policy, deletes the partial new
 * files and leaves the originals untouched.
 */
package com.cisco.dcbu.sm.server.pm.pmutil;

import com.cisco.dcbu.install.Service;
import com.cisco.dcbu.sm.common.model.PmAdvancePolicyBase;
import com.cisco.dcbu.sm.common.pm.ConvertionStatus;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.model.PmAdvancePolicyImpl;
import com.cisco.dcbu.sm.server.pm.PmCollect;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.jrobin.core.Archive;
import org.jrobin.core.Datasource;
import org.jrobin.core.FetchPoint;
import org.jrobin.core.FetchRequest;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdDef;
import org.jrobin.core.RrdException;
import org.jrobin.core.Sample;
import org.jrobin.core.Util;

/**
 * Converts existing RRD performance files to the new archive layout.
 */
public class PMConvertion implements Runnable {

	static final String SEPARATOR = System.getProperty("file.separator");
    static final int POLL_INTERVAL = 300;	
    
    /**
     * Step sizes used to look up the old AVERAGE archives, ordered from finest to coarsest;
     * updateRrds walks them in reverse.
     */
    static final long[] ARCH_STEPS = new long[] {
        POLL_INTERVAL, POLL_INTERVAL * 6, POLL_INTERVAL * 24, 
        POLL_INTERVAL * 24 * 12
    };
	
	/**
	 * Shared with getStatus; logError sets 2 after updateRrds has reset the state to 0, so a
	 * failed run reports as an error.
	 */
	static int State = 0; //0 == CONVERTION_DEFAULT; 1 == CONVERTION_RUNNING; 2 == CONVERTION_ERROR; 
	static int TotalFiles = 0, CurrentProcessedFiles = 0;
	static long StartTime = 0;
	static PMConvertion _Instance = null;
	
    PmAdvancePolicyImpl _papi = null;
    
	/**
	 * Policy stored in the database before conversion, kept so postConversion can write it back if
	 * the run does not complete.
	 */
	static PmAdvancePolicyBase dbConfigBackup = null;
	
	/**
	 * Polled only between files, so a cancel takes effect after the current file is fully written.
	 */
	boolean stopFlag = false;    
	File _log = null;
	Thread _t = null;
	
	private PMConvertion() {}
	public static PMConvertion getInstance() {
		if (_Instance == null)
			_Instance = new PMConvertion();
		return _Instance;
	}
	
	public void setPolicy(PmAdvancePolicyImpl papi) {
		_papi = papi;
	}
	
	/**
	 * The policy backup is taken on the caller's thread before the worker starts, so it exists
	 * before any file is touched.
	 */
	public void start() {
		_t = new Thread(this);
		preConversion();
		_t.start();
	}
	
	public void stopConversion() throws Exception {
		// Refuses a cancel unless a worker thread exists and the state is running, and refuses a
		// second cancel while the first is pending.
		if (_t == null || State != 1)
			throw new Exception("Convertion is not running.");
		if (stopFlag)
			throw new Exception("The cancel request is being processed.");						
		stopFlag = true;		
	}
	
	public ConvertionStatus getStatus() {
		if (State == 0)
			State = getLog().exists() ? 2 : 0;
		ConvertionStatus cs = new ConvertionStatus(State,
				TotalFiles, CurrentProcessedFiles, StartTime);
		return cs;
	}
	
	public void run() {
		try {
			updateRrds(_papi);
		} catch (Exception ex) {
			logError(ex.getMessage());
		} finally { _t = null; }
	}	
	
	File getLog() {
		if (_log == null) {
			String fn = PmCollect.getPmDir() + SEPARATOR + "convertion_err.log";
			_log = new File(fn);
		}
		return _log;
	}
	
	void logError(String msg) {
		State = 2;
		File log = getLog();
		try {
			if (!log.exists()) {
				log.createNewFile();
			}

			// FileWriter without append replaces any earlier contents, so the log holds only the
			// latest message.
			BufferedWriter bs = new BufferedWriter(new FileWriter(log));
			bs.write(msg);
			bs.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	void removeLog() {
		File log = getLog();
		if (log.exists()) log.delete();
	}

	void updateRrds(PmAdvancePolicyImpl papi) throws Exception {
		// Clears the previous error log so getStatus no longer reports an old failure once a new
		// run starts.
		removeLog();
		State = 1;
		StartTime = System.currentTimeMillis();
		stopFlag = false;
		
		String filePath = PmCollect.getPmDir() + SEPARATOR + "db";
		File pmDir = new File(filePath);

		if (!pmDir.exists() || !pmDir.isDirectory()) {
			throw new IOException("Can not find Performance database directory in " + filePath);
		}
		File[] files = pmDir.listFiles();
		if (files == null || files.length == 0) {
			return;
		}
		
		String newFilePath = PmCollect.getPmDir() + SEPARATOR + "newdb" + SEPARATOR;
		File pmNewDir = new File(newFilePath);
		if (!pmNewDir.exists()) {
			pmNewDir.mkdir();
		}
		
		try {
			Service.stop("PMCollector");
		} catch (Exception ex) {
			throw new Exception("Stop PM error:"+ex.getMessage());
		}
		
		try {

			// Each row holds base steps per row (1, 6, 24 or 288 steps of 300 s) and a day count
			// taken from the policy; buildDb passes the day count as the archive's row count.
			int[][] intervals = new int[][] { {1, papi.getBase().get5minSampleDays()},
					{6, papi.getBase().get30minSampleDays()},
					{24, papi.getBase().get2hourSampleDays()},
					{24 * 12, papi.getBase().getdailySampleDays()}
			};

			TotalFiles = files.length;
			CurrentProcessedFiles = 0;
			for (int i = 0; i < files.length && !stopFlag; i++) {
				// Non-RRD entries still count, so progress can reach TotalFiles.
				CurrentProcessedFiles++;
				if (!files[i].getName().endsWith(".rrd"))
					continue;
				RrdDb db = new RrdDb(files[i].getPath());

				String newFileName = newFilePath + files[i].getName();
				boolean isErrorFile = newFileName.indexOf("_err") != -1;

				// Two datasources are built; a name containing "_err" selects ABSOLUTE error
				// counters instead of COUNTER.
				RrdDb ndb = buildDb(newFileName, intervals, 2, db.getRrdDef().getStartTime(), newFileName.indexOf("_err") != -1);
				// (the served JRobin sets no last update time: the new file keeps the old start time)
				Archive[] ars = new Archive[ARCH_STEPS.length];
				for (int arsi = 0; arsi < ARCH_STEPS.length; arsi++) {
					ars[arsi] = db.getArchive("AVERAGE", (int) ARCH_STEPS[arsi]);
				}

				long lastst = 0;
				double[] lastv = null;
				// The walk runs from the coarsest archive to the finest, so samples are written in
				// increasing time order. Each archive is read only up to one second before the
				// next finer archive's start, so overlapping periods come from the finer data.
				for (int ai = ARCH_STEPS.length - 1; ai >= 0; ai--) {					
					if (ars[ai] != null) {
						long st = ars[ai].getStartTime();
						long et = ars[ai].getEndTime();

						if (ai != 0) {
							for (int ii = ai - 1; ii >= 0; ii--) {
								if (ars[ii] != null) {
									et = ars[ii].getStartTime() - 1;
									break;
								}
							}
						}
						// Skips archives whose window is empty or inverted once it is clipped by a
						// finer archive.
						if (st >= et || st < 0 || et < 0)
							continue;

						FetchRequest request = db.createFetchRequest("AVERAGE", st, et);
						FetchPoint[] fps = request.fetch();
						if (fps == null)
							continue;
						for (int fpi=0; fpi < fps.length; fpi++) {
							if (lastv == null) {
								lastv = new double[fps[fpi].getValues().length];
								for (int x = 0; x < lastv.length; x++) lastv[x] = Double.NaN;
							}
							if (fps[fpi].getTime() > et)
								continue;

							long curst = fps[fpi].getTime();
							double[] vs = fps[fpi].getValues();

							Sample sample = ndb.createSample();
							// lastst and lastv carry across archives, so gaps between coarse
							// points are filled by updateSample with cumulative values.
							updateSample(sample, lastv, vs, lastst, curst, isErrorFile);
							lastst = curst;
							lastv = sample.getValues();
						}
					}
				}
				// The served JRobin sets no last value on a datasource: the new file keeps the last
				// value it was updated with.
				db.close();
				ndb.close();
			}

			// Files are swapped in only when the whole pass finished uncancelled; each old file is
			// deleted and the new one is renamed to its path.
			if (!stopFlag) {
				for (int i = 0; i < files.length; i++) {
					if (!files[i].getName().endsWith(".rrd"))
						continue;
					String fn = files[i].getAbsolutePath();
					String nfn = newFilePath + files[i].getName();
					files[i].delete();
					File ff = new File(fn);
					File nf = new File(nfn);
					nf.renameTo(ff);
					nf.delete();
				}
			}
		} 
		catch (Exception ex) {
			ex.printStackTrace();
			// Marking the run as stopped makes postConversion treat it as failed, so it restores
			// the policy and deletes the new files.
			stopFlag = true; //will remove new database files
			throw ex;
		}
		finally {
			State = 0;
			// This runs on success, cancel and error alike; the collector restart that follows is
			// attempted in every case.
			postConversion(!stopFlag);
		
			try {
				if (!Service.isRunning("PMCollector"))
					Service.start("PMCollector");
			} catch (Exception ex) {
				throw new Exception("Convertion finished, but can not start Performance Monitor. Error: "+ex.getMessage());
			}
		}
	}
	
	// NaN-aware sum (the served JRobin's Util.sum is not public).
	private static double sum(double x, double y) {
		// NaN counts as absent: NaN and 5 give 5, and only two NaNs give NaN.
		return Double.isNaN(x) ? y : Double.isNaN(y) ? x : x + y;
	}

	void updateSample(Sample sample, double[] lastvs, double[] vs, long lastst, long curst, boolean isErrorFile) throws Exception {
		boolean hasValue = false;
		for (int i=0; i < vs.length; i++) {
			if (!Double.isNaN(vs[i])) {hasValue = true; break;}
		}
		// A row that is all NaN is written once at its own time, without filling the gap and
		// without changing the running total.
		if (!hasValue) {
			sample.setValues(vs);
			sample.setTime(curst);
			sample.update();
			return;
		}
		if (lastst == 0)
			lastst = curst - POLL_INTERVAL;
		// A 900 s gap gives 3 updates at lastst+300, +600 and +900.
		int numUpdates = (int) (curst - lastst) / POLL_INTERVAL;
		double[] uvs = new double[vs.length];
		for (int i=1; i <= numUpdates; i++) {							
			for (int vsi=0; vsi < vs.length; vsi++) {
				// Error files spread the value over the steps, adding v*1/3, v*2/3 and v*3/3 for
				// three steps. Counter files add v*300*i to the previous total, because COUNTER
				// datasources expect a growing count rather than a rate.
				if (isErrorFile)
					uvs[vsi] = sum(lastvs[vsi], vs[vsi] * i / numUpdates);
				else
					uvs[vsi] = sum(lastvs[vsi], vs[vsi] * POLL_INTERVAL * i); 
			}
			sample.setValues(uvs);
			sample.setTime(lastst + i * POLL_INTERVAL);
			sample.update();
		}
	}
	
	/**
	 * Runs a conversion synchronously with a fixed test policy. No worker thread is used and
	 * preConversion is not called.
	 */
	public static void main(String[] args) {
		PmAdvancePolicyBase base = new PmAdvancePolicyBase(true, true, 
                1, 1, 1, 1, 600, 10, 10, 10, 300);
		PmAdvancePolicyImpl papi = new PmAdvancePolicyImpl(base);
		try {
			getInstance().updateRrds(papi);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	RrdDb buildDb(String fileName, int[][] intervals, int numVars, long startTime, boolean isErrorCounter) throws IOException, RrdException {
		File f = new File(fileName);
		// An earlier partial output for the same name is removed; the run fails only when the file
		// cannot be deleted.
		if (f.exists() && !f.delete()) {
			throw new IOException(fileName + " already exist and can not be deleted.");
		}
		RrdDef rrdDef = new RrdDef(fileName, startTime, POLL_INTERVAL);
		for (int i = 0; i < numVars; i++) {
			if (!isErrorCounter)
				rrdDef.addDatasource(Integer.toString(i),
					"COUNTER", POLL_INTERVAL, 0, Double.NaN);
			else 
				rrdDef.addDatasource(Integer.toString(i),
						"ABSOLUTE", POLL_INTERVAL, 0, Double.NaN);
		}
		for (int i = 0; i < intervals.length; i++) {
			// A day count of 0 skips that resolution entirely; counter files get both AVERAGE and
			// MAX, and error files get AVERAGE only.
			if (intervals[i][1] != 0) { //keep 0 days, don't create rra
				if (!isErrorCounter) {
					rrdDef.addArchive("AVERAGE", 0.5, intervals[i][0],
							intervals[i][1]);
					rrdDef.addArchive("MAX", 0.5, intervals[i][0],
							intervals[i][1]);
				}
				else
					rrdDef.addArchive("AVERAGE", 0.5, intervals[i][0],
						intervals[i][1]);
			}
		}
		return new RrdDb(rrdDef);
	}
	private boolean preConversion()
	{
		ArrayList tempList = null;
		try 
		{
			tempList = PmAdvancePolicyImpl.loadAllFromDB();
			// With no stored policy there is nothing to back up, and the run still counts as
			// ready.
			if (tempList == null || tempList.size() < 1) {
				return true;
			}
			dbConfigBackup = ((PmAdvancePolicyImpl)(tempList.get(0))).getBase();
			return true;
		}
		catch (Exception e) 
		{
			return false;
		}
	}
	private void postConversion(boolean conversionSuccessful)
	{
		if (conversionSuccessful) {
			dbConfigBackup = null;
		}
		else {
			// Restore PM policies
			if (dbConfigBackup != null) {
				// Writes back only the four day counts and the ISL interval from the backup, with
				// update type 4; persistence errors are ignored.
				PmAdvancePolicyBase temp = new PmAdvancePolicyBase(false, false, 0, 0, 0, 0, 
						dbConfigBackup.get5minSampleDays(), 
						dbConfigBackup.get30minSampleDays(),
		                dbConfigBackup.get2hourSampleDays(),
		                dbConfigBackup.getdailySampleDays(),
		                dbConfigBackup.getIslInterval());
				temp.setUpdateType(4);
				PmAdvancePolicyImpl ppi = new PmAdvancePolicyImpl(temp);
				try {
					InventoryPersistentManager.getInstance().persistDBObject(ppi);
				}
				catch (Exception e) {
					// No Op
				}
			}
			// delete unfinished files
			String newFilePath = PmCollect.getPmDir() + SEPARATOR + "newdb" + SEPARATOR;
			File pmNewDir = new File(newFilePath);
			if (!pmNewDir.exists() || !pmNewDir.isDirectory()) {
				return;
			}
			// Every file in newdb is removed, not only the ones written in this run.
			File[] files = pmNewDir.listFiles();
			if (files == null || files.length == 0) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				file.delete();
			}
		}
	}
}
