/*
 * Reads the app's own package metadata through one shared helper, getPackageInfo. A failed lookup
 * becomes a fixed default: "0.0.0" for the version name, 0 for the version code and "" for both
 * name strings.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
	
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if( packageInfo == null )
        {
        	return "0.0.0";
        }
        return packageInfo.versionName;
    }

    public static int getVersionCode(Context context){
    	PackageInfo packageInfo = getPackageInfo(context);
    	if( packageInfo == null )
        {
        	return 0;
        }
        return packageInfo.versionCode;
    }
    
    public static String getAppName(Context context)
    {
    	PackageInfo packageInfo = getPackageInfo(context);
    	
    	if( packageInfo == null )
        {
        	return "";
        }
		String applicationName = "";
		try
		{
			// Any failure while loading the label is swallowed, so the method still returns "".
			applicationName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
		}
		catch( Exception e )
		{}
		return applicationName;
    }
    
    public static String getPackageName( Context context )
    {
    	PackageInfo packageInfo = getPackageInfo(context);
    	
    	if( packageInfo == null )
        {
        	return "";
        }
    	
    	return packageInfo.packageName;
    }
    
    /**
     * Any exception, including one caused by a null context, is printed and turned into null,
     * which each public getter maps to its default.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return packageInfo;
    }
      
}
