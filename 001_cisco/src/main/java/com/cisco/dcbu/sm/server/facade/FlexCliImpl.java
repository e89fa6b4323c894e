/*
 * Keeps one CLI adapter session per switch and lets callers open, drive, read and close that
 * session. connectSwitch builds an adapter through CliAdapterFactory and stores it in a concurrent
 * map with a last-use timestamp. runCliCmd looks the entry up, refreshes the timestamp, optionally
 * publishes a syslog accounting entry, and writes the command to the adapter; getCliResult and
 * isEOF later read back what the adapter has gathered. A timer started in the constructor calls
 * clean every thirty minutes, closing and dropping any entry idle longer than that. The Vsh
 * helpers work on a caller-supplied Vsh session instead of the map.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.sshexec.CliAdapterFactory;
import com.cisco.dcbu.lib.sshexec.IFmCliAdapter;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.event.EventControllerService;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class FlexCliImpl implements Serializable 
{
    private static final long serialVersionUID = 1L; 
    
    /**
     * Shared instance, created lazily by getInstance on first request.
     */
    private static FlexCliImpl _Instance = null;
    
    private Logger _log = Logger.getLogger("fms");
    
    /**
     * Key is ipAddr concatenated with sid as text, e.g. "hostA" and 2 give "hostA2"; every method
     * must build the key the same way to find the entry connectSwitch stored.
     */
    private Map< String, FlexConnBase > conHash = new ConcurrentHashMap<String, FlexConnBase>();
    

    /**
     * 1 * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes; it is the timer's initial delay, its
     * period, and the idle limit clean applies.
     */
    private static final int TIMER_PERIOD = 1 * 30 * 60 * 1000 ; 
    /**
     * Timer thread that drives clean; the constructor assigns the instance that is actually
     * scheduled.
     */
    private Timer timer = new Timer();


    
    /**
     * If the constructor throws RemoteException, the trace is printed, _Instance stays null and
     * null is returned, so the next call tries again.
     */
    public static FlexCliImpl getInstance() 
    {
        if (_Instance == null) 
        {
            try 
            {
                _Instance = new FlexCliImpl();
            } 
            catch (RemoteException e) 
            {
                e.printStackTrace();
            }
        }

        return _Instance;
    }
    
    /**
     * Each construction starts its own timer: the first clean runs 30 minutes after construction,
     * then every 30 minutes at a fixed rate.
     */
    public FlexCliImpl() throws RemoteException 
    {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() 
        {
            @Override
            public void run() 
            {
                clean();
            }
        }, TIMER_PERIOD, TIMER_PERIOD);
    }
    
    /**
     * Synchronized so a timer run and a direct call cannot interleave. An entry is stale when now
     * minus its tStamp exceeds 30 minutes, e.g. last used 31 minutes ago, so it is closed and
     * removed, while one used 29 minutes ago stays.
     */
    public synchronized void clean()
    {
        // iterate over a copy so entries can be removed from conHash inside the loop
        Set<String> keySets = new HashSet<String>( conHash.keySet() );
        for(String key: keySets)
        {
            // Can be null if disConnectSwitch removed the key after the snapshot was taken.
            FlexConnBase cb = conHash.get( key );
            if( cb == null )
            {
                continue;
            }
            
            long runningTime = System.currentTimeMillis() - cb.getTStamp();
            
            if( runningTime > TIMER_PERIOD )
            {
                try
                {
                    cb.adptr.close();
                }
                catch ( Exception ex ) 
                {
                    _log.warn(ex);
                }
                
                // Removal happens even when close threw, so a broken adapter does not stay in the
                // map.
                conHash.remove( key );
            }
        }
    }
    
    
    /**
     * Returns status -1 and a "Failed to build connection" message on any failure. A new
     * connection replaces any entry under the same key, pid is kept as parentId for syslog, and
     * isLan selects LAN or SAN accounting.
     */
    public CallResultDO connectSwitch( String ipAddr, int sid, String uname, String pwd , long pid, boolean isLan ) throws RemoteException
    {
        CallResultDO rstDo = new CallResultDO();
        
        IFmCliAdapter adapter = null;
        String hostName = null;
        try
        {
            adapter = CliAdapterFactory.getGenericAdapter(ipAddr, uname, pwd);
            if( adapter == null )
            {
                // Reverse lookup only serves the message; the thrown exception is caught below,
                // which rebuilds the result message itself.
                hostName = InetAddress.getByName( ipAddr ).getHostName();
                throw new RemoteException( "Fail to build connection to " + hostName );
            }
            
            // put returns the previous mapping in the same step, so the replaced adapter can be
            // closed; it is skipped when it is the very same object.
            FlexConnBase old = conHash.put(ipAddr + sid, new FlexConnBase(adapter, System.currentTimeMillis(), pid, isLan) );
            if( old != null && old.adptr != adapter )
            {
                try
                {
                    old.adptr.close();
                }
                catch ( Exception ec )
                {
                    _log.warn(ec);
                }
            }
            
            // Sets the terminal length to 0 so output is not paged; a failure here still leaves
            // the new entry in the map.
            adapter.runCli("terminal length 0\n");
        }
        catch(Exception ex)
        {
            _log.warn(ex.getMessage(), ex);
            rstDo.setResultStatus( -1 );
            try
            {
                hostName = InetAddress.getByName( ipAddr ).getHostName();
            }
            catch ( Exception ei ) 
            {
                _log.warn(ei.getMessage(),ei);
            }
            // If the reverse lookup failed, hostName is still null and the raw ipAddr goes into
            // the message.
            rstDo.setResultMessage( "Failed to build connection to " + (hostName == null ? ipAddr : hostName) );
        }

        
        return rstDo;
    }
    
    /**
     * Closes the adapter, resets the read pointer and drops the entry. If close throws, the
     * removal is skipped and status -1 is returned, so the entry stays until clean expires it. An
     * unknown key returns a default result.
     */
    public CallResultDO disConnectSwitch( String ipAddr, int sid ) throws RemoteException
    {
        CallResultDO rstDo = new CallResultDO();
        try
        {
            FlexConnBase base = conHash.get( ipAddr + sid );
            if( base != null )
            {
                base.adptr.close();
                base.curPt = 0;
                conHash.remove( ipAddr + sid );
            }
        }
        catch(Exception ex)
        {
            _log.warn(ex.getMessage(), ex);
            rstDo.setResultStatus( -1 );
        }
        
        return rstDo;
    }
    
    
    /**
     * Only sends the command; output must be fetched afterwards with getCliResult. Refreshing
     * tStamp keeps clean from closing an active session. Type 1 logs to syslog and appends a
     * newline, type 2 appends "\t#\n" for help, type 3 sends the text unchanged, and any other
     * type returns -1.
     */
    public CallResultDO runCliCmd( String ipAddr, int sid, String cmdStr, int cmdType, int msgIdx )
    {
        FlexConnBase flexB = conHash.get( ipAddr + sid );
        if( flexB == null )
        {
            return new CallResultDO(-1, "No connection available.", ipAddr);
        }
        
        flexB.tStamp = System.currentTimeMillis();
        
        
        int status = -1;
        String msg = null;
        
        switch( cmdType )
        {   
            case 1: // normal command, logged to syslog
                syslogReg(ipAddr, sid, cmdStr);
                return runCliCmd(ipAddr, sid, cmdStr + "\n", flexB.adptr,msgIdx );
            case 2: // help command, "-sp-" stands for a blank
                // The marker is replaced only when first found past index 1, e.g. "show-sp-"
                // becomes "show " but "-sp-x" is sent unchanged.
                if(cmdStr.indexOf("-sp-") > 1 )
                cmdStr = cmdStr.replace( "-sp-", " ");
                
                return runCliCmd( ipAddr, sid,cmdStr + "\t#\n", flexB.adptr, msgIdx );
            case 3: // sent as is
                return runCliCmd( ipAddr, sid,cmdStr, flexB.adptr, msgIdx );
            default:            
                status = -1;
                msg = "Failed to run the cli command.";
                return new CallResultDO( status, msg, ipAddr);
        }
    }
    
    /**
     * Strips every leading colon from the current user name, e.g. "::admin" becomes "admin", and
     * publishes a "Cli command:" entry through the Event Controller Service. LAN sessions use
     * "DCNM-LAN" with LogEventType.LAN and a final argument of 1; others use "DCNM-SAN", FABRIC
     * and 0. Any failure is only logged, so the command is still sent.
     */
    private void syslogReg( String ipAddr, int sid, String cmd )
    {
        FlexConnBase base = conHash.get( ipAddr + sid );
        if(base == null)
        {
            _log.warn( "Failed to look up cli entry: "+ ipAddr + sid );
            return;
        }
        
        
        try {
            String userName = IdentityManager.getInstance().getCurrentUsername();
            while( userName.startsWith(":") )
            {
                userName = userName.substring(1);
            }
            if( base.isLan )
            {
                ( (EventControllerService) ServiceConfig.findService("Event Controller Service"))
                    .publishAccounting( new SyslogEntry(InetAddress.getByName(ipAddr), base.parentId, "DCNM-LAN", LogEventType.LAN.toString(), userName,
                        "Cli command: " + cmd,  Severity.INFO.getValue(), 1) );
            }
            else        
                ( (EventControllerService) ServiceConfig.findService("Event Controller Service"))
                .publishAccounting( new SyslogEntry(InetAddress.getByName(ipAddr), base.parentId, "DCNM-SAN", LogEventType.FABRIC.toString(), userName,
                    "Cli command: " + cmd,  Severity.INFO.getValue(), 0) );
        }
        catch ( Exception ex ) 
        {
            _log.warn(ex.getMessage(),ex);
        }
        
    }
    
    /**
     * Reports true when no session exists, so a caller polling for output stops instead of waiting
     * on a missing connection.
     */
    public boolean isEOF( String ipAddr, int sid )
    {
        FlexConnBase flexB = conHash.get( ipAddr + sid );
        if( flexB == null )
        {
            return true;
        }
        
        return flexB.adptr.isEOF();
    }
    
    
    /**
     * Returns status 0 with the adapter's collected text unchanged, or status -1 with null text if
     * reading threw; an unknown key gives -1 with "No connection available."
     */
    public CallResultDO getCliResult( String ipAddr, int sid , int strIdx )
    {
        FlexConnBase base = conHash.get(ipAddr + sid);
        if( base == null )
        {
            return new CallResultDO(-1, "No connection available.", ipAddr);
        }
        String msg = null;
        String clientResult = null;
        
        int curPt = base.curPt;
        int status = 0;

        try
        {
            IFmCliAdapter adapter = base.adptr;
            
            msg = adapter.getCliResult();
            
            int idx = msg.indexOf( "[25D");
            
            byte[] bArr = { 27, 91, 50, 53, 68, 27 };
            idx = msg.indexOf( new String( bArr ) );
            
            clientResult = msg;
        } 
        catch(Exception ex)
        {
            _log.warn(ex.getMessage(), ex);
            status = -1;
        }
        
        return new CallResultDO( status, clientResult, ipAddr );
    }
    
    /**
     * Sends the command, collects output up to the next prompt into the buffer, then waits for one
     * more prompt. Returns status 3 with that text, or -2 with the exception message.
     */
    public CallResultDO cliHelpCmd( String ipAddr, int sid, String cmdStr, Vsh vshB  )
    {
        StringBuffer vshResultBuf = new StringBuffer();
        try
        {
            vshB.send( cmdStr + "\n" );
            vshB.expect( new String[] {vshB.getPrompt()}, vshResultBuf);
            vshB.expect( new String[] {vshB.getPrompt()} );
        }
        catch(Exception ex)
        {
            _log.warn(ex);
            return new CallResultDO(-2, ex.getMessage(), ipAddr);
        }
        return new CallResultDO(3, vshResultBuf.toString(), ipAddr);
    }
    
    
    /**
     * Writes cmdStr exactly as given, so callers add any newline or tab themselves. Status 0 with
     * an empty message means only that the write succeeded.
     */
    public CallResultDO runCliCmd( String ipAddr, int sid, String cmdStr, IFmCliAdapter adapter, int msgIdx  )
    {
        try
        {
            adapter.runCli(cmdStr); 
        } 
        catch(Exception ex)
        {
            _log.warn(ex);
            return new CallResultDO(-2, ex.getMessage(), ipAddr);
        }
        
        return new CallResultDO( 0, "", ipAddr );
    }
    
    /**
     * Sends cmdStr plus a tab for completion, shortens the TCP timeout to 300, and collects output
     * up to the prompt; the "noop" line that follows resynchronises the session on a fresh prompt.
     * When the captured text holds no prompt, the result is cmdStr plus whatever followed cmdStr,
     * minus three characters, with status 1. If that adds nothing beyond cmdStr, it falls back to
     * help for "cmdStr ?". If cmdStr does not occur in the output, split has no second element and
     * the exception becomes status -2.
     */
    public CallResultDO cliAutoComplete( String ipAddr, int sid, String cmdStr, Vsh vshB ) 
    {
        StringBuffer vshResultBuf = new StringBuffer();
        String rstStr = null;
        int rstStatus = 0;
        try
        {
            vshB.send( cmdStr + "\t" );
            
            vshB.readPrompt();
            
            vshB.setTcpTimeout( 300 );
            
            String prompt = vshB.getPrompt();
            vshB.expect( new String[] {prompt}, vshResultBuf);
            
            vshB.send( "noop \n" );
            vshB.expect( new String[] {prompt});
            
            rstStr = vshResultBuf.toString();
            if( !rstStr.contains( prompt ) )
            {
                rstStatus = 1;
                rstStr = cmdStr + rstStr.split( cmdStr )[1].substring(3);
                if( rstStr.trim().equals( cmdStr ) )
                    return cliHelpCmd( ipAddr, sid, cmdStr + " ?", vshB );
            }
            
        }
        catch(Exception ex)
        {
            _log.warn(ex);
            return new CallResultDO(-2, ex.getMessage(), ipAddr);
        }
        
        return new CallResultDO(rstStatus, rstStr, ipAddr);
    }
    
    /**
     * Manual driver: connects, sends one type-1 command, waits 3 s, reads the result. The final
     * clean only drops entries idle over 30 minutes, so the fresh session survives it.
     */
    public static void main(String[] args) 
    {
        FlexCliImpl cliImpl = null;
        try 
        {
            
            String ipAddr = "172.22.47.20";
            int sid = 2;
            cliImpl = new FlexCliImpl();
            cliImpl.connectSwitch( ipAddr, sid, "qa-admin", "<password>", -1L, false );
            
            String cmdStr = "show clock"; 
            cliImpl.runCliCmd(ipAddr, sid, cmdStr, 1 , 0);
            
            Thread.sleep( 3000 );
            
            cliImpl.getCliResult(ipAddr, sid, 0);
            
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        finally
        {
            if(cliImpl != null)
                cliImpl.clean();
        }
    }
    
    
    
    /**
     * Manual driver for Vsh alone, with SSH turned off through ExternalTools. It sets the page
     * length to 20 and then sends a bare newline, expecting either the prompt or a "--More--" page
     * marker.
     */
    public static void main_1(String[] args) 
    {
        try
        {
            ExternalTools._UseSSH = false;
            
            Vsh vshB = null;
            try
            {
                
                vshB = Vsh.get(null, "172.22.46.220", "qa-admin", "<password>", true, null);
                System.out.println( "connect done" );
                vshB.setTcpTimeout(5000);
                
                vshB.send( "terminal length 20\n" );
                vshB.expect( new String[] {vshB.getPrompt()});
                
                String cmd = "show logging info\n";
                vshB.send( cmd );
                
                StringBuffer sb = new StringBuffer();
                vshB.expect( new String[] {vshB.getPrompt()},sb );
                System.out.println( sb.toString() );
                
                cmd = "\n";
                vshB.setTcpTimeout( 7000 );
                vshB.send( cmd );
                
                sb = new StringBuffer();
                vshB.expect( new String[] {vshB.getPrompt(), "--More--"},sb );
                System.out.println( sb.toString() );
                
                
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            finally 
            {
                vshB.disconnect();
            }
            
            
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }
    
    

    /**
     * Per-session state: adapter, last-use time refreshed by runCliCmd, read pointer reset on
     * disconnect, parentId used by syslogReg (-1 by default) and the LAN/SAN flag.
     */
    private class FlexConnBase
    {
        
        IFmCliAdapter adptr;
        long tStamp;
        int curPt = 0;
        long parentId = -1;
        boolean isLan = false;
       

        /**
         * The two-argument form leaves parentId at -1 and isLan false; connectSwitch uses the
         * four-argument form.
         */
        public FlexConnBase( IFmCliAdapter ifc, long t )
        {
            this.adptr = ifc;
            this.tStamp = t;
            curPt = 0;
        }
        
        public FlexConnBase( IFmCliAdapter ifc, long t , long pid, boolean isLan )
        {
            this(ifc, t);
            parentId = pid;
            this.isLan = isLan;
        }
        
        public long getTStamp()
        {
            return this.tStamp;
        }
        
        public IFmCliAdapter getAdapter()
        {
            return this.adptr;
        }
    }

    
}
