/*
 * Holds the filter list and the rule slots as interface constants, which are implicitly public,
 * static and final.
 */
package com.ObdaTec.cutpastephotos.gpuImagePlusHelper;

import com.ObdaTec.cutpastephotos.R;

/**
 * effects are the filters shown, the first none. effectConfigs are the slots FilterFrag joins into
 * one rule; slot 0 takes the chosen filter.
 */
public interface EffectsHelper {

    /**
     * Each entry's applyFilterIndex equals its position, 0 to 8, and every default value is 1. The
     * array is final, but its Effect objects are shared and mutable, so a value or config set on
     * one stays for every user.
     */
    Effect[] effects = new Effect[]{
            new Effect("None", R.drawable.filter_none, 0, true, "", 1f),
            new Effect("Mono", R.drawable.filter_mono, 1, true, "@adjust saturation 0", 1f),
            new Effect("Bright", R.drawable.filter_bright, 2, true, "@adjust brightness 0.3", 1f),
            new Effect("Contrast", R.drawable.filter_contrast, 3, true, "@adjust contrast 1.6", 1f),
            new Effect("Warm", R.drawable.filter_warm, 4, true, "@adjust whitebalance 0.4 1", 1f),
            new Effect("Cool", R.drawable.filter_cool, 5, true, "@adjust whitebalance -0.4 1", 1f),
            new Effect("Vignette", R.drawable.filter_vignette, 6, true, "@vignette 0.2 0.9", 1f),
            new Effect("Sharp", R.drawable.filter_sharp, 7, true, "@adjust sharpen 2", 1f),
            new Effect("Hue", R.drawable.filter_hue, 8, true, "@adjust hue 90", 1f)};

    Effect[] effectConfigs = new Effect[]{new Effect("Filter", 0, 0, true, "", 1f)};
}
