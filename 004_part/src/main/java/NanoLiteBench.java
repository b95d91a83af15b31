/*
 * Benchmarks NanoXML Lite: parse resets the element, attribute and character counters, reads the
 * stream into a tree in the configured encoding, then count walks the tree recursively to tally
 * them.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;

import nanoxml.XMLElement;

public class NanoLiteBench extends BenchBase {
    protected InputStream createInputStream() throws Exception {
        return getClass().getResourceAsStream(filename);
    }

    protected void parse(InputStream in) throws Exception {
        // Reset so each run reports only its own document.
        elementCount = 0;
        attributeCount = 0;
        characterCount = 0;

        try {
            XMLElement doc = new XMLElement();
            doc.parseFromReader(new InputStreamReader(in, encoding));
            count(doc);
        } finally {
            // Closes the stream even when parsing throws, swallowing close errors so they cannot
            // hide the parse outcome.
            if (in != null) try { in.close(); } catch (Exception ignore) { }
        }
    }

    private void count(XMLElement doc) {
        elementCount++;
        for (Enumeration e = doc.enumerateAttributeNames(); e.hasMoreElements();) {
            attributeCount++;
            e.nextElement();
        }
        String content = doc.getContent();
        if (content != null) {
            characterCount += content.length();
        }

        if (doc.countChildren() != 0) {
            for (Enumeration e = doc.enumerateChildren(); e.hasMoreElements();) {
                // Depth-first recursion adds one stack frame per nesting level.
                count((XMLElement)e.nextElement());
            }
        }
    }
}
