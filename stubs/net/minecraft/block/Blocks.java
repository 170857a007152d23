// Stand-in for Minecraft's Blocks, which can't be had here: air, the block where none was put.
package net.minecraft.block;

public class Blocks {
    public static final Block field_150350_a = new Block("minecraft:air", false);
}
