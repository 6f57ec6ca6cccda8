/*
 * Value object holding the total, downloaded, validated and extracted byte counts of a download,
 * with equality over all four.
 */
package com.ixvevo.android.vauxhall.library.operation;

public class DownloadProgress
{
	private long _totalBytes = 0;

	private long _bytesDownloaded = 0;

	/**
	 * The validated and extracted counts stay zero unless override writes them.
	 */
	private long _bytesValidated = 0;

	private long _bytesExtracted = 0;

	public DownloadProgress(long totalBytes)
	{
		_totalBytes = totalBytes;
	}

	protected void setBytesDownloaded(long bytes)
	{
		_bytesDownloaded = bytes;
	}

	public long getTotalBytes() {
		return _totalBytes;
	}

	public long getBytesDownloaded() {
		return _bytesDownloaded;
	}

	public long getBytesValidated() {
		return _bytesValidated;
	}

	public long getBytesExtracted() {
		return _bytesExtracted;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Each long is folded into an int by XORing its high and low 32 bits, then mixed in with
		// the usual multiplier of 31.
		result = prime * result + (int) (_bytesDownloaded ^ (_bytesDownloaded >>> 32));
		result = prime * result + (int) (_bytesExtracted ^ (_bytesExtracted >>> 32));
		result = prime * result + (int) (_bytesValidated ^ (_bytesValidated >>> 32));
		result = prime * result + (int) (_totalBytes ^ (_totalBytes >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// Requiring identical classes means an instance of a subclass never equals a base
		// instance, even when all counts match.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		DownloadProgress other = (DownloadProgress) obj;
		if (_bytesDownloaded != other._bytesDownloaded)
		{
			return false;
		}
		if (_bytesExtracted != other._bytesExtracted)
		{
			return false;
		}
		if (_bytesValidated != other._bytesValidated)
		{
			return false;
		}
		if (_totalBytes != other._totalBytes)
		{
			return false;
		}
		return true;
	}

	/**
	 * Writes into the given object, using each non-null argument and falling back to this object's
	 * own value for each null one. For example, override(other, null, 500L, null, null) gives
	 * other this object's total, 500 downloaded, and this object's extracted and validated counts.
	 * The argument order puts extracted before validated.
	 */
	protected void override(DownloadProgress download, Long totalBytes, Long bytesDownloaded, Long bytesExtracted, Long bytesValidated)
	{
		download._totalBytes = totalBytes != null ? totalBytes : _totalBytes;
		download._bytesDownloaded = bytesDownloaded != null ? bytesDownloaded : _bytesDownloaded;
		download._bytesValidated = bytesValidated != null ? bytesValidated : _bytesValidated;
		download._bytesExtracted = bytesExtracted !=null ? bytesExtracted : _bytesExtracted;
	}
}
