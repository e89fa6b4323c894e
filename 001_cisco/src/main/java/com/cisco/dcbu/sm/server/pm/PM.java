/*
 * Command-line entry point and lifecycle holder for performance collection. main loads server
 * properties and log4j setup, then dispatches on the first letter of the first argument: an RRD
 * export, an XML dump, RRD creation, or one of two utility mains. In the server, collect builds a
 * PmCollect and, while no timer exists, schedules DBSyncTask to aggregate collected data into the
 * database every hour. collect, stop, isRunning, forceSyncDb and printPmConfig share the static
 * _Timer, _SyncTask and _Collector. stop nulls all three, so a later collect starts over.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.pm.PmConfig;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.pm.pmutil.PMMigration;
import com.cisco.dcbu.sm.server.pm.pmutil.RrdToDBSync;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerRepository;
import org.apache.log4j.xml.DOMConfigurator;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdException;

public class PM
{

	/**
	 * Created by collect and cancelled and cleared by stop; while it is null, the next collect
	 * schedules a new sync task.
	 */
	private static Timer		_Timer			= null;
	/**
	 * Read by isRunning and forceSyncDb; null means no sync has been scheduled or stop has run.
	 */
	static DBSyncTask			_SyncTask		= null;
	static PmCollect			_Collector		= null;

	public static Logger		_Logger			= LogManager.getLogger("PM");

	/**
	 * Only the first character of argv[0] is tested, so "export" and "e" pick the same branch. A
	 * branch whose argument count does not match does nothing, and the process still exits with
	 * status 0.
	 */
	public static void main(String[] argv)
	{
		try
		{
			// quit exits with status 1, so properties are never loaded for an empty or help
			// invocation.
			if (argv.length == 0 || argv[0].equals("help"))
				quit();
			loadProperties();
			switch (argv[0].charAt(0))
			{
			case 'e':
				if (argv.length == 2)
					new PmDisplay().export(argv[1]);
				break;
			case 'x':
				if (argv.length == 3)
					PM.export(argv[1], argv[2]);
				break;
			case 'c':
				if (argv.length == 2)
					PmCollect.createRrd(Integer.parseInt(argv[1]));
				break;
			case 's':
				RrdToDBSync.main(new String[]
				{
				});
				break;
			case 'm':
				PMMigration.main(new String[]
				{
				});
				break;
			}
		}
		catch (Exception ex)
		{
			// Any exception from loading or from a branch ends the process with status 1 after
			// logging and a stack trace.
			if (_Logger == null)
				System.out.println(ex.getMessage());
			else
				_Logger.fatal(ex.getMessage());
			ex.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}

	/**
	 * When the system property org.apache.log4j.file is set, log4j is left as already configured.
	 * Otherwise the XML file from the client conf directory is applied and then silenced.
	 */
	public static void loadProperties() throws IOException
	{
		GenUtil.loadServerProperties(null);
		Logger log4jLogger = LogManager.getLogger("log4j");
		String logConfFile = System.getProperty("org.apache.log4j.file");
		if (logConfFile == null)
		{
			logConfFile = ClientCache.getConfDir() + "log4j_fms.xml";
			try
			{
				DOMConfigurator.configure(logConfFile);
				LoggerRepository repository = LogManager.getLoggerRepository();
				Enumeration<Logger> e2 = repository.getCurrentLoggers();
				// Every logger the repository currently knows, and then the root, is set to OFF; a
				// failed configure is only printed.
				while (e2.hasMoreElements())
				{
					Logger temp = e2.nextElement();
					temp.setLevel(Level.OFF);
				}
				Logger temp = repository.getRootLogger();
				temp.setLevel(Level.OFF);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		log4jLogger.info("Log4j configuration loaded!");
	}

	private static void quit()
	{
		System.out
				.println("usage: pm {[export <output_directory>]\n[xport <rrdFile> <xmlFile>]\n[sync]");
		System.exit(1);
	}

	public static void initLogger()
	{
		if (_Logger != null)
			return;

	}

	/**
	 * 
	 * @return null = no error;
	 */
	public static String collect()
	{
		// Returns null on success or the exception message on failure. Each call replaces
		// _Collector with a new PmCollect. The timer and sync task are created only when _Timer is
		// null, so repeated calls do not stack sync tasks.
		String ret = null;
		try
		{
			_Collector = new PmCollect(true);
			if (_Timer == null)
			{
				_Timer = new Timer();
				_SyncTask = new DBSyncTask();
				// The first run comes after 600000 ms (10 minutes), then every 3600000 ms (one
				// hour), the window the response-rate status calls the last hour.
				_Timer.schedule(_SyncTask, 600000, 3600000);
				_Logger.info("DBSyncTask is added");
			}
			return ret;
		}
		catch (Exception ex)
		{
			_Logger.info("PM collection not started: " + ex.getMessage() + "--"
					+ ex.toString());
			ret = ex.getMessage();
		}

		return ret;
	}

	/**
	 * Each field is cleared after it is stopped, so isRunning reports false and a later collect
	 * schedules a fresh timer.
	 */
	public static void stop()
	{
		if (_Timer != null)
		{
			_Timer.cancel();
			_Timer = null;
		}
		if (_SyncTask != null)
		{
			_SyncTask.stop();
			_SyncTask = null;
		}
		if (_Collector != null)
		{
			_Collector.stop();
			_Collector = null;
		}
	}

	/**
	 * True only while a sync task exists and its keepAlive flag has not been cleared.
	 */
	public static boolean isRunning() throws Exception
	{
		if (_SyncTask != null)
		{
			return _SyncTask.keepAlive;
		}
		return false;
	}

	/**
	 * Runs syncToDb on the caller's thread, under the same lock as the timer's runs.
	 */
	public static void forceSyncDb(PrintStream ps)
	{
		if (_SyncTask != null)
		{
			_SyncTask.syncToDb();
			ps.println("forced to update db");
		}
		else
		{
			ps.println("_SyncTask is null");
		}
	}

	private static void printDetails(PrintStream ps, PmConfig[] configs)
	{
		if (configs == null)
			return;

		for (int i = 0; i < configs.length; i++)
		{
			ps.println("       " + configs[i].toString());

		}
	}

	/**
	 * A first parameter beginning with "det", such as "detail", adds each config line and the
	 * per-IP query list to the counts.
	 */
	public static void printPmConfig(PrintStream ps, String[] params)
	{
		boolean showDetail = false;
		if (params != null && params.length > 0)
		{
			if (params[0].startsWith("det"))
				showDetail = true;
		}

		// The counts come from the static PmCollect._MetaData arrays, but are printed only once
		// collect has created a collector.
		if (_Collector != null)
		{

			ps.println("ISL:" + PmCollect._MetaData._islDef.length);
			if (showDetail)
				printDetails(ps, PmCollect._MetaData._islDef);

			ps.println("FLOW:" + PmCollect._MetaData._flowDef.length);
			if (showDetail)
				printDetails(ps, PmCollect._MetaData._flowDef);

			ps.println("INIT:" + PmCollect._MetaData._initiatorDef.length);
			if (showDetail)
				printDetails(ps, PmCollect._MetaData._initiatorDef);

			ps.println("TARGET:" + PmCollect._MetaData._targetDef.length);
			if (showDetail)
				printDetails(ps, PmCollect._MetaData._targetDef);

			ps.println("GIGE:" + PmCollect._MetaData._gigeDef.length);
			if (showDetail)
				printDetails(ps, PmCollect._MetaData._gigeDef);

			ps.println("ETHINTF:" + PmCollect._MetaData._ethintfDef.length);
			if (showDetail)
				printDetails(ps, PmCollect._MetaData._ethintfDef);

			ps.println("ETHISL:" + PmCollect._MetaData._ethislDef.length);
			if (showDetail)
				printDetails(ps, PmCollect._MetaData._ethislDef);

			ps.println("OTHER:" + PmCollect._MetaData._otherDef.length);
			if (showDetail)
				printDetails(ps, PmCollect._MetaData._otherDef);

			if (showDetail)
			{
				for (Iterator<InetAddress> iter = _Collector._QueryByIp.keySet().iterator(); iter
						.hasNext();)
				{
					InetAddress ip = iter.next();
					ps.println();
					ps.println(ip.toString());
					List<Query> querys = _Collector._QueryByIp.get(ip);
					for (Query q : querys)
					{
						// Each query prints its database path, index and RRD path, separated by
						// colons.
						ps.println("         " + q._db.getPath()
								+ ":" + q.getIndex() + ":" + q._rrdPath);
					}
				}
			}

		}
		else
			ps.println("PM collector not configured");
	}

	/**
	 * Timer task that runs syncToDb each hour. keepAlive gates the work and is what isRunning
	 * reports; count numbers completed aggregations.
	 */
	static class DBSyncTask extends TimerTask
	{
		boolean	keepAlive	= true;
		/**
		 * Passed to PMStatisticsManager.aggregrate2DB. It is incremented only after the port-group
		 * and switch summaries also finish, so a run that throws earlier leaves it unchanged.
		 */
		int		count		= 0;

		public DBSyncTask()
		{
		}

		/**
		 * Shared by the timer's run and forceSyncDb, so only one aggregation runs at a time.
		 */
		Lock	aggregationlocker = new ReentrantLock();		
		public void run()
		{
			syncToDb();
		}

		/**
		 * return interger between 0 - 100
		 * 
		 * -1: no request to PM
		 * 
		 */

		public int getResponseRate()
		{
			// Percentage of sent requests that were answered since the previous call: with 45
			// received of 50 sent, 4500 / 50 gives 90. The totals are reset after reading, so each
			// call covers only the interval since the last one. The result is clamped to 0..100,
			// and -1 means nothing was sent.
			int retInt = -1;
			if (PmCollect._totleSent != 0)
			{
				long ret = (PmCollect._totleReceived * 100) / PmCollect._totleSent;
				_Logger.info("TotalReceived:" + PmCollect._totleReceived
						+ " TotalSent:" + PmCollect._totleSent);
				PmCollect._totleSent = 0;
				PmCollect._totleReceived = 0;
				retInt = ret > 100 ? 100 : (int) ret;
				retInt = retInt < 0 ? 0 : retInt;
			}
			return retInt;

		}

		public void syncToDb()
		{
			
			
			
			// tryLock does not wait: a caller arriving while an aggregation runs logs a warning
			// and returns at once.
			if(aggregationlocker.tryLock())
			{
				try
				{
					_Logger.debug("DBSyncTask run  aggregate2DB " + "_DoneBuildDb:"
							+ PmCollect._DoneBuildDb + " keepAlive:"
							+ keepAlive);
					// Work is done only once PmCollect._DoneBuildDb equals 1 and while stop has
					// not been called.
					if ((PmCollect._DoneBuildDb == 1)
							&& keepAlive)
					{
						long startAt = System.currentTimeMillis();
						PMStatisticsManager.aggregrate2DB(count);
    
						long end = System.currentTimeMillis();
						long dur = (end - startAt) / 1000;
						_Logger.info("Done PM db update  at "
								+ new Timestamp(end) + ", " + dur + " sec.");
						startAt = System.currentTimeMillis();
						PortGroupSummary.getInstance().aggregate2DB();
						PMSwitchSummary.aggregate2DB();
						count++;
						end = System.currentTimeMillis();
						dur = (end - startAt) / 1000;
						Timestamp endt = new Timestamp(end);
						_Logger.info("Done switch summary  at " + endt + ", "
								+ dur + " sec.");
						SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
						// Reading the rate resets the PmCollect totals, so it is read once per
						// sync, after both aggregation steps.
						int repRate = getResponseRate();
						if (repRate != -1)
						{
							PMImpl.getInstance().setRunning(
									repRate
											+ "% response in last hour. "
											+ " last DB update: "
											+ df.format(Calendar.getInstance().getTime()));
							// A rate below PmCollect._pmResponseRateThreshold also raises an
							// event. Any failure in building or publishing it falls to the catch
							// below, after the status has been set.
							if (repRate < PmCollect._pmResponseRateThreshold)
								sendEvent("PM response rate is " + repRate
										+ "%");
						}
						else
							PMImpl.getInstance().setRunning(
									"no request in last hour.  last DB update: "
											+ df.format(Calendar.getInstance().getTime()));
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				finally
				{
					// Released in finally, so an exception during aggregation does not make later
					// runs skip.
					aggregationlocker.unlock();
				}
			}
			else
			{
				_Logger.warn(": skip aggregation, previous task in progress");
			}
		}

		/**
		 * Only clears keepAlive: a sync already past the check finishes, and PM.stop cancels the
		 * timer itself.
		 */
		public void stop()
		{
			keepAlive = false;
		}

		/**
		 * Publishes an INFO-severity syslog entry, sourced from the current server address,
		 * through the service registered as "Event Controller Service".
		 */
		private void sendEvent(String msg)

		{
			SyslogEntry se = new SyslogEntry(FMServerImpl.getInstance()
					.getCurrentServerInetAddr(), -1, "DCNM-SAN",
					LogEventType.OTHER.toString(), "DCNM Server", msg,
					Severity.INFO.getValue(), 0);
			((EventControllerService) ServiceConfig
					.findService("Event Controller Service"))
					.publishAccounting(se);
		}
	}

	/**
	 * Reached from main's 'x' branch; JRobin writes the whole RRD file as an XML dump.
	 */
	private static void export(String rrdFile, String xmlFile)
			throws IOException, RrdException
	{
		RrdDb rrdDb = new RrdDb(rrdFile);
		rrdDb.dumpXml(xmlFile);
		rrdDb.close();
	}

	/**
	 * Builds an RRD file at rrdFile from the XML dump in xmlFile, then closes it.
	 */
	private static void imp(String xmlFile, String rrdFile)
			throws IOException, RrdException
	{
		RrdDb rrdDb2 = new RrdDb(rrdFile, xmlFile);
		rrdDb2.close();
	}
}
