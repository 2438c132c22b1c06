/*
 * Callbacks letting a splash presenter choose between two navigation targets.
 */
package com.fenrelia.app.android.presenter.view;

public interface SplashView {
	void firstIntent();
	
	void secondIntent();
}
