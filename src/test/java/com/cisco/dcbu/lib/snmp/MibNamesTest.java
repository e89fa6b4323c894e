/*
 * Walks every class file at the location MibNode was loaded from and reads each one with
 * javassist. A first pass records each class's superclass and its own lookup methods. A second
 * pass follows string literals through each method's bytecode into MibNode.get or a lookup, and
 * records names that do not resolve and resolved nodes read with getEnums that have none. The
 * first pass must finish for all classes before any scan, because a scan may reach a lookup or
 * superclass of any class. The test passes only when both sets are empty.
 */
package com.cisco.dcbu.lib.snmp;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import javassist.bytecode.AccessFlag;
import javassist.bytecode.BadBytecode;
import javassist.bytecode.ClassFile;
import javassist.bytecode.CodeAttribute;
import javassist.bytecode.CodeIterator;
import javassist.bytecode.ConstPool;
import javassist.bytecode.MethodInfo;
import javassist.bytecode.Opcode;

import org.junit.Test;

/**
 * Every object name that the built code passes to MibNode.get as a literal, at once or through a class's own
 * lookup (a method such as getOids(String), its own or inherited, that hands its name on to MibNode.get), is in
 * the built mib.dat, and each node named to MibNode.get whose getEnums() the code reads (at once, or through the
 * field or local that holds it) has enumerated values.
 */
public class MibNamesTest {

    /**
     * Dotted class name, the form javassist gives for method-reference classes and class names.
     */
    private static final String MIB_NODE = MibNode.class.getName();

    private final TreeSet<String> _missing = new TreeSet<String>();
    private final TreeSet<String> _noEnums = new TreeSet<String>();
    /** The classes' own lookups, as class.name(descriptor). */
    private final Set<String> _lookups = new HashSet<String>();
    /** Each built class's superclass, through which a subclass calls an inherited lookup. */
    private final Map<String, String> _supers = new HashMap<String, String>();

    @Test
    public void namedObjectsResolveWithTheirEnums() throws Exception {
        MibNodeTest.loadMib();
        Path classes = Paths.get(MibNode.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<ClassFile> built = new ArrayList<ClassFile>();
        try (Stream<Path> files = Files.walk(classes)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> built.add(read(p)));
        }
        built.forEach(this::findLookups);
        built.forEach(this::scan);
        // Sorted sets make the failure message list the names in a stable order.
        assertEquals("names missing from mib.out, and objects without enumerated values",
                "[] []", _missing + " " + _noEnums);
    }

    private static ClassFile read(Path p) {
        try (DataInputStream in = new DataInputStream(Files.newInputStream(p))) {
            return new ClassFile(in);
        } catch (Exception ex) {
            // Wrapping the error with the path names the class file that could not be read.
            throw new RuntimeException(p.toString(), ex);
        }
    }

    /** Methods that take a name (and ints) and hand the name straight to MibNode.get. */
    private void findLookups(ClassFile cf) {
        try {
            findLookupsIn(cf);
        } catch (BadBytecode ex) {
            throw new RuntimeException(cf.getName(), ex);
        }
    }

    private void findLookupsIn(ClassFile cf) throws BadBytecode {
        ConstPool cp = cf.getConstPool();
        _supers.put(cf.getName(), cf.getSuperclass());
        for (Object o : cf.getMethods()) {
            MethodInfo mi = (MethodInfo) o;
            CodeAttribute code = mi.getCodeAttribute();
            if (code == null || !mi.getDescriptor().matches("\\(Ljava/lang/String;I*\\).*"))
                continue;
            // The name parameter is local 0 of a static method and local 1 of an instance method,
            // because local 0 there is this.
            int name = (mi.getAccessFlags() & AccessFlag.STATIC) != 0 ? Opcode.ALOAD_0 : Opcode.ALOAD_1;
            boolean lookup = false;
            int last = -1;
            for (CodeIterator it = code.iterator(); it.hasNext(); ) {
                int i = it.next(), op = it.byteAt(i);
                if (op == Opcode.INVOKESTATIC || op == Opcode.INVOKEVIRTUAL) {
                    int m = it.u16bitAt(i + 1);
                    // A method counts as a lookup only if the instruction just before a call to
                    // MibNode.get loads the name parameter unchanged.
                    lookup |= last == name && MIB_NODE.equals(cp.getMethodrefClassName(m))
                            && cp.getMethodrefName(m).equals("get");
                }
                last = op;
            }
            if (lookup)
                _lookups.add(cf.getName() + "." + mi.getName() + mi.getDescriptor());
        }
    }

    /**
     * Keeps the text before the first dot as the object name, so "sysName.0" is checked as
     * "sysName".
     */
    private static String objectName(String lit) {
        return lit.indexOf('.') < 0 ? lit : lit.substring(0, lit.indexOf('.'));
    }

    private void scan(ClassFile cf) {
        try {
            ConstPool cp = cf.getConstPool();
            // Maps field keys and "localN" slots to the node name last stored there.
            Map<String, String> held = new HashMap<String, String>();
            for (Object o : cf.getMethods()) {
                CodeAttribute code = ((MethodInfo) o).getCodeAttribute();
                if (code == null)
                    continue;
                // lit is the latest string literal not yet used. got is the node name the value on
                // the stack came from.
                String lit = null, got = null;
                for (CodeIterator it = code.iterator(); it.hasNext(); ) {
                    int i = it.next(), op = it.byteAt(i);
                    String key = null;
                    if (op == Opcode.LDC || op == Opcode.LDC_W) {
                        // LDC carries a one-byte constant index and LDC_W carries a two-byte one.
                        // A constant that is not a string clears lit.
                        int c = op == Opcode.LDC ? it.byteAt(i + 1) : it.u16bitAt(i + 1);
                        lit = cp.getTag(c) == ConstPool.CONST_String ? cp.getStringInfo(c) : null;
                        continue;
                    }
                    // Constant and int-local pushes after a name are skipped, so the literal
                    // survives until the call that takes it.
                    if (lit != null && (op >= Opcode.ICONST_M1 && op <= Opcode.SIPUSH || op == Opcode.ILOAD
                            || op >= Opcode.ILOAD_0 && op <= Opcode.ILOAD_3))
                        continue;   // the int arguments after a name
                    if (op == Opcode.INVOKESTATIC || op == Opcode.INVOKEVIRTUAL) {
                        int m = it.u16bitAt(i + 1);
                        String name = cp.getMethodrefName(m);
                        boolean lookup = false;
                        // The walk goes up through built superclasses, so a subclass call to an
                        // inherited lookup still counts. A class that was not built ends the walk.
                        for (String c = cp.getMethodrefClassName(m); c != null && !lookup; c = _supers.get(c))
                            lookup = _lookups.contains(c + "." + name + cp.getMethodrefType(m));
                        if (lookup && lit != null && MibNode.getWithoutLog(objectName(lit)) == null)
                            _missing.add(objectName(lit));
                        if (MIB_NODE.equals(cp.getMethodrefClassName(m))) {
                            if (name.equals("get") && lit != null) {
                                // The name is kept as got, so a following getEnums call, store or
                                // cast still knows the node.
                                got = objectName(lit);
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
                        // A cast leaves the value unchanged, so lit and got carry across it.
                        continue;
                    } else if (op == Opcode.PUTSTATIC || op == Opcode.PUTFIELD) {
                        key = cp.getFieldrefClassName(it.u16bitAt(i + 1)) + "." + cp.getFieldrefName(it.u16bitAt(i + 1));
                        // Storing also records a null got, which overwrites an earlier node held
                        // in that field.
                        held.put(key, got);
                    } else if (op == Opcode.GETSTATIC || op == Opcode.GETFIELD) {
                        key = cp.getFieldrefClassName(it.u16bitAt(i + 1)) + "." + cp.getFieldrefName(it.u16bitAt(i + 1));
                        lit = null;
                        // A field read brings back the node stored in that field, here or in a
                        // method scanned earlier in the same class.
                        got = held.get(key);
                        continue;
                    } else if (op >= Opcode.ASTORE_0 && op <= Opcode.ASTORE_3 || op == Opcode.ASTORE) {
                        // The local slot comes from the one-byte operand of ASTORE or from the
                        // opcode's offset from ASTORE_0.
                        held.put("local" + (op == Opcode.ASTORE ? it.byteAt(i + 1) : op - Opcode.ASTORE_0), got);
                    } else if (op >= Opcode.ALOAD_0 && op <= Opcode.ALOAD_3 || op == Opcode.ALOAD) {
                        lit = null;
                        got = held.get("local" + (op == Opcode.ALOAD ? it.byteAt(i + 1) : op - Opcode.ALOAD_0));
                        continue;
                    }
                    // Any other instruction breaks the chain between a literal or node and its
                    // next use.
                    lit = null;
                    got = null;
                }
                // Local slots are reused from method to method, so they are forgotten. Field
                // entries carry over to the class's later methods.
                held.keySet().removeIf(k -> k.startsWith("local"));
            }
        } catch (Exception ex) {
            // Wrapping the error with the class name shows which class failed the scan.
            throw new RuntimeException(cf.getName(), ex);
        }
    }
}
