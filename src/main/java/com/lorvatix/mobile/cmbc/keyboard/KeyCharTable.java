/*
 * Holds the fixed data of a soft keyboard: letter rows, symbol rows and punctuation as public
 * character arrays, plus private integer codes and classpath image paths. The class has no
 * methods, so everything it offers is a field. Only the character arrays are public. Their final
 * modifier fixes each array reference but not its elements, so a write to an element changes the
 * table for every reader.
 */
package com.lorvatix.mobile.cmbc.keyboard;

public final class KeyCharTable {
	/**
	 * These are private integer codes that are static but not final, each named after its own
	 * value; a reassignment would make the name and the value disagree.
	 */
	private static int CODE_100 = 100;
	private static int CODE_101 = 101;
	private static int CODE_102 = 102;
	private static int CODE_103 = 103;
	private static int CODE_104 = 104;
	private static int CODE_105 = 105;
	private static int CODE_106 = 106;
	private static int CODE_107 = 107;
	private static int CODE_108 = 108;
	/**
	 * Only lower-case letters are stored. The rows hold 10, 9 and 7 keys in QWERTY order, 26
	 * letters in all.
	 */
	public static final char[] ROW_1_LETTERS = new char[]{
			'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p'
	};
	public static final char[] ROW_2_LETTERS = new char[]{
			'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l'
	};
	public static final char[] ROW_3_LETTERS = new char[]{
			'z', 'x', 'c', 'v', 'b', 'n', 'm'
	};

	/**
	 * These codes form a contiguous run from 1001 to 1027, followed by four spaced codes ending at
	 * 2054.
	 */
	private static int CODE_1001 = 1001;
	private static int CODE_1002 = 1002;
	private static int CODE_1003 = 1003;
	private static int CODE_1004 = 1004;
	private static int CODE_1005 = 1005;
	private static int CODE_1006 = 1006;
	private static int CODE_1007 = 1007;
	private static int CODE_1008 = 1008;
	private static int CODE_1009 = 1009;
	private static int CODE_1010 = 1010;
	private static int CODE_1011 = 1011;
	private static int CODE_1012 = 1012;
	private static int CODE_1013 = 1013;
	private static int CODE_1014 = 1014;
	private static int CODE_1015 = 1015;
	private static int CODE_1016 = 1016;
	private static int CODE_1017 = 1017;
	private static int CODE_1018 = 1018;
	private static int CODE_1019 = 1019;
	private static int CODE_1020 = 1020;
	private static int CODE_1021 = 1021;
	private static int CODE_1022 = 1022;
	private static int CODE_1023 = 1023;
	private static int CODE_1024 = 1024;
	private static int CODE_1025 = 1025;
	private static int CODE_1026 = 1026;
	private static int CODE_1027 = 1027;
	private static int CODE_2027 = 2027;
	private static int CODE_2037 = 2037;
	private static int CODE_2047 = 2047;
	private static int CODE_2054 = 2054;

    /**
     * Each image path starts with a slash, so Class.getResourceAsStream, as called in
     * ImageLoader.decode, resolves it from the classpath root instead of relative to this package.
     */
    private static String FUNCTION_BG_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/function_bg.png";
    /**
     * NUMBT2, NUMBT3, NUMBT4, NUMBT5 and NUMBT_PATH all name numbt.png, so when loaded through
     * ImageLoader they share one cache entry and one decoded bitmap.
     */
    private static String NUMBT2_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png";
    private static String SHIFT_PAD_BG_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift_pad_bg.png";
    private static String NUMBT3_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png";
    private static String FUNCTION_PAD_BG_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/function_pad_bg.png";
    private static String NUMBT4_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png";
    private static String NUMBT5_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png";
    private static String BUTTON_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/button.png";
    private static String BUTTON_PRESSED_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/button_press.png";
    private static int CODE_990 = 990;
    private static int CODE_991 = 991;
    private static String ALPHA_PRESSED_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/alpha_press.png";
    private static String ALPHA_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/alpha.png";
    private static String BACKSPACE_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/backspace.png";
    private static String SHIFT_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift.png";
    /**
     * This names the same file as SHIFT_PATH; SHIFT_FS_PATH below is the separate image.
     */
    private static String SHIFT_ALT_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift.png";
    private static String SHIFT_FS_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift_fs.png";
    private static String CHANGE_NUMBER_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/changenumber.png";
	private static String CHANGE_LETTER_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/changeletter.png";
	private static String SYMBOL_LETTER_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/symbolletter.png";
    private static String FUNCTION_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/function.png";
    private static String NUMBT_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt.png";
    private static String NUMBT_PRESSED_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/numbt_pressed.png";
    private static String BT_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt.png";
    private static String BT_PRESSED_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/bt_pressed.png";
	private static String CHANGE_LETTER_LOWER_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/changeletter_lower.png";
    private static String LETTER_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/letter.png";
	private static String DONE_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/done.png";
	private static String BACKGROUND_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/background.png";
	private static String SPACE_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space.png";
    private static String SPACE_PRESS_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_press.png";
    private static String SPACE_PAD_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_pad.png";
    private static String SPACE_PAD_PRESSED_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_pad_pressed.png";
    private static String SPACE_PAD_VER_PRESSED_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_pad_ver_pressed.png";
    private static String SPACE_PAD_VER_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_pad_ver.png";
    private static String SPACE_LOGO_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/space_logo.png";
    private static String WORD_SPACE_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/word_space.png";
    private static String SHIFT_BG_PATH = "/com/lorvatix/mobile/cmbc/sipkeyboard/picture/shift_bg.png";

	/**
	 * There are two symbol rows of 10 characters each; the first matches the shifted digit row of
	 * a US layout.
	 */
	public static final char[] ROW_1_SYMBOLS = new char[]{
        '!', '@', '#', '$', '%', '^', '&', '*', '(', ')'
	};
	public static final char[] ROW_2_SYMBOLS = new char[]{
		'-', '_', '+', '=', '{', '}', '[', ']', '<', '>'
	};
	/**
	 * The escapes '\"' and '\'' hold a double quote and a single quote, giving seven characters.
	 */
	public static final char[] PUNCTUATION = new char[] {
		':', ';', '\"', '\'', ',', '.', '?'
	};
    /**
     * The escape '\\' is a single backslash, so this array holds five characters.
     */
    public static final char[] MORE_SYMBOLS = new char[] {
        '/', '\\', '|', '~', '`'
    };
}
