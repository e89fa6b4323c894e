/*
 * Runs a zone member conversion in the background from the rows of a ConversionTableModel: column
 * 0 holds the parent zone or alias, column 3 the end-port list and column 6 the member. construct
 * first deletes members with no attached port, when deletion was requested. It then adds each
 * attached end port to its parent unless one is already there, and asks through DeletePortsDlg
 * whether to delete the converted members. An abort flag is checked between steps and inside each
 * loop. Together with a failure flag it decides whether finished calls the caller's success or
 * failed; status text goes to the caller through setStatus.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;

import java.util.ArrayList;

/**
 * Background worker that adds the attached end ports of the listed
 * members to their zones and optionally deletes unattached members.
 */
class ConvertWorker extends AbstractWorker {
    private ZoneData _zd = null;
    private boolean _reallyDelete = false;
    /**
     * Both flags are static, so every worker shares them, and each new worker's constructor resets
     * them.
     */
    private static boolean _abort = false;
    private static boolean _failed = false;
    private ZoneConversionDialog _caller = null;
    private ConversionTableModel _model = null;

    /**
     * Constructs the worker.
     * @param caller ZoneConversionDialog the dialog that receives status
     *   and is called on success or failure.
     * @param pool ZoneData the zone data to change.
     * @param model ConversionTableModel the rows to convert.
     * @param del boolean whether unattached members are deleted.
     */
    public ConvertWorker(ZoneConversionDialog caller, ZoneData pool, ConversionTableModel model, boolean del) {
        super();
        _caller = caller;
        _zd = pool;
        _model = model;
        _reallyDelete = del;
        _abort = false;
        _failed = false;
    }

    /**
     * Aborts the operation.
     */
    public synchronized void abort() {
        // Only raises the flag; delete and add check it before each row and end port, so a call
        // already under way completes before the work stops.
        _abort = true;
        setStatus("Operation aborted.");
    }

    /**
     * Runs the delete and add steps in the background.
     * @return always null.
     */
    public Object construct() {
        try {
            if(!_abort) {
            	delete();
        	}
            if(!_abort) {
            	add();
        	}
            // Reached only when neither step threw; an abort that ended the loops early still
            // leaves this false, and finished reports it through _abort.
            _failed = false;
        } catch (Exception ex) {
            // The error has already been shown and logged inside delete or add; here it only marks
            // the run as failed.
            _failed = true;
        }

        return null;
    }

    /**
     * Called when construct() has finished.
     */
    public void finished() {
        // if not aborted and not failed then indicate success
        if (!_failed && !_abort) {
            _caller.success();
        } else {
            _caller.failed();
        }
    }

	private void delete() throws Exception {
		// Without the delete option, unattached members are kept and only the add step runs.
		if (!_reallyDelete)
			return;
		int rows = _model.getRowCount();
		for(int i = 0; i < rows; i++){
			if (_abort) {
				return;
			}
			ArrayList list = (ArrayList)_model.getValueAt(i, 3);
			// The model puts "N/A" in place of an empty port list, which isEmpty also counts as
			// empty, so these rows are members with no attached end port.
			boolean isUnAttached = isEmpty(list);
			if (isUnAttached) {
				AbstractZone zone = (AbstractZone)_model.getValueAt(i, 0);
				SmZoneMember unAttachedFWWN  = (SmZoneMember)_model.getValueAt(i, 6);
				setStatus( "Deleting member " + unAttachedFWWN + " from zone " + zone);
				AbstractZone[] parentZone = new AbstractZone[1];
				AbstractZone[] child = new AbstractZone[1];
				parentZone [0] = null;
				child[0] = unAttachedFWWN;
				try {
					_zd.delete(parentZone, child);
				} catch (Exception ex) {
					Util.errorMessage(_caller, ex.getMessage());
		            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
					// Rethrown so construct marks the run failed and the remaining rows are
					// skipped.
					throw ex;
				}
			}
		}
	}
	
    private void add() throws Exception {
    	int rows = _model.getRowCount();
    	ArrayList parents = new ArrayList();
    	for (int i = 0; i < rows; i++){
			if (_abort) {
				return;
			}
			
			AbstractZone parentZone = (AbstractZone)_model.getValueAt(i, 0);
			SmZoneMember attachedFWWN  = (SmZoneMember)_model.getValueAt(i, 6);
			ArrayList attachedEndPorts = (ArrayList)_model.getValueAt(i, 3);
			// Rows whose port list is empty or the "N/A" placeholder are skipped here; the delete
			// step handles them.
			boolean isAttached = !isEmpty(attachedEndPorts);
			if (isAttached) {
				for(int j = 0; j < attachedEndPorts.size(); j++) {
					if (_abort) {
						return;
					}
					EndPort port = (EndPort) attachedEndPorts.get(j);

					EndPort[] child = new EndPort[1];
					child[0] = port;
					
					ArrayList memList = null;
					if (parentZone.isZone()) {
						// The parent's members are fetched anew for each port, so the duplicate
						// check runs against the list returned at that moment, not one read at the
						// start of the row.
						memList = _zd.getZoneMembers((Zone)parentZone);						
					} else if (parentZone.isAlias()) {
						memList = _zd.getAliasMembers((ZoneAlias)parentZone);
					} else {
						memList = new ArrayList();
					}

					// exists is true only when a member on this port is found and isMemberEndPort
					// confirms it; such ports are reported in the status but not added.
					boolean duplicate = ConversionTableModel.exists(memList, port);
					if (!duplicate) {
						setStatus("Adding member " + port + " to zone " + parentZone);
					} else {
						setStatus("Member " + port + " already exists in zone " + parentZone);						
					}
					
					try {
						if (!duplicate) {
							_zd.addMembers(child, parentZone, true, null);												
						}
					} catch (Exception ex) {
						Util.errorMessage(_caller, ex.getMessage());
			            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
						throw ex;
					}						
				}					
				// Every row with at least one attached port records its parent and member pair,
				// even when all its ports turned out to be duplicates.
				AbstractZone[] duo= new AbstractZone[2];
				duo[0] = parentZone;
				duo[1] = attachedFWWN;

				parents.add(duo);
			}
    	}
		// Deleting the converted members happens only after all adds and only if the user
		// confirms.
		if (parents.size() > 0) {
			// Ask before deleting the converted switch port members.
			AbstractZone[] toDelete = new AbstractZone[parents.size()];

			String message = "Delete the following switch port members?" + "\n\n";
			for (int i = 0; i < parents.size(); i++){
				AbstractZone[] duo = (AbstractZone[])parents.get(i);
				toDelete[i] = duo[1];
				// For member m1 in zone z1 the line reads "m1 from  Zone:z1", with two spaces
				// before the label.
				message += duo[1] + " from "+ (duo[0].isAlias() ? " fc Alias:" : " Zone:") + duo[0] + "\n";
			}

			DeletePortsDlg delPrtsDlg = new DeletePortsDlg(_caller, message);
			delPrtsDlg.setVisible(true);
			if (delPrtsDlg.isOkPressed()){
							
				try {
					setStatus("Deleting switch port members.");
					// One delete call with a null parent removes all collected members together.
					_zd.delete(null, toDelete);
				} catch (Exception ex) {
					Util.errorMessage(_caller, ex.getMessage());
		            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
					throw ex;
				}
			}
		}
    }

    /**
     * Status text goes straight to the caller dialog, from both the abort call and the worker
     * steps.
     */
    public void setStatus(String str) {
        _caller.setStatus(str);
    }

    /**
     * null or an empty list gives true, a list whose first entry is null or "N/A" gives true, and
     * a list starting with an EndPort gives false.
     */
    private boolean isEmpty(ArrayList members)
    {
    	boolean empty = false;
    	
    	if(members == null || members.size() == 0) {
    		return true;
    	}

    	// A first entry of null or "N/A" also counts as empty.
    	Object obj = members.get(0);
    	if (obj == null) {
    		return true;
    	} else if ((obj instanceof String)) {
    		String str = (String)obj;
    		if (str.equals("N/A")) {
    			return true;
    		}
    	}
    	
    	return empty;
    }
}
