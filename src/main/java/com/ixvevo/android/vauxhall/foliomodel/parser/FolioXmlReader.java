/*
 * Parses the root element of an article's Folio.xml into an ArticleDescriptor. The format version,
 * title and trusted-content flag come from the root's attributes, and the binding side comes from
 * the caller. Nothing past the root element is read. Parser, I/O and runtime failures are each
 * rethrown as a FolioReaderException carrying a viewer exception code.
 */
package com.ixvevo.android.vauxhall.foliomodel.parser;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.ViewerExceptionCode;
import com.ixvevo.android.vauxhall.model.vo.ArticleDescriptor;
import com.ixvevo.android.vauxhall.utils.BaseXmlParser;
import com.ixvevo.android.vauxhall.utils.Version;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads an article's Folio.xml, whose root element is
 * {@code <article version="1.7.0" title="..." trustedContent="true"/>}.
 */
@Singleton
public class FolioXmlReader extends BaseXmlParser
{
	@Inject
	public FolioXmlReader()
	{
	}

	/**
	 * Throws for malformed XML, a root that is not an article, and a format version older than
	 * the oldest this viewer parses.
	 */
	public ArticleDescriptor readArticleFolioXml(InputStream inputStream, File root, boolean isRightBinding) throws FolioReaderException
	{
		try
		{
			XmlPullParser parser = createParser(inputStream);
			// Moves to the first start tag, skipping the XML declaration and whitespace.
			parser.nextTag();
			if (!"article".equals(parser.getName()))
			{
				throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "No article in the Folio.xml of " + root);
			}

			ArticleDescriptor descriptor = new ArticleDescriptor();
			// A RuntimeException raised while reading the version lands in the last catch below.
			descriptor.formatVersion = Version.fromString(parser.getAttributeValue(null, "version"));
			// A version older than the minimum is refused with FOLIO_FORMAT_VERSION_NOT_SUPPORTED;
			// an equal or newer one passes.
			if (descriptor.formatVersion.compareTo(MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION) < 0)
			{
				throw new FolioReaderException(ViewerExceptionCode.FOLIO_FORMAT_VERSION_NOT_SUPPORTED, "Format version " + descriptor.formatVersion + " of " + root + " is too old");
			}
			descriptor.title = parser.getAttributeValue(null, "title");
			// parseBoolean is true only for "true" in any letter case, so a missing attribute
			// gives false.
			descriptor.trustedContent = Boolean.parseBoolean(parser.getAttributeValue(null, "trustedContent"));
			descriptor.rightBinding = isRightBinding;
			return descriptor;
		}
		catch (XmlPullParserException e)
		{
			// XML that does not parse becomes PARSE_ERROR, with the parser's exception kept as the
			// cause.
			throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Malformed Folio.xml in " + root, e);
		}
		catch (IOException e)
		{
			throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Cannot read the Folio.xml of " + root, e);
		}
		catch (RuntimeException e)
		{
			// Wraps a RuntimeException from the try, such as one from Version.fromString, as
			// PARSE_ERROR with its cause.
			throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Bad format version in the Folio.xml of " + root, e);
		}
	}
}
