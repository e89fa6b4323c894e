package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;

/**
 * This class contain the methods that is used to check the object changes and
 * the utility method to test the compare.
 */
public class DiffUtil {
	/**
	 * _lan set to null
	 */
	private LanImpl _lan = null;

	/**
	 * A private object of the PKIf is being used by this class.
	 */
	private PKIf _pk;

	/**
	 * Entity name placed in each activity-log line.
	 */
	private String _ent;

	/**
	 * DiffUtil constructor is used to pick up the LAN Instance from DCManager
	 * for the switch object. Please note that this method uses
	 * DCManager.getInstance() to get the LAN information.
	 * 
	 * @param pk
	 *            PKIf Switch Instance used to be compared.
	 * @param ent
	 *            String - Name of the entity used in the activity log.
	 */
	public DiffUtil(PKIf pk, String ent) {
		_pk = pk;
		_ent = ent;
		// The LAN is looked up once; if it is null, changes are still logged but not reported.
		_lan = DCManager.getInstance().getLan();
	}

	/**
	 * This method is used to check whether their are any changes to the object
	 * and if there is any change then log the changes. If the object property
	 * id is good and if LAN instance is not null then use the
	 * _lan.modelObjectChanged to report the change.
	 * 
	 * @param propId
	 *            int used to identify the object.
	 * @param propName
	 *            String - Name of the object
	 * @param newValue
	 *            Serializable of new Object.
	 * @param oldValue
	 *            Serializable of old Object
	 * 
	 * @return int 1 - if any change found in the object. 0 - if no change is
	 *         found in the object
	 */
	public int compare(int propId, String propName, Serializable newValue, Serializable oldValue) {
		int ret;
		// Null handling: null/null is no change, and null against a value is a change. equals is
		// called on oldValue, so a null newValue is fine.
		if (oldValue == null) {
			if (newValue == null)
				ret = 0;
			else
				ret = 1;
		} else if (!oldValue.equals(newValue))
			ret = 1;
		else
			ret = 0;

		if (ret == 1) {
			// Only positive property ids are reported, and the id is narrowed to short.
			if (propId > 0 && _lan != null)
				_lan.modelObjectChanged(_pk, (short) propId, oldValue, newValue);
			// Logged whether or not the change was reported to the LAN.
			LanImpl.logActivity("Entity<" + _ent + "> " + propName + " is changed: " + oldValue
			        + "->" + newValue);
		}
		return ret;
	}

	/**
	 * This is utility class is used to test for integer and string.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Expected results in order: 0, 1, 0, 1, 1, 0.
		DiffUtil diff = new DiffUtil(null, "Tester");
		diff.compare(1, "test-int: 3-3", 3, 3);
		diff.compare(1, "test-int: 10-20", 10, 20);
		diff.compare(1, "test-string: aaaa-aaaa", "aaaa", "aaaa");
		diff.compare(1, "test-string: null-aaaa", null, "aaaa");
		diff.compare(1, "test-string: aaaa-null", "aaaa", null);
		diff.compare(1, "test-string: null-null", null, null);
	}

}
