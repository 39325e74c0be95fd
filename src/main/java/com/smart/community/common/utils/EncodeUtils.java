/*
 * Encodes bytes as text in the Base64 manner, each group of 3 bytes giving 4 characters from the
 * 64-character table, with no padding characters.
 */
package com.smart.community.common.utils;

public class EncodeUtils {
    private static final char[] ALPHABET = "KAMNWXZYSTUVOPQRabcdefgwxyzlmnopqrstuvhijk9876543210/+LBCD*FGIHJ".toCharArray();
    public static String encode(final byte[] data) {
        final int start = 0;
        final int len = data.length;
        // The capacity allows 4 characters per started 3-byte group; for example, 4 bytes reserve
        // 8.
        final StringBuilder buf = new StringBuilder((len + 2) / 3 * 4);

        final int end = start + len;
        int i = start;
        final int n = len % 3;

        while (i < end) {
            final int b0 = data[i++];
            final int b1 = (i < end) ? data[i++] : 0;
            // A final group that lacks bytes is filled with zeros so that all four indices can be
            // computed.
            final int b2 = (i < end) ? data[i++] : 0;
            buf.append(ALPHABET[(b0 >> 2) & 0x3f]);
            // The masks with 0xff stop sign extension of negative bytes from leaking extra set
            // bits into the 6-bit index.
            buf.append(ALPHABET[(((b0 << 4) | ((b1 & 0xff) >> 4)) & 0x3f)]);
            buf.append(ALPHABET[((b1 << 2) | ((b2 & 0xff) >> 6)) & 0x3f]);
            buf.append(ALPHABET[b2 & 0x3f]);
        }

        // Characters that encode only filler bits are dropped; 4 bytes give n = 1, so 8 characters
        // become 6.
        switch (n) {
            case 1:
                buf.setLength(buf.length() - 1);
                buf.setLength(buf.length() - 1);
                break;
            case 2:
                buf.setLength(buf.length() - 1);
                break;
        }

        return buf.toString();
    }
}
