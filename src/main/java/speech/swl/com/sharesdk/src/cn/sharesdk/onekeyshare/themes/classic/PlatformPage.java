package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic;

import android.content.pm.ActivityInfo;

import java.util.ArrayList;

import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;

/**
 * 九宫格的平台页: lists the theme's cells through an adapter made by the subclass
 * (land/port), in the orientation the subclass requests.
 */
public abstract class PlatformPage {
	protected final OnekeyShareThemeImpl impl;
	protected int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	protected PlatformPageAdapter adapter;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void onCreate() {
		adapter = newAdapter(new ArrayList<Object>(impl.customerLogos));
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);

	public void requestLandscapeOrientation() {
		orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	public void requestPortraitOrientation() {
		orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
}
