/*
 * Names the font files offered for text, each stored as a path under the "fonts/" prefix, and
 * collects them into one ordered list.
 */
package com.ObdaTec.cutpastephotos.component;

import java.util.ArrayList;

public interface FontsHelper {

    /**
     * Each font constant below is this prefix plus a file name, so moving the font folder only
     * needs this one value changed.
     */
    String FONTS_PREFIX = "fonts/";

    String HELVETICA = FONTS_PREFIX + "HelveticaNeueLTStd-Lt.otf";
    String ABEL_REGULAR = FONTS_PREFIX + "Abel-Regular.ttf";
    String COMIC_SANS = FONTS_PREFIX + "ComicSansMS3.ttf";
    String CONSTANTIA = FONTS_PREFIX + "Constantia Bold Italic.ttf";
    String COOPER_HEWITT = FONTS_PREFIX + "CooperHewitt-Book.otf";
    String DANCING_SCRIPT = FONTS_PREFIX + "DancingScript-Regular.ttf";
    String GREAT_VIBES = FONTS_PREFIX + "GreatVibes-Regular.ttf";
    String MONOTYPE_CORSIVA = FONTS_PREFIX + "Monotype Corsiva.ttf";
    String BEBAS_NEUE_REGULAR = FONTS_PREFIX + "BebasNeue Regular.otf";
    String LOBSTER = FONTS_PREFIX + "Lobster_1.3.otf";
    String LUCIAN_SCHOENSCHRIFT = FONTS_PREFIX + "Lucian Schoenschrift CAT.ttf";
    String POETSEN_ONE = FONTS_PREFIX + "PoetsenOne-Regular.otf";
    String COURGETTE = FONTS_PREFIX + "Courgette-Regular.ttf";


    /**
     * Double-brace initialisation makes this an anonymous ArrayList subclass filled once when the
     * interface loads. It holds all thirteen constants, but not in declaration order:
     * MONOTYPE_CORSIVA comes before GREAT_VIBES. The list is shared and mutable, so any caller
     * that adds or removes an entry changes it for every other caller.
     */
    ArrayList<String> fonts = new ArrayList<String>() {{
        add(HELVETICA);
        add(ABEL_REGULAR);
        add(COMIC_SANS);
        add(CONSTANTIA);
        add(COOPER_HEWITT);
        add(DANCING_SCRIPT);
        add(MONOTYPE_CORSIVA);
        add(GREAT_VIBES);
        add(BEBAS_NEUE_REGULAR);
        add(LOBSTER);
        add(LUCIAN_SCHOENSCHRIFT);
        add(POETSEN_ONE);
        add(COURGETTE);
    }};

}
