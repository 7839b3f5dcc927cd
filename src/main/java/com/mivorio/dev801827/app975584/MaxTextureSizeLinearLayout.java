/*
 * A LinearLayout that, on its first draw, copies a hardware canvas's maximum bitmap width and
 * height into TextureLimits and then stops drawing itself.
 */
package com.mivorio.dev801827.app975584;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// LinearLayout skips onDraw by default, so drawing must be turned on for the limits to be
		// read.
		setWillNotDraw(false);
	}

	@SuppressWarnings({"unused", "RedundantSuppression"})
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setWillNotDraw(false);
	}

	@SuppressLint("NewApi")
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && canvas.isHardwareAccelerated())
		{
			TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
			TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
		}

		// Turned off after the first draw whether or not the canvas was hardware accelerated, so a
		// software canvas leaves TextureLimits unchanged.
		setWillNotDraw(true);
	}
}
