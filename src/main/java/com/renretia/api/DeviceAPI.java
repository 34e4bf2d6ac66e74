package com.renretia.api;

/**
 * Static facade that forwards each call to BlueCaller under its own method names. The first call
 * also loads BlueCaller's libraries, in addition to voiceRecog loaded here.
 */
public class DeviceAPI {
	
	public static int initializeApiLib() {
		return BlueCaller.initializeApiLib();
	}
	
	public static int exitLib() {
		return BlueCaller.destoryApiLib();
	}
	
	public static void checkNet() {
		// The native return code is discarded, so callers cannot see a failure.
		BlueCaller.checkNet();
	}
	
	/**
	 * 初始化搜索资源及Socket
	 */
	public static int initSearchCamera() {
		return BlueCaller.initSearchApi();
	}
	
	/**
	 * 注册搜索回调函数
	 * @param object 回调对象
	 */
	public static void registerSearchCallBack(Object object) {
		// The native return code is discarded here too.
		BlueCaller.registerSearchCallBack(object);
	}
	
	/**
	 * 释放搜索资源以及其他
	 * @return 0:成功, -1:失败
	 */
	public static int destorySearchCamera() {
		return BlueCaller.destorySearchApi();
	}
	
	/**
	 * 执行搜索动作
	 * @return 0:成功, -1:失败, -2:执行搜索资源未初始化
	 */
	public static int searchCamera() {
		return BlueCaller.searchCamera();
	}
	
	/**
	 * 注册所有回调函数，在SDK初始化成功后实行
	 * @param object 回调函数所在的类
	 */
	public static void registerCallBack(Object object) {
		// The return code is dropped, so a failed registration goes unnoticed.
		BlueCaller.registerCallBack(object);
	}
	
	/**
	 * 创建一个摄像机对象
	 * @param camera_id 摄像机ID
	 * @param username 用户名
	 * @param password 密码
	 * @param nType DMALINK协议P2P类型
	 * @param server_auth 区服认证信息
	 * @return 摄像机对象句柄
	 */
	public static long createCamera(String camera_id, String username, String password, int nType, String server_auth) {
		// The returned handle is passed as pCamera to every per-camera method until destoryCamera
		// releases it.
		return BlueCaller.createCamera(camera_id, username, password, nType, server_auth);
	}
	
	/**
	 * 摧毁一个已创建的对象句柄
	 * @param pCamera 对象句柄
	 * @return -1:失败, 其他成功
	 */
	public static int destoryCamera(long pCamera) {
		return BlueCaller.destroyCamera(pCamera);
	}
	
	/**
	 * 初始化一个摄像机对象的网络连接
	 * @param pCamera 对象句柄
	 * @return 0:成功
	 */
	public static int openCamera(long pCamera) {
		return BlueCaller.openCamera(pCamera);
	}
	
	/**
	 * 关闭一个摄像机连接
	 * @param pCamera 对象句柄
	 * @return 0:成功,-1:失败
	 */
	public static int closeCamera(long pCamera) {
		return BlueCaller.closeCamera(pCamera);
	}
	
	/**
	 * 获取摄像机中指定参数信息
	 * @param pCamera 对象句柄
	 * @param type 参数类型
	 * @return 0:成功,-1:失败
	 */
	public static int getCameraParam(long pCamera, int type) {
		return BlueCaller.getCameraParam(pCamera, type);
	}
	
	/**
	 * 设置摄像机相关参数
	 * @param pCamera 对象句柄
	 * @param type 参数类型
	 * @param conten 参数
	 * @return 0:成功
	 */
	public static int setCameraParam(long pCamera, int type, String conten) {
		return BlueCaller.setCameraParam(pCamera, type, conten);
	}
	
	/**
	 * 打开视频流
	 * @param pCamera 对象句柄
	 * @param stream 串流类型
	 * @param quality 串流质量
	 * @return 0:成功,-1:失败
	 */
	public static int openStream(long pCamera, int stream, int quality) {
		return BlueCaller.openStream(pCamera, stream, quality);
	}
	
	/**
	 * 关闭视频流
	 * @param pCamera 对象句柄
	 * @return 0:成功,-1:失败
	 */
	public static int closeStream(long pCamera) {
		return BlueCaller.closeStream(pCamera);
	}
	
	/**
	 * 注册视频流回调方法
	 * @param pCamera 对象句柄
	 * @param object 回调对象
	 */
	public static void registerStreamCallBack(long pCamera, Object object) {
		// The return code is dropped here as well.
		BlueCaller.registerStreamCallBack(pCamera, object);
	}
	
	/**
	 * 发送控制命令
	 * @param pCamera 对象句柄
	 * @param mType 命令类型
	 * @return 0:成功,-1:失败
	 */
	public static int control(long pCamera, int mType) {
		return BlueCaller.controlCamera(pCamera, mType);
	}
	
	/**
	 * 打开声音
	 * @param pCamera 对象句柄
	 * @param pcmFormat 1:8表示8k，2表示16k，3表示ADPCM，默认为8k
	 * @return 0:成功,-1:失败
	 */
	public static int openAudio(long pCamera, int pcmFormat) {
		return BlueCaller.openAudio(pCamera, pcmFormat);
	}
	
	/**
	 * 关闭声音
	 * @param pCamera 对象句柄
	 * @return 0:成功,-1:失败
	 */
	public static int closeAudio(long pCamera) {
		return BlueCaller.closeAudio(pCamera);
	}
	
	/**
	 * 开启对讲
	 * @param pCamera 对象句柄
	 * @return 0:成功,-1:失败
	 */
	public static int openTalk(long pCamera) {
		// Talk is forwarded to the native openSpeek call.
		return BlueCaller.openSpeek(pCamera);
	}
	
	/**
	 * 关闭对讲
	 * @param pCamera 对象句柄
	 * @return 0:成功,-1:失败
	 */
	public static int closeTalk(long pCamera) {
		return BlueCaller.closeSpeek(pCamera);
	}
	
	/**
	 * 发送声音数据
	 * @param pCamera 对象句柄
	 * @param data 声音数据
	 * @param len 数据长度
	 * @return 0:成功,-1:失败
	 */
	public static int sendTalkData(long pCamera, byte[] data, int len) {
		// len is forwarded unchanged and is never checked against data.length.
		return BlueCaller.sendVoiceData(pCamera, data, len);
	}
	
	/**
	 * 查询指定时间段的录像文件列表，起始时间为当天00:00:00，结束时间为当天23:59:59
	 * @param pCamera 对象句柄
	 * @param startYear 起始年
	 * @param startMonth 起始月
	 * @param startDay 起始日
	 * @param endYear 结束年
	 * @param endMonth 结束月
	 * @param endDay 结束日
	 * @return 0:成功,-1:失败
	 */
	public static int queryRecordFileList(long pCamera, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
		// Prints the start day to standard output on every call.
		System.out.println("Day == " + startDay);
		// Widens the query to whole days: the start day begins at 00:00:00 and the end day ends at
		// 23:59:59. For example, start day 3 and end day 5 cover day 3 at 00:00:00 through day 5
		// at 23:59:59.
		return BlueCaller.queryRecordFileList(pCamera, startYear, startMonth, startDay, 0, 0, 0, endYear, endMonth, endDay, 23, 59, 59);
	}
	
	/**
	 * 设置录像回调函数
	 * @param pCamera 对象句柄
	 * @param callBack 回调函数所在的类
	 * @return 无意义
	 */
	public static int registerRecordCallBack(long pCamera, Object callBack) {
		return BlueCaller.registerRecordCallBack(pCamera, callBack);
	}
	
	/**
	 * 打开录像文件
	 * @param pCamera 对象句柄
	 * @param recordPath 录像文件路径
	 * @param position 播放起始时间
	 * @return 0成功, -1:失败
	 */
	public static int openPlayRecord(long pCamera, String recordPath, int position) {
		return BlueCaller.openPlayRecord(pCamera, recordPath, position);
	}
	
	/**
	 * 关闭指定录像文件播放
	 * @param pCamera 对象句柄
	 * @param recordPath 录像文件路径
	 * @return 0:成功,-1:失败
	 */
	public static int closePlayRecord(long pCamera, String recordPath) {
		return BlueCaller.closePlayRecord(pCamera, recordPath);
	}
	
	/**
	 * 改变正在播放录像的时间
	 * @param pCamera 对象句柄
	 * @param recordPath 录像文件路径
	 * @param position 时间
	 * @return 0成功, -1:失败
	 */
	public static int playRecordPosition(long pCamera, String recordPath, int position) {
		// position is forwarded as the time argument of changeRecordIndex.
		return BlueCaller.changeRecordIndex(pCamera, recordPath, position);
	}

	/**
	 * 开始录像
	 * @param pCamera 对象句柄
	 * @param path 录像文件保存路径
	 * @param pcmFormat 音频采样数，1:8表示8k，2表示16k，3表示ADPCM，默认为8k
	 * @param duration 可指定每个录像文件大小
	 * @param type 文件录制音视频指定
	 * @return 0表示成功，-1表示失败
	 */
	public static int startRecorder(long pCamera, String path, int pcmFormat, int duration, int type) {
		return BlueCaller.recordStart(pCamera, path, pcmFormat, duration, type);
	}
	

	/**
	 * Counterpart of startRecorder for the same handle.
	 */
	public static int stopRecorder(long pCamera) {
		return BlueCaller.recordStop(pCamera);
	}

	public static int takePicture(long pCamera, String path) {
		return BlueCaller.takePicture(pCamera, path);
	}
	
	/**
	 * remotePath is the source on the camera and localPath is the destination. The order matches
	 * srcPath, then destPath.
	 */
	public static int downloadFile(long pCamera, String remotePath, String localPath) {
		return BlueCaller.downloadFromCamera(pCamera, remotePath, localPath);
	}
	
	/**
	 * Reports the progress of the download started by downloadFile. It can be polled until
	 * stopDownloadFile is called.
	 */
	public static int queryDownloadPosition(long pCamera) {
		return BlueCaller.queryDownloadPosition(pCamera);
	}
	
	public static int stopDownloadFile(long pCamera) {
		return BlueCaller.stopDownload(pCamera);
	}
	
	static { 
		// Loaded when DeviceAPI is initialized, separately from BlueCaller's libraries. A missing
		// library throws UnsatisfiedLinkError.
		System.loadLibrary("voiceRecog");
	}
}
