package com.sdk.yijie.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Sequential big-endian reader, the counterpart of ByteWriter. A read that runs past the end sets
 * reachedEnd, moves to the end and returns 0, "" or the bytes that were left; it never throws.
 */
public class ByteReader {
	/** The array as given (for a raw reply, the whole reply). */
	public byte[] data;
	public boolean reachedEnd;
	private int pos;
	private int end;

	public ByteReader(byte[] data) {
		this(data, 0, data == null ? 0 : data.length);
	}

	/** The version does not change the decoding of version 3. */
	public ByteReader(byte[] data, int version) {
		this(data);
	}

	public ByteReader(byte[] data, int offset, int length) {
		this.data = data == null ? new byte[0] : data;
		this.pos = offset;
		this.end = offset + length;
	}

	private boolean take(int count) {
		if (count > remaining()) {
			reachedEnd = true;
			pos = end;
			return false;
		}
		pos += count;
		return true;
	}

	public int readByte() {
		return take(1) ? data[pos - 1] : 0;
	}

	public int readFlag() {
		return readByte();
	}

	public int readShort() {
		return take(2) ? (short) ((data[pos - 2] << 8) | (data[pos - 1] & 0xFF)) : 0;
	}

	public int readInt() {
		return (readShort() << 16) | (readShort() & 0xFFFF);
	}

	public int readCount() {
		return readInt();
	}

	public long readLong() {
		return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
	}

	/** Unsigned varint, as ByteWriter.writeTag writes it. */
	public int readCompactInt() {
		int value = 0;
		for (int shift = 0; shift < 35 && !reachedEnd; shift += 7) {
			int b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				break;
			}
		}
		return value;
	}

	/** len < 0 reads a u16 byte count first; otherwise exactly len bytes are read. */
	public String readString(int len) {
		if (len < 0) {
			len = readShort() & 0xFFFF;
		}
		if (!take(len)) {
			return "";
		}
		return new String(data, pos - len, len, StandardCharsets.UTF_8);
	}

	public byte[] readBytes(int count) {
		int n = Math.min(count, remaining());
		byte[] bytes = Arrays.copyOfRange(data, pos, pos + n);
		take(count);
		return bytes;
	}

	public int read(byte[] buffer, int offset, int count) {
		int n = Math.min(count, remaining());
		System.arraycopy(data, pos, buffer, offset, n);
		pos += n;
		return n;
	}

	public void skip(int count) {
		take(count);
	}

	public int remaining() {
		return end - pos;
	}

	/** Absolute offset in data. */
	public int position() {
		return pos;
	}
}
