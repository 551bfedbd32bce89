package com.ObdaTec.cutpastephotos.utility;

/**
 * Hands a result back to the screen that asked for it.
 */
public interface ICallBack {
    void onComplete(Object object);
}
