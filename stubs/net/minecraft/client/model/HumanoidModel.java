// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.IArmPoseTransformer;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart rightArm = new ModelPart();
    public final ModelPart leftArm = new ModelPart();
    public ArmPose rightArmPose = ArmPose.EMPTY;
    public ArmPose leftArmPose = ArmPose.EMPTY;

    // As the game does it: the arms are set back to rest, then each arm's pose may move its arm.
    public void setupAnim(T entity) {
        for (ModelPart arm : new ModelPart[] {rightArm, leftArm}) {
            arm.xRot = 0.0F;
            arm.yRot = 0.0F;
            arm.zRot = 0.0F;
        }
        rightArmPose.applyTransform(this, entity, HumanoidArm.RIGHT);
        leftArmPose.applyTransform(this, entity, HumanoidArm.LEFT);
    }

    // The game's enum, which NeoForge lets a mod extend with its own transformer.
    public static class ArmPose {
        public static final ArmPose EMPTY = new ArmPose(false, null);
        private final IArmPoseTransformer transformer;

        private ArmPose(boolean twoHanded, IArmPoseTransformer transformer) {
            this.transformer = transformer;
        }

        public void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) {
            if (transformer != null) transformer.applyTransform(model, entity, arm);
        }
    }
}
