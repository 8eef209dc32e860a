/*
 * Takes over the Deepboss hurt procedure. Each hit may strike lightning at the hit position,
 * subject to a per-attacker cooldown from Config. It gives the boss one effect and the attacker
 * two, one of them ancient curse, and may teleport the nearest player to the hit position. The
 * original procedure is then cancelled. Lightning timing is kept per attacker in a weak map, while
 * the teleport limit uses one static tick shared by every boss and level.
 */
package org.calnono.deepremove.mixin;

import java.util.WeakHashMap;

import net.mcreator.depthcrawler.init.DepthcrawlerModMobEffects;
import net.mcreator.depthcrawler.procedures.DeepbossEntityIsHurtProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.calnono.deepremove.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DeepbossEntityIsHurtProcedure.class)
public class DeepbossEntityIsHurtProcedureMixin {
    @Unique
    private static final WeakHashMap<Entity, Long> deepremove$lastLightningTick = new WeakHashMap<>();
    /**
     * Not keyed by level or boss: one teleport blocks teleports from every boss for the same tick
     * value.
     */
    private static long lastTpTick = -1;

    @Inject(method = "execute", at = @At("HEAD"), remap = false, cancellable = true)
    private static void onExecute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, CallbackInfo ci) {
        // Without both entities, nothing is cancelled and the original procedure runs unchanged.
        if (entity == null || sourceentity == null) return;
        // canSummonLightning records the time when it returns true, so the cooldown restarts only
        // when a bolt is attempted.
        if (world instanceof ServerLevel serverLevel &&
                deepremove$canSummonLightning(sourceentity, serverLevel)) {
            deepremove$spawnLightning(serverLevel, x, y, z);
        }

        if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_()) {
            // Only 2 ticks long with amplifier 3, so it lasts barely past the hit that applied it.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2, 3));
        }

        if (sourceentity instanceof LivingEntity srcLiving && !srcLiving.m_9236_().m_5776_()) {
            // Both attacker effects last 60 ticks with amplifier 3.
            srcLiving.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 3));
            srcLiving.m_7292_(new MobEffectInstance(DepthcrawlerModMobEffects.ANCIENT_CURSE.get(), 60, 3));
        }

        // At most once per tick, with a 3 in 20 chance, pull the nearest player to the boss
        if (world instanceof ServerLevel level) {
            long currentTick = level.m_46467_();
            if (currentTick != lastTpTick &&
                    Mth.m_216271_(RandomSource.m_216327_(), 1, 20) >= 18) {

                // The source has permission level 4 and sits at x, y, z; "~ ~ ~" resolves against
                // this position, so the player lands on the hit point.
                CommandSourceStack css = new CommandSourceStack(
                        CommandSource.f_80164_,
                        new Vec3(x, y, z),
                        Vec2.f_82462_,
                        level,
                        4,
                        "",
                        Component.m_237113_(""),
                        level.m_7654_(),
                        null
                );

                level.m_7654_().m_129892_().m_230957_(
                        css.m_81324_(),
                        "tp @p ~ ~ ~"
                );

                // Set only after a teleport, so a failed roll lets a later hit in the same tick
                // roll again.
                lastTpTick = currentTick;
            }
        }

        ci.cancel();
    }

    @Unique
    private static void deepremove$spawnLightning(ServerLevel level, double x, double y, double z) {
        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        if (lightning == null) return;

        // The coordinates pass through a BlockPos before the bolt is placed.
        lightning.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
        lightning.m_20874_(true);
        level.m_7967_(lightning);
    }

    @Unique
    private static boolean deepremove$canSummonLightning(Entity entity, ServerLevel level) {
        long gameTime = level.m_46467_();
        Long lastTick = deepremove$lastLightningTick.get(entity);
        // Example with cooldown 10 and the last strike at 100: a hit at 105 gives 5 < 10 and
        // returns false. A hit at 110 gives 10, so it returns true and stores 110.
        if (lastTick == null || gameTime - lastTick >= Config.COMMON.lightningCooldownTicks.get()) {
            deepremove$lastLightningTick.put(entity, gameTime);
            return true;
        }
        return false;
    }
}
