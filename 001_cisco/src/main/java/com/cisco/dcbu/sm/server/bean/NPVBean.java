/*
 * Exposes NPVImpl as a stateless remote bean under NPVRif, bound as dcm/NPVBean/remote; all
 * behavior comes from the superclass.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.server.facade.NPVImpl;

import java.rmi.RemoteException;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless
@EJB(name = "dcm/NPVBean/remote",
beanInterface = NPVRif.class)
@Remote(NPVRif.class)

public class NPVBean extends NPVImpl implements NPVRif {

    public NPVBean()
        throws RemoteException {
        super();
    }
    
}
