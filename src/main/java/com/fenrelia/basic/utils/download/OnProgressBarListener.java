/*
 * Callback that reports progress as a current value out of a maximum.
 */
package com.fenrelia.basic.utils.download;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
