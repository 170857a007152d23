// Stand-in for Minecraft's I18n, which can't be had here. No language is loaded, so a key comes
// back as itself, with its arguments filled in.
package net.minecraft.client.resources;

public class I18n {
    public static String func_135052_a(String key, Object... args) {
        return String.format(key, args);
    }
}
