/*
 * Draws the season result screen each frame: a translucent circle at the top left, a
 * half-transparent image scaled to the screen width, both scores with the winner, the winner line
 * again in yellow, and the daily tally with the records. Along the way it raises game.coin to
 * game.zsCpu.a when that is higher. On a long tap it sends message 1 through game.handle and sets
 * phase and mput to 0. Layout comes from the unitSize margins fixed in the constructor.
 */
package fentanix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.google.android.gms.internal.ads.Ay;

import text.StringFormatter;

public final class ResultPanel implements Layer
{
    public final FentanixSurfaceView game;
    /**
     * margin and inset are both unitSize; margin is the text box's left edge and inset its top.
     */
    public final int margin;
    public final int inset;
    public final int textWidth;
    public final int textHeight;
    public final Bitmap sakuraImage;
    public final float imageScale;
    public String resultText;

    public ResultPanel(FentanixSurfaceView game)
    {
        this.game = game;
        margin = game.unitSize;
        inset = margin;
        // The width leaves one inset at each side and the height three; a screen height of 1920
        // with unitSize 60 gives 1740.
        textWidth = game.screenWidth - inset * 2;
        textHeight = game.screenHeight - inset * 3;
        sakuraImage = game.renderer.loadBitmap("\u685c.png");
        // The width is cast to float first so the division keeps its fraction; a 1080-wide screen
        // and a 540-wide image give 2.0.
        imageScale = (float)game.screenWidth / sakuraImage.getWidth();
    }

    public void draw()
    {
        FentanixSurfaceView game = this.game;
        // Alpha 100 out of 255 makes the circle translucent; its centre sits at scaled y 0, so
        // only its lower half is on screen.
        game.renderer.setColor(Color.argb(100, 200, 200, 100));
        CanvasRenderer painter = game.renderer;
        float circleX = game.scaleX(10);
        float circleY = game.scaleY(0);
        float radius = game.scaleX(100);
        Paint paint = painter.paint;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        painter.canvas.drawCircle(circleX, circleY, radius, paint);

        // Sakura image, half transparent, stretched over the screen width
        CanvasRenderer imagePainter = game.renderer;
        int imageWidth = game.screenWidth;
        Bitmap image = sakuraImage;
        // The height is scaled by imageScale to keep the aspect ratio; with scale 2.0 an image 300
        // high is drawn 600 high.
        int imageHeight = (int)(image.getHeight() * imageScale);
        // A new bitmap of the image's own size is made every frame; the drawable paints the image
        // into it at alpha 100, and that copy is then stretched into target.
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        BitmapDrawable drawable = new BitmapDrawable(image);
        drawable.setAlpha(100);
        drawable.setBounds(0, 0, image.getWidth(), image.getHeight());
        drawable.draw(canvas);
        Rect source = new Rect(0, 0, image.getWidth(), image.getHeight());
        Rect target = new Rect(0, 0, imageWidth, imageHeight);
        imagePainter.canvas.drawBitmap(bitmap, source, target, null);

        // -1 is opaque white as an ARGB int.
        game.renderer.setColor(-1);
        resultText = "今節の結果\n\n";
        // The CPU score is zsHu.a and the other side's is zsCpu.a, each passed through rightAlign.
        resultText = resultText + game.zsHu.cpuName + "：" + FentanixSurfaceView.rightAlign(game, game.zsHu.a) + "文\n";
        resultText = resultText + game.zsCpu.label + "：" + FentanixSurfaceView.rightAlign(game, game.zsCpu.a) + "文\n\n";
        int cpuScore = game.zsHu.a;
        int humanScore = game.zsCpu.a;
        // A tie names no winner; otherwise the side with the higher a is named.
        if (cpuScore == humanScore)
        {
            resultText = StringFormatter.concat(new StringBuilder(), resultText, "引き分けです");
        }
        else if (cpuScore > humanScore)
        {
            resultText = StringFormatter.concat(new StringBuilder().append(resultText), game.zsHu.cpuName, "の勝ちです");
        }
        else
        {
            resultText = StringFormatter.concat(new StringBuilder().append(resultText), game.zsCpu.label, "の勝ちです");
        }

        // coin keeps the highest zsCpu.a seen. It is updated before the record text
        // below, so this same frame shows the new value.
        int bestSeason = game.coin;
        int playerScore = game.zsCpu.a;
        if (bestSeason < playerScore)
        {
            game.coin = playerScore;
        }

        game.canvas.save();
        game.renderer.setTextColor(Color.rgb(250, 250, 250));
        CanvasRenderer textPainter = game.renderer;
        String text = resultText;
        float left = margin;
        float top = inset;
        float width = textWidth;
        float height = textHeight;
        textPainter.drawTextBox(text, left, top, width, height, 5);

        // Draws the winner line again in yellow over the same box
        resultText = "\n\n";
        resultText = StringFormatter.concat(new StringBuilder(), resultText, "\n");
        resultText = StringFormatter.concat(new StringBuilder(), resultText, "\n\n");
        int cpuFinal = game.zsHu.a;
        int humanFinal = game.zsCpu.a;
        if (cpuFinal == humanFinal)
        {
            resultText = StringFormatter.concat(new StringBuilder(), resultText, "引き分けです");
        }
        else if (cpuFinal > humanFinal)
        {
            resultText = StringFormatter.concat(new StringBuilder().append(resultText), game.zsHu.cpuName, "の勝ちです");
        }
        else
        {
            resultText = StringFormatter.concat(new StringBuilder().append(resultText), game.zsCpu.label, "の勝ちです");
        }

        // -256 is opaque yellow as an ARGB int, 0xFFFFFF00.
        game.renderer.setTextColor(-256);
        game.renderer.drawTextBox(resultText, left, top, width, height, 5);
        resultText = "";
        resultText = Ay.j(new StringBuilder().append(resultText).append("<本日の勝敗>\n").append(game.todayWins)
                .append("勝 "), game.todayLosses, "敗\n\n");
        // bestt and coin go through rightAlign, while pointt is appended as it is.
        resultText = resultText + "<記録>\n最高/月：" + FentanixSurfaceView.rightAlign(game, game.bestt) + "文\n最高/節："
                + FentanixSurfaceView.rightAlign(game, game.coin) + "文\n";
        resultText = resultText + "総獲得文数：" + game.pointt + "文\n";
        game.renderer.setTextColor(Color.rgb(250, 250, 250));
        // The tally and records go in a second box that starts at half the screen height and is
        // nine units tall, with the same left edge and width.
        game.renderer.drawTextBox(resultText, left, game.screenHeight / 2, width, game.unitSize * 9, 5);
        game.canvas.restore();
        // A long press sends message 1 and resets phase and mput, after the screen has been
        // drawn.
        if (game.longTap)
        {
            game.handle.sendEmptyMessage(1);
            game.phase = 0;
            game.mput = 0;
        }
    }
}
