/*
 * Checks one reply from a device during Wi-Fi provisioning. The first byte must be 17 and the
 * payload at least 26 bytes long. A key is derived from the big-endian int at bytes 1–4, and every
 * byte from offset 5 onward is decoded in place, so the caller's array is changed. The last two
 * bytes must then equal the checksum of all bytes before them. Only then is valid set, and isValid
 * reports it; any failed check leaves it false.
 */
package com.iot.cloud.sdk.udp;

import android.util.Log;

import com.iot.cloud.sdk.udp.engine.Checksum;
import com.iot.cloud.sdk.util.BytesUtil;
import com.iot.cloud.sdk.util.EncryptUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class ApAckParser {

    private boolean valid;

    public ApAckParser(byte[] payload) {
        if (payload == null) return;
        if( payload.length==0)return;
        if (payload[0] != 17) {
            return;
        }
        try {
            if (payload.length < 26) {
                return;
            }

            DataInputStream mDIS = new DataInputStream(
                    new ByteArrayInputStream(payload, 1, 4));
            int id = mDIS.readInt();
            mDIS.close();
            // Example: id 20000 gives 20000 % 17445 = 2555, plus 17445 = 20000. Java's % keeps the
            // sign, so id -100 gives 17345.
            int mSK = (id % 17445) + 17445;
            EncryptUtil.decode(payload, 5, payload.length, mSK, 32463);

            mDIS = new DataInputStream(
                    new ByteArrayInputStream(payload, payload.length - 2, 2));
            short check = mDIS.readShort();
            mDIS.close();
            short calCheck = Checksum.calculate(payload, 0, payload.length - 2);
            if (check != calCheck) {
                Log.d("sc", String.format("[WARN] checkcode mismatched! checkcode=%d, calculate=%d",
                        check, calCheck));
                return;
            } else {
                Log.d("sc", String.format("[RECV] %s", BytesUtil.bytes2StringHex(payload)));
            }
            valid=true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public boolean isValid() {
        return valid;
    }
}
