// Stand-in for Minecraft's ITextComponent, which can't be had here: a piece of text.
package net.minecraft.util.text;

public interface ITextComponent {
}
