// Stand-in for Minecraft's ItemGroup (a creative tab), which can't be had here: only its label.
package net.minecraft.item;

public class ItemGroup {
    private final String label;

    public ItemGroup(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
