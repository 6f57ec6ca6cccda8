/*
 * Holds process-wide statics for the app and builds the Dagger object graph that activities and
 * fragments use to inject themselves. onCreate stores the static context and instance before init,
 * so code run during graph creation or the viewer upgrade can already call getApplication and
 * getAppContext.
 */
package com.ixvevo.android.vauxhall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.adobe.reader.ARApp;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.persistence.UpgradeHelper;
import com.ixvevo.android.vauxhall.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application
{
	private static MainApplication _application;
	private static Context _context = null;
	private static Activity _currentActivity = null;
	public static final Version VIEWER_VERSION = new Version(32, 2, 0);
	public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1,7);

	private ObjectGraph _graph;
	
	@Override
	public void onCreate()
	{
		_context = getApplicationContext();
		_application = this;
		
		init();
		
		super.onCreate();
	}
	
	/**
	 * The graph must exist and have its statics injected before UpgradeHelper is fetched from it,
	 * and ARApp is initialised before the upgrade runs.
	 */
	protected void init() {
		_graph = ObjectGraph.create(getModules().toArray());
		_graph.injectStatics();
		ARApp.init(this);
		
		UpgradeHelper upgradeHelper = getApplicationGraph().get(UpgradeHelper.class);

		upgradeHelper.upgradeViewer();
	}

	/**
	 * Subclasses can override this to supply other modules, which changes what the graph hands out
	 * to every injected class.
	 */
	protected List<Object> getModules() {
		return Arrays.<Object>asList(new ApplicationModule(this));
	}
	
	public static Context getAppContext()
	{
		return _context;
	}
	
	public static Activity getCurrentActivity()
	{
		return _currentActivity;
	}

	public static void setCurrentActivity(Activity activity)
	{
		DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
		_currentActivity = activity;
	}
	
	public static MainApplication getApplication()
	{
		return _application;
	}
	
	/**
	 * Throws NullPointerException if called before onCreate has stored the context.
	 */
	public static String getResourceString(int id)
	{
		return getAppContext().getResources().getString(id);
	}

	public ObjectGraph getApplicationGraph() {
		return _graph;
	}
}
