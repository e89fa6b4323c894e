/*
 * Holds one VI port, the VSAN it belongs to, and a count of jobs still outstanding on it, as a
 * serializable bean whose toString reports the port and that count.
 */
package com.cisco.dcbu.sm.common.model.ddm;

import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.io.Serializable;

/**
 * Class for holding DPP VI Information and the number of jobs
 * outstanding on it.
 */
public class DDMDppVi implements Serializable {
  static final long serialVersionUID = 1;
  
  private EndPortBase m_viPort;
  private VsanBase m_vsan;
  /**
   * Plain counter set by callers; nothing in this class increments or decrements it.
   */
  private int numberOfOutstandingJobs;
  
  public EndPortBase getViPort() {
    return m_viPort;
  }
  public void setViPort(EndPortBase viPort) {
    m_viPort = viPort;
  }
  public VsanBase getVsan() {
    return m_vsan;
  }
  public void setVsan(VsanBase vsan) {
    m_vsan = vsan;
  }
  public int getNumberOfOutstandingJobs() {
    return numberOfOutstandingJobs;
  }
  public void setNumberOfOutstandingJobs(int numberOfOutstandingJobs) {
    this.numberOfOutstandingJobs = numberOfOutstandingJobs;
  }
  
  
  @Override
  public String toString()
    {
      // Calls toString on the port directly, so the port must be set before the object is printed.
      return m_viPort.toString() + ", jobs: " + numberOfOutstandingJobs;
    }
  
}
