/*
 * Records failed logins per user in the failed_attempts table and decides from them whether a user
 * is locked out. Every query matches on the name as returned by
 * StringEncrypter.encryptString("DES", ...), so all methods transform it the same way for rows to
 * match. InsertFailedAttempt adds a time and deletes that user's rows older than the reset
 * interval. isUserLockout reads the times newest first, clears them once the lockout duration has
 * passed, and otherwise locks when enough recent failures fall close together. main is a
 * command-line tool that clears one user's rows.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public final class FMUserFailedAttempts
{
	/**
	 * The lockout settings are read once from system properties when the class is initialised, so
	 * later changes to those properties have no effect.
	 */
	private static final boolean _lockoutenabled = Boolean.valueOf(System.getProperty("login.lockout.enabled", "false")).booleanValue();
	private static final int _threshhold = Integer.valueOf(System.getProperty("login.lockout.threshold","5")).intValue();
	/**
	 * Converts minutes to milliseconds; the default "3" gives 180000 ms.
	 */
	private static final long _resetIntrvl = Long.valueOf(System.getProperty("login.lockout.ResetIntrvl", "3")).longValue() * 60000L;
	private static long _duration = Long.valueOf( System.getProperty("login.lockout.duration", "30")).longValue();
	public static Logger _Logger = Logger.getLogger ( FMUserFailedAttempts.class.getName() );
	private static FMUserFailedAttempts _instance = new FMUserFailedAttempts();
	String _user;

	/**
	 * Static initialisers run in text order, so this block runs after the assignment above. "30"
	 * becomes 1800000 ms, and "0" becomes -1.
	 */
	static
	{
		// minutes to milliseconds; a non-positive duration means the lockout never expires
		_duration = _duration>0?_duration*60000:-1;
	}

	public static FMUserFailedAttempts getInstance ()
	{
		return _instance;
	}

	static final String InsertFailedAttemptSQL = "insert into failed_attempts(user_name, failed_attempt_time) values(?,?)";
	static final String PurgeFailedAttemptsOutofRange = "delete from failed_attempts where user_name = ? and failed_attempt_time <= ?";
	static final String GetFailedAttemptsCountSQL = "select count(*) from failed_attempts where user_name=?";
	static final String GetUserFaliedAttempts = "select count(*) from failed_attempts where user_name=? and failed_attempt_time > ?";
	static final String GetAllFailedAttemptsSQL = "select failed_attempt_time from  failed_attempts where user_name =? order by failed_attempt_time desc";
	static final String LastFailedAttemptSQL = "select max(failed_attempt_time) from failed_attempts where user_name =?";
	static final String PurgeFailedAttemptsSQL = "delete from failed_attempts where user_name = ?";

	public void InsertFailedAttempt(String username, long systime)
	throws Exception
	{
		Connection con = null;
		PreparedStatement stat = null;
		PreparedStatement stat2 = null;
		// A null name returns at once without touching the database.
		if (username == null) return;
		try
		{
			username = StringEncrypter.encryptString("DES", username);
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(InsertFailedAttemptSQL);
			stat.setString(1, username);
			stat.setLong(2, systime);
			stat.executeUpdate();
			stat2 = con.prepareStatement(PurgeFailedAttemptsOutofRange);
			stat2.setString(1, username);
			// Keeps only recent rows. With systime 1000000 and the default 180000 ms interval,
			// this user's rows at or before 820000 are deleted.
			stat2.setLong(2, systime - _resetIntrvl);
			stat2.executeUpdate();
		}
		catch (Exception ex)
		{
			_Logger.warn(ex.getMessage());
			// Errors are logged and rethrown, and the finally block closes both statements and the
			// connection either way.
			throw ex;
		}
		finally
		{
			DbUtil.close(stat);
			DbUtil.close(stat2);
			DbUtil.close(con);
		}
	}

	public void purgeFailedAttempt(String username)
	throws Exception
	{
		Connection con = null;
		PreparedStatement stat = null;
		if (username == null) return;
		try
		{
			con = ConnectionManager.getConnection();
			// Deletes every row for the user, which is how a lockout is lifted.
			stat = con.prepareStatement(PurgeFailedAttemptsSQL);
			stat.setString(1,StringEncrypter.encryptString("DES",username));
			stat.executeUpdate();
		}
		catch (Exception ex)
		{
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally
		{
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	public int getFailedAttemptsCount(String username) throws Exception {
		Connection con = null;
		PreparedStatement stat = null;
		int result = 0;
		ResultSet rs = null;
		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(GetFailedAttemptsCountSQL);
			stat.setString(1,StringEncrypter.encryptString("DES", username));
			rs = stat.executeQuery();
			while (rs.next())
			{
				result = rs.getInt(1);
			}
			return result;
		}
		catch (Exception ex)
		{
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	public long getLastFailedAttemptTime(String username)
	throws Exception
	{
		Connection con = null;
		PreparedStatement stat = null;
		long result = 0L;
		ResultSet rs = null;
		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(LastFailedAttemptSQL);
			stat.setString(1,StringEncrypter.encryptString("DES", username));
			rs = stat.executeQuery();
			while (rs.next())
			{
				// max() over no rows is SQL NULL, which getLong returns as 0, so a user with no
				// failures yields 0.
				result = rs.getLong(1);
			}
			return result;
		}
		catch (Exception ex)
		{
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	public ArrayList<Long> getFailedAttempts(String username)
	throws Exception
	{
		Connection con = null;
		PreparedStatement stat = null;
		ArrayList<Long> result = new ArrayList<Long>();
		ResultSet rs = null;
		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(GetAllFailedAttemptsSQL);
			stat.setString(1,StringEncrypter.encryptString("DES", username));
			rs = stat.executeQuery();
			// Rows arrive newest first, and isUserLockout relies on index 0 being the latest
			// attempt.
			while (rs.next())
			{
				result.add(Long.valueOf(rs.getLong(1)));
			}
			return result;
		}
		catch (Exception ex)
		{
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	public int getUserFailedAttempts(String username)
	throws Exception
	{
		// A locked user reports the threshold itself without counting rows. The check can also
		// purge the user's rows as a side effect.
		if (isUserLockout(username)) return _threshhold;
		Connection con = null;
		PreparedStatement stat = null;
		int result = 0;
		ResultSet rs = null;
		try
		{
			con = ConnectionManager.getConnection();
			stat = con.prepareStatement(GetUserFaliedAttempts);
			stat.setString(1,StringEncrypter.encryptString("DES",username));
			// Only attempts strictly after now minus the reset interval are counted.
			stat.setLong(2,getLastTimeInResetIntrvl());
			rs = stat.executeQuery();
			if (rs.next()) result = rs.getInt(1);
			return result;
		}
		catch (Exception ex)
		{
			_Logger.warn(ex.getMessage());
			throw ex;
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
	}

	public boolean isUserLockout(String username)
	throws Exception
	{
		try
		{
			boolean result = false;
			ArrayList<Long> failedAttempts = getFailedAttempts(username);
			// A disabled lockout, no attempts, or fewer attempts than the threshold all mean the
			// user is not locked.
			if (!_lockoutenabled || failedAttempts.isEmpty() || failedAttempts.size()<_threshhold) return result;
			// With the default 30-minute duration, a user whose newest failure is more than
			// 1800000 ms old has all rows purged and is unlocked. With _duration at -1 this branch
			// never runs, and the lockout never ends by time.
			if (_duration!=-1 && failedAttempts.get(0).longValue() < (System.currentTimeMillis() - _duration))
			{
				purgeFailedAttempt(username);
				return result;
			}
			// Locked when the newest failure and the threshold-th newest are at most the reset
			// interval apart. With threshold 5 and times 500000, 450000, 400000, 380000, 330000,
			// the gap is 170000 <= 180000, so the user is locked. With 300000 as the fifth time,
			// the gap is 200000 and the user is not locked.
			if (failedAttempts.size() >= _threshhold && (failedAttempts.get(0).longValue() - failedAttempts.get(_threshhold-1).longValue()) <= _resetIntrvl )
			{
				result = true;
			}
			return result;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public boolean isUserLockoutEnabled()
	{
		return _lockoutenabled;
	}

	public long getLastTimeInResetIntrvl()
	{
		// Gives the start of the counting window used by getUserFailedAttempts.
		return System.currentTimeMillis() - _resetIntrvl;
	}

	/**
	 * The class is initialised before main runs, so settings loaded from server.properties below
	 * do not change the static lockout fields. The unlock path only counts and purges rows, so it
	 * does not use those fields.
	 */
	public static void main(String[] args)
	{
		try
		{
			String configFile = ClientCache.getConfDir() + "server.properties";
			Properties properties = new Properties();
			GenUtil.loadConfiguration(configFile, properties);
			System.out.println("Server configuration file loaded: " + configFile);
			// Copies the configuration into system properties so that later property lookups, such
			// as the log4j file below, see it.
			System.getProperties().putAll(properties);
			System.setProperty("log.dir", ClientCache.getInstallLocation() + File.separator + "logs");
	    	String logConfFile = System.getProperty("org.apache.log4j.file");
	    	if(logConfFile == null || logConfFile.length() == 0)
	    		logConfFile = ClientCache.getConfDir() + "log4j_fms.xml";
	    	DOMConfigurator.configure(logConfFile);
	    	System.out.println("Log4j loaded: " + logConfFile);
	    	if (args.length == 1)
	    	{
	    		String userName = args[0];
		    	System.out.println("Processing unlocking user: [" + userName + "]");
		    	boolean isUserExist = DCNMUserImpl.isLocalUserExist(userName);
		    	if(!isUserExist)
		    	{
		    		System.out.println("Unkown local User: [" + userName + "]");
		    	}
		    	else
		    	{
		    		// The user must exist locally and have at least one recorded failure before
		    		// its rows are purged.
		    		if(FMUserFailedAttempts.getInstance().getFailedAttemptsCount(userName) == 0)
		    		{
		    			System.out.println("No failed attempts count found for user: [" + userName + "]");
		    		}
		    		else
		    		{
		    			FMUserFailedAttempts.getInstance().purgeFailedAttempt(args[0].trim());
		    			System.out.println("Reset the failed attempts for the user: [" + userName + "]");
		    		}
		    	}
	    	}
	    	else
	    	{
		        System.out.println("Usage: \n" + "adminUnlock(.bat|.sh) <username for locked user>" + " \n");
	    	}
		}
    	catch(Exception e)
    	{
            System.out.println(e.getMessage());
    	}
		finally
		{
			// Exits with status 0 in every case, including after an error whose message was
			// printed.
			System.exit(0);
		}
	}

}
