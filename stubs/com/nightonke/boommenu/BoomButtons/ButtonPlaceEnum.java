// Stand-in for the BoomMenu library (not served by any registry here): a small working
// replacement. How the menu's buttons are placed once shown.
package com.nightonke.boommenu.BoomButtons;

/**
 * Button layouts; the stand-in always shows the buttons as a list.
 */
public enum ButtonPlaceEnum {
    SC_5_1
}
