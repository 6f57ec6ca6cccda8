/*
 * Base for the viewer's checked errors, each carrying a ViewerExceptionCode and a temporary flag
 * that defaults to false. The message ends with the code's name rather than its number, for
 * example "Server busy (Code SERVICE_UNAVAILABLE)".
 */
package com.ixvevo.android.vauxhall;

public abstract class ViewerException extends Exception
{
	private static final long serialVersionUID = 1L;

	public boolean temporary = false;

	private final ViewerExceptionCode _errorCode;
	
	public ViewerException(ViewerExceptionCode code, String message)
	{
		super(message + " (Code " + code + ")");
		_errorCode = code;
	}

	public ViewerException(ViewerExceptionCode code, String message, Throwable cause)
	{
		super(message + " (Code " + code + ")", cause);
		_errorCode = code;
	}

	public ViewerException(ViewerExceptionCode code, String message, Throwable cause, boolean temporary)
	{
		super(message + " (Code " + code + ")", cause);
		_errorCode = code;
		this.temporary = temporary;
	}

	public ViewerException(ViewerExceptionCode code, String message, boolean temporary)
	{
		super(message + " (Code " + code + ")");
		_errorCode = code;
		this.temporary = temporary;
	}

	public ViewerExceptionCode getErrorCode()
	{
		return _errorCode;
	}
	
	/**
	 * Returns null unless a subclass overrides it, so callers must handle a missing message.
	 */
	public String getUserFacingErrorMessage()
	{
		return null;
	}
}
