package com.ixvevo.android.vauxhall.foliomodel.parser;

import com.ixvevo.android.vauxhall.ViewerException;
import com.ixvevo.android.vauxhall.ViewerExceptionCode;

/**
 * A folio file that cannot be read: malformed, or of a format this viewer cannot parse.
 */
public class FolioReaderException extends ViewerException
{
	private static final long serialVersionUID = 1L;

	public FolioReaderException(ViewerExceptionCode code, String message)
	{
		super(code, message);
	}

	public FolioReaderException(ViewerExceptionCode code, String message, Throwable cause)
	{
		super(code, message, cause);
	}
}
