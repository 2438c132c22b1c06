package com.fenrelia.app.android.entity;

/**
 * A row with a name, as the test list shows it.
 */
public interface NamedItem {

    String getName();
}
