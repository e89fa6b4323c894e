package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.sm.common.dto.DMMPeerCfg;

/**
 * 피어 경로를 실제로 생성하므로 서로 다른 FC 카드에 동시에 액세스할 수 있는 스레드 클래스
 */
class createPeerRoutesThread extends Thread{
	
	DMMPeerCfg _peerCfg;
	/**
	 * Written only inside run. Read it after join(), which makes the value set by the finished
	 * thread visible.
	 */
	private Exception _exception = null;
	private DDMServerImpl _parent;
	
	public createPeerRoutesThread(DMMPeerCfg peerCfg, DDMServerImpl parent){
		_peerCfg = peerCfg;
		_parent = parent;
	}	
	
	@Override
	public void run() {
		try{
			_parent.createPeerRoutes(_peerCfg.getSourceCard(), _peerCfg.getSourceIp(), _peerCfg.getSourceMask(), _peerCfg.getPeerCard(), _peerCfg.getPeerIp(), _peerCfg.getPeermask());			
		}
		catch(Exception ex){
			// The exception is kept rather than thrown, so the caller can check each peer
			// configuration after all threads end.
			_exception = ex;
		}
	}
	
	/**
	 * FC 카드 작업을 수행하는 동안 예외가 발생한 경우 예외를 반환합니다.
	 * 
	 * @return 발생한 예외, 예외가 없으면 null
	 */	
	public Exception getException(){
		return _exception;
	}
	
	/**
	 * peercfg 데이터 개체를 가져옵니다.
	 * 
	 * @return peerCfg 데이터 개체.
	 */	
	public DMMPeerCfg getPeerCfg(){
		return _peerCfg;
	}

}
