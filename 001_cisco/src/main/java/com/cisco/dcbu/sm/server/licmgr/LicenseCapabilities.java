/*
 * Maps each license type to a fixed set of features and answers whether a type grants a feature.
 * FM and FM_EVAL grant the same eight features, DMM grants local multi-open, multiple sessions and
 * DMM, and SME grants only the first two of those. The instance is a stateless, lazily created
 * singleton.
 */
package com.cisco.dcbu.sm.server.licmgr;

import java.util.EnumSet;

public class LicenseCapabilities {
	public enum Features {
		PM,
		REMOTE_OPEN,
		REMOTE_MULTI_OPEN,
		LOCAL_MULTI_OPEN,
		WC_REPORT,
		WC_NAV,
		WC_SCH,
		MULTI_SESSIONS,
		DMM,
	}
	
	public enum LicenseTypes {
		FM,
		FM_EVAL,
		DMM,
		SME,
	}
	
	/**
	 * The sets are public, static and mutable, so any change to them alters isCapable answers.
	 */
	public static EnumSet<Features> fmLicenseFeatures = 
		EnumSet.of(
			Features.PM,
			Features.REMOTE_OPEN,
			Features.REMOTE_MULTI_OPEN,
			Features.LOCAL_MULTI_OPEN,
			Features.WC_REPORT,
			Features.WC_NAV,
			Features.WC_SCH,
			Features.MULTI_SESSIONS);
	
	public static EnumSet<Features> fmEvalLicenseFeatures = 
		EnumSet.of(
			Features.PM,
			Features.REMOTE_OPEN,
			Features.REMOTE_MULTI_OPEN,
			Features.LOCAL_MULTI_OPEN,
			Features.WC_REPORT,
			Features.WC_NAV,
			Features.WC_SCH,
			Features.MULTI_SESSIONS);

	public static EnumSet<Features> dmmLicenseFeatures = 
		EnumSet.of(
			Features.LOCAL_MULTI_OPEN,
			Features.MULTI_SESSIONS,
			Features.DMM);
	
	public static EnumSet<Features> smeLicenseFeatures = 
		EnumSet.of(
			Features.LOCAL_MULTI_OPEN,
			Features.MULTI_SESSIONS);
	
	private static LicenseCapabilities _Instance = null;
	
	private LicenseCapabilities() {	}
	
	/**
	 * Lazily creates the instance without locking.
	 */
	public static LicenseCapabilities getInstance() {
		if (_Instance == null) {
			_Instance = new LicenseCapabilities();
		}
		return _Instance;
	}
	
	/**
	 * Looks up the set for the given type; for example (DMM, PM) returns false and (SME,
	 * MULTI_SESSIONS) returns true. A null type throws NullPointerException at the first equals
	 * call.
	 */
	public boolean isCapable(LicenseTypes type, Features feature) {
		if (type.equals(LicenseTypes.FM)) {
			return fmLicenseFeatures.contains(feature);
		} else if (type.equals(LicenseTypes.FM_EVAL)) {
			return fmEvalLicenseFeatures.contains(feature);
		} else if (type.equals(LicenseTypes.DMM)) {
			return dmmLicenseFeatures.contains(feature);
		} else if (type.equals(LicenseTypes.SME)) {
			return smeLicenseFeatures.contains(feature);
		} else {
			return false;
		}
	}
}
