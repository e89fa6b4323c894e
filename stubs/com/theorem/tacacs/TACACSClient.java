// Stand-in for com.theorem.tacacs (a TACACS+ client library), which no registry here serves: only the members this program calls.
package com.theorem.tacacs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * A TACACS+ client over TCP: authentication (START, then CONTINUE while the server asks) and
 * authorization requests, with the body obfuscated by the MD5 pad of the shared secret.
 */
public class TACACSClient {

    private static final int DEFAULT_TIMEOUT = 10000;
    private static final int MAJOR_VERSION = 0xc0;
    private static final int FLAG_UNENCRYPTED = 0x01;
    private static final int FLAG_SINGLE_CONNECT = 0x04;

    private final InetAddress host;
    private final int port;
    private final byte[] secret;
    private final int timeout;
    private final SecureRandom random = new SecureRandom();
    private final List<TACACSSession> sessions = new ArrayList<TACACSSession>();

    private boolean multipleSessions;
    private boolean debug;
    private Socket socket;
    private int sessionId;
    private int seqNo;
    private int version;

    public TACACSClient(InetAddress host, int port, String secret) {
        this(host, port, secret, DEFAULT_TIMEOUT);
    }

    public TACACSClient(InetAddress host, int port, String secret, int timeout) {
        this.host = host;
        this.port = port;
        this.secret = secret == null ? new byte[0] : secret.getBytes(StandardCharsets.ISO_8859_1);
        this.timeout = timeout;
    }

    public void enableMultipleSessions(boolean enable) {
        multipleSessions = enable;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Makes a session; settings are copied from the given one when there is one. */
    public TACACSSession createSession(TACACSSession template) {
        TACACSSession session = new TACACSSession();
        if (template != null) {
            session.setName(template.getName());
            session.setPort(template.getPort());
            session.setRemoteAddress(template.getRemoteAddress());
            session.setPrivLevel(template.getPrivLevel());
            session.setAuthenType(template.getAuthenType());
            session.setService(template.getService());
            session.setRequestAttributes(template.getRequestAttributes());
        }
        sessions.add(session);
        return session;
    }

    public void removeSession(TACACSSession session) {
        sessions.remove(session);
    }

    /** Ends the exchange under way, so that the next request starts a new one. */
    public void reset() {
        disconnect();
        seqNo = 0;
    }

    public void close() {
        disconnect();
        sessions.clear();
    }

    /** Sends an authentication START and returns the server's REPLY. */
    public Packet authentication(int action, TACACSSession session, byte[] data) throws IOException {
        beginExchange(session.getAuthenType() > 1 ? 0x01 : 0x00);
        byte[] user = bytes(session.getName());
        byte[] port = bytes(session.getPort());
        byte[] remote = bytes(session.getRemoteAddress());
        byte[] payload = data == null ? new byte[0] : data;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(action);
        body.write(session.getPrivLevel());
        body.write(session.getAuthenType());
        body.write(session.getService());
        body.write(limit(user.length));
        body.write(limit(port.length));
        body.write(limit(remote.length));
        body.write(limit(payload.length));
        body.write(user, 0, limit(user.length));
        body.write(port, 0, limit(port.length));
        body.write(remote, 0, limit(remote.length));
        body.write(payload, 0, limit(payload.length));
        return readReply(exchange(Packet.TYPE_AUTHEN, body.toByteArray()));
    }

    /** Answers the server's request for data (user, password...) with an authentication CONTINUE. */
    public Packet authenticationContinue(int action, TACACSSession session, int flags, byte[] userMessage,
            byte[] data) throws IOException {
        if (socket == null) {
            throw new IOException("no authentication under way to continue");
        }
        byte[] message = userMessage == null ? new byte[0] : userMessage;
        byte[] payload = data == null ? new byte[0] : data;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write((message.length >> 8) & 0xff);
        body.write(message.length & 0xff);
        body.write((payload.length >> 8) & 0xff);
        body.write(payload.length & 0xff);
        body.write(flags);
        body.write(message, 0, message.length);
        body.write(payload, 0, payload.length);
        return readReply(exchange(Packet.TYPE_AUTHEN, body.toByteArray()));
    }

    /** Sends an authorization REQUEST with the session's request attributes and returns the RESPONSE. */
    public Packet authorization(int authenMethod, TACACSSession session) throws IOException {
        beginExchange(0x00);
        byte[] user = bytes(session.getName());
        byte[] port = bytes(session.getPort());
        byte[] remote = bytes(session.getRemoteAddress());
        List<byte[]> args = new ArrayList<byte[]>();
        for (java.util.Iterator<AVPair> it = session.getRequestAttributes().iterator(); it.hasNext();) {
            args.add(bytes(it.next().toString()));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(authenMethod);
        body.write(session.getPrivLevel());
        body.write(session.getAuthenType());
        body.write(session.getService());
        body.write(limit(user.length));
        body.write(limit(port.length));
        body.write(limit(remote.length));
        body.write(limit(args.size()));
        for (byte[] arg : args) {
            body.write(limit(arg.length));
        }
        body.write(user, 0, limit(user.length));
        body.write(port, 0, limit(port.length));
        body.write(remote, 0, limit(remote.length));
        for (byte[] arg : args) {
            body.write(arg, 0, limit(arg.length));
        }
        byte[] reply = exchange(Packet.TYPE_AUTHOR, body.toByteArray());
        disconnect();
        if (reply.length < 6) {
            throw new IOException("short authorization response");
        }
        AuthorizationPacket packet = new AuthorizationPacket();
        packet.setStatus(reply[0] & 0xff);
        int argCount = reply[1] & 0xff;
        int messageLength = ((reply[2] & 0xff) << 8) | (reply[3] & 0xff);
        int dataLength = ((reply[4] & 0xff) << 8) | (reply[5] & 0xff);
        int at = 6 + argCount;
        int[] argLengths = new int[argCount];
        for (int i = 0; i < argCount; i++) {
            argLengths[i] = reply[6 + i] & 0xff;
        }
        packet.setServerMessage(text(reply, at, messageLength));
        at += messageLength;
        packet.setData(slice(reply, at, dataLength));
        at += dataLength;
        AttributeList attributes = new AttributeList();
        for (int i = 0; i < argCount; i++) {
            attributes.add(text(reply, at, argLengths[i]));
            at += argLengths[i];
        }
        packet.setResponseAttributes(attributes);
        return packet;
    }

    private void beginExchange(int minorVersion) throws IOException {
        disconnect();
        version = MAJOR_VERSION | minorVersion;
        sessionId = random.nextInt();
        seqNo = 0;
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), timeout);
        socket.setSoTimeout(timeout);
    }

    private void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
            socket = null;
        }
    }

    /** Sends one packet body and reads the server's answer body. */
    private byte[] exchange(int type, byte[] body) throws IOException {
        seqNo++;
        int flags = secret.length == 0 ? FLAG_UNENCRYPTED : 0;
        if (multipleSessions) {
            flags |= FLAG_SINGLE_CONNECT;
        }
        byte[] header = header(version, type, seqNo, flags, body.length);
        if (debug) {
            System.err.println("TACACS+ send type " + type + " seq " + seqNo + " length " + body.length);
        }
        OutputStream out = socket.getOutputStream();
        out.write(header);
        out.write(crypt(body, version, seqNo));
        out.flush();

        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] replyHeader = new byte[12];
        in.readFully(replyHeader);
        int replySeq = replyHeader[2] & 0xff;
        int replySession = ((replyHeader[4] & 0xff) << 24) | ((replyHeader[5] & 0xff) << 16)
                | ((replyHeader[6] & 0xff) << 8) | (replyHeader[7] & 0xff);
        int length = ((replyHeader[8] & 0xff) << 24) | ((replyHeader[9] & 0xff) << 16)
                | ((replyHeader[10] & 0xff) << 8) | (replyHeader[11] & 0xff);
        if (replySession != sessionId || replySeq != seqNo + 1 || length < 0 || length > 0x10000) {
            throw new IOException("bad TACACS+ reply header");
        }
        byte[] reply = new byte[length];
        in.readFully(reply);
        seqNo = replySeq;
        if (debug) {
            System.err.println("TACACS+ reply type " + (replyHeader[1] & 0xff) + " seq " + replySeq + " length " + length);
        }
        return (replyHeader[3] & FLAG_UNENCRYPTED) != 0 ? reply : crypt(reply, replyHeader[0] & 0xff, replySeq);
    }

    private byte[] header(int version, int type, int seq, int flags, int length) {
        return new byte[] { (byte) version, (byte) type, (byte) seq, (byte) flags,
                (byte) (sessionId >> 24), (byte) (sessionId >> 16), (byte) (sessionId >> 8), (byte) sessionId,
                (byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length };
    }

    /** XORs a body with the pad MD5(session_id, key, version, seq_no[, previous pad block]). */
    private byte[] crypt(byte[] body, int version, int seq) {
        if (secret.length == 0) {
            return body;
        }
        byte[] out = new byte[body.length];
        byte[] id = { (byte) (sessionId >> 24), (byte) (sessionId >> 16), (byte) (sessionId >> 8), (byte) sessionId };
        byte[] previous = null;
        for (int at = 0; at < body.length; at += 16) {
            MessageDigest md5 = AuthenticationPacket.md5();
            md5.update(id);
            md5.update(secret);
            md5.update((byte) version);
            md5.update((byte) seq);
            if (previous != null) {
                md5.update(previous);
            }
            previous = md5.digest();
            for (int i = 0; i < 16 && at + i < body.length; i++) {
                out[at + i] = (byte) (body[at + i] ^ previous[i]);
            }
        }
        return out;
    }

    private AuthenticationPacket readReply(byte[] reply) throws IOException {
        if (reply.length < 6) {
            throw new IOException("short authentication reply");
        }
        AuthenticationPacket packet = new AuthenticationPacket();
        packet.setStatus(reply[0] & 0xff);
        int messageLength = ((reply[2] & 0xff) << 8) | (reply[3] & 0xff);
        int dataLength = ((reply[4] & 0xff) << 8) | (reply[5] & 0xff);
        packet.setServerMessage(text(reply, 6, messageLength));
        packet.setData(slice(reply, 6 + messageLength, dataLength));
        int status = packet.getStatus();
        // PASS, FAIL, RESTART, ERROR and FOLLOW end the exchange; the others wait for a CONTINUE.
        if (status == 1 || status == 2 || status >= 6) {
            disconnect();
        }
        return packet;
    }

    private static byte[] bytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static int limit(int length) {
        return Math.min(length, 255);
    }

    private static byte[] slice(byte[] from, int at, int length) throws IOException {
        if (at < 0 || length < 0 || at + length > from.length) {
            throw new IOException("malformed TACACS+ packet");
        }
        byte[] out = new byte[length];
        System.arraycopy(from, at, out, 0, length);
        return out;
    }

    private static String text(byte[] from, int at, int length) throws IOException {
        return new String(slice(from, at, length), StandardCharsets.ISO_8859_1);
    }
}
