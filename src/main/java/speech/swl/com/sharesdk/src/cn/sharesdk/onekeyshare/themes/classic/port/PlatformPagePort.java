/*
 * Portrait variant of the platform selection page, supplying a portrait adapter for the cells.
 */
package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.port;

import java.util.ArrayList;

import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// Portrait is requested before the parent onCreate runs its own setup.
		requestPortraitOrientation();
		super.onCreate();
	}

	/** 支持竖屏 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterPort(this, cells);
	}

}
