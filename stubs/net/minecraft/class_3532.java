// Stand-in for the game's MathHelper.
package net.minecraft;

public final class class_3532 {
    // Wraps degrees into [-180, 180).
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360f;
        if (wrapped >= 180f) wrapped -= 360f;
        if (wrapped < -180f) wrapped += 360f;
        return wrapped;
    }
}
