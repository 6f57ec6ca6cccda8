/*
 * Runs ArticleParse against a temporary article folder and checks both what the parse puts into
 * the Article and which client events it logs. Each case builds an article whose folder may or may
 * not hold a Folio.xml, starts the operation, and blocks until its work-done signal fires. The
 * test then reads the operation's throwable and the "Client event" lines logged under
 * FOLIO_PROCESSING. Log lines pile up within a test, so later assertions index past the earlier
 * events.
 */
package com.ixvevo.android.vauxhall.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvevo.android.vauxhall.foliomodel.parser.FolioReaderException;
import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.model.Folio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ArticleParseTest
{
	/**
	 * A null folioXml leaves the folder with no Folio.xml, which is how the missing-data case is
	 * built. The ids "f1" and "a1" are the issueId and articleId expected in the logged error
	 * event.
	 */
	private static Article article(String folioXml) throws Exception
	{
		File root = Files.createTempDirectory("article").toFile();
		if (folioXml != null)
		{
			Files.write(new File(root, "Folio.xml").toPath(), folioXml.getBytes("UTF-8"));
		}
		return new Article("a1", new Folio("f1", null, null, null, null, null, null, true, true, false), root);
	}

	/**
	 * Fails if the operation does not finish within 10 seconds. It returns null when the parse
	 * succeeded.
	 */
	private static Throwable run(Article article) throws Exception
	{
		final CountDownLatch done = new CountDownLatch(1);
		ArticleParse parse = new ArticleParse(article, true);
		parse.getWorkDoneSignal().add(operation -> done.countDown());
		parse.start();
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return parse.getThrowable();
	}

	private static List<String> clientEvents()
	{
		return ShadowLog.getLogsForTag("FOLIO_PROCESSING").stream().map(item -> item.msg).filter(msg -> msg.startsWith("Client event")).collect(Collectors.toList());
	}

	@Test
	public void articleParseReadsFolioXmlIntoTheArticle() throws Exception
	{
		Article article = article("<?xml version=\"1.0\"?><article version=\"1.7.0\" title=\"Cover story\" trustedContent=\"true\"/>");
		assertNull(run(article));
		assertEquals("Cover story", article.getTitle());
		assertTrue(article.isTrustedContent());
		assertTrue(clientEvents().isEmpty());
	}

	@Test
	public void articleParseReportsAMissingOrTooOldFolioXmlAndRethrows() throws Exception
	{
		// No Folio.xml surfaces as a FileNotFoundException, and one MISSING_DATA event naming both
		// ids is logged.
		Throwable missing = run(article(null));
		assertTrue(missing instanceof FileNotFoundException);
		assertEquals(1, clientEvents().size());
		assertTrue(clientEvents().get(0), clientEvents().get(0).contains("VIEWER_ARTICLE_ERROR: errorType=MISSING_DATA, issueId=f1, articleId=a1, reason=CANNOT_LOAD_ARTICLE"));

		// Version 1.6.9 is below the 1.7.0 of the passing case. It is rejected as an XML_PARSE
		// error, and the title is never set.
		Article tooOld = article("<article version=\"1.6.9\" title=\"Old\" trustedContent=\"true\"/>");
		assertTrue(run(tooOld) instanceof FolioReaderException);
		assertTrue(clientEvents().get(1), clientEvents().get(1).contains("errorType=XML_PARSE"));
		assertNull(tooOld.getTitle());

		// Truncated XML also fails, so three failures have logged three events in total.
		assertTrue(run(article("<article version=\"1.7.0\"")) instanceof FolioReaderException);
		assertEquals(3, clientEvents().size());
	}
}
