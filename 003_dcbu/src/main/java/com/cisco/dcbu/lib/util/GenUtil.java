/*
 * Static helpers for null-tolerant and order-insensitive comparison, byte and int array checks,
 * conversions and searches, username validation, regex name extraction, and text dumps of beans,
 * buffers, threads and the environment. Property loading is the one stateful path.
 * loadServerProperties first snapshots the JVM system properties into _JVM_properties through
 * readJVMProperties. It then copies a configuration file into the system properties via
 * loadConfiguration, overlays values from ServerPropertyUtil, and finally re-applies the snapshot
 * so values given at JVM start take precedence. The snapshot is taken once per class load, and
 * later calls reuse it.
 */
package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.log4j.Logger;

/**
 * General utility methods.
 */
public class GenUtil {
	// Need to have separate set of properties for JVM system
	// properties
	static Properties _JVM_properties = null;

	public static boolean equals(Object o1, Object o2) {
		// Two nulls are equal, a null and a non-null never are, and otherwise the first object's
		// equals decides.
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	public static boolean equals(Object o1[], Object o2[], Comparator c) {
		// Compares contents regardless of order by sorting copies through sort; lengths must still
		// match, and two null arrays compare equal because sort returns null for both.
		return Arrays.equals(sort(o1, c), sort(o2, c));
	}

	public static boolean startsWith(byte[] barray1, byte[] barray2) {
		// True when barray2 is a prefix of barray1, e.g. {1,2,3} starts with {1,2} but not with
		// {2}; an empty barray2 matches any non-null barray1, and either null gives false.
		if (barray1 != null && barray2 != null && barray2.length <= barray1.length) {
			for (int i = 0; i < barray2.length; i++) {
				if (barray1[i] != barray2[i]) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	public static boolean isValueFilled(byte[] ba, byte value) {
		// A null or empty array is never reported as filled.
		if (ba == null || ba.length == 0) {
			return false;
		}

		for (int i = 0; i < ba.length; i++) {
			if (ba[i] != value) {
				return false;
			}
		}

		return true;
	}

	public static boolean validateUsername(String userName) {
		// Make sure the username contains only letters, digits and - _ . +
		if (userName == null || userName.length() == 0) {
			return false;
		}
		char[] chars = userName.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// Any other character rejects the whole name; Character.isLetterOrDigit also accepts
			// non-ASCII letters, so 'é' passes while a space or '@' fails.
			if ('-' == chars[i] || '_' == chars[i] || '.' == chars[i]
					|| '+' == chars[i] || Character.isLetterOrDigit(chars[i])) {
				continue;
			}
			return false;
		}
		return true;
	}

	// Object must be Comparable unless Comparator is provided
	public static Object[] sort(Object o[], Comparator c) {
		// Null input yields null, and the caller's array is never reordered because sorting works
		// on a clone.
		Object a[] = null;
		if (o != null) {
			// The array is returned as is, not copied, when it has at most one element or when there
			// is no Comparator and the first element is not Comparable.
			if (o.length <= 1 || c == null && !(o[0] instanceof Comparable)) {
				a = o;
			} else {
				a = (Object[]) o.clone();
				if (c != null) {
					Arrays.sort(a, c);
				} else {
					Arrays.sort(a);
				}
			}
		}
		return a;
	}

	public static int linearSearch(int[] a, int key, int toIndex) {
		// A toIndex of -1 scans the whole array; any other value limits the scan to indices below
		// it, which lets IntArray search only its used slots. Returns the first matching index or
		// -1.
		int max = toIndex == -1 ? a.length : toIndex;
		for (int i = 0; i < max; i++) {
			if (a[i] == key) {
				return i;
			}
		}
		return -1;
	}

	public static int linearSearch(int[] a, int key) {
		return linearSearch(a, key, -1);
	}

	public static int linearSearch(Object[] a, Object key, int toIndex) {
		int max = toIndex == -1 ? a.length : toIndex;
		for (int i = 0; i < max; i++) {
			// Uses the null-tolerant equals, so a null key finds the first null element.
			if (equals(a[i], key)) {
				return i;
			}
		}
		return -1;
	}

	public static int linearSearch(Object[] a, Object key) {
		return linearSearch(a, key, -1);
	}

	public static int binarySearch(short[] a, short key, int toIndex) {
		int low = 0;
		// Binary search over the first toIndex elements, which must be sorted ascending; a miss
		// returns -(insertion point + 1). Searching 4 in {1,3,5} with toIndex 3: mid 1 (3) sets
		// low 2, mid 2 (5) sets high 1, so it returns -3.
		int high = toIndex - 1;

		while (low <= high) {
			int mid = (low + high) >> 1;
			short midVal = a[mid];

			if (midVal < key) {
				low = mid + 1;
			} else if (midVal > key) {
				high = mid - 1;
			} else {
				return mid; // key found
			}
		}
		return -(low + 1); // key not found.
	}

	/* search values with matching key as prefix and must be unique */
	public static int searchUniqueMatch(String[] values, String key) {
		int low = 0;
		int high = values.length - 1;
		// Only the key is lowercased, so values must already be lowercase and sorted ascending for
		// the search to steer correctly.
		key = key.toLowerCase();
		while (low <= high) {
			int mid = (low + high) >> 1;
			String value = values[mid];
			// Any value beginning with the key counts as a hit, so the search stops at the first
			// prefix match it lands on.
			int cmp = value.startsWith(key) ? 0 : value.compareTo(key);
			if (cmp < 0) {
				low = mid + 1;
			} else if (cmp > 0) {
				high = mid - 1;
			} else {
				// key is unique if length matches or key is not part of the
				// matching values
				if (key.length() != value.length() && (mid > 0
						&& values[mid - 1].startsWith(key) || mid < values.length
						- 1
						&& values[mid + 1].startsWith(key))) {
					// Checking only the neighbours is enough because sorting keeps all values
					// sharing a prefix adjacent. Key "sh" in {"show","shut"} gives -1, while key
					// "show" in {"show","showx"} gives 0 because the lengths match.
					return -1;
				}
				return mid; // key found
			}
		}
		return -1; // key not found.
	}

	public static void arraycopy(byte[] src, int srcPos, int[] dest,
			int destPos, int length) {
		for (int i = 0; i < length; i++) {
			// Masking with 0xff yields unsigned values 0..255, so byte -1 is stored as 255.
			dest[destPos + i] = src[srcPos + i] & 0xff;
		}
	}

	public static void arraycopy(int[] src, int srcPos, byte[] dest,
			int destPos, int length) {
		for (int i = 0; i < length; i++) {
			// Only the low eight bits survive, so 256 becomes 0 and 255 becomes byte -1.
			dest[destPos + i] = (byte) (src[srcPos + i] & 0xff);
		}
	}

	public static int[] shortArrayToIntArray(short[] sa) {
		int[] ia = null;
		if (sa != null) {
			ia = new int[sa.length];
			for (int i = 0; i < sa.length; i++) {
				// Widening keeps the sign, so short -1 stays -1.
				ia[i] = sa[i];
			}
		}
		return ia;
	}

	public static int[] shortListToIntArray(Collection<Short> scol) {
		// A null collection gives null; a null element would throw when unboxed.
		if (scol == null)
			return null;
		int[] ia = new int[scol.size()];
		int i = 0;
		short svalue = 0;
		for (Short s : scol) {
			svalue = s.shortValue();
			ia[i++] = svalue;
		}
		return ia;
	}

	private static synchronized void readJVMProperties() {
		// The null check under synchronization makes the snapshot once. Keys starting with "java"
		// or "sun." are skipped, so those are not re-applied over the loaded configuration.
		if (_JVM_properties == null) {
			_JVM_properties = new Properties();
			Enumeration iter = System.getProperties().keys();
			while (iter.hasMoreElements()) {
				String key = (String) iter.nextElement();
				if (!key.startsWith("java") && !key.startsWith("sun.")) {
					_JVM_properties.put(key, System.getProperty(key));
				}
			}
		}
	}

	/**
	 * Load server configuration file (e.g. server.properties), overlay
	 * them with the properties read by ServerPropertyUtil, and then with
	 * the original JVM system properties.
	 * 
	 * @throws IOException
	 */
	public static void loadServerProperties(Logger log) throws IOException {
		readJVMProperties();
		// An unset or empty server.properties.file falls back to server.properties in the
		// ClientCache conf directory.
		String configFile = System.getProperty("server.properties.file");
		if (configFile == null || configFile.length() == 0) {
			configFile = ClientCache.getConfDir() + "server.properties";
		}

		Properties properties = new Properties();

		// A missing or unreadable file throws here, before any system property has changed.
		GenUtil.loadConfiguration(configFile, properties);

		if (log == null) {
			System.out.println("Server configuration file loaded: "
					+ configFile);
		} else {
			log.info("Server configuration file loaded: " + configFile);
		}
		// File values go in first, so they have the lowest precedence of the three sources.
		System.getProperties().putAll(properties);

		// overlay with the stored server properties
		List<PropertyWrapper> propList = ServerPropertyUtil
				.readServerProperties();
		for (PropertyWrapper prop : propList) {
			String key = prop.getKey();
			System.setProperty(key, prop.getValue());
		}

		// now overlay with the original system properties
		for (Object obj : _JVM_properties.keySet()) {
			String key = (String) obj;
			String value = _JVM_properties.getProperty(key);
			// Empty snapshot values are skipped, so a blank JVM property does not erase a
			// configured value.
			if (value == null || value.length() == 0) {
				continue;
			}
			System.setProperty(key, value);
		}
	}

	/**
	 * Load configuration file with given name to the Properties object.
	 * 
	 * @param configFile
	 *            name of the configuration file.
	 * @param properties
	 *            Properties object to fill.
	 */
	public static void loadConfiguration(String configFile,
			Properties properties) throws IOException {
		FileInputStream fis = null;
		try {
			File file = new File(configFile);
			if (!file.exists()) {
				throw new IOException("file not found: " + configFile);
			}
			if (!file.canRead()) {
				throw new IOException("cannot read file: " + configFile);
			}
			fis = new FileInputStream(file);
			if (fis == null) {
				throw new IOException("file not found: " + configFile);
			}
			properties.load(fis);
		} finally {
			// The stream is closed whether or not load succeeds, and a failure while closing is
			// ignored.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	/** String representation of an object. */
	public static String dump(Object o) {
		return dump(o, null);
	}

	/** String representation of a Java bean. */
	public static String dump(Object o, String lnInd) {
		StringBuilder sb = new StringBuilder();
		// getMethods includes inherited public methods, so getClass() also appears, labelled
		// "Class".
		Method[] methods = o.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (Modifier.isStatic(methods[i].getModifiers())) {
				continue; // ignore static methods
			}
			String name = methods[i].getName();
			if (name.startsWith("get")) {
				// Getters lose the "get" prefix while is-methods keep their full name: getName
				// prints as Name, isActive as isActive.
				name = name.substring(3);
			} else if (name.startsWith("is")) {
				;
			} else {
				continue;
			}
			Class[] paramCls = methods[i].getParameterTypes();
			// Only no-argument accessors are invoked; if one throws, its message is written in
			// place of the value.
			if (paramCls.length == 0) {
				sb.append("\n");
				if (lnInd != null) {
					sb.append(lnInd);
				}
				sb.append(name).append(": ");
				try {
					sb.append(methods[i].invoke(o, null));
				} catch (Exception ex) {
					sb.append(ex.getMessage());
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Dump ByteBuffer in hexadecimal strings for debugging
	 */
	public static String dump(ByteBuffer buf, int offset, int len) {
		StringBuilder sb = new StringBuilder(buf.limit() * 3);
		String s;
		for (int i = 0; i < len; i++) {
			// Sixteen bytes per line with an extra space after the eighth, each as two hex digits
			// (10 prints as "0a"). Absolute get reads offset..offset+len-1 without moving the
			// buffer's position.
			if (i % 16 == 0) {
				sb.append("\n");
			} else if (i % 8 == 0) {
				sb.append(" ");
			}
			s = Integer.toHexString(buf.get(offset + i) & 0xff);
			if (s.length() == 1) {
				sb.append("0");
			}
			sb.append(s).append(" ");
		}
		return sb.toString();
	}

	/**
	 * Dump byte array in hexadecimal strings for debugging
	 */
	public static String dump(byte[] buf, int offset, int len) {
		StringBuilder sb = new StringBuilder(len * 3);
		String s;
		for (int i = 0; i < len; i++) {
			if (i % 16 == 0) {
				sb.append("\n");
			} else if (i % 8 == 0) {
				sb.append(" ");
			}
			s = Integer.toHexString(buf[offset + i] & 0xff);
			if (s.length() == 1) {
				sb.append("0");
			}
			sb.append(s).append(" ");
		}
		return sb.toString();
	}

	public static String dumpAllThreads(boolean stackTrace) {
		StringBuilder sb = new StringBuilder();
		ThreadGroup topThreadGroup = Thread.currentThread().getThreadGroup();
		// Climbing to the root group makes the dump cover every reachable group, not only the
		// caller's.
		while (topThreadGroup.getParent() != null) {
			topThreadGroup = topThreadGroup.getParent();
		}
		sb.append("Active threads: ").append(topThreadGroup.activeCount());
		dumpThreads(topThreadGroup, stackTrace, sb, "");
		return sb.toString();
	}

	public static void dumpThreads(ThreadGroup threadGroup, boolean stackTrace,
			StringBuilder sb, String indent) {
		String LINESEP = System.getProperty("line.separator");
		// activeCount is an estimate, so the loop is bounded by the count enumerate actually
		// filled. Passing false keeps this level to direct threads, and subgroups are handled by
		// the recursion below.
		Thread[] threads = new Thread[threadGroup.activeCount() ];
		int numThreads = threadGroup.enumerate(threads, false);
		
		sb.append(LINESEP).append(indent)
				.append("Group ").append(threadGroup.getName())
				.append(" (").append(numThreads).append(")");
		// Each nesting level adds a tab, so child groups print indented under their parent.
		indent = indent + "\t";
		for (int i = 0; i < numThreads; i++) {
			Thread t = threads[i];
			sb.append(LINESEP).append(indent)
					.append(i + 1).append(": ").append(t.getName()).append(",\t")
					.append(t.getState()).append(",\tpriority: ")
					.append(t.getPriority()).append(",\t")
					.append(t.isDaemon() ? "daemon" : "nondaemon");
			if (stackTrace) {
				StackTraceElement[] stes = t.getStackTrace();
				for (int j = 0; j < stes.length; j++) {
					sb.append(LINESEP).append(indent)
							.append("\t").append(stes[j].toString());
				}
			}
		}
		sb.append(LINESEP);

		ThreadGroup[] subGroups = new ThreadGroup[threadGroup.activeGroupCount()];
		int numGroups = threadGroup.enumerate(subGroups, false);
		for (int i = 0; i < numGroups; i++) {
			dumpThreads(subGroups[i], stackTrace, sb, indent);
		}
	}

	public static String dumpEnvs() {
		StringBuilder sb = new StringBuilder("system environment variables:");
		Object[] keys = System.getenv().keySet().toArray();
		// Sorting the keys lists both sections alphabetically.
		Arrays.sort(keys);
		for (int i=0; i<keys.length; i++)
			sb.append("\n\t" + keys[i] + " = " + System.getenv((String)keys[i]));
		sb.append("\nJRE properties:");
		Properties props = System.getProperties();
		keys = props.keySet().toArray();
		Arrays.sort(keys);
		for (int i = 0; i < keys.length; i++)
			sb.append("\n\t" + keys[i].toString() + " = " + props.get(keys[i]).toString());
		return sb.toString();
	}
	
	/*
	 * Convert each component of a regex pattern string to a regex Pattern
	 * object and save it in a list
	 */
	public static java.util.List toRegexPatterns(String regex) {
		// The -1 limit keeps trailing empty pieces, so "a,," yields three patterns. An invalid
		// piece is reported on stderr and left out, so the list can be shorter than the number of
		// pieces.
		String[] ss = regex.split(",", -1);
		ArrayList patterns = new ArrayList(ss.length);
		for (int i = 0; i < ss.length; i++) {
			try {
				Pattern pattern = Pattern.compile(ss[i]);
				patterns.add(pattern);
			} catch (PatternSyntaxException ex) {
				System.err.println(ss[i] + " regex pattern syntax error: " + ex);
			}
		}
		return patterns;
	}

	public static String regexMatch(ArrayList patterns, String input) {
		return regexMatch(patterns, input, true);
	}

	public static String regexMatch(ArrayList patterns, String input, 
			boolean convertToUpper) {
		if (patterns != null) {
			// Uppercasing by default means patterns must be written in uppercase to match.
			if (convertToUpper) input = input.toUpperCase();
			for (int i = 0; i < patterns.size(); i++) {
				Pattern p = (Pattern) patterns.get(i);
				Matcher m = p.matcher(input);
				if (m.matches()) {
					// On the first full match, group 1 replaces the input; with no group or no
					// match, the possibly uppercased input is returned. "(.*)[_-]HBA.*" turns
					// "host-hba1" into "HOST".
					if (m.groupCount() >= 1) {
						input = m.group(1);
					}
					break;
				}
			}
		}
		return input;
	}

	public static String getWebServerPath () {
		PortConfigurator pc = new PortConfigurator (ClientCache.getDcmDir());
		String path = null;
		try {
			// Any failure while loading or resolving is printed, and the method returns null.
			pc.load (ClientCache.getDcmDir() + File.separator + PortConfigurator.WEB);
			pc.getWebPortsFromTomcat ();
			System.out.println ("Server.xml is loaded: " +
					"scheme -- " + pc.isHTTPS() + " ::" +
					"port -- " + pc.getWebPort () );
			String localIp = InetAddress.getLocalHost ().getHostAddress ();
			path = 
				(pc.isHTTPS() ? "https" : "http") +
				"://" +
				localIp +
				":" +
				pc.getWebPort ();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	public static void main (String[] args) {
		Pattern pat = Pattern.compile("(.*)[_-]HBA.*");
		Matcher m = pat.matcher("test-HBA.123");
		if (m.matches())  {
			System.out.println("match test-HBA.123");
			// The loop runs up to groupCount minus one, so here it prints only group 0, the whole
			// input.
			for (int i = 0; i < m.groupCount(); i++) {
				System.out.println("i:" + m.group(i));
			}
		}
		pat = Pattern.compile("(.*)[_-].*");
		m = pat.matcher("test-HBA.123");
		if (m.matches())  {
			System.out.println("match test-HBA.123");
			for (int i = 0; i < m.groupCount(); i++) {
				System.out.println("i:" + m.group(i));
			}
		}
	}


}
