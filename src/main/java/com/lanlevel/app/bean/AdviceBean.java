package com.lanlevel.app.bean;

/**
 * One kind of error a reader can report: its code and its label.
 */
public class AdviceBean {
    private String id;
    private String name;

    public AdviceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
