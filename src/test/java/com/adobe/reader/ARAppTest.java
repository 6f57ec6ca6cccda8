/*
 * Checks ARApp's static helpers under Robolectric, with a 400 by 640 dp mdpi screen and a shadowed
 * process-memory query. The test covers memory use, the heap limit, the screen size and clearing
 * of the bitmap pool.
 */
package com.adobe.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Debug;

import com.ixvevo.android.vauxhall.foliomodel.Dimension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ARAppTest.ShadowProcessMemory.class, qualifiers = "w400dp-h640dp-mdpi")
public class ARAppTest
{
	/** Robolectric gives no process memory figures: this one has 3000 KB of Dalvik PSS. */
	@Implements(ActivityManager.class)
	public static class ShadowProcessMemory extends ShadowActivityManager
	{
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids)
		{
			Debug.MemoryInfo info = new Debug.MemoryInfo();
			// Only this process's pid gets the figure, so the 3000 asserted below comes back only
			// when the query asks about this process and reads dalvikPss.
			info.dalvikPss = pids[0] == android.os.Process.myPid() ? 3000 : 0;
			return new Debug.MemoryInfo[] { info };
		}
	}

	@Test
	public void helpersReportMemoryHeapLimitBitmapPoolAndScreenUnderTheStartedApp()
	{
		assertEquals(3000, ARApp.getCurrentMemoryUsage());
		ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// The expected limit is 80% of the large memory class in KB; for example, a class of 256
		// MB gives 256 × 1024 × 0.8 = 209715.2.
		assertEquals(activityManager.getLargeMemoryClass() * 1024 * 0.8, ARApp.getMaxHeapLimit(), 0.001);

		Dimension screen = ARApp.getDeviceScreenDimension();
		// At mdpi one dp is one pixel, so the 400dp by 640dp qualifiers read back as 400 by 640.
		assertEquals(400, screen.width);
		assertEquals(640, screen.height);

		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		// The bitmap is added through the field and cleared through the getter; it counts as
		// cleared only if clear recycled it.
		ARApp._bitmapPool.put(bitmap);
		ARApp.getBitmapPool().clear();
		assertTrue(bitmap.isRecycled());
	}
}
