/*
 * Lazily created singleton holding the state that the Secure Erase wizard steps share: the job
 * being built, the fabric of its target ports, the modules with the "se" feature and a cached
 * algorithm list. The constructor obtains a SecureEraseRif from ClientController, and job
 * creation, deletion, lists and logs are forwarded to it. setEnabledModules needs the target ports
 * already set on the job. It checks that they lie in exactly one fabric, records that fabric,
 * gathers the switches of their VSANs and asks the model facade for cards with the feature
 * enabled. dispose drops the singleton, so the next getInstance starts fresh.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;
import com.cisco.dcbu.sm.common.model.se.SEJob;
import com.cisco.dcbu.sm.common.model.se.SESession;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecureEraseManager
{
	/**
	 * Created by the first getInstance call and cleared by dispose.
	 */
	private static SecureEraseManager _instance;
	/**
	 * Stays null if the lookup in the constructor threw, and getRif then returns null.
	 */
	SecureEraseRif _seRif;

    public static final String SE_FEATURE_NAME = "se";


    /**
     * Set true when createJob gets a non-null job back, and false after deleteJob.
     */
    private boolean _jobCreated = false;
	private FabricPK _fabric = null;
	private Switch _switch[] = null;

	private SEJob _job = null;
	/**
	 * Empty until setEnabledModules replaces the whole list.
	 */
	private List<Card> _seEnabledModules = new ArrayList<Card>();
	/**
	 * An empty list means nothing has been loaded yet, so getAlgoList fetches again while it stays
	 * empty.
	 */
	private List<SEAlgoInfo> _algoList = new ArrayList<SEAlgoInfo>();
    	
	
	private SecureEraseManager()
	{
        try
        {
            // On RemoteException the stack trace is printed and the manager is built without a
            // rif.
            _seRif = ClientController.getInstance().getSecureEraseRif();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
		
	}

	public static SecureEraseManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new SecureEraseManager();
		}
		return _instance;
	}

	boolean isJobCreated()
	{
		return _jobCreated;
	}

	void setJobCreated(boolean flag)
	{
		_jobCreated = flag;
	}

	SecureEraseRif getRif()
	{
		return _seRif;
	}

	Switch[] getSwitches()
	{
		return _switch;
	}

	void setSwitches(Switch[] switches)
	{
		_switch = switches;
	}

	FabricPK getFabric()
	{
		return _fabric;
	}

	void setFabric(FabricPK fabric)
	{
		_fabric = fabric;
	}

	/**
	 * Duplicates are kept: two target ports in the current fabric that both belong to VSAN 10 give
	 * [10, 10].
	 */
	List<Integer> getVsanIDs()
	{
		List<Integer> list = new ArrayList<Integer>();
		
		for (EndPortBase port : getJob().getTargetPorts())
		{
			if (port.getFabricPK().equals(_fabric))
			{
				short[] vsans = port.getVsanMembership();
	           	if (vsans != null)
	            {
	            	for ( int j = 0; j < vsans.length; j++ )
	            	{
	            		Integer vsanId = new Integer( vsans[j] );
	            		list.add(vsanId);
	            	}
	            }

			}
		}
		return list;
	}

	void setEnabledModules() throws Exception
	{
        // Distinct fabrics of the job's target ports, in first-seen order.
        FabricPK fbs[] = findAllFabricForEndPortList(getJob().getTargetPorts());

        if (fbs == null || fbs.length == 0)
        	throw new Exception("Cannot find valid fabric information for target port(s) selection.");
        // Ports spread over two fabrics give two entries here, and the step stops with this error.
        if (fbs.length > 1)
        {
        	throw new Exception("Target ports belong to more than one fabric.");
        }

        SecureEraseManager.getInstance().setFabric(fbs[0]);
        // These switches come from the VSANs of the ports in the single fabric found above.
        List<SwitchBase> swList = findAllSwitchForEndPortList(getJob().getTargetPorts());
        if (swList.size() == 0)
        {
        	throw new Exception("Cannot find valid switch information for target port(s) selection.");
        }

        ModelFacadeRif modelF = ClientController.getInstance().assertModelFacade();
        
        // Replaces the module list that SEswitchPanel reads.
        _seEnabledModules = modelF.getCardsWithFeatureEnabled(swList, SE_FEATURE_NAME);
	}

    /**
     * Deduplicates with equals through List.contains, which keeps first-seen order.
     */
    private FabricPK[] findAllFabricForEndPortList(List<EndPortBase> endPorts)
    {
        ArrayList fabricList = new ArrayList();
        for (EndPortBase port : endPorts)
        {
            FabricPK fb = port.getFabricPK();
            if (!fabricList.contains(fb))
                fabricList.add(fb);
        }
        return (FabricPK[]) fabricList.toArray(new FabricPK[fabricList.size()]);
    }

	

	private List<SwitchBase> findAllSwitchForEndPortList(List<EndPortBase> endPorts)
	{
		List<SwitchBase> swList = new ArrayList<SwitchBase>();

		// fabrics[0] needs at least one port; setEnabledModules has already checked for exactly
		// one fabric before this call.
		FabricPK[] fabrics = findAllFabricForEndPortList(endPorts);

		Map<Integer, Vsan> vsans = getVsans(endPorts, fabrics[0]);

		for (Vsan v : vsans.values())
		{
			// Null slots in a VSAN's switch array are skipped.
			Switch[] sws = v.getSwitches();

			for (int i = 0; i < sws.length; i++)
			{
				if (sws[i] != null)
				{                                    
					SwitchBase s = sws[i].getSwitchBase();

					// A switch shared by several VSANs is added only once.
					if (!swList.contains(s))
					{
						System.out.println("SWITCH = " + s.getWwn());
						swList.add(s);
					}
				}
			}
		}
		return swList;
	}

    /**
     * Maps each VSAN id of the ports in fabricPK to a Vsan object; null ports and ports in other
     * fabrics are skipped, and a repeated id just puts the same lookup again.
     */
    public Map getVsans(List<EndPortBase> ports, FabricPK fabricPK)
    {
        Map ret = new HashMap();

        Fabric fabric = San.getInstance().getFabric(fabricPK);

        for (EndPortBase port : ports)
        {
        	if (port != null && port.getFabricPK().equals(fabricPK))
        	{
	            short[] vsans = port.getVsanMembership();
	            if (vsans != null)
	            {
	                for ( int j = 0; j < vsans.length; j++ )
	                {
	                    Integer vsanId = new Integer( vsans[j] );
	                    // Takes the first Vsan returned for the id, so at least one match is
	                    // assumed.
	                    Vsan vsan = fabric.getVsansById(vsanId)[0];
	                    ret.put(vsanId, vsan);
	                }
	            }    
        	}
        }
        return ret;
    }

    List<Card> getSEEnabledModules()
	{
		return _seEnabledModules;
	}
	
	public SEJob createJob() throws RemoteException
	{
        // Sends the current job (getJob makes an empty one if there is none) and replaces _job
        // with the result; a null result clears the flag and leaves _job null.
        SEJob job = this.getRif().createJob(this.getJob());
        setJobCreated(job != null);
        _job = job;
        
    return job; 
    }

	public void deleteJob() throws RemoteException 
	{
	    // After deletion the local job is dropped, so the next getJob starts an empty SEJob.
	    getRif().deleteJob(_job);
        setJobCreated(false);
        _job = null;
	}

	
    public SEJob getJob()
    {
        if (_job == null)
        {
            _job = new SEJob();
            System.out.println(" NULL JOB. Creating new job...");
        }
        return _job;
    }
    
    public List<SEAlgoInfo> getAlgoList()
    {
    	// The first non-empty result is cached; _job is passed as it stands and may be null.
    	if (_algoList.size() == 0)
    	{
	    	try
	    	{
				_algoList = this.getRif().getAlgoList(_job);
			}
	    	catch (RemoteException e)
	    	{
				e.printStackTrace();
			}
    	}
    	return _algoList;
    }
    
	public List<SEJob> getJobList() throws RemoteException
	{
		List<SEJob> jobList = new ArrayList<SEJob>();
	    jobList = getRif().getJobList();
	    return jobList;
	}

	public List<SESession> getSessionList(SEJob job) throws RemoteException
	{
		List<SESession> sessions = new ArrayList<SESession>();
	    sessions = getRif().getSessionList(job);
	    return sessions;
	}

	public String getJobLog(SEJob job) throws RemoteException
	{
	    return getRif().getJobLog(job);
	}

	public List<SEAlgoInfo> getValidAlgoList()
	{
	    List<SEAlgoInfo> list = new ArrayList<SEAlgoInfo>();
	    
	    List<SEAlgoInfo> algoInfos = getAlgoList();
	    
	    for (SEAlgoInfo algo : algoInfos)
	    {
	        // Negative types are filtered out: types 0, 2 and -1 keep the first two.
	        if (algo.getType() >= 0)
	            list.add(algo);
	    }
	    
	    return list;
	}

    public void dispose()
    {
        // The next getInstance builds a new manager, which fetches the rif again.
        _instance = null;
        _job = null;
    }


}
