// Stand-in for Minecraft's SoundCategory, which can't be had here.
package net.minecraft.util;

public enum SoundCategory {
    PLAYERS, BLOCKS
}
