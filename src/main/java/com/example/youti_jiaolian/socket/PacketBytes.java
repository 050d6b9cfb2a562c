/*
 * Encodes an int as four big-endian bytes, the form every packet field uses.
 */
package com.example.youti_jiaolian.socket;

public final class PacketBytes {
	public static byte[] intToBytes(final int value) {
		byte[] bytes = new byte[4];

		for (int i = 0; i < 4; i++) {
			// Byte i takes the eight bits starting at bit 24 − 8i, so 258 gives {0, 0, 1, 2}.
			final int offset = (bytes.length - 1 - i) * 8;
			bytes[i] = (byte) ((value >>> offset) & 0xFF);
		}

		return bytes;
	}
}
