// Stand-in for Minecraft's ActionResultType, which can't be had here: how a use of an item ended.
package net.minecraft.util;

public enum ActionResultType {
    PASS, FAIL
}
