package com.LanreRix.PhotoMaker;

import com.waro.avatar.R;

/**
 * The editor's option tables and settings. Groups, in DIYActivity.initOptions' order: 0 hair,
 * 1 hair colour, 2 face, 3 skin colour, 4 eyes, 5 expression, 6 nose, 7 mouth, 8 eyebrows,
 * 9 glasses, 10 clothes, 11 collar and earrings, 12 eye colour, 13 teeth, 14 neck, 15 beard.
 * Each ...Drawables array holds a group's thumbnails; the ...Ids or ...Indices array at the same
 * positions holds the values sent to the page.
 */
public class AvatarResources {

	public static Integer[] hairBDrawables = {R.drawable.item_hair_b_1, R.drawable.item_hair_b_2, R.drawable.item_hair_b_3};
	public static Integer[] hairGDrawables = {R.drawable.item_hair_g_1, R.drawable.item_hair_g_2, R.drawable.item_hair_g_3};
	public static Integer[] faceDrawables = {R.drawable.item_face_1, R.drawable.item_face_2, R.drawable.item_face_3};
	public static Integer[] set3Drawables = {R.drawable.item_eyes_1, R.drawable.item_eyes_2, R.drawable.item_eyes_3};
	public static Integer[] set4Drawables = {R.drawable.item_expression_1, R.drawable.item_expression_2, R.drawable.item_expression_3};
	public static Integer[] set5Drawables = {R.drawable.item_nose_1, R.drawable.item_nose_2, R.drawable.item_nose_3};
	public static Integer[] set14Drawables = {R.drawable.item_mouth_1, R.drawable.item_mouth_2, R.drawable.item_mouth_3};
	public static Integer[] set6Drawables = {R.drawable.item_eyebrows_1, R.drawable.item_eyebrows_2, R.drawable.item_eyebrows_3};
	public static Integer[] glassDrawables = {R.drawable.item_glasses_1, R.drawable.item_glasses_2, R.drawable.item_glasses_3};
	public static Integer[] set8Drawables = {R.drawable.item_clothes_b_1, R.drawable.item_clothes_b_2, R.drawable.item_clothes_b_3};
	public static Integer[] set8GDrawables = {R.drawable.item_clothes_g_1, R.drawable.item_clothes_g_2, R.drawable.item_clothes_g_3};
	public static Integer[] set9Drawables = {R.drawable.item_collar_1, R.drawable.item_collar_2, R.drawable.item_collar_3};
	public static Integer[] set10Drawables = {R.drawable.item_eye_color_1, R.drawable.item_eye_color_2, R.drawable.item_eye_color_3};
	public static Integer[] set11Drawables = {R.drawable.item_teeth_1, R.drawable.item_teeth_2, R.drawable.item_teeth_3};
	public static Integer[] set13Drawables = {R.drawable.item_neck_1, R.drawable.item_neck_2, R.drawable.item_neck_3};
	public static Integer[] set12Drawables = {R.drawable.item_beard_1, R.drawable.item_beard_2, R.drawable.item_beard_3};

	// Colour groups: the same strings are the names and the values.
	public static Integer[] hairColorResIds = {R.string.hair_color_1, R.string.hair_color_2, R.string.hair_color_3};
	public static Integer[] skinColorResIds = {R.string.skin_color_1, R.string.skin_color_2, R.string.skin_color_3};

	public static Integer[] hairTypeIds = {1, 2, 3};
	public static Integer[] hairStyleIds = {1, 2, 3};
	public static Integer[] faceIds = {1, 2, 3};
	public static Integer[] set3Indices = {1, 2, 3};
	public static Integer[] set4Ids = {1, 2, 3};
	public static Integer[] set5Ids = {1, 2, 3};
	public static Integer[] set14Ids = {1, 2, 3};
	public static Integer[] set6Ids = {1, 2, 3};
	public static Integer[] glassIds = {0, 1, 2};
	public static Integer[] set8Ids = {1, 2, 3};
	public static Integer[] accessoryIds = {1, 2, 3};
	public static Integer[] set9Indices = {0, 1, 2};
	public static Integer[] set10Ids = {1, 2, 3};
	public static Integer[] set11Indices = {1, 2, 3};
	public static Integer[] set13Indices = {1, 2, 3};
	public static Integer[] set12Indices = {0, 1, 2};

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

	// Current pick of each group, per editType (0 male, 1 female); the Alt tables hold the defaults.
	public static int[][] pointIndexTable = {new int[16], new int[16]};
	public static int[][] pointIndexTableAlt = {new int[16], new int[16]};

	// Entries 1 and 3 hold the hair and skin colour, written "RRGGBB".
	public static String[][] colorHexTable = {
			{null, "2b1a10", null, "f2d0b0", null, null, null, null, null, null, null, null, null, null, null, null},
			{null, "2b1a10", null, "f2d0b0", null, null, null, null, null, null, null, null, null, null, null, null}};
	public static String[][] colorHexTableAlt = {
			{null, "2b1a10", null, "f2d0b0", null, null, null, null, null, null, null, null, null, null, null, null},
			{null, "2b1a10", null, "f2d0b0", null, null, null, null, null, null, null, null, null, null, null, null}};

	// The editor's one-time tutorial: shown while true.
	public static boolean showFaceTab = true;

	// The sound switch.
	public static boolean showFeatureTab = true;

	/**
	 * The sound switch as stored under "SwitchSoundOn": 1 on, 0 off.
	 */
	public static int getPhotoFlag() {
		return showFeatureTab ? 1 : 0;
	}
}
