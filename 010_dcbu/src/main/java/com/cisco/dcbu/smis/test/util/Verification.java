package com.cisco.dcbu.smis.test.util;

import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.test.exceptions.VerificationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * Compares instances and object paths returned by a provider with expected ones. The fileName
 * argument chooses the mode: a name containing "AEI", "AGI" or "ANI" switches to looser
 * comparisons in the matching methods.
 */
public class Verification {

	static LogLevel trace = new LogLevel();

	/**
	 * To verify whether both the List is identical
	 *
	 * @param cimInsProvList
	 *            - list of cim instances provided by provider
	 * @param cimInsExptdList
	 *            - list of cim instances expected by user
	 */
	public Boolean verifyCIMInstance(List<CIMInstance> cimInsProvList, List<CIMInstance> cimInsExptdList,
			String fileName) throws VerificationException {
		trace.log(LogLevel.INFO, "-------Entered-------");
		// Only sizes and membership are checked, not counts. Two equal provider instances can both
		// match the same expected instance and still pass, as long as the list sizes agree.
		if (cimInsProvList.size() != cimInsExptdList.size()) {
			trace.log(LogLevel.INFO, "The verification failed : The size of both lists are NOT same" + "\n");
			return false;
		}
		trace.log(LogLevel.INFO, "The Prov list size::" + "\n" + cimInsProvList.size());
		trace.log(LogLevel.INFO, "The Expt list size::" + "\n" + cimInsExptdList.size());
		// Each provider instance must match some expected instance. The first one that matches
		// none ends the check with false. Two empty lists pass.
		for (CIMInstance provciminst : cimInsProvList) {
			try {
				Boolean result = findProvInsInExptdList(provciminst, cimInsExptdList, fileName);
				if (!result) {
					trace.log(LogLevel.INFO,
							"The verification failed :" + "The CIM intance NOT present in cimInsExptdList ::" + "\n"
									+ provciminst.getObjectPath().toString());
					return false;
				}
			} catch (VerificationException e) {
				e.printStackTrace();
				throw new VerificationException(e);
			}

		}
		trace.log(LogLevel.INFO, "The verification passed" + "\n");
		trace.log(LogLevel.INFO, "-------Exit-------");
		return true;
	}

	/**
	 * To find whether the provider CIMinstince is present in expected list
	 *
	 * @param provInst
	 * @param instList
	 * @return true if the provider instance is present in Expected list
	 */
	private Boolean findProvInsInExptdList(CIMInstance provInst, List<CIMInstance> instList, String fileName)
			throws VerificationException {
		trace.log(LogLevel.INFO, "-------Entered-------");
		boolean result = false;
		// Candidates are tried in list order, and the first match returns true. A
		// VerificationException from any candidate ends the whole search, so later expected
		// instances are not tried. A missing property or a type mismatch therefore aborts instead
		// of moving on.
		for (CIMInstance exptInst : instList) {
			try {
				result = isCIMInsMatching(provInst, exptInst, fileName);
				if (!result) {
					continue;
				} else {
					trace.log(LogLevel.INFO, "The prov intance found in Expt List" + "\n");
					result = true;
					return result;
				}
			} catch (VerificationException e) {
				e.printStackTrace();
				throw new VerificationException(e);
			}
		}
		trace.log(LogLevel.INFO, "The prov intance NOT found in Expt List" + "\n");
		trace.log(LogLevel.INFO, "-------Exit-------");
		return false;
	}

	/**
	 * To verify whether both the provider CIM instance and Expected CIMInstance
	 * are having same value
	 *
	 * @param provins
	 *            -CIM instance of provider
	 * @param exptins
	 *            - CIM instance of expected user
	 * @return true if both are equal otherwise false
	 * @throws VerificationException
	 */
	private Boolean isCIMInsMatching(CIMInstance provins, CIMInstance exptins, String fileName)
			throws VerificationException {
		trace.log(LogLevel.INFO, "-------Entered-------");
		// For "AEI" files the object paths are compared as text after the expected path is
		// normalized, and the whole instances are not compared with equals. Property types are not
		// checked further down either.
		if (fileName.contains("AEI")) {
			trace.log(LogLevel.INFO, "checking for COPS in association of EI");
			String expobj = exptins.getObjectPath().toString();
			// The order of these replacements matters: backslashes must be removed before doubled
			// quotes are collapsed. Example: "/root:C.K=\"v\"" loses its first quote, giving
			// /root:C.K=\"v\"". Removing backslashes gives /root:C.K="v"", and collapsing the
			// doubled quote gives /root:C.K="v".
			expobj = expobj.replaceFirst("\"", "");
			expobj = expobj.replace("\\", "");
			expobj = expobj.replace("\"\"", "\"");
			expobj = expobj.replace("\"/", "/");
			String provObj = provins.getObjectPath().toString();
			if (!(provObj.equals(expobj))) {
				trace.log(LogLevel.INFO, "The COP NOT Matching for associations" + "\n");
				trace.log(LogLevel.INFO, "The COP of Prov associations is" + provObj + "\n");
				trace.log(LogLevel.INFO, "The COP of Expt associations is" + expobj + "\n");
				return false;
			}
		} else {
			trace.log(LogLevel.INFO, "checking for COPS in providers of EI");
			// Outside "AEI" files the whole instances must be equal, and then each property is
			// checked again by type and value below.
			if (!(provins.equals(exptins))) {
				trace.log(LogLevel.INFO, "The COP NOT Matching" + "\n");
				trace.log(LogLevel.INFO, "The COP of Prov is " + provins.getObjectPath().toString() + "\n");
				trace.log(LogLevel.INFO, "The COP of Expt is " + exptins.getObjectPath().toString() + "\n");
				return false;

			}
		}
		int provSz = provins.getPropertyCount();
		int exptSz = exptins.getPropertyCount();
		trace.log(LogLevel.INFO, "The size of Prov property list " + provSz);
		trace.log(LogLevel.INFO, "The size of Expt property list " + exptSz);
		// verifying for the size mismatch between the provider instance and
		// expected instance of same CIM Instance
		if (provSz != exptSz) {
			trace.log(LogLevel.INFO, "The size of property lists NOT Matching" + "\n");
			return false;
		}
		// verifying for each property value as whole is mismatching if there is
		// a mismatch in a single property value
		CIMProperty[] provProplist = provins.getProperties();
		for (CIMProperty provProp : provProplist) {
			// Getting the CIM property from expected CIMInstance for the
			// corresponding provider CIM Property
			CIMProperty exptProp = exptins.getProperty(provProp.getName());
			// A provider property missing from the expected instance throws instead of returning
			// false. The logged name is always null here, not the property name.
			if (null == exptProp) {
				trace.log(LogLevel.INFO, "The  Expt property Name :: " + exptProp + " is null");
				throw new VerificationException("The  Expt property Name :: " + exptProp + " is null");
			}
			// getting the type of the expected property
			CIMDataType provType = provProp.getDataType();
			CIMDataType exptType = exptProp.getDataType();
			trace.log(LogLevel.INFO, "First time Prov property value ::" + provProp.getName() + " datatype "
					+ provType);
			trace.log(LogLevel.INFO, "First time Expt property value ::" + exptProp.getName() + " datatype "
					+ exptType);
			if (exptType.isArray()) {
				trace.log(LogLevel.INFO, "property!!!! is an array" + provProp.getName());
			}
			// verifying each property values values between the providder
			// instance and expcted instance of same CIM Instance.
			if (!(fileName.contains("AEI"))) {
				// A type mismatch throws instead of returning false, which ends the caller's
				// search over the expected list.
				if (!(provType.equals(exptType))) {
					trace.log(LogLevel.INFO, "the property TYPE of CIM property NOT equal\n");
					throw new VerificationException("The property Type NOT equal\n" + "provType is ::" + provType
							+ "exptType is ::" + exptType);
				}
			}

			Object Provval = provProp.getValue();
			Object exptval = exptProp.getValue();
			trace.log(LogLevel.INFO, "First time Prov property value ::" + Provval);
			trace.log(LogLevel.INFO, "First time Expt property value ::" + exptval);
			// comparing the expected property value and provider values by data
			// type
			// comparing for Null values of the property
			if ((Provval == null) && (exptval == null)) {
				trace.log(LogLevel.INFO, "both the property values are null" + "\n");
				continue;
			}
			if ((Provval != null) && (exptval != null)) {
				// as the array types of various datatypes are to be handled
				// differently
				boolean arrayType = false;
				// The array flag and the category come from the provider's type only. In "AEI"
				// files the expected value may be of another type.
				arrayType = checkCIMDataTypeForArray(provType);
				// to check the type of the datatype for string, integer and
				// boolean datatypes
				int typ = checkCIMDataType(provType);
				switch (typ) {
				case Verification.INT_VALUE:
					if (arrayType) {
						// Integer arrays hold wrapper elements of any integer width, compared
						// element by element.
						Object[] ProvvalArray = (Object[]) Provval;
						Object[] exptvalueArray = (Object[]) exptval;
						if (!(Arrays.equals(ProvvalArray, exptvalueArray))) {
							trace.log(LogLevel.INFO,
									"the property value of CIM Property arrays for int!!!!!!! are not equal" + "\n");
							return false;
						}
					} else {
						// Scalar integers use equals, so both values must be the same wrapper
						// class as well as the same number.
						if (!(Provval.equals(exptval))) {
							trace.log(LogLevel.INFO, "the property value of CIM Property NOT equal" + "\n");
							trace.log(LogLevel.INFO, "Prov property value ::" + Provval);
							trace.log(LogLevel.INFO, "Expt property value ::" + exptval);
							return false;
						}
					}
					break;
				case Verification.STRING_VALUE:
					if (arrayType) {
						String[] ProvvalArray = (String[]) Provval;
						String[] exptvalueArray = (String[]) exptval;
						if (!(Arrays.equals(ProvvalArray, exptvalueArray))) {
							trace.log(LogLevel.INFO,
									"the property value of CIM Property arrays for string!!!!!!! are not equal" + "\n");
							return false;
						}
					} else {
						String ProvvalStr = (String) Provval;
						String exptvalStr = (String) exptval;
						// Single strings are compared ignoring case, while string arrays above are
						// compared element by element with exact equality.
						if (!(ProvvalStr.equalsIgnoreCase(exptvalStr))) {
							trace.log(LogLevel.INFO, "the property value of CIM Property NOT equal" + "\n");
							trace.log(LogLevel.INFO, "Prov property value ::" + Provval);
							trace.log(LogLevel.INFO, "Expt property value ::" + exptval);
							return false;
						}
					}
					break;
				// Boolean and date-time values are accepted without comparing them.
				case Verification.BOOLEAN_VALUE:
					break;
				case Verification.DATEANDTIME_VALUE:
					break;
				}
				continue;
			} else {
				trace.log(LogLevel.INFO, "one of the property value is null" + "\n");
				trace.log(LogLevel.INFO, "Prov property value ::" + Provval);
				trace.log(LogLevel.INFO, "Expt property value ::" + exptval);
				throw new VerificationException("One of the property Value is null\n" + "Provval is ::" + Provval
						+ "exptval is ::" + exptval);
			}
		}
		trace.log(LogLevel.INFO, "-------Exit-------");
		return true;
	}

	/**
	 * To check the CIM Property type is an array or not
	 *
	 * @param dataType
	 * @return true if it is an array,otherwise false
	 */
	private boolean checkCIMDataTypeForArray(CIMDataType dataType) {
		// Only the provider's type is consulted, so the expected value's array-ness is not checked
		// here.
		return dataType.isArray();
	}

	// declared the static int variable to check the type of the datatype from
	//  TYPE of CIM Property
	public static final int INT_VALUE = 1;
	public static final int STRING_VALUE = 2;
	public static final int BOOLEAN_VALUE = 3;
	public static final int DATEANDTIME_VALUE = 4;

	/**
	 * check the type of the datatype from TYPE of CIM Property
	 *
	 * @param dataType
	 * @return int of the PROperty Type.
	 */
	private int checkCIMDataType(CIMDataType dataType) {
		// Codes not listed keep 0, which no case in the comparison switches handles, so values of
		// those types pass without being compared.
		int value = 0;
		switch (dataType.getType()) {
		// group the CIM type codes into the value categories above
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 10:
		case 11:
			value = Verification.INT_VALUE;
			break;
		case 8:
			value = Verification.STRING_VALUE;
			break;
		case 9:
			value = Verification.BOOLEAN_VALUE;
			break;
		case 12:
			value = Verification.DATEANDTIME_VALUE;
			break;
		default:
			break;
		}
		return value;
	}

	/**
	 * To verify whether cim instance for GI present in the expected CIM
	 * Instance are having same value
	 *
	 * @param provcimInst
	 *            -CIM instance of provider
	 * @param ExptcimInst
	 *            - CIM instance of expected user
	 * @return true if both are equal otherwise false
	 * @throws VerificationException
	 */
	public Boolean verifyCIMInstanceForGI(CIMInstance provcimInst, CIMInstance ExptcimInst, String fileName)
			throws VerificationException {
		trace.log(LogLevel.INFO, "-------Entered-------");
		Boolean result;
		try {
			// Any VerificationException is wrapped once more before reaching the caller.
			result = tempisCIMInsMatching(provcimInst, ExptcimInst, fileName);
			trace.log(LogLevel.INFO, "the CIM Instance for GI verification is over" + "\n");
		} catch (VerificationException e) {

			throw new VerificationException(e);
		}
		trace.log(LogLevel.INFO, "-------Exit-------");
		return result;
	}

	/**
	 * To verify whether both the provider CIM instance and Expected CIMInstance
	 * are having same value
	 *
	 * @param provins
	 *            -CIM instance of provider
	 * @param exptins
	 *            - CIM instance of expected user
	 * @return true if both are equal otherwise false
	 * @throws VerificationException
	 */
	private Boolean tempisCIMInsMatching(CIMInstance provins, CIMInstance exptins, String fileName)
			throws VerificationException {
		// Unlike isCIMInsMatching, no object path or whole-instance comparison is made, only the
		// properties. The type check is skipped for "AGI" files instead of "AEI" ones.
		trace.log(LogLevel.INFO, "-------Entered-------");
		int provSz = provins.getPropertyCount();
		int exptSz = exptins.getPropertyCount();
		trace.log(LogLevel.INFO, "The size of Prov property list " + provSz);
		trace.log(LogLevel.INFO, "The size of Prov property list " + exptSz);
		if (provSz != exptSz) {
			trace.log(LogLevel.INFO, "The size of property lists NOT Matching" + "\n");
			return false;
		}
		// verifying for each property value as whole is mismatching if there is
		// a mismatch in a single property value
		CIMProperty[] provProplist = provins.getProperties();
		for (CIMProperty provProp : provProplist) {
			// Getting the CIM property from expected CIMInstance for the
			// corresponding provider CIM Property
			CIMProperty exptProp = exptins.getProperty(provProp.getName());
			// if prop is null
			if (null == exptProp) {
				// A provider property missing from the expected instance throws, and the logged
				// name is always null.
				trace.log(LogLevel.INFO, "The  Expt property Name :: " + exptProp + " is null");
				throw new VerificationException("The  Expt property Name :: " + exptProp + " is null");
			}
			// getting the type of the expected property
			CIMDataType provType = provProp.getDataType();
			CIMDataType exptType = exptProp.getDataType();
			if (exptType.isArray()) {
				trace.log(LogLevel.INFO, "property is an array" + provProp.getName());
			}
			trace.log(LogLevel.INFO, "First time Prov property value ::" + provProp.getName());
			trace.log(LogLevel.INFO, "First time Expt property value ::" + exptProp.getName());
			// verifying each property values values between the providder
			// instance and expcted instance of same CIM Instance.
			trace.log(LogLevel.INFO, "First time Prov property value ::" + provType);
			trace.log(LogLevel.INFO, "First time Expt property value ::" + exptType);
			// A type mismatch throws instead of returning false.
			if (!(fileName.contains("AGI"))) {
				if (!(provType.equals(exptType))) {
					trace.log(LogLevel.INFO, "the property TYPE of CIM property NOT equal" + "\n");
					throw new VerificationException("The property Type NOT equal\n" + "provType is ::" + provType
							+ "exptType is ::" + exptType);
				}
			}

			Object Provval = provProp.getValue();
			Object exptval = exptProp.getValue();
			trace.log(LogLevel.INFO, "First time Prov property value ::" + Provval);
			trace.log(LogLevel.INFO, "First time Expt property value ::" + exptval);
			// comparing the expected property value and provider values by data
			// type
			// comparing for Null values of the property
			if ((Provval == null) && (exptval == null)) {
				trace.log(LogLevel.INFO, "both the property values are null" + "\n");
				continue;
			}
			if ((Provval != null) && (exptval != null)) {
				// as the array types of various datatypes are to be handled
				// differently
				boolean arrayType = false;
				arrayType = checkCIMDataTypeForArray(provType);
				// to check the type of the datatype for string, integer and
				// boolean datatypes
				int typ = checkCIMDataType(provType);
				switch (typ) {
				case Verification.INT_VALUE:
					if (arrayType) {
						// Integer arrays hold wrapper elements of any integer width.
						Object[] ProvvalArray = (Object[]) Provval;
						Object[] exptvalueArray = (Object[]) exptval;
						// if the value is array
						if (!(Arrays.equals(ProvvalArray, exptvalueArray))) {
							trace.log(LogLevel.INFO,
									"the property value of CIM Property arrays for int are not equal" + "\n");
							return false;
						}
					} else {
						if (!(Provval.equals(exptval))) {
							trace.log(LogLevel.INFO, "the property value of CIM Property NOT equal" + "\n");
							trace.log(LogLevel.INFO, "Prov property value ::" + Provval);
							trace.log(LogLevel.INFO, "Expt property value ::" + exptval);
							return false;
						}
					}
					break;
				case Verification.STRING_VALUE:
					if (arrayType) {
						String[] ProvvalArray = (String[]) Provval;
						String[] exptvalueArray = (String[]) exptval;
						if (!(Arrays.equals(ProvvalArray, exptvalueArray))) {
							trace.log(LogLevel.INFO,
									"the property value of CIM Property arrays for string are not equal" + "\n");
							return false;
						}
					} else {
						String ProvvalStr = (String) Provval;
						String exptvalStr = (String) exptval;
						// Single strings ignore case, while string arrays compare exactly.
						if (!(ProvvalStr.equalsIgnoreCase(exptvalStr))) {
							trace.log(LogLevel.INFO, "the property value of CIM Property NOT equal" + "\n");
							trace.log(LogLevel.INFO, "Prov property value ::" + Provval);
							trace.log(LogLevel.INFO, "Expt property value ::" + exptval);
							return false;
						}
					}
					break;
				case Verification.BOOLEAN_VALUE:
					break;
				case Verification.DATEANDTIME_VALUE:
					break;
				}
				continue;
			} else {
				trace.log(LogLevel.INFO, "one of the property value is null" + "\n");
				trace.log(LogLevel.INFO, "Prov property value ::" + Provval);
				trace.log(LogLevel.INFO, "Expt property value ::" + exptval);
				throw new VerificationException("One of the property Value is null\n" + "Provval is ::" + Provval
						+ "exptval is ::" + exptval);
			}
		}
		trace.log(LogLevel.INFO, "-------Exit-------");
		return true;
	}

	/**
	 * To verify whether both the List of CIMObjectPath returned by the provider
	 * and expected List of CIMObjectPath are identical
	 *
	 * @param cimInsProvList
	 *            - list of cim object paths provided by provider
	 * @param cimExptdList
	 *            - list of cim object paths expected by user
	 */
	public Boolean verifyCIMObjectPath(List<CIMObjectPath> cimInsProvList, List<CIMObjectPath> cimExptdList,
			String fileName) {
		trace.log(LogLevel.INFO, "-------Entered-------");
		Boolean result = false;
		String expobj = null;
		List<String> cimobjpathExptdList = new ArrayList<String>();
		List<String> cimobjpathProvList = new ArrayList<String>();
		trace.log(LogLevel.INFO, "entered the Verification::verifyCIMObjectPath ");
		trace.log(LogLevel.INFO, "the obj path of provider " + cimInsProvList);
		trace.log(LogLevel.INFO, "the obj path of expected " + cimExptdList);
		trace.log(LogLevel.INFO, "size of cimobjpathProvtdList " + cimInsProvList.size());
		trace.log(LogLevel.INFO, "the size of cimobjpathExptdList" + cimExptdList.size());
		// Lists of different sizes return false without comparing any path.
		if (cimInsProvList.size() == cimExptdList.size()) {
			trace.log(LogLevel.INFO, "the size of both lists are same" + "\n");
			// For "ANI" files only the expected paths are normalized, the same way as for "AEI"
			// instances, and then both sides are compared as strings. Provider paths are used as
			// their plain toString text.
			if (fileName.contains("ANI")) {
				// for each expected instance
				trace.log(LogLevel.INFO, "verifying for NI in association");
				for (CIMObjectPath expObjpath : cimExptdList) {
					// normalize the quoting of the expected path
					expobj = expObjpath.toString();
					expobj = expobj.replaceFirst("\"", "");
					expobj = expobj.replace("\\", "");
					expobj = expobj.replace("\"\"", "\"");
					expobj = expobj.replace("\"/", "/");
					trace.log(LogLevel.INFO, "!!!!!! stringobj " + expobj);
					cimobjpathExptdList.add(expobj);
				}
				for (CIMObjectPath provObjpath : cimInsProvList) {
					cimobjpathProvList.add(provObjpath.toString());
				}
				return this.verifyCIMObjectpathForAssociation(cimobjpathExptdList, cimobjpathProvList);
			} else {
				// for each provider object path
				for (CIMObjectPath provObjpath : cimInsProvList) {
					// if the provider instance is present in expected list
					// then continuing to the next
					// provider instance
					if (cimExptdList.contains(provObjpath)) {
					} else {
						// if not present in expected list of cimobjectpath
						// returning false
						trace.log(LogLevel.INFO,
								"the  CIMObjectPath  NOT Present in Expted List, provpath is ::" + "\n" + provObjpath);
						trace.log(LogLevel.INFO, " Verification::verifyCIMObjectPath result is - " + result);
						trace.log(LogLevel.INFO, "-------Exit-------");
						return result;
					}
				}
				// after iterating through all the instance present , everything
				// is equal then returning true
				result = true;
				trace.log(LogLevel.INFO, " Verification::verifyCIMObjectPath result is - " + result);
				trace.log(LogLevel.INFO, "-------Exit-------");
				return result;
			}
		} else {
			trace.log(LogLevel.INFO, "the size of both lists are NOT same" + "\n");
		}
		// if the size of both the lists are not equal.
		trace.log(LogLevel.INFO, " Verification::verifyCIMObjectPath result is - " + result);
		trace.log(LogLevel.INFO, "-------Exit-------");
		return result;
	}

	/**
	 * To verify whether the list of CIM objectpath for association matches the
	 * other list
	 *
	 * @param expectedList
	 *            - expected list
	 * @param providerList
	 *            - list returned from the provider
	 * @return true if the both lists are same otherwise false
	 */
	boolean verifyCIMObjectpathForAssociation(List<String> expectedList, List<String> providerList) {
		// Returns false at the first provider path not found among the expected strings. An empty
		// provider list returns true. Duplicates are not counted, so sizes must be checked by the
		// caller.
		boolean result = false;
		for (String provObjpath : providerList) {
			// if the provider instance is present in expected list then
			// continuing to the next
			// provider instance
			if (expectedList.contains(provObjpath)) {
			} else {
				// if not present in expected list of cimobjectpath returning
				// false
				trace.log(LogLevel.INFO,
						"the  CIMObjectPath  NOT Present in Expted List, provpath is ::" + "\n" + provObjpath);
				trace.log(LogLevel.INFO, " Verification::verifyCIMObjectPath result is - " + result);
				trace.log(LogLevel.INFO, "-------Exit-------");
				return result;
			}
		}
		// after iterating through all the instance present , everything is
		// equal then returning true
		result = true;
		trace.log(LogLevel.INFO, " Verification::verifyCIMObjectPath result is - " + result);
		trace.log(LogLevel.INFO, "-------Exit-------");
		return result;
	}

	/**
	 * Builds number paths, with value incremented after each one, so the CreationClassName
	 * suffixes run from value to value + number - 1. Example: value 5 and number 3 give
	 * CISCO_AdminDomain5, 6 and 7. A number of zero or less gives an empty list.
	 */
	public ArrayList<CIMObjectPath> CreateMockCIMObjectPath(String nameSpace, int number, int value) {
		String objectName = "cisco_admindomain";
		ArrayList<CIMObjectPath> retArr = new ArrayList<>();
		int i = 0;
		while (i < number) {
			CIMProperty[] keyProps = {new CIMProperty("CreationClassName", CIMDataType.STRING_T,
					"CISCO_AdminDomain" + (value), true, false, "CIM_System"),
					new CIMProperty("Name", CIMDataType.SINT32_T, "20:00:00:0d:ec:20:d8:00", true, false, "CIM_System")};
			value++;
			CIMObjectPath ObjectPath = new CIMObjectPath(objectName, nameSpace, keyProps);
			retArr.add(ObjectPath);
			i++;
		}
		trace.log(LogLevel.INFO, "-------Exit-------");
		return retArr;
	}

	/**
	 * Builds number instances, with the suffix on "sampleco" and "{fabric9}" rising from value by
	 * one per instance. With info 0 the path keys are CreationClassName then Name. Any other info
	 * reverses that order, while the instance properties are the same in both branches.
	 */
	public ArrayList<CIMInstance> CreateMockCIMInstance(String nameSpace, int number, int value, int info) {
		String objectName = "cisco_admindomain";
		ArrayList<CIMInstance> retArr = new ArrayList<>();
		int i = 0;
		while (i < number) {
			CIMProperty[] keyProps = {new CIMProperty("CreationClassName", CIMDataType.STRING_T, "sampleco" + (value), true,
					false, "CIM_System"), new CIMProperty("Name", CIMDataType.SINT32_T, Integer.valueOf(2001000), true, false, "CIM_System")};
			CIMProperty[] keyProps1 = {new CIMProperty("ElementName", CIMDataType.STRING_ARRAY_T, "{fabric9}" + value, true,
					false, "CIM_ManagedElement"), new CIMProperty("Name", CIMDataType.SINT32_T, Integer.valueOf(2001000), true, false, "CIM_System"),
					new CIMProperty("CreationClassName", CIMDataType.STRING_T, "sampleco" + (value), true, false, "CIM_System")};
			CIMObjectPath ObjectPath = null;
			CIMInstance ciminst;
			// Only the order of the key properties in the path differs between the two branches.
			if (info == 0) {
				ObjectPath = new CIMObjectPath(objectName, nameSpace, keyProps);
				ciminst = new CIMInstance(ObjectPath, keyProps1);
			} else {
				CIMProperty[] keyProps2 = {new CIMProperty("ElementName", CIMDataType.STRING_ARRAY_T, "{fabric9}" + value, true, false, "CIM_ManagedElement"),
						new CIMProperty("Name", CIMDataType.SINT32_T, Integer.valueOf(2001000), true, false, "CIM_System"),
						new CIMProperty("CreationClassName", CIMDataType.STRING_T, "sampleco" + (value), true, false, "CIM_System")};
				CIMProperty[] keyProps3 = {new CIMProperty("Name", CIMDataType.SINT32_T, Integer.valueOf(2001000), true, false, "CIM_System"),
						new CIMProperty("CreationClassName", CIMDataType.STRING_T, "sampleco" + (value), true, false, "CIM_System")};
				ObjectPath = new CIMObjectPath(objectName, nameSpace, keyProps3);
				ciminst = new CIMInstance(ObjectPath, keyProps2);
			}
			value++;
			retArr.add(ciminst);
			i++;
		}
		return retArr;
	}

	public static void main(String[] args) {
	}
}
