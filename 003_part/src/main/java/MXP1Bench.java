/*
 * Times XML parsing with the MXP1 pull parser, opening the inherited filename as a class resource
 * and tallying elements, attributes and text characters into inherited counters. parse resets the
 * counters, walks parser events until END_DOCUMENT, and closes the stream however parsing ends.
 */
import java.io.InputStream;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

public class MXP1Bench extends BenchBase
{

    protected InputStream createInputStream()
    {
        return this.getClass().getResourceAsStream(filename);
    }

    protected void parse(InputStream is)
        throws Exception
    {
        // Resetting here keeps each parse call's totals separate from earlier runs.
        elementCount = 0;
        attributeCount = 0;
        characterCount = 0;

        try {
            XmlPullParser p = new MXParser();
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            p.setInput(is, encoding);

            int[] holderForStartAndLength = new int[2];

            // A new parser sits on START_DOCUMENT, so that event is skipped before the loop.
            int eventType = p.getEventType();
            if (eventType == XmlPullParser.START_DOCUMENT) {
                eventType = p.next();
            }

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {

                case XmlPullParser.START_TAG:
                    elementCount += 1;
                    attributeCount += p.getAttributeCount();
                    break;

                case XmlPullParser.TEXT:
                    {
                        // Slot 0 receives the text's start offset and slot 1 its length; only the
                        // length is counted.
                        p.getTextCharacters(holderForStartAndLength);
                        characterCount += holderForStartAndLength[1];
                    }
                    break;

                default:
                    break;
                }

                eventType = p.next();
            }
        } finally {
            if (is != null) {
                try {
                    // Close failures are swallowed so they cannot replace a parse exception.
                    is.close();
                } catch (Exception e) { }
            }
        }
    }

}
