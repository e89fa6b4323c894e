/*
 * Publishes the port security implementation it inherits as a stateless remote EJB under
 * PortSecurityRif. It also declares the EJB reference name dcm/PortSecurityBean/remote, and adds
 * no behavior of its own.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.server.facade.PortSecurityImpl;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 *
 * PortSecurityBean is the stateless EJB exposing PortSecurityRif.
 *
 */
@Remote(PortSecurityRif.class)
@EJB(name="dcm/PortSecurityBean/remote", beanInterface= PortSecurityRif.class)
@Stateless
public class PortSecurityBean extends PortSecurityImpl
{
    private static final long serialVersionUID=1L;
}
