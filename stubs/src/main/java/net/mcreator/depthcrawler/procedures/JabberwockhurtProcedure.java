// Stand-in for the other mod's JabberwockhurtProcedure.
package net.mcreator.depthcrawler.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class JabberwockhurtProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        System.out.println("JabberwockhurtProcedure.execute ran");
    }
}
