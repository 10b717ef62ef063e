/*
 * Builds a one-button dialog from a shared layout. Subclasses supply the text and the button
 * label. A click listener set beforehand is attached when the view is created.
 */
package com.obraren.antiaddictionsdk.verified.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obraren.antiaddictionsdk.R;

/**
 * A dialog that shows a text and one button.
 */
public abstract class BaseContentDialog extends DialogFragment {
    private View.OnClickListener btnClickedListener;

    protected abstract String getContentString();

    protected abstract String getBtnString();

    public void setBtnClickedListener(View.OnClickListener listener) {
        // A listener set after the view exists is attached only when the view is created again.
        btnClickedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view itself.
        View view = inflater.inflate(R.layout.module_anti_addiction_dialog_content, container, false);
        TextView content = view.findViewById(R.id.module_anti_addiction_content);
        content.setText(getContentString());
        Button button = view.findViewById(R.id.module_anti_addiction_btn);
        button.setText(getBtnString());
        // A null listener is allowed; a click then runs no code from here, and nothing here
        // dismisses the dialog.
        button.setOnClickListener(btnClickedListener);
        return view;
    }
}
