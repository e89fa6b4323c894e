/*
 * Holds a job creation request: a header, a job id, a job name with width 80, an int peer address,
 * four one-byte job settings, three counts, and three lists of DmmJobStorageServerAttr entries.
 * When encoding, the counts are taken from the list sizes, not from the count fields, and each
 * entry's own bytes follow in the order servers, es, ns. Decoding reads the three counts first,
 * then builds that many entries for each list from the same buffer. Each entry starts where the
 * previous one ended, so list order and count order must match.
 */
package com.cisco.dcbu.sm.server.dmm.pdu;

import com.cisco.dcbu.sm.server.dmm.SshMediatorHelper;
import com.cisco.dcbu.sm.server.dmm.SshMediatorReqPdu;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DmmJobCreateReq implements SshMediatorReqPdu {
	
	private DmmPduHdr m_pdu_hdr;
	private long m_job_id;
	private String m_job_name;
	private int m_peer_ssm_ip;
	private byte m_job_type;
	private byte m_job_mode;
	private byte m_job_method;
	private byte m_job_rate;
	/**
	 * Filled by fromByteArray. setNumServers has no effect on encoding, which uses
	 * m_servers.size() instead; the same holds for m_num_es and m_num_ns.
	 */
	private byte m_num_servers;
	private byte m_num_es;
	private byte m_num_ns;
	/**
	 * Raw List whose elements toByteArray casts to DmmJobStorageServerAttr. Any other element type
	 * throws ClassCastException during encoding.
	 */
	private List m_servers;
	private List m_es;
	private List m_ns;
	public DmmJobCreateReq(){
		;
	}
	
	public void setPduHdr(DmmPduHdr pdu_hdr){
		m_pdu_hdr = pdu_hdr;
	}
	
	public DmmPduHdr getPduHdr(){
		return m_pdu_hdr;
	}
	
	public void setJobId(long job_id){ 
		m_job_id = job_id;
	}
	
	public long getJobId(){
		return m_job_id;
	}
	
	public void setJobName(String job_name){
		m_job_name = job_name;
	}	

	public String getJobName(){
		return m_job_name;
	}	
	
	public void setPeerSsmIp(int peer_ssm_ip){
		m_peer_ssm_ip = peer_ssm_ip;
	}	

	public int getPeerSsmIp(){
		return m_peer_ssm_ip;
	}
	
	public void setJobType(byte job_type){
		m_job_type = job_type;
	}	

	public byte getJobType(){
		return m_job_type;
	}	

	public void setJobMode(byte job_mode){
		m_job_mode = job_mode;
	}	

	public byte getJobMode(){
		return m_job_mode;
	}	
	
	public void setJobMethod(byte job_method){
		m_job_method = job_method;
	}	

	public byte getJobMethod(){
		return m_job_method;
	}	
	
	public void setJobRate(byte job_rate){
		m_job_rate = job_rate;
	}	

	public byte getJobRate(){
		return m_job_rate;
	}	
	
	public void setNumServers(byte num_servers){
		m_num_servers = num_servers;
	}	

	public byte getNumServers(){
		return m_num_servers;
	}	

	public void setNumEs(byte num_es){
		m_num_es = num_es;
	}	

	public byte getNumEs(){
		return m_num_es;
	}	
	
	public void setNumNs(byte num_ns){
		m_num_ns = num_ns;
	}	

	public byte getNumNs(){
		return m_num_ns;
	}	
	
	/**
	 * The list must be non-null before toByteArray or toString, since both call size() on it.
	 */
	public void setServers(List servers){
		m_servers = servers;
	}	

	/** DmmJobStorageServerAttr **/
	public List getServers(){
		return m_servers;
	}	
	
	public void setEs(List es){
		m_es = es;
	}	

	/** DmmJobStorageServerAttr **/
	public List getEs(){
		return m_es;
	}	

	public void setNs(List ns){
		m_ns = ns;
	}	

	/** DmmJobStorageServerAttr **/
	
	public List getNs(){
		return m_ns;
	}	

	
	/**
	 * Convert to bytes...
	 * @return byte[]
	 * @throws IOException
	 */
	public byte[] toByteArray() throws IOException{
		// The 10000-byte capacity has to hold the header, the fixed fields and every server, es
		// and ns entry together.
		ByteBuffer stream = ByteBuffer.allocate(10000);
		
		/** m_pdu_hdr **/
		SshMediatorHelper.writeByteArray(stream,m_pdu_hdr.toByteArray());
		/** m_job_id **/
		SshMediatorHelper.writeLong(stream,m_job_id,8);
		/** m_job_name **/
		SshMediatorHelper.writeString(stream,m_job_name,80);
		/** m_peer_ssm_ip **/
		SshMediatorHelper.writeInt(stream,m_peer_ssm_ip,4);
		/** m_job_type **/
		SshMediatorHelper.writeByte(stream,m_job_type,1);
		/** m_job_mode **/
		SshMediatorHelper.writeByte(stream,m_job_mode,1);
		/** m_job_method **/
		SshMediatorHelper.writeByte(stream,m_job_method,1);
		/** m_job_rate **/
		SshMediatorHelper.writeByte(stream,m_job_rate,1);
		/** m_num_servers **/
		SshMediatorHelper.writeByte(stream,(byte)m_servers.size(),1);
		/** m_num_es **/
		SshMediatorHelper.writeByte(stream,(byte)m_es.size(),1);
		/** m_num_ns **/		
		SshMediatorHelper.writeByte(stream,(byte)m_ns.size(),1);
		/** m_servers **/
		
		for(int i=0;i<m_servers.size();i++) {
			DmmJobStorageServerAttr obj = (DmmJobStorageServerAttr)m_servers.get(i);
			SshMediatorHelper.writeByteArray(stream,obj.toByteArray());
		}
		/** m_es **/
		for(int i=0;i<m_es.size();i++) {
			DmmJobStorageServerAttr obj = (DmmJobStorageServerAttr)m_es.get(i);
			SshMediatorHelper.writeByteArray(stream,obj.toByteArray());
		}
		/** m_ns **/
		for(int i=0;i<m_ns.size();i++) {
			DmmJobStorageServerAttr obj = (DmmJobStorageServerAttr)m_ns.get(i);	
			SshMediatorHelper.writeByteArray(stream,obj.toByteArray());			
		}
		
		// The returned length is the end position after the last ns entry, so it grows with the
		// number of entries.
		int pos = stream.position();
		stream.rewind();
		byte[] ret = new byte[pos];
		stream.get(ret,0,pos);
		
		return ret;		
	}
	 /**
	  * Parse from bytes... 
	  */
	public void fromByteArray(ByteBuffer stream) throws IOException {
		
		/** m_pdu_hdr **/
		m_pdu_hdr = new DmmPduHdr();
		m_pdu_hdr.fromByteArray(stream);
		/** m_job_id **/
		m_job_id = SshMediatorHelper.readLong(stream,8);
		/** m_job_name **/
		m_job_name = SshMediatorHelper.readString(stream,80);	
		/** m_peer_ssm_ip **/
		m_peer_ssm_ip = SshMediatorHelper.readInt(stream,4);
		/** m_job_type **/
		m_job_type = SshMediatorHelper.readByte(stream,1);
		/** m_job_mode **/
		m_job_mode = SshMediatorHelper.readByte(stream,1);
		/** m_job_method **/
		m_job_method = SshMediatorHelper.readByte(stream,1);
		/** m_job_rate **/
		m_job_rate = SshMediatorHelper.readByte(stream,1);
		/** m_num_servers **/
		m_num_servers = SshMediatorHelper.readByte(stream,1);
		/** m_num_es **/
		m_num_es = SshMediatorHelper.readByte(stream,1);
		/** m_num_ns **/		
		m_num_ns = SshMediatorHelper.readByte(stream,1);
		/** m_servers **/
		m_servers = new ArrayList();
		// The bound is a signed byte. A count byte that reads as negative gives zero passes, and a
		// count of 3 parses three entries one after another.
		for(int i=0;i<m_num_servers;i++) {
			DmmJobStorageServerAttr obj = new DmmJobStorageServerAttr();
			obj.fromByteArray(stream);
			m_servers.add(obj);
		}
		/** m_es **/
		m_es = new ArrayList();
		for(int i=0;i<m_num_es;i++) {
			DmmJobStorageServerAttr obj = new DmmJobStorageServerAttr();
			obj.fromByteArray(stream);
			m_es.add(obj);
		}
		/** m_ns **/
		m_ns = new ArrayList();
		for(int i=0;i<m_num_ns;i++) {
			DmmJobStorageServerAttr obj = new DmmJobStorageServerAttr();
			obj.fromByteArray(stream);
			m_ns.add(obj);
		}
		
		
	}
	
	/**
	 * Loops over all three lists, so they must be non-null. That is true after fromByteArray, or
	 * after all three setters were called.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer("(DmmJobCreateReq:");
		buf.append("m_job_id:"+m_job_id+":");
		buf.append("m_job_name:"+m_job_name+":");
		buf.append("m_peer_ssm_ip:"+m_peer_ssm_ip+":");
		buf.append("m_job_type:"+m_job_type+":");
		buf.append("m_job_mode:"+m_job_mode+":");
		buf.append("m_job_method:"+m_job_method+":");
		buf.append("m_job_rate:"+m_job_rate+":");
		buf.append("m_num_servers:"+m_num_servers+":");
		buf.append("m_num_es:"+m_num_es+":");
		buf.append("m_num_ns:"+m_num_ns+":");
		buf.append("m_servers:");	
		for(int i=0;i<m_servers.size();i++)
			buf.append(":"+m_servers.get(i));
		buf.append("m_es:");	
		for(int i=0;i<m_es.size();i++)
			buf.append(":"+m_es.get(i));		
		buf.append("m_ns:");	
		for(int i=0;i<m_ns.size();i++)
			buf.append(":"+m_ns.get(i));
		buf.append(")");
		return buf.toString();			
		
	}



	
}
