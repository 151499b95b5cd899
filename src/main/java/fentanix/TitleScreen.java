/*
 * Draws the title screen: a large two-line title, a fan of the pile's cards, and three buttons
 * near the bottom. Afterwards it routes clicks, unless zsMsgBox, zsMenu1 or zsMenu2 is open. A new
 * game resets both sides and starts the dealer banner. The how-to-play button loads an asset text
 * into a dialog. The credits button opens zsMenu1.
 */
package fentanix;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TitleScreen implements Layer {
    public final FentanixSurfaceView game;
    public final int screenHeight;
    public final MessagePanel newGameButton;
    public final MessagePanel howToPlayButton;
    public final MessagePanel creditsButton;
    public TitleScreen(final FentanixSurfaceView game) {
        this.game = game;
        this.screenHeight = game.screenHeight;

        final int buttonX = game.unitSize * 4;
        final int buttonWidth = game.screenWidth - game.unitSize * 8;
        final Context host = game.context;

        // The buttons are 2 units tall, with tops at 10, 7 and 4 units above the bottom of the
        // screen, leaving a one-unit gap between them.
        this.newGameButton = new MessagePanel(game, host.getString(2131689514), buttonX, this.screenHeight - game.unitSize * 10, buttonWidth, game.unitSize * 2);
        this.howToPlayButton = new MessagePanel(game, host.getString(2131689507), buttonX, this.screenHeight - game.unitSize * 7, buttonWidth, game.unitSize * 2);
        this.creditsButton = new MessagePanel(game, host.getString(2131689512), buttonX, this.screenHeight - game.unitSize * 4, buttonWidth, game.unitSize * 2);
    }

    @Override public final void draw() {
        final FentanixSurfaceView game = this.game;
        game.renderer.setTextColor(Color.rgb(250, 250, 250));
        // Both paints are raised to 2 units for the title, then set back to one unit so that later
        // text is drawn at the normal size.
        game.renderer.paint.setTextSize(game.unitSize * 2);
        game.renderer.textPaint.setTextSize(game.unitSize * 2);
        game.renderer.drawTextBox("ミニこいこい\n月斗", 0.0f, game.scaleY(60), game.screenWidth, this.screenHeight / 4, 5);
        game.renderer.paint.setTextSize(game.unitSize);
        game.renderer.textPaint.setTextSize(game.unitSize);
        final int cardWidth = game.scaleX(game.cardBackBitmap.getWidth() / 3);
        final int cardHeight = game.scaleY(game.cardBackBitmap.getHeight() / 3);
        // Card i is placed unitSize*i to the right of a half-unit margin and i pixels higher, and
        // is 2i pixels larger than the last. For example, with unitSize 40, card 3 is drawn at x
        // 140, 3 pixels above card 0, and 6 pixels wider and taller.
        for (int i = 0; i < game.pile.cards.size(); ++i) {
            final Card card = game.pile.cards.get(i);
            final CanvasRenderer renderer2 = game.renderer;
            final Bitmap bitmap = card.image;
            final int unitSize = game.unitSize;
            final int n2 = unitSize / 2 + unitSize * i;
            final int screenHeight = game.screenHeight;
            final int n4 = (screenHeight - cardHeight * 2) / 2 - i;
            final int n5 = i * 2;
            renderer2.drawBitmap(bitmap, n2, n4, cardWidth + n5, cardHeight + n5);
        }
        this.newGameButton.color = Color.parseColor("#640125");
        this.newGameButton.draw();
        this.howToPlayButton.color = Color.parseColor("#640125");
        this.howToPlayButton.draw();
        this.creditsButton.color = Color.parseColor("#640125");
        this.creditsButton.draw();
        // While zsMsgBox or zsMenu1 is up, this screen takes no clicks; an open zsMenu2
        // is drawn instead and takes them.
        if (game.zsMsgBox.visible) { return; }
        if (game.zsMenu1.visible) { return; }
        if (game.zsMenu2.visible) {
            game.zsMenu2.draw();
            return;
        }
        if (this.newGameButton.isClicked()) {
            // reset both players and announce the dealer
            final MessagePanel banner = game.zsMessage;
            final FentanixSurfaceView owner = banner.game;
            // The reset zeroes a on both sides, empties their collections, sets rulec and tabBase
            // to 1 and act to -1. It then starts the banner for 70 ticks and moves to phase 1.
            owner.delay = 1;
            final CpuPlayer human = owner.zsHu;
            human.a = 0;
            final RoundController opponent = owner.zsCpu;
            opponent.a = 0;
            owner.rulec = 1;
            owner.tabBase = 1;
            owner.act = -1;
            human.handDrawer.a.clear();
            human.b.clear();
            opponent.captured.a.clear();
            opponent.b.clear();
            banner.duration = 70;
            banner.start();
            final int dealerIndex = owner.devi;
            final FentanixSurfaceView current = banner.game;
            // dealerIndex 0 names zsHu, the computer, as dealer; any other value names zsCpu.
            banner.message = new StringBuilder().append(((dealerIndex == 0) ? current.zsHu.cpuName : current.zsCpu.label)).append("が親です").toString();
            owner.phase = 1;
        } else if (this.howToPlayButton.isClicked()) {
            // The guide is read in 4096-byte chunks until read returns zero or less, then decoded
            // as UTF-8. try-with-resources closes the stream.
            final AssetManager assets = game.context.getResources().getAssets();
            String text = "";

            try (InputStream open = assets.open("howtoplay.txt")) {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                while (true) {
                    final int read = open.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
                text = new String(out.toByteArray(), "UTF8");
            }
            catch (IOException ex) { }
            // If reading fails with IOException, text stays empty, but the dialog is still shown.
            game.showResultDialog(game.context.getString(2131689561), text);
        } else if (this.creditsButton.isClicked()) {
            // Laying out zsMenu1 makes it visible, which blocks clicks here from the next
            // frame.
            game.zsMenu1.layoutButtons();
        }
    }
}
