// Stand-in for Minecraft's PlayerAbilities, which can't be had here.
package net.minecraft.entity.player;

public class PlayerAbilities {
    /** Flying. */
    public boolean field_75100_b;
    /** May fly. */
    public boolean field_75101_c;
    public boolean isCreativeMode;
}
