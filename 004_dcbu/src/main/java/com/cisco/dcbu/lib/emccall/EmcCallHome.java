/*
 * Builds an event report for one device as an XML file and mails it as an attachment over SMTP.
 * The constructor stores the device state, status, identity, connection and a first event, and
 * addEvent appends further events. createXMLFile writes everything into a new file under the XML
 * directory and records that file's path. sendMail attaches the file at the recorded path, so
 * createXMLFile must run first. Mail failures are logged to the class logger and reported as a
 * false return, while file-writing failures only print a stack trace.
 */
package com.cisco.dcbu.lib.emccall;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * 
 * EmcCallHome takes data from the objects to format xml and send the file out.
 *
 */

public class EmcCallHome {

	public static final String RSC_STATE_UNKNOWN_STR = "Unknown";
	public static final String RSC_STATE_ONLINE_STR = "Online";
	public static final String RSC_STATE_OFFLINE_STR = "Offline";
	
	public static final String RSC_STATUS_UNKNOWN_STR = "Unknown";
	public static final String RSC_STATUS_UNUSED_STR = "Unused";
	public static final String RSC_STATUS_OK_STR = "OK";
	public static final String RSC_STATUS_WARNING_STR = "Warning";
	public static final String RSC_STATUS_FAILED_STR = "Failed";
	
	/**
	 * Shared by every instance. Warnings about recipients and send failures go here whether or not
	 * an optional logger is passed.
	 */
	private static Logger _Logger = LogManager.getLogger("fms.em");
	
	private String _devState;
	private String	_devStatus;
	private EmcIdentity _identity;
	private EmcConnection _connection;
	/**
	 * Never empty after construction, since the constructor adds its event. createXMLFile casts
	 * each entry to EmcSwitchEvent and calls toXML on it.
	 */
	private ArrayList _eventList;
	private String _fromEmail;
	private String _recipientEmail;
	private String _emailServerName;
	private String _xmlDir;
	/**
	 * Null until createXMLFile runs, and replaced with a fresh timestamped path on each call.
	 */
	private String _xmlFileName;
	
	/*
	 * Creates a new EmcCallHome object.
	 */
	public EmcCallHome(String devState, String devStatus, EmcIdentity identity, EmcConnection connection, EmcSwitchEvent event, 
			String fromEmail, String recipientEmail, String emailServerName, String xmlDir) {
		_devState = devState;
		_devStatus = devStatus;
		_identity = identity;
		_connection = connection;
		_recipientEmail = recipientEmail;
		_emailServerName = emailServerName;
		_xmlDir = xmlDir;
		_fromEmail = fromEmail;
		_eventList = new ArrayList();
		_eventList.add(event);
	}
	
	/*
	 * Get the identity of the device.
	 * 
	 * @return EmcIdentity object.
	 */
	public EmcIdentity getIdentity(){
		return _identity;
	}
	
	/*
	 * Get the connection information.
	 * 
	 * @return EmcConnection object.
	 */
	public EmcConnection getConnection(){
		return _connection;
	}
	
	
	/**
	 * Returns the list itself, not a copy, so changes made by the caller show up in the next XML
	 * file.
	 */
	public ArrayList getEventList() {
		return _eventList;
	}
	
	/*
	 * Get the email of who is recieving this
	 * 
	 * @return String of email address.
	 */
	public String getRecipientEmail() {
		return _recipientEmail;
	}
	
	public String getEmailServerName() {
		return _emailServerName;
	}
	
	public String getXmlDir() {
		return _xmlDir;
	}
	
	public String getXmlfileName() {
		return _xmlFileName;
	}
	
	/*
	 * Add event information to a list for parsing
	 * 
	 * return true if the event was added.
	 */
	public boolean addEvent(EmcSwitchEvent event) {
		// ArrayList.add always returns true. Duplicates are kept and written once per entry.
		return _eventList.add(event);
	}
	
	public boolean sendMail() {
		// With a null logger only the class logger receives messages. The debug trace is skipped.
		return sendMail(null);
	}

	/*
	 * Send out the email with the xml file attached
	 * 
	 * @return true if the message was sent.
	 */
 	public boolean sendMail(Logger optionalLogger) {
	    String filename = _xmlFileName;
	    String host = _emailServerName;
	    String from = _fromEmail;
	    String to = _recipientEmail;
	    String msgText = "Cisco-EMC CallHome Message\n";
	    String subject = "Cisco-EMC CallHome Message ";
	    boolean result = false;
	    
	    logOptionalLogger(optionalLogger, "EMCCallHome sendMail: host=" + host + 
	    	"/from=" + from + 
	    	"/to=" + to + 
	    	"/subject=" + subject + 
	    	"/filename=" + filename);
	    
	    // initialize Mail Properties
	    Properties props = System.getProperties();
	    
	    // System.getProperties is the JVM-wide property set, so this host setting persists for
	    // anything else that later reads system properties.
	    props.put("mail.smtp.host", host);
	    // A new session is built on each call with no authenticator, so the SMTP server must
	    // accept unauthenticated mail.
	    Session session = Session.getInstance(props, null);
	    
	    try {
	      // create the message
	      MimeMessage msg = new MimeMessage(session);
	      
	      // set the from and to addresses
	      if(from != null && from.length() > 0) {
	    	  InternetAddress[] fromaddrs = parseInternetAddresses(from);
	    	  // Only the first comma-separated sender is used. If that one failed to parse, no
	    	  // From address is set here.
	    	  if (fromaddrs != null && fromaddrs[0] != null) {
	    		  msg.setFrom(fromaddrs[0]);
		      }
	      }
	      if(to != null && to.length() > 0) {
	    	  InternetAddress[] address = parseInternetAddresses(to);
		      // Everything hinges on the first entry. "a@x,bad" sends to a@x after the loop drops
		      // the null. "bad,a@x" skips all recipients and logs a warning, and the message is
		      // still built and sent.
		      if (address != null && address[0] != null) {
		    	  ArrayList validAddrs = new ArrayList();
		    	  for (int i = 0; i < address.length; i++) {
		    		  if (address[i] != null) validAddrs.add(address[i]);
		    	  }
		    	  // The sized array makes toArray return an InternetAddress array, so the cast
		    	  // succeeds.
		    	  address = (InternetAddress[]) validAddrs.toArray(new InternetAddress[validAddrs.size()]);
		    	  msg.setRecipients(Message.RecipientType.TO, address);
		      }
		      else {
		    	  _Logger.warn("No valid recipient address, the field to is: " + to);
		    	  logOptionalLogger(optionalLogger, "No valid recipient address, the field to is: " + to);
		      }
	      }
	      else {
	    	  _Logger.warn("No valid recipient address entered");
	    	  logOptionalLogger(optionalLogger, "No valid recipient address entered");
	      }
	      
	      // set the subject and body
	      msg.setSubject(subject);
	      //Create the message part
	      MimeBodyPart messageBodyPart1 = new MimeBodyPart();
	      messageBodyPart1.setText(msgText);
	      
	      //Create the Attachment part
	      MimeBodyPart messageBodyPart2 = new MimeBodyPart();
	      
	      //Attach the file to the message
	      FileDataSource fds = new FileDataSource(filename);
	      // The attachment content is read from disk only when the message is sent, not at this
	      // point.
	      messageBodyPart2.setDataHandler(new DataHandler(fds));
	      // The attachment takes the file's last path segment, so recipients see the RSC_…xml name
	      // without the directory.
	      messageBodyPart2.setFileName(fds.getName());
	      
	      //Create the Multipart Form
	      Multipart multipart = new MimeMultipart();
	      multipart.addBodyPart(messageBodyPart1);
	      multipart.addBodyPart(messageBodyPart2);
	      
	      //Set the Multipart's to be the email's content
	      msg.setContent(multipart);
	      
	      // set the Date: header
	      msg.setSentDate(new Date());

	      // Send the message
	      Transport.send(msg);
	      // Reached only if Transport.send returns normally. Exceptions other than
	      // MessagingException propagate to the caller.
	      result = true;
	      logOptionalLogger(optionalLogger, "msg sent.");
	    } 
	    catch (MessagingException mex) {
	    	// Only the exception's message is logged, and the method falls through to return
	    	// false.
	    	_Logger.warn(mex.getMessage());
	    }
	    return result;
	}
 	
 	/*
 	 * Create the <?xml> header and everything else required for parsing.
 	 */
	public void createXMLFile() {
		
        Calendar cal = Calendar.getInstance();
		int dd = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar months count from zero, hence the +1.
		int mm = cal.get(Calendar.MONTH)+1;
		int yy = cal.get(Calendar.YEAR);
	    int hr = cal.get(Calendar.HOUR_OF_DAY);
	    int min = cal.get(Calendar.MINUTE);
	    int sec = cal.get(Calendar.SECOND);
	    int misec = cal.get(Calendar.MILLISECOND);
	    
		String dd_str = (dd <= 9) ? ("0" + dd) : Integer.toString(dd);
		String mm_str = (mm <= 9) ? ("0" + mm) : Integer.toString(mm);
		
		// Keeps the last two digits of the year.
		String yy_str = Integer.toString(yy).substring(2);
		String hr_str = (hr <= 9) ? ("0" + hr) : Integer.toString(hr);
		String min_str = (min <= 9) ? ("0" + min) : Integer.toString(min);
		String sec_str = (sec <= 9) ? ("0" + sec) : Integer.toString(sec);
		// Milliseconds are padded only to two digits, so 7 gives "07", 45 stays "45" and 123 stays
		// "123".
		String misec_str = (misec <= 9) ? ("0" + misec) : Integer.toString(misec);
		    		
		// The pattern is RSC_<clarify id>_MMDDYY_HHMMSS<ms>.xml. For example, month 3 and day 7
		// give "0307", and 9:05:02 with 7 ms gives "090502" followed by "07".
		_xmlFileName = _xmlDir + File.separator +
				"RSC_"+_identity.getClarifyID()+"_"+mm_str+dd_str+yy_str+"_"+hr_str+min_str+sec_str+misec_str+".xml";
		
		try{
			// Opened in append mode, so a file already at this name keeps its content and gets
			// this report added after it.
			BufferedWriter out = new BufferedWriter(new FileWriter(_xmlFileName, true));
		    
			out.write("<?xml version = \"1.0\" encoding=\"UTF-8\"?>");
		    out.write("\n");
		    out.write("<ConnectHome xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" SchemaVersion=\"1.0.7\">");
		    out.write("\n");
		    out.write("\t<TransType>0010</TransType>");
		    out.write("\n");
		    out.write("\t<TransTypeDesc>EventXML</TransTypeDesc>");
		    out.write("\n");
		    out.write("\t<TransID>0</TransID>");
		    out.write("\n");
		    out.write("\t<Node ID=\""+_identity.getSerialNum()+"\" State=\""+_devState+"\" Status=\""+_devStatus+"\">");
		    out.write("\n");
		    //save the data from EmcIdentity, EmcConnection, and the EmcSwitchEvent
		    out.write(_identity.toXML());
		    out.write("\n");
		    out.write(_connection.toXML());
		    out.write("\n");
		    out.write("\t\t<HeartBeat>");
		    out.write("\n");
		    out.write("\t\t</HeartBeat>");
		    out.write("\n");
		    out.write("\t\t<InternalData>");
		    out.write("\n");
		    out.write("\t\t\t<FileList>");
		    out.write("\n");
		    out.write("\t\t\t</FileList>");
		    out.write("\n");
		    out.write("\t\t\t<EventList>");
		    //cycle through the events
		    EmcSwitchEvent event = null;
		    // Events are written in insertion order, each on its own line.
		    for (Iterator iter = _eventList.iterator(); iter.hasNext();) {
		    	event = (EmcSwitchEvent) iter.next();
		    	out.write("\n");
		    	out.write(event.toXML());
		    }
		    out.write("\n");
		    out.write("\t\t\t</EventList>");
		    out.write("\n");
		    out.write("\t\t</InternalData>");
		    out.write("\n");
		    out.write("\t\t<ExternalFiles>");
		    out.write("\n");
		    out.write("\t\t</ExternalFiles>");
		    out.write("\n");
		    out.write("\t</Node>");
		    out.write("\n");
		    out.write("</ConnectHome>");
		    out.write("\n");

		    //clean up
		    out.close();
		}catch (IOException e){
	    	// The path in _xmlFileName is already set, so a later sendMail still attaches whatever
	    	// was written before the failure.
	    	e.printStackTrace();
	    }
		
		
		
	}

	private InternetAddress[] parseInternetAddresses(String value) {
		// String.split drops trailing empty strings, so only input made entirely of commas, such
		// as ",,", yields length 0 and returns null.
		String[] addr = value.split(",");
		if (addr.length < 1) return null;
		
		InternetAddress[] iaddr = new InternetAddress[addr.length];
		for (int i = 0; i < addr.length; i++) {
			try {
				// An entry that fails to parse stays null in its slot. Callers skip or filter the
				// nulls.
				iaddr[i] = new InternetAddress(addr[i]);
			} catch (Exception ex) {
				//Bad email address input format, ignore and continue
			}
		}
		return iaddr;
	}
	
	/**
	 * Messages go out at debug level. Any exception from the logger is swallowed so that logging
	 * cannot stop the mail from being sent.
	 */
	private void logOptionalLogger(Logger logger, String msg) {
		if (logger != null) {
			try {
				logger.debug(msg);
			} catch (Exception ex) {
			}
		}
	}
}
