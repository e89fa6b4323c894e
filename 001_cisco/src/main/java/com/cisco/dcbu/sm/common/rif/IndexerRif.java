/*
 * Declares a searcher with start, stop and search-enable calls; search returns IndexerBase results
 * grouped under Integer keys, and every method throws plain Exception.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.model.IndexerBase;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public interface IndexerRif {
    public Map<Integer, List<IndexerBase>> search(String words) throws Exception;
    public Map<Integer, List<IndexerBase>> search(String words, String threadName) throws Exception;
    public void start() throws Exception;
    public void stop() throws Exception;
    public void enableSearch() throws Exception;
    public void disableSearch() throws Exception;
}
