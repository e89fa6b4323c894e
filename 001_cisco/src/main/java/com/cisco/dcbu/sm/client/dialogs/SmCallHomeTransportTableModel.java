/*
 * Points the inherited IP address handling at the call-home SMTP server address and its
 * address-type variable.
 */
package com.cisco.dcbu.sm.client.dialogs;

public class SmCallHomeTransportTableModel extends SmIpAddressTableModel {
    public SmCallHomeTransportTableModel() {
    	_addrVar = "callHomeSmtpServerAddr";
    	_addrTypeVar = "callHomeSmtpServerAddrType";
    }
        
}
