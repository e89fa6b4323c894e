/*
 * Reads the virtual Fibre Channel interface (VFC) binding tables of a fabric's FCoE switches over
 * SNMP and records each binding on the VFC port and on the FCoE end ports attached to it. discover
 * builds a one-time worker whose start picks the manageable switches that have VFC interfaces,
 * groups the fabric's FCoE end ports by switch and interface key, and sends one asynchronous
 * getNext per switch. VfcCallback handles each reply, decoding rows of three columns into bind
 * type, bound ifIndex or MAC. A latch with one count per queried switch lets start wait up to
 * _Timeout seconds for every reply or failure.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * FCoE Worker, processes FCoE End Ports.
 * Queries VFC binding information on FCoE switches.
 */
public class FCoEWorker
{
    /**
     * Shared by every worker; start resets it once its wait ends.
     */
    public static final TraceLogger _Tracer = new TraceLogger(
                          Logger.getLogger("fms.disc"), false, true, false, false);
    
    /**
     * Requested together for each VFC in this order, so the callback reads a reply row by offset:
     * 0 is the bind type, 1 the bound ifIndex, 2 the MAC.
     */
    public static final String[]     VfcBinding_MibCmds = {
        "cfcoeStaticVfcBindType",
        "cfcoeStaticVfcBindIfIndex",
        "cfcoeStaticVfcBindMACAddress"
    };
    /**
     * Parallel to VfcBinding_MibCmds, index for index, and resolved once when the class loads.
     */
    static final int[][] VfcBinding_Oids = new int[ VfcBinding_MibCmds.length ][];
    static
    {
        for (int i = 0; i < VfcBinding_MibCmds.length; i++)
            VfcBinding_Oids[i] = MibNode.get( VfcBinding_MibCmds[i]).getOid();
    }
    
    /**
     * Seconds start waits for all switches to answer.
     */
    static final int _Timeout = 60;

    private final FabricImpl _fabric;
    /**
     * Filled in start before any query is sent, so callbacks can find the end ports behind a VFC
     * by switch key and VFC ifIndex.
     */
    private final HashMap<SwitchIntKey, List<EndPortImpl>> _fcoeDevices = new HashMap<SwitchIntKey, List<EndPortImpl>>();    
    private final VfcCallback _vfcCallback = new VfcCallback();

    /**
     * Must be created before queryVfcBinding runs, because both its failure path and the
     * callback's finally count it down.
     */
    private CountDownLatch _vfcCountLatch;

    private FCoEWorker(FabricImpl fabric)
    {
        _fabric = fabric;
    }

    /**
     * Returns false only when the wait is interrupted; no FCoE switches, no VFCs and a timeout all
     * give true.
     */
    public static boolean discover(FabricImpl fabric)
    {
        FCoEWorker worker = new FCoEWorker(fabric);
        return worker.start();
    }

    private boolean start()
    {
        List<SwitchImpl> fcoeSwitches = _fabric.getFCoESwitches();
        HashMap<SwitchImpl, List<Integer>> fcoeVfcMap = new HashMap<SwitchImpl, List<Integer>>();
        
        if (fcoeSwitches.size() == 0)
            return true;
        for (SwitchImpl sw : fcoeSwitches)
        {
            // Switches without VFCs stay out of the map, so the latch counts only switches that
            // actually get a query.
            if (sw.isManageable())
            {
                List<Integer> vfcs = sw.findVFCIfIndices();
                Collections.sort(vfcs);
                if (vfcs != null  &&  vfcs.size() > 0)
                    fcoeVfcMap.put( sw, vfcs );
            }
        }

        if (fcoeVfcMap.size() == 0)
            return true;

        EndPortImpl[] endPorts = _fabric.getFCoEEndPorts();

        // Rebuilt on each start from the fabric's current end ports.
        _fcoeDevices.clear();
        for (EndPortImpl ep  :  endPorts)
        {
            SwitchIntKey swIntKey = ep.getSwitchIntKey();
            List<EndPortImpl> epList = _fcoeDevices.get(swIntKey);
            if (epList == null)
            {
                epList = new ArrayList<EndPortImpl>();
                _fcoeDevices.put( swIntKey, epList );
            }
            epList.add( ep );
        }
        // For example, three switches with VFCs give a count of 3, one per expected callback.
        _vfcCountLatch = new CountDownLatch( fcoeVfcMap.size() );

        // Query for VFC binding for each FCoE switch
        for (Map.Entry<SwitchImpl, List<Integer>> ent : fcoeVfcMap.entrySet())
            queryVfcBinding( ent.getKey(), ent.getValue() );

        try
        {
            // A timeout is only logged with the number of switches still pending; bindings from
            // switches that did answer are kept and true is returned.
            if (!_vfcCountLatch.await(_Timeout, TimeUnit.SECONDS))
                _Tracer.log(Level.WARN, this + ": " + _vfcCountLatch.getCount() + " switches' queryVfcBinding timed out");
        }
        catch(InterruptedException iex)
        {
            _Tracer.log(Level.WARN, this + ": " + " vfc query interrupted");
            return false;
        }
        finally
        {
            _Tracer.reset();
        }
        return true;
    }

    // Query for VFC binding
    private void queryVfcBinding(SwitchImpl sw, List<Integer> ifIndexes)
    {
        try
        {
            if (_Tracer.isTraceable())
                _Tracer.traceFuncBegin( sw.getIpAddress(), "queryVfcBinding" );

            // Sized for three varbinds per VFC, e.g. two VFCs give six, grouped by VFC and then by
            // column.
            VarBindList vbl = new VarBindList(ifIndexes.size() * VfcBinding_Oids.length);

            for (int i = 0; i < ifIndexes.size(); i++)
                for (int k = 0; k < VfcBinding_Oids.length; k++)
                    vbl.add(VfcBinding_Oids[k], IfIndexUtil.ifIndex2Port( ifIndexes.get(i) ) + 1);           
            // Returns before the reply arrives; results and the latch countdown come through
            // _vfcCallback.
            new SnmpFetch().getNext( sw.createPeer(), vbl, _vfcCallback );

            if (_Tracer.isTraceable())
                _Tracer.traceFunc( sw.getIpAddress(), "queryVfcBinding", vbl.toString() );
        }
        catch(Exception ex)
        {
            // Releases this switch's count so start does not wait for a reply that will not come.
            _vfcCountLatch.countDown();
            _Tracer.log(Level.WARN,
                        this + ": " + sw.getIpAddress() + " -- queryVfcBinding failed: " + ex.getMessage(), ex );
        }
    }

    public String toString()
    {
        return _fabric + " FCoEWorker";
    }

    class VfcCallback implements SnmpCallbackIf
    {
        public String toString()
        {
            return _fabric + " FCoEWorker.FCoECallback";
        }

        @Override
        @SuppressWarnings("unused")
        public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
        {
            int count = 0;
            SwitchImpl sw = null;

            try
            {
                // A timed-out reply changes no port; the finally below still counts it down.
                if (timedOut)
                {
                    _Tracer.log(Level.WARN, this + ": " +
                                pdu.getHostAddress() + " -- Vfc binding query timed out");
                }
                else
                {
                    if (_Tracer.isTraceable())
                        _Tracer.traceFuncEnd( pdu.getHostAddress(), "queryVfcBinding", pdu.getVariables() );

                    // The switch is matched by the reply's source address; an unknown address
                    // leaves every port untouched.
                    sw = _fabric.findSwitch( pdu.getAddress() );
                    if (sw != null)
                    {
                        VarBindList vbl = pdu.getVariables();

                        // Steps one row of three varbinds at a time, e.g. six varbinds give rows
                        // starting at 0 and 3.
                        for (int i = 0; i < vbl.size(); i += VfcBinding_MibCmds.length)
                        {
                            // The VFC id is the instance index of the row's bind-type varbind,
                            // turned into the switch's ifIndex for that VFC.
                            int vfcId = vbl.get(i).getIndex();
                            int vfcIfindex = IfIndexUtil.vfcIndexToIfIndex( vfcId, sw.getBase().getActualType(30) );
                            int bindType = vbl.intValue(i);
                            // The fabric-level port and the switch's own port are looked up
                            // separately; bindings are written to the switch's port and then
                            // synced into the fabric's.
                            FcPortImpl vfcPortImpl = sw.getFabric().findSwitchPortByKey( new SwitchIntKey( sw.getSwitchPK(), vfcIfindex ) );
                            FcPortBase vfcPort = sw.findPort( vfcIfindex );
                            
                            if (vfcPort != null)
                            {                               
                                // Value 2 means a MAC binding; any other value is stored together
                                // with the bound ifIndex from column 1.
                                if (bindType == 2)    // mac-address
                                {
                                    vfcPort.setVfcBindType( (short) bindType );
                                    MacAddress bindMAC = null;
                                    try
                                    {
                                        bindMAC = new MacAddress( vbl.stringValue(i+2) );
                                        vfcPort.setVfcBindMacAddress( bindMAC );
                                    }
                                    catch(Exception e)
                                    {
                                        // When parsing fails the type is already MAC but the
                                        // stored MAC is not replaced.
                                        _Tracer.log(Level.WARN, sw + " cannot parse vfc binding mac", e);
                                    }
                                }
                                else                  // ifindex
                                {
                                    int bindIfIndex = vbl.intValue(i+1);
                                    vfcPort.setVfcBindType( (short) bindType );
                                    vfcPort.setVfcBindIfindex( bindIfIndex );
                                }
                                
                                if (vfcPortImpl != null)
                                    vfcPortImpl.getBaseObject().sync( vfcPort );                                
                            }

                            // End ports grouped in start under the same switch key and VFC ifIndex
                            // shape.
                            List<EndPortImpl> epList = _fcoeDevices.get( new SwitchIntKey( sw.getSwitchPK(), vfcIfindex ) );
                            if (vfcPort != null  &&  epList != null  &&  epList.size() > 0)
                            {
                                String bindToStr;
                                // Type 1 shows the bound interface's name; every other type shows
                                // the MAC.
                                if (vfcPort.getVfcBindType() == 1)    // ifindex
                                    bindToStr = sw.getBase().ifIndexToName( vfcPort.getVfcBindIfindex() );
                                else                                  // mac address
                                {
                                    MacAddress bindMAC = vfcPort.getVfcBindMacAddress();
                                    // A null or all-zero MAC counts as no binding, so the row's
                                    // end ports keep their current value and the loop moves to the
                                    // next row.
                                    if (bindMAC != null  &&  bindMAC.isAllZeros() == false)
                                        bindToStr = bindMAC.toString();
                                    else
                                        continue;                     // empty binding
                                }
                                for (EndPortImpl ep : epList)
                                    ep.setVFCBindTo( bindToStr );
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                // Any exception stops the remaining rows of this reply and is logged only at debug
                // level.
                _Tracer.log(Level.DEBUG, sw + " caught exception from vfcCallback", e);
            }
            finally
            {
                // Runs once per callback whatever the outcome, so each replying switch releases
                // its count.
                _vfcCountLatch.countDown();
            }
        }
    }
}
