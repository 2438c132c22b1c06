/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenrelia.baiduguide;

public class BaiduGuideEntry {
}
