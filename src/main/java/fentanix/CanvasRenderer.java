package fentanix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the game view's canvas. paint (MainActivity's black paint) is the one the loop clears
 * the screen with; the shapes drawn here use subTextPaint (its white paint) in the colour setColor
 * gives; text is drawn with textPaint. Gravity codes are flags: 2 centres the text vertically, 4
 * centres it across; without them the text starts at the box's top or left edge. So 5 is centred
 * across from the top, 6 centred both ways, and 2 or 3 starts at x with its middle on y.
 */
public final class CanvasRenderer {
    public Paint paint;
    public TextPaint textPaint;
    public Paint subTextPaint;
    public Canvas canvas;
    public int canvasWidth;
    public int canvasHeight;
    public Context context;

    public Bitmap loadBitmap(String fileName) {
        try (InputStream stream = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void drawBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(x, y, x + width, y + height), null);
    }

    public void setColor(int color) {
        subTextPaint.setColor(color);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void fillRect(float x, float y, float width, float height) {
        subTextPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, subTextPaint);
    }

    public void fillRoundRect(float x, float y, float width, float height, float radius) {
        subTextPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(x, y, x + width, y + height), radius, radius, subTextPaint);
    }

    public void drawRoundRect(float x, float y, float width, float height, float radius, float lineWidth) {
        subTextPaint.setStyle(Paint.Style.STROKE);
        subTextPaint.setStrokeWidth(lineWidth);
        canvas.drawRoundRect(new RectF(x, y, x + width, y + height), radius, radius, subTextPaint);
    }

    // The frame around the chosen item: a rounded outline as thick as its corner radius.
    public void drawSelection(float x, float y, float width, float height, float radius) {
        drawRoundRect(x, y, width, height, radius, radius);
    }

    // The text starts at x (centred on it with flag 4), its top at y (its middle with flag 2).
    public void drawText(String text, float x, float y, int gravity) {
        drawTextBox(text, x, y, 0, 0, gravity);
    }

    // Lines of text placed in the box by the gravity.
    public void drawTextBox(String text, float x, float y, float width, float height, int gravity) {
        String[] lines = text.split("\n");
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float top = (gravity & 2) != 0 ? y + (height - lineHeight * lines.length) / 2 : y;
        for (int i = 0; i < lines.length; i++) {
            float left = (gravity & 4) != 0 ? x + (width - textPaint.measureText(lines[i])) / 2 : x;
            canvas.drawText(lines[i], left, top + lineHeight * i - metrics.ascent, textPaint);
        }
    }
}
