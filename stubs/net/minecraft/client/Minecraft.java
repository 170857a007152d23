// Stand-in for Minecraft's client, which can't be had here: its window and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screen.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final MainWindow window = new MainWindow();
    public Screen field_71462_r;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
    }

    public MainWindow func_228018_at_() {
        return window;
    }
}
