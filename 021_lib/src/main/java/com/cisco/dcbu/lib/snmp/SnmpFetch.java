package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;

import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Performs I/O between SNMP agent and application
 * Handles GetNext, Get, and Set operations, including fragmentation where necessary. Static methods perform I/O
 * operations synchronously while instance methods send requests and handle the results asynchronously.
 */
public class SnmpFetch implements SnmpCallbackIf
{
    /**
     * Static per-PDU varbind limit from snmp.maxvarbind (default 24). It drives fragmentation and
     * default repetitions, and one getBulk overload changes it for all callers while it runs.
     */
    public static int        _Max      = Integer.getInteger("snmp.maxvarbind" , 24);

    /**
     * Varbinds per PDU for the Opt paths. It stays 0 until a constructor loads
     * snmp.pmVarBinPerPdu, and fragmentOpt divides by it.
     */
    public static int _noOfVars;
    static final int         MAX_BYTES_PER_GETBACK_PDU     = 1500;
    static final int         DEFAULT_STRING_LEN            = 16;
    static final int         DEFAULT_FRGMENT_LEN           = 96;

    private SnmpCallbackIf   _target;
    /**
     * Number of GET/GETNEXT fragment responses still outstanding.
     */
    private int              _pending;
    private VarBindList      _response;        // Response from agent for bulk op
    private boolean          _timedOut;
    /**
     * Command byte of the current transaction; callback dispatches on it.
     */
    private byte             _state;
    private int              _numVar;          // Number of requested variables
    private VarBindList      _reqVariables;    // Request variables
    private int[]            _request;         // First requested OID objectID
                                               // prefix
    private int[]            _startIndex;      // Instance start index
    private int[]            _stopIndex  = null;       // Instance stop index
    private SnmpPDU[]        _getResponse;
    private int              _getResponseCount;

    private Logger           _log;
    /**
     * Static, so while it is set a single callback serves every caller of the static bulk walks.
     */
    private static SnmpFetchIf _snmpFetchCb;

    public SnmpFetch()
    {
        _noOfVars = Integer.getInteger("snmp.pmVarBinPerPdu",24);
    }
    
    public SnmpFetch(Logger log)
    {
        this();
        _log = log;
    }
    
    public Logger getLogger()
    {
        return _log;
    }
    public void setLogger(Logger log)
    {
        _log = log;
    }

    public static SnmpPDU getFrag(SnmpPeer peer, VarBindList vbl) throws SnmpException
    {
        return opFrag(SnmpPDU.GET_REQ_MSG, peer, new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
    }

    static SnmpPDU setFrag(SnmpPeer peer, SnmpPDU pdu) throws SnmpException
    {
        return opFrag(SnmpPDU.SET_REQ_MSG, peer, pdu);
    }

    /**
     * Splits VarBind list into separate PDU's Determines how many PDU's will
     * respond to the request and concatenates all the results.
     * @param peer -- SNMP Peer configuration to which the request will be sent
     * @param pdu -- SnmpPDU request
     * @return Returns an SnmpPDU response
     */
    private static SnmpPDU opFrag(byte op, SnmpPeer peer, SnmpPDU pdu)
            throws SnmpException
    {
        VarBindList vbl = pdu.getVariables();
        // fragment splits the list by _Max varbinds per PDU.
        Array<SnmpPDU> pdus = fragment(vbl, op); // Splits varbind list into
        // separate PDU's

        VarBindList response = new VarBindList(); // Updated response
        SnmpPDU resp = null;
        SnmpPDU firstPDU = pdus.elementAt(0); // Request PDU
        for (int i = 0; i < pdus.size(); i++)
        {
            try
            {
                SnmpPDU reqPdu = pdus.elementAt(i);
                if (pdu._log != null)
                    reqPdu.setLogger(pdu._log);

                resp = peer.send(reqPdu); // Send request, get response
            }
            catch (SnmpException ex)
            {
                // On failure, the original request takes the first fragment's request id, so the
                // caller can match the error.
                pdu.setReqid(firstPDU.getReqid()); // Error condition,
                // set pdu's request id = first PDU's request id
                throw ex; // throw SnmpException
            }

            int j = 0;
            for (; j < resp.getVariables().size(); j++)
                response.add(resp.getVariables().getVb(j)); // updated
            // response
        }

        if (resp != null)
        {
            // Merge the response
            resp.setVariables(response);
            // The merged result is the last fragment's response, labelled with the first
            // fragment's request id.
            resp.setReqid(firstPDU.getReqid());
        }

        return resp;
    }

    /**
     * Wrapper to first version of get method
     * @param peer --SNMP Peer configuration to which the request will be sent
     * @param vbl -- List of variables to send. Data can be null
     * @param target -- CallBack method
     * @return Returns request ID The request ID is used to ensure the response
     *         received corresponds to request sent
     */
    public int get(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target,int retries) throws SnmpException
    {
        return get(peer, vbl, target, SnmpPDU.GET_REQ_MSG , retries);
    }

    /**
     * Wrapper to version of get method that use callback
     * @param peer --SNMP Peer configuration to which the request will be sent
     * @param vbl -- List of variables to send. Data can be null
     * @param target -- CallBack method
     * @return Returns request ID The request ID is used to ensure the response
     * received corresponds to request sent
     */
    public int get(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target)
            throws SnmpException
    {
        return get(peer, vbl, target, SnmpPDU.GET_REQ_MSG , -1);
    }

    /* 
     * Wrapper to getNext overloaded method
     * @param peer -- SNMP Peer configuration to which the request will be sent
     * @param vbl -- List of variables to send. Data can be null
     * @param target -- CallBack method
     * @return void
     */
    public void getNext(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target)
            throws SnmpException
    {
        get(peer, vbl, target, SnmpPDU.GETNEXT_REQ_MSG , -1);
    }
     

    public void getWithTimeOut(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target,int timeout)
                                          throws SnmpException
    {
       get(peer, vbl, target, SnmpPDU.GET_REQ_MSG , -1, timeout, -1);
    }
    
    public void getWithFixedRoundTripDelay(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target, int roundTripDelay)
                                          throws SnmpException
    {
       get(peer, vbl, target, SnmpPDU.GET_REQ_MSG , -1, -1, roundTripDelay);
    }
    
    public void getWithTimeOutOpt(SnmpPeer peer, Array<SnmpPDU> pdus, SnmpCallbackIf target,int retries,int timeout)
                                          throws SnmpException
    {
       getOpt(peer, pdus, target, SnmpPDU.GET_REQ_MSG , retries, timeout);
    
    }
    public void getWithTimeOutOpt(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target,int retries,int timeout)
    throws SnmpException
    {
       getOpt(peer, vbl, target, SnmpPDU.GET_REQ_MSG , retries, timeout);
    }
    
    /**
     * Overloaded get method  for GET and GETNEXT operations, including
     * fragmentation where necessary. Determines how many PDU's will
     * respond to the request and concatenates all the results.
     * @param peer -- SNMP Peer configuration to which the request will be sent
     * @param vbl -- List of variables to send. Data can be null
     * @param target -- CallBack method
     * @param op -- PDU command byte (GET or GETNEXT)
     * @return Returns request ID The request ID is used to ensure the response
     *         received corresponds to request sent
     */
    private int get(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target, byte op,int retries) throws SnmpException
    {
        return get(peer, vbl, target, op, retries ,-1, -1);
    }
    
    /**
     * Fragmentor class for GET and GETNEXT operations, including fragmentation
     * where necessary. Determines how many PDU's will respond to the request
     * and concatenates all the results.
     * @param peer -- SNMP Peer configuration to which the request will be sent
     * @param vbl -- List of variables to send. Data can be null
     * @param target -- CallBack method
     * @param op -- is one or all GET, NEXT sent for fetching data and Timeout Value to override the default timeout 
     * @param roundTripDelay -- pause base between fragments, or -1 for the peer's
     * @return Returns request ID The request ID is used to ensure the response
     *         received corresponds to request sent
     */
    public int get(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target,
            byte op ,int retries,int timeout, int roundTripDelay) throws SnmpException
    {
       
        Array<SnmpPDU> pdus = fragment(vbl, op);
        // Saves transaction state
        _state = op;
        // All transaction state is stored before the first send, because the callback reads it.
        // One SnmpFetch tracks only one transaction at a time.
        _target = target; // callback method
        _pending = pdus.size(); // number of fragmented pdus
        _timedOut = false;
        _getResponse = new SnmpPDU[_pending];
        _getResponseCount = 0;
        int reqid = 0;
        // Pauses between fragments for half of getSleeptimeForSegments. There is no pause before
        // the first fragment, or when the value is not positive.
        if (roundTripDelay < 0)
            roundTripDelay = peer.getSleeptimeForSegments();
        
       
        for (int i = 0; i < pdus.size(); i++)  // for fragmented pdus  
        {  
            if(i>0 && roundTripDelay > 0)
            {
                try
                {
                    // Sleep half the round trip time between fragments.
                    Thread.sleep(roundTripDelay / 2);
                 }
                 catch (InterruptedException e)
                 {
                        
                 }
            }
            SnmpPDU pdu = pdus.elementAt(i);
            pdu.setTimeout(timeout);
            pdu.setRetries(retries);
            // The instance logger wins, and the peer's logger is the fallback.
            if (_log != null)
                pdu.setLogger(_log);
            else
            {
                if (peer.getLogger() != null)
                    pdu.setLogger(peer.getLogger());
            }
           
           // Only the last fragment's request id is returned. Responses are matched through the
           // callback, not through this value.
           reqid = peer.send(pdus.elementAt(i), this);  // invokes send method from SnmpPeer
            
        }
        return reqid;
    }
    
    /**
     * Fragmentor class for GET operation, including fragmentation
     * where necessary, splitting by the configured number of varbinds per PDU.
     * Determines how many PDU's will respond to the request
     * and concatenates all the results.
     * @param peer -- SNMP Peer configuration to which the request will be sent
     * @param vbl -- List of variables to send. Data can be null
     * @param target -- CallBack method
     * @param op -- is one or all GET, NEXT sent for fetching data and Timeout Value to override the default timeout 
     * @return Returns request ID The request ID is used to ensure the response
     *         received corresponds to request sent
     */
    private int getOpt(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target,
            byte op ,int retries,int timeout) throws SnmpException
    {
 
        // Same as get, but splits by _noOfVars instead of _Max.
        Array<SnmpPDU> pdus = fragmentOpt(vbl, op);
        // Saves transaction state
        _state = op;
        _target = target; // callback method
        _pending = pdus.size(); // number of fragmented pdus
        _timedOut = false;
        _getResponse = new SnmpPDU[_pending];
        _getResponseCount = 0;
        int reqid = 0;
        int roundTripDelay = peer.getSleeptimeForSegments();
        
        for (int i = 0; i < pdus.size(); i++)  // for fragmented pdus  
        {  
            if(i>0 && roundTripDelay > 0)
            {
                try
                {
                    // Sleep half the round trip time between fragments.
                    Thread.sleep(roundTripDelay / 2);
                 }
                 catch (InterruptedException e)
                 {
                        
                 }
            }

            SnmpPDU pdu = pdus.elementAt(i);
            pdu.setTimeout(timeout);
            pdu.setRetries(retries);
            // Unlike get, there is no fallback to the peer's logger here.
            if (_log != null)
                pdu.setLogger(_log);
            reqid = peer.send(pdus.elementAt(i), this);  // invokes send method from SnmpPeer() 
        }
        return reqid;
    }
    
    /**
     * Sends already fragmented GET PDUs.
     * @param peer -- SNMP Peer configuration to which the request will be sent
     * @param pdus -- PDUs to send
     * @param target -- CallBack method
     * @param op -- is one or all GET, NEXT sent for fetching data and Timeout Value to override the default timeout 
     * @return Returns request ID The request ID is used to ensure the response
     *         received corresponds to request sent
     */
    private int getOpt(SnmpPeer peer, Array<SnmpPDU> pdus, SnmpCallbackIf target,
            byte op ,int retries,int timeout) throws SnmpException
    {
        // Saves transaction state
        _state = op;
        // The PDUs are sent as given, without splitting, but their timeout, retries and logger are
        // overwritten.
        _target = target; // callback method
        _pending = pdus.size(); // number of fragmented pdus
        _timedOut = false;
        _getResponse = new SnmpPDU[_pending];
        _getResponseCount = 0;
        int reqid = 0;
        int roundTripDelay = peer.getSleeptimeForSegments();
        
        for (int i = 0; i < pdus.size(); i++)  // for fragmented pdus  
        {  
            if(i>0 && roundTripDelay > 0)
            {
                try
                {
                    // Sleep half the round trip time between fragments.
                    Thread.sleep(roundTripDelay / 2);
                 }
                 catch (InterruptedException e)
                 {
                        
                 }
            }

            SnmpPDU pdu = pdus.elementAt(i);
            pdu.setTimeout(timeout);
            pdu.setRetries(retries);
            if (_log != null)
                pdu.setLogger(_log);
            reqid = peer.send(pdus.elementAt(i), this);  // invokes send method from SnmpPeer() 
        }
        return reqid;
    }

     
    /**
     * Fragmentor class for GET/GETNEXT operations.
     * @param vbl -- List of variables to send. Data can be null
     * @param op -- is one or all GET, NEXT sent for fetching data
     * @return Returns an array of SnmpPDU Adds a pdu of the max number of varbs
     *         to pdu array
     */
    public static Array<SnmpPDU> fragment(VarBindList vbl, byte op)
    {
        Array<SnmpPDU> pdus = new Array<SnmpPDU>();
        addPdu(pdus, vbl, 0, vbl.size(), op);  // list of max number of varbs
        return pdus;
    }
    
    /**
     * Fragmentor class for GET/GETNEXT operations.
     * @param vbl -- List of variables to send. Data can be null
     * @param op -- is one or all GET, NEXT sent for fetching data
     * @return Returns an array of SnmpPDU, each holding at most _noOfVars varbinds
     */
    public static Array<SnmpPDU> fragmentOpt(VarBindList vbl, byte op)
    {
        Array<SnmpPDU> pdus = new Array<SnmpPDU>();
        addPduOpt(pdus, vbl, 0, vbl.size(), op);  // list of at most _noOfVars varbs
        return pdus;
    }

    /**
     * Splits a set of bindList in Snmppdu in a given range
     * @param pdus -- PDUs array
     * @param vbl -- VarBindList
     * @param from -- Start varbind number
     * @param to -- end varbind number
     * @param op -- is one or all GET, NEXT sent for fetching data
     */
    private static void addPdu(Array<SnmpPDU> pdus, VarBindList vbl, int from,
            int to, byte op)
    {
        int nVars = to - from; // total number of varbinds
        // For example, 50 varbinds with _Max 24 give 50/24 = 2, plus 1 for the remainder of 2, so
        // PDUs of 24, 24 and 2.
        int numPdus = nVars / _Max;
        if (nVars % _Max > 0)
            numPdus++;

        // split into pdus
        int vNo = from;
        for (int i = 0; i < numPdus; i++)
        {
            VarBindList pduVbl = new VarBindList();
            // The last PDU is clipped at to.
            int max = vNo + _Max;
            if (max > to)
                max = to;

            // create pdu
            while (vNo < max)
                pduVbl.add(vbl.get(vNo++));
            
            SnmpPDU pdu = new SnmpPDU(op, pduVbl);
            pdus.addElement(pdu); // This array will be sent to device in loop
        }
    }
    
    /**
     * Splits a set of bindList in Snmppdu in a given range, using _noOfVars varbinds per PDU.
     * @param pdus -- PDUs array
     * @param vbl -- VarBindList
     * @param from -- Start varbind number
     * @param to -- end varbind number
     * @param op -- is one or all GET, NEXT sent for fetching data
     */
    private static void addPduOpt(Array<SnmpPDU> pdus, VarBindList vbl, int from,
            int to, byte op)
    {
        int nVars = to - from; // total number of varbinds
        // For example, 30 varbinds with _noOfVars 24 give PDUs of 24 and 6.
        int numPdus = nVars / _noOfVars;
        if (nVars % _noOfVars > 0)
            numPdus++;

        // split into pdus
        int vNo = from;
        SnmpVarBind vb = null;
        for (int i = 0; i < numPdus; i++)
            {
                VarBindList pduVbl = new VarBindList();
                int max = vNo + _noOfVars;
                if (max > to)
                        max = to;
    
                // create pdu
                while (vNo < max)
                  {
                    vb = vbl.get(vNo++);  // reference variable vb having reference of varbinds
                    pduVbl.add(vb);   // adding list of varbinds to list of varbinds per pdu
                  }
                SnmpPDU pdu = new SnmpPDU(op, pduVbl);
                pdus.addElement(pdu); // This array will be sent to device in loop
        }
    }
   
    /**
     * Callback to process the SNMP response.
     * If state is GET or GETNEXT then return to the caller once all fragment responses are received.
     * If state is a bulk request, then send a new request until timed out or end of MIB is reached.
     * @param session -- Protocol interface assigned to the object
     * @param reqid -- Request ID, used to sync responses
     * @param pdu -- PDU response objects
     * @param timedOut -- an indication that response is timedout
     * @return void 
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
            boolean timedOut)
    {
      SnmpPDU resp = null;
        // GET (-96) and GETNEXT (-95) fragments share instance-wide state. A new get on this
        // instance before all fragments return overwrites it.
        if (_state == -96 || _state == -95)
        {
            // Every fragment callback counts down, whether it timed out or not, so the caller
            // hears once after all fragments answer or time out.
            _pending--;
            // One timed-out fragment marks the whole request timed out, and later responses are no
            // longer stored.
            if (timedOut == true)
                _timedOut = true;
            else
            {
                // The count guard keeps an extra callback from writing past the array.
                if (!_timedOut && _getResponseCount < _getResponse.length)
                    _getResponse[_getResponseCount++] = pdu;
            }


            if (_pending == 0)  // number of fragmented pdu's pending each time decrement by one.
            {

                // Fragments are merged only when there are several and none timed out. Otherwise
                // the caller receives the PDU passed to this last callback unchanged.
                if (!_timedOut && _getResponse.length > 1)
                {
                    resp = sortResponses(_getResponse, _getResponseCount);
                    pdu = resp;
                    
                }

                // The request id passed on is that of the last fragment to answer.
                _target.callback(session, reqid, pdu, _timedOut); // return to caller
            }
            
           
        }
        else if (_state == -91)
        {
                     
            // A timed-out bulk response skips trimming and ends the walk with what was collected.
            if (timedOut == false)
            {
                VarBindList bVbl = pdu.getVariables();
                // _request and the index bounds were set by getBulk, and rows outside them are
                // dropped before they are kept.
                boolean isEnd = trimBulkResponse(bVbl, _numVar, _request,
                        _startIndex, _stopIndex);

                if (bVbl.size() > 0)
                    _response.addAll(bVbl);

                // The follow-up reuses this response PDU, cleared and reset, as the next request.
                if (isEnd == false)
                {
                    // Not reach end yet, send another request
                    pdu.setVariables(new VarBindList());
                    pdu.reset();
                    pdu.setCommand(SnmpPDU.GETBULK_REQ_MSG);
                    // For example, _Max 24 with 4 variables gives 6 repetitions.
                    pdu.setMaxRptr(_Max / _numVar);
                    
                    int max = bVbl.size();
                    // After trimming, the last _numVar varbinds form the final full row. Their
                    // OIDs start the next GETBULK, so the walk resumes after them.
                    for (int i = max - _numVar; i < max; i++)
                    {
                        SnmpVarBind vb = bVbl.getVb(i);
                        pdu.addVar(new SnmpVarBind(vb.getOid()));
                    }

                    try
                    {
                        // Uses the PDU's own peer when it has one, otherwise looks one up by the
                        // response address.
                        SnmpPeer peer = pdu._peer;
                        if (peer == null)
                            peer = SnmpPeer.findPeer(pdu.getAddress());
                        peer.setup(pdu);
                        session.send(pdu, this);
                        // Returning here holds back the caller's callback until the walk ends.
                        return;
                    }
                    catch (SnmpException ex)
                    {
                        // A send failure is logged and falls through, so the caller still gets
                        // what was collected.
                        pdu.getLogger().log(Level.ERROR,
                        		"SnmpFetch::callback() error", ex);
                    }
                }
            }

            // If nothing was collected, the last response's own variables go to the caller.
            pdu.setVariables(_response.size() != 0 ? _response : pdu.getVariables());
            _target.callback(session, reqid, pdu, timedOut);
        }
        else if (_state == -76)
        {
            if (timedOut == false)
            {
                VarBindList bVbl = pdu.getVariables();
                boolean isEnd = trimBulkResponse(bVbl, _numVar, _request,
                        _startIndex, _stopIndex);

                if (bVbl.size() > 0)
                    _response.addAll(bVbl);

                if (isEnd == false)
                {
                    // Not reach end yet, send another request
                    VarBindList rVbl = _reqVariables;
                    pdu.setVariables(new VarBindList());
                    pdu.reset();
                    pdu.setCommand(SnmpPDU.GETLIMITEDBULK_REQ_MSG);
                    // Follow-up repetitions are 2 * _Max / _numVar, so _Max 24 and 4 variables
                    // give 12.
                    pdu.setMaxRptr(2 * _Max / _numVar);
                    
                    int max = bVbl.size();
                    // Follow-ups pair each of the last _numVar/2 returned varbinds with the
                    // request varbind at an odd position (1, 3, ...). With _numVar 4 and 10
                    // returned varbinds, the order is resp 8, req 1, resp 9, req 3.
                    int i = max - _numVar / 2;
                    int j = 1;
                    while (i < max && j < _numVar)
                    {
                        SnmpVarBind vb = bVbl.getVb(i++);
                        SnmpVarBind vbr = rVbl.getVb(j);
                        pdu.addVar(new SnmpVarBind(vb.getOid()));
                        pdu.addVar(new SnmpVarBind(vbr.getOid()));
                        j += 2;
                    }

                    try
                    {
                        SnmpPeer peer = pdu._peer;
                        if (peer == null)
                            peer = SnmpPeer.findPeer(pdu.getAddress());
                        peer.setup(pdu);
                        session.send(pdu, this);
                        return;
                    }
                    catch (SnmpException ex)
                    {
                        pdu.getLogger().log(Level.ERROR,
                        		"SnmpFetch::callback() error", ex);
                    }
                }
            }

            pdu.setVariables(_response.size() != 0 ? _response : pdu.getVariables());
            _target.callback(session, reqid, pdu, timedOut);
        }
    }

    /**
     * Concatenates responses into one pdu
     * @param responses -- SNMPPDUs
     * @return Returns the last PDU containing the concatenated responses
     */
    public static SnmpPDU sortResponses(SnmpPDU[] responses)
    {
        return sortResponses(responses, responses.length);          
    }

    /**
     * Only the first toIdx entries are sorted, but every entry is concatenated, so all slots up to
     * responses.length must hold PDUs.
     */
    public static SnmpPDU sortResponses(SnmpPDU[] responses, int toIdx)
    {
        int nOfPDUs = responses.length;
        // The merge order comes from PduComparer, not from arrival order.
        Arrays.sort(responses, 0, toIdx, new PduComparer());

        int size = 0;            
        // The total is counted first so the merged list is allocated once.
        for (int i = 0; i < nOfPDUs; i++)
            size += responses[i].getVariables().size();

        VarBindList varBindList = new VarBindList(size);
        for (int i = 0; i < responses.length; i++)
        {
            VarBindList vbl = responses[i].getVariables();
            size = vbl.size();
            for (int j = 0; j < size; j++)
                varBindList.add(vbl.getVb(j));
        }

        // The PDU in the last slot after sorting is reused as the result, with its variables
        // replaced.
        SnmpPDU pdu = responses[nOfPDUs - 1];
        pdu.setVariables(varBindList);
        return pdu;
    }

    /**
     * Overloaded version of get method
     * @param peer -- SnmpPeer
     * @param vbl -- VarBindList
     * @return Returns an SnmpPDU that contains the responses to the selected
     *         OIDS Wrapper method calling get with max number of variables
     *         permitted "_Max"
     */
    public static SnmpPDU get(SnmpPeer peer, VarBindList vbl)
            throws SnmpException
    {
        return send(peer, vbl, SnmpPDU.GET_REQ_MSG, _Max, true);
    }

    /**
     * Sends Get request to SNMP peer device/host
     * @param peer -- SnmpPeer
     * @param vbl -- VarBindList
     * @param max -- Max varbind variable per GET request
     * @return Returns an SnmpPDU that contains the responses to the selected
     *         OIDs
     */
    public static SnmpPDU get(SnmpPeer peer, VarBindList vbl, int max)
                                     throws SnmpException
    {
        return send(peer, vbl, SnmpPDU.GET_REQ_MSG, max, true);
    }

    /** 
     * Overloaded version of Next pdu
     * @param peer -- SnmpPeer
     * @param vbl -- VarBindList
     * @return Returns an SnmpPDU that contains the responses to the selected
     *         OIDs
     */
    public static SnmpPDU next(SnmpPeer peer, VarBindList vbl)
            throws SnmpException
    {
        return send(peer, vbl, SnmpPDU.GETNEXT_REQ_MSG, _Max, true);
    }

    /*
     * Overloaded methods for all set methods in overloaded versions
     */
    public static SnmpPDU set(SnmpPeer peer, VarBindList vbl)
            throws SnmpException
    {
        return send(peer, vbl, SnmpPDU.SET_REQ_MSG, _Max, false);
    }

    public static SnmpPDU set(SnmpPeer peer, VarBindList vbl,
            boolean ignoreSetCount) throws SnmpException
    {
        return send(peer, vbl, SnmpPDU.SET_REQ_MSG, _Max, ignoreSetCount);
    }

    public static SnmpPDU set(SnmpPeer peer, SnmpPDU pdu) throws SnmpException
    {
        return send(peer, pdu.getVariables(), SnmpPDU.SET_REQ_MSG, _Max, false);
    }

    public static SnmpPDU set(SnmpPeer peer, SnmpPDU pdu, boolean ignoreSetCount)
            throws SnmpException
    {
        return send(peer, pdu.getVariables(), SnmpPDU.SET_REQ_MSG, _Max,
                ignoreSetCount);
    }

    /**
     * Sends request to an SNMP peer device host.
     * @param peer -- SnmpPeer
     * @param vbl -- VarBindList
     * @param command -- byte 
     * @param maxVbl -- number of max varbinds possible per PDU
     * @param ignoreSetCount -- boolean
     * @return Returns an SnmpPDU that contains the responses to the selected
     *         OIDs
     */
    private static SnmpPDU send(SnmpPeer peer, VarBindList vbl, byte command,
            int maxVbl, boolean ignoreSetCount) throws SnmpException
    {
        SnmpPDU resp = null; /* stays null when there are no varBinds at all */
        VarBindList response = new VarBindList();

        // For example, 50 varbinds with maxVbl 24 give 3 PDUs of 24, 24 and 2. An empty list sends
        // nothing.
        int numPdus = vbl.size() / maxVbl;
        if (vbl.size() % maxVbl > 0)
            numPdus++;

        // split into pdus
        int vNo = 0;
        for (int i = 0; i < numPdus; i++)
        {
            VarBindList pduVbl = new VarBindList();
            int max = vNo + maxVbl;
            if (max > vbl.size())
                max = vbl.size();

            // create pdu
            while (vNo < max)
                pduVbl.add(vbl.get(vNo++));

            SnmpPDU pdu = new SnmpPDU(command, pduVbl);
            // ignoreSetCount applies only to SET (-93); other commands leave it unset.
            if (command == -93)
                pdu.setIgnoreSetCount(ignoreSetCount);
            
            if (peer.getLogger() != null)
            	pdu.setLogger(peer.getLogger());
             
            // Fragments are sent one at a time, each waiting for its response. When one throws,
            // the earlier fragments have already been sent and their results are discarded.
            try
            {
                resp = peer.send(pdu);  // Invokes send() method in SnmpPeer class
            }
            catch (SnmpException ex)
            {   
                /* For a failed SET, report the detailed error from the agent's response */
                if (command == -93)
                {
                    if (pdu._response != null)
                    {
                        /* Name the failing variable from the error index */
                        if (pdu.getVariables().size() > 1 && pdu._response.getErrorIndex() > 0)
                        {
                            SnmpOID o = pdu.getVariables().getVb(pdu._response.getErrorIndex() - 1).getOid();
                            String mibName =MibNode.oidToName(o.getValue()); 
                            // The index passed on counts within the failing fragment, not the
                            // caller's whole list.
                            throw new SnmpException(
                                    peer.getSnmpErrorDetail(ex.getMessage(),
                                            pdu._response) + "- "
                                            + pdu._response.getPeer() + " "
                                            + mibName,
                                    pdu._response.getErrorIndex());
                        }
                        else
                            throw new SnmpException(peer.getSnmpErrorDetail(
                                    ex.getMessage(), pdu._response));
                    }
                    else
                        throw ex;
                }

                throw ex;
            }

            int j = 0;
            for (; j < resp.getVariables().size(); j++)
                response.add(resp.getVariables().getVb(j));
        }

        // Only the last response object is kept, and it carries the varbinds of all fragments.
        if (resp != null)
            resp.setVariables(response);

        return resp;
    }

    /**
     * Gets bulk by MIB name
     * @param peer -- SnmpPeer
     * @param mibVar -- MIB Variables 
     * @param target -- callback for the result
     * @return Returns an SNMP request ID
     */
    public int getBulk(SnmpPeer peer, String[] mibVar, SnmpCallbackIf target)
            throws SnmpException
    {
        // Names are resolved through MibNode, and each walk starts at the bare column OID.
        VarBindList vbl = new VarBindList(mibVar.length);
        for (int i = 0; i < mibVar.length; i++)
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(mibVar[i])
                    .getOid())));

        return getBulk(peer, vbl, target);
    }
    
  
    /**
     * Sends an asynchronous bulk request with max repetitions derived from _Max.
     * @param peer - peer configuration
     * @param vbl - VarbindList of Pdu
     * @param target - callback to be called
     * @param retries - number of retries
     * @param timeout - request timeout, -1 for the default
     * @return request ID
     */

    public int getBulk(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target,int retries,int timeout)
                                          throws SnmpException
    {
      // Default repetitions are _Max / vbl.size(), so 24 with 5 variables gives 4. An empty list
      // divides by zero.
      return getBulk(peer, vbl, _Max / vbl.size(), target,retries,timeout);
    }
    /**
     * Calls getBulk with the given number of retries
     * @param peer
     * @param vbl
     * @param target
     * @param retries
     * @return request ID
     * @throws SnmpException
     */
    public int getBulk(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target,int retries)
                                           throws SnmpException
    {
       return getBulk(peer, vbl, _Max / vbl.size(), target,retries);
    }
    
    public int getBulk(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target)
            throws SnmpException
    {
        return getBulk(peer, vbl, _Max / vbl.size(), target,-1);
    }
/**
 * Gets Bulk responses
 * @param peer -- SnmpPeer
 * @param mibVar -- MIB Variables
 * @param startIndex -- starting index of MIB table
 * @param stopIndex -- last index of MIB table
 * @param target -- SnmpCallbackIf
 * @return Returns an SNMP request ID
 */
    public int getBulk(SnmpPeer peer, String[] mibVar, int[] startIndex,
            int stopIndex, SnmpCallbackIf target) throws SnmpException
    {
        // A single stop value becomes a one-element array, which trimming treats as an exclusive
        // bound on the first index component.
        return getBulk(peer, mibVar, startIndex, new int[] { stopIndex },
                target);
    }
/**
 * Gets Bulk responses 
 * @param peer -- SnmpPeer
 * @param mibVar -- MIB Variables
 * @param startIndex -- starting index of MIB table
 * @param stopIndex -- last index of MIB table
 * @param target -- SnmpCallbackIf
 * @return Returns an SNMP request ID
 */
    public int getBulk(SnmpPeer peer, String[] mibVar, int[] startIndex,
            int[] stopIndex, SnmpCallbackIf target) throws SnmpException
    {
        // Each request OID is the column OID followed by startIndex.
        VarBindList vbl = new VarBindList(mibVar.length);
        for (int i = 0; i < mibVar.length; i++)
            vbl.add(new SnmpVarBind(new SnmpOID(
                    MibNode.get(mibVar[i]).getOid(), startIndex)));
        // These stay set on this instance and apply to every later bulk walk it starts.
        _startIndex = startIndex;
        _stopIndex = stopIndex;
        return getBulk(peer, vbl, target);
    }

    /**
     * Sends an asynchronous bulk request with the given max repetitions.
     * @param peer
     * @param vbl
     * @param maxRptr
     * @param target
     * @return request ID
     * @throws SnmpException
     */
    public int getBulk(SnmpPeer peer, VarBindList vbl, int maxRptr,
            SnmpCallbackIf target) throws SnmpException
    {
        return getBulk(peer, vbl, maxRptr, target,-1);  
    }
    
    /**
     * Sends an asynchronous bulk request with the given max repetitions and retries.
     * @param peer
     * @param vbl
     * @param maxRptr
     * @param target
     * @param retries
     * @return request ID
     * @throws SnmpException
     */
    
    public int getBulk(SnmpPeer peer, VarBindList vbl, int maxRptr,
            SnmpCallbackIf target,int retries) throws SnmpException
    {
        return getBulk(peer, vbl, maxRptr, target,retries,-1);  
    }

    /**
     * Sends request packet and waits for Response or timeOut.
     * If Time out receieves then notifies its caller by callback
     * about type of failure.
     * @param peer - Snmp Peer configuration
     * @param vbl - VarbindList to be sent to device
     * @param maxRptr - max repetitions
     * @param target - Callback for caller
     * @return request ID The request ID is used to ensure the response      
     */
    
    public int getBulk(SnmpPeer peer, VarBindList vbl, int maxRptr,
            SnmpCallbackIf target,int retries,int timeout) throws SnmpException
    {
        // Save transaction state
        _state = -91;
        _target = target;
        // _numVar is the row width used to trim every response of this walk.
        _numVar = vbl.size();
        if (_startIndex == null)
            _request = vbl.getVb(0).getOid().getValue();
        else
        {
            // With a start index, the prefix is the first OID minus its startIndex components. For
            // example, 12 components with a 2-part startIndex give a 10-component prefix.
            int[] firstVbOid = vbl.getVb(0).getOid().getValue();
            int firstMibOidLen = firstVbOid.length - _startIndex.length;
            _request = new int[firstMibOidLen];
            System.arraycopy(firstVbOid, 0, _request, 0, firstMibOidLen);
        }
        // Each walk gets a fresh accumulator.
        _response = new VarBindList();

        // Send bulk request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, vbl);
        pdu.setMaxRptr(maxRptr);
        pdu.setRetries(retries);
        // A timeout of -1 leaves the PDU's timeout untouched.
        if(timeout != -1)
            pdu.setTimeout(timeout);
        if (_log != null)
            pdu.setLogger(_log);
        else
        {
            if (peer.getLogger() != null)
                pdu.setLogger(peer.getLogger());
        }
        // Returns the first request's id; follow-up requests are sent from callback.
        return peer.send(pdu, this);
    }

    /**
     * Sends an asynchronous bulk-limit request; follow-up requests pair each last
     * returned OID with the matching request variable.
     * @param peer - Snmp Peer configuration
     * @param vbl - VarbindList to be sent to device
     * @param maxRptr - max repetitions
     * @param target - Callback for caller
     * @param retries - number of retries
     * @param timeout - request timeout, -1 for the default
     * @return request ID
     */
    public int getBulkLimit(SnmpPeer peer, VarBindList vbl, int maxRptr,
            SnmpCallbackIf target,int retries,int timeout) throws SnmpException
    {
        // Save transaction state
        _state = -76;
        _target = target;
        _numVar = vbl.size();
        // The request list is kept because every follow-up resends its odd-positioned varbinds.
        _reqVariables = vbl;
        if (_startIndex == null)
            _request = vbl.getVb(0).getOid().getValue();
        else
        {
            int[] firstVbOid = vbl.getVb(0).getOid().getValue();
            int firstMibOidLen = firstVbOid.length - _startIndex.length;
            _request = new int[firstMibOidLen];
            System.arraycopy(firstVbOid, 0, _request, 0, firstMibOidLen);
        }
        _response = new VarBindList();

        // Send bulk limit request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETLIMITEDBULK_REQ_MSG, vbl);
        pdu.setMaxRptr(maxRptr);
        pdu.setRetries(retries);
        if(timeout != -1)
            pdu.setTimeout(timeout);
        if (_log != null)
            pdu.setLogger(_log);
        else
        {
            if (peer.getLogger() != null)
                pdu.setLogger(peer.getLogger());
        }
        return peer.send(pdu, this);
    }

    public int getBulkLimit(SnmpPeer peer, VarBindList vbl, SnmpCallbackIf target,int retries,int timeout)
            throws SnmpException
    {
        // The division happens before doubling, so _Max 24 with 5 variables gives 4 * 2 = 8.
        return getBulkLimit(peer, vbl, _Max / vbl.size() * 2, target, retries, timeout);
    }

    /**
     * Reads the number of repetitions from the maxRptr OID, then fetches that many rows.
     * @param peer -- Snmp Peer configuration
     * @param vbl -- VarbindList to be sent to device
     * @param maxRptr -- OID whose value gives the max repetitions
     * @return SnmpPDU with the responses
     */
    public static SnmpPDU getBulk(SnmpPeer peer, VarBindList vbl, SnmpOID maxRptr)
            throws SnmpException
    {
        // A single GET first reads the repetition count from the maxRptr OID.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addNull(maxRptr);
        int max = 0;
        SnmpPDU resp = peer.send(pdu);
        SnmpVar v = resp.getVar(0);
        // Type 2 is read as SnmpInt. Otherwise the value must be a SnmpUnsignedInt, and anything
        // else throws.
        if (v.getType() == SnmpVar.INTEGER)
            max = ((SnmpInt) v).getValue();
        else
        {
            if (!(v instanceof SnmpUnsignedInt))
                throw new SnmpException("Unknown maxRptr");
            // The unsigned value is narrowed to int.
            max = (int) ((SnmpUnsignedInt) v).getValue();
        }

        // A count of 0 must stop here, because passing 0 on would mean walk to the end. The probe
        // response is returned after reset instead.
        if (max == 0)
        {
            resp.reset();
            return resp;
        }
        return getBulk(peer, vbl, max);
    }

    public static SnmpPDU getBulk(SnmpPeer peer, VarBindList vbl, Logger log)
            throws SnmpException
    {
        return getBulk(peer, vbl, 0, null, null, log);
    }

    public static SnmpPDU getBulk(SnmpPeer peer, VarBindList vbl)
            throws SnmpException
    {
        return getBulk(peer, vbl, 0, null, null, null);
    }

    /**
     * Fetches the whole table, notifying cb of the row count after each response.
     */
    public static SnmpPDU getBulk(SnmpPeer peer, VarBindList vbl, SnmpFetchIf cb)
            throws SnmpException
    {
        // cb is notified after each response with the rows collected so far, and is cleared in
        // finally even when the walk fails.
        _snmpFetchCb = cb;
        try
        {
            return getBulk(peer, vbl, 0);
        }
        catch (SnmpException ex)
        {
            throw ex;
        }
        finally
        {
            _snmpFetchCb = null;
        }
    }

    public static SnmpPDU getBulk(SnmpPeer peer, int maxPerPDU, VarBindList vbl)
            throws SnmpException
    {
        return getBulk(peer, maxPerPDU, vbl, 0);
    }

    /**
     * Fetches with a temporary varbind limit per PDU, then restores the configured limit.
     */
    public static SnmpPDU getBulk(SnmpPeer peer, int maxPerPDU, VarBindList vbl, int maxRptr)
            throws SnmpException
    {
        // _Max is static, so every user of this class sees the temporary limit meanwhile.
        _Max = maxPerPDU;
        try
        {
            return getBulk(peer, vbl, maxRptr);
        }
        finally
        {
            // Restores the property value (default 24), not whatever _Max held before.
            _Max = Integer.getInteger("snmp.maxvarbind", 24);
        }
    }

    public static SnmpPDU getBulk(SnmpPeer peer, String[] mibVar, int maxRptr)
            throws SnmpException
    {
        VarBindList vbl = new VarBindList(mibVar.length);
        for (int i = 0; i < mibVar.length; i++)
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(mibVar[i])
                    .getOid())));

        return getBulk(peer, vbl, maxRptr);
    }

    public static SnmpPDU getBulk(SnmpPeer peer, VarBindList vbl, int maxRptr, Logger log)
            throws SnmpException
    {
        return getBulk(peer, vbl, maxRptr, null, null, log);
    }

    public static SnmpPDU getBulk(SnmpPeer peer, VarBindList vbl, int maxRptr)
            throws SnmpException
    {
        return getBulk(peer, vbl, maxRptr, null, null, null);
    }
    
   /*
    * Like getBulk, but the first request is built by appending startIndex to
    * each requested OID, while the response is matched against the
    * requested OIDs themselves.
    */
    
    public static SnmpPDU getBulkWithStartIndexFix(SnmpPeer peer, VarBindList vbl, int maxRptr,
    		int[] startIndex , int[] stopIndex)
    throws SnmpException
    {
    	return getBulkWithStartIndexFix(peer, vbl, maxRptr, startIndex, stopIndex, null);
    }
    public static SnmpPDU getBulkWithStartIndexFix(SnmpPeer peer, VarBindList vbl, int maxRptr,
    		int[] startIndex ,int[] stopIndex, Logger log)
    				throws SnmpException
    {

    	VarBindList newVbl = new VarBindList();
    	SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, newVbl);

    	int numVar = vbl.size();
    	// A positive maxRptr caps the total rows. Zero or less walks to the end, with repetitions
    	// derived from _Max.
    	boolean useMaxRptr = maxRptr > 0;
    	if(useMaxRptr == false)
    	{
    		// Rounds up, so _Max 24 with 5 variables gives 28/5 = 5.
    		maxRptr = (_Max + numVar - 1)/numVar;
    	}

    	pdu.setMaxRptr(maxRptr);
    	if(log != null)
    	{
    		pdu.setLogger(log);
    	}
    	// The prefix is the OID as given, without startIndex, so trimming matches the column while
    	// the walk begins at the start index.
    	int request[] = vbl.getVb(0).getOid().getValue();

    	for(int i=0;i< vbl.size();i++)
    	{
    		// Each request OID gets startIndex appended.
    		newVbl.add(vbl.get(i).getOid().getValue() , startIndex);
    	}
    	VarBindList respVbl = new VarBindList();
    	SnmpPDU resp = null;
    	boolean isEnd = false;
    	while (isEnd == false)
    	{
    		resp = peer.send(pdu);
    		VarBindList bVbl = resp.getVariables();
    		
        	//trim response 
    		isEnd = trimBulkResponse(bVbl, numVar, request, startIndex, stopIndex);
    		if (bVbl.size() > 0)
    		{
    			respVbl.addAll(bVbl);
    			// Reports total rows collected so far, not the rows in this response.
    			if(_snmpFetchCb != null && respVbl.size()>0)
    				_snmpFetchCb.notifyResp(peer,respVbl.size()/numVar );	
    			if (useMaxRptr == true)
    			{
    				// Each full row uses one repetition of the cap. A cap of 10 with 4 rows leaves
    				// 6, and the next request asks for 6.
    				maxRptr -= bVbl.size()/numVar;
    				if (maxRptr <= 0)
    				{
    					isEnd = true;
    				}
    			}
    		}

    		if (isEnd == false && maxRptr > 0)
    		{
    			// Not reach end yet, send another request
    			pdu.setVariables(new VarBindList());
    			pdu.reset();
    			pdu.setCommand(SnmpPDU.GETBULK_REQ_MSG);
    			pdu.setMaxRptr(maxRptr);
    			
    			int max = bVbl.size();
    			// The OIDs of the last full row seed the next request.
    			for (int i = max - numVar; i < max; i++)
    			{
    				SnmpVarBind vb = bVbl.getVb(i);
    				pdu.addVar(new SnmpVarBind (vb.getOid()));
    			}
    		}
    	}
    	// The last response object is returned carrying every kept varbind.
    	resp.setVariables(respVbl);   //creating one final response with All varbinds

    	return resp;
    }


    /**
     * Sends request packet and waits for Response or timeOut.
     * @param peer -- Snmp Peer configuration
     * @param vbl -- VarbindList to be sent to device
     * @param maxRptr -- max repetitions
     * @param startIndex  -- start index in L3 Network
     * @param stopIndex -- stop index in L3 Network
     * @return  SnmpPDU
     */
    public static SnmpPDU getBulk(SnmpPeer peer, VarBindList vbl, int maxRptr,
            int[] startIndex, int[] stopIndex) throws SnmpException
    {
        return getBulk(peer, vbl, maxRptr, startIndex, stopIndex, null);
    }

    /**
     * Initializes different parameter,
     * Build vavbinds 
     * Checks if it is partial response
     * trims response 
     * Check next OID in Bulk request is following Correctly
     * creates final response with All varbinds
     * @param peer - peer configuration
     * @param vbl - VarbindList of Pdu
     * @param maxRptr - Max repeat
     * @param startIndex - start index in L3 Network
     * @param stopIndex - stop index in L3 Network
     * @param log - Logger
     * @return resp - Final PDU with response from device
     */
    public static SnmpPDU getBulk(SnmpPeer peer, VarBindList vbl, int maxRptr,
            int[] startIndex, int[] stopIndex, Logger log)
            throws SnmpException
    {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, vbl);

            int numVar = vbl.size();
            // Same rule: a positive value caps total rows, otherwise the walk runs to the end at
            // ceil(_Max / numVar) per request.
            boolean useMaxRptr = maxRptr > 0;
            if (useMaxRptr == false)
                    maxRptr = (_Max + numVar - 1) / numVar;

            pdu.setMaxRptr(maxRptr);
            if (log != null)
            {
                    pdu.setLogger(log);
            }
            // The prefix is the first OID exactly as sent, and index components are read from
            // after it.
            int request[] = vbl.getVb(0).getOid().getValue();

            VarBindList respVbl = new VarBindList();
            SnmpPDU resp = null;
            boolean isEnd = false;
            while (isEnd == false)
            {
                    resp = peer.send(pdu);
                    VarBindList bVbl = resp.getVariables();

                    isEnd = trimBulkResponse(bVbl, numVar, request, startIndex,
                                    stopIndex);

                    if (bVbl.size() > 0)
                    {
                            respVbl.addAll(bVbl);
                        	if(_snmpFetchCb != null && respVbl.size()>0)
                        		_snmpFetchCb.notifyResp(peer,respVbl.size()/numVar );
                            if (useMaxRptr == true)
                            {
                                    // Full rows count against the cap, and the remainder bounds
                                    // the next request.
                                    maxRptr -= bVbl.size() / numVar;
                                    if (maxRptr <= 0)
                                        isEnd = true;
                            }
                    }
                    if (isEnd == false && maxRptr > 0)
                    {
                            // Not reach end yet, send another request
                            pdu.setVariables(new VarBindList());
                            pdu.reset();
                            pdu.setCommand(SnmpPDU.GETBULK_REQ_MSG);
                            pdu.setMaxRptr(maxRptr);
                            int max = bVbl.size();
                            // The last full row's OIDs seed the next request.
                            for (int i = max - numVar; i < max; i++)
                            {
                                    SnmpVarBind vb = bVbl.getVb(i);
                                    pdu.addVar(new SnmpVarBind(vb.getOid()));
                            }
                    }
            }
            resp.setVariables(respVbl);

            return resp;
    }
/**
 * Trims bulk response
 * @param bVbl -- VarBindlist 
 * @param numVar -- number of Varbinds
 * @param request -- SNMP Request
 * @param startIndex -- starting Index
 * @param stopIndex -- stop index
 * @return true when the end of the requested range has been reached
 */
  // Handles Partial response  
    private static boolean trimBulkResponse(VarBindList bVbl, int numVar,
            int[] request, int[] startIndex, int[] stopIndex)
    {
        // An empty response, or a first varbind with error 21, ends the walk with nothing kept.
        if(bVbl.size() == 0 || bVbl.getVb(0).getError() == 21)
        {
           bVbl.clear();
           return true; 
        }
        
        int max = bVbl.size();
        
        // For example, numVar 3 and 10 varbinds keep 9.
        int partial = max%numVar; // drop an incomplete trailing row of a partial response
        if(partial != 0)
        {
        	max = (max/numVar)*numVar;
        	bVbl.removeRange(max, bVbl.size());
        }
        
        // Rows are numVar varbinds wide, and only the first varbind of each row is checked.
        for (int i = 0; i < max; i += numVar)
        {
            // Once a row's first varbind leaves the request prefix, that row and all after it are
            // dropped and the walk ends.
            if (bVbl.getVb(i).getOid().startsWith(request) == false)
            {
                bVbl.removeRange(i, bVbl.size());
                return true;
            }

            // Without both a start and a stop index, only the prefix check applies.
            if (startIndex == null || stopIndex == null)
                continue;

            // The row's index is the startIndex.length components after the request prefix. With a
            // 10-component prefix and a 2-part startIndex, components 10 and 11 are read.
            int[] oid = bVbl.getVb(i).getOid().getValue();
            int[] index = new int[startIndex.length];
            System.arraycopy(oid, request.length, index, 0, index.length);
            // A one-element stopIndex is an exclusive bound on the first index component. The row
            // whose first component equals the stop value is already dropped.
            if (stopIndex.length == 1)
            {
                if (index[0] >= stopIndex[0])
                {
                    bVbl.removeRange(i, bVbl.size());
                    return true;
                }
            }
            else
            {
                // A longer stopIndex is a prefix that the index must keep matching.
                if (SnmpOID.startsWith(index, stopIndex) == false)
                {
                    bVbl.removeRange(i, bVbl.size());
                    return true;
                }
            }
        }

        // Reports the end only when nothing is left. A response made entirely of in-range rows
        // returns false, so the caller keeps walking.
        return bVbl.size() == 0;
    }

    /**
     * Sends Request (build of OID values from oids and startIndex arrays ) 
     * and waits for response packet. Trims and forms last cosolidated Response.
     * @param peer
     * @param oids -- int[][] of OID prefixes
     * @param startIndex -- int[] starting index
     * @param maxRptr -- Repeats allowed per request
     * @return Returns an SnmpPDU that contains the responses to the selected
     *   OIDs
     */
    public static SnmpPDU getBulk(SnmpPeer peer, int[][] oids, int[] startIndex, int maxRptr)
    throws SnmpException
    {
        return getBulk(peer, oids, startIndex, maxRptr, null);
    
    } 
    /**
     * Sends Request (build of OID values from oids and startIndex arrays ) 
     * and waits for response packet. Trims and forms last consolidated Response.
     * @param peer
     * @param oids -- int[][] of OID prefixes
     * @param startIndex -- int[] starting index
     * @param maxRptr -- Repeats allowed per request
     * @param log
     * @return Returns an SnmpPDU that contains the responses to the selected
     *         OIDs
     */
    public static SnmpPDU getBulk(SnmpPeer peer, int[][] oids, int[] startIndex,
            int maxRptr, Logger log)
            throws SnmpException
    {
            VarBindList vbl = new VarBindList(oids.length);
            for (int i = 0; i < oids.length; i++)
                    vbl.add(new SnmpVarBind(new SnmpOID(oids[i], startIndex)));

            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, vbl);

            int numVar = vbl.size();
            boolean useMaxRptr = maxRptr > 0;
            if (useMaxRptr == false)
                    maxRptr = _Max / numVar;

            pdu.setMaxRptr(maxRptr);
            if (log != null)
            {
                    pdu.setLogger(log);
            }
            VarBindList respVbl = new VarBindList();
            SnmpPDU resp = null;
            boolean isEnd = false;
            
            while (isEnd == false)
            {
                    resp = peer.send(pdu);
                    VarBindList bVbl = resp.getVariables();
                    // Matches only against oids[0], with no index bounds; startIndex shapes only
                    // the first request.
                    isEnd = trimBulkResponse(bVbl, numVar, oids[0], null, null);

                    if (bVbl.size() > 0)
                    {
                            respVbl.addAll(bVbl);
                            if (useMaxRptr == true)
                            {
                                    maxRptr -= bVbl.size() / numVar;
                                    if (maxRptr <= 0)
                                        isEnd = true;
                            }
                    }
                    if (isEnd == false && maxRptr > 0)
                    {
                            // Not reach end yet, send another request
                            pdu.reset();
                            pdu.setCommand(SnmpPDU.GETBULK_REQ_MSG);
                            pdu.setMaxRptr(maxRptr);
                            if (log != null)
                                    pdu.setLogger(log);

                            int max = bVbl.size();
                            for (int i = max - numVar; i < max; i++)
                            {
                                    SnmpVarBind vb = bVbl.getVb(i);
                                    pdu.addVar(new SnmpVarBind(vb.getOid()));
                            }
                    }
            }
            resp.setVariables(respVbl);

            return resp;
    }

    /**
     * Sends Request and waits for response packet. Trims and forms last consolidated Response.
     * @param peer
     * @param oids -- an integer crossed array of object identifiers
     * @param subIndex -- Subindex
     * @param maxRptr -- Maximum repeats allowed by the PDU request 
     * @return Return object SnmpPDU with responses
     */
    public static SnmpPDU getBulk(SnmpPeer peer, int[][] oids, int subIndex, int maxRptr)
    	throws SnmpException
    {
        VarBindList vbl = new VarBindList(oids.length);
        for (int i = 0; i < oids.length; i++)
        {
            // A subIndex of 0 means the bare column OID.
            if (subIndex == 0)
                vbl.add(new SnmpVarBind(new SnmpOID(oids[i])));
            else
                vbl.add(new SnmpVarBind(new SnmpOID(oids[i], subIndex)));
        }

        return getBulk(peer, vbl, maxRptr);
    }

    /**
     * Sends Request (build of OID values from oids and startIndex arrays ) 
     * and waits for response packet. Trims and forms last consolidated Response.
     * @param peer
     * @param oids -- an integer crossed array of object identifiers
     * @param subIndices -- the subindices for which data is sought coming from user
     * @return Return object SnmpPDU with responses
     */
    public static SnmpPDU getBulk(SnmpPeer peer, int[][] oids,
            int[] subIndices) throws SnmpException
    {
        // A single subindex takes the simpler walk, with maxRptr 0 meaning walk to the end.
        if (subIndices.length == 1)
            return getBulk(peer, oids, subIndices[0], 0);

        VarBindList[] vblBySubIndex = new VarBindList[subIndices.length];
        boolean[] endBySubIndex = new boolean[subIndices.length];
        IntArray indexInd = new IntArray(subIndices.length);

        SnmpPDU resp = null;
        int numEnds = 0;
        // Number of subindices per request. With _Max 24 and 3 oids, 5 subindices give 24/15 = 1,
        // which is below 2, so 24/3/2 = 4 go per request. 2 subindices give 24/6 = 4, so both go.
        int maxNumIndex = _Max / (oids.length * subIndices.length) < 2 ?
                _Max / oids.length / 2 : subIndices.length;
        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, 
                new VarBindList(oids.length * maxNumIndex));

        while (true)
        {
            int count = 0;
            // Ended subindices are skipped, so each request carries at most maxNumIndex of those
            // still walking.
            for (int i = 0; i < subIndices.length && 
                    count < maxNumIndex; i++)
            {
                if (!endBySubIndex[i])
                {
                    indexInd.add(i);
                    count++;
                    for (int j = 0; j < oids.length; j++)
                    {
                        // A subindex that has rows resumes from the OIDs of its last stored row.
                        // One with no rows yet restarts at oids[j] followed by its subindex.
                        SnmpVarBind vb = vblBySubIndex[i] == null ? null :
                                vblBySubIndex[i].getVb(vblBySubIndex[i].size() -
                                oids.length + j);
                        if (vb == null)
                            reqPdu.addVar(new SnmpVarBind(new SnmpOID(
                                    oids[j], subIndices[i])));
                        else
                            reqPdu.addVar(new SnmpVarBind(vb.getOid()));
                    }
                }
            }
            // Repetitions are sized so repetitions times request varbinds stays near _Max. For
            // example, 24 / 12 gives 2.
            reqPdu.setMaxRptr(_Max / reqPdu.getVariables().size());
            resp = peer.send(reqPdu);
            VarBindList respVbl = resp.getVariables();
            // Ended subindices are never resent, so each is counted once. This is the loop's only
            // exit, so it ends only when every subindex has ended.
            numEnds += trimBulkResponse(vblBySubIndex, respVbl, oids, 
                    subIndices, indexInd, endBySubIndex);
            // Results are joined in subIndices order, not in the order rows arrived.
            if (numEnds == subIndices.length)
            {
                VarBindList rvbl = new VarBindList();
                for (int i = 0; i < vblBySubIndex.length; i++)
                    if (vblBySubIndex[i]!= null)
                        rvbl.addAll(vblBySubIndex[i]);
                resp.setVariables(rvbl);
                return resp;
            }

            // Not reach end yet, send another request
            reqPdu.reset();
            reqPdu.setCommand(SnmpPDU.GETBULK_REQ_MSG);            
            // indexInd maps this request's slots to subindices for trimming, so it must be emptied
            // before the next request is built.
            indexInd.clear();
        }
    }

    /**
     * Trims bulk responses.
     * @param rspVbl -- Respondes VarBindList
     * @param oids -- int[][]
     * @param subIndices -- int[] sub indices
     * @param indexInd -- IntArrray index
     * @return int -- number of sub indices that reached their end
     */
    private static int trimBulkResponse(VarBindList[] vblByIndex,
            VarBindList rspVbl, int[][] oids, int[] subIndices, IntArray indexInd,
            boolean[] endByIndex)
    {
        // An empty response, or a first varbind with error 21, ends every subindex sent in this
        // request, and all of them are counted as ended.
        if (rspVbl.size() == 0 || rspVbl.getVb(0).getError() == 21)
        {
            rspVbl.clear();
            for (int i = 0; i < indexInd.size(); i++)
                endByIndex[indexInd.get(i)] = true;
            return indexInd.size();
        }

        int numEnds = 0;
        int max = rspVbl.size();
        
        // With 3 oids and 10 varbinds, the last varbind is dropped and 9 remain.
        int partial = max%oids.length; // drop an incomplete trailing row of a partial response
        
        if(partial != 0)
        {
        	max = (max/oids.length)*oids.length;
        	rspVbl.removeRange(max, rspVbl.size());
        	
        }
        // numVar is the width of one repetition: every column for every subindex sent in this
        // request, in indexInd order.
        int numVar = oids.length * indexInd.size();
        for (int i = 0; i < indexInd.size(); i++)
        {
            // A subindex keeps rows up to its first row that fails the check. The break drops that
            // row and any later rows for this subindex in the same response.
            for (int j = 0; j < max / numVar; j++)
            {
                // Response varbinds come repetition by repetition, and each repetition holds every
                // request varbind in request order. With 3 oids and 2 active subindices (numVar
                // 6), subindex slot 1 of repetition 2 starts at 1*3 + 2*6 = 15.
                int pos = i * oids.length + j * numVar;
                int[] oid = rspVbl.getVb(pos).getOid().getValue();
                int index = indexInd.get(i);                
                // Only the first column of a row is checked. It must still start with oids[0], and
                // its next component must equal this subindex; the rest of the row is accepted on
                // that basis.
                if (!SnmpOID.startsWith(oid, oids[0]) ||
                        oid[oids[0].length] != subIndices[index])
                {
                    endByIndex[index] = true;
                    numEnds++;
                    break;
                }

                // The per-subindex list is created lazily, so a subindex that never returns a
                // matching row keeps a null entry.
                for (int k = pos; k < pos + oids.length; k++)
                {
                    if (vblByIndex[index] == null)
                        vblByIndex[index] = new VarBindList();
                    vblByIndex[index].add(rspVbl.get(k));                    
                }
            }
        }        
        return numEnds;
    }

/**
 * Get Table Columns method call
 * @param peer
 * @param colVbl -- Column VarBindList
 * @return SnmpPDU
 */
    public static SnmpPDU getTableColumns(SnmpPeer peer, VarBindList colVbl)
        throws SnmpException
    {
        int numCols = colVbl.size();
        int count = 0;
        VarBindList vbl = colVbl;
        VarBindList rspVbl = new VarBindList(numCols);
        SnmpPDU reqPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG);
        // The returned PDU is built here, not taken from the agent, so it carries only the
        // collected rows.
        SnmpPDU rspPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, rspVbl);

        while (true)
        {
            // The first request uses colVbl, and later ones use the previous response's OIDs.
            reqPdu.setVariables(vbl);           
            vbl = peer.send(reqPdu).getVariables();            
            // Stops when the response size changes or any column leaves its own column prefix. The
            // row that crossed over is not kept.
            if (vbl.size() != numCols)
                return rspPdu;
            for (int i = 0; i < numCols; i++)
                if (!vbl.getVb(i).getOid().startsWith(colVbl.getVb(i).getOid()))
                    return rspPdu;
            // count always equals rspVbl's size, so this appends the row.
            rspVbl.addAll(count, vbl);
            count += numCols;
        }
    }

}
