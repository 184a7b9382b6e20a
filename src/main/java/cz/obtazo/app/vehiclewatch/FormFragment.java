/*
 * Base class for the vehicle forms: it keeps each form instance across activity re-creation, sets
 * the action bar title, and holds the input filters that subclasses put on their fields.
 */
package cz.obtazo.app.vehiclewatch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;

import cz.obtazo.app.R;

abstract class FormFragment extends Fragment {

    protected InputFilter uppercaseFilter = new UppercaseFilter(this);
    /**
     * The filters run in order: text is cut to three characters, then upper-cased, so pasting
     * "abcd" into an empty field leaves "ABC".
     */
    protected InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(3), uppercaseFilter};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        assert actionBar != null;
        actionBar.setTitle(getText(R.string.insert_line_form));
    }
}
