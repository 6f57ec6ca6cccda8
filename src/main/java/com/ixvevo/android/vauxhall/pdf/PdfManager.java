/*
 * Renders one page of a PDF file to a bitmap. A new document is opened on every call, and none is
 * kept between calls.
 */
package com.ixvevo.android.vauxhall.pdf;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import standin.pdf.PdfDocument;

/**
 * Renders pages of the PDF files of folio content.
 */
@Singleton
public class PdfManager
{
	@Inject
	public PdfManager()
	{
	}

	/**
	 * pageIndex and scale are passed on unchanged. The IOException this declares reaches the
	 * caller.
	 */
	public Bitmap renderPage(File file, int pageIndex, float scale) throws IOException
	{
		return new PdfDocument(file).renderPage(pageIndex, scale);
	}
}
