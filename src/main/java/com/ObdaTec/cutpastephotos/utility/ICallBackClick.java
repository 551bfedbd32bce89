package com.ObdaTec.cutpastephotos.utility;

/**
 * Tap and long press on a list item, with the item.
 */
public interface ICallBackClick {
    void onClick(Object object);

    void onLongClick(Object object);
}
