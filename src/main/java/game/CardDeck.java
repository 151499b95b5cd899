package game;

import android.content.Context;

import java.util.ArrayList;

import fentanix.Card;

/**
 * All 18 cards of the game. A definition is "id:name:month:kind:file:value": kind is the card's
 * points (20, 10, 5 or 1), file its image in the assets and value what the computer weighs it at.
 */
public final class CardDeck {
    public static final String[] CARD_DEFS = {
        "1:松に鶴:1:20:1_20.bmp:12",
        "2:松に赤短:1:5:1_5.bmp:6",
        "3:梅に鶯:2:10:2_10.bmp:8",
        "4:桜に幕:3:20:3_20.bmp:14",
        "5:桜に赤短:3:5:3_5.bmp:6",
        "6:桜のカス:3:1:3_1.bmp:1",
        "7:梅のカス:2:1:2_1.bmp:1",
        "8:牡丹のカス:6:1:6_1.bmp:1",
        "9:牡丹に青短:6:5:6_5.bmp:6",
        "10:紅葉に鹿:10:10:10_10.bmp:5",
        "11:芒に月:8:20:8_20.bmp:14",
        "12:芒に雁:8:10:8_10.bmp:8",
        "13:菊に盃:9:10:9_10.bmp:14",
        "14:菊に青短:9:5:9_5.bmp:6",
        "15:紅葉のカス:10:1:10_1.bmp:1",
        "16:柳に小野道風:11:20:11_20.bmp:10",
        "17:柳に燕:11:10:11_10.bmp:8",
        "18:柳のカス:11:1:11_1.bmp:1",
    };

    public ArrayList<Card> cards;
    public Context context;
}
