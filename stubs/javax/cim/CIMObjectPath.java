// Stand-in for the JSR 48 WBEM API class javax.cim.CIMObjectPath, which no registry here serves: only the members this program calls.
package javax.cim;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The name of a CIM class or instance: where it lives (scheme, host, port, namespace), its class and
 * its key values. Its text form is [scheme://host[:port]]/namespace:Class.Key="value",Key2=5.
 */
public class CIMObjectPath implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String scheme;
    private final String host;
    private final String port;
    private final String namespace;
    private final String objectName;
    private final CIMProperty<?>[] keys;
    private final String xmlSchemaName;

    public CIMObjectPath(String pScheme, String pHost, String pPort, String pNamespace,
        String pObjectName, CIMProperty<?>[] pKeys, String pXmlSchemaName) {
        scheme = pScheme;
        host = pHost;
        port = pPort;
        namespace = pNamespace;
        objectName = pObjectName;
        keys = pKeys == null ? new CIMProperty<?>[0] : pKeys.clone();
        xmlSchemaName = pXmlSchemaName;
    }

    public CIMObjectPath(String pObjectName, String pNamespace, CIMProperty<?>[] pKeys) {
        this(null, null, null, pNamespace, pObjectName, pKeys, null);
    }

    public CIMObjectPath(String pObjectName, String pNamespace) {
        this(pObjectName, pNamespace, null);
    }

    /** Parses the text form; a URL such as https://host:5989/interop names a namespace only. */
    public CIMObjectPath(String pPath) {
        String rest = pPath.trim();
        String sch = null, hst = null, prt = null, ns = null;
        int i = rest.indexOf("://");
        if (i > 0 && rest.substring(0, i).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
            sch = rest.substring(0, i);
            rest = rest.substring(i + 1);
        }
        if (rest.startsWith("//")) {
            int slash = rest.indexOf('/', 2);
            String authority = slash < 0 ? rest.substring(2) : rest.substring(2, slash);
            rest = slash < 0 ? "" : rest.substring(slash + 1);
            int colon = authority.lastIndexOf(':');
            if (colon > 0 && authority.lastIndexOf(']') < colon) {
                prt = authority.substring(colon + 1);
                authority = authority.substring(0, colon);
            }
            hst = authority;
            if (indexOutsideQuotes(rest, ':', 0) < 0) {
                ns = rest;
                rest = "";
            }
        } else if (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        int colon = indexOutsideQuotes(rest, ':', 0);
        if (colon >= 0) {
            ns = rest.substring(0, colon);
            rest = rest.substring(colon + 1);
        }
        int dot = indexOutsideQuotes(rest, '.', 0);
        String cls = dot < 0 ? rest : rest.substring(0, dot);
        List<CIMProperty<?>> keyList = new ArrayList<CIMProperty<?>>();
        int pos = dot + 1;
        while (dot >= 0 && pos < rest.length()) {
            int comma = indexOutsideQuotes(rest, ',', pos);
            String pair = comma < 0 ? rest.substring(pos) : rest.substring(pos, comma);
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                throw new IllegalArgumentException("Invalid key in object path: " + pPath);
            }
            keyList.add(parseKey(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim()));
            pos = comma < 0 ? rest.length() : comma + 1;
        }
        scheme = sch;
        host = hst;
        port = prt;
        namespace = ns == null || ns.length() == 0 ? null : ns;
        objectName = cls.length() == 0 ? null : cls;
        keys = keyList.toArray(new CIMProperty<?>[0]);
        xmlSchemaName = null;
    }

    private static CIMProperty<?> parseKey(String pName, String pText) {
        if (pText.startsWith("\"") && pText.endsWith("\"") && pText.length() >= 2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < pText.length() - 1; i++) {
                char c = pText.charAt(i);
                if (c == '\\' && i + 1 < pText.length() - 1) {
                    c = pText.charAt(++i);
                }
                sb.append(c);
            }
            return new CIMProperty<String>(pName, CIMDataType.STRING_T, sb.toString(), true, false, null);
        }
        if (pText.equalsIgnoreCase("true") || pText.equalsIgnoreCase("false")) {
            return new CIMProperty<Boolean>(pName, CIMDataType.BOOLEAN_T, Boolean.valueOf(pText), true, false, null);
        }
        try {
            return new CIMProperty<Long>(pName, CIMDataType.SINT64_T, Long.valueOf(pText), true, false, null);
        } catch (NumberFormatException e) {
            return new CIMProperty<String>(pName, CIMDataType.STRING_T, pText, true, false, null);
        }
    }

    private static int indexOutsideQuotes(String s, char c, int pFrom) {
        boolean quoted = false;
        for (int i = pFrom; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' && quoted) {
                i++;
            } else if (ch == '"') {
                quoted = !quoted;
            } else if (ch == c && !quoted) {
                return i;
            }
        }
        return -1;
    }

    public String getScheme() { return scheme; }

    public String getHost() { return host; }

    public String getPort() { return port; }

    public String getNamespace() { return namespace; }

    public String getObjectName() { return objectName; }

    public String getXmlSchemaName() { return xmlSchemaName; }

    public CIMProperty<?>[] getKeys() { return keys.clone(); }

    /** The key of that name, compared without case, or null. */
    public CIMProperty<?> getKey(String pName) {
        for (CIMProperty<?> k : keys) {
            if (k.getName().equalsIgnoreCase(pName)) {
                return k;
            }
        }
        return null;
    }

    /** Same class, namespace (when both name one) and key values, compared as text without case for names. */
    public boolean equals(Object o) {
        if (!(o instanceof CIMObjectPath)) {
            return false;
        }
        CIMObjectPath p = (CIMObjectPath) o;
        if (!same(objectName, p.objectName) || p.keys.length != keys.length
            || (namespace != null && p.namespace != null && !namespace.equalsIgnoreCase(p.namespace))) {
            return false;
        }
        for (CIMProperty<?> k : keys) {
            CIMProperty<?> other = p.getKey(k.getName());
            if (other == null || !String.valueOf(k.getValue()).equals(String.valueOf(other.getValue()))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public int hashCode() {
        int h = objectName == null ? 0 : objectName.toLowerCase().hashCode();
        for (CIMProperty<?> k : keys) {
            h += k.getName().toLowerCase().hashCode() ^ String.valueOf(k.getValue()).hashCode();
        }
        return h;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (host != null) {
            sb.append(scheme == null ? "" : scheme + ":").append("//").append(host)
                .append(port == null ? "" : ":" + port).append('/');
        }
        if (namespace != null) {
            sb.append(namespace);
            if (objectName != null) {
                sb.append(':');
            }
        }
        if (objectName != null) {
            sb.append(objectName);
        }
        for (int i = 0; i < keys.length; i++) {
            sb.append(i == 0 ? '.' : ',').append(keys[i].getName()).append('=');
            Object v = keys[i].getValue();
            sb.append(v == null ? "\"\"" : CIMProperty.valueString(v));
        }
        return sb.toString();
    }
}
