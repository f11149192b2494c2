// Stand-in for the game's Entity: feet position, size, eye height, look angles, alive and invisible.
package net.minecraft;

public class class_1297 {
    public double x, y, z;
    public float yaw, pitch;
    public boolean alive = true;
    public boolean invisible;
    private final float width, height, standingEyeHeight;

    public class_1297(double x, double y, double z, float width, float height, float standingEyeHeight) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
        this.standingEyeHeight = standingEyeHeight;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    // The box stands on the feet, width wide on x and z, height tall.
    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double method_5858(class_1297 other) {
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5805() {
        return alive;
    }

    public boolean method_5767() {
        return invisible;
    }

    public float method_17682() {
        return height;
    }

    public class_4050 method_18376() {
        return class_4050.STANDING;
    }

    // STANDING is the one pose, so its eye height is the answer.
    public float method_18381(class_4050 pose) {
        return standingEyeHeight;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }
}
