/*
 * Caches, for the switch last given as SNMP peer, four lookups between interface index, FICON port
 * address and port number, held in IntHashMaps that stay null until a fetch fills them. The lookup
 * and update methods fetch the table on demand when a map they need is null, and lookups return -1
 * or null when FICON is flagged off or no entry exists. getFiconPortTable either reads six fixed
 * scalars of 6-byte records or, when dynamic port addresses are supported, bulk-walks a table of
 * 7-byte records sized by a maximum scalar. Each fetch sets the enabled flag through
 * setIsFiconEnabled and hands ifIndex/type pairs to an optional reflective hook.
 */
package com.cisco.dcbu.lib.mds.ficon;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntHashMap;

import java.lang.reflect.Method;

public class FiconPortByIfIndexCache
{
	static FiconPortByIfIndexCache _instance;	
	
	/**
	 * Static, so the flag is shared by every user of the single instance and is changed by each
	 * fetch.
	 */
	static boolean _isFiconEnabled = false;
	
    IntHashMap _ficonPortByIfIndexMap;
    IntHashMap _ficonIfIndexByPortMap;
    IntHashMap _ficonPortNumByPortAddrMap;
    IntHashMap _ficonPortAddrByPortNumMap;

    public final static int[] _cficonPortIfIndexOid = MibNode.get("cficonPortIfIndex").getOid();
    public final static int[] _cficonPortAddrPortNumberOid = MibNode.get("cficonPortAddrPortNumber").getOid();

    static SnmpPeer _peer;
    static boolean _isSupportDynmicPortAdr = true;

    
    /**
     * When both this class and the method name are set, each fetch that finds ports passes its
     * flat list of ifIndex and type pairs to that public method, which must take one Array
     * argument.
     */
    public static Class _updateTypeClass;
    public static String _updateTypeMethods;
    

	/**
	 * @param peer SNMP peer of the switch
	 */
	public static FiconPortByIfIndexCache getInstance(SnmpPeer peer) {
		// Each call replaces the peer, so later on-demand fetches go to the switch given most
		// recently, whoever triggers them.
		if(_instance == null) _instance = new FiconPortByIfIndexCache();
		_peer = peer;
		return _instance;
	}
	
	/**
	 * 
	 * initialization
	 * @param isSupportDynmicPortAdr
	 */
	public void init(boolean isSupportDynmicPortAdr) {
		// Unlike buildCache, this always drops the maps and fetches again.
		_isSupportDynmicPortAdr = isSupportDynmicPortAdr;
		clearCache();
		getFiconPortTable();
	}
	
	
	/**
	 * 
	 * @param isSupportDynmicPortAdr true if 3.0 or later, false if before 3.0
	 */
	public void buildCache( boolean isSupportDynmicPortAdr ) {
		// A fetch happens only when some map is null, so calling this with a filled cache keeps
		// the current data.
		if (_ficonPortNumByPortAddrMap == null ||
			_ficonPortAddrByPortNumMap == null ||
			_ficonPortByIfIndexMap == null ||
			_ficonIfIndexByPortMap == null ) {
			_isSupportDynmicPortAdr = isSupportDynmicPortAdr;
			getFiconPortTable();
		}
	}

	public boolean getIsFiconEnabled() {
		return _isFiconEnabled;
	}
	
	/**
	 * @param enable whether FICON is enabled
	 * @param isSupportDynmicPortAdr true if 3.0 or later, false if before 3.0
	 */
	public void setIsFiconEnabled(boolean enable, boolean isSupportDynmicPortAdr) {
		_isFiconEnabled = enable;
		if (!enable) clearCache();
		else buildCache(isSupportDynmicPortAdr);
	}
	
	public IntHashMap getPortByIfIndexHashMap() {
		return _ficonPortByIfIndexMap;
	}
	
	public IntHashMap getIfIndexByPortHashMap() {
		return _ficonIfIndexByPortMap;
	}

	public IntHashMap getPortByAddrHashMap() {
		return _ficonPortNumByPortAddrMap;
	}

	/**
	 * clean up cache
	 */
	public void clearCache() {
		_ficonPortByIfIndexMap = null;
		_ficonIfIndexByPortMap = null;
		_ficonPortNumByPortAddrMap = null;
		_ficonPortAddrByPortNumMap = null;
	}
	
	/**
	 *  gets Port Addr by a specified ifIndex
	 * @param ifIndex
	 * @return port address, or -1 if unknown
	 */
	public int getFiconPort(int ifIndex) {
		if (!getIsFiconEnabled()) return -1;
		// A fetch that turns FICON off clears the maps to null, so the null check below is still
		// needed.
		if (_ficonPortByIfIndexMap == null) getFiconPortTable();
		return (_ficonPortByIfIndexMap != null) ? ((_ficonPortByIfIndexMap.get(ifIndex) != null) ? ((Integer)_ficonPortByIfIndexMap.get(ifIndex)).intValue() : -1) : -1;		
	}

	
	/**
	 * 
	 * @param ifIndex
	 * @param ficonPort
	 * 	updates an exsiting if index with a ficon port addr; inclueds if index map and ficon port addr map
	 */
	public void setFiconPort(int ifIndex, int ficonPort) {
		if(_ficonPortByIfIndexMap == null || _ficonIfIndexByPortMap == null) {
			getFiconPortTable();
		}	
		if (!getIsFiconEnabled() ) return;
	
		int oldIfIndex, oldFiconPort;
		Array list = null;
		
		//remove ifIndexes from map
		if( ifIndex == 0 && _ficonIfIndexByPortMap.get(ficonPort) != null) {
			// Clearing with ifIndex 0: every interface listed under this port gets a null port
			// entry, while the list itself stays in place.
			list = (Array)_ficonIfIndexByPortMap.get(ficonPort);
			if( list!=null ) {
				for(int i=0; i<list.size(); i++) {
					oldIfIndex = ((Integer)list.elementAt(i)).intValue();
					// Zero can sit in the list because the add branch below stores ifIndex 0 there
					// too.
					if(oldIfIndex != 0) _ficonPortByIfIndexMap.put(oldIfIndex, null);
				}
			}
		}

		// Port -1 detaches the interface: it is removed from its old port's list, the list is
		// dropped once empty, and -1 is then stored as its port.
		if (ficonPort == -1) {
			if(_ficonPortByIfIndexMap.get(ifIndex) != null) {
				oldFiconPort = ((Integer)_ficonPortByIfIndexMap.get(ifIndex)).intValue();
				if(oldFiconPort != 0 && _ficonIfIndexByPortMap.get(oldFiconPort) != null) {
					list = (Array) _ficonIfIndexByPortMap.get(oldFiconPort);
					for(int i = list.size() - 1; i >= 0; i--) {
						if(((Integer)list.elementAt(i)).intValue() == ifIndex) {
							list.removeElementAt(i);
						}
					}
					
					if(list.size() == 0) {
						_ficonIfIndexByPortMap.put(oldFiconPort, null);
					}
					
				}
			}
			_ficonPortByIfIndexMap.put(ifIndex, new Integer(ficonPort));
		} else {
			// ifIndex 0 gets no port entry but is still added to the port's list below.
			if (ifIndex != 0) {
				_ficonPortByIfIndexMap.put(ifIndex, new Integer(ficonPort));
			}
			list = (Array)_ficonIfIndexByPortMap.get(ficonPort);
			if (list == null)  {
				list = new Array();
			}

			// Duplicates are skipped, so calling again with the same pair leaves the list
			// unchanged.
			if ( isNewIfIndex( list, ifIndex) ){
				list.addElement(new Integer(ifIndex));
				_ficonIfIndexByPortMap.put(ficonPort, list);
			}
		}
	}

	/** 
	 * 
	 * @param ifIndex
	 * @return ficon port number of the given ifIndex, or -1 if unknown
	 */
	public int getFiconPortNumByIfIndex(int ifIndex) {
		if (_ficonPortByIfIndexMap == null) getFiconPortTable();	
		if (!getIsFiconEnabled() ) return -1;
		// Two lookups: ifIndex to port address, then that address to port number through
		// getFiconPortNum.
		return (_ficonPortByIfIndexMap != null) ? ((_ficonPortByIfIndexMap.get(ifIndex) != null) ? getFiconPortNum( ((Integer)_ficonPortByIfIndexMap.get(ifIndex)).intValue()) : -1) : -1;		
	}


	/** 
	 * 
	 * @param portAddr
	 * @return list of ifIndexes with the given port address, or null if unknown
	 */
	public Array getFiconIfIndexByPortAddr(int portAddr) {
		if (_ficonIfIndexByPortMap == null) getFiconPortTable();	
		if (!getIsFiconEnabled() ) return null;
		return (_ficonIfIndexByPortMap != null) ? ((_ficonIfIndexByPortMap.get(portAddr) != null) ? ((Array)_ficonIfIndexByPortMap.get(portAddr)) : null) : null;		
	}
	
	/**
	 *  IMPORTANT:: This is the slot phyiscal port number
	 * @param portAddr
	 * @return ficon port number of the given port address, or -1 if unknown
	 */
	public int getFiconPortNum(int portAddr) {
		if (_ficonPortNumByPortAddrMap == null) getFiconPortTable();	
		if (!getIsFiconEnabled() ) return -1;
		return (_ficonPortNumByPortAddrMap != null) ? ((_ficonPortNumByPortAddrMap.get(portAddr) != null) ? ((Integer)_ficonPortNumByPortAddrMap.get(portAddr)).intValue() : -1) : -1;		
	}
	
	/**
	 * 
	 * @param portNum IMPORTANT:: This is the slot physical port number
	 * @return port address, or -1 if unknown
	 */
	public int getFiconPortAddr(int portNum) {
		if (_ficonPortAddrByPortNumMap == null) getFiconPortTable();	
		if (!getIsFiconEnabled() ) return -1;
		return (_ficonPortAddrByPortNumMap != null) ? ((_ficonPortAddrByPortNumMap.get(portNum) != null) ? ((Integer)_ficonPortAddrByPortNumMap.get(portNum)).intValue() : -1) : -1;		
	}

	
	/** 
	 * 
	 * @param portAddr
	 * @param portNum
	 * 	update ficon port number by addr
	 * IMPORTANT:: This is the slot phyiscal port number
	 */
	public void setFiconPortNumAddr(int portAddr, int portNum) {
		if (_ficonPortNumByPortAddrMap == null || _ficonPortAddrByPortNumMap == null) getFiconPortTable();	
		if (!getIsFiconEnabled() ) return;
		_ficonPortNumByPortAddrMap.put(portAddr,new Integer(portNum));
		_ficonPortAddrByPortNumMap.put(portNum, new Integer(portAddr));
	}
	

	
	/**
	 * checks whether ifIndex is not yet in list
	 * @param list
	 * @param ifIndex
	 * @return true if the list does not contain ifIndex
	 */
	boolean isNewIfIndex(Array list, int ifIndex) {
		// A null list counts as not new, so callers create an empty list first.
		if (list == null) return false;

		for ( int i =0; i<list.size(); i++) {
			if (((Integer)list.elementAt(i)).intValue() == ifIndex) return false;
		}

		return true;
	}
	
	/** 
	 * Build Cache for version before release 3.0
	 */
    void getFiconPortTable_pre3_0()
    {
    	int[] index = { 0 }; // one scalar object
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(6));

        pdu.addVar(new SnmpOID(MibNode.get("cficonPortMap1").getOid(),index));
        pdu.addVar(new SnmpOID(MibNode.get("cficonPortMap2").getOid(),index));
        pdu.addVar(new SnmpOID(MibNode.get("cficonPortMap3").getOid(),index));
        pdu.addVar(new SnmpOID(MibNode.get("cficonPortMap4").getOid(),index));
        pdu.addVar(new SnmpOID(MibNode.get("cficonPortMap5").getOid(),index));
        pdu.addVar(new SnmpOID(MibNode.get("cficonPortMap6").getOid(),index));
        SnmpPDU resp;
        try {
        	// Existing maps are cleared rather than replaced, so map references handed out by the
        	// getters see the new contents.
        	if(_ficonPortByIfIndexMap != null && _ficonIfIndexByPortMap != null && _ficonPortNumByPortAddrMap != null && _ficonPortAddrByPortNumMap != null) {
        		_ficonPortByIfIndexMap.clear();
        		_ficonIfIndexByPortMap.clear();
        		_ficonPortNumByPortAddrMap.clear();
        		_ficonPortAddrByPortNumMap.clear();
        	} else {
        		_ficonPortByIfIndexMap = new IntHashMap();
        		_ficonIfIndexByPortMap = new IntHashMap();        		
        		_ficonPortNumByPortAddrMap = new IntHashMap();
        		_ficonPortAddrByPortNumMap = new IntHashMap();
        	}

	    	resp = _peer.send(pdu);
	    	// A null value for the first object means FICON is off; setIsFiconEnabled(false) then
	    	// sets all four maps to null.
	    	if(resp.getVariables().get(0).getVar().getType() == SnmpVar.NULL) {
	    		setIsFiconEnabled(false, false);
	    		return;
	    	}else {
	    		// buildCache finds the maps just created and does not fetch again.
	    		setIsFiconEnabled(true, false);    		
	    	}

	    	Array ch_cu_Ports = new Array();
			// Each of the six values fills at most 252 bytes of its slot; a shorter value leaves
			// zeros, which decode as ifIndex 0 and are skipped.
			byte[] portMap = new byte[252*6];
			byte[] b;
			for(int i=0; i<6; i++) {
				b = resp.getVariables().byteValue(i);
				System.arraycopy(b, 0, portMap, i*252, (b.length>252) ? 252 : b.length);
			}
			
			for (int i = 0; i < portMap.length; i = i+6) {
				b = new byte[6];
				System.arraycopy(portMap, i, b, 0, 6);
				// Each 6-byte record holds the type in byte 0, the port address in byte 1 and the
				// ifIndex in bytes 2 to 5, lowest byte first, while the port number is the
				// record's position; bytes 01 0A 05 00 00 00 at offset 12 give ifIndex 5, address
				// 10, type 1 and port number 2.
				int ifIndex = ((b[5]&0xff) << 24) + ((b[4]&0xff)<<16) + ((b[3]&0xff)<<8) + (b[2]&0xff);
				if (ifIndex != 0) {
					int portNum = i / 6;	
					int portAddr = b[1]&0xff;
					int type = b[0]&0xff;
					// Only types 1 and 2 go to the hook here, while the bulk path below sends
					// every port.
					if(type == 1 || type == 2) {
						ch_cu_Ports.addElement(new Integer(ifIndex));
						ch_cu_Ports.addElement(new Integer(type));
					}
					_ficonPortByIfIndexMap.put(ifIndex,new Integer(portAddr));	
					
					Array list = (Array) _ficonIfIndexByPortMap.get(portAddr); 
			
					if (list == null) list = new Array();
					
					if ( isNewIfIndex(list,ifIndex)) {					
						list.addElement(new Integer(ifIndex));
						_ficonIfIndexByPortMap.put(portAddr,list);
					}	

					_ficonPortNumByPortAddrMap.put(portAddr, new Integer(portNum));
					_ficonPortAddrByPortNumMap.put(portNum, new Integer(portAddr));
				}
			}
			//update Type
	    	if( ch_cu_Ports.size() > 0 && _updateTypeClass != null && _updateTypeMethods !=null) {
			    try {
			    	Class[] types = new Class[1];
			    	types[0] = Array.class;
					Object[] args = new Object[1];
					args[0] = ch_cu_Ports;
					
					Method m = _updateTypeClass.getMethod(_updateTypeMethods, types);	
					// Passing the Class object as target works for a static method, whose target
					// invoke ignores; any reflection failure is dropped by the empty catch.
					m.invoke(_updateTypeClass,args);
			    } catch (Exception ex3) {
			    }
	    	}
        } catch (SnmpException ex) {
            // On SNMP failure the error is printed and the maps stay allocated rather than being
            // reset to null.
            System.err.println("FICON build cache failed: " + ex.getMessage());
            
        }
    }
	
	/**
	 * Fetch Ficon Port Table
	 */
    void getFiconPortTable()
    {
		// The flag set by init or buildCache selects between the fixed six-object layout and the
		// bulk table walk.
		if(!_isSupportDynmicPortAdr){
	    	getFiconPortTable_pre3_0();
	    	return;
    	}
    	
    	int[] index = { 0 }; // one scalar object
    	int max = 0;

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(6));
		
		//  the max ficon port number is not known, so get it first
		pdu.addVar(new SnmpOID(MibNode.get("cficonPortMapMax").getOid(),index));
        SnmpPDU resp;
        try {
	    	// This first request only reads the maximum, which then sets how many repetitions the
	    	// bulk walk asks for.
	    	resp = _peer.send(pdu);
	    	if(resp.getVariables().get(0).getVar().getType() == SnmpVar.NULL) {
	    		setIsFiconEnabled(false, true);
	    	}
	    	max = resp.getVariables().intValue(0);
    	} catch (SnmpException ex) {
			setIsFiconEnabled(false, true);
    		return;                 	
    	}
	    // A zero or negative maximum ends the fetch before the maps are refilled.
	    if(max <= 0)  return;
			    
        pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList(6));
        pdu.addVar(new SnmpOID(MibNode.get("cficonPortMapObj").getOid()));
        pdu.setMaxRptr(max);	

        try {
        	if(_ficonPortByIfIndexMap != null && _ficonIfIndexByPortMap != null && _ficonPortNumByPortAddrMap != null && _ficonPortAddrByPortNumMap != null) {
        		_ficonPortByIfIndexMap.clear();
        		_ficonIfIndexByPortMap.clear();        		
        		_ficonPortNumByPortAddrMap.clear();
        		_ficonPortAddrByPortNumMap.clear();
        	} else {
        		_ficonPortByIfIndexMap = new IntHashMap();
        		_ficonIfIndexByPortMap = new IntHashMap();
        		_ficonPortNumByPortAddrMap = new IntHashMap();
        		_ficonPortAddrByPortNumMap = new IntHashMap();
        	}

        	resp = SnmpFetch.getBulk(_peer, pdu.getVariables());

	    	if(resp.getVariables().get(0).getVar().getType() == SnmpVar.NULL) {
	    		setIsFiconEnabled(false, true);
	    		return;
	    	}else {
	    		// As above, buildCache sees the maps created just before and does not fetch again.
	    		setIsFiconEnabled(true, true);    		
	    	}

	    	Array ch_cu_Ports = new Array();
			// Each returned value gets a 252-byte slot; since 252 is 36 records of 7 bytes,
			// records never cross slots and the loop below never reads past the buffer.
			byte[] portMap = new byte[252*resp.getVariables().size()];
			byte[] b;
			for(int i=0; i< resp.getVariables().size(); i++) {				
				b = resp.getVariables().byteValue(i);
				System.arraycopy(b, 0, portMap, i*252, (b.length>252) ? 252 : b.length);
			}
			
			for (int i = 0; i < portMap.length; i = i+7) {
				b = new byte[7];
				System.arraycopy(portMap, i, b, 0, 7);
				// Each 7-byte record holds the type in byte 0, the port address in byte 1, the
				// ifIndex read from offset 2 and the port number in byte 6.
				int ifIndex = SnmpIntList.bytesToInt(b,2);
				if (ifIndex != 0) {
					int portNum = b[6]&0xff;
					int portAddr = b[1]&0xff;
					int type = b[0]&0xff;
					// Every port goes to the hook, with any type other than 1 or 2 sent as 0.
					ch_cu_Ports.addElement(new Integer(ifIndex));
					ch_cu_Ports.addElement(new Integer((type == 1 || type == 2) ? type : 0));
					_ficonPortByIfIndexMap.put(ifIndex,new Integer(portAddr));					
					
					Array list = (Array) _ficonIfIndexByPortMap.get(portAddr); 
		
					if (list == null) list = new Array();
					
					if ( isNewIfIndex(list,ifIndex)) {					
						list.addElement(new Integer(ifIndex));
						_ficonIfIndexByPortMap.put(portAddr,list);
					}	

					_ficonPortNumByPortAddrMap.put(portAddr, new Integer(portNum));
					_ficonPortAddrByPortNumMap.put(portNum, new Integer(portAddr));
				}
			}
			//update Type
	    	if( ch_cu_Ports.size() > 0 && _updateTypeClass != null && _updateTypeMethods !=null) {
			    try {
			    	Class[] types = new Class[1];
			    	types[0] = Array.class;
					Object[] args = new Object[1];
					args[0] = ch_cu_Ports;
					
					Method m = _updateTypeClass.getMethod(_updateTypeMethods, types);	
					m.invoke(_updateTypeClass,args);
			    } catch (Exception ex3) {
			    }
	    	}
        } catch (SnmpException ex) {
            // A failed bulk walk leaves the maps allocated and possibly empty.
            System.err.println("FICON build cache failed: " + ex.getMessage());
            
        }
    }

}
