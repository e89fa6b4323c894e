/*
 * Declares a typed client contract for one policy condition instance, whose properties are read
 * and written through paired get and set methods. Each setter is declared to throw
 * IllegalArgumentException when a value is rejected. getKeyPropertyNames reports which property
 * names form the instance key, and getClassVersion reports the schema version the contract
 * follows.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

/**
 * This class represents the CIM_PolicyTimePeriodCondition object.
 * PolicyTimePeriodCondition defines a time-based condition, described by a time period together with month, day and time-of-day masks.
 */

public interface CIM_PolicyTimePeriodCondition extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setTimePeriod(String arg_TimePeriod) throws IllegalArgumentException; 
		/**
		 * The three mask setters take arrays of javax.cim UnsignedInteger8, so each element is an
		 * unsigned value from 0 to 255, not a signed Java byte.
		 */
		public void setMonthOfYearMask(UnsignedInteger8[] arg_MonthOfYearMask) throws IllegalArgumentException; 
		public void setDayOfMonthMask(UnsignedInteger8[] arg_DayOfMonthMask) throws IllegalArgumentException; 
		public void setDayOfWeekMask(UnsignedInteger8[] arg_DayOfWeekMask) throws IllegalArgumentException; 
		/**
		 * Unlike the masks above, which are byte arrays, the time-of-day mask and the time period
		 * are passed as plain strings.
		 */
		public void setTimeOfDayMask(String arg_TimeOfDayMask) throws IllegalArgumentException; 
		/**
		 * Carried as a javax.cim UnsignedInteger16, which holds an unsigned value from 0 to 65535.
		 */
		public void setLocalOrUtcTime(UnsignedInteger16 arg_LocalOrUtcTime) throws IllegalArgumentException; 
		/**
		 * These naming setters pair with the matching getters below. Which of them are keys is
		 * reported by getKeyPropertyNames and is not fixed in this interface.
		 */
		public void setSystemCreationClassName(String arg_SystemCreationClassName) throws IllegalArgumentException; 
		public void setSystemName(String arg_SystemName) throws IllegalArgumentException; 
		public void setPolicyRuleCreationClassName(String arg_PolicyRuleCreationClassName) throws IllegalArgumentException; 
		public void setPolicyRuleName(String arg_PolicyRuleName) throws IllegalArgumentException; 
		public void setCreationClassName(String arg_CreationClassName) throws IllegalArgumentException; 
		public void setPolicyConditionName(String arg_PolicyConditionName) throws IllegalArgumentException; 
		public void setCommonName(String arg_CommonName) throws IllegalArgumentException; 
		public void setPolicyKeywords(String[] arg_PolicyKeywords) throws IllegalArgumentException; 
		public void setInstanceID(String arg_InstanceID) throws IllegalArgumentException; 
		public void setCaption(String arg_Caption) throws IllegalArgumentException; 
		public void setDescription(String arg_Description) throws IllegalArgumentException; 
		public void setElementName(String arg_ElementName) throws IllegalArgumentException; 

		// Get methods
		public String getTimePeriod();
		/**
		 * Each mask getter returns the same UnsignedInteger8 array type that its setter accepts.
		 */
		public UnsignedInteger8[] getMonthOfYearMask();
		public UnsignedInteger8[] getDayOfMonthMask();
		public UnsignedInteger8[] getDayOfWeekMask();
		public String getTimeOfDayMask();
		public UnsignedInteger16 getLocalOrUtcTime();
		public String getSystemCreationClassName();
		public String getSystemName();
		public String getPolicyRuleCreationClassName();
		public String getPolicyRuleName();
		public String getCreationClassName();
		public String getPolicyConditionName();
		public String getCommonName();
		public String[] getPolicyKeywords();
		public String getInstanceID();
		public String getCaption();
		public String getDescription();
		public String getElementName();
}
