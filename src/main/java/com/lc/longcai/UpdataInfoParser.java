/*
 * Walks the parser's events and copies the text of each version, url or description start tag into
 * one UpdataInfo. Other tags are skipped. A missing tag leaves its field null, and a repeated tag
 * keeps its last value.
 */
package com.lc.longcai;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the update document: &lt;info&gt; with &lt;version&gt;, &lt;url&gt; and
 * &lt;description&gt;.
 */
public class UpdataInfoParser {

	public static UpdataInfo getUpdataInfo(InputStream is) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		UpdataInfo info = new UpdataInfo();
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			if ("version".equals(parser.getName())) {
				info.setVersion(parser.nextText());
			} else if ("url".equals(parser.getName())) {
				info.setUrl(parser.nextText());
			} else if ("description".equals(parser.getName())) {
				info.setDescription(parser.nextText());
			}
		}
		return info;
	}
}
