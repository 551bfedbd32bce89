package com.ObdaTec.cutpastephotos.gpuImagePlusHelper;

/**
 * One filter: its name and thumbnail, and its rule in the syntax of the filter view's
 * setFilterWithConfig. value is its intensity.
 */
public class Effect {
    public String name;
    public int preRes;
    public int applyFilterIndex;
    public boolean isFilter;
    public float value;
    public float defaultValue;
    private String config;

    public Effect(String name, int preRes, int applyFilterIndex, boolean isFilter, String config, float defaultValue) {
        this.name = name;
        this.preRes = preRes;
        this.applyFilterIndex = applyFilterIndex;
        this.isFilter = isFilter;
        this.config = config;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void reset() {
        value = defaultValue;
    }
}
