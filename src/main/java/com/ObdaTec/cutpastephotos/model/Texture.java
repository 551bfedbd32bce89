/*
 * Pairs a preview drawable id (pre) with the full texture drawable id (res).
 */
package com.ObdaTec.cutpastephotos.model;

public class Texture {
    public int pre, res;

    public Texture(int pre, int res) {
        this.pre = pre;
        this.res = res;
    }
}
