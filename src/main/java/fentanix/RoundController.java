package fentanix;

import android.graphics.Color;
import android.util.Log;

import app.ui.MessageBridge;

import java.util.List;

/**
 * Drives one turn of play: a card from the hand or deck joins the field, captures its single
 * match, or waits for a choice when several field cards match. The view's act holds that wait: -1
 * for none, 0 to 99 for a hand index, 1000 plus a card's month for a deck card, and -2 once a deck
 * choice is resolved.
 */
public final class RoundController extends Player {
    public final FentanixSurfaceView game;
    public final String label;
    public long pauseCounter;
    public Card selectedCard;
    public final HandRenderer captured;
    public int targetScore;

    public RoundController(FentanixSurfaceView gameView) {
        this.game = gameView;
        label = gameView.context.getString(2131689563);
        // -99 means no pause is running; drawFromDeck puts it back to -99 once a pause has ended.
        pauseCounter = -99L;
        captured = new HandRenderer(gameView, 1);
    }

    public final void draw() {
        FentanixSurfaceView gameView = this.game;
        gameView.canvas.save();
        List<Card> cardList = (List<Card>) this.b;
        int count = cardList.size();
        int w = this.game.scaleX(this.game.cardBackBitmap.getWidth() / 3);
        int h = this.game.scaleY(this.game.cardBackBitmap.getHeight() / 3);
        for (int i = 0; i < count; ++i) {
            Card card = cardList.get(i);
            this.game.renderer.drawBitmap(card.image, this.game.handX + i * this.game.handGap, this.game.handY, w, h);
            // While roundAction is 1, every pile card whose month also appears among the field cards
            // gets a yellow outline.
            if (this.game.roundAction == 1) {
                int nFieldCard = this.game.fieldCards.size();
                for (int j2 = 0; j2 < nFieldCard; ++j2) {
                    int id = this.game.fieldCards.get(j2).month;
                    if (card.month  == id) {
                        this.game.renderer.setColor(Color.YELLOW);
                        this.game.renderer.drawRoundRect(this.game.handX + i * this.game.handGap - this.game.scaleX(1), this.game.handY - this.game.scaleY(2), w + this.game.scaleX(2), h + this.game.scaleY(4), this.game.scaleX(3), this.game.scaleX(2));
                        break;
                    }
                }
            }
        }
        // Values 0 to 99 are hand indices, so the red outline follows selectedCard; values of 1000
        // and up carry the drawn card's month instead. Each outline goes round its field card
        // where CardRow draws it, the fifth card on starting the lower line.
        if (this.game.roundAction == 1 && (this.game.act >= 0 && this.game.act < 100)) {
            int id2 = this.selectedCard.month;
            int m = this.game.fieldCards.size();
            for (int s = 0; s < m; ++s) {
                int id3 = this.game.fieldCards.get(s).month;
                if (id2 == id3) {
                    this.game.renderer.setColor(Color.RED);
                    this.game.renderer.drawRoundRect(this.game.fieldX + (s < 4 ? s : s - 4) * this.game.fieldGap - this.game.scaleX(1), this.game.fieldY + (s < 4 ? 0 : this.game.scaleY(250)) - this.game.scaleY(2), w + this.game.scaleX(2), h + this.game.scaleY(4), this.game.scaleX(3), this.game.scaleX(2));
                }
            }
        } else if (this.game.roundAction == 1 && this.game.act >= 1000) {
            // Example: a drawn card of month 3 is stored as 1003 and read back here as 3.
            int id4 = this.game.act - 1000;
            int m2 = this.game.fieldCards.size();
            for (int i3 = 0; i3 < m2; ++i3) {
                int id5 = this.game.fieldCards.get(i3).month;
                if (id4 == id5) {
                    this.game.renderer.setColor(Color.RED);
                    this.game.renderer.drawRoundRect(this.game.fieldX + (i3 < 4 ? i3 : i3 - 4) * this.game.fieldGap - this.game.scaleX(1), this.game.fieldY + (i3 < 4 ? 0 : this.game.scaleY(250)) - this.game.scaleY(2), w + this.game.scaleX(2), h + this.game.scaleY(4), this.game.scaleX(3), this.game.scaleX(2));
                }
            }
        }
        this.game.canvas.restore();
        this.captured.draw();
    }

    public final void playCard(int cardIndex) {
        int[] result;
        // Any non-negative act means a choice is still open, so no second card can be
        // played; -1 and -2 both let play go on.
        if (this.game.act >= 0) {
            return;
        }
        Card selectedCard = this.game.zsCpu.b.remove(cardIndex);
        MessageBridge analyzer = new MessageBridge(25);
        analyzer.clearEntries();
        int nCaptured = this.game.zsCpu.captured.d();
        for (int i2 = 0; i2 < nCaptured; ++i2) {
            analyzer.addEntry(this.game.zsCpu.captured.c(i2));
        }
        // Opponent's captured score before this play; later compared to tell whether the turn
        // raised it.
        this.targetScore = analyzer.totalScore();
        result = MessageBridge.findMatchingIndices(selectedCard, game.fieldCards.items);
        if (result[0] < 0) {
            this.game.fieldCards.add(selectedCard);
        } else {
            // Two or more matches: the card has already left the hand and waits in selectedCard
            // until drawFromDeck(n) captures it with the chosen field card.
            if (result[1] >= 0) {
                this.game.act = cardIndex;
                this.selectedCard = selectedCard;
                return;
            }
            this.captured.a(selectedCard);
            this.captured.a(this.game.fieldCards.remove(result[0]));
        }
            // Pause length in calls to drawFromDeck, truncated: a timeRate of 50 gives 30
            // calls, while 1 gives 0 and the draw runs at once.
            this.pauseCounter = (long)(this.game.timeRate * 0.6);
        this.drawFromDeck(-1);
    }

    public final void drawFromDeck(int n) {
        // Counts the pause down by one per call, so the caller has to keep calling until it
        // reaches zero.
        if (this.pauseCounter > 0L) {
            --this.pauseCounter;
            return;
        }
        this.pauseCounter = -99L;
        FentanixSurfaceView gameView = this.game;
        // n >= 0 resolves a pending hand choice by capturing selectedCard with field card n.
        if (n >= 0) {
            this.captured.a(this.selectedCard);
            this.captured.a(gameView.fieldCards.remove(n));
        }
        this.game.act = -1;
        MessageBridge analyzer = new MessageBridge(25);
        // Draws from the front of taba1's cards, which must not be empty here.
        Card fromDeck = this.game.taba1.items.remove(0);
        int[] matchCards = MessageBridge.findMatchingIndices(fromDeck, game.fieldCards.items);
        if (matchCards[0] < 0) {
            this.game.fieldCards.add(fromDeck);
        } else {
            // Several matches for the drawn card: scoring waits until matchWithSelected captures
            // it.
            if (matchCards[1] >= 0) {
                this.game.act = fromDeck.month + 1000;
                this.selectedCard = fromDeck;
                return;
            } else {
                this.captured.a(fromDeck);
                this.captured.a(this.game.fieldCards.remove(matchCards[0]));
            }
        }
        analyzer.clearEntries();
        int nCaptured = this.game.zsCpu.captured.d();
        for (int i2 = 0; i2 < nCaptured; ++i2) {
            analyzer.addEntry(this.game.zsCpu.captured.c(i2));
        }
        int newTotal = analyzer.totalScore();
        // Both hands empty ends the round: an equal score leads to -99 and counts by devi,
        // a different score leads to -2 and counts as a win.
        if (this.game.zsHu.b() == 0 && this.game.zsCpu.b() == 0) {
            if (newTotal == this.targetScore) {
                Log.d("FENTANIX", "\u7d42\u4e86 CPU=" + this.game.zsHu.a + " USER=" + this.game.zsCpu.a);
                this.game.roundAction = -99;
                if (this.game.devi == 0) {
                    ++this.game.todayLosses;
                } else {
                    ++this.game.todayWins;
                }
            } else {
                this.game.roundAction = -2;
                ++this.game.todayWins;
            }
            return;
        }
        // A raised score with cards left in the opponent's hand calls zsTimer.show and sets
        // csn to 1; with the hand empty the round ends as a win.
        if (newTotal > this.targetScore) {
            if (this.game.zsCpu.b() > 0) {
                this.game.zsTimer.show(this.game.context.getString(2131689562), this.game.context.getString(2131689518), this.game.context.getString(2131689513));
                this.game.csn = 1;
            } else {
                this.game.roundAction = -2;
                ++this.game.todayWins;
            }
        } else {
            this.game.roundAction = 0;
        }
    }

    /**
     * Finishes a deck draw that matched several field cards by capturing selectedCard with field
     * card n and setting act to -2. Its scoring block repeats the one in drawFromDeck,
     * and both must stay in step.
     */
    public final void matchWithSelected(int n) {
        Card selectedCard = this.selectedCard;
        FentanixSurfaceView gameView = this.game;
        this.captured.a(selectedCard);
        this.captured.a(gameView.fieldCards.remove(n));
        this.selectedCard = null;
        this.game.act = -2;
        MessageBridge analyzer = new MessageBridge(25);
        analyzer.clearEntries();
        int nCaptured = this.game.zsCpu.captured.d();
        for (int i2 = 0; i2 < nCaptured; ++i2) {
            analyzer.addEntry(this.game.zsCpu.captured.c(i2));
        }
        int newTotal = analyzer.totalScore();
        if (this.game.zsHu.b() == 0 && this.game.zsCpu.b() == 0) {
            if (newTotal == this.targetScore) {
                Log.d("FENTANIX", "\u7d42\u4e86 CPU=" + this.game.zsHu.a + " USER=" + this.game.zsCpu.a);
                this.game.roundAction = -99;
                if (this.game.devi == 0) {
                    ++this.game.todayLosses;
                } else {
                    ++this.game.todayWins;
                }
            } else {
                this.game.roundAction = -2;
                ++this.game.todayWins;
            }
            return;
        }
        if (newTotal > this.targetScore) {
            if (this.game.zsCpu.b() > 0) {
                this.game.zsTimer.show(this.game.context.getString(2131689562), this.game.context.getString(2131689518), this.game.context.getString(2131689513));
                this.game.csn = 1;
            } else {
                this.game.roundAction = -2;
                ++this.game.todayWins;
            }
        } else {
            this.game.roundAction = 0;
        }
    }
}
