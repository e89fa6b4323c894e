package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Credential" of the Logon web service (the server side is
 * CredentialDO); Axis reads and writes it through its properties.
 */
public class Credential implements java.io.Serializable {
    private boolean admin;
    private String userName;

    public Credential() {
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Credential.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://wo.jaxws.dcbu.cisco.com/", "Credential"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
