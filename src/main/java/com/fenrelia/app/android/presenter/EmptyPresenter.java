/*
 * Declares a public class with no fields, methods or behaviour of its own.
 */
package com.fenrelia.app.android.presenter;

public class EmptyPresenter{
}
