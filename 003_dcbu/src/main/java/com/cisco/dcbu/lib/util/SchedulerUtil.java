/*
 * Mail and string helpers for scheduled jobs. sendMail reads the SMTP host and sender from system
 * properties and falls back to a local address from NetUtil when no host is set. It checks that
 * the host answers on port 25 before building the message, then sends the message as UTF-8 HTML.
 * Recipients come from parseInternetAddresses, which splits a comma-separated list. tokenizeString
 * pulls a report path out of a URL-like string.
 */
package com.cisco.dcbu.lib.util;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SchedulerUtil{
	
	public static final String PROP_FROM_EMAIL = "server.forward.email.fromAddress";
	public static final String PROP_SMTP_HOST = "server.forward.email.smtphost";

	
	private static Logger _log = LogManager.getLogger("Scheduler");
	
	
	/**
	 * send email through the configured smtp server, or the local host if none is set
	 * @param recipient
	 * @param subject
	 * @param msg
	 * @throws Exception
	 */
	public static void sendMail(String recipient, String subject, String msg) throws Exception{
		String smtpHostName = null;
		String fromAddress = null;
		
		try{
			smtpHostName = System.getProperty(PROP_SMTP_HOST);
			fromAddress = System.getProperty(PROP_FROM_EMAIL);
			
			if(smtpHostName==null || smtpHostName.length()==0){
				// A null or empty host property falls back to the local address chosen by NetUtil.
				smtpHostName=NetUtil.getLocalAddr((InetAddress) null).getHostAddress();
			}
			_log.info("Email(s) will be forwarded to SMTP server: "+smtpHostName);
			
			//test whether smtp host is reachable
			if(!NetUtil.isReachable(smtpHostName,25,1000)){
				_log.info("could not reach SMTP server " + smtpHostName + " in TCP");
				throw new Exception("SMTP server is not properly set!");
			}
			//send out email
			Properties properties = new Properties();
		    properties.put("mail.smtp.host", smtpHostName);
		    Session session = Session.getInstance(properties, null );
		    MimeMessage mimemessage = new MimeMessage(session);
		    // Without a from-address property, no From header is set here.
		    if (fromAddress!=null && fromAddress.length()>0){
		    	mimemessage.setFrom(new InternetAddress(fromAddress));
		    }
		    InternetAddress[] internetAddress = parseInternetAddresses(recipient);
		    mimemessage.addRecipients(Message.RecipientType.TO, internetAddress);
		    mimemessage.setText(msg);
		    mimemessage.setSubject(subject);
		    // The content type marks the body as HTML in UTF-8.
		    mimemessage.setHeader("Content-type", "text/html; charset=\"utf-8\"");
		    mimemessage.setHeader("Content-Transfer-Encoding", "base64");
		    _log.debug("sending out email " + recipient + "\n" + subject + "\n" + msg);
		    Transport.send(mimemessage);

		}catch(Exception e1){
			_log.warn("ERROR forwarding Email to SMTP host "+smtpHostName);
			throw new Exception("SMTP server is not properly set!");
		}
		
	}
	
    /**
     * Addresses that fail to parse are left out of the array. Input made only of commas returns
     * null.
     */
    static InternetAddress[] parseInternetAddresses(String recipients){
    	String[] addr = recipients.split(",");
        if (addr.length < 1)
            return null;
        List<InternetAddress> iaddr = new ArrayList<InternetAddress>();
        for(int i = 0; i < addr.length; i++){
        	try{
        		iaddr.add(new InternetAddress(addr[i]));
        	}
        	catch(Exception e){
        		_log.warn("skipping malformed email address: " + addr[i]);
        	}
        }
        return iaddr.toArray(new InternetAddress[iaddr.size()]);
        
    }


	static String tokenizeString(String str) {
		//extracts the report path from "showFile=" up to and including ".html"
		int startIdx = str.indexOf("showFile=");
		int endIdx = str.indexOf(".html");
		
		// The offset 9 skips the length of "showFile=" and the 5 keeps ".html", so
		// "a?showFile=/r/x.html&y=1" gives "/r/x.html".
		return str.substring(startIdx+9, endIdx+5);
	}
	
	public static void main(String[] args) throws Exception{
			String tmp = "admin.admin_job";
			tmp.indexOf('.');
	}

}
