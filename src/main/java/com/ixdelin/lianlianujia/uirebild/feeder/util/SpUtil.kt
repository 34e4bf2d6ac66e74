/*
 * Stores and reads app settings in the default MMKV instance, using the constant key names
 * declared here. The typed saveData overloads and saveMapData write values, and the obtain
 * functions read them back, giving a fixed default when a key is absent. Each call fetches
 * MMKV.defaultMMKV() again, so MMKV must be initialized before any of these functions run.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.util

import com.tencent.mmkv.MMKV

object SpUtil {
   const val photo="photo"
   const val userInfo="userInfo"
   const val locationSwitch="locationSwitch"
   const val uId="uid"
   const val account="account"
   const val password="password"
   const val KEY_ALREADY_USED ="key_already_used" //用户是否注册过

   /**
    * Each overload writes at once, and a later write under the same key replaces the earlier
    * value.
    */
   @JvmStatic
   fun saveData(key:String,value:String){
       MMKV.defaultMMKV().encode(key,value)
   }
    @JvmStatic
    fun saveData(key:String,value:Int){
        MMKV.defaultMMKV().encode(key,value)
    }
    @JvmStatic
    fun saveData(key:String,value:Float){
        MMKV.defaultMMKV().encode(key,value)
    }
    @JvmStatic
    fun saveData(key:String,value:Long){
        MMKV.defaultMMKV().encode(key,value)
    }
    @JvmStatic
    fun saveData(key:String,value:Double){
        MMKV.defaultMMKV().encode(key,value)
    }
    @JvmStatic
    fun saveData(key:String,value:Boolean){
        MMKV.defaultMMKV().encode(key,value)
    }

    /**
     * Writes several keys in one call. A value whose type is not one of the six matched here,
     * including null, is skipped without any error.
     */
    fun saveMapData(vararg pairs: Pair<String, Any?>){
        val mmkv=MMKV.defaultMMKV()
        pairs.forEach {
            with(it){
                val k=first
                val v=second
                when(v){
                    is Boolean->mmkv.encode(k,v)
                    is String->mmkv.encode(k,v)
                    is Double-> mmkv.encode(k,v)
                    is Int->mmkv.encode(k,v)
                    is Float->mmkv.encode(k,v)
                    is Long->mmkv.encode(k,v)
                }
            }
        }


    }




    /**
     * A missing key gives an empty string, never null.
     */
    fun obtainStringData(key:String):String{
        return MMKV.defaultMMKV().decodeString(key,"")?:""
    }

    /**
     * The Int, Float and Double readers rely on MMKV's default of zero for a key that is absent.
     */
    fun obtainIntData(key:String):Int{
        return MMKV.defaultMMKV().decodeInt(key)
    }

    fun obtainFloatData(key:String):Float{
        return MMKV.defaultMMKV().decodeFloat(key)
    }

    fun obtainDoubleData(key:String):Double{
        return MMKV.defaultMMKV().decodeDouble(key)
    }
    fun obtainBoolData(key:String):Boolean{
        return MMKV.defaultMMKV().decodeBool(key,false)
    }


}
