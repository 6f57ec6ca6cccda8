/*
 * Drives sign-in through LibraryActivity, its authentication dialog and EntitlementService against
 * a local entitlement server started for each test. A filter on the server's context records every
 * request as its method and URI. The filter then holds the request on a latch, so a test can count
 * requests, check their shape and keep one sign-in running while it starts another. Setup waits
 * for the library update the model begins when it is made. waitFor idles the main looper while it
 * polls, so posted callbacks run. Settings are changed by writing straight into the settings
 * service's private properties.
 */
package com.ixvevo.android.vauxhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvevo.android.vauxhall.auth.AuthenticationFragment;
import com.ixvevo.android.vauxhall.entitlement.EntitlementService;
import com.ixvevo.android.vauxhall.jsapi.LibraryApiMediator;
import com.ixvevo.android.vauxhall.library.operation.SignIn;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.entitlement.EntitlementServer;

/**
 * Sign-in against the entitlement server stand-in (stubs/entitlement), whose accounts file knows
 * reader@example.com with the password "reading".
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
	/**
	 * Server threads write this list and the test thread reads it, so it is a copy-on-write list.
	 */
	private final List<String> _requests = new CopyOnWriteArrayList<String>();
	/**
	 * A count of zero lets requests pass at once; a test swaps in a latch of one to hold them. It
	 * is volatile because the filter reads it on a server thread.
	 */
	private volatile CountDownLatch _serverGate = new CountDownLatch(0);
	private HttpContext _server;
	private LibraryActivity _activity;
	private EntitlementService _entitlementService;

	@Before
	public void startServerAndLibrary() throws Exception
	{
		_server = EntitlementServer.start();
		_server.getFilters().add(new Filter()
		{
			@Override
			public void doFilter(HttpExchange exchange, Chain chain) throws IOException
			{
				_requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
				try
				{
					// Waits at most ten seconds. The result of await is ignored, so on timeout the
					// request goes on anyway.
					_serverGate.await(10, TimeUnit.SECONDS);
				}
				catch (InterruptedException e)
				{
					throw new IOException(e);
				}
				chain.doFilter(exchange);
			}

			@Override
			public String description()
			{
				return "records the requests, holds them while the gate is closed";
			}
		});
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), LibraryActivity.class);
		// setup() runs create, start and resume, so the library model already exists when the wait
		// below begins.
		_activity = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
		_entitlementService = MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class);
		// the library update that the model starts when it is made
		waitFor(() -> _activity._libraryModel.getCurrentStateChangingOperation() == null);
	}

	@After
	public void stopServer()
	{
		// A delay of zero stops the server at once, without waiting for exchanges still in
		// progress.
		_server.getServer().stop(0);
	}

	@Test
	public void signInThroughTheActivityAuthenticatesAndUpdatesTheLibraryPage() throws Exception
	{
		WebView webView = new WebView(_activity);
		// Feeds a BridgeInitialized and a LibraryAPIReady event to a mediator bound to this
		// WebView. The update after sign-in is then expected as a URL loaded into that view, which
		// is what the wait checks.
		new LibraryApiMediator(webView).out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}},"
			+ "{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"2.0\",\"id\":\"library\"}}]");

		// signIn returns the running operation. As a later test shows, it returns null when
		// another operation is already running.
		assertNotNull(_activity.signIn("reader@example.com", "reading"));
		waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("\"isUserAuthenticated\":true"));

		assertTrue(_entitlementService.isAuthenticated());
		String update = shadowOf(webView).getLastLoadedUrl();
		assertTrue(update, update.contains("\"userName\":\"reader@example.com\""));
		// The token in the update must be the one the service now holds.
		assertTrue(update, update.contains("\"token\":\"" + _entitlementService.getToken() + "\""));
		assertTrue(update, update.contains("\"path\":\"authenticationService\""));
	}

	@Test
	public void dialogSaysWhenTheAccountIsRefusedAndClosesOnceSignedIn() throws Exception
	{
		_activity.showAuthentication();
		AuthenticationFragment dialog = (AuthenticationFragment) _activity.getFragmentManager().findFragmentByTag("authDialog");
		TextView error = (TextView) dialog.getView().findViewById(R.id.authentication_error);

		// an empty password fails at once, often before the dialog has heard of its sign-in
		for (int press = 0; press < 10; press++)
		{
			// Each of the ten presses must show the error. Waiting until no operation runs and
			// then idling the looper lets the result reach the dialog before the check.
			signInFromDialog(dialog, "reader@example.com", "");
			waitFor(() -> _activity._libraryModel.getCurrentStateChangingOperation() == null);
			ShadowLooper.idleMainLooper();
			assertEquals("press " + press, View.VISIBLE, error.getVisibility());
		}
		// Empty passwords are refused without any request reaching the server.
		assertTrue(_requests.isEmpty());

		signInFromDialog(dialog, "reader@example.com", "wrong");
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertEquals(_activity.getString(R.string.sign_in_failed), error.getText().toString());
		assertFalse(_entitlementService.isAuthenticated());

		// A sign-in only starts when no other operation runs, so the failed one must clear first.
		waitFor(() -> _activity._libraryModel.getCurrentStateChangingOperation() == null);
		signInFromDialog(dialog, "reader@example.com", "reading");
		// A successful sign-in removes the dialog from its fragment manager.
		waitFor(() -> !dialog.isAdded());
		assertTrue(_entitlementService.isAuthenticated());
	}

	@Test
	public void versionOneSendsTheCredentialsInTheQueryAndVersionTwoInAPostBody() throws Exception
	{
		// Version 1 puts the email and password into the GET query, URL-encoded, so @ becomes %40.
		setSetting("Endpoints/DirectEntitlementVersion", "1");
		_entitlementService.signIn("reader@example.com", "reading");
		String firstToken = _entitlementService.getToken();
		assertTrue(_requests.get(0), _requests.get(0).matches("GET /entitlement/SignInWithCredentials\\?emailAddress=reader%40example.com&password=reading&.*"));

		setSetting("Endpoints/DirectEntitlementVersion", "2");
		_entitlementService.signIn("reader@example.com", "reading");
		// Version 2 posts the credentials in the body, so the URI keeps only query parameters such
		// as appId and holds no password.
		assertTrue(_requests.get(1), _requests.get(1).startsWith("POST /entitlement/SignInWithCredentials?appId="));
		assertFalse(_requests.get(1), _requests.get(1).contains("password"));
		assertNotNull(firstToken);
		// Each sign-in yields a fresh token.
		assertNotEquals(firstToken, _entitlementService.getToken());
		assertEquals("reader@example.com", _entitlementService.getUserName());
	}

	@Test
	public void noUserNameSendsNoRequestAndANon2xxAnswerFails() throws Exception
	{
		// An empty user name fails before any request is made.
		assertSignInFails("", "reading");
		assertTrue(_requests.isEmpty());

		// Appending /missing to the configured endpoint draws a non-2xx answer. signIn must throw,
		// after exactly one recorded request.
		setSetting("Endpoints/DirectEntitlement", _activity._settingsService.getString("Endpoints/DirectEntitlement") + "/missing");
		assertSignInFails("reader@example.com", "reading");
		assertEquals(1, _requests.size());
	}

	@Test
	public void signInWhileAnotherOperationRunsIsRetriedWhenThatOneIsRemoved() throws Exception
	{
		// With the gate closed, the first sign-in is held at the server and is still running when
		// the second is asked for.
		_serverGate = new CountDownLatch(1);
		SignIn running = _activity.signIn("reader@example.com", "wrong");
		assertNotNull(running);
		// The second sign-in is refused with null because an operation is running. The test name
		// holds that it is retried once the running one is removed.
		assertNull(_activity.signIn("reader@example.com", "reading"));
		_serverGate.countDown();

		waitFor(() -> _entitlementService.isAuthenticated());
		// The held sign-in used the wrong password and failed. Two requests in all show that the
		// second sign-in was sent after it.
		assertNotNull(running.getThrowable());
		assertEquals(2, _requests.size());
	}

	private void signInFromDialog(AuthenticationFragment dialog, String username, String password)
	{
		((EditText) dialog.getView().findViewById(R.id.authentication_username)).setText(username);
		((EditText) dialog.getView().findViewById(R.id.authentication_password)).setText(password);
		dialog.getView().findViewById(R.id.authentication_sign_in).performClick();
	}

	private void assertSignInFails(String username, String password)
	{
		try
		{
			_entitlementService.signIn(username, password);
			fail("signed in");
		}
		catch (Exception expected)
		{
			assertFalse(_entitlementService.isAuthenticated());
		}
	}

	private void setSetting(String key, String value) throws Exception
	{
		// getDeclaredField only finds fields declared by the settings service's exact class, not
		// by its superclasses.
		Field settings = _activity._settingsService.getClass().getDeclaredField("_settings");
		settings.setAccessible(true);
		((Properties) settings.get(_activity._settingsService)).setProperty(key, value);
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// Polls every 10 ms for up to ten seconds, idling the main looper each round so posted
		// callbacks can change the condition. After that it fails with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}
}
