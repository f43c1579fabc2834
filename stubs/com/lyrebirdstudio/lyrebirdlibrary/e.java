// Stand-in for the Lyrebird effects library's effect catalogue (class "e"): b_4 lists the display
// names of the 34 effects, in the index order that EffectFragment.a(int, Bitmap) applies them.
package com.lyrebirdstudio.lyrebirdlibrary;

public final class e {

    private e() {
    }

    /** Effect names; b_4[i] is the name of effect i (0 = no effect). */
    public static final String[] b_4 = {
            "None", "Mono", "Sepia", "Negative", "Vivid", "Muted", "Bright", "Dark",
            "Punch", "Soft", "Warm", "Cool", "Hue 30", "Hue 60", "Hue 90", "Hue 180",
            "Hue 270", "Swap RB", "Shift GBR", "Shift BRG", "Red Mono", "Green Mono", "Blue Mono",
            "Cyanotype", "Emerald", "Magenta", "Fade", "Polaroid", "Night Vision", "Violet Duo",
            "Old Film", "Bleach", "Lomo", "Noir"
    };
}
