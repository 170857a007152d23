// Stand-in for Forge's IEventBus, which can't be had here.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Registers the object's @SubscribeEvent instance methods. */
    void register(Object target);

    /** Calls each registered method whose parameter takes the event. */
    boolean post(Event event);
}
