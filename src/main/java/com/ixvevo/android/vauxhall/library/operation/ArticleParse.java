/*
 * Operation that parses an article's Folio.xml manifest from its root folder and updates the
 * article with the resulting descriptor. A missing file or a parse failure is reported to the
 * logging service and the debug log. The exception is then rethrown, so the operation fails with
 * that throwable.
 */
package com.ixvevo.android.vauxhall.library.operation;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.foliomodel.parser.FolioReaderException;
import com.ixvevo.android.vauxhall.foliomodel.parser.FolioXmlReader;
import com.ixvevo.android.vauxhall.logging.LoggingService;
import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.model.vo.ArticleDescriptor;
import com.ixvevo.android.vauxhall.persistence.PersistenceManager;
import com.ixvevo.android.vauxhall.utils.FileUtils;
import com.ixvevo.android.vauxhall.utils.factories.StreamFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;

import javax.inject.Inject;

public class ArticleParse extends Operation<Void>
{

	@Inject FolioXmlReader _folioXmlReader;

	@Inject StreamFactory _streamFactory;

	@Inject FileUtils _fileUtils;

	@Inject PersistenceManager _persistenceManager;

	@Inject LoggingService _loggingService;

	/**
	 * Passed to the XML reader, which applies it while parsing the manifest.
	 */
	boolean _isRightBinding = false;

	private Article _article;

	public ArticleParse(Article article, boolean isRightBinding)
	{
		super(true);
		_article = article;
		_isRightBinding = isRightBinding;
		setOwner(article);
	}

	@Override
	public void doWork() throws FileNotFoundException, URISyntaxException, FolioReaderException, Throwable
	{
		try
		{
			File root = _article.getRoot();
			// The manifest path is the article root's absolute path, then the separator, then
			// Folio.xml.
			File filename = _fileUtils.createFile(root.getAbsolutePath() + File.separatorChar + "Folio.xml");

			// try-with-resources closes the stream whether parsing succeeds or throws.
			try (InputStream inputStream = _streamFactory.createFileInputStream(filename))
			{
				ArticleDescriptor descriptor = _folioXmlReader.readArticleFolioXml(inputStream, root, _isRightBinding);
				// Applies the descriptor using _key, which is inherited from Operation.
				_article.updateWith(_key, descriptor);
			}
		}
		catch (FileNotFoundException e)
		{
			// Sends a viewer-article error event for this article and its folio, typed as missing
			// data, before writing the debug log entry.
			_loggingService.createLogBuilder()
				.setIssueId(_article.getFolio().getId())
				.setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
				.setClientEventErrorType(LoggingService.ClientEventErrorType.MISSING_DATA)
				.setArticleId(_article.getId())
				.setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
				.send();
			DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Article manifest was not found %s", e.getMessage());
			throw e;
		}

		catch (FolioReaderException e)
		{
			// Sends the same event as above, typed here as an XML parse error.
			_loggingService.createLogBuilder()
				.setIssueId(_article.getFolio().getId())
				.setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
				.setClientEventErrorType(LoggingService.ClientEventErrorType.XML_PARSE)
				.setArticleId(_article.getId())
				.setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
				.send();
			DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Exception thrown while reading folio.");
			// Rethrowing passes the failure on to callers; exceptions of any other type bypass
			// both catch blocks and are not logged here.
			throw e;
		}
	}
}
