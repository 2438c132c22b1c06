package com.fenrelia.app.android.entity;

/**
 * One row of the test list: just a name.
 */
public class TestItem implements NamedItem {

    private String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
