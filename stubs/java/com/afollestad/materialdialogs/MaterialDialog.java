/*
 * Stand-in for material-dialogs 0.9.x (not served for AndroidX): a small working dialog on the
 * platform's AlertDialog. Written from the app's calls.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.ArrayRes;

import java.util.Collection;

/** A list or message dialog built with {@link Builder}. */
public class MaterialDialog {
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final AlertDialog dialog;

    private MaterialDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context)
                .setCancelable(builder.cancelable);
        if (builder.content != null) alert.setMessage(builder.content);
        if (builder.items != null) {
            final CharSequence[] items = builder.items;
            final ListCallback callback = builder.listCallback;
            alert.setItems(items, (d, which) -> {
                // The item view passed on is always null in this stub, unlike material-dialogs,
                // which passes the view of the tapped row.
                if (callback != null) callback.onSelection(this, null, which, items[which]);
            });
        }
        if (builder.positiveText != null) {
            final SingleButtonCallback callback = builder.onPositive;
            alert.setPositiveButton(builder.positiveText, (d, which) -> {
                if (callback != null) callback.onClick(this, DialogAction.POSITIVE);
            });
        }
        if (builder.negativeText != null) alert.setNegativeButton(builder.negativeText, null);
        dialog = alert.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private CharSequence[] items;
        private ListCallback listCallback;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder items(Collection<? extends CharSequence> items) {
            this.items = items.toArray(new CharSequence[0]);
            return this;
        }

        public Builder items(@ArrayRes int arrayRes) {
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
