// Stand-in for net.sourceforge.jradiusclient (a RADIUS client library), which no registry here serves: only the members this program calls.
package net.sourceforge.jradiusclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * A RADIUS client over UDP: sends an Access-Request (hiding User-Password with the shared
 * secret), waits for the answer and checks its Response Authenticator.
 */
public class RadiusClient {

    private static final int USER_PASSWORD = 2;

    private final InetAddress host;
    private final int authPort;
    private final int acctPort;
    private final byte[] secret;
    private final int timeout;
    private final SecureRandom random = new SecureRandom();
    private int identifier = new SecureRandom().nextInt(256);

    public RadiusClient(String host, int authPort, int acctPort, String secret, int timeout) throws IOException {
        this.host = InetAddress.getByName(host);
        this.authPort = authPort;
        this.acctPort = acctPort;
        this.secret = secret.getBytes(StandardCharsets.ISO_8859_1);
        this.timeout = timeout;
    }

    public RadiusPacket authenticate(RadiusPacket request) throws IOException {
        return authenticate(request, 1);
    }

    /** Sends the request up to the given number of times until the server answers. */
    public RadiusPacket authenticate(RadiusPacket request, int retries) throws IOException {
        int id;
        synchronized (this) {
            identifier = (identifier + 1) & 0xff;
            id = identifier;
        }
        byte[] authenticator = new byte[16];
        random.nextBytes(authenticator);
        byte[] out = encode(request, id, authenticator);

        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[4096];
            for (int attempt = 0; attempt < Math.max(1, retries); attempt++) {
                socket.send(new DatagramPacket(out, out.length, host, authPort));
                while (true) {
                    DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(in);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    RadiusPacket reply = decode(in.getData(), in.getLength(), id, authenticator);
                    if (reply != null) {
                        return reply;
                    }
                }
            }
        } finally {
            socket.close();
        }
        throw new IOException("no answer from RADIUS server " + host.getHostAddress() + ":" + authPort);
    }

    private byte[] encode(RadiusPacket request, int id, byte[] authenticator) throws IOException {
        ByteArrayOutputStream attributes = new ByteArrayOutputStream();
        for (RadiusAttribute attribute : request.getAttributes()) {
            byte[] value = attribute.getValue();
            if (attribute.getType() == USER_PASSWORD) {
                value = hidePassword(value, authenticator);
            }
            attributes.write(attribute.getType());
            attributes.write(value.length + 2);
            attributes.write(value);
        }
        int length = 20 + attributes.size();
        if (length > 4096) {
            throw new IOException("RADIUS packet too long");
        }
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(request.getPacketType());
        packet.write(id);
        packet.write(length >> 8);
        packet.write(length & 0xff);
        packet.write(authenticator);
        attributes.writeTo(packet);
        return packet.toByteArray();
    }

    /** User-Password: padded to 16 octets and XORed block by block with MD5(secret, previous block). */
    private byte[] hidePassword(byte[] password, byte[] authenticator) {
        int length = Math.max(16, (password.length + 15) / 16 * 16);
        byte[] padded = Arrays.copyOf(password, Math.min(length, 128));
        byte[] previous = authenticator;
        for (int at = 0; at < padded.length; at += 16) {
            MessageDigest md5 = md5();
            md5.update(secret);
            md5.update(previous);
            byte[] pad = md5.digest();
            for (int i = 0; i < 16; i++) {
                padded[at + i] ^= pad[i];
            }
            previous = Arrays.copyOfRange(padded, at, at + 16);
        }
        return padded;
    }

    /** Reads an answer to the request; null when it answers another request or fails its check. */
    private RadiusPacket decode(byte[] data, int length, int id, byte[] requestAuthenticator) {
        if (length < 20 || (data[1] & 0xff) != id) {
            return null;
        }
        int declared = ((data[2] & 0xff) << 8) | (data[3] & 0xff);
        if (declared < 20 || declared > length) {
            return null;
        }
        MessageDigest md5 = md5();
        md5.update(data, 0, 4);
        md5.update(requestAuthenticator);
        md5.update(data, 20, declared - 20);
        md5.update(secret);
        if (!MessageDigest.isEqual(md5.digest(), Arrays.copyOfRange(data, 4, 20))) {
            return null;
        }
        RadiusPacket reply = new RadiusPacket(data[0] & 0xff);
        int at = 20;
        while (at + 2 <= declared) {
            int type = data[at] & 0xff;
            int attributeLength = data[at + 1] & 0xff;
            if (type == 0 || attributeLength < 2 || at + attributeLength > declared) {
                return null;
            }
            reply.addAttribute(new RadiusAttribute(type, Arrays.copyOfRange(data, at + 2, at + attributeLength)));
            at += attributeLength;
        }
        return reply;
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
