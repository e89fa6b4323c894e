/*
 * Reads an HTTP response body and extracts the value that follows assignedToDn=, keeping it in dn
 * for getDn. handleResponse returns null for 404, throws HttpResponseException for any other
 * status of 300 or more, and otherwise returns the body length in characters. dn is reset to an
 * empty string at the start of each call, so getDn returns empty when the marker or a closing
 * quote is missing.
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

class ProfileResponseHandler implements ResponseHandler<Long> {
    String dn = null;
    static Logger _Log = LogManager.getLogger("fms.disc");

    @Override
    public Long handleResponse(final HttpResponse response) throws HttpResponseException, IOException {
        dn = "";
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
            // read returns -1 at end of stream, which ends the loop; each chunk is decoded with
            // the platform default charset.
            while ((length = stream.read(buf)) > 0) {
                String tmpStr = new String(buf, 0, length);
                strbuf.append(tmpStr);
            }
            int index = strbuf.indexOf("assignedToDn=");
            // Takes the value from 14 characters past the marker, one more than its 13 letters,
            // which skips an opening double quote; the value ends at the next double quote. For
            // example, assignedToDn="org-root/ls-a" gives org-root/ls-a.
            if (index >= 0 && index + 14 <= strbuf.length()) {
                dn = strbuf.substring(index + 14);
                int end = dn.indexOf("\"");
                dn = end >= 0 ? dn.substring(0, end) : "";
            }
            if(_Log.isDebugEnabled())
                _Log.debug(" Service Profile DN: "  + dn);
            this.notifyAll();
            this.notifyAll();
            // The result is the length of the body text, not its byte count.
            return new Long(strbuf.length());
        }
    }

    public String getDn() {
        return dn;
    }
}
