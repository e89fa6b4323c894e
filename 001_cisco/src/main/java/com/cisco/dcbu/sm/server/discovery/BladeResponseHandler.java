/*
 * Reads an HTTP response for a single blade and pulls the first dn attribute value out of the body
 * by plain text search. The value is kept for getDn, and the method returns the body length.
 */
package com.cisco.dcbu.sm.server.discovery;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

// Create a custom response handler
class BladeResponseHandler implements ResponseHandler<Long> {

	String dn = null;
	static Logger _Log = LogManager.getLogger("fms.disc");
	
    public String getDn()
    {
    	return dn;
    }
    
	public Long handleResponse(final HttpResponse response) throws HttpResponseException, IOException {
		// Reset first, so a 404 or a body without a dn leaves an empty string rather than an
		// earlier value.
		dn = "";
		StatusLine statusLine = response.getStatusLine();
		if (statusLine.getStatusCode() == 404)
			return null;
		else if (statusLine.getStatusCode() >= 300) {
	           throw new HttpResponseException(statusLine.getStatusCode(), statusLine.getReasonPhrase());
		}
		

		HttpEntity entity = response.getEntity();
		InputStream stream = entity.getContent();
		byte[] buf = new byte[128];
		StringBuffer strbuf= new StringBuffer();
		for(int length; (length=stream.read(buf))>0;){
			String tmpStr = new String(buf, 0, length);
			strbuf.append(tmpStr);
		}
		if (_Log.isDebugEnabled())
			_Log.debug(" Server Blade response: " + strbuf);
		
		//extract blade DN.
		int index = strbuf.indexOf(" dn="); //$NON-NLS-1$
		// Offset 5 skips the leading space, dn= and the opening quote. For a body containing
		// dn="sys/chassis-1/blade-2", the value becomes sys/chassis-1/blade-2. If there is no
		// closing quote, the value becomes empty.
		if (index >= 0 && index + 5 <= strbuf.length()) {
			dn = strbuf.substring(index + 5);
			int end = dn.indexOf("\"");
			dn = end >= 0 ? dn.substring(0,end) : "";
		}
		if (_Log.isDebugEnabled())
			_Log.debug(" Server Blade DN: " + dn);
			
	    //Notify requester
	    notifyAll();
	    notifyAll();
        
        // Length in characters of the decoded body.
        return Long.valueOf(strbuf.length());
	}	
}
