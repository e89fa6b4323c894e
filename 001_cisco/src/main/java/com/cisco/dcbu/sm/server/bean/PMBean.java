/*
 * Exposes PMImpl as a stateless remote PMRif bean that runs without container transactions and is
 * built through super(true). It also holds a path separator and a poll interval together with its
 * archive steps.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.server.facade.PMImpl;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
@Remote(PMRif.class)
public class PMBean extends PMImpl implements PMRif {
	private static final long serialVersionUID = 1L;

	final static String SEPARATOR = System.getProperty("file.separator");
	final static int POLL_INTERVAL = 300;
	/**
	 * Multiples of POLL_INTERVAL: 300, 300*6 = 1800, 300*24 = 7200 and 300*288 = 86400.
	 */
	final static long ARCH_STEPS[] = {POLL_INTERVAL, 
	        POLL_INTERVAL * 6,
	        POLL_INTERVAL * 24,
	        POLL_INTERVAL * 288
    };

    public PMBean()
    throws RemoteException {
        super(true);
    }

}
