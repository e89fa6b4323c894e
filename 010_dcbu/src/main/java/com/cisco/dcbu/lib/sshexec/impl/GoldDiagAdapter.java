/*
 * Starts diagnostic tests on a switch module and reads back their results and the device logfile
 * over CLI. Both constructors use CliAdapter's uncached shell form, so each adapter opens its own
 * SSH shell, which its close ends. Commands are built from CliCommands prefixes plus a module
 * number or 'all', and a reply starting with 'Syntax error' makes the show methods return null.
 * Log lines that need the switch address are skipped when the adapter was built from a host
 * string, which leaves ethSw null.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.IGoldDiagAdapter;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class GoldDiagAdapter extends CliAdapter implements IGoldDiagAdapter
{
   
   static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);

   /**
    * The switch credential must have security model 3, or no transport is opened.
    */
   public GoldDiagAdapter(EthSwitchImpl ethSw) throws Exception {
      super(ethSw, true);
   }
   
   public GoldDiagAdapter(String host, String userName, String password) throws Exception {
      super(host, userName, password, true);
   }
   
   /**
    * Starts the non-disruptive diagnostic tests on the given module.
    * Any output from the device is treated as a failure.
    */
   public void startModuleDiagnostic(int moduleNum) throws Exception{
     long startTime = System.currentTimeMillis();
      String resp = transport.send(CliCommands.GOLD_DIAGNOSTIC_START+moduleNum + CliCommands.GOLD_DIAGNOSTIC_TEST_NON_DISRUOTIVE);
     long sendTime = System.currentTimeMillis();
     if(ethSw !=null)
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress()+"-->show diagnostic result module x command took "+(sendTime-startTime) + " ms");
     // Starting the tests is expected to print nothing, so any reply text is logged as an error;
     // the method neither throws nor returns it.
     if(resp.length()>0){
        _Tracer.log(Level.INFO, "CLI response from the device: "+  resp);
        
        if(ethSw !=null)
           _Tracer.log(Level.ERROR, ethSw.getIpAddress()+"-->Unable to run show diagnostic result module x command.");
        
     }
   }
   
   public String showModuleDiagnostic(int moduleNum) throws Exception{
     long startTime = System.currentTimeMillis();
      String resp = transport.send(CliCommands.GOLD_SHOW_DIAGNOSTIC_RESULT+moduleNum);
     long sendTime = System.currentTimeMillis();
     if(ethSw !=null)
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress()+"-->show diagnostic result module x command took "+(sendTime-startTime) + " ms");
     
     // Only a 'Syntax error' prefix counts as failure here.
     if (resp.startsWith("Syntax error")) {
        _Tracer.log(Level.TRACE, "CLI response from the device: "+  resp);
        
        if(ethSw !=null)
           _Tracer.log(Level.TRACE, ethSw.getIpAddress()+"-->Unable to get show diagnostic result module command output.");
        
        return null;
     }
     return resp;
   }
   
   
   public String showModuleDiagnosticAll() throws Exception{
     long startTime = System.currentTimeMillis();
      // 'all' takes the place of a module number to request results for every module.
      String resp = transport.send(CliCommands.GOLD_SHOW_DIAGNOSTIC_RESULT+"all");
     long sendTime = System.currentTimeMillis();
     if(ethSw !=null)
        _Tracer.log(Level.INFO, ethSw.getIpAddress()+"-->show diagnostic result module x command took "+(sendTime-startTime) + " ms");
     
     if (resp.startsWith("Syntax error")) {
        _Tracer.log(Level.INFO, "CLI response from the device: "+  resp);
        
        if(ethSw !=null)
           _Tracer.log(Level.ERROR, ethSw.getIpAddress()+"-->Unable to get show diagnostic result module command output.");
        
        return null;
     }
     return resp;
   }   
   
   public String showLoggingLogfile() throws Exception{
     long startTime = System.currentTimeMillis();
      String resp = transport.send(CliCommands.SHOW_LOGGING_LOGFILE_20);
     long sendTime = System.currentTimeMillis();
     if(ethSw !=null)
        _Tracer.log(Level.TRACE, ethSw.getIpAddress()+"-->show logging logfile | last 10 command took "+(sendTime-startTime) + " ms");
     
     if (resp.startsWith("Syntax error")) {
        _Tracer.log(Level.TRACE, "CLI response from the device: "+  resp);
        
        if(ethSw !=null)
           _Tracer.log(Level.TRACE, ethSw.getIpAddress()+"-->Unable to get show logging logfile | last 10 command output.");
        
        return null;
     }
     return resp;
   }
   
   /**
    * Manual run: starts tests on module 3, sleeps 10000 ms before reading that module's results,
    * then prints the logfile output; the close in finally repeats the one in try and then does
    * nothing.
    */
   public static void main(String[] args){
      IGoldDiagAdapter adapter=null;
      try{
          adapter = new GoldDiagAdapter("203.0.113.16", "admin", "<password>");
          adapter.startModuleDiagnostic(3);
          
          Thread.sleep(10000);
          String rs = adapter.showModuleDiagnostic(3);

          System.out.println(rs);
          
          rs = adapter.showLoggingLogfile();
          System.out.println(rs);
          
          adapter.close();
      }catch(Exception e){
         e.printStackTrace();
      }finally{
         
         if(adapter !=null){
            try {adapter.close();}catch(Exception e){}
         }   
      }
   }
}
