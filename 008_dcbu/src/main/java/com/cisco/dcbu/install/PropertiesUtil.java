package com.cisco.dcbu.install;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.log4j.Logger;

public final class PropertiesUtil {
    static Logger logger = Logger.getLogger(PropertiesUtil.class);

    /**
     * Load properties file into a <code>Properties object</code>
     * 
     * @param path Full path of the file to be parsed
     * @return <code>Properties object</code> containing the key value pairs
     */
    public static Properties loadProps(String path) {
        // A missing or unreadable file is not reported to the caller. The returned Properties is
        // empty or holds what was read, and the IOException is only printed.
        Properties props = new Properties();
        File f = new File(path);
        if (f.exists()) {
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(path);
                props.load(fin);
            } catch (IOException ex) {
                System.err.println(ex.getMessage());
                ex.printStackTrace(System.err);
            } finally {
                try {
                    if (fin != null) {
                        fin.close();
                    }
                } catch (Throwable t) {
                }
            }
        }
        return props;
    }

    /**
     * This will update all or part of the key-value pairs in the input file into the output file
     * in place of the original keys by using the equal sign as the delimiter
     * 
     * @param inFile - Name of the file to be parsed
     * @param outFile - Name of the output file for the updated content
     * @param keys - The keys to be changed in the input file
     * @param values - The values to be replaced in the input file for the corresponding keys
     * @param add - Flag to indicate whether we add the key value pairs to the file if the keys do
     *        not exist
     */
    public static boolean updateProperties(String inFile, String outFile, String[] keys,
            String[] values, boolean add) throws IOException {
        // Returns false, without opening outFile, when inFile is missing or keys and values are
        // empty or differ in length. values[i] pairs with keys[i].
        if (!(new File(inFile)).exists()) {
            return false;
        }
        if (keys == null || values == null || keys.length == 0 || values.length == 0
                || keys.length != values.length) {
            return false;
        }
        // The parsed keys decide only which keys get appended at the end. If loading fails the set
        // stays empty, so with add every key is appended.
        Properties properties = new Properties();
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(inFile);
            properties.load(fin);
        } catch (Exception ex) {
            logger.error("Unable to load file: " + ex.getMessage());
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (Throwable t) {
            }
        }

        BufferedWriter os = new BufferedWriter(new FileWriter(outFile));
        BufferedReader is = new BufferedReader(new FileReader(inFile));
        try {
            String line;
            while ((line = is.readLine()) != null) {
                boolean found = false;
                // write the comment lines directly to the output file
                if (line.startsWith("#")) {
                    os.write(line + "\n");
                    continue;
                }
                for (int i = 0; i < keys.length; i++) {
                    // A key matches only at its first occurrence in the line, at line start or
                    // after a space, and followed by a space or '='. So "port" matches neither
                    // "myport=1" nor "port2 = 1".
                    if (line.contains(keys[i])) {
                        int position = line.indexOf(keys[i]);
                        if (position > 0 && line.charAt(position - 1) != ' ') {
                            continue;
                        }
                        char afterChar = position + keys[i].length() < line.length()
                                ? line.charAt(position + keys[i].length()) : ' ';
                        if (afterChar == ' ' || afterChar == '=') {
                            found = true;
                            if (line.indexOf("#") == -1) {
                                line =
                                        keys[i]
                                                + " = "
                                                + (values[i] == null ? "" : values[i]) + "\n";
                                os.write(line);
                                break;
                            } else {
                                // Text from the first '#' onward is kept as a trailing comment. A
                                // key found only inside that comment leaves the line as it was.
                                String comment = line.substring(line.indexOf("#"));
                                line = line.substring(0, line.indexOf("#"));
                                if (!line.contains(keys[i])) {
                                    os.write(line + comment + "\n");
                                    break;
                                } else {
                                    // A value starting with '#' was split off into the
                                    // comment, so it is stripped there to avoid writing it
                                    // twice. With line "k = #a # note" and value "#a", the
                                    // result is "k = #a # note", not "k = #a#a # note".
                                    if (values[i] != null && values[i].contains("#")
                                            && comment.startsWith(values[i])) {
                                        comment = comment.substring(values[i].length());
                                    }
                                    line =
                                            keys[i]
                                                    + " = "
                                                    + (values[i] == null ? "" : values[i])
                                                    + comment + "\n";
                                    os.write(line);
                                }
                            }
                        }
                    }
                }
                // Lines with no matching key are copied as they are. Every output line ends with
                // "\n", whatever the platform.
                if (!found) {
                    os.write(line + "\n");
                }
            }
            // Keys absent from the parsed input are appended after all original lines, one "key =
            // value" line each.
            if (add) {
                for (int i = 0; i < keys.length; i++) {
                    if (!properties.containsKey(keys[i])) {
                        os.write(keys[i] + " = " + (values[i] == null ? "" : values[i]) + "\n");
                    }
                }
            }
        } finally {
            os.close();
            is.close();
        }
        return true;
    }

    /**
     * copys input input stream to output file
     * 
     * @param inStream Input stream to be copies
     * @param outFile output file
     * @throws IOException
     */
    public static void copy(InputStream inStream, String outFile, String[] names, String[] values)
            throws IOException {
        // With no names the bytes are copied unchanged and the parent directories of outFile are
        // created. Neither branch closes inStream.
        if (names == null) {
            File file = new File(outFile);
            file.getParentFile().mkdirs();
            byte buffer[] = new byte[1000];
            int bytes = 0;
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile));
            while ((bytes = inStream.read(buffer)) != -1) {
                bos.write(buffer, 0, bytes);
                bos.flush();
            }
            bos.close();
        } else {
            BufferedWriter os = new BufferedWriter(new FileWriter(outFile));
            // Text mode decodes as US-ASCII and ends each written line with the platform line
            // separator.
            BufferedReader r = new BufferedReader(new InputStreamReader(inStream, "US-ASCII"));
            String l;
            while ((l = r.readLine()) != null) {
                // Only the first occurrence of each name per line is replaced, in array order, so
                // a later name can match text an earlier value inserted. A null value leaves its
                // name in place. values needs at least names.length entries.
                for (int i = 0; i < names.length; i++) {
                    if (values[i] != null && l.indexOf(names[i]) != -1) {
                        int preIndex = l.indexOf(names[i]);
                        int postIndex = preIndex + names[i].length();
                        l = l.substring(0, preIndex) + values[i] + l.substring(postIndex);
                    }
                }

                os.write(l);
                os.newLine();

            }
            os.close();
        }
    }
}
