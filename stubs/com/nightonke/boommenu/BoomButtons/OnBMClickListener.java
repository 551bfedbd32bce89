// Stand-in for the BoomMenu library (not served by any registry here): a small working
// replacement. Listener for a tap on one of the menu's buttons.
package com.nightonke.boommenu.BoomButtons;

/**
 * Called with the 0-based index of the tapped button, in the order the builders were added.
 */
public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
