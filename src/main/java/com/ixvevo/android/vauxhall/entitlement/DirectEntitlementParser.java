/*
 * Builds the XML credentials body for the sign-in request and reads the sign-in reply into a
 * DirectEntitlementResponse. Pull-parser creation, text reading and tag skipping come from
 * BaseXmlParser, and this class only decides which tags matter. IO, XML and number errors are
 * wrapped in DirectEntitlementParserException, and parseSignInResponse closes the stream it is
 * given even when parsing fails.
 */
package com.ixvevo.android.vauxhall.entitlement;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;
import com.ixvevo.android.vauxhall.utils.BaseXmlParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Singleton
public class DirectEntitlementParser extends BaseXmlParser {
	@Inject
	DirectEntitlementParser() {
		super();
	}

	public String createCredentialsPayload(String username, String password) throws DirectEntitlementParserException {
		Escaper escaper = XmlEscapers.xmlContentEscaper();

		// Null credentials become empty elements, because Guava's escape throws on null.
		if (username == null) {
			username = "";
		}

		if (password == null) {
			password = "";
		}

		username = escaper.escape(username);
		password = escaper.escape(password);

		// Example: user a&b and password x<y give
		// <credentials><emailAddress>a&amp;b</emailAddress><password>x&lt;y</password></credentials>.
		return String.format((Locale) null, "<credentials><emailAddress>%s</emailAddress><password>%s</password></credentials>", username, password);
	}

	public DirectEntitlementResponse parseSignInResponse(final InputStream inputStream) throws DirectEntitlementParserException {
		// A null stream returns this default unchanged: code -1, with null token and errorCode.
		DirectEntitlementResponse directEntitlementResponse = new DirectEntitlementResponse();

		try {
			// fail safe... can't parse nothing...
			if (inputStream != null) {
				// The loop below stops at the first END_TAG it meets, which is the root's closing
				// tag only if readXmlTextNoFail and skipTag consume each child through its own end
				// tag.
				XmlPullParser parser = createParser(inputStream);

				// loop each token...
				for (int eventType = parser.next(); eventType != XmlPullParser.END_TAG; eventType = parser.next()) {
					// look for starting tag
					if (parser.getEventType() == XmlPullParser.START_TAG) {
						// current tag name
						String tagName = parser.getName();

						// are we on the result tag?
						if (tagName.equals("result")) {
							// parseInt throws NumberFormatException when the attribute is missing
							// (null) or not numeric, and the catch below wraps it.
							directEntitlementResponse.httpResponseCode = Integer.parseInt(parser.getAttributeValue(null, "httpResponseCode"));
							directEntitlementResponse.errorCode = parser.getAttributeValue(null, "errorCode");
						} else if (tagName.equals("authToken")) {
							directEntitlementResponse.token = readXmlTextNoFail(parser);
						} else {
							// skip any unknowns
							skipTag(parser);
						}
					}
				}
			}
		} catch (IOException e) {
			throw new DirectEntitlementParserException(e);
		} catch (XmlPullParserException e) {
			throw new DirectEntitlementParserException(e);
		} catch (NumberFormatException e) {
			throw new DirectEntitlementParserException(e);
		} finally {
			// Any close error is swallowed so it cannot replace the parse result or the exception
			// already being thrown.
			try {
				// close stream if we have one...
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
			}
		}

		return directEntitlementResponse;
	}
}
