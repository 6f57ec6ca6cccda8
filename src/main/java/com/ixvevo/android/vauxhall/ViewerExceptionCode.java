package com.ixvevo.android.vauxhall;

/**
 * Numeric codes rise in steps of 10 inside each commented group. They are reachable only through
 * getCode, because ViewerException's message prints the constant name.
 */
public enum ViewerExceptionCode
{
	// 1000 - Local device problems
	NETWORK_UNAVAILABLE(1000),

	// 1200 - Unknown Viewer Error
	UNKNOWN_ERROR(1200),

	INVALID_TICKET(1210),

	// 1400 - Bad Client Side Input
	INVALID_ARGUMENTS(1400),
	NOT_FOUND(1410),

	// 1420 - Server
	SERVICE_UNAVAILABLE(1420),
	UNAUTHORIZED(1430),
	INVALID_PURCHASE(1440),
	INVALID_BROKER(1450),
	STORE_DOWN(1460),
	PUBLICATION_CONFIGURATION(1470),
	VERIFICATION_FAILED(1480),
	INVALID_CREDENTIALS(1490),

	// 1600 - Bad Server Side Output
	BAD_RESPONSE(1600),
	UNEXPECTED_CONTENT_TYPE(1610),

	// 1800 - Internal Server Error
	INTERNAL_SERVER_ERROR(1800),
	PARSE_ERROR(1810),

	// 2000 - Operation exceptions
	DOUBLE_COMPLETION(2000),
	INVALID_OPERATION_STATE(2010),
	
	// 2200 Archive download operation
	APP_VERSION_NOT_SUPPORTED(2200),
	DOWNLOAD_COMPLETE_NOT_ACCEPTED(2210),
	DOWNLOAD_VERIFICATION_FAILED(2220),
	ENTITLEMENT_VERIFICATION_FAILED(2230),
	NOT_ENOUGH_SPACE_TO_DOWNLOAD(2240),
	SD_FILESYSTEM_ERROR(2250),
	EXTERNAL_STORAGE_ERROR(2260),
	FOLIO_FORMAT_VERSION_NOT_SUPPORTED(2270),
	DOWNLOAD_ARTICLE_ASSETS_FAILED(2280),
	
	// 2400 fulfillment operation
	NO_FREE_DISK_SPACE(2400),
	
	FULFILLMENT_ERROR(2410),

	ENTITLEMENT_ERROR(2420),

	// 2600 file operation
	INTERNAL_FILESYSTEM_EXCEPTION(2600),
	EXTRACTION_EXCEPTION( 2610 ),
	INVALID_MD5( 2620 ),

	// 2800 purchase operation
	PURCHASING_EXCEPTION(2800);

	/**
	 * Nothing enforces unique codes, so a new constant needs an unused number chosen by hand.
	 */
	private final int _code;
	
	private ViewerExceptionCode(int code)
	{
		_code = code;
	}

	public int getCode()
	{
		return _code;
	}
}
