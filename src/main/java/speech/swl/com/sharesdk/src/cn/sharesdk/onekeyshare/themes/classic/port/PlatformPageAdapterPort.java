/*
 * Portrait form of the platform page's cell adapter.
 */
package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.port;

import java.util.ArrayList;

import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

/** 竖屏的平台格子 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	/**
	 * Takes the owning page and its cells, which PlatformPage.onCreate copies from the theme's
	 * custom logos.
	 */
	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
	}
}
