/*
 * Carries request PDUs to a line card over an SSH shell. It logs into a management host with JSch,
 * opens a shell channel, and sends a terminal command and a telnet command to the card's port.
 * After that, PDUs travel both ways as lines of hex text. sendRecv stamps paging fields on the
 * request, and sendRecvInternal writes the hex text and parses the reply into a response class
 * chosen by message type. For message types 15 and 32 the request is repeated while the reply
 * header reports more. The session, channel and streams are instance state replaced by
 * setUpInternal, so setUp must succeed before any send.
 */
package com.cisco.dcbu.sm.server.dmm;

import com.cisco.dcbu.lib.jnm.SshUserInfo;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobActionResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobConfigValidateResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfraCreateResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobLunmapResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobQueryResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionQueryResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmPduHdr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmSessionAddResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmShowViListResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmStorageJobViResp;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SshMediator implements Mediator {

	/**
	 * Read from the system property dmm.read.numunit, default 10; sendRecv writes it into every
	 * request header as the unit count.
	 */
	private final static int NUM_UNIT = Integer.getInteger("dmm.read.numunit",10).intValue();
	/**
	 * Milliseconds; applied to the SSH session only after the handshake succeeds, and quoted in
	 * read-failure messages.
	 */
	private static final int SSH_READ_TIMEOUT = Integer.getInteger("dmm.read.timeout", 60000).intValue();
	/**
	 * Shorter timeout used while connecting and during the handshake; setUpInternal switches to
	 * SSH_READ_TIMEOUT afterwards.
	 */
	private static final int SSH_INIT_READ_TIMEOUT = Integer.getInteger("dmm.read.ini.timeout", 5000).intValue(); 
	private static final int SSH_CONNECT_TIMEOUT = Integer.getInteger("dmm.connect.timeout", 10000).intValue(); 
	/**
	 * Boolean.getBoolean is true only when the property's text is "true" ignoring case; it decides
	 * whether the two-argument setUp retries once.
	 */
	private static final boolean CONNECTION_RETRY = Boolean.getBoolean("dmm.connection.retry"); 
	/**
	 * Port number placed in the telnet command that setUpInternal sends to the card.
	 */
	private static short SSM_PORT = 2048;
	static final byte CARRIAGE_RETURN = 0x0D; // 13
	static final boolean _AsciiMode = true;
	static final String DMM_PORT = "2048";
	static boolean _UseSocket = true;
	
	public static Logger _Logger = null;

	public static short SSH = 1;
	protected Vsh _vsh;
	private Session _session = null;
	private Channel _channel = null;
	private InputStream _in;
	private OutputStream _out;

	public static byte DMM_PDU_VERSION = 0x01;
	 /**
	  * Static counter shared by every instance; the first id handed out is 3.
	  */
	 static int _ReqId = 3;
	private String _user;
	private String _pass;
	private String _mgmtIp = null;
	private String _ssmCardIp = null;


	/**
	 * The header is attached before toByteArray so the serialized size includes it. The length is
	 * twice the byte count because each byte is sent as two hex characters, e.g. a 20-byte PDU
	 * gives a length of 40.
	 */
	public static DmmPduHdr getHeader(byte type,SshMediatorReqPdu pdu) throws IOException{
		DmmPduHdr hdr = new DmmPduHdr();
		hdr.setOpcode(type);
		hdr.setVersion(DMM_PDU_VERSION);
		hdr.setReqIdentified(getReqId());
		
		pdu.setPduHdr(hdr);
		
		hdr.setLength((short) (pdu.toByteArray().length*2 ));
		return hdr;
	}

	/**
	 * Post-increment returns the current value and then bumps it, so successive calls give 3, 4, 5
	 * and so on.
	 */
	public static int getReqId(){
		// simple incremental request id
		return _ReqId++;
	}
	@Override
	public String getMgmtIp(){
		return _mgmtIp;
	}
	@Override
	public String getSSMCardIp(){
		return _ssmCardIp;
	}

	@Override
	public void reconnect() throws IOException{
		// Reuses the addresses from the last setUpInternal call; these are stored before the
		// connect attempt, so they are set even if that attempt failed.
		setUpInternal(_mgmtIp,_ssmCardIp);
	}

	/**
	 * Only stores the credentials and makes sure the shared logger exists; no connection is opened
	 * until setUp.
	 */
	SshMediator(String host, String user, String passCode)
			throws IOException {
		_user = user;
		_pass = passCode;
		initLogger();
	}
	
	static  char[] s_hexChar = new char[]{'0','1','2',
			'3','4','5','6','7','8','9'
			,'A','B','C','D','E','F'};
	
	/**
	 * Splits the value into eight bytes, least significant at index 0, and prints them from the
	 * most significant end as two uppercase hex digits each. Leading zero bytes are dropped, so
	 * 0x1A2B gives "1A2B", 0x0100 gives "0100", and 0 gives an empty string.
	 */
	public static String toHexString(long value){
		StringBuffer buf = new StringBuffer();
		byte[] setValues = new byte[8];
		setValues[7] = (byte)((value >> 56) & 0x00000000000000FF);
		setValues[6] = (byte)((value >> 48) & 0x00000000000000FF); 
		setValues[5] = (byte)((value >> 40) & 0x00000000000000FF); 
		setValues[4] = (byte)((value >> 32) & 0x00000000000000FF);
		setValues[3] = (byte)((value >> 24) & 0x00000000000000FF); 
		setValues[2] = (byte)((value >> 16) & 0x00000000000000FF);
		setValues[1] = (byte)((value >> 8) & 0x00000000000000FF); 
		setValues[0] = (byte)(value & 0x00000000000000FF); 
		try{
			boolean hasValue = false;
			// Once a nonzero byte has been printed, later zero bytes still print as "00".
			for(int i=7;i>=0;i--){
				if(setValues[i] == 0){
					if(!hasValue){
						continue;
					}
				}
				else{
					hasValue = true;
				}
				buf.append(SshMediator.toHexString(setValues[i/1]));
			}
			
		}
		catch(Exception ex){
			_Logger.error("can not convert to String:" + ex.getMessage(),ex);
		}
		return buf.toString();
	}
	/**
	 * Masking each nibble with 0x0F keeps the index in 0..15 even for negative bytes: (byte)0xB1
	 * shifted right gives -5, and masking turns that into 11, so the result is "B1".
	 */
	private static String toHexString(byte in) {
		StringBuffer buf = new StringBuffer();
		try{
			byte lowPos = (byte)(in & 0x000F);
			byte highPos = (byte)((in >> 4) & 0x000F);
			buf.append(s_hexChar[highPos]);
			buf.append(s_hexChar[lowPos]);
		}
		catch(Exception ex){
			_Logger.error("can not convert to String:" + ex.getMessage(),ex);
		}
		return buf.toString();
	}

	@Override
	public Object sendRecv(short messageType, Object in) throws IOException{
		return sendRecv(messageType,in,false);
	}

	/**
	 * Resets the offset to 0 before the first send, so paging state left by an earlier call on the
	 * same PDU does not carry over. The header must already be set, for example by getHeader. With
	 * retry, one IOException causes a reconnect and one resend; a second failure propagates.
	 */
	@Override
	public Object sendRecv(short messageType, Object in,boolean retry) throws IOException{
		SshMediatorReqPdu pduIn = (SshMediatorReqPdu)in;
		pduIn.getPduHdr().setNumUnits((short)NUM_UNIT);
		pduIn.getPduHdr().setOffset((short)0);

		try{
			return sendRecv(messageType,pduIn);
		}catch(IOException ioe){
			if(retry){
				this.reconnect();
				return sendRecv(messageType,pduIn);
			}else
				throw ioe;
		}
	}

	/**
	 * Only types 15 and 32 go through the paging loops; every other reply is returned as parsed.
	 */
	private Object sendRecv(short messageType, SshMediatorReqPdu pduIn) throws IOException{
		SshMediatorPdu resp = sendRecvInternal(messageType, pduIn);
		if (15 == messageType){
			return processLunMap(pduIn,(DmmJobLunmapResp)resp);

		}else if(32 == messageType){
			return processSessionQuery(pduIn,(DmmJobSessionQueryResp)resp);
		}
		return resp;
	}

	/**
	 * While the last reply reports more, the offset moves forward by that reply's session count
	 * and the request is sent again. The new sessions are appended to the first response. Example:
	 * offset 0 and a reply of 10 sessions with more set, then offset 10 and a reply of 4 with more
	 * clear, give one response holding 14 sessions.
	 */
	private DmmJobSessionQueryResp processSessionQuery(SshMediatorReqPdu pduIn, DmmJobSessionQueryResp resp) throws IOException{
		DmmJobSessionQueryResp origlunResp = resp;
		while(resp.getPduHdr().getMore() > 0){
			_Logger.debug("more:  " + _mgmtIp + ": " + _ssmCardIp + ": " + resp.getPduHdr());
			/*
			 * Call again. 
			 */
			pduIn.getPduHdr().setOffset((short)( pduIn.getPduHdr().getOffset() + resp.getNumSessions()));
			// The same request object is reused, so its offset keeps growing across iterations and
			// is cast to short.
			DmmJobSessionQueryResp nextresp = (DmmJobSessionQueryResp)sendRecvInternal((short)32, pduIn);
			resp = nextresp;

			origlunResp.getSessions().addAll(nextresp.getSessions());
			_Logger.debug("read: " + nextresp.getSessions().size() + "unit");
			origlunResp.setNumSessions(origlunResp.getSessions().size());
		}
		return origlunResp;
	}
	/**
	 * Same paging scheme as processSessionQuery, but it counts and merges LUNs instead of
	 * sessions.
	 */
	private DmmJobLunmapResp processLunMap(SshMediatorReqPdu pduIn,DmmJobLunmapResp resp) throws IOException{
		DmmJobLunmapResp origlunResp = resp;

		while(resp.getPduHdr().getMore() > 0){
			_Logger.debug("more:  " + _mgmtIp + ": " + _ssmCardIp + ": " + resp.getPduHdr());
			// call again.
			pduIn.getPduHdr().setOffset((short)( pduIn.getPduHdr().getOffset() + resp.getNumLuns()));
			DmmJobLunmapResp nextresp = (DmmJobLunmapResp)sendRecvInternal((short)15, pduIn);
			resp = nextresp;

			origlunResp.getLuns().addAll(nextresp.getLuns());
			_Logger.debug("read: " + nextresp.getLuns().size() + "unit");
			origlunResp.setNumLuns(origlunResp.getLuns().size());
		}
		return origlunResp;
	}

	/**
	 * Write and read happen under one lock on the current output stream, so a reply is read by the
	 * thread that sent its request. The request length is passed to read so the echoed request can
	 * be skipped. For any type not listed, the request is still written, nothing is read, and null
	 * is returned.
	 */
	public SshMediatorPdu sendRecvInternal(short messageType,Object in) throws IOException{

		byte [] toWrite = ((SshMediatorPdu)in).toByteArray();
		SshMediatorPdu ret = null;

		SshMediatorReqPdu pduIn = (SshMediatorReqPdu)in;

		_Logger.debug("send:  " + _mgmtIp + ": " + _ssmCardIp + ": " + pduIn.toString());

		// The lock object is whatever _out holds at entry; a reconnect inside write replaces _out
		// with a new stream.
		synchronized(_out){
			SshMediatorPdu pdu = null;
            write(toWrite);
			switch(messageType){
			case 55:
				pdu = new DmmShowViListResp();
				((DmmShowViListResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;
			case 11:
				pdu = new DmmStorageJobViResp();
				((DmmStorageJobViResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;

			case 19:
				pdu = new DmmSessionAddResp();
				((DmmSessionAddResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;
			case 5:
			case 7:
			case 9:
			case 13:
			case 17:
			case 50:
			case 57:
			case 59:
				pdu = new DmmJobInfraCreateResp();
				((DmmJobInfraCreateResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;
			case 3:
				pdu = new DmmJobConfigValidateResp();
				((DmmJobConfigValidateResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;
			case 1: 
				pdu = new DmmJobQueryResp();
				((DmmJobQueryResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;
			case 21:
				pdu = new DmmJobActionResp();
				((DmmJobActionResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;
			case 15:
				pdu = new DmmJobLunmapResp();
				((DmmJobLunmapResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;
			case 32:
				pdu = new DmmJobSessionQueryResp();
				((DmmJobSessionQueryResp)pdu).fromByteArray(read(toWrite.length));
				ret = pdu;
				break;
			default:
				break;
			}

			_Logger.debug("recv:  " + _mgmtIp + ": " + _ssmCardIp +  ": " + ret);
		}
		return ret;
	}

	/**
	 * Each byte becomes two hex characters, followed by a newline, so n bytes produce 2n+1
	 * characters.
	 */
	private String getString(byte [] toSend){
		StringBuffer buf = new StringBuffer();
		for(int i=0;i<toSend.length;i++){
			buf.append(SshMediator.toHexString(toSend[i]));
		}
		buf.append("\n");
		return buf.toString();
	}
	/**
	 * If writing fails, the whole connection is rebuilt and the same text is written once more; a
	 * second failure propagates to the caller.
	 */
	private void write(byte[] toWrite) throws IOException {

		byte[] toSend = toWrite;

		if(_AsciiMode){
			String asciiStr = getString(toSend);
			_Logger.debug("send:  " + _mgmtIp + ": " + _ssmCardIp + ": " + asciiStr);
			toSend = asciiStr.getBytes();
		}

		try{
			_out.write(toSend);
			_out.flush();
		}catch(IOException ex){
			this.setUpInternal(_mgmtIp,_ssmCardIp);
			_out.write(toSend);
			_out.flush();
		}
	}
	/**
	 * In ASCII mode the shell echoes the request back first. That echo is read and discarded: two
	 * characters per request byte plus two trailing bytes. The loop stops early only at end of
	 * stream.
	 */
	private ByteBuffer read(int skipLength) throws IOException{
		int read_len = -1;
		ByteBuffer ret=null;
		if(_AsciiMode){
			byte[] skip = new byte[skipLength*2 +2];
			int skipped = 0;
			while (skipped < skip.length){
				int n = _in.read(skip, skipped, skip.length - skipped);
				if (n == -1)
					break;
				skipped += n;
			}
			// The first reply chunk is read into a 1024-byte array, and an odd count triggers one
			// extra byte so no hex pair is split.
			byte[] all = new byte[1024];

			read_len = _in.read(all);

			if (read_len == -1){
				throw(new IOException("SSH socket closed or Read Timeout after:" + SSH_READ_TIMEOUT + " milli seconds" +
						" - to " + _mgmtIp + ": " + _ssmCardIp + ": "));
			}
			// handle odd number of bytes
			if (read_len%2==1){
				int oneMoreLength = _in.read(all, read_len, 1);
				if (oneMoreLength == -1){
					throw(new IOException("SSH socket closed or Read Timeout after:" + SSH_READ_TIMEOUT + " milli seconds "));
				}
				read_len += oneMoreLength;
			}
			
			_Logger.debug("recv:  " + _mgmtIp + ": " + _ssmCardIp + ": " + new String(all,0,read_len));

			// The decoded reply must fit in 81920 bytes, which is 1024 × 8 × 10.
			ret = ByteBuffer.allocate(1024*8 *10);

			// The first chunk yields the declared length from the reply header, and the loop below
			// keeps reading until the count of characters read reaches it.
			int total_length = getBnaryFromHex(all,read_len,ret,true);

			int count = 0;

			// Later chunks are decoded into the same buffer without recomputing the length; each
			// odd chunk is padded with one more byte, as in the first read.
			while (read_len < total_length){
				all = new byte[1024];
				int temp = _in.read(all);
				if (temp == -1){
					throw(new IOException("SSH socket closed or Read Timeout after:" + SSH_READ_TIMEOUT + " milli seconds "));
				}
				// handle odd number of bytes
				if (temp%2==1){
					_Logger.debug("read an odd number of bytes - " + temp + " will read one more ");
					byte[] oneMore = new byte[1];
					
					int oneMoreLength = _in.read(oneMore);
					if (oneMoreLength == -1){
						throw(new IOException("SSH socket closed or Read Timeout after:" + SSH_READ_TIMEOUT + " milli seconds "));
					}
					
					all[temp] = oneMore[0];
					temp++;
					
					_Logger.debug("read one more - " + oneMoreLength + " will append to last read");
				}

				read_len +=temp;
				_Logger.debug("read " + temp + " bytes" + " readlen: " + read_len + " total_length: " + total_length);
				getBnaryFromHex(all,temp,ret,false);
				count ++;
			}
			// Rewinding lets the response's fromByteArray read from position 0.
			ret.rewind();
		}
		return ret;
	}
	/**
	 * Decodes hex pairs into bytes. When getCount is set, the pair at character index 6 is joined
	 * with the pair before it to form a big-endian 16-bit length. Prior pair "01" and pair "2C"
	 * give 44 + 256 = 300. A high byte of 0x80 or more is first lifted by 256. Pairs that fail to
	 * parse, such as line-end characters, add no byte. The result stays 8 when fewer than eight
	 * characters arrive.
	 */
	private int getBnaryFromHex(byte[] all,int read_len,ByteBuffer ret,boolean getCount){
		String preHex = "";
		int total_length = 8 ;
		int count = 0;
		while (count < read_len){
			String hex = new String(all,count,2);
			try{
				byte [] value = SnmpString.fromHexString(hex,false);
				ret.put(value[0]);
				if(getCount && count == 6){
					value = SnmpString.fromHexString(preHex + hex,false);
					total_length = value[1];
					if(total_length <0)
						total_length += 256;
					// get the total length to read.
					if(value[0]<0){
						int temp = value[0]; temp += 256; total_length += (temp*256);
					}else
						total_length += (value[0] <<8);
				}

			}catch(NumberFormatException ex){
				if(count != total_length-2)
					_Logger.debug("stop at hex:" + hex + ":" + count);
			}

			count+=2;
			preHex = hex;
		}
		return total_length;
	}
	
	/**
	 * char[] variant used by main; the signed high byte is shifted directly, whereas the byte[]
	 * version first lifts negative values by 256.
	 */
	private static int getBinaryFromHex(char[] all,int read_len,ByteBuffer ret,boolean getCount){
		String preHex = "";
		int total_length = 8 ;
		int count = 0;
		while (count < read_len){
			String hex = new String(all,count,2);
			try{
				byte [] value = SnmpString.fromHexString(hex,false);
				ret.put(value[0]);
				if(getCount && count == 6){
					value = SnmpString.fromHexString(preHex + hex,false);
					total_length = value[1];
					if(total_length <0)
						total_length += 256;
					// get the total length to read.
					total_length += (value[0] <<8);
				}

			}catch(NumberFormatException ex){
				if(count != total_length-2)
					_Logger.debug("stop at hex:" + hex + ":" + count);
			}

			count+=2;
			preHex = hex;
		}
		return total_length;
	}
	
	@Override
	public void setUp(String mgmtIp,String ssmCardIp) throws IOException{
		setUp(mgmtIp,ssmCardIp,CONNECTION_RETRY);	
	}
	/**
	 * A null or blank card address is rejected before any connection attempt; with retry, one
	 * IOException leads to a single second attempt.
	 */
	@Override
	public void setUp(String mgmtIp,String ssmCardIp,boolean retry) throws IOException{
		if ((ssmCardIp != null) && (!ssmCardIp.trim().equals(""))){
			try{
				setUpInternal(mgmtIp,ssmCardIp);
			}catch(IOException ex){	
				if(retry){
					_Logger.debug("caught an exception: one more try");
					setUpInternal(mgmtIp, ssmCardIp);
				}else
					throw ex;
			}
		}else{
			throw new IOException("ssmCardIp is null");
		}
	}
	/**
	 * Always drops any previous session first. The input and output streams are taken from the
	 * channel before channel.connect. Any failure, including a failed handshake, disconnects and
	 * is rethrown as an IOException carrying the original message.
	 */
	private void setUpInternal(String mgmtIp,String ssmCardIp)  throws IOException{

		disconnect();
		JSch jsch = new JSch();
		_mgmtIp = mgmtIp;
		_ssmCardIp = ssmCardIp;
		try {
			_session = jsch.getSession(_user, mgmtIp);
			_session.setPassword(_pass);
			SshUserInfo ui = new SshUserInfo(_pass); // for this session
			_session.setUserInfo(ui);
			_session.setTimeout(SSH_INIT_READ_TIMEOUT);
			_session.connect(SSH_CONNECT_TIMEOUT);
			if (_session != null && _session.isConnected()) {
				_channel = _session.openChannel("shell");
				_in = _channel.getInputStream();
				_out = _channel.getOutputStream();
				_channel.connect();
			}else{
				throw new IOException("can not open session to:" + ssmCardIp + " on switcher: " + mgmtIp);
			}
			// The telnet command goes through the switch shell to the card address and SSM_PORT;
			// the later PDU exchange runs inside this telnet session.
			String connectTo ="telnet " + ssmCardIp + "  " + SSM_PORT + "\n";
			_Logger.debug("telnet to:" + mgmtIp + ":" + ssmCardIp );
			if(!doHandShack(connectTo,mgmtIp))
				throw new IOException("Can not connect to ssmCard:" + ssmCardIp + " on MDS: " + mgmtIp);

			// The longer timeout now governs every PDU read.
			_session.setTimeout(SSH_READ_TIMEOUT);

		} catch (JSchException ex) {
			disconnect();
			throw new IOException("Failed to connect to" + mgmtIp + " "
					+ ex.getMessage());
		}catch(Exception e){
			disconnect();
			throw new IOException(e.getMessage());
		}
	}
	@Override
	public void disconnect() {
		_Logger.debug("disconnect:" + _mgmtIp + ":" + _ssmCardIp);
		if (_channel!=null)
			_channel.disconnect();
		if (_session != null)
			_session.disconnect();
	}
	/**
	 * Reads the login banner, lets CommandReader consume the prompt, then sends the terminal
	 * command and the telnet command. It then reads until a chunk contains "Escape". "Connection
	 * refused" in any chunk, and "Connection closed" in the chunk that ended the loop, raise
	 * IOException; otherwise the method returns true.
	 */
	public boolean doHandShack(String connectTo,String switchIp) throws IOException{

		byte[] outArr = new byte[2048];
		int length = _in.read(outArr);

		String peek = new String(outArr,0, length);
		CommandReader.readPrompt(_in, _out, outArr);


		String no_monitor = ("terminal no monitor_force\n");
		_out.write(no_monitor.getBytes());
		_out.flush();


		_out.write(connectTo.getBytes());
		_out.flush();


		// If the banner itself already contains "Escape", no further reads happen.
		while (peek.indexOf("Escape") < 0){
			// read some more
        try {
            length = CommandReader.readData(_in, outArr);
        } catch (IOException io) {
            _Logger.error("error during read:" + io.getMessage());
            throw new IOException("can not connect to line card " + connectTo + " on MDS " + switchIp + ", recieved read error: " + io.getMessage());
        }
			peek = new String(outArr,0, length);
			if (peek.indexOf("Connection refused") >= 0){
				_Logger.error("can not connect to line card " + connectTo + " on MDS " +switchIp +", refused to connect to SSM");
				throw new IOException("can not connect to line card " + connectTo + " on MDS " +switchIp +", refused to connect to SSM");
			}
		}
		if (peek.indexOf("Connection closed") >= 0){
			_Logger.error("can not connect to line card, Telnet session is closed:" + connectTo + " on MDS " + switchIp);
			throw new IOException("can not connect to line card, Telnet session is closed:" + connectTo + " on MDS " + switchIp);
		}
		return true;
	}
	/**
	 * A single static logger named "dmm" is shared by all instances; later calls return at once.
	 */
	public static void initLogger() {
		if (_Logger != null)
			return;

		_Logger = LogManager.getLogger("dmm");

	}

	/**
	 * Decodes the embedded hex text offline through getBinaryFromHex and parses the bytes as a
	 * LUN-map response, then prints it.
	 */
	public static void main(String[] args) throws Exception {
		String str = "021082BA0000000D00000000000000B18C0000FFFFFF0188EB95164C53492020202020494E462D30312D303020202020202020013FFFFF000002000200000000200000E08B80930B210000E08B80930B00000000200600A0B8169681200600A0B8169682000000000000000000000000200100E08BA0930B210100E08BA0930B00000000200600A0B8169681200600A0B816968300000000000000008C0000FFFFFF014D7A99614C53492020202020494E462D30312D303020202020202020013FFFFF000002000200000000200000E08B80930B210000E08B80930B00000000200600A0B8169681200600A0B8169682000000000000000100000000200100E08BA0930B210100E08BA0930B00000000200600A0B8169681200600A0B816968300000000000000018C0000FFFFFF01706F3F714C53492020202020494E462D30312D303020202020202020013FFFFF000002000200000000200000E08B80930B210000E08B80930B00000000200600A0B8169681200600A0B8169682000000000000000200000000200100E08BA0930B210100E08BA0930B00000000200600A0B8169681200600A0B816968300000000000000028C0000FFFFFF01D76AA0744C53492020202020494E462D30312D303020202020202020013FFFFF000002000200000000200000E08B80930B210000E08B80930B00000000200600A0B8169681";

		ByteBuffer ret = ByteBuffer.allocate(1024*40);
		int read_len ;
		char [] all = new char[1024];
		StringReader _in = new StringReader(str);

		read_len = _in.read(all,0,str.length());
		if (read_len == -1){
			throw(new IOException("SSH socket closed or Read Timeout after:" + SSH_READ_TIMEOUT + " milli seconds "));
		}

		SshMediator.getBinaryFromHex(all, read_len,ret,true);
		ret.rewind();

		DmmJobLunmapResp pdu = new DmmJobLunmapResp();
		pdu.fromByteArray(ret);
		System.out.println(pdu);
	}

}
