/*
 * Sends email through an SMTP host named by system properties, either as a text body or as a fixed
 * note with one file attached. Both sendMail overloads follow the same path. They read the host
 * and sender properties and fall back to an address from NetUtil.getLocalAddr when no host is set.
 * They then probe the host on TCP port 25, build a JavaMail session and MimeMessage, and hand the
 * message to Transport.send. Recipients come from parseInternetAddresses, and any failure is
 * logged and rethrown as a single "Email send failed!" exception.
 */
package com.cisco.dcbu.lib.util;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SchedulerUtil{

	/**
	 * System property keys read on every send, so a changed value takes effect on the next call.
	 */
	public static final String PROP_FROM_EMAIL= "server.forward.email.fromAddress";
	public static final String PROP_SMTP_HOST = "server.forward.email.smtphost";

    private static Logger _log = LogManager.getLogger("Scheduler");
	/**
	 * send an email out via the configured smtp host to destination recipients
	 * if no smtp host found, use local address
	 * if the smtp host is not reachable, then throw exception
	 */
	public static void sendMail( String recipient, String subject, String msg)
		throws Exception{

		String smtpHostName=null, fromAddress=null;
		try{
			smtpHostName = System.getProperty(PROP_SMTP_HOST);
			fromAddress = System.getProperty(PROP_FROM_EMAIL);
			
			// if SMTP host not defined, use current host IP
			if( smtpHostName==null || smtpHostName.length()==0 ){
				// The cast selects the getLocalAddr overload that takes an InetAddress, and the
				// numeric host address of the result becomes the SMTP host.
				smtpHostName = NetUtil.getLocalAddr((InetAddress) null).getHostAddress();
			}
			_log.info("Email(s) will be forwarded to SMTP server: "+ smtpHostName);

			// Fails fast, before any message is built. This method's own catch wraps the
			// exception, so callers see it as the cause of "Email send failed!".
			if( !NetUtil.isReachable(smtpHostName, 25, 1000) ){
				_log.info("could not reach SMTP server "+smtpHostName+" in TCP");
				throw new Exception("SMTP server is not properly set!");
			}

			Properties prop= new Properties();
			prop.put("mail.smtp.host", smtpHostName);

			Session session= Session.getInstance(prop, null);

			MimeMessage minemessge= new MimeMessage(session);
			// The From header is set only when the property is non-empty; otherwise this code sets
			// no sender.
			if( fromAddress!=null && fromAddress.length()>0 ){
				minemessge.setFrom(new InternetAddress(fromAddress));
			}
			InternetAddress[] iaddr= parseInternetAddresses(recipient);
			minemessge.addRecipients(Message.RecipientType.TO, iaddr);
			minemessge.setText(msg);
			minemessge.setSubject(subject);
			// These headers mark the body as UTF-8 HTML in base64, so msg may carry markup such as
			// the link sent from main.
			minemessge.setHeader("Content-type", "text/html; charset=\"utf-8\"");
			minemessge.setHeader("Content-Transfer-Encoding","base64");

			_log.debug("sending out email "+recipient+"\n"+subject+"\n"+msg);
			Transport.send(minemessge);

		}catch(Exception e) {
			_log.warn("ERROR forwarding Email to SMTP host "+smtpHostName);
			// Every failure, including the reachability check, leaves as this one exception with
			// the original as cause, after a warning that names the host tried.
			throw new Exception("Email send failed!", e);
		}
	}

	/**
	 * Uses the same host lookup and checks as the text variant. The body is a two-part multipart:
	 * a fixed text note, then the file at filePath attached under fileName.
	 */
	public static void sendMail( String recipient, String subject, String filePath, String fileName)
		throws Exception{

		String smtpHostName=null, fromAddress=null;
		try{
			smtpHostName = System.getProperty(PROP_SMTP_HOST);
			fromAddress = System.getProperty(PROP_FROM_EMAIL);
			
			// if SMTP host not defined, use current host IP
			if( smtpHostName==null || smtpHostName.length()==0 ){
				smtpHostName = NetUtil.getLocalAddr((InetAddress) null).getHostAddress();
			}
			_log.info("Email(s) will be forwarded to SMTP server: "+ smtpHostName);

			if( !NetUtil.isReachable(smtpHostName, 25, 1000) ){
				_log.info("could not reach SMTP server "+smtpHostName+" in TCP");
				throw new Exception("SMTP server is not properly set!");
			}

			Properties prop= new Properties();
			prop.put("mail.smtp.host", smtpHostName);

			Session session= Session.getInstance(prop, null);

			MimeMessage minemessge= new MimeMessage(session);
			if( fromAddress!=null && fromAddress.length()>0 ){
				minemessge.setFrom(new InternetAddress(fromAddress));
			}
			InternetAddress[] iaddr= parseInternetAddresses(recipient);
			minemessge.addRecipients(Message.RecipientType.TO, iaddr);
			minemessge.setSubject(subject);
			minemessge.setHeader("Content-type", "text/html; charset=\"utf-8\"");
			minemessge.setHeader("Content-Transfer-Encoding","base64");

			MimeBodyPart messageBodyPart = new MimeBodyPart();  
			messageBodyPart.setText("Your report is attached.");  

			final MimeBodyPart attachmentBodyPart = new MimeBodyPart();  
			// Overriding getContentType sends the attachment as application/octet-stream whatever
			// the file's extension.
			FileDataSource fileDataSource = new FileDataSource(filePath){  
				@Override  
				public String getContentType() {  
					return "application/octet-stream";  
				}  
			};  
			attachmentBodyPart.setDataHandler(new DataHandler(fileDataSource));  
			// fileName is the name recipients see, independent of the path the bytes are read
			// from.
			attachmentBodyPart.setFileName(fileName);  
			Multipart multipart = new MimeMultipart();  
			multipart.addBodyPart(messageBodyPart);    
			multipart.addBodyPart(attachmentBodyPart);

			minemessge.setContent(multipart); 
			
			_log.debug("sending out email "+recipient+"\n"+subject+"\n");
			Transport.send(minemessge);

		}catch(Exception e) {
			_log.warn("ERROR forwarding Email to SMTP host "+smtpHostName);
			throw new Exception("Email send failed!", e);
		}
	}

	/**
	 * Splits on ',' only, without trimming, so "a@x,b@y" gives two addresses; an entry that fails
	 * to parse is left out.
	 */
	static InternetAddress[] parseInternetAddresses(String recipients){
		// note, multiple emails are assumed to use ',' as delimiter
		String[] addr= recipients.split(",");
		if( addr.length<1 ){
			return null;
		}
		ArrayList<InternetAddress> iaddr= new ArrayList<InternetAddress>();
		for( int i=0; i<addr.length; i++ ){
			// An entry that InternetAddress rejects is dropped silently, so the result can be
			// shorter than the split, or empty.
			try{ iaddr.add(new InternetAddress(addr[i])); }
			catch(Exception e){ }
		}
		return iaddr.toArray(new InternetAddress[iaddr.size()]);
	}

	/**
	 * Returns the text from after "showFile=" to the end of ".html". For "x?showFile=r1.html", the
	 * start is 2+9=11 and the end is 13+5=18, giving "r1.html". Both markers must be present, with
	 * "showFile=" first.
	 */
	static String tokenizeString(String str){
		int startIdx = str.indexOf("showFile=");
		int endIdx = str.indexOf(".html");
		return str.substring(startIdx+9, endIdx+5);
	}

	/**
	 * Manual check that sends one HTML message using whatever SMTP properties the JVM has set.
	 */
	public static void main(String[] args) throws Exception{

		SchedulerUtil.sendMail("recipient@mail.example", "hello", "<a href='http://www.google.com'> google </a>");
	}
}
