/*
 * Parses recorded CIM-XML response files into expected results and caches them in static maps for
 * lookup by file name. populate walks every CIM class named by TestConfiguration and lists the
 * .xml files in that class's response folder. It routes each file, by the operation token in its
 * name, to one map, as either instances or object paths, and association files add a per-class
 * list of association class names. The getters choose a map by the same tokens, so populate must
 * run before any of them, and the maps are shared by every caller in the JVM.
 */
package com.cisco.dcbu.smis.test.util;

import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.test.cimparser.CimXmlResponseInfo;
import com.cisco.dcbu.smis.test.exceptions.ExpectedOutputPopulatorException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * This class represents the ExpectedOutputPopulator.
 * 
 */
public class ExpectedOutputPopulator {
    /**
     * Each token is matched as a substring anywhere in a response file name, both in populate and
     * in the getters.
     */
    public static final String EI = "_EI_"; //EnumerateInstances

    public static final String GI = "_GI_"; //GetInstance

    public static final String NI = "_NI_"; // EnumerateInstanceNames

    public static final String ANI = "_ANI_"; // AssociateNames

    public static final String AEI = "_AEI_"; // AssociateEnumerate

    public static final String AGI = "_AGI_"; // AssociateGI

    /**
     * Tokens must not occur inside one another. For example, '_ANI_' does not contain '_NI_',
     * because the character before N is A rather than an underscore, so an ANI file can never fall
     * into the NI branch.
     */
    public static final String AN = "_AN_AC"; // associator Using Class ens

    public static final String A =  "_A_AC";

    public static final String ASSOCIATION = "_ASSOCIATION";


    /**
     * Returns true or throws; it never returns false. Calling it again parses every file again,
     * and put replaces any entry under the same key.
     */
    public static Boolean populate() throws ExpectedOutputPopulatorException {
        trace.log(LogLevel.INFO, "-------Entered-------");
        Map<String, List<String>> cimClasses2Operations = TestConfiguration.getCimClasses2Operations();
        Set<String> keys = cimClasses2Operations.keySet();
        String[] cimClassesArr = keys.toArray(new String[] {});

        String xmlResponsePath;

        try {
            for (String cimClass : cimClassesArr) {
                System.out
                        .println("=====Populating for the CIM class ====== " + cimClass);
                // One folder per class: the configured response path, then the class name, then a
                // file separator.
                xmlResponsePath = TestConfiguration.getXMLResponsePath() + cimClass
                        + File.separator;
                List<String> fileNames = TestConfiguration.getListOfFileNames(
                        xmlResponsePath, ".xml");

                // A null or empty file list aborts the whole run instead of skipping that class.
                if (fileNames == null || fileNames.size() <= 0)
                    throw new ExpectedOutputPopulatorException(
                            "No response files for the CIM class ==> " + cimClass);
                for (String key : fileNames) {
                    // Either associator token triggers a scan of every file in the folder for
                    // association lists. The scan is repeated for each file carrying such a token.
                    if(key.contains(AN) || key.contains(A)) {
                        for(String assocfile: fileNames) {
                            if(assocfile.contains(ASSOCIATION)) {
                                CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(assocfile, cimClass);
                                List<String> associationName = xmlRespInfo.getAssociationClassList();
                                // Keyed by class, not by file, so a later association file in the
                                // same folder replaces the list from an earlier one.
                                outputResultMap_Association.put(cimClass, associationName);
                            }
                        }
                        // This reads the size of the shared map, so it fails only while no
                        // association list has been stored for this class or any class processed
                        // before it.
                        if (outputResultMap_Association.size() == 0) {
                            String error = "Associtaion List for Class " + cimClass + "noy provided";
                            throw new ExpectedOutputPopulatorException(error);
                        }
                    }
                    // Only the first matching branch runs, so this order decides where a name
                    // carrying several tokens ends up. For example, 'X_AEI_1.xml' goes to the AEI
                    // map.
                    if (key.contains(ANI)) {

                        CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(key,
                                cimClass);
                        List<CIMObjectPath> orgres = xmlRespInfo
                                .getCIMObjectPathForAssociationClass();

                        outputResultMap_ANI.put(key, orgres);
                    } else if (key.contains(AEI)) {
                        CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(key,
                                cimClass);
                        List<CIMInstance> orgres = xmlRespInfo
                                .getCIMInstancesForAssociationClass();

                        outputResultMap_AEI.put(key, orgres);
                    } else if (key.contains(AGI)) {

                        CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(key,
                                cimClass);
                        List<CIMInstance> orgres = xmlRespInfo
                                .getCIMInstancesForAssociationClass();

                        outputResultMap_AGI.put(key, orgres);
                    } else if (key.contains(EI)) {
                        CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(key,
                                cimClass);
                        List<CIMInstance> orgres = xmlRespInfo.getCIMInstances();

                        outputResultMap_EI.put(key, orgres);
                    } else if (key.contains(GI)) {
                        CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(key,
                                cimClass);
                        List<CIMInstance> orgres = xmlRespInfo.getCIMInstances();
                        outputResultMap_GI.put(key, orgres);
                    } else if (key.contains(NI)) {
                        CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(key,
                                cimClass);
                        List<CIMObjectPath> orgres = xmlRespInfo.getCIMObjectPath();
                        outputResultMap_NI.put(key, orgres);
                    } else if (key.contains(AN)){
                        CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(key,
                            cimClass);
                        List<CIMObjectPath> orgres = xmlRespInfo.getCIMObjectPath();
                        outputResultMap_AN.put(key, orgres);
                    } else if (key.contains(A)){
                        CimXmlResponseInfo xmlRespInfo = new CimXmlResponseInfo(key,
                                cimClass);
                        List<CIMInstance> orgres = xmlRespInfo.getCIMInstances();
                        outputResultMap_A.put(key, orgres);
                    }
                }

            }
        } catch (Exception e) {
            // Any exception in the loop, parse failures included, is logged and rethrown wrapped,
            // so callers see a single exception type.
            trace.log(LogLevel.INFO,"exception in ExpectedOutputPopulator :: populator ");
            throw new ExpectedOutputPopulatorException(e);
        }
        trace.log(LogLevel.INFO, "-------Exit-------");
        return true;

    }

    /**
     * Checks tokens in the order EI, GI, AGI, AEI, A, and a name matching none throws. A name that
     * matches but was never populated gets null from HashMap.get, because the empty list assigned
     * first is always replaced.
     */
    public static List<CIMInstance> getCIMInstanceListFromExpOuput(
            String fileName) throws ExpectedOutputPopulatorException {
        trace.log(LogLevel.INFO, "-------Entered-------");

        List<CIMInstance> cimInstanceList = new ArrayList<CIMInstance>();
        if (fileName.contains(EI)) {
            cimInstanceList = outputResultMap_EI.get(fileName);
        } else if (fileName.contains(GI)) {
            cimInstanceList = outputResultMap_GI.get(fileName);
        } else if (fileName.contains(AGI)) {
            cimInstanceList = outputResultMap_AGI.get(fileName);
        } else if (fileName.contains(AEI)) {
            cimInstanceList = outputResultMap_AEI.get(fileName);
        } else if (fileName.contains(A)) {
            cimInstanceList = outputResultMap_A.get(fileName);
        } else
            throw new ExpectedOutputPopulatorException(
                    "The supplied file name doesnot have either EI or GI key");
        trace.log(LogLevel.INFO, "-------Exit-------");

        return cimInstanceList;
    }
    
    
    /**
     * Same scheme for object-path results, checking NI, then ANI, then AN. A name carrying only
     * '_A_AC' is rejected here, because its map holds instances.
     */
    public static List<CIMObjectPath> getCIMObjectPathFromExpOuput(
            String fileName) throws ExpectedOutputPopulatorException {
        trace.log(LogLevel.INFO, "-------Entered-------");

        List<CIMObjectPath> copList = new ArrayList<CIMObjectPath>();
        
        if (fileName.contains(NI)) {
            copList = outputResultMap_NI.get(fileName);
        } else if (fileName.contains(ANI)){
            copList = outputResultMap_ANI.get(fileName);
        }else if (fileName.contains(AN)) {
             copList = outputResultMap_AN.get(fileName);         
        }else
            throw new ExpectedOutputPopulatorException(
                    "The supplied file name doesnot have NI");
        trace.log(LogLevel.INFO, "-------Exit-------");

        return copList;
    }
    
    /**
     * Looks up by CIM class name, the key populate used. A null or empty name throws, and so does
     * a missing or empty list, instead of returning it.
     */
    public static List<String> getAssociationListForClass(
            String className) throws ExpectedOutputPopulatorException {
        trace.log(LogLevel.INFO, "-------Entered getAssociationListForClass-------");

        List<String> assocNameList = new ArrayList<String>();
        
        if (className == null || className.equals("")) {
            throw new ExpectedOutputPopulatorException(
                    "The supplied classname is wrong");
        }
        assocNameList = outputResultMap_Association.get(className);
        
        if (assocNameList == null || assocNameList.size() == 0) {
            throw new ExpectedOutputPopulatorException(
                "Association list not supplied for className" + className);
        }

        return assocNameList;
    }

    /**
     * Only prints a line and constructs an instance; populate is never called, so every map stays
     * empty.
     */
    public static void main(String[] args) {
        System.out.println("in main");
        new ExpectedOutputPopulator();
    }

     /**
     * Object for trace
     */
    static LogLevel trace;
    
    static {
        // Static initializers run in textual order when the class is first used, so trace exists
        // before any static method logs.
        trace = new LogLevel();
    }

    // Key : response file name , Value : expected output parsed from that file
    static HashMap<String, List<CIMInstance>> outputResultMap_GI = 
            new HashMap<String, List<CIMInstance>>();
    /**
     * Filled from '_NI_' files through getCIMObjectPath and read by getCIMObjectPathFromExpOuput.
     */
    static HashMap<String, List<CIMObjectPath>> outputResultMap_NI = 
            new HashMap<String, List<CIMObjectPath>>();
    /**
     * Filled from '_EI_' files through getCIMInstances and read by getCIMInstanceListFromExpOuput.
     */
    static HashMap<String, List<CIMInstance>> outputResultMap_EI = 
            new HashMap<String, List<CIMInstance>>();
    /**
     * Filled from '_AGI_' files through the association-class instance parser.
     */
    static HashMap<String, List<CIMInstance>> outputResultMap_AGI = 
            new HashMap<String, List<CIMInstance>>();
    /**
     * Filled from '_ANI_' files through the association-class object-path parser.
     */
    static HashMap<String, List<CIMObjectPath>> outputResultMap_ANI = 
            new HashMap<String, List<CIMObjectPath>>();
    /**
     * Filled from '_AEI_' files through the association-class instance parser.
     */
    static HashMap<String, List<CIMInstance>> outputResultMap_AEI = 
            new HashMap<String, List<CIMInstance>>();
    /**
     * Filled from '_AN_AC' files through getCIMObjectPath.
     */
    static HashMap<String, List<CIMObjectPath>> outputResultMap_AN = 
            new HashMap<String, List<CIMObjectPath>>();
    /**
     * Filled from '_A_AC' files through getCIMInstances and read by the instance getter's last
     * branch.
     */
    static HashMap<String, List<CIMInstance>> outputResultMap_A = 
            new HashMap<String, List<CIMInstance>>();
    // Key : CIM class name , Value : association class names for that class
    static HashMap<String, List<String>> outputResultMap_Association = 
            new HashMap<String, List<String>>();

}
