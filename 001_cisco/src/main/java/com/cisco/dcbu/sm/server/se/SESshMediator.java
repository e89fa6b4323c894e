/*
 * Exchanges binary request and response PDUs with a service on a line card. It logs into a switch
 * over SSH with JSch, opens a shell and runs telnet from there to the card's IP on port 2047. Each
 * request is serialised and written as one line of uppercase hex. The reply is read back as hex
 * text: the echo of the sent line is skipped, the rest is decoded into a ByteBuffer, and a 16-bit
 * length in bytes 2-3 decides how much more to read. The message type given to sendRecv picks the
 * response class that parses the buffer. setUp must run before any exchange, and reconnect and the
 * retry paths rebuild the whole link from the stored addresses and credentials.
 */
package com.cisco.dcbu.sm.server.se;

import com.cisco.dcbu.lib.jnm.SshUserInfo;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.server.se.pdu.SeActiveJobCountResp;
import com.cisco.dcbu.sm.server.se.pdu.SeAlgoListResp;
import com.cisco.dcbu.sm.server.se.pdu.SeCreateJobResp;
import com.cisco.dcbu.sm.server.se.pdu.SeCreateSessionResp;
import com.cisco.dcbu.sm.server.se.pdu.SeDeleteJobResp;
import com.cisco.dcbu.sm.server.se.pdu.SeDiscoveryResp;
import com.cisco.dcbu.sm.server.se.pdu.SeGetJobListResp;
import com.cisco.dcbu.sm.server.se.pdu.SeGetVIListResp;
import com.cisco.dcbu.sm.server.se.pdu.SeJobActionResp;
import com.cisco.dcbu.sm.server.se.pdu.SeJobStatusResp;
import com.cisco.dcbu.sm.server.se.pdu.SePduHdr;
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

/**
 * Using SSH, mediates between Server and EndPoint
 */
public class SESshMediator implements SEMediator {
    /**
     * Read timeout in milliseconds, set on the session once it is connected, from system property
     * dmm.read.timeout (default 60000); Integer.getInteger falls back to the default when the
     * property is absent or not a number.
     */
    private static final int SSH_READ_TIMEOUT = Integer.getInteger("dmm.read.timeout", 60000).intValue();
    /**
     * Timeout in milliseconds set on the session before connect; it is replaced by
     * SSH_READ_TIMEOUT as soon as the session is up.
     */
    private static final int SSH_INIT_READ_TIMEOUT = Integer.getInteger("dmm.read.ini.timeout", 15000).intValue();
    private static final int SSH_CONNECT_TIMEOUT = Integer.getInteger("dmm.connect.timeout", 10000).intValue();
    /**
     * True only when system property dmm.connection.retry equals "true", ignoring case; it is the
     * retry flag of the two-argument setUp.
     */
    private static final boolean CONNECTION_RETRY = Boolean.getBoolean("dmm.connection.retry");
    /**
     * Port put into the telnet command that the switch shell runs to reach the card.
     */
    private static short SSM_PORT = 2047;
    static final byte CARRIAGE_RETURN = 0x0d;
    static final boolean _AsciiMode = true;
    static boolean _UseSocket = true;
    public static Logger _Logger = LogManager.getLogger("se");
    public static short SSH = 0x1;
    protected Vsh _vsh;
    private Session _session = null;
    private Channel _channel = null;
    /**
     * Streams of the current shell channel, replaced by each setUpInternal call; _out also serves
     * as the lock that keeps one write paired with its read.
     */
    private InputStream _in;
    private OutputStream _out;
    public static byte SE_PDU_VERSION = 1;
    /**
     * Request id counter shared by every instance in the process; the first header built gets 3.
     */
    static int _ReqId = 3;
    private String _user;
    private String _pass;
    /**
     * Set at the start of setUpInternal, before connecting, so reconnect and write can rebuild the
     * link with the same addresses even after a failed attempt; also used in log and error text.
     */
    private String _mgmtIp = null;
    private String _ssmCardIp = null;

    /**
     * The header is attached to the pdu before the pdu is serialised, so the length is the pdu's
     * size minus the header's size, that is the body only. For example, a 20-byte pdu with an
     * 8-byte header gets length 12. The short cast truncates sizes above 32767.
     */
    public static SePduHdr getHeader(byte type, SESshMediatorReqPdu pdu) throws IOException {
        SePduHdr hdr = new SePduHdr();
        hdr.setOpcode(type);
        hdr.setVersion(SE_PDU_VERSION);
        hdr.setReqId(getReqId());
        pdu.setPduHdr(hdr);
        int hdrLen = hdr.toByteArray().length;
        int pduLen = pdu.toByteArray().length;
        hdr.setLength((short) (pduLen - hdrLen));
        return hdr;
    }

    /**
     * Post-increment, so calls return 3, 4, 5 and onward; the int wraps to negative after
     * Integer.MAX_VALUE.
     */
    public static int getReqId() {
        return _ReqId++;
    }

    /* reconnect to the switcher - can call after disconnect */
    @Override
    public void reconnect() throws IOException {
        // Builds a new session, channel and telnet link to the addresses stored by the last
        // setUpInternal call.
        setUpInternal(_mgmtIp, _ssmCardIp);
    }

    /**
     * Only stores the credentials used by every later setUpInternal; no connection is opened until
     * setUp.
     */
    public SESshMediator(String host, String user, String passCode)
            throws IOException {
        _user = user;
        _pass = passCode;
    }


    /* some utilites */
    static char s_hexChar[] =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            };

    /**
     * Splits the value into eight bytes, then appends two hex digits for each byte from the most
     * significant down. It skips leading zero bytes but keeps zero bytes after the first non-zero
     * one. For example, 0x10000 gives "010000", 0x1A gives "1A", -1 gives sixteen F digits, and 0
     * gives "".
     */
    public static String toHexString(long value) {

        StringBuffer buf = new StringBuffer();
        byte setValues[] = new byte[8];
        setValues[7] = (byte) ((value >> 56) & 0x00FF);
        setValues[6] = (byte) ((value >> 48) & 0x00FF);
        setValues[5] = (byte) ((value >> 40) & 0x00FF);
        setValues[4] = (byte) ((value >> 32) & 0x00FF);
        setValues[3] = (byte) ((value >> 24) & 0x00FF);

        setValues[2] = (byte) ((value >> 16) & 0x00FF);
        setValues[1] = (byte) ((value >> 8) & 0x00FF);
        setValues[0] = (byte) (value & 0x00FF);
        try {
            boolean hasValue = false;
            for (int i = 7; i >= 0; i--) {
                if (setValues[i] == 0) {
                    if (!hasValue) continue;
                } else
                    hasValue = true;
                buf.append(toHexString(setValues[i]));
            }
        } catch (Exception ex) {
            _Logger.error("can not convert to String:" + ex.getMessage(), ex);
        }
        return buf.toString();

    }

    private static String toHexString(byte in) {
        StringBuffer buf = new StringBuffer();
        try {
            byte lowPos = (byte) (in & 0x000F);
            // Masking after the shift removes sign-extension bits, so a negative byte such as 0xAB
            // still yields nibbles 0xA and 0xB, giving "AB".
            byte highPos = (byte) ((in >> 4) & 0x000F);

            buf.append(s_hexChar[highPos]);
            buf.append(s_hexChar[lowPos]);

        } catch (Exception ex) {
            _Logger.error("can not convert to String:" + ex.getMessage(), ex);
        }
        return buf.toString();

    }


    @Override
    public Object sendRecv(short messageType, Object in) throws IOException {
        // Defaults to no retry, so the first IOException reaches the caller.
        return sendRecv(messageType, in, false);
    }

    @Override
    public Object sendRecv(short messageType, Object in, boolean retry)
            throws IOException {
        SESshMediatorReqPdu pduIn = (SESshMediatorReqPdu) in;
        try {
            // With retry set, one IOException triggers a full reconnect and one more attempt; an
            // exception from that attempt propagates.
            return sendRecv(messageType, pduIn);
        } catch (IOException ioe) {
            if (retry) {
                // retry - may work immediately
                reconnect();
                return sendRecv(messageType, pduIn);
            } else {
                throw ioe;
            }
        }
    }

    private Object sendRecv(short messageType, SESshMediatorReqPdu pduIn) throws IOException {
        return sendRecvInternal(messageType, pduIn);
    }

    /**
     * The request must implement both SESshMediatorPdu and SESshMediatorReqPdu, or the casts throw
     * ClassCastException.
     */
    public SESshMediatorPdu sendRecvInternal(short messageType, Object in) throws IOException {
        byte[] toWrite = ((SESshMediatorPdu) in).toByteArray();
        SESshMediatorPdu ret = null;
        SESshMediatorReqPdu pduIn = (SESshMediatorReqPdu) in;
        System.out.println("MMMM send:  " + _mgmtIp + ": " + _ssmCardIp + ": " + pduIn.toString());
        _Logger.debug("send:  " + _mgmtIp + ": " + _ssmCardIp + ": " + pduIn.toString());
        // Holding the lock across write and read keeps threads sharing this mediator from
        // interleaving a request with another's reply.
        synchronized (_out) {

            write(toWrite);
            // The request length is passed to read so it can skip the echoed request line. Types 0
            // to 9 each select a response class. Any other type still writes the request but reads
            // nothing and returns null, leaving the reply unread on the stream.
            switch (messageType) {
                case 0:
                    SeGetVIListResp pdu = new SeGetVIListResp();
                    pdu.fromByteArray(read(toWrite.length));
                    ret = pdu;
                    break;
                case 1:
                    SeCreateJobResp createJobResp = new SeCreateJobResp();
                    createJobResp.fromByteArray(read(toWrite.length));
                    ret = createJobResp;
                    break;
                case 2:
                    SeJobActionResp jobActionResp = new SeJobActionResp();
                    jobActionResp.fromByteArray(read(toWrite.length));
                    ret = jobActionResp;
                    break;
                case 3:
                    SeCreateSessionResp sessionResp = new SeCreateSessionResp();
                    sessionResp.fromByteArray(read(toWrite.length));
                    ret = sessionResp;
                    break;
                case 4:
                    SeDiscoveryResp discoveryResp = new SeDiscoveryResp();
                    discoveryResp.fromByteArray(read(toWrite.length));
                    ret = discoveryResp;
                    break;
                case 5:
                    SeJobStatusResp statusResp = new SeJobStatusResp();
                    statusResp.fromByteArray(read(toWrite.length));
                    ret = statusResp;
                    break;
                case 6:
                    SeAlgoListResp algoResp = new SeAlgoListResp();
                    algoResp.fromByteArray(read(toWrite.length));
                    ret = algoResp;
                    break;
                case 7:
                    SeGetJobListResp jobsResp = new SeGetJobListResp();
                    jobsResp.fromByteArray(read(toWrite.length));
                    ret = jobsResp;
                    break;
                case 8:
                    SeDeleteJobResp deletJobResp = new SeDeleteJobResp();
                    deletJobResp.fromByteArray(read(toWrite.length));
                    ret = deletJobResp;
                    break;
                case 9:
                    SeActiveJobCountResp getActiveJobCountResp = new SeActiveJobCountResp();
                    getActiveJobCountResp.fromByteArray(read(toWrite.length));
                    ret = getActiveJobCountResp;
                    break;
                default:
                    break;
            }
            _Logger.debug("recv:  " + _mgmtIp + ": " + _ssmCardIp + ": " + ret);
        }
        return ret;
    }

    /**
     * Each byte becomes two uppercase hex digits, and a newline ends the line, so 3 bytes give 7
     * characters.
     */
    private String getString(byte[] toSend) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < toSend.length; i++) {
            buf.append(toHexString(toSend[i]));
        }
        buf.append('\n');
        return buf.toString();
    }

    private void write(byte[] toWrite) throws IOException {
        byte[] toSend = toWrite;
        String asciiStr = getString(toSend);
        System.out.println(" -SE- send:  " + _mgmtIp + ": " + _ssmCardIp + ": " + asciiStr);
        _Logger.debug(" -SE- send:  " + _mgmtIp + ": " + _ssmCardIp + ": " + asciiStr);
        toSend = asciiStr.getBytes();
        try {
            _out.write(toSend);
            _out.flush();
        } catch (IOException ex) {
            // On a write failure the whole SSH and telnet link is rebuilt once and the same line
            // resent; a second failure propagates.
            setUpInternal(_mgmtIp, _ssmCardIp);
            _out.write(toSend);
            _out.flush();
        }

    }

    private ByteBuffer read(int skipLength) throws IOException {
        // The echo is twice the request length in hex characters plus two further bytes, so a
        // 10-byte request skips 22 bytes.
        byte[] skip = new byte[skipLength * 2 + 2];
        //bypass the echo
        int skipped = 0;
        while (skipped < skip.length) {
            int n = _in.read(skip, skipped, skip.length - skipped);
            // End of stream stops the skip early; the following read then reports it.
            if (n == -1)
                break;
            skipped += n;
        }
        byte[] all = new byte[8000];
        // The first reply chunk is a single read of up to 8000 bytes; -1 means the stream ended or
        // the read timed out.
        int read_len = _in.read(all);

        if (read_len == -1)
            throw new IOException("SSH socket closed or Read Timeout " +
                    "after:" + SSH_READ_TIMEOUT + " milli seconds - to " + _mgmtIp + ": " + _ssmCardIp + ": ");

        ByteBuffer ret = null;
        _Logger.debug("recv:  " + _mgmtIp + ": " + _ssmCardIp + ": " + new String(all, 0, read_len));
        ret = ByteBuffer.allocate(80 * 1024);
        // Only this first decode has getCount set, because only it contains the header pairs that
        // carry the length.
        int total_length = getBnaryFromHex(all, read_len, ret, true);
        _Logger.debug("pdu total length:" + total_length);
        //try to read more data
        int count = 0;
        // read_len counts characters received after the echo and is compared with the header
        // value; more chunks are read and appended to the same buffer until it is reached.
        while (read_len < total_length) {
            all = new byte[8000];
            int temp = _in.read(all);
            if (temp == -1)
                throw new IOException("SSH socket closed or " +
                        "Read Timeout after:" + SSH_READ_TIMEOUT + " milli seconds ");
            // An odd chunk would split a hex pair between reads, so one more byte is read and
            // appended to keep pairs aligned.
            if ((temp % 2) == 1) {
                _Logger.debug("read an odd number of bytes - " + temp + " will read one more ");
                byte[] oneMore = new byte[1];
                int oneMoreLength = _in.read(oneMore);
                if (oneMoreLength == -1)
                    throw new IOException("SSH socket closed or " +
                            "Read Timeout after:" + SSH_READ_TIMEOUT + " milli seconds ");
                all[temp] = oneMore[0];
                temp++;
                _Logger.debug("read one more - " + oneMoreLength + " will append to last read");
            }
            read_len += temp;
            _Logger.debug("read " + temp + " bytes" + " readlen: " + read_len +
                    " total_length: " + total_length);
            getBnaryFromHex(all, temp, ret, false);
            count++;


        }
        // Position returns to 0 for fromByteArray; the limit stays at the full 80 KB capacity.
        ret.rewind();
        return ret;
    }

    /* decodes hex pairs into ret; with getCount, takes the pdu length from the pair ending at offset 6 */
    private int getBnaryFromHex(byte[] all, int read_len, ByteBuffer ret, boolean getCount) {
        String preHex = "";
        int total_length = 8;
        int count = 0;
        // Each two-character pair goes to SnmpString.fromHexString and the first resulting byte is
        // stored, so N characters add N/2 bytes to ret.
        while (count < read_len) {
            String hex = new String(all, count, 2);
            try {
                byte[] value = SnmpString.fromHexString(hex, false);
                ret.put(value[0]);
                // The pair at character offset 6 and the pair before it form bytes 2 and 3, read
                // big-endian. For example, "01" then "2C" gives value[1]=44 and value[0]=1, so 44
                // + 1*256 = 300. Java bytes are signed, so 256 is added to negative halves.
                if (getCount && count == 6) {
                    value = SnmpString.fromHexString(preHex + hex, false);
                    total_length = (int) value[1]; // handles - numbers
                    if (total_length < 0)
                        total_length += 256;
                    if (value[0] < 0) {
                        int temp = (int) value[0];
                        temp += 256;
                        total_length += temp * 256;
                    } else
                        total_length += value[0] * 256;
                }
            } catch (NumberFormatException ex) {
                // A pair that throws is not stored; it is logged unless it sits at total_length -
                // 2.
                if (count != total_length - 2)
                    _Logger.debug("stop at hex:" + hex + ":" + count);
            }
            count += 2;
            preHex = hex;
        }
        return total_length;
    }

    /**
     * Same decoding over a char array, used by main; total_length stays 8 unless getCount is set
     * and offset 6 is reached.
     */
    public static int getBinaryFromHex(char all[], int read_len, ByteBuffer ret, boolean getCount) {
        String preHex = "";
        int total_length = 8;
        int count = 0;
        while (count < read_len) {
            String hex = new String(all, count, 2);
            try {
                byte[] value = SnmpString.fromHexString(hex, false);
                ret.put(value[0]);
                if (getCount && count == 6) {
                    value = SnmpString.fromHexString(preHex + hex, false);
                    total_length = (int) value[1];
                    if (total_length < 0)
                        total_length += 256;
                    // Here the high byte is added as a signed value, without the +256 correction
                    // that the byte-array version applies.
                    total_length += value[0] * 256;
                }
            } catch (NumberFormatException ex) {
                if (count != total_length - 2)
                    _Logger.debug("stop at hex:" + hex + ":" + count);
            }
            count += 2;
            preHex = hex;
        }
        return total_length;
    }

    @Override
    public void setUp(String mgmtIp, String ssmCardIp) throws
            IOException {
        // Uses the retry setting from dmm.connection.retry.
        setUp(mgmtIp, ssmCardIp, CONNECTION_RETRY);
    }

    @Override
    public void setUp(final String mgmtIp, final String ssmCardIp, boolean retry) throws IOException {
        // Only the card address is checked; a blank or null value fails before any connection is
        // tried.
        if (ssmCardIp == null || ssmCardIp.trim().equals(""))
            throw new IOException("ssmCardIp is null");

        try {
            setUpInternal(mgmtIp, ssmCardIp);
        } catch (IOException ex) {
            // With retry set, a failed first attempt is followed by exactly one more.
            if (!retry)
                throw ex;
            _Logger.debug("caught an exception: one more try");
            setUpInternal(mgmtIp, ssmCardIp);
        }

    }

    private void setUpInternal(final String mgmtIp, final String ssmCardIp) throws IOException {
        // A fresh JSch and session are built on each call; the previous session and channel are
        // not closed here.
        JSch jsch = new JSch();

        _mgmtIp = mgmtIp;
        _ssmCardIp = ssmCardIp;

        try {
            _session = jsch.getSession(_user, mgmtIp);
            _session.setPassword(_pass);
            _session.setUserInfo(new SshUserInfo(_pass));
            _session.setTimeout(SSH_INIT_READ_TIMEOUT);
            // connect
            _session.connect(SSH_CONNECT_TIMEOUT);
            if (!_session.isConnected())
                throw new IOException("can not open session to:" + ssmCardIp + " on switcher: " + mgmtIp);
            // The longer read timeout covers the shell handshake and all later PDU reads.
            _session.setTimeout(SSH_READ_TIMEOUT);
            _channel = _session.openChannel("shell");
            // The streams are fetched before channel.connect, as JSch expects for a shell channel.
            _in = _channel.getInputStream();
            _out = _channel.getOutputStream();
            _channel.connect();
            // Runs telnet from the switch shell to the card on SSM_PORT; the newline submits the
            // command.
            String connectTo = "telnet " + ssmCardIp + "  " + SSM_PORT + "\n";
            _Logger.debug("SE telnet to:" + mgmtIp + ":" + ssmCardIp);
            if (!doHandShack(connectTo, mgmtIp))
                throw new IOException("Can not connect to ssmCard:" + ssmCardIp + " on MDS: " + mgmtIp);

        } catch (JSchException ex) {
            throw new IOException("Failed to connect to" + mgmtIp + " " + ex.getMessage());
        } catch (Exception e) {
            throw new IOException((e.getMessage()));
        }


    }

    @Override
    public void disconnect() {
        // Null checks let this run before any setUp; the fields keep their references, so
        // reconnect can still be used afterwards.
        _Logger.debug("disconnect:" + _mgmtIp + ":" + _ssmCardIp);
        if (_channel != null)
            _channel.disconnect();
        if (_session != null)
            _session.disconnect();
    }

    public boolean doHandShack(String connectTo, String switchIp) throws IOException {
        // Reads the login banner once, lets CommandReader handle the prompt, then sends the
        // monitor command and the telnet command in that order.
        byte[] outArr = new byte[2048];
        int length = _in.read(outArr);
        String peek = new String(outArr, 0, length);

        CommandReader.readPrompt(_in, _out, outArr);

        String no_monitor = "terminal no monitor_force\n";
        _out.write(no_monitor.getBytes());
        _out.flush();

        _out.write(connectTo.getBytes());
        _out.flush();

        // Reads chunks until one contains "Escape". Each chunk replaces peek, so a marker split
        // across two reads is not seen, and "Connection refused" is checked only inside the loop.
        while (peek.indexOf("Escape") < 0) {
            try {
                length = CommandReader.readData(_in, outArr);
            } catch (IOException io) {
                _Logger.error("error during read:" + io.getMessage());
                throw new IOException("can not connect to line card " + connectTo + " on MDS " +
                        switchIp + ", recieved read error: " + io.getMessage());
            }

            peek = new String(outArr, 0, length);
            if (peek.indexOf("Connection refused") >= 0) {
                _Logger
                        .error("can not connect to line card " + connectTo + " on MDS " +
                                switchIp + ", refused to connect to SSM");
                throw new IOException("can not connect to line card " + connectTo + " on MDS " +
                        switchIp + ", refused to connect to SSM");
            }
        }

        // Only the last chunk, the one holding "Escape", is checked for a closed telnet session.
        if (peek.indexOf("Connection closed") >= 0) {
            _Logger.error("can not connect to line card, Telnet session is closed:"
                    + connectTo + " on MDS " + switchIp);
            throw new IOException("can not connect to line card, Telnet session is closed:"
                    + connectTo + " on MDS " + switchIp);
        }

        // Returns true or throws, so the false branch in setUpInternal is not taken.
        return true;
    }

    /**
     * Decodes a fixed hex string through getBinaryFromHex into a 40 KB buffer, parses it as a
     * SeDiscoveryResp and prints it.
     */
    public static void main(String[] args) throws Exception {
        String hexString = "01000000040000000600000002000000000000000000000000202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202020202000000021000000184AB968E300000000000000000000000050060E80042C5C5000000000";
        ByteBuffer ret = ByteBuffer.allocate(40 * 1024);
        char all[] = new char[1024];
        StringReader _in = new StringReader(hexString);
        int read_len = _in.read(all, 0, hexString.length());
        if (read_len == -1)
            throw new IOException("SSH socket closed or Read Timeout " +
                    "after:" + SSH_READ_TIMEOUT + " milli seconds ");
        getBinaryFromHex(all, read_len, ret, true);

        ret.rewind();


        SeDiscoveryResp pdu = new SeDiscoveryResp();

        pdu.fromByteArray(ret);
        System.out.println(pdu);
    }
}
