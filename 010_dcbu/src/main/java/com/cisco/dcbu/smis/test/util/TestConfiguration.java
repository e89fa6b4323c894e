/*
 * Reads test-driver settings once, in the static initializer, from a properties file found under
 * the working directory, then reads the test-cases file that property names into a map from CIM
 * class name to operation names. Each path getter converts backslashes in the stored value to the
 * platform separator. The static block must load the properties before it fills the map, because
 * the map's file path comes from those properties. Other helpers unzip the request/response
 * archive into the working directory, list file names through CimXmlFilter, and append pass/fail
 * blocks to the report file.
 */
package com.cisco.dcbu.smis.test.util;

import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TestConfiguration {

    /**
     * Shared logger, used only by writeTestResultReport.
     */
    static LogLevel            trace               = new LogLevel();
    public static final String XML_EXTENSION       = ".xml";
    /**
     * Filled once when the class loads. The getter hands out this same mutable map, so every
     * caller sees and shares its contents.
     */
    private static Map<String, List<String>> cimClasses2Operations = new HashMap<String, List<String>>();

    private static final String     SEPARATOR_TAG       = "#########################################################\r\n";
    private static final String     CIM_CLASS           = "CIM CLASS           :";
    private static final String     LINE_BREAK          = "\r\n";
    private static final String     REQUEST_FILE_NAME   = "REQUEST FILE NAME   :";
    private static final String     RESULT              = "RESULT              :";
    /**
     * The Java literal is a single backslash, the character that makeGeneric replaces.
     */
    private static final String     SEPARATOR           = "\\";
    private static final String     GENERIC_FILE_SEPARATOR = File.separator;
    /**
     * Boxed true, used both as FileWriter's append flag and as the value that result is compared
     * against.
     */
    private static final Boolean    TRUE  = true;
    private static final String     PASSED = "PASSED";
    private static final String     FAILED = "FAILED";
    /**
     * Resolved against the working directory and passed through makeGeneric when loaded, like the
     * paths read from the properties.
     */
    private final static String confFilePath = "com\\cisco\\dcbu\\smis\\test\\configuration\\TestDriver.conf";
    private final static String CIM_XML_REQUEST_RESPONSE_ZIP_FILE = "com\\cisco\\dcbu\\smis\\test\\configuration\\testcases.zip";

    public static void main(String[] args) throws IOException{
        unZipCimXmlRequestResponse();
    }
    /**
     * Static initializers run in textual order, so this field must stay above the static block or
     * the load call would hit a null reference.
     */
    static Properties propertiesFile = new Properties();

    static {
        try {
            // If loading fails, the exception jumps to a catch, so the map is never filled and
            // every property stays unset.
            propertiesFile.load(new FileInputStream(makeGeneric(confFilePath)));
            // Must follow the load, since it reads TESTCASES_PATH through getTestCasesPath.
            populateCimClasses2OperationsList();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getXMLRequestPath() {
        String xmlRequestPath = propertiesFile.getProperty("XML_REQUEST_PATH");
        return makeGeneric(xmlRequestPath);
    }
    public static String getParserRulesPath() {
        String parserRulesPath = propertiesFile.getProperty("PARSER_RULES_PATH");
        return makeGeneric(parserRulesPath);
    }
    public static String getXMLResponsePath() {
        String xmlResponsePath = propertiesFile.getProperty("XML_RESPONSE_PATH");
        return makeGeneric(xmlResponsePath);
    }
    public static String getTestCasesPath() {
        String testCasesPath = propertiesFile.getProperty("TESTCASES_PATH");
        return makeGeneric(testCasesPath);
    }
    public static String getReportPath() {
        String reportPath = propertiesFile.getProperty("REPORT_PATH");
        return makeGeneric(reportPath);

    }
    /**
     * parseBoolean returns true only for "true" in any letter case; a missing key yields false.
     */
    public static Boolean isReportGeneration() {
        String reportGenerationStatus = propertiesFile.getProperty("REPORT_GENARATION");
        Boolean isReportGeneration = Boolean.parseBoolean(reportGenerationStatus);
        return isReportGeneration;
    }
    /**
     * Unlike the path getters, returned as stored with no separator conversion, or null if the key
     * is absent.
     */
    public static String getNameSpace() {
        String nameSpace = propertiesFile.getProperty("NAMESPACE");
        return nameSpace;
    }
    private static void populateCimClasses2OperationsList() {
        try {
            String cimClass;
            String[] cimClass2Operations;
            String operType;
            String[] operationTypes;

            BufferedReader in = new BufferedReader(new FileReader(getTestCasesPath()));
            String line;
            // Example: the line "CIM_Foo=get enum" maps "CIM_Foo" to ["get", "enum"]; "A=b=c"
            // keeps only "b"; "A=" splits to one element and is skipped.
            while ((line = in.readLine()) != null) {
                // Only lines whose first character is '#' count as comments; an indented '#' is
                // parsed as data.
                if (line.startsWith("#"))
                    continue;
                cimClass2Operations = line.split("=");
                if (cimClass2Operations.length < 2)
                    continue;
                cimClass = cimClass2Operations[0];
                operType = cimClass2Operations[1];
                // Consecutive spaces produce empty strings in the list, and a later line for the
                // same class replaces the earlier one.
                operationTypes = operType.split(" ");
                cimClasses2Operations.put(cimClass, Arrays.asList(operationTypes));
            }
            in.close();

        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }
    public static Map<String, List<String>> getCimClasses2Operations() { 
        return cimClasses2Operations;
    }
    //Converts any file path to OS specific file path (for ex Windows \ to Unix /);
    private static String makeGeneric(String filePath) {
        // A null path, for example from a missing property, throws NullPointerException here. On
        // Unix "a\\b\\c.conf" becomes "a/b/c.conf"; on Windows the string is unchanged.
        String genericFilePath =filePath.replace(SEPARATOR, GENERIC_FILE_SEPARATOR);
        return genericFilePath;
        }
    public static void unZipCimXmlRequestResponse() throws IOException{
        
      
        try{
            int BUFFER = 1024;
            BufferedOutputStream dest = null;
            FileInputStream fis = new  
            FileInputStream(makeGeneric(CIM_XML_REQUEST_RESPONSE_ZIP_FILE));
            BufferedInputStream bis = new BufferedInputStream(fis);
            ZipInputStream zis = new ZipInputStream(bis);
            {
                ZipEntry entry;
            // Entry names are used as paths relative to the working directory.
            while( (entry = zis.getNextEntry()) != null){ 
                int matchCount = 0;
              
               
                // Only directory entries whose names contain "request" or "response" are created.
                // mkdir makes one level, so any file whose parent is absent fails to open, and the
                // outer catch ends the whole extraction.
                if(entry.isDirectory()) {
                    if(entry.getName().contains("request") || entry.getName().contains("response")){
                        new File(entry.getName()).mkdir();
                        matchCount++;
                    }
                   
                   
                    if(matchCount > 1){
                        new File(entry.getName()).mkdir();
                    }
                   
                    continue;
                } else {
                    System.out.println("Extracting = : " +entry.getName());
                }
                
               
                int count;
                byte data[] = new byte[BUFFER];
                // write the files to the disk
                FileOutputStream fos = new 
                FileOutputStream(entry.getName());
                dest = new BufferedOutputStream(fos, BUFFER);
                // read returns -1 at the end of the current entry, not of the archive, so this
                // copies one entry in 1024-byte chunks.
                while ((count = zis.read(data, 0, BUFFER)) 
                        != -1) {
                            dest.write(data, 0, count);
                        }
                dest.flush();
                dest.close();
            }
            }
            zis.close();
        
        }
        
        catch(Exception e){
            
            e.printStackTrace();
        }
        
        
    }
    /**
     * listFiles returns null when dirName is not a readable directory, and the loop then throws
     * NullPointerException. Only plain files are kept, and their names are returned without the
     * directory part.
     */
    public static List<String> getListOfFileNames(String dirName, String operType, String fileExtn){
        List<String> fileNames = new ArrayList<String>();

        File dir = new File(dirName);
        FilenameFilter filter = new CimXmlFilter(operType, fileExtn);
        File[] listOfFiles = dir.listFiles(filter);
         
          for (File file : listOfFiles) {
            if (file.isFile()) 
                fileNames.add(file.getName());
            }
            return fileNames;   
         }
         /**
          * Passes a null operation type, so CimXmlFilter is built from the extension alone.
          */
         public static List<String> getListOfFileNames(String dirName, String fileExtn){
            return getListOfFileNames(dirName, null, fileExtn);
         }
         /**
          * Appends one block per call, e.g. separator, "CIM CLASS :CIM_Foo", "REQUEST FILE NAME
          * :req1.xml", "RESULT :PASSED", separator, blank line. The report path is re-read on each
          * call.
          */
         public static void writeTestResultReport(String cimclass, String oper, Boolean result){
    try {
     trace.log(LogLevel.INFO,"-------Entered-------");
   File f =new File(TestConfiguration.getReportPath());
   // Opening in append mode creates the file if it is absent and its parent exists, and this
   // happens before the exists check below.
   FileWriter fw = new FileWriter(f,TRUE);
   
   if(f.exists()){
    fw.write(SEPARATOR_TAG);
        fw.write(CIM_CLASS);
    fw.write(cimclass);
    fw.write(LINE_BREAK);
    fw.write(REQUEST_FILE_NAME);
    fw.write(oper);
    fw.write(LINE_BREAK);
    fw.write(RESULT);
    // result must not be null; the NullPointerException it would raise is not an IOException and
    // escapes this method.
    if(result.equals(TRUE)){
        fw.write(PASSED);
    }else{
        fw.write(FAILED);
    }
    fw.write(LINE_BREAK);
        fw.write(SEPARATOR_TAG);
        fw.write(LINE_BREAK);
    fw.close();
     
   }else {
       trace.log(LogLevel.WARNING,"File does not exist" +TestConfiguration.getReportPath());
   }   
} catch(IOException ioe) {
    trace.log(LogLevel.WARNING,"EXCEPTION CAUGHT:"+ioe);
}
 trace.log(LogLevel.INFO,"-------Exit-------");

                      }
}
