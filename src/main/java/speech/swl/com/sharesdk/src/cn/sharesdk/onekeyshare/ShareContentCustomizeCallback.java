package speech.swl.com.sharesdk.src.cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** {@link ShareSDK}在显示编辑页面之后分享之前，* 
 * 回调此方法。* 
 * <p>你可以在此回调中，根据不同的编辑内容，定制分享到不同平台的内容。</p>*/
public interface ShareContentCustomizeCallback{
    /** 根据不同的平台灵活定制分享内容
     * @param plat 即将被分享的平台对象
     * @param paramsToShare 将要被分享的内容参数
     */
    public void onShare(Platform plat, Platform.ShareParams paramsToShare);
}
