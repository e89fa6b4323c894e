/*
 * Describes one MIB object (OID, type, access, size range, default and enums) and keeps a static
 * registry of them read from a binary file. load fills _Hash, keyed by descriptor, and _Keys, in
 * file order. get and parseName look nodes up by name, while the oidTo methods search _Keys by OID
 * prefix through getNodeInfo. load must run before any lookup. write and read encode one node
 * record and must stay in step.
 */
package com.cisco.dcbu.lib.snmp;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class MibNode {
	public final static int VERSION=3;
	public final static byte READ_ONLY=1;
	public final static byte READ_WRITE=2;
	public final static byte WRITE_ONLY=3;
	public final static byte NO_ACCESS=4;
	public final static byte READ_CREATE=5;
	public final static byte READ_CREATE_ONLY=6;

	final static int MAX_WIDTH=255; //common max for OCTET STRING if length has no SIZE specified
	final static int MAX_INTEGER_WIDTH=9; //common max for int if length has no SIZE specified
	public final static int MAX_IPADDR_WIDTH=15; 

	/**
	 * Stays null until load runs and again after clear; get then throws NullPointerException.
	 */
	static HashMap<String, MibNode> _Hash;
	/**
	 * getNodeInfo binary-searches this array, so the file must list nodes in ascending OID order.
	 */
	static String[] _Keys;
	static Logger _Log = LogManager.getLogger("snmp");

//instance variables
	int[] _oid;
	int  _hi;
	int _defval;
	short _lo;
	
	byte _type;
	byte _access; // low nibble is access, high nibble is index indicator
	String _tc; // Label for the TC, or Null if its not a TC. If its a TC, enum list will be stored in the TC db
	MibEnum[] _enums; //null when non-enum, link to TC when TC, actual list when non-TC enum
	
	MibNode() {} //decode point

	
	public MibNode(int[] oid,
				byte type,
				byte access,
				short lo,
				int hi,
				int defval,
				String tc,
				MibEnum[] enums) {
		_oid=new int[oid.length];
		System.arraycopy(oid, 0, _oid, 0, oid.length);
		_type=type;
		_access=access;
		_lo=lo;
		_hi=hi;
		_defval=defval;
		_tc=tc;
		_enums=enums;
	}
	
	
	
	
	
	public int[] getOid() {
		return _oid;
	}
	
	public int getLo() {
		return (int) _lo;
	}
	public int getHi() {
		return _hi;
	}
	
	public int getMaxWidth() {
		//If no range, default to MAX_WIDTH or MAX_INTEGER_WIDTH
		if (_hi==0){
			if (_type==64)return MAX_IPADDR_WIDTH; // IpAddress
			if (_type==2 || _type==66) return MAX_INTEGER_WIDTH; // integer types
			return MAX_WIDTH;
		}
		else {
			// Integer widths are the digit count of _hi plus one for a sign, e.g. _hi 65535 gives
			// 6; other types use _hi itself.
			if (_type==2 || _type==66){
				int slen=Integer.MAX_VALUE;
				try {
					String s=Integer.toString(_hi);
					slen=s.length() + 1; // plus one to indicate sign in front, -/+
				}
				catch (Exception ex) {
					slen=MAX_INTEGER_WIDTH;
				}
				return slen;
			}
			else{
				return _hi;
			}
		}
	}
		
	public int getMinWidth() {
		if (_lo==0 || _type!=4) return 0; // only OCTET STRING has a minimum width
		return (int) _lo;
	}
		
	public int getDefVal() {
		return _defval;
	}
				
	public byte getAccess() {
		// The access code is the low nibble and the index flag the high nibble, so 0x12 reads as
		// READ_WRITE and an index.
		return (byte) (_access & 0xF); //low nibble
	}
	
	public boolean isEditable()	{
		return getAccess()==READ_WRITE || getAccess()==READ_CREATE;
	}

	
	public boolean isCreatable(){
		return isEditable() || getAccess()==READ_CREATE_ONLY;
	}

	
	
	public boolean isIndex() {
		return (_access >> 4) == 1;
	}
	
	
	public boolean isBITS(){
		return _type==4 && getEnums()!=null; // OCTET STRING with enums
	}

	
	public String getTCLabel() {
		return _tc;
	}

	
	public MibEnum[] getEnums() {
		return _enums;
	}

	
	public byte getType() {
		return _type;
	}

	
	/**
	 * Logs a stack trace for an unknown descriptor and returns null; getWithoutLog returns null
	 * silently.
	 */
	public static MibNode get(String descriptor) {
		final MibNode n = MibNode._Hash.get(descriptor);

		if(n == null ){
			_Log.error("getting MibNode " + descriptor + " failed", new Exception("MibNode.get Failed"));
		}

		return n;
	}
	
	public static MibNode getWithoutLog(String descriptor) {
		return MibNode._Hash.get(descriptor);
	}

	
	public static int[] parseName(String name)throws SnmpException {
	 //parse descriptor.n.p.q.r... into the descriptor's OID followed by n,p,q,r,...
		final int indexOffset=name.indexOf('.');
	
		if (indexOffset!=-1){
			final MibNode n=MibNode.get(name.substring(0,indexOffset));
	
			if (n!=null) {
				final int[] oid=n.getOid();
				final StringTokenizer st=new StringTokenizer(name.substring(indexOffset), ".");
				// For a descriptor whose OID has 10 arcs, "desc.1.2" gives 12 arcs ending in 1, 2;
				// a non-numeric token throws NumberFormatException.
				final int[] varOid=new int[oid.length+st.countTokens()];
				System.arraycopy(oid, 0, varOid, 0, oid.length);
				int i=oid.length;
	
				while (st.hasMoreElements())	{
					varOid[i++]=Integer.parseInt(st.nextToken());
				}
				return varOid;
			}
		}
		else {
			final MibNode n=MibNode.get(name);
	
			if (n!=null)	{
				return n.getOid();
			}
		}
	
		// Reached when the descriptor, or the part before the first dot, is unknown.
		throw new SnmpException(name+": unknown mib descriptor");
	}
	
	public static String oidToName(String str){
		final StringTokenizer st=new StringTokenizer(str, ".");
		final int[] oid=new int[st.countTokens()];
		int i=0;
	
		while (st.hasMoreElements())	{
			oid[i++]=Integer.parseInt(st.nextToken());
		}
		return oidToName(oid);
	}
		
	
	/**
	 * Names the node whose OID is a prefix of oid and adds the remaining arcs as an index, e.g.
	 * the node's OID plus 5 becomes "descriptor.5". Without a loaded registry or a match, it
	 * returns SnmpOID's numeric form.
	 */
	public static String oidToName(final int[] oid){
		if (MibNode._Keys!=null){
			final IndexVar indVar = MibNode.getNodeInfo(oid, true);

			if (null != indVar) {
				final StringBuffer name = indVar._var;

				if (null != indVar._index) {
					final SnmpOID ind = new SnmpOID(indVar._index);
					name.append("."+ind.toString());
				}

				return name.toString();
			}
		}
		return SnmpOID.toString(oid);
	}

	
	/**
	 * Returns null when nothing matches or no registry is loaded.
	 */
	public static MibNode oidToNode(final int[] oid){
		if (MibNode._Keys!=null){
			final IndexVar indVar = MibNode.getNodeInfo(oid, false);

			if (null != indVar) {
				return indVar._nd;
			}
		}
		return null;
	}

	
	public static MibNode lookupOid(final int[] oid) {
		return MibNode.oidToNode(oid);
	}
		

	// Compares the common prefix: 1 if first sorts before second, -1 if after, 0 if equal
	public static int equals(final int[] first, final int[] second){
		// Only the shared leading arcs count: {1,3,6} against {1,3} gives 0, and {1,3} against
		// {1,4} gives 1. This prefix equality lets getNodeInfo match an instance OID to its
		// object.
		int i = 0;
		while (i < first.length && i < second.length) {
			if (first[i] < second[i])
				return 1;
			else if (first[i] > second[i])
				return -1;
			i++;
		}
		return 0;
	}
	
	
	// Loads the MIB file as a resource of the context class loader
	public static void load(String fileName) throws IOException  {
		if (fileName==null || fileName.length()==0)
			throw new IOException("MIB file not specified");

		// The name is a resource path on the current thread's context class loader, not a file
		// path.
		final ClassLoader ldr = Thread.currentThread().getContextClassLoader();
		final InputStream im = ldr.getResourceAsStream(fileName);

		final DataInputStream is=new DataInputStream(new BufferedInputStream(im));

		try {
			load(is);
		}
		finally {
			is.close();
		}
	}

	public static void load(DataInputStream is) throws IOException {
		// Layout: version, then the TC count and map capacity, with each TC as a label plus enums.
		// Next come the node count and capacity, with each node as a descriptor plus a node
		// record. TCs come first because node records take their enums from tcHash.
		final int version=is.readInt();
		if (version!=VERSION)
			throw new IOException("Mib file is v"+version+", expected v"+VERSION);

		final int tcLen=is.readInt();
		final int tcLenMax=is.readInt();
		final HashMap<String, MibEnum[]> tcHash=new HashMap<String, MibEnum[]>(tcLenMax);

		for (int i=0; i<tcLen; i++){
			final String tc=is.readUTF().intern();
			final MibEnum[] enums=readEnums(is);
			tcHash.put(tc, enums);
		}

		final int nodeLen=is.readInt();
		final int nodeLenMax=is.readInt();
		// The registry is replaced, not merged.
		MibNode._Hash=new HashMap<String, MibNode>(nodeLenMax);
		MibNode._Keys=new String[nodeLen];

		for (int i=0; i<nodeLen; i++){
			MibNode._Keys[i]=is.readUTF();
			final MibNode n=new MibNode();
			n.read(is, tcHash);
			MibNode._Hash.put(MibNode._Keys[i], n);
		}
	}

	
	public static void clear() {
		MibNode._Hash=null;
		MibNode._Keys=null;
	}

	
	@SuppressWarnings("unused")
	static void test1() { //checks that every key maps back to its own name
		for (int i=0; i<MibNode._Keys.length; i++){
			final MibNode n=MibNode.get(MibNode._Keys[i]);
			final String s=oidToName(n._oid);

			if (!MibNode._Keys[i].equals(s))
				System.err.println(MibNode._Keys[i]+" != "+s);
		}
	}


	public static void add(final String mibVar, final MibNode mibNode) {
		// Only _Hash gains the node, so get finds it but the OID searches over _Keys do not.
		MibNode._Hash.put(mibVar, mibNode);
	}


    /**
     * The descriptor key is not part of the record. A TC node writes only its label; others write
     * an empty label followed by their enums inline.
     */
    public void write(final DataOutputStream os) throws IOException {
		os.writeInt(_oid.length);

		for (int i=0; i<_oid.length; i++){
			os.writeInt(_oid[i]);
		}

		os.writeByte(_type);
		os.writeByte(_access);
		os.writeShort(_lo);
		os.writeInt(_hi);
		os.writeInt(_defval);

		if (_tc!=null)
			os.writeUTF(_tc);
		else {
			os.writeUTF("");
			MibNode.writeEnums(os, _enums);	
		}
	}
	
	//enums of a TC come from tcHash, otherwise they follow inline
	void read(final DataInputStream is, final HashMap<String, MibEnum[]> tcHash) throws IOException {
		_oid=new int[is.readInt()];

		for (int i=0; i<_oid.length; i++)	{
			_oid[i]=is.readInt();
		}

		_type=is.readByte();
		_access=is.readByte();
		_lo=is.readShort();
		_hi=is.readInt();
		_defval=is.readInt();
		_tc=is.readUTF().intern();

		// An empty label marks a non-TC node, whose enums follow inline.
		if (_tc.equals("")) {
			_tc=null;
		}
		_enums=(_tc!=null)?tcHash.get(_tc) : readEnums(is);
	}

	
	static MibEnum[] readEnums(final DataInputStream is) throws IOException {
		// A count of zero or less yields null, so a null array and an empty one both read back as
		// null.
		final int enumLen=is.readInt();

		if (enumLen>0) {
			final MibEnum[] enums=new MibEnum[enumLen];

			for (int i=0; i<enumLen; i++){
				enums[i]=new MibEnum();
				enums[i].read(is);
			}
			return enums;
		}
		return null;
	}

	
	public static void writeEnums(final DataOutputStream os, final MibEnum[] enums) throws IOException {
		if (enums!=null){
			os.writeInt(enums.length);

			for (int i=0; i<enums.length; i++){
				enums[i].write(os);
			}
		}
		else {
			os.writeInt(0);
		}
	}

	public static IndexVar oidToNameAndIndex(final int[] oid){
		if (MibNode._Keys!=null){
			return getNodeInfo(oid, true);
		}
		return null;
	}


	static IndexVar getNodeInfo(final int[] oid, final boolean getIndex){
		// Binary search over [lo, hi). A negative result means the node's OID sorts after oid, so
		// the upper half is dropped. For example, node 1.3.6.1.2 matches 1.3.6.1.2.7.1 and, with
		// getIndex true, returns index {7,1}.
		int hi=MibNode._Keys.length;
		int lo=0;

		while (hi>lo){
			final int mid=((hi-lo)/2)+lo;
			final MibNode n=MibNode._Hash.get(MibNode._Keys[mid]);
			final int result=MibNode.equals(n._oid, oid);

			if (result==0){
				final StringBuffer sb=new StringBuffer(MibNode._Keys[mid]);
				int[] index = null;

				if (getIndex == true && oid.length > n._oid.length) {
					index = new int[oid.length - n._oid.length];

					for (int i = n._oid.length; i < oid.length; i++) {
						index[i - n._oid.length] = oid[i];
					}
				}

				return new IndexVar(index, sb, n);
			}
			else {
				if (result<0) {
					hi=mid;
				}
				else {
					lo=mid+1;
				}
			}
		}
		return null;
	}

	
	/**
	 * Holds getNodeInfo's result: the descriptor in a fresh StringBuffer that callers may append
	 * to, the matched node, and the trailing index arcs or null.
	 */
	public static class IndexVar {
		public int[] _index;
		public StringBuffer _var;
		MibNode _nd;
		
		public IndexVar(int[] index, StringBuffer buf, MibNode nd){
			this._index = index;
			this._var = buf;
			this._nd = nd;
		}
		
		public String indexToString(){
			final int MAXI = this._index.length;
			final StringBuffer sb = new StringBuffer();
			// A lone 0 index, a scalar's instance, renders as one space; otherwise the arcs are
			// joined with dots. _index must be non-null and non-empty.
			if (MAXI == 1 && this._index[0] == 0) return " ";
			sb.append(Integer.toString(this._index[0]));
			for (int i=1; i < MAXI; i++){
				sb.append("."+this._index[i]);
			}

			return sb.toString();
		}
	}	
}
