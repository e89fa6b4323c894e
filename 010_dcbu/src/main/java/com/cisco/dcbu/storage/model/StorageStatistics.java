package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Counter fields start at -1, which dump treats as "not set". The type never builds an update
 * statement or names a table, so values live only in memory.
 */
public class StorageStatistics extends AbstractDBObjectImpl {
	protected String instanceID = null;
	
	protected Date statisticTime = null;
	
	/**
	 * -1 marks an element type that has not been set.
	 */
	protected int elementType = -1;
	
	protected long totalIOs = -1l;
	
	protected long kBytesTransferred = -1l;
	
	protected long iOTimeCounter = -1l;
	
	protected long readIOs = -1l;
	
	protected long readHitIOs = -1l;
	
	protected long readIOTimeCounter = -1l;
	
	protected long readHitIOTimeCounter = -1l;
	
	protected long kBytesRead = -1l;
	
	protected long writeIOs = -1l;
	
	protected long writeHitIOs = -1l;
	
	protected long writeIOTimeCounter = -1l;
	
	protected long writeHitIOTimeCounter = -1l;
	
	protected long kBytesWritten = -1l;
	
	protected long idleTimeCounter = -1l;
	
	protected long maintOp = -1l;
	
	protected long maintTimeCounter = -1l;
	
	protected String elementName = null;

	/**
	 * Prints the storage statistics information.
	 */
	public void dump() {
		// Name, id and time print even when unset, showing "null". Only the counters checked below
		// are printed, and only when they differ from -1. The time counters, idle time and
		// maintenance fields never print.
		System.out.println("** Element Name: " + elementName + " **");
		System.out.println(" Instance Id: " + instanceID);
		System.out.println(" Statistic Time: " + statisticTime);
		if (totalIOs != -1l) {
			System.out.println(" Total IOs: " + totalIOs);
		}

		if (kBytesTransferred != -1l) {
			System.out.println(" KBytesTransferred: " + kBytesTransferred);
		}

		if (readIOs != -1l) {
			System.out.println(" Read IOs: " + readIOs);
		}
		if (readHitIOs != -1l) {
			System.out.println(" ReadHitIOs: " + readHitIOs);
		}
		if (kBytesRead != -1l) {
			System.out.println(" KBytesRead: " + kBytesRead);
		}

		if (writeIOs != -1l) {
			System.out.println(" Write IOs: " + writeIOs);
		}
		if (writeHitIOs != -1l) {
			System.out.println(" WriteHitIOs: " + writeHitIOs);
		}
		if (kBytesWritten != -1l) {
			System.out.println(" KBytesWritten: " + kBytesWritten);
		}
	}

	/**
	 * Parses the given text with the given date pattern.
	 *
	 * @param format
	 * 		the text holding the date
	 * @param pattern
	 * 		the specific date format pattern
	 *
	 * @return
	 *      the parsed date, or null if the text could not be parsed
	 */
	protected Date tryFormat(String format, String pattern) {
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not safe to use
		// from several threads at once. An invalid pattern throws IllegalArgumentException, which
		// is not caught here.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			// parse reads from the start of the text and ignores anything after a match. The
			// default lenient mode accepts out-of-range fields such as month 13 by rolling them
			// over.
			date = sdf.parse(format);
		} catch (ParseException e) {
			// On failure the stack trace is printed and null is returned, so callers must check
			// for null.
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Gets the instance ID of the storage statistics
	 * 
	 * @return
	 * 		the instance ID of the storage statistics
	 */
	public String getInstanceID() {
		return instanceID;
	}

	/**
	 * Sets the instance ID to the storage statistics
	 * 
	 * @param instanceID
	 * 		the instance ID of the storage statistics
	 */
	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	/**
	 * Gets statistic time of the storage statistics
	 * 
	 * @return
	 * 		the statistic time of the storage statistics
	 */
	public Date getStatisticTime() {
		return statisticTime;
	}

	/**
	 * Sets statistic time of the storage statistics
	 * 
	 * @param statisticTime
	 * 		the statistic time of the storage statistics
	 */
	public void setStatisticTime(Date statisticTime) {
		this.statisticTime = statisticTime;
	}

	/**
	 * Gets the element type of the storage statistics
	 * 
	 * @return
	 * 		the element type of the storage statistics
	 */
	public int getElementType() {
		return elementType;
	}

	/**
	 * Sets the element type of the storage statistics
	 * 
	 * @param elementType
	 * 		the element type of the storage statistics
	 */
	public void setElementType(int elementType) {
		this.elementType = elementType;
	}

	/**
	 * Gets the total ios of the storage statistics
	 * 
	 * @return
	 * 		the total ios of the storage statistics
	 */
	public long getTotalIOs() {
		return totalIOs;
	}

	/**
	 * Sets the total ios of the storage statistics
	 * 
	 * @param totalIOs
	 * 		the total ios of the storage statistics
	 */
	public void setTotalIOs(long totalIOs) {
		this.totalIOs = totalIOs;
	}

	/**
	 * Gets the k bytes transferred of the storage statistics
	 * 
	 * @return
	 * 		the k bytes transferred of the storage statistics
	 */
	public long getKBytesTransferred() {
		return kBytesTransferred;
	}

	/**
	 * Sets k bytes transferred of the storage statistics
	 * 
	 * @param bytesTransferred
	 * 		the k bytes transferred of the storage statistics
	 */
	public void setKBytesTransferred(long bytesTransferred) {
		// The value is stored as given, with no unit conversion, so callers must pass kilobytes.
		kBytesTransferred = bytesTransferred;
	}

	/**
	 * Gets the iO time counter of the storage statistics
	 * 
	 * @return
	 * 		the iO time counter of the storage statistics
	 */
	public long getIOTimeCounter() {
		return iOTimeCounter;
	}

	/**
	 * Sets iO time counter of the storage statistics
	 * 
	 * @param timeCounter
	 * 		the iO time counter of the storage statistics
	 */
	public void setIOTimeCounter(long timeCounter) {
		iOTimeCounter = timeCounter;
	}

	/**
	 * Gets the read i os of the storage statistics
	 * 
	 * @return
	 * 		the read i os of the storage statistics
	 */
	public long getReadIOs() {
		return readIOs;
	}

	/**
	 * Sets the read i os of the storage statistics
	 * 
	 * @param readIOs
	 * 		the read i os of the storage statistics
	 */
	public void setReadIOs(long readIOs) {
		this.readIOs = readIOs;
	}

	/**
	 * Gets the read hit i os of the storage statistics
	 * 
	 * @return
	 * 		the read hit i os of the storage statistics
	 */
	public long getReadHitIOs() {
		return readHitIOs;
	}

	/**
	 * Sets the read hit i os of the storage statistics
	 * 
	 * @param readHitIOs
	 * 		the read hit i os of the storage statistics
	 */
	public void setReadHitIOs(long readHitIOs) {
		this.readHitIOs = readHitIOs;
	}

	/**
	 * Gets the read i o time counter of the storage statistics
	 * 
	 * @return
	 * 		the read i o time counter of the storage statistics
	 */
	public long getReadIOTimeCounter() {
		return readIOTimeCounter;
	}

	/**
	 * Sets the read i o time counter of the storage statistics
	 * 
	 * @param readIOTimeCounter
	 * 		the read i o time counter of the storage statistics
	 */
	public void setReadIOTimeCounter(long readIOTimeCounter) {
		this.readIOTimeCounter = readIOTimeCounter;
	}

	/**
	 * Gets the read hit i o time counter of the storage statistics
	 * 
	 * @return
	 * 		the read hit i o time counter of the storage statistics
	 */
	public long getReadHitIOTimeCounter() {
		return readHitIOTimeCounter;
	}

	/**
	 * Sets the read hit i o time counter of the storage statistics
	 * 
	 * @param readHitIOTimeCounter
	 * 		the read hit i o time counter of the storage statistics
	 */
	public void setReadHitIOTimeCounter(long readHitIOTimeCounter) {
		this.readHitIOTimeCounter = readHitIOTimeCounter;
	}

	/**
	 * Gets the read k bytes of the storage statistics
	 * 
	 * @return
	 * 		the read k bytes of the storage statistics
	 */
	public long getKBytesRead() {
		return kBytesRead;
	}

	/**
	 * Sets the read k bytes of the storage statistics
	 * 
	 * @param bytesRead
	 * 		the read k bytes of the storage statistics
	 */
	public void setKBytesRead(long bytesRead) {
		// The value is stored as given, with no unit conversion, so callers must pass kilobytes.
		kBytesRead = bytesRead;
	}

	/**
	 * Gets the write i os of the storage statistics
	 * 
	 * @return
	 * 		the write i os of the storage statistics
	 */
	public long getWriteIOs() {
		return writeIOs;
	}

	/**
	 * Sets the write i os of the storage statistics
	 * 
	 * @param writeIOs
	 * 		the write i os of the storage statistics
	 */
	public void setWriteIOs(long writeIOs) {
		this.writeIOs = writeIOs;
	}

	/**
	 * Gets the write hit i os of the storage statistics
	 * 
	 * @return
	 * 		the write hit i os of the storage statistics
	 */
	public long getWriteHitIOs() {
		return writeHitIOs;
	}

	/**
	 * Sets the write hit i os of the storage statistics
	 * 
	 * @param writeHitIOs
	 * 		the write hit i os of the storage statistics
	 */
	public void setWriteHitIOs(long writeHitIOs) {
		this.writeHitIOs = writeHitIOs;
	}

	/**
	 * Gets the write i o time counter of the storage statistics
	 * 
	 * @return
	 * 		the write i o time counter of the storage statistics
	 */
	public long getWriteIOTimeCounter() {
		return writeIOTimeCounter;
	}

	/**
	 * Sets the write i o time counter of the storage statistics
	 * 
	 * @param writeIOTimeCounter
	 * 		the write i o time counter of the storage statistics
	 */
	public void setWriteIOTimeCounter(long writeIOTimeCounter) {
		this.writeIOTimeCounter = writeIOTimeCounter;
	}

	/**
	 * Gets the write hit i o time counter of the storage statistics
	 * 
	 * @return
	 * 		the write hit i o time counter of the storage statistics
	 */
	public long getWriteHitIOTimeCounter() {
		return writeHitIOTimeCounter;
	}

	/**
	 * Sets the write hit i o time counter of the storage statistics
	 * 
	 * @param writeHitIOTimeCounter
	 * 		the write hit i o time counter of the storage statistics
	 */
	public void setWriteHitIOTimeCounter(long writeHitIOTimeCounter) {
		this.writeHitIOTimeCounter = writeHitIOTimeCounter;
	}

	/**
	 * Gets the write k bytes of the storage statistics
	 * 
	 * @return
	 * 		the write k bytes of the storage statistics
	 */
	public long getKBytesWritten() {
		return kBytesWritten;
	}

	/**
	 * Sets the write k bytes of the storage statistics
	 *
	 * @param bytesWritten
	 * 		the write k bytes of the storage statistics
	 */
	public void setKBytesWritten(long bytesWritten) {
		// The value is stored as given, with no unit conversion, so callers must pass kilobytes.
		kBytesWritten = bytesWritten;
	}

	/**
	 * Gets the idle time counter of the storage statistics
	 * 
	 * @return
	 * 		the idle time counter of the storage statistics
	 */
	public long getIdleTimeCounter() {
		return idleTimeCounter;
	}

	/**
	 * Sets the idle time counter of the storage statistics
	 *
	 * @param idleTimeCounter
	 * 		the idle time counter of the storage statistics
	 */
	public void setIdleTimeCounter(long idleTimeCounter) {
		this.idleTimeCounter = idleTimeCounter;
	}

	/**
	 * Gets the maint op of the storage statistics
	 * 
	 * @return
	 * 		the maint op of the storage statistics
	 */
	public long getMaintOp() {
		return maintOp;
	}

	/**
	 * Sets the maint op of the storage statistics
	 *
	 * @param maintOp
	 * 		the maint op of the storage statistics
	 */
	public void setMaintOp(long maintOp) {
		this.maintOp = maintOp;
	}

	/**
	 * Gets the maint time counter of the storage statistics
	 * 
	 * @return
	 * 		the maint time counter of the storage statistics
	 */
	public long getMaintTimeCounter() {
		return maintTimeCounter;
	}

	/**
	 * Sets the maint time counter of the storage statistics
	 *
	 * @param maintTimeCounter
	 * 		the maint time counter of the storage statistics
	 */
	public void setMaintTimeCounter(long maintTimeCounter) {
		this.maintTimeCounter = maintTimeCounter;
	}

	/**
	 * Gets the element name of the storage statistics
	 * 
	 * @return
	 * 		the element name of the storage statistics
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * Sets the element name of the storage statistics
	 *
	 * @param elementName
	 * 		the element name of the storage statistics
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	/**
	 * Gets the update sql statement of the storage statistics table
	 *
	 * @param conn
	 * 		the connection of who used to execute the update sql statement
	 *
	 * @return
	 *		the update sql statement
	 *
	 * @throws DBException
	 * 		if there is a db exception
	 * @throws SQLException
	 * 		if there is a sql exception
	 */
	@Override
	public PreparedStatement getUpdateSql(Connection conn) throws DBException,
			SQLException {
		return null;
	}

	/**
	 * Gets the table name of the storage statistics
	 *
	 * @return
	 * 		the table name of the storage statistics
	 */
	@Override
	public String getDBTableName() {
		return null;
	}
}
