/*
 * Reads an HTTP response body into a string that getResponse returns. handleResponse returns null
 * on 404 and throws HttpResponseException for other statuses of 300 or more. Because resp is reset
 * to an empty string first, getResponse returns empty in both of those cases.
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

class RawResponseHandler implements ResponseHandler<Long> {
    String resp = null;
    static Logger _Log = LogManager.getLogger("fms.disc");

    @Override
    public Long handleResponse(final HttpResponse response) throws HttpResponseException, IOException {
        resp = "";
        StatusLine statusLine = response.getStatusLine();
        if (statusLine.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
            return null;
        } else if (statusLine.getStatusCode() >= 300) {
            throw new HttpResponseException(statusLine.getStatusCode(),
                    statusLine.getReasonPhrase());
        } else {
            // read the response body
            HttpEntity entity = response.getEntity();
            InputStream stream = entity.getContent();
            byte[] buf = new byte[128];
            int length;
            StringBuffer strbuf = new StringBuffer();
            // read returns -1 at end of stream, which ends the loop; each 128-byte chunk is
            // decoded separately with the platform default charset.
            while ((length = stream.read(buf)) > 0) {
                String tmpStr = new String(buf, 0, length);
                strbuf.append(tmpStr);
            }
            if(_Log.isDebugEnabled())
                _Log.debug(" Server response: "  + strbuf);
            resp = strbuf.toString();
            this.notifyAll();
            this.notifyAll();
            // The result is the body length in characters, not in bytes.
            return new Long(strbuf.length());
        }
    }

    public String getResponse() {
        return resp;
    }
}
