package com.ixvevo.android.vauxhall.folioview.gesture;

import android.view.MotionEvent;

/**
 * The gestures a folio view hands on to its content.
 */
public interface OnGestureListener
{
	public boolean onDown(MotionEvent e);

	public boolean onSingleTapConfirmed(MotionEvent e);

	/**
	 * The part of the scroll the listener lets through.
	 */
	public Vector2D allowScroll(Vector2D scrollVector);

	public static class SimpleOnGestureListener implements OnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return false;
		}

		@Override
		public Vector2D allowScroll(Vector2D scrollVector)
		{
			return scrollVector;
		}
	}

	public static class Vector2D
	{
		public int x;
		public int y;

		public Vector2D(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
	}
}
