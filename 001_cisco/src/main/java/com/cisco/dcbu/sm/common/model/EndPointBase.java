/*
 * Base endpoint model identified by a name key built once in the constructor, which getPK returns
 * as the primary key. The other protected fields hold address, port, system, capability, VLAN and
 * speed data for subclasses to fill.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchSnIntKey;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;

public class EndPointBase extends BaseModelObject
{

   static final long serialVersionUID = 1L;

   protected final NameKey _pkey;

   protected MacAddress _chassisAddr;

   protected InetAddress _mgmtIpAddr;

   protected String _portId;

   protected String _sysName;

   protected String _sysDesc;

   protected short _sysCap;

   protected short _enabledCap;

   protected long _remainTime;

   protected SwitchSnIntKey _eportPK;

   protected String _ifName;

   protected String _opStatusCause;

   /**
    * Starts as an empty set rather than null, so subclasses can add VLAN ids without a null check.
    */
   protected Set<Short> _vlans = new HashSet<Short>();

   protected long _speed;

   public EndPointBase(String name)
   {
      super();
      _pkey = new NameKey(name);
   }

   @Override
   public PKIf getPK()
   {
      return _pkey;
   }
}
