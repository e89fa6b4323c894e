/*
 * Handles discovery and launch of FM as a single shared ActionManager. discoverOtherClient resets
 * LICClient's instance, installs a RestEventNotifier, marks the manager busy and broadcasts
 * through FMSender. A background thread then waits, webstarts FM through LICClient.startFM if no
 * instance answered, and polls that process. isOtherClientReachable reports whether an instance
 * has registered.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.sm.client.lic.discovery.FMSender;

public class FMActionManager extends ActionManager{
    public static final FMActionManager self = new FMActionManager();
    private FMActionManager(){}
    public static FMActionManager getInstance(){
        return self;
    }
    
    
    @Override
    public void discoverOtherClient(){
        // Clears the earlier FM registration, so hasInstance reflects only replies to this
        // discovery round.
        LICClient.getInstance().resetInstance();
        RestEventNotifier newEvent = new RestEventNotifier(this);
        LICClient.getInstance().setEventNotifier(newEvent);
        busy();
        
        FMSender.getInstance().send();
        
        Thread t = new Thread(FMActionManager.class.getName()+"-"+System.currentTimeMillis()){            
            @Override
            public void run(){
                try{
                    sleep(5000);
                }catch(InterruptedException ie){
                //Ignore
                }
                if (!LICClient.getInstance().hasInstance()){
                    Process proc = null;
                    proc = LICClient.getInstance().startFM();
                    // Starts at -1, so a null process from startFM counts as failure and triggers
                    // cancel.
                    int rc = -1;
                    while(true){
                        // Polls the launched process every three seconds, compared with five
                        // seconds for DCNM.
                        try{sleep(3000);}catch(Throwable t){}
                        try{
                            if (proc != null)
                                rc = proc.exitValue();
                        }catch(IllegalThreadStateException e){
                            //This exception is thrown if the process is still running.
                            System.out.print(".");
                            continue;
                        }
                        if (rc != 0){
                            DefaultLogger._DefLogger.error("Failed To Webstart FM");
                            cancel();
                        }
                        break;
                    }
                    
                    
                }
                // After the launch, allows up to three 5-second waits, 15 seconds in all, for FM
                // to register.
                int retCnt = 3;
                while(!LICClient.getInstance().hasInstance() && retCnt>0){
                    try{
                        retCnt -- ;
                        sleep(5000);
                    }catch(InterruptedException ie){
                    //Ignore
                    }
                }
            }
            
        };
        t.start();
    }//discoverOtherClient
    
    @Override
    public boolean isOtherClientReachable(){
        return LICClient.getInstance().hasInstance();
    }
}
