package cn.sharesdk.framework;

// Stand-in for ShareSDK's Platform: only the names the share callback's signature uses.
public class Platform {
    public static class ShareParams {
    }
}
