/*
 * Shows a centred toast for a set number of frames. show sizes the box from the measured text and
 * sets timer. draw paints a translucent rounded box with a white border and text, then counts
 * timer down until draw does nothing.
 */
package fentanix;

import android.graphics.Color;
import android.graphics.Paint;

public final class Toast implements Layer {
    public final FentanixSurfaceView game;
    public int x, y;
    public int width, height;
    public int gravity;
    public final int padding;
    public final int backgroundColor;
    public final int borderColor;
    public final int textColor;
    public String text;
    public int timer;

    public Toast(final FentanixSurfaceView game) {
        this.game = game;
        this.padding = game.scaleX(1);
        this.backgroundColor = Color.argb(200, 0, 0, 0);
        this.borderColor = Color.WHITE;
        this.textColor = Color.WHITE;
        this.gravity = 6;
        this.timer = 0;
    }
    public final void show(String s, final int y, final int duration) {
        if (s == null) {
            s = "";
        }
        this.text = s;
        this.y = y;
        int max = 0;
        // Each line is measured, and the widest is rounded by adding 0.5: widths 101.3 and 87.9
        // give 101. split drops trailing empty lines, so "a\n" counts as one line.
        final String[] split = s.split("\n");
        for (int i = 0; i < split.length; ++i) {
            if (max < this.game.renderer.textPaint.measureText(split[i])) {
                max = (int)(this.game.renderer.textPaint.measureText(split[i]) + 0.5);
            }
        }
        // 64 scaled pixels of padding match the 32-pixel text inset on each side in draw. The
        // width is capped at the screen width minus 2 units.
        this.width = Math.min(this.game.scaleX(64) + max, this.game.screenWidth - this.game.unitSize * 2);

        final Paint.FontMetrics fontMetrics = this.game.renderer.textPaint.getFontMetrics();

        // Height is the line height times (int)((lines + 1.5) * lineSpacing), plus 2 paddings. For
        // example, 2 lines at lineSpacing 1.0 give 3 line heights.
        this.height = (int)((fontMetrics.descent - fontMetrics.ascent) * (int)((Math.max(s.split("\n").length, 1) + 1.5F) * this.game.lineSpacing) + this.padding * 2);
        this.x = (this.game.screenWidth - this.width) / 2;
        this.gravity = 6;
        // the toast stays for the given number of draw calls
        this.timer = (int)(Math.max(duration, 1) * this.game.timeRate);
    }

    @Override public final void draw() {
        // show sets timer to max(duration, 1) * timeRate, truncated. If that product is below 1,
        // timer is 0 and draw shows nothing.
        if (this.timer <= 0) {
            return;
        }
        final FentanixSurfaceView game = this.game;
        game.renderer.setColor(this.backgroundColor);
        game.renderer.fillRoundRect(this.x + this.padding / 2, this.y + this.padding / 2, this.width - this.padding, this.height - this.padding, game.scaleX(30));
        game.renderer.setColor(this.borderColor);
        game.renderer.drawRoundRect(this.x + this.padding / 2, this.y + this.padding / 2, this.width - this.padding, this.height - this.padding, game.scaleX(30), this.padding * 2);
        game.renderer.setTextColor(this.textColor);
        game.renderer.drawTextBox(this.text, game.scaleX(32) + this.x, this.y, this.width - game.scaleX(64), this.height, this.gravity);
        --this.timer;
    }
}
