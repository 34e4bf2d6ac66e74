/*
 * Declares static native entry points for camera search, camera connections, live streams, audio
 * and talk, recording, playback and file transfer. Two native libraries are loaded when the class
 * first initializes. The search methods take no camera handle. Every camera method after
 * createCamera takes the long handle that createCamera returns as its first argument.
 */
package com.renretia.api;

public class BlueCaller {
	public native static int initSearchApi();
	/**
	 * Callback registrations take a plain Object, so the compiler checks nothing about the
	 * callback's type or methods.
	 */
	public native static int registerSearchCallBack(Object object);
	public native static int searchCamera();
	public native static int destorySearchApi();
	
	public native static int initializeApiLib();
	public native static int destoryApiLib();
	public native static int checkNet();
	public native static int registerCallBack(Object object);
	/**
	 * The returned long is an opaque handle; Java only stores it and passes it back as pCamera.
	 */
	public native static long createCamera(String id, String username, String password, int mode, String parem);
	public native static int destroyCamera(long pCamera);
	public native static int openCamera(long pCamera);
	public native static int closeCamera(long pCamera);
	public native static int getCameraParam(long pCamera, int type);
	public native static int setCameraParam(long pCamera, int type, String param);
	public native static int getCameraParamExtend(long pCamera, int type, String param);
	public native static int openStream(long pCamera, int streamType, int quality);
	public native static int closeStream(long pCamera);
	public native static int registerStreamCallBack(long pCamera, Object object);
	public native static int controlCamera(long pCamera, int event);
	public native static int openAudio(long pCamera, int pcmFormat);
	public native static int closeAudio(long pCamera);
	public native static int openSpeek(long pCamera);
	public native static int closeSpeek(long pCamera);
	public native static int sendVoiceData(long pCamera, byte[] data, int len);
	/**
	 * Start and end moments are passed as six separate int fields each, from year down to second,
	 * rather than as a date object.
	 */
	public native static int queryRecordFileList(long pCamera, int startYear, int startMonth, int startDay, int startHour, int startMinute, int startSecond, 
			int endYear, int endMonth, int endDay, int endHour, int endMinute, int endSecond);
	public native static int registerRecordCallBack(long pCamera, Object callBack);
	public native static int openPlayRecord(long pCamera, String recordPath, int startTime);
	public native static int closePlayRecord(long pCamera, String recordPath);
	public native static int changeRecordIndex(long pCamera, String recordPath, int time);
	public native static int recordStart(long pCamera, String recordPath, int pcmFormat, int duration, int type);
	public native static int recordStop(long pCamera);
	public native static int pauseRecord(long pCamera, String path);
	public native static int takePicture(long pCamera, String picPath);
	public native static int downloadFromCamera(long pCamera, String srcPath, String destPath);
	public native static int queryDownloadPosition(long pCamera);
	public native static int stopDownload(long pCamera);
	public native static int upLoadFileToCamera(long pCamera, String path);
	static { 
		// If either library cannot be found, loadLibrary throws UnsatisfiedLinkError and class
		// initialization fails.
		System.loadLibrary("PPCS_API");
		System.loadLibrary("BlueAPI");
	}

}
