// Stand-in for Minecraft's Effects, which can't be had here: the two effects the pets give.
package net.minecraft.potion;

public class Effects {
    public static final Effect field_76427_o = new Effect("water_breathing");
    public static final Effect field_76439_r = new Effect("night_vision");
}
