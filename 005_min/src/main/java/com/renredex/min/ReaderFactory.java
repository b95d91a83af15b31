package com.renredex.min;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Creates the reader for a UTF-8 or UTF-16LE byte stream: UTF16L after the mark FF FE, UTF8 after
 * the mark EF BB BF or where there is no mark.
 */
public final class ReaderFactory
{
	/**
	 * Whole KiB are read at a time; the 4 spare bytes hold the end marks, and a cut-off UTF-8
	 * sequence that the reader copies to the front.
	 */
	private static final int BUFFER_SIZE = 4 * 1024 + 4;

	private ReaderFactory()
	{
	}

	public static Reader create(InputStream in, boolean closable) throws IOException
	{
		byte[] buf = new byte[BUFFER_SIZE];
		int len = 0, read;
		while (len < BUFFER_SIZE - 4 && (read = in.read(buf, len, BUFFER_SIZE - 4 - len)) > 0)
			len += read;

		if (len >= 2 && buf[0] == (byte)0xff && buf[1] == (byte)0xfe)
			return new UTF16L(in, closable, buf, 2, len - 2);
		if (len >= 3 && buf[0] == (byte)0xef && buf[1] == (byte)0xbb && buf[2] == (byte)0xbf)
			return new UTF8(in, closable, buf, 3, len - 3);
		return new UTF8(in, closable, buf, 0, len);
	}
}
