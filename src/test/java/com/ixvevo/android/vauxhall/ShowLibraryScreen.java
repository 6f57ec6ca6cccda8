/*
 * Builds LibraryActivity from the package's launch intent and lets the main looper run for about a
 * second. It then draws the window's decor view into a bitmap and writes the bitmap as a PNG. A
 * dialog that is showing is drawn centred over that bitmap. print then walks both view trees and
 * writes each visible text, or a web view's last loaded URL, to standard output.
 */
package com.ixvevo.android.vauxhall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. It starts the app from the launcher intent, as a device
 * does, saves the screen as target/library-screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowLibraryScreen
{
	@Test
	public void show() throws Exception
	{
		// The package manager supplies the launch intent from the manifest, so the activity starts
		// as a launcher would start it.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
		// Fifty rounds of idling the main looper, with a 20 ms pause in each, give about one
		// second for posted work to reach the screen before it is drawn.
		for (int i = 0; i < 50; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		// A dialog has a window of its own: it is drawn over the middle of the screen.
		Dialog dialog = ShadowDialog.getLatestDialog();
		View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
		if (dialogRoot != null)
		{
			// Centres the dialog on the screen. For a 1080-wide screen and an 800-wide dialog, the
			// shift is (1080 - 800) / 2 = 140 pixels.
			canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
			dialogRoot.draw(canvas);
		}
		File file = new File("target/library-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen of " + activity.getClass().getSimpleName() + " saved to " + file.getAbsolutePath());
		print(root);
		if (dialogRoot != null)
		{
			System.out.println("dialog:");
			print(dialogRoot);
		}
	}

	private static void print(View view)
	{
		// Views that are invisible or gone are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		// Only non-empty text views print. A WebView is a ViewGroup, so its branch must come
		// before the ViewGroup branch, or its children would be walked instead.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			System.out.println("text: " + ((TextView) view).getText());
		}
		else if (view instanceof WebView)
		{
			System.out.println("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
