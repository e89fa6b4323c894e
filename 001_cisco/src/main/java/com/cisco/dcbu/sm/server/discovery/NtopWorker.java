/*
 * Finds ntop servers by sending an HTTP GET for getNtopInfo.html on port 3000 to each address
 * named in a search string, and records the switch span ports each server reports in a shared
 * static map. search parses comma or space separated tokens, either single hosts or bracketed
 * ranges, and starts one Poller thread per address through discoverNtop. It then waits on _lock
 * until every Poller has decremented _nReqs or the 30 second limit passes, and stops any threads
 * still running. Each Poller calls getNtopInfo, which fetches the page with getHtml, splits it on
 * <Entry> and hands each chunk to parseSpanInfo.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.sm.server.model.NtopImpl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class NtopWorker
{
	private static final int IPADDR_COL = 0;
	private static final int WWN_COL = 1;
	private static final int NAME_COL = 2;
	private static final int DESCRP_COL = 3;
	private static final int NTOP_PORT = 3000;
	private static final String NTOP_DISCOVER_URL = "getNtopInfo.html";
	private static final int DISCOVER_TIMEOUT = 30;

	  //save the result of construction model.
	static HashMap _ntopBySWwwnSDIndex = new HashMap();

    //number of discover ntps
	private int _nReqs;
	/**
	 * Monitor guarding _nReqs and _threadList: pollers decrement and call notifyAll under it, and
	 * search waits on it.
	 */
	private Integer _lock = new Integer(0);//dummy object
	private Vector _threadList = new Vector();

	/**
	 * Search Ntop servers based on subnet
	 */
	public HashMap search(String search) throws Exception
	{
		long startTime = System.currentTimeMillis();
		if(search.trim().length() == 0)
			throw new Exception("Please supply search string");

		_nReqs = 0;
		StringTokenizer st = new StringTokenizer(search, ", ");
		while(st.hasMoreTokens())
		{
			String subnet = st.nextToken();
			int pos = subnet.indexOf('[');
			if(pos == -1)
			{
				discoverNtop(NTOP_DISCOVER_URL, InetAddress.getByName(subnet));
				_nReqs++;
				continue;
			}
			// A token containing '[' is a range. For P[5-7], start is 5 and end is 7, the prefix P
			// is kept, and hosts P5, P6 and P7 are polled. Bounds below 1 or above 254, or a
			// reversed range, throw.
			pos++;
			int delim = subnet.indexOf('-');
			int start = Integer.parseInt(subnet.substring(pos, delim));
			int end = Integer.parseInt(subnet.substring(delim+1, subnet.length()-1));
			if(start < 1 || end > 254 || start > end)
				throw new Exception("bad search: " + subnet);

			subnet = subnet.substring(0, pos-1);
			for(int i = start; i <= end; i++)
			{
				discoverNtop(NTOP_DISCOVER_URL, InetAddress.getByName(subnet + i));
				_nReqs++;
			}
		}

		//wait until all ntops return or 30 seconds passed.
		synchronized(_lock)
		{
			while(_nReqs > 0)
			{
				// wait(3000) wakes at least every 3 seconds, so this check runs even without
				// notifications. Elapsed time is compared in whole seconds, so 31000 ms gives 31
				// and stops the wait.
				if(((System.currentTimeMillis()-startTime)/1000l) > DISCOVER_TIMEOUT)
				{
					System.out.println("Stop ntop discovery after " + DISCOVER_TIMEOUT + " seconds, " + _nReqs + ": no response.");
					break;
				}
				_lock.wait(3*1000);
			}
		}
		//kill all the polling thread.
		for(int i = 0; i < _threadList.size(); i++)
		{
			// Only threads that had not finished remain here, because each Poller removes itself
			// once it completes.
			Thread t = (Thread)_threadList.get(i);
			t.stop();
		}

		return _ntopBySWwwnSDIndex;
	}

	private void discoverNtop(String urlPage, InetAddress addr)
	{
		Poller poller = new Poller(urlPage, addr);
		Thread t = new Thread(poller);
		_threadList.add(t);
		t.start();
	}

	class Poller implements Runnable
	{
		String _urlPage;
		InetAddress _addr;
		Poller(String urlPage, InetAddress addr)
		{
			_urlPage = urlPage;
			_addr = addr;
		}
		public void run()
		{
			try{getNtopInfo(_urlPage, _addr, NTOP_PORT);}
			catch(Exception ex){System.out.println(_addr.getHostAddress() + " discover " + _urlPage + " error. " + ex.getMessage());}
			// Reached whether or not the fetch failed, so each finished poller lowers the count
			// that search waits on.
			synchronized(_lock)
			{
				_nReqs--;
				_threadList.remove(Thread.currentThread());
				//SEND NOTIFY()
				_lock.notifyAll();
			}
		}
	}

	public static String getHtml(String urlToRead) throws Exception
	{
		StringBuffer result = new StringBuffer();
		try
		{
			URL url = new URL(urlToRead);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			BufferedReader rd = new BufferedReader(
                             new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = rd.readLine()) != null) {
                	// Lines are joined without separators, so a tag broken across lines is still
                	// found as one string.
                	result.append(line);
                }
                rd.close();
		}
		catch(Exception e)
		{
			throw e;
		}

		return result.toString();
	}

	/**
	 * construct ntop server connectivity.
	 */
	public static NtopImpl getNtopInfo(String url, InetAddress inetAddr, int port) throws Exception
	{
		String html = getHtml("http://"+inetAddr.getHostAddress()+ ":" + port +"/" + url);
		String []htmls = html.split("<Entry>");
		NtopImpl ntop = new NtopImpl(inetAddr.getHostName(), port);
		for(int i = 0; i < htmls.length; i ++)
		{
			// A chunk that fails to parse still records the server, by mapping the NtopImpl to
			// itself. This also applies to any leading text before the first <Entry> that lacks
			// the tags.
			try{parseSpanInfo(htmls[i], ntop);}
			catch(Exception ex){System.out.println(inetAddr.getHostAddress() + " Ntop error: " + ex.getMessage());synchronized(_ntopBySWwwnSDIndex){_ntopBySWwwnSDIndex.put(ntop, ntop);}}
		}
		System.out.println(inetAddr.getHostAddress() + " finish discovering " + url + ", this server monitors " + ntop.getSpanInfos().size() + " span ports");
		return ntop;
	}

	static void parseSpanInfo(String ntopM, NtopImpl ntop) throws Exception
	{
		// The added numbers are the opening tag lengths, for example 10 for <SwitchIP>, so start
		// lands just past the tag.
		int start = ntopM.indexOf("<SwitchIP>")+10;
		int end = ntopM.indexOf("</SwitchIP>");
		if(start == -1 ||end == -1 || start == end || end >= ntopM.length())
			throw new Exception("switch not found");
		String swIp = ntopM.substring(start, end).trim().toLowerCase();
		start = ntopM.indexOf("<SwitchName>")+12;
		end = ntopM.indexOf("</SwitchName>");
		// The switch name is optional and stays empty when it is missing, while a missing IP, port
		// or interface name throws.
		String swName = "";
		if(start != -1 && end != -1 && start != end && end < ntopM.length())
		{
			swName = ntopM.substring(start, end).trim().toLowerCase();
		}
		start = ntopM.indexOf("<SwitchPort>")+12;
		end = ntopM.indexOf("</SwitchPort>");
		if(start == -1 ||end == -1 || start == end || end >= ntopM.length())
			throw new Exception("switch port not found");
		String sd = ntopM.substring(start, end).trim();
		int spIndex = IfIndexUtil.nameToIfIndex(sd);

		start = ntopM.indexOf("<IfName>")+8;
		end = ntopM.indexOf("</IfName>");
		if(start == -1 ||end == -1 || start == end || end >= ntopM.length())
			throw new Exception("Ntop ethernet interface name not found");
		String ethN = ntopM.substring(start, end).trim();
		ntop.addSpanInfo(swIp, swName, spIndex, ethN);
		// For switch IP s and ifIndex 5, the key is the string s followed by 5.
		synchronized(_ntopBySWwwnSDIndex){_ntopBySWwwnSDIndex.put(swIp + spIndex, ntop);}
	}
}
