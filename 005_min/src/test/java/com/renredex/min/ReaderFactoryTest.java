/*
 * Checks ReaderFactory.create by round trips: text is encoded with or without a byte order mark,
 * read back in fixed-size chunks and compared, at lengths that need several 4096-byte fills; it
 * also covers a bad UTF-8 byte, closing and an empty stream.
 */
package com.renredex.min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;

import org.junit.Test;

public class ReaderFactoryTest {

    /** 17 bytes in UTF-8, so refills fall at every place in a sequence. */
    private static final String PIECE = "a\u00e9\u65e5\u672c\u8a9e\ud83d\ude00";

    private static String text(int pieces) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pieces; i++) {
            sb.append(PIECE);
        }
        return sb.toString();
    }

    /**
     * An empty mark takes the no-mark UTF-8 path of create.
     */
    private static byte[] bytes(byte[] mark, String text, String encoding) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(mark);
        out.write(text.getBytes(encoding));
        return out.toByteArray();
    }

    /**
     * With chunk 1 each call returns one char, so a surrogate pair must come back over two calls.
     */
    private static String readAll(Reader r, int chunk) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] cbuf = new char[chunk];
        int n;
        while ((n = r.read(cbuf, 0, chunk)) != -1) {
            sb.append(cbuf, 0, n);
        }
        return sb.toString();
    }

    private static Reader create(byte[] data) throws IOException {
        return ReaderFactory.create(new ByteArrayInputStream(data), true);
    }

    @Test
    public void utf8LongerThanSeveralBuffers() throws IOException {
        String text = text(2000);
        byte[] noMark = bytes(new byte[0], text, "UTF-8");
        byte[] withMark = bytes(new byte[] {(byte) 0xef, (byte) 0xbb, (byte) 0xbf}, text, "UTF-8");

        assertEquals(text, readAll(create(noMark), 1000));
        assertEquals(text, readAll(create(withMark), 1000));
        assertEquals(text, readAll(create(withMark), 1));
    }

    @Test
    public void utf16leWithMarkOverSeveralBuffers() throws IOException {
        // 1000 pieces of seven chars make 14000 bytes after the two-byte mark, more than three
        // 4096-byte fills.
        String text = text(1000);
        byte[] data = bytes(new byte[] {(byte) 0xff, (byte) 0xfe}, text, "UTF-16LE");
        assertEquals(text, readAll(create(data), 999));
        // A stream that hands out an odd number of bytes per read.
        Reader odd = ReaderFactory.create(new ByteArrayInputStream(data) {
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1001));
            }
        }, true);
        assertEquals(text, readAll(odd, 999));
    }

    @Test
    public void illegalUtf8Throws() throws IOException {
        try {
            // 0xF8 can never start a UTF-8 sequence, so reading must throw.
            readAll(create(new byte[] {'a', (byte) 0xf8, 'b'}), 10);
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().startsWith("Illegal UTF-8 encoding"));
        }
    }

    @Test
    public void closableDecidesWhetherTheStreamIsClosed() throws IOException {
        // A one-element array lets the local class record the close call, since captured locals
        // cannot be assigned.
        final boolean[] closed = new boolean[1];
        class Stream extends ByteArrayInputStream {
            Stream() {
                super(new byte[0]);
            }

            public void close() {
                closed[0] = true;
            }
        }
        ReaderFactory.create(new Stream(), false).close();
        assertFalse(closed[0]);
        ReaderFactory.create(new Stream(), true).close();
        assertTrue(closed[0]);
    }

    @Test
    public void emptyStreamReadsEnd() throws IOException {
        // The fill loop gets no bytes and finds no mark, so the UTF-8 reader starts with zero
        // bytes and returns -1.
        assertEquals(-1, create(new byte[0]).read());
    }
}
