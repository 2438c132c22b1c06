/*
 * Landscape variant of the platform selection page, supplying a landscape adapter for the cells.
 */
package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.land;

import java.util.ArrayList;

import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// Landscape is requested before the parent onCreate runs its own setup.
		requestLandscapeOrientation();
		super.onCreate();
	}

	/** 支持横屏 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterLand(this, cells);
	}

}
