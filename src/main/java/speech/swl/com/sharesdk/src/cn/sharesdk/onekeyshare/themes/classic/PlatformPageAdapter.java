package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic;

import java.util.ArrayList;

/**
 * The cells of one platform page.
 */
public abstract class PlatformPageAdapter {
	protected final PlatformPage page;
	protected final ArrayList<Object> cells;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
		this.page = page;
		this.cells = cells;
	}
}
