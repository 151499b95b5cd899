package fentanix;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Holds one row of cards. Kind 0 lays the cards face up in two table lines; any other kind stacks
 * face-down backs at one spot and adds the opponent's current card or timer beside them.
 */
public final class CardRow {
    public final FentanixSurfaceView game;
    final public int kind;
    public ArrayList<Card> items = null;

    public CardRow(final FentanixSurfaceView game, final int kind) {
        // Both branches do the same thing, so items is never null after construction.
        switch(this.kind=kind) {
        case 0:
            this.game=game;
            items = new ArrayList<Card>();
            break;
        default:
            this.game=game;
            items = new ArrayList<Card>();
            break;
        }
    }

    public final void add(final Card card) {
        switch(kind) {
        case 0: items.add(card); break;
        default: items.add(card); break;
        }
    }

    /**
     * An index outside 0..size()-1 throws IndexOutOfBoundsException, as ArrayList does.
     */
    public final Card remove(final int i) {
        return (Card) items.remove(i);
    }

    public final Card get(final int i) {
        switch(kind) {
        case 0: return (Card) items.get(i);
        default: return (Card) items.get(i);
        }
    }

    public final int size() {
        switch(kind) {
        case 0: return items.size();
        default: return items.size();
        }
    }

    public final void draw() {
        final FentanixSurfaceView game = this.game;
        int x, y, i, size, cardWidth, cardHeight;
        Card card;
        switch(kind) {

        case 0:
            // Every card is drawn at a third of the card-back bitmap's size, scaled, whatever its
            // own bitmap size.
            game.canvas.save();
            //========

            for (size = items.size(), cardWidth = game.scaleX(game.cardBackBitmap.getWidth() / 3), cardHeight = game.scaleY(game.cardBackBitmap.getHeight() / 3), i = 0; i < size; ++i) {
                card = items.get(i);
                // the first four cards go on the upper line, the rest on the lower one
                if (i < 4) {
                    x = game.fieldX + game.fieldGap * i;
                    y = game.fieldY;
                } else {
                    // For example, i = 5 gives x = fieldX + fieldGap and y = fieldY +
                    // scaleY(250). There is no third line, so cards from index 8 on keep running
                    // right on the lower line.
                    x = game.fieldX + game.fieldGap * (i - 4);
                    y = game.fieldY + game.scaleY(250);
                }
                final CanvasRenderer r0 = game.renderer;
                r0.drawBitmap(card.image, x, y, cardWidth, cardHeight);
            }

            //========
            game.canvas.restore();
            break;

        default:
            game.canvas.save();
            //========

            for (size = items.size(), cardWidth = game.scaleX(game.cardBackBitmap.getWidth() / 3), cardHeight = game.scaleY(game.cardBackBitmap.getHeight() / 3), i = 0; i < size; i++) {
                card = items.get(i);
                // All backs share one position, so they overlap and only one shows.
                x = game.deckX;
                y = game.deckY;
                CanvasRenderer r;
                r = game.renderer;
                Bitmap bitmap;
                bitmap = game.cardBackBitmap;

                r.drawBitmap(bitmap, x, y, cardWidth, cardHeight);

            }

            final RoundController opponent = game.zsCpu;
            // While the opponent's pause counter runs, the first taba1 card is shown, and
            // this needs taba1 to be non-empty. Otherwise the selected card shows only when
            // act is at least 1000 and a card is selected.
            if (opponent.pauseCounter > 0) {
                y = game.deckY + game.unitSize / 2;
                x = game.deckX + game.unitSize;
                CanvasRenderer r;
                r = game.renderer;
                Bitmap bitmap;
                bitmap = game.taba1.get(0).image;

                r.drawBitmap(bitmap, x, y, cardWidth, cardHeight);

            } else if (game.act >= 1000) {

                final Card card3 = opponent.selectedCard;
                if (card3 != null) {
                    y = game.deckY + game.unitSize / 2;
                    x = game.deckX + game.unitSize;

                    CanvasRenderer r;
                    r = game.renderer;
                    Bitmap bitmap;
                    bitmap = card3.image;

                    r.drawBitmap(bitmap, x, y, cardWidth, cardHeight);
                }
            }

            //========
            game.canvas.restore();
            break;
        }
    }
}
