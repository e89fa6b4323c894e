package com.cisco.dcbu.sm.server;

/**
 *  A node in the command list
 */
class CmdTreeNode implements Comparable
{	
	/**
	 * Nodes are ordered by name, and findCmdNode needs the array sorted in this order.
	 */
	String 	      _name;
	CmdHandlerIf _func;
	
	CmdTreeNode(String name, CmdHandlerIf func)
	{
		_name = name; 
		_func = func;
	}
	
	/**
	 * Implements the Comparable interface
     */
	public int compareTo(Object o)
	{
		return(_name.compareTo(((CmdTreeNode)o)._name));
	}

	/**
	 * Find the CmdTreeNode in a list of CmdTreeNodes
	 * using binary search that matches a command name
     */
	static CmdTreeNode findCmdNode(CmdTreeNode[] nodes,String name)
	{
		int cmp,high, low = 0;  
		high = nodes.length - 1;		
        // Only the input is lowercased, so stored names must be lowercase to match.
        name = name.toLowerCase();
        
		while (low <= high) 
		{
			int mid = (low+high) >> 1;			
            String keyName = nodes[mid]._name;
            // Any name starting with the input counts as a hit, so the search lands somewhere in
            // the block sharing that prefix.
            if(!keyName.startsWith(name))
                cmp = keyName.compareTo(name);
            else
                cmp = 0;                            
			
			if (cmp < 0)
				low = mid+1;

			else if (cmp > 0)
				high = mid - 1;
			else
			{
			    // exact match
			    if( nodes[mid]._name.equals(name))
			        return(nodes[mid]);
			    
			    // a neighbour sharing the prefix makes the abbreviation ambiguous
				if (mid > 0 && nodes[mid-1]._name.startsWith(name))
				{					
					// The entry equal to the input sorts first in the prefix block and wins over an
					// abbreviation; with "log" and "login", input "log" finds "log".
					int first = mid - 1;
					while (first > 0 && nodes[first-1]._name.startsWith(name))
						first--;
					if(nodes[first]._name.compareTo(name) == 0)
					{
					    return(nodes[first]);
					}
					else
					    return(null);
				}
				if (mid < nodes.length-1 && nodes[mid+1]._name.startsWith(name))
				{					
					if(nodes[mid+1]._name.compareTo(name) == 0)
					{
					    return(nodes[mid+1]);
					}
					else
					    return(null);
				}
				else				
					return(nodes[mid]);
			}
		}
		
		// Returns null on no match, an ambiguous prefix or an empty array.
		return(null);		
	}
 }
