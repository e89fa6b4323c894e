/*
 * Loads a CIM-XML request description from the classpath with a Commons Digester rules file and
 * turns it into inputs for provider calls in tests. The constructor resolves the file under the
 * configured request directory and calls readProviderMethodInfo. There the Digester builds a
 * separate CimXmlRequestParser as its root object, and that object's list of ProviderMethodInfo
 * entries is copied into this one. The getters then walk that list and pull out named parameters.
 * getCIMObjectPath also decides, from substrings of the stored input file name, which parameter
 * carries the object path and how to build it.
 */
package com.cisco.dcbu.smis.test.cimparser;

import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.test.exceptions.XmlParserException;
import com.cisco.dcbu.smis.test.util.TestConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

public class CimXmlRequestParser {
	static LogLevel trace = new LogLevel();
	/**
	 * Markers matched as plain substrings of inputFileName in getCIMObjectPath, where the first
	 * test that matches wins. A is the longer text A_AC, so a lone capital A in a name never
	 * selects the object-name case.
	 */
	public static final String GI = "GI";
	public static final String EI = "EI";
	public static final String NI = "NI";
	public static final String AGI = "AGI";
	public static final String AEI = "AEI";
	public static final String ANI = "ANI";
	public static final String AN = "AN";
	public static final String A = "A_AC";

	// The xml rules file that specifies how the Digester must parse the xml file
	private final String CIM_XML_REQUESTPARSER_RULES_FILE = TestConfiguration
	.getParserRulesPath()
	+ "CimXmlRequestParserRules.xml";

	/**
	 * Used in place of the default rules when the request file name contains _AGI_Request. Both
	 * paths are classpath resource names under the configured rules directory.
	 */
	private final String CIM_XML_REQUESTPARSER_RULES_FILE_AGI = TestConfiguration
	.getParserRulesPath()
	+ "CimXmlRequestParserRules_AGI.xml";

	/**
	 * Bare request file name as given to the constructor, without the request directory.
	 * getCIMObjectPath needs it set, through that constructor or setInputFileName, and picks its
	 * branches from substrings of it.
	 */
	private String inputFileName;
	// List of MethodInfo that is returned to the test case
	private List<ProviderMethodInfo> provMethodInfoList = new ArrayList<ProviderMethodInfo>();

	public static final String CLASS_NAME = "ClassName";
	public static final String INSTANCE_NAME = "InstanceName";
	public static final String LOCAL_ONLY = "LocalOnly";
	public static final String INCLUDE_CLASS_ORIGIN = "IncludeClassOrigin";
	public static final String PROPERTY_LIST = "PropertyList";
	public static final String OBJECT_NAME = "ObjectName";
	public static final String ASSOCIATION_CLASS = "AssocClass";
	public static final String RESULT_CLASS = "ResultClass";
	public static final String ROLE = "Role";
	public static final String RESULT_ROLE = "ResultRole";

	/**
	 * Checks if the String passed is null or empty. Invokes the method to parse the
	 * cimXmlRequestFile to get Provider Information
	 * 
	 * @param cimXmlRequestFileName
	 */

	public CimXmlRequestParser(String cimXmlRequestFileName) throws XmlParserException {
		// A null or empty name is rejected before any lookup, with the same exception type that a
		// missing file produces.
		if ((cimXmlRequestFileName != null) && (!"".equals(cimXmlRequestFileName))) {
			String xmlRequestPath = TestConfiguration.getXMLRequestPath();
			inputFileName = cimXmlRequestFileName;
			// inputFileName keeps only the bare name, while the lookup prefixes the request
			// directory and resolves the result through the class loader.
			readProviderMethodInfo(xmlRequestPath + cimXmlRequestFileName);
		} else {
			trace.log(LogLevel.INFO, "Failed to read " + cimXmlRequestFileName);
			throw new XmlParserException("No such file with name : " + cimXmlRequestFileName);
		}
	}

	/**
	 * Leaves inputFileName null and the method list empty; entries can then be added with
	 * setProviderMethodInfo and the name with setInputFileName.
	 */
	public CimXmlRequestParser() {
	}

	/**
	 * Parses the cimXmlRequestFile and creates the objects of ProviderMethodInfo,
	 * ProviderMethodParamInfo, CimObjectPathInfo and CimKeysInfo classes.
	 * Parameters required to invoke the provider method passed are stored in
	 * these objects
	 * 
	 * @param cimXmlRequestFileName
	 * @throws XmlParserException
	 */
	public void readProviderMethodInfo(String cimXmlRequestFileName)
	throws XmlParserException {
		// A request whose name contains _AGI_Request gets the AGI rules; every other name gets the
		// default rules.
		URL rulesURL = null;
		// Create a Digester for the Provider Method
		if (cimXmlRequestFileName.contains("_AGI_Request")) {
			rulesURL = CimXmlRequestParser.class.getClassLoader().getResource(
					CIM_XML_REQUESTPARSER_RULES_FILE_AGI);
		} else {
			rulesURL = CimXmlRequestParser.class.getClassLoader().getResource(
					CIM_XML_REQUESTPARSER_RULES_FILE);
		}
		Digester digester = DigesterLoader.createDigester(rulesURL);

		// A request file missing from the classpath gives a null stream, which is reported as
		// XmlParserException before any parse is tried.
		InputStream fileStream = CimXmlRequestParser.class.getClassLoader()
		.getResourceAsStream(cimXmlRequestFileName);
		if (fileStream == null) {
			trace.log(LogLevel.INFO, "Failed to read " + cimXmlRequestFileName);
			throw new XmlParserException("Failed to read " + cimXmlRequestFileName);
		}
		try {
			// Parse the xmlcimXmlRequestFile.
			CimXmlRequestParser cimXmlRequestParser = (CimXmlRequestParser) digester
			.parse(fileStream);
			// The parse returns a new CimXmlRequestParser built by the rules instead of filling
			// this one. Only its method list is taken over, replacing the list this object held,
			// and inputFileName is left as it was.
			this.provMethodInfoList = cimXmlRequestParser.provMethodInfoList;

		} catch (SAXException se) {
			// Both parse failures are logged with the file name, printed, and rethrown as
			// XmlParserException carrying only a short message.
			trace.log(LogLevel.INFO, "SAXException while parsing" + cimXmlRequestFileName);
			se.printStackTrace();
			throw new XmlParserException("SAXException while parsing");

		} catch (IOException ie) {
			trace.log(LogLevel.INFO, "IOException while parsing" + cimXmlRequestFileName);
			ie.printStackTrace();
			throw new XmlParserException("IOException while parsing");
		}
	}

	/**
	 * UNDER CONSTRUCTION
	 * 
	 * This method is not used directly, intended for sanity testing the parser
	 * 
	 */
	public static void main(String[] args) {
	}

	/**
	 * UNDER CONSTRUCTION
	 * 
	 * This method is not used directly, intended for sanity testing the parser
	 * 
	 */

	public void printProviderMethodInfo() throws XmlParserException {

		// Each pass rebuilds the paths and flag lists and prints every flag in full. The path and
		// the property list are read at the same index i as the method.
		List<ProviderMethodInfo> provMethodInfoList = getProvMethodInfoList();

		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo prMethInfo = provMethodInfoList.get(i);
			trace.log(LogLevel.INFO, "The name of the provider method [" + i + "] is : "
					+ prMethInfo.getMethodName());
			List<CIMObjectPath> cIMObjectPaths = getCIMObjectPath();
			trace.log(LogLevel.INFO, "The cIMObjectPath[" + i + "] is : "
					+ cIMObjectPaths.get(i).toString());
			trace.log(LogLevel.INFO, "The namespace[" + i + "] is : "
					+ cIMObjectPaths.get(i).getNamespace());

			List<Boolean> localOnlyFlags = getLocalOnly();
			for (Boolean b : localOnlyFlags) {
				System.out.println("The The localOnlyFlag is : " + b.toString());
			}

			List<Boolean> includeClassOrigin = getIncludeClassOrigin();
			for (Boolean b : includeClassOrigin) {
				trace.log(LogLevel.INFO, "The The includeClassOrigin is : "
						+ b.toString());
			}

			if (getPropertyList().size() > 0) {
				List<String> propertyList = getPropertyList().get(i);
				for (String s : propertyList) {
					trace.log(LogLevel.INFO, "The Property is : " + s);

				}
			}
		}
	}

	/**
	 * Gets the Method Name information into String object
	 * 
	 * @return List<String>
	 */

	public List<String> getMethodName() {
		List<String> methodNames = new ArrayList<String>();
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			methodNames.add(pmi.getMethodName());

		}
		return methodNames;
	}

	/**
	 * Gets the CIMObjectPath information into List<CIMObjectPath> object
	 * 
	 * @return List<CIMObjectPath>
	 */

	public List<CIMObjectPath> getCIMObjectPath() throws XmlParserException {
		trace.log(LogLevel.INFO, "Inside CimXmlRequestParser === getCIMObjectPath");
		List<CIMObjectPath> cimObjectPaths = new ArrayList<CIMObjectPath>();
		ProviderMethodParamInfo pmpi = null;
		// Each method entry goes through two dispatches on inputFileName: the first picks the
		// parameter that holds the path, the second builds the path from it.
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			pmpi = null;

			// Substring tests, first match wins. Because AGI contains GI, both land on
			// InstanceName. An ANI name also contains NI and AN, but the second test catches it
			// first and gives ClassName. X_AN_AC_RC_RR_R_Request.xml contains none of GI, EI or
			// NI, so it falls to the third test and uses ObjectName.
			if (inputFileName.contains(AGI) || inputFileName.contains(GI)) {
				pmpi = pmi.getProviderMethodParamInfo(INSTANCE_NAME);
			} else if (inputFileName.contains(AEI) || inputFileName.contains(ANI)
					|| inputFileName.contains(EI) || inputFileName.contains(NI)) {
				pmpi = pmi.getProviderMethodParamInfo(CLASS_NAME);
			} else if (inputFileName.contains(AN) || inputFileName.contains(A)) {
				pmpi = pmi.getProviderMethodParamInfo(OBJECT_NAME);
			}

			// A name matching no marker, or a method without the chosen parameter, aborts the
			// whole call.
			if (pmpi == null) {
				throw new XmlParserException("No Provider found for the file input request : "
						+ inputFileName);
			}
			CimObjectPathInfo copi = null;

			CimAsssocObjectPathInfo copOfAssoc = null;
			String objPath = null;
			// The return sits inside the outer loop, so AGI requests build one path per
			// association entry of the first method only. The namespace is fixed at /cimv2.
			if (inputFileName.contains(AGI)) {

				List<CimAsssocObjectPathInfo> copAssoc = pmpi
				.getCimObjectPathForAssociationInfoList();

				for (CimAsssocObjectPathInfo copa : copAssoc) {
					String className = copa.getClassName();
					// create CIMProperty from copa
					Collection<CimLocalInstancePathkeyinfo> cimLocalInstancePathKeyInfoList = copa
					.getAllCimLocalInstancePathKeyInfo();
					if (cimLocalInstancePathKeyInfoList.size() > 0) {
						CIMProperty[] keys = new CIMProperty[cimLocalInstancePathKeyInfoList
						                                     .size()];
						int j = 0;
						// Each key becomes a STRING_T property holding the text form of the first
						// path in its reference list. An entry without keys gives a keyless path.
						for (CimLocalInstancePathkeyinfo cimKeysInfo : cimLocalInstancePathKeyInfoList) {
							String name = cimKeysInfo.getsuperkeyName();
							List<CIMObjectPath> value = cimKeysInfo.getValueReference();
							keys[j++] = new CIMProperty(name, CIMDataType.STRING_T,
									value.get(0).toString());
						}
						cimObjectPaths.add(new CIMObjectPath(className, "/cimv2", keys));
					}
					else {
						cimObjectPaths.add(new CIMObjectPath(className, "/cimv2"));
					}

				}
				return cimObjectPaths;

			} // end of AGI loop

			else if (inputFileName.contains(GI) || ((inputFileName.contains(AN)
					|| inputFileName.contains(A)) && !inputFileName.contains(ANI))) {
				// This branch is reached for GI names (AGI has already returned) and for AN or
				// A_AC names that do not contain ANI. The keys come from the parameter's object
				// path, and the namespace comes from the method entry rather than the fixed
				// /cimv2.
				copi = pmpi.getCimObjectPathInfo();
				String className = copi.getClassName();
				Collection<CimKeysInfo> cimKeysInfoList = copi.getAllCimKeysInfo();
				CIMProperty[] keys = new CIMProperty[cimKeysInfoList.size()];
				int j = 0;
				for (CimKeysInfo cimKeysInfo : cimKeysInfoList) {
					String name = cimKeysInfo.getKeyName();
					String value = cimKeysInfo.getKeyValue();
					// Unlike the AGI keys, which are all STRING_T, each key here takes the CIM
					// type mapped from its declared value type.
					CIMDataType dataType = CIMDataTypeUtil.getCIMDataType(cimKeysInfo
							.getKeyValueType(), false);
					keys[j++] = new CIMProperty(name, dataType, value);
				}
				cimObjectPaths.add(new CIMObjectPath(className, pmi.getNamespaceName(),
						keys));
			} else if (inputFileName.contains(AEI) || inputFileName.contains(ANI)
					|| inputFileName.contains(EI) || inputFileName.contains(NI)) {
				// AEI, ANI, EI and NI names produce a keyless path from the parameter's class name
				// and the method's namespace.
				String className = pmpi.getClassName();
				cimObjectPaths
				.add(new CIMObjectPath(className, pmi.getNamespaceName()));
			}
		}

		return cimObjectPaths;
	}

	/**
	 * Gets the localOnly information into List<Boolean> object
	 * 
	 * @return List<Boolean>
	 */
	public List<Boolean> getLocalOnly() {
		// Methods without a LocalOnly parameter are skipped, so this list can be shorter than the
		// method list and its positions need not match. The value is true only when the text
		// equals true, ignoring case; any other text, or null, gives false.
		List<Boolean> localOnlyFlags = new ArrayList<Boolean>();
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			ProviderMethodParamInfo pmpi = pmi.getProviderMethodParamInfo(LOCAL_ONLY);
			if (pmpi == null) {
				continue;
			}
			localOnlyFlags.add(new Boolean(pmpi.getMethodParamValue()).booleanValue());
		}
		return localOnlyFlags;
	}

	/**
	 * Gets the includeClassOrigin information into List<Boolean> object
	 * 
	 * @return List<Boolean>
	 */
	public List<Boolean> getIncludeClassOrigin() {
		// Same rules as getLocalOnly: methods lacking IncludeClassOrigin are skipped, and only the
		// text true, in any case, yields true.
		List<Boolean> includeClassOrigin = new ArrayList<Boolean>();
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			ProviderMethodParamInfo pmpi = pmi
			.getProviderMethodParamInfo(INCLUDE_CLASS_ORIGIN);
			if (pmpi == null) {
				continue;
			}
			includeClassOrigin.add(new Boolean(pmpi.getMethodParamValue()).booleanValue());
		}
		return includeClassOrigin;
	}

	/**
	 * Gets the Property List information into List<List<String>> object
	 * 
	 * @return List<List<String>>
	 */

	public List<List<String>> getPropertyList() {
		// The capacity is only a size hint. Methods without a PropertyList are skipped, so the
		// result can hold fewer lists than there are methods.
		List<List<String>> propertyList = new ArrayList<List<String>>(
				provMethodInfoList.size());
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			ProviderMethodParamInfo pmpi = pmi
			.getProviderMethodParamInfo(PROPERTY_LIST);
			if (pmpi == null) {
				continue;
			}
			propertyList.add(pmpi.getPropertyList());

		}
		return propertyList;
	}

	/**
	 * UNDER CONSTRUCTION
	 * 
	 * This method is not used directly, intended for sanity testing the parser
	 * 
	 */

	public static void printClasspath() {
		ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();
		// The cast holds only where the system class loader is a URLClassLoader; with any other
		// loader it throws ClassCastException.
		URL[] urls = ((URLClassLoader) sysClassLoader).getURLs();
		for (int i = 0; i < urls.length; i++) {
			trace.log(LogLevel.INFO, urls[i].getFile());
		}
	}

	public void setProviderMethodInfo(ProviderMethodInfo providerMethodInfo) {
		// Appends rather than replaces, so each call adds one method entry in call order, and
		// every getter then iterates that entry.
		provMethodInfoList.add(providerMethodInfo);
	}

	public List<ProviderMethodInfo> getProvMethodInfoList() {
		return provMethodInfoList;
	}

	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}

	/*
	 * CIM Object Path Associated Class
	 */
	public List<CIMObjectPath> getCIMObjectPathforAssocName() {
		// Builds one keyless path per method that has an AssocClass parameter, from its class name
		// and the fixed /cimv2 namespace.
		List<CIMObjectPath> CIMObjectPathforAssocName = new ArrayList<CIMObjectPath>();
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			ProviderMethodParamInfo pmpi = pmi
			.getProviderMethodParamInfo(ASSOCIATION_CLASS);
			if (pmpi == null) {
				continue;
			}
			String className = pmpi.getClassName();
			CIMObjectPathforAssocName.add(new CIMObjectPath(className, "/cimv2"));
		}
		return CIMObjectPathforAssocName;
	}

	/*
	 * HELPER METHODS FOR Result Class Role and Result Class
	 */

	public String getpResultClass() {

		// If several methods carry a ResultClass, the last one wins; if none does, the result is
		// null. The value read is the parameter's class name.
		String pResultClass = null;
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			ProviderMethodParamInfo pmpi = pmi
			.getProviderMethodParamInfo(RESULT_CLASS);
			if (pmpi == null) {
				continue;
			}
			pResultClass = pmpi.getClassName();
		}
		return pResultClass;
	}

	public String getpRole() {

		// Same as getpResultClass: the class name of the last Role parameter, or null.
		String pRole = null;
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			ProviderMethodParamInfo pmpi = pmi.getProviderMethodParamInfo(ROLE);
			if (pmpi == null) {
				continue;
			}
			pRole = pmpi.getClassName();
		}
		return pRole;
	}

	public String getpResultRole() {

		// Same as getpResultClass: the class name of the last ResultRole parameter, or null.
		String pResultRole = null;
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			ProviderMethodParamInfo pmpi = pmi
			.getProviderMethodParamInfo(RESULT_ROLE);
			if (pmpi == null) {
				continue;
			}
			pResultRole = pmpi.getClassName();
		}
		return pResultRole;
	}

	public List<String> getAssocName() {
		// Covers the same entries as getCIMObjectPathforAssocName, returned as bare class names.
		List<String> assocName = new ArrayList<String>();
		for (int i = 0; i < provMethodInfoList.size(); i++) {
			ProviderMethodInfo pmi = provMethodInfoList.get(i);
			ProviderMethodParamInfo pmpi = pmi
			.getProviderMethodParamInfo(ASSOCIATION_CLASS);
			if (pmpi == null) {
				continue;
			}
			String className = pmpi.getClassName();
			assocName.add(className);
		}
		return assocName;
	}

}
