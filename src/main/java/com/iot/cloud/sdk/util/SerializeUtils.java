/*
 * Turns any Serializable object into a Base64 string with Java object serialization, and turns
 * such strings back into objects.
 */
package com.iot.cloud.sdk.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeUtils {
	/**
	 * Returns null when serialization throws an IOException, for example for a non-Serializable
	 * object. NO_WRAP keeps the string on one line without line breaks.
	 */
	public static String object2String(Object object) {
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream;

		try {
			objectOutputStream = new ObjectOutputStream(byteOutputStream);
			objectOutputStream.writeObject(object);

			String value = new String(Base64.encode(byteOutputStream.toByteArray(), Base64.NO_WRAP));
			objectOutputStream.close();
            
            return value;

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

    /**
     * Reverses object2String; a deserialization failure is printed and gives null. A null string
     * throws NullPointerException before the try block.
     */
    public static Object string2Object(String string) {
        byte[] base64 = Base64.decode(string.getBytes(), Base64.NO_WRAP);

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64);
        ObjectInputStream objectInputStream;

        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);

            Object object = objectInputStream.readObject();
            objectInputStream.close();
            
            return object;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
