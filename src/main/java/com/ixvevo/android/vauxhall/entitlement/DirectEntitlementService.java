/*
 * Signs a user in against the direct entitlement server and returns its answer. getToken reads the
 * host and protocol version from SettingsService, builds query parameters from DeviceUtils, and
 * asks HttpUtils for a connection. A successful reply stream goes to DirectEntitlementParser,
 * which also builds the version 2 request body. Missing credentials, an empty host setting or a
 * null connection are logged and give back the default response with code -1, while IO and parser
 * exceptions propagate to the caller.
 */
package com.ixvevo.android.vauxhall.entitlement;

import com.google.common.base.Strings;
import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;
import com.ixvevo.android.vauxhall.utils.HttpUtils;
import com.ixvevo.android.vauxhall.utils.UriUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

@Singleton
public class DirectEntitlementService {
	private HttpUtils _httpUtils;

	private SettingsService _settingsService;

	private DeviceUtils _deviceUtils;

	private DirectEntitlementParser _xmlParser;

	@Inject
	public DirectEntitlementService(final SignalFactory signalFactory, final HttpUtils httpUtils, final SettingsService settingsService, final DeviceUtils deviceUtils, final DirectEntitlementParser xmlParser) {
		_httpUtils = httpUtils;
		_settingsService = settingsService;
		_deviceUtils = deviceUtils;
		_xmlParser = xmlParser;
	}

	/**
	 * httpResponseCode tells the caller the outcome. -1 means nothing was answered, a failing HTTP
	 * status is copied in without parsing, and on success the code comes from the reply's result
	 * tag.
	 */
	public DirectEntitlementResponse getToken(final String username, final String password) throws Exception {
		DirectEntitlementResponse response = new DirectEntitlementResponse();

		// If either credential is empty, nothing is sent and the default response is returned.
		if (Strings.isNullOrEmpty(username) || Strings.isNullOrEmpty(password)) {
			DpsLog.e(DpsLogCategory.ENTITLEMENT, "username or password was null or empty");
		} else {
			HttpURLConnection connection = null;

			List<NameValuePair> queryParameters = new ArrayList<NameValuePair>();

			String method = "GET";
			String body = null;

			// Any version other than 1 or 2 adds no credentials, so a GET still goes out with only
			// the device parameters.
			int directEntitlementVersion = _settingsService.getInteger("Endpoints/DirectEntitlementVersion");
			if (directEntitlementVersion == 1) {
				// V1 sends the credentials as query parameters
				queryParameters.add(new BasicNameValuePair("emailAddress", username));
				queryParameters.add(new BasicNameValuePair("password", password));
			} else if (directEntitlementVersion == 2) {
				// V2 shift it up to the body
				method = "POST";
				body = _xmlParser.createCredentialsPayload(username, password);
			}

			// Device parameters are appended after any version 1 credentials, so the list reads
			// emailAddress, password, appId, appVersion, uuid.
			queryParameters.add(new BasicNameValuePair("appId", _deviceUtils.getApplicationId()));
			queryParameters.add(new BasicNameValuePair("appVersion", _deviceUtils.getMarketingVersion()));
			queryParameters.add(new BasicNameValuePair("uuid", _deviceUtils.getDeviceId()));

			try {
				String host = _settingsService.getString("Endpoints/DirectEntitlement");

				if (!Strings.isNullOrEmpty(host)) {
					List<Header> httpHeaders = new ArrayList<Header>();

					httpHeaders.add(new BasicHeader("Accept", "application/xml"));

					// The body argument is null for version 1 and the escaped XML credentials for
					// version 2.
					connection = _httpUtils.createConnection(UriUtils.combinePathParts(host, "/SignInWithCredentials"), queryParameters, body, httpHeaders, "application/xml", method, 0L);

					if (connection != null) {
						connection.connect();

						int httpResponseCode = connection.getResponseCode();

						// After a 200, for example, the parser overwrites httpResponseCode with
						// the reply's own httpResponseCode attribute, or leaves -1 if the reply
						// has no result tag.
						if (HttpUtils.isHttpSuccessful(httpResponseCode)) {
							response = _xmlParser.parseSignInResponse(connection.getInputStream());
						} else {
							// A failure such as 401 records only the status, and token and
							// errorCode stay null.
							response.httpResponseCode = httpResponseCode;

							DpsLog.e(DpsLogCategory.ENTITLEMENT, "Unsuccessful response code [%d] received from direct entitlement server.", httpResponseCode);
						}
					} else {
						DpsLog.e(DpsLogCategory.ENTITLEMENT, "no connection available for host: %s", host);
					}
				} else {
					DpsLog.e(DpsLogCategory.ENTITLEMENT, "direct entitlement endpoint setting is null or empty, so no direct entitlement was attempted.");
				}
			} finally {
				// Disconnecting in finally releases the connection even when connect,
				// getResponseCode or parsing throws.
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

		// Guarantees callers a non-null response whichever path was taken.
		if (response == null) {
			response = new DirectEntitlementResponse();
		}

		return response;
	}
}
