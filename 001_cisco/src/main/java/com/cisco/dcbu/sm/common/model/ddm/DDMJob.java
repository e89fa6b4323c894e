/*
 * Serializable model of one data migration job: its identity, byte-coded type, mode, rate and
 * method, integer status, SSM switches, server and storage enclosures and end ports, sessions,
 * peer IPs and DPP VIs. Display helpers turn the codes into labels, some through arrays in
 * Mediator. isVerifyComplete reads the verify status of each session. The estimate is set in
 * seconds through setEstimatedCompletionTimeInSeconds, which also derives the formatted string.
 * getEstimatedCompletionTime later returns that string, or "N/A" when none was derived.
 */
package com.cisco.dcbu.sm.common.model.ddm;

import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.server.dmm.Mediator;

import java.io.Serializable;
import java.util.Date;

/**
 * DMM Job Data Model
 */
public class DDMJob implements Serializable
  {
  static final long serialVersionUID = 1;

  
  private long   _id;
  private String _name;
  private byte  _type;
  private byte  _method;
  private byte  _rate;
  private int     _status;
  private byte  _jobMode;
  private Date   _scheduledStartingTime;
  private String _ssmIp;
  private DDMSwitch _ssm1;
  private DDMSwitch _ssm2;
  private DDMSwitch _method3DataMoverSSM;
  private boolean isSSM1DataMoverSSM = false;
  private String _log;
  /**
   * Starts at 0 until setScheduleAction is called.
   */
  private byte _scheduleAction = 0;
  
  private EnclosureBase _serverHosts;
  private EndPortBase[] _serverEndPorts;
  private EnclosureBase _exisitingStorages;
  private EndPortBase[] _exisitingStoragesEndPorts;
  private EnclosureBase _newStorages;
  private EndPortBase[] _newStoragesEndPorts;
  private DDMSession[] _sessions;
  /**
   * Starts as an empty array, so getPeerIps returns a non-null array unless setPeerIps is given
   * null.
   */
  private int _peerIps[] = new int[0];
  private DDMDppVi[] _dppVis;
  
  private EnclosureBase[] _serverHostsForStorage;
  
  /**
   * Null means no estimate is available; the getter then shows "N/A". Only the seconds setter
   * writes it.
   */
  private String estimatedTimeToCompletion = null;
  private long estTimeToCompInSeconds = 0;
  
  public DDMDppVi[] getDppVis() {
    return _dppVis;
  }

  public void setDppVis(DDMDppVi[] dppVis) {
    this._dppVis = dppVis;
  }

  public EnclosureBase getExsitingStorages()
    {
      return _exisitingStorages;
    }
  public void setExsitingStorages(EnclosureBase exsitingStorages)
    {
      this._exisitingStorages = exsitingStorages;
    }

  public long getId()
    {
      return _id;
    }
  public void setId(long id)
    {
      this._id = id;
    }

  public String getName()
    {
      return _name;
    }
  public void setName(String name)
    {
      this._name = name;
    }

  public EnclosureBase getNewStorages()
    {
      return _newStorages;
    }
  public void setNewStorages(EnclosureBase newStorages)
    {
      this._newStorages = newStorages;
    }
  public byte getJobMode()
    {
      return _jobMode;
    }
  public void setJobMode(byte jobMode)
    {
      this._jobMode = jobMode;
    }
  public byte getRate()
    {
      return _rate;
    }
  public void setRate(byte rate)
    {
      this._rate = rate;
    }

  public Date getScheduledStartingTime()
    {
      // The no-argument form applies the status filter; pass true to the other overload to get the
      // stored value regardless of status.
      return getScheduledStartingTime(false);
    }

  /**
   * True only when there is at least one session and every session reports verify status 1. A null
   * or empty session array gives false, and each element must be non-null.
   */
  public boolean isVerifyComplete()
  {
    if( _sessions == null || _sessions.length == 0 )
        return false;
    for( int i = 0; i < _sessions.length; ++i )
        {
        if( _sessions[i].getVerifyStatus() != 1 )
          return false;
        }
    return true;
  }
  
  public String getStatusAsString()
    {
      // The status is used directly as an index into Mediator.DMM_JOB_STATUS_DISPLAY, so it must
      // lie within that array's bounds.
      return Mediator.DMM_JOB_STATUS_DISPLAY[getStatus()];

    }

  public Date getScheduledStartingTime(boolean getRaw)
    {
      if (getRaw)
        return _scheduledStartingTime;
      else
        {
          // the time is only reported while the job is scheduled
          if (getStatus() == 2)
            return _scheduledStartingTime;
          else
            return null;
        }
    }
  public void setScheduledStartingTime(Date scheduledStartingTime)
    {
      this._scheduledStartingTime = scheduledStartingTime;
    }

  public EnclosureBase getServerHosts()
    {
      return _serverHosts;
    }
  public void setServerHosts(EnclosureBase serverHosts)
    {
      this._serverHosts = serverHosts;
    }
  public DDMSession[] getSessions()
    {
      return _sessions;
    }
  public void setSessions(DDMSession[] sessions)
    {
      this._sessions = sessions;
    }

  /**
   * Keeps the raw seconds, then derives the display text. -1 gives "Calculating", -2 gives
   * "Waiting For All Session Start", and 0 or any other negative value gives null, shown as "N/A".
   * Positive values become H:MM:SS. For example, 3725 gives 1 hour, then 125 seconds remain, which
   * gives 2 minutes and 5 seconds, so the result is "1:02:05".
   */
  public void setEstimatedCompletionTimeInSeconds(long t)
  {
      estTimeToCompInSeconds = t;
      
      if( t == -1 ) {
          setEstimagedCompletionTime("Calculating");
      } else if (t == -2) {
          setEstimagedCompletionTime("Waiting For All Session Start");
      } else if ( t > 0 ) {
        long ret = -1;

        StringBuffer r = new StringBuffer ("");
        //hour
        ret = t /3600;
        if( ret > 0 ){
          r.append(ret+":");
        } else { 
          r.append("0:");
        }
        // Reduces t to the seconds left after whole hours. Hours are not padded, so 59 seconds
        // formats as "0:00:59".
        t = t - ret*3600;    
        
        //minute
        ret = t/60;    
        // Pads minutes to two digits.
        if ( ret <10) {
          r.append("0"+ret);
        } else{ 
          r.append(""+ret);
        }
        t = t - ret*60;
        // Pads seconds to two digits by adding the leading zero after the colon.
        if ( t <10) {
          r.append(":0");
        } else{ 
          r.append(":");
        }
        //second
        r.append(t);  
        
        setEstimagedCompletionTime(r.toString());
     } else {
        setEstimagedCompletionTime(null);
     }
  }
  /*
   * Returns time in seconds.
   */
  public long getEstimatedCompletionTimeInSeconds()
  {
    return estTimeToCompInSeconds;
  }
  
  private void setEstimagedCompletionTime(String value) {
    estimatedTimeToCompletion = value;
  }
  
  public String getEstimatedCompletionTime() {
    if( estimatedTimeToCompletion == null ) {
        return "N/A";
    }

    return estimatedTimeToCompletion;
  }
  
  public DDMSwitch getSsm1()
    {
      return _ssm1;
    }
  public void setSsm1(DDMSwitch ssm1)
    {
      this._ssm1 = ssm1;
    }
  public DDMSwitch getSsm2()
    {
      return _ssm2;
    }
  public void setSsm2(DDMSwitch ssm2)
    {
      this._ssm2 = ssm2;
    }

  public int getStatus()
    {
      return _status;
    }
  public void setStatus(int status)
    {
      this._status = status;
    }
  public byte getType()
    {
      return _type;
    }
  public void setType(byte type)
    {
      this._type = type;
    }

  public String getSsmIp()
    {
      return _ssmIp;
    }
  public void setSsmIp(String ssmIp)
    {
      this._ssmIp = ssmIp;
    }

  /**
   * The switch compares signed byte codes. Any code not listed, including the default 0, gives
   * "Unknown".
   */
  public String getTypeAsString()
    {
      switch (_type)
        {
        case -86:
          return "server";
        case -69:
          return "storage";
        }
      return "Unknown";
    }

  public String getModeAsString()
    {
      switch (_jobMode)
        {
        case -35:
          return "offline";
        case -52:
          return "online";
        }
      return "Unknown";
    }
  /**
   * Each of the four known rate codes selects one entry of Mediator.DMM_JOB_Rates, from index 3
   * down to index 0 in the order the cases are listed. That array must hold at least four entries.
   */
  public String getRateAsString()
    {
      switch (_rate)
        {
        case -86:
          return Mediator.DMM_JOB_Rates[3];
        case -69:
          return Mediator.DMM_JOB_Rates[2];
        case -52:
          return Mediator.DMM_JOB_Rates[1];
        case -35:
          return Mediator.DMM_JOB_Rates[0];
        }
      return "Unknown";
    }
  
  public String getMethodAsString()
    {
      switch (_method)
        {
        case -35:
          return "Method 3";
        case -18:
          return "Method 1";
        case -1:
          return "Method 2";
        }
      return "Unknown";
    }
  
  public String getLog()
    {
      return _log;
    }
  public void setLog(String log)
    {
      this._log = log;
    }

  public byte getScheduleAction()
    {
      return this._scheduleAction;
    }
  public void setScheduleAction(byte action)
    {
      this._scheduleAction = action;
    }

  public EnclosureBase[] getServerHostsForStorage()  {
      return _serverHostsForStorage;
  }
  
  public void setServerHostsForStorage( EnclosureBase[] servers )
    {
      _serverHostsForStorage = servers;
    }

  public EndPortBase[] getExisitingStoragesEndPorts()
    {
      return _exisitingStoragesEndPorts;
    }
  public void setExisitingStoragesEndPorts(EndPortBase[] exsitingStoragesEndPorts)
    {
      this._exisitingStoragesEndPorts = exsitingStoragesEndPorts;
    }
  public EndPortBase[] getNewStoragesEndPorts()
    {
      return _newStoragesEndPorts;
    }
  public void setNewStoragesEndPorts(EndPortBase[] newStoragesEndPorts)
    {
      this._newStoragesEndPorts = newStoragesEndPorts;
    }

  public EndPortBase[] getServerEndPorts()
    {
      return _serverEndPorts;
    }
  public void setServerEndPorts(EndPortBase[] serverEndPorts)
    {
      this._serverEndPorts = serverEndPorts;
    }
  public int[] getPeerIps()
  {
    return _peerIps;
  }
  public void setPeerIps(int[] ips)
  {
    _peerIps = ips;
  }

  public byte getMethod()
    {
      return _method;
    }
  public void setMethod(byte method)
    {
      this._method = method;
    }
  
  
  /**
   * Any other method code, including the default 0 of a new job, gives false.
   */
  public boolean isJobAsychJob()  {
    boolean ret = false;
    
    // Method 2 and Method 3 jobs are asynchronous
    if( _method == -1 ||
        _method == -35 ) {
      ret = true;
    }
    
    return ret;
  }

  public DDMSwitch getMethod3DataMoverSSM() {
    return _method3DataMoverSSM;
  }

  public void setMethod3DataMoverSSM(DDMSwitch method3DataMoverSSM) {
    this._method3DataMoverSSM = method3DataMoverSSM;
  }

  public boolean isSSM1DataMoverSSM() {
    return isSSM1DataMoverSSM;
  }

  /**
   * Defaults to false until set.
   */
  public void setSSM1DataMoverSSM(boolean isSSM1DataMoverSSM) {
    this.isSSM1DataMoverSSM = isSSM1DataMoverSSM;
  }
  
  /**
   * Returns the job name, which is null until setName is called.
   */
  public String toString()
    {
      return _name;
    }
  }
