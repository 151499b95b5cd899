package fentanix;

import android.graphics.Bitmap;

/**
 * One card: points is its kind (20, 10, 5 or 1), value what the computer weighs it at.
 */
public final class Card {
    public int id;
    public String name;
    public int month;
    public int points;
    public int value;
    public Bitmap image;
}
