/*
 * Runs the sign-in dialog: the button hands the typed name and password to the hosting activity,
 * which must implement ISignInHandler. A handler on the provider's authentication signal, active
 * between onStart and onStop, dismisses the dialog once the user is authenticated. A one-shot
 * handler on the returned SignIn shows the error text when the operation ends with a throwable.
 * Both handlers post their work to the UI thread.
 */
package com.ixvevo.android.vauxhall.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.R;
import com.ixvevo.android.vauxhall.library.operation.Operation;
import com.ixvevo.android.vauxhall.library.operation.SignIn;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

/**
 * The sign-in dialog. It signs in through the activity's ISignInHandler, closes once the user is
 * signed in and says so when a sign-in fails.
 */
public class AuthenticationFragment extends DialogFragment
{
	@Inject AuthenticationProvider _authenticationProvider;
	@Inject ThreadUtils _threadUtils;

	private EditText _usernameView;
	private EditText _passwordView;
	private TextView _errorView;

	public AuthenticationFragment()
	{
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	private final Signal.Handler<Boolean> _authenticationChangedHandler = new Signal.Handler<Boolean>()
	{
		@Override
		public void onDispatch(final Boolean isAuthenticated)
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The runnable runs later, so the fragment may have been removed meanwhile;
					// dismiss is called only while it is still added.
					if (isAuthenticated && isAdded())
					{
						dismiss();
					}
				}
			});
		}
	};

	private final Signal.Handler<Operation<Void>> _signInDoneHandler = new Signal.Handler<Operation<Void>>()
	{
		@Override
		public void onDispatch(final Operation<Void> signIn)
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// A SignIn that ended without a throwable leaves the error hidden; success is
					// handled by the authentication signal.
					if (signIn.getThrowable() != null)
					{
						_errorView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		getDialog().setTitle(R.string.sign_in);
		View view = inflater.inflate(R.layout.fragment_authentication, container, false);
		_usernameView = (EditText) view.findViewById(R.id.authentication_username);
		_passwordView = (EditText) view.findViewById(R.id.authentication_password);
		_errorView = (TextView) view.findViewById(R.id.authentication_error);
		view.findViewById(R.id.authentication_sign_in).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				signIn();
			}
		});
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		_authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
	}

	@Override
	public void onStop()
	{
		_authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationChangedHandler);
		super.onStop();
	}

	private void signIn()
	{
		// The error from an earlier attempt is hidden before a new one.
		_errorView.setVisibility(View.GONE);
		// Casts the activity, so a host without ISignInHandler throws ClassCastException here; a
		// null result, given while another operation runs, does nothing.
		SignIn signIn = ((ISignInHandler) getActivity()).signIn(_usernameView.getText().toString(), _passwordView.getText().toString());
		if (signIn != null)
		{
			// With addOnce the handler runs at most once from this registration.
			signIn.getWorkDoneSignal().addOnce(_signInDoneHandler);
			// a sign-in that failed at once may have dispatched before the handler was there
			_signInDoneHandler.onDispatch(signIn);
		}
	}
}
