package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare.themes.classic;

/**
 * The cells of one platform page.
 */
public abstract class PlatformPageAdapter {
}
