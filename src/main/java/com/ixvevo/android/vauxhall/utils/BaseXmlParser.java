package com.ixvevo.android.vauxhall.utils;

import android.util.Xml;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pull-parser helpers for the XML parsers.
 */
public class BaseXmlParser
{
	protected XmlPullParser createParser(InputStream inputStream) throws XmlPullParserException
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, null);
		return parser;
	}

	/**
	 * Reads the text of the element the parser is on and leaves it on that element's end tag.
	 * Gives null, after logging, when the element holds no text or cannot be read.
	 */
	protected String readXmlTextNoFail(XmlPullParser parser)
	{
		String result = null;
		try
		{
			if (parser.next() == XmlPullParser.TEXT)
			{
				result = parser.getText();
				parser.nextTag();
			}
		}
		catch (XmlPullParserException e)
		{
			DpsLog.w(DpsLogCategory.ENTITLEMENT, e, "Cannot read the text of <%s>", parser.getName());
		}
		catch (IOException e)
		{
			DpsLog.w(DpsLogCategory.ENTITLEMENT, e, "Cannot read the text of <%s>", parser.getName());
		}
		return result;
	}

	/**
	 * Skips the element the parser is on, with everything inside it.
	 */
	protected void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		int depth = 1;
		while (depth != 0)
		{
			switch (parser.next())
			{
				case XmlPullParser.START_TAG:
					depth++;
					break;
				case XmlPullParser.END_TAG:
					depth--;
					break;
				case XmlPullParser.END_DOCUMENT:
					throw new XmlPullParserException("Unexpected end of document");
			}
		}
	}
}
