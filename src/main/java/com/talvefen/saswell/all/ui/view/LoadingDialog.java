/*
 * Builds a modal waiting dialog entirely in code: a white horizontal row with an indeterminate
 * spinner on the left and a message on the right. The constructor lays everything out, and
 * setMessage changes only the text, so the dialog can be shown first and its message updated
 * later.
 */
package com.talvefen.saswell.all.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog: a spinning ProgressBar beside a message. The content is built in code.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        // The 16 dp spacing converted to pixels: at density 2 this is 32 px, used around the row
        // and between spinner and text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        layout.addView(new ProgressBar(context));

        // Kept in a field so setMessage can change the text after construction; it starts empty
        // until setMessage is called.
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        // Only the left padding is set, which gives the gap between the spinner and the message.
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);

        setContentView(layout);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
