/*
 * Declares six pick and put counters, naming properties and three CIMDateTime timing properties,
 * each as a get/set pair, plus one operation, resetSelectedStats, which throws the checked
 * WBEMException. The counters are UnsignedInteger64, so they can pass Long.MAX_VALUE without
 * wrapping. The six counters are shared with CIM_PickerStatInfo, but the timing properties and the
 * parameter of the reset operation differ.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_PickerStatData extends CIMBaseInterface{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  /**
   * A counter such as 10000000000000000000 fits in UnsignedInteger64 but exceeds a Java long, so
   * bigIntegerValue() is the lossless way to read it.
   */
  public void	setPickSuccesses	(UnsignedInteger64 pickSuccesses) throws IllegalArgumentException;
  public UnsignedInteger64 getPickSuccesses	();

  public void setPickFailures	(UnsignedInteger64 pickFailures) throws IllegalArgumentException;
  public UnsignedInteger64 getPickFailures	();

  public void setPickRetries	(UnsignedInteger64 pickRetries) throws IllegalArgumentException;
  public UnsignedInteger64 getPickRetries	();

  public void setPutSuccesses	(UnsignedInteger64 putSuccesses) throws IllegalArgumentException;
  public UnsignedInteger64 getPutSuccesses	();

  public void setPutFailures	(UnsignedInteger64 putFailures) throws IllegalArgumentException;
  public UnsignedInteger64 getPutFailures	();

  public void setPutRetries	(UnsignedInteger64 putRetries) throws IllegalArgumentException;
  public UnsignedInteger64 getPutRetries	();

  public void setInstanceID	(String instanceID) throws IllegalArgumentException;
  public String getInstanceID	();

  public void setElementName	(String elementName) throws IllegalArgumentException;
  public String getElementName	();

  /**
   * StartStatisticTime, StatisticTime and SampleInterval all use CIMDateTime, which covers both
   * absolute points and intervals, so the type alone does not say which form each one holds.
   */
  public void setStartStatisticTime	(CIMDateTime startStatisticTime) throws IllegalArgumentException;
  public CIMDateTime getStartStatisticTime	();

  public void setStatisticTime(CIMDateTime statisticTime) throws IllegalArgumentException;
  public CIMDateTime getStatisticTime();

  public void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;
  public CIMDateTime getSampleInterval();

  public void setCaption	(String caption) throws IllegalArgumentException;
  public String getCaption	();

  public void setDescription(String description) throws IllegalArgumentException;
  public String getDescription();

  /**
   * Takes the statistics to reset as an array of names and returns an UnsignedInteger32; the
   * signature allows an empty or null array.
   */
  public UnsignedInteger32 resetSelectedStats(String[] SelectedStatistics) throws WBEMException;
}
