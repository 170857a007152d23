// Stand-in for Minecraft's Screen, which can't be had here: a screen the client can show.
package net.minecraft.client.gui.screen;

public class Screen {
}
