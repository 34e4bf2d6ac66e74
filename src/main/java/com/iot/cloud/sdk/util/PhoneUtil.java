/*
 * Collects device, telephony, display, keyguard and audio helpers built on Android system
 * services, several of them called through reflection. Screen width and height are cached in
 * static fields after the first lookup. The keyguard checks come in pairs: a throwing variant
 * makes the reflective call, and a wrapper returns a caller-given default on any exception.
 * changeDeviceStatus retries a reflective wired-device state change, which itself falls back to a
 * sticky headset-plug broadcast.
 */
package com.iot.cloud.sdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class PhoneUtil
{
    public static final int DEVICE_TYPE_HEADSET = 0x4;
    public static final int DEVICE_TYPE_HEADPHONE = 0x8;
    public static final int STATUS_ENABLE = 0x1;
    public static final int STATUS_DISABLE = 0x0;
    /**
     * MIN_VALUE marks a size not yet measured. Once set, the value is never refreshed, so a
     * rotation or a different Activity does not change it.
     */
    private static int screenWidth = Integer.MIN_VALUE;
    private static int screenHeight = Integer.MIN_VALUE;

    public static final boolean isPhoning( Context context )
    {
        if( context != null )
        {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService( Context.TELEPHONY_SERVICE );
            if( telephonyManager != null )
            {
                // Any call state other than idle counts as phoning, ringing included.
                if( telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE )
                {
                    return true;
                }
            }
        }

        return false;
    }
    
    public static boolean isEmulatorModel() {
    	// Only an exact match with one of these two model strings counts as an emulator.
    	return (Build.MODEL.equals("sdk"))||(Build.MODEL.equals("google_sdk"));
    }    
    public static String getWifiMacAddress( Context context )
    {
    	WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	if(wifi != null){
    		WifiInfo info = wifi.getConnectionInfo();
    		if(info != null){
    			return info.getMacAddress();
    		}
    	}
    	return "";
    }        
    public static String getAndroidId(Context context) {
    	return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID); 
    }
    
    public static String getIMEI( Context context )
    {
    	String deviceIMEI = "";
    	
    	try
    	{
    		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService( Context.TELEPHONY_SERVICE );
            if( telephonyManager != null )
            {
            	// Whatever getDeviceId returns is passed through unchanged. If the call throws,
            	// for example a SecurityException without the phone-state permission, the method
            	// returns "".
            	deviceIMEI = telephonyManager.getDeviceId();
            }
    	}
    	catch( Throwable e )
    	{}
    	
    	return deviceIMEI;
    }
    
    public static int getScreenWidth( Activity activity )
	{
		// The activity argument is used only on the first call. Later calls return the cached
		// width whatever Activity is passed, and getScreenHeight caches its value in the same way.
		if( screenWidth == Integer.MIN_VALUE )
		{
			Display display = activity.getWindowManager().getDefaultDisplay();
			Point outSize = new Point();
			display.getSize(outSize);
			screenWidth = outSize.x;
		}
		return screenWidth;
	}
	
	public static int getScreenHeight( Activity activity )
	{
		if( screenHeight == Integer.MIN_VALUE )
		{
			Display display = activity.getWindowManager().getDefaultDisplay();
			Point outSize = new Point();
			display.getSize(outSize);
			screenHeight = outSize.y;
		}
		return screenHeight;
	}
	
	public static void vibrate( Context context, long millis )
	{
		Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		if( vibrator != null )
		{
			vibrator.vibrate( millis );
		}
	}
	
	public static boolean isKeyguardLocked(Context context, boolean def_val) {
		try {
			return isKeyguardLocked(context);
		} catch (Exception e) {
			return def_val;
		}
	}
	public static boolean isKeyguardLocked(Context context) throws Exception {
		// "keyguard" is the value of Context.KEYGUARD_SERVICE. getDeclaredMethod finds only
		// methods declared on the runtime class itself, so if the method is missing it throws
		// NoSuchMethodException and the def_val overload returns def_val.
		KeyguardManager km = (KeyguardManager) context.getSystemService("keyguard");
		Method ISKM = km.getClass().getDeclaredMethod("isKeyguardLocked");
		return (Boolean) ISKM.invoke(km);
	}

	public static boolean isKeyguardLockSecure(Context context, boolean def_val) {
		try {
			return isKeyguardLockSecure(context);
		} catch (Exception e) {
			return def_val;
		}
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static boolean isKeyguardLockSecure(Context context) throws Exception {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		Class kmCls = km.getClass();
		Method ISKSM = null;
		try {
			// A missing isKeyguardSecure is not treated as an error here. ISKSM stays null and the
			// check goes to the LockPatternUtils path.
			ISKSM = kmCls.getDeclaredMethod("isKeyguardSecure");
		} catch (NoSuchMethodException e) {
		}
		boolean result = false;
		if (ISKSM != null) {
			result = (Boolean) ISKSM.invoke(km, (Object[]) null);
		}else{
			result = isKeyguardLockSecure2_3(context);
		}
		return result;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static boolean isKeyguardLockSecure2_3(Context context)
			throws Exception {
		 // Every step is reflective, and any failure propagates to the caller, where the def_val
		 // overload absorbs it.
		 Class lockPatternUtilsCls = Class.forName("com.android.internal.widget.LockPatternUtils");
		 Constructor lpuConstructor = lockPatternUtilsCls.getConstructor(Context.class);
		 Object lockPatternUtilsIns = lpuConstructor.newInstance(context);
		 Method isKeyguardLockSecure = lockPatternUtilsCls.getDeclaredMethod("isSecure", (Class[])null);
		 Object r = isKeyguardLockSecure.invoke(lockPatternUtilsIns, (Object[])null);
		 return (Boolean) r;
	}
	
	public static boolean isScreenOn(Context context){
		// "power" is the value of Context.POWER_SERVICE.
		PowerManager pm = (PowerManager) context.getSystemService("power");
		return pm.isScreenOn();
	}
	
	public static boolean changeDeviceStatus(Context context, int device, int status, String name){
		boolean result = false;
		// Makes up to three attempts and stops at the first true, so the result is false only if
		// all three attempts fail.
		for(int i=0;i<3;i++){
			result = _changeDeviceStatus(context, device, status, name);
			if(result) break;
		}
		return result;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static boolean _changeDeviceStatus(Context context, int device, int status, String name){
		try{
			// Builds an AudioManager through its Context constructor and calls
			// setWiredDeviceConnectionState(device, status, name) by reflection, with values such
			// as DEVICE_TYPE_HEADSET and STATUS_ENABLE. Returning true only means the call did not
			// throw.
			Class audioManagerCls = Class.forName("android.media.AudioManager");
			Class[] ctorArgs = new Class[1];
			ctorArgs[0] = Context.class;
			Constructor audioManagerCtor = audioManagerCls.getConstructor(ctorArgs);
			Object audioManager = audioManagerCtor.newInstance(context);
			
			Class[] mehtodArgs = new Class[3];
			mehtodArgs[0] = int.class;
			mehtodArgs[1] = int.class;
			mehtodArgs[2] = String.class;
			Method method = audioManagerCls.getMethod("setWiredDeviceConnectionState", mehtodArgs);
			Object[] methodInvokeArgs = new Object[3];
			methodInvokeArgs[0] = device;
			methodInvokeArgs[1] = status;
			methodInvokeArgs[2] = name;
			method.invoke(audioManager, methodInvokeArgs);
			return true;
		}catch(Exception e){
		}

		// Fall back to broadcasting a sticky headset plug intent
		try {
			// The broadcast carries status and name but not the device argument.
			// FLAG_RECEIVER_REGISTERED_ONLY limits delivery to receivers registered at runtime.
			Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
            intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
            intent.putExtra("state", status);
            intent.putExtra("name", name);
            intent.putExtra("microphone", 1);
			Class forName = Class.forName("android.app.ActivityManagerNative");
			Method method = forName.getMethod("broadcastStickyIntent",Intent.class, String.class);
			// broadcastStickyIntent is invoked statically with null as its String argument. Any
			// failure here makes the method return false.
			method.invoke(null, intent,null);
			return true;
		} catch (Exception ignored) {
		}
		return false;
	}

	/**
	 * 获取进程名
	 *
	 * @param ctx
	 * @return
	 */
	public static String getCurProcessName(Context ctx) {
		// Matches this process's pid against the running app processes and returns null when no
		// process matches.
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	//判断sdcard是否存在
    public static  boolean isSdcardAvailable(){
        String sdCardState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available, so a read-only mount gives false.
        return sdCardState.equals(Environment.MEDIA_MOUNTED);
    }

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
		// 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public enum CardProvider {
		unknown,
		cmcc,
		unicom,
		ctel,
	}

	public static CardProvider getCardProvider(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		if( imsi == null )
		{
			return CardProvider.unknown;
		}
		// Only the first five digits of the subscriber id are checked. A null id or any other
		// prefix gives unknown.
		if( imsi.startsWith("46000") || imsi.startsWith("46002") )
		{
			return CardProvider.cmcc;
		}
		else if( imsi.startsWith("46001") )
		{
			return CardProvider.unicom;
		}
		else if( imsi.startsWith("46003") )
		{
			return CardProvider.ctel;
		}
		return CardProvider.unknown;
	}
}
