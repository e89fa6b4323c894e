/*
 * Handles an HTTP reply as an Apache HttpClient ResponseHandler. A 404 yields null and any other
 * status of 300 or more throws. Otherwise the whole body is read and scanned for an errorCode
 * attribute, whose quoted value is thrown, or an outCookie attribute, whose quoted value is stored
 * in cookie. Once a cookie is stored, threads waiting on this handler's monitor are woken, and the
 * body length in characters is returned.
 */
package com.cisco.dcbu.sm.server.discovery;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

class ReceiptResponseHandler implements ResponseHandler<Long> {

    public String cookie = null;
    static Logger _Log = LogManager.getLogger("fms.disc");
    
    public String getCookie() {
        return cookie;
    }
    
    @Override
    public Long handleResponse(HttpResponse response)
            throws HttpResponseException, IOException {
        
        // Reset first so that a 404 or a thrown error leaves "no" here instead of an earlier
        // cookie.
        cookie = "no";
        StatusLine statusLine = response.getStatusLine();
        if (statusLine.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
            return null;
        }
        if (statusLine.getStatusCode() >= 300) {
            throw new HttpResponseException(statusLine.getStatusCode(),
                    statusLine.getReasonPhrase());
        }

        // get the cookie
        HttpEntity entity = response.getEntity();
        InputStream is = entity.getContent();
        
        byte[] buf = new byte[128];
        StringBuffer strbuf = new StringBuffer();
        int len;
        while ((len = is.read(buf)) > 0 ) {
            String tmpStr = new String(buf, 0, len);
            strbuf.append(tmpStr);
        }
        
        if (_Log.isDebugEnabled())
            _Log.debug(" ReceiptResponse: "+strbuf);
        
        int index1 = strbuf.indexOf("errorCode=");
        if (index1 > 0){
            String errorCode = strbuf.substring(index1+"errorCode=\"".length());
            errorCode = errorCode.substring(0, errorCode.indexOf("\""));
            throw new HttpResponseException(0, errorCode);
        }
        
        int index = strbuf.indexOf("outCookie=");
        if (index == -1)
            throw new HttpResponseException(0, "Invalid cookie");

        // Skips the attribute name and its opening quote, then cuts at the next quote; for
        // outCookie="abc" the stored value is abc.
        cookie = strbuf.substring(index+"outCookie=\"".length());
        cookie = cookie.substring(0, cookie.indexOf("\""));
        
        if (_Log.isDebugEnabled())
            _Log.debug(" Cookie is: "+cookie);

        // Reached only after a cookie is stored, so threads waiting on this handler are not woken
        // on the 404 or error paths.
        synchronized(this) {
            this.notifyAll();
        }
        
        return Long.valueOf(strbuf.length());
    }
}
