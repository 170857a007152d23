// Stand-in for Forge's Event, which can't be had here: what an event bus posts.
package net.minecraftforge.eventbus.api;

public class Event {
}
