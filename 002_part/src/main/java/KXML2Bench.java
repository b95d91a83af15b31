/*
 * Parses an XML resource with the kXML2 pull parser and tallies start tags, their attributes and
 * text characters into counters that are reset at the start of each parse.
 */
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public class KXML2Bench extends BenchBase {

	protected InputStream createInputStream() {
		return this.getClass().getResourceAsStream(filename);
	}

	protected void parse(InputStream input) throws Exception {
		elementCount=0;
		attributeCount=0;
		characterCount=0;

		try {
			XmlPullParser parser = new KXmlParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,false);
			parser.setInput(input,encoding);

			// getTextCharacters writes the text's start offset into holder[0] and its length into
			// holder[1]; only the length is added to the count.
			int[] holder = new int[2];

			int event = parser.getEventType();
		    if (event == XmlPullParser.START_DOCUMENT) event = parser.next();
		    while (event != XmlPullParser.END_DOCUMENT) {
		    	if (event == XmlPullParser.START_TAG) {
		            elementCount++;
		            attributeCount+=parser.getAttributeCount();
		        } else if (event == XmlPullParser.TEXT) {
		            parser.getTextCharacters(holder);
		            characterCount+=holder[1];
		        }
		       event = parser.next() ;
		    }
		} finally {
			// A close failure is swallowed so it cannot replace an exception thrown while parsing.
			if (input != null) try { input.close(); } catch (Exception e) {}
		}

	}
	
}
