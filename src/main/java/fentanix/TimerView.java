/*
 * Draws a modal question each frame: a dark translucent box centred on the screen, the title in
 * its upper half and two buttons below it. Nothing is drawn until show sets paused. show also
 * builds the buttons, so it must run before draw.
 */
package fentanix;

import android.graphics.Color;

/**
 * The koi-koi question: show() puts it up and sets paused; its buttons set the view's csn to 10
 * (go on) or 20 (stop), which the game loop answers and clears paused.
 */
public final class TimerView implements Layer {
    public final FentanixSurfaceView game;
    public boolean paused;
    public String title;
    public MessagePanel yesButton;
    public MessagePanel noButton;

    public TimerView(final FentanixSurfaceView game) {
        this.game = game;
    }

    public final void show(final String title, final String yes, final String no) {
        final FentanixSurfaceView game = this.game;
        final int unit = game.unitSize;
        final int top = game.screenHeight / 2 - unit * 4;
        this.title = title;
        // Each button is half the screen less three units wide. Yes runs from 2 units to
        // screenWidth/2 - unit and no starts at screenWidth/2 + unit, leaving a 2-unit gap on the
        // centre line. Both end 7 units below top, one unit inside the 8-unit box.
        this.yesButton = new MessagePanel(game, yes, unit * 2, top + unit * 5, game.screenWidth / 2 - unit * 3, unit * 2);
        this.noButton = new MessagePanel(game, no, game.screenWidth / 2 + unit, top + unit * 5, game.screenWidth / 2 - unit * 3, unit * 2);
        this.paused = true;
    }

    @Override public final void draw() {
        if (!this.paused) {
            return;
        }
        final FentanixSurfaceView game = this.game;
        final int unit = game.unitSize;
        final int top = game.screenHeight / 2 - unit * 4;
        game.renderer.setColor(Color.argb(200, 0, 0, 0));
        game.renderer.fillRoundRect(unit, top, game.screenWidth - unit * 2, unit * 8, game.scaleX(30));
        game.renderer.setTextColor(Color.WHITE);
        game.renderer.drawTextBox(this.title, unit, top, game.screenWidth - unit * 2, unit * 4, 6);
        this.yesButton.draw();
        this.noButton.draw();
        if (this.yesButton.isClicked()) {
            game.csn = 10;
        } else if (this.noButton.isClicked()) {
            game.csn = 20;
        }
    }
}
