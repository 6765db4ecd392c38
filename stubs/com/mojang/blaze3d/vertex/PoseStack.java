// Stand-in for Mojang's PoseStack.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * No push, pop or normal matrix here.
     */
    private final Pose last = new Pose(new Matrix4f());

    public void translate(float x, float y, float z) { last.pose().translate(x, y, z); }
    public void mulPose(Quaternionf rotation) { last.pose().rotate(rotation); }
    public Pose last() { return last; }

    public record Pose(Matrix4f pose) {
    }
}
