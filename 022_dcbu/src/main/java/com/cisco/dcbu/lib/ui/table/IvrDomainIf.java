/*
 * Callback that receives the domain string chosen in the dialog.
 */
package com.cisco.dcbu.lib.ui.table;

public interface IvrDomainIf {
    public void IvrDomainIfCB( String domainName );
}
