/*
 * Stand-in for the publisher's entitlement server, which signs readers in. A small HTTP server on
 * the local port and path that the app's settings name (Endpoints/DirectEntitlement), answering
 * <path>/SignInWithCredentials: version 1 as a GET with the query parameters emailAddress and
 * password, version 2 as a POST with <credentials><emailAddress/><password/></credentials>.
 * The accounts are in accounts.properties next to this file (emailAddress=password). A known
 * account gets <result httpResponseCode="200"><authToken>new token</authToken></result>; any
 * other gets a result with httpResponseCode 401, an errorCode and no token (the HTTP status stays
 * 200, as the app reads only a successful answer's result). Run from the project's root:
 *     java stubs/entitlement/EntitlementServer.java
 */
package standin.entitlement;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class EntitlementServer
{
	static final String SETTINGS_FILE = "src/main/assets/settings.properties";
	static final String ACCOUNTS_FILE = "stubs/entitlement/accounts.properties";

	public static void main(String[] args) throws IOException
	{
		HttpContext context = start();
		System.out.println("Entitlement server stand-in listening on " + context.getServer().getAddress() + context.getPath());
	}

	/**
	 * Starts the server where the settings file's Endpoints/DirectEntitlement points.
	 */
	public static HttpContext start() throws IOException
	{
		URI endpoint = URI.create(load(SETTINGS_FILE).getProperty("Endpoints/DirectEntitlement"));
		final Properties accounts = load(ACCOUNTS_FILE);
		final String path = endpoint.getPath();
		HttpServer server = HttpServer.create(new InetSocketAddress(endpoint.getHost(), endpoint.getPort()), 0);
		HttpContext context = server.createContext(path, exchange -> {
			try
			{
				answer(exchange, path, accounts);
			}
			finally
			{
				exchange.close();
			}
		});
		server.start();
		return context;
	}

	static void answer(HttpExchange exchange, String path, Properties accounts) throws IOException
	{
		if (!exchange.getRequestURI().getPath().equals(path + "/SignInWithCredentials"))
		{
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		Map<String, String> credentials = new HashMap<String, String>();
		if (exchange.getRequestMethod().equals("GET"))
		{
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&"))
			{
				String[] nameValue = pair.split("=", 2);
				credentials.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
			}
		}
		else if (exchange.getRequestMethod().equals("POST"))
		{
			try
			{
				Document body = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
				for (String name : new String[] { "emailAddress", "password" })
				{
					if (body.getElementsByTagName(name).getLength() > 0)
					{
						credentials.put(name, body.getElementsByTagName(name).item(0).getTextContent());
					}
				}
			}
			catch (Exception e)
			{
				exchange.sendResponseHeaders(400, -1);
				return;
			}
		}
		else
		{
			exchange.sendResponseHeaders(405, -1);
			return;
		}
		String emailAddress = credentials.get("emailAddress");
		String password = credentials.get("password");
		if (emailAddress == null || password == null)
		{
			exchange.sendResponseHeaders(400, -1);
			return;
		}
		String result = password.equals(accounts.getProperty(emailAddress))
			? "<result httpResponseCode=\"200\"><authToken>" + UUID.randomUUID() + "</authToken></result>"
			: "<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"/>";
		System.out.println(exchange.getRequestMethod() + " " + emailAddress + ": " + result);
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + result).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static Properties load(String file) throws IOException
	{
		Properties properties = new Properties();
		InputStream in = new FileInputStream(file);
		try
		{
			properties.load(in);
		}
		finally
		{
			in.close();
		}
		return properties;
	}
}
