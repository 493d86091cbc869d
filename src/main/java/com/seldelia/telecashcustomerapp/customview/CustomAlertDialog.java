/*
 * An AlertDialog whose content comes from alert_dialog_layout. onCreate binds the icon, title,
 * message, close button and three action buttons and hides all of them; each setter then reveals
 * its view only when given usable input, and hides it otherwise. The setters use fields that are
 * bound in onCreate, so they must be called after the dialog has been created, for example after
 * show(). Otherwise the fields are still null.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldelia.telecashcustomerapp.R;

public class CustomAlertDialog extends AlertDialog
{

    public Button positiveButton, negativeButton, neutralButton;
    public ImageView iconView;
    public TextView titleView, messageView;
    public ImageButton closeButton;
    public FrameLayout contentContainer;


    public CustomAlertDialog(Context context)
    {
        // A theme ID of 0 lets AlertDialog resolve its theme from the context.
        super(context, 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Replaces the stock alert layout, so the standard AlertDialog title and button setters do
        // not drive these views.
        setContentView(R.layout.alert_dialog_layout);

        // Initialize all views
        positiveButton = findViewById(R.id.button_positive);
        negativeButton = findViewById(R.id.button_negative);
        neutralButton = findViewById(R.id.button_neutral);
        iconView = findViewById(R.id.dialog_icon);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        closeButton = findViewById(R.id.close_dialog);
        contentContainer = findViewById(R.id.view_container);

        // Set visibility of all views to gone
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        neutralButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    /**
     * Takes a View so it fits a click-handler signature, and simply dismisses the dialog.
     */
    public void onCloseClicked(View view)
    {
        this.dismiss();
    }



    public void setDialogType(DialogType type)
    {
        // DIALOG_NONE falls through to the default case, which hides the icon.
        switch(type)
        {
            case DIALOG_SUCCESS:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_success);
                break;

            case DIALOG_ERROR:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_error);
                break;

            default:
                iconView.setVisibility(View.GONE);
                break;
        }
    }

    public void showTitle(String title)
    {

        // A null or empty title hides the title view, so passing null clears a title set earlier.
        if(!TextUtils.isEmpty(title))
        {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        else
        {
            titleView.setVisibility(View.GONE);
        }
    }

    public void showMessage(String message)
    {

        if(!TextUtils.isEmpty(message))
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        else
        {
            messageView.setVisibility(View.GONE);
        }
    }


    public void addContent(View view)
    {
        // Null is ignored. Each call appends to contentContainer, so repeated calls stack the
        // views rather than replacing them.
        if(view != null)
        {
            contentContainer.addView(view);
        }
    }

    public void showPositiveButton(String text, View.OnClickListener onClickListener)
    {
        // Both the label and the listener are required; if either one is missing, the button is
        // hidden.
        if(!TextUtils.isEmpty(text) && onClickListener != null)
        {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            positiveButton.setOnClickListener(onClickListener);
        }
        else
        {
            positiveButton.setVisibility(View.GONE);
        }
    }

    public void showNegativeButton(String text, View.OnClickListener onClickListener)
    {
        if(!TextUtils.isEmpty(text) && onClickListener != null)
        {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            negativeButton.setOnClickListener(onClickListener);
        }
        else
        {
            negativeButton.setVisibility(View.GONE);
        }
    }

    public void showNeutralButton(String text, View.OnClickListener onClickListener)
    {
        if(!TextUtils.isEmpty(text) && onClickListener != null)
        {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(text);
            neutralButton.setOnClickListener(onClickListener);
        }
        else
        {
            neutralButton.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the icon shown by setDialogType.
     */
    public enum DialogType
    {
        DIALOG_SUCCESS, DIALOG_ERROR, DIALOG_NONE;
    }

}
