// Stand-in for Minecraft's MoverType, which can't be had here: who moves an entity.
package net.minecraft.entity;

public enum MoverType {
    SELF, PLAYER
}
