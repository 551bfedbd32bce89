// Stand-in for the BoomMenu library (not served by any registry here): a small working
// replacement. Describes one menu button: an image, a text and a click listener.
package com.nightonke.boommenu.BoomButtons;

/**
 * A menu button with its text outside the image circle; configured through its Builder.
 */
public class TextOutsideCircleButton {

    private TextOutsideCircleButton() {
    }

    /** Chainable description of one button, read by BoomMenuButton when the menu opens. */
    public static class Builder {

        private int normalImageRes;
        private int normalTextRes;
        private OnBMClickListener listener;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalTextRes(int normalTextRes) {
            this.normalTextRes = normalTextRes;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        public int getNormalImageRes() {
            return normalImageRes;
        }

        public int getNormalTextRes() {
            return normalTextRes;
        }

        public OnBMClickListener getListener() {
            return listener;
        }
    }
}
