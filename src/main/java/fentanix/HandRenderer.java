/*
 * Lays out one side's captured cards in four groups by their points field, 20, 10, 5 and anything
 * else, each group running leftward from its own start near the right edge. It reads the card list
 * a inherited from CapturedCards; mode, fixed at construction, picks the top or the bottom row,
 * and all drawing goes through the shared FentanixSurfaceView's canvas and renderer.
 */
package fentanix;

import android.graphics.Bitmap;

import java.util.List;

public final class HandRenderer extends CapturedCards
{
    public final FentanixSurfaceView game;
    /**
     * 0 draws along the top; any other value draws along the bottom. CpuPlayer passes 0.
     */
    public final int mode;

    public HandRenderer(FentanixSurfaceView game, int mode)
    {
        super(1);
        this.mode = mode;
        this.game = game;
    }

    // Draws the captured cards in four rows by points: mode 0 along the top, otherwise along the bottom
    public final void draw()
    {
        FentanixSurfaceView game = this.game;
        if (mode != 0)
        {
            game.canvas.save();
            // Group starts sit 1, 5, 10 and 15 units in from the right edge, less a scaled 5; with
            // screenWidth 1000, unitSize 40 and scaleX(5) 5 they are 955, 795, 595 and 395,
            // leaving brights four slots and animals and ribbons five before the next group's
            // start.
            int brightX = game.screenWidth - game.unitSize - game.scaleX(5);
            int animalX = game.screenWidth - game.unitSize * 5 - game.scaleX(5);
            int ribbonX = game.screenWidth - game.unitSize * 10 - game.scaleX(5);
            int plainX = game.screenWidth - game.unitSize * 15 - game.scaleX(5);
            // The row's top edge is a fifth of the unscaled card-back height above the scaled y
            // 788.
            int top = game.scaleY(788) - game.cardBackBitmap.getHeight() / 5;
            int size = ((List) a).size();
            // Captured cards are a fifth of the card-back bitmap, smaller than the third used for
            // the CPU hand.
            int cardWidth = game.scaleX(game.cardBackBitmap.getWidth() / 5);
            int cardHeight = game.scaleY(game.cardBackBitmap.getHeight() / 5);

            for (int index = 0; index < size; ++index)
            {
                Card card = (Card) ((List) a).get(index);
                int points = card.points;
                if (points == 20)
                {
                    Bitmap image = card.image;
                    game.renderer.drawBitmap(image, brightX, top, cardWidth, cardHeight);
                    // The group's next card goes one unit further left.
                    brightX -= game.unitSize;
                }
                else if (points == 10)
                {
                    Bitmap image = card.image;
                    game.renderer.drawBitmap(image, animalX, top, cardWidth, cardHeight);
                    animalX -= game.unitSize;
                }
                else if (points == 5)
                {
                    Bitmap image = card.image;
                    game.renderer.drawBitmap(image, ribbonX, top, cardWidth, cardHeight);
                    ribbonX -= game.unitSize;
                }
                else
                {
                    Bitmap image = card.image;
                    game.renderer.drawBitmap(image, plainX, top, cardWidth, cardHeight);
                    plainX -= game.unitSize;
                }
            }

            game.canvas.restore();
        }
        else
        {
            game.canvas.save();
            int brightX = game.screenWidth - game.unitSize - game.scaleX(5);
            int animalX = game.screenWidth - game.unitSize * 5 - game.scaleX(5);
            int ribbonX = game.screenWidth - game.unitSize * 10 - game.scaleX(5);
            int plainX = game.screenWidth - game.unitSize * 15 - game.scaleX(5);
            int size = ((List) a).size();
            int cardWidth = game.scaleX(game.cardBackBitmap.getWidth() / 5);
            int cardHeight = game.scaleY(game.cardBackBitmap.getHeight() / 5);

            for (int index = 0; index < size; ++index)
            {
                Card card = (Card) ((List) a).get(index);
                int points = card.points;
                if (points == 20)
                {
                    Bitmap image = card.image;
                    // The top row starts at scaled y 8 for every group.
                    int top = game.scaleY(8);
                    game.renderer.drawBitmap(image, brightX, top, cardWidth, cardHeight);
                    brightX -= game.unitSize;
                }
                else if (points == 10)
                {
                    Bitmap image = card.image;
                    int top = game.scaleY(8);
                    game.renderer.drawBitmap(image, animalX, top, cardWidth, cardHeight);
                    animalX -= game.unitSize;
                }
                else if (points == 5)
                {
                    Bitmap image = card.image;
                    int top = game.scaleY(8);
                    game.renderer.drawBitmap(image, ribbonX, top, cardWidth, cardHeight);
                    ribbonX -= game.unitSize;
                }
                else
                {
                    Bitmap image = card.image;
                    int top = game.scaleY(8);
                    game.renderer.drawBitmap(image, plainX, top, cardWidth, cardHeight);
                    plainX -= game.unitSize;
                }
            }

            game.canvas.restore();
        }
    }
}
