// Stand-in for Minecraft's InputMappings, over the keyboard, a device that isn't here: it keeps
// which keys (GLFW codes) a caller holds down.
package net.minecraft.client.util;

import java.util.HashSet;
import java.util.Set;

public class InputMappings {
    private static final Set<Integer> HELD = new HashSet<>();

    public static void setKeyDown(int key, boolean down) {
        if (down) {
            HELD.add(key);
        } else {
            HELD.remove(key);
        }
    }

    public static boolean func_216506_a(long window, int key) {
        return HELD.contains(key);
    }
}
