// Stand-in for the Getui push SDK (com.igexin.sdk): a tag that pushes can be grouped by.
package com.igexin.sdk;

public class Tag {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
