// Stand-in for the BoomMenu library (not served by any registry here): a small working
// replacement. The kind of buttons a BoomMenuButton shows.
package com.nightonke.boommenu;

/**
 * Button kinds; only text-outside-circle buttons exist here.
 */
public enum ButtonEnum {
    TextOutsideCircle
}
