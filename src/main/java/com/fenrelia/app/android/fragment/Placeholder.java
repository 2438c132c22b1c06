package com.fenrelia.app.android.fragment;

/**
 * 占位
 */
public class Placeholder {

}
