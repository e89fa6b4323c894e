/*
 * Runs substring searches over on-disk search indexes under the install's db/index directory and
 * turns each hit into an IndexerBase. search() queries the inventory and performance indexes in
 * turn through processResult, which builds a leading-and-trailing wildcard query, reads up to 100
 * hits, flattens each hit's stored fields into one delimited string and pulls the known fields
 * back out with parseField. Display labels such as "IP Address" are mapped to index field names
 * through queryFieldsMap, which the private constructor fills from _queryFields. One shared
 * instance comes from getInstance().
 */
package com.cisco.dcbu.sm.server.web;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.IndexUtil;
import com.cisco.dcbu.sm.common.model.IndexerBase;
import com.cisco.dcbu.sm.common.rif.IndexerRif;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TopDocs;

/**
 * FIELD_PREFIX and FIELD_SUFFIX frame each stored field as name-0-value-|- so that parseField can
 * find each value by its name.
 */
public class Indexer implements IndexerRif
{
	final static String INDEX_DIR = ClientCache.getInstallLocation()+File.separator
							+"db"+File.separator+"index";
	Logger _Log = Logger.getLogger("fms.indexer");
	static Indexer _Indexer = null;
	static String _queryFields[][] = { {"Name","name"}, {"IP Address","ipaddr"}
		                , {"WWN","wwn"}, {"Alias","alias"}, {"MAC Address","macAddr"}
		                , {"Serial Number","serialNumber"} }; 
	static final int MaxClauseCount = 10000;
	Map<String,String> queryFieldsMap = null;

	private Indexer()
	{
		initQueryFieldsMap();
	}

	/**
	 * Unlike the private constructor, this one does not build queryFieldsMap.
	 */
	protected Indexer(boolean b) { }

	public static Indexer getInstance()
	{
		if(_Indexer==null)
			_Indexer = new Indexer();

		return _Indexer;
	}

	/**
	 * Search results
	 * 
	 * @return Map with key=1 for performance key=2 for inventory
	 */
	public Map<Integer,List<IndexerBase>> search(String queryField, String queryValue) throws Exception
	{
		Map<Integer,List<IndexerBase>> idxResultMap = new HashMap<Integer,List<IndexerBase>>();
		List<IndexerBase> invResultList = new ArrayList<IndexerBase>();
		List<IndexerBase> pmResultList = new ArrayList<IndexerBase>();

		//Search Inventory
		try {
			invResultList = processResult(queryField,queryValue,2);
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(),ex);
		}

		//Search Performance
		try {
			pmResultList = processResult(queryField,queryValue,1);
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(),ex);
		}

		idxResultMap.put(2,invResultList);
		idxResultMap.put(1,pmResultList);

		return idxResultMap;
	}

	/**
	 * An unmapped queryField is used as the raw index field name. Category 1 reads the pm
	 * directory, 2 inv and 3 evt. Hits whose identityId field is "-9" are dropped unless the
	 * search is on macAddr.
	 */
	public List<IndexerBase> processResult(String queryField, String queryValue, int category) throws Exception 
	{
		List<IndexerBase> list = new ArrayList<IndexerBase>();
		
		String queryString = applyEscape(queryValue);
		String realField = getRealQueryField(queryField);
		QueryParser parser = new QueryParser(
			  realField==null?queryField:realField
			, new StandardAnalyzer());
		parser.setAllowLeadingWildcard(true);
		Query query = parser.parse(queryString);
		
		String schDir = null;
		String catString = null;
		switch (category) {
			case 1:
				schDir = "pm";
				catString = "performance";
				break;
			case 2:
				schDir = "inv";
				catString = "inventory";
				break;
			case 3:
				schDir = "evt";
				catString = "event";
				break;
		}
		
		Searcher searcher = new IndexSearcher(INDEX_DIR+File.separator+schDir);
		try {
		// This is a static Lucene setting, so raising it affects every BooleanQuery in the JVM;
		// wildcard terms can be rewritten into many clauses.
		BooleanQuery.setMaxClauseCount(MaxClauseCount);
		TopDocs topDocs = searcher.search(query, 100);

		int hitCount = topDocs.scoreDocs.length;
		if (hitCount == 0) {
			_Log.info("No matches were found for \"" + queryValue+" in "+catString+"\"");
		} else {
			_Log.info("Found \"" + queryValue+"\" in "+catString+".");
			int resultIdx=0;
			StringBuffer sb=null;
			IndexerBase iBase=null;
			boolean searchForMac = false;
			if (realField!=null && realField.equalsIgnoreCase("macAddr"))
				searchForMac=true;
			for (int i = 0; i < hitCount; i++) {
				boolean isVhost = false;
				sb = new StringBuffer();
				resultIdx++;
				ScoreDoc scoreDoc = topDocs.scoreDocs[i];
				Document doc = searcher.doc(scoreDoc.doc);
				List<Field> fList = doc.getFields();
				for (int j=0; j<fList.size(); j++) {
					org.apache.lucene.document.Field field = fList.get(j);
					if (field.name().equalsIgnoreCase("identityId") 
							&& field.stringValue().equals("-9") ) {
						isVhost=true;
					}
					sb.append(field.name()+FIELD_PREFIX+field.stringValue());
					sb.append(FIELD_SUFFIX);
				}

				// Turns the concatenated record back into a fixed array of 13 values in
				// parseField's field order for the IndexerBase constructor.
				String initValues[] = parseField(sb.toString());
				iBase = new IndexerBase(initValues);
				if (!isVhost)
					list.add(iBase);
				else if (searchForMac)
					list.add(iBase);
			}
		}
		
		} finally {
			searcher.close();
		}

		return list;
	}

	/**
	 * Strips any user-supplied outer asterisks, escapes the rest and wraps it in single wildcards,
	 * so "**172*" becomes "*" + escaped "172" + "*", a contains-match.
	 */
	private String applyEscape(String queryValue) {
		while (queryValue.startsWith("*")) {
			queryValue = queryValue.substring(1);
		}
		while (queryValue.endsWith("*")) {
			queryValue = queryValue.substring(0,queryValue.length()-1);
		}
		queryValue = IndexUtil.getInstance().idxEscape(queryValue);
		queryValue = "*"+queryValue+"*";
		return queryValue;
	}
	
	private String getRealQueryField(String queryField) {
		if (queryFieldsMap.containsKey(queryField))
			return queryFieldsMap.get(queryField);
		return null;
	}

	private String[] parseField(String str)
	{
		String filterStr = IndexUtil.getInstance().reverseEscape(str);
		String values[] = new String[13];
		String fields[] = {
			"id"+FIELD_PREFIX
			,"dstId"+FIELD_PREFIX
			,"name"+FIELD_PREFIX
			,"category"+FIELD_PREFIX
			,"type"+FIELD_PREFIX
			,"wwn"+FIELD_PREFIX
			,"alias"+FIELD_PREFIX
			,"ipaddr"+FIELD_PREFIX
			,"dscr"+FIELD_PREFIX
			,"identityId"+FIELD_PREFIX
			,"serialNumber"+FIELD_PREFIX
			,"scopeType"+FIELD_PREFIX
			,"macAddr"+FIELD_PREFIX
			};

		for(int i=0;i<fields.length;i++) {
			if(filterStr.indexOf(fields[i])<0)
			{
				values[i]="";
			}
			else
			{
				int sIdx = filterStr.indexOf(fields[i])+fields[i].length();
				values[i] = filterStr.substring(sIdx,filterStr.indexOf(FIELD_SUFFIX,sIdx)).trim();
			}
		}
		return values;
	}
	  
	public void start() throws Exception
	{
	}

	public void stop() throws Exception
	{
	}

	/**
	 * Defaults to the raw "name" field, which is not one of the display labels in queryFieldsMap.
	 */
	public Map<Integer,List<IndexerBase>> search(String queryString) throws Exception
	{
		return search("name",queryString);
	}

	/**
	 * Only sets the JVM-wide property web.enableSearch; this class never reads it.
	 */
	public void enableSearch() throws Exception
	{
		System.setProperty("web.enableSearch","true");
	}
	
	public void disableSearch() throws Exception
	{
		System.setProperty("web.enableSearch","false");
	}
	
	private void initQueryFieldsMap() {
		queryFieldsMap = new HashMap<String, String>();
		for (String[] item : _queryFields) {
			queryFieldsMap.put(item[0], item[1]);
		}
	}

	static final String FIELD_PREFIX="-0-";
	static final String FIELD_SUFFIX="-|-";

	/**
	 * Runs one wildcard search on the name field of the event index (category 3) and prints the
	 * hit count.
	 */
	public static void main(String arg[]) 
	{
		try 
		{
			String tests[] = new String[] { "*172*" };
			for (String test : tests) {
				List rstList = Indexer.getInstance().processResult("name",test, 3);
				System.out.println("rst:"+rstList.size());
			}
			int i=0;
		}
		catch(Exception ex)
		{
			System.err.print(ex.getMessage());
		}
	}

}
