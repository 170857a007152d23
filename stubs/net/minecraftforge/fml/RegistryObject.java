// Stand-in for Forge's RegistryObject, which can't be had here: an entry that a DeferredRegister
// fills when the registry event fires.
package net.minecraftforge.fml;

public class RegistryObject<T> {
    private T value;

    public T get() {
        return value;
    }

    public void updateReference(T value) {
        this.value = value;
    }
}
