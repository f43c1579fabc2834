package app.imageutil;

import nortavel.photo.frame.ramnavami.R;

/**
 * Fixed app settings: the save folder, the share line, and the drawable ids of the shape masks
 * and the eight smiley categories.
 */
public class AppConfig {

    /**
     * Folder on external storage where pictures are saved and listed.
     */
    public static String folderName = "Ram Navami Photo Frame";

    public static String shareText = "Made with Ram Navami Photo Frame";

    /**
     * Mask i cuts the photo for shape i, and thumb i shows it in the shape strip, so both arrays
     * must keep the same length and order.
     */
    public static Integer[] shapeMaskIds = {
            R.drawable.mask1, R.drawable.mask2, R.drawable.mask3,
            R.drawable.mask4, R.drawable.mask5, R.drawable.mask6
    };

    public static Integer[] shapeThumbIds = {
            R.drawable.mask_thumb1, R.drawable.mask_thumb2, R.drawable.mask_thumb3,
            R.drawable.mask_thumb4, R.drawable.mask_thumb5, R.drawable.mask_thumb6
    };

    // Smiley categories "1" to "8", in this order.
    public static Integer[] cakeSmileys = {
            R.drawable.cake1, R.drawable.cake2, R.drawable.cake3, R.drawable.cake4
    };

    public static Integer[] cartoonSmileys = {
            R.drawable.cartoon1, R.drawable.cartoon2, R.drawable.cartoon3, R.drawable.cartoon4
    };

    public static Integer[] comicSmileys = {
            R.drawable.comic1, R.drawable.comic2, R.drawable.comic3, R.drawable.comic4
    };

    public static Integer[] emojiSmileys = {
            R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3, R.drawable.emoji4
    };

    public static Integer[] faceSmileys = {
            R.drawable.face1, R.drawable.face2, R.drawable.face3, R.drawable.face4
    };

    public static Integer[] flowerSmileys = {
            R.drawable.flower1, R.drawable.flower2, R.drawable.flower3, R.drawable.flower4
    };

    public static Integer[] glassSmileys = {
            R.drawable.glass1, R.drawable.glass2, R.drawable.glass3, R.drawable.glass4
    };

    public static Integer[] loveSmileys = {
            R.drawable.love1, R.drawable.love2, R.drawable.love3, R.drawable.love4
    };
}
