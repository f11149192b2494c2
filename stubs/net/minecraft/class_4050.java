// Stand-in for the game's EntityPose: standing is the one pose used here.
package net.minecraft;

public enum class_4050 {
    STANDING
}
