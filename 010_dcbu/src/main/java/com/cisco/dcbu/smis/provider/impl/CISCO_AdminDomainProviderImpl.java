/*
 * Admin domain instance provider that passes a new CISCO_AdminDomainHelper to the generic base
 * provider and otherwise inherits CISCO_AbstractInstanceProvider's behaviour.
 */
package com.cisco.dcbu.smis.provider.impl;

import com.cisco.dcbu.smis.provider.base.CISCO_AbstractInstanceProvider;
import com.cisco.dcbu.smis.provider.helper.CISCO_AdminDomainHelper;

public class CISCO_AdminDomainProviderImpl extends
        CISCO_AbstractInstanceProvider<CISCO_AdminDomainHelper> {

    public CISCO_AdminDomainProviderImpl () {
    	super(new CISCO_AdminDomainHelper());
        
    }


}
