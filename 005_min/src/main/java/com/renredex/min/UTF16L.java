package com.renredex.min;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Two zero bytes after the buffered data mark where it ends, so read refills at that point.
 */
final class UTF16L extends Reader
{
	private InputStream in;
	private boolean closable;
	private byte[] byteBuf;
	private int bytePos;
	private int readLen;

	private static final int END_OF_DATA = 0;

	UTF16L(InputStream in, boolean closable, byte[] byteBuf, int bytePos, int length)
	{
		super(in);
		this.in = in;
		this.closable = closable;
		this.byteBuf  = byteBuf;
		this.bytePos = bytePos;
		this.readLen = byteBuf.length - byteBuf.length % 1024;

		int pos = bytePos+length;
		byteBuf[pos++] = END_OF_DATA;
		byteBuf[pos]   = END_OF_DATA;
	}

	public final void close() throws IOException
	{
		if (in != null)
		{
			if (closable)
				in.close();

			in = null;
		}
	}

	public final int read(char[] cbuf, int off, int len) throws IOException
	{
		if (in == null)
			return -1;

		int bytePos = this.bytePos;
		final byte[] byteBuf = this.byteBuf;
		byte least, hi;
		int read;
		int end = off+len;

		while(off < end)
		{
			least = byteBuf[bytePos++];
			hi = byteBuf[bytePos++];

			// A zero byte pair is taken as the end of buffered data, not as a character, and the
			// buffer is refilled from its start.
			if (least == END_OF_DATA && hi == END_OF_DATA)
			{
				bytePos = 0;
				if ((read = in.read(byteBuf, 0, readLen)) <= 0)
				{
					byteBuf[0] = END_OF_DATA; // End of the Stream, mark it and close it
					byteBuf[1] = END_OF_DATA;
					close();
					break;
				}
				// An odd count ends in half a character: its other byte is read, or at the end of
				// the stream the half is dropped, so the end mark stays on a character boundary.
				if ((read & 1) != 0)
					read += (in.read(byteBuf, read, 1) > 0) ? 1 : -1;
				byteBuf[read++] = END_OF_DATA;
				byteBuf[read] = END_OF_DATA;
				continue;
			}

			// little-endian: low byte first
			cbuf[off++] = (char)(hi << 8 | (least & 0xff));
		}

		this.bytePos = bytePos;

		// Characters written; -1 only when none were.
		len = len-(end-off);

		return (len > 0)?len:-1;
	}
}
