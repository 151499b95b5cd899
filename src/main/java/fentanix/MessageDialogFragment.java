/*
 * Builds a dialog from values in p: a title bar from "MYTITLE", and a scrollable column holding
 * optional text from "MYMESSAGE" and an optional asset image named by "MYIMAGE". It always adds an
 * OK button and adds a No button when "MYBUTTON" exceeds 1. Both buttons go through
 * DialogButtonListener, which passes the choice back to the game view. m() sets M and adds a flag
 * to k0's window.
 */
package fentanix;

import alert.DialogBuilder;
import alert.DialogParams;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.k_2;

import java.io.IOException;
import java.io.InputStream;

public class MessageDialogFragment extends k_2 {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final Dialog E() {
        final DialogBuilder builder = new DialogBuilder(this.i());
        ScrollView scrollView = new ScrollView(this.i());
        LinearLayout linearLayout = new LinearLayout(this.i());
        TextView message = new TextView(this.i());
        ImageView image = new ImageView(this.i());

        message.setTextColor(-1);
        message.setTextSize(1, 18.0f);
        linearLayout.setOrientation(1);
        linearLayout.addView(message, new LinearLayout.LayoutParams(-2, -2));
        linearLayout.addView(image, new LinearLayout.LayoutParams(-2, -2));
        scrollView.addView(linearLayout);
        // Without a message the TextView is removed from layout, so it leaves no gap above the
        // image.
        if (p.getString("MYMESSAGE") != null) {
            message.setText(p.getString("MYMESSAGE"));
        } else {
            message.setVisibility(View.GONE);
        }

        if (p.getString("MYIMAGE") != null) {
            String filename = p.getString("MYIMAGE");
            AssetManager assetManager = this.i().getAssets();
            InputStream stream = null;
            // If the asset cannot be opened, the exception is only printed and stream stays null.
            try {
                stream = assetManager.open(filename);
            } catch (IOException e) {
                e.printStackTrace();
            }
            image.setImageBitmap(BitmapFactory.decodeStream(stream));
            // The asset is closed once decoded; a stream that failed to open is null.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            // The image is stretched to fill its parent in both directions, ignoring its aspect
            // ratio.
            image.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            image.setVisibility(View.GONE);
        }

        // The cast holds because message was added with LinearLayout.LayoutParams, which extend
        // MarginLayoutParams. The margins therefore have to be set after addView.
        ViewGroup.MarginLayoutParams messageParams = (ViewGroup.MarginLayoutParams) message.getLayoutParams();
        messageParams.setMargins(10, 15, 10, 15);
        message.setLayoutParams(messageParams);
        TextView title = new TextView(this.i());

        title.setText(p.getString("MYTITLE"));
        title.setTextSize(24.0f);
        title.setTextColor(-1);
        title.setBackgroundColor(Color.parseColor("#640125"));
        title.setPadding(20, 20, 20, 20);
        title.setGravity(17);
        ((DialogParams) builder.params).titleView = title;
        ((DialogParams) builder.params).contentView = scrollView;
        // Bundle.getInt returns 0 for a missing key. So 0 or 1 gives an OK button only, and 2 or
        // more also adds No.
        int buttons = p.getInt("MYBUTTON");
        // Button type 0 reports "OK" and type 1 reports "CANCEL" through DialogButtonListener.
        DialogButtonListener okListener = new DialogButtonListener(this, 0);
        ((DialogParams) builder.params).positiveText = ((DialogParams) builder.params).context.getText(android.R.string.ok);
        ((DialogParams) builder.params).positiveListener = okListener;
        if (buttons > 1) {
            DialogButtonListener noListener = new DialogButtonListener(this, 1);
            ((DialogParams) builder.params).negativeText = ((DialogParams) builder.params).context.getText(android.R.string.no);
            ((DialogParams) builder.params).negativeListener = noListener;
        }
        return builder.build();
    }

    @Override
    public final void m() {
        this.M = true;
        // Keep the dialog window from taking input focus.
        Window window = this.k0.getWindow();
        window.addFlags(8);
    }
}
