/*
 * One-shot 60-second timeout. The constructor starts the timer at once; when it fires, it stops
 * the worker, runs its finished callback, shows a timeout message in the wizard and stops the
 * timer.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.JWizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class TimedTask implements ActionListener {
    
    private  Timer _timer = null;
    private JWizard _wizard = null;
    private AbstractWorker _worker = null;
    
    
    public TimedTask(JWizard wizard, AbstractWorker worker){
        _timer = new Timer(60000, this);
        //start the timer
        _timer.start();
        _wizard = wizard;
        _worker = worker;
    }
    
    
    public void actionPerformed(ActionEvent e) {
    	if(_worker != null){
    		_worker.stop();
            _worker.finished();
    	}
    	if(_wizard != null) {
           
    		_wizard.setStatus("Operation timed out.");
    	}
        // Swing timers repeat by default, so without this stop the timeout would fire again every
        // minute.
        _timer.stop();    
                
    }


}
