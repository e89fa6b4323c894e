/*
 * Builds a call-home report for one device as an XML file and mails it as an attachment. The
 * constructor stores the device state and status, an EmcIdentity, an EmcConnection and a first
 * event; addEvent appends more events. createXMLFile writes the identity, the connection and every
 * event in list order into a timestamped file and records its path in _xmlFileName. sendMail
 * attaches the file at that path, so createXMLFile has to run first. Both methods print errors
 * instead of throwing them.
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

public class EmcCallHome {
	/**
	 * Values for the state passed to the constructor, which accepts any string and writes it
	 * unchanged into the Node element's State attribute.
	 */
	public static final String RSC_STATE_UNKNOWN_STR = "Unknown";
	public static final String RSC_STATE_ONLINE_STR  = "Online";
	public static final String RSC_STATE_OFFLINE_STR = "Offline";

	/**
	 * Values for the status passed to the constructor, written unchanged into the Node element's
	 * Status attribute.
	 */
	public static final String RSC_STATUS_UNKNOWN_STR = "Unknown";
	public static final String RSC_STATUS_UNUSED_STR  = "Unused";
	public static final String RSC_STATUS_OK_STR      = "OK";
	public static final String RSC_STATUS_WARNING_STR = "Warning";
	public static final String RSC_STATUS_FAILED_STR  = "Failed";
	
	private String _devState;
	private String _devStatus;
	private EmcIdentity _identity;
	private EmcConnection _connection;
	/**
	 * Holds EmcSwitchEvent objects in insertion order, starting with the constructor's event.
	 * getEventList hands out this same list, so changes made through it show up in the XML.
	 */
	private ArrayList _eventList;
	
	private String _fromEmail;
	private String _recipientEmail;
	private String _emailServerName;
	private String _xmlDir;
	/**
	 * Null until createXMLFile runs; after that, the full path of the file it wrote.
	 */
	private String _xmlFileName;
	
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
	
	public EmcIdentity getIdentity() {
		return _identity;
	}
	
	public EmcConnection getConnection() {
		return _connection;
	}

	public ArrayList getEventList() {
		return _eventList;
	}
	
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
	
	public boolean addEvent(EmcSwitchEvent event) {
		return _eventList.add(event);
	}
	
	public void sendMail() {
		//Set the host smtp address
		String filename = _xmlFileName;
		String host = _emailServerName;
		String from = _fromEmail;
		String to = _recipientEmail;
		String msgText = "Cisco-EMC CallHome Message\n";
		String subject = "Cisco-EMC CallHome Message ";

		// The SMTP host is put into the JVM-wide system properties object, not into a private
		// copy.
		Properties props = System.getProperties();
		props.put("mail.smtp.host", host);

		// create some properties and get the default Session
		Session session = Session.getDefaultInstance(props, null);

		try {
			// create a message
			MimeMessage msg = new MimeMessage(session);

			// A null or empty sender leaves the From header unset.
			if (from != null && from.length() > 0) {
				msg.setFrom(new InternetAddress(from));
			}

			// Recipients are comma separated; parseInternetAddresses drops entries that fail to
			// parse.
			InternetAddress[] address = parseInternetAddresses(to);
			msg.setRecipients(Message.RecipientType.TO, address);
			
			msg.setSubject(subject);

			// create and fill the first message part
			MimeBodyPart mbp1 = new MimeBodyPart();
			mbp1.setText(msgText);

			// create the second message part
			MimeBodyPart mbp2 = new MimeBodyPart();

			// attach the file to the message
			FileDataSource fds = new FileDataSource(filename);
			mbp2.setDataHandler(new DataHandler(fds));
			mbp2.setFileName(fds.getName());

			// create the Multipart and its parts to it
			Multipart mp = new MimeMultipart();
			mp.addBodyPart(mbp1);
			mp.addBodyPart(mbp2);

			// add the Multipart to the message
			msg.setContent(mp);

			// set the Date: header
			msg.setSentDate(new Date());

			// send the message
			Transport.send(msg);
		}
		catch (MessagingException mex) {
			// Send failures are printed, along with any nested exception, and are not rethrown, so
			// callers cannot tell whether the mail went out.
			mex.printStackTrace();
			Exception ex = null;
			if ((ex = mex.getNextException()) != null) {
				ex.printStackTrace();
			}
		}
	}
	
	public void createXMLFile() {
		// get current date time with Calendar()
		Calendar t = Calendar.getInstance();
		int dd = t.get(Calendar.DAY_OF_MONTH);
		int mm = t.get(Calendar.MONTH)+1;
		int yy = t.get(Calendar.YEAR);
		int hr = t.get(Calendar.HOUR_OF_DAY);
		int min= t.get(Calendar.MINUTE);
		int sec= t.get(Calendar.SECOND);
		int misec= t.get(Calendar.MILLISECOND);
		// Single-digit values get one leading zero. Milliseconds are padded the same way, so 7 ms
		// gives 07, 45 gives 45 and 123 gives 123.
		String dd_str = (dd <= 9) ? ("0"+dd) : Integer.toString(dd);
		String mm_str = (mm <= 9) ? ("0"+mm) : Integer.toString(mm);
		// Drops the first two digits of the year, which leaves two digits for a four-digit year.
		String yy_str = Integer.toString(yy).substring(2);
		String hr_str = (hr <= 9) ? ("0"+hr) : Integer.toString(hr);
		String min_str= (min<= 9) ? ("0"+min): Integer.toString(min);
		String sec_str= (sec<= 9) ? ("0"+sec): Integer.toString(sec);
		String misec_str= (misec<= 9) ? ("0"+misec): Integer.toString(misec);
		
		// Example: id A1, month 3, day 5, year digits YY and time 09:07:30.045 give
		// RSC_A1_0305YY_090730045.xml inside _xmlDir.
		_xmlFileName = _xmlDir+File.separator+"RSC_"+_identity.getClarifyID()+"_"+mm_str+dd_str+yy_str+"_"
			+hr_str+min_str+sec_str+misec_str+".xml";
		
		try {
			// Opened in append mode, so if a file with this name already exists the new report is
			// added after its contents.
			BufferedWriter out = new BufferedWriter(new FileWriter(_xmlFileName, true));
			// write identifier and device type
			out.write("<?xml version = \"1.0\" encoding=\"UTF-8\"?>"); out.write("\n");
			out.write("<ConnectHome xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" SchemaVersion=\"1.0.7\">"); out.write("\n");
			out.write("\t<TransType>0010</TransType>"); out.write("\n");
			out.write("\t<TransTypeDesc>EventXML</TransTypeDesc>"); out.write("\n");
			out.write("\t<TransID>0</TransID>"); out.write("\n");
			// The serial number also serves as the Node ID.
			out.write("\t<Node ID=\""+_identity.getSerialNum()+"\" State=\""+_devState+"\" Status=\""+_devStatus+"\">"); out.write("\n");
			out.write(_identity.toXML()); out.write("\n");
			out.write(_connection.toXML()); out.write("\n");
			out.write("\t\t<HeartBeat>"); out.write("\n");
			out.write("\t\t</HeartBeat>"); out.write("\n");
			out.write("\t\t<InternalData>"); out.write("\n");
			out.write("\t\t\t<FileList>"); out.write("\n");
			out.write("\t\t\t</FileList>"); out.write("\n");
			// Each event goes on its own line after this opening tag; with no events, the closing
			// tag comes on the next line.
			out.write("\t\t\t<EventList>");
			
				// write the events
				for(Iterator iter = _eventList.iterator(); iter.hasNext();) {
					EmcSwitchEvent event = (EmcSwitchEvent)iter.next();
					out.write("\n");
					out.write(event.toXML());
				}
				
			out.write("\n");
			out.write("\t\t\t</EventList>"); out.write("\n");
			out.write("\t\t</InternalData>"); out.write("\n");
			out.write("\t\t<ExternalFiles>"); out.write("\n");
			out.write("\t\t</ExternalFiles>"); out.write("\n");
			out.write("\t</Node>"); out.write("\n");
			out.write("</ConnectHome>"); out.write("\n");
			
			out.close();
		}
		catch(IOException e) {
			// A write failure is only printed. _xmlFileName is already set, so sendMail would
			// still look for that path.
			e.printStackTrace();
		}
	}

	/**
	 * Entries are not trimmed. An empty string yields one entry. null is returned only for input
	 * made of commas alone, such as ",,", since split drops trailing empty strings. An entry that
	 * fails to parse is left out.
	 */
	private InternetAddress[] parseInternetAddresses(String r) {
		String[] addr = r.split(",");

		if (addr.length < 1) {
			return null;
		}

		ArrayList<InternetAddress> iaddr = new ArrayList<InternetAddress>();

		for (int i = 0; i < addr.length; i ++) {
			try {
				iaddr.add(new InternetAddress(addr[i]));
			}
			catch (Exception e) {
			}
		}

		return iaddr.toArray(new InternetAddress[iaddr.size()]);
	}
}
