package com.ixdelin.lianlianujia.contract;

/**
 * Callback for a network reachability check; the single result arrives through hasNetWork.
 */
public interface PingLisener {

	/**
	 * 
	 * @param isconnect
	 * true  表示 网络通了
	 * 
	 * false 表示 网络不通  
	 */
	void hasNetWork (boolean isconnect);
	
}
