/*
 * Contract for an Rdatouch task: calls returning one result or a list, a listener setter,
 * interruption and a cancellation check.
 */
package com.iot.cloud.sdk.wifi.rda;

import java.util.List;

/**
 * 具体的rdatouch实现接口
 * 
 */
public interface IRdatouchTask {

	void interrupt();

	boolean isCancelled();

	List<IRdatouchResult> executeForResults(int expectedResults)
			throws RuntimeException;

	IRdatouchResult executeForResult() throws RuntimeException;

	void setRdatouchListener(IRdatouchListener listener);

}
