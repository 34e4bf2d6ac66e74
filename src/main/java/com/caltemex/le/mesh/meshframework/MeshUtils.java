/*
 * Provides static helpers for the package: bit reversal feeding a CRC-32 update, hex conversion in
 * several formats, MAC address formatting and prefix checks, a mesh-support test on raw bytes, and
 * logging wrappers. Each method works only on its arguments, and no state is shared between calls.
 */
package com.caltemex.le.mesh.meshframework;

import android.text.TextUtils;
import android.util.Log;

class MeshUtils {
    private static byte reverseByte(byte value) {
        return (byte)reverseBits(value, 8);
    }

    static int invertReversed32(int value) {
        return ~reverseBits32(value);
    }

    /**
     * Reads the low bitCount bits from least significant upward and sets them in mirrored
     * positions, so only those bits of value matter. For example, 6 (00000110) with 8 bits gives
     * 96 (01100000), and a sign-extended byte still yields its 8-bit mirror.
     */
    private static int reverseBits(int value, int bitCount) {
        int result = 0;

        for(int bit = 0; bit < bitCount; ++bit) {
            if ((value & 1) != 0) {
                result |= 1 << bitCount - 1 - bit;
            }

            value >>= 1;
        }

        return result;
    }

    // CRC-32 update (polynomial 0x04C11DB7) over bit-reversed input bytes
    static int updateCrc32(int crc, byte[] data, int length) {
        for(int i = 0; i < length; ++i) {
            // Each input byte is mirrored and placed in the top 8 bits, then shifted out most
            // significant bit first. The caller supplies the starting crc and any final step;
            // invertReversed32 gives the mirrored and inverted form of a result.
            crc ^= reverseByte(data[i]) << 24;

            for(int bit = 8; bit > 0; --bit) {
                int topBit = crc & Integer.MIN_VALUE;
                crc <<= 1;
                if (topBit != 0) {
                    crc ^= 79764919;
                }
            }
        }

        return crc;
    }

    static String toHexString(byte[] bytes) {
        // Produces uppercase digits with no separators; for example, {0x0A, 0xFF} gives "0AFF",
        // and an empty array gives an empty string.
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] chars = new char[bytes.length * 2];

        for(int i = 0; i < bytes.length; ++i) {
            int value = bytes[i] & 255;
            chars[i * 2] = digits[value >>> 4];
            chars[i * 2 + 1] = digits[value & 15];
        }

        return new String(chars);
    }

    static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    private static int reverseBits32(int value) {
        return reverseBits(value, 32);
    }

    static boolean isMeshMacPrefix(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        } else {
            // Returns true only when the text starts exactly with one of the two prefixes, so
            // lowercase or colon-free addresses fail; null and empty text also give false.
            return !address.startsWith("DC:2C:26:") && !address.startsWith("BC:14:EF:") ? false : true;
        }
    }

    /**
     * Returns a new fixed 10-byte array on each call, filled in order through the short counters,
     * with positions 6 to 9 left at zero.
     */
    static byte[] createDefaultBytes() {
        byte[] bytes = new byte[10];
        short index1 = 1;
        bytes[0] = 1;
        short index2 = (short)(index1 + 1);
        bytes[index1] = 0;
        short index3 = (short)(index2 + 1);
        bytes[index2] = 7;
        short index4 = (short)(index3 + 1);
        bytes[index3] = 4;
        short index5 = (short)(index4 + 1);
        bytes[index4] = 5;
        short index6 = (short)(index5 + 1);
        bytes[index5] = 7;
        short index7 = (short)(index6 + 1);
        bytes[index6] = 0;
        bytes[index7] = 0;
        bytes[(short)(index7 + 1)] = 0;
        return bytes;
    }

    static String toPaddedHex(int value) {
        // Pads to at least four lowercase digits, then adds one leading zero if the digit count is
        // odd; for example, 5 gives "0005" and 0x12345 gives "012345".
        String hex = String.format("%04x", new Object[]{value});
        return hex.length() % 2 == 1 ? "0" + hex : hex;
    }

    static String formatMacAddress(String mac) {
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < mac.length(); ++i) {
            builder.append(mac.charAt(i));
            // A colon follows every second character except the last. "AABBCCDDEEFF" gives
            // "AA:BB:CC:DD:EE:FF", and an odd length such as "ABC" gives "AB:C".
            if (i % 2 == 1 && i != mac.length() - 1) {
                builder.append(":");
            }
        }

        return builder.toString();
    }

    static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    private static void logCheck(String message) {
        logInfo("Check", message);
    }

    static boolean isMeshSupported(byte[] data) {
        // data must hold at least 7 bytes; the two bytes are compared with constants from
        // MeshConstants.
        if (data[5] == MeshConstants.MESH_SUPPORT_BYTE_5 && data[6] == MeshConstants.MESH_SUPPORT_BYTE_6) {
            logCheck("This device Supports Mesh");
            return true;
        } else {
            return false;
        }
    }

    static String bytesToSpacedHex(byte[] bytes) {
        int length = bytes.length;
        if (length == 0) {
            return "";
        } else {
            // Two digits per byte plus one space between bytes gives length*3-1 chars; for
            // example, {0x0A, 0xFF} becomes "0A FF".
            char[] chars = new char[length * 3 - 1];
            int pos = 0;

            for(int i = 0; i < length; ++i) {
                if (i > 0) {
                    chars[pos++] = ' ';
                }

                int value = bytes[i];
                // Adding 256 turns a negative byte into the range 0..255, so the high nibble
                // shifts out correctly.
                if (value < 0) {
                    value += 256;
                }

                int high = (byte)(value >>> 4);
                if (high < 10) {
                    chars[pos] = (char)(high + 48);
                } else {
                    chars[pos] = (char)(high + 65 - 10);
                }
                ++pos;

                int low = (byte)(value & 15);
                if (low < 10) {
                    chars[pos] = (char)(low + 48);
                } else {
                    chars[pos] = (char)(low + 65 - 10);
                }
                ++pos;
            }

            return new String(chars);
        }
    }

    static byte[] hexToBytes(String hex) {
        // A trailing odd character is ignored, and upper and lower case digits both parse; for
        // example, "0aFF" gives {0x0A, (byte)0xFF}.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];

        for(int i = 0; i < length * 2; i += 2) {
            bytes[i / 2] = (byte)((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }

        return bytes;
    }

    static int parseHexInt(String hex) {
        try {
            // Values above 0x7FFFFFFF overflow Integer.parseInt and fall back to a long parse
            // narrowed to int, so "FFFFFFFF" gives -1. Text that is not hex still throws from the
            // long parse.
            return Integer.parseInt(hex, 16);
        } catch (Exception e) {
            return (int)Long.parseLong(hex, 16);
        }
    }
}
