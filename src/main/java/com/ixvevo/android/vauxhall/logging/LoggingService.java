/*
 * Gathers a client event's fields on a builder and writes them as one info line under the
 * folio-processing log category. Nothing is stored, and nothing goes anywhere but the log.
 */
package com.ixvevo.android.vauxhall.logging;

import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Client events, built field by field and sent to the log.
 */
@Singleton
public class LoggingService
{
	public enum ClientEvent
	{
		VIEWER_ARTICLE_ERROR
	}

	public enum ClientEventErrorType
	{
		MISSING_DATA,
		XML_PARSE
	}

	public enum ClientEventUnderlyingReason
	{
		CANNOT_LOAD_ARTICLE
	}

	@Inject
	public LoggingService()
	{
	}

	/**
	 * Each call returns a new builder, so fields never carry over from one event to the next.
	 */
	public LogBuilder createLogBuilder()
	{
		return new LogBuilder();
	}

	/**
	 * Setters return the same builder for chaining, and any of them may be skipped. A field left
	 * unset prints as null in the log line.
	 */
	public static class LogBuilder
	{
		private String _issueId;
		private ClientEvent _clientEvent;
		private ClientEventErrorType _errorType;
		private String _articleId;
		private ClientEventUnderlyingReason _underlyingReason;

		public LogBuilder setIssueId(String issueId)
		{
			_issueId = issueId;
			return this;
		}

		public LogBuilder setClientEvent(ClientEvent clientEvent)
		{
			_clientEvent = clientEvent;
			return this;
		}

		public LogBuilder setClientEventErrorType(ClientEventErrorType errorType)
		{
			_errorType = errorType;
			return this;
		}

		public LogBuilder setArticleId(String articleId)
		{
			_articleId = articleId;
			return this;
		}

		public LogBuilder setClientEventUnderlyingReason(ClientEventUnderlyingReason underlyingReason)
		{
			_underlyingReason = underlyingReason;
			return this;
		}

		/**
		 * send does not reset the builder, so calling it again logs the same fields again.
		 */
		public void send()
		{
			DpsLog.i(DpsLogCategory.FOLIO_PROCESSING, "Client event %s: errorType=%s, issueId=%s, articleId=%s, reason=%s", _clientEvent, _errorType, _issueId, _articleId, _underlyingReason);
		}
	}
}
