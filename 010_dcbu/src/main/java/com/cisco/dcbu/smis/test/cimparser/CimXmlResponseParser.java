/*
 * Turns a stored CIM-XML response file into JSR 48 client objects for tests. parseCIMResponseInfo
 * picks a Digester rules file by a marker in the response file name, parses the resource from the
 * classpath and casts the result to this class, so the rules must produce an instance of it. The
 * add methods append to three lists: instance info, association names and association instance
 * info. The getters walk those lists to build CIMObjectPath and CIMInstance values, all in the
 * "/cimv2" namespace. Both getCIMInstances methods call the matching path method first and pair
 * its results with instance infos by index.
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
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

public class CimXmlResponseParser {
	static LogLevel trace = new LogLevel();
	public static final String GI = "GI"; //$NON-NLS-1$
	public static final String EI = "EI"; //$NON-NLS-1$
	public static final String NI = "NI"; //$NON-NLS-1$
	/**
	 * Resolved once when the class loads; the file-name constructor prepends it, so names passed
	 * there are relative to this path.
	 */
	public static final String XML_RESPONSE_PATH = TestConfiguration.getXMLResponsePath();
	/**
	 * Prefix for every rules file below; they are looked up as class loader resources, so the
	 * combined path is relative to the classpath root.
	 */
	public static final String PARSER_RULES_PATH = TestConfiguration.getParserRulesPath();

	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_EI = PARSER_RULES_PATH + "CimXmlResponseParserRules_EI.xml";//$NON-NLS-1$
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_NI = PARSER_RULES_PATH + "CimXmlResponseParserRules_NI.xml";//$NON-NLS-1$
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_GI = PARSER_RULES_PATH + "CimXmlResponseParserRules_GI.xml";//$NON-NLS-1$
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_ANI = PARSER_RULES_PATH + "CimXmlResponseParserRules_ANI.xml";//$NON-NLS-1$
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_AEI = PARSER_RULES_PATH + "CimXmlResponseParserRules_AEI.xml";//$NON-NLS-1$
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_AGI = PARSER_RULES_PATH + "CimXmlResponseParserRules_AGI.xml";//$NON-NLS-1$
	private static final String CIM_XML_RESPONSE_PARSER_RULES_FILE_ASSOCIATION = PARSER_RULES_PATH + "CimXmlResponseParserRules_ASSOCIATION.xml";//$NON-NLS-1$
	public static final String NAMESPACE = "/cimv2"; //$NON-NLS-1$

	
	/**
	 * Only association class names starting with this text are returned by
	 * getAssociationClassList; startsWith is case-sensitive, so a lowercase variant is dropped.
	 */
	private String prefixAssociationName = "CISCO";	
	private String methodName;
	/**
	 * Filled through addCimInstanceInfo; each entry yields one CIMInstance, and its
	 * CimObjectPathInfo entries yield the object paths.
	 */
	private List<CIMInstanceInfo> cimInstanceInfoList = new ArrayList<CIMInstanceInfo>();
	private List<CIMAssociationName> cimAssociationNameList = new ArrayList<CIMAssociationName>();
	private List<CIMInstanceInfoForAssociation> cimInstanceInfoForAssociationList = new ArrayList<CIMInstanceInfoForAssociation>();

	
	
	/**
	 * Null or empty names are rejected with an unchecked RuntimeException rather than
	 * XmlParserException; otherwise the name is resolved under XML_RESPONSE_PATH and parsed, and
	 * parse failures surface as XmlParserException.
	 */
	public CimXmlResponseParser(String cimXmlResponseFileName) throws XmlParserException{		
		if (cimXmlResponseFileName == null || "".equals(cimXmlResponseFileName)){ 
			throw new RuntimeException("No such file with name : " + cimXmlResponseFileName);
		}
		parseCIMResponseInfo(XML_RESPONSE_PATH + cimXmlResponseFileName);
		

	}
	
	/**
	 * Leaves every list empty until the add methods are called.
	 */
	public CimXmlResponseParser( ) {
	
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * The argument is a full classpath-relative resource path, so callers other than the
	 * constructor must add XML_RESPONSE_PATH themselves. The rules file is chosen by the first
	 * marker found in the name, then the response is parsed and the built object returned.
	 */
	public CimXmlResponseParser parseCIMResponseInfo(String cimXmlResponseFileName) throws XmlParserException{
		CimXmlResponseParser cimXmlResponseInfo = null;
		// Access the Digester rules XML file from the classpath
		URL rulesURL = null;

		// Markers are tested in this order, and the leading underscore keeps them apart: for
		// Switch_ANI_Response.xml, "_NI_Response" does not match because the character before NI
		// is A, so the ANI rules are used. "ASSOCIATION" is tested last, so a name holding both it
		// and an earlier marker takes the earlier rules.
		if (cimXmlResponseFileName.contains("_NI_Response")) {
			rulesURL = CimXmlResponseParser.class.getClassLoader().getResource(CIM_XML_RESPONSE_PARSER_RULES_FILE_NI);
		} else if (cimXmlResponseFileName.contains("_EI_Response")) {
			rulesURL = CimXmlResponseParser.class.getClassLoader().getResource(CIM_XML_RESPONSE_PARSER_RULES_FILE_EI);
		} else if (cimXmlResponseFileName.contains("_GI_Response")) {
			rulesURL = CimXmlResponseParser.class.getClassLoader().getResource(CIM_XML_RESPONSE_PARSER_RULES_FILE_GI);
		} else if (cimXmlResponseFileName.contains("_ANI_Response")) {
			rulesURL = CimXmlResponseParser.class.getClassLoader().getResource(CIM_XML_RESPONSE_PARSER_RULES_FILE_ANI);
		} else if (cimXmlResponseFileName.contains("_AEI_Response")) {
			rulesURL = CimXmlResponseParser.class.getClassLoader().getResource(CIM_XML_RESPONSE_PARSER_RULES_FILE_AEI);
		} else if (cimXmlResponseFileName.contains("_AGI_Response")) {
			rulesURL = CimXmlResponseParser.class.getClassLoader().getResource(CIM_XML_RESPONSE_PARSER_RULES_FILE_AGI);
		} else if (cimXmlResponseFileName.contains("ASSOCIATION")) {
			rulesURL = CimXmlResponseParser.class.getClassLoader().getResource(CIM_XML_RESPONSE_PARSER_RULES_FILE_ASSOCIATION);
		}
		//  Create a Digester instance for processing
		Digester digester = DigesterLoader.createDigester(rulesURL);
        
        //  Open and input stream to the XML Schema instance
		InputStream cimResponseFilestream = CimXmlResponseParser.class.getClassLoader().getResourceAsStream(cimXmlResponseFileName);
		// getResourceAsStream returns null when the resource is absent, so a missing response file
		// fails here before any parsing.
		if (cimResponseFilestream == null){
			System.out.println("Failed to read " + cimXmlResponseFileName);
			throw new XmlParserException("Failed to read " + cimXmlResponseFileName);
		}
		try {


			//  Parse the XML schema document into a Java class model
			Object x = digester.parse(cimResponseFilestream);
			cimXmlResponseInfo = (CimXmlResponseParser) x;
		} catch (SAXException se) {
			// Both failure paths log and print the trace, then throw XmlParserException carrying
			// only a message, so the original cause is not attached.
			LogLevel.log(LogLevel.INFO, "SAXException while parsing" + cimXmlResponseFileName);
			se.printStackTrace();
			throw new XmlParserException("SAXException while parsing");

		} catch (IOException ie) {
			LogLevel.log(LogLevel.INFO, "IOException while parsing" + cimXmlResponseFileName);
			ie.printStackTrace();
			throw new XmlParserException("IOException while parsing");

		}
		return cimXmlResponseInfo;
	}

	public static void main(String[] args) throws XmlParserException {
	}

	/**
	 * Reads only the argument's lists. Building the instances converts every property value, so a
	 * malformed number in the response throws NumberFormatException from this print.
	 */
	public void printProviderMethodInfoForEIGI(CimXmlResponseParser cimXmlResponseInfo) throws XmlParserException {
		System.out.println("The name of the provider method is : " + cimXmlResponseInfo.getMethodName());

		List<CIMInstance> cimInstnacesList = cimXmlResponseInfo.getCIMInstances();
		for (CIMInstance cimInstance:cimInstnacesList){

			CIMObjectPath cop = cimInstance.getObjectPath();
			System.out.println("The cIMObjectPath is : " + cop.toString());

			for (int j=0; j<cimInstance.getPropertyCount(); j++){
				CIMProperty cimProperty   = cimInstance.getProperty(j);
				System.out.println("The CIMProperty is : " + cimProperty.toString());
			}
		}

	}


	/**
	 * Prints the method name and the object paths derived from the argument's plain instance-info
	 * list.
	 */
	public void printProviderMethodInfoForNI(CimXmlResponseParser cimXmlResponseInfo) throws XmlParserException {

		cimXmlResponseInfo.getCIMInstanceInfoList(); 

		System.out.println("The name of the provider method is : " + cimXmlResponseInfo.getMethodName());

		List<CIMObjectPath> cops = cimXmlResponseInfo.getCIMObjectPath();
		for (CIMObjectPath copd:cops){
			System.out.println("The cIMObjectPath is : " + copd.toString());
		}

	}
	/**
	 * Prints the argument's paths from getCIMObjectPath, which reads the plain instance-info list
	 * rather than the association list.
	 */
	public void printProviderMethodInfoForANI(CimXmlResponseParser cimXmlResponseInfo) throws XmlParserException {

		cimXmlResponseInfo.getcimInstanceInfoForAssociationList(); 

		System.out.println("The name of the provider method is : " + cimXmlResponseInfo.getMethodName());

		List<CIMObjectPath> cops = cimXmlResponseInfo.getCIMObjectPath();
		for (CIMObjectPath copd:cops){
			System.out.println("The cIMObjectPath is : " + copd.toString());
		}

	}

	//get the list of association classes
	public List<String> getAssociationClassList() throws XmlParserException {

		// For every association name entry, keeps the class names of its info entries that carry
		// the prefix; order follows the lists, and duplicates are kept.
		List<String> associationClassList =  new ArrayList<String>();      

		for(CIMAssociationName cimAssName : cimAssociationNameList){
			List<CimAssociationNameInfo> associnfoList = cimAssName.getCimAssociationNameInfoList();	
			for(CimAssociationNameInfo cimAssInfo: associnfoList){		 
				String assClass = cimAssInfo.getassociationclassName();
				if(assClass.startsWith(prefixAssociationName))
					associationClassList.add(assClass) ;
			}
		}
		return associationClassList ;
	}



	/**
	 * Each CimObjectPathInfo of each instance info becomes one path, in list order, so a single
	 * instance info can contribute several paths.
	 */
	public List<CIMObjectPath> getCIMObjectPath() throws XmlParserException {
		List<CIMObjectPath> cimObjectPaths = new ArrayList<CIMObjectPath>();
		for (CIMInstanceInfo cimInstInfo: cimInstanceInfoList) {
			List<CimObjectPathInfo> copis = cimInstInfo.getCimObjectPathInfoList();
			for (CimObjectPathInfo copi: copis) {
				String className = copi.getClassName();
				Collection<CimKeysInfo> cimKeysInfoList = copi.getAllCimKeysInfo();
				// With no keys, the path carries only the class name and namespace. Otherwise
				// every key becomes a CIMProperty whose value stays the raw string text, typed by
				// CIMDataTypeUtil from the key's declared type name.
				if(cimKeysInfoList.size() > 0) {
					CIMProperty[] keys = new CIMProperty[cimKeysInfoList.size()];
					int j = 0;
					String name;
					String value;
					CIMDataType dataType;
					for (CimKeysInfo cimKeysInfo: cimKeysInfoList) {
						name = cimKeysInfo.getKeyName();
						value = cimKeysInfo.getKeyValue();
						dataType = CIMDataTypeUtil.getCIMDataType(cimKeysInfo.getKeyValueType(), false);
						keys[j++] = new CIMProperty(name, dataType, value);
					}
					cimObjectPaths.add( new CIMObjectPath(className, NAMESPACE, keys) );
				} else {
					cimObjectPaths.add( new CIMObjectPath(className, NAMESPACE) );
				}
			}
		}

		return cimObjectPaths;
	}


	/**
	 * Same shape as getCIMObjectPath, but built from the association instance list, with
	 * reference-valued keys.
	 */
	public List<CIMObjectPath> getCIMObjectPathForAssociationClass() throws XmlParserException {
		List<CIMObjectPath> cimObjectPaths = new ArrayList<CIMObjectPath>();
		for (CIMInstanceInfoForAssociation cimInstInfo: cimInstanceInfoForAssociationList) {
			List<CimAsssocObjectPathInfo> copis = cimInstInfo.getCimObjectPathForAssociationInfoList();
			for (CimAsssocObjectPathInfo copi: copis) {
				String className = copi.getClassName();
				Collection<CimLocalInstancePathkeyinfo>  cimLocalInstancePathKeyInfoList = copi.getAllCimLocalInstancePathKeyInfo();
				if(cimLocalInstancePathKeyInfoList.size() > 0) {
					CIMProperty[] keys = new CIMProperty[cimLocalInstancePathKeyInfoList.size()];
					int j = 0;
					String name;
					List<CIMObjectPath>  value;
					for (CimLocalInstancePathkeyinfo cimKeysInfo: cimLocalInstancePathKeyInfoList) {
						name = cimKeysInfo.getsuperkeyName();
						value = cimKeysInfo.getValueReference();
						// Only the first reference path is used, turned into text and stored as a
						// STRING property; further references are ignored, and an empty reference
						// list makes get(0) throw IndexOutOfBoundsException.
						keys[j++] = new CIMProperty(name, CIMDataType.STRING_T, value.get(0).toString());
					}
					cimObjectPaths.add( new CIMObjectPath(className, NAMESPACE, keys) );
				} else {
					cimObjectPaths.add( new CIMObjectPath(className, NAMESPACE) );
				}
			}
		}

		return cimObjectPaths;
	}

	public List<CIMInstance> getCIMInstancesForAssociationClass() throws XmlParserException {
		List<CIMInstance> cimInstnaces = new ArrayList<CIMInstance>();

		List<CIMObjectPath> cimObjectPaths = getCIMObjectPathForAssociationClass();

		List<CIMInstanceInfoForAssociation> cimInstanceInfoList = getcimInstanceInfoForAssociationList();

		// Pairs the i-th association info with the i-th path, so each info must contribute exactly
		// one path; otherwise the pairing shifts or get(i) goes out of range.
		for (int i=0; i<cimInstanceInfoList.size(); i++) {
			Collection<CimPropertyForAssociationInfo>  cimPropertyInfoColn = cimInstanceInfoList.get(i).getAllCimPropertiesForAssociation();
			List<CIMProperty> cimPropertiesList = new ArrayList<CIMProperty>();
			String name;
			List<CIMObjectPath> value;
			for(CimPropertyForAssociationInfo cimProperty : cimPropertyInfoColn) {
				name = cimProperty.getPropertyName();
				value = cimProperty.getValueReference();

				// Every property becomes a STRING holding the first reference's text, with the
				// same IndexOutOfBoundsException on an empty list.
				cimPropertiesList.add(new CIMProperty(name, CIMDataType.STRING_T, value.get(0).toString()));
			}
			CIMProperty[] cimProperties = cimPropertiesList.toArray(new CIMProperty[0]);
			CIMInstance cimInst = new CIMInstance(cimObjectPaths.get(i), cimProperties);
			cimInstnaces.add(cimInst);

		}

		return cimInstnaces;
	}

	public List<CIMInstance> getCIMInstances() throws XmlParserException {
		List<CIMInstance> cimInstnaces = new ArrayList<CIMInstance>();

		List<CIMObjectPath> cimObjectPaths = getCIMObjectPath();

		List<CIMInstanceInfo> cimInstanceInfoList = getCIMInstanceInfoList();

		// Same index pairing as the association variant: the i-th instance info gets the i-th
		// path, so each info must contribute exactly one path.
		for (int i=0; i<cimInstanceInfoList.size(); i++) {
			Collection<CimPropertyInfo>  cimPropertyInfoColn = cimInstanceInfoList.get(i).getAllCimProperties();
			List<CIMProperty> cimPropertiesList = new ArrayList<CIMProperty>();
			String name;
			String value;
			CIMDataType dataType;

			for(CimPropertyInfo cimProperty : cimPropertyInfoColn) {
				name = cimProperty.getPropertyName();
				dataType = cimProperty.getCIMDataType();
				// Array properties go to computeArrayTypes and skip the scalar conversion below.
				if(cimProperty.isArrayDataType()) {
					computeArrayTypes(cimProperty, cimPropertiesList, cimProperty.getCIMDataType(), name);
					continue;
				}
				value = cimProperty.getPropertyValue();
				// A missing value still yields a property, typed but with a null value, so the
				// instance keeps the same property names.
				if(null ==value){
					cimPropertiesList.add(new CIMProperty(name, dataType, value));
				} else {

					// Converts the text to the Java class JSR 48 expects for the type; types not
					// listed here, such as REFERENCE or CHAR16, add no property at all.
					switch(dataType.getType()){

					case CIMDataType.UINT8:
						UnsignedInteger8 uint8 = new UnsignedInteger8(value);
						// The value is passed on as the UnsignedInteger8.
						cimPropertiesList.add( new CIMProperty(name, dataType, uint8 ));
						break;

					case CIMDataType.SINT8:
						// Byte parses signed decimal text, so "200" throws NumberFormatException
						// because SINT8 spans -128 to 127.
						Byte sint8 = new Byte(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, sint8.byteValue() ));
						break;

					case CIMDataType.UINT16:
						UnsignedInteger16 uint16 = new UnsignedInteger16(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, uint16) );
						break;

					case CIMDataType.SINT16:
						Short sint16 = new Short(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, sint16) );
						break;

					case CIMDataType.UINT32:
						UnsignedInteger32 uint32 = new UnsignedInteger32(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, uint32) );
						break;

					case CIMDataType.SINT32:
						Integer sint32 = new Integer(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, sint32) );
						break;

					case CIMDataType.UINT64:
						UnsignedInteger64 uint64 = new UnsignedInteger64(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, uint64) );
						break;

					case CIMDataType.SINT64:
						Long sint64 = new Long(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, sint64) );
						break;

					case CIMDataType.STRING:
						cimPropertiesList.add( new CIMProperty(name, dataType, value) );
						break;

					case CIMDataType.BOOLEAN:
						// new Boolean gives true only for "true" in any letter case; "1" or "yes"
						// become false without error.
						Boolean bool = new Boolean(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, bool) );
						break;

					case CIMDataType.DATETIME:
						// The text must be CIM datetime text that CIMDateTimeAbsolute accepts.
						CIMDateTimeAbsolute dateTime = new CIMDateTimeAbsolute(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, dateTime) );
						break;

					case CIMDataType.REAL32 :
						Float floatVal = new Float(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, floatVal) );
						break;

					case CIMDataType.REAL64:
						Double doubleVal = new Double(value);
						cimPropertiesList.add( new CIMProperty(name, dataType, doubleVal) );
						break;
					}
				}
			}

			CIMProperty[] cimProperties = cimPropertiesList.toArray(new CIMProperty[0]);
			CIMInstance cimInst = new CIMInstance(cimObjectPaths.get(i), cimProperties);
			cimInstnaces.add(cimInst);

		}
		return cimInstnaces;
	}

	/**
	 * Handles only UINT16 and STRING arrays; any other array type falls to default and adds
	 * nothing, so that property disappears from the instance. A null list adds a property with a
	 * null value, as for scalars.
	 */
	private void computeArrayTypes(CimPropertyInfo cimProperty,
			List<CIMProperty> cimPropertiesList, CIMDataType dataType,
			String name) {
		List<String> value;
		value = cimProperty.getPropertyValueList();
		if(null ==value){
			cimPropertiesList.add(new CIMProperty(name, dataType, value));
		} else {
			switch(dataType.getType()){

			case CIMDataType.UINT16:
				UnsignedInteger16 intValue[] = new  UnsignedInteger16[value.size()];
				for(int i=0; i < value.size(); i++) {
					// Each element goes through Integer.parseInt first, so "80" becomes
					// UnsignedInteger16(80), and non-numeric text throws NumberFormatException.
					intValue[i] = new UnsignedInteger16(Integer.parseInt(value.get(i)));
				}
				cimPropertiesList.add(new CIMProperty(name, dataType, intValue));
				break;
		  case CIMDataType.STRING:
			  String[] finalValue = new String[value.size()];
			  finalValue = value.toArray(new String[0]);
			  cimPropertiesList.add(new CIMProperty(name, dataType, finalValue));
			  break;
		  default:
			  break;
			}
		}
	}




	/**
	 * Works only where the system class loader is a URLClassLoader; on runtimes where it is not,
	 * the cast throws ClassCastException.
	 */
	public static void printClasspath() {
		ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();

		URL[] urls = ((URLClassLoader)sysClassLoader).getURLs();

		for(int i=0; i< urls.length; i++)
		{
			System.out.println(urls[i].getFile());
		}
	}

	/**
	 * Appends with no duplicate check; the order of calls fixes the index used to pair instances
	 * with paths.
	 */
	public void addCimInstanceInfo(CIMInstanceInfo cimInstanceInfo) {
		this.cimInstanceInfoList.add(cimInstanceInfo);
	}

	public void addCIMAssociationName(CIMAssociationName cimAssociationName) {
		this.cimAssociationNameList.add(cimAssociationName);

	}
	/**
	 * Returns the live list, so changes made by callers affect getAssociationClassList.
	 */
	public List<CIMAssociationName> getCimAssociationNameInfoList() {
		return cimAssociationNameList;
	}

	/**
	 * Returns the live list that getCIMObjectPath and getCIMInstances read.
	 */
	public List<CIMInstanceInfo> getCIMInstanceInfoList() {
		return cimInstanceInfoList;
	}

	public void addCIMInstanceInfoForAssociation(CIMInstanceInfoForAssociation cimInstanceInfoForAssociation) {
		this.cimInstanceInfoForAssociationList.add(cimInstanceInfoForAssociation);
	}

	public List<CIMInstanceInfoForAssociation> getcimInstanceInfoForAssociationList() {
		return cimInstanceInfoForAssociationList;
	}	
}
