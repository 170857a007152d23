// Stand-in for Minecraft's MainWindow, which can't be had here: the game window's handle.
package net.minecraft.client;

public class MainWindow {
    public long func_198092_i() {
        return 1L;
    }
}
