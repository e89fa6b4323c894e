package com.cisco.dcbu.lib.snmp;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Stream;

import javassist.bytecode.ClassFile;
import javassist.bytecode.CodeAttribute;
import javassist.bytecode.CodeIterator;
import javassist.bytecode.ConstPool;
import javassist.bytecode.MethodInfo;
import javassist.bytecode.Opcode;

import org.junit.Test;

/**
 * Every object name that the built code passes to MibNode.get as a literal is in the built mib.dat, and each
 * such node whose getEnums() the code reads (at once, or through the field or local that holds it) has
 * enumerated values.
 */
public class MibNamesTest {

    private static final String MIB_NODE = MibNode.class.getName();

    private final TreeSet<String> _missing = new TreeSet<String>();
    private final TreeSet<String> _noEnums = new TreeSet<String>();

    @Test
    public void namedObjectsResolveWithTheirEnums() throws Exception {
        MibNodeTest.loadMib();
        Path classes = Paths.get(MibNode.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(this::scan);
        }
        assertEquals("names missing from mib.out, and objects without enumerated values",
                "[] []", _missing + " " + _noEnums);
    }

    private void scan(Path p) {
        try (DataInputStream in = new DataInputStream(Files.newInputStream(p))) {
            ClassFile cf = new ClassFile(in);
            ConstPool cp = cf.getConstPool();
            Map<String, String> held = new HashMap<String, String>();
            for (Object o : cf.getMethods()) {
                CodeAttribute code = ((MethodInfo) o).getCodeAttribute();
                if (code == null)
                    continue;
                String lit = null, got = null;
                for (CodeIterator it = code.iterator(); it.hasNext(); ) {
                    int i = it.next(), op = it.byteAt(i);
                    String key = null;
                    if (op == Opcode.LDC || op == Opcode.LDC_W) {
                        int c = op == Opcode.LDC ? it.byteAt(i + 1) : it.u16bitAt(i + 1);
                        lit = cp.getTag(c) == ConstPool.CONST_String ? cp.getStringInfo(c) : null;
                        continue;
                    }
                    if (op == Opcode.INVOKESTATIC || op == Opcode.INVOKEVIRTUAL) {
                        int m = it.u16bitAt(i + 1);
                        String name = cp.getMethodrefName(m);
                        if (MIB_NODE.equals(cp.getMethodrefClassName(m))) {
                            if (name.equals("get") && lit != null) {
                                got = lit.indexOf('.') < 0 ? lit : lit.substring(0, lit.indexOf('.'));
                                if (MibNode.getWithoutLog(got) == null)
                                    _missing.add(got);
                                lit = null;
                                continue;
                            }
                            if (name.equals("getEnums") && got != null && MibNode.getWithoutLog(got) != null
                                    && MibNode.getWithoutLog(got).getEnums() == null)
                                _noEnums.add(got);
                        }
                    } else if (op == Opcode.CHECKCAST) {
                        continue;
                    } else if (op == Opcode.PUTSTATIC || op == Opcode.PUTFIELD) {
                        key = cp.getFieldrefClassName(it.u16bitAt(i + 1)) + "." + cp.getFieldrefName(it.u16bitAt(i + 1));
                        held.put(key, got);
                    } else if (op == Opcode.GETSTATIC || op == Opcode.GETFIELD) {
                        key = cp.getFieldrefClassName(it.u16bitAt(i + 1)) + "." + cp.getFieldrefName(it.u16bitAt(i + 1));
                        lit = null;
                        got = held.get(key);
                        continue;
                    } else if (op >= Opcode.ASTORE_0 && op <= Opcode.ASTORE_3 || op == Opcode.ASTORE) {
                        held.put("local" + (op == Opcode.ASTORE ? it.byteAt(i + 1) : op - Opcode.ASTORE_0), got);
                    } else if (op >= Opcode.ALOAD_0 && op <= Opcode.ALOAD_3 || op == Opcode.ALOAD) {
                        lit = null;
                        got = held.get("local" + (op == Opcode.ALOAD ? it.byteAt(i + 1) : op - Opcode.ALOAD_0));
                        continue;
                    }
                    lit = null;
                    got = null;
                }
                held.keySet().removeIf(k -> k.startsWith("local"));
            }
        } catch (Exception ex) {
            throw new RuntimeException(p.toString(), ex);
        }
    }
}
