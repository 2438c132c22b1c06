package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 自定义Logo
 * <p/>
 * <p>如果你想在ShareSDK主页添加的logo提供了额外的功能，以至于没有合适的图标和文字来描述，</p>
 * <p>则可以自定义logo和点击事件，由于我们无法开发这个logo的页面，你需要自己处理点击事件，例如弹出浮动层等。
 */
public class CustomerLogo {
    /**
     * 声明自定义logo需要的图标
     */
    public Bitmap logo;

    /**
     * 自定义logo的标签
     * <p>即在logo底下的文字的内容</p>
     */
    public String label;

    /**
     * 自定义logo被点击时触发的事件
     */
    public View.OnClickListener listener;
}
