/*
 * Static helpers for null-safe comparison, array search, sorting and byte/int conversion, username
 * and password character checks, and reflective, hex, thread and environment dumps. It also
 * matches regex lists and splits device id strings into a serial number part and a system name
 * part. Server startup is driven by loadServerLog4j and loadServerProperties. loadServerProperties
 * layers the configuration file, then server properties, then a one-time snapshot of
 * non-"java"/"sun." system properties into System properties. The snapshot is kept in
 * _JVM_properties so the values present before the first load always win.
 */
package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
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
import org.apache.log4j.xml.DOMConfigurator;

public class GenUtil {

    /**
     * Two nulls are equal, a null and a non-null are not, and otherwise o1.equals(o2) decides.
     */
    public static boolean equals(Object o1, Object o2) {
	return o1 == null ? o2 == null : o1.equals(o2);
    }
    
    /**
     * Same null rule as equals, but the strings are compared ignoring case.
     */
    public static boolean equalsIgnoreCase(String o1, String o2) {
        return o1 == null ? o2 == null : o1.equalsIgnoreCase(o2);
    }

    /**
     * Order-insensitive comparison: both arrays go through sort and are then compared element by
     * element. sort returns null for null, so two null arrays are equal. Arrays whose first
     * element is not Comparable are compared in their given order when no comparator is passed.
     */
    public static boolean equals(Object[] o1, Object[] o2, Comparator c) {
        return Arrays.equals(sort(o1, c), sort(o2, c));
    }
    
    /**
     * Compares only the first prefix.length bytes. An empty prefix matches any non-null array, and
     * null on either side gives false.
     */
    public static boolean startsWith(byte[] array, byte[] prefix) {
	if (array == null || prefix == null || prefix.length > array.length) {
	    return false;
	}
	
	for (int i = 0; i < prefix.length; i++) {
	    if (array[i] != prefix[i]) {
		return false;
	    }
	}
	
	return true;
    }
    
    /**
     * True only for a non-empty array whose every byte equals value, e.g. {0,0,0} with value 0;
     * null or empty arrays give false.
     */
    public static boolean isValueFilled(byte[] bytes, byte value) {
	if (bytes == null || bytes.length == 0) {
	    return false;
	}
	
	for (int i = 0; i < bytes.length; i++) {
	    if (bytes[i] != value) {
		return false;
	    }
	}
	
	return true;
    }
    
    /**
     * Each character must be a letter, a digit, '-', '_', '.' or '+'. Character.isLetterOrDigit
     * also accepts non-ASCII letters and digits.
     */
    public static boolean validateUsername(String uname) {
    	if (uname == null || uname.length() == 0) {
    	    return false;
    	}
    	char[] chars = uname.toCharArray();
    	
    	for (char c : chars) {
    	    if ('-' != c && '_' != c && '.' != c && '+' != c && !Character.isLetterOrDigit(c)) {
    		return false;
    	    }
    	}
    	
    	return true;
    }
    
    /**
     * Needs at least 8 characters including a letter and a digit, with only letters, digits and -
     * _ . + allowed. The punctuation counts toward the length but not toward the letter or digit
     * rule. "abc-1234" passes, "abcdefgh" fails for lack of a digit, and "abc 1234" fails at the
     * space.
     */
    public static boolean validatePassword(String password) {
    	if (password == null || password.length() < 8) {
    	    return false;
    	}
    	
    	char[] chars = password.toCharArray();
    	boolean hasLetter = false;
    	boolean hasDigit = false;
    	
    	for (char c : chars) {
    	    if ('-' == c || '_' == c || '.' == c || '+' == c) {
    		// ignore as password char
    	    } else if (Character.isLetter(c)) {
    		hasLetter = true;
    	    } else if (Character.isDigit(c)) {
    		hasDigit = true;
    	    } else {
    		return false;
    	    }
    	}
    	
    	return hasLetter && hasDigit;
    }
    
    /**
     * Returns null for null, and the same array for 0 or 1 items. It also returns the same array
     * unsorted when there is no comparator and items[0] is not Comparable. Otherwise it returns a
     * sorted copy.
     */
    public static Object[] sort(Object[] items, Comparator comparator) {
	Object[] sorted = null;
        if (items != null) {
            if (items.length <= 1 // at most one item
        	    || (comparator == null && !(items[0] instanceof Comparable))) { // not comparable
        	sorted = items;
            } else {
        	// Sorting a clone leaves the caller's array in its original order.
        	sorted = items.clone();
        	if (comparator != null) {
        	    Arrays.sort(sorted, comparator);
        	} else {
        	    Arrays.sort(sorted);
        	}
            }
        }
        return sorted;
    }

    /**
     * Scans indices 0 to toIndex-1, where -1 means the whole array, and returns the first matching
     * index or -1. For example, {4,7,7} with key 7 gives 1.
     */
    public static int linearSearch(int[] array, int key, int toIndex) {
        int max = toIndex == -1 ? array.length : toIndex;
	for (int i = 0; i < max; i++) {
            if (array[i] == key) {
                return i;
            }
	}
        return -1;
    }

    /**
     * Searches the whole array by passing -1 as toIndex.
     */
    public static int linearSearch(int[] array, int key) {
        return linearSearch(array, key, -1);
    }
    
    /**
     * Uses the null-safe equals, so a null key finds the first null element.
     */
    public static int linearSearch(Object[] array, Object key, int toIndex) {
        int max = toIndex == -1 ? array.length : toIndex;
	for (int i = 0; i < max; i++) {
            if (equals(array[i], key)) {
                return i;
            }
	}
        return -1;
    }

    public static int linearSearch(Object[] array, Object key) {
        return linearSearch(array, key, -1);
    }
    
    /**
     * Binary search over a[0..toIndex-1], which must be sorted ascending; a miss returns
     * -(insertion point + 1). For {1,3,5}, toIndex 3 and key 4: mid 1 gives low 2, mid 2 gives
     * high 1, and the result is -3.
     */
    public static int binarySearch(short[] a, short key, int toIndex) {
        int low = 0;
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
        return -(low + 1); // key not found
    }
    
    /**
     * Binary search for a unique prefix match; values must be sorted ascending and lower-case,
     * because key is lower-cased. For {"show","shutdown","start"}, key "sh" hits "shutdown" but
     * neighbour "show" also starts with "sh", so the result is -1. Key "st" moves low to 2 and
     * returns 2.
     */
    public static int searchUniqueMatch(String[] values, String key) {
        int low = 0;
        int high = values.length -1;
        key = key.toLowerCase();
        while (low <= high) {
            int mid = (low + high) >> 1;
            String value = values[mid];
            // An entry that begins with key counts as equal, so the search stops at the first such
            // entry it probes.
            int cmp = value.startsWith(key) ? 0 :  value.compareTo(key);    // compare key to value
            if (cmp < 0) {
        		low = mid + 1; // value must be after mid
            } else if (cmp > 0) {
        		high = mid - 1; // value must be before mid
            } else {
        		// key found, check not unique
        		if (key.length() != value.length() && 
        			((mid > 0 && values[mid-1].startsWith(key)) ||
        			(mid < values.length -1 && values[mid+1].startsWith(key)))){
        		    return -1;
        		} else {
        		    return mid;
        		}
            }
        }
        return -1; // key not found
    }
    
    /**
     * Each byte is stored as an unsigned value from 0 to 255, so byte -1 becomes 255.
     */
    public static void arraycopy(byte[] src, int srcPos, int[] dest, int destPos, int length) {
	for (int i = 0; i < length; i++) {
	    dest[destPos+i] = src[srcPos+i] & 0xff;
	}
    }
    
    /**
     * Keeps only the low 8 bits of each int, so 255 becomes byte -1 and 256 becomes 0.
     */
    public static void arraycopy(int[] src, int srcPos, byte[] dest, int destPos, int length) {
	for (int i = 0; i < length; i++) {
	    dest[destPos+i] = (byte) (src[srcPos+i] & 0xff);
	}
    }
    
    /**
     * Widens each short keeping its sign; null input gives null.
     */
    public static int[] shortArrayToIntArray(short[] shorts) {
	int[] ints = null;
	if (shorts != null) {
	    ints = new int[shorts.length];
	    for (int i = 0; i < shorts.length; i++) {
		ints[i] = shorts[i];
	    }
	}
	return ints;
    }
    
    /**
     * A null collection gives an empty array, not null. Values follow the collection's iteration
     * order.
     */
    public static int[] shortListToIntArray(Collection<Short> scol) {
	if (scol == null) {
	    return new int[0];
	}
	int[] ints = new int[scol.size()];
	int i = 0;
	// Auto-unboxing throws NullPointerException if the collection holds a null element.
	for (short svalue : scol) {
	    ints[i++] = svalue;
	}
	return ints;
    }
    
    /**
     * Snapshot of system properties whose keys start with neither "java" nor "sun.". It is filled
     * once by readJVMProperties and re-applied at the end of loadServerProperties.
     */
    static Properties _JVM_properties;
    
    // read all JVM defined properties
    private static synchronized void readJVMProperties() {
        if (_JVM_properties == null) {
            _JVM_properties = new Properties();
            Enumeration iter = System.getProperties().keys();
            while (iter.hasMoreElements()) {
                String key = (String) iter.nextElement();
                // The "java" prefix has no trailing dot, so keys starting with "javax" are left
                // out of the snapshot too.
                if (key.startsWith("java") || key.startsWith("sun.")) {
                    // ignore JVM internal props
                } else {
        	    _JVM_properties.put(key, System.getProperty(key));	    
                }
            }    
        }
    }

    
	/**
	 * Sets log.dir under the install location before configuring, so the property is in place when
	 * the XML is read. The org.apache.log4j.file system property overrides the default file, and
	 * the return value is the path actually used.
	 */
	public static String loadServerLog4j() {
		// set the log directory and configure log4j from its XML file
    	System.setProperty("log.dir", ClientCache.getInstallLocation() + File.separator + "logs");

        String logConfFile = System.getProperty("org.apache.log4j.file");
        if (logConfFile == null || logConfFile.length() == 0) {
            logConfFile = ClientCache.getConfDir() + "log4j_fms.xml";
        }
        DOMConfigurator.configure(logConfFile);
		return logConfFile;
	}

    /**
     * Load the file specified by VM property "server.properties.file" (or the default server.properties)
     * into System properties.
     * Load all properties from ServerPropertyUtil.readServerProperties() into System properties.
     * Finally, re-apply the JVM defined properties so they take precedence.
     */
    public static void loadServerProperties(Logger log) throws IOException {
        // read JVM properties first
        readJVMProperties(); 

        // A missing or empty property falls back to server.properties in the conf directory.
        String configFile = System.getProperty("server.properties.file");
        if (configFile == null || configFile.length() == 0) {
            configFile = ClientCache.getConfDir() + "server.properties";
        }
        
		// Loading into a separate Properties object means a failing load throws before any System
		// property is changed.
		Properties properties = new Properties();
		loadConfiguration(configFile, properties);
		
        // Without a logger the message goes to standard output.
        if (log == null) {
            System.out.println("Server configuration file loaded: " + configFile);
        } else {
            log.info("Server configuration file loaded: " + configFile);
        }

        // copy loaded configuration into system properties
        System.getProperties().putAll(properties);
        
        //load server properties
        List<PropertyWrapper> propList = ServerPropertyUtil.readServerProperties();
 		// Set after the file contents, so server properties override file values with the same
 		// key.
 		for (PropertyWrapper prop : propList) {
 			String key = prop.getKey();
 		    System.setProperty(key, prop.getValue());
 		}
 		
 		//set JVM defined properties again
        for (Object obj : _JVM_properties.keySet()) {
            String key = (String) obj;
            String value = _JVM_properties.getProperty(key);
            if (value != null && value.length() != 0) {
                System.setProperty(key, value);
            }
        }
    }

    /**
     * Adds to the given properties, overwriting keys already present. A missing or unreadable file
     * gives an IOException naming the path. The stream is closed in finally, and close errors are
     * ignored.
     */
    public static void loadConfiguration(String configFile, Properties properties) throws IOException {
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
		        // file not found
		        throw new IOException("file not found: " + configFile);
		    }
		    properties.load(fis);
		} finally {
		    if (fis != null) {
		        try {
		            fis.close();
		        } catch (Exception e) {
		            // ignore
		        }
		    }
		}
	}
    
    /**
     * Dumps objects that contain public getXxx() and isXxx() methods.
     */
    public static String dump(Object obj) {
        return dump(obj, null);
    }

    /**
     * Emits one line per public, non-static, no-argument method named get* or is*, including
     * inherited ones, so getClass appears as "Class". The "get" prefix is dropped from the label
     * but "is" is kept. Line order follows getMethods, and lnInd prefixes each line.
     */
    public static String dump(Object obj, String lnInd) {
        StringBuilder sb = new StringBuilder();
        Method[] methods = obj.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (!Modifier.isStatic(methods[i].getModifiers())) {
                String name = methods[i].getName();
                if (name.startsWith("get")) {
                    name = name.substring(3);
                } else if (!name.startsWith("is")) {
                    continue;
                }
                Class[] paramCls = methods[i].getParameterTypes();
                if (paramCls.length == 0) {
	                sb.append("\n");
	                if (lnInd != null) {
	                    sb.append(lnInd);
	                }
	                sb.append(name).append(": ");
	                try {
	                    // A failing call writes the exception message in place of the value, so
	                    // one bad getter does not stop the dump.
	                    sb.append(methods[i].invoke(obj, null));
	                } catch (Exception ex) {
	                    sb.append(ex.getMessage());
	                }
                }
            }
        }
        return sb.toString();
    }
    
    /**
     * Reads len bytes with absolute get starting at offset, so the buffer position does not move.
     * A newline starts every 16 bytes, and an extra space comes after the eighth. Each byte is two
     * lower-case hex digits plus a space, e.g. 0x0A becomes "0a ".
     */
    public static String dump(ByteBuffer buf, int offset, int len) {
        StringBuilder sb = new StringBuilder(buf.limit() * 3);
        for (int i = 0; i < len; i++) {
            if ((i % 16) == 0) {
                sb.append("\n");
            } else if ((i % 8) == 0) {
                sb.append(" ");
            }
                String s = Integer.toHexString(buf.get(offset + i) & 0xFF);
                if (s.length() == 1) {
                    sb.append("0");
                }
                sb.append(s).append(" ");
        }
        return sb.toString();
    }
    
    /**
     * Same layout as the ByteBuffer dump. offset+len must not exceed buf.length.
     */
    public static String dump(byte[] buf, int offset, int len) {
        StringBuilder sb = new StringBuilder(len * 3);
        for (int i = 0; i < len; i++) {
            if ((i % 16) == 0) {
                sb.append("\n");
            } else if ((i % 8) == 0) {
                sb.append(" ");
            }
                String s = Integer.toHexString(buf[offset + i] & 0xFF);
                if (s.length() == 1) {
                    sb.append("0");
                }
                sb.append(s).append(" ");
        }
        return sb.toString();
    }
    
    /**
     * Climbs to the root thread group so the list covers threads of every group, not only the
     * caller's. Results are appended to the given list.
     */
    public static void getAllThreadInfos(List<ThreadInfo> threads) {
	ThreadGroup topThreadGroup = Thread.currentThread().getThreadGroup();
	/* Find the root thread group */
    	while (topThreadGroup.getParent() != null) {
    	    topThreadGroup = topThreadGroup.getParent();
    	}
	
    	getThreadInfos(topThreadGroup, threads);
    }
 
    /**
     * Adds the name and CPU time of each direct thread in this group, then recurses into direct
     * subgroups. Because enumerate is called with recurse false, each thread is added once.
     * Threads started after activeCount may not fit the array and are then missed.
     */
    public static void getThreadInfos(ThreadGroup threadGroup, List<ThreadInfo> infos) {
	ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
	
	Thread[] threads = new Thread[threadGroup.activeCount()];
    	int numThreads = threadGroup.enumerate(threads, false);
    	for (int i = 0; i < numThreads; i++) {
    	    Thread t = threads[i];
    	    String name = t.getName();
    	    // ThreadMXBean returns -1 when CPU time measurement is disabled or the thread is no
    	    // longer alive.
    	    long cpuTime = threadBean.getThreadCpuTime(t.getId());
	    infos.add(new ThreadInfo(name, cpuTime));
    	}
	
    	ThreadGroup[] subGroups = new ThreadGroup[threadGroup.activeGroupCount()];
    	int numGroups = threadGroup.enumerate(subGroups, false);
    	for (int i = 0; i < numGroups; i++) {
    	    getThreadInfos(subGroups[i], infos);
    	}
    }
    
    /**
     * The header uses the root group's activeCount, an estimate that covers all subgroups.
     */
    public static String dumpAllThreads(boolean stackTrace) {
	StringBuilder sb = new StringBuilder();
	ThreadGroup topThreadGroup = Thread.currentThread().getThreadGroup();
	
	/* Find the root thread group */
    	while (topThreadGroup.getParent() != null) {
    	    topThreadGroup = topThreadGroup.getParent();
    	}

    	sb.append("Active threads: ").append(topThreadGroup.activeCount());
    	dumpThreads(topThreadGroup, stackTrace, sb, "");
	
    	return sb.toString();
    }
 
    /**
     * Writes a "Group name (n)" line, then a numbered line per thread with state, priority and
     * daemon flag. With stackTrace set, each frame follows one tab deeper. Subgroups recurse with
     * one more tab of indent. indent is a local copy, so the caller's value is unchanged.
     */
    public static void dumpThreads(ThreadGroup threadGroup, boolean stackTrace, StringBuilder sb, String indent) {
	final String LINESEP= System.getProperty("line.separator");
	Thread[] threads = new Thread[threadGroup.activeCount()];
    	int numThreads = threadGroup.enumerate(threads, false);
    	sb.append(LINESEP).append(indent).append("Group ").append(threadGroup.getName()).append(" (").append(numThreads).append(")");
    	indent += "\t";
    	for (int i = 0; i < numThreads; i++) {
    	    Thread t = threads[i];
    	    sb.append(LINESEP).append(indent).append(i+1).append(": ").append(t.getName()).append(",\t")
    	     .append(t.getState()).append(",\tpriority: ").append(t.getPriority()).append(",\t").append(t.isDaemon() ? "daemon" : "nondaemon");
    	    
    	    if (stackTrace) {
	    	StackTraceElement[] elements = t.getStackTrace();
	    	for (int j = 0; j < elements.length; j++) {
	    	    sb.append(LINESEP).append(indent).append("\t").append(elements[j].toString());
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
    
	/**
	 * Lists environment variables, then system properties, each sorted by key as tab-indented "key
	 * = value" lines.
	 */
	public static String dumpEnvs() {
		StringBuilder sb = new StringBuilder("system environment variables:");
		Object[] keys = System.getenv().keySet().toArray();
		Arrays.sort(keys);
		for (int i = 0; i < keys.length; i++) {
			sb.append("\n\t" + keys[i] + " = " + System.getenv((String) keys[i]));
		}

		sb.append("\nJRE properties:");
		Properties props = System.getProperties();
		keys = props.keySet().toArray();
		Arrays.sort(keys);
		for (int i = 0; i < keys.length; i++) {
			sb.append("\n\t" + keys[i].toString() + " = " + props.get(keys[i]).toString());
		}

		return sb.toString();
	}
    
    /**
     * Splits on commas, keeping trailing empty parts because of limit -1, and compiles each part.
     * Bad parts are reported on standard error and dropped, so the list can be shorter than the
     * part count. "A.*,,B" gives three patterns, the middle one matching only empty input.
     */
    public static List toRegexPatterns(String regex) {
        String[] parts = regex.split(",", -1);
        List patterns = new ArrayList(parts.length);
        for (int i = 0; i < parts.length; i++) {
            try {
                patterns.add(Pattern.compile(parts[i]));
            } catch(PatternSyntaxException ex) {
                System.err.println(parts[i] + " regex pattern syntax error: " + ex);
            }
        }
        return patterns;
    }
    
    /**
     * Upper-cases the input, so the patterns must be written for upper-case text.
     */
    public static String regexMatch(ArrayList patterns, String input) {
    	return regexMatch(patterns, input, true);
    }
    
    /**
     * The first pattern that matches the whole input wins. The result is group 1 if the pattern
     * has a group, otherwise the input. "host-hba1" with "(.*)-HBA.*" becomes "HOST-HBA1" and
     * yields "HOST". With no match the input is returned, upper-cased only when patterns is
     * non-null.
     */
    public static String regexMatch(ArrayList patterns, String input, boolean convertToUpper) {
        if (patterns !=null) {
        	if (convertToUpper) {
        		input = input.toUpperCase();
        	}
            for (int i = 0; i < patterns.size(); i++) {
                Matcher m = ((Pattern) patterns.get(i)).matcher(input);
                if (m.matches()) {
                    if (m.groupCount() >= 1) {
                    	input = m.group(1);
                    }
                    return input;
                }
            }
        }
        return input;
    }    
    
    public static String getWebServerPath() {
    	PortConfigurator pc = new PortConfigurator(ClientCache.getDcmDir(), "fm");
    	String path = null;
    	
    	try {
			pc.load(ClientCache.getDcmDir() + File.separator + pc.WEB);
			pc.getWebPortsFromTomcat();
			System.out.println("Server.xml is loaded: " + "scheme -- " + pc.isHTTPS()
				+ " ::" + "port -- " + pc.getWebPort());
			
			String localIp = InetAddress.getLocalHost().getHostAddress();
			path = (pc.isHTTPS() ? "https" : "http") + "://"
				+ localIp + ":" + pc.getWebPort();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return path;
    }

    // Check for 10 or 11 characters: three letters, four digits, then three letters or digits
    public static boolean isCiscoSerialNumber (String serialNum) {
    	// Trimming comes before the length check, so surrounding spaces are allowed. For
    	// 11-character input the last character is never examined. "abc1234xyz" passes and
    	// "AB12345XYZ" fails.
    	if (serialNum == null) {
    		return false;
    	}
    	String sn = serialNum.trim().toUpperCase();

    	if (sn.length() != 10 && sn.length() != 11) {
    		return false;
    	}
 
    	for (int i = 0; i < 3; i++) {
    		if (!Character.isLetter(sn.charAt(i))) {
    			return false;
    		}
    	}

    	for (int i = 3; i < 7; i++) {
    		if (!Character.isDigit(sn.charAt(i))) {
    			return false;
    		}
    	}

    	for (int i = 7; i < 10; i++) {
    		if (!Character.isLetterOrDigit(sn.charAt(i))) {
    			return false;
    		}
    	}

    	return true;
    }

    // check if the id is of format <first>(<second>) or a plain id, and return the part that is a serial number
    public static String getCiscoSerialNumber (String deviceId) {
    	// Ids under 11 characters return null before parsing, including a plain 10-character
    	// serial.
    	if (deviceId == null || deviceId.length() < 11) {
    		return null;
    	}

    	String first = null, second = null;
    	// A '(' at index 0 leaves the whole id as first. Without ')' the second part runs to the
    	// end. For "switch1(ABC1234XYZ)", first "switch1" fails the check and "ABC1234XYZ" is
    	// returned.
    	int lidx = deviceId.indexOf('(');
    	if (lidx > 0) {
    		first = deviceId.substring(0, lidx);

    		int ridx = deviceId.indexOf(')', lidx);
    		if (ridx > 0) {
    			second = deviceId.substring(lidx+1, ridx);
    		} else {
    			second = deviceId.substring(lidx+1);
    		}
    	} else {
    		first = deviceId;
    	}

		if (isCiscoSerialNumber(first)) {
    		return first.toUpperCase();
    	} else if (second != null && isCiscoSerialNumber(second)) {
    		return second.toUpperCase();
    	}

    	return null;
    }

    /**
     * Returns the first part that is not a serial number, checking the text before '(' and then
     * the text inside. Ids starting with "c6k" skip the length minimum. "switch1(ABC1234XYZ)"
     * gives "switch1", and "ABC1234XYZ(sw)" gives "sw".
     */
    public static String getSysName (String deviceId) {
    	if (deviceId == null || (!deviceId.startsWith("c6k") && deviceId.length() < 11))  {
    		return null;
    	}

    	String first = null, second = null;
    	int lidx = deviceId.indexOf('(');
    	if (lidx > 0) {
    		first = deviceId.substring(0, lidx);
    		int ridx = deviceId.indexOf(')', lidx);
    		if (ridx > 0) {
    			second = deviceId.substring(lidx+1, ridx);
    		} else {
    			second = deviceId.substring(lidx+1);
    		}
    	} else {
    		first = deviceId;
    	}

    	if (!isCiscoSerialNumber(first)) {
    		return first;
    	} else if (second != null && !isCiscoSerialNumber(second)) {
    		return second;
    	}

    	return null;
    }

    public static String trimDomain (String sysName) {
    	if (sysName == null) {
    		return null;
    	}
    	
    	// remove parenthesized suffix first
    	String trimed = sysName;
    	int lp = trimed.indexOf('(');
    	int rp = trimed.indexOf(')');
    	if ( lp >0 && rp > lp) {
    		trimed = trimed.substring(0, lp);
    	}
    	
    	
    	// split drops trailing empty parts, so input made only of dots yields zero parts and is
    	// returned unchanged.
    	String[] splits = trimed.split("\\.");
    	if (splits == null || splits.length == 0) {
    		return trimed;
    	}
    	
    	if (splits.length >= 4) {
    		boolean hasIP = true;
    		for (int i=0; i < 4; i++) {
    			for (int j=0; j < splits[i].length(); j++) {
    				char c = splits[i].charAt(j);
    				if (c != '.' && !Character.isDigit(c)) {
    					hasIP = false;
    					break;
    				}
    			}
    		}
    		
    		if (hasIP) {
    			return trimed.substring(0, splits[0].length() + splits[1].length() + splits[2].length() + splits[3].length() + 3);
    		}
    	}
    	
    	return splits[0];
    }

    
    /**
     * Upper-cases, then removes the first "CISCO" only if the text is longer than 5 characters,
     * and trims. "cisco ab12" becomes "AB12", while "cisco" alone stays "CISCO".
     */
    public static String trimCisco (String modelName) {
    	if (modelName == null) {
    		return null;
    	}

    	String trimed = modelName.toUpperCase();
    	if (trimed.length() > 5) {
    		trimed = trimed.replaceFirst("CISCO", "");
    	}

    	return trimed.trim();
    }

    /**
     * Only double quotes become &#34;, so the value can sit in a double-quoted XML attribute; &
     * and < are left unchanged.
     */
    public static String replaceStringForXML(String orig) {
        if (orig == null) {
        	return null;
        }
        return orig.replaceAll("\"", "&#34;");
    }

    /**
     * The loops print groups 0 to groupCount-1. With one capture group only the whole match is
     * printed, e.g. "i:test-HBA.123", and never group 1.
     */
    public static void main(String[] args) {
    	// unit test:
    	Pattern pat = Pattern.compile("(.*)[_-]HBA.*");
    	Matcher m = pat.matcher("test-HBA.123");
    	if (m.matches()) {
    		System.out.println("match test-HBA.123");
    		for (int i=0; i<m.groupCount(); i++) {
    			System.out.println("i:" + m.group(i));
    		}
    	}

    	pat = Pattern.compile("(.*)[_-].*");
    	m = pat.matcher("test-HBA.123");
    	if (m.matches()) {
    		System.out.println("match test-HBA.123");
    		for (int i=0; i<m.groupCount(); i++) {
    			System.out.println("i:" + m.group(i));
    		}
    	}

    }
}
