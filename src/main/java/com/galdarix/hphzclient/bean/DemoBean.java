package com.galdarix.hphzclient.bean;

/**
 * One row of the demo list.
 */
public class DemoBean {
    /**
     * Set only by the constructor; no setter changes it later.
     */
    private String label;

    public DemoBean(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
