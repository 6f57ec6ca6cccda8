/*
 * Hosts one retained browser fragment under the tag "browser_fragment". It saves a reference to
 * that fragment in the instance state and reuses it on recreation instead of adding a second copy.
 */
package com.ixvevo.android.vauxhall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ixvevo.android.vauxhall.utils.DpsFragmentActivity;
import com.ixvevo.android.vauxhall.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity
{
    private Fragment _fragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_browser);

        // A fresh start always adds the fragment, while a restore first looks up the saved
        // reference and adds a new fragment only if none comes back.
        if(savedInstanceState == null) {
        	addFragment();
        }

        else
	{
            _fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");
            if (_fragment == null) { addFragment(); }
        }
    }

    private void addFragment()
	{
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        _fragment = new InAppBrowserFragment();
        _fragment.setRetainInstance(true);
        ft.add(R.id.activity_browser_browser_fragment_container, _fragment, "browser_fragment");
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
	{
        super.onSaveInstanceState(outState);
        
        // Skipped when no fragment exists, since putFragment expects a fragment held by this
        // manager.
        if (_fragment != null)
	{ getSupportFragmentManager().putFragment(outState, "browser_fragment", _fragment); }
    }
}
