package com.LanreRix.PhotoMaker;

/**
 * Texts shown by the editor, by language (0 English) and index; the app shows only entry 2, the
 * one for storage that is not mounted.
 */
class ResourceText {

    private static final String[][] TEXTS = {{null, null, "No SD card: the picture cannot be saved"}};

    static String getText(int language, int index) {
        return TEXTS[language][index];
    }
}
