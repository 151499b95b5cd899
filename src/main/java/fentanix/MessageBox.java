/*
 * Draws a dialog box while visible: a black rounded rectangle at the given alpha, a white outline,
 * and the message inset by unitSize on every side. Then it draws okButton below those layers.
 */
package fentanix;

import android.graphics.Color;

public final class MessageBox implements Layer {
    public final FentanixSurfaceView game;
    public boolean visible;
    public MessagePanel okButton;
    public String message;
    public int x, y;
    public int width, height;
    public int alpha;

    public MessageBox(final FentanixSurfaceView game) {
        this.game = game;
        this.visible = false;
    }

    @Override public final void draw() {
        if (!this.visible) {
            return;
        }
        final FentanixSurfaceView game = this.game;
        game.canvas.save();

        game.renderer.setColor(Color.argb(this.alpha, 0, 0, 0));
        game.renderer.fillRoundRect(this.x, this.y, this.width, this.height, game.scaleX(30));
        game.renderer.setColor(Color.WHITE);
        game.renderer.drawRoundRect(this.x, this.y, this.width, this.height, game.scaleX(30), game.scaleX(2));
        game.renderer.drawTextBox(this.message, this.x + game.unitSize, this.y + game.unitSize, this.width - game.unitSize * 2, this.height - game.unitSize * 2, 5);
        game.canvas.restore();
        this.okButton.draw();
        // A click on okButton hides the box and drops the button. Before showing the box again,
        // the caller must set okButton, message, bounds, alpha and visible together, as
        // OverlayMenu does.
        if (this.okButton.isClicked()) {
            this.visible = false;
            this.okButton = null;
        }
    }
}
