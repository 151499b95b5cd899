/*
 * Runs the computer side of a koi-koi round. chooseMove() rebuilds a scratch card set for each
 * candidate play and tries up to four stages in turn, stopping at the first that sets chosenIndex,
 * then starts the countdown in delayFrames. draw() turns the pick face up while the countdown
 * runs. playTurn() counts it down, moves the played card and a card from game.taba1 between the
 * hand, the field and handDrawer, then rescores the captured cards against baseScore to end the
 * round or call koi-koi. Hands, field, deck and tallies live on the shared FentanixSurfaceView,
 * with the CPU hand read through game.zsHu and the other side through game.zsCpu.
 */
package fentanix;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.ui.MessageBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The computer opponent. chooseMove() picks a move and starts a delay, playTurn() plays the move
 * once the delay runs out and then decides whether to go on, and draw() draws the hand.
 * chooseMove() must run before playTurn(), because playTurn() plays the chosenIndex that
 * chooseMove() set.
 */
public final class CpuPlayer extends Player
{
    /**
     * Shared game view; every hand, field, deck, score and tally this class touches is read or
     * written through it.
     */
    public final FentanixSurfaceView game;
    /**
     * Holds the CPU's captured cards; mode 0 makes its draw() lay them out along the top of the
     * screen, and playTurn() adds each captured pair here.
     */
    public final HandRenderer handDrawer;
    /**
     * Display name read from a string resource in the constructor; ResultPanel shows it in the
     * score and winner lines.
     */
    public final String cpuName;
    /**
     * Captured-card score at the time of the last chooseMove(); playTurn() compares the rescored
     * total with it to tell whether this turn scored.
     */
    public int baseScore;
    /**
     * Hand index to play; draw() and playTurn() both index the hand with it, so it must stay in
     * range while a move is pending.
     */
    public int chosenIndex;
    /**
     * Field index paired with the chosen hand card; playTurn() later overwrites it with the drawn
     * card's match.
     */
    public int pairIndex;
    /**
     * -99 means no move is pending. A positive value counts the playTurn() calls left before the
     * chosen card is played.
     */
    public long delayFrames;

    /**
     * Starts with no move chosen and delayFrames at -99, so draw() shows no face-up card until
     * chooseMove() runs.
     */
    public CpuPlayer(FentanixSurfaceView game)
    {
        super();
        this.game = game;
        cpuName = game.context.getString(2131689559);
        chosenIndex = -1;
        pairIndex = -1;
        delayFrames = -99L;
        baseScore = 0;
        handDrawer = new HandRenderer(game, 0);
    }

    // Draws the hand face down; the chosen card is shown face up while the move is delayed
    public final void draw()
    {
        FentanixSurfaceView game = this.game;
        game.canvas.save();
        // b is this player's hand list, drawn left to right in its current order.
        List hand = (List) b;
        int size = hand.size();
        // Hand cards are drawn at a third of the card-back bitmap size, passed through scaleX and
        // scaleY.
        int cardWidth = game.scaleX(game.cardBackBitmap.getWidth() / 3);
        int cardHeight = game.scaleY(game.cardBackBitmap.getHeight() / 3);

        for (int index = 0; index < size; ++index)
        {
            Card card = (Card) hand.get(index);
            // Each card sits at uraX plus uraGap per index; with uraGap 40, index 3 is 120 units
            // right of uraX.
            game.renderer.drawBitmap(game.cardBackBitmap, game.uraX + game.uraGap * index, game.uraY, cardWidth, cardHeight);
        }

        // chosenIndex must point into the hand whenever delayFrames is positive; chooseMove() sets
        // both together.
        if (delayFrames > 0L)
        {
            CanvasRenderer painter = game.renderer;
            Bitmap image = ((Card) hand.get(chosenIndex)).image;
            int handX = game.uraX;
            // Drawn over the same slot as its face-down back, so the chosen card shows face up in
            // place.
            painter.drawBitmap(image, game.uraGap * chosenIndex + handX, game.uraY, cardWidth, cardHeight);
        }

        game.canvas.restore();
        // Captured cards are drawn after the restore, outside the canvas state saved above.
        handDrawer.draw();
    }

    // Chooses the hand card to play and, if any, the field card it takes
    public final void chooseMove()
    {
        // round is a scratch card set: clearEntries() empties it, addEntry() adds a card and
        // totalScore() scores what it holds, so each candidate play is scored by rebuilding it.
        MessageBridge round = new MessageBridge(25);
        FentanixSurfaceView game = this.game;
        game.zsHu.b();
        int discardIndex = -1;
        // Both picks are reset so each stage below can test chosenIndex < 0 to see whether an
        // earlier stage found a play.
        chosenIndex = -1;
        pairIndex = -1;
        round.clearEntries();
        int capturedCount = game.zsHu.handDrawer.d();

        for (int index = 0; index < capturedCount; ++index)
        {
            round.addEntry(game.zsHu.handDrawer.c(index));
        }

        // This is the score of the captured cards before the move. playTurn() compares against it to
        // see whether the move raised the score.
        baseScore = round.totalScore();
        int handCount = game.zsHu.b();
        int bestGain = 0;

        // First choice: the pair that raises the score of the captured cards the most
        for (int handIndex = 0; handIndex < handCount; ++handIndex)
        {
            // Each hand card is scored together with the current captured cards, then one
            // same-month field card at a time is added.
            round.clearEntries();
            round.addEntry(game.zsHu.a(handIndex));
            int count = game.zsHu.handDrawer.d();

            for (int index = 0; index < count; ++index)
            {
                round.addEntry(game.zsHu.handDrawer.c(index));
            }

            int fieldCount = game.fieldCards.size();

            for (int fieldIndex = 0; fieldIndex < fieldCount; ++fieldIndex)
            {
                if (game.zsHu.a(handIndex).month == game.fieldCards.get(fieldIndex).month)
                {
                    round.addEntry(game.fieldCards.get(fieldIndex));
                    // The gain counts both cards of the pair; with baseScore 3 and a total of 5 it
                    // is 2. The strict test keeps the earliest indices on ties and takes no pair
                    // that gains nothing.
                    int gain = round.totalScore() - baseScore;
                    if (bestGain < gain)
                    {
                        chosenIndex = handIndex;
                        pairIndex = fieldIndex;
                        Log.d("FENTANIX", "CPU\u5f79\uff1a" + game.zsHu.a(chosenIndex).name + "-" + game.fieldCards.get(pairIndex).name);
                        bestGain = gain;
                    }

                    // The field card is taken off the end again so the next field card is scored
                    // with only the hand card and the captured cards.
                    int last = ((List) round.target).size() - 1;
                    Card removed = (Card) ((List) round.target).remove(last);
                }
            }
        }

        // Second choice: the matching pair with the highest combined value
        if (chosenIndex < 0)
        {
            // Runs only when no pair raised the score; it then ranks same-month pairs by the sum
            // of their value fields.
            List hand = game.zsHu.b;
            ArrayList field = game.fieldCards.items;
            int[] best = new int[]
            {
                -1, -1
            };
            int bestValue = 0;

            for (int handIndex = 0; handIndex < hand.size(); ++handIndex)
            {
                for (int fieldIndex = 0; fieldIndex < field.size(); ++fieldIndex)
                {
                    if (((Card) hand.get(handIndex)).month == ((Card) field.get(fieldIndex)).month)
                    {
                        int value = ((Card) hand.get(handIndex)).value + ((Card) field.get(fieldIndex)).value;
                        // A higher sum always wins; because bestValue starts at 0, only pairs
                        // summing above 0 can be chosen.
                        if (bestValue < value)
                        {
                            best[0] = handIndex;
                            best[1] = fieldIndex;
                        }
                        else
                        {
                            // On an equal sum the pair replaces the pick only when its hand card
                            // has the higher value, so of 5+1 and 3+3 the hand card of value 5 is
                            // played.
                            if (best[0] < 0 || bestValue != value || ((Card) hand.get(handIndex)).value <= ((Card) hand.get(best[0])).value)
                            {
                                continue;
                            }

                            best[0] = handIndex;
                            best[1] = fieldIndex;
                        }

                        // Reached only after the pick was updated, since the other case continues.
                        bestValue = value;
                    }
                }
            }

            chosenIndex = best[0];
            // A pairIndex of -1 makes playTurn() put the played card on the field.
            if ((pairIndex = best[1]) >= 0)
            {
                Log.d("FENTANIX", "CPU\uff1a" + game.zsHu.a(chosenIndex).name + "-" + game.fieldCards.get(pairIndex).name);
            }
        }

        CapturedCards captured = handDrawer;
        int lowestTotal = 10000;
        // Third choice: a card of a month that is already mostly captured, else the lowest value card
        if (chosenIndex < 0)
        {
            // Counts, per month, the cards already in both captured piles; month runs 1 to 12 and
            // indexes the array as month - 1.
            List hand = game.zsHu.b;
            List cpuCaptured = (List) captured.a;
            List humanCaptured = game.zsCpu.captured.a;
            int[] monthCounts = new int[12];

            for (int index = 0; index < cpuCaptured.size(); ++index)
            {
                monthCounts[((Card) cpuCaptured.get(index)).month - 1]++;
            }

            for (int index = 0; index < humanCaptured.size(); ++index)
            {
                monthCounts[((Card) humanCaptured.get(index)).month - 1]++;
            }

            int cardIndex = -1;

            search:
            for (int month = 0; month < 12; ++month)
            {
                // Months are scanned from 1 upward, and the first hand card of the first month
                // with two or more captured cards is played.
                if (monthCounts[month] >= 2)
                {
                    for (int index = 0; index < hand.size(); ++index)
                    {
                        if (((Card) hand.get(index)).month - 1 == month)
                        {
                            cardIndex = index;
                            break search;
                        }
                    }
                }
            }

            if (cardIndex < 0)
            {
                // Otherwise the lowest-value card is played; the strict test keeps the earliest of
                // equal values.
                int lowest = 10000;

                for (int index = 0; index < hand.size(); ++index)
                {
                    if (lowest > ((Card) hand.get(index)).value)
                    {
                        lowest = ((Card) hand.get(index)).value;
                        cardIndex = index;
                    }
                }
            }

            // pairIndex is still -1 here, so playTurn() places this card on the field.
            chosenIndex = cardIndex;
            Log.d("FENTANIX", "CPU\u6b7b\u306b\u672d\uff1a" + game.zsHu.a(chosenIndex).name);
        }

        // Last choice: the card that adds least to its point group among the captured cards
        if (chosenIndex < 0)
        {
            // Sums the CPU's captured values by point group: 20, 10, 5 and everything else.
            List hand = game.zsHu.b;
            List cpuCaptured = (List) captured.a;
            int[] totals = new int[]
            {
                0, 0, 0, 0
            };

            for (int index = 0; index < cpuCaptured.size(); ++index)
            {
                Card card = (Card) cpuCaptured.get(index);
                if (card.points == 20)
                {
                    totals[0] += card.value;
                }
                else if (card.points == 10)
                {
                    totals[1] += card.value;
                }
                else if (card.points == 5)
                {
                    totals[2] += card.value;
                }
                else
                {
                    totals[3] += card.value;
                }
            }

            // Each hand card is rated by its group's captured total plus its own value, and the
            // lowest rating wins; only a strictly higher rating is skipped, so a later card wins a
            // tie. With a 20-point total of 10 and a 5-point total of 4, a 20-point card of value
            // 3 rates 13 and a 5-point card of value 2 rates 6, so the 5-point card is played.
            for (int index = 0; index < hand.size(); ++index)
            {
                int groupTotal;
                int value;
                if (((Card) hand.get(index)).points == 20)
                {
                    if (lowestTotal < totals[0] + ((Card) hand.get(index)).value)
                    {
                        continue;
                    }

                    groupTotal = totals[0];
                    value = ((Card) hand.get(index)).value;
                }
                else if (((Card) hand.get(index)).points == 5)
                {
                    if (lowestTotal < totals[2] + ((Card) hand.get(index)).value)
                    {
                        continue;
                    }

                    groupTotal = totals[2];
                    value = ((Card) hand.get(index)).value;
                }
                else if (((Card) hand.get(index)).points == 10)
                {
                    if (lowestTotal < totals[1] + ((Card) hand.get(index)).value)
                    {
                        continue;
                    }

                    groupTotal = totals[1];
                    value = ((Card) hand.get(index)).value;
                }
                else
                {
                    if (lowestTotal < totals[3] + ((Card) hand.get(index)).value)
                    {
                        continue;
                    }

                    groupTotal = totals[3];
                    value = ((Card) hand.get(index)).value;
                }

                lowestTotal = groupTotal + value;
                discardIndex = index;
            }

            chosenIndex = discardIndex;
            Log.d("FENTANIX", "CPU\u898b\u5207\u672d\uff1a" + game.zsHu.a(chosenIndex).name);
        }

        // The delay is 30% of timeRate in playTurn() calls; for example, 100 gives 30. The cast
        // drops any fraction.
        delayFrames = (long)(game.timeRate * 0.3D);
    }

    // Plays the chosen card, draws from the deck and decides whether to call koi-koi or stop
    public final void playTurn()
    {
        long frames = delayFrames;
        // Each call during the delay only counts down; with delayFrames 30, thirty calls return
        // here and the next one plays. A value of -99 is not positive, so it plays at once.
        if (frames > 0L)
        {
            delayFrames = frames - 1L;
            return;
        }

        // This marks the move as taken, so draw() stops showing the chosen card.
        delayFrames = -99L;
        new ArrayList<>();
        FentanixSurfaceView game = this.game;
        Player cpuHand = game.zsHu;
        // chosenIndex from chooseMove() must be a valid hand index here.
        Card played = (Card) ((List) cpuHand.b).remove(chosenIndex);
        CapturedCards captured = handDrawer;
        // The played card and its field match both go to the captured pile; without a match the
        // card joins the field.
        if (pairIndex >= 0)
        {
            captured.a(played);
            captured.a(game.fieldCards.remove(pairIndex));
        }
        else
        {
            game.fieldCards.add(played);
        }

        // The drawn card always comes from index 0 of taba1, which must not be empty here.
        Card drawn = game.taba1.items.remove(0);
        ArrayList field = game.fieldCards.items;
        int bestValue = 0;
        int bestIndex = -1;

        // The drawn card captures the same-month field card with the highest value, the earliest
        // on ties, provided the combined value is above 0; otherwise it joins the field.
        for (int index = 0; index < field.size(); ++index)
        {
            if (drawn.month == ((Card) field.get(index)).month)
            {
                int value = ((Card) field.get(index)).value;
                int sum = drawn.value + value;
                if (bestValue < sum || bestIndex >= 0 && bestValue == sum && ((Card) field.get(index)).value > ((Card) field.get(bestIndex)).value)
                {
                    bestIndex = index;
                    bestValue = sum;
                }
            }
        }

        pairIndex = bestIndex;
        if (bestIndex >= 0)
        {
            captured.a(drawn);
            captured.a(game.fieldCards.remove(pairIndex));
        }
        else
        {
            game.fieldCards.add(drawn);
        }

        MessageBridge round = new MessageBridge(25);
        round.clearEntries();
        // The CPU's captured cards are rescored after both captures of this turn.
        int capturedCount = game.zsHu.handDrawer.d();
        CpuPlayer cpuPlayer = game.zsHu;

        for (int index = 0; index < capturedCount; ++index)
        {
            round.addEntry(cpuPlayer.handDrawer.c(index));
        }

        int score = round.totalScore();
        int cpuHandCount = cpuPlayer.b();
        RoundController human = game.zsCpu;
        // Both hands are empty, so this was the last turn of the round.
        if (cpuHandCount == 0 && human.b() == 0)
        {
            // No score gain from this move gives roundAction -99. The tally then goes by
            // devi alone: 0 adds a loss, any other value adds a win.
            if (score == baseScore)
            {
                Log.d("FENTANIX", "\u7d42\u4e86 CPU=" + cpuPlayer.a + " USER=" + human.a);
                game.roundAction = -99;
                if (game.devi == 0)
                {
                    ++game.todayLosses;
                }
                else
                {
                    ++game.todayWins;
                }
            }
            else
            {
                // A scoring last turn ends the round with roundAction -1 and counts a loss.
                game.roundAction = -1;
                ++game.todayLosses;
            }
        }
        else
        {
            decision:
            {
                // Stop or koi-koi is decided only when this turn raised the score; otherwise only
                // the roundAction update below runs.
                if (score > baseScore)
                {
                    // 1: calling koi-koi looks promising, 2: the remaining hand can hardly score, 0: no hint
                    int plan;
                    if (((List) cpuPlayer.b).size() != 0)
                    {
                        // The first set is every card the CPU could still end with: its captured
                        // cards, its hand, the deck and the other side's hand.
                        round.clearEntries();
                        int cpuCapturedCount = cpuPlayer.handDrawer.d();

                        for (int index = 0; index < cpuCapturedCount; ++index)
                        {
                            round.addEntry(cpuPlayer.handDrawer.c(index));
                        }

                        int cpuHandSize = ((List) cpuPlayer.b).size();

                        for (int index = 0; index < cpuHandSize; ++index)
                        {
                            round.addEntry(cpuPlayer.a(index));
                        }

                        CardRow deck = game.taba1;
                        int deckSize = deck.size();

                        for (int index = 0; index < deckSize; ++index)
                        {
                            round.addEntry(deck.get(index));
                        }

                        int humanHandSize = ((List) human.b).size();

                        for (int index = 0; index < humanHandSize; ++index)
                        {
                            round.addEntry(human.a(index));
                        }

                        int cpuPotential = round.totalScore();
                        round.clearEntries();
                        // The second set mirrors it for the other side: game.zsCpu's captured
                        // cards and hand, the deck and the CPU hand.
                        int humanCapturedCount = human.captured.d();

                        for (int index = 0; index < humanCapturedCount; ++index)
                        {
                            round.addEntry(human.captured.c(index));
                        }

                        int humanHandCount = ((List) human.b).size();

                        for (int index = 0; index < humanHandCount; ++index)
                        {
                            round.addEntry(human.a(index));
                        }

                        int deckCount = deck.size();

                        for (int index = 0; index < deckCount; ++index)
                        {
                            round.addEntry(deck.get(index));
                        }

                        int cpuHandCount2 = ((List) cpuPlayer.b).size();

                        for (int index = 0; index < cpuHandCount2; ++index)
                        {
                            round.addEntry(cpuPlayer.a(index));
                        }

                        int humanPotential = round.totalScore();
                        // Plan 1 needs more than one hand card, a CPU potential above three times
                        // the current score and above the other side's potential; a score of 2
                        // needs a potential of at least 7.
                        if (((List) cpuPlayer.b).size() > 1 && score * 3 < cpuPotential && cpuPotential > humanPotential)
                        {
                            // round still holds the other side's potential set here, so these
                            // bonus counts are of that set, and any bonus drops the plan to 0.
                            if (round.countCherryBonus() == 0 && round.countMoonBonus() == 0)
                            {
                                plan = 1;
                            }
                            else
                            {
                                plan = 0;
                            }
                        }
                        else if (((List) cpuPlayer.b).size() <= 2)
                        {
                            int handSize = ((List) cpuPlayer.b).size();
                            int matched = 0;

                            // For a hand of one or two cards, each card whose month has two or
                            // more cards across both captured piles is counted; plan 2 needs every
                            // hand card to count.
                            for (int handIndex = 0; handIndex < handSize; ++handIndex)
                            {
                                int sameMonth = 0;

                                for (int index = 0; index < human.captured.d(); ++index)
                                {
                                    if (cpuPlayer.a(handIndex).month == human.captured.c(index).month)
                                    {
                                        ++sameMonth;
                                    }
                                }

                                for (int index = 0; index < cpuPlayer.handDrawer.d(); ++index)
                                {
                                    if (cpuPlayer.a(handIndex).month == cpuPlayer.handDrawer.c(index).month)
                                    {
                                        ++sameMonth;
                                    }
                                }

                                if (sameMonth >= 2)
                                {
                                    ++matched;
                                }
                            }

                            if (((List) cpuPlayer.b).size() == matched)
                            {
                                plan = 2;
                            }
                            else
                            {
                                plan = 0;
                            }
                        }
                        else
                        {
                            plan = 0;
                        }
                    }
                    else
                    {
                        plan = 0;
                    }

                    int maxCombo = game.maxCombo;
                    Context context = game.context;
                    // The cases are tried in order and the first match wins: only maxCombo 3 lets
                    // plan 1 call koi-koi, and each stop sets roundAction -1 and counts a loss.
                    if (maxCombo == 3 && plan == 1)
                    {
                        Log.d("FENTANIX", "\u3053\u3044\u3053\u3044");
                        game.zsYaku.show(context.getString(2131689560), game.unitSize * 2, 1);
                        ++game.tabBase;
                    }
                    else if (maxCombo >= 2 && plan == 2)
                    {
                        Log.d("FENTANIX", "\u7d42\u4e86 CPU=" + score);
                        game.roundAction = -1;
                        ++game.todayLosses;
                    }
                    else if (score >= maxCombo + 3)
                    {
                        // Stops once the score reaches maxCombo + 3; with maxCombo 2 a score of 5
                        // stops.
                        Log.d("FENTANIX", "\u7d42\u4e86 CPU=" + score);
                        game.roundAction = -1;
                        ++game.todayLosses;
                    }
                    else if (((List) cpuPlayer.b).size() == 0)
                    {
                        Log.d("FENTANIX", "\u7d42\u4e86 CPU=" + score);
                        game.roundAction = -1;
                        ++game.todayLosses;
                    }
                    else if (game.maxCombo >= 2 && ((List) cpuPlayer.b).size() == 1 && game.fieldCards.size() > 0)
                    {
                        // With maxCombo 2 or more, one card left and cards on the field, the CPU
                        // stops.
                        Log.d("FENTANIX", "\u7d42\u4e86 CPU=" + score);
                        game.roundAction = -1;
                        ++game.todayLosses;
                    }
                    else if (((List) cpuPlayer.b).size() <= 2)
                    {
                        // Here the hand holds one or two cards; koi-koi is called only if a
                        // captured card has value 14, and break decision skips the stop below.
                        int count = cpuPlayer.handDrawer.d();

                        for (int index = 0; index < count; ++index)
                        {
                            if (cpuPlayer.handDrawer.c(index).value == 14)
                            {
                                Log.d("FENTANIX", "\u3053\u3044\u3053\u3044");
                                game.zsYaku.show(context.getString(2131689560), game.unitSize * 3, 2);
                                ++game.tabBase;
                                break decision;
                            }
                        }

                        Log.d("FENTANIX", "\u7d42\u4e86 CPU=" + score);
                        game.roundAction = -1;
                        ++game.todayLosses;
                    }
                    else if (game.maxCombo >= 2 && game.devi == 0 && score < 3 && cpuPlayer.b.size() == 1)
                    {
                        Log.d("FENTANIX", "\u3053\u3044\u3053\u3044");
                        game.zsYaku.show(context.getString(2131689560), game.unitSize * 3, 1);
                        ++game.tabBase;
                    }
                    else
                    {
                        // Each koi-koi shows the resource text through zsYaku, increments tabBase
                        // and leaves roundAction unchanged.
                        Log.d("FENTANIX", "\u3053\u3044\u3053\u3044");
                        game.zsYaku.show(context.getString(2131689560), game.unitSize * 3, 2);
                        ++game.tabBase;
                    }
                }
            }

            // Any non-negative roundAction becomes 1, so a turn without a stop ends at 1 while a
            // stop's -1 is kept.
            if (game.roundAction >= 0)
            {
                game.roundAction = 1;
            }
        }
    }
}
