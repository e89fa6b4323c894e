/*
 * An interactive Tcl shell that adds an "snmp" command for sending SNMP requests to one peer, and
 * a "getenv" command that reads Java system properties. The constructor builds the interpreter,
 * opens the shared SnmpSession, and creates a peer with default communities. It then reads stdin
 * line by line, joins continuation lines until the interpreter reports a complete command, and
 * prints each result or error. cmdProc picks a subcommand by the first letter of its name, and
 * "snmp open" must run before any request, because send refuses a peer with no address. Request
 * words pass through parseVbl or parseSetVbl, parseOid and buildVar into send, which formats the
 * response variables as the Tcl result.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCounter;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpNsap;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOpaque;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TCL;
import tcl.lang.TclException;
import tcl.lang.TclNumArgsException;
import tcl.lang.TclObject;

public class TclSnmp implements Command {
	/**
	 * The single peer that every request uses. The constructor creates it with no address, and
	 * open readdresses it.
	 */
	SnmpPeer _peer;

	// ------------------------------------------------------------
	// Main Entry
	// ------------------------------------------------------------
	public static void main(String argv[]) {
		// With exactly one argument, stdin is replaced by that file so its commands run as a
		// script. If the file cannot be opened, the message is printed and the shell reads the
		// console instead.
		if (argv.length == 1) {
			try {
				System.setIn(new FileInputStream(argv[0]));
			} catch (Exception ex) {
				System.err.println(ex.getMessage());
			}
		}
		// The constructor runs the whole read-eval loop and returns only at end of input.
		new TclSnmp();
	}

	// ------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------
	public TclSnmp() {
		String line, prompt = "% ";
		StringBuffer sb = new StringBuffer();

		Interp interp = new Interp();
		interp.createCommand("snmp", this);

		// getenv takes exactly one name and returns that system property, or an empty string when
		// it is unset.
		interp.createCommand("getenv", new Command() {
			public void cmdProc(Interp interp, TclObject argv[])
			throws TclException {
				if (argv.length != 2)
					throw new TclNumArgsException(interp, 1, argv, "varname");
		        interp.setResult(System.getProperty(argv[1].toString(), ""));
			}
		});

		try {
			SnmpSession session = SnmpSession.getInstance();
			session.open ();
			// The peer starts with communities "public" and "private", which stay in use until
			// "snmp open" replaces them.
			_peer = new SnmpPeer (null);
		    _peer.setReadCommunity ("public");
		    _peer.setWriteCommunity ("private");
			_peer.setSession (session);
		} catch (UnknownHostException ex) {
			System.out.println ("ERROR: Can't open session :" + ex);
		} catch (IOException ex) {
			System.out.println ("ERROR: Can't open session :" + ex);
		}

		BufferedReader br =
			new BufferedReader(new InputStreamReader(System.in), 1);
		System.out.println("JavaTclSNMP 1.0\n");
		while (true) {
			System.out.print(prompt);
			System.out.flush();
			try {
				String input = br.readLine();
				// end of input
				if (input == null)
					break;
				// Continuation lines are joined with a newline until commandComplete accepts
				// the buffer.
				if (sb.length() > 0)
					sb.append('\n');
				sb.append(input);
				line = sb.toString();

				// Comment handling
				if (line != null && !line.equals("") && line.charAt(0) == '#') {
					sb.setLength(0);
					continue;
				}

				// An incomplete buffer, such as "snmp get {", is kept and the "> " prompt asks for
				// more lines. A complete buffer is evaluated and then cleared.
				if (interp.commandComplete(line)) {
					try {
						interp.eval(line);
						line = interp.getResult().toString();
						if (line.length() > 0)
							System.out.println(line);
					} catch (TclException e) {
						// Codes other than ERROR, such as a break or continue reaching top level,
						// are reported by their number.
						int compCode = e.getCompletionCode();
						if (compCode == TCL.ERROR)
							System.out.println(
								"ERROR: " + interp.getResult().toString());
						else
							System.out.println(
								"ERROR: command returned bad code: "
									+ compCode);
					}
					sb.setLength(0);
					prompt = "% ";
				} else {
					prompt = "> ";
				}
			} catch (IOException ex) {
				System.out.println("ERROR: " + ex.getMessage());
			}
		}
	}

	// ------------------------------------------------------------
	// cmdProc
	// ------------------------------------------------------------
	public void cmdProc(Interp interp, TclObject argv[]) throws TclException {

		try {
			String cmd = argv[1].toString();
			// Only the first letter is tested, so "g" and "getx" both act as get. The 't', 's' and
			// 'm' cases then compare whole words, and any 'm' word other than mibload goes to
			// mibInfo.
			switch (cmd.charAt(0)) {

				case 'o' :
					open(interp, argv);
					break;

				case 'd' :
					// Each "debug" call flips the global trace flag.
					SnmpSession.setTrace(!SnmpSession.isTrace());
					break;

				case 'g' :
				case 'n' :
				{
					if (argv.length == 2)
						throw new TclNumArgsException(interp, 2, argv, "oid [oid]*");
					// Offset 2 skips "snmp" and the subcommand. A maxRptr of 0 leaves the PDU's
					// repeat count unset.
					send(interp, parseVbl(argv, 2), (cmd.charAt(0) == 'g') ? SnmpPDU.GET_REQ_MSG : SnmpPDU.GETNEXT_REQ_MSG, 0);
					break;
				}

				case 't' :
					if (cmd.equals("timeout")) {
						try {
					    	// A missing value makes argv[2] throw IndexOutOfBoundsException, which
					    	// is reported as a usage error below.
					    	int timeout = Integer.parseInt(argv[2].toString());
							_peer.setTimeout (timeout);
						} catch (NumberFormatException ex) {
							throw new IllegalArgumentException ("Expected timeout value: "+ex);
						}
						break;
					} else {
						if (argv.length == 2)
							throw new TclNumArgsException(interp, 2, argv, "oid [oid]*");
						getTable(argv, 2);
						break;
					}

				case 'b' :
					if (argv.length < 4)
						throw new TclNumArgsException(interp, 2, argv, "maxRptr oid [oid]*");
					try {
						// For "snmp bulk 10 ifDescr", maxRptr is 10 and the OIDs start at index 3.
						int maxRptr = Integer.parseInt(argv[2].toString());
						send(interp, parseVbl(argv, 3), SnmpPDU.GETBULK_REQ_MSG, maxRptr);
					} catch (NumberFormatException ex) {
						throw new IllegalArgumentException ("Expected maxRptr: "+ex);
					}
					break;

				case 's' :
					if (cmd.equals("set")) {
						if (argv.length < 4)
							throw new TclNumArgsException(interp, 2, argv, "{oid value} [{oid value}]");
						send(interp, parseSetVbl(argv, 2), SnmpPDU.SET_REQ_MSG, 0);
						break;
					} 
					else if (cmd.equals ("stats")) {
						// Statistics go to stdout rather than the Tcl result. Other words starting
						// with 's' do nothing.
						System.out.println(_peer.getSession().getStatsInfo());
					}
					break;

				case 'm' :
					if (cmd.equals("mibload")) {
						if (argv.length != 3)
							throw new TclNumArgsException(interp, 2, argv, "mibfile");
						mibLoad(argv[2].toString());
					} else {
						if (argv.length != 4)
							throw new TclNumArgsException(interp, 2, argv, "{oid|type} mibVariable");
						mibInfo(interp, argv[2].toString(), argv[3].toString());
					}
					break;

				default :
					throw new TclException(
						interp,
						"Unknown option, use mibload,mibinfo,open,debug,get,next,bulk,table,timeout,set");
			}
		} catch (IndexOutOfBoundsException ex) {
			// A bare "snmp" or an empty subcommand also lands here, since
			// StringIndexOutOfBoundsException is an IndexOutOfBoundsException. Parse and SNMP
			// errors become Tcl errors carrying their message, and TclExceptions pass through
			// unchanged.
			throw new TclNumArgsException(interp, 1, argv, "");
		} catch (IllegalArgumentException ex) {
			throw new TclException(interp, ex.getMessage());
		} catch (SnmpException ex) {
			throw new TclException(interp, ex.getMessage());
		} catch (TclException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TclException(interp, ex.toString());
		}
	}

	// ------------------------------------------------------------
	// open
	// ------------------------------------------------------------
	void open(Interp interp, TclObject argv[]) throws TclException {
		boolean isV3 = false;
		String rd = null, wr = null;

		if (argv.length < 3 || argv.length > 8)
			throw new TclNumArgsException(interp, 2, argv, "host [-rd comm|user] [-wr comm|pass] [-v3]");

		// Options may come in any order, and words that are not options are ignored. A trailing
		// -rd or -wr with no value throws IndexOutOfBoundsException, which cmdProc reports as a
		// usage error.
		for (int i=3; i < argv.length; i++) {
			if (argv[i].toString().equals("-rd")) {
				rd = argv[++i].toString();
			} else
			if (argv[i].toString().equals("-wr")) {
				wr = argv[++i].toString();
			} else
			if (argv[i].toString().equals("-v3")) {
				isV3 = true;
			}
		}

		try {
			String host = argv[2].toString();
			int port = 161;
			int portPos = argv[2].toString().indexOf(':');
			if (portPos != -1) {
				port = Integer.parseInt(host.substring(portPos+1));
				host = host.substring(0,portPos);
			}

			// The peer is removed from the registry under its old address, readdressed, and then
			// added again.
			if (_peer.getAddress() != null)
				SnmpPeer.removePeer(_peer);
			_peer.setAddress(InetAddress.getByName(host));
			_peer.setPort (port);
			SnmpPeer.addPeer (_peer);

		} catch (UnknownHostException ex) {
			throw new TclException(interp, "Unknown host: " + argv[2].toString());
		}

		// Under -v3, -rd is the user name and -wr the authentication password. Discovery comes
		// first because the localized key is derived from the password and the engine identifier
		// learned by discovery.
		if (isV3) {
			try {
				_peer.sendDiscover();
				_peer.setUserName(rd);
				_peer.setAuthPassword(wr);
				_peer.calcLocalizedKey();
				_peer.setVersion(3);
			} catch (SnmpException ex) {
				throw new TclException(interp, ex.getMessage());
			}
		} else {
			// Communities are replaced only when given, so values from an earlier open or the
			// defaults persist.
			if (rd != null)
				_peer.setReadCommunity(rd);
			if (wr != null)
				_peer.setWriteCommunity(wr);
			_peer.setVersion(1);
		}
	}

	// ------------------------------------------------------------
	// mibLoad
	// ------------------------------------------------------------
	static void mibLoad(String mibFile) throws IllegalArgumentException {
		try {
			// The MIB file is looked up as a resource on the system class path, not as a
			// filesystem path. Any exception is reported with the file name.
			DataInputStream is = new DataInputStream(new BufferedInputStream(ClassLoader.getSystemResourceAsStream(mibFile)));
			MibNode.load(is);
		} catch (Exception ex) {
			throw new IllegalArgumentException(
				"Can't load " + mibFile + ", reason: " + ex);
		}
	}

	// ------------------------------------------------------------
	// mibInfo
	// ------------------------------------------------------------
	static void mibInfo(Interp interp, String option, String var)
		throws IllegalArgumentException {
		try {
			// Option 'o' returns the dotted OID of a name, and 't' returns the numeric type of its
			// node, taken from the part before the first dot ("ifDescr.1" looks up "ifDescr"). The
			// catch below turns every failure, including an unknown option, into "Unknown
			// variable".
			switch (option.charAt(0)) {
				case 'o' :
					interp.setResult(SnmpOID.toString(MibNode.parseName(var)));
					break;
				case 't' :
					int dot = var.indexOf('.');
					if (dot == -1)
						interp.setResult(
							Integer.toString(MibNode.get(var).getType()));
					else
						interp.setResult(
							Integer.toString(
								MibNode.get(var.substring(0, dot)).getType()));
					break;
				default :
					throw new IllegalArgumentException(
						"Unknown option " + option);
			}
		} catch (Exception ex) {
			throw new IllegalArgumentException("Unknown variable " + var);
		}
	}

	// ------------------------------------------------------------
	// parseVbl
	// ------------------------------------------------------------
	VarBindList parseVbl(TclObject argv[], int offset)
		throws IllegalArgumentException, TclNumArgsException {
		// Each binding carries only an OID, because get, next and bulk requests need no values.
		VarBindList vbl = new VarBindList(argv.length - offset);
		for (int i = offset; i < argv.length; i++)
			vbl.add(new SnmpVarBind(parseOid(argv[i].toString())));
		return vbl;
	}

	// ------------------------------------------------------------
	// parseSetVbl
	// ------------------------------------------------------------
	VarBindList parseSetVbl(TclObject argv[], int offset)
		throws IllegalArgumentException {

		VarBindList vbl = new VarBindList();
		// The arguments are read as pairs, and i advances twice per pair. "sysContact.0 admin"
		// takes its type from node "sysContact". A name without a dot, or a missing value, ends up
		// as the usage message.
		for (int i = offset; i < argv.length;) {
			try {
				String v = argv[i++].toString();
				MibNode n = MibNode.get(v.substring(0, v.indexOf('.')));
				if (n == null)
					throw new IllegalArgumentException("unknown: " + v);

				int type = n.getType();
				SnmpVarBind vb = new SnmpVarBind(parseOid(v));
				vb.setVar(buildVar(type, argv[i++].toString()));
				vbl.add(vb);
			} catch (NumberFormatException ex) {
				// Both increments have already happened here, so argv[i - 1] is the value word
				// that failed to parse.
				throw new IllegalArgumentException(
					"bad value: " + argv[i - 1].toString());
			} catch (IndexOutOfBoundsException ex) {
				throw new IllegalArgumentException(
					"<mibVar>.<instance> <value> ");
			} catch (SnmpException ex) {
				throw new IllegalArgumentException(ex.getMessage());
			}
		}
		return vbl;
	}

	// ------------------------------------------------------------
	// parseOid
	// ------------------------------------------------------------
	SnmpOID parseOid(String s) throws IllegalArgumentException {
		// A leading digit means a dotted numeric OID; anything else is resolved as a MIB name. An
		// empty string throws IndexOutOfBoundsException.
		if (Character.isDigit(s.charAt(0)))
			return new SnmpOID(SnmpOID.stringToOid(s));
		else {
			try {
				return new SnmpOID(MibNode.parseName(s));
			} catch (Exception ex) {
				throw new IllegalArgumentException(
					s + ": unknown mib descriptor");
			}
		}
	}

	// ------------------------------------------------------------
	// getTable
	// only prints the requested variable names
	// ------------------------------------------------------------
	void getTable(TclObject argv[], int offset)
		throws IllegalArgumentException {
		// Nothing is sent: the names are only echoed tab-separated on one line.
		String mibVar[] = new String[argv.length - offset];
		for (int i = 0; i < mibVar.length; i++) {
			mibVar[i] = argv[i + offset].toString();
			System.out.print(mibVar[i] + "\t");
		}
		
		System.out.println ();
	}

	// ------------------------------------------------------------
	// buildVar
	// ------------------------------------------------------------
	SnmpVar buildVar(int type, String s)
		throws SnmpException, NumberFormatException {
		// The codes are SMI tags: 2, 4 and 6 are universal types, and 64 to 70 are application
		// types. Counter, Gauge, TimeTicks and Counter64 values go through Long.parseLong, so text
		// such as "abc" throws NumberFormatException. An unsupported type is shown in hex, so 48
		// prints as "30".
		switch (type) {
			case 2 : // INTEGER
				return new SnmpInt(s);

			case 4 : // OCTET STRING
				return new SnmpString(s);

			case 6 : // OBJECT IDENTIFIER
				return new SnmpOID(SnmpOID.stringToOid(s));

			case 64 : // IpAddress
				return new SnmpIpAddress(s);

			case 65 : // Counter
				return new SnmpCounter(Long.parseLong(s));

			case 66 : // Gauge
				return new SnmpGauge(Long.parseLong(s));

			case 70 : // Counter64
				return new SnmpCounter64(Long.parseLong(s));

			case 69 : // NSAP
				return new SnmpNsap(s);

			case 67 : // TimeTicks
				return new SnmpTimeticks(Long.parseLong(s));

			case 68 : // Opaque
				return new SnmpOpaque(s);

			default :
				throw new SnmpException(
					"Unsupported type: " + Integer.toHexString(type));
		}
	}

	// ------------------------------------------------------------
	// send
	// ------------------------------------------------------------
	void send(Interp interp, VarBindList vbl, byte command, int maxRptr)
			throws SnmpException {
		// Without a prior "snmp open" the peer has no address and nothing is sent.
		if (_peer.getAddress () == null)
			throw new SnmpException ("Please 'snmp open' first.");
		SnmpPDU pdu = new SnmpPDU(command, vbl);
		if (maxRptr > 0)
			pdu.setMaxRptr (maxRptr);
		SnmpPDU response = _peer.send (pdu);
		// Any nonzero error status fails the whole request, and no bindings are returned.
		if (response.getError() != 0)
			throw new SnmpException(SnmpException.toError(response.getError()));

		StringBuffer sb = new StringBuffer();
		// Results are joined with spaces, and a trailing space is left after the last one. Strings
		// are trimmed and empty ones are dropped. A string containing a space is quoted so Tcl
		// reads it as one element, so "Gig port" becomes "\"Gig port\" ".
		for (int i = 0; i < response.getVariables().size(); i++) {
			SnmpVar v = response.getVariables().getVb(i).getVar();
			if (v.getType() == SnmpVar.STRING) {
				String s = v.toString().trim();
				boolean quote = s.indexOf(' ') != -1;
				if (s.length() == 0)
					continue;  // skip empty strings
				if (quote)
					sb.append('"');
				sb.append(s);
				if (quote)
					sb.append('"');
			}
			else
				sb.append(v);
			sb.append (' ');
		}

		interp.setResult(sb.toString());
	}
}
