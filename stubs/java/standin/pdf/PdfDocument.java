/*
 * Stand-in for the PDF rendering library behind PdfManager, which this build cannot have. It reads
 * each page's size from the file's /MediaBox entries and renders every page as a blank white
 * page of that size; it draws none of the page's content.
 */
package standin.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfDocument
{
	private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

	private final List<float[]> _pageSizes = new ArrayList<float[]>();

	/**
	 * Throws IOException for a file that cannot be read or holds no page size.
	 */
	public PdfDocument(File file) throws IOException
	{
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		if (!text.startsWith("%PDF"))
		{
			throw new IOException("Not a PDF file: " + file);
		}
		Matcher matcher = MEDIA_BOX.matcher(text);
		while (matcher.find())
		{
			_pageSizes.add(new float[] {
				Float.parseFloat(matcher.group(3)) - Float.parseFloat(matcher.group(1)),
				Float.parseFloat(matcher.group(4)) - Float.parseFloat(matcher.group(2)) });
		}
		if (_pageSizes.isEmpty())
		{
			throw new IOException("No page size in " + file);
		}
	}

	/**
	 * The page at the scale, in pixels at one pixel per point times the scale. A page past the
	 * last size given takes the last size, as pages inherit their media box.
	 */
	public Bitmap renderPage(int pageIndex, float scale)
	{
		float[] size = _pageSizes.get(Math.min(pageIndex, _pageSizes.size() - 1));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(size[0] * scale)), Math.max(1, Math.round(size[1] * scale)), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return bitmap;
	}
}
