// Stand-in for com.theorem.tacacs (a TACACS+ client library), which no registry here serves: only the members this program calls.
package com.theorem.tacacs;

/** Who asks and for what: the user, port, remote address, privilege, type and service of requests. */
public class TACACSSession {

    private String name = "";
    private String port = "";
    private String remoteAddress = "";
    private int privLevel = 1;
    private int authenType = 1;
    private int service = 1;
    private AttributeList requestAttributes = new AttributeList();

    TACACSSession() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port == null ? "" : port;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress == null ? "" : remoteAddress;
    }

    public int getPrivLevel() {
        return privLevel;
    }

    public void setPrivLevel(int privLevel) {
        this.privLevel = privLevel;
    }

    public int getAuthenType() {
        return authenType;
    }

    public void setAuthenType(int authenType) {
        this.authenType = authenType;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public AttributeList getRequestAttributes() {
        return requestAttributes;
    }

    public void setRequestAttributes(AttributeList requestAttributes) {
        this.requestAttributes = requestAttributes == null ? new AttributeList() : requestAttributes;
    }

    public String toString() {
        return "TACACSSession[user=" + name + ", port=" + port + ", rem_addr=" + remoteAddress + ", priv="
                + privLevel + ", authen_type=" + authenType + ", service=" + service + "]";
    }
}
