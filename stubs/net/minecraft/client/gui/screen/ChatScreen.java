// Stand-in for Minecraft's ChatScreen, which can't be had here: the open chat.
package net.minecraft.client.gui.screen;

public class ChatScreen extends Screen {
}
