package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.sm.common.model.Card;

/**
 * 서로 다른 FC 카드에 동시에 액세스할 수 있도록 cpp route를 설정하는 스레드 클래스
 */
class setCppRouteToVsan1Thread extends Thread{
	
	private Card _card;
	/**
	 * Written only inside run. Read it after join(), which makes the value set by the finished
	 * thread visible.
	 */
	private Exception _exception = null;
	private DDMServerImpl _parent;
	private byte[] _vsan1IpAddress;
	
	public setCppRouteToVsan1Thread(Card card, byte[] vsan1IpAddress, DDMServerImpl parent){
		_card = card;
		_parent = parent;
		_vsan1IpAddress = vsan1IpAddress;
	}	
	
	@Override
	public void run() {
		try{
			_parent.setCppRouteToVsan1(_card, _vsan1IpAddress);			
		}
		catch(Exception ex){
			// The exception is stored so one failing card does not hide the results of the other
			// threads.
			_exception = ex;
		}
	}
	
	/**
	 * CPU 경로 설정 중에 예외가 발생하는 경우 예외를 반환하는 방법입니다.
	 * 
	 * @return 발생한 예외, 예외가 없으면 null
	 */
	public Exception getException(){
		return _exception;
	}
	
	/**
	 * 카드 데이터 개체를 가져옵니다.
	 * 
	 * @return 카드 데이터 개체.
	 */		
	public Card getCard(){
		return _card;
	}

}
