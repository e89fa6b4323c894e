/*
 * Carries SNMP login details for either version 2 (user name and community) or version 3 (user
 * name, password and an auth type), and converts to and from SnmpUserOpt. The v3 flag decides
 * which fields matter. Each constructor sets that flag, and toUserOpt passes every field along
 * with the auth type reduced to its int code.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name="SnmpCredential")
public class SnmpCredentialDO implements Serializable {

    protected String username;
    protected String v2Community;
    /**
     * Defaults to true, so an object JAXB builds without a v3 element is treated as version 3.
     */
    protected boolean v3 = true;
    protected String v3Password;
    protected SnmpV3AuthTypeDO v3Protocol;

    protected SnmpCredentialDO() { }

    public SnmpCredentialDO(SnmpUserOpt userOpt) { 
        username = userOpt.getUsername();
        v3Password = userOpt.getPassword();
        v2Community = userOpt.getCommunity();
        v3 = userOpt.isV3();
        // Only version 3 options get an auth type, so v3Protocol stays null otherwise.
        if( userOpt.isV3() )
            this.v3Protocol = SnmpV3AuthTypeDO.getType(userOpt.getSnmpV3Security());
    }
    public SnmpCredentialDO(String username, String v2Community) {
        v3 = false;
        this.username = username;
        this.v2Community = v2Community;
    }
    public SnmpCredentialDO(String username, String v3Password,
                        int v3Protocol) {
        v3 = true;
        this.username = username;
        this.v3Password = v3Password;
        // An int outside 0 to 5, such as 9, becomes NOT_SET rather than failing.
        this.v3Protocol = SnmpV3AuthTypeDO.getType(v3Protocol);

    }

    public String getUsername() { return username; }
    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isV3() { return v3; }
    public void setV3(boolean v3) { this.v3 = v3; }

    public SnmpV3AuthTypeDO getV3Protocol() { return v3Protocol; }
    public void setV3Protocol(SnmpV3AuthTypeDO protocol) {
        this.v3Protocol = protocol;
    }

    public String getV2Community() { return v2Community; }
    public void setV2Community(String community) {
        this.v2Community = community;
    }

    public String getV3Password() { return v3Password; }
    public void setV3Password(String password) {
        v3Password = password;
    }

    public SnmpUserOpt toUserOpt() { 
        // -1 equals NOT_SET's code, so a null type and NOT_SET reach SnmpUserOpt the same way. For
        // example, MD5_AES passes 3.
        int v3Value= -1;
        if( this.v3Protocol != null )
            v3Value = this.v3Protocol.value();
        SnmpUserOpt opt = new SnmpUserOpt(username, v3Password, v2Community, 
                                          v3Value, v3); 
        return opt;
    }
}
