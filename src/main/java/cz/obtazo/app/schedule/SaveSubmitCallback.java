/*
 * Closes the form's activity when the local pin of the schedule completes. e is not inspected, so
 * success and failure both finish it.
 */
package cz.obtazo.app.schedule;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SaveSubmitCallback implements SaveCallback {
    final ScheduleFormActivity.AddScheduleFragment fragment;

    SaveSubmitCallback(ScheduleFormActivity.AddScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException e) {
        fragment.getActivity().finish();
    }
}
