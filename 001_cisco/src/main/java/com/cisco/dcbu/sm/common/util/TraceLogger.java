/*
 * Wraps a log4j Logger and adds optional per-label timing and heap tracking for tracing function
 * calls. traceFuncBegin stores a StopWatch and a used-memory snapshot under owner+label, traceFunc
 * reads them, and traceFuncEnd reads them and then removes them. The three calls must therefore
 * get owners and labels that concatenate to the same string. In test mode messages go to standard
 * output or standard error; otherwise they go to the logger, and are dropped when it is null or
 * the level is disabled.
 */
package com.cisco.dcbu.sm.common.util;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class TraceLogger{

    public static final String Name="TraceLogger";
    
    public Logger _logger;
    
    //test mode
    public boolean _test=false;
    /**
     * _checkTime and _checkMemory gate both the tracking in the trace methods and the fields that
     * the five-argument log appends.
     */
    public boolean _checkMemory=false;
    public boolean _checkTime=false;
    /**
     * This defaults to true but the one-argument constructor passes false. When it is set, the
     * constructor opens a trace keyed this+"ROOT", and each detailed log line appends the heap
     * change since then plus both maps.
     */
    public boolean _traceRoot=true;
    
    //MT-safe, not necessarily to sync for access, performance consideration
    private final ConcurrentHashMap<String, StopWatch> _timers=new ConcurrentHashMap<String, StopWatch>();
    /**
     * The key is owner's string form plus the label; the value is used heap in bytes (total minus
     * free) at the time of the snapshot.
     */
    private final ConcurrentHashMap<String, Long> _memcheckers=new ConcurrentHashMap<String, Long>();
    
    public TraceLogger(Logger logger){
    	this(logger,false, false,false,false);
    }
    public TraceLogger(Logger logger,boolean test, boolean checkTime, boolean checkMemory, boolean traceRoot){
        _logger=logger;
        _test=test;
        _checkTime=checkTime;
        _checkMemory=checkMemory;
        _traceRoot=traceRoot;
        // The ROOT begin records something only if tracing is active now (test mode or TRACE
        // enabled); otherwise the later root delta reads 0.
        if(_traceRoot)
    	   traceFuncBegin(this,"ROOT");
    }
 
    /**
     * This watch is not stored in the map, so only the caller holds it.
     */
    public StopWatch startTimer() {
    	StopWatch timer = null;
    	timer = new StopWatch();
    	timer.start();
        return timer;
    }
    
    public void stopTimer(StopWatch timer) {
       if (timer != null){
    	   timer.stop();
    	   timer=null;
       }
    }
    
    /**
     * An existing watch for the label is reused but reset first, so its elapsed time restarts from
     * zero even if it was running.
     */
    public StopWatch startTimer(String label) {
    	if (label == null){
    		return null;
    	}
        StopWatch timer = _timers.get(label);
        if(timer==null){
            timer = new StopWatch();
            _timers.put(label, timer);
        }
        timer.reset();
        timer.start();
        return  timer;
    }
    
    /**
     * The stopped watch stays in the map with its clocked time, so getTimer still returns it until
     * clearTimer or reset.
     */
    public StopWatch stopTimer(String label) {
    	if (label == null){
    		return null;
    	}
        StopWatch timer = _timers.get(label);
        if (timer != null){
        	timer.stop();
        }
        return timer;
    }
    
    /**
     * Unlike startTimer, a watch that is already running keeps its start point. A stopped watch
     * counts from now, because StopWatch.start overwrites the start time.
     */
    public StopWatch resumeTimer(String label) {
    	if (label == null){
    		return null;
    	}
        StopWatch timer = _timers.get(label);
        if(timer==null){
            timer = new StopWatch();
            _timers.put(label, timer);
        }
        timer.start();
        return  timer;
    }
    
    public StopWatch getTimer(String label) {
    	if (label == null){
    		return null;
    	}
        return _timers.get(label);
    }
    
    /**
     * remove gives null for an unknown label, and stopTimer(StopWatch) ignores a null.
     */
    public void clearTimer(String label) {
        StopWatch timer=_timers.remove(label);
        stopTimer(timer);
    }
    
    /**
     * The figure shifts with garbage collection, so deltas built from it are rough.
     */
    public long checkCurrentMemory(){
        return Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory();
    }
    
    public long checkCurrentMemory(String label){
        long used=Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory();
        _memcheckers.put(label,used);
        return used;
    }
    
    /**
     * A missing snapshot reads as 0, so a caller subtracting it from current usage gets the whole
     * used heap.
     */
    public long getPreviousMemory(String label){
        Long used=_memcheckers.get(label);
        if (used != null){
        	return used.longValue();
        }
        return 0;
    }

    /**
     * Unlike traceFunc's subtraction, an unknown label yields 0 here rather than the whole used
     * heap.
     */
    public long getDeltaMemory(String label){
    	long delta = 0;
        Long value=_memcheckers.get(label);
        if (value != null){
        	long current = checkCurrentMemory();
        	delta = current - value.longValue();
        }
        return delta;
    }

    public void clearMemoryCheck(String label){
        _memcheckers.remove(label);
    }
    
    public void traceFuncBegin(Object owner, String label)
    {
        // Tracking is recorded only if tracing is active at begin time. If it is switched on
        // afterwards, traceFunc finds no watch (time 0) and no snapshot (memory equals the whole
        // used heap).
        if(_test||isTraceLog()){
            if(_checkTime){
                startTimer(owner+label);
            }
            if(_checkMemory){
                checkCurrentMemory(owner+label);
            }
            // The two-argument log skips the time, memory and root details that the five-argument
            // overload adds.
            log(Level.TRACE, owner+"--"+label+"--begin trace");
        }
    }
    
    public void traceFunc(Object owner, String label, String message)
    {
        if (_test || isTraceLog())
        {
            long usedTime=0;
            long usedMemory=0;
            if (_checkTime)
            {
                // owner is turned into a string by concatenation, so begin, trace and end must get
                // owners with the same toString.
                StopWatch timer=getTimer(owner+label);
                if (timer != null) usedTime=timer.getElapsedTime();
            }
            if (_checkMemory)
            {
                usedMemory=getPreviousMemory(owner+label);
                usedMemory=checkCurrentMemory() - usedMemory;
            }
            log(Level.TRACE, owner+"--"+label, "--"+ message, usedTime, usedMemory);
        }
    }
        
    public void traceFuncEnd(Object owner, String label, Object ret)
    {
        if (_test || isTraceLog()){
            long usedTime=0;
            long usedMemory=0;
            long pTime=0;
            long pMemory=0;
            if (_checkTime)
            {
                StopWatch timer=getTimer(owner+label);
                // Elapsed time is read before clearTimer, because clearing removes and stops the
                // watch.
                if (timer != null) usedTime=timer.getElapsedTime();
                //reset timer after return
                clearTimer(owner+label);
            }
            if (_checkMemory)
            {
                usedMemory=getPreviousMemory(owner+label);
                usedMemory=checkCurrentMemory() - usedMemory;
                //reset memchecker after return
                clearMemoryCheck(owner+label);
            }
            log(Level.TRACE, owner+"--"+label, "--return=" + ret, usedTime, usedMemory);
        }
    }
    
    /**
     * For example, with prefix "obj--f", only _checkTime set, 12 ms and message "--return=5", the
     * result is a newline, "obj--f-usedTime(ms)=12--return=5" and a newline. With _traceRoot set,
     * the root heap delta and both maps come before the final newline.
     */
    public void log(Level level, String prefix, String message, long timeUsageInMs, long memUsageInByte)
	{
        StringBuilder sb=new StringBuilder();
        sb.append("\n");
        sb.append(prefix);
        if(_checkTime) sb.append("-usedTime(ms)=").append(timeUsageInMs);
        if(_checkMemory) sb.append("-usedMemory(byte)=").append(memUsageInByte);
		sb.append(message);
        if(_traceRoot) sb.append("\n").append(this)
            .append("-rootMem=" + getDeltaMemory(this+"ROOT")).append("\n-timeHash=")
            .append(_timers).append("\n-memHash=").append(_memcheckers);                
		sb.append("\n");
		log(level, sb.toString());
	}

    public void log(Level level, String message){
        log(level, message, null);
    }
    
	/**
	 * Test mode prints no matter the level or logger. Otherwise only DEBUG and TRACE are checked
	 * here, and for other levels log4j's own log call applies the threshold.
	 */
	public void log(Level level, String message, Throwable e){
        if (_test)
        {	
            if (e != null)
            {
                System.err.println(message);
                e.printStackTrace(System.err);
            } 
            else
            {
                System.out.println(message);
            }
        } 
        else
        {
             //avoid unnecessary logging job
            if (level == null || _logger == null){
                return;
            }
            if (level == Level.DEBUG && !_logger.isDebugEnabled()){
                return;
            }
            if (level == Level.TRACE && !_logger.isTraceEnabled()){
            	return;
            }            	
    
            if (e != null){
                _logger.log(level, message, e);
            } else {
            	_logger.log(level, message);
            }
            
        }
	}
	
	public void warn(String message) {
		log(Level.WARN, message);
	}
	
	public void warn(String message, Throwable e) {
		log(Level.WARN, message, e);
	}
	
	public void info(String message) {
		log(Level.INFO, message);
	}
	
	public void info(String message, Throwable e) {
		log(Level.INFO, message, e);
	}

	public void debug(String message) {
		log(Level.DEBUG, message);
	}
	
	public void debug(String message, Throwable e) {
		log(Level.DEBUG, message, e);
	}

	public void trace(String message) {
		log(Level.WARN, message);
	}

	public void trace(String message, Throwable e) {
		log(Level.WARN, message, e);
	}
	
	/**
	 * Every stored watch is stopped before both maps are cleared; the ROOT entries go too, so
	 * later root deltas read 0.
	 */
	public void reset()
	{
		for(StopWatch t : _timers.values()){			
			if (t!= null) {
				t.stop();
			}
		}
		_timers.clear();
		_memcheckers.clear();
	}
	
	/**
	 * This is the same condition the trace methods use to decide whether to do anything at all.
	 */
	public boolean isTraceable()
	{
		return _test || isTraceLog();
	}
		
	public boolean isDebuggable()
	{
		return _test || isDebugLog();
	}
	
	private boolean isTraceLog()
	{
		if(_logger==null || !_logger.isTraceEnabled()){
			return false;
		}
		return true;
	}
	
	private boolean isDebugLog()
	{
		if(_logger==null || !_logger.isDebugEnabled()){
			return false;
		}
		return true;
	}
	
	protected void finalized() throws Throwable {
		reset();
	    super.finalize();
	}
	
}
