package com.belrivio.bookworm.bean.support;

/**
 * Asks for a sub category by name and id.
 */
public class SubEvent {

    public String name;
    public String id;

    public SubEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
