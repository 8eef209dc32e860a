// Stand-in for Forge's BlockEvent and BlockEvent.EntityPlaceEvent.
package net.minecraftforge.event.level;

public class BlockEvent {
    public static class EntityPlaceEvent extends BlockEvent {}
}
