/*
 * Stand-in for the ad library's banner (com.google.ads.AdView): the ad library is not on any
 * registry here. A plain, banner-sized (320 x 50 dp) coloured view that keeps the last request
 * handed to loadAd and never reaches a network.
 */
package com.google.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdRequest request;

	public AdView(Context context){
		super(context);
		setBackgroundColor(0xFF2E7D32);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int)(320 * density), (int)(50 * density));
	}

	public void loadAd(AdRequest request){
		this.request = request;
	}

	public AdRequest getRequest(){
		return request;
	}
}
