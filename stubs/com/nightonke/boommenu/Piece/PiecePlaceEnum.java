// Stand-in for the BoomMenu library (not served by any registry here): a small working
// replacement. How the pieces on the menu button are placed, and how many there are.
package com.nightonke.boommenu.Piece;

/**
 * Piece layouts with their piece count.
 */
public enum PiecePlaceEnum {
    DOT_5_1(5);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
