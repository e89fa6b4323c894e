package com.cisco.dcbu.sm.server.db;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

// This interface supports both Postgres and Oracle databases.
// Some functions and operations are different in these two databases, so to decouple the dependencies
// from the application layer to the database layer, this interface was introduced.
// In the application layer, u should only use the interface, not the real implementation.
public interface PersistentWrapperIf {
	
	//get different query statement for different dbs
	public abstract String getQueryString(String key);

	//get the value of a column holding 'true' or 'false' as a boolean
	public abstract boolean getBooleanFromStringField(ResultSet rs,
			String columnName) throws SQLException;

	//get double from a ResultSet by index
	public abstract double getDouble(ResultSet rs, int index)
			throws SQLException;
	
	//get perf double from a ResultSet by index
	public abstract double getPmDouble(ResultSet rs, int index) throws SQLException;

	//get int array
	abstract int[] getIntArray(ResultSet rs, int idx) throws SQLException;
	//get long array
	abstract long[] getLongArray(ResultSet rs, int idx) throws SQLException;
	
	//set the longArray value of prepareStatement
	public abstract void setLongArray(PreparedStatement pstmt, long[] values,
			int index) throws SQLException;
	
	//set the intArray value of prepareStatement
	public abstract void setIntArray(PreparedStatement pstmt, int[] values,
			int index) throws SQLException;

	//set the double value of prepareStatement
	public abstract void setBinaryDouble(PreparedStatement pstmt, double value,
			int index) throws SQLException;

	//analyze the tables
	public abstract void tableAnalyze() throws SQLException;
	
	//set the StatementCache Size of a connection
	abstract public void setStatementCacheSize(Connection conn, int n) throws SQLException;
	
	//get the inventory ISL index query
	abstract public String getInvISLIdxQuery() ;
	
	//get the perf ISL index query
	abstract public String getPerfIslIdxQuery() ;
	
	//get IvrZoneSqlQuery
	abstract public String getIvrZoneSqlQuery() ;
	
	//get the zoneSqlQuery
	abstract public String getZoneSqlQuery() ;
	
	// get null value
	abstract public String getNanVL(String key);
	
	//Retrieve a file from database and save it in the indicated file.
	abstract public long retrieveFile(String documentName, File file, String userName) throws Exception;
	
	//store a file into database as a document
	abstract public void storeFile(File file, String documentName)
			throws Exception;
		
	//store a file into database as a document
	abstract public void storeFile(File file, String documentName, String userName)
			throws Exception;
		
	//Retrieve a file from database by name or id and save it in the indicated file.
	abstract public long retrieveFile(String documentName, File file, String userName, String category)  throws Exception;				
	/**
	 * Same as the name-based overload, but it picks the document by its id.
	 */
	abstract public long retrieveFile(long fileId, File file, String userName, String category) throws Exception;
	
	//Retrieves the document names given the userName, GUID and category
	abstract public ArrayList retrieveDocNames(String userName, String GUID, String category)
			throws Exception;

	//delete a file from database.
	public void deleteFile(String documentName) throws Exception;
	
	//delete a file from database.
	abstract public void deleteFile(String documentName, String userName, String category, boolean isForceDelete) throws Exception;
	
	//store server data backup info
	public void storeBackupServerData(int serverId, String serverIp, String status, String mesg) throws Exception;
	
	/**
	 * resultSetType and resultSetConcurrency take the java.sql.ResultSet TYPE_ and CONCUR_
	 * constants.
	 */
	abstract public PreparedStatement getPreparedStmt(Connection con, String sql, int resultSetType,
			int resultSetConcurrency) throws Exception;

	//clean up
	abstract public void clean();

	/*
	 * Get the switch schema checkSum list descended by time
	 */
	abstract public ArrayList getSwitchCheckSumsDescendingByTime(
			String nodeIPAddr, String category)  throws Exception;

	/**
	 * The return is a boxed Boolean. Unboxing a null result in a condition throws
	 * NullPointerException.
	 */
	abstract public Boolean isPostgresDB();
	
	/**
	 * Same boxed Boolean return as isPostgresDB, with the same unboxing rule.
	 */
	abstract public Boolean isOracleDB();
		
	/**
	 * The write flag is keyed by the userName and category pair. Set, get and delete must all be
	 * given the same pair to reach the same flag.
	 */
	abstract public Boolean setReportFileWriteFlag(String userName, String category, boolean flag);
	
	/**
	 * Removes the flag for this userName and category pair rather than setting it to false.
	 */
	abstract public Boolean deleteReportFileWriteFlag(String userName, String category);
	
	/**
	 * Reads the flag stored for this exact userName and category pair.
	 */
	abstract public Boolean getReportsFileWriteFlag(String userName, String category);
	
	/**
	 * params is a raw Map, so its key and value types are not checked at compile time.
	 */
	abstract public void updateDbForAllReportsInDir(File exportRprtDir, String RPRT_TYPE_DEFAULT, 
			Map params, String userName);
	
}
