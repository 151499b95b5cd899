package fentanix;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A button (text on a coloured rounded box, clicked on the frame a tap lands in it) or, built with
 * the view alone, the month banner that shows its message for duration frames once started.
 */
public final class MessagePanel implements Layer {
    public final FentanixSurfaceView game;
    public String message;
    public int x, y;
    public int width, height;
    public int color;
    public int duration;
    public int frame;

    public MessagePanel(final FentanixSurfaceView game) {
        this.game = game;
        this.message = "";
    }

    public MessagePanel(final FentanixSurfaceView game, final String text, final int x, final int y, final int width, final int height) {
        this.game = game;
        this.message = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.color = Color.parseColor("#640125");
    }

    public final void start() {
        this.frame = 0;
    }

    public final boolean isClicked() {
        final FentanixSurfaceView game = this.game;
        return game.longTap && game.mx >= x && game.mx <= x + width && game.my >= y && game.my <= y + height;
    }

    @Override public final void draw() {
        final FentanixSurfaceView game = this.game;
        if (width == 0) {
            // the banner: a band across the middle of the screen
            if (frame >= duration) {
                // the month starts: the shuffled cards go 4 to each hand, 2 to the field and the
                // rest to the draw pile; the dealer leads after the deal animation
                final ArrayList<Card> cards = new ArrayList<>(game.pile.cards);
                Collections.shuffle(cards, game.rnd);
                for (int i = 0; i < 4; i++) {
                    game.zsHu.b.add(cards.remove(0));
                    game.zsCpu.b.add(cards.remove(0));
                }
                game.fieldCards.items.clear();
                game.fieldCards.add(cards.remove(0));
                game.fieldCards.add(cards.remove(0));
                game.taba1.items.clear();
                game.taba1.items.addAll(cards);
                game.roundAction = (game.devi == 0) ? 0 : 1;
                game.mput = 0;
                game.phase = 2;
                return;
            }
            frame++;
            game.renderer.setColor(Color.parseColor("#640125"));
            game.renderer.fillRect(0.0F, game.screenHeight / 2 - game.unitSize * 2, game.screenWidth, game.unitSize * 4);
            game.renderer.setTextColor(Color.WHITE);
            game.renderer.drawTextBox(message, 0.0F, game.screenHeight / 2 - game.unitSize * 2, game.screenWidth, game.unitSize * 4, 6);
            return;
        }
        game.renderer.setColor(color);
        game.renderer.fillRoundRect(x, y, width, height, game.scaleX(20));
        game.renderer.setColor(Color.WHITE);
        game.renderer.drawRoundRect(x, y, width, height, game.scaleX(20), game.scaleX(2));
        game.renderer.setTextColor(Color.WHITE);
        game.renderer.drawTextBox(message, x, y, width, height, 6);
    }
}
