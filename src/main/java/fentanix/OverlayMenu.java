/*
 * layoutButtons builds four MessagePanel buttons for the mode and marks the menu visible. draw
 * then paints a full-screen black backdrop, the buttons, and either a frame or a highlight, and
 * acts on at most one click per frame, checked in button order. The menu reads and changes state
 * on FentanixSurfaceView: zsSound, zsMsgBox, zsMenu2 and maxCombo. layoutButtons must run before
 * draw can show anything, because visible starts false and only layoutButtons sets it to true.
 */
package fentanix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.google.android.gms.internal.ads.Ay;

import audio.Setting;

/**
 * Mode 0 is a four-button menu: the first button opens zsMenu2, the second toggles sound, the
 * third shows version and records in zsMsgBox, and the fourth closes it. Any other mode sets
 * maxCombo to 1 to 3 and closes only on the fourth button.
 */
public final class OverlayMenu implements Layer {
    public final FentanixSurfaceView game;
    public boolean visible;
    public MessagePanel firstButton;
    public MessagePanel secondButton;
    public MessagePanel thirdButton;
    public MessagePanel fourthButton;
    public int buttonX;
    public int buttonY;
    public int buttonWidth;
    public int buttonHeight;
    final public int mode;
    /**
     * The menu starts hidden and the buttons stay null until layoutButtons runs. This is safe
     * because draw touches them only while visible.
     */
    public OverlayMenu(final FentanixSurfaceView game, final int mode) {
        this.mode = mode;
        this.game = game;
        this.visible = false;
    }
    /**
     * Both modes use the same button box: a left margin of 4 units, a width of screenWidth minus 8
     * units (so the buttons sit centred), and a height of 3 units.
     */
    public final void layoutButtons() {
        FentanixSurfaceView game = this.game;
        String title;

        switch(this.mode) {
        case 0:
            {
                this.buttonX = game.unitSize * 4;
                this.buttonY = game.unitSize * 2;
                this.buttonWidth = game.screenWidth - game.unitSize * 8;
                this.buttonHeight = game.unitSize * 3;
                this.visible = true;



                title = game.context.getString(2131689508);
                this.firstButton = new MessagePanel(game, title, this.buttonX, this.buttonY, this.buttonWidth, this.buttonHeight);
                // The label reflects zsSound.value at layout time. Each opening calls
                // layoutButtons again, so the label tracks the last toggle.
                if (game.zsSound.value > 0) {
                    title = game.context.getString(2131689516);
                    // Button k is placed at buttonY + k*buttonHeight - scaleY(2k), so neighbouring
                    // borders overlap. For example, with unitSize 40 and scaleY(2) = 2, the tops
                    // are 80, 198, 316 and 434.
                    this.secondButton = new MessagePanel(game, title, this.buttonX, this.buttonY + this.buttonHeight - game.scaleY(2), this.buttonWidth, this.buttonHeight);
                } else {
                    title = game.context.getString(2131689517);
                    this.secondButton = new MessagePanel(game, title, this.buttonX, this.buttonY + this.buttonHeight - game.scaleY(2), this.buttonWidth, this.buttonHeight);
                }
                title = game.context.getString(2131689505);
                this.thirdButton = new MessagePanel(game, title, this.buttonX, this.buttonY + this.buttonHeight * 2 - game.scaleY(4), this.buttonWidth, this.buttonHeight);


                title = game.context.getString(2131689506);
                this.fourthButton = new MessagePanel(game, title, this.buttonX, this.buttonY + this.buttonHeight * 3 - game.scaleY(6), this.buttonWidth, this.buttonHeight);
            }
            break;
        default:
            {
                this.buttonX = game.unitSize * 4;
                this.buttonY = game.unitSize * 2;
                this.buttonWidth = game.screenWidth - game.unitSize * 8;
                this.buttonHeight = game.unitSize * 3;
                this.visible = true;

                title = game.context.getString(2131689509);
                // In this mode button k (1 to 4) has its top at unitSize + 1.2k*buttonHeight,
                // leaving a gap of 0.2 of a button height. With unitSize 40 and buttonHeight 120,
                // the tops are 184, 328, 472 and 616.
                this.firstButton = new MessagePanel(game, title, this.buttonX, game.unitSize + (int) (1.2 * this.buttonHeight), this.buttonWidth, this.buttonHeight);


                title = game.context.getString(2131689510);
                this.secondButton = new MessagePanel(game, title, this.buttonX, game.unitSize + (int) (2.4 * this.buttonHeight), this.buttonWidth, this.buttonHeight);


                title = game.context.getString(2131689511);
                this.thirdButton = new MessagePanel(game, title, this.buttonX, game.unitSize + (int) (3.6 * this.buttonHeight), this.buttonWidth, this.buttonHeight);


                title = game.context.getString(2131689515);

                this.fourthButton = new MessagePanel(game, title, this.buttonX, game.unitSize + (int) (4.8 * this.buttonHeight), this.buttonWidth, this.buttonHeight);
            }
            break;
        }
    }
    @Override public final void draw() {
        FentanixSurfaceView game = this.game;
        switch(this.mode) {
        case 0:
            if (this.visible) {
                game.canvas.save();

                game.renderer.setColor(Color.BLACK);
                game.renderer.fillRect(0.0F, 0.0F, game.screenWidth, game.screenHeight);
                game.renderer.setColor(Color.WHITE);
                // The white frame starts at (2 units, 1 unit) and is 5 button heights minus
                // scaleY(14) tall. This is tall enough to enclose the four stacked buttons, whose
                // lowest edge is at 2 units + 4 button heights - scaleY(6).
                final float frameWidth = game.screenWidth - game.unitSize * 4;
                final float frameHeight = this.buttonHeight * 5 - game.scaleY(14);
                final float cornerRadius = game.scaleX(30);
                final float strokeWidth = game.scaleX(4);
                game.renderer.drawRoundRect(game.unitSize * 2, game.unitSize, frameWidth, frameHeight, cornerRadius, strokeWidth);
                this.firstButton.draw();
                this.secondButton.draw();
                this.thirdButton.draw();
                this.fourthButton.draw();


                game.canvas.restore();
                // Clicks are tested only after every button is drawn. Each branch clears visible
                // together with all four buttons, so the menu is never visible while holding null
                // buttons.
                if (this.firstButton.isClicked()) {
                    this.visible = false;
                    this.firstButton = null;
                    this.secondButton = null;
                    this.thirdButton = null;
                    this.fourthButton = null;
                    // Laying out zsMenu2 makes that menu visible in place of this one.
                    game.zsMenu2.layoutButtons();
                } else if (this.secondButton.isClicked()) {
                    // The toggle flips zsSound.value between 0 and 1 and calls the matching
                    // turnOff or turnOn. The menu closes, so the new label appears on the next
                    // opening.
                    this.visible = false;
                    final Setting sound;
                    sound = game.zsSound;
                    if (sound.value > 0) {
                        sound.value = 0;
                        sound.turnOff();
                    } else {
                        sound.value = 1;
                        sound.turnOn();
                    }
                    this.firstButton = null;
                    this.secondButton = null;
                    this.thirdButton = null;
                    this.fourthButton = null;
                } else if (this.thirdButton.isClicked()) {
                    this.visible = false;
                    FentanixSurfaceView f;
                    f=this.game;
                    String versionName;
                    // This fallback string stays in the message if the package lookup throws
                    // NameNotFoundException.
                    versionName = "0.95A";

                    Context host = f.context;
                    PackageManager packageManager = host.getPackageManager();
                    try {
                        PackageInfo pi = packageManager
                                .getPackageInfo(host.getPackageName(), 0);
                        versionName = pi.versionName;
                    } catch (final PackageManager.NameNotFoundException e) {
                        ;
                    }
                    String message = f.context.getString(2131689501)+"\n";
                    message += "  " + f.context.getString(2131689504)+ versionName;
                    message = Ay.h(message, "\n\n")+ f.context.getString(2131689543)+ "\n\n";
                    // The record lines put bestt and coin through rightAlign, but write pointt as
                    // it is.
                    message += "<記録>\n最高/月：" + FentanixSurfaceView.rightAlign(f, f.bestt) + "文\n";
                    message += "最高/節：" + FentanixSurfaceView.rightAlign(f, f.coin) + "文\n";
                    message += "総獲得文数：" + f.pointt + "文\n";

                    message += "\n\n" + f.context.getString(2131689500);
                    final java.lang.String maybe = message;
                    final MessageBox box = f.zsMsgBox;
                    // Filling zsMsgBox this way shows it on top. The box is one unit in from the
                    // top-left, the screen width minus 2 units wide, 22 units tall, and fully
                    // opaque.
                    box.message = maybe == null ? "" : maybe;
                    final FentanixSurfaceView owner = box.game;
                    final int unit = owner.unitSize;
                    box.x = unit;
                    box.y = unit;
                    box.width = owner.screenWidth - unit * 2;
                    box.height = 22 * unit;
                    box.visible = true;
                    box.alpha = 255;
                    // The OK button is 4 by 2 units, centred horizontally, with its top 3 units
                    // above the box bottom. For example, with unitSize 40 and screenWidth 1080 it
                    // sits at x 460, y 800, size 160 by 80.
                    box.okButton = new MessagePanel(owner, owner.context.getString(2131689506), (owner.screenWidth - owner.unitSize * 4) / 2, box.y + box.height - owner.unitSize * 3, owner.unitSize * 4, owner.unitSize * 2);
                    this.firstButton = null;
                    this.secondButton = null;
                    this.thirdButton = null;
                    this.fourthButton = null;
                } else if (this.fourthButton.isClicked()) {
                    this.visible = false;
                    this.firstButton = null;
                    this.secondButton = null;
                    this.thirdButton = null;
                    this.fourthButton = null;
                }
            }
            break;

        default:
            if (this.visible) {
                game.canvas.save();

                game.renderer.setColor(Color.BLACK);
                game.renderer.fillRect(0.0F, 0.0F, game.screenWidth, game.screenHeight);
                game.renderer.setColor(Color.WHITE);
                final String message = game.context.getString(2131689544);
                game.renderer.drawTextBox(message, 0.0F, this.buttonY, game.screenWidth, game.screenHeight, 5);


                // The button colour is set again on every frame before each draw.
                this.firstButton.color = Color.parseColor("#640125");
                this.firstButton.draw();
                this.secondButton.color = Color.parseColor("#640125");
                this.secondButton.draw();
                this.thirdButton.color = Color.parseColor("#640125");
                this.thirdButton.draw();
                this.fourthButton.color = Color.parseColor("#640125");
                this.fourthButton.draw();


                // highlight the currently selected option
                game.renderer.setColor(Color.YELLOW);
                final float left = this.buttonX;
                // The yellow highlight follows maxCombo on the same 1.2-button-height grid as the
                // buttons. For example, maxCombo 2 gives unitSize + 2.4*buttonHeight, which is the
                // top of the second button.
                final float top = game.unitSize + (int) (1.2 * this.buttonHeight * game.maxCombo);
                final float buttonWidth = this.buttonWidth;
                final int buttonHeight = this.buttonHeight;
                final float radius = game.scaleX(4);
                game.renderer.drawSelection(left, top, buttonWidth, buttonHeight, radius);
                game.canvas.restore();
                // Choosing options 1 to 3 only changes maxCombo and keeps the menu open, so the
                // highlight moves on the next frame. Only the fourth button closes the menu.
                if (this.firstButton.isClicked()) {
                    game.maxCombo = 1;
                } else if (this.secondButton.isClicked()) {
                    game.maxCombo = 2;
                } else if (this.thirdButton.isClicked()) {
                    game.maxCombo = 3;
                } else if (this.fourthButton.isClicked()) {
                    this.visible = false;
                    this.firstButton = null;
                    this.secondButton = null;
                    this.thirdButton = null;
                    this.fourthButton = null;
                }
            }
            break;
        }
    }
}
