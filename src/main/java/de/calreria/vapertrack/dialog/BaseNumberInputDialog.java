package de.calreria.vapertrack.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.vapertrack.app.R;

import de.calreria.vapertrack.listener.NumberInputListener;

/**
 * Abstract base implementation of a dialog fragment working as an in-app numeric keypad.
 */
public abstract class BaseNumberInputDialog
        extends DialogFragment
        implements View.OnClickListener {
    /** The resource id of the layout to be used. Subclasses may change it. */
    protected int layoutRes = R.layout.price_input;
    /** The root view of the created alert dialog. */
    protected View rootView;
    /** The number input listener to be notified about the user-chosen number. */
    protected NumberInputListener listener = null;

    public final void setListener(NumberInputListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Subclasses set layoutRes in their constructor, before this runs, so the inflated layout
        // is theirs.
        rootView = getActivity().getLayoutInflater().inflate(layoutRes, null);

        // Each digit button carries its digit as an Integer tag; onClick reads the tag to tell
        // buttons apart.
        Button button = (Button) rootView.findViewById(R.id.oneButton);
        button.setTag(1);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.twoButton);
        button.setTag(2);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.threeButton);
        button.setTag(3);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.fourButton);
        button.setTag(4);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.fiveButton);
        button.setTag(5);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.sixButton);
        button.setTag(6);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.sevenButton);
        button.setTag(7);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.eightButton);
        button.setTag(8);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.nineButton);
        button.setTag(9);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.zeroButton);
        button.setTag(0);
        button.setOnClickListener(this);
        ImageButton imageButton = (ImageButton) rootView.findViewById(R.id.deleteButton);
        // A tag of -1 marks the delete key, which onClick treats apart from the digits 0 to 9.
        imageButton.setTag(-1);
        imageButton.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is optional; with none set, confirming the dialog does nothing.
                if (listener != null) {
                    listener.onNumberInput(getValue());
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setView(rootView);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        // Views without a tag are ignored, so only the tagged keypad buttons take effect.
        if (view.getTag() != null) {
            Integer input = (Integer) view.getTag();
            // Auto-unboxing compares the value here, so -1 matches the tag set on the delete key.
            if (input == -1) {
                deleteDigit();
            } else {
                pushDigit(input);
            }
        }
    }

    /**
     * Assembles and returns the currently entered number.
     * @return The currently entered number.
     */
    protected abstract Number getValue();

    /**
     * Update the display of the numeric keypad's value.
     */
    protected abstract void updateDisplay();

    /**
     * Deletes the last entered digit of the number.
     */
    protected abstract void deleteDigit();

    /**
     * Pushes a digit into the associated dialog views to be interpreted as a number then.
     * @param digit The digit entered.
     */
    protected abstract void pushDigit(int digit);
}
