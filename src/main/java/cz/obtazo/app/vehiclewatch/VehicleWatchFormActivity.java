/*
 * Form screen for adding one watch rule, either a single line or a range of lines. The activity
 * only picks the layout from the section extra, and the two nested fragments do the work. Each
 * fragment binds its views, checks its fields on every edit to enable or disable submit, and on
 * click builds a rule through RuleType.createRule. It then pins the rule to the local datastore in
 * the background and lets the save callback finish the activity. The text fields share the base
 * class's three-character upper-case filters.
 */
package cz.obtazo.app.vehiclewatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cz.obtazo.app.R;

public class VehicleWatchFormActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Section 1 gives the range layout. Any other value, including a missing extra read as 0,
        // gives the single-line layout.
        switch (intent.getIntExtra("section", 0)) {
            case 1:
                setContentView(R.layout.activity_vehiclewatch_add_range_form);
                break;
            default:
                setContentView(R.layout.activity_vehiclewatch_add_single_form);
                break;
        }
    }

    public static class SingleVehicleFormFragment extends FormFragment implements View.OnClickListener {

        @Bind(R.id.single_line_edit)
        EditText mVehicleField;

        @Bind(R.id.submit_single_vehicle)
        Button mSubmitButton;
        /**
         * Result of the last check of the field, read by updateSubmitState.
         */
        boolean valid = false;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.vehicle_form, container, false);
            // Fills the @Bind fields from the inflated view; they are null before this call and
            // again after onDestroyView.
            ButterKnife.bind(this, root);
            return root;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the view fields, since the retained instance outlives the layout it was bound
            // to.
            ButterKnife.unbind(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Runs after binding, so the fields are set. A retained fragment gets a fresh view,
            // and a fresh watcher here, each time its activity is re-created.
            mVehicleField.addTextChangedListener(new TextWatcher() {

                final String invalidLine = "0";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // validate the string
                    String text = s.toString();
                    // Empty text or exactly "0" turns submit off; "12" turns it on.
                    valid = !(text.isEmpty() || text.equals(invalidLine));
                    updateSubmitState();
                }
            });

            // Filters apply only to text entered after this call.
            mVehicleField.setFilters(filters);
            mSubmitButton.setOnClickListener(this);
        }

        final void updateSubmitState() {
            mSubmitButton.setEnabled(valid);
        }

        @Override
        public void onClick(View v) {
            // Disabled first, so a second tap cannot pin a second rule while the save is running.
            mSubmitButton.setEnabled(false);

            // setLine stores the text as typed under line and also derives order_hash.
            VehicleWatchRule rule = RuleType.createRule(RuleType.SINGLE)
                    .setLine(mVehicleField.getText().toString());

            rule.pinInBackground(new SingleSaveCallback(this));
        }
    }

    public static class RangeVehicleFormFragment extends FormFragment implements View.OnClickListener {

        @Bind(R.id.range_description)
        TextView mLabel;

        @Bind(R.id.range_first)
        EditText mFirstField;

        @Bind(R.id.range_second)
        EditText mSecondField;

        @Bind(R.id.range_submit_vehicle_form)
        Button mSubmitButton;

        /**
         * Each field's state is tracked on its own, and submit needs both fields non-empty.
         */
        boolean firstValid = false;
        boolean secondValid = false;

        TextWatcher firstWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; whether the text is a number is left to setRange
                // on submit.
                firstValid = !s.toString().isEmpty();
                updateSubmitState();
            }
        };
        TextWatcher secondWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                secondValid = !s.toString().isEmpty();
                updateSubmitState();
            }
        };

        void updateSubmitState() {
            // For example, "5" and an empty field keep submit off, while "5" and "12" turn it on.
            mSubmitButton.setEnabled(firstValid && secondValid);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.vehicle_range_form, container, false);
            ButterKnife.bind(this, root);
            return root;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.unbind(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            mFirstField.addTextChangedListener(firstWatcher);
            mFirstField.setFilters(filters);
            mSecondField.addTextChangedListener(secondWatcher);
            mSecondField.setFilters(filters);
            mSubmitButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Disabled while the rule is built and pinned, so repeated taps don't create duplicate
            // rules.
            mSubmitButton.setEnabled(false);

            // Letters pass the input filters but are not numbers. setRange then stores no line and
            // returns false, and the form stays open for a correction.
            VehicleWatchRule rule = RuleType.createRule(RuleType.RANGE);
            if (rule.setRange(mFirstField.getText().toString(),
                    mSecondField.getText().toString())) {
                rule.pinInBackground(new RangeSaveCallback(this));
            } else {
                // Parsing failed, so no pin was started and submit becomes usable again.
                mSubmitButton.setEnabled(true);
            }
        }
    }
}
