/*
 * Stand-in for the ad SDK's banner view, which MainActivity adds to adViewLayout: no ads are
 * fetched; it is a plain grey bar that shows where the banner stands.
 */
package net.youmi.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setMinimumHeight(50);
		setBackgroundColor(0xFFBDBDBD);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fixed 50-pixel height, and no ad is ever fetched, unlike the SDK's banner.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getSuggestedMinimumHeight());
	}
}
