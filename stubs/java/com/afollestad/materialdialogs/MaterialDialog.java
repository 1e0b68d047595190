// A stand-in for material-dialogs' MaterialDialog, because the served core 0.9.6.0 is built on the
// old android.support library (its list is an android.support.v7.widget.RecyclerView), which this
// AndroidX build does not have. Only the Builder calls that the app makes are here, on a plain
// android.app.AlertDialog: a title, a single-choice list with an initial selection, and a positive
// button that hands the chosen index and text to the callback.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.util.Collection;

public class MaterialDialog {

    private AlertDialog dialog;
    private int selectedIndex;

    /**
     * Told of the choice when the positive button is pressed: which is -1 and text null when no
     * item was chosen. The result is not used.
     */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence[] items = new CharSequence[0];
        private int selectedIndex = -1;
        private ListCallbackSingleChoice callback;
        private CharSequence positiveText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder items(Collection<? extends CharSequence> collection) {
            items = collection.toArray(new CharSequence[0]);
            return this;
        }

        /**
         * selectedIndex is the item chosen at first, -1 for none.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.callback = callback;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            positiveText = context.getText(positiveRes);
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog materialDialog = new MaterialDialog();
            materialDialog.selectedIndex = selectedIndex;
            materialDialog.dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            materialDialog.selectedIndex = which;
                        }
                    })
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback == null) {
                                return;
                            }
                            int index = materialDialog.selectedIndex;
                            if (index >= 0 && index < items.length) {
                                ListView list = materialDialog.dialog.getListView();
                                View itemView = list.getChildAt(index - list.getFirstVisiblePosition());
                                callback.onSelection(materialDialog, itemView, index, items[index]);
                            } else {
                                callback.onSelection(materialDialog, null, -1, null);
                            }
                        }
                    })
                    .show();
            return materialDialog;
        }
    }
}
