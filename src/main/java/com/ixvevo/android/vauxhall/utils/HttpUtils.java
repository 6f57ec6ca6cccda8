/*
 * Builds and opens HTTP requests from a URL, query parameters, headers, content type, method and
 * body, and sorts response codes into success or not. createConnection appends the URL-encoded
 * parameters, configures the connection, then writes the body, and the caller reads the response
 * from the connection it returns.
 */
package com.ixvevo.android.vauxhall.utils;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HttpUtils
{
	@Inject
	public HttpUtils()
	{
	}

	/**
	 * Opens a request to the URL with the query parameters appended, the headers and content type
	 * set, and the body, if any, written. A timeout of 0 waits without limit.
	 */
	public HttpURLConnection createConnection(String url, List<NameValuePair> queryParameters, String body, List<Header> headers, String contentType, String method, long timeout) throws IOException
	{
		StringBuilder builder = new StringBuilder(url);
		if (queryParameters != null && !queryParameters.isEmpty())
		{
			builder.append(url.contains("?") ? '&' : '?');
			for (int i = 0; i < queryParameters.size(); i++)
			{
				NameValuePair pair = queryParameters.get(i);
				// Names and values are form-encoded as UTF-8, and a null value is sent as empty,
				// so the pair becomes "k=".
				builder.append(i == 0 ? "" : "&")
					.append(URLEncoder.encode(pair.getName(), "UTF-8"))
					.append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		}

		HttpURLConnection connection = (HttpURLConnection) new URL(builder.toString()).openConnection();
		connection.setRequestMethod(method);
		// The long timeout is cast to int, and the same number of milliseconds bounds both
		// connecting and each read.
		connection.setConnectTimeout((int) timeout);
		connection.setReadTimeout((int) timeout);
		if (headers != null)
		{
			for (Header header : headers)
			{
				connection.setRequestProperty(header.getName(), header.getValue());
			}
		}
		if (contentType != null)
		{
			connection.setRequestProperty("Content-Type", contentType);
		}
		if (body != null)
		{
			// Output must be enabled before getOutputStream, and getting the stream connects, so
			// the headers and content type have to be set before this point.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			try
			{
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			finally
			{
				out.close();
			}
		}
		return connection;
	}

	public static boolean isHttpSuccessful(int responseCode)
	{
		// Only the 2xx range passes: 200 and 299 succeed, while 199 and 300 do not.
		return responseCode >= 200 && responseCode < 300;
	}
}
