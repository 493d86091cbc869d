/*
 * Shows a non-cancellable dialog with a spinning progress bar and a text label, building its view
 * tree in code when the dialog is first created. Callers show it before a request and must dismiss
 * it themselves, as BalanceResponseHandler does in both callbacks.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.seldelia.telecashcustomerapp.R;

public class LoadingDialog extends AlertDialog {
    /**
     * Created in onCreate(), so it stays null until the dialog is first shown or created; set its
     * text only after that.
     */
    public TextView messageText;
    public LoadingDialog(Context context) {
        // Theme 0 falls back to the context's default alert-dialog theme.
        super(context, 0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardView cardView = new CardView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins and paddings are raw pixels, not dp, so their size on screen varies with
        // screen density.
        params.setMargins(10,0,10,0);
        cardView.setLayoutParams(params);
        cardView.setContentPadding(20, 20, 20, 20);
        cardView.setBackgroundColor(Color.WHITE);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(20, 20, 20, 20);
        messageText = new TextView(getContext());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(10,0,0,0);
        messageText.setLayoutParams(textParams);
        messageText.setTypeface(ResourcesCompat.getFont(getContext(),R.font.roboto_regular));
        messageText.setTextColor(Color.BLACK);
        messageText.setText("Loading....");
        ProgressBar progressBar = new ProgressBar(getContext());
        // The progress bar reuses the text's layout params, so both get the 10 px left margin and
        // the wrap-content size.
        progressBar.setLayoutParams(textParams);

        layout.addView(progressBar);
        layout.addView(messageText);
        cardView.addView(layout);
        setContentView(cardView);
        // Neither a back press nor an outside touch closes it, so code must call dismiss() to
        // close it.
        setCancelable(false);
    }
}
