/*
 * Fixed color sets built from hex strings by Color.parseColor on every call: thirteen two-color
 * gradient pairs, a five-color array from getMaterialRainbowColors, and a 68-entry list from
 * getMaterialPalette. Each call returns a new array or list, so callers can modify what they get
 * without affecting later calls.
 */
package app.imageutil;

import android.graphics.Color;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ColorPalettes {
    /**
     * Holds the list from the most recent getMaterialPalette call; null until that runs, and
     * reassigned rather than cleared, so lists returned earlier stay as they were.
     */
    public static ArrayList<Integer> customColors;

    // red and indigo
    public static int[] getRedIndigoGradient() {
        // Index 0 holds the first color of the pair named above and index 1 the second.
        return new int[]{
                Color.parseColor("#F44336"),
                Color.parseColor("#3F51B5")
        };
    }

    // light blue and green
    public static int[] getLightBlueGreenGradient() {
        // Six-digit strings carry no alpha, so Color.parseColor returns fully opaque ARGB ints
        // with alpha 0xFF.
        return new int[]{
                Color.parseColor("#03A9F4"),
                Color.parseColor("#4CAF50")
        };
    }


    // cyan and light green
    public static int[] getCyanLightGreenGradient() {
        // The first string here, #26C6DA, also appears in getMaterialPalette's list.
        return new int[]{
                Color.parseColor("#26C6DA"),
                Color.parseColor("#8BC34A")
        };
    }

    // teal and grey
    public static int[] getTealGreyGradient() {
        // Its first string, #009688, is reused by getTealPinkGradient.
        return new int[]{
                Color.parseColor("#009688"),
                Color.parseColor("#9E9E9E")
        };
    }

    // cyan and indigo
    public static int[] getCyanIndigoGradient() {
        // Shares its second string, #3F51B5, with getRedIndigoGradient.
        return new int[]{
                Color.parseColor("#00BCD4"),
                Color.parseColor("#3F51B5")
        };
    }

    // deep orange and purple
    public static int[] getDeepOrangePurpleGradient() {
        // The same two strings as getPurpleDeepOrangeGradient in swapped order, so a gradient from
        // this pair runs the other way.
        return new int[]{
                Color.parseColor("#FF5722"),
                Color.parseColor("#9C27B0")
        };
    }

    // deep orange and blue grey
    public static int[] getDeepOrangeBlueGreyGradient() {
        // First string #FF5722 is shared with getDeepOrangePurpleGradient and
        // getDeepOrangePinkGradient.
        return new int[]{
                Color.parseColor("#FF5722"),
                Color.parseColor("#607D8B")
        };
    }

    // deep orange and pink
    public static int[] getDeepOrangePinkGradient() {
        return new int[]{
                Color.parseColor("#FF5722"),
                Color.parseColor("#E91E63")
        };
    }

    // teal accent and cyan accent
    public static int[] getTealCyanAccentGradient() {
        // Like every method here, this parses both strings on each call, so code calling it
        // repeatedly, such as in a draw loop, can keep the result instead.
        return new int[]{
                Color.parseColor("#1DE9B6"),
                Color.parseColor("#18FFFF")
        };
    }

    // purple and deep orange
    public static int[] getPurpleDeepOrangeGradient() {
        return new int[]{
                Color.parseColor("#9C27B0"),
                Color.parseColor("#FF5722")
        };
    }

    // teal and pink
    public static int[] getTealPinkGradient() {
        // Combines the first string of getTealGreyGradient with the second of
        // getDeepOrangePinkGradient.
        return new int[]{
                Color.parseColor("#009688"),
                Color.parseColor("#E91E63")
        };
    }

    //yellow and green
    public static int[] getYellowGreenGradient() {
        // #FFEB3B and #4CAF50 here are also the second and third colors of
        // getMaterialRainbowColors.
        return new int[]{
                Color.parseColor("#FFEB3B"),
                Color.parseColor("#4CAF50")
        };
    }

    //yellow and orange
    public static int[] getYellowOrangeGradient() {
        // Shares its first string with getYellowGreenGradient, differing only in the second color.
        return new int[]{
                Color.parseColor("#FFEB3B"),
                Color.parseColor("#FF9800")
        };
    }

    // material rainbow colors
    public static int[] getMaterialRainbowColors() {
        // Five entries, indexes 0 to 4; the first three strings also occur among the gradient
        // pairs above.
        return new int[]{
                Color.parseColor("#F44336"),
                Color.parseColor("#FFEB3B"),
                Color.parseColor("#4CAF50"),
                Color.parseColor("#2196F3"),
                Color.parseColor("#673AB7")
        };
    }

    // all material colors
    public static ArrayList<Integer> getMaterialPalette() {
        // A new list is assigned to the static field before filling, so the field and the return
        // value are one object: changing the returned list changes customColors until the next
        // call.
        customColors = new ArrayList<>();
        customColors.add(Color.parseColor("#EF5350"));
        customColors.add(Color.parseColor("#E53935"));
        customColors.add(Color.parseColor("#C62828"));
        customColors.add(Color.parseColor("#B71C1C"));
        customColors.add(Color.parseColor("#EC407A"));
        customColors.add(Color.parseColor("#D81B60"));
        customColors.add(Color.parseColor("#AD1457"));
        customColors.add(Color.parseColor("#880E4F"));
        customColors.add(Color.parseColor("#AB47BC"));
        customColors.add(Color.parseColor("#8E24AA"));
        customColors.add(Color.parseColor("#6A1B9A"));
        customColors.add(Color.parseColor("#4A148C"));
        customColors.add(Color.parseColor("#7E57C2"));
        customColors.add(Color.parseColor("#5E35B1"));
        customColors.add(Color.parseColor("#4527A0"));
        customColors.add(Color.parseColor("#311B92"));
        customColors.add(Color.parseColor("#5C6BC0"));
        customColors.add(Color.parseColor("#3949AB"));
        customColors.add(Color.parseColor("#283593"));
        customColors.add(Color.parseColor("#1A237E"));
        customColors.add(Color.parseColor("#42A5F5"));
        customColors.add(Color.parseColor("#1E88E5"));
        customColors.add(Color.parseColor("#1565C0"));
        customColors.add(Color.parseColor("#0D47A1"));
        customColors.add(Color.parseColor("#29B6F6"));
        customColors.add(Color.parseColor("#039BE5"));
        customColors.add(Color.parseColor("#0277BD"));
        customColors.add(Color.parseColor("#01579B"));
        customColors.add(Color.parseColor("#26C6DA"));
        customColors.add(Color.parseColor("#00ACC1"));
        customColors.add(Color.parseColor("#00838F"));
        customColors.add(Color.parseColor("#006064"));
        customColors.add(Color.parseColor("#26A69A"));
        customColors.add(Color.parseColor("#00897B"));
        customColors.add(Color.parseColor("#00695C"));
        customColors.add(Color.parseColor("#004D40"));
        customColors.add(Color.parseColor("#66BB6A"));
        customColors.add(Color.parseColor("#43A047"));
        customColors.add(Color.parseColor("#2E7D32"));
        customColors.add(Color.parseColor("#1B5E20"));
        customColors.add(Color.parseColor("#9CCC65"));
        customColors.add(Color.parseColor("#7CB342"));
        customColors.add(Color.parseColor("#558B2F"));
        customColors.add(Color.parseColor("#33691E"));
        customColors.add(Color.parseColor("#D4E157"));
        customColors.add(Color.parseColor("#C0CA33"));
        customColors.add(Color.parseColor("#9E9D24"));
        customColors.add(Color.parseColor("#827717"));
        customColors.add(Color.parseColor("#FFEE58"));
        customColors.add(Color.parseColor("#FDD835"));
        customColors.add(Color.parseColor("#F9A825"));
        customColors.add(Color.parseColor("#F57F17"));
        customColors.add(Color.parseColor("#FF7043"));
        customColors.add(Color.parseColor("#F4511E"));
        customColors.add(Color.parseColor("#D84315"));
        customColors.add(Color.parseColor("#BF360C"));
        customColors.add(Color.parseColor("#8D6E63"));
        customColors.add(Color.parseColor("#6D4C41"));
        customColors.add(Color.parseColor("#4E342E"));
        customColors.add(Color.parseColor("#3E2723"));
        customColors.add(Color.parseColor("#BDBDBD"));
        customColors.add(Color.parseColor("#FFFFFF"));
        customColors.add(Color.parseColor("#757575"));
        customColors.add(Color.parseColor("#424242"));
        customColors.add(Color.parseColor("#212121"));
        customColors.add(Color.parseColor("#78909C"));
        customColors.add(Color.parseColor("#546E7A"));
        customColors.add(Color.parseColor("#37474F"));
        // 68 entries, indexes 0 to 67, in the order added above.
        return customColors;
    }
}
