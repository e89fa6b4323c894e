// Stand-in for com.theorem.tacacs (a TACACS+ client library), which no registry here serves: only the members this program calls.
package com.theorem.tacacs;

/** A TACACS+ packet body, as sent or received by the client. */
public abstract class Packet {

    /** TACACS+ packet types. */
    static final int TYPE_AUTHEN = 1;
    static final int TYPE_AUTHOR = 2;

    private int status;
    private String serverMessage = "";
    private byte[] data = new byte[0];

    public int getStatus() {
        return status;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public byte[] getData() {
        return data;
    }

    void setStatus(int status) {
        this.status = status;
    }

    void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage == null ? "" : serverMessage;
    }

    void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }
}
