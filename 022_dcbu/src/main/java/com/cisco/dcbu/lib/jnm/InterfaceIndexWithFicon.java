package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

/** Converts an SnmpInt to an interface index including the FICON 
  * port number which is part of the String representation. 
  * 
  * @see com.cisco.dcbu.lib.jnm.IfIndexIf
  * @see com.cisco.dcbu.lib.jnm.InterfaceIndex
  */

public final class InterfaceIndexWithFicon extends InterfaceIndex
  {
  /** SNMP peer which manages this device.  
    */
  SnmpPeer _peer;

  /** Creates a new interface index. 
    * 
    * @param   s          Integer interface index.
    * @param   ifIndexIf  Mapping between integer interface index
    *                     and its string representation.
    * @param   peer       SNMP peer which manages this device.
    * 
    * @throws  SnmpException  
    *            The index is <= 0.
    */
  public InterfaceIndexWithFicon(SnmpInt s, IfIndexIf ifIndexIf, SnmpPeer peer) throws SnmpException
    {
    // Throws SnmpException when the integer index is 0 or below.
    super(s, ifIndexIf);

    _peer = peer;
    }

  /** Returns a String with the FICON port number.
    * 
    * @return String 
    *           String with the FICON port number.
    */
  public String toString()
     {
     StringBuffer sb = new StringBuffer();

     // The FICON suffix is added only when the peer's cache reports FICON enabled and a port
     // exists; -1 means no port. The result is the name followed by "(port)", or the bare name.
     if (FiconPortByIfIndexCache.getInstance(_peer).getIsFiconEnabled())
       {
       int ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(this.getValue());
       if (ficonPort != -1)
         {
         sb.append("(");
         sb.append(SnmpFiconPort.toString(ficonPort));
         sb.append(")");
         }
       }
     
     String s;

     // Same name lookup as InterfaceIndex.toString, so both give the same text before the suffix.
     if (_ifIndexIf == null)
       {
       s = IfIndexUtil.ifIndexToName(getValue());
       }
     else
       {
       s = _ifIndexIf.ifIndexToName(getValue());
       }

      return(s + sb.toString());
     }

  }
