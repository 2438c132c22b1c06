/*
 * Landscape form of the platform page's cell adapter.
 */
package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.land;

import java.util.ArrayList;

import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

/** 横屏的平台格子 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	/**
	 * Takes the owning page and its cells, which PlatformPage.onCreate copies from the theme's
	 * custom logos.
	 */
	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
	}
}
