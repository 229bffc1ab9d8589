package com.sdk.yijie.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Growable big-endian byte buffer. Numbers have fixed widths (write(int) is 4 bytes), a string is
 * a u16 byte count followed by its UTF-8 bytes, and byte arrays go out without a prefix.
 */
public class ByteWriter {
	/** Number of bytes written so far. */
	public int position;
	private byte[] buffer = new byte[64];

	private void ensure(int count) {
		if (position + count > buffer.length) {
			buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, position + count));
		}
	}

	public void writeByte(int value) {
		ensure(1);
		buffer[position++] = (byte) value;
	}

	public void writeShort(int value) {
		writeByte(value >> 8);
		writeByte(value);
	}

	public void writeInt(int value) {
		writeShort(value >> 16);
		writeShort(value);
	}

	public void writeLong(long value) {
		writeInt((int) (value >> 32));
		writeInt((int) value);
	}

	/** A null string is written as an empty one. */
	public void writeString(String value) {
		byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
		writeShort(bytes.length);
		writeBytes(bytes);
	}

	public void writeBytes(byte[] bytes) {
		if (bytes != null) {
			writeBytes(bytes, 0, bytes.length);
		}
	}

	public void writeBytes(byte[] bytes, int offset, int count) {
		ensure(count);
		System.arraycopy(bytes, offset, buffer, position, count);
		position += count;
	}

	public void writeVersion(int version) {
		writeInt(version);
	}

	public void writeCount(int count) {
		writeInt(count);
	}

	/** Unsigned varint: 7 bits a byte, the high bit set on every byte but the last. */
	public void writeTag(int tag) {
		while ((tag & ~0x7F) != 0) {
			writeByte((tag & 0x7F) | 0x80);
			tag >>>= 7;
		}
		writeByte(tag);
	}

	/** Overwrites the 4 bytes at offset; the position stays. */
	public void writeAt(int value, int offset) {
		int end = position;
		position = offset;
		writeInt(value);
		position = end;
	}

	public void write(int value) {
		writeInt(value);
	}

	public void write(long value) {
		writeLong(value);
	}

	public void write(String value) {
		writeString(value);
	}

	public void write(byte[] bytes) {
		writeBytes(bytes);
	}

	public int length() {
		return position;
	}

	public byte[] toByteArray() {
		return Arrays.copyOf(buffer, position);
	}
}
