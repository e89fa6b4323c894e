package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInputStream;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpNsap;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOpaque;
import com.cisco.dcbu.lib.snmp.SnmpOutputStream;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.Sort;
import com.cisco.dcbu.lib.util.SortIf;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class Agent extends Thread
{
    /**
     * Upper bound applied to a get-bulk max-repetitions value, which limits the size of the
     * response list.
     */
    private static final int MAX_VBL = 270;
    public static final int NOT_FOUND = -1;

    private static final int INITIAL_LEN = 1000;

    private static final int BUF_SIZE = 8000;
    /**
     * Leading OID arcs that are stripped from every stored key and added back when a key is
     * returned to a manager.
     */
    private static final int[] PREFIX
	= new int[] { 1, 3, 6, 1 };

    /**
     * Full OID of sysUpTime.0, prefix included; getValue refreshes its value on every read and
     * sendTrap puts it first in each trap.
     */
    private static final int[] SYS_UP_TIME
	= new int[] {1, 3, 6, 1, 2, 1, 1, 3, 0 };

    /**
     * Reference point for sysUpTime, fixed when the class loads, so every agent in the process
     * reports the same uptime.
     */
    public static final long START_TIME
	= System.currentTimeMillis();

    private static int _Timeout = 5000;

    public static int _RandomLoss;
    public static int _RandomDelay;

    public static boolean _Trace;

    /**
     * Set by -sort; when false, the data file must already list OIDs in ascending order for the
     * binary searches to work.
     */
    private static boolean _NeedSort;

    /**
     * Set by -reg; each agent created afterwards loads this class and hands itself to the
     * instance's init.
     */
    private static String _RegClassName;

    /**
     * Parallel to _oidRegisterParty: entry j is the OID prefix that party j handles on set
     * requests. Both are created on the first registration.
     */
    private Array _oidRegister;
    private Array _oidRegisterParty;


    /**
     * Counts lines read by readFile for warning messages and is reset to 0 when the file is done.
     */
    private int _lineNo;

    /**
     * Stored keys, each an int[] without PREFIX, kept index-aligned with _values so that key i
     * names value i.
     */
    Array _keys;
    Array _values;
    public DatagramSocket _sock;

    private boolean _continue = true;

    public static void main(String [] argv)
    {
	// With no arguments, prints usage and exits.
	if (argv.length == 0) {
	    System.err.println
		("usage: [-trace] [-port <port>] [-loss <0..100%>]" +
		 " [-delay <msecs>] [-reg <regClass>] [-sort]" +
		 " [-rd <cmty>] [-wr <cmty] [-mib < file>]" +
		 " [-timeout <msecs>] [-mibwalk peer]" +
		 " [-reg <class>] {[<dataFile>] | [-map < file>]}");
	    System.exit(1);
	}
	int port = 161;
	String rdCmty ="public", wrCmty = "public";
	try {
	    for (int i = 0; i < argv.length; i++) {
		// Options are consumed in order, and those taking a value advance i past it, so an option
		// must come before the data file it should affect.
		if (argv[i].charAt(0) == '-') {
		    if (argv[i].equals("-map")) {
			i++;
			// Each valid row of the map file starts its own agent at once, using the options seen
			// so far.
			startAgents(argv[i]);
		    } else if (argv[i].equals( "-trace")) {
			_Trace = true;
		    } else if (argv[i].equals("-port")) {
			i++;
			port = Integer.parseInt(argv[i]);
		    } else if (argv[i].equals("-loss")) {
			i++;
			_RandomLoss = Integer.parseInt(argv[i]);
		    } else if (argv[i].equals("-delay")) {
			i++;
			_RandomDelay = Integer.parseInt(argv[i]);
		    } else if (argv[i].equals("-mib")) {
			i++;
			String mib = argv[i];
			/* mibs are loaded as class path resources,
			 * not from the local filesystem
			 */
			DataInputStream is = new DataInputStream(new BufferedInputStream(
					Agent.class.getResourceAsStream(mib)));
			MibNode.load(is);
			is.close();
		    } else if (argv[i].equals("-reg")) {
			i++;
			_RegClassName = argv[i];
		    } else if (argv[i].equals("-sort")) {
			_NeedSort = true;
		    } else if (argv[i].equals("-rd")) {
			i++;
			rdCmty = argv[i];
		    } else if (argv[i].equals("-wr")) {
			i++;
			wrCmty = argv[i];
		    } else if (argv[i].equals("-timeout")) {
			i++;
			_Timeout = Integer.parseInt(argv[i]);
		    } else if (argv[i].equals("-mibwalk")) {
			i++;
			String peer = argv[i];
			// Walks the given peer, writes the result to <peer>.otv and exits without starting any
			// agent.
			SnmpWalk.walk(peer, port, peer + ".otv",
			      rdCmty, _Timeout, 1);
			System.exit(0);
		    }
		} else {
		    // A plain argument is a data file, served on the local host address at the current
		    // port.
		    new Agent(InetAddress.getLocalHost().getHostAddress(),
			      port, argv[i], rdCmty, wrCmty);
		    // Without a -reg class, MibNode.clear is called after each agent has read its file.
		    if (_RegClassName == null) {
			MibNode.clear();
			System.gc();
		    }
		}
	    }
	} catch (Exception ex) {
	    System.err.println(ex);
	    // Pauses up to ten seconds after an error before main returns; agents already started keep
	    // running on their own threads.
	    synchronized(argv[0]) {
		try {
		    argv[0].wait(10 * 1000);
		} catch (InterruptedException ignored) {}
	    }
	}
    }
    private static void startAgents(String mapFile) throws Exception
    {
	// Each row holds host, port, data file, read community and write community, in that order.
	Array data = parseMapFile(mapFile);

	for (int i = 0; i < data.size(); i++) {
	    String []param = (String [])data.elementAt(i);
	    new Agent(param[0], Integer.parseInt(param[1]), param[2],
		      param[3], param[4]);
	}
    }
    static Array parseMapFile(String mapFile) throws IOException
    {
	Array data = new Array();
	BufferedReader is = new BufferedReader(new FileReader(mapFile));

	String tempBuff;
	String mainBuff;
	int _lineNo;
	_lineNo = 0;
	int _cntComment;
	_cntComment = 0;
	int _cntNotDiscovered;
	_cntNotDiscovered = 0;
	System.out.println("Parsing entries of " + mapFile + "file");
	System.out.println("Ignoring blank lines and comments...");

	while ((tempBuff = is.readLine()) != null)
	{
	    mainBuff = tempBuff.trim();
	    _lineNo++;
	    // Blank lines and lines whose first non-blank character is '#' are only counted.
	    if (mainBuff.equals("") || mainBuff.charAt(0) == '#') {
		_cntComment++;
		continue;
	    }
	    // Splitting on single spaces means two spaces in a row produce an empty field, so such a
	    // line fails the five-field check and is skipped.
	    if (mainBuff.split(" ").length != 5) {
		_cntNotDiscovered++;
		System.out.println("Warning: Ignoring Entry at Line " +
				   _lineNo + ",Entry is not in the required format ");
		continue;
	    }
	    String [] row = new String[5];
	    int p1 = 0;
	    int p2 = 0;

	    // Cuts the first four fields at successive spaces; the fifth takes the rest of the line.
	    // For example "h 1161 dev.otv rd wr" gives h, 1161, dev.otv, rd and wr.
	    for (int i = 0; i < 4; i++) {
		p2 = mainBuff.indexOf(' ', p1);
		row[i] = mainBuff.substring(p1, p2);
		p1 = p2 + 1;
	    }
	    row[4] = mainBuff.substring(p1);

	    data.addElement(row);
	}

	if (_cntNotDiscovered == 0)
	    System.out.println(
		    		"End of parsing: all entries are in the required format");
	else
	    System.out.println(
		    "End of parsing:" + _cntNotDiscovered + " entries which are not in the required format \n" +
		    "<IpAddress> <PortNumber> <OTVfilename> <readComm> <writeComm> are ignored"
	    );
	is.close();
	return data;
    }
    /**
     * Registrations are appended, so on a set request the earliest registered matching prefix
     * wins.
     */
    public void oidRegister(int[] oid, OidRegisterIf party)
    {
	if (_oidRegister == null) {
	    _oidRegister = new Array();
	    _oidRegisterParty = new Array();
	}
	_oidRegister.addElement(oid);
	_oidRegisterParty.addElement(party);
    }

    private DatagramPacket _response;
    private byte [] _inBuf = new byte[BUF_SIZE];
    private SnmpOutputStream    _outBuf = new SnmpOutputStream(BUF_SIZE);
    private int _reqId;
    public Agent(String host, int port, String otvFile, String read,
	         String write)
    {
	try {
	    // The data file is loaded before the socket is bound, so a file error stops the agent from
	    // being created. The thread starts before the name and communities are assigned.
	    readFile(otvFile);

	    _sock = new DatagramSocket(port, InetAddress.getByName(host));
	    start();
	    setName(host);
	    _read = read;
	    _write = write;
	    if (_RegClassName != null) {
	Class o = Class.forName(_RegClassName);
		OidRegisterIf party = (OidRegisterIf) o.newInstance();
		party.init(this);
	    }
	    System.out.println(otvFile + " listening on "
			       + host + ":" + port);
	} catch (Exception ex) {
	    System.err.println(host + ": " + ex);
	    ex.printStackTrace();
	}
    }

    public void run()
    {
	// One packet, one input stream and one PDU object are created here and reused for every
	// request.
	DatagramPacket packet = new DatagramPacket(_inBuf,
						   _inBuf.length);
	_response = new DatagramPacket(_outBuf._buf, 0, 0);
	SnmpInputStream in = new SnmpInputStream(_inBuf);
	SnmpPDU pdu = new SnmpPDU(new VarBindList());
	while (_continue) {
	    // Clears the previous request's varbinds; the length is reset because receive shrinks the
	    // packet to the size of the last datagram.
	    pdu.getVariables().clear();
	    packet.setLength(_inBuf.length);
	    try {
		_sock.receive(packet);
		pdu.setPort(packet.getPort());
		pdu.setAddress(packet.getAddress());
		in.setMax(packet.getLength());
		pdu.decode(in);

		// Version 3 messages skip the community check entirely; any other message with the wrong
		// community is dropped without a reply.
		if (pdu.getVersion() != 3 ) {
		    // set requests use the write community, all others the read community
		    if (pdu.getCommand() == SnmpPDU.SET_REQ_MSG) {
			if (!pdu.getCommunity().equals(_write)) {
			    continue;
			}
		    } else {
			if (!pdu.getCommunity().equals(_read)) {
			    continue;
			}
		    }
		}
		if (_RandomDelay > 0) {
		    // Waits a random time from 0 up to _RandomDelay milliseconds before answering.
		    sleep((int)(Math.random() * _RandomDelay));
		}
		respond(pdu);
	    } catch (SnmpException ex) {
		System.err.println("bad packet from "
				   + packet.getAddress()
				   + ", "
				   +packet.getPort()
				   + ": "
				   + ex.getMessage());

	    } catch (Exception ex) {
		System.err.println("receiver: " + ex);
	    }
	}
    }

    /**
     * Closing the socket makes the blocked receive throw; run logs that error, sees _continue is
     * false and ends. The tables are dropped, so no further lookups are possible.
     */
    void terminate() {
	_continue = false;
	if (_sock != null) {
	    _sock.close();
	    _sock  = null;
	}
	_values = null;
	_keys = null;
    }

    private void respond(SnmpPDU pdu) throws SnmpException
    {
	if (_Trace) {
	    System.out.println(pdu);
	}
	switch(pdu.getCommand()) {
	case SnmpPDU.GET_REQ_MSG:
	    {
	int s = pdu.getVariables().size();
	for (int i = 0; i < s; i++) {
	    SnmpVarBind vb = pdu.getVariables().getVb(i);
	    // Exact lookup only; a missing OID gets an SnmpNull marker value in place of a value.
	    int k = findKey(vb.getOid().getValue());
	    if (k == NOT_FOUND) {
		vb.setVar(new SnmpNull((byte) -127));
	    } else {
	vb.setVar(getValue(k));
	    }
	}
	break;
	    }
	case SnmpPDU.GETNEXT_REQ_MSG:
	    {
	int s = pdu.getVariables().size();
	for (int i = 0; i < s; i++) {
	    SnmpVarBind vb = pdu.getVariables().getVb(i);
	    // The answer is the first key strictly after the requested OID, returned with PREFIX
	    // restored; past the last key, the original OID is kept with an SnmpNull marker.
	    int k = findNextKey(vb.getOid().getValue());
	    if (k < _keys.size()) {
		vb = new SnmpVarBind(new SnmpOID(PREFIX,
		(int[]) _keys.elementAt(k)), getValue(k));
		pdu.getVariables().set(i, vb);
	    } else {
		vb.setVar(new SnmpNull((byte) -126));
	    }
	}
	break;
	    }
	case SnmpPDU.SET_REQ_MSG: {
	    // Each varbind is offered to the first registered party whose prefix it starts with;
	    // setting j to the size ends the search after that call.
	    if (_oidRegister != null) {
	int s = pdu.getVariables().size();
	for (int i = 0; i < s; i++) {
	    SnmpVarBind vb = pdu.getVariables().getVb(i);
	    for (int j = 0; j < _oidRegister.size(); j++) {
		int[]regOid = (int[]) _oidRegister.elementAt(j);
		if (vb.getOid().startsWith(regOid)) {
		    ((OidRegisterIf)_oidRegisterParty.elementAt(j)).oidRegisterCallback(
		    this, pdu.getVariables(), i, pdu.getAddress());
		    j = _oidRegister.size();
		}
	    }
	    }
	}
	for (int i = 0, s = pdu.getVariables().size(); i < s; i++) {
	    SnmpVarBind vb = pdu.getVariables().getVb(i);
	    if (_oidRegister != null) {
	for (int j = 0; j < _oidRegister.size(); j++) {
	    int [] regOid = (int []) _oidRegister.elementAt(j);
	    if (vb.getOid().startsWith(regOid)) {
		break;
	    }
	}
	    }
	    // Varbinds are stored one by one; the first failure records its 1-based index and stops,
	    // and varbinds before it stay applied.
	    pdu.setError(processSetReq(vb));
	    if (pdu.getError() != 0) {
		pdu.setErrorIndex(i + 1);
		break;
	    }
	}
	break;
	    }
	case SnmpPDU.GETBULK_REQ_MSG:
	    {
	int vbCount = pdu.getVariables().size();
	int nonRptr = pdu.getNonRptr();
	// Non-repeaters are clamped to 0..vbCount and repetitions to 0..MAX_VBL before the response
	// size is computed.
	if (nonRptr < 0) {
	    nonRptr = 0;
	} else if (nonRptr > vbCount) {
	    nonRptr = vbCount;
	}
	int maxRptr = pdu.getMaxRptr();
	if (maxRptr < 0) {
	    maxRptr = 0;
	} else if (maxRptr > MAX_VBL) {
	    maxRptr = MAX_VBL;
	}
	int size = vbCount - nonRptr;
	// Room for one answer per non-repeater plus maxRptr answers per repeating varbind.
	VarBindList vbl = new VarBindList(
	size * maxRptr + nonRptr
	);
	for (int i = 0; i < nonRptr; i++) {
	    SnmpOID var = pdu.getVariables().getVb(i).getOid();
	    int k = findNextKey(var.getValue());
	    if (k < _values.size()) {
	vbl.set(
	i,
	new SnmpVarBind(
	new SnmpOID(PREFIX, (int [])_keys.elementAt(k)),
	getValue(k)
	)
	);
	    } else {
	vbl.set(
	    i, new SnmpVarBind(var, new SnmpNull((byte) -126))
	);
	    }
	}
	// Repeater answers are interleaved by row: with vbCount 3, nonRptr 1 and maxRptr 3, size is 2,
	// so varbind 1 fills slots 1, 3 and 5 and varbind 2 fills slots 2, 4 and 6.
	for (int i = nonRptr,
	    s0 = size + nonRptr;
	    i < s0;
	    i++
	) {
	    SnmpOID var = pdu.getVariables().getVb(i).getOid();
	    int k = findNextKey(var.getValue());
	    int s = k + maxRptr;
	    // Walks maxRptr consecutive keys from the first key after the requested OID; slots past
	    // the last key repeat the requested OID with an SnmpNull marker.
	    for (int j = 0; k < s; k++, j++) {
	int vbi = j * size + i;
	if (k < _values.size()) {
	    vbl.set(
	    vbi,
	    new SnmpVarBind(
	    new SnmpOID(PREFIX, (int [])_keys.elementAt(k)),
	    getValue(k)
	    )
	    );
	} else {
	    vbl.set(
	    vbi,
	    new SnmpVarBind(
	    var,
	    new SnmpNull((byte) -126)
	    )
	    );
	}
	    }
	}
	// In the SNMP message layout these two fields share the positions of error status and error
	// index, so they are zeroed before the response is sent.
	pdu.setMaxRptr(0);
	pdu.setNonRptr(0);
	pdu.setVariables(vbl);
	break;
	    }
	default:
	    throw new SnmpException("Unsupported command: "
	+ pdu.getCommand());
		}

		if (_RandomLoss > 0) {
		    // With _RandomLoss at 100 every response is dropped, because Math.random() * 100 is
		    // always below 100.
		    if (Math.random() * 100 <= _RandomLoss) {
			if (_Trace) {
			    System.out.println("random loss: " + pdu);
			}
			return;
		    }
		}
		// response
		pdu.setCommand(SnmpPDU.GET_RSP_MSG);
		reply(pdu);
		if (_Trace) {
		    System.out.println(pdu);
		}
	    }

	private void reply(SnmpPDU pdu) throws SnmpException
	{
	    // _outBuf is also used by sendPDU; _response wraps its byte array, so only the encoded
	    // length has to be set.
	    _outBuf.reset();
	    try {
		pdu.encode(_outBuf);
		_response.setAddress(pdu.getAddress());
		_response.setPort(pdu.getPort());
		_response.setLength(_outBuf._pos);
		_sock.send(_response);
	    } catch (IOException ex) {
		throw new SnmpException("send PDU: " + ex.getMessage());
	    }
	}
	private String _read, _write;

	private int processSetReq(SnmpVarBind vb)
	{
	    // Binary search for an exact match, in the same way as findKey, but it keeps mid for the
	    // insert below.
	    int [] oid = vb.getOid().getValue();
	    int hi = _keys.size(),
		lo = 0,
		mid = (hi - lo) / 2 + lo;
	    while (hi > lo) {
		int result = equals((int [])_keys.elementAt(mid), oid);
		if (result == 0) {
		    break;
		} else if (result < 0) {
		    hi = mid;
		} else {
		    lo = mid + 1;
		}
		mid = (hi - lo) / 2 + lo;
	    }
	    // The search ended without a match, so the key (OID minus PREFIX) and the value are
	    // inserted at the final mid position.
	    if (hi <= lo) {
		/*
		 insert a new row
		*/
		int [] key = new int[oid.length - PREFIX.length];
		System.arraycopy(oid, PREFIX.length, key, 0, key.length);
		_keys.insertElementAt(key, mid);
		_values.insertElementAt(vb.getVar(), mid);
	    } else {
		// An existing entry may only be replaced by a value of exactly the same class.
		if (vb.getVar().getClass() !=
		    _values.elementAt(mid).getClass()
		) {
		    // wrong type
		    return 7;
		}
		_values.setElementAt(vb.getVar(), mid);
	    }
	    return 0;
	}
	/**
	 * Sends a TRAP message.
	 * @param rcvr InetAddress object representing destination host
	 * @param vbl the list of varbinds to send
	 */

	public void sendTrap(InetAddress rcvr, VarBindList vbl)
	{
	    // Uptime is in hundredths of a second (milliseconds / 10). The binding is inserted at
	    // index 0 of the caller's own list.
	    SnmpVarBind time = new SnmpVarBind(
		    new SnmpOID(SYS_UP_TIME),
		    new SnmpTimeticks(
			    (System.currentTimeMillis() - START_TIME) / 10)
	    );
	    vbl.add(0, time);
	    sendPDU(SnmpPDU.TRP2_REQ_MSG, rcvr, vbl, "public", 162);
	}

	private void sendPDU(byte op, InetAddress host, VarBindList vl,
			String community, int port)
	{
	    try {
		_outBuf.reset();
		SnmpPDU pdu;
		pdu = new SnmpPDU(op);
		// A version field of 1 is SNMPv2c in SNMP encoding, the version that matches the v2 trap
		// PDU.
		pdu.setVersion(1);
		// Each PDU sent from this agent gets the next request id, starting at 1.
		pdu.setReqid(++_reqId);
		pdu.setAddress(host);
		pdu.setCommunity(community);
		pdu.setVariables(vl);
		if (_Trace) {
		    System.out.println(pdu);
		}
		pdu.encode(_outBuf);
		_sock.send(new DatagramPacket(_outBuf._buf,
					      _outBuf._pos,
					      host, port));
	    } catch (Exception ex) {
		ex.printStackTrace();
		System.out.println(ex);
	    }
	}

	private void readFile(String inFile) throws FileNotFoundException,
	    IOException, NumberFormatException, SnmpException
	{
	    BufferedReader is
		= new BufferedReader(new FileReader(inFile));

	    String buf;
	    // Replaces any earlier table; capacity is only an initial size.
	    _keys = new Array(INITIAL_LEN);
	    _values = new Array(INITIAL_LEN);

	    MibNode node = null;
	    String lastMibDescr = null;
	    while ((buf = is.readLine()) != null) {
		_lineNo++;

		/*
		 * skip blank lines and comments
		 */
		if (buf.trim().equals("") || buf.charAt(0) == '#') {
		    continue;
		}
		boolean checking_entry = checkOtvFileFormat(buf);
		if (checking_entry == false) {
		    System.err.println("Warning: At "+inFile+", line "+_lineNo+" : Not in <ObjectID Type Value> format. Ignoring line!!");
		    continue;
		}
		try {
		    int pos = buf.indexOf(' ');
		    // A numeric OID is assumed to begin with "1.3.6.1.", so the first PREFIX.length * 2
		    // characters (four one-digit arcs and their dots) are skipped.
		    if (Character.isDigit(buf.charAt(0))) {
			_keys.addElement
			    (SnmpOID.stringToOid(buf.substring(PREFIX.length * 2, pos)));
		    } else if (Character.isUpperCase(buf.charAt(0))) {
			continue;
		    } else {
			// A named line is "<mibName>.<suffix> <type> <value>"; the MibNode lookup is cached
			// while consecutive lines use the same name, and an unknown name skips the line.
			int indexOffset = buf.indexOf('.');
			String mibDescr = buf.substring(0, indexOffset);
			if (lastMibDescr == null
			    || !mibDescr.equals(lastMibDescr)
			    ) {
			   node = MibNode.get(mibDescr);
			    if (node == null) {
				lastMibDescr = null;
				continue;
			    }
			    lastMibDescr = mibDescr;
			}
			int[] varOid = SnmpOID.stringToOid(buf.substring(indexOffset + 1, pos));
			// The key is the node's OID without PREFIX followed by the numeric suffix.
			int nodeLen = node.getOid().length - PREFIX.length;
			int[] oid = new int[nodeLen + varOid.length];
			System.arraycopy(node.getOid(), PREFIX.length, oid, 0, nodeLen);
			System.arraycopy(varOid, 0, oid, nodeLen, varOid.length);
			_keys.addElement(oid);
		    }

		    pos++;
		    int pos1 = buf.indexOf(' ', pos);
		    // The type is the field after the first space; the value is everything after the
		    // second space, or null if nothing follows it.
		    int type = Integer.parseInt((pos1 < 0)
						? buf.substring(pos)
						: buf.substring(pos, pos1));

		    SnmpVar v = buildVar(type,
			    (++pos1 >= buf.length())
			    ? null : buf.substring(pos1));
		    // octet string
		    if (v.getType() == SnmpVar.STRING) {
			((SnmpString) v)._value = null;
		    }
		    _values.addElement(v);

		} catch (Exception ex) {
		    // a line whose value failed to parse keeps no key
		    _keys.setSize(_values.size());
		    System.err.println("error at " + inFile + ", line "
				       + _lineNo + ": " + ex);
		}
	    }
	    is.close();
	    _lineNo = 0;

	    if (_NeedSort) {
		// Sorts keys and values together through OidSortModel.
		Sort.quickSort(new OidSortModel(),0, _keys.size()- 1);
	    }

	}

	private static boolean checkOtvFileFormat(String file_entry)
	{
	    // Only counts spaces: at least two are needed to separate OID, type and value.
	    char [] digit = file_entry.toCharArray();
	    int nbSpaces=0;
	    for(int i=0;i<digit.length;i++)
		if(digit[i]==' ')
		    nbSpaces++;
	    if(nbSpaces<2)
		return false;
	    return true;
	}


	public void insertRow(int[][] oids, SnmpVar [] values)
	{
	    for (int i = 0; i < oids.length; i++) {
		// findNextKey keeps the table in order; an OID already present is inserted after the
		// existing entry, so it is then stored twice.
		int pos = findNextKey(oids[i]);
		int[] oid = new int[oids[i].length - PREFIX.length];
		System.arraycopy(oids[i], PREFIX.length, oid, 0, oid.length);
		_keys.insertElementAt(oid, pos);
		_values.insertElementAt(values[i], pos);
		if (_Trace) {
		    System.out.println("Adding " + SnmpOID.toString(oid)
				       + "=" + values[i]);
		}
	    }
	}

	/**
	 * Removes each OID that matches exactly and ignores the rest; returns true if at least one
	 * entry was removed.
	 */
	public boolean deleteRow (int [] []oids)
	{
	    boolean deleted = false;
	    for (int i = 0; i < oids.length; i++) {
		int pos = findKey(oids[i]);
		if (pos != NOT_FOUND) {
		    _keys.removeElementAt(pos);
		    _values.removeElementAt(pos);
		    deleted = true;
		}
	    }
	    return deleted;
	}


	/**
	 * Adapts the parallel arrays to Sort: swap moves a key and its value together, so pairs stay
	 * aligned while sorting.
	 */
	class OidSortModel implements SortIf {
	    public Object elementAt(int index) {
		return _keys.elementAt(index);
	    }
	    public void swap(int i, int j) {
		swapIt(_keys, i, j);
		swapIt(_values, i, j);
	    }
	    void swapIt(Array data, int i, int j) {
		Object t = data.elementAt(i);
		data.setElementAt(data.elementAt(j), i);
		data.setElementAt(t, j);
	    }
	    public void set(int index, Object o) {
	    }
	    public boolean lt(Object first, Object second) {
		// first counts as lower when MibNode.equals returns 1, the same convention as this class's
		// equals.
		return MibNode.equals((int [])first, (int [])second) == 1;
	    }
	}


	private SnmpVar buildVar(int type, String s)
	    throws  SnmpException, NumberFormatException
	{
	    switch (type) {
	    case 5: // null
		return new SnmpNull();
	    case 2: // integer
		return new SnmpInt(s);
	    case 4: // octet string
		if (s == null) {
		    return new SnmpString(new byte[]{});
		}
		// Only the leading quote is removed; everything after it, including any closing quote,
		// becomes the bytes.
		if (s.charAt(0) == '"') {
		    return new SnmpString(s.substring(1).getBytes());
		} else {
		//try octal or hex next
		    try {
			return new SnmpString(s);
		    } catch (NumberFormatException ex) {
			//return string as is
			return new SnmpString(s.getBytes());
		    }
		}
	    case 64: // ip address
		// The literal "null" becomes 0.0.0.0.
		if (s.equals("null")) {
		    return new SnmpIpAddress("0.0.0.0");
		}
		return new SnmpIpAddress(s);
	    case 68: // opaque
		    return new SnmpOpaque(s);
	    case 69: // nsap address
		    return new SnmpNsap(s);
	    case 6: // object identifier
		    return new SnmpOID(SnmpOID.stringToOid(s));
	    case 65: // counter
		return new SnmpCounter(Long.parseLong(s));
	    case 66: // gauge
		return new SnmpGauge(Long.parseLong(s));
	    case 67: // timeticks
		return new SnmpTimeticks(Long.parseLong(s));
	    case 70: // counter64
		// Hex after "0x" is parsed as a long first; values above Long.MAX_VALUE, such as
		// 0xFFFFFFFFFFFFFFFF, fall back to BigInteger.
		if (s.startsWith("0x")) {
	    try {
		return new SnmpCounter64(Long.parseLong(s.substring(2), 16));
	    } catch (NumberFormatException ex) {
		return new SnmpCounter64(
	new BigInteger(s.substring(2), 16));
	    }
		}
		try {
		    return new SnmpCounter64(Long.parseLong(s));
		} catch (NumberFormatException ex) {
		    return new SnmpCounter64(new BigInteger(s));
	    }
	    default:
		// The type appears in hex in the message, so an unknown type 71 is reported as "47".
		throw new SnmpException("Unsupported type: "
			    + Integer.toHexString(type));
	    }
	}

	public SnmpVar getValue(int sn)
	{
	    SnmpVar v = (SnmpVar)_values.elementAt(sn);
	    // timeticks value of sysUpTime is refreshed on every read
	    if (v.getType() == 67 &&
		equals((int[])_keys.elementAt(sn), SYS_UP_TIME) == 0) {
		((SnmpTimeticks) _values.elementAt(sn)).setValue(
		(System.currentTimeMillis() - START_TIME) / 10);
	    }
	    return v;
	}

	/**
	 * Set otv entry at serial number to a new value.
	 */

	public void setValue(SnmpVar value, int sn)
	{
	    _values.setElementAt(value, sn);
	}

	/**
	 * Returns the serial number of the exact OID.
	 * @return NOT_FOUND (-1) if not found
	 */

	public int findKey(int [] key)
	{
	    // Needs _keys in ascending order; the half searched next depends on the sign returned by
	    // equals.
	    int hi = _keys.size(),
		lo = 0;
	    while (hi > lo) {
		int mid = (hi - lo) / 2 + lo;
		int result = equals((int [])_keys.elementAt(mid), key);
		if (result == 0) {
		    return mid;
		} else if (result < 0) {
		    hi = mid;
		} else {
		    lo = mid + 1;
		}
	    }
	    return NOT_FOUND;
	}

	/**
	 * Returns next key greater then the specified one.
	 */
	public int findNextKey(int [] key)
	{
	    int hi = _keys.size(),
		lo = 0, mid = 0;
	    while (hi > lo) {
		mid = (hi - lo) / 2 + lo;
		int result = equals((int [])_keys.elementAt(mid), key);
		if (result == 0) {
		    break;
		} else if (result < 0) {
		    hi = mid;
		} else {
		    lo = mid + 1;
		}
	    }
	    // An exact match breaks out while hi > lo and returns mid + 1; otherwise hi == lo is the
	    // insert point. With keys a, b, c, looking up b gives 2, and an OID between a and b gives
	    // 1.
	    return (hi == lo) ? lo : mid + 1;
	}

	/**
	 * Returns 1 if first is before second, 0 if both are the
	 * same, -1 if first is after second.
	 */
	public static int equals(int [] first, int [] second)
	{
	    // first is a stored key without PREFIX and second is a full OID, so first[i] is compared
	    // with second[i + 4]. When one is a prefix of the other, the shorter one sorts first.
	    for (int i = 0, j = PREFIX.length;
		 i < first.length && j < second.length; i++, j++) {
		if (first[i] < second[j]) {
		    return 1;
		} else if (first[i] > second[j]) {
		    return -1;
		}
	    }
	    return first.length == second.length - PREFIX.length
		? 0 : (first.length < second.length - PREFIX.length ? 1 : -1);
	}
    }
