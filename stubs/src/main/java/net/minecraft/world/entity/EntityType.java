// Stand-in for Minecraft's EntityType: creates the entity of its type.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(Function<Level, T> factory) {
    public static final EntityType<EvokerFangs> f_20569_ = new EntityType<>(EvokerFangs::new);
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new);
    public static final EntityType<LargeFireball> f_20463_ = new EntityType<>(level -> new LargeFireball(EntityType.f_20463_, level));

    /**
     * Always builds a new entity, while Minecraft's create can give null.
     */
    public T m_20615_(Level level) {
        return factory.apply(level);
    }
}
