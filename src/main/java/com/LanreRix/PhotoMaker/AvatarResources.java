package com.LanreRix.PhotoMaker;

import com.waro.avatar.R;

/**
 * The editor's option tables and settings. Groups, in DIYActivity.initOptions' order: 0 hair,
 * 1 hair colour, 2 face, 3 skin colour, 4 eyes, 5 expression, 6 nose, 7 mouth, 8 eyebrows,
 * 9 glasses, 10 clothes, 11 collar and earrings, 12 eye colour, 13 teeth, 14 neck, 15 beard.
 * Each ...Drawables array holds a group's thumbnails; the ...Ids array at the same positions
 * holds the values sent to the page.
 */
public class AvatarResources {

	public static Integer[] hairBDrawables = {R.drawable.item_hair_b_1, R.drawable.item_hair_b_2, R.drawable.item_hair_b_3};
	public static Integer[] hairGDrawables = {R.drawable.item_hair_g_1, R.drawable.item_hair_g_2, R.drawable.item_hair_g_3};
	public static Integer[] faceDrawables = {R.drawable.item_face_1, R.drawable.item_face_2, R.drawable.item_face_3};
	public static Integer[] eyesDrawables = {R.drawable.item_eyes_1, R.drawable.item_eyes_2, R.drawable.item_eyes_3};
	public static Integer[] expressionDrawables = {R.drawable.item_expression_1, R.drawable.item_expression_2, R.drawable.item_expression_3};
	public static Integer[] noseDrawables = {R.drawable.item_nose_1, R.drawable.item_nose_2, R.drawable.item_nose_3};
	public static Integer[] mouthDrawables = {R.drawable.item_mouth_1, R.drawable.item_mouth_2, R.drawable.item_mouth_3};
	public static Integer[] eyebrowsDrawables = {R.drawable.item_eyebrows_1, R.drawable.item_eyebrows_2, R.drawable.item_eyebrows_3};
	public static Integer[] glassDrawables = {R.drawable.item_glasses_1, R.drawable.item_glasses_2, R.drawable.item_glasses_3};
	public static Integer[] clothesBDrawables = {R.drawable.item_clothes_b_1, R.drawable.item_clothes_b_2, R.drawable.item_clothes_b_3};
	public static Integer[] clothesGDrawables = {R.drawable.item_clothes_g_1, R.drawable.item_clothes_g_2, R.drawable.item_clothes_g_3};
	public static Integer[] collarDrawables = {R.drawable.item_collar_1, R.drawable.item_collar_2, R.drawable.item_collar_3};
	public static Integer[] eyeColorDrawables = {R.drawable.item_eye_color_1, R.drawable.item_eye_color_2, R.drawable.item_eye_color_3};
	public static Integer[] teethDrawables = {R.drawable.item_teeth_1, R.drawable.item_teeth_2, R.drawable.item_teeth_3};
	public static Integer[] neckDrawables = {R.drawable.item_neck_1, R.drawable.item_neck_2, R.drawable.item_neck_3};
	public static Integer[] beardDrawables = {R.drawable.item_beard_1, R.drawable.item_beard_2, R.drawable.item_beard_3};

	// Colour groups: the same strings are the names and the values.
	public static Integer[] hairColorResIds = {R.string.hair_color_1, R.string.hair_color_2, R.string.hair_color_3};
	public static Integer[] skinColorResIds = {R.string.skin_color_1, R.string.skin_color_2, R.string.skin_color_3};

	public static Integer[] hairBIds = {1, 2, 3};
	public static Integer[] hairGIds = {1, 2, 3};
	public static Integer[] faceIds = {1, 2, 3};
	public static Integer[] eyesIds = {1, 2, 3};
	public static Integer[] expressionIds = {1, 2, 3};
	public static Integer[] noseIds = {1, 2, 3};
	public static Integer[] mouthIds = {1, 2, 3};
	public static Integer[] eyebrowsIds = {1, 2, 3};
	public static Integer[] glassIds = {0, 1, 2};
	public static Integer[] clothesBIds = {1, 2, 3};
	public static Integer[] accessoryIds = {1, 2, 3};
	public static Integer[] collarIds = {0, 1, 2};
	public static Integer[] eyeColorIds = {1, 2, 3};
	public static Integer[] teethIds = {1, 2, 3};
	public static Integer[] neckIds = {1, 2, 3};
	public static Integer[] beardIds = {0, 1, 2};

	public static Integer[] labelResIds = {R.string.label_hair, R.string.label_hair_color, R.string.label_face,
			R.string.label_skin_color, R.string.label_eyes, R.string.label_expression, R.string.label_nose,
			R.string.label_mouth, R.string.label_eyebrows, R.string.label_glasses, R.string.label_clothes,
			R.string.label_collar, R.string.label_eye_color, R.string.label_teeth, R.string.label_neck,
			R.string.label_beard};

	public static Integer[] jsfunLabelResIds = {R.string.fun_hair, R.string.fun_hair_color, R.string.fun_face,
			R.string.fun_skin_color, R.string.fun_eyes, R.string.fun_expression, R.string.fun_nose,
			R.string.fun_mouth, R.string.fun_eyebrows, R.string.fun_glasses, R.string.fun_clothes,
			R.string.fun_collar, R.string.fun_eye_color, R.string.fun_teeth, R.string.fun_neck,
			R.string.fun_beard};

	// Current pick of each group, per editType (0 male, 1 female); the default tables hold the starting picks.
	public static int[][] pointIndexTable = {new int[16], new int[16]};
	public static int[][] defaultPointIndexTable = {new int[16], new int[16]};

	// Entries 1 and 3 hold the hair and skin colour, written "RRGGBB".
	public static String[][] colorHexTable = {
			{null, "2b1a10", null, "f2d0b0", null, null, null, null, null, null, null, null, null, null, null, null},
			{null, "2b1a10", null, "f2d0b0", null, null, null, null, null, null, null, null, null, null, null, null}};
	public static String[][] defaultColorHexTable = {
			{null, "2b1a10", null, "f2d0b0", null, null, null, null, null, null, null, null, null, null, null, null},
			{null, "2b1a10", null, "f2d0b0", null, null, null, null, null, null, null, null, null, null, null, null}};

	// The editor's one-time tutorial: shown while true.
	public static boolean neverEnteredEditor = true;

	// The sound switch.
	public static boolean soundOn = true;

	/**
	 * The sound switch as stored under "SwitchSoundOn": 1 on, 0 off.
	 */
	public static int getSoundOnFlag() {
		return soundOn ? 1 : 0;
	}
}
