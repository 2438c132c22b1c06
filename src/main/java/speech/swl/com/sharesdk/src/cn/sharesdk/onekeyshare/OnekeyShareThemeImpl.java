package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare;

import java.util.ArrayList;

/**
 * The share theme's data: the custom logos a platform page shows as cells.
 */
public class OnekeyShareThemeImpl {
	public ArrayList<CustomerLogo> customerLogos = new ArrayList<CustomerLogo>();
}
