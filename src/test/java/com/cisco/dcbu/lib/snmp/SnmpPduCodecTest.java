package com.cisco.dcbu.lib.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.net.InetAddress;

import org.junit.Test;

/** The BER encoding of a v2c PDU, as the session writes requests and reads responses. */
public class SnmpPduCodecTest {

    private static final int[] BASE = { 1, 3, 6, 1, 4, 1, 9, 9, 16384 };

    private static SnmpOID oid(int i) {
        return new SnmpOID(BASE, new int[] { i, 300 });
    }

    private static SnmpOutputStream encode(VarBindList vbl) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_RSP_MSG, vbl);
        pdu.setVersion(SnmpPDU.VERSION_2C);
        pdu.setCommunity("public");
        pdu.setReqid(0x7fff0001);
        SnmpOutputStream os = new SnmpOutputStream(2000);
        pdu.encode(os);
        return os;
    }

    /** Decodes the first len bytes as the transport does: a fresh receive buffer, a known peer. */
    private static SnmpPDU decode(byte[] packet, int len) throws SnmpException {
        return decode(packet, len, null);
    }

    /** As above, with the request's authentication key, as the transport copies it to the response. */
    private static SnmpPDU decode(byte[] packet, int len, byte[] authKey) throws SnmpException {
        byte[] buf = new byte[8000];
        System.arraycopy(packet, 0, buf, 0, len);
        SnmpPDU pdu = new SnmpPDU(new VarBindList());
        pdu.setPeer(new SnmpPeer(InetAddress.getLoopbackAddress()));
        pdu.setAuthKey(authKey, authKey);
        pdu.decode(new SnmpInputStream(buf, len));
        return pdu;
    }

    /** Every value type the agent serves, signed/unsigned limits and the exception values. */
    @Test
    public void everyValueTypeDecodesBackToItsValue() throws Exception {
        BigInteger max64 = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
        SnmpVar[] vars = {
            new SnmpInt(-200), new SnmpInt(Integer.MIN_VALUE), new SnmpInt(Integer.MAX_VALUE), new SnmpInt(128),
            new SnmpString("fc1/1".getBytes()), new SnmpOID(new int[] { 1, 3, 6, 1, 4, 1, 9, 127, 128, 16384, 2147483647 }),
            new SnmpIpAddress("127.0.0.1"), new SnmpCounter(4294967295L), new SnmpGauge(3000000000L),
            new SnmpTimeticks(123456789L), new SnmpCounter64(255L), new SnmpCounter64(max64), new SnmpNull(),
            new SnmpNull((byte) -128), new SnmpNull((byte) -127), new SnmpNull((byte) -126) };
        VarBindList vbl = new VarBindList();
        for (int i = 0; i < vars.length; i++)
            vbl.add(new SnmpVarBind(oid(i), vars[i]));
        SnmpOutputStream os = encode(vbl);
        SnmpPDU pdu = decode(os._buf, os._pos);

        assertEquals(SnmpPDU.GET_RSP_MSG, pdu.getCommand());
        assertEquals("public", pdu.getCommunity());
        assertEquals(0x7fff0001, pdu.getReqid());
        assertEquals(vars.length, pdu.getVariables().size());
        for (int i = 0; i < vars.length; i++)
            assertArrayEquals("oid " + i, oid(i).getValue(), pdu.getOid(i).getValue());
        VarBindList r = pdu.getVariables();
        assertEquals(-200, r.intValue(0));
        assertEquals(Integer.MIN_VALUE, r.intValue(1));
        assertEquals(Integer.MAX_VALUE, r.intValue(2));
        assertEquals(128, r.intValue(3));
        assertEquals("fc1/1", new String(r.byteValue(4)));
        assertArrayEquals(((SnmpOID) vars[5]).getValue(), ((SnmpOID) pdu.getVar(5)).getValue());
        assertEquals(64, pdu.getVar(6).getType());
        assertArrayEquals(new byte[] { 127, 0, 0, 1 }, r.byteValue(6));
        assertEquals(4294967295L, r.longValue(7));
        assertEquals(3000000000L, r.longValue(8));
        assertEquals(SnmpVar.TIMETICKS, pdu.getVar(9).getType());
        assertEquals(123456789L, r.longValue(9));
        assertEquals(255L, r.longValue(10));
        assertEquals(max64, ((SnmpCounter64) pdu.getVar(11)).getBigValue());
        int[] errors = { 0, SnmpException.NOSUCHOBJECT, SnmpException.NOSUCHINSTANCE, SnmpException.ENDOFMIBVIEW };
        for (int i = 0; i < errors.length; i++) {
            assertEquals(SnmpVar.NULL, pdu.getVar(12 + i).getType());
            assertEquals("exception value " + i, errors[i], r.getVb(12 + i).getError());
        }
    }

    /** A packet cut short or garbled gives the library's SnmpException, not a half-read PDU. */
    @Test
    public void truncatedOrGarbledPacketsAreRefused() throws Exception {
        VarBindList vbl = new VarBindList();
        vbl.add(new SnmpVarBind(oid(1), new SnmpInt(5)));
        SnmpOutputStream os = encode(vbl);
        byte[] p = java.util.Arrays.copyOf(os._buf, os._pos);

        assertRefused(p, 4 + 3 + 8 + 4);                // cut after the PDU header, before the request id
        assertRefused(p, p.length - 10);                // cut inside the var bind's OID
        byte[] bad = p.clone();
        bad[4 + 2] = 2;                                 // version 2 (v2u) is not spoken
        assertRefused(bad, bad.length);
        bad = p.clone();
        bad[bad.length - 3] = 0x15;                     // a value of no ASN.1 type the library knows
        assertRefused(bad, bad.length);
    }

    /** A v1 enterprise-specific trap (generic 6) reads as the enterprise, 0 and its specific type (RFC 2576). */
    @Test
    public void enterpriseTrapKeepsItsEnterpriseAndSpecificType() throws Exception {
        SnmpPDU trap = new SnmpPDU(SnmpPDU.TRP_REQ_MSG, new VarBindList());
        trap.setVersion(SnmpPDU.VERSION_1);
        trap.setCommunity("public");
        trap.setEnterpriseOid(BASE);
        trap.setSpecificTrapType(40992);
        trap.setAgentAddress(InetAddress.getLoopbackAddress());
        SnmpOutputStream os = new SnmpOutputStream(2000);
        trap.encode(os);
        SnmpPDU pdu = decode(os._buf, os._pos);
        assertArrayEquals(new SnmpOID(BASE, new int[] { 0, 40992 }).getValue(), ((SnmpOID) pdu.getVar(1)).getValue());
    }

    /** In a v3 request with privacy, the global data and the security parameters are exactly as long as their fields (RFC 3412, 3414). */
    @Test
    public void v3HeadersCoverExactlyTheirFields() throws Exception {
        byte[] engine = { (byte) 0x80, 0, 0x1f, (byte) 0x88, 1, 2, 3, 4 };
        VarBindList vbl = new VarBindList();
        vbl.add(oid(1).getValue());
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        pdu.setVersion(SnmpPDU.VERSION_3);
        pdu.setEngineId(engine);
        pdu.setUserName("admin");
        pdu.setAuthKey(new byte[64], new byte[64]);
        pdu.setPrivacyKey(SnmpCrypto.getLocalizedKey(SnmpCrypto.passwordToKey("admin_priv", 0), engine, 0));
        pdu.setPrivacyProtocol(SnmpCrypto.AES_PROTOCOL);
        SnmpOutputStream os = new SnmpOutputStream(2000);
        pdu.encode(os);
        SnmpInputStream is = new SnmpInputStream(os._buf, os._pos);
        SnmpASN1.parseHeader(is);                       // message
        skip(is);                                       // version
        is.read();
        int global = SnmpASN1.parseLength(is), start = is._pos;
        for (int i = 0; i < 4; i++)
            skip(is);                                   // id, max size, flags, security model
        assertEquals(global, is._pos - start);
        is.read();
        int usm = SnmpASN1.parseLength(is);
        start = is._pos;
        SnmpASN1.parseHeader(is);
        for (int i = 0; i < 6; i++)
            skip(is);                                   // engine id, boots, time, user, auth, privacy
        assertEquals(usm, is._pos - start);
        assertEquals(4, is.read());                     // the encrypted scoped PDU follows
    }

    /** For a user with an authentication key, a v3 response must be authenticated; a Report, as engine discovery
        and a wrong password bring, comes unauthenticated and is read (RFC 3414 3.2, 4). */
    @Test
    public void v3ResponseWithoutAuthIsRefusedWhereTheUserHasAnAuthKey() throws Exception {
        byte[] key = new byte[64];
        assertEquals(SnmpPDU.GET_RSP_MSG, v3(SnmpPDU.GET_RSP_MSG, key, key).getCommand());
        assertEquals(SnmpPDU.REPORT_MSG, v3(SnmpPDU.REPORT_MSG, null, key).getCommand());
        try {
            v3(SnmpPDU.GET_RSP_MSG, null, key);
            fail("read an unauthenticated response");
        } catch (SnmpException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("decode pdu exception"));
        }
    }

    /** Encodes a v3 message, authenticated if sentKey is set, and decodes it for a user with userKey. */
    private static SnmpPDU v3(byte command, byte[] sentKey, byte[] userKey) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(new SnmpVarBind(oid(1), new SnmpInt(5)));
        SnmpPDU pdu = new SnmpPDU(command, vbl);
        pdu.setVersion(SnmpPDU.VERSION_3);
        pdu.setEngineId(new byte[] { (byte) 0x80, 0, 0x1f, (byte) 0x88, 1, 2, 3, 4 });
        pdu.setUserName("admin");
        pdu.setAuthKey(sentKey, sentKey);
        SnmpOutputStream os = new SnmpOutputStream(2000);
        pdu.encode(os);
        return decode(os._buf, os._pos, userKey);
    }

    private static void skip(SnmpInputStream is) throws SnmpException {
        is.read();
        int len = SnmpASN1.parseLength(is);
        is._pos += len;
    }

    private static void assertRefused(byte[] packet, int len) {
        try {
            decode(packet, len);
            fail("decoded a bad packet of " + len + " bytes");
        } catch (SnmpException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("decode pdu exception"));
        }
    }
}
