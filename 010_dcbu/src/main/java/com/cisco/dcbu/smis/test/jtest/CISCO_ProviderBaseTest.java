/*
 * Runs data-driven JUnit tests of provider implementations. For each CIM class that
 * TestConfiguration lists, it loads the class named after it plus "ProviderImpl" from the impl
 * package, authenticates a fresh UnitTestHandle and injects that handle into the provider by
 * reflection. It then runs each configured operation code for the class. Every operation reads
 * request XML files, calls the matching provider method, loads the expected result from the file
 * whose name swaps "Request" for "Response", and compares the two with Verification. It optionally
 * writes a report row and then asserts the result.
 */
package com.cisco.dcbu.smis.test.jtest;

import com.cisco.dcbu.smis.provider.base.CISCO_AssocProviderBase;
import com.cisco.dcbu.smis.provider.base.CISCO_ProviderBase;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.security.FMAuthenticationProvider;
import com.cisco.dcbu.smis.test.cimparser.CimXmlRequestInfo;
import com.cisco.dcbu.smis.test.util.ExpectedOutputPopulator;
import com.cisco.dcbu.smis.test.util.TestConfiguration;
import com.cisco.dcbu.smis.test.util.Verification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

import jtest.IndependentTestSuite;

import junit.framework.Test;
import junit.textui.TestRunner;

/**
 * Built by suite() through IndependentTestSuite; testProvider is the single test method and drives
 * every provider and operation in one run.
 */
public class CISCO_ProviderBaseTest extends PackageTestCase {
    
    /**
     * Suffix joined to a CIM class or association name to form the implementation class name, so a
     * name "Foo" resolves to com.cisco.dcbu.smis.provider.impl.FooProviderImpl.
     */
    private static final String PROVIDER_IMPL = "ProviderImpl";
    /**
     * Operation codes are matched exactly against the configured operation list and are also
     * passed to getListOfFileNames to pick request files; GI and AGI share getInstanceTest, EI and
     * AEI share enumerateInstancesTest, and NI and ANI share enumerateInstanceNamesTest.
     */
    public static final String GI = "GI";
    public static final String EI = "EI";
    public static final String NI = "NI";
    public static final String ANI = "ANI";
    public static final String AEI = "AEI";
    public static final String AGI = "AGI";
    public static final String AN = "AN";
    /**
     * The configured code for the associators operation must be the literal text held here, not
     * "A".
     */
    public static final String A = "A_AC";
    /**
     * Overwritten with the response file name at the start of every operation test, so it only
     * ever names the response file of the test currently running.
     */
    public static String currentOperation = null;
    static LogLevel trace = new LogLevel();
    
    public CISCO_ProviderBaseTest(String name) {
        super(name);
    }

    /**
     * Classes run in the key order of the configuration map, and operations within a class run in
     * list order. An unknown operation code matches no branch and is skipped without a log entry.
     * The first failed assertion or exception stops all remaining classes and operations.
     */
    public void testProvider() throws Throwable {
        trace.log(LogLevel.INFO, "-------Entered-------");

        // Create the object for JTest
        CISCO_ProviderBaseTest testProvider = new CISCO_ProviderBaseTest("Provider");
        
        // Get the CIM classes and their operations
        Map<String, List<String>> cimClasses2Operations = TestConfiguration.getCimClasses2Operations();
        // The key set is copied into an array, which is only iterated; the map is still read for
        // each class's operation list.
        Set<String> keys = cimClasses2Operations.keySet();
        // Create an array of CIM Classes
        String[] cimClassesArr = keys.toArray(new String[0]);
        
        // Start the iteration
        for(String cimClass : cimClassesArr) {
 
            // Create a new Provider Impl class
            StringBuffer implName = new StringBuffer(cimClass).append(PROVIDER_IMPL);
            // trim() drops stray whitespace from the configured class name. A missing class throws
            // ClassNotFoundException, and newInstance needs an accessible no-argument constructor.
            Class providerImplClass = Class.forName("com.cisco.dcbu.smis.provider.impl."+implName.toString().trim());
            CISCO_ProviderBase cpb = (CISCO_ProviderBase)providerImplClass.newInstance();
            
            // Create a handle and perform authentication
            UnitTestHandle phandle = new UnitTestHandle();
            // The authentication provider is initialized with the same handle that is later
            // injected into the provider, so authenticateUser acts on the handle the provider will
            // use.
            FMAuthenticationProvider auth = new FMAuthenticationProvider();
            auth.initialize(phandle);
            auth.authenticateUser("admin","PASSWORD_PLACEHOLDER");
            
            // Perform check access on provider using Reflection        
            getMethodsProviderBase(cpb, phandle);
            
            // Get the operation list for each class
            List<String> operList = cimClasses2Operations.get(cimClass);
            
            // Construct path to Input XML request
            String xmlRequestPath = TestConfiguration.getXMLRequestPath() + cimClass;

            // Each operation code reuses the single provider instance cpb created above for this
            // class.
            for(String opType : operList) {
                        
                // Logged before any request file is read, which lets a failure be tied to its
                // class and operation in the log.
                trace.log(LogLevel.INFO,"Testing " + opType + " for " + cimClass );
                
                // Check the operation type and call appropriate methods
                if (GI.equals(opType)) { 
                    // Request files come from xmlRequestPath, the configured base path
                    // concatenated directly with the class name, with no separator added here.
                    List<String> fileNames = TestConfiguration.getListOfFileNames(xmlRequestPath,opType,".xml");
                    testProvider.getInstanceTest(cimClass, cpb, fileNames);
                } else if (EI.equals(opType)) {
                    List<String> fileNames = TestConfiguration.getListOfFileNames(xmlRequestPath,opType,".xml");
                    testProvider.enumerateInstancesTest(cimClass, cpb, fileNames);
                } else if (NI.equals(opType)) {
                    List<String> fileNames = TestConfiguration.getListOfFileNames(xmlRequestPath,opType,".xml");
                    testProvider.enumerateInstanceNamesTest(cimClass, cpb, fileNames);
                } else if (AN.equals(opType)) {
                    List<String> fileNames = TestConfiguration.getListOfFileNames(xmlRequestPath,opType,".xml");
                    // The association tests receive no provider here; they build one provider per
                    // association name themselves.
                    testProvider.associatorNamesTest(cimClass, fileNames);
                } else if (A.equals(opType)) {
                    List<String> fileNames = TestConfiguration.getListOfFileNames(xmlRequestPath,opType,".xml");
                    testProvider.associatorsTest(cimClass, fileNames);
                } else if (ANI.equals(opType)) {
                    List<String> fileNames = TestConfiguration.getListOfFileNames(xmlRequestPath,opType,".xml");
                    testProvider.enumerateInstanceNamesTest(cimClass, cpb, fileNames);
                } else if (AEI.equals(opType)) {
                    List<String> fileNames = TestConfiguration.getListOfFileNames(xmlRequestPath,opType,".xml");
                    testProvider.enumerateInstancesTest(cimClass, cpb, fileNames);
                } else if (AGI.equals(opType)) {
                    List<String> fileNames = TestConfiguration.getListOfFileNames(xmlRequestPath,opType,".xml");
                    testProvider.getInstanceTest(cimClass, cpb, fileNames);
                }
            }
        }       
    }
    
    // Injects the handle into the protected mProviderHandle field and invokes the protected checkAccess method
    private void getMethodsProviderBase(CISCO_ProviderBase object, UnitTestHandle handle){

        // Any exception from the reflection steps below lands in the empty catch, so the provider
        // is used as-is, without the handle or the access check.
        try{
            Method call = null;
            Field fcall = null;
            
            // Members are looked up on CISCO_ProviderBase itself because getDeclaredFields and
            // getDeclaredMethods return only members declared in that class, not inherited ones.
            // Association providers can be passed too, since the call sites compile only if
            // CISCO_AssocProviderBase is a subtype.
            Class c = Class.forName("com.cisco.dcbu.smis.provider.base."+"CISCO_ProviderBase");

            Field[] f = c.getDeclaredFields();

            for (int i = 0; i < f.length; i++) {
                // A modifier value of 4 is exactly Modifier.PROTECTED with no other flags, so a
                // field that was also static or final would not match and would stay unset.
                if (f[i].getModifiers() == 4 && f[i].getName().equals("mProviderHandle")) {
                    fcall = f[i];
                    break;
                }
            }
            // setAccessible lifts the protected access check so the handle can be written from
            // this package.
            if( fcall != null ) {                   
                fcall.setAccessible(true);
                fcall.set(object, handle);
            }

            // Get the methods through the reflection
            Method[] m = c.getDeclaredMethods();        
            for (int j = 0; j < m.length; j++) {
                // Same exact-protected rule as for the field. invoke passes the handle as the only
                // argument, so checkAccess must accept one parameter that a UnitTestHandle can be
                // assigned to.
                if (m[j].getModifiers() == 4 && m[j].getName().equals("checkAccess")) {
                    call = m[j];
                    break;
                }
            }
            if( call != null ) {
                // Enable the run time access checks
                call.setAccessible(true);
                // Call the Method
                call.invoke(object, handle);
            }   
        }
        catch(Exception exception) {
        }
    }
    
    /**
     * Each request file is handled in turn and asserted on its own, so a failure in one file stops
     * the later ones. The option locals are declared outside the file loop, so a value read for
     * one file carries over to the next file when that file's list is empty.
     */
    private void getInstanceTest(String cimClass, CISCO_ProviderBase cpb, List<String> fileNames) throws Throwable {
        trace.log(LogLevel.INFO,"Processing GI operation ");
        boolean localOnly = false;
        boolean includeClassOrigin = false;
        String[] propertyListArr = null;
        for (String inputXmlRequest:fileNames) {
            // replace changes every occurrence of "Request" in the whole path, so
            // ".../GI_Request1.xml" becomes ".../GI_Response1.xml", and a directory name holding
            // "Request" is rewritten too.
            String responseFileName = inputXmlRequest.replace("Request", "Response");
            trace.log(LogLevel.INFO," ==== Request File Name is ==== " + inputXmlRequest);
            trace.log(LogLevel.INFO," ==== Response File Name is ==== " + responseFileName);
            List<CIMInstance> cimInstListFromExpOutPut = ExpectedOutputPopulator.getCIMInstanceListFromExpOuput(responseFileName);
            CISCO_ProviderBaseTest.currentOperation = responseFileName;
            CimXmlRequestInfo xmlRequestInfo = new CimXmlRequestInfo(inputXmlRequest, cimClass);
            
            // The option lists are parallel to the object path list by index.
            List<CIMObjectPath> cops = xmlRequestInfo.getCIMObjectPath();
            List<Boolean> localOnlyList = xmlRequestInfo.getLocalOnly();
            List<Boolean> icOrigList = xmlRequestInfo.getLocalOnly();
            List<List<String>> propertyList = xmlRequestInfo.getPropertyList();      
            List<CIMInstance> cimInstProvOutPutList = new ArrayList<CIMInstance>();
            for(int i=0;i<cops.size();i++)
            {
            CIMObjectPath cop =  cops.get(i);
            // An empty option list keeps the earlier value (initially false or null). A non-empty
            // list shorter than the path list throws IndexOutOfBoundsException at get(i).
            if(localOnlyList.size() > 0) {
                localOnly = localOnlyList.get(i);
            }
         
            if(icOrigList.size() > 0) {
                includeClassOrigin = icOrigList.get(i);
            }
           
            // For example, a request with two paths and no property lists leaves propertyListArr
            // null, so both getInstance calls receive a null property list.
            if(propertyList.size() > 0) {
                propertyListArr = propertyList.get(i).toArray(new String[0]);
            }
           
            // Every path in the request is sent to the provider, and each returned instance is
            // appended in request order.
            CIMInstance result = cpb.getInstance(cop, localOnly, includeClassOrigin, propertyListArr);
            
            cimInstProvOutPutList.add(result);
            
            }
            
        // Perform Validation using the Verification class
        Verification verObj = new Verification();
        trace.log(LogLevel.INFO,"CIMInstance List from Expected Output \n " + cimInstListFromExpOutPut);
        trace.log(LogLevel.INFO,"CIMInstance List from Provider Output \n " + cimInstProvOutPutList);
        // Only the first provider instance is compared with the first expected instance. An empty
        // list on either side throws IndexOutOfBoundsException before any verification.
        Boolean testResult = verObj.verifyCIMInstanceForGI(cimInstProvOutPutList.get(0),cimInstListFromExpOutPut.get(0),inputXmlRequest);
        trace.log(LogLevel.INFO,"==================The getInstance Test Result is " + testResult + "==================");
        // isReportGeneration returns a Boolean, and equals(true) autoboxes the literal for the
        // comparison.
        if( TestConfiguration.isReportGeneration().equals(true)) {
            TestConfiguration.writeTestResultReport(cimClass, inputXmlRequest, testResult);
        }
        // The assertion comes after the report write, so a failing result is still recorded in the
        // report.
        assertTrue(testResult);
        }
        
    }
    
    
    
    /**
     * Only the first request file is used; the expected object paths are parsed from its response
     * file before the provider is called.
     */
    private void enumerateInstanceNamesTest(String cimClass, CISCO_ProviderBase cpb, List<String> fileNames) throws Throwable {
        trace.log(LogLevel.INFO,"Processing NI operation ");
        String inputXmlRequest = fileNames.get(0);
        String responseFileName = inputXmlRequest.replace("Request", "Response");
        List<CIMObjectPath> copsListFromExpOutPut = ExpectedOutputPopulator.getCIMObjectPathFromExpOuput(responseFileName);
        CISCO_ProviderBaseTest.currentOperation = responseFileName;
        List<CIMObjectPath> copsProvOutPutList = new ArrayList<CIMObjectPath>();
        
        // Get the required information from the request XML
        CimXmlRequestInfo xmlRequestInfo = new CimXmlRequestInfo(inputXmlRequest, cimClass);
        List<CIMObjectPath> cops = xmlRequestInfo.getCIMObjectPath();
        CloseableIterator<CIMObjectPath> copsIter = null;     

        for(int i=0;i<cops.size();i++)
        {
            CIMObjectPath cop =  cops.get(i);
            copsIter =  cpb.enumerateInstanceNames(cop);
        }
        while(copsIter.hasNext()) {
            CIMObjectPath cop = copsIter.next();
            copsProvOutPutList.add(cop);
        }
        
        trace.log(LogLevel.INFO," " + "CIMObjectPath List from Expected Output \n " + copsListFromExpOutPut);
        trace.log(LogLevel.INFO," " + "CIMObjectPath List from Provider Output \n " + copsProvOutPutList);
        Verification verObj = new Verification();
        // The whole provider list is compared with the whole expected list, together with the
        // request file name.
        Boolean testResult = verObj.verifyCIMObjectPath(copsProvOutPutList,copsListFromExpOutPut,inputXmlRequest);
        trace.log(LogLevel.INFO,"\n===============The enumerateInstanceNames Test Result is " + testResult + "==================");
        if(TestConfiguration.isReportGeneration().equals(true)) {
            TestConfiguration.writeTestResultReport(cimClass, inputXmlRequest, testResult);
         }
        assertTrue(testResult);
    }

/**
 * For each source path, association names come from the request, or, if the request names none,
 * from the association list ExpectedOutputPopulator keeps for the path's class. Each name becomes
 * its own association provider, with a fresh authenticated and injected handle, and all
 * associatorNames results go into one list.
 */
private void associatorNamesTest(String cimClass, List<String> fileNames) throws Throwable {
    trace.log(LogLevel.INFO,"Processing AN operation ");
    String inputXmlRequest = fileNames.get(0);
    String responseFileName = inputXmlRequest.replace("Request", "Response");
    List<CIMObjectPath> copsListFromExpOutPut = ExpectedOutputPopulator.getCIMObjectPathFromExpOuput(responseFileName);
	trace.log(LogLevel.INFO," " + "CIMObjectPath List from Expected Output \n " + copsListFromExpOutPut);
    CISCO_ProviderBaseTest.currentOperation = responseFileName;
    List<CIMObjectPath> copsProvOutPutList = new ArrayList<CIMObjectPath>();
    
    // Get the required information from the request XML
    CimXmlRequestInfo xmlRequestInfo = new CimXmlRequestInfo(inputXmlRequest, cimClass);
    List<CIMObjectPath> cops = xmlRequestInfo.getCIMObjectPath();
    List<CIMObjectPath> assocNameCOPList = xmlRequestInfo.getCIMObjectPathforAssocName();
    // The result class, role and result role filters are read once per request and are the same
    // for every source path and association.
    String pResultClass = xmlRequestInfo.getpResultClass();
    String pRole = xmlRequestInfo.getpRole();
    String pResultRole = xmlRequestInfo.getpResultRole();
    List<String> assocNameList = xmlRequestInfo.getAssocName(); 
    
    List<CIMObjectPath> finalcopsListFromExpOutPut = new ArrayList<CIMObjectPath>();
    
    CloseableIterator<CIMObjectPath> copsIter = null;     
    CIMObjectPath assocNameObjectPath = null;
    
    for(int i=0;i<cops.size();i++) {
        CIMObjectPath cop =  cops.get(i);
        if( assocNameCOPList != null && assocNameCOPList.size() != 0 ) {
            assocNameObjectPath = assocNameCOPList.get(i);
        }
    
    String assocName = null;
    // assocNameList is replaced by the looked-up list, so the list found for the first path is not
    // empty afterwards and is reused for every later path.
    if (assocNameList.size() == 0)
    {
        assocNameList = ExpectedOutputPopulator.getAssociationListForClass(cop.getObjectName());
    }
    
    for(int j = 0; j < assocNameList.size(); j++) {
    	assocName = assocNameList.get(j);
        StringBuffer implName = new StringBuffer(assocName).append(PROVIDER_IMPL);
        // For example, association name "Bar" loads
        // com.cisco.dcbu.smis.provider.impl.BarProviderImpl, which must extend
        // CISCO_AssocProviderBase or the cast throws ClassCastException.
        Class providerImplClass = Class.forName("com.cisco.dcbu.smis.provider.impl." + implName);
        CISCO_AssocProviderBase assocpb = (CISCO_AssocProviderBase)providerImplClass.newInstance();
     
        // Create a handle and perform authentication
          UnitTestHandle phandle = new UnitTestHandle();
          FMAuthenticationProvider auth = new FMAuthenticationProvider();
          auth.initialize(phandle);
          auth.authenticateUser("admin","PASSWORD_PLACEHOLDER");
          
          // Perform check access on provider using Reflection        
          getMethodsProviderBase(assocpb, phandle);
          
          // The first argument is passed as null, and the source path and the request's filters
          // are passed unchanged.
          copsIter = assocpb.associatorNames(null, cop, pResultClass, pRole, pResultRole);
        while(copsIter.hasNext()) {      
                CIMObjectPath copi = copsIter.next();
                copsProvOutPutList.add(copi);
           }
        }
    }
        
  // With a result class set, only expected paths whose object name equals it are kept; for
  // example, result class "X" with expected paths of classes X, Y, X keeps the two X paths. With
  // no result class, the full expected list is used instead.
  for(CIMObjectPath copsExpOut : copsListFromExpOutPut) {
                    	String name = copsExpOut.getObjectName();
                        if(pResultClass != null && pResultClass.equals(name)) {
                        	finalcopsListFromExpOutPut.add(copsExpOut);
                           
                        } else if (pResultClass == null) {
                        	finalcopsListFromExpOutPut = copsListFromExpOutPut;
                        }
                }
    
    trace.log(LogLevel.INFO," " + "final CIMObjectPath List from Expected Output \n " + finalcopsListFromExpOutPut);
    trace.log(LogLevel.INFO," " + "CIMObjectPath List from Provider Output \n " + copsProvOutPutList);
    Verification verObj = new Verification();
    // The provider output is compared with the filtered expected list.
    Boolean testResult = verObj.verifyCIMObjectPath(copsProvOutPutList,finalcopsListFromExpOutPut,inputXmlRequest);
    trace.log(LogLevel.INFO,"\n===============The AssociatorNames Test Result is " + testResult + "==================");
    if(TestConfiguration.isReportGeneration().equals(true)) {
        TestConfiguration.writeTestResultReport(cimClass, inputXmlRequest, testResult);
     }
    assertTrue(testResult);
}


/**
 * Only the first request file is used, with the same per-index option handling as getInstanceTest;
 * the iterator is drained only if it is not null.
 */
private void enumerateInstancesTest(String cimClass, CISCO_ProviderBase cpb, List<String> fileNames) throws Throwable {
    trace.log(LogLevel.INFO,"Processing EI operation ");
    String inputXmlRequest = fileNames.get(0);
    String responseFileName = inputXmlRequest.replace("Request", "Response");
    List<CIMInstance> cimInstListFromExpOutPut = ExpectedOutputPopulator.getCIMInstanceListFromExpOuput(responseFileName);
    CISCO_ProviderBaseTest.currentOperation = responseFileName;
    boolean localOnly = false;
    boolean includeClassOrigin = false;
    String[] propertyListArr = null;
    CloseableIterator<CIMInstance> cimInstIter = null;
    List<CIMInstance> cimInstProvOutPutList = new ArrayList<CIMInstance>();
    
    // Get the required information from the request XML
    CimXmlRequestInfo xmlRequestInfo = new CimXmlRequestInfo(inputXmlRequest, cimClass);
    List<CIMObjectPath> cops = xmlRequestInfo.getCIMObjectPath();
      List<Boolean> localOnlyList = xmlRequestInfo.getLocalOnly();
      List<Boolean> icOrigList = xmlRequestInfo.getLocalOnly();
      List<List<String>> propertyList = xmlRequestInfo.getPropertyList();
      for(int i=0;i<cops.size();i++)
      {
      CIMObjectPath cop =  cops.get(i);
      if(localOnlyList.size() > 0) {
          localOnly = localOnlyList.get(i);
       } 
      if(icOrigList.size() > 0) {
          includeClassOrigin = icOrigList.get(i);
      }
      if(propertyList.size() > 0) {
          propertyListArr = propertyList.get(i).toArray(new String[0]);
      }
      
      // Each call replaces cimInstIter, so the loop below reads the iterator held after the last
      // path.
      cimInstIter =  cpb.enumerateInstances(cop, localOnly, includeClassOrigin, propertyListArr);
      }
          
          if(cimInstIter != null) {
          while(cimInstIter.hasNext()) {
              CIMInstance ci = cimInstIter.next();
              cimInstProvOutPutList.add(ci);
          }
          }
      
    trace.log(LogLevel.INFO," " + "CIMInstance List from Expected Output \n " + cimInstListFromExpOutPut);
    trace.log(LogLevel.INFO,"CIMInstance List from Provider Output \n " + cimInstProvOutPutList);
	// The object path of each expected and each provider instance is logged separately, which
	// makes it easier to see which keys differ when verification fails.
	for(CIMInstance expectciminst : cimInstListFromExpOutPut) {
	    trace.log(LogLevel.INFO," " + "CIMInstance List COP from Expected Output \n " + expectciminst.getObjectPath().toString());
	}
	for(CIMInstance provciminst : cimInstProvOutPutList) {
	    trace.log(LogLevel.INFO," " + "CIMInstance List COP from provider Output \n " + provciminst.getObjectPath().toString());
	}
    Verification verObj = new Verification();
    // The full instance lists are compared, so both the count and the contents count toward the
    // result.
    Boolean testResult = verObj.verifyCIMInstance(cimInstProvOutPutList,cimInstListFromExpOutPut,inputXmlRequest);
    trace.log(LogLevel.INFO,"\n==================The enumerateInstances Test Result is " + testResult + "==================");
    if(TestConfiguration.isReportGeneration().equals(true)) {
        TestConfiguration.writeTestResultReport(cimClass, inputXmlRequest, testResult);
     }
    assertTrue(testResult);
}


/**
 * Follows the same association-name discovery and per-association provider setup as
 * associatorNamesTest. It calls associators with the request's filters, includeClassOrigin flag
 * and property list, collecting every returned instance into one list.
 */
private void associatorsTest(String cimClass, List<String> fileNames) throws Throwable {
    trace.log(LogLevel.INFO,"Processing A operation ");
    String inputXmlRequest = fileNames.get(0);
    String responseFileName = inputXmlRequest.replace("Request", "Response");
    List<CIMInstance> cimInstListFromExpOutPut = ExpectedOutputPopulator.getCIMInstanceListFromExpOuput(responseFileName);
    CISCO_ProviderBaseTest.currentOperation = responseFileName;
    boolean localOnly = false;
    boolean includeClassOrigin = false;
    String[] propertyListArr = null;
    CloseableIterator<CIMInstance> cimInstIter = null;
    List<CIMInstance> cimInstProvOutPutList = new ArrayList<CIMInstance>();
    List<CIMInstance> finalcimInstListFromExpOutPut = new ArrayList<CIMInstance>();
    
    // Get the required information from the request XML
    CimXmlRequestInfo xmlRequestInfo = new CimXmlRequestInfo(inputXmlRequest, cimClass);
    List<CIMObjectPath> cops = xmlRequestInfo.getCIMObjectPath();
    List<CIMObjectPath> assocNameCOPList = xmlRequestInfo.getCIMObjectPathforAssocName();
    String pResultClass = xmlRequestInfo.getpResultClass();
    String pRole = xmlRequestInfo.getpRole();
    String pResultRole = xmlRequestInfo.getpResultRole();
    List<String> assocNameList = xmlRequestInfo.getAssocName();
      List<Boolean> localOnlyList = xmlRequestInfo.getLocalOnly();
      List<Boolean> icOrigList = xmlRequestInfo.getLocalOnly();
      List<List<String>> propertyList = xmlRequestInfo.getPropertyList();
      
      CloseableIterator<CIMObjectPath> copsIter = null;     
      CIMObjectPath assocNameObjectPath = null;
    // Option values and the association-name source are resolved per source path, using the same
    // index alignment as the other tests.
    for(int i=0;i<cops.size();i++) 
    {
      CIMObjectPath cop =  cops.get(i);
      if(localOnlyList.size() > 0) {
          localOnly = localOnlyList.get(i);
       } 
      if(icOrigList.size() > 0) {
          includeClassOrigin = icOrigList.get(i);
      }
      if(propertyList.size() > 0) {
          propertyListArr = propertyList.get(i).toArray(new String[0]);
      }
      if( assocNameCOPList != null && assocNameCOPList.size() != 0 ) {
		  assocNameObjectPath = assocNameCOPList.get(i);
	  }
      String assocName = null;
      if (assocNameList.size() == 0)
      {
          assocNameList = ExpectedOutputPopulator.getAssociationListForClass(cop.getObjectName());
      }
      for(int j = 0; j < assocNameList.size(); j++) {
    	    assocName = assocNameList.get(j);
            StringBuffer implName = new StringBuffer(assocName).append(PROVIDER_IMPL);
            Class providerImplClass = Class.forName("com.cisco.dcbu.smis.provider.impl." + implName);
            CISCO_AssocProviderBase assocpb = (CISCO_AssocProviderBase)providerImplClass.newInstance();
       
      // Create a handle and perform authentication
      UnitTestHandle phandle = new UnitTestHandle();
      FMAuthenticationProvider auth = new FMAuthenticationProvider();
      auth.initialize(phandle);
      auth.authenticateUser("admin","PASSWORD_PLACEHOLDER");
      
      // Perform check access on provider using Reflection        
      getMethodsProviderBase(assocpb, phandle);
      
      // The first argument is null, and the property list is the one resolved for the current
      // path, or null if the request has none.
      cimInstIter = assocpb.associators(null, cop, pResultClass, pRole, pResultRole, includeClassOrigin, propertyListArr);
          while(cimInstIter.hasNext()) {      
                  CIMInstance ci = cimInstIter.next();
                  cimInstProvOutPutList.add(ci);
           }
        }
        
    } 
  
  // Builds the expected list filtered by result class in the same way as associatorNamesTest; the
  // filtered list is logged below.
  for(CIMInstance copsExpOut : cimInstListFromExpOutPut) {
	String name = copsExpOut.getObjectPath().getObjectName();
    if(pResultClass != null && pResultClass.equals(name)) {
    	finalcimInstListFromExpOutPut.add(copsExpOut);
       
    } else if (pResultClass == null) {
        finalcimInstListFromExpOutPut = cimInstListFromExpOutPut;
    }
}
    
trace.log(LogLevel.INFO," " + "final CIMInstance List from Expected Output \n " + finalcimInstListFromExpOutPut);
      trace.log(LogLevel.INFO,"CIMInstance List from Provider Output \n " + cimInstProvOutPutList);
      Verification verObj = new Verification();
      
      // The provider instances are compared with the expected instances read from the response
      // file.
      Boolean testResult = verObj.verifyCIMInstance(cimInstProvOutPutList,cimInstListFromExpOutPut,inputXmlRequest);
      trace.log(LogLevel.INFO,"\n==================The enumerateInstances Test Result is " + testResult + "==================");
      if(TestConfiguration.isReportGeneration().equals(true)) {
          TestConfiguration.writeTestResultReport(cimClass, inputXmlRequest, testResult);
       }
      assertTrue(testResult);
  }


/**
 * Only delegates to PackageTestCase; there is no per-test setup of its own.
 */
@Override
public void setUp() throws Exception {
    super.setUp();
}

/**
 * Only delegates to PackageTestCase teardown.
 */
@Override
public void tearDown() throws Exception {
    super.tearDown();
}

/**
 * Lets the suite run from the command line through the JUnit text runner.
 */
public static void main(String[] args) {
    TestRunner.run(suite());
}

public static Test suite() {
    // The 2nd parameter to IndependentTestSuite is the fully qualified name of the provider base class from which JTestSuite
    // creates a suite of instances, each encapsulated into a separate test. The 3rd parameter sets the timeout for each test.
    IndependentTestSuite itestProviderBase = new IndependentTestSuite(CISCO_ProviderBaseTest.class,"com.cisco.dcbu.smis.provider.base."+"CISCO_ProviderBase",30000);
    return itestProviderBase;
}

/**
 * Names CISCO_ProviderBase as the class under test for the PackageTestCase framework, the same
 * base class named in suite().
 */
@Override
public Class getTestedClass() {
    return CISCO_ProviderBase.class;
}
}
