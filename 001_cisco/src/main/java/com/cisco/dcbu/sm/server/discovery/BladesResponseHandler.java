/*
 * Reads an HTTP response that lists blades, parses the body into blade objects kept for getBlades,
 * and returns the decoded body length.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.sm.server.model.UcsBladeImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

// Create a custom response handler
class BladesResponseHandler implements ResponseHandler<Long> {
	List<UcsBladeImpl> blades = null;
	static Logger _Log = LogManager.getLogger("fms.disc");
	
    public List<UcsBladeImpl> getBlades()
    {
    	return blades;
    }
    
	/**
	 * A 404 returns null and leaves blades unchanged, null if never filled. Other statuses of 300
	 * or above throw HttpResponseException.
	 */
	public Long handleResponse(final HttpResponse response) throws HttpResponseException, IOException {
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
		// Chunks of up to 128 bytes are decoded separately with the default charset and appended
		// until end of stream.
		for(int length; (length=stream.read(buf))>0;){
			String tmpStr = new String(buf, 0, length);
			strbuf.append(tmpStr);
		}

		if (_Log.isDebugEnabled())
			_Log.debug("Server Blade response: " + strbuf);
		
		//extract blades.
		blades = HttpPeer.getUcsBlades(strbuf.toString());
			
	    //Notify requester
	    notifyAll();
	    notifyAll();
        
        return Long.valueOf(strbuf.length());
	}	
}
