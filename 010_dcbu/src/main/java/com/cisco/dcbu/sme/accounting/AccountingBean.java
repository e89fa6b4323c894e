/*
 * Stores and reports the SME accounting log through JPA as a stateless EJB. log normalizes the
 * user, host and cluster fields, formats the details and persists one AccountingLogEntry.
 * getHTMLLogs and getLogs read every entry oldest first through the entity's named queries and
 * render an HTML table or text lines, each with an optional case-insensitive substring filter.
 * clearLogs bulk-deletes all rows. archiveLogs stamps a marker entry, writes every older entry to
 * a file under the logs directory, and only after a successful write deletes those rows.
 */
package com.cisco.dcbu.sme.accounting;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sme.ckmc.entity.Cluster;
import com.cisco.dcbu.sme.ckmc.entity.pk.ClusterPK;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.exception.SMEAccountingException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
@Remote(Accounting.class)
public class AccountingBean implements Serializable, Accounting {

    /**
     * This is the container-injected manager for the "sme" persistence unit, and every method here
     * reads or writes the accounting table through it.
     */
    @PersistenceContext(unitName = "sme")
    private EntityManager manager;
    static Logger	_Logger = Logger.getLogger("KMC");

	@Override
	public void log(SMEContext context, String hostname, String clusterName, String clusterId, AccountingOperationEnum operation,
			AccountingStatusEnum status, String detailsFormat,
			Object... args) throws SMEAccountingException {

		String userName = null;
		if (context != null)
			userName = context.getUserName();

		// A null context, or a context without a user name, is recorded as "System".
		userName = (userName != null) ? userName : new String("System");

		Config conf = Config.getInstance();
	      String serverType = conf.getKmcServerType();	
	      // On a configured KMC server the caller's hostname is replaced: "Primary" (any case)
	      // uses the primary KMC address and "Secondary" the secondary one. Any other type keeps
	      // the argument, and a hostname that is still null becomes "KMC".
	      if (serverType != null) {
	          if (serverType.equalsIgnoreCase("Primary")) 
	          {
	              hostname = conf.getPrimaryKMCAddr();
	          } else if (serverType.equalsIgnoreCase("Secondary")) {
	              hostname = conf.getSecondaryKMCAddr();
	          }
	      }

	      if( hostname==null) {
	    	  hostname = "KMC";
	      }

	      String details = "";
	        try {
	            // Formatter fills detailsFormat with args, so "key %s removed" with "k1" gives
	            // "key k1 removed". A bad pattern or mismatched argument raises
	            // IllegalFormatException, which is rethrown as SMEAccountingException before
	            // anything is stored.
	            Formatter f = new Formatter();
	            f.format(detailsFormat, args);
	            details = f.toString();
	        }
	        catch (IllegalFormatException e) {
	            throw new SMEAccountingException(e.getMessage());
	        }

	        // With no cluster name, both name and id are stored as "-" and any id passed in is
	        // dropped. With a name but no id, the id is looked up by name and falls back to "-"
	        // when no cluster matches.
	        if( clusterName == null )
	        {
	        	clusterName = "-";
	        	clusterId = "-";
	        }
	        else
	        {
	        	if( clusterId == null)
	        	{
	        		clusterId = getClusterId(clusterName);

	        		if( clusterId == null)
	        		{
	        			clusterId = "-";
	        		}
	        	}
	        }

	        AccountingLogEntry entry = new AccountingLogEntry(userName, hostname, clusterName, clusterId, operation, status, details);

	        try {
				// Any persistence failure is rethrown with only its message, so the original
				// exception is not attached as a cause.
				manager.persist(entry);
			} catch (Exception e) {
	            throw new SMEAccountingException(e.getMessage());
			}
	}

	@Override
	public StringBuffer getHTMLLogs(String filter) {

		StringBuffer logs = new StringBuffer();

		// Entries arrive oldest first because the named query orders by timestamp.
		Query q = manager.createNamedQuery("getAllLogEntries");
		List<AccountingLogEntry> entries = q.getResultList();

		if( entries != null )
		{

			// The header row is written whenever the query returns a list, so the fallback
			// messages below come into play only when it returns null.
			logs.append("<table>");
			String line = "<tr>";
			line += "<td>Time</td>";
			line += "<td>User</td>";
			line += "<td>Host</td>";
			line += "<td>Cluster Name</td>";
			line += "<td>Cluster Id</td>";
			line += "<td>Operation</td>";
			line += "<td>Status</td>";
			line += "<td>Details</td>";
			line += "</tr>";
			logs.append(line);

			for (Iterator<AccountingLogEntry> iterator = entries.iterator(); iterator.hasNext();) {
				AccountingLogEntry entry = iterator.next();

				// Text fields are escaped before insertion, while timestamp and status are written
				// through their toString values.
				line = "<tr>";
				line += "<td>" + entry.getTimestamp() + "</td>";
				line += "<td>" + escapeHtml(entry.getUsername()) + "</td>";
				line += "<td>" + escapeHtml(entry.getHostname()) + "</td>";
				line += "<td>" + escapeHtml(entry.getClusterName()) + "</td>";
				line += "<td>" + escapeHtml(entry.getClusterId()) + "</td>";
				line += "<td>" + escapeHtml(entry.getOperation().getDescription()) + "</td>";
				line += "<td>" + entry.getStatus() + "</td>";
				line += "<td>" + escapeHtml(entry.getDetails()) + "</td>";
				line += "</tr>";

				// The filter is matched, ignoring case, anywhere in the finished row markup, tags
				// included. A filter of "TD" keeps every row, and a filter holding "<" or "&"
				// cannot match escaped cell text. A null or empty filter keeps every row.
				if ((filter != null) && (filter.length() != 0))
				{
					if( filter != null && line.toLowerCase().indexOf(filter.toLowerCase()) == -1 )
					{
						continue;
					}
		            logs.append(line);
				}
				else
				{
		            logs.append(line);
				}
			}

			logs.append("</table>");
		}

		if (logs.toString().length() == 0){
			if( filter == null )
			{
				logs.append("SME Accounting Log is empty.");
			}
			else
			{
	            logs.append("Filter did not match any results.");
			}
        }


		return logs;
	}

	@Override
	public StringBuffer getLogs(String filter) {

		StringBuffer logs = new StringBuffer();

		Query q = manager.createNamedQuery("getAllLogEntries");
		List<AccountingLogEntry> entries = q.getResultList();

		if( entries != null )
		{
			for (Iterator<AccountingLogEntry> iterator = entries.iterator(); iterator.hasNext();) {
				AccountingLogEntry entry = iterator.next();

				// The fields are the same as in the HTML view but labelled, and the operation is
				// printed through the enum's toString rather than its description. Each line ends
				// with an HTML line break and a newline.
				String line = "";
				line += entry.getTimestamp() + " ";
				line += "User: " + escapeHtml(entry.getUsername()) + " ";
				line += "Host: " + escapeHtml(entry.getHostname()) + " ";
				line += "Cluster: " + escapeHtml(entry.getClusterName()) + " ";
				line += "Id: " + escapeHtml(entry.getClusterId()) + " ";
				line += "Operation: " + entry.getOperation() + " ";
				line += "Status: " + entry.getStatus() + " ";
				line += "Details: " + escapeHtml(entry.getDetails());
				// Filtering works as in getHTMLLogs, but on the plain line text.
				if ((filter != null) && (filter.length() != 0))
				{
					if( filter != null && line.toLowerCase().indexOf(filter.toLowerCase()) == -1 )
					{
						continue;
					}

		            logs.append(line + "<br />\n");
				}
				else
				{
		            logs.append(line + "<br />\n");
				}
			}
		}

		// The buffer stays empty for an empty table or when every line is filtered out. An
		// empty-string filter still counts as a filter, so an empty table with filter "" reports
		// "Filter did not match any results."
		if (logs.toString().length() == 0){
			if( filter == null )
			{
				logs.append("SME Accounting Log is empty.");
			}
			else
			{
	            logs.append("Filter did not match any results.");
			}
        }


		return logs;
	}

	@Override
    public void clearLogs() throws SMEAccountingException {
		// This bulk JPQL delete removes every row directly in the database, and the returned row
		// count is ignored.
		Query q = manager.createNamedQuery("deleteAllLogEntries");
        q.executeUpdate();
    }

	@Override
	public OperationStatus archiveLogs()
	{
		// ts is the cut-off for the whole archive. The marker gets exactly this time and both
		// later queries use a strict less-than, so the marker is neither written to the file nor
		// deleted and stays as the oldest remaining entry.
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		ret.setDescription("Archive created successfully"); 
		
		 AccountingLogEntry archiveEntry = new AccountingLogEntry("System","KMC",
				 "-", "-", AccountingOperationEnum.ARCHIVE_LOGS, AccountingStatusEnum.INITIATED, "");
		
	 	    archiveEntry.setTimestamp(ts);            
          try {
 			// If the marker cannot be stored, the method returns Failure before anything is read,
 			// written or deleted.
 			manager.persist(archiveEntry);
 		} catch (Exception e) {
 			_Logger.error("Failed to create archive entry in SME accounting log" + e.getMessage());
 			ret.setStatus(OperationStatusEnum.Failure);
 			ret.setDescription("Failed to create archive entry in SME accounting log " + e.getMessage());
 			return ret;
 		}
          
          StringBuffer logs = new StringBuffer();
          Query q = manager.createNamedQuery("getAllLogEntriesBefore");
          q.setParameter("archiveTime",ts);
          
        List<AccountingLogEntry> entries = q.getResultList();
          String line;
          // Fields are comma separated without quoting and follow the header's order, one line per
          // entry, oldest first.
          line = "Time, User, Host, Cluster Name, Cluster Id, Operation, Status, Details \n";
          logs.append(line);
 		if( entries != null )
         {
             for (Iterator<AccountingLogEntry> iterator = entries.iterator(); iterator.hasNext();) {
                 AccountingLogEntry entry = iterator.next();

                  line = "";
                 line += entry.getTimestamp() + ", ";
                 line += entry.getUsername() + ", ";
                 line += entry.getHostname() + ",";
                 line += entry.getClusterName() + ", ";
                 line += entry.getClusterId() + ", ";
                 line += entry.getOperation().getDescription() + ",";
                 line += entry.getStatus() + ", ";
                 line += entry.getDetails();
                 
                 logs.append(line + "\n");
             }
         }
         
         if (logs.toString().length() == 0){
             logs.append("SME Accounting Log is empty.");             
         }
          
         // Names follow sme_accounting_log.yyyy-MM-dd-HH-mm-ss.log, where HH is the 24-hour clock
         // field.
         SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
         String zeetime = ft.format(ts);
         
         // Archives made within the same second get the same name, and FileWriter replaces an
         // existing file of that name.
         String logFileName = ClientCache.getLogsDir() + File.separator + "sme_accounting_log" + "."
 				+ zeetime + ".log";
         _Logger.info("Writing SME accounting log archive to " + logFileName);
         
         File logFile = new File(logFileName);
         
 		FileWriter fw = null;
 		// Any IOException returns Failure before the delete step, so the rows stay in the table
 		// when the file could not be written.
 		try {
			fw = new FileWriter(logFile);
			fw.write(logs.toString());
			fw.close();
		} catch (IOException e) {
 			_Logger.error("Failed archive SME accounting log " + e.getMessage());
 			ret.setStatus(OperationStatusEnum.Failure);
 			ret.setDescription("Failed archive SME accounting log " + e.getMessage());
 			return ret;
				}finally {
					if (fw != null) {
						try {
							fw.close();

						} catch (IOException e) {
				    		_Logger.error("Failed archive SME accounting log " + e.getMessage());							
						}
					}
				}
         
         // This runs only after a successful write and removes rows stamped before ts, the same
         // condition the archive query used, so entries logged at or after ts remain.
         q = manager.createNamedQuery("deleteAllLogEntriesBefore");
         q.setParameter("archiveTime",ts);
         q.executeUpdate();
         return ret;
	}
	 
	/**
	 * Replaces the five HTML-special characters with entities; null passes through as null.
	 * Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds the Cluster primary key from the name and returns that cluster's id, or null when no
	 * cluster has that name.
	 */
	private String getClusterId(String clusterName) {

		String clusterId = null;
	    
	    ClusterPK pk = new ClusterPK(clusterName);

	    Cluster cluster = manager.find(Cluster.class, pk);

	    if( cluster != null )
	    {
	    	clusterId = cluster.getClusterId();
	    }

		return clusterId;
	}


}
