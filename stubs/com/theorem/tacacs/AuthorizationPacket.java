// Stand-in for com.theorem.tacacs (a TACACS+ client library), which no registry here serves: only the members this program calls.
package com.theorem.tacacs;

/** A TACACS+ authorization response: a status and the arguments the server returned. */
public class AuthorizationPacket extends Packet {

    public static final int PASS_ADD = 0x01;
    public static final int PASS_REPL = 0x02;
    public static final int FAIL = 0x10;
    public static final int ERROR = 0x11;
    public static final int FOLLOW = 0x21;

    private AttributeList responseAttributes = new AttributeList();

    public AuthorizationPacket() {
    }

    public AttributeList getResponseAttributes() {
        return responseAttributes;
    }

    void setResponseAttributes(AttributeList responseAttributes) {
        this.responseAttributes = responseAttributes;
    }

    public String getStatusName(int status) {
        switch (status) {
        case PASS_ADD:
            return "PASS_ADD";
        case PASS_REPL:
            return "PASS_REPL";
        case FAIL:
            return "FAIL";
        case ERROR:
            return "ERROR";
        case FOLLOW:
            return "FOLLOW";
        default:
            return "UNKNOWN(" + status + ")";
        }
    }
}
