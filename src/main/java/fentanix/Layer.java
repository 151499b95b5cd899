package fentanix;

/**
 * One thing the game loop draws each frame: a screen, a menu, a box or a button.
 */
public interface Layer {
    void draw();
}
