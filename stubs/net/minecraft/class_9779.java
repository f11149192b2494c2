// Stand-in for the game's RenderTickCounter: handed to HUD elements, nothing read from it.
package net.minecraft;

public class class_9779 {
}
