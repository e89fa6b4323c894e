/*
 * Holds the advanced settings of a performance-monitoring policy in fields that are set through
 * one of three constructors, each taking more values than the one before. Only the update type has
 * a setter, and every other value is read back through a getter. A field that a shorter
 * constructor does not take stays at its Java default of zero or false. The ISL interval is the
 * one exception, because the six-argument constructor sets it to 300.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

/**
 * A PmAdvancePolicyBase provides PM Job's advance  setting .
 *
 */
public class PmAdvancePolicyBase implements Serializable 
{
    static final long serialVersionUID = 1L;

    /**
     * These fields have package access, so classes in the same package can read or change them
     * without going through the getters.
     */
    boolean _autoCollectNewDevice;
    boolean _interpolation;
    int _thresholdType;
    int _criticalWaterMark;
    int _warningWaterMark;
    int _baseLinePeriod;
    /**
     * These are day counts, one for each sample size, and they stay 0 when the six-argument
     * constructor is used.
     */
    int _5min_sample_days;
    int _30min_sample_days;
    int _2hour_sample_days;
    int _daily_sample_days;
    
    /**
     * The short constructor sets this to 300, and the longer constructors take it from the caller
     * without checking its range.
     */
    int _isl_interval;
    
    /**
     * Only the sixteen-argument constructor sets these five flags, so they stay false for the
     * other constructors.
     */
    boolean _collectLanISL;
    boolean _collectLanFex;
    boolean _collectLanOther;
    boolean _collectLanError;
    boolean _thresholdIslOnly;
    
    /**
     * No constructor sets this value, so it stays 0 until setUpdateType is called.
     */
    int _updateType; 

    public PmAdvancePolicyBase( boolean autoCollectNewDevice, boolean interpolation, int thresholdType,
            int criticalWaterMark, int warningWaterMark, int baseLinePeriod)
    {
        _autoCollectNewDevice = autoCollectNewDevice;
        _interpolation = interpolation;
        _thresholdType = thresholdType;
        _criticalWaterMark = criticalWaterMark;
        _warningWaterMark = warningWaterMark;
        _baseLinePeriod = baseLinePeriod;    
        // This is the only value the short constructor fills in beyond its arguments; the
        // sample-day counts and LAN flags stay 0 and false.
        _isl_interval = 300;
    }

    public PmAdvancePolicyBase( boolean autoCollectNewDevice, boolean interpolation, int thresholdType,
            int criticalWaterMark, int warningWaterMark, int baseLinePeriod, int fiveMinSampleDays, int thirtyMinSampleDays, int twoHourSampleDays, int dailySampleDays, int islInterval )
    {
        _autoCollectNewDevice = autoCollectNewDevice;
        _interpolation = interpolation;
        _thresholdType = thresholdType;
        _criticalWaterMark = criticalWaterMark;
        _warningWaterMark = warningWaterMark;
        _baseLinePeriod = baseLinePeriod;    
        _5min_sample_days = fiveMinSampleDays;
        _30min_sample_days = thirtyMinSampleDays;
        _2hour_sample_days = twoHourSampleDays;
        _daily_sample_days = dailySampleDays;
        _isl_interval = islInterval;
    }
    
    /**
     * This constructor does not chain to the shorter ones, so a new field has to be assigned in
     * each constructor separately.
     */
    public PmAdvancePolicyBase( boolean autoCollectNewDevice, boolean interpolation, int thresholdType,
            int criticalWaterMark, int warningWaterMark, int baseLinePeriod, int fiveMinSampleDays, int thirtyMinSampleDays, int twoHourSampleDays, int dailySampleDays, int islInterval,
            boolean collectLanISL, boolean collectLanFex, boolean collectLanOther, boolean collectLanError, boolean thresholdIslOnly)
    {
        _autoCollectNewDevice = autoCollectNewDevice;
        _interpolation = interpolation;
        _thresholdType = thresholdType;
        _criticalWaterMark = criticalWaterMark;
        _warningWaterMark = warningWaterMark;
        _baseLinePeriod = baseLinePeriod;    
        _5min_sample_days = fiveMinSampleDays;
        _30min_sample_days = thirtyMinSampleDays;
        _2hour_sample_days = twoHourSampleDays;
        _daily_sample_days = dailySampleDays;
        _isl_interval = islInterval;
        _collectLanISL = collectLanISL;
        _collectLanFex = collectLanFex;
        _collectLanOther = collectLanOther;
        _collectLanError = collectLanError;
        _thresholdIslOnly = thresholdIslOnly;
    }

    /**
     * The value is stored as given without validation, and it is the only field that can change
     * after construction.
     */
    public void setUpdateType(int updateType)
    {
    	_updateType = updateType;
    }
    
    public boolean getAutoCOllectNewDevice( )
    {
        return( _autoCollectNewDevice );
    }

    public boolean getInterpolation( )
    {
        return( _interpolation );
    }

    public int getThresholdType( )
    {
        return( _thresholdType );
    }

    public int getCriticalWaterMark( )
    {
        return( _criticalWaterMark );
    }

    public int getWarningWaterMark( )
    {
        return( _warningWaterMark );
    }

    public int getBaseLinePeriod( )
    {
        return( _baseLinePeriod );
    }
    
    public int get5minSampleDays( )
    {
        return( _5min_sample_days );
    }
    
    public int get30minSampleDays( )
    {
        return( _30min_sample_days );
    }
    
    public int get2hourSampleDays( )
    {
        return( _2hour_sample_days );
    }

    public int getdailySampleDays( )
    {
        return( _daily_sample_days );
    }

    public int getIslInterval( )
    {
        return( _isl_interval );
    }
    
    public int getUpdateType()
    {
    	return _updateType;
    }

    public boolean getCollectLanISL( )
    {
        return( _collectLanISL);
    }
    
    public boolean getCollectLanFex( )
    {
        return( _collectLanFex);
    }
    
    public boolean getCollectLanOther( )
    {
        return( _collectLanOther);
    }
    
    public boolean getCollectLanError( )
    {
        return( _collectLanError );
    }
    
    public boolean getThresholdIslOnly( )
    {
        return( _thresholdIslOnly);
    }
}
