package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Andiamo implements OidRegisterIf {
  /**
   * 256^3 = 16777216, the first value in this ifIndex range.
   */
  static final int     TYPE1_IFINDEX           = 256 * 256 * 256;  // use this range for ifIndex
  /**
   * 256^3 * 4 = 67108864; portChannelIfIndex adds the channel number minus one to this base.
   */
  static final int     CHANNEL_IFINDEX           =  256 * 256 * 256 * 4;
  static final int     VSAN_IFINDEX             = 150470656;
  static HashMap       _Methods;                    // default value generators

  static int []        _Empty = {0,0};
  static byte []       _EmptyIP = {0,0,0,0};

  static final int     VSANSTATUS = 0;
  static final int     ALARMSTATUS = 15;

  // a switch gives each VSAN it makes its FC timers (their defaults), which the stand-in MIB holds
  // in another entry than vsanRowStatus
  static String []     _VsanTimers = { "vsanFcTimerRatov", "vsanFcTimerDstov", "vsanFcTimerEdtov" };

  // first dimension parallels the _IndexLen and _RowStatus arrays
  static String [] [] _RowStatusVar = {
    { "vsanRowStatus", "vsanNumber" },
    { "zoneSetRowStatus", "zoneSetNumber" },
    { "zoneRowStatus", "zoneNumber" },
    { "zoneAliasRowStatus", "zoneAliasNumber" },
    { "zoneMemberRowStatus", "zoneMemberNumber" },
    { "vrrpOperRowStatus", null },
    { "vrrpAssoIpAddrRowStatus", null },
    { "portChannelRowStatus", null },
    { "fspfRowStatus", null },
    { "fspfIfRowStatus", null },
    { "ccCopyEntryRowStatus", null },
    { "ipCidrRouteStatus", "ipCidrRouteNumber" },
    { "fcRouteFlowRowStatus", null },
    { "fcRouteRowStatus", null },
    { "fcPingRowStatus", null },
    { "alarmStatus", null },
    { "cippfIpFilterStatus", null },
  };

  /**
   * Number of trailing sub-identifiers in a status OID that form the row index, one entry per
   * _RowStatusVar row; the two arrays must stay the same length and order. 0 takes all that
   * follows the status column, for an index that leads with a name of any length.
   */
  static int []        _IndexLen = { 1, 2, 2, 2, 4, 2, 6, 1, 1, 2, 1, 13, 2, 7, 1, 1, 0, };
  /**
   * Per table: [0] is the status column OID, [1] is the row-count variable OID, or null when the
   * table has no counter.
   */
  static int [][][]    _RowStatus;

  static String []     _PingStats = {
    "fcPingTxPackets",
    "fcPingRxPackets",
    "fcPingMinRtt",
    "fcPingAvgRtt",
    "fcPingMaxRtt",
    "fcPingNumTimeouts",
  };

  static MibNode []    _PingStatsNode;

  // register for callbacks on the row status variables
  public void init( Agent agent ) {
    // Rebuilt on every init, unlike _Methods and _UtilGaugeOid, which are built once.
    _RowStatus = new int [_RowStatusVar.length] [2] [];

    for( int i=0; i<_RowStatusVar.length; i++ ) {
      _RowStatus[i][0] = MibNode.get(_RowStatusVar[i][0]).getOid(); // get the status node
      if( _RowStatusVar[i][1] != null ) {
        SnmpOID oid = new SnmpOID( MibNode.get( _RowStatusVar[i][1] ).getOid(), 0 );
        _RowStatus[i][1] = oid.getValue(); // get the number var - table specific
      }
      agent.oidRegister( _RowStatus[i][0], this );
    }

    // generate a hash map of all default value generators with the whole method map
    if( _Methods == null ) {
      _Methods = new HashMap();
      // Every declared method returning SnmpVar is keyed by its own name, so a generator is found
      // by naming it exactly after its MIB column, as zoneSetOperStatus is.
      Method [] methods = Andiamo.class.getDeclaredMethods();
      for( int i=0; i<methods.length; i++ )
        if( methods[i].getReturnType() == SnmpVar.class )
          _Methods.put( methods[i].getName(), methods[i] );
    }

    _PingStatsNode = new MibNode[_PingStats.length]; // in the same order as the variables
    for( int i=0; i<_PingStats.length; i++ )
      _PingStatsNode[i] = MibNode.get( _PingStats[i] );

    // start updating the various counters
    initUpdateCounters( agent );
  }


  //////////////////////////////////////////////
  // this is the callback

  public void oidRegisterCallback( Agent agent, VarBindList vblist, int pos, InetAddress sourceAddress ) {
    SnmpVarBind vb = vblist.getVb( pos );
    int [] oid = vb.getOid().getValue();
    int  action = ((SnmpInt) vb.getVar()).getValue();

    int [] index = null;
    Array  rowVars = null;

    // see what table this OID is associated with
    int tNo = 0;
    for( tNo = 0; tNo < _RowStatus.length; tNo++ ) {
      // The first table whose status OID prefixes the set OID wins, so order matters if one status
      // OID is a prefix of another.
      if( SnmpOID.startsWith(oid, _RowStatus[tNo][0]) ) {
        index = new int[ _IndexLen[tNo] > 0 ? _IndexLen[tNo] : oid.length - _RowStatus[tNo][0].length ]; // same size as extracted index
        // Takes the row index from the end of the OID; with _IndexLen 2, an OID ending .3.7 gives
        // index {3,7}.
        System.arraycopy( oid, oid.length - index.length, index, 0, index.length );
        rowVars = getRowEntries( _RowStatus[tNo][0] ); // this array is of all objects in the status row enteries
        if( tNo == VSANSTATUS )
          for( int i=0; i<_VsanTimers.length; i++ )
            rowVars.addElement( MibNode.get(_VsanTimers[i]) );
        break;
      }
    }
    // tNo only reaches the array length when no table matched.
    if( tNo >= _RowStatus.length ) return; // no matching rows found

    if( Agent._Trace ) System.out.println( _RowStatusVar[tNo][0] );

    // it's possible that there are no variables in the status row
    if( rowVars.size() == 0 ) {
      int [][] oids = new int [1] [];
      oids[0] = oid;
      if( isCreate(action, tNo) ) {
        SnmpVar [] values = new SnmpVar[1];
        values[0] = vb.getVar();
        agent.insertRow( oids, values );
      } else if( isDelete(action, tNo) )
        agent.deleteRow( oids );
      return;
    }

    // create an array of all the objects in the row
    int [][] oids = new int [rowVars.size()][]; // set of OIDs of valid writable entries in this row
    SnmpVar [] values = new SnmpVar[ oids.length ];
    for( int i=0; i<rowVars.size(); i++ ) {
      MibNode n = (MibNode) rowVars.elementAt( i );
      // values stay null unless the request is a create, because delete uses only the OIDs.
      if( isCreate(action, tNo) )
        values[i] = createDefaultValue( index, n ); // get a default value if it's a create request

      // modify the oids so that we can insert them in the table
      oids[i] = new int[ n.getOid().length + index.length ];
      // Column OID followed by the row index; a 12-part column OID with a 2-part index gives a
      // 14-part instance OID.
      System.arraycopy( n.getOid(), 0, oids[i], 0, oids[i].length - index.length );
      System.arraycopy( index, 0, oids[i], oids[i].length - index.length, index.length );
    }

    // need this to keep the row number up to date
    SnmpInt num = null;
    // The row counter goes up on every create but goes down only when deleteRow reports that a row
    // was removed.
    if( _RowStatus[tNo][1] != null )
      num = (SnmpInt) agent.getValue( agent.findKey(_RowStatus[tNo][1]) );

    if( isCreate(action, tNo) ) {
      agent.insertRow( oids, values );
      if( num != null )
        num.setValue( num.getValue() + 1 );
    } else if( isDelete(action, tNo) ) {
      if( agent.deleteRow(oids) )
        if( num != null ) num.setValue( num.getValue() - 1 );
    }
  }

  /**
   * RowStatus createAndGo(4) creates and destroy(6) deletes, but table ALARMSTATUS uses 2 for
   * create and 4 for delete.
   */
  boolean isCreate( int action, int tableNo ) {
    if( tableNo == ALARMSTATUS )
      return action == 2;
    else return action == 4;
  }

  boolean isDelete( int action, int tableNo ) {
    if( tableNo == ALARMSTATUS )
      return action == 4;
    else return action == 6;

  }

  /**
   * The last sub-identifier of the status OID is taken as the column count, so columns 1 through
   * that number are probed; a status OID ending .7 probes columns 1 to 7, the status column
   * included. Missing nodes and nodes with access code 4 are skipped.
   */
  Array getRowEntries( int [] rowStatusOid ) {
    int [] rowStatus = new int[ rowStatusOid.length ];
    // Copied because the last element is overwritten while probing.
    System.arraycopy( rowStatusOid, 0, rowStatus, 0, rowStatus.length );

    Array entries = new Array();
    int rowLen = rowStatus[ rowStatus.length - 1 ];
    for( int i=1; i<=rowLen; i++ ) {
      rowStatus[ rowStatus.length - 1 ] = i;
      MibNode n = MibNode.lookupOid( rowStatus );
      if( n != null && n.getAccess() != 4 )
        entries.addElement(n);
    }
    return entries;
  }

  /**
   * A named generator takes precedence; if it throws, the error is printed and the type-based
   * default is used instead.
   */
  SnmpVar createDefaultValue( int [] index, MibNode n ) {
    String v = MibNode.oidToName( n.getOid() );
    Method m = (Method) _Methods.get( v );
    if( m != null )
      try {
        Object [] args = new Object[1];
        args[0] = index;
        // The generators are static, so the first argument to invoke is ignored.
        return (SnmpVar) m.invoke( Andiamo.class, args );
      } catch( InvocationTargetException ex ) {
        Exception realEx = (Exception) ex.getTargetException();
        System.err.println( v + " createDefaultValue: " + realEx );
      } catch( Exception ex ) {
        System.err.println( v + " createDefaultValue: " + ex );
      }
    // no specific default value for this, generate one from the type
    switch( n.getType() ) {
      // Cases are ASN.1 tags: INTEGER 2, OCTET STRING 4, OID 6, IpAddress 64, Counter 65,
      // Gauge/Unsigned 66, TimeTicks 67, Counter64 70.
      case 2: {
          if( n.getDefVal() != -1 ) // def value per the spec
            return new SnmpInt( n.getDefVal() );
          else {
            MibEnum [] me = n.getEnums();
            return new SnmpInt( me==null? 0 : me[0].getValue() ); // 1st enum value
          }
        }
      case 4: return new SnmpString( "" );
      case 6: return new SnmpOID( _Empty );
      case 64: return new SnmpIpAddress( _EmptyIP );
      case 65: return new SnmpCounter( 0L );
      case 66: return new SnmpGauge(
          n.getDefVal()==-1? 0L:n.getDefVal() );
      // TimeTicks are hundredths of a second since agent start; 12345 ms gives 1234.
      case 67: return new SnmpTimeticks( (System.currentTimeMillis() - Agent.START_TIME) / 10 );
      case 70: return new SnmpCounter64( 0L );
    }
    // Any other type gets no default value.
    return null;
  }

  static SnmpVar zoneSetOperStatus( int [] index ) { // status values
    return new SnmpInt( 2 ); // inactive
  }

  static SnmpVar zoneSetAdminStatus( int [] index ) { // status values
    return new SnmpInt( 2 ); // inactive
  }

  // an IP ACL rule: its place in the profile is its number, the last part of its index; what a
  // Create leaves out filters nothing (any ToS, ICMP type and code, ports up to 65535, no flags)
  static SnmpVar cippfIpFilterOrderPosition( int[] index ) {
    return new SnmpInt( index[index.length - 1] );
  }

  static SnmpVar cippfIpFilterTos( int[] index ) { return new SnmpInt( -1 ); }
  static SnmpVar cippfIpFilterICMPType( int[] index ) { return new SnmpInt( -1 ); }
  static SnmpVar cippfIpFilterICMPCode( int[] index ) { return new SnmpInt( -1 ); }
  static SnmpVar cippfIpFilterSrcPortHigh( int[] index ) { return new SnmpGauge( 65535L ); }
  static SnmpVar cippfIpFilterDestPortHigh( int[] index ) { return new SnmpGauge( 65535L ); }
  static SnmpVar cippfIpFilterTCPEstablished( int[] index ) { return new SnmpInt( 2 ); } // false
  static SnmpVar cippfIpFilterLogEnabled( int[] index ) { return new SnmpInt( 2 ); } // false

  static SnmpVar portChannelIfIndex( int[] index ) {
    // Channel 1 maps to 67108864, channel 2 to 67108865.
    return new SnmpInt(CHANNEL_IFINDEX + index[0] - 1);
  }

  ////////////////////////////////////////////////////////////////////////////////////
  // update counters every 10 seconds
  //
  // these utilization variables are special, the last byte in the oid = 0
  final String []     _UtilGauge = { "cseSysCPUUtilization", "cseSysMemoryUtilization" };
  static    int [][]  _UtilGaugeOid;

  static final int [] _IfAdminStatus = { 1,3,6,1,2,1,2,2,1,7,  };
  static final int [] _IfOperStatus = { 1,3,6,1,2,1,2,2,1,8,  };
  static final int [] _IfHighSpeed = { 1,3,6,1,2,1,31,1,1,1,15 };

  Timer      _timer;
  int        _interval = 10;
  int []     _ifAdminKey;
  int []     _ifOperKey;
  int []     _ifIndex;
  long []    _ifHCSpeed;

  // start a timer that updates the various counters
  void initUpdateCounters( Agent agent ) {
    // build oids for the utilization counters
    if( _UtilGaugeOid == null ) {
      _UtilGaugeOid = new int[ _UtilGauge.length ] [];
      for( int i=0; i<_UtilGauge.length; i++ ) {
        int [] oid = MibNode.get(_UtilGauge[i]).getOid();
        _UtilGaugeOid[i] = new int[ oid.length + 1 ];
        System.arraycopy( oid, 0, _UtilGaugeOid[i], 0, oid.length );
        // The .0 instance suffix marks these as scalar variables.
        _UtilGaugeOid[i][_UtilGaugeOid[i].length-1] = 0;
      }
    }

    // create two arrays, one with ifIndex's and one with highspeeds
    int ifNo = 0;
    // At most 256 interfaces are tracked.
    _ifIndex = new int [256];
    _ifHCSpeed = new long [256];

    int [] speed = new int[ _IfHighSpeed.length + 1 ];
    System.arraycopy( _IfHighSpeed, 0, speed, 0, _IfHighSpeed.length );
    // The walk starts from instance 16777215, just below TYPE1_IFINDEX.
    speed[_IfHighSpeed.length] = 256 * 256 * 256 - 1;

    while( ifNo < _ifIndex.length ) {
      int key = agent.findNextKey( speed );
      int [] target = (int []) agent._keys.elementAt( key );
      // The found key's last sub-identifier is copied into the probe, so the comparison succeeds
      // only while the key is still an ifHighSpeed instance; the next pass continues from it.
      speed[_IfHighSpeed.length] = target[ target.length - 1];
      int result = Agent.equals( target, speed );
      if( result != 0 ) break; // we ran out of _IfHighSpeed.length keys

      _ifIndex[ifNo] = target[target.length-1];
      SnmpGauge v = (SnmpGauge) agent._values.elementAt(key);
      _ifHCSpeed[ifNo++] = v.getValue();
    }

    if( ifNo > 0 ) {
      // create a set of oids, one for operStatus, one for admin and find them in the agent
      _ifOperKey = new int[ifNo];
      _ifAdminKey = new int[ifNo];
      int [] oper = new int[ _IfOperStatus.length+1 ];
      System.arraycopy( _IfOperStatus, 0, oper, 0, _IfOperStatus.length );
      int [] admin = new int[ _IfAdminStatus.length+1 ];
      System.arraycopy( _IfAdminStatus, 0, admin, 0, _IfAdminStatus.length );

      // Stops at the first unused slot; only the first ifNo slots are filled.
      for( int i=0; i<_ifIndex.length && _ifIndex[i] > 0; i++ ) {
        oper[_IfOperStatus.length] = admin[_IfAdminStatus.length] = _ifIndex[i];
        _ifOperKey[i] = agent.findKey(oper);
        _ifAdminKey[i] = agent.findKey( admin );
      }

      // create a timer task which will update the counters on the interval
      _timer = new Timer();
      // The first update runs one interval after start; both arguments are in milliseconds.
      _timer.schedule( new UpdateCounters(agent), _interval*1000, _interval*1000 );
    }
  }

  class UpdateCounters extends TimerTask {
    Agent _agent;
    public UpdateCounters( Agent agent ) {
      super();
      _agent = agent;
    }

    public void run() {
      SnmpGauge v;
      for( int i=0; i<_UtilGaugeOid.length; i++ ) {
        int key = _agent.findKey( _UtilGaugeOid[i] );
        if( key != -1 ) {
          v = (SnmpGauge) _agent._values.elementAt(key);
          v.setValue( (long) (Math.random()* 100) );
        }
      }

      // walk over the list of oper and admin shadow ifIndexes's
      // if you find one that's up, update a bunch of values in it's shadow iftable
      for( int i=0; i<_ifOperKey.length; i++ ) {
        SnmpInt oVal = (SnmpInt) _agent._values.elementAt( _ifOperKey[i] );
        SnmpInt aVal = (SnmpInt) _agent._values.elementAt( _ifAdminKey[i] );

        // An interface counts as up only when both oper and admin status are 1.
        boolean isUp = (oVal.getValue() == 1 && aVal.getValue() == 1);
        if( isUp )
          updateCounters(_ifIndex[i], _ifHCSpeed[i] * 1000000, _agent);
      }
    }
  }

  void updateCounters( int ifIndex, long ifSpeed, Agent agent ) {
    // increment shadow-iftable octet counters like ifInOctets, ifHCInOctets
    int [] inOctetsOid = { 1,3,6,1,2,1,2,2,1,10,ifIndex };
    double inRand = Math.random();
    // Bytes per second times the interval; at 1000 Mb/s and rand 0.5 this is 62500000 * 10 =
    // 625000000. The (int) cast caps the per-second figure at Integer.MAX_VALUE.
    long inOctets = (long) _interval * (int) (ifSpeed * inRand / 8);
    incrementCounter( inOctetsOid, inOctets, agent );
    int [] inHcOctetsOid = { 1,3,6,1,2,1,31,1,1,1,6,ifIndex };
    incrementCounter( inHcOctetsOid, inOctets, agent );

    int [] outOctetsOid = { 1,3,6,1,2,1,2,2,1,16,ifIndex };
    double outRand = Math.random();
    long outOctets = (long) _interval * (int) (ifSpeed * outRand / 8 );
    incrementCounter( outOctetsOid, outOctets, agent );
    int [] outHcOctetsOid = { 1,3,6,1,2,1,31,1,1,1,10,ifIndex };
    incrementCounter( outHcOctetsOid, outOctets, agent );

    // ifInUcastPkts: avg pkt size 1000, which means inOctets/1000 (assume 100% unicast)
    int [] inPktsOid = { 1,3,6,1,2,1,2,2,1,11,ifIndex };
    long inPkts = inOctets / 1000;
    incrementCounter( inPktsOid, inPkts, agent );
    int [] inHcPktsOid = { 1,3,6,1,2,1,31,1,1,1,7,ifIndex };
    incrementCounter( inHcPktsOid, inPkts, agent );

    int [] outPktsOid = { 1,3,6,1,2,1,2,2,1,17,ifIndex };
    long outPkts = outOctets/1000;
    incrementCounter( outPktsOid, outPkts, agent );
    int [] outHcPktsOid = { 1,3,6,1,2,1,31,1,1,1,11,ifIndex };
    incrementCounter( outHcPktsOid, outPkts, agent );

    // increment in discards
    long inDiscards = (inRand > .9)? 2 : 0;
    int [] inDiscardsOid = { 1,3,6,1,2,1,2,2,1,13,ifIndex };
    incrementCounter( inDiscardsOid, inDiscards, agent );

    // increment out discards
    long outDiscards = (outRand > .9)? 2 : 0;
    int [] outDiscardsOid = { 1,3,6,1,2,1,2,2,1,19,ifIndex };
    incrementCounter( outDiscardsOid, outDiscards, agent );

    // increment in errors
    long inErrors = (inRand > .9)? 1 : 0;
    int [] inErrorsOid = { 1,3,6,1,2,1,2,2,1,14,ifIndex };
    incrementCounter( inErrorsOid, inErrors, agent );

    // increment one of the six detailed errors - if there is an inError
    if( inErrors > 0 ) {
      // 0..26 mod 6 plus 1 gives 1 to 6; values 1 to 3 come up 5 times in 27 and 4 to 6 four
      // times.
      int errVar = (int) (Math.random() * 27) % 6 + 1;
      int [] errOid = { 1,3,6,1,4,1,9524,3,7,1,2,1,1,errVar,ifIndex };
      incrementCounter( errOid, inErrors, agent );
    }

    // increment out errors
    long outErrors = (outRand > .9)? 1 : 0;
    int [] outErrorsOid = { 1,3,6,1,2,1,2,2,1,20,ifIndex };
    incrementCounter( outErrorsOid, outErrors, agent );

    // increment one of the six detailed errors - if there is an outError
    if( outErrors > 0 ) {
      int errVar = (int) (Math.random() * 27) % 6 + 1;
      int [] errOid = { 1,3,6,1,4,1,9524,3,7,1,2,1,1,errVar,ifIndex };
      incrementCounter( errOid, outErrors, agent );
    }

    // update fcIfTable variables - split the traffic over class 2, class 3 and class F
    int [] fcIfC2InPktsOid = { 1,3,6,1,4,1,9,9,289,1,2,2,1,1,ifIndex };
    // The 19/80/1 split truncates each part; 1000 packets give 190, 800 and 10.
    incrementCounter( fcIfC2InPktsOid, (long) (inPkts * 0.19), agent );
    int [] fcIfC3InPktsOid = { 1,3,6,1,4,1,9,9,289,1,2,3,1,1,ifIndex };
    incrementCounter( fcIfC3InPktsOid, (long) (inPkts * 0.80), agent );
    int [] fcIfCFInPktsOid = { 1,3,6,1,4,1,9,9,289,1,2,4,1,1,ifIndex };
    incrementCounter( fcIfCFInPktsOid, (long) (inPkts * 0.01), agent );

    int [] fcIfC2OutPktsOid = { 1,3,6,1,4,1,9,9,289,1,2,2,1,2,ifIndex };
    incrementCounter( fcIfC2OutPktsOid, (long) (outPkts * 0.19),agent );
    int [] fcIfC3OutPktsOid = { 1,3,6,1,4,1,9,9,289,1,2,3,1,2,ifIndex };
    incrementCounter( fcIfC3OutPktsOid, (long) (outPkts * 0.80), agent );
    int [] fcIfCFOutPktsOid = { 1,3,6,1,4,1,9,9,289,1,2,4,1,2,ifIndex };
    incrementCounter( fcIfCFOutPktsOid, (long) (outPkts * 0.01), agent );

    int [] fcIfC2InOctetsOid = { 1,3,6,1,4,1,9,9,289,1,2,2,1,3,ifIndex };
    incrementCounter( fcIfC2InOctetsOid, (long) (inOctets * 0.19), agent );
    int [] fcIfC3InOctetsOid = { 1,3,6,1,4,1,9,9,289,1,2,3,1,3,ifIndex };
    incrementCounter( fcIfC3InOctetsOid, (long) (inOctets * 0.80), agent );
    int [] fcIfCFInOctetsOid = { 1,3,6,1,4,1,9,9,289,1,2,4,1,3,ifIndex };
    incrementCounter( fcIfCFInOctetsOid, (long) (inOctets * 0.01), agent );

    int [] fcIfC2OutOctetsOid = { 1,3,6,1,4,1,9,9,289,1,2,2,1,4,ifIndex };
    incrementCounter( fcIfC2OutOctetsOid, (long) (outOctets * 0.19), agent );
    int [] fcIfC3OutOctetsOid = { 1,3,6,1,4,1,9,9,289,1,2,3,1,4,ifIndex };
    incrementCounter( fcIfC3OutOctetsOid, (long) (outOctets * 0.80), agent );
    int [] fcIfCFOutOctetsOid = { 1,3,6,1,4,1,9,9,289,1,2,4,1,4,ifIndex };
    incrementCounter( fcIfCFOutOctetsOid, (long) (outOctets * 0.01), agent );
  }

  void incrementCounter( int [] oid, long increment, Agent agent ) {
    int key = agent.findKey( oid );
    // OIDs the agent does not hold are skipped silently.
    if( key == -1 ) return;
    SnmpVar v = (SnmpVar) agent._values.elementAt(key);
    // Counter adds the amount; a Counter64 is advanced by its own increment(), which takes no
    // amount; other types are left unchanged.
    if( v.getType() == 65 ) {
      long value = ((SnmpCounter) v).getValue();
      value += increment;
      ((SnmpCounter) v).setValue( value );
    } else if( v.getType() == 70)
      ((SnmpCounter64) v).increment();
  }
}
