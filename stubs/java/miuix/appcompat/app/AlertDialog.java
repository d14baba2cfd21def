// Stand-in for the vendor UI SDK's alert dialog (not available here): only the members this app calls.
// It is an androidx AlertDialog, so subclasses keep setView/setContentView/getWindow. The Builder
// collects what the app sets and builds this class; choice lists are shown as a ListView put in
// as the dialog's custom view.
package miuix.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * The Builder only records settings until create(), which gets the dialog from newDialog so that a
 * subclass builder can supply its own dialog type. create() then applies the title, message and
 * buttons. For the custom view it uses the choice ListView, the given view, or both stacked in a
 * vertical LinearLayout with the list on top. Setting single-choice items clears any multi-choice
 * items, and the reverse. Every dialog built this way is cancelable and is cancelled by a touch
 * outside it.
 */
public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence[] singleItems;
        private int checkedItem = -1;
        private DialogInterface.OnClickListener singleListener;
        private CharSequence[] multiItems;
        private boolean[] checkedItems;
        private DialogInterface.OnMultiChoiceClickListener multiListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            this.title = context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** A click reports the position and leaves the dialog open, like the platform dialog. */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                DialogInterface.OnClickListener listener) {
            this.singleItems = items;
            this.checkedItem = checkedItem;
            this.singleListener = listener;
            this.multiItems = null;
            return this;
        }

        /** The checked array, if given, is updated in place on every click. */
        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                DialogInterface.OnMultiChoiceClickListener listener) {
            this.multiItems = items;
            this.checkedItems = checkedItems;
            this.multiListener = listener;
            this.singleItems = null;
            return this;
        }

        /** The dialog {@link #create()} fills; a subclass's builder makes its own dialog class. */
        protected AlertDialog newDialog(Context context) {
            return new AlertDialog(context);
        }

        public AlertDialog create() {
            final AlertDialog dialog = newDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            ListView list = null;
            if (singleItems != null) {
                list = singleChoiceList(dialog);
            } else if (multiItems != null) {
                list = multiChoiceList(dialog);
            }
            View content = view;
            if (list != null && view != null) {
                LinearLayout box = new LinearLayout(context);
                box.setOrientation(LinearLayout.VERTICAL);
                box.addView(list);
                box.addView(view);
                content = box;
            } else if (list != null) {
                content = list;
            }
            if (content != null) {
                dialog.setView(content);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private ListView singleChoiceList(final AlertDialog dialog) {
            final ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<CharSequence>(context,
                    android.R.layout.simple_list_item_single_choice, android.R.id.text1, singleItems));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (checkedItem >= 0 && checkedItem < singleItems.length) {
                list.setItemChecked(checkedItem, true);
                list.setSelection(checkedItem);
            }
            final DialogInterface.OnClickListener listener = singleListener;
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (listener != null) {
                        listener.onClick(dialog, position);
                    }
                }
            });
            return list;
        }

        private ListView multiChoiceList(final AlertDialog dialog) {
            final ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<CharSequence>(context,
                    android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, multiItems));
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            final boolean[] checked = checkedItems;
            if (checked != null) {
                for (int i = 0; i < checked.length && i < multiItems.length; i++) {
                    list.setItemChecked(i, checked[i]);
                }
            }
            final DialogInterface.OnMultiChoiceClickListener listener = multiListener;
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    boolean isChecked = list.isItemChecked(position);
                    if (checked != null && position < checked.length) {
                        checked[position] = isChecked;
                    }
                    if (listener != null) {
                        listener.onClick(dialog, position, isChecked);
                    }
                }
            });
            return list;
        }
    }
}
