/*
 * Unlike the library, no filterable suggestion list is offered; chips come only from addChip.
 */
package com.pchmn.materialchips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MaterialChipsInput's ChipsInput (com.pchmn:material-chips-input, which no registry
 * serves): a view that shows the chips added, in the order added, followed by an edit text. Tapping
 * a chip removes it. Its listeners are told of each chip added or removed and of each change of the
 * typed text.
 */
public class ChipsInput extends LinearLayout {
    private final List<ChipInterface> chips = new ArrayList<>();
    private final List<ChipsListener> listeners = new ArrayList<>();
    /**
     * A plain EditText, where the library returns its own ChipsEditText subclass from getEditText.
     */
    private final EditText editText;

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener listener : new ArrayList<>(listeners)) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(editText);
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    public void addChip(String label, String info) {
        Chip chip = new Chip(label, info);
        // Each chip is a plain TextView row placed before the edit text, not the library's
        // ChipView.
        TextView chipView = new TextView(getContext());
        chipView.setText(label);
        chipView.setOnClickListener(v -> removeChip(chip, chipView));
        addView(chipView, chips.size());
        chips.add(chip);
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.onChipAdded(chip, chips.size());
        }
    }

    private void removeChip(ChipInterface chip, TextView chipView) {
        removeView(chipView);
        chips.remove(chip);
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.onChipRemoved(chip, chips.size());
        }
    }

    public List<ChipInterface> getSelectedChipList() {
        return new ArrayList<>(chips);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getHint() {
        CharSequence hint = editText.getHint();
        return hint == null ? null : hint.toString();
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    private static final class Chip implements ChipInterface {
        private final String label;
        private final String info;

        Chip(String label, String info) {
            this.label = label;
            this.info = info;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getInfo() {
            return info;
        }
    }
}
