/*
 * Pins the conversions device data goes through with fixed inputs and expected outputs: AppUtil's
 * hex/Base64 pair in both directions and its MD5, ByteUtils' record splitting and hex printing,
 * and the type-name lookup for a device.
 */
package com.ixdelin.lianlianujia.utils;

import static org.junit.Assert.assertEquals;

import com.ixdelin.lianlianujia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The codecs device data passes through: Base64 data points as hex, and timer records. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {

    @Test
    public void feederPlansRoundTripBetweenBase64AndHex() {
        // The hex text is encoded as the bytes 01 08 00 0A, not as its characters; four bytes give
        // AQgACg==, with two pad signs.
        String base64 = AppUtil.stringToBase64("0108000A");
        assertEquals("AQgACg==", base64);
        assertEquals("0108000A", AppUtil.base64ToString(base64));
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", AppUtil.MD5("123456"));
    }

    @Test
    public void emptyDeviceDataReadsAsEmptyHex() {
        assertEquals("", AppUtil.base64ToString(""));
    }

    @Test
    public void timerBytesSplitIntoSixByteRecords() {
        // Eight bytes in records of six give one full record and a last record of two bytes, so
        // index 1 of the second record is the eighth byte, 8.
        List<List<Byte>> records = ByteUtils.splitArys(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, 6);
        assertEquals(2, records.size());
        assertEquals(6, records.get(0).size());
        assertEquals(Byte.valueOf((byte) 8), records.get(1).get(1));
        // Each byte prints as two upper-case hex digits, with -1 read as unsigned FF.
        assertEquals("0AFF", ByteUtils.toHexString1(new byte[]{10, -1}));
    }

    @Test
    public void humitureSensorRowIsLabelledByItsTypeName() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.home_EnvironmentBox_1_List), app.getString(ViewHelpUtils.getDeviceTypeName(1001696948, "172")));
    }
}
