/*
 * Models one migration session between an existing and a new LUN ITL. It tracks migration and
 * verify status, the last LBA moved and the last LBA verified, the maximum LBA, the block length
 * and the average speed. getStatusAsString shows the verify state whenever it is nonzero, else the
 * migration state, with a percentage computed from LBA progress. getEstimatedCompletionTime
 * computes the remaining time as seconds and as H:MM:SS text and caches both.
 * getEstimatedTimeInSeconds triggers that computation if it has not run yet.
 */
package com.cisco.dcbu.sm.common.model.ddm;

import com.cisco.dcbu.sm.common.model.EndPortBase;

import java.io.Serializable;

/**
 * DDM Session Data Model
 */
public class DDMSession implements Serializable
  {
  static final long serialVersionUID = 1;

  private long   _id;
  private int     _status;
  
  private byte  _progress;
  private DDMLunITL _newLuns;
  private DDMLunITL _existingLuns;
  private EndPortBase _newPort;
  private EndPortBase _existingPort;
  private EndPortBase _host;
  private int    _onSSM;
  private int _verifyStatus;
  private long _lastLbaMoved;
  private long _lastLbaVerified;
  private long _avgMbPerSec;
  private long _maxLba;

  private int _blkLen;
  
  private String estimatedTimeToCompletion = null;
  /**
   * Stays -1 until getEstimatedCompletionTime runs.
   */
  private long estimatedTimeSeconds = -1;
  
  public DDMLunITL getExistingLuns()
    {
      return _existingLuns;
    }
  public void setExistingLuns(DDMLunITL existingLuns)
    {
      this._existingLuns = existingLuns;
    }
  public EndPortBase getExistingPort()
    {
      return _existingPort;
    }
  public void setExistingPort(EndPortBase existingPort)
    {
      this._existingPort = existingPort;
    }
  public long getId()
    {
      return _id;
    }
  public void setId(long id)
    {
      this._id = id;
    }
  public DDMLunITL getNewLuns()
    {
      return _newLuns;
    }
  public void setNewLuns(DDMLunITL newLuns)
    {
      this._newLuns = newLuns;
    }
  public EndPortBase getNewPort()
    {
      return _newPort;
    }
  public void setNewPort(EndPortBase newPort)
    {
      this._newPort = newPort;
    }
  public byte getProgress()
    {
      return _progress;
    }
  public void setProgress(byte progress)
    {
      this._progress = progress;
    }
  public int getStatus()
    {
      return _status;
    }
  public void setStatus(int status)
    {
      this._status = status;
    }
  
  public String getStatusAsString()
    {
      // In our case, if both the migration and verify status are active
      // then we will display verify status.
      
      if( _verifyStatus != 0 ) {
        switch( _verifyStatus ) {
          case 1:
            return "VerifyComplete";
          case 2:
            // Integer math truncates. For example, 250 verified out of a max LBA of 1000 gives
            // 25000 / 1000, which is "25%". The max LBA must be nonzero.
            return "VerifyInProgress, " + ((_lastLbaVerified * 100) / _maxLba) + "%";
          case 3:
            return "VerifyAdmSuspended";
          case 4:
            return "VerifyInternalFailure";
          case 5:
            return "VerifyFailure";
            default:
              return "Unknown:" + _verifyStatus;

        }
      } else {
        
        switch (_status)
        {
          case 0:
            return "Created";
          case 1:
            return "Complete";
          case 2:
          {
            // Same percentage rule as for verify, based on the last LBA moved.
            return "InProgress, " + ((_lastLbaMoved * 100) / _maxLba) + "% Synched";
          }
          case 3:
            return "Suspended";
          case 4:
          {
            return "Internal Failure";
          }
          case 5:
          {
            return "IO Failure";
          }
          case 6:
          {
            return "Failure source LUN not found";
          }
  
          case 7:
          {
            return "Failure dest LUN not found";
          }
          case 8:
          {
            return "Failure pss";
          }
          default:
            return "Unknown:" + _status;
        }
      }
    }

  public String getExistingAsString()
    {
      // Takes the first LUN of the ITL, which has the lowest number because addLun keeps the list
      // sorted. getLuns returns null when the list is empty, so the ITL must hold at least one
      // LUN.
      return( new Long(_existingLuns.getLuns()[ 0 ].getLunNumber()).toString() );
    }
  public String getNewAsString()
    {
      return( new Long(_newLuns.getLuns()[ 0 ].getLunNumber()).toString() );
    }

  public int getOnSSM()
    {
      return _onSSM;
    }

  public void setOnSSM(int ssm)
    {
      _onSSM = ssm;
    }

  public EndPortBase getHost()
    {
      return _host;
    }

  public void setHost(EndPortBase host)
    {
      _host = host;
    }

  public long getAvgMbPerSec()
    {
      return _avgMbPerSec;
    }

  public void setAvgMbPerSec(long avgMbPerSec)
    {
      _avgMbPerSec = avgMbPerSec;
    }

  public int getBlkLen()
    {
      return _blkLen;
    }

  public void setBlkLen(int blkLen)
    {
      _blkLen = blkLen;
    }

  public long getLastLbaMoved()
    {
      return _lastLbaMoved;
    }

  public void setLastLbaMoved(long lastLbaMoved)
    {
      _lastLbaMoved = lastLbaMoved;
    }

  public long getEstimatedTimeInSeconds() {
      // The cached string acts as the flag showing whether the seconds value has been computed.
      if( estimatedTimeToCompletion == null ) {
          getEstimatedCompletionTime();   // force calculation
      }
      return estimatedTimeSeconds;
  }
  
  public String getEstimatedCompletionTime()
    {
      // Recomputes only when nothing is cached or the cache holds "N/A"; any other cached string
      // is returned unchanged.
      if( estimatedTimeToCompletion == null || estimatedTimeToCompletion == "N/A" ) {
          StringBuffer ret = new StringBuffer ("");
          // An estimate is computed only while migrating (status 2) or verifying (verify status
          // 2).
          if(_status == 2 ||
                  (_verifyStatus != 0 && 
                   _verifyStatus == 2)) {
              
              // Remaining LBAs times the block length gives the remaining bytes. For example, a
              // max LBA of 2000000 with nothing moved and a block length of 512 gives 1024000000.
              estimatedTimeSeconds = (_maxLba - _lastLbaMoved)*_blkLen;
              
              // Verification in progress replaces this with the LBAs still left to verify.
              if( getVerifyStatus() == 2 ) {
                estimatedTimeSeconds = (_maxLba - _lastLbaVerified)*_blkLen;
              } else if( getVerifyStatus() == 1 
                  || getStatus() == 1 ) {
                estimatedTimeSeconds = 0;
              }
              
              // With a rate of 10, the 1024000000 bytes become 102400000; with a zero rate the
              // division is skipped. The two divisions by 1024 then give 97 seconds, which formats
              // as "0:01:37".
              if( _avgMbPerSec != 0 ) {
                  // AverageMbPerSecond is the average speed to date:
                  estimatedTimeSeconds = estimatedTimeSeconds/_avgMbPerSec;
              }
              //convert from byte to meg
              estimatedTimeSeconds = (estimatedTimeSeconds/1024)/1024;
              // A zero or negative result gives "N/A", which leaves the value open to
              // recomputation on the next call.
              if( estimatedTimeSeconds <= 0 ) {
                  estimatedTimeToCompletion = "N/A";
              } else {
                  long t = estimatedTimeSeconds; 
                  //hour
                  long hour = t /3600;
                  if( hour > 0 ){
                    ret.append(hour+":");
                  } else { 
                    ret.append("0:");
                  }
                  t = t - hour*3600;    
                  
                  //minute
                  long minute = t/60;    
                  if ( minute <10) {
                    ret.append("0"+minute);
                  } else{ 
                    ret.append(""+minute);
                  }
                  t = t - minute*60;
                  if ( t <10) {
                    ret.append(":0");
                  } else{ 
                    ret.append(":");
                  }
                  //second
                  ret.append(t);  
                  estimatedTimeToCompletion = ret.toString();
              }
          } else {
              // In any other state the text is "N/A" and the seconds value is 0.
              estimatedTimeToCompletion = "N/A";
              estimatedTimeSeconds = 0;
          }
      }
      return estimatedTimeToCompletion;
    }

  public long getLastLbaVerified()
    {
      return _lastLbaVerified;
    }
  public void setLastLbaVerified(long lastLbaVerified)
    {
      _lastLbaVerified = lastLbaVerified;
    }
  public long getMaxLba()
    {
      return _maxLba;
    }
  public void setMaxLba(long maxLba)
    {
      _maxLba = maxLba;
    }
  public int getVerifyStatus()
    {
      return _verifyStatus;
    }
  public void setVerifyStatus(int verifyStatus)
    {
      _verifyStatus = verifyStatus;
    }
  }
