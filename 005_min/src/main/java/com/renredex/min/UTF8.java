package com.renredex.min;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

final class UTF8 extends Reader
{
	private InputStream in;
	private boolean closable;
	private byte[] byteBuf;
	private int bytePos;
	private int readLen;
	/**
	 * Low surrogate still owed to the caller; 0 means none.
	 */
	private int pendingChar;

	private static final int END_OF_DATA = 0;

	UTF8(InputStream in, boolean closable, byte[] byteBuf, int bytePos, int length)
	{
		super(in);
		this.in = in;
		this.closable = closable;
		this.byteBuf  = byteBuf;
		this.bytePos = bytePos;
		this.readLen = (byteBuf.length - (byteBuf.length % 1024));
		this.pendingChar = 0;
		// A single zero byte after the buffered data marks where it ends.
		byteBuf[bytePos+length] = END_OF_DATA;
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
		int base, c, c2;
		int read;
		int end = off+len;

		// A low surrogate left over from the previous call goes out first.
		if (pendingChar != 0)
		{
			cbuf[off++] = (char)this.pendingChar;
			pendingChar = 0;
		}

		while(off < end)
		{
			// A zero byte is taken as the end of buffered data and triggers a refill.
			if ((c = byteBuf[bytePos++] & 0xff) == END_OF_DATA)
			{
				bytePos = 0;
				if ((read = in.read(byteBuf, 0, readLen)) <= 0)
				{
					byteBuf[0] = END_OF_DATA; // End of the Stream, mark it and close it
					close();
					break;
				}
				byteBuf[read] = END_OF_DATA;
				continue;
			}

		  /*
			Unicode: U+0000 - U+007F (0XXXXXXX), 1: use only one byte, 0X00 - 0X7F
			Unicode: U+0080 - U+07FF (110XXXXX 10XXXXXX), 2, 0XC0 - 0XDF, 0X80 - 0XBF
			Unicode: U+0800 - U+FFFF (1110XXXX 10XXXXXX 10XXXXXX), 3, 0XE0 - 0XEF, 0X80 - 0XBF, 0X80 - 0XBF
			Unicode: U+10000 - U+10FFFF (11110XXX 10XXXXXX 10XXXXXX 10XXXXXX), 4: 0XF0 - 0XF7, 0X80 - 0XBF, 0X80 - 0XBF, 0X80 - 0XBF
		  */

		  if (c < 0x80)
		  {
				// 1
				cbuf[off++] = (char)c;
		  }
		  else
		  {
				base = bytePos - 1; // start of the sequence, used to refill the buffer when it is cut off

				try
				{
					// A continuation byte is never zero, so a zero among those that the lead byte
					// announces is the end mark: the sequence is cut off and is read again below.
					for (c2 = (c < 0xc0 || c > 0xf7) ? 0 : (c < 0xe0) ? 1 : (c < 0xf0) ? 2 : 3; c2 > 0; c2--)
						if (byteBuf[base + c2] == END_OF_DATA)
							throw new ArrayIndexOutOfBoundsException();

					if ((c & 0xe0) == 0xc0)
				  {
						// 2
						cbuf[off++] = (char) (((c & 0x1f) << 6) + (byteBuf[bytePos++] & 0x3f));
				  }
				  else if ((c & 0xf0) == 0xe0)
				  {
						// 3
						cbuf[off++] = (char) (((c & 0x0f) << 12) + ((byteBuf[bytePos++] & 0x3f) << 6) + (byteBuf[bytePos++] & 0x3f));
				  }
				  else if ((c & 0xf8) == 0xf0)
				  {
						// 4
						c = ((c & 0x7) << 18) + ((byteBuf[bytePos++] & 0x3f) << 12) + ((byteBuf[bytePos++] & 0x3f) << 6) + (byteBuf[bytePos++] & 0x3f);
						// Four-byte forms must decode to U+10000 through U+10FFFF; anything else
						// is rejected.
						if (c <= 0xffff || c > 0x10ffff)
				  		throw new IOException("Illegal UTF-8 encoding "+Integer.toHexString(c));

						// split into a surrogate pair; the low half is kept if there is no room
						int im = c - 0x10000;

						// For example, U+1F600 gives im 0xF600, high 0xD83D and low 0xDE00.
						cbuf[off++] = (char)(0xd800 + (im >> 10));
						pendingChar = 0xdc00 + (im & 0x03ff);
						if (off < end)
						{
							cbuf[off++] = (char)this.pendingChar;
							pendingChar = 0;
						}
				  }
				  else
						throw new IOException("Illegal UTF-8 encoding "+Integer.toHexString(c));
				}
				catch(ArrayIndexOutOfBoundsException ex)
				{
					// A sequence cut off by the end of the buffered data has its leading bytes
					// copied to the front, more is read after them, and it is decoded again.
					c = bytePos = 0;
					while ((c2 = byteBuf[base++]) != END_OF_DATA)
						byteBuf[c++] = (byte)c2;

					read = in.read(byteBuf, c, readLen);
					if (read > 0)
						byteBuf[c + read] = END_OF_DATA;
					else
					{
						close();
						break;
					}
				}//end try-catch
		  }
		}//end while

		this.bytePos = bytePos;

		// Characters written; -1 only when none were.
		len = len - (end-off);

		return (len > 0)?len:-1;
	}
}
