/*
 * Fetches a description for every port in the current device view over SNMP and writes it onto
 * each port object. A single shared instance starts a new worker for each request. The worker
 * sends one GET of ifAlias for each selectable port, leaving out satellite uplinks, and adds
 * vsanIfVsan for FICON ports that map to a FICON port number. The same worker handles both
 * replies. The first reply is recognised by its leading ifAlias binding, and its vsanIfVsan
 * bindings become a second GET of cficonPortRunCfgName keyed by vsan and FICON port. The second
 * reply appends those names to the descriptions already set.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JFrame;

/////////////////////////////////////////////////////////////////
// PortDescFetch
/////////////////////////////////////////////////////////////////
public final class PortDescFetch
{
    /**
     * OID prefix of vsanIfVsan; callback uses it to pick the VSAN bindings out of the first reply,
     * which also carries the ifAlias bindings.
     */
    static int[] VsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();
    
    /**
     * OID prefix of cficonPortRunCfgName; it is queried with a two-part index of vsan then FICON
     * port, and callback uses it to recognise the second reply.
     */
    static int[] CficonPortRunCfgNameOid = MibNode.get("cficonPortRunCfgName").getOid();
    
    /**
     * Created on the first getInstance call and reused after that.
     */
    static PortDescFetch _Instance = null;
    
    private PortDescFetch()
    {
        // empty
    }

    /***********************************************************************
    * getInstance
    ***********************************************************************/
    public static PortDescFetch getInstance()
    {
        if (_Instance == null)
            _Instance = new PortDescFetch();
        return _Instance;
    }

    /**
     * Each call gets its own worker, so the peer and parent of one request are kept apart from
     * another's even though this object is shared. The method returns once the first GET is sent,
     * and results arrive later through the worker's callback.
     */
    public void asyncDescFetch(SnmpPeer peer, JFrame parent) throws SnmpException
    {
        new PortDescriptionWorker().fetch(peer, parent);
    }


    /**
     * OID prefix of ifAlias. Each port puts its ifAlias binding ahead of any vsan binding, which
     * is how callback tells the first reply from the FICON name reply.
     */
    static int[] IfAliasOid = MibNode.get("ifAlias").getOid();

    /////////////////////////////////////////////////////////////////
    // PortDescriptionWorker
    /////////////////////////////////////////////////////////////////
    final class PortDescriptionWorker implements SnmpCallbackIf
    {
        /**
         * Peer that the first request went to; it is reused for the FICON name request and for the
         * FICON port cache in updateToolTipFicon.
         */
        SnmpPeer _peer;

        /**
         * Must be a DeviceManager when an error reply arrives, because callback casts it to set
         * the status line.
         */
        JFrame _parent;

        void fetch(SnmpPeer peer, JFrame parent) throws SnmpException
        {
            _peer = peer;
            _parent = parent;
            // grab all the AbstractPorts of the current view
            fetchAlias();
        }

        // alias fetch
        // fetch ifAlias.* and vsanIfVsan.* for FICON ports
        //
        void fetchAlias() throws SnmpException
        {
            VarBindList vbl = new VarBindList();
            // Elements are read when the request is built, so ports added to the view afterwards
            // are not queried.
            Array elements = DeviceManager.getInstance().getView().getElements();

            // loop through all the discovered components and find the AbstractPorts
            for (int i = elements.size() - 1; i >= 0; i--) {
                PhysicalElement e = (PhysicalElement)elements.elementAt(i);
                // Only selectable AbstractPorts are queried; satellite uplink ports are skipped.
                if ((e instanceof AbstractPort) && e.isSelectable() && !(e instanceof SatUplinkPort)) {
                    //Null for entPhysicalPhysDescr variable in certain cases,
                    //so use description from ifAlias.
                    vbl.add(IfAliasOid, e.getIndex());
                    
                    // see if the given Port is an FICON; if so, go look up the cficonPortRunCfgName
                    if (e instanceof Port && ((Port)e).isFicon())
                    {
                        // Maps the first index component to a FICON port number; -1 means there is
                        // no mapping, so no vsan is requested and no FICON name can be keyed for
                        // that port.
                        int ficonPort = FiconPortByIfIndexCache.getInstance( Discover.getPeer() ).getFiconPort( e.getIndex()[0] );
                        if ( ficonPort != -1 )
                            vbl.add( VsanIfVsanOid, e.getIndex() ); // I need the vsan
                    }
                }
            }

            // Sends the whole list as one GET with this worker as callback.
            new SnmpFetch().get(_peer, vbl, this);
        }

        final public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
        {
            // A timeout or any PDU error drops the whole update, including the FICON name step;
            // the failure is only logged and shown on the status line.
            if (timedOut || pdu.getError() != 0)
            {
                DefaultLogger._DefLogger.debug("PortDescription fetch timeout/err  timedOut="
                                        + timedOut + " error=" + pdu.getError());
                ((DeviceManager)_parent).setStatus("PortDescription fetch timeout/err  .");
                return;
            }

            // check if it's ifAlias, if so then single out the FICON ports
            if (pdu.getVariables().get(0).getOid().startsWith(IfAliasOid))
            {
                // Collects cficonPortRunCfgName bindings indexed by {vsan, ficonPort} for the
                // follow-up request.
                VarBindList vbl = new VarBindList(); // names for ficon
                // Walks backwards so that removing binding i leaves the positions of bindings not
                // yet visited unchanged.
                for (int i = pdu.getVariables().size() - 1; i >= 0; i--)
                {
                    // check for vsanIfVsan and add the cficonPortRunCfgName query if found
                    if (pdu.getVariables().get(i).getOid().startsWith(VsanIfVsanOid))
                    {
                        // The value of a vsanIfVsan binding is the VSAN number, and its index is
                        // the port's ifIndex.
                        int vsan = pdu.getVariables().intValue(i);
                        int ifIndex = pdu.getVariables().get(i).getIndex();
                        int ficonPort = FiconPortByIfIndexCache.getInstance( Discover.getPeer() ).getFiconPort(ifIndex);
                        if (ficonPort != -1)
                        {
                            int[] ficonIndex = { vsan, ficonPort };
                            vbl.add( CficonPortRunCfgNameOid, ficonIndex );
                        }
                        // The vsan binding is removed even when no FICON port is found, so
                        // updateToolTip sees only ifAlias bindings and never writes a VSAN number
                        // as a description.
                        pdu.getVariables().remove(i);
                    }
                }

                // Alias descriptions are written before the follow-up is sent, so the FICON names
                // added later come after the alias text.
                updateToolTip(pdu);
                try
                {
                    // The follow-up is sent only when at least one FICON port resolved; its reply
                    // comes back into callback and takes the else branch.
                    if (vbl.size() > 0) new SnmpFetch().get(_peer, vbl, this);
                }
                catch (SnmpException ex)
                {
                    // A failure to send the follow-up is only logged under trace; the alias
                    // descriptions already set stay in place.
                    if (SnmpSession.isTrace())
                        DefaultLogger._DefLogger.debug("Fetch Port description Err on get ficonCupName: " + ex.getMessage());
                }

            }
            else if (pdu.getVariables().get(0).getOid().startsWith(CficonPortRunCfgNameOid))
                updateToolTipFicon(pdu);

        }

        /////////////////////////////////////////////////////////////////
        // updateToolTip
        /////////////////////////////////////////////////////////////////
        void updateToolTip(SnmpPDU pdu)
        {
            PhysicalView view = DeviceManager.getInstance().getView();

            for (int i = 0; i < pdu.getVariables().size(); i++)
            {
                int ifIndex = pdu.getVariables().get(i).getIndex();

                // type 5 is a NULL value
                if (pdu.getVar(i).getType() == SnmpVar.NULL) {
                    if (SnmpSession.isTrace())
                        DefaultLogger._DefLogger.debug("PortDescription port "+ Discover.getRoot().ifIndexToName(ifIndex)
                                        + " description NULL, card could be down or object is not supported");
                }
                else if (ifIndex == 0x5000000)
                {
                    // process card, set card description on all ports
                    PhysicalElement[] list = view.findAll(AbstractPort.class, ifIndex);
                    // For this index findAll may return several ports, or null; every port found
                    // gets the same value.
                    if (list != null)
                    {
                        for (int j = 0; j < list.length; j++)
                        {
                            // Null entries in the returned array are skipped.
                            if (list[j] == null) continue;
                            ((AbstractPort)list[j]).setDescription(pdu.getVar(i).toString());
                        }
                    }
                }
                else
                {
                    // Any other index updates at most the single port found for that ifIndex;
                    // unknown ifIndexes are ignored.
                    PhysicalElement e = view.find(AbstractPort.class, ifIndex);
                    if (e != null) ((AbstractPort)e).setDescription(pdu.getVar(i).toString());
                }
            }
        }


        /////////////////////////////////////////////////////////////////
        // updateToolTipFicon
        /////////////////////////////////////////////////////////////////
        void updateToolTipFicon(SnmpPDU pdu)
        {
            PhysicalView view = DeviceManager.getInstance().getView();
            for (int i = 0; i < pdu.getVariables().size(); i++)
            {
                // index part should have same dimensions and values as the VsanIfIndex index
                // all we really need is the port address value to look up the related FICON port
                int ficonPort = pdu.getVariables().get(i).getIndex();

                // type 5 is a NULL value
                if (pdu.getVar(i).getType() != SnmpVar.NULL)
                {
                    // Blank or whitespace-only names are skipped, so no existing description gets
                    // an empty suffix.
                    String cup = pdu.getVar(i).toString().trim();
                    if (cup.length() == 0)
                        continue;

                    // FICON ports can have one to many level relationship
                    // pick all the associated ifIndexes and append the name to their description
                    Array list = FiconPortByIfIndexCache.getInstance( _peer ).getFiconIfIndexByPortAddr( ficonPort );
                    // One FICON port address can map to several ifIndexes, and each of them gets
                    // the name; a null list means there is no mapping.
                    if ( list != null )
                    {
                        for (int j = 0; j < list.size(); j++)
                        {
                            int ifIndex = ((Integer) list.elementAt(j)).intValue();
                            // Entries of -1 in the cached list are skipped.
                            if (ifIndex != -1)
                            {
                                PhysicalElement e = view.find( AbstractPort.class, ifIndex );
                                if (e != null)
                                {
                                    String description = ((AbstractPort) e).getDescription();
                                    // Example: a description of "uplink" with the name "CUP1"
                                    // becomes "uplink/ CUP1"; a null or empty description becomes
                                    // just "CUP1".
                                    if (description != null && description.length() != 0)
                                        description = description + "/ " + cup;
                                    else
                                        description = cup;

                                    ((AbstractPort)e).setDescription(description);
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
